package com.ibm.etools.mapping.codegen.esql;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Groups parser domains into categories, used in code generation to decide
 * how elements and attributes are typed.
 * 
 */
public class EsqlParserDomainCategories {
	/** Used when no type cast should be done to element **/
	public static final int DOMAIN_CATEGORY_NOCAST = 0;
	/** Used when element should be typed using ATTRIBUTE XML.Attribute **/
	public static final int DOMAIN_CATEGORY_XML = 1;
	/** Used when when element should be typed using XMLNSC.field, XMLNSC.Attribute **/
	public static final int DOMAIN_CATEGORY_XMLNSC = 2;
	/** Number of domain categories **/
	public static final int DOMAIN_CATEGORY_TOTAL = 3;
	// Following are domain list belonging to DOMAIN_CATEGORY_NOCAST category
	public static List<String> domainsWithoutTypeCast = new ArrayList<String>(2);
	// Following are domain list belonging to DOMAIN_CATEGORY_XML category
	public static List<String> domainsXMLTypeCast;
	// Following are domain list belonging to DOMAIN_CATEGORY_XMLNSC category
	public static List<String> domainsXMLNSCTypeCast;
	// Namespace aware parser domains
	public static List<String> domainsNamespaceAware;

	/**
	 * This list is public and mutable, like the others in this class. Any change to it alters code
	 * generation for every caller.
	 */
	public static List<String> domainsRetainRootElement;

	// initialise domains
	static {
		domainsWithoutTypeCast.add("MRM"); //$NON-NLS-1$

		domainsWithoutTypeCast.add("BLOB"); //$NON-NLS-1$

		// XML DOMAINS
		domainsXMLTypeCast = new ArrayList<String>(4);
		domainsXMLTypeCast.add("XMLNS"); //$NON-NLS-1$

		domainsXMLTypeCast.add("XML"); //$NON-NLS-1$

		domainsXMLTypeCast.add("JMSMap"); //$NON-NLS-1$

		domainsXMLTypeCast.add("JMSStream"); //$NON-NLS-1$

		// XMLNSC DOMAIN
		domainsXMLNSCTypeCast = new ArrayList<String>(3);
		domainsXMLNSCTypeCast.add("XMLNSC"); //$NON-NLS-1$
		// SOAP and DataObject are typed as XMLNSC, so their fields get XMLNSC.Field or
		// XMLNSC.Attribute type codes.
		domainsXMLNSCTypeCast.add("SOAP"); //$NON-NLS-1$
		domainsXMLNSCTypeCast.add("DataObject"); //$NON-NLS-1$

		// Namespace aware parsers
		domainsNamespaceAware = new ArrayList<String>(5);
		domainsNamespaceAware.add("DataObject"); //$NON-NLS-1$
		domainsNamespaceAware.add("MRM"); //$NON-NLS-1$
		domainsNamespaceAware.add("SOAP"); //$NON-NLS-1$
		domainsNamespaceAware.add("XMLNS"); //$NON-NLS-1$
		domainsNamespaceAware.add("XMLNSC"); //$NON-NLS-1$

		// Domains that retain the root element
		domainsRetainRootElement = new ArrayList<String>(7);
		domainsRetainRootElement.add("XMLNSC"); //$NON-NLS-1$
		domainsRetainRootElement.add("XMLNS"); //$NON-NLS-1$
		domainsRetainRootElement.add("JMSMap"); //$NON-NLS-1$
		domainsRetainRootElement.add("JMSStream"); //$NON-NLS-1$
		domainsRetainRootElement.add("DataObject"); //$NON-NLS-1$
		domainsRetainRootElement.add("BLOB"); //$NON-NLS-1$
		domainsRetainRootElement.add("XML"); //$NON-NLS-1$
	}

	/** Given a parser domain returns a DOMAIN Category flag */
	public static int getParserDomainCategory(String parserDomain) {
		if (domainsXMLNSCTypeCast.contains(parserDomain))
			return DOMAIN_CATEGORY_XMLNSC;
		else if (domainsXMLTypeCast.contains(parserDomain))
			return DOMAIN_CATEGORY_XML;
		else if (domainsWithoutTypeCast.contains(parserDomain))
			return DOMAIN_CATEGORY_NOCAST;
		else if (parserDomain != null) // unknown domains get no cast
			return DOMAIN_CATEGORY_NOCAST;
		else return -1;// no domain
	}

}
