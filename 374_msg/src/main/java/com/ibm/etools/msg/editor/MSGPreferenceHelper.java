/*
 * Gives one shared, lazily created object for reading and writing the editor plugin's preferences,
 * each named by a key constant below. The boolean and namespace setters compare the new value with
 * the store's default: a different value is stored explicitly, and an equal one resets the key to
 * its default, so the store holds explicit entries only for values that differ. The namespace and
 * prefix getters fall back to the default when the stored string is empty. The tab-order setter
 * accepts only the two tab-order constants.
 */
package com.ibm.etools.msg.editor;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Helper to manage retrieving our preferences.
 *
 */
public class MSGPreferenceHelper {
  public final static String copyright = "Licensed Material - Property of Northwind Corp. 5724-E11, 5724-E26 (c)Copyright Northwind Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp."; //$NON-NLS-1$

  // general preferences
  public static final String _SHOW_SOURCE = "_SHOW_SOURCE"; 
  /**
   * These constants hold the literal keys used in the store; saved settings are matched on the key
   * string, not the constant name, so changing a string orphans values already saved under it.
   */
  public static final String _AUTO_SELECT_MARKER_OBJ = "_AUTO_SELECT_MARKER_OBJ"; 
  public static final String _SHOW_ERROR_IN_OUTLINE = "_SHOW_ERRORS_IN_OUTLINE"; 

  /**
   * Set by the first getInstance call and reused after that; nothing else assigns it.
   */
  private static MSGPreferenceHelper fMSGPreferenceHelper;
  
  public static final String _MXSDEDITOR_TAB_ORDER = "_MXSDEDITOR_TAB_ORDER"; 
  public static final String _OVER_THEN_PROP = "_OVER_THEN_PROP"; 
  public static final String _PROP_THEN_OVER = "_PROP_THEN_OVER"; 
  public static final String _NEW_MSG_DEF_WIZARD_USE_TARGET_NAMESPACE = "_NEW_MSG_DEF_WIZARD_USE_TARGET_NAMESPACE"; 
  public static final String _NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE = "_NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE"; 
  public static final String _NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE_PREFIX = "_NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE_PREFIX"; 
  public static final String _NEW_MSG_DEF_WIZARD_SCHEMA_FOR_SCHEMA_PREFIX = "_NEW_MSG_DEF_WIZARD_SCHEMA_FOR_SCHEMA_PREFIX"; 

  /**
   * Resolved when the instance is built, so the plugin must already be available at the first
   * getInstance call.
   */
  private IPreferenceStore fStore = ((AbstractUIPlugin)MSGEditorPlugin.getPlugin()).getPreferenceStore();

  /**
   * @return the shared preference helper, created on first use.
   */
  public static MSGPreferenceHelper getInstance() {
    if (fMSGPreferenceHelper == null) {
      fMSGPreferenceHelper = new MSGPreferenceHelper();
    }
    return fMSGPreferenceHelper;
  }

  // general
  public boolean showSourceViewer() {
    return fStore.getBoolean(_SHOW_SOURCE);
  }
  public void setShowSourceViewer(boolean show) {

    // For example, with a default of false, passing true stores true, while passing false removes
    // the explicit entry so the key follows the default again.
    if (show != fStore.getDefaultBoolean(_SHOW_SOURCE)) 
      fStore.setValue(_SHOW_SOURCE,show);
    else
      fStore.setToDefault(_SHOW_SOURCE);
  }  

  public boolean autoSelectMakerInTreeViewer() {
    return fStore.getBoolean(_AUTO_SELECT_MARKER_OBJ);
  }
  public void setAutoSelectMakerInTreeViewer(boolean autoselect) {
    if (autoselect != fStore.getDefaultBoolean(_AUTO_SELECT_MARKER_OBJ)) 
      fStore.setValue(_AUTO_SELECT_MARKER_OBJ, autoselect);
    else
      fStore.setToDefault(_AUTO_SELECT_MARKER_OBJ);    
  }
  
  public boolean showErrorImageInOutlineView() {
    return fStore.getBoolean(_SHOW_ERROR_IN_OUTLINE);
  }
  public void setShowErrorImageInOutlineView(boolean showimage) {
    if (showimage != fStore.getDefaultBoolean(_SHOW_ERROR_IN_OUTLINE)) 
      fStore.setValue(_SHOW_ERROR_IN_OUTLINE, showimage);
    else
      fStore.setToDefault(_SHOW_ERROR_IN_OUTLINE);        
  }
  
  public void setMXSDEditorTabOrder(String taborder) {
    // Any other value, null included, is ignored and the previous setting kept; unlike the other
    // setters, this one always stores explicitly, even when the value equals the default.
    if (_OVER_THEN_PROP.equals(taborder))
      fStore.setValue(_MXSDEDITOR_TAB_ORDER, _OVER_THEN_PROP);
    else if (_PROP_THEN_OVER.equals(taborder))
      fStore.setValue(_MXSDEDITOR_TAB_ORDER, _PROP_THEN_OVER);
  }

  public String getMXSDEditorTabOrder() {
    return fStore.getString(_MXSDEDITOR_TAB_ORDER);
  }
  
  public boolean getNewMsgDefWizardUseTargetNamespace() {
    return fStore.getBoolean(_NEW_MSG_DEF_WIZARD_USE_TARGET_NAMESPACE);
  }

  public void setNewMsgDefWizardUseTargetNamespace(boolean useTargetnamespace) {
    if (useTargetnamespace != fStore.getDefaultBoolean(_NEW_MSG_DEF_WIZARD_USE_TARGET_NAMESPACE)) 
      fStore.setValue(_NEW_MSG_DEF_WIZARD_USE_TARGET_NAMESPACE, useTargetnamespace);
    else
      fStore.setToDefault(_NEW_MSG_DEF_WIZARD_USE_TARGET_NAMESPACE);        
  }

  public String getNewMsgDefWizardTargetNamespace() {
    String targetNamespace = fStore.getString(_NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE);
    // If an empty string was saved explicitly, the default is returned instead, so an emptied
    // field reads back as the default.
    if (targetNamespace == null || "".equals(targetNamespace)) {
      targetNamespace = fStore.getDefaultString(_NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE);
    }
    return targetNamespace;
  }

  public void setNewMsgDefWizardTargetNamespace(String targetNamespace) {
    // Calling equals on the default means a null argument is treated as different from it and
    // passed to setValue rather than failing here.
    if (!fStore.getDefaultString(_NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE).equals(targetNamespace))
      fStore.setValue(_NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE, targetNamespace);
    else
      fStore.setToDefault(_NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE);        
  }

  public String getNewMsgDefWizardTargetNamespacePrefix() {
    String targetNamespacePrefix = fStore.getString(_NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE_PREFIX);
    if (targetNamespacePrefix == null || "".equals(targetNamespacePrefix)) {
      targetNamespacePrefix = fStore.getDefaultString(_NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE_PREFIX);
    }
    return targetNamespacePrefix;
  }

  public void setNewMsgDefWizardTargetNamespacePrefix(String targetNamespacePrefix) {
    // Same store-or-reset rule as the namespace setter; together with the getter, saving an empty
    // prefix when the default is non-empty reads back later as the default.
    if (!fStore.getDefaultString(_NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE_PREFIX).equals(targetNamespacePrefix))
      fStore.setValue(_NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE_PREFIX, targetNamespacePrefix);
    else
      fStore.setToDefault(_NEW_MSG_DEF_WIZARD_TARGET_NAMESPACE_PREFIX);        
  }

  public String getNewMsgDefWizardSchemaForSchemaPrefix() {
    String schemaForSchemaPrefix = fStore.getString(_NEW_MSG_DEF_WIZARD_SCHEMA_FOR_SCHEMA_PREFIX);
    if (schemaForSchemaPrefix == null || "".equals(schemaForSchemaPrefix)) {
      schemaForSchemaPrefix = fStore.getDefaultString(_NEW_MSG_DEF_WIZARD_SCHEMA_FOR_SCHEMA_PREFIX);
    }
    return schemaForSchemaPrefix;
  }
  
  public void setNewMsgDefWizardSchemaForSchemaPrefix(String schemaForSchemaPrefix) {
    if (!fStore.getDefaultString(_NEW_MSG_DEF_WIZARD_SCHEMA_FOR_SCHEMA_PREFIX).equals(schemaForSchemaPrefix))
      fStore.setValue(_NEW_MSG_DEF_WIZARD_SCHEMA_FOR_SCHEMA_PREFIX, schemaForSchemaPrefix);
    else
      fStore.setToDefault(_NEW_MSG_DEF_WIZARD_SCHEMA_FOR_SCHEMA_PREFIX);        
  }

}
