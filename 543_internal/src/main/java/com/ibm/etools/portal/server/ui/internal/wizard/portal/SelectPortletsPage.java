/*
 * Wizard page that shows which portlet components a portal component references and whether each
 * of their portlets is on the server. The user picks the components to deploy, sets overwrite and
 * update/delete options, and edits each portlet's WSRP producer flag. Callers must call
 * setComponent and setServerPortletIds, and the page must have run createControl, before initPage
 * fills the tables. Each component row's data is a List of PortletItem objects. The portlet table
 * shows that same list for the selected row, so combo edits change the objects that
 * finaliseWSRPPortletStatus later writes back to the portlet meta properties.
 */
package com.ibm.etools.portal.server.ui.internal.wizard.portal;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.server.tools.common.operations.configurator.WpsConfiguratorUtil;
import com.ibm.etools.portal.server.ui.UiPlugin;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.properties.PortletMetaProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Implements Listener so that handleEvent receives the selection events of the component table and
 * the two select buttons.
 */
public class SelectPortletsPage extends WizardPage implements Listener {

	// column items
	private final int COL_NAME = 0;
	/**
	 * Column indices into tblComponents; they must match the order in which createControl creates
	 * the three columns (name, deploy, status).
	 */
	private final int COL_DEPLOY = 1;
	private final int COL_STATUS = 2;

	// portlet column items
	private final int COL_PORTLETNAME = 0;
	/**
	 * Column indices into tblPortlets; showPortlets places the WSRP combo at colCount - 1, which
	 * equals COL_PORTLETWSRPSTATUS only while the table has exactly three columns.
	 */
	private final int COL_PORTLETSTATUS = 1;
	private final int COL_PORTLETWSRPSTATUS = 2;

	/** Constants for the provider status. */
	private final String TRUE = "True";
	/**
	 * Texts shown in the WSRP column and offered by the combo; the combo lists FALSE first, so
	 * selection index 0 means not provided.
	 */
	private final String FALSE = "False";

	// The portal component
	private IVirtualComponent component = null;

	// List of portlet ids currently on the server. Used to verify if portlets
	// are already on the server or not.
	private List serverPortletIds = null;

	/**
	 * Inner class to hold portlet data.
	 */
	private class PortletItem {
		/**
		 * initPage sets MISSING or PRESENT from isOnServer for referenced portlets, and
		 * NOTREQUIRED for portlets found in a component's descriptor that the portal does not
		 * reference.
		 */
		public static final int MISSING = 0;
		public static final int PRESENT = 1;
		public static final int NOTREQUIRED = 2;

		/**
		 * name is matched against descriptor portlet names and used to look up meta properties; id
		 * stays empty for NOTREQUIRED items.
		 */
		public String name;
		public String id;
		public int status;
		/**
		 * used is true when a page references the portlet; a MISSING portlet with used set forces
		 * its whole component to be deployed.
		 */
		public boolean used = false;
		/**
		 * provided holds the WSRP producer flag, read from the meta properties in initPage and
		 * changed through the combo in showPortlets.
		 */
		public boolean provided = false;
	}

	// images for portlet table
	private Image imgPortletPresent = null;
	private Image imgPortletMissing = null;
	private Image imgPortletNotRequired = null;

	// images for component table
	private Image imgComponentComplete = null;
	private Image imgComponentIncomplete = null;
	private Image imgComponentMissing = null;

	// Portlet status for the selected WSRP component on the selectportlets
	// table.
	private HashMap WSRPComponentsStatus = null;

	/**
	 * Constructor.
	 */
	public SelectPortletsPage() {
		// The string is the page name passed to WizardPage; the visible title and description
		// follow.
		super("Deploy Portal Select Portlets");

		// title and description for wizard
		setTitle(Messages._UI_SelectPortletsPage_1);
		setDescription(Messages._UI_SelectPortletsPage_2);

		// images
		UiPlugin plugin = UiPlugin.getDefault();
		// Each createImage allocates an operating system resource, so all six images must be
		// released in dispose.
		imgPortletPresent = plugin.getImageDescriptor(
				"cview16/portletprs_obj").createImage();
		imgPortletMissing = plugin.getImageDescriptor(
				"cview16/portletmis_obj").createImage();
		imgPortletNotRequired = plugin.getImageDescriptor(
				"cview16/portletnorqr_obj").createImage();
		imgComponentComplete = plugin.getImageDescriptor(
				"cview16/projprs_obj").createImage();
		imgComponentIncomplete = plugin.getImageDescriptor(
				"cview16/projincomp_obj").createImage();
		imgComponentMissing = plugin.getImageDescriptor(
				"cview16/projmis_obj").createImage();
	}

	/**
	 * Dispose of any resources.
	 */
	public void dispose() {
		// Releases the six images created in the constructor; a JFace wizard disposes its pages
		// when it closes.
		if (imgPortletPresent != null)
			imgPortletPresent.dispose();
		if (imgPortletMissing != null)
			imgPortletMissing.dispose();
		if (imgPortletNotRequired != null)
			imgPortletNotRequired.dispose();
		if (imgComponentComplete != null)
			imgComponentComplete.dispose();
		if (imgComponentIncomplete != null)
			imgComponentIncomplete.dispose();
		if (imgComponentMissing != null)
			imgComponentMissing.dispose();
	}

	// widgets
	private Text txtComponent;
	private Table tblComponents;
	private Table tblPortlets;
	private Button butSelectAll;
	private Button butDeselectAll;
	private Button radOverwriteAll;
	private Button radOverwriteNone;
	private Button radOverwritePrompt;
	private Button radUpdate;
	private Button radDelete;
	private Button chkPlaceholder;

	/**
	 * Create the contents of the wizard page.
	 */
	public void createControl(Composite parent) {

		// container is composite for wizard page
		Composite container = new Composite(parent, SWT.NONE);
		// Three grid columns: both tables span two columns, and the third holds the button column
		// or an empty filler.
		container.setLayout(new GridLayout(3, false));

		// component file line
		Label lblComponent = new Label(container, SWT.NONE);
		lblComponent.setText(Messages._UI_SelectPortletsPage_3);
		txtComponent = new Text(container, SWT.BORDER | SWT.READ_ONLY);
		GridData grid = new GridData(GridData.FILL_HORIZONTAL);
		txtComponent.setLayoutData(grid);
		// Empty filler label takes the third cell so that the next label starts a new row.
		new Label(container, SWT.NONE);

		// deploy components list group
		Label lblComponents = new Label(container, SWT.NONE);
		lblComponents.setText(Messages._UI_SelectPortletsPage_4);
		grid = new GridData();
		grid.horizontalSpan = 3;
		lblComponents.setLayoutData(grid);
		// SWT.CHECK gives each component row a checkbox; the checked state is the deploy selection
		// read by getPortletComponents and updateWSRPPortletStatus.
		tblComponents = new Table(container, SWT.CHECK | SWT.FULL_SELECTION
				| SWT.BORDER | SWT.V_SCROLL);
		grid = new GridData(GridData.FILL_HORIZONTAL);
		grid.horizontalSpan = 2;
		grid.heightHint = 75;
		tblComponents.setLayoutData(grid);
		TableColumn col0 = new TableColumn(tblComponents, SWT.NONE);
		col0.setText(Messages._UI_SelectPortletsPage_5);
		col0.setWidth(140);
		TableColumn col1 = new TableColumn(tblComponents, SWT.NONE);
		col1.setText(Messages._UI_SelectPortletsPage_6);
		col1.setWidth(80);
		TableColumn col2 = new TableColumn(tblComponents, SWT.NONE);
		col2.setText(Messages._UI_SelectPortletsPage_7);
		col2.setWidth(165);
		tblComponents.setHeaderVisible(true);
		tblComponents.setLinesVisible(true);

		// buttons
		Composite buttonContainer = new Composite(container, SWT.NONE);
		// This one-column composite fills the third grid cell beside tblComponents, stacking the
		// two buttons.
		buttonContainer.setLayout(new GridLayout(1, false));
		butSelectAll = new Button(buttonContainer, SWT.PUSH);
		butSelectAll.setText(Messages._UI_SelectPortletsPage_8);
		butSelectAll.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		butDeselectAll = new Button(buttonContainer, SWT.PUSH);
		butDeselectAll.setText(Messages._UI_SelectPortletsPage_9);
		butDeselectAll.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// portlets for selected component
		Label lblPortlets = new Label(container, SWT.NONE);
		lblPortlets.setText(Messages._UI_SelectPortletsPage_10);
		grid = new GridData();
		grid.horizontalSpan = 3;
		lblPortlets.setLayoutData(grid);
		// No CHECK style here; each row only displays a PortletItem and carries it as its data.
		tblPortlets = new Table(container, SWT.FULL_SELECTION | SWT.BORDER
				| SWT.V_SCROLL);
		grid = new GridData(GridData.FILL_BOTH);
		grid.horizontalSpan = 2;
		grid.heightHint = 75;
		tblPortlets.setLayoutData(grid);
		col0 = new TableColumn(tblPortlets, SWT.NONE);
		col0.setText(Messages._UI_SelectPortletsPage_11);
		col0.setWidth(100);
		col1 = new TableColumn(tblPortlets, SWT.NONE);
		col1.setText(Messages._UI_SelectPortletsPage_12);
		col1.setWidth(205);
		col2 = new TableColumn(tblPortlets, SWT.NONE);
		col2.setText(Messages.SelectPortletsPage_0);
		col2.setWidth(80);
		tblPortlets.setHeaderVisible(true);
		tblPortlets.setLinesVisible(true);

		// deploy options
		Group grpOverwrite = new Group(container, SWT.NONE);
		grpOverwrite.setText(Messages._UI_SelectPortletsPage_13);
		// Two equal columns: the overwrite choices on the left, update/delete on the right.
		grpOverwrite.setLayout(new GridLayout(2, true));
		grid = new GridData(GridData.FILL_HORIZONTAL);
		grid.horizontalSpan = 2;
		grpOverwrite.setLayoutData(grid);

		Composite comp = new Composite(grpOverwrite, SWT.NONE);
		comp.setLayout(new GridLayout(1, false));
		comp.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		new Label(comp, SWT.NONE).setText(Messages._UI_SelectPortletsPage_14);
		radOverwritePrompt = new Button(comp, SWT.RADIO);
		radOverwritePrompt.setText(Messages._UI_SelectPortletsPage_15);
		radOverwriteAll = new Button(comp, SWT.RADIO);
		radOverwriteAll.setText(Messages._UI_SelectPortletsPage_16);
		radOverwriteNone = new Button(comp, SWT.RADIO);
		radOverwriteNone.setText(Messages._UI_SelectPortletsPage_17);
		// Radio buttons are grouped by their parent composite, so each of the two composites is
		// its own exclusive group; overwrite-all is the default.
		radOverwriteAll.setSelection(true);

		comp = new Composite(grpOverwrite, SWT.NONE);
		comp.setLayout(new GridLayout(1, false));
		comp.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		new Label(comp, SWT.NONE).setText(Messages._UI_SelectPortletsPage_18);
		radUpdate = new Button(comp, SWT.RADIO);
		radUpdate.setText(Messages._UI_SelectPortletsPage_19);
		radDelete = new Button(comp, SWT.RADIO);
		radDelete.setText(Messages._UI_SelectPortletsPage_20);
		// With the defaults, overwrite-all and update, getOverwriteLogic returns 1.
		radUpdate.setSelection(true);
		
		// Placeholder
		chkPlaceholder = new Button(container, SWT.CHECK);
		grid = new GridData(GridData.FILL_HORIZONTAL);
		grid.horizontalSpan = 2;
		chkPlaceholder.setLayoutData(grid);
		chkPlaceholder.setText(Messages.SelectPortletsPage_1);
		chkPlaceholder.setSelection(false);

		// add listeners
		tblComponents.addListener(SWT.Selection, this);
		butSelectAll.addListener(SWT.Selection, this);
		butDeselectAll.addListener(SWT.Selection, this);

		// help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(container,
				"com.ibm.etools.portal.server.ui.deployportalPortlets");

		setControl(container);
	}

	/**
	 * Initialise the page based on the input.
	 */
	public void initPage() {
		// component name
		txtComponent.setText(component.getName());

		// get the portlets
		tblComponents.removeAll();
		// Read-only artifact edit for the portal topology; the finally block disposes it even if
		// the loop throws.
		PortalArtifactEdit portalAE = PortalArtifactEdit
				.getPortalArtifactEditForRead(component);
		try {
			IbmPortalTopology topology = portalAE.getIbmPortalTopology();
			// Each referenced portlet id is resolved to its portlet component; ids with no
			// component or no component name are skipped without a row.
			Iterator portletRefs = ProjectUtil.getPortletRefList(component)
					.iterator();
			while (portletRefs.hasNext()) {

				// find portlet file
				String id = (String) portletRefs.next();
				IVirtualComponent portletComponent = ProjectUtil
						.getPortletComponent(component, id);
				if (portletComponent == null)
					continue;
				String portletComponentName = portletComponent.getName();
				if (portletComponentName == null)
					continue;

				// find existing table item
				List portletItems = null;
				TableItem componentItem = null;
				// Linear search by component name gives one row per component. For example, ids a
				// and b in component P produce a single row P whose list holds two items.
				TableItem[] items = tblComponents.getItems();
				for (int i = 0; i < items.length; i++) {
					if (items[i].getText().equals(portletComponentName)) {
						componentItem = items[i];
						portletItems = (List) componentItem.getData();
						break;
					}
				}

				// if no table item add one
				if (componentItem == null) {
					componentItem = new TableItem(tblComponents, SWT.NONE);
					componentItem.setText(COL_NAME, portletComponentName);
					portletItems = new ArrayList();
					// The list stored as row data is the same object later shown by showPortlets
					// and read by finaliseWSRPPortletStatus.
					componentItem.setData(portletItems);
				}

				// add item
				PortletItem portletItem = new PortletItem();
				portletItem.name = ModelUtil.getPortletName(topology, id);
				portletItem.id = id;
				// PRESENT only when the portlet's app uid is in serverPortletIds; see isOnServer.
				if (isOnServer(id)) {
					portletItem.status = PortletItem.PRESENT;
				} else {
					portletItem.status = PortletItem.MISSING;
				}

				// if the portlet is referenced on a page it cannot be removed
				// from the server
				if (WpsConfiguratorUtil.checkIfPortletIsUsed(portalAE, id)) {
					portletItem.used = true;
				}

				// Get the WSRP producer status
				PortletMetaProperties portletMetaProp = PortletMetaProperties
						.getPortletMetaProperties(portletComponent,
								portletItem.name);
				// Starts the WSRP flag from the stored WSRP_PRODUCER property, so the combo opens
				// on the current value.
				portletItem.provided = portletMetaProp
						.getBooleanProperty("WSRP_PRODUCER");

				// add portlet
				portletItems.add(portletItem);
			}

		} finally {
			portalAE.dispose();
		}

		// set the table item check state and set the deploy and status text
		TableItem[] projectItem = tblComponents.getItems();
		// Second pass: every row starts checked. The flags are computed before NOTREQUIRED items
		// are added, so those items never affect the status. A row exists only after an item was
		// added, so no list is empty here.
		for (int i = 0; i < projectItem.length; i++) {
			projectItem[i].setChecked(true);
			List portletItems = (List) projectItem[i].getData();
			boolean mustBeDeployed = false;
			boolean allMissing = true;
			boolean allPresent = true;
			for (int j = 0; j < portletItems.size(); j++) {
				PortletItem portletItem = (PortletItem) portletItems.get(j);
				if (portletItem.status == PortletItem.MISSING && portletItem.used) {
					// Example: items MISSING with used set, plus PRESENT, give mustBeDeployed true
					// while allMissing and allPresent are both false, so the row is grayed and
					// shown as incomplete.
					mustBeDeployed = true;
				}
				if (portletItem.status != PortletItem.MISSING) {
					allMissing = false;
				} else {
					allPresent = false;
				}
			}

			// look for other portlets in component
			try {
				// The row text is the component name, used to find the portlet component again.
				IVirtualComponent portletComponent = ComponentUtilities
					.getComponent(projectItem[i].getText());
				if (portletComponent != null && portletComponent.exists() && PortletArtifactEdit.isValidPortletModule(portletComponent)) {
					PortletArtifactEdit portletAE = PortletArtifactEdit
						.getPortletArtifactEditForRead(portletComponent);
					String[] names = portletAE.getPortletNames();
					// Disposed as soon as the names are read, before the loop, so an exception in
					// the loop cannot leave it open.
					portletAE.dispose();
					// Descriptor portlets whose name matches no referenced item are added as
					// NOTREQUIRED with an empty id.
					for (int j = 0; j < names.length; j++) {
						boolean referenced = false;
						for (int k = 0; k < portletItems.size(); k++) {
							if (((PortletItem) portletItems.get(k)).name
								.equals(names[j])) {
								referenced = true;
							}
						}
						if (!referenced) {
							PortletItem portletItem = new PortletItem();
							portletItem.name = names[j];
							portletItem.id = "";
							portletItem.status = PortletItem.NOTREQUIRED;
							portletItems.add(portletItem);
						}
					}
				}
			} catch (NullPointerException npe) {
				// A NullPointerException while reading the descriptor is logged, and the row still
				// gets its deploy and status text below.
				UiPlugin.getDefault().log(npe);
			}

			if (mustBeDeployed) {
				// Grayed marks rows that must be deployed; handleEvent and both select buttons use
				// getGrayed to keep these rows checked.
				projectItem[i].setGrayed(true);
				projectItem[i]
						.setText(COL_DEPLOY, Messages._UI_SelectPortletsPage_23);
			} else {
				projectItem[i]
						.setText(COL_DEPLOY, Messages._UI_SelectPortletsPage_27);
			}

			// allMissing is tested first; for a row whose referenced items are all MISSING,
			// allPresent is false anyway.
			if (allMissing) {
				projectItem[i].setText(COL_STATUS,
						Messages._UI_SelectPortletsPage_24);
				projectItem[i].setImage(imgComponentMissing);
			} else if (allPresent) {
				projectItem[i].setText(COL_STATUS,
						Messages._UI_SelectPortletsPage_26);
				projectItem[i].setImage(imgComponentComplete);
			} else {
				projectItem[i].setText(COL_STATUS,
						Messages._UI_SelectPortletsPage_25);
				projectItem[i].setImage(imgComponentIncomplete);
			}
		}
		if (tblComponents.getItemCount() > 0) {
			// Selecting the first row gives showPortlets exactly one selection, so the portlet
			// table is filled on entry.
			tblComponents.setSelection(0);
		}

		// Order matters: the portlet table and radio enablement depend on the rows and check
		// states built above.
		showPortlets();
		updateDeployOptionsEnablement();

		validatePage();
	}

	/**
	 * Return true if the portlet on the server.
	 * 
	 * @param id of the portlet
	 * @return true if the portlet is on the server
	 */
	private boolean isOnServer(String id) {

		// find the application element
		ApplicationElement appElement = ProjectUtil.getApplicationElement(
				component, id);
		// A portlet without an application element in the portal model counts as not on the
		// server.
		if (appElement == null)
			return false;

		// only the first portlet-app-uid parameter is checked
		Iterator params = appElement.getParameter().iterator();
		while (params.hasNext()) {
			Parameter param = (Parameter) params.next();
			// Only the first parameter named portlet-app-uid decides, and only its first value is
			// compared with the server ids through List.contains; a missing or empty value gives
			// false.
			if (param.getName().equals("portlet-app-uid")) {
				EList valueList = param.getValue();
				if (valueList != null && valueList.size() > 0) {
					return serverPortletIds.contains(valueList.get(0));
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * Run page validation and enable/disable the next/finish button on the
	 * wizard.
	 * 
	 * @return true if the page is valid
	 */
	private boolean validatePage() {
		// No condition is checked: the error is cleared and the page is always marked complete.
		setError(null);
		return true;
	}

	/**
	 * Set the error message and enable/disable the next/finish button on the
	 * wizard.
	 * 
	 * @param error message or null to clear
	 */
	private void setError(String error) {
		setErrorMessage(error);
		// The page is complete exactly when there is no error message.
		setPageComplete(error == null);
	}

	/**
	 * Handle events.
	 * 
	 * @param e event
	 */
	public void handleEvent(Event e) {

		// selection of a different component
		if (e.widget == tblComponents) {
			// Runs on any component table selection event, including a checkbox toggle, so the
			// portlet table always follows the current selection.
			showPortlets();

			// cannot uncheck components flagged for deployment
			if (e.item instanceof TableItem) {
				TableItem item = (TableItem) e.item;
				// SWT has already toggled the checkbox when the event arrives; rechecking grayed
				// rows stops the user from unchecking a component that must be deployed.
				if (item.getGrayed()) {
					item.setChecked(true);
				}
			}
			updateDeployOptionsEnablement();
		}

		// select all button
		else if (e.widget == butSelectAll) {
			TableItem[] projectItem = tblComponents.getItems();
			for (int i = 0; i < projectItem.length; i++) {
				// Grayed rows are skipped; they are already checked.
				if (!projectItem[i].getGrayed()) {
					projectItem[i].setChecked(true);
				}
			}
			updateDeployOptionsEnablement();
		}

		// deselect all button
		else if (e.widget == butDeselectAll) {
			TableItem[] projectItem = tblComponents.getItems();
			for (int i = 0; i < projectItem.length; i++) {
				// Grayed rows are skipped so they stay checked and are still deployed.
				if (!projectItem[i].getGrayed()) {
					projectItem[i].setChecked(false);
				}
			}
			updateDeployOptionsEnablement();
		}
	}

	/**
	 * Show the portlets for the selected components in the table.
	 */
	private void showPortlets() {
		tblPortlets.removeAll();
		
		// only show one component portlets at a time
		if (tblComponents.getSelectionCount() == 1) {
			List portletItems = (List) tblComponents.getSelection()[0]
					.getData();
			Iterator iterator = portletItems.iterator();
			while (iterator.hasNext()) {
				PortletItem portletItem = (PortletItem) iterator.next();
				TableItem item = new TableItem(tblPortlets, SWT.NONE);
				item.setText(COL_PORTLETNAME, portletItem.name);
				// Row data is the same PortletItem object held in the component row's list, so
				// changes through the combo reach finaliseWSRPPortletStatus.
				item.setData(portletItem);
				item.setText(COL_PORTLETWSRPSTATUS, (portletItem.provided) ? TRUE
						: FALSE);
				if (portletItem.status == PortletItem.PRESENT) {
					item.setText(COL_PORTLETSTATUS,
							Messages._UI_SelectPortletsPage_28);
					item.setImage(imgPortletPresent);
				} else if (portletItem.status == PortletItem.MISSING) {
					item.setText(COL_PORTLETSTATUS,
							Messages._UI_SelectPortletsPage_29);
					item.setImage(imgPortletMissing);
				} else if (portletItem.status == PortletItem.NOTREQUIRED) {
					item.setText(COL_PORTLETSTATUS,
							Messages._UI_SelectPortletsPage_30);
					item.setImage(imgPortletNotRequired);
				} else {
					// Fallback text for any status outside the three constants; no image is set.
					item.setText(COL_PORTLETSTATUS,
							Messages._UI_SelectPortletsPage_31);
				}
			}
		}

		// Put the combo box for the wsrpoducer status true/false in the last
		// column
		int index = tblPortlets.getTopIndex();
		final int colCount = tblPortlets.getColumnCount();
		TableItem item = null;
		while (index <= tblPortlets.getItemCount() - 1) {
			item = tblPortlets.getItem(index++);
			final TableEditor editor = new TableEditor(tblPortlets);
			final CCombo combo = new CCombo(tblPortlets, SWT.DROP_DOWN | SWT.READ_ONLY);
			combo.setBackground(tblPortlets.getBackground());
			combo.setItems(new String[] { FALSE, TRUE });
			// Preselects from the cell text: index 0 for FALSE, otherwise index 1 for TRUE.
			if (item.getText(colCount - 1).equals(FALSE))
				combo.select(0);
			else
				combo.select(1);
			combo.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					if (combo.getSelectionIndex() == 0) {
						// The combo is a child of the table, so getLocation is a point inside the
						// table and getItem(Point) finds the row under the combo; the cell text
						// and PortletItem.provided are updated together.
						tblPortlets.getItem(combo.getLocation()).setText(
								colCount - 1, FALSE);
						((PortletItem) tblPortlets
								.getItem(combo.getLocation()).getData()).provided = false;
					} else {
						tblPortlets.getItem(combo.getLocation()).setText(
								colCount - 1, TRUE);
						((PortletItem) tblPortlets
								.getItem(combo.getLocation()).getData()).provided = true;
					}
				}

				public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);
				}
			});
			// grabHorizontal makes the combo fill the width of the cell.
			editor.grabHorizontal = true;
			editor.setEditor(combo, item, colCount - 1);
		}

	}

	/**
	 * Update the enablement of the deploy options.
	 */
	private void updateDeployOptionsEnablement() {

		// The deploy options are enabled only while at least one component row is checked; the
		// scan stops at the first checked row.
		boolean selected = false;
		TableItem[] items = tblComponents.getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i].getChecked()) {
				selected = true;
				break;
			}
		}

		radDelete.setEnabled(selected);
		radUpdate.setEnabled(selected);
		radOverwriteAll.setEnabled(selected);
		radOverwriteNone.setEnabled(selected);
		radOverwritePrompt.setEnabled(selected);
	}

	/**
	 * Return the selected components from the table.
	 * 
	 * @return list of components
	 */
	public List getPortletComponents() {
		// Resolves the name of each checked row to its component; rows whose component is null or
		// does not exist are left out, so the result can be empty.
		List components = new ArrayList();
		TableItem[] componentItems = tblComponents.getItems();
		for (int i = 0; i < componentItems.length; i++) {
			if (componentItems[i].getChecked()) {
				IVirtualComponent portletComponent = ComponentUtilities
						.getComponent(componentItems[i].getText());
				if (portletComponent != null && portletComponent.exists()) {
					components.add(portletComponent);
				}
			}
		}
		return components;
	}

	/**
	 * Updates the table item for the portlet which is selected on Select
	 * Portlets and Options panel.
	 */
	public void updateWSRPPortletStatus() {

		// Created on first use so that finaliseWSRPPortletStatus, which calls this first, always
		// has a map.
		if (WSRPComponentsStatus == null) {
			WSRPComponentsStatus = new HashMap();
		}

		TableItem[] componentItems = tblComponents.getItems();
		for (int i = 0; i < componentItems.length; i++) {
			if (componentItems[i].getChecked()) {
				IVirtualComponent portletComponent = ComponentUtilities
						.getComponent(componentItems[i].getText());
				if (portletComponent != null && portletComponent.exists()) {
					// Key is the component and value its row; putting an existing key replaces its
					// row.
					WSRPComponentsStatus.put(portletComponent,
							componentItems[i]);
				}
			}
		}
	}

	/**
	 * Update the WSRP status for all the components that are selected for
	 * deployment.
	 */
	public void finaliseWSRPPortletStatus() {

		// Refreshes the map from the current check states before writing anything.
		updateWSRPPortletStatus();

		TableItem value = null;
		IVirtualComponent key = null;

		Iterator keyiterator = WSRPComponentsStatus.keySet().iterator();
		while (keyiterator.hasNext()) {
			key = (IVirtualComponent) keyiterator.next();
			value = (TableItem) WSRPComponentsStatus.get(key);
			// The list also holds NOTREQUIRED items; their provided flag keeps its default false
			// unless changed in the combo.
			List portletList = (List) value.getData();
			PortletItem portletData = null;
			for (int i = 0; i < portletList.size(); i++) {
				portletData = (PortletItem) portletList.get(i);
				PortletMetaProperties pmp = PortletMetaProperties
						.getPortletMetaProperties(key, portletData.name);
				// Writes each portlet's WSRP_PRODUCER property from its provided flag, keyed by
				// portlet name within the component.
				pmp.setBooleanProperty("WSRP_PRODUCER",
						portletData.provided);
			}

		}
	}

	/**
	 * Return the overwrite logic.
	 * 
	 * @return the overwrite logic
	 */
	public int getOverwriteLogic() {
		// Bit encoding: the overwrite choice gives 0 (prompt), 1 (all) or 2 (none), and delete
		// adds 4, with update adding 0. For example, overwrite-none with delete gives 2 | 4 = 6.
		int logic = 0;
		if (radOverwritePrompt.getSelection()) {
			logic |= 0;
		} else if (radOverwriteAll.getSelection()) {
			logic |= 1;
		} else if (radOverwriteNone.getSelection()) {
			logic |= 2;
		}
		if (radUpdate.getSelection()) {
			logic |= 0;
		} else if (radDelete.getSelection()) {
			logic |= 4;
		}
		return logic;
	}

	/**
	 * Sets the input component.
	 * 
	 * @param component component
	 */
	public void setComponent(IVirtualComponent component) {
		// Must be set before initPage, which reads its name and references, and isOnServer uses it
		// too.
		this.component = component;
	}

	/**
	 * Sets the input list of portlet ids currently on the server.
	 * 
	 * @param serverPortletIds list of portlet ids on the server
	 */
	public void setServerPortletIds(List serverPortletIds) {
		// Must be set before initPage; isOnServer compares portlet app uids against this list.
		this.serverPortletIds = serverPortletIds;
	}
	
	/**
	 * Returns true if placeholders should be created for missing portlets.
	 * @return true if the placeholder option is checked
	 */
	public boolean getEnablePlaceholder() {
		// Reads the placeholder checkbox, which is unchecked by default.
		return chkPlaceholder.getSelection();
	}
}
