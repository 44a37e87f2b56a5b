package com.ibm.etools.iseries.dds.tui.editor;

import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.screens.Screen;
import com.ibm.etools.iseries.dds.tui.screens.ScreenManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Radio pair selecting 24x80 or 27x132 for the active screen, limited to the sizes the file level
 * declares.
 */
public class DisplaySizeComposite extends Composite implements SelectionListener
{
   public  static final String copyright =  "© Copyright IBM Corporation 2006, 2008."; 
   protected boolean                  _bReadOnly              = false;
   protected Button                   _button24x80            = null;
   protected Button                   _button27x132           = null;
   protected ScreenManager            _screenManager          = null;
   
   /**
    * DisplaySizeComposite constructor
    * @param compositeParent
    */
   public DisplaySizeComposite(Composite compositeParent)
   {
      super(compositeParent, SWT.NONE);
      
      // Create the layout data
      GridData gridData = new GridData();
      this.setLayoutData(gridData);

      // Create the layout
      GridLayout gridLayout = new GridLayout();
      gridLayout.numColumns = 2;
      gridLayout.marginWidth = 0;
      this.setLayout(gridLayout);
      
      // Create the 24x80 button
      _button24x80 = new Button(this, SWT.RADIO);
      gridData = new GridData();
      _button24x80.setLayoutData(gridData);
      _button24x80.setText("24 x 80"); //$NON-NLS-1$
      _button24x80.setToolTipText(Tooltips.NL_Set_the_screen_size);
      
      // Create the 27x132 button
      _button27x132 = new Button(this, SWT.RADIO);
      gridData = new GridData();
      _button27x132.setLayoutData(gridData);
      _button27x132.setText("27 x 132"); //$NON-NLS-1$
      _button27x132.setToolTipText(Tooltips.NL_Set_the_screen_size);
      
      _button24x80.addSelectionListener(this);
      _button27x132.addSelectionListener(this);

      DdsTuiHelp.setHelp(this, DdsTuiHelp.DISPLAY_SIZE_CONTROLS);
   }
   
   /**
    * Sets read only state
    * @param bReadOnly If true, set to read only. If
    * false, set to editable.
    */
   public void setReadOnly(boolean bReadOnly)
   {
      // Only stored here; the selection handlers shown do not consult it.
      _bReadOnly = bReadOnly;
   }  
   
   /**
    * Set the screen manager
    */
   public void setScreenManager(ScreenManager screenManager)
   {
      _screenManager = screenManager;
   }
   
   /**
    * Update the dialog's content according to the state of the edit part
    */
   public void updateContent()
   {
      boolean                 b24x80;
      boolean                 b27x132;
      DspfFileLevel           fileLevel;
      Screen                  screen;
      
      // If no screen manager, return
      if (_screenManager == null)
         return;
      
      // If there is no file level, then return
      fileLevel = (DspfFileLevel) _screenManager.getFileLevel();
      if (fileLevel == null)
         return;
      
      // Turn on 24x80 and/or 27x132 buttons
      b24x80 = false;
      b27x132 = false;      
      // A size is available if it is either the primary or the secondary display size of the file.
      if (fileLevel.getPrimaryDsz() == Device.DSZ_24X80_LITERAL
            || fileLevel.getSecondaryDsz() == Device.DSZ_24X80_LITERAL)
      {
         b24x80 = true;
      }
      if (fileLevel.getPrimaryDsz() == Device.DSZ_27X132_LITERAL
            || fileLevel.getSecondaryDsz() == Device.DSZ_27X132_LITERAL)
      {
         b27x132 = true;
      }

      // Get the active screen
      screen = _screenManager.getActiveScreen();
      
      // If only 24x80 is used, then select the 24x80 button, uncheck the
      // 27x132 button and disable it.
      if (b24x80 && !b27x132)
      {
         _button24x80.setSelection(true);
         _button24x80.setEnabled(true);
         _button27x132.setSelection(false);
         _button27x132.setEnabled(false);
         if (screen.getCurrentDevice() != Device.DSZ_24X80_LITERAL)
            _screenManager.setScreenDevice(screen, Device.DSZ_24X80_LITERAL);
      }
      
      // Else if only 27x132 is used, then select the 27x132 button, uncheck the
      // 24x80 button and disable it.
      else if (b24x80 == false && b27x132)
      {
         _button24x80.setSelection(false);
         _button24x80.setEnabled(false);
         _button27x132.setSelection(true);
         _button27x132.setEnabled(true);  
         if (screen.getCurrentDevice() != Device.DSZ_27X132_LITERAL)
            _screenManager.setScreenDevice(screen, Device.DSZ_27X132_LITERAL);
      }
      
      // Else both 24x80 and 27x132 are used, so disable neither
      else if (b24x80 && b27x132)
      {
         Device  device;
         
         // Get the device of the active screen
         device = screen.getCurrentDevice();
         // With both sizes declared, the buttons mirror the screen's device; any other device
         // leaves the selection unchanged.
         if (device == Device.DSZ_27X132_LITERAL)
         {
            _button24x80.setSelection(false);
            _button27x132.setSelection(true);
         }
         else if (device == Device.DSZ_24X80_LITERAL)
         {
            _button24x80.setSelection(true);
            _button27x132.setSelection(false);
         }
         _button24x80.setEnabled(true);
         _button27x132.setEnabled(true);
      }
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
      Screen   activeScreen;
      
      // Unless both buttons are enabled, there is nothing to do, so just return
      if (_button24x80.isEnabled() == false
       || _button27x132.isEnabled() == false)
         return;
      
      // If no screen manager, return
      if (_screenManager == null)
         return;
      
      // If there is no active screen, then return
      activeScreen = _screenManager.getActiveScreen();
      if (activeScreen == null)
         return;

      // Modify the appropriate edit part
      if (e.widget == _button24x80 && _button24x80.getSelection())
      {
         _screenManager.setScreenDevice(activeScreen, Device.DSZ_24X80_LITERAL);
      }
      else if (e.widget == _button27x132 && _button27x132.getSelection())
      {
         _screenManager.setScreenDevice(activeScreen, Device.DSZ_27X132_LITERAL);
      }
   }
}
