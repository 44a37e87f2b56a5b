/*
 * Validates without a workspace. It builds a RegistryNode, registers the rules of each factory in
 * argument order and puts the registry into an in-memory Context. It then hands every start and
 * end element event from a StAX reader to the inherited per-event validate. Context keeps only the
 * posted messages, as strings in posting order.
 */
package com.ibm.etools.sca.internal.composite.core.validation.rules;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.events.XMLEvent;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.validation.ValidationState;
import org.eclipse.wst.validation.ValidatorMessage;

import com.ibm.etools.sca.internal.core.validation.AbstractValidationRuleFactory;
import com.ibm.etools.sca.internal.core.validation.IValidationContext;
import com.ibm.etools.sca.internal.core.validation.IValidationRule;
import com.ibm.etools.sca.internal.core.validation.StAXIteratorBasedSelector;
import com.ibm.etools.sca.internal.core.validation.impl.RegistryNode;
import com.ibm.etools.sca.internal.core.validation.impl.StAXIteratorBasedValidator;
import com.ibm.etools.sca.internal.core.validation.impl.ValidatorParseException;

/**
 * Runs the SCA validator's per-element loop over a document held in a string (no workspace file),
 * with the rules of the given factories; the messages come back as "line: text".
 */
class DocumentValidation extends StAXIteratorBasedValidator {

	static List<String> validate(String xml, AbstractValidationRuleFactory... factories) throws Exception {
		RegistryNode node = new RegistryNode(new StAXIteratorBasedSelector());
		for (AbstractValidationRuleFactory factory : factories)
			factory.registerRules(node);
		Context context = new Context();
		// Nothing else in this class passes the registry to the validator, so it travels only
		// through the context under this key.
		context.put("com.ibm.etools.sca.internal.core.validation.AbstractRuleDrivenValidator.registry", node);
		DocumentValidation validator = new DocumentValidation();
		// The XML string is given as UTF-8 bytes.
		XMLEventReader reader = XMLInputFactory.newInstance().createXMLEventReader(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		while (reader.hasNext()) {
			XMLEvent event = reader.nextEvent();
			// Characters, comments and document events are skipped; only element boundaries are
			// validated.
			if (event.isStartElement() || event.isEndElement())
				validator.validate(context, event, new NullProgressMonitor());
		}
		return context.messages;
	}

	/**
	 * Left empty because validate(String, ...) drives the walk; inherited code that calls it gets
	 * no work done.
	 */
	@Override
	protected void validate(IValidationContext context, IProgressMonitor monitor) throws ValidatorParseException {
		// the document is walked by validate(String, ...)
	}

	/**
	 * Has no resource and no validation state, and both getters return null. Rules are keyed by
	 * ID, so setRuleToRun replaces an earlier rule with the same ID. Dependencies are discarded,
	 * and the getMessages methods return fresh empty lists; only the messages field records
	 * anything.
	 */
	private static class Context implements IValidationContext {
		final List<String> messages = new ArrayList<String>();
		private final Map<String, Object> values = new HashMap<String, Object>();
		private final Map<String, IValidationRule> rules = new HashMap<String, IValidationRule>();
		private Object model;

		public String getValidatorID() { return "com.ibm.etools.sca.core.validator"; }
		public IResource getResource() { return null; }
		public ValidationState getValidationState() { return null; }
		public void setModel(Object model) { this.model = model; }
		public Object getModel() { return model; }
		public void put(String key, Object value) { values.put(key, value); }
		public Object get(String key) { return values.get(key); }
		public Object remove(String key) { return values.remove(key); }
		public Map<String, IValidationRule> getRules() { return rules; }
		public IValidationRule getRule(String id) { return rules.get(id); }
		public void postResourceDependency(IResource dependency) { }
		public List<IResource> getResourceDependencies() { return new ArrayList<IResource>(); }
		public void setRuleToRun(IValidationRule rule) { rules.put(rule.getID(), rule); }
		public void finishRunning() { }
		public ValidatorMessage postMessage(String text, String type, int lineNumber) {
			messages.add(lineNumber + ": " + text);
			return null;
		}
		/**
		 * Severity is dropped as well.
		 */
		public ValidatorMessage postMessage(String text, String type, int lineNumber, int severity) {
			return postMessage(text, type, lineNumber);
		}
		public List<ValidatorMessage> getMessages(String id) { return new ArrayList<ValidatorMessage>(); }
		public void commitMessages() { }
		public List<ValidatorMessage> getMessages() { return new ArrayList<ValidatorMessage>(); }
	}
}
