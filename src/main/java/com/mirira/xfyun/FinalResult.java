/*
 * Adds the evaluation return code and the total score to Result, and prints both as one labelled
 * line.
 */
package com.mirira.xfyun;

/**
 * 最终结果
 */
public class FinalResult extends Result {
	/**
	 *  评测返回值，值为错误码或0（服务器正常），该错误码包含客户端和服务端错误
	 */
	public int	ret;
	/** 评测总分 */
	public float	total_score;

	@Override
	public String toString() {
		return "返回值：" + ret + "，总分：" + total_score;
	}

}
