/*
 * Provides a placeholder tree node that is shown while a navigator node's children load, along
 * with static bookkeeping guarded by the class lock. canBeginLoading records a node as loading and
 * returns true only the first time. isBeingLoaded checks that record. createPlaceHolder hands out
 * one placeholder per parent and reuses it on repeat calls. dispose marks the placeholder and
 * drops its parent from both records, which lets a later load begin again. Text and icon cycle
 * through four frames, driven by a counter that getKey advances.
 */
package com.ibm.etools.struts.projnavigator;

import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.projnavigator.providers.IStrutsProjNavChildrenProvider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

public class StrutsModelLoadingNode extends StrutsProjNavNode {
  private static final String key1 = "etool16/loading1"; //$NON-NLS-1$

  private static final String key2 = "etool16/loading2"; //$NON-NLS-1$

  private static final String key3 = "etool16/loading3"; //$NON-NLS-1$

  private static final String key4 = "etool16/loading4"; //$NON-NLS-1$

  /**
   * Holds the nodes whose children are currently loading. Guarded by the class lock, like
   * placeHolders.
   */
  private static final Set loadingFiles = new HashSet();

  /**
   * Maps each parent node to its single placeholder. An entry stays until that placeholder is
   * disposed.
   */
  private static final Map placeHolders = new HashMap();

  private static final String text = ResourceHandler.ProjNavExtension_Loading;

  private static final String text1 = text + "."; //$NON-NLS-1$

  private static final String text2 = text + ".."; //$NON-NLS-1$

  private static final String text3 = text + "..."; //$NON-NLS-1$

  private StrutsProjNavNode node;

  private int count = 0;

  private boolean disposed = false;

  /**
   * Check and add happen under one lock, so among concurrent callers on equal nodes only one gets
   * true until dispose removes the entry.
   */
  public static boolean canBeginLoading(StrutsProjNavNode nodeToLoad) {
    synchronized (StrutsModelLoadingNode.class) {
      if (loadingFiles.contains(nodeToLoad)) {
        return false;
      }
      loadingFiles.add(nodeToLoad);
      return true;
    }
  }

  public static StrutsModelLoadingNode createPlaceHolder(StrutsProjNavNode parent) {
    StrutsModelLoadingNode node = null;
    synchronized (StrutsModelLoadingNode.class) {
      if (placeHolders.containsKey(parent)) {
        node = (StrutsModelLoadingNode) placeHolders.get(parent);
      } else {
        placeHolders.put(parent, node = new StrutsModelLoadingNode(parent));
      }
    }
    return node;
  }

  public static boolean isBeingLoaded(StrutsProjNavNode nodeToLoad) {
    synchronized (StrutsModelLoadingNode.class) {
      return loadingFiles.contains(nodeToLoad);
    }
  }

  public StrutsModelLoadingNode(StrutsProjNavNode parentNode) {
    // the node being loaded is kept in the node field instead of being
    // passed to super
    super(null, null);
    // Rejects a placeholder as parent. The node being loaded is stored in node, while super
    // receives nulls.
    Assert.isLegal(!(parentNode instanceof StrutsModelLoadingNode), ResourceHandler.StrutsModelLoadingNode_0);
    node = parentNode;
  }

  /**
   * Setting disposed stops the animation job from rescheduling. Removing node from both records
   * frees the parent for a new load.
   */
  public void dispose() {
    synchronized (StrutsModelLoadingNode.class) {
      disposed = true;
      placeHolders.remove(node);
      loadingFiles.remove(node);
    }
  }

  /**
   * Equality follows the parent node, matching hashCode, so placeholders for equal parents count
   * as the same map entry.
   */
  public boolean equals(Object obj) {
    if (obj instanceof StrutsModelLoadingNode) {
      return node.equals(((StrutsModelLoadingNode) obj).node);
    }
    return false;
  }

  public Class<Object> getChildrenType() {
    return Object.class;
  }

  public Image getErrorImage() {
    return getImage();
  }

  public IStrutsProjNavNodeFactory getFactory() {
    return null;
  }

  /**
   * Registers the descriptor on the first use of a key and returns the registry's cached image
   * after that. Every call advances the frame through getKey.
   */
  public Image getImage() {
    String key = getKey();
    ImageRegistry reg = StrutsPlugin.getDefault().getImageRegistry();
    Image image = reg.get(key);
    if (image == null) {
      reg.put(key, Images.getImageDescriptor(key));
      image = reg.get(key);
    }
    return image;
  }

  public Image getInfoImage() {
    return getImage();
  }

  public String getKey() {
    // Count advances before the choice is made. Starting from 0, calls return key2, key3, key4,
    // key1, and the cycle then repeats.
    switch (count = (1 + count) % 4) {
    case 0:
      return key1;
    case 1:
      return key2;
    case 2:
      return key3;
    default:
      return key4;
    }
  }

  public Image getOKImage() {
    return getImage();
  }

  public IStrutsProjNavChildrenProvider getProvider() {
    return null;
  }

  public String getText() {
    // Reads count without changing it, so the text gains 0 to 3 dots in step with the last frame.
    // For example, after key3 (count 2) it returns the text plus two dots.
    switch (count % 4) {
    case 0:
      return text;
    case 1:
      return text1;
    case 2:
      return text2;
    default:
      return text3;
    }
  }

  public Image getWarningImage() {
    return getImage();
  }

  public int hashCode() {
    return node.hashCode();
  }

  public boolean isDisposed() {
    return disposed;
  }
}
