/*
 * Supplies tree children for navigator nodes that stand for workspace folders and WSDL files. For
 * a container, getChildren keeps member files whose names end in "wsdl", plus subfolders in which
 * containsFileType finds such a file at any depth. For a WSDL file, getResource loads its
 * definition through a resource set from SeqResourceFactoryImpl. createChildren then wraps each
 * operation of each port type as an OperationResource node. Exceptions are printed and logged
 * instead of being thrown.
 */
package com.ibm.etools.seqflow.resource;

import com.ibm.etools.mft.builder.ui.navigator.elements.AbstractElementFactory;
import com.ibm.etools.mft.builder.ui.navigator.providers.AbstractFileContentProvider;
import com.ibm.etools.seqflow.SequenceFlowPlugin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.wsdl.Operation;
import javax.wsdl.PortType;

import org.eclipse.core.internal.resources.Container;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.internal.impl.DefinitionImpl;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;

/**
 * ContentProvider for SeqFlow Composite (wsdl file)
 */
public class OperationContentProvider extends AbstractFileContentProvider {
	public static final String copyright = "Licensed Materials - Property of Sample Vendor " + //$NON-NLS-1$
	"AIMCSFM00 5724T07 " + //$NON-NLS-1$
	"(C) Copyright Sample Vendor 2005, 2008 " + //$NON-NLS-1$
	"All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with Sample Vendor"; //$NON-NLS-1$

	/**
	 * @see com.ibm.etools.mft.builder.ui.navigator.providers.AbstractFileContentProvider#getRootElementFactory(Object)
	 */
	protected AbstractElementFactory getRootElementFactory(Object parent) {
		// No root element factory is given, because getChildren builds every child itself.
		return null;
	}


	/**
	 * Returns the wsdl files and the folders containing wsdl files of a container,
	 * or the operations of a wsdl file.
	 */
	public Object[] getChildren(Object parent) {

		// Returned unchanged for parents of other types, and when an exception is thrown before a
		// result is assigned.
		Object[] children = new Object[0];
		
		try {
			if(parent instanceof Container) {
				
				Vector filteredChildren = new Vector();
				IResource preFilteredChildren[] = ((Container)parent).members();
				for(int i=0; i < preFilteredChildren.length; i++) {
					if(preFilteredChildren[i] instanceof IFile) {
						IFile file = (IFile)preFilteredChildren[i];
						// This is a plain suffix test, so a name such as "mywsdl" matches too, not
						// only ".wsdl".
						if (file.getName().endsWith("wsdl")) {
							filteredChildren.add(file);
						}
					} else if(preFilteredChildren[i] instanceof Container) {
						// A folder is listed only if some file at any depth below it matches, so
						// empty branches are left out of the tree.
						if(containsFileType((Container)preFilteredChildren[i], "wsdl"))
							filteredChildren.add(preFilteredChildren[i]);	
					}
				}
				children = filteredChildren.toArray();
				
			}
			else if(parent instanceof IFile && !(parent instanceof OperationResource)){
				// Operation nodes are IFile instances as well; excluding them keeps them as leaves
				// instead of expanding them again.
				IFile file = (IFile)parent;
				if (file.getName().endsWith("wsdl")) {
					DefinitionImpl definition = (DefinitionImpl) getResource(file);
					 
					// A failed load is only logged in getResource, so the definition can come back
					// null and then no children are shown.
					if ( definition != null)
						children = createChildren(file,definition);
				}
			}
		} catch(Exception ex) {
			 System.out.println(ex);
			 SequenceFlowPlugin.writeMsg(Status.ERROR,"Exception: "+ex,ex);
		}
	    
	    return children;
	}
	/**
	 * Returns true if a directory contains a file of type 'extension'
	 */
	protected boolean containsFileType(Container parent, String extension) {
		try {
			
			IResource children[] = parent.members();
		
			for(int i = 0;i < children.length; i++) {
				Object child = children[i];
				if(child instanceof IFile) {
					if(((IFile)child).getName().endsWith(extension))
						return true;
				} else if(child instanceof Container) {
					// The search stops at the first match found in any subfolder, so it never
					// walks the rest of the tree.
					if(containsFileType((Container)child,extension))
						return true;
				}
			}
		} catch(CoreException ce) {}

		// A CoreException from members() is ignored, so an unreadable folder counts as holding no
		// match.
		return false;
	}
	private Definition getResource(IFile infile) {
		ResourceSet modelResourceSet = SeqResourceFactoryImpl.createResourceSet(infile);
		
		URI uri = URI.createURI(infile.getLocation().toString());
		uri = URI.createPlatformResourceURI(infile.getFullPath().toString());

		WSDLResourceImpl wsdlResource = (WSDLResourceImpl) modelResourceSet.createResource(uri);
		try {
			wsdlResource.load(modelResourceSet.getLoadOptions());
		} catch (IOException e) {
			SequenceFlowPlugin.writeMsg(Status.ERROR,e.getMessage(),e);

		}	
		return wsdlResource.getDefinition();

	}
	
	
	private Object[] createChildren(IFile infile, DefinitionImpl definition) {
		  
		Resource resource = definition.eResource();

		PortType portType = null;
		Operation operation;
		OperationResource res;

		List operations = new ArrayList();
		Vector list = new Vector();

		Iterator portTypeIterator = definition.getPortTypes().values().iterator();
		while (portTypeIterator.hasNext()) {
			portType = (PortType) portTypeIterator.next();
			operations  = portType.getOperations();
			
			for (int i = 0; i < operations.size(); i++) {
				operation = (Operation) operations.get(i);

				res = new OperationResource(resource, infile, portType, operation);
				
				// Each node is inserted at the front, so the order is reversed: operations A then
				// B give [B, A].
				list.add(0, res);
			}	
		}
		return list.toArray();
	}



}
