/*
 * Stand-in for Eclipse Web Tools' deployment assembly UI (org.eclipse.wst.common.componentcore.ui,
 * Web Tools 3.2 and later), which no registry serves: Maven Central has Web Tools 2.0 only.
 * Only the members the project calls are present; references are read and written through
 * the Web Tools 2.0 component core (org.eclipse.wst.common.modulecore).
 */
package org.eclipse.wst.common.componentcore.ui.internal.propertypage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualReference;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.ui.internal.taskwizard.WizardFragment;

/**
 * The step that adds references to other projects: one reference of the root component (task
 * model key "root.component") per selected project, put in the model under
 * "dependency.reference.final".
 */
public class ProjectReferenceWizardFragment extends WizardFragment
{
    /** The projects the user selected. */
    protected List<IProject> selected = new ArrayList<IProject>();

    /** A page listing the open projects of the workspace; the checked ones are selected. */
    public IWizardPage createPage()
    {
        return new WizardPage("projects") //$NON-NLS-1$
        {
            public void createControl(Composite parent)
            {
                CheckboxTableViewer viewer = CheckboxTableViewer.newCheckList(parent, SWT.BORDER);
                viewer.setContentProvider(ArrayContentProvider.getInstance());
                viewer.setLabelProvider(new WorkbenchLabelProvider());
                List<IProject> open = new ArrayList<IProject>();
                for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects())
                {
                    if (project.isOpen())
                    {
                        open.add(project);
                    }
                }
                viewer.setInput(open);
                viewer.addCheckStateListener(new ICheckStateListener()
                {
                    public void checkStateChanged(CheckStateChangedEvent event)
                    {
                        if (event.getChecked())
                        {
                            selected.add((IProject) event.getElement());
                        }
                        else
                        {
                            selected.remove(event.getElement());
                        }
                    }
                });
                setControl(viewer.getControl());
            }
        };
    }

    public void performFinish(IProgressMonitor monitor) throws CoreException
    {
        IVirtualComponent root = (IVirtualComponent) getTaskModel().getObject("root.component"); //$NON-NLS-1$
        List<VirtualReference> refs = new ArrayList<VirtualReference>();
        for (IProject project : selected)
        {
            VirtualReference ref = new VirtualReference(root, ComponentCore.createComponent(project));
            ref.setArchiveName(getArchiveName(project, ref.getReferencedComponent()));
            refs.add(ref);
        }
        getTaskModel().putObject("dependency.reference.final", refs.toArray(new VirtualReference[refs.size()])); //$NON-NLS-1$
    }

    /** The archive a referenced project deploys as: its name with ".jar". */
    protected String getArchiveName(IProject project, IVirtualComponent component)
    {
        return project.getName() + ".jar"; //$NON-NLS-1$
    }
}
