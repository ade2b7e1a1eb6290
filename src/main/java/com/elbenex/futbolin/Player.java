/*
 * A scene2d Actor that plays one figure on a table-football rod: the constructor loads its
 * particle effects, picks a skeleton and skin, derives its slot position and vertical range from
 * its number and side, and queues an entrance that walks it onto the pitch. Each frame the caller
 * passes the ball and input flags to the four-argument act, which moves the figure, resolves
 * contact with fake and real balls, applies pushes, shots and super shots, then syncs skeleton and
 * effects to the position. Power-up methods change shared static state on Playground (goal
 * rectangles, shields, energy) and the speed of whole team lists, with timed Actions undoing some
 * of them. The draw and act overloads here do not override the Actor versions, so the caller must
 * invoke them; queued Actions advance only through Actor.act(float).
 */
package com.elbenex.futbolin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;

public class Player extends Actor{
	/**
	 * rect is the body hitbox, 20x18, moved relative to pos every frame; rectShoot is a larger
	 * 30x28 reach box placed ahead of the figure on its kicking side.
	 */
	Rectangle rect, rectShoot;
	/**
	 * Per-second movement set from outside; act scales a copy by speededAmount before adding it to
	 * pos.
	 */
	Vector2 vel;
	/**
	 * Clamp range for pos.y, set per slot, e.g. slot 1 stays between 168 and 312.
	 */
	int lTop, lBottom;
	Sprite sombra;
	Skeleton skeleton;
	AnimationState state;
	/**
	 * Logical rod position used for collisions after kick-off; during the entrance the Actor's own
	 * x/y is what moves.
	 */
	Vector2 pos;

	public ParticleEffect fire, fireKeeper, speedUp, speedDown, pick;
	
	/**
	 * superShooting suppresses the small-kick animation while the SuperShot animation plays; the
	 * timer starts at 99 so the flag clears on the first frame.
	 */
	boolean superShooting;
	float timerSuperShooting = 99;
	int numShots, numSuperShots;
	/**
	 * chanceShoot and reactionTime keep these defaults unless setSuperShotTeam recognises the team
	 * name.
	 */
	int chanceShoot = 5;
	float reactionTime = 0.2f;
	/**
	 * Energy added to the team meter by each normal shot, but only when GameScreen.powers is on.
	 */
	int fillAmount;
	String team;
	/**
	 * Side of the pitch: true flips the skeleton and mirrors every kick direction.
	 */
	boolean right;
	/**
	 * Team flag compared with the ball's t1Super to tell own supers from the opponent's.
	 */
	boolean t1;
	/**
	 * Slot number 1 to 11; slot 1 gets fireKeeper and is the only slot that can cancel an opposing
	 * super.
	 */
	int num;
	float timerFireKeeper;
	float timerDisabled;	
	float timerSpeed;
	/**
	 * Movement multiplier: 1 normal, 1.7 boosted, 0.5 slowed.
	 */
	float speededAmount = 1;
	boolean isSmall;
	boolean isBig;
	boolean isShielded;
	int numToques;
	boolean onfireKeeper;
	/**
	 * Fixed super shot and power-up names for the team, filled by setSuperShotTeam.
	 */
	String SuperTiroTeam;
	String PowerUpTeam;
	boolean onFire;
	AnimationState stateFire;
	/**
	 * While true the figure ignores the ball and only counts down timerDisabled.
	 */
	boolean disabled;
	
	
	/**
	 * te is the team name, n the slot, ri the side, h picks skin suffix "A" when true or "H" when
	 * false, and p1 picks which skeleton and animation data set is used.
	 */
	public Player(String te, int n, boolean ri, boolean h, boolean p1){
		setSuperShotTeam(te);
		
		// start followed by allowCompletion lets the effect finish its current emission without
		// looping; draw skips it once complete, and setOnFire restarts it.
		fire = new ParticleEffect();
		fire.load(Gdx.files.internal("particulas/ParticulasFuego.p"),  Assets.atlasPlayers);
	    fire.start();
	    fire.allowCompletion();
	    
	    // Only slot 1 gets the keeper fire effect.
	    if(n==1){
	    	fireKeeper = new ParticleEffect();
            fireKeeper.load(Gdx.files.internal("particulas/FuegoDelPorteroPowerUp.p"),  Assets.atlasPlayers);
            fireKeeper.start();
            fireKeeper.allowCompletion();
	    }
	    
	    speedUp = new ParticleEffect();
	    speedUp.load(Gdx.files.internal("particulas/SpeedUp.p"), Assets.atlasPlayers);
	    speedUp.start();
	    speedUp.allowCompletion();
	    
	    speedDown = new ParticleEffect();
	    speedDown.load(Gdx.files.internal("particulas/SpeedDown.p"), Assets.atlasPlayers);
	    speedDown.start();
	    speedDown.allowCompletion();
	    
	    pick = new ParticleEffect();
	    pick.load(Gdx.files.internal("particulas/PowerUpPick.p"), Assets.atlasPlayers);
	    pick.start();
	    pick.allowCompletion();
		
		num = n;
		right = ri;
		team = te;
		t1 = p1;
		rect = new Rectangle(0, 0, 20, 18);
		rectShoot = new Rectangle(0, 0, 30, 28);
		vel = new Vector2();
		
		// Registering with the stage gives the actor a stage for the entrance Actions below.
		GameScreen.stage.addActor(this);
			
		sombra = new Sprite(Assets.atlasPlayers.findRegion("Sombra"));
		sombra.setScale(2);
		
		if(p1){
			skeleton = new Skeleton(Assets.playerSkeletonData);
			state = new AnimationState(Assets.playerStateData);
		}else{
			skeleton = new Skeleton(Assets.playerSkeletonData2);
			state = new AnimationState(Assets.playerStateData2);
		}
		
		// Skin names join slot and suffix, e.g. n=3 with h=false gives "3H".
		if(!h){
			skeleton.setSkin(n+"H");
		}else{
			skeleton.setSkin(n+"A");
		}
		
		
		
		// Still plays once, then Bounce loops after a random 0 to 0.5 s delay, so figures do not
		// bounce in step.
		state.setAnimation(0, "Still", false);
		state.addAnimation( 0, "Bounce", true, MathUtils.random(0.0f,0.5f));
		
		
		// Left-side slot table; the right-side table mirrors x as 920 minus x (74 becomes 846, 404
		// becomes 516) and keeps the same y ranges.
		if(!ri){
			if(num==1){
				pos = new Vector2(74,240);
				lTop=312;
				lBottom=168;
			}else if(num==2){
				pos = new Vector2(184,330);
				lTop=420;
				lBottom=240;
			}else if(num==3){
				pos = new Vector2(184,240);
				lTop=330;
				lBottom=150;
			}else if(num==4){
				pos = new Vector2(184,150);
				lTop=240;
				lBottom=60;
			}else if(num==5){
				pos = new Vector2(404,348);
				lTop=420;
				lBottom=276;
			}else if(num==6){
				pos = new Vector2(404,276);
				lTop=348;
				lBottom=204;
			}else if(num==7){
				pos = new Vector2(404,204);
				lTop=276;
				lBottom=132;
			}else if(num==8){
				pos = new Vector2(404,132);
				lTop=204;
				lBottom=60;
			}else if(num==9){
				pos = new Vector2(624,330);
				lTop=420;
				lBottom=240;
			}else if(num==10){
				pos = new Vector2(624,240);
				lTop=330;
				lBottom=150;
			}else if(num==11){
				pos = new Vector2(624,150);
				lTop=240;
				lBottom=60;
		}
			
		}else{
			// Right-side figures are flipped and use the Barra2 attachment in the Bar slot.
			skeleton.setFlipX(true);
			skeleton.findSlot("Bar").setAttachment(skeleton.getAttachment("Bar", "Barra2"));
			if(num==1){
				pos = new Vector2(846,240);
				lTop=312;
				lBottom=168;
			}else if(num==2){
				pos = new Vector2(736,330);
				lTop=420;
				lBottom=240;
			}else if(num==3){
				pos = new Vector2(736,240);
				lTop=330;
				lBottom=150;
			}else if(num==4){
				pos = new Vector2(736,150);
				lTop=240;
				lBottom=60;
			}else if(num==5){
				pos = new Vector2(516,348);
				lTop=420;
				lBottom=276;
			}else if(num==6){
				pos = new Vector2(516,276);
				lTop=348;
				lBottom=204;
			}else if(num==7){
				pos = new Vector2(516,204);
				lTop=276;
				lBottom=132;
			}else if(num==8){
				pos = new Vector2(516,132);
				lTop=204;
				lBottom=60;
			}else if(num==9){
				pos = new Vector2(296,330);
				lTop=420;
				lBottom=240;
			}else if(num==10){
				pos = new Vector2(296,240);
				lTop=330;
				lBottom=150;
			}else if(num==11){
				pos = new Vector2(296,150);
				lTop=240;
				lBottom=60;
			}
		}
		
		// Entrance: the actor starts below the screen at y -100-num*90, rises to y 100 in
		// 2+0.2*num s, then moves to 6 px below its slot in 1+0.05*num s. For num 3 that is a
		// start at -370 with legs of 2.6 s and 1.15 s, 3.75 s in all.
		if(num<11){
			if(ri){
				setPosition(486, -100-num*90);	
				addAction(Actions.sequence(Actions.moveTo(486, 100, 2+0.2f*num), Actions.moveTo(pos.x, pos.y-6, 1+0.05f*num), new Action(){
					@Override
					public boolean act(float delta) {
						state.setAnimation(0, "StillNoBar", true);

						return true;
					}
				}));
			}else{
				setPosition(440, -100-num*90);	
				addAction(Actions.sequence(Actions.moveTo(440, 100, 2+0.2f*num), Actions.moveTo(pos.x, pos.y-6, 1+0.05f*num),  new Action(){
					@Override
					public boolean act(float delta) {
						state.setAnimation(0, "StillNoBar", true);

						return true;
					}
				}));
			}
			
		}else{
			// Slot 11 starts at -100-num*50 and takes 2+2.2+1+0.55 = 5.75 s, later than slot 10's
			// 5.5 s, so on the right side its sequence runs the intro: show the vs graphic, wait
			// 1.06 s, play the vs sound, set beginMatch and place the bars, wait 1.5 s, hide the
			// vs graphic and kick off.
			if(ri){
				setPosition(486, -100-num*50);	
				addAction(Actions.sequence(Actions.moveTo(486, 100, 2+0.2f*num), Actions.moveTo(pos.x, pos.y-6, 1+0.05f*num),  new Action(){
					@Override
					public boolean act(float delta) {
						state.setAnimation(0, "StillNoBar", true);

						return true;
					}
				},  new Action(){
					@Override
					public boolean act(float delta) {
						GameScreen.vsAppear = true;

						return true;
					}
				}, Actions.delay(1.06f), new Action(){
					@Override
					public boolean act(float delta) {
						Assets.vs.play();
						GameScreen.beginMatch = true;
						GameScreen.poneBarras();

						return true;
					}
				}, Actions.delay(1.5f),new Action(){
					@Override
					public boolean act(float delta) {
						GameScreen.vsState.setAnimation(0, "Disappear", false);
						GameScreen.kickOff();

						return true;
					}
				}));
			}else{
				setPosition(440, -100-num*50);	
				addAction(Actions.sequence(Actions.moveTo(440, 100, 2+0.2f*num), Actions.moveTo(pos.x, pos.y-6, 1+0.05f*num), new Action(){
					@Override
					public boolean act(float delta) {
						state.setAnimation(0, "StillNoBar", true);

						return true;
					}
				}));
			}
		}
		

	}
	
	/**
	 * Per-frame update; b is the ball, shootPush skips body contact with the ball, and justShoot
	 * enables the shot test against rectShoot.
	 */
	public void act(float delta, Playground.Ball b, boolean shootPush, boolean justShoot){
		
		// The timers always grow; starting an effect resets its timer to 0, and the checks below
		// end each effect after its duration.
		timerFireKeeper += delta;
		timerSuperShooting += delta;
		timerDisabled+=delta;
		timerSpeed+=delta;
		
		// One of four kick sounds, drawn once per frame; random(0,3) includes both ends.
		int kr = MathUtils.random(0,3);
		
		// Keeper fire lasts 3 s, speed changes 10 s, the super-shot pose 1 s.
		if(onfireKeeper && timerFireKeeper>3){
			unSetKeeperOnFire();
		}

		if(speededAmount!=1 && timerSpeed>10){
			unSetSpeed();
		}
				
		if(timerSuperShooting>1){
			superShooting=false;
		}
		
		// cpy keeps vel unscaled; e.g. vel.y 200 at 1.7x and delta 1/60 moves 5.67 px.
		pos.add(vel.cpy().scl(speededAmount*delta));
		// Only y is clamped because figures slide along their rod and x never changes here.
		pos.y = MathUtils.clamp(pos.y, lBottom, lTop);
		// The box spans pos.x-7 to pos.x+13 and pos.y-8 to pos.y+10.
		rect.setPosition(pos.x-7,pos.y-8);
		
		/// FAKE BALL /////
		for(Playground.FakeBall f: b.fakes){
			if(f.active && !disabled && f.t1Super!=t1 && Intersector.overlaps(f.circle, rect)){
				f.active = false;
			}
		}
		
		//balon
		if(b.canCollide){
			
			// An opposing super ball still able to disable players hits this figure. Slot 1
			// cancels the super outright; any other slot spends one disableCount and is disabled
			// for 4 s, so with disableCount 2 the second figure hit also clears the super.
			// ExplosiveShot explodes on contact and leaves the figure enabled.
			if(b.superAct!=null && b.disableCount>0  && b.t1Super!=t1 && Intersector.overlaps(b.circle, rect) && !disabled && !shootPush ){
			  if(num==1){
				if(b.superAct.equals("ExplosiveShot")){
					disabled = false;
					b.explode = true;
					Assets.explode.play();
				}
				b.unSetSuper();
			  }else{
				  b.disableCount--;
				  state.setAnimation(0, "Disabled", true);
				 
				  timerDisabled = 0;
				  disabled = true;
				  
				  if(b.superAct.equals("ExplosiveShot")){
					  disabled = false;
					  b.explode = true;
					  Assets.explode.play();
					}

				  if(b.disableCount<=0){
					  b.unSetSuper();	
				  } 
    			}
			}	 
			
			
			// This check sits inside the canCollide block, so recovery only happens on frames
			// where the ball can collide.
			if(disabled && timerDisabled>4){
				disabled = false;
				state.setAnimation(0, "Still", true);
			}
			
			
			if(!disabled){
				
				// Left-side figures kick toward +x.
				if(!right){
					// Left-side reach spans pos.x to pos.x+30, in front of the figure.
					rectShoot.setPosition(pos.x,pos.y-11);	
						
					
					// Body contact applies when no super is active, or when slot 1 meets an
					// opposing super; other figures met by a super were handled above.
					if(Intersector.overlaps(b.circle, rect) && !shootPush && ((b.t1Super!=t1 && b.superAct!=null && num==1) || b.superAct==null)){
						// Ball was level or in front: push it forward at 250. Ball came from
						// behind still moving +x: bounce it back at half speed, e.g. 300 becomes
						// -150.
						if(pos.x<=b.posPrev.x){
							b.vel.x = 250;
							if(!superShooting){
								state.setAnimation(0, "SmallChut", false);
								state.addAnimation( 0, "Still", true, 0);
								
								numToques++;
								if(kr==0){
									Assets.kick1.play();
								}else if(kr==1){
									Assets.kick2.play();
								}else if(kr==2){
									Assets.kick3.play();
								}else if(kr==3){
									Assets.kick4.play();
								}
							}

						}else if(pos.x>b.posPrev.x && b.vel.x>0){
							b.vel.x = Math.abs(b.vel.x) * -0.5f;

							if(kr==0){
								Assets.kick1.play();
							}else if(kr==1){
								Assets.kick2.play();
							}else if(kr==2){
								Assets.kick3.play();
							}else if(kr==3){
								Assets.kick4.play();
							}
						}
						
						// If the ball is moving vertically toward the figure it reflects with 0.7
						// damping (100 becomes -70), then gains half the figure's vertical speed
						// (+100 for vel.y 200).
						if((pos.y>b.posPrev.y && b.vel.y>0)||(pos.y<b.posPrev.y && b.vel.y<0)){
							b.vel.y *= -0.7f; 
						}
						
						b.vel.y += vel.y*0.5f;
						// Records the side of the last figure to touch the ball.
						b.lastTeam = right;
					}
					
					// A shot needs the button this frame, the ball inside the reach box and no
					// active super; it is faster than a push, 450 versus 250.
					if(b.superAct==null && justShoot && Intersector.overlaps(b.circle, rectShoot) && (b.t1Super!=t1|| b.superAct==null)){
						b.vel.x = 450;
						numToques++;		
						numShots++;		
						
						if(kr==0){
							Assets.kick1.play();
						}else if(kr==1){
							Assets.kick2.play();
						}else if(kr==2){
							Assets.kick3.play();
						}else if(kr==3){
							Assets.kick4.play();
						}
						
						
						if((pos.y>b.posPrev.y && b.vel.y>0)||(pos.y<b.posPrev.y && b.vel.y<0)){
							b.vel.y *= -0.7f; 
						}
						  
						b.vel.y += vel.y*0.5f;
						b.lastTeam = right;
						
						
						// A shot while on fire becomes a super: every teammate in whichever team
						// list holds this figure loses fire (which also zeroes that team's
						// energy), the ball stops, takes the super name and remembers the striker
						// and team.
						if(onFire){
							numSuperShots++;
							if(Playground.team.contains(this, true)){
								for(int i = 0; i < Playground.team.size;i++){
									Playground.team.get(i).unSetOnFire();
								}
							}else{
								for(int i = 0; i < Playground.team2.size;i++){
									Playground.team2.get(i).unSetOnFire();
								}
							}
							GameScreen.timerJustSuper = 0;
							state.setAnimation(0, "SuperShot", false);
							state.addAnimation( 0, "Still", true, 0);
							superShooting = true;
							timerSuperShooting = 0;
							b.setSuper(getSuperShot(team));
							b.vel.x=0;
							b.vel.y=0;
							b.timerSuper=0;
							b.t1Super = t1;
							b.striker = this;
						}else{
							// Normal shots fill the meter; getFillAmount also clears this team's
							// justShoot flag.
							b.fillEnergy(t1, getFillAmount(team));
						}
					}
				}else{
					// Right-side reach spans pos.x-24 to pos.x+6, mirroring the left-side box
					// toward -x.
					rectShoot.setPosition(pos.x-24,pos.y-11);	
					
					if(Intersector.overlaps(b.circle, rect) && !shootPush && ((b.t1Super!=t1 && b.superAct!=null && num==1) || b.superAct==null)){
						// Mirror of the left-side push: ball level or left of the figure goes to
						// -250, a ball coming from the right still moving -x bounces back at half
						// speed, e.g. -300 becomes 150.
						if(pos.x>=b.posPrev.x){
							b.vel.x = -250;

							if(kr==0){
								Assets.kick1.play();
							}else if(kr==1){
								Assets.kick2.play();
							}else if(kr==2){
								Assets.kick3.play();
							}else if(kr==3){
								Assets.kick4.play();
							}
							
							numToques++;
							
							if(!superShooting){
								state.setAnimation(0, "SmallChut", false);
								state.addAnimation( 0, "Still", true, 0);
							}
							
							
						}else if(pos.x<b.posPrev.x && b.vel.x<0 ){
							b.vel.x = Math.abs(b.vel.x) * 0.5f;
							
							
							if(kr==0){
								Assets.kick1.play();
							}else if(kr==1){
								Assets.kick2.play();
							}else if(kr==2){
								Assets.kick3.play();
							}else if(kr==3){
								Assets.kick4.play();
							}
						}
						
						if((pos.y>b.posPrev.y && b.vel.y>0)||(pos.y<b.posPrev.y && b.vel.y<0)){
							b.vel.y = b.vel.y*-0.7f;
						} 
						
						b.vel.y += vel.y*0.5f;
						b.lastTeam = right;
						
						
						
					}
										
					// Mirror of the left-side shot, at -450 toward -x.
					if(b.superAct==null && justShoot && Intersector.overlaps(b.circle, rectShoot) && (b.t1Super!=t1|| b.superAct==null)){
						b.vel.x = -450;
						numToques++;
						numShots++;
						if(kr==0){
							Assets.kick1.play();
						}else if(kr==1){
							Assets.kick2.play();
						}else if(kr==2){
							Assets.kick3.play();
						}else if(kr==3){
							Assets.kick4.play();
						}
						
						
						if((pos.y>b.posPrev.y && b.vel.y>0)||(pos.y<b.posPrev.y && b.vel.y<0)){
							b.vel.y *= -0.7f; 
						} 
						
						b.vel.y += vel.y*0.5f;
						b.lastTeam = right;
							
						if(onFire){	
							numSuperShots++;
							if(Playground.team.contains(this, true)){
								for(int i = 0; i < Playground.team.size;i++){
									Playground.team.get(i).unSetOnFire();
								}
							}else{
								for(int i = 0; i < Playground.team2.size;i++){
									Playground.team2.get(i).unSetOnFire();
								}
							}
							GameScreen.timerJustSuper = 0;
							state.setAnimation(0, "SuperShot", false);
							state.addAnimation( 0, "Still", true, 0);
							superShooting = true;
							timerSuperShooting = 0;
							b.setSuper(getSuperShot(team));
							b.vel.x=0;
							b.vel.y=0;
							b.timerSuper=0;
							b.t1Super = t1;
							b.striker = this;
						}
						else{
							b.fillEnergy(t1, getFillAmount(team));
						}

					}
				}
			}
			
		}
		
		// After kick-off the skeleton and shadow follow pos with per-side offsets; before it they
		// follow the Actor position moved by the entrance Actions.
		if(GameScreen.beginMatch){
			if(right){
				sombra.setPosition(pos.x-3,pos.y-5);
				skeleton.setX(pos.x+0);
			}else{
				sombra.setPosition(pos.x-2,pos.y-5);	
				skeleton.setX(pos.x+2);
			}
			skeleton.setY(pos.y-4);
		}else{
			sombra.setPosition(getX()-3,getY());
			skeleton.setX(getX());
			skeleton.setY(getY());
		}
		
		skeleton.updateWorldTransform();
		
		state.update(delta);
		state.apply(skeleton);
		
		// Only fire and pick are advanced and repositioned here, and only until they complete.
		if(!fire.isComplete()){
			fire.update(delta);
			fire.setPosition(pos.x, pos.y);
		}
		
		if(!pick.isComplete()){
			pick.update(delta);
			pick.setPosition(pos.x, pos.y);
		}
	}
	
	/**
	 * Layering: shadow at the bottom, fire behind the skeleton, pick sparkle on top.
	 */
	public void draw(Batch batch){
		sombra.draw(batch);
		
		
		if(!fire.isComplete()){
			fire.draw(batch);
		}
		
		Assets.renderer.draw(batch, skeleton);
		
		if(!pick.isComplete()){
			pick.draw(batch);
		}
	}
	
	/**
	 * Only slot 1 plays the crowd sound; every caller gets the fire flag and restarted effect.
	 */
	public void setOnFire(){
		if(num==1){
			Assets.crowdStrong.play();
		}
		onFire = true;
		fire.start();
	}
	
	/**
	 * Clearing fire also zeroes the energy meter of this figure's team.
	 */
	public void unSetOnFire(){
		onFire = false;
		fire.allowCompletion();
		if(t1){
			Playground.energyT1 = 0;
		}else{
			Playground.energyT2 = 0;
		}
	}
	
	/**
	 * The onfireKeeper guard stops a second trigger from stacking volleys; three KeeperShots fire
	 * at 1, 1.5 and 2 s, each given this figure's pos, and act clears the flag after 3 s.
	 */
	public void setKeeperOnFire(){
		if(!onfireKeeper){
			timerFireKeeper=0;
			
			 fireKeeper.start();
			 onfireKeeper = true;

			 addAction(Actions.sequence(Actions.delay(1), new Action(){
					@Override
					public boolean act(float delta) {
						Playground.keeperShots.add(new KeeperShot(right,pos));
						return true;
					}
				}, Actions.delay(0.5f), new Action(){
					@Override
					public boolean act(float delta) {
						Playground.keeperShots.add(new KeeperShot(right,pos));
						return true;
					}
				}, Actions.delay(0.5f), new Action(){
					@Override
					public boolean act(float delta) {
						Playground.keeperShots.add(new KeeperShot(right,pos));

						return true;
					}
				}));
		}
	}
	
	public void unSetKeeperOnFire(){
		fireKeeper.allowCompletion();
		onfireKeeper = false;
	}
	
	/**
	 * The own team list is the one whose first figure shares this side. Figures already boosted
	 * (above 1) are skipped so their 10 s is not restarted; a slowed figure is reset and then
	 * boosted.
	 */
	public void setSpeedUp(){
		if(right==Playground.team.get(0).right){
			for(Player p: Playground.team){
				if(p.speededAmount<=1){
					p.unSetSpeed();
					p.speededAmount = 1.7f;
					p.timerSpeed = 0;
					p.speedUp.start();
				}
			}
		}else{
			for(Player p: Playground.team2){
				if(p.speededAmount<=1){
					p.unSetSpeed();
					p.speededAmount = 1.7f;
					p.timerSpeed = 0;	
					p.speedUp.start();
				}
			}
		}
	}
	
	/**
	 * Targets the opposing list; figures already slowed are skipped, boosted ones lose the boost
	 * and are slowed to 0.5.
	 */
	public void setSpeedDown(){
		if(right==Playground.team.get(0).right){
			for(Player p: Playground.team2){
				if(p.speededAmount>=1){
					p.unSetSpeed();
					p.speededAmount = 0.5f;
					p.timerSpeed = 0;
					p.speedDown.start();
				}
			}
		}else{
			for(Player p: Playground.team){
				if(p.speededAmount>=1){
					p.unSetSpeed();
					p.speededAmount = 0.5f;
					p.timerSpeed = 0;
					p.speedDown.start();
				}
			}
		}
		
	}
	
	/**
	 * Both effects stop emitting and the multiplier returns to 1.
	 */
	public void unSetSpeed(){
		
		speedUp.allowCompletion();
		speedDown.allowCompletion();

		speededAmount = 1;
	}
		
	/**
	 * Shrinks this side's own goal; all goal sizes are centred on y 242: normal 172 to 312, small
	 * 192 to 292, big 152 to 332. porteria1 sits left of the pitch rect, porteria2 right of it.
	 */
	public void setGoalSmall(){
		if(!isSmall){
			isSmall = true;
			isBig = false;
			if(!right){
				Playground.porteria1 = new Rectangle(Playground.rect.x-40, 192,40,100);
			}else{
				Playground.porteria2 = new Rectangle(Playground.rect.x+Playground.rect.width, 192,40,100);
			}
			
			// After 10 s the normal goal returns only if still small; setGoalBig clearing isSmall
			// on the first figure cancels it.
			addAction(Actions.sequence(Actions.delay(10), new Action(){
				@Override
				public boolean act(float delta) {
					if(isSmall){
						isSmall = false;
						if(!right){
							Playground.porteria1 = new Rectangle(Playground.rect.x-40, 172,40,140);
						}else{
							Playground.porteria2 = new Rectangle(Playground.rect.x+Playground.rect.width, 172,40,140);
						}
					}
					return true;
				}
			}));
		}
	}
	
	/**
	 * Enlarges the opposing goal; the size flags and the 10 s restore live on the opposing team's
	 * first figure.
	 */
	public void setGoalBig(){
		Player p;
		if(right==Playground.team.get(0).right){
			p = Playground.team2.get(0);
		}else{
			p = Playground.team.get(0);
		}
		if(!p.isBig){
			p.isSmall = false;
			p.isBig=true;
			if(!p.right){
				Playground.porteria1 = new Rectangle(Playground.rect.x-40, 152,40,180);
			}else{
				Playground.porteria2 = new Rectangle(Playground.rect.x+Playground.rect.width, 152,40,180);
			}
			// p is reassigned above, so the anonymous Action needs this final copy.
			final Player player  = p;
			p.addAction(Actions.sequence(Actions.delay(10), new Action(){
				@Override
				public boolean act(float delta) {
					if(player.isBig){ 
						player.isBig = false;
						// The restore picks the goal by this figure's side: a right-side caller
						// enlarged porteria1, the left goal.
						if(right){
							Playground.porteria1 = new Rectangle(Playground.rect.x-40, 172,40,140);
						}else{
							Playground.porteria2 = new Rectangle(Playground.rect.x+Playground.rect.width, 172,40,140);
						}
					}

					return true;
				}
			}));
		}
	}
	
	/**
	 * Raises this side's shared shield flag once; nothing in this class clears isShielded or the
	 * flag.
	 */
	public void setShield(){	
		if(!isShielded){
			isShielded = true;
			if(!right){
				Playground.shield1 = true;
			}else{
				Playground.shield2  = true;
			}
		}
	}
	
	/**
	 * OKFPS draws one of nine names; random(8) covers 0 to 8, so 8 gives TopShot. Other teams get
	 * their fixed name; the parameter shadows the team field.
	 */
	public String getSuperShot(String team){
		String s;
		if(team.equals("OKFPS")){
			int r = MathUtils.random(8);
			s = r==0?"SuperShot": r==1?"SuperSpin": r==2?"WallShot": r==3?"ZapShot": r== 4?"SquareShot": r==5?"ExplosiveShot": r==6?"SineShot": r== 7?"MirageShot":"TopShot";
		}else{
			s = SuperTiroTeam;
		}
		
		return s;
	}
	
	/**
	 * Per-team table; an unlisted name keeps the field defaults, with both names null and
	 * fillAmount 0.
	 */
	public void setSuperShotTeam(String name){
		if(name.equals("ALGERIA")){
			SuperTiroTeam = "SineShot";
			PowerUpTeam = "SmallGoal";
			fillAmount = 15;
			chanceShoot = 5;	
			reactionTime = 0.3f;
		}else if(name.equals("ALEMANIA")){
			SuperTiroTeam = "ZapShot";
			PowerUpTeam = "BigGoal";
			fillAmount = 15;
			chanceShoot = 8;
			reactionTime = 0.2f;
		}else if(name.equals("ARGENTINA")){
			SuperTiroTeam = "SuperSpin";
			PowerUpTeam = "SmallGoal";
			fillAmount = 15;
			chanceShoot = 8;
			reactionTime = 0.2f;
		}else if(name.equals("AUSTRALIA")){
			SuperTiroTeam = "SquareShot";
			PowerUpTeam = "SpeedUp";
			fillAmount = 15;
			chanceShoot = 5;
			reactionTime = 0.3f;
		}else if(name.equals("BELGICA")){
			SuperTiroTeam = "ExplosiveShot";
			PowerUpTeam = "Shield";
			fillAmount = 15;
			chanceShoot = 7;
			reactionTime = 0.2f;
		}else if(name.equals("BOSNIA")){
			SuperTiroTeam = "MirageShot";
			PowerUpTeam = "SmallGoal";
			fillAmount = 15;
			chanceShoot = 5;
			reactionTime = 0.3f;
		}else if(name.equals("BRASIL")){
			SuperTiroTeam = "TopShot";
			PowerUpTeam = "SpeedUp";
			fillAmount = 15;
			chanceShoot = 9;
			reactionTime = 0.1f;
		}else if(name.equals("CAMERUN")){
			SuperTiroTeam = "WallShot";
			PowerUpTeam = "KeeperShot";
			fillAmount = 15;
			chanceShoot = 5;
			reactionTime = 0.3f;
		}else if(name.equals("CHILE")){
			SuperTiroTeam = "WallShot";
			PowerUpTeam = "BigGoal";
			fillAmount = 15;
			chanceShoot = 6;
			reactionTime = 0.2f;
		}else if(name.equals("COLOMBIA")){
			SuperTiroTeam = "SineShot";
			PowerUpTeam = "BigGoal";
			fillAmount = 15;
			chanceShoot = 6;
			reactionTime = 0.2f;
		}else if(name.equals("COSTADEMARFIL")){
			SuperTiroTeam = "MirageShot";
			PowerUpTeam = "BigGoal";
			fillAmount = 15;
			chanceShoot = 6;
			reactionTime = 0.2f;
		}else if(name.equals("COSTARICA")){
			SuperTiroTeam = "ZapShot";
			PowerUpTeam = "SpeedDown";
			fillAmount = 12;
			chanceShoot = 8;
			reactionTime = 0.2f;
		}else if(name.equals("CROACIA")){
			SuperTiroTeam = "SquareShot";
			PowerUpTeam = "SpeedDown";
			fillAmount = 15;
			chanceShoot = 8;
			reactionTime = 0.15f;
		}else if(name.equals("ECUADOR")){
			SuperTiroTeam = "SuperSpin";
			PowerUpTeam = "SpeedDown";
			fillAmount = 12;
			chanceShoot = 5;
			reactionTime = 0.2f;
		}else if(name.equals("EEUU")){
			SuperTiroTeam = "ZapShot";
			PowerUpTeam = "SpeedUp";
			fillAmount = 15;
			chanceShoot = 8;
			reactionTime = 0.2f;
		}else if(name.equals("ESPANA")){
			SuperTiroTeam = "SuperShot";
			PowerUpTeam = "SpeedDown";
			fillAmount = 15;
			chanceShoot = 9;
			reactionTime = 0.1f;
		}else if(name.equals("FRANCIA")){
			SuperTiroTeam = "ExplosiveShot";
			PowerUpTeam = "BigGoal";
			fillAmount = 15;
			chanceShoot = 8;
			reactionTime = 0.12f;
		}else if(name.equals("GHANA")){
			SuperTiroTeam = "MirageShot";
			PowerUpTeam = "Shield";
			fillAmount = 15;
			chanceShoot = 6;
			reactionTime = 0.5f;
		}else if(name.equals("GRECIA")){
			SuperTiroTeam = "WallShot";
			PowerUpTeam = "SpeedUp";
			fillAmount = 15;
			chanceShoot = 8;
			reactionTime = 0.2f;
		}else if(name.equals("HOLANDA")){
			SuperTiroTeam = "TopShot";
			PowerUpTeam = "BigGoal";
			fillAmount = 15;
			chanceShoot = 8;
			reactionTime = 0.12f;
		}else if(name.equals("HONDURAS")){
			SuperTiroTeam = "SuperShot";
			PowerUpTeam = "SmallGoal";
			fillAmount = 12;
			chanceShoot = 5;
			reactionTime = 0.3f;
		}else if(name.equals("INGLATERRA")){
			SuperTiroTeam = "TopShot";
			PowerUpTeam = "SmallGoal";
			fillAmount = 15;
			chanceShoot = 8;
			reactionTime = 0.12f;
		}else if(name.equals("IRAN")){
			SuperTiroTeam = "ExplosiveShot";
			PowerUpTeam = "KeeperShot";
			fillAmount = 15;
			chanceShoot = 6;
			reactionTime = 0.3f;
		}else if(name.equals("ITALIA")){
			SuperTiroTeam = "SuperSpin";
			PowerUpTeam = "Shield";
			fillAmount = 15;
			chanceShoot = 8;
			reactionTime = 0.1f;
		}else if(name.equals("JAPON")){
			SuperTiroTeam = "SquareShot";
			PowerUpTeam = "KeeperShot";
			fillAmount = 15;
			chanceShoot = 5;
			reactionTime = 0.2f;
		}else if(name.equals("KOREADELSUR")){
			SuperTiroTeam = "SineShot";
			PowerUpTeam = "KeeperShot";
			fillAmount = 15;
			chanceShoot = 5;
			reactionTime = 0.2f;
		}else if(name.equals("MEXICO")){
			SuperTiroTeam = "SuperSpin";
			PowerUpTeam = "KeeperShot";
			fillAmount = 13;
			chanceShoot = 8;
			reactionTime = 0.2f;
		}else if(name.equals("NIGERIA")){
			SuperTiroTeam = "ZapShot";
			PowerUpTeam = "SmallGoal";
			fillAmount = 12;
			chanceShoot = 5;
			reactionTime = 0.3f;
		}else if(name.equals("PORTUGAL")){
			SuperTiroTeam = "WallShot";
			PowerUpTeam = "SpeedDown";
			fillAmount = 15;
			chanceShoot = 7;
			reactionTime = 0.2f;
		}else if(name.equals("RUSIA")){
			SuperTiroTeam = "TopShot";
			PowerUpTeam = "KeeperShot";
			fillAmount = 12;
			chanceShoot = 6;
			reactionTime = 0.2f;
		}else if(name.equals("SUIZA")){
			SuperTiroTeam = "SuperSpin";
			PowerUpTeam = "Shield";
			fillAmount = 12;
			chanceShoot = 8;
			reactionTime = 0.2f;
		}else if(name.equals("URUGUAY")){
			SuperTiroTeam = "SuperShot";
			PowerUpTeam = "SpeedUp";
			fillAmount = 15;
			chanceShoot = 8;
			reactionTime = 0.12f;
		}else if(name.equals("ROBOTS")){
			SuperTiroTeam = "SuperShot";
			PowerUpTeam = "BigSmallGoal";
			fillAmount = 20;
			chanceShoot = 9;
			reactionTime = 0.1f;
		}else if(name.equals("INDIGENAS")){
			SuperTiroTeam = "TopShot";
			PowerUpTeam = "SpeedDownShot";
			fillAmount = 17;
			chanceShoot = 9;
			reactionTime = 0.12f;
		}else if(name.equals("ALIENS")){
			SuperTiroTeam = "SquareShot";
			PowerUpTeam = "SpeedDownUp";
			fillAmount = 17;
			chanceShoot = 7;
			reactionTime = 0.16f;
		}else if(name.equals("ANTIDISTURBIOS")){
			SuperTiroTeam = "ExplosiveShot";
			PowerUpTeam = "Shield";
			fillAmount = 25;
			chanceShoot = 7;
			reactionTime = 0.2f;
		}else if(name.equals("OKFPS")){
			SuperTiroTeam = "Random";
			PowerUpTeam = "Random";
			fillAmount = 20;
			chanceShoot = 9;
			reactionTime = 0.1f;
		}
	}
	
	/**
	 * The pick sparkle restarts on every figure of the own team list, found by matching the first
	 * figure's side.
	 */
	public void getPowerUp(){
		Assets.powerUp.play();
		if(right==Playground.team.get(0).right){
			for(Player p: Playground.team){
				p.pick.reset();
				 p.pick.setDuration(100);
				p.pick.start();
			}
		}else{
			for(Player p: Playground.team2){
				p.pick.reset();
				 p.pick.setDuration(100);
				p.pick.start();
			}
		}
		
		if(team.equals("OKFPS")){
			// random(5) covers 0 to 5, one of six single effects for OKFPS.
			int r = MathUtils.random(5);
			if(r ==0){
				setKeeperOnFire();
				Assets.hadouken.play();
			}else if(r ==1){
				setSpeedUp();
				Assets.speedUp.play();
			}else if(r ==2){
				setSpeedDown();
				Assets.speedDown.play();
			}else if(r ==3){
				setGoalSmall();
				Assets.smalGoal.play();
			}else if(r ==4){
				setGoalBig();	
				Assets.bigGoal.play();
			}else if(r ==5){
				setShield();
				Assets.wall.play();
			}
			
		}else{
			if(PowerUpTeam.equals("SpeedUp")){
				setSpeedUp();
				Assets.speedUp.play();
			}else if(PowerUpTeam.equals("SpeedDown")){
				setSpeedDown();
				Assets.speedDown.play();
			}else if(PowerUpTeam.equals("BigGoal")){
				setGoalBig();	
				Assets.bigGoal.play();
			}else if(PowerUpTeam.equals("SmallGoal")){
				setGoalSmall();
				Assets.smalGoal.play();
			}else if(PowerUpTeam.equals("Shield")){
				setShield();
				Assets.wall.play();
			}else if(PowerUpTeam.equals("KeeperShot")){
				setKeeperOnFire();
				Assets.hadouken.play();
			}else if(PowerUpTeam.equals("SpeedDownUp")){
				setSpeedDown();
				setSpeedUp();
				Assets.timeStretch.play();
			}else if(PowerUpTeam.equals("SpeedDownShot")){
				setSpeedDown();
				setKeeperOnFire();	
				Assets.slowingShot.play();
			}else if(PowerUpTeam.equals("BigSmallGoal")){
				setGoalBig();	
				setGoalSmall();
				Assets.spatialMod.play();
			}
		}

	}
	
	/**
	 * Clears this team's justShoot flag as a side effect, then returns fillAmount, or 0 when
	 * powers are off so the meter stays put.
	 */
	public int getFillAmount(String name){
		if(t1){
			GameScreen.justShoot1 = false;
		}else{
			GameScreen.justShoot2 = false;
		}
		
		
		return GameScreen.powers?fillAmount: 0;
	}
	

}
