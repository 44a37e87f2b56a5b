/*
 * Singleton registry of node migrations contributed through an extension point, keyed by node
 * type, which is the namespace URI of the node's package. The map is built lazily on first use.
 * migrate hands a node to the contribution registered for its type and returns that contribution's
 * result, or returns the node unchanged when no contribution matches.
 */
package com.ibm.etools.fcb.plugin;

import com.ibm.etools.eflow.FCMBlock;

import java.util.HashMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;

public class FCBNodeMigrateContributor {

  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2006, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

  private static final String EXTENSION_POINT_ID = "com.ibm.etools.mft.fcb.fcbNodeMigrateContribution"; //$NON-NLS-1$

  private static final String NODE_MIGRATION_CONTRIBUTION_ELEMENT_NAME = "fcbNodeMigration"; //$NON-NLS-1$

  private static final String NODE_MIGRATION_CLASS_ATTRIBUTE_NAME = "class"; //$NON-NLS-1$

  private static final String NODE_MIGRATION_TYPE_ATTRIBUTE_NAME = "nodeType"; //$NON-NLS-1$

  /**
   * Created when the class loads; the private constructor makes this the only instance.
   */
  private static FCBNodeMigrateContributor instance = new FCBNodeMigrateContributor();

  /**
   * Null until getNodeMigrateContributions first runs; each value is an IFCBNodeMigration
   * instance.
   */
  private HashMap /* <String, IFCBNodeMigration> */nodeMigrateContributions = null;

  private FCBNodeMigrateContributor() {

  }

  public static FCBNodeMigrateContributor getInstance() {
    return instance;
  }

  protected HashMap /* <String,IFCBNodeMigration> */getNodeMigrateContributions() {

    if (nodeMigrateContributions == null) {
      loadFCBNodeMigrateContributions();
    }

    return nodeMigrateContributions;
  }

  private void loadFCBNodeMigrateContributions() {

    nodeMigrateContributions = new HashMap();

    IExtensionPoint extensionPoint =
      Platform.getExtensionRegistry().getExtensionPoint(EXTENSION_POINT_ID);

    IConfigurationElement[] elements = extensionPoint.getConfigurationElements();

    // An element is added only when its name matches, its nodeType is non-empty and the created
    // object implements IFCBNodeMigration; a later element with the same nodeType replaces the
    // earlier one.
    for (int i = 0; i < elements.length; i++) {

      IConfigurationElement element = elements[i];

      if (element != null && NODE_MIGRATION_CONTRIBUTION_ELEMENT_NAME.equals(element.getName())) {

        String nodeType = element.getAttribute(NODE_MIGRATION_TYPE_ATTRIBUTE_NAME);

        try {                
          // The class is instantiated before nodeType is checked; a CoreException is logged and
          // only that element is skipped.
          Object obj = element.createExecutableExtension(NODE_MIGRATION_CLASS_ATTRIBUTE_NAME);

          if (nodeType != null && nodeType.length() > 0 && obj instanceof IFCBNodeMigration) {
            nodeMigrateContributions.put(nodeType, obj);
          }
        } catch (CoreException e) {
          FCBUtils.writeToLog(IStatus.ERROR, 0, e.getMessage(), e);
        }

      }

    }

  }

  public FCMBlock migrate(final FCMBlock aNode) {

    FCMBlock node = aNode;

    if (node != null) {

      String nodeType = FCBNodeMigrationUtils.getNodeType(node);

      // A null node, a node whose type is null, or a type with no contribution falls through and
      // is returned as it was passed in.
      if (nodeType != null && getNodeMigrateContributions().containsKey(nodeType)) {

        node = ((IFCBNodeMigration) getNodeMigrateContributions().get(nodeType)).migrate(node);
      }

    }

    return node;
  }

}
