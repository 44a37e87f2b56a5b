package com.ibm.etools.webtools.dojo.ui.internal.projectsetup.uifactories;

import com.ibm.etools.webtools.dojo.core.distributions.api.DojoDistribution;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelSynchHelper;

/**
 * Shared composite widgets for choosing which actual dojo source to use.
 * This includes the radio button groupings and combo selections.
 *
 */
public class DojoSourceCompositeFactory
{
   /**
    * Creates and synchronizes contents of the parent composite. A data model is
    * needed to determine the initial state of this page. The synchronizer
    * helper is useful to wire up the model with the ui.
    *
    * @param parent
    * @param model
    *           data model that describes the wizard
    * @param synchHelper
    */
   public static void createContents(Composite parent, IDataModel model, DataModelSynchHelper synchHelper)
   {
      // The parent is expected to use a two-column grid, so each top-level child spans both
      // columns to take the full width.
      Label separatorLabel = new Label(parent, SWT.SEPARATOR| SWT.HORIZONTAL);
      GridData gd = new GridData(GridData.FILL_HORIZONTAL);
      gd.horizontalSpan = 2;
      separatorLabel.setLayoutData(gd);
      // Instruction label
      Label explain = new Label(parent, SWT.NONE);
      explain.setText(Messages.ProjectSetupCopyToProjectPage_4);
      gd = new GridData(GridData.FILL_HORIZONTAL);
      gd.horizontalSpan = 2;
      explain.setLayoutData(gd);
      // grouping composite
      Group dojoGroup = new Group(parent, SWT.NONE);
      dojoGroup.setText(Messages.ProjectSetupCopyToProjectPage_5);
      GridData groupData = new GridData(GridData.FILL_HORIZONTAL);
      groupData.horizontalSpan = 2;
      dojoGroup.setLayoutData(groupData);
      dojoGroup.setLayout(new GridLayout(1, false));
      // create the picker for provided (dojo that comes with the tools) or disk
      ProvidedOrOnDiskPickerFactory pf = new ProvidedOrOnDiskPickerFactory(
         parent.getShell());
      pf.createProvidedOrOnDiskPicker(dojoGroup);
      // sync combo and radios
      DojoDistribution distro = (DojoDistribution)model.getProperty("ProjectSetupProperties.provided.dojos"); //$NON-NLS-1$
      // With no provided distribution the on-disk choice is forced in the model and the provided
      // controls are disabled instead of being synchronized, so the user can only point at a dojo
      // on disk.
      if(distro == null){
         // this is an installation that has no provided dojo
         model.setProperty("ProjectSetupProperties.copy.from.disk.dojo", true); //$NON-NLS-1$
         model.setProperty("ProjectSetupProperties.copy.provided.dojo", false); //$NON-NLS-1$
         pf.getProvidedCombo().setEnabled(false);
         pf.getProvidedRadioButton().setEnabled(false);
         pf.getHelpLink().setVisible(true);
      } else{
        //sync provided radio and combo normally
        synchHelper.synchCombo(pf.getProvidedCombo(), "ProjectSetupProperties.provided.dojos", null); //$NON-NLS-1$
        synchHelper.synchRadio(pf.getProvidedRadioButton(), "ProjectSetupProperties.copy.provided.dojo", null); //$NON-NLS-1$
      }    


      // The on-disk radio and path are always bound; the browse buttons passed here follow the
      // path text's synchronization.
      synchHelper.synchRadio(pf.getOnDiskRadioButton(), "ProjectSetupProperties.copy.from.disk.dojo", null); //$NON-NLS-1$
      synchHelper.synchText(pf.getOnDiskText(), "ProjectSetupProperties.dojo.on.disk.path", new Control[]{pf.getFileSystemButton(),pf.getWorkspaceButton()}); //$NON-NLS-1$
      // add and create the select dojo elements composite
      SelectDojoElementsCompositeFactory sdmcf= new SelectDojoElementsCompositeFactory(parent.getShell(), model);
      // add the selection listener
      pf.getProvidedCombo().addSelectionListener(sdmcf);
      pf.getProvidedRadioButton().addSelectionListener(sdmcf);
      pf.getOnDiskRadioButton().addSelectionListener(sdmcf);      
      pf.getOnDiskText().addModifyListener(sdmcf);

      Composite selectiveInstallContainer = new Composite(dojoGroup, SWT.NONE);
      selectiveInstallContainer.setLayout(new GridLayout(1, false));
      sdmcf.createSelectDojoModulesComposite(selectiveInstallContainer);
      // The height is measured before the composite is collapsed, so the container keeps room for
      // the expanded content and does not jump when the user expands it.
      int ecHeigth = sdmcf.geteComposite().computeSize(-1,
         -1).y;
      GridData gdSIC = new GridData(GridData.FILL_HORIZONTAL);
      gdSIC.heightHint = ecHeigth;
      selectiveInstallContainer.setLayoutData(gdSIC);
      // Collapsing has to come after the height hint is taken; collapsing first would measure the
      // smaller size.
      sdmcf.geteComposite().setExpanded(false);
      
      // sync the structure radios
      synchHelper.synchRadio(sdmcf.getCompletestructureRadio(), "ProjectSetupProperties.dojo.complete.structure", null);         //$NON-NLS-1$
      synchHelper.synchRadio(sdmcf.getSlectedFoldersRadio(), "ProjectSetupProperties.dojo.selected.structure", null);        //$NON-NLS-1$
   }
}
