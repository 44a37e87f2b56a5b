/*
 * Adds a snippets entry to the push-to-client configuration framework, with its id, name and
 * description passed to the superclass. During an import, the chosen element is handed to doImport
 * on the SWT display thread.
 */
package com.ibm.etools.systems.pushtoclient.snippets;

import com.ibm.etools.systems.pushtoclient.core.extensions.ConfigurationExtension;
import com.ibm.etools.systems.pushtoclient.core.extensions.IConfigurationElement;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Display;

public class SnippetsConfigurationExtension extends ConfigurationExtension {

  private static final String DEFAULT_FILE_NAME = "snippets.xml";

  public SnippetsConfigurationExtension(String id, String name, String description) {
    super(id, name, description);
  }

  public void populateExportElements(IConfigurationElement parent) {
  }

  public void exportToCache(IConfigurationElement element, IFolder cacheFolder, IProgressMonitor monitor) {
  }

  /**
   * syncExec blocks the calling thread until doImport returns on the display thread, so the import
   * has finished by the time this method returns.
   */
  public void importToWorkspace(final IConfigurationElement element, IProgressMonitor monitor) {
    final IConfigurationElement felement = element;
    // run the import synchronously on the UI thread
    Display.getDefault().syncExec(new Runnable() {

      public void run() {
        doImport(felement);
      }
    });
  }

  /**
   * This method is reached only through the Runnable in importToWorkspace, so it always runs on
   * the UI thread.
   */
  private void doImport(IConfigurationElement element) {
  }

  public void populateImportElements(IConfigurationElement parent) {
  }
}
