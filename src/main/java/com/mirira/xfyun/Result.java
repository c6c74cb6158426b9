package com.mirira.xfyun;

import com.mirira.xfyun.entity.Sentence;

import java.util.ArrayList;

/**
 * 评测结果: what XmlResultParser reads from the evaluator's result XML. total_score is the whole
 * reading's score, out of 5 for English.
 */
public class Result {
	/** 语种 (the "lan" of the result: en or cn) */
	public String language;
	/** 题型 (read_word or read_sentence) */
	public String category;
	/** 评测文本 */
	public String content;
	public int beg_pos;// 起始帧
	public int end_pos;// 结束帧
	public int time_len;// 时长
	/** 总分 */
	public float total_score;
	/** 是否乱读 */
	public boolean is_rejected;
	/** 异常信息, 0 when the reading was normal */
	public String except_info;
	public ArrayList<Sentence> sentences = new ArrayList<>();

	@Override
	public String toString() {
		return "题型：" + category + "，文本：" + content + "，总分：" + total_score
				+ "，乱读：" + is_rejected + "，句子数：" + sentences.size();
	}
}
