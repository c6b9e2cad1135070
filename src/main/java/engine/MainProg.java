package engine;

/**
 * The executable class. This class constructs a window to play in.
 */
public class MainProg {

	/**
	 * The entry point of the entire game.
	 */
	public static void main(String[] args) {
		// The window is shown before init runs.
		Window w = new Window();
		w.setVisible(true);
		w.init();
	}
}
