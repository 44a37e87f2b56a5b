/*
 * Rewrites page-code links in a dynamic web project that still point under "/JavaSource" so they
 * use the name of the project's first source folder. execute reads the project name from the data
 * model and calls migrate, which schedules a background system job and returns at once. The job
 * searches the project for "jsf.pagecode" links and builds refactoring edits for those with the
 * old prefix. saveChanges then applies them as one undoable change, under scheduling rules for the
 * affected resources. Because the job runs asynchronously, its outcome is never reflected in
 * execute's status.
 */
package com.ibm.etools.webtools.codebehind.java.internal.migration;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.refactoring.RefactoringSupport;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;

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
     * Link text is matched against "/" followed by this name.
     */
    private static final String OLD_JAVA_SOURCE_FOLDER = "JavaSource"; //$NON-NLS-1$

    /**
     * Uses the resource name of the first source container, for example "src". Returns null when
     * the project has none.
     */
    private static String getCurrentSourceFolderName(IProject project) {
    	IPackageFragmentRoot[] sources = J2EEProjectUtilities.getSourceContainers(project);
		if (sources != null && sources.length > 0) {
			IPackageFragmentRoot root = sources[0];
			IResource res = root.getResource();
			String name = res.getName();
			return name;
		}
		return null;
    }
    
    public SourceFolderLinkMigrationOperation() {
	}

    /**
     * Returns an ERROR status only when migrate throws. With no project-name property, nothing is
     * done and OK is returned.
     */
    public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
        IStatus status = OK_STATUS ;
        try {
            String projName = (String) model.getProperty("IProjectCreationPropertiesNew.PROJECT_NAME") ; //$NON-NLS-1$
            IProject proj = null ;
            if(null != projName){
	            // The workspace root returns a handle for any name, even for a project that does
	            // not exist.
	            proj = ResourcesPlugin.getWorkspace().getRoot().getProject(projName) ;
                if(null != proj){
    	            try {
    		            migrate(proj);
    	            } catch (Exception e) {
    		            status = new Status(IStatus.ERROR, "com.ibm.etools.webtools.codebehind.java", IStatus.ERROR, Messages.SourceFolderLinkMigrationOperation_0, e);  //$NON-NLS-1$
    	            }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status ;
    }

    /**
     * Schedules a job that rewrites pagecode links pointing to the old JavaSource folder
     * so they point to the project's current source folder.
     *
     * @param project
     * @return always true
     */
    public boolean migrate(IProject project) {
        // Projects that are not dynamic web projects are skipped, but true is still returned.
        if(JavaEEProjectUtilities.isDynamicWebProject(project)){
            Job runnable = new SourceFolderLinkMigrationJob("Source Folder Link Migration Job",project); //$NON-NLS-1$

            // As a system job it is hidden from normal progress UI. schedule returns immediately,
            // so the work happens after migrate has returned.
            runnable.setSystem(true);
            runnable.schedule();
        }
        return true;
    }


    static class SourceFolderLinkMigrationJob extends Job {

        private final IProject project;

        public SourceFolderLinkMigrationJob(String name,IProject project) {
            super(name);
            this.project = project;
        }

        public IStatus run(IProgressMonitor monitor) {
            // There is nothing to rewrite when there is no source folder or it is still named
            // JavaSource.
            String currentSourceName = getCurrentSourceFolderName(project);
        	if (currentSourceName == null || currentSourceName.equals(OLD_JAVA_SOURCE_FOLDER))
        	{
        		return Status.OK_STATUS;
        	}

            // Find the pagecode links in the project
            SearchPattern filePattern = SearchPattern.createPattern("jsf.pagecode", SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, IResource.NONE); //$NON-NLS-1$
            DefaultSearchRequestor requestor = new DefaultSearchRequestor();
            SearchScope scope = SearchEngine.createSearchScope(new IResource[] { project});
            SearchEngine engine = new SearchEngine();
            engine.search(filePattern, scope, requestor, monitor);

            Set matches = requestor.getMatches();
            if ((matches != null) && (matches.size() > 0)) {
                RefactoringSupport refactoring = new RefactoringSupport();
                Iterator i = matches.iterator();
                while (i.hasNext()) {
                    ILink link = (ILink) i.next();
                    String originalUriValue = link.getLinkText();
                    // indexOf == 0 means the link text starts with the old prefix. Example:
                    // "/JavaSource/pagecode/Foo.java" with current folder "src" becomes
                    // "/src/pagecode/Foo.java".
                    if(originalUriValue.indexOf("/"+OLD_JAVA_SOURCE_FOLDER) == 0){ //$NON-NLS-1$
                        String newValue = "/"+currentSourceName+originalUriValue.substring(("/" + OLD_JAVA_SOURCE_FOLDER).length()); //$NON-NLS-1$
                        Collection refs = link.resolveReference("web.reference.workspacePath", monitor); //$NON-NLS-1$
                        Iterator iter = refs.iterator();
                        while(iter.hasNext()){
                            IResolvedReference resolvedReference = (IResolvedReference) iter.next();
                            // Example: a project path /Web plus "/src/pagecode/Foo.java" gives
                            // "/Web/src/pagecode/Foo.java" as the new absolute target.
                            String absolutePath = project.getFullPath().makeAbsolute().append(newValue).toString();
    			            Map targetDescription = new HashMap();
    			            targetDescription.put("web.ref.abs.path.id", absolutePath); //$NON-NLS-1$
    			            // Each resolved reference gets its own edit retargeting the
    			            // absolute-path attribute. The edits are collected and not applied
    			            // yet.
    			            refactoring.createEdits(resolvedReference, targetDescription);
                        }
                    } else if(originalUriValue.indexOf("/"+currentSourceName) == 0){ //$NON-NLS-1$
                        //Return as some other process has converted the link
                        //Perhaps the project has been migrated twice
                        return Status.OK_STATUS;
                    }
                }
                // Edits for all matching links are applied together in one change. This line is
                // not reached when the loop returns early on an already-converted link, so any
                // edits collected before that are dropped.
                saveChanges(monitor, refactoring);
            }
            return Status.OK_STATUS;
        }

        private void saveChanges(IProgressMonitor monitor, RefactoringSupport refactoring) {
            // A null change means there is nothing to perform.
            Change change = refactoring.createChange("Update references"); //$NON-NLS-1$
            if (change != null) {
                PerformChangeOperation op;
                Object[] obs = change.getAffectedObjects();
        		List<ISchedulingRule> rules = new ArrayList<ISchedulingRule>();
        		for (Object o: obs)
        		{
        			// Only affected objects that are resources contribute modify rules. These are
        			// combined so the operation locks just those resources.
        			if (o instanceof IResource)
        				rules.add(ResourcesPlugin.getWorkspace().getRuleFactory().modifyRule((IResource)o));
        		}
        		ISchedulingRule schedulingRule = MultiRule.combine(rules.toArray(new ISchedulingRule[rules.size()]));

                // Validation data is initialized before the change is performed, as the
                // refactoring framework requires.
                change.initializeValidationData(monitor);
                op = new PerformChangeOperation(change);
                op.setUndoManager(RefactoringCore.getUndoManager(), "Fix Broken Links"); //$NON-NLS-1$
                op.setSchedulingRule(schedulingRule);
                try {
                    op.run(monitor);
                } catch (CoreException e) {
                    // A CoreException is rethrown unchecked, so it ends the job's run method.
                    throw new RuntimeException(e);
                }
            }
        }
    }

    static class StopMigratingException extends Exception {
        private static final long serialVersionUID = 1L;
    }
}
