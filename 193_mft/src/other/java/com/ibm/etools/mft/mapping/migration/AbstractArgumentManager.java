/*
 * Caches one mappable root per root alias and resolves ESQL paths against those roots. The first
 * getMappableRoot call for an alias loads the root through the subclass and records both the root
 * and the model helper passed in. Later lookups by alias or by ESQL path reuse the cached pair.
 * locateMappable maps the path's identifier to an alias, then asks that alias's helper to resolve
 * the remaining terms from the root. Unknown aliases and unresolvable paths raise a
 * MigrationException.
 */
package com.ibm.etools.mft.mapping.migration;

import com.ibm.etools.mft.mapping.migration.expr.EsqlPath;
import com.ibm.etools.mft.mapping.migration.log.LogEntryType;
import com.ibm.etools.mft.mapping.migration.log.MigrationException;
import com.ibm.etools.mft.model.mfmap.MappingResource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractArgumentManager {

  public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
  /**
   * Both maps use the same alias keys and are filled together, so a cached root always has its
   * recorded helper.
   */
  protected Map rootNamesToMappableRoots = new HashMap();
  protected Map rootNamesToModelHelpers = new HashMap();

  // === Constructor =================================================
  
  protected AbstractArgumentManager() {
    super();
  }
  
  // === Methods =====================================================
  
  public MappablePath getMappableRoot(MappingResource mappingResource, AbstractModelHelperDelegate modelHelper) {
    String rootAlias = MfmapModelHelper.INSTANCE.getMappableRootName(mappingResource);
    // The first caller for an alias wins: a later call with a different model helper gets the
    // cached root, and the original helper is kept.
    MappablePath mappableRoot = (MappablePath) rootNamesToMappableRoots.get(rootAlias);
    
    if (mappableRoot == null) {
      mappableRoot = loadMappableRoot(mappingResource, modelHelper);
      // A failed load throws before anything is cached, so a later call for the same alias tries
      // to load again.
      if (mappableRoot == null) throw new MigrationException(LogEntryType.ERROR, 105, new Object[] {rootAlias});
      rootNamesToMappableRoots.put(rootAlias, mappableRoot);
      rootNamesToModelHelpers.put(rootAlias, modelHelper);
    }
    return mappableRoot;
  }

  protected abstract MappablePath loadMappableRoot(MappingResource mappingResource, AbstractModelHelperDelegate modelHelper);
  
  /**
   * Looks up only and never loads, so the alias must already be registered through the public
   * getMappableRoot.
   */
  private MappablePath getMappableRoot(String rootAlias) {
    MappablePath mappableRoot = (MappablePath) rootNamesToMappableRoots.get(rootAlias);    
    if (mappableRoot == null) throw new MigrationException(LogEntryType.ERROR, 105, new Object[] {rootAlias});
    return mappableRoot;
  }

  public MappablePath locateMappableRoot(String rootName) {
    // The name is first resolved to its alias by the shared helper, and the lookup throws if that
    // alias has no cached root.
    return getMappableRoot(MfmapModelHelper.INSTANCE.resolveMappableRootAlias(rootName));
  }

  private AbstractModelHelperDelegate getModelHelper(String rootAlias) {
    return (AbstractModelHelperDelegate) rootNamesToModelHelpers.get(rootAlias);
  }

  /**
   * pre-condition: migration context set so that EsqlPath entities could be resolved as MapRootRefs
   */
  public MappablePath locateMappable(EsqlPath esqlPath) {
    String mappableRootRef = esqlPath.getIdentifier();
    List terms = esqlPath.getTerms();
    
    String rootAlias = MfmapModelHelper.INSTANCE.resolveMappableRootAlias(mappableRootRef);
    AbstractModelHelperDelegate modelHelper = getModelHelper(rootAlias);
    // This throws for an unregistered alias before the helper is used.
    MappablePath mappableRoot = getMappableRoot(rootAlias);
    MappablePath resolvedPath = null;
    if (modelHelper != null) resolvedPath = modelHelper.resolve(mappableRoot, terms);
    
    // Both a null result and an invalid path are reported with the ESQL path and alias.
    if (resolvedPath == null || !resolvedPath.isValid()) {
      throw new MigrationException(LogEntryType.ERROR, 106, new Object[] {esqlPath, rootAlias});
    }
    // The resolved path remembers the ESQL path it came from.
    resolvedPath.setEsqlPath(esqlPath);
    return resolvedPath;
  }
}
