/*
 * Supplies the Remote System Explorer view behaviour for a job subsystem node: its label, icon,
 * type, one read-only property and its children, which are the subsystem's jobs. Most methods cast
 * the element they receive to the job subsystem, and getSubSystem casts it to a job context
 * provider, so an element of another type fails with a ClassCastException. The children come from
 * the subsystem itself. The subsystem also holds the flag that decides whether a fetch returns the
 * stored list or resolves the jobs again. Property values are read from the property source input
 * that the adapter factory sets. The remote-parent, sub-type, delete, rename, refresh and
 * user-action hooks are switched off by returning null or false.
 */
package com.ibm.etools.iseries.rse.internal.jobs.ui.view;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.subsystems.qsys.jobs.IRemoteJobContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.jobs.QSYSRemoteJobSubSystem;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.view.AbstractSystemViewAdapter;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Adapter for iSeries job subsystems.
 */
public class QSYSJobSubSystemAdapter extends AbstractSystemViewAdapter implements ISystemRemoteElementAdapter
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved."; //$NON-NLS-1$     
    /**
     * Static, so one descriptor array is built on the first request and shared by every adapter
     * instance after that.
     */
    private static PropertyDescriptor[] propertyDescriptorArray = null;
    
	// ----------------------------------
	// BASIC INFORMATION METHODS...
	// ----------------------------------

    public Object getParent(Object o) { return null; }
    
    /**
     * Falls back to the other-jobs label when the subsystem has no name, so a null name and ""
     * give the same text.
     */
    public String getText(Object element) {
		String text = ((QSYSRemoteJobSubSystem)element).getName();
		if ((text == null) || text.equals("")) //$NON-NLS-1$
			text = IBMiUIResources.RESID_OTHER_JOBS;
		return text;
	}
    public String getName(Object element) { return getText(element); }
    public String getType(Object element) { return IBMiUIResources.RESID_JOBSUBSYSTEM_TYPE; }

    // As the job subsystem is the parent, we return our own children -- the job list.
    // The first call returns the job list as is; later calls resolve the jobs again.
    public Object[] getChildren(IAdaptable element, IProgressMonitor monitor)
    {
    	// The flag lives on the subsystem, not on the adapter, so every view expanding this
    	// subsystem shares it. It is set before the list is returned, so only the first caller
    	// gets the stored list and later callers go through resolveJobs.
    	if (!((QSYSRemoteJobSubSystem)element).getGetJobCalled())
    	{
			((QSYSRemoteJobSubSystem)element).setGetJobCalled(true);
			return ((QSYSRemoteJobSubSystem)element).getJobs().toArray();
    	}
    	else {
    		return ((QSYSRemoteJobSubSystem)element).resolveJobs().toArray();
    	}
   	}
    
    /**
     * Always reports children for the adaptable form, so the tree offers expansion before any jobs
     * are fetched; the Object form below counts the stored jobs instead.
     */
    public boolean hasChildren(IAdaptable element)
    {
    return true;
    }

    /**
     * Counts only the stored job list and does not call resolveJobs.
     */
    public int getChildrenNumber(Object o) {
        return ((QSYSRemoteJobSubSystem)o).getJobs().size();
    }
    
    public boolean hasChildren(Object o)
    {
    	// An empty stored job list gives false here, even though the IAdaptable overload of
    	// hasChildren gives true for the same subsystem.
    	if (getChildrenNumber(o) == 0)
    		return false;
    	else
    		return true;
    }
    
    public ImageDescriptor getImageDescriptor(Object o) { 
    	return IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_JOBSUBSYSTEM_ID);  
    }

    /**
     * Built on the first call only; the key passed here must match the one checked in
     * internalGetPropertyValue, or the property shows no value.
     */
    protected IPropertyDescriptor[] internalGetPropertyDescriptors() {
        if (propertyDescriptorArray == null) 
        {
        propertyDescriptorArray = new PropertyDescriptor[1];       
        propertyDescriptorArray[0] = createSimplePropertyDescriptor("com.ibm.etools.iseries.rse.ui.jobsubsystem", //$NON-NLS-1$
                                       IBMiUIResources.RESID_PROPERTY_JOBSUBSYSTEM_SUBSYS_LABEL,
                                       IBMiUIResources.RESID_PROPERTY_JOBSUBSYSTEM_SUBSYS_DESCRIPTION);        
        }  
        return propertyDescriptorArray;
    }
    /**
     * For each property in our own properties, return its value.
     */
    protected Object internalGetPropertyValue(Object key) {
        // propertySourceInput is the subsystem the factory set when it was asked for an
        // IPropertySource; any other key yields null.
        if (key.equals("com.ibm.etools.iseries.rse.ui.jobsubsystem")) //$NON-NLS-1$
            return getName(propertySourceInput);
        else
            return null;
    }
    
    
    
    
    // ----------------------------------------------------
	// OPTIONAL INFORMATION METHODS FOR WHERE WE DRAG TO...
	// ----------------------------------------------------
	public ISubSystem getSubSystem(Object element) { 
		// Casts to IRemoteJobContextProvider rather than to the job subsystem, so the element must
		// implement that interface or a ClassCastException is thrown.
		IRemoteJobContextProvider contextProvider = (IRemoteJobContextProvider)element;
		return contextProvider.getRemoteJobContext().getJobSubsystem(); 
	}
    public String getAbsoluteName(Object element) {
    	// Joins the display text and the unique id with a dot; for example, an unnamed subsystem
    	// with id 3 gives the other-jobs label followed by ".3".
    	String absolutePrefix = getText(element);
        return absolutePrefix + "." + ((QSYSRemoteJobSubSystem)element).getUniqueId(); //$NON-NLS-1$
    }
    public String getAbsoluteParentName(Object element) {    	
    	return null;
    }
    public String getRemoteTypeCategory(Object element) { return "JOBCATEGORYS"; }
    public String getRemoteType(Object element) { return getType(element); }
    public String getRemoteSubType(Object element) { return null; }
    public String getRemoteSubSubType(Object element) { return null; }
    public String getRemoteSourceType(Object element) { return null; }
    public boolean refreshRemoteObject(Object oldElement, Object newElement) { return false; }
    public String[] getRemoteParentNamesInUse(Shell shell, Object element) throws Exception {
    	return null;
    }       

    // ----------------------------------------------
	// METHODS TO SHOW IN PROPERTY SHEET FOR REMOTE OBJECTS...
	// ----------------------------------------------
	public boolean showDelete(Object element) {  return false;	}
	public boolean showRename(Object element) {	return false; }
	public boolean showRefresh(Object element) {  return false; }
    public boolean supportsUserDefinedActions(Object element) { return false; }
    

    // -------------------------------------------------
	// SPECIFIC METHODS NEEDED BY THIS VIEW CONTRIBUTION
	// -------------------------------------------------
    public Object getRemoteParent(Object element, IProgressMonitor monitor) throws Exception {
    	return null;
    }

    public void addActions(SystemMenuManager menu, IStructuredSelection selection, Shell parent, String menuGroup) {
    }    

    /**
     * Returns the unique ID of the subsystem factory that created
     * the subsystem which owns this object.
     */
    public String getSubSystemConfigurationId(Object element)
    {
      // Returns the same configuration id for every element, whatever the argument.
      return "com.ibm.etools.iseries.subsystems.qsys.jobs"; //$NON-NLS-1$
    }
    
    public String[] getRemoteParentNamesInUse(Object element, IProgressMonitor monitor) throws Exception {
    	return null;
    }    
}
