/*
 * Loads named sound effects through the applet audio API and plays them by name unless muted. init
 * reads a tab-separated manifest resource, and each usable line maps a local name to a resource
 * path.
 */
package engine;

import java.applet.Applet;
import java.applet.AudioClip;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Class which controls the sound in games.
 * This version uses applet's sound system.
 */
public class AudioManagerApplet implements AudioManagerInterface {

	private boolean mute = false;
	public HashMap<String, AudioClip> audioClips = new HashMap<String,AudioClip>();
	
	//Init
	public void init() throws Exception{
		
		
		BufferedReader in = new BufferedReader( 
				new InputStreamReader(  getClass().getResourceAsStream("/sfx/manifest2.txt")  ));
		while(in.ready()){
			String line = in.readLine();
			System.out.println(line);
			String[] inLine = line.split("\t");
			System.out.println(line);
			// A line needs at least a name and a path separated by a tab; shorter lines are
			// skipped and extra fields are ignored.
			if(inLine.length < 2){
				continue;
			}//if
			
			String localName = inLine[0];
			// The path is resolved as a classpath resource relative to this class.
			AudioClip clip = Applet.newAudioClip(getClass().getResource(inLine[1]));
			audioClips.put(localName, clip);
		}//while
		in.close();
	}//init
	
	public void playResource(String sampleName){
		if(mute == false){
			// Names not in the manifest are ignored without error.
			if(audioClips.containsKey(sampleName)){
			
				audioClips.get(sampleName).play();
			}//if
		}//if
	}//playResource
	
	
	public boolean isMute(){
		return mute;
	}//isMute
	
	public void setMute(boolean muteTo){
		// Muting only blocks later plays; clips already sounding keep playing.
		mute = muteTo;
	}//setMute
	
	public ArrayList<String> getClipList() {
		// Returns a new list of the loaded names in HashMap order.
		return new ArrayList<String>(audioClips.keySet());
	}
	
	
}//AudioManagerApplet
