package com.ibm.etools.sca.internal.core.validation.rules;

import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.Trace;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.core.model.ISCAContribution;
import com.ibm.etools.sca.internal.core.model.SCAModelResolver;
import com.ibm.etools.sca.internal.core.validation.AbstractValidationRule;
import com.ibm.etools.sca.internal.core.validation.IValidationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

/**
 * A hidden rule that runs at the root element of a document: it resolves the document's artifact
 * (of the type given) with the SCA model resolver, keeps the artifacts it depends on for the other
 * rules, and makes a change of any of their files revalidate the document. Resolver rules of single
 * elements record what they could not resolve in the map of resolution errors.
 */
public class ResolverRule extends AbstractValidationRule {

	private static final String ARTIFACTS_KEY = "com.ibm.etools.sca.core.ResolverRule.artifacts"; //$NON-NLS-1$

	private static final String ERRORS_KEY = "com.ibm.etools.sca.core.ResolverRule.errors"; //$NON-NLS-1$

	private final Class<?> artifactType;

	public ResolverRule(Class<?> artifactType) {
		super("com.ibm.etools.sca.core.ResolverRule"); //$NON-NLS-1$
		this.artifactType = artifactType;
	}

	@Override
	public boolean isHidden() {
		return true;
	}

	@Override
	public void run(IValidationContext context, IProgressMonitor monitor) {
		IResource resource = context.getResource();
		if (resource == null)
			return;
		Object artifact = Platform.getAdapterManager().getAdapter(resource, ISCAArtifact.class);
		if (!artifactType.isInstance(artifact))
			return;
		SCAModelResolver resolver;
		if (artifact instanceof ISCAContribution)
			resolver = new SCAModelResolver((ISCAContribution) artifact);
		else if (artifact instanceof ISCAComposite)
			resolver = new SCAModelResolver((ISCAComposite) artifact);
		else
			return;
		try {
			resolver.run(monitor);
		} catch (CoreException e) {
			if (Trace.VALIDATION)
				Activator.getTrace().trace(null, e.getMessage(), e);
			return;
		}
		List<ISCAArtifact<?>> resolved = getResolvedArtifacts(context);
		for (ISCAArtifact<?> dependency : resolver.getArtifacts()) {
			if (!resolved.contains(dependency))
				resolved.add(dependency);
			for (IResource file : dependency.getResources()) {
				if (!file.equals(resource))
					context.postResourceDependency(file);
			}
		}
	}

	/** The artifacts the document's artifact depends on, itself first; empty before the rule ran. */
	@SuppressWarnings("unchecked")
	public static List<ISCAArtifact<?>> getResolvedArtifacts(IValidationContext context) {
		List<ISCAArtifact<?>> artifacts = (List<ISCAArtifact<?>>) context.get(ARTIFACTS_KEY);
		if (artifacts == null) {
			artifacts = Collections.synchronizedList(new ArrayList<ISCAArtifact<?>>());
			context.put(ARTIFACTS_KEY, artifacts);
		}
		return artifacts;
	}

	/** The elements that could not be resolved, each with the text of its unresolved target. */
	@SuppressWarnings("unchecked")
	public static Map<Object, String> getResolutionErrors(IValidationContext context) {
		Map<Object, String> errors = (Map<Object, String>) context.get(ERRORS_KEY);
		if (errors == null) {
			errors = new Hashtable<Object, String>();
			context.put(ERRORS_KEY, errors);
		}
		return errors;
	}
}
