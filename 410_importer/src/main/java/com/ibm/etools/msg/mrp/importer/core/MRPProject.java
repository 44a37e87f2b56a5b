package com.ibm.etools.msg.mrp.importer.core;

import com.ibm.etools.msg.mrp.importer.utils.MRPException;

import java.util.HashMap;
import java.util.Iterator;

import org.xml.sax.Attributes;

/**
 * MRPProject.java
 */
public class MRPProject extends MRPObject {
    public static final String copyright = "Licensed Material - Property of Acme Works 5724-E11, 5724-E26 (c)Copyright Acme Works 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";

    // Default values
    private String fmLevel = "1";
    private boolean fmFinalized = false;
    private String fmFrozen = "";
    private String fmParser = "MRM";
    private String fmDefaultWireFormat = "";
    private boolean fmDefaultNullPermitted = false;
    private String fmMessageTypePrefix = "";
    private boolean fmBased = false;
    private boolean fmCBinding = false;
    private boolean fmCobolBinding = false;

    private HashMap fmXmiExtensions = new HashMap();

    /**
	 * Constructor for MRPProject
	 */
    public MRPProject(MRPModel model, String name) {
        super(model);
        setMrpObjectKind(name);
        setPrintObjectKind("Message Set");
    }

    /**
	 * Returns true if finalized attribute is set
	 */
    public boolean isFinalized() {
        return fmFinalized;
    }

    /**
	 * Returns true if frozen attribute is set
	 */
    public boolean isFrozen() {
        if (fmFrozen.equals(""))
            return false;
        else
            return true;
    }

    /**
	 * Returns true if based attribute is set
	 */
    public boolean isBased() {
        return fmBased;
    }

    /**
	 * Returns true if defaultNullPermitted attribute is set
	 */
    public boolean isDefaultNullPermitted() {
        return fmDefaultNullPermitted;
    }

    /**
	 * Returns true if cBinding attribute is set
	 */
    public boolean isCBinding() {
        return fmCBinding;
    }

    /**
	 * Returns true if cobolBinding attribute is set
	 */
    public boolean isCobolBinding() {
        return fmCobolBinding;
    }

    /**
	 * Returns the level
	 */
    public String getLevel() {
        return fmLevel;
    }

    /**
	 * Returns the parser
	 */
    public String getParser() {
        return fmParser;
    }

    /**
	 * Returns the defaultWireFormat
	 */
    public String getDefaultWireFormat() {
        return fmDefaultWireFormat;
    }

    /**
	 * Returns the messageTypePrefix
	 */
    public String getMessageTypePrefix() {
        return fmMessageTypePrefix;
    }

    /**
	 * Sets the Finalized from an attribute list
	 */
    public void setFinalized(Attributes attributes) {
        fmFinalized = MRPModel.toboolean(attributes.getValue("value"));
    }

    /**
	 * Sets the Frozen from an attribute list
	 */
    public void setFrozen(Attributes attributes) {
        // A missing attribute sets frozen to null, and isFrozen then fails; any non-empty value,
        // even "false", counts as frozen.
        fmFrozen = attributes.getValue("value");
    }

    /**
	 * Sets the Level from an attribute list
	 */
    public void setLevel(Attributes attributes) {
        // A missing attribute sets the level to null, and getName and validateAndFixup then fail.
        fmLevel = attributes.getValue("value");
    }

    /**
	 * Sets the baseMode from an attribute list
	 */
    public void setBased(Attributes attributes) {
        String value = attributes.getValue("baseMode");
        if (value != null)
            fmBased = MRPModel.toboolean(value);
    }

    /**
	 * Sets the parser
	 */
    public void setParser() {
        // The "Parser" property of the "Run Time" group overrides the "MRM" default when present.
        MRPPropertyGroup group = getPropertyGroup("Run Time");
        if (group != null) {
            MRPProperty property = group.getProperty("Parser");
            if (property != null)
                fmParser = property.getValue();
        }
    }

    /**
	 * Sets the defaultNullPermitted from an attribute list
	 */
    public void setDefaultNullPermitted(Attributes attributes) {
        fmDefaultNullPermitted = MRPModel.toboolean(attributes.getValue("value"));
    }

    /**
	 * Sets the cBinding
	 */
    public void setCBinding(boolean value) {
        fmCBinding = value;
    }

    /**
	 * Sets the cobolBinding
	 */
    public void setCobolBinding(boolean value) {
        fmCobolBinding = value;
    }

    /**
	 * Sets the defaultWireFormat from an attribute list
	 */
    public void setDefaultWireFormat(Attributes attributes) {
        fmDefaultWireFormat = attributes.getValue("value");
    }

    /**
	 * Sets the messageTypePrefix from an attribute list
	 */
    public void setMessageTypePrefix(Attributes attributes) {
        fmMessageTypePrefix = attributes.getValue("value");
    }

    /**
	 * Get the name of the project
	 */
    public String getName() {
        String name = null;
        // Level "1" keeps the bare label; any other level is appended, for example label "Set" at
        // level "2" gives "Set_2".
        if (getLevel().equals("1"))
            name = getLabel();
        else
            name = getLabel().concat("_").concat(getLevel());
        // Path and URL separator characters are replaced with '_' so the name can be used as a
        // single name segment.
        name = name.replace('/', '_');
        name = name.replace('\\', '_');
        name = name.replace('#', '_');
        name = name.replace('?', '_');
        return name;
    }

    /**
	 * Create extension
	 */
    public MRPXmiExtension createXmiExtension() {
        return new MRPXmiExtension(this);
    }

    /**
	 * Add extension
	 */
    public void addXmiExtension(MRPXmiExtension xmiExtension) {
        fmXmiExtensions.put(xmiExtension.getLabel(), xmiExtension);
    }

    /**
	 * get extension
	 */
    public MRPXmiExtension getXmiExtension(String label) {
        if (fmXmiExtensions.containsKey(label))
            return (MRPXmiExtension) fmXmiExtensions.get(label);
        else
            return null;
    }

    /**
	 * get extension list
	 */
    public Iterator getXmiExtensionList() {
        return fmXmiExtensions.values().iterator();
    }

    /**
	 * add Project to model
	 */
    @Override
    public void addToModel() {
        // A project is never descoped here, and adding a new one replaces any earlier project in
        // the model.
        fMRPModel.addProject(this);
    }

    /**
	 * Validate and fixup project
	 */
    @Override
    public void validateAndFixup() throws MRPException {
        super.validateAndFixup();

        // set the parser
        setParser();

        // patch the extensions with their wire format identifiers
        Iterator xmis = getXmiExtensionList();
        while (xmis.hasNext()) {
            MRPXmiExtension xmi = (MRPXmiExtension) xmis.next();
            String wireFormat = xmi.getWireFormat();
            // Each extension's settings are found in the property group with the same label; an
            // extension with no such group keeps its identifier.
            MRPPropertyGroup group = getPropertyGroup(xmi.getLabel());
            if (group != null) {
                MRPProperty property = null;
                // Each wire format kind reads its identifier from a differently named property; an
                // unknown kind sets no identifier.
                if (wireFormat.equals("Custom Wire Format Extension"))
                    property = group.getProperty("Custom Wire Format Identifier");
                else if (wireFormat.equals("XML Format Extension"))
                    property = group.getProperty("XML Wire Format Identifier");
                else if (wireFormat.equals("Tagged / Delimited Format Extension")) {
                    property = group.getProperty("TDS Wire Format Identifier");
                }
                if (property != null) {
                    xmi.setIdentifier(property.getValue());
                }

                // for TDS wire format messages, we need some additional
                // information
                if (wireFormat.equals("Tagged / Delimited Format Extension")) {
                    // need to note messaging standard
                    property = group.getProperty("Messaging Standard");
                    if (property != null) {
                        xmi.setMessagingStandard(property.getValue());
                        // EDIFACT, X12 and SWIFT can't have delimiters
                        if (property.getValue().equals("EDIFACT") || property.getValue().equals("SWIFT")
                                || property.getValue().equals("X12")) {
                            // These standards do not allow delimiters, so any delimiter is
                            // reported with warning 190 and removed from the group.
                            property = group.getProperty("Delimiter");
                            if (property != null) {
                                fMRPModel.getReport().addWarning(190, new String[] { property.getValue() });
                                group.deleteProperty("Delimiter");
                            }
                        }
                    }
                }
            }
        }

        // The default wire format must match the identifier of some extension; otherwise warning
        // 168 is reported, and the search stops at the first match.
        if (!this.getDefaultWireFormat().equals("")) {
            boolean found = false;
            Iterator extensions = this.getXmiExtensionList();
            while (extensions.hasNext() && found == false) {
                MRPXmiExtension xmi = (MRPXmiExtension) extensions.next();
                if (xmi.getIdentifier().equals(this.getDefaultWireFormat()))
                    found = true;
            }
            if (!found)
                fMRPModel.getReport().addWarning(168, new String[] { this.getDefaultWireFormat() });
        }

        // add some warnings
        if (isFrozen())
            fMRPModel.getReport().addWarning(169, new String[] {});

        if (isFinalized())
            fMRPModel.getReport().addWarning(170, new String[] {});

        if (isBased())
            fMRPModel.getReport().addWarning(172, new String[] {});

        if (!getLevel().equals("1"))
            fMRPModel.getReport().addWarning(171, new String[] {});

        if (isCBinding())
            fMRPModel.getReport().addWarning(173, new String[] {});

        if (isCobolBinding())
            fMRPModel.getReport().addWarning(174, new String[] {});
    }
}
