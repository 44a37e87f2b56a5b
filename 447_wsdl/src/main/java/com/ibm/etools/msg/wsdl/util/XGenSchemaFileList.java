package com.ibm.etools.msg.wsdl.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.eclipse.xsd.XSDSchema;

public class XGenSchemaFileList {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	protected List fXGenMsgFileList;
	
	public XGenSchemaFileList() {
		super();
		fXGenMsgFileList = new ArrayList();
		
	}
	
	protected void debug(String s) {
		if (debugging) {
			System.out.println(s);
		}
	}
	/**
	 * Add the XGenSchemaFile to the list.
	 * 
	 * @param engFile
	 */
	
	public void add(XGenSchemaFile engFile) {

	    // Duplicates are judged by schema equality, not by file name.
	    if (!isPresent(engFile)){
			debug("  >>>>>>  File not present add to the list : " + engFile.getFullName());
			fXGenMsgFileList.add(engFile);
	    }
	    
	}
	
	/**
	 * Add all the XGenSchemaFiles in a list to the current list without
	 * checking for duplicates.
	 * 
	 * @param engFileList
	 */
	public void addAll(List engFileList) {
		// Unlike add, this skips the duplicate check, so the list can hold the same schema twice.
		for (Iterator i = engFileList.iterator(); i.hasNext();) {
			XGenSchemaFile engFile = (XGenSchemaFile) i.next();
			fXGenMsgFileList.add(engFile);
		}
	}
	
	/**
	 * @return a list of all the XGenSchemaFiles
	 * 
	 */
	public List getAll() {

		// Returns the live backing list, so callers' changes affect this object.
		return fXGenMsgFileList;
		
	}
	public static final boolean debugging = false;
	
	/**
	 * Test if the XGenSchemaFile is in the list.  The main criteria is the schema
	 * 
	 * @param engFile
	 * 
	 */
	public boolean isPresent(XGenSchemaFile engFile) {

		for (Iterator iterator = fXGenMsgFileList.iterator(); iterator.hasNext();) {
			XGenSchemaFile file = (XGenSchemaFile) iterator.next();

			// the file exist in the list
			debug("looking for : " + engFile.getFullName());
			if (file.getSchema().equals(engFile.getSchema())) {
				debug(" File Found : " + file.getFullName());
				return true;
			}
		}
		return false;
		
	}
	  

	/**
	 * @param fullName
	 * @return
	 */
	public XGenSchemaFile getItem(String fullName) {
		
		for (Iterator i = fXGenMsgFileList.iterator(); i.hasNext();) {
			XGenSchemaFile f = (XGenSchemaFile) i.next();
			// Matches the full workspace path, whereas getItem(fileName, namespace) matches only
			// the file name.
			if (f.getFullName().equals(fullName)) {
				return f;
			}
		}
		return null;
		
	}
	
	/**
	 * Return the element in the list with the same file name and target
	 * namespace. There should always be only one element for a specific file
	 * and target namespace
	 * 
	 * @param fileName
	 * @param namespace
	 * @return
	 * 
	 */
	public XGenSchemaFile getItem(String fileName, String namespace) {
		XGenSchemaFile foundfile = null;

		for (Iterator i = fXGenMsgFileList.iterator(); i.hasNext();) {
			XGenSchemaFile file = (XGenSchemaFile) i.next();
			// First match wins; null namespace matches only files without a target namespace.
			if (file.getFileName().equals(fileName)
				&& file.hasTargetNamespace(namespace)) {
				foundfile = file;
				break;
			}
		}
		return foundfile;
		
	}
	
	/**
	 * Return the element in the list with the same serialized file name and
	 * target namespace. There should always be only one element for a specific
	 * file and target namespace
	 * 
	 * @param serializedName
	 * @param namespace
	 * @return
	 * 
	 */
	public XGenSchemaFile getItemBySerializedName(String serializedName, String namespace) {
		XGenSchemaFile foundfile = null;

		for (Iterator i = fXGenMsgFileList.iterator(); i.hasNext();) {
			XGenSchemaFile file = (XGenSchemaFile) i.next();
			if (file.getSerializedFileName().equals(serializedName)
				&& file.hasTargetNamespace(namespace)) {
				foundfile = file;
				break;
			}
		}
		return foundfile;
		
	}

	/**
	 * @param suffix
	 * @return
	 */
	
	public XGenSchemaFile getItemWithSuffix(String suffix) {
		if(suffix == null)
			return null;
		
		for (Iterator i = fXGenMsgFileList.iterator(); i.hasNext();) {
			XGenSchemaFile f = (XGenSchemaFile) i.next();
			// Full names are checked before serialized names, so a full-name match on an earlier
			// file is returned first.
			if (f.getFullName().endsWith(suffix)) {
				return f;
			}
			if (f.getSerializedFileName().endsWith(suffix)) {
				return f;
			}
		}
		return null;
		
	}
	/**
	 * Look for a XGenSchemaFile in the list with the same XSDSchema
	 * @param schema
	 * @return XGenSchemaFile or null 
	 */
	public XGenSchemaFile getItem(XSDSchema schema) {
		
		for (Iterator i = fXGenMsgFileList.iterator(); i.hasNext();) {
			XGenSchemaFile f = (XGenSchemaFile) i.next();
			// Identity comparison, while isPresent uses equals.
			if(schema == f.getSchema()) {
				return f;
			}
		}
		return null;
	}

	/**
	* Get all the XGenSchemaFile with the given target namespace in the list.
	* A null namespace is treated as "", which returns all the XGenSchemaFile with the URI == ""
	* @return List
	*/
	public List getItemsWithNamespace(String nsURI) {
		// A null namespace is matched as "", so files whose own namespace is null are never
		// returned.
		String namespace = (nsURI == null ? "" : nsURI);
		
	    List result = new LinkedList();
		for (Iterator i = fXGenMsgFileList.iterator(); i.hasNext();) {
			XGenSchemaFile f = (XGenSchemaFile) i.next();
			if(namespace.equals(f.getTargetNamespace())) {
				result.add(f);
			}
		}
		return result;
		
	}
	
	/**
	 * Return an array of all the emittable files (excluding non-emittable ones).
	 * 
	 * @return
	 */
	public Object[] getEmittableFiles() {
		Vector ret = new Vector();
		for (Iterator i = fXGenMsgFileList.iterator(); i.hasNext();) {
			XGenSchemaFile f = (XGenSchemaFile) i.next();
			if (f.isEmittable()) {
				ret.add(f);
			}
		}
		// Returns Object elements, not an XGenSchemaFile array.
		return ret.toArray();
	}
	
	/**
	 * Search for a serialized schema that has a given file name and a given
	 * target namespace
	 * 
	 * @param serializedFileName
	 * @param string
	 */
	public boolean hasSerializeSchema(String serializedFileName, String string) {
		boolean f = false;
		XGenSchemaFile found = null;
		
		for (Iterator i = fXGenMsgFileList.iterator(); i.hasNext();) {
			XGenSchemaFile file = (XGenSchemaFile) i.next();
			if (	
				file.getSerializedFileName().equals(serializedFileName) && file.hasTargetNamespace(string)) {
					found = file;
					break;
			}
		}
		if(found!=null)
			f=true;
	
		return f;
		
	}
}
