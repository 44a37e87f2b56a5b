package com.ibm.etools.iseries.dds.tui.screens;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.PlatformUI;

/**
 * This class contains a list of all available designer help IDs (for testing).
 */
public class ScreenPageTest 
extends Composite 
implements SelectionListener
{
  // Copyright notice...
  public  static final String	copyright =
    "(c) Copyright Example Company 2005, 2009."; //$NON-NLS-1$


  // Context IDs...
  protected static final String _straHelpIDs[] =  
  {
    "com.ibm.etools.iseries.dds.tui.DesignArea", //$NON-NLS-1$
    "com.ibm.etools.iseries.dds.tui.DesignToolbar", //$NON-NLS-1$
    "com.ibm.etools.iseries.dds.tui.DisplaySizeControls", //$NON-NLS-1$
    "com.ibm.etools.iseries.dds.tui.DialogIndicators", //$NON-NLS-1$
    "com.ibm.etools.iseries.dds.tui.MagnificationAndGrid", //$NON-NLS-1$
    "com.ibm.etools.iseries.dds.tui.Preferences", //$NON-NLS-1$
    "com.ibm.etools.iseries.dds.tui.PreviewArea", //$NON-NLS-1$
    "com.ibm.etools.iseries.dds.tui.PreviewControls", //$NON-NLS-1$
    "com.ibm.etools.iseries.dds.tui.PreviewControlsTabCursor", //$NON-NLS-1$
    "com.ibm.etools.iseries.dds.tui.PreviewControlsTabIndicators", //$NON-NLS-1$
    "com.ibm.etools.iseries.dds.tui.PreviewControlsTabRecords", //$NON-NLS-1$
    "com.ibm.etools.iseries.dds.tui.PreviewControlsTabValues", //$NON-NLS-1$
    "com.ibm.etools.iseries.dds.tui.PreviewToolbar", //$NON-NLS-1$
    "com.ibm.etools.iseries.dds.tui.ScreenControls", //$NON-NLS-1$
    "com.ibm.etools.iseries.dds.tui.ScreenControlsTabRecords", //$NON-NLS-1$
    "com.ibm.etools.iseries.dds.tui.ScreenControlsTabScreen", //$NON-NLS-1$
    "com.ibm.etools.iseries.dds.tui.ScreenDesigner", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageAttributes", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageBasicsFieldConstantBase", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageBasicsFieldConstantDate", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageBasicsFieldConstantMessage", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageBasicsFieldConstantText", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageBasicsFieldDateAndTime", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageBasicsFieldNamed", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageBasicsFieldReference", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageBasicsFieldTimestamp", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageBasicsFile", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageBasicsRecord", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageColor", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageDisplaySize", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageEditing", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageFunctionKeys", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageHelpSpecArea", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageHelpSpecText", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageIndicators", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageKeywords", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageMapValues", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageReference", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageSubfileControl", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageSubfileControlKeywords", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageTemplates", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageWindow", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageWindowBorder", //$NON-NLS-1$
    "com.ibm.etools.iseries.edit.PropertyPageWindowTitle" //$NON-NLS-1$
  };


  // Control titles...
  protected static final String _straHelpTitiles[] =  
  {
    "Design Area", //$NON-NLS-1$
    "Design Toolbar", //$NON-NLS-1$
    "Display Size Controls", //$NON-NLS-1$
    "Configure Indicators Dialog", //$NON-NLS-1$
    "Magnification and Grid", //$NON-NLS-1$
    "Screen Designer Preferences", //$NON-NLS-1$
    "Preview Area", //$NON-NLS-1$
    "Preview Page Screen Controls", //$NON-NLS-1$
    "Cursor Location", //$NON-NLS-1$
    "Indicator Sets", //$NON-NLS-1$
    "Record Order", //$NON-NLS-1$
    "Values", //$NON-NLS-1$
    "Preview Toolbar", //$NON-NLS-1$
    "Screen Controls", //$NON-NLS-1$
    "Records", //$NON-NLS-1$
    "Screen", //$NON-NLS-1$
    "Screen Designer", //$NON-NLS-1$
    "Attributes Property Page", //$NON-NLS-1$
    "Constant Basics Property Page", //$NON-NLS-1$
    "Date Constant Basics Property Page", //$NON-NLS-1$
    "Message Constant Basics Property Page", //$NON-NLS-1$
    "Text Constant Basics Property Page", //$NON-NLS-1$
    "Date and Time Field Basics Property Page", //$NON-NLS-1$
    "Named Field Basics Property Page", //$NON-NLS-1$
    "Reference Field Basics Property Page", //$NON-NLS-1$
    "Timestamp Field Basics Property Page", //$NON-NLS-1$
    "File Basics Property Page", //$NON-NLS-1$
    "Record Basics Property Page", //$NON-NLS-1$
    "Color Property Page", //$NON-NLS-1$
    "Display Size Property Page", //$NON-NLS-1$
    "Editing Property Page", //$NON-NLS-1$
    "Function Keys Property Page", //$NON-NLS-1$
    "Help Spec Area Property Page", //$NON-NLS-1$
    "Help Spec Text Property Page", //$NON-NLS-1$
    "Indicators Property Page", //$NON-NLS-1$
    "Keywords Property Page", //$NON-NLS-1$
    "Map Values Property Page", //$NON-NLS-1$
    "Reference Property Page", //$NON-NLS-1$
    "Subfile Control Property Page", //$NON-NLS-1$
    "Subfile Control Keywords Property Page", //$NON-NLS-1$
    "Templates Property Page", //$NON-NLS-1$
    "Window Property Page", //$NON-NLS-1$
    "Window Border Property Page", //$NON-NLS-1$
    "Window Title Property Page" //$NON-NLS-1$
  };


  // Types...
  protected static final String _straTypes[] =  
  {
    "All", //$NON-NLS-1$
    "File", //$NON-NLS-1$
    "Standard Record", //$NON-NLS-1$
    "Subfile Record", //$NON-NLS-1$
    "Constant Field", //$NON-NLS-1$
    "Named Field", //$NON-NLS-1$
    "Help Specification", //$NON-NLS-1$
    "Keywords",  //$NON-NLS-1$
  };


  // Members...
  protected Composite compositeParent = null;
  /**
   * Lists the entries of _straHelpTitiles; its item positions match _straHelpIDs, which is indexed
   * by the selected position.
   */
  protected List _listboxHelpAll = null;
  protected List _listboxTypes = null;
  /**
   * Stays null until updateContent is called; selections in the types list are ignored until then.
   */
  protected ScreenManager _screenManager = null;


  /**
   * Constructor...
   * 
   * @param compositeParent The parent composite.
   * @param iStyle The style bits.
   */
  public ScreenPageTest(Composite compositeParent, int iStyle)
  {
    // Call super...
    super(compositeParent, iStyle);

    // Set members...
    this.compositeParent = compositeParent;

    // Create layout...
    GridLayout layout = new GridLayout(2, true);
    // Two columns of equal width, one for the help group and one for the property page group.
    setLayout(layout);

    // Create help group...
    Group helpGroup = new Group(this, SWT.SHADOW_IN);
    helpGroup.setLayout(new GridLayout());
    // Filling both directions lets the two groups share the space evenly under the equal-width
    // layout.
    helpGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
    helpGroup.setText("Help"); //$NON-NLS-1$

    // Create help label...
    Label label = new Label(helpGroup, SWT.NONE);
    // The label stays centered above its list instead of stretching across the group.
    label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
    label.setText("Select an item to display its help"); //$NON-NLS-1$
    
    // Create listbox...
    _listboxHelpAll = new List(helpGroup, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
    // Fills both directions so the list grows with the group and the group with this composite.
    _listboxHelpAll.setLayoutData(new GridData(GridData.FILL_BOTH));

    // Create property page group...
    Group propGroup = new Group(this, SWT.SHADOW_IN);
    propGroup.setLayout(new GridLayout());
    propGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
    propGroup.setText("Property pages"); //$NON-NLS-1$
    
    // Create property page label...
    label = new Label(propGroup, SWT.NONE);
    label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
    label.setText("Choose a type to display its properties pages"); //$NON-NLS-1$

    // Create "types" listbox...
    _listboxTypes = new List(propGroup, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
    // Each item's position matches the _straTypes entry passed to the screen manager, so the list
    // must be filled from that array in order.
    _listboxTypes.setLayoutData(new GridData(GridData.FILL_BOTH));
    
    // For each available title...
    for(int i = 0; i < _straHelpTitiles.length; i++)
    {
      // Add this title to the list...
      _listboxHelpAll.add(_straHelpTitiles[i]);
    }

    // For each type...
    for(int i = 0; i < _straTypes.length; i++)
    {
      // Add this property page...
      _listboxTypes.add(_straTypes[i]);
    }

    // Add listeners...
    _listboxHelpAll.addSelectionListener(this);
    // Both lists report to this one listener, which tells them apart by the event's widget.
    _listboxTypes.addSelectionListener(this);
  }


  /**
   * Update this control from the screen manager.
   * 
   * @param screenManager The screen manager.
   */
  public void updateContent(ScreenManager screenManager)
  {
    // Set member...
    _screenManager = screenManager;
  }


  /**
   * Handles default selection events for widgets which do not have handlers.
   * 
   * @param e The selection event.
   */
  public void widgetDefaultSelected(SelectionEvent e)
  {
    // Call selected handler...
    widgetSelected(e);
  }


  /**
   * Handles selection events for widgets which do not have handlers.
   * 
   * @param e The selection event.
   */
  public void widgetSelected(SelectionEvent e)
  {
    // If this is the help listbox...
    if(e.widget == _listboxHelpAll)
    {
      // Get selected index...
      int iSelectedIndex = _listboxHelpAll.getSelectionIndex();

      // Get help ID...
      String strSelectedItem = _straHelpIDs[iSelectedIndex];

      // Display help...
      PlatformUI.getWorkbench().getHelpSystem().displayHelp(strSelectedItem);
    }

    // Otherwise, if this is the properties listbox...
    else if(e.widget == _listboxTypes && _screenManager != null)
    {
      // Request processing of property pages...
      _screenManager.doTest(_straTypes[_listboxTypes.getSelectionIndex()]);
    }
  }
}
