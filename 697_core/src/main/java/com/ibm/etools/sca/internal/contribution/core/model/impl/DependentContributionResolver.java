/*
 * Resolves a namespace import to the contributions of the dependent SCA projects that export that
 * namespace. The project is found once, from the context artifact's parent, loading or creating
 * its SCA model if needed. Each resolve call resets the status, then sets an error status when
 * nothing matches or a warning when several do; getStatus returns what the last call left. Each
 * resolver instance remembers the namespaces it has looked up, so a repeat request returns an
 * empty list with OK status.
 */
package com.ibm.etools.sca.internal.contribution.core.model.impl;

import com.ibm.etools.sca.Contribution;
import com.ibm.etools.sca.Export;
import com.ibm.etools.sca.contribution.namespaceContribution.NamespaceExport;
import com.ibm.etools.sca.contribution.namespaceContribution.NamespaceImport;
import com.ibm.etools.sca.internal.contribution.core.Activator;
import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAArtifactResolver;
import com.ibm.etools.sca.internal.core.model.ISCAContribution;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAModelManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class DependentContributionResolver implements ISCAArtifactResolver {

	/**
	 * Null until the first resolve call.
	 */
	private IStatus status;
	
	/**
	 * Namespaces this instance has already searched; a repeat search is skipped.
	 */
	private Set<String> resolvedNamespaces = new HashSet<String>();
	
	private ISCAProject parentProject;

	public DependentContributionResolver(ISCAArtifact<?> context) {
		super();
		parentProject = getProject(context.getParent());
	}

	public List<? extends ISCAArtifact<?>> resolve(QName qualifiedName, final IProgressMonitor monitor) throws CoreException {
		// Lookup by qualified name is not supported; use resolve(Object, IProgressMonitor) with a
		// namespace import.
		throw new UnsupportedOperationException();
	}

	private List<? extends ISCAArtifact<?>> resolve(String namespace, String hint) throws CoreException {
		status = Status.OK_STATUS;
		List<ISCAContribution> result = new ArrayList<ISCAContribution>();

		// A null namespace, or one searched before, gives an empty list and OK status.
		if (namespace != null && !resolvedNamespaces.contains(namespace)) {
			// Searches every contribution of each project returned by getDependentSCAProjects.
			// Only NamespaceExport entries whose namespace is exactly equal count as matches.
			List<ISCAProject> parents = parentProject.getDependentSCAProjects();
			for (ISCAProject parent : parents) {
				List<ISCAContribution> contributions = parent.getContributions();
				for (ISCAContribution contribution : contributions) {
					Contribution c = (Contribution) contribution.getModelObject();
					List<Export> exports = c.getExports();
					for (Export export : exports) {
						if (export instanceof NamespaceExport) {
							NamespaceExport ns = (NamespaceExport) export;
							String exportedNamespace = ns.getNamespace();
							if (exportedNamespace != null && exportedNamespace.equals(namespace)) {
								result.add(contribution);
							}
						}
					}
				}
			}
			// cache the namespace
			resolvedNamespaces.add(namespace);
			// Example: two contributions exporting "urn:a" give count 2 and a WARNING, none gives
			// an ERROR, and exactly one leaves OK. The import's location is only used as the hint
			// in the message.
			int count = result.size();
			if (count == 0) {
				// missing
				ResolutionStatus temp = new ResolutionStatus(IStatus.ERROR, NLS.bind(ContributionModelMessages.ERROR_MISSING_CONTRIBUTION_FOR_IMPORT,
						namespace, hint), namespace);
				temp.setType("com.ibm.etools.sca.core.composite"); //$NON-NLS-1$
				status = temp;
			}
			else if (count > 1) {
				// multiple
				ResolutionStatus temp = new ResolutionStatus(IStatus.WARNING, NLS.bind(ContributionModelMessages.WARN_MULTIPLE_CONTRIBUTIONS_FOR_IMPORT,
						namespace, hint), namespace);
				temp.setType("com.ibm.etools.sca.core.composite"); //$NON-NLS-1$
				status = temp;
			}
		}

		return result;
	}
	
	public List<? extends ISCAArtifact<?>> resolve(Object input, IProgressMonitor monitor) throws CoreException {
		// Only namespace imports are accepted; any other input throws IllegalArgumentException.
		if (input instanceof NamespaceImport) {
			final NamespaceImport nsimport = (NamespaceImport) input;

			String namespace = nsimport.getNamespace();
			String hint = nsimport.getLocation();

			return resolve(namespace, hint);
		}
		throw new IllegalArgumentException();
	}

	public IStatus getStatus() {
		return status;
	}
	
	/**
	 * Reuses an SCA project model that is already loaded, returns null for a project that is not
	 * an SCA project, and otherwise creates the model. Any exception is logged and gives null.
	 */
	private ISCAProject getProject(IProject project) {
		try {
			ISCAProject scaProject = SCAModelManager.getLoadedProject(project);
			if (scaProject != null) {
				return scaProject;
			}
			if (!SCAPlatform.isSCAProject(project)) {
				return null;
			}
			scaProject = SCAModelManager.createProject(project);
			return scaProject;
		} catch (Exception e) {
			Activator.log(new Status(IStatus.ERROR, Activator.PLUGIN_ID,
					ContributionModelMessages.ERROR_GETTING_PROJECT, e));
			return null;
		}
	}

}
