package com.ibm.etools.wdz.uml.transform.tags;

import com.ibm.etools.wdz.uml.naming.CobolName;
import com.ibm.etools.wdz.uml.util.AppModelUtility;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.taglib.AbstractFunctionTag;
import org.eclipse.jet.taglib.JET2TagException;
import org.eclipse.jet.taglib.TagInfo;

/**
 * JET function tag that turns its body text into a COBOL variable name.
 */
public class CobolVariableNameTag extends AbstractFunctionTag {

	public String doFunction(TagInfo td, JET2Context context, String bodyContent) throws JET2TagException {
		
		//set the name of the column in the cobol structure that will be used to hold the column value    
		if (AppModelUtility.doesNameNeedHashing(bodyContent)) {
			// Names that need hashing get a fixed prefix so they stay apart from names that pass
			// through unhashed.
			return "HASHPRFX-" + CobolName.variableName(bodyContent, true);
		}
		else {
			return CobolName.variableName(bodyContent);
		}
	}
}
