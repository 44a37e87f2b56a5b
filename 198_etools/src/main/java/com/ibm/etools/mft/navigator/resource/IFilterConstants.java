package com.ibm.etools.mft.navigator.resource;

import com.ibm.etools.mft.navigator.NavigatorMessages;

/**
 * Filter keys shared by the filter dialog and ResourceFilter; wildcard entries match file names,
 * the rest name node kinds.
 */
public interface IFilterConstants {

    public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Ltd. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$

    /**
     * The dot file filter pattern string constant
     */
    public static final String DOT_FILTER_PATTERN = ".*"; //$NON-NLS-1$

    /** Message key of the filter dialog's button labels. */
    public static final String MSG_FILTER_DLG_BUTTONS = "ResourceFilterAction.buttons"; //$NON-NLS-1$

    /**
     * The SQL file filter pattern string constant
     */
    public static final String SQL_FILTER_PATTERN = "*.esql"; //$NON-NLS-1$
    
    /**
     * The Map file filter pattern string constant
     */
    public static final String MAP_FILTER_PATTERN = "*.mfmap"; //$NON-NLS-1$
    
    /**
     * The message flow file filter pattern string constant
     */    
    public static final String FLOW_FILTER_PATTERN = "*.msgflow"; //$NON-NLS-1$
    
    /**
     * The message node file filter pattern string constant
     */    
    public static final String NODE_FILTER_PATTERN = "*.msgnode"; //$NON-NLS-1$
    
    /**
     * The mediation file filter pattern string constant
     */    
    public static final String MEDIATION_FILTER_PATTERN = "*.cmb"; //$NON-NLS-1$

    /**
     * The tblxmi file filter pattern string constant
     */    
    public static final String TBLXMI_FILTER_PATTERN = "*.tblxmi"; //$NON-NLS-1$

    /**
     * The dbxmi file filter pattern string constant
     */    
    public static final String DBXMI_FILTER_PATTERN = "*.dbxmi"; //$NON-NLS-1$
    
    /**
     * The schxmi file filter pattern string constant
     */    
    public static final String SCHXMI_FILTER_PATTERN = "*.schxmi"; //$NON-NLS-1$
   
    /**
     * The mset file filter pattern string constant
     */    
    public static final String MSET_FILTER_PATTERN = "*.mset"; //$NON-NLS-1$

   
    /**
     * The category file filter pattern string constant
     */    
    public static final String CATEGORY_FILTER_PATTERN = "*.category"; //$NON-NLS-1$
    
    /** 
     * The MXSD file filter pattern string constant
     */
    public static final String MXSD_FILTER_PATTERN = "*.mxsd"; //$NON-NLS-1$

    /**
     * The empty broker namespaces filter string constant
     */    
    public static final String EMPTY_BROKER_NAMESPACES_FILTER = NavigatorMessages.getString("IFilterConstants.emptySchemas"); //$NON-NLS-1$
    
    /**
     * The empty message namespaces filter string constant
     */   
	public static final String EMPTY_MESSAGE_NAMESPACES_FILTER = NavigatorMessages.getString("IFilterConstants.emptyNamespaces"); //$NON-NLS-1$
    
    /**
     * The ESQL modules filter string constant
     */    
	public static final String ESQL_MODULE_FILTER = NavigatorMessages.getString("IFilterConstants.ESQLModules"); //$NON-NLS-1$
    
    /**
     * The message filter string constant
     */     
	public static final String MESSAGE_FILTER = NavigatorMessages.getString("IFilterConstants.MessageFilter"); //$NON-NLS-1$
    
    /**
     * The type filter string constant
     */     
	public static final String TYPE_FILTER = NavigatorMessages.getString("IFilterConstants.TypeFilter"); //$NON-NLS-1$
    
    /**
     * The group filter string constant
     */    
	public static final String GROUP_FILTER = NavigatorMessages.getString("IFilterConstants.GroupFilter"); //$NON-NLS-1$
    
    /**
     * The element and attribute string constant
     */
	public static final String ELEMENT_AND_ATTRIBUTE_FILTER = NavigatorMessages.getString("IFilterConstants.ElementAndAttribute"); //$NON-NLS-1$
	
   /**
    * The closed projects
    */
	public static final String CLOSED_PROJECTS_FILTER = NavigatorMessages.getString("IFilterConstants.closedProjects"); //$NON-NLS-1$	
	
    /**
     * The default filters shown
     */
    public final static String[] DEFAULT_FILTERS = { 
    	DOT_FILTER_PATTERN,
		EMPTY_BROKER_NAMESPACES_FILTER,
		EMPTY_MESSAGE_NAMESPACES_FILTER
    };
    
    /**
     * All filter arrays
     */
    public final static String[] ALL_FILTERS = { 
    	DOT_FILTER_PATTERN,
        CATEGORY_FILTER_PATTERN, 
        DBXMI_FILTER_PATTERN, 
        SQL_FILTER_PATTERN, 
        MAP_FILTER_PATTERN, 
        MSET_FILTER_PATTERN, 
        FLOW_FILTER_PATTERN, 
        MEDIATION_FILTER_PATTERN, 
        MXSD_FILTER_PATTERN, 
        SCHXMI_FILTER_PATTERN, 
        TBLXMI_FILTER_PATTERN,
        EMPTY_BROKER_NAMESPACES_FILTER,
		EMPTY_MESSAGE_NAMESPACES_FILTER,
		ESQL_MODULE_FILTER,
		MESSAGE_FILTER,
		TYPE_FILTER,
		GROUP_FILTER,
		ELEMENT_AND_ATTRIBUTE_FILTER,
		CLOSED_PROJECTS_FILTER
    };
}
