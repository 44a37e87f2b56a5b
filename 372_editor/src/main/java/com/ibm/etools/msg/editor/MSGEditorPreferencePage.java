package com.ibm.etools.msg.editor;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

/**
 * The preference page class for Message Set Editor.
 */
public class MSGEditorPreferencePage extends AbstractMSGEditorPreferencePage
{
  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
                                         "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$ //$NON-NLS-2$
                                         "US Government Users Restricted Rights - " + //$NON-NLS-1$
                                         "Use,duplication or disclosure restricted " + //$NON-NLS-1$
                                         "by GSA ADP Schedule Contract with Example Vendor"; //$NON-NLS-1$          

  /******************************************************************************
   * The Message Set Editor Outline View and MXSD Editor UI Controls 
   *****************************************************************************/

  private Button fShowBaseComplexTypes;
  private Button fMSetOutlineViewNS;
  private Button fMSetOutlineViewCollection;
  
  
  /**
   * Create contents of the preference page.
   * @param parent the parent composite to contain the group
   * @return Control
   */
  protected Control createContents(Composite parent) 
  {    
     // Create a composite that will contain all the subgroups controls.
    Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE, 1);
   
    /**
     * Create the message set editor settings groups
     */
    createMSetEditorSettingsContents(composite);
    
  
    /**
     * Create the mxsd editor settings groups
     */
    createMXSDEditorSettingsContents(composite);

      
    return composite;
  }
  
  /**
   * Creates the message set editor settings
   * @param parent the parent composite to contain the group
   */
  public void createMSetEditorSettingsContents(Composite parent)
  {
    Group msetGroup = getWidgetFactory().createGroupFillHorizontal(parent, MSGEditorPlugin.getMSGString("Messages.Preferences.MSetEditorSettings"), 1);    //$NON-NLS-1$
    
    // Spacing //
    getWidgetFactory().createClearHorizontalSeparator(msetGroup, 1);
        
    /**
     * Create message set outline view tree settings
     */
    Composite msetOutlineView = getWidgetFactory().createComposite(msetGroup, SWT.NONE, 1);
    getWidgetFactory().createLabel(msetOutlineView,  MSGEditorPlugin.getMSGString("Messages.Preferences.MSetEditorOutlineView"));    //$NON-NLS-1$
    
    // The helper and this page must read the same store; doGetPreferenceStore returns the plugin
    // store that the helper also uses.
    String msetEditorOutlineViewTree = MSGEditorPreferenceHelper.getInstance().getMSetEditorOutlineTree();
    fMSetOutlineViewNS = getWidgetFactory().createRadioButton(msetOutlineView,  MSGEditorPlugin.getMSGString("Messages.Preferences.MSetEditorGroupByNS"));    //$NON-NLS-1$
    fMSetOutlineViewCollection = getWidgetFactory().createRadioButton(msetOutlineView,  MSGEditorPlugin.getMSGString("Messages.Preferences.MSetEditorGroupByCollections"));    //$NON-NLS-1$
    
    // If the stored value matches neither constant, both radio buttons keep their initial state
    // and performOk then writes nothing for the outline tree.
    if (MSGEditorPreferenceHelper._MSETEDITOR_OUTLINEVIEW_NS.equals(msetEditorOutlineViewTree))
    {
      fMSetOutlineViewNS.setSelection(true);
      fMSetOutlineViewCollection.setSelection(false);
    }
    else if (MSGEditorPreferenceHelper._MSETEDITOR_OUTLINEVIEW_COLLECTION.equals(msetEditorOutlineViewTree))
    {
      fMSetOutlineViewNS.setSelection(false);
      fMSetOutlineViewCollection.setSelection(true);
    }  
  }
  
  /**
   * Creates the mxsd editor settings
   * @param parent the parent composite to contain the group
   */
  public void createMXSDEditorSettingsContents(Composite parent)
  {
    Group mxsdEditorGroup = getWidgetFactory().createGroupFillHorizontal(parent, MSGEditorPlugin.getMSGString("Messages.Preferences.MXSDEditorSettings"), 1);    //$NON-NLS-1$
    
    // Spacing //
    getWidgetFactory().createClearHorizontalSeparator(mxsdEditorGroup, 1);
        
    /**
     * Create the Show base complex Types button
     */
    fShowBaseComplexTypes  = 
      getWidgetFactory().createCheckButton(mxsdEditorGroup, MSGEditorPlugin.getMSGString("Messages.Preferences.MXSDEditor.ShowBaseComplexTypes")); //$NON-NLS-1$
    
    fShowBaseComplexTypes.setSelection(MSGEditorPreferenceHelper.getInstance().showBaseComplexTypes());    
  }

 
  /**
   * Perform the default reset operation.
   */
  @Override
  protected void performDefaults() 
  {
    // Defaults are only shown in the widgets here; they are written to the store when performOk
    // runs.
    String msetOutlineView = getPreferenceStore().getDefaultString(MSGEditorPreferenceHelper._MSETEDITOR_OUTLINEVIEW_TREE);
    
    if (MSGEditorPreferenceHelper._MSETEDITOR_OUTLINEVIEW_NS.equals(msetOutlineView))
    {
      fMSetOutlineViewNS.setSelection(true);
      fMSetOutlineViewCollection.setSelection(false);
    }
    else if (MSGEditorPreferenceHelper._MSETEDITOR_OUTLINEVIEW_COLLECTION.equals(msetOutlineView))
    {
      fMSetOutlineViewNS.setSelection(false);
      fMSetOutlineViewCollection.setSelection(true);
    }
      
    fShowBaseComplexTypes.setSelection(getPreferenceStore().getDefaultBoolean(MSGEditorPreferenceHelper._SHOW_BASE_COMPLEX_TYPES));
    
    // Called after the widgets are reset so that the base class runs its own default handling
    // last.
    super.performDefaults();
  }

  /**
   * Save the preferences.
   */
  public boolean performOk() 
  {  
    boolean result = true;
    
    // When neither radio button is selected, the outline tree preference is left as it is.
    if (fMSetOutlineViewNS.getSelection())
    {
      MSGEditorPreferenceHelper.getInstance().setMSetEditorOutlineTree(MSGEditorPreferenceHelper._MSETEDITOR_OUTLINEVIEW_NS);
    }
    else if (fMSetOutlineViewCollection.getSelection())
    {
      MSGEditorPreferenceHelper.getInstance().setMSetEditorOutlineTree(MSGEditorPreferenceHelper._MSETEDITOR_OUTLINEVIEW_COLLECTION);
    }
    
    MSGEditorPreferenceHelper.getInstance().setShowBaseComplexTypes(fShowBaseComplexTypes.getSelection()); 
 
    // Saving always reports success; nothing above can set result to false.
    return result;
  }
  
  
  /**
   * Must return the same store the helper writes to, or performDefaults would read defaults from a
   * different store.
   */
  protected IPreferenceStore doGetPreferenceStore() 
  {
    return MSGEditorPlugin.getPlugin().getPreferenceStore();
  }
} //class - end
