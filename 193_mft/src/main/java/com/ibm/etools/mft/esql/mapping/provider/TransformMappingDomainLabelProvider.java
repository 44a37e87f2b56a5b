/*
 * Supplies labels and icons for the mapping viewer. Tree nodes of the mfmap model show their item
 * name, and other objects use the inherited label. Icons from the inherited provider are widened
 * with an overlay drawn to their right. Each combined icon is built once per pair of source images
 * and cached in the inherited images map under a Key.
 */
package com.ibm.etools.mft.esql.mapping.provider;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.util.Collection;

import org.eclipse.emf.mapping.domain.AdapterFactoryMappingDomain;
import org.eclipse.emf.mapping.presentation.MappingDomainLabelProvider;
import org.eclipse.emf.mapping.provider.MappedObjectItemProvider;
import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

public class TransformMappingDomainLabelProvider extends MappingDomainLabelProvider {

  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  public TransformMappingDomainLabelProvider(AdapterFactoryMappingDomain domain) {
    super(domain);
  }

  /**
   * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
   */
  public String getText(Object object) {
    if (object instanceof BaseMFTTreeNode) {
      // The node's own item name is used directly, bypassing the inherited label lookup.
      return ((BaseMFTTreeNode) object).getItemName();
    }
    else {
      return super.getText(object);
    }
  }

  /**
   * Decorates the image with a mapping indicator placed beside it.
   */
  public Image getImage(Object object) {
    Image mappedImage = (Image) super.getImage(object);
    if (mappedImage != null) {
      // A wrapped mapped object is unwrapped so that the mapping root is queried about the model
      // object, not its item provider.
      Object domainNode = (object instanceof MappedObjectItemProvider ? ((MappedObjectItemProvider) object).getMappedObject() : object);
      Collection mappings = super.mappingDomain.getMappingRoot().getMappings(domainNode);
      Image mappingsImage;
      // Top objects, bottom objects and all others each request an overlay here. Every branch,
      // whatever the mappings collection holds, asks for the same path, so the chosen branch does
      // not change the icon.
      if (super.mappingDomain.getMappingRoot().isTopObject(domainNode)) {
        mappingsImage =
          ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getImage(
            (mappings.isEmpty() ? "full/ovr16/recursive_ovr.gif" : "full/ovr16/recursive_ovr.gif")); //$NON-NLS-1$ //$NON-NLS-2$
      }
      else if (super.mappingDomain.getMappingRoot().isBottomObject(domainNode)) {
        mappingsImage =
          ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getImage(
            (mappings.isEmpty() ? "full/ovr16/recursive_ovr.gif" : "full/ovr16/recursive_ovr.gif")); //$NON-NLS-1$ //$NON-NLS-2$
      }
      else {
        mappingsImage = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getImage("full/ovr16/recursive_ovr.gif");//$NON-NLS-1$
      }
      
      mappingsImage = getImageFromObject(mappingsImage);
      // The key compares both images by identity, so a cache hit depends on the inherited provider
      // and the plugin returning the same Image instances on later calls.
      Key key = new Key(mappedImage, mappingsImage);
      
      Image compositeImage = (Image) images.get(key);
      if (compositeImage == null) {
        // On a miss the pair is composed once and stored; later requests for the same pair reuse
        // the stored Image.
        compositeImage = (Image) (new MappingIndicatorCompositeImage(this, mappedImage.getImageData(), mappingsImage.getImageData())).createImage();
        images.put(key, compositeImage);
      }
      mappedImage = compositeImage;
    }
    return mappedImage;
  }

  static class MappingIndicatorCompositeImage extends CompositeImageDescriptor {
    public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    protected ImageData mainImage;

    protected ImageData overlayImage;

    private final TransformMappingDomainLabelProvider labelProvider;
    
    public MappingIndicatorCompositeImage(TransformMappingDomainLabelProvider prov, ImageData main, ImageData mappingsImage) {
      labelProvider = prov;
      mainImage = main;
      overlayImage = mappingsImage;

    }

    public void drawCompositeImage(int x, int y) {
      // The main image sits at the origin and the overlay starts at x equal to the main width,
      // both at the top edge; the x and y arguments are ignored.
      drawImage(mainImage, 0, 0);
      drawImage(overlayImage, mainImage.width, 0);
    }

    public Point getSize() {
      // The widths add up and the height takes the larger value, so a 16 by 16 icon with a 7 by 8
      // overlay gives a 23 by 16 result.
      return new Point(mainImage.width + overlayImage.width, Math.max(mainImage.height, overlayImage.height));
    }

    public int hashCode() {
      // Sums the hash codes of the two image data objects, which stays consistent with equals
      // comparing them by identity.
      return mainImage.hashCode() + overlayImage.hashCode();
    }

    public boolean equals(Object object) {
      if (object instanceof MappingIndicatorCompositeImage) {
        MappingIndicatorCompositeImage that = (MappingIndicatorCompositeImage) object;
        return that.mainImage == mainImage && that.overlayImage == overlayImage;
      }
      else {
        return false;
      }
    }
  }

  /**
   * Cache key for the composite icon map: two keys are equal only when they hold the very same
   * main and overlay Image objects.
   */
  static class Key {
    public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    public Image mainImage;

    public Image overlayImage;

    public Key(Image main, Image mappingsOverlayImage) {
      mainImage = main;
      overlayImage = mappingsOverlayImage;
    }

    public int hashCode() {
      return mainImage.hashCode() + overlayImage.hashCode();
    }

    public boolean equals(Object object) {
      if (object instanceof Key) {
        Key that = (Key) object;
        return that.mainImage == mainImage && that.overlayImage == overlayImage;
      }
      else {
        return false;
      }
    }
  }
}
