package com.ibm.etools.rpe.jsp.internal.visualizer;

/**
 * Visualizer for the JSP include directive; reads the included path from the "file"
 * attribute and does not rewrite links in the included content.
 */
public class IncludeDirectiveVisualizer extends IncludeVisualizer {

	public IncludeDirectiveVisualizer()
	{
		// Included content from the directive keeps its links unchanged.
		redoLinks = false;
		// The directive names its target in "file", whereas the base class reads "page".
		tagName = "file"; //$NON-NLS-1$
	
	}

	
}
