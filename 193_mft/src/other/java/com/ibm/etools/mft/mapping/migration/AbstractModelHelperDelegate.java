/*
 * Abstract link between a metamodel and migration paths. Subclasses find a mappable by simple
 * name, build a base path for it, name and classify mappables, and resolve ESQL terms from a root.
 * loadMappableRoot runs the lookup and the path creation in order, passing a shared context map
 * between them.
 */
package com.ibm.etools.mft.mapping.migration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

public abstract class AbstractModelHelperDelegate {

  public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
  // === Methods =====================================================
	
 	protected abstract EObject loadMappable(final String simpleName, final Map context);
 	
  protected abstract MappablePath createBasePath(final EObject metamodelType, final Map context);
  
  public abstract String getName(final EObject mappable);
  
  public abstract String getQName(final EObject mappable);

  public abstract boolean isValidSubmapArgument(final EObject mappable);

  public abstract int getNormalizedSimpleType(final EObject mappable);

  // == Business methods =============================================

  public MappablePath loadMappableRoot(final String simpleName) {
  	// A new context map for each call carries whatever loadMappable records into createBasePath;
  	// the two must run in this order with the same map.
  	Map context = new HashMap(); 
    EObject baseMetamodelType = loadMappable(simpleName, context);
    // An unknown name gives null rather than an exception, and no base path is built.
    if (baseMetamodelType == null) return null;    
  	return createBasePath(baseMetamodelType, context);
  }

  /**
   * @param terms List of ESQLTerms
   */
  public abstract MappablePath resolve(final MappablePath mappableRoot, final List terms);

}
