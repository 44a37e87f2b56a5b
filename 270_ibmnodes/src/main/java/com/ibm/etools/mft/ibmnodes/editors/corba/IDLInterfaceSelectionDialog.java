/*
 * A resizable modal dialog that shows a sorted, filterable table of interface names and returns
 * the one the user picks. Typing in the filter field updates the IDLInterfaceViewFilter, refreshes
 * the table and selects the first visible row. The Down arrow moves focus from the filter field to
 * the table. OK is enabled only while exactly one row is selected, and okPressed stores that name
 * for getResult before the dialog closes. Opening a row acts like OK whenever OK is enabled.
 */
package com.ibm.etools.mft.ibmnodes.editors.corba;

import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.fcb.plugin.FCBStrings;
import com.ibm.etools.mft.flow.dnd.idl.IDLInterfaceViewFilter;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import java.util.List;

import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * A Dialog to select an interface from a list.
 *
 */
public class IDLInterfaceSelectionDialog extends TrayDialog {

  /**
   * Stays null unless OK is pressed with one row selected, so a cancelled dialog yields null.
   */
  private String result;
  private String[] fInterfaceNames = null;
  private TableViewer tableViewer;

  /**
   * @param interfaceNames the interface names to choose from
   */
  public IDLInterfaceSelectionDialog(String[] interfaceNames) {
    // The parent shell comes from FCBPlugin, and RESIZE is added to the default shell style.
    super(FCBPlugin.getInstance().getShell());
    setShellStyle(getShellStyle() | SWT.RESIZE);  
    this.fInterfaceNames = interfaceNames;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
   */
  protected Control createDialogArea(Composite parentComposite) {

	Composite all = new Composite(parentComposite, SWT.NONE);
	
	GridLayout layout= new GridLayout();
	all.setLayout(layout);
	all.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

	applyDialogFont(all);
	
	// Links the context help id to this dialog's shell.
	PlatformUI.getWorkbench().getHelpSystem().setHelp(parentComposite.getShell(), "com.ibm.etools.mft.ibmnodes.CORBA_InterfaceSelectionDialog");
	setHelpAvailable(true);
	setDialogHelpAvailable(true);


    Label externalElementFilterLabel = null;
    externalElementFilterLabel = new Label(all, SWT.NONE);
    externalElementFilterLabel.setText(FCBStrings.ExternalResourceDialog_FileSelectionFilterLabel);
    final Text externalElementFilterText = new Text(all, SWT.SINGLE | SWT.BORDER);
    GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
    gd1.widthHint = 200;
    externalElementFilterText.setLayoutData(gd1);

    Label l = new Label(all, SWT.NONE);
    l.setText( IBMNodesResources.CORBA_IDL_Interface_Selection_Dialog_Select_Interface);
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.verticalIndent=15;
    l.setLayoutData(gd);

    tableViewer = new TableViewer(all, SWT.SINGLE | SWT.BORDER); 
    GridData tableData = new GridData(GridData.FILL_HORIZONTAL);
    tableData.widthHint = 200;
    tableData.heightHint = 58;
    tableViewer.getControl().setLayoutData(tableData);

    // ArrayContentProvider lets the String array serve directly as input, with one row per
    // element.
    tableViewer.setContentProvider(new ArrayContentProvider());

    // add a filter to the tableViewer
    final IDLInterfaceViewFilter interfaceNameFilter = new IDLInterfaceViewFilter();
    tableViewer.addFilter(interfaceNameFilter);

    // The comparator is set before the input, so rows appear sorted from the first display.
    tableViewer.setComparator(getViewerComparator()); 

    tableViewer.setInput(fInterfaceNames);
    
    tableViewer.addOpenListener(new IOpenListener() {
      public void open(OpenEvent event) {
        // Opening a row (double-click or Enter) accepts only when OK is enabled, that is when
        // exactly one row is selected.
        if (getOkButton().getEnabled())
          okPressed();
      }

    });
    
    // set the okButton enablement properly
    tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
      public void selectionChanged(SelectionChangedEvent event) {
        handleOKButtonEnabledment();        
      }
    });
    
    externalElementFilterText.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        if (e.keyCode == SWT.ARROW_DOWN) {
          tableViewer.getControl().setFocus();  
        }
      }      
    });
    
    // Filter on the value in the externalElementFilterText
    externalElementFilterText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        interfaceNameFilter.setFilterText(externalElementFilterText.getText());
        // Re-applies the filter after the filter text changes; false skips relabelling existing
        // rows.
        tableViewer.refresh(false);
      
        // set the selection
        Object firstElement = tableViewer.getElementAt(0);
        if ( firstElement != null ) {
          tableViewer.setSelection(new StructuredSelection(firstElement));
        } 
      }      
    });
    
  return all;
  }

  protected void handleOKButtonEnabledment() {
    Button button = getOkButton();
    if ((button != null) && !(button.isDisposed())) {
      List selectionList = ((IStructuredSelection)tableViewer.getSelection()).toList();
      // The check also disables OK for an empty selection, such as after a refresh that drops the
      // selected row.
      boolean enabled = selectionList != null && selectionList.size() == 1;
      button.setEnabled( enabled );
    }
  }

  protected void createButtonsForButtonBar(Composite parent) {
    super.createButtonsForButtonBar(parent);
    // Called after the superclass creates the buttons, because getOkButton returns null before
    // then; the null check covers listeners that fire earlier.
    handleOKButtonEnabledment();        
  }

  protected ViewerComparator getViewerComparator() {
  	// Compares by toString with the comparator's collator, instead of by label.
  	ViewerComparator comparator = new ViewerComparator() {
			public int compare(Viewer aViewer, Object e1, Object e2) {
				return getComparator().compare(
						e1.toString(), e2.toString());
			}
		};
		return comparator;
	}

  protected void okPressed() {
    List selectionList = ((IStructuredSelection)tableViewer.getSelection()).toList();
    if (selectionList != null && selectionList.size() == 1) {
      // The result is stored before super.okPressed closes the dialog, so it is available once
      // open returns OK.
      setResult( (String)selectionList.get(0) );
    }
    super.okPressed();
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.dialogs.Dialog#configureShell(org.eclipse.swt.widgets.Shell)
   */
  protected void configureShell(Shell newShell) {
    newShell.setText(IBMNodesResources.CORBA_IDL_Interface_Selection_Dialog_Title);
    super.configureShell(newShell);
  }
  
  public Button getOkButton() {
    return getButton(Window.OK);  
  }

  public String getResult() {
    return result;
  }

  protected void setResult(String result) {
    this.result = result;
  }

}
