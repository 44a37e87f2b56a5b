/*
 * Singleton SWT transfer type for code-behind action page data nodes, registered under one fixed
 * name. getTransferInstance creates the instance and fills the type-id and name arrays together,
 * so each array holds one matching entry.
 */
package com.ibm.etools.webtools.codebehind.pdm.ui;

import com.ibm.etools.webedit.transfers.LocalTransfer;

/**
 * The IPageDataNode Transfer object
 */
public class CBActionNodeTransfer extends LocalTransfer {
    private static CBActionNodeTransfer instance;
    
    private final static String LOCAL_NAME = "CB Action Page Data Node";
    /**
     * registerType runs when the class loads and yields the platform id paired with LOCAL_NAME.
     */
    private final static int LOCAL_TYPE = registerType(LOCAL_NAME);    
    
    private static String[] names = null;
    private static int[] types = null;
    
    private CBActionNodeTransfer() {
        super();
    }

    public static CBActionNodeTransfer getTransferInstance() {
        if (instance == null){
            instance = new CBActionNodeTransfer();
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
