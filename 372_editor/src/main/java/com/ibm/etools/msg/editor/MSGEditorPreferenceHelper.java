package com.ibm.etools.msg.editor;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * A utility class for providing quick access to the Message Set
 * Editor Preference values.
 */
public class MSGEditorPreferenceHelper
{
  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
                                         "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$ //$NON-NLS-2$
                                         "US Government Users Restricted Rights - " + //$NON-NLS-1$
                                         "Use,duplication or disclosure restricted " + //$NON-NLS-1$
                                         "by GSA ADP Schedule Contract with Example Vendor"; //$NON-NLS-1$       
  
  private static MSGEditorPreferenceHelper fMSGPreferenceHelper = null;
  
  public static final String _MSETEDITOR_OUTLINEVIEW_TREE = "_MSETEDITOR_OUTLINEVIEW_TREE"; //$NON-NLS-1$
  public static final String _MSETEDITOR_OUTLINEVIEW_NS = "_MSETEDITOR_OUTLINEVIEW_NS"; //$NON-NLS-1$
  public static final String _MSETEDITOR_OUTLINEVIEW_COLLECTION = "_MSETEDITOR_OUTLINEVIEW_COLLECTION"; //$NON-NLS-1$
  
  public static final String _NEW_MSG_DEF_WIZARD_USE_TARGET_NAMESPACE	= "_NEW_MSG_DEF_WIZARD_USE_TARGET_NAMESPACE"; //$NON-NLS-1$
  public static final String _NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE = "_NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE"; //$NON-NLS-1$
  public static final String _NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE_PREFIX = "_NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE_PREFIX"; //$NON-NLS-1$
  public static final String _NEW_MSG_DEF_WIZARD_SCHEMA_FOR_SCHEMA_PREFIX = "_NEW_MSG_DEF_WIZARD_SCHEMA_FOR_SCHEMA_PREFIX"; //$NON-NLS-1$
  
  public static final String _SHOW_BASE_COMPLEX_TYPES = "_SHOW_BASE_COMPLEX_TYPES"; //$NON-NLS-1$
  
  /** Preference store for the MSG Editor */
  private IPreferenceStore fStore = MSGEditorPlugin.getPlugin().getPreferenceStore();
  
  /**
   * Get the shared instance of the MSG Editor preference helper.
   * @return instance of the MSGEditorPreferenceHelper
   */
  public static MSGEditorPreferenceHelper getInstance()
  {
    // The shared instance is created lazily and without synchronization, so two threads calling
    // this at the same time can each build an instance; the last one assigned is kept.
    if (fMSGPreferenceHelper == null)
    {
      fMSGPreferenceHelper = new MSGEditorPreferenceHelper();  
    }
      
    return fMSGPreferenceHelper;
  }
  
  /**
   * Set message set editor outline view tree
   * 
   * @param tree either _MSETEDITOR_OUTLINEVIEW_NS or _MSETEDITOR_OUTLINEVIEW_COLLECTION
   */
  public void setMSetEditorOutlineTree(String tree)
  { 
    // Any value other than the two known tree constants, including null, is ignored and the stored
    // setting stays unchanged.
    if (_MSETEDITOR_OUTLINEVIEW_NS.equals(tree))
    {
      fStore.setValue(_MSETEDITOR_OUTLINEVIEW_TREE, _MSETEDITOR_OUTLINEVIEW_NS);
    }
    else if (_MSETEDITOR_OUTLINEVIEW_COLLECTION.equals(tree))
    {
      fStore.setValue(_MSETEDITOR_OUTLINEVIEW_TREE, _MSETEDITOR_OUTLINEVIEW_COLLECTION);
    }
  }
  
  /**
   * Get message set editor outline view tree
   * 
   *@return  tree type, either _MSETEDITOR_OUTLINEVIEW_NS or _MSETEDITOR_OUTLINEVIEW_COLLECTION
   */  
  public String getMSetEditorOutlineTree()
  {
    return fStore.getString(_MSETEDITOR_OUTLINEVIEW_TREE);    
  }
  
  /**
   * Is message set editor outline view tree is _MSETEDITOR_OUTLINEVIEW_NS
   * 
   * @return true, if tree type is _MSETEDITOR_OUTLINEVIEW_NS
   */
  public boolean isMSetEditorOutlineTreeShowNSThenCollection()
  {
    // The stored string is compared against the constant itself, so an unset or unknown value
    // makes both this check and isMSetEditorOutlineTreeShowCollectionThenNS return false.
    return _MSETEDITOR_OUTLINEVIEW_NS.equals(fStore.getString(_MSETEDITOR_OUTLINEVIEW_TREE));    
  }

  /**
   * Is message set editor outline view tree is _MSETEDITOR_OUTLINEVIEW_COLLECTION
   * 
   * @return true, if tree type is _MSETEDITOR_OUTLINEVIEW_COLLECTION
   */
  public boolean isMSetEditorOutlineTreeShowCollectionThenNS()
  {
    return _MSETEDITOR_OUTLINEVIEW_COLLECTION.equals(fStore.getString(_MSETEDITOR_OUTLINEVIEW_TREE));    
  }
  
  /**
   * Get new message declaration page use default target namespace option
   * 
   * @return flag indicating if default target namespace is to be used to create new message declaration file
   */
  public boolean getNewMsgDefWizardUseTargetNamespace()
  {
  	return fStore.getBoolean(_NEW_MSG_DEF_WIZARD_USE_TARGET_NAMESPACE);		
  }
  
  /**
   * Set new message declaration page use default target namespace option
   * 
   * @param useTargetNamespace, flag indicating if default target namespace is to be used to create new message declaration file
   */
  public void setNewMsgDefWizardUseTargetNamespace(boolean useTargetNamespace)
  {
  	// A value equal to the default is stored with setToDefault rather than setValue, so the key
  	// holds no explicit value and a later change to the default takes effect for this user.
  	if (useTargetNamespace != fStore.getDefaultBoolean(_NEW_MSG_DEF_WIZARD_USE_TARGET_NAMESPACE))
  	{
  	  fStore.setValue(_NEW_MSG_DEF_WIZARD_USE_TARGET_NAMESPACE, useTargetNamespace);
  	}
  	else
  	{
  	  fStore.setToDefault(_NEW_MSG_DEF_WIZARD_USE_TARGET_NAMESPACE);
  	}
  }
  
  /**
   * Get new message declaration page default target namespace
   * 
   * @return default target namespace to be used to create new message declaration file
   */
  public String getNewMsgDefWizardTargetNamespace()
  {
  	String value = fStore.getString(_NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE);
  	
  	// An empty stored string is treated the same as no value and falls back to the default, so
  	// this getter never hands the wizard an empty namespace unless the default itself is empty.
  	return (value != null && !"".equals(value)) ?   //$NON-NLS-1$
  		 value : fStore.getDefaultString(_NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE);
  }
  
  /**
   * Set new message declaration page default target namespace
   * 
   * @param targetNamespace, default target namespace to be used to create new message declaration file
   */
  public void setNewMsgDefWizardTargetNamespace(String targetNamespace)
  {
  	// The default is the receiver of equals, so a null targetNamespace compares unequal and goes
  	// to setValue instead of throwing here.
  	if (!fStore.getDefaultString(_NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE).equals(targetNamespace))
  	{
  	  fStore.setValue(_NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE, targetNamespace);
  	}
  	else
  	{
  	  fStore.setToDefault(_NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE);
  	}
  }
  
  /**
   * Get new message declaration page default target namespace prefix
   * 
   * @return default target namespace prefix to be used to create new message declaration file
   */
  public String getNewMsgDefWizardTargetNamespacePrefix()
  {
  	String value = fStore.getString(_NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE_PREFIX);
  	
  	// As with the namespace, an empty prefix falls back to the default prefix.
  	return (value != null && !"".equals(value)) ?  //$NON-NLS-1$
  		value : fStore.getDefaultString(_NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE_PREFIX);
  }
  
  /**
   * Set new message declaration page default target namespace prefix option
   * 
   * @param targetNamespacePrefix, default target namespace prefix to be used to create new message declaration file
   */
  public void setNewMsgDefWizardTargetNamespacePrefix(String targetNamespacePrefix)
  {
  	// Storing a prefix equal to the default clears the explicit value so the key tracks the
  	// default.
  	if (!fStore.getDefaultString(_NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE_PREFIX).equals(targetNamespacePrefix))
  	{
  	  fStore.setValue(_NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE_PREFIX, targetNamespacePrefix);
  	}
  	else
  	{
  	  fStore.setToDefault(_NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE_PREFIX);
  	}
  }
  
  /**
   * Get new message declaration page default schema for schema prefix
   * 
   * @return default schema for schema prefix to be used to create new message declaration file
   */
  public String getNewMsgDefWizardSchemaForSchemaPrefix()
  {
  	String value = fStore.getString(_NEW_MSG_DEF_WIZARD_SCHEMA_FOR_SCHEMA_PREFIX);
  	
  	// As with the other prefix, an empty stored value falls back to the default.
  	return (value != null && !"".equals(value)) ?  //$NON-NLS-1$
  		value : fStore.getDefaultString(_NEW_MSG_DEF_WIZARD_SCHEMA_FOR_SCHEMA_PREFIX);
  }
  
  /**
   * Set new message declaration page default schema for schema prefix option
   * 
   * @param schemaForSchemaPrefix - default schema for schema prefix to be used to create new message declaration file
   */
  public void setNewMsgDefWizardSchemaForSchemaPrefix(String schemaForSchemaPrefix)
  {
  	// A value equal to the default resets the key rather than storing a copy of the default.
  	if (!fStore.getDefaultString(_NEW_MSG_DEF_WIZARD_SCHEMA_FOR_SCHEMA_PREFIX).equals(schemaForSchemaPrefix))
  	{
  	  fStore.setValue(_NEW_MSG_DEF_WIZARD_SCHEMA_FOR_SCHEMA_PREFIX, schemaForSchemaPrefix);
  	}
  	else
  	{
  	  fStore.setToDefault(_NEW_MSG_DEF_WIZARD_SCHEMA_FOR_SCHEMA_PREFIX);
  	}
  }
  
  /**
   * Return if the user desires the Elements Folder in the
   * MXSD Editor to show the "base" complex types.
   * 
   * @return flag indicating if the MXSD Elements Folder shows the "base" complex types
   */
   public boolean showBaseComplexTypes()
   {
   	return fStore.getBoolean(_SHOW_BASE_COMPLEX_TYPES);		
   } 
   
   /**
    * Set if the user desires the Elements Folder in the
    * MXSD Editor to show the "base" complex types.
    *
    * @param enable, flag indicating if the MXSD Elements Folder shows the "base" complex types
    */
   public void setShowBaseComplexTypes(boolean enable)
   {
   	  // A value matching the default is stored as a reset rather than as an explicit entry.
   	  if (enable != fStore.getDefaultBoolean(_SHOW_BASE_COMPLEX_TYPES))
   	  {
   	    fStore.setValue(_SHOW_BASE_COMPLEX_TYPES, enable);
   	  }
   	  else
   	  {
   	    fStore.setToDefault(_SHOW_BASE_COMPLEX_TYPES);
   	  }
   }
}
