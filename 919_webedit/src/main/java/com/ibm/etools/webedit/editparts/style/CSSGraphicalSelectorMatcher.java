/*
 * Decides whether a CSS selector or selector list applies to an element edit part by walking the
 * GEF edit part tree instead of the DOM. The public match methods read the target's element, and
 * the six-argument match then consumes the selector's items from right to left. It moves a cursor
 * to the parent edit part for descendant and child combinators, and to the preceding edit part for
 * sibling combinators. When the edit part chain ends, an unattached BODY element or the HTML node
 * acts as the ancestor. Each simple selector is tested by matchExactly, which checks pseudo class,
 * tag name (through element aliases), id, classes and attribute conditions.
 */
package com.ibm.etools.webedit.editparts.style;

import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.etools.webedit.editparts.OffRenderingEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.viewer.internal.utils.ElementAliasUtil;
import com.ibm.etools.xve.renderer.style.StyleOwner;
import com.ibm.icu.text.UnicodeSet;
import com.ibm.icu.util.StringTokenizer;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorCombinator;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorItem;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSimpleSelector;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * <p>Matches CSS selectors against element edit parts. The edit part
 * hierarchy is used to determine the correct parent or ancestor
 * without requiring a full DOM tree.
 */
public class CSSGraphicalSelectorMatcher
{
	/**
	 * Characters that separate class names in a class attribute (whitespace plus angle brackets);
	 * built lazily by matchAttrClass and shared by all later calls.
	 */
	public static UnicodeSet uni = null;

	/**
	 * Returns true as soon as any selector in the list matches; an empty list yields false. A null
	 * target or element is still tried, and then only universal simple selectors can succeed.
	 */
	public static boolean match(ICSSSelectorList selectors, ElementEditPart target, String pColon)
	{
		String strName = null;	// attributes of target
		String strID = null;
		String strClass = null;
		if (target != null) {
			Element element = target.getElement();
			if (element != null)
			{
				strName = element.getNodeName();
				if (element.hasAttribute("id")) strID = element.getAttribute("id");
				if (element.hasAttribute("class")) strClass = element.getAttribute("class");
			}
		}
		for(int i = 0; i < selectors.getLength(); i++) {
			ICSSSelector selector = selectors.getSelector(i);
			if (match(selector, target, pColon, strName, strID, strClass)) return true;
		}
		return false;
	}

	public static boolean match(ICSSSelector selector, ElementEditPart target, String pColon)
	{
		String strName = null;	// attributes of target
		String strID = null;
		String strClass = null;
		if (target != null) {
			Element element = target.getElement();
			if (element != null)
			{
				strName = element.getNodeName();
				if (element.hasAttribute("id")) strID = element.getAttribute("id");
				if (element.hasAttribute("class")) strClass = element.getAttribute("class");
			}
		}
		// For an A element, a selector ending in ":link" is tested with pseudo class "link" in
		// place of pColon, so "a:link" applies to an anchor whatever pColon the caller passed; any
		// other selector uses pColon unchanged.
		if (strName != null && strName.compareToIgnoreCase("A") == 0) {
			String str = selector.getString();
			if (str.endsWith(":link")) return match(selector, target, "link", strName, strID, strClass);
		}
		return match(selector, target, pColon, strName, strID, strClass);
	}
	
	/**
	 * i walks the items from the last one, t is the edit part the current simple selector is
	 * tested against, and combi is the last combinator seen. combiFirst and combiFirstPos record
	 * where the first child or sibling combinator of a run began, so a failed run can be retried
	 * higher up. For "div > p span": span is tested on the target, ' ' moves t to its parent, p
	 * climbs until matched, '>' records that p and moves up, and if div fails the search restarts
	 * above that p.
	 */
	public static boolean match(ICSSSelector selector, ElementEditPart target, String pColon, String strName, String strID, String strClass) {
		ElementEditPart t = target;
		char combi = '?';
		ElementEditPart combiFirst = null;
		int combiFirstPos = -1;
		Element virtualParent = null;
		int len = selector.getLength();
		for(int i = len-1; i >= 0; i--) {
			ICSSSelectorItem item = selector.getItem(i);
			if (item != null && item.getItemType() == 1) {	// SIMPLE
				// Once the edit part chain and the BODY/HTML fallbacks are used up, only a
				// universal simple selector can still match.
				if (t == null && virtualParent == null) {	// maybe it's root
					if (!((ICSSSimpleSelector)item).isUniversal()) return false;
				} else {
					// The real element is preferred; virtualParent is used only after t has run
					// out.
					Element element = (t != null) ? t.getElement() : virtualParent;
					if (!matchExactly((ICSSSimpleSelector)item, element, pColon)) {
						switch(combi) {
						case '+':
						case '>':
							// Backtrack: i is set one past the simple selector just right of the
							// first '>' or '+', so after the loop's decrement that selector is
							// retried, as a descendant search, against the parent of the part it
							// matched before. There is no backtrack when that part is the target
							// itself.
							if (combiFirst != null && combiFirst != target) {
								i=combiFirstPos+1;
								t = getParentEditPart(combiFirst);
								combiFirst = null;
								combiFirstPos = -1;
								combi = ' ';
								continue;
							}
							break;
						// Descendant case: climb one ancestor at a time, falling back to an
						// implicit BODY and then to the HTML node, until the simple selector
						// matches; false when no HTML node is found.
						case ' ':
							do {
								ElementEditPart p = t;
								t = getParentEditPart(t);
								if (t==null) {
									virtualParent = getImplicitParent(p);
								}
								if (t == null && virtualParent == null) {
									virtualParent = getHtmlNode(p);
									if (virtualParent==null) return false;
								}
							} while (!matchExactly((ICSSSimpleSelector)item, (t!=null)?t.getElement():virtualParent, pColon));
							continue;
						}
						return false;
					}
				}
			} else if (item != null && item.getItemType() == 2){	// COMBINATOR
				// A selector ending in a combinator cannot match.
				if (i == len-1) return false;
				// descend
				ICSSSelectorCombinator comb = (ICSSSelectorCombinator)item;
				combi = comb.getCombinatorType();
				switch(combi) {
				// Descendant and child combinators both move t to the parent edit part, with the
				// BODY-then-HTML fallback when no parent exists.
				case ' ': {
					ElementEditPart tt = t;
					t = getParentEditPart(t);
					if (t==null)  {
						virtualParent = getImplicitParent(tt);
						if (virtualParent==null) {
							virtualParent = getHtmlNode(tt);
						}
					}
					break;
				}
				case '>':
				case '+':
					// Only the first child or sibling combinator of a run is recorded; a backtrack
					// resets it to null.
					if (combiFirst==null) {
						combiFirst = t;
						combiFirstPos = i+1;
					}
					if (combi == '>') {
						ElementEditPart tt = t;
						t = getParentEditPart(t);
						if (t==null) {
							virtualParent = getImplicitParent(tt);
							if (virtualParent==null) {
								virtualParent = getHtmlNode(tt);
							}
						}
						break;
					}
					// Sibling combinator: t becomes the edit part before it, or null if there is
					// none.
					t = getPreviousEditPart(t);
					break;
				}
			} else {	// unknown
				return false;
			}
		}
		return true;
	}
	
	/**
	 * @param child -- it must be element editpart
	 * @return implicit BODY element, or null if the child itself is a body element
	 */
	private static Element getImplicitParent(ElementEditPart child) {
		// For a P part a fresh BODY element is created in the owner document, not inserted in the
		// tree. For a BODY part (by alias or node name) null is returned, so the caller falls back
		// to getHtmlNode.
		if (child==null) return null;
		Element element = child.getElement();
		if (element==null) return null;
		String name = ElementAliasUtil.aliasName(element);
		if (name==null) name = element.getNodeName();
		if (name.equalsIgnoreCase("BODY")) return null;
		return element.getOwnerDocument().createElement("BODY");
	}
	
	/**
	 * @param child -- it must be element editpart
	 * @return implicit HTML node
	 */
	private static Element getHtmlNode(ElementEditPart child) {
		// Climbs parents that are document or off-rendering parts. Reaching the top without an
		// off-rendering part yields a new unattached HTML element. An off-rendering part whose
		// node is HTML, directly or by alias, is returned itself. Otherwise null: after a non-HTML
		// off-rendering part, for a non-element node, or for any other parent type.
		if (child == null) return null;
		EditPart ep = child;
		boolean isOffRenderingFound = false;
		while(true) {
			if (ep == null) {
				if (isOffRenderingFound) return null;
				Element element = child.getElement();
				if (element==null) return null;
				return element.getOwnerDocument().createElement("HTML");
			}
			EditPart par = ep.getParent();
			if (par instanceof OffRenderingEditPart) {
				isOffRenderingFound = true;
				Node head = ((OffRenderingEditPart)par).getNode();
				if (!(head instanceof Element)) return null;
				String name = ((Element)head).getTagName();
				if ("HTML".equalsIgnoreCase(name)) return (Element)head;
				name = ElementAliasUtil.aliasName(name);
				if ("HTML".equalsIgnoreCase(name)) return (Element)head;
			} else if (!(par instanceof DocumentEditPart)) {
				return null;
			}
			ep = par;
		}
	}
	
	/**
	 * <p>get parent edit part, do not cross multiple part
	 */
	private static ElementEditPart getParentEditPart(ElementEditPart part) {
		// Climbs past document parts and past element parts that are not style-sheet targets,
		// returning the first element part that is one; any other kind of parent ends the search
		// with null.
		EditPart par = part;
		while(par!=null) {
			par = par.getParent();
			if (par instanceof ElementEditPart) {
				if (PartAnalyzer.isStyleSheetTarget(par)) return (ElementEditPart)par;
			} else if (!(par instanceof DocumentEditPart)) {
				return null;
			}
		}
		return null;
	}
	
	private static ElementEditPart getPreviousEditPart(ElementEditPart part) {
		// Steps backward through style owners. A style-sheet target is entered through its last
		// StyleOwner child. Anything else moves to its previous sibling, or else to an ancestor's
		// previous sibling while ancestors remain style-sheet targets. Returns the first element
		// part reached that is not a style-sheet target, or null when the walk runs out.
		StyleOwner so = part;
		while(so!=null) {
			StyleOwner next = null;
			if (PartAnalyzer.isStyleSheetTarget((EditPart)so)) {
				// descend into the last style owner child
				List list = ((EditPart)so).getChildren();
				if (list != null && list.size() > 0) {
					for(int j=list.size()-1;j>=0;j--) {
						EditPart child = (EditPart)list.get(j);
						if (child instanceof StyleOwner) {
							next = (StyleOwner)child;
							break;
						}
					}
				}
			} else {
				StyleOwner current = so;
				while(current!=null) {
					next = current.getPreviousSiblingStyleOwner();
					if (next != null) break;
					current = current.getParentStyleOwner();
					if (current != null && !PartAnalyzer.isStyleSheetTarget((EditPart)current)) {
						return null; // no more ahead
					}
				}
			}
			if (next instanceof ElementEditPart && !PartAnalyzer.isStyleSheetTarget((EditPart)next)) {
				return (ElementEditPart)next; // found
			}
			so = next;
		}
		return null;
	}
	
	private static boolean matchExactly(ICSSSimpleSelector selector, Element element, String pColon) {
		if (element==null || selector==null) return false;
		// An aliased element is compared as a fresh element named by the alias, carrying copies of
		// all its attributes, so tag-name tests see the alias; the copy is not added to the
		// document.
		String alias = ElementAliasUtil.aliasName(element);
		if (alias != null) {
			Element newElement = element.getOwnerDocument().createElement(alias);
			NamedNodeMap map = element.getAttributes();
			for(int i=0;i<map.getLength();i++) {
				Attr attr = (Attr)map.item(i);
				newElement.setAttribute(attr.getNodeName(), attr.getNodeValue());
			}
			element = newElement;
		}
		if (!matchPatterns(selector, element, pColon)) return false;
		return true;
	}

	private static boolean matchPatterns(ICSSSimpleSelector selector, Element element, String pColon) {
		// Tests run in order pseudo class, tag name, id, classes, attributes, stopping at the
		// first failure; tag names compare ignoring case and the universal selector skips that
		// test.
		if (element == null) return false;
		if (!matchPseudoName(selector, pColon)) return false;
		if (!selector.isUniversal() && !element.getNodeName().equalsIgnoreCase(selector.getName())) return false;
		// compare attributes
		if (!matchAttrId(selector, element, null)) return false;
		if (!matchAttrClass(selector, element, null)) return false;
		if (!matchAttributes(selector, element)) return false;
		return true;
	}

	private static boolean matchPseudoName(ICSSSimpleSelector selector, String pColon) {
		int len = selector.getNumOfPseudoNames();
		if (len>0) {
			// A selector with pseudo names needs a non-empty pColon equal, ignoring case, to one
			// of them; for example "a:hover" fails when pColon is "link". A selector without
			// pseudo names ignores pColon.
			if (pColon==null||pColon.length()==0) return false;
			for(int i=len-1;i>=0;i--) {
				if (pColon.equalsIgnoreCase(selector.getPseudoName(i))) return true;
			}
			return false;
		}
		return true;
	}

	private static boolean matchAttrId(ICSSSimpleSelector selector, Element element, String strId) {
		int len = selector.getNumOfIDs();
		if (len>0) {
			// A compound selector with two ids cannot match; the single id compares ignoring case,
			// and strId is used only when no element is given.
			if (len>1) return false;	// multiple id
			if (element!=null) strId = element.getAttribute("id");
			if (strId == null) return false;
			if (!selector.getID(0).equalsIgnoreCase(strId)) return false;
		}
		return true;
	}

	private static boolean matchAttrClass(ICSSSimpleSelector selector, Element element, String strClass) {
		int len = selector.getNumOfClasses();
		if (len > 0) {
			if (element!=null && element.hasAttribute("class")) strClass = element.getAttribute("class");
			if (strClass==null) return false;
			if (strClass.isEmpty()) return false;
			// Every class in the selector must equal, ignoring case, one token of the class
			// attribute; for example ".a.b" matches class="b x a". The tokenizer is rebuilt for
			// each selector class so every search starts from the first token.
			if (uni==null) uni = new UnicodeSet("[ \t\n\r\f<>]", false);
			for(int i=len-1;i>=0;i--) {
				StringTokenizer token = new StringTokenizer(strClass, uni);
				boolean isFound = false;
				while (token.hasMoreTokens()) {
					if (selector.getClass(i).equalsIgnoreCase(token.nextToken())) {
						isFound = true;
						break;
					}
				}
				if (!isFound) return false;
			}
		}
		return true;
	}

	private static boolean matchAttributes(ICSSSimpleSelector selector, Element element) {
		for(int i=selector.getNumOfAttributes()-1;i>=0;i--) {
			// The condition is split on the operator characters and whitespace; its first token is
			// the attribute name, which must be present on the element.
			StringTokenizer token = new StringTokenizer(selector.getAttribute(i),"=~| \t\r\n\f");
			int nTokens = token.countTokens();
			if (nTokens>0) {
				String tk = token.nextToken();
				String value = null;
				if (element.hasAttribute(tk)) value = element.getAttribute(tk);
				if (value == null) return false;	//test existence
			
				if (nTokens>1) {
					// Narrowing the delimiters leaves "~" or "|" as a token of its own, e.g.
					// "lang|=en" gives "|" then "en". "~" matches any whitespace-separated word of
					// the value and "|" any hyphen-separated part. Any other token must equal the
					// whole value. Comparisons are case-sensitive, and an operator with no value
					// after it passes.
					tk = token.nextToken("= \t\r\n\f");
					StringTokenizer val = null;
					if (tk.equals("~")) val = new StringTokenizer(value);
					else if (tk.equals("|")) val = new StringTokenizer(value,"-");
					if (val!=null)  {
						if (token.hasMoreTokens()) {
							tk = token.nextToken();
							boolean isFound = false;
							while(val.hasMoreTokens()) {
								if (tk.equals(val.nextToken())) {
									isFound = true;
									break;
								}
							}
							if (!isFound) return false;
						}
					}
					else if (!value.equals(tk))return false;
				}
			}
		}
		return true;
	}
}
