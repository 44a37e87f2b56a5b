/*
 * Shows the job tickets held by the shared JobTicketManager in a five-column table that can be
 * sorted by column, with a bottom slider that picks the automatic refresh interval and a label
 * that describes it. Setup runs in two stages: createPartControl builds the widgets, and
 * createOtherPartControl connects the model, toolbar and context menu once RSE init phase 0 is
 * done. After that the view observes the manager, and each notification about the interval, the
 * tickets or the current ticket is replayed on the UI thread with syncExec. The context menu is
 * rebuilt each time it opens, and the static showView finds or opens the view.
 */
package com.ibm.etools.iseries.rse.ui.view.job;

import com.ibm.etools.iseries.rse.internal.jobs.ui.view.QSYSJobAdapter;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.QSYSRemotePropertiesAction;
import com.ibm.etools.iseries.subsystems.qsys.jobs.IJobTicketSource;
import com.ibm.etools.iseries.subsystems.qsys.jobs.JobTicket;
import com.ibm.etools.iseries.subsystems.qsys.jobs.JobTicketManager;

import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.IRSEInitListener;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.internal.ui.actions.SystemSubMenuManager;
import org.eclipse.rse.internal.ui.view.SystemView;
import org.eclipse.rse.internal.ui.view.SystemViewMenuListener;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.actions.ISystemAction;
import org.eclipse.rse.ui.messages.StatusLineManagerAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Slider;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.internal.ObjectActionContributorManager;
import org.eclipse.ui.part.ViewPart;

/**
 * The view fills four roles: Observer of the ticket manager, listener that rebuilds the context
 * menu, selection provider that turns selected tickets into their jobs, and RSE init listener for
 * deferred setup.
 */
public class JobStatusView
extends ViewPart
implements Observer, IMenuListener, ISelectionProvider, IRSEInitListener {

	public static final String	 Copyright = "(C) Copyright IBM Corp. 2002, 2004.  All Rights Reserved."; //$NON-NLS-1$


	/**
	 * showView matches open view references against this id and opens the view by it when none
	 * matches.
	 */
	public static final String ViewID = "com.ibm.etools.iseries.rse.ui.JobStatusView"; //$NON-NLS-1$	

	// supported intervals
	private static final int [] intervals = {10, 20, 30, 40, 50, 60,
											 120, 180, 240, 300, 
											 600, 900, 1200, 1500,						
											 1800, 2400, 3000, 3600,
											 2 * 3600,						
											 3 * 3600,						
											 4 * 3600,						
											 5 * 3600, Integer.MAX_VALUE};		
	
	// private data
	private SystemMenuManager systemMenuManager; // uses MenuManager to add system actions to context menu
	/**
	 * Assigned in createOtherPartControl. The UI-thread wrappers (refreshTableInUI,
	 * refreshSliderInUI, selectCurrentJobTicket) run their work through it.
	 */
	private Display display;
	private TableViewer tableViewer;
	private Table table;
	private ITableLabelProvider labelProvider;
	private IStructuredContentProvider contentProvider;
	/**
	 * Stays null until createOtherPartControl runs, which is why the slider listener checks it
	 * before use.
	 */
	private JobTicketManager model;
	/**
	 * The slider position is an index into intervals, not a number of seconds. mapIndexToInterval
	 * and mapIntervalToIndex convert between the two.
	 */
	private Slider refreshSlider;
	private Label refreshMessage;

	
	private class ContentProvider extends Object
	implements IStructuredContentProvider {

	    /*
	     * (non-Javadoc)
	     * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	     */
	    public void dispose() {
	    }
		
	    /*
	     * (non-Javadoc)
	     * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	     */
	    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	    }
		
	    /*
	     * (non-Javadoc)
	     * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	     */
	    public Object[] getElements(Object inputElement) {
	    	// The viewer's input is the manager set in createOtherPartControl, so the cast holds.
	    	// The rows are whatever getTickets returns at each refresh.
	    	JobTicketManager manager = (JobTicketManager) inputElement;
	    	return manager.getTickets();
		}
		
	}
	
		// label provider
	private class LabelProvider extends Object
    implements ITableLabelProvider  {
	    
	   /*
	    * (non-Javadoc)
	    * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
	    */
	   public Image getColumnImage(Object element, int columnIndex) {
	       return null;
	   }

	   /*
	    * (non-Javadoc)
	    * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
	    */
	   public String getColumnText(Object element, int columnIndex) {
	       
	       // Column indices follow the order the columns are created in createPartControl: 0 time,
	       // 1 job, 2 connection, 3 status, 4 task.
	       JobTicket ticket = (JobTicket)element;
	       
		   if (columnIndex == 0) {			
		   		// The timestamp is read as milliseconds since the epoch and formatted in the
		   		// default locale's date-time style.
		   		Date date = new Date(ticket.getTimeStamp()); 
		   		String result = DateFormat.getDateTimeInstance().format(date);
		   		return result; 
		   }
		   else if (columnIndex == 1)
		   		return ticket.getQualifiedJobName();
		   else if (columnIndex == 2)
		   		return ticket.getConnection().getConnectionName();
		   else if (columnIndex == 3)
		        return ticket.getStatusString();
		   else if (columnIndex == 4)
		        return ticket.getTask();

		   // Any index outside 0 to 4 gets empty text.
		   return ""; //$NON-NLS-1$
	   }

	   /*
	    * (non-Javadoc)
	    * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	    */
	   public void dispose() {
	       /* empty implementation */
	   }

	   /*
	    * (non-Javadoc)
	    * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	    */
	   public void addListener(ILabelProviderListener listener) {
	       /* empty implementation */
	   }

	   /*
	    * (non-Javadoc)
	    * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
	    */
	   public boolean isLabelProperty(Object element, String property) {
	       return false;
	   }

	   /*
	    * (non-Javadoc)
	    * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	    */
	   public void removeListener(ILabelProviderListener listener) {
	       /* empty implementation */
	   }
	}
	
	// sorter class
	private class MySorter extends ViewerSorter
	{
		/**
		 * Every compare result is multiplied by this, so 1 keeps natural order and -1 reverses it.
		 */
		protected int direction = 1; // Ascending
		
		public void reverse() {
			// Each column has its own sorter instance, so a column keeps the last direction it was
			// flipped to when the user switches away and back.
			this.direction *= -1;
		}
	}
	
	/**
	 * Kept so createOtherPartControl can attach help and set the tab order on the same composite.
	 */
	private Composite parent; // parent composite of the view
	/**
	 * Ensures the status-line tooltip listener is attached to the context menu at most once, even
	 * though the menu is refilled each time it opens.
	 */
	private boolean menuListenerAdded = false;
	
	// Listener for clicks in column headers
	private SelectionListener headerListener = new SelectionListener() {
		
		/**
		 * Handles the case of user selecting the  header area.<br>
		 * Handles the case of user re-selecting a table column header.<br>
		 * If the re-selection is for the same column, toggle the sort direction.
		 */
		public void widgetSelected(SelectionEvent e)
		{
			// column selected - need to sort
			int column = table.indexOf((TableColumn) e.widget);
			// Stays null only for an index the switch does not cover. Passing null to setSorter
			// would turn sorting off.
			MySorter algorithm = null;
			
			// The cases must match the column creation order in createPartControl and the index
			// mapping in LabelProvider.
			switch (column) {
				case 0:
					algorithm = timeSorter;
					break;

				case 1:
					algorithm = jobSorter;
					break;

				case 2:
					algorithm = connectionSorter;
					break;

				case 3:
					algorithm = statusSorter;
					break;
					
				case 4:
					algorithm = taskSorter;
					break;

				default:
					break;
			}
			
			// The cast holds because only MySorter instances are ever handed to the viewer.
			MySorter oldSorter = (MySorter) tableViewer.getSorter();
			// Clicking the column that is already sorted flips its direction. For example, the
			// first click on the time column after startup turns the default oldest-first order
			// into newest-first. An explicit refresh is needed because the viewer keeps the same
			// sorter object and does not re-sort by itself.
			if (oldSorter != null && oldSorter == algorithm) {
				oldSorter.reverse();
				tableViewer.refresh();
			}
			else
				tableViewer.setSorter(algorithm);
		}
		
		// Double-clicking a header does nothing.
		public void widgetDefaultSelected(SelectionEvent e)
		{
		}
	};
	
	// actions on tool bar
	
	private Action refreshAction = new Action() {
		{
			setText(IBMiUIResources.RESID_JOBMONITOR_MENU_REFRESH);
			setToolTipText(IBMiUIResources.RESID_JOBMONITOR_MENU_REFRESH);
			setImageDescriptor(IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_ACTION_REFRESH_ID));
			setDisabledImageDescriptor(IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_ACTION_REFRESH_DISABLE_ID));
		}
	    // Reads the site's selection provider, which createOtherPartControl sets to the table
	    // viewer, so the cast yields a selection of JobTicket rows.
	    public void run() {
	      	IStructuredSelection selection = (IStructuredSelection)getSite().getSelectionProvider().getSelection();
	      	doRefresh(selection);
	    }
	};
	
	private Action removeAction = new Action() {
		{
			setText(IBMiUIResources.RESID_JOBMONITOR_MENU_REMOVE);
			setToolTipText(IBMiUIResources.RESID_JOBMONITOR_MENU_REMOVE_TOOLTIP);
			setImageDescriptor(IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_ERRORLIST_REMOVE_ID));
			setDisabledImageDescriptor(IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_ERRORLIST_REMOVE_DISABLE_ID));
		}
	    // Removes only the selected tickets. Whether the action is enabled is decided by
	    // refreshActions.
	    public void run() {
	      	IStructuredSelection selection = (IStructuredSelection)getSite().getSelectionProvider().getSelection();
	      	doRemove(selection);
	    }
    };

    private Action removeAllAction = new Action() {
       	{
           	setText(IBMiUIResources.RESID_JOBMONITOR_MENU_REMOVEALL);
           	setToolTipText(IBMiUIResources.RESID_JOBMONITOR_MENU_REMOVEALL_TOOLTIP);
           	setImageDescriptor(IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_ERRORLIST_REMOVE_ALL_ID));
           	setDisabledImageDescriptor(IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_ERRORLIST_REMOVE_ALL_DISABLE_ID));
       	}
    	
    	// Removes every ticket from the model without regard to the selection.
    	public void run() {
    		doRemoveAll();
    	}
    };
	
	// sorter for time column
	private MySorter timeSorter = new MySorter() {
		// Compares raw timestamps. With direction 1 the earlier ticket sorts first, and equal
		// stamps return 0 in either direction.
		public int compare(Viewer viewer, Object e1, Object e2) {
			JobTicket t1 = (JobTicket) e1;
			JobTicket t2 = (JobTicket) e2;
			
			long s1 = t1.getTimeStamp();
			long s2 = t2.getTimeStamp();
			
			if (s1 < s2)
				return direction * -1;
			else if (s1 > s2)
				return direction * 1;
			
			// equal 
			return 0;
		}
	};
	
	// sorter for job column
	private MySorter jobSorter = new MySorter() {
		public int compare(Viewer viewer, Object e1, Object e2) {
			JobTicket t1 = (JobTicket) e1;
			JobTicket t2 = (JobTicket) e2;
			// getCollator gives a locale-aware string comparison, and the sign is flipped by
			// direction.
			return direction * getCollator().compare(t1.getQualifiedJobName(), t2.getQualifiedJobName());	
		}// compare()
	};
	
	// sorter for connection column
	private MySorter connectionSorter = new MySorter() {
		public int compare(Viewer viewer, Object e1, Object e2) {
			JobTicket t1 = (JobTicket) e1;
			JobTicket t2 = (JobTicket) e2;
			// Sorts on the same connection name that column 2 displays.
			String n1 = t1.getConnection().getConnectionName();
			String n2 = t2.getConnection().getConnectionName();
			return direction * getCollator().compare(n1, n2);	
		}// compare()
	};
	// sorter for status column
	private MySorter statusSorter = new MySorter() {
		public int compare(Viewer viewer, Object e1, Object e2) {
			JobTicket t1 = (JobTicket) e1;
			JobTicket t2 = (JobTicket) e2;
			// Sorts on the displayed status text, not on any underlying status code.
			return direction * getCollator().compare(t1.getStatusString(), t2.getStatusString());	
		}// compare()
	};
	
	// sorter for task column
	private MySorter taskSorter = new MySorter() {
		public int compare(Viewer viewer, Object e1, Object e2) {
			JobTicket t1 = (JobTicket) e1;
			JobTicket t2 = (JobTicket) e2;
			// Sorts on the same task text that column 4 displays.
			return direction * getCollator().compare(t1.getTask(), t2.getTask());	
		}// compare()
	};
	

	///////////////////////////////////////////////////////////////////////////////////////////////
    // IViewPart methods

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.part.ViewPart#setInitializationData(org.eclipse.core.runtime.IConfigurationElement, java.lang.String, java.lang.Object)
	 */
	public void setInitializationData(IConfigurationElement myconfig, String myproperty, Object mydata) {
	     // Only delegates to ViewPart.
	     super.setInitializationData(myconfig, myproperty, mydata);
	}
	
	
	/**
	 * First stage: builds the slider, the label and the table with its providers, then finishes
	 * setup now or after RSE init. Nothing here touches the model.
	 */
	public void createPartControl(Composite parent) {		
		this.parent = parent;
		parent.setLayout(new FormLayout());

	    int margin = 2;
		FormData fd = null;
		String text = null;

		// The slider sits at the bottom-left corner, and the label and table are attached relative
		// to it, so it must exist before their FormData is built.
		refreshSlider = new Slider(parent, SWT.HORIZONTAL);
		
		// The sample string is only measured, with the control's font, to give the slider a fixed
		// height and width.
		text = "nnnn*nnnn*nnnn*nnnn*nnnn*"; //$NON-NLS-1$
		fd = new FormData();
		 // attach to bottom
		fd.bottom = new FormAttachment(100, -margin);
		// attach to the leading edge of the parent composite
		fd.left = new FormAttachment(0, margin);
		// height of the sample text
		fd.height = getHeight(this.refreshSlider, text);
		// width of the sample text
		fd.width = getWidth(this.refreshSlider, text);
		// Slider layout: anchored to the bottom and left edges of the parent, sized by the
		// measured sample text.
		refreshSlider.setLayoutData(fd);
		refreshSlider.addSelectionListener(new SelectionListener() {
			
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			
			/*
			 * Handle refresh slider operation
			 * Map slider index to refresh interval and
			 * notify model of interval change
			 */
			public void widgetSelected(SelectionEvent e) {
				// Turns the slider index into seconds. For example, index 6 gives 120, and the
				// last index gives Integer.MAX_VALUE, which means never.
				Slider s = (Slider) e.widget;
				int index = s.getSelection();
				int interval = mapIndexToInterval(index);
				// Slider events that arrive before stage two, while model is still null, are
				// ignored.
				if (model != null) {
					// The pending interval is updated on every event, including drag moves.
					model.setInterval(interval);
				
					// is this the end of the slider dragging
					// then commit to new interval time
					if (e.detail == 0 || e.detail == SWT.ARROW_DOWN || e.detail == SWT.ARROW_UP ||
						e.detail == SWT.PAGE_DOWN || e.detail == SWT.PAGE_UP) {
						// Committed only when detail is 0 or an arrow or page step. Drag moves
						// report SWT.DRAG and so only change the pending value until release.
						model.commitInterval();
					}
				}
			}
		});
		
		// The label shows the text that setRefreshMessage builds from the model's interval.
		refreshMessage = new Label(parent, SWT.LEFT);
		
		text = "nnnn*nnnn*nnnn*nnnn*nnnn*nnnn*"; //$NON-NLS-1$
		fd = new FormData();
		 // attach to bottom
		fd.bottom = new FormAttachment(100, -margin);
		// attach to the slider
		fd.left = new FormAttachment(refreshSlider, margin);
		// attach to the trailing edge of the parent composite
		fd.right = new FormAttachment(100, -margin);
		// height of the sample text
		fd.height = getHeight(this.refreshMessage, text);
		// The label stretches from the slider's right side to the parent's right edge, at the
		// height of one line of sample text.
		refreshMessage.setLayoutData(fd);
		
		
		// MULTI lets remove act on several rows, and FULL_SELECTION highlights the whole row.
		int style = SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.HIDE_SELECTION | SWT.FULL_SELECTION;		
		
		table = new Table(parent, style);
		fd = new FormData();
		// attach to the top of the parent composite
		fd.top = new FormAttachment(0, 0);
		// attach to the leading edge of the parent composite
		fd.left = new FormAttachment(0, 0);
		// fill the width of the parent composite
		fd.right = new FormAttachment(100, 0);
		// attach to the slider composite
		fd.bottom = new FormAttachment(this.refreshSlider, -margin);
		
		// The table's bottom is attached just above the slider, so it takes all the space above
		// the bottom row.
		table.setLayoutData(fd);
		
    	// define time column
		TableColumn timeColumn = new TableColumn(table, SWT.LEFT);
		// The creation order of the columns below fixes their indices for LabelProvider and the
		// header listener. Each column is as wide as its measured sample string.
		timeColumn.setResizable(true);
		timeColumn.setText(IBMiUIResources.RESID_JOBMONITOR_HEADING_DATETIME);
		text = "nnnn*nnnn*nnnn*nnnn*nnnn*"; //$NON-NLS-1$
		timeColumn.setWidth(getWidth(table, text));
		timeColumn.addSelectionListener(this.headerListener);

		// job name column
		TableColumn jobNameColumn = new TableColumn(table, SWT.LEFT);
		jobNameColumn.setResizable(true);
		jobNameColumn.setText(IBMiUIResources.RESID_JOBMONITOR_HEADING_JOBNAME);
		text = "nnnn*nnnn*nnnn*nnnn*nnnn*"; //$NON-NLS-1$
		jobNameColumn.setWidth(getWidth(table, text));
		jobNameColumn.addSelectionListener(this.headerListener);

		// connection column
		TableColumn projectNameColumn = new TableColumn(table, SWT.LEFT);
		projectNameColumn.setResizable(true);
		projectNameColumn.setText(IBMiUIResources.RESID_JOBMONITOR_HEADING_CONN);
		text = "nnnn*nnnn*nnnn*nnnn*nnnn*"; //$NON-NLS-1$
		projectNameColumn.setWidth(getWidth(table, text));
		projectNameColumn.addSelectionListener(this.headerListener);
		
		// status column
		TableColumn statusColumn = new TableColumn(table, SWT.LEFT);
		statusColumn.setResizable(true);
		statusColumn.setText(IBMiUIResources.RESID_JOBMONITOR_HEADING_STATUS);
		// A shorter sample string makes the status column narrower than the first three.
		text = "nnnn*nnnn*nnnn*"; //$NON-NLS-1$
		statusColumn.setWidth(getWidth(table, text));
		statusColumn.addSelectionListener(this.headerListener);
		
		// task column
		TableColumn taskColumn = new TableColumn(table, SWT.LEFT);
		taskColumn.setResizable(true);
		taskColumn.setText(IBMiUIResources.RESID_JOBMONITOR_HEADING_TASK);
		text = "nnnn*nnnn*nnnn*"; //$NON-NLS-1$
		taskColumn.setWidth(getWidth(table, text));
		taskColumn.addSelectionListener(this.headerListener);
		
		// display header
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		
		// create other stuff
		this.contentProvider = new ContentProvider();	
		this.labelProvider = new LabelProvider();
		// The viewer wraps the table created above, so the columns already built stay in place.
		this.tableViewer = new TableViewer(this.table);
		this.tableViewer.setContentProvider(this.contentProvider);
		this.tableViewer.setLabelProvider(this.labelProvider);
		
		
		// finish the view now if RSE is initialized, otherwise once it is
		if (RSECorePlugin.isInitComplete(0))
		{
			// RSE init phase 0 is already complete, so the model-dependent setup can run right
			// away.
			createOtherPartControl();
		}
		else
		{
			// Otherwise phaseComplete calls createOtherPartControl later.
			RSECorePlugin.addInitListener(this);
		}

	}
   
	public void phaseComplete(int phase)
	{
		// Only phase 0 triggers the second stage. Other phases are ignored.
		if (phase == 0){
			// syncExec runs the widget work on the UI thread and waits for it, whatever thread
			// reports the phase.
			Display.getDefault().syncExec(new Runnable(){
				public void run() {
					createOtherPartControl();
				}
			});
			
			// Unregistering stops the view from being notified of any further init phases after
			// the second stage has run.
			RSECorePlugin.removeInitListener(this);
		}
	}
   
	/**
	 * Second stage: binds the model, then fills in everything that depends on it. The order
	 * matters: setRefreshMessage needs model, and the observer is registered after display is
	 * assigned.
	 */
	private void createOtherPartControl(){
		model = JobTicketManager.getDefault(); // other instance variable initializations
		// Arguments are selection, min, max, thumb, increment and page increment. With max
		// intervals.length and thumb 1, the highest reachable index is intervals.length minus 1,
		// the never entry.
		refreshSlider.setValues(mapIntervalToIndex(model.getInterval()),
								0,
								intervals.length,
								1, 
								1,
								1);
								
		setRefreshMessage();
		// Setting the input calls ContentProvider.getElements with the manager.
		tableViewer.setInput(model); // set the model as table input	
		// Rows start sorted by time, oldest first.
		tableViewer.setSorter(this.timeSorter);
		// Any change in the table selection recomputes which toolbar actions are enabled.
		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				refreshActions();
			}
		});
		
		// The site selection is the viewer's selection of JobTicket rows. The job-based selection
		// from this class's getSelection feeds the context menu.
		getSite().setSelectionProvider(tableViewer);
		
		// create toolbar buttons
		IActionBars actionBars = getViewSite().getActionBars();
		// Toolbar order is remove, remove all, refresh.
		IContributionItem item = new ActionContributionItem(this.removeAction);
		actionBars.getToolBarManager().add(item);

		item = new ActionContributionItem(this.removeAllAction);
		actionBars.getToolBarManager().add(item);
		
		item = new ActionContributionItem(this.refreshAction);
		actionBars.getToolBarManager().add(item);
		
		actionBars.updateActionBars();
	
		MenuManager menuMgr = new MenuManager();
		// for adding system actions to the context menu
		systemMenuManager = new SystemMenuManager(menuMgr);
		Menu menu = menuMgr.createContextMenu(table);
		table.setMenu(menu);
		// Each time the menu opens it calls menuAboutToShow.
		menuMgr.addMenuListener(this);
		// The menu is emptied before each show, so menuAboutToShow rebuilds it from the current
		// selection every time.
		menuMgr.setRemoveAllWhenShown(true);

		// add help

		SystemWidgetHelpers.setHelp(parent, "com.ibm.etools.iseries.rse.ui.jobMonitorView"); //$NON-NLS-1$
		// adding tab support for all controls
		Control[] tabList = new Control[] {table, refreshSlider};
		// Tab moves between the table and the slider only.
		parent.setTabList(tabList);

		// display must be set before addObserver, because update's UI wrappers dereference it.
		this.display = parent.getDisplay();
		model.addObserver(this);
		// Sets the first enabled states for the toolbar actions, based on an empty or filled
		// table.
		refreshActions();
	}
	
	public void setFocus() {
		// Focus goes to the table, not to the slider.
		table.setFocus();
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.part.WorkbenchPart#dispose()
	 */
	public void dispose() {
		// Stops manager notifications so they no longer reach this part after it is disposed.
		this.model.deleteObserver(this);
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
	 */
	public void update(Observable model, Object arg) {

		// Notifications from any other Observable are ignored. arg is matched by identity against
		// the manager's constants, and any other arg does nothing.
		if (model != this.model) {
			return;
		}
		else if (arg == JobTicketManager.INTERVAL)
			this.refreshSliderInUI();
		else if (arg == JobTicketManager.TICKETS)
			this.refreshTableInUI();
		else if (arg == JobTicketManager.CURRENT_TICKET)
			this.selectCurrentJobTicket();
	}
	
	// refresh the table
	private void refreshTable() {
		// Guards against a syncExec that runs after the table widget has been disposed.
		if (!table.isDisposed()) {
			tableViewer.refresh();
			// The number of rows may have changed, so enablement is recomputed after each refresh.
			refreshActions();
		}
	}

	// refresh the slider only, resetting it to the model's interval
	// if the two differ
	private void refreshSlider() {

		// Turns the model's interval, in seconds, into a slider index, rounding up to the next
		// supported entry.
		int interval = this.model.getInterval();
		int newIndex = mapIntervalToIndex(interval);
		
		if (!refreshSlider.isDisposed()) {

			// The slider is moved only when it differs from the model, but the label is always
			// rewritten.
			int currentIndex = refreshSlider.getSelection();
			if (currentIndex != newIndex)
				refreshSlider.setSelection(newIndex);
			setRefreshMessage();
		}
	}
	
	// set the interval message
	private void setRefreshMessage() {
		// Picks a seconds, minutes or hours message by repeated integer division. For example, 45
		// gives seconds 45, 90 gives 1 minute, 150 gives 2 minutes, and 7200 gives 2 hours.
		SystemMessage message = null;
		
		int interval = this.model.getInterval();
		
	    // A negative interval or Integer.MAX_VALUE gets the never message.
	    if (interval >= 0 && interval != Integer.MAX_VALUE) {
	    	String msgTxt = NLS.bind(IBMiUIResources.MSG_JOBMONITOR_REFRESH_SECONDS, String.valueOf(interval));
	    	String msgDetails = IBMiUIResources.MSG_JOBMONITOR_REFRESH_SECONDS_DETAILS;
	    	message = new SimpleSystemMessage("EVFJ2001", 4, msgTxt, msgDetails); //$NON-NLS-1$
	        
	    	// seconds to minutes
	    	if (interval >= 60) {
	    		// Integer division truncates, so 150 seconds becomes 2 minutes and 90 becomes 1.
	    		interval /= 60;
	    		// A value of 1 uses the singular message, and anything above 1 uses the plural
	    		// one.
	    		if (interval > 1) {
			    	msgTxt = NLS.bind(IBMiUIResources.MSG_JOBMONITOR_REFRESH_MINUTES, String.valueOf(interval));
			    	msgDetails = IBMiUIResources.MSG_JOBMONITOR_REFRESH_MINUTES_DETAILS;
			    	message = new SimpleSystemMessage("EVFJ2003", 4, msgTxt, msgDetails); //$NON-NLS-1$
	    		}
	    		else {
			    	msgTxt = NLS.bind(IBMiUIResources.MSG_JOBMONITOR_REFRESH_MINUTE, String.valueOf(interval));
			    	msgDetails = IBMiUIResources.MSG_JOBMONITOR_REFRESH_MINUTE_DETAILS;
			    	message = new SimpleSystemMessage("EVFJ2002", 4, msgTxt, msgDetails); //$NON-NLS-1$
	    		}
	    	}
	    	
	    	// minutes to hours
	    	if (interval >= 60) {
	    		// A second division turns minutes into hours. For example, 3600 seconds becomes 60
	    		// minutes, then 1 hour, and the hour message replaces the minutes message.
	    		interval /= 60;
	    		if (interval > 1) {
			    	msgTxt = NLS.bind(IBMiUIResources.MSG_JOBMONITOR_REFRESH_HOURS, String.valueOf(interval));
			    	msgDetails = IBMiUIResources.MSG_JOBMONITOR_REFRESH_HOURS_DETAILS;
			    	message = new SimpleSystemMessage("EVFJ2005", 4, msgTxt, msgDetails); //$NON-NLS-1$
	    		}
	    		else {
	    	    	msgTxt = NLS.bind(IBMiUIResources.MSG_JOBMONITOR_REFRESH_HOUR, String.valueOf(interval));
			    	msgDetails = IBMiUIResources.MSG_JOBMONITOR_REFRESH_HOUR_DETAILS;
			    	message = new SimpleSystemMessage("EVFJ2004", 4, msgTxt, msgDetails); //$NON-NLS-1$
	    		}
	    	}
	    }
	    else {
	    	String msgTxt = IBMiUIResources.MSG_JOBMONITOR_REFRESH_NEVER;
	    	String msgDetails = IBMiUIResources.MSG_JOBMONITOR_REFRESH_NEVER_DETAILS;
	    	message = new SimpleSystemMessage("EVFJ2006", 4, msgTxt, msgDetails); //$NON-NLS-1$
	    }
		
		// Only the message's level-one text is shown. The detail text is not displayed.
		refreshMessage.setText(message.getLevelOneText());
	}
	
	/**
	 * A GC created on a control uses that control's font, so the width matches what the control
	 * would draw. The GC holds a native resource and is disposed right away.
	 */
	private int getWidth(Control c, String text) {
		GC gc = new GC(c);
		int width = gc.textExtent(text).x;
		gc.dispose();
		
		return width;
	}

	/**
	 * Same as getWidth, but returns the height of the text.
	 */
	private int getHeight(Control c, String text) {
		GC gc = new GC(c);
		int height = gc.textExtent(text).y;
		gc.dispose();
		return height;
	}
	
	// map refresh interval to refresh slider index
	private int mapIntervalToIndex(int interval) {
		int index;
		
		// Returns the index of the first entry that is not less than the interval, so the value
		// rounds up. For example, 45 gives index 4 (50), and 7000 gives index 18 (7200). The last
		// entry, Integer.MAX_VALUE, stops the loop for any int, so the result never exceeds
		// intervals.length minus 1. The table must stay in ascending order of seconds.
		for (index = 0; index < intervals.length; index++) {
			int upperBound = intervals[index];
			if (interval <= upperBound) {
				break;
			}
		}
		return index;
	}

	// map slider index to refresh interval
	private int mapIndexToInterval(int index) {
		// check bounds
		if (index < 0)
			index = 0;
		// Out-of-range indices are clamped. Anything too high maps to the last entry, which is
		// shown as never.
		if (index >= intervals.length)
			index = intervals.length - 1;

		return intervals[index];
	}
	
	// execute table refresh on UI thread
	private void refreshTableInUI() {
		Runnable r = new Runnable() {		
			public void run() {
				refreshTable();				
			}
		};	
				
		// syncExec blocks the notifying thread until the table refresh has finished. The call is
		// skipped once the display is disposed.
		if (this.display.isDisposed() == false)
			this.display.syncExec(r);
	}
	
	// execute refresh slider on UI thread
	private void refreshSliderInUI() {
		Runnable r = new Runnable() {		
			public void run() {
				refreshSlider();				
			}
		};	
				
		// Same UI-thread hand-off as refreshTableInUI, for the slider and its label.
		if (this.display.isDisposed() == false)
			this.display.syncExec(r);
	}
	
	
	/**
	 * Helper method to refresh the job tickets and restart the refresh timer
	 *
	 * @param selection The structured selection of the view.
	 */
	private void doRefresh(IStructuredSelection selection) {
		// The wait cursor is shown while model.refresh runs synchronously on the UI thread.
		Cursor busyCursor = new Cursor(this.display, SWT.CURSOR_WAIT);
		getSite().getShell().setCursor(busyCursor);
		
		model.refresh();
		// The timer is restarted after a manual refresh.
		model.resetTimer();
		
		// Restores the default cursor, then disposes the native cursor that was created above.
		getSite().getShell().setCursor(null);
		busyCursor.dispose();
	}

	/**
	 * Helper method to remove the selected job tickets from the job monitor
	 *
	 * @param selection The structured selection containing the elements to be removed
	 */
	private void doRemove(IStructuredSelection selection) {
		// Removes each selected ticket through the model, one progress unit per ticket, inside a
		// WorkspaceModifyOperation.
		WorkspaceModifyOperation removeSelection = new WorkspaceModifyOperation()
		{
			protected void execute(IProgressMonitor monitor)
			throws CoreException, InvocationTargetException, InterruptedException
			{
				monitor.beginTask("", selection.size()); //$NON-NLS-1$
				Iterator iterator = selection.iterator();
				
				while (iterator.hasNext())
				{
					JobTicket ticket = (JobTicket)iterator.next();
					monitor.subTask(ticket.getTicketName());
					model.remove(ticket);
					monitor.worked(1);
				}
				
				monitor.done();
			}
		};

		try
		{
			// A NullProgressMonitor is passed, so the progress calls inside report nowhere.
			removeSelection.run(new NullProgressMonitor());
		}
		catch (InvocationTargetException e) {
		}
		catch (InterruptedException e) {
		}
	}
	
	private void doRemoveAll()
	{
		// Clears all tickets in a single unit of work, through the same operation pattern as
		// doRemove.
		WorkspaceModifyOperation removeSelection = new WorkspaceModifyOperation()
		{
			protected void execute(IProgressMonitor monitor)
			throws CoreException, InvocationTargetException, InterruptedException
			{
				monitor.beginTask("", 1); //$NON-NLS-1$
				model.removeAll();
				monitor.worked(1);			
				monitor.done();
			}
		};
		
		try
		{
			removeSelection.run(new NullProgressMonitor());
		}
		catch (InvocationTargetException e) {
		}
		catch (InterruptedException e) {
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.action.IMenuListener#menuAboutToShow(org.eclipse.jface.action.IMenuManager)
	 */
	public void menuAboutToShow(IMenuManager mgr) {	
		// Builds the menu from scratch each time it opens.
		IStructuredSelection selection = (IStructuredSelection)this.tableViewer.getSelection();
		// With an empty selection the menu, which was cleared before showing, stays empty.
		if (selection.isEmpty()) 
			return;
		
		// create standard groups for adapters
		SystemView.createStandardGroups(mgr);
				
		// Remove is always offered when something is selected. Its enabled state comes from
		// refreshActions.
		mgr.appendToGroup("group.open", this.removeAction); //$NON-NLS-1$
		
		// Adapter actions need a job behind every ticket. The loop stops at the first ticket with
		// no job.
		boolean jobsExist = true;
		for(Iterator iter = selection.iterator(); iter.hasNext();) {
			JobTicket ticket = (JobTicket) iter.next();
		
			if (ticket.getJob() == null) {
				jobsExist = false;
				break;
			}
			
		}
				
		// display system menu actions if every selected ticket has a job
		if (jobsExist) {

			// The adapter actions added below are placed in this group.
			mgr.add(new Separator("group.adapters")); //$NON-NLS-1$
	
			// The job-based selection from this class's getSelection, not the rows themselves, is
			// handed to the adapter and the actions.
			IStructuredSelection dataElementSelection = (IStructuredSelection)getSelection();
			
			//	Get the qsys view adapter for the element being processed
			QSYSJobAdapter jobAdapter = (QSYSJobAdapter)SystemAdapterHelpers.getViewAdapter(dataElementSelection.getFirstElement());
			
			// The adapter is taken from the first job only but is given the whole selection.
			Shell shell = getSite().getWorkbenchWindow().getShell();
						
			// add adapter actions
			jobAdapter.addActions(systemMenuManager, dataElementSelection, shell, "group.adapters", true); //$NON-NLS-1$
			
			// add applicable adapter actions
			jobAdapter.addCommonRemoteActions(systemMenuManager, dataElementSelection, shell, "group.adapters"); //$NON-NLS-1$
			
			// add object action contributions
			ObjectActionContributorManager.getManager().contributeObjectActions(this, systemMenuManager.getMenuManager(), this, new java.util.HashSet());
			
			// add remote properties action
			
			QSYSRemotePropertiesAction propertiesAction = new QSYSRemotePropertiesAction(shell);
			// The properties action goes in the properties group, then receives the job selection.
			systemMenuManager.appendToGroup("group.properties", propertiesAction); //$NON-NLS-1$
	
			propertiesAction.setSelection(dataElementSelection);
	
			// supply inputs and selections to our core menu items
			IContributionItem[] items = mgr.getItems();
			// Every ISystemAction item and SystemSubMenuManager in the menu receives the shell,
			// the table viewer and the job selection, so each one acts on the right objects.
			for (int i = 0; i < items.length; i++)
			{
				if ((items[i]) instanceof ActionContributionItem 
					&& ((ActionContributionItem)items[i]).getAction() instanceof ISystemAction)
				{				
					ISystemAction item = (ISystemAction) ((ActionContributionItem)items[i]).getAction();
					item.setInputs(shell, tableViewer, dataElementSelection);
				}
				else if (items[i] instanceof SystemSubMenuManager)
				{
					SystemSubMenuManager item = (SystemSubMenuManager)items[i];
					item.setInputs(shell, tableViewer, dataElementSelection);				
				}
	
			}
		}
		
		// add actions from remote actions source provider
		JobTicket ticket = (JobTicket)selection.getFirstElement();
		// The task submenu comes from the first selected ticket's source only, even when several
		// tickets are selected.
		if (ticket.getJobTicketSource() != null) {
			MenuManager taskMenu =
				new MenuManager(IBMiUIResources.RESID_JOBMONITOR_TASKACTIONS); // task
			ticket.getJobTicketSource().populateTaskMenu(taskMenu, ticket);
		
			mgr.add(taskMenu);
		}
	
		// show menu item tooltips in the status line
		if (!menuListenerAdded && mgr instanceof MenuManager) {
			menuListenerAdded = true;
			Menu m = ((MenuManager)mgr).getMenu();		
			if (m != null) {		
				
				// Shows each menu item's tooltip in the view's status line while the user hovers
				// over it.
				SystemViewMenuListener ml = new SystemViewMenuListener();
				ml.setShowToolTipText(true, new StatusLineManagerAdapter( getViewSite().getActionBars().getStatusLineManager()));

				m.addMenuListener(ml);		
			}
		}

	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionProvider#addSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
	 */
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
	}

	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionProvider#getSelection()
	 */
	public ISelection getSelection() {
		// Maps each selected ticket to its getJob result, keeping the table's order. A ticket
		// without a job adds that result as it is, which is why menuAboutToShow checks for null
		// jobs first.
		ISelection selectionAsDataElements = null;
		IStructuredSelection selection = null;
		
		selection = (IStructuredSelection)this.tableViewer.getSelection();
		if (selection != null) {
			List jobTicketList = selection.toList();
			List dataElementList = new ArrayList();
			
			for (int i=0; i<jobTicketList.size(); i++) {
				dataElementList.add(((JobTicket)jobTicketList.get(i)).getJob());
			}
			selectionAsDataElements = new StructuredSelection(dataElementList);
		}
		else
			selectionAsDataElements = selection;
			
		return selectionAsDataElements;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionProvider#removeSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
	 */
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionProvider#setSelection(org.eclipse.jface.viewers.ISelection)
	 */
	public void setSelection(ISelection selection) {
	}
	
	// refresh actions
	private void refreshActions() {
		// Refresh and remove all are enabled exactly when the table has at least one row.
		if (table.getItemCount() > 0) {
			this.removeAllAction.setEnabled(true);
			this.refreshAction.setEnabled(true);
		}
		else {
			this.removeAllAction.setEnabled(false);
			this.refreshAction.setEnabled(false);
		}
			
		// Remove is disabled when nothing is selected.
		TableItem[] items = this.table.getSelection();
		if (items == null || items.length <=0)
			this.removeAction.setEnabled(false);
		else {
			// Remove stays enabled only if every selected ticket either has no source or its
			// source allows removal. The loop stops at the first refusal.
			boolean state = true;
			for (int i=0; i<items.length && state == true; i++) {
				JobTicket ticket = (JobTicket)items[i].getData();
				IJobTicketSource ticketSource = ticket.getJobTicketSource();
				if (ticketSource != null && !ticketSource.canRemove(ticket))
					state = false;
			}
			
			this.removeAction.setEnabled(state);
		}
		
	}
	
	// select current job ticket (show in current table)
	private void selectCurrentJobTicket() {
		// Runs on the UI thread. It finds the model's current ticket among the table rows by
		// identity, then focuses the table and makes that row the only selection.
		Runnable r = new Runnable() {		
			public void run() {
				JobTicket ticket = model.getCurrentTicket();
				if (ticket != null) {
					int count = table.getItemCount();
					for (int i=0; i<count; i++) {
						// A ticket that is not among the table rows leaves the selection
						// unchanged.
						if (ticket == table.getItem(i).getData()) {
							table.setFocus();
							table.deselectAll();
							table.select(i);
							break;
						}
					}
				}										
			}
		};	
				
		if (display.isDisposed() == false)
			display.syncExec(r);
	}

    /*
     * Static method used to show appropriate job monitor view
     * 
     */
    public static void showView(boolean bringToTop) {
        // Looks for an open reference with this view's id, restoring it if needed, and opens the
        // view only when none is found.
        Runnable r = new Runnable() {		
            public void run() {
                
                try {
                    IWorkbenchPage page = RSEUIPlugin.getActiveWorkbenchWindow().getActivePage();
                    IViewReference[] views = page.getViewReferences();
                    IViewPart viewPart = null;
                    for (int i=0; i<views.length && viewPart == null; i++) {
                        if (views[i].getId().equals(ViewID))
                            viewPart =  views[i].getView(true);
                    }
                    
                    // open the view if it was not found
	                if (viewPart == null)
	                    viewPart = page.showView(ViewID);
	                    
	                // The view is brought to the top only on request. Otherwise it may stay behind
	                // other parts.
	                if (bringToTop)
						page.bringToTop(viewPart);
				}
                catch (PartInitException e) {
                    // If the view fails to open, the error is logged and not shown to the user.
                    IBMiRSEPlugin.logError("JobStatusView.showView", e); //$NON-NLS-1$
				}
            }
        };         
                    
        // Runs synchronously on the default display, so the caller waits until the view has been
        // found or opened.
        Display display = Display.getDefault();
        if (display != null && display.isDisposed() == false)
			display.syncExec(r);
    }
}
