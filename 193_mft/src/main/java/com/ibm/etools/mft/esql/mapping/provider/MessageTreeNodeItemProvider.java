/*
 * Supplies the label text and icon for a message tree node in the mapping tree. When the node
 * wraps an XSD model group whose compositor is orderedSet, unorderedSet or message, both the text
 * and the icon are swapped for content-model specific ones. Other nodes fall back to the inherited
 * provider, except nodes tied to a message definition, which get their own icon. Nodes flagged
 * recursive get an overlay drawn on their icon through one of the two decorateImage overloads,
 * chosen by whether the icon came back as a URL or an Image.
 */
package com.ibm.etools.mft.esql.mapping.provider;

import com.ibm.etools.mft.esql.EsqlImages;
import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.msg.utilities.xsdhelpers.XSDHelper;

import java.net.URL;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.xsd.XSDModelGroup;

public class MessageTreeNodeItemProvider extends BaseMFTTreeNodeItemProvider {

  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  public MessageTreeNodeItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  /**
   * Resolved once at class load from the plugin resource bundle; a missing key makes
   * ResourceBundle.getString throw, and class initialization then fails.
   */
  private static final String LocalGroup_ContentModel_Message = ((MFTAbstractUIPlugin)EsqlPlugin.getInstance()).getResourceBundle().getString("Provider.messages.contentModel.message");
  private static final String LocalGroup_ContentModel_OrderedSet = ((MFTAbstractUIPlugin)EsqlPlugin.getInstance()).getResourceBundle().getString("Provider.messages.contentModel.orderedSet");
  private static final String LocalGroup_ContentModel_UnorderedSet = ((MFTAbstractUIPlugin)EsqlPlugin.getInstance()).getResourceBundle().getString("Provider.messages.contentModel.unorderedSet");

  public String getText(Object object) {
    EObject domainObj = ((MessageTreeNode)object).getData();
    String parentText = super.getText(object);
    
    if (domainObj instanceof XSDModelGroup) {
    	// Keeps whatever the inherited label holds from the first '[' onward, so a parent label
    	// such as "group [0..*]" with compositor orderedSet becomes the ordered-set text followed
    	// by "[0..*]"; with no '[' the localized text stands alone.
    	int index = parentText.indexOf('[');
    	String compositor = XSDHelper.getModelGroupHelper().getCompositor((XSDModelGroup)domainObj);
    	if ("orderedSet".equals(compositor)) return LocalGroup_ContentModel_OrderedSet + (index > -1 ? parentText.substring(index) : "");
  		if ("unorderedSet".equals(compositor)) return LocalGroup_ContentModel_UnorderedSet + (index > -1 ? parentText.substring(index) : "");
  		if ("message".equals(compositor)) return LocalGroup_ContentModel_Message + (index > -1 ? parentText.substring(index) : "");
  		// Any other compositor keeps the inherited label unchanged.
  		return parentText;
    }
    
    return parentText;
  }

  public Object getImage(Object object) {
  	// Nodes standing for a broken reference skip all custom icons and the recursive overlay and
  	// take the inherited image.
  	if (!((MessageTreeNode)object).isRepresentBrokenReference()) {
	    EObject domainObj = ((MessageTreeNode)object).getData();
	    Object superImage = null;
	    if (domainObj instanceof XSDModelGroup) {
	    	String compositor = XSDHelper.getModelGroupHelper().getCompositor((XSDModelGroup)domainObj);
	    	if ("orderedSet".equals(compositor)) superImage = EsqlImages.get("com.ibm.etools.mft.esql.orderedset_cm.gif");
	  		else if ("unorderedSet".equals(compositor)) superImage = EsqlImages.get("com.ibm.etools.mft.esql.unorderedset_cm.gif");
	  		else if ("message".equals(compositor)) superImage = EsqlImages.get("com.ibm.etools.mft.esql.message_cm.gif");
	  		else superImage = super.getImage(object);
	    } else {
	    	if (((MessageTreeNode)object).isAssociatedWithMessageDefinition()) {
	    		superImage = EsqlImages.get("com.ibm.etools.mft.esql.message_obj.gif");
	    	} else {
	    		superImage = super.getImage(object);
	    	}
	    }    	  	
		// decorate the super image to signal this item is part of a recursive model.
 		if (((MessageTreeNode)object).isRecursive()) {
			MFTAbstractUIPlugin eslqPlugin = EsqlPlugin.getInstance();
			// The chosen image may be a URL or an Image. A URL is turned into a descriptor through
			// the plugin, overlaid, and made into a fresh Image. Any other kind of object is
			// returned undecorated.
			if (superImage instanceof URL) {
				return decorateImage(eslqPlugin.getImageDescriptor(((URL)superImage).toString()), object).createImage();
			} else if (superImage instanceof Image) {
				return decorateImage((Image)superImage, object);
			}
		}    	    	
	    return superImage;
  	} else {
  		return super.getImage(object);
  	}
  }
  

  /**
   * Decorate the delegates picture by overlaying it.
   */
  protected ImageDescriptor decorateImage(final ImageDescriptor baseImage, Object object) {
  	// Re-checks the recursive flag, so a non-recursive node or a non-MessageTreeNode object gets
  	// the base descriptor back as is.
  	boolean includeRecursiveDecorator = false;
  	if (object instanceof MessageTreeNode) {
  		MessageTreeNode node = (MessageTreeNode) object;
		includeRecursiveDecorator = node.isRecursive();
  	}
	if (includeRecursiveDecorator) { 
	    ImageData imageData = baseImage.getImageData();
	    Point imageSize = new Point(imageData.width, imageData.height);
	    // The overlay descriptor is given the base image's width and height, read from its image
	    // data.
	    CompositeImageDescriptor compositeImage = new MappingOverlayImageDescriptor(baseImage, imageSize);
	    compositeImage.getImageData();
	    return compositeImage;
  	}
  	return baseImage; 
  }
  
  /**
   * Decorate the delegates picture by overlaying it.
   */
  protected Image decorateImage(final Image baseImage, Object object) {
  	boolean includeRecursiveDecorator = false;
  	if (object instanceof MessageTreeNode) {
  		MessageTreeNode node = (MessageTreeNode) object;
		includeRecursiveDecorator = node.isRecursive();
  	}
	if (includeRecursiveDecorator) { 
	    ImageData imageData = baseImage.getImageData();
	    Point imageSize = new Point(imageData.width, imageData.height);
	    ImageDescriptor compositeImage = new MappingOverlayImageDescriptor(baseImage, imageSize);
	    compositeImage.getImageData();
	    // Each call on a recursive node builds a new Image from the overlay descriptor rather than
	    // reusing one.
	    return compositeImage.createImage();
  	}
  	return baseImage; 
  }
  
  
}
