package com.ibm.etools.iseries.projects.core;

import org.eclipse.core.runtime.QualifiedName;

/**
 * A property that a kind of i Project resource predefines: its name, the value it has when none
 * is stored, and whether it is shared with the team (kept in the project's .ibmi metadata files)
 * or private to the workspace (kept only as a persistent resource property).
 */
public class PropertyDefinition {

	private final QualifiedName name;
	private final String defaultValue;
	private final boolean teamProperty;

	public PropertyDefinition(QualifiedName name, String defaultValue, boolean teamProperty) {
		this.name = name;
		this.defaultValue = defaultValue == null ? "" : defaultValue; //$NON-NLS-1$
		this.teamProperty = teamProperty;
	}

	public QualifiedName getName() {
		return name;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public boolean isTeamProperty() {
		return teamProperty;
	}
}
