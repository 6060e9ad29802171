/*
 * Checks that XYtest prints a character map of ruler clicks and that its evaluateOrig agrees with
 * real rulers, by clicking each of several panel points and reading which way the new ruler lies.
 * The map tests run headless through main, while the second test opens a ruler at 400,400 through
 * BrideNoTest.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import brideno.BrideNo;
import brideno.BrideNoTest;

class XYtestTest {

	/**
	 * The second test opens a ruler and its clones, so they must be closed before the next test
	 * counts windows.
	 */
	@AfterEach
	void closeRulers() throws Exception {
		BrideNoTest.closeAll();
	}

	@Test
	void mainPrintsGridOfEvaluate() throws Throwable {
		String[] lines = BrideNoTest.printed(() -> XYtest.main(new String[0])).split("\n", -1);
		// The -1 limit keeps the empty string after the final newline, which is why the count is
		// one more than the rows.
		assertEquals(71, lines.length); // 70 lines, each ended
		for (int y = 0; y < 70; y++)
			assertEquals(96, lines[y].length());
		// row 48 runs through the cross centre (80,48); columns start at x 32
		assertEquals("wwwwwwwwwwwwwwww...............................eeeeeeeeeeeeeeee", lines[48].substring(49 - 32, 112 - 32));
		assertEquals('n', lines[30].charAt(80 - 32));
		assertEquals('n', lines[32].charAt(64 - 32)); // a tie keeps the vertical direction
	}

	@Test
	void evaluateOrigGivesTheDirectionAClickClonesTo() throws Exception {
		BrideNo ruler = BrideNoTest.open(400, 400);
		int[][] points = { { 88, 40 }, { 72, 56 }, { 95, 50 }, { 65, 47 }, { 80, 48 }, { 64, 40 }, { 100, 40 } };
		for (int[] p : points) {
			BrideNo added = BrideNoTest.clickNew(ruler, p[0], p[1]);
			char direction = '.';
			if (added != null)
				direction = added.getX() < 400 ? 'w' : added.getX() > 400 ? 'e' : added.getY() < 400 ? 'n' : 's';
			assertEquals(XYtest.evaluateOrig(p[0], p[1]), direction, p[0] + "," + p[1]);
		}
	}
} // XYtestTest
