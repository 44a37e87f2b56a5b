/*
 * Injects a script element that loads the PhoneGap support JavaScript into the visualization
 * document; the source document and the transformer context are never read.
 */
package com.ibm.etools.rpe.phonegap.internal.model;

import com.ibm.etools.rpe.model.AbstractPageTransformer;
import com.ibm.etools.rpe.model.TransformerContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PhoneGapPageTransformer extends AbstractPageTransformer {

	/**
	 * Root-relative URL written into the src attribute of the injected script element.
	 */
	private static final String PATH_PHONEGAP_SUPPORT = "/__RPEPG__/PhoneGapSupport.js"; //$NON-NLS-1$
	
	@Override
	public void applyPageTransformations(Document sourceDoc, Document visualizationDoc, TransformerContext context) {
		// add phonegap support script at bottom:
		Element bottomScript = visualizationDoc.createElement("SCRIPT"); //$NON-NLS-1$
		bottomScript.setAttribute("type", "text/javascript"); //$NON-NLS-1$ //$NON-NLS-2$
		bottomScript.setAttribute("src", PATH_PHONEGAP_SUPPORT); //$NON-NLS-1$
		// Each call creates and appends a new element, so transforming the same document twice
		// yields two script tags.
		visualizationDoc.appendChild(bottomScript);		
	}
}
