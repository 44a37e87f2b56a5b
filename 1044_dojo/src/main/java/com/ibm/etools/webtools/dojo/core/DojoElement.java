package com.ibm.etools.webtools.dojo.core;

import org.eclipse.core.runtime.Path;
import org.eclipse.ui.dialogs.FileSystemElement;
import org.eclipse.ui.model.AdaptableList;
import org.eclipse.ui.wizards.datatransfer.IImportStructureProvider;

/**
 * A file or folder of a Dojo source (an archive or a folder on disk) as the project setup's selection tree shows it
 * (the Dojo core plug-in is in no part; written with the members the setup pages call). The children are read from
 * the import structure provider the first time they are asked for.
 */
public class DojoElement extends FileSystemElement {

	private final String name;
	private Object dojoElementObject;
	private String path;
	private String distributionID;
	private DojoVersion version;
	private boolean provided = true;
	private boolean populated;

	public DojoElement(String name, DojoElement parent, boolean isDirectory) {
		super(name, parent, isDirectory);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public DojoElement getParent() {
		return (DojoElement) super.getParent();
	}

	/** @param object the provider's object (zip/tar entry or file) this element stands for */
	public void setDojoElementObject(Object object) {
		dojoElementObject = object;
	}

	public Object getDojoElementObject() {
		return dojoElementObject;
	}

	/** @return the provider's full path of this element (the entry name in an archive, the absolute path on disk) */
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getDistributionID() {
		return distributionID;
	}

	public void setDistributionID(String distributionID) {
		this.distributionID = distributionID;
	}

	public DojoVersion getVersion() {
		return version;
	}

	public void setVersion(DojoVersion version) {
		this.version = version;
	}

	/** @return whether the source is a distribution shipped with the tools (false for a source on disk) */
	public boolean isProvided() {
		return provided;
	}

	public void setProvided(boolean provided) {
		this.provided = provided;
	}

	/** @return whether the children have been read from the provider */
	public boolean isPopulated() {
		return populated;
	}

	/** The children (folders, then files), read through the provider the first time. */
	public AdaptableList getChildrenElements(IImportStructureProvider provider) {
		if (!populated) {
			populated = true;
			if (isDirectory() && dojoElementObject != null) {
				for (Object child : provider.getChildren(dojoElementObject)) {
					DojoElement element = new DojoElement(provider.getLabel(child), this, provider.isFolder(child));
					element.setDojoElementObject(child);
					element.setPath(new Path(provider.getFullPath(child)).removeTrailingSeparator().toString());
				}
			}
		}
		return getChildrenElements();
	}

	/** The children read so far (folders, then files). */
	public AdaptableList getChildrenElements() {
		AdaptableList children = new AdaptableList();
		for (Object folder : getFolders().getChildren()) {
			children.add((DojoElement) folder);
		}
		for (Object file : getFiles().getChildren()) {
			children.add((DojoElement) file);
		}
		return children;
	}

	/** The child of the given name, reading the children through the provider if needed; null when there is none. */
	public DojoElement getChild(String childName, IImportStructureProvider provider) {
		for (Object child : getChildrenElements(provider).getChildren()) {
			if (((DojoElement) child).getName().equals(childName)) {
				return (DojoElement) child;
			}
		}
		return null;
	}
}
