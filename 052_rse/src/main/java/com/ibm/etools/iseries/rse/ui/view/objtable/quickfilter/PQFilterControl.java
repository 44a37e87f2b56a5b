package com.ibm.etools.iseries.rse.ui.view.objtable.quickfilter;

import com.ibm.etools.iseries.comm.filters.ISeriesLibraryFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.view.liblist.ConnectionControl;
import com.ibm.etools.iseries.rse.ui.view.objtable.IObjectTableConstants;
import com.ibm.etools.iseries.rse.ui.view.objtable.ISeriesAbstractTableViewFilter;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableViewFilterExtra;
import com.ibm.etools.iseries.rse.ui.view.objtable.PQFTableView;
import com.ibm.etools.iseries.rse.ui.view.objtable.QuickFilterView;
import com.ibm.etools.iseries.rse.ui.view.objtable.viewInput.IObjectTableViewInput;
import com.ibm.etools.iseries.rse.ui.view.objtable.viewInput.OTVInputFactory;
import com.ibm.etools.iseries.rse.util.EclipseUtil;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Scrollable;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * The control representation of the parameters of a Restricted Object Table View Quick Filter.
 */
public class PQFilterControl
	 implements IObjectTableConstants
  {

  /**
   * Enumeration used to identify the view mode within the restricted view quick filters
   * due to the different view modes provide largely different quick filtering capabilities.
   */
  public enum QFViewMode {
    LIBRARY(0), OBJECT(1), MEMBER(2);

    private int id = 0;

    QFViewMode(int s) {
      id = s;
    }
    /** The numeric ID of this mode. */
    public int getId () {return this.id;}
    }
  private PQFTableView tableViewRestricted = null;
  private QuickFilterView filterView = null;
	private TabFolder tabfolder;
	private TabItem tabQF;
	private TabItem tabSS;

	private PQFilterMode libraryMode;   // The instance of QF Mode for library level obj table views
	private PQFilterMode currentMode;
	private PQFilterModeObject objectMode;
	private PQFilterModeMember memberMode;
	private PQFSubsetLibrary librarySubset;   // The instance of QF Subset for library level obj table views
	private PQFSubsetLibrary currentSubset;
	private PQFSubsetObject objectSubset;
	private PQFSubsetMember memberSubset;

  public final static boolean QF_ASSUME_ASTERISK = false;
	private Composite compFilterCtl;
	private Composite compSubsetCtl;

	private Composite compQuickFilters;

  private boolean filterViewDrivingTableInputChange = false;


    /**
     * Public constructor.
     */
  public PQFilterControl(PQFTableView tableView, QuickFilterView filterView) {
		tableViewRestricted = tableView;
    this.filterView = filterView;

		// Setup the quickfilters that can be used to populate the view, and quickdropdowns for the various view modes
	  currentMode = libraryMode = new PQFilterMode(this);
		objectMode = new PQFilterModeObject(this);
		memberMode = new PQFilterModeMember(this);
    currentSubset = librarySubset = new PQFSubsetLibrary(this);
    objectSubset = new PQFSubsetObject(this);
    memberSubset = new PQFSubsetMember(this);
    }


  /**
   * Initialise the filter view displayed items, to reflect current table settings,
   * without displaying anything.
   */
  public void filterViewPrime() {
    Object input = getTableViewInput(true);
    if (input != null)
      tableInputChanged(input);
  }

  /**
   * Is the quickfilter currently driving an input change to table view?
   */
  public boolean getfilterViewDrivingTableInputChange() {return filterViewDrivingTableInputChange;}

	/**
	 * Getter for the current QF Mode object.
	 */
	public PQFilterMode getCurrentMode() {return currentMode;}

  /**
   * Create the QuickFilters control, with its filter and subset QuickDropDown parts.
   * @param compActiveFrame - the parent composite
   */
  public void createFilterControl(final Composite compActiveFrame)
    {

    compQuickFilters = new Composite(compActiveFrame, SWT.NONE);
    compQuickFilters.setLayout (new FillLayout());

    Composite parent = compQuickFilters;

	  tabfolder = new TabFolder(parent, SWT.NONE);

		tabQF = new TabItem(tabfolder, SWT.NONE);
	  tabQF.setText(IBMiUIResources.RESID_NFS_QUICKFILTER_FILTER_TAB_LABEL);
    tabQF.setControl(createPartControlFilterTab(tabfolder));

		tabSS = new TabItem(tabfolder, SWT.NONE);
	  tabSS.setText(IBMiUIResources.ACTION_NFS_SUBSET_TITLE);
    tabSS.setControl(createPartControlSubsetTab(tabfolder));
	  }


  /**
   * Create the content for the Filter tab group.
   * This is where the filter fields are created.
   * @param parent - the tabfolder container of the filter tab composite.
   */
    private Composite createPartControlFilterTab(Composite parent) {

        ScrolledComposite    compSFC = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);

        compFilterCtl = SystemWidgetHelpers.createComposite(compSFC, 2);

        // Set new scroll area contents
        compSFC.setContent(compFilterCtl);

        // Set up contents subordinate of new content (obj) in the scroll area
        recreatePartControlFilterFlds();

        return compSFC;
    }

      /**
       * Recreate a set of filter controls that are specific to the current mode.
       */
  private void recreatePartControlFilterFlds() {
		// All old children are disposed before the mode adds its own fields, since each mode
		// builds a different set of controls in the same composite.
		Control[] children = compFilterCtl.getChildren();
		for (int i=0; i < children.length; i++) {
			children[i].dispose();
			}
  	currentMode.createPartControlFilterFlds(compFilterCtl);
    // Packing resizes the composite to its new content so the enclosing scrolled composite gets
    // the right scroll range.
    compFilterCtl.pack();
    compFilterCtl.layout();
		}

  /**
   * Create the content for the Quick Subsets group.
   * This is where the Subset fields are created.
   * @param parent - the tabfolder container of the subset tab composite.
   */
    private Composite createPartControlSubsetTab(Composite parent) {

        ScrolledComposite    compSSC = new ScrolledComposite(parent, SWT.V_SCROLL);

        compSubsetCtl = SystemWidgetHelpers.createComposite(compSSC, 2);

        // Set new scroll area contents
        compSSC.setContent(compSubsetCtl);

        // Set up contents subordinate of new content (obj) in the scroll area
        recreatePartControlSubsetFlds();
        return compSSC;
    }

      /**
       * Recreate a set of subset controls that are specific to the current mode.
       */
  private void recreatePartControlSubsetFlds() {
		Control[] children = compSubsetCtl.getChildren();
		for (int i=0; i < children.length; i++) {
			children[i].dispose();
			}
  	currentSubset.createPartControlSubsetFlds(compSubsetCtl);
    compSubsetCtl.pack();
    compSubsetCtl.layout();
		}

  protected void updateQuickSubsetFlds() {
    currentSubset.updateQuickSubsetFlds(true);
	}

   /**
   * Display the given input in the table view, using the connection of the current quick filter.
   */
  public void displayNewView(Object inputObj, boolean addToWorkWithHistory) {
    PQFTableView tableView;
    try {
      if (filterView != null)
        filterViewDrivingTableInputChange = true;

      // Get connection from the quickfilter
      final IBMiConnection connection = currentMode.getQuickFilterConnection();
      if (connection != null) {
        tableView = getTableView(true);
        if (tableView != null)
          tableView.displayNewView(inputObj, connection, addToWorkWithHistory);
        }
      }

    finally {filterViewDrivingTableInputChange = false;}

    }

	/**
	 * Display a new table view input built from the current quick filter values.
	 */
	public void setTableInputTargetFromQuickFilters() {
		// When the user asked for a different connection, the mode handles that request itself and
		// no input is built from the current fields.
		if (currentMode.checkNewConnectionWanted())
			return;

    // The flag is set only while a quick filter view exists and is always reset in the finally
    // block, so the table view can tell that the change came from here even if validation or
    // display throws.
    try {
      if (filterView != null)
        filterViewDrivingTableInputChange = true;


      // Validate the fields as we go. If anything goes wrong, stay on the quickfilter panel
      final String errmsg = currentMode.validateFilters();
      // Passing a null message clears any earlier error, so a successful validation also removes a
      // stale message.
      setStatusLineMessage(errmsg, true); // clear or give the error message

      if (errmsg == null) {
        final IObjectTableViewInput newInput = currentMode.getFilterInputTarget();
        if (newInput != null) {
          // Get the instance of the current Restricted Table View
          final PQFTableView tableView = getTableView(true);
          if (tableView != null)
              tableView.displayNewView(currentMode.getTableViewType(), newInput, newInput.getIBMiConnection(), true);
          // The Save field is cleared even when no table view could be obtained, as long as a
          // valid input was built.
          currentMode.getQfSave().getTxtSave().setText("");  // ensure the Save field is cleared out
          }
        }
      }

    finally {filterViewDrivingTableInputChange = false;}

	  }

	/**
   * Called when the table view is to show the library list of a newly chosen connection.
	 */
	public void setTableInputTargetNewConnection(IBMiConnection conn) {

	  // Without a connection there is nothing to list, so the current table input is left
	  // unchanged.
	  if (conn == null)
	    return;

    ISeriesLibraryFilterString objfs = new ISeriesLibraryFilterString ();
    objfs.setLibrary("*LIBL");

    try {
      if (filterView != null)
        filterViewDrivingTableInputChange = true;

      // Get the instance of the current Restricted Table View
      final PQFTableView tableView = getTableView(true);
      if (tableView != null) {

        // View type 4 with a "*LIBL" library filter asks for the library list of the given
        // connection; the same type is passed to displayNewView below.
        final IObjectTableViewInput newInput = OTVInputFactory.createObjectTableViewInput(
            tableView,
            objfs,
            4,
            conn,
            false);
        if (newInput != null) {
          tableView.displayNewView(4, newInput, conn, true);
          this.currentMode.getQfSave().getTxtSave().setText("");  // ensure the Save field is cleared out
          }
        }
      }

    finally {filterViewDrivingTableInputChange = false;}

	  }


	/**
	 * Called when the QuickFilter view mode is to be switched.
	 * It also updates the QF fields from the new input.
	 * @param tmod View mode to move to
	 * @param newInput New input about to be assigned to the view.
	 *   Not part of the mode switch, but used here to update the QuickFilter fields
	 * @param forceInputUpdate - True = update the QF fields even when the mode is unchanged
	 */
  public  void switchFilterViewMode(QFViewMode tmod,
      Object newInput, boolean forceInputUpdate) {

		// Any mode other than OBJECT or MEMBER, including null, falls back to the library mode.
		PQFilterMode newMode = libraryMode;
    if (QFViewMode.OBJECT == tmod) {
			newMode = objectMode;
    } else if (QFViewMode.MEMBER == tmod) {
			newMode = memberMode;
  		}

		// Fields are rebuilt only on a real mode change; otherwise the existing widgets are kept
		// and refreshed only when forceInputUpdate is set.
		if (currentMode != newMode) {
  		currentMode = newMode;

  		recreatePartControlFilterFlds();
  		currentMode.updateQuickfiltersFromTableInput(newInput);
			}

			else if (forceInputUpdate)
				currentMode.updateQuickfiltersFromTableInput(newInput);
		}


  /**
   * This is called when the initial table input is assigned or the input is subsequently changed.
   */
  public void tableInputChanged(Object newInput) {

    // Returns before clearing the status line, so nothing is touched when neither view uses quick
    // filters.
    if (!useQuickFilters()) // Do nothing, if QuickFilters not in use
      return;

    setStatusLineMessage(null, false);   // clear the message as any changed stuff may no longer be relevant

    // The Quick Filter view mode reflects the current table view mode
    QFViewMode newfvm = QFViewMode.OBJECT;
    if (newInput instanceof IObjectTableViewInput) {
      newfvm = ((IObjectTableViewInput)newInput).getFilterViewMode();
    }

    // A null input leaves the filter fields and subset widgets untouched, though the current
    // subset is still switched to match the mode.
    if (newInput != null)
  		switchFilterViewMode(newfvm, newInput, true);
    PQFSubsetLibrary newSubset = librarySubset;
    if (QFViewMode.OBJECT == newfvm) {
      newSubset = objectSubset;
    } else if (QFViewMode.MEMBER == newfvm) {
      newSubset = memberSubset;
      }
    currentSubset = newSubset;
    if (newInput != null)
      recreatePartControlSubsetFlds();

  }


  private Color normalBackgroundColor = null;
  private Color normalForegroundColor = null;


  /**
   * Update the background color of the combo and show the error message, if any.
   */
  public void setValidationStatus(Combo combo, SystemMessage errorMessage) {
    // The first combo seen supplies the normal colour, which is then reused to restore every other
    // control, so all controls are assumed to share that default.
    if (normalBackgroundColor == null) {
      normalBackgroundColor = combo.getBackground();
    }
    combo.setBackground(errorMessage != null ? combo.getShell().getDisplay().getSystemColor(SWT.COLOR_YELLOW)
      : normalBackgroundColor);
    setStatusLineMessage(errorMessage != null ? errorMessage.getLevelOneText() : null, true);
  }

 public void showComboValidity(Control combo, Object errmsg) {
    // normalBackgroundColor is shared with setValidationStatus; if that method ran first, the
    // foreground is never captured and stays null here.
    if (normalBackgroundColor == null) {
      normalBackgroundColor = combo.getBackground();
      normalForegroundColor = combo.getForeground();
    }
    combo.setBackground(errmsg != null ? combo.getShell().getDisplay().getSystemColor(SWT.COLOR_YELLOW)
      : normalBackgroundColor);
    combo.setForeground(errmsg != null ? combo.getShell().getDisplay().getSystemColor(SWT.COLOR_BLACK)
      : normalForegroundColor);
  }



  /**
   * Select the subset tab and focus its name field.
   */
  public void setFocusQuickSubset() {
    tabfolder.setSelection(tabSS);
    currentSubset.getQsName().getCombo().setFocus();
    }

  /**
   * Focus the mode field of the current quick filter.
   */
  public void setFocusQuickFilterMode() {
    currentMode.getCbMode().setFocus();
    }


  /**
   * Width hint for fields holding 10 characters, computed once.
   */
  private int widthHint10 = 0;
  public int getComboWidthHint10(Scrollable combo) {
    // Computed from the first control passed in and cached; later calls ignore their argument.
    if (widthHint10 <= 0)
      widthHint10 = EclipseUtil.getComboWidthHint(combo, 10);
    return widthHint10;
    }




  /**
   * Set the current connection, etc, from an external source
   * @param connection - the connection to set
   * @param libName - the current library name. Can be null, suggesting that remembered value should be used.
   * @param fileName - the current file name. Can be null, suggesting that remembered value should be used.
   */
  public void primeToNewConnection(IBMiConnection connection,
      String libName, String fileName)
	{
  	if (currentMode != null) {
	  	final ConnectionControl conCtl = currentMode.getConnectionControl();
	  	if (conCtl != null) {
	  		// The connection must not be null here, since its name is read directly.
	  		conCtl.setConnectionEntry(connection.getConnectionName(), false);
		  	}
  		currentMode.primeNewConnection(libName, fileName);
  		}
		}

  /**
   * Obtain the object table view.
   * The view part is not opened unless forceOpen is set.
   * @param forceOpen True=force the opening of the view part
   * @return The view part or null if part not active (and not opened or not of correct type)
   */
  private PQFTableView loadTableView(boolean forceOpen) {

    // getActiveWorkbenchWindow can return null outside the UI thread or with no active window,
    // which would fail before the page check.
    final IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    if(activePage==null)
      return null;

    try {
      // showView opens and activates the view if needed; findView only returns it when already
      // open.
      final IViewPart objView = forceOpen ?
        activePage.showView("com.ibm.etools.iseries.rse.ui.ObjectTableView")
          :
         activePage.findView("com.ibm.etools.iseries.rse.ui.ObjectTableView");
      if (!(objView instanceof PQFTableView))
        return null;

      return (PQFTableView) objView;
    }

    catch (PartInitException e){return null;}

  }

  /**
   * Retrieve the restricted object table view.
   * @param forceOpen True=force the opening of the view part
   * @return The view object or null if not active (and not opened)
   */
  public PQFTableView getTableView(boolean forceOpen){

    // Cater for user closing the view: reset the View object handle and retry
    if (tableViewRestricted != null && tableViewRestricted.isDisposed())
    tableViewRestricted = null;

    if (tableViewRestricted == null)
    tableViewRestricted = loadTableView(forceOpen);
    return tableViewRestricted;
  }



  /**
   * Get the input
   */
  public Object getTableViewInput(boolean forceOpen) {
    final PQFTableView tableView = getTableView(forceOpen);
    if (tableView != null)
      return tableView.getViewer().getInput();
    return null;
    }

    public ISeriesAbstractTableViewFilter getFilter() {

      PQFTableView tableView = getTableView(true);
      if (tableView != null)
        return tableView.getFilter();
      // With no table view, a fresh object filter is returned so callers always receive a filter,
      // though changes to it reach no view.
      return new ObjectTableViewFilterExtra();

    }


    /**
     * Notify the table view that the filter settings have changed.
     */
    public void filterChanged(boolean updateQuickSubset) {
      PQFTableView tableView = getTableView(true);
      if (tableView != null)
        tableView.filterChanged(updateQuickSubset);
    }

    public void showAll() {
      // Unlike filterChanged, this never opens the table view; if it is closed nothing happens.
      PQFTableView tableView = getTableView(false);
      if (tableView != null)
        tableView.showAll();
    }

    /**
     * Show the message on the QuickFilters View status line if that view is present,
     * otherwise on the Restricted Table View status line.
     */
    public void setStatusLineMessage(String sm, boolean updateTitle) {

      // When the quick filter view exists, updateTitle is ignored because only the table view
      // takes it.
      if (filterView != null)
        filterView.setStatusLineMessage(sm);
      else {
        PQFTableView tableView = getTableView(false);
        if (tableView != null)
          tableView.setStatusLineMessage(sm, updateTitle);
        }

      }


    public Shell getShell() {
      if (filterView != null)
        return filterView.getViewSite().getShell();
      PQFTableView tableView = getTableView(false);
      if (tableView != null)
        return tableView.getShell();
      // Last resort when neither view is available; this can be null if no shell is active.
      return Display.getDefault().getActiveShell();
     }


    /**
     * Is the quickfilter being used?
     * @return true if the QuickFilters view is present, or
     * if the table view reports that it uses quickfilters.
     */
    protected boolean useQuickFilters() {
      // Having a quick filter view alone means quick filters are in use, whatever the table view
      // reports.
      if (filterView != null)
        return true;
      final PQFTableView tableView = this.getTableView(false);
      if (tableView != null)
        return tableView.useQuickfilters();
      return false;
    }

  }
