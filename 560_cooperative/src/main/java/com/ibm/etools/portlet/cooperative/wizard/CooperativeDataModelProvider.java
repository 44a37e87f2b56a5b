/*
 * Backs a wizard that adds cooperative source or target properties to a portlet: it declares the
 * model's property names, computes defaults from the module's WSDL files, portlet descriptors and
 * resource bundles, supplies choice lists, keeps dependent properties in step when one changes,
 * and validates entries. Nearly every method first reads the C2AWizardUtil stored under the
 * c2aWizardUtil property, so that object must be in the model before any default, choice list or
 * validation is requested. Values flow from getDefaultProperty and getValidPropertyDescriptors to
 * the wizard pages, back through propertySet, which rewrites or notifies related properties, and
 * finally to the CooperativeOperation that getDefaultOperation builds over the same model.
 */
package com.ibm.etools.portlet.cooperative.wizard;

import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConfigParam;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.cooperative.dialogs.ext.ActionProvider;
import com.ibm.etools.portlet.cooperative.dialogs.ext.ActionProviderFactory;
import com.ibm.etools.portlet.cooperative.dialogs.ext.ActionProviderFactoryRegistory;
import com.ibm.etools.portlet.cooperative.internal.utils.C2ARegistryUtil;
import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.project.C2AActionInfo;
import com.ibm.etools.portlet.cooperative.project.C2ADataTypeInfo;
import com.ibm.etools.portlet.cooperative.project.C2AMessageInfo;
import com.ibm.etools.portlet.cooperative.project.C2APortletInfo;
import com.ibm.etools.portlet.cooperative.project.C2ASchemaInfo;
import com.ibm.etools.portlet.cooperative.project.C2ASchemaUtil;
import com.ibm.etools.portlet.cooperative.project.C2AWSDLFile;
import com.ibm.etools.portlet.cooperative.utils.C2AUtil;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.ibm.util.PortletUtil;
import com.ibm.etools.references.web.faces.FacesAction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class CooperativeDataModelProvider extends AbstractDataModelProvider implements ICooperativeDataModelProperties {

  /* (non-Javadoc)
   * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getDefaultOperation()
   */
  public IDataModelOperation getDefaultOperation() {
    // The operation gets this provider's model itself, so it reads whatever values the wizard
    // pages left there when it runs.
    return new CooperativeOperation(model);
  }

  /* (non-Javadoc)
   * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getPropertyNames()
   */
  public Set getPropertyNames() {
    // Exactly 29 names are added below, matching the initial capacity; every other method compares
    // against these same literal strings, so a renamed key must change everywhere at once.
    Set ret = new HashSet(29);
    ret.add("ICooperativeDataModelProperties.targetNamespace");
    ret.add("ICooperativeDataModelProperties.namespace");
    ret.add("ICooperativeDataModelProperties.typeName");
    ret.add("ICooperativeDataModelProperties.javaClass");
    ret.add("ICooperativeDataModelProperties.actionName");
    ret.add("ICooperativeDataModelProperties.actionValue");
    ret.add("ICooperativeDataModelProperties.PropLocation");
    ret.add("ICooperativeDataModelProperties.propertyParam");
    ret.add("ICooperativeDataModelProperties.bundle");
    ret.add("ICooperativeDataModelProperties.propKey");
    ret.add("ICooperativeDataModelProperties.propValue");
    ret.add("ICooperativeDataModelProperties.actionKey");
    ret.add("ICooperativeDataModelProperties.actionCapValue");
    ret.add("ICooperativeDataModelProperties.c2aWizardUtil");
    ret.add("ICooperativeDataModelProperties.portletID");
    ret.add("ICooperativeDataModelProperties.isTarget");
    ret.add("ICooperativeDataModelProperties.sourceFolder");
    ret.add("ICooperativeDataModelProperties.oldActionValue");
    ret.add("ICooperativeDataModelProperties.oldPropertyParam");
    ret.add("ICooperativeDataModelProperties.oldTypeName");
    ret.add("ICooperativeDataModelProperties.oldNamespace");
    ret.add("ICooperativeDataModelProperties.isEdit");
    ret.add("ICooperativeDataModelProperties.c2aType");
    ret.add("ICooperativeDataModelProperties.c2aValue");
    ret.add("ICooperativeDataModelProperties.c2aBroadcast");
    ret.add("ICooperativeDataModelProperties.c2aGenerateMarkup");
    ret.add("ICooperativeDataModelProperties.dataTypeURI");
    ret.add("ICooperativeDataModelProperties.actionProvider");
    ret.add("ICooperativeDataModelProperties.targetActionObject");
    return ret;
  }

  public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) {
    // The util is dereferenced straight away in most branches below, so a model without a
    // c2aWizardUtil value fails there with a NullPointerException.
    C2AWizardUtil util = (C2AWizardUtil)model.getProperty("ICooperativeDataModelProperties.c2aWizardUtil");
    if ("ICooperativeDataModelProperties.portletID".equals(propertyName)) {
      // set up the portlet ids and titles
      Map portletMap = util.getC2APortletEnabler().getPortlets();
      // Values and descriptions are parallel arrays filled in the map's key order: each portlet id
      // is the stored value and its mapped title is the text shown for it.
      String[] vals = new String[portletMap.size()];
      String[] desc = new String[portletMap.size()];
      String id;
      int index = 0;
      Iterator ids = portletMap.keySet().iterator();
      while (ids.hasNext()) {
        id = (String)ids.next();
        desc[index] = (String)portletMap.get(id);
        vals[index] = id;
        index++;
      }
      return DataModelPropertyDescriptor.createDescriptors(vals, desc);
    } else if ("ICooperativeDataModelProperties.dataTypeURI".equals(propertyName)) {
      List vals = new ArrayList();
      C2ASchemaInfo schemaInfo;
      List wsdlFiles = new ArrayList();
      // Scans the WSDL files under the module root and offers every data type they declare as a
      // single "namespace#type" string, for example namespace "urn:a" and type "Order" give
      // "urn:a#Order"; propertySet splits that string back apart.
      C2AUtil.getWSDLFiles(util.getModule().getRootFolder().getUnderlyingResource(),
          wsdlFiles);
      for (Iterator ite = wsdlFiles.iterator(); ite.hasNext();) {
        IFile file = null;
        try {
          // Entries that are not IFiles are skipped by catching the failed cast instead of testing
          // the type first.
          file = (IFile)ite.next();
        } catch (ClassCastException e) {
          continue;
        }
        schemaInfo = C2ASchemaUtil.getSchemaInfo(file);
        // Files for which no schema info can be read contribute nothing; the scan goes on with the
        // next file.
        if (schemaInfo == null) // not a good wsdl file
          continue;
        List types = schemaInfo.getDataTypes();
        for (Iterator typeIter = types.iterator(); typeIter.hasNext();) {
          C2ADataTypeInfo info = (C2ADataTypeInfo)typeIter.next();
          String dataType = info.getDataType();
          String namespace = info.getNamespace();
          // The contains check keeps one entry per namespace and type pair even when several WSDL
          // files declare it, and the list keeps the order in which pairs were first found.
          if (!vals.contains(namespace + '#' + dataType))
            vals.add(namespace + '#' + dataType);
        }
      }
      return DataModelPropertyDescriptor.createDescriptors(vals.toArray());
    } else if ("ICooperativeDataModelProperties.PropLocation".equals(propertyName)) {
      Integer[] vals = null;
      String[] desc = null;
      // Location values are 1 request parameter, 2 request attribute, 3 session, and 4 render
      // parameter; 4 is offered only for a source in a project that is not a WP portlet project,
      // so such a source sees four choices and every other case sees three.
      boolean isIBM = PortletUtil.isWPPortletProject(util.getModule());
      boolean isTarget = model.getBooleanProperty("ICooperativeDataModelProperties.isTarget");
     
      if ((!isIBM) && (!isTarget)) {
      	vals = new Integer[4];
      	desc = new String[4];
      	// Slot 3 is filled here only in the four-entry case; slots 0 to 2 are shared by both
      	// branches below.
      	vals[3] = new Integer(4);
      	desc[3] = CooperativeUI._UI_Render_parameter;
      } else {
      	vals = new Integer[3];
      	desc = new String[3];
      }
      vals[0] = new Integer(1);
      vals[1] = new Integer(2);
      vals[2] = new Integer(3);
      desc[0] = CooperativeUI._UI_Request_parameter;
      desc[1] = CooperativeUI._UI_Request_attribute;
      desc[2] = CooperativeUI._UI_Session;
      return DataModelPropertyDescriptor.createDescriptors(vals, desc);
    } else if ("ICooperativeDataModelProperties.bundle".equals(propertyName)) {
    	try {
    		// If listing bundles throws, the exception is swallowed and control falls to the final
    		// return, so the property has no choice list.
    		List resourceBundles = util.getC2APortletEnabler().getResourceBundles(new ArrayList());
        return DataModelPropertyDescriptor.createDescriptors(resourceBundles.toArray());
  		} catch (JavaModelException e) {
  			//ignored
  		}
    } else if ("ICooperativeDataModelProperties.propValue".equals(propertyName) ||
    		"ICooperativeDataModelProperties.actionCapValue".equals(propertyName)) {
      // Both caption properties offer every value in the currently selected bundle; when that
      // bundle cannot be loaded the method falls through and returns null.
      String bundle = getStringProperty("ICooperativeDataModelProperties.bundle");
      Properties props = util.getC2APortletEnabler().getNLSProperty(bundle, null);
      if (props != null) {
      	return DataModelPropertyDescriptor.createDescriptors(props.values().toArray());
      }      
    } else if ("ICooperativeDataModelProperties.sourceFolder".equals(propertyName)) {
      //  Set up the source folders
      List vals = new ArrayList();
      List desc = new ArrayList();
      try {
        // Only package fragment roots backed by an IFolder are offered, so archive roots and a
        // root that is the project itself are left out; on a JavaModelException the lists stay
        // empty.
        IProject project = util.getModule().getProject();
        IJavaProject jProject = JavaCore.create(project);
        IPackageFragmentRoot[] roots = jProject.getPackageFragmentRoots();
        if (roots != null && roots.length > 0) {
          IResource res;
          IPackageFragmentRoot folder;
          for (int i = 0; i < roots.length; i++) {
            res = roots[i].getCorrespondingResource();
            if ((res instanceof IFolder)) {
              folder = roots[i];
              desc.add(folder.getElementName());
              vals.add(folder);
            }
          }
        }
      } catch (JavaModelException e) {
        //  ignored
      }
      // Copies the descriptions into a String array in the same order as the folder objects,
      // keeping each value paired with its name.
      String[] strdesc = new String[desc.size()];
      for (int i =0; i< desc.size(); i++)
      	strdesc[i] = (String)desc.get(i);
      return DataModelPropertyDescriptor.createDescriptors(vals.toArray(), strdesc);
    } else if ("ICooperativeDataModelProperties.actionValue".equals(propertyName)) {
    	//  collect all the unique actions from the WSDL
  		List vals = new ArrayList();
  		String id = (String)getStringProperty("ICooperativeDataModelProperties.portletID");
  		
  		// Reads the message infos from the WSDL file that belongs to the selected portlet; each
  		// message contributes its action name once.
  		C2ASchemaInfo sInfo = util.getC2APortletEnabler().getSchemaInfo(util.getWSDLFileName(id));
      C2APortletInfo pInfo = null;
      if (id != null) {
      	pInfo = util.getC2APortletEnabler().getPortletInfo(id);
      }
  		
  		List infos = util.getC2APortletEnabler().getMessageInfos(sInfo);
  		String val;
  		boolean isJSF = "com.ibm.etools.portal.designtime.portlet.jsf".equals(pInfo.getPortletType());
      PortletArtifactEdit portletModel = null;
      // For JSF portlets the portlet descriptor is opened for reading so that an action name can
      // be mapped through the portlet's parameters.
      if (isJSF)
        portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(util.getModule());
  		EList params = null;
  		for (Iterator infoIter = infos.iterator(); infoIter.hasNext();) {
  			val = ((C2AMessageInfo)infoIter.next()).getAction();
        if (portletModel != null) {
          // In a WP portlet project the concrete portlet's config params are searched, otherwise
          // the JSR portlet's init params; the first param whose name equals the action replaces
          // it with the param value, for example action "doSend" with a param doSend=#{bean.send}
          // becomes "#{bean.send}".
          if (PortletUtil.isWPPortletProject(util.getModule())) {
            ConcretePortlet conPortlet = PortletUtil.getConcretePortlet(id, (PortletAppDef)portletModel.getPortletAppModel());
            params = conPortlet.getConfigParams();
            for (Iterator iter = params.iterator(); iter.hasNext();) {
              ConfigParam param = (ConfigParam)iter.next();
              if (param.getParamName().equals(val)) {
                val = param.getParamValue();
                break;
              }
            }
          } else {
            PortletType portlet = PortletUtil.getPortlet(id, (PortletAppType)portletModel.getPortletAppModel());
            params = portlet.getInitParam();
            for (Iterator iter = params.iterator(); iter.hasNext();) {
              InitParamType param = (InitParamType)iter.next();
              if (param.getName().getValue().equals(val)) {
                val = param.getValue().getValue();
                break;
              }
            }
          }
          
        }
  			// Keeps each resulting action once even when several messages map to the same value.
  			if (! vals.contains(val))
  				vals.add(val);
  		}
  		return DataModelPropertyDescriptor.createDescriptors(vals.toArray());
    } else if ("ICooperativeDataModelProperties.propertyParam".equals(propertyName)) {
    	// Parameter choices come from the action provider for the current target action object;
    	// with no provider, or no parameter list from it, the property has no choices.
    	ActionProvider actionProvider = (ActionProvider)getProperty("ICooperativeDataModelProperties.actionProvider");
    	if (actionProvider != null) {
  			List parameters = actionProvider.getParameterString(getProperty("ICooperativeDataModelProperties.targetActionObject"));
  			if (parameters != null) 
  				return DataModelPropertyDescriptor.createDescriptors(parameters.toArray());
    	}
			// Returning here keeps the superclass out of the propertyParam case even when there
			// are no choices.
			return null;
		} else 
    return super.getValidPropertyDescriptors(propertyName);
  	// Reached only by the bundle and caption branches that found nothing to offer.
  	return null;
  }

  
  
  public DataModelPropertyDescriptor getPropertyDescriptor(String propertyName) {
    // Finds the location descriptor whose Integer equals the current value so the UI can show its
    // label, for example value 3 gives the session entry; an unmatched value falls through to the
    // superclass.
    if ("ICooperativeDataModelProperties.PropLocation".equals(propertyName)) {
      DataModelPropertyDescriptor[] desc = getValidPropertyDescriptors(propertyName);
      Integer location = (Integer)getProperty(propertyName);
      for (int i = 0; i < desc.length; i++) {
        if (desc[i].getPropertyValue().equals(location)) {
          return desc[i];
        }
      }
    }
    return super.getPropertyDescriptor(propertyName);
  }

  
  public Object getDefaultProperty(String propertyName) {
    C2AWizardUtil util = (C2AWizardUtil)model.getProperty("ICooperativeDataModelProperties.c2aWizardUtil");
    if ("ICooperativeDataModelProperties.targetNamespace".equals(propertyName)) {
      // choose the default target namespace ...
      String namespace = C2AWSDLFile.getDefaultTargetNamespace(util.getModule());
      if (util.getPortletName() != null)
        namespace = namespace + "/" + util.getPortletName();
      //  do some extra work here to be sure the name space is valid
      if (namespace != null && namespace.length() > 0) {
        StringBuffer buf = new StringBuffer(namespace);
        for (int i = ("http://".length());i<namespace.length();i++) {
          char c = namespace.charAt(i);
          if ((i == 0 && Character.isLetter(c) && c <= 127) || 
              (Character.isLetterOrDigit(c) && c <= 127) ||
              (c == '.') ||
              (i != namespace.length()-1 && c == '-'))
            continue;
          else
            if (i == 0) {
              //  replace it with nothing if its the first letter
              buf.replace(i, i+1, "");
            } else
              buf.replace(i, i+1, ".");
        }
        namespace = buf.toString();
        // An empty or null namespace skips this return and falls through to the superclass
        // default.
        return namespace + "/";
      }
      
    } else if ("ICooperativeDataModelProperties.dataTypeURI".equals(propertyName)){
      // Rebuilds the combined URI from the separate namespace and type name, the inverse of the
      // split done in propertySet.
      return getStringProperty("ICooperativeDataModelProperties.namespace")+ '#' + 
        getStringProperty("ICooperativeDataModelProperties.typeName");
    } else if ("ICooperativeDataModelProperties.namespace".equals(propertyName)) {
      // start with the last namespace used in the project
      String namespace = C2ARegistryUtil.getLastNamespace(util.getModule().getProject());
      if (namespace != null && namespace.length()>0) {
        return namespace;
      }
      
      namespace = C2AWSDLFile.getDefaultTargetNamespace(util.getModule());
      //  do some extra work here to be sure the name space is valid
      if (namespace != null && namespace.length() > 0) {
        StringBuffer buf = new StringBuffer(namespace);
        for (int i = ("http://".length());i<namespace.length();i++) {
          char c = namespace.charAt(i);
          if ((i == 0 && Character.isLetter(c) && c <= 127) || 
              (Character.isLetterOrDigit(c) && c <= 127) ||
              (c == '.') ||
              (i != namespace.length()-1 && c == '-'))
            continue;
          else
            if (Character.isLetterOrDigit(c))
              //  replace it with nothing
              buf.replace(i, i+1, "");
            else
              buf.replace(i, i+1, ".");
        }
        namespace = buf.toString();
      }
      return namespace;
    } else if ("ICooperativeDataModelProperties.typeName".equals(propertyName)) {
      List wsdlFiles = new ArrayList();
      C2AUtil.getWSDLFiles(util.getModule().getRootFolder().getUnderlyingFolder(),
          wsdlFiles);
      // Suggests a data type name computed by C2AUtil from all WSDL files under the module's root
      // folder.
      return C2AUtil.getUniqeDataTypeString(wsdlFiles);
    } else if ("ICooperativeDataModelProperties.javaClass".equals(propertyName)) {
      // Defaults to String, which also makes a target's default location the request parameter.
      return "java.lang.String";
    } else if ("ICooperativeDataModelProperties.actionValue".equals(propertyName)) {
      // JSF portlets in a WP portlet project get the faces action constant; every other case
      // defaults to "SourceAction".
      C2APortletInfo info = util.getC2APortletEnabler().getPortletInfo(
          model.getStringProperty("ICooperativeDataModelProperties.portletID"));
      if (PortletUtil.isWPPortletProject(util.getModule()) && info != null && "com.ibm.etools.portal.designtime.portlet.jsf".equals(info.getPortletType())) {
        return "com.ibm.faces.portlet.ACTION";
      }
      return "SourceAction";
    } else if ("ICooperativeDataModelProperties.actionName".equals(propertyName)) {
      // No action parameter name is proposed in WP portlet projects or for a target in a JSR faces
      // portlet; all other cases get "ACTION_NAME_PARAM".
      if (DesignTimeUtil.isWPPortletProject(util.getModule())) {
        return null;
      }
      if (C2AUtil.isJSRFacesPortlet(util.getModule(), (String)getStringProperty("ICooperativeDataModelProperties.portletID")) &&  
          getBooleanProperty("ICooperativeDataModelProperties.isTarget"))
        return null;
      return "ACTION_NAME_PARAM";
    } else if ("ICooperativeDataModelProperties.PropLocation".equals(propertyName)) {
      // A target carrying a String defaults to 1, the request parameter; anything else defaults to
      // 2, the request attribute, which also passes the location check in validate for complex
      // types.
      if (model.getBooleanProperty("ICooperativeDataModelProperties.isTarget") && model.getStringProperty("ICooperativeDataModelProperties.javaClass").equals("java.lang.String"))
        return new Integer(1);
      else
        return new Integer(2);
    } else if ("ICooperativeDataModelProperties.propertyParam".equals(propertyName)) {
      if (model.getBooleanProperty("ICooperativeDataModelProperties.isTarget")) {
        // A target first takes the description of the action provider's first parameter; if there
        // is none it falls to the unique-name path below like a source.
        DataModelPropertyDescriptor[] desc = getValidPropertyDescriptors(propertyName);
        if (desc != null && desc.length > 0)
          return desc[0].getPropertyDescription();
      }
      String id = getStringProperty("ICooperativeDataModelProperties.portletID");
      if (id != null && id.length() > 0)
        return C2AUtil.getUniquePropertyParam(util, getStringProperty("ICooperativeDataModelProperties.portletID"), getBooleanProperty("ICooperativeDataModelProperties.isTarget"));
      else
        return null;
    } else if ("ICooperativeDataModelProperties.portletID".equals(propertyName)) {
      //if no portlet is preset and we only have one, use it
      if (util.getPortletId() != null)
        return util.getPortletId();
      Map portletMap = util.getC2APortletEnabler().getPortlets();
      if (portletMap.size() == 1)
        return portletMap.keySet().iterator().next();
      else
        return null;
    } else if ("ICooperativeDataModelProperties.propValue".equals(propertyName)) {
      String retVal = null;
      String bundle = getStringProperty("ICooperativeDataModelProperties.bundle");
      Properties props = util.getC2APortletEnabler().getNLSProperty(bundle, null);
      if (props != null) {
        // Uses the bundle's text stored under propKey if present and non-empty; otherwise the
        // label is derived from the parameter name, for example "zip" gives "zip Property".
        retVal = (String)props.get(getStringProperty("ICooperativeDataModelProperties.propKey"));
      }
      if (retVal != null && retVal.length() > 0) {
        return retVal;
      } else {
        String cap = getStringProperty("ICooperativeDataModelProperties.propertyParam");
        return (cap != null && cap.length()>0)? cap + " Property":null;
      }
    } else if ("ICooperativeDataModelProperties.actionCapValue".equals(propertyName)) {
      String retVal = null;
      String bundle = getStringProperty("ICooperativeDataModelProperties.bundle");
      Properties props = util.getC2APortletEnabler().getNLSProperty(bundle, null);
      if (props != null) {
        // Same lookup under actionKey; without a stored text, the encodeProperties type uses the
        // fixed send-all label and other types derive it from the action, for example
        // "SourceAction" gives "SourceAction Action".
        retVal = (String)props.get(getStringProperty("ICooperativeDataModelProperties.actionKey"));
      }
      if (retVal != null && retVal.length() > 0) {
        return retVal;
      } else {
        if (getStringProperty("ICooperativeDataModelProperties.c2aType").equals("encodeProperties"))
          return CooperativeUI._UI_Send_all_Props;
        String cap = getStringProperty("ICooperativeDataModelProperties.actionValue");
        return (cap != null && cap.length()>0)? cap + " Action":null;
      }
    } else if ("ICooperativeDataModelProperties.bundle".equals(propertyName)) {
      // The portlet's own resource bundle is preferred; otherwise the project name plus "Bundle"
      // is used, for example project "Shop" gives "ShopBundle", and an empty project name falls
      // through to the superclass.
      String bundle = util.getC2APortletEnabler().getPortletInfo(getStringProperty("ICooperativeDataModelProperties.portletID")).getResourceBundle();
      if (bundle != null && bundle.length() > 0)
        return bundle;
      String projectName = util.getModule().getProject().getName();
      if (projectName != null && projectName.length() > 0)
        return projectName +"Bundle";
    } else if ("ICooperativeDataModelProperties.actionKey".equals(propertyName)) {
      String bundle = getStringProperty("ICooperativeDataModelProperties.bundle");
      Properties props = util.getC2APortletEnabler().getNLSProperty(bundle, null);
      // The key is made unique against the keys already in the selected bundle; if the bundle
      // cannot be loaded the base key is used unchanged.
      if (props != null) 
        return C2AUtil.getUniqueKeyValue("Action.Caption", props);
      else
        return "Action.Caption";
    } else if ("ICooperativeDataModelProperties.propKey".equals(propertyName)) {
      String bundle = getStringProperty("ICooperativeDataModelProperties.bundle");
      Properties props = util.getC2APortletEnabler().getNLSProperty(bundle, null);
      // Same rule as actionKey, with the property caption base key.
      if (props != null) 
        return C2AUtil.getUniqueKeyValue("Property.Caption", props);
      else
        return "Property.Caption";
    } else if ("ICooperativeDataModelProperties.oldActionValue".equals(propertyName)) {
      String id = getStringProperty("ICooperativeDataModelProperties.portletID");
      // Looks up the message already recorded in the portlet's WSDL for the current namespace,
      // type and direction and returns its action; with no schema or no matching message the
      // superclass default is used.
      C2ASchemaInfo sInfo = util.getC2APortletEnabler().getSchemaInfo(util.getWSDLFileName(id));
      boolean isTarget = getBooleanProperty("ICooperativeDataModelProperties.isTarget");
      if (sInfo != null) {
        String type = getStringProperty("ICooperativeDataModelProperties.typeName");
        String namespace = getStringProperty("ICooperativeDataModelProperties.namespace");
        C2APortletInfo pInfo = null;
        if (id != null) {
        	pInfo = util.getC2APortletEnabler().getPortletInfo(id);
        }
        
        C2AMessageInfo mInfo = util.getC2APortletEnabler().getMessageInfo(pInfo, sInfo.getFile(), namespace, type, null, isTarget);
        if (mInfo != null)
          return mInfo.getAction();
      }
    } else if ("ICooperativeDataModelProperties.oldPropertyParam".equals(propertyName)) {
      String id = getStringProperty("ICooperativeDataModelProperties.portletID");
      // Same lookup as oldActionValue, returning the existing message's parameter name instead.
      C2ASchemaInfo sInfo = util.getC2APortletEnabler().getSchemaInfo(util.getWSDLFileName(id));
      boolean isTarget = getBooleanProperty("ICooperativeDataModelProperties.isTarget");
      if (sInfo != null) {
        String type = getStringProperty("ICooperativeDataModelProperties.typeName");
        String namespace = getStringProperty("ICooperativeDataModelProperties.namespace");
        C2APortletInfo pInfo = null;
        if (id != null) {
        	pInfo = util.getC2APortletEnabler().getPortletInfo(id);
        }
        C2AMessageInfo mInfo = util.getC2APortletEnabler().getMessageInfo(pInfo, sInfo.getFile(), namespace, type, null, isTarget);
        if (mInfo != null)
          return mInfo.getParameter();
      }
    } else if ("ICooperativeDataModelProperties.sourceFolder".equals(propertyName)) {
      // Defaults to the first source folder from the same list the wizard offers; a project with
      // no folder roots falls through to the superclass.
      DataModelPropertyDescriptor[] desc = getValidPropertyDescriptors(propertyName);
      if (desc.length > 0) {//  default to the first source folder
        return desc[0].getPropertyValue();
      }
    } else if ("ICooperativeDataModelProperties.c2aBroadcast".equals(propertyName) || 
               "ICooperativeDataModelProperties.c2aGenerateMarkup".equals(propertyName)) {
      // Both options start switched off.
      return Boolean.FALSE;
    } else if ("ICooperativeDataModelProperties.actionProvider".equals(propertyName)) {
    	if (util.getModule() != null) {
    		// The factory is chosen by the selected portlet's type; it builds a provider from the
    		// module, the portlet's WSDL message infos and the direction, and with no factory or
    		// no module the property stays null.
    		ActionProviderFactory factory = getActionProviderFactory(util.getC2APortletEnabler().getPortletInfo(
                model.getStringProperty("ICooperativeDataModelProperties.portletID")).getPortletType());
    		if (factory != null) {
          C2ASchemaInfo sInfo = util.getC2APortletEnabler().getSchemaInfo(util.getWSDLFileName((String)getStringProperty("ICooperativeDataModelProperties.portletID")));
          List infos = util.getC2APortletEnabler().getMessageInfos(sInfo);
          return factory.getActionProvider(util.getModule(), null, infos.toArray(), getBooleanProperty("ICooperativeDataModelProperties.isTarget"));
    		}
    	} 
  		return null;
  	}
    // Names not handled above, and branches that found no value, get the superclass default.
    return super.getDefaultProperty(propertyName);
  }

  /* (non-Javadoc)
   * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#propertySet(java.lang.String, java.lang.Object)
   */
  public boolean propertySet(String propertyName, Object propertyValue) {
    // Every branch returns true at the end; the work here is keeping properties that depend on the
    // changed one up to date.
    C2AWizardUtil util = (C2AWizardUtil)getProperty("ICooperativeDataModelProperties.c2aWizardUtil");

    if ("ICooperativeDataModelProperties.bundle".equals(propertyName)) {
      // Listeners of propKey are told as well, because the suggested key is computed from the keys
      // in the chosen bundle.
      model.notifyPropertyChange("ICooperativeDataModelProperties.bundle", 4);
      model.notifyPropertyChange("ICooperativeDataModelProperties.propKey", 4);
    } else if ("ICooperativeDataModelProperties.dataTypeURI".equals(propertyName)) {
      String uri = (String)propertyValue;
      // Splits at the first '#', so "urn:a#T" sets namespace "urn:a" and type name "T", then
      // copies the Java class of the matching WSDL message if one exists.
      int index = uri.indexOf("#");
      if (index >= 0) {
        String typeNamespace = uri.substring(0,index);
        String typeName = uri.substring(index+1);
        model.setStringProperty("ICooperativeDataModelProperties.namespace", typeNamespace);
      	model.setStringProperty("ICooperativeDataModelProperties.typeName", typeName);
      	String id = getStringProperty("ICooperativeDataModelProperties.portletID");
      	
      	C2ASchemaInfo sInfo = util.getC2APortletEnabler().getSchemaInfo(util.getWSDLFileName(id));
      	if (sInfo != null) {
      		boolean isTarget = getBooleanProperty("ICooperativeDataModelProperties.isTarget");
      		C2APortletInfo pInfo = null;
          if (id != null) {
          	pInfo = util.getC2APortletEnabler().getPortletInfo(id);
          }
          C2AMessageInfo mInfo = util.getC2APortletEnabler().getMessageInfo(pInfo, sInfo.getFile(), typeNamespace, typeName, null, isTarget);
          if (mInfo != null)
          	model.setStringProperty("ICooperativeDataModelProperties.javaClass", mInfo.getJavaClass());
      	}
      } else {
      	// Without a '#', the whole value becomes the namespace and the type name is cleared, which
      	// validate then reports as a bad format.
      	model.setStringProperty("ICooperativeDataModelProperties.namespace", uri);
      	model.setStringProperty("ICooperativeDataModelProperties.typeName", "");
      }
    } else if ("ICooperativeDataModelProperties.propertyParam".equals(propertyName)) {
    	//changing the prop param affects the prop value
      model.notifyPropertyChange("ICooperativeDataModelProperties.propValue", 2);
    } else if ("ICooperativeDataModelProperties.actionValue".equals(propertyName)) {
      //  change the action name
    	if (! DesignTimeUtil.isWPPortletProject(util.getModule())) {
    		// Outside WP portlet projects, the portlet's WSDL file is loaded and the first action
    		// with this name and a non-empty action parameter supplies the new actionName; the
    		// file is closed after the search.
    		IContainer moduleRoot = util.getModule().getRootFolder().getUnderlyingFolder();
    		IFile file = moduleRoot.getFile(new Path(util.getWSDLFileName(model.getStringProperty("ICooperativeDataModelProperties.portletID"))));
    		C2AWSDLFile wsdlFile = new C2AWSDLFile();
    		wsdlFile.load(file, true);
    		EList actions = wsdlFile.getActions();
    		for (Iterator iter = actions.iterator();iter.hasNext();) {
    			C2AActionInfo action = (C2AActionInfo)iter.next();
    			if (action.getAction().equals(getStringProperty("ICooperativeDataModelProperties.actionValue")) && 
    					action.getActionParam() != null && action.getActionParam().length() > 0) {
    				model.setStringProperty("ICooperativeDataModelProperties.actionName", action.getActionParam());
    				model.notifyPropertyChange("ICooperativeDataModelProperties.actionName", 2);
    				break;
    			}
    		}
    		wsdlFile.close();
    	}
      // The default action caption and the parameter choices and default all depend on the action,
      // so each is announced.
      model.notifyPropertyChange("ICooperativeDataModelProperties.actionCapValue", 2);
      model.notifyPropertyChange("ICooperativeDataModelProperties.propertyParam", 4);
      model.notifyPropertyChange("ICooperativeDataModelProperties.propertyParam", 2);
    } else if ("ICooperativeDataModelProperties.portletID".equals(propertyName)) {
      //when the portlet ID changes, the data type is probably no good
      model.notifyPropertyChange("ICooperativeDataModelProperties.dataTypeURI", 3);
      model.notifyPropertyChange("ICooperativeDataModelProperties.javaClass", 3);
      model.notifyPropertyChange("ICooperativeDataModelProperties.bundle", 3);
      String bundle = util.getC2APortletEnabler().getPortletInfo(getStringProperty("ICooperativeDataModelProperties.portletID")).getResourceBundle();
      if (bundle != null && bundle.length() > 0)
        model.setStringProperty("ICooperativeDataModelProperties.bundle", bundle);
    } else if ("ICooperativeDataModelProperties.targetActionObject".equals(propertyName) && propertyValue != null) {
    	//  bindings have changed
  		String id = getStringProperty("ICooperativeDataModelProperties.portletID");
  		// Converts the chosen binding into an action value: non-JSF portlets ask the action
  		// provider for the action string, JSF portlets wrap the faces action name as a method
  		// binding.
  		C2APortletInfo pInfo = null;
      if (id != null) {
      	pInfo = util.getC2APortletEnabler().getPortletInfo(id);
      }
      boolean isJSF = "com.ibm.etools.portal.designtime.portlet.jsf".equals(pInfo.getPortletType());
      String val = null;
      if (!isJSF) {
        ActionProvider actionProvider = (ActionProvider)getProperty("ICooperativeDataModelProperties.actionProvider");
        val = C2AUtil.convertNull(actionProvider.getActionString(propertyValue));
        // Adds a leading slash when missing, so "send" becomes "/send" while "/send" is kept as
        // is.
        if (val.indexOf('/') != 0)
          val = '/' + val;
      }
      else
      {
        // For example a bean action name "bean.send" becomes "#{bean.send}", the form validate
        // expects for JSF targets.
        val = "#{" + ((FacesAction)propertyValue).getBeanActionName() + "}"; //$NON-NLS-1$ //$NON-NLS-2$
      }
      model.setStringProperty("ICooperativeDataModelProperties.actionValue", val);
    }
    return true;
  }

  public IStatus validate(String propertyName) {
  	// Stays null when the property passes; each branch returns the first problem it finds, and the
  	// superclass is never consulted.
  	IStatus status = null;
    if ("ICooperativeDataModelProperties.portletID".equals(propertyName)) {
      String portletID = getStringProperty(propertyName);
      if (portletID == null || portletID.length() < 1) {
      	return new Status(IStatus.ERROR,"com.ibm.etools.portlet.cooperative",-1,CooperativeUI._UI_No_Portlet,null);
      }
    } else if ("ICooperativeDataModelProperties.dataTypeURI".equals(propertyName)) {
      String uri = (String)getStringProperty("ICooperativeDataModelProperties.dataTypeURI");
      int index = uri.indexOf("#");
      String namespace = null;
      String datatype = null;
      if (index >= 0) {
        namespace = uri.substring(0,index);
        datatype = uri.substring(index+1);
      } else {
        namespace = uri;
        datatype = "";
      }
      if (namespace == null || namespace.length() < 8 ||
          datatype == null || datatype.length() < 1 ||
          !"http://".equals(namespace.substring(0, 7)))
      	return new Status(IStatus.ERROR,"com.ibm.etools.portlet.cooperative",-1,CooperativeUI._UI_Data_Type_URI_Format,null);
      // check for ASCII and no spaces
      if (uri.indexOf(" ") >= 0) {
        return new Status(IStatus.ERROR,"com.ibm.etools.portlet.cooperative",-1,CooperativeUI._UI_No_Spaces_Namespace,null);
      } else
        for ( int i = ("http://".length());i<uri.length();i++) {
          char c = uri.charAt(i);
          if ( c > 127 )
            return new Status(IStatus.ERROR,"com.ibm.etools.portlet.cooperative",-1,CooperativeUI._UI_Must_Be_ASCII,null);
        }
    } else if ("ICooperativeDataModelProperties.javaClass".equals(propertyName)) {
      C2AWizardUtil util = (C2AWizardUtil)model.getProperty("ICooperativeDataModelProperties.c2aWizardUtil");
      String type = (String)getStringProperty(propertyName);
      if (type == null || type.length() < 1) {
      	return new Status(IStatus.ERROR,"com.ibm.etools.portlet.cooperative",-1,CooperativeUI._UI_No_Type,null);
      }
      IJavaElement[] elements = new IJavaElement[1];
      elements[0] = JavaCore.create(util.getModule().getProject());
      try {
      	// One trailing "[]" is stripped so an array class is checked through its element type, for
      	// example "java.lang.String[]" checks "java.lang.String".
      	if (type.endsWith("[]")) {
      		type = type.substring(0,type.length()-2);
      	}
      	// The type must resolve on the project's Java build path; if the lookup throws, the trace
      	// is printed and the class is treated as valid.
      	IType iType = elements[0].getJavaProject().findType(type);
        if (iType == null) {
        	return new Status(IStatus.ERROR,"com.ibm.etools.portlet.cooperative",-1,NLS.bind(CooperativeUI._UI_Java_Type_Not_Resolved,new Object[] {type}),null);      		
        }
      } catch (JavaModelException e) {
        e.printStackTrace();
      }
    } else if ("ICooperativeDataModelProperties.actionKey".equals(propertyName)) {
    	// A key is only required for the encodeProperties type, and only when a caption has been
    	// entered.
    	if (model.getStringProperty("ICooperativeDataModelProperties.c2aType").equals("encodeProperties")) {
    		String val = model.getStringProperty("ICooperativeDataModelProperties.actionCapValue");
    		String key = model.getStringProperty("ICooperativeDataModelProperties.actionKey");
    		if (val != null && val.length() > 0 && (key == null || key.length() <= 0)) {
    			return new Status(IStatus.ERROR,"com.ibm.etools.portlet.cooperative",-1,CooperativeUI._UI_No_Action_Key,null);
    		}
    	}
    } else if ("ICooperativeDataModelProperties.actionCapValue".equals(propertyName)) {
    	// For encodeProperties the menu caption must not be empty.
    	if (model.getStringProperty("ICooperativeDataModelProperties.c2aType").equals("encodeProperties")) {
    		String value = model.getStringProperty(propertyName);
    		if (value == null || value.length() < 1) {
    			return new Status(IStatus.ERROR,"com.ibm.etools.portlet.cooperative",-1,CooperativeUI._UI_No_Menu_Label,null);
    		}
    	}
    } else if ("ICooperativeDataModelProperties.bundle".equals(propertyName)) {
    	// For encodeProperties a bundle name is required.
    	if (model.getStringProperty("ICooperativeDataModelProperties.c2aType").equals("encodeProperties")) {
    		String value = model.getStringProperty(propertyName);
    		if (value == null || value.length() < 1) {
    			return new Status(IStatus.ERROR,"com.ibm.etools.portlet.cooperative",-1,CooperativeUI._UI_No_Bundle,null);
    		}
    	}
    } else if ("ICooperativeDataModelProperties.PropLocation".equals(propertyName)) {
      // Location 1, the request parameter, can only carry a String, so any other Java class with
      // that location is an error.
      Integer loc = (Integer)model.getProperty("ICooperativeDataModelProperties.PropLocation");
      //  Check for complex object and param placement
      if (loc.intValue() == 1 && !model.getStringProperty("ICooperativeDataModelProperties.javaClass").equals("java.lang.String")) {
      	return new Status(IStatus.ERROR,"com.ibm.etools.portlet.cooperative",-1,CooperativeUI._UI_Complex_Param_Error,null);
      }
    } else if ("ICooperativeDataModelProperties.actionValue".equals(propertyName)) {
      // A source must name an action; a target may leave it empty, except that JSF targets get
      // warnings below.
      String action = (String) model.getStringProperty("ICooperativeDataModelProperties.actionValue");
      boolean isTarget = (boolean) model.getBooleanProperty("ICooperativeDataModelProperties.isTarget");
      if (!isTarget && (action == null || action.length()<1)) {
      	return new Status(IStatus.ERROR,"com.ibm.etools.portlet.cooperative",-1,CooperativeUI._UI_Must_Enter_Action,null);
      }   
      
      
      C2AWizardUtil util = (C2AWizardUtil) model.getProperty("ICooperativeDataModelProperties.c2aWizardUtil");
      C2APortletInfo info = util.getC2APortletEnabler().getPortletInfo(
    		  model.getStringProperty("ICooperativeDataModelProperties.portletID"));

      // warn when a JSF target action is blank or not a method binding
      if (isTarget && (info.getPortletType().equals("com.ibm.etools.portal.designtime.portlet.jsf"))) {
    	  // For JSF targets a blank action, or one not starting with "#{", is only a warning, so
    	  // the wizard can still finish.
    	  if ((action != null)){
    		  if (action.trim().length() < 1) {
    			  return new Status(IStatus.WARNING,"com.ibm.etools.portlet.cooperative",-1,CooperativeUI._UI_Not_Method_Bound,null);
    		  }  
    		  if(!action.startsWith("#{")){
    			  return new Status(IStatus.WARNING,"com.ibm.etools.portlet.cooperative",-1,CooperativeUI._UI_Not_Faces,null);
    		  }
    	  }
      }      
    } else if ("ICooperativeDataModelProperties.propertyParam".equals(propertyName)) {
      // A target needs a portlet before its parameter can be checked; the parameter itself must be
      // non-empty and contain no spaces.
      boolean isTarget = (boolean)model.getBooleanProperty("ICooperativeDataModelProperties.isTarget");
      if (isTarget && (model.getStringProperty("ICooperativeDataModelProperties.portletID") == null ||
      		model.getStringProperty("ICooperativeDataModelProperties.portletID").length()<1)) {
      	return new Status(IStatus.ERROR,"com.ibm.etools.portlet.cooperative",-1,CooperativeUI._UI_No_Portlet,null);
      }
      String type = (String)getStringProperty(propertyName);
      if (type == null || type.length() < 1) {
      	return new Status(IStatus.ERROR,"com.ibm.etools.portlet.cooperative",-1,CooperativeUI._UI_No_Property,null);
      }
      if (type.indexOf(" ") >= 0)
        return new Status(IStatus.ERROR,"com.ibm.etools.portlet.cooperative",-1,CooperativeUI._UI_No_Sapces_Property,null);
    } 
    return status;
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#isPropertyEnabled(java.lang.String)
   */
  public boolean isPropertyEnabled(String propertyName) {
    // The data type and Java class can only be edited once a portlet is chosen, since their
    // choices and defaults come from that portlet's WSDL.
    if ("ICooperativeDataModelProperties.dataTypeURI".equals(propertyName) ||
        "ICooperativeDataModelProperties.javaClass".equals(propertyName)) {
      String id = getStringProperty("ICooperativeDataModelProperties.portletID");
      if (id != null && id.length() > 0)
        return true;
      else
        return false;
    } else if ("ICooperativeDataModelProperties.bundle".equals(propertyName)) {
      // The bundle field is locked when the portlet already declares a resource bundle, because
      // propertySet and the default both take the portlet's bundle in that case.
      C2AWizardUtil util = (C2AWizardUtil)getProperty("ICooperativeDataModelProperties.c2aWizardUtil");
      C2APortletInfo info = util.getC2APortletEnabler().getPortletInfo(getStringProperty("ICooperativeDataModelProperties.portletID"));
      if (info != null) {
        String resBundle = info.getResourceBundle(); 
        if (resBundle != null && resBundle.length() > 0) {
          return false;
        }
      }
      return true;
    }
    return super.isPropertyEnabled(propertyName);
  }

  private ActionProviderFactory getActionProviderFactory(String portletType) {
    // Looks up the factory registered for the portlet type; a null result means no action provider
    // is created in getDefaultProperty.
    return ActionProviderFactoryRegistory.getInstance().getFactory(portletType);
  }
  
}
