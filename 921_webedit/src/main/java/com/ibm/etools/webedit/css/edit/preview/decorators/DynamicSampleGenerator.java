/*
 * Builds sample HTML markup for CSS style rules and puts it at the top of the body of a temporary
 * preview document. For each selector of each rule, getSampleElementFor turns the chain of simple
 * selectors and combinators into a small element tree and adds a caption naming the selector to
 * it. Tags that need extra markup get it from a lazily filled static table of per-tag handlers.
 * Each public entry point gathers the samples in a document fragment and inserts it before the
 * body's first child in one step; getBody creates and attaches a BODY when the document has none.
 * The public apply uses the rules at the caret reported by the generator's selection mediator, or
 * every style rule of the generator's CSS model when there is no mediator.
 */
package com.ibm.etools.webedit.css.edit.preview.decorators;

import com.ibm.etools.webedit.core.preview.decorator.ITempFileDecorator;
import com.ibm.etools.webedit.css.edit.preview.ICssTempFileGenerator;
import com.ibm.etools.webedit.css.nls.ResourceHandler;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSModel;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorCombinator;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorItem;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSimpleSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleSheet;
import org.eclipse.wst.css.core.internal.util.CSSUtil;
import org.eclipse.wst.html.core.internal.provisional.HTML40Namespace;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.util.Assert;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.css.CSSRule;
import org.w3c.dom.css.CSSRuleList;

public class DynamicSampleGenerator implements ITempFileDecorator, HTML40Namespace {
	
	// inline style of the section header DIVs
	private final static String DESC_STYLE = "background-color:transparent; background-image:none; border-color:GrayText; border-width:2px; border-style:none none solid; color:black; font-size:medium; font-style:normal; font-variant:normal; font-weight:normal; height:auto; letter-spacing:normal; line-height:normal; margin:auto auto 5px; padding:0 0 5px; position:static; text-align:left; text-decoration:none; text-indent:0; text-transform:none; visibility:visible; width:auto; word-spacing:normal;";
	
	/**
	 * Supplies the CSS model, the selection mediator and the default-sample switch; it must be
	 * non-null, as the constructor asserts.
	 */
	private final ICssTempFileGenerator generator;

    public DynamicSampleGenerator(ICssTempFileGenerator generator) {

        Assert.isNotNull(generator);
        this.generator = generator;
    }

	/**
	 * Text nodes of this value go around each sample, so the serialized preview source shows each
	 * sample on its own line.
	 */
	private static final String LINEBREAK = System.getProperty("line.separator"); //$NON-NLS-1$
	/**
	 * Built on first use by getCreateElementHandlers and then shared by all instances; keys are
	 * lower-case tag names.
	 */
	private static Hashtable handlers = null;

    /*
     * @see ITempFileDecorator#apply(IStructuredModel, IStructuredModel, IProgressMonitor)
     */    
	public void apply(final IStructuredModel orgmodel, final IStructuredModel temp, IProgressMonitor monitor) {
		
		// Without a mediator there is no caret position to follow, so the samples come from the
		// whole stylesheet instead.
		if(generator.getNodeSelectionMediator() == null) {
			applyWithAllElements(orgmodel, temp, monitor);
			return;
		}

		// A null rule array, or a temp model outside the HTML family, leaves the document
		// untouched.
		ICSSStyleRule[] rules = getRules();
		if (ModelManagerUtil.isHTMLFamily(temp) && rules!=null) {
			IDOMDocument doc = ((IDOMModel)temp).getDocument();
			Element body = getBody(doc);
			if (body == null) {
				return;
			}
			
			// The fragment holds the header DIV, the samples and the trailing header, so the body
			// gets a single insertion at the end.
			Node docfrag = doc.createDocumentFragment();
			Element desc = doc.createElement("DIV");
			desc.setAttribute("style", DESC_STYLE);
			Text txt = doc.createTextNode(ResourceHandler.UI_Cursor_position_style_1);
			desc.appendChild(txt);
			docfrag.appendChild(desc);
			
			boolean appended_flag = false;
			for(int i=0; i<rules.length; i++) {
				ICSSSelectorList sl = rules[i].getSelectors();
				for(int j=0; sl!=null && j<sl.getLength(); j++) {
					ICSSSelector select = sl.getSelector(j);
					// Selectors with parse errors produce no sample.
					if(select.getErrorCount()>0)
						continue;
					Node elem = null;
					try {
						// A DOMException, for example from a tag name the document rejects, drops
						// only this selector's sample.
						elem = getSampleElementFor(doc, select, rules[i]);
					} catch(DOMException de){
					}
					if(elem != null) {
						docfrag.appendChild(doc.createTextNode(LINEBREAK));
						docfrag.appendChild(elem);
						docfrag.appendChild(doc.createTextNode(LINEBREAK));
						appended_flag = true;
					}
				}
			}
			// When no selector yields a sample, a placeholder message takes the place of the
			// samples.
			if(!appended_flag) {
				docfrag.appendChild(doc.createTextNode(ResourceHandler.UI_____This_area_shows_sample_element_of_cursor_position_style_____1));
				docfrag.appendChild(doc.createElement("BR"));
			}
			docfrag.appendChild(doc.createElement("BR"));
			Element desc2 = doc.createElement("DIV");
			desc2.setAttribute("style", DESC_STYLE);
			Text txt2 = doc.createTextNode(ResourceHandler.UI_Standard_HTML_elements_2);
			desc2.appendChild(txt2);
			docfrag.appendChild(desc2);
			
			// With an empty body, getFirstChild is null and the DOM insertBefore appends the
			// fragment instead.
			body.insertBefore(docfrag, body.getFirstChild());
		}

	}
	/**
	 * insertSeparator adds the BR and message block after the samples in applyWithAllElements;
	 * insertLabel adds one named anchor per rule there.
	 */
	public boolean insertSeparator = true;
	public boolean insertLabel = true;

	/**
	 * Runs only under the same three conditions that canApply checks, and inserts nothing at all
	 * when no sample is built.
	 */
	public void applyWithAllElements(IStructuredModel orgmodel, IStructuredModel temp, IProgressMonitor monitor) {
		if(!(temp instanceof IDOMModel)) { return; }
		if(!(generator.getModel() instanceof ICSSModel)) { return; }
		if(!generator.isUseDefaultSample()) { return; }

		Document doc = ((IDOMModel)temp).getDocument();
		Element body = getBody(doc);
		if (body == null) {
			return;
		}
		
		ICSSModel model = (ICSSModel)generator.getModel();
		CSSRuleList rlist = ((ICSSStyleSheet)model.getDocument()).getCssRules();
		boolean appended_flag = false;
		Node docfrag = doc.createDocumentFragment();
		for(int i=0; rlist!=null && i<rlist.getLength(); i++) {
			// Only style rules carry selectors; other rule types in the list are skipped.
			if(rlist.item(i).getType() != CSSRule.STYLE_RULE)
				continue; // CommentRule may exist
			ICSSStyleRule rule = (ICSSStyleRule)rlist.item(i);
			ICSSSelectorList sl = rule.getSelectors();
			// Resets for each rule, so at most one anchor is placed per rule, just before its
			// first sample; a rule that yields no sample gets no anchor.
			boolean first = true;
			for(int j=0; sl!=null && j<sl.getLength(); j++) {
				ICSSSelector select = sl.getSelector(j);
				if(select.getErrorCount()>0)
					continue;
				Node elem = null;
				try {
					elem = getSampleElementFor(doc, select, rule);
				} catch(DOMException de){
				}
				if(elem != null) {
					if(first && insertLabel) {
						first = false;
						Element anker = doc.createElement("A");
						// The anchor name is the selector list text, URL-encoded with the platform
						// default charset; for example "p, h1" becomes "p%2C+h1".
						anker.setAttribute("name", URLEncoder.encode(sl.getString()));
						docfrag.appendChild(anker);
					}
					docfrag.appendChild(doc.createTextNode(LINEBREAK));
					docfrag.appendChild(elem);
					docfrag.appendChild(doc.createTextNode(LINEBREAK));
				
					appended_flag = true;
				}
			}
		}
		if(appended_flag) {
			if(insertSeparator) {
				docfrag.appendChild(doc.createElement("BR"));
				docfrag.appendChild(doc.createElement("BR"));
				docfrag.appendChild(doc.createElement("BR"));
				docfrag.appendChild(doc.createTextNode(ResourceHandler.UI______The_followings_are_standard_HTML_elements______2));
				docfrag.appendChild(doc.createElement("BR"));
				docfrag.appendChild(doc.createElement("BR"));
				docfrag.appendChild(doc.createElement("BR"));
				docfrag.appendChild(doc.createElement("BR"));
			}
			body.insertBefore(docfrag, body.getFirstChild());
		}
	}

    /**
     * @see ITempFileDecorator#canApply(IStructuredModel)
     */    
	public boolean canApply(IStructuredModel orgmodel) {
		if (orgmodel instanceof IDOMModel && generator.getModel() instanceof ICSSModel && generator.isUseDefaultSample()) {
			return true;
		}
		return false;
	}

	/**
	 * applies sample panel into this model
	 * @return true if the sample area was inserted into the body, false otherwise.
	 */
	public boolean apply(IStructuredModel model, ICSSStyleRule[] rules) {
		if (ModelManagerUtil.isHTMLFamily(model) && rules!=null) {
			// append sample text
			IDOMDocument doc = ((IDOMModel)model).getDocument();
			Element body = getBody(doc);
			if (body == null) {
				return false;
			}
			
			Node docfrag = doc.createDocumentFragment();
			boolean appended_flag = false;
			for(int i=0; i<rules.length; i++) {
				ICSSSelectorList sl = rules[i].getSelectors();
				for(int j=0; sl!=null && j<sl.getLength(); j++) {
					ICSSSelector select = sl.getSelector(j);
					if(select.getErrorCount()>0)
						continue;
					Node elem = null;
					try {
						elem = getSampleElementFor(doc, select, rules[i]);
					} catch(DOMException de){
					}
					if(elem != null) {
						docfrag.appendChild(doc.createTextNode(LINEBREAK));
						docfrag.appendChild(elem);
						docfrag.appendChild(doc.createTextNode(LINEBREAK));
						appended_flag = true;
					}
				}
			}
			// Rules that yield no sample still change the body: this message is inserted, and true
			// is returned.
			if(!appended_flag) {
				docfrag.appendChild(doc.createTextNode(ResourceHandler.UI_____This_pane_shows_sample_element_of_cursor_position_style_____3));
			}
			
			body.insertBefore(docfrag, body.getFirstChild()); 
			return true;
		}
		return false;
	}

	
	/**
	 * Returns the two-element array of createSampleNodeByElementName with the selector's
	 * attributes, classes and ID set on its first element, or null for BODY. For example, ".note"
	 * has no tag, so it becomes a DIV with class "note".
	 */
	private Node[] createSampleNode(Document doc, ICSSSimpleSelector ss, ICSSStyleRule targetRule) {
		String tag = null;
		// A universal selector leaves tag null, so it falls through to the LI or DIV defaults
		// below.
		if(!ss.isUniversal())
			tag = ss.getName();
		
		// a rule without element name but with list style properties gets an LI sample
		if((tag==null || tag.length()<=0) && targetRule!= null && 
			(targetRule.getStyle().getPropertyCSSValue("list-style")!=null ||
			targetRule.getStyle().getPropertyCSSValue("list-style-image")!=null ||
			targetRule.getStyle().getPropertyCSSValue("list-style-position")!=null ||
			targetRule.getStyle().getPropertyCSSValue("list-style-type")!=null)) {
			// targetRule is non-null only for the last simple selector of a selector, so this
			// fallback applies only to that one.
			tag = "LI";
		}
		
		if(tag==null || tag.length()<=0)
			tag = "DIV";
		
		// Returns null here, and getSampleElementFor skips this simple selector; a lone BODY
		// selector gets a caption without an element instead.
		if(tag.compareToIgnoreCase("BODY")==0)
			return null;

		String classes = null;
		if(ss.getNumOfClasses()>0) {
			// Classes are joined with single spaces: ".a.b" gives class "a b".
			StringBuffer tmp = new StringBuffer();
			for(int i=0;i<ss.getNumOfClasses(); i++) {
				tmp.append(ss.getClass(i));
				tmp.append(" ");
			}
			classes = tmp.toString().trim();
		}
		String id = null;
		if(ss.getNumOfIDs()>0) {
			// Only the last ID of the selector is used.
			id = ss.getID(ss.getNumOfIDs()-1);
		}

		Map map = null;
		if(ss.getNumOfAttributes()>0) {
			map = new HashMap(ss.getNumOfAttributes());
			for(int i=0;i<ss.getNumOfAttributes(); i++) {
				String av = ss.getAttribute(i);
				if(av==null || av.length()<=0)
					continue;
				// No "=" means a presence test: "[title]" sets title to "". An "=" at index 0 has
				// no name, so that entry is skipped.
				int n = av.indexOf("="); //$NON-NLS-1$
				if(n<0) {
					map.put(av, ""); //$NON-NLS-1$
				}
				else if(n!=0) {
					String name="", value="";
					int n2=av.indexOf("~=");  //$NON-NLS-1$
					int n3=av.indexOf("|=");  //$NON-NLS-1$
					// Whichever of "~=" or "|=" comes first splits name from value, using two
					// characters. For example, "lang|=en" has n3 = 4 and n2 = -1, so the name is
					// "lang" and the value is "en". With neither operator, the split is at the
					// first "=".
					if(n2>0 && (n3<0 || n3>n2)) {
						name = av.substring(0, n2);
						if(av.length()>n2+2)
							value = av.substring(n2+2);
					}
					else if(n3>0 && (n2<0 || n2>n3)) {
						name = av.substring(0, n3);
						if(av.length()>n3+2)
							value = av.substring(n3+2);
					}
					else {
						name = av.substring(0, n);
						if(av.length()>n+1)
							value = av.substring(n+1);
					}
					if(name!=null && name.length()>0) {
						// The value is passed through CSSUtil.extractStringContents before it is
						// stored; a null result is stored as an empty string.
						value = CSSUtil.extractStringContents(value);
						map.put(name,value!=null?value:"");
					}
				}
			}
		}
		Element[] elems = createSampleNodeByElementName(doc, tag);
		// Attributes, class and id go on elems[0], the element standing for the selector; elems[1]
		// is where nested content goes.
		if(elems!=null && elems[0] !=null) {
			if(map!=null) {
				for(Iterator i=map.keySet().iterator(); i.hasNext();) {
					String name = i.next().toString();
					String value = map.get(name).toString();
					elems[0].setAttribute(name, value);
				}
			}
			if(classes!=null)
				elems[0].setAttribute("class", classes);
			if(id!=null)
				elems[0].setAttribute("id", id);
		}
		return elems;
	}
	/**
	 * The handler lookup ignores case. Tags without a handler get one new element used both as the
	 * element itself and as the place for nested content. The caller walks up from elems[0] to
	 * find any wrapper markup a handler built around it.
	 */
	private Element[] createSampleNodeByElementName(Document doc, String elementName) {
		if(elementName == null)
			return null;
		ICreateSampleElementHandler handler = (ICreateSampleElementHandler)getCreateElementHandlers().get(elementName.toLowerCase(Locale.US));
		if(handler != null) {
			return handler.createSampleNodeByElementName(doc, elementName);
		}

		Element[] eles = new Element[2];
		eles[0] = doc.createElement(elementName);
		eles[1] = eles[0];
		return eles;
	}
	
	/**
	 * Returns the first BODY element. Without one, it uses the first HTML element or appends a new
	 * one, then attaches a new BODY near the last HEAD, or under HTML when there is no HEAD.
	 */
	private static Element getBody(Document doc) {
		Element body = null;
		NodeList nl = doc.getElementsByTagName("BODY"); //$NON-NLS-1$
		if(nl!=null && nl.getLength()>0) {
			body = (Element)nl.item(0);
		}
		else {
			NodeList nl2 = doc.getElementsByTagName("HTML"); //$NON-NLS-1$
			Element html = null;
			if(nl2!=null && nl2.getLength()>0)
				html = (Element)nl2.item(0);
			else {
				html = doc.createElement("HTML");
				doc.appendChild(html);
			}
			
			NodeList hlist = doc.getElementsByTagName("HEAD");
			Element head = null;
			if(hlist!=null && hlist.getLength()>0)
				head = (Element)hlist.item(hlist.getLength()-1);

			body = doc.createElement("BODY");
			if(head != null) {
				// insert before the first element node found from HEAD on
				Node node = head;
				while(node!=null && node.getNodeType() != Node.ELEMENT_NODE)
					node = node.getNextSibling();
				if(node != null) {
					node.getParentNode().insertBefore(body, node);
				}
			}
			else { // no <HEAD>
				html.appendChild(body);
			}
		}
		return body;
	}

	/**
	 * One CreateTableElements instance serves all seven table tags it is registered for.
	 */
	private static Hashtable getCreateElementHandlers() {
		if(handlers==null) {
			handlers = new Hashtable();
			Object handler = new CreateA();
			handlers.put("A".toLowerCase(Locale.US), handler);
			CreateTableElements cte = new CreateTableElements();
			handlers.put("TABLE".toLowerCase(Locale.US), cte);
			handlers.put("TBODY".toLowerCase(Locale.US), cte);
			handlers.put("TR".toLowerCase(Locale.US), cte);
			handlers.put("TH".toLowerCase(Locale.US), cte);
			handlers.put("TD".toLowerCase(Locale.US), cte);
			handlers.put("THEAD".toLowerCase(Locale.US), cte);
			handlers.put("TFOOT".toLowerCase(Locale.US), cte);
			handlers.put("CAPTION".toLowerCase(Locale.US), new CreateCaption());
			handlers.put("COL".toLowerCase(Locale.US), new CreateCol());
			handlers.put("COLGROUP".toLowerCase(Locale.US), new CreateColgroup());

			handler = new CreateOl();
			handlers.put("OL".toLowerCase(Locale.US), handler);

			handler = new CreateUl();
			handlers.put("UL".toLowerCase(Locale.US), handler);

			handler = new CreateLi();
			handlers.put("LI".toLowerCase(Locale.US), handler);

			handler = new CreateDl();
			handlers.put("DL".toLowerCase(Locale.US), handler);

			handler = new CreateDt();
			handlers.put("DT".toLowerCase(Locale.US), handler);

			handler = new CreateDd();
			handlers.put("DD".toLowerCase(Locale.US), handler);

			handler = new CreateImg();
			handlers.put("IMG".toLowerCase(Locale.US), handler);

			handler = new CreateLegend();
			handlers.put("LEGEND".toLowerCase(Locale.US), handler);

			handler = new CreateSelect();
			handlers.put("SELECT".toLowerCase(Locale.US), handler);

			handler = new CreateOption();
			handlers.put("OPTION".toLowerCase(Locale.US), handler);
		}
		return handlers;
	}

	/**
	 * Needs a non-null selection mediator, which the public apply checks before calling this.
	 */
	protected ICSSStyleRule[] getRules() {
		return SelectionForDynamicSampleMediator.getRules(generator.getNodeSelectionMediator().getSelectedNodes().toArray(), generator.getNodeSelectionMediator().getCaretPosition());
	}
	
	/**
	 * Walks the selector items in order. An item of type 1 is a simple selector; any other item is
	 * a combinator, and its type character is kept in prevtype for the next simple selector. root
	 * holds the top of the whole sample, current holds the element for the latest simple selector,
	 * and leaf holds where that element's content goes. Returns null when no sample can be built.
	 */
	private Node getSampleElementFor(Document doc, ICSSSelector select, ICSSStyleRule targetRule) {
		
		Node root = null, current = null, leaf = null;
		char prevtype = 0;
		for(int i=0; i<select.getLength(); i++) {
			ICSSSelectorItem item = select.getItem(i);
			if(item.getItemType()==1) { // simple selector
				ICSSSimpleSelector ss = (ICSSSimpleSelector)item;
				// Only the last simple selector, the one the rule styles, receives targetRule.
				Node[] sample = createSampleNode(doc, ss, (i==select.getLength()-1)?targetRule:null);
				// A skipped simple selector, such as BODY, leaves root, current and leaf
				// unchanged, so the next sample joins the tree as if the skipped selector were
				// absent.
				if(sample==null || sample[0]==null || sample[1]==null)
					continue;
				Node sampleTop = sample[0];
				while(sampleTop.getParentNode()!=null)
					sampleTop = sampleTop.getParentNode();
				
				if(root==null) {
					root = sampleTop;
					current = sample[0];
					leaf = sample[1];
				}
				else {
					switch(prevtype) {
						// Descendant combinators ' ' and '?' are handled alike. Starting at
						// current, this looks for an ancestor of the new element whose own
						// ancestor chain matches the existing nodes upward from node under
						// isSimilar. That ancestor then goes under node; if no level matches, the
						// loop moves one step down the path toward leaf and tries again. For "div
						// p": P has no wrapper, so nothing matches at DIV, DIV has no child
						// leading to the leaf, node ends null, and P is appended to DIV.
						case ' ':
						case '?':
							Node node = current;
							while(node!=null) {
								Node node2 = sample[0];
								while(node2.getParentNode()!=null) {
								   Node node3 = node2.getParentNode();
									Node node4 = node;
									while(node3!=null && node4!=null) {
										if(isSimilar(node4, node3)) {
											node4 = node4.getParentNode();
											node3 = node3.getParentNode();
										}
										else {
											break;
										}
									}
									if(node3 == null) {
										replaceOrAppendChild(node, node2);
										break;
									}
									node2 = node2.getParentNode();
								}
								// A merge happened in the inner loop, so the descent stops.
								if(node2.getParentNode() != null)
									break;
								node2 = node.getFirstChild();
								while(node2!=null && !isAncestor(node2, leaf)) {
									node2 = node2.getNextSibling();
								}
								node = node2; // null once no child leads to the leaf
							}
								
							// No level matched, so the whole new sample tree goes under leaf and
							// replaces a similar child of leaf if there is one.
							if(node == null) {
								Node next = leaf;
								replaceOrAppendChild(next, sampleTop);
							}
							break;
						// Adjacent sibling: the new element goes right after current. When current
						// has no parent, a new DIV wraps the old root and the new sample and
						// becomes the root.
						case '+':
							if(current.getParentNode() != null) {
								((Element)current.getParentNode()).insertBefore(sample[0], current.getNextSibling());
							}
							else {   
								Node nroot = doc.createElement("DIV");
								nroot.appendChild(root);
								nroot.appendChild(sampleTop);
								root = nroot;
							}
							break;
						// Child combinator: sample[0] goes directly under current and replaces a
						// similar child of current if there is one.
						case '>':
							replaceOrAppendChild(current, sample[0]);
							break;
					}  
					// The element just added is where the next combinator attaches.
					current = sample[0];
					leaf = sample[1];
				}
			}
			else {
				prevtype = ((ICSSSelectorCombinator)item).getCombinatorType();
			}
		}
		
		// The caption goes into the leaf. For a container it is appended after the leaf's
		// children, since anchor stays null. For a non-container it goes before the leaf in the
		// leaf's parent, with a BR and a line break. A parentless non-container is first wrapped
		// in a fragment, which then becomes the root.
		if(leaf != null) {
			Node lparent = leaf, anchor = null;
			boolean block = true;
			if( !((IDOMNode)lparent).isContainer() ) {
				if(leaf.getParentNode() != null) {
					anchor = lparent;
					lparent = lparent.getParentNode();
				}
				else {
					DocumentFragment frag = doc.createDocumentFragment();
					frag.appendChild(leaf);
					lparent = frag;
					root = frag;
				}
				block = false;
			}
				
			String desc = MessageFormat.format(ResourceHandler.UI_CORE_CSS_style_of_1, select.getString());
			Node child = doc.createTextNode(desc);
			lparent.insertBefore(child, anchor);
			if(!block) {
				child = doc.createElement("BR");
				lparent.insertBefore(child, anchor);
				child = doc.createTextNode(LINEBREAK);
				lparent.insertBefore(child, anchor);
			}
			else if(isInlineElement(lparent)) {
				Node parent = lparent.getParentNode();
				if(parent == null) {
					DocumentFragment frag = doc.createDocumentFragment();
					frag.appendChild(lparent);
					root = frag;
					parent = frag;
				}
				Node next = lparent.getNextSibling();
				child = doc.createElement("BR");
				parent.insertBefore(child, next);
				
				child = doc.createTextNode(LINEBREAK);
				parent.insertBefore(child, next);
			}
				
		}
		else if(select.getLength() == 1) { // single simple selector
			ICSSSelectorItem item = select.getItem(0);
			if(item.getItemType()==1) {
				ICSSSimpleSelector ss = (ICSSSimpleSelector)item;
				if(!ss.isUniversal() && ss.getName().compareToIgnoreCase("BODY")==0) { 
					DocumentFragment frag = doc.createDocumentFragment();
					String desc = MessageFormat.format(ResourceHandler.UI_CORE_CSS_style_of_1, select.getString());
					leaf = doc.createTextNode(desc);
					frag.appendChild(leaf);
					Node child = doc.createElement("BR");
					frag.appendChild(child);
					root = frag;
				}
			}
		}

		return root;
	}
	
	/**
	 * True also when parent is leaf itself.
	 */
	private static boolean isAncestor(Node parent, Node leaf) {
		while(leaf != null) {
			if(leaf == parent)
				return true;
			leaf = leaf.getParentNode();
		}
		return false;
	}

	/**
	 * Decides from the layoutType property of the element's content-model declaration; an element
	 * without a declaration or without that property counts as not inline.
	 */
	private static boolean isInlineElement(Node node) {
		if(node.getNodeType() != Node.ELEMENT_NODE)
			return false;
		ModelQuery mq = ModelQueryUtil.getModelQuery(node.getOwnerDocument());
		CMElementDeclaration edecl = mq.getCMElementDeclaration((Element)node);
		if(edecl != null && edecl.supports("layoutType")) {
			String layType = (String)edecl.getProperty("layoutType");
			if(layType != null &&
				(layType.equals("layoutNone") || layType.equals("layoutObject")))
				return true;
		}
		return false;
	}
	/**
	 * Nodes match when they have the same node type and a case-insensitive name match. Among
	 * elements, UL and OL also match each other, and so do TBODY, THEAD and TFOOT; for example,
	 * "ol" against "UL" is true.
	 */
	private static boolean isSimilar(Node src, Node dist) {
		if(src == null || dist == null)
			return false;
		boolean similar = false;
		if(src.getNodeType() == dist.getNodeType() &&
			src.getNodeName().equalsIgnoreCase(dist.getNodeName()))
			similar = true;
			
		if(!similar && src.getNodeType() == dist.getNodeType() &&
			src.getNodeType() == Node.ELEMENT_NODE) {
			// allow different element in a similar group
			if( (src.getNodeName().equalsIgnoreCase("UL") ||
				src.getNodeName().equalsIgnoreCase("OL") ) && 
				( dist.getNodeName().equalsIgnoreCase("UL") ||
				dist.getNodeName().equalsIgnoreCase("OL")))
				similar = true;
			else if( (src.getNodeName().equalsIgnoreCase("TBODY") ||
				src.getNodeName().equalsIgnoreCase("THEAD") ||
				src.getNodeName().equalsIgnoreCase("TFOOT")) && 
				(dist.getNodeName().equalsIgnoreCase("TBODY") ||
				dist.getNodeName().equalsIgnoreCase("THEAD") ||
				dist.getNodeName().equalsIgnoreCase("TFOOT")))
				similar = true;
		}
		return similar;
	}

	/**
	 * Replaces the first child similar to next, so no parallel copy is added beside it. For
	 * example, a THEAD passed in takes the place of an existing TBODY child. Without a similar
	 * child, next is appended.
	 */
	private static void replaceOrAppendChild(Node node, Node next) {
		Node child = node.getFirstChild();
		while(child != null) {
			if(isSimilar(child, next)) {
				node.replaceChild(next, child);
				break;
			}
			child = child.getNextSibling();
		}
		if(child == null) {
			node.appendChild(next);
		}
	}
}
