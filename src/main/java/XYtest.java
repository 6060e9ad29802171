/**
 * Compares two ways of turning a point on a 128-pixel tile into a direction character ('.' for
 * none), then main prints evaluate's result as a character grid over x 32 to 127 and y 0 to 69.
 * evaluate shifts the point to the centre (80,48) and truncates each axis by 16, so index 0 spans
 * −15 to 15. For example, (60,48) gives xIndex −1 and so 'w'.
 */
public class XYtest {

	public static final char NORTH = 'n';
	public static final char EAST  = 'e';
	public static final char WEST  = 'w';
	public static final char SOUTH = 's';
	
	public static char evaluateOrig(int x, int y) {
		char result = '.';

		if (x > 32 && y > 32 && x < 96 && y < 96)
		{
			if (x < 64 && y < 64) // X gedrückt?
				result = '.';
			else if (x > 64 && y > 64) // Flip?
				result = '.';
			else if (x > 64 && y < 64)	{ // Innerhalb des Kreuzes
				x -= 80; y -= 48;
				if (y < 0)
					result=NORTH;
				else if (y > 0)
					result=SOUTH;
				if (Math.abs(x) > Math.abs(y) ) {
					if (x < 0)
						result=WEST;
					else if (x > 0)
						result=EAST;
				}
			}
		}
		return result;
	}

	public static char evaluate(int x, int y) {
		char result = '.';

		x -= 80; y -= 48;
		int xIndex = x/16;
		int yIndex = y/16;

		if (yIndex==-1)
			result=NORTH;
		else if (yIndex==1)
			result=SOUTH;
		if (Math.abs(xIndex) > Math.abs(yIndex)) {
			if (xIndex==-1)
				result=WEST;
			else if (xIndex==1)
				result=EAST;
		}

		return result;
	}

	public static void main(String[] args) {
	    for (int y=0; y<70; y++) {
	  		for (int x=32; x<128; x++)
	  			System.out.print(evaluate(x, y));
	    	System.out.println();
	    }
	}
}
