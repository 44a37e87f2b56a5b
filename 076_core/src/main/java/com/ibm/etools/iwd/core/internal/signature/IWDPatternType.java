package com.ibm.etools.iwd.core.internal.signature;

import java.util.List;

/**
 * Mutable holder for one pattern type. Any field may be null until set, and the plugin list is
 * held by reference, not copied.
 */
public class IWDPatternType
{
    // Contains the pattern type short name
    protected String shortName_;

    // Contains the full name of the pattern type
    protected String fullName_;

    // Contains the version of the pattern type like 2.0.0, 2.0.1 etc.
    protected String version_;

    // Contains the pattern type description
    protected String desc_;

    // Contains the pattern type status
    protected String status_;

    // Contains information (date/time) about the last update (edit).
    protected String lastModified_;

    // List containing the short names of plugins supported
    protected List<String> plugins_;

    // If true then the pattern type can be deprecated
    protected boolean canDeprecate_;

    /**
     * Returns pattern's short name.
     *
     * @return name
     */
    public String getShortName()
    {
        return this.shortName_;
    }

    /**
     * Sets pattern type's short name.
     *
     * @param shortName name
     */
    public void setShortName( final String shortName )
    {
        this.shortName_ = shortName;
    }

    /**
     * Returns pattern's full name.
     *
     * @return name
     */
    public String getFullName()
    {
        return this.fullName_;
    }

    /**
     * Sets pattern type's full name.
     *
     * @param fullName name
     */
    public void setFullName( final String fullName )
    {
        this.fullName_ = fullName;
    }

    /**
     * Returns pattern's version.
     *
     * @return The pattern's version.
     */
    public String getVersion()
    {
        return this.version_;
    }

    /**
     * Sets pattern type's version.
     *
     * @param version The pattern's version.
     */
    public void setVersion( final String version )
    {
        this.version_ = version;
    }

    /**
     * Returns pattern's description.
     *
     * @return The pattern's description.
     */
    public String getDescription()
    {
        return this.desc_;
    }

    /**
     * Sets pattern type's description.
     *
     * @param desc The pattern's description.
     */
    public void setDescription( final String desc )
    {
        this.desc_ = desc;
    }

    /**
     * Returns pattern's status.
     *
     * @return The pattern's status.
     */
    public String getStatus()
    {
        return this.status_;
    }

    /**
     * Sets pattern type's status.
     *
     * @param status The pattern's status.
     */
    public void setStatus( final String status )
    {
        this.status_ = status;
    }

    /**
     * Returns last update information.
     *
     * @return The pattern type's last update information
     */
    public String getLastModified()
    {
        return this.lastModified_;
    }

    /**
     * Sets pattern type's last update information.
     *
     * @param lastModified information about the last pattern type update ie
     *                        "5/17/12 7:39 PM."
     */
    public void setLastModified( final String lastModified )
    {
        this.lastModified_ = lastModified;
    }

    /**
     * Returns the list of supported plugins
     *
     * @return The list of plugins (short names)
     */
    public List<String> getSupportedPlugins()
    {
        return this.plugins_;
    }

    /**
     * Sets the list of supported plugins.
     *
     * @param plugins The list of plugins(short names)
     */
    public void setSupportedPlugins( final List<String> plugins )
    {
        this.plugins_ = plugins;
    }

    public boolean canDeprecate()
    {
        return this.canDeprecate_;
    }

    public void setCanDeprecate( final boolean canDeprecate )
    {
        this.canDeprecate_ = canDeprecate;
    }

    /**
     * Do the short name, version and last update information match ? When no last update information
     * is set, the status and list of plugins are compared too.
     *
     * @param o object to be compared.
     *
     * @return true if the elements match otherwise false.
     */
    @Override
	public boolean equals(final Object o)
    {
        // The instanceof test also rejects null, so the casts below cannot fail.
        if (!( o instanceof IWDPatternType))
            return false;

        if (this == o)
            return true;

        final IWDPatternType newPattern = (IWDPatternType)o;

        // Check shortname
        if (!this.shortName_.equals(newPattern.getShortName()))
            return false;

        // Check the version
        if (!this.version_.equals(newPattern.getVersion()))
            return false;

        final String nLastModified = newPattern.getLastModified();

        // A non-null last-modified value decides equality by itself; status and plugins are
        // compared only when both sides lack it.
        if (this.lastModified_ != null)
        {
            if (!this.lastModified_.equals(nLastModified))
                return false;

            // Returning here skips the status and plugin checks entirely.
            return true;
        }
        else
            if (nLastModified != null)
                return false;


        // Check status
        if (this.status_ != null)
        {
            if (!this.status_.equals(newPattern.getStatus()))
                return false;
        }
        else if (newPattern.getStatus() != null)
            return false;

        // Check list of supported plugins
        final List<String> nPlugins = newPattern.getSupportedPlugins();
        // Plugin lists match when sizes are equal and every entry is contained; duplicates are not
        // counted, so [a,a] equals [a,b] only fails on contains, while [a,b] equals [b,a].
        if (this.plugins_ != null)
        {
            if (nPlugins == null)
                return false;

            if (this.plugins_.size() != nPlugins.size())
                return false;

            for (final String plugin : this.plugins_)
            {
                if (!nPlugins.contains(plugin))
                    return false;
            }

            return true;
        }
        else if (nPlugins != null)
            return false;

        return true;
    }

    /**
     * Returns the identity-based hash code of that instance.
     *
     * @return the hashcode of that instance.
     */
    @Override
    public int hashCode()
    {
        // Identity hash while equals compares fields, so equal instances can hash differently;
        // hash-based collections will treat them as distinct.
        return super.hashCode();
    }
}
