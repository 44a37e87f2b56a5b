/*
 * Provides a toolbar button that reloads every project in the view, whatever the current
 * selection. run builds a REFRESH_ALL event and hands it straight to the content provider given at
 * construction, so that provider must not be null.
 */
package com.ibm.etools.iseries.varpg.internal.actions;

import com.ibm.etools.iseries.varpg.Constants;
import com.ibm.etools.iseries.varpg.VARPGPlugin;
import com.ibm.etools.iseries.varpg.internal.view.EventInfo;
import com.ibm.etools.iseries.varpg.internal.view.ViewContentProvider;

import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * This class supplies VARPG's Refresh All Projects action
 * 
 * 
 */
public class RefreshButtonAction extends SelectionListenerAction {
	private ViewContentProvider fContentProvider;

	/**
	 * Constructs the RefreshButtonAction
	 * 
	 * @param fCon
	 *            the ViewContentProvider
	 */
	public RefreshButtonAction(ViewContentProvider fCon) {
		super(VARPGPlugin.getPlugin().getResourceKey("refresh.button.name")); //$NON-NLS-1$
		setImageDescriptor(VARPGPlugin.getPlugin().getImageObject(Constants.ICON_REFRESH));
		setToolTipText(VARPGPlugin.getPlugin().getResourceKey("refresh.button.desc")); //$NON-NLS-1$
		this.fContentProvider = fCon;
	}

	/**
	 * Running the RefreshButtonAction
	 * 
	 * @see org.eclipse.ui.actions.SelectionListenerAction#run()
	 */
	public void run() {
		EventInfo event = new EventInfo();
		// The event carries only its type and no element, since the refresh covers all projects.
		event.setType(EventInfo.REFRESH_ALL);
		this.fContentProvider.elementChanged(event);
	}

}
