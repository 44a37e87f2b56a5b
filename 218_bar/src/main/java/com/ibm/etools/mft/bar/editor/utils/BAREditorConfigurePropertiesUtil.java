/*
 * Builds maps of string property editors for a broker archive editor, keyed by display name or
 * property name. Most builders walk overridable-property DOM elements: each resolves a property
 * name, takes the element's override value, and falls back to a default from the archive, the
 * source flow, or the node when that value is empty. Several builders normalise "yes"/"no" before
 * wrapping the value in an editor whose isValid returns null for every input. A second path
 * compiles promoted or node property values into runtime strings by loading a compiler class from
 * a platform bundle by plugin id; load and compile failures are logged and give null. Every member
 * is static and no state is kept between calls.
 */
package com.ibm.etools.mft.bar.editor.utils;

import com.ibm.broker.config.appdev.FlowProperty;
import com.ibm.broker.config.appdev.MessageFlow;
import com.ibm.broker.config.appdev.Node;
import com.ibm.broker.config.appdev.NodeProperty;
import com.ibm.broker.config.appdev.PromotedProperty;
import com.ibm.broker.config.appdev.SubFlowNode;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.api.IRuntimePropertyCompiler;
import com.ibm.etools.mft.bar.cmf.CMFConfigurableProperty;
import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.editor.internal.ui.properties.AbstractStringPropertyEditor;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveAppLibDeployableEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveDeployableMsgflowEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveIOFile;
import com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveException;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.ibmnodes.compilers.RuntimePropertyCompilerException;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EcoreFactory;
import org.osgi.framework.Bundle;
import org.w3c.dom.Element;

/**
 * Has no fields, so its static helpers may be called in any order and from any editor page.
 */
public class BAREditorConfigurePropertiesUtil {


  /**
   * Create a default property editor using the properties specified in the overriddable property
   * list
   */
  public static HashMap<String, IPropertyEditor> getDefaultPropertyEditors(
      BrokerArchiveDeployableEntry msgFlowEntry, List overridableProperties) {
    // Each list item is cast to an org.w3c.dom Element outside the try below, so a non-Element
    // item throws and ends the whole call. The result is keyed by translated display name, so two
    // elements that resolve to the same display name leave only the last editor.
    Iterator propertyItr;
    HashMap<String, IPropertyEditor> propertyEditorList = new HashMap<String, IPropertyEditor>();
    propertyItr = overridableProperties.iterator();
    while (propertyItr.hasNext()) {
      Element currentProperty = (Element) propertyItr.next();
      String propertyName =
          BAREditorConfigureUtil.getPropertyName(currentProperty,
              msgFlowEntry.getArchive());
      // Standard DOM getAttribute returns an empty string, not null, when the element has no "uri"
      // attribute; the uri is only used for the archive default lookup.
      String uri = currentProperty.getAttribute("uri");
      // Any exception while building this editor leaves this property out of the map, and the loop
      // moves on to the next element.
      try {
        IPropertyEditor pe = createNewPropertyEditor();
        if (pe != null) {
          String propertyValue =
              BAREditorConfigureUtil.getOverrideValue(currentProperty);
          // An override that is empty or only whitespace counts as unset, so the archive default
          // for this uri, entry name and property name is used instead; that default may itself be
          // null.
          if ((propertyValue == null) || (propertyValue.trim().length() == 0)) {
            propertyValue =
                msgFlowEntry.getArchive().getDefaultValue(uri, msgFlowEntry.getName(),
                    propertyName);
          }
          // Only the exact lowercase strings "no" and "yes" are passed to convertYesNotoBoolean;
          // "Yes" or "NO" stay unchanged.
          if ((propertyValue != null) && ((propertyValue.equals("no")) || (propertyValue.equals("yes")))) {
            propertyValue = BrokerArchiveUtil.convertYesNotoBoolean(propertyValue);
          }

          String translatedName = getPropertyTranslatableName(propertyName);
          if (translatedName == null || translatedName.trim().length() == 0) {
            translatedName = getPropertyTranslatableName(propertyName);
          }
          // A fresh EMF attribute carrying only the raw property name serves as the editor's
          // property object, while the user sees the translated name.
          EAttribute attr = EcoreFactory.eINSTANCE.createEAttribute();
          attr.setName(propertyName);
          pe.setDisplayName(translatedName);
          pe.setProperty(attr);
          pe.setCurrentValue(propertyValue);
          // For example, "commitCount" is stored under the text of
          // BarEditor_PageOne_Property_commitCount, and an unknown name such as "myProp" is stored
          // under "myProp".
          propertyEditorList.put(translatedName, pe);
        }
      } catch (Exception e) {

      }
    }
    return propertyEditorList;
  }

  /**
   * Each call returns a new, independent editor, so editors in different maps never share state.
   */
  public static IPropertyEditor createNewPropertyEditor() {
    IPropertyEditor pe = new AbstractStringPropertyEditor() {
      public String isValid() {
        return null;
      }
    };
    return pe;
  }

  /**
   * Maps a fixed set of flow property names to the labels "Integer", "Float", "Boolean", "Enum" or
   * "String". Matching is case-sensitive. Any other name, including "policySet" and
   * "javaIsolation", yields null, as does a null name.
   */
  public static String getPropertyType(String propertyName) {
    String typeName = null;
    if (propertyName == null) {
      return null;
    }

    if (propertyName.equals("additionalInstances")) {
      typeName = "Integer";
    } else if (propertyName.equals("commitCount")) {
      typeName = "Integer";
    } else if (propertyName.equals("notificationThresholdMsgsPerSec")) {
      typeName = "Integer";
    } else if (propertyName.equals("maximumRateMsgsPerSec")) {
      typeName = "Integer";
    } else if (propertyName.equals("processingTimeoutSec")) {
      typeName = "Integer";
    } else if (propertyName.equals("processingTimeoutAction")) {
      typeName = "Enum";
    } else if (propertyName.equals("wlmPolicy")) {
      typeName = "String";
    } else if (propertyName.equals("commitInterval")) {
      typeName = "Float";
    } else if (propertyName.equals("coordinatedTransaction")) {
      typeName = "Boolean";
    } else if (propertyName.equals("startMode")) {
      typeName = "Enum";
    } else if (propertyName.equals("startInstancesWhenFlowStarts")) {
      typeName = "Boolean";
    } else if (propertyName.equals("monitoringProfile")
        || propertyName.equals("consumerPolicySet")
        || propertyName.equals("consumerPolicySetBindings")
        || propertyName.equals("providerPolicySet")
        || propertyName.equals("providerPolicySetBindings")
        || propertyName.equals("securityProfileName")) {
      typeName = "String";
    }
    return typeName;
  }

  /**
   * Returns localized message text for known property names. A null name gives "" and an unknown
   * name comes back unchanged, so callers always get a non-null key. For example,
   * "startInstancesWhenFlowStarts" maps to the startInstances message, while "myUserProp" maps to
   * "myUserProp".
   */
  public static String getPropertyTranslatableName(String name) {
    if (name == null) {
      return "";
    } else if (name.equals("additionalInstances")) {
      return BAREditorMessages.BarEditor_PageOne_Property_additionalInstances;
    } else if (name.equals("notificationThresholdMsgsPerSec")) {
      return BAREditorMessages.BarEditor_PageOne_Property_notificationThreshold;
    } else if (name.equals("maximumRateMsgsPerSec")) {
      return BAREditorMessages.BarEditor_PageOne_Property_maximumRateMsgsPerSec;
    } else if (name.equals("processingTimeoutSec")) {
      return BAREditorMessages.BarEditor_PageOne_Property_processingTimeoutSec;
    } else if (name.equals("processingTimeoutAction")) {
      return BAREditorMessages.BarEditor_PageOne_Property_processingTimeoutAction;
    } else if (name.equals("wlmPolicy")) {
      return BAREditorMessages.BarEditor_PageOne_Property_wlmPolicy;
    } else if (name.equals("commitCount")) {
      return BAREditorMessages.BarEditor_PageOne_Property_commitCount;
    } else if (name.equals("commitInterval")) {
      return BAREditorMessages.BarEditor_PageOne_Property_commitInterval;
    }else if (name.equals("coordinatedTransaction")) {
      return BAREditorMessages.BarEditor_PageOne_Property_coordinatedTransaction;
    } else if (name.equals("monitoringProfile")) {
      return BAREditorMessages.BarEditor_PageOne_Property_monitoringProfileName;
    } else if (name.equals("consumerPolicySet")) {
      return BAREditorMessages.BarEditor_PageOne_Property_consumerPolicySet;
    } else if (name.equals("consumerPolicySetBindings")) {
      return BAREditorMessages.BarEditor_PageOne_Property_consumerPolicySetBindings;
    } else if (name.equals("providerPolicySet")) {
      return BAREditorMessages.BarEditor_PageOne_Property_providerPolicySet;
    } else if (name.equals("providerPolicySetBindings")) {
      return BAREditorMessages.BarEditor_PageOne_Property_providerPolicySetBindings;
    }else if (name.equals("securityProfileName")) {
      return BAREditorMessages.BarEditor_PageOne_Property_securityProfileName;
    }  else if (name.equals("policySet")) {
      return BAREditorMessages.BarEditor_PageOne_Property_policySet;
    } else if (name.equals("policySetBindings")) {
      return BAREditorMessages.BarEditor_PageOne_Property_policySetBindings;
    }else if (name.equals("startMode")) {
      return BAREditorMessages.BarEditor_PageOne_Property_startMode;
    } else if (name.equals("javaIsolation")) {
      return BAREditorMessages.BarEditor_PageOne_Property_javaIsolation;
    }else if (name.equals("startInstancesWhenFlowStarts")) {
      return BAREditorMessages.BarEditor_PageOne_Property_startInstances;
    }
    return name != null ? name : "";
  }
  
  /**
   * Unlike the String overload, this returns the property's own name with no translation.
   */
  public static String getPropertyTranslatableName(CMFConfigurableProperty property) {
    return property.getPropertyName();
  }


  /**
   * Uses the same loop as getDefaultPropertyEditors, but resolves names against the application
   * archive file and never reads defaults from the archive. Only startMode and javaIsolation have
   * built-in defaults. No yes/no conversion is done here.
   */
  public static HashMap<String, IPropertyEditor> getApplicationPropertyEditors(
      BrokerArchiveAppLibDeployableEntry appLibDeployableEntry, List overridablePropertyList) {
    Iterator propertyItr;
    HashMap<String, IPropertyEditor> propertyEditorList = new HashMap<String, IPropertyEditor>();
    propertyItr = overridablePropertyList.iterator();
    while (propertyItr.hasNext()) {
      Element currentProperty = (Element) propertyItr.next();
      String propertyName =
          BAREditorConfigureUtil.getPropertyName(currentProperty,
              appLibDeployableEntry.getAppArchiveFile());

      try {
        IPropertyEditor pe = createNewPropertyEditor();
        if (pe != null) {
          String propertyValue =
              BAREditorConfigureUtil.getOverrideValue(currentProperty);
          String defaultValue = null;
          // If getPropertyName returned null, this call throws inside the try, and the element is
          // skipped.
          if (propertyName.equals("startMode")) {
            defaultValue = "Maintained";
          } else if (propertyName.equals("javaIsolation")) {
            defaultValue = "false";
          }
          String translatedName = getPropertyTranslatableName(propertyName);
          if (translatedName == null || translatedName.trim().length() == 0) {
            translatedName = getPropertyTranslatableName(propertyName);
          }

          EAttribute attr = EcoreFactory.eINSTANCE.createEAttribute();
          attr.setName(propertyName);
          pe.setDisplayName(translatedName);
          pe.setProperty(attr);

          // Only a zero-length override falls back, so a whitespace-only value is kept as it is.
          // For example, an empty override of startMode becomes "Maintained", javaIsolation
          // becomes "false", and any other name gets null.
          if (propertyValue == null || propertyValue.length() == 0) {
            pe.setCurrentValue(defaultValue);
          } else {
            pe.setCurrentValue(propertyValue);
          }
          propertyEditorList.put(translatedName, pe);
        }
      } catch (Exception e) {

      }
    }
    return propertyEditorList;
  }

  /**
   * Create HashMap of property editors for the source msgflow
   * defaultFlowPropertyList: Flow property defaults
   */
  public static HashMap<String, IPropertyEditor> getDefaultPropertyEditorsFromSource(
      Vector<FlowProperty> defaultFlowPropertyList) {

    // Displays and keys each editor by the raw flow property name. The FlowProperty object itself
    // is the editor's property, and its default value object is set as the current value without
    // string conversion. A later property with the same name replaces the earlier one.
    HashMap<String, IPropertyEditor> propertyEditorMap = new HashMap<String, IPropertyEditor>();
    for (FlowProperty fp : defaultFlowPropertyList) {
      IPropertyEditor pe = createNewPropertyEditor();
      if (pe != null) {
        Object defaultValue = fp.getDefaultValue();
        String propertyName = fp.getName();
        pe.setDisplayName(propertyName);
        pe.setProperty(fp);
        pe.setCurrentValue(defaultValue);
        propertyEditorMap.put(propertyName, pe);
      }
    }
    return propertyEditorMap;
  }
  

  /**
   * Builds one editor for each name the node reports. Each editor gets the node's present property
   * value as its default value rather than its current value. Editors are keyed by internal
   * property name and displayed by display name. There is no try block here, so an exception from
   * any lookup ends the whole call.
   */
  public static HashMap<String, IPropertyEditor> getDefaultNodePropertyEditorsFromSource(Node node) {
    Enumeration allProperties = node.getPropertyNames();
    NodeProperty nodeProperty;
    HashMap<String, IPropertyEditor> propertyEditorMap = new HashMap<String, IPropertyEditor>();
    while (allProperties.hasMoreElements()) {
      nodeProperty = node.findPropertyByName((String) allProperties.nextElement());
      IPropertyEditor pe = createNewPropertyEditor();
      if (pe != null) {
        Object defaultValue = nodeProperty.getPropertyValue();
        pe.setDisplayName(nodeProperty.getDisplayName());
        pe.setProperty(nodeProperty);
        pe.setDefaultValue(defaultValue);
        propertyEditorMap.put(nodeProperty.getPropertyName(), pe);
      }
    }
    return propertyEditorMap;
  }

  /**
   * Returns a value for the first property whose name matches and is configurable; a matching
   * property that is not configurable is passed over. Promoted properties go through their
   * compiler, so the result can be null when no compiler is set or compilation fails. Other
   * properties return the default's toString. No match returns null.
   */
  public static String getDefaultCompiledFlowPropertyValueFromSource(Vector<FlowProperty> defaultFlowPropertyList, String propertyName) {
    for (FlowProperty flowProperty : defaultFlowPropertyList) {
      if (flowProperty.getName().equals(propertyName)) {
        if (flowProperty.isConfigurable()) {
            if(flowProperty instanceof PromotedProperty) {
              return getCompiledPropertyValueFromSource(flowProperty, flowProperty.getDefaultValue());
            }
            return flowProperty.getDefaultValue().toString();
        }
      }
    }
    return null;
  }

  /**
   * Both branches do the same work on different property types, and PromotedProperty is tested
   * first. The result is null when the property is neither type, has no compiler name, or fails to
   * load or compile. Failures are written to the plugin log and are not thrown to the caller.
   */
  public static String getCompiledPropertyValueFromSource(Object property, Object currentValue) {
    String runtimeValue = null;
    if (property instanceof PromotedProperty) {
      PromotedProperty nodeProperty = (PromotedProperty) property;
      if (nodeProperty.getCompiler() != null) {
        try {
          IRuntimePropertyCompiler compiler = BAREditorConfigurePropertiesUtil.getPropertyCompiler(nodeProperty);
          runtimeValue = compiler.compile(currentValue);
        } catch (RuntimePropertyCompilerException e) {
          // The log entry uses the exception message, so the cause is recorded with its stack
          // trace.
          Status status =
              new Status(IStatus.ERROR, "com.ibm.etools.mft.bar.editor", e.getMessage(), e);
          BAREditorPlugin.getInstance().getLog().log(status);
        } catch (BrokerArchiveException e) {
          Status status =
              new Status(IStatus.ERROR, "com.ibm.etools.mft.bar.editor", e.getMessage(), e);
          BAREditorPlugin.getInstance().getLog().log(status);
        }
      }
    } else if (property instanceof NodeProperty) {
      NodeProperty nodeProperty = (NodeProperty) property;
      if (nodeProperty.getCompiler() != null) {
        try {
          IRuntimePropertyCompiler compiler = BAREditorConfigurePropertiesUtil.getPropertyCompiler(nodeProperty);
          runtimeValue = compiler.compile(currentValue);
        } catch (RuntimePropertyCompilerException e) {
          Status status =
              new Status(IStatus.ERROR, "com.ibm.etools.mft.bar.editor", e.getMessage(), e);
          BAREditorPlugin.getInstance().getLog().log(status);
        } catch (BrokerArchiveException e) {
          Status status =
              new Status(IStatus.ERROR, "com.ibm.etools.mft.bar.editor", e.getMessage(), e);
          BAREditorPlugin.getInstance().getLog().log(status);
        }
      }
    }
    return runtimeValue;
  }

  /**
   * Reads the compiler class name and plugin id. Any object that is not a PromotedProperty is cast
   * to NodeProperty, so other types throw ClassCastException. A new compiler instance is made on
   * each call.
   */
  private static IRuntimePropertyCompiler getPropertyCompiler(Object property)
      throws BrokerArchiveException {
    IRuntimePropertyCompiler compiler = null;
    Class compilerClass = null;
    String compilerName = null;
    String pluginId = null;

    if (property instanceof PromotedProperty) {
      compilerName = ((PromotedProperty) property).getCompiler();
      pluginId = ((PromotedProperty) property).getPluginId();
    } else {
      compilerName = ((NodeProperty) property).getCompiler();
      pluginId = ((NodeProperty) property).getPluginId();
    }

    // loadClass returns null instead of throwing when the id, the class name, the bundle or the
    // class is missing; that null is turned into the error below.
    compilerClass = loadClass(pluginId, compilerName);
    if (compilerClass != null) {
      try {
        // Class.newInstance needs an accessible no-argument constructor; reflection failures are
        // wrapped with WARNING severity and code 1.
        compiler = (IRuntimePropertyCompiler) compilerClass.newInstance();
        return compiler;
      } catch (IllegalAccessException e) {
        Status s =
            new Status(IStatus.WARNING, "com.ibm.etools.mft.bar.editor", 1,
                e.getMessage(), e);
        throw new BrokerArchiveException(s);
      } catch (InstantiationException e) {
        Status s =
            new Status(IStatus.WARNING, "com.ibm.etools.mft.bar.editor", 1,
                e.getMessage(), e);
        throw new BrokerArchiveException(s);
      }
    } else {
      // A class that cannot be resolved is reported with ERROR severity, wrapping a
      // ClassNotFoundException that names the requested compiler class.
      Status s =
          new Status(
              IStatus.ERROR,
              "com.ibm.etools.mft.bar.editor",
              "",
              new ClassNotFoundException(compilerName));
      throw new BrokerArchiveException(s);
    }
  }

  /**
   * A null plugin id or class name, or an unknown bundle, returns null without logging. Only a
   * class missing from an existing bundle is logged. The class is resolved through the bundle's
   * own class loader, so the name must be visible to that bundle.
   */
  public static final Class loadClass(String pluginId, String className) {
    Class clazz = null;
    if (pluginId == null || className == null) {
      return clazz;
    } else {
      Bundle pluginBundle = Platform.getBundle(pluginId);
      if (pluginBundle != null) {
        try {
          clazz = pluginBundle.loadClass(className);
        } catch (ClassNotFoundException e) {
          Status status =
              new Status(IStatus.ERROR, "com.ibm.etools.mft.bar.editor", e
                  .getMessage());
          BAREditorPlugin.getInstance().getLog().log(status);
        }
      }
      return clazz;
    }
  }

  /**
   * Works like getDefaultPropertyEditors but takes defaults from getMsgFlowDefaultValue. A null
   * entry gives an empty map without reading the list.
   */
  public static HashMap<String, IPropertyEditor> getMsgFlowEditors(
      BrokerArchiveDeployableMsgflowEntry barDeployableMsgflowEntry, List overridablePropertyList) {
    Iterator propertyItr;
    HashMap<String, IPropertyEditor> propertyEditorList = new HashMap<String, IPropertyEditor>();
    if (barDeployableMsgflowEntry != null) {
      propertyItr = overridablePropertyList.iterator();
      while (propertyItr.hasNext()) {
        Element currentProperty = (Element) propertyItr.next();
        String uri = currentProperty.getAttribute("uri");
        // Keeps only the text after the first '#', so "flows/A.msgflow#commitCount" becomes
        // "commitCount", and "x#y#z" becomes "y".
        if (uri.indexOf("#") != -1) {
          uri = (uri.split("#"))[1];
        }
        try {
          BrokerArchiveIOFile file = null;
          if (barDeployableMsgflowEntry != null) {
            file = barDeployableMsgflowEntry.getArchive();
          }
          String propertyName =
              BAREditorConfigureUtil.getPropertyName(currentProperty, file);
          String propertyValue =
              BAREditorConfigureUtil.getOverrideValue(currentProperty);

          // An empty or whitespace override falls back to the message flow default. That lookup
          // receives the trimmed uri, the entry name, the property name, a null argument, and the
          // entry itself.
          if ((propertyValue == null) || (propertyValue.trim().length() == 0)) {
            propertyValue =
                barDeployableMsgflowEntry.getArchive().getMsgFlowDefaultValue(uri,
                    barDeployableMsgflowEntry.getName(), propertyName, null, barDeployableMsgflowEntry);
          }
          if ((propertyValue != null) && ((propertyValue.equals("no")) || (propertyValue.equals("yes")))) {
            propertyValue = BrokerArchiveUtil.convertYesNotoBoolean(propertyValue);
          }
          IPropertyEditor pe = createNewPropertyEditor();

          if (pe != null) {
            String translatedName = getPropertyTranslatableName(propertyName);
            if (translatedName == null || translatedName.trim().length() == 0) {
              translatedName = getPropertyTranslatableName(propertyName);
            }
            EAttribute attr = EcoreFactory.eINSTANCE.createEAttribute();
            attr.setName(propertyName);
            pe.setDisplayName(translatedName);
            pe.setProperty(attr);
            pe.setCurrentValue(propertyValue);
            propertyEditorList.put(translatedName, pe);
          }
        } catch (Exception e) {

        }
      }
    }
    return propertyEditorList;
  }

  /**
   * Defaults here come from the source flow's properties rather than the archive, and there is no
   * yes/no conversion. Name and override resolution run before the try, so an exception there ends
   * the whole call instead of skipping one element.
   */
  public static HashMap<String, IPropertyEditor> getDefaultFlowPropertyEditorsFromSource(
      Vector<FlowProperty> defaultFlowPropertyList, MessageFlow msgFlow, BrokerArchiveFile archiveFile,
      List overridablePropertyList) {
    Iterator propertyItr = overridablePropertyList.iterator();
    HashMap<String, IPropertyEditor> propertyEditorMap = new HashMap<String, IPropertyEditor>();
    while (propertyItr.hasNext()) {
      Element currentProperty = (Element) propertyItr.next();
      String propertyName =
          BAREditorConfigureUtil.getPropertyName(currentProperty, archiveFile);
      String uri = currentProperty.getAttribute("uri");
      String propertyValue = BAREditorConfigureUtil.getOverrideValue(currentProperty);
      if ((propertyValue == null) || (propertyValue.trim().length() == 0)) {
        propertyValue = getDefaultFlowPropertyValueFromSource(defaultFlowPropertyList, propertyName);
      }
      try {
        IPropertyEditor pe = null;
        pe = createNewPropertyEditor();
        if (pe != null) {
          String translatedName = getPropertyTranslatableName(propertyName);
          if (translatedName == null || translatedName.trim().length() == 0) {
            translatedName = getPropertyTranslatableName(propertyName);
          }
          EAttribute attr = EcoreFactory.eINSTANCE.createEAttribute();
          attr.setName(propertyName);
          pe.setDisplayName(translatedName);
          pe.setProperty(attr);
          pe.setCurrentValue(propertyValue);
          propertyEditorMap.put(translatedName, pe);
        }
      } catch (Exception e) {

      }
    }
    return propertyEditorMap;
  }


  /**
   * Accepts the first property with a matching name that is either user-defined or configurable,
   * and returns its default's toString without compiling it. If no property qualifies, it returns
   * null, which the caller stores as the editor value.
   */
  public static String getDefaultFlowPropertyValueFromSource(Vector<FlowProperty> defaultFlowPropertyList, String propertyName) {
    for (FlowProperty flowProperty : defaultFlowPropertyList) {
      if (flowProperty.getName().equals(propertyName)) {
        if (flowProperty.isUserDefined() || flowProperty.isConfigurable()) {
          return flowProperty.getDefaultValue().toString();
        }
      }
    }
    return null;
  }

  private static String compile(FlowProperty flowProperty) {
    try {
      IRuntimePropertyCompiler compiler = getPropertyCompiler((PromotedProperty) flowProperty);
      return compiler.compile(flowProperty.getDefaultValue());
    } catch (RuntimePropertyCompilerException e) {
      Status status =
          new Status(IStatus.ERROR, "com.ibm.etools.mft.bar.editor", e.getMessage(), e);
      BAREditorPlugin.getInstance().getLog().log(status);
    } catch (BrokerArchiveException e) {
      Status status =
          new Status(IStatus.ERROR, "com.ibm.etools.mft.bar.editor", e.getMessage(), e);
      BAREditorPlugin.getInstance().getLog().log(status);
    }
    return flowProperty.getDefaultValue().toString();
  }

  /**
   * Works in two phases. First it collects override values only for elements whose node name
   * equals nodeName; later elements with the same property name replace earlier ones. Then it
   * builds editors according to the node's kind. A null entry, or no matching elements, gives an
   * empty map.
   */
  public static HashMap<String, IPropertyEditor> getNodePropertyDefautEditorsFromSource(
      String nodeName, BrokerArchiveFile archiveFile, BrokerArchiveDeployableMsgflowEntry barDplmsgflEntry,
      List overridablePropertyList) {
    Iterator propertyItr;
    String propertyName;
    String propertyValue;
    HashMap<String, IPropertyEditor> propertyEditorMap = new HashMap<String, IPropertyEditor>();
    Map<String, String> propertyValues = new HashMap<String, String>();
    if (barDplmsgflEntry != null) {
      // The node is looked up once before collection, and it is used only after all matching
      // overrides have been gathered.
      Node node = barDplmsgflEntry.getMsgflow().getNodeByName(nodeName);
      propertyItr = overridablePropertyList.iterator();
      while (propertyItr.hasNext()) {
        Element currentProperty = (Element) propertyItr.next();
        String strLinkedNode = BAREditorConfigureUtil.getNodeName(currentProperty);

        if (strLinkedNode != null && strLinkedNode.equals(nodeName)) {
          BrokerArchiveIOFile file = null;
          if (barDplmsgflEntry != null) {
            file = barDplmsgflEntry.getArchive();
          }
          propertyName = BAREditorConfigureUtil.getPropertyName(currentProperty, file);
          propertyValue = BAREditorConfigureUtil.getOverrideValue(currentProperty);
          // A null override is stored as well, so the editor builders can substitute a default for
          // it.
          propertyValues.put(propertyName, propertyValue);
        }
      }
      if (propertyValues.isEmpty()) {
        return propertyEditorMap;
      }
      // A subflow node's configurable properties are defined by the subflow itself. The subflow's
      // entry is therefore located in the archive model by the node's type name with the
      // ".subflow" suffix.
      if (node instanceof SubFlowNode) {
        BrokerArchiveEntry subflowEntry =
            BAMessageFlowUtil.getMsgFlowEntry(((SubFlowNode) (node)).getTypeName(),
                archiveFile.getModel(), ".subflow");
        // When the subflow is not in the archive, each collected name gets a plain editor holding
        // only its override value, with no default lookup.
        if (subflowEntry == null) {
          for (String name : propertyValues.keySet()) {
            propertyEditorMap.put(name, getSubflowPropertyDefaultEditorInstance(name,
                propertyValues.get(name), null, barDplmsgflEntry, null));
          }
          return propertyEditorMap;
        }
        // The entry found is cast to a deployable message-flow entry so its flow properties and
        // archive can be read.
        Vector subflowPropertyList =
            ((BrokerArchiveDeployableMsgflowEntry) subflowEntry).getMsgflow().getFlowProperties();
        for (String name : propertyValues.keySet()) {
          // A value in the map is null when no matching subflow property produced an editor for
          // that name.
          propertyEditorMap.put(name, getSubflowPropertyDefaultEditorInstance(name,
              propertyValues.get(name), subflowPropertyList, barDplmsgflEntry,
              (BrokerArchiveFile) ((BrokerArchiveDeployableMsgflowEntry) subflowEntry)
                  .getArchive()));
        }
        return propertyEditorMap;
      }
      // For an ordinary node, each name gets a node-level editor. That editor is null for
      // properties promoted to the flow or marked not configurable, so the map can hold null
      // values under those names.
      for (String name : propertyValues.keySet()) {
        propertyEditorMap.put(name, getNodePropertyStringEditorInstanceFromSource(name, node,
            barDplmsgflEntry, propertyValues.get(name)));
      }
    }
    return propertyEditorMap;
  }

  /**
   * A null property list gives a plain editor. Otherwise it scans for a flow property with the
   * requested name. A user-defined property gets an editor holding the override or its default. A
   * promoted property with at least one overridden node reuses the node-level editor of the first
   * overridden node. A match that yields no editor keeps the scan going. With no usable match it
   * returns null.
   */
  private static IPropertyEditor getSubflowPropertyDefaultEditorInstance(String propertyName,
      String propertyValue, Vector subflowPropertyList, BrokerArchiveDeployableMsgflowEntry barDeployMsgflEntry, BrokerArchiveFile archive) {
    IPropertyEditor pe = null;
    if (subflowPropertyList == null) {
      pe = BAREditorConfigurePropertiesUtil.createNewPropertyEditor();
      EAttribute atr;
      atr = EcoreFactory.eINSTANCE.createEAttribute();
      atr.setName(propertyName);
      pe.setDisplayName(propertyName);
      pe.setCurrentValue(propertyValue);
      pe.setProperty(atr);
      pe.setCurrentValue(propertyValue);
      return pe;
    }
    for (Iterator i = subflowPropertyList.iterator(); i.hasNext();) {
      FlowProperty fP = (FlowProperty) i.next();
      if (fP.getName().equals(propertyName)) {
        // An empty override falls back to the default's string form; for example, an override of
        // "" with default 10 gives "10".
        if (fP.isUserDefined()) {
          String compiledValue = fP.getDefaultValue().toString();
          if (propertyValue == null || propertyValue.length() == 0) {
            propertyValue = compiledValue;
          }
          pe = createNewPropertyEditor();
          EAttribute atr;
          atr = EcoreFactory.eINSTANCE.createEAttribute();
          atr.setName(propertyName);
          pe.setDisplayName(propertyName);
          pe.setProperty(atr);
          pe.setCurrentValue(propertyValue);
          return pe;
        }
        if (fP.isConfigurable() || fP instanceof PromotedProperty) {
          PromotedProperty promotedSubflowProperty = (PromotedProperty) fP;
          if (promotedSubflowProperty.getOverriddenNodes().length > 0) {

            String typeName =
                promotedSubflowProperty.getOverriddenNodes()[0].getTypeName();
            if (typeName.indexOf("Node") != -1) {
              typeName.replace("Node", "");
            }
            // For boolean promoted properties that have a compiler, "yes"/"no" become
            // "true"/"false" so they match the node-level form. The same mapping is applied to the
            // default below.
            if (propertyValue != null && ((PromotedProperty) fP).getCompiler() != null
                && ((PromotedProperty) fP).getType().compareTo(FlowProperty.Type.BOOLEAN) == 0) {
              if (propertyValue.equals("yes")) {
                propertyValue = "true";
              } else if (propertyValue.equals("no")) {
                propertyValue = "false";
              }
            }
            // Delegates to the first overridden node using the promoted property's name. A null
            // result means that node will not edit it, so the scan moves on to later properties.
            pe = getNodePropertyStringEditorInstanceFromSource(promotedSubflowProperty
                .getName(), promotedSubflowProperty.getOverriddenNodes()[0], barDeployMsgflEntry, propertyValue);
            if (pe == null) {
              continue;
            }
            String compiledValue = fP.getDefaultValue().toString();
            if (compiledValue != null && ((PromotedProperty) fP).getCompiler() != null
                && ((PromotedProperty) fP).getType().compareTo(FlowProperty.Type.BOOLEAN) == 0) {
              if (compiledValue.equals("yes")) {
                compiledValue = "true";
              } else if (compiledValue.equals("no")) {
                compiledValue = "false";
              }
            }
            // Only a null or zero-length override is replaced by the converted default.
            if (propertyValue == null || propertyValue.length() == 0) {
              propertyValue = compiledValue;
            }
            // The reused editor gets a new attribute named with the requested name and the flow
            // property's name as its display name, replacing what the node-level builder set.
            EAttribute atr;
            atr = EcoreFactory.eINSTANCE.createEAttribute();
            atr.setName(propertyName);
            pe.setDisplayName(fP.getName());
            pe.setCurrentValue(propertyValue);
            pe.setProperty(atr);
            return pe;
          }
        }
      }
    }
    return pe;
  }

  /**
   * Returns null when the property is promoted to the flow, or when it exists on the node but is
   * not configurable. A name that the node does not define still gets an editor, displayed by the
   * raw name.
   */
  private static IPropertyEditor getNodePropertyStringEditorInstanceFromSource(String propertyName,
      Node node, BrokerArchiveDeployableMsgflowEntry barDplMsgFlEntry, String propertyValue) {
    IPropertyEditor pe = null;
    NodeProperty property;
    String typeName = node.getTypeName();

    if (typeName.indexOf("Node") != -1) {
      typeName.replace("Node", "");
    }

    // Only properties that are not promoted to the flow get a node-level editor
    boolean isConfigurable =
        isPropertyPromoted(node, barDplMsgFlEntry.getMsgflow(), propertyName);
    if (!isConfigurable) {
      property = node.findPropertyByName(propertyName);
      if (property != null && !property.isConfigurable()) {
        return pe;
      }

      // Both branches map the exact strings "yes"/"no" to "true"/"false". The first covers
      // compiled boolean properties and the second covers every other non-null value, so "no"
      // becomes "false" even for a string property.
      if (property != null && propertyValue != null && property.getCompiler() != null
          && property.getPropertyValueType().compareTo(NodeProperty.Type.BOOLEAN) == 0) {
        if (propertyValue.equals("yes")) {
          propertyValue = "true";
        } else if (propertyValue.equals("no")) {
          propertyValue = "false";
        }
      } else if (propertyValue != null) {
        if (propertyValue.equals("yes")) {
          propertyValue = "true";
        } else if (propertyValue.equals("no")) {
          propertyValue = "false";
        }
      }

      // A null value takes the node's declared default as a string; a property unknown to the node
      // keeps null.
      if (property != null && propertyValue == null) {
        propertyValue = property.getPropertyDefaultValue().toString();
      }

      pe = createNewPropertyEditor();
      if (pe != null) {
        EAttribute atr = EcoreFactory.eINSTANCE.createEAttribute();
        atr.setName(propertyName);
        String displayName = propertyName;
        if (property != null) {
          displayName = property.getDisplayName();
        }
        pe.setDisplayName(displayName);
        pe.setProperty(atr);
        pe.setCurrentValue(propertyValue);
      }
    }
    return pe;
  }

  /**
   * Checks only flow properties that are configurable and not user-defined, treating each as a
   * PromotedProperty. Overridden nodes are matched by node name, not identity. The text after the
   * last '.' of href must equal the property name; for example, href "a.b.timeout" matches
   * "timeout", and an href with no '.' is compared whole.
   */
  public static boolean isPropertyPromoted(Node node, MessageFlow msgFlow, String propertyName) {
    boolean isPromoted = false;
    Vector<FlowProperty> flowProperties = msgFlow.getFlowProperties();
    for (FlowProperty flowProperty : flowProperties) {
      if (!flowProperty.isUserDefined() && flowProperty.isConfigurable()) {
        Node[] overridedNodes = ((PromotedProperty) flowProperty).getOverriddenNodes();
        for (int j = 0; j < overridedNodes.length; j++) {
          if (overridedNodes[j].getNodeName().equals(node.getNodeName())) {
            String srcId = ((PromotedProperty) flowProperty).href;
            if (srcId.substring(srcId.lastIndexOf(".") + 1).equals(propertyName)) {
              isPromoted = true;
              return isPromoted;
            }
          }
        }
      }
    }
    return isPromoted;
  }

  /**
   * A null current value gives null. The first configurable property with a matching name decides
   * the result: the value is returned unchanged, except that a value of "true" or "false" in any
   * case goes to convertBooleantoYesNo. That conversion applies only for a boolean promoted
   * property that is not user-defined and has a non-blank compiler name. A match that is not
   * configurable is passed over, and no match returns null.
   */
  public static String getCompiledPropertyValue(Vector<FlowProperty> defaultFlowPropertyList, String currentValue, String propertyName) {
    if (currentValue != null) {
      for (FlowProperty fp : defaultFlowPropertyList) {
        if (fp.getName().equals(propertyName)) {
          if (fp.isConfigurable()) {
            if(fp instanceof PromotedProperty) {
              if(fp.getType().compareTo(FlowProperty.Type.BOOLEAN) == 0
                  && (currentValue.equalsIgnoreCase("true") || currentValue.equalsIgnoreCase("false"))) {

                PromotedProperty nodeProperty = (PromotedProperty)fp;
                if(!nodeProperty.isUserDefined() && nodeProperty.getCompiler() != null && nodeProperty.getCompiler().trim().length() > 0){
                  return BrokerArchiveUtil.convertBooleantoYesNo(currentValue);
                }
              }
              return currentValue.toString();
            }
            return currentValue.toString();
          }
        }
      }
    }
    return null;

  }

}
