/*
 * Shows the selected component's name, lists the portlets found in that component or its portlet
 * modules in a table, and collects overwrite options for deployment. createControl builds the
 * widgets and then calls initPage. initPage fills the table and validates that at least one
 * portlet is listed, which sets whether the page is complete. finaliseWSRPPortletStatus writes
 * each table item's provided flag back to its portlet meta properties, and getOverwriteLogic packs
 * the overwrite choices into a bit mask. All of these need createControl to have run first,
 * because they use its widgets.
 */
package com.ibm.etools.portal.server.tools.common.ui.internal.wizard.portlet;

import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.ui.WPSCommonUIPlugin;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.properties.PortletMetaProperties;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * The page allows user to select which portlets to install
 *
 */
public class ShowPortletsPage extends WizardPage implements Listener {

	public ShowPortletsPage(IVirtualComponent component) {
		super("Deploy Portlet Show Portlets"); //$NON-NLS-1$
		setTitle(Messages._UI_ShowPortletsPage_1); 
		setDescription(Messages._UI_ShowPortletsPage_2); 
		// May be null; initPage then shows an empty name and loads no portlets.
		this.component = component;
	}

	// ------------------------------------------------------------
	// Members
	// ------------------------------------------------------------

	private Text txtComponent = null;
	private AvailablePortletsTable tblPortlets = null;
	private Button chkOverwrite = null;
	private Button radUpdate = null;
	private Button radDelete = null;
	// Component to be deployed
	private IVirtualComponent component;

	// ------------------------------------------------------------
	// Implementation
	// ------------------------------------------------------------

	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout(2, false));

		Label lblComponent = new Label(container, SWT.NONE);
		lblComponent.setText(Messages._UI_ShowPortletsPage_3); 
		txtComponent = new Text(container, SWT.BORDER | SWT.READ_ONLY);
		txtComponent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label lblPortlets = new Label(container, SWT.NONE);
		lblPortlets.setText(Messages._UI_ShowPortletsPage_4); 
		GridData grid = new GridData();
		grid.horizontalSpan = 2;
		lblPortlets.setLayoutData(grid);

		tblPortlets = new AvailablePortletsTable(container);

		Group grpOverwrite = new Group(container, SWT.NONE);
		grpOverwrite.setText(Messages._UI_ShowPortletsPage_6); 
		grpOverwrite.setLayout(new GridLayout(2, true));
		grid = new GridData(GridData.FILL_HORIZONTAL);
		grid.horizontalSpan = 2;
		grpOverwrite.setLayoutData(grid);

		chkOverwrite = new Button(grpOverwrite, SWT.CHECK);
		chkOverwrite.setText(Messages._UI_ShowPortletsPage_7); 
		chkOverwrite.setSelection(false);
		grid = new GridData();
		grid.horizontalSpan = 2;
		chkOverwrite.setLayoutData(grid);

		Label lblOverwriteMethod = new Label(grpOverwrite, SWT.NONE);
		lblOverwriteMethod.setText(Messages._UI_ShowPortletsPage_8); 
		grid = new GridData();
		grid.horizontalSpan = 2;
		lblOverwriteMethod.setLayoutData(grid);

		radUpdate = new Button(grpOverwrite, SWT.RADIO);
		radUpdate.setText(Messages._UI_ShowPortletsPage_9); 

		radDelete = new Button(grpOverwrite, SWT.RADIO);
		radDelete.setText(Messages._UI_ShowPortletsPage_10); 

		// Update starts selected, so getOverwriteLogic leaves the delete bit clear unless the user
		// picks delete.
		radUpdate.setSelection(true);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, WPSCommonUIPlugin.PLUGIN_ID + ".deployportletPortlets"); //$NON-NLS-1$

		setControl(container);
		// Runs after every widget exists, because initPage writes to the text field and the table.
		initPage();
	}

	public void initPage() {
		// Initialize component name text field
		txtComponent.setText(""); //$NON-NLS-1$
		// With no component, the page returns early, so the table is not filled and validatePage
		// is not called.
		if (component == null)
			return;
		txtComponent.setText(component.getName());

		// Initialize portlet list
		List portletComponents = null;
		// A component that is itself a portlet module is the only entry; otherwise its portlet
		// modules are looked up.
		if (PortletArtifactEdit.isValidPortletModule(component)) {
			portletComponents = new ArrayList();			
			portletComponents.add(component);
		} else
			portletComponents = WPSDebugUtil.getPortletModules(component);

		List itemList = new ArrayList();		
		for (int j = 0; j < portletComponents.size(); j++) {
			IVirtualComponent curComponent = (IVirtualComponent) portletComponents.get(j);
			PortletArtifactEdit portletAE = PortletArtifactEdit.getPortletArtifactEditForRead(curComponent);
			if (portletAE != null) {
				String[] names = portletAE.getPortletAppModel().getPortletNames();
				// The artifact edit is released as soon as the names are read, before any meta
				// properties are looked up.
				portletAE.dispose();

				if (names != null) {
					for (int i = 0; i < names.length; i++) {
						PortletMetaProperties portletMetaProp = PortletMetaProperties.getPortletMetaProperties(curComponent, names[i]);
						// Portlets without meta properties are left out of the table.
						if (portletMetaProp != null)
							itemList.add(new AvailablePortletsTable.Item(names[i], curComponent.getName(), portletMetaProp.getBooleanProperty("WSRP_PRODUCER"))); //$NON-NLS-1$
					}
				}
			}
		}
		// The table is replaced with the collected items, which may be an empty list.
		tblPortlets.setInput(itemList);

		// Validate
		validatePage();
	}

	// Verify that all constraints are met
	private boolean validatePage() {
		// Make sure we have some portlets to install
		if (tblPortlets.getItems().size() == 0) {
			// An empty table shows this error and keeps the page from completing.
			setError(Messages._UI_ShowPortletsPage_15); 
			return false;
		}

		// Passed
		setError(null);
		return true;
	}

	public void finaliseWSRPPortletStatus() {
		List portletItems = tblPortlets.getItems();
		for (int i = 0; i < portletItems.size(); i++) {
			AvailablePortletsTable.Item item = (AvailablePortletsTable.Item) portletItems.get(i);
			// Each item's component is found again by the item's project value; items whose
			// component is not found are skipped.
			IVirtualComponent comp = ComponentUtilities.getComponent(item.project);
			if (comp != null) {
				PortletMetaProperties pmp = PortletMetaProperties.getPortletMetaProperties(comp, item.name);
				pmp.setBooleanProperty("WSRP_PRODUCER", item.provided); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * A null error clears the message and marks the page complete, while any message marks it
	 * incomplete.
	 */
	private void setError(String error) {
		// Set error
		setErrorMessage(error);
		// If error is not null then set page not complete
		setPageComplete(error == null);
	}

	public void handleEvent(Event e) {
	}

	/**
	 * Sets the component.
	 */
	public void setComponent(IVirtualComponent component) {
		this.component = component;
	}
	
	/**
	 * Bit 1 follows the overwrite checkbox and bit 4 follows the delete radio button. For example,
	 * overwrite checked with delete selected gives 1 | 4 = 5, and unchecked with update selected
	 * gives 0.
	 */
	public int getOverwriteLogic() {
		int logic = 0;
		if (chkOverwrite.getSelection())
			logic |= 1;
		else
			logic |= 0;

		if (radDelete.getSelection())
			logic |= 4;
		else
			logic |= 0;

		return logic;
	}
}
