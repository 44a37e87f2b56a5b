package com.ibm.etools.msg.mrp.importer.core;

import com.ibm.etools.msg.mrp.importer.utils.MRPException;

import java.util.HashMap;
import java.util.Iterator;

import org.xml.sax.Attributes;

public class MRPObject {
    public static final String copyright = "Licensed Material - Property of Acme Works 5724-E11, 5724-E26 (c)Copyright Acme Works 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";

    protected MRPModel fMRPModel = null;

    protected String fmUuid = "";
    protected String fmDictId = "";
    protected String fmLabel = "";
    protected String fmIdentifier = "";
    /**
     * Holds the position of the last '^' in the identifier, or -1 when there is none.
     */
    protected int fmPrefixInt = -1;
    protected String fmDescription = "";
    protected boolean fmDescoped = false;
    protected int fmUseCount = 0;
    protected String fmMrpKind = "";
    protected String fmPrintKind = "";

    private HashMap fmPropertyGroups = new HashMap();

    /**
	 * Constructor for MRPObject
	 */
    public MRPObject(MRPModel model) {
        fMRPModel = model;
    }

    /**
	 * Returns true if this object is descoped
	 */
    public boolean isDescoped() {
        return fmDescoped;
    }

    /**
	 * returns true if this object is identifier prefixed
	 */
    public boolean isIdentifierPrefixed() {
        if (fmPrefixInt == -1)
            return false;
        else
            return true;
    }

    /**
	 * Returns the description.
	 */
    public String getDescription() {
        return fmDescription;
    }

    /**
	 * Returns the dictID.
	 */
    public String getDictId() {
        return fmDictId;
    }

    /**
	 * Returns the identifier.
	 */
    public String getIdentifier() {
        return fmIdentifier;
    }

    /**
	 * Returns the identifier with the prefix removed.
	 */
    public String getIdentifierWithoutPrefix() {
        // The prefix runs up to and including the last '^': "ab^cd" gives "cd", and "ab^" gives an
        // empty string.
        if (fmPrefixInt == -1)
            return getIdentifier();
        else
            return getIdentifier().substring(fmPrefixInt + 1);
    }

    /**
	 * Returns the label.
	 */
    public String getLabel() {
        return fmLabel;
    }

    /**
	 * Returns the uuid.
	 */
    public String getUuid() {
        return fmUuid;
    }

    /**
	 * Returns the useCount.
	 */
    public int getUseCount() {
        return fmUseCount;
    }

    /**
	 * Sets the Descoped.
	 */
    public void setDescoped(boolean descoped) {
        this.fmDescoped = descoped;
    }

    /**
	 * Sets the Descoped from an attribute list
	 */
    public void setDescoped(Attributes attributes) {
        // A missing value attribute leaves the descoped flag as it was.
        String value = attributes.getValue("value");
        if (value != null)
            fmDescoped = MRPModel.toboolean(value);
    }

    /**
	 * Sets the Description from an attribute list
	 */
    public void setDescription(Attributes attributes) {
        String xmiLabel = attributes.getValue("xmi.label");
        if (xmiLabel != null) {
            // Each part is followed by ". ", and calls append to any description already set
            // rather than replacing it.
            fmDescription = fmDescription.concat(xmiLabel);
            fmDescription = fmDescription.concat(". ");
        }

        String shortDescription = attributes.getValue("shortDescription");
        // Empty descriptions are skipped, but an empty label still adds ". ".
        if (shortDescription != null && !shortDescription.equals("")) {
            fmDescription = fmDescription.concat(shortDescription);
            fmDescription = fmDescription.concat(". ");
        }

        String longDescription = attributes.getValue("longDescription");
        if (longDescription != null && !longDescription.equals("")) {
            fmDescription = fmDescription.concat(longDescription);
            fmDescription = fmDescription.concat(". ");
        }
    }

    /**
	 * Adds the source file and source language history to the description
	 */
    public void addHistoryToDescription(MRPPropertyGroup propertyGroup) {
        // sourceFile & sourceLanguage are optional
        MRPProperty property = propertyGroup.getProperty("Source File");
        if (property != null) {
            // Source file and language are added as "name=value. ", for example "Source
            // File=x.cbl. ".
            fmDescription = fmDescription.concat("Source File").concat("=");
            fmDescription = fmDescription.concat(property.getValue());
            fmDescription = fmDescription.concat(". ");
        }
        property = propertyGroup.getProperty("Source Language");
        if (property != null) {
            fmDescription = fmDescription.concat("Source Language").concat("=");
            fmDescription = fmDescription.concat(property.getValue());
            fmDescription = fmDescription.concat(". ");
        }
    }

    /**
	 * Sets the DictId from an attribute list
	 */
    public void setDictId(Attributes attributes) {
        String value = attributes.getValue("xmi.id");
        if (value != null)
            fmDictId = value;
    }

    /**
	 * Sets the Identifier from an attribute list
	 */
    public void setIdentifier(Attributes attributes) {
        String value = attributes.getValue("value");
        if (value != null) {
            fmIdentifier = value;
            // lastIndexOf gives -1 when there is no '^', which marks the identifier as unprefixed.
            fmPrefixInt = value.lastIndexOf('^');
        }
    }

    /**
	 * Sets the Label from an attribute list
	 */
    public void setLabel(Attributes attributes) {
        String value = attributes.getValue("xmi.label");
        if (value != null)
            fmLabel = value;
    }

    /**
	 * Sets the Uuid from an attribute list
	 */
    public void setUuid(Attributes attributes) {
        String value = attributes.getValue("xmi.uuid");
        // Only the part after the last '/' is kept, so uuids are compared without any path.
        if (value != null)
            fmUuid = MRPModel.removePath(value);
    }

    /**
	 * Sets the useCount.
	 */
    public void setUseCount() {
        // Each call adds one use; there is no way to decrease or reset the count.
        fmUseCount++;
    }

    /*
	 * Create a property group
	 */
    public MRPPropertyGroup createPropertyGroup() {
        return new MRPPropertyGroup(this);
    }

    /**
	 * Add a property group
	 */
    public void addPropertyGroup(MRPPropertyGroup propertyGroup) {
        // Groups are keyed by label, so a later group with the same label replaces the earlier
        // one.
        fmPropertyGroups.put(propertyGroup.getLabel(), propertyGroup);
    }

    /**
	 * Get a property group by label
	 */
    public MRPPropertyGroup getPropertyGroup(String label) {
        if (fmPropertyGroups.containsKey(label))
            return (MRPPropertyGroup) fmPropertyGroups.get(label);
        else
            return null;
    }

    /**
	 * Get the list of property Groups
	 */
    public Iterator getPropertyGroupList() {
        return fmPropertyGroups.values().iterator();
    }

    /**
	 * Get the MRP Object Kind
	 */
    public String getMrpObjectKind() {
        return fmMrpKind;
    }

    /**
	 * get the Print Object Kind
	 */
    public String getPrintObjectKind() {
        return fmPrintKind;
    }

    /**
	 * set the MRP Object Kind
	 */
    public void setMrpObjectKind(String mrpKind) {
        fmMrpKind = mrpKind;
    }

    /**
	 * set the Print Object Kind
	 */
    public void setPrintObjectKind(String printKind) {
        fmPrintKind = printKind;
    }

    /**
	 * Add myself to the model
	 */
    public void addToModel() {
        addToModel();
    }

    /**
	 * Get the model
	 */
    public MRPModel getModel() {
        return fMRPModel;
    }

    /**
	 * Validate and fixup the object
	 */
    public void validateAndFixup() throws MRPException {

    }
}
