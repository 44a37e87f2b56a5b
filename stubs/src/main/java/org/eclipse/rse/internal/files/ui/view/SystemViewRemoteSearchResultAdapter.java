/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.files.ui.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.search.IHostSearchResult;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.ISystemEditableRemoteObject;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/** The view adapter of a search match: shown by its text, under the file it was found in. */
public class SystemViewRemoteSearchResultAdapter implements ISystemViewElementAdapter, ISystemRemoteElementAdapter
{
    protected Object propertySourceInput;
    private Viewer viewer;

    public void setViewer(Viewer viewer)
    {
        this.viewer = viewer;
    }

    public Viewer getViewer()
    {
        return viewer;
    }

    public void setPropertySourceInput(Object propertySourceInput)
    {
        this.propertySourceInput = propertySourceInput;
    }

    public String getName(Object element)
    {
        return getText(element);
    }

    public String getText(Object element)
    {
        return element instanceof IHostSearchResult ? ((IHostSearchResult) element).getText() : String.valueOf(element);
    }

    public String getType(Object element)
    {
        return "search result"; //$NON-NLS-1$
    }

    public String getAbsoluteName(Object element)
    {
        return element instanceof IHostSearchResult ? ((IHostSearchResult) element).getAbsolutePath() : null;
    }

    public Object getParent(Object element)
    {
        return element instanceof IHostSearchResult ? ((IHostSearchResult) element).getParent() : null;
    }

    public boolean hasChildren(IAdaptable element)
    {
        return false;
    }

    public Object[] getChildren(IAdaptable element, IProgressMonitor monitor)
    {
        return new Object[0];
    }

    public ImageDescriptor getImageDescriptor(Object element)
    {
        return null;
    }

    public ISubSystem getSubSystem(Object element)
    {
        Object parent = getParent(element);
        if (parent instanceof IRemoteFile && ((IRemoteFile) parent).getParentRemoteFileSubSystem() instanceof ISubSystem)
            return (ISubSystem) ((IRemoteFile) parent).getParentRemoteFileSubSystem();
        return null;
    }

    public IPropertyDescriptor[] getUniquePropertyDescriptors()
    {
        return new IPropertyDescriptor[0];
    }

    public IPropertyDescriptor[] getPropertyDescriptors()
    {
        return getUniquePropertyDescriptors();
    }

    public Object getPropertyValue(Object key, boolean formatted)
    {
        return null;
    }

    public Object getPropertyValue(Object key)
    {
        return getPropertyValue(key, true);
    }

    public Object getEditableValue()
    {
        return propertySourceInput;
    }

    public boolean isPropertySet(Object id)
    {
        return false;
    }

    public void resetPropertyValue(Object id)
    {
    }

    public void setPropertyValue(Object id, Object value)
    {
    }

    public void addActions(SystemMenuManager menu, IStructuredSelection selection, Shell parent, String menuGroup)
    {
        addCommonRemoteActions(menu, selection, parent, menuGroup);
    }

    /** The actions every remote element has (none in this stand-in). */
    public void addCommonRemoteActions(SystemMenuManager menu, IStructuredSelection selection, Shell parent, String menuGroup)
    {
    }

    public boolean handleDoubleClick(Object element)
    {
        return false;
    }

    public void selectionChanged(Object element)
    {
    }

    public boolean canDelete(Object element)
    {
        return false;
    }

    public boolean canDrag(Object element)
    {
        return false;
    }

    public boolean canEdit(Object element)
    {
        return false;
    }

    public Object doDrop(Object src, Object target, boolean sameSystemType, boolean sameSystem, int srcType, IProgressMonitor monitor)
    {
        return null;
    }

    public ISystemEditableRemoteObject getEditableRemoteObject(Object element)
    {
        return null;
    }
}
