/*
 * Stand-in for the maker's TPF tooling utilities (com.ibm.tpf.util), which no registry serves.
 * Only the members the project calls are present.
 */
package com.ibm.tpf.util;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;

/** XML writers for configuration documents. */
public class CustomTransformerFactory {

	/** A transformer writing indented XML whose DOCTYPE names the given DTD as its system id. */
	public static Transformer getNewTransformer(String dtd) throws TransformerConfigurationException {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
		if (dtd != null) {
			transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, dtd);
		}
		return transformer;
	}
}
