/*
 * Turns a name into an EGL function name by splitting it into words with BasicSplitter and
 * rendering them through an EglName whose GenericFormatter uses the "${cap}" pattern. The tag
 * passes its body to the public static getFunctionName, which can also be called without a tag
 * instance.
 */
package com.ibm.etools.wdz.uml.transform.tags;

import com.ibm.etools.wdz.uml.naming.BasicSplitter;
import com.ibm.etools.wdz.uml.naming.EglName;
import com.ibm.etools.wdz.uml.naming.GenericFormatter;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.taglib.AbstractFunctionTag;
import org.eclipse.jet.taglib.JET2TagException;
import org.eclipse.jet.taglib.TagInfo;

public class EglFunctionNameTag extends AbstractFunctionTag {
	
	public String doFunction(TagInfo td, JET2Context context, String bodyContent) throws JET2TagException {
		return getFunctionName(bodyContent);
	}
	
	public static String getFunctionName(String originalName){
		EglName name = new EglName();
		name.setFormatter(new GenericFormatter("${cap}"));
		BasicSplitter splitter = new BasicSplitter();
		name.addWords(splitter.getWordList(originalName));
		return name.toString();
		
	}
}
