package engine;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * Class which controls the music in games.
 * This version uses Clip based sound system and loops each track.
 */
public class AudioManagerMusic implements AudioManagerInterface {

	private boolean mute = false;
	public HashMap<String, Clip> audioClips = new HashMap<String,Clip>();
	
	//Init
	public void init() throws Exception{
		
		
		BufferedReader in = new BufferedReader( 
				new InputStreamReader(  getClass().getResourceAsStream("/music/musicmanifest.txt")  ));
		// The manifest is closed also when a track fails and ends init.
		try{
			while(in.ready()){
				String line = in.readLine();
				System.out.println(line);
				String[] inLine = line.split("\t");
				System.out.println(line);
				if(inLine.length < 2){
					continue;
				}//if
			
				String localName = inLine[0];
				// There is no per-file catch here, so one bad track aborts init and the tracks after
				// it are never loaded.
				AudioInputStream audio = AudioSystem.getAudioInputStream(getClass().getResource(inLine[1]));
				Clip clip = AudioSystem.getClip();
				clip.open(audio);
				audio.close();
				clip.start();
				clip.stop();
				clip.flush();
				audioClips.put(localName, clip);
			}//while
		}finally{
			in.close();
		}//try
	}//init
	
	public void playResource(String sampleName){
		if(mute == false){
			Clip clip = audioClips.get(sampleName);
			if(clip!=null){
				clip.stop();
				clip.setFramePosition(0);
				clip.flush();
				// The loop is set before start, so the track repeats until stopped. Playing one
				// track does not stop any other track that is already running.
				clip.loop(Clip.LOOP_CONTINUOUSLY);
				clip.start();
			}//if
			
		}//if
	}//playResource
	
	
	public boolean isMute(){
		return mute;
	}//isMute
	
	public void setMute(boolean muteTo){
		mute = muteTo;
		// Muting stops all tracks. Unmuting does not restart them, so music stays silent until
		// playResource is called again.
		if(mute == true){
			for(Clip c:audioClips.values()){
				c.stop();
			}//for
		}//if
	}//setMute
	
	public ArrayList<String> getClipList() {
		return new ArrayList<String>(audioClips.keySet());
	}
	
}//AudioManagerMusic
