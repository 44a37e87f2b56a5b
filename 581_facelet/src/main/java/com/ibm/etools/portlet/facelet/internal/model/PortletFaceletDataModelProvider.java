/*
 * Supplies the property names, defaults, allowed values, enablement, side effects and validation
 * for a data model that creates a portlet facelet page in a web project. Many branches first find
 * the target project by scanning the nesting models for one that holds the
 * "IWebPageCreationDataModelProperties.PROJECT" property, then read that project's facets,
 * portlets or persistent properties. getDefaultProperty, getPropertyDescriptor and
 * isPropertyEnabled call getValidPropertyDescriptors, so choices such as portlet type and portlet
 * ID follow from what the project contains. propertySet fires enable and default change
 * notifications so dependent fields refresh, and it writes the web 2.0 choice back to the project.
 * propertyChanged saves page settings in the old* fields when the basic facelet template is picked
 * and restores them when another template is chosen.
 */
package com.ibm.etools.portlet.facelet.internal.model;

import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.designtime.plugin.PortletDesignTimePlugin;
import com.ibm.etools.portlet.facelet.internal.nls.PortletFaceletUI;
import com.ibm.etools.portlet.facelet.model.IPortletFaceletDataModelProperties;
import com.ibm.etools.portlet.ibm.util.PortletUtil;
import com.ibm.etools.portlet.wizard.ext.NamingConventions;
import com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.frameworks.internal.plugin.WTPCommonPlugin;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class PortletFaceletDataModelProvider extends AbstractDataModelProvider implements IDataModelListener, IPortletFaceletDataModelProperties {
  /**
   * Default portlet superclass when the project has no jst.jsf facet at 2.0 or above; propertySet
   * also compares a portlet's registered class with it to decide GENERATE_CUSTOM.
   */
  private static String DEFAULT_SUPER_CLASS = "com.ibm.faces.portlet.FacesPortlet";

  /**
   * Default superclass returned when isJSF20OrHigherProject finds a jst.jsf facet at version 2.0
   * or higher.
   */
  private static String DEFAULT_SUPERJSF20_CLASS = "com.ibm.faces20.portlet.FacesPortlet";

  /**
   * Extra boolean property key registered in getPropertyNames; getDefaultProperty gives it false.
   */
  public static final String FACELET_PROPERTY = "IS_FACELET";

  /**
   * Snapshot of page settings taken by propertyChanged when the basic facelet template is
   * selected; a non-null oldMarkup marks that a snapshot exists, and all five fields are cleared
   * after they are restored.
   */
  Object oldMarkup;
  Object oldEncoding;
  Object oldContentType;
  Object oldDocumentType;
  Object oldUseXMLStyleSyntax;

  /**
   * Adds the facelet page properties to the inherited names so the model accepts them; the other
   * overrides in this class answer for these keys.
   */
  public Set getPropertyNames() {
    Set propertyNames = super.getPropertyNames();

    propertyNames.add(IPortletFaceletDataModelProperties.INITIAL_PAGE);
    propertyNames.add(IPortletFaceletDataModelProperties.PORTLET_ID);
    propertyNames.add(IPortletFaceletDataModelProperties.MODE);
    propertyNames.add(IPortletFaceletDataModelProperties.TYPE);
    propertyNames.add(IPortletFaceletDataModelProperties.WEB2_ENABLE);
    propertyNames.add(IPortletFaceletDataModelProperties.ASA_ENABLE);
    propertyNames.add(IPortletFaceletDataModelProperties.MOBILE);
    propertyNames.add(IPortletFaceletDataModelProperties.IPHONE);
    propertyNames.add(IPortletFaceletDataModelProperties.TABLET);
    propertyNames.add(IPortletFaceletDataModelProperties.USER_AGENT_SUPPORT_LIST);
    propertyNames.add(IPortletFaceletDataModelProperties.GENERATE_CUSTOM);
    propertyNames.add(IPortletFaceletDataModelProperties.CLASS_PREFIX);
    propertyNames.add(IPortletFaceletDataModelProperties.SUPER_CLASS_NAME);
    propertyNames.add(IPortletFaceletDataModelProperties.PACKAGE_PREFIX);
    propertyNames.add(FACELET_PROPERTY);

    return propertyNames;
  }

  public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) {
    // The first nesting model that exposes the project property supplies the project; if none
    // does, project stays null, which the MODE and TYPE branches tolerate.
    IProject project = null;
    Collection names = model.getNestingModels();
    Iterator iter = names.iterator();
    while (iter.hasNext()) {
      IDataModel nestingModel = (IDataModel) iter.next();
      if (nestingModel.getAllProperties().contains("IWebPageCreationDataModelProperties.PROJECT")) {
        project = (IProject) nestingModel.getProperty("IWebPageCreationDataModelProperties.PROJECT");
        break;
      }
    }
    if (IPortletFaceletDataModelProperties.MODE.equals(propertyName)) {
      String[] vals = null;
      String[] desc = null;
      // WAS 6.1 projects get three modes (view, edit, help); any other project, including a null
      // one, gets a fourth "config" mode at index 3, so vals and desc stay aligned by index.
      if (isWAS61(project)) {
        vals = new String[3];
        desc = new String[3];
      } else {
        vals = new String[4];
        desc = new String[4];
        desc[3] = "config";
        vals[3] = "com.ibm.faces.portlet.page.config";
      }
      desc[0] = "view";
      desc[1] = "edit";
      desc[2] = "help";
      vals[0] = "com.ibm.faces.portlet.page.view";
      vals[1] = "com.ibm.faces.portlet.page.edit";
      vals[2] = "com.ibm.faces.portlet.page.help";

      // createDescriptors pairs each value with the description at the same index.
      return DataModelPropertyDescriptor.createDescriptors(vals, desc);
    } else if (IPortletFaceletDataModelProperties.TYPE.equals(propertyName)) {
      java.util.List vals = new ArrayList();
      java.util.List desc = new ArrayList();
      // The jsf type is offered once for each installed facet that is ibmportlet.faces or
      // jsr.faces, so a project with both lists it twice; with no project or no such facet the
      // list is empty, and a CoreException leaves whatever was added before it.
      if (project != null) {
        IVirtualComponent module = ComponentCore.createComponent(project);
        try {
          Set installedFacets = ProjectFacetsManager.create(module.getProject()).getProjectFacets();
          java.util.Iterator iter1 = installedFacets.iterator();
          while (iter1.hasNext()) {
            IProjectFacet facet = ((IProjectFacetVersion) iter1.next()).getProjectFacet();
            if (facet.equals(ProjectFacetsManager.getProjectFacet("ibmportlet.faces")) || facet.equals(ProjectFacetsManager.getProjectFacet("jsr.faces"))) {
              vals.add("com.ibm.etools.portal.designtime.portlet.jsf");
              desc.add("Faces Portlet Facelet");
            }
          }
        } catch (CoreException e) {
        }
      }
      // Descriptions are copied into a String array to pass alongside the values.
      String[] descArray = new String[desc.size()];
      for (int i = 0; i < desc.size(); i++) {
        descArray[i] = (String) desc.get(i);
      }
      return DataModelPropertyDescriptor.createDescriptors(vals.toArray(), descArray);
    } else if (IPortletFaceletDataModelProperties.PORTLET_ID.equals(propertyName)) {
      java.util.List vals = new ArrayList();
      java.util.List desc = new ArrayList();
      if (project != null) {
        IVirtualComponent module = ComponentCore.createComponent(project);
        // Each key of the map becomes a portlet ID and its map value, cast to String, the
        // description; entries are listed only when the artifact edit opens for read, and it is
        // disposed once the keys are copied.
        Map map = PortletUtil.getPortlets(module);
        if (map != null) {
          PortletArtifactEdit portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(module);
          if (portletModel != null) {
            java.util.Iterator ids = map.keySet().iterator();
            while (ids.hasNext()) {
              String id = (String) ids.next();
              vals.add(id);
              desc.add(map.get(id));
            }
            portletModel.dispose();
            String[] descArray = new String[desc.size()];
            for (int i = 0; i < desc.size(); i++) {
              descArray[i] = (String) desc.get(i);
            }
            return DataModelPropertyDescriptor.createDescriptors(vals.toArray(), descArray);
          }
        }
        // Reached when the portlet map or the artifact edit is null, so the lists are still empty
        // and an empty descriptor array is returned.
        return DataModelPropertyDescriptor.createDescriptors((String[]) vals.toArray(new String[vals.size()]), (String[]) desc.toArray(new String[vals.size()]));
      } else {
        return DataModelPropertyDescriptor.createDescriptors((String[]) vals.toArray(new String[vals.size()]), (String[]) desc.toArray(new String[vals.size()]));
      }
    }
    // Properties without a fixed list of choices defer to the superclass.
    return super.getValidPropertyDescriptors(propertyName);
  }

  /**
   * Dispatches on the property name; branches that return nothing, namely CLASS_PREFIX with a null
   * ID and PORTLET_ID with no listed portlets, fall through to the superclass default.
   */
  public Object getDefaultProperty(String propertyName) {
    if (FACELET_PROPERTY.equals(propertyName)) {
      return Boolean.FALSE;
    } else if (IPortletFaceletDataModelProperties.INITIAL_PAGE.equals(propertyName))
      return Boolean.FALSE;
    else if (IPortletFaceletDataModelProperties.CLASS_PREFIX.equals(propertyName)) {
      // The class prefix is derived from the current portlet ID, which itself defaults to the
      // first listed portlet.
      String portletId = getStringProperty(IPortletFaceletDataModelProperties.PORTLET_ID);
      if (portletId != null) {
        return NamingConventions.getPortletClassPrefix(portletId);
      }
    } else if (IPortletFaceletDataModelProperties.SUPER_CLASS_NAME.equals(propertyName)) {
      // A null project, when no nesting model holds one, makes isJSF20OrHigherProject return
      // false, giving the older FacesPortlet class.
      IProject project = null;
      Collection names = model.getNestingModels();
      Iterator iter = names.iterator();
      while (iter.hasNext()) {
        IDataModel nestingModel = (IDataModel) iter.next();
        if (nestingModel.getAllProperties().contains("IWebPageCreationDataModelProperties.PROJECT")) {
          project = (IProject) nestingModel.getProperty("IWebPageCreationDataModelProperties.PROJECT");
          break;
        }
      }
      if (this.isJSF20OrHigherProject(project))
        return DEFAULT_SUPERJSF20_CLASS;
      else 
      return DEFAULT_SUPER_CLASS;
    } else if (IPortletFaceletDataModelProperties.PACKAGE_PREFIX.equals(propertyName)) {
      // Unlike the SUPER_CLASS_NAME loop this one has no break, so the last nesting model holding
      // a project wins; project must be non-null here because getName is called on it directly.
      IProject project = null;
      Collection names = model.getNestingModels();
      Iterator iter = names.iterator();
      while (iter.hasNext()) {
        IDataModel nestingModel = (IDataModel) iter.next();
        if (nestingModel.getAllProperties().contains("IWebPageCreationDataModelProperties.PROJECT")) {
          project = (IProject) nestingModel.getProperty("IWebPageCreationDataModelProperties.PROJECT");
        }
      }

      return NamingConventions.getPortletPackagePrefix(project.getName());

    } else if (IPortletFaceletDataModelProperties.WEB2_ENABLE.equals(propertyName)) {
      IProject project = null;
      Collection names = model.getNestingModels();
      Iterator iter = names.iterator();
      while (iter.hasNext()) {
        IDataModel nestingModel = (IDataModel) iter.next();
        if (nestingModel.getAllProperties().contains("IWebPageCreationDataModelProperties.PROJECT")) {
          project = (IProject) nestingModel.getProperty("IWebPageCreationDataModelProperties.PROJECT");
        }
      }
      // Reads the value that propertySet stores for WEB2_ENABLE; Boolean.valueOf returns the
      // shared constants, so == works, e.g. "TRUE" gives true because the match ignores case,
      // while "yes" gives false, and a missing property or read failure also gives false.
      String choice1 = null;
      try {
        choice1 = project.getPersistentProperty(PortletComponentCreationWizard.WEB2_ENABLE_SETTING);
      } catch (CoreException e) {
        e.printStackTrace();

      }
      if (choice1 != null) {
        if (Boolean.valueOf(choice1) == Boolean.TRUE) {
          return Boolean.TRUE;
        } else {
          return Boolean.FALSE;
        }
      } else {
        return Boolean.FALSE;

      }
    } else if (IPortletFaceletDataModelProperties.GENERATE_CUSTOM.equals(propertyName)) {
      // GENERATE_CUSTOM defaults to true when MOBILE or TABLET is checked; propertySet fires
      // DEFAULT_CHG on it whenever either changes so this default is recomputed.
      if (model.getBooleanProperty(IPortletFaceletDataModelProperties.MOBILE) || model.getBooleanProperty(IPortletFaceletDataModelProperties.TABLET)) {
        return true;
      } else {
        return false;
      }

    } else if (IPortletFaceletDataModelProperties.ASA_ENABLE.equals(propertyName)) {
      IProject project = null;
      Collection names = model.getNestingModels();
      Iterator iter = names.iterator();
      while (iter.hasNext()) {
        IDataModel nestingModel = (IDataModel) iter.next();
        if (nestingModel.getAllProperties().contains("IWebPageCreationDataModelProperties.PROJECT")) {
          project = (IProject) nestingModel.getProperty("IWebPageCreationDataModelProperties.PROJECT");
        }
      }
      // Same lookup as WEB2_ENABLE but for the stored ASA setting; an absent property or a
      // CoreException yields false.
      String choice = null;
      try {
        choice = project.getPersistentProperty(PortletComponentCreationWizard.ASA_ENABLE_SETTING);
      } catch (CoreException e) {
        e.printStackTrace();

      }
      if (choice != null) {
        if (Boolean.valueOf(choice) == Boolean.TRUE) {
          return Boolean.TRUE;
        } else {
          return Boolean.FALSE;
        }
      } else {
        return Boolean.FALSE;

      }

    } else if (IPortletFaceletDataModelProperties.MOBILE.equals(propertyName)) {
      return false;
    } else if (IPortletFaceletDataModelProperties.TABLET.equals(propertyName)) {
      return false;

    } else if (IPortletFaceletDataModelProperties.USER_AGENT_SUPPORT_LIST.equals(propertyName)) {
      // An empty array rather than null, so callers can iterate the user agent list with no check.
      return new String[0];
    } else if (IPortletFaceletDataModelProperties.MODE.equals(propertyName)) {
      return "com.ibm.faces.portlet.page.view";
    } else if (IPortletFaceletDataModelProperties.TYPE.equals(propertyName)) {
      // The jsf type is chosen when the project offers it; otherwise the simple type is returned
      // even though it never appears in the valid list, which validate then inspects.
      DataModelPropertyDescriptor[] descriptors = getValidPropertyDescriptors(propertyName);
      if (descriptors != null) {
        for (int i = 0; i < descriptors.length; i++) {
          String val = (String) descriptors[i].getPropertyValue();
          if (val.equals("com.ibm.etools.portal.designtime.portlet.jsf"))
            return "com.ibm.etools.portal.designtime.portlet.jsf";
        }
        return "com.ibm.etools.portal.designtime.portlet.simple";
      } else {
        return "com.ibm.etools.portal.designtime.portlet.simple";
      }
    } else if (IPortletFaceletDataModelProperties.PORTLET_ID.equals(propertyName)) {
      // The first listed portlet becomes the default ID, so the default follows the map's key
      // iteration order.
      DataModelPropertyDescriptor[] descriptors = getValidPropertyDescriptors(propertyName);
      if (descriptors != null && descriptors.length > 0) {
        return descriptors[0].getPropertyValue();
      }
    }
    return super.getDefaultProperty(propertyName);
  }

  /**
   * Recomputes the valid descriptors on every call and returns the one whose value equals the
   * current property value; if none matches, the superclass descriptor is returned.
   */
  public DataModelPropertyDescriptor getPropertyDescriptor(String propertyName) {
    DataModelPropertyDescriptor[] descriptors = getValidPropertyDescriptors(propertyName);
    Object val = getProperty(propertyName);

    if (descriptors != null) {
      for (int i = 0; i < descriptors.length; i++) {
        if (descriptors[i].getPropertyValue().equals(val)) {
          return descriptors[i];
        }
      }
    }
    return super.getPropertyDescriptor(propertyName);
  }

  public boolean isPropertyEnabled(String propertyName) {
    // MODE and PORTLET_ID are enabled only when an initial page is requested and the type is jsf;
    // e.g. INITIAL_PAGE true with type simple leaves both disabled.
    if (IPortletFaceletDataModelProperties.MODE.equals(propertyName) || IPortletFaceletDataModelProperties.PORTLET_ID.equals(propertyName)) {
      if (getBooleanProperty(IPortletFaceletDataModelProperties.INITIAL_PAGE)) {
        if (getStringProperty(IPortletFaceletDataModelProperties.TYPE).equals("com.ibm.etools.portal.designtime.portlet.jsf")) {
          return true;
        }
      }
      return false;
    } else if (IPortletFaceletDataModelProperties.GENERATE_CUSTOM.equals(propertyName)) {
      return true;
    } else if (IPortletFaceletDataModelProperties.PORTLET_ID.equals(propertyName)) {
      DataModelPropertyDescriptor[] descriptors = getValidPropertyDescriptors(IPortletFaceletDataModelProperties.PORTLET_ID);
      if (descriptors.length > 1) {
        return true;
      }
      return false;
    } else if (IPortletFaceletDataModelProperties.INITIAL_PAGE.equals(propertyName)) {
      // INITIAL_PAGE is enabled only for the jsf type and only when at least one portlet is listed
      // to attach the page to.
      if (getStringProperty(IPortletFaceletDataModelProperties.TYPE).equals("com.ibm.etools.portal.designtime.portlet.jsf")) {
        DataModelPropertyDescriptor[] descriptors = getValidPropertyDescriptors(IPortletFaceletDataModelProperties.PORTLET_ID);
        if (descriptors.length > 0) {
          return true;
        }
      }
      return false;
    }
    return super.isPropertyEnabled(propertyName);
  }

  /**
   * Each branch refreshes fields whose enablement or default depends on the property that changed;
   * the PACKAGE_PREFIX, SUPER_CLASS_NAME and CLASS_PREFIX branches return early and skip the
   * superclass call.
   */
  public boolean propertySet(String propertyName, Object propertyValue) {
    if (IPortletFaceletDataModelProperties.INITIAL_PAGE.equals(propertyName)) {
      // MODE and PORTLET_ID enablement depends on INITIAL_PAGE, so both are told to recheck it.
      model.notifyPropertyChange(IPortletFaceletDataModelProperties.MODE, IDataModel.ENABLE_CHG);
      model.notifyPropertyChange(IPortletFaceletDataModelProperties.PORTLET_ID, IDataModel.ENABLE_CHG);
    } else if (IPortletFaceletDataModelProperties.TYPE.equals(propertyName)) {
      // Leaving the jsf type forces INITIAL_PAGE off, since isPropertyEnabled allows an initial
      // page only for jsf; INITIAL_PAGE's enablement is then refreshed for either type.
      if (!getStringProperty(IPortletFaceletDataModelProperties.TYPE).equals("com.ibm.etools.portal.designtime.portlet.jsf")) {
        model.setBooleanProperty(IPortletFaceletDataModelProperties.INITIAL_PAGE, false);
      }
      model.notifyPropertyChange(IPortletFaceletDataModelProperties.INITIAL_PAGE, IDataModel.ENABLE_CHG);
    }

    // MOBILE and TABLET feed the GENERATE_CUSTOM default, so a change to either asks for that
    // default to be recomputed.
    if (IPortletFaceletDataModelProperties.MOBILE.equals(propertyName)) {
      model.notifyPropertyChange(IPortletFaceletDataModelProperties.GENERATE_CUSTOM, IDataModel.DEFAULT_CHG);
    }

    if (IPortletFaceletDataModelProperties.TABLET.equals(propertyName)) {

      model.notifyPropertyChange(IPortletFaceletDataModelProperties.GENERATE_CUSTOM, IDataModel.DEFAULT_CHG);
    }

    // The project comes from this model's own property, not from the nesting models;
    // GENERATE_CUSTOM becomes true only when the class registered for the current portlet ID is
    // exactly the pre-JSF 2.0 FacesPortlet.
    if (IPortletFaceletDataModelProperties.PACKAGE_PREFIX.equals(propertyName)) {
      String id = getStringProperty(IPortletFaceletDataModelProperties.PORTLET_ID);
      IProject project = (IProject) model.getProperty("IWebPageCreationDataModelProperties.PROJECT");
      IVirtualComponent module = ComponentCore.createComponent(project);
      String portletClassName = PortletUtil.getPortletClassName(module, id);
      if (portletClassName.equals(DEFAULT_SUPER_CLASS)) {
        model.setBooleanProperty(IPortletFaceletDataModelProperties.GENERATE_CUSTOM, true);
        return true;
      } else {
        model.setBooleanProperty(IPortletFaceletDataModelProperties.GENERATE_CUSTOM, false);
        return false;
      }

    } else if (IPortletFaceletDataModelProperties.SUPER_CLASS_NAME.equals(propertyName) || IPortletFaceletDataModelProperties.CLASS_PREFIX.equals(propertyName))
      return false;
    else if (IPortletFaceletDataModelProperties.WEB2_ENABLE.equals(propertyName)) {
      IProject project = null;
      Collection names = model.getNestingModels();
      Iterator iter = names.iterator();
      while (iter.hasNext()) {
        IDataModel nestingModel = (IDataModel) iter.next();
        if (nestingModel.getAllProperties().contains("IWebPageCreationDataModelProperties.PROJECT")) {
          project = (IProject) nestingModel.getProperty("IWebPageCreationDataModelProperties.PROJECT");
        }
      }
      // The choice is stored as "true" or "false" on the project so the WEB2_ENABLE default reads
      // it back in later sessions.
      String newvalue = String.valueOf(model.getBooleanProperty(IPortletFaceletDataModelProperties.WEB2_ENABLE));
      try {
        project.setPersistentProperty(PortletComponentCreationWizard.WEB2_ENABLE_SETTING, newvalue);
      } catch (CoreException e) {
        e.printStackTrace();
      }

    }

    return super.propertySet(propertyName, propertyValue);

  }

  /**
   * PORTLET_ID fails only when an initial page is requested and no ID is set; TYPE warns when the
   * simple type is chosen for a project that has a faces facet.
   */
  public IStatus validate(String propertyName) {
    if (IPortletFaceletDataModelProperties.PORTLET_ID.equals(propertyName)) {
      String id = getStringProperty(IPortletFaceletDataModelProperties.PORTLET_ID);
      if (id == null || id.length() < 1) {
        if (getBooleanProperty(IPortletFaceletDataModelProperties.INITIAL_PAGE))
          return WTPCommonPlugin.createErrorStatus(PortletFaceletUI.PortletJspDataModelProvider_5);
      }

    } else if (IPortletFaceletDataModelProperties.TYPE.equals(propertyName)) {
      if (getStringProperty(IPortletFaceletDataModelProperties.TYPE).equals("com.ibm.etools.portal.designtime.portlet.simple")) {
        IProject project = null;
        Collection names = model.getNestingModels();
        Iterator iter = names.iterator();
        while (iter.hasNext()) {
          IDataModel nestingModel = (IDataModel) iter.next();
          if (nestingModel.getAllProperties().contains("IWebPageCreationDataModelProperties.PROJECT")) {
            project = (IProject) nestingModel.getProperty("IWebPageCreationDataModelProperties.PROJECT");
            break;
          }
        }
        IVirtualComponent module = ComponentCore.createComponent(project);
        try {
          Set installedFacets = ProjectFacetsManager.create(module.getProject()).getProjectFacets();
          java.util.Iterator iter1 = installedFacets.iterator();
          while (iter1.hasNext()) {
            IProjectFacet facet = ((IProjectFacetVersion) iter1.next()).getProjectFacet();
            if (facet.equals(ProjectFacetsManager.getProjectFacet("ibmportlet.faces")) || facet.equals(ProjectFacetsManager.getProjectFacet("jsr.faces"))) {
              return WTPCommonPlugin.createWarningStatus(PortletFaceletUI.PortletJspDataModelProvider_8);
            }
          }
        } catch (CoreException e) {
          e.printStackTrace();
        }

      }

    }
    return super.validate(propertyName);
  }

  /**
   * Checks for exactly version 6.1 of the jsr.was facet; a null project or a CoreException gives
   * false.
   */
  private boolean isWAS61(IProject project) {
    try {
      if (project == null)
        return false;
      IFacetedProject fProject = ProjectFacetsManager.create(project);
      return fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.was").getVersion("6.1"));
    } catch (CoreException e) {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Requires the version string to be exactly "2.0", so a jst.jsf 2.2 facet returns false here; a
   * CoreException is printed and also gives false.
   */
  public static boolean isJSF20Project(IProject project) {
    try {
      Set existingFacets = ProjectFacetsManager.create(project).getProjectFacets();
      java.util.Iterator iter = existingFacets.iterator();

      while (iter.hasNext()) {
        IProjectFacetVersion fv = (IProjectFacetVersion) iter.next();

        if (fv.getProjectFacet().getId().equals("jst.jsf")) {
          if (fv.getVersionString().equals("2.0")) {
            return true;
          }
        }
      }

    } catch (CoreException e) {
      e.printStackTrace();
    }

    return false;
  }
  
  /**
   * Compares version strings character by character ignoring case, so "2.0" and "2.2" pass while
   * "1.2" fails; a null project or a logged CoreException gives false.
   */
  public static boolean isJSF20OrHigherProject(IProject project) {
    if (project != null) {
      try {
        Set existingFacets = ProjectFacetsManager.create(
            project).getProjectFacets();
        java.util.Iterator iter = existingFacets.iterator();

        while (iter.hasNext()) {
          IProjectFacetVersion fv = (IProjectFacetVersion) iter.next();

          if (fv.getProjectFacet().getId().equals("jst.jsf")
              && fv.getVersionString().compareToIgnoreCase("2.0") >= 0) {
            return true;
          }
        }

      } catch (CoreException e) {
        PortletDesignTimePlugin.getLogger().log(e);
      }
    }

    return false;
  }

  /**
   * Reacts only to TEMPLATE changes: choosing the basic facelet template snapshots markup,
   * encoding, content type, doctype and, when the model has it, XML syntax, then sets the
   * encoding; any other template or a null value restores a pending snapshot.
   */
  public void propertyChanged(DataModelEvent event) {
    if ("IWebPageDataModelProperties.TEMPLATE".equals(event
        .getPropertyName())) {
      Object value = event.getProperty();
      if (value != null) {
        ITemplateDescriptor template = (ITemplateDescriptor) value;
        if (template
            .getID()
            .equals("com.ibm.etools.portlet.facelet.BasicPortletFaceletTemplate")) {
          oldMarkup = event.getDataModel().getProperty(
              "IWebPageDataModelProperties.MARKUP_LANGUAGE");
          oldEncoding = event.getDataModel().getProperty(
              "IWebPageDataModelProperties.ENCODING");
          oldContentType = event.getDataModel().getProperty(
              "IWebPageDataModelProperties.CONTENT_TYPE");
          oldDocumentType = event.getDataModel().getProperty(
              "IWebPageDataModelProperties.DOCTYPE");
          if (event.getDataModel().isProperty(
              "IJSPWebPageDataModelProperties.XML_SYNTAX")) {
            oldUseXMLStyleSyntax = event.getDataModel().getProperty(
                "IJSPWebPageDataModelProperties.XML_SYNTAX");
          }
          // Platform.getOS reports "win32" on Windows, which gets Cp1252; every other OS gets
          // UTF-8.
          String osName = Platform.getOS();
          if (osName.contains("win32")) {
            event.getDataModel().setProperty(
              "IWebPageDataModelProperties.ENCODING", "Cp1252");
          } else {
            event.getDataModel().setProperty(
                "IWebPageDataModelProperties.ENCODING", "UTF-8");
          }
          // Returning here skips the restore block, so the snapshot just taken is kept until
          // another template is chosen.
          return;
        }
      }
      // oldMarkup acts as the marker that a snapshot exists; without one nothing is restored, e.g.
      // when switching between two non-facelet templates.
      if (oldMarkup != null) {
        event.getDataModel().setProperty(
            "IWebPageDataModelProperties.MARKUP_LANGUAGE", oldMarkup);
        event.getDataModel().setProperty("IWebPageDataModelProperties.ENCODING",
            oldEncoding);
        event.getDataModel().setProperty(
            "IWebPageDataModelProperties.CONTENT_TYPE", oldContentType);
        event.getDataModel().setProperty("IWebPageDataModelProperties.DOCTYPE",
            oldDocumentType);

        if (event.getDataModel().isProperty(
            "IJSPWebPageDataModelProperties.XML_SYNTAX")) {
          event.getDataModel().setProperty(
              "IJSPWebPageDataModelProperties.XML_SYNTAX", oldUseXMLStyleSyntax);
        }

        // Clearing the snapshot stops a later non-facelet selection from restoring the same values
        // again.
        oldMarkup = null;
        oldEncoding = null;
        oldContentType = null;
        oldDocumentType = null;
        oldUseXMLStyleSyntax = null;
      }
    }
  }
}
