/*
 * Base profile keeping a name, description and property list in package-level fields that
 * subclasses fill in directly; the getters return them as held, the list by reference.
 */
package com.ibm.etools.logging.adapter.cei.events.configuration.impl.spi;

import com.ibm.etools.logging.adapter.cei.events.configuration.spi.Profile;

import java.util.ArrayList;
import java.util.List;

public class ProfileImpl implements Profile {

    //  Serial version.
    static final long   serialVersionUID = -8850912009613832437L;

    String name = null;
    String description = null;

    /**
     * Starts as an empty list so getProperties never yields null unless a subclass assigns null.
     */
    List _properties = new ArrayList();

    /**
     *  Returns the profile name
     */
    public String getName()
    {
        return name;
    }

    /**
     *  Returns the profile description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     *  Returns the profile properties
     */
    public List getProperties()
    {
        return _properties;
    }

    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Exact class match rather than instanceof, so a ProfileImpl never equals a subclass
        // instance; names and descriptions then compare null-safely, and lists compare element by
        // element in order.
        if (o == null || o.getClass() != getClass()) return false;

        ProfileImpl profileImpl = (ProfileImpl)o;
        return ( (name == profileImpl.name
                       || ( name != null && name.equals(profileImpl.name) )
                       )
                 && _properties.equals( profileImpl._properties )
                 && (description == profileImpl.description
                       || ( description != null && description.equals(profileImpl.description) )
                    )
                );
    }
}
