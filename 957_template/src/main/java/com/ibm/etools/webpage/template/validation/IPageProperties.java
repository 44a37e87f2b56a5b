package com.ibm.etools.webpage.template.validation;

/**
 *  This interfaces defines property names of instance (page) written with xml tag.
 *  It does not define object property, which is InstancePageResolver.
 */
public interface IPageProperties {

	/** 
	 * file that implements the page  
	 */
	String FILE				= "page.file"; //$NON-NLS-1$
	/**
	 * resource path in IFile format
	 */
	String PATH				= "page.path"; //$NON-NLS-1$
	
	/**
	 * the model id for the page 
	 */
	String MODEL			= "page.model"; //$NON-NLS-1$
	
	/**
	 * MIME content type 
	 */
	String CONTENT_TYPE		= "page.content-type"; //$NON-NLS-1$
	
	/**
	 * value of DOCTYPE declaration. 
	 */
	String DOCTYPE			= "page.doctype"; //$NON-NLS-1$
	
	/**
	 * page encoding in its content declaration. OPTIONAL.
	 * this should not be confused with runtime encoding or file encoding.
	 */
	String ENCODING			= "page.encoding"; //$NON-NLS-1$
	
	/**
	 * XML syntax of the page.
	 * value is if xml syntax is used. 
	 */
	String XML_SYNTAX		= "page.xml-syntax"; //$NON-NLS-1$
	
	/**
	 * template model id which is applied to this page 
	 */
	String TEMPLATE			= "page.template"; //$NON-NLS-1$

	/**
	 * template type which is applied to this page.
	 */
	String TEMPLATE_TYPE	= "page.template-type"; //$NON-NLS-1$
	
	/**
	 * set of content area name which is included in(=implemented in) this page.
	 * if this page does not belong to its page (= embedded) then it should be EMPTY_SET.
	 * content area element in template is recognized as content area,
	 * which has and only the following two attribute:
	 * xmlns="http://www.w3.org/1999/xhtml"
	 * id="the area name"  
	 */
	String CONTENT_AREA		= "page.content-area"; //$NON-NLS-1$

}
