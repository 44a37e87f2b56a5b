package com.ibm.etools.mft.navigator.interfaces;

import java.util.Collection;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * You must implement this interface to register as the processor that the
 * resource navigator can call to find and refactor plain constants, namespace
 * constants and routines. You must register your plugin as the ESQL processor
 * by implementing the com.ibm.etools.mft.navigator.esqlProcessor extension
 * point.
 */
public interface IESQLProcessor {

	/**
	 * Declared without modifiers, so it is implicitly public, static and final, and every
	 * implementing class inherits it.
	 */
	String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * @param resource
	 * @return A List of names of all constants declared in that resource at any
	 *         level
	 */
	public Collection getPlainConstantsInResource(IResource resource);

	/**
	 * @param resource
	 * @return A List of names of all namespace constants declared in that
	 *         resource at any level
	 */
	public Collection getNamespaceConstantsInResource(IResource resource);

	/**
	 * @param resource
	 * @return A List of names of all name constants declared in that resource
	 *         at any level
	 */
	public Collection getNameConstantsInResource(IResource resource);

	/**
	 * @param resource
	 * @return A List of names of all functions declared in that resource at any
	 *         level
	 */
	public Collection getFunctionsInResource(IResource resource);

	/**
	 * @param resource
	 * @return A List of names of all modules declared in that resource (at any
	 *         level)
	 */
	public Collection getModuleNamesInResource(IResource resource);

	/**
	 * @param resource
	 * @return A List of names of all procedures declared in that resource at
	 *         any level
	 */
	public Collection getProceduresInResource(IResource resource);

	/**
	 * Removes the specified module from the resource.
	 * <p>
	 * This method should only be called in implementations of the
	 * com.ibm.etools.mft.navigator.esql.deleteRefactorParticipant extension
	 * point.
	 * <p>
	 * 
	 * @param resource
	 * @param moduleName
	 * @throws CoreException
	 */
	public void deleteModuleFromResource(IFile resource, String moduleName)
			throws CoreException;

	/**
	 * Removes the specified routine from the resource. If the routine is a
	 * function, this will remove all references to the function.
	 * <p>
	 * This method should only be called in implementations of the
	 * com.ibm.etools.mft.navigator.esql.deleteRefactorParticipant extension
	 * point.
	 * <p>
	 * 
	 * @param resource
	 * @param routineName
	 * @throws CoreException
	 */
	public void deleteRoutineFromResource(IFile resource, String routineName)
			throws CoreException;

	/**
	 * Removes the specified constant from the resource. Only declared
	 * constants, of any type, may safely be removed. Attempting to remove a
	 * defined constant reference may result in unknown modifications to the
	 * resource, because references to the constant cannot be determined. Refer
	 * to the Java Doc for the ESQLUtils class for information on these two
	 * different types of constants.
	 * <p>
	 * This method should only be called in implementations of the
	 * com.ibm.etools.mft.navigator.esql.deleteRefactorParticipant extension
	 * point.
	 * <p>
	 * 
	 * @param resource
	 * @param constantName
	 * @throws CoreException
	 */
	public void deleteConstantFromResource(IFile resource, String constantName)
			throws CoreException;

	/**
	 * Renames in the specified resource all refactorable references to the
	 * specified module. Only declared modules may be renamed. Attempting to
	 * rename a defined module reference may result in unknown modifications to
	 * the resource, because references to the constant cannot be determined.
	 * Refer to the Java Doc for the ESQLUtils class for information on these
	 * two different types of modules.
	 * <p>
	 * This method should only be called in implementations of the
	 * com.ibm.etools.mft.navigator.esql.refactorParticipant extension point.
	 * <p>
	 * 
	 * @param resource
	 * @param oldName
	 * @param newName
	 * @throws CoreException
	 */
	public void renameModuleInResource(IFile resource, String oldName,
			String newName) throws CoreException;

	/**
	 * Renames in the specified resource all refactorable references to the
	 * specified routine. Only declared routines may be renamed. Attempting to
	 * rename a defined routine reference may result in unknown modifications to
	 * the resource, because references to the constant cannot be determined.
	 * Refer to the Java Doc for the ESQLUtils class for information on these
	 * two different types of routines.
	 * <p>
	 * This method should only be called in implementations of the
	 * com.ibm.etools.mft.navigator.esql.refactorParticipant extension point.
	 * <p>
	 * 
	 * @param resource
	 * @param oldName
	 * @param newName
	 * @throws CoreException
	 */
	public void renameRoutineInResource(IFile resource, String oldName,
			String newName) throws CoreException;

	/**
	 * Renames in the specified resource all refactorable references to the
	 * specified constant. Only declared constants may be renamed. Attempting to
	 * rename a defined constant reference may result in unknown modifications
	 * to the resource, because references to the constant cannot be
	 * determined. Refer to the Java Doc for the ESQLUtils class for information
	 * on these two different types of constants.
	 * <p>
	 * This method should only be called in implementations of the
	 * com.ibm.etools.mft.navigator.esql.refactorParticipant extension point.
	 * <p>
	 * 
	 * @param resource
	 * @param oldName
	 * @param newName
	 * @throws CoreException
	 */
	public void renameConstantInResource(IFile resource, String oldName,
			String newName) throws CoreException;

	/**
	 * Moves in the specified resource all refactorable references to the named
	 * module to the target resource. Only declared modules may be moved.
	 * <p>
	 * Note that this method currently accesses the source and target resources
	 * as documents, saving back to the original file only if the modification
	 * stamps have not altered. The target resource is saved if the modification
	 * stamp has not altered OR if the preceding stamps of the source and target
	 * resources were identical. String text manipulation is used.
	 * <p>
	 * This method should only be called in implementations of the
	 * com.ibm.etools.mft.navigator.esql.moveRefactorParticipant extension
	 * point.
	 * <p>
	 * 
	 * @param sourceResource
	 * @param targetResource
	 * @param moduleName
	 * @throws CoreException
	 */
	public void moveModuleBetweenResource(IFile sourceResource,
			IFile targetResource, String moduleName) throws CoreException;

	/**
	 * Moves in the specified resource all refactorable references to the named
	 * routine to the target resource. Only declared routines may be moved.
	 * <p>
	 * Note that this method currently accesses the source and target resources
	 * as documents, saving back to the original file only if the modification
	 * stamps have not altered. The target resource is saved if the modification
	 * stamp has not altered OR if the preceding stamps of the source and target
	 * resources were identical. String text manipulation is used.
	 * <p>
	 * This method should only be called in implementations of the
	 * com.ibm.etools.mft.navigator.esql.moveRefactorParticipant extension
	 * point.
	 * <p>
	 * 
	 * @param sourceResource
	 * @param targetResource
	 * @param routineName
	 * @throws CoreException
	 */
	public void moveRoutineBetweenResource(IFile sourceResource,
			IFile targetResource, String routineName) throws CoreException;

	/**
	 * Moves in the specified resource all refactorable references to the named
	 * constant to the target resource. Only declared constants may be moved.
	 * <p>
	 * Note that this method currently accesses the source and target resources
	 * as documents, saving back to the original file only if the modification
	 * stamps have not altered. The target resource is saved if the modification
	 * stamp has not altered OR if the preceding stamps of the source and target
	 * resources were identical. String text manipulation is used.
	 * <p>
	 * This method should only be called in implementations of the
	 * com.ibm.etools.mft.navigator.esql.moveRefactorParticipant extension
	 * point.
	 * <p>
	 * 
	 * @param sourceResource
	 * @param targetResource
	 * @param constantName
	 * @throws CoreException
	 */
	public void moveConstantBetweenResource(IFile sourceResource,
			IFile targetResource, String constantName) throws CoreException;

	/**
	 * This method is used in the insert paste refactoring algorithm. When two
	 * files are refactored, this method is used to search for clashes within
	 * masks.
	 * <p>
	 * This method should only be called in implementations of the
	 * com.ibm.etools.mft.navigator.esql.moveRefactorParticipant extension
	 * point.
	 * <p>
	 * 
	 * @param container
	 * @param name
	 * @return
	 */
	public boolean hasModuleOrRoutineWithName(IContainer container, String name);

	/**
	 * This method is used in the insert paste refactoring algorithm. When two
	 * files are refactored, this method is used to search for clashes within
	 * masks.
	 * <p>
	 * This method should only be called in implementations of the
	 * com.ibm.etools.mft.navigator.esql.moveRefactorParticipant extension
	 * point.
	 * <p>
	 * 
	 * @param container
	 * @param name
	 * @return
	 */
	public boolean hasConstantWithName(IContainer container, String name);

	/**
	 * This method is used in the insert paste refactoring algorithm. When two
	 * files are refactored, this method is used to check whether or not the
	 * specified word is a reserved ESQL/Java word.
	 * <p>
	 * This method should only be called in implementations of the
	 * com.ibm.etools.mft.navigator.esql.moveRefactorParticipant extension
	 * point.
	 * <p>
	 * 
	 * @param name
	 * @return
	 */
	public boolean isReservedWord(String name);

	/** The SHARED variables declared in the file; a processor that knows none lists none. */
	default Collection getPlainSharedsInResource(IFile resource) {
		return java.util.Collections.EMPTY_LIST;
	}

	/**
	 * Removes the named SHARED variable from the resource. A processor that lists no SHARED
	 * variables (the default getPlainSharedsInResource) holds none, so the file stays as it is.
	 */
	default void deleteSharedFromResource(IFile resource, String sharedName) throws CoreException {
	}

	/**
	 * Moves the named SHARED variable from the source resource to the target resource. A
	 * processor that lists no SHARED variables holds none to move, so both files stay as they are.
	 */
	default void moveSharedBetweenResource(IFile sourceResource, IFile targetResource, String sharedName)
			throws CoreException {
	}
}
