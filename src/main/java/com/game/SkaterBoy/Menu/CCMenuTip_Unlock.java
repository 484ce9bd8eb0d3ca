/*
 * Shows a popup over a CCStageRun for one of four types: the three unlock types play a timed
 * unlock animation, with a lock removed, a burst of frames and chips flying out, while
 * defOverNewPlay draws a congratulation panel listing every world icon. Callers construct it, call
 * openMenu(type), then each frame call run(pTime) before show(). While the unlock animation runs
 * (m_actFlag == 1), both run and show return early, so the OK button is neither drawn nor
 * touchable. Releasing a touch on the OK button or releasing the back key plays a sound and clears
 * m_isAlive, after which run and show do nothing.
 */
package com.game.SkaterBoy.Menu;

import android.view.KeyEvent;

import com.adControler.FyAdControler;
import com.game.SkaterBoy.code.CCButton;
import com.game.SkaterBoy.code.CCStageRun;
import com.game.SkaterBoy.code.CCToolKit;
import com.game.SkaterBoy.root.CCMain;
import com.rabbit.gbd.Gbd;

public class CCMenuTip_Unlock 
{
	public CCMenuTip_Unlock(CCStageRun pTargetPtr)
	{
		m_targetPtr = pTargetPtr;
		m_isAlive = false;
	}

	
	public final CCStageRun 	m_targetPtr;
	public boolean				m_isAlive;

	//动画状态
	public int 						m_type;
	public int 						m_step;
	/**
	 * Vertical shift added to every y coordinate of the panel, its chips and its button.
	 */
	public int							m_BaseOffsetY;
	
	
	//================================
	public static final int defBaseSitX				= 120;
	public static final int defBaseSitY				= 4;
		
	//================================
	public final CCButton 				m_okBtn = new CCButton();
	public int							m_alpha;
	public static final float			defAlphaSub = 3.0f;
	
	//type state
	public static final int defUnlock_World2			= 0;
	public static final int defUnlock_World3			= 1;
	public static final int defUnlock_World4			= 2;
	public static final int defOverNewPlay				= 3;
	
	//gfx
	public static final int[] 			actWorldLogo = 
	{
		549,
		550,
		552,
	};

	public static final int[] 			actWorldChar =
	{
		680,
		681,
		557,
	};
	
	/**
	 * Resets the animation state machine to step 0 with the lock sprite visible and no burst or
	 * chips active.
	 */
	public void initUnlockMenu()
	{
		m_actFlag 			= 1;
		m_actIdx			= 0;
		m_alpha				= 1;
		m_step				= 0;
		m_actLockFlag		= 1;
		m_timeCount			= 0.0f;
		m_actUnlockBoomFlag	= 0;
		m_actChipFlag		= 0;	
	}
	
	public void initCongratulationMenu()
	{
		m_actFlag	= 0;
	}
	
	/**
	 * The button position uses m_BaseOffsetY, so it is set here after the offset is chosen.
	 */
	public void openMenu(int pType)
	{
		m_isAlive = true;
		
		m_type = pType;
		
		if (FyAdControler.isBannerReceived())
		{
			m_BaseOffsetY = 0;
		}
		else
		{
			m_BaseOffsetY = 40;
		}
		m_BaseOffsetY=40;
		
		switch (m_type)
		{
		case defUnlock_World2:
		case defUnlock_World3:
		case defUnlock_World4:	initUnlockMenu();			break;
		case defOverNewPlay:	initCongratulationMenu();	break;
		}
		
		//sel ok
		m_okBtn.actDepth = 5;
		m_okBtn.setBtn(684, 664, 684, 0);
		m_okBtn.setPosition(defBaseSitX+84, defBaseSitY+m_BaseOffsetY+198, 128, 40, 0, 0);
		// actFlagBuf 0 means the pressed overlay is not drawn.
		m_okBtn.actFlagBuf = 0;
	}
	
	public void run(float pTime)
	{
		if (m_isAlive == false){return;}
			
		switch (m_type)
		{
		case defUnlock_World2:
		case defUnlock_World3:
		case defUnlock_World4:
				{
					runUnlockMenu(pTime);
					// Input is skipped until the unlock animation ends.
					if (m_actFlag == 1){return;}
				}
				break;
		case defOverNewPlay:	
				{
					runCongratulationMenu(pTime);
				}
				break;
		}
		
		
		CCMain.m_keyInput.ReadKeyCode();
		CCMain.m_Input.ReadTouch();

		int 			nTouchAction	= -1;
		int 			nResult			= -1;
		int				nTx				= -1;
		int				nTy				= -1;
	
		if (CCMain.m_Input.getTouchDownId(0) != -1)
		{
			nTx		 	= CCMain.m_Input.getTouchDownX(0);
			nTy 		= CCMain.m_Input.getTouchDownY(0);
			nTouchAction = 0;
		}
		else if (CCMain.m_Input.getTouchMoveId(0) != -1)
		{
			nTx			= CCMain.m_Input.getTouchMoveX(0, 0);
			nTy			= CCMain.m_Input.getTouchMoveY(0, 0);
			nTouchAction = 1;
		}
		
		// Checked after the down and move cases, so a release in the same frame overrides them.
		if (CCMain.m_Input.getTouchUpId(0) != -1)
		{
			nTx		 	= CCMain.m_Input.getTouchUpX(0);
			nTy 		= CCMain.m_Input.getTouchUpY(0);
			nTouchAction = 2;
		}
	
		switch (nTouchAction)
		{
		case 0:
		case 1:			
					//down
					if (m_okBtn.isTouch(nTx, nTy, 0, 0))
					{	
						m_okBtn.actFlagBuf = 1;
					}
					else
					{
						m_okBtn.actFlagBuf = 0;
					}
					break;
						
		case 2:			
					//up					
					if (m_okBtn.isTouch(nTx, nTy, 0, 0))
					{
						// Only a release inside the button confirms; a release elsewhere leaves
						// the highlight unchanged.
						m_okBtn.actFlagBuf = 0;
						
						nResult = 1;
					}
					break;
		}
		
		if ((CCMain.m_keyInput.isKeyUp() == true) && (CCMain.m_keyInput.getKeyUpCode() == KeyEvent.KEYCODE_BACK)) 
		{
			nResult = 1;
		}
	
		if (nResult >= 0)
		{
			Gbd.audio.playSound(2, 1);
			
			m_isAlive 		= false;
		}
	}
	
	public void runCongratulationMenu(float pTime)
	{
		m_actFlag = 0;
	}
	
	public int m_actUnlockBoomFlag;
	public float m_actIdx;
	
	public static final int actUnlockBoom_Length				= 6;
	public static final int actUnlockBoom_FrameTime			= 20;
	
	public static final int actUnlockBoom[]					=
	{
		699,
		700,
		701,
		702,
		703,
		704
	};
	
	public float m_timeCount;
	public int m_actChipFlag;
	
	public static final int actUnlockChip_Length				= 8;
	
	public static final int actUnlockChip[]					= 
	{
		705,
		706,
		707,
		708,
		709,
		710,
		711,
		712
	};
	
	public float m_chipX[]				= new float[actUnlockChip_Length];
	public float m_chipY[]				= new float[actUnlockChip_Length];
	public float m_chipSpeedX[]		= new float[actUnlockChip_Length];
	public float m_chipSpeedY[]		= new float[actUnlockChip_Length];
	
	public int m_actLockFlag;
	
	public int m_actFlag;
	
	/**
	 * All eight chips start at the burst centre with an upward vertical speed; odd indices mirror
	 * the horizontal speed, so the chips spread to both sides.
	 */
	public void initUnlockChip()
	{
		m_actChipFlag = 1;
		
		for (int i = 0; i < actUnlockChip_Length; ++i)
		{
			m_chipX[i] = defBaseSitX + 58;
			m_chipY[i] = defBaseSitY + m_BaseOffsetY + 75 + 33;
			
			m_chipSpeedX[i] = 30 + CCToolKit.Random(220);
			m_chipSpeedY[i] = -(40 + CCToolKit.Random(100));
		
			if ((i&1) == 1)
			{
				m_chipSpeedX[i] = -m_chipSpeedX[i];
			}
		}
	}
	
	/**
	 * Moves each chip by its speed times the frame time, then adds 1000 per second of downward
	 * acceleration. For example, pTime 0.02 adds 20 to each vertical speed, so the chips arc back
	 * down. The chips keep moving after the animation ends because runUnlockMenu calls this before
	 * its m_actFlag check.
	 */
	public final void runChip(float pTime)
	{
		if (m_actChipFlag != 1) {return;}
		
		float tGa = 1000.0f*pTime; 
		
		for (int i = 0; i < actUnlockChip_Length; ++i)
		{
			m_chipX[i] += m_chipSpeedX[i]*pTime;
			m_chipY[i] += m_chipSpeedY[i]*pTime;			
			m_chipSpeedY[i] += tGa;
		}
	}
	
	/**
	 * Step 0 waits 0.5 s and then plays a sound. Step 1 advances the burst at 20 frames per second
	 * over 6 frames, about 0.3 s. Once the index passes 2 (about 0.1 s), it hides the lock and
	 * launches the chips once. At 6 it resets and moves to step 2, which waits 0.2 s and then ends
	 * the animation.
	 */
	public void runUnlockMenu(float pTime)
	{
		runChip(pTime);
			
		if (m_actFlag == 0) {return;}
		
		switch (m_step)
		{
		case 0: 
				{
					m_timeCount += pTime;
					if (m_timeCount > 0.5f)
					{
						m_timeCount = 0.0f;
						++m_step;
						
						Gbd.audio.playSound(0, 20);
					}	
				}
				break;
		case 1:
					{
						m_actUnlockBoomFlag = 1;
						
						m_actIdx += pTime*actUnlockBoom_FrameTime;
						
						if (m_actIdx > 2.0f)
						{
							m_actLockFlag = 0;
							
							// The guard stops the chips from being relaunched on every frame while
							// the index stays above 2.
							if (m_actChipFlag != 1)
							{
								initUnlockChip();
							}
						}
						
						if(m_actIdx >= actUnlockBoom_Length)
						{
							m_actIdx 			= 0;
							m_actUnlockBoomFlag = 0;
							m_timeCount			= 0;
							++m_step;
						}
					}
					break;
		case 2:
					{
						m_timeCount += pTime;
						if (m_timeCount > 0.2f)
						{
							m_timeCount = 0;
							++m_step;
							
							m_actFlag = 0;
						}
					}
					break;
		default:	
						{
							m_actFlag = 0;
						}
						break;
		}
	}
	
	/**
	 * For unlock types, the button is drawn only after the animation ends, which matches run
	 * accepting input only then.
	 */
	public void show()
	{
		if (m_isAlive == false){return;}
		
		switch (m_type)
		{
		case defUnlock_World2:
		case defUnlock_World3:
		case defUnlock_World4:
					{
						showUnlockMenu();
						
						if (m_actFlag == 1) {return; }
					}
					break;
		case defOverNewPlay:
					{
						showCongratulationMenu();
					}	
					break;
		}
		
		m_okBtn.show();
		if (m_okBtn.actFlagBuf == 1)
		{
			// Draws the pressed overlay on top of the normal button while it is held.
			Gbd.canvas.writeSprite(m_okBtn.actName[1], m_okBtn.x, m_okBtn.y, m_okBtn.actDepth);
		}
	}
	
	public final void showChip()
	{
		if (m_actChipFlag != 1) {return;}
		
		for (int i = 0; i < actUnlockChip_Length; ++i)
		{
			Gbd.canvas.writeSprite(actUnlockChip[i], m_chipX[i], m_chipY[i], 5);
		}
	}
	
	/**
	 * Draw order matters: the lock is drawn only until the burst passes frame 2, and the chips and
	 * burst are drawn over the logo.
	 */
	public void showUnlockMenu()
	{
		Gbd.canvas.writeSprite(633, defBaseSitX, defBaseSitY+m_BaseOffsetY, 4);
		Gbd.canvas.writeSprite(678, defBaseSitX+150, defBaseSitY+24+m_BaseOffsetY, 5);
		
		Gbd.canvas.writeSprite(actWorldLogo[m_type], defBaseSitX+7, defBaseSitY+58+m_BaseOffsetY,
				5, 1.0f, 1.0f, 1.0f, 1.0f, 0.5f, 0.5f, 0.0f, false, false);
		
		if (m_actLockFlag == 1)
		{
			Gbd.canvas.writeSprite(685, defBaseSitX+36, defBaseSitY+75+m_BaseOffsetY, 5);
		}
		
		showChip();
		
		if (m_actUnlockBoomFlag == 1)
		{
			// The burst flag is cleared in the same step that resets the index once it reaches 6,
			// so while the flag is set the cast index stays within 0 to 5.
			Gbd.canvas.writeSprite(actUnlockBoom[(int) m_actIdx], defBaseSitX+58, defBaseSitY+75+33+m_BaseOffsetY,
					5);
		}
				
		Gbd.canvas.writeSprite(679, defBaseSitX+120, defBaseSitY+75+m_BaseOffsetY, 5);
		Gbd.canvas.writeSprite(actWorldChar[m_type], defBaseSitX+164, defBaseSitY+120+m_BaseOffsetY, 5);
	}
	
	public void showCongratulationMenu()
	{
		Gbd.canvas.writeSprite(633, defBaseSitX, defBaseSitY+m_BaseOffsetY, 4);
		Gbd.canvas.writeSprite(682, defBaseSitX+150, defBaseSitY+24+m_BaseOffsetY, 5);
	
		// Each world icon is drawn at 0.28 scale, and successive icons sit 60 pixels apart
		// horizontally.
		for (int i = 0; i < CCMenuSelectWorld.defWorldNum; ++i)
		{
			Gbd.canvas.writeSprite(CCMenuSelectWorld.act_world[i], defBaseSitX+34+i*60, defBaseSitY+68+m_BaseOffsetY,
					5, 1.0f, 1.0f, 1.0f, 1.0f, 0.28f, 0.28f, 0.0f, false, false);
		}
		
		Gbd.canvas.writeSprite(683, defBaseSitX+15, defBaseSitY+140+m_BaseOffsetY, 5);
	}
}
