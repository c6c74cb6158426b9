package com.mirira.xfyun.entity;

/**
 * One syllable of a Word in the evaluation result. Positions are frames, as in Word.
 */
public class Syll {
	public String content;
	public String symbol;// 音标
	public int beg_pos;// 起始帧
	public int end_pos;// 结束帧
	public int time_len;// 时长
	public int dp_message;// 增漏读信息
	public float syll_score;// 音节得分
}
