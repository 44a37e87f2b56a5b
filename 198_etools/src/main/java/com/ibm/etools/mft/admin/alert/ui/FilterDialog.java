package com.ibm.etools.mft.admin.alert.ui;

import com.ibm.etools.mft.admin.alert.model.AlertsFilter;
import com.ibm.etools.mft.admin.ui.AlertFilterTreeViewer;
import com.ibm.etools.mft.admin.alert.model.IAlertConstants;
import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.artifacts.EventLog;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.Subscriptions;
import com.ibm.etools.mft.admin.model.artifacts.TopicsRoot;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.navigators.ui.AdminNavigatorSorter;
import com.ibm.etools.mft.admin.navigators.ui.MBDADomainsNavigContentProvider;
import com.ibm.etools.mft.admin.navigators.ui.NavigatorBasicLabelProvider;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog that lets the user choose which administration elements are hidden from the alert view. A
 * checked tree node means "show alerts"; an unchecked node is written to the filter preference
 * table on OK.
 */
public class FilterDialog
	extends Dialog
    implements IAlertConstants,
               ICMPModelConstants,
               IMBDANavigObjectConstants
{
  public static final String copyright =
    "Licensed Material - Property of Example Co. " + //$NON-NLS-1$
    "5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright Example Co. 2002, 2006 - All Rights "+ //$NON-NLS-1$
    "Reserved. US Government Users Restricted "+ //$NON-NLS-1$
    "Rights - Use,duplication or disclosure restricted by " + //$NON-NLS-1$
    "GSA ADP Schedule Contract with Example Co.";  //$NON-NLS-1$

  private AlertViewer alertViewer;
  private String title;
  private Button okButton;

  private AlertFilterTreeViewer filterViewer;
  /**
   * IDs of elements currently filtered out (unchecked). It is seeded from the preference table
   * keys and rebuilt on every check change.
   */
  private Vector filteredObjectsList;
  private Text infoMsg;
  /**
   * Every element the tree filter accepted. It is filled as a side effect of
   * AlertViewerFilter.select while the tree is built, so it is empty until the tree has content.
   */
  private Vector elements;
  
  /**
   * Instantiates a new filter dialog.
   * 
   * @param viewer The AlertViewer whose alerts are filtered.
   */
  public FilterDialog(AlertViewer viewer) {
    super(viewer.getSite().getShell());
    this.alertViewer = viewer;
    title = FILTER_ALERTS_TITLE;
    initFilteredObjectsList();
    elements = new Vector();
  }

  /**
   * This method initializes the list of filtered objects.
   */
  private void initFilteredObjectsList(){
		filteredObjectsList = new Vector();
		// Only the keys matter; the table values are ignored here.
		filteredObjectsList = new Vector(getAlertsFilter().getFilterPreferenceTable().keySet());
	}
  
  /**
   * Sets the title of this shell
   * 
   * @param shell the shell to configure
   */
  protected void configureShell(Shell shell) {
    super.configureShell(shell);

    if (title != null) {
      shell.setText(title);
    }
  }

  /**
   * Adds the buttons to the button bar for this dialog.
   * 
   * @param parent
   *          the button bar composite
   */
  protected void createButtonsForButtonBar(Composite parent) {
    okButton =
        createButton(
            parent,
            IDialogConstants.OK_ID,
            IDialogConstants.OK_LABEL,
            false);
    // OK runs performOK before the dialog closes, so the preference table is updated even though
    // okPressed is not overridden.
    okButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        performOK();
      }
    });

    createButton(
        parent,
        IDialogConstants.CANCEL_ID,
        IDialogConstants.CANCEL_LABEL,
        false);
  }

  /**
   * Creates the dialog's contents
   * 
   * @param parent
   *          the parent composite
   * @return Control
   */
  protected Control createDialogArea(final Composite parent) {
    Composite outerPane = (Composite) super.createDialogArea(parent);

    // define grid layouts
    GridLayout	layout = null;
    GridData	data = null;

    // create outer pane (single column)
    layout = new GridLayout();
    layout.numColumns = 1;
    layout.verticalSpacing = 15;
    outerPane.setLayout(layout);

    // add some text above the filter tree view
    data = new GridData();
    Label topLabel = new Label(outerPane, SWT.WRAP);
    topLabel.setLayoutData(data);
    topLabel.setText(FILTER_ALERTS_LABEL);
	
    // add the filter tree viewer
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.heightHint = 300;
    data.widthHint = 250;
    filterViewer =
      new AlertFilterTreeViewer(outerPane, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
    // Hash lookup lets setChecked and setSubtreeChecked find items by element identity without
    // walking the tree.
    filterViewer.setUseHashlookup(true);
    filterViewer.setContentProvider(new MBDADomainsNavigContentProvider());
    // This filter also populates the elements list, so it must be added before setInput and
    // expandAll.
    filterViewer.addFilter(new AlertViewerFilter(this));
    filterViewer.setLabelProvider(new NavigatorBasicLabelProvider());
    filterViewer.setSorter(new AdminNavigatorSorter());
    filterViewer.addCheckStateListener(new NavigatorModelCheckListener());
    filterViewer.addSelectionChangedListener(
    								new NavigatorSelectionListener());
    filterViewer.getControl().setLayoutData(data);
    filterViewer.setInput(BAElementsModel.getInstance());
    // Expanding forces select() to run for every node, so the elements list covers the whole tree
    // before initialize() sets check states.
    filterViewer.expandAll();


    // add an informational message below
    data = new GridData(GridData.FILL_HORIZONTAL);
    infoMsg = new Text(outerPane, SWT.WRAP | SWT.READ_ONLY | SWT.SINGLE);
    infoMsg.setLayoutData(data);
    infoMsg.setText("");//$NON-NLS-1$
    
    // Must come after expandAll. Check states can only be applied to created items, and they
    // depend on the elements list being filled.
    initialize();
    return (Composite) outerPane;
  }
  
  /**
   * This method is used to initialize the tree viewer display.
   */
  private void initialize(){
  		filterViewer.expandAll();
		checkMBDAElements();
  }

  /**
   * Handles the click of the OK button from the dialog
   */
  protected void performOK() {
  		// If no check box was toggled, filteredObjectsList still holds the keys loaded at
  		// construction, so the table is rewritten unchanged.
  		updateFilterPreferenceTable();
    	getAlertViewer().refresh();
    }

    /**
     *	Answer the viewer which we're acting upon
     */
    public AlertViewer getAlertViewer() {
      return alertViewer;
    }

    /**
     *	Return the model which we are filtering
     */
    public AlertsFilter getAlertsFilter() {
      return getAlertViewer().getAlertsFilter();
    }
    
    /**
     * Informs the user that no brokers are defined in this domain
     */
    private void displayNoBrokerMsg() {
      infoMsg.setText(FILTER_NO_BROKER);
    }
    
    /** 
     * Clear the info message display box
     */
    private void clearInfoMsg() {
      infoMsg.setText("");//$NON-NLS-1$
    }
    
    /** 
     * Display an info message if the domain contains no brokers.
     */
    private void updateInfoMsg(Domain domain) {
      if ( domain.getBrokerTopology().getBrokers().isEmpty() ) {
        displayNoBrokerMsg();
      }
    }
    
	/**
	 * Checks the MBDA elements that have no entry in the preference table.
	 */
	private void checkMBDAElements(){
		// An element is checked unless its ID appears in the saved filtered list. With an empty
		// table, every element starts checked.
		Iterator iter = elements.iterator();
		while(iter.hasNext()){
			IMBDAElement element = (IMBDAElement)iter.next();
			String filteredElementValue = element.getId();
			boolean  elementfiltered = true;
			if(!filteredObjectsList.contains(filteredElementValue))
				elementfiltered = false;
				
			// The elements list may hold the same element more than once if the filter ran
			// repeatedly; re-setting the same state is harmless.
			filterViewer.setChecked(element, !elementfiltered);
		}
	}
    /**
     * Updates Filtered objects list.
     */
	private void updateFilteredObjectsList(){
		// Only IMBDAElement instances are compared. Checked nodes that are not in the elements
		// list are ignored.
		Vector checkedElements = new Vector();
    	Object[] objectarray = filterViewer.getCheckedElements();
    	for(int a=0; a< objectarray.length; a++){
    		if(objectarray[a] instanceof IMBDAElement){
    			checkedElements.addElement(objectarray[a]);
    		}
    	}
    	    	
		Iterator iter = elements.iterator();
	
		// The list is replaced, not appended to. Filtered IDs for elements no longer shown in the
		// tree are therefore dropped from the result.
		filteredObjectsList = new Vector(elements.size());
		while(iter.hasNext()){
			Object element =  iter.next();
			String elementID = ((IMBDAElement)element).getId();
			if(!checkedElements.contains(element)){
				filteredObjectsList.addElement(elementID);
			}
    	}  		
    }
	
    /**
     * Update the preference table of the alertViewer to be filtered on
     * refresh.
     */
	private void updateFilterPreferenceTable(){
		// The value "0" is a placeholder; presence of the key is what marks an element as
		// filtered.
		Hashtable filteredElement = new Hashtable();
		Iterator iter = filteredObjectsList.iterator();
		while(iter.hasNext()){
			Object  o = iter.next();
			filteredElement.put(o,"0");//$NON-NLS-1$
		}
		getAlertsFilter().setFilterPreferenceTable(filteredElement);
	
	}
  /**
   * The ViewerFilter class used to control which elements are displayed
   * in this dialog.
   */
  private static class AlertViewerFilter extends ViewerFilter {
    public static final String copyright =
      "Licensed Material - Property of Example Co. " + //$NON-NLS-1$
      "5724-E11, 5724-E26 " + //$NON-NLS-1$
      "(c)Copyright Example Co. 2002, 2006 - All Rights "+ //$NON-NLS-1$
      "Reserved. US Government Users Restricted "+ //$NON-NLS-1$
      "Rights - Use,duplication or disclosure restricted by " + //$NON-NLS-1$
      "GSA ADP Schedule Contract with Example Co.";  //$NON-NLS-1$

    final FilterDialog filterDialog;

    AlertViewerFilter(FilterDialog filterDialog) {
      super();
      this.filterDialog = filterDialog;
    }
 
	/*
	 * @see ViewerFilter#filter(Viewer, Object, Object[])
	 */
	public Object[] filter(
	    Viewer viewer, 
            Object parent,
	    Object[] elements) 
	{
	    // Children of topics, subscriptions and the event log are never shown, so they are never
	    // added to the elements list or filtered.
	    if ( parent instanceof TopicsRoot ||
                 parent instanceof Subscriptions ||
                 parent instanceof EventLog )
            {
                // filter out topics, subs and event log
                return new Object[0];
            }
	    else
            {
		// not filtered at the top-level: use the selection
		// criteria in select() on a per-object basis
		return super.filter(
                    viewer, 
                    parent, 
                    elements);
	    }
	}

    /**
     * Select (or not) the element based on its type
     */
    public boolean select(
	Viewer viewer, 
        Object parent, 
	Object element) 
    {
      // The cast assumes every tree element implements IMBDAElement. Any other type throws
      // ClassCastException.
      IMBDAElement navigObject = (IMBDAElement) element;
      int type = navigObject.getType();

	boolean selected =
	    type == 1 ||
	    type == 2 ||
	    type == 6 ||
	    type == 7 ||
	    type == 8 ||
	    type == 13 ||
            type == 10 ||
            type == 15;

      // hide domains that are not connected
      if (type == 1) {
        Domain domain = (Domain) element;
        if (domain.isConnected() == false) {
          selected = false;
        }          
      }
      
      // A select that returns true records the element; this is the only place the elements list
      // grows.
      if ( selected ) {
        filterDialog.elements.addElement(navigObject);
      }

      return selected;
    }
  }
  /**
   * Shows an info message when the selected domain has no brokers.
   */
  private class NavigatorSelectionListener 
	  implements ISelectionChangedListener 
  {
    public static final String copyright =
      "Licensed Material - Property of Example Co. " + //$NON-NLS-1$
      "5724-E11, 5724-E26 " + //$NON-NLS-1$
      "(c)Copyright Example Co. 2002, 2006 - All Rights "+ //$NON-NLS-1$
      "Reserved. US Government Users Restricted "+ //$NON-NLS-1$
      "Rights - Use,duplication or disclosure restricted by " + //$NON-NLS-1$
      "GSA ADP Schedule Contract with Example Co.";  //$NON-NLS-1$
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
     */
    public void selectionChanged(SelectionChangedEvent event) {
      IStructuredSelection selection;
      ISelection sel;

      // The message is cleared first, so it only shows for the current selection.
      clearInfoMsg();
      
      sel = event.getSelection();
      if ( sel != null &&
           event.getSelectionProvider() instanceof TreeViewer )
      {
        if ( sel instanceof IStructuredSelection ) {          
          selection = (IStructuredSelection) sel;
          Domain domain = MbdaModelUtil.getSelectedDomain(selection);
          if (domain != null) {
            updateInfoMsg(domain);
          }              
        }
      }

      return;
    }
  }

  /**
   * This class listens for changes to the check state of any MBDA Element.
   * It applies the new check state to the element's subtree and updates
   * the list of filtered objects.
   */
  private class NavigatorModelCheckListener 
	  implements ICheckStateListener, ICMPModelConstants
  {
    public static final String copyright =
      "Licensed Material - Property of Example Co. " + //$NON-NLS-1$
      "5724-E11, 5724-E26 " + //$NON-NLS-1$
      "(c)Copyright Example Co. 2002, 2006 - All Rights "+ //$NON-NLS-1$
      "Reserved. US Government Users Restricted "+ //$NON-NLS-1$
      "Rights - Use,duplication or disclosure restricted by " + //$NON-NLS-1$
      "GSA ADP Schedule Contract with Example Co.";  //$NON-NLS-1$

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ICheckStateListener#checkStateChanged(org.eclipse.jface.viewers.CheckStateChangedEvent)
     */
    public void checkStateChanged(CheckStateChangedEvent event) {
      Object element = event.getElement();
      boolean checked = event.getChecked();
      
      // Checking or unchecking a node cascades to all visible descendants before the filtered list
      // is recomputed.
      filterViewer.setSubtreeChecked(element, checked);
      updateFilteredObjectsList();
    }
  }

}
