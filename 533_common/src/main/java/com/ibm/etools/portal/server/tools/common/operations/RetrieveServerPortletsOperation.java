package com.ibm.etools.portal.server.tools.common.operations;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.operations.configurator.PortalConfiguratorException;
import com.ibm.etools.portal.server.tools.common.operations.configurator.WpsPortalConfigurator;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.server.core.IServer;

/**
 * Provides a progress monitor for a long-running task related to getting the
 * portlet list from the WPS Server. This operation obtains a portlet list
 * from the server directly by requesting the XML Access servlet. The returned
 * portlet list is then stored in a List and its accessor is provided.
 */
public class RetrieveServerPortletsOperation implements IRunnableWithProgress, Runnable {

	List list = null;
	private Shell parentShell;
	private IServer server;

	public RetrieveServerPortletsOperation(Shell shell, IServer server) {
		this.parentShell = shell;
		this.server = server;
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException {
		// Cleared first so a failed run leaves null rather than a previous result.
		this.list = null;
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
        // Ten units of total work are declared for the monitor.
        monitor.beginTask(Messages._UI_RetrieveServerPortletsOperation_0, 10); 
		try {
		    IWPServer wpServer = null;
		    String baseURL=null;
		    try {
		        // A missing adapter or XML access URL leaves the base URL null instead of failing
		        // here.
		        wpServer = (IWPServer)server.loadAdapter(IWPServer.class, null);
                baseURL = wpServer.getXmlAccessURL().toString();
            } catch (ClassCastException e2) {
                baseURL = null;
            } catch (NullPointerException e2) {
                baseURL = null;
            }  
		    
		    // Uses wpServer even when the adapter lookup above failed, so a null adapter ends in a
		    // NullPointerException at this line.
		    WpsPortalConfigurator wpsConfigurator = new WpsPortalConfigurator(parentShell, baseURL, wpServer.getAdminID(), wpServer.getAdminPassword());
			this.list = wpsConfigurator.getServerPortletList(wpServer);
			return;
		} catch (PortalConfiguratorException ppe) {
            // Wrapped to fit the IRunnableWithProgress contract; the plain run method discards it.
            throw new InvocationTargetException(ppe);
		}
	}
	
	/**
	 * Runnable entry point with no progress monitor; on failure the list stays null.
	 */
	public void run() {
		try {
			run(null);
		} catch (InvocationTargetException e) {
			/* failure is ignored; the portlet list stays null */
		}
	}

	public List getPortletList() {
		return this.list;
	}
	private void showError(final String title, final String message) {
        final Shell parent = this.parentShell;
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                MessageDialog.openError(parent, title, message);
            }});
    }
}
