/*
 * Reads a namespace table document into lookups that resolve any one of dtdid, namespace and
 * location to the other two. The constructor walks the element children of the namespaceTable root
 * and turns each into a Mapping. It indexes that same Mapping object in three Hashtables, one per
 * key. Each key must be unique within its own table, so every lookup method finds at most one
 * mapping and returns null for an unknown key.
 */
package com.ibm.etools.webservice.rt.nst;

import java.util.Hashtable;

import org.apache.soap.util.xml.DOMUtils;
import org.apache.soap.util.xml.QName;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NST
{
    public final static String U_NST = "http://schemas.ibm.com/db2/dxx/nst";

    public final static QName   E_NAMESPACE_TABLE = new QName(U_NST, "namespaceTable"),
                                E_MAPPING = new QName(U_NST, "mapping");

    public final static String  A_DTDID = "dtdid",
                                A_NAMESPACE = "namespace",
                                A_LOCATION = "location";

    private Hashtable   dtdid_mapping = new Hashtable(),
                        namespace_mapping = new Hashtable();

    public NST(Document doc)
        throws IllegalArgumentException
    {
        Element namespaceElt = doc.getDocumentElement();

        if (E_NAMESPACE_TABLE.matches( namespaceElt ) == false)
            throw new IllegalArgumentException("expecting " + "element " + E_NAMESPACE_TABLE);

        Element mappingElt;
        String  dtdid,
                namespace,
                location;

        mappingElt = DOMUtils.getFirstChildElement(namespaceElt);
        Mapping mapping;

        // Every child element must be a mapping; any other element aborts the whole table with
        // IllegalArgumentException.
        while (mappingElt != null)
        {
            if (E_MAPPING.matches(mappingElt) == false)
                throw new IllegalArgumentException("expecting " + "element " + E_MAPPING);

            mapping = new Mapping(mappingElt);
            dtdid = mapping.getDtdid();
            namespace = mapping.getNamespace();
            location = mapping.getLocation();

            // All three duplicate checks run before any put, so a rejected mapping leaves none of
            // its keys in the tables.
            if (dtdid_mapping.get(dtdid) != null)
                throw new IllegalArgumentException("duplicate dtdid: " + dtdid);

            if (namespace_mapping.get(namespace) != null)
                throw new IllegalArgumentException("duplicate namespace: " + namespace);

            if (location_mapping.get(location) != null)
                throw new IllegalArgumentException("duplicate location: " + location);

            dtdid_mapping.put(dtdid, mapping);
            namespace_mapping.put(namespace, mapping);
            location_mapping.put(location, mapping);

            mappingElt = DOMUtils.getNextSiblingElement(mappingElt);
        }
    }

    /**
     * For a mapping with dtdid "a", namespace "urn:a" and location "a.xsd", dtdid_namespace("a")
     * returns "urn:a". The other five lookups work the same way, each on its own key table.
     */
    public String dtdid_namespace(String dtdid)
    {
        Mapping mapping = (Mapping) dtdid_mapping.get(dtdid);

        if (mapping == null)
            return null;

        return mapping.getNamespace();
    }
    public String namespace_dtdid(String namespace)
    {
        Mapping mapping = (Mapping) namespace_mapping.get(namespace);

        if (mapping == null)
            return null;

        return mapping.getDtdid();
    }

    /**
     * Produces an empty table, so every lookup returns null.
     */
    public NST()
    {
    }
    /**
     * Although this field is declared below the constructors, it is initialized with the other
     * fields before any constructor body runs, so the constructor can use it.
     */
    private Hashtable location_mapping = new Hashtable();

    public String dtdid_location(String dtdid)
    {
        Mapping mapping = (Mapping) dtdid_mapping.get(dtdid);

        if (mapping == null)
            return null;

        return mapping.getLocation();
    }
    public String location_dtdid(String location)
    {
        Mapping mapping = (Mapping) location_mapping.get(location);

        if (mapping == null)
            return null;

        return mapping.getDtdid();
    }

    public String location_namespace(String location)
    {
        Mapping mapping = (Mapping) location_mapping.get(location);

        if (mapping == null)
            return null;

        return mapping.getNamespace();
    }

    public String namespace_location(String namespace)
    {
        Mapping mapping = (Mapping) namespace_mapping.get(namespace);

        if (mapping == null)
            return null;

        return mapping.getLocation();
    }
}
