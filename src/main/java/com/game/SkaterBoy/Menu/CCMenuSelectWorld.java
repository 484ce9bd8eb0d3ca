/*
 * Runs a horizontally scrolling world-select page: five buttons laid out 320 pixels apart share
 * one offset, m_StageBtnBegX. Drags move that offset, and a per-frame snap animation moves it to a
 * page boundary. openMenu (through initDefault) lays out the buttons and derives each world's
 * completion and achievement figures from CCStageInf. Each frame, run reads touch and key input,
 * hands a finished drag to ccTouchEnded to pick a target page, then advances the animation with
 * moveBtnSel01, while show draws everything at the current offset. A chosen world or Back is
 * stored in m_selectRes and locks the view; the fifth button instead opens a store page.
 */
package com.game.SkaterBoy.Menu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.adControler.FyAdControler;
import com.game.SkaterBoy.code.CCButton;
import com.game.SkaterBoy.code.CCStageInf;
import com.game.SkaterBoy.code.CCToolKit;
import com.game.SkaterBoy.root.CCMain;
import com.rabbit.gbd.Gbd;

public class CCMenuSelectWorld {
    /**
     * Store URI that run opens from the extra button when m_isWebMoreGame is set; otherwise it
     * opens a second market URI.
     */
    public static final String str_webMorGame = "market://details?id=com.games.SkaterBoyLegend";
    /**
     * Offsets of the achievement and completion panels from each button's drawn position, used
     * only by show.
     */
    public static final int def_achievementOX = -2;
    public static final int def_achievementOY = 205;
    public static final int def_completeOX = 0;
    public static final int def_completeOY = 175;
    /**
     * Seconds a pending auto-press waits before run reports a world selection.
     */
    public static final float defAutoPressTimeMax = 2.0f;
    /**
     * m_flag states: idle (0, speed reset every frame), sliding the offset down toward the target
     * (1, LPull), sliding it up (2, RPull); during a pull, drags do not scroll and buttons cannot
     * be pressed.
     */
    public static final int defFlag_LPull = 1;
    public static final int defFlag_Nor = 0;
    public static final int defFlag_RPull = 2;
    public static final int defIdx_ComingSoom = 4;
    public static final int defRes_Back = 1;
    public static final int defRes_Null = 0;
    /**
     * Result encoding: bit 256 marks a world choice and the low eight bits (mask 255) hold its
     * index, e.g. world 2 gives 258; 1 means Back.
     */
    public static final int defRes_SelectWorld = 256;
    public static final int defRes_SelectWorldMask = 255;
    public static final int defSelBtn_Extra = 1;
    /**
     * Spacing of the buttons and size of one scroll page, so page n sits at offset -320*n.
     */
    public static final int defWorldBtnDistance = 320;
    public static final int defWorldNum = 4;
    public static final int[] act_num_02;
    public static final int[] act_num;
    public static final int act_webMoreGameLogo_Len = 2;
    public static final int[] act_world;
    public static final int[] act_worldChar;
    public static final int[] act_worldCharOX = new int[]{92, 92, 92, 92, 92, 92, 92, 92, 92};
    public static final int[] act_worldCharOY = new int[]{-28, -28, -28, -28, -28, -28, -28, -28, -28};
    public static final int[] act_webMoreGameLogo = new int[]{553, 554};
    /**
     * Static, so shared by every instance; picks the random logo for the extra button and which
     * store URI is opened.
     */
    public static boolean m_isWebMoreGame;
    public final CCButton[] m_btn;
    public final CCButton m_btnGoBack;
    public final int[] m_complete;
    public final int[] m_achievement;
    /**
     * Points of the current drag, reset on each touch down and read by moveFix.
     */
    public final kTouchMoveManage m_touchRecord;
    /**
     * Scroll offset in pixels, added to every button x for drawing and subtracted from touch x for
     * hit-testing; 0 shows world 0.
     */
    public float m_StageBtnBegX;
    public float m_autoPressTime;
    public int m_flag;
    public boolean m_isAutoPress;
    /**
     * While true, run returns at once; initDefault sets it, and so does any result.
     */
    public boolean m_isViewLock;
    /**
     * Signed pull speed in pixels per second; negative moves the offset down toward later pages.
     */
    public float m_moveSpeed;
    /**
     * Target page 0..4, also the highlighted page dot.
     */
    public int m_nowIndex;
    public int m_selWorld;
    /**
     * Last result produced by run, left for the caller to read once the view locks.
     */
    public int m_selectRes;
    public float m_timeCount;

    /**
     * Allocates four world buttons plus the extra button at index 4, with zeroed stats;
     * initDefault must still set sprites and positions before use.
     */
    public CCMenuSelectWorld() {
        this.m_btn = new CCButton[5];
        this.m_btnGoBack = new CCButton();
        this.m_complete = new int[5];
        this.m_achievement = new int[5];
        this.m_touchRecord = new kTouchMoveManage();
        for (int i = 0; i < 5; ++i) {
            this.m_btn[i] = new CCButton();
            this.m_complete[i] = 0;
            this.m_achievement[i] = 0;
        }
    }

    /**
     * Chooses the page to snap to when a drag ends, from the page nearest the offset and the swipe
     * speed, then starts the pull toward it; x and y are not read.
     */
    public void ccTouchEnded(int x, int y) {
        boolean isRoundedUp;
        // Distance scrolled past world 0, negative when the page was dragged before the first
        // world.
        float touchEnd = -this.m_StageBtnBegX;
        // snap to the nearest world page
        float page = touchEnd / defWorldBtnDistance;
        // Fractions above one half round up, e.g. 1.5625 becomes page 2.
        if (page - (int) page > 0.5f) {
            isRoundedUp = true;
            page += 1.0f;
        } else {
            isRoundedUp = false;
        }
        page = (int) page;
        // If a pull is already running, its current target page is the base rather than the
        // nearest page.
        if (this.m_flag != defFlag_Nor) {
            page = this.m_nowIndex;
        }
        float autoMoveSpeed = moveFix();
        // Positive speed means the finger moved right, toward earlier pages: when idle, a
        // rounded-up page steps back (1.5625 to 2 to 1); during a right pull the target steps back
        // one and keeps the larger speed; otherwise the current speed carries over.
        if (autoMoveSpeed > 0.0f) {
            switch (this.m_flag) {
                default:
                    autoMoveSpeed = this.m_moveSpeed;
                    break;
                case defFlag_Nor:
                    if (isRoundedUp) {
                        page -= 1.0f;
                        break;
                    }
                    break;
                case defFlag_RPull:
                    page -= 1.0f;
                    if (autoMoveSpeed < this.m_moveSpeed) {
                        autoMoveSpeed = this.m_moveSpeed;
                        break;
                    }
                    break;
            }
        } else if (autoMoveSpeed < 0.0f) {
            switch (this.m_flag) {
                default:
                    autoMoveSpeed = this.m_moveSpeed;
                    break;
                case defFlag_Nor:
                    if (!isRoundedUp) {
                        page += 1.0f;
                        break;
                    }
                    break;
                case defFlag_LPull:
                    page += 1.0f;
                    if (autoMoveSpeed > this.m_moveSpeed) {
                        autoMoveSpeed = this.m_moveSpeed;
                        break;
                    }
                    break;
            }
        } else {
            // With no measurable swipe, the rounded page stands and the current speed is kept.
            autoMoveSpeed = this.m_moveSpeed;
        }
        // Clamps to pages 0..4 with a fixed speed pointing back into range; any drag before world
        // 0 snaps to page 0.
        if (page < 0.0f || touchEnd < 0.0f) {
            page = 0.0f;
            autoMoveSpeed = -100.0f;
        } else if (page >= 5.0f) {
            page = 4.0f;
            autoMoveSpeed = 100.0f;
        }
        this.m_nowIndex = (int) page;
        // The side of the offset the target lies on sets the pull direction, and a speed pointing
        // the other way is zeroed so the pull starts from rest; if the offset is already on
        // target, m_flag and m_moveSpeed stay unchanged.
        float stageBtnFixX = -page * defWorldBtnDistance;
        if (stageBtnFixX < this.m_StageBtnBegX) {
            if (autoMoveSpeed > 0.0f) {
                autoMoveSpeed = 0.0f;
            }
            this.m_moveSpeed = autoMoveSpeed;
            this.m_flag = defFlag_LPull;
        } else if (stageBtnFixX > this.m_StageBtnBegX) {
            if (autoMoveSpeed < 0.0f) {
                autoMoveSpeed = 0.0f;
            }
            this.m_moveSpeed = autoMoveSpeed;
            this.m_flag = defFlag_RPull;
        }
    }

    /**
     * Resets scroll and selection state, lays out the buttons, disables locked worlds and derives
     * the stats; it leaves the view locked.
     */
    public void initDefault() {
        int count;
        this.m_isAutoPress = false;
        this.m_autoPressTime = 0.0f;
        // Refreshes pass counts before they are copied into m_complete below.
        CCStageInf.updatePassNum();
        this.m_selectRes = 0;
        this.m_isViewLock = true;
        this.m_timeCount = 0.0f;
        this.m_selWorld = -1;
        this.m_nowIndex = 0;
        this.m_StageBtnBegX = 0.0f;
        this.m_flag = defFlag_Nor;
        // Button x positions in content space come out as 176, 496, 816, 1136 and 1456.
        int ox = 176;
        for (int i = 0; i < 5; ++i) {
            this.m_btn[i].setBtn(act_world[i], 529, 529, 0);
            this.m_btn[i].setPosition((int) this.m_StageBtnBegX + ox, 55, 172, 164, 0, 0);
            ox += defWorldBtnDistance;
            // A world with no open count becomes unselectable (actFlag -1), and a negative count
            // is stored as 0; index 4 is skipped and enabled just below.
            if (CCStageInf.m_worldStageOpen[i] > 0 || i == defIdx_ComingSoom) continue;
            CCStageInf.m_worldStageOpen[i] = 0;
            this.m_btn[i].actFlag = -1;
        }
        if (m_isWebMoreGame) {
            this.m_btn[defIdx_ComingSoom].setBtn(act_webMoreGameLogo[CCToolKit.Random(act_webMoreGameLogo_Len)], 529, 529, 0);
        }
        this.m_btn[defIdx_ComingSoom].actFlag = 0;
        this.m_btnGoBack.setBtn(530, 531, 530, 0);
        this.m_btnGoBack.setPosition(420, 280, 120, 64, 0, 0);
        for (int i = 0; i < 5; ++i) {
            if (i < defWorldNum) {
                // Completed stages are clamped to 0..30.
                this.m_complete[i] = CCStageInf.m_worldStagePassNum[i];
                if (this.m_complete[i] < 0) {
                    this.m_complete[i] = 0;
                }
                if (this.m_complete[i] > 30) {
                    this.m_complete[i] = 30;
                }
                // three achievements per stage, 30 stages per world
                int by = i * 30;
                count = 0;
                for (int j = 0; j < 30; ++j) {
                    if (CCStageInf.m_isAllCup[by + j]) {
                        ++count;
                    }
                    if (CCStageInf.m_isHeightScore[by + j]) {
                        ++count;
                    }
                    if (CCStageInf.m_isNoDead[by + j]) ++count;
                }
                // Integer percentage of the 90 possible flags, e.g. 45 flags give 4500/90 = 50.
                this.m_achievement[i] = count * 100 / 90;
                if (this.m_achievement[i] > 100) {
                    this.m_achievement[i] = 100;
                }
                if (this.m_achievement[i] >= 0) continue;
                this.m_achievement[i] = 0;
                continue;
            }
            // The extra button has no stats.
            this.m_complete[i] = 0;
            this.m_achievement[i] = 0;
        }
    }

    /**
     * Advances a pull by one frame: speed grows by 50 per call toward the target, capped at 800,
     * and the offset stops exactly on the target, returning m_flag to idle. The step is per call
     * rather than per second, e.g. at dt 1/60 the first call gives speed 50 and moves 0.83 px.
     */
    public void moveBtnSel01(float timePassed) {
        float worldBtnBegXPre;
        // Target offset derived from m_nowIndex, matching the one ccTouchEnded computed.
        float worldBtnBegXFix = -this.m_nowIndex * defWorldBtnDistance;
        switch (this.m_flag) {
            default:
                break;
            case defFlag_LPull: {
                if (this.m_moveSpeed > 0.0f) {
                    this.m_moveSpeed = 0.0f;
                }
                this.m_moveSpeed += -50.0f;
                if (this.m_moveSpeed < -800.0f) {
                    this.m_moveSpeed = -800.0f;
                }
                worldBtnBegXPre = this.m_StageBtnBegX + this.m_moveSpeed * timePassed;
                if (worldBtnBegXPre <= worldBtnBegXFix) {
                    worldBtnBegXPre = worldBtnBegXFix;
                    this.m_flag = defFlag_Nor;
                }
                this.m_StageBtnBegX = worldBtnBegXPre;
                break;
            }
            case defFlag_RPull: {
                if (this.m_moveSpeed < 0.0f) {
                    this.m_moveSpeed = 0.0f;
                }
                this.m_moveSpeed += 50.0f;
                if (this.m_moveSpeed > 800.0f) {
                    this.m_moveSpeed = 800.0f;
                }
                worldBtnBegXPre = this.m_StageBtnBegX + this.m_moveSpeed * timePassed;
                if (worldBtnBegXPre >= worldBtnBegXFix) {
                    worldBtnBegXPre = worldBtnBegXFix;
                    this.m_flag = defFlag_Nor;
                }
                this.m_StageBtnBegX = worldBtnBegXPre;
                break;
            }
            case defFlag_Nor: {
                this.m_moveSpeed = 0.0f;
            }
        }
    }

    // swipe speed taken from the last three recorded touch points
    public int moveFix() {
        float speed = 0.0f;
        kTouchManageCell tempTouchData = null;
        // Fewer than three points returns 0, which ccTouchEnded treats as no swipe.
        if (this.m_touchRecord.getSize() < 3) {
            return 0;
        }
        // The final value spans the third-newest to the newest point, e.g. x 100 to 160 in 0.05 s
        // gives 1200 px/s, scaled by 0.88 to 1056.
        for (int i = 0; i < 3; ++i) {
            kTouchManageCell cell = this.m_touchRecord.getCellAtIndex(this.m_touchRecord.getSize() - 3 + i);
            if (i == 0) {
                tempTouchData = cell;
                continue;
            }
            speed = (cell.x - tempTouchData.x) / (cell.time - tempTouchData.time);
        }

        return (int) (speed * 0.88f);
    }

    /**
     * Opens on the world holding a stage, 30 stages per world, e.g. stage 65 opens world 2 at
     * offset -640. initDefault must run first, because it resets the offset and index to 0.
     */
    public void openMenu(int stage) {
        int world = stage / 30;
        this.initDefault();
        this.m_StageBtnBegX = -(world * defWorldBtnDistance);
        this.m_nowIndex = world;
        FyAdControler.hiddenBanner();
    }

    /**
     * Per-frame update: reads input, updates highlights and the pull, and produces at most one
     * result.
     */
    public void run(float timePassed) {
        int idxTouch;
        int idXMove;
        boolean isEnter;
        int y;
        int x;
        int idBegin;

        if (this.m_isViewLock) {
            return;
        }
        this.m_timeCount += timePassed;
        x = -1;
        y = -1;
        idXMove = -1;
        idxTouch = 0;
        isEnter = false;
        // Input is read only while no auto-press is pending; otherwise x and y stay -1 and idXMove
        // stays -1.
        if (!this.m_isAutoPress) {
            CCMain.m_keyInput.ReadKeyCode();
            CCMain.m_Input.ReadTouch();
            // idXMove codes: -1 no event, 0 down, 1 move, 2 up.
            int touch = CCMain.m_Input.getTouchDownId(idxTouch);
            if (touch != -1) {
                x = CCMain.m_Input.getTouchDownX(idxTouch);
                y = CCMain.m_Input.getTouchDownY(idxTouch);
                this.m_timeCount = 0.0f;
                // A new touch starts a fresh record at time 0 with threshold 20, lowered to 2 once
                // a second point arrives.
                this.m_touchRecord.reSet();
                this.m_touchRecord.addElement(x, y, this.m_timeCount);
                this.m_touchRecord.setThreshold(20);
                idXMove = 0;
            } else if (CCMain.m_Input.getTouchMoveId(idxTouch) != -1) {
                x = CCMain.m_Input.getTouchMoveX(idxTouch, 0);
                y = CCMain.m_Input.getTouchMoveY(idxTouch, 0);
                int moveOfs = this.m_touchRecord.addElement(x, y, this.m_timeCount);
                if (this.m_touchRecord.m_size == 2) {
                    this.m_touchRecord.setThreshold(2);
                }
                // The drag scrolls the page only while idle.
                if (this.m_flag == defFlag_Nor) {
                    this.m_StageBtnBegX += moveOfs;
                }
                idXMove = 1;
            }

            // Checked after down and move, so a release in the same frame wins with idXMove 2.
            if (CCMain.m_Input.getTouchUpId(idxTouch) != -1) {
                x = CCMain.m_Input.getTouchUpX(idxTouch);
                y = CCMain.m_Input.getTouchUpY(idxTouch);
                this.ccTouchEnded(x, y);
                idXMove = 2;
            }
        }

        int result = defRes_Null;
        // After two seconds only the select bit is set, leaving the index bits at 0.
        if (this.m_isAutoPress) {
            this.m_autoPressTime += timePassed;
            if (this.m_autoPressTime < 0.0f) {
                this.m_autoPressTime = 0.0f;
            }
            if (this.m_autoPressTime > defAutoPressTimeMax) {
                this.m_isAutoPress = false;
                result |= defRes_SelectWorld;
            }
        }

        // Down or move on a button highlights it and lifting on it selects it; any other event, or
        // any frame during a pull, clears the highlight, while idle frames without input leave it.
        for (idBegin = 0; idBegin < defWorldNum; ++idBegin) {
            if (this.m_flag == defFlag_Nor
                    && this.m_btn[idBegin].actFlag != -1
                    && this.m_btn[idBegin].isTouch(x - (int) this.m_StageBtnBegX, y, 0, 0)) {
                if (idXMove == 1 || idXMove == 0) {
                    this.m_btn[idBegin].actFlagBuf = 1;
                    continue;
                }
                if (idXMove != 2) continue;
                this.m_btn[idBegin].actFlagBuf = 0;
                result = defRes_SelectWorld | idBegin;
                continue;
            }
            if (idXMove == -1 && this.m_flag == defFlag_Nor) continue;
            this.m_btn[idBegin].actFlagBuf = 0;
        }

        // extra button opens the store page
        int backRes;
        // Same highlight rules for the extra button, but lifting on it sets isEnter.
        if (this.m_flag != defFlag_Nor || this.m_btn[defIdx_ComingSoom].actFlag == -1
                || !this.m_btn[defIdx_ComingSoom].isTouch(x - (int) this.m_StageBtnBegX, y, 0, 0)) {
            if (idXMove != -1 || this.m_flag != defFlag_Nor) {
                this.m_btn[defIdx_ComingSoom].actFlagBuf = 0;
            }
        } else if (idXMove == 1 || idXMove == 0) {
            this.m_btn[defIdx_ComingSoom].actFlagBuf = 1;
        } else if (idXMove == 2) {
            this.m_btn[defIdx_ComingSoom].actFlagBuf = 0;
            isEnter = true;
        }

        // Runs after input, so a pull started by this frame's release moves at once.
        this.moveBtnSel01(timePassed);

        if (!this.m_isAutoPress) {
            backRes = this.m_btnGoBack.run(idXMove, x, y);
            // Back is assigned after any world selection, so it wins when both occur in one frame.
            if (backRes == 2 && this.m_btnGoBack.chickFlag == 2) {
                this.m_btnGoBack.chickFlag = 0;
                result = defRes_Back;
            }
            // The hardware back key also yields Back.
            if (CCMain.m_keyInput.isKeyUp() && CCMain.m_keyInput.getKeyUpCode() == KeyEvent.KEYCODE_BACK) {
                result = defRes_Back;
            }
        }

        // Any result plays a sound, locks the view, stores the result and cancels a store launch
        // in the same frame.
        if (result != defRes_Null) {
            Gbd.audio.playSound(0, 1);
            this.m_isViewLock = true;
            this.m_selectRes = result;
            isEnter = false;
        }

        if (isEnter) {
            Activity act = (Activity) Gbd.app;
            Uri uri = m_isWebMoreGame ? Uri.parse(str_webMorGame) : Uri.parse("market://details?id=com.game.BMX_Boy");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // Needed because the intent may be started from outside an activity task.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                act.startActivity(it);
            } catch (ActivityNotFoundException e) {
                // No app store is installed: the page stays as it is.
            }
        }
    }

    /**
     * Draws at the current offset: five buttons, their stats, the Back button, then five page
     * dots.
     */
    public void show() {
        for (int i = 0; i < 5; ++i) {
            if (this.m_btn[i].actFlag == -1) {
                // A locked button also gets overlay sprite 551 at (+54, +40), except the extra
                // button.
                Gbd.canvas.writeSprite(this.m_btn[i].actName[0], (int) (this.m_StageBtnBegX + this.m_btn[i].x + this.m_btn[i].showOX), this.m_btn[i].y + this.m_btn[i].showOY, 0);
                if (i != defIdx_ComingSoom) {
                    Gbd.canvas.writeSprite(551, (int) (this.m_StageBtnBegX + this.m_btn[i].x + this.m_btn[i].showOX) + 54, this.m_btn[i].y + this.m_btn[i].showOY + 40, 0);
                }
            } else {
                Gbd.canvas.writeSprite(this.m_btn[i].actName[0], (int) (this.m_StageBtnBegX + this.m_btn[i].x + this.m_btn[i].showOX), this.m_btn[i].y + this.m_btn[i].showOY, 0);
            }
            Gbd.canvas.writeSprite(act_worldChar[i], (int) (this.m_StageBtnBegX + this.m_btn[i].x + this.m_btn[i].showOX + act_worldCharOX[i]), this.m_btn[i].y + this.m_btn[i].showOY + act_worldCharOY[i], 0);
            if (i == defIdx_ComingSoom) {
                continue;
            }
            // Completion panel: the clamped count, sprite 591, then the fixed total of 30, each
            // with two digits.
            Gbd.canvas.writeSprite(534, (int) (this.m_StageBtnBegX + this.m_btn[i].x + this.m_btn[i].showOX + def_completeOX), this.m_btn[i].y + this.m_btn[i].showOY + def_completeOY, 0);
            CCToolKit.showNum(act_num_02, this.m_complete[i], (int) (this.m_StageBtnBegX + this.m_btn[i].x + this.m_btn[i].showOX + def_completeOX) + 130 + 2, this.m_btn[i].y + this.m_btn[i].showOY + def_completeOY + 11, 12, 2, 0, 1);
            Gbd.canvas.writeSprite(591, (int) (this.m_StageBtnBegX + this.m_btn[i].x + this.m_btn[i].showOX + def_completeOX) + 145, this.m_btn[i].y + this.m_btn[i].showOY + def_completeOY + 11, 0);
            CCToolKit.showNum(act_num_02, 30, (int) (this.m_StageBtnBegX + this.m_btn[i].x + this.m_btn[i].showOX + def_completeOX) + 130 + 36, this.m_btn[i].y + this.m_btn[i].showOY + def_completeOY + 11, 12, 2, 0, 1);
            Gbd.canvas.writeSprite(535, (int) (this.m_StageBtnBegX + this.m_btn[i].x + this.m_btn[i].showOX + def_achievementOX), this.m_btn[i].y + this.m_btn[i].showOY + def_achievementOY, 0);
            // Achievement panel: the percentage with three digits, then sprite 592.
            CCToolKit.showNum(act_num_02, this.m_achievement[i], (int) (this.m_StageBtnBegX + this.m_btn[i].x + this.m_btn[i].showOX + def_achievementOX) + 130 + 2 + 26, this.m_btn[i].y + this.m_btn[i].showOY + def_achievementOY + 11, 12, 3, 0, 1);
            Gbd.canvas.writeSprite(592, (int) (this.m_StageBtnBegX + this.m_btn[i].x + this.m_btn[i].showOX + def_achievementOX) + 173, this.m_btn[i].y + this.m_btn[i].showOY + def_achievementOY + 11, 0);
        }
        this.m_btnGoBack.showWithRun();
        // page indicator dots
        int ox = 207;
        for (int i = 0; i < 5; ++i) {
            // The dot for m_nowIndex uses a different sprite; the dots sit 30 pixels apart from x
            // 207.
            if (i == this.m_nowIndex) {
                Gbd.canvas.writeSprite(533, ox, 293, 0);
            } else {
                Gbd.canvas.writeSprite(532, ox, 293, 0);
            }
            ox += 30;
        }
    }

    static {
        // Sprite id tables; act_num_02 holds the ten ids passed to CCToolKit.showNum.
        act_world = new int[]{528, 549, 550, 552, 559};
        act_worldChar = new int[]{548, 578, 579, 556, 560};
        act_num_02 = new int[]{581, 582, 583, 584, 585, 586, 587, 588, 589, 590};
        act_num = new int[]{538, 539, 540, 541, 542, 543, 544, 545, 546, 547};
    }
}
