package com.ibm.etools.qev.model.impl;

import com.ibm.etools.qev.model.IEvent;
import com.ibm.sse.model.xml.document.XMLNode;

/**
 * Event backed by a DOM node, with setters used when the script is refreshed from or written to
 * that node.
 */
public interface ITagEvent extends IEvent {

	public XMLNode getNode();
	public String getFunctionName();
	
	public void setFunctionName(String functionName);
	public void setInDOMAttribute(boolean inDOMAttribute);
	public void setScript(String script);
	public void setLanguage(String language);
	
	public boolean isInDOMAttribute();

}
