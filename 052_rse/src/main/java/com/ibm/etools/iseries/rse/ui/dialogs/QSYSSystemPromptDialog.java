/*
 * Lets the user pick an IBM i connection from a combo box and keeps that pick for the caller.
 * createInner builds the combo, listens to it and selects its first entry when the list is not
 * empty. widgetSelected copies the combo's host into _connectionSelected, which getSelectedSystem
 * returns.
 */
package com.ibm.etools.iseries.rse.ui.dialogs;

import com.ibm.etools.iseries.rse.ui.widgets.IBMiConnectionCombo;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.internal.ui.SystemResources;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

 /**
   * Simple pick list.
   */
  public class QSYSSystemPromptDialog extends SystemPromptDialog implements SelectionListener
  {
    public static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$
    
    protected IBMiConnectionCombo _connectionCombo = null;
    /**
     * Set only in widgetSelected, so it stays null until that method runs.
     */
    protected IHost _connectionSelected = null;
    
    public QSYSSystemPromptDialog(Shell shell)
    {        
        super(shell, SystemResources.RESID_NEWCONN_PAGE1_TITLE);      
    }

    protected Control getInitialFocusControl() 
    {
      // Valid only after createInner has created the combo; before that the field is null.
      return _connectionCombo.getCombo();
    }

    /**
     * Create the runtime prompting UI.
     */
    protected Control createInner(Composite compositeParent)
    {          
       int nbrColumns = 1;                
       Composite compositePrompts = SystemWidgetHelpers.createComposite(compositeParent, nbrColumns);              
       
       _connectionCombo = new IBMiConnectionCombo(compositePrompts, 0, null, true);
       _connectionCombo.addSelectionListener(this);
       // The length check keeps select(0) from running on an empty connection list.
       if (_connectionCombo.getItems().length > 0)
         _connectionCombo.select(0);
       
       return compositePrompts;        
    }
    
    public IHost getSelectedSystem()
    {
      return _connectionSelected;
    }
    
    
    public void widgetDefaultSelected(SelectionEvent event)
    {       
    }

    public void widgetSelected(SelectionEvent event)
    {
      _connectionSelected = _connectionCombo.getHost();      
    }

  }
