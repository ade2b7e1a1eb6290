/*
 * Scene2D action that carries its actor once round a circle. The factory takes an instance from
 * the action pool and sets every field anew. Each frame, update maps the elapsed fraction to an
 * angle of one full turn.
 */
package com.elbenex.futbolin;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Moves its actor once round the circle of centre (x, y) and the given radius in duration seconds,
 * then ends. Direction 1 turns anticlockwise and -1 clockwise; reverse runs the turn backwards.
 */
public class ActionMoveCircular extends TemporalAction {
	float x;
	float y;
	float radius;
	int direction;

	public static ActionMoveCircular actionCircle(float x, float y, float radius, int direction, boolean reverse, float duration){
		ActionMoveCircular action = Actions.action(ActionMoveCircular.class);
		action.x = x;
		action.y = y;
		action.radius = radius;
		action.direction = direction;
		action.setReverse(reverse);
		action.setDuration(duration);
		return action;
	}

	@Override
	protected void update(float percent) {
		// With direction 1 and percent 0.25 the angle is PI/2, which puts the actor's position at
		// (x, y + radius).
		float angle = direction * percent * MathUtils.PI2;
		actor.setPosition(x + radius * MathUtils.cos(angle), y + radius * MathUtils.sin(angle));
	}
}
