/*
 * Turns Java resolution errors already collected in the validation context into problem markers on
 * the composite elements that name the unresolved types. run fetches the error map once, and
 * checkForError turns each attribute's dotted type name into a source path to look up in that map.
 * Messages from the interface attribute are tagged isInterface, which lets RemotableRule skip
 * interfaces that failed to resolve.
 */
package com.ibm.etools.sca.internal.java.core.validation.rules;

import com.ibm.etools.sca.internal.core.validation.AbstractValidationRule;
import com.ibm.etools.sca.internal.core.validation.IValidationConstants;
import com.ibm.etools.sca.internal.core.validation.IValidationContext;
import com.ibm.etools.sca.internal.core.validation.rules.ValidationUtils;

import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.validation.ValidatorMessage;

/**
 * 
 * Resolves java interfaces defined in SCA composites
 */
public class JavaInterfaceResolverRule 
		extends AbstractValidationRule {
	
	/**
	 * Set to true on messages posted for the interface attribute. RemotableRule reads it to stop
	 * further checks.
	 */
	static final String IS_INTERFACE_ATTR = "isInterface";

	
	public JavaInterfaceResolverRule() {
		this("com.ibm.etools.sca.core.JavaInterfaceResolverRule");
	}
	
	/**
	 * Lets a subclass run the same checks under its own rule identifier.
	 */
	protected JavaInterfaceResolverRule(String id) {
		super(id);
	}

	public String getDescription() {
		return Messages.DESC_JAVA_INTERFACE_RESOLVER_RULE;
	}

	/**
	 * Severity 1 is the default for the messages this rule posts.
	 */
	public int getDefaultSeverity() {
		return 1;
	}

	public String[] getRuleDependencies(IValidationContext context) {
		return null;
	}
	
	/**
	 * For example, interface="com.acme.Foo" becomes "com/acme/Foo.java" and is paired with the
	 * wrapper id to form the map key. A match posts the stored text at the element's line. A
	 * missing attribute posts nothing.
	 */
	protected void checkForError(StartElement element, QName name, Map<Object, String> errors, IValidationContext context) {
		Attribute attribute = element.getAttributeByName(name);
		if (null == attribute)
			return;
		String attValue = attribute.getValue();
		attValue = attValue.replaceAll("\\.", "/");
		attValue += ".java";
		
		ValidationUtils.Pair<String, Object> key = new ValidationUtils.Pair<String, Object>("com.ibm.etools.sca.java.core.jdt.wrapper", attValue);
		if (errors.containsKey(key)) {
			ValidatorMessage message = context.postMessage(errors.get(key), "com.ibm.etools.sca.core.SCAProblemMarker", element.getLocation().getLineNumber()); 
			// Only the interface attribute gets the flag, so callbackInterface errors never stop
			// RemotableRule.
			if (IValidationConstants.INTERFACE_ATTR.equals(name))
				message.setAttribute(IS_INTERFACE_ATTR, true);
		}
	}
	
	public void run(IValidationContext context, IProgressMonitor monitor) {
		
		Map<Object, String> errors = ValidationUtils.getResolutionErrors(context);
		if (null == errors)
			return;
		
		StartElement element = ((XMLEvent)context.getModel()).asStartElement();
		checkForError(element, IValidationConstants.INTERFACE_ATTR, errors, context);
		checkForError(element, IValidationConstants.CALLBACK_INTERFACE_ATTR, errors, context);
	}
}
