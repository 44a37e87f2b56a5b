package com.ibm.etools.webpage.template.validation;

/**
 * This interfaces defines property names of template (jtpl, htpl, etc)
 * which this page belongs to (= embedded into)
 */
public interface IPageTemplateProperties {
	
	/**
	 * template type id, which uniquely identifies template implementation, and dependents for
	 * template variation. Each template type has processing module, which contains 
	 * 1. Template parser. (to obtain metadata or properties of the page)
	 * 2. Template processor. (to apply?)
	 * 3. Tag converter from current to others.
	 * 4. Resolver contributor, which contributes properties for templete resolver.
	 */
	String TYPE = "template.type"; //$NON-NLS-1$
	
		
	/**
	 * value: content area name, which is set of content area name which can replace this template.
	 * 
	 * for example, content area name ContentArea 
	 * make the page which belongs to this template, can be replaceable by another 
	 * page which belongs to another template which also has the ContentArea.
	 */
	String CONTENT_AREA = "template.content-area"; //$NON-NLS-1$
	
	/**
	 * value: is String versionRange which jtpl can be converted to.
	 * this is optional property. if this is not set, the template version
	 * does not change.
	 */
	String TILES_CONVERTIBLE = "template.tiles-convertible"; //$NON-NLS-1$
	
	/**
	 * Template type value for HTML templates, compared against the template.type property.
	 */
	String VALUE_HTPL = "htpl"; //$NON-NLS-1$
	
	/**
	 * template type of Jumbo template representing template which its template page belongs to.
	 * currently, this property is valid only in instance resolver.
	 */
	String VALUE_JTPL = "jtpl"; //$NON-NLS-1$
	
	/**
	 * template type of Tiles JSP.
	 * currently, this property is valid only in instance resolver.
	 */
	String VALUE_TILES = "tiles"; //$NON-NLS-1$

}
