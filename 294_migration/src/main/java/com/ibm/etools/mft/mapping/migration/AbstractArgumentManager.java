package com.ibm.etools.mft.mapping.migration;

import com.ibm.etools.mft.mapping.migration.expr.EsqlPath;
import com.ibm.etools.mft.mapping.migration.log.LogEntryType;
import com.ibm.etools.mft.mapping.migration.log.MigrationException;
import com.ibm.etools.mft.model.mfmap.MappingResource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Owns <code>MapRoot</code>s and their respective <code>ModelHelperDelegate</code>s,
 *     and provides the ability to locate mappables within the mapping expressions.
 */
public abstract class AbstractArgumentManager
{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * Both maps are keyed by the same root name and written together, so a name present in one is
	 * present in the other.
	 */
	protected Map rootNamesToMappableRoots = new HashMap();
	protected Map rootNamesToModelHelpers = new HashMap();
	/**
	 * Returns the <code>MappablePath</code> that represents the <code>MapRoot</code>.
	 * Creates it if <code>MapRoot</code> is not owned by this manager yet.
	 * @param mappingResource The given <code>MapRoot</code>.
	 * @param modelHelper The associated <code>ModelHelperDelegate</code>.
	 * @return The <code>MappablePath</code> of the <code>MapRoot</code>.
	 */
	public MappablePath getMappableRoot(MappingResource mappingResource, AbstractModelHelperDelegate modelHelper)
	{
		String publicRootName = MfmapModelHelper.INSTANCE.getMappableRootName(mappingResource);
		
		// A root is loaded only once per name; later calls return the cached path even if a
		// different model helper is passed in.
		MappablePath rootMaplangObj = (MappablePath) rootNamesToMappableRoots.get(publicRootName);
		if (rootMaplangObj == null)
		{
			// A null from the loader is not cached, so the error below is raised every time the
			// same root is requested.
			rootMaplangObj = loadMappableRoot(mappingResource, modelHelper);
			if (rootMaplangObj != null)
			{
				rootNamesToMappableRoots.put(publicRootName, rootMaplangObj);
				rootNamesToModelHelpers.put(publicRootName, modelHelper);
			}
			else
			{
				//Map Root could not be loaded
				throw new MigrationException(LogEntryType.ERROR, 
							105, 
							new Object[] {publicRootName});
			}
		}
		
		return rootMaplangObj;
	}
	
	/**
	 * Loads the <code>MappablePath</code> from the given root mappable.
	 * @param mappingResource The given <code>MapRoot</code>.
	 * @param modelHelper The associated <code>ModelHelperDelegate</code>.
	 * @return The <code>MappablePath</code> of the <code>MapRoot</code> to cache for later use.
	 */
	protected abstract MappablePath loadMappableRoot(MappingResource mappingResource, AbstractModelHelperDelegate modelHelper);
	
	/**
	 * Looks up the <code>MappablePath</code> for the <code>MapRoot</code> with the given name.
	 * @param resolvedRootName The name of the <code>MapRoot</code>.
	 * @return The <code>MappablePath</code> of the <code>MapRoot</code>.
	 */
	private MappablePath getMappableRoot(String resolvedRootName)
	{
		// Unlike the public overload, this never loads a root; the root must already have been
		// registered through getMappableRoot with a resource.
		MappablePath rootMaplangObj = (MappablePath) rootNamesToMappableRoots.get(resolvedRootName);
		if (rootMaplangObj == null)
		{
			throw new MigrationException(LogEntryType.ERROR, 
						105, 
						new Object[] {resolvedRootName});
		}
		
		return rootMaplangObj;
	}
	
	/**
	 * Looks up the <code>MappablePath</code> for the <code>MapRoot</code> with the given name.
	 * @param publicRootName The public name of the <code>MapRoot</code>.
	 * @return The <code>MappablePath</code> of the <code>MapRoot</code>.
	 */
	public MappablePath locateMappableRoot(String publicRootName)
	{
		// The alias is resolved first because the maps are keyed by resolved root names.
		return getMappableRoot(MfmapModelHelper.INSTANCE.resolveMappableRootAlias(publicRootName));
	}
	
	/**
	 * Looks up the <code>ModelHelperDelegate</code> of the <code>MapRoot</code> with the given name.
	 * @param resolvedRootName The name of the <code>MapRoot</code>.
	 * @return The <code>ModelHelperDelegate</code> of the <code>MapRoot</code>.
	 */
	private AbstractModelHelperDelegate getModelHelper(String resolvedRootName)
	{
		// Returns null when the name was never registered; locateMappable relies on the later root
		// lookup to raise the error in that case.
		return (AbstractModelHelperDelegate) rootNamesToModelHelpers.get(resolvedRootName);
	}
	
	/**
	 * Looks up the <code>MappablePath</code> that represents an artifact used in this mapping operation.
	 * @param esqlPath The raw <code>EsqlPath</code> representation.
	 * @return The resolved <code>MappablePath</code>.
	 */
	public MappablePath locateMappable(EsqlPath esqlPath)
	{
		String rootName = esqlPath.getIdentifier();
		List terms = esqlPath.getTerms();
		
		// The path's leading identifier may be an alias, so it is resolved before either map is
		// consulted.
		String resolvedRootName = MfmapModelHelper.INSTANCE.resolveMappableRootAlias(rootName);
		AbstractModelHelperDelegate modelHelper = getModelHelper(resolvedRootName);
		// Throws error 105 if the root was never registered, before any term resolution is tried.
		MappablePath rootMaplangObj = getMappableRoot(resolvedRootName);
		
		MappablePath path = null;
		if (modelHelper != null)
			path = modelHelper.resolve(rootMaplangObj, terms);
		// A path that resolves but is not valid is treated the same as one that cannot be
		// resolved, and both raise error 106.
		if (path == null || !path.isValid())
		{
			throw new MigrationException(LogEntryType.ERROR, 
						106, 
						new Object[] {esqlPath, resolvedRootName});
		}
		//Set the original EsqlPath object
		path.setEsqlPath(esqlPath);
		
		return path;
	}
}
