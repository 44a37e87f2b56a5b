package com.ibm.etools.mft.navigator.dialog;

import org.eclipse.core.resources.IFile;

/**
 * A DFDL message (a global element of a DFDL schema) shown in the message selection dialog.
 */
public class DFDLMessageTreeNode {

	private final IFile schemaFile;

	private final String name;

	private final String namespace;

	public DFDLMessageTreeNode(IFile schemaFile, String name, String namespace) {
		this.schemaFile = schemaFile;
		this.name = name;
		this.namespace = namespace == null ? "" : namespace; //$NON-NLS-1$
	}

	public String getName() {
		return name;
	}

	/** The schema's target namespace; "" when it has none. */
	public String getNamespace() {
		return namespace;
	}

	public IFile getSchemaFile() {
		return schemaFile;
	}
}
