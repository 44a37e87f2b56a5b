package com.ibm.etools.iseries.dds.tui.screens;

import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapter;
import com.ibm.etools.iseries.dds.tui.assembly.Assembly;
import com.ibm.etools.iseries.dds.tui.assembly.AssemblyManager;
import com.ibm.etools.iseries.dds.tui.assembly.IAssemblyPage;
import com.ibm.etools.iseries.dds.tui.editor.DesignerHelp;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;

import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Screen page of screen controls.
 */
public class ScreenPageScreen 
extends Composite 
implements IAssemblyPage, FocusListener, SelectionListener
{
  // Copyright notice...
  public  static final String	copyright =
      "(c) Copyright Example Company 2005, 2009."; //$NON-NLS-1$


  // Members...
  protected AssemblyManager _assemblyManager = null;
  protected boolean _bReadOnly = false;
  protected ScreenControls _screenControls = null;
  protected Text _textName = null;


  /**
   * Constructor for screen page.
   * 
   * @param compositeParent The parent composite.
   * @param screenControls The parent screen controls.
   */
  public ScreenPageScreen(Composite compositeParent, ScreenControls screenControls)
  {
    // No style bits are passed to the composite.
    super(compositeParent, 0);

    // Set help ID...
    DesignerHelp.setHelp(this, DesignerHelp.SCREEN_CONTROLS_TAB_SCREEN);

    // Set members...
    _screenControls = screenControls;

    // Create controls...
    createContent(this);
  }


  /**
   * This method is called when an adapter is selected.
   * 
   * @param adapter The adapter which was selected (null means no adapter is selected).
   */
  public void adapterSelected(DesignerAdapter adapter)
  {
    // If no adapter selected...
    if (adapter == null)
    {
      /* Do nothing */
    }

    // Otherwise adapter is selected, update controls...
    else
    {
      // Content is refreshed from the manager last passed to updateContent; this call does nothing
      // if none has been passed yet.
      updateContent(_assemblyManager);
      // Enabled state is recomputed after the content update, because updateContent may disable
      // the text when assemblies are not being designed.
      updateUserInterface();
    }
  }


 /**
  * Create controls on the specified composite.
  * 
  * @param composite Composite parent.
  */
  @Override
  public void createContent(Composite composite)
  {
    // Create layout...
    GridLayout gridLayout = new GridLayout();
    // Two columns: the label on the left and the name text, which takes the remaining width, on
    // the right.
    gridLayout.numColumns = 2;
    composite.setLayout(gridLayout);
    


    // Create "name" label...
    Label label = new Label(composite, SWT.NONE);
    GridData gridData = new GridData();
    label.setLayoutData(gridData);
    // The trailing space keeps the label text from touching the text area.
    label.setText(Messages.NL_NameXcolonX + " "); //$NON-NLS-1$
    label.setToolTipText(Tooltips.NL_The_name_of_the_selected_screen);

    // Create "name" text area...
    _textName = new Text(composite, SWT.BORDER);
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    _textName.setLayoutData(gridData);
    _textName.addFocusListener(this);
    // The selection listener receives default selection, usually Enter in a single-line text, so a
    // rename can be committed without leaving the field; focus loss commits it too.
    _textName.addSelectionListener(this);
    _textName.setToolTipText(Tooltips.NL_Modify_the_name_of_the_selected_screen);

    // Set mnemonics...
    Mnemonics mnemonics = new Mnemonics();
    // Mnemonics are assigned after all labels exist so every label on the page is covered.
    mnemonics.setMnemonics(this);
  }    


  /* (non-Javadoc)
   * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
   */
  public void focusGained(FocusEvent e)
  {
    // Do nothing...
  }


  /* (non-Javadoc)
   * @see FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
   */
  public void focusLost(FocusEvent e)
  {
    // Update text area...
    updateTextArea(e);
  }


  /**
   * Give focus to the screen name widget.
   */
  protected void focusOnScreenNameWidget()
  {
    // Select the name text...
    selectNameText();

    // Set focus...
    _textName.setFocus();
  }


  /**
   * Select the name text.
   */
  public void selectNameText()
  {
    // If enabled and there is data...
    if(_textName.isEnabled() && _textName.getText().length() > 0)
    {
      // Select the name text...
      _textName.selectAll();
    }
  }


  /**
   * Set read only state.
   * 
   * @param bReadOnly True is read only, false otherwise.
   */
  public void setReadOnly(boolean bReadOnly)
  {
    // Set member...
    _bReadOnly = bReadOnly;

    // Update enabled state...
    _textName.setEnabled(!bReadOnly);
  }


  /**
   * Update this control (and sub controls) from the assembly manager.
   * 
   * @param assemblyManager The assembly manager.
   */
  @Override
  public void updateContent(AssemblyManager assemblyManager)
  {
    // If assembly manager not specified...
    if (assemblyManager == null)
    {
      /* Do nothing */
    }

    // Otherwise, assembly manager is specified..
    else
    {
      // Set member...
      _assemblyManager = assemblyManager;

      // If processing assemblies...
      if (_screenControls.isDesignAssemblies())
      {
        // If the name is not null...
        String strName = _screenControls.getSelectedAssemblyName();
        // A null name leaves the previous text and color in place rather than clearing the field.
        if (strName != null)
        {
          // Update the screen name text...
          _textName.setText(_screenControls.getSelectedAssemblyName());
          // Resets any red background left by an earlier failed verification, since a name loaded
          // from the model is taken as valid.
          _textName.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
          
          // Highlight name...
          selectNameText();
        }
      }

      // Otherwise, not processing assemblies...
      else
      {
        // Disable the text...
        _textName.setEnabled(false);
      }
    }
  }


  /**
   * Update specified text area of widget and set modified flag.
   * 
   * @param e The typed event.
   */
  protected void updateTextArea(TypedEvent e)
  {
    // If this is the name widget...
    if (e.widget == _textName)
    {
      // Get name...
      String strName = _textName.getText().trim();

      // Get selected assembly...
      int iAssembly = _screenControls.getSelectedAssemblyIndex();
      // The list held by the assembly manager has the template at position zero, so the selected
      // index is shifted by one; selected index 0 reads assembly 1.
      Assembly assembly = _assemblyManager.getAssembly(iAssembly + 1);

      // Get name of selected assembly...
      String strAssemblyName = assembly.getName();

      // If the name has been changed...
      if (verifyName() == true && !strName.equals(strAssemblyName) && strName.length() > 0)
      {
        // Change the name...
        _screenControls.setAssemblyName(assembly, strName);
      }
    }
  }


  /**
   * Update the user interface.
   */
  public void updateUserInterface()
  {
    // Update the user interface...
    boolean bEnable = !_bReadOnly && _screenControls.isDesignAssemblies();
    // Read-only always wins: the text is editable only when the page is writable and assemblies
    // are being designed.
    _textName.setEnabled(bEnable);
  }


  /**
   * Verify that this screen's name is valid.
   * 
   * @return True if the screen's name is valid, false otherwise.
   */
  protected boolean verifyName()
  {
    // Assume name is valid...
    boolean bValid = true;

    // Verify that the name is not blank...
    String strName = _textName.getText().trim();
    if (strName.length() == 0)
    {
      // A blank name skips the duplicate search entirely.
      bValid = false;
    }

    // If the name is not verified thus far...
    if (bValid == true)
    {
      // Get assemblies...
      Assembly[] assemblies = _assemblyManager.getAssemblies();

      // Get selected index...
      int iSelectedAssemblyIndex = _screenControls.getSelectedAssemblyIndex();

      // Verify that the name is not a duplicate.  Note that position
      // zero is where the template resides...
      for(int i = 0; i < assemblies.length; i++)
      {
        // If not the currently selected index and the name is a duplicate...
        if(i != iSelectedAssemblyIndex + 1 && assemblies[i].getName().equals(strName))
        {
          // One match is enough to reject the name, so the search stops here.
          bValid = false;
          break;
        }
      }
    }

    // If the name is not valid, set a background color...
    if (bValid == false)
    {
      // A red background marks a blank or duplicate name; it stays until a later check or content
      // update sets it back to white.
      _textName.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
    }

    // Otherwise, the name is valid...
    else
    {
      _textName.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
    }

    // Return results...
    return bValid;
  }


  /**
   * Handle selection for widgets which do not have a specific handlers.
   * 
   * @param e The selection event.
   */
  public void widgetDefaultSelected(SelectionEvent e)
  {
    // Update the specified text area...
    updateTextArea(e);
  }


  /**
   * Handle selection event.
   * 
   * @param e The selection event.
   */
  public void widgetSelected(SelectionEvent e)
  {
    // Do nothing...
  }
}
