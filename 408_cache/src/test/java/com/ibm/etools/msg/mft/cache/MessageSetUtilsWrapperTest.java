/*
 * Runs isMessageSetFile on IFile proxies that answer only with a name, and on null.
 */
package com.ibm.etools.msg.mft.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.junit.Test;

/** The navigator's message set helper knows a message set by its messageSet.mset file. */
public class MessageSetUtilsWrapperTest {

	/**
	 * Builds an IFile whose getName returns the given name, while every other method of the proxy
	 * returns null.
	 */
	private static IFile file(final String name) {
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] { IFile.class },
				(proxy, method, args) -> "getName".equals(method.getName()) ? name : null);
	}

	@Test
	public void messageSetFileIsRecognisedByName() {
		MessageSetUtilsWrapper wrapper = new MessageSetUtilsWrapper();
		assertTrue(wrapper.isMessageSetFile(file("messageSet.mset")));
		assertFalse(wrapper.isMessageSetFile(file("orders.mxsd")));
		// A null file is reported as not a message set file rather than raising an error.
		assertFalse(wrapper.isMessageSetFile(null));
	}
}
