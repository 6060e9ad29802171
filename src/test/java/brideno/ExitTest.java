package brideno;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

// The exit jobs end the JVM, so each runs in a child JVM on the same display.
class ExitTest {

	// Starts mainClass, waits for its ruler's image at 400,400, acts, and returns the exit code.
	static int exitCode(String mainClass, Consumer<Robot> act) throws Exception {
		Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), mainClass).inheritIO().start();
		try {
			Robot robot = new Robot();
			for (int i = 0; i < 100 && !new Color(0xf0e68c).equals(robot.getPixelColor(464, 464)); i++)
				Thread.sleep(100);
			act.accept(robot);
			assertTrue(child.waitFor(10, TimeUnit.SECONDS), "still running");
			return child.exitValue();
		} finally {
			child.destroyForcibly();
		}
	}

	static void click(Robot robot, int x, int y) {
		robot.mouseMove(x, y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
	}

	@Test
	void upperLeftClickExits() throws Exception {
		assertEquals(0, exitCode("brideno.BrideNo", robot -> click(robot, 440, 440)));
	}

	@Test
	void escapeExitsOnRelease() throws Exception {
		assertEquals(0, exitCode("brideno.BrideNo", robot -> {
			click(robot, 410, 410); // outside the active square: only gives the ruler the focus
			robot.keyPress(KeyEvent.VK_ESCAPE);
			robot.delay(500);
			robot.keyRelease(KeyEvent.VK_ESCAPE);
		}));
	}

	@Test
	void closingDecoratedRulerExits() throws Exception {
		assertEquals(0, exitCode(ExitTest.class.getName(), robot -> {}));
	}

	// Child for closingDecoratedRulerExits: opens a second ruler, flips the first to decorated and
	// closes its window; only an exit on close ends the program while the second stays open.
	public static void main(String[] args) throws Exception {
		BrideNo ruler = BrideNoTest.open(400, 400);
		BrideNoTest.mouse(ruler, MouseEvent.MOUSE_CLICKED, 92, 48);
		BrideNoTest.mouse(ruler, MouseEvent.MOUSE_CLICKED, 80, 80);
		assertFalse(ruler.isUndecorated());
		SwingUtilities.invokeLater(() -> ruler.dispatchEvent(new WindowEvent(ruler, WindowEvent.WINDOW_CLOSING)));
	}
} // ExitTest
