/*
 * Builds DOM filters that find an element by tag name and by attribute or text criteria, then
 * change it, add it or remove it. doOperation drives each filter: getElement takes the first node
 * from getAllElements that passes isTargetElement, then modifyElement or removeElement runs, or
 * addElement runs when nothing matched. Each filter shares state set by its constructor: the
 * document, the tag name, the operation type and two attribute lists, one used for matching and
 * one applied on change. Three abstract bases extend AbstractElementFilterImpl and differ only in
 * where they search and where they insert: the head, the whole page, or the head insertion target.
 * The outer class's factory methods create these inner filters, so they need an instance of the
 * outer class.
 */
package com.ibm.etools.webedit.common.commands.utils;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.common.utils.EncodingUtil;
import com.ibm.etools.webedit.common.utils.ModelTypeUtil;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;

import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;
import org.eclipse.wst.xml.core.internal.document.DocumentTypeAdapter;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Filters that find, add, modify or remove elements such as META, LINK,
 * SCRIPT or JSP directives in a document.
 */
public class HeadElementModifier {
	public static final String VALUE_JAVASCRIPT = "javascript";//$NON-NLS-1$

	/**
	 * Operation codes for the type field; doOperation treats any value other than REMOVE_ELEMENT
	 * as add-or-modify.
	 */
	public static final short ADD_ELEMENT = 1;
	public static final short REMOVE_ELEMENT = 2;
	/**
	 * Default value of jspFilter.jspVersion.
	 */
	private static final short JSP_VERSION_100 = 1;
	/**
	 * System property key read by SimpleDocElementFilterImpl to get the newline text that goes
	 * before an inserted element.
	 */
	private static final String LINE_SEPERATOR = "line.separator";//$NON-NLS-1$

	/**
	 * Shared matching and editing logic; subclasses supply getAllElements and addElement.
	 */
	public abstract class AbstractElementFilterImpl implements AttrFixupElementFilter {
		/**
		 * When true, addElement marks a new element as a JSP tag, unless setJspFalseIfXMLTypeModel
		 * clears it first.
		 */
		protected boolean setJsp = false;
		protected Document doc = null;
		protected String tagName = null;
		protected short type = ADD_ELEMENT;
		/**
		 * Used both to match existing elements and to initialise new ones, so an added element
		 * matches the filter afterwards.
		 */
		protected AttributeList check_attributes = new AttributeList();
		/**
		 * Applied to a found element on modify, and to a new element after the check attributes.
		 */
		protected AttributeList change_attributes = new AttributeList();
		/**
		 * Passed to URL resolution and attribute manipulation; stays null unless setLinkContext is
		 * called.
		 */
		protected HTMLSubModelContext context;
	public Document getDocument() {
		return doc;
	}
	public void setDocument(Document newDoc) {
		doc = newDoc;
	}
		/*
		 * @see ElementFilter#getElement()
		 */
		public Element getElement() {
			// Returns the first match in the order getAllElements gives; null when the list is
			// null or nothing matches.
			NodeList elements = getAllElements();
			if (elements == null)
				return null;
			for (int i = 0; i < elements.getLength(); i++) {
				if (isTargetElement((Element) elements.item(i)))
					return (Element) elements.item(i);
			}
			return null;
		}
		/*
		 * @see ElementFilter#modifyElement(Element)
		 */
		public boolean modifyElement(Element element) {
			if (element == null) {
				return false;
			}
			// Applies only change_attributes and returns true for any non-null element; subclasses
			// call this first and then add their own rules.
			AttributeListManipulator manipulator = new AttributeListManipulator(change_attributes, context);
			manipulator.setAttribute(element);
			return true;
		}
		/*
		 * @see ElementFilter#removeElement(Element)
		 */
		public boolean removeElement(Element element) {
			if (element == null) {
				return false;
			}
			// Requires an attached element, because a detached DOM node has no parent node.
			element.getParentNode().removeChild(element);
			return true;
		}
		/**
		 * Each check attribute with a name must be present; a null check value asks only for
		 * presence. Values compare without regard to case, so a title of "style" matches "Style".
		 * For URL attributes, values that differ are resolved to absolute locations and must then
		 * be equal. An empty check list accepts every element.
		 */
		protected boolean isTargetElement(Element element) {
			if (element == null) {
				return false;
			}
			IDOMModel model = null;
			for (int i = 0; i < check_attributes.getLength(); i++) {
				String attribute = check_attributes.getName(i);
				if (attribute == null || attribute.length() == 0) {
					continue; //no filtering done by this attribute
				}
				Attr attr = element.getAttributeNode(attribute);
				if (attr == null) {
					return false; //attribute doesn't exist
				}
				String value = element.getAttribute(attribute);
				String check = check_attributes.getValue(i);
				if (check == null) {
					continue; //no filtering done by this attribute
				}
				if (value != null && !value.equalsIgnoreCase(check)) {
					if (check_attributes.isUrl(i) && check != null && value != null) {
						if (model == null) {
							// The model is looked up once and reused for later URL attributes of
							// the same element.
							model = (element instanceof IDOMNode) ? ((IDOMNode) element).getModel() : null;
						}
						if (model != null) {
							URLFixupper fixupper = URLFixupUtil.getURLFixupper(model, context);
							if (fixupper != null) {
								String urlValue = fixupper.resolveAbsLocation(tagName, attribute, value);
								String urlCheck = fixupper.resolveAbsLocation(tagName, attribute, check);
								if (urlValue != null && urlValue.equals(urlCheck)) {
									continue; //matches
								}
							}
						}
					}
					return false;
				}
			}
			return true;
		}
		/*
		 * @see ElementFilter#canDoOperation()
		 */
		public boolean canDoOperation() {
			// True only when the edit query has a declaration for tagName in this document.
			if (doc == null) {
				return false;
			}

			EditModelQuery query = EditQueryUtil.getEditQuery(doc);
			if (query == null) {
				return false;
			}

			if (query.getElementDeclaration(tagName, doc) != null) {
				return true;
			}
			return false;
		}
		/*
		 * @see ElementFilter#doOperation()
		 */
		public void doOperation() {

			// Found and not removing: modify. Found and removing: remove. Not found and not
			// removing: add. Not found and removing: nothing.
			Element element = getElement();
			if (element != null) {
				if (type != REMOVE_ELEMENT) {
					modifyElement(element);
				} else {
					removeElement(element);
				}
			} else {
				if (type != REMOVE_ELEMENT) {
					addElement();
				}
			}
		}
		public void setLinkContext(HTMLSubModelContext newContext) {
			context = newContext;
		}
		/**
		 * Only ever clears setJsp. It never sets it. When doc is not an IDOMDocument, it uses the
		 * document of the active edit domain.
		 */
		protected void setJspFalseIfXMLTypeModel() {
			IDOMDocument domDoc = null;

			if (doc instanceof IDOMDocument) {
				domDoc = (IDOMDocument) doc;
			}

			if (domDoc == null) {
				HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
				if (domain != null && domain.getModel() != null) {
					domDoc = domain.getModel().getDocument();
				}
			}

			if (domDoc != null) {
				DocumentTypeAdapter adapter = (DocumentTypeAdapter) domDoc.getAdapterFor(DocumentTypeAdapter.class);
				if (adapter != null && adapter.isXMLType()) {
					setJsp = false;
				}
			}
		}
	}
	/**
	 * Searches inside the node that serves as the head. insertTop chooses whether a new element
	 * goes first or last there.
	 */
	public abstract class SimpleHeadElementModifierFilterImpl extends AbstractElementFilterImpl {
		protected boolean insertTop;
		/*
		 * @see ElementFilter#getAllElements()
		 */
		public NodeList getAllElements() {
			if (doc == null || tagName == null) {
				return null;
			}

			EditModelQuery squery = EditQueryUtil.getEditQuery(doc);
			if (squery == null) {
				return null;
			}

			// The search passes false here, while addElement passes true for the same lookup.
			Node head = squery.getHeadCorrespondentNode(doc, false);
			if (head == null) {
				return null;
			}

			// The head may come back as an element or as the document itself; any other node type
			// yields null, so nothing is found.
			if (head.getNodeType() == Node.ELEMENT_NODE) {
				return ((Element) head).getElementsByTagName(tagName);
			}
			if (head.getNodeType() == Node.DOCUMENT_NODE) {
				return ((Document) head).getElementsByTagName(tagName);
			}
			return null;
		}
		/*
		 * @see ElementFilter#addElement()
		 */
		public Element addElement() {
			if (doc == null || tagName == null) {
				return null;
			}

			EditModelQuery squery = EditQueryUtil.getEditQuery(doc);
			if (squery == null) {
				return null;
			}

			Node head = squery.getHeadCorrespondentNode(doc, true);
			if (head == null) {
				return null;
			}

			Element element = doc.createElement(tagName);
			if (element == null) {
				return null;
			}

			// setJsp is tested again after this call because the call may clear it.
			if (setJsp)
				setJspFalseIfXMLTypeModel();
			if (setJsp && element instanceof ElementImpl)
				((ElementImpl) element).setJSPTag(true);

			// Check attributes go on first so the new element will match later; then modifyElement
			// applies the change attributes. If modifyElement returns false, the element is never
			// inserted and null is returned.
			AttributeListManipulator manipulator = new AttributeListManipulator(check_attributes, context);
			manipulator.setAttribute(element);
			if (modifyElement(element)) {
				// When the head's children are not editable, the element goes into the editable
				// comment element. If there is none, it falls through to the head itself.
				if (!ReadOnlySupport.isChildEditable(head)) {
					Element comment = ReadOnlySupport.getChildEditableCommentElement(head, true);
					if (comment != null) {
						if (insertTop)
							comment.insertBefore(element, comment.getFirstChild());
						else
							comment.appendChild(element);
						return element;
					}
				}

				if (insertTop)
					head.insertBefore(element, head.getFirstChild());
				else
					head.appendChild(element);

				return element;
			}
			return null;
		}
	}
	/**
	 * Searches the whole document and inserts at the page insertion target, next to existing
	 * siblings with the same tag.
	 */
	public abstract class SimpleDocElementFilterImpl extends AbstractElementFilterImpl {
		/*
		 * @see ElementFilter#getAllElements()
		 */
		public NodeList getAllElements() {
			if (doc == null || tagName == null) {
				return null;
			}
			return doc.getElementsByTagName(tagName);
		}
		/*
		 * @see ElementFilter#addElement()
		 */
		public Element addElement() {
			if (doc == null || tagName == null) {
				return null;
			}

			EditModelQuery squery = EditQueryUtil.getEditQuery(doc);
			if (squery == null) {
				return null;
			}

			Element element = doc.createElement(tagName);
			if (element == null) {
				return null;
			}
			if (setJsp)
				setJspFalseIfXMLTypeModel();
			if (setJsp && element instanceof ElementImpl)
				((ElementImpl) element).setJSPTag(true);

			AttributeListManipulator manipulator = new AttributeListManipulator(check_attributes, context);
			manipulator.setAttribute(element);
			if (modifyElement(element)) {
				DocumentQuery.InsertionTarget target = squery.getPageInsertionTarget(doc);
				if (target == null) {
					return null;
				}
				// walk back to the node just after the last sibling with the same tag name
				Node ref;
				// Example: siblings [page directive, B, C] with the target ref at C. C's previous
				// sibling B does not match; B's previous sibling does, so ref becomes B and the
				// new element goes right after the existing directive. The node name comparison is
				// case-sensitive.
				for (ref = target.getRef(); ref != null; ref = ref.getPreviousSibling()) {
					Node prev = ref.getPreviousSibling();
					if (prev != null && prev.getNodeName().equals(tagName)) {
						break;
					}
				}
				// No earlier sibling had the tag, so the loop ran off the start; fall back to the
				// original ref.
				if (ref == null) {
					ref = target.getRef();
				}
				String newLine = System.getProperty(LINE_SEPERATOR);
				Text text = doc.createTextNode(newLine);
				if (ref != null) {
					// Before an HTML element, ref becomes the inserted newline, giving element,
					// newline, HTML. Otherwise the order is newline, element, ref. With a null ref
					// no newline is added and the element is appended.
					if (ref.getNodeName().equalsIgnoreCase("HTML")) { //$NON-NLS-1$
						ref = target.getParent().insertBefore(text, ref);
					} else
						target.getParent().insertBefore(text, ref);
				}
				target.getParent().insertBefore(element, ref);

				return element;
			}
			return null;
		}
	}
	/**
	 * Searches like the head filter but inserts at the head insertion target. setJsp is used as
	 * set, without the XML-model check.
	 */
	public abstract class SimpleJspElementFilterImpl extends AbstractElementFilterImpl {
		/*
		 * @see ElementFilter#getAllElements()
		 */
		public NodeList getAllElements() {
			if (doc == null || tagName == null) {
				return null;
			}

			EditModelQuery squery = EditQueryUtil.getEditQuery(doc);
			if (squery == null) {
				return null;
			}

			Node head = squery.getHeadCorrespondentNode(doc, false);
			if (head == null) {
				return null;
			}

			if (head.getNodeType() == Node.ELEMENT_NODE) {
				return ((Element) head).getElementsByTagName(tagName);
			}
			if (head.getNodeType() == Node.DOCUMENT_NODE) {
				return ((Document) head).getElementsByTagName(tagName);
			}
			return null;
		}
		/*
		 * @see ElementFilter#addElement()
		 */
		public Element addElement() {
			if (doc == null || tagName == null) {
				return null;
			}

			EditModelQuery squery = EditQueryUtil.getEditQuery(doc);
			if (squery == null) {
				return null;
			}

			Element element = doc.createElement(tagName);
			if (element == null) {
				return null;
			}

			if (setJsp && element instanceof ElementImpl)
				((ElementImpl) element).setJSPTag(true);

			AttributeListManipulator manipulator = new AttributeListManipulator(check_attributes, context);
			manipulator.setAttribute(element);
			if (modifyElement(element)) {
				DocumentQuery.InsertionTarget target = squery.getHeadInsertionTarget(doc);
				if (target == null) {
					return null;
				}
				// A null ref makes insertBefore append to the parent.
				target.getParent().insertBefore(element, target.getRef());
				return element;
			}
			return null;
		}
	}
	/**
	 * Adds nothing, so it behaves the same as its parent class.
	 */
	public class CDataSectionElementFilterImpl extends PCDataElementFilterImpl {
	}
	/**
	 * Adds matching on the element's text and setting of it, on top of the attribute handling.
	 */
	public class PCDataElementFilterImpl extends SimpleHeadElementModifierFilterImpl {
		protected String change_data = null;
		protected String check_data = null;
		/*
		 * @see ElementFilter#modifyElement(Element)
		 */
		public boolean modifyElement(Element element) {
			if (element == null) {
				return false;
			}

			if (!super.modifyElement(element)) {
				return false;
			}

			// change_data wins when set; with both null only the attributes are handled. For
			// TitleFilter, any TITLE matches and its text becomes the title. For ScriptFilter, a
			// script matches only by its text, and a new one receives that text.
			String pcdata = (change_data == null) ? check_data : change_data;
			if (pcdata != null) {
				Text pcdataNode = doc.createTextNode(pcdata);
				EditModelQuery squery = EditQueryUtil.getEditQuery(doc);
				if (squery == null) {
					return false;
				}
				// When the element may not hold text, it returns false; attributes already applied
				// by super stay, and addElement then does not insert the element.
				if (squery.canContain(element, pcdataNode)) {
					// Every existing child is removed before the single new text node goes in, so
					// the text replaces the content rather than adding to it.
					for (Node child = element.getFirstChild(); child != null;) {
						Node next = child.getNextSibling();
						element.removeChild(child);
						child = next;
					}
					element.appendChild(pcdataNode);
				} else {
					return false;
				}
			}
			return true;
		}
		/*
		 * @see AbstractElementFilterImpl#isTargetElement(Element)
		 */
		protected boolean isTargetElement(Element element) {
			if (!super.isTargetElement(element)) {
				return false;
			}

			if (check_data == null) {
				return true;
			}

			// Only the first child is compared, and exactly, case included. Text split over
			// several nodes, or text led by a non-text node, does not match.
			Node child = element.getFirstChild();
			if (child == null) {
				return false;
			}

			if (child.getNodeType() != Node.TEXT_NODE) {
				return false;
			}

			String data = ((Text) child).getData();
			if (!data.equals(check_data)) {
				return false;
			}
			return true;
		}
	}
	/**
	 * Matches META by its name attribute and sets its content.
	 */
	public class MetaNameFilter extends SimpleHeadElementModifierFilterImpl {
		public MetaNameFilter(Document doc, String namevalue, String content) {
			super();
			this.doc = doc;
			this.tagName = "META";//$NON-NLS-1$
			setNameValue(namevalue);
			setContent(content);
		}
		public void setNameValue(String namevalue) {
			this.check_attributes.pushAttribute("name", namevalue);//$NON-NLS-1$
		}
		/*
		 * @see ElementFilter#modifyElement(Element)
		 */
		public boolean modifyElement(Element element) {
			// If the content is empty after the change attributes are applied, the element is
			// detached if it had a parent and false is returned. An existing element is therefore
			// deleted, and a new one is never inserted.
			boolean rc = super.modifyElement(element);
			// an empty content removes the whole element
			if (rc && element != null) {
				String cont = element.getAttribute("content");//$NON-NLS-1$
				if (cont == null || cont.length() == 0) {
					Node parent = element.getParentNode();
					if (parent != null)
						parent.removeChild(element);

					return false;
				}
			}
			return rc;
		}
		public void setContent(String content) {
			this.change_attributes.pushAttribute("content", content);//$NON-NLS-1$
		}
		/**
		 * The DOM returns an empty string, not null, for an absent content attribute on a found
		 * element.
		 */
		public String getContent() {
			Element element = getElement();
			if (element == null) {
				return null;
			}
			return element.getAttribute("content");//$NON-NLS-1$
		}
	}
	/**
	 * Matches META by http-equiv and sets its content.
	 */
	public class MetaEquivFilter extends SimpleHeadElementModifierFilterImpl {
		public MetaEquivFilter(Document doc, String equivvalue, String content) {
			super();
			this.doc = doc;
			this.tagName = "META";//$NON-NLS-1$
			setEquivValue(equivvalue);
			setContent(content);
		}
		public void setEquivValue(String equivvalue) {
			this.check_attributes.pushAttribute("http-equiv", equivvalue);//$NON-NLS-1$
		}
		public void setContent(String content) {
			this.change_attributes.pushAttribute("content", content);//$NON-NLS-1$
		}
		public String getContent() {
			Element element = getElement();
			if (element == null) {
				return null;
			}
			return element.getAttribute("content");//$NON-NLS-1$
		}
		/*
		 * @see ElementFilter#modifyElement(Element)
		 */
		public boolean modifyElement(Element element) {
			// an empty content removes the whole element
			boolean rc = super.modifyElement(element);
			// Unlike MetaNameFilter, an attached element with empty content is removed but true is
			// still returned; only a detached one yields false.
			if (rc && element != null) {
				String cont = element.getAttribute("content");//$NON-NLS-1$
				if (cont == null || cont.length() == 0) {
					Node parent = element.getParentNode();
					if (parent == null) {
						// not yet in the document, so it must not be added
						return false;
					}
					parent.removeChild(element);
				}
			}
			return rc;
		}
	}
	public class BaseFilter extends SimpleHeadElementModifierFilterImpl {
		/**
		 * Only non-null href and target are set. With no check attributes, any BASE in the head
		 * matches.
		 */
		public BaseFilter(Document doc, String href, String target) {
			super();

			this.doc = doc;
			this.tagName = "BASE"; //$NON-NLS-1$

			if (href != null)
				this.change_attributes.pushAttribute("href", href);//$NON-NLS-1$
			if (target != null)
				this.change_attributes.pushAttribute("target", target);//$NON-NLS-1$
			// Places a new BASE first in the head.
			insertTop = true;
		}
	}
	public class IconLinkFilter extends CDataSectionElementFilterImpl {
		/**
		 * All criteria are check attributes, so they both match an existing link and fill a new
		 * one. sizes is added only when it is non-blank.
		 */
		public IconLinkFilter(Document doc, String iconName, String iconType, String sizes) {
			super();
			this.doc = doc;
			this.tagName = "LINK"; //$NON-NLS-1$
			this.check_attributes.pushAttribute("rel", "icon");//$NON-NLS-1$ //$NON-NLS-2$
			this.check_attributes.pushAttribute("type", iconType);//$NON-NLS-1$
			this.check_attributes.pushAttribute("href", iconName);//$NON-NLS-1$
			if (null != sizes && sizes.trim().length() > 0) {
				this.check_attributes.pushAttribute("sizes", sizes);//$NON-NLS-1$
			}
		}
	}
	public class IconLinkMutedFilter extends HeadElementModifier.IconLinkFilter {
		public IconLinkMutedFilter(Document doc, String iconName, String iconType, String sizes) {
			super(doc, iconName, iconType, sizes);
		}
		/**
		 * Never reports an existing element, so doOperation always adds a new one.
		 * 
		 * @return null
		 */
		public Element getElement() {
			return null;
		}
	}
	public class CSSLinkFilter extends CDataSectionElementFilterImpl {
		/**
		 * Matching needs all four attributes, compared without regard to case; the href is not
		 * marked as a URL, so it compares as plain text.
		 */
		public CSSLinkFilter(Document doc, String cssName) {
			super();
			this.doc = doc;
			this.tagName = "LINK"; //$NON-NLS-1$

			this.check_attributes.pushAttribute("rel", "stylesheet");//$NON-NLS-1$ //$NON-NLS-2$
			this.check_attributes.pushAttribute("type", "text/css");//$NON-NLS-1$ //$NON-NLS-2$
			this.check_attributes.pushAttribute("title", "Style");//$NON-NLS-1$ //$NON-NLS-2$

			this.check_attributes.pushAttribute("href", cssName);//$NON-NLS-1$
		}

	}
	public class TitleFilter extends PCDataElementFilterImpl {
		public TitleFilter(Document doc, String title) {
			super();
			this.doc = doc;
			this.tagName = "TITLE";//$NON-NLS-1$
			this.change_data = title;
		}
	}
	public class ScriptFilter extends CDataSectionElementFilterImpl {
		/**
		 * Matched by text only; the language attribute is set on the found or new script.
		 */
		public ScriptFilter(Document doc, String cdata) {
			super();
			this.doc = doc;
			this.tagName = "SCRIPT";//$NON-NLS-1$

			this.change_attributes.pushAttribute("language", "javascript");//$NON-NLS-1$ //$NON-NLS-2$

			this.check_data = cdata;
		}
	}
	public class ScriptJSFilter extends SimpleHeadElementModifierFilterImpl {
		/**
		 * The src value compares as plain text, without URL resolution.
		 */
		public ScriptJSFilter(Document doc, String js) {
			super();
			this.doc = doc;
			this.tagName = "SCRIPT";//$NON-NLS-1$
			this.check_attributes.pushAttribute("src", js);//$NON-NLS-1$
		}
	}
	public class StyleFilter extends CDataSectionElementFilterImpl {
		public StyleFilter(Document doc, String cdata) {
			super();
			this.doc = doc;
			this.tagName = "STYLE";//$NON-NLS-1$
			this.check_data = cdata;
		}
	}
	/**
	 * With no check attributes, any ISINDEX matches; only the prompt is changed.
	 */
	public class IsIndexFilter extends SimpleHeadElementModifierFilterImpl {
		public IsIndexFilter(Document doc, String prompt) {
			super();
			this.doc = doc;
			this.tagName = "ISINDEX";//$NON-NLS-1$
			this.change_attributes.pushAttribute("prompt", prompt);//$NON-NLS-1$
		}
	}
	public abstract class jspFilter extends SimpleJspElementFilterImpl {

		protected short jspVersion = JSP_VERSION_100;

	}
	public class useBeanFilter extends jspFilter {

		/**
		 * The identifier attributes are copied into the match list; action selects add or remove.
		 */
		public useBeanFilter(Document doc, AttributeList identifierList, short action) {
			super();

			this.doc = doc;
			this.setJsp = true;
			this.type = action;
			this.tagName = "jsp:useBean";//$NON-NLS-1$
			this.check_attributes.copyList(identifierList);
		}

	}
	public class DirectivePageFilter extends SimpleDocElementFilterImpl {
		/**
		 * When set, modifyElement derives contentType and pageEncoding from it.
		 */
		private String encodingName;
		/**
		 * Nothing goes into the check list, so the first page directive in the document matches.
		 */
		public DirectivePageFilter(Document doc, AttributeList changeAttrs, String encoding, short action) {
			super();
			this.doc = doc;
			this.setJsp = true;
			this.type = action;
			this.tagName = "jsp:directive.page";//$NON-NLS-1$
			encodingName = encoding;
			this.change_attributes.copyList(changeAttrs);

		}
		/**
		 * Removes the directive when the content type is null or empty.
		 * 
		 * @param doc org.w3c.dom.Document
		 * @param content_type java.lang.String
		 */
		public DirectivePageFilter(Document doc, String content_type) {
			super();
			this.doc = doc;
			this.setJsp = true;
			this.tagName = "jsp:directive.page";//$NON-NLS-1$

			// A null check value means any page directive that has a contentType attribute
			// matches.
			this.check_attributes.pushAttribute("contentType", null);//$NON-NLS-1$
			this.change_attributes.pushAttribute("contentType", content_type);//$NON-NLS-1$
			if (content_type == null || content_type.length() == 0)
				this.type = REMOVE_ELEMENT;
		}
		/**
		 * Example: encodingName "UTF-8" pushes contentType "text/html; charset=UTF-8", or the
		 * existing contentType with its charset replaced, and pageEncoding "UTF-8". The base then
		 * applies them.
		 */
		public boolean modifyElement(Element element) {
			if (encodingName != null) {
				String contentType = "text/html; charset=" + encodingName;
				if (element.getAttribute("contentType") != null) {
					contentType = EncodingUtil.replaceCharset(element.getAttribute("contentType"), encodingName);
				}


				change_attributes.pushAttribute("contentType", contentType);
				change_attributes.pushAttribute("pageEncoding", encodingName);
			}
			return super.modifyElement(element);
		}
	}
	public class DirectiveIncludeFilter extends SimpleJspElementFilterImpl {
		public DirectiveIncludeFilter(Document doc, String file, short action) {
			super();
			this.doc = doc;
			this.setJsp = true;
			this.type = action;
			this.tagName = "jsp:directive.include";//$NON-NLS-1$

			// Marked as a URL, so spellings that resolve to the same absolute location match.
			this.check_attributes.pushUrlAttribute("file", file);//$NON-NLS-1$
		}
	}
	public class DirectiveTaglibFilter extends SimpleDocElementFilterImpl {
		/**
		 * Attribute name prefix for taglib declarations on the document element in Facelet models.
		 */
		private static final String XMLNS = "xmlns:"; //$NON-NLS-1$
		public DirectiveTaglibFilter(Document doc, String uri, String prefix, short action) {
			super();


			this.doc = doc;
			this.setJsp = true;
			this.type = action;
			this.tagName = "jsp:directive.taglib";//$NON-NLS-1$

			this.check_attributes.pushAttribute("uri", uri);//$NON-NLS-1$
			this.check_attributes.pushAttribute("prefix", prefix);//$NON-NLS-1$

		}
		/**
		 * Type keeps its default of ADD, so a found taglib is passed to modifyElement and a
		 * missing one is added with the original values first.
		 */
		public DirectiveTaglibFilter(Document doc, String org_uri, String org_prefix, String new_uri, String new_prefix) {
			super();

			this.doc = doc;
			this.setJsp = true;
			this.tagName = "jsp:directive.taglib";//$NON-NLS-1$

			this.check_attributes.pushAttribute("uri", org_uri);//$NON-NLS-1$
			this.check_attributes.pushAttribute("prefix", org_prefix);//$NON-NLS-1$

			this.change_attributes.pushAttribute("uri", new_uri);//$NON-NLS-1$
			this.change_attributes.pushAttribute("prefix", new_prefix);//$NON-NLS-1$

		}

		/**
		 * Decided by the active edit domain's model, not by doc.
		 */
		private boolean toAddAsXMLNS() {
			HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
			if (domain != null && domain.getModel() != null) {
				return ModelTypeUtil.isFaceletFamily(domain.getModel());
			}
			return false;
		}

		/**
		 * In Facelet models the taglib is declared as an xmlns attribute on
		 * the document element instead of a directive.
		 */
		public Element addElement() {

			// The empty branch lets the Facelet case go on to the xmlns handling below.
			if (toAddAsXMLNS())
				;
			else
				return super.addElement();

			Element html = doc.getDocumentElement();
			boolean uriExists = false;
			NamedNodeMap attribs = html.getAttributes();
			// Any xmlns:* attribute whose value equals the check uri counts as already declared,
			// whatever its prefix.
			for (int i = 0; i < attribs.getLength(); i++) {
				Node attr = attribs.item(i);
				if (attr != null && attr.getNodeType() == Node.ATTRIBUTE_NODE) {
					if (attr.getNodeName().startsWith(XMLNS)) {
						String uri = attr.getNodeValue();
						if (uri.equals(this.check_attributes.getValue("uri"))) {
							uriExists = true;
							break;
						}
					}
				}

			}

			// Example: prefix "h" and uri U add xmlns:h="U". The document element is returned
			// instead of a new element.
			if (!uriExists)
				html.setAttribute(XMLNS + this.check_attributes.getValue("prefix"), this.check_attributes.getValue("uri"));

			return html;

		}
		public boolean modifyElement(Element element) {
			if (element == null) {
				return false;
			}

			// Returns true without applying the change attributes when the element already
			// satisfies every check attribute.
			if (isTargetElement(element)) {
				//no need to update
				return true;
			}

			return super.modifyElement(element);
		}
	}
	/**
	 * Each factory builds an inner filter bound to this outer instance.
	 */
	public HeadElementModifier.DirectiveTaglibFilter getDirectiveTaglibFilter(Document doc, String org_uri, String org_prefix, String new_uri, String new_prefix) {
		return new DirectiveTaglibFilter(doc, org_uri, org_prefix, new_uri, new_prefix);
	}
	public HeadElementModifier.DirectiveTaglibFilter getDirectiveTaglibFilter(Document doc, String uri, String prefix, short action) {
		return new DirectiveTaglibFilter(doc, uri, prefix, action);
	}
	public HeadElementModifier.DirectivePageFilter getDirectivePageCharsetFilter(Document doc, String charset) {
		return new DirectivePageFilter(doc, charset);
	}
	public HeadElementModifier.MetaEquivFilter getMetaEquivFilter(Document doc, String namevalue, String content) {
		return new MetaEquivFilter(doc, namevalue, content);
	}
	/**
	 * The second and third arguments become the name value and the content.
	 */
	public HeadElementModifier.MetaNameFilter getMetaNameFilter(Document doc, String uri, String prefix) {
		return new MetaNameFilter(doc, uri, prefix);
	}
	public HeadElementModifier.ScriptFilter getScriptFilter(Document doc, String data) {
		return new ScriptFilter(doc, data);
	}
	public HeadElementModifier.ScriptJSFilter getScriptJSFilter(Document doc, String filename) {
		return new ScriptJSFilter(doc, filename);
	}
	public HeadElementModifier.IconLinkFilter getIconLinkFilter(Document doc, String href, String type, String sizes) {
		return new IconLinkFilter(doc, href, type, sizes);
	}
	public HeadElementModifier.IconLinkMutedFilter getIconLinkMutedFilter(Document doc, String href, String type, String sizes) {
		return new IconLinkMutedFilter(doc, href, type, sizes);
	}
	public HeadElementModifier.CSSLinkFilter getCSSLinkFilter(Document doc, String cssName) {
		return new CSSLinkFilter(doc, cssName);
	}
	/**
	 * Adds a link context, used for URL matching and for applying attributes.
	 */
	public interface AttrFixupElementFilter extends ElementFilter {
		public void setLinkContext(HTMLSubModelContext context);
	}

	/**
	 * The contract doOperation relies on: find candidates, select one, then add, modify or remove
	 * it.
	 */
	public interface ElementFilter {
		public NodeList getAllElements();
		public Element getElement();
		public Element addElement();
		public boolean modifyElement(Element e);
		public boolean removeElement(Element e);
		public void doOperation();
		public boolean canDoOperation();
		public Document getDocument();
		public void setDocument(Document newDoc);

	}
}
