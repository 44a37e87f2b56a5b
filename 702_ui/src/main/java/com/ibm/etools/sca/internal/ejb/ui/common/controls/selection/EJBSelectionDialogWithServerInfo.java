/*
 * Shows a modal dialog in which the user picks an EJB interface from a workspace tree and a server
 * from the list of known servers. It then exposes the chosen bean, its project and root, and the
 * host and port to call it on. Both tree viewers send every selection change to
 * handleSelectionChanged. That method checks the EJB pick, enables or disables OK, resolves the
 * bean through getSelectedEJB and, when a server is selected, refreshes host and port from it.
 * Host and port start as localhost and the default port and keep their last values, so callers
 * read them through the getters once the dialog has closed.
 */
package com.ibm.etools.sca.internal.ejb.ui.common.controls.selection;

import com.ibm.etools.sca.internal.ejb.core.model.BeanList;
import com.ibm.etools.sca.internal.ejb.core.model.EJBProject;
import com.ibm.etools.sca.internal.ejb.core.model.EJBRoot;
import com.ibm.etools.sca.internal.ejb.ui.common.controls.CommonMessages;
import com.ibm.etools.sca.internal.ejb.ui.common.controls.EJBContentProvider;
import com.ibm.etools.sca.internal.ejb.ui.common.controls.EJBLabelProvider;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jst.j2ee.ejb.Session;
import org.eclipse.jst.javaee.ejb.SessionBean;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerAttributes;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.ui.ServerUICore;

public class EJBSelectionDialogWithServerInfo extends TitleAreaDialog {

    /**
     * Port reported when no started server supplies one, and the value restored whenever the
     * selected server is not started.
     */
    private final int DEFAULT_PORT = 2809;
    private final String LOCALHOSTNAME = "localhost";
    /**
     * Attribute key looked up on the selected server to find its port.
     */
    private final static String BOOTSTRAP_PORT_NAME = "serverOrbBootstrapPortNum";

    /**
     * selectionEJBInterface holds the interface name taken from an EJB tree leaf and stays null
     * until a valid leaf is picked.
     */
    private String selection, selectionEJBInterface;
    /**
     * Either an EJB 3 SessionBean or an EJB 2.x Session matched by getSelectedEJB, or null when no
     * bean declares the chosen interface.
     */
    private Object selectionEJB;
    private EJBProject projectEJB;
    private EJBRoot rootEJB;
    private String port, host;
    private TreeViewer ejbViewer, serverViewer;
    private Composite childEJB;
    private Tree ejbTree, serverTree;
    /**
     * Makes the first invalid selection show its hint as a plain message and later ones as errors.
     */
    private boolean firstTime = true;
    private EJBContentProvider ejbContentProvider;

    public EJBSelectionDialogWithServerInfo(Shell parentShell, IProject project) {
        super(parentShell);
        // Seeding host and port here means the getters return localhost and the default port even
        // if no server is ever picked.
        this.host = LOCALHOSTNAME;
        this.port = String.valueOf(DEFAULT_PORT);
        ejbContentProvider = new EJBContentProvider();
    }

    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(CommonMessages.EJBSelectionDialogWithServerInfo_7);
    }

    protected Point getInitialSize() {
        return new Point(550, 550);
    }

    /**
     * Creates the EJB tree with its expand/collapse buttons and the server
     * tree in the area above the buttons.
     *
     * @param parent the new Controls are created within this
     *          <code>Composite</code>.
     * @return the <code>Composite</code> holding the EJB area.
     */
    protected Control createDialogArea(Composite parent) {
        setTitle(CommonMessages.EJBSelectionDialogWithServerInfo_4);
        // Builds the EJB area; the second super call further down builds a separate composite in
        // the same parent for the server area, placed below this one.
        Composite compositeEJB = (Composite) super.createDialogArea(parent);

        // EJB Area
        childEJB = new Composite(compositeEJB, SWT.NONE);
        GridLayout layoutEJB = new GridLayout();
        layoutEJB.marginHeight = 5;
        layoutEJB.marginWidth = 10;
        childEJB.setLayout(layoutEJB);
        childEJB.setLayoutData(new GridData(GridData.FILL_BOTH));
        // Tree setup
        ejbTree = new Tree(childEJB, SWT.SINGLE | SWT.BORDER);
        GridData dataEJB = new GridData(GridData.FILL_BOTH);
        ejbTree.setLayoutData(dataEJB);
        ejbTree.setFont(parent.getFont());
        // Viewer setup
        ejbViewer = new TreeViewer(ejbTree);
        ejbViewer.setContentProvider(ejbContentProvider);
        ejbViewer.setLabelProvider(new EJBLabelProvider());
        ejbViewer.setInput(ResourcesPlugin.getWorkspace());
        ejbViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                handleSelectionChanged();
            }
        });
        // Buttons setup
        final Composite foldingButtons = new Composite(childEJB, SWT.NONE); //Buttons Composite
        foldingButtons.setLayout(new RowLayout());
        final Button expandAll = new Button(foldingButtons, SWT.PUSH); //Expand button
        final Button collapseAll = new Button(foldingButtons, SWT.PUSH); //collapse button
        expandAll.setText(CommonMessages.EJBSelectionDialog_3);
        collapseAll.setText(CommonMessages.EJBSelectionDialog_4);
        expandAll.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                ejbViewer.expandAll();
            }
        });
        collapseAll.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                ejbViewer.collapseAll();
            }
        });

        // Server Area
        Composite compositeServer = (Composite) super.createDialogArea(parent);
        Composite childServers = new Composite(compositeServer, SWT.NONE);
        GridLayout layoutServers = new GridLayout();
        layoutServers.marginWidth = 10;
        childServers.setLayout(layoutServers);
        childServers.setLayoutData(new GridData(GridData.FILL_BOTH));
        // Label setup
        Label serverLabel = new Label(childServers, SWT.NONE);
        serverLabel.setText(CommonMessages.EJBSelectionDialogWithServerInfo_6);
        // Tree Setup
        serverTree = new Tree(childServers, SWT.SINGLE | SWT.BORDER);
        GridData dataServersTree = new GridData(GridData.FILL_BOTH);
        serverTree.setLayoutData(dataServersTree);
        serverTree.setFont(parent.getFont());
        // Viewer setup
        serverViewer = new TreeViewer(serverTree);
        serverViewer.setContentProvider(new ServerContentProvider());
        serverViewer.setLabelProvider(ServerUICore.getLabelProvider());
        // ServerCore.getServers() returns an IServer array, which ServerContentProvider shows as
        // flat top-level items.
        serverViewer.setInput(ServerCore.getServers()); //server runtime API is used
        serverViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                // Server changes reuse the same handler, so host and port refresh only while a
                // valid EJB leaf is selected.
                handleSelectionChanged();
            }
        });

        // Only the EJB area is returned, because the server area is already attached to the
        // parent.
        return childEJB; //return the EJB area
    }

    /**
     * Creates the button bar with the OK button initially disabled.
     */
    protected Control createButtonBar(Composite parent) {
        Control control = super.createButtonBar(parent);
        // This must run after super has built the buttons, since enableOk looks up the OK button;
        // OK stays disabled until a valid interface is picked.
        enableOk(false);
        return control;
    }

    private void handleSelectionChanged(){
        Object selectionEJBTemp = ((IStructuredSelection)ejbViewer.getSelection()).getFirstElement();
        // Only interface leaves carry String data, so selecting a root or project node falls to
        // the else branch and disables OK.
        boolean validEJBSelection = (selectionEJBTemp instanceof String);
        if (validEJBSelection) {
            this.setMessage("");
            enableOk(true);
            selectionEJBInterface = (String)selectionEJBTemp;
            // Walks up the SWT tree: the leaf's parent item holds its EJBProject and the
            // grandparent holds its EJBRoot, so the tree must keep this three-level shape for the
            // casts to hold.
            projectEJB = (EJBProject)ejbViewer.getTree().getSelection()[0].getParentItem().getData();
            rootEJB = (EJBRoot)ejbViewer.getTree().getSelection()[0].getParentItem().getParentItem().getData();
            // Must come after projectEJB is assigned, because the search reads that project's
            // beans.
            selectionEJB = getSelectedEJB();
            ejbContentProvider.isRemoteInterface(selectionEJBInterface);
            serverTree.setEnabled(true);
            if (serverViewer.getSelection() instanceof IStructuredSelection) {
                Object selection = ((IStructuredSelection)serverViewer.getSelection()).getFirstElement();
                if (selection == null) {
                    // No server is picked yet, so a warning is shown while host and port keep
                    // their current values and OK stays enabled.
                    setMessage(
                        CommonMessages.EJBSelectionDialogWithServerInfo_9,
                        IMessageProvider.WARNING);
                } else {
                    if (selection instanceof IServer) {
                        IServer server = (IServer) selection;
                        if (server.getServerState() == IServer.STATE_STARTED) {
                            // Port information
                            final IServerAttributes serverAttributes = (IServerAttributes)server.getAdapter(IServerAttributes.class);
                            // Reads the port attribute and falls back to the current port when it
                            // is absent, so a previous value of 2809 stays 2809.
                            port = ((org.eclipse.wst.server.core.internal.Base) serverAttributes).getAttribute(BOOTSTRAP_PORT_NAME, port);
                        } else {
                            setMessage(CommonMessages.EJBSelectionDialogWithServerInfo_3, IMessageProvider.WARNING);
                            // A server that is not started gives no port, so the default is
                            // restored, while the host is still read from that server below.
                            port = String.valueOf(DEFAULT_PORT);
                        }
                        //Host information
                        host = server.getHost();
                    }
                }
            }
        } else {
            if (firstTime){
                setMessage(CommonMessages.EJBSelectionDialogWithServerInfo_2);
                firstTime=false;
            } else{
                setMessage(CommonMessages.EJBSelectionDialogWithServerInfo_2, IMessageProvider.ERROR);
            }
            // Any non-leaf selection disables OK again, even after an earlier valid pick; the
            // fields from that pick are left as they were.
            enableOk(false);
        }
    }

    /**
     * Tries EJB 3 session beans first, matching business remote and then local interfaces, then
     * EJB 2.x session lists, matching home and then local home names. The first match wins and
     * null means no bean declares the interface.
     */
    private Object getSelectedEJB(){
        //	First, search session beans
        for(SessionBean sessionBean : projectEJB.getSessionBeans()){
            List<String> interfazBean = sessionBean.getBusinessRemotes();
            if (interfazBean.contains(selectionEJBInterface))
                return sessionBean;
            interfazBean = sessionBean.getBusinessLocals();
            if (interfazBean.contains(selectionEJBInterface))
                return sessionBean;
        }
        // Now, search session beans in EJB 2.x
        for(BeanList<?> currentBeanList : projectEJB.getBeanList()){
            // Lists of any other kind are skipped, so only their session entries are cast to
            // Session below.
            if (currentBeanList.beanKind == 3){ // session bean kind
                for (Session session : currentBeanList.beanList.toArray(new Session[0])){
                    String interfazBean = session.getHomeInterfaceName();
                    if (interfazBean != null && interfazBean.equals(selectionEJBInterface))
                        return session;
                    interfazBean = session.getLocalHomeInterfaceName();
                    if (interfazBean != null && interfazBean.equals(selectionEJBInterface))
                        return session;
                }
            }
        }
        // An EJB has not been found - return null
        return null;
    }

    public Object getSelectionEJB(){
        return selectionEJB;
    }

    public String getSelectionEJBInterface() {
        return selectionEJBInterface;
    }

    public EJBProject getProjectEJB() {
        return projectEJB;
    }

    public EJBRoot getRootEJB() {
        return rootEJB;
    }

    protected void okPressed() {
        super.okPressed();
    }

    protected void setShellStyle(int newShellStyle) {
        // Adds resizing to whatever style is requested.
        super.setShellStyle(newShellStyle | SWT.RESIZE);
    }

    /**
     * Requires the button bar to exist, since getButton finds the OK button only after
     * createButtonBar has run.
     */
    private void enableOk(boolean enabled) {
        Button ok = getButton(IDialogConstants.OK_ID);
        ok.setEnabled(enabled);
    }

    public String getSelection() {
        if (!selection.endsWith(".ear"))
            selection += ".ear";
        return selection;
    }

    /**
     * Returns the port of the last started server seen, or the default, as a string such as
     * "2809".
     */
    public String getSelectionPortServer() {
        return port;
    }

    public String getSelectionHostServer() {
        return host;
    }

    /**
     * An EJB 3 bean counts as remote when the interface is one of its business remotes. An EJB 2.x
     * bean counts only when the interface is its home interface, so a local home pick gives false,
     * as does a null or unmatched bean.
     */
    public boolean isSelectionRemote(){
        if (selectionEJB instanceof SessionBean){
            List<String> remoteInterfaces = ((SessionBean)selectionEJB).getBusinessRemotes();
            if (remoteInterfaces != null && remoteInterfaces.contains(selectionEJBInterface))
                return true;
            else
                return false;
        }
        else if (selectionEJB instanceof Session){
            String remote = ((Session)selectionEJB).getHomeInterfaceName();
            if (remote != null && remote.equals(selectionEJBInterface))
                return true;
            else
                return false;
        }
        return false;
    }
}
