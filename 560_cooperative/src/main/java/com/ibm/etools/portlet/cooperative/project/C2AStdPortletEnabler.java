/*
 * Adapts cooperative (C2A) portlet enablement to standard portlet.xml models. Enabling updates the
 * deployment descriptors, writes a WSDL file when message info exists, creates an NLS bundle, and
 * then makes sure the bundle has the standard title, short-title and keywords keys. Disabling
 * opens the portlet model for write, builds a disable command, deletes the portlet's WSDL file,
 * runs the command and saves. Enabled state is read from the portlet's WSDL-location preference.
 * getMessageInfo maps between init-param names and values for JSF portlets on both sides of the
 * WSDL lookup.
 */
package com.ibm.etools.portlet.cooperative.project;

import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.ValueType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.ibm.util.PortletUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class C2AStdPortletEnabler extends AbstractC2APortletEnabler {
	public C2AStdPortletEnabler(IVirtualComponent module) {
		super(module);

	}
	
	/**
	 * Maps each portlet's id to its name, using "" for a portlet with no name. A missing app model
	 * or portlet list gives an empty map. If two portlets share an id, the later one's name wins
	 * because HashMap.put overwrites.
	 */
	protected Map getPortlets(PortletArtifactEdit model) {
		Map map = new HashMap();
		PortletAppType appType = (PortletAppType)model.getPortletAppModel();
		if( appType == null )
			return map;
		EList portlets = appType.getPortlet();
		if( portlets == null )
			return map;
		Iterator ite = portlets.iterator();
		PortletType portlet;
		String id;
		String name;
		while( ite.hasNext() ){
			portlet = (PortletType)ite.next();
			id = PortletUtil.getPortletId(portlet);
			name = getPortletName(portlet);
			name = (name != null)?name:"";
			map.put(id, name);
		}
		return map;
	}

	/**
	 * Returns the caller's list unchanged, so nothing is added from the model.
	 */
	protected List getResourceBundles(PortletArtifactEdit model, List bundles) {		
		return bundles;
	}

	/**
	 * Order matters: descriptors are updated first, the WSDL is written only with message info,
	 * and the NLS file is created before addPortletInfoString reads it back.
	 */
	protected void doEnable(C2APortletInfo portletInfo, C2AMessageInfo messageInfo) {
		addC2AToDeploymentDescriptors(portletInfo, messageInfo);
		if (messageInfo != null)
			createWSDLFile(portletInfo, messageInfo);
		createNLSFile(portletInfo, messageInfo);
		addPortletInfoString(portletInfo, messageInfo);
	}

	/**
	 * Loads the portlet's bundle from the message's source folder and adds an empty value for each
	 * of the three javax.portlet keys that is absent. Existing text is kept, and the properties
	 * are then saved back to the same location.
	 */
	private void addPortletInfoString(C2APortletInfo portletInfo, C2AMessageInfo messageInfo) {
		if (portletInfo==null)
			return;
		Properties props = getNLSProperty(portletInfo.getResourceBundle(),messageInfo.getSourceFolder());
		if (props == null)
			return;
		String title = props.getProperty("javax.portlet.title"); //$NON-NLS-1$
		if (title == null)
			props.setProperty("javax.portlet.title","");		 //$NON-NLS-1$ //$NON-NLS-2$
		String shortTitle = props.getProperty("javax.portlet.short-title"); //$NON-NLS-1$
		if (shortTitle == null)
			props.setProperty("javax.portlet.short-title",""); //$NON-NLS-1$ //$NON-NLS-2$
		String keywords = props.getProperty("javax.portlet.keywords");	 //$NON-NLS-1$
		if (keywords == null)
			props.setProperty("javax.portlet.keywords",""); //$NON-NLS-1$ //$NON-NLS-2$
		saveNLSProperty(props,portletInfo.getResourceBundle(),messageInfo.getSourceFolder());
	}
	
	/**
	 * Returns null for anything that is not a PortletType or has no portlet-name element;
	 * getPortlets turns that null into "".
	 */
	public String getPortletName(EObject portlet) {
		if( !(portlet instanceof PortletType) )
			return null;
		PortletNameType name = ((PortletType)portlet).getPortletName();
		return (name != null)?name.getValue():null;
	}

	/**
	 * Left empty, so enabling a standard portlet changes nothing in the web deployment descriptor.
	 */
	protected void doAddC2AToWebDeploymentDescriptor(
		C2APortletInfo portletInfo,
		C2AMessageInfo messageInfo,
		String servletId,
		WebArtifactEdit webModel) {
	}
	
	protected void addC2AToWebDeploymentDescriptor(C2APortletInfo portletInfo, C2AMessageInfo messageInfo, String servletId) {
	}

	/**
	 * Disabling only touches the portlet descriptor and the WSDL file, through
	 * removeC2AFromDeploymentDescriptors.
	 */
	protected void doDisable(C2APortletInfo portletInfo) {
		removeC2AFromDeploymentDescriptors(portletInfo);
	}
	
	protected void removeC2AFromDeploymentDescriptors(C2APortletInfo portletInfo){
		PortletArtifactEdit portletModel = PortletArtifactEdit
				.getPortletArtifactEditForWrite(module);
		// Only JSR168 portlet models are handled; any other model type returns without changes.
		if (portletModel == null || !"JSR168".equals(portletModel.getPortletType())) { //$NON-NLS-1$
			return;
		}

		try {
			PortletAppType appType = (PortletAppType) portletModel
					.getPortletAppModel();
			PortletType portletType = PortletUtil.getPortlet(portletInfo
					.getPortletId(), appType);
			if (portletType == null)
				return;
			// A null command means there is nothing to disable, so the WSDL file is not deleted
			// and nothing is saved.
			Command command = C2AModelUtil.disableC2ACommand(portletType);
			if (command != null) {
				// The WSDL file is resolved from the portlet and force-deleted before the command
				// is executed on the descriptor resource.
				IFile wsdl = C2AModelUtil.getWSDLIFile(portletType);
				if (wsdl != null && wsdl.exists())
					wsdl.delete(true, new NullProgressMonitor());
				Resource portletDD = portletModel
						.getDeploymentDescriptorResource();
				executeCommand(command, portletDD,
						CooperativeUI._UI_DISABLE_C2A);
				portletModel.saveIfNecessary(new NullProgressMonitor());
			}
		} catch (CoreException e) {
			e.printStackTrace();
		} finally {
			portletModel.dispose();
		}
	}
	
	/**
	 * A portlet counts as enabled exactly when its property-broker WSDL-location preference is
	 * non-empty. A missing model or portlet gives false, and the read model is disposed on every
	 * path once it has been obtained.
	 */
	public boolean isC2AEnabled(C2APortletInfo portletInfo) {
		PortletArtifactEdit portletModel = PortletArtifactEdit
				.getPortletArtifactEditForRead(module);
		if (portletModel == null)
			return false;
		try {
			PortletAppType appType = (PortletAppType) portletModel
					.getPortletAppModel();
			PortletType portlet = PortletUtil.getPortlet(portletInfo
					.getPortletId(), appType);
			if (portlet == null)
				return false;
			String wsdlPath = PortletUtil
					.getPreferenceValue(
							portlet,
							"com.ibm.portal.propertybroker.wsdllocation");
			return wsdlPath != null && wsdlPath.length() > 0;
		} finally {
			portletModel.dispose();
		}
	}
	
	/**
	 * Looks up the portlet by id in the app model; the result is null when no portlet matches.
	 */
	protected EObject getPortlet(PortletArtifactEdit portletModel, String portletId) {
		PortletAppType appType = (PortletAppType)portletModel.getPortletAppModel();
		return PortletUtil.getPortlet(portletId, appType);
	}
	
	/**
	 * For JSF portlets the action is translated twice. Before the lookup, an action equal to an
	 * init-param value is replaced by that param's name; afterwards, a returned action or
	 * parameter equal to an init-param name is replaced by that param's value. Example: with name
	 * "a1" and value "doSave", "doSave" is looked up as "a1", and a returned action "a1" becomes
	 * "doSave".
	 */
	protected C2AMessageInfo getMessageInfo(C2APortletInfo portletInfo, C2AWSDLFile wsdlFile, IFile file, String typeNamespace, String dataType, String actionString, boolean isInput, PortletArtifactEdit model) {
		EList initParams = null;
		boolean isJSF = "com.ibm.etools.portal.designtime.portlet.jsf".equals(portletInfo.getPortletType());
		if (isJSF){
			PortletAppType appType = (PortletAppType)model.getPortletAppModel();
			PortletType portlet = null;
			if (appType != null){
				portlet = PortletUtil.getPortlet(portletInfo.getPortletId(), appType);
				if (portlet != null)
					initParams = portlet.getInitParam();
			}
			// The first value match that has a name wins. A match without a name is skipped and
			// the search goes on.
			if (actionString != null && initParams != null) {
				for (int i=0; i<initParams.size(); i++){
					InitParamType param = (InitParamType)initParams.get(i);
					ValueType valueType = param.getValue();
					if (valueType != null && actionString.equals(valueType.getValue())){
						NameType nameType = param.getName();
						if (nameType != null){
							actionString = nameType.getValue();
							break;
						}
					}
				}
			}
		}
		// The WSDL is loaded only for this lookup and closed right after it, so no open state is
		// left on return.
		wsdlFile.load(file,true);
		C2AMessageInfo messageInfo = wsdlFile.getMessageInfo(typeNamespace, dataType, actionString, isInput);
		wsdlFile.close();

		if (isJSF && messageInfo != null && initParams != null) {
			String action = messageInfo.getAction();
			String parameter = messageInfo.getParameter();
			if (action == null && parameter == null) 
				return messageInfo;
			// Every param is checked, so a later param with the same name overwrites an earlier
			// value. A name that matches the action is not also tested against the parameter.
			for (int i=0; i<initParams.size(); i++){
				InitParamType param = (InitParamType)initParams.get(i);
				NameType nameType = param.getName();
				if (nameType != null){
					if (action != null && action.equals(nameType.getValue())){
						ValueType valueType = param.getValue();
						if (valueType != null){
							messageInfo.setAction(valueType.getValue());
						}
					}else if (parameter != null && parameter.equals(nameType.getValue())){
						ValueType valueType = param.getValue();
						if (valueType != null){
							messageInfo.setParameter(valueType.getValue());
						}
					}
				}
			}
			return messageInfo;
		}else
			return messageInfo;
	}
}
