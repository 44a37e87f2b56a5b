package com.ibm.etools.msg.importer.tds.model;

import com.ibm.etools.msg.importer.cmdline.command.ImporterException;

import java.util.ArrayList;
import java.util.Iterator;

import org.xml.sax.Attributes;

/**
 * A TDS file is represented by a TDSModel instance. This class is the base
 * class for all other classes in the TDS (Type Definition Structures) File
 * model. Contains an instance data definitions shared by multiple subclasses:
 * <LI>Description, label (sometimes called name in the file) and UUID. <LI>A
 * reference to the TDSModel instance that contains this class . <LI>A value
 * which represents the number of times this class instance is used.
 * 
 */
public class TDSObject
{    // parent for all data structures in tds
	public static final String copyright = "Licensed Material - Property of IBM "
			+ "IA7D" + " (c)Copyright IBM Corp. 2006, 2007 - All Rights "
			+ "Reserved. US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp."; //$NON-NLS-1$
    /**
     * Set once by the constructor and shared by every object of the same model; subclasses use it
     * to reach the report and lookups.
     */
    protected TDSModel fTDSModel = null;
    /**
     * Empty strings rather than null, so getters and concat calls work before any attribute has
     * been read.
     */
    protected String fmUuid = ""; //$NON-NLS-1$
    protected String fmLabel = ""; //$NON-NLS-1$
    protected String fmIdentifier = ""; //$NON-NLS-1$
    protected String fmDescription = ""; //$NON-NLS-1$
    /**
     * Counts how many times this object is referenced; it only ever goes up, through setUseCount.
     */
    protected int fmUseCount = 0;
    protected String fmTDSKind = ""; //$NON-NLS-1$
    protected String fmPrintKind = ""; //$NON-NLS-1$
    protected boolean fmGlobal = false;
    /**
     * Groups stay in insertion order and duplicates are kept; nothing here checks group labels.
     */
    private ArrayList /*TDSPropertyGroup*/ fmPropertyGroups = new ArrayList();

    /**
     * Constructor.
     * @param model TDSModel instance.
     */
    public TDSObject(TDSModel model)
    {
        fTDSModel = model;
    }

    /**
     * Get description.
     * @return fmDescription
     */
    public String getDescription()
    {
        return fmDescription;
    }

    /**
     * Get identifier.
     * @return fmIdentifier
     */
    public String getIdentifier()
    {
        return fmIdentifier;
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
     * Get UUID.
     * @return fmUuid
     */
    public String getUuid()
    {
        return fmUuid;
    }

    /**
     * Get use count.
     * @return fmUsecount
     */
    public int getUseCount()
    {
        return fmUseCount;
    }

    /**
     * Sets a class's description attribute.
     * @param attrs Attributes instance.
     */
    public void setDescription(Attributes attrs)
    {
        // Calls accumulate, so each non-empty description is appended with a ". " separator. For
        // example, "Header" then "Id" gives "Header. Id. ".
        String shortDescr = attrs.getValue("description"); //$NON-NLS-1$
        // A missing or empty attribute leaves the existing description unchanged instead of adding
        // a lone ". ".
        if (shortDescr != null && !shortDescr.equals("")) { //$NON-NLS-1$
          fmDescription = fmDescription.concat(shortDescr);
          fmDescription = fmDescription.concat(". "); //$NON-NLS-1$
        }
    }

    /**
     * Sets a class's identifier attribute.
     * @param attrs Attributes instance.
     */
    public void setIdentifier(Attributes attrs)
    {
        // Both label and identifier come from the "name" attribute. A missing attribute keeps the
        // previous value.
        String identifier =  attrs.getValue("name"); //$NON-NLS-1$
        if (identifier != null)
        {
            fmIdentifier = identifier;
        }
    }

    /**
     * Sets a class's label attribute.
     * @param attrs Attributes instance.
     */
    public void setLabel(Attributes attrs)
    {
        String label =  attrs.getValue("name"); //$NON-NLS-1$
        if (label != null)
        {
            fmLabel = label;
        }
    }

    /**
     * Sets a class's uuid attribute.
     * @param attrs Attributes instance.
     */
    public void setUuid(Attributes attrs)
    {
        String uuid =  attrs.getValue("name"); //$NON-NLS-1$
        if (uuid != null)
        {
            fmUuid = uuid;
        }
    }

    /**
     * Increments use count.
     */
    public void setUseCount()
    {
        // Called once per reference found while references are resolved, for example by
        // TDSTypeMember for element members.
        ++fmUseCount;
    }

    /**
     * Create a new property group and return it to the caller.
     *
     * @return TDSPropertyGroup class instance.
     */
    public TDSPropertyGroup createPropertyGroup()
    {
        // The new group knows its owner but is not yet in fmPropertyGroups; it only joins the list
        // through addPropertyGroup, which TDSPropertyGroup.addToModel calls.
        TDSPropertyGroup propertyGroup = new TDSPropertyGroup(this);
        return propertyGroup;
    }

    /**
     * Add a property group to the set of groups for this instance.
     *
     */
    public void addPropertyGroup(TDSPropertyGroup propertyGroup)
    {
        fmPropertyGroups.add(propertyGroup);
    }

    /**
     * Get TDS Property group list as an Iterator.
     * @return Iterator
     */
    public Iterator getPropertyGroupList()
    {
        return fmPropertyGroups.iterator();
    }

// getter and setters
    /**
     * Get TDS Object Kind.
     * @return fmTDSKind
     */
    public String getTDSObjectKind()
    {
        return fmTDSKind;
    }

    /**
     * Get Print Object Kind.
     * @return fmPrintKind
     */
    public String getPrintObjectKind()
    {
        return fmPrintKind;
    }

    /**
     * Set TDS Object Kind.
     * @param kind String
     */
    public void setTDSObjectKind(String kind)
    {
        fmTDSKind = kind;
    }

    /**
     * Set Print Object Kind.
     * @param kind String
     */
    public void setPrintObjectKind(String kind)
    {
        fmPrintKind = kind;
    }
    /**
     * Get Global property.
     *
     * @return fmGlobal
     */
    public boolean isGlobal()
    {
        return fmGlobal;
    }
    /**
     * Set Global property.
     *
     * @param attrs Attributes instance.
     */
    public void setGlobal(Attributes attrs)
    {
        String global = attrs.getValue("global"); //$NON-NLS-1$
        if (global != null)
        {
            // Only a present attribute changes the flag, so an absent "global" keeps the default
            // false or an earlier value.
            fmGlobal = TDSModel.toboolean(global);
        }
    }
    /**
     * Set Global property.
     *
     */
    public void setGlobal(boolean global)
    {
        fmGlobal = global;
    }
    /**
     * Adds this object to the Model.
     *
     */
    public void addToModel()
    {
    	this.addToModel();
    }

    /**
     * Get model.
     *
     * @return TDSModel instance.
     */
    public TDSModel getModel()
    {
        return fTDSModel;
    }
    
    /**
     * Does nothing here; subclasses override it and call super first.
     */
    public void validateAndFixup() throws ImporterException
    {}

}
