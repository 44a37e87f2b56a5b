/*
 * Pairs an XSD schema with the workspace file it came from, its message set folder, and the name
 * and file it is serialized under. The constructor turns the schema location into a workspace file
 * and derives the serialized name from it, and setMsetFolder derives that name again. getFilePath
 * needs the message set folder to be set first. Target namespace reads and writes go straight to
 * the wrapped schema.
 */
package com.ibm.etools.msg.wsdl.util;

import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.xsd.XSDSchema;

public class XGenSchemaFile {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	private static final String NO_TARGET_NAMESPACE = "";
	private WSDLHelper wsdlHelper = WSDLHelper.getInstance();
	
	protected IFolder msetFolder = null;
	protected IFile fMSDFile = null;
	protected IFile fSerializedFile = null;
	protected String fSerializedFileName = null;
	protected XSDSchema fSchema = null;
	protected boolean fEmittable;
	
	
	/**
	 * @param schema
	 */
	public XGenSchemaFile(XSDSchema schema) {
		fSchema = schema;
		// The schema location is read as a full workspace path, and getFile returns a handle
		// whether or not the file exists.
		fMSDFile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(schema.getSchemaLocation()));
		// The name comes from the target path the WSDL helper maps this file's full path to,
		// reduced to a file name.
		fSerializedFileName = com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile.getFileName(wsdlHelper.getTargetFilePath(fMSDFile.getFullPath(), false).toString());		
		fEmittable = true;
	}
	
	public boolean isNoTargetNamespace() {
		// Only null counts as no target namespace; an empty string counts as a namespace.
		return getTargetNamespace() == null ? true : false;
	}
	public boolean hasTargetNamespace(String namespace) {
		if (isNoTargetNamespace()) {
			// A null argument matches only a schema without a namespace; for example, schema
			// "urn:a" with null gives false.
			return namespace == null ? true : false;
		}
		else {
			return namespace == null ? false : getTargetNamespace().equals(namespace);
		}
	}
	public String getFileName() {
		return fMSDFile.getName();
	}
	public String getFullName() {
		return fMSDFile.getFullPath().toString();
	}
	/**
	 * Return the path to the current namespace
	 * 
	 * @return the path to the namespace
	 */
	public IPath getFilePath() {
		IPath path = URIToPackageGeneratorHelper.getPathFromNamespaceURI(getTargetNamespace());
		// Throws NullPointerException until setMsetFolder has been called.
		return msetFolder.getFullPath().append(path);
	}
	
	public IFile getMSDFile() {
		return fMSDFile;
	}
	public IFolder getMsetFolder() {
		return msetFolder;
	}
	public void setMSDFile(IFile mSDFile) {
		fMSDFile = mSDFile;
	}
	public void setMsetFolder(IFolder f) {
		msetFolder = f;
		// Derived from the current MSD file, not from f, and this overwrites any name given
		// earlier to setSerializedFileName.
		fSerializedFileName = com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile.getFileName(wsdlHelper.getTargetFilePath(fMSDFile.getFullPath(), false).toString());
	}
	public String getSerializedFileName() {
		return fSerializedFileName;
	}
	public void setSerializedFileName(String string) {
		fSerializedFileName = string;
	}
	
	public boolean isEmittable() {
		return fEmittable;
	}
	
	/**
	 * Set the emittable flag
	 * 
	 */
	public void setEmittable(boolean b) {
		fEmittable = b;
	}
	
	public String getTargetNamespace() {
		return fSchema.getTargetNamespace();
	}
	
	
	/**
	 * Sets the target namespace of the schema.
	 * 
	 */
	public void setTargetNamespace(String namespace) {
		// Changes the shared schema object, but the serialized name is not derived again.
		fSchema.setTargetNamespace(namespace);
	}
	
	public XSDSchema getSchema() {
		return fSchema;
	}
	
	public void setSchema(XSDSchema schema) {
		// The MSD file and the serialized name are left as they were.
		fSchema = schema;
	}
	public IFile getSerializedFile() {
		return fSerializedFile;
	}
	
	public void setSerializedFile(IFile file) {
		fSerializedFile = file;
	}
}
