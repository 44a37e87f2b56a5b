/*
 * Supplies tree children under portlets in a navigator. A portlet definition or concrete portlet
 * expands into deduplicated C2A action nodes read from its WSDL file, and action nodes expand into
 * their own children. hasChildren decides from the portlet's C2A info without reading the WSDL,
 * and getParent walks back from a datatype node to its action and from an action to its portlet.
 * getElements returns null and the listener and lifecycle methods do nothing.
 */
package com.ibm.etools.portlet.cooperative.provider;

import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portlet.cooperative.navigator.C2AActionNode;
import com.ibm.etools.portlet.cooperative.navigator.C2ADatatypeNode;
import com.ibm.etools.portlet.cooperative.project.AbstractC2APortletEnabler;
import com.ibm.etools.portlet.cooperative.project.C2AActionInfo;
import com.ibm.etools.portlet.cooperative.project.C2AModelUtil;
import com.ibm.etools.portlet.cooperative.project.C2APortletInfo;
import com.ibm.etools.portlet.cooperative.project.C2AWSDLFile;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;
import com.ibm.etools.portlet.ui.provider.PortletItemContentProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.wst.common.componentcore.ComponentCore;

public class PBPortletItemContentProvider implements
		PortletItemContentProvider {

	public void addStateChangeListener(Object object, IElementChangedListener eListener, IResourceChangeListener rListener) {
	}

	public Object[] getElements(Object inputElement) {
		return null;
	}


	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {	
	}


	public boolean isDefaultProvider() {
		return false;
	}

	/**
	 * A PortletType is looked up using its portlet-name value as the id, while a ConcretePortlet's
	 * id comes from C2AWizardUtil. Any non-zero C2A type makes the portlet expandable. Action
	 * nodes always report children, even if their list turns out to be empty.
	 */
	public boolean hasChildren(Object element) {		
		boolean retVal = false;
		
		if(element instanceof PortletType){
			PortletNameType portletNameType = ((PortletType)element).getPortletName();
			if(portletNameType != null ){
				String id = portletNameType.getValue();
				C2APortletInfo info = AbstractC2APortletEnabler.getPortletInfo(ComponentCore.createComponent(ProjectUtilities.getProject((PortletType)element)), id);
				
				if(info != null && info.getC2AType() != 0 ){
					retVal = true;
				}
			}
		}else if(element instanceof ConcretePortlet){
			C2AWizardUtil util = new C2AWizardUtil(ComponentCore.createComponent(ProjectUtilities.getProject((EObject)element)));
			util.setDefaultPortlet((ConcretePortlet)element);
			C2APortletInfo info = AbstractC2APortletEnabler.getPortletInfo(util.getModule(), util.getPortletId());
			if(info != null && info.getC2AType() != 0 ){
				retVal = true;
			}
		}else if(element instanceof C2AActionNode){
			return true;
		}
		
		return retVal;
	}

	/**
	 * Only action and datatype nodes know their parent; any other element gives null.
	 */
	public Object getParent(Object element) {
		Object retVal = null;
		
		if(element instanceof C2AActionNode){			
			retVal = ((C2AActionNode)element).getParentPortlet();
		}else if(element instanceof C2ADatatypeNode){			
			retVal = ((C2ADatatypeNode)element).getParentAction();
		}
		return retVal;
	}

	public Object[] getChildren(Object parentElement) {
		List temp = new ArrayList();		
		
		if(parentElement instanceof PortletType || parentElement instanceof ConcretePortlet){
			
			C2AWizardUtil util = new C2AWizardUtil(ComponentCore.createComponent(ProjectUtilities.getProject((EObject)parentElement)));
			IFile file = null;
			if(parentElement instanceof PortletType){
				util.setDefaultPortlet((PortletType)parentElement);
				file = C2AModelUtil.getWSDLIFile((PortletType)parentElement);
			}else{
				util.setDefaultPortlet((ConcretePortlet)parentElement);
				file = C2AModelUtil.getWSDLIFile((ConcretePortlet)parentElement);
			}			
			
			// A missing or nonexistent WSDL file leaves the list empty, so an empty array is
			// returned.
			if(file != null && file.exists()){
				C2AWSDLFile wsdlFile = new C2AWSDLFile();
				wsdlFile.load(file,true);
				EList actions  = wsdlFile.getActions();
				Iterator actionIter = actions.iterator();
				C2AActionInfo newAction;
				C2AActionNode oldAction;
				while (actionIter.hasNext()) {
					newAction = (C2AActionInfo) actionIter.next();
					boolean found = false;
					// Two actions count as duplicates when their names are both null or equal and
					// their input flags match. Example: ("save", input), ("save", output),
					// ("save", input) give two nodes.
					for (int j = 0; j < temp.size(); j++) {
						oldAction = (C2AActionNode)temp.get(j);
						if (oldAction.getActionInfo().getAction() == null && newAction.getAction() == null) {
							if (oldAction.getActionInfo().isInput() == newAction.isInput()) {
								found = true;
								break;
							}
						} else if (oldAction.getActionInfo().getAction() != null && newAction.getAction() != null) {
							if (oldAction.getActionInfo().getAction().equals(newAction.getAction()) && oldAction.getActionInfo().isInput() == newAction.isInput()) {
								found = true;
								break;
							}
						}
					}
					if (!found) {
						temp.add(new C2AActionNode(newAction,(EObject)parentElement));
					}
				}
				wsdlFile.close();				
			}
		}else if(parentElement instanceof C2AActionNode){
			C2AActionNode action = (C2AActionNode)parentElement;
			// An action node's own child list is returned, converted with toArray.
			temp = action.getChildren();
		}
		
		return temp.toArray();
	}

}
