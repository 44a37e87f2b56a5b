/*
 * Gives extended JSF tags an icon label in the attributes view. getTagLabel looks up the node's
 * local name in a static table of icon paths. On a match it returns a label with null text, whose
 * image is loaded from the plugin bundle on the first getImage call. Each label owns its image and
 * releases it in dispose, and a later getImage loads it again. Null nodes, non-JSF nodes and
 * unlisted names get null.
 */
package com.ibm.etools.jsf.extended.attrview.framework;

import com.ibm.etools.jsf.extended.ExtendedPlugin;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.attrview.AbstractTagLabel;
import com.ibm.etools.webedit.common.attrview.AbstractTagLabelProvider;
import com.ibm.etools.webedit.common.attrview.TagLabel;
import com.ibm.etools.webedit.editor.util.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Node;

/**
 * Extended tagの署名に合うアイコンを出す。
 * 
 */
public class ExtendedTagLabelProvider extends AbstractTagLabelProvider {
	/**
	 * A label whose image is created only when it is first requested and is then cached until
	 * dispose.
	 */
	private static class ExtendedTagLabel extends AbstractTagLabel {
		private String text;
		private Image image;
		private String imageFile;
		private final ExtendedTagLabelProvider provider;

		public ExtendedTagLabel(ExtendedTagLabelProvider provider, String text, String imagePath) {
			super();
			this.provider = provider;
			this.text = text;
			this.imageFile = imagePath;
		}

		public void dispose() {
			// Checking isDisposed prevents a second dispose of the same SWT image. Nulling the
			// field lets getImage reload the image later.
			if (image != null && !image.isDisposed()) {
				image.dispose();
				image = null;
			}
		}

		public String getText() {
			return text;
		}
		
		public Image getImage() {
			// Loads the image once and caches it; a malformed path still yields the missing-image
			// placeholder from createImage.
			if (image == null && imageFile != null) {
				image = createImage(imageFile);
			}
			return image;
		}
	}

	private static Image createImage(String imageFilePath) {
		if (imageFilePath == null) {
			return null;
		}
		Image image = null;
		
		// Path converts the table's slash-separated path to the operating system's form before it
		// is resolved.
		Path path = new Path(imageFilePath);

		ImageDescriptor imageDesc;
		try {
			// The path is resolved against the bundle's root entry, so every table path points
			// into the plugin's installed files.
			URL fileNameURL = new URL(ExtendedPlugin.getDefault().getBundle().getEntry(""), path.toOSString()); //$NON-NLS-1$
			imageDesc = ImageDescriptor.createFromURL(fileNameURL);
		} catch (MalformedURLException e) {
			Logger.log(e);
			imageDesc = ImageDescriptor.getMissingImageDescriptor();
		}
		// Each call creates a new SWT image, which the caller owns and must dispose.
		image = (Image) imageDesc.createImage();
		
		return image;
	}
	
	/**
	 * Maps a tag's local name to an icon path relative to the plugin root. Seven pager and output
	 * tags share the same footer icon. The static block fills the map once, and after that it is
	 * only read.
	 */
	private static HashMap imageFileMapForTagName = new HashMap();
	static {
		imageFileMapForTagName.put("outputSeparator", "rad icons/JSF_HorizontalRule.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("panelBox", "rad icons/JSF_PanelPartList.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("panelLayout", "rad icons/JSF_PanelPartSnapTo.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("jspPanel", "rad icons/JSF_PanelPartHTML.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("panelActionbar", "rad icons/JSF_ButtonBarActions.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("fileupload", "rad icons/JSF_Attach.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("graphicImageEx", "rad icons/JSF_Image.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("playerGenericPlayer", "rad icons/JSF_MediaGeneric.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("playerShockwave", "rad icons/JSF_MediaShockwave.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("playerFlash", "rad icons/JSF_MediaFlash.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("playerRealPlayer", "rad icons/JSF_MediaReal.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("playerMediaPlayer", "rad icons/JSF_MediaWindows.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("outputLinkEx", "rad icons/JSF_Hyperlink.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("commandExButton", "rad icons/JSF_Button.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("outputStatistics", "rad icons/JSF_Footer.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("pagerDeluxe", "rad icons/JSF_Footer.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("pagerGoto", "rad icons/JSF_Footer.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("pagerSimple", "rad icons/JSF_Footer.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("pagerWeb", "rad icons/JSF_Footer.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("outputSelectmenu", "rad icons/JSF_Footer.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("outputSelecticons", "rad icons/JSF_Footer.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("panelRowCategory", "rad icons/JSF_DataPanelCategory.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("inputRowSelect", "rad icons/JSF_DataPanelRowSelect.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("commandExRowEdit", "rad icons/JSF_DataPanelRowEdit.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("commandExRowAction", "rad icons/JSF_DataPanelRowAction.gif"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public TagLabel getTagLabel(String uri, Node tagNode) {
		// Only JSF tags qualify, and the lookup uses the local name alone, so the namespace prefix
		// does not matter.
		if (tagNode == null || !JsfComponentUtil.isJsfTag(tagNode))
			return null;
		String localName = tagNode.getLocalName();
		// A node created without namespace support has a null local name, which finds no entry and
		// yields a null label.
		String imageFilePath = (String) imageFileMapForTagName.get(localName);
		// A new label is built on every call, so each caller gets its own image to dispose.
		return imageFilePath == null ? null : new ExtendedTagLabel(this, null, imageFilePath);
	}
}
