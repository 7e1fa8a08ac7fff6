/*
 * Text helpers that lay out paragraph content with full-width indentation.
 */
package com.lanlevel.tframework.utils;

public abstract class StringUtils {

	/**
	 * 去除空格并在每段前补齐两个全角空格
	 */
	public  static String formatContent(String content){
		// Content must be non-null. Example: "a b\n\nc" becomes "ab\nc", and each line then gets
		// two full-width spaces in front. The blank-line step runs once, so "\n\n\n" becomes
		// "\n\n".
		content = content.replaceAll("[\u00a0]*", "");
		content = content.replaceAll("[ ]*", "");
		content = content.replace("\n\n", "\n");
		content = content.replace("\n", "\n" + getTwoSpaces());
		content = getTwoSpaces() + content;
		return content;
	}


	public static String getTwoSpaces(){
		return "\u3000\u3000";
	}

}
