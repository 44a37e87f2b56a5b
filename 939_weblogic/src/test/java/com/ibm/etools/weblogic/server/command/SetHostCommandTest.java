package com.ibm.etools.weblogic.server.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;

import com.ibm.etools.weblogic.server.IWeblogicServerWorkingCopy;

/**
 * The server editor's set-host command: execute replaces the server's host, undo restores the
 * host it had before.
 */
public class SetHostCommandTest {

	@Test
	public void executeThenUndoRestoresHost() {
		final String[] host = { "localhost" };
		IWeblogicServerWorkingCopy server = (IWeblogicServerWorkingCopy) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class[] { IWeblogicServerWorkingCopy.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("getHost"))
							return host[0];
						if (method.getName().equals("setHost"))
							host[0] = (String) args[0];
						return null;
					}
				});
		SetHostCommand command = new SetHostCommand(server, "wls.example.org");
		assertTrue(command.execute());
		assertEquals("wls.example.org", host[0]);
		command.undo();
		assertEquals("localhost", host[0]);
	}
}
