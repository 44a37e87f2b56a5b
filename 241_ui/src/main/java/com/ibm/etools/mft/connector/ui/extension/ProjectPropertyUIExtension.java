/*
 * Builds a property row for choosing an application or library project: a combo of projects, a
 * push button that runs a new-project wizard, and a working-set filter checkbox below them. The
 * public entry rejects hidden properties and hands the work to a fresh instance, which keeps its
 * own shell, combo, button and name list. The combo's display names (mnemonicsList_) and its
 * IProject values are kept in the same order. The wizard callback and the working-set refresh each
 * rebuild both lists together and write the same array into the property's valid values.
 */
package com.ibm.etools.mft.connector.ui.extension;

import com.ibm.etools.mft.connector.ui.plugin.ConnectorUiPlugin;
import com.ibm.etools.mft.connector.ui.properties.ProjectProperty;
import com.ibm.etools.mft.navigator.internal.libandapp.wizards.AbstractNewProjectWizard;
import com.ibm.etools.mft.navigator.internal.wizards.NewApplicationProjectWizard;
import com.ibm.etools.mft.navigator.internal.wizards.NewLibraryProjectWizard;
import com.ibm.etools.mft.util.ui.wizards.NewWizardUtils;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleControl;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleListener;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleSelectionListener;
import com.ibm.etools.mft.util.workingsets.WorkingSetUtil;
import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.ISingleTypedProperty;
import com.ibm.propertygroup.PropertyHelper;
import com.ibm.propertygroup.ui.api.IPropertyUIExtension;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * UI extension for selecting Application or Library Projects using the MFT
 * New Library/New Applications wizards and trigger event.
 * 
 */
public class ProjectPropertyUIExtension implements IPropertyUIExtension {
	
	/**
	 * The project property that supplies the project names.
	 * Set in property2WidgetInternal()
	 */
	private ProjectProperty msetProperty_ = null;
	private Button newButton_ = null;
	private Shell shell_ = null;
	/**
	 * Project names in the same order as the IProject values given to the combo, so name i labels
	 * value i; both listeners clear and refill it.
	 */
	private ArrayList mnemonicsList_ = null;
	/**
	 * The combo built for this row; the New button's callback reads the pre-change value from it.
	 */
	private PropertyUIWidgetComboBox widget_ = null;
	/* (non-Javadoc)
	 * @see com.ibm.propertygroup.ui.api.IPropertyUIExtension#property2Widget(com.ibm.propertygroup.ui.utilities.PropertyUIFactory, org.eclipse.swt.widgets.Composite, com.ibm.propertygroup.IPropertyDescriptor, int, boolean)
	 */
	public PropertyUIWidget property2Widget(PropertyUIFactory factory, Composite parent,
			IPropertyDescriptor descriptor, int style, boolean evenGroup) {
		// do not display if the property is hidden
		if (PropertyHelper.isSingleTypedProperty(descriptor)) {
			ISingleTypedProperty singleProperty = (ISingleTypedProperty) descriptor;
			if(singleProperty.getPropertyType().isHidden()) {
				return null;
			}
		}
		// A fresh instance holds this row's widgets and lists, so building another row cannot
		// overwrite them.
		ProjectPropertyUIExtension extension = new ProjectPropertyUIExtension();
		return extension.property2WidgetInternal(factory, parent, descriptor, style, evenGroup);
	}
	/**
	 * Creates the project combo, the "New" button and the working set
	 * filter checkbox for the given property.
	 */
	private PropertyUIWidget property2WidgetInternal(PropertyUIFactory factory, Composite parent,
			IPropertyDescriptor descriptor, int style, boolean evenGroup) {
		boolean enableControls = true;
		if (descriptor instanceof ProjectProperty) {
			// A read-only property disables the New button; when the descriptor is a
			// ProjectProperty this is later replaced by its isEnabled() result.
			enableControls = !((ProjectProperty) descriptor).getPropertyType().isReadOnly();
			msetProperty_ = (ProjectProperty) descriptor;
			if (msetProperty_.getPropertyType().getValidValues() == null
					|| msetProperty_.getPropertyType().getValidValues().equals(null)) {
				// A property with no valid values yet is seeded with the projects returned by
				// NewWizardUtils.getAppLibProjects().
				IProject[] projects = NewWizardUtils.getAppLibProjects();
				try {
					msetProperty_.setValidValues(projects);
				} catch (CoreException e) {
				}
			}
			mnemonicsList_ = new ArrayList(Arrays
					.asList(((ProjectProperty) msetProperty_).getValidValuesAsStrings()));
		}
		shell_ = parent.getShell();
		IPropertyUIWidgetFactory uiFactory = factory.getUIFactory();
		// The anonymous subclass lets the label made by the superclass be passed to
		// NewWizardUtils.updateProjectTextBasedOnNavigatorMode once it exists.
		final PropertyUIWidgetComboBox wMSETCombo = new PropertyUIWidgetComboBox((IProperty) descriptor, uiFactory,
				style - 2) {
			/* (non-Javadoc)
			 * @see com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetComboBox#createLabel(org.eclipse.swt.widgets.Composite)
			 */
			protected void createLabel(Composite parent) {
				super.createLabel(parent);
				NewWizardUtils.updateProjectTextBasedOnNavigatorMode((Label) label_, null);

			}
		};
		wMSETCombo.setMnemonics(mnemonicsList_);
		// Values come from the same valid-values array that produced the names, keeping both lists
		// index-aligned.
		wMSETCombo.setPropertyValues(new ArrayList(Arrays.asList(msetProperty_.getPropertyType()
				.getValidValues())));
		widget_ = wMSETCombo;
		if (wMSETCombo != null) {
			wMSETCombo.setListenerType(factory.getModificationType());
			if (factory.getShell() != null) {
				wMSETCombo.setShell(factory.getShell());
			}
			// The indent grows with depth: an indent of 10 at nested level 2 gives 20.
			if (factory.getNestedGroupStyle() == 1
					&& factory.getIndent() > 0 && evenGroup) {
				// indent the Combo if it's within a nested group
				wMSETCombo.setWidgetIndent(factory.getIndent() * factory.getNestedLevel());
			}
			wMSETCombo.createControl(parent);
			// set the help content for the UI control
			String helpContextID = factory.getHelpContextIdPrefix();
			if (helpContextID != null && helpContextID.length() > 0) {
				// The help id is the prefix, an underscore and the property's help name, so prefix
				// "ctx" and name "project" give "ctx_project".
				StringBuffer helpID = new StringBuffer(helpContextID);
				helpID.append("_"); //$NON-NLS-1$
				helpID.append(PropertyUtil.getPropertyNameForHelp(descriptor));
				Composite c = wMSETCombo.getComboBox();
				if (c != null) {
					PlatformUI.getWorkbench().getHelpSystem().setHelp(c, helpID.toString());
				}
			}
		}
		// Connect the "New" project button to its event.
		newButton_ = uiFactory.createButton(parent, ConnectorUiPlugin.getString("NEW_LABEL"),
				//$NON-NLS-1$
				SWT.PUSH | SWT.CENTER);
		newButton_.setEnabled(enableControls);	
		newButton_.setToolTipText(ConnectorUiPlugin.getString("NEW_PROJECT_TOOLTIP")); //$NON-NLS-1$
		newButton_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				BusyIndicator.showWhile(null, new Runnable() {
					public void run() {
						AbstractNewProjectWizard wizard = null;
						// Only application and library containers are offered; isCreatingApp()
						// then picks the wizard, 0 for application, 1 for library, and any other
						// result returns without opening a dialog.
						NewWizardUtils.setAvailableOptionsForNewContainer(true, // app
								true, // library
								false);
						switch (NewWizardUtils.isCreatingApp()) {
						case 0:
							wizard = new NewApplicationProjectWizard();
							break;
						case 1:
							wizard = new NewLibraryProjectWizard();
							break;
						default:
							return;
						}
						StructuredSelection selection = new StructuredSelection();
						wizard.init(PlatformUI.getWorkbench(), selection);
						WizardDialog dialog = new WizardDialog(shell_, wizard);
						dialog.create();
						int retValue = dialog.open();
						// Only a finished wizard refreshes the row; a cancelled dialog leaves the
						// combo and property unchanged.
						if(retValue == Window.OK){
							// figure out the project that was created
							IProject project = wizard.getNewProject();
							// The logical container of the new project is what gets selected and
							// named.
							IProject logicalProject = NewWizardUtils.getLogicalContainer(project);
							String newProjectName = logicalProject.getName();
							String oldProjectName = widget_.getWidgetValue();
							if (!"".equals(newProjectName) && msetProperty_ != null) {
								// The project list is read again so the new project appears, and
								// names and values are rebuilt from the same array to stay
								// aligned.
								IProject[] projects = NewWizardUtils.getAppLibProjects();
								// set the values for the project list
								mnemonicsList_.clear();
								for (int i = 0; i < projects.length; i++) {
									mnemonicsList_.add(projects[i].getName());
								}
								wMSETCombo.setPropertyValues(new ArrayList(Arrays.asList(projects)));
								try {
									((ProjectProperty) msetProperty_).setValidValues(projects);
									((ProjectProperty) msetProperty_).setValue(logicalProject);
								} catch (CoreException e) {
								}
								// Listeners are told the value moved from the old selection to the
								// new project's name.
								wMSETCombo.getEventSender().firePropertyUIChange(oldProjectName,
										newProjectName);
							}
						}
					}
				});
			}
		});
		// The property keeps a reference to the button, and the button's enabled state then
		// follows the property rather than the read-only flag.
		if (((ProjectProperty) msetProperty_) != null) {
			((ProjectProperty) msetProperty_).setNewButton(newButton_);
			newButton_.setEnabled(((ProjectProperty) msetProperty_).isEnabled());
		}
		// Add support for working set filtering, which will provide
		// a checkbox to set the filtering state.
		final WorkingSetFilterToggleControl wsFilter = new WorkingSetFilterToggleControl();
		// Only refresh does work here; the enable and disable callbacks are empty.
		wsFilter.addToggleListener(new WorkingSetFilterToggleListener() {
			public void workingSetFilterEnabled() {
			}
			public void workingSetFilterDisabled() {
			}
			protected void refresh(IProject[] projects) {
				// Save the current selection before updating the values
				String oldProjectName = wMSETCombo.getValueAsString();
				try {
					mnemonicsList_.clear();
					// set the values for the project list
					for (int i = 0; i < projects.length; i++) {
						mnemonicsList_.add(projects[i].getName());
					}
					wMSETCombo.setPropertyValues(new ArrayList(Arrays.asList(projects)));
					((ProjectProperty) msetProperty_).setValidValues(projects);
				} catch (CoreException e) {
				}
				wMSETCombo.setValue(oldProjectName);
			}
		});
		// Listen for selections in the Combo widget so that the
		// selected project can be checked against the working set.
		Control[] controls = wMSETCombo.getUIControls();
		// Only the first Combo among the widget's controls gets the listener, hence the break.
		for (int i = 0; i < controls.length; i++) {
			if (controls[i] instanceof Combo) {
				((Combo) controls[i])
						.addSelectionListener(new WorkingSetFilterToggleSelectionListener(wsFilter) {
							public void widgetSelected(SelectionEvent event) {
								// Only when working sets are enabled but filtering is off is the
								// typed project name looked up in the workspace and passed to
								// checkIResource.
								if (WorkingSetUtil.getHelper().hasWorkingSetEnabled()
										&& !wsFilter.isFilteringEnabled()) {
									Combo combo = (Combo) event.getSource();
									checkIResource(ResourcesPlugin.getWorkspace().getRoot()
											.getProject(combo.getText()));									
									return;
								}
							}
						});
				break;
			}
		}
		// Create the WSFilter checkbox.
		Composite wsFilterComp = wsFilter.create(parent);
		// The property gets the checkbox reference even when it is null; enabling is applied only
		// to a real checkbox.
		Button workSetCheckBox = wsFilter.getCheckbox();
		if (((ProjectProperty) msetProperty_) != null) {
			((ProjectProperty) msetProperty_).setWorkSetCheckBox(workSetCheckBox);
			if (workSetCheckBox != null) {
				workSetCheckBox.setEnabled(((ProjectProperty) msetProperty_).isEnabled());
			}
		}
		if (wsFilterComp != null) {
			// The checkbox row spans all three columns this extension reports and is indented 15
			// pixels.
			GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			gd.horizontalSpan = 3;
			gd.horizontalIndent = 15;
			wsFilterComp.setLayoutData(gd);
		}
		return wMSETCombo;
	}
	/* (non-Javadoc)
	 * @see com.ibm.propertygroup.ui.api.IPropertyUIExtension#numberOfColumn(com.ibm.propertygroup.IPropertyDescriptor)
	 */
	public int numberOfColumn(IPropertyDescriptor descriptor) {
		// Matches the three-column span given to the working-set checkbox row.
		return 3;
	}
}
