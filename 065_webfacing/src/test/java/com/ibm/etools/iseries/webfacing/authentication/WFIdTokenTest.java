/*
 * Drives WFIdToken.generateIdToken against a JNDI context faked by a proxy that answers lookups
 * from a static map. Each call runs inside a JAAS subject or with none, and the test captures what
 * the call prints to standard output. Tests bind a connection factory under a java:comp/env name,
 * generate a token, then inspect the token bytes or the printed message. The map and the naming
 * factory property are shared static state, so the cleanup after each test resets both.
 */
package com.ibm.etools.iseries.webfacing.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.ByteArrayInputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.Principal;
import java.security.PrivilegedExceptionAction;
import java.util.Hashtable;
import java.util.Map;
import java.util.HashMap;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;
import javax.security.auth.Subject;

import org.junit.After;
import org.junit.Test;

import com.ibm.jca.idtoken.ConnectionFactoryImpl;

public class WFIdTokenTest {

	/** The JNDI names the test's naming context answers. */
	static final Map<String, Object> BOUND = new HashMap<String, Object>();

	/**
	 * Named through the initial context factory system property, so every InitialContext created
	 * during generation gets this proxy.
	 */
	public static class TestContextFactory implements InitialContextFactory {
		public Context getInitialContext(Hashtable<?, ?> environment) {
			return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] { Context.class }, new InvocationHandler() {
				public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
					// Only lookup is answered; a name missing from the map throws
					// NameNotFoundException as a real context would.
					if (method.getName().equals("lookup")) {
						Object bound = BOUND.get(String.valueOf(args[0]));
						if (bound == null)
							throw new NameNotFoundException(String.valueOf(args[0]));
						return bound;
					}
					return null;
				}
			});
		}
	}

	@After
	public void clearNaming() {
		// Clearing here keeps the bindings or factory property of one test from leaking into the
		// next.
		BOUND.clear();
		System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
	}

	private static String generate(final WFIdToken token, final String reference, Subject subject) throws Exception {
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, TestContextFactory.class.getName());
		PrintStream saved = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Standard output is swapped for an autoflushing buffer so the printed messages can be
		// compared; the finally restores the real stream even when generation throws.
		System.setOut(new PrintStream(out, true));
		try {
			PrivilegedExceptionAction<Object> action = new PrivilegedExceptionAction<Object>() {
				public Object run() throws Exception {
					token.generateIdToken(reference);
					return null;
				}
			};
			// With no subject the action runs directly, so no JAAS subject is tied to the call.
			if (subject == null)
				action.run();
			else
				Subject.doAs(subject, action);
		} finally {
			System.setOut(saved);
		}
		return out.toString().trim();
	}

	@Test
	public void signedOnUserGetsATokenFromTheConnectorOfItsResourceReference() throws Exception {
		BOUND.put("java:comp/env/eis/WFToken", new ConnectionFactoryImpl());
		Subject subject = new Subject();
		subject.getPrincipals().add(new Principal() {
			public String getName() {
				return "WEBUSER";
			}
		});
		WFIdToken token = new WFIdToken();

		// Nothing printed means the connector under eis/WFToken was found and a token made; its
		// bytes hold two UTF strings, the principal's name first.
		assertEquals("", generate(token, "eis/WFToken", subject));

		DataInputStream bytes = new DataInputStream(new ByteArrayInputStream(token.toBytes()));
		assertEquals("WEBUSER", bytes.readUTF());
		assertEquals("5722-WDS WebSphere Development Studio: WebFacing", bytes.readUTF());
		assertEquals(token.toBytes().length, token.byteLength());
		assertFalse(token.hasExpired());
	}

	@Test
	public void withoutAnAuthenticatedUserTheSharedReferenceIsUsedButNoTokenMade() throws Exception {
		// Only the shared name is bound, so the lookup of eis/Missing fails and the shared
		// reference is used instead; without a subject no token is made and the reason is printed.
		BOUND.put("java:comp/env/eis/IdentityToken_Shared_Reference", new ConnectionFactoryImpl());
		WFIdToken token = new WFIdToken();

		String printed = generate(token, "eis/Missing", null);

		assertTrue(printed, printed.startsWith("The JAAS Subject object was not passed to the J2C connector"));
		assertNull(token.getIdToken());
	}

	@Test
	public void noConnectorUnderEitherNameIsReportedAndLeavesNoToken() throws Exception {
		// With the map empty both lookups fail, and this message is the only output.
		WFIdToken token = new WFIdToken();
		assertEquals("The resource reference (JNDI name) for an identityToken connector was not set correctly in the web.xml",
				generate(token, "eis/Missing", null));
		assertNull(token.getIdToken());
	}
}
