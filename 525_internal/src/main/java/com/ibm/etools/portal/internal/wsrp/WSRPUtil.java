/*
 * Reads WSRP endpoint URLs from a producer element and builds EMF commands that bring model
 * parameters and consumed remote portlets into line with values from a producer. Each setter
 * compares the wanted value with the stored parameter and, through createSetParameterCommand, gets
 * an add command, a set command or nothing. Unchanged values therefore add no step to the compound
 * result.
 */
package com.ibm.etools.portal.internal.wsrp;

import com.ibm.etools.portal.internal.actions.ActionUtil;
import com.ibm.etools.portal.internal.commands.RemoveCommand;
import com.ibm.etools.portal.internal.editor.PortalDesigner;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.BasePackage;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.commands.AddParameterCommand;
import com.ibm.etools.portal.internal.model.commands.AddRemotePortletCommand;
import com.ibm.etools.portal.internal.model.commands.RemoveParameterCommand;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.wsrp.types.Property;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

public class WSRPUtil {
	/**
	 * Result order is service description, registration, markup, portlet management; a missing
	 * parameter or one with no values leaves "" in its slot, and if a name repeats, the last one
	 * wins.
	 */
	public static String[] getWSRPServiceEndPointURL(ApplicationElement producer) {
		String[] res = new String[]{"", "","",""};
		if(producer==null){
			return res;
		}
		
		List params = ((ApplicationElement)producer).getParameter();
		Iterator ite = params.iterator();
		while(ite.hasNext()){
			Parameter param = (Parameter)ite.next();
			if("service-description-url".equals(param.getName())){
				List values = param.getValue();
				if(values!=null && !values.isEmpty()){
            	    res[0] = (String)values.get(0);
                }
			}
			
			if("registration-url".equals(param.getName())){
				List values = param.getValue();
				if(values!=null && !values.isEmpty()){
            	    res[1] = (String)values.get(0);
                }
			}
			
			if("markup-url".equals(param.getName())){
				List values = param.getValue();
				if(values!=null && !values.isEmpty()){
            	    res[2] = (String)values.get(0);
				}
			}
			
			if("portlet-mgt-url".equals(param.getName())){
				List values = param.getValue();
				if(values!=null && !values.isEmpty()){
            	    res[3] = (String)values.get(0);
                }
			}
		}
		return res;
	}
	

	/**
	 * Matches each selected portlet against the consumed elements. Unmatched portlets get an add
	 * command, and consumed elements no portlet matched get a remove command. For example, with
	 * selection {A, B} and consumed {A, C}, A is kept, B is added and C is removed.
	 */
	public static CompoundCommand createSetRemotePortletCommand(Object[] portlets, List consumedPortlets, EditingDomain editingDomain, EObject owner){
		List unchangedElement = new ArrayList();
		
		CompoundCommand cmd = new CompoundCommand();
		for(int i=0; i<portlets.length; i++){
			WSRPRemotePortlet portlet = (WSRPRemotePortlet)portlets[i];
			boolean add = true;
			
			Iterator ite = consumedPortlets.iterator();
			while(ite.hasNext()){
				ApplicationElement existingPortlet = (ApplicationElement)ite.next();
				String groupId = (String)ModelUtil.getParameter(existingPortlet.getParameter(), "portlet-app-groupid");
				String handle = (String)ModelUtil.getParameter(existingPortlet.getParameter(), "portlet-handle");

				// A match needs equal group ids, or both null, and an equal handle; the selected
				// portlet's handle must be non-null or this throws.
				if( (groupId!= null ? groupId.equals(portlet.getGroupId()):portlet.getGroupId()==null) && portlet.getPortletHandle().equals(handle)){
					add = false;
					unchangedElement.add(existingPortlet);
					break;
				}
			}
			
			if(add){
				String version = null;
				// The portal version comes from the active designer and stays null when none is
				// open.
				PortalDesigner pd =  ActionUtil.getActivePortalDesigner();
				if (pd != null){
					version = ProjectUtil.getPortalVersion(pd.getIbmPortalTopology());
				}
				// A portlet without a group id gets one built from the UID of its producer
				// reference.
				cmd.append(new AddRemotePortletCommand(editingDomain, ModelUtil.getPortletApplicationTree(owner), portlet.getProducerReference(), null, portlet.getGroupId()!=null ? portlet.getGroupId() : "WSRPPRODUCER_GROUPID:"+ModelUtil.getUID(portlet.getProducerReference()),
				                portlet.getPortletHandle(), portlet.getPortletName(), portlet.getTitle(), portlet.getDescription(),version));
			}
		}
		
		// Compares by identity, so only the exact elements recorded as matched in the first loop
		// escape removal.
		Iterator ite = consumedPortlets.iterator();
		while(ite.hasNext()){
			Object existingPortlet = ite.next();
			boolean remove = true;
			Iterator ite2 = unchangedElement.iterator();
			while(ite2.hasNext()){
				if(existingPortlet ==ite2.next()){
					remove = false;
					break;
				}
			}
			
			if(remove){
				cmd.append(RemoveCommand.create(editingDomain, ModelUtil.getPortletApplicationTree(owner), existingPortlet));
			}
		}
		return cmd;
	}
	
	/**
	 * Returns null for a null or empty handle and also when the stored "handle" value already
	 * equals it.
	 */
	public static Command createSetRegistrationHandleCommand(String handle, EditingDomain editingDomain, EObject owner){
		String paramValue = (String)ModelUtil.getParameter(owner, "handle");
		if(handle!=null && handle.length()>0){
			return createSetParameterCommand(handle, paramValue, "handle", editingDomain, owner);
		}
		return null;
	}
	
	
	/**
	 * Returns null when the stored properties already match; otherwise it updates changed values,
	 * adds new names and removes names no longer given, all under the "REGISTRATION_PROP_" prefix.
	 */
	public static Command createSetRegistrationPropertyCommand(Property[] properties, EditingDomain domain, EObject owner){
		List params = ModelUtil.getRegistrationProperties((ApplicationElement)owner);
		CompoundCommand cmd = new CompoundCommand();
		
		for(int i=0; i< properties.length; i++){
			boolean found = false;
			Property p = properties[i];
			Iterator ite = params.iterator();
			while(ite.hasNext()){
				Parameter param = (Parameter)ite.next();
				if(p.getName().equals(param.getName())){
					// Only the first stored value is compared, and the parameter must have at
					// least one value or get(0) throws.
					String oldValue = (String)param.getValue().get(0);
					Command c = createSetParameterCommand(p.getStringValue(), oldValue, "REGISTRATION_PROP_"+p.getName(), domain, owner);
					if(c!=null){
						cmd.append(c);
					}
					found = true;
					// matched parameters are kept; whatever is left afterwards gets removed
					params.remove(param);
					break;
				}
				
			}
			
			if(!found){
				cmd.append(new AddParameterCommand(domain, owner, "REGISTRATION_PROP_"+p.getName(), p.getStringValue()));
				found = false;
			}
		}
		
		// Whatever remains in params had no incoming property of the same name.
		Iterator ite = params.iterator();
		while(ite.hasNext()){
			Parameter param = (Parameter)ite.next();
			cmd.append(new RemoveParameterCommand(domain, owner, "REGISTRATION_PROP_"+param.getName(), param.getValue()));
		}
		
		return cmd.isEmpty() ? null: cmd;
	}
	
	/**
	 * newValue must be non-null. Equal values give null. With no stored parameter it adds one;
	 * otherwise the whole value list is replaced by a one-element list, so extra old values are
	 * dropped.
	 */
	private static Command createSetParameterCommand(String newValue, String oldValue, String paramConst, EditingDomain editingDomain, EObject owner){
		if(!newValue.equals(oldValue)){
			List values = new ArrayList();
			values.add(newValue);
			List params = ModelUtil.getParameterList(owner, paramConst);
			if(params.isEmpty()){
				return new AddParameterCommand(editingDomain, owner, paramConst, newValue);
			}else{
			    Parameter param = (Parameter)params.get(0);
			    return SetCommand.create(editingDomain, param, BasePackage.eINSTANCE.getParameter_Value(), values);
			}
		}else{
			return null;
		}
	}
	
	/**
	 * Covers five parameters in a fixed order; unlike the property command, this returns an empty
	 * compound instead of null when nothing changed.
	 */
	public static CompoundCommand createSetWSRPServiceEndPointURLsCommand(String wsdlUrl, String serviceDescriptionServiceURL, String registrationServiceURL, String markupServiceURL, String portletManagementServiceURL, EditingDomain editingDomain, ApplicationElement owner){
		CompoundCommand cmd = new CompoundCommand();	
		String paramValue = (String)ModelUtil.getParameter(owner, "wsdl-url");
		Command c = createSetParameterCommand(wsdlUrl, paramValue, "wsdl-url", editingDomain, owner);
		if(c!=null){
			cmd.append(c);
		}
		paramValue = (String)ModelUtil.getParameter(owner, "service-description-url");
	    c = createSetParameterCommand(serviceDescriptionServiceURL, paramValue, "service-description-url", editingDomain, owner);
	    if(c!=null){
	    	cmd.append(c);
	    }
	    
	    paramValue = (String)ModelUtil.getParameter(owner, "registration-url");
	    c = createSetParameterCommand(registrationServiceURL, paramValue, "registration-url", editingDomain, owner);
	    if(c!=null){
	    	cmd.append(c);
	    }
	    
	    
	    paramValue = (String)ModelUtil.getParameter(owner, "markup-url");
	    c = createSetParameterCommand(markupServiceURL, paramValue, "markup-url", editingDomain, owner);
	    if(c!=null){
	    	cmd.append(c);
	    }
	    
	    paramValue = (String)ModelUtil.getParameter(owner, "portlet-mgt-url");
	    c = createSetParameterCommand(portletManagementServiceURL, paramValue, "portlet-mgt-url", editingDomain, owner);
	    if(c!=null){
	    	cmd.append(c);
	    }
	    return cmd;
	}
	
	
	/**
	 * Keys and values must be Strings or the casts fail; the order of the array follows the map's
	 * key iteration, and a null or empty map gives an empty array.
	 */
	public static Property[] convertRegistraitonPropertiesToTypeArray(Map regProperties) {
		if(regProperties==null||regProperties.isEmpty())
		{
			return new Property[0];
		}	
		Property[] props = new Property[regProperties.size()];
		Iterator keys = regProperties.keySet().iterator();
		int i = 0;
		while (keys.hasNext()) {
			Property prop = new Property();
			String key = (String) keys.next();
			String value = (String) regProperties.get(key);
			prop.setName(key);
			prop.setStringValue(value);
			props[i++] = prop;
		}
		return props;
	}
}
