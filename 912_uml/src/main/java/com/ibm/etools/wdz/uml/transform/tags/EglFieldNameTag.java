/*
 * Turns the tag body into an EGL field name: BasicSplitter breaks the text into a word list, and
 * an EglName holding those words renders them through a GenericFormatter built with the
 * "${lower}${cap}" pattern.
 */
package com.ibm.etools.wdz.uml.transform.tags;

import com.ibm.etools.wdz.uml.naming.BasicSplitter;
import com.ibm.etools.wdz.uml.naming.EglName;
import com.ibm.etools.wdz.uml.naming.GenericFormatter;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.taglib.AbstractFunctionTag;
import org.eclipse.jet.taglib.JET2TagException;
import org.eclipse.jet.taglib.TagInfo;

public class EglFieldNameTag  extends AbstractFunctionTag {

	public String doFunction(TagInfo td, JET2Context context, String bodyContent) throws JET2TagException {
		EglName name = new EglName();
		name.setFormatter(new GenericFormatter("${lower}${cap}"));
		BasicSplitter splitter = new BasicSplitter();
		name.addWords(splitter.getWordList(bodyContent));
		return name.toString();
	}
}
