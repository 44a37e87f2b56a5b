/*
 * Reformats an XML file in place. It parses the file into a DOM, normalizes it, and serializes it
 * back over the same path as indented UTF-8 XML with a line width chosen by the caller. Parsing
 * finishes before the FileOutputStream is opened, and that order matters because opening the
 * stream truncates the file being read.
 */
package com.ibm.etools.patterns.generation.actions;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jet.JET2Context;
import org.eclipse.jet.taglib.JET2TagException;
import org.w3c.dom.Document;

public class FormatXMLFileWorkspaceAction extends BaseFormatFileWorkspaceAction {
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private String pathToFormat = null;
	/**
	 * This value is passed to OutputFormat.setLineWidth. 999 is only the initial value, since the
	 * constructor always overwrites it.
	 */
	private int maximumLineWidth = 999;
	private JET2Context context = null;

	/**
	 * Constructor
	 * 
	 * @param context JET2Context
	 * @param pathToFormat String
	 * @param maximumLineWidth int
	 */
	public FormatXMLFileWorkspaceAction(JET2Context context, String pathToFormat, int maximumLineWidth) {		
		this.maximumLineWidth = maximumLineWidth;
		this.context = context;
		this.pathToFormat = pathToFormat;
	}	
	
	/**
	 * @see org.eclipse.jet.taglib.workspace.IWorkspaceAction#performAction(IProgressMonitor)
	 */
	public void performAction(IProgressMonitor actionMonitor) throws JET2TagException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities or load external DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			// If the parser does not support one of these features, setFeature throws
			// ParserConfigurationException. That is caught and logged below, and the file is left
			// untouched.
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
			DocumentBuilder loader = factory.newDocumentBuilder();
											
			context.logInfo("Formatting file [" + pathToFormat  + "]"); //$NON-NLS-1$ //$NON-NLS-2$				
			Document document = loader.parse(pathToFormat);
			// normalize merges adjacent text nodes and removes empty ones under the root, so the
			// serializer does not write split text.
			document.getDocumentElement().normalize();
	    
			// Opening this stream empties the file, so it has to stay after the parse above.
			FileOutputStream fos = new FileOutputStream(pathToFormat);
			Charset charSet = Charset.forName("UTF-8");
			OutputStreamWriter writer = new OutputStreamWriter(fos,charSet);
			// The third argument turns on indenting. The "UTF-8" given here must match the
			// writer's charset, so that the encoding declared in the output agrees with the bytes
			// written.
			OutputFormat format = new OutputFormat("xml", "UTF-8", true); //$NON-NLS-1$ //$NON-NLS-2$
			format.setLineWidth(maximumLineWidth);		

			XMLSerializer serializer = new XMLSerializer(writer, format);
			serializer.serialize(document);  
			// Closing the writer flushes its buffered characters into fos, so the writer must be
			// closed before fos.
			writer.close();
			fos.close();
		}
		catch(Exception e) {
			// Parse, setup and write errors are only logged, and performAction returns normally.
			context.logError("Exception formatting file [" + e.getMessage() + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}	
}
