/*
 * Builds a Session around a proxy folder and checks the strings that SessionPropertySource gives
 * the Properties view for the fixed properties.
 */
package com.ibm.etools.multicore.tuning.model;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.properties.SessionPropertySource;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import org.eclipse.core.resources.IFolder;
import org.junit.Test;

/** The session's fixed properties as the Properties view shows them. */
public class SessionPropertySourceTest {

	@Test
	public void fixedPropertiesComeFromTheSession() {
		// The dynamic proxy answers getName with "3f2a" and every other IFolder call with null;
		// the last assertion shows that this folder name is what the ID property reports.
		IFolder folder = (IFolder) Proxy.newProxyInstance(IFolder.class.getClassLoader(), new Class<?>[] { IFolder.class },
				(proxy, method, args) -> method.getName().equals("getName") ? "3f2a" : null);
		Session session = new Session(new SessionRoot(), "s1", folder, new Date(), null, null, "/tmp/data", null,
				Arrays.asList("app", "tool"), Collections.<String> emptyList(), null, true);
		SessionPropertySource source = new SessionPropertySource(session);
		assertEquals("s1", source.getPropertyValue(SessionPropertySource.PROPERTY_NAME));
		// Executables are joined with a comma and a space, and the empty libraries list gives an
		// empty string, not the none message.
		assertEquals("app, tool", source.getPropertyValue(SessionPropertySource.PROPERTY_EXECUTABLES));
		assertEquals("", source.getPropertyValue(SessionPropertySource.PROPERTY_LIBRARIES));
		// The sixth constructor argument, the runtime host, is null, and the source shows the
		// localized none message for it.
		assertEquals(Messages.NL_SessionPropertySource_none, source.getPropertyValue(SessionPropertySource.PROPERTY_RUNTIME_HOST));
		// The last constructor argument, true, is shown as the localized yes.
		assertEquals(Messages.NL_YES, source.getPropertyValue(SessionPropertySource.PROPERTY_IS_IMPORTED));
		assertEquals("", source.getPropertyValue(SessionPropertySource.PROPERTY_ROOT_COMMAND));
		assertEquals("3f2a", source.getPropertyValue(SessionPropertySource.PROPERTY_ID));
	}
}
