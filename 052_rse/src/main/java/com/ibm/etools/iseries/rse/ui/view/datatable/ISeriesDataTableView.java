package com.ibm.etools.iseries.rse.ui.view.datatable;

import com.ibm.as400.access.Record;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.datatableview.ISeriesDataTableViewHistoryAction;
import com.ibm.etools.iseries.rse.ui.actions.datatableview.ISeriesDataTableViewHistorySubmenuAction;
import com.ibm.etools.iseries.rse.ui.actions.datatableview.ISeriesDataTableViewNavigateAction;
import com.ibm.etools.iseries.rse.ui.actions.datatableview.ISeriesDataTableViewPositionToAction;
import com.ibm.etools.iseries.rse.ui.actions.datatableview.ISeriesDataTableViewRefreshAction;
import com.ibm.etools.iseries.rse.ui.view.objtable.IObjectTableConstants;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;

import java.io.PrintStream;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.rse.internal.ui.SystemResources;
import org.eclipse.rse.internal.ui.view.SystemViewMenuListener;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableCursor;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.ViewPart;

public class ISeriesDataTableView extends ViewPart implements IObjectTableConstants {

	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2008.  All Rights Reserved.";

	public static final String ID = "com.ibm.etools.iseries.rse.ui.DataTableView"; //$NON-NLS-1$

	public static final String LOG_PREFIX = "ISseriesDataTableView: "; //$NON-NLS-1$


	public  static final boolean dtvEditSupport = false;

	private static final int MAX_HIST_SIZE = 10;

	private Table table;
	private Shell shell;

	private ISeriesDataTableViewer viewer;

	public ISeriesDataTableViewProvider vcp;

	private IMenuManager menuMgr;
	private IToolBarManager toolBarMgr;

	private MemberElement memberElement;

	private ControlListener tableResizeListener;

	private TableCursor cursor;

    private int pageSize = 1; // minimum, must be >= 1


	/**
	 * The slider on the lhs of the table for scrolling
	 */
	protected FileTableSlider   slider;


      private ClearAction clearAction;

      private ISeriesDataTableViewRefreshAction refreshAction;
      private CopyAction copyAction;
      private CursorCopyAction cursorCopyAction;
      private ISeriesDataTableViewNavigateAction navigateBackwardAction;
      private ISeriesDataTableViewNavigateAction navigateForwardAction;
      private ISeriesDataTableViewHistorySubmenuAction workwithAction;
      private ISeriesDataTableViewPositionToAction positionToAction;

      private int currentCounter = -1;
      private Vector<ViewHistoryEntry> viewHistory = new Vector<ViewHistoryEntry>(50,50);
      private Vector<ISeriesDataTableViewHistoryAction> vWorkWithHistAct = new Vector<ISeriesDataTableViewHistoryAction>(ISeriesDataTableView.MAX_HIST_SIZE + 1);

      private Point lastClickPoint; // stored on mouse-down in the table
      private Point savedCell; // stored when popup invoked via mouse-click

      private boolean ignoreResizeEvent;

      public static final boolean EnableTrace = false;

      // tracing is disabled
      public static void logTrace(String s) {
      }

      private static PrintStream tracePS = null;

      public static final void trace(String s) {
      }

      public static final void traceRuler() {
      }

      public static final void traceRec(String s, Record rec) {
      }

    public class ClearAction extends Action {
	public ClearAction() {
	    super(SystemResources.ACTION_CLEAR_LABEL,
              RSEUIPlugin.getDefault().getImageDescriptor("org.eclipse.rse.ui.clearIcon")); //$NON-NLS-1$
	    setToolTipText(SystemResources.ACTION_CLEAR_LABEL);
	}

	public void checkEnabledState()
	{
	      this.setEnabled( (memberElement != null) );
	}

	public void run() {
	    clearViewTarget();
	}
    }


    /**
     * copy the contents of a cell (selected data) to the clip board
     * @param tableItem
     * @param colx
     */
    private void copyCellToClipboard(TableItem tableItem, int colx)
    {

    	ISeriesDataTableColumnAdapter[] cols = vcp.getColumns();
    	// A column index outside the provider's columns copies nothing.
    	if ((colx>=cols.length) || (colx<0))
    		return;

		Record record = ((DataTableRow)tableItem.getData()).record;
		try
		{
  		  String cellValue = cols[colx].getColumnTextForFld(record);

		  // put the string on the clipboard and leave it there.
		  Clipboard clipboard = new Clipboard(shell.getDisplay());
		  TextTransfer transfer = TextTransfer.getInstance();

		  // The clipboard keeps the text after this method returns; a failure in getting or
		  // copying the value is ignored.
		  clipboard.setContents(new Object[]{ cellValue}, new Transfer[]{ transfer } );

		} catch (Exception e) {
			// a failed copy is ignored
		}
    }


    public class CopyAction extends Action {
		public CopyAction() {
		    super(SystemResources.ACTION_COPY_LABEL,
	              PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_COPY));
		    setToolTipText(SystemResources.ACTION_COPY_LABEL);
		}

		public void run() {


	    	// The row may have gone since the menu was opened, for instance after a refresh, so
	    	// the stored row index is checked again.
	    	if (savedCell.y >= table.getItemCount()) return;
	    	TableItem tableItem = table.getItem(savedCell.y);
	    	int colx = savedCell.x;
	    	copyCellToClipboard(tableItem, colx);

		}
    }

    public class CursorCopyAction extends CopyAction {
    	public CursorCopyAction()
    	{
    		super();
    	}

	    @Override
	    public void run()
	    {
	    	TableItem tableItem = cursor.getRow();
	    	int colx =cursor.getColumn();

	    	copyCellToClipboard(tableItem, colx);

	   }

    }

    public ISeriesDataTableViewer getViewer() {
    	return viewer;
    }


    public ISeriesDataTableViewProvider getProvider() {
    	return vcp;
    }

	public void setFocus() {

	  viewer.getControl().setFocus();
	}

	/**
	 * This is a callback that will allow us to create the viewer and initialize it.
	 */
	public void createPartControl(Composite parent) {


	    shell = getSite().getWorkbenchWindow().getShell();
	    vcp   = new ISeriesDataTableViewProvider(this, shell);
	    // ------------------------
	    // Add new top-level Composite (table and slider)
	    // ------------------------
	    Composite composite = new Composite(parent, SWT.NONE);
	    GridLayout layout = new GridLayout();
	    layout.numColumns = 2;    // One column for the table and one for the slider
	    layout.marginWidth = 0;
	    layout.marginHeight = 0;
        layout.horizontalSpacing = 0;
	    layout.verticalSpacing = 0;
	    composite.setLayout(layout);
	    GridData data = new GridData();
	    data.horizontalSpan = 1;
	    data.horizontalAlignment = GridData.FILL;
	    data.grabExcessHorizontalSpace = true;
	    data.verticalAlignment = GridData.FILL;
	    data.grabExcessVerticalSpace = true;
	    composite.setLayoutData(data);

	    table = new Table(composite, SWT.MULTI
	                           | SWT.H_SCROLL);
	    table.setLayoutData(new GridData(GridData.FILL_BOTH));
	    // get the char width in the table font
	    getTableCharWidth();

	    slider = new FileTableSlider(composite, table);

	    table.setLinesVisible(true);
	    viewer = new ISeriesDataTableViewer(table, this);
	    viewer.setColumnProperties(new String[] { "0" }); //$NON-NLS-1$
      viewer.setContentProvider(vcp);
      viewer.setLabelProvider(vcp);
      viewer.setInput(null);

      // Adopt page size every time the table is re-sized.
      setPageSize();

      tableResizeListener = new ControlListener()
       {
	   private boolean inResizeEvent;
	   public void controlMoved(ControlEvent e) {}
	   public void controlResized(ControlEvent e)
	   {

	       // Set while old columns are disposed, so the resize events from disposing columns do
	       // not recompute the page size or refetch.
	       if(ignoreResizeEvent) return;

	       // Guards against re-entry: the refresh can resize the table again and fire this
	       // listener from inside itself.
	       if (!inResizeEvent)
	       {
		   inResizeEvent = true;

		   // Refresh only when the page size changed, so the visible rows are refetched to fill
		   // the new height.
		   if (setPageSize()) {
		       // call refresh to ensure data fills new page size
		       viewer.refresh();
		   }
		   inResizeEvent = false;
	       }

	   }
       };
     table.addControlListener(tableResizeListener);


     // --------------------------------------------
     // MENU
     // --------------------------------------------
     // Make the pop up menu and register it
      MenuManager menuMgr = new MenuManager("#ISeriesDataTableView"); //$NON-NLS-1$
      Menu menu = menuMgr.createContextMenu(viewer.getControl());
      menuMgr.setRemoveAllWhenShown(true);

      menuMgr.addMenuListener(
      new IMenuListener() {
	    public void menuAboutToShow(IMenuManager menu) {
		  updateActionStates();
		  // The copy entry is added only when the click landed on a cell, which also stores the
		  // cell that CopyAction copies.
		  if (getCellFromClickPoint())
	         menu.add(copyAction);
	    }
      });


      table.setMenu(menu);
      table.setHeaderVisible(true);

      // Add one Column initially
      TableColumn tc = new TableColumn(table, SWT.NONE, 0);
      tc.setText(""); //$NON-NLS-1$

      makeActions();
    getViewSite().getActionBars().setGlobalActionHandler(
        ActionFactory.REFRESH.getId(), refreshAction);


    fillLocalToolBar();

    SystemWidgetHelpers.setHelp(parent, "com.ibm.etools.iseries.rse.ui.nfvd0000"); //$NON-NLS-1$

    table.addKeyListener(new KeyAdapter() {

      public void keyPressed(KeyEvent event) {

        // Page and arrow keys act only while a member is shown and Alt is not held.
        if (memberElement == null) return;

        // 16777222 = page down, 16777221 = page up, 16777218 = arrow down, 16777217 = arrow up

        if ( 0 == (event.stateMask & SWT.ALT)) {
          if (16777222 == event.keyCode)
            vcp.positionToNextPage();
          else if (16777221 == event.keyCode)
            vcp.positionToPreviousPage();
          else if (16777218 == event.keyCode) {
        	  // if the cursor key is pressed with the cursor at the last line, go to the next PF
        	  if (table.getItemCount()-1 == table.getSelectionIndex()) {
                  vcp.positionToNextRecord();
        	  }
        	  }
          else if (16777217 == event.keyCode) {
        	  // if the cursor key is pressed with the cursor at the top line, go to the previous PF
              if (table.getSelectionIndex()==0)
                  vcp.positionToPreviousRecord();
          }
        }
      }

      public void keyReleased(KeyEvent event) {

        if (memberElement == null) return;

        // refresh = F5
        if(event.keyCode == SWT.F5 && event.stateMask == 0) {
            viewer.refreshFile();
          return;
        }

        // no modifier or shift only (131072 is the shift key)
        if (event.stateMask == 0 || 131072 == event.stateMask) {

          if (Character.isLetterOrDigit(event.character))
          {
 	  	      // get key press source
		      Object source = event.getSource();
		      // only if the source was the table
		      if (source != table) return;
		      // check the table has some records
		      if (table.getItemCount()==0) return;
		      // only support this if the db doesn't have the taboo variable length
		      if (memberElement.hasVarlenGraphicKey) return;

              // pass the punter's character on as the start of the position to value
              positionToAction.primeWith(event.character);
              positionToAction.run();

          }


        }
      }
    });


  // The provider listens to the slider so that dragging it moves the data window.
  slider.slider.addSelectionListener(vcp);


  // record the last mouse-down position for popup support
  table.addListener( SWT.MouseDown, new Listener() {
      @Override
      public void handleEvent(Event event) {
    	  // The last mouse-down point is kept so that the popup menu can tell which cell was
    	  // clicked.
    	  lastClickPoint = new Point(event.x,event.y);
      }
    });


  // Create the cursor table system
  createTableCursor();

// Only the table takes part in tab traversal; the slider is skipped.
composite.setTabList(  new Control[] {table});

	}


	  private void createTableCursor() {
		  cursor = new vTableCursor(table, SWT.NONE);

	      MenuManager menuMgr = new MenuManager("#ISeriesDataTableCursor"); //$NON-NLS-1$
	      Menu menu = menuMgr.createContextMenu(viewer.getControl());
	      menuMgr.setRemoveAllWhenShown(true);
	      menuMgr.addMenuListener(
	      new IMenuListener() {
		    public void menuAboutToShow(IMenuManager menu) {
		      menu.add(cursorCopyAction);
	      }
          });
	      cursor.setMenu(menu);
	  }

	public void makeActions() {
        clearAction = new ClearAction();
        refreshAction = new ISeriesDataTableViewRefreshAction(shell, viewer);
        copyAction = new CopyAction();
        cursorCopyAction = new CursorCopyAction();

        // mode 1 navigates backward, mode 2 forward
        navigateBackwardAction = new ISeriesDataTableViewNavigateAction(shell, this, IBMiUIResources.ACTION_NFS_NAVIGATEBACKWARD_TABLEVIEW_LABEL,
          IBMiUIResources.ACTION_NFS_NAVIGATEBACKWARD_TABLEVIEW_TOOLTIP,
          IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_ERRORLIST_GO_BACK_ID), 1);
        navigateBackwardAction.setDisabledImageDescriptor(IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_ERRORLIST_GO_BACK_DISABLE_ID));
        navigateForwardAction = new ISeriesDataTableViewNavigateAction(shell, this, IBMiUIResources.ACTION_NFS_NAVIGATEFORWARD_TABLEVIEW_LABEL,
          IBMiUIResources.ACTION_NFS_NAVIGATEFORWARD_TABLEVIEW_TOOLTIP,
          IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_ERRORLIST_GO_FORWARD_ID), 2);
        navigateForwardAction.setDisabledImageDescriptor(IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_ERRORLIST_GO_FORWARD_DISABLE_ID));
        workwithAction = new ISeriesDataTableViewHistorySubmenuAction(shell, this, vWorkWithHistAct);
        positionToAction = new ISeriesDataTableViewPositionToAction(shell, this);
        updateActionStates();
      }


    public void updateActionStates() {

        clearAction.checkEnabledState();
        refreshAction.setEnabled(memberElement != null);
        // Back is enabled only when there is an entry before the current one, forward only when
        // there is one after it.
        navigateBackwardAction.setEnabled(currentCounter > 0);
        navigateForwardAction.setEnabled( (currentCounter<viewHistory.size()-1) );

        boolean posto;

        posto = memberElement!=null;
        // positionto isn't supported when the file has no records
        if (posto) {
        	// Position-to needs both a member and at least one row in the table, and is not
        	// offered for a variable length graphic key.
        	boolean nodatarecs =  table.getItemCount()==0;
        	if (nodatarecs) posto = false;
        }

        // positionto isn't supported when the file has variable len key
        if (posto) {
        	if (memberElement.hasVarlenGraphicKey) posto = false;
        }
        positionToAction.setEnabled(posto);
    }

    /**
     * Determine if the last click point is a cell (even the last column of the table)
     * @return - true if the user clicked on a cell, false otherwise
     */
    private boolean getCellFromClickPoint()
    {
    	int columnCount = table.getColumnCount();
    	Rectangle clientArea = table.getClientArea();
    	Point pt = lastClickPoint;
    	int index = table.getTopIndex();
    	// Rows are scanned from the top visible row down; the scan stops at the first row none of
    	// whose cells intersect the client area.
    	while (index < table.getItemCount()) {
    		boolean visible = false;
    		TableItem item = table.getItem(index);
    		for (int i=0;i<columnCount;i++) {
    			Rectangle rect = item.getBounds(i);
    			if (rect.contains(pt)) {
    				// The saved cell holds the column in x and the row index in y; CopyAction
    				// reads it in that order.
    				savedCell = new Point(i, index);
    				return true;
    			}
    			if (!visible && rect.intersects(clientArea)) {
    				visible = true;
    			}
    		}
    		if (!visible) return false;
    		index++;
    	}
    	return false;
    }

    /**
     * Fill the local tool bar and pull-down.
     */
    public void fillLocalToolBar() {
		IActionBars actionBars = getViewSite().getActionBars();
        toolBarMgr = actionBars.getToolBarManager();

	    clearAction.checkEnabledState();
        toolBarMgr.add(clearAction);
        toolBarMgr.add(refreshAction);

        toolBarMgr.add(navigateBackwardAction);
        toolBarMgr.add(navigateForwardAction);

        menuMgr  = actionBars.getMenuManager();
        menuMgr.add(workwithAction.getSubMenu());

       	menuMgr.add(new Separator());

       	menuMgr.add(positionToAction);

      	menuMgr.addMenuListener(new SystemViewMenuListener(false));
      	menuMgr.addMenuListener(
      		      new IMenuListener() {
      			    public void menuAboutToShow(IMenuManager menu) {
      			    	ISeriesDataTableView.this.updateActionStates();
      			    	workwithAction.updateState();
      			    }
      		      });

	}


  public void clearViewTarget() {
    setViewTarget_Core(null);
  }


  /**
   * Views a new member
   */
	public void setViewTarget(IQSYSResource deElement, boolean isWorkWithHistoryItem)
	{
		setViewTarget_Core(deElement);
		addToNavigateHistory(isWorkWithHistoryItem);
	}


  public void setViewTarget_WithoutHistory(IQSYSResource deElement) {
    setViewTarget_Core(deElement);
  }


  /**
   * Views a new member
   */
  private void setViewTarget_Core(IQSYSResource deElement) {

    table.setRedraw(false);
    // Redraw stays off while the table is emptied and its columns rebuilt, and is switched back on
    // below or in the failure path.
    table.clearAll();
    this.unCheckAllWorkWithHistory();

    memberElement = MemberElement.resolveMemberElement(deElement);

      // ------------------------
      // Initialize content provider with real member
      // ------------------------
    try {
      vcp.init(memberElement);
    }
    catch (Exception e) {
      table.setRedraw(true);
      clearViewTarget();
      return;
    }

    // Create Columns
    ISeriesDataTableColumnAdapter[] columns = vcp.getColumns();

    int newColumnCount = columns.length;
    TableLayout layout = new TableLayout();

    table.setLayout(layout);

    int prevColumnCount = table.getColumnCount();

    // Columns are disposed from the last one down so the indices of the remaining columns do not
    // shift during the loop.
    ignoreResizeEvent = true;

    for (int i = prevColumnCount - 1; i >=0; i--)
      table.getColumn(i).dispose();
    ignoreResizeEvent = false;

    // Add the new columns, or one empty column if there are none
    if (newColumnCount != 0)
    {
	for (int i = 0; i < newColumnCount; i++)
	{
	    // Column weights come from the field's text length, so wider fields get a larger share of
	    // the table width.
	    layout.addColumnData(new ColumnWeightData(columns[i].entryTextLength, true));
	    TableColumn tc = new TableColumn(table, columns[i].getCellEditStyle(), i);
	    tc.setText(columns[i].fldName);
	    // width has to be in pixels
	    tc.setWidth(columns[i].entryTextLength * tableCharWidth);
	    if (columns[i].isKey) tc.setImage(getKeyfieldImage());
	}
    }
    else {
		// An empty column is added when the member has no fields, so the table always keeps at
		// least one column.
		new TableColumn(table, SWT.NONE, 0);
    }


    table.layout();

    // Do it.  View the memberElement.
    setTableTitle();

    // Clearing the input first makes the viewer see a change even when the same element is shown
    // again.
    viewer.setInput(null);

    table.setRedraw(true);
    // Redraw is switched back on before the real input is set so that the new rows are painted.
    viewer.setInput(deElement);


	setFocus();


    slider.adjustHeight();

    updateActionStates();

    // set table cursor on row 1 left most column
    if (cursor.getRow()==null)
    {
      if (table.getItemCount() > 0 && table.getColumnCount() > 0)
        cursor.setSelection(0, 0);
    }
  }


  private static Image keyfieldImage = null;

  private static Image
  getKeyfieldImage()
    {
      // The key field image is created once and shared by every instance of the view.
      if (keyfieldImage == null)
      {

          ImageDescriptor imageDescriptor = IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_SYSTEM_KEYFIELD_ID);
          keyfieldImage = imageDescriptor.createImage();
	}
    return keyfieldImage;
    }

	public Shell getShell() {
		return shell;
	}


    public void dispose() {
    }


    // Note the use of the table to get the graphic context, so the width is for the table's font


	private   int   tableCharWidth;
	private IStatusLineManager statusLM;

    private int  getTableCharWidth()
      {
        GC gc = new GC(table);
        FontMetrics fm = gc.getFontMetrics();
        tableCharWidth = fm.getAverageCharWidth();

        return tableCharWidth;
      }


    private void setTableTitle() {
      if (memberElement==null)
      {
          setContentDescription(""); //$NON-NLS-1$
      }
      else
      {
        setContentDescription(memberElement.getMemberNameFormatted());
      }
    }

	public Table getTable() {
		return table;
	}


    /**
     * Recalculate the number of rows that fit in the table.
     * @return true if the page size changed
     */
     private boolean setPageSize() {

         // Ensure positive page size even if client area is too small.

         int oldPageSize = pageSize;

         // Start from the client area height in pixels; the header row takes part of it and is
         // subtracted before counting rows.
         int rows = table.getClientArea().height;
         rows -= table.getHeaderHeight();

         // -1 makes basic pgup pgdn work.
         // -gridlinewidth because that is only drawn above each row
         rows = rows-1 - table.getGridLineWidth();

         rows /= table.getItemHeight();
         // Page size is never below 1, even when the table is too small to show a whole row.
         pageSize = (rows > 0) ? rows: 1;

         slider.adjustHeight();

         // The provider is told only when the row count actually changes; vcp may still be null if
         // this runs before the provider exists.
         if(pageSize != oldPageSize && vcp != null) vcp.pageResized(pageSize);
         if (pageSize != oldPageSize)
           return true;

         return false;
     }


     public int getPageSize()
     {
        return pageSize;
     }



     /**
      * @param iDirection 1 to navigate backward, 2 to navigate forward
      */
     public void navigate(int iDirection)
     {
    	 ViewHistoryEntry tableViewHistEntry = null;
    	 switch (iDirection) {
    		 // Direction 1 steps back and direction 2 steps forward; any other value leaves the
    		 // entry null and the method returns without change.
    		 case 1: {
    			 if (currentCounter<=0) return;
    			 currentCounter--;
    			 tableViewHistEntry = viewHistory.get(currentCounter);
    			 break;
    		 }
    		 case 2: {
    			 if (currentCounter == viewHistory.size()-1) return;
    			 currentCounter++;
    			 tableViewHistEntry = viewHistory.get(currentCounter);
    			 break;
    		 }
    	 }

	  	 if (tableViewHistEntry == null) return;

    	 // The history entry is shown without being recorded again, so moving back and forth does
    	 // not change the history itself.
    	 setViewTarget_WithoutHistory(tableViewHistEntry.getDataElement());

	  	 int iHistSize = vWorkWithHistAct.size();
	  	 for (int idx = 0; idx < iHistSize; idx++) {
	  		 ISeriesDataTableViewHistoryAction histAct = vWorkWithHistAct.elementAt(idx);
	  		 // The matching work-with entry is checked and moved to the front, the same ordering
	  		 // addToNavigateHistory uses.
	  		 if(histAct.getTableViewHistEntry().getName().equals(tableViewHistEntry.getName())) {
	  			 histAct.setChecked(true);
	  			 // Move this to the top of the history list and check it.
	  			 vWorkWithHistAct.remove(idx);
	  			 vWorkWithHistAct.add(0, histAct);
	  			 break;
	  		 }
	  	 }

    	 updateActionStates();
     }

     private void addToNavigateHistory(boolean isWorkWithHistoryItem) {
    	 // Nothing is recorded when no member could be resolved.
    	 if (memberElement == null) return;

    	 ViewHistoryEntry navigateHistoryEntry = new ViewHistoryEntry(getHistoryName(), memberElement.element);
    	 int iHistSize = viewHistory.size();
    	 // Viewing a new member after navigating back drops every entry ahead of the current one,
    	 // as a browser history does.
    	 if (currentCounter<iHistSize-1) {
    		 for (int idx = iHistSize - 1; idx > currentCounter; idx--) {
    			 viewHistory.removeElementAt(idx);
    		 }
    	 }

    	 viewHistory.add(navigateHistoryEntry);
    	 // After the add the current position always points at the newest entry.
    	 currentCounter = viewHistory.size()-1;

    	 // limit the size of the navigation history
    	 if (viewHistory.size()>=200) {
        	 viewHistory.remove(0);
        	 currentCounter--;
           	 }

    	 updateActionStates();

    	 addToWorkWithHistory(navigateHistoryEntry);
       }

     private void addToWorkWithHistory(ViewHistoryEntry navigateHistoryEntry) {
  	 	 String historyName = navigateHistoryEntry.name;

	  	 int iHistSize = vWorkWithHistAct.size();
	  	 for (int idx = 0; idx < iHistSize; idx++) {
	  		 ISeriesDataTableViewHistoryAction histAct = vWorkWithHistAct.elementAt(idx);

	  		 // Entries are matched by their formatted member name; a name already in the list is
	  		 // moved to the front rather than added twice.
	  		 if(histAct.getTableViewHistEntry().getName().equals(historyName)) {
	  			 // Move this to the top of the history list and check it.
	  			 vWorkWithHistAct.remove(idx);
	  			 vWorkWithHistAct.add(0, histAct);
	  			 histAct.setChecked(true);
	  			 return;
	  		 }
	  	 }

	  	 // The list holds at most MAX_HIST_SIZE entries; the last, least recent, entry is removed
	  	 // to make room for the new one at the front.
	  	 if (iHistSize >= MAX_HIST_SIZE) {
	  		 vWorkWithHistAct.removeElementAt(iHistSize - 1);
	  	 }

	  	 ISeriesDataTableViewHistoryAction histAction = new ISeriesDataTableViewHistoryAction(shell, this, null, navigateHistoryEntry);
	  	 histAction.setChecked(true);
	  	 vWorkWithHistAct.insertElementAt(histAction, 0);
     }

     public void unCheckAllWorkWithHistory() {
	  	 int iHistSize = vWorkWithHistAct.size();
	  	 ISeriesDataTableViewHistoryAction histAct;
	  	 for (int idx = 0; idx < iHistSize; idx++) {
	  		 histAct = vWorkWithHistAct.elementAt(idx);
	  		 histAct.setChecked(false);
	  	 }
     }

     private String getHistoryName() {
    	 if (memberElement == null) return ""; //$NON-NLS-1$
         return memberElement.getMemberNameFormatted();
       }

	public class ViewHistoryEntry {
		String name;
		IQSYSResource tableViewObject;

		public ViewHistoryEntry(String name, IQSYSResource tableViewObject) {
			this.tableViewObject = tableViewObject;
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public IQSYSResource getDataElement() {
			return tableViewObject;
		}
	}

	public class vTableCursor extends TableCursor
	{
		private Listener cursorKeyListener;

		public vTableCursor(Table parent, int style)
		{
			super(parent, style);

			// add in a keyup listener regardless of any listener added for keydown
			super.addListener(SWT.KeyUp, new Listener() {
				@Override
				public void handleEvent (Event event) {
					handleKeyUp(event);
			  	}
			});
		}

	    @Override
	    public void addListener(int eventType, Listener listener)
	    {
	    	// the first KeyDown listener is saved and replaced by handleKeyDown,
	    	// which passes on the events it does not handle itself
    		if (SWT.KeyDown == eventType) {
    			// Only the first KeyDown listener, the one TableCursor itself adds, is wrapped;
    			// later KeyDown listeners are added unchanged.
    			if (cursorKeyListener==null) {
    				cursorKeyListener = listener;
    	    		listener = new Listener() {
    					@Override
    					public void handleEvent (Event event) {
    						handleKeyDown(event);
    				  	}
    				};
    			}
    		}
	    	super.addListener(eventType, listener);
	    }


		private void handleKeyDown(Event event)
		{

			// no member shown, no keystroke handling
			if (memberElement==null) {
 				// With no member shown every key goes straight to the standard cursor handling.
 				cursorKeyListener.handleEvent(event);
				return;
			}


			// check if any of the navigation keys were pressed and adjust the cursor position
			// if necessary
				TableItem row = cursor.getRow();
				// With a cursor row, moving past the first or last row fetches the previous or
				// next record or page instead of moving the cursor.
				if (row!=null) {
					int rowIndex = table.indexOf(row);
					switch (event.keyCode) {
						case SWT.ARROW_DOWN: {

							// if the cursor key is pressed with the cursor at the last line, go to the next PF
							if (table.getItemCount()-1 == rowIndex) {
								int colx =cursor.getColumn();
								vcp.positionToNextRecord();
					    		// the fetch may have returned fewer lines than the cursor row;
					    		// if it does happen focus on the last line
					    		if (rowIndex > table.getItemCount()-1)
					    			setSelection(table.getItemCount()-1, colx);
								redraw();
								return;
								}
							break;
							}
						case SWT.ARROW_UP: {
							// if the cursor key is pressed with the cursor at the top line, go to the previous PF
							if (rowIndex==0) {
								vcp.positionToPreviousRecord();
								redraw();
								return;
								}
							break;
							}
						case SWT.PAGE_UP:{
							// if the cursor key is pressed with the cursor at the top line, go to the previous page
							if (rowIndex==0) {
								vcp.positionToPreviousPage();
								redraw();
								return;
								}
							break;
							}
						case SWT.PAGE_DOWN: {
							// if the cursor key is pressed with the cursor at the last line, go to the next page
							if (table.getItemCount()-1 == rowIndex) {
								int colx =cursor.getColumn();
					    		vcp.positionToNextPage();
					    		// the fetch may have returned fewer lines than the cursor row;
					    		// if it does happen focus on the last line
					    		if (rowIndex > table.getItemCount()-1)
					    			setSelection(table.getItemCount()-1, colx);
					    		redraw();
					    		return;
					    		}
							break;
							}
					}
				}
				else {
					// With no cursor row every navigation key fetches data directly.
					switch (event.keyCode) {
						case SWT.ARROW_DOWN: {
							vcp.positionToNextRecord();
							redraw();
							return;
						}
						case SWT.ARROW_UP: {
							vcp.positionToPreviousRecord();
							redraw();
							return;
						}
						case SWT.PAGE_UP:{
							vcp.positionToPreviousPage();
							redraw();
							return;
						}
						case SWT.PAGE_DOWN: {
							vcp.positionToNextPage();
							redraw();
							return;
						}
					}
				}

			// no changes to cursor so let the standard table cursor deal with it
			cursorKeyListener.handleEvent(event);

 		}


		private void handleKeyUp(Event event)
		{


			if (memberElement==null) {
				return;
			}

			// With Ctrl held the key event carries the control character, so 'C' minus 64 is the
			// Ctrl+C character.
			if ((event.stateMask == SWT.CTRL) && (event.character=='C'-64)) { // CTRL C
				TableItem item = cursor.getRow();
				if (item!=null) {
					copyCellToClipboard(item, cursor.getColumn());
				}
				return;
			}


        	// Typing a letter or digit with no modifier or only Shift starts a position-to with
        	// that character.
        	if (event.stateMask == 0 || 131072 == event.stateMask) {
  	            if (Character.isLetterOrDigit(event.character))
  	            {
  		  	      // check the table has some records
  			      if (table.getItemCount()==0) return;
  			      // only support this if the db doesn't have the taboo variable length
  			      if (memberElement.hasVarlenGraphicKey) return;

  	              TableItem row = cursor.getRow();
  		          int colx =cursor.getColumn();

  				   // pass the punter's character on as the start of the position to value
  		           positionToAction.primeWith(event.character);
  		           positionToAction.run();

  		          // runs synchronously - put the cursor on the first line
  		          if (row != null)
  		          {
  		            // The position-to runs synchronously, so the cursor can be put on the first
  		            // row of the result right after it.
  		            setSelection(0, colx);
  		          }

  		          redraw();
  		          return;
  	            }


        	}

		}

	}

	public void redrawTableCursor()
	{
		cursor.redraw();
	}


   public void setStatusLineMessage(String sm)
     {
        // The status line manager is looked up on first use and cached.
        if (statusLM == null)
          statusLM = getViewSite().getActionBars().getStatusLineManager();

	if (statusLM != null)
	  {
	    statusLM.setMessage(sm);
	  }
     }

	/**
	 * Set the cursor position after creating a new table
	 */
	public void resetTableCursorPosition() {
        // set table cursor on row 1 left most column if we have any rows in the table
        if (cursor!=null && table.getItemCount()>0) {
          cursor.setSelection(0,0);
        }
	}

}
