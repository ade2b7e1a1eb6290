/*
 * A scene2d actor for a keeper's shot that flies 900 units sideways over two seconds, drawing a
 * particle effect and disabling the opposing players it touches. Each draw advances the actor's
 * actions and tests the hit circle against the rect of every Player in the team on the far side.
 * It then moves the circle and the effect to the actor's position and renders the effect. After a
 * hit, draw stops moving and testing, and the effect finishes where it is.
 */
package com.elbenex.futbolin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class KeeperShot extends Actor {

	/**
	 * Hit area of radius 8, moved onto the actor on every draw.
	 */
	Circle circle;
	ParticleEffect hadouken;
	
	/**
	 * Set on the first hit; after that, draw no longer calls act or tests players.
	 */
	boolean collided;
	/**
	 * True for a shot fired from the right side; it travels left, toward smaller x.
	 */
	boolean right;
	
	public KeeperShot(boolean right, Vector2 pos){
		this.right=right;
		if(right){
			hadouken=new ParticleEffect();
	    	hadouken.load(Gdx.files.internal("particulas/HadoukenLeft.p"), Assets.atlasPlayers);
	    	// Once the move ends, the effect is allowed to finish instead of continuing to emit.
	    	addAction(Actions.sequence(Actions.moveBy(-900, 0, 2), new Action() {
                @Override
                public boolean act(float delta) {
                	hadouken.allowCompletion();
                	return true;
                }
            }));
		}
		else{
			hadouken=new ParticleEffect();
	    	hadouken.load(Gdx.files.internal("particulas/HadoukenRight.p"), Assets.atlasPlayers);
	    	addAction(Actions.sequence(Actions.moveBy(900, 0, 2), new Action() {
                @Override
                public boolean act(float delta) {
                	hadouken.allowCompletion();
                	return true;
                }
            }));
		}
		
		hadouken.start();
		setPosition(pos.x,pos.y);
				
		circle=new Circle(0, 0, 8);
	}
	
	@Override
	public void draw(Batch batch, float delta) {
		if(!collided){
			act(delta);
			// only hit the team the shot is travelling towards
			if((right && !Playground.team2.get(0).right) || (!right && Playground.team2.get(0).right)){
				for(Player p : Playground.team2){
					// Tested against last frame's circle position, since the circle moves only
					// after this block. Every overlapping player is disabled, because the loop
					// does not stop at the first hit.
					if(Intersector.overlaps(circle, p.rect)){
						collided=true;
						p.state.setAnimation(0, "Disabled", true);
						p.timerDisabled=0f;	
						p.disabled=true;
						hadouken.allowCompletion();		
					}
				}				
			}else if((right && !Playground.team.get(0).right) || (!right && Playground.team.get(0).right)){
				for(Player p : Playground.team){
					if(Intersector.overlaps(circle, p.rect)){
						collided=true;
						p.state.setAnimation(0, "Disabled", true);
						p.timerDisabled=0f;
						p.disabled=true;
						hadouken.allowCompletion();
					}
				}
			}
		}
		circle.setPosition(getX(), getY());
		hadouken.setPosition(getX(), getY());
		hadouken.update(delta);
		hadouken.draw(batch);
		
	}

}
