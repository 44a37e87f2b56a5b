/*
 * Lets the user pick a target runtime and a facet preset for an SCA project, and writes each
 * choice into one faceted-project working copy. The constructor builds that working copy from an
 * existing project (modify mode, which limits runtimes to those the project already targets) or as
 * a new project, marks the SCA base facet as fixed, and then builds the widgets.
 * prepareRuntimesAndFacets maps every runtime that can run an SCA preset to the presets it fully
 * supports, sorted by localized name. The runtime combo lists those keys in map order followed by
 * a None entry, so combo index i is runtimes.get(i). Listeners pass each change to
 * updateSelectedRuntime, updateFPWCPreset and updateSelectedFacet, and callers read the result
 * through getRuntimeSelection and getFacetedProjectWorkingCopy.
 */
package com.ibm.etools.sca.internal.server.ui.controls;

import com.ibm.etools.sca.internal.core.project.facet.FacetUtils;
import com.ibm.etools.sca.internal.server.ui.Activator;
import com.ibm.etools.sca.internal.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IPreset;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.common.project.facet.ui.ModifyFacetedProjectWizard;
import org.eclipse.wst.project.facet.ProductManager;
import org.eclipse.wst.server.ui.ServerUIUtil;

/**
 * The Facets Selection control presents a composite to select a Target runtime
 * and project facets of a project. The Target runtime and facet selections are
 * represented on separate combos.
 */
@SuppressWarnings("restriction")
public class FacetsSelectionControl extends Composite {
  /**
   * Label of the single placeholder item shown in the configuration combo when None is selected;
   * updateFPWCPreset treats this label as meaning no preset.
   */
  private static final String NO_PRESET_SELECTED = "";
  private Combo runtimesCombo;

  private Combo facetConfigurationCombo;

  private Button newRuntimeButton;

  private Button modifyConfigurationButton;

  /**
   * Runtime to supported-preset lists, keyed in localized-name order; rebuilt after the New
   * Runtime wizard and the Modify wizard, and its key order fixes the runtime combo indices.
   */
  private SortedMap<IRuntime, List<IPreset>> presetsByRuntime;

  /**
   * Runtimes the existing project already targets; when non-empty, prepareRuntimesAndFacets offers
   * only these. It stays empty for a new project.
   */
  private Set<IRuntime> predefinedRuntimes;

  /**
   * Snapshot of presetsByRuntime keys taken by refreshServerTargetCombo; the None item sits at
   * index runtimes.size().
   */
  private ArrayList<IRuntime> runtimes;

  private List<IProjectFacetVersion> selectedFacetVersions;

  /**
   * Holds the targeted runtimes, facets and selected preset; swapped for a clone when the Modify
   * wizard is cancelled and disposed with the control.
   */
  private IFacetedProjectWorkingCopy facetsWorkingCopy;

  /**
   * When true, no Modify button is created, so every use of modifyConfigurationButton is guarded
   * by this flag, and presets are applied as facet sets rather than by preset id.
   */
  private boolean modifyProjectMode;

  /**
   * Kept so the facet can be marked fixed again on every update and re-added when no preset is
   * chosen.
   */
  private IProjectFacet scaBaseFacet;

  public FacetsSelectionControl(Composite parent, int style, IProject existingProject) {
    super(parent, style);
    Set<IProjectFacet> fixedProjectFacets = new HashSet<IProjectFacet>();
    predefinedRuntimes = new HashSet<IRuntime>();
    selectedFacetVersions = new ArrayList<IProjectFacetVersion>();

    // Targeted runtimes, Facets and Presets are maintained by the FPWC working
    // copy. Any changes done by the user to this control will be committed to
    // the working copy.
    if (existingProject != null) {
      try {
        // The true argument asks the framework to treat the project as faceted even if it is not
        // yet.
        IFacetedProject facetedProject = ProjectFacetsManager.create(existingProject, true, null);
        facetsWorkingCopy = facetedProject.createWorkingCopy();
        modifyProjectMode = true;
        // Recorded so the runtime list later offers only runtimes the project already targets.
        Iterator<IRuntime> runtimes = facetsWorkingCopy.getTargetedRuntimes().iterator();
        while (runtimes.hasNext()) {
          predefinedRuntimes.add(runtimes.next());
        }
      } catch (CoreException e) {
        // modifyProjectMode is set only after the working copy exists, so on this path the control
        // behaves as it does for a new project.
        facetsWorkingCopy = FacetedProjectFramework.createNewProject();
      }
    } else {
      facetsWorkingCopy = FacetedProjectFramework.createNewProject();
    }
    // The SCA facet has to be marked as a fixed facet of the project to
    // prevent its de-selection in any of the dialogs of the IDE.
    scaBaseFacet = ProjectFacetsManager.getProjectFacet("com.ibm.etools.sca");
    fixedProjectFacets.add(scaBaseFacet);
    try {
      // The facet is added and fixed only once; any failure is logged and construction carries on.
      if (!facetsWorkingCopy.isFixedProjectFacet(scaBaseFacet)) {
        IProjectFacetVersion defaultVersion = scaBaseFacet.getDefaultVersion();
        facetsWorkingCopy.addProjectFacet(defaultVersion);
        facetsWorkingCopy.setFixedProjectFacets(fixedProjectFacets);
      }
    } catch (Exception e) {
      Activator.log(new Status(IStatus.ERROR, "com.ibm.etools.sca.server.ui", e.getMessage(), e));
    }
    // Runs last because building the widgets reads facetsWorkingCopy, predefinedRuntimes and
    // scaBaseFacet.
    createControl();
  }

  public void createControl() {
    // Prepare the initial list of runtimes and facets
    presetsByRuntime = prepareRuntimesAndFacets();

    // With no runtime able to run an SCA preset, no widgets are built and runtimesCombo stays
    // null, which getRuntimeSelection checks for.
    if (presetsByRuntime.keySet().size() > 0) {
      createTargetRuntimeControls(this);
    }

    updateSelectedFacet();
  }

  /**
   * Builds the runtime group (combo and New button), then the configuration group (combo and,
   * outside modify mode, Modify button). The runtime combo must hold a selection before
   * refreshFacetConfigurationCombo reads it.
   */
  private void createTargetRuntimeControls(Composite parent) {
    UIUtils uiUtils = new UIUtils("com.ibm.etools.sca.server.ui");

    setLayout(new GridLayout(1, false));

    Group runtimeGroup = uiUtils.createGroup(parent, FacetsSelectionControlMessages.TARGET_RUNTIME, FacetsSelectionControlMessages.TARGET_RUNTIME_TOOLTIP, null, 1, SWT.DEFAULT, SWT.DEFAULT);
    Composite runtimeComposite = uiUtils.createComposite(runtimeGroup, 3);
    runtimesCombo = uiUtils.createCombo(runtimeComposite, null, FacetsSelectionControlMessages.TARGET_RUNTIME_TOOLTIP, null, SWT.BORDER | SWT.READ_ONLY);
    GridData gridData = new GridData(GridData.FILL_BOTH);
    gridData.grabExcessHorizontalSpace = true;
    gridData.horizontalSpan = 2;
    runtimesCombo.setLayoutData(gridData);
    runtimesCombo.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent event) {
        // Key order matches combo order, so the selection index addresses this array directly.
        Object[] runtimes = presetsByRuntime.keySet().toArray();

        // An index equal to the key count is the trailing None item: with runtimes A and B the
        // items are [A, B, None], and index 2 takes the else branch.
        if (runtimesCombo.getSelectionIndex() != runtimes.length) {
          List<IPreset> presetList = presetsByRuntime.get(runtimes[runtimesCombo.getSelectionIndex()]);
          if (!modifyProjectMode) {
            modifyConfigurationButton.setEnabled(true);
          }
          facetConfigurationCombo.setEnabled(true);

          facetConfigurationCombo.removeAll();

          // Presets are added in reverse, so the last preset in the list becomes item 0, which
          // selectDefaultConfiguration then picks.
          for (int index = presetList.size() - 1; index >= 0; index--) {
            facetConfigurationCombo.add(presetList.get(index).getLabel());
          }
          selectDefaultConfiguration();
        } else {
          // No runtime is selected in the runtimes combo
          facetConfigurationCombo.removeAll();
          // Selecting the empty placeholder makes updateFPWCPreset strip the preset facets and
          // keep only the SCA base facet.
          facetConfigurationCombo.add(NO_PRESET_SELECTED);
          facetConfigurationCombo.select(0);
          facetConfigurationCombo.setEnabled(false);
          if (!modifyProjectMode) {
            modifyConfigurationButton.setEnabled(false);
          }
        }
        // The runtime is written first, then the preset read from the just-refilled configuration
        // combo, then the SCA facet is marked fixed again.
        updateSelectedRuntime();
        updateFPWCPreset();
        updateSelectedFacet();
      }
    });

    refreshServerTargetCombo();
    // Added after the runtimes, so None is always the last item.
    runtimesCombo.add(FacetsSelectionControlMessages.NONE);

    // On the first build, select the product's default runtime (or item 0) and push it into the
    // working copy.
    if (runtimesCombo.getSelectionIndex() == -1 && runtimesCombo.getVisibleItemCount() != 0) {
      int defaultIndex = getDefaultRuntimeIndex();
      runtimesCombo.select(defaultIndex);
      updateSelectedRuntime();
    }
    newRuntimeButton = uiUtils.createPushButton(runtimeComposite, FacetsSelectionControlMessages.NEW_RUNTIME, FacetsSelectionControlMessages.NEW_RUNTIME_TOOLTIP, null);
    newRuntimeButton.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent evt) {
        // Returns true only when the user finishes the wizard; the map and combo are then rebuilt
        // from scratch.
        boolean runtimeCreated = ServerUIUtil.showNewRuntimeWizard(getShell(), null, null);

        if (runtimeCreated) {
          presetsByRuntime = prepareRuntimesAndFacets();
          runtimesCombo.removeAll();

          refreshServerTargetCombo();

          runtimesCombo.add(FacetsSelectionControlMessages.NONE);
          int selectionIndex = runtimesCombo.getSelectionIndex();

          if (selectionIndex == -1 && runtimesCombo.getVisibleItemCount() != 0) {
            runtimesCombo.select(0);
          }
          // Selects the last runtime in name order, the item just before None.
          if (runtimes.size() > 0) {
            runtimesCombo.select(runtimes.size() - 1);
          }
          selectionIndex = runtimesCombo.getSelectionIndex();
          IRuntime runtime = runtimes.get(selectionIndex);
          List<IPreset> presets = presetsByRuntime.get(runtime);

          IPreset[] presetsArray = presets.toArray(new IPreset[] {});
          if (!modifyProjectMode) {
            modifyConfigurationButton.setEnabled(true);
          }
          facetConfigurationCombo.setEnabled(true);
          facetConfigurationCombo.removeAll();

          // Same reverse order as in the runtime listener, so item 0 is the list's last preset.
          for (int i = presetsArray.length - 1; i >= 0; i--) {
            facetConfigurationCombo.add(presetsArray[i].getLabel());
          }
          selectDefaultConfiguration();
          updateSelectedFacet();
        }
      }
    });

    Group configurationGroup = uiUtils.createGroup(parent, FacetsSelectionControlMessages.FACET_CONFIGURATION, FacetsSelectionControlMessages.FACET_CONFIGURATION, null, 1, SWT.DEFAULT, SWT.DEFAULT);
    Composite configurationComposite = uiUtils.createComposite(configurationGroup, 2);
    gridData = new GridData(GridData.FILL_BOTH);
    gridData.grabExcessHorizontalSpace = true;
    gridData.horizontalSpan = 1;
    facetConfigurationCombo = uiUtils.createCombo(configurationComposite, null, FacetsSelectionControlMessages.FACET_CONFIGURATION, null, SWT.BORDER | SWT.READ_ONLY);
    facetConfigurationCombo.setLayoutData(gridData);

    // Fills the presets for the runtime selected above.
    refreshFacetConfigurationCombo();

    selectDefaultConfiguration();

    // Applies the initially shown preset to the working copy before any user action.
    updateFPWCPreset();

    facetConfigurationCombo.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent event) {
        // Custom only marks a facet set that matches no preset; once a real preset is picked, it
        // is dropped.
        if (facetConfigurationCombo.indexOf(FacetsSelectionControlMessages.CUSTOM) != -1) {
          facetConfigurationCombo.remove(FacetsSelectionControlMessages.CUSTOM);
        }
        updateFPWCPreset();
        updateSelectedFacet();
      }
    });

    // In modify mode the facets are edited elsewhere, so the Modify button is left out.
    if (modifyProjectMode) {
      return;
    }
    modifyConfigurationButton = uiUtils.createPushButton(configurationComposite, FacetsSelectionControlMessages.MODIFY_FACET_CONFIG, FacetsSelectionControlMessages.MODIFY_FACET_TOOLTIP, null);
    modifyConfigurationButton.addSelectionListener(new SelectionAdapter() {

      @Override
      public void widgetSelected(SelectionEvent evt) {
        // Save the current selections
        String selectedPresetName = facetConfigurationCombo.getItem(facetConfigurationCombo.getSelectionIndex());

        // Clone FPWC to be able to revert to the original state in case
        // Cancel is clicked in the Wizard.
        IFacetedProjectWorkingCopy facetWorkingCopyClone = facetsWorkingCopy.clone();

        // performFinish only returns true, so Finish closes the wizard with its edits kept in
        // facetsWorkingCopy.
        ModifyFacetedProjectWizard facetWizard = new ModifyFacetedProjectWizard(facetsWorkingCopy) {
          @Override
          public boolean performFinish() {
            return true;
          }
        };
        facetWizard.setForcePreviousAndNextButtons(false);
        facetWizard.setNeedsProgressMonitor(false);
        WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), facetWizard);
        int retValue = dialog.open();
        // Rebuilt after both OK and Cancel, because the wizard may have changed runtimes.
        presetsByRuntime = prepareRuntimesAndFacets();

        refreshFacetConfigurationCombo();

        if (retValue == Window.OK) {
          updateSelectedFacet();
          // A null selected preset means the facets match no preset; updateSelectedCombo then
          // shows Custom.
          updateSelectedCombo(facetsWorkingCopy.getSelectedPreset());
          updateSelectedRuntimeForFPWChange();
        } else {
          // The clone taken before the wizard opened becomes the working copy again, dropping the
          // wizard's edits.
          facetsWorkingCopy = facetWorkingCopyClone;

          // Restore the original settings. Re-add the Custom entry
          // if it was the previous selection.
          if (selectedPresetName.equals(FacetsSelectionControlMessages.CUSTOM)) {
            facetConfigurationCombo.add(FacetsSelectionControlMessages.CUSTOM);
          }
          // Falls back to item 0 when the saved label is no longer listed.
          int index = facetConfigurationCombo.indexOf(selectedPresetName) != -1 ? facetConfigurationCombo.indexOf(selectedPresetName) : 0;
          facetConfigurationCombo.select(index);
        }
        facetWizard.dispose();
      }
    });
  }

  /**
   * Returns the position of the product's first default runtime in runtimes, or 0 when there is
   * none or it is not listed; with default X and runtimes [A, X, B] it returns 1.
   */
  private int getDefaultRuntimeIndex() {
    List<IRuntime> defaultRuntimes = ProductManager.getDefaultRuntimes();
    IRuntime defaultRuntime = defaultRuntimes.size() > 0 ? defaultRuntimes.get(0) : null;
    int defaultRuntimeIndex = 0;
    if (defaultRuntime != null) {
      for (int runtimeIndex = 0; runtimeIndex < runtimes.size(); runtimeIndex++) {
        IRuntime runtime = runtimes.get(runtimeIndex);
        if (runtime.equals(defaultRuntime)) {
          defaultRuntimeIndex = runtimeIndex;
          break;
        }
      }
    }
    return defaultRuntimeIndex;
  }

  /**
   * Inserts name i at index i, so combo item i matches runtimes.get(i); callers clear the combo
   * before and append None after.
   */
  private void refreshServerTargetCombo() {
    runtimes = new ArrayList<IRuntime>(presetsByRuntime.keySet());
    for (int i = 0; i < runtimes.size(); i++) {
      runtimesCombo.add(runtimes.get(i).getLocalizedName(), i);
    }
  }

  /**
   * Removes every targeted runtime, then sets a set of at most one; with None selected the set is
   * empty.
   */
  private void updateSelectedRuntime() {
    // ensure that targetted servers list contains just 1 runtime entry
    if (facetsWorkingCopy.getTargetedRuntimes() != null) {
      for (IRuntime runtime : facetsWorkingCopy.getTargetedRuntimes()) {
        facetsWorkingCopy.removeTargetedRuntime(runtime);
      }
    }
    Set<IRuntime> runtimes = new HashSet<IRuntime>(1);
    IRuntime r = getSelectedRuntime();
    if (r != null) {
      runtimes.add(r);
    }
    facetsWorkingCopy.setTargetedRuntimes(runtimes);
  }

  /**
   * Matches the label against all registered presets, and each preset with that label is applied.
   * Modify mode swaps the facets in place; a new project only records the preset id. Nothing
   * happens when the combo has no selection.
   */
  private void updateFPWCPreset() {
    if (facetConfigurationCombo.getSelectionIndex() < 0) {
      return;
    }
    String selectedPresetLabel = facetConfigurationCombo.getItem(facetConfigurationCombo.getSelectionIndex());

    // The empty placeholder resets the working copy to no preset plus the SCA base facet.
    if (!selectedPresetLabel.equals(NO_PRESET_SELECTED)) {
      Set<IPreset> availablePresets = ProjectFacetsManager.getPresets();
      Iterator<IPreset> presetsIt = availablePresets.iterator();

      while (presetsIt.hasNext()) {
        IPreset preset = presetsIt.next();

        if (preset.getLabel().equals(selectedPresetLabel)) {
          if (modifyProjectMode) {
            clearFacets();
            for (IProjectFacetVersion facet : preset.getProjectFacets()) {
              facetsWorkingCopy.addProjectFacet(facet);
            }
          } else {
            facetsWorkingCopy.setSelectedPreset(preset.getId());
          }
        }
      }
    } else {
      clearFacets();
      facetsWorkingCopy.setSelectedPreset(null);
      facetsWorkingCopy.addProjectFacet(scaBaseFacet.getDefaultVersion());
    }
  }

  /**
   * Removes only the facets of the currently selected preset; facets added by other means remain,
   * and with no preset selected nothing changes.
   */
  private void clearFacets() {
    IPreset selectedPreset = facetsWorkingCopy.getSelectedPreset();

    if (selectedPreset != null) {
      Set<IProjectFacetVersion> projectFacets = selectedPreset.getProjectFacets();

      for (IProjectFacetVersion projectFacetVersion : projectFacets) {
        facetsWorkingCopy.removeProjectFacet(projectFacetVersion);
      }
    } else {
      return;
    }
  }

  /**
   * Item 0 is the last preset in the runtime's list, because the lists are added in reverse.
   */
  private void selectDefaultConfiguration() {
    facetConfigurationCombo.select(0);
  }

  /**
   * An index equal to the key count is the None item and yields null.
   */
  private IRuntime getSelectedRuntime() {
    Object[] runtimes = presetsByRuntime.keySet().toArray();
    int index = runtimesCombo.getSelectionIndex();

    if (index < runtimes.length) {
      return (IRuntime) runtimes[index];
    } else {
      return null;
    }
  }

  /**
   * First collects every runtime reported for any SCA preset's facets, filtered by
   * predefinedRuntimes when that is non-empty. Then it lists, per runtime, the presets all of
   * whose facets that runtime supports, keeping getSCAPresets order. A runtime may end up with an
   * empty list.
   */
  private SortedMap<IRuntime, List<IPreset>> prepareRuntimesAndFacets() {
    List<IPreset> allPresets = FacetUtils.getSCAPresets();
    HashSet<IRuntime> allSCARuntimes = new HashSet<IRuntime>();

    // Obtain all the runtimes
    for (IPreset preset : allPresets) {
      Set<IProjectFacetVersion> projectFacets = preset.getProjectFacets();
      Set<IRuntime> facetRuntimes = RuntimeManager.getRuntimes(projectFacets);

      if (facetRuntimes != null) {
        if (predefinedRuntimes.size() > 0) {
          for (IRuntime runtime : facetRuntimes) {
            if (predefinedRuntimes.contains(runtime)) {
              allSCARuntimes.add(runtime);
            }
          }
        } else {
          allSCARuntimes.addAll(facetRuntimes);
        }
      }
    }
    // Runtime map sorted by localized name in ascending order
    SortedMap<IRuntime, List<IPreset>> runtimeFacetMap = new TreeMap<IRuntime, List<IPreset>>(new Comparator<IRuntime>() {

      @Override
      public int compare(IRuntime runtime1, IRuntime runtime2) {
        // Runtimes with the same localized name compare equal, so the map keeps only one entry for
        // them.
        return runtime1.getLocalizedName().compareTo(runtime2.getLocalizedName());
      }
    });

    // Put the appropriate presets into each runtime
    for (IRuntime runtime : allSCARuntimes) {
      List<IPreset> presetsSortedSet = new ArrayList<IPreset>();

      for (IPreset preset : allPresets) {
        boolean presetSupported = true;
        Set<IProjectFacetVersion> projectFacets = preset.getProjectFacets();

        // loop through the facets in this match
        for (IProjectFacetVersion projectFacet : projectFacets) {
          // One unsupported facet is enough to leave the whole preset out.
          if (!runtime.supports(projectFacet)) {
            presetSupported = false;
            break;
          }
        }

        if (presetSupported) {
          // If all the facets are valid for this runtime, add to the list
          presetsSortedSet.add(preset);
        }
      }
      // Add the list to our map
      runtimeFacetMap.put(runtime, presetsSortedSet);
    }
    return runtimeFacetMap;
  }

  /**
   * After the Modify wizard, moves the runtime combo to the working copy's first targeted runtime
   * by name; with none targeted it mirrors the None branch of the runtime listener.
   */
  private void updateSelectedRuntimeForFPWChange() {
    Object[] runtimesSelected = facetsWorkingCopy.getTargetedRuntimes().toArray();

    if (runtimesSelected.length > 0) {
      IRuntime selection = (IRuntime) runtimesSelected[0];
      runtimesCombo.select(runtimesCombo.indexOf(selection.getLocalizedName()));
    } else {
      runtimesCombo.select(runtimesCombo.indexOf(FacetsSelectionControlMessages.NONE));
      facetConfigurationCombo.removeAll();
      facetConfigurationCombo.add(NO_PRESET_SELECTED);
      facetConfigurationCombo.select(0);
      facetConfigurationCombo.setEnabled(false);

      if (!modifyProjectMode) {
        modifyConfigurationButton.setEnabled(false);
      }
    }
  }

  /**
   * Marks the SCA base facet as the only fixed facet again after every change; failures are
   * logged, not thrown.
   */
  private void updateSelectedFacet() {
    selectedFacetVersions.clear();
    Set<IProjectFacet> fixedProjectFacets = new HashSet<IProjectFacet>();
    fixedProjectFacets.add(scaBaseFacet);
    try {
      facetsWorkingCopy.setFixedProjectFacets(fixedProjectFacets);
    } catch (Exception e) {
      Activator.log(new Status(IStatus.ERROR, "com.ibm.etools.sca.server.ui", e.getMessage(), e));
    }
  }

  /**
   * Takes the combo's selection index as a direct index into the key array, so a runtime item must
   * be selected; presets are added in reverse order.
   */
  private void refreshFacetConfigurationCombo() {
    facetConfigurationCombo.removeAll();
    Object[] runtimes = presetsByRuntime.keySet().toArray();
    List<IPreset> presetsList = presetsByRuntime.get(runtimes[runtimesCombo.getSelectionIndex()]);

    for (int index = presetsList.size() - 1; index >= 0; index--) {
      facetConfigurationCombo.add(presetsList.get(index).getLabel());
    }
  }

  /**
   * A null preset adds Custom once and selects it; otherwise the preset's label is looked up among
   * the listed items.
   */
  private void updateSelectedCombo(IPreset presetSelected) {
    int index = 0;

    if (presetSelected != null) {
      index = facetConfigurationCombo.indexOf(presetSelected.getLabel());
    } else {
      if (facetConfigurationCombo.indexOf(FacetsSelectionControlMessages.CUSTOM) == -1) {
        facetConfigurationCombo.add(FacetsSelectionControlMessages.CUSTOM);
      }
      index = facetConfigurationCombo.indexOf(FacetsSelectionControlMessages.CUSTOM);
    }
    facetConfigurationCombo.select(index);
  }

  /**
   * Provides the current runtime selection on the dialog.
   * 
   * @return the selected runtime
   */
  public IRuntime getRuntimeSelection() {
    // Null when no runtime widgets were built, and null when None is selected, since None's index
    // equals runtimes.size().
    if (runtimesCombo == null) {
      return null;
    }
    int selectionIndex = runtimesCombo.getSelectionIndex();

    if (runtimes.size() <= selectionIndex) {
      return null;
    }
    return runtimes.get(selectionIndex);
  }

  /**
   * After a cancelled Modify wizard this is the restored clone, not the object first created.
   */
  public IFacetedProjectWorkingCopy getFacetedProjectWorkingCopy() {
    return facetsWorkingCopy;
  }

  /**
   * The working copy is disposed here, so a copy obtained from getFacetedProjectWorkingCopy must
   * not be used after this.
   */
  @Override
  public void dispose() {
    if (facetsWorkingCopy != null) {
      facetsWorkingCopy.dispose();
    }
    super.dispose();
  }
}
