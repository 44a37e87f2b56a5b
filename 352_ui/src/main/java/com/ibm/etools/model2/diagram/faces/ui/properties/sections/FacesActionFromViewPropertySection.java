/*
 * Shows, for a selected diagram element that adapts to a faces action handle, the project-relative
 * path of the configuration file that declares the action's managed bean, as a hyperlink that
 * opens that file in an editor. createAdditionalUI builds the label and link once, and refresh
 * recomputes the link text from the current selection each time it runs. The click handler repeats
 * the adapter-to-bean-to-resource lookup at click time instead of reusing what refresh found.
 */
package com.ibm.etools.model2.diagram.faces.ui.properties.sections;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.model2.diagram.faces.ui.FacesUIPlugin;
import com.ibm.etools.model2.diagram.faces.ui.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.ui.internal.properties.sections.AbstractWebDiagramPropertySection;
import com.ibm.etools.model2.faces.index.facesconfig.ManagedBeanHandle;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.ide.IDE;

public class FacesActionFromViewPropertySection extends
    AbstractWebDiagramPropertySection {

  /**
   * Created in createAdditionalUI and given its text by refresh, so refresh relies on the UI
   * having been built first.
   */
  private Hyperlink configLink;

  public AbstractCommand getCommand() {
    return null;
  }

  public String getLabel() {
    return ResourceHandler.FromPage;
  }

  public boolean isEditable() {
    return false;
  }

  /**
   * Adds a label and a full-width hyperlink as two consecutive cells of the parent, and wires the
   * link to open the bean's configuration file.
   */
  public void createAdditionalUI(Composite parent) {
    getWidgetFactory()
        .createLabel(parent, ResourceHandler.FacesConfigFile);
    configLink = getWidgetFactory().createHyperlink(parent, "",
        SWT.NONE);
    configLink.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    configLink.addHyperlinkListener(new HyperlinkAdapter() {
      public void linkActivated(HyperlinkEvent e) {
        CommonElement element = getSelectedElement();
        FacesActionHandle actionHandle = (FacesActionHandle) element
            .getAdapter(FacesActionHandle.class);
        // A click does nothing when the element does not adapt to an action handle or the action
        // has no managed bean handle.
        if (actionHandle != null) {
          ManagedBeanHandle beanHandle = actionHandle
              .getManagedBeanHandle();
          if (beanHandle != null) {
            Resource resource = beanHandle.getManagedBean()
                .eResource();
            IFile configFile = WorkspaceSynchronizer
                .getFile(resource);
            // The file opens in the active page of the active workbench window; if the editor
            // cannot start, the failure status is shown in an error dialog and also written to the
            // plug-in log.
            try {
              IDE.openEditor(PlatformUI.getWorkbench()
                  .getActiveWorkbenchWindow().getActivePage(),
                  configFile);
            } catch (PartInitException exception) {
              ErrorDialog.openError(e.widget.getDisplay()
                  .getActiveShell(), ResourceHandler.Error,
                  ResourceHandler.ErrorOpeningEditor, exception
                      .getStatus());
              FacesUIPlugin.getDefault().getLog().log(
                  exception.getStatus());
            }
          }
        }
      }
    });
  }

  public void refresh() {
    super.refresh();

    // Stays as the unknown text when the element has no action handle, the action has no bean
    // handle, or the bean is not held in a resource.
    String configFileText = ResourceHandler.Unknown;

    CommonElement element = getSelectedElement();
    FacesActionHandle actionHandle = (FacesActionHandle) element
        .getAdapter(FacesActionHandle.class);
    if (actionHandle != null) {
      ManagedBeanHandle beanHandle = actionHandle
          .getManagedBeanHandle();
      if (beanHandle != null) {
        Resource resource = beanHandle.getManagedBean().eResource();
        if (resource != null) {
          IFile configFile = WorkspaceSynchronizer.getFile(resource);
          // makeAbsolute adds a leading separator, so a file at
          // WebContent/WEB-INF/faces-config.xml within its project is shown as
          // /WebContent/WEB-INF/faces-config.xml.
          configFileText = configFile.getProjectRelativePath()
              .makeAbsolute().toString();
        }
      }
    }
    configLink.setText(configFileText);
  }

}
