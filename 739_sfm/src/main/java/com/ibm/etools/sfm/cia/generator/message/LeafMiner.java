/*
 * Holds one element with a simple type and produces its text by passing itself to the language
 * binding's buildLeaf. It has no children, so processChildren returns null. setLanguageBinding
 * must be called before minedDataToString, which reads the binding field directly.
 */
package com.ibm.etools.sfm.cia.generator.message;

import org.eclipse.xsd.XSDElementDeclaration;

/*
 * Represents a leaf node, or simple item.
 */

public class LeafMiner extends NodeMiner {
	private static final String copyright = "Licensed Material - Property of Examplesoft \n" //$NON-NLS-1$
			+ "Examplesoft MQSeries Integrator Agent for CICS TS Version 1.0 - 5655-F25 \n"
			+ "(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$

	XSDElementDeclaration mrElement = null;
	CobolMsgLanguageBinding cmlb;
	private String errorMsg = ""; //$NON-NLS-1$
	private String traceMsg = ""; //$NON-NLS-1$

	public LeafMiner(XSDElementDeclaration element)
		throws Exception {
		String traceMsg = "LeafMiner(Element)"; //$NON-NLS-1$
		mrElement = element;
	}

	public XSDElementDeclaration getElement() {
		return mrElement;
	}

	public void setLanguageBinding(CobolMsgLanguageBinding cmlbReference) {
		cmlb = cmlbReference;
	}

	/**
	 * Output comes entirely from the binding, which reads the element back through getElement.
	 */
	protected StringBuffer minedDataToString() throws Exception {
		String traceMsg = "minedDataToString()"; //$NON-NLS-1$
		StringBuffer nodeCobol = cmlb.buildLeaf(this);
		return nodeCobol;
	}

	/**
	 * A leaf has nothing below it, so callers get null rather than text.
	 */
	public String processChildren() {
		return null;
	}

}
