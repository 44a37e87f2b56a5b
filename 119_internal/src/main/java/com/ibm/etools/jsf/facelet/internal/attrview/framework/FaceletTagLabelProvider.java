/*
 * Supplies the attributes-view label (text and icon) for elements of the facelets UI and composite
 * tag libraries. getTagLabel chooses an icon table by namespace URI and looks up the element's
 * local name in it. It wraps the qualified node name and the icon path it found in a
 * FaceletTagLabel. Each label builds its SWT image from the plugin bundle on the first getImage
 * call and frees it in dispose, so each label owns its own image. The two static tables are filled
 * once at class load and are only read after that.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.framework;

import com.ibm.etools.jsf.facelet.internal.FaceletPlugin;
import com.ibm.etools.webedit.common.attrview.AbstractTagLabel;
import com.ibm.etools.webedit.common.attrview.AbstractTagLabelProvider;
import com.ibm.etools.webedit.common.attrview.TagLabel;

import java.net.URL;
import java.util.HashMap;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Node;

/**
 * Tag label provider for the facelets UI and composite tags.
 */
public class FaceletTagLabelProvider extends AbstractTagLabelProvider {
  /**
   * Icon paths for facelets UI tags, keyed by local element name; the paths are entries relative
   * to the plugin bundle.
   */
  private static HashMap<String, String> faceletsUIImages 
    = new HashMap<String, String>();
  static {
    // Icons of the facelets UI tags, keyed by element name
    faceletsUIImages.put("component", "icons/component.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    faceletsUIImages.put("composition", "icons/composition.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    faceletsUIImages.put("debug", "icons/debug.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    faceletsUIImages.put("decorate", "icons/decorate.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    faceletsUIImages.put("define", "icons/define.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    faceletsUIImages.put("fragment", "icons/fragment.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    faceletsUIImages.put("include", "icons/include.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    faceletsUIImages.put("insert", "icons/insert.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    faceletsUIImages.put("param", "icons/param.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    faceletsUIImages.put("remove", "icons/remove.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    faceletsUIImages.put("repeat", "icons/repeat.gif"); //$NON-NLS-1$ //$NON-NLS-2$
  }
  /**
   * Icon paths for composite tags, keyed by local element name in the same way.
   */
  private static HashMap<String, String> compositeImages 
    = new HashMap<String, String>();
  static {
    compositeImages.put("actionSource", "icons/actionSource.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    compositeImages.put("attribute", "icons/attribute.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    compositeImages.put("editableValueHolder", "icons/editableValueHolder.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    compositeImages.put("extension", "icons/extension.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    compositeImages.put("facet", "icons/facet.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    compositeImages.put("insertChildren", "icons/insertChildren.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    compositeImages.put("insertFacet", "icons/insertFacet.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    compositeImages.put("interface", "icons/interface.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    compositeImages.put("implementation", "icons/implementation.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    compositeImages.put("renderFacet", "icons/renderFacet.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    compositeImages.put("valueHolder", "icons/valueHolder.gif"); //$NON-NLS-1$ //$NON-NLS-2$
  }
  
  /**
   * Inner label that holds a fixed text and loads its icon lazily, one image per label instance.
   */
  private class FaceletTagLabel extends AbstractTagLabel {
    
    private String text;
    private String imageFile;
    /**
     * Stays null until the first getImage call, and becomes null again after dispose.
     */
    private Image image;
    
    public FaceletTagLabel(String text, String imageFile){
      this.text = text;
      this.imageFile = imageFile;
    }
        
    public void dispose(){
      if (image!=null && !image.isDisposed()){
        image.dispose();
        // Clearing the field lets a later getImage build a fresh image instead of returning a
        // disposed one.
        image=null;
      }
    }
    public String getText() {
      return text;
    }

    public Image getImage() {
      // When the tag has no entry in the icon table, imageFile is null and this returns null on
      // every call.
      if (image==null && imageFile!=null) {
        image = createImage(imageFile);
      }
      return image;
    }
  }
  
  /**
   * Resolves the path against the facelet plugin's bundle and creates a new Image; the caller owns
   * it and must dispose it.
   */
  private static Image createImage(String filename) {
    if(filename == null)
      return null;
    URL url = FaceletPlugin.getDefault().getBundle().getEntry(filename);
    ImageDescriptor desc = ImageDescriptor.createFromURL(url);
    Image ret = desc.createImage();
    desc = null;
    return ret;
  }
  
  /**
   * For example, a node "ui:repeat" in the facelets namespace has local name "repeat", so it gets
   * icons/repeat.gif and the label "ui:repeat". A tag name missing from the table still gets a
   * label, but with no icon. Any other namespace, or a null argument, gives null.
   */
  public TagLabel getTagLabel(String uri, Node node) {
    if(node == null || uri == null)
      return null;
    String tagName = node.getLocalName();
    String imageFile = null;
    
    if("http://java.sun.com/jsf/facelets".equals(uri)) { //$NON-NLS-1$
      imageFile = faceletsUIImages.get(tagName);
      // The label uses the prefixed node name, while the icon lookup above uses the local name.
      String label = node.getNodeName();
      return new FaceletTagLabel(label, imageFile);
    } else if("http://java.sun.com/jsf/composite".equals(uri)) { //$NON-NLS-1$
      imageFile = compositeImages.get(tagName);
      String label = node.getNodeName();
      return new FaceletTagLabel(label, imageFile);
    }
    return null;
  }
}
