package com.ibm.etools.mft.builder.filetype;

import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.mft.builder.emf.BuilderResourceSet;

import java.util.Set;

import org.eclipse.core.resources.IFile;

/**
 * The Builder calls implementers of this interface in response to receiving
 * file delta events from the Resource API.
 * 
 * A method from this interface will be called by the Builder only if the
 * file whose delta has changed has the file extension for which this
 * validator has been registered.
 */
public interface FiletypeValidator {
	public static final String copyright = 
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	/**
	 * Called when this file has been added.
	 * The implementer should perform validation on this file
	 * and add any problem markers that are found.
	 *
	 *	@param file			The file that has been added.
	 *	@param dependencies	The set of paths of files that this file depends on.
	 *						This set is empty on calling this method. [optional]
	 *	@param exports		The set of symbols exported by this file.
	 *						This set is empty on calling this method. [optional]
	 *	@throws	An exception if an error occurs during processing.
	 */
	public void fileAdded(IFile file, Set dependencies, Set exports) throws Exception;

	/**
	 * Called this file has changed.
	 * The implementer should perform validation on this file
	 * and add any problem markers that are found.
	 *
	 *	@param file			The file that has changed.
	 *	@param dependencies	The set of paths of files that this file depends on.
	 *						This set is empty on calling this method. [optional]
	 *	@param exports		The set of symbols exported by this file.
	 *						This set is empty on calling this method. [optional]
	 *	@throws	An exception if an error occurs during processing.
	 */
	public void fileChanged(IFile file, Set dependencies, Set exports) throws Exception;

	/**
	 * Called this file has been removed.
	 *
	 *	@param file			The file will not exist on disk, but its resource delta will exist.
	 *	@throws	An exception if an error occurs during processing.
	 */
	public void fileRemoved(IFile file) throws Exception;
	
	/**
	 * Called when a file being visited by this visitor has an imported resource that has changed.
	 * The implementer should perform validation on the file and
	 * add any problem markers that are found.
	 *
	 *	@param file			The file.
	 *	@throws	An exception if an error occurs during processing.
	 */
	public void dependencyChanged(IFile file) throws Exception;
	
	/**
	 * Called on every registered validator at the start of a build, before any file events.
	 */
	public void buildStart(BuilderResourceSet resourceSet);
	
	/**
	 * Called on every registered validator when a build finishes; exceptions are traced by the
	 * caller, not propagated.
	 */
	public void buildEnd();

	/**
	 * Returns the resource holding the EPackage for the EClassifier corresponding to the URI.
	 * 
	 * @return resource for the EClassifier corresponding to the URI.
	 */
	public Resource createMissingEPackage(String uri);

}
