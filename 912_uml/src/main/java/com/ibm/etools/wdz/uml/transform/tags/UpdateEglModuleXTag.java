/*
 * Function tag that ignores its attributes and body and always returns an empty string, so it adds
 * nothing to the template output.
 */
package com.ibm.etools.wdz.uml.transform.tags;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.taglib.AbstractFunctionTag;
import org.eclipse.jet.taglib.JET2TagException;
import org.eclipse.jet.taglib.TagInfo;

public class UpdateEglModuleXTag extends AbstractFunctionTag {
	private static final String WSDL_FILE="wsdlFile";
	private static final String PROJECT_NAME="projectName";
	
	public String doFunction(TagInfo td, JET2Context context, String bodyContent) throws JET2TagException {
		return "";
	}
}
