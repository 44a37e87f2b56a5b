/*
 * Defines the help context id strings for the mapping viewers, composers, dialogs, wizards and
 * ESQL snippet editor of the sequence flow nodes plug-in. Each id is the shared PREFIX_ID followed
 * by a component name, so all ids sit in one namespace, and help content must match these strings
 * exactly.
 */
package com.ibm.etools.seqflow.nodes.wizards;

/**
 * Contains all the context ids that are used for
 * context sensitive help.
 */
public interface IHelpContextIDs {

	public static final String copyright =
		"Licensed Materials - Property of Examplesoft 5724-E11 5724-E26 AIMCSFM00 (C) Copyright Examplesoft Inc. 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	/**
	 * Every id below is built by appending to this prefix, so changing it renames all ids at once
	 * and help content keyed on the old strings stops matching; the trailing dot separates the
	 * prefix from the component name.
	 */
	public static final String PREFIX_ID = "com.ibm.etools.seqflow.nodes."; //$NON-NLS-1$
	/**
	 * Ids for the viewer panes of the mapping editor: the source and target panes, the content
	 * outline and the overview.
	 */
	public static final String MAPPING_SOURCE_PANE_VIEWER = PREFIX_ID + "MappingSourcePaneViewer"; //$NON-NLS-1$
	public static final String MAPPING_TARGET_PANE_VIEWER = PREFIX_ID + "MappingTargetPaneViewer"; //$NON-NLS-1$
	public static final String MAPPING_CONTENT_OUTLINE_VIEWER = PREFIX_ID + "MappingContentOutlineViewer"; //$NON-NLS-1$
	public static final String MAPPING_OVERVIEW_VIEWER = PREFIX_ID + "MappingOverviewViewer"; //$NON-NLS-1$

	/**
	 * Composer ids, one per mapping kind (message, case, data delete, insert and update); the
	 * viewer ids that follow cover the same five kinds in the same order.
	 */
	public static final String MESSAGE_MAPPING_COMPOSER = PREFIX_ID + "MessageMappingComposer"; //$NON-NLS-1$
	public static final String CASE_MAPPING_COMPOSER = PREFIX_ID + "CaseMappingComposer"; //$NON-NLS-1$
	public static final String DATA_DELETE_MAPPING_COMPOSER = PREFIX_ID + "DataDeleteMappingComposer"; //$NON-NLS-1$
	public static final String DATA_INSERT_MAPPING_COMPOSER = PREFIX_ID + "DataInsertMappingComposer"; //$NON-NLS-1$
	public static final String DATA_UPDATE_MAPPING_COMPOSER = PREFIX_ID + "DataUpdateMappingComposer"; //$NON-NLS-1$

	public static final String MESSAGE_MAPPING_VIEWER = PREFIX_ID + "MessageMappingViewer"; //$NON-NLS-1$
	public static final String CASE_MAPPING_VIEWER = PREFIX_ID + "CaseMappingViewer"; //$NON-NLS-1$
	public static final String DATA_DELETE_MAPPING_VIEWER = PREFIX_ID + "DataDeleteMappingViewer"; //$NON-NLS-1$
	public static final String DATA_INSERT_MAPPING_VIEWER = PREFIX_ID + "DataInsertMappingViewer"; //$NON-NLS-1$
	public static final String DATA_UPDATE_MAPPING_VIEWER = PREFIX_ID + "DataUpdateMappingViewer"; //$NON-NLS-1$

	/**
	 * Dialog ids; each value is the prefix plus the dialog name, e.g. PREFIX_ID followed by
	 * AddNamespacePrefixDialog.
	 */
	public static final String OUTPUT_MESSAGE_PROPERTY_DIALOG = PREFIX_ID + "OutputMessagePropertyDialog"; //$NON-NLS-1$
	public static final String RENAME_MAPPING_ROUTINE_DIALOG = PREFIX_ID + "RenameMappingRoutineDialog"; //$NON-NLS-1$
	public static final String SPECIFY_REQUIRED_INSTANCES_DIALOG = PREFIX_ID + "SpecifyRequiredInstancesDialog"; //$NON-NLS-1$
	public static final String ADD_NAMESPACE_PREFIX_DIALOG = PREFIX_ID + "AddNamespacePrefixDialog"; //$NON-NLS-1$
	public static final String RENAME_NAMESPACE_PREFIX_DIALOG = PREFIX_ID + "RenameNamespacePrefixDialog"; //$NON-NLS-1$
	public static final String EDIT_NAMESPACE_PREFIX_DIALOG = PREFIX_ID + "EditNamespacePrefixDialog"; //$NON-NLS-1$
	public static final String SCHEMA_REFERENCE_SELECTION_DIALOG = PREFIX_ID + "SchemaReferenceSelectionDialog"; //$NON-NLS-1$

	/**
	 * Ids for the dialogs that set an RDB schema name or compose combined where clauses for data
	 * delete and data update mappings.
	 */
	public static final String SET_RDB_SCHEMA_NAME_DIALOG = PREFIX_ID + "SetRDBSchemaNameDialog"; //$NON-NLS-1$
	public static final String COMPOSE_COMBINED_DATA_DELETE_WHERE_CLAUSE_DIALOG = PREFIX_ID + "ComposeCombinedDataDeleteWhereClauseDialog"; //$NON-NLS-1$
	public static final String COMPOSE_COMBINED_DATA_UPDATE_WHERE_CLAUSE_DIALOG = PREFIX_ID + "ComposeCombinedDataUpdateWhereClauseDialog"; //$NON-NLS-1$

	public static final String PROPAGATE_MESSAGES_DIALOG = PREFIX_ID + "PropagateMessagesDialog"; //$NON-NLS-1$
	public static final String REUSABLE_MAPPING_DIALOG = PREFIX_ID + "ReusableMappingDialog"; //$NON-NLS-1$
	public static final String SPECIFY_MAPPED_INSTANCES_DIALOG = PREFIX_ID + "SpecifyMappedInstancesDialog"; //$NON-NLS-1$
	public static final String ADD_MAPPING_ROUTINE_DIALOG = PREFIX_ID + "AddMappingRoutineDialog"; //$NON-NLS-1$
	public static final String NEW_ESQL_FILE_WIZARD = PREFIX_ID + "NewEsqlFileWizard"; //$NON-NLS-1$
	public static final String NEW_MAPPING_FILE_WIZARD = PREFIX_ID + "NewMappingFileWizard"; //$NON-NLS-1$
	/**
	 * This id and the next use New...Wizard in the string while the constant names say ADD, so
	 * help content must match the string values, not names derived from the constants.
	 */
	public static final String ADD_MESSAGE_ROOT_WIZARD = PREFIX_ID + "NewMessageRootWizard"; //$NON-NLS-1$
	public static final String ADD_RDBTABLE_ROOT_WIZARD = PREFIX_ID + "NewRDBTableRootWizard"; //$NON-NLS-1$

	/**
	 * Id for the ESQL snippet editor, built with the same prefix rule as the rest.
	 */
	public static final String ESQL_SNIPPET_EDITOR = PREFIX_ID + "EsqlSnippetEditor"; //$NON-NLS-1$
}
