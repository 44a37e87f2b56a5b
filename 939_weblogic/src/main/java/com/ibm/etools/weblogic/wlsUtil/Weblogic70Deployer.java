package com.ibm.etools.weblogic.wlsUtil;

import com.ibm.etools.weblogic.server.WeblogicServer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;

/**
 * This class is the command generator for use on wls 7.0 deployment commands.
 */
public class Weblogic70Deployer extends WeblogicDeployer
{
  private static final String ADMINURL_OPT = "-adminurl";
  private static final String NAME_OPT = "-name"; 
  private static final String SOURCE_OPT = "-source";
  private static final String USER_OPT = "-user";
  private static final String PASSWORD_OPT = "-password";
  private static final String UPLOAD_OPT = "-upload";
  private static final String ACTIVATE_OPT = "-activate";
  private static final String REMOVE_OPT = "-remove";

  /**
   * Creates command generator which performs deploy actions.
   * 
   * @param server  the deployment target
   * @param name    the name of the module to deploy
   * @param source  the source module zip file
   */
  public Weblogic70Deployer(WeblogicServer server, String name, IResource source)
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
  public Weblogic70Deployer(WeblogicServer server, String name, IResource source, byte action)
  {
    super(DEPLOY_COMMAND_70, server, name, source);
    // Deploy and redeploy both map to -activate, so this tool version has no separate update
    // action.
    switch (action) {
    case DEPLOY_ACTION :
    case REDEPLOY_ACTION :
      actionString_ = ACTIVATE_OPT;
      break;
    case UNDEPLOY_ACTION :
      actionString_ = REMOVE_OPT;
      break;
    }
  }
  
  /**
   *
   * Returns the weblogic deploy command to be launched.
   */
  public String[] getCommand()
  {
    List cmdList = new ArrayList();
    cmdList.add(getJavaExec());
    cmdList.add(CLASSPATH_OPT);
    cmdList.add(getWeblogic70JarLocation());
    cmdList.add(getCmd());
    
    cmdList.add(ADMINURL_OPT);
    cmdList.add("http" + "://" + server_.getHost() + ":" + server_.getWeblogicConfiguration().getListenPort());

    // A remote server cannot read a local path, so -upload is added to send the archive along.
    if (!server_.getWeblogicConfiguration().isLocal()) {
        cmdList.add(UPLOAD_OPT);
    }
    cmdList.add(NAME_OPT);
    cmdList.add(name_);
    
    cmdList.add(actionString_);

    // activate requires a source zip/jar argument
    if (ACTIVATE_OPT.equals(actionString_)) {
      cmdList.add(SOURCE_OPT);
      cmdList.add(source_.getLocation().toOSString());
    }
    
    // Credentials come last, after the action and its source.
    cmdList.add(USER_OPT);
    cmdList.add(server_.getUsername());
    cmdList.add(PASSWORD_OPT);
    cmdList.add(server_.getPassword());
    
    String[] cmd = new String[cmdList.size()];
    cmdList.toArray(cmd);
    return cmd;
  }
}
