package com.ibm.etools.jef.builder.text.html;

import com.ibm.etools.jef.builder.text.TextBuilder;
import com.ibm.etools.jef.engine.JefException;
import org.eclipse.wst.sse.core.internal.format.IStructuredFormatProcessor;
import org.eclipse.wst.html.core.internal.format.HTMLFormatProcessorImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * Java Emitter Template text builder, for HTML.
 */
public final class HTMLBuilder extends TextBuilder {

	public static final String copyright = "(c) Copyright Sample Vendor Ltd 2002, 2003, 2004."; //$NON-NLS-1$

	/**
	 * Constructor for HTMLBuilder.
	 * @param builderName the name of the builder, which will be used both as the name
	 * of the file and the class name.
	 * @param packageName the name of the Java "package" for the generated Java class
	 * @param translationSpecification the name of the translation specification for export 
	 * of the builder's output.
	 */

	public HTMLBuilder(String builderName, String packageName, String translationSpecification) {
		super(builderName, packageName, translationSpecification);
		// HTML comment delimiters; the trailing space in the opener separates it from the comment
		// text.
		setBeginCommentDelimiter("<!-- "); //$NON-NLS-1$
		setEndCommentDelimiter("-->"); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.etools.jef.builder.text.TextBuilder#closeExport()
	 */
	protected void closeExport() throws JefException {
		// The file is written by the superclass first, because the formatter works on the
		// workspace file afterwards.
		super.closeExport();
		// Formatting happens only when the context is "ECLIPSE", where the workspace is available.
		if (sContext.equals("ECLIPSE")){ //$NON-NLS-1$
			 IStructuredFormatProcessor fp = new HTMLFormatProcessorImpl();
			 try {
				 Path p = new Path(null, getName());
				 IFile f = ResourcesPlugin.getWorkspace().getRoot().getFile(p);
			 	// Any formatting failure is swallowed and leaves the written file unformatted.
			 	fp.formatFile(f);
			 } catch (Exception e) {
			 	// ignore
			 }
		}
	}

	/**
	 * Returns the default character encoding, as a 
	 * function of the kind of text produced.
	 */
	public String getDefaultCharacterEncoding() {
		// The selector 1 is passed to the superclass, which picks the encoding.
		return getDefaultCharacterEncoding(1);
	}

}
