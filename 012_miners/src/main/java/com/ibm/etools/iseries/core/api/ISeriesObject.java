package com.ibm.etools.iseries.core.api;

import java.util.Date;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.ObjectDescription;

/** A host object LIBRARY/NAME of a type (*FILE, *LIB, *SRVPGM ...), read through the toolbox. */
public class ISeriesObject
{
    protected final AS400 system;
    protected final String library;
    protected final String name;
    protected final String type;

    public ISeriesObject(AS400 system, String library, String name, String type)
    {
        this.system = system;
        this.library = library;
        this.name = name;
        this.type = type;
    }

    public String getLibrary()
    {
        return library;
    }

    public String getName()
    {
        return name;
    }

    public String getType()
    {
        return type;
    }

    protected ObjectDescription getDescription()
    {
        return new ObjectDescription(system, library, name, type.startsWith("*") ? type.substring(1) : type); //$NON-NLS-1$
    }

    /** The object's last change time on the host. */
    public Date getDateModified()
    {
        try
        {
            Object value = getDescription().getValue(ObjectDescription.LAST_CHANGED_DATE);
            return value instanceof Date ? (Date) value : new Date(0);
        }
        catch (Exception e)
        {
            return new Date(0);
        }
    }

    /** The object's attribute (for a file: PF, SAVF ...). */
    public String getAttribute()
    {
        try
        {
            return String.valueOf(getDescription().getValue(ObjectDescription.EXTENDED_ATTRIBUTE)).trim();
        }
        catch (Exception e)
        {
            return ""; //$NON-NLS-1$
        }
    }
}
