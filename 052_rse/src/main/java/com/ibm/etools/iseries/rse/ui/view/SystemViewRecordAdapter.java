/*
 * Lets the remote systems view show the record formats of a file (IQSYSFileRecordFormat) and
 * expand them into their fields. When a node is expanded, getChildren builds a field filter string
 * from the record's library, file and name, then resolves it through the record's
 * QSYSObjectSubSystem. Failures become message objects in the tree instead of exceptions. The
 * property sheet shows four values read from the current property source input. The subtype
 * distinguishes device records from data records by file type.
 */
package com.ibm.etools.iseries.rse.ui.view;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.fldtable.ShowFldTableViewAction;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileRecordFormat;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.model.ISystemViewInputProvider;
import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.view.AbstractSystemViewAdapter;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class SystemViewRecordAdapter
    extends AbstractSystemViewAdapter implements ISystemRemoteElementAdapter
{

	public static String copyright = "© Copyright IBM Corp 2008.";
	
	// ------------------------------
	// BASE ADAPTER METHODS TO BE IMPLEMENTED...
	// ------------------------------
	/**
	 * Return the subsystem that owns the given object.
	 * <p>In this approach, our objects all implement the interface IRemoteObjectContextProvider
	 *   by a call to the object itself.
	 */
	public SubSystem getSubSystem(Object element) 
	{
    	// Here the element itself supplies the remote object context, whereas procedures reach it
    	// through their parent module.
    	IRemoteObjectContextProvider rop = (IRemoteObjectContextProvider)element;
    	return rop.getRemoteObjectContext().getObjectSubsystem();
	}

    /**
     * Exceptions from getParent propagate here; getParent below logs them instead.
     */
    public Object getRemoteParent(Object element, IProgressMonitor monitor) throws Exception
    {	
      return ((IQSYSFileRecordFormat)element).getParent();    	
    }

    public Object getParent(Object element)
    {
    	// A failure is logged with the record, library and file names, and null is returned as the
    	// parent.
    	try {
      return ((IQSYSFileRecordFormat)element).getParent();
    	} catch (Exception e) {
            IQSYSFileRecordFormat object = (IQSYSFileRecordFormat) element;
            IBMiRSEPlugin.logError("Failed to do SystemViewRecordAdapter.getParent() for Object with name: " + object.getName() + " in library: " + object.getLibrary() + " in file: " + object.getFile(), e);      		
    	}
    	return null;
    }
    
	
	public String getAbsoluteName(Object element)
	{
		return ((IQSYSFileRecordFormat)element).getAbsoluteName();
    }
		
    
	public String getAbsoluteParentName(Object element)
	{	
    	// Returns the parent's absolute name; if that lookup throws, the error is logged and null
    	// is returned.
    	try {
    	     return ((IQSYSFileRecordFormat)element).getParent().getAbsoluteName();
        	} catch (Exception e) {
                IQSYSFileRecordFormat object = (IQSYSFileRecordFormat) element;
                IBMiRSEPlugin.logError("Failed to do SystemViewRecordAdapter.getAbsoluteParentName() for Object with name: " + object.getName() + " in library: " + object.getLibrary() + " in file: " + object.getFile(), e);      		
        	}
        	return null;
	}


	public String getRemoteType(Object element)
	{
 		return "RECORD";
	}     
	
	public String getRemoteSubType(Object element)
	{
	 
		String fileType = ((IQSYSFileRecordFormat)element).getFileType(); 
		// A null file type, or any type other than "DSPF" or "PRTF", yields "DATA"; for example,
		// "DSPF" gives "DEVICE" and "PF" gives "DATA".
		if(fileType != null && (fileType.equals("DSPF") || fileType.equals("PRTF")) ){
			return "DEVICE";
		}
		else{
			return "DATA";
		}
	} 
	
	public String getRemoteTypeCategory(Object element)
	{		
		return "RECORDS";
	}
	
	public String getSubSystemConfigurationId(Object element) {
		return "com.ibm.etools.iseries.subsystems.qsys.objects";
	}   
	
	// ------------------------------
	// PARENT INTERFACE METHODS TO BE IMPLEMENTED...
	// ------------------------------
	
    public boolean showGenericShowInTableAction(Object element) {return false;}	
	protected IPropertyDescriptor[] internalGetPropertyDescriptors() 
	{ 
		// Built on first request and reused afterwards; idx runs from 0 to 3, so nbrOfProperties
		// must equal the number of descriptors filled in below.
		if (propertyDescriptorArray == null)
		{
			int nbrOfProperties = 4;			
			propertyDescriptorArray = new PropertyDescriptor[nbrOfProperties];
			int idx = 0;
			propertyDescriptorArray[idx++] = createSimplePropertyDescriptor
			("com.ibm.etools.iseries.rse.ui.rcd.id", IBMiUIResources.RESID_PP_RCDPROPERTY_ID_ROOT_LABEL, IBMiUIResources.RESID_PP_RCDPROPERTY_ID_ROOT_TOOLTIP);
			propertyDescriptorArray[idx++] = createSimplePropertyDescriptor
			("com.ibm.etools.iseries.rse.ui.rcd.length", IBMiUIResources.RESID_PP_RCDPROPERTY_LENGTH_ROOT_LABEL, IBMiUIResources.RESID_PP_RCDPROPERTY_LENGTH_ROOT_TOOLTIP);
			propertyDescriptorArray[idx++] = createSimplePropertyDescriptor
			("com.ibm.etools.iseries.rse.ui.rcd.nbrflds", IBMiUIResources.RESID_PP_RCDPROPERTY_NBRFLDS_ROOT_LABEL, IBMiUIResources.RESID_PP_RCDPROPERTY_NBRFLDS_ROOT_TOOLTIP);
			propertyDescriptorArray[idx++] = createSimplePropertyDescriptor
			("com.ibm.etools.iseries.rse.ui.rcd.text", IBMiUIResources.RESID_PP_RCDPROPERTY_TEXT_ROOT_LABEL, IBMiUIResources.RESID_PP_RCDPROPERTY_TEXT_ROOT_TOOLTIP);
		}
		return propertyDescriptorArray; 
	}
	
	protected Object internalGetPropertyValue(Object key) 
	{
		String name = (String) key;
		// Assumes the current property source input is a record format.
		IQSYSFileRecordFormat record = (IQSYSFileRecordFormat) propertySourceInput;
				
		// Keys must match the descriptor ids above; length and field count are boxed as Integer,
		// and an unknown key yields null.
		if (name.equals("com.ibm.etools.iseries.rse.ui.rcd.id"))
			return record.getID();
		else if (name.equals("com.ibm.etools.iseries.rse.ui.rcd.length"))
		    return new Integer(record.getLength());
		else if (name.equals("com.ibm.etools.iseries.rse.ui.rcd.nbrflds"))
			return new Integer(record.getFieldCount());
		else if (name.equals("com.ibm.etools.iseries.rse.ui.rcd.text"))
			return record.getDescription();
		else 
			return null;
	}
	
	public Object[] getChildren(IAdaptable element, IProgressMonitor monitor)
	{
		/**
		 * Get the children of this record by resolving a field filter string
		 */
		IRemoteObjectContextProvider rop = (IRemoteObjectContextProvider)element;
		// The element must implement IRemoteObjectContextProvider; its subsystem performs the
		// filter resolution below.
		QSYSObjectSubSystem subsystem = rop.getRemoteObjectContext().getObjectSubsystem();		
		
		/**
		 * Build the filter string for all fields of this record
		 */
		ISystemViewInputProvider inputProvider = (ISystemViewInputProvider) getInput();
		
		IQSYSFileRecordFormat rcd = (IQSYSFileRecordFormat)(element); 
		
		String lib = rcd.getLibrary();
		String file = rcd.getFile();
		String filterString = null;
		// A SelectQSYSObjectAPIProvider input builds its own filter string; otherwise the default
		// form is used, for example library MYLIB, file MYFILE and record RCD1 give "MYLIB/MYFILE
		// RCDNAME(RCD1) FLDNAME(*)".
		if (inputProvider instanceof SelectQSYSObjectAPIProvider) 
		{
			SelectQSYSObjectAPIProvider as400Provider = (SelectQSYSObjectAPIProvider)inputProvider;
			filterString = as400Provider.getFieldFilterStringUsingNameFilter(lib,file, rcd.getName());
		} else 
		{
		    filterString = lib + '/' + file + " RCDNAME(" + rcd.getName() + ") FLDNAME(*)";
		}
			
		
		
        try 
        {
        	// An InvocationTargetException is mapped to message children; any other exception is
        	// logged and shown as the generic failed message object.
        	return subsystem.resolveFilterString(filterString, monitor);
        } catch (InvocationTargetException e)
        {
			return getChildrenResultsFromException(element, e);        	
        } catch (Exception e) 
        {
       	 IBMiRSEPlugin.logError("Error in SystemViewQSYSRecordAdapter#getChildren()", e);
    	 return getFailedMessageObject();
        }
	}
	
	
	/**
	 * Turn a failed filter resolution into the children to show in the tree
	 */
	protected Object[] getChildrenResultsFromException(IAdaptable element, InvocationTargetException e)
	{		
		// Not-found and failure messages are shown as a single message entry
		Throwable exc = e.getCause();
		// Only a SystemMessageException cause whose full message ID starts with one of the two
		// prefixes becomes a message entry, with this record as its parent; every other cause
		// falls through to the generic failed message object.
		if (exc instanceof SystemMessageException) {
			String msgID = ((SystemMessageException)exc).getSystemMessage().getFullMessageID();
			if (msgID.startsWith("EVFC2040") || msgID.startsWith("EVFC3020"))
			{	
				SystemMessage msg = ((SystemMessageException)exc).getSystemMessage();
				return new SystemMessageObject[]{
					new SystemMessageObject(msg, 2, element)}; 				
			}
		}
		return getFailedMessageObject();
	}    
	
	/*
	 * Records cannot be renamed.
	 */
	public boolean showRename(Object element){return false;}
 	
    /**
     * Show the properties of a record
     */
	public boolean showProperties(Object element){return true;} 
	/**
	 * Records cannot be deleted
	 */
	public boolean showDelete(Object element){return false;}
	// ---------------------------------------------------
	// ABSTRACT METHODS FROM SYSTEMWIDGETADAPTER TO OVERRIDE...
	// ---------------------------------------------------
	public ImageDescriptor getImageDescriptor(Object element) 
	{
		// Every record format uses the same fixed icon.
		return IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_RCD_TYPE_NORMAL_ID);
	}	
	/**
	 * The tree label is the short record name, while the status line uses getAbsoluteName.
	 */
	public String getText(Object element){return ((IQSYSFileRecordFormat) element).getName();}
	public String getType(Object element) {return IBMiUIResources.RESID_PROPERTY_RCD_TYPE_VALUE;}
	 	
	/**
	 * A non-empty record description is appended after " - "; otherwise only the absolute name is
	 * shown.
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
    	return ((IQSYSFileRecordFormat) element).getDescription();
	}
	
	/**
	 * Add our actions to the popup menu.
	 */
	public void addActions(SystemMenuManager menu, IStructuredSelection selection, Shell parent, String menuGroup) {
    	
    	// Adds the field table view action to the "group.open" group, whatever the selection.
    	ShowFldTableViewAction showFldTableViewAction = new ShowFldTableViewAction(parent, IBMiUIResources.ACTION_NFS_SHOWTABLEVIEW_LABEL);
    	menu.appendToGroup("group.open", showFldTableViewAction); //$NON-NLS-1$
    	
	}
	
	// -----------------------------------------
	//   other methods, that may or may not be overridden...
	// -----------------------------------------	

    
	public boolean hasChildren(IAdaptable element)
	{
		// Returns true without querying the host, so each record shows an expander; the fields, or
		// a message entry, are only fetched when getChildren runs.
		return true;
	}

	public String[] getRemoteParentNamesInUse(Object element, IProgressMonitor monitor) throws Exception {return null;}
	
	
}
