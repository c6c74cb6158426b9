package com.mirira.xfyun.entity;

import java.util.ArrayList;

/**
 * beg_pos and end_pos are frame positions; words holds this sentence's Word entries.
 */
public class Sentence {
	public String content;// 句子
	public int beg_pos;// 起始帧
	public int end_pos;// 结束帧
	public int time_len;// 时长
	public float total_score;// 总分
	public int index;
	public int word_count;//单词个数
	public ArrayList<Word> words;
}
