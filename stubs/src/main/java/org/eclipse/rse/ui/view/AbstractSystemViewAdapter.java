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
import org.eclipse.rse.core.model.ISystemResourceSet;
import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.core.model.SystemRemoteResourceSet;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISystemDragDropAdapter;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * The base of the adapters that show objects in the remote systems views: their label, icon,
 * children, properties and the actions on them. Subclasses give the element's text, type,
 * parent and children; by default nothing can be deleted, renamed, dragged or dropped.
 */
public abstract class AbstractSystemViewAdapter implements ISystemViewElementAdapter, ISystemDragDropAdapter, IWorkbenchAdapter
{
    protected static final String[] EMPTY_STRING_LIST = new String[0];
    protected static final Object[] emptyList = new Object[0];

    protected Shell shell;
    protected Viewer viewer;
    protected Object propertySourceInput;
    protected IPropertyDescriptor[] propertyDescriptorArray;
    private Object input;

    public void setViewer(Viewer viewer)
    {
        this.viewer = viewer;
    }

    public Viewer getViewer()
    {
        return viewer;
    }

    public void setShell(Shell shell)
    {
        this.shell = shell;
    }

    public Shell getShell()
    {
        if (shell != null && !shell.isDisposed())
            return shell;
        if (viewer != null && viewer.getControl() != null && !viewer.getControl().isDisposed())
            return viewer.getControl().getShell();
        return org.eclipse.ui.PlatformUI.isWorkbenchRunning() && org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null
                ? org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell() : null;
    }

    public void setInput(Object input)
    {
        this.input = input;
    }

    public Object getInput()
    {
        return input;
    }

    public void setPropertySourceInput(Object propertySourceInput)
    {
        this.propertySourceInput = propertySourceInput;
    }

    public Object getPropertySourceInput()
    {
        return propertySourceInput;
    }

    public abstract String getText(Object element);

    public abstract String getType(Object element);

    public abstract Object getParent(Object element);

    public abstract boolean hasChildren(IAdaptable element);

    public abstract Object[] getChildren(IAdaptable element, IProgressMonitor monitor);

    public abstract ImageDescriptor getImageDescriptor(Object element);

    public String getName(Object element)
    {
        return getText(element);
    }

    public String getAbsoluteName(Object element)
    {
        return getName(element);
    }

    public String getLabel(Object element)
    {
        return getText(element);
    }

    public Object[] getChildren(Object element)
    {
        return element instanceof IAdaptable ? getChildren((IAdaptable) element, null) : emptyList;
    }

    public ISubSystem getSubSystem(Object element)
    {
        return null;
    }

    public String getStatusLineText(Object element)
    {
        String type = getType(element);
        return getText(element) + (type == null ? "" : ": " + type); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public void addActions(SystemMenuManager menu, IStructuredSelection selection, Shell parent, String menuGroup)
    {
    }

    public boolean handleDoubleClick(Object element)
    {
        return false;
    }

    public void selectionChanged(Object element)
    {
    }

    public boolean showProperties(Object element)
    {
        return true;
    }

    public boolean supportsDeferredQueries(ISubSystem subSys)
    {
        return false;
    }

    public boolean canEdit(Object element)
    {
        return false;
    }

    public boolean canDelete(Object element)
    {
        return false;
    }

    public boolean doDelete(Shell shell, Object element, IProgressMonitor monitor) throws Exception
    {
        return false;
    }

    public boolean canRename(Object element)
    {
        return false;
    }

    public boolean doRename(Shell shell, Object element, String name, IProgressMonitor monitor) throws Exception
    {
        return false;
    }

    public ISystemValidator getNameValidator(Object element)
    {
        return null;
    }

    public String getCanonicalNewName(Object element, String newName)
    {
        return newName;
    }

    public boolean namesAreEqual(Object element, String newName)
    {
        return getName(element) != null && getName(element).equals(newName);
    }

    public boolean canDrag(Object element)
    {
        return false;
    }

    public boolean canDrop(Object element)
    {
        return false;
    }

    public Object doDrag(Object element, boolean sameSystemType, IProgressMonitor monitor)
    {
        return null;
    }

    public ISystemResourceSet doDrag(SystemRemoteResourceSet set, IProgressMonitor monitor)
    {
        return set;
    }

    public ISystemResourceSet doDrop(ISystemResourceSet fromSet, Object to, boolean sameSystemType, boolean sameSystem, int srcType,
            IProgressMonitor monitor)
    {
        return null;
    }

    public Object getRemoteParent(Object element, IProgressMonitor monitor) throws Exception
    {
        return null;
    }

    public String[] getRemoteParentNamesInUse(Object element, IProgressMonitor monitor) throws Exception
    {
        return EMPTY_STRING_LIST;
    }

    public boolean refreshRemoteObject(Object oldElement, Object newElement)
    {
        return false;
    }

    // ---- properties ----

    public Object getEditableValue()
    {
        return propertySourceInput;
    }

    public IPropertyDescriptor[] getPropertyDescriptors()
    {
        IPropertyDescriptor[] unique = getUniquePropertyDescriptors();
        return unique == null ? new IPropertyDescriptor[0] : unique;
    }

    public IPropertyDescriptor[] getUniquePropertyDescriptors()
    {
        return internalGetPropertyDescriptors();
    }

    /** The element's own properties; none by default. */
    protected IPropertyDescriptor[] internalGetPropertyDescriptors()
    {
        return new IPropertyDescriptor[0];
    }

    public Object getPropertyValue(Object key)
    {
        return internalGetPropertyValue(key);
    }

    public Object getPropertyValue(Object key, boolean formatted)
    {
        return getPropertyValue(key);
    }

    /** The value of one of the element's own properties; null by default. */
    protected Object internalGetPropertyValue(Object key)
    {
        return null;
    }

    public boolean isPropertySet(Object key)
    {
        return false;
    }

    public void resetPropertyValue(Object key)
    {
    }

    public void setPropertyValue(Object key, Object value)
    {
    }

    protected static PropertyDescriptor createSimplePropertyDescriptor(String key, String label, String description)
    {
        PropertyDescriptor d = new PropertyDescriptor(key, label);
        d.setDescription(description);
        return d;
    }

    public String getTranslatedYes()
    {
        // This stub always returns the English word "Yes", whereas the RSE class returns the term
        // translated from its resources.
        return "Yes"; //$NON-NLS-1$
    }

    public String getTranslatedNo()
    {
        // This stub always returns the English word "No", whereas the RSE class returns the term
        // translated from its resources.
        return "No"; //$NON-NLS-1$
    }

    // ---- message objects shown as children ----

    /** The children shown when a query failed: one "Operation failed" message. */
    protected Object[] getFailedMessageObject()
    {
        return new Object[] { new SystemMessageObject(new SimpleSystemMessage("org.eclipse.rse.ui", 4, "Operation failed"), 1, null) }; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** The children shown when a query was cancelled: one "Operation cancelled" message. */
    protected Object[] getCancelledMessageObject()
    {
        return new Object[] { new SystemMessageObject(new SimpleSystemMessage("org.eclipse.rse.ui", 2, "Operation cancelled"), 2, null) }; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** The element as an object edited in a local copy; elements that cannot be edited have none. */
    public ISystemEditableRemoteObject getEditableRemoteObject(Object element)
    {
        return null;
    }

    /** An empty list of children is shown as one "Empty list" message. */
    protected Object[] checkForEmptyList(Object[] children, IAdaptable parent, boolean isFilter)
    {
        if (children == null || children.length == 0)
            return new Object[] { new SystemMessageObject(new SimpleSystemMessage("org.eclipse.rse.ui", 1, "Empty list"), 3, parent) }; //$NON-NLS-1$ //$NON-NLS-2$
        return children;
    }

    /** Adds the actions every remote object has: copy (the names) to the system clipboard. */
    public void addCommonRemoteActions(SystemMenuManager menu, IStructuredSelection selection, Shell shell, String menuGroup)
    {
        org.eclipse.rse.ui.actions.SystemCopyToClipboardAction copy = new org.eclipse.rse.ui.actions.SystemCopyToClipboardAction(
            shell, org.eclipse.rse.ui.RSEUIPlugin.getTheSystemRegistryUI().getSystemClipboard());
        copy.setSelection(selection);
        menu.add(menuGroup, copy);
    }
}
