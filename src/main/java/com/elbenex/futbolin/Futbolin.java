/*
 * Runs the game's lifecycle and keeps the player's progress between sessions. On create and resume
 * it restarts the session clock msStart, then loadStats rebuilds the static Stats fields and
 * Textos.language from the SavePWC preferences. On pause, saveStats writes them back before the
 * rest of the game pauses. Each value is turned into text, Base64-encoded and stored under a short
 * key, and each team list is packed into one string. Screens change through setScreen, starting
 * with LoadingScreen, and each screen that is replaced is disposed after the frame.
 */
package com.elbenex.futbolin;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Base64Coder;

public class Futbolin extends Game {

	/**
	 * Shared statically so any class can reach the platform services; it is set by the
	 * one-argument constructor.
	 */
	public static IPurchase purchase;
	public static boolean sharing;
	/**
	 * Wall-clock time in milliseconds when the current session began; saveStats turns the time
	 * since then into minutes played.
	 */
	public static long msStart;
	public Futbolin(IPurchase purchase){
		this.purchase=purchase;
	}
	public Futbolin() {

	}

	@Override
	public void create() {	
		// Paired with flurryEnd in pause, and started again in resume.
		purchase.flurryStart("FLURRY_API_KEY");
		msStart = System.currentTimeMillis();
		// Stats are loaded before the first screen is set, so they are in place when it is built.
		loadStats();	


		setScreen(new LoadingScreen(this));

	}

	/**
	 * Every screen is made anew and shown once, so the one replaced is disposed. A screen is often
	 * replaced from inside its own render, so that waits until the frame is drawn.
	 */
	@Override
	public void setScreen(Screen screen) {
		// Taken before super.setScreen replaces it, since after that getScreen returns the new
		// screen.
		final Screen old = getScreen();
		super.setScreen(screen);
		if(old != null)
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					old.dispose();
				}
			});
	}

	@Override
	public void pause() {
		purchase.flurryEnd();
		// Progress is written here, before super.pause, so it is stored even if the app is never
		// resumed.
		saveStats();
		super.pause();	
	}

	@Override
	public void resume() {
		purchase.flurryStart("FLURRY_API_KEY");
		// Restarting the clock here means the minutes already added to TP at pause are not counted
		// again by the next save.
		msStart = System.currentTimeMillis();
		loadStats();		
		// Stats are reloaded before super.resume, so the current screen's resume sees the fresh
		// values.
		super.resume();
	}


	public void saveStats(){
		Preferences prefs;
		// Uses the same preferences name and keys as loadStats; renaming a key on either side
		// loses that saved value.
		prefs= Gdx.app.getPreferences("SavePWC");
		// Each value is made into text by string concatenation and then Base64-encoded; loadStats
		// decodes it and parses it back.
		prefs.putString("C", Base64Coder.encodeString(""+Stats.monedas));
		prefs.putString("P", Base64Coder.encodeString(""+Stats.premium));
		prefs.putString("WC", Base64Coder.encodeString(""+Stats.worldCups));
		prefs.putString("T", Base64Coder.encodeString(""+Stats.tournaments));
		prefs.putString("G", Base64Coder.encodeString(""+Stats.games));
		prefs.putString("W", Base64Coder.encodeString(""+Stats.wins));
		prefs.putString("GL", Base64Coder.encodeString(""+Stats.goals));
		prefs.putString("S", Base64Coder.encodeString(""+Stats.superShots));
		// play time is stored in minutes
		long tp = Stats.timePlayed + (System.currentTimeMillis() - msStart)/ (1000 *60);
		prefs.putString("TP", Base64Coder.encodeString(""+tp));
		prefs.putString("TC", Base64Coder.encodeString(""+Stats.totalCoins));
		prefs.putString("L", Base64Coder.encodeString(Textos.language));
		prefs.putString("FT", Base64Coder.encodeString(""+Stats.ft));

		// team lists are stored as "field,field,...:" entries
		String teamsOwned="";
		for (int i = 0; i < Stats.UNLOCKEDTEAMS.size; i++) {
			// Names and fields must not contain ',' or ':', since these mark out entries;
			// ARGENTINA with 3 plays becomes "ARGENTINA,3:".
			teamsOwned+=Stats.UNLOCKEDTEAMS.get(i).name+","+Stats.UNLOCKEDTEAMS.get(i).numPlays+":";
		}
		prefs.putString("UT", Base64Coder.encodeString(teamsOwned));

		String teamsTour="";
		for (int i = 0; i < Stats.tourTeams.size; i++) {
			// Tournament entries hold team, fase, group and eliminado, in the order loadStats
			// parses them.
			teamsTour+=Stats.tourTeams.get(i).team+","+Stats.tourTeams.get(i).fase+","+Stats.tourTeams.get(i).group+","+Stats.tourTeams.get(i).eliminado+":";
		}
		prefs.putString("TTS", Base64Coder.encodeString(teamsTour));


		prefs.putString("TT", Base64Coder.encodeString(""+Stats.TOURteam));
		prefs.putString("TF", Base64Coder.encodeString(""+Stats.TOURfase));
		prefs.putString("TOP", Base64Coder.encodeString(""+Stats.TOUROnProgress));
		prefs.putString("TTM", Base64Coder.encodeString(""+Stats.TOURtime));
		prefs.putString("TPW", Base64Coder.encodeString(""+Stats.TOURpowers));


		String teamsWCG="";
		for (int i = 0; i < Stats.WCTeamsGroup.size; i++) {
			// Group-stage entries put puntos, an int, in the fourth field, where the other
			// tournament lists put the eliminado boolean.
			teamsWCG+=Stats.WCTeamsGroup.get(i).team+","+Stats.WCTeamsGroup.get(i).fase+","+Stats.WCTeamsGroup.get(i).group+","+Stats.WCTeamsGroup.get(i).puntos+":";		
		}
		prefs.putString("WCTSG", Base64Coder.encodeString(teamsWCG));


		String teamsWCE="";
		for (int i = 0; i < Stats.WCTeamsElimin.size; i++) {
			teamsWCE+=Stats.WCTeamsElimin.get(i).team+","+Stats.WCTeamsElimin.get(i).fase+","+Stats.WCTeamsElimin.get(i).group+","+Stats.WCTeamsElimin.get(i).eliminado+":";		
		}
		prefs.putString("WCTSE", Base64Coder.encodeString(teamsWCE));


		prefs.putString("WCT", Base64Coder.encodeString(Stats.WCteam));
		prefs.putString("WCF", Base64Coder.encodeString(""+Stats.WCfase));	
		prefs.putString("WCGF", Base64Coder.encodeString(""+Stats.WCgroupPhase));
		prefs.putString("WCOP", Base64Coder.encodeString(""+Stats.WCOnProgress));
		prefs.putString("WCPW", Base64Coder.encodeString(""+Stats.WCpowers));

		// Writes all the puts above to storage together; without it the changes may not persist.
		prefs.flush();

	}

	public void loadStats(){
		// Runs before any read, because the loops below only append to the Stats lists and
		// loadStats runs again on every resume.
		Stats.iniStats();

		Preferences prefs = Gdx.app.getPreferences("SavePWC");

		// A missing key reads as an empty string, and the raw stored value is checked for that
		// before parsing. split drops trailing empty parts, and the inner check skips any that are
		// left.
		String teamsG[]=Base64Coder.decodeString(prefs.getString("WCTSG")).split(":");
		if(!prefs.getString("WCTSG").equals("")){
			for (String s : teamsG) {
				if(!s.equals("")){
					// Example: "ARGENTINA,2,1,6" gives team ARGENTINA, fase 2, group 1 and 6
					// puntos. A malformed entry throws from parseInt or from the array index.
					String ss[]=s.split(",");
					String team=ss[0];
					int fase=Integer.parseInt(ss[1]);
					int group=Integer.parseInt(ss[2]);
					int puntos=Integer.parseInt(ss[3]);
					Stats.TourTeam t=new Stats.TourTeam(team);
					t.fase=fase;
					t.group=group;
					t.puntos=puntos;
					Stats.WCTeamsGroup.add(t);
				}
			}
		}

		String teamsE[]=Base64Coder.decodeString(prefs.getString("WCTSE")).split(":");
		if(!prefs.getString("WCTSE").equals("")){
			for (String s : teamsE) {
				if(!s.equals("")){
					String ss[]=s.split(",");
					String team=ss[0];
					int fase=Integer.parseInt(ss[1]);
					int group=Integer.parseInt(ss[2]);
					// Boolean.parseBoolean gives false for anything but "true", ignoring case, so
					// this field never throws.
					boolean elim=Boolean.parseBoolean(ss[3]);
					Stats.TourTeam t=new Stats.TourTeam(team);
					t.fase=fase;
					t.group=group;
					t.eliminado=elim;

					Stats.WCTeamsElimin.add(t);
				}
			}
		}

		Stats.WCteam= Base64Coder.decodeString(prefs.getString("WCT"));

		String FaseStringWC= Base64Coder.decodeString(prefs.getString("WCF"));	
		// Every scalar below follows the same rule: an absent or empty value takes a default, here
		// fase 1; otherwise the decoded text is parsed.
		if(FaseStringWC.equals("")){
			Stats.WCfase=1;
		}
		else{
			Stats.WCfase=Integer.parseInt(FaseStringWC);	
		}

		String GFString= Base64Coder.decodeString(prefs.getString("WCGF"));
		if(GFString.equals("")){
			Stats.WCgroupPhase=false;
		}
		else{
			Stats.WCgroupPhase=Boolean.parseBoolean(GFString);
		}

		String PowerStringWC=Base64Coder.decodeString(prefs.getString("WCPW"));
		if(PowerStringWC.equals("")){
			Stats.WCpowers=false;
		}
		else{
			Stats.WCpowers=Boolean.parseBoolean(PowerStringWC);
		}

		String TOPStringWC= Base64Coder.decodeString(prefs.getString("WCOP"));
		if(TOPStringWC.equals("")){
			Stats.WCOnProgress=false;
		}
		else{
			Stats.WCOnProgress=Boolean.parseBoolean(TOPStringWC);
		}



		String teams[]=Base64Coder.decodeString(prefs.getString("TTS")).split(":");
		if(!prefs.getString("TTS").equals("")){
			for (String s : teams) {
				if(!s.equals("")){
					String ss[]=s.split(",");
					String team=ss[0];
					int fase=Integer.parseInt(ss[1]);
					int group=Integer.parseInt(ss[2]);
					boolean elim=Boolean.parseBoolean(ss[3]);

					Stats.TourTeam t=new Stats.TourTeam(team);
					t.fase=fase;
					t.group=group;
					t.eliminado=elim;

					Stats.tourTeams.add(t);
				}
			}
		}

		Stats.TOURteam= Base64Coder.decodeString(prefs.getString("TT"));

		String FaseString= Base64Coder.decodeString(prefs.getString("TF"));	
		if(FaseString.equals("")){
			Stats.TOURfase=1;
		}
		else{
			Stats.TOURfase=Integer.parseInt(FaseString);	
		}

		String TimeString= Base64Coder.decodeString(prefs.getString("TTM"));	
		if(TimeString.equals("")){
			Stats.TOURtime=false;
		}
		else{
			Stats.TOURtime=Boolean.parseBoolean(TimeString);	
		}

		String PowerString=Base64Coder.decodeString(prefs.getString("TPW"));
		if(PowerString.equals("")){
			Stats.TOURpowers=false;
		}
		else{
			Stats.TOURpowers=Boolean.parseBoolean(PowerString);
		}

		String TOPString= Base64Coder.decodeString(prefs.getString("TOP"));
		if(TOPString.equals("")){
			Stats.TOUROnProgress=false;
		}
		else{
			Stats.TOUROnProgress=Boolean.parseBoolean(TOPString);
		}


		String teamsO[]=Base64Coder.decodeString(prefs.getString("UT")).split(":");
		if(!prefs.getString("UT").equals("")){
			for (String s : teamsO) {
				if(!s.equals("")){
					// Unlocked entries hold only a name and numPlays, so "ARGENTINA,3" gives a
					// Team with 3 plays.
					String ss[]=s.split(",");
					String team=ss[0];
					int num=Integer.parseInt(ss[1]);
					Stats.Team t=new Stats.Team(team,num);

					Stats.UNLOCKEDTEAMS.add(t);
				}
			}
		}
		else{
			// With no saved list, a starting set is built: every name in Stats.ALLTEAMS when
			// premium, otherwise the fixed ten below.
			if(Stats.premium){
				for (String s : Stats.ALLTEAMS) {
					Stats.Team t=new Stats.Team(s);
					Stats.UNLOCKEDTEAMS.add(t);
				}
			}
			else{
				// default teams unlocked for free
				Stats.Team t=new Stats.Team("ALGERIA");
				Stats.UNLOCKEDTEAMS.add(t);
				t=new Stats.Team("ARGENTINA");
				Stats.UNLOCKEDTEAMS.add(t);
				t=new Stats.Team("BELGICA");
				Stats.UNLOCKEDTEAMS.add(t);
				t=new Stats.Team("KOREADELSUR");
				Stats.UNLOCKEDTEAMS.add(t);
				t=new Stats.Team("COSTARICA");
				Stats.UNLOCKEDTEAMS.add(t);
				t=new Stats.Team("CROACIA");
				Stats.UNLOCKEDTEAMS.add(t);
				t=new Stats.Team("EEUU");
				Stats.UNLOCKEDTEAMS.add(t);
				t=new Stats.Team("FRANCIA");
				Stats.UNLOCKEDTEAMS.add(t);	
				t=new Stats.Team("MEXICO");
				Stats.UNLOCKEDTEAMS.add(t);
				t=new Stats.Team("RUSIA");
				Stats.UNLOCKEDTEAMS.add(t);
			}
		}

		String CString=Base64Coder.decodeString(prefs.getString("C"));	

		if(CString.equals("")){
			// New players start with 100 monedas.
			Stats.monedas=100;
		}
		else{
			Stats.monedas=Integer.parseInt(CString);	
		}

		String PString=Base64Coder.decodeString(prefs.getString("P"));
		if(PString.equals("")){
			Stats.premium=false;
		}
		else{
			Stats.premium=Boolean.parseBoolean(PString);
		}

		String WCString=Base64Coder.decodeString(prefs.getString("WC"));	
		if(WCString.equals("")){
			Stats.worldCups=0;
		}
		else{
			Stats.worldCups=Integer.parseInt(WCString);
		}

		String TString=Base64Coder.decodeString(prefs.getString("T"));	
		if(TString.equals("")){
			Stats.tournaments=0;
		}
		else{
			Stats.tournaments=Integer.parseInt(TString);
		}

		String GString=Base64Coder.decodeString(prefs.getString("G"));	
		if(GString.equals("")){
			Stats.games=0;
		}
		else{
			Stats.games=Integer.parseInt(GString);
		}

		String WString=Base64Coder.decodeString(prefs.getString("W"));	
		if(WString.equals("")){
			Stats.wins=0;
		}
		else{
			Stats.wins=Integer.parseInt(WString);
		}

		String GLString=Base64Coder.decodeString(prefs.getString("GL"));	
		if(GLString.equals("")){
			Stats.goals=0;
		}
		else{
			Stats.goals=Integer.parseInt(GLString);
		}

		String SString=Base64Coder.decodeString(prefs.getString("S"));	
		if(SString.equals("")){
			Stats.superShots=0;
		}
		else{
			Stats.superShots=Integer.parseInt(SString);
		}

		String TPString=Base64Coder.decodeString(prefs.getString("TP"));	
		if(TPString.equals("")){
			Stats.timePlayed=0;
		}
		else{
			Stats.timePlayed=Integer.parseInt(TPString);
		}

		String TCString=Base64Coder.decodeString(prefs.getString("TC"));	
		if(TCString.equals("")){
			Stats.totalCoins=0;
		}
		else{
			Stats.totalCoins=Integer.parseInt(TCString);
		}

		String LString=Base64Coder.decodeString(prefs.getString("L"));
		if(LString.equals("")){
			Textos.language="English";
		}
		else{
			Textos.language=LString;
		}

		String FTString=Base64Coder.decodeString(prefs.getString("FT"));
		if(FTString.equals("")){
			// ft defaults to true when nothing was saved, as on a first run.
			Stats.ft=true;
		}
		else{
			Stats.ft=Boolean.parseBoolean(FTString);
		}

		// Called last, once UNLOCKEDTEAMS holds its final contents for this load.
		Stats.setLockedTeams();

	}
}
