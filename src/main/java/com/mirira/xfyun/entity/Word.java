/*
 * Holds one evaluated word: its text, indices, symbol, frame range, duration, total score and
 * syllables.
 */
package com.mirira.xfyun.entity;

import java.util.ArrayList;

public class Word {
	public String content;
	public int global_index;
	public int index;
	public String symbol;
	public int dp_message;
	public int beg_pos;// 起始帧
	public int end_pos;// 结束帧
	public int time_len;// 时长
	public float total_score;// 总分
	public ArrayList<Syll> sylls;
}
