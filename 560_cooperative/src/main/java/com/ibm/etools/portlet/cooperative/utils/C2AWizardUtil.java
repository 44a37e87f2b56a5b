package com.ibm.etools.portlet.cooperative.utils;

import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portlet.cooperative.project.AbstractC2APortletEnabler;
import com.ibm.etools.portlet.cooperative.project.C2AModelUtil;
import com.ibm.etools.portlet.cooperative.project.C2APortletEnabler;
import com.ibm.etools.portlet.cooperative.project.C2AStdPortletEnabler;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.ibm.util.PortletUtil;

import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jst.j2ee.internal.plugin.J2EEPlugin;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

/**
 * Common resource for C2A Wizard.
 *
 */
public class C2AWizardUtil {
	/*
	 * Enabler object
	 */
	private AbstractC2APortletEnabler fEnabler;
	
	/*
	 * Source module component
	 */
	private IVirtualComponent fModule;
	
	/*
	 * Source model
	 */
	private IDOMModel fModel;
	
	/*
	 * Selected node in the model
	 */
	private Node fSelectionNode;
	
	/*
	 * Consumer portlet ID
	 */
	private String fPortletId;
	
	/*
	 * Consumer portlet name
	 */
	private String fPortletName;
	
	/*
	 * Target action to override
	 */
	private String fActionString;
	
	/**
	 * Creates a new class
	 */
	public C2AWizardUtil(IVirtualComponent module) {
		fModule = module;
	}
	
	/**
	 * Builds the enabler on first use and then reuses it, so every later call sees the same
	 * instance; legacy WP portlet projects get C2APortletEnabler, all others C2AStdPortletEnabler.
	 */
	public AbstractC2APortletEnabler getC2APortletEnabler(){
		if( fEnabler == null){
			boolean isLegacy = DesignTimeUtil.isWPPortletProject(fModule);
			if(isLegacy){
				fEnabler = new C2APortletEnabler(fModule);
			}else{
				fEnabler = new C2AStdPortletEnabler(fModule);
			}
		}
		return fEnabler;
	}
	
	public IVirtualComponent getModule(){
		return fModule;
	}
	
	
	/**
	 * @return Returns the DOM Model.
	 */
	public IDOMModel getIDOMModel() {
		return fModel;
	}
	
	/**
	 * @param model The model to set.
	 */
	public void setIDOMModel(IDOMModel model) {
		fModel = model;
	}
	
	/**
	 * @return Returns the Node.
	 */
	public Node getNode() {
		return fSelectionNode;
	}
	
	/**
	 * @param node The selection Node to set.
	 */
	public void setNode(Node node) {
		fSelectionNode = node;
	}

	/**
	 * @return Returns the portletId.
	 */
	public String getPortletId() {
		return fPortletId;
	}

	/**
	 * @param portletId The portletId to set.
	 */
	public void setPortletId(String portletId) {
		fPortletId = portletId;
	}

	/*
	 * Return the Portlet Name
	 */
	public String getPortletName(){
		return fPortletName;
	}
	
	/**
	 * Dispatches on the runtime type; any other object, including null, leaves the portlet ID and
	 * name unchanged.
	 */
	public void setDefaultPortlet(EObject defaultPortlet) {
		if(defaultPortlet instanceof ConcretePortlet){
			setDefaultPortlet((ConcretePortlet)defaultPortlet);
		}else if(defaultPortlet instanceof PortletType){
			setDefaultPortlet((PortletType)defaultPortlet);
		}
	}
	
	/**
	 * Set the default portlet ID and name.
	 * @param defaultPortlet
	 */
	public void setDefaultPortlet(ConcretePortlet defaultPortlet) {
		// A null portlet is ignored, so earlier ID and name values stay in place.
		if( defaultPortlet != null){
			AbstractC2APortletEnabler enabler = getC2APortletEnabler();
			
			// Set the default portlet Id
			fPortletId = PortletUtil.getPortletId(defaultPortlet);
			// Set the default portlet name
			fPortletName = enabler.getPortletName(defaultPortlet);
		}
	}
	
	/**
	 * Set the default portlet ID and name.
	 * @param defaultPortlet
	 */
	public void setDefaultPortlet(PortletType defaultPortlet) {
		if( defaultPortlet != null){
			AbstractC2APortletEnabler enabler = getC2APortletEnabler();
			
			// Set the default portlet Id
			fPortletId = PortletUtil.getPortletId(defaultPortlet);
			// Set the default portlet name
			fPortletName = enabler.getPortletName(defaultPortlet);
		}
		
	}
	/**
	 * @return Returns the actionString.
	 */
	public String getActionString() {
		return fActionString;
	}
	
	/**
	 * @param actionString The actionString to set.
	 */
	public void setActionString(String actionString) {
		fActionString = actionString;
	}
	
	/**
	 * Returns next unique WSDL file for given Portlet.
	 * @param id
	 * @return
	 */
	public String getWSDLFileName(String id) {
		// An existing WSDL recorded for this portlet is returned as is, so no new file name is
		// generated for it.
		String wsdl = C2AModelUtil.getExistingWSDL(id,this.getModule());
		if(wsdl!=null && wsdl.length()>0) return wsdl;
		StringBuffer buf = new StringBuffer();
		
		// Default Web Content Directory
		String webContent =  J2EEPlugin.getDefault().getJ2EEPreferences().getJ2EEWebContentFolderName();
		buf.append(webContent);
		buf.append('/');
		buf.append("wsdl");
		buf.append('/');
		
		// The portlet name has higher precedence than portletId
		String portletName = getPortletName();
		if(portletName == null || portletName.length() < 1){
			Map portletMap = getC2APortletEnabler().getPortlets();
			portletName = (String) portletMap.get(id);
		}
		
		//generate file name
		IWorkspace ws = ResourcesPlugin.getWorkspace();

		// Dots, spaces and any character the workspace rejects in a file name are dropped, e.g.
		// "My Portlet.v2" becomes "MyPortletv2".
		for( int i = 0; portletName != null && i < portletName.length(); i++){
			char c = portletName.charAt(i);
			if( '.' == c || ' ' == c || !ws.validateName(String.valueOf(c), IResource.FILE).isOK()){
				continue;
			}
			buf.append(c);
		}
		buf.append(".wsdl");
		
		// The counter starts at 1 and is written just before ".wsdl" when the base path already
		// exists.
		int i=1;
		String base = buf.toString();
		int base_length = base.length();
		int ext_length = ".wsdl".length();
		while(getModule().getRootFolder().getUnderlyingFolder().exists(new Path(buf.toString()))){
			if(base_length - buf.length() <=0){
				buf.replace(base_length - ext_length, buf.length()-ext_length, String.valueOf(i++));
			}
		}
		
		// Strips the web content folder name so the result starts at "/wsdl/", e.g.
		// "WebContent/wsdl/MyPortlet.wsdl" gives "/wsdl/MyPortlet.wsdl".
		return buf.substring(webContent.length());
	}
}
