/*
 * Holds, in final fields, one element that takes part in a refactoring. It keeps the UI object it
 * came from, its primary file, the user and generated files that back it, and an Element built
 * from its old and new names within the primary file. The arrays are stored as passed.
 */
package com.ibm.etools.mft.refactor.ui.change;

import com.ibm.bpm.index.util.QName;
import com.ibm.wbit.refactor.elementlevel.Element;

import org.eclipse.core.resources.IFile;

public class LogicalElementData{
	
	 final public static String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor 2005, 2011 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern();
	
	final public IFile primaryFile;
	/**
	 * Either array may be null; LogicalElementsArgument skips null arrays.
	 */
	final public IFile[] backingUserFiles;
	final public IFile[] backingGeneratedFiles;
	final public Element element;
	/**
	 * UI-side object the element came from, kept unchanged alongside the Element built from its
	 * names.
	 */
	final public Object UIObject;
	
	public LogicalElementData(Object element, QName elementName, QName newElementName, IFile primaryFile, IFile[] backingUserFiles, IFile[] backingGeneratedFiles) {
		super();
		UIObject = element;
		this.primaryFile = primaryFile;
		this.backingUserFiles = backingUserFiles;
		this.backingGeneratedFiles = backingGeneratedFiles;
		this.element = new Element(elementName, newElementName, primaryFile);
	}
}
