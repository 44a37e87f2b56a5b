package com.ibm.etools.weblogic.wlsUtil;

import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicServer;

import org.eclipse.core.resources.IResource;

/**
 * This class is a superclass of all WebLogic deployment commands.
 */
public abstract class WeblogicDeployer extends WeblogicCommand
{
  /**
   * Byte codes each subclass translates into its own action string in its constructor.
   */
  public static final byte DEPLOY_ACTION = 0;
  public static final byte UNDEPLOY_ACTION = 1;
  public static final byte REDEPLOY_ACTION = 2;
  
  protected static final String CLASSPATH_OPT = "-classpath";

  protected WeblogicServer server_;    // deployment destination
  protected WeblogicConfiguration config_;
  protected String name_;              // name of "module"
  protected IResource source_;         // source module
  protected String actionString_;      // action to be performed (deploy, un-deploy, etc.)

  /**
   * Creates deployment command generator.
   * 
   * @param cmd     the deploy command
   * @param server  the deployment target
   * @param name    the name of the module to deploy
   * @param source  the source module zip file
   */
  public WeblogicDeployer(String cmd, WeblogicServer server, String name, IResource source)
  {
    // The configuration is read once here; subclasses use config_ for port and server name, so
    // later configuration changes on the server are not seen.
    super(cmd);
    server_ = server;
    // server must not be null, since its configuration is read at once.
    config_ = server.getWeblogicConfiguration();
    name_ = name;
    source_ = source;
  }
}
