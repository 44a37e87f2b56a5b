/*
 * An export wizard that keeps its remembered values in an "ArchiveExport" section of the plug-in's
 * dialog settings and narrows the workbench selection to resources. It hands that selection to a
 * single ArchiveExportPage, which performs the whole export when the wizard finishes. init must
 * run before addPages because the page is built from the selection field.
 */
package com.ibm.etools.sca.internal.ui.packaging.wizard;

import com.ibm.etools.sca.internal.ui.Activator;

import java.util.List;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.ide.IDE;

public class ArchiveExport extends Wizard implements IExportWizard {
  private static final String EXPORT_ICON = "icons/exportzip_wiz.png";

  private IStructuredSelection selection;

  private ArchiveExportPage archiveExportPage;

  public ArchiveExport() {
    IDialogSettings masterSettings = Activator.getDefault().getDialogSettings();
    // The existing section is reused so values saved by an earlier run come back; it is created
    // only on first use.
    IDialogSettings settings = masterSettings.getSection("ArchiveExport");
    if (settings == null) {
      settings = masterSettings.addNewSection("ArchiveExport");
    }
    setDialogSettings(settings);
  }

  public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
    selection = currentSelection;

    List<?> selectedResources = IDE.computeSelectedResources(currentSelection);
    // If nothing in the selection maps to a resource, the original selection is kept as it is.
    if (!selectedResources.isEmpty()) {
      selection = new StructuredSelection(selectedResources);
    }

    setWindowTitle(Messages.SCA_EXPORT_DESCRIPTION_MESSAGE);

    ImageDescriptor imageDescriptor = Activator.getImageDescriptor(EXPORT_ICON);
    setDefaultPageImageDescriptor(imageDescriptor);
    // The page runs packaging through the container with fork set, so a progress monitor is
    // needed.
    setNeedsProgressMonitor(true);
  }

  public void addPages() {
    super.addPages();
    archiveExportPage = new ArchiveExportPage(selection);
    addPage(archiveExportPage);
  }

  public boolean performFinish() {
    // The page's result is passed straight through; false keeps the wizard open.
    return archiveExportPage.finish();
  }
}
