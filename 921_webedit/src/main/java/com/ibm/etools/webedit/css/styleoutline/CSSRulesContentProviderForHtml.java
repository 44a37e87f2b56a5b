/*
 * Supplies the tree content for a style outline whose input is an HTML DOM model. Top-level items
 * are LINK elements for external sheets and the rules of embedded sheets, taken from the style
 * container that `provider` returns. While building that list, `getElements` registers the shared
 * `CSSRulesAdapter` on the document, its root, each HEAD, editable comment children and every
 * sheet owner and its parent. Later model changes therefore reach `notifyChanged`, which queues
 * either a single rule or element, or the whole viewer, in `refreshItems`. `getParent` maps a CSS
 * node back to the import rule in an embedded sheet that pulls it in.
 */
package com.ibm.etools.webedit.css.styleoutline;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.css.edit.util.DocumentCssTraverser;
import com.ibm.etools.webedit.css.edit.util.ImportRuleFinder;
import com.ibm.etools.webedit.css.edit.util.ImportRuleOrLinkTagFinder;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.eclipse.wst.css.core.internal.provisional.adapters.IStyleSheetAdapter;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSDocument;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleSheet;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.stylesheets.StyleSheet;
import org.w3c.dom.stylesheets.StyleSheetList;

public class CSSRulesContentProviderForHtml extends CSSRulesContentProvider {
	/**
	 * Source of the style container whose sheets are listed; `dispose` sets it to null, and the
	 * model branches of the other methods dereference it.
	 */
	protected StyleContainerProvider provider;

	public CSSRulesContentProviderForHtml(StyleContainerProvider provider) {
		this.provider = provider;
	}

	/**
	 * Recursively climbs from a comment-tag element to the nearest ancestor that is not a comment
	 * tag. It returns the comment element itself when it has no parent, and the current element
	 * when its parent is not an element node (for example, the document).
	 */
	private Element findValidElement(Element element) {
		if (element instanceof IDOMElement && ((IDOMElement) element).isCommentTag()) {
			// Comment tag : switch to parent element
			Node parent = element.getParentNode();
			if (parent == null)
				return element;

			if (parent.getNodeType() == Node.ELEMENT_NODE)
				return findValidElement((Element) parent);
		}

		return element;
	}

	public void dispose() {
		provider = null;
		super.dispose();
	}

	/**
	 * Does nothing once the viewer control is gone. Otherwise the base class handles the change
	 * first, and then this method decides what to add to `refreshItems`, where the viewer itself
	 * means a full refresh.
	 */
	public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
		if (viewer != null && viewer.getControl() != null && !viewer.getControl().isDisposed()) {
			super.notifyChanged(notifier, eventType, changedFeature, oldValue, newValue, pos);
			// CSSStyleSheet Node
			if (notifier instanceof ICSSStyleSheet) {
				Object obj = viewer.getInput();
				ICSSStyleSheet sheet = (ICSSStyleSheet) notifier;

				// Only an HTML model input is handled here; for any other input, a style sheet
				// notification queues nothing.
				if (obj instanceof IDOMModel) {
					// external
					if (sheet.getHref() != null) {
						// For an external sheet, the finder looks for the import rule or the LINK
						// tags that reference it in the container. A found rule is refreshed on
						// its own; otherwise each matching node is queued once.
						ImportRuleOrLinkTagFinder trav = new ImportRuleOrLinkTagFinder(sheet);
						trav.apply(provider.getStyleContainer((IDOMModel) obj));
						if (trav.getRule() != null) {
							if (!refreshItems.contains(trav.getRule()))
								refreshItems.add(trav.getRule());
						} else if (trav.getNodes() != null) {
							NodeList nodeList = trav.getNodes();
							for (int i = 0; i < nodeList.getLength(); i++) {
								if (!refreshItems.contains(nodeList.item(i)))
									refreshItems.add(nodeList.item(i));

							}
							return;
						}
					}

					else {
						// CSSStyleSheet node add/remove in Document
						if (eventType == INodeNotifier.ADD || eventType == INodeNotifier.REMOVE)
							refreshItems.add(viewer);
					}
				}

				// Stops style sheet notifications from also being handled by the element and
				// document branches.
				return;
			}
			// Element node
			else if (notifier instanceof Element) {
				// Changes inside an editable comment are attributed to the enclosing real element,
				// so a comment under HEAD is treated as a HEAD change.
				Element ele = findValidElement((Element) notifier);
				String tagName = ele.getTagName();

				EditModelQuery query = EditQueryUtil.getEditQuery(ele);
				// Without an edit query, the plain names HEAD and HTML are used for the
				// comparisons below.
				String headName = (query != null) ? query.getHeadElementName(ele.getOwnerDocument()) : "HEAD"; //$NON-NLS-1$
				String htmlName = (query != null) ? query.getHtmlElementName(ele.getOwnerDocument()) : "HTML"; //$NON-NLS-1$

				// LINK element modified/added
				if (tagName.equalsIgnoreCase("LINK")) { //$NON-NLS-1$
					// Refresh the whole viewer unless only the href attribute changed
					Object refreshItem = viewer;
					// An href-only change on a LINK refreshes just that LINK item; any other LINK
					// change refreshes the whole viewer.
					if (changedFeature instanceof Attr && ((Attr) changedFeature).getName().equalsIgnoreCase("href")) //$NON-NLS-1$
						refreshItem = ele;

					if (!refreshItems.contains(refreshItem))
						refreshItems.add(refreshItem);

				} else if (tagName.equalsIgnoreCase("STYLE")) { //$NON-NLS-1$
					// STYLE element modified/added/removed
					refreshItems.add(viewer);
				}

				// HTML element modified: STYLE or LINK or HEAD added
				else if (tagName.equalsIgnoreCase(htmlName) || tagName.equalsIgnoreCase(headName)) {
					// Get a tag from changed feature
					String subTagName = ""; //$NON-NLS-1$
					// `subTagName` stays empty for other event types or for non-element values,
					// and then nothing is queued.
					if (eventType == INodeNotifier.ADD && newValue instanceof Element)
						subTagName = ((Element) newValue).getTagName();
					if (eventType == INodeNotifier.REMOVE && oldValue instanceof Element)
						subTagName = ((Element) oldValue).getTagName();

					// Initialize refresh items
					if (subTagName.equalsIgnoreCase("LINK") || subTagName.equalsIgnoreCase("STYLE") || //$NON-NLS-1$ //$NON-NLS-2$
								subTagName.equalsIgnoreCase(headName))
						refreshItems.add(viewer);
				}
			}
			// Document node
			else if (notifier instanceof Document) {
				// Get HEAD and HTML tag names
				EditModelQuery query = EditQueryUtil.getEditQuery((Document) notifier);
				String headName = (query != null) ? query.getHeadElementName((Document) notifier) : "HEAD"; //$NON-NLS-1$
				String htmlName = (query != null) ? query.getHtmlElementName((Document) notifier) : "HTML"; //$NON-NLS-1$

				// Get a tag from changed feature
				String subTagName = ""; //$NON-NLS-1$
				// Same added or removed child test as in the element branch, but HTML itself also
				// counts, because the document's direct child is the root element.
				if (eventType == INodeNotifier.ADD && newValue instanceof Element)
					subTagName = ((Element) newValue).getTagName();
				if (eventType == INodeNotifier.REMOVE && oldValue instanceof Element)
					subTagName = ((Element) oldValue).getTagName();

				// LINK, STYLE, HEAD or HTML element add/remove
				if (subTagName.equalsIgnoreCase("LINK") || subTagName.equalsIgnoreCase("STYLE") || //$NON-NLS-1$ //$NON-NLS-2$
							subTagName.equalsIgnoreCase(headName) || subTagName.equalsIgnoreCase(htmlName))
					refreshItems.add(viewer);
			}
		}
	}

	/**
	 * For a model input, it returns LINK owners for external sheets and rules for embedded ones,
	 * and it attaches listeners along the way. For an element input (a LINK item), it returns the
	 * rules of the sheet attached through `IStyleSheetAdapter`, or nothing if there is no adapter.
	 */
	public Object[] getElements(Object element) {
		if (element instanceof IDOMModel) {
			Document doc = ((IDOMModel) element).getDocument();
			if (doc == null) {
				return EMPTY_ELEMNETS;
			}

			EditModelQuery query = EditQueryUtil.getEditQuery(doc);
			// Add listener for Document
			CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) doc);
			// Add listener for HTML
			CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) doc.getDocumentElement());
			// Add listener for HEAD
			NodeList heads = doc.getElementsByTagName((query != null) ? query.getHeadElementName(doc) : "HEAD"); //$NON-NLS-1$
			for (int h = 0; heads != null && h < heads.getLength(); h++) {
				Node head = heads.item(h);
				CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) head);
				// The editable comment child of HEAD is watched too, since `findValidElement` maps
				// its changes back to HEAD.
				Element ce = ReadOnlySupport.getChildEditableCommentElement(head, true);
				if (ce != null) {
					CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) ce);
				}
			}

			StyleSheetList list = provider.getStyleContainer((IDOMModel) element).getStyleSheets();
			if (list != null && list.getLength() > 0) {
				// Counts how often each sheet with several owners has been emitted, so the nth
				// time the same sheet appears in the list yields its nth owner node. Example: a
				// sheet listed twice with two LINK owners first gives item 0 and stores 1, then
				// gives item 1.
				Map table = new Hashtable();
				ArrayList v = new ArrayList();
				StyleSheet sheet;
				for (int i = 0; i < list.getLength(); i++) {
					sheet = list.item(i);
					if (sheet != null) {
						// Add listener for owner nodes
						NodeList nodeList = DocumentCssTraverser.getCleanedNodeList(((ICSSStyleSheet) sheet).getOwnerNodes(doc));
						if (nodeList != null && nodeList.getLength() != 0) {
							if (sheet.getHref() != null) {
								if (nodeList.getLength() == 1) {
									// "LINK" element
									v.add(nodeList.item(0));
								} else {
									// Take care of shared "LINK" elements
									int pos = 0;
									Object objPos = table.get(sheet);
									if (objPos instanceof Integer)
										pos = ((Integer) objPos).intValue();

									v.add(nodeList.item(pos));
									table.put(sheet, new Integer(pos + 1));
								}
							} else {
								// Get a CSSStyleSheet's rules.
								internalGetElements(sheet, v);
							}

							// Listening on each owner and its parent lets edits to the owner and
							// adds or removes under its parent reach `notifyChanged`.
							for (int j = 0; j < nodeList.getLength(); j++) {
								CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) nodeList.item(j));
								CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) nodeList.item(j).getParentNode());
							}
						}
					}
				}

				return v.toArray();
			}

			return EMPTY_ELEMNETS;
		} else if (element instanceof Element) {
			IStyleSheetAdapter adapter = (IStyleSheetAdapter) ((INodeNotifier) element).getAdapterFor(IStyleSheetAdapter.class);
			if (adapter == null) {
				return EMPTY_ELEMNETS;
			}

			List v = new ArrayList();
			internalGetElements(adapter.getSheet(), v);
			return v.toArray();
		}

		return super.getElements(element);
	}

	/**
	 * Returns null for non-CSS nodes and when the input is the node's own CSS model. For an HTML
	 * input, it returns the first import rule found in an embedded (href-less) sheet that
	 * references the node's owner sheet, or null when none does or when that owner sheet is itself
	 * embedded.
	 */
	public Object getParent(Object element) {
		if (!(element instanceof ICSSNode))
			return null;

		ICSSNode cssEle = (ICSSNode) element;
		ICSSDocument doc = cssEle.getOwnerDocument();
		if (viewer.getInput() == doc.getModel()) {
			return null;
		}

		if (viewer.getInput() instanceof IDOMModel) {
			// Don't go up any further for the style sheet node itself
			if (cssEle.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE)
				return null;

			Document dom = ((IDOMModel) viewer.getInput()).getDocument();
			if (dom == null) {
				return null;
			}

			StyleSheetList list = provider.getStyleContainer((IDOMModel) viewer.getInput()).getStyleSheets();
			if (list == null) {
				return null;
			}
			StyleSheet sheet;
			ImportRuleFinder trav;

			for (int i = 0; i < list.getLength(); i++) {
				sheet = list.item(i);
				if (sheet != null && sheet.getHref() == null) {
					if (sheet == doc)
						return null;

					trav = new ImportRuleFinder((ICSSStyleSheet) doc);
					trav.apply((ICSSNode) sheet);
					if (trav.getRule() != null) {
						return trav.getRule();
					}
				}
			}

			return null;
		}
		return null;
	}

	/**
	 * A model has children when its container lists at least one sheet; a LINK has children only
	 * when its adapter already holds a sheet; anything else is left to the base class.
	 */
	public boolean hasChildren(Object element) {
		if (element instanceof IDOMModel) {
			Document doc = ((IDOMModel) element).getDocument();
			if (doc == null) {
				return false;
			}

			StyleSheetList list = provider.getStyleContainer((IDOMModel) element).getStyleSheets();
			if (list != null && list.getLength() > 0) {
				return true;
			}

			return false;
		} else if (element instanceof Element) {
			String tagName = ((Element) element).getTagName();
			// LINK element
			if (tagName.equalsIgnoreCase("LINK")) { //$NON-NLS-1$
				IStyleSheetAdapter adapter = (IStyleSheetAdapter) ((INodeNotifier) element).getAdapterFor(IStyleSheetAdapter.class);
				if (adapter != null && adapter.getSheet() != null) {
					return true;
				}

				return false;
			}
		}

		return super.hasChildren(element);
	}

	public StyleContainerProvider getStyleContainerProvider() {
		return provider;
	}
}
