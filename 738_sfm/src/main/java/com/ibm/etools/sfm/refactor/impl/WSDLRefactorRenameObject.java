/*
 * Works out the before and after text of a WSDL-based file that is being renamed, as one refactor
 * step. refactor reads the old contents and then takes one of two paths. When the new name ends
 * with "sfgen", it closes any open editors on the old file and builds no new text. Otherwise it
 * loads the flow-operations Definition, rewrites names and namespaces through updateDefinition,
 * and serializes the result through a WSDL resource into the new text. The oldFile field is set
 * once by the constructor and read by every method.
 */
package com.ibm.etools.sfm.refactor.impl;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.builders.SFMDependencyNode;
import com.ibm.etools.sfm.builders.SFMDependencyTable;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.refactor.AbstractRefactorObject;
import com.ibm.etools.sfm.refactor.RefactorException;
import com.ibm.etools.sfm.refactor.RefactorResult;
import com.ibm.etools.sfm.util.ResourceLookupUtil;
import com.ibm.etools.sfm.util.StreamUtil;
import com.ibm.etools.terminal.flowoperation.FlowOperationsFileUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.wsdl.PortType;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.wst.wsdl.internal.impl.DefinitionImpl;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;
import org.eclipse.xsd.XSDSchema;

public class WSDLRefactorRenameObject extends AbstractRefactorObject {
	public static final String copyright = "Licensed Materials - Property of Sample Works AIMCSFM00 5724T07 (C) Copyright Sample Works 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works.";
	private IFile oldFile;
	
	public WSDLRefactorRenameObject(Object o, Object oldValue, Object newValue) {
		super(o, oldValue, newValue);

		// The object being refactored must be an IFile; any other object makes construction fail
		// with a ClassCastException.
		oldFile = (IFile) o;
	}

	public RefactorResult refactor(IProgressMonitor monitor) throws RefactorException 
	{
		System.out.println("WSDLRefactorRenameObject.refactor() : object="+getObject()+" oldValue="+getOldValue()+" newValue="+getNewValue());

		RefactorResult result = new RefactorResult();		
		try 
		{
			// The new file sits in the same parent container as the old one, with the new value
			// taken as a path relative to that parent.
			IFile newFile = oldFile.getParent().getFile(new Path((String) getNewValue()));		
						
			result.oldFile = oldFile;
			result.newFile = newFile;
			
			// Save old contents as a string
			InputStream inStream = oldFile.getContents();
			result.oldText = StreamUtil.convertInputStreamToString(inStream);
			inStream.close();
			
			// Save new contents as a string
			
			// for SFG
			if (((String) getNewValue()).endsWith("sfgen")) {
				// syncExec runs the editor closing on the UI thread and blocks until it finishes.
				// closeEditors with true saves dirty editor contents where required.
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						IWorkbench workbench = neoPlugin.getPluginWorkbench();
						IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
						if (window != null) {
							IWorkbenchPage pages[] = window.getPages();
							if (pages != null) {
								for (IWorkbenchPage wbpage : pages) {
									IEditorReference[] refs = wbpage.findEditors(
											new FileEditorInput(oldFile), null,
											IWorkbenchPage.MATCH_INPUT);
									wbpage.closeEditors(refs, true);
								}
							}
						}
					}
				});
			}
			
			// for Flow and Resource
			else {
				Definition d = FlowOperationsFileUtil.getFlowOperationsDefinition(oldFile);
				
				if (!((String) getNewValue()).endsWith("sfgen")) // for Flow
					d = updateDefinition((String) newValue, (String) oldValue, d);
					
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				
				ResourceSet resourceSet = new ResourceSetImpl();
				// Registering the WSDL factory for the "sfgen" extension makes createResource
				// build a WSDL resource for such files.
				resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("sfgen", new WSDLResourceFactoryImpl());

				// The URI only names the resource; save below writes to the memory stream, not to
				// this file.
				URI uri = URI.createPlatformResourceURI(getFile().getFullPath().toString(), true);
				WSDLResourceImpl wsdlResource = (WSDLResourceImpl)resourceSet.createResource(uri);
				
				// reset the element and document before updateElement
				((DefinitionImpl)d).setElement(null);
				((DefinitionImpl)d).setDocument(null);
				
				((DefinitionImpl)d).updateElement();
				// The Definition must be in the resource's contents for save to serialize it.
				wsdlResource.getContents().add((DefinitionImpl)d);
				wsdlResource.save(outStream, new HashMap());
		
				// The serialized bytes are decoded as UTF-8 to form the new text.
				result.newText = outStream.toString("UTF-8");
			}
			
			result.dirty = true;
			result.refObjs.add(this);

			return result;
		}
		catch (Throwable t) {
			// Any failure, including the casts above, reaches the caller as a RefactorException.
			throw new RefactorException(t);
		}
	}
	
	/**
	 * Strips the extension from both names by cutting at the last dot, so a name without a dot
	 * makes substring throw. The old base name is then swapped for the new one in the target
	 * namespace, and the old namespace is pushed through the prefix map, port types, message names
	 * and schemas. Example: "Order.seq" to "Invoice.seq" gives the bases "Order" and "Invoice",
	 * and target namespace "ns.Order" becomes "ns.Invoice". In TerminalAppNature projects the
	 * lowercase forms "order" and "invoice" are replaced instead.
	 */
	private Definition updateDefinition(String fn, String oldFn, Definition d) throws RefactorException {
		
		oldFn = oldFn.substring(0, oldFn.lastIndexOf('.'));
		d.removePortType(new QName(oldFn));
		fn = fn.substring(0, fn.lastIndexOf('.'));
		
		// update target namespace
		String oldValue, newValue = null;
		
		oldValue = d.getTargetNamespace();
		
		try {
			if (oldFile.getProject().hasNature("com.ibm.etools.sfm.TerminalAppNature"))
				newValue = oldValue.replace(oldFn.toLowerCase(), fn.toLowerCase());
			else
				newValue = oldValue.replace(oldFn,fn);
		} catch (CoreException e1) {
			// If the project nature cannot be read here, the whole refactor is aborted.
			throw new RefactorException(MsgsPlugin.getResourceString("SFM_REFACTOR_FLOW_ERROR"), e1);
		}
		
		d.setTargetNamespace(newValue);
		
		// and prefix map
		Map m	= d.getNamespaces();
		Iterator i = m.keySet().iterator();
		while (i.hasNext()) 
		{
			Object pfx = i.next();
			String ns = (String) m.get(pfx);
			
			// The match is on a substring, so "ns.Order/types" also becomes "ns.Invoice/types".
			// Only values of existing keys are replaced.
			if (ns.indexOf(oldValue)>-1) {
				System.out.println("namespace map{\""+pfx+"\"} = "+ns);

				m.put(pfx, ns.replace(oldValue, newValue));
			}
		}
		
		// set the qname
		if (ResourceLookupUtil.isGenPropsWSDL(d) == false)
			d.setQName(new QName(fn));;
		
		// and port types
		m	= d.getPortTypes();
		i = m.keySet().iterator();
		while (i.hasNext()) 
		{
			Object pfx = i.next();
			
			PortType pt = (PortType) m.get(pfx);

			if (pt.getQName().getLocalPart().indexOf(oldFn)>-1)
			{
				System.out.println("porttype map{\""+pfx+"\"} = "+pt);

				try {
					if (oldFile.getProject().hasNature("com.ibm.etools.sfm.TerminalAppNature"))
						pt.setQName(new QName(d.getTargetNamespace(),fn+"PortType"));
					else
						pt.setQName(new QName(d.getTargetNamespace(),fn));
				} catch (CoreException e) {
					// Unlike the namespace step, a nature lookup failure here is only logged, and
					// that port type keeps its old name.
					Ras.writeMsg(4, e.getMessage(), e);
				}
			}
			
			// and the input & output messages
			List ops = pt.getOperations();
			
			// Operations of every port type are scanned, renamed or not. Input and output message
			// namespaces are rewritten only when they contain the old namespace.
			for (int p=0;p<ops.size();p++)
			{
				Operation op = (Operation) ops.get(p);

				QName qn = op.getInput().getMessage().getQName();
				
				if (qn.getNamespaceURI().indexOf(oldValue)>-1)
				{
					qn = new QName(qn.getNamespaceURI().replace(oldValue,newValue),qn.getLocalPart());
					
					op.getInput().getMessage().setQName(qn);
				}
				
				qn = op.getOutput().getMessage().getQName();

				if (qn.getNamespaceURI().indexOf(oldValue)>-1)
				{
					qn = new QName(qn.getNamespaceURI().replace(oldValue,newValue),qn.getLocalPart());
					
					op.getOutput().getMessage().setQName(qn);
				}
				
			}
		}
		
		// now the schemas
		if (d.getTypes()!=null)
		{
			List exElems = d.getTypes().getExtensibilityElements();
			
			for (int p=0;p<exElems.size();p++)
			{
				Object obj = exElems.get(p);
				
				if (obj instanceof XSDSchemaExtensibilityElement)
				{
					XSDSchemaExtensibilityElement xel = (XSDSchemaExtensibilityElement) obj;
					
					XSDSchema s = xel.getSchema();

					// A matching schema namespace is set to the new target namespace outright, not
					// by substring replacement.
					if (s.getTargetNamespace().indexOf(oldValue)>-1)
						s.setTargetNamespace(newValue);
				}
			}
		}
		
		return d;
	}

	public IFile getFile() {
		return oldFile;
	}

	public SFMDependencyNode getSFMDepedencyNode() throws RefactorException {
		// Looks up the old file's node in the shared dependency table instance.
		return SFMDependencyTable.getInstance().getSFMDependencyNode(getFile());
	}
}
