package com.ibm.etools.mft.esql.editor;

/**
 * Help context IDs for the ESQL Editor
 **/
public interface IHelpContextIDs
{
  /** Licensing information */
  public static final String copyright =
        "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights " +
        "- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /** Common prefix for help context entries */
  public static final String PREFIX_ID = "com.ibm.etools.sfm.mft.esql.editor."; //$NON-NLS-1$

  /** Help context for the ESQL editor.*/
  public static final String ESQL_EDITOR = PREFIX_ID + "EsqlEditor"; //$NON-NLS-1$

  /** Help context for the ESQL preferences page.*/
  public static final String ESQL_EDITOR_PREFERENCE_PAGE = PREFIX_ID + "EsqlEditorPreferencePage"; //$NON-NLS-1$
  
  /** Help context for the content outliners for the ESQL editor.*/
  public static final String ESQL_CONTENT_OUTLINE_VIEWER = PREFIX_ID + "EsqlContentOutlineViewer"; //$NON-NLS-1$

  /** Help context for the ESQL editor new file wizard */
  public static final String NEW_ESQL_FILE_WIZARD = PREFIX_ID + "NewEsqlFileWizard"; //$NON-NLS-1$
}
