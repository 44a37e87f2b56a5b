/*
 * EMF adapter that, once attached to model objects, calls refresh on its section for every
 * notification, whatever feature or event it reports. A null section makes it do nothing.
 */
package com.ibm.etools.portlet.appedit.provider;

import com.ibm.etools.emf.workbench.ui.custom.widgets.ExtendedEditorPageSection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

/**
* This adapter refreshes its section on every notification.
 */
public class SimpleTextAdapter extends AdapterImpl{
	private ExtendedEditorPageSection fSection;
	
	public SimpleTextAdapter(ExtendedEditorPageSection section) {
		fSection = section;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.emf.common.notify.impl.AdapterImpl#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	public void notifyChanged(Notification msg) {
		if ( fSection != null ) {
			fSection.refresh();
		}
	}
	
}
