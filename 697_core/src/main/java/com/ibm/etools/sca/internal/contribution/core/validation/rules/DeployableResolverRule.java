/*
 * Supplies the composite attribute name, a marker type and extra message attributes to the
 * resolving logic inherited from IncludeResolverRule, so deployable entries get checked for names
 * that do not resolve.
 */
package com.ibm.etools.sca.internal.contribution.core.validation.rules;

import com.ibm.etools.sca.internal.core.validation.IValidationConstants;
import com.ibm.etools.sca.internal.core.validation.rules.IncludeResolverRule;

import javax.xml.namespace.QName;

import org.eclipse.wst.validation.ValidatorMessage;

/**
 * A rule that resolves deployable composites.
 */
public class DeployableResolverRule extends IncludeResolverRule {

	/**
	 * Keys under which setExtraAttributes stores the two parts of the QName on the validator
	 * message.
	 */
	private static final String TARGETNAMESPACE_ATTR = "targetNamespace"; //$NON-NLS-1$
	private static final String LOCALNAME_ATTR = "localName"; //$NON-NLS-1$

	public DeployableResolverRule() {
		super("com.ibm.etools.sca.core.DeployableResolverRule"); //$NON-NLS-1$
	}

	public String getDescription() {
		return Messages.DESC_DEPLOYABLE_RESOLVER_RULE;
	}

	protected QName getAttributeName() {
		return IValidationConstants.COMPOSITE_ATTR;
	}

	protected String getMessageType() {
		return "com.ibm.etools.sca.core.UnresolvedQNameMarker"; //$NON-NLS-1$
	}

	/**
	 * For a QName {ns}Foo the message gets targetNamespace=ns and localName=Foo.
	 */
	protected void setExtraAttributes(ValidatorMessage message, QName qname) {
		message.setAttribute(TARGETNAMESPACE_ATTR, qname.getNamespaceURI());
		message.setAttribute(LOCALNAME_ATTR, qname.getLocalPart());
	}
}
