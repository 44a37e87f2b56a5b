/*
 * A tag factory that can also serve as a head-element filter. When asked to create a node, it
 * either hands placement at the range to the base factory or, with the add-to-head flag set,
 * builds the element itself and inserts it at the head insertion target from the helper. Each
 * element it builds is marked as a comment tag and as a JSP tag according to the comment flag,
 * gets its attributes, then receives any queued parameter elements as children before insertion.
 * The document and the insertion target helper need to be set before addElement runs. The filter
 * never modifies or removes elements and offers no element list.
 */
package com.ibm.etools.webtools.wdotags.actions;

import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.utils.HeadElementModifier;
import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * A factory that adds a WDO element to the head of the document.
 */
public class HeadElementFilter extends CustomTagFactory implements HeadElementModifier.ElementFilter {

	/**
	 * Supplies the head insertion target; it has to be set through setInsertionTargetHelper before
	 * addElement, or createNode in add-to-head mode, is called.
	 */
	private InsertionTargetHelper fInsertionTargetHelper;
	private Document fDocument;
	/**
	 * When true, createNode skips the base factory's placement and inserts into the head through
	 * addElement.
	 */
	private boolean fAddToHead = false;
	
	/**
	 * Elements queued by addFilterParameterElement, appended in insertion order as children of
	 * each new element; null until the first one is added.
	 */
	protected ArrayList filterParameters;

	/**
	 * One flag drives both setCommentTag and setJSPTag on the created element.
	 */
	private boolean fComment = false;

	/**
	 * Result of the last addElement call that got past the document check, which may be null.
	 */
	private Element fElement;

	/**
	 * Constructor for HeadElementFilter.
	 */
	public HeadElementFilter(String tagName, Document document) {
		// The comment flag defaults to false.
		this(tagName, document, false );
	}
	public HeadElementFilter(String tagName, Document document, boolean isComment) {
		super(tagName);
		fDocument = document;
		fComment = isComment;
	}
	 
	/**
	 * Constructor for HeadElementFilter.
	 */
	public HeadElementFilter(String tagName) {
		super(tagName);
	}
	/**
	 * @see com.ibm.etools.webedit.common.commands.utils.HeadElementModifier$ElementFilter#getAllElements()
	 */
	public NodeList getAllElements() {
		return null;
	}

	public Element getElement() {
		return fElement;
	}
	
	/**
	 * @see com.ibm.etools.webedit.common.commands.utils.HeadElementModifier$ElementFilter#addElement()
	 */
	public Element addElement() {
		// Without a document there is nothing to create in, so this returns null and leaves
		// fElement as it was.
		if(getDocument()==null)
			return null;

		DocumentQuery.InsertionTarget it = getHeadInsertionTarget();
		IDOMElement newElement = null;

		// When the helper yields no target, newElement stays null and fElement is overwritten with
		// null.
		if(it!=null)	{
			newElement = createTag(it);
		}

		
		fElement = newElement;
		return fElement;

	}

	protected DocumentQuery.InsertionTarget getHeadInsertionTarget() {
		return fInsertionTargetHelper.getHeadInsertionTarget();
	}


	/**
	 * Creates the element and inserts it at the given target.
	 */
	protected IDOMElement createTag(DocumentQuery.InsertionTarget it) {
		IDOMElement newElement;
		// create element

		newElement = (IDOMElement) getDocument().createElement(getTagName());
		
		newElement.setCommentTag(isComment());
		newElement.setJSPTag(isComment());
		
		// add attributes
		setAttributes(newElement);

		setAttributes(newElement);
		// A null or empty list adds no children.
		if(filterParameters!=null && !filterParameters.isEmpty()){
			int size = filterParameters.size() ;
			for(int i=0;i<size;i++)				newElement.appendChild((Element)filterParameters.get(i));
				
		}
		
		// The target's parent and reference node fix the position; under DOM rules a null
		// reference appends at the end of the parent.
		it.getParent().insertBefore(newElement, it.getRef());
		return newElement;
	}

	/**
	 * @see com.ibm.etools.webedit.common.commands.utils.HeadElementModifier$ElementFilter#modifyElement(org.w3c.dom.Element)
	 */
	public boolean modifyElement(Element reference) {
		return false;
	}

	/**
	 * @see com.ibm.etools.webedit.common.commands.utils.HeadElementModifier$ElementFilter#removeElement(org.w3c.dom.Element)
	 */
	public boolean removeElement(Element element) {
		return false;
	}

	/**
	 * Runs the head insertion and discards the created element.
	 */
	public void doOperation(){
		addElement();
	}

	public boolean canDoOperation() {
		// The check uses the stored document, not one passed to createNode.
		return canCreateNode(getDocument());
	}
	public Document getDocument() {
		return fDocument;
	}

	public void setDocument(Document document) {
		fDocument = document;
	}

	/**
	 * @see com.ibm.etools.webedit.common.commands.factories.CustomTagFactory#createNode(org.w3c.dom.Document, org.w3c.dom.ranges.Range)
	 */
	public Node createNode(Document document, Range range) {
		Node result = null;
		// On the head path the document argument is ignored and fDocument is used instead.
		if(!isAddToHead()){
			result = super.createNode(document, range);
		}else{ // add the element to the head instead
			result = addElement();
		}
		return result;
	}

	public boolean isAddToHead() {
		return fAddToHead;
	}

	public void setAddToHead(boolean b) {
		fAddToHead = b;
	}

	public void addFilterParameterElement(Element param){
		// The list is created lazily on the first added parameter.
		if(filterParameters==null)
		filterParameters = new ArrayList();
		filterParameters.add(param);
	}
	/**
	 * @return Returns the isComment.
	 */
	public boolean isComment() {
		return fComment;
	}
	/**
	 * @param isComment The isComment to set.
	 */
	public void setComment(boolean isComment) {
		this.fComment = isComment;
	}

	public void setInsertionTargetHelper(InsertionTargetHelper helper) {
		fInsertionTargetHelper = helper;
		
	}
}
