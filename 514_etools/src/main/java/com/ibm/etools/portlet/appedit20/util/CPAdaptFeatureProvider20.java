/*
 * Maps a portlet application model object to the structural features whose values should also get
 * adapters. PortletCommonAdapterFactoryContentProvider20.getElements calls doSwitch through the
 * shared instance on each element of its root class and casts the result to EStructuralFeature[].
 * For every feature that is set, it adapts the value itself or each item of a list value. Each
 * case looks up the model package through the plugin and returns a fresh array, so the choice
 * depends only on the dispatched type, not on the object's data.
 */
package com.ibm.etools.portlet.appedit20.util;

import com.ibm.etools.portal.model.app20.ContainerRuntimeOptionType;
import com.ibm.etools.portal.model.app20.CustomPortletModeType;
import com.ibm.etools.portal.model.app20.CustomWindowStateType;
import com.ibm.etools.portal.model.app20.EventDefinitionType;
import com.ibm.etools.portal.model.app20.FilterType;
import com.ibm.etools.portal.model.app20.InitParamType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.ListenerType;
import com.ibm.etools.portal.model.app20.PortletCollectionType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.PreferenceType;
import com.ibm.etools.portal.model.app20.PublicRenderParameterType;
import com.ibm.etools.portal.model.app20.SecurityRoleRefType;
import com.ibm.etools.portal.model.app20.SupportsType;
import com.ibm.etools.portal.model.app20.UserAttributeType;
import com.ibm.etools.portal.model.app20.util.JSRPortlet20Switch;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Provides the structural features that can be adapted by the adapterfactories.
 */
public class CPAdaptFeatureProvider20 extends JSRPortlet20Switch {

  /**
   * Single shared instance; with the private constructor, callers can only reach it through
   * getInstance.
   */
  private final static CPAdaptFeatureProvider20 provider = new CPAdaptFeatureProvider20();
  
  public static CPAdaptFeatureProvider20 getInstance(){
      return provider;
  }
  
  /**
   * the portlet package
   */
  private JSRPortlet20Package getPortletApplicationPackage(){
    // Fetched from the plugin on each call rather than stored, so every case depends on
    // PortletApplicationPlugin.getPlugin() returning a plugin at call time.
    return PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
  }
  
  private CPAdaptFeatureProvider20(){}  
  
  /**
   * @see com.ibm.etools.portal.model.app20.util.JSRPortlet20Switch#caseCustomPortletModeType(com.ibm.etools.portal.model.app20.CustomPortletModeType)
   */
  public Object caseCustomPortletModeType(CustomPortletModeType object) {
    final JSRPortlet20Package pap = this.getPortletApplicationPackage();
    // One-element array: only the portlet mode value of a custom mode is adapted.
    return new EStructuralFeature[]{pap.getCustomPortletModeType_PortletMode()};
  }
  
  /**
   * @see com.ibm.etools.portal.model.app20.util.JSRPortlet20Switch#caseCustomWindowStateType(com.ibm.etools.portal.model.app20.CustomWindowStateType)
   */
  public Object caseCustomWindowStateType(CustomWindowStateType object) {
    final JSRPortlet20Package pap = this.getPortletApplicationPackage();
    // Only the window state value of a custom window state is adapted.
    return new EStructuralFeature[]{pap.getCustomWindowStateType_WindowState()};
  }

  /**
   * @see com.ibm.etools.portal.model.app20.util.JSRPortlet20Switch#caseUserAttributeType(com.ibm.etools.portal.model.app20.UserAttributeType)
   */
  public Object caseUserAttributeType(UserAttributeType object) {
    final JSRPortlet20Package pap = this.getPortletApplicationPackage();
    // The name of a user attribute is the one feature whose value gets an adapter.
    return new EStructuralFeature[]{pap.getUserAttributeType_Name()};
  }

  /**
   * @see com.ibm.etools.portal.model.app20.util.JSRPortlet20Switch#caseFilterType(com.ibm.etools.portal.model.app20.FilterType)
   */
  public Object caseFilterType(FilterType object) {
    final JSRPortlet20Package pap = this.getPortletApplicationPackage();
    // Only the filter name is adapted; values that are neither an EObject nor a List are left
    // alone by the content provider.
    return new EStructuralFeature[]{pap.getFilterType_FilterName()};
  }

  /**
   * @see com.ibm.etools.portal.model.app20.util.JSRPortlet20Switch#caseListenerType(com.ibm.etools.portal.model.app20.ListenerType)
   */
  public Object caseListenerType(ListenerType object) {
    final JSRPortlet20Package pap = this.getPortletApplicationPackage();
    // The listener class feature is the only one offered for a listener.
    return new EStructuralFeature[]{pap.getListenerType_ListenerClass()};
  }

  /**
   * @see com.ibm.etools.portal.model.app20.util.JSRPortlet20Switch#casePortletType(com.ibm.etools.portal.model.app20.PortletType)
   */
  public Object casePortletType(PortletType object) {
    final JSRPortlet20Package pap = this.getPortletApplicationPackage();
    // Only the portlet name is adapted for a portlet.
    return new EStructuralFeature[]{pap.getPortletType_PortletName()};
  }

  /**
   * @see com.ibm.etools.portal.model.app20.util.JSRPortlet20Switch#caseSupportsType(com.ibm.etools.portal.model.app20.SupportsType)
   */
  public Object caseSupportsType(SupportsType object) {
    final JSRPortlet20Package pap = this.getPortletApplicationPackage();
    // Two features: the mime type and the portlet mode are each adapted when set, and a
    // list-valued feature has every item adapted.
    return new EStructuralFeature[]{pap.getSupportsType_MimeType(),pap.getSupportsType_PortletMode()};
  }

  /**
   * @see com.ibm.etools.portal.model.app20.util.JSRPortlet20Switch#caseEventDefinitionType(com.ibm.etools.portal.model.app20.EventDefinitionType)
   */
  public Object caseEventDefinitionType(EventDefinitionType object) {
    final JSRPortlet20Package pap = this.getPortletApplicationPackage();
    // Both name and qname are checked; the content provider adapts whichever of them is set and
    // holds an EObject or a list.
    return new EStructuralFeature[]{pap.getEventDefinitionType_Name(),pap.getEventDefinitionType_Qname()};
  }

  /**
   * @see com.ibm.etools.portal.model.app20.util.JSRPortlet20Switch#casePublicRenderParameterType(com.ibm.etools.portal.model.app20.PublicRenderParameterType)
   */
  public Object casePublicRenderParameterType(PublicRenderParameterType object) {
    final JSRPortlet20Package pap = this.getPortletApplicationPackage();
    // Only the identifier of a public render parameter is adapted.
    return new EStructuralFeature[]{pap.getPublicRenderParameterType_Identifier()};
  }

  /**
   * @see com.ibm.etools.portal.model.app20.util.JSRPortlet20Switch#caseInitParamType(com.ibm.etools.portal.model.app20.InitParamType)
   */
  public Object caseInitParamType(InitParamType object) {
    final JSRPortlet20Package pap = this.getPortletApplicationPackage();
    // Name and value of an init parameter are both adapted when set.
    return new EStructuralFeature[]{pap.getInitParamType_Name(),pap.getInitParamType_Value()};
  }

  /**
   * @see com.ibm.etools.portal.model.app20.util.JSRPortlet20Switch#caseContainerRuntimeOptionType(com.ibm.etools.portal.model.app20.ContainerRuntimeOptionType)
   */
  public Object caseContainerRuntimeOptionType(ContainerRuntimeOptionType object) {
    final JSRPortlet20Package pap = this.getPortletApplicationPackage();
    // The name is the only feature offered for a container runtime option.
    return new EStructuralFeature[]{pap.getContainerRuntimeOptionType_Name()};
  }  
  
  /**
   * @see com.ibm.etools.portal.model.app20.util.JSRPortlet20Switch#caseSecurityRoleRefType(com.ibm.etools.portal.model.app20.SecurityRoleRefType)
   */
  public Object caseSecurityRoleRefType(SecurityRoleRefType object) {
    final JSRPortlet20Package pap = this.getPortletApplicationPackage();
    // The role link, not the role name, is the feature adapted for a role reference.
    return new EStructuralFeature[]{pap.getSecurityRoleRefType_RoleLink()};
  }  

  /**
   * @see com.ibm.etools.portal.model.app20.util.JSRPortlet20Switch#casePreferenceType(com.ibm.etools.portal.model.app20.PreferenceType)
   */
  public Object casePreferenceType(PreferenceType object) {
    final JSRPortlet20Package pap = this.getPortletApplicationPackage();
    // Only the preference name is offered for a preference.
    return new EStructuralFeature[]{pap.getPreferenceType_Name()};
  }  
  
  /**
   * @see com.ibm.etools.portal.model.app20.util.JSRPortlet20Switch#casePortletCollectionType(com.ibm.etools.portal.model.app20.PortletCollectionType)
   */
  public Object casePortletCollectionType(PortletCollectionType object) {
    final JSRPortlet20Package pap = this.getPortletApplicationPackage();
    // Lists the portlet name feature of a portlet collection; when its value is a list, the
    // content provider casts each item to EObject and adapts it.
    return new EStructuralFeature[]{pap.getPortletCollectionType_PortletName()};
  }  

}
