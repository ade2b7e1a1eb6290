/*
 * Loads every sound, music track, texture atlas and Spine skeleton definition the game uses and
 * keeps them in public static fields that other code reads directly. load() must run first: it
 * opens the audio files, builds the four atlases, reads the title, ball, crowd, versus, power-up,
 * map, arrow and background skeletons, and leaves the player-atlas reader in skelJson. The team
 * loaders then reuse that reader to fill the player skeleton slots on demand. getColorCode maps a
 * team name to a colour word without touching any asset.
 */
package com.elbenex.futbolin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * Every member except setMixes is static, so there is one shared set of assets, and each field
 * stays null until the method that assigns it has run.
 */
public class Assets {
	//BEGIN ANIMS
	public static SkeletonRenderer renderer;
	/**
	 * Reader bound to the player atlas at scale 2, kept after load() because loadTeam, loadTeam2
	 * and loadTeamTitle read through it; calling any of them before load() throws
	 * NullPointerException.
	 */
	static SkeletonJson skelJson;

	public static TextureAtlas atlasPlayers;
	/**
	 * First team slot, written by both loadTeam and loadTeamTitle, so whichever ran last wins; the
	 * fields suffixed 2 are written only by loadTeam2, so two teams can be held at once.
	 */
	public static SkeletonData playerSkeletonData;
	public static AnimationStateData playerStateData;
	public static SkeletonData playerSkeletonData2;
	public static AnimationStateData playerStateData2;
	
	/**
	 * The title skeleton is read against this atlas at scale 4, not the 2 used for the other
	 * atlases.
	 */
	public static TextureAtlas atlasTitle;
	public static SkeletonData titleSkeletonData;
	public static AnimationStateData titleStateData;
	
	public static TextureAtlas atlasMenu;
	public static SkeletonData mapSkeletonData;
	public static AnimationStateData mapStateData;
	public static SkeletonData arrowSkeletonData;
	public static AnimationStateData arrowStateData;
	
	public static SkeletonData ballSkeletonData;
	public static AnimationStateData ballStateData;
	
	public static SkeletonData crowdSkeletonData;
	public static AnimationStateData crowdStateData;
	
	public static SkeletonData vsSkeletonData;
	public static AnimationStateData vsStateData;
	
	public static SkeletonData fondoBSkeletonData;
	public static AnimationStateData fondoBStateData;
	public static SkeletonData fondoOSkeletonData;
	public static AnimationStateData fondoOStateData;
	
	//POWERS ANIMATION DEFINITION
	public static SkeletonData powerSkeletonData;
	public static AnimationStateData powerStateData;
	
	public static TextureAtlas atlasTuto;
	
	//END ANIMS
	
	//BEGIN AUDIO
	public static Music titleJingle;
	/**
	 * Set to loop in load(); titleJingle keeps the default of not looping.
	 */
	public static Music menuJingle;
	
	public static Sound bling;
	public static Sound click;
	public static Sound crowd;
	public static Sound crowdClap;
	public static Sound crowdGoal;
	public static Sound crowdStrong;
	public static Sound crowdWhistle;
	public static Sound hardBounce;
	public static Sound kick1;
	public static Sound kick2;
	public static Sound kick3;
	public static Sound kick4;
	public static Sound loseJingle;
	public static Sound powerUp;
	public static Sound register;
	public static Sound superKick;
	public static Sound topShotDive;
	public static Sound winJingle;
	public static Sound vs;
	public static Sound whistleEnd;
	public static Sound whistleFault;
	public static Sound whistleStart;
	public static Sound explode;
	
	public static Sound bigGoal;
	public static Sound smalGoal;
	public static Sound extraSpeed;
	public static Sound hadouken;
	public static Sound selRival;
	public static Sound selTeam;
	public static Sound slowingShot;
	public static Sound spatialMod;
	public static Sound speedDown;
	public static Sound speedUp;
	public static Sound timeStretch;
	public static Sound wall;
	//END AUDIO
	
	public static void load(){
		//Sounds and music
		titleJingle = Gdx.audio.newMusic(Gdx.files.internal("audio/TitleJingle.mp3"));
		menuJingle = Gdx.audio.newMusic(Gdx.files.internal("audio/MenuJingle.mp3"));
		menuJingle.setLooping(true);
		
		// Each newSound call loads the whole file into a Sound that can be played many times,
		// overlapping.
		bling = Gdx.audio.newSound(Gdx.files.internal("audio/fx/Bling.mp3"));
		click = Gdx.audio.newSound(Gdx.files.internal("audio/fx/Click.mp3"));
		crowd = Gdx.audio.newSound(Gdx.files.internal("audio/fx/Crowd.mp3"));
		crowdClap = Gdx.audio.newSound(Gdx.files.internal("audio/fx/CrowdClap.mp3"));
		crowdGoal =Gdx.audio.newSound(Gdx.files.internal("audio/fx/CrowdGoal.mp3"));
		crowdStrong =Gdx.audio.newSound(Gdx.files.internal("audio/fx/CrowdStrong.mp3"));
		crowdWhistle=Gdx.audio.newSound(Gdx.files.internal("audio/fx/CrowdWhistle.mp3"));
		hardBounce=Gdx.audio.newSound(Gdx.files.internal("audio/fx/HardBouce.mp3"));
		kick1=Gdx.audio.newSound(Gdx.files.internal("audio/fx/Kick1.mp3"));
		kick2=Gdx.audio.newSound(Gdx.files.internal("audio/fx/Kick2.mp3"));
		kick3=Gdx.audio.newSound(Gdx.files.internal("audio/fx/Kick3.mp3"));
		kick4=Gdx.audio.newSound(Gdx.files.internal("audio/fx/Kick4.mp3"));
		loseJingle=Gdx.audio.newSound(Gdx.files.internal("audio/fx/LoseJingle.mp3"));
		powerUp=Gdx.audio.newSound(Gdx.files.internal("audio/fx/PowerUp.mp3"));
		register=Gdx.audio.newSound(Gdx.files.internal("audio/fx/Register.mp3"));
		superKick=Gdx.audio.newSound(Gdx.files.internal("audio/fx/SuperKick.mp3"));
		topShotDive=Gdx.audio.newSound(Gdx.files.internal("audio/fx/TopShotDive.mp3"));
		winJingle=Gdx.audio.newSound(Gdx.files.internal("audio/fx/VictoryJingle.mp3"));
		// Reads the same file as superKick but makes a separate Sound object, so each can be
		// played and disposed on its own.
		vs = Gdx.audio.newSound(Gdx.files.internal("audio/fx/SuperKick.mp3"));
		whistleEnd=Gdx.audio.newSound(Gdx.files.internal("audio/fx/WhistleEnd.mp3"));
		whistleFault=Gdx.audio.newSound(Gdx.files.internal("audio/fx/WhistleFault.mp3"));
		whistleStart=Gdx.audio.newSound(Gdx.files.internal("audio/fx/WhistleStart.mp3"));
		explode=Gdx.audio.newSound(Gdx.files.internal("audio/fx/Explosion.mp3"));
		
		
		bigGoal = Gdx.audio.newSound(Gdx.files.internal("audio/speech/BigGoal.mp3"));
		smalGoal = Gdx.audio.newSound(Gdx.files.internal("audio/speech/SmallGoal.mp3"));
		extraSpeed = Gdx.audio.newSound(Gdx.files.internal("audio/speech/ExtraSpeed.mp3"));
		hadouken = Gdx.audio.newSound(Gdx.files.internal("audio/speech/Hadouken.mp3"));
		selRival = Gdx.audio.newSound(Gdx.files.internal("audio/speech/SelectYourRival.mp3"));
		selTeam = Gdx.audio.newSound(Gdx.files.internal("audio/speech/SelectYourTeam.mp3"));
		slowingShot = Gdx.audio.newSound(Gdx.files.internal("audio/speech/SlowingShot.mp3"));
		spatialMod = Gdx.audio.newSound(Gdx.files.internal("audio/speech/SpatialModification.mp3"));
		speedDown = Gdx.audio.newSound(Gdx.files.internal("audio/speech/SpeedDown.mp3"));
		// Reads the same file as extraSpeed.
		speedUp = Gdx.audio.newSound(Gdx.files.internal("audio/speech/ExtraSpeed.mp3"));
		timeStretch = Gdx.audio.newSound(Gdx.files.internal("audio/speech/TimeStretch.mp3"));
		wall = Gdx.audio.newSound(Gdx.files.internal("audio/speech/Wall.mp3"));
		
		//Atlases for animations
		atlasTitle = new TextureAtlas(Gdx.files.internal("Titulo.atlas"));
		// All four atlases must exist before the SkeletonJson readers below are built, because
		// each reader resolves attachment regions from the atlas it is given.
		atlasPlayers = new TextureAtlas(Gdx.files.internal("Personajes.atlas"));
		atlasMenu = new TextureAtlas(Gdx.files.internal("Menus.atlas"));
		atlasTuto = new TextureAtlas(Gdx.files.internal("Tutoriales.atlas"));
		
		
		//Creating skeleton data
		renderer = new SkeletonRenderer();
	
		// Local reader used only for the title; scale 4 multiplies positions and sizes from
		// Titulo.json, so a 10-unit bone becomes 40 units.
		SkeletonJson js = new SkeletonJson(atlasTitle);
		js.setScale(4);
		titleSkeletonData = js.readSkeletonData(Gdx.files.internal("Titulo.json"));
		titleStateData = new AnimationStateData(titleSkeletonData);
		
		//Start of atlasPlayers animations
		skelJson = new SkeletonJson(atlasPlayers);
		// Scale 2 is the value the team loaders expect; loadTeamTitle changes it for one read and
		// then sets it back.
		skelJson.setScale(2);
		ballSkeletonData = skelJson.readSkeletonData(Gdx.files.internal("Balon.json"));
		ballStateData = new AnimationStateData(ballSkeletonData);
		
		crowdSkeletonData = skelJson.readSkeletonData(Gdx.files.internal("Publico.json"));
		crowdStateData = new AnimationStateData(crowdSkeletonData);
		
		vsSkeletonData = skelJson.readSkeletonData(Gdx.files.internal("Versus.json"));
		vsStateData = new AnimationStateData(vsSkeletonData);
		
		powerSkeletonData = skelJson.readSkeletonData(Gdx.files.internal("PowerUp.json"));
		powerStateData = new AnimationStateData(powerSkeletonData);
		// Mixes are keyed by the ordered pair of animation names and given in seconds; setMix
		// throws IllegalArgumentException if either name is not in the skeleton. Any other switch
		// on this skeleton is instant because the default mix stays 0.
		powerStateData.setMix("Appear", "Pick", 0.2f);
		
		// Second reader, for the menu atlas at scale 2; it is local, so menu skeletons cannot be
		// read again after load() returns.
		SkeletonJson skelJsonm = new SkeletonJson(atlasMenu);
		skelJsonm.setScale(2);
		mapSkeletonData = skelJsonm.readSkeletonData(Gdx.files.internal("MapaMundi.json"));
		mapStateData = new AnimationStateData(mapSkeletonData);
		// Gives the map a 0.5-second blend between any two of its animations, where the other
		// state data blend only the pairs named in setMix.
		mapStateData.setDefaultMix(0.5f);
		
		arrowSkeletonData = skelJsonm.readSkeletonData(Gdx.files.internal("Flechas.json"));
		arrowStateData = new AnimationStateData(arrowSkeletonData);
		
		fondoBSkeletonData = skelJsonm.readSkeletonData(Gdx.files.internal("FondoAzul.json"));
		fondoBStateData = new AnimationStateData(fondoBSkeletonData);
		
		fondoOSkeletonData = skelJsonm.readSkeletonData(Gdx.files.internal("FondoNaranja.json"));
		fondoOStateData = new AnimationStateData(fondoOSkeletonData);
	}
	
	/**
	 * Instance method that repeats the map default mix from load(); it needs an Assets instance,
	 * and load() must have run or mapStateData is null and the call throws.
	 */
	public void setMixes(){
		mapStateData.setDefaultMix(0.5f);
	}
	
	/**
	 * Reads teams/<name>.json through the shared reader at scale 2 into the first slot; for
	 * example, loadTeam("BRASIL") reads teams/BRASIL.json. A missing file throws. If the skeleton
	 * lacks an animation named below, setMix throws after playerSkeletonData has already been
	 * replaced.
	 */
	public static void loadTeam(String name){
		playerSkeletonData = skelJson.readSkeletonData(Gdx.files.internal("teams/"+name+".json"));
		playerStateData = new AnimationStateData(playerSkeletonData);
		// Short 0.1-second blends lead out of Rise, while Bounce to StillNoBar and Disabled to
		// Still ease over 0.4 and 0.5 seconds; pairs not listed switch instantly.
		playerStateData.setMix("Rise", "GoalCelebrate", 0.1f);
		playerStateData.setMix("Rise", "GoalLoose", 0.1f);
		playerStateData.setMix("Rise", "Disabled", 0.1f);
		playerStateData.setMix("Bounce", "StillNoBar", 0.4f);
		playerStateData.setMix("Disabled", "Still", 0.5f);
		playerStateData.setMix("GoalCelebrate", "Still", 0.2f);
		playerStateData.setMix("GoalLoose", "Still", 0.2f);
	}
	
	/**
	 * Same steps and mixes as loadTeam, but writes only the second slot, so the first team stays
	 * loaded.
	 */
	public static void loadTeam2(String name){
		playerSkeletonData2 = skelJson.readSkeletonData(Gdx.files.internal("teams/"+name+".json"));
		playerStateData2 = new AnimationStateData(playerSkeletonData2);
		playerStateData2.setMix("Rise", "GoalCelebrate", 0.1f);
		playerStateData2.setMix("Rise", "GoalLoose", 0.1f);
		playerStateData2.setMix("Rise", "Disabled", 0.1f);
		playerStateData2.setMix("Bounce", "StillNoBar", 0.4f);
		playerStateData2.setMix("Disabled", "Still", 0.5f);
		playerStateData2.setMix("GoalCelebrate", "Still", 0.2f);
		playerStateData2.setMix("GoalLoose", "Still", 0.2f);
	}
	
	/**
	 * Reads the team at scale 4 to match the title skeleton, into the same slot loadTeam uses, so
	 * a later loadTeam call overwrites it at scale 2.
	 */
	public static void loadTeamTitle(String name){
		skelJson.setScale(4);
		playerSkeletonData = skelJson.readSkeletonData(Gdx.files.internal("teams/"+name+".json"));
		playerStateData = new AnimationStateData(playerSkeletonData);
		playerStateData.setMix("Rise", "GoalCelebrate", 0.1f);
		playerStateData.setMix("Rise", "GoalLoose", 0.1f);
		playerStateData.setMix("Rise", "Disabled", 0.1f);
		playerStateData.setMix("Bounce", "StillNoBar", 0.4f);
		playerStateData.setMix("Disabled", "Still", 0.5f);
		playerStateData.setMix("GoalCelebrate", "Still", 0.2f);
		playerStateData.setMix("GoalLoose", "Still", 0.2f);
		// Restores scale 2 for later loadTeam and loadTeam2 calls; if the read or a setMix above
		// throws, this line is skipped and the reader stays at scale 4.
		skelJson.setScale(2);
	}
	
	/**
	 * Compares the name exactly and case-sensitively against a fixed list of upper-case names
	 * without spaces or accents. getColorCode("BRASIL") gives "yellow", but "Brasil", or any name
	 * not listed, returns the initial value unchanged. A null name throws NullPointerException at
	 * the first equals.
	 */
	public static String getColorCode(String name){
		String result = "pipas";
		if(name.equals("ALGERIA"))
		result = "white";
		else if(name.equals("ALEMANIA"))
		result = "white";
		else if(name.equals("ARGENTINA"))
		result = "white";
		else if(name.equals("AUSTRALIA"))
		result = "yellow";
		else if(name.equals("BELGICA"))
		result = "red";
		else if(name.equals("BOSNIA"))
		result = "blue";
		else if(name.equals("BRASIL"))
		result = "yellow";
		else if(name.equals("CAMERUN"))
		result = "green";
		else if(name.equals("CHILE"))
		result = "red";
		else if(name.equals("COLOMBIA"))
		result = "yellow";
		else if(name.equals("COSTADEMARFIL"))
		result = "yellow";
		else if(name.equals("COSTARICA"))
		result = "red";
		else if(name.equals("CROACIA"))
		result = "white";
		else if(name.equals("ECUADOR"))
		result = "yellow";
		else if(name.equals("EEUU"))
		result = "white";
		else if(name.equals("ESPANA"))
		result = "red";
		else if(name.equals("FRANCIA"))
		result = "blue";
		else if(name.equals("GHANA"))
		result = "white";
		else if(name.equals("GRECIA"))
		result = "white";
		else if(name.equals("HOLANDA"))
		result = "red";
		else if(name.equals("HONDURAS"))
		result = "white";
		else if(name.equals("INGLATERRA"))
		result = "white";
		else if(name.equals("IRAN"))
		result = "white";
		else if(name.equals("ITALIA"))
		result = "blue";
		else if(name.equals("JAPON"))
		result = "blue";
		else if(name.equals("KOREADELSUR"))
		result = "red";
		else if(name.equals("MEXICO"))
		result = "green";
		else if(name.equals("NIGERIA"))
		result = "green";
		else if(name.equals("PORTUGAL"))
		result = "red";
		else if(name.equals("RUSIA"))
		result = "red";
		else if(name.equals("SUIZA"))
		result = "red";
		else if(name.equals("URUGUAY"))
		result = "blue";
		
		return result;
	}
}
