/*
 * Finds the Struts action servlet in a web component's deployment descriptor and reads or edits
 * its settings. Most public methods open a WebArtifactEdit through Model2Util, pick the first
 * servlet whose class is, or inherits from, the Struts ActionServlet class, and dispose the edit
 * in a finally block. Struts config file paths come from init params named "config" (default
 * module) or "config/..." (other modules). These are gathered into a map keyed by module name,
 * with a default path added when the default module has none. Writes build an EMF AddCommand
 * shaped by the web app's J2EE level, run it on the edit's command stack, then save. getInitParams
 * instead returns a Params view whose edit stays open until its dispose is called.
 */
package com.ibm.etools.struts.config.file.identifiers;

import com.ibm.etools.model2.base.util.CommonDialogManager;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.base.util.WizardUtils;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.configFile.id.contributions.IConfigFileIdentifier;
import com.ibm.etools.struts.configFile.id.contributions.Params;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaRefFactory;
import org.eclipse.jst.j2ee.common.CommonFactory;
import org.eclipse.jst.j2ee.common.ParamValue;
import org.eclipse.jst.j2ee.internal.J2EEVersionConstants;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.InitParam;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebType;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;
import org.eclipse.jst.j2ee.webapplication.WebapplicationPackage;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;

/**
 * Holds no mutable state; the only instance field is a final constant, so calls do not affect each
 * other except through the workspace model they edit.
 */
public class StrutsConfigFileIdentifier implements IConfigFileIdentifier {

  /**
   * Used twice in isActionServlet: once for a direct name match and once as the type that a
   * servlet class may inherit from.
   */
  private final String ACTION_SERVLET_CLASSNAME = "org.apache.struts.action.ActionServlet";
  /**
   * Marks per-module config params. The module name is cut after "config", so it keeps the slash:
   * "config/admin" becomes module "/admin".
   */
  private static final String MODULE_CONFIG_PREFIX = "config/";

  /**
   * Looks for a preferred servlet mapping in the provided list. If a mapping with a wildcard in the name is
   * found, it is returned, otherwise the first in the list is returned.
   */
  protected static ServletMapping getPreferredServletMappingFromList(List mappings) {
    // Null or empty input gives null, which getPreferredActionServletMapping passes on as a null
    // pattern.
    if (mappings == null || mappings.size() == 0)
      return null;
    // A single mapping is returned without looking at its pattern.
    if (mappings.size() == 1)
      return (ServletMapping) mappings.get(0);
    // prefer the first mapping that starts with a *
    for (Iterator iter = mappings.iterator(); iter.hasNext();) {
      ServletMapping mapping = (ServletMapping) iter.next();
      String pattern = mapping.getUrlPattern();
      if (pattern != null && pattern.startsWith("*"))
        return mapping;
    }
    return (ServletMapping) mappings.get(0);
  }

  /**
   * Adds the config files described by configValue into the given set. The configValue can be either a
   * single string or a list of strings.
   */
  private void addFilesFromConfigValueToSet(Object configValue, IVirtualComponent webComponent, HashSet result) {
    // A String is one path: a module value, or a default value without commas. A List comes from
    // the comma-split in getStrutsConfigInitParams. Paths that fileFor cannot resolve (null) are
    // dropped. The HashSet keeps one entry when several modules name the same file.
    if (configValue instanceof String) {
      IFile file = Model2Util.fileFor(webComponent, (String) configValue);
      if (file != null)
        result.add(file);
    }
    else if (configValue instanceof List) {
      for (Iterator configsIter = ((List) configValue).iterator(); configsIter.hasNext();) {
        // Elements are cast to String, so the list must hold only path strings.
        IFile file = Model2Util.fileFor(webComponent, (String) configsIter.next());
        if (file != null)
          result.add(file);
      }
    }
  }

  /**
   * @see com.ibm.etools.struts.configFile.id.contributions.IConfigFileIdentifier#addInitParamForActionServlet(IVirtualComponent,
   *      java.lang.String, java.lang.String)
   */
  public boolean addInitParamForActionServlet(IVirtualComponent webComponent, String paramName, String paramValue) {
    // getWebXMLFile opens and disposes its own edit, so the file is known before the write edit
    // below is taken.
    IFile webXMLFile = getWebXMLFile(webComponent);
    //Make the file writable, return if the user does not want to make it writable
    if (webXMLFile != null) {
      // validateEdit may show a dialog on the common shell. Any severity other than OK returns
      // false before any edit is opened.
      IStatus status = Model2Util.validateEdit(webXMLFile, CommonDialogManager.getShell());
      if (status.getSeverity() != IStatus.OK)
        return false;
      WebArtifactEdit webArtifactEdit = null;
      try {
        webArtifactEdit = WebArtifactEdit.getWebArtifactEditForWrite(webComponent);
        if (webArtifactEdit == null)
          return false;
        // A null command means no action servlet was found or the parameter name already exists.
        // In that case nothing is executed or saved, yet the method still returns true.
        Command command = createAddInitParamCommand(webArtifactEdit, paramName, paramValue);
        if (command != null) {
          webArtifactEdit.getCommandStack().execute(command);
          webArtifactEdit.saveIfNecessary(null);
        }
      }
      catch (Exception exception) {
        // Any failure while opening, executing or saving is logged and reported as false; the
        // finally block still disposes the edit.
        StrutsPlugin.getLogger().log("Exception during update of web.xml", exception);
        return false;
      }
      finally {
        if (webArtifactEdit != null) {
          webArtifactEdit.dispose();
        }
      }
      return true;
    }
    // Reached when the component has no edit or no deployment descriptor file to resolve.
    return false;
  }

  private Command createAddInitParamCommand(WebArtifactEdit webArtifactEdit, String paramName, String paramValue) {
    Servlet servlet = (Servlet) getStrutsActionServlet(webArtifactEdit);
    if (servlet != null) {
      int j2eeVersion = servlet.getWebApp().getJ2EEVersionID();
      // J2EE 1.2 and 1.3 descriptors keep parameters as InitParam objects under Servlet params.
      // Every other version id falls to the default branch and uses ParamValue objects under
      // initParams.
      switch (j2eeVersion) {
        case J2EEVersionConstants.J2EE_1_2_ID :
        case J2EEVersionConstants.J2EE_1_3_ID :
          return createOldAddInitParam(servlet, paramName, paramValue, webArtifactEdit.getCommandStack());
        default :
          return createNewAddInitParam(servlet, paramName, paramValue, webArtifactEdit.getCommandStack());
      }
    }
    return null;
  }

  private Command createNewAddInitParam(Servlet servlet, String paramName, String paramValue, CommandStack commandStack) {
    List initParams = servlet.getInitParams();
    for (Iterator iter = initParams.iterator(); iter.hasNext();) {
      ParamValue initParam = (ParamValue) iter.next();
      // An existing parameter with the same name yields no command, so no duplicate is added and
      // the existing value is left unchanged. paramName must not be null, since equals is called
      // on it.
      if (paramName.equals(initParam.getName()))
        return null;
    }
    ParamValue initParam = CommonFactory.eINSTANCE.createParamValue();
    initParam.setName(paramName);
    initParam.setValue(paramValue);
    // The editing domain wraps the edit's own command stack, so the returned AddCommand is meant
    // to be executed on that same stack.
    return AddCommand.create(getEditingDomain(commandStack), servlet, WebapplicationPackage.eINSTANCE.getServlet_InitParams(), initParam);
  }

  private Command createOldAddInitParam(Servlet servlet, String paramName, String paramValue, CommandStack commandStack) {
    List initParams = servlet.getParams();
    for (Iterator iter = initParams.iterator(); iter.hasNext();) {
      InitParam initParam = (InitParam) iter.next();
      if (paramName.equals(initParam.getParamName()))
        return null;
    }
    // Same duplicate check and add as createNewAddInitParam, but built with the pre-2.4
    // webapplication model types and feature.
    WebapplicationFactory factory = WebapplicationPackage.eINSTANCE.getWebapplicationFactory();
    InitParam initParam = factory.createInitParam();
    initParam.setParamName(paramName);
    initParam.setParamValue(paramValue);
    return AddCommand.create(getEditingDomain(commandStack), servlet, WebapplicationPackage.eINSTANCE.getServlet_Params(), initParam);
  }

  /**
   * @see com.ibm.etools.struts.configFile.id.contributions.IConfigFileIdentifier#getAllActionServletUrlMappingFromServlet(IVirtualComponent)
   */
  public List getAllActionServletUrlMappingFromServlet(IVirtualComponent webComponent) {
    Servlet actionServlet = (Servlet) getStrutsActionServlet(webComponent);
    // Always returns a list, never null. It is empty when there is no action servlet or no
    // mappings, and mappings whose pattern is null are skipped.
    ArrayList list = new ArrayList();
    if (actionServlet == null)
      return list;
    List mappings = actionServlet.getMappings();
    if (mappings == null || mappings.isEmpty())
      return list;
    for (Iterator iter = mappings.iterator(); iter.hasNext();) {
      ServletMapping mapping = (ServletMapping) iter.next();
      if (mapping != null && mapping.getUrlPattern() != null)
        list.add(mapping.getUrlPattern());
    }
    return list;
  }

  /**
   * @see com.ibm.etools.struts.configFile.id.contributions.IConfigFileIdentifier#getAllConfiguredStrutsModuleNamesForComponent(IVirtualComponent)
   */
  public String[] getAllConfiguredStrutsModuleNamesForComponent(IVirtualComponent webComponent) {
    // Stays null when no edit or no action servlet is found. Otherwise the array holds at least
    // "", because getStrutsConfigInitParams always adds the default module.
    String[] result = (String[]) null;
    WebArtifactEdit webArtifactEdit = Model2Util.getWebArtifactEdit(webComponent, true);
    if (webArtifactEdit != null) {
      try {
        Servlet servlet = getStrutsActionServlet(webArtifactEdit);
        if (servlet != null) {
          List list = getAllStrutsConfigModulesFrom(servlet);
          // Names come out in HashMap key order, not in the order they appear in the descriptor.
          result = (String[]) list.toArray(new String[list.size()]);
        }
      }
      finally {
        webArtifactEdit.dispose();
      }
    }
    return result;
  }

  /**
   * @see com.ibm.etools.struts.configFile.id.contributions.IConfigFileIdentifier#getAllStrutsConfigFilesForComponent(IVirtualComponent)
   */
  public IFile[] getAllStrutsConfigFilesForComponent(IVirtualComponent webComponent) {
    // Null when no edit or action servlet is found. Otherwise the array holds every resolvable
    // file across all modules, which may be empty if none resolve.
    IFile[] result = (IFile[]) null;
    WebArtifactEdit webArtifactEdit = Model2Util.getWebArtifactEdit(webComponent, true);
    if (webArtifactEdit != null) {
      try {
        Servlet servlet = getStrutsActionServlet(webArtifactEdit);
        if (servlet != null) {
          result = getAllStrutsConfigFilesFrom(servlet, webComponent);
        }
      }
      finally {
        webArtifactEdit.dispose();
      }
    }
    return result;
  }

  private IFile[] getAllStrutsConfigFilesForModule(Servlet servlet, IVirtualComponent webComponent, String moduleName) {
    HashMap initParms = getStrutsConfigInitParams(servlet);
    // moduleName is "" for the default module or a slash-prefixed name such as "/admin". An
    // unknown module gives an empty array rather than null.
    Object initParmValue = initParms.get(moduleName);
    if (initParmValue != null) {
      HashSet result = new HashSet();
      addFilesFromConfigValueToSet(initParmValue, webComponent, result);
      return (IFile[]) result.toArray(new IFile[result.size()]);
    }
    return new IFile[0];
  }

  private IFile[] getAllStrutsConfigFilesFrom(Servlet servlet, IVirtualComponent webComponent) {
    HashSet result = new HashSet();
    HashMap initParms = getStrutsConfigInitParams(servlet);
    // Takes the union of the files of all modules; the set removes files listed twice.
    for (Iterator configValueIter = initParms.values().iterator(); configValueIter.hasNext();) {
      addFilesFromConfigValueToSet(configValueIter.next(), webComponent, result);
    }
    return (IFile[]) result.toArray(new IFile[result.size()]);
  }

  private List getAllStrutsConfigModulesFrom(Servlet servlet) {
    ArrayList result = new ArrayList();
    HashMap initParms = getStrutsConfigInitParams(servlet);
    for (Iterator hashKey = initParms.keySet().iterator(); hashKey.hasNext();) {
      result.add(hashKey.next());
    }
    return result;
  }

  private EditingDomain getEditingDomain(CommandStack commandStack) {
    // The adapter factory supplies no adapters and claims no types. The domain is built only to
    // bind AddCommand.create to the given command stack.
    return new AdapterFactoryEditingDomain(new AdapterFactory() {
      public boolean isFactoryForType(Object type) {
        return false;
      }

      public Adapter adapt(Notifier target, Object type) {
        return null;
      }

      public void adaptAllNew(Notifier notifier) {
      }

      public Adapter adaptNew(Notifier target, Object type) {
        return null;
      }

      public Object adapt(Object object, Object type) {
        return null;
      }
    }, commandStack);
  }


  /**
   * @see com.ibm.etools.struts.configFile.id.contributions.IConfigFileIdentifier#getInitParams(IVirtualComponent)
   */
  public Params getInitParams(final IVirtualComponent component) {
    // The returned Params works on live model objects, so setName and setValue on its IParam
    // wrappers change the descriptor in memory. save writes those changes, and dispose releases
    // the edit opened in createObjects.
    return new Params() {
      private WebArtifactEdit webArtifactEdit;

      protected List createObjects() {
        webArtifactEdit = Model2Util.getWebArtifactEdit(component, false);
        if (webArtifactEdit != null) {
          Servlet servlet = getStrutsActionServlet(webArtifactEdit);
          if (servlet != null) {
            WebApp webApp = servlet.getWebApp();
            if (webApp != null) {
              int j2eeVersion = servlet.getWebApp().getJ2EEVersionID();
              // Same version split as createAddInitParam: InitParam lists for J2EE 1.2 and 1.3,
              // ParamValue lists otherwise.
              switch (j2eeVersion) {
                case J2EEVersionConstants.J2EE_1_2_ID :
                case J2EEVersionConstants.J2EE_1_3_ID :
                  return servlet.getParams();
                default :
                  return servlet.getInitParams();
              }
            }
          }
        }
        // The empty list is returned when the servlet or web app is missing. In that case an edit
        // may still be held in the field and is released by dispose.
        return Collections.EMPTY_LIST;
      }

      // Adapts both parameter model types to the shared IParam name/value interface. Any other
      // object gives null.
      protected IParam createParam(final EObject object) {
        if (object instanceof ParamValue) {
          return new IParam() {
            private ParamValue param;
            {
              param = (ParamValue) object;
            }

            public String getName() {
              return param.getName();
            }

            public String getValue() {
              return param.getValue();
            }

            public void setName(String name) {
              param.setName(name);
            }

            public void setValue(String value) {
              param.setValue(value);
            }
          };
        }
        if (object instanceof InitParam) {
          return new IParam() {
            private InitParam param;
            {
              param = (InitParam) object;
            }

            public String getName() {
              return param.getParamName();
            }

            public String getValue() {
              return param.getParamValue();
            }

            public void setName(String name) {
              param.setParamName(name);
            }

            public void setValue(String value) {
              param.setParamValue(value);
            }
          };
        }
        return null;
      }

      // Clearing the field makes a second dispose, or a save after dispose, do nothing.
      public void dispose() {
        if (webArtifactEdit != null) {
          webArtifactEdit.dispose();
          webArtifactEdit = null;
        }
      }

      public void save() {
        if (webArtifactEdit != null) {
          webArtifactEdit.saveIfNecessary(new NullProgressMonitor());
        }
      }
    };
  }

  /**
   * @see com.ibm.etools.struts.configFile.id.contributions.IConfigFileIdentifier#getInitParamsForActionServlet(IVirtualComponent)
   */
  public HashMap getInitParamsForActionServlet(IVirtualComponent webComponent) {
    // Null means no action servlet. This is different from an empty map, which means a servlet
    // with no parameters.
    Object servlet = getStrutsActionServlet(webComponent);
    if (servlet == null)
      return null;
    return Model2Util.getServletInitParams((Servlet) servlet);
  }

  /**
   * @see com.ibm.etools.struts.configFile.id.contributions.IConfigFileIdentifier#getInitParamValueForActionServlet(IVirtualComponent,
   *      java.lang.String)
   */
  public String getInitParamValueForActionServlet(IVirtualComponent webComponent, String paramName) {
    Object servlet = getStrutsActionServlet(webComponent);
    if (servlet == null)
      return null;
    return Model2Util.getInitParam((Servlet) servlet, paramName);
  }

  /**
   * @see com.ibm.etools.struts.configFile.id.contributions.IConfigFileIdentifier#getPreferredActionServletMapping(IVirtualComponent)
   */
  public String getPreferredActionServletMapping(IVirtualComponent webComponent) {
    // Null is returned when there is no edit, no action servlet, no mapping, or when an exception
    // was caught and logged.
    String servletMapping = null;
    WebArtifactEdit webArtifactEdit = null;
    try {
      webArtifactEdit = Model2Util.getWebArtifactEdit(webComponent, true);
      if (webArtifactEdit == null)
        return null;
      Servlet actionServlet = getStrutsActionServlet(webArtifactEdit);
      if (actionServlet == null)
        return null;
      List mappings = actionServlet.getMappings();
      ServletMapping mapping;
      mapping = getPreferredServletMappingFromList(mappings);
      if (mapping != null)
        servletMapping = mapping.getUrlPattern();
    }
    catch (Exception e) {
      StrutsPlugin.getLogger().log(e);
    }
    finally {
      if (webArtifactEdit != null)
        webArtifactEdit.dispose();
      webArtifactEdit = null;
    }
    return servletMapping;
  }

  /**
   * @see com.ibm.etools.struts.configFile.id.contributions.IConfigFileIdentifier#getStrutsActionServlet(IVirtualComponent)
   */
  public Object getStrutsActionServlet(IVirtualComponent webComponent) {
    Servlet result = null;
    // The edit is disposed in finally even if the lookup throws, and the Servlet found is returned
    // after that.
    WebArtifactEdit webArtifactEdit = Model2Util.getWebArtifactEdit(webComponent, true);
    if (webArtifactEdit != null) {
      try {
        result = getStrutsActionServlet(webArtifactEdit);
      }
      finally {
        webArtifactEdit.dispose();
      }
    }
    return result;
  }

  protected Servlet getStrutsActionServlet(WebArtifactEdit webArtifactEdit) {
    WebApp webApp;
    webApp = webArtifactEdit.getWebApp();
    if (webApp != null) {
      // Servlets are checked in descriptor order, and only the first action servlet is ever
      // returned.
      for (Iterator iterator = webApp.getServlets().iterator(); iterator.hasNext();) {
        Servlet servlet = (Servlet) iterator.next();
        if (isActionServlet(servlet)) {
          return servlet;
        }
      }
    }
    return null;
  }

  /**
   * @see com.ibm.etools.struts.configFile.id.contributions.IConfigFileIdentifier#getStrutsConfigFilesForModule(IVirtualComponent,
   *      java.lang.String)
   */
  public IFile[] getStrutsConfigFilesForModule(IVirtualComponent webComponent, String module) {
    // Null when there is no edit or action servlet. It is an empty array when the servlet exists
    // but the module is not configured.
    IFile[] result = (IFile[]) null;
    WebArtifactEdit webArtifactEdit = Model2Util.getWebArtifactEdit(webComponent, true);
    if (webArtifactEdit != null) {
      try {
        Servlet servlet = getStrutsActionServlet(webArtifactEdit);
        if (servlet != null) {
          result = getAllStrutsConfigFilesForModule(servlet, webComponent, module);
        }
      }
      finally {
        webArtifactEdit.dispose();
      }
    }
    return result;
  }

  /**
   * Maps each Struts module name to its config path or paths. Example:
   * config="/WEB-INF/a.xml,/WEB-INF/b.xml" and config/admin="/WEB-INF/admin.xml" give {"" -> [a,
   * b], "/admin" -> "/WEB-INF/admin.xml"}.
   */
  private HashMap getStrutsConfigInitParams(Servlet servlet) {
    HashMap result = new HashMap();
    for (Iterator iter = Model2Util.getServletInitParams(servlet).entrySet().iterator(); iter.hasNext();) {
      Map.Entry mapEntry = (Map.Entry) iter.next();
      String paramValue = (String) mapEntry.getValue();
      String paramName = (String) mapEntry.getKey();
      // Parameters with an empty name are ignored, so they cannot add a module.
      if (WizardUtils.isEmpty(paramName))
        continue;
      // A null value becomes "", which is passed on to fileFor like any other path.
      paramValue = paramValue == null ? "" : paramValue;
      if (paramName.equals("config")) {
        Object hashValue = paramValue;
        // Only the default module's value is split on commas. A module value that contains commas
        // stays one string.
        if (paramValue.indexOf(",") >= 0)
          hashValue = Model2Util.cds2List(paramValue);
        result.put("", hashValue);
      }
      else if (paramName.startsWith(MODULE_CONFIG_PREFIX)) {
        String moduleName = paramName.substring("config".length());
        result.put(moduleName, paramValue);
      }
    }
    // Without a "config" parameter the default module falls back to this path, so the map always
    // has at least one entry.
    if (!result.containsKey(""))
      result.put("", "/WEB-INF/struts-config.xml");
    return result;
  }

  private IFile getWebXMLFile(IVirtualComponent webComponent) {
    WebArtifactEdit webArtifactEdit = Model2Util.getWebArtifactEdit(webComponent, true);
    if (webArtifactEdit == null)
      return null;
    try {
      // The IFile is resolved while the edit is open and is returned after the finally block
      // disposes it.
      return WorkbenchResourceHelper.getFile(webArtifactEdit.getDeploymentDescriptorResource());
    }
    finally {
      webArtifactEdit.dispose();
    }
  }

  /**
   * @see com.ibm.etools.struts.configFile.id.contributions.IConfigFileIdentifier#hasActionServletDefined(IVirtualComponent)
   */
  public boolean hasActionServletDefined(IVirtualComponent webComponent) {
    Object servlet = getStrutsActionServlet(webComponent);
    if (servlet == null)
      return false;
    return true;
  }

  /**
   * @see com.ibm.etools.struts.configFile.id.contributions.IConfigFileIdentifier#isActionServlet(org.eclipse.jst.j2ee.webapplication.Servlet)
   */
  public boolean isActionServlet(Servlet servlet) {
    // Web types that are not servlet types, such as JSP entries, are never treated as action
    // servlets.
    if (servlet == null)
      return false;
    WebType webType = servlet.getWebType();
    if (webType != null && webType.isServletType()) {
      ServletType servletType = (ServletType) webType;
      String servletClassName = servletType.getClassName();
      // check if the class name equals the action servlet name. This allows
      // better performance in most cases as reflecting types is expensive.
      if (ACTION_SERVLET_CLASSNAME.equals(servletClassName))
        return true;
      // Types are reflected in the servlet's own context, so a subclass of ActionServlet is
      // recognised too. A null result means the class could not be resolved, and the method
      // returns false.
      JavaClass servletClass = (JavaClass) JavaRefFactory.eINSTANCE.reflectType(servletClassName, servlet);
      if (servletClass != null) {
        JavaClass actionServletClass = (JavaClass) JavaRefFactory.eINSTANCE.reflectType(ACTION_SERVLET_CLASSNAME, servlet);
        if (actionServletClass != null && servletClass.inheritsFrom(actionServletClass))
          return true;
      }
    }
    return false;
  }
}
