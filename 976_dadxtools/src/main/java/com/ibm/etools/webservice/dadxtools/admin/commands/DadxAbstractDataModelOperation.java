package com.ibm.etools.webservice.dadxtools.admin.commands;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

/**
 * Base of the DADX tasks and commands: a data model operation with the name and description the
 * wizards show for it while it runs. The name is also the operation's label.
 */
public abstract class DadxAbstractDataModelOperation extends AbstractDataModelOperation {
	private String name;
	private String description;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		setLabel(name == null ? "" : name); //$NON-NLS-1$
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
