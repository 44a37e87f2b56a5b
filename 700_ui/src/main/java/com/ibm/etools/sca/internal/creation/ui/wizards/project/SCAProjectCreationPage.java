/*
 * Builds the single wizard page used both to create a new SCA project and to add SCA support to an
 * existing one; a null existing project selects create mode. Create mode uses the inherited
 * project-name controls and validation, while add mode shows a read-only name field and is always
 * complete. Below these the page adds facet and runtime controls when SCA presets exist, a group
 * of registered implementation types pre-selected from the project's configuration, and a
 * preferences link. The wizard reads the chosen types, facet working copy and runtime from the
 * page after createControl has run.
 */
package com.ibm.etools.sca.internal.creation.ui.wizards.project;

import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.core.platform.extensions.IImplementationType;
import com.ibm.etools.sca.internal.core.project.facet.FacetUtils;
import com.ibm.etools.sca.internal.server.ui.controls.FacetsSelectionControl;
import com.ibm.etools.sca.internal.ui.controls.implementationTypes.ImplementationTypesComposite;
import com.ibm.etools.sca.internal.ui.controls.implementationTypes.ImplementationTypesModel;
import com.ibm.etools.sca.internal.ui.utils.UIUtils;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IPreset;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class SCAProjectCreationPage extends WizardNewProjectCreationPage {

  /**
   * Suffix appended to the plug-in id to form this page's help context id.
   */
  private static final String INFOPOP_SCAPROJECT_CREATION = ".SCAPROJECTCREATION";

  /**
   * Null in create mode, otherwise the project receiving SCA support; createControl, setVisible
   * and validatePage all branch on it.
   */
  private IProject existingProject;

  /**
   * Null until createControl runs, so getImplementationTypes returns null before the page is
   * built.
   */
  private ImplementationTypesModel implementationTypesModel;

  /**
   * Stays null when there are no SCA presets, which makes both facet getters return null.
   */
  private FacetsSelectionControl facetsSelectionControl;

  public SCAProjectCreationPage(final String pageName, final IProject existingProject) {
    super(pageName);

    String title = SCAProjectMessages.CREATE_NEW_SCA_PROJECT_PAGE_TITLE;
    if (existingProject != null) {
      title = SCAProjectMessages.ADD_SCA_SUPPORT_PAGE_TITLE;
    }

    setTitle(title);
    this.existingProject = existingProject;

    if (existingProject != null) {
      setInitialProjectName(existingProject.getName());
    }
  }

  @Override
  public void createControl(final Composite parent) {
    // In add mode the inherited name and location controls are never created; initControl supplies
    // the page control instead.
    if (existingProject == null) {
      super.createControl(parent);
    } else {
      initControl(parent);
    }

    // Both branches install a Composite as the page control, so this cast holds and the remaining
    // controls are stacked onto it.
    final Composite pageUI = (Composite) getControl();
    PlatformUI.getWorkbench().getHelpSystem().setHelp(pageUI, "com.ibm.etools.sca.creation.ui" + INFOPOP_SCAPROJECT_CREATION);

    final List<IPreset> scaPresets = FacetUtils.getSCAPresets();
    // Runtime controls are added only when presets exist, otherwise facetsSelectionControl stays
    // null and the wizard skips facet changes.
    if (!scaPresets.isEmpty()) {
      createRuntimeSelectionControls(pageUI);
    }

    final UIUtils uiUtils = new UIUtils("com.ibm.etools.sca.creation.ui");

    final Group projectGroup = uiUtils.createGroup(pageUI, SCAProjectMessages.PROJECT_SETTINGS_GROUP_LABEL, null, null);
    GridData gridData = new GridData(GridData.FILL_BOTH);
    gridData.grabExcessHorizontalSpace = true;
    gridData.grabExcessVerticalSpace = true;
    projectGroup.setLayoutData(gridData);

    final ImplementationTypesComposite implementationTypesComposite = new ImplementationTypesComposite(projectGroup, SWT.NONE);
    gridData = new GridData(GridData.FILL_BOTH);
    gridData.grabExcessHorizontalSpace = true;
    gridData.grabExcessVerticalSpace = true;
    implementationTypesComposite.setLayoutData(gridData);

    implementationTypesModel = new ImplementationTypesModel();
    final List<IImplementationType> registeredImplementationTypes = SCAPlatform.getRegisteredImplementationTypes();
    implementationTypesModel.setAvailableImplementationTypes(registeredImplementationTypes);
    // The preselection comes from the project's configured types; in create mode existingProject
    // is null and is passed through as is.
    implementationTypesModel.setOriginalSelection(SCAPlatform.getConfiguredImplementationTypes(existingProject));
    implementationTypesComposite.setInput(implementationTypesModel);

    final Link generalSettings = UIUtils.createLinkToPreference(pageUI, SCAProjectMessages.CONFIGURE_PREFERENCES,
        "com.ibm.etools.sca.ui.preferences.mainPreferencePage");
    generalSettings.setLayoutData(new GridData(SWT.BEGINNING, SWT.END, false, false));
  }

  private void createRuntimeSelectionControls(final Composite parent) {
    facetsSelectionControl = new FacetsSelectionControl(parent, SWT.NONE, existingProject);
    final GridData gridData = new GridData(GridData.FILL_BOTH);
    gridData.grabExcessHorizontalSpace = true;
    gridData.grabExcessVerticalSpace = true;
    facetsSelectionControl.setLayoutData(gridData);
  }

  @Override
  public void setVisible(final boolean visible) {
    // In add mode only the page control's visibility is toggled, bypassing the inherited handling.
    if (existingProject == null) {
      super.setVisible(visible);
    } else {
      getControl().setVisible(visible);
    }
  }

  @Override
  protected boolean validatePage() {
    // Add mode always validates, because the project already exists and its name cannot be edited.
    if (existingProject == null) {
      return super.validatePage();
    } else {
      return true;
    }
  }

  /**
   * Returns the model for the list of implementation types the user has selected.
   * @return an {@link ImplementationTypesModel} representing the chosen set of implementation types.
   */
  public ImplementationTypesModel getImplementationTypes() {
    return implementationTypesModel;
  }

  /**
   * Initialize the wizard page for the SCA add capabilities experience. This
   * provides the project name label and a disabled text field showing the
   * name of the existing project.
   * 
   * @param parent
   *          the UI component to put the page against.
   */
  private void initControl(final Composite parent) {
    // Computes dialog-font metrics for this page before any controls are built.
    initializeDialogUnits(parent);
    final Composite composite = new Composite(parent, SWT.NONE);
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));
    composite.setLayout(new GridLayout());

    final Composite projectComposite = new Composite(composite, SWT.NONE);
    projectComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    // Two columns put the label and the name field on one row.
    projectComposite.setLayout(new GridLayout(2, false));

    final Label label = new Label(projectComposite, SWT.NONE);
    label.setText(SCAProjectMessages.PROJECT_NAME_LABEL);

    final Text text = new Text(projectComposite, SWT.BORDER);
    text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    text.setText(existingProject.getName());
    // Disabled so the existing project's name is shown but cannot be changed.
    text.setEnabled(false);

    // Nothing on this part needs validating, so the page is marked complete at once.
    setPageComplete(true);
    // Registering the composite makes getControl in createControl return it, so the later controls
    // are added here.
    setControl(composite);
    Dialog.applyDialogFont(composite);
  }

  /**
   * Delegates to the runtime controls, or returns null when they were never created (no presets,
   * or createControl not yet run).
   */
  public IFacetedProjectWorkingCopy getFacetedProjectWorkingCopy() {
    return facetsSelectionControl != null ?
      facetsSelectionControl.getFacetedProjectWorkingCopy()
    :
      null;
  }

  /**
   * Null for the same reasons as the working copy, and also when the control itself reports no
   * runtime.
   */
  public IRuntime getRuntimeSelection() {
    return facetsSelectionControl != null ?
      facetsSelectionControl.getRuntimeSelection()
    :
      null;
  }
}
