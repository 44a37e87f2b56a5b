/*
 * Renders custom (taglib) elements as icon-and-text styles. doUpdateAttr recomputes three fields:
 * content_type from the TLD body content, action_name from the TLD element name or the local name,
 * and hasVisualizer from the owner. It returns bit 1 when any of them changed. The rendering hooks
 * read these fields: JSP-body tags get border widths and a border style, visualized tags drop
 * their icon and lengths, and tooltips show the whole source for TAGDEPENDENT tags but only the
 * start tag for others.
 */
package com.ibm.etools.webedit.render.internal.style.extended;

import com.ibm.etools.webedit.common.tld.ContentModelTldUtil;
import com.ibm.etools.webedit.common.tld.IContentModelTld;
import com.ibm.etools.webedit.editparts.design.TaglibDirectiveHandler;
import com.ibm.etools.webedit.render.internal.style.HTMLStyleOwner;
import com.ibm.etools.webedit.render.internal.style.IconFactory;
import com.ibm.etools.webedit.viewer.utils.CustomTagUtil;
import com.ibm.etools.xve.renderer.style.ImageObject;
import com.ibm.etools.xve.renderer.style.Length;
import com.ibm.etools.xve.renderer.style.RenderOption;
import com.ibm.etools.xve.renderer.style.StyleOwner;

import java.io.InputStream;
import java.util.Vector;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.contentmodel.CMNodeWrapper;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * style of html CUSTOM element.<br>
 * 
 *
 */
public final class HTMLStyleCustomTag extends HTMLStyleIconText {
	/**
	 * border_width applies only to JSP-body tags on the four border properties; icon_size applies
	 * to properties 31 and 32.
	 */
	private static final Length border_width = new Length(2.0F, 0);
	private static final Length icon_size = new Length(16.0F, 0);

	private static final int CONTENT_JSP = 0;
	private static final int CONTENT_TAGDEPENDENT = 1;
	private static final int CONTENT_EMPTY = 2;

	/**
	 * JSP is the default and is kept when the body content is missing or unrecognized.
	 */
	private int content_type;
	private String action_name;
	private boolean hasVisualizer;

	/**
	 * Constructor of CUSTOM element style
	 */
	public HTMLStyleCustomTag() {
		super();
		content_type = CONTENT_JSP;
		action_name = null;
	}

	/**
	 * Update Font/Text/Layout style properties
	 */
	protected int doUpdateAttr(boolean force) {
		// Bit 1 of the result signals a change; a forced update always sets it after resetState.
		int result = 0;
		if (force) {
			resetState();
			result |= 1;
		}

		Element element = getDomElement();
		result |= doUpdateBidi(element);

		// The old values are kept so that the recomputed ones can be compared; the fields are then
		// reset so that an element without a declaration reverts to JSP with no name.
		int oldValue = content_type;
		String oldString = action_name;
		content_type = CONTENT_JSP;
		action_name = null;

		// check tag name
		if (element != null) {
			ModelQuery query = ModelQueryUtil.getModelQuery(element.getOwnerDocument());
			if (query != null) {
				CMElementDeclaration decl = query.getCMElementDeclaration(element);
				if (decl != null) {
					if (decl instanceof CMNodeWrapper) {

						CMNode n = ((CMNodeWrapper) decl).getOriginNode();
						String body_content = null;
						IContentModelTld instanceClass = ContentModelTldUtil.getInstance().getIClass();
						if (instanceClass != null) {
							body_content = instanceClass.getTLDElementDeclarationBodyContents(n);
							action_name = instanceClass.getTLDElementDeclarationElementName(n);
						}
						// Trimmed and compared case-insensitively, so " tagdependent " becomes
						// CONTENT_TAGDEPENDENT and "scriptless" stays JSP.
						if (body_content != null) {
							body_content = body_content.trim();
							if (body_content != null) {
								if (body_content.equalsIgnoreCase("JSP")) {
									content_type = CONTENT_JSP;
								} else if (body_content.equalsIgnoreCase("TAGDEPENDENT")) {
									content_type = CONTENT_TAGDEPENDENT;
								} else if (body_content.equalsIgnoreCase("EMPTY")) {
									content_type = CONTENT_EMPTY;
								}
							}
						}
					}
				} else {
					// With no declaration, the local name becomes the action name only when the
					// prefix maps to at least one taglib URI; the content type stays JSP.
					String prefix = ((IDOMNode) element).getPrefix();
					if (prefix != null) {
						Document doc = element.getOwnerDocument();
						if (doc != null) {
							TaglibDirectiveHandler handler = (TaglibDirectiveHandler) ((INodeNotifier) (doc)).getAdapterFor(TaglibDirectiveHandler.class);
							if (handler != null) {
								Vector uris = handler.getURIsByPrefix(prefix);
								if (uris != null && uris.size() > 0)
									action_name = element.getLocalName();
							}

						}
					}
				}
			}

		}

		if (oldValue != content_type)
			result |= 1;

		// A null-aware comparison, so a change from null to a name, or from one name to another,
		// both set bit 1.
		if (oldString == null) {
			if (action_name != null)
				result |= 1;
		} else if (oldString.equals(action_name) == false) {
			result |= 1;
		}

		StyleOwner owner = getStyleOwner();
		// hasVisualizer follows the owner, and a flip in either direction marks the style changed.
		if (owner instanceof HTMLStyleOwner && ((HTMLStyleOwner) owner).hasVisualizer()) {
			if (!hasVisualizer) {
				hasVisualizer = true;
				result |= 1;
			}
		} else {
			if (hasVisualizer) {
				hasVisualizer = false;
				result |= 1;
			}
		}

		return result;
	}
	/**
	 * Resets the style state before a forced update; nothing to reset here.
	 */
	protected void resetState() {
	}

	//================== Rendering ================================

	/**
	 * get default border line style
	 */
	protected int getBorderStyleByDefault(int prop) {
		RenderOption hro = getRenderOption();
		// This starting value is returned unless an extra-border option applies; then JSP-body
		// tags get 8 and others keep the starting value. The masked case, mask type 2 with option
		// 0xa, is excluded first.
		int style = 0xbc614e;
		if (hro != null) {
			if (hro.isExtraBorder(0xa) && getMaskType() == 2) {
				// masked: keep the default style
			} else if (hro.isExtraBorder(0x7)) {
				style = (content_type == CONTENT_JSP) ? 8 : 0xbc614e;
			}
		}
		return style;
	}

	/**
	 * return default the display type
	 */
	protected int getDisplayTypeByDefault() {
		// Visualized tags get their own display type; otherwise JSP-body tags and
		// TAGDEPENDENT/EMPTY tags get different values.
		if (hasVisualizer)
			return 31;
		else
			return content_type == CONTENT_JSP ? 19 : 18;
	}

	protected com.ibm.etools.xve.renderer.style.Length getLengthByDefault(int prop) {
		if (hasVisualizer)
			return null;

		RenderOption hro = getRenderOption();
		// The same masked condition used for the border style suppresses all default lengths.
		if (hro != null && (!hro.isExtraBorder(0xa) || getMaskType() != 2)) {
			Length len = null;
			switch (prop) {
				case 50 :
				case 51 :
				case 52 :
				case 53 :
					if (content_type == CONTENT_JSP)
						len = border_width;
					break;
				case 31 :
				case 32 :
					len = icon_size;
					break;
			}
			return len;
		} else {
			return null;
		}
	}

	/**
	 * Return default background color
	 */
	protected Color getColorByDefault(int prop) {
		return null;
	}

	/**
	 * Return default icon image.
	 */
	protected Image getImageByDefault(int prop) {
		if (hasVisualizer)
			return null;

		Image image = null;
		switch (prop) {
			case 0 :
				RenderOption hro = getRenderOption();
				if (hro != null && hro.showIcon(6)) { // CUSTOM
					// A custom icon is looked up once from the element's small icon stream and
					// ref-counted when found. Otherwise the shared taglib icon is loaded, and a
					// null result means no image.
					if (customIcon == null) {
						Element element = getDomElement();
						if (element != null) {
							InputStream is = CustomTagUtil.getSmallIconImage(element);
							if (is != null) {
								customIcon = IconFactory.getInstance().getObject(is);
							}
						}
						if (customIcon != null) {
							customIcon.addRef();
						} else {
							if (defaultIcon == null) {
								defaultIcon = IconFactory.getInstance().getObject("jsptaglib_tag.gif");
								if (defaultIcon == null) {
									return null;
								}
							}
						}
					}

					// One of the two icons is non-null here, because the branches above return
					// early otherwise.
					ImageObject icon = customIcon != null ? customIcon : defaultIcon;
					image = icon.getStaticImage();
				}
			break;
		}
		return image;
	}

	/**
	 * Return default text and tooltip text
	 */
	protected String getTextFromElement(int prop) {
		String s = null;
		switch (prop) {
			case 200 :
				RenderOption hro = getRenderOption();
				if (hro != null && hro.showTooltip(1) && !hasVisualizer) {
					// TAGDEPENDENT tooltips show the element's full source; other tooltips show
					// only the start-tag text.
					if (content_type == CONTENT_TAGDEPENDENT) {
						s = getWholeContent();
					} else {
						s = getBeginTag();
					}
				}
			break;
			case 0 :
				hro = getRenderOption();
				if (hro != null && hro.showText(2)) { // ACTION NAME
					// Text property 0 shows the action name computed in doUpdateAttr, which may be
					// null.
					s = action_name;
				}
			break;
		}
		return s;
	}

	private String getWholeContent() {
		String s = null;
		StyleOwner owner = getStyleOwner();
		if (owner != null) {
			IDOMNode elem = null;
			try {
				// An element that is not an IDOMNode fails the cast, and the method returns null.
				elem = (IDOMNode) owner.getElement();
			} catch (ClassCastException cse) {
			}
			if (elem != null) {
				s = elem.getSource();
			}
		}

		return s;
	}

	private String getBeginTag() {
		String s = null;
		StyleOwner owner = getStyleOwner();
		if (owner != null) {
			IDOMNode elem = null;
			try {
				elem = (IDOMNode) owner.getElement();
			} catch (ClassCastException cse) {
			}
			if (elem != null) {
				// The first structured document region of an IDOMNode is its start tag, so only
				// that text is returned.
				IStructuredDocumentRegion fn = elem.getFirstStructuredDocumentRegion();
				if (fn != null) {
					s = fn.getText();
				}
			}
		}

		return s;
	}
}
