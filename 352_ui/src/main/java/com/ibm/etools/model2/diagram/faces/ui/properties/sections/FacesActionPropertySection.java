/*
 * Shows a faces action node's managed bean context: a hyperlink to the configuration file that
 * declares the bean, a hyperlink to the bean's Java class, and a checkbox bound to the node's
 * from-view filter property. refresh and both link handlers walk the same chain each time, from
 * the selected element's FacesActionHandle adapter to its ManagedBeanHandle and ManagedBeanType,
 * then to the bean's resource or class name. The checkbox stores its state as the string true or
 * false through an edit command on the operation history. refresh reads that string back to set
 * the box, then sets the two link texts.
 */
package com.ibm.etools.model2.diagram.faces.ui.properties.sections;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelPackage;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.jsf.facesconfig.emf.ManagedBeanType;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.faces.DiagramFacesConstants;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.faces.ui.FacesUIPlugin;
import com.ibm.etools.model2.diagram.faces.ui.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.ui.WebUIPlugin;
import com.ibm.etools.model2.diagram.web.ui.internal.properties.sections.AbstractWebDiagramPropertySection;
import com.ibm.etools.model2.faces.index.facesconfig.ManagedBeanHandle;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.ide.IDE;

public class FacesActionPropertySection extends
    AbstractWebDiagramPropertySection {

  private Hyperlink configLink;

  private Hyperlink classLink;

  /**
   * Mirrors the FACES_ACTION_FILTER_FROMVIEWID string property of the selected element; refresh
   * sets it and its listener writes it back.
   */
  private Button checkBox;

  /**
   * Returns no command; the checkbox, the only control here that changes the model, builds and
   * runs its own command in its listener.
   */
  public AbstractCommand getCommand() {
    return null;
  }

  public String getLabel() {
    return ResourceHandler.ActionName;
  }

  public void updateAfterCommand() {
    // Intentionally blank
  }

  /**
   * Builds two label-and-link pairs and a checkbox; each link handler looks up the selected
   * element when clicked, so it acts on the element selected at that moment rather than at the
   * last refresh.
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
        // As in refresh, nothing happens unless the element adapts to an action handle that has a
        // managed bean handle.
        if (actionHandle != null) {
          ManagedBeanHandle beanHandle = actionHandle
              .getManagedBeanHandle();
          if (beanHandle != null) {
            Resource resource = beanHandle.getManagedBean()
                .eResource();
            IFile configFile = WorkspaceSynchronizer
                .getFile(resource);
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

    getWidgetFactory().createLabel(parent,
        ResourceHandler.ManagedBeanClass);
    classLink = getWidgetFactory().createHyperlink(parent, "",
        SWT.NONE);
    classLink.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    classLink.addHyperlinkListener(new HyperlinkAdapter() {
      public void linkActivated(HyperlinkEvent e) {
        CommonElement element = getSelectedElement();
        FacesActionHandle actionHandle = (FacesActionHandle) element
            .getAdapter(FacesActionHandle.class);
        if (actionHandle != null) {
          ManagedBeanHandle beanHandle = actionHandle
              .getManagedBeanHandle();
          if (beanHandle != null) {
            ManagedBeanType managedBean = beanHandle.getManagedBean();
            String className = managedBean.getManagedBeanClass();
            // The bean class name is resolved to a Java element within the project that owns the
            // selected diagram element; when no element is found, the click does nothing.
            IProject project = FacesProvider
                .getProjectForElement(getSelectedElement());
            IJavaElement javaElement = Model2Util
                .getJavaElementFromClassName(project, className);
            if (javaElement != null) {
              try {
                // The Java element's underlying resource is opened as a file; an editor start-up
                // failure and a Java model failure are reported the same way, by an error dialog
                // and a log entry.
                IFile file = (IFile) javaElement
                    .getUnderlyingResource();
                IDE.openEditor(PlatformUI.getWorkbench()
                    .getActiveWorkbenchWindow().getActivePage(),
                    file);
              } catch (PartInitException exception) {
                ErrorDialog.openError(e.widget.getDisplay()
                    .getActiveShell(), ResourceHandler.Error,
                    ResourceHandler.ErrorOpeningEditor, exception
                        .getStatus());
                FacesUIPlugin.getDefault().getLog().log(
                    exception.getStatus());
              } catch (JavaModelException jme) {
                ErrorDialog.openError(e.widget.getDisplay()
                    .getActiveShell(), ResourceHandler.Error,
                    ResourceHandler.ErrorOpeningEditor, jme
                        .getStatus());
                FacesUIPlugin.getDefault().getLog().log(
                    jme.getStatus());
              }

            }
          }
        }
      }
    });

    checkBox = getWidgetFactory().createButton(
        parent,
        ResourceHandler.OnlyShowViewItemsTargetingthisNode,
        SWT.CHECK);
    GridData spanData = new GridData(GridData.FILL_HORIZONTAL);
    // horizontalSpan 2 makes the checkbox take the width of a label plus its link rather than a
    // single cell.
    spanData.horizontalSpan = 2;
    checkBox.setLayoutData(spanData);
    checkBox.addSelectionListener(new SelectionAdapter() {

      /* (non-Javadoc)
         * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
         */
      public void widgetSelected(SelectionEvent e) {
        // Boolean.toString yields "true" or "false", and comparing it with the stored string skips
        // the command when nothing changed. For example, ticking the box while the property holds
        // "false" gives "true", which differs, so a command is built; a missing property also
        // differs from either string.
        String newValue = Boolean.toString(checkBox.getSelection());
        String oldValue = FacesProvider.getStringProperty(
            DiagramFacesConstants.FACES_ACTION_FILTER_FROMVIEWID,
            getSelectedElement());
        if (!newValue.equals(oldValue)) {
          // The new value goes into the Value feature of the first property with the filter key on
          // the element, through an edit command made by the element's type.
          Property valueProperty = FacesProvider
              .getFirstProperty(
                  DiagramFacesConstants.FACES_ACTION_FILTER_FROMVIEWID,
                  getSelectedElement());
          SetRequest request = new SetRequest(getEditingDomain(),
              valueProperty, DiagramModelPackage.eINSTANCE
                  .getProperty_Value(), newValue);
          ICommand cmd = getSelectedElement().getElementType()
              .getEditCommand(request);
          IOperationHistory history = OperationHistoryFactory
              .getOperationHistory();
          try {
            // The command runs on the shared operation history and the section then refreshes; on
            // failure the error is wrapped under the web UI plug-in's bundle name, shown and
            // logged, and no refresh happens, so the box keeps its clicked state.
            history.execute(cmd, new NullProgressMonitor(), null);
            refresh();
          } catch (ExecutionException e1) {
            Status errStatus = new Status(IStatus.ERROR,
                WebUIPlugin.getDefault().getBundle()
                    .getSymbolicName(), IStatus.OK,
                ResourceHandler.ErrorPerformingCommand, e1);

            ErrorDialog
                .openError(PlatformUI.getWorkbench()
                    .getDisplay().getActiveShell(),
                    ResourceHandler.Error,
                    ResourceHandler.ErrorUpdatingField,
                    errStatus);
            WebUIPlugin.getDefault().getLog().log(errStatus);
          }
        }
      }

    });

  }

  public void refresh() {
    super.refresh();

    FacesActionHandle actionHandle = null;

    CommonElement element = getSelectedElement();
    actionHandle = (FacesActionHandle) element
        .getAdapter(FacesActionHandle.class);

    // Both texts start as unknown and are replaced independently, so a config path can appear
    // while the class stays unknown.
    String actionClassName = ResourceHandler.Unknown;
    String configFileText = ResourceHandler.Unknown;
    if (actionHandle != null) {
      ManagedBeanHandle beanHandle = actionHandle
          .getManagedBeanHandle();
      if (beanHandle != null) {
        ManagedBeanType managedBean = beanHandle.getManagedBean();
        String className = managedBean.getManagedBeanClass();
        IProject project = FacesProvider
            .getProjectForElement(getSelectedElement());
        IJavaElement javaElement = Model2Util
            .getJavaElementFromClassName(project, className);
        if (javaElement != null) {
          try {
            // Only a compilation unit with at least one type gives a name, taken from its first
            // top-level type; for a unit declaring class Bean in package app.beans the link reads
            // app.beans.Bean. Any other kind of Java element leaves the text unknown.
            if (javaElement instanceof ICompilationUnit) {
              ICompilationUnit icu = (ICompilationUnit) javaElement;
              if (icu.getTypes().length > 0) {
                IType type = icu.getTypes()[0];
                actionClassName = type.getFullyQualifiedName();
              }
            }
          } catch (JavaModelException e) {
            // A Java model failure is only logged; the class text stays unknown and refresh goes
            // on.
            FacesUIPlugin.getDefault().getLog().log(e.getStatus());
          }
        }

        // The config path comes from the resource holding the managed bean; a bean that is null or
        // in no resource leaves the path unknown.
        ManagedBeanType beanType = beanHandle.getManagedBean();
        if (beanType != null) {
          Resource resource = beanType.eResource();
          if (resource != null) {
            IFile configFile = WorkspaceSynchronizer
                .getFile(resource);
            // Shown with a leading separator, so WEB-INF/faces-config.xml within the project
            // becomes /WEB-INF/faces-config.xml.
            configFileText = configFile.getProjectRelativePath()
                .makeAbsolute().toString();
          }
        }
      }
    }

    // Boolean.valueOf(String) is true only for "true" in any letter case, so a missing or other
    // value leaves the box unchecked.
    boolean value = Boolean.valueOf(
        FacesProvider
            .getStringProperty(
                DiagramFacesConstants.FACES_ACTION_FILTER_FROMVIEWID,
                getSelectedElement())).booleanValue();
    checkBox.setSelection(value);

    // Setting the link texts here relies on createAdditionalUI having built both links.
    classLink.setText(actionClassName);
    configLink.setText(configFileText);
  }

}
