package com.ibm.etools.mft.admin.model.cmp;

/**
 * Base model for a connection to a config manager.
 */
public interface ICMPModel
{
    public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**************************
     * accessors
     **************************/
    public void reset(boolean disconnect);

    public boolean isConnected();

    public void save();

    public ConfigManagerAdapter getConfigManager();
    
    /**
     * @return This Qmgr name of this Config Manager.
     * <code>null</code> if the Config Manager Administration API has not been instantiated.
     */
    public String getQueueManagerName();

    
}
