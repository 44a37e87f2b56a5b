/*
 * Bundles two DOM documents produced together so one object can return both; the constructor
 * stores the references as given, and the getters return those same references with no copying or
 * null checks.
 */
package com.ibm.etools.mft.flow.compiler;

import org.w3c.dom.Document;

public class CompilerOutput {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	Document cmfDocument;
	Document deployDescFragment;

	public CompilerOutput(Document cmfDocument, Document deployDescFragment) {
		this.cmfDocument = cmfDocument;
		this.deployDescFragment = deployDescFragment;
	}

	public Document getcmfDocument() {
		return cmfDocument;
	}

	public Document getDeployDescFragment() {
		return deployDescFragment;
	}
}
