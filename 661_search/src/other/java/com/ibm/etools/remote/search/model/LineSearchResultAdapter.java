/*
 * Supplies the Remote System Explorer view behaviour for line search results. They are leaves with
 * no children, their label is the line number plus the line text, and the properties view shows
 * those two values. Their context menu gets the replacement open entries from LineSearchResult. A
 * double-click first lets the parent file's own adapter open the file, then asks the result to
 * move that editor to its line. getPropertyValue reads propertySourceInput, which addActions sets
 * when a single line result is selected.
 */
package com.ibm.etools.remote.search.model;

import java.util.Iterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.internal.files.ui.FileResources;
import org.eclipse.rse.internal.files.ui.view.SystemViewRemoteSearchResultAdapter;
import org.eclipse.rse.services.files.IFilePermissionsService;
import org.eclipse.rse.services.files.IHostFilePermissionsContainer;
import org.eclipse.rse.services.files.PendingHostFilePermissions;
import org.eclipse.rse.services.search.IHostSearchResult;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class LineSearchResultAdapter extends SystemViewRemoteSearchResultAdapter
{
    private static PropertyDescriptor[] uniquePropertyDescriptorArray=null;

    
    public boolean hasChildren(IAdaptable element)
    {
        return false;
    }
    
    public Object[] getChildren(IAdaptable element, IProgressMonitor monitor)
    {
        // The monitor must not be null; it is closed at once because there is nothing to fetch.
        monitor.done();
        return null;
    }
    
    public String getText(Object element)
    {
        // Position results show only their line text. Line hits render as number, colon, space,
        // text, e.g. "12: int x = 0;". Anything else gets an empty label.
        if (element instanceof PositionSearchResult)
        {
            PositionSearchResult psr = (PositionSearchResult)element;
            return psr.getLineText();
        }
        else if (element instanceof LineSearchResult)
        {
            LineSearchResult ls = (LineSearchResult)element;
            return ls.getLineText()+": "+ls.getText(); //$NON-NLS-1$
        }
        return ""; //$NON-NLS-1$
    }
    
    public String getType(Object element)
    {
        // Every element shown through this adapter is typed "Line", whatever its class.
        return "Line"; //$NON-NLS-1$
    }
    
    public IPropertyDescriptor[] getUniquePropertyDescriptors()
    {
        return new IPropertyDescriptor[0];
    }

    public IPropertyDescriptor[] getPropertyDescriptors()
    {
        // These ids are the keys getPropertyValue matches on, so renaming one means changing both
        // places.
        IPropertyDescriptor[] descriptors=new IPropertyDescriptor[2];
        descriptors[0]=new PropertyDescriptor("id_LineNumber", //$NON-NLS-1$
                        "Line Number"); //$NON-NLS-1$
        descriptors[1]=new PropertyDescriptor("id_Text", //$NON-NLS-1$
                        "Text"); //$NON-NLS-1$
        return descriptors;
    }

    public Object getPropertyValue(Object property, boolean qualified) 
    {
        // Answers only for a LineSearchResult input. Unknown ids or other inputs give an empty
        // string, and the qualified flag is not consulted.
        if (property instanceof String && propertySourceInput instanceof LineSearchResult)
        {
            String propertyString = (String)property;
            LineSearchResult result = (LineSearchResult) propertySourceInput;
            if (propertyString.equals("id_LineNumber")) //$NON-NLS-1$
            {
                return result.getLineText();
            }
            else if (propertyString.equals("id_Text")) //$NON-NLS-1$
            {
                return result.getText();
            }
        }
        return ""; //$NON-NLS-1$
    }

    public Object getPropertyValue(Object key)
    {
        return getPropertyValue(key,true);
    }
    public void addCommonRemoteActions(SystemMenuManager menu,
        IStructuredSelection selection, Shell shell, String menuGroup)
    {
            // The inherited common actions are skipped if any selected item is a host search
            // result. An empty or null selection always gets them.
            if (selection!=null && !selection.isEmpty())
            {
                Iterator iter = selection.iterator();
                boolean found = false;
                while (iter.hasNext())
                {
                   Object obj = iter.next();
                   if (obj instanceof IHostSearchResult)
                   {
                       // search results in the selection get no common remote actions
                       found = true;
                       break;
                   }
                
                }
                if (!found)
                {
                    super.addCommonRemoteActions(menu, selection, shell, menuGroup);
                }

            }

            else
            {
                super.addCommonRemoteActions(menu, selection, shell, menuGroup);
            }

    }
    public void addActions(SystemMenuManager menu,
            IStructuredSelection selection, Shell shell, String menuGroup)
    {
       // The selection must not be null. Only a single LineSearchResult gets actions here: it
       // becomes the property source, then rewrites the menu's open entries. A multi-item
       // selection adds nothing.
       Object firstSelection=selection.getFirstElement();
       if (firstSelection!=null&&selection.size()==1
                        &&firstSelection instanceof LineSearchResult)
       {
           LineSearchResult result=(LineSearchResult)firstSelection;
           setPropertySourceInput(firstSelection);
           
           result.replaceEditFilesAction(menu, shell, selection);


       }
    }
    public Object getParent( Object element)
    {
        if (element instanceof LineSearchResult)
        {
            LineSearchResult result=(LineSearchResult)element;
            return result.getParent();
        }
        return null;
    }
    
    public ImageDescriptor getImageDescriptor(Object element)
    {
        // Every element gets the same search-result icon.
        ImageDescriptor imageDescriptor= RSEUIPlugin.getDefault()
                        .getImageDescriptor(
                                        "org.eclipse.rse.ui.systemsearchresultIcon"); //$NON-NLS-1$
        return imageDescriptor;    
    }

    
    private boolean getFilePermissions(IRemoteFile file)
    {
        if (file instanceof IAdaptable)
        {
            final IFilePermissionsService service = (IFilePermissionsService) ((IAdaptable) file).getAdapter(IFilePermissionsService.class);
            final IRemoteFile rFile = file;
            // capability bit 4: permissions can be read
            if (service != null && (service.getCapabilities(file.getHostFile()) & 4) != 0)
            {
                if (rFile.getHostFile() instanceof IHostFilePermissionsContainer) {
                    ((IHostFilePermissionsContainer) rFile.getHostFile()).setPermissions(new PendingHostFilePermissions());
                }
                Job deferredFetch = new Job(NLS.bind(FileResources.MESSAGE_GETTING_PERMISSIONS, file.getAbsolutePath())){
                    public IStatus run(IProgressMonitor monitor) {
                        try {
                            service.getFilePermissions(rFile.getHostFile(), monitor);
                            ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
                            registry.fireEvent(new SystemResourceChangeEvent(rFile, 86, rFile));
                        } catch (Exception e) {
                        }
                        return Status.OK_STATUS;
                    }
                };
                deferredFetch.schedule();
            return true;
            }
        }
        return false;
    }

    /**
     * Opening is delegated to the parent's own view adapter first. Only when that reports success
     * and the result has a line number is the line goto posted, and the delayed runnable then
     * waits for the editor that the parent's handler opens. Any other element, or a failed parent
     * open, returns false.
     */
    public boolean handleDoubleClick(Object element)
    {
        if (element instanceof LineSearchResult)
        {
            LineSearchResult result = (LineSearchResult) element;
            Object parent = result.getParent();
            if (parent!=null&&parent instanceof IAdaptable)
            {
                ISystemViewElementAdapter adapter = (ISystemViewElementAdapter)((IAdaptable)parent).getAdapter(ISystemViewElementAdapter.class);
                boolean success = adapter.handleDoubleClick(parent);
                if (success)
                {
                    String line = result.getLineText();
                    if (line!=null)
                    {
                        result.openInEditor();
                    }
                    return success;
                }
                
            }
        }
        return false;
    }

    public boolean canDrag(Object element)
    {
        // Only line results can be dragged.
        if (element instanceof LineSearchResult)
            return true;
        else
            return false;
    }
    public boolean canEdit(Object element)
    {
        // Only line results can be edited.
        if (element instanceof LineSearchResult)
        {
            return true;
        }
        return false;
    }

    private IEditorRegistry registry=null;
    private IEditorRegistry getEditorRegistry()
    {
        if (registry==null)
        {
             IWorkbench workbench = PlatformUI.getWorkbench();
            if (workbench!=null)
            {
                registry=workbench.getEditorRegistry();
            }
        }
        return registry;
    }
    public Object doDrop(Object src, Object dest, boolean sourceFromRemoteSystemsDD,
    boolean targetFromRemoteSystemsDD, int srcType, IProgressMonitor monitor)
    {
        // Drops onto line results do nothing and return null.
        return null;
    }
}
