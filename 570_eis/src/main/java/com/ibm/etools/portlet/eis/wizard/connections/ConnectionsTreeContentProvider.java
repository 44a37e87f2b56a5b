/*
 * Supplies a tree viewer with the connections merged from the valid portlet modules in the
 * workspace, each expanding to four property nodes. getElements loads and merges the connections
 * by name and, when setEisType was given a type, keeps only connections of that type. getChildren
 * and getParent move between a Connection and its ConnectionElement nodes, which the label
 * provider then renders.
 */
package com.ibm.etools.portlet.eis.wizard.connections;

import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.core.ConnectionsManager;
import com.ibm.etools.webtools.eis.connect.Connection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ConnectionsTreeContentProvider implements ITreeContentProvider {

	/**
	 * Null shows every type; otherwise getElements keeps only connections whose type equals this
	 * string.
	 */
	private String eisType;
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
		//nothing
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		//nothing
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object parentElement) {		
		if (parentElement instanceof Connection) {
			Connection conn = (Connection) parentElement;
			// Children always come in the order URI, user id, EIS type, trace level; values are
			// copied as strings when the nodes are built, so they reflect the connection at
			// expansion time.
			ConnectionElement[] ret = new ConnectionElement[4];
			ret[0] = new ConnectionConnURI(conn, conn.getConnectionURI().toString());
			ret[1] = new ConnectionUserId(conn, conn.getUserID());
			ret[2] = new ConnectionEISType(conn, conn.getEisType());
			ret[3] = new ConnectionTraceLevel(conn, conn.getTraceLevel().toString());
			return ret;
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	public Object getParent(Object element) {
		if (element instanceof Connection) {
			return null;
		} else if (element instanceof ConnectionElement) {
			// Property nodes point back to their connection, which is a root and therefore has no
			// parent.
			return ((ConnectionElement)element).owningConnection;
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object element) {
		if (element instanceof Connection) {
			return true;
		}
		return false;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		// Only projects that form a component and pass the portlet-module check are searched.
		IProject [] projects = J2EEProjectUtilities.getAllProjects();
		List tempProjects = new ArrayList(1);
		for (int i=0; i<projects.length; i++) {
			IVirtualComponent module = ComponentCore.createComponent(projects[i]);
			if (module != null)
				if (PortletArtifactEdit.isValidPortletModule(module)) {
					tempProjects.add(module);
				}
		}
		
		IVirtualComponent [] modules = (IVirtualComponent [])tempProjects.toArray(new IVirtualComponent[0]);
		List ret = new ArrayList(1);
		List vConnectionList = null;
		ListIterator vNewIterator = null;
		ListIterator vRetIterator = null;
		Connection vNewConnection = null;
		boolean vNotDuplicate = true;
		try {
			int i = 0;
			// Skips leading modules whose load returns null; the first non-null list is taken
			// whole, and i is left pointing at the next module.
			while (vConnectionList == null && i<modules.length) {
				vConnectionList = ConnectionsManager.loadConnections(modules[i++]);
			}
			if(vConnectionList != null) {
				ret.addAll(vConnectionList);
			}
			// Later modules are merged by name and the first connection with a given name wins: if
			// A holds db1, db2 and B holds db2, db3, the result is db1 and db2 from A, then db3.
			for (; i<modules.length; i++) {
				vConnectionList = ConnectionsManager.loadConnections(modules[i]);
				if(vConnectionList != null) {
					vNewIterator = vConnectionList.listIterator();
					while(vNewIterator.hasNext()) {
						vRetIterator = ret.listIterator();
						vNewConnection = (Connection)vNewIterator.next();
						while (vRetIterator.hasNext()) {
							if(vNewConnection.getName().equals(((Connection)vRetIterator.next()).getName())) {
								vNotDuplicate = false;
								break;
							}
						}
						if(vNotDuplicate) {
							// When no match is found, vRetIterator has reached the end of ret, so
							// add appends the new connection.
							vRetIterator.add(vNewConnection);
						}
						// Reset for the next incoming connection.
						vNotDuplicate = true;	
					}
				}
			}			
		} catch (CoreException e) {
			// A load failure ends the merge for the remaining modules; it is shown in an error
			// dialog and the connections gathered so far are still returned.
			e.printStackTrace();
			handleException(e);
		} catch (IOException e) {
			e.printStackTrace();
			handleException(e);
		}
		
		//filter by eis type
		if (eisType != null) {
			List temp = new ArrayList(0);
			for (int i=0; i<ret.size(); i++) {
				Connection one = (Connection) ret.get(i);
				if (one.getEisType().equals(eisType)) {
					temp.add(one);
				}
			}
			ret = temp;
		}
		
		return ret.toArray();
	}
	
	private void handleException(Exception e) {
		// Shows the exception's localized message with an error status under this plugin's id.
		ErrorDialog.openError(EISToolsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), "Error", //$NON-NLS-1$
				e.getLocalizedMessage(), new Status(IStatus.ERROR, EISToolsPlugin.getDefault().getBundle().getSymbolicName(), 0, e.getMessage(), e));
	}
	
   /**
     *
     * @return Returns the eisType.
     */
    public String getEisType() {
        return eisType;
    }
    
    /**
     *
     * @param eisType The eisType to set.
     */
    public void setEisType(String eisType) {
        this.eisType = eisType;
    }
}
