package com.ibm.etools.portlet.resource.serving;

import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portlet.ibm.util.PortletUtil;
import com.ibm.etools.portlet.resource.serving.internal.utils.RSPortletEnabler;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

/**
 * Use when the tag is applied, referred to as RSWizardUtil for now. Holds any objects or information 
 * applied by the wizard, or from source. Acts as an interface between Addtag and processor.
 *
 */
public class RSWizardUtil {
	private RSPortletEnabler fEnabler;
	
	/**
	 * Each call builds a fresh enabler from the current module and replaces the cached one, so no
	 * enabler state survives between calls.
	 */
	public RSPortletEnabler getRSPortletEnabler(){
		fEnabler = new RSPortletEnabler(fModule);
		
		return fEnabler;
	}
	
	 /**
	   * holds the IVirtualComponent
	   */
	  private IVirtualComponent fModule;

	  public RSWizardUtil(IVirtualComponent module) {
		  	fModule = module;
		}
	  
	  public IVirtualComponent getModule(){
			return fModule;
		}
		
		/**
		 * Returns the IDOMModel
		 */
		public IDOMModel getIDOMModel() {
			return fModel;
		}
		/**
		 * Sets the IDOMModel
		 */
		public void setIDOMModel(IDOMModel model) {
			fModel = model;
		}	
		/**
		 * Returns the selection node
		 */
		public Node getNode() {
			return fSelectionNode;
		}
		/**
		 * Sets the selection node
		 */
		public void setNode(Node node) {
			fSelectionNode = node;
		}				
		/*************Class attributes*********/	  
		/**
		 * holds the IDOMModel
		 */
		private IDOMModel fModel;
		
		/**
		 * holds the selection node
		 */
		private Node fSelectionNode;
		

		/**
		 * holds the portlet id
		 */
		private String fPortletId;

		/**
		 * holds the portlet name
		 */
		private String fPortletName;

	
		/**
		  * Returns the portlet id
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

		/**
		 * Returns the portlet name 
		 * @return Returns the portletName
		 */
		public String getPortletName() {
			return fPortletName;
		}

		/**
		 * Sets default portlet
		 * @param defaultPortlet The default portlet to be set.
		 */
		public void setDefaultPortlet(EObject defaultPortlet) {
			// Only ConcretePortlet and PortletType are handled; any other object, or null, leaves
			// the id and name unchanged.
			if (defaultPortlet instanceof ConcretePortlet) {
				setDefaultPortlet((ConcretePortlet) defaultPortlet);
			} else if (defaultPortlet instanceof PortletType) {
				setDefaultPortlet((PortletType) defaultPortlet);
			}
		}
		
		/**
		 * sets default portlet
		 * @param defaultPortlet The default portlet to set.
		 */
		public void setDefaultPortlet(PortletType defaultPortlet) {
			// A null portlet keeps the previous id and name.
			if (defaultPortlet != null) {
				RSPortletEnabler enabler = getRSPortletEnabler();

				// The id comes from PortletUtil while the name comes from the enabler, so the two
				// can follow different lookup rules.
				fPortletId = PortletUtil.getPortletId(defaultPortlet);
				fPortletName = enabler.getPortletName(defaultPortlet);
			}
		}
		
		
		private String fActionString;
		
		
		
		/**
		 * Returns the action string.
		 * @return Returns the action string.
		 */
		public String getActionString() {
			return fActionString;
		}
		
		/**
		 * Sets the action in the tag from which the tag was invoked.
		 * @param actionString
		 */
		public void setActionString(String actionString) {
			this.fActionString = actionString;
		}		

		
}
