/*
 * Renders each frame of the game onto a double-buffered canvas, reading everything from the
 * current Gamestate. A textured background is built once at construction, and each paint pass then
 * draws several layers in order: the background, a low-resolution shadow layer stretched over the
 * screen, the draw objects, the dragon segments, the mouse marker, the health bar and the score.
 * Callers must run init() once the canvas is displayable before calling doPaintStep(), because
 * doPaintStep() draws through the buffer strategy that init() creates.
 */
package engine;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferStrategy;
import java.awt.image.BufferedImage;

public class Visualisor extends Canvas{

	/**
	 * Shadow layer at 160x120, one eighth of a 1024x768 screen in width and height, redrawn each
	 * frame and stretched back to full size in paint().
	 */
	BufferedImage fg = new BufferedImage(160,120,BufferedImage.TYPE_INT_ARGB);
	BufferedImage bg = new BufferedImage(1,1,BufferedImage.TYPE_INT_RGB);
	
	
	/**
	 * Identity transform that drawRotatedImage puts back after each rotated draw.
	 */
	AffineTransform boringTransform = new AffineTransform();
	/**
	 * Reused for every rotated draw instead of allocating a new transform per object.
	 */
	AffineTransform interestingTransform = new AffineTransform();
	
	private BufferStrategy strategy;
	
	public Visualisor() {
		try {
			PictureStore.init();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The current Gamestate must already exist here, since its resolution sizes the
		// background.
		bg = new BufferedImage(
				Gamestate.getCurrent().resX,
				Gamestate.getCurrent().resY,
				BufferedImage.TYPE_INT_ARGB);
		
		drawBG();
	}
	
	public void init() {
		createBufferStrategy(2);
		strategy = getBufferStrategy();
	}
	
	/**
	 * Copies the "rock2" picture into an ARGB image so it can back a TexturePaint, then tiles it
	 * in 150x150 cells at 35% opacity over the whole background.
	 */
	public void drawBG() {
		Image source = PictureStore.getResource("rock2");
		int w = source.getWidth( null );
		int h = source.getHeight( null );
		BufferedImage image = new BufferedImage( w, h, BufferedImage.TYPE_INT_ARGB );
		Graphics2D g2d = (Graphics2D)image.getGraphics();
		g2d.drawImage( source, 0, 0, null );
		g2d.dispose();
		Graphics2D g = (Graphics2D) bg.getGraphics();
		g.setRenderingHint(
				RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g.setComposite(
				AlphaComposite.getInstance(AlphaComposite.SRC_OVER,0.35f));
		TexturePaint tex = new TexturePaint( image, new Rectangle2D.Float( 0, 0, 150, 150 ) );
		g.setPaint(tex);
		g.fillRect(0, 0,
				Gamestate.getCurrent().resX,
				Gamestate.getCurrent().resY);
		g.dispose();		
	}
	
	/**
	 * Draws into the back buffer and then flips it; the sync call pushes the frame to the display
	 * at once.
	 */
	public void doPaintStep() {
		Graphics2D bkG = (Graphics2D) strategy.getDrawGraphics();
		paint(bkG);
		bkG.dispose();
		strategy.show();
		Toolkit.getDefaultToolkit().sync();
	}
	
	public void paint(Graphics2D g) {
		g.setRenderingHint(
				RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g.setStroke(new BasicStroke(2.3f));
		
		// The background is drawn before the null check, so it still shows when no Gamestate is
		// current.
		g.drawImage(bg, 0, 0, null);
		
		if (Gamestate.getCurrent() == null)
			return;
		
		g.setColor(Color.black);
		updateShadowImage();
		Composite c = g.getComposite();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,0.15f));
		// The 160x120 layer is scaled 6.4x to 1024x768 and blended at 15% opacity, which softens
		// and darkens the shadows.
		g.drawImage(fg,0,0,1024,768,this);
		g.setComposite(c);
	
		for(GameObject obj : Gamestate.getCurrent().drawObjects) {
			// A null entry ends the list, so nothing after it is drawn.
			if (obj == null)
				break;
			if (obj.active == false)
				continue;
			if (obj.imageID == null)
				continue;
			if (PictureStore.imageStore.containsKey(obj.imageID)) {
				// Only arrows and particles follow their rotation; the rest are drawn axis-aligned.
				if (obj.type == GameObjectTypes.ARROW || obj.type == GameObjectTypes.PARTICLE)
					drawRotatedImage(obj,g);
				else
					drawRectilinearImage(obj,g);
			} else {
				// Objects whose image is not loaded fall back to a red circle showing their
				// position and heading.
				g.setColor(Color.red);
				drawDebugCircle(obj,g);
			}
		}
		
		for(int j = 0; j < Gamestate.getCurrent().dragon.size(); j++) {
			GameObject obj = Gamestate.getCurrent().dragon.get(j);
			if (PictureStore.imageStore.containsKey(obj.imageID)) {
				drawRotatedImage(obj,g);
			} else {
				g.setColor(Color.red);
				drawDebugCircle(obj,g);
			}
		}
		
		g.setColor(Color.red);
		// The system cursor is blank, so this circle is the only pointer the player sees.
		drawDebugCircle(Gamestate.getCurrent().mouseLocation,g);
	
		if (Gamestate.getCurrent().goTime) {
			// Fill width is proportional to dragonHp out of 1000; for example, resX 1024 and hp
			// 500 give (994 * 500) / 1000 = 497 pixels.
			float healthWidth =
				(float) (Gamestate.getCurrent().resX - 30) * 
				Gamestate.getCurrent().dragonHp / 1000f;
			
			g.setColor(Color.red);
			Rectangle2D scoreBg = 
				new Rectangle2D.Float(5, 5, Gamestate.getCurrent().resX - 30, 10);
			g.fill(scoreBg);
					
			g.setColor(Color.green);
			Rectangle2D scoreFg =
				new Rectangle2D.Float(5, 5, healthWidth, 10);
			g.fill(scoreFg);
			
			g.setColor(Color.black);
			g.draw(scoreBg);
		}
		
		g.setColor(Color.green);
		Font font = g.getFont();
		Font font2 = font.deriveFont(30f);
		g.setFont(font2);
		g.drawString(
				Gamestate.getCurrent().score + "",500,40);
		
	}

	/**
	 * Centres the image on the object's x and y, shifted by the per-image offset, with no
	 * rotation.
	 */
	private void drawRectilinearImage(GameObject obj, Graphics2D g) {
		Point2D size = PictureStore.imageDimensions.get(obj.imageID);
		float sizeX = (float) size.getX();
		float sizeY = (float) size.getY();
		
		Point2D offset = PictureStore.imageOffsets.get(obj.imageID);
		float offX = (float) offset.getX();
		float offY = (float) offset.getY();
		
		g.drawImage(PictureStore.getResource(obj.imageID), 
				(int) (obj.x - sizeX / 2 + offX),
				(int) (obj.y - sizeY / 2 + offY),
				(int) sizeX,
				(int) sizeY,null);
	}
	
	/**
	 * Rotates about the object's own position by r radians so the sprite spins in place.
	 */
	private void drawRotatedImage(GameObject obj,Graphics2D g) {
		interestingTransform.setToRotation(obj.r,obj.x,obj.y);
		g.setTransform(interestingTransform);
	
		Point2D size = PictureStore.imageDimensions.get(obj.imageID);
		float sizeX = (float) size.getX();
		float sizeY = (float) size.getY();
	
		// Objects with a height above 5 are scaled by height/50, so a height of 100 draws the
		// image at double size.
		if (obj.height > 5) {
			sizeX = (float) size.getX() * (obj.height / 50);
			sizeY = (float) size.getY() * (obj.height / 50);
		}
		
		Point2D offset = PictureStore.imageOffsets.get(obj.imageID);
		float offX = (float) offset.getX();
		float offY = (float) offset.getY();
		
		g.drawImage(PictureStore.getResource(obj.imageID), 
				(int) (obj.x - sizeX / 2 + offX),
				(int) (obj.y - sizeY / 2 + offY),
				(int) sizeX,
				(int) sizeY,null);
		// Resets the transform to identity rather than to what the caller had set.
		g.setTransform(boringTransform);
	}
	
	/**
	 * Clears the shadow layer and then stamps a "shadow" sprite under each dragon segment and
	 * under each archer, warrior or goat.
	 */
	public void updateShadowImage() {
		Graphics2D fgg = (Graphics2D) fg.getGraphics();
		fgg.setColor(Color.white);
		fgg.setColor(new Color(255,255,255,0));
		
		Composite c2 = fgg.getComposite();
		// The CLEAR composite wipes the pixels to fully transparent, which a normal fill with a
		// transparent colour would not do.
		fgg.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR));
		fgg.fill(new Rectangle2D.Float(0,0,320,240));
		fgg.setComposite(c2);
		
		// screen coordinates are scaled down to the low-resolution shadow layer
		for(GameObject obj : Gamestate.getCurrent().dragon) {
			// Converts screen coordinates to layer coordinates; for example, x 512 becomes 80.
			float x = 160 * obj.x / 1024;
			float y = 120 * obj.y / 768;
			GameObject shadow = new GameObject();
			shadow.x = x;
			shadow.y = y;
			shadow.imageID = "shadow";
			// A dragon hitDiameter of 40 gives a 30-pixel shadow on the layer, about 192 pixels on
			// screen after scaling.
			float hitDiameter = obj.hitDiameter * 3 / 4;
			drawShadowImage(shadow,fgg,hitDiameter,hitDiameter);
		}
		
		for(GameObject obj : Gamestate.getCurrent().drawObjects) {
			// Unlike paint(), this loop skips null entries and keeps going.
			if (obj == null)
				continue;
			// Only archers, warriors and the goat cast shadows.
			if (obj.type == GameObjectTypes.ARCHER ||
				obj.type == GameObjectTypes.WARRIOR ||
				obj.type == GameObjectTypes.GOAT) {
				float x = 160 * obj.x / 1024;
				float y = 120 * obj.y / 768;
				GameObject shadow = new GameObject();
				shadow.x = x;
				shadow.y = y;
				shadow.imageID = "shadow";
				drawShadowImage(shadow,fgg,obj.hitDiameter,obj.hitDiameter);
			}
		}
		
		fgg.dispose();
	}
	
	private void drawShadowImage(GameObject obj, Graphics2D g,float sizeX,float sizeY) {
		g.drawImage(PictureStore.getResource(obj.imageID),
				(int) (obj.x - sizeX / 2),
				(int) (obj.y - sizeY / 2),
				(int) sizeX,
				(int) sizeY,null);
	}
	
	/**
	 * Draws a 10-pixel circle plus a radius line pointing along the heading r, measured in
	 * radians.
	 */
	public void drawDebugCircle(GameObject object, Graphics2D g) {
		float x = object.x;
		float y = object.y;
		float radius = 10;
		g.draw(new Ellipse2D.Float(x - radius,y - radius,radius * 2,radius * 2));
		float rotation = object.r;
		float rotatedX = radius * (float) Math.cos(rotation);
		float rotatedY = radius * (float) Math.sin(rotation);
		g.drawLine((int) x, (int) y, (int) (x + rotatedX),(int) (y + rotatedY));
	}
	
	/**
	 * Uses hitDiameter as the radius, so the circle spans twice the hitDiameter.
	 */
	public void drawDebugHitCircle(GameObject object, Graphics2D g) {
		float x = object.x;
		float y = object.y;
		float radius = object.hitDiameter;
		
		g.setColor(Color.green);
		g.draw(new Ellipse2D.Float(x - radius,y - radius,radius * 2,radius * 2));
	}
	
}
