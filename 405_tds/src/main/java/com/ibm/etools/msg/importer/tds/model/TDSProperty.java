package com.ibm.etools.msg.importer.tds.model;

import com.ibm.etools.msg.importer.tds.helper.TDSPropertiesHelper;

import org.xml.sax.Attributes;

/**
 * Represent a TDS property of TDSPropertyGroup - a name, value and a type that
 * provides the contextual interpretation of the name and value.
 * 
 */
public class TDSProperty
{    // IBM meta data property
	public static final String copyright = "Licensed Material - Property of IBM "
			+ "IA7D" + " (c)Copyright IBM Corp. 2006, 2007 - All Rights "
			+ "Reserved. US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp."; //$NON-NLS-1$
    private String fmLabel = ""; //$NON-NLS-1$
    private String fmType = ""; //$NON-NLS-1$
    private String fmValue = ""; //$NON-NLS-1$

    /** Constructor.
     */
    public TDSProperty()
    {
    }
    /** Constructor.
     * @param label String
     * @param value String
     */
    public TDSProperty(String label, String value)
    {
        // The label is normalized before the renames below, so the names being compared are in
        // their space-free, capitalised form. For example, "physical type" becomes "PhysicalType"
        // and is then mapped to "Render".
        fmLabel = TDSModel.removeSpaces(label);
        // The length check keeps upperCaseFirstChar from being called on an empty label.
        if (fmLabel.length() > 0)
        {
            fmLabel = TDSModel.upperCaseFirstChar(fmLabel);
        }
        // rename to the equivalent property label
        if (fmLabel.equals("PhysicalType")) { //$NON-NLS-1$
        	fmLabel = "Render"; //$NON-NLS-1$
        }
        else if (fmLabel.equals("SignEBCDICCustomOverpunched")) { //$NON-NLS-1$
        	fmLabel = "ExternalDecimalSign"; //$NON-NLS-1$
        }
        else if (fmLabel.equals("RepeatReference")) { //$NON-NLS-1$
        	fmLabel = "RepeatRef"; //$NON-NLS-1$
        }
    	// The type lookup receives this half-built object, so it must run after fmLabel is final
    	// and before fmValue is set.
    	fmType = TDSPropertiesHelper.lookupPropertyType(this);
        fmValue = value;
        if (fmType.equals("enum")) //$NON-NLS-1$
        {
            // Only enum values have their spaces removed; other values keep their text as given.
            fmValue = TDSModel.removeSpaces(fmValue);
        }
    }
    /** Constructor.
     * @param attrs Attributes instance.
     */
    public TDSProperty(Attributes attrs)
    {
        // Either attribute may be missing, in which case null is passed on to the two-argument
        // constructor.
        this(attrs.getValue("name"), attrs.getValue("value")); //$NON-NLS-1$ //$NON-NLS-2$
    }
    /**
     * Get label.
     * @return fmLabel
     */
    public String getLabel()
    {
        return fmLabel;
    }
    /**
     * Get type.
     * @return fmType
     */
    public String getType()
    {
        return fmType;
    }
    /**
     * Get value.
     * @return fmValue
     */
    public String getValue()
    {
        return fmValue;
    }
}
