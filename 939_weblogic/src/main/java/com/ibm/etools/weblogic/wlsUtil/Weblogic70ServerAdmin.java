package com.ibm.etools.weblogic.wlsUtil;

import com.ibm.etools.weblogic.server.WeblogicServer;

import java.util.List;

/**
 * Supplies the WLS 7.0 jar location to the shared ping and shutdown commands.
 */
public class Weblogic70ServerAdmin extends WeblogicServerAdmin
{
    public static final String FORCESHUTDOWN_CMD = "FORCESHUTDOWN";

    /**
     * Creates a new Weblogic70ServerAdmin.
     * 
     */
    public Weblogic70ServerAdmin(WeblogicServer server)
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
                return getWeblogic70JarLocation();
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
                return getWeblogic70JarLocation();
            }
            protected List getCommandAsList()
            {
                List cmdList = super.getCommandAsList();
                // 7.0 sends FORCESHUTDOWN rather than the plain SHUTDOWN used for 6.1, followed by
                // the configured server name.
                cmdList.add(FORCESHUTDOWN_CMD);
                cmdList.add(config_.getServerName());
                return cmdList;
            }
            
        };
    }
}
