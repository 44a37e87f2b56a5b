package com.ibm.etools.lmc.server.deployment;

import java.io.File;

/**
 * An iWidget package to deploy to the builder: the zip file of the widget project's web content,
 * and the component type and name sent with it (none by default).
 */
public class IWidgetPackageEntry {

	private File file;
	private String componentType;
	private String componentName;

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public String getComponentType() {
		return componentType;
	}

	public void setComponentType(String componentType) {
		this.componentType = componentType;
	}

	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}
}
