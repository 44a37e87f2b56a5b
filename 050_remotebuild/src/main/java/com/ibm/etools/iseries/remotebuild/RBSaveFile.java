package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeObject;

import java.util.Set;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * This class is where a save file is represented.  It derives
 * most of its properties from its base RBFile class.  It only
 * needs to tell about how it is created and written to.
 *
 * An example of a save file is:
 * The result of a CRTSAVF command on the AS/400.
 */

public class RBSaveFile extends RBFile {
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";
/**
 * Create a new file given the model for it.  It is assumed that
 * the model passed in does not have child resources.  If it does
 * we will ignore them.
 */
public RBSaveFile(AbstractISeriesNativeObject resource) {
	super(resource);
}
public RBSaveFile(String name, long localStamp, long targetStamp) {
	super(name, localStamp, targetStamp);
}
/**
 * Return the gender of this resource.
 */
@Override
public int getGender() {
	return 4;
}
/**
 * Return the tag name associated with this resource.  Used
 * for XML purposes.
 */
@Override
public String getTagName() {
	return "save-file"; //$NON-NLS-1$
}
/**
 * Create a copy of the file on the remote.
 */
@Override
public RBStatus createOn(RBSystem system) {
	return system.createSaveFile(this);
}
/**
 * Write the local resource as a save file to the remote.
 */
@Override
public RBStatus pushContentsTo(RBSystem system) {
	return system.writeSaveFile(this);
}
/**
 * Push the local properties to the remote.
 */
@Override
public RBStatus pushPropertiesTo(RBSystem system, Set properties) {
	return system.modifySaveFileProperties(this, properties);
}
/**
 * Return the name of the file.
 */
@Override
public String getName() {
	// The stored name carries an extension, which is removed; for example, "BACKUP.savf" gives
	// "BACKUP".
	String objectName = super.getName();
	IPath path = new Path(objectName);
		//Remove the extension to get the save file name
	path = path.removeFileExtension();

	// toOSString uses the platform separator, which matters only if the name has path segments.
	return path.toOSString();
}
/**
 * Return true if this file can be found on the remote destination, or false
 * if it cannot.
 */
@Override
public boolean existsOn(RBSystem system) {
	return system.checkSaveFile(this);
}
/**
 * Check the contents of the file on the remote.
 */
@Override
public RBStatus checkContentsOn(RBSystem system) {
	return system.checkSaveFileContents(this);
}
/**
 * Calculate a name relative to the root of the IFS, from the parent's
 * IFS name and the upper-cased object name.
 */
@Override
public String getIFSName() {
	// Needs a parent; an unparented save file throws here. The object name is upper-cased, so
	// "lib.LIB" with object "backup" yields "lib.LIB/BACKUP".
	String head = getParent().getIFSName();
	String tail = getObjectName().toUpperCase();
	return head + "/" + tail; //$NON-NLS-1$
}
}
