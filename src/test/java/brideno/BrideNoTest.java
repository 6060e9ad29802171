/*
 * Drives real BrideNo rulers through Swing's event thread: open builds one there, mouse and key
 * feed synthetic events through onEdt, and rulers and clickNew find ruler windows by scanning
 * displayable windows. printed captures standard output around a call. Every test ends in
 * closeAll, so each test sees only the rulers it opened.
 */
package brideno;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

// Real rulers under a display (xvfb-run); events go to the panel and the listeners BrideNo sets up.
public class BrideNoTest {
	static {
		// Loads MouseEvent before a ruler can get the pointer: its first use on the event thread can
		// otherwise deadlock with the toolkit thread that handles the pointer (a JDK fault).
		MouseEvent.getMouseModifiersText(0);
	}

	public static BrideNo open(int x, int y) throws Exception {
		// A one-slot array lets the lambda hand back the ruler, and invokeAndWait returns only
		// after the constructor has run.
		BrideNo[] ruler = new BrideNo[1];
		SwingUtilities.invokeAndWait(() -> ruler[0] = new BrideNo(x, y));
		return ruler[0];
	}

	// Runs on the event thread, then lets the frames take the display's answers to their moves.
	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
		new Robot().waitForIdle();
	}

	public static void mouse(BrideNo ruler, int id, int x, int y) throws Exception {
		// The panel is the content pane's first child. dispatchEvent delivers the event to its
		// listeners at once, as a single left click at panel coordinates.
		JPanel panel = (JPanel) ruler.getContentPane().getComponent(0);
		onEdt(() -> panel.dispatchEvent(new MouseEvent(panel, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1)));
	}

	static void key(BrideNo ruler, boolean press, int code) throws Exception {
		// The first key listener is called directly with the ruler as source, so no keyboard focus
		// is needed.
		KeyEvent ke = new KeyEvent(ruler, 0, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
		if (press)
			onEdt(() -> ruler.getKeyListeners()[0].keyPressed(ke));
		else
			onEdt(() -> ruler.getKeyListeners()[0].keyReleased(ke));
	}

	public static List<BrideNo> rulers() {
		List<BrideNo> open = new ArrayList<BrideNo>();
		// Disposed windows can still be listed here, so isDisplayable drops them.
		for (Window w : Window.getWindows())
			if (w instanceof BrideNo && w.isDisplayable())
				open.add((BrideNo) w);
		return open;
	}

	// The ruler a click opens, or null if it opens none.
	public static BrideNo clickNew(BrideNo ruler, int x, int y) throws Exception {
		List<BrideNo> before = rulers();
		mouse(ruler, MouseEvent.MOUSE_CLICKED, x, y);
		List<BrideNo> added = rulers();
		// What is left appeared after the click. If there are several, the first is returned.
		added.removeAll(before);
		return added.isEmpty() ? null : added.get(0);
	}

	public static String printed(Executable run) throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Autoflush makes each println reach the buffer, and the finally block restores the real
		// stream even when run throws.
		System.setOut(new PrintStream(buf, true));
		try {
			run.execute();
		} finally {
			System.setOut(out);
		}
		return buf.toString();
	}

	public static void closeAll() throws Exception {
		// Disposing makes each ruler non-displayable, so rulers() no longer returns it.
		SwingUtilities.invokeAndWait(() -> rulers().forEach(Window::dispose));
	}

	@AfterEach
	void closeRulers() throws Exception {
		closeAll();
	}

	@Test
	void startWithArgumentPrintsHelpAndOpensRulerShowingImage() throws Throwable {
		assertTrue(printed(() -> BrideNo.main(new String[] { "-h" })).startsWith("Help:"));
		List<BrideNo> open = rulers();
		assertEquals(1, open.size());
		// One undecorated 128 by 128 ruler at 400,400 shows a 128-pixel-wide image.
		assertEquals(new Rectangle(400, 400, 128, 128), open.get(0).getBounds());
		assertTrue(open.get(0).isUndecorated());
		JPanel panel = (JPanel) open.get(0).getContentPane().getComponent(0);
		assertEquals(128, ((JLabel) panel.getComponent(0)).getIcon().getIconWidth());
	}

	@Test
	void crossClickClonesFlushInThatDirection() throws Exception {
		BrideNo ruler = open(400, 400);
		// The right arm clones one width over, 400+128=528; the other arms give 400-128=272
		// vertically and horizontally.
		assertEquals(new Point(528, 400), clickNew(ruler, 92, 48).getLocation());
		assertEquals(new Point(272, 400), clickNew(ruler, 68, 48).getLocation());
		assertEquals(new Point(400, 272), clickNew(ruler, 80, 36).getLocation());
		assertEquals(new Point(400, 528), clickNew(ruler, 80, 60).getLocation());
		// the exact centre, and the split line at 64, add none
		assertNull(clickNew(ruler, 80, 48));
		assertNull(clickNew(ruler, 64, 40));
	}

	@Test
	void lowerRightClickFlipsFrameAndLaterRulersFollow() throws Exception {
		BrideNo ruler = open(300, 200);
		// A lower-right click adds decoration but keeps the ruler visible and in place, and a
		// clone made now is decorated too.
		mouse(ruler, MouseEvent.MOUSE_CLICKED, 80, 80);
		assertFalse(ruler.isUndecorated());
		assertTrue(ruler.isVisible());
		assertEquals(new Point(300, 200), ruler.getLocation());
		assertFalse(clickNew(ruler, 92, 48).isUndecorated());

		mouse(ruler, MouseEvent.MOUSE_CLICKED, 80, 80);
		// A second click removes decoration again, and a newly opened ruler is also undecorated.
		assertTrue(ruler.isUndecorated());
		assertTrue(open(100, 100).isUndecorated());
	}

	@Test
	void arrowKeysMoveAllRulersCtrlBeatsAltBeatsShift() throws Throwable {
		BrideNo a = open(100, 100);
		BrideNo b = open(300, 100);
		// each modifier stays pressed: 1, then 3, 9 and 27 pixels
		int[][] steps = { { 0, 101 }, { KeyEvent.VK_SHIFT, 104 }, { KeyEvent.VK_ALT, 113 }, { KeyEvent.VK_CONTROL, 140 } };
		for (int[] step : steps) {
			if (step[0] != 0)
				key(a, true, step[0]);
			key(a, true, KeyEvent.VK_RIGHT);
			assertEquals(new Point(step[1], 100), a.getLocation());
			assertEquals(new Point(step[1] + 200, 100), b.getLocation());
		}
		key(a, false, KeyEvent.VK_CONTROL);
		// After Control is released, Alt still held gives 9: 100-9=91. The key sent to b moves a
		// too.
		key(b, true, KeyEvent.VK_UP);
		assertEquals(new Point(140, 91), a.getLocation());
		key(a, false, KeyEvent.VK_ALT);
		key(a, false, KeyEvent.VK_SHIFT);
		// With no modifier held, a non-arrow key only prints its code, 65 for VK_A.
		assertEquals("key=65", printed(() -> key(a, true, KeyEvent.VK_A)).trim());
		key(a, true, KeyEvent.VK_DOWN);
		// The step is back to 1, so 91+1=92.
		assertEquals(new Point(140, 92), a.getLocation());
	}

	@Test
	void dragFromLowerLeftMovesOnlyThatRuler() throws Exception {
		BrideNo a = open(400, 400);
		BrideNo b = open(600, 400);
		mouse(a, MouseEvent.MOUSE_PRESSED, 40, 80);
		mouse(a, MouseEvent.MOUSE_DRAGGED, 90, 110);
		mouse(a, MouseEvent.MOUSE_RELEASED, 40, 80);
		// The drag moved the pointer by 50,30 from the press point, so a goes from 400,400 to
		// 450,430.
		assertEquals(new Point(450, 430), a.getLocation());
		assertEquals(new Point(600, 400), b.getLocation());

		// after the release, and from the upper-right quadrant, a drag moves nothing
		mouse(a, MouseEvent.MOUSE_DRAGGED, 90, 110);
		mouse(a, MouseEvent.MOUSE_PRESSED, 70, 40);
		mouse(a, MouseEvent.MOUSE_DRAGGED, 110, 80);
		mouse(a, MouseEvent.MOUSE_RELEASED, 110, 80);
		assertEquals(new Point(450, 430), a.getLocation());
	}
} // BrideNoTest
