package com.ibm.etools.webpage.template.tiles;

import com.ibm.iwt.thumbnail.FileInfo;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Supply the file information to thumbnail module. The object does not
 * really works on the file system because it just supply to the thumbnail
 * module. Only the JSP file absolute path will be used here. 
 */
public class TilesDefinitionFileInfo implements FileInfo {
/**
 * Absolute path of the JSP file; only this path is used by the thumbnail module.
 */
private IPath loc;
private IVirtualComponent component;
private String definition;
private ILabelProvider labelProvider;
/**
 * The only constructor
 * @param location  The absolute path of the JSP file.
 */
	
	
public TilesDefinitionFileInfo(IVirtualComponent component, 
								IPath location, String definition,
								ILabelProvider labelProvider) {
	super();
	this.loc = location;
	this.component = component;
	this.definition = definition;
	this.labelProvider = labelProvider;
}

public String getDefinitionName() {
  return this.definition;
}


public IVirtualComponent getComponent() {
	return component;
}


public IPath getLocation() {
	return loc;
}


public boolean isExternal() {
	return false;
}


/**
 * With no label provider the label reads "definition - fileName"; a null definition prints as
 * "null" through String.valueOf.
 */
public String getLabel() {
	if(labelProvider != null)
		return labelProvider.getText(this);
	// Throws NullPointerException when the location is null, because lastSegment is called on it
	// directly.
	return new StringBuilder(String.valueOf(definition)).append(" - ").append(getLocation().lastSegment()).toString();
}


public boolean isArchived() {
	return false;
}


public String getEntryName() {
	return null;
}
}
