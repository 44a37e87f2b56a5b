/*
 * Adapts LineSearchResult objects for the RSE system view and the property sheet. They show as
 * leaves labelled "<line>: <text>", expose line-number and text properties, and can be dragged and
 * edited, but a drop onto them does nothing. A double-click first lets the parent file's adapter
 * open the file and then asks the result to jump to its line. The context menu keeps the default
 * remote actions only when no search result is selected.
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

/**
 * Property and UI adapter for line search results under the context of RSE. 
 */

public class LineSearchResultAdapter extends SystemViewRemoteSearchResultAdapter
{
	private static PropertyDescriptor[] uniquePropertyDescriptorArray = null;
	/**
	 * Editor registry, filled on first use by getEditorRegistry.
	 */
	private IEditorRegistry registry = null;
			
	public boolean hasChildren(IAdaptable element) { return false;}
	/**
	 * Result lines never have children, so the monitor is marked done at once. It must not be
	 * null.
	 */
	public Object[] getChildren(IAdaptable element, IProgressMonitor monitor) {monitor.done(); return null;}
   	
   	public String getText(Object element) 
    {
       // PositionSearchResult is checked first, so such an element gets only its line text. A
       // LineSearchResult with line "42" and text "int x;" shows "42: int x;", and any other
       // element gets an empty string.
       if (element instanceof PositionSearchResult)
       {
       	  PositionSearchResult psr = (PositionSearchResult)element;
          return psr.getLineText();
       }
       else
       {
       	if (element instanceof LineSearchResult)
       	{
       	  LineSearchResult ls = (LineSearchResult)element;
          return ls.getLineText() + ": " + ls.getText(); //$NON-NLS-1$
       	}
       }
       return ""; //$NON-NLS-1$
    }
   	
   	public String getType(Object element)
   	{
   		return "Line"; //$NON-NLS-1$
   	}

   	/**
   	 * There are no unique descriptors; getPropertyDescriptors returns the two fixed ones instead.
   	 */
   	public IPropertyDescriptor[] getUniquePropertyDescriptors()
	{
		return new IPropertyDescriptor[0];
	}
	
	public IPropertyDescriptor[] getPropertyDescriptors()
	{
		// A new array is built on each call, and its ids are the ones getPropertyValue recognizes.
		IPropertyDescriptor[] descriptors = new IPropertyDescriptor[2];
		
		descriptors[0] = new PropertyDescriptor("id_LineNumber", "Line Number"); //$NON-NLS-1$ //$NON-NLS-2$
		descriptors[1] = new PropertyDescriptor("id_Text", "Text"); //$NON-NLS-1$ //$NON-NLS-2$
		
		return descriptors;
	}

	public Object getPropertyValue(Object property, boolean formatted)
	{
		// Values come from the current property source input, which addActions sets for a single
		// selected result. Unknown ids or other inputs give an empty string, and the formatted
		// flag is not used.
		if(property instanceof String && propertySourceInput instanceof LineSearchResult)
		{
			String propertyString = (String)property;
			LineSearchResult result = (LineSearchResult)propertySourceInput;
			if(propertyString.equals("id_LineNumber")) //$NON-NLS-1$
			{
				return result.getLineText();
			}
			if(propertyString.equals("id_Text")) //$NON-NLS-1$
			{
				return result.getText();
			}
		}
		return ""; //$NON-NLS-1$
	}
	
	public Object getPropertyValue(Object key)
	{
		return getPropertyValue(key, true);
	}    	

    /**
     * The default remote actions are added only when the selection is empty or contains no
     * IHostSearchResult. The scan stops at the first search result it finds.
     */
    public void addCommonRemoteActions(SystemMenuManager menu, IStructuredSelection selection, Shell shell, String menuGroup)
    {
    	if ((selection == null) || selection.isEmpty()) {
    		super.addCommonRemoteActions(menu, selection, shell, menuGroup);
    		return;
    	}

    	Iterator iter = selection.iterator();
    	boolean found = false;

    	while (iter.hasNext()) {
    		Object obj = iter.next();
    		if (obj instanceof IHostSearchResult) {
    			found = true;
    			break;
    		}
    	}
    	if (!found)
    		super.addCommonRemoteActions(menu, selection, shell, menuGroup);
    }	    
    

    /**
     * Only a selection of exactly one LineSearchResult changes the menu. It also becomes the
     * property source input, so getPropertyValue reads from it.
     */
    public void addActions(SystemMenuManager menu, IStructuredSelection selection,
				           Shell shell, String menuGroup)
	{

		Object firstSelection = selection.getFirstElement();
		
		if(firstSelection == null)
			return;
		
		if(selection.size() == 1 && (firstSelection instanceof LineSearchResult))
		{
			LineSearchResult result = (LineSearchResult)firstSelection;
			setPropertySourceInput(firstSelection);
			result.replaceEditFilesAction(menu, shell, selection);
		}
	}

    public Object getParent(Object element)
	{
    	if(element instanceof LineSearchResult)
    	{
    		LineSearchResult result = (LineSearchResult) element;
    		return result.getParent();
    	}
    	return null;
	}

   	public ImageDescriptor getImageDescriptor(Object element)
	{    	
   		ImageDescriptor imageDescriptor = RSEUIPlugin.getDefault().getImageDescriptor("org.eclipse.rse.ui.systemsearchresultIcon"); //$NON-NLS-1$    
    	return imageDescriptor;
	}

   	private IEditorRegistry getEditorRegistry() 
	{
        // Stays null when no workbench is available, and a later call tries again.
        if (registry == null) {
            IWorkbench workbench = PlatformUI.getWorkbench();
            
            if (workbench != null) 
            {
                registry = workbench.getEditorRegistry();
            }
        }
   
        return registry;
    }

	// Marks the permissions as pending and fetches them in a background job
	private boolean getFilePermissions(final IRemoteFile file)
	{
        // A fetch is scheduled only for files that adapt to a permissions service whose
        // capabilities include bit value 4. Otherwise this returns false and nothing is marked
        // pending.
        if (file instanceof IAdaptable) {
        	final IFilePermissionsService service= 
        		(IFilePermissionsService) ((IAdaptable)file).getAdapter(IFilePermissionsService.class);
        	if (service != null && (service.getCapabilities(file.getHostFile())
					& 4) != 0) {
                final IRemoteFile rFile=file;
                if (rFile.getHostFile() instanceof IHostFilePermissionsContainer) {
                	IHostFilePermissionsContainer perms=(IHostFilePermissionsContainer) rFile.getHostFile();
                	perms.setPermissions(new PendingHostFilePermissions());
                }
	        	Job deferredFetch = new Job(NLS
						.bind(
								FileResources.MESSAGE_GETTING_PERMISSIONS,
								file.getAbsolutePath()))
				{
	                public IStatus run(IProgressMonitor monitor) {
	    				try {
	                    	// After the fetch, a resource change event for the file is fired
	                    	// through the system registry. Any exception in the fetch or the event
	                    	// is caught and ignored, and the job reports OK either way.
	                    	service.getFilePermissions(rFile.getHostFile(),monitor);
	        	            ISystemRegistry registry= RSECorePlugin.getTheSystemRegistry();
	        	            registry.fireEvent(new SystemResourceChangeEvent(rFile, 
	        	                    86, rFile));
	                    } catch(Exception e){}
	                    return Status.OK_STATUS;
	                }
	            };
	            deferredFetch.schedule();
	            // True means the fetch has only been scheduled, not finished.
	            return true;
	        }
		}
		return false;
	}
    
    
	 
	public boolean handleDoubleClick(Object element) 
	{
		if(element instanceof LineSearchResult)
		{
			LineSearchResult result = (LineSearchResult)element;
			Object parent = result.getParent();
			// The parent file's own adapter handles the double-click first, so the file opens by
			// the usual route. Only if that succeeds is the result asked to go to its line.
			if(parent != null && parent instanceof IAdaptable)
			{
		         ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) ((IAdaptable)parent).getAdapter(ISystemViewElementAdapter.class);
		         boolean success = adapter.handleDoubleClick(parent);
		         if(success)
				 {
					String line = result.getLineText();
					if(line != null)
					{
						// openInEditor returns at once; the jump happens later on the UI thread,
						// once the editor is found open.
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
		if(element instanceof LineSearchResult)
			return true;
		else
        return false;
	}
	
	public boolean canEdit(Object element) 
	{
		if(element instanceof LineSearchResult)
			return true;
		else
	        return false;
	}

	/**
	 * Returns null, so nothing is dropped onto a line result.
	 */
	public Object doDrop(Object src, Object dest, boolean sameSystemType, boolean sameSystem, int srcType, IProgressMonitor monitor) 
	{
        return null;		
	}	
}
