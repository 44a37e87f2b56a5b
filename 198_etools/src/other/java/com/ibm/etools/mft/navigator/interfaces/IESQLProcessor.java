/*
 * Declares operations on named items held in resources. Queries gather each kind of item from a
 * resource, and edits delete, rename or move an item by name within a file or between files. Name
 * checks against a container and a reserved-word test let callers validate a name before such
 * edits.
 */
package com.ibm.etools.mft.navigator.interfaces;

import java.util.Collection;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public interface IESQLProcessor {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	/**
	 * Each query takes any IResource and returns an untyped Collection, so the signature does not
	 * fix the element type.
	 */
	public Collection getPlainConstantsInResource(IResource resource);

	public Collection getPlainSharedsInResource(IResource resource);

	public Collection getNamespaceConstantsInResource(IResource resource);

	public Collection getNameConstantsInResource(IResource resource);

	public Collection getFunctionsInResource(IResource resource);

	public Collection getModuleNamesInResource(IResource resource);

	public Collection getProceduresInResource(IResource resource);

	/**
	 * Edits work on a file and identify the item by its name; failures surface as CoreException.
	 */
	public void deleteModuleFromResource(IFile iResource, String name)
			throws CoreException;

	public void deleteRoutineFromResource(IFile iResource, String name)
			throws CoreException;

	public void deleteConstantFromResource(IFile iResource, String name)
			throws CoreException;

	public void deleteSharedFromResource(IFile iResource, String name)
			throws CoreException;

	public void renameModuleInResource(IFile iResource, String oldName, String newName)
			throws CoreException;

	public void renameRoutineInResource(IFile iResource, String oldName, String newName)
			throws CoreException;

	public void renameConstantInResource(IFile iResource, String oldName, String newName)
			throws CoreException;

	public void renameSharedInResource(IFile iResource, String oldName, String newName)
			throws CoreException;

	/**
	 * The named item is taken from the first file and placed in the second.
	 */
	public void moveModuleBetweenResource(IFile fromResource, IFile toResource,
			String name) throws CoreException;

	public void moveRoutineBetweenResource(IFile fromResource, IFile toResource,
			String name) throws CoreException;

	public void moveConstantBetweenResource(IFile fromResource, IFile toResource,
			String name) throws CoreException;

	public void moveSharedBetweenResource(IFile fromResource, IFile toResource,
			String name) throws CoreException;

	/**
	 * These checks search a whole container rather than a single file for an existing name.
	 */
	public boolean hasModuleOrRoutineWithName(IContainer c, String name);
	
	public boolean hasConstantWithName(IContainer c, String name);

	public boolean isReservedWord(String name);

}
