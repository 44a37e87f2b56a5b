/*
 * Maps an EMF class, matched by its simple name, to a fixed array of related classes from the
 * portlet 2.0 package. Callers get the one shared instance from getInstance and call doSwitch.
 * Each case method fetches the package from the plugin and builds a fresh array, and a class with
 * no case yields null.
 */
package com.ibm.etools.portlet.appedit20.util;

import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class ViewerRefreshHintProvider20 {
	/**
	 * Created eagerly when the class loads; the private constructor keeps it the only instance.
	 */
	final static private ViewerRefreshHintProvider20 provider = new ViewerRefreshHintProvider20();
	
	private ViewerRefreshHintProvider20(){}
	
	public static ViewerRefreshHintProvider20 getInstance(){
		return provider;
	}
	
	private JSRPortlet20Package getPortletApplicationPackage(){
		return PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
	}
	
	/**
	 * Compares eClass.getName() against fourteen literal names, so a class with the same simple
	 * name from any package also matches. For example, passing the PortletType class returns the
	 * PortletType and PortletNameType classes. Any other name returns null, which callers need to
	 * handle.
	 */
	public Object doSwitch(EClass eClass) {

		// Declared as Object, but every case fills it with an EObject array.
		Object retVal = null;
		if (("CustomPortletModeType").equals(eClass.getName())) {
			retVal = caseCustomPortletModeType();
		} else if (("CustomWindowStateType").equals(eClass.getName())) {
			retVal = caseCustomWindowStateType();
		} else if (("UserAttributeType").equals(eClass.getName())) {
			retVal = caseUserAttributeType();
		} else if (("PortletType").equals(eClass.getName())) {
			retVal = casePortletType();
		} else if (("EventDefinitionType").equals(eClass.getName())) {
			retVal = caseEventDefinitionType();
		} else if (("FilterType").equals(eClass.getName())) {
			retVal = caseFilterType();
		} else if (("ListenerType").equals(eClass.getName())) {
			retVal = caseListenerType();
		} else if (("PublicRenderParameterType").equals(eClass.getName())) {
			retVal = casePublicRenderParameterType();
		} else if (("InitParamType").equals(eClass.getName())) {
			retVal = caseInitParamType();
		} else if (("ContainerRuntimeOptionType").equals(eClass.getName())) {
			retVal = caseContainerRuntimeOptionType();
		} else if (("SupportsType").equals(eClass.getName())) {
			retVal = caseSupportsType();
		} else if (("SecurityRoleRefType").equals(eClass.getName())) {
			retVal = caseSecurityRoleRefType();
		} else if (("PreferenceType").equals(eClass.getName())) {
			retVal = casePreferenceType();
		} else if (("PortletCollectionType").equals(eClass.getName())) {
			retVal = casePortletCollectionType();
		} 
		return retVal;
	}
	
	public Object casePortletType(){
		JSRPortlet20Package pap = getPortletApplicationPackage();
		return new EObject[]{
			pap.getPortletType(),
			pap.getPortletNameType()
		};
	}
	
	/**
	 * Returns the matched init-param class followed by the NameType and ValueType classes.
	 */
	public Object caseInitParamType(){
		JSRPortlet20Package pap = getPortletApplicationPackage();
		return new EObject[]{
			pap.getInitParamType(),
			pap.getNameType(),
			pap.getValueType(),
		};		
	}
	
	public Object caseContainerRuntimeOptionType(){
		JSRPortlet20Package pap = getPortletApplicationPackage();
		return new EObject[]{
			pap.getContainerRuntimeOptionType(),
			pap.getNameType(),		
		};		
	}
	
	public Object caseSupportsType(){
		JSRPortlet20Package pap = getPortletApplicationPackage();
		return new EObject[]{
			pap.getSupportsType(),
			pap.getMimeTypeType(),
		};
	}
	
	/**
	 * Several cases, such as this one, return a one-element array holding only the matched class.
	 */
	public Object caseEventDefinitionType(){
		JSRPortlet20Package pap = getPortletApplicationPackage();
		return new EObject[]{
			pap.getEventDefinitionType(),
		};		
	}
	
	public Object casePublicRenderParameterType(){
		JSRPortlet20Package pap = getPortletApplicationPackage();
		return new EObject[]{
			pap.getPublicRenderParameterType(),
		};		
	}
	
	public Object caseFilterType(){
		JSRPortlet20Package pap = getPortletApplicationPackage();
		return new EObject[]{
			pap.getFilterType(),
			pap.getNameType(),
		};
	}
	
	public Object caseListenerType(){
		JSRPortlet20Package pap = getPortletApplicationPackage();
		return new EObject[]{
			pap.getListenerType(),
		};		
	}
	
	public Object caseSecurityRoleRefType(){
		JSRPortlet20Package pap = getPortletApplicationPackage();
		return new EObject[]{
			pap.getSecurityRoleRefType(),
		};		
	}
	
	/**
	 * The array starts with the PortletPreferencesType class, then PreferenceType and NameType, so
	 * the matched class is not always first.
	 */
	public Object casePreferenceType(){
		JSRPortlet20Package pap = getPortletApplicationPackage();
		return new EObject[]{
			pap.getPortletPreferencesType(),
			pap.getPreferenceType(),
			pap.getNameType()
		};		
	}
	
	/**
	 * The SecurityConstraintType class comes first here, ahead of the matched
	 * PortletCollectionType and PortletNameType.
	 */
	public Object casePortletCollectionType(){
		JSRPortlet20Package pap = getPortletApplicationPackage();
		return new EObject[]{
			pap.getSecurityConstraintType(),
			pap.getPortletCollectionType(),
			pap.getPortletNameType()
		};		
	}
	
	/**
	 * Paired with the PortletModeType class. caseCustomWindowStateType below pairs
	 * CustomWindowStateType with WindowStateType in the same way.
	 */
	public Object caseCustomPortletModeType(){
		JSRPortlet20Package pap = getPortletApplicationPackage();
		return new EObject[]{
			pap.getCustomPortletModeType(),
			pap.getPortletModeType(),
		};		
	}
	
	public Object caseCustomWindowStateType(){
		JSRPortlet20Package pap = getPortletApplicationPackage();
		return new EObject[]{
			pap.getCustomWindowStateType(),
			pap.getWindowStateType(),
		};		
	}

	public Object caseUserAttributeType(){
		JSRPortlet20Package pap = getPortletApplicationPackage();
		return new EObject[]{
			pap.getUserAttributeType(),
			pap.getNameType(),
		};		
	}	
}
