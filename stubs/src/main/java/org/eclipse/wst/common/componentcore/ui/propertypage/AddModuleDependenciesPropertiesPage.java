/*
 * Stand-in for Eclipse Web Tools' deployment assembly UI (org.eclipse.wst.common.componentcore.ui,
 * Web Tools 3.2 and later), which no registry serves: Maven Central has Web Tools 2.0 only.
 * Only the members the project calls are present; references are read and written through
 * the Web Tools 2.0 component core (org.eclipse.wst.common.modulecore).
 */
package org.eclipse.wst.common.componentcore.ui.propertypage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.componentcore.ui.internal.propertypage.ComponentDependencyContentProvider;
import org.eclipse.wst.common.componentcore.ui.internal.propertypage.DependencyPageExtensionManager;
import org.eclipse.wst.common.componentcore.ui.internal.propertypage.DependencyPageExtensionManager.ReferenceExtension;
import org.eclipse.wst.common.componentcore.ui.internal.taskwizard.TaskWizard;
import org.eclipse.wst.common.componentcore.ui.internal.taskwizard.WizardFragment;

/**
 * The Deployment Assembly control of a project: a table of the references of the project's
 * component (source, deploy path), Add (through a reference kind's wizard) and Remove buttons;
 * the changes are written to the component on OK.
 */
public class AddModuleDependenciesPropertiesPage implements IModuleDependenciesControl
{
    /** The property of the editable deploy path column. */
    public static final String DEPLOY_PATH_PROPERTY = "deployPath"; //$NON-NLS-1$

    private static final String PROJECT_REFERENCE_TYPE = "org.eclipse.wst.common.componentcore.ui.newProjectReference"; //$NON-NLS-1$

    protected final IProject project;
    protected final ModuleAssemblyRootPage propPage;
    protected IVirtualComponent rootComponent;
    protected TreeViewer availableComponentsViewer;
    protected Composite buttonColumn;
    protected Button addReferenceButton;
    protected Button removeButton;
    protected final List<IVirtualReference> currentReferences = new ArrayList<IVirtualReference>();

    public AddModuleDependenciesPropertiesPage(IProject project, ModuleAssemblyRootPage page)
    {
        this.project = project;
        this.propPage = page;
        this.rootComponent = ComponentCore.createComponent(project);
        loadReferences();
    }

    public List<IVirtualReference> getCurrentReferences()
    {
        return currentReferences;
    }

    private void loadReferences()
    {
        currentReferences.clear();
        if (rootComponent != null && rootComponent.getReferences() != null)
        {
            currentReferences.addAll(Arrays.asList(rootComponent.getReferences()));
        }
    }

    public Composite createContents(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(2, false));
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        availableComponentsViewer = new TreeViewer(composite, SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION);
        availableComponentsViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
        availableComponentsViewer.getTree().setHeaderVisible(true);
        TreeColumn source = new TreeColumn(availableComponentsViewer.getTree(), SWT.NONE);
        source.setText("Source"); //$NON-NLS-1$
        source.setWidth(250);
        TreeColumn deploy = new TreeColumn(availableComponentsViewer.getTree(), SWT.NONE);
        deploy.setText("Deploy Path"); //$NON-NLS-1$
        deploy.setWidth(250);
        ComponentDependencyContentProvider provider = createProvider();
        availableComponentsViewer.setContentProvider(provider);
        availableComponentsViewer.setLabelProvider(provider);
        availableComponentsViewer.setColumnProperties(new String[] { "source", DEPLOY_PATH_PROPERTY }); //$NON-NLS-1$
        availableComponentsViewer.setCellEditors(new CellEditor[] { null, new TextCellEditor(availableComponentsViewer.getTree()) });
        availableComponentsViewer.setCellModifier(getRuntimePathCellModifier());
        availableComponentsViewer.setInput(currentReferences);
        availableComponentsViewer.addSelectionChangedListener(new ISelectionChangedListener()
        {
            public void selectionChanged(SelectionChangedEvent event)
            {
                viewerSelectionChanged();
            }
        });

        buttonColumn = new Composite(composite, SWT.NONE);
        buttonColumn.setLayout(new GridLayout());
        buttonColumn.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
        addReferenceButton = new Button(buttonColumn, SWT.PUSH);
        addReferenceButton.setText("&Add..."); //$NON-NLS-1$
        addReferenceButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        addReferenceButton.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                handleAdd();
            }
        });
        removeButton = new Button(buttonColumn, SWT.PUSH);
        removeButton.setText("&Remove"); //$NON-NLS-1$
        removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        removeButton.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                for (Object item : ((IStructuredSelection) availableComponentsViewer.getSelection()).toList())
                {
                    remove(item);
                }
                refresh();
            }
        });
        viewerSelectionChanged();
        return composite;
    }

    /** Enables Remove for a selection of references. */
    protected void viewerSelectionChanged()
    {
        removeButton.setEnabled(!availableComponentsViewer.getSelection().isEmpty());
    }

    protected ComponentDependencyContentProvider createProvider()
    {
        return new ComponentDependencyContentProvider(this);
    }

    protected RuntimePathCellModifier getRuntimePathCellModifier()
    {
        return new RuntimePathCellModifier(this);
    }

    /** Lets a subclass change the kinds of reference Add offers. */
    protected void filterReferenceTypes(List<ReferenceExtension> defaults)
    {
    }

    /** Opens the wizard of the first kind of reference offered; a finished wizard's references are added. */
    protected void handleAdd()
    {
        List<ReferenceExtension> kinds = new ArrayList<ReferenceExtension>();
        // Add offers only the reference kind registered under the project reference id, and a
        // subclass can change that list through filterReferenceTypes; Web Tools' own page instead
        // gathers every registered reference kind and lets the user pick one on the wizard's first
        // page.
        ReferenceExtension projectReference = DependencyPageExtensionManager.getManager().findReferenceExtension(PROJECT_REFERENCE_TYPE);
        if (projectReference != null)
        {
            kinds.add(projectReference);
        }
        filterReferenceTypes(kinds);
        for (ReferenceExtension kind : kinds)
        {
            WizardFragment fragment = kind == null ? null : kind.loadFragment();
            if (fragment == null)
            {
                continue;
            }
            TaskWizard wizard = new TaskWizard(kind.getName(), fragment);
            wizard.getTaskModel().putObject("root.component", rootComponent); //$NON-NLS-1$
            if (new WizardDialog(buttonColumn.getShell(), wizard).open() == Window.OK)
            {
                handleAddDirective(wizard);
            }
            // Returning here opens only the wizard of the first kind whose fragment loads; a kind
            // whose class can't be made, or a null entry a subclass left in the list, is skipped
            // without any message.
            return;
        }
    }

    /** Adds the reference or references the finished wizard put under "dependency.reference.final". */
    protected void handleAddDirective(TaskWizard wizard)
    {
        Object reference = wizard.getTaskModel().getObject("dependency.reference.final"); //$NON-NLS-1$
        if (reference instanceof IVirtualReference)
        {
            currentReferences.add((IVirtualReference) reference);
        }
        else if (reference instanceof IVirtualReference[])
        {
            currentReferences.addAll(Arrays.asList((IVirtualReference[]) reference));
        }
        refresh();
    }

    protected void remove(Object selectedItem)
    {
        currentReferences.remove(selectedItem);
    }

    public void refresh()
    {
        if (availableComponentsViewer != null && !availableComponentsViewer.getControl().isDisposed())
        {
            availableComponentsViewer.refresh();
        }
    }

    /** Writes the references to the project's component. */
    public boolean performOk()
    {
        if (rootComponent == null)
        {
            return false;
        }
        rootComponent.setReferences(currentReferences.toArray(new IVirtualReference[currentReferences.size()]));
        return true;
    }

    /** Shows the component's references again. */
    public void performDefaults()
    {
        loadReferences();
        refresh();
    }

    public boolean performCancel()
    {
        return true;
    }

    public void setVisible(boolean visible)
    {
    }

    public void dispose()
    {
    }

    /** Edits the deploy path (runtime path) of a reference in the table. */
    public static class RuntimePathCellModifier implements ICellModifier
    {
        private final AddModuleDependenciesPropertiesPage page;

        public RuntimePathCellModifier(AddModuleDependenciesPropertiesPage page)
        {
            this.page = page;
        }

        public boolean canModify(Object element, String property)
        {
            return DEPLOY_PATH_PROPERTY.equals(property) && element instanceof IVirtualReference;
        }

        public Object getValue(Object element, String property)
        {
            IVirtualReference reference = (IVirtualReference) element;
            return reference.getRuntimePath() == null ? "/" : reference.getRuntimePath().toString(); //$NON-NLS-1$
        }

        public void modify(Object element, String property, Object value)
        {
            Object data = element instanceof Item ? ((Item) element).getData() : element;
            if (data instanceof IVirtualReference && value instanceof String)
            {
                ((IVirtualReference) data).setRuntimePath(new Path((String) value).makeAbsolute());
                page.refresh();
            }
        }
    }
}
