/*
 * Builds sample HTML in a preview document's BODY that shows how CSS style rules render. For each
 * valid selector of a rule, getSampleElementFor builds one element tree per simple selector
 * (createSampleNode, then the tag handlers from getCreateElementHandlers) and joins the trees
 * according to the combinators between them. The three apply methods differ in where their rules
 * come from: the rules at the viewer caret, every top-level style rule of the generator's CSS
 * model, or an array the caller passes in. Each method gathers its samples in a document fragment
 * and inserts that fragment before the body's first child, using getBody to find the BODY or
 * create it. The handler table is a static map that is built on first use and shared by all
 * instances.
 */
package com.ibm.etools.webedit.css.edit.preview.decorators;

import com.ibm.etools.contentmodel.CMElementDeclaration;
import com.ibm.etools.webedit.core.preview.decorator.ITempFileDecorator;
import com.ibm.etools.webedit.css.edit.preview.ICssTempFileGenerator;
import com.ibm.etools.webedit.css.nls.ResourceHandler;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.css.document.ICSSModel;
import com.ibm.sse.model.css.document.ICSSSelector;
import com.ibm.sse.model.css.document.ICSSSelectorCombinator;
import com.ibm.sse.model.css.document.ICSSSelectorItem;
import com.ibm.sse.model.css.document.ICSSSelectorList;
import com.ibm.sse.model.css.document.ICSSSimpleSelector;
import com.ibm.sse.model.css.document.ICSSStyleRule;
import com.ibm.sse.model.css.document.ICSSStyleSheet;
import com.ibm.sse.model.css.util.CSSUtil;
import com.ibm.sse.model.html.HTML40Namespace;
import com.ibm.sse.model.util.Assert;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLNode;
import com.ibm.sse.model.xml.modelquery.ModelQueryUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.css.CSSRule;
import org.w3c.dom.css.CSSRuleList;

public class DynamicSampleGenerator implements ITempFileDecorator, HTML40Namespace {
	/**
	 * Supplies the CSS model, the viewer selection manager and the default-sample flag that decide
	 * which apply path runs.
	 */
	private final ICssTempFileGenerator generator;
	/**
	 * Inline style for the heading DIVs; inline declarations take precedence over the previewed
	 * sheet's rules for DIV, so the headings keep the same look whatever that sheet sets.
	 */
	private static final String DESC_STYLE = "background-color:transparent; background-image:none; border-color:GrayText; border-width:2px; border-style:none none solid; color:black; font-size:medium; font-style:normal; font-variant:normal; font-weight:normal; height:auto; letter-spacing:normal; line-height:normal; margin:auto auto 5px; padding:0 0 5px; position:static; text-align:left; text-decoration:none; text-indent:0; text-transform:none; visibility:visible; width:auto; word-spacing:normal;"; //$NON-NLS-1$
	/**
	 * Text placed before and after each sample so that samples are separated in the generated
	 * markup.
	 */
	private static final String LINEBREAK=System.getProperty("line.separator"); //$NON-NLS-1$
	
	/**
	 * Maps lower-case tag names to sample-element handlers; filled by getCreateElementHandlers on
	 * its first call.
	 */
	private static Hashtable handlers;

	/**
	 * When true and applyWithAllElements produced samples, BR elements and a notice are appended
	 * after them.
	 */
	public boolean insertSeparator = true;
	/**
	 * When true, applyWithAllElements writes one named A anchor before the first sample of each
	 * rule.
	 */
	public boolean insertLabel = true;

	/**
	 * The generator must not be null; Assert rejects a null one.
	 */
	public DynamicSampleGenerator(ICssTempFileGenerator generator) {
		Assert.isNotNull(generator);
		this.generator = generator;
	}
	/**
	 * @see com.ibm.etools.webedit.core.preview.decorator.ITempFileDecorator#apply(com.ibm.sse.model.IStructuredModel, com.ibm.sse.model.IStructuredModel, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void apply(IStructuredModel model, IStructuredModel tempModel,IProgressMonitor monitor) {
		// Without a selection manager there is no caret to resolve rules from, so samples are
		// built for the whole style sheet instead.
		if (generator.getViewerSelectionManager() == null) {
			applyWithAllElements(model, tempModel, monitor);
			return;
		}
		
		// getRules dereferences the selection manager, so it must run only after the null check
		// above.
		ICSSStyleRule[] rules = getRules();
		if (!ModelManagerUtil.isHTMLFamily(tempModel) || rules == null) {
			return;
		}
		XMLDocument doc = ((XMLModel) tempModel).getDocument();
		Element body = getBody(doc);
		if (body == null)
			return;
		
		// Building into a fragment lets the whole block go into the body with one insertBefore
		// call.
		Node df = doc.createDocumentFragment();
		
		Element label = doc.createElement("DIV"); //$NON-NLS-1$
		label.setAttribute("style",DESC_STYLE); //$NON-NLS-1$
		label.appendChild(doc.createTextNode(ResourceHandler.getString("UI_Cursor_position_style_1"))); //$NON-NLS-1$
		df.appendChild(label);		

		boolean hasRule = false;
		for (int i = 0; i < rules.length; i++) {
			ICSSSelectorList selectors = rules[i].getSelectors();
			for (int j=0; selectors != null && j<selectors.getLength(); j++) {
				ICSSSelector selector = selectors.getSelector(j);
				// Selectors with parse errors are skipped, and a DOMException while building drops
				// only that one selector's sample.
				if (selector.getErrorCount() > 0)
					continue;
				Node sample = null;
				try {
					sample = getSampleElementFor(doc, selector, rules[i]);
				} catch (DOMException e) {
				}
				if (sample != null) {
					df.appendChild(doc.createTextNode(LINEBREAK));
					df.appendChild(sample);
					df.appendChild(doc.createTextNode(LINEBREAK));
					hasRule = true;
				}
			}
		}
		// When no selector produced a sample, a placeholder message stands in its place so the
		// area is not left empty.
		if (!hasRule) {
			df.appendChild(doc.createTextNode(ResourceHandler.getString("UI_<<<_This_area_shows_sample_element_of_cursor_position_style_>>>_1"))); //$NON-NLS-1$
			df.appendChild(doc.createElement("BR")); //$NON-NLS-1$
		}
		
		df.appendChild(doc.createElement("BR")); //$NON-NLS-1$
		
		Element label2 = doc.createElement("DIV"); //$NON-NLS-1$
		label2.setAttribute("style",DESC_STYLE); //$NON-NLS-1$
		label2.appendChild(doc.createTextNode(ResourceHandler.getString("UI_Standard_HTML_elements_2"))); //$NON-NLS-1$
		df.appendChild(label2);
		
		// With an empty body, getFirstChild returns null and insertBefore appends, so the block
		// still lands at the top.
		body.insertBefore(df, body.getFirstChild());
	}
	public void applyWithAllElements(IStructuredModel model, IStructuredModel tempModel,IProgressMonitor monitor) {
		// These checks match canApply; if any fails, the temp model is left untouched.
		if (!(tempModel instanceof XMLModel))
			return;
		if (!(generator.getModel() instanceof ICSSModel))
			return;
		if (!generator.isUseDefaultSample())
			return;
		Document doc =((XMLModel) tempModel).getDocument();
		Element body = getBody(doc);
		if (body == null)
			return;
		ICSSStyleSheet sheet = (ICSSStyleSheet) ((ICSSModel) generator.getModel()).getDocument();
		CSSRuleList rules = sheet.getCssRules();

		boolean hasRule = false;		
		Node df = doc.createDocumentFragment();
		for (int i = 0; rules != null && i < rules.getLength(); i++) {
			
			// Only top-level style rules are read; at-rules are skipped along with any rules
			// nested inside them.
			if (rules.item(i).getType() != CSSRule.STYLE_RULE)
				continue;
			ICSSStyleRule rule = (ICSSStyleRule) rules.item(i);
			ICSSSelectorList selectors = rule.getSelectors();
			// Set again for each rule, so at most one anchor is written per rule, just before that
			// rule's first sample.
			boolean isFirst = true;
			for (int j = 0; selectors != null && j < selectors.getLength(); j++) {
				ICSSSelector selector = selectors.getSelector(j);
				if (selector.getErrorCount() > 0)
					continue;
				Node sample = null;
				try {
					sample = getSampleElementFor(doc, selector, rule);
				} catch (DOMException e) {
				}
				if (sample != null) {
					if (isFirst && insertLabel) {
						Element enc = doc.createElement("A"); //$NON-NLS-1$
						// The anchor name is the URL-encoded text of the selector list; for
						// example "H1, P.note" becomes "H1%2C+P.note".
						enc.setAttribute("name", URLEncoder.encode(selectors.getString())); //$NON-NLS-1$
						df.appendChild(enc);
						isFirst = false;
					}
					df.appendChild(doc.createTextNode(LINEBREAK));
					df.appendChild(sample);
					df.appendChild(doc.createTextNode(LINEBREAK));
					hasRule = true;
				}
			}
		}
		// Unlike apply, nothing is inserted at all when no rule produced a sample.
		if (hasRule) {
			if (insertSeparator) {
				df.appendChild(doc.createElement("BR")); //$NON-NLS-1$
				df.appendChild(doc.createElement("BR")); //$NON-NLS-1$
				df.appendChild(doc.createElement("BR")); //$NON-NLS-1$
				df.appendChild(doc.createTextNode(ResourceHandler.getString("UI_<<<__The_followings_are_standard_HTML_elements__>>>_2"))); //$NON-NLS-1$
				df.appendChild(doc.createElement("BR")); //$NON-NLS-1$
				df.appendChild(doc.createElement("BR")); //$NON-NLS-1$
				df.appendChild(doc.createElement("BR")); //$NON-NLS-1$
				df.appendChild(doc.createElement("BR")); //$NON-NLS-1$
			}
			body.insertBefore(df, body.getFirstChild());
		}
	}

	/**
	 *  @see com.ibm.etools.webedit.core.preview.decorator.ITempFileDecorator#canApply(com.ibm.sse.model.IStructuredModel)
	 */
	public boolean canApply(IStructuredModel model) {
		return (model instanceof XMLModel)&& (generator.getModel() instanceof ICSSModel) && generator.isUseDefaultSample();
	}
	
	/**
	 * Returns true once the fragment is inserted, even when it holds only the placeholder text;
	 * returns false if the model is not HTML-family or rules is null.
	 */
	public boolean apply(IStructuredModel tempModel, ICSSStyleRule[] rules) {
		if (!ModelManagerUtil.isHTMLFamily(tempModel) || rules == null)
			return false;
		XMLDocument doc = ((XMLModel) tempModel).getDocument();
		Element body = getBody(doc);
		if (body == null)
			return false;

		Node df = doc.createDocumentFragment();
		boolean hasRule = false;
		for (int i = 0; i < rules.length; i++) {
			ICSSSelectorList selectors = rules[i].getSelectors();
			for (int j=0; selectors != null && j<selectors.getLength(); j++) {
				ICSSSelector selector = selectors.getSelector(j);
				if (selector.getErrorCount() > 0)
					continue;
				Node sample = null;
				try {
					sample = getSampleElementFor(doc, selector, rules[i]);
				} catch (DOMException e) {
				}
				if (sample != null) {
					df.appendChild(doc.createTextNode(LINEBREAK));
					df.appendChild(sample);
					df.appendChild(doc.createTextNode(LINEBREAK));
					hasRule = true;
				}
			}
		}
		if (!hasRule) {
			df.appendChild(doc.createTextNode(ResourceHandler.getString("UI_<<<_This_pane_shows_sample_element_of_cursor_position_style_>>>_3"))); //$NON-NLS-1$
		}
		body.insertBefore(df, body.getFirstChild());
		return true;
	}
	
	/**
	 * Creates the sample element for a simple selector, applying its
	 * attributes, classes and last ID. Returns null for BODY.
	 */
	private Node[] createSampleNode(Document doc, ICSSSimpleSelector selector, ICSSStyleRule rule) {
		String name = null;
		// A universal selector contributes no tag name, so it falls through to the LI or DIV
		// default below.
		if (!selector.isUniversal())
			name = selector.getName();
		// A selector with no tag name gets an LI when its rule sets any list-style property, so
		// those properties show up; rule is non-null only for the rightmost simple selector.
		if ((name == null || name.length() <= 0) 
			&& rule != null 
				&& (rule.getStyle().getPropertyCSSValue("list-style") != null || rule.getStyle().getPropertyCSSValue("list-style-image") != null || rule.getStyle().getPropertyCSSValue("list-style-position") != null || rule.getStyle().getPropertyCSSValue("list-style-type") != null)) { //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
				name = "LI"; //$NON-NLS-1$
		}
		if (name == null || name.length() <= 0)
			name = "DIV"; //$NON-NLS-1$
		// BODY yields no sample element here; getSampleElementFor handles a selector that is only
		// BODY on its own.
		if (name.compareToIgnoreCase("BODY") == 0) //$NON-NLS-1$
			return null;

		String className = null;
		if (selector.getNumOfClasses() > 0) {
			StringBuffer buff = new StringBuffer();
			// Classes are joined with single spaces, so ".a.b" gives class="a b".
			for (int i = 0; i < selector.getNumOfClasses(); i++) {
				buff.append(selector.getClass(i));
				buff.append(" "); //$NON-NLS-1$
			}
			className = buff.toString().trim();
		}				
		String id = null;
		if (selector.getNumOfIDs() > 0) {
			// An element has a single id attribute, so only the last ID is kept: "#x#y" gives
			// id="y".
			id = selector.getID(selector.getNumOfIDs()-1);
		}
		Map attributes = null;
		if (selector.getNumOfAttributes() > 0) {
			attributes = new HashMap(selector.getNumOfAttributes());
			for (int i = 0; i < selector.getNumOfAttributes(); i++) {
				String attr = selector.getAttribute(i);
				if (attr == null || attr.length() <= 0)
					continue;
				int e = attr.indexOf("="); //$NON-NLS-1$
				// An attribute test with no '=' only requires the attribute to be present, so it
				// is set with an empty value; an entry that starts with '=' is dropped.
				if (e < 0) {
					attributes.put(attr, ""); //$NON-NLS-1$
				}
				else if (e != 0) {
					String name_ = null;
					String value = ""; //$NON-NLS-1$
					int e1 = attr.indexOf("~="); //$NON-NLS-1$
					int e2 = attr.indexOf("|="); //$NON-NLS-1$
					// These two branches are taken only when both "~=" and "|=" occur in the
					// entry; otherwise the entry is split at its first '='.
					if (e1 > 0 && e2 > e1) {
						name_ = attr.substring(0, e1);
						if (attr.length() > e1 + 2)
							value = attr.substring(e1 + 2);
					}
					else if (e2 > 0 && e1 > e2) {
						name_ = attr.substring(0, e2);
						if (attr.length() > e2 + 2)
							value = attr.substring(e2 + 2);
					}
					else {
						name_ = attr.substring(0, e);
						if (attr.length() > e + 1)
							value = attr.substring(e + 1);
					}
					if (name_ != null && name_.length() > 0) {
						// A null result from CSSUtil.extractStringContents is stored as an empty
						// value.
						String unquoted = CSSUtil.extractStringContents(value);
						attributes.put(name_, unquoted != null ? unquoted : ""); //$NON-NLS-1$
					}
				}
			}
		}
		// Index 0 is the element that receives the selector's attributes, class and id; index 1 is
		// the node that later receives the caption text. For an unknown tag both are the same
		// element.
		Element[] re = createSampleNodeByElementName(doc, name);
		if (re == null || re[0] == null)
			; //do nothing
		else {
			if (attributes != null)
				for (Iterator it = attributes.keySet().iterator(); it.hasNext();) {
					String name_ = it.next().toString();
					String value = attributes.get(name_).toString();
					re[0].setAttribute(name_, value);
				}
			if (className != null)
				re[0].setAttribute("class", className); //$NON-NLS-1$
			if (id != null)
				re[0].setAttribute("id", id); //$NON-NLS-1$
		}
		return re;
	}
	
	private Element[] createSampleNodeByElementName(Document doc, String elementName) {
		if (elementName == null)
			return null;
		// The name is lower-cased with Locale.US so that "TD" and "td" find the same handler
		// whatever the default locale is.
		ICreateSampleElementHandler h = (ICreateSampleElementHandler)getCreateElementHandlers().get(elementName.toLowerCase(Locale.US));
		if (h != null) 
			return h.createSampleNodeByElementName(doc, elementName);
		else {
			Element[] re = new Element[]{null, null};
			// Without a handler, a single bare element serves as both the decorated node and the
			// content node.
			re[0] = doc.createElement(elementName);
			re[1] = re[0];
			return re;
		}
	}
	
	/**
	 * Returns the first BODY in the document; if there is none, a new BODY is created, reusing the
	 * first HTML element or appending a new one to the document.
	 */
	private static Element getBody(Document doc) {
		NodeList nl = doc.getElementsByTagName("BODY"); //$NON-NLS-1$
		Element body = null;
		if (nl != null && nl.getLength() > 0) {
			body = (Element)nl.item(0);
		}
		else {
			Element htmlElement = null;
			nl = doc.getElementsByTagName("HTML"); //$NON-NLS-1$
			if (nl != null && nl.getLength() > 0)
				htmlElement = (Element)nl.item(0);
			else {
				htmlElement = doc.createElement("HTML"); //$NON-NLS-1$
				doc.appendChild(htmlElement);
			}
			
			Node head = null;
			nl = doc.getElementsByTagName("HEAD"); //$NON-NLS-1$
			if (nl != null && nl.getLength() > 0)
				head = (Element)nl.item(nl.getLength() - 1);
			
			body = doc.createElement("BODY"); //$NON-NLS-1$
			if (head != null) {
				Node position = head;
				while (position != null) {
					if (position.getNodeType() == Node.ELEMENT_NODE)
						break;
					position = position.getNextSibling();
				}
				if (position != null)
					position.getParentNode().insertBefore(body, position);
			}
			else
				htmlElement.appendChild(body);
		}	
		return body;
	}
	
	
	/**
	 * Built on the first call; one CreateTableElements instance serves every table-structure tag.
	 */
	private static Hashtable getCreateElementHandlers() {
		if (handlers == null) {
			handlers = new Hashtable();
			handlers.put("A".toLowerCase(Locale.US), new CreateA()); //$NON-NLS-1$
			
			CreateTableElements h = new CreateTableElements();
			handlers.put("TABLE".toLowerCase(Locale.US), h); //$NON-NLS-1$
			handlers.put("TBODY".toLowerCase(Locale.US), h); //$NON-NLS-1$
			handlers.put("TR".toLowerCase(Locale.US), h); //$NON-NLS-1$
			handlers.put("TH".toLowerCase(Locale.US), h); //$NON-NLS-1$
			handlers.put("TD".toLowerCase(Locale.US), h); //$NON-NLS-1$
			handlers.put("THEAD".toLowerCase(Locale.US), h); //$NON-NLS-1$
			handlers.put("TFOOT".toLowerCase(Locale.US), h); //$NON-NLS-1$
			handlers.put("CAPTION".toLowerCase(Locale.US), new CreateCaption()); //$NON-NLS-1$
			handlers.put("COL".toLowerCase(Locale.US), new CreateCol()); //$NON-NLS-1$
			handlers.put("COLGROUP".toLowerCase(Locale.US), new CreateColgroup()); //$NON-NLS-1$
			handlers.put("OL".toLowerCase(Locale.US), new CreateOl()); //$NON-NLS-1$
			handlers.put("UL".toLowerCase(Locale.US), new CreateUl()); //$NON-NLS-1$
			handlers.put("LI".toLowerCase(Locale.US), new CreateLi()); //$NON-NLS-1$
			handlers.put("DL".toLowerCase(Locale.US), new CreateDl()); //$NON-NLS-1$
			handlers.put("DT".toLowerCase(Locale.US), new CreateDt()); //$NON-NLS-1$
			handlers.put("DD".toLowerCase(Locale.US), new CreateDd()); //$NON-NLS-1$
			handlers.put("IMG".toLowerCase(Locale.US), new CreateImg()); //$NON-NLS-1$
			handlers.put("LEGEND".toLowerCase(Locale.US), new CreateLegend()); //$NON-NLS-1$
			handlers.put("SELECT".toLowerCase(Locale.US), new CreateSelect()); //$NON-NLS-1$
			handlers.put("OPTION".toLowerCase(Locale.US), new CreateOption()); //$NON-NLS-1$
		}
		return handlers;
	}
	
	protected ICSSStyleRule[] getRules() {
		// Resolves the rules for the selected nodes at the caret; the selection manager must be
		// non-null, which apply checks first.
		return SelectionForDynamicSampleMediator.getRules(generator.getViewerSelectionManager().getSelectedNodes().toArray(), generator.getViewerSelectionManager().getCaretPosition());
	}

	private Node getSampleElementFor(Document doc, ICSSSelector selector, ICSSStyleRule rule) {
		// decendent is the root of the whole sample that is returned, last is the element built
		// for the previous simple selector, and parent is that element's content node.
		Node decendent = null, last = null, parent = null;
		// Holds the combinator read before the current simple selector; items alternate between
		// simple selectors and combinators.
		char combinator = 0;
		for (int i = 0; i < selector.getLength(); i++) {
			ICSSSelectorItem item = selector.getItem(i);
			// item type 1: simple selector
			if (item.getItemType() == 1) {
				Node[] nds=null;
				// The rule is passed only for the rightmost simple selector, so the LI choice for
				// list-style rules affects only the selector's subject.
				nds = createSampleNode(doc, (ICSSSimpleSelector) item, i == selector.getLength()-1 ? rule : null);
				if(nds!=null && nds[0] != null && nds[1]!=null) {
					Node root = nds[0];
					// Handlers may return the element already nested in wrapper elements, so the
					// loop climbs to the top of that wrapper tree.
					while(root.getParentNode()!=null)
						root = root.getParentNode();
					if (decendent == null) {
						decendent = root;
						last = nds[0];
						parent = nds[1];
					} else {
						Node candidate=null, prev=null, current=null;
						switch (combinator) {
						case '>':
							// Child combinator: the new element goes directly inside the previous
							// one, replacing a similar child if there is one, so there are no
							// duplicate wrappers.
							replaceOrAppendChild(last, nds[0]);
							break;
						case ' ':
						case '?':
							// Descendant combinator: this looks for a wrapper of the new element
							// whose ancestor chain matches, node by node via isSimilar, the chain
							// above candidate. On a match, that wrapper's child is attached under
							// candidate and the duplicated wrappers are dropped. Otherwise
							// candidate moves one level down toward parent and the search repeats.
							candidate = last;
							while(candidate!=null) {
								current = nds[0];
								while(current.getParentNode()!=null) {
									prev = current.getParentNode();
									Node candidateAncestor = candidate;
									while(prev!=null && candidateAncestor!=null && isSimilar(candidateAncestor, prev)) {
										candidateAncestor = candidateAncestor.getParentNode();
										prev = prev.getParentNode();
									}
									if (prev == null) {
										replaceOrAppendChild(candidate, current);
										break;
									}
									else
										current = current.getParentNode();
								}
								// A parent left above current means the attach above succeeded, so
								// the search stops.
								if (current.getParentNode() != null)
									break;
								Node tmp = candidate.getFirstChild();
								while(tmp!=null) {
									// Picks the child of candidate that lies on the path down to
									// parent.
									if (isAncestor(tmp, parent))
										break;
									tmp = tmp.getNextSibling();
								}
								candidate = tmp;
							}
							// No merge point was found, so the whole new tree goes into the
							// previous element's content node.
							if (candidate == null) {
								replaceOrAppendChild(parent, root);
							}
							break;
						case '+':
							// Adjacent-sibling combinator: the new element goes right after the
							// previous one; if that one has no parent, both trees are wrapped in a
							// new DIV, which becomes the sample root.
							if (last.getParentNode()!=null)
								((Element)last.getParentNode()).insertBefore(nds[0], last.getNextSibling());
							else {
								Node dd = doc.createElement("DIV"); //$NON-NLS-1$
								dd.appendChild(decendent);
								dd.appendChild(root);
								decendent = dd;
							}
							break;
						}
						// The element just placed becomes the reference point for the next
						// combinator.
						last = nds[0];
						parent = nds[1];
					}
				}
			} else
				combinator = ((ICSSSelectorCombinator) item).getCombinatorType();
		}
		if (parent != null) {
			Node position = null;
			boolean decorated = true;
			// A node that is not a container cannot hold the caption text. If it has a parent, the
			// text goes in front of it there; if not, it is moved into a fragment, and that
			// fragment becomes the returned sample.
			if (!((XMLNode)parent).isContainer()) {
				if (parent.getParentNode() != null) {
					position = parent;
					parent = parent.getParentNode();
				}
				else {
					DocumentFragment df=doc.createDocumentFragment();
					df.appendChild(parent);
					parent = df;
					decendent = parent;
				}
				decorated = false;
			}
			// With a null position, insertBefore appends, so for a container element the caption
			// becomes its last child.
			parent.insertBefore(doc.createTextNode(ResourceHandler.getString("UI_CORE_CSS_style_of_1",new Object[]{selector.getString()})), position); //$NON-NLS-1$
			if (decorated == false) {
				// A BR after the caption puts the non-container element on its own line below the
				// text.
				parent.insertBefore(doc.createElement("BR"), position); //$NON-NLS-1$
				parent.insertBefore(doc.createTextNode(LINEBREAK), position);
			}
			else if (isInlineElement(parent)) {
				Node parent0 = parent.getParentNode();
				if (parent0 == null) {
					DocumentFragment df=doc.createDocumentFragment();
					df.appendChild(parent);
					decendent = df;
					parent0 = df;
				}
				Node me0 = parent.getNextSibling();
				parent0.insertBefore(doc.createElement("BR"), me0); //$NON-NLS-1$
				parent0.insertBefore(doc.createTextNode(LINEBREAK), me0);
			}
		}
		else if (selector.getLength() == 1 && selector.getItem(0).getItemType() == 1) {
			ICSSSimpleSelector simple = (ICSSSimpleSelector)selector.getItem(0);
			if (!simple.isUniversal() && simple.getName().compareToIgnoreCase("BODY") == 0) { //$NON-NLS-1$
				DocumentFragment df = doc.createDocumentFragment();
				df.appendChild(doc.createTextNode(ResourceHandler.getString("UI_CORE_CSS_style_of_1",new Object[]{selector.getString()}))); //$NON-NLS-1$
				df.appendChild(doc.createElement("BR")); //$NON-NLS-1$
				decendent = df;
			}
		}
		// Null when no simple selector produced an element, for example when the selector is "BODY
		// P" and P's handler returned nothing.
		return decendent;
	}
	
	/**
	 * True when tmp is parent itself or one of parent's ancestors.
	 */
	private static boolean isAncestor(Node tmp, Node parent) {
		while(parent!=null) {
			if (parent == tmp)
				return true;
			parent = parent.getParentNode();
		}
		return false;
	}

	/**
	 * An element counts as inline when its content-model declaration gives layoutType as
	 * layoutNone or layoutObject; non-elements and undeclared elements count as block.
	 */
	private static boolean isInlineElement(Node parent) {
		if (parent.getNodeType() != Node.ELEMENT_NODE)
			return false;
		CMElementDeclaration ed = ModelQueryUtil.getModelQuery(parent.getOwnerDocument()).getCMElementDeclaration((Element)parent);
		if (ed != null && ed.supports("layoutType")) { //$NON-NLS-1$
			String layout = (String) ed.getProperty("layoutType"); //$NON-NLS-1$
			if (layout != null && (layout.equals("layoutNone") || layout.equals("layoutObject"))) //$NON-NLS-2$ //$NON-NLS-1$
				return true;
		}
		return false;
	}
	
	/**
	 * Two nodes match when they have the same node type and case-insensitively the same name; UL
	 * and OL match each other, and so do TBODY, THEAD and TFOOT. A null argument never matches.
	 */
	private static boolean isSimilar(Node child, Node parent) {
		if (child == null || parent == null)
			return false;
		// if both have the same node type and name, consider the same
		boolean result = child.getNodeType() == parent.getNodeType() && child.getNodeName().equalsIgnoreCase(parent.getNodeName());
		if (result == false 
			&& child.getNodeType() == parent.getNodeType()
			&& child.getNodeType() == Node.ELEMENT_NODE) {
			//OL and UL are similar
			if ((child.getNodeName().equalsIgnoreCase("UL") || child.getNodeName().equalsIgnoreCase("OL")) && (parent.getNodeName().equalsIgnoreCase("UL") || parent.getNodeName().equalsIgnoreCase("OL"))) //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
				return true;
			// TBODY, THEAD and TFOOT are similar 
			if ((child.getNodeName().equalsIgnoreCase("TBODY") || child.getNodeName().equalsIgnoreCase("THEAD") || child.getNodeName().equalsIgnoreCase("TFOOT")) && (parent.getNodeName().equalsIgnoreCase("TBODY") || parent.getNodeName().equalsIgnoreCase("THEAD") || parent.getNodeName().equalsIgnoreCase("TFOOT"))) //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
				return true;
		}
		return result;
	}
	/**
	 * Replaces the first child that isSimilar to child, or appends child if there is none; for
	 * example, inserting a TBODY into a TABLE that already has a THEAD replaces the THEAD.
	 */
	private static void replaceOrAppendChild(Node parent, Node child) {
		Node tmp = parent.getFirstChild();
		while(tmp!=null) {
			if (isSimilar(tmp, child)) {
				parent.replaceChild(child, tmp);
				break;
			}
			tmp = tmp.getNextSibling();
		}
		if (tmp == null)
			parent.appendChild(child);
	}
}
