/*
 * Static front for game audio that holds one Clip-based sound-effect manager and one looping music
 * manager. init loads the music first, so a music failure skips the effects. setMute applies to
 * both managers, but isMute reports only the effects manager.
 */
package engine;

import java.util.ArrayList;

/**
 * Class which controls the sound in games.
 */
public class AudioManager {

	public static AudioManagerInterface  am = new AudioManagerClip(); 
	public static AudioManagerMusic  aMusic = new AudioManagerMusic(); 
	
	//Init
	public static void init() throws Exception{
		aMusic.init();
		am.init();
	}//init
	
	public static void playResource(String sampleName){
		am.playResource(sampleName);
	}//playResource
	
	
	public static boolean isMute(){
		return am.isMute();
	}//isMute
	
	public static void setMute(boolean muteTo){
		am.setMute(muteTo);
		aMusic.setMute(muteTo);
	}//setMute
	
	public static ArrayList<String> getClipList() {
		return am.getClipList();
	}//getClipList
	
	/**
	 * Starts the "themesongau" entry from the music manager's manifest; nothing plays if that name
	 * did not load.
	 */
	public static void playMusic(){
		aMusic.playResource("themesongau");
	}//playMusic
	
}//AudioManager
