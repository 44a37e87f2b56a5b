package com.ibm.etools.iseries.rse.internal.objects.ui;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.subsystems.qsys.api.ISeriesMessage;
import com.ibm.etools.iseries.subsystems.qsys.commands.IRemoteCommandContext;
import com.ibm.etools.iseries.subsystems.qsys.commands.IRemoteCommandContextProvider;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.view.AbstractSystemViewAdapter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * View adapter for ISeriesMessage objects: leaf, read-only elements with no parent, children,
 * delete, rename or refresh.
 */
public class ISeriesMessageAdapter extends AbstractSystemViewAdapter {
    public final static String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$
    /**
     * Static, so the descriptors are built once and shared by all instances of this adapter.
     */
    private static PropertyDescriptor[] propertyDescriptorArray = null;
  
    /**
	 * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#getParent(java.lang.Object)
	 */
	public Object getParent(Object element) 
	{
       return null;
    }
	/**
	 * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#getType(java.lang.Object)
	 */    
	public String getType(Object element) {
        // A message's type is its message ID. Non-message elements give null.
        if (element instanceof ISeriesMessage) {
			return ((ISeriesMessage)element).getMessageID();
        }
        else
          return null;
    }
	/**
	 * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#getText(java.lang.Object)
	 */    
	public String getText(Object element) {
        if (element instanceof ISeriesMessage) {
			return ((ISeriesMessage)element).getMessageText();
        }
        else
          return null;
    }


	/**
	 * Return icon for message object based on severity
	 * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#getImageDescriptor(java.lang.Object)
	 */
	public ImageDescriptor getImageDescriptor(Object element) 
	{
	    if (element instanceof ISeriesMessage) 
	    {
		  // Severity below 30 uses the normal message icon. 30 or higher uses the severe icon, so
		  // 29 is normal and 30 is severe.
		  int sev = ((ISeriesMessage)element).getMessageSeverityInt();
		  String iconName = null;
		  if (sev < 30)
		    iconName = IIBMiConstants.ICON_SYSTEM_MESSAGE_ID;
		  else
		    iconName = IIBMiConstants.ICON_SYSTEM_MESSAGESEVERE_ID;
		  if (iconName == null)
		    return null;
		  else
		    return IBMiRSEPlugin.getDefault().getImageDescriptor(iconName);
	   }
       else
	       return null;
	}
	/**
	 * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#getStatusLineText(java.lang.Object)
	 */

	public String getStatusLineText(Object element) 
	{
	    if (element instanceof ISeriesMessage) 
	    {
	        ISeriesMessage msg = (ISeriesMessage)element;
	        // Example: ID CPF9801, severity 40 and type ESCAPE give "CPF9801 - 40 - ESCAPE", with
	        // " - " plus the text added only when the text is non-empty.
	        String statusLineText = msg.getMessageID() + " - " +   //$NON-NLS-1$
	                                msg.getMessageSeverity() + " - " + //$NON-NLS-1$
	                                msg.getMessageType();
	        String subMsg = msg.getMessageText();
	        if ((subMsg != null) && (subMsg.length() > 0))
	        	statusLineText = statusLineText + " - " + subMsg; //$NON-NLS-1$
	        return statusLineText;

	    }
	    else
	      return ""; //$NON-NLS-1$
	}
	/**
	 * Contributes actions specific to this object.
	 */
	public void addActions(SystemMenuManager menu, IStructuredSelection selection, Shell parent,String menuGroup) 
	{
	}
    /**
     * Return true if this has or may have children.
     * @param The object to test
     * @return true if element has or may have children
     */
    public boolean hasChildren(IAdaptable element) {
        return false;
    }


    /**
     * Return children of the given element.
     * @param The object to of which we want children
     * @return null, messages have no children
     */

    
    public Object[] getChildren(IAdaptable element, IProgressMonitor monitor) {
        return null;    
    }
	public IPropertyDescriptor[] getUniquePropertyDescriptors() 
	{
	    return getPropertyDescriptors();
	}

	public IPropertyDescriptor[] getPropertyDescriptors() 
	{
		   // Lazy build with no synchronization. Concurrent first calls could each build the
		   // array, but each builds the same four descriptors.
		   if (propertyDescriptorArray == null)
		   {
		       propertyDescriptorArray = new PropertyDescriptor[4];
		       int idx = 0;
		       // These keys must match the strings tested in getPropertyValue. A key changed in
		       // only one place makes that property fall through to the superclass.
		       propertyDescriptorArray[idx++] = createSimplePropertyDescriptor("com.ibm.etools.iseries.rse.ui.msgtext", IBMiUIResources.RESID_PROPERTY_MSGTEXT_LABEL, IBMiUIResources.RESID_PROPERTY_MSGTEXT_TOOLTIP); //$NON-NLS-1$
		       propertyDescriptorArray[idx++] = createSimplePropertyDescriptor("com.ibm.etools.iseries.rse.ui.msgsev",  IBMiUIResources.RESID_PROPERTY_MSGSEVERITY_LABEL, IBMiUIResources.RESID_PROPERTY_MSGSEVERITY_TOOLTIP); //$NON-NLS-1$
		       propertyDescriptorArray[idx++] = createSimplePropertyDescriptor("com.ibm.etools.iseries.rse.ui.msgid", IBMiUIResources.RESID_PROPERTY_MSGID_LABEL, IBMiUIResources.RESID_PROPERTY_MSGID_TOOLTIP); //$NON-NLS-1$
		       propertyDescriptorArray[idx++] = createSimplePropertyDescriptor("com.ibm.etools.iseries.rse.ui.msgtype", IBMiUIResources.RESID_PROPERTY_MSGTYPE_LABEL, IBMiUIResources.RESID_PROPERTY_MSGTYPE_TOOLTIP); //$NON-NLS-1$
		   }
		   return (IPropertyDescriptor[])propertyDescriptorArray;
	}

	/**
	 * Internal method to actually construct the IPropertyDescriptor array.
	 * Overridable to allow subclasses to perform their own logic.
	 * <p>
	 * Default implementation returns null. We override method getPropertyDescriptors which
	 * is the outward-facing version of this method 
	 */
	protected IPropertyDescriptor[] internalGetPropertyDescriptors()
	{
	   return null;
	}
	
	/**
	 * For a given property, return its current value as a string.
	 * This is called by the properties sheet when needing to display the value for a property.
	 * <p>
	 * We override this to support our custom properties.
	 * @param  propertyName - the key, eg "Offset"
	 * @return the current value for the given property.
	 */
	public Object getPropertyValue(Object propertyKey)
	{		
	    // propertySourceInput is assumed to be an ISeriesMessage and propertyKey to be a String.
	    // Any other value throws ClassCastException.
	    ISeriesMessage msg = (ISeriesMessage)propertySourceInput;
	    String propName = (String)propertyKey;
	    if (propName.equals("com.ibm.etools.iseries.rse.ui.msgtext"))
	    	return msg.getMessageText(); //$NON-NLS-1$
	    else if (propName.equals("com.ibm.etools.iseries.rse.ui.msgsev"))
	    	return msg.getMessageSeverity(); //$NON-NLS-1$
	    else if (propName.equals("com.ibm.etools.iseries.rse.ui.msgid"))
	    	return msg.getMessageID(); //$NON-NLS-1$
	    else if (propName.equals("com.ibm.etools.iseries.rse.ui.msgtype"))
	    	return msg.getMessageType(); //$NON-NLS-1$
	    else return super.getPropertyValue(propName);
	}

	/**
	 * Internal method to retrieve the value of a single property.
	 * Override this to provide the values for properties you create.
	 */
	protected Object internalGetPropertyValue(Object propertyKey)
	{
	   return null;
	   
	}
	
	
    /**
     * Return true if show the Delete action for confirmation
     */
    public boolean showDelete(Object element) 
    {
        return false;
    }
    /**
     * Return true if show delete should really perform the delete
     */
    public boolean canDelete(Object element) 
    {
        return false;
    }
	/**
     * Return true if element can be renamed.
     */
    public boolean showRename(Object element) 
    {
        return false;
    }
    /**
     * Return true if the element can really be renamed
     */
    public boolean canRename(Object element) 
    {
        return false;
    }    
    /**
     * Return true if element can be refreshed
     */
    public boolean showRefresh(Object element) 
    {
        return false;
    }
	
        /**
     * Return description
     */
    public String getDescription(Object element) 
    {
    	if (element instanceof ISeriesMessage)
            return ((ISeriesMessage)element).getMessageText();
        else             
            return ""; //$NON-NLS-1$
    }
    
    public String getAbsoluteName(Object element){
        if (element instanceof ISeriesMessage) {
        	ISeriesMessage msg = (ISeriesMessage)element;
            return msg.getMessageID();
        }
        else
          return ""; //$NON-NLS-1$
    }

    public String getAbsoluteParentName(Object element) 
    {
        return null;
    }

   
    public String getRemoteSourceType(Object element)
    {
        return null;
    }
    
  
    /**
	 * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#getSubSystem(java.lang.Object)
	 */
	public ISubSystem getSubSystem(Object element) 
	{
	 	// The command subsystem comes from the element's command context when one exists.
	 	// Otherwise the superclass lookup is used.
	 	if (element instanceof IRemoteCommandContextProvider) 
		{
			IRemoteCommandContext context = ((IRemoteCommandContextProvider) element).getRemoteCommandContext();
			if (context != null){
				return context.getCommandSubsystem();
			} 
		}
	 	return super.getSubSystem(element);

	}
	
	/**
	 * Refresh an object.
	 */
	public boolean refreshRemoteObject(Object oldElement, Object newElement)
	{
       return false;
	}

	public Object getRemoteParent(Shell shell, Object selectedObject) throws Exception {
		return null;
	}

	public String[] getRemoteParentNamesInUse(Shell shell,Object selectedObject) throws Exception 
	{
		// Messages have no remote parent, so no parent names can be in use.
		String[] names = EMPTY_STRING_LIST;
		return names;
	}

	public boolean showOpenViewActions(Object element) 	
    {
		return true;
	}

    }
