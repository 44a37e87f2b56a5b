/*
 * Maps a DOM node selected in the HTML editor to the string id of the attributes-view page that
 * edits it, or to null when no page applies. findPage dispatches on node type and element name. It
 * then looks at attributes, ancestor elements, the active editor's WML mode, free-layout mode and
 * template state. Several branches pick a numbered variant such as "Form 2" when a matching node
 * appears later in the editor's navigation items. Those checks run through findNodeDownward with a
 * NodeTester and report false unless the context provider is an HTMLEditorContextManager.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.contentmodel.CMElementDeclaration;
import com.ibm.etools.contentmodel.modelquery.ModelQuery;
import com.ibm.etools.webedit.common.attrview.EditorNavigationItem;
import com.ibm.etools.webedit.common.attrview.EditorNavigationProvider;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;
import com.ibm.sse.model.xml.document.XMLElement;
import com.ibm.sse.model.xml.document.XMLNode;
import com.ibm.sse.model.xml.modelquery.ModelQueryUtil;

import java.util.Locale;

import org.eclipse.ui.IWorkbenchPart;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class HTMLAttributesViewUtil {

	/**
	 * Predicate that findNodeDownward applies to each navigation item's node to decide whether it
	 * counts as a match.
	 */
	private interface NodeTester {
		public boolean test(Node node);
	}

	/**
	 * With no context provider every navigation-dependent check returns false, so variants such as
	 * "Form 2" or "Applet 2" are never chosen here.
	 */
	public static String findPage(Node node) {
		return findPage(null, node);
	}

	public static String findPage(AVEditorContextProvider cp, Node node) {

		if (node == null)
			return null;

		// May be null; it is only consulted to recognise a document-specific body element name.
		EditModelQuery emq = EditQueryUtil.getEditQuery(node);
		if (node.getNodeType() == Node.COMMENT_NODE) {
			return "Comment";
		} else if (node.getNodeType() == Node.ELEMENT_NODE) {
			Element elem = (Element) node;
			// Elements with no content-model declaration that are not comment tags get no page and
			// reach the final return null.
			if (getElementDeclaration(node) != null || ((XMLElement) elem).isCommentTag()) {
				String nodeName = elem.getNodeName();
				if (nodeName.equalsIgnoreCase("A")) {
					Attr href = elem.getAttributeNode("href");
					Attr name = elem.getAttributeNode("name");
					// An A with a name but no href is an anchor target; every other combination,
					// including neither attribute, counts as a link.
					if (href == null && name != null)
						return "Link Anchor";
					else
						return "Link";
				} else if (nodeName.equalsIgnoreCase("ABBR")) {
					return "Abbreviation";
				} else if (nodeName.equalsIgnoreCase("ACRONYM")) {
					return "Acronym";
				} else if (nodeName.equalsIgnoreCase("APPLET")) {
					// Applet and object pick the numbered page when a PARAM appears later in the
					// navigation items.
					if (findParamDownward(cp, node))
						return "Applet 2";
					else
						return "Applet";
				} else if (nodeName.equalsIgnoreCase("BASEFONT")) {
					return "Basefont";
				} else if (nodeName.equalsIgnoreCase("B")) {
					return "Text Attribute Page";
				} else if (nodeName.equalsIgnoreCase("BDO")) {
					return "Text Direction";
				} else if (nodeName.equalsIgnoreCase("BODY") || emq != null && nodeName.equalsIgnoreCase(emq.getBodyElementName(node.getOwnerDocument()))) {
					// a read-only body gets the template insert page
					if (!(((XMLNode)node).isDataEditable())) {
						return "Page Template Insert TPL for altenate of read-only tags";
					}
					// The active edit domain is cast to HTMLEditor; WML documents edit their body
					// as a card, and a null editor falls back to the HTML body page.
					HTMLEditor htmlEditor = (HTMLEditor)ActionUtil.getActiveHTMLEditDomain();
					if (htmlEditor != null && htmlEditor.isWML())
						return "WML Card";
					else
						return "Body";
				} else if (nodeName.equalsIgnoreCase("BUTTON")) {
					return "Button";
				} else if (nodeName.equalsIgnoreCase("CENTER")) {
					return "Div";
				} else if (nodeName.equalsIgnoreCase("DEL")) {
					return "Document History";
				} else if (nodeName.equalsIgnoreCase("DIV")) {
                    // A DIV whose style mentions absolute positioning is shown as a layout frame.
                    if (isLayoutFrame(node))
                        return "Layout Frame";
					return "Div";
				} else if (nodeName.equalsIgnoreCase("EMBED")) {
					return "Plugin";
				} else if (nodeName.equalsIgnoreCase("FIELDSET")) {
					return "Fieldset";
				} else if (nodeName.equalsIgnoreCase("FONT")) {
					return "Font";
				} else if (nodeName.equalsIgnoreCase("FORM")) {
					if (findHiddenFieldsDownward(cp, node))
						return "Form 2";
					else
						return "Form";
				} else if (nodeName.equalsIgnoreCase("FRAME")) {
					return "Frame";
				} else if (nodeName.equalsIgnoreCase("FRAMESET")) {
					return "Frameset";
				} else if (nodeName.equalsIgnoreCase("HR")) {
					return "Horizontal Rule";
				} else if (nodeName.equalsIgnoreCase("I")) {
					return "Text Attribute Page";
				} else if (nodeName.equalsIgnoreCase("IMG")) {
					return "Image";
				} else if (nodeName.equalsIgnoreCase("IFRAME")) {
					return "Inline Frame";
				} else if (nodeName.equalsIgnoreCase("INPUT")) {
					Attr type = elem.getAttributeNode("type");
					// A missing type attribute or an unlisted type value such as "password" falls
					// through to the text field page.
					String typeStr = null;
					if (type != null) {
						typeStr = NodeDataAccessor.getAttribute(type);
					}
					if (typeStr != null) {
						if (typeStr.equalsIgnoreCase("checkbox")) {
							return "Checkbox";
						} else if (typeStr.equalsIgnoreCase("file")) {
							return "Fileinput";
						} else if (typeStr.equalsIgnoreCase("hidden")) {
							// get parent HTMLFormElementImpl
							Node parent = node.getParentNode();
							// The nearest FORM ancestor selects the hidden-fields page; an INPUT
							// ancestor reached first, or no FORM at all, gives no page.
							while (parent != null) {
								if (parent.getNodeName().equalsIgnoreCase("FORM"))
									return "Form Hidden Fields 2";
								else if (parent.getNodeName().equalsIgnoreCase("INPUT"))
									return null;
								else
									parent = parent.getParentNode();
							}
							return null;
						} else if (typeStr.equalsIgnoreCase("radio")) {
							return "Radio Button";
						} else if (typeStr.equalsIgnoreCase("submit") || typeStr.equalsIgnoreCase("reset") || typeStr.equalsIgnoreCase("image") || typeStr.equalsIgnoreCase("button")) {
							return "Push Button";
						}
					}
					return "Text Field";
				} else if (nodeName.equalsIgnoreCase("ISINDEX")) {
					return "Single-Line Prompt";
				} else if (nodeName.equalsIgnoreCase("INS")) {
					return "Insertion History";
				} else if (nodeName.equals("jsp:declaration")) {
					return "JSP Declaration";
				} else if (nodeName.equals("jsp:directive.include")) {
					return "JSP Directive Include";
				} else if (nodeName.equals("jsp:directive.page")) {
					return "JSP Directive Page";
				} else if (nodeName.equals("jsp:directive.taglib")) {
					return "JSP Directive TagLib";
				} else if (nodeName.equals("jsp:expression")) {
					return "JSP Expression";
				} else if (nodeName.equals("jsp:fallback")) {
					// get parent jsp:plugin
					Node obj = node.getParentNode();
					// Walks ancestors looking for an enclosing jsp:plugin; a closer jsp:fallback,
					// or no plugin at all, leaves the branch and ends at the final return null.
					while (obj != null) {
						if (obj.getNodeName().equals("jsp:plugin"))
							return "JSP Plugin Fallback 2";
						else if (obj.getNodeName().equals("jsp:fallback"))
							return null;
						else
							obj = obj.getParentNode();
					}
				} else if (nodeName.equals("jsp:forward")) {
					if (findJSPParamDownward(cp, node))
						return "JSP Forward 2";
					else
						return "JSP Forward";
				} else if (nodeName.equals("jsp:getProperty")) {
					return "JSP GetProperty";
				} else if (nodeName.equals("jsp:include")) {
					if (findJSPParamDownward(cp, node))
						return "JSP Include 2";
					else
						return "JSP Include";
				} else if (nodeName.equals("jsp:param")) {
					// The nearest of jsp:forward, jsp:include or jsp:plugin decides which
					// parameters page is used; a closer jsp:param gives no page.
					Node parent = node.getParentNode();
					while (parent != null) {
						if (parent.getNodeName().equals("jsp:forward"))
							return "JSP Forward Parameters 2";
						else if (parent.getNodeName().equals("jsp:include"))
							return "JSP Include Parameters 2";
						else if (parent.getNodeName().equals("jsp:plugin"))
							return "JSP Plugin Parameters 2";
						else if (parent.getNodeName().equals("jsp:param"))
							return null;
						else
							parent = parent.getParentNode();
					}
				} else if (nodeName.equals("jsp:plugin")) {
					// Fallback is tested before param, so a plugin followed by both gets "JSP
					// Plugin 2".
					if (findJSPFallbackDownward(cp, node))
						return "JSP Plugin 2";
					if (findJSPParamDownward(cp, node))
						return "JSP Plugin 3";
					return "JSP Plugin";
				} else if (nodeName.equals("jsp:scriptlet")) {
					return "JSP Scriptlet";
				} else if (nodeName.equals("jsp:setProperty")) {
					return "JSP SetProperty";
				} else if (nodeName.equals("jsp:useBean")) {
					return "JSP Usebean";
				} else if (nodeName.equalsIgnoreCase("LABEL")) {
					return "Label";
				} else if (nodeName.equalsIgnoreCase("LEGEND")) {
					// A LEGEND gets the fieldset page only inside a FIELDSET; a closer LEGEND
					// ancestor gives no page.
					Node parent = node.getParentNode();
					while (parent != null) {
						if (parent.getNodeName().equalsIgnoreCase("FIELDSET"))
							return "Fieldset";
						else if (parent.getNodeName().equalsIgnoreCase("LEGEND"))
							return null;
						else
							parent = parent.getParentNode();
					}
				} else if (nodeName.equalsIgnoreCase("LI")) {
					Node parent = node.getParentNode();
					while (parent != null) {
						// An LI is a list item only under UL or OL; a closer LI ancestor gives no
						// page.
						if (parent.getNodeName().equalsIgnoreCase("UL") || parent.getNodeName().equalsIgnoreCase("OL"))
							return "List Item";
						else if (parent.getNodeName().equalsIgnoreCase("LI"))
							return null;
						else
							parent = parent.getParentNode();
					}
				} else if (nodeName.equalsIgnoreCase("MARQUEE")) {
					return "Marquee";
				} else if (nodeName.equalsIgnoreCase("OBJECT")) {
					if (findParamDownward(cp, node))
						return "Object 2";
					else
						return "Object";
				} else if (nodeName.equalsIgnoreCase("OPTION")) {
					Node parent = node.getParentNode();
					while (parent != null) {
						if (parent.getNodeName().equalsIgnoreCase("SELECT")) {
							// The page depends on the enclosing SELECT: WML mode is checked first,
							// then isListbox is applied to that SELECT, not to the OPTION.
							HTMLEditor htmlEditor = (HTMLEditor)ActionUtil.getActiveHTMLEditDomain();
							if (htmlEditor != null && htmlEditor.isWML())
								return "WML Listbox Options";
							else if (isListbox(parent))
								return "Listbox Options 2";
							else
								return "Optionmenu Options 2";
						} else if (parent.getNodeName().equalsIgnoreCase("OPTION"))
							return null;
						else
							parent = parent.getParentNode();
					}
				} else if (nodeName.equalsIgnoreCase("OL") || nodeName.equalsIgnoreCase("UL")) {
					return "List";
				} else if (nodeName.equalsIgnoreCase("P") || nodeName.equalsIgnoreCase("H1") || nodeName.equalsIgnoreCase("H2") || nodeName.equalsIgnoreCase("H3") || nodeName.equalsIgnoreCase("H4") || nodeName.equalsIgnoreCase("H5") || nodeName.equalsIgnoreCase("H6")) {
					return "Paragraph";
				} else if (nodeName.equalsIgnoreCase("PARAM")) {
					Node parent = node.getParentNode();
					while (parent != null) {
						if (parent.getNodeName().equalsIgnoreCase("APPLET"))
							return "Applet Parameters 2";
						else if (parent.getNodeName().equalsIgnoreCase("OBJECT"))
							return "Object Parameters 2";
						else if (parent.getNodeName().equalsIgnoreCase("PARAM"))
							return null;
						else
							parent = parent.getParentNode();
					}
				} else if (nodeName.equalsIgnoreCase("Q")) {
					return "Quotation";
				} else if (nodeName.equalsIgnoreCase("SCRIPT")) {
					return "Script";
				} else if (nodeName.equalsIgnoreCase("SELECT")) {
					HTMLEditor htmlEditor = (HTMLEditor)ActionUtil.getActiveHTMLEditDomain();
					if (htmlEditor != null && htmlEditor.isWML())
						return "WML Listbox";
					else if (isListbox(node)) {
						// Numbered pages are used when an OPTION appears later in the navigation
						// items.
						if (findOptionDownward(cp, node))
							return "Listbox 2";
						else
							return "Listbox";
					} else {
						if (findOptionDownward(cp, node))
							return "Optionmenu 2";
						else
							return "Optionmenu";
					}
				} else if (nodeName.equalsIgnoreCase("SSI:CONFIG")) {
					return "SSI CONFIG";
				} else if (nodeName.equalsIgnoreCase("SSI:ECHO")) {
					return "SSI ECHO";
				} else if (nodeName.equalsIgnoreCase("SSI:EXEC")) {
					return "SSI Command Execution";
				} else if (nodeName.equalsIgnoreCase("SSI:FLASTMOD")) {
					return "SSI Display Last Modified Time";
				} else if (nodeName.equalsIgnoreCase("SSI:FSIZE")) {
					return "SSI Display File Size";
				} else if (nodeName.equalsIgnoreCase("SSI:INCLUDE")) {
					return "SSI File Include";
				} else if (nodeName.equalsIgnoreCase("TABLE")) {
					// The free-layout pages require both the global free-layout mode and a node
					// that the free-layout support recognises as a layout table or cell.
					if (FreeLayoutSupportUtil.isFreeLayoutMode() && FreeLayoutSupportUtil.isLayoutTable(node))
						return "Free Layout Table";
					else
						return "Table";
				} else if (nodeName.equalsIgnoreCase("TR")) {
					return "Table Row";
				} else if (nodeName.equalsIgnoreCase("TD")) {
					if (FreeLayoutSupportUtil.isFreeLayoutMode() && FreeLayoutSupportUtil.isLayoutCell(node))
						return "Free Layout Cell";
					else
						return "Table Cell";
				} else if (nodeName.equalsIgnoreCase("TH")) {
					return "Table Cell";
				} else if (nodeName.equalsIgnoreCase("TEXTAREA")) {
					return "Text Area";
				} else if (nodeName.equalsIgnoreCase("U")) {
					return "Text Attribute Page";
				}
				// WML Tags
				else if (nodeName.equalsIgnoreCase("card")) {
					return "WML Card";
				} else if (nodeName.equalsIgnoreCase("do")) {
					return "WML Do";
				} else if (nodeName.equalsIgnoreCase("anchor")) {
					return "WML Anchor";
				} else if (nodeName.equalsIgnoreCase("onevent")) {
					return "WML Onevent";
				} else if (nodeName.equalsIgnoreCase("go") || nodeName.equalsIgnoreCase("prev") || nodeName.equalsIgnoreCase("refresh") || nodeName.equalsIgnoreCase("noop")) {
					// get parent Node
					Node parent = node.getParentNode();
					// The nearest anchor, do or onevent ancestor decides the page; unlike the HTML
					// walks, a same-named ancestor does not stop the search, and no match ends at
					// return null.
					while (parent != null) {
						if (parent.getNodeName().equalsIgnoreCase("anchor")) {
							return "WML Anchor Type";
						} else if (parent.getNodeName().equalsIgnoreCase("do")) {
							return "WML Do Task";
						} else if (parent.getNodeName().equalsIgnoreCase("onevent")) {
							return "WML Onevent";
						} else
							parent = parent.getParentNode();
					}
				} else if (nodeName.equalsIgnoreCase("setvar") || nodeName.equalsIgnoreCase("postfield")) {
					// get parent Node
					Node parent = node.getParentNode();
					// Same ancestor rule as for go, prev, refresh and noop above.
					while (parent != null) {
						if (parent.getNodeName().equalsIgnoreCase("anchor")) {
							return "WML Anchor Type";
						} else if (parent.getNodeName().equalsIgnoreCase("do")) {
							return "WML Do Task";
						} else if (parent.getNodeName().equalsIgnoreCase("onevent")) {
							return "WML Onevent";
						} else
							parent = parent.getParentNode();
					}
				} else if (nodeName.equalsIgnoreCase("timer")) {
					return "WML Card";
				}
				// TPL
				else if (nodeName.equals("tpl:insert")) {
					// Template pages apply only to comment-style tags; a regular tpl:insert
					// element falls through to null.
					if (((XMLElement)elem).isCommentTag()) {
						if (elem.getAttributeNode("attribute") != null)
							return "Page Template Get";
						// Looks up the template node for this element's model; if that node's
						// referenced DOM node is this very element (identity comparison), the TPL
						// insert page is chosen, otherwise the plain insert page.
						TplNode target = TemplateModelUtil.findTemplateNodeOf(new TemplateModelSession().getTemplateModel(((XMLElement)elem).getModel()), true);

						if (target != null && target.getRefNode().getDomNode() == elem)
							return "Page Template Insert TPL";
						return "Page Template Insert";
					}
				} else if (nodeName.equals("tpl:put")) {
					if (((XMLElement)elem).isCommentTag()) {
						return "Page Template Put";
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the content-model declaration for an element from the document's model query, or
	 * null for non-elements or when the document has no model query.
	 */
	private static CMElementDeclaration getElementDeclaration(Node node) {
		if (node.getNodeType() != Node.ELEMENT_NODE) {
			return null;
		}

		ModelQuery mq = ModelQueryUtil.getModelQuery(node.getOwnerDocument());
		if (mq == null)
			return null;
		return mq.getCMElementDeclaration((Element) node);
	}

	/**
	 * True when the element's style attribute contains "absolute" in any letter case, for example
	 * "position:ABSOLUTE"; a null node, a non-element or a missing style all give false.
	 */
	public static boolean isLayoutFrame(Node node){
	    if(null == node || node.getNodeType() != Node.ELEMENT_NODE)
	        return false;
	    Attr attr = ((Element)node).getAttributeNode("style");
	    if(attr == null)
	        return false;
	    String s = NodeDataAccessor.getAttribute(attr);
	    if(s == null)
	        return false;
	    // Locale.US keeps lowercasing independent of the default locale, where some locales map
	    // letters differently.
	    if(s.toLowerCase(Locale.US).indexOf("absolute") != -1)
	        return true;
	    return false;
	}

	/**
	 * Decides whether a SELECT shows as a list box rather than a drop-down menu. A multiple
	 * attribute of any value gives true; otherwise the size attribute must exceed 1. For example
	 * size="3" gives true, while size="1", a negative size or no size gives false.
	 */
	public static boolean isListbox(Node select) {
		if (select.getNodeType() == Node.ELEMENT_NODE) {
			Element elem = (Element) select;
			if (elem.getAttributeNode("multiple") != null)
				return true;
			Attr size = elem.getAttributeNode("size");
			if (size != null) {
				String val = NodeDataAccessor.getAttribute(size);
				if (val != null) {
					try {
						int i = Integer.parseInt(val);

						if (i > 1)
							return true;
						else
							return false;
					} catch (Exception npe) {
						// default to optionlist unless some digits > 1
						char[] chs = val.toCharArray();
						// When the size does not parse as an int, digits are accumulated while
						// other characters are skipped, and the total is multiplied by ten after
						// every character; the loop stops once the total passes 1. For example
						// "2px" gives 2, then 20, and so true, while "px" stays 0 and gives false.
						int intVal = 0;

						for (int i = 0; i < chs.length && intVal <= 1; i++, intVal = intVal * 10) {
							if (Character.isDigit(chs[i])) {
								intVal += chs[i] - '0';
							} else {
								continue;
							}
						}

						if (intVal > 1)
							return true;
						else
							return false;
					}
				} else
					return false;
			} else
				return false;
		} else
			return false;
	}

	/**
	 * Lazily filled cache of the navigation-provider adapter class, loaded by name in
	 * getNavigationItems.
	 */
	static Class editorNavigationProviderClass;

	/**
	 * Asks the editor part behind an HTMLEditorContextManager for its EditorNavigationProvider
	 * adapter; any other or null provider, a null part or a missing adapter gives null.
	 */
	private static EditorNavigationItem[] getNavigationItems(AVEditorContextProvider cp) {
		if (cp instanceof HTMLEditorContextManager) {
			IWorkbenchPart part = ((HTMLEditorContextManager) cp).getWorkbenchPart();
			if (part != null) {
				EditorNavigationProvider np = (EditorNavigationProvider) part.getAdapter(editorNavigationProviderClass == null ? (editorNavigationProviderClass = loadClass("com.ibm.etools.webedit.common.attrview.EditorNavigationProvider")) : editorNavigationProviderClass);
				if (np != null) {
					return np.getNavigationItems();
				}
			}
		}
		return null;
	}

	/**
	 * Finds the item whose model is this exact node (identity comparison), then tests every item
	 * after it up to the end of the array and returns true at the first match. A node that is not
	 * in the list or is the last item, or a null item array, gives false. For example, with items
	 * [FORM, hidden INPUT] and the FORM as node, only the INPUT is tested.
	 */
	private static boolean findNodeDownward(AVEditorContextProvider cp, Node node, NodeTester tester) {
		EditorNavigationItem[] items = getNavigationItems(cp);
		if (items != null) {
			int current = -1;
			for (int i = 0; i < items.length; i++) {
				if (items[i].getModel() == node) {
					current = i;
					break;
				}
			}
			if (current != -1 && current != items.length - 1) {
				for (int i = current + 1; i < items.length; i++) {
					Object obj = items[i].getModel();
					if (obj instanceof Node && tester.test((Node) obj)) {
						return true;
					}
				}
			}
			return false;
		}
		return false;
	}

	private static boolean findParamDownward(AVEditorContextProvider cp, Node node) {
		return findNodeDownward(cp, node, new NodeTester() {
			public boolean test(Node node) {
				return node != null && node.getNodeName().equalsIgnoreCase("PARAM");
			}
		});
	}

	private static boolean findJSPParamDownward(AVEditorContextProvider cp, Node node) {
		return findNodeDownward(cp, node, new NodeTester() {
			public boolean test(Node node) {
				return node != null && node.getNodeName().equals("jsp:param");
			}
		});
	}

	private static boolean findJSPFallbackDownward(AVEditorContextProvider cp, Node node) {
		return findNodeDownward(cp, node, new NodeTester() {
			public boolean test(Node node) {
				return node != null && node.getNodeName().equals("jsp:fallback");
			}
		});
	}

	/**
	 * Matches only INPUT elements whose type is hidden in any letter case; an INPUT without a type
	 * does not count.
	 */
	private static boolean findHiddenFieldsDownward(AVEditorContextProvider cp, Node node) {
		return findNodeDownward(cp, node, new NodeTester() {
			public boolean test(Node node) {
				if (node instanceof Element && node.getNodeName().equalsIgnoreCase("INPUT")) {
					Attr type = ((Element) node).getAttributeNode("type");
					if (type != null) {
						String typeValue = NodeDataAccessor.getAttribute(type);
						if (typeValue != null && typeValue.equalsIgnoreCase("hidden"))
							return true;
					}
				}
				return false;
			}
		});
	}

	private static boolean findOptionDownward(AVEditorContextProvider cp, Node node) {
		return findNodeDownward(cp, node, new NodeTester() {
			public boolean test(Node node) {
				return node != null && node.getNodeName().equalsIgnoreCase("OPTION");
			}
		});
	}

	/**
	 * Used for the lazy class lookup; a missing class is rethrown as NoClassDefFoundError, an
	 * Error, so callers see an unchecked failure.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
