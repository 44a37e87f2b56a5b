package com.ibm.etools.msg.mrp.importer.core;

import com.ibm.etools.msg.msgmodel.utilities.rephelpers.TimeZoneHelper;

import org.xml.sax.Attributes;

/**
 * One labelled property read from an MRP import file, with its type, value and whether a value is
 * required.
 */
public class MRPProperty {
    /**
     * The copyright string.
     */
    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " //$NON-NLS-1$
            + "(c)Copyright Acme Corporation 2002, 2015 - All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

    // MRPProperty properties
    private String fmLabel = ""; //$NON-NLS-1$
    private boolean fmValueMandatory = false;
    private String fmType = ""; //$NON-NLS-1$
    private String fmValue = ""; //$NON-NLS-1$

    // ---------- //
    // Constructors
    // ---------- //
    /**
     * MRPProperty - Construct
     */
    public MRPProperty() {
        super();
    }

    /**
     * MRPProperty - Construct
     * 
     * @param theLabel
     * @param theType
     * @param theValue
     */
    public MRPProperty(String theLabel, String theType, String theValue) {
        fmLabel = theLabel;
        fmType = theType;
        fmValue = theValue;
    }

    /**
     * MRPProperty - Construct
     * 
     * @param MRPPropertyAttrs
     */
    public MRPProperty(Attributes MRPPropertyAttrs) {
        // Missing attributes leave these fields null, and a null label makes the label checks
        // below throw a NullPointerException.
        fmLabel = MRPPropertyAttrs.getValue("xmi.label"); //$NON-NLS-1$
        fmType = MRPPropertyAttrs.getValue("type"); //$NON-NLS-1$
        fmValue = MRPPropertyAttrs.getValue("value"); //$NON-NLS-1$
        fmValueMandatory = MRPModel.toboolean(MRPPropertyAttrs.getValue("valueMandatory")); //$NON-NLS-1$
        
        // Fix up the types of some properties
        if (fmLabel.equals("Repeat Count Reference")) { //$NON-NLS-1$
            fmType = "COMPONENT:ELEMENT"; //$NON-NLS-1$
        } else if (fmLabel.equals("Length Reference")) { //$NON-NLS-1$
            fmType = "COMPONENT:ELEMENT"; //$NON-NLS-1$
        } else if (fmLabel.equals("First Day of Week")) { //$NON-NLS-1$
            fmType = "enum"; //$NON-NLS-1$
        } else if (fmLabel.equals("First Week of Year")) { //$NON-NLS-1$
            fmType = "enum"; //$NON-NLS-1$
        }

        // Fix up some property values
        if (fmLabel.equals("Virtual Decimal Point")) { //$NON-NLS-1$
            fmValue = MRPModel.removePlus(fmValue);
        } else if (fmLabel.equals("Default Time Zone ID")) { //$NON-NLS-1$
            /* Turn the time zone into its major time zone value */
            fmValue = TimeZoneHelper.normalizeToMajorTimeZone(fmValue);
        }

    }

    // ------------- //
    // Public Methods
    // ------------- //
    /**
     * Get the MRPProperty label
     * 
     * @return The MRPProperty label
     */
    public String getLabel() {
        return fmLabel;
    }

    /**
     * Get the MRPProperty type
     * 
     * @return The MRPProperty type
     */
    public String getType() {
        return fmType;
    }

    /**
     * Get the MRPProperty value
     * 
     * @return The MRPProperty value
     */
    public String getValue() {
        return fmValue;
    }

    /**
     * Determine if the MRPProperty is value mandatory
     * 
     * @return true - The MRPProperty is value mandatory
     * @return false - The MRPProperty is NOT value mandatory
     */
    public boolean isValueMandatory() {
        return fmValueMandatory;
    }
}
