/*
 * Opens 128×128 image windows ("rulers") that can be cloned, moved and given or stripped of a
 * frame. Each window gets its own mouse listener, and every window registers with one shared key
 * listener. A click calls addNew to open a neighbour exactly one tile away, or calls flip. Because
 * the decoration flag is static, a flip also decides how later windows look.
 */
package brideno;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class BrideNo extends JFrame {
	private static final String progname = "BrideNo 0.4";
	/**
	 * Created by the first constructor call and shared by every window, so the arrow keys move all
	 * windows together.
	 */
	private static TastenLauscher tl;

	// mögliche Richtungen
	private static final boolean X = false;
	private static final boolean Y = true;

	private boolean orientation = X;
	/**
	 * Shared across windows and false at start, so the first window has no frame and each new
	 * window takes the current value.
	 */
	private static boolean decorated = false;

	// Größe eines Reglers
	Dimension dim =
		new Dimension(128, 128);

	private JPanel getImagePanel(String file) {
		// The leading slash makes the path absolute from the classpath root.
		URL url = getClass().getResource("/" + file);
		Image img =
			Toolkit.getDefaultToolkit().getImage(url);
		ImageIcon icon = new ImageIcon(img);
		JLabel imageLabel = new JLabel(icon);

		imageLabel.setOpaque(true);
		imageLabel.setBorder(null);

		JPanel panel = new JPanel();
		// With no layout manager, the label's setBounds below is used as is and fills the tile
		// exactly.
		panel.setLayout(null);

		imageLabel.setBounds(0, 0, dim.width, dim.height);
		panel.add(imageLabel);

		panel.setBorder(null);
		// Preferred, minimum and maximum sizes are all equal, so the panel stays at tile size.
		panel.setPreferredSize(dim);
		panel.setMinimumSize(dim);
		panel.setMaximumSize(dim);

		return panel;
	}

	// Konstruktor
	public BrideNo(int x, int y) {
		super(progname);

		JPanel rulerPanel = getImagePanel("brideno/bridenoT.png");
		getContentPane().add(rulerPanel);

		// Konstruiere die Hörer für Maus und Tastatur
		MausLauscher ml = new MausLauscher(this);
		rulerPanel.addMouseListener(ml);
		rulerPanel.addMouseMotionListener(ml);
		if (tl == null)
			tl = new TastenLauscher();

		tl.addRuler(this);
		// Each window adds itself to the shared list before attaching the listener, so a key
		// pressed in any window moves them all.
		this.addKeyListener(tl);

		rulerPanel.setOpaque(true);

		setSize(dim);
		setLocation(x, y);
		// Closing any single window ends the whole program.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		setUndecorated(!decorated);
		setVisible(true);
	} // Konstruktor

	// Flip of the decoration
	public void flip() {
		setVisible(false);
		// The frame must not be displayable when setUndecorated is called, so it is disposed first
		// and then shown again with the toggled setting.
		dispose();
		decorated = !decorated;
		setUndecorated(!decorated);
		setVisible(true);
	} // flip

	// Einstieg
	public static void main(String[] args) {
		// Any argument prints the help text, but the first window still opens.
		if (args.length != 0)
			usage();

		// Erzeuge zunächst einen Regler an der Position [400, 400]
		new BrideNo(400, 400);
	} // main

	public static void usage() {
		// Anleitung
		System.out.println("Help:");
		System.out.println("\tMouse:");
		System.out.println("\t\t          |    ^    ");
		System.out.println("\t\t          |    |    ");
		System.out.println("\t\t exit (x) |  <-X->  ");
		System.out.println("\t\t          |    |   clone in direction");
		System.out.println("\t\t          |    v    ");
		System.out.println("\t\t -------------------");
		System.out.println("\t\t          |   _____ ");
		System.out.println("\t\t          |  [_____]");
		System.out.println("\t\t          |");
		System.out.println("\t\t          | frame on/off");
		System.out.println("\tKeys:");
		System.out.println("\t\t[arrows]: move 1 Pixel");
		System.out.println("\t\t[Shift]+[arrows]: move  3 pixel");
		System.out.println("\t\t[Alt]  +[arrows]: move  9 pixel");
		System.out.println("\t\t[Ctrl] +[arrows]: move 27 pixel");
		System.out.println("\t\t[ESC]: exit");
	} // usage

	public void addNew(char direction) {
		// Ermittle die Position des aktuellen Controls
		int x = this.getX();
		int y = this.getY();

		// For example, a window at (400,400) with EAST opens a new one at (528,400). Any other
		// character leaves x and y unchanged, so the new window lands on top of the current one.
		switch (direction) {
		case (MausLauscher.EAST):
			x += dim.width;
			break;
		case (MausLauscher.WEST):
			x -= dim.width;
			break;
		case (MausLauscher.NORTH):
			y -= dim.height;
			break;
		case (MausLauscher.SOUTH):
			y += dim.height;
			break;
		}

		// Und setze neben den aktuellen RULER einen neuen
		new BrideNo(x, y);
	} // addNew

	// schiebe mich selbst um den Versatz
	public void moveEIt(int x, int y) {
		moveEm(x, y);
	} // moveEIt

	// schiebe mich selbst an die geforderte Stelle
	public void moveEm(int x, int y) {
		// The arguments are offsets added to the current position, not a target: (400,400) moved
		// by (3,−3) ends at (403,397).
		this.setLocation(
				this.getX() + x,
				this.getY() + y
				);
	} // moveEm
} // BrideNo
