/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/** The adapter through which the remote systems views show, open and act on an element. */
public interface ISystemViewElementAdapter extends IPropertySource
{
    /** Whether the object's attribute has the value; a remote file answers "islink". */
    default boolean testAttribute(Object target, String name, String value)
    {
        if ("islink".equals(name) && target instanceof org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile) //$NON-NLS-1$
            return ((org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile) target).isLink() == Boolean.valueOf(value).booleanValue();
        return false;
    }

    void setViewer(Viewer viewer);

    Viewer getViewer();

    void setPropertySourceInput(Object propertySourceInput);

    String getName(Object element);

    String getText(Object element);

    String getType(Object element);

    String getAbsoluteName(Object element);

    Object getParent(Object element);

    boolean hasChildren(IAdaptable element);

    Object[] getChildren(IAdaptable element, IProgressMonitor monitor);

    /** The children of the context's model object. */
    default Object[] getChildren(ContextObject context, IProgressMonitor monitor)
    {
        return getChildren((IAdaptable) context.getModelObject(), monitor);
    }

    /** Deletes the element on the host; false when the adapter cannot delete it. */
    default boolean doDelete(Shell shell, Object element, IProgressMonitor monitor) throws Exception
    {
        return false;
    }

    /** Renames the element on the host; false when the adapter cannot rename it. */
    default boolean doRename(Shell shell, Object element, String name, IProgressMonitor monitor) throws Exception
    {
        return false;
    }

    ImageDescriptor getImageDescriptor(Object element);

    ISubSystem getSubSystem(Object element);

    IPropertyDescriptor[] getUniquePropertyDescriptors();

    Object getPropertyValue(Object key, boolean formatted);

    void addActions(SystemMenuManager menu, IStructuredSelection selection, Shell parent, String menuGroup);

    boolean handleDoubleClick(Object element);

    void selectionChanged(Object element);

    boolean canDelete(Object element);

    boolean canDrag(Object element);

    boolean canEdit(Object element);
}
