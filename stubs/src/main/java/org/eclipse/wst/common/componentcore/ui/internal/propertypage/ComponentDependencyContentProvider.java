/*
 * Stand-in for Eclipse Web Tools' deployment assembly UI (org.eclipse.wst.common.componentcore.ui,
 * Web Tools 3.2 and later), which no registry serves: Maven Central has Web Tools 2.0 only.
 * Only the members the project calls are present; references are read and written through
 * the Web Tools 2.0 component core (org.eclipse.wst.common.modulecore).
 */
package org.eclipse.wst.common.componentcore.ui.internal.propertypage;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualArchiveComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.componentcore.ui.propertypage.AddModuleDependenciesPropertiesPage;

/**
 * Rows and columns of the Deployment Assembly table: one row per reference of the page; column 0
 * the source (project or archive), column 1 the deploy path (runtime path plus archive name).
 */
public class ComponentDependencyContentProvider extends LabelProvider implements ITreeContentProvider, ITableLabelProvider
{
    private final AddModuleDependenciesPropertiesPage page;

    public ComponentDependencyContentProvider(AddModuleDependenciesPropertiesPage page)
    {
        this.page = page;
    }

    public Object[] getElements(Object inputElement)
    {
        return page.getCurrentReferences().toArray();
    }

    public Object[] getChildren(Object parentElement)
    {
        return new Object[0];
    }

    public Object getParent(Object element)
    {
        return null;
    }

    public boolean hasChildren(Object element)
    {
        return false;
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
    }

    public String getColumnText(Object element, int columnIndex)
    {
        if (!(element instanceof IVirtualReference))
        {
            return null;
        }
        IVirtualReference reference = (IVirtualReference) element;
        IVirtualComponent component = reference.getReferencedComponent();
        if (columnIndex == 0)
        {
            if (component instanceof VirtualArchiveComponent)
            {
                return component.getName();
            }
            return component == null ? "" : component.getProject().getName(); //$NON-NLS-1$
        }
        String archive = reference.getArchiveName() == null ? "" : reference.getArchiveName(); //$NON-NLS-1$
        return reference.getRuntimePath() == null ? archive : reference.getRuntimePath().append(archive).toString();
    }

    public Image getColumnImage(Object element, int columnIndex)
    {
        if (columnIndex != 0 || !(element instanceof IVirtualReference))
        {
            return null;
        }
        boolean archive = ((IVirtualReference) element).getReferencedComponent() instanceof VirtualArchiveComponent;
        return PlatformUI.getWorkbench().getSharedImages().getImage(archive ? ISharedImages.IMG_OBJ_FILE : ISharedImages.IMG_OBJ_PROJECT);
    }
}
