/*
 * Edits a generation properties file stored as WSDL by parsing the document text into a packet
 * that holds the WSDL definition, the matching runtime provider and a generation model root, then
 * writing that packet back out as WSDL on save. init must run first, because createSynchInput
 * matches the providers it loads against the definition's namespace prefixes. createSynchInput
 * wraps the packet as the shared synch input, createMainPage hands that input to the properties
 * page, and serializeSynchInput reads the same packet to rebuild the file. Property change events
 * from the page or the dialog tree provider mark the editor dirty.
 */
package com.ibm.etools.sfm.editors;

import com.ibm.etools.sfm.generator.INeoRuntimeProvider;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.terminal.common.util.AssertUtil;
import com.ibm.etools.terminal.macro.DialogTreeItemProvider;
import com.ibm.etools.wsdl.Definition;
import com.ibm.etools.wsdl.impl.wsdl4j.WSDLFactoryImpl;
import com.ibm.etools.wsdl.util.WSDLResourceFactoryImpl;
import com.ibm.etools.wsdl.util.WSDLResourceImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLWriter;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;

/**
 * A multi-page editor for generation properties files.
 * 
 */
public class GenerationInfoEditor extends SynchMultiPageEditor implements IPropertyChangeListener {
	public static final String copyright = "Licensed Materials - Property of Northwind "+ //$NON-NLS-1$
			"AIMCSFM00 (C) Copyright Northwind Ltd. 2005 All Rights Reserved. "+ //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$

	// These are the pages in this multipage editor.
	private NodePropertiesEditor editor1;

	/**
	 * Created in init, before the pages exist, so createMainPage can register editor1 as one of
	 * its listeners.
	 */
	private DialogTreeItemProvider provider;
	/**
	 * Stays null until createSynchInput gets past parsing; serializeSynchInput casts its synch
	 * data to GenerationInfoPacket.
	 */
	private ISynchEditorInput wrapper;
	
	private INeoRuntimeProvider[] fExtensionProviders;
	
	/**
	 * The state the pages share: def is the parsed definition, runtime is the provider whose short
	 * name is declared as a namespace prefix, and root is the model that runtime builds.
	 */
	public class GenerationInfoPacket{  
		public Node root;
		public Definition def;
		public INeoRuntimeProvider runtime;
	}
	
	 protected ISynchEditorInput getSynchInput(){
		 return wrapper;
	 }
	/**
	 * Initialize the contents of our synchronization format GenerationInfoPacket
	 */
	protected void createSynchInput(IEditorInput input, IDocument document) throws Exception{
		ResourceSet resourceSet = new ResourceSetImpl();
		IFileEditorInput finput = (IFileEditorInput) input;
		IFile src = finput.getFile();
		
		URI fileURI = URI.createPlatformResourceURI(src.getFullPath().toString());
		// Maps the wsdl extension to the WSDL resource factory, so a URI ending in .wsdl yields
		// the WSDLResourceImpl that the next line's cast expects.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl", new WSDLResourceFactoryImpl()); //$NON-NLS-1$
		WSDLResourceImpl resource=(WSDLResourceImpl) resourceSet.createResource(fileURI);
		resource.setURI(fileURI);
		resourceSet.getResources().add(resource);
		
		ByteArrayInputStream in;
		// Parses the editor's text rather than the file on disk, so unsaved edits are included.
		try {
			in = new ByteArrayInputStream(document.get().getBytes("UTF-8")); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// On an encoding or load failure the method returns without setting wrapper.
			return;
		}
		try {
			resource.load(in, resourceSet.getLoadOptions());
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		GenerationInfoPacket packet = new GenerationInfoPacket();
		// Only the first root object is used; an empty resource gives null and the exception
		// below.
		packet.def = (Definition)(resource.getContents().size() > 0?resource.getContents().get(0):null);
		if (packet.def == null || packet.def.getQName() == null)
			throw new Exception("This is not a valid wsdl file."); //$NON-NLS-1$ // TODO NLS
		
		String seqflow = packet.def.getQName().getLocalPart();
		System.out.println("seqflow is : " + seqflow); //$NON-NLS-1$
		
		// The loop does not break, so if several short names are declared prefixes, the last
		// matching provider in the array wins.
		for (int i = 0; i < fExtensionProviders.length; i++){
			String ns = fExtensionProviders[i].getShortName();
			if (packet.def.getNamespace(ns) != null)
				packet.runtime = fExtensionProviders[i];
		}
		if (packet.runtime == null)
			throw new Exception("This is not a valid generation properties file."); //$NON-NLS-1$ // TODO NLS
		System.out.println("runtime namespace is " + packet.runtime.getShortName()); //$NON-NLS-1$
		// The model file is located from the definition's local name; see getFile.
		IFile genModel = getFile(src.getProject(), packet.def.getQName());
		packet.root = packet.runtime.createGenerationInfoModel(genModel);
		packet.root.readInDefinition(packet.def);
		wrapper = new SynchEditorInput(packet);
		this.setPartName(input.getName()); // copying this over as well
 
	}
	
	private IFile getFile(IProject proj, QName q){
		String fName = q.getLocalPart();
		// The last dot is used, so only the final extension is replaced: "Order.flow" becomes
		// "Order.seqflow", "a.b.c" becomes "a.b.seqflow", and "Order" becomes "Order.seqflow".
		int index = fName.lastIndexOf("."); //$NON-NLS-1$
		if (index == -1)
			fName += ".seqflow"; //$NON-NLS-1$
		else{
			String ext = fName.substring(index+1);
			if (!ext.equals("seqflow")) //$NON-NLS-1$
				fName = fName.substring(0, index) + ".seqflow"; //$NON-NLS-1$
		}
		// The project root is tried first, then the flow folder.
		IFile file = proj.getFile(new Path(fName));
		if (file == null || !file.exists())
			file = proj.getFile(new Path("flow/"+fName)); //$NON-NLS-1$
		// Asserts when neither location holds the file.
		AssertUtil.Assert(((file != null) && (file.exists())), "GenerationInfoEditor.getFile-invalid file for " + fName); //$NON-NLS-1$
		return file;
	}

	/**
	 *	Loads the runtime extension providers before initializing the editor.
	 */
    public void init(IEditorSite site, IEditorInput editorInput)
            throws PartInitException {
    	
    	// createSynchInput iterates this array, so it has to be filled before the input is loaded.
    	fExtensionProviders = neoPlugin.getDefault().getExtensionProviders();
    	super.init(site, editorInput);
    	provider = new DialogTreeItemProvider();
    	provider.addPropertyChangeListener(this); // add my self as a listener
    }

	/**
	 * Initialize the contents of the WSDL out of the edited packet.
	 */
	protected void serializeSynchInput(IEditorInput input, IDocument document) {

		ResourceSet resourceSet = new ResourceSetImpl();
		IFileEditorInput finput = (IFileEditorInput) input;
		IFile src = finput.getFile();
		URI fileURI = URI.createPlatformResourceURI(src.getFullPath().toString());
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl", new WSDLResourceFactoryImpl()); //$NON-NLS-1$
		WSDLResourceImpl resource=(WSDLResourceImpl) resourceSet.createResource(fileURI);
		resource.setURI(fileURI);

		WSDLFactory factory = new WSDLFactoryImpl();
		// A fresh definition: only the QName is carried over from the loaded one, and everything
		// else comes from root.writeToDefinition.
		javax.wsdl.Definition newDef = factory.newDefinition();
		QName qName = ((GenerationInfoPacket)wrapper.getSynchData()).def.getQName();
		newDef.setQName(qName);
		
		((GenerationInfoPacket)wrapper.getSynchData()).root.writeToDefinition(newDef);
		// The cast relies on the factory's definitions also implementing the editor-side
		// Definition type.
		resource.getContents().add((Definition) newDef);
		resourceSet.getResources().add(resource);
		try {
			WSDLWriter writer = factory.newWSDLWriter();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The bytes written by WSDLWriter are what gets saved; the resource itself is not
			// saved here.
			writer.writeWSDL(newDef,out);

			out.flush();
			out.close();
			try {
				// wait before saving resource
				Thread.sleep(3000);
			} catch (Exception e) {
				// just keep plugging
			}
			// Overwrites the file with force set and no local history. Any exception is printed,
			// and the file then stays unchanged.
			src.setContents(new ByteArrayInputStream(out.toByteArray()), true, false, new NullProgressMonitor());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
	/**
	 * Creates the pages of the multi-page editor.
	 */
	protected void createPages() {
		createMainPage();
		// The source page starts empty; super.initPages is expected to fill it from the synch
		// input.
		createSourcePage(""); //$NON-NLS-1$
		super.initPages();
	}
		
	/**
	 * Creates the editor for the main page.
	 */
	private void createMainPage() {
		editor1 = new NodePropertiesEditor("Node Properties", "Work with node properties"); // TODO NLS
		editor1.addPropertyChangeListener(this);
		provider.addPropertyChangeListener(editor1);
		addSynchListener(editor1);
		try {
			// The page receives the same synch input that serializeSynchInput later reads.
			int index = addPage(editor1, getSynchInput());
			setPageText(index, "Node Properties");
		} catch (PartInitException e) {
			e.printStackTrace();
			openErrorDialog(e, "Error node properties."); // TODO NLS
		}
	}

	/**
	 * Any event marks the editor dirty, whatever property it names.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// we got a property change, so we are certainly dirty
		this.setIsDirty(true);
	}
	
	
}
