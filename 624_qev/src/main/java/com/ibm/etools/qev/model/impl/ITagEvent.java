/*
 * An event bound to a DOM node that exposes its function name. Callers can set the function name,
 * the script, the language and whether the script sits in a DOM attribute.
 */
package com.ibm.etools.qev.model.impl;

import com.ibm.etools.qev.model.IEvent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public interface ITagEvent extends IEvent {

	public IDOMNode getNode();
	public String getFunctionName();
	
	public void setFunctionName(String functionName);
	public void setInDOMAttribute(boolean inDOMAttribute);
	public void setScript(String script);
	public void setLanguage(String language);
	
	public boolean isInDOMAttribute();

}
