/*
 * Supplies attribute-view labels for JSF tags by mapping each tag's local name to an icon file in
 * the plugin bundle. A static table is filled once when the class loads. getTagLabel looks up the
 * node's local name in that table and wraps the matching path in a label. The label loads its
 * image on first getImage and keeps it until dispose releases it. Null nodes, non-JSF nodes and
 * tag names missing from the table get no label.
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

public class ExtendedTagLabelProvider extends AbstractTagLabelProvider {

	/**
	 * Keys are tag local names and values are icon paths relative to the bundle root. Several
	 * pager and output tags share one footer icon, and the two request tags share one link icon.
	 * Only the static initializer writes the map; getTagLabel only reads it.
	 */
	private static HashMap imageFileMapForTagName;

	/**
	 * A null filename yields null without touching the bundle, so labels built without an icon
	 * file never create an image.
	 */
	private static Image createImage(String filename) {
		if (filename == null)
			return null;
		ImageDescriptor desc = null;
		Path path = new Path(filename);
		try {
			// Resolves the path against the bundle's root entry URL, so "rad_icons/JSF_Image.gif"
			// becomes that file under the plugin root.
			URL url = new URL(ExtendedPlugin.getDefault().getBundle().getEntry(""), path.toOSString());
			desc = ImageDescriptor.createFromURL(url);
		} catch (MalformedURLException e) {
			// A malformed URL is logged and replaced by the missing-image descriptor, so the
			// method still returns an image rather than failing.
			Logger.log(e);
			desc = ImageDescriptor.getMissingImageDescriptor();
		}

		// Each call allocates a new SWT Image that the caller owns and must dispose;
		// ExtendedTagLabel does this in its own dispose.
		Image ret = desc.createImage();
		desc = null;
		return ret;
	}

	static {
		imageFileMapForTagName = new HashMap();

		imageFileMapForTagName.put("outputSeparator", "rad_icons/JSF_HorizontalRule.gif");

		imageFileMapForTagName.put("panelBox", "rad_icons/JSF_PanelPartList.gif");

		imageFileMapForTagName.put("panelLayout", "rad_icons/JSF_PanelPartSnapTo.gif");

		imageFileMapForTagName.put("jspPanel", "rad_icons/JSF_PanelPartHTML.gif");

		imageFileMapForTagName.put("panelActionbar", "rad_icons/JSF_ButtonBarActions.gif");

		imageFileMapForTagName.put("fileupload", "rad_icons/JSF_Attach.gif");

		imageFileMapForTagName.put("graphicImageEx", "rad_icons/JSF_Image.gif");

		imageFileMapForTagName.put("playerGenericPlayer", "rad_icons/JSF_MediaGeneric.gif");
		imageFileMapForTagName.put("playerShockwave", "rad_icons/JSF_MediaShockwave.gif");
		imageFileMapForTagName.put("playerFlash", "rad_icons/JSF_MediaFlash.gif");
		imageFileMapForTagName.put("playerRealPlayer", "rad_icons/JSF_MediaReal.gif");
		imageFileMapForTagName.put("playerMediaPlayer", "rad_icons/JSF_MediaWindows.gif");

		imageFileMapForTagName.put("outputLinkEx", "rad_icons/JSF_Hyperlink.gif");

		imageFileMapForTagName.put("commandExButton", "rad_icons/JSF_Button.gif");

		imageFileMapForTagName.put("outputStatistics", "rad_icons/JSF_Footer.gif");
		imageFileMapForTagName.put("pagerDeluxe", "rad_icons/JSF_Footer.gif");
		imageFileMapForTagName.put("pagerGoto", "rad_icons/JSF_Footer.gif");
		imageFileMapForTagName.put("pagerSimple", "rad_icons/JSF_Footer.gif");
		imageFileMapForTagName.put("pagerWeb", "rad_icons/JSF_Footer.gif");
		imageFileMapForTagName.put("outputSelectmenu", "rad_icons/JSF_Footer.gif");
		imageFileMapForTagName.put("outputSelecticons", "rad_icons/JSF_Footer.gif");

		imageFileMapForTagName.put("panelRowCategory", "rad_icons/JSF_DataPanelCategory.gif");
		imageFileMapForTagName.put("inputRowSelect", "rad_icons/JSF_DataPanelRowSelect.gif");
		imageFileMapForTagName.put("commandExRowEdit", "rad_icons/JSF_DataPanelRowEdit.gif");
		imageFileMapForTagName.put("commandExRowAction", "rad_icons/JSF_DataPanelRowAction.gif");
		imageFileMapForTagName.put("viewFragment", "rad_icons/JSF_View.gif");
		imageFileMapForTagName.put("dataTableEx", "rad_icons/JSF_DataPanelHeaded.gif");
		imageFileMapForTagName.put("columnEx", "rad_icons/JSF_Column.gif");
		imageFileMapForTagName.put("requestLink", "rad_icons/JSF_RequestLink.gif");
		imageFileMapForTagName.put("requestRowAction", "rad_icons/JSF_RequestLink.gif");
		imageFileMapForTagName.put("selectOneColor", "rad_icons/JSF_SelectOneColor.gif");
		imageFileMapForTagName.put("progressBar", "rad_icons/JSF_ProgressBar.gif");
		imageFileMapForTagName.put("panelFormBox", "rad_icons/JSF_PanelFormBox.gif");
		imageFileMapForTagName.put("formItem", "rad_icons/JSF_FormItem.gif");
		imageFileMapForTagName.put("inputMiniCalendar", "rad_icons/JSF_InputMiniCalendar.gif");
		imageFileMapForTagName.put("panelSection", "rad_icons/JSF_PanelSection.gif");
		imageFileMapForTagName.put("panelMenu", "rad_icons/JSF_PanelMenu.gif");
		imageFileMapForTagName.put("panelDialog", "rad_icons/JSF_PanelDialog.gif");
		imageFileMapForTagName.put("dataIterator", "rad_icons/JSF_DataIterator.gif");
	}

	/**
	 * Holds one tag's display text and icon path, and caches the Image built from that path.
	 */
	private class ExtendedTagLabel extends AbstractTagLabel {

		private String text;
		private String imageFile;
		private Image image;

		public ExtendedTagLabel(String text, String imageFile) {
			this.text = text;
			this.imageFile = imageFile;
		}

		/**
		 * Frees the cached image and clears the field, so a later getImage builds a fresh one
		 * instead of returning a disposed image.
		 */
		public void dispose() {
			if (image != null && !image.isDisposed()) {
				image.dispose();
				image = null;
			}
		}

		public String getText() {
			return text;
		}

		public Image getImage() {
			// The image is created on the first request only; later calls return the cached
			// instance.
			if (image == null && imageFile != null) {
				image = ExtendedTagLabelProvider.createImage(imageFile);
			}
			return image;
		}
	}

	public TagLabel getTagLabel(String uri, Node node) {
		// The table is consulted only for nodes that JsfComponentUtil recognizes as JSF tags, and
		// a null node is rejected before that check runs.
		if (node != null && JsfComponentUtil.isJsfTag(node)) {
			String tagName = node.getLocalName();
			String imageFile = (String) imageFileMapForTagName.get(tagName);
			// A mapped name gets a label with null text and the mapped icon; an unmapped name
			// returns null, as do the non-JSF cases below.
			return (imageFile == null) ? null : new ExtendedTagLabel(null, imageFile);
		} else {
			return null;
		}
	}

}
