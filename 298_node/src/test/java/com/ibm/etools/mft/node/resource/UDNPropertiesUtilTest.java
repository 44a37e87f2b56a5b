package com.ibm.etools.mft.node.resource;

import static org.junit.Assert.*;

import java.util.Properties;

import org.junit.Test;

/** Rules of the node templates' initial display texts (the node wizard's template choice). */
public class UDNPropertiesUtilTest {

	@Test
	public void inputTemplateNamesNodeTerminalsAndOffersPolicyOnlyWhenSupported() {
		Properties props = new Properties();
		UDNPropertiesUtil.addInputNodeTemplateProperties(props, "MyInput.msgnode", "My Input", false);
		assertEquals("My Input", props.getProperty("MyInput.msgnode"));
		assertEquals("Catch", props.getProperty("OutTerminal.catch"));
		assertNull(props.getProperty("InTerminal.in"));
		assertNull(props.getProperty("Group.policy"));

		UDNPropertiesUtil.addInputNodeTemplateProperties(props, "MyInput.msgnode", "My Input", true);
		assertEquals("Policy URL", props.getProperty("Property.policyUrl"));
	}

	@Test
	public void outputTemplateHasAnInTerminalAndNoneForANullTarget() {
		Properties props = new Properties();
		UDNPropertiesUtil.addOutputNodeTemplateProperties(props, "MyOutput.msgnode", "My Output", true);
		assertEquals("In", props.getProperty("InTerminal.in"));
		assertEquals("Policy", props.getProperty("Group.policy"));
		assertNull(props.getProperty("OutTerminal.catch"));
		UDNPropertiesUtil.addOutputNodeTemplateProperties(null, "x", "y", true); // no effect, no failure
	}
}
