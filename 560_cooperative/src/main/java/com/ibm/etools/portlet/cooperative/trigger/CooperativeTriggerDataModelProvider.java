/*
 * Supplies the defaults, allowed choices, validation and change handling for the insert-trigger
 * wizard's data model, then builds the operation that runs with that model. Choices for portlet,
 * action and property parameter are read from the C2AWizardUtil stored under C2A_WIZARD_UTIL, so
 * that property must be set before any choice or default is requested. The three form a chain: the
 * portlet picks a WSDL schema, the action is drawn from that schema's non-input messages, and the
 * parameter comes from the messages with that action. Changing an earlier link clears the later
 * ones in propertySet.
 */
package com.ibm.etools.portlet.cooperative.trigger;

import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.project.C2AMessageInfo;
import com.ibm.etools.portlet.cooperative.project.C2ASchemaInfo;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * Convenience class that provides default values for the specified properties and
 * handles proper validation.  
 */
public class CooperativeTriggerDataModelProvider extends AbstractDataModelProvider implements ICooperativeTriggerDataModelProperties
{
	/**
	 * Provides the {@link CooperativeTriggerOperation} to run.
	 */
    public IDataModelOperation getDefaultOperation() 
    {
        // The operation receives the same model, so it sees every value the page and this provider
        // have set.
        return new CooperativeTriggerOperation(model);
    }
	
	/**
	 * Returns the list of property names specific to this operation..
     */
    public Set getPropertyNames() 
    {
        // Sized for the seven property names added below.
        Set ret = new HashSet(7);
        ret.add(FORM);
        ret.add(LINK);
        ret.add(PROPERTY_PARAM);
        ret.add(ACTION_VALUE);
        ret.add(C2A_WIZARD_UTIL);
        ret.add(PORTLET_ID);
        ret.add(VALUE);
        return ret;
    }
    
    /**
     * Return valid property descriptors.
     * @param propertyName The property name to find the descriptors for.
     * @return Valid property descriptors.
     */
    public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) 
    {
       // Every branch below dereferences util, so the property must already hold a C2AWizardUtil.
       C2AWizardUtil util = (C2AWizardUtil)model.getProperty(ICooperativeTriggerDataModelProperties.C2A_WIZARD_UTIL);
    	
        if (PORTLET_ID.equals(propertyName)) {
        	// Each map key becomes a choice value and its mapped string becomes the label. For
        	// example, {"p1" -> "Portlet One"} gives one descriptor with value p1 and description
        	// "Portlet One". The order follows the map's key iteration.
        	Map portletMap = util.getC2APortletEnabler().getPortlets();
        	String []vals = new String[portletMap.size()];
        	String []desc = new String[portletMap.size()];
        	int index = 0;
        	for(Iterator ids = portletMap.keySet().iterator(); ids.hasNext();)
        	{
        		String id = (String)ids.next();
        		desc[index] = (String)portletMap.get(id);
        		vals[index] = id;
        		index++;
        	}
            return DataModelPropertyDescriptor.createDescriptors(vals, desc);
        }
        else if (ACTION_VALUE.equals(propertyName)) {
        	List vals = new ArrayList();
            String id = getStringProperty(PORTLET_ID);
         	// With no portlet chosen there is nothing to look up, and null is returned instead of
         	// an empty array.
         	if (id != null && id.length() >= 1) 
         	{
    			C2ASchemaInfo sInfo = util.getC2APortletEnabler().getSchemaInfo(util.getWSDLFileName(id));
    			List  infos = util.getC2APortletEnabler().getMessageInfos(sInfo);
    			Iterator infoIter = infos.iterator();
    			while(infoIter.hasNext())
    			{
    				C2AMessageInfo info = (C2AMessageInfo)infoIter.next();
    				// Only non-input messages give actions, and duplicates are dropped while
    				// first-seen order is kept. For example, infos (out,"send"), (out,"send"),
    				// (in,"recv") give ["send"].
    				if (!info.isInput())
    				{
    					if (vals.contains(info.getAction()) == false)
    						vals.add(info.getAction());
    				}
    			}  			         		
         		return DataModelPropertyDescriptor.createDescriptors(vals.toArray());
         	}
         	return null;
        }	
        else if (PROPERTY_PARAM.equals(propertyName)) {
        	List vals = new ArrayList();
            String id = getStringProperty(PORTLET_ID);
            String action = getStringProperty(ACTION_VALUE);
            // Both portlet and action must be non-empty. Otherwise control falls through to the
            // superclass result.
            if (action != null && action.length() > 0 && id != null && id.length() > 0)
            {
    			C2ASchemaInfo sInfo = util.getC2APortletEnabler().getSchemaInfo(util.getWSDLFileName(id));
    			List  infos = util.getC2APortletEnabler().getMessageInfos(sInfo);
    			Iterator infoIter = infos.iterator();
    			while(infoIter.hasNext())
    			{
    				C2AMessageInfo info = (C2AMessageInfo)infoIter.next();
    				// This keeps the distinct parameters of the non-input messages whose action
    				// matches the chosen one, in first-seen order.
    				if (!info.isInput() && info.getAction().equals(action))
    				{
    					if (vals.contains(info.getParameter()) == false)
    						vals.add(info.getParameter());
    				}
    			}  			         		
         		return DataModelPropertyDescriptor.createDescriptors(vals.toArray());
            }	
        }
        return super.getValidPropertyDescriptors(propertyName);
    }

	/**
	 * Sets the default property for the operation.
	 */
	public Object getDefaultProperty(String propertyName) 
	{
        C2AWizardUtil util = (C2AWizardUtil)model.getProperty(ICooperativeTriggerDataModelProperties.C2A_WIZARD_UTIL);
		// A portlet id already held by util wins. Otherwise a choice is made only when exactly one
		// portlet exists. With zero or several portlets, the superclass default is used.
		if (PORTLET_ID.equals(propertyName)) {
        	// default is portlet id from util
       		if (util.getPortletId() != null)
       			return util.getPortletId();
        	Map portletMap = util.getC2APortletEnabler().getPortlets();
        	if (portletMap.size() == 1)
        	{
        		return portletMap.keySet().iterator().next();
        	}
       	}	
       	else if (FORM.equals(propertyName)) 
       		return Boolean.FALSE;
        else if (LINK.equals(propertyName)) 
       		return Boolean.TRUE;
        else if (ACTION_VALUE.equals(propertyName)) {
        	// default setting is first action string.
    		DataModelPropertyDescriptor [] descriptors = getValidPropertyDescriptors(propertyName);
    		// The default is the first entry from the descriptor list built above, so it depends
    		// on the portlet default. With no portlet or no actions, the superclass default
    		// applies.
    		if (descriptors != null && descriptors.length > 0)
    			return descriptors[0].getPropertyValue();
    	}
    	return super.getDefaultProperty(propertyName);
	}

	/**
     * Sets the property value based on the property name.
     * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#propertySet(java.lang.String, java.lang.Object)
     */
    public boolean propertySet(String propertyName, Object propertyValue) 
    {
    	// A new action makes the old parameter meaningless, so the parameter is cleared and
    	// listeners are told that both properties changed.
    	if (ACTION_VALUE.equals(propertyName))
    	{
    		// reset values
    	    model.setStringProperty(PROPERTY_PARAM, "");
    	    model.notifyPropertyChange(PROPERTY_PARAM, 4);
    	    model.notifyPropertyChange(ACTION_VALUE, 4);
    	}
    	else if (PORTLET_ID.equals(propertyName))
    	{
    		// reset values
    	    model.setStringProperty(PROPERTY_PARAM, "");
    	    // Setting ACTION_VALUE here passes through this method again, so PROPERTY_PARAM is
    	    // cleared a second time by the branch above before the notifications below.
    	    model.setStringProperty(ACTION_VALUE, "");
    	    model.notifyPropertyChange(ACTION_VALUE, 4);
    	    model.notifyPropertyChange(PROPERTY_PARAM, 4);
    	}
		// True is returned for every property, so each set is accepted.
		return true;
    }

    /**
     * Performs validation on the property specified by the propertyName. 
     * @param propertyName The name of the property to validate.
     */
    public IStatus validate(String propertyName) 
    {
    	// Any property other than the two checked here yields null, as does a non-empty value of
    	// either one.
    	IStatus status = null;
    	if (PORTLET_ID.equals(propertyName))
    	{
            String portletID = getStringProperty(propertyName);
            if (portletID == null || portletID.length() < 1)
            {
      		  status = new Status(IStatus.ERROR, "com.ibm.etools.portlet.cooperative",
    			        		      -1, CooperativeUI._UI_No_Portlet, null);            }
    	}
    	else if (ACTION_VALUE.equals(propertyName))
       	{
        	// An empty or missing action returns an error at once. The portlet branch keeps its
        	// error in status and returns it at the end.
        	String action = (String)model.getStringProperty(ACTION_VALUE);
       		if (action == null || action.length() < 1)
       		{
       	       return new Status(IStatus.ERROR, "com.ibm.etools.portlet.cooperative",
 			        		      -1, CooperativeUI._UI_Must_Enter_Action, null);
       		}
       	}	
    	return status;
    }
}
