package com.ibm.etools.references.web;

import com.ibm.etools.references.management.ReferenceElementFactory;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * Object representing the parameters required to create an ILink.
 * Used with method {@link WebReferencesUtil#createLink(CreateLinkParameter)}.
 *
 */
public final class CreateLinkParameter {

	/**
	 * Factory to create the actual ILink.
	 */
	public ReferenceElementFactory factory;
	
	/**
	 * The structured document containing the link
	 * @deprecated
	 */
	@Deprecated
	public IStructuredDocument structuredDocument;
	
	/**
	 * The Node the link starts in
	 */
	public IDOMElement contextElement;
	
	/**
	 * The Node or Attribute the link points to
	 */
	public IDOMNode linkNode;
	
	/**
	 * The link type ID
	 */
	public String linkTypeId;
	
	/**
	 * A description for the link
	 */
	public String name;
	
	
	/**
	 * Is this an endpoint of the relationship 
	 */
	public boolean endPoint;
	
	/**
	 * Leaves every field at its default: nulls and endPoint false, so callers must fill in the
	 * fields before use.
	 */
	public CreateLinkParameter(){
		super();
	}
	
	/**
	 * 
	 * @param factory factory to create the actual ILink
	 * @param contextElement the element that will be the first part of the link
	 * @param linkNode this can be either an IDomAttr or Text Node
	 * @param linkTypeID the link type ID
	 * @param description a description for the link
	 * 
	 */
	public CreateLinkParameter(ReferenceElementFactory factory, IDOMElement contextElement, IDOMNode linkNode, String linkTypeID, String description){
		// Links built through this constructor are never endpoints.
		this(factory,contextElement,linkNode,linkTypeID,description,false);
	}


	/**
   * @param factory
   * @param contextElement
   * @param linkNode
   * @param linkTypeID
   * @param description
   * @param isEndpoint
   */
  public CreateLinkParameter(ReferenceElementFactory factory, IDOMElement contextElement, IDOMNode linkNode, String linkTypeID, String description, boolean isEndpoint) {
    // Fields are assigned as given with no null checks; the name field holds the description
    // argument.
    this.factory = factory;
    this.contextElement = contextElement;
    this.linkNode = linkNode;
    this.linkTypeId = linkTypeID;
    this.name = description;
    this.endPoint = isEndpoint;
  }
}
