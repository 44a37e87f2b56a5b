package com.ibm.etools.mft.mapping.migration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

/**
 * Acts as a common back for various model artifacts, see the possible types below.
 */
public abstract class AbstractModelHelperDelegate
{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Models an input or output model. They represent the outermost mappables.
	 * @param mappableRoot A public <code>MapRoot</code> name.
	 * @return A <code>MappablePath</code> holding the type of the model artifact. Returns null if not found. 
	 */
	public MappablePath loadMappableRoot(String mappableRoot)
	{
		// A fresh sub-type cache is built for each root and handed on to createBasePath.
		Map cache = new HashMap();
		EObject type = loadMappable(mappableRoot, cache);
		// A null here means the root is not found, and callers turn that into a migration error.
		if (type == null)
			return null;
		else
			return createBasePath(type, cache);
	}
	
	/**
	 * Helper method to load a <code>MappablePath</code> from the given <code>MapRoot</code>.
	 * @param rootMappable A public <code>MapRoot</code> name.
	 * @param cache A sub-type cache.
	 * @return An <code>EObject</code> representing the type of the rootMappable.
	 */
	protected abstract EObject loadMappable(String rootMappable, Map cache);
	
	/**
	 * Wraps the given <code>EObject</code> into a <code>MappablePath</code>.
	 * @param type The type of the <code>MapRoot</code>.
	 * @param cache A sub-type cache.
	 * @return A <code>MappablePath</code> wrapping the type of the <code>MapRoot</code>.
	 */
	protected abstract MappablePath createBasePath(EObject type, Map cache);
	
	/**
	 * In maplang, field traversals use Java reflection mechanism while array traversals use special operations.
	 *   So if the given terms, from left to the right, point to a field, we update the previous <code>MappablePath</code> 
	 *   with a field accessor; otherwise we update the current <code>MappablePath</code> with a array accessor.
	 * This method must be called after a proper <code>MappablePath</code> is created.
	 * @param baseMaplangPath A proper <code>MappablePath</code> that represents the <code>MapRoot</code>.
	 * @param esqlTerms A Java like list of field names.
	 * @return A resolved <code>MappablePath</code> representing the given terms.
	 */
	public abstract MappablePath resolve(MappablePath baseMaplangPath, List esqlTerms);
	
	/**
	 * @param mappable Note this mappable may have been simplified by the maplang transformer outside this class, 
	 *     do not depend on the same mappable passed to this helper.
	 * @return The name of the given mappable.
	 */
	public abstract String getName(EObject mappable);
	
	/**
	 * @param mappable Note this mappable may have been simplified by the maplang transformer outside this class, 
	 *     do not depend on the same mappable passed to this helper.
	 * @return The readable full qualified name of the given mappable.
	 */
	public abstract String getQName(EObject mappable);
	
	/**
	 * @param mappable Note this mappable may have been simplified by the maplang transformer outside this class, 
	 *     do not depend on the same mappable passed to this helper.
	 * @return The normalized simple type of the given mappable.
	 */
	public abstract int getNormalizedSimpleType(EObject mappable);
	
	/**
	 * @param mappable Note this mappable may have been simplified by the maplang transformer outside this class, 
	 *     do not depend on the same mappable passed to this helper.
	 * @return true if the given mappable is a valid argument for submap calls.
	 */
	public abstract boolean isValidSubmapArgument(EObject mappable);
}
