/*
 * Holds a table linking DTD identifiers, namespace URIs and locations, built from a namespaceTable
 * XML document. The Document constructor checks the root name and each child's name, builds a
 * Mapping for each child, and indexes it in three hashtables keyed by dtdid, namespace and
 * location. A repeat of any of those keys throws NSTSyntaxException. Each lookup fetches a Mapping
 * from one table and returns another of its fields, or null when the key is absent. The
 * no-argument constructor leaves every table empty, so every lookup then returns null.
 */
package com.ibm.etools.webservice.rt.nst;

import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.wsdl.util.xml.DOMUtils;

import java.util.Hashtable;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * DTD Identifier-to-Namespace Map class
 */
public class NST {
    
    public static final String copyright =  "(c) Copyright IBM Corporation 2000, 2002.";
    // Utility variables
	public static final  String U_NST = "http://schemas.ibm.com/db2/dxx/nst";
	public static final  QName E_NAMESPACE_TABLE = new QName(U_NST, "namespaceTable");
	public static final  QName E_MAPPING = new QName(U_NST, "mapping");
	public static final  String A_DTDID = "dtdid";
	public static final  String A_NAMESPACE = "namespace";
	
	/**
	 * All three tables hold the same Mapping objects; only the key differs.
	 */
	private Hashtable dtdid_mapping = new Hashtable();   // the cache of Mappings app. case dtd name
	private Hashtable namespace_mapping = new Hashtable();   // the cache of Mappings app.case namespace
	/**
	* empty constructor to represent nst is not exist. 
	*/
	public  NST() {
            WORFLogger.getLogger().log(WORFLogger.LOG_ENTRY, this, "NST()", "trace entry");
        }
	
    /**
     * Builds the table from a namespaceTable document.
     */
    public NST(Document document) throws Exception {
        // The entry trace is logged before validation, so a rejected document still leaves a trace
        // record.
        WORFLogger.getLogger().log(WORFLogger.LOG_ENTRY, this, "NST(Document)", "trace entry");
            // get the root
            Element root = document.getDocumentElement();
            // Names are compared by namespace URI and local name together, so a correct local name
            // in another namespace is rejected. A null root skips this check and goes straight to
            // the child loop.
            if ((root != null) && 
              (!E_NAMESPACE_TABLE.equals(
                new QName(root.getNamespaceURI(), root.getLocalName()))))
              {
                  // The message arguments are the expected element name and the tag name actually
                  // found at the root.
                  String[] args = new String[] 
                        { E_NAMESPACE_TABLE.getLocalPart(), 
                          document.getDocumentElement().getTagName() };
                  // This throws before any child is read, so a wrong root yields no mappings at
                  // all.
                  throw new NSTSyntaxException(
                    WORFMessages.getMessage("WORF_MSG_041", args));
              }
    
            // look through the mappings
            for (Element element = DOMUtils.getFirstChildElement(root); 
              element != null; element = DOMUtils.getNextSiblingElement(element))
            {
                // must be a mapping
                if (!E_MAPPING.equals(
                    new QName(element.getNamespaceURI(), element.getLocalName())))
                  {
                      String[] args2 = new String[] 
                            { E_MAPPING.getLocalPart(), 
                              document.getDocumentElement().getTagName() };
                      throw new NSTSyntaxException(
                        WORFMessages.getMessage("WORF_MSG_041", args2));
                  }

                // read the mapping
                Mapping mapping = new Mapping(element);
                String dtdid = mapping.getDtdid();
                String namespace = mapping.getNamespace();
                String location = mapping.getLocation();
                // make sure that the identifiers are unique
                if (dtdid_mapping.get(dtdid) != null)
                {
                    String[] args3 = new String[] 
                        { NST.A_DTDID, dtdid, element.getTagName() };
                    throw new NSTSyntaxException(
                        WORFMessages.getMessage(
                        "WORF_MSG_008", args3));
                }
                if (namespace_mapping.get(namespace) != null) {
                    String[] args3 = new String[] 
                        { NST.A_NAMESPACE,  namespace, element.getTagName() };
                    throw new NSTSyntaxException(
                        WORFMessages.getMessage("WORF_MSG_008", args3));
                }
                // A location already taken by an earlier mapping is rejected the same way as a
                // duplicate dtdid or namespace, with the location attribute named in the message.
                if (location_mapping.get(location) != null) {
                    String[] args3 = new String[] 
                        { NST.A_LOCATION, location, element.getTagName() };
                    throw new NSTSyntaxException(
                        WORFMessages.getMessage("WORF_MSG_008", args3));
                }
                
                // The puts happen only after all three uniqueness checks pass, so a rejected
                // element is never partly indexed. The throw also aborts construction, so a partly
                // built NST never reaches a caller.
                dtdid_mapping.put(dtdid, mapping);
                namespace_mapping.put(namespace, mapping);
                location_mapping.put(location,mapping);
            }
    }


    /** 
     * Returns the namspace for the given DTD identifier.
     *
     * @param dtdid DTD identifier.
     * @return namespace URI for the DTD identifier, <code>null</code> if the DTD
     * identifier does not have the corresponding namespace.
     */
    public String dtdid_namespace(String dtdid) {
        WORFLogger.getLogger().log(WORFLogger.LOG_ENTRY, this, "dtdid_namespace(String)", "trace entry");
        Mapping mapping = (Mapping)dtdid_mapping.get(dtdid);
        // Example: after a mapping with dtdid a, namespace urn:x and location x.dtd,
        // dtdid_namespace("a") returns urn:x, and an unknown dtdid returns null.
        return (mapping == null) ? 
            null : mapping.getNamespace();
    } 
   
    
    /** 
     * Returns the DTD identifier for the given namespace.
     *
     * @param namespaceURI Namespace URI.
     * @return DTD identifier for the namespaceURI, or <code>null</code> if 
     * the namespace does not have a corresponding DTD identifier.
     */
    public String namespace_dtdid(String namespaceURI) {
        WORFLogger.getLogger().log(WORFLogger.LOG_ENTRY, this, "namespace_dtdid(String)", "trace entry");
        Mapping mapping = (Mapping)namespace_mapping.get(namespaceURI);
        return (mapping == null) ? 
            null : mapping.getDtdid();
    }    
    /**
     * This field is declared after the constructors, but as an instance field initializer it is
     * set before any constructor body runs, so the constructor can use it.
     */
    private Hashtable location_mapping = new Hashtable();   // the cache of Mappings app. case location
    public static final  String A_LOCATION = "location";
    /**
     * The location lookups follow the same pattern: the parameter chooses the table and the method
     * returns another field of the Mapping, or null for an unknown key. For the example mapping,
     * location_dtdid("x.dtd") gives a.
     */
    public String dtdid_location(String dtdid){
        WORFLogger.getLogger().log(WORFLogger.LOG_ENTRY, this, "dtdid_location(String)", "trace entry");
        Mapping mapping = (Mapping)dtdid_mapping.get(dtdid);
        return (mapping == null) ? 
            null : mapping.getLocation();
    }
    public String location_dtdid(String location){
        WORFLogger.getLogger().log(WORFLogger.LOG_ENTRY, this, "location_dtdid(String)", "trace entry");
        Mapping mapping = (Mapping)location_mapping.get(location);
        return (mapping == null) ? 
            null : mapping.getDtdid();
    }
    public String location_namespace(String location){
        WORFLogger.getLogger().log(WORFLogger.LOG_ENTRY, this, "location_namespace(String)", "trace entry");
        Mapping mapping = (Mapping)location_mapping.get(location);
        return (mapping == null) ? 
            null : mapping.getNamespace();
    }
    public String namespace_location(String namesapce){
        WORFLogger.getLogger().log(WORFLogger.LOG_ENTRY, this, "namespace_location(String)", "trace entry");
        Mapping mapping = (Mapping)namespace_mapping.get(namesapce);
        return (mapping == null) ? 
            null : mapping.getLocation();
    }  

}
