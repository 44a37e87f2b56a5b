package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.msg.MessageHandle;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Removes a message handle from the top level of the map resource, where the add-mappables helper
 * puts it; undo puts it back at its index.
 */
public class DeleteMessageHandleCommand extends AbstractMapCommand {

	private final MessageHandle handle;
	private Resource resource;
	private int index = -1;

	public DeleteMessageHandleCommand(EditDomain editDomain, MessageHandle handle) {
		super(editDomain);
		this.handle = handle;
	}

	protected boolean prepare() {
		return super.prepare() && handle != null && handle.eResource() != null;
	}

	public void execute() {
		resource = handle.eResource();
		EList contents = resource.getContents();
		index = contents.indexOf(handle);
		if (index > -1)
			contents.remove(index);
	}

	public void undo() {
		if (index > -1)
			resource.getContents().add(index, handle);
	}

	public void redo() {
		if (index > -1)
			resource.getContents().remove(handle);
	}
}
