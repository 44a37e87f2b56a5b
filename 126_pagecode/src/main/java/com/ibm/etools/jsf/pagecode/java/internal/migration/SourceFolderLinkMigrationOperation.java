/*
 * Data model operation that, for a named project, schedules a background job. The job rewrites
 * page code links that still point into the JavaSource folder so they point to the project's
 * current first source folder instead. execute reads the project name from the data model and
 * calls migrate, which schedules the job only for dynamic web projects. The job searches the
 * project for jsf.pagecode links and builds refactoring edits for those whose text starts with
 * /JavaSource. saveChanges then performs the combined change under resource scheduling rules, with
 * undo support.
 */
package com.ibm.etools.jsf.pagecode.java.internal.migration;

import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.refactoring.RefactoringSupport;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.PerformChangeOperation;
import org.eclipse.ltk.core.refactoring.RefactoringCore;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

public class SourceFolderLinkMigrationOperation extends AbstractDataModelOperation {

	/**
	 * A project whose current source folder already has this name needs no migration.
	 */
	private static final String OLD_JAVA_SOURCE_FOLDER = "JavaSource"; //$NON-NLS-1$

	static class SourceFolderLinkMigrationJob extends Job {

		private final IProject project;

		public SourceFolderLinkMigrationJob(String name, IProject project) {
			super(name);
			this.project = project;
		}

		/**
		 * Runs asynchronously after migrate returns, so its failures never reach the status that
		 * execute returns.
		 */
		public IStatus run(final IProgressMonitor monitor) {

			String currentSourceName = getCurrentSourceFolderName(project);
			// Null means the project has no source containers.
			if (currentSourceName != null && !currentSourceName.equals(OLD_JAVA_SOURCE_FOLDER)) {

				final SearchPattern filePattern = SearchPattern.createPattern("jsf.pagecode", SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0);
				DefaultSearchRequestor requestor = new DefaultSearchRequestor();
				SearchScope scope = SearchEngine.createSearchScope(new IResource[] { project });
				SearchEngine engine = new SearchEngine();
				engine.search(filePattern, scope, requestor, monitor);

				Set<ILink> matches = requestor.getMatches();
				if (matches != null && matches.size() > 0) {

					RefactoringSupport support = new RefactoringSupport();
					// Finding a link that already starts with the current folder name ends the job
					// at once, without saving any edits gathered so far.
					for (Iterator iterator = matches.iterator(); iterator.hasNext();) {
						ILink link = (ILink) iterator.next(); 
						String orgUrilValue = link.getLinkText();

						// Example: with current folder src, /JavaSource/pagecode/Foo.java becomes
						// /src/pagecode/Foo.java before it is made absolute.
						if (orgUrilValue.indexOf("/" + OLD_JAVA_SOURCE_FOLDER) == 0) {

							// Create link to new source folder
							String newValue = "/" + currentSourceName + orgUrilValue.substring(("/" + OLD_JAVA_SOURCE_FOLDER).length());
							Collection<IResolvedReference> refs = link.resolveReference("web.reference.workspacePath", monitor);
							Map<String,Object> targetDescription = null;
							for (IResolvedReference resolvedReference : refs) {
								// Prefixing the project's full path gives a workspace path such as
								// /MyWeb/src/pagecode/Foo.java for the target description.
								newValue = project.getFullPath().makeAbsolute().append(newValue).toString();
								targetDescription = new HashMap<String,Object>();
								targetDescription.put("web.ref.abs.path.id", newValue);
								support.createEdits(resolvedReference, targetDescription);
							}

						} else if (orgUrilValue.indexOf("/" + currentSourceName) == 0){
							// Already have proper source name link, so no need to do link migration
							return Status.OK_STATUS;
						}


					}
					// Edits from every matching link are applied together as one change.
					saveChanges(monitor, support);
				}

			}
			return Status.OK_STATUS;

		}

		/**
		 * Combines a modify rule for each affected resource so the change holds locks on just
		 * those files. It registers the change with the refactoring undo manager so the user can
		 * undo it.
		 */
		private void saveChanges(final IProgressMonitor monitor, RefactoringSupport support) {
			Change change = support.createChange(Messages.SourceFolder_UpdateReferences);
			if (change != null) {

				final Object[] obs = change.getAffectedObjects();
				final List<ISchedulingRule> rules = new ArrayList<ISchedulingRule>();
				for (Object o : obs) {
					if (o instanceof IResource)
						rules.add(ResourcesPlugin.getWorkspace().getRuleFactory().modifyRule(
								(IResource) o));
				}
				final ISchedulingRule schedulingRule = MultiRule
				.combine(rules.toArray(new ISchedulingRule[rules
				                                           .size()]));

				// Validation data must be initialized before the change is performed so the
				// operation can check the change is still valid.
				change.initializeValidationData(monitor);
				PerformChangeOperation op = new PerformChangeOperation(change);
				op.setUndoManager(RefactoringCore.getUndoManager(),
						Messages.SourceFolder_FixBrokenLInks);
				op.setSchedulingRule(schedulingRule);
				try {
					op.run(monitor);
				} catch (CoreException e) {
					// Wrapping lets the CoreException escape run, which declares no checked
					// exceptions.
					throw new RuntimeException(e);
				}
			}
		}
	}

	/**
	 * Returns an error status only when migrate throws; a missing project name leaves the status
	 * OK.
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		IStatus status = OK_STATUS;
		try {

			String projName = (String) model.getProperty("IProjectCreationPropertiesNew.PROJECT_NAME");
			if (projName != null) {
				// getProject always returns a handle, even for a project that does not exist, so
				// this check does not test existence.
				IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(projName);
				if (proj != null) {
					try {
						migrate(proj);
					} catch (Exception e) {
						status = new Status(IStatus.ERROR, "com.ibm.etools.jsf.pagecode.java", IStatus.ERROR, Messages.SourceFolderLinkMigrationOperation_0, e);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;

	}

	/**
	 * Always returns true, and projects that are not dynamic web projects are skipped. A system
	 * job is normally hidden from the progress UI.
	 */
	public boolean migrate(IProject project) {
		if (JavaEEProjectUtilities.isDynamicWebProject(project)) {
			Job runnable = new SourceFolderLinkMigrationJob(Messages.SourceFolder_MigrationJob, project);
			runnable.setSystem(true);
			runnable.schedule();
			
		}
		return true;
	}

	private static String getCurrentSourceFolderName(IProject project) {
		// Only the first source container counts as the current source folder.
		IPackageFragmentRoot[] sources = J2EEProjectUtilities.getSourceContainers(project);
		if (sources != null && sources.length > 0) {
			IPackageFragmentRoot root = sources[0];
			IResource res = root.getResource();
			return res.getName();
		}
		return null;
	}
	
	static class StopMigratingException extends Exception{
		
		private static final long serialVersionUID = 1L;
		
		
	}

}
