/*
 * Describes the LN pathology question as one question whose fifteen options carry ids 1 to 15, and
 * turns chosen ids into class labels. setLnScore packs selected answers into a bit mask, one bit
 * per basic class. getLnReaultByScore reads that mask back through the shared score and grade
 * tables. getLnReaultByAnswer instead parses a comma-separated id string against the options from
 * getEvaLnQuestion. Both text builders join labels with " + ".
 */
package com.valtenex.rmdconsultant.otherpart.util;

import android.text.TextUtils;

import com.valtenex.rmdconsultant.otherpart.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.otherpart.entity.LocalAnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.QuestionEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EvaLnUtil
{
    //LN评估问题起始ID
    public static final int QUE_LN_START_ID = 7;

    /**
     * The label for option id i+1 is grade[i], so both text builders index it with item_id - 1;
     * the first six entries line up with the six values in score.
     */
    public static String [] grade = {"Ⅰ型","Ⅱ型","Ⅲ型","Ⅳ型","Ⅴ型","Ⅵ型",
            "III(A)","III(A/C)","III(C)",
            "IV-S(A)","IV-G(A)","IV-S(A/C)","IV-G(A/C)","IV-S(C)","IV-G(C)"};
    /**
     * Powers of two, one per basic class, so any set of options 1 to 6 fits in an int without
     * overlap; the array length also bounds which ids setLnScore counts.
     */
    public static int score[] = {1,2,4,8,16,32};

    /**
     * 获取LN病理检查结果的问题和答案
     * @return  LN问题选项
     */
    public static ArrayList<QuestionEntity> getEvaLnQuestion()
    {
        ArrayList<QuestionEntity> arrayQuestionInfo = new ArrayList<>();
        //第一题
        ArrayList<LocalAnswerEntity> arrayQ1Answer = new ArrayList<>();
        arrayQ1Answer.add(new LocalAnswerEntity(1,"Ⅰ型：微小系膜性LN",0, 0, 0, 0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(2,"Ⅱ型：系膜增生性LN",0, 0, 0, 0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(3,"Ⅲ型：局灶性LN",0, 0, 0, 0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(4,"Ⅳ型：弥漫性LN",0, 0, 0, 0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(5,"Ⅴ型：膜性LN", 0, 0, 0, 0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(6,"Ⅵ型：晚期的硬化性LN", 0, 0, 0, 0, null));

        arrayQ1Answer.add(new LocalAnswerEntity(7,"III(A)  活动性病变：局灶增生性LN", 0, 0, 0, 0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(8,"III(A/C)活动性+慢性病变：局灶增生性+硬化性LN", 0, 0, 0, 0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(9,"III(C)\t慢性非活动性病变伴肾小球瘢痕：局灶硬化性LN", 0, 0, 0, 0, null));

        arrayQ1Answer.add(new LocalAnswerEntity(10,"IV-S(A)  活动性病变：弥漫性节段性增生性LN", 0, 0, 0, 0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(11,"IV-G(A)  活动性病变：弥漫性球性增生性LN", 0, 0, 0, 0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(12,"IV-S(A/C)活动性+慢性病变：弥漫性节段性增生性+ 硬化性LN", 0, 0, 0, 0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(13,"IV-G(A/C)活动性+慢性病变：弥漫性球性增生性+硬化性LN", 0, 0, 0, 0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(14,"IV-S(C)  慢性非活动性病变伴肾小球瘢痕：弥漫性节段性硬化性LN", 0, 0, 0, 0, null));
        arrayQ1Answer.add(new LocalAnswerEntity(15,"IV-G(C)  慢性非活动性病变伴肾小球瘫痕:弥漫性球性硬化性LN", 0, 0, 0, 0, null));

        arrayQuestionInfo.add(new QuestionEntity(7,"请选择最近一次检查结果",7,arrayQ1Answer));
        return arrayQuestionInfo;
    }

    /**
     * 将该患者LN病理选择情况设入该患者评估对象
     * 变量为int型lnscore
     * @param arrayQuestion 患者问卷答案
     * @param curEvaluateResultInfo 该患者评估对象结果
     */
    public static void setLnScore(List<QuestionEntity> arrayQuestion,EvaluateResultEntity curEvaluateResultInfo)
    {
        // Starts at 0, so if the LN question is found but nothing in ids 1 to 6 is selected,
        // lnscore becomes 0.
        int curScore = 0;
        for(QuestionEntity itemQuestion : arrayQuestion)
        {
            //只处理LN问题
            if(itemQuestion.item_type != EvaLnUtil.QUE_LN_START_ID)
                continue;

            for(LocalAnswerEntity itemAnswer : itemQuestion.answer_list)
            {
                //统计选择结果
                if(itemAnswer.select_type == 1 && itemAnswer.item_id <= EvaLnUtil.score.length)
                {
                    // Bit i stands for option id i+1, so picking options 1 and 3 gives 1 | 4 = 5.
                    // Only ids 1 to 6 have a bit in score; other ids are skipped.
                    curScore |= (EvaLnUtil.score[itemAnswer.item_id - 1]);
                }
            }
            // Set only for the first question whose item_type equals QUE_LN_START_ID; the break
            // stops any later match, and with no match lnscore keeps its earlier value.
            curEvaluateResultInfo.lnscore = curScore;
            break;
        }
    }

    /**
     * 获取LN检查结果评测结果的文本表示
     * @param score LN选择的二进制表示
     * @return  文字组成的LN评测结果
     */
    public static String getLnReaultByScore(int score)
    {

        StringBuffer stringBuffer = new StringBuffer();
        int location;
        for(int i=0;i<EvaLnUtil.score.length;i++)
        {
            // Each of the six bits is tested in order, so labels come out in class order whatever
            // order they were picked in, and bits above 32 are ignored; e.g. score 5 (1 | 4) gives
            // Ⅰ型 then Ⅲ型.
            if((EvaLnUtil.score[i] & score) == EvaLnUtil.score[i]) {
                stringBuffer.append(EvaLnUtil.grade[i] + " + ");
            }
        }
        // Finds the last separator and drops only its plus sign; with score 0 the buffer is empty,
        // location is -1, and the empty string is returned.
        location = stringBuffer.lastIndexOf("+ ", stringBuffer.length());
        if(location >= 0)
            stringBuffer.deleteCharAt(location);
        return String.valueOf(stringBuffer);
    }

    public static String getLnReaultByAnswer(String answer)
    {
        // Holds the comma-separated tokens; each comma moves to the next slot, so "7,,10" leaves
        // slot 1 null, and null or empty slots are skipped below.
        String strId[] = new String[20];
        int i=0;
        int j;
        for(j=0;j<answer.length();j++)
        {
            String c =  String.valueOf(answer.charAt(j));
            if(!c.equals(","))
            {
                // A slot starts as null, so it is set to "" before its first character is added.
                if(TextUtils.isEmpty(strId[i]))
                {
                    strId[i]="";
                }
                strId[i] = strId[i] + c;
            }
            else
            {
                i++;
            }
        }
        StringBuffer stringBuffer = new StringBuffer();
        int location;
        for(QuestionEntity questionInfo : getEvaLnQuestion())
        {
            for(j=0;j<strId.length;j++)
            {
                if(TextUtils.isEmpty(strId[j]))
                    continue;

                // Ids 3 and 4 are the plain Ⅲ型 and Ⅳ型 options and add no label; e.g. "3,7" yields
                // only III(A).
                if(String.valueOf(strId[j]).equals("3")||String.valueOf(strId[j]).equals("4"))
                    continue;

                for(LocalAnswerEntity itemAnswer : questionInfo.answer_list)
                {
                    // Ids are matched as strings, so a token like " 7" or "07" matches nothing;
                    // labels follow token order, and a repeated token adds its label twice.
                    if(String.valueOf(itemAnswer.item_id).equals(String.valueOf(strId[j])))
                        stringBuffer.append(EvaLnUtil.grade[itemAnswer.item_id - 1] + " + ");
                }
            }
            // Only one question is built, so this check runs once: if any label was added, the
            // trailing plus is removed and the text returned.
            if(stringBuffer.length() > 0)
            {
                location = stringBuffer.lastIndexOf("+ ", stringBuffer.length());
                stringBuffer.deleteCharAt(location);
                return String.valueOf(stringBuffer);
            }
        }
        // Reached when no token matched a kept option, e.g. "3,4".
        return null;
    }
}
