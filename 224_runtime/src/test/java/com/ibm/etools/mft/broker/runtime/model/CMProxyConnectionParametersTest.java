/*
 * Builds connection settings, converts them with toBrokerConnectionParameters, and checks what
 * carries over with and without SSL and a user.
 */
package com.ibm.etools.mft.broker.runtime.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.broker.config.proxy.MQBrokerConnectionParameters;

import org.junit.Test;

/** Saved connection settings turned into broker connection parameters: SSL only with a cipher suite, user only when given. */
public class CMProxyConnectionParametersTest {

	@Test
	public void brokerParametersCarrySslAndUserOnlyWhenSet() {
		// The port is given as text and must come out as the number 1414.
		CMProxyConnectionParameters p = new CMProxyConnectionParameters("host1", "1414", "QM1");
		p.setCipherSuite(CMProxyConnectionParameters.CIPHER_SUITE_NONE);
		p.setKeyStore("/k.jks");
		// A key store is set, but the cipher suite is none, and the user name is empty. So the key
		// store and the user id must both come out null.
		p.setUserName("");
		MQBrokerConnectionParameters plain = p.toBrokerConnectionParameters();
		assertEquals("host1", plain.getHostname());
		assertEquals(1414, plain.getPort());
		assertEquals("QM1", plain.getQueueManager());
		assertNull(plain.getSSLKeyStore());
		assertNull(plain.getUserID());

		// Once a real cipher suite is named, the key store set earlier carries over, and so does
		// the now non-empty user.
		p.setCipherSuite("TLS_RSA_WITH_AES_128_CBC_SHA");
		p.setUserName("bob");
		MQBrokerConnectionParameters ssl = p.toBrokerConnectionParameters();
		assertEquals("/k.jks", ssl.getSSLKeyStore());
		assertEquals("bob", ssl.getUserID());
	}
}
