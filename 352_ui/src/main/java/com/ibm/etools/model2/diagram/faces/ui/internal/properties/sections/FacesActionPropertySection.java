/*
 * Property-sheet section for a diagram node that adapts to a FacesAction. It shows the file
 * holding the action's managed bean and the bean's Java class as hyperlinks, plus a check box
 * bound to a filter property stored on the node. refresh reads the current selection each time. It
 * resolves the class through the "javaee.handle" parameter of the bean's Java link and falls back
 * to the Unknown text when that fails. The hyperlink listeners re-read the same selection when
 * clicked and open an editor. Toggling the check box runs an edit command through the shared
 * operation history and then refreshes. createAdditionalUI must run before refresh, which
 * dereferences all three widget fields.
 */
package com.ibm.etools.model2.diagram.faces.ui.internal.properties.sections;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelPackage;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.model2.diagram.faces.internal.DiagramFacesConstants;
import com.ibm.etools.model2.diagram.faces.ui.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.ui.WebUIPlugin;
import com.ibm.etools.model2.diagram.web.ui.internal.properties.sections.AbstractWebDiagramPropertySection;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.faces.FacesAction;
import com.ibm.etools.references.web.faces.FacesLinkUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.statushandlers.StatusManager;

/**
 * Property section for the Faces action
 *
 */
public class FacesActionPropertySection extends AbstractWebDiagramPropertySection {
    
    /**
     * Created with empty text; refresh fills in the project-relative path of the file containing
     * the managed bean.
     */
    private Hyperlink configLink;
    /**
     * Shows the bean's fully qualified Java type name, or the Unknown text when it cannot be
     * resolved.
     */
    private Hyperlink classLink;
    /**
     * Mirrors the FACES_ACTION_FILTER_FROMVIEWID property as a true/false choice.
     */
    private Button checkBox;

    public FacesActionPropertySection() {
        super();
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.model2.diagram.web.ui.internal.properties.sections.AbstractWebDiagramPropertySection#createAdditionalUI(org.eclipse.swt.widgets.Composite)
     */
    public void createAdditionalUI(Composite parent) {

        // Widgets are added as label-then-link pairs in two columns, which is why the check box
        // below spans two columns.
        getWidgetFactory().createLabel(parent, ResourceHandler.FacesConfigFile); 

        configLink = getWidgetFactory().createHyperlink(parent, "", SWT.NULL); //$NON-NLS-1$
        configLink.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        configLink.addHyperlinkListener(new HyperlinkAdapter() {
            
            public void linkActivated(HyperlinkEvent e) {
                // The adapter is looked up at click time rather than cached, so the link follows
                // the current selection. If the selection does not adapt to FacesAction, the click
                // does nothing.
                FacesAction facesActionHandle = (FacesAction)getSelectedElement().getAdapter(FacesAction.class);
                if(facesActionHandle!=null) {
                    // The bean container's resource is cast to IFile so IDE.openEditor can open it
                    // in the active page.
                    IFile file = (IFile) facesActionHandle.managedbean.getContainer().getResource();
                    IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    
                    try {
                        IDE.openEditor(page, file);
                    } catch (PartInitException e1) {
                        // A failure to open is logged and shown to the user instead of escaping
                        // the listener.
                        StatusManager.getManager().handle(e1.getStatus(), StatusManager.LOG | StatusManager.SHOW);
                    }
                }
            }            
        });

        getWidgetFactory().createLabel(parent, ResourceHandler.ManagedBeanClass); 

        classLink = getWidgetFactory().createHyperlink(parent, "", SWT.NULL); //$NON-NLS-1$
        classLink.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        classLink.addHyperlinkListener(new HyperlinkAdapter() {
            
            public void linkActivated(HyperlinkEvent e) {
                FacesAction facesActionHandle = (FacesAction)getSelectedElement().getAdapter(FacesAction.class);
                if(facesActionHandle!=null) {
                    // This uses the same chain as refresh: managed bean, then Java link, then the
                    // "javaee.handle" parameter, then Java element. If any step yields null, the
                    // click quietly does nothing.
                    ILink link = FacesLinkUtil.getJavaTarget(facesActionHandle.managedbean);
                    if (link != null) {
                        String val = link.getParameter("javaee.handle"); //$NON-NLS-1$
                        if (val != null) {
                            try {
                                IJavaElement targetClass = JavaCore.create(val);
                                if (targetClass != null)
                                    JavaUI.openInEditor(targetClass, true, true);             
                            } catch (CoreException ex) {
                                // CoreException from opening the editor is reported; any other
                                // exception is swallowed by the next catch.
                                StatusManager.getManager().handle(ex.getStatus(), StatusManager.LOG | StatusManager.SHOW);                           
                            } catch (Exception ex) {
                                // ignore
                            }
                        } 
                    }
                }
            }            
        });

        checkBox = getWidgetFactory().createButton(parent, ResourceHandler.OnlyShowViewItemsTargetingthisNode, SWT.CHECK);
        GridData span = new GridData(GridData.FILL_HORIZONTAL);
        span.horizontalSpan = 2;
        checkBox.setLayoutData(span);
        
        checkBox.addSelectionListener(new SelectionAdapter() {
            /* (non-Javadoc)
             * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
             */
            public void widgetSelected(SelectionEvent e) {
                // Property values are stored as strings, so the selection becomes "true" or
                // "false" before it is compared.
                String newValue = Boolean.toString(checkBox.getSelection());
                String oldValue = WebProvider.getStringProperty(DiagramFacesConstants.FACES_ACTION_FILTER_FROMVIEWID, getSelectedElement());
                // When the value already matches, no command is built, so no undo entry is added.
                if (!newValue.equals(oldValue)) {
                    // Only the first Property with this name on the element is updated.
                    Property property = WebProvider.getFirstProperty(DiagramFacesConstants.FACES_ACTION_FILTER_FROMVIEWID, getSelectedElement());
                    SetRequest request = new SetRequest(getEditingDomain(), property, DiagramModelPackage.eINSTANCE.getProperty_Value(), newValue);
                    
                    IElementType type = getSelectedElement().getElementType();
                    // The element type builds the edit command for the request. Executing it
                    // through the global operation history makes the change undoable.
                    ICommand cmd = type.getEditCommand(request);
                    IOperationHistory history = OperationHistoryFactory.getOperationHistory();
                    IStatus status = null;
                    try {
                        status = history.execute(cmd, new NullProgressMonitor(), null);
                        // Refreshing re-reads the stored value, so the check box and links reflect
                        // the model after the command.
                        FacesActionPropertySection.this.refresh();
                    } catch (ExecutionException ex) {
                        // An execution failure is wrapped in an ERROR status under the web UI
                        // plugin's symbolic name. The command is disposed only on this path.
                        status = new Status(IStatus.ERROR, WebUIPlugin.getDefault().getBundle().getSymbolicName(), 0, ResourceHandler.ErrorPerformingCommand, ex); 
                        cmd.dispose();
                    }
                    
                    // OK and CANCEL results stay silent; any other severity is logged and shown.
                    if (status != null && !status.isOK() && status.getSeverity() != IStatus.CANCEL) {
                        StatusManager.getManager().handle(status, StatusManager.LOG | StatusManager.SHOW);
                    } 
                }
            }

        });
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.model2.diagram.web.ui.internal.properties.sections.AbstractWebDiagramPropertySection#getCommand()
     */
    public AbstractCommand getCommand() {
        // we never set this property (it's set by the link), just get it
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.model2.diagram.web.ui.internal.properties.sections.AbstractWebDiagramPropertySection#getLabel()
     */
    public String getLabel() {
        return ResourceHandler.ActionName;
    }
    
    /**
     * Rebuilds all three widgets from the selected element after the superclass refresh, so it
     * must only run after createAdditionalUI has created them.
     */
    public void refresh() {
        super.refresh();
        FacesAction facesActionHandle = (FacesAction)getSelectedElement().getAdapter(FacesAction.class);
        // Both links start as Unknown, which is what they show when the selection is not a
        // FacesAction.
        String actionClass = ResourceHandler.Unknown;
        String fileName = ResourceHandler.Unknown;
        if(facesActionHandle!=null) {
            ILink link = FacesLinkUtil.getJavaTarget(facesActionHandle.managedbean);
            if(link!=null) {
                String val = link.getParameter("javaee.handle"); //$NON-NLS-1$
                if(val!=null) {
                    try {
                        // The cast assumes the handle names a type. A non-type element or a null
                        // from create ends in the catch and leaves the class Unknown.
                        IType actionJavaType = (IType) JavaCore.create(val);
                        actionClass = actionJavaType.getFullyQualifiedName();
                    } catch (Exception ex) {
                        // ignore, the class stays unknown
                    }
                }
            }
            // For example, a bean declared in WebContent/WEB-INF/faces-config.xml gives
            // "/WebContent/WEB-INF/faces-config.xml", because makeAbsolute adds the leading slash.
            fileName = facesActionHandle.managedbean.getContainer().getResource().getProjectRelativePath().makeAbsolute().toString();
        }
        // Boolean.valueOf yields true only for "true" in any case; a missing property (null) or
        // any other text leaves the box unchecked.
        boolean active = Boolean.valueOf(WebProvider.getStringProperty(DiagramFacesConstants.FACES_ACTION_FILTER_FROMVIEWID, getSelectedElement()));
        // The disposed checks let refresh run after the section's controls have been torn down
        // without throwing.
        if (!checkBox.isDisposed())
            checkBox.setSelection(active);
        if (!classLink.isDisposed()) 
            classLink.setText(actionClass);
        if (!configLink.isDisposed())
            configLink.setText(fileName);
    }

}
