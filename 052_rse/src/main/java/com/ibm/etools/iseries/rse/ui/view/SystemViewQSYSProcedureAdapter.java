/*
 * Lets the remote systems view show a procedure element (IQSYSProcedure) as a leaf node labelled
 * with its procedure name. The owning subsystem is found through the procedure's parent module and
 * that module's remote object context. The node has no children, properties, popup actions,
 * delete, rename or refresh, and it reports remote type "RECORD" with subtype "PROCEDURE".
 */
package com.ibm.etools.iseries.rse.ui.view;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.services.qsys.api.IQSYSModule;
import com.ibm.etools.iseries.services.qsys.api.IQSYSProcedure;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.view.AbstractSystemViewAdapter;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class SystemViewQSYSProcedureAdapter
    extends AbstractSystemViewAdapter implements ISystemRemoteElementAdapter
{

	public static String copyright = "© Copyright IBM Corp 2008.";
	
	// ------------------------------
	// BASE ADAPTER METHODS TO BE IMPLEMENTED...
	// ------------------------------
	
	/**
	 * Return the subsystem that owns the given object.
	 * <p>The procedure's parent module implements the interface IRemoteObjectContextProvider,
	 *   whose remote object context knows the subsystem that created the object.
	 */
	public SubSystem getSubSystem(Object element) 
    {
        // The element must be an IQSYSProcedure and its parent module must implement
        // IRemoteObjectContextProvider, or the casts throw ClassCastException.
        IQSYSProcedure proc = (IQSYSProcedure)element;
        IQSYSModule itsParentModule = proc.getParent();
    	return ((IRemoteObjectContextProvider)itsParentModule).getRemoteObjectContext().getObjectSubsystem();
	}
	
    /**
     * Any exception from getParent propagates to the caller here, unlike getParent below.
     */
    public Object getRemoteParent(Object element, IProgressMonitor monitor) throws Exception
    {	
      return ((IQSYSProcedure)element).getParent();    	
    }

    public Object getParent(Object element)
    {
    	// A failure is logged with the procedure name and turns into a null parent instead of an
    	// exception.
    	try {
      return ((IQSYSProcedure)element).getParent();
    	} catch (Exception e) {
            IQSYSProcedure object = (IQSYSProcedure) element;
            IBMiRSEPlugin.logError("Failed to do SystemViewRecordAdapter.getParent() for procedure with name: " + object.getProcedureName() + " in module: ", e);      		
    	}
    	return null;
    }
    
	
	/**
	 * The absolute name is the bare procedure name, with no module qualifier, and
	 * getAbsoluteParentName gives null.
	 */
	public String getAbsoluteName(Object element)
	{
		return ((IQSYSProcedure)element).getProcedureName();
    }
		
    
	public String getAbsoluteParentName(Object element)
	{	
    	return null;
	}


	/**
	 * Type, subtype and category together identify the element; procedures share type "RECORD"
	 * with record formats and are told apart by subtype "PROCEDURE".
	 */
	public String getRemoteType(Object element)
	{
 		return "RECORD";
	}     
	
	public String getRemoteSubType(Object element)
	{
		return "PROCEDURE";
	} 
	
	public String getRemoteTypeCategory(Object element)
	{		
	    return "PROCEDURES";
	}

	/**
	 * Uses the same subsystem configuration id as the record format adapter.
	 */
	public String getSubSystemConfigurationId(Object element) {
		return "com.ibm.etools.iseries.subsystems.qsys.objects";
	}    
	// ------------------------------
	// PARENT INTERFACE METHODS TO BE IMPLEMENTED...
	// ------------------------------

	protected IPropertyDescriptor[] internalGetPropertyDescriptors() { return null; }
	protected Object internalGetPropertyValue(Object key) { return null; }	
		
    /**
     * These overrides make the node a leaf with no table, properties, delete, rename or refresh
     * support.
     */
    public boolean showGenericShowInTableAction(Object element) {return false;}	
    public boolean hasChildren(IAdaptable element) {return false;}
	public Object[] getChildren(IAdaptable parentElement, IProgressMonitor monitor) {return null;} 
    public boolean showProperties(Object element){return false;} 
	public boolean showDelete(Object element) {return false;}
	public boolean showRename(Object element) {return false;}
	public boolean showRefresh(Object element){return false;}
	public boolean refreshRemoteObject(Object oldElement, Object newElement){return false;}
	public String[] getRemoteParentNamesInUse(Object element, IProgressMonitor monitor) throws Exception {return null;}		
	/**
	 * The type shown is the fixed string "*PROCEDURE", not a translated resource.
	 */
	public String getType(Object element) {return "*PROCEDURE";}
	
	private static PropertyDescriptor[] propertyDescriptorArray = null;
	
	public String getText(Object element){return ((IQSYSProcedure) element).getProcedureName();}
		
	/**
	 * A non-empty description is appended after " - "; because getDescription returns null here,
	 * the text is the procedure name alone.
	 */
	public String getStatusLineText(Object element)
	{
		String text = getDescription(element);
		if (text != null && text.length() > 0)
			return getAbsoluteName(element) + " - " + text;
		else
			return getAbsoluteName(element);
	}
	
    public String getDescription(Object element) {
		return null;
	}
	/**
	 * Contributes no popup menu actions.
	 */
	public void addActions(SystemMenuManager menu, IStructuredSelection selection, Shell parent, String menuGroup) {
	}
	
	public ImageDescriptor getImageDescriptor(Object element) 
	{
		// Every procedure uses the same fixed icon.
		return IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_SYSTEM_ASUBPROC_ID);
	}	
	
}
