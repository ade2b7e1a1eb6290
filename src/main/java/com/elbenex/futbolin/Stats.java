/*
 * Holds the game's global state in static fields: lifetime counters, the premium flag, tournament
 * and world cup progress, and the team lists. iniStats rebuilds the list of team names, which
 * setLockedTeams needs in order to derive the locked list from it and from the unlocked teams
 * added through addTeam. getFavourite and addFav read and update play counts on those unlocked
 * teams.
 */
package com.elbenex.futbolin;

import com.badlogic.gdx.utils.Array;

public class Stats {
	
	//**stats perpetuas
  public static int tournaments;
  public static int wins;
  public static int totalCoins;
  public static int timePlayed;
  public static int games;
  public static int goals;
  public static int monedas;
  public static int superShots;
  public static int worldCups;
  
  public static boolean premium=false;
  public static boolean ft=true;
  
  //**stats generada durante juego
  
  public static String TOURteam;
  public static boolean TOURpowers;
  public static boolean TOURtime;
  public static int TOURfase;
  public static boolean TOUROnProgress;
  public static boolean TOURSel;
  
  public static String WCteam;
  public static boolean WCpowers;
  public static boolean WCgroupPhase;
  public static int WCfase;
  public static boolean WCOnProgress;
  public static boolean WCSel;
  
  
public static Array<String> ALLTEAMS=new Array<String>();
public static Array<Team> UNLOCKEDTEAMS=new Array<Team>();
public static Array<String> LOCKEDTEAMS=new Array<String>();
public static Array<TourTeam> tourTeams = new Array<TourTeam>();

public static Array<TourTeam> WCTeamsGroup = new Array<TourTeam>();
public static Array<TourTeam> WCTeamsElimin = new Array<TourTeam>();


	
/**
 * Clears all six lists first, so repeated calls do not duplicate entries; ALLTEAMS then holds 37
 * names.
 */
public static void iniStats(){
	ALLTEAMS.clear();
	UNLOCKEDTEAMS.clear();
	LOCKEDTEAMS.clear();
	tourTeams.clear();
	WCTeamsGroup.clear();
	WCTeamsElimin.clear();
	ALLTEAMS.add("ALEMANIA");
	ALLTEAMS.add("ALGERIA");
	ALLTEAMS.add("ARGENTINA");
	ALLTEAMS.add("AUSTRALIA");
	ALLTEAMS.add("BELGICA");
	ALLTEAMS.add("BOSNIA");
	ALLTEAMS.add("BRASIL");
	ALLTEAMS.add("CAMERUN");
	ALLTEAMS.add("CHILE");
	ALLTEAMS.add("COLOMBIA");
	ALLTEAMS.add("COSTADEMARFIL");
	ALLTEAMS.add("COSTARICA");
	ALLTEAMS.add("CROACIA");
	ALLTEAMS.add("ECUADOR");
	ALLTEAMS.add("EEUU");
	ALLTEAMS.add("ESPANA");
	ALLTEAMS.add("FRANCIA");
	ALLTEAMS.add("GHANA");
	ALLTEAMS.add("GRECIA");
	ALLTEAMS.add("HOLANDA");
	ALLTEAMS.add("HONDURAS");
	ALLTEAMS.add("INGLATERRA");
	ALLTEAMS.add("IRAN");
	ALLTEAMS.add("ITALIA");
	ALLTEAMS.add("JAPON");
	ALLTEAMS.add("KOREADELSUR");
	ALLTEAMS.add("MEXICO");
	ALLTEAMS.add("NIGERIA");
	ALLTEAMS.add("PORTUGAL");
	ALLTEAMS.add("RUSIA");
	ALLTEAMS.add("SUIZA");
	ALLTEAMS.add("URUGUAY");

	ALLTEAMS.add("ALIENS");
	ALLTEAMS.add("ANTIDISTURBIOS");
	ALLTEAMS.add("INDIGENAS");
	ALLTEAMS.add("ROBOTS");	
	ALLTEAMS.add("OKFPS");
	
}
public static void addTeam(String name, int num){
	UNLOCKEDTEAMS.add(new Team(name,num));
	
}

public static void setLockedTeams(){
	
	// Premium players get no locked teams. Otherwise every name in ALLTEAMS not found among
	// UNLOCKEDTEAMS is appended, so the list should be empty beforehand, as iniStats leaves it.
	if(!premium){
		LOCKEDTEAMS.addAll(ALLTEAMS);	
		for(Team t : UNLOCKEDTEAMS){		
			if(LOCKEDTEAMS.contains(t.name, false)){
			LOCKEDTEAMS.removeValue(t.name, false);
		}
		}
	}
}

public static String getFavourite(){
	String fav = "";
	int max=0;
	for(Team t : UNLOCKEDTEAMS){
		// The >= makes ties go to the later team: teams A and B both on 3 plays gives B. An empty
		// list returns an empty string.
		if(t.numPlays>=max){
			max=t.numPlays;
			fav = t.name;
		}
	}
	return fav;
	
	
}

public static String getTime(){

	   String all="";
		// timePlayed is treated as minutes, and the minutes since Futbolin.msStart are added. For
		// example, 125 + 5 gives 130, printed as hours:minutes "2:10", while 62 gives "1:02"
		// through the zero-padding branch.
		long min = (System.currentTimeMillis()-Futbolin.msStart)/60000;
		int segs = (int)((timePlayed+min)%60);
		if(segs<10){
		   all = (timePlayed+min)/60+":0"+(timePlayed+min)%60;

		}
		else{
		   all = (timePlayed+min)/60+":"+(timePlayed+min)%60;

		}
		return all;
	
	
}

  public static void addFav(String team){
	  // Only the first team with a matching name is counted; an unknown name changes nothing.
	  for(Team t : UNLOCKEDTEAMS){
		  if (t.name.equals(team)){
			  t.numPlays++;
			  break;
		  }
	  }
  }


public static class TourTeam{
	String team;
	boolean eliminado;
	int puntos;
	int fase;
	int group;

	
	public TourTeam(String team){
		this.team = team;
	}
	public TourTeam(String team,int fase,int group){
		this.team = team;
		this.fase = fase;
		this.group = group;
	}
	
}


public static class Team{
	String name;
	int numPlays;
	
	public Team(String name){
		this.name = name;
	}
	public Team(String name, int num){
		this.name = name;
		this.numPlays=num;
	}
}

public static void resetTour(){
	// Only the phase, progress flag and team list are reset; the chosen team and options stay.
	Stats.TOURfase = 1;
	Stats.TOUROnProgress =false;
	tourTeams.clear();
}

public static void resetWC(){
	WCgroupPhase = true;
	Stats.WCfase = 1;
	Stats.WCOnProgress =false;
	WCTeamsGroup.clear();
	WCTeamsElimin.clear();
}

}
