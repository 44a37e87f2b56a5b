package com.ibm.etools.systems.subsystems.gen.impl;

import com.ibm.etools.systems.subsystems.gen.RemoteFileSubSystemGen;

public abstract class RemoteFileSubSystemGenImpl extends com.ibm.etools.systems.subsystems.impl.SubSystemImpl implements RemoteFileSubSystemGen, com.ibm.etools.systems.subsystems.SubSystem
{
	public static final String copyright = "(c) Copyright Example Vendor 2002.";
    /**
     * homeFolder holds a value only while setHomeFolder is true. Unsetting clears both, so null
     * alone cannot tell "set to null" from "unset".
     */
    protected String homeFolder = null;
    protected boolean setHomeFolder = false;

    // Default constructor
    protected RemoteFileSubSystemGenImpl()
    {
    }

    /**
     * Initialize the reference of the instance.
     */
    public com.ibm.etools.emf.ref.RefObject initInstance() {
        // The meta object is set before the delegates are initialised, so they are built for the
        // remote file subsystem class.
        refSetMetaObject(metaRemoteFileSubSystem());
        initInstanceDelegates();
        return this;
    }

    /**
     * Return the meta object for the inner model.
     * @return MetaRemoteFileSubSystem - the inner meta object.
     */
    public com.ibm.etools.systems.subsystems.meta.MetaRemoteFileSubSystem metaRemoteFileSubSystem()
    {
        // The register key must equal packageURI; the cast fails if some other package is
        // registered under it.
        com.ibm.etools.systems.subsystems.SubsystemsPackage pkg = (com.ibm.etools.systems.subsystems.SubsystemsPackage)com.ibm.etools.emf.ref.RefRegister.getPackage("subsystems.xmi");
        return ((com.ibm.etools.systems.subsystems.gen.SubsystemsPackageGen)pkg).metaRemoteFileSubSystem();
    }

    //--------------------------------------------------------------------------
    // implement feature Home Folder
    /**
     * Get method for 'Home Folder'.
     * It returns the set value, or the feature's default value when unset.
     */
    public java.lang.String getHomeFolder() {
        // When unset, the feature's declared default is returned instead of the stored field,
        // which is null after an unset.
        if (setHomeFolder)
            return homeFolder;
        else
            return (String) ((com.ibm.etools.emf.ref.RefStructuralFeature)metaRemoteFileSubSystem().metaHomeFolder()).refGetDefaultValue();
    }

    /**
     * Set method for '{@link #getHomeFolder Home Folder}'.
     * It calls {@link #refSetValueForSimpleSF}.
     */
    public void setHomeFolder(java.lang.String newHomeFolder)
    {
        // Storage and notification go through the generic setter, which in the end comes back to
        // refBasicSetValue below; the field is never written directly here.
        refSetValueForSimpleSF(metaRemoteFileSubSystem().metaHomeFolder(),
                               this.homeFolder,
                               newHomeFolder);
    }

    /**
     * Unset method for '{@link #getHomeFolder Home Folder}'.
     * It calls {@link #refBasicUnsetValue} and fires the resulting notification.
     */
    public void unsetHomeFolder()
    {
        // refBasicUnsetValue clears the field and flag without notifying, so the returned
        // notification is fired here.
        notify(refBasicUnsetValue(metaRemoteFileSubSystem().metaHomeFolder()));
    }

    /**
     * Isset method for '{@link #getHomeFolder Home Folder}'.
     */
    public boolean isSetHomeFolder()
    {
        return setHomeFolder;
    }


    //--------------------------------------------------------------------------
    /**
     * Retrieves a feature.
     */
    public Object refValue(com.ibm.etools.emf.ref.RefStructuralFeature feature)
    {
        // Index 1 is Home Folder's feature number in this class's meta object; any other index is
        // handed to the superclass for inherited features.
        switch(metaRemoteFileSubSystem().lookupFeature(feature))
        {
            case 1:
                return getHomeFolder();
            default:
                return super.refValue(feature);
        }
    }

    /**
     * Retrieves a feature without resolving a reference.
     */
    public Object refBasicValue(com.ibm.etools.emf.ref.RefStructuralFeature feature)
    {
        switch(metaRemoteFileSubSystem().lookupFeature(feature))
        {
            // The stored field is returned only while set; an unset feature gives null here, not
            // the default that getHomeFolder would give.
            case 1:
                return setHomeFolder ? homeFolder : null;
            default:
                return super.refBasicValue(feature);
        }
    }

    /**
     * Invokes the isSet method for the feature.
     */
    public boolean refIsSet(com.ibm.etools.emf.ref.RefStructuralFeature feature)
    {
        switch(metaRemoteFileSubSystem().lookupFeature(feature))
        {
            case 1:
                return isSetHomeFolder();
            default:
                return super.refIsSet(feature);
        }
    }

    /**
     * Sets a feature.
     */
    public void refSetValue(com.ibm.etools.emf.ref.RefStructuralFeature feature, Object newValue)
    {
        switch(metaRemoteFileSubSystem().lookupFeature(feature))
        {
            case 1:
                // The value is cast to String, so a non-String value throws ClassCastException.
                setHomeFolder((java.lang.String) newValue);
                return;
            default:
                super.refSetValue(feature, newValue);
                return;
        }
    }

    /**
     * Sets the value (without resolving a reference), don't fire change notifications.
    */
    public com.ibm.etools.emf.notify.Notification refBasicSetValue(com.ibm.etools.emf.ref.RefStructuralFeature feature, Object newValue)
    {
        Object oldValue;
        switch(metaRemoteFileSubSystem().lookupFeature(feature))
        {
            // The flag is set to true even when newValue is null, so setting null counts as set.
            // Event type 1 and feature number 1 go into the notification, which the caller must
            // fire.
            case 1:
                oldValue = homeFolder;
                homeFolder = (java.lang.String) newValue;
                setHomeFolder = true;
                return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 1, metaRemoteFileSubSystem().metaHomeFolder(), oldValue, newValue);
            default:
                return super.refBasicSetValue(feature, newValue);
        }
    }

    /**
     * Invoke the unset method of the feature.
     */
    public void refUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature feature)
    {
        switch(metaRemoteFileSubSystem().lookupFeature(feature))
        {
            case 1:
                unsetHomeFolder();
                return;
            default:
                super.refUnsetValue(feature);
                return;
        }
    }

    /**
     * Unsets the value (without resolving a reference), don't fire change notifications.
     */
    public com.ibm.etools.emf.notify.Notification refBasicUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature feature)
    {
        Object oldValue;
        switch(metaRemoteFileSubSystem().lookupFeature(feature))
        {
            // The new value reported is getHomeFolder() after the clear, meaning the default
            // value, not null. Event type 2 marks an unset.
            case 1:
                oldValue = homeFolder;
                homeFolder = null;
                setHomeFolder = false;
                return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 2,
                    metaRemoteFileSubSystem().metaHomeFolder(), oldValue, getHomeFolder());
            default:
                return super.refBasicUnsetValue(feature);
        }
    }

    /**
     * Returns a string representation of the object.
     * This method displays only local attributes, not references.
     */
    public String toString()
    {
        // The output lists only attributes that are set. If none are, only super.toString() is
        // returned; with a home folder of /u it gives super.toString() followed by " (homeFolder:
        // /u)".
        String out = "(";
        boolean first = true;
        boolean emptyList = true;
    
        if (isSetHomeFolder())
        {
            if (!emptyList)
            {
                out += ", ";
            }
            first = false;
            emptyList = false;
            out += "homeFolder: " + homeFolder;
        }
        out += ")";
        if (!first)
            return super.toString() + " " + out;
        else
            return super.toString();
    }


}
