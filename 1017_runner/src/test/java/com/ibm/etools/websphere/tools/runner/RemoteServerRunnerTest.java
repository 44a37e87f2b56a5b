package com.ibm.etools.websphere.tools.runner;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.logging.tracing.common.CustomCommand;
import com.ibm.etools.logging.tracing.common.SetNVPairCommand;

/**
 * The remote server runner takes its commands from the Agent Controller. None runs here (the
 * agent stand-in reports it unavailable), so the test hands the commands in as the agent would.
 * Runs in a VM of its own (see the pom), and never stops the server: a stopped server ends the VM.
 */
public class RemoteServerRunnerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static CustomCommand command(String data) {
		CustomCommand cmd = new CustomCommand();
		cmd.setData(data);
		return cmd;
	}

	@Test
	public void servesTheAgentsCommands() throws Exception {
		File config = tmp.newFile("server-cfg.xml");
		RemoteServerRunner runner = new RemoteServerRunner(0);
		runner.launchCommunicator();
		runner.setConfigFile(config.getPath());
		runner.startServer();
		for (int i = 0; i < 100 && !"SERVER STARTED".equals(runner.getResponseMsg()); i++) {
			Thread.sleep(50);
		}
		assertEquals("SERVER STARTED", runner.getResponseMsg());

		runner.incommingCommand(null, command("APPLICATION_START&MyApp"));
		assertEquals("APPLICATION_STARTED&MyApp", runner.getResponseMsg());
		runner.incommingCommand(null, command("APPLICATION_RESTART&MyApp"));
		assertEquals("APPLICATION_STARTED&MyApp", runner.getResponseMsg());
		// a harmless mistake: a module request without the module's name
		runner.incommingCommand(null, command("MODULE_START&MyApp"));
		assertEquals("MODULE_CANNOT_START", runner.getResponseMsg());
		runner.incommingCommand(null, command("MODULE_STOP&MyApp&MyWeb.war"));
		assertEquals("MODULE_CANNOT_STOP&MyWeb.war", runner.getResponseMsg());

		SetNVPairCommand set = new SetNVPairCommand();
		set.setType("CONFIGPARAM");
		runner.incommingCommand(null, set);
		assertEquals("MODULE_CANNOT_STOP&MyWeb.war", runner.getResponseMsg());
	}
}
