/*
 * Holds one namespace-table entry that ties a dtdid, a namespace and a location together. NST
 * builds these from mapping elements and indexes each one by all three values.
 */
package com.ibm.etools.webservice.rt.nst;

import org.w3c.dom.Element;

public class Mapping
{
    private String  dtdid,
                    namespace,
                    location;

    public java.lang.String getDtdid()
    {
        return dtdid;
    }
    public java.lang.String getNamespace()
    {
        return namespace;
    }
    public void setDtdid(java.lang.String newDtdid)
    {
        dtdid = newDtdid;
    }
    public void setNamespace(java.lang.String newNamespace)
    {
        namespace = newNamespace;
    }

    public Mapping()
    {
    }
    /**
     * Reads the three attributes named by NST's constants and rejects the element if any of them
     * comes back null. The values are then stored through the setters.
     */
    public Mapping(Element mappingElt)
        throws IllegalArgumentException
    {
        String  dtdid = mappingElt.getAttribute(NST.A_DTDID),
                namespace = mappingElt.getAttribute(NST.A_NAMESPACE),
                location = mappingElt.getAttribute(NST.A_LOCATION);

        if (dtdid == null ||
            namespace == null ||
            location == null)
            throw new IllegalArgumentException("missing attribute in " + mappingElt);

        setDtdid(dtdid);
        setLocation(location);
        setNamespace(namespace);
    }

    public java.lang.String getLocation()
    {
        return location;
    }
    public void setLocation(java.lang.String newLocation)
    {
        location = newLocation;
    }
}
