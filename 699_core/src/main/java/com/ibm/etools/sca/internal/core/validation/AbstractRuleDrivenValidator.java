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
 * which runs the rules registered for that model's token: an element's local name at its start, the
 * name preceded by "/" at its end.
 */
public abstract class AbstractRuleDrivenValidator extends AbstractValidator {

	/** The context key under which the line of the current model is kept for the rules. */
	public static final String LINE_NUMBER = "lineNumber"; //$NON-NLS-1$

	/** The marker type of the messages of SCA validators. */
	public static final String MARKER_TYPE = "org.eclipse.wst.validation.problemmarker"; //$NON-NLS-1$

	private static final String REGISTRY = AbstractRuleDrivenValidator.class.getName() + ".registry"; //$NON-NLS-1$

	private static final ISelector ELEMENT_SELECTOR = new ISelector() {
		public List<IValidationRule> select(Map<String, List<IValidationRule>> mappings, Object model) {
			String token;
			if (model instanceof StartElement)
				token = ((StartElement) model).getName().getLocalPart();
			else if (model instanceof EndElement)
				token = "/" + ((EndElement) model).getName().getLocalPart(); //$NON-NLS-1$
			else
				token = model == null ? null : model.getClass().getName();
			return token == null ? null : mappings.get(token);
		}
	};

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
		for (IValidationRule rule : node.getRules(model)) {
			if (monitor != null && monitor.isCanceled())
				return;
			context.setRuleToRun(rule);
			try {
				rule.validate(context, monitor);
			} finally {
				context.finishRunning();
			}
		}
	}

	/** The line of the document at which the model stands. */
	protected abstract int getLineNumber(Object model);
}
