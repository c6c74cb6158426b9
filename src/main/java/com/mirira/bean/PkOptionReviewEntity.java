/*
 * One PK review row that compares the user's chosen option with the opponent's for a word. It also
 * holds the question's type, its card style and an audio url.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class PkOptionReviewEntity extends BaseBean {

    public String title;
    public String word_id;
    public String optionMine;
    public String optionOther;
    public int optionMineStatus;//0为正确答案，1为选择答案，2为错误答案
    public int optionOtherStatus;//0为正确答案，1为选择答案，2为错误答案
    public int hidden_card;//1为选项为图片，0为选项为文字
    public String voiceUrl;//听音选择时该题对应的音频地址
    public int question_type;//1为看图选择，2为看图选择音，3为听写，4为听音选择

}
