package com.ibm.etools.sca.internal.composite.creation.ui.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.xml.namespace.QName;

import org.junit.Test;

import com.ibm.etools.sca.internal.core.utils.intents.IntentUtils;

/**
 * The intents the composite page's Add... button offers (interaction then implementation intents of
 * the policy framework, as SCA qualified names), as its listener gathers them.
 */
public class CompositeIntentsTest {

	@Test
	public void addOffersInteractionThenImplementationIntents() {
		List<String> names = IntentUtils.getInteractionNames();
		int interactions = names.size();
		names.addAll(IntentUtils.getImplementationNames());
		List<QName> offered = IntentUtils.convertToQName(names);
		assertEquals(names.size(), offered.size());
		assertEquals(new QName("http://docs.oasis-open.org/ns/opencsa/sca/200912", "authentication"), offered.get(0));
		assertTrue(offered.subList(interactions, offered.size()).contains(
				new QName("http://docs.oasis-open.org/ns/opencsa/sca/200912", "managedTransaction.global")));
		assertFalse(IntentUtils.getInteractionNames().contains("noManagedTransaction"));
	}
}
