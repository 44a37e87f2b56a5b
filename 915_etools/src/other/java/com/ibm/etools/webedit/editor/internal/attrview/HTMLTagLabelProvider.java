/*
 * Picks the attribute-view label, mostly just an icon, for a DOM node that has no namespace URI.
 * getTagLabel handles the document node itself, then tries node-dependent special cases: comments,
 * INPUT by its type, SELECT, and LI by its enclosing list. If none applies, it falls back to two
 * static maps, upper-cased name first and then the exact node name. Each label loads its image
 * from the common plugin bundle on first use and frees it in dispose.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.webedit.common.attrview.AbstractTagLabel;
import com.ibm.etools.webedit.common.attrview.AbstractTagLabelProvider;
import com.ibm.etools.webedit.common.attrview.TagLabel;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.net.URL;
import java.util.HashMap;
import java.util.Locale;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.xml.core.internal.document.CommentImpl;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * HTML tag attribute view label provider
 */
public class HTMLTagLabelProvider extends AbstractTagLabelProvider {
	/**
	 * Label holding optional text and an image path; the SWT image is built on the first getImage
	 * call and owned by this label until dispose.
	 */
	private class HTMLTagLabel extends AbstractTagLabel {
		private String text, imageFile;
		private Image image;

		public HTMLTagLabel(String text, String imageFile) {
			this.text = text;
			this.imageFile = imageFile;
		}
		public void dispose() {
			// Clearing the field after disposing means a later getImage builds a fresh image
			// instead of returning a disposed one.
			if (image != null && !image.isDisposed()) {
				image.dispose();
				image = null;
			}
		}
		public String getText() {
			return text;
		}
		public Image getImage() {
			// Caches the image so repeated calls share one instance rather than allocating a new
			// one each time.
			if (image == null) {
				image = createImage(imageFile);
			}
			return image;
		}
	}
	
	// tag -> text map 
	// none for HTML
	
	// tag -> image file map
	private static HashMap imageFileMapForTagName;
	/**
	 * Keys are upper-case names, matched against the node name upper-cased with Locale.US.
	 */
	private static HashMap imageFileMapForCanonicalName;
	
	/**
	 * get the text for the specified tag name or code name
	 */
	private static String getText(String tagName, String canonicalName) {
		// Always returns null, so labels from the general maps carry an image but no text.
		return null;
	}
	
	/**
	 * The canonical map wins over the exact-name map; e.g. node "a" becomes "A" and gets
	 * html_link.gif, while "jsp:useBean" misses the canonical map as "JSP:USEBEAN" and is then
	 * found under its exact name.
	 */
	private static String getImageFile(String tagName, String canonicalName) {
		String ret = null;
		if (canonicalName != null) {
			ret = (String) imageFileMapForCanonicalName.get(canonicalName);
		}
		if (ret == null) {
			ret = (String) imageFileMapForTagName.get(tagName);
		}
		return ret;
	}
	
	/**
	 * create an image from an image file
	 */
	private static Image createImage(String filename) {
		// Resolves the path as an entry of the common plugin bundle; the returned Image must be
		// disposed by its holder, here HTMLTagLabel.dispose.
		URL url = WebToolsWebEditCommonPlugin.getDefault().getBundle().getEntry(filename);
		ImageDescriptor desc = ImageDescriptor.createFromURL(url);
		Image ret = desc.createImage();
		desc = null;
		return ret;
	}

	/**
	 * process special cases where label depends on node.
	 */
	private TagLabel processSpecialCases(Node node, String tagName, String canonicalName) {
		// Without a node or name there is nothing to match, so the caller falls through to the
		// general maps.
		if (node == null || tagName == null) {
			return null;
		}
		String attrName;
		if(node.getNodeType() == Node.COMMENT_NODE) {
			//isJSPTags
			if( node instanceof CommentImpl){
				CommentImpl element = (CommentImpl)node;
				if( element.isJSPTag() ){
					return new HTMLTagLabel(null, "/icons/full/ctool16/jsp_comment.gif"); //$NON-NLS-1$
				} else {
					return new HTMLTagLabel(null, "/icons/full/ctool16/html_comment.gif"); //$NON-NLS-1$
				}
			}
		}
		if(node.getNodeType() == Node.ELEMENT_NODE) {
			// check special node
			Element element = (Element) node;
			if(canonicalName != null) {
				if (canonicalName.equalsIgnoreCase("INPUT")) { //$NON-NLS-1$
					// The type attribute picks the icon, compared case-insensitively, so
					// type="Radio" gives form_radio.gif; a missing or unlisted type falls through
					// to form_text.gif.
					Attr attr = element.getAttributeNode("type"); //$NON-NLS-1$
					if(attr!= null) {
						attrName = NodeDataAccessor.getAttribute(attr);
						if (attrName.equalsIgnoreCase("checkbox")) { //$NON-NLS-1$
							return new HTMLTagLabel(null, "/icons/full/ctool16/form_checkbox.gif"); //$NON-NLS-1$
						} else if (attrName.equalsIgnoreCase("file")) { //$NON-NLS-1$
							return new HTMLTagLabel(null, "/icons/full/ctool16/form_file.gif"); //$NON-NLS-1$
						} else if (attrName.equalsIgnoreCase("radio")) { //$NON-NLS-1$
							return new HTMLTagLabel(null, "/icons/full/ctool16/form_radio.gif"); //$NON-NLS-1$
						} else if (attrName.equalsIgnoreCase("submit")) { //$NON-NLS-1$
							return new HTMLTagLabel(null, "/icons/full/ctool16/form_submit.gif"); //$NON-NLS-1$
						} else if (attrName.equalsIgnoreCase("reset")) { //$NON-NLS-1$
							return new HTMLTagLabel(null, "/icons/full/ctool16/form_reset.gif"); //$NON-NLS-1$
						} else if (attrName.equalsIgnoreCase("image")) { //$NON-NLS-1$
							return new HTMLTagLabel(null, "/icons/full/ctool16/form_image.gif"); //$NON-NLS-1$
						} else if (attrName.equalsIgnoreCase("button")) { //$NON-NLS-1$
							return new HTMLTagLabel(null, "/icons/full/ctool16/form_button.gif"); //$NON-NLS-1$
						} else if (attrName.equalsIgnoreCase("password")) { //$NON-NLS-1$
							return new HTMLTagLabel(null, "/icons/full/ctool16/form_password.gif"); //$NON-NLS-1$
						}
					}
					return new HTMLTagLabel(null, "/icons/full/ctool16/form_text.gif"); //$NON-NLS-1$
				} else if (canonicalName.equalsIgnoreCase("SELECT")) { //$NON-NLS-1$
					// A SELECT shows as a list or a combo depending on
					// HTMLAttributesViewUtil.isListbox.
					if(HTMLAttributesViewUtil.isListbox(node)) {
						return new HTMLTagLabel(null, "/icons/full/ctool16/form_list.gif"); //$NON-NLS-1$
					} else {
						return new HTMLTagLabel(null, "/icons/full/ctool16/form_combo.gif"); //$NON-NLS-1$
					}
				} else if (canonicalName.equalsIgnoreCase("LI")) { //$NON-NLS-1$
					Node parent = node.getParentNode();
					// Walks up the ancestors and the nearest UL or OL decides the icon; reaching
					// an enclosing LI first, or running out of ancestors, returns null, and since
					// LI is in neither map getTagLabel then returns null too.
					while(parent != null) {
						if(parent.getNodeName().equalsIgnoreCase("UL")) { //$NON-NLS-1$
							return new HTMLTagLabel(null, "/icons/full/ctool16/html_ul.gif"); //$NON-NLS-1$
						}
						if(parent.getNodeName().equalsIgnoreCase("OL")) { //$NON-NLS-1$
							return new HTMLTagLabel(null, "/icons/full/ctool16/html_ol.gif"); //$NON-NLS-1$
						}
						if(parent.getNodeName().equalsIgnoreCase("LI")) { //$NON-NLS-1$
							return null;
						}
						parent = parent.getParentNode();
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * get the label for the node; only nodes without a URI are handled
	 */
	public TagLabel getTagLabel(String uri, Node node) {
		// Nodes with a non-empty namespace URI are not handled here and get null.
		if (uri != null && uri.length() > 0) {
			return null;
		}
		if (node == null) {
			return null;
		}
		// special: document
		if (node.getNodeType() == Node.DOCUMENT_NODE) {
			// The document node is the only case that gets text as well as an image.
			return new HTMLTagLabel(ResourceHandler.HTMLTagLabelProvider_page, "icons/full/ctool16/html_file.gif"); //$NON-NLS-1$
		}

		String tagName = node.getNodeName();
		String canonicalName = tagName;
		if (tagName != null) {
			// Locale.US keeps upper-casing independent of the default locale, where rules such as
			// Turkish dotted i would break the map keys.
			canonicalName = tagName.toUpperCase(Locale.US);
		}
		// process special cases
		TagLabel r = processSpecialCases(node, tagName, canonicalName);
		if (r != null) {
			return r;
		}
		// general cases
		String text = getText(tagName, canonicalName);
		String imageFile = getImageFile(tagName, canonicalName);
		// A label is returned only when at least one of text or image was found; otherwise null.
		if (text != null || imageFile != null) {
			return new HTMLTagLabel(text, imageFile);
		}
		return null;
	}

	//---------- build up static variables ----------
	static {
		// tag -> image file map
		imageFileMapForTagName = new HashMap();
		// Exact-name keys, so the node name must match in case; e.g. "jsp:usebean" would not find
		// the jsp_bean.gif entry.
		imageFileMapForTagName.put("SSI:CONFIG", "/icons/full/ctool16/ssi_config.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("SSI:ECHO", "/icons/full/ctool16/ssi_echo.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("SSI:EXEC", "/icons/full/ctool16/ssi_execute.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("SSI:FLASTMOD", "/icons/full/ctool16/ssi_lastmodified.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("SSI:FSIZE", "/icons/full/ctool16/ssi_filesize.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("SSI:INCLUDE", "/icons/full/ctool16/ssi_insert.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("jsp:declaration", "/icons/full/ctool16/jsp_declaration.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("jsp:scriptlet", "/icons/full/ctool16/jsp_scriptlet.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("jsp:directive.include", "/icons/full/ctool16/jsp_dirinclude.gif"); //$NON-NLS-2$ //$NON-NLS-1$
		imageFileMapForTagName.put("jsp:expression", "/icons/full/ctool16/jsp_expression.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("jsp:forward", "/icons/full/ctool16/jsp_forward.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("jsp:getProperty", "/icons/full/ctool16/jsp_getprop.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("jsp:include", "/icons/full/ctool16/jsp_include.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("jsp:plugin", "/icons/full/ctool16/jsp_plugin.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("jsp:setProperty", "/icons/full/ctool16/jsp_setprop.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		imageFileMapForTagName.put("jsp:useBean", "/icons/full/ctool16/jsp_bean.gif"); //$NON-NLS-1$ //$NON-NLS-2$

		// canonical name -> image file map
		imageFileMapForCanonicalName = new HashMap();
		imageFileMapForCanonicalName.put("A", "/icons/full/ctool16/html_link.gif"); //$NON-NLS-2$//$NON-NLS-1$
		imageFileMapForCanonicalName.put("ADDRESS", "/icons/full/ctool16/html_address.gif"); //$NON-NLS-2$//$NON-NLS-1$
		imageFileMapForCanonicalName.put("APPLET", "/icons/full/ctool16/html_applet.gif"); //$NON-NLS-2$//$NON-NLS-1$
		imageFileMapForCanonicalName.put("BLOCKQUOTE", "/icons/full/ctool16/html_blockquote.gif"); //$NON-NLS-2$//$NON-NLS-1$
		imageFileMapForCanonicalName.put("BR", "/icons/full/ctool16/html_linebreak.gif"); //$NON-NLS-2$//$NON-NLS-1$
		imageFileMapForCanonicalName.put("DIV", "/icons/full/ctool16/html_div.gif"); //$NON-NLS-2$//$NON-NLS-1$
		imageFileMapForCanonicalName.put("DL", "/icons/full/ctool16/html_dl.gif"); //$NON-NLS-2$//$NON-NLS-1$
		imageFileMapForCanonicalName.put("DT", "/icons/full/ctool16/html_dl.gif"); //$NON-NLS-2$//$NON-NLS-1$
		imageFileMapForCanonicalName.put("EMBED", "/icons/full/ctool16/html_plugin.gif"); //$NON-NLS-2$//$NON-NLS-1$
		imageFileMapForCanonicalName.put("FIELDSET", "/icons/full/ctool16/form_groupbox.gif"); //$NON-NLS-2$//$NON-NLS-1$
		imageFileMapForCanonicalName.put("FORM", "/icons/full/ctool16/form_form.gif"); //$NON-NLS-2$//$NON-NLS-1$
		imageFileMapForCanonicalName.put("HR", "/icons/full/ctool16/html_hr.gif"); //$NON-NLS-2$//$NON-NLS-1$
		imageFileMapForCanonicalName.put("IFRAME", "/icons/full/ctool16/html_iframe.gif"); //$NON-NLS-2$//$NON-NLS-1$
		imageFileMapForCanonicalName.put("IMG", "/icons/full/ctool16/html_image.gif"); //$NON-NLS-2$//$NON-NLS-1$
		imageFileMapForCanonicalName.put("LINK", "/icons/full/ctool16/html_csslink.gif"); //$NON-NLS-2$//$NON-NLS-1$
		imageFileMapForCanonicalName.put("MARQUEE", "/icons/full/ctool16/html_marquee.gif"); //$NON-NLS-2$//$NON-NLS-1$
		imageFileMapForCanonicalName.put("OBJECT", "/icons/full/ctool16/html_object.gif"); //$NON-NLS-2$//$NON-NLS-1$
		imageFileMapForCanonicalName.put("OL", "/icons/full/ctool16/html_ol.gif"); //$NON-NLS-2$//$NON-NLS-1$
		imageFileMapForCanonicalName.put("SCRIPT", "/icons/full/ctool16/html_script.gif"); //$NON-NLS-2$//$NON-NLS-1$
		imageFileMapForCanonicalName.put("SPAN", "/icons/full/ctool16/html_styledspan.gif"); //$NON-NLS-2$//$NON-NLS-1$
		imageFileMapForCanonicalName.put("TABLE", "/icons/full/ctool16/html_table.gif"); //$NON-NLS-2$//$NON-NLS-1$
		imageFileMapForCanonicalName.put("TD", "/icons/full/ctool16/html_tablecol.gif"); //$NON-NLS-2$//$NON-NLS-1$
		imageFileMapForCanonicalName.put("TR", "/icons/full/ctool16/html_tablerow.gif"); //$NON-NLS-2$//$NON-NLS-1$
		imageFileMapForCanonicalName.put("TEXTAREA", "/icons/full/ctool16/form_textarea.gif"); //$NON-NLS-2$//$NON-NLS-1$
		imageFileMapForCanonicalName.put("UL", "/icons/full/ctool16/html_ul.gif"); //$NON-NLS-2$//$NON-NLS-1$
	}
}
