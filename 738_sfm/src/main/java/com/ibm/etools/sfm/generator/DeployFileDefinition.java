package com.ibm.etools.sfm.generator;

import com.ibm.etools.wsdl.Definition;
import com.ibm.etools.wsdl.WSDLPackage;
import com.ibm.etools.wsdl.impl.wsdl4j.WSDLFactoryImpl;
import com.ibm.etools.wsdl.util.WSDLResourceImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.ui.ide.IDE;

/**
 * Writes the generation info model of a seqflow into a WSDL definition file.
  */
public class DeployFileDefinition {

	/**
	 * Private and never read, so it only tags the compiled class.
	 */
	private static final String	copyright	=
		"Licensed Materials - Property of Acme 5724-B75 "
			+ "AIMCSFM00 (C) Copyright Acme Inc. 2001, 2005 "
			+ "All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Acme Inc.";

	/**
	 * Set to true to debug messages to the console
	 */
	protected static boolean	debug		= true;

	/**
	 * Element names used in generation definitions; nothing in this class reads them.
	 */
	public static final String	ELEM_BINDING									= "binding";
	public static final String	ELEM_OPERATION									= "operation";
	public static final String	ELEM_ADDRESS									= "address";

	/**
	 * The flow to create the generation model from
	 */
	IFile						theFlow;

	/**
	 * The assoicated runtime provider
	 */
	private INeoRuntimeProvider	runtime;

	/**
	 * Flag to determine if the create new resources will fail if they already
	 * exist
	 */
	private boolean				allowExistingResources							= false;

	/**
	 * The file for the generation model
	 */
	IFile						file;

	/**
	 * the project that 'file' belongs to
	 */
	IProject					project;

	/**
	 * the name for the generation model
	 */
	String						name;

	/**
	 * This creates and saves the contents for the generation model resource
	 */
	public void saveResource(IProgressMonitor monitor) throws CoreException {
		// The whole definition is built in memory first, so a failure while building leaves the
		// workspace file untouched.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		saveResource(monitor, outStream);

		// IFile.create fails when the file already exists, so an existing file has its contents
		// replaced instead.
		if (file.exists()) {
			file.setContents(new ByteArrayInputStream(outStream.toByteArray()),
					true, true, monitor);
		} else {
			file.create(new ByteArrayInputStream(outStream.toByteArray()),
					true, monitor);
		}
		// Runs after the file exists, so the workspace opens it in the generation info editor.
		IDE.setDefaultEditor(file,	"com.ibm.etools.sfm.editors.GenerationInfoEditor");
	}

	/**
	 * Builds the generation info definition for the flow and writes it to the stream.
	 * @param monitor
	 * @param outStream
	 * @throws CoreException
	 */
	public void saveResource(IProgressMonitor monitor, ByteArrayOutputStream outStream) throws CoreException {
		// Precondition: theFlow, file and runtime must all be set, or this throws a
		// NullPointerException.
		String seqflowName = theFlow.getName();

		// Chop off the .extension if there is one
		String baseFlowName = seqflowName;
		String extension = theFlow.getFileExtension();
		// When there is no extension the name is kept as it is. Otherwise the name is cut at the
		// last dot, e.g. "order.seqflow" becomes "order". The name "." also takes the cut branch
		// and becomes "".
		if (extension==null && !seqflowName.equals(".")) {
			baseFlowName = baseFlowName;
		} else {
			int index = baseFlowName.lastIndexOf(".");
			baseFlowName = baseFlowName.substring(0,index);
		}

		WSDLFactoryImpl wsdlFactoryImpl = new WSDLFactoryImpl();
	
		ResourceSet resourceSet = new ResourceSetImpl();
		
		
		// The resource URI comes from the target file's workspace path, so the definition is tied
		// to where it will be saved.
		URI uri = URI.createPlatformResourceURI(file.getFullPath().toString());
		WSDLResourceImpl wsdlResource = (WSDLResourceImpl)resourceSet.createResource(uri);
		
		wsdlResource.setURI(uri);
		
		resourceSet.getResources().add(wsdlResource);
		
		Definition definition = WSDLPackage.eINSTANCE.getWSDLFactory().createDefinition();
		definition.setTargetNamespace("http://"+baseFlowName+".seqflow.com/definitions/");
		QName qName = new QName(definition.getTargetNamespace(), baseFlowName);
		definition.setQName(qName);
		wsdlResource.getContents().add(definition);
		
		// The runtime builds the model, and it is validated before it is written, so the
		// definition only reflects a validated model.
		Node model = runtime.createGenerationInfoModel(theFlow);
		
		validate(model);
		
		model.writeToDefinition(definition);
		
		// The same resource was already added earlier; adding it again does not change the written
		// output.
		resourceSet.getResources().add(wsdlResource);
		
		// Write errors are only printed and not rethrown, so saveResource can return normally with
		// an empty or partial stream, which is then stored as the file.
		try {
			wsdlFactoryImpl.newWSDLWriter().writeWSDL(definition, outStream);
			outStream.flush();
			outStream.close();
			// Counts 100 units of work here, and createResource counts another 100 after this
			// returns.
			monitor.worked(100);
		}catch (Exception e) {
			System.out.println(e);
		}
	}
	
	/**
	 * This validataes the Node
	 * @param node
	 */
	public void validate(Node node) {
		// Validates the node first and then recurses depth-first into the children of any NodeSet.
		node.validate();
		if (node instanceof NodeSet) {
			NodeSet temp = (NodeSet)node;
			for(int i=0;i < temp.getChildNodes().size();i++) {
				validate((Node)temp.getChildNodes().get(i));
			}
		}
	}
	
	/**
	 * This create the resource for the file object
	 */
	public void createResource(IProgressMonitor monitor)
		throws CoreException {

		// CoreExceptions pass through unchanged; any other failure is wrapped in an ERROR
		// CoreException so callers handle a single exception type.
		try {
			saveResource(monitor);
			monitor.worked(100);
		} 
		catch (CoreException e) {
			throw e;
		}
		catch (Exception e) {
			Status status = new Status(IStatus.ERROR,"com.ibm.etools.sfm",IStatus.ERROR,e.getMessage(), e);
			throw new CoreException(status);
		}
		finally {
			// Runs on success and on failure, so the monitor is always ended.
			monitor.done();
		}
	}
	
	/**
	 * Gets the theFlow.
	 * @return Returns a IFile
	 */
	public IFile getFlow() {
		return theFlow;
	}

	/**
	 * Gets the file.
	 * @return Returns a IFile
	 */
	public IFile getFile() {
		return file;
	}

	/**
	 * Gets the runtime.
	 * @return Returns a INeoRuntimeProvider
	 */
	public INeoRuntimeProvider getRuntime() {
		return runtime;
	}

	/**
	 * Gets the name.
	 * @return Returns a String
	 */
	public String getName() {
		return name;
	}


	/**
	 * Sets the runtime.
	 * @param runtime The runtime to set
	 */
	public void setRuntime(INeoRuntimeProvider runtime) {
		this.runtime = runtime;
	}

	/**
	 * Sets the theFlow.
	 * @param theFlow The theFlow to set
	 */
	public void setFlow(IFile theFlow) {
		this.theFlow = theFlow;
	}


	/**
	 * Sets the file and its project.
	 * @param file The file to set
	 */
	public void setFile(IFile file) {
		this.file = file;
		
		// Assumes file is not null; a null argument throws here after the field has already been
		// set.
		this.project = this.file.getProject();
	}

	/**

	 * Returns true if the full resource path is valid, false otherwise
	 */
	protected boolean validateFullResourcePath(IPath fullPath) {
		// Checks that the path is a valid workspace folder path and, unless existing resources are
		// allowed, that no folder or file is already at it. The error message is worked out but
		// never returned.
		boolean valid = true;
		String errorMessage = null;

		// Check the validity of the full resource path
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		errorMessage = null;
		IStatus status =
			workspace.validatePath(fullPath.toString(), IResource.FOLDER);
		if (!status.isOK()) {
			errorMessage = status.getMessage();
			valid = false;
		} else {
			// Check that the container doesn't already exist
			if (!allowExistingResources) {
				if (workspace.getRoot().getFolder(fullPath).exists()
					|| workspace.getRoot().getFile(fullPath).exists())
				valid = false;
			}
		}

		return valid;
	}

	public boolean isAllowExistingResources() {
		return allowExistingResources;
	}

	public void setAllowExistingResources(boolean allowExistingResources) {
		this.allowExistingResources = allowExistingResources;
	}

}
