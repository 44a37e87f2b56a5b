/*
 * Builds a profile with one event source that carries an event-point query (event name and
 * sequence) and a bitstream query. It saves the profile to an in-memory stream through the
 * factory's resource and checks the XML text. It then loads that text into a fresh resource and
 * compares the values read back. The test covers the default options of ProfileResourceFactoryImpl
 * end to end.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

import org.junit.Test;

import com.ibm.etools.mft.monitoring.profile.model.profile.util.ProfileResourceFactoryImpl;

/** A monitoring profile built, saved as a profile file and read back, as the flow editor does. */
public class MonitoringProfileTest {

	private static final ProfileFactory F = ProfileFactory.eINSTANCE;

	private static Resource resource() {
		// The URI only names the resource; save and load use streams, so no file is written.
		return new ProfileResourceFactoryImpl().createResource(URI.createURI("test.mbmonitorprofile"));
	}

	@Test
	public void savesAndReloadsAProfile() throws Exception {
		MonitoringProfileType profile = F.createMonitoringProfileType();
		profile.setVersion("2.0");
		EventSourceType source = F.createEventSourceType();
		source.setEventSourceAddress("MQInput1.terminal.out");
		source.setEnabled(true);
		profile.getEventSource().add(source);
		EventPointDataQueryType point = F.createEventPointDataQueryType();
		EventIdentityType1 identity = F.createEventIdentityType1();
		EventIdentityType name = F.createEventIdentityType();
		name.setLiteral("OrderReceived");
		identity.setEventName(name);
		point.setEventIdentity(identity);
		EventSequenceType sequence = F.createEventSequenceType();
		sequence.setName(NameType.COUNTER);
		point.setEventSequence(sequence);
		source.setEventPointDataQuery(point);
		BitstreamDataQueryType bits = F.createBitstreamDataQueryType();
		bits.setBitstreamContent(BitstreamContentType.BODY);
		bits.setEncoding(EncodingType.BASE64_BINARY);
		source.setBitstreamDataQuery(bits);
		// The profile is placed under a document root so it is written as the monitoringProfile
		// root element.
		DocumentRoot root = F.createDocumentRoot();
		root.setMonitoringProfile(profile);

		Resource out = resource();
		out.getContents().add(root);
		ByteArrayOutputStream xml = new ByteArrayOutputStream();
		// With null options, the default save options set by the factory apply.
		out.save(xml, null);
		String text = xml.toString("UTF-8");
		assertTrue(text, text.contains("monitoringProfile"));
		// Shows that the encoding enum is written by its literal.
		assertTrue(text, text.contains("base64Binary"));

		// A new resource is used so the assertions check objects parsed from the XML, not the
		// originals still held in memory.
		Resource in = resource();
		in.load(new ByteArrayInputStream(xml.toByteArray()), null);
		MonitoringProfileType read = ((DocumentRoot) in.getContents().get(0)).getMonitoringProfile();
		EventSourceType readSource = read.getEventSource().get(0);
		assertEquals("MQInput1.terminal.out", readSource.getEventSourceAddress());
		assertTrue(readSource.isEnabled());
		assertEquals("OrderReceived", readSource.getEventPointDataQuery().getEventIdentity().getEventName().getLiteral());
		assertEquals(NameType.COUNTER, readSource.getEventPointDataQuery().getEventSequence().getName());
		assertEquals(EncodingType.BASE64_BINARY, readSource.getBitstreamDataQuery().getEncoding());
	}

}
