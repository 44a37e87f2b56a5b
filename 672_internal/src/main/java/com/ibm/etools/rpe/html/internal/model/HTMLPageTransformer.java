package com.ibm.etools.rpe.html.internal.model;

import com.ibm.etools.rpe.model.AbstractPageTransformer;
import com.ibm.etools.rpe.model.TransformerContext;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Adds script elements for table and form visualization to the visualization document, each served
 * through a one-time URL mapping.
 */
public class HTMLPageTransformer extends AbstractPageTransformer {

	// Custom URL prefix for the dynamically generated table visualization
	// script, to get a custom one-time URL mapping created.
	private static final String PATH_PREFIX_TABLE_VIZ = "/__RPEHTML__/TableVisualization.js_"; //$NON-NLS-1$

	private static final String PATH_PREFIX_FORM_VIZ = "/__RPEHTML__/FormVisualization.js_"; //$NON-NLS-1$
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.rpe.model.AbstractPageTransformer#applyPageTransformations
	 * (org.w3c.dom.Document , org.w3c.dom.Document,
	 * com.ibm.etools.rpe.model.TransformerContext)
	 */
	public void applyPageTransformations(Document sourceDoc,
			Document visualizationDoc, TransformerContext context) {

		// Table visualization is an injected JS script, that needs to know all
		// current
		// node Ids, both for Table and TD elements.
		List<String> tableNodeIds = HTMLNodeTransformer
				.getTableNodeIdsList(context);

		// The table script is injected only when at least one table node id is known.
		if (!tableNodeIds.isEmpty()) {

			// Ask for the JS script
			String scriptBody = HTMLNodeTransformer
					.getTableVisualizationScript(context);

			// Inject the script in the viz doc
			// Create a dynamic URL mapping to the generated JS script
			String src = PATH_PREFIX_TABLE_VIZ + System.currentTimeMillis();

			// The element is created in the visualization document, since the source document is
			// never changed here.
			Element newScript = visualizationDoc.createElement("SCRIPT"); //$NON-NLS-1$

			// set attributes
			newScript.setAttribute("type", "text/javascript"); //$NON-NLS-1$ //$NON-NLS-2$

			newScript.setAttribute("src", src); //$NON-NLS-1$

			// Setup the URL mapping to the dynamically created script's body as
			// a response content.
			context.setupOneTimeUrlMapping(src, scriptBody);

			// Add resulting script to the document
			visualizationDoc.appendChild(newScript);
		}

		// inject form visualization here
		List<String> formNodeIds = HTMLNodeTransformer
				.getFormNodeIdsList(context);

		// Same steps as for tables, with the form prefix; the two prefixes keep the table and form
		// URLs from clashing even in the same millisecond.
		if (!formNodeIds.isEmpty()) {

			// Ask for the form visualization JS script
			String script = HTMLNodeTransformer
					.getFormVisualizationScript(context);

			// Inject the script in the viz doc
			// Create a dynamic URL mapping to the generated JS script
			String srcAttr = PATH_PREFIX_FORM_VIZ + System.currentTimeMillis();

			// set attributes
			Element newScript = visualizationDoc.createElement("SCRIPT"); //$NON-NLS-1$
			newScript.setAttribute("type", "text/javascript"); //$NON-NLS-1$ //$NON-NLS-2$
			newScript.setAttribute("src", srcAttr); //$NON-NLS-1$

			// Setup the URL mapping to the dynamically created script's body as
			// a response content.
			context.setupOneTimeUrlMapping(srcAttr, script);

			// Add resulting script to the document
			visualizationDoc.appendChild(newScript);
		}

	}
}
