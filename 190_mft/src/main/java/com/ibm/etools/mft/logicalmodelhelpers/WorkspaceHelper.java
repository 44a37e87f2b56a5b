package com.ibm.etools.mft.logicalmodelhelpers;

import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.mft.util.connector.ConnectorProjectHelper;
import com.ibm.icu.text.Collator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Static queries over workspace projects: reference graphs, project natures and shared-library
 * qualifiers. Most checks return false, null or a partial result on CoreException rather than
 * throwing.
 */
public class WorkspaceHelper {

    /**
     * Get all the referenced projects of the <code>project</code> project,
     * either dynamic or static.
     * The returned collection contains only open projects that exist. Note that
     * the collection contains <code>IProject</code> objects.
     * 
     * @param project
     * @return the collections of IProjects
     */
    public static Collection<IProject> getAllReferencedProjects(IProject project) {
        return getAllReferencedProjects(project, new HashSet<IProject>(), false);
    }
    
    public static Collection<IProject> getAllReferencedProjects_But_Not_Libraries(IProject project) {
        return getAllReferencedProjects_But_Not_Libraries(project, new HashSet<IProject>(), false);
    }

    public static Collection<IProject> getAllReferencedProjects(IProject project, boolean includeUnavailable) {
        return getAllReferencedProjects(project, new HashSet<IProject>(), includeUnavailable);
    }

    /**
     * Get all the referenced projects of the <code>project</code> project, either
     * dynamic or static. The returned collection contains only open projects that
     * exist, unless includeUnavialable is set to true. Note that the collection
     * contains <code>IProject</code> objects.
     * 
     * @param project
     *            the project to examine
     * @param visited
     *            the list of projects already visited
     * @return the collections of IProjects
     */
    protected static Collection<IProject> getAllReferencedProjects(IProject project, HashSet<IProject> visited, boolean includeUnavialable) {
        // Passes recurse=true, so the whole reference graph is walked.
        return getAllReferencedProjects(project, visited, includeUnavialable, true);

    }
    
    
    protected static Collection<IProject> getAllReferencedProjects_But_Not_Libraries(IProject project, HashSet<IProject> visited, boolean includeUnavialable) {
        return getAllReferencedProjects_But_Not_Libraries(project, visited, includeUnavialable, true);
    }

    /**
     * Get all the referenced projects of the <code>project</code> project, either dynamic
     * or static. The returned collection contains only open projects that exist. If
     * includeUnavialable is set to true, the collection will also contain references that
     * are either not open or do not exist. Note that the collection contains
     * <code>IProject</code> objects.
     * 
     * @param project
     *            the project to examine
     * @param visited
     *            the list of projects already visited
     * @return the collections of IProjects
     */
    protected static Collection<IProject> getAllReferencedProjects(IProject project, HashSet<IProject> visited, boolean includeUnavialable,
            boolean recurse) {
        // avoid cycles
        try {
            // getReferencedProjects() returns both static references from the description and
            // dynamic ones, so either kind is followed. On a CoreException, whatever was gathered
            // up to that point is returned.
            IProject[] referencedProjects = project.getReferencedProjects();
            for (IProject referenced : referencedProjects) {
                if (referenced.exists() && referenced.isOpen()) {
                    // A project is marked before it is recursed into, so a reference cycle such as
                    // A -> B -> A stops at the second visit instead of recursing forever.
                    if (!visited.contains(referenced)) {
                        visited.add(referenced);
                        if (recurse) {
                            // The three-argument overload always recurses, so the recurse flag
                            // only affects the first level. The call returns the same set it was
                            // given, so the addAll adds nothing new.
                            visited.addAll(getAllReferencedProjects(referenced, visited, includeUnavialable));
                        }
                    }
                }
                // Closed or missing projects are recorded but never recursed into, since their
                // references cannot be read.
                if (includeUnavialable && (!referenced.exists() || !referenced.isOpen())) {
                    visited.add(referenced);
                }
            }
        } catch (CoreException e) {
        }
        return visited;
    }

    
    /**
     * Get all the referenced projects of the <code>project</code> project, either dynamic
     * or static, but not library projects. 
     * The returned collection contains only open projects that exist. If includeUnavialable is set to true,
     * the collection will also contain references that are either not open or do not exist. Note that the collection
     * contains <code>IProject</code> objects.
     * 
     * @param project
     *            the project to examine
     * @param visited
     *            the list of projects already visited
     * @return the collections of IProjects
     */
    protected static Collection<IProject> getAllReferencedProjects_But_Not_Libraries(IProject project, HashSet<IProject> visited, boolean includeUnavialable,
            boolean recurse) {
        // avoid cycles
        try {
            IProject[] referencedProjects = project.getReferencedProjects();
            for (IProject referenced : referencedProjects) {
                if (referenced.exists() && referenced.isOpen()) {
                    // A library project is neither added nor walked through, so projects reachable
                    // only through a library are left out.
                    if (!isLibraryProject(referenced) && !visited.contains(referenced)) {
                        visited.add(referenced);
                        if (recurse) {
                            visited.addAll(getAllReferencedProjects_But_Not_Libraries(referenced, visited, includeUnavialable));
                        }
                    }
                }
                if (includeUnavialable && (!referenced.exists() || !referenced.isOpen())) {
                    visited.add(referenced);
                }
            }
        } catch (CoreException e) {
        }
        return visited;
    }
    
    /**
     * Get all the static referenced projects of the <code>project</code> project.
     * The returned collection contains only open projects that exist. If
     * includeUnavialable is set to true, the collection will also contain references
     * that are either not open or do not exist.
     * Note that the collection contains
     * <code>IProject</code> objects.
     * 
     * @param project
     *            the project to examine
     * @param visited
     *            the list of projects already visited
     * @return the collections of IProjects
     */
    public static Collection<IProject> getAllStaticReferencedProjects(IProject project, HashSet<IProject> visited, 
            boolean includeUnavialable, boolean recurse) {
        // avoid cycles
        try {
            // Only static references from the project description are read here. Dynamic
            // references are ignored, unlike getAllReferencedProjects.
            IProject[] referencedProjects = project.getDescription().getReferencedProjects();
            for (IProject referenced : referencedProjects) {
                if (referenced.exists() && referenced.isOpen()) {
                    if (!visited.contains(referenced)) {
                        visited.add(referenced);
                        if (recurse) {
                            visited.addAll(getAllStaticReferencedProjects(referenced, visited, includeUnavialable, true));
                        }
                    }
                }
                if (includeUnavialable && (!referenced.exists() || !referenced.isOpen())) {
                    visited.add(referenced);
                }
            }
        } catch (CoreException e) {
        }
        return visited;
    }

    /**
     * Does 'project' reference the 'target' project?
     * 
     * @param project
     *            a project to check
     * @param target
     *            the referenced project
     * @return true or false
     */
    public static boolean hasReference(IProject project, IProject target) {
        // Compares identity, not equals. A project counts as referencing itself.
        if (project == target)
            return true;
        return hasReference(project, target, new HashSet<IProject>());
    }

    /**
     * Does 'project' reference the 'target' project?
     * 
     * @param project
     *            a project to check
     * @param target
     *            the referenced project
     * @param visited
     *            the list of projects that have been already visited
     * @return true or false
     */
    protected static boolean hasReference(IProject project, IProject target, HashSet<IProject> visited) {
        if (visited == null)
            visited = new HashSet<IProject>();
        try {
            for (IProject p : project.getReferencedProjects()) {
                // Identity comparison, so target must be the same handle instance as the one the
                // workspace returns.
                if (p == target)
                    return true;
                if (!visited.contains(p)) {
                    visited.add(p);
                    if (hasReference(p, target, visited))
                        return true;
                }
            }
        } catch (CoreException e) {
        }
        return false;
    }

    /**
     * Does 'project' directly reference the 'target' project?
     * 
     * @param project
     *            a project to check
     * @param target
     *            the referenced project
     * @return true or false
     */
    public static boolean isDirectlyReferenced(IProject project, IProject target) {
        if (project == target)
            return true;

        try {
            // Only the static description references count as direct. Dynamic references do not.
            for (IProject p : project.getDescription().getReferencedProjects())
                if (p == target)
                    return true;
        } catch (CoreException e) {
        }
        return false;
    }

    /**
     * Remove the 'target' project from the list of referenced projects of
     * 'project'.
     * 
     * This method does nothing if 'project' does not reference 'target'.
     * 
     * @param project
     * @param target
     * @throws CoreException
     */
    public static void removeReference(IProject project, IProject target) throws CoreException {
        // hasReference is transitive, but only the direct static entry is removed. If target is
        // reached only indirectly, the description is written back unchanged.
        if (hasReference(project, target)) {
            IProjectDescription desc = project.getDescription();
            List<IProject> l = new ArrayList<IProject>(Arrays.asList(desc.getReferencedProjects()));
            // List.remove drops only the first occurrence of target.
            l.remove(target);
            desc.setReferencedProjects(l.toArray(new IProject[0]));
            project.setDescription(desc, null);
        }
    }

    /**
     * Return the folder which contains the messageSet.mset file.
     * 
     * @param project
     * @return
     */
    public static IFolder getMessageFolder(IProject project) {
        if (!WorkspaceHelper.isMessageSetProject(project))
            return null;
        try {
            // Only top-level folders are searched. The first folder holding messageSet.mset wins.
            for (IResource r : project.members()) {
                if (r instanceof IFolder) {
                    IFolder folder = (IFolder) r;
                    if (folder.getFile("messageSet.mset").exists())
                        return folder;
                }
            }
        } catch (CoreException e) {
        }
        return null;
    }

    /**
     * Return true if the project is a message flow project.
     * 
     * @param project
     * @return true or false
     */
    public static boolean isFlowProject(IProject project) {
        try {
            return project.hasNature("com.ibm.etools.mft.flow.messageflownature");
        } catch (CoreException e) {
            return false;
        }
    }

    /**
     * Return true if the project is a plain Java project.
     * 
     * @param project
     * @return true or false
     */
    public static boolean isJavaProject(IProject project) {
        try {
            if (project.hasNature("org.eclipse.jdt.core.javanature")) {
                // Java projects that are also connector projects are not treated as plain Java
                // projects.
                if (isConnectorProject(project)) {
                    return false;
                }
                return true;
            }
            return false;
        } catch (CoreException e) {
            return false;
        }
    }

    /**
     * Return true if the project is a pattern project.
     * 
     * @param project
     * @return true or false
     */
    public static boolean isPatternProject(IProject project) {
        try {
            return project.hasNature("com.ibm.etools.patterns.PatternInstanceNature");
        } catch (CoreException e) {
            return false;
        }

    }

    /**
     * Return true if the project is a pattern authoring project.
     * 
     * @param project
     * @return true or false
     */
    public static boolean isPatternAuthoringProject(IProject project) {
        try {
            return project.hasNature("com.ibm.etools.mft.patternauthoringnature");
        } catch (CoreException e) {
            return false;
        }
    }
    
    public static boolean isWESBProject(IProject project) {
    	if (isWESBLibrary(project) || isWESBModule(project) || isWESBJavaLibrary(project))
    		return true;
    	
    	return false;
    }

    /**
     * Return true if the project is a WESB library.
     * 
     * @param project
     * @return true or false
     */
    public static boolean isWESBLibrary(IProject project) {
        try {
        	// A closed project yields false here rather than a CoreException from hasNature.
        	if (project.isOpen() && (project.hasNature("com.ibm.wbit.project.sharedartifactmodulenature") ||	project.hasNature("com.ibm.etools.mft.pattern.conversion.esb.code.wesblibrary"))) {
                return true;
            }
            return false;
        } catch (CoreException e) {
            return false;
        }    	
    }
    
    /**
     * Return true if the project is a WESB Java library.
     * 
     * @param project
     * @return true or false
     */
    public static boolean isWESBJavaLibrary(IProject project) {
        try {
        	if (project.isOpen() && project.hasNature("com.ibm.wbit.project.javaartifactmodulenature")) {
                return true;
            }
            return false;
        } catch (CoreException e) {
            return false;
        }    	
    }    
 
    /**
     * Return true if the project is a WESB module.
     * 
     * @param project
     * @return true or false
     */    
    public static boolean isWESBModule(IProject project) {
        try {
        	if (project.isOpen() && (project.hasNature("com.ibm.wbit.project.generalmodulenature") || project.hasNature("com.ibm.etools.mft.pattern.conversion.esb.code.mediationmodule"))) {
                return true;
            }
            return false;
        } catch (CoreException e) {
            return false;
        }    	
    }

    /**
     * Return true if the project is enabled with PHP nature.
     * 
     * @param project
     * @return true or false
     */
    public static boolean isPHPProject(IProject project) {
        try {
            return project.hasNature("org.eclipse.php.core.PHPNature");
        } catch (CoreException e) {
            return false;
        }
    }

    public static boolean isDataDesignProject(IProject project) {
        try {
            return project.hasNature("com.ibm.datatools.core.ui.DatabaseDesignNature");
        } catch (CoreException e) {

        }
        return false;
    }

    public static boolean isMessageBrokerProject(IProject p) {
        // hasNature throws on a closed project, so the open check returns false before that
        // happens.
        if (p == null || !p.isOpen())
            return false;
        try {
            return p.hasNature("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature");
        } catch (CoreException e) {
            return false;
        }
    }

    /**
     * Return true if the project is a message broker project and not any those
     * with library or application nature.
     * 
     * @param p
     * @return true or false
     */
    public static boolean isBasicMessageBrokerProject(IProject p) {
        if (p == null || !p.isOpen())
            return false;
        try {
            return p.hasNature("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature")
                    && !p.hasNature("com.ibm.etools.msgbroker.tooling.libraryNature")
                    && !p.hasNature("com.ibm.etools.msgbroker.tooling.applicationNature");
        } catch (CoreException e) {
            return false;
        }
    }

    public static boolean isMessageSetProject(IProject p) {
        if (p == null || !p.exists() || !p.isOpen())
            return false;
        try {
            return p.hasNature("com.ibm.etools.msg.validation.msetnature");
        } catch (CoreException e) {
            return false;
        }
    }

    public static boolean isApplicationProject(IProject p) {
        if (p == null || !p.exists() || !p.isOpen())
            return false;
        try {
            return p.hasNature("com.ibm.etools.msgbroker.tooling.applicationNature");
        } catch (CoreException e) {
            return false;
        }
    }

    public static boolean isLibraryProject(IProject p) {
        if (p == null || !p.exists() || !p.isOpen())
            return false;
        try {
            return p.hasNature("com.ibm.etools.msgbroker.tooling.libraryNature");
        } catch (CoreException e) {
            return false;
        }
    }

    public static boolean isSharedLibraryProject(IProject p) {
        if (p == null || !p.exists() || !p.isOpen())
            return false;
        try {
            return p.hasNature("com.ibm.etools.msgbroker.tooling.sharedLibraryNature");
        } catch (CoreException e) {
            return false;
        }
    }

    public static boolean isMessageFlowProject(IProject p) {
        try {
            return p.hasNature("com.ibm.etools.mft.flow.messageflownature");
        } catch (CoreException e) {
            return false;
        }
    }

    public static boolean isBarFile(IFile file) {
        // The extension match ignores case, so "x.BAR" also counts. A file with no extension gives
        // false.
        return file.getFileExtension() != null && file.getFileExtension().equalsIgnoreCase("bar") ? true : false;
    }

    /**
     * sorts the project list
     * 
     * @param allProjects
     */
    public static void sortProjectsByName(List<IProject> allProjects) {
        Collections.sort(allProjects, new Comparator<IProject>() {
            public int compare(IProject p1, IProject p2) {
                // Collator compares by the default locale's rules, so the order can differ between
                // locales. A new instance is fetched on every comparison.
                Collator localCollator = Collator.getInstance();
                return localCollator.compare(p1.getName(), p2.getName());
            }
        });
    }

    /**
     * adds specified nature to project's list of nature ids
     * 
     * @param monitor
     * @param natureId
     * @param iProject
     * @throws CoreException
     */
    public static void addProjectNature(IProgressMonitor monitor, String natureId, IProject iProject) throws CoreException {
        IProjectDescription desc = null;
        String[] natureIds = null;
        // A null project, or a null or empty nature id, is a silent no-op.
        if (iProject == null || natureId == null || "".equals(natureId)) {
            return;
        }

        desc = iProject.getDescription();
        natureIds = desc.getNatureIds();

        // Duplicates are avoided. For example, with 2 existing natures a 3-element array is built
        // and the new id goes at index 2.
        if (!hasNature(iProject, natureId)) {
            String[] newNatureIds = new String[natureIds.length + 1];
            System.arraycopy(natureIds, 0, newNatureIds, 0, natureIds.length);
            desc.setNatureIds(newNatureIds);
            newNatureIds[natureIds.length] = natureId;
            desc.setNatureIds(newNatureIds);
        }
        // The description is written back even when the nature was already present or nothing
        // changed.
        iProject.setDescription(desc, monitor);
    }

    /**
     * removes the specified nature from project's list of nature ids
     * 
     * @param monitor
     * @param natureId
     * @param iProject
     * @throws CoreException
     */
    public static void removeProjectNature(IProgressMonitor monitor, String natureId, IProject iProject) throws CoreException {
        IProjectDescription desc = null;
        String[] natureIds = null;
        if (iProject == null || natureId == null || "".equals(natureId)) {
            return;
        }

        desc = iProject.getDescription();
        natureIds = desc.getNatureIds();
        if (hasNature(iProject, natureId)) {
            // remove all occurrences
            List<String> nids = new ArrayList<String>(Arrays.asList(natureIds));
            // The iterator removes every copy of the id, in case the list holds duplicates.
            for (Iterator<String> i = nids.iterator(); i.hasNext();) {
                if (i.next().equals(natureId))
                    i.remove();
            }
            nids.remove(natureId);
            desc.setNatureIds(nids.toArray(new String[0]));
        }
        // The description is written back even when the nature was absent.
        iProject.setDescription(desc, monitor);
    }

    /**
     * tells us whether nature is in project's list of nature ids
     * 
     * @param iProject
     * @param natureId
     * @return true if nature present otherwise false
     */
    public static boolean hasNature(IProject iProject, String natureId) {
        if (iProject == null || natureId == null) {
            return false;
        }

        boolean hasNature = false;
        try {
            hasNature = iProject.hasNature(natureId);
        } catch (CoreException e) {
            hasNature = false;
        }
        return hasNature;
    }

    /**
     * tells us whether passed in nature id is for the message broker project
     * 
     * @param natureId
     * @return true is nature id is for message broker
     */
    public static boolean isMessageBrokerProjectNature(String natureId) {
        String nId = "com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature";
        return nId.equals(natureId);
    }

    /**
     * Adds projRef as a reference of the project
     * 
     * @param project
     * @param projRef
     * @throws CoreException
     */
    public static void addProjectReference(IProject project, IProject projRef) throws CoreException {
        IProjectDescription desc = project.getDescription();
        IProject[] orig = desc.getReferencedProjects();
        // The HashSet drops a duplicate projRef but does not keep the original order of the
        // references.
        HashSet<IProject> refs = new HashSet<IProject>(Arrays.asList(orig));
        refs.add(projRef);
        desc.setReferencedProjects(refs.toArray(new IProject[0]));
        project.setDescription(desc, new NullProgressMonitor());
    }

    /**
     * Adds projRef to the project's build path
     * 
     * @param project
     *            - the java project
     * @param projRef
     *            - the referenced project
     * @throws JavaModelException
     */
    public static void addProjectToBuildPath(IProject project, IProject projRef) throws JavaModelException {
        IJavaProject javaProject = JavaCore.create(project);
        // The entry is exported (true), so projects depending on this one also see projRef.
        IClasspathEntry newProjectEntry = JavaCore.newProjectEntry(projRef.getFullPath(), true);
        IClasspathEntry[] rawClasspath = javaProject.getRawClasspath();
        for (IClasspathEntry entry : rawClasspath) {
            // Relies on IClasspathEntry equality, so an existing entry for the same project with
            // different attributes is not a match and a second entry is added.
            if (entry.equals(newProjectEntry)) {
                return;
            }
        }
        IClasspathEntry[] newClasspath = new IClasspathEntry[rawClasspath.length + 1];
        System.arraycopy(rawClasspath, 0, newClasspath, 0, rawClasspath.length);
        newClasspath[rawClasspath.length] = newProjectEntry;

        javaProject.setRawClasspath(newClasspath, new NullProgressMonitor());
    }

    public static Collection<IProject> getReferencedProjectsForJavaOrPHPProject(IProject javaProject) {
        HashSet<IProject> visited = new HashSet<IProject>();
        if (isJavaProject(javaProject)) {
            // recurse=false gives only the direct references. Java projects use static references
            // only, other projects also use dynamic ones.
            return getAllStaticReferencedProjects(javaProject, visited, false, false);
        } else {
            return getAllReferencedProjects(javaProject, visited, false, false);
        }
    }


    public static boolean isUDNProject(IProject project) {
        return hasNature(project, "com.ibm.etools.mft.node.messageNodeNature");
    }

    public static List<IProject> getAllProjects() {
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        IProject[] allProjects = workspace.getRoot().getProjects();
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove elements.
        return Arrays.asList(allProjects);
    }

    public static boolean isMessageArtifact(IResource resource) {
        if (resource instanceof IFile) {
            String fileExtension = resource.getFileExtension();
            if ("xsd".equals(fileExtension) || "wsdl".equals(fileExtension) || "inadapter".equals(fileExtension)
                    || "outadapter".equals(fileExtension) || "outsca".equals(fileExtension) || "insca".equals(fileExtension)
                    || "idl".equals(fileExtension)) {
                return true;
            }
        }
        return false;
    }

    public static Collection<IProject> getDirectlyReferencedProjects(IProject project) {
        Collection<IProject> retValue = new HashSet<IProject>();
        // The full transitive set is filtered down to the projects named directly in the static
        // description.
        for (IProject p : getAllReferencedProjects(project)) {
            if (isDirectlyReferenced(project, p)) {
                retValue.add(p);
            }

        }
        return retValue;
    }

    /**
     * Check if the source project may reference the target project.
     * A Java, PHP or data design target is only valid when the source
     * references it directly.
     * 
     * @param source
     * @param target
     * @return
     */
    public static boolean isValidDirectReference(IProject source, IProject target) {
        try {
            // Only Java, PHP and data design targets need a direct static reference. Any other
            // target is always accepted. Any exception gives false.
            if (isJavaProject(target) || isPHPProject(target) || isDataDesignProject(target)) {
                IProjectDescription desc;
                desc = source.getDescription();
                IProject[] projects = desc.getReferencedProjects();
                // check if target is in the list.
                for (IProject p : projects) {

                    if (target.equals(p)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isGenericProject(IProject p) {
        // True only when the project carries none of the recognised tool natures.
        return !isApplicationProject(p) &&
               !isBasicMessageBrokerProject(p) &&
               !isDataDesignProject(p) &&
               !isFlowProject(p) &&
               !isJavaProject(p) &&
               !isLibraryProject(p) &&
               !isMessageBrokerProject(p) &&
               !isMessageFlowProject(p) &&
               !isMessageSetProject(p) &&
               !isPatternAuthoringProject(p) &&
               !isPatternProject(p) &&
               !isPHPProject(p) &&
        	   !isUDNProject(p);
    }

    public static boolean isConnectorProject(IProject p) {
    
    	if (ConnectorProjectHelper.isConnectorProject(p) != null) { 
    		return true;
    	}
    	return false;
    }

	public static boolean isDotNETProject(IProject p) {    
	    return WorkspaceHelper.hasNature(p, "com.ibm.etools.mft.dotnet.dotNetNature");
    }

	public static boolean isSharedDotNETProject(IProject p) {
		// Shared versus private is decided only by the "_DotNET" name suffix.
		return (WorkspaceHelper.isDotNETProject(p) && !p.getName().endsWith("_DotNET"));    	
    }
	
	public static boolean isPrivateDotNETProject(IProject p) {
		return (WorkspaceHelper.isDotNETProject(p) && p.getName().endsWith("_DotNET"));    	
    }
	
	public static boolean isServiceProject(IProject p) {
        return hasNature(p, "com.ibm.etools.msgbroker.tooling.serviceApplicationNature");
	}
	
	public static boolean isRESTAPIProject(IProject p) {
        return hasNature(p, "com.ibm.etools.mft.restapi.ui.Nature");
	}
	
	public static boolean isServiceDescriptorFile(IResource resource) {
	    if (resource instanceof IFile) {
	        IFile file = (IFile)resource;
	        // The file must be named exactly service.descriptor and sit in a service project. Its
	        // location within the project does not matter.
	        if (isServiceProject(file.getProject()) && file.getName().equals("service.descriptor"))
	            return true;
	    }
	    return false;
	}
	
	public static boolean isRESTAPIDescriptorFile(IResource resource) {
	    if (resource instanceof IFile) {
	        IFile file = (IFile)resource;
	        if (isRESTAPIProject(file.getProject()) && file.getName().equals("restapi.descriptor"))
	            return true;
	    }
	    return false;
	}

	public static List<IProject> getAllServiceProjects() {
		
		List<IProject> allProjects = WorkspaceHelper.getAllProjects();
		List<IProject> serviceProject = new ArrayList<IProject>();
		for(IProject project : allProjects)
			if(WorkspaceHelper.isServiceProject(project))
				serviceProject.add(project);
		
		return serviceProject;
	}
	
	public static String calculateParentSharedLib(final IResource resource, IProject parentProject) {		
		try {
			
			// A resource in the parent project itself has no shared-library owner.
			if(resource.getProject().equals(parentProject)) {
				return null; //in the same project as the parent, this resource is private
			}

			IProjectDescription projDescription = parentProject.getDescription();
	    				
			// Walks the parent's static references in description order. The first open shared
			// library that is the resource's project, or that references it, wins.
			for(IProject aProject : projDescription.getReferencedProjects()) {
				if(aProject==null || !aProject.exists() || !aProject.isOpen()) {
					continue; //continue search onward.
				}
				
				// Projects are matched by name. The contains check on the library's own references
				// is one level deep and includes dynamic references.
				if(aProject.getName().equals(resource.getProject().getName()) 
						|| Arrays.asList(aProject.getReferencedProjects()).contains(resource.getProject())) {
					if( WorkspaceHelper.isSharedLibraryProject(aProject)) {
						return aProject.getName()  ;		
					}
				}
			}
		} catch (CoreException e) {
			UtilityPlugin.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);  	
		}			
		return null;
	}
	
	public static String calculateParentSharedLib(final IResource resource, Object sLibQualifier, IProject parentProject) {		
		
		try {
			// Strips the first and last characters, so "{Lib}" becomes "Lib". The qualifier is
			// assumed to carry the braces.
			IProject aProject = ResourcesPlugin.getWorkspace().getRoot()
								.getProject(sLibQualifier.toString().substring(1,sLibQualifier.toString().length()-1));
			// Any failure, including a too-short qualifier or a null sLibQualifier, falls through
			// to the parent-based lookup below.
			if(aProject!=null && aProject.exists() && aProject.isOpen() ) {
				
				if(aProject.getName().equals(resource.getProject().getName()) 
						|| Arrays.asList(aProject.getReferencedProjects()).contains(resource.getProject())) {
					if( WorkspaceHelper.isSharedLibraryProject(aProject)) {
						return aProject.getName()  ;		
					}
				}
			}
		} catch (Throwable e) {
			//Ignore
		}			
		//fall back on whether or not the resource is in the same project as the parent or is directly referenced
		return calculateParentSharedLib(resource, parentProject);
	}
	
	public static boolean isSharedLibQualifier(String clsName) {
		// A null name is not a qualifier. "{}" qualifies and gives an empty name.
		return clsName != null && clsName.startsWith("{") && clsName.endsWith("}");
	}
	
	public static IProject getSharedLibFromQualifier(String qualifier) {
		// No brace check is made here. A string shorter than 2 characters throws
		// StringIndexOutOfBoundsException.
		String projName = qualifier.substring(1, qualifier.length()-1) ;
		return ResourcesPlugin.getWorkspace().getRoot().getProject(projName);		
	}

	public static String getSharedLibQualifier(String aProjectName) {
		// Null maps to "" rather than "{null}".
		if (aProjectName==null) 
			return "";
		else						
			return  "{"+aProjectName+"}"; //$NON-NLS-1$ //$NON-NLS-2$
	}	
	
	public static String getSharedLibNameFromQualifier(String classQualifier) {
		if(isSharedLibQualifier(classQualifier))
			return classQualifier.substring(1, classQualifier.length()-1);
		return null;
	}
	
	public static String composeAbsolutePath(String moduleName, String fileName) {
		// For example, ("M", "a/b.xsd") gives "/M/a/b.xsd". Neither part is validated or
		// normalised.
		return "/"+ moduleName + "/" +fileName;
	}
	
	public static IFile findFileWithRelativePath(IProject project, String relativePath) {
	
		if(relativePath==null || project == null) 
			return null;
		IFile retVal = project.getFile(relativePath);
		

        // Make sure the file is accessible.  Otherwise, we try to find it in the dependent libraries
        if (retVal.isAccessible())
        	return retVal;
        else
        	try {
        			IProject[] referenced = project.getReferencedProjects();
        			// Only direct references are searched, not transitive ones. The first
        			// accessible match wins. A CoreException ends the search with null.
        			for (IProject proj : referenced) {
        				retVal = proj.getFile(relativePath);
        				if (retVal.isAccessible())
        					return retVal;
        			}
        		} catch (CoreException ce) {}        
        return null;
	}
	
}
