/*
 * Builds the JSF DocumentUtil by wrapping a DOM model and its sub-model context in a new
 * JsfDocumentUtilImpl on every call.
 */
package com.ibm.etools.jsf.internal.fixup;

import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webedit.utils.DocumentUtil;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class JsfDocumentUtilFactory {

	 public static DocumentUtil create(IDOMModel model,HTMLSubModelContext context){
	 	return new JsfDocumentUtilImpl(model,context);
	  }
}
