package com.example.FaceTris;
import android.opengl.GLES20;
import android.view.View;
import android.widget.Toast;
import com.badlogic.gdx.physics.box2d.Body;
import com.google.example.games.basegameutils.GBaseGameActivity;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.TickerText;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.font.Font;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.math.MathUtils;

public class StagePlay extends GBaseGameActivity implements ButtonSprite.OnClickListener,
        IOnSceneTouchListener, IOnAreaTouchListener, MenuScene.IOnMenuItemClickListener {

    /**
     * Static, so the value is shared by every instance of this activity.
     */
    private static boolean returnFather = false;

    private AnimatedSprite bombFace;
    private Sprite button01;
    Body globalNextBody;
    AnimatedSprite globalNextFace;
    private Body lastBody;
    private AnimatedSprite lastFace;

    private Font mFont;
    private Font mFont1;
    protected Toast toast;
    protected Toast toast1;

    private Scene mScene;
    private PhysicsWorld mPhysicsWorld;
    private TickerText textNum;
    private TickerText textFive;

    private Music mMusic;
    private Sound mExplosionSound;
    private Sound mColisionSound;
    private Sound mBombExplosionSound;
    private Sound mGameOver;
    private Sound mButtonSound;
    private Sound mButtonSoundWrong;
    private Sound mFireSound;
    private Sound mPopSound;
    private Sound mCheerSound;
    private Sound mFireSoundStrong;
    private Sound mLostMoon;
    private Sound mMoreSpeed;
    private Sound mChaChing;

    private Camera mCamera;

    private int usageCounter;

    private Integer NUMBER_OF_POINTS = 2;
    private int NUMBER_OF_FACES = 4;
    private int LIVING_FACES = 0;

    private int ARRAY_SIZE = 4;
    private int ARRAY_SIZE1 = 4;
    private int ARRAY_SIZE2 = 4;
    private int ARRAY_SIZE3 = 4;
    private int ARRAY_SIZE4 = 4;
    private int ARRAY_SIZE5 = 4;
    private int ARRAY_SIZE6 = 4;
    private int ARRAY_SIZE7 = 4;
    private int ARRAY_SIZE8 = 4;
    private int ARRAY_SIZE9 = 4;

    private int currentFaceNum = 0;
    private int currentFaceNum1 = -1;
    private int currentFaceNum2 = -1;
    private int currentFaceNum3 = -1;
    private int currentFaceNum4 = -1;
    private int currentFaceNum5 = -1;
    private int currentFaceNum6 = -1;
    private int currentFaceNum7 = -1;
    private int currentFaceNum8 = -1;
    private int currentFaceNum9 = -1;
    private Integer TOTAL_NUM_OF_FACES = 0;

    boolean jokerExists=false;
    private int jokerIndex;

    private AnimatedSprite[] faceArray = new AnimatedSprite[ARRAY_SIZE];
    private AnimatedSprite[] faceArray1 = new AnimatedSprite[ARRAY_SIZE1];
    private AnimatedSprite[] faceArray2 = new AnimatedSprite[ARRAY_SIZE2];
    private AnimatedSprite[] faceArray3 = new AnimatedSprite[ARRAY_SIZE3];
    private AnimatedSprite[] faceArray4 = new AnimatedSprite[ARRAY_SIZE4];
    private AnimatedSprite[] faceArray5 = new AnimatedSprite[ARRAY_SIZE5];
    private AnimatedSprite[] faceArray6 = new AnimatedSprite[ARRAY_SIZE6];
    private AnimatedSprite[] faceArray7 = new AnimatedSprite[ARRAY_SIZE7];
    private AnimatedSprite[] faceArray8 = new AnimatedSprite[ARRAY_SIZE8];
    private AnimatedSprite[] faceArray9 = new AnimatedSprite[ARRAY_SIZE9];
    private Body[] bodyArray = new Body[ARRAY_SIZE];

    protected boolean alreadyPlayed = false;
    protected boolean alreadyPlayedLeft = false;
    protected boolean alreadyPlayedRight = false;
    protected boolean alreadyPlayedbarrier1 = false;
    protected boolean alreadyPlayedbarrier2 = false;

    boolean bombExists = false;
    double totalBomb = 0;
    double totalColor = 0;

    private boolean instructionLock = false;
    protected float TotalTimeElapsedface = 0;
    private boolean CREATED = false;
    private int bombCounterClick = 0;
    private boolean alreadyVibrate = false;
    private boolean todoSwing = true;
    private boolean updateLock = false;

    private AnimatedSprite jokerFace = null;
    private int bombIndex = -1;

    protected boolean newface = true;

    private void AdaptArraySize(boolean grow) {

        int lastFaceIndex = 0;

        if (grow) {
            // The new capacity is 1.3 times the living faces, at least 4. For example, 10 living
            // faces give 13 slots and 2 give 4.
            ARRAY_SIZE = (int) (LIVING_FACES * 1.3);
        } else {
            ARRAY_SIZE = (int) (LIVING_FACES * 1.3);
        }
        if (ARRAY_SIZE < 4) {
            ARRAY_SIZE = 4;
        }

        int i, j;

        AnimatedSprite[] newFaceArray = new AnimatedSprite[ARRAY_SIZE];
        Body[] newBodyArray = new Body[ARRAY_SIZE];

        // Joker, bomb and last-face indices are remapped to their compacted positions. If a face
        // is not found, jokerIndex and bombIndex keep their old values and lastFaceIndex stays 0.
        j = 0;
        for (i = 0; i < faceArray.length; i++) {
            if (faceArray[i] != null) {
                if(faceArray[i]==jokerFace)
                {
                    jokerIndex=j;
                }
                if (faceArray[i] == lastFace) {
                    lastFaceIndex = j;
                }
                if (faceArray[i] == bombFace) {
                    bombIndex = j;
                }
                newFaceArray[j] = faceArray[i];
                j++;
            }
        }
        j = 0;
        for (i = 0; i < bodyArray.length; i++) {
            if (bodyArray[i] != null) {
                newBodyArray[j] = bodyArray[i];
                j++;
            }
        }

        // Compaction moves live entries to the front in their old order, and currentFaceNum
        // becomes the index of the last live body, clamped to 0 when none are left. Faces and
        // bodies are compacted separately, so pairs stay aligned only while both arrays have null
        // slots at the same indices.
        currentFaceNum = j - 1;
        if (currentFaceNum < 0) {
            currentFaceNum = 0;
        }

        faceArray = newFaceArray;
        bodyArray = newBodyArray;

        // If lastFace was not found, this picks slot 0, which is null when the array is empty.
        lastFace = faceArray[lastFaceIndex];
        lastBody = bodyArray[lastFaceIndex];

    }

    /**
     * The old track is stopped before it is replaced. The new track loops but is not started here.
     * If loading throws, mMusic still refers to the old, stopped track.
     */
    private void SetMusic(String song) {
        try {
            if (mMusic != null) {
                if (mMusic.isPlaying()) {
                    mMusic.stop();
                }
            }
            mMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),
                    StagePlay.this, song);
            mMusic.setLooping(true);
        } catch (final IOException e) {
            Debug.e(e);
        }
    }

    /**
     * Static, so the mute choice outlives a single activity instance.
     */
    private static boolean isMuted = false;

    private void mute() {
        // Volume is set to 0 rather than stopping, so looping music keeps its position and comes
        // back on unmute.
        if (mMusic != null) {
            mMusic.setVolume(0f);
        }

        // mExplosionSound being non-null is used as the sign that the sound set is loaded.
        // mPopSound is checked on its own.
        if (mExplosionSound != null) {
            mExplosionSound.setVolume(0f);
            mColisionSound.setVolume(0f);
            mGameOver.setVolume(0f);
            mButtonSound.setVolume(0f);
            mFireSound.setVolume(0f);
            if (mPopSound != null) {
                mPopSound.setVolume(0f);
            }
            mCheerSound.setVolume(0f);
            mFireSoundStrong.setVolume(0f);
            mBombExplosionSound.setVolume(0f);
            mLostMoon.setVolume(0f);
            mMoreSpeed.setVolume(0f);
            mChaChing.setVolume(0f);
            mButtonSoundWrong.setVolume(0f);
        }
    }

    private void unmute() {
        if (mMusic != null) {
            mMusic.setVolume(1f);
        }

        // This mirrors mute(), using the same loaded-sound check.
        if (mExplosionSound != null) {
            mExplosionSound.setVolume(1f);
            mColisionSound.setVolume(1f);
            mGameOver.setVolume(1f);
            mButtonSound.setVolume(1f);
            mFireSound.setVolume(1f);
            if (mPopSound != null) {
                mPopSound.setVolume(1f);
            }
            mCheerSound.setVolume(1f);
            mFireSoundStrong.setVolume(1f);
            mBombExplosionSound.setVolume(1f);
            mLostMoon.setVolume(1f);
            mMoreSpeed.setVolume(1f);
            mChaChing.setVolume(1f);
            mButtonSoundWrong.setVolume(1f);
        }
    }

    protected MenuScene createMenuScene() {
        final MenuScene MS = new MenuScene(this.mCamera);
        MS.buildAnimations();
        MS.setBackgroundEnabled(false);
        MS.setOnMenuItemClickListener(this);
        return MS;
    }

    protected MenuScene createMenuSceneBlack() {
        final MenuScene MS = new MenuScene(this.mCamera);
        MS.buildAnimations();
        MS.setBackgroundEnabled(false);
        MS.setOnMenuItemClickListener(this);
        return MS;
    }

    protected MenuScene createMenuSpecial() {
        final MenuScene MS = new MenuScene(this.mCamera);
        MS.buildAnimations();
        MS.setBackgroundEnabled(false);
        MS.setOnMenuItemClickListener(this);
        // Unlike the plain menus, this one also passes scene touches to this activity.
        MS.setOnSceneTouchListener(this);
        return MS;
    }

    protected MenuScene createMenuSceneBomb() {
        final MenuScene MS = new MenuScene(this.mCamera);
        MS.buildAnimations();
        MS.setBackgroundEnabled(false);
        MS.setOnMenuItemClickListener(this);
        // Scene touches reach this activity here too.
        MS.setOnSceneTouchListener(this);
        return MS;
    }

    protected MenuScene createGameOverScene() {
        final MenuScene gameOverScene = new MenuScene(this.mCamera);
        // The ID 100 is what the menu click listener receives for "get bonus".
        IMenuItem playMenuItem = new ColorMenuItemDecorator(new TextMenuItem(
                100, this.mFont1, "get bonus", this.getVertexBufferObjectManager()),
                new Color(1f, 1f, 1f), new Color(0f, 0f, 0f));
        // button01 joins this scene. An AndEngine entity can have only one parent, so it must not
        // still be attached elsewhere.
        gameOverScene.attachChild(this.button01);
        playMenuItem.setX(100);
        playMenuItem.setY(671);
        playMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        gameOverScene.addMenuItem(playMenuItem);
        gameOverScene.setBackgroundEnabled(false);
        gameOverScene.setOnMenuItemClickListener(this);
        return gameOverScene;
    }

    boolean stopFaces = false;

    int nextFaceNumber;

    public void CreateAnotherFace(boolean bomb) {

        if (stopFaces) {
            return;
        }
        // For the very first face, the next one waits until it has fallen past y 500.
        if (TOTAL_NUM_OF_FACES == 1) {
            if (faceArray[currentFaceNum] != null
                    && faceArray[currentFaceNum].getY() < 500) {
                return;
            }
        }
        // Holds the next spawn while the current face is still near the top (y below 130) and less
        // than 3.5 seconds have passed since it spawned.
        if (faceArray[currentFaceNum] != null
                && faceArray[currentFaceNum].getY() < 130
                && TotalTimeElapsedface < 3.5f) {
            return;
        }

        bombCounterClick = 0;
        // The current face becomes lastFace before currentFaceNum advances.
        if (faceArray[currentFaceNum] != null) {
            lastFace = faceArray[currentFaceNum];
            lastBody = bodyArray[currentFaceNum];
        } else {
            lastFace = null;
            lastBody = null;
        }
        newface = true;
        updateLock = false;
        CREATED = true;
        todoSwing = true;

        alreadyVibrate = false;
        TotalTimeElapsedface = 0;

        // Grow before the increment so currentFaceNum + 1 is always a valid index.
        if ((currentFaceNum + 1) == ARRAY_SIZE) {
            AdaptArraySize(true);
        }

        instructionLock = false;

        currentFaceNum++;

        boolean special = false;

        // The face dropped now is the one shown in the preview last time. A new preview value is
        // drawn below.
        int FaceNumber = nextFaceNumber;

        nextFaceNumber = MathUtils.random(1, NUMBER_OF_FACES);

        switch ($SWITCH_TABLE$com$example$FaceTris$MainScreen$STAGE()[MyApplication.getSTAGE_TYPE().ordinal()]) {
            case 2: {
                // In stage case 2, the faces spawned at counts 31, 64 and 98 preview face 9, which
                // skips the bomb, joker and blank rules.
                if ((TOTAL_NUM_OF_FACES == 31) || (TOTAL_NUM_OF_FACES == 64)
                        || (TOTAL_NUM_OF_FACES == 98)) {
                    nextFaceNumber = 9;
                    special = true;
                }
                break;
            }
            default:
                break;
        }

        if (special != true) {
            // Below a usage count of 2, a bomb is always offered at face 8. Below 3, face 0 is
            // always offered at face 18.
            if (TOTAL_NUM_OF_FACES == 8 && usageCounter < 2) {
                totalBomb++;
                nextFaceNumber = -2;
            } else if (TOTAL_NUM_OF_FACES == 18 && usageCounter < 3) {

                nextFaceNumber = 0;
            } else if (MathUtils.random(1, 20) == 1 && bombExists == false) {
                totalBomb++;
                if ((TOTAL_NUM_OF_FACES / totalBomb) > 40) {
                    nextFaceNumber = -2;
                } else {
                    totalBomb--;
                }
            } else if (MathUtils.random(1, 20) == 1 && jokerFace == null) {
                totalColor++;
                if ((TOTAL_NUM_OF_FACES / totalColor) > 40) {
                    nextFaceNumber = -3;
                } else {
                    totalColor--;
                }
            } else if (MathUtils.random(1, 10) == 1) {
                if (MathUtils.random(1, 2) == 2) {
                    nextFaceNumber = 0;
                } else {
                    nextFaceNumber = -1;
                }
            }
        }

        switch ($SWITCH_TABLE$com$example$FaceTris$MainScreen$STAGE()[MyApplication.getSTAGE_TYPE().ordinal()]) {
            case 2:
                // Stage case 2 replaces values 0 and -1 with an ordinary face but keeps -2 and -3.
                if (nextFaceNumber == 0 || nextFaceNumber == -1) {
                    nextFaceNumber = MathUtils.random(1, NUMBER_OF_FACES);
                }
                break;
            default:
                break;
        }

        // remove the previous
        final PhysicsConnector facePhysicsConnector = this.mPhysicsWorld
                .getPhysicsConnectorManager().findPhysicsConnectorByShape(
                        globalNextFace);
        // The old preview's connector and body are removed before it is detached so the physics
        // world does not keep driving a sprite that is gone.
        this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
        this.mPhysicsWorld.destroyBody(globalNextBody);
        this.mScene.detachChild(globalNextFace);
        // add new
        globalNextFace = AddFace(10, 90, nextFaceNumber, true, 0);
        this.mScene.attachChild(globalNextFace);

        faceArray[currentFaceNum] = AddFace(200, 0, FaceNumber, false, 0);

        int tempN = (int) faceArray[currentFaceNum].getTag();
        // Tag 20 marks the joker and tag 10 marks the bomb.
        if (tempN == 20)
        {
            jokerExists=true;
        }
        if (tempN == 10)
        {
            bombIndex = currentFaceNum;
        }

        // Tags 1 to 9 are also recorded in the matching per-tag array, each grown before its own
        // index advances. Other tags live only in faceArray.
        switch (tempN) {
            case 1:
                if ((currentFaceNum1 + 1) == ARRAY_SIZE1) {
                    AdaptArraySizeSpecial(true, 1);
                }
                currentFaceNum1++;
                faceArray1[currentFaceNum1] = faceArray[currentFaceNum];
                break;
            case 2:
                if ((currentFaceNum2 + 1) == ARRAY_SIZE2) {
                    AdaptArraySizeSpecial(true, 2);
                }
                currentFaceNum2++;
                faceArray2[currentFaceNum2] = faceArray[currentFaceNum];
                break;
            case 3:
                if ((currentFaceNum3 + 1) == ARRAY_SIZE3) {
                    AdaptArraySizeSpecial(true, 3);
                }
                currentFaceNum3++;
                faceArray3[currentFaceNum3] = faceArray[currentFaceNum];
                break;
            case 4:
                if ((currentFaceNum4 + 1) == ARRAY_SIZE4) {
                    AdaptArraySizeSpecial(true, 4);
                }
                currentFaceNum4++;
                faceArray4[currentFaceNum4] = faceArray[currentFaceNum];
                break;
            case 5:
                if ((currentFaceNum5 + 1) == ARRAY_SIZE5) {
                    AdaptArraySizeSpecial(true, 5);
                }
                currentFaceNum5++;
                faceArray5[currentFaceNum5] = faceArray[currentFaceNum];
                break;
            case 6:
                if ((currentFaceNum6 + 1) == ARRAY_SIZE6) {
                    AdaptArraySizeSpecial(true, 6);
                }
                currentFaceNum6++;
                faceArray6[currentFaceNum6] = faceArray[currentFaceNum];
                break;
            case 7:
                if ((currentFaceNum7 + 1) == ARRAY_SIZE7) {
                    AdaptArraySizeSpecial(true, 7);
                }
                currentFaceNum7++;
                faceArray7[currentFaceNum7] = faceArray[currentFaceNum];
                break;
            case 8:
                if ((currentFaceNum8 + 1) == ARRAY_SIZE8) {
                    AdaptArraySizeSpecial(true, 8);
                }
                currentFaceNum8++;
                faceArray8[currentFaceNum8] = faceArray[currentFaceNum];
                break;
            case 9:
                if ((currentFaceNum9 + 1) == ARRAY_SIZE9) {
                    AdaptArraySizeSpecial(true, 9);
                }
                currentFaceNum9++;
                faceArray9[currentFaceNum9] = faceArray[currentFaceNum];
                break;
        }

        this.mScene.attachChild(faceArray[currentFaceNum]);

        alreadyPlayed = false;
        alreadyPlayedLeft = false;
        alreadyPlayedRight = false;
        alreadyPlayedbarrier1 = false;
        alreadyPlayedbarrier2 = false;

        // On the EARTH stage, every spawned face adds 2 to NUMBER_OF_POINTS.
        if (MyApplication.getSTAGE_TYPE() == MainScreen.STAGE.EARTH) {
            NUMBER_OF_POINTS += 2;
        }

    }

    public static boolean isReturnFather() {
        return returnFather;
    }

    public static void setReturnFather(boolean returnFather) {
        StagePlay.returnFather = returnFather;
    }

    public void gameToast(final String msg, final int iterations, final int place, final int offset) {
        // Toasts are created and shown on the UI thread. Each pass queues another short toast, and
        // the toast field keeps only the last one.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < iterations; i++) {
                    toast = Toast.makeText(StagePlay.this, msg,
                            Toast.LENGTH_SHORT);
                    toast.setGravity(place, 0, offset);
                    View view = toast.getView();
                    toast.setView(view);
                    toast.show();
                }
            }
        });
    }

    public void gameToast1(final String msg, final int iterations, final int place, final int offset) {
        // Same as gameToast, but the toast1 field is used so the two sets can be tracked apart.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < iterations; i++) {
                    toast1 = Toast.makeText(StagePlay.this, msg,
                            Toast.LENGTH_SHORT);
                    toast1.setGravity(place, 0, offset);
                    View view = toast1.getView();
                    toast1.setView(view);
                    toast1.show();
                }
            }
        });
    }

    public static boolean isMuted() {
        return isMuted;
    }

    public static void setMuted(boolean isMuted) {
        StagePlay.isMuted = isMuted;
    }

    private void textMeNum(Integer number) {

        // Stage case 2 shows no number.
        switch ($SWITCH_TABLE$com$example$FaceTris$MainScreen$STAGE()[MyApplication.getSTAGE_TYPE().ordinal()]) {
            case 2:
                break;
            default:
                // Any previous number is removed before a new one is built, so only one is on
                // screen at a time.
                if (textNum != null) {
                    textNum.setVisible(false);
                    textNum.dispose();
                    textNum.detachSelf();
                    textNum.clearEntityModifiers();
                    textNum.clearEntityModifiers();
                    textNum = null;
                }
                int X;
                // Two-digit numbers start 20 pixels further left.
                if (number > 9) {
                    X = 180;
                } else {
                    X = 200;
                }
                // The five-text is hidden only while it sits at y 40, next to the number at y 30.
                if (textFive != null) {
                    if (textFive.getY() == 40) {
                        textFive.setVisible(false);
                    }
                }
                textNum = new TickerText(X, 30, mFont, number.toString(),
                        new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 10),
                        this.getVertexBufferObjectManager());
                textNum.setColor(1.0f, 1.0f, 0.0f);

                // The number fades in while scaling from 0.5 to 1 over 1 second, holds for 1.5
                // seconds, then fades out over 1 second, 3.5 seconds in all. It stays attached at
                // alpha 0 until the next call removes it.
                textNum.registerEntityModifier(new SequenceEntityModifier(
                        new ParallelEntityModifier(new AlphaModifier(1, 0, 1), new ScaleModifier(1, 0.5f, 1)),
                        new DelayModifier(1.5f),
                        new AlphaModifier(1, 1, 0)));
                textNum.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

                mScene.attachChild(textNum);
                break;
        }
    }
}
