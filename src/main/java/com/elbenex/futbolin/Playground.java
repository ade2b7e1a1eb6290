/*
 * Runs one table-football match. The constructors load both teams' assets and build the field
 * rectangle, the two goal rectangles, eleven players per side, the ball, and every sprite and
 * crowd skeleton. render is then called once per frame to advance and draw everything back to
 * front. Ball.actu, called from render, holds the physics: friction, a pull toward the field
 * centre, scripted super-shot paths built from scene2d actions, wall and goal tests, fouls and
 * power-up pickup; after a goal or foul it replaces the outer ball field with a new Ball. IA
 * steers team2 only by writing GameScreen's up2, down2, shootPush2 and justShoot2 flags, which
 * render later hands to each team2 Player.act. Teams, field, goals, shields, energy and keeper
 * shots are static, so other classes read them directly, and each constructor resets them.
 */
package com.elbenex.futbolin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;

public class Playground {
	
	/**
	 * Score counters. render adds one to golesT1 while goal1 is set and to golesT2 while goal2 is
	 * set, only on the first frame after justGoal was cleared by the goal detection in Ball.actu.
	 */
	public int golesT1;
	public int golesT2;
	public String sTeam1;
	public  String sTeam2;

	/**
	 * Static, so Ball, FakeBall, PowerUp and other classes reach the players without a Playground
	 * reference. Each constructor overwrites both arrays, which leaves only the latest match's
	 * players visible to all readers. Index 0 is the player whose right, isSmall, isBig,
	 * reactionTime and chanceShoot flags stand for the whole side.
	 */
	public static Array<Player> team2;
	public static Array<Player> team;

     /**
      * Outer field that Ball.actu and newBall reassign. Any code holding an older Ball reference
      * keeps a detached instance, so readers should go through this field each frame.
      */
     public Ball ball;
    /**
     * The team2 player IA last chose as closest in y to the ball. It keeps its previous value when
     * no player qualifies, which is why it is seeded with team2.get(0) at the end of each
     * constructor.
     */
    Player pNear;
    /**
     * Seconds since IA last changed team2's movement flags. It is reset only when a flag changes
     * or the player is already lined up, so team2 reacts at most once per reactionTime of its
     * first player.
     */
    float timer;
    /**
     * Seconds since the last shot roll in IA. A roll needs more than 1 second here, which limits
     * team2 to about one random shot decision per second while the ball touches the chosen
     * player's shoot area.
     */
    float timerChance;
    /**
     * Roll from MathUtils.random(0, 10), 11 equally likely values. A shot follows when the roll is
     * below team2.get(0).chanceShoot, so a chanceShoot of 4 gives 4 chances in 11.
     */
    int randShoot;
    boolean canShoot;

    /**
     * Super energy of each side, kept between 0 and 100 by Ball.fillEnergy, which sets every
     * player of that side on fire once the value reaches 100. Reset to 0 by each constructor.
     */
    public  static int energyT1, energyT2;

    /**
     * Particle effect drawn at the ball's position by render, which also updates it, while it is
     * not complete.
     */
    ParticleEffect impact;

     /**
      * Playing area set by the constructors to x 60..862 and y 60..420. Ball walls, goal tests,
      * power-up placement and the rods drawn in render all derive from these numbers.
      */
     public static Rectangle rect;

     /**
      * Goal rectangles 40 wide and 140 tall at y 172..312, one just left of rect (x 20..60) and
      * one just right (x 862..902). Ball.actu counts a goal only when the ball's y is at least 7
      * inside these posts.
      */
     public static Rectangle porteria1, porteria2;

    /**
     * Layer sprites: capa1 is the field base, and each capa2 pair holds the left and right halves
     * of one goal-size variant cut from one atlas region. Shield sprites are drawn only while
     * shield1 or shield2 is set.
     */
    Sprite spriteBall, capa1, capa2NLeft, capa2NRight, capa2PLeft, capa2PRight, capa2GLeft, capa2GRight, capa2Verja,
            capaShield1, capaShield1P, capaShield2, capaShield2P;
    Skeleton skeletonBall;

    AnimationState stateBall, stateBall2;

    /**
     * Static shield flags. A shielded goal sends the ball back once in Ball.actu, which then
     * clears the flag and the matching keeper's isShielded.
     */
    public static boolean shield1=false;
    public static boolean shield2=false;

    /**
     * timerCeleb delays the celebration animations by half a second after a goal; timerGol counts
     * the 3.5 seconds before Ball.actu replaces the ball.
     */
    float timerCeleb, timerGol;
    /**
     * goal1 is set when the ball enters the right goal and credits golesT1; goal2 is set for the
     * left goal and credits golesT2. While either is set, render clears all input flags each
     * frame, and Ball.actu keeps the ball inside the net.
     */
    boolean goal1, goal2, justGoal;

    /**
     * crowd1 to crowd4 are front stands of nine skeletons each. crowdS1 to crowdS9 are rows of
     * eight skeletons seen from behind, drawn last so they overlap the field.
     */
    Array<Skeleton> crowd1, crowd2, crowd3, crowd4, crowdS1, crowdS2, crowdS3, crowdS4, crowdS5, crowdS6,
        crowdS7, crowdS8, crowdS9;
    /**
     * Three animation states shared by all crowd skeletons. Their start offsets of 0, 0.5 and 1
     * second make neighbouring rows move out of step, and each state is applied to several rows
     * each frame.
     */
    AnimationState crowd1State, crowd2State, crowd3State;

    /**
     * Power-ups currently on the field. spawnPowerUp adds to it; Ball.actu removes an entry 0.5
     * seconds after the ball picks it up.
     */
    Array<PowerUp> powerUps;

    /**
     * Static list of keeper shots. render draws each one and drops those whose hadouken effect has
     * completed.
     */
    public static Array<KeeperShot> keeperShots;

    /**
     * Countdown in seconds to the next power-up, starting between 15 and 30. render lowers it only
     * while GameScreen.powers is on, and spawnPowerUp sets a new value.
     */
    float timerSpawnPower = MathUtils.random(15,30);

    public Playground(String team1, String team2, boolean vsIa) {

        // Shields, keeper shots and energy are static and would otherwise carry over from a
        // previous match, so they are reset before anything reads them.
        shield1 = false;
        shield2 = false;
        keeperShots = new Array<KeeperShot>();

        sTeam1 = team1;
        sTeam2 = team2;
        energyT1 = 0; energyT2 = 0;

        impact = new ParticleEffect();
        // The effect file's images come from atlasPlayers, so that atlas must be loaded before a
        // Playground is created.
        impact.load(Gdx.files.internal("particulas/SuperShotImpact.p"), Assets.atlasPlayers);

        skeletonBall = new Skeleton(Assets.ballSkeletonData);
        // stateBall must exist before the Ball is built further down, because the Ball constructor
        // sets its time scale to 0. stateBall2 plays only the Appear animation used by
        // Ball.setBall.
        stateBall = new AnimationState(Assets.ballStateData);
        stateBall2 = new AnimationState(Assets.ballStateData);
        stateBall.setAnimation(0, "Left", true);

        // Team assets are loaded before any Player is constructed below.
        Assets.loadTeam(team1);
        Assets.loadTeam2(team2);

        // 802 by 360 starting at (60, 60). The goal rectangles and the rods drawn in render are
        // placed relative to it, so moving it shifts them as well.
        rect = new Rectangle(60, 60, 802, 360);

        // porteria1 ends at the left edge of rect (x 20..60), and porteria2 starts at the right
        // edge (60 + 802 = 862). Both span y 172..312.
        porteria1 = new Rectangle(rect.x-40, 172, 40, 140);
        porteria2 = new Rectangle(rect.x+rect.width, 172, 40, 140);

        // Random side for team1; team2 always receives the opposite value, so the two sides never
        // share a half.
        boolean right = MathUtils.randomBoolean();


        // Fourth Player argument for team1. Against the computer it is true only when both teams
        // share the same color code; otherwise it is false.
        boolean mirrorTeam2 = vsIa;
        if(vsIa){
            mirrorTeam2 = Assets.getColorCode(team1).equals(Assets.getColorCode(team2));
        }
        // Assigns the static field through this; the same array is shared by every reader of
        // Playground.team.
        this.team = new Array<Player>();
        this.team.add(new Player(team1, 1, right, mirrorTeam2, true));
        this.team.add(new Player(team1, 2, right,  mirrorTeam2, true));
        this.team.add(new Player(team1, 3, right,  mirrorTeam2, true));
        this.team.add(new Player(team1, 4, right,  mirrorTeam2, true));
        this.team.add(new Player(team1, 5, right,  mirrorTeam2, true));
        this.team.add(new Player(team1, 6, right,  mirrorTeam2, true));
        this.team.add(new Player(team1, 7, right,  mirrorTeam2, true));
        this.team.add(new Player(team1, 8, right,  mirrorTeam2, true));
        this.team.add(new Player(team1, 9, right,  mirrorTeam2, true));
        this.team.add(new Player(team1, 10, right,  mirrorTeam2, true));
        this.team.add(new Player(team1, 11, right,  mirrorTeam2, true));


        // Fourth argument for team2, chosen so that at most one side gets true. If team1 already
        // has it, team2 gets false. Otherwise team2 gets true when the color codes match, which
        // can only happen outside the vsIa case. Example: vsIa false and equal codes gives team1
        // false and team2 true.
        if(!mirrorTeam2){
            mirrorTeam2 = Assets.getColorCode(team1).equals(Assets.getColorCode(team2));
        }else{
            mirrorTeam2 = false;
        }
        this.team2 = new Array<Player>();

        this.team2.add(new Player(team2, 1, !right,  mirrorTeam2, false));
        this.team2.add(new Player(team2, 2, !right,  mirrorTeam2, false));
        this.team2.add(new Player(team2, 3, !right,  mirrorTeam2, false));
        this.team2.add(new Player(team2, 4, !right,  mirrorTeam2, false));
        this.team2.add(new Player(team2, 5, !right,  mirrorTeam2, false));
        this.team2.add(new Player(team2, 6, !right,  mirrorTeam2, false));
        this.team2.add(new Player(team2, 7, !right,  mirrorTeam2, false));
        this.team2.add(new Player(team2, 8, !right,  mirrorTeam2, false));
        this.team2.add(new Player(team2, 9, !right,  mirrorTeam2, false));
        this.team2.add(new Player(team2, 10, !right,  mirrorTeam2, false));
        this.team2.add(new Player(team2, 11, !right,  mirrorTeam2, false));

        // The ball starts moving randomly to the left or right; see the Ball constructor for the
        // starting velocity.
        ball = new Ball(MathUtils.randomBoolean());

        // Ball shadow, placed 4 px left of and 8 px below the ball's position whenever the ball is
        // drawn.
        spriteBall = new Sprite(Assets.atlasPlayers.findRegion("Balon/Sombradelbalon"));
        spriteBall.setScale(2);

        // Origin 0,0 with scale 2 makes the sprite grow up and right from its position, so field
        // layers line up with world coordinates doubled from the atlas size.
        capa1 = new Sprite(Assets.atlasPlayers.findRegion("Campo/Capa1"));
        capa1.setScale(2);
        capa1.setOrigin(0,0);
        capa1.setPosition(0,-60);

        // Each goal layer is split into two 230-px halves of the same region. At scale 2 the left
        // half covers 460 px, which is why the right halves are placed at x 460.
        capa2NLeft = new Sprite(new TextureRegion(Assets.atlasPlayers.findRegion("Campo/Capa2PorteriaNormal"), 0,0,230,257));
        capa2NLeft.setScale(2);
        capa2NLeft.setOrigin(0,0);
        capa2NLeft.setPosition(0,-60);
        capa2NRight = new Sprite(new TextureRegion(Assets.atlasPlayers.findRegion("Campo/Capa2PorteriaNormal"),230,0,230,257));
        capa2NRight.setScale(2);
        capa2NRight.setOrigin(0,0);
        capa2NRight.setPosition(460,-60);
        capa2PLeft = new Sprite(new TextureRegion(Assets.atlasPlayers.findRegion("Campo/Capa2PorteriaPequena"),0,0,230,257));
        capa2PLeft.setScale(2);
        capa2PLeft.setOrigin(0,0);
        capa2PLeft.setPosition(0,-60);
        capa2PRight = new Sprite(new TextureRegion(Assets.atlasPlayers.findRegion("Campo/Capa2PorteriaPequena"),230,0,230,257));
        capa2PRight.setScale(2);
        capa2PRight.setOrigin(0,0);
        capa2PRight.setPosition(460,-60);
        capa2GLeft = new Sprite(new TextureRegion(Assets.atlasPlayers.findRegion("Campo/Capa2PorteriaGrande"),0,0,230,257));
        capa2GLeft.setScale(2);
        capa2GLeft.setOrigin(0,0);
        capa2GLeft.setPosition(0,-60);
        capa2GRight = new Sprite(new TextureRegion(Assets.atlasPlayers.findRegion("Campo/Capa2PorteriaGrande"),230,0,230,257));
        capa2GRight.setScale(2);
        capa2GRight.setOrigin(0,0);
        capa2GRight.setPosition(460,-60);

        // Central fence, drawn in render only once GameScreen.beginMatch is set.
        capa2Verja = new Sprite(Assets.atlasPlayers.findRegion("Campo/Capa2VerjaCentral"));
        capa2Verja.setScale(2);
        capa2Verja.setOrigin(0,0);
        capa2Verja.setPosition(425,50);

        // The wall sprite is drawn after the players and the pivot sprite before them, so the
        // shield appears to stand between the players and the goal. The left pair sits at the left
        // field edge (x 60).
        capaShield1 = new Sprite(Assets.atlasPlayers.findRegion("PowerUp/Pared"));
        capaShield1.setScale(2);
        capaShield1.setOrigin(0, 0);
        capaShield1.setPosition(60, 110);

        capaShield1P = new Sprite(Assets.atlasPlayers.findRegion("PowerUp/PivotesPared"));
        capaShield1P.setScale(2);
        capaShield1P.setOrigin(0,0);
        capaShield1P.setPosition(66,114);

        capaShield2 = new Sprite(Assets.atlasPlayers.findRegion("PowerUp/Pared"));
        capaShield2.setScale(2);
        capaShield2.setOrigin(0, 0);
        capaShield2.setPosition(856, 110);

        capaShield2P = new Sprite(Assets.atlasPlayers.findRegion("PowerUp/PivotesPared"));
        capaShield2P.setScale(2);
        // Mirrored horizontally so the right-side pivots face the other way.
        capaShield2P.flip(true, false);
        capaShield2P.setOrigin(0,0);
        capaShield2P.setPosition(848,114);

        crowd1 = new Array<Skeleton>();
        crowd2 = new Array<Skeleton>();
        crowd3 = new Array<Skeleton>();
        crowd4 = new Array<Skeleton>();
        // Front stand rows of nine, 110 px apart. Each row is shifted 10 px right and placed
        // higher than the one before (y 422, 444, 460, 480), giving a staggered look. Skins are
        // picked at random from three front variants.
        for(int i=0; i<9; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            s.setX(0 + i * 110);
            s.setY(422);
            s.setSkin("Frente"+MathUtils.random(1, 3));
            s.setToSetupPose();
            crowd1.add(s);
        }
        for(int i=0; i<9; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            s.setX(10 + i*110);
            s.setY(444);
            s.setSkin("Frente"+MathUtils.random(1, 3));
            s.setToSetupPose();
            crowd2.add(s);
        }
        for(int i=0; i<9; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            s.setX(20 + i*110);
            s.setY(460);
            s.setSkin("Frente"+MathUtils.random(1, 3));
            s.setToSetupPose();
            crowd3.add(s);
        }
        for(int i=0; i<9; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            s.setX(30 + i*110);
            s.setY(480);
            s.setSkin("Frente"+MathUtils.random(1, 3));
            s.setToSetupPose();
            crowd4.add(s);
        }
        // crowd1State loops at once; crowd2State and crowd3State play once, then loop after 0.5
        // and 1 second delays, which keeps the rows out of step.
        crowd1State = new AnimationState(Assets.crowdStateData);
        crowd1State.addAnimation(0, "Moving", true, 0);
        crowd2State = new AnimationState(Assets.crowdStateData);
        crowd2State.setAnimation(0, "Moving", false);
        crowd2State.addAnimation(0, "Moving", true, 0.5f);
        crowd3State = new AnimationState(Assets.crowdStateData);
        crowd3State.setAnimation(0, "Moving", false);
        crowd3State.addAnimation(0, "Moving", true, 1f);

        crowdS1 = new Array<Skeleton>();
        crowdS2 = new Array<Skeleton>();
        crowdS3 = new Array<Skeleton>();
        crowdS4 = new Array<Skeleton>();
        crowdS5 = new Array<Skeleton>();
        crowdS6 = new Array<Skeleton>();
        crowdS7 = new Array<Skeleton>();
        crowdS8 = new Array<Skeleton>();
        crowdS9 = new Array<Skeleton>();

        // Back rows of eight: indexes 0..3 use one offset and 4..7 a larger one, leaving an extra
        // 80 px gap in the middle. Example: x 36 + 3 × 110 = 366, then 116 + 4 × 110 = 556. Rows
        // alternate between 36 and 27 based offsets and drop 10 px each, from y 40 to y -40.
        for(int i=0; i<8; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            if(i<4)
                s.setX(36 + i * 110);
            else
                s.setX(116 + i * 110);

            s.setY(40);
            s.setSkin("Espaldas"+MathUtils.random(1, 3));
            s.setToSetupPose();
            this.crowdS1.add(s);
        }
        for(int i=0; i<8; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            if(i<4)
                s.setX(27 + i * 110);
            else
                s.setX(125 + i * 110);

            s.setY(30);
            s.setSkin("Espaldas"+MathUtils.random(1, 3));
            s.setToSetupPose();
            crowdS2.add(s);
        }
        for(int i=0; i<8; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            if(i<4)
                s.setX(36 + i * 110);
            else
                s.setX(116 + i * 110);

            s.setY(20);
            s.setSkin("Espaldas"+MathUtils.random(1, 3));
            s.setToSetupPose();
            crowdS3.add(s);
        }
        for(int i=0; i<8; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            if(i<4)
                s.setX(27 + i * 110);
            else
                s.setX(125 + i * 110);

            s.setY(10);
            s.setSkin("Espaldas"+MathUtils.random(1, 3));
            s.setToSetupPose();
            crowdS4.add(s);
        }
        for(int i=0; i<8; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            if(i<4)
                s.setX(36 + i * 110);
            else
                s.setX(116 + i * 110);

            s.setY(0);
            s.setSkin("Espaldas"+MathUtils.random(1, 3));
            s.setToSetupPose();
            crowdS5.add(s);
        }
        for(int i=0; i<8; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            if(i<4)
                s.setX(27 + i * 110);
            else
                s.setX(125 + i * 110);

            s.setY(-10);
            s.setSkin("Espaldas"+MathUtils.random(1, 3));
            s.setToSetupPose();
            crowdS6.add(s);
        }
        for(int i=0; i<8; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            if(i<4)
                s.setX(36 + i * 110);
            else
                s.setX(116 + i * 110);

            s.setY(-20);
            s.setSkin("Espaldas"+MathUtils.random(1, 3));
            s.setToSetupPose();
            crowdS7.add(s);
        }
        for(int i=0; i<8; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            if(i<4)
                s.setX(27 + i * 110);
            else
                s.setX(125 + i * 110);

            s.setY(-30);
            s.setSkin("Espaldas"+MathUtils.random(1, 3));
            s.setToSetupPose();
            crowdS8.add(s);
        }
        for(int i=0; i<8; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            if(i<4)
                s.setX(36 + i * 110);
            else
                s.setX(116 + i * 110);

            s.setY(-40);
            s.setSkin("Espaldas"+MathUtils.random(1, 3));
            s.setToSetupPose();
            crowdS9.add(s);
        }

        powerUps = new Array<PowerUp>();

        // Seeds pNear so IA always has a player to steer, even before any player meets its
        // selection test.
        pNear = Playground.team2.get(0);



    }

    /**
     * Variant with fixed sides: team1 on the left, team2 on the right. The two flags go straight
     * into each team's fourth Player argument with no color check. The rest of the setup matches
     * the first constructor, including the static resets and the crowd layout.
     */
    public Playground(String team1, String team2, boolean vsIa,boolean vsIa2) {

        shield1 = false;
        shield2 = false;
        keeperShots = new Array<KeeperShot>();

        sTeam1 = team1;
        sTeam2 = team2;
        energyT1 = 0; energyT2 = 0;

        impact = new ParticleEffect();
        impact.load(Gdx.files.internal("particulas/SuperShotImpact.p"), Assets.atlasPlayers);

        skeletonBall = new Skeleton(Assets.ballSkeletonData);
        stateBall = new AnimationState(Assets.ballStateData);
        stateBall2 = new AnimationState(Assets.ballStateData);
        stateBall.setAnimation(0, "Left", true);

        Assets.loadTeam(team1);
        Assets.loadTeam2(team2);

        rect = new Rectangle(60, 60, 802, 360);

        porteria1 = new Rectangle(rect.x-40, 172, 40, 140);
        porteria2 = new Rectangle(rect.x+rect.width, 172, 40, 140);

        // Sides are fixed instead of random, so team1 players get right = false and team2 players
        // get right = true.
        boolean right = false;

        this.team = new Array<Player>();
        this.team.add(new Player(team1, 1, right, vsIa, true));
        this.team.add(new Player(team1, 2, right,  vsIa, true));
        this.team.add(new Player(team1, 3, right,  vsIa, true));
        this.team.add(new Player(team1, 4, right,  vsIa, true));
        this.team.add(new Player(team1, 5, right,  vsIa, true));
        this.team.add(new Player(team1, 6, right,  vsIa, true));
        this.team.add(new Player(team1, 7, right,  vsIa, true));
        this.team.add(new Player(team1, 8, right,  vsIa, true));
        this.team.add(new Player(team1, 9, right,  vsIa, true));
        this.team.add(new Player(team1, 10, right,  vsIa, true));
        this.team.add(new Player(team1, 11, right,  vsIa, true));

        this.team2 = new Array<Player>();

        this.team2.add(new Player(team2, 1, !right,  vsIa2, false));
        this.team2.add(new Player(team2, 2, !right,  vsIa2, false));
        this.team2.add(new Player(team2, 3, !right,  vsIa2, false));
        this.team2.add(new Player(team2, 4, !right,  vsIa2, false));
        this.team2.add(new Player(team2, 5, !right,  vsIa2, false));
        this.team2.add(new Player(team2, 6, !right,  vsIa2, false));
        this.team2.add(new Player(team2, 7, !right,  vsIa2, false));
        this.team2.add(new Player(team2, 8, !right,  vsIa2, false));
        this.team2.add(new Player(team2, 9, !right,  vsIa2, false));
        this.team2.add(new Player(team2, 10, !right,  vsIa2, false));
        this.team2.add(new Player(team2, 11, !right,  vsIa2, false));

        ball = new Ball(MathUtils.randomBoolean());

        spriteBall = new Sprite(Assets.atlasPlayers.findRegion("Balon/Sombradelbalon"));
        spriteBall.setScale(2);

        capa1 = new Sprite(Assets.atlasPlayers.findRegion("Campo/Capa1"));
        capa1.setScale(2);
        capa1.setOrigin(0,0);
        capa1.setPosition(0,-60);

        capa2NLeft = new Sprite(new TextureRegion(Assets.atlasPlayers.findRegion("Campo/Capa2PorteriaNormal"), 0,0,230,257));
        capa2NLeft.setScale(2);
        capa2NLeft.setOrigin(0,0);
        capa2NLeft.setPosition(0,-60);
        capa2NRight = new Sprite(new TextureRegion(Assets.atlasPlayers.findRegion("Campo/Capa2PorteriaNormal"),230,0,230,257));
        capa2NRight.setScale(2);
        capa2NRight.setOrigin(0,0);
        capa2NRight.setPosition(460,-60);
        capa2PLeft = new Sprite(new TextureRegion(Assets.atlasPlayers.findRegion("Campo/Capa2PorteriaPequena"),0,0,230,257));
        capa2PLeft.setScale(2);
        capa2PLeft.setOrigin(0,0);
        capa2PLeft.setPosition(0,-60);
        capa2PRight = new Sprite(new TextureRegion(Assets.atlasPlayers.findRegion("Campo/Capa2PorteriaPequena"),230,0,230,257));
        capa2PRight.setScale(2);
        capa2PRight.setOrigin(0,0);
        capa2PRight.setPosition(460,-60);
        capa2GLeft = new Sprite(new TextureRegion(Assets.atlasPlayers.findRegion("Campo/Capa2PorteriaGrande"),0,0,230,257));
        capa2GLeft.setScale(2);
        capa2GLeft.setOrigin(0,0);
        capa2GLeft.setPosition(0,-60);
        capa2GRight = new Sprite(new TextureRegion(Assets.atlasPlayers.findRegion("Campo/Capa2PorteriaGrande"),230,0,230,257));
        capa2GRight.setScale(2);
        capa2GRight.setOrigin(0,0);
        capa2GRight.setPosition(460,-60);

        capa2Verja = new Sprite(Assets.atlasPlayers.findRegion("Campo/Capa2VerjaCentral"));
        capa2Verja.setScale(2);
        capa2Verja.setOrigin(0,0);
        capa2Verja.setPosition(425,50);

        capaShield1 = new Sprite(Assets.atlasPlayers.findRegion("PowerUp/Pared"));
        capaShield1.setScale(2);
        capaShield1.setOrigin(0, 0);
        capaShield1.setPosition(60, 110);

        capaShield1P = new Sprite(Assets.atlasPlayers.findRegion("PowerUp/PivotesPared"));
        capaShield1P.setScale(2);
        capaShield1P.setOrigin(0,0);
        capaShield1P.setPosition(66,114);

        capaShield2 = new Sprite(Assets.atlasPlayers.findRegion("PowerUp/Pared"));
        capaShield2.setScale(2);
        capaShield2.setOrigin(0, 0);
        capaShield2.setPosition(856, 110);

        capaShield2P = new Sprite(Assets.atlasPlayers.findRegion("PowerUp/PivotesPared"));
        capaShield2P.setScale(2);
        capaShield2P.flip(true, false);
        capaShield2P.setOrigin(0,0);
        capaShield2P.setPosition(848,114);

        crowd1 = new Array<Skeleton>();
        crowd2 = new Array<Skeleton>();
        crowd3 = new Array<Skeleton>();
        crowd4 = new Array<Skeleton>();
        for(int i=0; i<9; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            s.setX(0 + i * 110);
            s.setY(422);
            s.setSkin("Frente"+MathUtils.random(1, 3));
            s.setToSetupPose();
            crowd1.add(s);
        }
        for(int i=0; i<9; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            s.setX(10 + i*110);
            s.setY(444);
            s.setSkin("Frente"+MathUtils.random(1, 3));
            s.setToSetupPose();
            crowd2.add(s);
        }
        for(int i=0; i<9; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            s.setX(20 + i*110);
            s.setY(460);
            s.setSkin("Frente"+MathUtils.random(1, 3));
            s.setToSetupPose();
            crowd3.add(s);
        }
        for(int i=0; i<9; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            s.setX(30 + i*110);
            s.setY(480);
            s.setSkin("Frente"+MathUtils.random(1, 3));
            s.setToSetupPose();
            crowd4.add(s);
        }
        crowd1State = new AnimationState(Assets.crowdStateData);
        crowd1State.addAnimation(0, "Moving", true, 0);
        crowd2State = new AnimationState(Assets.crowdStateData);
        crowd2State.setAnimation(0, "Moving", false);
        crowd2State.addAnimation(0, "Moving", true, 0.5f);
        crowd3State = new AnimationState(Assets.crowdStateData);
        crowd3State.setAnimation(0, "Moving", false);
        crowd3State.addAnimation(0, "Moving", true, 1f);

        crowdS1 = new Array<Skeleton>();
        crowdS2 = new Array<Skeleton>();
        crowdS3 = new Array<Skeleton>();
        crowdS4 = new Array<Skeleton>();
        crowdS5 = new Array<Skeleton>();
        crowdS6 = new Array<Skeleton>();
        crowdS7 = new Array<Skeleton>();
        crowdS8 = new Array<Skeleton>();
        crowdS9 = new Array<Skeleton>();

        for(int i=0; i<8; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            if(i<4)
                s.setX(36 + i * 110);
            else
                s.setX(116 + i * 110);

            s.setY(40);
            s.setSkin("Espaldas"+MathUtils.random(1, 3));
            s.setToSetupPose();
            this.crowdS1.add(s);
        }
        for(int i=0; i<8; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            if(i<4)
                s.setX(27 + i * 110);
            else
                s.setX(125 + i * 110);

            s.setY(30);
            s.setSkin("Espaldas"+MathUtils.random(1, 3));
            s.setToSetupPose();
            crowdS2.add(s);
        }
        for(int i=0; i<8; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            if(i<4)
                s.setX(36 + i * 110);
            else
                s.setX(116 + i * 110);

            s.setY(20);
            s.setSkin("Espaldas"+MathUtils.random(1, 3));
            s.setToSetupPose();
            crowdS3.add(s);
        }
        for(int i=0; i<8; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            if(i<4)
                s.setX(27 + i * 110);
            else
                s.setX(125 + i * 110);

            s.setY(10);
            s.setSkin("Espaldas"+MathUtils.random(1, 3));
            s.setToSetupPose();
            crowdS4.add(s);
        }
        for(int i=0; i<8; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            if(i<4)
                s.setX(36 + i * 110);
            else
                s.setX(116 + i * 110);

            s.setY(0);
            s.setSkin("Espaldas"+MathUtils.random(1, 3));
            s.setToSetupPose();
            crowdS5.add(s);
        }
        for(int i=0; i<8; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            if(i<4)
                s.setX(27 + i * 110);
            else
                s.setX(125 + i * 110);

            s.setY(-10);
            s.setSkin("Espaldas"+MathUtils.random(1, 3));
            s.setToSetupPose();
            crowdS6.add(s);
        }
        for(int i=0; i<8; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            if(i<4)
                s.setX(36 + i * 110);
            else
                s.setX(116 + i * 110);

            s.setY(-20);
            s.setSkin("Espaldas"+MathUtils.random(1, 3));
            s.setToSetupPose();
            crowdS7.add(s);
        }
        for(int i=0; i<8; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            if(i<4)
                s.setX(27 + i * 110);
            else
                s.setX(125 + i * 110);

            s.setY(-30);
            s.setSkin("Espaldas"+MathUtils.random(1, 3));
            s.setToSetupPose();
            crowdS8.add(s);
        }
        for(int i=0; i<8; i++){
            Skeleton s = new Skeleton(Assets.crowdSkeletonData);
            if(i<4)
                s.setX(36 + i * 110);
            else
                s.setX(116 + i * 110);

            s.setY(-40);
            s.setSkin("Espaldas"+MathUtils.random(1, 3));
            s.setToSetupPose();
            crowdS9.add(s);
        }

        powerUps = new Array<PowerUp>();

        // Same seed as in the first constructor, so IA can run before selecting a player.
        pNear = Playground.team2.get(0);



    }

    // Computer control of team 2: follows the ball and decides when to shoot
    public void IA(float delta){
        // Both timers grow every call. IA changes flags only after team2.get(0).reactionTime
        // seconds, so a lower reactionTime makes the computer respond faster.
        timer+=delta;
        timerChance+=delta;
        if(timer>team2.get(0).reactionTime){
            // Branch for team2 on the right. A player qualifies if the ball lies to its left and
            // the ball's y lies inside the player's lBottom..lTop band; player number 1 qualifies
            // regardless of band. The qualifying player closest in y becomes pNear.
            if(team2.get(0).right){
                // Large starting distance so the first qualifying player always wins the
                // comparison. If no player qualifies, pNear stays as before.
                float min = 999999;
                for(Player p : team2){
                    if(ball.pos.x<p.pos.x && ((ball.pos.y<p.lTop &&ball.pos.y>p.lBottom) || p.num==1)){
                        if(Math.abs(ball.pos.y-p.pos.y)<min){
                            min = Math.abs(ball.pos.y-p.pos.y);
                            pNear = p;
                        }
                    }
                }

                // Moves the chosen player toward the ball's y with a dead zone. Start moving when
                // more than 7 px off, and stop when within 10 px. Example: player at 250 and ball
                // at 240 sets down2; at 245 neither move test passes and the stop test clears both
                // flags. Every flag change resets timer.
                if(pNear.pos.y > ball.pos.y+7 && !GameScreen.down2){
                    GameScreen.down2 = true;
                    GameScreen.up2 = false;
                    timer=0;
                }else if(pNear.pos.y < ball.pos.y-7  && !GameScreen.up2){
                    GameScreen.down2 = false;
                    GameScreen.up2 = true;
                    timer=0;
                }else if(pNear.pos.y > ball.pos.y-10 && pNear.pos.y < ball.pos.y+10){
                    GameScreen.down2 = false;
                    GameScreen.up2 = false;
                    timer=0;
                }

                // A shot roll happens only while the ball's circle overlaps the player's rectShoot
                // and more than a second has passed since the last roll. canShoot is cleared
                // first, so a roll counts only for this call.
                canShoot = false;
                if(Intersector.overlaps(ball.circle, pNear.rectShoot) && timerChance>1){
                    canShoot = true;
                    randShoot = MathUtils.random(0, 10);
                    timerChance=0;
                }

                // Shooting keeps shootPush2 held. Only the first frame of a press sets justShoot2,
                // restarts its timer and plays Rise on every player that is neither super-shooting
                // nor disabled.
                if(canShoot && randShoot<team2.get(0).chanceShoot){
                    GameScreen.shootPush2=true;
                    if(!GameScreen.justShoot2){
                        GameScreen.justShoot2 = true;
                        GameScreen.timerJustShoot2 = 0;
                        for(Player p : team2)
                            if(!p.superShooting && !p.disabled)
                                p.state.setAnimation(0, "Rise", false);
                    }
                }else if(ball.vel.x<-0 && ball.canMove){
                    // With no shot chosen, rods are also raised while the ball moves left, may
                    // move, and lastTeam is true, provided no press is already held.
                    if(!GameScreen.shootPush2 && ball.lastTeam){
                        GameScreen.shootPush2=true;
                        if(!GameScreen.justShoot2){
                            GameScreen.justShoot2 = true;
                            GameScreen.timerJustShoot2 = 0;
                            for(Player p : team2)
                                if(!p.superShooting && !p.disabled)
                                    p.state.setAnimation(0, "Rise", false);
                        }
                    }
                }else if(GameScreen.shootPush2){
                    // Releasing a held press plays Down, then queues a looping Still on each free
                    // player, and clears shootPush2 so this runs once per press.
                    for(Player p : team2)
                        if(!p.superShooting &&  !p.disabled){
                            p.state.setAnimation(0, "Down", false);
                            p.state.addAnimation(0, "Still", true, 0);
                        }
                    GameScreen.shootPush2=false;
                }
            }else{
                // Mirror of the right-side branch for team2 on the left. Players qualify when the
                // ball lies to their right, and the dead-zone steering and shot roll work the same
                // way.
                float min = 999999;
                for(Player p : team2){
                    if(ball.pos.x>p.pos.x && ((ball.pos.y<p.lTop &&ball.pos.y>p.lBottom) || p.num==1)){
                        if(Math.abs(ball.pos.y-p.pos.y)<min){
                            min = Math.abs(ball.pos.y-p.pos.y);
                            pNear = p;
                        }
                    }
                }
                if(pNear.pos.y > ball.pos.y+7  && !GameScreen.down2){
                    GameScreen.down2 = true;
                    GameScreen.up2 = false;
                    timer=0;
                }else if(pNear.pos.y < ball.pos.y-7  && !GameScreen.up2 ){
                    GameScreen.down2 = false;
                    GameScreen.up2 = true;
                    timer=0;
                }else if(pNear.pos.y > ball.pos.y-10 && pNear.pos.y<ball.pos.y+10){
                    GameScreen.down2 = false;
                    GameScreen.up2 = false;
                    timer=0;
                }

                canShoot = false;
                if(Intersector.overlaps(ball.circle, pNear.rectShoot)&& timerChance>1){
                    canShoot = true;
                    randShoot = MathUtils.random(0, 10);
                    timerChance=0;
                }

                if(canShoot && randShoot<team2.get(0).chanceShoot){
                    GameScreen.shootPush2=true;
                    if(!GameScreen.justShoot2){
                        GameScreen.justShoot2 = true;
                        GameScreen.timerJustShoot2=0;
                        for(Player p : team2)
                            if(!p.superShooting && !p.disabled)
                                p.state.setAnimation(0, "Rise", false);
                    }
                }else if(ball.vel.x>0 && ball.canMove){
                    // Mirrored raise rule: the ball moving right with lastTeam false holds the
                    // rods up.
                    if(!GameScreen.shootPush2 && !ball.lastTeam){
                        GameScreen.shootPush2=true;
                        if(!GameScreen.justShoot2){
                            GameScreen.justShoot2 = true;
                            GameScreen.timerJustShoot2=0;
                            for(Player p : team2)
                                if(!p.superShooting && !p.disabled)
                                    p.state.setAnimation(0, "Rise", false);
                        }
                    }
                }else if(GameScreen.shootPush2){
                    // Same release as the right-side branch: Down, then looping Still, then the
                    // press flag is cleared.
                    for(Player p : team2)
                        if(!p.superShooting && !p.disabled){
                            p.state.setAnimation(0, "Down", false);
                            p.state.addAnimation(0, "Still", true, 0);
                        }
                    GameScreen.shootPush2=false;
                }
            }
        }
    }

    public void render(Batch batch, float delta){
        // goal1 means the ball entered the right goal. On the first frame justGoal is still false,
        // so the score rises once and timerCeleb restarts at 0.
        if(goal1){
            timerCeleb+=delta;
            if(!justGoal){
                justGoal = true;
                timerCeleb=0;
                golesT1++;
            }
            // After half a second each player plays a one-shot celebrate or lose animation based
            // on its side. When GameScreen.time is off and the compared score has reached
            // GameScreen.limGoles, a looping version replaces it. timerCeleb is then set to -999
            // so this block does not run again during the same goal.
            if(timerCeleb>0.5f){
                for(Player p : team) {
                    if (!p.right) {
                        p.state.setAnimation(0, "GoalCelebrate", false);
                        p.state.addAnimation(0, "Still", true, 0);
                        if(!GameScreen.time && golesT1>=GameScreen.limGoles)
                            p.state.setAnimation(0, "GoalCelebrate", true);
                    } else {
                        p.state.setAnimation(0, "GoalLoose", false);
                        p.state.addAnimation(0, "Still", true, 0);
                        if(!GameScreen.time && golesT2>=GameScreen.limGoles)
                            p.state.setAnimation(0, "GoalLoose", true);
                    }
                }
                for(Player p : team2) {
                    if (!p.right) {
                        p.state.setAnimation(0, "GoalCelebrate", false);
                        p.state.addAnimation(0, "Still", true, 0);
                        if(!GameScreen.time && golesT2>=GameScreen.limGoles)
                            p.state.setAnimation(0, "GoalCelebrate", true);
                    } else {
                        p.state.setAnimation(0, "GoalLoose", false);
                        p.state.addAnimation(0, "Still", true, 0);
                        if(!GameScreen.time && golesT1>=GameScreen.limGoles)
                            p.state.setAnimation(0, "GoalLoose", true);
                    }
                }
                timerCeleb=-999;
            }

            // While goal1 is set these input flags are cleared every frame, so neither side can
            // move or shoot until Ball.actu clears the goal flags.
            GameScreen.shootPush1=false;
            GameScreen.shootPush2=false;
            GameScreen.justShoot1 = false;
            GameScreen.justShoot2 = false;
            GameScreen.down = false;
            GameScreen.down2 = false;
            GameScreen.up = false;
            GameScreen.up2 = false;
            GameScreen.shootPointer1 = -1;
        }else if(goal2){
        	// Same sequence for a goal in the left goal, crediting golesT2. Here the right-side
        	// players celebrate and the others play the lose animation.
        	timerCeleb+=delta;
        	if(!justGoal){
        		justGoal = true;
            	timerCeleb=0;
 				golesT2++;
        	}
            if(timerCeleb>0.5f){
                for(Player p : team2) {
                    if (p.right) {
                        p.state.setAnimation(0, "GoalCelebrate", false);
                        p.state.addAnimation(0, "Still", true, 0);
                        if(!GameScreen.time && golesT2>=GameScreen.limGoles)
                            p.state.setAnimation(0, "GoalCelebrate", true);
                    } else {
                        p.state.setAnimation(0, "GoalLoose", false);
                        p.state.addAnimation(0, "Still", true, 0);
                        if(!GameScreen.time && golesT1>=GameScreen.limGoles)
                            p.state.setAnimation(0, "GoalLoose", true);
                    }
                }
                for(Player p : team) {
                    if (p.right) {
                        p.state.setAnimation(0, "GoalCelebrate", false);
                        p.state.addAnimation(0, "Still", true, 0);
                        if(!GameScreen.time && golesT1>=GameScreen.limGoles)
                            p.state.setAnimation(0, "GoalCelebrate", true);
                    } else {
                        p.state.setAnimation(0, "GoalLoose", false);
                        p.state.addAnimation(0, "Still", true, 0);
                        if(!GameScreen.time && golesT2>=GameScreen.limGoles)
                            p.state.setAnimation(0, "GoalLoose", true);
                    }
                }
                timerCeleb=-999;
            }

            // Input is frozen for the goal pause exactly as in the goal1 branch.
            GameScreen.shootPush1=false;
            GameScreen.shootPush2=false;
            GameScreen.justShoot1 = false;
            GameScreen.justShoot2 = false;
            GameScreen.down = false;
            GameScreen.down2 = false;
            GameScreen.up = false;
            GameScreen.up2 = false;
            GameScreen.shootPointer1 = -1;
        }

        // spawnPowerUp sets a fresh 15..30 second countdown, so at most one power-up spawns per
        // expiry.
        if(GameScreen.powers) {
            timerSpawnPower-=delta;
            if(timerSpawnPower<0){
                spawnPowerUp();
            }
        }

        // Each shared crowd state advances once per frame and is then applied to many skeletons.
        // crowd4 reuses crowd1State, and the back rows reuse all three.
        crowd1State.update(delta);
        crowd2State.update(delta);
        crowd3State.update(delta);

        for(int i=0; i<9; i++) {
            crowd1.get(i).updateWorldTransform();
            crowd1State.apply(crowd1.get(i));
            crowd2.get(i).updateWorldTransform();
            crowd2State.apply(crowd2.get(i));
            crowd3.get(i).updateWorldTransform();
            crowd3State.apply(crowd3.get(i));
            crowd4.get(i).updateWorldTransform();
            crowd1State.apply(crowd4.get(i));
            // Within each column the top row (crowd4) is drawn first and the lowest front row
            // last, so nearer rows overlap those behind.
            Assets.renderer.draw(batch, crowd4.get(i));
            Assets.renderer.draw(batch, crowd3.get(i));
            Assets.renderer.draw(batch, crowd2.get(i));
            Assets.renderer.draw(batch, crowd1.get(i));
        }

        // The layer is drawn grey while GameScreen.timerJustSuper is below 1, and white otherwise.
        // The same test tints the fence and goal layers below.
        if(GameScreen.timerJustSuper<1)
            capa1.setColor(Color.GRAY);
        else
            capa1.setColor(Color.WHITE);
        capa1.draw(batch);

        // Shield pivots are drawn before the ball and players; the walls themselves are drawn
        // after the goals near the end.
        if(shield1)
          capaShield1P.draw(batch);
        if(shield2)
               capaShield2P.draw(batch);

        for(int i=powerUps.size-1; i>=0; i--){
            powerUps.get(i).draw(delta, batch);
        }

        batch.setBlendFunction(770, 771);

        // actu may replace the outer ball field. Every later use in this method reads the field
        // again, so after a goal or foul the new ball is drawn in the same frame.
        ball.actu(delta);

        // During TopShot the visible ball follows actorAux, which rises above the physics path,
        // while the shadow stays at pos. Other shots draw the skeleton at pos.
        if(ball.superAct!=null && ball.superAct.equals("TopShot")){
            skeletonBall.setX(ball.actorAux.getX());
            skeletonBall.setY(ball.actorAux.getY());
        }else{
            skeletonBall.setX(ball.pos.x);
            skeletonBall.setY(ball.pos.y);
        }
        // stateBall holds the direction animation chosen in actu. stateBall2 carries Appear and is
        // applied on top only while the ball cannot move yet.
        stateBall.update(delta);
        stateBall.apply(skeletonBall);

        if(!ball.canMove){
            stateBall2.update(delta);
            stateBall2.apply(skeletonBall);
        }
        skeletonBall.updateWorldTransform();

        // Decoy balls from MirageShot are drawn with their own shadow and skeleton before the real
        // ball.
        for(FakeBall f : ball.fakes){
            f.sprite.setPosition(f.pos.x-4, f.pos.y-8);
            f.sprite.draw(batch);
            Assets.renderer.draw(batch, f.skeleton);
        }

        // Each effect is drawn only while it still has live particles. Ball.unSetSuper calls
        // allowCompletion so they fade out instead of stopping at once.
        if(!ball.fire.isComplete())
            ball.fire.draw(batch);
        if(!ball.square.isComplete())
            ball.square.draw(batch);
        if(!ball.ssTrail.isComplete())
            ball.ssTrail.draw(batch);
        if(!ball.electroTrail.isComplete())
            ball.electroTrail.draw(batch);
        if(!ball.sineWave.isComplete())
            ball.sineWave.draw(batch);
        if(!ball.redTrail.isComplete())
            ball.redTrail.draw(batch);
        if(!ball.glowing.isComplete())
            ball.glowing.draw(batch);
        if(!ball.top.isComplete())
            ball.top.draw(batch);
        if(!ball.fireBlue.isComplete())
            ball.fireBlue.draw(batch);

        // The ball and its shadow are drawn while it can move, or while stateBall2 has a current
        // entry, which covers the Appear animation queued by setBall.
        if(ball.canMove || stateBall2.getCurrent(0)!=null) {
            spriteBall.setPosition(ball.pos.x - 4, ball.pos.y - 8);
            spriteBall.draw(batch);
            Assets.renderer.draw(batch, skeletonBall);
        }
        if(!ball.electroBall.isComplete())
            ball.electroBall.draw(batch);
        // Eight rods 110 px apart starting at x 74, each 4 px wide, rising from y 78 (rect.y + 18)
        // for the field height of 360.
        if(GameScreen.beginMatch){
            batch.draw(Assets.atlasPlayers.findRegion("Barra"), 74, 18+rect.y, 4, rect.height);
            batch.draw(Assets.atlasPlayers.findRegion("Barra"), 184, 18+rect.y, 4, rect.height);
            batch.draw(Assets.atlasPlayers.findRegion("Barra"), 294, 18+rect.y, 4, rect.height);
            batch.draw(Assets.atlasPlayers.findRegion("Barra"), 404, 18+rect.y, 4, rect.height);
            batch.draw(Assets.atlasPlayers.findRegion("Barra"), 514, 18+rect.y, 4, rect.height);
            batch.draw(Assets.atlasPlayers.findRegion("Barra"), 624, 18+rect.y, 4, rect.height);
            batch.draw(Assets.atlasPlayers.findRegion("Barra"), 734, 18+rect.y, 4, rect.height);
            batch.draw(Assets.atlasPlayers.findRegion("Barra"), 844, 18+rect.y, 4, rect.height);
            if(GameScreen.timerJustSuper<1)
                capa2Verja.setColor(Color.GRAY);
            else
                capa2Verja.setColor(Color.WHITE);
            capa2Verja.draw(batch);
        }

        // Each keeper's fire effect follows that keeper while it has particles left.
        if(!team.get(0).fireKeeper.isComplete()){
            team.get(0).fireKeeper.setPosition(team.get(0).pos.x, team.get(0).pos.y);
            team.get(0).fireKeeper.draw(batch, delta);
        }
        if(!team2.get(0).fireKeeper.isComplete()){
            team2.get(0).fireKeeper.setPosition(team2.get(0).pos.x, team2.get(0).pos.y);
            team2.get(0).fireKeeper.draw(batch, delta);
        }

        // Players of team act on team1's input flags and are drawn with their speed-up and
        // speed-down effects. team2 below uses the flags IA writes.
        for(Player p : team){
            p.act(delta, ball, GameScreen.shootPush1, GameScreen.justShoot1);
            if(!p.speedUp.isComplete()){
                p.speedUp.setPosition(p.pos.x, p.pos.y);
                p.speedUp.draw(batch, delta);
            }
            if(!p.speedDown.isComplete()){
                p.speedDown.setPosition(p.pos.x, p.pos.y);
                p.speedDown.draw(batch, delta);
            }
            p.draw(batch);
        }

        for(Player p : team2){
            p.act(delta, ball, GameScreen.shootPush2, GameScreen.justShoot2);
            if(!p.speedUp.isComplete()){
                p.speedUp.setPosition(p.pos.x, p.pos.y);
                p.speedUp.draw(batch, delta);
            }
            if(!p.speedDown.isComplete()){
                p.speedDown.setPosition(p.pos.x, p.pos.y);
                p.speedDown.draw(batch, delta);
            }
            p.draw(batch);
        }

        // All keeper shots are drawn first; those whose hadouken effect has completed are then
        // removed in a separate pass.
        for(KeeperShot k : keeperShots){
            k.draw(batch, delta);
        }

        for(KeeperShot k : keeperShots){
            if(k.hadouken.isComplete()){
                keeperShots.removeValue(k, true);
            }
        }

        if(!ball.explo.isComplete())
            ball.explo.draw(batch);
        // The impact effect is advanced here rather than in Ball.actu and follows the current ball
        // position.
        if(!impact.isComplete()){
            impact.setPosition(ball.pos.x, ball.pos.y);
            impact.update(delta);
            impact.draw(batch);
        }
        // The blue fire and the ball skeleton are drawn a second time, after the players, so
        // during the TopShot dive the ball appears above them.
        if(!ball.fireBlue.isComplete()) {
            ball.fireBlue.draw(batch);
            Assets.renderer.draw(batch, skeletonBall);
        }

        // Each side's goal front is chosen from its first player's isSmall and isBig flags, with
        // the left or right half picked from that side. Example: team2 on the right with isBig
        // draws capa2GRight.
        if(team.get(0).isSmall){
            if(team.get(0).right){
                if(GameScreen.timerJustSuper<1)
                    capa2PRight.setColor(Color.GRAY);
                else
                    capa2PRight.setColor(Color.WHITE);
                capa2PRight.draw(batch);
            }else{
                if(GameScreen.timerJustSuper<1)
                    capa2PLeft.setColor(Color.GRAY);
                else
                    capa2PLeft.setColor(Color.WHITE);
                capa2PLeft.draw(batch);
            }
        }else if(team.get(0).isBig){
            if(team.get(0).right){
                if(GameScreen.timerJustSuper<1)
                    capa2GRight.setColor(Color.GRAY);
                else
                    capa2GRight.setColor(Color.WHITE);
                capa2GRight.draw(batch);
            }else{
                if(GameScreen.timerJustSuper<1)
                    capa2GLeft.setColor(Color.GRAY);
                else
                    capa2GLeft.setColor(Color.WHITE);
                capa2GLeft.draw(batch);
            }
        }else{
            if(team.get(0).right){
                if(GameScreen.timerJustSuper<1)
                    capa2NRight.setColor(Color.GRAY);
                else
                    capa2NRight.setColor(Color.WHITE);
                capa2NRight.draw(batch);
            }else{
                if(GameScreen.timerJustSuper<1)
                    capa2NLeft.setColor(Color.GRAY);
                else
                    capa2NLeft.setColor(Color.WHITE);
                capa2NLeft.draw(batch);
            }
        }

        if(team2.get(0).isSmall){
            if(team2.get(0).right){
                if(GameScreen.timerJustSuper<1)
                    capa2PRight.setColor(Color.GRAY);
                else
                    capa2PRight.setColor(Color.WHITE);
                capa2PRight.draw(batch);
            }else{
                if(GameScreen.timerJustSuper<1)
                    capa2PLeft.setColor(Color.GRAY);
                else
                    capa2PLeft.setColor(Color.WHITE);
                capa2PLeft.draw(batch);
            }
        }else if(team2.get(0).isBig){
            if(team2.get(0).right){
                if(GameScreen.timerJustSuper<1)
                    capa2GRight.setColor(Color.GRAY);
                else
                    capa2GRight.setColor(Color.WHITE);
                capa2GRight.draw(batch);
            }else{
                if(GameScreen.timerJustSuper<1)
                    capa2GLeft.setColor(Color.GRAY);
                else
                    capa2GLeft.setColor(Color.WHITE);
                capa2GLeft.draw(batch);
            }
        }else{
            if(team2.get(0).right){
                if(GameScreen.timerJustSuper<1)
                    capa2NRight.setColor(Color.GRAY);
                else
                    capa2NRight.setColor(Color.WHITE);
                capa2NRight.draw(batch);
            }else{
                if(GameScreen.timerJustSuper<1)
                    capa2NLeft.setColor(Color.GRAY);
                else
                    capa2NLeft.setColor(Color.WHITE);
                capa2NLeft.draw(batch);
            }
        }

        // Walls go over the goal fronts so a shielded goal looks closed.
        if(shield1)
            capaShield1.draw(batch);
        if(shield2)
            capaShield2.draw(batch);

        // Crowd seen from behind, drawn over the field
        for(int i=0; i<8; i++){
            // The back rows are drawn last, reusing the three crowd states in turn, so they
            // overlap the field and the players near the bottom edge.
            crowdS1.get(i).updateWorldTransform();
            crowd1State.apply(crowdS1.get(i));
            Assets.renderer.draw(batch, crowdS1.get(i));
        }
        for(int i=0; i<8; i++){
            crowdS2.get(i).updateWorldTransform();
            crowd2State.apply(crowdS2.get(i));
            Assets.renderer.draw(batch, crowdS2.get(i));
        }
        for(int i=0; i<8; i++){
            crowdS3.get(i).updateWorldTransform();
            crowd3State.apply(crowdS3.get(i));
            Assets.renderer.draw(batch, crowdS3.get(i));
        }
        for(int i=0; i<8; i++){
            crowdS4.get(i).updateWorldTransform();
            crowd1State.apply(crowdS4.get(i));
            Assets.renderer.draw(batch, crowdS4.get(i));
        }
        for(int i=0; i<8; i++){
            crowdS5.get(i).updateWorldTransform();
            crowd2State.apply(crowdS5.get(i));
            Assets.renderer.draw(batch, crowdS5.get(i));
        }
        for(int i=0; i<8; i++){
            crowdS6.get(i).updateWorldTransform();
            crowd3State.apply(crowdS6.get(i));
            Assets.renderer.draw(batch, crowdS6.get(i));
        }
        for(int i=0; i<8; i++){
            crowdS7.get(i).updateWorldTransform();
            crowd1State.apply(crowdS7.get(i));
            Assets.renderer.draw(batch, crowdS7.get(i));
        }
        for(int i=0; i<8; i++){
            crowdS8.get(i).updateWorldTransform();
            crowd2State.apply(crowdS8.get(i));
            Assets.renderer.draw(batch, crowdS8.get(i));
        }
        for(int i=0; i<8; i++){
            crowdS9.get(i).updateWorldTransform();
            crowd3State.apply(crowdS9.get(i));
            Assets.renderer.draw(batch, crowdS9.get(i));
        }


    }

    public void spawnPowerUp(){
        if(GameScreen.powers) {
            // A new countdown of 15 to 30 whole seconds starts at once. The PowerUp constructor's
            // random position is then overwritten by one of fifteen fixed spots.
            timerSpawnPower = MathUtils.random(15,30);
            PowerUp p = new PowerUp();
            int posicion = MathUtils.random(1,15);
            // The fifteen spots form a grid of five columns (x 220, 330, 440, 550, 660) by three
            // rows (y 330, 240, 150). Column index is (posicion − 1) / 3 and row index is
            // (posicion − 1) % 3. Example: 8 gives column 2 and row 1, so (440, 240).
            if( posicion== 1){
                p.rect.x=220;
                p.rect.y=330;
            }
            else if(posicion== 2){
                p.rect.x=220;
                p.rect.y=240;
            }
            else if(posicion== 3){
                p.rect.x=220;
                p.rect.y=150;
            }
            else if( posicion== 4){
                p.rect.x=330;
                p.rect.y=330;
            }
            else if(posicion== 5){
                p.rect.x=330;
                p.rect.y=240;
            }
            else if(posicion== 6){
                p.rect.x=330;
                p.rect.y=150;
            }
            else if( posicion== 7){
                p.rect.x=440;
                p.rect.y=330;
            }
            else if(posicion== 8){
                p.rect.x=440;
                p.rect.y=240;
            }
            else if(posicion== 9){
                p.rect.x=440;
                p.rect.y=150;
            }
            else if( posicion== 10){
                p.rect.x=550;
                p.rect.y=330;
            }
            else if(posicion== 11){
                p.rect.x=550;
                p.rect.y=240;
            }
            else if(posicion== 12){
                p.rect.x=550;
                p.rect.y=150;
            }
            else if( posicion== 13){
                p.rect.x=660;
                p.rect.y=330;
            }
            else if(posicion== 14){
                p.rect.x=660;
                p.rect.y=240;
            }
            else if(posicion== 15){
                p.rect.x=660;
                p.rect.y=150;
            }
            powerUps.add(p);
        }
    }


    /**
     * Ball extends Actor so scripted super-shot paths can use scene2d actions; actu calls act
     * directly to run them. pos and vel hold the real physics state, and the actor coordinates are
     * copied into pos only while a scripted path runs.
     */
    public class Ball extends Actor{
        /**
         * Name of the current direction animation, chosen from the normalised velocity in actu.
         */
        String direc = "";
        /**
         * posPrev stores the position before each step, so the velocity of a scripted path can be
         * rebuilt from the distance moved.
         */
        Vector2 pos, vel, posPrev, velNorm;
        /**
         * canMove stays false until setBall's two-second delay ends. canCollide is cleared while
         * the TopShot rises and set again when it dives.
         */
        boolean canMove, canCollide = true;
        float ang;
        /**
         * circle has radius 8 and is used for player, shoot-area and power-up overlap; cExpl has
         * radius 120 and is the explosion area, centred on the ball when explode fires.
         */
        Circle circle, cExpl;

        public ParticleEffect fire = new ParticleEffect(), square, fireBlue, top, ssTrail,
                glowing, electroTrail, explo, electroBall, redTrail, sineWave;

        /**
         * Second actor. For SuperSpin and SineShot its coordinates are an offset added to the main
         * path; for TopShot it is the absolute position of the raised visual ball and its effects.
         */
        Actor actorAux;
        /**
         * Name of the active super shot, or null for normal physics. actu compares it by string
         * value to pick a path.
         */
        String superAct;
        /**
         * Negative means no pending launch. Between 0 and 0.09 actu pulls the ball toward the
         * striker with controls disabled. Above 0.09 the path is built once and the value goes
         * back to -99999.
         */
        float timerSuper;
        /**
         * explode triggers one explosion on the next actu; striker is the player whose position
         * starts several paths; t1Super picks which side's direction the super travels.
         */
        boolean explode; Player striker; boolean t1Super;
        int disableCount;
        float timer;
        /**
         * Seconds the ball has moved at 10 units per second or less horizontally. After 3 such
         * seconds without a goal or super, actu declares a foul.
         */
        float timerFalta;
        /**
         * Starts true for a ball launched to the right. It decides who gets a power-up, the side
         * of a foul restart, and IA's raise rule.
         */
        boolean lastTeam;

        Array<FakeBall> fakes;

        public Ball(boolean right){
            fire.load(Gdx.files.internal("particulas/BolaDeFuego.p"), Assets.atlasPlayers);

            fireBlue = new ParticleEffect();
            fireBlue.load(Gdx.files.internal("particulas/BolaDeFuegoAzul.p"), Assets.atlasPlayers);

            top = new ParticleEffect();
            top.load(Gdx.files.internal("particulas/TopShotUnder.p"), Assets.atlasPlayers);

            square = new ParticleEffect();
            square.load(Gdx.files.internal("particulas/RoundTrailUnder.p"), Assets.atlasPlayers);
            ssTrail = new ParticleEffect();
            ssTrail.load(Gdx.files.internal("particulas/SuperShotTrail.p"), Assets.atlasPlayers);
            glowing = new ParticleEffect();
            glowing.load(Gdx.files.internal("particulas/BolaGlowingAzulTiroALaPared.p"), Assets.atlasPlayers);
            electroTrail = new ParticleEffect();
            electroTrail.load(Gdx.files.internal("particulas/ElectroTrailUnder.p"), Assets.atlasPlayers);
            electroBall = new ParticleEffect();
            electroBall.load(Gdx.files.internal("particulas/BolaElectrica.p"), Assets.atlasPlayers);
            redTrail = new ParticleEffect();
            redTrail.load(Gdx.files.internal("particulas/RedTrailUnder.p"), Assets.atlasPlayers);
            explo = new ParticleEffect();
            explo.load(Gdx.files.internal("particulas/ExplosionBombShot.p"), Assets.atlasPlayers);
            sineWave = new ParticleEffect();
            sineWave.load(Gdx.files.internal("particulas/SineWave.p"), Assets.atlasPlayers);

            // Runs before superAct is ever set, so no bounce sound plays. It stops every freshly
            // loaded effect from emitting until setSuper starts one.
            unSetSuper();
            // Freezes the shared direction animation; actu sets the time scale from the speed once
            // the ball moves.
            stateBall.setTimeScale(0);
            actorAux = new Actor();
            superAct = null;
            timerSuper=-99999;
            circle = new Circle(0, 0, 8);
            cExpl = new Circle(0, 0, 120);
            // Starts near the horizontal centre of rect, whose midpoint is at x 461.
            pos = new Vector2(462, 240);
            posPrev = new Vector2();
            float velx;
            // The starting velocity is 70 units per second sideways and 90 upward. Example: right
            // true gives (70, 90) and sets lastTeam.
            if(!right){
                velx = -1;
            }else{
                velx = 1;
                lastTeam=true;
            }
            vel = new Vector2(70*velx, 90);

            fakes = new Array<FakeBall>();
        }

        public void actu(float delta){

            // Full physics runs only after kickoff, while the ball may move and the match is not
            // over. Otherwise the else branch below only runs actions, which lets setBall's delay
            // finish.
            if(GameScreen.beginMatch && canMove && !GameScreen.matchOver) {
                // After any goal the ball stays in the net for 3.5 seconds, then a new Ball heads
                // toward the side that was scored on (goal1 gives a ball moving right). The method
                // returns because this instance is no longer the current ball.
                if (goal1 || goal2) {
                    timerGol += delta;
                    if (timerGol > 3.5f) {
                        timerGol = 0;
                        boolean toRight = goal1;
                        goal1 = false; goal2 = false;
                        ball = new Ball(toRight);
                        return;
                    }
                }
                timer+=delta;
                timerFalta+=delta;
                if(Math.abs(vel.x)>10)
                	timerFalta=0;
                // Foul: a ball crawling horizontally for over 3 seconds outside goals and supers
                // is replaced by one heading toward the side not in lastTeam, and GameScreen.fault
                // is called. Example: vel.x of 8 for 3.1 seconds triggers it.
                if(timerFalta>3 && !goal1 && !goal2 && superAct==null){
                    ball = new Ball(!ball.lastTeam);
                    GameScreen.fault();
                    return;
                }

                if(superAct!=null){

                    timerSuper+=delta;
                    // Launch moment. The test asks whether the shooter's side is on the right, in
                    // which case every path below travels toward the left end of rect.
                    if(timerSuper>0.09f) {
                        if((t1Super && team.get(0).right) ||( !t1Super && team2.get(0).right)){
                        // Old actions are cleared, the actor is moved to the physics position, and
                        // actorAux is reset to a zero offset, so each path starts from where the
                        // ball is.
                        getActions().clear();
                        actorAux.getActions().clear();

                        setPosition(pos.x, pos.y);
                        actorAux.setPosition(0, 0);
                        if (superAct.equals("SuperShot")) {
                            // Straight run to 20 px past the left field edge, taking 0.0007
                            // seconds per pixel. Example: from x 500 it moves −460 over about 0.31
                            // seconds.
                            addAction(Actions.moveBy(rect.x - pos.x-20, 0, 0.0007f * Math.abs(rect.x - pos.x)));
                            vel.x = -200;
                            disableCount = 10;
                        } else if (superAct.equals("SuperSpin")) {
                             // The main actor starts 10 px to the right and heads for just outside
                             // the left goal's centre. actorAux repeats a circular motion from
                             // ActionMoveCircular whose offset actu adds to the position.
                             setPosition(pos.x + 10, pos.y);
                             addAction(Actions.moveTo(rect.x - 20, 240, 0.0045f * Math.abs(rect.x - pos.x)));
                             actorAux.addAction(Actions.forever(ActionMoveCircular.actionCircle(0, 0, 60, 1, false, 0.8f)));
                             vel.x = -200;
                             disableCount = 2;
                        } else if (superAct.equals("TopShot")) {
                        	actorAux.setPosition(pos.x, pos.y);
                            canCollide=false;
                            int r = MathUtils.random(190,310);
                             addAction(Actions.sequence(Actions.moveBy(-40, 0, 0.3f), Actions.delay(0.2f), new Action() {
                                    @Override
                                    public boolean act(float delta) {
                                        top.allowCompletion();
                                        fireBlue.start();
                                        Assets.topShotDive.play();
                                        return true;
                                    }
                                },Actions.delay(0.3f), Actions.moveTo(rect.x+100, r, 0.0005f * Math.abs(rect.x - pos.x)), new Action() {
                                        @Override
                                        public boolean act(float delta) {
                                            canCollide=true;
                                            return true;
                                        }
                                    }, Actions.moveBy(-150, 0, 0.4f)));
                            actorAux.setPosition(pos.x, pos.y);
                            // Visual path for the raised ball. Its 0.3 + 0.5 second lead matches
                            // the main path's 0.3 + 0.2 + 0.3, so both start the dive together,
                            // and its first move lifts the drawn ball 80 px.
                            actorAux.addAction(Actions.sequence(Actions.moveBy(-40, 80, 0.3f), Actions.delay(0.5f), Actions.moveTo(rect.x+100, r, 0.0005f * Math.abs(rect.x - pos.x)), Actions.moveBy(-150, 0, 0.4f)));
                            disableCount = 1;
                        } else if (superAct.equals("SineShot")) {
                             // Main path heads for the left goal's centre. actorAux adds a
                             // vertical offset that first cancels the distance to y 240, then
                             // swings by 160 units every 0.4 seconds, with the first swing
                             // direction depending on which half the striker is in.
                             addAction(Actions.moveTo(rect.x - 20, 240, 0.0035f * Math.abs(rect.x - pos.x)));
                            if (striker.pos.y < 240) {
                                actorAux.addAction(Actions.sequence(Actions.moveBy(0, Math.abs(240 - pos.y), 0.3f),
                                        Actions.moveBy(0, -100, 0.3f), Actions.moveBy(0, 160, 0.4f),
                                        Actions.moveBy(0, -160, 0.4f), Actions.moveBy(0, 160, 0.4f), Actions.moveBy(0, -160, 0.4f),
                                        Actions.moveBy(0, 160, 0.4f), Actions.moveBy(0, -160, 0.4f), Actions.moveBy(0, 160, 0.4f), Actions.moveBy(0, -160, 0.4f)));
                            } else {
                             actorAux.addAction(Actions.sequence(Actions.moveBy(0, -Math.abs(240 - pos.y), 0.3f),
                                     Actions.moveBy(0, 100, 0.3f), Actions.moveBy(0, -160, 0.4f), Actions.moveBy(0, 160, 0.4f),
                                     Actions.moveBy(0, -160, 0.4f), Actions.moveBy(0, 160, 0.4f), Actions.moveBy(0, -160, 0.4f), Actions.moveBy(0, 160, 0.4f), Actions.moveBy(0, -160, 0.4f), Actions.moveBy(0, 160, 0.4f)));
                            }
                            disableCount = 5;
                        } else if (superAct.equals("WallShot")) {
                            // A coin flip picks the bottom edge (y 80) or the top edge (y 410).
                            // The ball runs there, follows it to 80 px in front of the left end,
                            // then cuts to the goal centre in 0.4 seconds.
                            if (MathUtils.randomBoolean())
                                addAction(Actions.sequence(Actions.moveTo(pos.x-20, 80, 0.001f * Math.abs(pos.y - 80)),
                                        Actions.moveTo(rect.x + 80, 80, 0.001f * Math.abs(rect.x - pos.x)), Actions.moveTo(rect.x - 10, 240, 0.4f)));
                            else
                                addAction(Actions.sequence(Actions.moveTo(pos.x-20, 410, 0.001f * Math.abs(pos.y - 410)),
                                        Actions.moveTo(rect.x + 80, 410, 0.001f * Math.abs(rect.x - pos.x)), Actions.moveTo(rect.x - 10, 240, 0.4f)));
                            vel.x = -200;
                            disableCount = 2;
                        } else if (superAct.equals("ZapShot")) {
                            // Zigzag: each of seven steps moves 120 px left, 840 px in total. The
                            // first step goes to y 410 or y 60, and the rest swing 350 px in 0.35
                            // seconds each.
                            if (MathUtils.randomBoolean())
                                addAction(Actions.sequence(Actions.moveBy(-120, 410 - pos.y, 0.001f * Math.abs(pos.y - 410)),
                                        Actions.moveBy(-120, -350, 0.35000002f), Actions.moveBy(-120, 350, 0.35000002f),
                                        Actions.moveBy(-120, -350, 0.35000002f), Actions.moveBy(-120, 350, 0.35000002f),
                                        Actions.moveBy(-120, -350, 0.35000002f), Actions.moveBy(-120, 350, 0.35000002f)));
                            else
                                addAction(Actions.sequence(Actions.moveBy(-120, -(pos.y - 60), 0.001f * Math.abs(pos.y - 60)),
                                        Actions.moveBy(-120, 350, 0.35000002f), Actions.moveBy(-120, -350, 0.35000002f),
                                        Actions.moveBy(-120, 350, 0.35000002f), Actions.moveBy(-120, -350, 0.35000002f),
                                        Actions.moveBy(-120, 350, 0.35000002f), Actions.moveBy(-120, -350, 0.35000002f)));
                             disableCount = 10;
                        } else if (superAct.equals("SquareShot")) {
                            // Lower numbers get more jogs: number 1 gets two vertical jogs, 2..4
                            // get one, 5..11 get none. Each jog is a random 10..20 multiplied by
                            // 15, so 150..300 px.
                            if (striker.num == 1)
                                addAction(Actions.sequence(Actions.moveBy(-140, 0, 0.3f), Actions.moveTo(pos.x - 140, MathUtils.random(10, 20) + 240, 0.2f), Actions.moveBy(-230, 0, 0.3f), Actions.moveBy(0, -MathUtils.random(10, 20) * 15, 0.2f), Actions.moveBy(-230, 0, 0.3f), Actions.moveBy(0, MathUtils.random(10, 20) * 15, 0.2f), Actions.moveBy(-350, 0, 0.4f)));
                            else if (striker.num == 2 || striker.num == 3 || striker.num == 4)
                                addAction(Actions.sequence(Actions.moveBy(-140, 0, 0.4f), Actions.moveTo(pos.x - 140, MathUtils.random(10, 20) + 240, 0.2f), Actions.moveBy(-230, 0, 0.4f), Actions.moveBy(0, -MathUtils.random(10, 20) * 15, 0.2f), Actions.moveBy(-350, 0, 0.4f)));
                            else if (striker.num == 5 || striker.num == 6 || striker.num == 7 || striker.num == 8)
                                addAction(Actions.sequence(Actions.moveBy(-140, 0, 0.4f), Actions.moveTo(pos.x - 140, MathUtils.random(10, 20) + 240, 0.2f), Actions.moveBy(-350, 0, 0.4f)));
                            else if (striker.num == 9 || striker.num == 10 || striker.num == 11)
                                addAction(Actions.sequence(Actions.moveBy(-140, 0, 0.4f), Actions.moveTo(pos.x - 140, MathUtils.random(10, 20) + 240, 0.2f), Actions.moveBy(-350, 0, 0.4f)));
                             disableCount = 2;
                        } else if (superAct.equals("ExplosiveShot")) {
                            // Aims at x 40, inside porteria1, at a random y of 200..280, taking
                            // 0.00185 seconds per pixel of the striker's distance from the field
                            // edge.
                            addAction(Actions.moveTo(40, MathUtils.random(200, 280), 0.00185f * Math.abs(rect.x - pos.x)));
                             disableCount = 1;
                        } else if (superAct.equals("MirageShot")) {

                            FakeBall f1 = new FakeBall();
                            FakeBall f2 = new FakeBall();

                            // Two decoys and the real ball leave 20 px in front of the striker
                            // with the three velocities (−450, 0), (−400, 100) and (−400, −100).
                            // The 0..2 roll decides which velocity the real ball takes, and the
                            // decoys share the super's side.
                            int r = MathUtils.random(2);
                            if(r==0){
                                ball.pos.x = striker.pos.x-20; ball.pos.y = striker.pos.y;
                                ball.vel.set(-450, 0);
                                f1.pos.x = striker.pos.x-20;  f1.pos.y = striker.pos.y;
                                f1.vel.set(-400, 100);
                                f2.pos.x = striker.pos.x-20; f2.pos.y = striker.pos.y;
                                f2.vel.set(-400, -100);
                            }else if(r==1){
                                ball.pos.x = striker.pos.x-20; ball.pos.y = striker.pos.y;
                                ball.vel.set(-400, 100);
                                f1.pos.x = striker.pos.x-20; f1.pos.y = striker.pos.y;
                                f1.vel.set(-450, 0);
                                f2.pos.x = striker.pos.x-20; f2.pos.y = striker.pos.y;
                                f2.vel.set(-400, -100);
                            }else{
                                ball.pos.x = striker.pos.x-20; ball.pos.y = striker.pos.y;
                                ball.vel.set(-400, -100);
                                f1.pos.x = striker.pos.x-20; f1.pos.y = striker.pos.y;
                                f1.vel.set(-400, 100);
                                f2.pos.x = striker.pos.x-20; f2.pos.y = striker.pos.y;
                                f2.vel.set(-450, 0);
                            }

                            f1.t1Super = t1Super;
                            f2.t1Super = t1Super;

                            fakes.add(f1);
                            fakes.add(f2);

                            disableCount=1;
                           
                        }
                    }else{
                        // Mirror of the branch above for a shooter on the left. Targets use the
                        // right end of rect, and x offsets and velocities change sign.
                        getActions().clear();
                        actorAux.getActions().clear();

                        setPosition(pos.x, pos.y);
                        actorAux.setPosition(0, 0);
                        if (superAct.equals("SuperShot")) {
                            // Straight run to 20 px past the right field edge at 0.0007 seconds
                            // per pixel.
                            addAction(Actions.moveBy(rect.x + rect.width - pos.x + 20, 0, 0.0007f * Math.abs(rect.x + rect.width - pos.x)));
                            vel.x = 200;
                            disableCount = 10;
                        }else if (superAct.equals("TopShot")) {
                        	canCollide=false;
                            int r = MathUtils.random(190,310);
                            addAction(Actions.sequence(Actions.moveBy(40, 0, 0.3f), Actions.delay(0.2f), new Action() {
                                        @Override
                                        public boolean act(float delta) {
                                            top.allowCompletion();
                                            fireBlue.start();
                                            Assets.topShotDive.play();
                                            return true;
                                        }
                                    },Actions.delay(0.3f), Actions.moveTo(rect.x + rect.width-100, r, 0.0005f * Math.abs(rect.x + rect.width - pos.x)), new Action() {
                                        @Override
                                        public boolean act(float delta) {
                                            canCollide=true;
                                            return true;
                                        }
                                    }, Actions.moveBy(150, 0, 0.4f)));
                            actorAux.setPosition(pos.x, pos.y);
                            // Same timing match as the left-going TopShot, with the raised path
                            // moving right.
                            actorAux.addAction(Actions.sequence(Actions.moveBy(40, 80, 0.3f), Actions.delay(0.5f), Actions.moveTo(rect.x + rect.width-100, r, 0.0005f * Math.abs(rect.x + rect.width - pos.x)), Actions.moveBy(150, 0, 0.4f)));
                            disableCount = 1;
                        }else if (superAct.equals("MirageShot")) {

                            FakeBall f1 = new FakeBall();
                            FakeBall f2 = new FakeBall();

                            // Same three-way split as the left-going MirageShot, with every x
                            // velocity positive.
                            int r = MathUtils.random(2);
                            if(r==0){
                                ball.pos.x = striker.pos.x+20; ball.pos.y = striker.pos.y;
                                ball.vel.set(450, 0);
                                f1.pos.x = striker.pos.x+20;  f1.pos.y = striker.pos.y;
                                f1.vel.set(400, 100);
                                f2.pos.x = striker.pos.x+20; f2.pos.y = striker.pos.y;
                                f2.vel.set(400, -100);
                            }else if(r==1){
                                ball.pos.x = striker.pos.x+20; ball.pos.y = striker.pos.y;
                                ball.vel.set(400, 100);
                                f1.pos.x = striker.pos.x+20; f1.pos.y = striker.pos.y;
                                f1.vel.set(450, 0);
                                f2.pos.x = striker.pos.x+20; f2.pos.y = striker.pos.y;
                                f2.vel.set(400, -100);
                            }else{
                                ball.pos.x = striker.pos.x+20; ball.pos.y = striker.pos.y;
                                ball.vel.set(400, -100);
                                f1.pos.x = striker.pos.x+20; f1.pos.y = striker.pos.y;
                                f1.vel.set(400, 100);
                                f2.pos.x = striker.pos.x+20; f2.pos.y = striker.pos.y;
                                f2.vel.set(450, 0);
                            }

                            f1.t1Super = t1Super;
                            f2.t1Super = t1Super;

                            fakes.add(f1);
                            fakes.add(f2);

                            disableCount=1;

                        }else if (superAct.equals("SuperSpin")) {
                            setPosition(pos.x - 10, pos.y);
                            // The main path heads for 20 px beyond the right edge at the goal's
                            // centre height. The circular offset turns the opposite way to the
                            // left-going version.
                            addAction(Actions.moveTo(rect.x + rect.width+20, 240, 0.0045f * Math.abs(rect.x + rect.width - pos.x)));
                            actorAux.addAction(Actions.forever(ActionMoveCircular.actionCircle(0, 0, 60, -1, false, 0.8f)));
                            vel.x = 200;
                            disableCount = 2;
                        } else if (superAct.equals("SineShot")) {
                            addAction(Actions.moveTo(rect.x + rect.width+20, 240, 0.0035f * Math.abs(rect.x + rect.width - pos.x)));
                            if (striker.pos.y < 240) {
                                actorAux.addAction(Actions.sequence(Actions.moveBy(0, Math.abs(240 - pos.y), 0.3f),
                                        Actions.moveBy(0, -100, 0.3f), Actions.moveBy(0, 160, 0.4f),
                                        Actions.moveBy(0, -160, 0.4f), Actions.moveBy(0, 160, 0.4f), Actions.moveBy(0, -160, 0.4f),
                                        Actions.moveBy(0, 160, 0.4f), Actions.moveBy(0, -160, 0.4f), Actions.moveBy(0, 160, 0.4f), Actions.moveBy(0, -160, 0.4f)));
                            } else {
                                actorAux.addAction(Actions.sequence(Actions.moveBy(0, -Math.abs(240 - pos.y), 0.3f),
                                        Actions.moveBy(0, 100, 0.3f), Actions.moveBy(0, -160, 0.4f), Actions.moveBy(0, 160, 0.4f),
                                        Actions.moveBy(0, -160, 0.4f), Actions.moveBy(0, 160, 0.4f), Actions.moveBy(0, -160, 0.4f), Actions.moveBy(0, 160, 0.4f), Actions.moveBy(0, -160, 0.4f), Actions.moveBy(0, 160, 0.4f)));
                            }
                            disableCount = 5;
                        } else if (superAct.equals("WallShot")) {
                            // Same edge run as the left-going WallShot, stopping 80 px short of
                            // the right end before cutting to 10 px past it.
                            if (MathUtils.randomBoolean())
                                addAction(Actions.sequence(Actions.moveTo(pos.x+20, 80, 0.001f * Math.abs(pos.y - 80)),
                                        Actions.moveTo(rect.x + rect.width - 80, 80, 0.001f * Math.abs(rect.x + rect.width - pos.x)), Actions.moveTo(rect.x + rect.width + 10, 240, 0.4f)));
                            else
                                addAction(Actions.sequence(Actions.moveTo(pos.x+20, 410, 0.001f * Math.abs(pos.y - 410)),
                                        Actions.moveTo(rect.x + rect.width - 80, 410, 0.001f * Math.abs(rect.x + rect.width - pos.x)), Actions.moveTo(rect.x + rect.width + 10, 240, 0.4f)));
                            vel.x = 200;
                            disableCount = 2;
                        } else if (superAct.equals("ZapShot")) {
                            if (MathUtils.randomBoolean())
                                addAction(Actions.sequence(Actions.moveBy(120, 410 - pos.y, 0.001f * Math.abs(pos.y - 410)),
                                        Actions.moveBy(120, -350, 0.35000002f), Actions.moveBy(120, 350, 0.35000002f),
                                        Actions.moveBy(120, -350, 0.35000002f), Actions.moveBy(120, 350, 0.35000002f),
                                        Actions.moveBy(120, -350, 0.35000002f), Actions.moveBy(120, 350, 0.35000002f)));
                            else
                                addAction(Actions.sequence(Actions.moveBy(120, -(pos.y - 60), 0.001f * Math.abs(pos.y - 60)),
                                        Actions.moveBy(120, 350, 0.35000002f), Actions.moveBy(120, -350, 0.35000002f),
                                        Actions.moveBy(120, 350, 0.35000002f), Actions.moveBy(120, -350, 0.35000002f),
                                        Actions.moveBy(120, 350, 0.35000002f), Actions.moveBy(120, -350, 0.35000002f)));

                             disableCount = 10;
                        } else if (superAct.equals("SquareShot")) {
                            // Same jog scheme by player number as the left-going SquareShot, with
                            // a final 380 px run to the right.
                            if (striker.num == 1)
                                addAction(Actions.sequence(Actions.moveBy(140, 0, 0.3f), Actions.moveTo(pos.x + 140, MathUtils.random(10, 20) + 240, 0.2f), Actions.moveBy(230, 0, 0.3f), Actions.moveBy(0, -MathUtils.random(10, 20) * 15, 0.2f), Actions.moveBy(230, 0, 0.3f), Actions.moveBy(0, MathUtils.random(10, 20) * 15, 0.2f), Actions.moveBy(380, 0, 0.4f)));
                            else if (striker.num == 2 || striker.num == 3 || striker.num == 4)
                                addAction(Actions.sequence(Actions.moveBy(140, 0, 0.3f), Actions.moveTo(pos.x + 140, MathUtils.random(10, 20) + 240, 0.2f), Actions.moveBy(230, 0, 0.3f), Actions.moveBy(0, -MathUtils.random(10, 20) * 15, 0.2f),
                                        Actions.moveBy(380, 0, 0.4f)));
                            else if (striker.num == 5 || striker.num == 6 || striker.num == 7 || striker.num == 8)
                                addAction(Actions.sequence(Actions.moveBy(140, 0, 0.3f), Actions.moveTo(pos.x + 140, MathUtils.random(10, 20) + 240, 0.2f), Actions.moveBy(380, 0, 0.4f)));
                            else if (striker.num == 9 || striker.num == 10 || striker.num == 11)
                                addAction(Actions.sequence(Actions.moveBy(140, 0, 0.3f), Actions.moveTo(pos.x + 140, MathUtils.random(10, 20) + 240, 0.2f), Actions.moveBy(380, 0, 0.4f)));
                             disableCount = 2;
                        } else if (superAct.equals("ExplosiveShot")) {
                            // Aims 20 px past the right edge at a random y of 200..280.
                            addAction(Actions.moveTo(rect.x + rect.width+20, MathUtils.random(200, 280), 0.00185f * Math.abs(rect.x + rect.width - pos.x)));
                            disableCount = 1;
                        }
                    }
                            // Putting the timer back below zero makes the launch happen once per
                            // super, and re-enabling controls lets the scripted path start on the
                            // next step.
                            timerSuper = -99999;
                            GameScreen.disableControls=false;
                        } else if(timerSuper>0) {
                            // Windup before launch: controls are locked and every movement flag is
                            // cleared, so no player moves during the pause.
                            GameScreen.disableControls=true;
                            GameScreen.down = false; GameScreen.down2=false;
                            GameScreen.up = false; GameScreen.up2 = false;
                            // ang is the striker-to-ball angle plus a quarter turn. Adding (−sin
                            // ang, cos ang) × 0.5 equals 0.5 units along the ball-to-striker
                            // direction, so the ball is drawn toward the striker each frame.
                            ang = (float) (Math.atan2(pos.y - striker.pos.y, pos.x - striker.pos.x) + Math.PI / 2);
                            vel.add(-MathUtils.sin(ang) * 0.5f, MathUtils.cos(ang) * 0.5f);
                        }
                    }
                    else if (!goal1 && !goal2) {
                    // Outside goals the same formula pulls 0.5 units per frame toward (490, 240).
                    // Example: ball at (490, 340) gives ang = π and adds (0, −0.5).
                    ang = (float) (Math.atan2(pos.y - 240, pos.x - 490) + Math.PI / 2);
                    vel.add(-MathUtils.sin(ang) * 0.5f, MathUtils.cos(ang) * 0.5f);
                    }
                posPrev.set(pos);
                // Friction moves each axis 6 units per second toward zero. A component smaller
                // than the step can cross zero by a little.
                if(vel.x>0)
                    vel.x -= 6 * delta;
                else if(vel.x<0)
                    vel.x += 6 * delta;
                if(vel.y>0)
                    vel.y -= 6 * delta;
                else if(vel.y<0)
                    vel.y += 6 * delta;

                // While a scripted super runs with controls enabled, the position comes from the
                // actors instead of vel. MirageShot is the exception and keeps plain integration.
                if(superAct!=null && !GameScreen.disableControls) {
                    if(superAct.equals("MirageShot")){
                        pos.add(vel.cpy().scl(delta));
                    }else {
                        act(delta);
                        pos.x = getX();
                        pos.y = getY();

                        // For these two shots the auxiliary offset is added on top of the main
                        // path, which produces the circle and the wave.
                        if (superAct.equals("SuperSpin") || superAct.equals("SineShot")) {
                            actorAux.act(delta);
                            pos.x = getX() + actorAux.getX();
                            pos.y = getY() + actorAux.getY();
                        }
                        if (superAct.equals("TopShot")) {
                            actorAux.act(delta);
                        }

                        // Velocity is rebuilt from the distance moved, so direction animation and
                        // speed still work during scripted paths. Example: 4 px in one step gives
                        // 120.
                        vel.x = (pos.x - posPrev.x) * 30;
                        vel.y = (pos.y - posPrev.y) * 30;
                    }
                }else
                    pos.add(vel.cpy().scl(delta));

                // Decoys are advanced while active; those that went inactive after three slow
                // seconds are removed here.
                for(FakeBall f : fakes){
                    if(f.active)
                    f.actu(delta);
                    else
                        fakes.removeValue(f,true);
                }

                // explode is consumed once. The 120-radius circle is centred on the ball, and
                // every player of the side opposing the striker that it overlaps, except number 1,
                // is disabled with its timer reset.
                if(explode){
                   cExpl.x = pos.x;
                   cExpl.y = pos.y;
                    explode=false;

                    explo.start();

                    if(team.contains(striker, true)){
                        for(Player p : team2){
                            if(Intersector.overlaps(cExpl, p.rect) && p.num!=1){
                                p.state.setAnimation(0, "Disabled", true);
                                p.timerDisabled = 0;
                                p.disabled = true;
                            }
                        }
                    }else{
                        for(Player p : team){
                            if(Intersector.overlaps(cExpl, p.rect) && p.num!=1){
                                p.state.setAnimation(0, "Disabled", true);
                                p.timerDisabled = 0;
                                p.disabled = true;
                            }
                        }
                    }

                }

                // Left goal mouth
                if (pos.x + 4 <= rect.x && ((pos.y < porteria1.y + porteria1.height - 7 && pos.y > porteria1.y + 7) || goal2)) {
                    // This test (ball past rect.x and inside the left posts, or already a goal2)
                    // has matched. A shield sends the ball back at 70% speed from 7 px inside the
                    // field and ends the super; the keeper flag cleared belongs to whichever side
                    // sits on the left.
                    if (shield1) {
                        Assets.hardBounce.play();
                        shield1 = false;
                        vel.x *= -0.7 ;
                        pos.x = rect.x + 7;
                        unSetSuper();
                        if (team.get(0).right) {
                            team2.get(0).isShielded = false;
                        } else {
                            team.get(0).isShielded = false;
                        }
                    } else {
                        // Only the first frame of a goal resets timerGol and justGoal, notifies
                        // GameScreen, and ends the super; goal2 then stays set until the ball is
                        // replaced.
                        if (!goal2) {
                        	timerGol = 0;
                        	justGoal = false;
                            GameScreen.goal(false);
                            unSetSuper();
                        }
                        goal2 = true;
                    }
                    // Inside the net the ball is kept between the posts, with its speed cut to
                    // 20%.
                    if (pos.y > porteria1.y + porteria1.height - 7) {
                        pos.y = porteria1.y + porteria1.height - 7;
                        vel.y *= -0.2f;
                        vel.x *= 0.2f;
                    } else if (pos.y < porteria1.y + 7) {
                        pos.y = porteria1.y + 7;
                        vel.y *= -0.2f;
                        vel.x *= 0.2f;
                    }
                    // The back of the net is at x 20 (rect.x − 40). The ball stops there and
                    // creeps forward at 10 units per second.
                    if(pos.x < rect.x - 40){
                        pos.x = rect.x - 40;
                        vel.y  *=0.2f;
                        vel.x = 10;
                    }
                } else if (pos.x - 7 <= rect.x && !goal2 && (pos.y >= porteria1.y + porteria1.height - 7 || pos.y <= porteria1.y + 7)) {
                    // Left end outside the goal mouth: the ball bounces at 70% speed from 7 px
                    // inside, the super ends, and one of four kick sounds plays, since
                    // MathUtils.random(3) returns 0..3.
                    vel.x *= -0.7 ;
                    pos.x = rect.x + 7;
                    unSetSuper();
                    int kr = MathUtils.random(3);
                    if(kr==0)
                        Assets.kick1.play();
                    else if(kr==1)
                        Assets.kick2.play();
                    else if(kr==2)
                        Assets.kick3.play();
                    else if(kr==3)
                        Assets.kick4.play();
                } else if (rect.x + rect.width <= pos.x - 4 && ((pos.y < porteria2.y + porteria2.height - 7 && pos.y > porteria2.y + 7) || goal1)) {
                    // Right goal mouth, mirrored. The shield bounce clears the isShielded flag of
                    // whichever side is on the right.
                    if (shield2) {
                        Assets.hardBounce.play();
                        shield2 = false;
                        vel.x *= -0.7 ;
                        pos.x = rect.x + rect.width - 7;
                        unSetSuper();
                        if (team.get(0).right) {
                            team.get(0).isShielded = false;
                        } else {
                            team2.get(0).isShielded = false;
                        }
                    } else {
                        // First frame of a right-goal score; GameScreen.goal receives true for
                        // this side.
                        if (!goal1) {
                        	timerGol = 0;
                        	justGoal = false;
                            GameScreen.goal(true);
                            unSetSuper();

                        }
                        goal1 = true;
                    }
                    if (pos.y >= porteria2.y + porteria2.height - 7) {
                        pos.y = porteria2.y + porteria2.height - 7;
                        vel.y *= -0.2f;
                        vel.x *= 0.2f;
                    } else if (pos.y < porteria2.y + 7) {
                        pos.y = porteria2.y + 7;
                        vel.y *= -0.2f;
                        vel.x *= 0.2f;
                    }
                    // The back of the right net is at x 902; the ball creeps back left at 10 units
                    // per second.
                    if(pos.x > rect.x + rect.width + 40){
                        pos.x = rect.x + rect.width + 40;
                        vel.y  *=0.2f;
                        vel.x = -10;
                    }
                } else if (rect.x + rect.width <= pos.x + 7 && !goal1 && (pos.y >= porteria2.y + porteria2.height - 7 || pos.y <= porteria2.y + 7)) {
                    // Right end outside the goal mouth bounces like the left end and also ends any
                    // super.
                    vel.x *= -0.7 ;
                    pos.x = rect.x + rect.width - 7;
                    unSetSuper();
                    int kr = MathUtils.random(3);
                    if(kr==0)
                        Assets.kick1.play();
                    else if(kr==1)
                        Assets.kick2.play();
                    else if(kr==2)
                        Assets.kick3.play();
                    else if(kr==3)
                        Assets.kick4.play();
                }
                // Top and bottom walls bounce with a 7 px margin but leave any super running.
                // Example: y 65 gives 58 ≤ 60, so y becomes 67 and vel.y flips at 70%.
                if (pos.y - 7 <= rect.y) {
                    vel.y *= -0.7 ;
                    pos.y = rect.y + 7;
                    int kr = MathUtils.random(3);
                    if(kr==0)
                        Assets.kick1.play();
                    else if(kr==1)
                        Assets.kick2.play();
                    else if(kr==2)
                        Assets.kick3.play();
                    else if(kr==3)
                        Assets.kick4.play();
                } else if (rect.y + rect.height <= pos.y + 7) {
                    vel.y *= -0.7 ;
                    pos.y = rect.y + rect.height - 7;
                    int kr = MathUtils.random(3);
                    if(kr==0)
                        Assets.kick1.play();
                    else if(kr==1)
                        Assets.kick2.play();
                    else if(kr==2)
                        Assets.kick3.play();
                    else if(kr==3)
                        Assets.kick4.play();
                }

                // Collision circle synced after all clamping, so overlap tests use the final
                // position of this step.
                circle.setPosition(pos.x, pos.y);

                // Mostly vertical motion (|x| under 0.5 after normalising) picks a diagonal name,
                // otherwise Left or Right. Example: vel (30, 100) normalises to about (0.29,
                // 0.96), giving TopRight. A zero vector stays zero and gives BottomLeft.
                velNorm = vel.cpy().nor();

                if(Math.abs(velNorm.x)<0.5f){
                    if(velNorm.y>0){
                        if(velNorm.x>0)
                            direc = "TopRight";
                        else
                            direc = "TopLeft";
                    }else{
                        if(velNorm.x>0)
                            direc = "BottomRight";
                        else
                            direc = "BottomLeft";
                    }
                }else{
                    if(velNorm.x>0)
                        direc = "Right";
                    else
                        direc = "Left";
                }
                // The animation is set only when the name changes, so a looping animation is not
                // restarted every frame.
                if(!direc.equals(stateBall.getCurrent(0).getAnimation().getName())){
                    stateBall.setAnimation(0, direc, true);
                }
                // The spin animation plays at normal speed at 400 units per second and at half
                // speed at 200.
                stateBall.setTimeScale(vel.len()/400f);

                // The power-up goes to the side whose right flag equals lastTeam, through that
                // side's first player. A picked item stays until PowerUp.draw has counted 0.5
                // seconds.
                for(PowerUp p : powerUps){
                    if(!p.cogido){
                        if(Intersector.overlaps(circle, p.rect)){
                            if(team.get(0).right==lastTeam)
                                team.get(0).getPowerUp();
                            else
                                team2.get(0).getPowerUp();
                            p.cogido=true;
                        }
                    }else{
                        if(p.timer>0.5f){
                            powerUps.removeValue(p,true);
                        }
                    }
                }

            }else if(GameScreen.beginMatch && !GameScreen.matchOver)
                act(delta);

            // Trail effects follow pos on every call, even before kickoff. The explosion stays at
            // its centre, and the TopShot effects follow the raised actorAux.
            if(!fire.isComplete()) {
                fire.setPosition(pos.x, pos.y);
                fire.update(delta);
            }
            if(!square.isComplete()) {
                square.setPosition(pos.x, pos.y);
                square.update(delta);
            }if(!ssTrail.isComplete()) {
                ssTrail.setPosition(pos.x, pos.y);
                ssTrail.update(delta);
            }if(!glowing.isComplete()) {
                glowing.setPosition(pos.x, pos.y);
                glowing.update(delta);
            }if(!electroTrail.isComplete()) {
                electroTrail.setPosition(pos.x, pos.y);
                electroTrail.update(delta);
            }if(!electroBall.isComplete()) {
                electroBall.setPosition(pos.x, pos.y);
                electroBall.update(delta);
            }
            if(!redTrail.isComplete()) {
                redTrail.setPosition(pos.x, pos.y);
                redTrail.update(delta);
            }
            if(!sineWave.isComplete()) {
                sineWave.setPosition(pos.x, pos.y);
                sineWave.update(delta);
            }
            if(!explo.isComplete()) {
                explo.setPosition(cExpl.x, cExpl.y);
                explo.update(delta);
            }
            if(!top.isComplete()) {
                top.setPosition(actorAux.getX(), actorAux.getY());
                top.update(delta);
            }
            if(!fireBlue.isComplete()) {
                fireBlue.setPosition(actorAux.getX(), actorAux.getY());
                fireBlue.update(delta);
            }
        }

        /**
         * The bounce sound plays only when a super was active. Actions are cleared, and trails are
         * allowed to finish their particles instead of vanishing.
         */
        public void unSetSuper(){
            if(superAct!=null){
                Assets.hardBounce.play();
            }
            clearActions();
            superAct = null;
            fire.allowCompletion();
            square.allowCompletion();
            ssTrail.allowCompletion();
            sineWave.allowCompletion();
            glowing.allowCompletion();
            electroBall.allowCompletion();
            electroTrail.allowCompletion();
            redTrail.allowCompletion();
            top.allowCompletion();
            fireBlue.allowCompletion();
        }

        /**
         * Picks the trail for the named super. TopShot also moves actorAux to the ball so its
         * effect starts there. MirageShot and unknown names start no effect, and a null name
         * throws NullPointerException.
         */
        public void setSuper(String superA){
            superAct = superA;

            if(superAct.equals("SquareShot")) {
                square.start();
            }else if(superAct.equals("SuperShot")){
                ssTrail.start();
            }else if(superAct.equals("WallShot")){
                glowing.start();
            }else if(superAct.equals("ZapShot")){
                electroTrail.start();
                electroBall.start();
            }else if(superAct.equals("ExplosiveShot")){
                redTrail.start();
            }else if(superAct.equals("SineShot")){
                sineWave.start();
            }else if(superAct.equals("SuperSpin")){
                fire.start();
            }else if(superAct.equals("TopShot")){
                actorAux.setPosition(pos.x, pos.y);
                top.start();
            }
        }

        /**
         * Energy grows only while below 100 and is clamped at 100. Each call made while full sets
         * every player of that side on fire again. Example: 95 plus 10 gives 100 and fires the
         * team.
         */
        public void fillEnergy(boolean t1, int amount){
            if(t1){
                if(energyT1 <100)
                    energyT1 +=amount;
                if(energyT1 >100)
                	energyT1=100;
                if(energyT1 ==100){
                    for(int i=0; i<team.size; i++)
                        team.get(i).setOnFire();
                }
            }else{
                if(energyT2<100)
                    energyT2 +=amount;
                if(energyT2>100)
                	energyT2=100;
                if(energyT2 ==100){
                    for(int i=0; i<team2.size; i++)
                        team2.get(i).setOnFire();
                }
            }
        }

        /**
         * Freezes the ball, plays Appear on stateBall2, then after a 2-second delay action sets
         * canMove. The delay advances through actu's else branch, which calls act before kickoff
         * conditions are met.
         */
        public void setBall(){
            canMove = false;
            stateBall2.setAnimation(0, "Appear", false);
            addAction(Actions.sequence(Actions.delay(2), new Action() {
                @Override
                public boolean act(float delta) {
                    canMove = true;
                    return true;
                }
            }));
        }

        /**
         * Replaces the outer ball with a fresh one moving in a random direction. The instance this
         * is called on is no longer the current ball.
         */
        public void newBall(){
            ball = new Ball(MathUtils.randomBoolean());
        }
    }

    /**
     * Decoy ball for MirageShot. It uses the same friction, centre pull, wall bounces and
     * direction animation as the real ball, but has no goals, shields, sounds or supers, and
     * carries its own skeleton and animation state.
     */
    public class FakeBall{
    Vector2 pos, vel, posPrev, velNorm;
    String direc = "";
    Circle circle;
    Skeleton skeleton;
    AnimationState stateBall;
    Sprite sprite;
    boolean t1Super;

    /**
     * Cleared after three slow seconds; Ball.actu then removes the decoy.
     */
    boolean active=true;

    float timerFalta;
    float ang;


    public FakeBall(){
        circle = new Circle(0, 0, 8);
        vel = new Vector2();
        pos = new Vector2(464, 240);
        posPrev = new Vector2();
        skeleton = new Skeleton(Assets.ballSkeletonData);
        stateBall = new AnimationState(Assets.ballStateData);
        stateBall.setTimeScale(0);
        stateBall.setAnimation(0, "Left", true);
        sprite = new Sprite(Assets.atlasPlayers.findRegion("Balon/Sombradelbalon"));
        sprite.setScale(2);
    }

    public void actu(float delta){

        // Same slow-ball timer as Ball's foul check, but here it only retires the decoy.
        timerFalta+=delta;
        if(Math.abs(vel.x)>10)
            timerFalta=0;
        if(timerFalta>3){
            active = false;
            return;
        }

        // While no goal flag is set the decoy feels the same 0.5-unit pull toward (490, 240) as
        // the real ball.
        if (!goal1 && !goal2) {
            ang = (float) (Math.atan2(pos.y - 240, pos.x - 490) + Math.PI / 2);
            vel.add(-MathUtils.sin(ang) * 0.5f, MathUtils.cos(ang) * 0.5f);
        }
        posPrev.set(pos);
        if(vel.x>0)
            vel.x -= 6 * delta;
        else if(vel.x<0)
            vel.x += 6 * delta;
        if(vel.y>0)
            vel.y -= 6 * delta;
        else if(vel.y<0)
            vel.y += 6 * delta;
        // Decoys always move by plain integration of vel.
        pos.add(vel.cpy().scl(delta));

        // Left goal mouth
        if (pos.x + 4 <= rect.x && (pos.y < porteria1.y + porteria1.height - 7 && pos.y > porteria1.y+ 7)) {

            if (pos.y > porteria1.y + porteria1.height - 7) {
                pos.y = porteria1.y + porteria1.height - 7;
                vel.y *= -0.2f;
                vel.x *= 0.2f;
            } else if (pos.y < porteria1.y + 7) {
                pos.y = porteria1.y + 7;
                vel.y *= -0.2f;
                vel.x *= 0.2f;
            }
            // The decoy stops at the back of the left net (x 20) and creeps forward.
            if(pos.x < rect.x - 40){
                pos.x = rect.x - 40;
                vel.y  *=0.2f;
                vel.x = 10;
            }
        } else if (pos.x - 7 <= rect.x && !goal2 && (pos.y > porteria1.y + porteria1.height - 7 || pos.y < porteria1.y + 7)) {
            // Left end outside the goal mouth: bounce at 70% speed from 7 px inside.
            vel.x *= -0.7 ;
            pos.x = rect.x + 7;

        } else if (rect.x + rect.width <= pos.x - 4 && (pos.y < porteria2.y + porteria2.height - 7 && pos.y > porteria2.y+ 7)) {
            
            if (pos.y >= porteria2.y + porteria2.height - 7) {
                pos.y = porteria2.y + porteria2.height - 7;
                vel.y *= -0.2f;
                vel.x *= 0.2f;
            } else if (pos.y < porteria2.y + 7) {
                pos.y = porteria2.y + 7;
                vel.y *= -0.2f;
                vel.x *= 0.2f;
            }
            if(pos.x > rect.x + rect.width + 40){
                pos.x = rect.x + rect.width + 40;
                vel.y  *=0.2f;
                vel.x = -10;
            }
        } else if (rect.x + rect.width <= pos.x + 7 && !goal1 && (pos.y > porteria1.y + porteria1.height - 7 || pos.y < porteria1.y + 7)) {
            // The y test above uses porteria1's posts, which share y and height with porteria2, so
            // the right-end bounce matches the real ball's.
            vel.x *= -0.7 ;
            pos.x = rect.x + rect.width - 7;

        }
        // Top and bottom walls bounce the decoy with the same 7 px margin and 70% speed.
        if (pos.y - 7 <= rect.y) {
            vel.y *= -0.7 ;
            pos.y = rect.y + 7;
        } else if (rect.y + rect.height <= pos.y + 7) {
            vel.y *= -0.7 ;
            pos.y = rect.y + rect.height - 7;
        }

        circle.setPosition(pos.x, pos.y);

        velNorm = vel.cpy().nor();

        // Same direction rule as the real ball, so decoys look identical.
        if(Math.abs(velNorm.x)<0.5f){
            if(velNorm.y>0){
                if(velNorm.x>0)
                    direc = "TopRight";
                else
                    direc = "TopLeft";
            }else{
                if(velNorm.x>0)
                    direc = "BottomRight";
                else
                    direc = "BottomLeft";
            }
        }else{
            if(velNorm.x>0)
                direc = "Right";
            else
                direc = "Left";
        }
        if(!direc.equals(stateBall.getCurrent(0).getAnimation().getName())){
            stateBall.setAnimation(0, direc, true);
        }

        // Shadow and skeleton follow the decoy. Its own animation state runs at a speed
        // proportional to the decoy's velocity, as for the real ball.
        sprite.setPosition(pos.x-4, pos.y-8);
            skeleton.setX(pos.x);
            skeleton.setY(pos.y);
            skeleton.updateWorldTransform();
            stateBall.setTimeScale(vel.len()/400f);
            stateBall.update(delta);
            stateBall.apply(skeleton);
    }
}

    /**
     * Pickup on the field: a 40 × 40 rectangle with a skeleton animation. Ball.actu marks it
     * picked and removes it 0.5 seconds later.
     */
    public class PowerUp{
        Rectangle rect;
        Skeleton skeleton;
        AnimationState state;
        float timer;
        /**
         * cogido is set by Ball.actu on pickup; justcogido makes the Pick animation start once.
         */
        boolean cogido, justcogido;
        String tipo;


        public PowerUp(){
            // Random position 20 px inside rect; spawnPowerUp replaces it with one of its fixed
            // grid spots.
            rect = new Rectangle(MathUtils.random(Playground.rect.x + 20, Playground.rect.x + Playground.rect.width - 20), MathUtils.random(Playground.rect.y + 20, Playground.rect.y + Playground.rect.height - 20), 40, 40);
            skeleton = new Skeleton(Assets.powerSkeletonData);
            state = new AnimationState(Assets.powerStateData);
            // Appear plays once, then Still loops.
            state.setAnimation(0, "Appear", false);
            state.addAnimation(0, "Still", true, 0);
        }

        /**
         * The skeleton is centred in the 40-px rectangle. After pickup, Pick starts once and timer
         * counts up for Ball.actu's 0.5-second removal.
         */
        public void draw(float delta, Batch batch){
            state.update(delta);
            state.apply(skeleton);
            skeleton.setPosition(rect.x+20, rect.y+20);
            skeleton.updateWorldTransform();
            Assets.renderer.draw(batch, skeleton);
            if(cogido){
                if(!justcogido){
                    justcogido=true;
                    state.setAnimation(0, "Pick", false);
                }
                timer+=delta;
            }
        }
    }
}
