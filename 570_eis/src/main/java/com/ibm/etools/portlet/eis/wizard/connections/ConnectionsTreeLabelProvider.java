/*
 * Renders the connections tree: a Connection shows its name with the connection icon, and each
 * property node shows a localized prefix followed by its stored value with the property icon.
 * Elements of any other type yield null text and a null image.
 */
package com.ibm.etools.portlet.eis.wizard.connections;

import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.connect.Connection;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class ConnectionsTreeLabelProvider implements ILabelProvider {

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		if (element instanceof Connection) {
			// Images are fetched from the plugin by path key, one shared by every connection and
			// one by every property node.
			return EISToolsPlugin.getDefault().getImage("obj16/connection"); //$NON-NLS-1$
		} else if (element instanceof ConnectionElement) {
			return EISToolsPlugin.getDefault().getImage("obj16/connectionProp"); //$NON-NLS-1$
		}		
		return null;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		if (element instanceof Connection) {
			return ((Connection) element).getName();
		} else if (element instanceof ConnectionConnURI) {
			// Values are the strings copied when the node was made, so a null value prints as
			// "null" after its prefix.
			return UIResourceHandler.ConnectionsTreeLabelProvider_UI_url + ((ConnectionConnURI) element).connectionURI; 
		} else if (element instanceof ConnectionEISType) {
			return UIResourceHandler.ConnectionsTreeLabelProvider_UI_backend_type + ((ConnectionEISType) element).eisType; 
		} else if (element instanceof ConnectionUserId) {
			return UIResourceHandler.ConnectionsTreeLabelProvider_UI_userid + ((ConnectionUserId) element).userId; 
		} else if (element instanceof ConnectionTraceLevel) {
			return UIResourceHandler.ConnectionsTreeLabelProvider_UI_trace + ((ConnectionTraceLevel) element).traceLevel; 
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
		//nothing
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	public void dispose() {
		//nothing
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// Always false, so no property change makes the viewer update a label; changes need a
		// refresh of the element.
		return false;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
		//nothing
	}
}
