/*
 * Lets the user pick a connected remote system, a high-level qualifier for it (chosen from the
 * system's filter strings or typed in), and one property group from a check tree. createControl
 * fills the system combo first, then loads the qualifiers for that system, then builds the
 * property-group tree. The tree's input is the container found for systemShortName, and choosing
 * another system reloads both the qualifiers and the tree. Every combo edit or selection reruns
 * validatePage, which sets the page-complete flag and, once the page has been shown, passes the
 * system and qualifier to the owning PushWizard. The checked group is read back through
 * getPropertySet and the highlighted row through getSelectedPropertySet.
 */
package com.ibm.etools.pushable.zide.properties;

import com.ibm.ftt.common.tracing.Trace;
import com.ibm.ftt.projects.view.ProjectViewResources;
import com.ibm.ftt.properties.IPropertyGroup;
import com.ibm.ftt.properties.IPropertyGroupContainer;
import com.ibm.ftt.properties.zos.ZOSPropertyGroupManager;
import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.zos.PBResourceMvsUtils;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;
import com.ibm.ftt.ui.properties.PropertyUIResources;
import com.ibm.ftt.ui.properties.manager.PropertiesManagerLabelProvider;
import com.ibm.ftt.ui.properties.wizards.EditPropertiesWizard;
import com.ibm.ftt.ui.properties.wizards.NewPropertiesWizard;
import com.ibm.ftt.ui.propertypages.PropertyPagesResources;

import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * Listens to its own combos as a SelectionListener, and to the tree's selection and check state,
 * so all of these events lead back to validatePage or to the button state.
 */
public class PushWizardPage extends WizardPage implements SelectionListener, ISelectionChangedListener, ICheckStateListener {

	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2007 All Rights Reserved"; //$NON-NLS-1$

	protected Combo systemCombo;
	protected Combo directoryCombo;
	/**
	 * Null means no system is known yet: getPropertyGroupContainer then returns null and the New
	 * button is disabled. createControl sets it to an empty string when no connected system
	 * exists.
	 */
	protected String systemShortName;
	protected String directoryName;
	/**
	 * Stays false until the page is first shown. validatePage pushes the system info to the wizard
	 * only when this is true, so validation during createControl pushes nothing.
	 */
	protected boolean active = false;

	protected static final int SIZING_TEXT_FIELD_WIDTH = 250;

	protected PushWizard pushWizard = null;

	protected Button newButton;
	protected Button editButton;
	protected CheckboxTreeViewer viewer;
	/**
	 * Group from the row last toggled in the check tree, returned by getPropertySet; it is set on
	 * uncheck as well as on check.
	 */
	protected IPropertyGroup set = null;
	/**
	 * First element of the tree selection, or null when nothing is selected; used by invokeEdit.
	 */
	protected IPropertyGroup selectedPropertySet = null;

	public PushWizardPage(String pageName) {
		super(pageName);

		// The owning wizard is kept only if getWizard already returns a PushWizard; otherwise
		// pushWizard stays null and validatePage never pushes system info.
		PushWizard de = null;
		IWizard wiz = this.getWizard();

		if (wiz instanceof PushWizard) {
			de = (PushWizard) wiz;
			this.pushWizard = de;
		}

		// The page stays incomplete until validatePage approves it.
		this.setPageComplete(false);

	}

	/**
	 * systemShortName preselects the connected system whose name matches it ignoring case; if none
	 * matches, createControl falls back to the first listed system.
	 */
	public PushWizardPage(String pageName, PushWizard pushWizard, String systemShortName) {
		super(pageName);

		this.pushWizard = pushWizard;
		this.systemShortName = systemShortName;

		this.setPageComplete(false);
	}

	/**
	 * Fires on every text change of the system combo, whether typed or picked. It reloads the
	 * qualifiers and property groups for the new system before revalidating, so validation sees
	 * the refreshed qualifier combo.
	 */
	protected Listener systemModifyListener = new Listener() {
		public void handleEvent(Event e) {
			setSystemSelection();

			PushWizardPage.this.setPageComplete(validatePage());
		}
	};

	/**
	 * Revalidates on each qualifier edit, so a hand-typed qualifier reaches directoryName and the
	 * wizard through validatePage.
	 */
	protected Listener directoryModifyListener = new Listener() {
		public void handleEvent(Event e) {
			setDirectorySelection();

			PushWizardPage.this.setPageComplete(validatePage());
		}
	};

	/**
	 * Makes this page visible
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);

		// Marks the page active when it is shown and revalidates, so the current system and
		// qualifier reach the wizard as soon as the page appears.
		if (visible) {
			active = true;
			this.setPageComplete(validatePage());
		}
	}

	/**
	 * Handle the selection of a system from the dropdown
	 */
	protected void setSystemSelection() {
		String systemName = systemCombo.getText();
		com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage system = PBResourceMvsUtils.findSystem(systemName);

		// A name that resolves to no system, such as a partly typed one, leaves the qualifier
		// combo and the tree as they were.
		if (system != null) {
			systemShortName = system.getName();

			Trace.trace(this, "com.ibm.ftt.ui.views.project.navigator", 3, "ShortName = " + systemShortName);

			//Set up a combo with HLQs when the system changes
			directoryCombo = setUpComboWithSelectedSystemHLQs(directoryCombo, PBResourceMvsUtils.findSystem(systemShortName));
			//System has changed, so change the property group
			viewer.setInput(getPropertyGroupContainer());

		}

	}

	/**
	 * Initialize the wizard page's contents
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label projectLabel2 = new Label(composite, NONE);
		projectLabel2.setText(ProjectViewResources.NewPBProjectWizardPage_system);
		projectLabel2.setVisible(true);
		projectLabel2.setEnabled(true);

		systemCombo = new Combo(composite, SWT.BORDER);
		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		data2.widthHint = SIZING_TEXT_FIELD_WIDTH;
		systemCombo.setLayoutData(data2);

		//The HLQ can be typed in or chosen from the dropdown

		Label projectLabel3 = new Label(composite, NONE);
		projectLabel3.setText(ProjectViewResources.NewPBProjectWizardPage_directory);
		projectLabel3.setVisible(true);
		projectLabel3.setEnabled(true);

		directoryCombo = new Combo(composite, SWT.BORDER);
		GridData data3 = new GridData(GridData.FILL_HORIZONTAL);
		data3.widthHint = SIZING_TEXT_FIELD_WIDTH;
		directoryCombo.setLayoutData(data3);
		directoryCombo.setVisible(true);
		// Combo index of the system matching systemShortName; it stays 0 when nothing matches, so
		// the first entry is chosen. Example: connected systems A, B (type 2) and C, with
		// systemShortName "c", give items A and C and systemLoc 1.
		int systemLoc = 0;
		com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage systems[] = PBResourceMvsUtils.getAllMVSSubSystems();
		for (int i = 0; i < systems.length; i++) {
			com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage system = systems[i];
			// check if the system is connected
			if (PBResourceMvsUtils.getFileSubSystem(system).isConnected()) {

				// skip systems of host configuration type 2
				if (system.getHostConfigurationType() == 2) {
				continue;
				}

				systemCombo.add(systems[i].getName());
				if (systemShortName != null && systemShortName != "") {
					if (systems[i].getName().equalsIgnoreCase(systemShortName)) {
						// The index comes from the combo's item count rather than i, because
						// skipped and disconnected systems leave gaps in the array.
						systemLoc = systemCombo.getItemCount() - 1;
					}
				}
			}
		}

		systemCombo.setVisible(true);
		// The combo starts disabled. It is enabled, given a text and given listeners only when at
		// least one system was added.
		systemCombo.setEnabled(false);

		if (systemCombo.getItemCount() > 0) {
			systemCombo.setEnabled(true);

			// setText runs before the modify listener is attached, so it triggers no reload; the
			// qualifiers are loaded explicitly below.
			systemCombo.setText(systemCombo.getItem(systemLoc));
			systemShortName = systemCombo.getItem(systemLoc);

			systemCombo.addListener(SWT.Modify, systemModifyListener);
			systemCombo.addSelectionListener(this);
		} else {
			// An empty name rather than null, so the New button stays enabled and
			// getPropertyGroupContainer still asks the manager for a container.
			systemShortName = "";
		}

		// Set up the combo with all system HLQs. Use systemShortName to find the ISystemFilter
		directoryCombo = setUpComboWithSelectedSystemHLQs(directoryCombo, PBResourceMvsUtils.findSystem(systemShortName));
		// The qualifier combo stays disabled and gets no listeners when the system offers no
		// qualifiers.
		directoryCombo.setEnabled(false);
		if (directoryCombo.getItemCount() > 0) {
			directoryCombo.setEnabled(true);

			directoryCombo.addListener(SWT.Modify, directoryModifyListener);
			directoryCombo.addSelectionListener(this);
		}

		//-------------------------------------------
		//PROPERTY GROUP
		//-------------------------------------------
		this.createPropertyGroupElements(composite);

		setControl(composite);

		// Runs while active is still false, so nothing is pushed to the wizard yet.
		setPageComplete(validatePage());
	}

	/**
	 * create the property grouping GUI
	 * @param parent
	 */
	protected void createPropertyGroupElements(Composite parent) {

		//create the container
		Composite group = new Composite(parent, SWT.NONE);
		GridLayout innerLayout = new GridLayout();
		innerLayout.numColumns = 1;
		group.setLayout(innerLayout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(gd);

		//define a label, then the table of property sets, then the buttons to edit property sets
		Label sublabel1 = new Label(group, SWT.NONE);
		sublabel1.setText(ProjectViewResources.NewSubprojectWizardPage_selectPropertyGroup);
		sublabel1.setVisible(true);

		Composite innerGroup = new Composite(group, SWT.SINGLE);
		GridLayout innerGroupLayout = new GridLayout();
		innerGroupLayout.numColumns = 3;
		innerGroup.setLayout(innerGroupLayout);
		GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
		innerGroup.setLayoutData(gd1);

		// SWT.SINGLE limits the selection to one row, while checkStateChanged keeps at most one
		// row checked.
		viewer = new CheckboxTreeViewer(new Tree(innerGroup, SWT.BORDER | SWT.CHECK | SWT.SINGLE));
		viewer.getTree().setLinesVisible(true);
		viewer.addSelectionChangedListener(this);
		viewer.addCheckStateListener(this);

		viewer.setContentProvider(new ITreeContentProvider() {
			Object input = null;

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
				input = newInput;
			}

			public void dispose() {
			}

			public boolean hasChildren(Object element) {
				return false;
			}

			public Object getParent(Object element) {
				return null;
			}

			// The list is flat because no element has children, so the container's groups become
			// top-level rows. When the input is not a container, for example null when no system
			// is known, this returns null.
			public Object[] getElements(Object inputElement) {
				if (input instanceof IPropertyGroupContainer) {
					List<IPropertyGroup> groups = ((IPropertyGroupContainer) input).getPropertyGroups();
					if (groups != null) {
						return groups.toArray();
					}
				}
				return null;
			}

			public Object[] getChildren(Object parentElement) {
				return null;
			}
		});

		viewer.setLabelProvider(new PropertiesManagerLabelProvider());
		viewer.getTree().setHeaderVisible(true);
		createColumns();

		// The input is null when systemShortName is null, which leaves the tree empty.
		viewer.setInput(getPropertyGroupContainer());

		Composite buttons = new Composite(innerGroup, SWT.NONE);
		buttons.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		buttons.setLayout(layout);
		newButton = new Button(buttons, SWT.PUSH);
		newButton.setText(PropertyPagesResources.NewSubproject_newButton);
		newButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		newButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				invokeNew();
			}
		});

		//disable the new button until the target system is known
		if (systemShortName == null) {
			newButton.setEnabled(false);
		}
		editButton = new Button(buttons, SWT.PUSH);
		editButton.setText(PropertyPagesResources.NewSubproject_editButton);
		editButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		editButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				invokeEdit();
			}
		});
		// Edit starts disabled; selectionChanged enables it once a row is selected.
		editButton.setEnabled(false);

	}

	/**
	 * Ensures that both text fields are set.
	 */
	protected boolean validatePage() {
		//Check and see if we have any remote systems
		if (systemCombo.getItemCount() == 0) {
			// Without any connected system the page can never complete.
			setErrorMessage(ProjectViewResources.NewPBProjectWizardPage_noRemoteSystems);
			setMessage(null);
			return false;
		}

		//Check and see if we can still remote contact the HLQs for this system
		//an HLQ entered by hand is accepted as well
		if (directoryCombo.getItemCount() == 0 && (((directoryCombo.getText() == null) || (directoryCombo.getText()).equals("")))) {
			// Fails only when no qualifiers are listed and the text is empty, so a typed qualifier
			// passes even when the list is empty.
			setErrorMessage(ProjectViewResources.NewPBProjectWizardPage_noRemoteHLQs);
			setMessage(null);
			return false;
		}

		// Taken from the combo text, so a typed qualifier that is not in the list is accepted.
		directoryName = directoryCombo.getText();

		setErrorMessage(null);
		setMessage(null);

		// Pushed on every successful validation after the page is shown, always with an empty
		// third argument.
		if (pushWizard != null) {
			if (active) {
				pushWizard.pushSystemInfo(systemCombo.getText(), directoryCombo.getText(), "");
			}
		}

		return true;
	}

	/**
	 * Clears the combo, then adds the qualifier of every filter string of every filter on the
	 * system's file subsystem, skipping duplicates, and sets the text to the first one added.
	 * Example: filter strings whose qualifiers are P, Q and P yield the items P and Q with the
	 * text P.
	 */
	private Combo setUpComboWithSelectedSystemHLQs(Combo directoryCombo, com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage system) {
		directoryCombo.removeAll();

		String firstHlq = null;

		String hlqs[];
		ISubSystem ss = PBResourceMvsUtils.getFileSubSystem(system);

		if (ss == null) {
			// Without a file subsystem the method returns with the combo emptied and without
			// setting its text.
			return directoryCombo;
		}

		ISystemFilter filters[] = PBResourceMvsUtils.getFilters(ss);

		for (int i = 0; i < filters.length; i++) {
			hlqs = filters[i].getFilterStrings();

			for (int j = 0; j < hlqs.length; j++) {
				String hlq1 = PBResourceMvsUtils.hlq(hlqs[j]);

				//This check the combo to see if the name already exists
				if (directoryCombo.indexOf(hlq1) > -1) {
					continue;
				}

				directoryCombo.add(hlq1);

				if (firstHlq == null) {
					firstHlq = hlq1;
				}
			}
		}

		String selection = firstHlq;

		// firstHlq is null only when nothing was added, and then the combo is empty after
		// removeAll, so the text always becomes empty here.
		if (selection == null) {
			selection = (directoryCombo.getItemCount() > 0) ? directoryCombo.getItem(0) : "";
		}

		directoryCombo.setText(selection);

		return directoryCombo;
	}

	/**
	 * When the system name resolves, directoryName is reset to empty; the modify listener then
	 * runs validatePage, which reloads it from the combo text.
	 */
	protected void setDirectorySelection() {
		String systemName = systemCombo.getText();
		com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage system = PBResourceMvsUtils.findSystem(systemName);

		if (system != null) {
			String tmpDirectory = "";
			directoryName = "";

			Vector directories = new Vector();

			for (int i = 0; i < directories.size(); i++) {

				if (((String) directories.elementAt(i)).equalsIgnoreCase(directoryCombo.getText())) {
					tmpDirectory = (String) directories.elementAt(i);
				}

			}

			if (!tmpDirectory.equals("")) {
				directoryName = tmpDirectory;
				Trace.trace(this, "com.ibm.ftt.ui.views.project.navigator", 3, "DirectoryName = " + directoryName);
			}

		}

	}

	public void widgetDefaultSelected(SelectionEvent event) {
		// Pressing Enter in either combo also revalidates.
		PushWizardPage.this.setPageComplete(validatePage());
	}

	public void widgetSelected(SelectionEvent event) {
		// Picking from either combo's list revalidates the page.
		PushWizardPage.this.setPageComplete(validatePage());
	}

	/**
	 * invoked when the user presses the new button in the property set table
	 */
	public void invokeNew() {
		IPropertyGroupContainer container = getPropertyGroupContainer();
		// With no container (no system known) nothing opens. After the dialog closes, refresh
		// shows any group it added.
		if (container == null) {
			return;
		}

		NewPropertiesWizard wizard = new NewPropertiesWizard(container);

		WizardDialog dialog = new WizardDialog(getShell(), wizard);
		dialog.open();

		viewer.refresh();
	}

	/**
	 * invoked when the user presses the edit button in the property set table
	 */
	public void invokeEdit() {
		// Edits the highlighted row, which can differ from the checked group returned by
		// getPropertySet.
		IPropertyGroup set = getSelectedPropertySet();
		if (set == null) {
			return;
		}

		EditPropertiesWizard wizard = new EditPropertiesWizard(set);

		WizardDialog dialog = new WizardDialog(getShell(), wizard);
		dialog.open();

		viewer.refresh();

	}

	private void createColumns() {
		Tree tree = viewer.getTree();

		TreeColumn tc = new TreeColumn(tree, SWT.LEFT);
		tc.setText(PropertyUIResources.PropertySetManager_Name);
		tc.setWidth(150);
		tc.setResizable(true);

		tc = new TreeColumn(tree, SWT.LEFT);
		tc.setText(PropertyUIResources.PropertySetManager_Description);
		tc.setResizable(true);
		tc.setWidth(200);
	}

	// implement ISelectionChangedListener
	public void selectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();
		if (!selection.isEmpty())
			editButton.setEnabled(true);
		else
			editButton.setEnabled(false);

		// If more than one row is selected, the selection is cut back to the first row, which runs
		// this listener again with a single element.
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structured = (IStructuredSelection) selection;
			selectedPropertySet = (IPropertyGroup) structured.getFirstElement();
			if (structured.size() > 1)
				viewer.setSelection(new StructuredSelection(structured.getFirstElement()));
		}
	}

	// implement ICheckStateListener
	public void checkStateChanged(CheckStateChangedEvent event) {
		// Keeps at most one row checked by unchecking every other checked row; the toggled row
		// becomes the selection only when another row had to be unchecked. set follows the toggled
		// row even when it was unchecked, so getPropertySet can return a group that no longer
		// shows a check.
		Object item = event.getElement();
		Object[] chosen = viewer.getCheckedElements();

		set = (IPropertyGroup) item;

		if (chosen != null) {

			for (Object checkedItem : chosen) {
				if (checkedItem != item) {
					viewer.setChecked(checkedItem, false);
					viewer.setSelection(new StructuredSelection(item));
				}
			}
		}

	}

	public IPropertyGroup getSelectedPropertySet() {
		return selectedPropertySet;
	}

	protected IPropertyGroupContainer getPropertyGroupContainer() {
		// Looks up the container by system short name through the shared z/OS property group
		// manager.
		if (systemShortName == null) {
			return null;
		}
		ZOSPropertyGroupManager manager = ZOSPropertyGroupManager.getZOSPropertyGroupManager();
		return manager.getPropertyGroupContainer(systemShortName);

	}

	public IPropertyGroup getPropertySet() {
		return set;
	}

}
