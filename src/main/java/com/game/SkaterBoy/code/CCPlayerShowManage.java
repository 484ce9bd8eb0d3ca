/*
 * Drives the player's on-screen animation as a small state machine. initState switches to a state
 * and resets its frame counters. run advances those counters by the frame's time step and falls
 * back to the normal state when a one-shot animation ends. show draws the sprite picked by the
 * current state and integer frame index, offset by the camera position. In the dead state the body
 * and board split into two pieces that fly apart under gravity until both have fallen far enough;
 * a looping smoke/fire overlay, three text animations and the shared action manager are stepped in
 * run and drawn in show every frame.
 */
package com.game.SkaterBoy.code;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

public class CCPlayerShowManage
{
    public static final int defSta_Stay = 0;
    public static final int defSta_Normal = 1;
    public static final int defSta_Go = 2;
    public static final int defSta_Jump = 4;
    public static final int defSta_Slip = 5;
    public static final int defSta_StayToGo = 6;
    public static final int defSta_Finish = 7;
    public static final int defSta_Dead = 8;
    /**
     * Spin rates in angle units per second for the two dead pieces; runDead multiplies them by the
     * time step, so the body turns one way and the board the other.
     */
    public static final int defDead_AngleSpeed_Body = 800;
    public static final int defDead_AngleSpeed_Board = -300;
    public final CCSimpleACTManage m_simpleAct = new CCSimpleACTManage(5);//计时器,速度粒子等动作都要用
    public final CCPlayer m_playerPtr;//对应玩家
    public int m_state;//状态
    public int m_actFlagLast;//上一个状态的跳跃等动作标识
    public int m_actFlag;//跳跃等动作标识
    public float m_actIdx_Float;//动作索引号 -- 直接累加
    public float m_actIdx_dead_angleBody;//死亡的时候,使用的角度,一直累加
    public float m_actIdx_dead_angleBoard;
    public float m_actIdx_dead_board;
    public float m_dead_bodyX, m_dead_bodyY, m_dead_speedX_body, m_dead_speedY_body;
    public float m_dead_boardX, m_dead_boardY, m_dead_speedX_board, m_dead_speedY_board;
    public int m_actIdx_Int;//动作索引号 -- 取整数
    public int m_actSmokeFireFlag;//烟雾火焰动画标识
    public float m_actSmokeFireIdx_Float;//烟雾火焰动画索引号 -- 直接累加
    public int m_actSmokeFireIdx_Int;//烟雾火焰动画索引号 -- 取整数
    public final CCChar_CheckPoint m_charCheckPoint = new CCChar_CheckPoint();//检查点动画
    public final CCChar_Go m_charGo = new CCChar_Go();//关卡开始动画
    public final CCChar_LevelOver m_charLevelOver = new CCChar_LevelOver();//地图通关动画
    public boolean m_isComplete;//动作完成


    public CCPlayerShowManage(CCPlayer ptr)
    {
        m_playerPtr = ptr;//对应玩家
        initDefault();
    }


    public final void beginSmokeFire()
    {
        m_actSmokeFireFlag = 1;
    }

    public final void endSmokeFire()
    {
        m_actSmokeFireFlag = 0;
    }

    /**
     * Splits the player into a body piece and a board piece that start from the player's current
     * position and body angle, gives each its own random launch speed, and clears the dead frame
     * counters.
     */
    public final void initDead()
    {
        m_isComplete = false;

        // Multiplication binds before the shift, so the trig value times -33 is shifted right 16
        // bits. If the trig helpers return values scaled by 65536, this puts the body 33 units
        // from the board along the rotated axis, e.g. at angle 0 directly toward negative y.
        m_dead_bodyX = m_playerPtr.m_x - (CCToolKit.sinFloat(m_playerPtr.m_BodyAngle) * -33 >> 16);
        m_dead_bodyY = m_playerPtr.m_y + (CCToolKit.cosFloat(m_playerPtr.m_BodyAngle) * -33 >> 16);
        m_dead_boardX = m_playerPtr.m_x;
        m_dead_boardY = m_playerPtr.m_y;
        m_actIdx_dead_angleBoard = m_actIdx_dead_angleBody = m_playerPtr.m_BodyAngle;
        // The body launches toward positive x and negative y, and the board toward negative x and
        // negative y; runDead then adds gravity to both y speeds.
        m_dead_speedX_body = CCToolKit.Random(100) + 150;
        m_dead_speedY_body = -(CCToolKit.Random(100) + 40);
        m_dead_speedX_board = -(CCToolKit.Random(120) + 30);
        m_dead_speedY_board = -(CCToolKit.Random(100) + 40);

        m_actIdx_Float = 0;
        m_actIdx_dead_board = 0;
    }


    /**
     * Full reset, used by the constructor: the child animations and the action manager are
     * reinitialised, the state returns to standing and the overlay is switched off.
     */
    public void initDefault()
    {
        m_charCheckPoint.initDefault();
        m_charGo.initDefault();
        m_charLevelOver.initDefault();
        m_simpleAct.init();

        m_state = defSta_Stay;//状态
        m_actFlagLast = 0;//上一个状态的跳跃等动作标识
        m_actFlag = 0;//跳跃等动作标识
        m_actIdx_Float = 0;//动作索引号 -- 直接累加
        m_actIdx_Int = 0;//动作索引号 -- 取整数
        m_isComplete = false;//动作完成
        endSmokeFire();
    }


    /**
     * Counters and the action flag are cleared first so every state starts on frame 0; Jump and
     * Slip then overwrite the flag with a chosen variant.
     */
    public void initState(int state)
    {
        m_actFlag = 0;
        m_actIdx_Float = 0;
        m_actIdx_Int = 0;
        m_isComplete = false;


        switch (state)
        {
            case defSta_Stay:
                endSmokeFire();
                break;
            case defSta_Jump:
                // Picks which jump animation plays; the flag indexes the jump frame-rate, length
                // and frame tables used in run and show.
                m_actFlag = CCToolKit.Random(4);
                break;
            case defSta_Slip:
                // m_state still holds the previous state here, because it is only assigned at the
                // end of this method. Entering Slip from another state uses posture 0. A repeat
                // Slip rolls a random posture and, when the roll equals the last one, steps to the
                // next and wraps 4 back to 0, e.g. last 3 and roll 3 gives 0.
                if (m_state != defSta_Slip)
                {
                    m_actFlag = 0;
                }
                else
                {
                    m_actFlag = CCToolKit.Random(4);
                    if (m_actFlag == m_actFlagLast)
                    {
                        m_actFlag++;
                        if (m_actFlag >= 4)
                        {
                            m_actFlag = 0;
                        }
                    }
                }
                m_actFlagLast = m_actFlag;
                break;
            case defSta_Dead:
                // initDead reads the player's current position and angle, so the pieces start from
                // wherever the player is at the moment of death.
                initDead();
                endSmokeFire();
                break;
            default:
        }


        m_state = state;
    }


    /**
     * Advances the current state's animation by mTimeStep seconds, then steps the overlay, the
     * text animations and the action manager.
     */
    public void run(float mTimeStep)
    {
        switch (m_state)
        {
            case defSta_Stay:
                m_actIdx_Int = 0;
                break;
            case defSta_Normal:
                m_actIdx_Int = 0;
                break;
            // Go plays at 20 frames per second and hands over to Normal after 6 frames; with a
            // 0.05 s step the counter reaches 6 on the sixth call. Because initState resets the
            // float counter before the cast below, the integer index becomes 0 rather than 6.
            case defSta_Go:
                m_actIdx_Float += 20 * mTimeStep;
                if (m_actIdx_Float >= 6)
                {
                    initState(defSta_Normal);
                }
                m_actIdx_Int = (int) m_actIdx_Float;
                break;
            case defSta_Jump:
                // Frame rate and length come from the tables for the jump variant picked in
                // initState.
                m_actIdx_Float += CCActDefine.actPlayJump_FrameTime[m_actFlag] * mTimeStep;
                if (m_actIdx_Float >= CCActDefine.actPlayJump_Length[m_actFlag])
                {
                    initState(defSta_Normal);
                }
                m_actIdx_Int = (int) m_actIdx_Float;
                break;
            case defSta_Slip:
                m_actIdx_Int = 0;
                break;
            case defSta_StayToGo:
                m_actIdx_Float += 20 * mTimeStep;
                if (m_actIdx_Float >= 4)
                {
                    initState(defSta_Normal);
                }
                m_actIdx_Int = (int) m_actIdx_Float;
                break;
            // Finish plays once at 20 frames per second, then holds on frame 9, the last of 10,
            // with m_isComplete set so callers can see that it ended.
            case defSta_Finish:
                m_actIdx_Float += 20 * mTimeStep;
                if (m_actIdx_Float >= 10)
                {
                    m_actIdx_Float = 9;
                    m_isComplete = true;
                }
                m_actIdx_Int = (int) m_actIdx_Float;
                break;
            case defSta_Dead:
                runDead(mTimeStep);
                break;
            default:
        }

        runSmokeFire(mTimeStep);

        m_charCheckPoint.run(mTimeStep);
        m_charGo.run(mTimeStep);
        m_charLevelOver.run(mTimeStep);

        m_simpleAct.run();
    }

    /**
     * Moves both pieces with their current speeds before adding gravity of 1000 units per second
     * squared to the y speeds, and spins them at the fixed rates.
     */
    public final void runDead(float mTimeStep)
    {
        m_actIdx_dead_angleBody += defDead_AngleSpeed_Body * mTimeStep;
        m_actIdx_dead_angleBoard += defDead_AngleSpeed_Board * mTimeStep;

        m_dead_bodyX += m_dead_speedX_body * mTimeStep;
        m_dead_bodyY += m_dead_speedY_body * mTimeStep;
        m_dead_boardX += m_dead_speedX_board * mTimeStep;
        m_dead_boardY += m_dead_speedY_board * mTimeStep;
        m_dead_speedY_body += mTimeStep * 1000;
        m_dead_speedY_board += mTimeStep * 1000;

        // Finishes only when the body is more than 200 and the board more than 150 below the
        // player's y; nothing in this method clears m_isComplete again.
        if (m_dead_bodyY > m_playerPtr.m_y + 200)
        {
            if (m_dead_boardY > m_playerPtr.m_y + 150)
            {
                m_isComplete = true;
            }
        }
    }

    /**
     * Loops the overlay frame through 0 to 4 at 16 frames per second while the flag is on.
     * beginSmokeFire does not reset the counter, so a restarted overlay continues from where it
     * stopped. In the dead state the flag is cleared here even if it was switched on again.
     */
    public final void runSmokeFire(float mTimeStep)
    {
        if (m_actSmokeFireFlag == 1)
        {
            if (m_state == defSta_Dead)
            {
                m_actSmokeFireFlag = 0;
                return;
            }
            m_actSmokeFireIdx_Float += mTimeStep * 16;
            if (m_actSmokeFireIdx_Float >= 5)
            {
                m_actSmokeFireIdx_Float = 0;
            }
            m_actSmokeFireIdx_Int = (int) m_actSmokeFireIdx_Float;
        }
    }


    /**
     * Positions are world coordinates, so the camera position ownerX, ownerY is subtracted before
     * drawing.
     */
    public void show(int ownerX, int ownerY)
    {
        switch (m_state)
        {
            // Standing uses the first frame of the stay-to-go animation; Normal uses the go
            // frames, but run keeps its index at 0.
            case defSta_Stay:
                Gbd.canvas.writeSprite(CCActDefine.actPlayStayToGo[0], m_playerPtr.m_x - ownerX, m_playerPtr.m_y - ownerY, 3, 1, 1, 1, 1, 1, 1, m_playerPtr.m_BodyAngle, false, false);
                break;
            case defSta_Normal:
                Gbd.canvas.writeSprite(CCActDefine.actPlayGo[m_actIdx_Int], m_playerPtr.m_x - ownerX, m_playerPtr.m_y - ownerY, 3, 1, 1, 1, 1, 1, 1, m_playerPtr.m_BodyAngle, false, false);
                break;
            case defSta_Go:
                Gbd.canvas.writeSprite(CCActDefine.actPlayGo[m_actIdx_Int], m_playerPtr.m_x - ownerX, m_playerPtr.m_y - ownerY, 3, 1, 1, 1, 1, 1, 1, m_playerPtr.m_BodyAngle, false, false);
                break;

            case defSta_Jump:
                Gbd.canvas.writeSprite(CCActDefine.actPlayJump[m_actFlag][m_actIdx_Int], m_playerPtr.m_x - ownerX, m_playerPtr.m_y - ownerY, 3, 1, 1, 1, 1, 1, 1, m_playerPtr.m_BodyAngle, false, false);
                break;
            case defSta_Slip:
                // Slip draws a still posture chosen by m_actFlag rather than an animated frame.
                Gbd.canvas.writeSprite(CCActDefine.actPlaySlipPosture[m_actFlag], m_playerPtr.m_x - ownerX, m_playerPtr.m_y - ownerY, 3, 1, 1, 1, 1, 1, 1, m_playerPtr.m_BodyAngle, false, false);
                break;
            case defSta_StayToGo:
                Gbd.canvas.writeSprite(CCActDefine.actPlayStayToGo[m_actIdx_Int], m_playerPtr.m_x - ownerX, m_playerPtr.m_y - ownerY, 3, 1, 1, 1, 1, 1, 1, m_playerPtr.m_BodyAngle, false, false);
                break;
            case defSta_Finish:
                Gbd.canvas.writeSprite(CCActDefine.actPlayFinish[m_actIdx_Int], m_playerPtr.m_x - ownerX, m_playerPtr.m_y - ownerY, 3, 1, 1, 1, 1, 1, 1, m_playerPtr.m_BodyAngle, false, false);
                break;
            case defSta_Dead:
                showDead(ownerX, ownerY);
                break;
            default:
        }

        showSmokeFire(ownerX, ownerY);

        m_charCheckPoint.show();
        m_charGo.show();
        m_charLevelOver.show();
        // The action manager receives the negated camera position as an offset, unlike the other
        // draws, which subtract it.
        m_simpleAct.show(-ownerX, -ownerY);
    }

    /**
     * Draws the two flying pieces at their own positions and spin angles instead of the player's.
     */
    public final void showDead(int ownerX, int ownerY)
    {
        Gbd.canvas.writeSprite(84, m_dead_bodyX - ownerX, m_dead_bodyY - ownerY, 3, 1, 1, 1, 1, 1, 1, m_actIdx_dead_angleBody, false, false);
        Gbd.canvas.writeSprite(85, m_dead_boardX - ownerX, m_dead_boardY - ownerY, 3, 1, 1, 1, 1, 1, 1, m_actIdx_dead_angleBoard, false, false);
    }

    public final void showSmokeFire(int ownerX, int ownerY)
    {
        if (m_actSmokeFireFlag == 1)
        {
            Gbd.canvas.writeSprite(CCActDefine.actPlayFire[m_actSmokeFireIdx_Int], m_playerPtr.m_x - ownerX, m_playerPtr.m_y - ownerY, 3, 1, 1, 1, 1, 1, 1, m_playerPtr.m_BodyAngle, false, false);
        }
    }

}
