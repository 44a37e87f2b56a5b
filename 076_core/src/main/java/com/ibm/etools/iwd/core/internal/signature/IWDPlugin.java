package com.ibm.etools.iwd.core.internal.signature;

import java.util.List;

/**
 * Mutable holder for one plugin. Fields may be null until set and the lists are held by reference.
 */
public class IWDPlugin
{
    // Contains the plugin short name.
    protected String shortName_;

    // Contains the plugin full name, the short name and version separated by '/' like "java/1.3.1".
    protected String fullName_;

    // Contains the plugin version.
    protected String version_;

    // Contains the plugin status.
    protected String status_;

    // Contains the plugin pattern type package name.
    protected String patternTypePackage_;

    // Contains information (date/time) about the last update (edit).
    protected String lastModified_;

    // Flag indicating whether the plugin is enabled or not.
    protected boolean isEnabled_;

    // List containing the short names of components this plugin supports
    protected List<String> components_;

    // List of the VMs (products) this plugin supports
    protected List<String> vms_;

    /**
     * Returns plugin's short name.
     *
     * @return name
     */
    public String getShortName()
    {
        return this.shortName_;
    }

    /**
     * Sets plugin's short name.
     *
     * @param shortName name
     */
    public void setShortName( final String shortName )
    {
        this.shortName_ = shortName;
    }

    /**
     * Returns plugin's full name.
     *
     * @return name
     */
    public String getFullName()
    {
        return this.fullName_;
    }

    /**
     * Sets plugin's full name.
     *
     * @param fullName name
     */
    public void setFullName( final String fullName )
    {
        this.fullName_ = fullName;
    }

    /**
     * Returns plugin's version.
     *
     * @return version
     */
    public String getVersion()
    {
        return this.version_;
    }

    /**
     * Sets plugin's version.
     *
     * @param version version
     */
    public void setVersion( final String version )
    {
        this.version_ = version;
    }

    /**
     * Returns list of supported components the plugin supports
     *
     * @return The list of supported components
     */
    public List<String> getComponents()
    {
        return this.components_;
    }

    /**
     * Sets the list of supported components of this instance.
     *
     * @param supportedComponents the list of component short names
     */
    public void setComponents( final List<String> supportedComponents )
    {
        this.components_ = supportedComponents;
    }

    /**
     * Returns the list of supported Products the plugin supports
     *
     * @return The list of supported products
     */
    public List<String> getVMs()
    {
        return this.vms_;
    }

    /**
     * Sets the list of supported products of this instance.
     *
     * @param versions the list of products fullnames
     */
    public void setVMs( final List<String> versions )
    {
        this.vms_ = versions;
    }

    /**
     * Returns plugin's status.
     *
     * @return status
     */
    public String getStatus()
    {
        return this.status_;
    }

    /**
     * Sets plugin's status.
     *
     * @param status status
     */
    public void setStatus( final String status )
    {
        this.status_ = status;
    }

    /**
     * Is that plugin enabled.
     *
     * @return true or false
     */
    public boolean isEnabled()
    {
        return this.isEnabled_;
    }

    /**
     * Sets whether the plugin is enabled.
     *
     * @param enabled true to enable the plugin
     */
    public void setEnabled( final boolean enabled )
    {
        this.isEnabled_ = enabled;
    }

    /**
     * Returns plugin' pattern type package (name)
     *
     * @return packages of pattern type
     */
    public String getPatternTypePackage()
    {
        return this.patternTypePackage_;
    }

    /**
     * Sets the plugin's pattern type package(name).
     *
     * @param ptPackage pt packge
     */
    public void setPatternTypePackage( final String ptPackage )
    {
        this.patternTypePackage_ = ptPackage;
    }

    /**
     * Returns information about the last update made to the plugin.
     *
     * @return last update info date/time like "5/17/12 7:39 PM."
     */
    public String getLastModified()
    {
        return this.lastModified_;
    }

    /**
     * Sets the plugin's last update string information ie 5/17/12 7:39 PM
     *
     * @param lastModified last update time stamp
     */
    public void setLastModified( final String lastModified )
    {
        this.lastModified_ = lastModified;
    }

    /**
     * Do the full name and last update information match? When no last update information is set, the
     * enabled flag, status, pattern type package, components and VMs are compared too.
     *
     * @param o object to be compared.
     *
     * @return true if the elements match otherwise false.
     */
    @Override
	public boolean equals(final Object o)
    {
        // The instanceof test rejects null before any cast.
        if (!( o instanceof IWDPlugin))
            return false;

        if (this == o)
            return true;

        final IWDPlugin newPlugin = (IWDPlugin)o;

        // Check fullname
        if (!this.fullName_.equals( newPlugin.fullName_ ))
            return false;

        final String nLastModified = newPlugin.getLastModified();

        // A non-null last-modified value decides the result alone; the remaining fields count only
        // when neither side has it.
        if (this.lastModified_ != null)
        {
            if (!this.lastModified_.equals( nLastModified ))
                return false;

            return true;
        }
        else
            if (nLastModified != null)
                return false;

        // Same full name and no last update information: compare the remaining fields.

        if (this.isEnabled_ != newPlugin.isEnabled())
            return false;

        final String nStatus = newPlugin.getStatus();
        if (this.status_ != null)
        {
            if (!this.status_.equals( nStatus ))
                return false;
        }
        else
            if (nStatus != null)
                return false;

        final String nPatternPackage = newPlugin.getPatternTypePackage();
        if (this.patternTypePackage_ != null)
        {
            if (!this.patternTypePackage_.equals( nPatternPackage ))
                return false;
        }
        else
            if (nPatternPackage != null)
                return false;

        final List<String> nComponents = newPlugin.getComponents();

        // Components and VMs compare by size plus containment, so order is ignored but duplicate
        // counts are not checked.
        if (this.components_ != null)
        {
            if (nComponents == null)
                return false;

            if (this.components_.size() != nComponents.size())
                return false;

            for (final String component : this.components_)
            {
                if (!nComponents.contains( component ))
                    return false;
            }
        }
        else
            if (nComponents != null)
                return false;

        final List<String> nvms = newPlugin.getVMs();
        if (this.vms_ != null)
        {
            if (nvms == null)
                return false;

            if (this.vms_.size() != nvms.size())
                return false;

            for (final String vm : this.vms_)
            {
                if (!nvms.contains( vm ))
                    return false;
            }

            return true;
        }
        else
            if (nvms != null)
                return false;

        return true;
    }

    /**
     * Returns the identity-based hash code of that instance.
     *
     * @return the hashCode of that instance.
     */
    @Override
    public int hashCode()
    {
        // Identity hash although equals is field-based; equal plugins may land in different hash
        // buckets.
        return super.hashCode();
    }
}
