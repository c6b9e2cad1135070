package engine;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hands mouse input on to the Controller: moving or dragging steers, pressing makes a spark.
 */
public class MouseControls extends MouseAdapter {

	Controller c = null;
	
	public MouseControls(Controller c){
		this.c = c;
	}//ctor
	
	public void mouseMoved(MouseEvent e){
		c.setMouseCoords(e.getX(), e.getY());
	}//mouseMoved
	
	public void mouseDragged(MouseEvent e){
		c.setMouseCoords(e.getX(), e.getY());
	}//mouseDragged
	
	public void mousePressed(MouseEvent e){
		c.makeSpark(e.getX(), e.getY());
	}//mousePressed
	
}//MouseControls
