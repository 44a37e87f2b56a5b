/*
 * Dialog that shows the servers of the given WSDL URL entries in a single-selection tree and
 * echoes the URL of the picked server in a read-only text field. createDialogArea builds the tree
 * from the servers in the entries. Each selection change looks the URL up again in the same
 * entries and stores it in the URL field, which getSelectionValue returns after the dialog closes.
 * URL stays null until a server has been selected.
 */
package com.ibm.etools.sca.internal.ws.ui.dialogs;

import com.ibm.etools.sca.internal.ejb.ui.common.controls.selection.ServerContentProvider;
import com.ibm.etools.sca.internal.ws.ui.extensibility.WSDLURLInfo;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.ui.ServerUICore;

/**
 * <pre>
 * Server Selection Dialog used to view all of the available
 * servers registered for the binded Component Service.
 * </pre>
 *
 */
public class CopyWSDLURLServerSelectionDialog extends TitleAreaDialog {

    /**
     * Entries supplied by the caller; both the tree input and the URL lookup read from this list.
     */
    private List<WSDLURLInfo> wsdlURLInfos;
    
    private TreeViewer treeViewer;

    private Tree tree;
    
    private Text selectedURL;
    
    private String URL;
    
    public CopyWSDLURLServerSelectionDialog(Shell parentShell, List<WSDLURLInfo> list) {
        super (parentShell);
        this.wsdlURLInfos = list;
    }

    @Override
    protected Control createDialogArea(Composite parent) {

        getShell().setText(WSDLDialogsMessages.UI_TITLE_NEW_WSDL_FILE);
        setTitle(WSDLDialogsMessages.UI_TITLE_NEW_WSDL_FILE);
        setMessage(WSDLDialogsMessages.UI_MESSAGE_COPY_WSDL_URL_SERVER);

        // The inherited dialog area is the parent of a nested composite whose default one-column
        // grid stacks the label, the tree and the URL text.
        Composite compositeServer = (Composite) super.createDialogArea(parent);
        Composite childServers = new Composite(compositeServer, SWT.NONE);
        GridLayout layoutServers = new GridLayout();

        // Installed Server
        Label serversLabel = new Label(childServers, SWT.NONE);
        serversLabel.setText(WSDLDialogsMessages.LABEL_MATCHED_SERVERS);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        serversLabel.setLayoutData(gd);
        
        layoutServers.marginHeight = 5;
        layoutServers.marginWidth = 10;
        childServers.setLayout(layoutServers);

        childServers.setLayoutData(new GridData(GridData.FILL_BOTH));

        // SWT.SINGLE limits the tree to one selected server, matching the single URL held in the
        // URL field.
        tree = new Tree(childServers, SWT.SINGLE | SWT.BORDER);
        GridData dataServer = new GridData(GridData.FILL_BOTH);

        tree.setLayoutData(dataServer);
        tree.setFont(parent.getFont());
        treeViewer = new TreeViewer(tree);
        treeViewer.setContentProvider(new ServerContentProvider());
        treeViewer.setLabelProvider(ServerUICore.getLabelProvider());
        // The input is an array of servers, one per entry, in list order.
        treeViewer.setInput(getServerList(wsdlURLInfos));
        treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent event) {
            	handleSelectionChangedServer();
            }
        });
        
        // Read-only URL of the selected server
        selectedURL = new Text(childServers, SWT.NONE);
        selectedURL.setEditable(false);

        return compositeServer;
    }

    private IServer[] getServerList(List<WSDLURLInfo> wsdlURLInfos) {

        // Duplicates are kept, so a server that appears in two entries is added to the array
        // twice.
        ArrayList<IServer> returnList = new ArrayList<IServer>();

        for (WSDLURLInfo wsdlURLInfo : wsdlURLInfos) {
        	returnList.add(wsdlURLInfo.getServer());
        }

        return returnList.toArray(new IServer[returnList.size()]);

    }

    private void handleSelectionChangedServer() {
    	Object selection = ((IStructuredSelection)treeViewer.getSelection()).getFirstElement();
    	// A cleared selection or a node that is not a server leaves the previous URL and text in
    	// place.
    	if (selection instanceof IServer) {

    		URL = getURL((IServer)selection);

	        selectedURL.setText(URL);
	        // Packing resizes the text so the new URL fits.
	        selectedURL.pack();
        }
    }
    
    private String getURL(IServer selection){
    	// The first matching entry wins, so for a server listed twice the first entry's URL is
    	// used; a server with no match yields an empty string.
    	for(WSDLURLInfo info: wsdlURLInfos){
    		if(info.getServer().equals((IServer)selection)){
    			return info.getUrl();
    		}
    	}
    	
    	return "";
    }
    
    public String getSelectionValue() {
        return URL;
    }
    

    /**
     * Returns whether this window is resizable.
     * 
     * @return <code>true</code> if resizable, and
     *         <code>false otherwise</code>
     */
    protected boolean isResizable() {
        return true;
    }

}
