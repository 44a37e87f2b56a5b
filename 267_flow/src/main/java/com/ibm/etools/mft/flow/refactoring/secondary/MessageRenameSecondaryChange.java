/*
 * Builds the preview entry for a flow file that refers to a schema element being renamed. The
 * constructor records the old qualified name, the flow file, the affected element and the location
 * text. The description and detail methods format these values into localized messages with
 * NLS.bind.
 */
package com.ibm.etools.mft.flow.refactoring.secondary;

import com.ibm.bpm.index.util.QName;
import com.ibm.etools.mft.flow.refactor.FlowRefactorPluginMessages;
import com.ibm.wbit.refactor.elementlevel.IElement;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.osgi.util.NLS;

/**
 * Concrete implementation of FlowBaseElementChange for Schema rename.
 * 
 */

public class MessageRenameSecondaryChange extends FlowBaseElementChange {
	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. - All Rights Reserved."; //$NON-NLS-1$
	/**
	 * Kept here as well as passed to the superclass, because getChangeDetails inserts it as the
	 * last message argument.
	 */
	private String location = ""; //$NON-NLS-1$
	private QName	fOldName;
	
	private IFile 	flowFile;

	public MessageRenameSecondaryChange(IFile file, IElement element, QName oldName, QName qNewName, String location) {
		super(file, element, location);
		this.location = location;
		fOldName = oldName;
		flowFile = file;
		// Sets the inherited field that getChangeDetails reads the element name from.
		this.affectedElement = element;
	}
	
	public String getChangeDescription() {
		return NLS.bind(FlowRefactorPluginMessages.MessageRenameSecondaryChange_description,new Object[] {fOldName.toString(), flowFile.getName().toString()});
	}

	public String getChangeDetails() {
		// Only the local part of the name is shown; the namespace is dropped.
		String eleName = affectedElement.getElementName().getLocalName();
		// Arguments fill placeholders {0} to {3} in order: old name, full workspace path of the
		// flow file, element local name, location.
		return NLS.bind(FlowRefactorPluginMessages.MessageRenameSecondaryChange_details,new Object[] {fOldName.toString(), flowFile.getFullPath().toString(), eleName, location});
	}

	public Change perform(IProgressMonitor pm) throws CoreException {
		return null;
	}

}
