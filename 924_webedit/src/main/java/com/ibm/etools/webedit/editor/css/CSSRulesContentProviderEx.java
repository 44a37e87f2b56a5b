/*
 * Supplies a CSS rules tree viewer with the stylesheets of an HTML document and keeps it current.
 * getElements and hasChildren map an HTMLEditDomain input to the design page's graphical viewer or
 * to the active model. Top-level items are link owners (LinkStyleStore objects or LINK elements)
 * or the rules of inline sheets, and each owner element and its parent get the CSS rules adapter.
 * inputChanged registers this provider as a stylesheet-list listener on the design viewer's root
 * edit part; dispose and the next inputChanged remove it. notifyChanged and stylesheetListChanged
 * collect changed items in the inherited refreshItems list.
 */
package com.ibm.etools.webedit.editor.css;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.css.edit.util.DocumentCssTraverser;
import com.ibm.etools.webedit.css.edit.util.ImportRuleFinder;
import com.ibm.etools.webedit.css.edit.util.ImportRuleOrLinkTagFinder;
import com.ibm.etools.webedit.css.styleoutline.CSSRulesAdapter;
import com.ibm.etools.webedit.css.styleoutline.CSSRulesContentProviderForHtml;
import com.ibm.etools.webedit.editor.page.IPageDesigner;
import com.ibm.etools.webedit.editparts.HTMLGraphicalRootEditPart;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.style.DocumentStyleSheetList;
import com.ibm.etools.webedit.editparts.style.GraphicalStyleSheetList;
import com.ibm.etools.webedit.editparts.style.LinkStyleStore;
import com.ibm.etools.webedit.editparts.style.LinkStyleStoreForLink;
import com.ibm.etools.webedit.editparts.style.StylesheetListListener;
import com.ibm.sse.model.INodeNotifier;
import com.ibm.sse.model.css.document.ICSSDocument;
import com.ibm.sse.model.css.document.ICSSNode;
import com.ibm.sse.model.css.document.ICSSStyleSheet;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.stylesheets.StyleSheet;
import org.w3c.dom.stylesheets.StyleSheetList;

public class CSSRulesContentProviderEx extends CSSRulesContentProviderForHtml implements StylesheetListListener {
	/**
	 * The design viewer this provider is registered on as a listener; null when it is not
	 * registered, so it is removed at most once.
	 */
	private GraphicalViewer htmlViewer;
	
	public CSSRulesContentProviderEx(StyleContainerProvider provider) {
		super(provider);
	}

	public Object[] getElements(Object element) {
		if(element instanceof HTMLEditDomain) {
			HTMLEditDomain domain = (HTMLEditDomain)element;
			// page type 0 is the design page
			if(domain.getActivePageType() == 0) {
				element = ((IPageDesigner)domain).getDesignPage().getActiveViewer();
			} else {
				element = domain.getActiveModel();
			}
		}
		if(element instanceof HTMLGraphicalViewer) {
			// get stylesheet list
			DocumentStyleSheetList list = ((HTMLGraphicalViewer)element)
				.getDocumentCSS().getDocumentStyleSheets();
			// Counts how often each linked sheet has been seen, to pick the matching owner. If one
			// sheet is linked by two LINK elements, the first visit takes item(0) and stores 1,
			// and the second takes item(1).
			Map<StyleSheet, Integer> countMap = new Hashtable<StyleSheet, Integer>();
			List<Object> ownerList = new ArrayList<Object>();
			
			for(int i = 0; i < list.getLength(); i++) {
				StyleSheet sheet = list.item(i);
				if(sheet == null) continue;
				// In the graphical list each index has a LinkStyleStore. Linked sheets are listed
				// as the store, while inline sheets contribute their rules directly.
				if(list instanceof GraphicalStyleSheetList) {
					LinkStyleStore store = ((GraphicalStyleSheetList)list).getRawOwner(i);
					if(sheet.getHref() != null) {
						ownerList.add(store); // LinkStyleStore is added directly
					} else {
						internalGetElements(sheet, ownerList);
					}
					// The adapter is attached to the owner element and its parent so that later
					// changes reach this provider.
					CSSRulesAdapter.getInstance().addAdapter((INodeNotifier)store.getElement());
					CSSRulesAdapter.getInstance().addAdapter((INodeNotifier)store.getElement().getParentNode());
				} else {
					// in HTML viewer, obtains its owner elements it belong to			
					Document owner = (Document)list.itemOwner(i);
					NodeList ownerElements = DocumentCssTraverser.getCleanedNodeList(((ICSSStyleSheet)sheet).getOwnerNodes(owner));
					// Sheets with no owner nodes in this document are skipped entirely.
					if(ownerElements == null || ownerElements.getLength() == 0) continue;

					if(sheet.getHref() != null) {
						// for LINK/@HREF, rule should be only one.			
						if(ownerElements.getLength() == 1) {
							ownerList.add(ownerElements.item(0));
						} else {
							// the count of STYLE.item() is the count of @LINK.HREF appeared
							int count = 0;
							Object  countObj = countMap.get(sheet);
							if(countObj instanceof Integer) count = ((Integer)countObj).intValue();
							ownerList.add(ownerElements.item(count));
							countMap.put(sheet, new Integer(count + 1));
						}
					} else {
						// @STYLE add its entire rule.
						internalGetElements(sheet, ownerList);
					}
					// initializing... for the most left view,
					for(int j = 0; j < ownerElements.getLength(); j++) {
						CSSRulesAdapter.getInstance().addAdapter((INodeNotifier)ownerElements.item(j));
						CSSRulesAdapter.getInstance().addAdapter((INodeNotifier)ownerElements.item(j).getParentNode());
					}
				}
			}		
			return ownerList.toArray();
		} else if(element instanceof LinkStyleStore) {
			// A LinkStyleStore expands into the rules of its sheet.
			List<ICSSNode> result = new ArrayList<ICSSNode>();
	
			internalGetElements(((LinkStyleStore)element).getSheet(), result);
			CSSRulesAdapter.getInstance().addAdapter((INodeNotifier)((LinkStyleStore)element).getElement());
			CSSRulesAdapter.getInstance().addAdapter((INodeNotifier)((LinkStyleStore)element).getElement().getParentNode());
			
			return result.toArray();
		}
		// Any other element is left to the superclass.
		return super.getElements(element);
	}

	public boolean hasChildren(Object element) {
		if(element instanceof HTMLEditDomain) {
			HTMLEditDomain domain = (HTMLEditDomain)element;
			// Uses the same mapping as getElements so that the two methods agree on whether an
			// input has items.
			if(domain.getActivePageType() == 0) {
				element = ((IPageDesigner)domain).getDesignPage().getActiveViewer();
			} else {
				element = domain.getActiveModel();
			}
		}
		if(element instanceof HTMLGraphicalViewer) {
			DocumentStyleSheetList list = ((HTMLGraphicalViewer)element).getDocumentCSS().getDocumentStyleSheets();
			// True only for a non-null list with at least one sheet.
			return list != null && list.getLength() > 0;
		} else if(element instanceof LinkStyleStoreForLink) {
			// A broken link is shown without children.
			return !((LinkStyleStoreForLink)element).isBroken();
		} else if(element instanceof Element && ((Element)element).getTagName().equalsIgnoreCase("LINK")) { //$NON-NLS-1$
			// For a LINK element the link store is looked up as an adapter keyed by the
			// GraphicalDocumentCSS class, which is loaded on first use and cached in a static
			// field. With no adapter the call falls through to the superclass.
			LinkStyleStoreForLink link = (LinkStyleStoreForLink)((INodeNotifier)element).getAdapterFor(graphicalDocumentCSSClass == null ? (graphicalDocumentCSSClass = loadClass("com.ibm.etools.webedit.editparts.style.GraphicalDocumentCSS")) : graphicalDocumentCSSClass); //$NON-NLS-1$
			if(link != null) {
				return !link.isBroken();
			}
		}
		return super.hasChildren(element);
	}
	static Class graphicalDocumentCSSClass;
	/**
	 * Turns a ClassNotFoundException into a NoClassDefFoundError that carries the same message.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}catch(ClassNotFoundException ex){
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	public void dispose() {
		// Removes the listener before the superclass disposes, so no stylesheet notifications
		// reach a disposed provider.
		if(htmlViewer != null) {
			((HTMLGraphicalRootEditPart)htmlViewer.getRootEditPart()).removeStylesheetListListener(this);
			htmlViewer = null;
		}
		super.dispose();
	}
	
	public void inputChanged(Viewer viewer, Object old, Object newInput) {
		// Removes the listener from the previous viewer first so it is not left on an old root
		// edit part.
		if(htmlViewer != null) {
			((HTMLGraphicalRootEditPart)htmlViewer.getRootEditPart()).removeStylesheetListListener(this);
			htmlViewer = null;
		}

		super.inputChanged(viewer, old, newInput);
		// Registers only when the new input is a domain showing the design page (type 0);
		// otherwise htmlViewer stays null.
		if(newInput instanceof HTMLEditDomain && ((HTMLEditDomain)newInput).getActivePageType() == 0) {
			htmlViewer = ((IPageDesigner)newInput).getDesignPage().getActiveViewer();		
		}
		if(htmlViewer != null) {
			((HTMLGraphicalRootEditPart)htmlViewer.getRootEditPart()).addStylesheetListListener(this);
		}
	}
	public void stylesheetListChanged() {
		// The containment check avoids queuing another update while the viewer is already pending
		// in refreshItems. asyncExec runs update later on the UI thread.
		if(!refreshItems.contains(viewer)) {
			refreshItems.add(viewer);
			Display.getCurrent().asyncExec(new Runnable() {
				public void run() {
					update();
				}
			});
		}
	}
	public Object getParent(Object element) {
		Object parent = super.getParent(element);
		// Searched only when the superclass finds no parent and the viewer input is a domain.
		if(parent == null && element instanceof ICSSNode && viewer.getInput() instanceof HTMLEditDomain) {
			// import rule for @STYLE
			ICSSNode node = (ICSSNode)element;
			if(node.getNodeType() == 7) return null;
			StyleSheetList list = provider.getStyleContainer(((HTMLEditDomain)viewer.getInput()).getActiveModel()).getStyleSheets();
			if(list == null) return null;
			ICSSDocument doc = node.getOwnerDocument();
			// Only inline sheets (no href) are scanned. If the node's own document is one of them
			// it is top-level and has no parent. Otherwise the first inline sheet with an import
			// rule for that document supplies the rule as the parent.
			for(int i = 0; i < list.getLength(); i++) {
				StyleSheet sheet = list.item(i);
				if(sheet == null || sheet.getHref() != null) continue;
				if(sheet == doc) {
					return null;
				} else {
					// doc is imported by this sheet.
					ImportRuleFinder finder = new ImportRuleFinder((ICSSStyleSheet)doc);
					finder.apply((ICSSNode)sheet);
					if(finder.getRule() != null) {
						parent = finder.getRule();
						break;
					}
				}
			}
		}
		return parent;
	}
	public void notifyChanged(INodeNotifier notifier, int eventType, Object feature, Object oldValue, Object newValue, int pos) {
		
		// Ignores notifications once the viewer or its control is gone.
		if(viewer==null || viewer.getControl()==null || viewer.getControl().isDisposed())
			return;
				
		// The superclass handles the event first; the code below only adds items to refresh for
		// stylesheet notifiers.
		super.notifyChanged(notifier, eventType, feature, oldValue, newValue, pos);
		
		if(!(notifier instanceof ICSSStyleSheet)) return;
		
		Object source = viewer.getInput();
		
		ICSSStyleSheet sheet = (ICSSStyleSheet)notifier;

		if(source instanceof HTMLEditDomain) {
			if (sheet.getHref() != null) {
				// <link> tag may have been modified.
				ImportRuleOrLinkTagFinder visitor = new ImportRuleOrLinkTagFinder(sheet);
				// Searches the active model's style container for the import rule or LINK tags
				// that bring in the changed sheet. A found rule is queued once, otherwise each
				// LINK node is queued once and the method returns.
				visitor.apply( provider.getStyleContainer( ( (HTMLEditDomain) source).getActiveModel()));
				if (visitor.getRule() != null) {
					if (!refreshItems.contains(visitor.getRule()))
						refreshItems.add(visitor.getRule());
				}
				else if(visitor.getNodes() != null) {
					NodeList links = visitor.getNodes();
					for(int i = 0; i < links.getLength(); i++) {
						if(!refreshItems.contains(links.item(i)))
							refreshItems.add(links.item(i));
					}
					return;
				}
			} else {
				// event types 2 and 3: a child was added or removed
				if (eventType == 2 || eventType == 3)
					refreshItems.add(viewer);
			}
		}
	}
}
