/*
 * SAX handler for loading diagrams. Before GMF handles an element named 'element', it reads that
 * element's xsi:type, or its xmi:type if there is none. If the type is SourceModel:MainEntryPoint,
 * the element is in the older format and the load stops with an exception; otherwise parsing goes
 * on as usual.
 */
package com.ibm.etools.systems.application.visual.editor.resources;

import com.ibm.etools.systems.app.model.resources.IncompatibleModelFormatException;

import java.util.Map;

import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gmf.runtime.emf.core.resources.GMFHandler;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ApplicationDiagramHandler extends GMFHandler {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2008."; //$NON-NLS-1$
	
	private static final String MAINENTRYPOINT_XSI_TYPE = "SourceModel:MainEntryPoint";

	public ApplicationDiagramHandler(XMLResource xmiResource, XMLHelper helper, Map options) {
		super(xmiResource, helper, options);		
	}
	
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		String xsi_type = null;
		if ((qName != null) && qName.equals("element"))	
		{
			xsi_type = attribs.getValue("xsi:type");
			if(xsi_type == null)
				xsi_type = attribs.getValue("xmi:type");
			// The exception ends parsing. ApplicationDiagramMigration.isIncompatibleModelException
			// recognises it as the innermost cause of the resulting load error.
			if((xsi_type != null) && (xsi_type.equals(MAINENTRYPOINT_XSI_TYPE)))
			{
				throw new IncompatibleModelFormatException(xsi_type);
			}
		}
		super.startElement(uri, localName, qName, attributes);		
	}
	
}
