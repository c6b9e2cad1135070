/*
 * Loads each sprite listed in a manifest into static maps keyed by its local name, together with
 * its frame size and center offset, and hands images out by name. init must run before getResource
 * or the viewer window is used. main loads everything and opens a window with one labelled button
 * per image for browsing.
 */
package engine;

import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * Put multiple BufferedImages into a HashMap and return them
 * when needed.
 */
public class PictureStore extends JFrame {
	
	/**
	 * Holds all the loaded images.
	 */
	public static HashMap<String,BufferedImage> imageStore = new HashMap<String,BufferedImage>();
	
	/**
	 * Holds the width and height of a sprite frame for a given animation. This is loaded into
	 * here at init().
	 */
	public static HashMap<String,Point2D> imageDimensions = new HashMap<String,Point2D>();
	
	/**
	 * Dimensions from top-left to center.
	 */
	public static HashMap<String,Point2D> imageOffsets = new HashMap<String,Point2D>();
	
	public static void main (String [] args) throws Exception {
		init();
		new PictureStore ();
	}


	public PictureStore ( ) {
		getContentPane().setLayout(new GridLayout ( 10, 5));
		
		for (String key : imageStore.keySet()) {
			System.out.println(key);
			JButton button = new JButton(key,new ImageIcon(imageStore.get(key)));
			getContentPane().add(button);
		}
		
		pack();
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setVisible(true);

	}
	
	/**
	 * Manifest lines are tab-separated: local name, resource path, frame width, frame height,
	 * offset x, offset y. Lines with fewer than two fields are skipped.
	 */
	public static void init () throws Exception {

		// Load images.
		BufferedReader in = new BufferedReader (new InputStreamReader(PictureStore.class.getResourceAsStream("/pics/gfxmanifest.txt")));

		while ( in.ready() ) {
			try {
				String line = in.readLine();
				System.out.println(line);
				String [] inLine = line.split("\t");
				
				System.out.println(line);
				if (inLine.length < 2) {
					continue;
				}
				
				String localName = inLine[0];
				ImageIcon ii = new ImageIcon(PictureStore.class.getResource(inLine[1]));

				Image source = ii.getImage();

				int w = source.getWidth(null);
				int h = source.getHeight(null);

				// Each image is redrawn into an ARGB BufferedImage so every stored sprite has the
				// same pixel format with an alpha channel.
				BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
				Graphics2D g2d = image.createGraphics();

				g2d.drawImage(source, 0, 0, null);
				g2d.dispose();

				//add this to the array
				imageStore.put(localName, image);
				float x = Float.parseFloat (inLine[2]);
				float y = Float.parseFloat (inLine[3]);
				imageDimensions.put(localName, new Point2D.Float(x,y));
				float offx = Float.parseFloat (inLine[4]);
				float offy = Float.parseFloat (inLine[5]);
				imageOffsets.put(localName, new Point2D.Float(offx,offy));
			}
			catch( IOException e ) {
				e.printStackTrace();
			}
		}
		in.close( );
	}
	
	
	
	/**
	 * Returns null when no image was loaded under that name.
	 */
	public static BufferedImage getResource(String imageName) {
		if ( imageStore.containsKey(imageName) ) {
			return imageStore.get(imageName);
		}
		return null;
	}
	
	

}
