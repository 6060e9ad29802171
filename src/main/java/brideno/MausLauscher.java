/*
 * Handles the mouse for one window by splitting the tile's inner square (32 to 96) into quadrants.
 * Top-left exits, bottom-right calls flip, top-right is a cross that clones the window toward the
 * clicked arm, and bottom-left starts a drag.
 */
package brideno;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// gibt zurueck, was zu geschehen hat
class MausLauscher extends MouseAdapter {
	// mögliche Richtungen
	public static final char NORTH = 'n';
	public static final char EAST  = 'e';
	public static final char WEST  = 'w';
	public static final char SOUTH = 's';

	BrideNo ruler;

	// fuer Bewegung des Controls
	int lastX;
	int lastY;
	boolean moving;

	public MausLauscher(BrideNo ruler) {
		this.ruler = ruler;
	} // MausLauscher

	public void mouseClicked(MouseEvent me) {
		int x = me.getX();
		int y = me.getY();

		// The comparisons are strict, so clicks on the lines at 32, 64 or 96 do nothing.
		if (x > 32 && y > 32 && x < 96 && y < 96)
		{
			if (x < 64 && y < 64) // X gedrückt?
				System.exit(0);
			else if (x > 64 && y > 64) // Flip?
				ruler.flip();
			else if (x > 64 && y < 64)	{ // Innerhalb des Kreuzes
				// For example, (90,40) becomes (10,−8): first NORTH, then EAST because |10| > |8|.
				// The exact centre stays '.', so no clone is made.
				x -= 80; y -= 48;
				char result='.';
				if (y < 0)
					result=NORTH;
				else if (y > 0)
					result=SOUTH;
				if (Math.abs(x) > Math.abs(y)) {
					if (x < 0)
						result=WEST;
					else if (x > 0)
						result=EAST;
				}
				if (result!='.')
					ruler.addNew(result);
			}
		}
	}

	public void mousePressed(MouseEvent me) {
		int x = me.getX();
		int y = me.getY();

		if (x > 32 && y > 32 && x < 96 && y < 96)
			if (x < 64 && y > 64) { // bewegen soll man hier?
				lastX = x;
				lastY = y;
				moving=true;
			}
	}

	public void mouseReleased(MouseEvent me) {
		moving=false;
	}

	/**
	 * lastX is never updated because the window follows the cursor, which keeps the press point
	 * under it.
	 */
	public void mouseDragged(MouseEvent me) {
		if (moving)
			ruler.moveEIt(me.getX() - lastX, me.getY() - lastY);
	}
} // MausLauscher
