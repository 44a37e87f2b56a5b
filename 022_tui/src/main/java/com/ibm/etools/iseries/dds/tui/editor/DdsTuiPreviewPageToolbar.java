/*
 * Builds a small flat toolbar holding a single push button that opens the preferences when
 * clicked. createPartControl creates the composite and toolbar, then adds the button through
 * createButtonShowPreferences, which registers this object as its selection listener so
 * widgetSelected receives the click.
 */
package com.ibm.etools.iseries.dds.tui.editor;

import com.ibm.etools.iseries.dds.tui.actions.SdActionPreferences;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class DdsTuiPreviewPageToolbar implements SelectionListener
{
   protected Composite _compositeToolbar         = null;
   protected ToolBar   _toolbar                  = null;
   protected ToolItem  _itemShowPreferences   = null;
   
   /**
    * Create the control section
    * @param compositeParent The parent composite.
    * @return The control.
    */
   public Composite createPartControl(Composite compositeParent)
   {
      // The caller receives this composite and sets its layout data, so it must not be replaced
      // after creation.
      _compositeToolbar = new Composite(compositeParent, SWT.NONE);
      GridLayout gridLayout = new GridLayout(5, false);
      // Zero spacing and margin height keep the toolbar flush with the row it sits in.
      gridLayout.horizontalSpacing = 0;
      gridLayout.verticalSpacing = 0;
      gridLayout.marginHeight = 0;
      _compositeToolbar.setLayout(gridLayout);
      
      // Create the toolbar
      _toolbar = new ToolBar(_compositeToolbar, SWT.HORIZONTAL | SWT.FLAT);
      // Pushes the toolbar to the right end of its grid cell.
      _toolbar.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
      DdsTuiHelp.setHelp(_toolbar, DdsTuiHelp.PREVIEW_TOOLBAR);

      // Create the toolbar buttons
      createButtonShowPreferences();
     
      return _compositeToolbar;
   }
   
   /**
    * Create the button used to show the preferences
    * @return The newly created tool item
    */
   protected ToolItem createButtonShowPreferences()
   {
      // Needs _toolbar to exist, so this must run only after createPartControl has built it.
      _itemShowPreferences = new ToolItem(_toolbar, SWT.PUSH | SWT.FLAT);
      _itemShowPreferences.setImage(DdsTuiPlugin.getImage("icons/full/view16/screendesigner.gif")); //$NON-NLS-1$
      _itemShowPreferences.setToolTipText(Tooltips.NL_Configure_preferences);
      _itemShowPreferences.addSelectionListener(this);      
      
      return _itemShowPreferences;
   }
   
   /* (non-Javadoc)
    * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(SelectionEvent)
    */
   public void widgetDefaultSelected(SelectionEvent e)
   {
   }

   /* (non-Javadoc)
    * @see org.eclipse.swt.events.SelectionListener#widgetSelected(SelectionEvent)
    */
   public void widgetSelected(SelectionEvent e)
   {
      // Only clicks on the stored preferences item run the action; other sources are ignored.
      if (e.getSource() == _itemShowPreferences)
      {
         SdActionPreferences    action;
         
         // A new action is created and run for each click, and none is kept between clicks.
         action = new SdActionPreferences();
         action.run();
      }
   }
}
