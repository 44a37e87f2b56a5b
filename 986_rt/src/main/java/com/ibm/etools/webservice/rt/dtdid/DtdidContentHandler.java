package com.ibm.etools.webservice.rt.dtdid;

import com.ibm.etools.webservice.rt.dxx.DxxGroup;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.nst.NSTSyntaxException;
import com.ibm.etools.webservice.rt.resource.ContentHandler;
import com.ibm.etools.webservice.rt.resource.ResourceDescriptor;
import com.ibm.etools.webservice.rt.resource.ResourceGroup;
import com.ibm.etools.webservice.rt.util.WORFMessages;

//: Top Level Content-Handler for DTDIDs
//
/**
 * This content-handler converts the DTD named by a DTDID into an XSD
 * document.
 */


public class
    DtdidContentHandler
    implements ContentHandler
{
    public static final String copyright="(c) Copyright IBM Corporation 2000, 2002.";


    //------------------------------------------------------------------------
    //--- Class constants
    //------------------------------------------------------------------------

    //--- Content-type we are repsonsible for
    public static final String TYPE = "dtdid";


    //------------------------------------------------------------------------
    //--- Class main
    //------------------------------------------------------------------------

    /**
     * Convert the indicated DTD resource into an XSD document, using the
     * namespace declared for it in the group.
     *
     * @param parm_group The ResourceGroup object
     * @param parm_desc The ResourceDescriptor defining the resource
     * @return A DtdidDocument holding the generated XSD
     */
    public Object
	parse (ResourceGroup parm_group, ResourceDescriptor parm_desc)
	throws Exception
    {
	WORFLogger.getLogger().log((short) 4, this, 
				   "parse(ResourceGroup, ResourceDescriptor)",
				   "trace entry");

        // Only a DxxGroup holds the namespace table that this handler looks up; any other group
        // fails with an InternalError.
        if (!(parm_group instanceof DxxGroup)) {
            String[] args = { parm_group.getGroupName(),
                              DxxGroup.class.getName() };
            throw new InternalError(WORFMessages.getMessage("WORF_MSG_118", args));
        }
        DxxGroup myGroup = (DxxGroup)parm_group;

	String resource = parm_desc.getResource();
        // A DTDID with no namespace declared in the group is a configuration error, reported as a
        // syntax exception rather than producing an XSD without a namespace.
        String namespace = myGroup.getNst().dtdid_namespace(resource);
        if (namespace == null)
            throw new NSTSyntaxException(WORFMessages.getMessage("WORF_MSG_063",resource));

        return new DtdidDocument(parm_desc, namespace);
    }

}
