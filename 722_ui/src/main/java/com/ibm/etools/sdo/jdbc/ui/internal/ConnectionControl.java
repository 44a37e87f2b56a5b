/*
 * Builds and drives an SWT widget group for picking a database connection of a project: a
 * read-only combo of connection ids, a New button, an optional Delete button and an optional link
 * to the project's connection property page. Widget events go to handleEvent, or to a Listener set
 * before createControl, which look up the Connection for the chosen id, store it in a lazily
 * created IConnectionData and broadcast a string tag to registered Observers. The show flags and
 * listener decide which widgets exist and who hears them, so they are set before createControl.
 * updateConnectionIdCombo refills the combo from the project's connections and, with auto-connect
 * on, tries entries until one yields a database.
 */
package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.jdbc.ui.internal.actions.ConnectionOperation;
import com.ibm.etools.sdo.jdbc.ui.internal.consts.ConnectionObserverConstants;
import com.ibm.etools.sdo.jdbc.ui.internal.data.ConnectionData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.IConnectionData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.IConnectionHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.util.ConnectionsHelper;
import com.ibm.etools.sdo.jdbc.ui.internal.util.ConnectionsUIUtil;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connection;
import com.ibm.etools.sdo.ui.internal.util.DialogUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * Class for the connection choice control
 */
public class ConnectionControl implements Listener, ConnectionObserverConstants
{

	/**
	 * Only stored and returned by its accessors; nothing else in this class reads it.
	 */
	private boolean  fIncludeRuntimeConnectionPage = true;
	/**
	 * When non-null at creation time, this listener gets the combo and button events instead of
	 * this object; see getListener.
	 */
	private Listener fListener;
	
	/**
	 * Observable only broadcasts while its changed flag is set, and setChanged is protected, so
	 * this subclass exposes it as dirty for notifyObservers to force each broadcast.
	 */
	private class MyObservable extends Observable {
		public MyObservable() {
			super();
		}
		public void dirty() {
			setChanged();
		}
	}
	
	private MyObservable 	fMyObservable = new MyObservable();	
	
	private IProject            fProject;
	
	private IConnectionData		fConnectionData;
	
	public Button         		fNewConnButton;
	public Button         		fDeleteButton;
	private boolean				fShowDelete = false;
	private Hyperlink     		fConfigureConnections;
	private boolean				fShowConfigureConnections = true;
	public Combo          		fConnIdCombo;
	private IProgressMonitor  	fMonitor;    
    /**
     * When true, updateConnectionIdCombo picks a connection by itself if the stored id is not
     * listed, and updateConnectionIdDisplay writes the stored id into the combo text.
     */
    private boolean				fAutoConnect = true;
    
    
	/**
	 * Each widget is touched only if it exists, is not disposed and the caller runs on a Display
	 * thread, so the optional Delete button and link may be absent.
	 */
	public void setEnabled(boolean enabled)
	{
		if (isOkToUse(fNewConnButton))
		 fNewConnButton.setEnabled(enabled);
		if (isOkToUse(fDeleteButton))
		fDeleteButton.setEnabled(enabled);
		if (isOkToUse(fConfigureConnections))
		fConfigureConnections.setEnabled(enabled);
		if (isOkToUse(fConnIdCombo))
		fConnIdCombo.setEnabled(enabled);
	}


	/**
	 * @return Returns the fAutoConnect.
	 */
	public boolean isAutoConnect() {
		return fAutoConnect;
	}
	/**
	 * @param autoConnect The fAutoConnect to set.
	 */
	public void setAutoConnect(boolean autoConnect) {
		this.fAutoConnect = autoConnect;
	}


	
	
	/**
     * Create the control.
     * @param parent
     */
	public void createControl(Composite parent)
	{
		createConnSelectionComposite(parent);
		
	}
	
    /**
     * Create the connection selection composite.
     */
    private void createConnSelectionComposite(Composite parent)
    {
    	// The default wraps the widgets in a new three-column composite of their own.
    	createConnSelectionComposite(parent, true);
	}
    
        /**
     * Create the connection selection composite, optionally inside a new parent composite.
     */
    private void createConnSelectionComposite(Composite parent, boolean createParent)
    {
        // Connection composite
        Composite connComposite = null;
        GridData data = null;
        
        // With createParent, a new three-column composite without horizontal margin holds label,
        // combo and button column; otherwise the widgets go straight into the caller's composite
        // and follow its layout.
        if (createParent)
        {
            connComposite = DialogUtil.createComposite(parent, 3);
            ((GridLayout) connComposite.getLayout()).marginWidth = 0;
            data = new GridData(GridData.FILL_HORIZONTAL);
            connComposite.setLayoutData(data);
        }
        else
        {
        	connComposite = parent;
        }

		// Connections Label
        Label lb1 = DialogUtil.createLabel(connComposite, ResourceHandler.ConnectionControl_Connection_name___1);
        data = new GridData(GridData.VERTICAL_ALIGN_CENTER);
	    lb1.setLayoutData(data);

	    // Connection ID Combo Box
        fConnIdCombo = DialogUtil.createCombo(connComposite, SWT.BORDER | SWT.READ_ONLY);
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
        fConnIdCombo.setLayoutData(data);

        // Button(s) Composite
        Composite buttonComposite = DialogUtil.createComposite(connComposite, 1);
        ((GridLayout)buttonComposite.getLayout()).marginWidth = 0;
	    data = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_CENTER);
	    buttonComposite.setLayoutData(data);

        fNewConnButton = DialogUtil.createPushButton(buttonComposite, ResourceHandler.ConnectionControl_New____2);
        data = new GridData(GridData.FILL_HORIZONTAL);
        fNewConnButton.setLayoutData(data);
        // The Delete button starts disabled and is enabled through setDeleteButtonEnable once a
        // combo entry is selected.
        if (isShowDelete())
        {
	        fDeleteButton = DialogUtil.createPushButton(buttonComposite, ResourceHandler.ConnectionControl_0);
	        data = new GridData(GridData.FILL_HORIZONTAL);
	        fDeleteButton.setLayoutData(data);
	        fDeleteButton.addListener(SWT.Selection, getListener());
	        fDeleteButton.setEnabled(false);
	    }
        
	    // configure link
        if (isShowConfigureConnections())
        {
	        // The link's composite spans all three columns, so the link sits on its own row below
	        // the combo.
	        Composite prefComposite = DialogUtil.createComposite(connComposite, 1);
	        ((GridLayout) prefComposite.getLayout()).marginWidth = 0;
	        ((GridLayout) prefComposite.getLayout()).marginHeight = 0;
	        ((GridData) prefComposite.getLayoutData()).horizontalSpan = 3;
	
	        fConfigureConnections = DialogUtil.createHyperLink(prefComposite, ResourceHandler.ConnectionControl_1);
	        fConfigureConnections.addHyperlinkListener(new IHyperlinkListener()
		      {
		        public void linkEntered(HyperlinkEvent e)
		        {
		        }
		        
		        public void linkExited(HyperlinkEvent e)
		        {
		        }
		        
		        // Opens the project's property dialog at the JDBC connections page with the
		        // connection data, then rebuilds the combo so it reflects the project's current
		        // connections and tells observers the selection may have changed.
		        public void linkActivated(HyperlinkEvent e)
		        {
		          PreferenceDialog pd = PreferencesUtil.createPropertyDialogOn(fConfigureConnections.getShell(),
		        				  																getProject(),
		                                                                        "com.ibm.etools.sdo.jdbc.ui.propertypages.JDBCConnectionsPropertyPage",
		                                                                        new String[0], getConnectionData());
		          pd.open();
		          updateConnectionIdCombo();
		          notifyObservers("handleConnIdComboSelection");
		        }
		      }                                                        
		      );
	        fConfigureConnections.setEnabled(true);
        }
        // These listeners use getListener, so a listener set after createControl has no effect on
        // them.
        fConnIdCombo.addListener(SWT.Selection, getListener());
        fNewConnButton.addListener(SWT.Selection, getListener());
    }
    
    
    /**
     * Get the listener.
     * 
     * @return the listener.
     */
    private Listener getListener()
    {
		return null == fListener ? this : fListener;
	}
    /**
     * Handle events.
     * @param event
     */
	public void handleEvent(Event event)
	{
		// Events are routed by widget identity; an event from any other widget is ignored.
		Widget widget = event.widget;
		if (widget == fNewConnButton)
		{
			handleNewConnection();
		}
		else if (widget == fConnIdCombo)
		{
			handleConnIdComboSelection();
		}
		else if (isShowDelete() && widget == fDeleteButton && fConnIdCombo.getText() != null)
		{
			// The combo text is the id to delete; extension handlers are called before the
			// connection is removed, then the stored id is cleared and the combo rebuilt.
			String id = fConnIdCombo.getText();
			try
			{
				IProject proj = getProject();
				Connection connection = ConnectionsHelper.getConnection(proj,id);
				if (connection!=null)
				{
					// The New button's shell is passed to removeConnection when it exists,
					// otherwise null.
					Shell shell = null;
					if (fNewConnButton != null) {						
						shell = fNewConnButton.getShell();
					}
					handleDelete(proj,connection);     
					ConnectionsHelper.removeConnection(proj, connection, shell);
					getConnectionData().setConnectionId(null);
	            	updateConnectionIdCombo();
				}
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
            // Observers get the removal tag even when no connection matched the id or a step
            // threw.
            notifyObservers("handleConnIdRemoved");
		}
	}
	
 
	
    /**
     * Creates a fresh instance of each class contributed to this plugin's ConnectionHandler
     * extension point and tells each one that implements IConnectionHandler about the deletion; a
     * class that fails to load is logged and skipped because obj stays null.
     */
    private void handleDelete(IProject project, Connection connection)
    {
		String name = JDBCUiPlugin.getDefault().getBundle().getSymbolicName();
		IExtensionPoint extPoint = Platform.getExtensionRegistry().getExtensionPoint(name, "ConnectionHandler");
		IConfigurationElement[] configElements = extPoint.getConfigurationElements();
		for (int i = 0; i < configElements.length; i++) {
			IConfigurationElement configEl = configElements[i];
			Object obj = null;
			try {
				obj = configEl.createExecutableExtension("class");
			} catch (CoreException e) {
				e.printStackTrace();
			}
			if (obj instanceof  IConnectionHandler) {
				((IConnectionHandler)obj).handleDelete(project, connection);
			}
		}
    	
    }
    
	/**
     * Handle a new connection selection.
	 */
	public void handleConnIdComboSelection()
	{
	    // With nothing selected the method does nothing and sends no notification.
	    int selIndex = fConnIdCombo.getSelectionIndex();
	    if (selIndex!= -1)
	    {
	        String connId = fConnIdCombo.getItem(selIndex);
	        // Delete is enabled before the lookup, so it stays enabled even if the lookup throws.
	        setDeleteButtonEnable(true);
	
		    // get the selected connection
			try
			{
				// If the lookup throws, the connection data keeps its previous object, yet
				// observers are still notified below.
				Connection connection = ConnectionsHelper.getConnection(getProject(), connId);
				getConnectionData().setConnectionObject(connection);
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
            notifyObservers("handleConnIdComboSelection");
	    }
	}
	
	/**
     * Handle the creation of a new connection.
	 */
	public void handleNewConnection()
	{
		// Create a new connection
		Shell shell = fNewConnButton.getShell();		
		// A null result leaves the current data and combo unchanged and sends no notification.
		IConnectionData connectionData = ConnectionsUIUtil.createNewConnection(getProject(), shell);
		if (connectionData != null) {
			setConnectionData(connectionData);
            updateConnectionIdCombo();
            notifyObservers("handleNewConnection");
		}
	}
	/**
	 * Needs the New button, so createControl must have run; the current connection data is edited
	 * in place.
	 */
	public void handleChangeDevConn() {

		if (getConnectionData() == null) return;
		Shell shell = fNewConnButton.getShell();
		ConnectionsUIUtil.updateConnection(getProject(), shell, getConnectionData());
	}
	public void handleChangeRuntimeConn() {
		// The wizard edits a clone, so cancelling leaves the current connection data untouched.
		RuntimeConnectionWizard wiz = new RuntimeConnectionWizard();
		ConnectionData clonedConnectionData = (ConnectionData) getConnectionData()
				.clone();
		wiz.setConnectionData(clonedConnectionData);
		Shell shell = fNewConnButton.getShell();
		WizardDialog dialog = new WizardDialog(shell, wiz);
		dialog.create();
		// Zero is the dialog's OK return code; anything else skips the update.
		if (dialog.open() == 0) {
			// The wait cursor is reset to an arrow in finally, even when the operation throws.
			shell.setCursor(new Cursor(shell.getDisplay(), SWT.CURSOR_WAIT));
			Connection connection = wiz.getConnectionData().getConnectionObject();
			ConnectionOperation op = new ConnectionOperation(wiz.getConnectionData().getProject(),connection,
					shell);
			// The operation code stays 1 unless the wizard changed the id to one the project
			// lacks: current id A renamed to B with no B in the project gives 0; an unchanged id,
			// or an existing B, keeps 1.
			int op_code = 1;
			if (!getConnectionData().getConnectionId().equals(
					clonedConnectionData.getConnectionId())) {
					try
					{
						if (!ConnectionsHelper.isConnectionExist(getProject(), (clonedConnectionData).getConnectionId()))
						{					
						    op_code = 0;
						}
					}
					catch (IOException e1)
					{
						e1.printStackTrace();
					}
			}
			op.setOperationCode(op_code);
			try {
				op.run(new NullProgressMonitor());
				// The data is replaced and observers told only if run returns normally.
				setConnectionData(wiz.getConnectionData());
				notifyObservers("handleChangeRuntimeConn");
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} finally {
				shell
						.setCursor(new Cursor(shell.getDisplay(),
								SWT.CURSOR_ARROW));
			}
		}
	}
	
  
	/**
	 * Example: items A and B with stored id C appends C; the combo shows C only when auto-connect
	 * is on. A null id or one already shown changes nothing.
	 */
	public void updateConnectionIdDisplay()
	{
	   	// Set the fConnIdCombo selection
		String connId = getConnectionData().getConnectionId();
	    if (connId!=null && !connId.equals(fConnIdCombo.getText()))
	    {
	    	if (fConnIdCombo.indexOf(connId)==-1)
	    	{
		        fConnIdCombo.add(connId);
		    }
	    	if (isAutoConnect())
	    	{
	    		fConnIdCombo.setText(connId);
	    	}
	    }
	}
	
	
	/**
	 * 
	 * @param enabled
	 */
  	public void setDeleteButtonEnable(boolean enabled)
	{
  		// The Delete button is touched only when it is shown and usable.
  		if (isShowDelete() && isOkToUse(fDeleteButton))
  		fDeleteButton.setEnabled(enabled);
	}
 
    
	/**
	 * Update the connection id combo box.
	 */
    public void updateConnectionIdCombo()
    {
	    // Get the loaded connections
	    Iterator iter;
	    // The combo is cleared and Delete disabled first, so a failed match leaves Delete off
	    // unless a later selection enables it.
	    fConnIdCombo.removeAll();
	    int i=0;
	    int selIndex=-1;
	    String connId = getConnectionData().getConnectionId();
	    setDeleteButtonEnable(false);
	    for (iter = ConnectionData.getConnections(getProject()).iterator(); iter.hasNext();)
		{
		    Connection connection = (Connection) iter.next();
		    // Add to the combo
		    fConnIdCombo.add(connection.getId());
		    // A null stored id never matches, since equals on a null argument returns false.
		    if(connection.getId().equals(connId)) 
		    {
		    	selIndex=i;
		    }
		    
		    i=i+1;
		}
	    
	    
	    // On a match observers get this tag and then the selection tag from
	    // handleConnIdComboSelection, two broadcasts in all.
	    if (selIndex!=-1)
	    {
  		    fConnIdCombo.select(selIndex);
	    	setDeleteButtonEnable(true);
	    	notifyObservers("updateConnectionIdCombo");
	    	handleConnIdComboSelection();
	    }
	    else if (isAutoConnect())
	    {
	    	// Tries entries from the last one backwards until the data has a database: with three
	    	// items it selects index 2, then 1, then 0, stopping at 0 whatever the result.
	    	if (fConnIdCombo.getItemCount()>0)
	    	{
	    		// Try connections from the last one until a database is available
	    		int connCount = fConnIdCombo.getItemCount();
	    		do {		    			
	    			connCount=(connCount-1);
		    		fConnIdCombo.select(connCount);
	    			handleConnIdComboSelection();
	    		} while (connCount>0 && getConnectionData().getRDBDatabase()==null);
	    		if (getConnectionData().getRDBDatabase()!=null) {
	    			setDeleteButtonEnable(true);
	    		}
	    	}
	    	else
	    	{
	    	    // With auto-connect on and no connections, observers are told the combo is empty;
	    	    // with auto-connect off and no match no one is notified.
	    	    notifyObservers("updateConnectionIdCombo");
	    	}
	    }
	}    
    public void addObserver (Observer o) {
    	getObservable().addObserver(o);
    }
	private MyObservable getObservable() {
		return fMyObservable;
	}
    
	public boolean isIncludeRuntimeConnectionPage() {
		return fIncludeRuntimeConnectionPage;
	}
	/**
	 * Observers run synchronously on the calling thread with the tag string; Observable clears the
	 * changed flag after each broadcast, hence dirty before every call.
	 */
	public void notifyObservers(Object arg) {
		getObservable().dirty();
		getObservable().notifyObservers(arg);
	}
	public void setIncludeRuntimeConnectionPage(boolean b) {
		fIncludeRuntimeConnectionPage = b;
	}
	public void setListener(Listener listener) {
		fListener = listener;
	}
	public IProject getProject() {
		return fProject;
	}
	/**
	 * Also pushes the project into the current connection data, creating that data if absent; data
	 * passed later to setConnectionData keeps its own project.
	 */
	public void setProject(IProject project) {
		fProject = project;
		getConnectionData().setProject(fProject);
	}
	protected IProgressMonitor getProgressMonitor() {
		return fMonitor;
	}
	public void setProgressMonitor(IProgressMonitor progressMonitor) {
		fMonitor = progressMonitor;
	}
	/**
	 * @return the fShowDelete
	 */
	protected boolean isShowDelete() {
		return fShowDelete;
	}
	/**
	 * @param showDelete the showDelete to set
	 */
	public void setShowDelete(boolean showDelete) {
		this.fShowDelete = showDelete;
	}
	/**
	 * @return the showConfigureConnections
	 */
	protected boolean isShowConfigureConnections() {
		return fShowConfigureConnections;
	}
	/**
	 * @param showConfigureConnections the showConfigureConnections to set
	 */
	public void setShowConfigureConnections(boolean showConfigureConnections) {
		fShowConfigureConnections = showConfigureConnections;
	}
	/**
	 * Never returns null: the first call creates data bound to the current project, which may
	 * still be null.
	 */
	public IConnectionData getConnectionData() {
		if (fConnectionData == null) {
			fConnectionData = new ConnectionData();
			fConnectionData.setProject(getProject());
		}	
		return fConnectionData;
	}
	public void setConnectionData(IConnectionData connectionData) {
		fConnectionData = connectionData;
	}
	
	/**
	 * Display.getCurrent is null off the UI thread, so widget calls from other threads are
	 * skipped.
	 */
	private final boolean isOkToUse(Control control) {
		if (control == null || Display.getCurrent() == null) {
			return false;
		}
		return 
		(!control.isDisposed());
	}
	
}
