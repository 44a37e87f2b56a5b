package com.ibm.etools.systems.subsystems.gen;

import com.ibm.etools.systems.subsystems.meta.MetaRemoteFileSubSystem;

/**
 * Generated model interface for the remote file subsystem, adding the Home Folder attribute with
 * get, set, unset and is-set access so an explicit value can be told apart from the default.
 */
public interface RemoteFileSubSystemGen extends com.ibm.etools.systems.subsystems.SubSystem
{
    public static final String copyright = "(c) Copyright Example Vendor 2002.";
    

    /**
     * Return the meta object for the inner model.
     * @return MetaRemoteFileSubSystem - the inner meta object.
     */
    public MetaRemoteFileSubSystem metaRemoteFileSubSystem(); 


    /**
     * Returns the value of 'Home Folder'.
     * @return String - the value
     */
    public String getHomeFolder();

    /**
     * Sets the value of '{@link #getHomeFolder Home Folder}'.
     * @param value the new value
     */
    public void setHomeFolder(String value);

    /**
     * Unsets the value of '{@link #getHomeFolder Home Folder}'.
     */
    public void unsetHomeFolder();

    /**
     * Returns whether the value of '{@link #getHomeFolder Home Folder}' is set.
     */
    public boolean isSetHomeFolder();

}
