/*
 * Provides labels, icons and state-change listeners for portlets and C2A nodes in the navigator.
 * Action nodes are labelled with their action name, and datatype nodes with namespace#datatype.
 * Portlet icons come from C2AUtil with a type key, while a datatype node's icon depends on whether
 * its parent action is input or output. Listeners are registered through the shared adapter
 * factory singleton.
 */
package com.ibm.etools.portlet.cooperative.provider;

import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portlet.cooperative.C2aPlugin;
import com.ibm.etools.portlet.cooperative.navigator.C2AActionNode;
import com.ibm.etools.portlet.cooperative.navigator.C2ADatatypeNode;
import com.ibm.etools.portlet.cooperative.project.C2ADataTypeInfo;
import com.ibm.etools.portlet.cooperative.utils.C2AUtil;
import com.ibm.etools.portlet.cooperative.utils.C2adapterFactoryFactory;
import com.ibm.etools.portlet.ui.provider.PortletItemLabelProvider;
import com.ibm.etools.portlet.ui.provider.PortletItemStateChangeListener;

import org.eclipse.emf.ecore.EObject;

public class PBPortletItemLabelProvider implements PortletItemLabelProvider {

	/**
	 * Listeners are attached as adapters on both portlet kinds; other objects are ignored.
	 */
	public void addStateChangeListener(Object object, PortletItemStateChangeListener listener) {
		if(object instanceof PortletType || object instanceof ConcretePortlet){
			C2adapterFactoryFactory.getInstance().addAdapter((EObject)object, listener);
		}
	}
	
	public void removeStateChangeListener(Object object, PortletItemStateChangeListener listener) {
		if(object instanceof PortletType){
			C2adapterFactoryFactory.getInstance().removeListener((EObject)object, listener);
		}
	}

	public boolean isDefaultProvider() {
		return false;
	}

	/**
	 * Returns null for any object other than the two node types. An action node's label is null
	 * when its action has no name.
	 */
	public String getText(Object object) {		
		String retVal = "";	
		if(object instanceof C2AActionNode){
			retVal = ((C2AActionNode)object).getActionInfo().getAction();
		}else if(object instanceof C2ADatatypeNode){			
			C2ADatatypeNode node = (C2ADatatypeNode)object;
			C2ADataTypeInfo info = node.getType();
			retVal =  info.getNamespace() + "#" + info.getDataType(); //$NON-NLS-1$
		}else{
			return null;
		}
		
		return retVal;
	}

	public Object getImage(Object object) {
		
		if(object instanceof PortletType){	
			return C2AUtil.getImage((PortletType)object,"portletType"); //$NON-NLS-1$
		}
		if(object instanceof ConcretePortlet){			
			return C2AUtil.getImage((ConcretePortlet)object,"concrete-portlet"); //$NON-NLS-1$
		}
		if(object instanceof C2AActionNode){
			return C2AUtil.getImage((C2AActionNode)object);
		}
		if(object instanceof C2ADatatypeNode){			
			// The datatype icon follows the parent action's direction: the input-property icon for
			// input, the output-property icon otherwise.
			if(((C2ADatatypeNode)object).getParentAction().getActionInfo().isInput())
				return C2aPlugin.getPlugin().getImage("obj16/inputproperty_obj");
			else
				return C2aPlugin.getPlugin().getImage("obj16/outputproperty_obj");
		}
		return null;
	}

}
