/*
 * Builds the game window, sets up the renderer, the Doodler, the mouse input, audio and pictures,
 * and then switches in a freshly started Gamestate.
 */
package engine;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

public class Window extends JFrame {

	Visualisor v = null;
	Doodler d = null;
	
	public Window() {
		
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		
		// A Gamestate must exist before the Visualisor is built, since the Visualisor reads the
		// resolution from it.
		Gamestate.currentGamestate = new Gamestate();
		
		v = new Visualisor();
		d = new Doodler(v);
		
		setLayout(new BorderLayout());
		add(v);
	
		setSize(
				Gamestate.getCurrent().resX,
				Gamestate.getCurrent().resY
				);
		
		Controller c = new Controller();
		MouseControls m = new MouseControls(c);
		
		v.addMouseListener(m);
		v.addMouseMotionListener(m);
		
		// A blank 1x1 cursor hides the system pointer, and the renderer draws its own marker
		// instead.
		setCursor(
				getToolkit().createCustomCursor(
						new BufferedImage(1,1,BufferedImage.TYPE_INT_ARGB),
						new Point(),
						null));
	
		try {
			AudioManager.init();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("No Audio.. :(");
		}
		
		try {
			PictureStore.init();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("No GFX.. :(");
		}
		
		// Replaces the earlier Gamestate only after audio and pictures have loaded.
		Gamestate startGamestate = new Gamestate();	
		startGamestate.initGameStart();
		Gamestate.currentGamestate = startGamestate;
	}
	
	/**
	 * Call this once the window is displayable, because the buffer strategy needs a screen peer;
	 * the Doodler starts after that.
	 */
	public void init() {
		v.init();
		d.start();
	}
}
