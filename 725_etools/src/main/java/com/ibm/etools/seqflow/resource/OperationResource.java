package com.ibm.etools.seqflow.resource;

import java.util.Vector;

import javax.wsdl.Operation;
import javax.wsdl.PortType;

import org.eclipse.core.internal.resources.File;
import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * A workspace file handle for a wsdl file that stands for one operation of one port type. Its path
 * is the file's path, but its name is the operation's name.
 */
public class OperationResource extends File {
	public static final String copyright = "Licensed Materials - Property of Sample Vendor " + //$NON-NLS-1$
	"AIMCSFM00 5724T07 " + //$NON-NLS-1$
	"(C) Copyright Sample Vendor 2005, 2008 " + //$NON-NLS-1$
	"All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with Sample Vendor"; //$NON-NLS-1$
	protected Resource resource;
	protected Operation operation;
	protected PortType portType;
	
	protected Vector messages;


	/**
	 * @param path IPath
	 * @param container Workspace
	 */
	protected OperationResource(IPath path, Workspace container) {
		super(path, container);
	}

	
	/**
	 * @param operation Operation
	 */
	protected OperationResource(Resource resource, IFile file, PortType portType, Operation operation) {
		// Requires the file's workspace to be the internal Workspace class.
		super(file.getFullPath(), (Workspace)file.getWorkspace());
		this.operation = operation;
		this.portType = portType;
		this.resource = resource;
	}

	
	/**
	 * Create an OperationResource given an IFile
	 * 
	 * @param file IFile
	 */
	public OperationResource(IFile file, Operation operation) {
		super(file.getFullPath(), (Workspace)file.getWorkspace());
		this.operation = operation;
		// Requires the operation to be a wst wsdl Operation; the port type and resource are taken
		// from it, not passed in.
		this.portType =  (PortType) ((org.eclipse.wst.wsdl.Operation)operation).getContainer();
		this.resource =  ((org.eclipse.wst.wsdl.Operation)operation).eResource();
	}

	/**
	 * Returns the same as getName()
	 */
	public String toString() {
		return operation.getName();
	}
	
	/**
	 * Get the OperationResource name
	 *
	 * @return the OperationResource name
	 */
	public String getName() {
		// Overrides the file name, so views show the operation name instead of the wsdl file name.
		return operation.getName();
	}
	
	/**
	 * Get the portType namespace.
	 *
	 * @return portType namespace URI
	 */
	public String getPortTypeName() {
		// Returns the namespace URI of the port type's QName, not its local name.
		return portType.getQName().getNamespaceURI();
	}
	

	/**
	 * Get the operation name.
	 *
	 * @return Operation name
	 */
	public String getOperationName() {
		return operation.getName();
	}

	/**
	 * Get the resource.
	 *
	 * @return resource
	 */
	public Resource getResource() {
		return resource;
	}


	/**
	 * Get the operation.
	 *
	 * @return operation
	 */
	public Operation getOperation() {
		return operation;
	}
	
	/**
	 * Get the portType.
	 *
	 * @return portType
	 */
	public PortType getPortType() {
		return portType;
	}
	
	/**
	 * @return Vector
	 */
	public Vector getMessages() {
		// Created on demand, so this never returns null, even after setMessages(null).
		if(messages == null) {
			messages = new Vector();
		}
		return messages;
	}
	
	
	public void setMessages(Vector messages) {
		// The given Vector itself is kept, so later changes by the caller show through
		// getMessages.
		this.messages = messages;
	}

}
