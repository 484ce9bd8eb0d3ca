/*
 * Runs the player of a side-scrolling skating stage. Each frame, run reads the push and jump
 * buttons. In the normal state it moves the player with 16.16 fixed-point speeds, snaps it onto
 * the stage path, checks special pieces and makes smoke. The path searches walk the stage's piece
 * list from m_readPathIdx and ask CCPieceAttrScript.readPath for the ground height at an x;
 * fixYSit then decides whether the player lands, stays in the air or dies. Within one step,
 * updataPosition, chkPlayerPosition, fixYSit and fixForeSit pass results through m_isAir,
 * m_roadFlag, m_JumpSpeedFP and m_tempReadPathRes. m_flag starts at stay, becomes normal on the
 * first button touch, and later becomes dead (respawn or level over) or pass (result menu).
 */
package com.game.SkaterBoy.code;

import com.game.SkaterBoy.Menu.CCHelp;
import com.game.SkaterBoy.root.CCMain;
import com.game.SkaterBoy.root.CCTouchInput;
import com.game.SkaterBoy.script.CCPieceAttrScript;
import com.game.SkaterBoy.script.CCReadPath_Result;
import com.game.SkaterBoy.script.CCSpecialPieceCell;
import com.game.SkaterBoy.script.CCStageScript;

public class CCPlayer {
    /**
     * Distance in pixels ahead of the feet, along the body angle, at which fixForeSit samples the
     * ground.
     */
    public static final int defForeOffset = 12;
    /**
     * Degrees per second by which m_BodyAngle turns toward m_BodyAngleWill; at dt 1/60 that is 8
     * degrees a frame.
     */
    public static final float defAngleSpeed = 480f;
    /**
     * fixYSit snaps the player to the ground when m_y lies from defFixY_TH pixels above the ground
     * to just under defFixY_BH pixels below it; with ground at 200, that is 195 to 209.
     */
    public static final int defFixY_BH = 10;
    public static final int defFixY_TH = 5;
    /**
     * Speeds and accelerations are 16.16 fixed point in pixels per second.
     */
    public static final int defGPushSpeedInc = 70 << 16;
    /**
     * Gravity, added to m_JumpSpeedFP per second while in the air.
     */
    public static final int defGSpeedInc = 1000 << 16;
    /**
     * Speed lost per second on normal ground; defSlipSpeedSub is the smaller loss used on slip
     * road.
     */
    public static final int defGroundSpeedSub = -40 << 16;
    /**
     * Y grows downward, so a negative vertical speed moves the player up.
     */
    public static final int defJumpSpeedBeg = -380 << 16;
    /**
     * Cap on falling speed, applied every step.
     */
    public static final int defJumpSpeedMax = 720 << 16;
    /**
     * Applied once to m_SlipSpeedFP on the first grounded step after a jump, so 400 px/s becomes
     * 380 px/s.
     */
    public static final float defJumpSubSpeed = 0.95F;
    public static final int defLifeNum = 5;
    /**
     * Values of m_flag: defNormal, defDead, defPass and defStay.
     */
    public static final int defNormal = 0;
    public static final int defPushSpeedInc = 70 << 16;
    /**
     * Values of m_roadFlag, set from the ground found in each step.
     */
    public static final int defRoad_Normal = 1;
    public static final int defRoad_Null = 0;
    public static final int defRoad_Slip = 2;
    public static final int defSlipSpeedSub = -28 << 16;
    /**
     * Push speed is capped at defSpeedMax, and every step raises the speed to at least
     * defSpeedMin, so the player never goes slower than 160 px/s.
     */
    public static final int defSpeedMax = 400 << 16;
    public static final int defSpeedMin = 160 << 16;
    /**
     * Vertical and horizontal speeds a launcher piece gives the player.
     */
    public static final int defUpArrowSpeed = -1000 << 16;
    public static final int defUpArrowSpeedX = 200 << 16;
    /**
     * Press time given to setPress for both buttons.
     */
    public static final float defBtnPressTime = 0.1F;
    public static final int defDeadSpeed_X = 230 << 16;
    public static final int defDeadSpeed_Y = 230 << 16;
    public static final int defDead = 1;
    public static final int defPass = 2;
    public static final int defPlayViewPositionX = 150;
    public static final int defPlayViewPositionY = 200;
    /**
     * Minimum m_SlipJumpGapTime before another grind trick can start in the air.
     */
    public static final float defJumpSlipChangeGap = 0.3F;
    /**
     * Results of fixYSit. They reuse the road numbers, so defRead_Fix is 1 and defRead_Touch is 2.
     */
    public static final int defRead_Null = 0;
    public static final int defRead_Fix = defRoad_Normal;
    public static final int defRead_Touch = defRoad_Slip;
    public static final int defStay = -1;
    /**
     * Respawn data (path index, position, checkpoint index) that loadMemory restores after a
     * death.
     */
    public final CCPlayerMemory m_memory = new CCPlayerMemory();
    public final CCStageRun   m_stageRunPtr;
    public final CCMap        m_mapPtr;
    /**
     * Ground chosen by chkPlayerPosition in the current step; updataPosition clears m_resFlag
     * before each search.
     */
    public final CCReadPath_Result m_tempReadPathRes = new CCReadPath_Result();
    public final CCPlayerShowManage m_showManage = new CCPlayerShowManage(this);
    public final CCButton m_pushBtn = new CCButton();
    public final CCButton m_jumpBtn = new CCButton();
    public final CCPlayerMediaManage    m_audioManage = new CCPlayerMediaManage();
    /**
     * Player state, one of defStay, defNormal, defDead or defPass.
     */
    public int         m_flag;
    /**
     * Pixel position; m_xFP and m_yFP hold the same position in 16.16, and the code resets m_yFP
     * whenever it sets m_y directly.
     */
    public int         m_x;
    public int         m_y;
    public int         m_xFP;
    public int         m_yFP;
    public int         m_foreX;
    public int         m_foreY;
    /**
     * Position before the current step's move; fixYSit uses m_oldY to tell whether the player
     * crossed the ground from above.
     */
    public int         m_oldX;
    public int         m_oldY;
    /**
     * Speed along m_SlipSpeedAngle, in 16.16 pixels per second.
     */
    public int         m_SlipSpeedFP;
    /**
     * Direction of travel: a body angle in degrees times 65536, passed to the fixed-point sine and
     * cosine.
     */
    public int         m_SlipSpeedAngle;
    /**
     * Current and target body tilt in degrees; the current tilt moves toward the target at
     * defAngleSpeed.
     */
    public float         m_BodyAngle;
    public float         m_BodyAngleWill;
    public boolean     m_isAir;
    /**
     * Index of the first path piece under the player; each path search starts here.
     */
    public int         m_readPathIdx;
    /**
     * Sub-step of the dead and pass states: 0 waits for the player animation, 1 waits for the
     * level-over display.
     */
    public int         m_stepCount;
    /**
     * Vertical speed in 16.16 pixels per second; it is zero on the ground.
     */
    public int         m_JumpSpeedFP;
    public int         m_roadFlag;
    /**
     * Set when the finish piece is touched; the pass state begins only once the player is
     * grounded.
     */
    public boolean     m_isComplete;
    public boolean     m_isBtnLock;
    /**
     * Stays true until the first death after init, and is passed to the result menu.
     */
    public boolean     m_noDead;
    public int         m_lifeNum;
    /**
     * Requests the one-time landing slowdown set by jump.
     */
    public boolean     m_isJumpSubSpeed;
    public boolean     m_isJump;
    /**
     * Short window after leaving the ground without jumping, in which jump still works;
     * m_jumpDelay_DT times it.
     */
    public boolean     m_jumpDelay_Flag;
    public float       m_jumpDelay_DT;
    public float      m_smokeTime;
    /**
     * Time since the last jump or grind start, compared with defJumpSlipChangeGap.
     */
    public float       m_SlipJumpGapTime;
    public CCPlayer( CCStageRun stageRun )
    {
        m_stageRunPtr = stageRun;
        // The map is taken from the stage run, so it must exist before the player is built.
        m_mapPtr = m_stageRunPtr.m_map;
        m_pushBtn.actDepth = 3;
        m_pushBtn.setBtn( 86, 87, 86, 0 );
        m_pushBtn.setPosition( 0, 160, 240, 160, 100, 120 );
        m_jumpBtn.actDepth = 3;
        m_jumpBtn.setPosition( 294, 160, 240, 160, 140, 120 );
        m_jumpBtn.setBtn( 88, 89, 88, 0 );
    }
    /**
     * Handles the down, move and up events of each touch slot, then tries the latched button
     * actions. A press set by setPress stays latched until its action returns true and clrPress
     * runs, so a jump pressed just before landing can fire a frame later. runPressDuration is
     * called first to advance the press time of both buttons.
     */
    public final void chkBtnTouch( float dt )
    {
        m_pushBtn.runPressDuration( dt );
        m_jumpBtn.runPressDuration( dt );
        CCMain.m_Input.ReadTouch();
        for( int i = 0; i < CCTouchInput.defSlotNum; i++ )
        {
            if( CCMain.m_Input.getTouchDownId( i ) != -1 )
            {
                int x = CCMain.m_Input.getTouchDownX( i );
                int y = CCMain.m_Input.getTouchDownY( i );
                if( m_pushBtn.isTouch( x, y, 0, 0 ) )
                {
                    m_pushBtn.actFlag = 1;
                    m_pushBtn.setPress( defBtnPressTime );
                    m_pushBtn.fingerId = i;
                    // The first touch on push starts the stage from stay. The touch still goes on
                    // to the pause button below.
                    if( m_flag == defStay )
                        m_flag = defNormal;
                }
                else
                    if( m_jumpBtn.isTouch( x, y, 0, 0 ) )
                    {
                        m_jumpBtn.actFlag = 1;
                        m_jumpBtn.setPress( defBtnPressTime );
                        m_jumpBtn.fingerId = i;
                        // A jump touch that starts the stage is only used to start it; continue
                        // skips the pause check and the touch-up check for this slot.
                        if( m_flag == defStay )
                        {
                            m_flag = defNormal;
                            continue;
                        }
                    }
                // Every down touch that does not start the stage from the jump button is also
                // offered to the pause button, including a touch on push.
                m_stageRunPtr.m_gameInf.onPauseBtnDown( i, x, y );
            }
            else
                if( CCMain.m_Input.getTouchMoveId( i ) != -1 )
                {
                    int x = CCMain.m_Input.getTouchMoveX( i, 0 );
                    int y = CCMain.m_Input.getTouchMoveY( i, 0 );
                    // Push is released only when its own finger slides off it.
                    if( ( i == m_pushBtn.fingerId ) && !m_pushBtn.isTouch( x, y, 0, 0 ) )
                    {
                        m_pushBtn.actFlag = 0;
                    }
                    if( !m_jumpBtn.isTouch( x, y, 0, 0 ) )
                    {
                        if( i == m_jumpBtn.fingerId )
                        {
                            m_jumpBtn.actFlag = 0;
                        }
                    }
                    else
                    {
                        // Any finger sliding onto jump presses it, so sliding from push to jump
                        // triggers a jump.
                        if( m_jumpBtn.actFlag != 1 )
                        {
                            m_jumpBtn.actFlag = 1;
                            m_jumpBtn.setPress( defBtnPressTime );
                            m_jumpBtn.fingerId = i;
                        }
                    }
                    m_stageRunPtr.m_gameInf.onPauseBtnMove( i, x, y );
                }
            // Up is checked even when a down or move was handled, so a tap that begins and ends in
            // one frame is seen in full.
            if( CCMain.m_Input.getTouchUpId( i ) != -1 )
            {
                int x = CCMain.m_Input.getTouchUpX( i );
                int y = CCMain.m_Input.getTouchUpY( i );
                if( m_pushBtn.isTouch( x, y, 0, 0 ) )
                {
                    m_pushBtn.actFlag = 0;
                    m_pushBtn.fingerId = -1;
                }
                // A release over jump latches a press first if the button was not active, so a
                // quick tap still jumps; the button is then cleared. A release outside the button
                // leaves its state as it is.
                if( m_jumpBtn.isTouch( x, y, 0, 0 ) )
                {
                    if( m_jumpBtn.actFlag != 1 )
                    {
                        m_jumpBtn.actFlag = 1;
                        m_jumpBtn.setPress( defBtnPressTime );
                    }
                    m_jumpBtn.actFlag = 0;
                    m_jumpBtn.fingerId = -1;
                }
                m_stageRunPtr.m_gameInf.onPauseBtnUp( i, x, y );
            }
        }
        // Both actions return false while locked or not allowed, and the press is then kept for
        // another try.
        if( m_pushBtn.m_isPress )
        {
            if( pushSkateboard() )
                m_pushBtn.clrPress();
        }
        if( m_jumpBtn.m_isPress )
        {
            if( jump() )
                m_jumpBtn.clrPress();
        }
    }
    /**
     * Walks the path pieces from m_readPathIdx and stops at the first piece whose left edge lies
     * right of the player. For each piece whose x range (extended 40 px to the right) covers m_x,
     * and that reaches no more than 64 px above the player's feet, it reads the ground and lets
     * fixYSit snap the player or kill it. The chosen ground goes to m_tempReadPathRes. Walking
     * past the last piece ends the stage. It returns the index of the last piece read, or of the
     * piece that killed the player.
     */
    public int chkPlayerPosition()
    {
        int[][] pathAll;
        int[] path_tmp;
        int pieceX, pieceY, pieceW, pieceH;
        boolean first;
        int startIdx;
        int result, diffH;
        int idx = m_readPathIdx;
        pathAll = CCStageScript.m_pathAll[m_mapPtr.m_stageNum];
        path_tmp = pathAll[idx];
        int path_len = CCStageScript.m_pathLengthAll[m_mapPtr.m_stageNum];
        CCPieceAttrScript.m_readRes.m_attrPtr = null;
        first = true;
        startIdx = idx;
        result = startIdx;
        // 65535 starts as a gap larger than any real height difference, so the first valid ground
        // is always taken.
        diffH = 0xffff;
        do
        {
            pieceW = CCPieceAttrScript.attPieceSizeAll[path_tmp[0]][0];
            pieceH = CCPieceAttrScript.attPieceSizeAll[path_tmp[0]][1];
            pieceX = path_tmp[1];
            pieceY = path_tmp[2];
            // For example, a piece at x 100 with width 200 covers m_x from 100 to 340.
            if( ( m_x < pieceX ) || ( m_x > ( ( pieceW + pieceX ) + 40 ) ) )
            {
                if( m_x < pieceX )
                    break;
            }
            else
            {
                // the first piece covering the player becomes the next search start
                if( first )
                {
                    first = false;
                    startIdx = idx;
                }
                if( ( path_tmp[0] >= 0 ) && ( m_y <= ( ( pieceH + pieceY ) + 64 ) ) )
                {
                    // readPath returns the ground height in 16.16, or -1 when the piece has no
                    // ground at that x.
                    int new_y = CCPieceAttrScript.readPath( path_tmp[0], pieceX, pieceY, m_x );
                    if( new_y != -1 )
                    {
                        int fixRet;
                        new_y >>= 16;
                        fixRet = fixYSit( new_y, CCPieceAttrScript.m_readRes.m_attrPtr );
                        int new_H = new_y - m_y;
                        if( new_H < 0 )
                            new_H = -new_H;
                        // Ground that snapped the player always replaces the stored result;
                        // otherwise the nearer ground wins. A stored gap of 30 is replaced by a
                        // new gap of 12.
                        if( ( fixRet == defRead_Fix ) || ( diffH > new_H ) )
                        {
                            m_tempReadPathRes.m_resFlag = true;
                            m_tempReadPathRes.m_attrPtr = CCPieceAttrScript.m_readRes.m_attrPtr;
                            m_tempReadPathRes.m_yRes = new_y;
                            m_tempReadPathRes.m_diffH = m_tempReadPathRes.m_yRes - m_y;
                            diffH = new_H;
                        }
                        // A touch result means fixYSit already put the player in the dead state,
                        // so the search stops there.
                        if( fixRet == defRead_Touch )
                        {
                            result = idx;
                            break;
                        }
                    }
                    result = idx;
                }
            }
            idx++;
            if( idx < path_len )
            {
                path_tmp = pathAll[idx];
                continue;
            }
            // ran past the last path piece: stage passed
            m_flag = defPass;
            m_stepCount = 0;
            m_isBtnLock = true;
            m_showManage.initState( CCPlayerShowManage.defSta_Finish );
            m_audioManage.stopAll();
            break;
        }
        while( true );
        // The next search starts at the first piece that covered the player. If none did, the
        // start index stays as it was.
        m_readPathIdx = startIdx;
        return result;
    }
    /**
     * Samples the ground at a point defForeOffset pixels ahead along m_BodyAngle and returns its
     * height in pixels, or -1 if none is found. From the slope between that point and the ground
     * under the feet, it sets the target tilt. At angle 0 the point is m_x + 12, m_y. Unlike
     * chkPlayerPosition, piece x ranges are not widened, and the y band runs from 24 px above the
     * piece top to 64 px below its bottom.
     */
    public final int fixForeSit( int startIdx )
    {
        int[][] pathAll;
        int[] path_tmp;
        int pieceX, pieceY, pieceW, pieceH;
        int ret, result;
        int foreX, foreY;
        pathAll = CCStageScript.m_pathAll[m_mapPtr.m_stageNum];
        path_tmp = pathAll[startIdx];
        int path_len = CCStageScript.m_pathLengthAll[m_mapPtr.m_stageNum];
        result = -1;
        int diffH = 0xffff;
        // The trig helpers return 16.16 values, so the product is shifted right by 16 to get
        // pixels.
        foreX = m_x + ( ( CCToolKit.cosFloat( m_BodyAngle ) * defForeOffset ) >> 16 );
        foreY = m_y + ( ( CCToolKit.sinFloat( m_BodyAngle ) * defForeOffset ) >> 16 );
        do
        {
            pieceW = CCPieceAttrScript.attPieceSizeAll[path_tmp[0]][0];
            pieceH = CCPieceAttrScript.attPieceSizeAll[path_tmp[0]][1];
            pieceX = path_tmp[1];
            pieceY = path_tmp[2];
            if( ( foreX >= pieceX ) && ( foreX <= ( pieceW + pieceX ) ) )
            {
                if( ( foreY >= ( pieceY - 24 ) ) && ( foreY <= ( ( pieceH + pieceY ) + 64 ) ) )
                {
                    int new_y = CCPieceAttrScript.readPath( path_tmp[0], pieceX, pieceY, foreX );
                    if( new_y != -1 )
                    {
                        new_y >>= 16;
                        ret = fixForeYSit( new_y, foreY, CCPieceAttrScript.m_readRes.m_attrPtr );
                        // 2 means the sample point lies in the ground band, so this height is
                        // taken at once; 1 keeps the nearest height; 0 (a deadly piece) is
                        // ignored.
                        if( ret == 2 )
                        {
                            result = new_y;
                            break;
                        }
                        if( ret == 1 )
                        {
                            int new_H = new_y - foreY;
                            if( new_H < 0 )
                                new_H = -new_H;
                            if( diffH > new_H )
                            {
                                result = new_y;
                                diffH = new_H;
                            }
                        }
                    }
                }
            }
            else
            {
                if( foreX < pieceX )
                    break;
            }
            startIdx++;
            if( startIdx < path_len )
            {
                path_tmp = pathAll[startIdx];
                continue;
            }
            break;
        }
        while( true );
        // tilt the body towards the ground point ahead, ignoring near-vertical slopes
        if( result != -1 )
            if( !m_isAir )
            {
                // 57.29577951308232 converts radians to degrees. Ground 6 px lower over the 12 px
                // step gives atan(0.5), about 26.6 degrees; positive angles tilt downhill because
                // y grows downward.
                float tmpAngle = (float)( Math.atan( (float)( result - m_tempReadPathRes.m_yRes ) / (float)( foreX - m_x ) ) * 57.29577951308232D );
                // Slopes within 20 degrees of vertical are ignored. On the ground, the travel
                // direction is set from the current tilt, not the target, so motion follows the
                // tilt as it turns.
                if( !( tmpAngle < -70F && tmpAngle > -110F ) )
                    if( !( tmpAngle > 70F && tmpAngle < 110F ) )
                    {
                        m_BodyAngleWill = tmpAngle;
                        m_SlipSpeedAngle = (int)( m_BodyAngle * 65536F );
                    }
            }
            else
            {
                float tmpAngle = (float)( Math.atan( (float)( result - m_tempReadPathRes.m_yRes ) / (float)( foreX - m_x ) ) * 57.29577951308232D );
                // In the air, only steep upward slopes are rejected, and the travel direction is
                // left unchanged.
                if( !( tmpAngle < -70F && tmpAngle > -110F ) )
                    m_BodyAngleWill = tmpAngle;
            }
        return result;
    }
    /**
     * Classifies a fore sample. It returns 0 for a piece with attr[1] set, 2 when old_y lies from
     * the ground down to extHeight below it, and 1 otherwise. With ground 200 and the default band
     * of 64, foreY 230 gives 2 and foreY 190 gives 1.
     */
    public final int fixForeYSit( int new_y, int old_y, int attr[] )
    {
        int ret;
        if( attr[1] == 1 )
        {
            return 0;
        }
        int extHeight = 64;
        if( attr[0] == 2 )
            extHeight = attr[7];
        if( ( old_y >= new_y ) && ( old_y < ( new_y + extHeight ) ) )
            ret = 2;
        else
            ret = 1;
        return ret;
    }
    /**
     * Returns readPath's raw result, which is in 16.16 or -1, without the shift the other searches
     * apply.
     */
    public final int fixPositionAtIdx( int x, int idx )
    {
        int pieceX, pieceY;
        int[] path_tmp;
        int pathY;
        path_tmp = CCStageScript.m_pathAll[m_mapPtr.m_stageNum][idx];
        pieceX = path_tmp[1];
        pieceY = path_tmp[2];
        pathY = CCPieceAttrScript.readPath( path_tmp[0], pieceX, pieceY, x );
        return pathY;
    }
    /**
     * Returns the pixel height of the path ground nearest to y at x, searching from idx, or -1 if
     * none is found. It changes no player fields. It uses the same piece bands as fixForeSit.
     */
    public final int fixPositionFromIdx( int x, int y, int idx )
    {
        int[][] pathAll;
        int[] path_tmp;
        int pieceX, pieceY, pieceW, pieceH;
        int pathY;
        pathAll = CCStageScript.m_pathAll[m_mapPtr.m_stageNum];
        int startIdx = idx;
        path_tmp = pathAll[startIdx];
        int path_len = CCStageScript.m_pathLengthAll[m_mapPtr.m_stageNum];
        int diffH = 0xffff;
        int result = -1;
        do
        {
            pieceW = CCPieceAttrScript.attPieceSizeAll[path_tmp[0]][0];
            pieceH = CCPieceAttrScript.attPieceSizeAll[path_tmp[0]][1];
            pieceX = path_tmp[1];
            pieceY = path_tmp[2];
            if( ( x >= pieceX ) && ( x <= ( pieceW + pieceX ) ) )
            {
                if( ( y >= ( pieceY - 24 ) ) && ( y <= ( ( pieceH + pieceY ) + 64 ) ) )
                {
                    pathY = CCPieceAttrScript.readPath( path_tmp[0], pieceX, pieceY, x );
                    if( pathY != -1 )
                    {
                        pathY >>= 16;
                        int new_H = pathY - y;
                        if( new_H < 0 )
                            new_H = -new_H;
                        if( new_H < diffH )
                        {
                            result = pathY;
                            diffH = new_H;
                        }
                    }
                }
            }
            else
                if( x < pieceX )
                    return result;
            startIdx++;
            if( startIdx < path_len )
                path_tmp = pathAll[startIdx];
            else
                return result;
        }
        while( true );
    }
    /**
     * Decides how the player meets ground at new_y, and moves it there when it lands. Ground at
     * 200: m_y 203 with zero vertical speed snaps to 200 (Fix). m_y 220 while standing or rising
     * lies inside the ground below the snap band, so the player has hit a wall and dies (Touch).
     * m_y 220 while falling, with m_oldY 195, snaps because the step crossed the surface. A piece
     * with attr[1] set turns any snap into death.
     */
    public final int fixYSit( int new_y, int[] attr )
    {
        int ret = defRead_Null;
        int extHeight = 64;
        // Pieces of kind 2 set their own depth of solid ground below the surface in attr[7];
        // others use 64.
        if( attr[0] == 2 )
            extHeight = attr[7];
        // This branch is taken when the player is rising or lies outside the snap band.
        if( ( m_JumpSpeedFP < 0 ) || ( m_y < new_y - defFixY_TH ) || ( m_y >= new_y + defFixY_BH ) )
        {
            if( ( m_y >= new_y + defFixY_BH ) && ( m_y < new_y + extHeight ) )
            {
                m_isAir = false;
                if( m_JumpSpeedFP <= 0 )
                {
                    whenTouchObstacle();
                    ret = defRead_Touch;
                }
                else
                    if( m_oldY < new_y )
                    {
                        m_y = new_y;
                        m_yFP = m_y << 16;
                        ret = defRead_Fix;
                    }
            }
        }
        else
        {
            m_y = new_y;
            m_yFP = m_y << 16;
            m_isAir = false;
            ret = defRead_Fix;
        }
        if( attr[1] == 1 )
        {
            if( ret == defRead_Fix )
            {
                whenTouchObstacle();
                ret = defRead_Touch;
            }
        }
        return ret;
    }
    /**
     * Sets up a new stage. Lives are reset before initDefault so the heart display shows the full
     * count. initDefault zeroes the position and reloads the map, so the start position is set
     * afterward.
     */
    public void init( int stageNum )
    {
        initBegLife();
        m_noDead = true;
        m_mapPtr.m_stageNum = stageNum;
        CCMain.m_Input.ReadTouch();
        initDefault();
        m_x = m_mapPtr.m_specialPieceMap.m_cellQueue[0].m_begX;
        // The start is placed 64 px below the first special cell, then moved to the nearest path
        // ground.
        m_y = m_mapPtr.m_specialPieceMap.m_cellQueue[0].m_begY + 64;
        m_y = fixPositionFromIdx( m_x, m_y, m_readPathIdx );
        m_xFP = m_x << 16;
        m_yFP = m_y << 16;
        m_memory.m_readPathIdx = m_readPathIdx;
        m_memory.m_x = m_x;
        // The stored y is 64 px above the feet; loadMemory adds the 64 back before searching for
        // ground.
        m_memory.m_y = m_y - 64;
        m_mapPtr.updateMapPosition( m_x, m_y );
    }
    public final void initBegLife()
    {
        m_lifeNum = defLifeNum;
    }
    /**
     * Resets all player state and the map through initLoad(0), then fills the respawn memory from
     * the freshly zeroed fields.
     */
    public void initDefault()
    {
        initLoad( 0 );
        m_memory.initDefault();
        m_memory.m_readPathIdx = m_readPathIdx;
        m_memory.m_x = m_x;
        m_memory.m_x = m_y;
    }
    /**
     * Resets player state for a start (mode 0) or a respawn (any other mode). Only mode 0 plays
     * the begin animation and reloads the map; a respawn plays the go-begin animation and leaves
     * the map to loadMemory.
     */
    public void initLoad( int mode )
    {
        m_stageRunPtr.m_gameInf.updateHeart( m_lifeNum );
        m_stageRunPtr.m_gameInf.clrJumpItem();
        m_audioManage.initDefault();
        m_showManage.initDefault();
        m_showManage.initState( CCPlayerShowManage.defSta_Stay );
        if( mode == 0 )
            m_showManage.m_charGo.initBeg();
        else
            m_showManage.m_charGo.initGoBeg();
        // The player waits in stay until a button touch in chkBtnTouch starts it.
        m_flag = defStay;
        m_roadFlag = defRoad_Normal;
        m_isAir = false;
        m_isComplete = false;
        m_isBtnLock = false;
        m_isJumpSubSpeed = false;
        m_isJump = false;
        m_jumpDelay_Flag = false;
        m_jumpDelay_DT = 0F;
        m_oldX = 0;
        m_oldY = 0;
        m_foreX = 0;
        m_foreY = 0;
        m_x = 0;
        m_y = 0;
        m_xFP = 0;
        m_yFP = m_y << 16;
        m_SlipSpeedFP = 0;
        m_SlipSpeedAngle = 0;
        m_JumpSpeedFP = 0;
        m_BodyAngle = 0F;
        m_BodyAngleWill = 0F;
        m_readPathIdx = 0;
        m_stepCount = 0;
        if( mode == 0 )
            m_mapPtr.initMap( m_mapPtr.m_stageNum );
        m_pushBtn.clrPress();
        m_pushBtn.actFlag = 0;
        m_jumpBtn.clrPress();
        m_jumpBtn.actFlag = 0;
        m_SlipJumpGapTime = 0F;
    }
    /**
     * Starts a jump, or a grind trick while in the air over slip road, and returns whether
     * anything happened. In the air, a plain jump is allowed only in the late-jump window:
     * m_jumpDelay_Flag set and m_isJump clear.
     */
    public final boolean jump()
    {
        if( m_isBtnLock )
            return false;
        if( m_isAir && ( m_isJump || !m_jumpDelay_Flag ) )
        {
            // in the air over a slip road: start a grind trick instead of jumping
            if( m_isAir && m_roadFlag == defRoad_Slip && m_SlipJumpGapTime >= defJumpSlipChangeGap )
            {
                // The last trick number is read before initState runs.
                int lastActFlag = m_showManage.m_actFlagLast;
                m_SlipJumpGapTime = 0F;
                // A new trick number is chosen only when switching into the slip state. It is
                // bumped past the last one and wraps 4 or more to 1, so last 3 and a draw of 3
                // gives 4, which becomes 1.
                boolean tmpChange = m_showManage.m_state != CCPlayerShowManage.defSta_Slip;
                m_showManage.m_state = CCPlayerShowManage.defSta_Slip;
                m_showManage.initState( CCPlayerShowManage.defSta_Slip );
                if( tmpChange )
                {
                    m_showManage.m_actFlag = CCToolKit.Random( 3 ) + 1;
                    if( m_showManage.m_actFlag == lastActFlag )
                        m_showManage.m_actFlag++;
                    if( m_showManage.m_actFlag >= 4 )
                        m_showManage.m_actFlag = 1;
                    m_showManage.m_actFlagLast = m_showManage.m_actFlag;
                }
                CCHelp help = m_stageRunPtr.m_help;
                if( help.m_isLearnLevel )
                    help.whenPrLandGrind();
                m_stageRunPtr.m_gameInf.addSlipItem( m_showManage.m_actFlag );
                return true;
            }
            return false;
        }
        CCHelp help = m_stageRunPtr.m_help;
        if( help.m_isLearnLevel )
            help.whenPrJump();
        m_JumpSpeedFP = defJumpSpeedBeg;
        m_isAir = true;
        m_BodyAngleWill = 0F;
        // Halving the travel angle flattens the launch direction.
        m_SlipSpeedAngle >>= 1;
        m_isJumpSubSpeed = true;
        m_isJump = true;
        m_showManage.initState( CCPlayerShowManage.defSta_Jump );
        m_audioManage.playJump();
        m_stageRunPtr.m_gameInf.addJumpItem( m_showManage.m_actFlag );
        // Setting the gap timer to its limit lets a grind start right after this jump.
        m_SlipJumpGapTime = defJumpSlipChangeGap;
        return true;
    }
    /**
     * Respawns at the stored checkpoint. initLoad(1) clears the state first, then the stored path
     * index and position are restored and the map is rebuilt around the new x.
     */
    public final void loadMemory()
    {
        CCMain.m_Input.ReadTouch();
        initLoad( 1 );
        m_readPathIdx = m_memory.m_readPathIdx;
        m_x = m_memory.m_x;
        m_y = m_memory.m_y + 64;
        m_y = fixPositionFromIdx( m_x, m_y, m_readPathIdx );
        // If no ground is found, the stored y is used as it is.
        if( m_y == -1 )
            m_y = m_memory.m_y;
        m_xFP = m_x << 16;
        m_yFP = m_y << 16;
        m_mapPtr.reInitMap( m_x );
        m_mapPtr.updateMapPosition( m_x, m_y );
    }
    /**
     * endSmokeFire runs every frame, so the fire effect lasts only while beginSmokeFire keeps
     * restarting it on slip road. On normal ground in the normal state, a smoke puff is added each
     * time more than 0.3 s has built up.
     */
    public void makeSmoke( float dt )
    {
        m_showManage.endSmokeFire();
        if( !m_isAir )
            if( m_roadFlag == defRoad_Normal && m_flag == defNormal )
            {
                m_smokeTime += dt;
                if( m_smokeTime > 0.3F )
                {
                    m_smokeTime = 0F;
                    m_showManage.m_simpleAct.addElement( CCActDefine.actPlaySmoke, m_x, m_y, 3, 0, 6, 2, 1 );
                }
            }
            else
                if( m_roadFlag == defRoad_Slip )
                    m_showManage.beginSmokeFire();
    }
    public void onToPause()
    {
        m_audioManage.clrSilp();
    }
    public void onToResume()
    {
    }
    /**
     * Adds defPushSpeedInc on normal ground only, capped at defSpeedMax: 360 px/s becomes 400, not
     * 430. It returns false while locked or in the air, so the press stays latched.
     */
    public final boolean pushSkateboard()
    {
        if( m_isBtnLock )
            return false;
        if( m_isAir )
            return false;
        if( m_roadFlag == defRoad_Normal )
        {
            CCHelp help = m_stageRunPtr.m_help;
            if( help.m_isLearnLevel )
                help.whenPrPush();
            m_SlipSpeedFP += defPushSpeedInc;
            if( m_SlipSpeedFP >= defSpeedMax )
                m_SlipSpeedFP = defSpeedMax;
            if( m_showManage.m_state == CCPlayerShowManage.defSta_Stay )
                m_showManage.initState( CCPlayerShowManage.defSta_StayToGo );
            else
                if( m_showManage.m_state == CCPlayerShowManage.defSta_Normal )
                    m_showManage.initState( CCPlayerShowManage.defSta_Go );
            m_audioManage.playPush();
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * Runs one frame and always returns -1. Touches are read only while the begin animation is not
     * alive. A tutorial grind pause returns before any movement or drawing update. In the pass
     * state, step 0 waits for the finish animation and starts the level-over display; step 1 opens
     * the result menu when that display ends.
     */
    public int run( float dt )
    {
        m_SlipJumpGapTime += dt;
        if( !m_showManage.m_charGo.m_isAlive )
            chkBtnTouch( dt );
        CCHelp help = m_stageRunPtr.m_help;
        if( help.m_isLearnLevel && help.m_landGrindPause )
            return -1;
        if( m_flag != defStay )
            switch( m_flag )
            {
                case defNormal:
                {
                    updataPosition( dt );
                    m_mapPtr.updateMapPosition( m_x, m_y );
                    touchSpecialPiece();
                    makeSmoke( dt );
                    break;
                }
                case defDead:
                    m_isBtnLock = true;
                    runDead( dt );
                    break;
                case defPass:
                    m_isBtnLock = true;
                    if( m_stepCount != 1 )
                    {
                        if( m_showManage.m_isComplete )
                        {
                            m_stepCount = 1;
                            m_showManage.m_charLevelOver.initBeg( true );
                        }
                    }
                    else
                        if( !m_showManage.m_charLevelOver.m_isAlive )
                            toResultMenu( true );
                    break;
            }
        else
            m_mapPtr.updateMapPosition( m_x, m_y );
        m_showManage.run( dt );
        return -1;
    }
    /**
     * While lives remain, a finished death animation respawns the player through loadMemory. At 0
     * lives it starts the level-over display and then opens the result menu. Since each death
     * subtracts one life first, the default 5 lives give 4 respawns.
     */
    public final void runDead( float dt )
    {
        if( m_stepCount != 1 )
        {
            if( m_showManage.m_isComplete )
                if( m_lifeNum > 0 )
                {
                    loadMemory();
                }
                else
                {
                    m_stepCount = 1;
                    m_showManage.m_charLevelOver.initBeg( false );
                }
        }
        else
            if( !m_showManage.m_charLevelOver.m_isAlive )
                toResultMenu( false );
    }
    public void show( int ofx, int ofy )
    {
        m_showManage.show( ofx, ofy );
        // The buttons are hidden once the player is dead or has passed the stage.
        if( m_flag != defDead && m_flag != defPass )
        {
            m_pushBtn.show();
            m_jumpBtn.show();
        }
    }
    public void toResultMenu( boolean complete )
    {
        int stage = m_stageRunPtr.m_stage;
        // The boolean flags are checked here: at least 5 cups, no death, and a score at least the
        // stage's table value. A failed run passes false for all of them.
        if( complete )
            m_stageRunPtr.m_resultMenu.initMenu( stage, true, m_stageRunPtr.m_gameInf.m_cupNum >= 5, m_noDead, m_stageRunPtr.m_gameInf.m_score >= CCStageScript.m_heightScoreTBL[stage], m_stageRunPtr.m_gameInf.m_score, CCStageInf.m_bestScore[stage] );
        else
            m_stageRunPtr.m_resultMenu.initMenu( stage, false, false, false, false, m_stageRunPtr.m_gameInf.m_score, CCStageInf.m_bestScore[stage] );
        m_stageRunPtr.m_resultMenu.openMenu();
    }
    /**
     * Checks special cells from the queue's read index, and stops at the first cell more than 100
     * px right of the player. Cups and stars count only while isCanTouch allows it. Overlap is a
     * strict box test. An obstacle kills the player and ends the scan.
     */
    public void touchSpecialPiece()
    {
        CCMap_SpecialPiece specialPieceMap = m_mapPtr.m_specialPieceMap;
        int queueMaxIdx = specialPieceMap.m_nowLength;
        CCSpecialPieceCell spPieceCells[] = specialPieceMap.m_cellQueue;
        int sPieceW = 100;
        int sPieceH = 64;
        int sPieceX = m_x - 18;
        int sPieceY = m_y - sPieceH;
        boolean touchResult = false;
        for( int i = specialPieceMap.m_readIdx; i < queueMaxIdx; i++ )
        {
            int type = -1;
            CCSpecialPieceCell currentCell = spPieceCells[i];
            if( currentCell.m_x > m_x + sPieceW )
                break;
            if( currentCell.m_type == CCSpecialPieceCell.defType_Cup || currentCell.m_type == CCSpecialPieceCell.defType_Star )
                if( !currentCell.isCanTouch() )
                    continue;
            // The 36 x 64 player box spans x - 18 to x + 18 and ends at the feet.
            int playerL = sPieceX;
            int playerT = sPieceY;
            int playerW = 36;
            int playerH = 64;
            int cellL = currentCell.m_x + currentCell.m_TOX;
            int cellT = currentCell.m_y + currentCell.m_TOY;
            int cellR = cellL + currentCell.m_TOW;
            int cellB = cellT + currentCell.m_TOH;
            if( cellR > playerL && cellL < playerL + playerW && cellB > playerT && cellT < playerT + playerH )
            {
                type = currentCell.m_type;
            }
            switch( type )
            {
                case CCSpecialPieceCell.defType_Cup:
                    currentCell.whenTouch( 0, 0 );
                    m_stageRunPtr.m_gameInf.addCup();
                    break;
                case CCSpecialPieceCell.defType_Star:
                    currentCell.whenTouch( m_mapPtr.m_mapShowBegX, m_mapPtr.m_mapShowBegY );
                    m_stageRunPtr.m_gameInf.addStar();
                    break;
                case CCSpecialPieceCell.defType_Launcher:
                    // A launcher throws the player straight up at defUpArrowSpeed, with a fixed
                    // horizontal speed and level travel.
                    m_isAir = true;
                    m_isJump = true;
                    m_JumpSpeedFP = defUpArrowSpeed;
                    m_SlipSpeedFP = defUpArrowSpeedX;
                    m_SlipSpeedAngle = 0;
                    m_BodyAngleWill = 0F;
                    m_showManage.initState( CCPlayerShowManage.defSta_Jump );
                    currentCell.whenTouch( 0, 0 );
                    break;
                case CCSpecialPieceCell.defType_CheckPoint:
                    // checkpoint: remember the respawn position
                    if( m_memory.m_specialIdx != i )
                    {
                        m_memory.m_readPathIdx = currentCell.m_para;
                        m_memory.m_specialIdx = i;
                        m_memory.m_x = currentCell.m_x;
                        m_memory.m_y = currentCell.m_y;
                        m_stageRunPtr.m_gameInf.updateInfWithBuf();
                        m_showManage.m_charCheckPoint.initBeg();
                        currentCell.whenTouch( 0, 0 );
                    }
                    break;
                case CCSpecialPieceCell.defType_Finish:
                    // Finish only marks completion; updataPosition switches to the pass state once
                    // the player is grounded.
                    m_isComplete = true;
                    m_isBtnLock = true;
                    m_stageRunPtr.m_gameInf.updateInfWithBuf();
                    break;
                case CCSpecialPieceCell.defType_Obstacle:
                    whenTouchObstacle();
                    touchResult = true;
                    break;
            }
            if( touchResult )
                break;
        }
    }
    /**
     * Advances the player one frame. It splits the speed along the travel angle and adds gravity
     * or ground friction. Then it moves, finds the ground, sets the road kind and its sounds,
     * updates the state animation, turns the tilt, and handles the finish and the late-jump
     * window.
     */
    public void updataPosition( float dt )
    {
        int newSpeedX;
        int newSpeedY;
        boolean wasAir = m_isAir;
        newSpeedX = CCToolKit.FPINTMult( m_SlipSpeedFP, CCToolKit.cosFPINT( m_SlipSpeedAngle ) );
        newSpeedY = CCToolKit.FPINTMult( m_SlipSpeedFP, CCToolKit.sinFPINT( m_SlipSpeedAngle ) );
        if( m_isAir )
        {
            newSpeedY += m_JumpSpeedFP;
            // The compound assignment casts back to int; at dt 1/60, gravity adds about 16.7 px/s.
            m_JumpSpeedFP += defGSpeedInc * dt;
        }
        else
        {
            m_JumpSpeedFP = 0;
            if( m_roadFlag == defRoad_Slip )
                m_SlipSpeedFP += defSlipSpeedSub * dt;
            else
                m_SlipSpeedFP += defGroundSpeedSub * dt;
            // A positive angle is a downhill tilt, which adds speed against the friction.
            if( m_SlipSpeedAngle > 0 )
                m_SlipSpeedFP += defGPushSpeedInc * dt;
            if( m_isJumpSubSpeed )
            {
                m_isJumpSubSpeed = false;
                m_SlipSpeedFP = (int)( m_SlipSpeedFP * defJumpSubSpeed );
            }
        }
        if( m_SlipSpeedFP < defSpeedMin )
            m_SlipSpeedFP = defSpeedMin;
        if( m_JumpSpeedFP > defJumpSpeedMax )
            m_JumpSpeedFP = defJumpSpeedMax;
        m_oldX = m_x;
        m_oldY = m_y;
        m_xFP += (int)( newSpeedX * dt );
        m_yFP += (int)( newSpeedY * dt );
        m_x = m_xFP >> 16;
        m_y = m_yFP >> 16;
        m_tempReadPathRes.m_resFlag = false;
        // The player is assumed airborne before the search; only a snap or hit in fixYSit puts it
        // back on the ground.
        m_isAir = true;
        chkPlayerPosition();
        // The search may have killed the player, and then the rest of the step is skipped.
        if( m_flag == defDead )
            return;
        if( !m_tempReadPathRes.m_resFlag )
        {
            m_roadFlag = defRoad_Null;
        }
        else if( m_tempReadPathRes.m_attrPtr[3] == 1 )
        {
            if( !m_isAir )
            {
                m_audioManage.playSilpIron();
                if( wasAir )
                    m_audioManage.playDownIron();
            }
            m_roadFlag = defRoad_Slip;
        }
        else
        {
            if( !m_isAir )
            {
                m_audioManage.playSilpNor();
                m_audioManage.m_SlipRateChangeTime += dt;
                if( m_audioManage.m_SlipRateChangeTime > 0.2F )
                    m_audioManage.setSilpNor_Rate( ( (float)( m_SlipSpeedFP * 2 ) ) / defSpeedMax );
                if( wasAir )
                    m_audioManage.playDownNor();
            }
            m_roadFlag = defRoad_Normal;
        }
        if( m_isAir || m_flag != defNormal )
            m_audioManage.clrSilp();
        if( !m_isAir && m_showManage.m_state != CCPlayerShowManage.defSta_Dead )
            if( m_roadFlag == defRoad_Slip && m_showManage.m_state != CCPlayerShowManage.defSta_Slip )
                m_showManage.initState( CCPlayerShowManage.defSta_Slip );
            else
                if( m_roadFlag == defRoad_Normal && ( m_showManage.m_state == CCPlayerShowManage.defSta_Jump || m_showManage.m_state == CCPlayerShowManage.defSta_Slip ) )
                    m_showManage.initState( CCPlayerShowManage.defSta_Normal );
        // The fore sample runs only when falling or grounded, so a rising jump keeps the level
        // target tilt that jump set.
        if( m_tempReadPathRes.m_resFlag )
            if( m_JumpSpeedFP >= 0 || !m_isAir )
                fixForeSit( m_readPathIdx );
        if( m_BodyAngleWill > m_BodyAngle )
        {
            m_BodyAngle += defAngleSpeed * dt;
            if( m_BodyAngle > m_BodyAngleWill )
                m_BodyAngle = m_BodyAngleWill;
        }
        else
            if( m_BodyAngleWill < m_BodyAngle )
            {
                m_BodyAngle -= defAngleSpeed * dt;
                if( m_BodyAngle < m_BodyAngleWill )
                    m_BodyAngle = m_BodyAngleWill;
            }
        // Completion waits for landing, so a finish touched in mid-air takes effect on touchdown.
        if( m_isComplete && !m_isAir )
        {
            m_flag = defPass;
            m_stepCount = 0;
            m_isBtnLock = true;
            m_showManage.initState( CCPlayerShowManage.defSta_Finish );
            m_audioManage.stopAll();
        }
        if( !m_isAir )
        {
            m_jumpDelay_Flag = false;
            m_isJump = false;
        }
        else
            // just left the ground: allow a late jump for a short moment
            if( !wasAir )
            {
                m_jumpDelay_Flag = true;
                m_jumpDelay_DT = 0F;
            }
            else
                if( m_jumpDelay_Flag )
                {
                    m_jumpDelay_DT += dt;
                    if( m_jumpDelay_DT > 0.1F )
                    {
                        m_jumpDelay_DT = 0F;
                        m_jumpDelay_Flag = false;
                    }
                }
    }
    /**
     * Puts the player into the dead state and locks the buttons. It takes a life, never going
     * below 0, clears m_noDead and updates the heart display.
     */
    public final void whenTouchObstacle()
    {
        m_flag = defDead;
        m_stepCount = 0;
        m_isBtnLock = true;
        m_showManage.initState( CCPlayerShowManage.defSta_Dead );
        m_audioManage.playDead();
        m_lifeNum--;
        if( m_lifeNum < 0 )
            m_lifeNum = 0;
        m_noDead = false;
        m_stageRunPtr.m_gameInf.updateHeart( m_lifeNum );
        m_stageRunPtr.m_gameInf.clrBuf();
    }
}
