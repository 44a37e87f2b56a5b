/*
 * Extends the CSS rule provider so that the outline can show the style sheets of an HTML or XML
 * document. For an XMLModel input, getElements lists the link elements of external sheets and the
 * rules of embedded sheets, which it reaches through the StyleContainerProvider. It attaches the
 * shared adapter to the document, its root, each head element and each sheet's owner nodes and
 * their parents. notifyChanged first applies the inherited CSS handling, then queues import rules,
 * link elements or the whole viewer when sheets, link or style elements, or the head structure
 * change. Any other input falls back to the base class.
 */
package com.ibm.etools.webedit.css.styleoutline;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.css.edit.util.DocumentCssTraverser;
import com.ibm.etools.webedit.css.edit.util.ImportRuleFinder;
import com.ibm.etools.webedit.css.edit.util.ImportRuleOrLinkTagFinder;
import com.ibm.sse.model.INodeNotifier;
import com.ibm.sse.model.css.adapters.IStyleSheetAdapter;
import com.ibm.sse.model.css.document.ICSSDocument;
import com.ibm.sse.model.css.document.ICSSNode;
import com.ibm.sse.model.css.document.ICSSStyleSheet;
import com.ibm.sse.model.xml.document.XMLElement;
import com.ibm.sse.model.xml.document.XMLModel;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.stylesheets.StyleSheet;
import org.w3c.dom.stylesheets.StyleSheetList;

public class CSSRulesContentProviderForHtml extends CSSRulesContentProvider {

	protected StyleContainerProvider provider;
	/**
	 * Loaded by name on first use in getElements or hasChildren, then shared by all instances.
	 */
	static Class styleSheetAdapterClass;

	public CSSRulesContentProviderForHtml(StyleContainerProvider provider) {
		super();
		this.provider = provider;
	}

	/**
	 * Climbs past comment tags to the nearest ancestor that is not one; it returns the comment
	 * element itself when its parent is missing or is not an element.
	 */
	private Element findValidElement(Element element) {
		if (element instanceof XMLElement) {
			if (((XMLElement)element).isCommentTag()) {
				Node node = element.getParentNode();
				return node != null ? (node.getNodeType() == Node.ELEMENT_NODE ? findValidElement((Element)node) : element) : element;
			}
		}
		return element;
	}
	
	public void notifyChanged(INodeNotifier notifier, int eventType, Object feature, Object oldValue, Object newValue, int pos) {

		if (viewer == null || viewer.getControl() == null || viewer.getControl().isDisposed())
			return;

		// The base handling runs first, so a style sheet notification is processed by both the
		// inherited branch and the one below.
		super.notifyChanged(notifier, eventType, feature, oldValue, newValue, pos);

		if (notifier instanceof ICSSStyleSheet) {

			Object input = viewer.getInput();

			ICSSStyleSheet sheet = (ICSSStyleSheet) notifier;

			if (input instanceof XMLModel) {
				// A sheet with an href is located either as an @import rule or as link elements in
				// the document's style container, and an import rule takes precedence; a sheet
				// without an href forces a full refresh only for event types 2 and 3.
				if (sheet.getHref() != null) {
					ImportRuleOrLinkTagFinder finder = new ImportRuleOrLinkTagFinder(sheet);
					finder.apply(provider.getStyleContainer((XMLModel) input));
					if (finder.getRule() != null) {
						// @import rule
						if (!refreshItems.contains(finder.getRule())) {
							refreshItems.add(finder.getRule());
						}
						return;
					} else if (finder.getNodes() != null) {
						// link
						NodeList nlist = finder.getNodes();
						for (int i = 0; i < nlist.getLength(); ++i) {
							if (!refreshItems.contains(nlist.item(i))) {
								refreshItems.add(nlist.item(i));
							}
						}
						return;
					}
				} else {
					if (eventType == 2 || eventType == 3) {
						refreshItems.add(viewer);
					}
				}
			}
			return;
		} else if (notifier instanceof Element) {
			// comment tags are resolved to their nearest real element
			Element element = findValidElement((Element)notifier);
			// The head and html tag names come from the document's edit query, defaulting to HEAD
			// and HTML when there is no query.
			String tagName = element.getTagName();
			EditModelQuery modelQuery = EditQueryUtil.getEditQuery(element);
			String headTagName = modelQuery != null ? modelQuery.getHeadElementName(element.getOwnerDocument()) : "HEAD";
			String htmlTagName = modelQuery != null ? modelQuery.getHtmlElementName(element.getOwnerDocument()) : "HTML";

			if (tagName.equalsIgnoreCase("LINK")) {
				// Only a change to the link's href attribute refreshes just that link; any other
				// change to the link refreshes the whole viewer.
				Object toBeRefreshed = viewer;
				if (feature instanceof Attr) {
					if (((Attr)feature).getName().equalsIgnoreCase("href")) {
						toBeRefreshed = element;	
					}
				}
				
				if (!refreshItems.contains(toBeRefreshed))
					refreshItems.add(toBeRefreshed);
			} else if (tagName.equalsIgnoreCase("STYLE")) {
				// No duplicate check is needed here, because update treats any entry for the
				// viewer as one full refresh.
				refreshItems.add(viewer);
			} else if (tagName.equalsIgnoreCase(htmlTagName) || tagName.equalsIgnoreCase(headTagName)) {
				// Only event type 2 with an Element newValue, or type 3 with an Element oldValue,
				// is considered. For example, a type-2 event whose newValue is a STYLE element
				// under HEAD gives ntag "STYLE", which queues the viewer.
				String ntag = "";
				if (eventType == 2 && newValue instanceof Element)
					ntag = ((Element)newValue).getTagName();
				else if (eventType == 3 && oldValue instanceof Element)
					ntag = ((Element)oldValue).getTagName();
				else
					return;

				if (ntag.equalsIgnoreCase("LINK") || ntag.equalsIgnoreCase("STYLE") || ntag.equalsIgnoreCase(headTagName)) {
					refreshItems.add(viewer);
				}
			}

		} else if (notifier instanceof Document) {

			EditModelQuery modelQuery = EditQueryUtil.getEditQuery((Document)notifier);
			String headTagName = modelQuery != null ? modelQuery.getHeadElementName((Document)notifier) : "HEAD";
			String htmlTagName = modelQuery != null ? modelQuery.getHtmlElementName((Document)notifier) : "HTML";

			String ntag = "";
			if (eventType == 2 && newValue instanceof Element)
				ntag = ((Element) newValue).getTagName();
			else if (eventType == 3 && oldValue instanceof Element)
				ntag = ((Element) oldValue).getTagName();
			else
				return;

			// At document level, a change to the html element itself also triggers a full refresh.
			if (ntag.equalsIgnoreCase("LINK") || ntag.equalsIgnoreCase("STYLE") || ntag.equalsIgnoreCase(headTagName) || ntag.equalsIgnoreCase(htmlTagName)) {
				refreshItems.add(viewer);
			}
		} else {
			return;
		}
	}

	public Object[] getElements(Object object) {

		if (object instanceof XMLModel) {
			Document document = ((XMLModel)object).getDocument();
			if (document == null)
				return EMPTY_ELEMNETS;

			EditModelQuery modelQuery = EditQueryUtil.getEditQuery(document);

			// The document and its root element are watched so that changes to their children
			// reach the Document and html branches of notifyChanged.
			CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) document);
			CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) document.getDocumentElement());	

			NodeList nl = document.getElementsByTagName(modelQuery != null ? modelQuery.getHeadElementName(document) : "HEAD");
			for (int i = 0; nl != null && i < nl.getLength(); ++i) {
				Node headElement = nl.item(i);
				CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) headElement);
				// Each head's editable comment element is watched as well, and notifyChanged
				// resolves it back to a real element through findValidElement.
				Element stag = ReadOnlySupport.getChildEditableCommentElement(headElement, true);
				if (stag != null)
					CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) stag);
			}

			StyleSheetList list = provider.getStyleContainer((XMLModel) object).getStyleSheets();
			if (list != null && list.getLength() > 0) {
				Map sheetMap = new Hashtable();
				StyleSheetList sheets = list;
				List objects = new ArrayList();
				for (int i = 0; i < sheets.getLength(); i++) {
					StyleSheet ss = sheets.item(i);
					if (ss != null) {
						// Sheets whose cleaned owner node list is empty are skipped entirely, with
						// no entry and no adapters.
						NodeList nodes = DocumentCssTraverser.getCleanedNodeList(((ICSSStyleSheet)ss).getOwnerNodes(document));

						if (nodes == null || nodes.getLength() == 0) {
							continue;
						}
						if (ss.getHref() != null) {
							// leaf node
							if (nodes.getLength() == 1) {
								objects.add(nodes.item(0));
							} else {
								// The same external sheet can appear several times in the list,
								// and sheetMap counts its appearances so that the n-th one takes
								// the n-th owner node. For a sheet linked twice, the first pass
								// adds item 0 and stores 1, and the second pass adds item 1 and
								// stores 2.
								int count = 0;
								Object oc = sheetMap.get(ss);
								if (oc instanceof Integer)
									count = ((Integer)oc).intValue();

								objects.add(nodes.item(count));
								sheetMap.put(ss, new Integer(count + 1));
							}
						} else {
							// An embedded sheet contributes its rules directly at the top level,
							// not under its style element.
							internalGetElements(ss, objects);
						}
						// Each owner node and its parent are watched, so edits to link or style
						// elements and to their container are reported.
						for (int j = 0; j < nodes.getLength(); ++j) {
							CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) nodes.item(j));
							CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) nodes.item(j).getParentNode());
						}
					}
				}
				Object[] elements = objects.toArray();
				return elements;
			} else {
				return EMPTY_ELEMNETS;
			}
		} else if (object instanceof Element) {
			// An element's children are the rules of the sheet held by its IStyleSheetAdapter;
			// with no adapter it has none, and a null sheet adds nothing because
			// internalGetElements ignores it.
			IStyleSheetAdapter stag = (IStyleSheetAdapter) ((INodeNotifier) object).getAdapterFor(styleSheetAdapterClass == null ? (styleSheetAdapterClass = loadClass("com.ibm.sse.model.css.adapters.IStyleSheetAdapter")) : styleSheetAdapterClass);
			if(stag == null)
				return EMPTY_ELEMNETS;

			StyleSheet sheet = stag.getSheet();
			
			List list = new ArrayList();
			internalGetElements(sheet, list);
			Object[] elements = list.toArray();
			return elements;
		} else {
			return super.getElements(object);
		}
	}

	public Object getParent(Object element) {
		if (!(element instanceof ICSSNode))
			return null;
		ICSSNode anode = (ICSSNode)element;
		ICSSDocument sheet = (ICSSDocument)anode.getOwnerDocument();
		if (viewer.getInput() == sheet.getModel())
			return null;
		if (viewer.getInput() instanceof XMLModel) {
			// Nodes of type 7 are always shown without a parent.
			if (anode.getNodeType() == 7)
				return null;
			if (((XMLModel)viewer.getInput()).getDocument() == null)
				return null;
			StyleSheetList sheets = provider.getStyleContainer((XMLModel) viewer.getInput()).getStyleSheets();
			if (sheets == null)
				return null;
			StyleSheet ss = null;
			// Only embedded, href-less sheets are searched. When the node's own sheet is one of
			// them, the node is top-level; otherwise the first import rule found that references
			// the node's sheet becomes its parent.
			for (int i = 0; i < sheets.getLength(); i++) {
				ss = sheets.item(i);
				if (ss != null && ss.getHref() == null) {
					if (ss == sheet)
						return null;
					ImportRuleFinder finder = new ImportRuleFinder((ICSSStyleSheet)sheet);
					finder.apply((ICSSNode)ss);
					if (finder.getRule() != null) {
						return finder.getRule();
					}
				}
			}
			return null;
		} else {
			return null;
		}
	}

	public boolean hasChildren(Object object) {
		if (object instanceof XMLModel) {
			if (((XMLModel)object).getDocument() == null)
				return false;
			// A document expands when it has any sheet at all; a LINK element expands when its
			// adapter holds a sheet, and other elements go to the base class, which returns false
			// for them.
			StyleSheetList sheets = provider.getStyleContainer((XMLModel) object).getStyleSheets();
			if (sheets != null && sheets.getLength() > 0) {
				return true;
			} else {
				return false;
			}
		} else if (object instanceof Element && ((Element)object).getTagName().equalsIgnoreCase("LINK")) {
			// Unlike getElements, this uses the adapter without a null check, so every LINK
			// element is expected to carry one.
			IStyleSheetAdapter stag = (IStyleSheetAdapter) ((INodeNotifier) object).getAdapterFor(styleSheetAdapterClass == null ? (styleSheetAdapterClass = loadClass("com.ibm.sse.model.css.adapters.IStyleSheetAdapter")) : styleSheetAdapterClass);
			StyleSheet sheet = stag.getSheet();
			return sheet != null;
		}
		return super.hasChildren(object);

	}

	public StyleContainerProvider getStyleContainerProvider() {
		return provider;
	}
	
	/**
	 * Looks up a class by name, rethrowing a missing class as NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
