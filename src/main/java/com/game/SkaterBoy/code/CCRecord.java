/*
 * Loads and saves settings and stage progress in one binary file through Java data streams. The
 * file holds a header of 20 ints: slot 0 is the format version, slots 1 to 5 are the settings
 * named below, and the rest are written as zero. After the header comes one int per world, then
 * for each stage a best score and four booleans. LoadRecord reads the version and hands the rest
 * to readDataV1_0, which applies each value to static game state as it reads it. If the file
 * cannot be opened or a read fails, defaults are applied and the file is rewritten. SaveInf writes
 * the same fields in the same order, so the two must change together.
 */
package com.game.SkaterBoy.code;

import android.content.Context;

import com.game.SkaterBoy.root.DataAccess;
import com.rabbit.gbd.Gbd;

import java.io.DataInputStream;
import java.io.IOException;

public class CCRecord
{
    public static final int _VERSION1_0 = 1;
    public static final String FILENAME = "Skateboard.ini";				//档案名称
    public static final int _VERSION = _VERSION1_0;                        //档案版本
    /**
     * Size of the header; changing it shifts every later field in existing files.
     */
    public static final int _RecordNum = 20;                                //记录上限
    //数组索引
    public static final int APPVERSION = 0;								//存档版本号
    public static final int MUSICSTATUS = 1;								//音乐是否开启
    public static final int SOUNDSTATUS = 2;								//音效是否开启
    public static final int CHECKPOINTKEYNUM = 3;							//检查点道具数量
    public static final int IS_Rate = 4;                                    //是否评分过了
    public static final int LastOpenStage = 5;                                //最后的打开的地图

    public static void LoadRecord()
    {
        DataAccess dataAccess = new DataAccess();

        if (dataAccess.OpenInputFile((Context) Gbd.app, FILENAME) == true)
        {
            try
            {
                // The version is read and skipped; readDataV1_0 is used whatever its value.
                dataAccess.inputStream.readInt();//存档文件版本号
                readDataV1_0(dataAccess.inputStream);
            }
            catch (IOException e)
            {
                e.printStackTrace();
                //文件格式错误,用默认值
                initDefault();
                SaveInf();
            }

            dataAccess.CloseInputFile();
        }
        else
        {
            //打开文件错误,用默认值
            initDefault();
            SaveInf();
        }
    }

    public static boolean readDataV1_0(DataInputStream inputStream) throws IOException
    {
        int i;
        int[] recordBuff = new int[_RecordNum];
        // Only 19 ints are read because the caller already consumed the version, so each one goes
        // to index i + 1 and the slots line up with the constants used in SaveInf.
        for (i = 0; i < _RecordNum - 1; i++)
            recordBuff[i + 1] = inputStream.readInt();

        Gbd.audio.setMusicEnable((recordBuff[MUSICSTATUS] == 1));
        Gbd.audio.setSoundEnable((recordBuff[SOUNDSTATUS] == 1));

        CCMakeEatContinue.m_getNum = recordBuff[CHECKPOINTKEYNUM];
        CCMakeEatContinue.chkThingNum();

        CCToolKit.m_isRate = recordBuff[IS_Rate] == 1;
        CCToolKit.m_lastOpenStage = recordBuff[LastOpenStage];
        //开放的世界关卡
        for (i = 0; i < CCStageInf.defWorldStageOpen_Length; i++)
        {
            CCStageInf.m_worldStageOpen[i] = inputStream.readInt();
            if (CCStageInf.m_worldStageOpen[i] < 0)
            {
                CCStageInf.m_worldStageOpen[i] = 0;
            }


            // For worlds 1 to 3, each open value is checked against the previous world. A closed
            // world is opened with 1 when the previous one holds more than 10, e.g. [12, 0]
            // becomes [12, 1]. An open world whose predecessor is 0 forces that predecessor to 1.
            if (i > 0 && i < 4)
            {
                if (CCStageInf.m_worldStageOpen[i] == 0 && CCStageInf.m_worldStageOpen[i - 1] > 10)
                {
                    CCStageInf.m_worldStageOpen[i] = 1;
                }
                else
                if (CCStageInf.m_worldStageOpen[i] > 0 && CCStageInf.m_worldStageOpen[i - 1] <= 0)
                {
                    CCStageInf.m_worldStageOpen[i - 1] = 1;
                }
            }
        }
        // World 0 is always left open.
        if (CCStageInf.m_worldStageOpen[0] < 1)
            CCStageInf.m_worldStageOpen[0] = 1;

        //关卡
        for (i = 0; i < CCStageInf.defStageInfLength; i++)
        {
            // The field order per stage must match the writes in SaveInf exactly.
            CCStageInf.m_bestScore[i] = inputStream.readInt();
            CCStageInf.m_isAllCup[i] = inputStream.readBoolean();
            CCStageInf.m_isNoDead[i] = inputStream.readBoolean();
            CCStageInf.m_isHeightScore[i] = inputStream.readBoolean();
            CCStageInf.m_isPass[i] = inputStream.readBoolean();
        }
        // Runs once every stage flag has been read.
        CCStageInf.updatePassNum();

        // Always returns true; a short or bad file shows up as an IOException for the caller to
        // handle.
        return true;
    }

    //保存最新数据
    public static void SaveInf()
    {
        // Slots 6 to 19 stay zero and are written as zero.
        int[] recordBuff = new int[_RecordNum];
        recordBuff[APPVERSION] = _VERSION;
        recordBuff[MUSICSTATUS] = Gbd.audio.getMusicEnable() ? 1 : 0;
        recordBuff[SOUNDSTATUS] = Gbd.audio.getSoundEnable() ? 1 : 0;
        recordBuff[CHECKPOINTKEYNUM] = CCMakeEatContinue.m_getNum;
        recordBuff[IS_Rate] = CCToolKit.m_isRate ? 1 : 0;
        recordBuff[LastOpenStage] = CCToolKit.m_lastOpenStage;

        DataAccess dataAccess = new DataAccess();
        // If the file cannot be opened, nothing is written and no error is reported.
        if (dataAccess.OpenOutFile((Context) Gbd.app, FILENAME) == true)
        {
            try
            {
                int i;
                for (i = 0; i < _RecordNum; i++)
                    dataAccess.outputStream.writeInt(recordBuff[i]);

                for (i = 0; i < CCStageInf.defWorldStageOpen_Length; i++)
                    dataAccess.outputStream.writeInt(CCStageInf.m_worldStageOpen[i]);
                for (i = 0; i < CCStageInf.defStageInfLength; i++)
                {
                    dataAccess.outputStream.writeInt(CCStageInf.m_bestScore[i]);
                    dataAccess.outputStream.writeBoolean(CCStageInf.m_isAllCup[i]);
                    dataAccess.outputStream.writeBoolean(CCStageInf.m_isNoDead[i]);
                    dataAccess.outputStream.writeBoolean(CCStageInf.m_isHeightScore[i]);
                    dataAccess.outputStream.writeBoolean(CCStageInf.m_isPass[i]);
                }
            }
            catch (IOException e)
            {
                // A failed write is only printed; the file is still closed below and may be partly
                // written.
                e.printStackTrace();
            }

            dataAccess.CloseOutputFile();
        }
    }

    //******************************************初始值

    /**
     * 数据置初始值.
     */
    public static final void initDefault()
    {
        // Resets stage progress and sets the checkpoint-key count to 3; the audio settings, the
        // rating flag and the last opened stage are left as they are.
        CCStageInf.initDefault();

        CCMakeEatContinue.m_getNum = 3;
    }
}
