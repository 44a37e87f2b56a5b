/*
 * Checks generated EMF metadata in two models. The core model's classifier and feature id
 * constants must match the package's runtime metadata. Unsettable features track their set state
 * apart from their value. The message model's factory refuses classes from other packages.
 */
package com.ibm.etools.msg.msgmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.emf.ecore.EcorePackage;
import org.junit.Test;

import com.ibm.etools.msg.coremodel.MRDocumentation;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

/** The message set models: the core model's package ids and the message model's factory. */
public class MSGModelFactoryTest {

	@Test
	public void coreModelIdsMatchThePackage() {
		MSGCoreModelPackage p = MSGCoreModelPackage.eINSTANCE;
		assertEquals(MSGCoreModelPackage.MR_MESSAGE, p.getMRMessage().getClassifierID());
		// The feature id constant must equal the index the class reports for its Level attribute.
		assertEquals(MSGCoreModelPackage.MR_MESSAGE_SET_ID__LEVEL, p.getMRMessageSetID().getFeatureID(p.getMRMessageSetID_Level()));
		MRMessage message = MSGCoreModelFactory.eINSTANCE.createMRMessage();
		assertSame(p.getMRMessage(), message.eClass());
	}

	@Test
	public void documentationIsUnsettable() {
		MRDocumentation doc = MSGCoreModelFactory.eINSTANCE.createMRDocumentation();
		assertFalse(doc.isSetDescription());
		// Setting null still counts as set, so isSet tells an explicit null apart from a value
		// never set.
		doc.setDescription(null);
		assertTrue(doc.isSetDescription());
		doc.unsetDescription();
		assertFalse(doc.isSetDescription());
	}

	@Test
	public void namespacePreferenceThroughTheFactory() {
		MRNamespacePreference pref = MSGModelFactory.eINSTANCE.createMRNamespacePreference();
		pref.setNsURI("http://example.org/orders");
		pref.setPrefix("ord");
		assertEquals("ord", pref.eGet(MSGModelPackage.eINSTANCE.getMRNamespacePreference_Prefix()));
		// Setting URI and prefix does not mark the location as set.
		assertFalse(pref.isSetLocation());
		// Unsetting the prefix returns its value to null.
		pref.unsetPrefix();
		assertNull(pref.getPrefix());
	}

	@Test(expected = IllegalArgumentException.class)
	public void aClassOfAnotherPackageIsRefused() {
		// The Ecore EClass metaclass belongs to another package, so create throws
		// IllegalArgumentException.
		MSGModelFactory.eINSTANCE.create(EcorePackage.eINSTANCE.getEClass());
	}
}
