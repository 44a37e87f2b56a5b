/*
 * Supplies the icons and column text for a CSS rules outline over HTML documents, extending the
 * base rules label provider. Each column method first unwraps a LinkStyleStore to its element, and
 * getColumnImage also unwraps a CaretRuleItem to its rule. LINK and other DOM elements are handled
 * here, and anything else is passed to the superclass. A rule reached through the caret is
 * labelled with its selector plus the href of the import rule or LINK tag that brought in its
 * sheet. That href is found by searching the style container the provider returns for the caret
 * element's model.
 */
package com.ibm.etools.webedit.css.styleoutline;

import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.css.edit.util.ImportRuleOrLinkTagFinder;
import com.ibm.etools.webedit.css.nls.ResourceHandler;
import com.ibm.etools.webedit.editparts.style.GraphicalDocumentCSS;
import com.ibm.etools.webedit.editparts.style.LinkStyleStore;

import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.css.core.internal.provisional.adapters.IStyleSheetAdapter;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleSheet;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.stylesheets.MediaList;

/**
 * Label provider for CSS rules that also handles HTML elements, LINK tags and
 * rules applied to the element at the caret.
 */
public class CSSRulesLabelProviderForHtml extends CSSRulesLabelProvider {
	/**
	 * Supplies the style container that is searched when labelling caret rules.
	 */
	private final StyleContainerProvider provider;
	public CSSRulesLabelProviderForHtml(StyleContainerProvider provider) {
		this.provider = provider;
	}

	/**
	 * Image registry key: a LINK element, in any letter case, maps to LINK_RULE, and every other
	 * element maps to DOM_ELEMENT.
	 */
	public String getImageType(Element element) {
		if (element.getNodeName().equalsIgnoreCase("LINK")) { //$NON-NLS-1$
			return "LINK_RULE"; //$NON-NLS-1$
		}
		return "DOM_ELEMENT"; //$NON-NLS-1$
	}

	public Image getColumnImage(Object element, int columnIndex) {
		// Only the first column carries an image.
		if (columnIndex != 0)
			return null;

		// Determine the object's class, then call the appropriate image
		// method.
		if (element instanceof CaretRuleItem)
			element = ((CaretRuleItem) element).rule;

		if (element instanceof LinkStyleStore)
			element = ((LinkStyleStore) element).getElement();
		if (element instanceof Element) {
			Image image;
			String type = getImageType((Element) element);
			// Each type key's image is created once and cached in the registry; when createImage
			// returns null nothing is cached, so creation is tried again on the next call.
			image = getImageRegistry().get(type);
			if (image == null) {
				image = createImage(type);
				if (image != null)
					getImageRegistry().put(type, image);
			}
			return image;
		}
		return super.getColumnImage(element, columnIndex);
	}

	/**
	 * Return the description for an element (Tag, Comment, ...).
	 */
	protected String getColumnDescription(Object element) {
		if (element instanceof LinkStyleStore)
			element = ((LinkStyleStore) element).getElement();
		if (element instanceof Element) {
			Element ele = (Element) element;
			String tagName = ele.getTagName();
			// Only LINK elements get a description here; other elements fall through to the
			// superclass.
			if (tagName.equalsIgnoreCase("LINK")) //$NON-NLS-1$
				return ResourceHandler.RuleName_link; //$NON-NLS-1$
		}
		return super.getColumnDescription(element);

	}

	protected String getColumnName(Object element) {
		if (element instanceof LinkStyleStore)
			element = ((LinkStyleStore) element).getElement();
		if (element instanceof Element) {
			Element ele = (Element) element;
			String tagName = ele.getTagName();
			if (tagName.equalsIgnoreCase("LINK")) //$NON-NLS-1$
				return ele.getAttribute("href"); //$NON-NLS-1$

			// The class and id values are quoted and padded only when non-empty, and null becomes
			// empty; for example, a div with class a and no id yields <<< div  class="a"  >>>.
			String strClass = ele.getAttribute("class"); //$NON-NLS-1$
			if (strClass == null) {
				strClass = ""; //$NON-NLS-1$
			}
			else if (strClass.length() > 0) {
				strClass = " class=\"" + strClass + "\" "; //$NON-NLS-1$ //$NON-NLS-2$
			}

			String strId = ele.getAttribute("id"); //$NON-NLS-1$
			if (strId == null) {
				strId = ""; //$NON-NLS-1$
			}
			else if (strId.length() > 0) {
				strId = " id=\"" + strId + "\" "; //$NON-NLS-1$ //$NON-NLS-2$
			}

			return "<<< " + tagName + " " + strClass + strId + " >>>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		// The selector is suffixed with its origin only when the rule's sheet has an href. The
		// href of a matching import rule wins over the HREF attribute of the first matching LINK
		// tag, and if neither is found the bare selector is returned.
		if (element instanceof CaretRuleItem) {
			ICSSStyleRule rule = ((CaretRuleItem)element).rule;
			String selectorText = rule.getSelectorText();
			if (((ICSSStyleSheet)rule.getOwnerDocument()).getHref() != null) {
				ImportRuleOrLinkTagFinder trav = new ImportRuleOrLinkTagFinder((ICSSStyleSheet) rule.getOwnerDocument());
				// The container searched is the one for the model of the element the caret item
				// belongs to.
				trav.apply(provider.getStyleContainer(((IDOMNode)((CaretRuleItem)element).parent).getModel()));
				if (trav.getRule() != null) {
					selectorText += " (" + trav.getRule().getHref() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
				} else if (trav.getNodes() != null && trav.getNodes().getLength() > 0) {
					selectorText += " (" + ((Element) trav.getNodes().item(0)).getAttribute("HREF") + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				} 
			}
			return selectorText;
		}
		return super.getColumnName(element);
	}

	protected String getColumnMedia(Object element) {
		MediaList media = null;
		// A LinkStyleStore reads the media of its own sheet, an element goes through getMedia, and
		// anything else is left to the superclass; no media or no media text gives an empty
		// string.
		if (element instanceof LinkStyleStore)
			media = ((LinkStyleStore)element).getSheet().getMedia();
		else if (element instanceof Element) {
			Element ele = (Element) element;
			media = getMedia(ele);
		} else
			return super.getColumnMedia(element);

		if (media != null) {
			String mediaText = media.getMediaText();
			if (mediaText != null)
				return mediaText;
			else
				return ""; //$NON-NLS-1$
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Only LINK elements yield media; for any other element the result is null. The LinkStyleStore
	 * adapter registered under GraphicalDocumentCSS is preferred, and the element's
	 * IStyleSheetAdapter sheet is used when that store is absent.
	 */
	private MediaList getMedia(Element ele) {
		MediaList media = null;
		if (ele.getTagName().equalsIgnoreCase("LINK")) { //$NON-NLS-1$
			LinkStyleStore store = (LinkStyleStore) ((INodeNotifier)ele).getAdapterFor(GraphicalDocumentCSS.class);
			media = store != null ? store.getSheet().getMedia() : null;
			if (store == null) {
				IStyleSheetAdapter adapter = (IStyleSheetAdapter) ((INodeNotifier)ele).getAdapterFor(IStyleSheetAdapter.class);
				media = adapter.getSheet() != null ? adapter.getSheet().getMedia() : null;
			}
		}
		return media;
	}


}
