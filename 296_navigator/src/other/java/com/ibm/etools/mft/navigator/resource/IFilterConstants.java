/*
 * Defines the filter entries offered for the navigator: file-name patterns built with a "*"
 * wildcard, and named filters for non-file elements. The text of the named filters is looked up
 * through NavigatorMessages when the interface is initialised. It also defines the default and
 * full filter sets. ResourceFilter checks file patterns by wildcard matching and named filters by
 * exact membership in its pattern set.
 */
package com.ibm.etools.mft.navigator.resource;

import com.ibm.etools.mft.navigator.NavigatorMessages;

public interface IFilterConstants {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// Filter patterns
	public static final String DOT_FILTER_PATTERN = ".*"; //$NON-NLS-1$
	public static final String SQL_FILTER_PATTERN = "*.esql"; //$NON-NLS-1$
	public static final String MAP_FILTER_PATTERN = "*.mfmap"; //$NON-NLS-1$
	public static final String FLOW_FILTER_PATTERN = "*.msgflow"; //$NON-NLS-1$
	public static final String NODE_FILTER_PATTERN = "*.msgnode"; //$NON-NLS-1$
	public static final String MEDIATION_FILTER_PATTERN = "*.cmb"; //$NON-NLS-1$
	public static final String TBLXMI_FILTER_PATTERN = "*.tblxmi"; //$NON-NLS-1$
	public static final String DBXMI_FILTER_PATTERN = "*.dbxmi"; //$NON-NLS-1$
	public static final String SCHXMI_FILTER_PATTERN = "*.schxmi"; //$NON-NLS-1$
	public static final String MSET_FILTER_PATTERN = "*.mset"; //$NON-NLS-1$
	public static final String CATEGORY_FILTER_PATTERN = "*.category"; //$NON-NLS-1$
	public static final String MXSD_FILTER_PATTERN = "*.mxsd"; //$NON-NLS-1$
	/**
	 * ResourceFilter compares these values by exact set membership. A pattern set therefore
	 * triggers one of them only when it holds the same text this lookup produced.
	 */
	public static final String EMPTY_BROKER_NAMESPACES_FILTER = NavigatorMessages.getString("IFilterConstants.emptySchemas"); //$NON-NLS-1$
	public static final String EMPTY_MESSAGE_NAMESPACES_FILTER = NavigatorMessages.getString("IFilterConstants.emptyNamespaces"); //$NON-NLS-1$
	
	// Non-file filter patterns
	public static final String ESQL_MODULE_FILTER = NavigatorMessages.getString("IFilterConstants.ESQLModules"); //$NON-NLS-1$
	public static final String MESSAGE_FILTER = NavigatorMessages.getString("IFilterConstants.MessageFilter"); //$NON-NLS-1$
	public static final String TYPE_FILTER = NavigatorMessages.getString("IFilterConstants.TypeFilter"); //$NON-NLS-1$
	public static final String GROUP_FILTER = NavigatorMessages.getString("IFilterConstants.GroupFilter"); //$NON-NLS-1$
	public static final String ELEMENT_AND_ATTRIBUTE_FILTER = NavigatorMessages.getString("IFilterConstants.ElementAndAttribute"); //$NON-NLS-1$
	public static final String CLOSED_PROJECTS_FILTER = NavigatorMessages.getString("IFilterConstants.closedProjects"); //$NON-NLS-1$
	

	// Default filters
	public static final String[] DEFAULT_FILTERS = new String[] {
		DOT_FILTER_PATTERN,
		EMPTY_BROKER_NAMESPACES_FILTER,
		EMPTY_MESSAGE_NAMESPACES_FILTER
	};
	
	// All filters
	public static final String[] ALL_FILTERS = new String[] {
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
