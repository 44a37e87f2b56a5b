/*
 * Gives the label picker, per model type, the chain of features that leads from an object to its
 * display text. CommonLabelProvider20 calls doSwitch through the shared instance for each element
 * when it is not fixed, and passes the result to LabelPickerImpl20.setFeatures. The picker reads
 * entry 0 on the object, entry 1 on the value found, and so on until a String appears. Each array
 * is built on the first call for its type, and the same array is returned afterwards to every
 * caller.
 */
package com.ibm.etools.portlet.appedit20.util;

import com.ibm.etools.portal.model.app20.ContainerRuntimeOptionType;
import com.ibm.etools.portal.model.app20.CustomPortletModeType;
import com.ibm.etools.portal.model.app20.CustomWindowStateType;
import com.ibm.etools.portal.model.app20.EventDefinitionType;
import com.ibm.etools.portal.model.app20.FilterType;
import com.ibm.etools.portal.model.app20.ListenerType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.PreferenceType;
import com.ibm.etools.portal.model.app20.PublicRenderParameterType;
import com.ibm.etools.portal.model.app20.SecurityRoleRefType;
import com.ibm.etools.portal.model.app20.SupportedLocaleType;
import com.ibm.etools.portal.model.app20.SupportsType;
import com.ibm.etools.portal.model.app20.UserAttributeType;
import com.ibm.etools.portal.model.app20.util.JSRPortlet20Switch;

import org.eclipse.emf.ecore.EObject;

public class LPDisplayFeatureSwitch20 extends JSRPortlet20Switch {
  /**
   * Shared instance read by CommonLabelProvider20; the field is public, so it and getInstance give
   * the same object.
   */
  public final static LPDisplayFeatureSwitch20 provider = new LPDisplayFeatureSwitch20();
  public static LPDisplayFeatureSwitch20 getInstance(){
      return provider;
  }
  
  /**
   * Cache fields, one per case, each null until its case first runs; they are only assigned while
   * null, so each feature path stays fixed for the life of the instance.
   */
  private EObject[] customWindowState                 = null;
  private EObject[] customPortletMode                 = null;
  private EObject[] userAttribute                     = null;
  private EObject[] portlet                           = null;
  private EObject[] event                             = null;
  private EObject[] publicrenderparams                = null;
  private EObject[] filters                           = null;
  private EObject[] urllisteners                      = null;
  private EObject[] containerRuntimeOptions           = null;
  private EObject[] preference                        = null;
  private EObject[] supportedLocale                   = null;
  private EObject[] supportedMode                     = null;
  private EObject[] secRoleRef                        = null;
  
  /**
   * @see com.ibm.etools.portal.model.app20.util.JSRPortlet20Switch#caseCustomWindowStateType(com.ibm.etools.portal.model.app20.CustomWindowStateType)
   */
  public Object caseCustomWindowStateType(CustomWindowStateType object) {
    if (customWindowState==null){
        // Path of two: the window state object of the custom state, then that object's value,
        // which the picker returns when it is a String.
        customWindowState = new EObject[]{
          modelPackage.getCustomWindowStateType_WindowState(),
          modelPackage.getWindowStateType_Value()};
    }
    return customWindowState;
  }

  /**
   * @see com.ibm.etools.portal.model.app20.util.JSRPortlet20Switch#caseCustomPortletModeType(com.ibm.etools.portal.model.app20.CustomPortletModeType)
   */
  public Object caseCustomPortletModeType(CustomPortletModeType object) {
    if (customPortletMode==null){
        customPortletMode = new EObject[]{modelPackage.getCustomPortletModeType_PortletMode(),modelPackage.getPortletModeType_Value()};
    }
    return customPortletMode;
  }

  /**
   * @see com.ibm.etools.portal.model.app20.util.JSRPortlet20Switch#caseUserAttributeType(com.ibm.etools.portal.model.app20.UserAttributeType)
   */
  public Object caseUserAttributeType(UserAttributeType object) {
    if (userAttribute==null){
      // The second entry reads the value of the name object; the same NameType value feature ends
      // the paths for preferences, filters and container runtime options.
      userAttribute = new EObject[]{modelPackage.getUserAttributeType_Name(),modelPackage.getNameType_Value()};
    }
    return userAttribute;
  }

  /**
   * @see com.ibm.etools.portal.model.app20.util.JSRPortlet20Switch#casePortletType(com.ibm.etools.portal.model.app20.PortletType)
   */
  public Object casePortletType(PortletType object) {
    if (portlet==null){
      portlet = new EObject[]{modelPackage.getPortletType_PortletName(),modelPackage.getPortletNameType_Value()};
    }
    return portlet;
  }
  
  public Object casePreferenceType(PreferenceType object) {
    if (preference == null){
      preference = new EObject[]{modelPackage.getPreferenceType_Name(),modelPackage.getNameType_Value()};
    }
    return preference;
  }

  public Object caseSupportedLocaleType(SupportedLocaleType object) {
    if (supportedLocale == null){
      // Single entry: the locale value is read directly from the supported locale object.
      supportedLocale = new EObject[]{modelPackage.getSupportedLocaleType_Value()};
    }
    return supportedLocale;
  }

  public Object caseSupportsType(SupportsType object) {
    if (supportedMode == null){
      // When the mime type feature yields a list, LabelPickerImpl20 labels each item with the
      // value feature and joins the labels with its separator.
      supportedMode = new EObject[]{modelPackage.getSupportsType_MimeType(),modelPackage.getMimeTypeType_Value()};
    }
    return supportedMode;
  }
  
  /**
   * @see com.ibm.etools.portal.model.app20.util.JSRPortlet20Switch#caseEventDefinitionType(com.ibm.etools.portal.model.app20.EventDefinitionType)
   */
  public Object caseEventDefinitionType(EventDefinitionType object) {
      if (event==null){
          // Qname is tried first; when it is null, the picker advances to depth 1 on the same
          // event and returns its name, if that is a String.
          event = new EObject[]{
              modelPackage.getEventDefinitionType_Qname(),
              modelPackage.getEventDefinitionType_Name()
          };
      }
      return event;
  }

  /**
   * @see com.ibm.etools.portal.model.app20.util.JSRPortlet20Switch#casePublicRenderParameterType(com.ibm.etools.portal.model.app20.PublicRenderParameterType)
   */
  public Object casePublicRenderParameterType(PublicRenderParameterType object) {
      if (publicrenderparams==null){
          // Single entry: the identifier is shown only if its value is a String; otherwise the
          // picker's depth runs out and the label is empty.
          publicrenderparams = new EObject[]{modelPackage.getPublicRenderParameterType_Identifier()};
      }
      return publicrenderparams;
  }
  
  public Object caseFilterType(FilterType object){
    if (filters == null){
      filters = new EObject[]{modelPackage.getFilterType_FilterName(),modelPackage.getNameType_Value()};
    }
    return filters;
  }
  
  public Object caseListenerType(ListenerType object){
    if (urllisteners == null){
      // One entry: the listener class value is used as the label when it is a String.
      urllisteners = new EObject[]{modelPackage.getListenerType_ListenerClass()};
    }
    return urllisteners;
  }
  
  public Object caseContainerRuntimeOptionType(ContainerRuntimeOptionType object){
    if (containerRuntimeOptions == null){
      containerRuntimeOptions = new EObject[]{modelPackage.getContainerRuntimeOptionType_Name(),modelPackage.getNameType_Value()};
    }
    return containerRuntimeOptions;
  }  

  public Object caseSecurityRoleRefType(SecurityRoleRefType object){
    if (secRoleRef == null){
      // Labels a role reference by its role name; a null role name moves the picker past the end
      // of the array, giving an empty label.
      secRoleRef = new EObject[]{
                                 modelPackage.getSecurityRoleRefType_RoleName()
      };
    }
    return secRoleRef;
  }  
}
