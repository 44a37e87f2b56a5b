package com.ibm.etools.linkscollection.parser.tagparser;

/**
 * It stores a link factory associated an attribute of an HTML or JSP model
 * 
 *
 */
public class AttributeRules {
	/**
	 * Rules for one attribute: its name, optional TLD and facets, flags, and an array of link
	 * factory containers that only ever grows.
	 */
	private final String tldFilename;
	private final String facets;
	private final String attributeName;
	private final boolean allowEmpty;
	private final boolean allowAnchors;
	private final boolean caseSensive;
	/**
	 * Null until the first addLinkFactory call; every constructor makes that call, so after
	 * construction it has at least one element.
	 */
	private LinkFactoryContainer[] linkFactories = null;
	/**
	 * Creates a <code>AttributeRules</code> instance.
	 * 
	 * @param attributeName the name of the attribute
	 * @param linkFactoryClassName the name of the LinkFactory associated to the attribute
	 * @param linkFactoryBundleName, the bundle host of the link factory
	 * @param allowEmpty if empty values are allowed for this attribute
	 * @param allowAnchors allow anchors in links within this attribute values
	 * @param tldFilename in the case this is a JSP tag this the URI of the corresponding JSP model
	 * @param caseSensive is the values of the attribute are case sensive
	 */
	public AttributeRules(String attributeName, String linkFactoryClassName, String linkFactoryBundleName, boolean allowEmpty, boolean allowAnchors, String tldFilename, boolean caseSensive) {
		super();
		this.attributeName = attributeName;
		this.allowEmpty = allowEmpty;
		this.caseSensive = caseSensive;
		this.tldFilename = tldFilename;
		this.allowAnchors = allowAnchors;
		// This constructor takes no facets, so they are always null here.
		this.facets=null;
		// The first factory added becomes element 0, which getLinkFactory and
		// getLinkFactoryBundleName report.
		addLinkFactory(new LinkFactoryContainer(linkFactoryClassName, linkFactoryBundleName));	
	}
	
	/**
	 * Creates a <code>AttributeRules</code> instance.
	 * 
	 * @param attributeName the name of the attribute
	 * @param linkFactoryClassName the name of the LinkFactory associated to the attribute
	 * @param linkFactoryBundleName, the bundle host of the link factory
	 * @param facets, in the case that the link factory is a JSF Link, the allowed facheta for the attribute value
	 * @param allowEmpty if empty values are allowed for this attribute
	 * @param allowAnchors allow anchors in links within this attribute values
	 * @param tldFilename in the case this is a JSP tag this the URI of the corresponding JSP model
	 * @param caseSensive is the values of the attribute are case sensive
	 */
	public AttributeRules(String attributeName, String linkFactoryClassName, String linkFactoryBundleName, String facets, boolean allowEmpty, boolean allowAnchors, String tldFilename, boolean caseSensive) {
		super();
		this.attributeName = attributeName;
		this.allowEmpty = allowEmpty;
		this.caseSensive = caseSensive;
		this.tldFilename = tldFilename;
		this.allowAnchors = allowAnchors;
		this.facets=facets;
		addLinkFactory(new LinkFactoryContainer(linkFactoryClassName, linkFactoryBundleName));	
	}
	
	/**
	 * Creates a <code>AttributeRules</code>
	 * 
	 * @param attributeName the name of the attribute
	 * @param linkFactoryClassName the container of the LinkFactory associated to the attribute
	 * @param facets, in the case that the link factory is a JSF Link, the allowed facheta for the attribute value
	 * @param allowEmpty if empty values are allowed for this attribute
	 * @param allowAnchors allow anchors in links within this attribute values
	 * @param tldFilename in the case this is a JSP tag this the URI of the corresponding JSP model
	 * @param caseSensive is the values of the attribute are case sensive
	 */
	public AttributeRules(String attributeName, LinkFactoryContainer linkFactoryClassName, String facets, boolean allowEmpty, boolean allowAnchors, String tldFilename, boolean caseSensive) {
		super();
		this.attributeName = attributeName;
		// Here the factory is added before the other fields are set; addLinkFactory only touches
		// linkFactories, so the order has no effect.
		addLinkFactory(linkFactoryClassName);
		this.allowEmpty = allowEmpty;
		this.caseSensive = caseSensive;
		this.tldFilename = tldFilename;
		this.allowAnchors = allowAnchors;
		this.facets = facets;
	}
	/**
	 * @return the name of the Link factory associated with this attribute.
	 */
	public String getLinkFactory() {
		// Only element 0 is used; the checks return null for an absent, empty or null first entry.
		if ( linkFactories != null && linkFactories.length != 0 && linkFactories[0] != null )
			return linkFactories[0].getClassName();
		return null;
	}
	
	/**
	 * @return the bundle name of Link factory associated with this attribute.
	 */
	public String getLinkFactoryBundleName() {
		// Same guard as getLinkFactory, so both report the same first container.
		if ( linkFactories != null && linkFactories.length != 0 && linkFactories[0] != null )
			return linkFactories[0].getBundleName();
		return null;
	}
	
	/**
	 * @return an array with all possible link factory containers that could handle
	 *  a link for this attribute. In the case of a link factory being specified with
	 *  an specific class name, this returns an array with only one link factory.
	 */
	public LinkFactoryContainer[] getLinkFactories() {
		// Returns the internal array itself, so a caller that changes it changes these rules.
		return linkFactories;
	}
	
	/**
	 * It adds a new link factory container to the set of link factories for the given attribute.
	 * @param newLinkFactory the link factory container to add
	 */
	public void addLinkFactory(LinkFactoryContainer newLinkFactory){
		// Each add copies into a new array one longer, for example 2 entries become 3 with the new
		// one last; insertion order is kept and duplicates are not filtered.
		if ( linkFactories == null ){
			linkFactories = new LinkFactoryContainer[1];
			linkFactories[0] = newLinkFactory;
			
		} else {
			LinkFactoryContainer[] newArray = new LinkFactoryContainer[linkFactories.length+1];
			System.arraycopy (linkFactories,0,newArray,0,linkFactories.length);
			newArray[linkFactories.length] = newLinkFactory;
			linkFactories = newArray;
		}
	}
	
	/**
	 * @return true if empty values are alloed for his attribute or false otherwise.
	 */
	public boolean isEmptyAllowed() {
		return allowEmpty;
	}
	
	/**
	 * @return true if the attribute value is case sensive
	 */
	public boolean isCaseSensive() {
		return caseSensive;
	}
	
	/**
	 * @return true if anchors are allowed within this attribute URI links
	 */
	public boolean isAllowAnchors() {
		return allowAnchors;
	}
	
	/**
	 * @return the name of this attribute
	 */
	public String getAttributeName(){
		return attributeName;
	}
	
	/**
	 * @return null or the URI of the JSP model associated to this attribute.
	 */
	public String getTldFilename(){
		return tldFilename;
	}
	
	/**
	 * @return the facets, that may be <code>null</code>, it will be received in the
	 * case that a JSF Link fctory would be supposed to be invoked for getting the 
	 * associated link.
	 */
	public String getFacets(){
		return facets;
	}
}
