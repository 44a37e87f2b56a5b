/*
 * Makes the GMF XML load parse with ApplicationDiagramHandler, which stops on old-format main
 * entry point elements; ApplicationDiagramResourceImpl creates this load.
 */
package com.ibm.etools.systems.application.visual.editor.resources;

import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.gmf.runtime.emf.core.resources.GMFLoad;
import org.xml.sax.helpers.DefaultHandler;

public class ApplicationDiagramLoad extends GMFLoad {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2008."; //$NON-NLS-1$	

	public ApplicationDiagramLoad(XMLHelper helper) 
	{
		super(helper);		
	}
	
	protected DefaultHandler makeDefaultHandler() 
	{
		return new ApplicationDiagramHandler(resource, helper, options);		
	}	
}
