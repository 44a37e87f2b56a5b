package com.ibm.etools.sca.internal.contribution.core.validation.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.events.XMLEvent;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.IRegistryProvider;
import org.eclipse.core.runtime.spi.RegistryContributor;
import org.eclipse.wst.validation.ValidationState;
import org.eclipse.wst.validation.ValidatorMessage;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.sca.internal.core.validation.IValidationContext;
import com.ibm.etools.sca.internal.core.validation.IValidationRule;
import com.ibm.etools.sca.internal.core.validation.StAXIteratorBasedSelector;
import com.ibm.etools.sca.internal.core.validation.impl.RegistryNode;

/**
 * The contribution rules as the SCA validator runs them on sca-contribution.xml: the extension
 * registry holds the SCA core's extension points and this plug-in's plugin.xml, the rules are those
 * the rule factory registers, and each element of the document goes to the rules of its name.
 */
public class ContributionValidationRulesTest {

	/**
	 * Acts as the registry's master token; addContribution accepts it for that reason.
	 */
	private static final Object TOKEN = new Object();

	@BeforeClass
	public static void registry() throws Exception {
		// No storage location is given, so nothing is cached on disk, and there is no user token.
		final IExtensionRegistry registry = RegistryFactory.createRegistry(null, TOKEN, null);
		// Installed as the default, so RegistryFactory.getRegistry() returns this registry to the
		// code under test.
		RegistryFactory.setDefaultRegistryProvider(new IRegistryProvider() {
			public IExtensionRegistry getRegistry() {
				return registry;
			}
		});
		// The core's plugin.xml is read from a sibling module by a relative path, so the test must
		// run with this module's folder as the working directory.
		contribute(registry, "com.ibm.etools.sca.core", new File("../699_core/plugin.xml"));
		contribute(registry, "com.ibm.etools.sca.contribution.core", new File("plugin.xml"));
	}

	/**
	 * The contributor's id and name are both the plug-in id. The contribution is not persisted
	 * (false), and the stream is closed even if addContribution throws.
	 */
	private static void contribute(IExtensionRegistry registry, String id, File pluginXml) throws Exception {
		FileInputStream in = new FileInputStream(pluginXml);
		try {
			registry.addContribution(in, new RegistryContributor(id, id, null, null), false, id, null, TOKEN);
		} finally {
			in.close();
		}
	}

	/** A namespace import and export are recognized; an import of a kind no extension knows is reported on its line. */
	@Test
	public void unknownImportIsReported() throws Exception {
		String xml = "<contribution xmlns=\"http://docs.oasis-open.org/ns/opencsa/sca/200912\" xmlns:s=\"urn:shop\">\n"
				+ "  <import namespace=\"urn:catalog\"/>\n"
				+ "  <export namespace=\"urn:shop\"/>\n"
				+ "  <import.cobol copybook=\"ORDERS\"/>\n"
				+ "</contribution>\n";
		List<String> messages = validate(xml);
		assertEquals(messages.toString(), 1, messages.size());
		// The "4: " prefix comes from Context.postMessage's "line: text" format.
		assertTrue(messages.get(0), messages.get(0).startsWith("4: ") && messages.get(0).contains("import.cobol"));
	}

	private static List<String> validate(String xml) throws Exception {
		ContributionValidationRuleFactory factory = new ContributionValidationRuleFactory();
		// The id is set before registerRules, which reads from the registry installed in
		// registry().
		factory.setID("com.ibm.etools.sca.contribution.core.contributionRules");
		RegistryNode node = new RegistryNode(new StAXIteratorBasedSelector());
		factory.registerRules(node);
		Context context = new Context();
		XMLInputFactory inputs = XMLInputFactory.newInstance();
		XMLEventReader reader = inputs.createXMLEventReader(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		while (reader.hasNext()) {
			XMLEvent event = reader.nextEvent();
			// Text, comments and document events are skipped; each element reaches its rules
			// twice, at its start and at its end.
			if (!event.isStartElement() && !event.isEndElement())
				continue;
			// The event becomes the model before its rules run, so getModel returns the element
			// being validated.
			context.setModel(event);
			for (IValidationRule rule : node.getRules(event))
				rule.validate(context, new NullProgressMonitor());
		}
		return context.messages;
	}

	/** The validation run's context, for a document that is no workspace file. */
	private static class Context implements IValidationContext {
		/**
		 * Package-visible so that validate can return it directly.
		 */
		final List<String> messages = new ArrayList<String>();
		private final Map<String, Object> values = new HashMap<String, Object>();
		private Object model;

		public String getValidatorID() { return "com.ibm.etools.sca.core.validator"; }
		/**
		 * There is no workspace file behind the document, so the resource and the validation state
		 * are null.
		 */
		public IResource getResource() { return null; }
		public ValidationState getValidationState() { return null; }
		public void setModel(Object model) { this.model = model; }
		public Object getModel() { return model; }
		public void put(String key, Object value) { values.put(key, value); }
		public Object get(String key) { return values.get(key); }
		public Object remove(String key) { return values.remove(key); }
		/**
		 * Each call returns a new empty map, and getRule returns null, so a rule that looks up
		 * another rule finds none.
		 */
		public Map<String, IValidationRule> getRules() { return new HashMap<String, IValidationRule>(); }
		public IValidationRule getRule(String id) { return null; }
		public void postResourceDependency(IResource dependency) { }
		public List<IResource> getResourceDependencies() { return new ArrayList<IResource>(); }
		public void setRuleToRun(IValidationRule rule) { }
		public void finishRunning() { }
		/**
		 * Passes severity 1 to the overload below, which ignores severity, records "line: text"
		 * and returns null.
		 */
		public ValidatorMessage postMessage(String text, String type, int lineNumber) {
			return postMessage(text, type, lineNumber, 1);
		}
		public ValidatorMessage postMessage(String text, String type, int lineNumber, int severity) {
			messages.add(lineNumber + ": " + text);
			return null;
		}
		public List<ValidatorMessage> getMessages(String id) { return new ArrayList<ValidatorMessage>(); }
		public void commitMessages() { }
		public List<ValidatorMessage> getMessages() { return new ArrayList<ValidatorMessage>(); }
	}
}
