/*
 * Singleton SWT transfer type for managed bean action page data nodes, registered under one fixed
 * name. The first getTransferInstance call creates the instance and fills the type-id and name
 * arrays together, so each array holds one matching entry.
 */
package com.ibm.etools.webtools.codebehind.pdm.ui;

import com.ibm.etools.webedit.transfers.LocalTransfer;

/**
 * The IPageDataNode Transfer object
 */
public class ManagedBeanActionNodeTransfer extends LocalTransfer {
    private static ManagedBeanActionNodeTransfer instance;
    
    private final static String LOCAL_NAME = "ManagedBean Action Page Data Node";
    /**
     * registerType runs when the class loads and yields the platform id that goes with LOCAL_NAME.
     */
    private final static int LOCAL_TYPE = registerType(LOCAL_NAME);    
    
    private static String[] names = null;
    private static int[] types = null;
    
    private ManagedBeanActionNodeTransfer() {
        super();
    }

    public static ManagedBeanActionNodeTransfer getTransferInstance() {
        if (instance == null){
            instance = new ManagedBeanActionNodeTransfer();
            init();
        }
        
        return instance;
    }    

    private static void init() {
        types = new int[] {LOCAL_TYPE};
        names = new String[] {LOCAL_NAME};
    }

    protected int[] getTypeIds() {
        return types;
    }

    public String[] getTypeNames() {
        return names;
    }

}
