/*
 * Resolves the composite an include names while the validator walks a composite document. The run
 * method reads the qualified name from the element's attribute with toQName, then findComposite
 * looks for it first among the artifacts ResolverRule has already stored in the context, and then
 * among the composites of the document's project and its dependent SCA projects. A composite that
 * is found joins that shared list and its file becomes a dependency. A name that is not found is
 * posted as a problem and entered in the shared resolution errors. Subclasses can change the rule
 * ID, the attribute, the marker type and the extra message attributes.
 */
package com.ibm.etools.sca.internal.core.validation.rules;

import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAModelManager;
import com.ibm.etools.sca.internal.core.validation.AbstractValidationRule;
import com.ibm.etools.sca.internal.core.validation.IValidationConstants;
import com.ibm.etools.sca.internal.core.validation.IValidationContext;
import com.ibm.etools.sca.internal.core.validation.rules.messages.Messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.validation.ValidatorMessage;

/**
 * Resolves the composite an element names by its qualified name (an include's name): among the
 * composites of the document's project and of the SCA projects it depends on. What is not found is
 * reported and recorded in the resolution errors; a composite found becomes a dependency.
 */
public class IncludeResolverRule extends AbstractValidationRule {

	public IncludeResolverRule() {
		this("com.ibm.etools.sca.core.IncludeResolverRule"); //$NON-NLS-1$
	}

	/**
	 * Lets a subclass reuse the whole resolution under its own rule ID.
	 */
	protected IncludeResolverRule(String id) {
		super(id);
	}

	@Override
	public String getDescription() {
		return Messages.DESC_INCLUDE_RESOLVER_RULE;
	}

	/** The attribute holding the composite's qualified name. */
	protected QName getAttributeName() {
		// Subclasses override this to read the qualified name from a different attribute.
		return IValidationConstants.NAME_ATTR;
	}

	/**
	 * The marker type of the message posted for an unresolved name; subclasses can post their own
	 * type.
	 */
	protected String getMessageType() {
		return "com.ibm.etools.sca.core.SCAProblemMarker"; //$NON-NLS-1$
	}

	/** Adds what a quick fix needs to the message of an unresolved name. */
	protected void setExtraAttributes(ValidatorMessage message, QName qname) {
		// none
	}

	@Override
	public void run(IValidationContext context, IProgressMonitor monitor) {
		// The rule is registered under "include", so it only acts on the start element; an end
		// element has no attributes to read.
		if (!(context.getModel() instanceof StartElement))
			return;
		StartElement element = (StartElement) context.getModel();
		// An include with no name attribute, or a blank one, is skipped without a message.
		QName qname = toQName(element, getAttributeName());
		if (qname == null)
			return;
		ISCAComposite composite = findComposite(context, qname);
		if (composite != null) {
			List<ISCAArtifact<?>> resolved = ResolverRule.getResolvedArtifacts(context);
			// Repeated includes of the same composite add it to the list only once.
			if (!resolved.contains(composite))
				resolved.add(composite);
			IResource file = composite.getResource();
			// A composite not backed by a file, or the document itself, gives no dependency.
			if (file != null && !file.equals(context.getResource()))
				context.postResourceDependency(file);
			return;
		}
		// For "ns:Orders" the message shows "ns:Orders"; without a prefix it shows QName's
		// "{uri}Orders" form, or just "Orders" when the namespace is empty.
		String text = qname.getPrefix() != null && qname.getPrefix().length() > 0 ? qname.getPrefix() + ':' + qname.getLocalPart()
				: qname.toString();
		ValidatorMessage message = context.postMessage(NLS.bind(Messages.MSG_UNRESOLVED_COMPOSITE, text), getMessageType(),
				element.getLocation().getLineNumber());
		// Extra attributes are only set when postMessage actually created a message.
		if (message != null)
			setExtraAttributes(message, qname);
		// The error is keyed by the StartElement object and holds the "{uri}local" text.
		ResolverRule.getResolutionErrors(context).put(element, qname.toString());
	}

	private ISCAComposite findComposite(IValidationContext context, QName qname) {
		// The iteration runs over a copy, so other rules can add to the shared synchronized list
		// meanwhile without breaking it.
		for (ISCAArtifact<?> artifact : new ArrayList<ISCAArtifact<?>>(ResolverRule.getResolvedArtifacts(context))) {
			if (artifact instanceof ISCAComposite && qname.equals(((ISCAComposite) artifact).getName()))
				return (ISCAComposite) artifact;
		}
		if (context.getResource() == null)
			return null;
		// A CoreException from the model ends the search as not found, so the name is reported.
		try {
			ISCAProject project = SCAModelManager.createProject(context.getResource().getProject());
			if (project == null)
				return null;
			List<ISCAProject> projects = new ArrayList<ISCAProject>();
			projects.add(project);
			// The document's own project comes first, so its composite wins over a dependent
			// project's composite of the same name.
			projects.addAll(project.getDependentSCAProjects());
			for (ISCAProject p : projects) {
				for (ISCAComposite composite : p.getComposites()) {
					if (qname.equals(composite.getName()))
						return composite;
				}
			}
		} catch (CoreException e) {
			// unresolved
		}
		return null;
	}

	/** The qualified name an attribute holds, its prefix resolved against the element's namespaces. */
	static QName toQName(StartElement element, QName attrName) {
		Attribute attribute = element.getAttributeByName(attrName);
		String value = attribute == null ? null : attribute.getValue().trim();
		// A missing or whitespace-only value gives null, which run treats as nothing to resolve.
		if (value == null || value.length() == 0)
			return null;
		int colon = value.indexOf(':');
		// For " ns:Orders " the colon is at 2, giving prefix "ns" and local part "Orders"; with no
		// colon the prefix is "" and substring(0) keeps the whole value, looked up in the default
		// namespace.
		String prefix = colon == -1 ? "" : value.substring(0, colon); //$NON-NLS-1$
		String namespace = element.getNamespaceContext().getNamespaceURI(prefix);
		// An unbound prefix yields a null URI, which is stored as the empty namespace.
		return new QName(namespace == null ? "" : namespace, value.substring(colon + 1), prefix); //$NON-NLS-1$
	}
}
