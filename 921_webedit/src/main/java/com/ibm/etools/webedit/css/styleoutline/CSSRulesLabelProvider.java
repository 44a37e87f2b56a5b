/*
 * Produces text and icons for CSS rule rows in a table, where column 0 is the name, column 1 a
 * description and column 2 the media. The kind of each row comes from `ICSSNode.getNodeType()`
 * codes, whose meanings are noted inline, and non-CSS elements fall back to empty text.
 * Descriptions for rules with one simple selector are looked up in a static table, built lazily,
 * that maps uppercase tag or pseudo names to localized strings. Row icons come from
 * `CSSImageHelper`, and `getImage` and `getText` reuse column 0 so the class also works as a plain
 * label provider.
 */
package com.ibm.etools.webedit.css.styleoutline;

import com.ibm.etools.webedit.css.nls.ResourceHandler;
import com.ibm.etools.webedit.util.ImageDescriptorUtil;

import java.util.Hashtable;
import java.util.Locale;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSPageRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorItem;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSimpleSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleSheet;
import org.eclipse.wst.css.ui.internal.image.CSSImageHelper;
import org.eclipse.wst.css.ui.internal.image.CSSImageType;
import org.w3c.dom.css.CSSImportRule;
import org.w3c.dom.css.CSSMediaRule;
import org.w3c.dom.css.CSSStyleSheet;
import org.w3c.dom.stylesheets.MediaList;

/**
 * Table columns map to `getColumnName`, `getColumnDescription` and `getColumnMedia`; other column
 * indexes yield empty text and only column 0 has an image.
 */
public class CSSRulesLabelProvider extends LabelProvider implements ITableLabelProvider {
	protected static ImageRegistry imageRegistry;
	public static final String TYPE_LINK_RULE = "LINK_RULE"; //$NON-NLS-1$
	public static final String TYPE_UNKNOWN_RULE = "UNKNOWN_RULE"; //$NON-NLS-1$
	public static final String TYPE_DOM_ELEMENT = "DOM_ELEMENT"; //$NON-NLS-1$

	private static Hashtable descriptions;

	/**
	 * Matches by reference (`==`), so only the `TYPE_` constants themselves select the link or
	 * element image. Any other string, even with equal text, gets the unknown-rule image.
	 */
	protected Image createImage(String typeName) {
		Image image = null;
		if (typeName == TYPE_LINK_RULE) {
			image = createImageDescriptor("link_rule.gif"); //$NON-NLS-1$
		} else if (typeName == TYPE_DOM_ELEMENT) {
			image = createLocalImageDescriptor("/images/tag.gif"); //$NON-NLS-1$
		} else {
			image = createImageDescriptor("unknown_rule.gif"); //$NON-NLS-1$
		}
		return image;
	}

	/**
	 * Resolves the name under the `full/obj16/` folder through `ImageDescriptorUtil`. It returns
	 * null when no descriptor exists; a returned Image is newly allocated, and the caller must
	 * dispose it.
	 */
	protected Image createImageDescriptor(String imageResourceName) {
		ImageDescriptor imageDescriptor = ImageDescriptorUtil.createImageDescriptor("full/obj16/" + imageResourceName); //$NON-NLS-1$
		return (imageDescriptor != null) ? imageDescriptor.createImage() : null;
	}

	protected Image createLocalImageDescriptor(String imageResourceName) {
		// The path is resolved through this class's `getResource`, so a leading slash searches
		// from the classpath root rather than from this package.
		ImageDescriptor imageDescriptor = ImageDescriptor.createFromFile(this.getClass(), imageResourceName);
		return (imageDescriptor != null) ? imageDescriptor.createImage() : null;
	}

	public void dispose() {
		super.dispose();
	}

	/**
	 * Non-CSS input keeps type 0 and yields an empty string. Example: for the rule h1, there is
	 * one selector with one simple item of specificity 1, so the key H1 is looked up.
	 */
	protected String getColumnDescription(Object element) {
		String str = null;

		short cssType = 0; // not a CSS node
		if (element instanceof ICSSNode) {
			cssType = ((ICSSNode) element).getNodeType();
		}

		// Codes 5, 6 and 3 map straight to fixed localized names; a style sheet (7) reuses the
		// import name.
		if (cssType == 5) {
			// font-face
			str = ResourceHandler.RuleName_font;
		} else if (cssType == 6) {
			// page
			str = ResourceHandler.RuleName_page;
		} else if (cssType == 3) {
			// import
			str = ResourceHandler.RuleName_import;
		} else if (cssType == 1) {
			// style (typical)
			ICSSSelectorList list = ((ICSSStyleRule) element).getSelectors();
			// Only a rule with exactly one selector made of exactly one item gets a table
			// description; compound or grouped selectors get an empty one.
			if (list.getLength() == 1) {
				ICSSSelector selector = list.getSelector(0);
				if (selector.getLength() == 1) {
					ICSSSelectorItem item = selector.getItem(0);
					// simple selector
					if (item.getItemType() == 1) {
						ICSSSimpleSelector simple = (ICSSSimpleSelector) item;
						int spec = selector.getSpecificity();
						if (spec == 1) {
							// simple element
							Object obj = getDescriptions().get(simple.getName().toUpperCase(Locale.US));
							if (obj != null)
								str = obj.toString();
						} else if (100 <= spec && spec < 200) {
							// pseudo
							if (simple.getNumOfPseudoNames() > 0) {
								Object obj = getDescriptions().get(simple.getPseudoName(0).toUpperCase(Locale.US));
								if (obj != null)
									str = obj.toString();
							}
						}
					}
				}
			}
		} else if (cssType == 7) {
			// style sheet
			str = ResourceHandler.RuleName_import;
		}

		return (str != null) ? str : "";//$NON-NLS-1$
	}

	public Image getColumnImage(Object element, int columnIndex) {
		if (columnIndex != 0)
			return null;

		if (element instanceof ICSSNode) {
			CSSImageHelper helper = CSSImageHelper.getInstance();
			return helper.getImage(CSSImageType.getImageType(((ICSSNode) element)));
		}

		return null;
	}

	public Image getColumnImage(Viewer viewer, Object element, int columnIndex) {
		return getColumnImage(element, columnIndex);
	}

	/**
	 * A sheet or an import rule reports its own media list. Any other CSS node climbs its parents
	 * to the first enclosing media rule (type 4). With no media list or a null media text, the
	 * result is empty.
	 */
	protected String getColumnMedia(Object element) {
		MediaList media = null;

		if (element instanceof CSSStyleSheet) {
			// The test is against `CSSStyleSheet`, but the cast is to `ICSSStyleSheet`, so a sheet
			// type that does not implement both would throw here.
			media = ((ICSSStyleSheet) element).getMedia();
		} else if (element instanceof CSSImportRule) {
			media = ((CSSImportRule) element).getMedia();
		} else if (element instanceof ICSSNode) {
			ICSSNode node = (ICSSNode) element;
			while (node != null) {
				// enclosing media rule
				if (node.getNodeType() == 4) {
					media = ((CSSMediaRule) node).getMedia();
					break;
				}
				node = node.getParentNode();
			}
		}

		if (media != null) {
			String str = media.getMediaText();
			return (str != null) ? str : "";//$NON-NLS-1$
		}
		return "";//$NON-NLS-1$
	}

	protected String getColumnName(Object element) {
		String str = null;

		short cssType = 0; // not a CSS node
		if (element instanceof ICSSNode) {
			cssType = ((ICSSNode) element).getNodeType();
		}

		// Style and page rules show their selector text, imports and sheets show their href, and
		// `@font-face` and style attributes show fixed labels. A null href becomes an empty
		// string.
		if (cssType == 1) {
			// style rule
			str = ((ICSSStyleRule) element).getSelectors().getString();
		} else if (cssType == 5) {
			// font-face
			str = "@font-face"; //$NON-NLS-1$
		} else if (cssType == 3) {
			// import
			str = ((CSSImportRule) element).getHref();
		} else if (cssType == 6) {
			// page
			str = ((ICSSPageRule) element).getSelectors().getString();
		} else if (cssType == 8) {
			// style attribute
			str = ResourceHandler.RuleName_styleAttr;
		} else if (cssType == 7) {
			// style sheet
			str = ((CSSStyleSheet) element).getHref();
		}

		return (str != null) ? str : "";//$NON-NLS-1$
	}

	public String getColumnText(Object element, int columnIndex) {
		if (columnIndex == 0) {
			return getColumnName(element);
		} else if (columnIndex == 1) {
			return getColumnDescription(element);
		} else if (columnIndex == 2) {
			return getColumnMedia(element);
		}
		return "";//$NON-NLS-1$
	}

	public String getColumnText(Viewer viewer, Object element, int columnIndex) {
		return getColumnText(element, columnIndex);
	}

	/**
	 * Built on the first call and then shared by all instances. The LINK key serves both the
	 * element name and the link pseudo name, because both lookups use the same uppercase key
	 * space.
	 */
	public static Hashtable getDescriptions() {
		if (descriptions == null) {
			descriptions = new Hashtable(70);
			descriptions.put("BODY", ResourceHandler.Html40_BODY); //$NON-NLS-1$
			descriptions.put("P", ResourceHandler.Html40_P); //$NON-NLS-1$
			descriptions.put("H1", ResourceHandler.Html40_H1); //$NON-NLS-1$
			descriptions.put("H2", ResourceHandler.Html40_H2); //$NON-NLS-1$
			descriptions.put("H3", ResourceHandler.Html40_H3); //$NON-NLS-1$
			descriptions.put("H4", ResourceHandler.Html40_H4); //$NON-NLS-1$
			descriptions.put("H5", ResourceHandler.Html40_H5); //$NON-NLS-1$
			descriptions.put("H6", ResourceHandler.Html40_H6); //$NON-NLS-1$
			descriptions.put("ADDRESS", ResourceHandler.Html40_ADDRESS); //$NON-NLS-1$
			descriptions.put("BLOCKQUOTE", ResourceHandler.Html40_BLOCKQUOTE); //$NON-NLS-1$
			descriptions.put("CITE", ResourceHandler.Html40_CITE); //$NON-NLS-1$
			descriptions.put("DFN", ResourceHandler.Html40_DFN); //$NON-NLS-1$
			descriptions.put("Q", ResourceHandler.Html40_Q); //$NON-NLS-1$
			descriptions.put("NOSCRIPT", ResourceHandler.Html40_NOSCRIPT); //$NON-NLS-1$
			descriptions.put("DIV", ResourceHandler.Html40_DIV); //$NON-NLS-1$
			descriptions.put("SPAN", ResourceHandler.Html40_SPAN); //$NON-NLS-1$
			descriptions.put("KBD", ResourceHandler.Html40_KBD); //$NON-NLS-1$
			descriptions.put("CODE", ResourceHandler.Html40_CODE); //$NON-NLS-1$
			descriptions.put("PRE", ResourceHandler.Html40_PRE); //$NON-NLS-1$
			descriptions.put("SAMP", ResourceHandler.Html40_SAMP); //$NON-NLS-1$
			descriptions.put("SUP", ResourceHandler.Html40_SUP); //$NON-NLS-1$
			descriptions.put("SUB", ResourceHandler.Html40_SUB); //$NON-NLS-1$
			descriptions.put("CENTER", ResourceHandler.Html40_CENTER); //$NON-NLS-1$
			descriptions.put("HR", ResourceHandler.Html40_HR); //$NON-NLS-1$
			descriptions.put("A", ResourceHandler.Html40_A); //$NON-NLS-1$
			descriptions.put("B", ResourceHandler.Html40_B); //$NON-NLS-1$
			descriptions.put("I", ResourceHandler.Html40_I); //$NON-NLS-1$
			descriptions.put("EM", ResourceHandler.Html40_EM); //$NON-NLS-1$
			descriptions.put("STRONG", ResourceHandler.Html40_STRONG); //$NON-NLS-1$
			descriptions.put("S", ResourceHandler.Html40_S); //$NON-NLS-1$
			descriptions.put("STRIKE", ResourceHandler.Html40_STRIKE); //$NON-NLS-1$
			descriptions.put("U", ResourceHandler.Html40_U); //$NON-NLS-1$
			descriptions.put("FONT", ResourceHandler.Html40_FONT); //$NON-NLS-1$
			descriptions.put("BIG", ResourceHandler.Html40_BIG); //$NON-NLS-1$
			descriptions.put("SMALL", ResourceHandler.Html40_SMALL); //$NON-NLS-1$
			descriptions.put("DIR", ResourceHandler.Html40_DIR); //$NON-NLS-1$
			descriptions.put("DL", ResourceHandler.Html40_DL); //$NON-NLS-1$
			descriptions.put("DD", ResourceHandler.Html40_DD); //$NON-NLS-1$
			descriptions.put("DT", ResourceHandler.Html40_DT); //$NON-NLS-1$
			descriptions.put("MENU", ResourceHandler.Html40_MENU); //$NON-NLS-1$
			descriptions.put("OL", ResourceHandler.Html40_OL); //$NON-NLS-1$
			descriptions.put("UL", ResourceHandler.Html40_UL); //$NON-NLS-1$
			descriptions.put("LI", ResourceHandler.Html40_LI); //$NON-NLS-1$
			descriptions.put("TABLE", ResourceHandler.Html40_TABLE); //$NON-NLS-1$
			descriptions.put("TH", ResourceHandler.Html40_TH); //$NON-NLS-1$
			descriptions.put("TR", ResourceHandler.Html40_TR); //$NON-NLS-1$
			descriptions.put("TD", ResourceHandler.Html40_TD); //$NON-NLS-1$
			descriptions.put("CAPTION", ResourceHandler.Html40_CAPTION); //$NON-NLS-1$
			descriptions.put("FORM", ResourceHandler.Html40_FORM); //$NON-NLS-1$
			descriptions.put("INPUT", ResourceHandler.Html40_INPUT); //$NON-NLS-1$
			descriptions.put("TEXTAREA", ResourceHandler.Html40_TEXTAREA); //$NON-NLS-1$
			descriptions.put("SELECT", ResourceHandler.Html40_SELECT); //$NON-NLS-1$
			descriptions.put("LINK", ResourceHandler.Html40_A_LINK); //$NON-NLS-1$
			descriptions.put("VISITED", ResourceHandler.Html40_A_VISITED); //$NON-NLS-1$
			descriptions.put("HOVER", ResourceHandler.Html40_A_HOVER); //$NON-NLS-1$
			descriptions.put("ACTIVE", ResourceHandler.Html40_A_ACTIVE); //$NON-NLS-1$
		}

		return descriptions;
	}

	public Image getImage(Object element) {
		return getColumnImage(element, 0);
	}

	public ImageRegistry getImageRegistry() {
		// Created lazily and kept in a static field, so every instance shares one registry.
		if (imageRegistry == null) {
			imageRegistry = new ImageRegistry();
		}
		return imageRegistry;
	}

	public String getText(Object element) {
		return getColumnName(element);
	}
}
