package com.ibm.etools.mft.builder.xsi.model;

import com.ibm.etools.mft.builder.model.IDependencyGraphConstants;

/**
 * Table, column and schema names shared by the message set cache tables. Each column name must be
 * unique within its table, because tables pass these strings as column identifiers when the
 * columns are built.
 */
public interface XsiTableModelConstants extends IDependencyGraphConstants {

  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2005, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

  public static final String ALPHABET_COLUMN_NAME = "XsiTables.AlphabetColumn"; //$NON-NLS-1$
  public static final String DERIVATION_METHOD_COLUMN_NAME = "XsiTables.DerivationMethodColumn"; //$NON-NLS-1$
  public static final String BASE_TYPE_NAME_COLUMN_NAME = "XsiTables.BaseTypeNameColumn"; //$NON-NLS-1$
  public static final String BASE_TYPE_NAMESPACE_COLUMN_NAME =
    "XsiTables.BaseTypeNamespaceColumn"; //$NON-NLS-1$
  public static final String DOCUMENT_HREF_COLUMN_NAME = "XsiTables.DocumentHRef"; //$NON-NLS-1$
  public static final String FEATURE_TABLE_NAME = "XsiTables.FeatureTable"; //$NON-NLS-1$
  public static final String FEATURE_NAME_COLUMN_NAME = "XsiTables.FeatureNameColumn"; //$NON-NLS-1$
  public static final String FEATURE_NAMESPACE_COLUMN_NAME =
    "XsiTables.FeatureNamespaceColumn"; //$NON-NLS-1$
  public static final String EXTENSION_BLOCKED_COLUMN_NAME =
    "XsiTables.ExtensionBlockedColumn"; //$NON-NLS-1$
  public static final String IS_ABSTRACT_COLUMN_NAME =
    "XsiTables.IsAbstractColumn"; //$NON-NLS-1$
  public static final String IS_COMPLEX_COLUMN_NAME =
    "XsiTables.IsComplexColumn"; //$NON-NLS-1$
  public static final String IS_ELEMENT_COLUMN_NAME =
    "XsiTables.IsElementColumn"; //$NON-NLS-1$
  public static final String IS_MESSAGE_COLUMN_NAME =
    "XsiTables.IsMessageColumn"; //$NON-NLS-1$
  public static final String IS_MRM_ESQL_BODY_CHILD_COLUMN_NAME =
    "XsiTables.IsMrmEsqlBodyChildColumn"; //$NON-NLS-1$
  public static final String MODEL_GROUP_TABLE_NAME =
    "XsiTables.ModelGroupTable"; //$NON-NLS-1$
  public static final String MODEL_GROUP_NAME_COLUMN_NAME =
    "XsiTables.ModelGroupNameColumn"; //$NON-NLS-1$
  public static final String MODEL_GROUP_NAMESPACE_COLUMN_NAME =
    "XsiTables.ModelGroupNamespaceColumn"; //$NON-NLS-1$
  public static final String MESSAGE_SET_ID_COLUMN_NAME =
    "XsiTables.MessageSetIDColumn"; //$NON-NLS-1$
  public static final String MESSAGE_SET_NAME_COLUMN_NAME =
    "XsiTables.MessageSetNameColumn"; //$NON-NLS-1$
  /**
   * Schema name, without the "XsiTables." prefix that the table and column names carry.
   */
  public static final String MSET_CACHE_SCHEMA_NAME = "MSetCache"; //$NON-NLS-1$
  public static final String MSET_URI_COLUMN_NAME =
    "XsiTables.MSetUriColumn"; //$NON-NLS-1$
  public static final String PARENT_FEATURE_COLUMN_NAME =
    "XsiTables.ParentFeatureColumn"; //$NON-NLS-1$
  public static final String RESTRICTION_BLOCKED_COLUMN_NAME =
    "XsiTables.RestrictionBlockedColumn"; //$NON-NLS-1$
  public static final String SUBSTITUTION_BLOCKED_COLUMN_NAME =
    "XsiTables.SubstitutionBlockedColumn"; //$NON-NLS-1$
  public static final String SUBSTITUTION_GROUP_NAME_COLUMN_NAME =
    "XsiTables.SubstitutionGroupNameColumn"; //$NON-NLS-1$
  public static final String SUBSTITUTION_GROUP_NAMESPACE_COLUMN_NAME =
    "XsiTables.SubstitutionGroupNamespaceColumn"; //$NON-NLS-1$
  public static final String TYPE_NAME_COLUMN_NAME =
    "XsiTables.TypeNameColumn"; //$NON-NLS-1$
  public static final String TYPE_NAMESPACE_COLUMN_NAME =
    "XsiTables.TypeNamespaceColumn"; //$NON-NLS-1$
  public static final String TYPE_TABLE_NAME = "XsiTables.TypeTable"; //$NON-NLS-1$
  public static final String MESSAGE_SETS_TABLE_NAME =
    "XsiTables.MessageSetsTable"; //$NON-NLS-1$
  public static final String MESSAGE_SET_FOLDER_URI_COLUMN_NAME =
    "XsiTables.MessageSetFolderURI"; //$NON-NLS-1$
  public static final String MRM_WIREFORMATS_COLUMN_NAME =
    "XsiTables.MRMWireFormats"; //$NON-NLS-1$
  public static final String PARSER_NAME_COLUMN_NAME =
    "XsiTables.ParserName"; //$NON-NLS-1$

  /**
   * Derivation method codes stored in the type table's derivation method column. Changing these
   * values would misread rows already cached.
   */
  public static final Integer EXTENSION = new Integer(0);
  public static final Integer RESTRICTION = new Integer(1);

}
