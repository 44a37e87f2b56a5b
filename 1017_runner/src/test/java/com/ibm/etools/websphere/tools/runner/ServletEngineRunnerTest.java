package com.ibm.etools.websphere.tools.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The servlet engine runner as the workbench drives it: over its control channel, the test playing
 * the workbench's side (1015's CommonServerModel). Runs in a VM of its own (see the pom): the
 * server runner is one per VM.
 */
public class ServletEngineRunnerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A runner whose channel's end does not end the VM. */
	private static ServletEngineRunner runner(int port, final CountDownLatch ended) {
		return new ServletEngineRunner(port) {
			protected void endProcess() {
				ended.countDown();
			}
		};
	}

	@Test
	public void servesTheControlChannelUntilStopped() throws Exception {
		File config = tmp.newFile("server-cfg.xml");
		ServerSocket model = new ServerSocket(0);
		CountDownLatch ended = new CountDownLatch(1);
		ServletEngineRunner runner = runner(model.getLocalPort(), ended);
		runner.setConfigFile(config.getPath());
		runner.launchCommunicator();
		model.setSoTimeout(20000);
		Socket s = model.accept();
		s.setSoTimeout(20000);
		BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
		PrintStream out = new PrintStream(s.getOutputStream(), true);
		assertEquals("PINGRESPONSE", in.readLine());
		assertTrue(runner.startServer());
		out.println("PING");
		assertEquals("SERVER STARTED", in.readLine());

		out.println("APPLICATION_START&MyApp");
		assertEquals("APPLICATION_STARTED&MyApp", in.readLine());
		out.println("MODULE_START&MyApp&MyWeb.war");
		assertEquals("MODULE_STARTED&MyWeb.war", in.readLine());
		// a harmless mistake: stopping an application that was never started
		out.println("APPLICATION_STOP&Other");
		assertEquals("APPLICATION_CANNOT_STOP&Other", in.readLine());
		out.println("NOSUCHCOMMAND");
		assertEquals("UNKNOWNRESPONSE", in.readLine());

		out.println("STOP&false");
		String reply = in.readLine();
		for (int i = 0; i < 20 && !"SERVER STOPPED".equals(reply); i++) {
			Thread.sleep(100);
			out.println("PING");
			reply = in.readLine();
		}
		assertEquals("SERVER STOPPED", reply);
		if (!ended.await(1, TimeUnit.SECONDS)) {
			// the STOP reply itself carried the news: the channel ends on the peer's close
			s.close();
		}
		assertTrue(ended.await(60, TimeUnit.SECONDS));
		s.close();
		model.close();
	}

	@Test
	public void missingConfigurationReportsTheServerStopped() {
		ServletEngineRunner runner = runner(0, new CountDownLatch(1));
		runner.setConfigFile(new File(tmp.getRoot(), "no-such-cfg.xml").getPath());
		runner.startServer();
		assertEquals("SERVER STOPPED", runner.getResponseMsg());
	}
}
