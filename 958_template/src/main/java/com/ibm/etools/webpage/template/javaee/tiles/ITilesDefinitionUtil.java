package com.ibm.etools.webpage.template.javaee.tiles;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Operations on a tiles definitions file of one component; call initComponent or
 * initComponentTargetFile before the lookup and register methods, and dispose when finished.
 */
public interface ITilesDefinitionUtil {
	/**
	 * Initialize this util for the specified component.
	 * Additional initialization will occur when the definitions target filename
	 * is known.
	 *
	 * @param component
	 */
	public void initComponent(IVirtualComponent component);

	/**
	 * Initialize this util for the specified component and definitions filename.
	 *
	 * @param component
	 * @param definitionTargetFile
	 */
	public void initComponentTargetFile(IVirtualComponent component, IFile definitionTargetFile);

	/**
	 * Resolves targetPath to a file in the web content of the project that owns file.
	 */
	public IFile getWebFile(IFile file, IPath targetPath);
	/**
	 * Resolves targetPath against the web content root of the given component.
	 */
	public IFile getWebFile(IVirtualComponent component, IPath targetPath);
	/**
	 * Inverse of getWebFile: gives the path of file relative to the component's web content.
	 */
	public IPath getWebFilePath(IVirtualComponent component, IFile file);

	/**
	 * Tiles version in use by the component, in the same form as the facet version constants.
	 */
	public String getVersion(IVirtualComponent component);
	/**
	 * Same as above, but the given definitions file can decide which DTD version applies.
	 */
	public String getVersion(IVirtualComponent component, IFile definitionTargetFile);


	/**
	 * Returns a string array of name of put in get in definition.
	 */
	public String[] collectGetAreaNames(String definitionName, boolean directOnly, boolean dirtyModel, boolean reParseJsp);

	/**
	 * Returns a map of put in definition.
	 */
	public Map collectGetAreaMap(String definitionName, boolean directOnly, boolean dirtyModel, boolean reParseJsp);

	/**
	 * Returns a string array of name of put in get in this page.
	 * This method returns cached information, which was retrieved from the page.
	 * directOnly == false
	 * dirtyModel == false
	 * reParseJsp == false
	 */
	public String[] collectGetAreaNames(String definitionName);

	/**
	 * Clean up any resources before this util is discarded.
	 */
	public void dispose();

	/**
	 * Get the artifact edit used by this Definitions util
	 * @return
	 */
	public Object[] getArtifactEdit();

	/**
	 * Get a list of all the valid definition names in the target
	 * definitions file. This list may differ from getDefinitions()
	 * if the file contains duplicate definition names.
	 *
	 * @return
	 */
	public String[] getValidDefinitions();

	/**
	 * All definition names in file order, duplicates included; see getValidDefinitions for the
	 * unique set.
	 */
	public String[] getDefinitions();
	/**
	 * The returned object is specific to the implementation, so callers should treat it as an
	 * opaque handle.
	 */
	public Object lookupDefinition(String definitionName);
	/**
	 * Path of the template JSP that the named definition uses, for reading its get areas.
	 */
	public IPath lookupTemplateJspFor(String definitionName);

	/**
	 * Returns a Map containing the definition's put values.
	 * @param definitionName
	 * @return
	 */
	public Map lookupPutAreaMap(String definitionName);

	/**
	 * Returns a Map containing the definition's put values including directValue
	 * @param definitionName
	 * @return
	 */
	public Map lookupPutAreaMapWithType(String definitionName);
	/**
	 * With readOnly true, the definitions file is only read and not opened for editing.
	 */
	public Map lookupPutAreaMapWithType(String definitionName, boolean readOnly);

	/**
	 * Adds or updates a definition in definitionFileName with putValues as its put areas; the
	 * return value tells whether it succeeded.
	 */
	public boolean register(String definitionName, IPath definitionFileName, Map putValues);
	/**
	 * As above, with the new definition extending extendedDefinitionName.
	 */
	public boolean register(String definitionName, String extendedDefinitionName, IPath definitionFileName, Map putValues);
}
