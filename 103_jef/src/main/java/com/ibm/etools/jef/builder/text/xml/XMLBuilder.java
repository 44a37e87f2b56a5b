package com.ibm.etools.jef.builder.text.xml;

import com.ibm.etools.jef.builder.text.TextBuilder;
import com.ibm.etools.jef.engine.JefException;
import org.eclipse.wst.sse.core.internal.format.AbstractStructuredFormatProcessor;
import org.eclipse.wst.xml.core.internal.provisional.format.FormatProcessorXML;

/**
 * Java Emitter Template text builder, for XML.
 */
public class XMLBuilder extends TextBuilder {
	
	public static final String copyright = "(c) Copyright Sample Vendor Ltd 2002, 2003, 2004."; //$NON-NLS-1$
	
	/**
	 * Constructor for XMLBuilder.
	 * @param builderName the name of the builder, which will be used both as the name 
	 * of the file and the class name.
	 * @param packageName the name of the Java "package" for the generated Java class
	 * @param translationSpecification the name of the translation specification for export 
	 * of the builder's output.
	 */
	
	public XMLBuilder(String builderName, String packageName, String translationSpecification) {
		super(builderName, packageName, translationSpecification);
		// XML comment delimiters, the same as for HTML.
		setBeginCommentDelimiter("<!-- "); //$NON-NLS-1$
		setEndCommentDelimiter("-->"); //$NON-NLS-1$
	}
	/**
	 * @see com.ibm.etools.jef.builder.text.TextBuilder#closeExport()
	 */
	protected void closeExport() throws JefException {
		// Unlike HTML and JSP, the buffer is formatted in memory before the superclass export, so
		// the formatted text is what gets written.
		if (sContext.equals("ECLIPSE")){ //$NON-NLS-1$
			 AbstractStructuredFormatProcessor fp = new FormatProcessorXML();
			 try {
				String s = outputBuffer.toString();
				s = fp.formatContent(s);
				// The buffer is replaced only if formatting succeeds; on any exception the
				// original text is kept.
				outputBuffer = new StringBuffer(s);
			} catch (Exception e) {
				// ignore
			}
		}
		super.closeExport();
	}
	/**
	 * Returns the default character encoding, as a 
	 * function of the kind of text produced.
	 */
	public String getDefaultCharacterEncoding() {
		// The selector 4 is passed to the superclass, which picks the encoding.
		return getDefaultCharacterEncoding(4);
	}

}
