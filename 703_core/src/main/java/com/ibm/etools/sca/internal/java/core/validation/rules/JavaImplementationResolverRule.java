/*
 * Reports unresolved classes named by the class attribute of implementation.java elements. It
 * reuses the lookup and message posting inherited from JavaInterfaceResolverRule, under its own
 * rule identifier.
 */
package com.ibm.etools.sca.internal.java.core.validation.rules;

import com.ibm.etools.sca.internal.core.validation.IValidationConstants;
import com.ibm.etools.sca.internal.core.validation.IValidationContext;
import com.ibm.etools.sca.internal.core.validation.rules.ValidationUtils;

import java.util.Map;

import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Resolves java implementations defined in SCA composites.
 *
 */
public class JavaImplementationResolverRule
		extends JavaInterfaceResolverRule {

	public JavaImplementationResolverRule() {
		super("com.ibm.etools.sca.core.JavaImplementationResolverRule");
	}

	public String getDescription() {
		return Messages.DESC_JAVA_IMPL_RESOLVER_RULE;
	}
	
	@Override
	public String[] getRuleDependencies(IValidationContext context) {
		return null;
	}
	
	/**
	 * Returns early when the context holds no resolution errors. Otherwise it checks only the
	 * class attribute of the current start element, not the interface attributes the parent
	 * checks.
	 */
	public void run(IValidationContext context, IProgressMonitor monitor) {
		
		Map<Object, String> errors = ValidationUtils.getResolutionErrors(context);
		if (null == errors)
			return;
		
		StartElement element = ((XMLEvent)context.getModel()).asStartElement();
		checkForError(element, IValidationConstants.CLASS_ATTR, errors, context);
	}
}
