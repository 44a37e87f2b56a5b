package com.ibm.etools.webtools.cea.scriptgrammar.core.internal;

import org.w3c.dom.Element;

/**
 * A script element of a page (its language, src and type attributes), as the node adapters of
 * ScriptReferenceAdapterFactory give it.
 */
public interface IScriptReference {

	public Element getElement();

	public String getLanguage();

	public String getSrc();

	public String getType();
}
