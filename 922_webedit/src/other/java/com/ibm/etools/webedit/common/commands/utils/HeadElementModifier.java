/*
 * Finds, updates, adds or removes single page elements such as TITLE, BASE, META, SCRIPT, STYLE
 * and JSP directives. Each filter names a tag plus check_attributes that select the existing
 * element and change_attributes that are written into it. doOperation calls getElement, which
 * scans getAllElements for the first element passing isTargetElement; it then modifies or removes
 * that element, or adds a new one when none matches. The abstract bases differ in where they
 * search and insert: under the head node, across the whole document, or at the head insertion
 * target. The filters are inner classes, so they are built through a HeadElementModifier instance,
 * for example with its get...Filter methods.
 */
package com.ibm.etools.webedit.common.commands.utils;

import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import com.ibm.sse.model.html.modelquery.DocumentQuery;
import com.ibm.sse.model.xml.internal.document.ElementImpl;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Modifying the elements in <HEAD> tag.
 * The elements are specified by Element Filters (AbstractElementFilterImpl).
 * This kind of elements are unique, because an element is identified by its tag name in most cases.
 * So modifyElement() replace attributes of the original ones, 
 * addElement() insert new one into <HEAD> if an element is not found. 
 *      removeElement() remove the element.
 *
 */
public class HeadElementModifier {
	/**
	 * Contract for one element operation: doOperation is the entry point, and canDoOperation tells
	 * whether the tag is declared for the document.
	 */
	public interface ElementFilter {
		public NodeList getAllElements();
	 	public Element getElement();
		public Element addElement();
		public boolean modifyElement(Element elem);
		public boolean removeElement(Element elem);
		public void doOperation();
		public boolean canDoOperation();
	}
	public interface AttrFixupElementFilter extends ElementFilter {
		public void setLinkContext(HTMLSubModelContext href);
	}
	/**
	 * Shared filter state: subclass constructors must set doc and tagName before any operation,
	 * type starts as ADD_ELEMENT, check_attributes pick the element and change_attributes are
	 * applied to it.
	 */
	public abstract class AbstractElementFilterImpl implements AttrFixupElementFilter {
		protected boolean setJsp = false;
		protected Document doc = null;
		protected String 	tagName = null;
		protected short		type = ADD_ELEMENT;
		protected AttributeList check_attributes = new AttributeList();
		protected AttributeList change_attributes = new AttributeList();
		protected HTMLSubModelContext context; 
		
		/**
		 * Returns the first element in document order that passes isTargetElement, or null when
		 * there is no list or no match; later duplicates are ignored.
		 */
		public Element getElement() {
			NodeList nodes = getAllElements();
			if(nodes == null) return null;
			Element elem;
			for(int i=0; i<nodes.getLength(); i++) {
				elem = (Element)nodes.item(i);
				if(isTargetElement(elem)) {
					return elem;
				}
			}
			return null;
		}

		abstract public NodeList getAllElements();

		abstract public Element addElement();

		/**
		 * Change attributes are applied through AttributeListManipulator with the context from
		 * setLinkContext, which is null until that is called.
		 */
		public boolean modifyElement(Element element) {
			if(element == null) return false;
			(new AttributeListManipulator(change_attributes, context)).setAttribute(element);
			return true;
		}

		public boolean removeElement(Element element) {
			if(element == null) return false;
			element.getParentNode().removeChild(element);
			return true;
		}

		/**
		 * Every named check attribute must be present, and its value must also match ignoring case
		 * unless the expected value is null, in which case presence is enough. Entries with an
		 * empty name are skipped, so an empty check list matches any element of the tag. Example:
		 * http-equiv=refresh matches META http-equiv="Refresh" but not a META without http-equiv.
		 */
		protected boolean isTargetElement(Element elem) {
			if(elem == null) return false;
			Attr attr;
			String name, val1, val2;
			for(int j=0; j<check_attributes.getLength(); j++) {
				name = check_attributes.getName(j);
				if(name == null || name.length() == 0) continue;
				attr = elem.getAttributeNode(name);
				if(attr == null) return false;
				val1 = elem.getAttribute(name);
				val2 = check_attributes.getValue(j);
				if(val2 != null) {
					if(!val1.equalsIgnoreCase(val2)) {
						return false;
					}
				}
			}//for all name-value pairs
			return true;
		}

		/**
		 * True only when doc has an EditModelQuery that returns an element declaration for
		 * tagName.
		 */
		public boolean canDoOperation() {
			if (doc == null)
				return false;
			EditModelQuery emQuery = EditQueryUtil.getEditQuery(doc); // doc Itself
			if (emQuery == null)
				return false;
			return emQuery.getElementDeclaration(tagName, doc) != null;
		}

		/**
		 * Modifies or removes the matching element according to the type,
		 * or adds a new element if none matches and the type is not removal.
		 */
		public void doOperation() {
			// A match is modified for any type other than REMOVE_ELEMENT, so the default
			// ADD_ELEMENT acts as add-or-update.
			Element	ret = getElement();
			if(ret != null) {
				if(type != REMOVE_ELEMENT)	// modify
					modifyElement(ret);
				else // remove
					removeElement(ret);
			}
			else {// if no appropriate element was found, then add a new element according to the type
				if(type != REMOVE_ELEMENT)	// add
					addElement();
			}
		}

		public void setLinkContext(HTMLSubModelContext context) {
			this.context = context;
		}
	}
//common purpose block
	public abstract class SimpleHeadElementModifierFilterImpl extends AbstractElementFilterImpl {
		public SimpleHeadElementModifierFilterImpl() { super(); }
		
		/**
		 * Searches below the node the EditModelQuery reports as the head counterpart, passing
		 * false; that node may be an element or the document itself, and any other node type
		 * yields null.
		 */
		public NodeList getAllElements() {
			if(doc == null || tagName == null) return null;
			EditModelQuery emQuery = EditQueryUtil.getEditQuery(doc);
			if (emQuery == null) return null;
			Node cdoc = emQuery.getHeadCorrespondentNode(doc, false);
			if(cdoc == null) return null;
			if(cdoc.getNodeType() == Node.ELEMENT_NODE) {
				NodeList children = ((Element)cdoc).getElementsByTagName(tagName);
				return children;
			}
			else if(cdoc.getNodeType() == Node.DOCUMENT_NODE) {
				NodeList children = ((Document)cdoc).getElementsByTagName(tagName);
				return children;
			}
			return null;
		}

		public Element addElement() {
			if(doc == null || tagName == null) return null;
			EditModelQuery emQuery = EditQueryUtil.getEditQuery(doc);
			if (emQuery == null) return null;
			// Insertion asks for the head counterpart with true, unlike the lookup in
			// getAllElements.
			Node head = emQuery.getHeadCorrespondentNode(doc, true);
			if(head == null) return null;
			//create a new element
			Element	elem = doc.createElement(tagName);
			if(elem == null) return null;
			// A new element gets the JSP flag when setJsp is on, then the check attributes so it
			// carries the values used to find it, then modifyElement's changes; a false from
			// modifyElement leaves it unattached and returns null.
			if (setJsp && (elem instanceof ElementImpl))
				((ElementImpl)elem).setJSPTag(true);
			//set the new element's attribute
			(new AttributeListManipulator(check_attributes, context)).setAttribute(elem);
			//set the element
			if(modifyElement(elem)) {
				// When head's children are not editable, the element goes inside the comment
				// element ReadOnlySupport returns; if that is null, it is appended to head
				// directly.
				if(!ReadOnlySupport.isChildEditable(head)) {
					Element readOnlyElement = ReadOnlySupport.getChildEditableCommentElement(head, true);
					if(readOnlyElement!=null) {
						readOnlyElement.appendChild(elem);
						return elem;
					}
				}
				head.appendChild(elem);
				return elem;
			}

			return null;
		}
	}

	public abstract class SimpleDocElementFilterImpl extends AbstractElementFilterImpl {
		public SimpleDocElementFilterImpl() { super(); }
		
		/**
		 * Searches the whole document, so a match anywhere counts, not only inside the head.
		 */
		public NodeList getAllElements() {
			if(doc == null || tagName == null) return null;
			NodeList children = doc.getElementsByTagName(tagName);
			return children;
		}

		public Element addElement() {
			if(doc == null || tagName == null) return null;
			EditModelQuery emQuery = EditQueryUtil.getEditQuery(doc);
			if (emQuery == null) return null;

			Element	elem = doc.createElement(tagName);
			if(elem == null) return null;
			if (setJsp && (elem instanceof ElementImpl))
				((ElementImpl)elem).setJSPTag(true);

			(new AttributeListManipulator(check_attributes, context)).setAttribute(elem);

			if(modifyElement(elem)) {
				Node target = null;
				// Without a page insertion target nothing is inserted and null is returned.
				DocumentQuery.InsertionTarget iTarget = emQuery.getPageInsertionTarget(doc);
				if (iTarget != null) {
					Node stopRef = null;
					// insert right after an existing element with the same tag name, if any
					for (target = iTarget.getRef(); target != null; target = stopRef) {
						// Walks back from the reference node; when a previous sibling has the tag
						// name (compared case-sensitively), target stays on the node after it.
						// Example: with siblings A(tag), X, ref, target ends at X, so the element
						// lands between A and X; with no such sibling the loop runs off the start
						// and target resets to ref.
						stopRef = target.getPreviousSibling();
						if ( (stopRef != null) && (stopRef.getNodeName().equals(tagName)) )
							break;
					}
					if (target == null)
						target = iTarget.getRef();
					iTarget.getParent().insertBefore(elem, target);
				} else {
					return null;
				}
				return elem;
			}
			return null;
		}
	}//end of class

	public abstract class SimpleJspElementFilterImpl extends AbstractElementFilterImpl {
		public SimpleJspElementFilterImpl() { super(); }
		
		/**
		 * Existing elements are looked up under the head counterpart, the same way as the head
		 * filter, while new ones go to the head insertion target.
		 */
		public NodeList getAllElements() {
			if(doc == null || tagName == null) return null;
			EditModelQuery emQuery = EditQueryUtil.getEditQuery(doc);
			if (emQuery == null) return null;
			Node cdoc = emQuery.getHeadCorrespondentNode(doc, false);
			if(cdoc == null) return null;
			if(cdoc.getNodeType() == Node.ELEMENT_NODE) {
				NodeList children = ((Element)cdoc).getElementsByTagName(tagName);
				return children;
			}
			else if(cdoc.getNodeType() == Node.DOCUMENT_NODE) {
				NodeList children = ((Document)cdoc).getElementsByTagName(tagName);
				return children;
			}
			return null;
		}

		public Element addElement() {
			if(doc == null || tagName == null) return null;
			EditModelQuery emQuery = EditQueryUtil.getEditQuery(doc);
			if (emQuery == null) return null;

			Element	elem = doc.createElement(tagName);
			if(elem == null) return null;
			if (setJsp && (elem instanceof ElementImpl))
				((ElementImpl)elem).setJSPTag(true);
			
			(new AttributeListManipulator(check_attributes, context)).setAttribute(elem);

			if(modifyElement(elem)) {
				// The element goes straight before the head insertion target's reference node,
				// with no grouping next to elements of the same tag.
				DocumentQuery.InsertionTarget iTarget = emQuery.getHeadInsertionTarget(doc);
				if (iTarget != null) {
					iTarget.getParent().insertBefore(elem, iTarget.getRef());
				} else {
					return null;
				}
				return elem;
			}
			return null;
		}
	}

	public class PCDataElementFilterImpl extends SimpleHeadElementModifierFilterImpl {
		protected String 	change_data = null;
		protected String 	check_data = null;
		public PCDataElementFilterImpl() { super(); }

		/**
		 * Applies attributes first, then replaces all children with one text node holding
		 * change_data, or check_data when change_data is null; with neither set, only attributes
		 * change. If the element may not contain text, it returns false after the attributes were
		 * already applied.
		 */
		public boolean modifyElement(Element element) {
			if(element == null) return false;
			if(!super.modifyElement(element)) return false;
			String data = change_data !=null ? change_data : check_data;

			if(data != null) {
				Text text = null;
				text = doc.createTextNode(data);
				EditModelQuery emQuery = EditQueryUtil.getEditQuery(doc);
				if (emQuery == null) return false;
				if (emQuery.canContain(element, text)) {
					Node child = element.getFirstChild();
					Node	next = null;
					// next is read before removal because removeChild detaches child from its
					// siblings.
					for(; child != null; child = next) {
						next = child.getNextSibling();
						element.removeChild(child);
					}
					element.appendChild(text);
				}
				else
					return false;
			}
			return true;
		}
		
		/**
		 * With check_data set, the element must also start with a text node equal to it exactly,
		 * case-sensitively; any other first child fails the match.
		 */
		protected boolean isTargetElement(Element elem) {
			if(!super.isTargetElement(elem)) return false;
			if(check_data != null) {
				Node first = elem.getFirstChild();
				if(first == null) return false;
				if(first.getNodeType() != Node.TEXT_NODE) return false;
				if(!(((Text)first).getData()).equals(check_data)) return false;
			}
			return true;
		}
	}//end of class

	public class CDataSectionElementFilterImpl extends PCDataElementFilterImpl {
		public CDataSectionElementFilterImpl() {
			super();
		}
	}//end of class

	public class BaseFilter extends SimpleHeadElementModifierFilterImpl {
		/**
		 * With no check attributes, any BASE under head matches; a null href or target leaves that
		 * attribute out of the change list.
		 */
		public BaseFilter(Document doc, String href, String target) {
			super();
			this.doc = doc;
			tagName = "BASE";
			if(href != null)
				change_attributes.pushAttribute("href", href);
			if(target != null)
				change_attributes.pushAttribute("target", target);
		}
	}

	public class TitleFilter extends PCDataElementFilterImpl {
		public TitleFilter(Document doc, String title) {
			super();
			this.doc = doc;
			this.tagName = "TITLE";
			// TITLE has no check attributes, so the first title found is reused and its text
			// replaced by title.
			change_data = title;
		}
	}

	public class ScriptFilter extends CDataSectionElementFilterImpl {
		public ScriptFilter(Document doc, String cdata) {
			super();
			this.doc = doc;
			this.tagName= "SCRIPT";
			this.change_attributes.pushAttribute("language", VALUE_JAVASCRIPT);
			// The script text is the match key: only a SCRIPT whose first text node equals cdata
			// is reused, and a new one gets that text plus the language attribute.
			this.check_data = cdata;
		}
	}

	public class ScriptJSFilter extends SimpleHeadElementModifierFilterImpl {
		public ScriptJSFilter(Document doc, String url) {
			super();
			this.doc = doc;
			this.tagName= "SCRIPT";
			// Matched only by the src attribute recorded with pushUrlAttribute; there are no
			// change attributes.
			this.check_attributes.pushUrlAttribute("src", url);
		}
	}

	public class StyleFilter extends CDataSectionElementFilterImpl {
		public StyleFilter(Document doc, String cdata) {
			super();
			this.doc = doc;
			this.tagName= "STYLE";
			// As with ScriptFilter, the style text alone selects the element; no attributes are
			// checked or changed.
			this.check_data = cdata;
		}
	}

	public class IsIndexFilter extends SimpleHeadElementModifierFilterImpl {
		public IsIndexFilter(Document doc, String prompt) {
			super();
			this.doc = doc;
			this.tagName= "ISINDEX";
			this.change_attributes.pushAttribute("prompt", prompt);
		}
	}

	public class MetaEquivFilter extends SimpleHeadElementModifierFilterImpl {
		public MetaEquivFilter(Document doc, String equiv, String content) {
			super();
			this.doc = doc;
			this.tagName= "META";
			setEquivValue(equiv);
			setContent(content);
		}
		
		public void setEquivValue(String equiv) {
			this.check_attributes.pushAttribute("http-equiv", equiv);
		}
		public void setContent(String content) {
			this.change_attributes.pushAttribute("content", content);
		}
		/**
		 * Reads content from the first META whose http-equiv matches, or null when there is none.
		 */
		public String getContent() {
			Element	elem = getElement();
			if(elem == null) return null;
			return elem.getAttribute("content");
		}
		/**
		 * After content is applied, an element whose content is empty is detached and false is
		 * returned; in addElement that false keeps a new empty META from being inserted, so empty
		 * content acts as removal.
		 */
		public boolean modifyElement(Element element) {
			boolean ret = super.modifyElement(element);
			// Removing the current meta tag if content attibute is empty
			if (ret && (element != null)) {
				String content = element.getAttribute("content");
				if ( (content == null) || (content.length() == 0) ) {
					Node parentNode = element.getParentNode();
					if(parentNode!=null) {
						parentNode.removeChild(element);
					}
					return false;
				}
			}
			return ret;
		}
	}

	public class MetaNameFilter extends SimpleHeadElementModifierFilterImpl {
		public MetaNameFilter(Document doc, String name, String content) {
			super();
			this.doc = doc;
			this.tagName= "META";
			setNameValue(name);
			setContent(content);
		}
		
		public void setNameValue(String name) {
			this.check_attributes.pushAttribute("name", name);
		}
		
		/**
		 * Same empty-content rule as MetaEquivFilter: an existing matching META is removed, and a
		 * new one is never attached.
		 */
		public boolean modifyElement(Element element) {
			boolean ret = super.modifyElement(element);
			// Removing the current meta tag if content attibute is empty
			if (ret && (element != null)) {
				String content = element.getAttribute("content");
				if ( (content == null) || (content.length() == 0) ) {
					Node parentNode = element.getParentNode();
					if(parentNode!=null) {
						parentNode.removeChild(element);          
					}
					return false;
				}
			}
			
			return ret;
		}
		
		public void setContent(String content) {
			this.change_attributes.pushAttribute("content", content);
		}
		public String getContent() {
			Element	elem = getElement();
			if(elem == null) return null;
			return elem.getAttribute("content");
		}
	}

	public abstract class jspFilter extends SimpleJspElementFilterImpl {
		protected short 	jspVersion = JSP_VERSION_100;

		public jspFilter() {
			super();
		}
	}

	/**
	 * These factory methods build inner filters on this modifier instance, since inner classes
	 * need an enclosing object.
	 */
	public DirectiveTaglibFilter getDirectiveTaglibFilter(Document doc, String name, String prefix, short operation) {
		return new DirectiveTaglibFilter(doc, name, prefix, operation);
	}

	public DirectiveTaglibFilter getDirectiveTaglibFilter(Document doc, String taglib_uri, String taglib_prefix, String new_taglib_uri, String new_taglib_prefix) {
		return new DirectiveTaglibFilter(doc, taglib_uri, taglib_prefix, new_taglib_uri, new_taglib_prefix);
	}

	public class DirectiveTaglibFilter extends SimpleDocElementFilterImpl {
		public DirectiveTaglibFilter(Document doc, String name, String prefix, short type) {
			super();
			this.doc = doc;
			this.setJsp = true;
			this.type = type;
			this.tagName= "jsp:directive.taglib";
			this.check_attributes.pushAttribute("uri", name);
			this.check_attributes.pushAttribute("prefix", prefix);
		}
		
		public DirectiveTaglibFilter(Document doc, String taglib_uri, String taglib_prefix, String new_taglib_uri, String new_taglib_prefix) {
			super();
			this.doc = doc;
			this.setJsp = true;
			this.tagName= "jsp:directive.taglib";
			this.check_attributes.pushAttribute("uri", taglib_uri);
			this.check_attributes.pushAttribute("prefix", taglib_prefix);
			this.change_attributes.pushAttribute("uri", new_taglib_uri);
			this.change_attributes.pushAttribute("prefix", new_taglib_prefix);
		}
		
		/**
		 * An element that passes the uri and prefix check is returned as true unchanged; only an
		 * element failing that check gets the change attributes.
		 */
		public boolean modifyElement(Element element) {
			if(element == null) return false;
			if(isTargetElement(element)) {
				return true;
			}
			else
				return super.modifyElement(element);
		}
	}

	public DirectivePageFilter getDirectivePageCharsetFilter(Document doc, String charset) {
		return new DirectivePageFilter(doc, charset);
	}

	public MetaEquivFilter getMetaEquivFilter(Document doc, String equiv, String content) {
		return new MetaEquivFilter(doc, equiv, content);
	}

	public MetaNameFilter getMetaNameFilter(Document doc, String name, String content) {
		return new MetaNameFilter(doc, name, content);
	}

	public ScriptFilter getScriptFilter(Document doc, String cdata) {
		return new ScriptFilter(doc, cdata);
	}

	public ScriptJSFilter getScriptJSFilter(Document doc, String url) {
		return new ScriptJSFilter(doc, url);
	}

	public class DirectivePageFilter extends SimpleJspElementFilterImpl {
		public DirectivePageFilter(Document doc, AttributeList atts, short type) {
			super();
			this.doc = doc;
			this.setJsp = true;
			this.type = type;
			this.tagName= "jsp:directive.page";
			this.check_attributes.copyList(atts);
		}
		
		public DirectivePageFilter(Document doc, String charset) {
			super();
			this.doc = doc;
			this.setJsp = true;
			this.tagName= "jsp:directive.page";
			// A null check value matches any directive that has a contentType attribute, whatever
			// its value; a null or empty charset turns the operation into removal.
			this.check_attributes.pushAttribute("contentType", null);
			this.change_attributes.pushAttribute("contentType", charset);
			if(charset == null || charset.length() == 0)
				type = REMOVE_ELEMENT;
		}
	}

	public class DirectiveIncludeFilter extends SimpleJspElementFilterImpl {
		public DirectiveIncludeFilter(Document doc, String file, short type) {
			super();
			this.doc = doc;
			this.setJsp = true;
			this.type = type;
			this.tagName= "jsp:directive.include";
			// Selected by the file attribute; with no change attributes, a match gets no new
			// values.
			this.check_attributes.pushUrlAttribute("file", file);
		}
	}

	public class useBeanFilter extends jspFilter {
		public useBeanFilter(Document doc, AttributeList atts, short type) {
			super();
			this.doc = doc;
			this.setJsp = true;
			this.type = type;
			this.tagName= "jsp:useBean";
			// Matched on every attribute copied from atts; new elements are marked as JSP tags and
			// placed at the head insertion target.
			this.check_attributes.copyList(atts);
		}
	}

    public static final String	VALUE_JAVASCRIPT = "javascript";

    /**
     * Values for the filters' type field; only REMOVE_ELEMENT changes doOperation, and any other
     * value adds or modifies.
     */
    public static final short	ADD_ELEMENT = 1;
    public static final short	REMOVE_ELEMENT = 2;
    private static final short	JSP_VERSION_100 = 1;
}
