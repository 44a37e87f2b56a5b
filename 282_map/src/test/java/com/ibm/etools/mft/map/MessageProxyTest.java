package com.ibm.etools.mft.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import com.ibm.etools.mft.map.assembly.AssemblyHeader;
import com.ibm.etools.mft.map.predefined.IPredefinedMessageConstants;
import com.ibm.etools.mft.map.predefined.PredefinedComponentsCollection;
import com.ibm.etools.mft.map.predefined.PredefinedMessageCollection;
import com.ibm.etools.mft.map.proxy.MBMessageProxy;

/** Naming a map's message assembly, and the predefined messages a map can use. */
public class MessageProxyTest {

	@Test
	public void serializesTheMessageWithItsHeaders() {
		MBMessageProxy proxy = new MBMessageProxy("{urn:order}Order", "element", "XMLNSC",
				new ArrayList<AssemblyHeader>(Arrays.asList(new AssemblyHeader("MQRFH2", "usr"))));
		proxy.addHeader("LocalEnvironment");
		assertEquals("mb:msg({urn:order}Order,element,XMLNSC,usr,LocalEnvironment)", proxy.serialize());
		// without a domain or headers
		assertEquals("mb:msg(BLOB,element,)", new MBMessageProxy("BLOB", "element", null).serialize());
	}

	@Test
	public void findsPredefinedMessagesAndComponents() {
		PredefinedMessageCollection messages = PredefinedMessageCollection.instance();
		assertEquals(IPredefinedMessageConstants.SOAP_MESSAGE_NAME,
				messages.getMessageByContributor(IPredefinedMessageConstants.SOAP_MESSAGE_FULL_PATH).getSimpleName());
		assertNull(messages.getMessageByFileName("unknown.xsd"));
		assertEquals("jar:file://!com/ibm/etools/mft/map/xsds/headers/EmailInputHeader.xsd",
				PredefinedComponentsCollection.instance().getMessageByFileName("/EmailInputHeader.xsd").getFileUri());
	}
}
