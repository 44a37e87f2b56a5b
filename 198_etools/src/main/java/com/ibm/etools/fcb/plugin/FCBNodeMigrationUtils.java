/*
 * Static helpers for node migrations that work on flow nodes through EMF attributes looked up by
 * name. They create a node from a package namespace URI, read, compare, set, copy and remove
 * attribute values, and copy the common node properties such as ID, location, rotation and
 * descriptions. Null nodes, names or URIs and unknown attribute names make each method return null
 * or false, or do nothing, instead of failing.
 */
package com.ibm.etools.fcb.plugin;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class FCBNodeMigrationUtils {

  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

  private FCBNodeMigrationUtils() {
    super();
  }

  public static FCMBlock createFCBNode(ResourceSet rset, String nsURI) {

    FCMBlock node = null;

    if (nsURI != null) {

      // getResource with true loads the resource on demand; a node is created only when the
      // composite resolved, and a proxy composite yields null.
      EPackage pkg = MOF.getEPackage(rset.getResource(URI.createURI(nsURI), true));

      FCMComposite nodeComp = MOF.getFCMComposite(pkg);

      if (!nodeComp.isProxy()) {
        node = (FCMBlock) pkg.getEFactoryInstance().create(nodeComp);
      }

    }

    return node;
  }

  public static Object getAttributeValue(FCMBlock node, String attrName) {

    if (node == null || attrName == null) {
      return null;
    }

    EAttribute attr = MOF.getEAttribute(node, attrName);

    if (attr != null) {
      return node.eGet(attr);
    } else {
      return null;
    }

  }

  public static String getNodeType(FCMBlock node) {
    
    String nodeType = null;
    
    if (node != null) {
      // This namespace URI of the node's package is the same key that FCBNodeMigrateContributor
      // uses to find a migration.
      nodeType = node.eClass().getEPackage().getNsURI();
    }
    
    return nodeType;
  }

  public static boolean isMatchingAttributeValue(String attrValue, Object value) {

    // Enum literals are compared by name, so a literal named "A" matches attrValue "A"; any other
    // value that is not a String never matches.
    if (value instanceof EEnumLiteral) {
      value = ((EEnumLiteral) value).getName();
    }

    if (value instanceof String) {
      return value.equals(attrValue);
    } else {
      return false;
    }

  }

  /**
   * Copies the value between two attributes of the same node as is, with no enum conversion.
   */
  public static void migrateAttributeValue(final FCMBlock aNode, String aSourceAttrName,
    String aTargetAttrName) {

    if (aNode == null || aSourceAttrName == null || aTargetAttrName == null) {
      return;
    }

    EAttribute sourceAttr = MOF.getEAttribute(aNode, aSourceAttrName);
    EAttribute targetAttr = MOF.getEAttribute(aNode, aTargetAttrName);

    if (sourceAttr != null && targetAttr != null) {
      aNode.eSet(targetAttr, aNode.eGet(sourceAttr));
    }

  }

  public static void migrateAttributeValue(final FCMBlock aSourceNode,
    final FCMBlock aTargetNode, String anAttrName) {

    if (aSourceNode == null || aTargetNode == null || anAttrName == null) {
      return;
    }

    EAttribute sourceAttr = MOF.getEAttribute(aSourceNode, anAttrName);
    EAttribute targetAttr = MOF.getEAttribute(aTargetNode, anAttrName);

    if (sourceAttr != null && targetAttr != null) {

      Object value = aSourceNode.eGet(sourceAttr);

      // The enum value is replaced by the literal with the same name in the target attribute's
      // enum, because the attributes of the two nodes can have different enum types.
      if (value instanceof EEnumLiteral) {
        value = MOF.getEnumLiteral(targetAttr, ((EEnumLiteral) value).getName());
      }

      aTargetNode.eSet(targetAttr, value);
    }

  }

  public static void migrateBasicAttributeValues(FCMBlock aSourceNode, FCMBlock aTargetNode) {

    if (aSourceNode == null || aTargetNode == null) {
      return;
    }

    // The source node's ID is set on the target through the resource of the target's class.
    MOF.setID(aTargetNode.eClass().eResource(), aTargetNode, MOF.getID(aSourceNode));
    
    aTargetNode.setLocation(aSourceNode.getLocation());
    aTargetNode.setLongDescription(aSourceNode.getLongDescription());
    aTargetNode.setRotation(aSourceNode.getRotation());
    aTargetNode.setShortDescription(aSourceNode.getShortDescription());
    aTargetNode.setTranslation(aSourceNode.getTranslation());

  }

  public static void removeAttribute(FCMBlock node, String attrName) {

    if (node == null || attrName == null) {
      return;
    }

    EAttribute attr = MOF.getEAttribute(node, attrName);

    // Removal changes the node's EClass, which is shared by every instance of that class, not only
    // by this node.
    if (attr != null && node.eClass().getEAllAttributes().contains(attr)) {
      node.eClass().getEAllAttributes().remove(attr);
    }

  }

  public static void setAttributeValue(FCMBlock node, String attrName, Object value) {

    if (node == null || attrName == null) {
      return;
    }

    EAttribute attr = MOF.getEAttribute(node, attrName);

    if (attr != null) {
      node.eSet(attr, value);
    }

  }

}
