/*
 * Modal dialog that lists every named database connection under one root item and records the
 * user's picks in a list. A button opens the data tools new-connection wizard, then rebuilds the
 * tree and selects the new connection. On OK, the recorded picks become connection data objects,
 * and the first one is added to the project or edits the project's existing entry.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.util;

import com.ibm.etools.sdo.jdbc.ui.internal.data.ConnectionData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.IConnectionData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connection;
import com.ibm.etools.sdo.ui.internal.util.DialogUtil;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.wst.rdb.internal.core.RDBCorePlugin;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.server.internal.ui.util.resources.ResourceLoader;
import org.eclipse.wst.rdb.server.internal.ui.wizards.NewConnectionWizard;

public class ConnectedServerWithNewDialog extends Dialog implements Listener{
	
	private static final ResourceLoader resourceLoader = ResourceLoader.INSTANCE;
	
	/**
	 * These labels are looked up once, when the class loads, from the shared resource loader's
	 * keys.
	 */
	private static final String HEADER_TITLE = resourceLoader.queryString("DATATOOLS.SERVER.UI.DISCONNECT_SERVER_TITLE"); //$NON-NLS-1$
    private static final String SERVER_SELECTION = resourceLoader.queryString("DATATOOLS.SERVER.UI.DISCONNECT_SERVER_SELECTION"); //$NON-NLS-1$
    private static final String CONNECTED_SERVERS = resourceLoader.queryString("DATATOOLS.SERVER.UI.DISCONNECT_CONNECTED_SERVERS"); //$NON-NLS-1$
    
    /**
     * Holds raw ConnectionInfo objects in pick order. The tree listener and the wizard path append
     * to it, and okPressed reads it through getSelectedServers.
     */
    private List selection = new LinkedList();
    private IProject fProject;
    private Button fNewDatabaseConnection;

	/**
	 *  The tree widget that lists the named connections.
	 */
	private Tree tree;
	
	/**
	 * Builds on the current display's active shell, so it must be created on the UI thread;
	 * otherwise Display.getCurrent() returns null and the constructor fails.
	 */
	public ConnectedServerWithNewDialog(IProject project){
		
		super(Display.getCurrent().getActiveShell());
		fProject = project;
		setShellStyle(SWT.TITLE | SWT.RESIZE | SWT.APPLICATION_MODAL | SWT.CLOSE | SWT.BORDER);
	
	}
	
    private void createTreeDialogArea(Composite composite) {
        Composite parentComposite = new Composite(composite, SWT.NONE);
        parentComposite.setLayout(new GridLayout());
        GridData data = new GridData(GridData.FILL_BOTH);
        parentComposite.setLayoutData(data);
        parentComposite.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_GRAY));
        // SWT.SINGLE lets only one item be highlighted at a time, although the selection list can
        // keep growing.
        tree = new Tree(parentComposite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
        data = new GridData(GridData.FILL_BOTH);
        tree.setLayoutData(data);
        tree.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                TreeItem item = (TreeItem)e.item;
                // The root folder item carries no data, so selecting it adds nothing. Each
                // selection event appends, so picking the same connection twice stores it twice.
                if (item.getData() !=null && item.getData()  instanceof ConnectionInfo){
                    selection.add(item.getData());
                }
                            
            }
            public void widgetDefaultSelected(SelectionEvent e) {
                TreeItem item = (TreeItem)e.item;
                // A default selection (double-click or Enter) on an item already in the list
                // removes one occurrence of it.
                if (item.getData() !=null && item.getData()  instanceof ConnectionInfo && selection.contains(item.getData())){
                     selection.remove(item.getData());
                }
            }
        });
        updateTree();
    }

    private void updateTree() {
    	// Clearing first means every call rebuilds the tree instead of adding more items. The
    	// wizard path relies on this after a connection is created.
    	tree.removeAll();
        ConnectionInfo[] servers = RDBCorePlugin.getDefault().getConnectionManager().getAllNamedConnectionInfo();
        TreeItem root = new TreeItem(tree, SWT.NONE);
        root.setText(CONNECTED_SERVERS);
        root.setImage(resourceLoader.queryImageFromRegistry("connectionFolder.gif"));
        // With zero named connections, only the empty root folder is shown.
        for (int i          = 0, n = servers.length; i  < n; i++) {
            ConnectionInfo server = servers[i];
            TreeItem item = new TreeItem(root, SWT.NONE);
            item.setData(server);
            item.setText(server.getName());
            item.setImage(resourceLoader.queryImageFromRegistry("connection.gif"));
            // Showing each child expands the root so all connections are visible without clicking.
            tree.showItem(item);
        }
        
	}

	/**
     * Simply assigns the shell the title and image.
     */
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(HEADER_TITLE);
        shell.setImage(resourceLoader.queryImageFromRegistry("server_explorer.gif")); //$NON-NLS-1$
    }
    
    protected void buttonPressed(int buttonId) {
            super.buttonPressed(buttonId);
      
    }
    
	protected Control createDialogArea(Composite parent) {

		// create composite
		Composite parentComposite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		// Margins and spacing use dialog units, so they scale with the dialog font rather than
		// fixed pixels.
		gridLayout.marginHeight = convertVerticalDLUsToPixels(7);
		gridLayout.marginWidth  = convertHorizontalDLUsToPixels(7);
		gridLayout.verticalSpacing  = convertVerticalDLUsToPixels(4);
		gridLayout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		parentComposite.setLayout(gridLayout);
		GridData data = new GridData(GridData.FILL_BOTH);
		// Gives a preferred size of 300 by 150 pixels for the content area.
		data.widthHint = 300;
		data.heightHint = 150;
		parentComposite.setLayoutData(data);

		// create message
		Composite labelComposite = new Composite(parentComposite,SWT.NONE);
		gridLayout = new GridLayout();
		// Two columns put the prompt label, which fills the row, and the push button, which is
		// right-aligned, on the same row.
		gridLayout.numColumns  = 2;
		labelComposite.setLayout(gridLayout);
		data = new GridData(GridData.FILL_HORIZONTAL);
		labelComposite.setLayoutData(data);

		Label label = new Label(labelComposite, SWT.NONE);
		label.setText(SERVER_SELECTION);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		fNewDatabaseConnection = DialogUtil.createPushButton(labelComposite, ResourceHandler.ConnectedServerWithNewDialog_3);  
		((GridData)(fNewDatabaseConnection.getLayoutData())).grabExcessHorizontalSpace = false;
		((GridData)(fNewDatabaseConnection.getLayoutData())).horizontalAlignment = GridData.END;
		// Button clicks are sent to this dialog's handleEvent.
		fNewDatabaseConnection.addListener(SWT.Selection, this);
		
		// The tree is added after the label row, so it appears beneath it and takes the remaining
		// space.
		createTreeDialogArea(parentComposite);
		
		return parentComposite;
	}
	
    /**
     * Maps each recorded ConnectionInfo, in order, to a new ConnectionData. The connection name
     * becomes its id, the shared database and runtime options come from the same info, and it is
     * marked as not an existing connection. An empty list gives an empty array.
     */
    public IConnectionData[] getSelectedServers() {
        ConnectionInfo[] servers = (ConnectionInfo[])selection.toArray(new ConnectionInfo[selection.size()]);
        IConnectionData[] ret = new IConnectionData[servers.length];
        for (int i         = 0; i < ret.length; i++) {
            ret[i] = new ConnectionData();
			ret[i].setProject(fProject);
			ret[i].setConnectionId(servers[i].getName());
			ret[i].setIsExistingConnection(false);
			ret[i].setRDBConnection(servers[i]);
			ret[i].setRDBDatabase((org.eclipse.datatools.modelbase.sql.schema.Database) servers[i].getSharedDatabase());
			ret[i].setRuntimeOptions(servers[i]);
        }
        return ret;
    }

	/**
	 * Handle the event
	 */
	public void handleEvent(Event event) {
		Widget w = event.widget;
		if( w == fNewDatabaseConnection ) {
			try {
				// Shows a busy cursor while the wizard is set up and open; the finally block
				// restores the arrow.
				getShell().setCursor(new Cursor(getShell().getDisplay(), SWT.CURSOR_WAIT));//Change the cursor to indicate wait.
	            NewConnectionWizard wizard = new NewConnectionWizard();
	            wizard.setNeedsProgressMonitor(true);
	            // Passes the names already in use to the wizard.
	            wizard.setExistingConnectionNames(RDBUtil.getExistingConnectionNamesList());
	            WizardDialog dialog = new WizardDialog(getShell(), wizard);
	            // The wizard dialog's shell exists only after create(), so the title can be set
	            // only after that call.
	            dialog.create();
	            dialog.getShell().setText(wizard.getWindowTitle());
	            // Open the wizard dialog
	            final int rc = dialog.open();
	            // Get the connection info too
	            if (rc != SWT.CANCEL && wizard.getConnection() != null ){ 
	        		// A non-null connection from the wizard means one was made. The tree is
	        		// rebuilt so it appears, and its items are then searched by name.
	        		ConnectionInfo ret = wizard.getConnection();
			        updateTree();
					TreeItem root = tree.getTopItem();
					//trav the tree of items
					TreeItem []children = root.getItems();

					for (int i         = 0; i < children.length; i++) {
						// Every child whose text equals the new name is selected in the tree and
						// appended to the selection list, so okPressed can use it without another
						// click.
						if (children[i].getText().equals(ret.getName())){
							tree.setSelection(new TreeItem[]{children[i]});
							selection.add(children[i].getData());
						}
					}	            
	            }
			}
			catch (Throwable e) {
				// Any failure inside the wizard flow is rethrown as an unchecked exception, after
				// the finally block has reset the cursor.
				throw new RuntimeException(e);
			}
			finally {
				getShell().setCursor(new Cursor(getShell().getDisplay(), SWT.CURSOR_ARROW));//Restore the arrow cursor.
			}
		}
	}
	
	/**
	 * Only the first entry of the selection list is applied; with no entries the dialog just
	 * closes.
	 */
	protected void okPressed(){
		IConnectionData[] selectedServers = getSelectedServers();
		if ( selectedServers.length > 0 ) {
			Connection connection = selectedServers[0].getConnectionObject();
			try {
				// Whether the connection's id is already stored for the project decides between
				// editing that entry and adding a new one.
				boolean exists = ConnectionsHelper.isConnectionExist(fProject, connection.getId());
				// Use the active shell if there is a current display
				Display d = Display.getCurrent();
				// The shell stays null when the call does not come from a UI thread, and the
				// helper then receives null.
				Shell currentShell = null;
				if( d != null ) {
					currentShell = d.getActiveShell();
				}
				if( exists ) {
					ConnectionsHelper.editConnection(fProject, connection, currentShell);
				}else {
					ConnectionsHelper.addConnection(fProject,connection, currentShell);
				}
			} catch (IOException e) {
				// A storage error is only printed, and the dialog still closes normally below.
				e.printStackTrace();
			}
		}
		
		// Closes the dialog with the OK return code after the project has been updated.
		super.okPressed();
	}
}
