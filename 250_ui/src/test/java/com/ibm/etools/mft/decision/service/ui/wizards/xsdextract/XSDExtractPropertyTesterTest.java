package com.ibm.etools.mft.decision.service.ui.wizards.xsdextract;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.mft.navigator.resource.element.DecisionServiceFile;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.junit.Test;

/** "containsXSDs" holds only for a decision service file imported from an ODM rule application archive. */
public class XSDExtractPropertyTesterTest {

	private static DecisionServiceFile rulesFile(String type) {
		final String xml = "<decisionService><name>ds</name><type>" + type + "</type></decisionService>";
		IFile file = (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] { IFile.class },
				(p, m, a) -> "getContents".equals(m.getName()) ? new ByteArrayInputStream(xml.getBytes("UTF-8")) : null);
		return new DecisionServiceFile(file, null);
	}

	@Test
	public void onlyRuleApplicationArchiveServicesContainSchemas() {
		XSDExtractPropertyTester tester = new XSDExtractPropertyTester();
		assertTrue(tester.test(rulesFile("ODM_RULE_APPLICATION_JAR"), "containsXSDs", null, null));
		assertFalse(tester.test(rulesFile("ODM_EMBEDDED"), "containsXSDs", null, null));
		assertFalse(tester.test(rulesFile("ODM_RULE_APPLICATION_JAR"), "other", null, null));
		assertFalse(tester.test("not a decision service file", "containsXSDs", null, null));
	}
}
