package com.ibm.etools.msg.importer.tds.model;

import java.util.HashMap;
import java.util.Iterator;

import org.xml.sax.Attributes;

/**
 * A property group is a representation of an IBM metadata property group. The
 * property group instance has a label (sometimes called a name) and a number of
 * TDSProperty instances.
 * 
 */
public class TDSPropertyGroup
{    // IBM meta data property group
	public static final String copyright = "Licensed Material - Property of IBM "
			+ "IA7D" + " (c)Copyright IBM Corp. 2006, 2007 - All Rights "
			+ "Reserved. US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp."; //$NON-NLS-1$
    private String fmLabel = ""; //$NON-NLS-1$
    /**
     * Keyed by the normalized property label, so properties are looked up by that form. Adding a
     * property whose label matches an existing one replaces the earlier entry. Iteration order is
     * not defined.
     */
    private HashMap /*TDSProperty*/ fmProperties = new HashMap();
    TDSObject fTDSObject = null;

    public TDSPropertyGroup(TDSObject object)
    {
    	fTDSObject = object;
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
     * Set Label using specified attributes.
     * @param attrs Attributes instance.
     */
    public void setLabel(Attributes attrs)
    {
        // A missing "name" attribute keeps the current label, which is empty by default.
        String label =  attrs.getValue("name"); //$NON-NLS-1$
        if (label != null)
        {
            fmLabel = label;
        }
    }
/** Set Label using specified value.
 * @param label String
 */

    public void setLabel(String label)
    {
        fmLabel = label;
    }

    /**
     * Create and add another level property to this property group.
     * @param label String
     * @param value String
     * @return TDSProperty
     */
    public TDSProperty createAndAddProperty(String label, String value)
    {
    	TDSProperty property = new TDSProperty(label, value);
    	// The key is the label after the constructor renames it. For example, a "PhysicalType"
    	// property is stored and found under "Render".
    	fmProperties.put(property.getLabel(), property);
    	return property;
    }

    /**
     * Create and add another level property to this property group.
     * @param attrs Attributes instance.
     * @return TDSProperty
     */
    public TDSProperty createAndAddProperty(Attributes attrs)
    {
    	TDSProperty property = new TDSProperty(attrs);
    	fmProperties.put(property.getLabel(), property);
    	return property;
    }

    /** Create and add another level of property to this property group for each
     * attribute in the Attributes list.
     * @param attrs Attributes instance.
     */
    public void createAndAddProperties(Attributes attrs)
    {
    	for (int i=0; i < attrs.getLength(); ++i) {
    		// Uses local names, so any namespace prefix is ignored when building property labels.
    		TDSProperty property = new TDSProperty(attrs.getLocalName(i), attrs.getValue(i));
    		fmProperties.put(property.getLabel(), property);
    		}
    }

    /** Return the TDSProperty given the property's name.
     * @param propertyName String
     * @return TDSProperty
     */
    public TDSProperty getProperty(String propertyName)
    {
    	// Returns null for unknown names. Callers must pass the normalized label, not the raw
    	// attribute name.
    	if (fmProperties.containsKey(propertyName))
    	{
    		return (TDSProperty) fmProperties.get(propertyName);
    	}
    	else
    	{
    		return null;
    	}
    }

    /** Remove a property from the list given the property name.
     * @param propertyName String
     */
    public void deleteProperty(String propertyName)
    {
    	if (fmProperties.containsKey(propertyName))
    	{
    		fmProperties.remove(propertyName);
    	}
    }

    /** Return a list of TDSProperty items as an iterator.
     * @return Iterator
     */
    public Iterator getPropertyList()
    {
    	return fmProperties.values().iterator();
    }

    /**
     * Only attaches this group to its owning object; the owner's list accepts it even if it was
     * added before.
     */
    public void addToModel()
    {
    	fTDSObject.addPropertyGroup(this);
    }
}
