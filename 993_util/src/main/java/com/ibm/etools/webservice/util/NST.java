/*
 * Builds lookup tables from a parsed .nst DOM. For each mapping child of the namespaceTable root,
 * it records the dtdid with its source line and column, plus the namespace and location. A mapping
 * is accepted only if all three attributes are non-empty and none repeats an already accepted
 * value; rejected mappings are dropped without any result. NSTContentChecker reads the dtdid table
 * to verify each DTD, and isNamespaceInList answers namespace membership.
 */
package com.ibm.etools.webservice.util;

import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.soap.util.xml.DOMUtils;
import org.apache.soap.util.xml.QName;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The NST (Namespace Table) represents a parsed and analyzed nst file from DXX
 */
public class NST
{
	/**
	 * Namespace and schemas constants for the NST file
	 */
	public static final String  U_NST = "http://schemas.ibm.com/db2/dxx/nst";
	public static final QName   E_NAMESPACE_TABLE = new QName(U_NST, "namespaceTable");
	public static final QName   E_MAPPING = new QName(U_NST, "mapping");
	public static final String  A_DTDID = "dtdid";
	public static final String  A_NAMESPACE = "namespace";
	public static final String  A_LOCATION = "location";

	/**
	 * The Hashtable dtdidTable has dtdid as keys and the location (as an int[]) as values
	 */
	private Hashtable dtdidTable = new Hashtable();
    
    /**
     * Accepted namespaces in document order, used both for the uniqueness test and for
     * isNamespaceInList.
     */
    private ArrayList namespaceList = new ArrayList();
    
    /**
     * Accepted locations, kept only to reject duplicate location values.
     */
    private ArrayList locationList = new ArrayList();
    
    private FileResourceHandler fileResHandler;
    
    private String resource;
		
	public NST(Document document, FileResourceHandler fileResHandler, ArrayList allResults, String resource) throws Exception
	{
		this.fileResHandler = fileResHandler;
		
		this.resource = resource;
		
		Element namespaceTableElement = document.getDocumentElement();
			
		// A root that is not namespaceTable in the NST namespace leaves every table empty without
		// any error.
		if (!E_NAMESPACE_TABLE.matches(namespaceTableElement)) return;
				
		Element mappingElement = DOMUtils.getFirstChildElement(namespaceTableElement);
			
		for (; mappingElement != null; mappingElement = DOMUtils.getNextSiblingElement(mappingElement))
		{
			// Position is read for every child element, including ones skipped below; only
			// accepted mappings keep it.
			int[] bearings = new int[2];
			bearings[0] = fileResHandler.getLineNumber(mappingElement);
			bearings[1] = fileResHandler.getColumnNumber(mappingElement);
			 
			if (!E_MAPPING.matches(mappingElement)) continue;
               
			// DOM getAttribute returns an empty string for a missing attribute, which the test
			// below treats as an incomplete mapping.
			String dtdID = mappingElement.getAttribute(A_DTDID);
			String namespace = mappingElement.getAttribute(A_NAMESPACE);
			String location = mappingElement.getAttribute(A_LOCATION);
            
            // incomplete mappings are skipped
            if (dtdID.equals("")||namespace.equals("")||location.equals("")) continue;
            // dtdID checker (uniqueness)
            if (dtdidTable.get(dtdID) != null) continue;
            // namespace checker (uniqueness)
            if (namespaceList.contains(namespace)) continue;
            // location checker (uniqueness)
            if (locationList.contains(location)) continue;
 
			// For example, if two mappings share a location but have different dtdids, only the
			// first is kept. The second dtdid never enters this table and so is never checked.
			dtdidTable.put(dtdID, bearings);
            namespaceList.add(namespace);
            locationList.add(location);
            
		}
	}
		
	public Hashtable getDTDIDTable()
	{
		return dtdidTable;
	}
    
    public boolean isNamespaceInList(String targetNamespace) throws Exception
    {
        return namespaceList.contains(targetNamespace);
    }
}
