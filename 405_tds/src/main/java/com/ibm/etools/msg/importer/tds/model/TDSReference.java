/*
 * Records a reference from one TDS object to another by UUID and object kind. The Attributes
 * constructor picks the kind from whichever reference attribute is present, and the label starts
 * as the UUID. The identifier stays empty until a caller resolves the reference and calls
 * setIdentifier, as TDSTypeMember.validateAndFixup does.
 */
package com.ibm.etools.msg.importer.tds.model;

import org.xml.sax.Attributes;

/** TDS Reference.
 * 
 */
public class TDSReference
{    // reference
	public static final String copyright = "Licensed Material - Property of IBM "
			+ "IA7D" + " (c)Copyright IBM Corp. 2006, 2007 - All Rights "
			+ "Reserved. US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp."; //$NON-NLS-1$
	private String fmLabel = ""; //$NON-NLS-1$
    private String fmUuid = ""; //$NON-NLS-1$
    private String fmObjectKind = ""; //$NON-NLS-1$
    private String fmIdentifier = ""; //$NON-NLS-1$

    /**
     * The label is seeded with the UUID, so the reference has a printable name before it is
     * resolved.
     */
    public TDSReference(String uuid, String kind)
    {
    	fmUuid = uuid;
    	fmLabel = uuid;
    	fmObjectKind = kind;
    }

    /**
     * Attributes are checked in a fixed order, and the first non-null one wins. For example,
     * elementRef beats messageRef. If none is present, fmUuid is left null, kind and label stay
     * "", and every is...Reference test returns false.
     */
    public TDSReference(Attributes attrs)
    {
        fmUuid = attrs.getValue("elementRef"); //$NON-NLS-1$
        if (fmUuid != null)
        {
            fmObjectKind = "Element"; //$NON-NLS-1$
            fmLabel = fmUuid;
            return;
        }
        fmUuid = attrs.getValue("simpleTypeRef"); //$NON-NLS-1$
        if (fmUuid != null)
        {
            fmObjectKind = "SimpleType"; //$NON-NLS-1$
            fmLabel = fmUuid;
            return;
        }
        fmUuid = attrs.getValue("complexTypeRef"); //$NON-NLS-1$
        if (fmUuid != null)
        {
            fmObjectKind = "ComplexType"; //$NON-NLS-1$
            fmLabel = fmUuid;
            return;
        }
        fmUuid = attrs.getValue("messageRef"); //$NON-NLS-1$
        if (fmUuid != null)
        {
        	fmObjectKind = "Message"; //$NON-NLS-1$
            fmLabel = fmUuid;
            return;
        }
    }

    /**
     * These tests compare exact literals, so a kind passed to the String constructor must match
     * case and spelling.
     */
    public boolean isElementReference() 
    {
    	return fmObjectKind.equals("Element"); //$NON-NLS-1$
    }

    public boolean isComplexTypeReference() 
    {
    	return fmObjectKind.equals("ComplexType"); //$NON-NLS-1$
    }

    public boolean isSimpleTypeReference() 
    {
    	return fmObjectKind.equals("SimpleType"); //$NON-NLS-1$
    }

    public boolean isMessageReference() 
    {
    	return fmObjectKind.equals("Message"); //$NON-NLS-1$
    }

    public String getUuid()
    {
    	return fmUuid;
    }

    public String getIdentifier()
    {
    	return fmIdentifier;
    }

    public String getLabel()
    {
    	return fmLabel;
    }

    public String getObjectKind()
    {
    	return fmObjectKind;
    }

    public void setIdentifier(String identifier)
    {
    	fmIdentifier = identifier;
    }

}
