package com.ibm.etools.sdo.jdbc.ui.internal.propertypages;

import com.ibm.etools.sdo.jdbc.ui.internal.ConnectionPage;
import com.ibm.etools.sdo.jdbc.ui.internal.data.ConnectionData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.IConnectionData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.util.ConnectionsHelper;
import com.ibm.etools.sdo.jdbc.ui.internal.util.ConnectionsUIUtil;
import com.ibm.etools.sdo.jdbc.ui.internal.util.JDBCMediatorFacetUtil;
import com.ibm.etools.sdo.ui.internal.util.DialogUtil;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * 
 * Allows the user to create, or add JDBC connections
 *
 */
public class JDBCConnectionsPropertyPage extends PropertyPage implements Listener, Observer {

	// Unique id of the page.
	public final static String PAGE_ID = "com.ibm.etools.sdo.jdbc.ui.propertypages.JDBCConnectionsPropertyPage";

	/**
	 * Stays null when the page element is not an IProject, and is passed on as null to the
	 * connection page and helpers.
	 */
	private IProject fProject;
	
	// Composite used when there is no connections
	private Composite fNoConnectionsComposite;
	
	// Composite used when there is some connection(s)
	private Composite fYouGotConnectionsComposite;
	
	// Top composite - a stacklayout composite which contains fNoConnectionsComposite and fYouGotConnectionsComposite.
	// The stacklayout composite works like a card container which can hold several composites like fNoConnectionsComposite and fYouGotConnectionsComposite.
	// But only one composite can be on top and be visible. We make use of this to layout different slides under the
	// same page based on the current state of the page.
	private Composite fTopComposite;
	
	// Button which will open the "Create a new connection wizard"
	private Button fCreateNewConnectionButton;
	
	// Connection page used to show the existing connection(s)
	private ConnectionPage fConnectionPage;
	
	/**
	 * The page has no Defaults or Apply buttons, so nothing is stored when the page is confirmed.
	 */
	public JDBCConnectionsPropertyPage() {
		noDefaultAndApplyButton();
	}

	protected Control createContents(Composite parent) {
		IAdaptable element = getElement();
		if( element instanceof IProject ) {
			fProject = (IProject)element;
		}
		fTopComposite = DialogUtil.createComposite(parent, 1);
		fTopComposite.setLayout(new StackLayout());
		fNoConnectionsComposite = DialogUtil.createComposite(fTopComposite, 1);
		DialogUtil.createLabel(fNoConnectionsComposite, ResourceHandler.JDBCConnectionsPropertyPage_1);
		fCreateNewConnectionButton = DialogUtil.createButton(fNoConnectionsComposite, ResourceHandler.JDBCConnectionsPropertyPage_2, 8, new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING)); 
		fCreateNewConnectionButton.addListener(SWT.Selection, this);

		fYouGotConnectionsComposite = DialogUtil.createComposite(fTopComposite, 1);
		
		DialogUtil.createLabel(fYouGotConnectionsComposite, ResourceHandler.JDBCConnectionsPropertyPage_3);
		fConnectionPage = new ConnectionPage();
		fConnectionPage.setConnectionData(new ConnectionData());
		// Must come after setConnectionData, since getConnectionData reads from the connection
		// page; the page shows data without connecting.
		getConnectionData().setConnect(false);
		fConnectionPage.setProject(fProject);
		fConnectionPage.createControl(fYouGotConnectionsComposite);
		// Registered before updateTopComposite so later changes on the connection page also switch
		// the visible card.
		fConnectionPage.addObserver(this);
		fConnectionPage.updateConnDescriptionComposite();
		
		updateTopComposite();
		
		return fTopComposite;
	}

	/**
	 * A failed read counts as zero connections, so the page then offers to create one.
	 */
	private int getConnectionCount() {
		int count = 0;
		try {
			count = ConnectionsHelper.getConnectionCount(fProject);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return count;
	}
	
	private IConnectionData getConnectionData() {
		return fConnectionPage != null ? fConnectionPage.getConnectionData() : null;
	}
	
	/**
	 * The stack layout shows one card: the create-button card for zero connections, else the
	 * connection page. Layout runs only when the card changes, and the custom attribute view is
	 * refreshed on the switch to the connection card.
	 */
	private void updateTopComposite() {
		int count = getConnectionCount();
		if( count == 0 ) {
			if( ((StackLayout)fTopComposite.getLayout()).topControl != fNoConnectionsComposite ) {
				((StackLayout)fTopComposite.getLayout()).topControl = fNoConnectionsComposite;
				fTopComposite.layout();
			}
		}else {
			if( ((StackLayout)fTopComposite.getLayout()).topControl != fYouGotConnectionsComposite ) {
				((StackLayout)fTopComposite.getLayout()).topControl = fYouGotConnectionsComposite;
				fConnectionPage.updateCustomAttributeView();
				fTopComposite.layout();
			}
		}
	}

	/**
	 * Handle the event
	 */
	public void handleEvent(Event event) {
		// The JDBC mediator facet is installed before the wizard opens, whether or not a
		// connection is then created.
		Widget w = event.widget;
		if( w == fCreateNewConnectionButton ) {
			JDBCMediatorFacetUtil.installJDBCMediatorFacet(new NullProgressMonitor(), fProject);
			IConnectionData data = ConnectionsUIUtil.createNewConnection(fProject, getShell());
			applyData(data);
		}
	}

	public void update(Observable oberser, Object arg) {
		updateTopComposite();
	}

	/**
	 * Anything other than a ConnectionData, including null from a cancelled wizard, is ignored.
	 */
	public void applyData(Object data) {
		if( data instanceof ConnectionData ) {
			fConnectionPage.setConnectionData((ConnectionData)data);
			fConnectionPage.updateCustomAttributeView();
			fConnectionPage.updateConnDescriptionComposite();
		}
	}

}
