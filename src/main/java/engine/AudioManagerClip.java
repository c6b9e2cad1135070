/*
 * Loads named sound effects from their own manifest into open javax.sound Clips and plays them by
 * name unless muted. Each manifest line is a name and a resource path separated by a tab. An entry
 * that fails to load is printed and left out, and loading goes on with the next line. The clips
 * stay open in the map for reuse on every play.
 */
package engine;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * Class which controls the sound in games.
 * This version uses Clip based sound system.
 */
public class AudioManagerClip implements AudioManagerInterface {

	private boolean mute = false;
	public HashMap<String, Clip> audioClips = new HashMap<String,Clip>();
	
	//Init
	public void init() throws Exception{
		
		
		BufferedReader in = new BufferedReader( 
				new InputStreamReader(  getClass().getResourceAsStream("/sfx/sfxmanifest.txt")  ));
		while(in.ready()){
			String line = in.readLine();
			System.out.println(line);
			String[] inLine = line.split("\t");
			System.out.println(line);
			if(inLine.length < 2){
				continue;
			}//if
			
			String localName = inLine[0];
			// The try sits inside the loop, so one bad file drops only its own entry.
			try{
				AudioInputStream audio = AudioSystem.getAudioInputStream(getClass().getResource(inLine[1]));
				Clip clip = AudioSystem.getClip();
				clip.open(audio);
				audio.close();
				// Starting, stopping and flushing once at load leaves the opened clip at rest
				// before its first real play.
				clip.start();
				clip.stop();
				clip.flush();
				audioClips.put(localName, clip);
			}catch(Exception e){
				System.out.println(inLine[1] + " caused error:");
				e.printStackTrace();
			}//try
			
		}//while
		in.close();
	}//init
	
	public void playResource(String sampleName){
		if(mute == false){
			Clip clip = audioClips.get(sampleName);
			if(clip!=null){
				// Stop, rewind to frame 0 and flush before start, so playing a name that is still
				// sounding restarts it from the beginning instead of being ignored.
				clip.stop();
				clip.setFramePosition(0);
				clip.flush();
				clip.start();
			}//if
			
		}//if
	}//playResource
	
	
	public boolean isMute(){
		return mute;
	}//isMute
	
	public void setMute(boolean muteTo){
		mute = muteTo;
		// Muting also stops every clip at once; unmuting does not resume them.
		if(mute == true){
			for(Clip c:audioClips.values()){
				c.stop();
			}//for
		}//if
	}//setMute
	
	public ArrayList<String> getClipList() {
		return new ArrayList<String>(audioClips.keySet());
	}
	
	
}//AudioManagerClip
