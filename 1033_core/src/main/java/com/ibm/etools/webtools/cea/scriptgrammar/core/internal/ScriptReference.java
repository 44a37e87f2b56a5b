package com.ibm.etools.webtools.cea.scriptgrammar.core.internal;

import org.w3c.dom.Element;

/**
 * Exposes the script attributes of a DOM element. DOM returns an empty string, not null, for a
 * missing attribute.
 */
class ScriptReference implements IScriptReference {
	
	Element fScriptElement = null;

	public ScriptReference(Element scriptElement) {
		super();
		fScriptElement = scriptElement;
	}
	
	/**
	 * @return the <code>Element</code> for where this script reference came from.
	 */
	public Element getElement() {
		return fScriptElement;
	}
	
	/**
	 * @return the value of the language attribute for the script
	 */
	public String getLanguage() {
		return fScriptElement.getAttribute("language");
	}
	
	/**
	 * @return the value of the src attribute for the script
	 */
	public String getSrc() {
		return fScriptElement.getAttribute("src");
	}
	/**
	 * @return the value of the type attribute for the script
	 */
	public String getType() {
		return fScriptElement.getAttribute("type");
	}
}
