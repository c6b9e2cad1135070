/*
 * Swing window for trying out the audio manager. It initialises AudioManager, then adds one button
 * per loaded effect name that plays that effect, plus a Mute toggle for both managers.
 */
package engine;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JToggleButton;

/**
 * Test frame to demonstrate AudioManager functionality and functionality
 * of individual samples.
 */
public class AudioManagerTestFrame extends JFrame {

	public AudioManagerTestFrame(){
		super();
		// A failed init is only printed. The frame is still built with whatever effects did load;
		// if the music load throws, no effects load at all.
		try {
			AudioManager.init();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// With rows fixed at 10, GridLayout works out the column count from the number of
		// components.
		getContentPane().setLayout(new GridLayout(10, 5));
		
		for(String key:AudioManager.getClipList()){
			System.out.println(key);
			JButton  button = new JButton(key);
			button.addActionListener(new ClipActionListener(key));
			getContentPane().add(button);
		}
		
		JToggleButton button = new JToggleButton("Mute");
		button.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent arg0) {
				// Flips based on the effects manager's state and applies the result to both
				// managers.
				AudioManager.setMute(!AudioManager.isMute());
				
			}
			
		});
		getContentPane().add(button);
		
		
		pack();
		setVisible(true);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
	}//ctor
	
	public static void main(String[] args) throws Exception{
		new AudioManagerTestFrame();
	}
	
	
	/**
	 * Each button gets its own listener holding the effect name it plays.
	 */
	private class ClipActionListener implements ActionListener{

		String key;
		public ClipActionListener(String key){
			this.key = key;
		}
		
		public void actionPerformed(ActionEvent arg0) {
			AudioManager.playResource(key);
			
		}	
	}
}//AudioManagerTestFrame
