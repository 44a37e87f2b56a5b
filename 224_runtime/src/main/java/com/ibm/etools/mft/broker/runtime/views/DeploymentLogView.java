/*
 * Shows the deployment history in a two-column tree, where each deployment log entry expands into
 * its events. The input is the log held by the BrokerRuntimeManager singleton. The view registers
 * for log notifications when built and unregisters on dispose. Other code narrows the rows to one
 * broker through updateLogViewer, which sets the filter and refreshes. A clean action appears on
 * the toolbar and in the context menu, and double-clicking a single LogEntry opens its full detail
 * in a dialog.
 */
package com.ibm.etools.mft.broker.runtime.views;

import com.ibm.broker.config.proxy.LogEntry;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.actions.LogCleanAction;
import com.ibm.etools.mft.broker.runtime.model.BrokerModel;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.ILogNotifier;

import java.util.HashMap;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * Displays the Log for a specific broker
 *
 */
public class DeploymentLogView 
	extends ViewPart
	implements ILogNotifier, IDoubleClickListener {

	private TreeViewer viewer;
	private DeploymentLogFilter filter;
	/**
	 * Maps an action class to the single instance used by the context menu; initActionRegistry
	 * fills it before the menu is built.
	 */
	private HashMap<Class, IAction> actionRegistry = new HashMap<Class, IAction>();
	private MenuManager menuManager;
	
    public void createPartControl(Composite parent) {

		viewer = new TreeViewer(parent,
			SWT.BORDER | SWT.FULL_SELECTION);
		
	    viewer.getTree().setLinesVisible(true);
	    viewer.getTree().setHeaderVisible(true);
	    viewer.setLabelProvider(new DeploymentLogLabelProvider());
	    viewer.setContentProvider(new DeploymentLogContentProvider());
	    filter = new DeploymentLogFilter();
	    viewer.setFilters(new ViewerFilter[] {filter});
	    
	    // Column order must match the label provider: index 0 is the detail and index 1 the
	    // timestamp.
	    createTreeColumn(viewer, BrokerRuntimeMessages.detailColumn, 500);
	    createTreeColumn(viewer, BrokerRuntimeMessages.timeStampColumn, 100);
	    initActionRegistry();
	    
	    createContextMeunu(viewer);
	    
	    // Add actions to local toolbar
	    fillLocalToolBar(getViewSite().getActionBars().getToolBarManager
	    		());
	    
	    // Set the view input to be the log
	    viewer.setInput(BrokerRuntimeManager
	    		.getInstance().getLogs());	    
	    
	    // Registered only after the viewer has its input, so any notification refreshes a fully
	    // set-up viewer.
	    BrokerRuntimeManager.getInstance().addLogNotifier(this);
	    viewer.addDoubleClickListener(this);
	    
	}


    /**
     * Adds actions to the view's local toolbar
     */
    private void fillLocalToolBar(final IToolBarManager toolbar) {
    	// A separate LogCleanAction instance from the one in the registry used by the context
    	// menu.
    	toolbar.add(new LogCleanAction());
    }
    

	/**
	 * Create a tree viewer column
	 */
	protected TreeColumn createTreeColumn(TreeViewer viewer, String title,
	    int width) {
	final TreeColumn column = new TreeColumn(viewer.getTree(), SWT.NONE);
	column.setText(title);
	column.setResizable(true);
	column.setWidth(width);
	return column;
    }


    public void setFocus() {
    }

	/* (non-Javadoc)
	 * @see ILogNotifier#notifyViewer()
	 */
	public void notifyViewer() {

	    // asyncExec runs the activation and refresh on the display's UI thread, which SWT widget
	    // access requires, and returns without waiting.
	    Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                if (
                        getViewSite().getPage() == PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                                .getActivePage()) {
                            getViewSite().getPage().activate(DeploymentLogView.this);
                    }
                    // Activates this view in the active page so new log output is brought to the
                    // front.
                    PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().activate(
                            DeploymentLogView.this);
        	    
        	    viewer.refresh();
            }
        });
	}


    /* (non-Javadoc)
     * @see ViewPart#dispose()
     */
    public void dispose() {
        super.dispose();
        // Unregistering stops the manager from queuing refreshes against a disposed viewer.
        BrokerRuntimeManager.getInstance().removeLogNotifier(this);
    }


	public void doubleClick(DoubleClickEvent event) {
		final IStructuredSelection selections = (IStructuredSelection) viewer.getSelection();
		
		// Only a single selected LogEntry opens a dialog; deployment entries and multiple
		// selections are ignored.
		if ((selections.size()  == 1) && selections.getFirstElement() instanceof LogEntry)
		{
			LogEntry entry = (LogEntry)selections.getFirstElement();
			if (entry.isErrorMessage())
			{
				// Error entries open an error dialog and others an information dialog, each with
				// the untrimmed detail text.
				MessageDialog.openError(viewer.getControl().getShell(), BrokerRuntimeMessages.logEntryDetails, entry.getDetail());
			}
			else
			{
				MessageDialog.openInformation(viewer.getControl().getShell(), BrokerRuntimeMessages.logEntryDetails, entry.getDetail());
			}
		}
	}


	public void updateLogViewer(BrokerModel broker) {
		// A null broker clears the filter so rows for all brokers show.
		filter.setBroker(broker);
		viewer.refresh();
	}


	public void fillContextMenu(IMenuManager menu) {
		menu.removeAll();	
		menu.add(actionRegistry.get(LogCleanAction.class));
	}


	private void createContextMeunu(TreeViewer viewer) {
		menuManager = new MenuManager();
		// With remove-all-when-shown, the menu is emptied and refilled by the listener each time
		// it opens.
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				fillContextMenu(manager);

			}
		});
		Menu menu = menuManager.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
	}


	private void initActionRegistry() {
		actionRegistry.clear();
		actionRegistry.put(LogCleanAction.class, new LogCleanAction());
	}

}
