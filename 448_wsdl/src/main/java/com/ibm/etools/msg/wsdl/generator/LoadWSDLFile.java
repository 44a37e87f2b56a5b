/*
 * Loads a WSDL file from the workspace into a new resource set and returns its Definition, after
 * making some lazily built parts of the model resolve. Each call builds its own resource set, so
 * repeated loads share no cached model. Every inline schema element under types has its schema
 * component updated. The first part of the first message then has its element and type read before
 * the definition is returned.
 */
package com.ibm.etools.msg.wsdl.generator;

import com.ibm.etools.ctc.resources.SubTaskProgressMonitor;
import com.ibm.etools.ctc.resources.api.ServiceResourceAdapterFactory;
import com.ibm.etools.ctc.wsdl.Part;
import com.ibm.etools.ctc.wsdl.Types;
import com.ibm.etools.ctc.wsdl.XSDSchemaExtensibilityElement;
import com.ibm.etools.ctc.wsdl.resources.WSDLResourceImpl;
import com.ibm.etools.emf.resource.impl.ResourceSetImpl;
import com.ibm.etools.xsd.XSDConcreteComponent;

import java.util.Iterator;

import javax.wsdl.Definition;
import javax.wsdl.Message;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

public class LoadWSDLFile {

	public static final String copyright = 
	   "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	private IFile fWSDLFile;
	
	public LoadWSDLFile(IFile wsdlFile) {
		super();
		fWSDLFile = wsdlFile;
	}
	
	/**
	 * Any failure while loading or resolving propagates to the caller unwrapped.
	 */
	public Definition loadDefinition(IProgressMonitor monitor) throws Exception {

		
		ResourceSetImpl resourceSet = new ResourceSetImpl();
		  // The adapter loads the model into the new resource set, giving 10 units of the caller's
		  // monitor to a sub-monitor. getDefinition then takes the WSDL Definition from the
		  // returned model.
		  Definition definition = WSDLResourceImpl.getDefinition(ServiceResourceAdapterFactory.getInstance().createServiceResourceAdapter(fWSDLFile).loadOrCreateModel(resourceSet, new SubTaskProgressMonitor(monitor, 10)));
		  // The cast to the tool's Types gives access to its extensibility element list; a
		  // document without a types section yields null, and the schema step is skipped.
		  Types types = (Types) definition.getTypes();
		  if (types != null) { //may be null
		   Iterator extensibilityElements = types.getEExtensibilityElements().iterator();
		   while(extensibilityElements.hasNext()) 
		   {
		    Object extensibilityElement = extensibilityElements.next();
		    //not all extensibility elements are XSDSchemaExtensibilityElement
		    if(extensibilityElement instanceof XSDSchemaExtensibilityElement) 
		    {
		     XSDSchemaExtensibilityElement schemaExtensibilityElement = (XSDSchemaExtensibilityElement) extensibilityElement;
		    ((XSDConcreteComponent)schemaExtensibilityElement.getEXSDSchema()).updateElement();
		    }
		   }
		  }
		  
   		  // The definition needs at least one message, and the first message at least one part,
   		  // since next() throws NoSuchElementException on an empty iterator. The map's iteration
   		  // order decides which message and part come first.
   		  Iterator messages = definition.getMessages().values().iterator();
   		  Message message = (Message) messages.next();
   		  Iterator parts = message.getParts().values().iterator();
   		  Part part = (Part) parts.next();
   		  // touch the first part's element and type so they get resolved
   		  part.getElement();
   		  part.getType();
      
   		  return definition;
	}
}
