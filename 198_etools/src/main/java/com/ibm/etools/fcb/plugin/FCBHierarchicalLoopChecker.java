/*
 * Decides whether placing a subflow node into a composition would make a flow contain itself.
 * willNodeMakeLoop takes the node's composition when its type is a composite, and willMakeLoop
 * walks that composition depth first. A loop is reported when any reachable composition is
 * resolved, sits in a resource with the same URI as the parent, and is not an inner flow
 * composite.
 */
package com.ibm.etools.fcb.plugin;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.model.InnerFlowUtils;

import org.eclipse.emf.common.util.EList;

public class FCBHierarchicalLoopChecker {

  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

  protected static Composition getComposition(FCMBlock node) {

    Composition composition = null;

    // Only blocks whose eClass is an FCMComposite have a composition; other block types yield
    // null, which callers treat as having no nesting.
    if (node.eClass() instanceof FCMComposite) {
      composition = ((FCMComposite) node.eClass()).getComposition();
    }

    return composition;
  }

  private static boolean willMakeLoop(Composition parentComposition, Composition block) {

    // A proxy composition is never counted as a match, because the resource check is skipped for
    // it, but its nodes are still searched below.
    if (!block.eIsProxy()
      && parentComposition.eResource().getURI().equals(block.eResource().getURI())
      && !InnerFlowUtils.isInnerFlowComposite(block.getComposite())) {
      return true;
    }

    EList list = block.getNodes();
    boolean ret = false;

    // The loop stops at the first nested composition that reports a loop, because ret becomes part
    // of the condition.
    for (int i = 0; i < list.size() && !ret; i++) {

      Node node = (Node) list.get(i);
      Composition nestedComposition = null;

      if (node instanceof FCMBlock) {
        nestedComposition = getComposition((FCMBlock) node);
      }

      if (nestedComposition != null) {
        ret = willMakeLoop(parentComposition, nestedComposition);
      }
    }

    return ret;
  }

  public static boolean willNodeMakeLoop(Composition parentComposition, FCMBlock newNode) {
    Composition composition = getComposition(newNode);
    // A node without a composition can never make a loop, so it returns false.
    if (composition != null && willMakeLoop(parentComposition, composition)) {
      return true;
    } else {
      return false;
    }
  }
}
