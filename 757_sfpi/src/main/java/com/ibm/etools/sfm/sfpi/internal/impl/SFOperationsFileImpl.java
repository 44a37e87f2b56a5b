/*
 * Holds a project's set of operations and writes them out as a WSDL file in the project's "wsdl"
 * folder. The file name is trimmed, given a ".wsdl" suffix and checked against workspace naming
 * rules. Operations are added one at a time; duplicate names are rejected, and the file listens
 * for later renames. save() builds a new definition from the current operations with their input,
 * output and fault messages and generation properties, serializes it through an EMF resource set,
 * and sets the file's default editor. Failures surface as SFException with numeric codes.
 */
package com.ibm.etools.sfm.sfpi.internal.impl;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.sfm.sfpi.SFChannelInput;
import com.ibm.etools.sfm.sfpi.SFChannelOperation;
import com.ibm.etools.sfm.sfpi.SFChannelOutput;
import com.ibm.etools.sfm.sfpi.SFException;
import com.ibm.etools.sfm.sfpi.SFFault;
import com.ibm.etools.sfm.sfpi.SFGenerationProperties;
import com.ibm.etools.sfm.sfpi.SFInput;
import com.ibm.etools.sfm.sfpi.SFMessage;
import com.ibm.etools.sfm.sfpi.SFOperation;
import com.ibm.etools.sfm.sfpi.SFOperationsFile;
import com.ibm.etools.sfm.sfpi.SFOutput;
import com.ibm.etools.sfm.sfpi.internal.NameChangeListener;
import com.ibm.etools.sfm.sfpi.internal.NameChangeNotifier;
import com.ibm.etools.terminal.flowoperation.FlowOperationsFileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;

/**
 * The SFOperationsFileImpl is responsible for saving a Service Factory Operations File (WSDL) in the PI model to an IDE Operations File (WSDL) in the Global model. The SFOperationsFile is responsible
 * for making sure the information it receives from the SFOperation it contains is valid. Any errors are thrown as SFExceptions.
 */
public class SFOperationsFileImpl implements SFOperationsFile, NameChangeListener {

	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private IProject project;
	private String name;
	private List<SFOperation> operations;

	/**
	 * A null project or name fails with code 1001; otherwise the name goes through setName, so the
	 * same normalization and validation apply.
	 */
	public SFOperationsFileImpl(IProject project, String name) throws SFException {

		if (project == null || name == null) {
			throw new SFException(1001);
		}

		this.project = project;
		this.setName(name);
		this.operations = new ArrayList<SFOperation>();
	}

	public String getName() {

		return this.name;
	}

	public void setName(String name) throws SFException {

		if (name == null) {
			throw new SFException(1001);
		}
		
		// Example: " orders " becomes "orders.wsdl", and "orders.wsdl" stays as is; the suffix
		// check is case-sensitive, so "orders.WSDL" becomes "orders.WSDL.wsdl".
		String tempname = name.trim();
		 
		if(!tempname.endsWith(".wsdl")) {
			tempname = tempname + ".wsdl";
		}

		// Verify that the name is a valid Eclipse name.
		IStatus nameStatus = ResourcesPlugin.getWorkspace().validateName(tempname, IResource.FILE);
		if (!nameStatus.isOK()) {
			throw new SFException(1300, nameStatus.getException());
		}


		// The field is assigned only after validation passes, so a rejected name leaves the
		// previous name in place.
		this.name = tempname;
	}

	public List<SFOperation> getOperations() {

		// Returns the live list, so additions made through it skip the duplicate check and
		// listener registration in addOperation.
		return this.operations;
	}

	public void addOperation(SFOperation operation) throws SFException {

		if (operation == null) {
			throw new SFException(1001);
		}

		// The check runs before the add, so an operation with a clashing name is neither stored
		// nor listened to.
		checkForDuplicateOperationNames(operation.getName());
		this.operations.add(operation);

		((SFOperationImpl)operation).addNameChangeListener(this); // Listen
																	// for Name
																	// changes.
	}
	
	public void save() throws SFException {

		// A fresh definition is built on every save, so the written file reflects only the
		// operations held now.
		Definition definition = (Definition) FlowOperationsFileUtil.createDefinition(this.name);

		for (SFOperation operation : this.operations) {

			// All checks happen while the model is built, so a failing operation stops the save
			// before anything is written to disk.
			if (operation.getName() == null) {
				throw new SFException(1202);
			}
			if (operation.getInput() == null) {
				throw new SFException(1203);
			}

			if (operation.getOutput() == null) {
				throw new SFException(1204);
			}
			
			Operation op = (Operation) FlowOperationsFileUtil.createOperationInDefinition(definition, operation.getName());
			// Channel operations carry lists of messages; for example, two input messages give a
			// two-element array, and a null list gives an empty array; the part name is the
			// operation name plus "Input" or "Output".
			if(operation instanceof SFChannelOperation) {
				
				SFChannelInput input = (SFChannelInput)operation.getInput();
				List<SFMessage> messages = input.getMessages();
				MRMessage[] mrmsgs = new MRMessage[messages == null ? 0 : messages.size()];
				if (messages != null) {
					for (int i = 0; i < messages.size(); i++) {
						SFMessageImpl message = (SFMessageImpl)messages.get(i);
						if (message.getMRMessage() == null) {
							throw new SFException(1205);
						}
						mrmsgs[i] = message.getMRMessage();
					}
				}
				FlowOperationsFileUtil.createOperationInputMessage(definition, op, mrmsgs, operation.getName()+"Input");
				
				SFChannelOutput output = (SFChannelOutput)operation.getOutput();
				messages = output.getMessages();
				mrmsgs = new MRMessage[messages == null ? 0 : messages.size()];
				if (messages != null) {
					for (int i = 0; i < messages.size(); i++) {
						SFMessageImpl message = (SFMessageImpl)messages.get(i);
						if (message.getMRMessage() == null) {
							throw new SFException(1205);
						}
						mrmsgs[i] = message.getMRMessage();
					}
				}
				FlowOperationsFileUtil.createOperationOutputMessage(definition, op, mrmsgs, operation.getName()+"Output");				
			}
			else {
				
				// Non-channel operations carry exactly one message per side; each must have an MR
				// message or code 1205 is raised.
				SFInput input = operation.getInput();
				SFMessage message = input.getMessage();
				MRMessage mrmsg = ((SFMessageImpl)message).getMRMessage();
				if (mrmsg == null) {
					throw new SFException(1205);
				}
				FlowOperationsFileUtil.createOperationInputMessage(definition, op, mrmsg);

				SFOutput output = operation.getOutput();
				message = output.getMessage();
				mrmsg = ((SFMessageImpl)message).getMRMessage();

				if (mrmsg == null) {
					throw new SFException(1205);
				}
				FlowOperationsFileUtil.createOperationOutputMessage(definition, op, mrmsg);
			}				
			
			// Faults are optional; each fault's message must still resolve to an MR message.
			List<SFFault> faults = operation.getFaults();
			if (faults != null) {
				for (SFFault fault : faults) {
					SFMessage message = fault.getMessage();
					MRMessage mrmsg = ((SFMessageImpl)message).getMRMessage();
					if (mrmsg == null) {
						throw new SFException(1205);
					}

					FlowOperationsFileUtil.createOperationFaultMessage(definition, op, mrmsg);
				}
			}
			if(operation.getGenerationProperties() != null) {
				SFGenerationProperties genProps = operation.getGenerationProperties();
				// Generation properties write their settings onto the WSDL operation just created.
				genProps.save(op);
			}
		}

		// Save the Operations File.
		try {
			ResourceSet resourceSet = new ResourceSetImpl();
			// The target is <project>/wsdl/<name>, matching getFile.
			URI uri = URI.createPlatformResourceURI(this.getFile().getFullPath().toString());	
			WSDLResourceImpl wsdlResource = (WSDLResourceImpl) resourceSet.createResource(uri);
			// Rebuild the DOM element from the model before saving.
			definition.setElement(null);
			definition.setDocument(null);
			definition.updateElement();
			wsdlResource.getContents().add(definition);
			wsdlResource.save(new HashMap<Object, Object>());
						
			// Make the WSDL file open in the SF editor
			IDE.setDefaultEditor(this.getFile(), "com.ibm.etools.sfm.external.editors.NeoOperationsEditor.id");

		}
		catch (Exception e) {
			// Any failure during serialization or editor assignment is wrapped as code 1301.
			throw new SFException(1301, e);
		}
	}

	private IFile getFile() {
		IFolder folder = this.project.getFolder("wsdl");
		return folder.getFile(this.name);
	}
    
	/**
	 * Only renames coming from operations are checked; the 1206 exception propagates back to the
	 * notifier.
	 */
	public void nameChanged(NameChangeNotifier notifier, String newName) throws SFException {

		if (notifier instanceof SFOperation) {
			checkForDuplicateOperationNames(newName);
		}

	}

	private void checkForDuplicateOperationNames(String newName) throws SFException {

		// Linear scan with exact, case-sensitive equals, so "Get" and "get" can coexist.
		for (SFOperation operation : this.operations) {
			if (operation.getName().equals(newName)) {
				throw new SFException(1206);
			}
		}
	}
}
