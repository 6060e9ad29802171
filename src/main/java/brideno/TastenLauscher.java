/*
 * Moves every registered window together from the keyboard. Shift, Ctrl and Alt are tracked in
 * static flags that are set on press and cleared on release. An arrow key moves each window by 1,
 * 3, 9 or 27 pixels along its axis, and releasing ESC exits.
 */
package brideno;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

// verschiebt alle Regler per Tastatur
class TastenLauscher implements KeyListener {
	/**
	 * Static and created only while still null, so every instance shares one list.
	 */
	private static ArrayList<BrideNo> rulers;

	public TastenLauscher() {
		if (rulers==null)
			rulers = new ArrayList<BrideNo>();
	} // TastenLauscher

	public void addRuler(BrideNo ruler) {
		rulers.add(ruler);
	} // addRuler

	// Wenn einer der Modifier Key's gedrückt wird,
	// setze den entsprechenden Modifier
	private static boolean strg=false;
	private static boolean alt=false;
	private static boolean shift=false;

	public void keyTyped(KeyEvent ke) {
	}

	public void keyReleased(KeyEvent ke) {
		switch (ke.getKeyCode()) {
		case (KeyEvent.VK_SHIFT):
			shift=false;
			break;
		case (KeyEvent.VK_CONTROL):
			strg=false;
			break;
		case (KeyEvent.VK_ALT):
			alt=false;
			break;
		case (KeyEvent.VK_ESCAPE):
			System.exit(0);
			break;
		}
	}

	public void keyPressed(KeyEvent ke) {
		int x = 0;
		int y = 0;
		int moveBy =1;

		// Befehle des KeyListeners in Entscheidungen umsetzen!
		switch (ke.getKeyCode()) {
		case (KeyEvent.VK_SHIFT):
			shift=true;
			break;
		case (KeyEvent.VK_CONTROL):
			strg=true;
			break;
		case (KeyEvent.VK_ALT):
			alt=true;
			break;

		case (KeyEvent.VK_LEFT):
			x--;
			break;
		case (KeyEvent.VK_RIGHT):
			x++;
			break;
		case (KeyEvent.VK_UP):
			y--;
			break;
		case (KeyEvent.VK_DOWN):
			y++;
			break;
		default:
			// Any other key only prints its code; x and y stay 0, so nothing moves.
			System.out.println("	key=" + ke.getKeyCode());
		}

		// eine der Tasten [x][y] wurde gedrückt

		if (x!=0 || y!=0) {
			// Later checks override earlier ones, so Ctrl beats Alt and Alt beats Shift:
			// Shift+Ctrl+Left moves each window by (−27,0).
			if (shift)
				moveBy=3;
			if (alt)
				moveBy=9;
			if (strg)
				moveBy=27;

			x*=moveBy;
			y*=moveBy;

			for (BrideNo ruler : rulers)
				ruler.moveEm(x, y);
		}
	}
} // TastenLauscher
