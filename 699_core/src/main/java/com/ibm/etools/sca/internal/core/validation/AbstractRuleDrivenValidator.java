package com.ibm.etools.sca.internal.core.validation;

import com.ibm.etools.sca.internal.core.validation.impl.RegistryNode;
import com.ibm.etools.sca.internal.core.validation.impl.ValidationContext;
import com.ibm.etools.sca.internal.core.validation.impl.ValidationRuleFactoryExtension;
import com.ibm.etools.sca.internal.core.validation.impl.ValidatorParseException;

import java.util.List;
import java.util.Map;

import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.validation.AbstractValidator;
import org.eclipse.wst.validation.ValidationResult;
import org.eclipse.wst.validation.ValidationState;
import org.eclipse.wst.validation.ValidatorMessage;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;

/**
 * A validator of SCA documents whose checks are rules contributed by rule factories
 * (com.ibm.etools.sca.core.validationRuleFactory) enabled for the resource. A subclass walks the
 * document and hands each model it meets to {@link #validate(IValidationContext, Object, IProgressMonitor)},
 * which runs the rules registered for that model's tokens (see {@link StAXIteratorBasedSelector}).
 */
public abstract class AbstractRuleDrivenValidator extends AbstractValidator {

	/** The context key under which the line of the current model is kept for the rules. */
	public static final String LINE_NUMBER = "lineNumber"; //$NON-NLS-1$

	/** The marker type of the messages of SCA validators. */
	public static final String MARKER_TYPE = "org.eclipse.wst.validation.problemmarker"; //$NON-NLS-1$

	private static final String REGISTRY = AbstractRuleDrivenValidator.class.getName() + ".registry"; //$NON-NLS-1$

	/** Rules are selected by element name, and by the head of an extension element's name. */
	private static final ISelector ELEMENT_SELECTOR = new StAXIteratorBasedSelector();

	@Override
	public ValidationResult validate(IResource resource, int kind, ValidationState state, IProgressMonitor monitor) {
		String id = getParent() == null ? getClass().getName() : getParent().getId();
		ValidationContext context = new ValidationContext(id, resource, state);
		RegistryNode node = new RegistryNode(getSelector());
		for (ValidationRuleFactoryExtension extension : context.getCompatibleExtensions()) {
			IValidationRuleFactory factory = extension.getFactory();
			if (factory != null)
				factory.registerRules(node);
		}
		context.put(REGISTRY, node);
		try {
			validate(context, monitor);
		} catch (ValidatorParseException e) {
			context.postMessage(e.getMessage(), MARKER_TYPE, 1, IMessage.HIGH_SEVERITY);
		}
		context.commitMessages();
		ValidationResult result = new ValidationResult();
		for (ValidatorMessage message : context.getMessages())
			result.add(message);
		List<IResource> dependencies = context.getResourceDependencies();
		result.setDependsOn(dependencies.toArray(new IResource[dependencies.size()]));
		return result;
	}

	/** The selector that maps a model to the tokens its rules are registered under. */
	protected ISelector getSelector() {
		return ELEMENT_SELECTOR;
	}

	/** Walks the context's resource, handing each model to {@link #validate(IValidationContext, Object, IProgressMonitor)}. */
	protected abstract void validate(IValidationContext context, IProgressMonitor monitor) throws ValidatorParseException;

	/** Runs the rules registered for a model, each with its own messages. */
	protected void validate(IValidationContext context, Object model, IProgressMonitor monitor) {
		IRegistryNode node = (IRegistryNode) context.get(REGISTRY);
		if (node == null)
			return;
		context.setModel(model);
		context.put(LINE_NUMBER, Integer.valueOf(getLineNumber(model)));
		List<IValidationRule> rules = node.getRules(model);
		java.util.Set<String> ran = new java.util.HashSet<String>();
		for (IValidationRule rule : rules) {
			if (monitor != null && monitor.isCanceled())
				return;
			run(context, rule, rules, ran, monitor);
		}
		// The rules of a model read each other's messages while it is validated; then they join the result.
		context.commitMessages();
	}

	/** Runs a rule once per model, after the rules of the same model that it names as its dependencies. */
	private void run(IValidationContext context, IValidationRule rule, List<IValidationRule> rules, java.util.Set<String> ran,
			IProgressMonitor monitor) {
		if (!ran.add(rule.getID()))
			return;
		if (rule instanceof AbstractValidationRule) {
			String[] dependencies = ((AbstractValidationRule) rule).getRuleDependencies(context);
			if (dependencies != null) {
				for (String id : dependencies) {
					for (IValidationRule other : rules) {
						if (other.getID().equals(id))
							run(context, other, rules, ran, monitor);
					}
				}
			}
		}
		context.setRuleToRun(rule);
		try {
			rule.validate(context, monitor);
		} finally {
			context.finishRunning();
		}
	}

	/** The line of the document at which the model stands. */
	protected abstract int getLineNumber(Object model);
}
