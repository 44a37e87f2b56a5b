/*
 * Defines help context identifiers as string constants, each built by appending a suffix to one
 * shared package-style prefix so that all of them fall under a single namespace.
 */
package com.ibm.etools.mft.esql;

/**
 * Fields of an interface are implicitly public, static and final, so callers can use these ids
 * directly, without an instance or an implementing class.
 */
public interface IHelpContextIDs {

	String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Each identifier below is a compile-time constant built from this prefix, so the joined
	 * strings are inlined into the code that uses them, and that code must be recompiled after any
	 * change here.
	 */
	String PREFIX_ID = "com.ibm.etools.mft.esql."; //$NON-NLS-1$

	// Mapping editor content contexts
	String MAPPING_SOURCE_PANE_VIEWER       = PREFIX_ID + "MappingSourcePaneViewer"; //$NON-NLS-1$
	String MAPPING_TARGET_PANE_VIEWER       = PREFIX_ID + "MappingTargetPaneViewer"; //$NON-NLS-1$
	String MAPPING_CONTENT_OUTLINE_VIEWER   = PREFIX_ID + "MappingContentOutlineViewer"; //$NON-NLS-1$
	String MAPPING_OVERVIEW_VIEWER          = PREFIX_ID + "MappingOverviewViewer"; //$NON-NLS-1$
	
	// Composer contexts
	String MESSAGE_MAPPING_COMPOSER         = PREFIX_ID + "MessageMappingComposer"; //$NON-NLS-1$
	/**
	 * Each composer id has a matching viewer id below that differs only in its Composer or Viewer
	 * suffix, so the two sets can be told apart by that suffix alone.
	 */
	String CASE_MAPPING_COMPOSER            = PREFIX_ID + "CaseMappingComposer"; //$NON-NLS-1$
	String DATA_DELETE_MAPPING_COMPOSER     = PREFIX_ID + "DataDeleteMappingComposer"; //$NON-NLS-1$
	String DATA_INSERT_MAPPING_COMPOSER     = PREFIX_ID + "DataInsertMappingComposer"; //$NON-NLS-1$
	String DATA_UPDATE_MAPPING_COMPOSER     = PREFIX_ID + "DataUpdateMappingComposer"; //$NON-NLS-1$

	// Viewer contexts
	String MESSAGE_MAPPING_VIEWER           = PREFIX_ID + "MessageMappingViewer"; //$NON-NLS-1$
	String CASE_MAPPING_VIEWER              = PREFIX_ID + "CaseMappingViewer"; //$NON-NLS-1$
	String DATA_DELETE_MAPPING_VIEWER       = PREFIX_ID + "DataDeleteMappingViewer"; //$NON-NLS-1$
	String DATA_INSERT_MAPPING_VIEWER      	= PREFIX_ID + "DataInsertMappingViewer"; //$NON-NLS-1$
	String DATA_UPDATE_MAPPING_VIEWER       = PREFIX_ID + "DataUpdateMappingViewer"; //$NON-NLS-1$

	// Dialog contexts
	String OUTPUT_MESSAGE_PROPERTY_DIALOG   = PREFIX_ID + "OutputMessagePropertyDialog"; //$NON-NLS-1$
	/**
	 * A space is missing before the equals sign here and two lines below, but the values are
	 * formed the same way as their neighbours.
	 */
	String RENAME_MAPPING_ROUTINE_DIALOG    = PREFIX_ID + "RenameMappingRoutineDialog"; //$NON-NLS-1$
	String SPECIFY_REQUIRED_INSTANCES_DIALOG= PREFIX_ID + "SpecifyRequiredInstancesDialog"; //$NON-NLS-1$	
	String ADD_NAMESPACE_PREFIX_DIALOG      = PREFIX_ID + "AddNamespacePrefixDialog"; //$NON-NLS-1$
	String RENAME_NAMESPACE_PREFIX_DIALOG   = PREFIX_ID + "RenameNamespacePrefixDialog"; //$NON-NLS-1$
	String EDIT_NAMESPACE_PREFIX_DIALOG     = PREFIX_ID + "EditNamespacePrefixDialog"; //$NON-NLS-1$
	String SCHEMA_REFERENCE_SELECTION_DIALOG= PREFIX_ID + "SchemaReferenceSelectionDialog"; //$NON-NLS-1$
	String SET_RDB_SCHEMA_NAME_DIALOG       = PREFIX_ID + "SetRDBSchemaNameDialog"; //$NON-NLS-1$
	String COMPOSE_COMBINED_DATA_DELETE_WHERE_CLAUSE_DIALOG    = PREFIX_ID + "ComposeCombinedDataDeleteWhereClauseDialog"; //$NON-NLS-1$
	String COMPOSE_COMBINED_DATA_UPDATE_WHERE_CLAUSE_DIALOG    = PREFIX_ID + "ComposeCombinedDataUpdateWhereClauseDialog"; //$NON-NLS-1$
	String PROPAGATE_MESSAGES_DIALOG        = PREFIX_ID + "PropagateMessagesDialog"; //$NON-NLS-1$
	String REUSABLE_MAPPING_DIALOG          = PREFIX_ID + "ReusableMappingDialog"; //$NON-NLS-1$
	String SPECIFY_MAPPED_INSTANCES_DIALOG  = PREFIX_ID + "SpecifyMappedInstancesDialog"; //$NON-NLS-1$
	
	// Wizard contexts
	String NEW_ESQL_FILE_WIZARD             = PREFIX_ID + "NewEsqlFileWizard"; //$NON-NLS-1$
	String NEW_MAPPING_FILE_WIZARD          = PREFIX_ID + "NewMappingFileWizard"; //$NON-NLS-1$
	/**
	 * The suffix here is NewMessageRootWizard, not AddMessageRootWizard, and the table wizard
	 * below follows the same pattern, so help content must be keyed to the values, not to the
	 * constant names.
	 */
	String ADD_MESSAGE_ROOT_WIZARD			= PREFIX_ID + "NewMessageRootWizard"; //$NON-NLS-1$
	String ADD_RDBTABLE_ROOT_WIZARD    		= PREFIX_ID + "NewRDBTableRootWizard"; //$NON-NLS-1$
	
	// ESQL snippet editor context
	String ESQL_SNIPPET_EDITOR              = PREFIX_ID + "EsqlSnippetEditor"; //$NON-NLS-1$
	
}
