package com.ibm.etools.iseries.rse.ui.propertypages;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.propertypages.SystemBasePropertyPage;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Property page that shows the connection and service status of a connection
 */
public class IBMiSystemConnectionStatusPropertyPage extends SystemBasePropertyPage {

	private IBMiSystemConnectionStatusControl statusCtl;

	/**
	 * Constructor for IBMiSystemConnectionStatusPropertyPage
	 */
	public IBMiSystemConnectionStatusPropertyPage() {
		super();
	}

	/**
	 * Create the page area contents.
	 * 
	 * @param parent The parent composite of this page
	 * 
	 * @return The contents added to the parent.
	 */
	protected Control createContentArea(Composite parent) {
		
		// This assumes the page's parent already uses a GridLayout; any other layout makes this
		// cast fail.
		GridLayout layout = (GridLayout)parent.getLayout();
		layout.marginLeft = 0;
		parent.setLayout(layout);
		GridData gridData = new GridData();
		gridData.horizontalIndent = 0;
		parent.setLayoutData(gridData);

		int nbrColumns = 2;
		
		Composite page = SystemWidgetHelpers.createComposite(parent, nbrColumns);
		layout = (GridLayout)page.getLayout();
		layout.marginLeft = 0;
		page.setLayout(layout);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
		gridData.horizontalIndent = 0;
		page.setLayoutData(gridData);

		// The page element must be an IHost. The control registers a listener on the host's
		// connector service, so every path that closes the page has to remove that listener.
		statusCtl = new IBMiSystemConnectionStatusControl(page, (IHost) getElement());
		
		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
		gridData.horizontalIndent = 0;
		gridData.horizontalSpan = 2;
		statusCtl.setLayoutData(gridData);
		
		// The parent is returned instead of the inner page composite.
		return parent;
	}
	/**
	 * Insure the page contents are in a valid state.
	 * 
	 * @return <code>true</code> if the contents are valid
	 */
	protected boolean verifyPageContents() {
		return true;
		}
	/**
	 * Stop listening for connection state changes when the page is closed.
	 */
	public boolean performOk() {
		// The listener is removed before the reference is dropped. A second call to performOk or
		// performCancel would then fail, because statusCtl is null.
		statusCtl.removeCommunicationsListener();
		statusCtl = null;
		return true;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.rse.ui.propertypages.SystemBasePropertyPage#performCancel()
	 */
	@Override
	public boolean performCancel() {
		statusCtl.removeCommunicationsListener();
		statusCtl = null;
		return super.performCancel();
	}

}
