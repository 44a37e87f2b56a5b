package com.ibm.etools.weblogic.wlsUtil;

import com.ibm.etools.ejb.ui.servers.EJBDeployable;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.weblogic.server.WeblogicApplicationModule;
import com.ibm.etools.weblogic.server.WeblogicServer;
import com.ibm.etools.websphere.tools.internal.util.J2EEProjectsUtil;
import com.ibm.etools.webtools.server.J2EEWebDeployable;
import com.ibm.etools.webtools.server.StaticWebDeployable;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;

/**
 * This class is the command generator for use on wls 6.1 deployment commands.
 */
public class Weblogic61Deployer extends WeblogicDeployer
{
  protected static final String COMPONENT_OPT = "-component";  
  protected static final String PORT_OPT = "-port";  
  protected static final String HOST_OPT = "-host";  
  
  public static final String DEPLOY_OPT = "deploy";  
  public static final String UPDATE_OPT = "update";  
  public static final String UNDEPLOY_OPT = "delete";

  /**
   * Creates command generator which performs deploy actions.
   * 
   * @param server  the deployment target
   * @param name    the name of the module to deploy
   * @param source  the source module zip file
   */
  public Weblogic61Deployer(WeblogicServer server, String name, IResource source)
  {
    this(server, name, source, DEPLOY_ACTION);
  }

  /**
   * Creates command generator which performs deploy actions.
   * 
   * @param server   the deployment target
   * @param name     the name of the module to deploy
   * @param source   the source module zip file
   * @param action   the deployment action to be performed; can be
   *                 DEPLOY_ACTION, UNDEPLOY_ACTION or REDEPLOY_ACTION
   */
  public Weblogic61Deployer(WeblogicServer server, String name, IResource source, byte action)
  {
    super(DEPLOY_COMMAND_61, server, name, source);
    // An action value outside the three constants matches no case, so actionString_ stays null and
    // getCommand adds a null argument.
    switch (action) {
    case DEPLOY_ACTION :
      actionString_ = DEPLOY_OPT;
      break;
    case UNDEPLOY_ACTION :
      actionString_ = UNDEPLOY_OPT;
      break;
    case REDEPLOY_ACTION :
      actionString_ = UPDATE_OPT;
      break;
    }
  }
  
  /**
   *
   * Returns the weblogic deploy command to be launched.
   */
  public String[] getCommand()
  {
    // Undeploy ("delete") takes no component list and no source path, so both optional blocks key
    // off this flag.
    boolean deploy = DEPLOY_OPT.equals(actionString_) || UPDATE_OPT.equals(actionString_);
    
    List cmdList = new ArrayList();
    cmdList.add(getJavaExec());
    cmdList.add(CLASSPATH_OPT);
    cmdList.add(getWeblogic61JarLocation());
    cmdList.add(getCmd());
    cmdList.add(PORT_OPT);
    cmdList.add(String.valueOf(config_.getListenPort()));
    cmdList.add(HOST_OPT);
    cmdList.add(server_.getHost());    

    // Each component goes out as its own "-component name:serverName" pair, so a module with two
    // children adds four arguments here.
    if (deploy) {
      // deploy/redploy app
      WeblogicApplicationModule appModule = getApplicationModule();
      // A name that matches no configured application gets no -component arguments at all, and the
      // command still proceeds.
      if (appModule != null) {
        List components = getChildComponentNames(appModule);
        for (int i = 0; i < components.size(); i++) {
          cmdList.add(COMPONENT_OPT);
          StringBuffer componentString = new StringBuffer();
          componentString.append((String)components.get(i));
          componentString.append(":");
          componentString.append(config_.getServerName());
          cmdList.add(componentString.toString());
        }
      }
    }

    // The action, password and module name come after all options, in this fixed order.
    cmdList.add(actionString_);
    cmdList.add(server_.getPassword());
    cmdList.add(name_);

    if (deploy) {
      // Deploy and update pass the local path of the source resource as the final argument.
      cmdList.add(source_.getLocation().toOSString());
    }
    
    String[] cmd = new String[cmdList.size()];
    cmdList.toArray(cmd);
    
    return cmd;
  }

  /** 
   * Find and return the applcation module corresponding to
   * the name_ member.
   *
   * @return application module corresponding to name_ member, or null.
   */
  protected WeblogicApplicationModule getApplicationModule()
  {
    // Only the first application whose name equals name_ is returned; later duplicates are
    // ignored.
    WeblogicApplicationModule[] appModules = config_.getApplications();
    for (int i = 0; i < appModules.length; i++) {
      if (name_.equals(appModules[i].getName())) {
        return appModules[i];
      }
    }
    return null;
  }

  /** 
   * Find and return the child component names for the given application module.
   *
   * @return list of child component names for the given application module.
   */
  protected List getChildComponentNames(WeblogicApplicationModule appModule)
  {
    List names = new ArrayList();

    // The UTC application module gets the fixed component name "UTC" instead of names drawn from
    // child deployables.
    if (!config_.isUtcApplicationModule(appModule)) {
      IDeployable mod = config_.getApplicationDeployable(appModule);
      List children = J2EEProjectsUtil.getChildDeployableLst(mod);
      for (int i = 0; i < children.size(); i++) {
        IDeployable child = (IDeployable)children.get(i);
        // Only EJB and web children become components; any other child deployable type is left out
        // of the list.
        if (child instanceof EJBDeployable ||
            child instanceof StaticWebDeployable ||
            child instanceof J2EEWebDeployable) {
          names.add(child.getName());
        }
      }
    } else {
      names.add("UTC");
    }
    return names;
  }

}
