package com.ibm.etools.mft.bar.editor;

/**
 *  Definitions of context help identifiers.
 */
 
public interface IContextIDs 
{
  /** Constant copyRight. */
  public static final String copyright = 
        "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
        "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government " + //$NON-NLS-1$
        "Users Restricted Rights - Use,duplication or disclosure restricted by " + //$NON-NLS-1$
        "GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$


	/**
	 * Identifier prefix
	 */
	public static final String PREFIX = "com.ibm.etools.mft.bar.editor."; //$NON-NLS-1$

	/**
	 * Identifier NEW_BAR_FILE_WIZARD
	 */
	public static final String NEW_BAR_FILE_WIZARD      = PREFIX + "NewBrokerArchiveFileWizard"; //$NON-NLS-1$

  /** View identifier <code>CONTENT_VIEW</code> for the Content view. */
  public static final String CONTENT_VIEW       = PREFIX + "ContentView"; //$NON-NLS-1$

  /** View identifier <code>CONFIGURE_VIEW</code> for the Configure view. */
  public static final String CONFIGURE_VIEW       = PREFIX + "ConfigureView"; //$NON-NLS-1$

  /** View identifier <code>ADD_DIALOG</code> for the Add dialog. */
  public static final String ADD_DIALOG       = PREFIX + "AddDialog"; //$NON-NLS-1$

	/**
	* Identifier DEPLOY_DESCRIPTOR_FRAGMENT_EDITOR
	*/
	public static final String DEPLOY_DESCRIPTOR_FRAGMENT_EDITOR       = PREFIX + "DeployDescriptorFragmentEditor"; //$NON-NLS-1$  
}
