/*
 * Supplies the tag labels for iwcl widget elements. getTagLabel matches the full prefixed node
 * name to an icon file, and the returned label loads that icon from the plugin bundle's icons
 * folder only when its image is first requested. Labels carry no text, only an image, and each
 * label owns the image it creates until its dispose method runs.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview;

import com.ibm.etools.iseries.webtools.iwcl.IWCLPlugin;
import com.ibm.etools.webedit.common.attrview.AbstractTagLabel;
import com.ibm.etools.webedit.common.attrview.AbstractTagLabelProvider;
import com.ibm.etools.webedit.common.attrview.TagLabel;
import com.ibm.etools.webedit.editor.util.Logger;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Node;

/**
 * @see ITagLabelProvider
 */
public class IWCLTagLabelProvider extends AbstractTagLabelProvider {

	public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved.";

	public static final String PREFIX = "iwcl:"; //$NON-NLS-1$
	public static final String iconPath = "/icons/"; //$NON-NLS-1$

	/**
	 * Create an image
	 * 
	 * @param filename image file name
	 * @return image created
	 */
	private static Image createImage(String filename) {
		ImageDescriptor desc = null;
		Path path = new Path(new StringBuffer(iconPath).append(filename).toString());
		try {
			// getEntry("") gives the URL of the bundle's root entry, and the icon path is resolved
			// against it as a relative URL.
			URL url = new URL(IWCLPlugin.getDefault().getBundle().getEntry(""), path.toOSString()); //$NON-NLS-1$
			desc = ImageDescriptor.createFromURL(url);
		} catch (MalformedURLException e) {
			Logger.log(e);
			// A malformed URL is logged and replaced with the missing-image descriptor, so callers
			// still receive an Image.
			desc = ImageDescriptor.getMissingImageDescriptor();
		}
		// The new Image belongs to the caller, which must dispose it. IWCLTagLabel does this in
		// dispose().
		Image ret = desc.createImage();
		desc = null;
		return ret;
	}

	/**
	 * Tag label that creates its image lazily from an icon file.
	 */
	private class IWCLTagLabel extends AbstractTagLabel {
		private String text;
		private String imageFile;
		/**
		 * Holds the cached result of getImage. It is null until the image is first requested, and
		 * null again after dispose.
		 */
		private Image image;

		/**
		 * Constructor of IWCLTagLabel
		 * 
		 * @param text label text
		 * @param imageFile icon file name
		 */
		public IWCLTagLabel(String text, String imageFile) {
			super();
			this.text = text;
			this.imageFile = imageFile;
		}

		/**
		 * Disposes the cached image.
		 */
		public void dispose() {
			// Images already disposed are skipped. After a reset here, the next getImage call
			// builds a fresh image from imageFile.
			if (image != null && !image.isDisposed()) {
				image.dispose();
				image = null;
			}
		}

		/* (non Javadoc)
		 * @see TagLabel#getText()
		 */
		public String getText() {
			return text;
		}

		/**
		 * @see TagLabel#getImage()
		 */
		public Image getImage() {
			// The image is created on the first call only and reused on later calls.
			if (image == null)
				image = createImage(imageFile);
			return image;
		}
	}

	/**
	 * @see ITagLabelProvider#getTagLabel(String, Node)
	 */
	public TagLabel getTagLabel(String uri, Node node) {
		String tagName = node.getNodeName();
		String imageFile = null;
			
		// This compares getNodeName, which keeps the "iwcl:" prefix, so the same widget under a
		// different prefix gets no label.
		if (tagName.equals("iwcl:WButton")){
			imageFile = "full\\pal16\\pb.gif"; //$NON-NLS-1$
		}
		else if (tagName.equals("iwcl:WCheckBox")){
			imageFile = "full\\pal16\\ckb.gif"; //$NON-NLS-1$
		}
		else if (tagName.equals("iwcl:WComboBox")){
			imageFile = "full\\pal16\\cbx.gif"; //$NON-NLS-1$
		}
		else if (tagName.equals("iwcl:WHyperlink")){
			imageFile = "full\\pal16\\hyperlink.gif"; //$NON-NLS-1$
		}
		else if (tagName.equals("iwcl:WImage")){
			imageFile = "full\\pal16\\image.gif"; //$NON-NLS-1$
		}
		else if (tagName.equals("iwcl:WImageButton")){
			imageFile = "full\\pal16\\imagePb.gif"; //$NON-NLS-1$
		}
		else if (tagName.equals("iwcl:WLabel")){
			imageFile = "full\\pal16\\label.gif"; //$NON-NLS-1$
		}
		else if (tagName.equals("iwcl:WRadioButtonGroup")){
			imageFile = "full\\pal16\\radio.gif"; //$NON-NLS-1$
		}
		else if (tagName.equals("iwcl:WSelectionBox")){
			imageFile = "full\\pal16\\lbx.gif"; //$NON-NLS-1$
		}
		else if (tagName.equals("iwcl:WTable")){
			imageFile = "full\\pal16\\table.gif"; //$NON-NLS-1$
		}
		else if (tagName.equals("iwcl:WTextArea")){
			imageFile = "full\\pal16\\mle.gif"; //$NON-NLS-1$
		}
		else if (tagName.equals("iwcl:WTextEntry")){
			imageFile = "full\\pal16\\ef.gif";
		}

		// The label text is null, so only the icon identifies the tag.
		if (imageFile != null)
			return new IWCLTagLabel(null, imageFile);
		// Tags not listed above get no label from this provider.
		return null;
	}
}
