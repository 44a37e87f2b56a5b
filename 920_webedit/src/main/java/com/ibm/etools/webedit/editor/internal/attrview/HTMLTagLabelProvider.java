/*
 * Picks the icon, and possibly text, that the attributes view shows for a DOM node. getTagLabel
 * returns null for any non-empty URI, gives the document node a page label, and uppercases every
 * other node name with Locale.US. It then asks processSpecialCases, which decides by node type,
 * attributes or ancestors, and otherwise falls back to two static path maps, checked canonical
 * name first. Each HTMLTagLabel keeps a plugin bundle path and creates its SWT image only on the
 * first getImage call, releasing it in dispose.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.webedit.common.attrview.AbstractTagLabel;
import com.ibm.etools.webedit.common.attrview.AbstractTagLabelProvider;
import com.ibm.etools.webedit.common.attrview.TagLabel;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.editor.WebEditPlugin;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;

import java.net.URL;
import java.util.HashMap;
import java.util.Locale;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.xml.core.internal.document.CommentImpl;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class HTMLTagLabelProvider extends AbstractTagLabelProvider {

	/**
	 * Looked up with the node name exactly as the DOM reports it, so keys are case-sensitive; the
	 * JSP keys keep their mixed case, for example "jsp:useBean".
	 */
	private static HashMap imageFileMapForTagName = new HashMap();
	/**
	 * Keys are uppercase because lookups use the canonical name, the node name uppercased with
	 * Locale.US.
	 */
	private static HashMap imageFileMapForCanonicalName = new HashMap();
	static {
		// SSI
		imageFileMapForTagName.put("SSI:CONFIG", "/icons/full/ctool16/ssi_config.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("SSI:ECHO", "/icons/full/ctool16/ssi_echo.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("SSI:EXEC", "/icons/full/ctool16/ssi_execute.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("SSI:FLASTMOD", "/icons/full/ctool16/ssi_lastmodified.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("SSI:FSIZE", "/icons/full/ctool16/ssi_filesize.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("SSI:INCLUDE", "/icons/full/ctool16/ssi_insert.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		
		// JSP
		imageFileMapForTagName.put("jsp:declaration", "/icons/full/ctool16/jsp_declaration.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("jsp:scriptlet", "/icons/full/ctool16/jsp_scriptlet.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("jsp:directive.include", "/icons/full/ctool16/jsp_dirinclude.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("jsp:expression", "/icons/full/ctool16/jsp_expression.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("jsp:forward", "/icons/full/ctool16/jsp_forward.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("jsp:getProperty", "/icons/full/ctool16/jsp_getprop.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("jsp:include", "/icons/full/ctool16/jsp_include.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("jsp:plugin", "/icons/full/ctool16/jsp_plugin.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("jsp:setProperty", "/icons/full/ctool16/jsp_setprop.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("jsp:useBean", "/icons/full/ctool16/jsp_bean.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		
		// HTML
		imageFileMapForCanonicalName.put("A", "/icons/full/ctool16/html_link.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForCanonicalName.put("ADDRESS", "/icons/full/ctool16/html_address.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForCanonicalName.put("APPLET", "/icons/full/ctool16/html_applet.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForCanonicalName.put("BLOCKQUOTE", "/icons/full/ctool16/html_blockquote.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForCanonicalName.put("BR", "/icons/full/ctool16/html_linebreak.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForCanonicalName.put("DIV", "/icons/full/ctool16/html_div.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForCanonicalName.put("DL", "/icons/full/ctool16/html_dl.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForCanonicalName.put("DT", "/icons/full/ctool16/html_dl.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForCanonicalName.put("EMBED", "/icons/full/ctool16/html_plugin.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForCanonicalName.put("FIELDSET", "/icons/full/ctool16/form_groupbox.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForCanonicalName.put("FORM", "/icons/full/ctool16/form_form.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForCanonicalName.put("HR", "/icons/full/ctool16/html_hr.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForCanonicalName.put("IFRAME", "/icons/full/ctool16/html_iframe.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForCanonicalName.put("IMG", "/icons/full/ctool16/html_image.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForCanonicalName.put("LINK", "/icons/full/ctool16/html_csslink.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForCanonicalName.put("MARQUEE", "/icons/full/ctool16/html_marquee.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForCanonicalName.put("OBJECT", "/icons/full/ctool16/html_object.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForCanonicalName.put("OL", "/icons/full/ctool16/html_ol.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForCanonicalName.put("SCRIPT", "/icons/full/ctool16/html_script.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForCanonicalName.put("SPAN", "/icons/full/ctool16/html_styledspan.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForCanonicalName.put("TABLE", "/icons/full/ctool16/html_table.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForCanonicalName.put("TD", "/icons/full/ctool16/html_tablecol.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForCanonicalName.put("TR", "/icons/full/ctool16/html_tablerow.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForCanonicalName.put("TEXTAREA", "/icons/full/ctool16/form_textarea.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForCanonicalName.put("UL", "/icons/full/ctool16/html_ul.gif"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Keeps only a bundle path until an image is first requested, so a label whose image is never
	 * asked for allocates no SWT resource.
	 */
	private class HTMLTagLabel extends AbstractTagLabel {
		private String text;
		private String imageFile;
		private Image image;
		
		public HTMLTagLabel(String text, String imageFile) {
			this.text = text;
			this.imageFile = imageFile;
		}

		/**
		 * Each label owns the image it created; clearing the field after disposing lets a later
		 * getImage call build a fresh image instead of returning a disposed one.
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
			if (image == null) {
				image = createImage(imageFile);
			}
			return image;
		}
	}
	
	/**
	 * Always returns null and ignores both arguments, so among all labels built here only the
	 * document-node label carries text.
	 */
	private static String getText(String tagName, String canonicalName) {
		
		// currently no label
		return null;
	}

	/**
	 * Canonical map first, then raw name: "jsp:useBean" becomes "JSP:USEBEAN", misses the
	 * canonical map and is then found under its original spelling in the tag-name map.
	 */
	private static String getImageFile(String tagName, String canonicalName) {
		String ret = null;
		if (canonicalName != null) {
			ret = (String)imageFileMapForCanonicalName.get(canonicalName);
		}
		if (ret == null) {
			ret = (String)imageFileMapForTagName.get(tagName);
		}
		return ret;
	}
	
	/**
	 * Resolves the path against the editor plugin's bundle and creates a new SWT Image each call;
	 * the HTMLTagLabel that asked for it is responsible for disposing it.
	 */
	private static Image createImage(String filename) {
		
		URL url = WebEditPlugin.getDefault().getBundle().getEntry(filename);
		ImageDescriptor desc = ImageDescriptor.createFromURL(url);
		Image ret = desc.createImage();
		desc = null;
		return ret;
	}
	
	/**
	 * Returns a label for nodes whose icon depends on more than their name, or null so getTagLabel
	 * falls back to the static maps; an early LI return of null also ends in that fallback.
	 */
	private TagLabel processSpecialCases(Node node, String tagName, String canonicalName) {
		
		if (node == null || tagName == null) {
			return null;
		}
		
		if (node.getNodeType() == Node.COMMENT_NODE) {
			// Comment nodes of another implementation get no label here and reach the final null.
			if (node instanceof CommentImpl) {
				CommentImpl comment = (CommentImpl) node;
				if (comment.isJSPTag()) {
					return new HTMLTagLabel(null, "/icons/full/ctool16/jsp_comment.gif"); //$NON-NLS-1$
				}
				else {
					return new HTMLTagLabel(null, "/icons/full/ctool16/html_comment.gif"); //$NON-NLS-1$
				}
			}
		}
		else if (node.getNodeType() == Node.ELEMENT_NODE) {
			Element element = (Element)node;
			
			if (canonicalName != null) {
				// A missing type attribute, or a type not listed below such as "hidden", falls
				// through to the text-field icon.
				if (canonicalName.equalsIgnoreCase("INPUT")) { //$NON-NLS-1$
					Attr attr = element.getAttributeNode("type"); //$NON-NLS-1$
					if (attr != null) {
						String attrName = NodeDataAccessor.getAttribute(attr);
						if (attrName.equalsIgnoreCase("checkbox")) { //$NON-NLS-1$
							return new HTMLTagLabel(null, "/icons/full/ctool16/form_checkbox.gif"); //$NON-NLS-1$
						}
						else if (attrName.equalsIgnoreCase("file")) { //$NON-NLS-1$
							return new HTMLTagLabel(null, "/icons/full/ctool16/form_file.gif"); //$NON-NLS-1$
						}
						else if (attrName.equalsIgnoreCase("radio")) { //$NON-NLS-1$
							return new HTMLTagLabel(null, "/icons/full/ctool16/form_radio.gif"); //$NON-NLS-1$
						}
						else if (attrName.equalsIgnoreCase("submit")) { //$NON-NLS-1$
							return new HTMLTagLabel(null, "/icons/full/ctool16/form_submit.gif"); //$NON-NLS-1$
						}
						else if (attrName.equalsIgnoreCase("reset")) { //$NON-NLS-1$
							return new HTMLTagLabel(null, "/icons/full/ctool16/form_reset.gif"); //$NON-NLS-1$
						}
						else if (attrName.equalsIgnoreCase("image")) { //$NON-NLS-1$
							return new HTMLTagLabel(null, "/icons/full/ctool16/form_image.gif"); //$NON-NLS-1$
						}
						else if (attrName.equalsIgnoreCase("button")) { //$NON-NLS-1$
							return new HTMLTagLabel(null, "/icons/full/ctool16/form_button.gif"); //$NON-NLS-1$
						}
						else if (attrName.equalsIgnoreCase("password")) { //$NON-NLS-1$
							return new HTMLTagLabel(null, "/icons/full/ctool16/form_password.gif"); //$NON-NLS-1$
						}
					}
					return new HTMLTagLabel(null, "/icons/full/ctool16/form_text.gif"); //$NON-NLS-1$
				}
				else if (canonicalName.equalsIgnoreCase("SELECT")) { //$NON-NLS-1$
					// SELECT is split into list box and drop-down by
					// HTMLAttributesViewUtil.isListbox.
					if (HTMLAttributesViewUtil.isListbox(node)) {
						return new HTMLTagLabel(null, "/icons/full/ctool16/form_list.gif"); //$NON-NLS-1$
					}
					else {
						return new HTMLTagLabel(null, "/icons/full/ctool16/form_combo.gif"); //$NON-NLS-1$
					}
				}
				else if (canonicalName.equalsIgnoreCase("LI")) { //$NON-NLS-1$
					// Walks upward and the nearest UL or OL ancestor picks the icon; an LI met
					// first returns null here, and an LI with no list ancestor leaves the loop and
					// continues to the free-layout checks.
					Node parent = node.getParentNode();
					while (parent != null) {
						if (parent.getNodeName().equalsIgnoreCase("UL")) { //$NON-NLS-1$
							return new HTMLTagLabel(null, "/icons/full/ctool16/html_ul.gif"); //$NON-NLS-1$
						}
						else if (parent.getNodeName().equalsIgnoreCase("OL")) { //$NON-NLS-1$
							return new HTMLTagLabel(null, "/icons/full/ctool16/html_ol.gif"); //$NON-NLS-1$
						}
						else if (parent.getNodeName().equalsIgnoreCase("LI")) { //$NON-NLS-1$
							return null;
						}
						parent = parent.getParentNode();
					}
				}
				
				// Runs only when free-layout mode is on; a TABLE or TD that is not a layout table
				// or cell returns null here and gets its ordinary icon from the canonical-name
				// map.
				if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
					// should be else if when more special cases arise
					if (canonicalName.equalsIgnoreCase("TABLE") && FreeLayoutSupportUtil.isLayoutTable(node)) { //$NON-NLS-1$$
						return new HTMLTagLabel(null, "/icons/full/ctool16/layout_table.gif"); //$NON-NLS-1$
					}
					else if (canonicalName.equalsIgnoreCase("TD") && FreeLayoutSupportUtil.isLayoutCell(node)) { //$NON-NLS-1$$
						return new HTMLTagLabel(null, "/icons/full/ctool16/layout_cell.gif"); //$NON-NLS-1$
					}
				}
			}
		}
		
		return null;
	}

	/**
	 * Builds a new label on every call; the result is null for a non-empty URI, a null node, or a
	 * node with neither special handling nor a mapped icon.
	 */
	public TagLabel getTagLabel(String uri, Node node) {

		if ((uri != null) && (uri.length() > 0)) {
			// do not support tag library
			return null;
		}
		
		if (node != null) {
			// Both values are overwritten before they are read.
			String text = "", imageFile = ""; //$NON-NLS-1$ //$NON-NLS-2$
			
			if (node.getNodeType() == Node.DOCUMENT_NODE) {
				// The document node is handled before any name lookup and is the only case that
				// gets text, from the page message.
				return new HTMLTagLabel(Messages.HTMLTagLabelProvider_page, "icons/full/ctool16/html_file.gif"); //$NON-NLS-1$
			}

			String tagName = node.getNodeName();
			String canonicalName = tagName;
			if (tagName != null) {
				// Locale.US keeps uppercasing independent of the default locale, so "li" always
				// becomes "LI"; a null node name stays null as the canonical name.
				canonicalName = tagName.toUpperCase(Locale.US);
			}
			
			TagLabel label = processSpecialCases(node, tagName, canonicalName);
			if (label != null) {
				return label;
			}
			
			text = getText(tagName, canonicalName);
			imageFile = getImageFile(tagName, canonicalName);
			
			// Text is always null here, so in practice this builds a label only when one of the
			// maps supplied an image path.
			if (text != null || imageFile != null) {
				return new HTMLTagLabel(text, imageFile);
			}
		}
		
		return null;
	}

}
