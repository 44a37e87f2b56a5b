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
 * Concrete implementation of FlowBaseElementChange for renaming a wsdl/xsd file
 * 
 */

public class WSDLFileRenameSecondaryChange extends FlowBaseElementChange {
	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. - All Rights Reserved."; //$NON-NLS-1$
	private String location = ""; //$NON-NLS-1$
	private String oldNameStr;
	private IFile affectedFile;

	/**
	 * Instantiates a new WSDL file rename secondary change.
	 * 
	 * @param file the affected element 
	 * @param element the changing element 
	 * @param qNewName the new name 
	 * @param location the location 
	 */
	public WSDLFileRenameSecondaryChange(IElement file, IElement element, QName qNewName, String location) {
		// This uses the superclass constructor without a file. The containing file is read from
		// the affected element just below.
		super(file, location);
		this.location = location;
		this.affectedFile = file.getContainingFile();
		this.affectedElement = file;
		
		String oldNameNS= element.getElementName().getNamespace();
		// A null or empty namespace gives just the local name. Otherwise the name is
		// "namespace.localName", for example "urn:a" and "Order" give "urn:a.Order".
		if (oldNameNS == null || 0 == oldNameNS.length()){
			oldNameStr = element.getElementName().getLocalName();
		}else{
			oldNameStr = element.getElementName().getNamespace() + "." + element.getElementName().getLocalName(); //$NON-NLS-1$
		}
			
	}

	/**
	 * Returns the change description
	 */	
	public String getChangeDescription() {
		// The first placeholder gets the formatted old name and the second gets the affected
		// file's short name.
		return NLS.bind(FlowRefactorPluginMessages.WSDLFileRenameSecondaryChange_description,
						new Object[]{oldNameStr, affectedFile.getName().toString()});
	}

	/**
	 * Returns the change details
	 */		
	public String getChangeDetails() {
		// The placeholders are old name, affected file's full workspace path and the reference
		// location.
		return NLS.bind(FlowRefactorPluginMessages.WSDLFileRenameSecondaryChange_details,
				new Object[]{oldNameStr, affectedFile.getFullPath().toString(), location
		});
	}

	/**
	 * Performs the refactoring of the secondary change
	 * 
	 * @param pm the progress monitor 
	 * 
	 * @return the IDE change to perform the refactoring 
	 */	
	public Change perform(IProgressMonitor pm) throws CoreException {
		return null;
	}

}
