package com.ibm.etools.weblogic.wlsUtil;

import com.ibm.etools.weblogic.server.WeblogicServer;

import java.util.List;

/**
 * Supplies the WLS 6.1 jar location to the shared ping and shutdown commands.
 */
public class Weblogic61ServerAdmin extends WeblogicServerAdmin
{

    /**
     * Creates a new Weblogic61ServerAdmin.
     * 
     */
    public Weblogic61ServerAdmin(WeblogicServer server)
    {
        super(server); 
    }
    /**
     * Returns an object which contains the launch criteria for a ping to
     * this application server instance.
     * 
     * @return  the launch command
     */
    public WeblogicCommand getPingCommand()
    {
        return new WeblogicPingCommand()
        {
            protected String getWeblogicJarLocation()
            {
                return getWeblogic61JarLocation();
            }
        };
    }

    /**
     * Returns an object which contains the launch criteria for a shutdown to
     * this application server instance.
     * 
     * @return  the launch command
     */
    public WeblogicCommand getShutdownCommand()
    {
        return new AbstractAdminCommand()
        {
            protected String getWeblogicJarLocation()
            {
                return getWeblogic61JarLocation();
            }
            // The shutdown command is the base admin command followed by "SHUTDOWN" and the
            // configured server name.
            protected List getCommandAsList()
            {
                List cmdList = super.getCommandAsList();
                cmdList.add("SHUTDOWN");
                cmdList.add(config_.getServerName());
                return cmdList;
            }
        };
    }
}
