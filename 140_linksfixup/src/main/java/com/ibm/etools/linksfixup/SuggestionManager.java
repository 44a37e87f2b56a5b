/*
 * Builds in-memory indexes of workspace web resources, servlet URL patterns and Java type names,
 * and uses them to propose replacement targets for broken links. A single shared instance holds
 * the indexes: rebuildIndex fills the resource index for a project and the projects it may link
 * to, and discards the type index, which getTypeIndex rebuilds lazily on the next class-link
 * lookup. getSuggestions looks up each candidate's last path segment or simple type name,
 * case-insensitively, and returns the matching Suggestion objects with their resolved names filled
 * in for that call. cleanUp clears both indexes and drops the instance.
 */
package com.ibm.etools.linksfixup;

import com.ibm.etools.linkscollection.linksmodel.CodebaseInfo;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.util.ContextRootManager;
import com.ibm.etools.linksmanagement.util.ModuleUtil;
import com.ibm.etools.linksmanagement.util.ProjectUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchPattern;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

public class SuggestionManager {

	/**
	 * Lazily created by getInstance and reset to null by cleanUp, so the next getInstance starts
	 * with empty indexes.
	 */
	private static SuggestionManager manager;

	/**
	 * Keys are upper-cased file names or last servlet-pattern segments; values are Suggestion
	 * objects with a null resolved name and a file-system location or context-root path as the
	 * absolute path.
	 */
	protected ChainedHashTable resourceIndex;
	/**
	 * Keys are upper-cased simple type names; both Suggestion fields hold the fully qualified
	 * name; null until first needed after each rebuild.
	 */
	protected ChainedHashTable typeIndex;
	
	/**
	 * Sets the Java search scope for the type index; when it is null or no longer exists, the
	 * whole workspace is searched.
	 */
	protected IProject lastIndexedProject;

	/**
	 * One match from an index; the same instance is stored in the index and handed out by
	 * getSuggestions, which overwrites resolvedName and extraPathInfo on every call.
	 */
	public class Suggestion {

		public String resolvedName;
		public String absolutePath;
		public String extraPathInfo;

		public Suggestion(String resolvedName, String absolutePath) {
			this.resolvedName = resolvedName;
			this.absolutePath = absolutePath;
		}
	}

	private SuggestionManager() {
	}

	public static SuggestionManager getInstance() {
		if (manager == null)
			manager = new SuggestionManager();
		return manager;
	}

	public static void cleanUp() {
		if (manager != null) {
			manager.clearIndexes();
			manager = null;
		}
	}

	private void clearIndexes() {
		if (resourceIndex != null) {
			resourceIndex.clear();
			resourceIndex = null;
		}
		if (typeIndex != null) {
			typeIndex.clear();
			typeIndex = null;
		}
	}

	/**
	 * Needs rebuildIndex to have run first, because the resource branch reads resourceIndex
	 * directly. Results are gathered in a set, and Suggestion does not override equals, so one
	 * index entry matched by several candidates appears once.
	 */
	public LinkedList getSuggestions(Candidate clink, boolean restrictNonContextRootLinksToProject) {
		LinkedList results = new LinkedList();
		Set set = new HashSet();
		
		for (Iterator itr = clink.getIterator(); itr.hasNext();) {
			Candidate alink = (Candidate) itr.next();
			String drrel = LinkFixupUtil.getDocRootRelative(alink.getBrokenLink());
			Collection newList = new LinkedList();

			Link brokenLink = alink.getBrokenLink();
			boolean restrict = restrictToCurrentProject(brokenLink);
			// Class links look only in the type index; for example "classes/com/acme/Foo.class"
			// and "com.acme.Foo.class" both reduce to the key "FOO".
			if (brokenLink.isClassLink()) {
				// drrel is the unqualified type name
				int sep = drrel.lastIndexOf('/');
				if (sep != -1)
					drrel = drrel.substring(sep + 1, drrel.length());
				if (drrel.endsWith(".class"))
					drrel = drrel.substring(0, drrel.length() - ".class".length());
				sep = drrel.lastIndexOf('.');
				if (sep != -1)
					drrel = drrel.substring(sep + 1, drrel.length());
				// just get all types with the same unqualified name
				Hashtable hash = new Hashtable();
				{
					try {
						LinkedList list = getTypeIndex().get(drrel.toUpperCase());
						if (list != null) {
							int size = list.size();
							for (int i = 0; i < size; i++) {
								Suggestion sug = (Suggestion) list.get(i);

								// remove duplicates

								String absolute = sug.absolutePath;
								// Keyed by absolute path, which is the fully qualified name here,
								// so two entries for the same qualified type collapse into one.
								hash.put(absolute, sug);
							}
							newList = hash.values();
						}
					} catch (OutOfMemoryError error) {
						// On this error newList stays the empty list created above, so this
						// candidate adds nothing.
						Logger.log(4, error.getLocalizedMessage());	
					}
				}
			} else {

				// Only the last path segment is matched, so "docs/img/Logo.GIF" finds every
				// indexed file named logo.gif in any casing.
				int sep = drrel.lastIndexOf('/');
				if (sep != -1)
					drrel = drrel.substring(sep + 1, drrel.length());
				LinkedList list = resourceIndex.get(drrel.toUpperCase());
				if (list != null) {
					int size = list.size();
					for (int i = 0; i < size; i++) {
						Suggestion sug = (Suggestion) list.get(i);
	
						String absolute = sug.absolutePath;
						sug.extraPathInfo = null;
						Link canLink = alink.getBrokenLink();
						if (absolute == null)
							absolute = "";//$NON-NLS-1$
						String resolved = "";//$NON-NLS-1$
						if (canLink.isClassLink()) {
							resolved = absolute;
						} else {
							if (!absolute.trim().equals("")) {//$NON-NLS-1$
	
								StringBuffer extra = new StringBuffer();
	
								// the canEncodeIllegalChar param value is hard coded to 1
								resolved = LinkFixupUtil.getFixedUpLinkForAbsolutePath(canLink,
									absolute, 1, alink, extra);
								
								// check whether the resulting link is relative to a file system
								// resource although the original link was not
								if (resolved.startsWith("file://") && !alink.getFixedLink().startsWith("file://")) {//$NON-NLS-1$ //$NON-NLS-2$
									resolved = absolute;
									}
								else {
									String extraPath = extra.toString();
									if (extraPath != null && !extraPath.trim().equals("")) {//$NON-NLS-1$
										sug.extraPathInfo = extraPath;
										}  			
								}
							} else {
								resolved = absolute;
							}
						}
						
						boolean skip = false;
						// Only when the caller asks for restriction and the link resolves without
						// a server context root, a base href or a codebase; such a target must map
						// into the link's own project or it is dropped.
						if (restrictNonContextRootLinksToProject && restrict) {
							
							IProject proj = brokenLink.getContainerProject();
							if (proj != null && proj.exists()) {
								IPath projPath = new Path(absolute);
								IPath fullPath = ProjectUtil.getFullPathOfPath(projPath, proj);
								if (fullPath == null)
									skip = true;
							}
						}
						if (!skip) {
							sug.resolvedName = resolved;
							newList.add(sug);
						}
					}
				}
			}
			if (newList != null)
				set.addAll(newList);
		}
		results.addAll(set);
		return results;
	}

	/**
	 * Returns true when the link is not context-root sensitive, when it honours a non-blank HTML
	 * base href, or when it is codebase-relative with a non-blank codebase; otherwise returns
	 * false.
	 */
	private boolean restrictToCurrentProject(Link link) {
		if (!link.isServerContextRootSensitive())
			return true;
		else if (!link.doesIgnoreHTMLBaseHref()) {
			String baseLoc = link.getBaseTagHref();
			if (baseLoc != null && !baseLoc.trim().equals("")) //$NON-NLS-1$
				return true;
		}
		if (link.isCodebaseRelative()) {
			CodebaseInfo cbi = link.getCodebaseInfo();
			if (cbi != null) {
				String codebase = cbi.getCodebase();
				if (codebase != null && !codebase.trim().equals("")) //$NON-NLS-1$
					return true;
			}
		}
		return false;
	}

	/**
	 * For a dynamic web project, returns that project, every web module referenced by an EAR that
	 * references it, and every static web project in the workspace, keyed by name so each project
	 * appears once. For any other project, returns every project in the workspace.
	 */
	private Collection getAllowableProjects(IProject proj) {
		if (ModuleUtil.isDynamicWeb(proj)) {
			Hashtable projects = new Hashtable();
			projects.put(proj.getName(), proj);

			IProject[] earProjects = ModuleUtil.getReferencingEarProjects(proj);
			for (int i = 0; i < earProjects.length; i++) {
				
				EARArtifactEdit earEdit = EARArtifactEdit.getEARArtifactEditForRead(earProjects[i]);
				try {
					if (earEdit != null) {
						IVirtualReference[] j2eeRefsArray = earEdit.getJ2EEModuleReferences();
						for (int j = 0; j<j2eeRefsArray.length; j++) {
							IVirtualReference vref = j2eeRefsArray[j];
							// only referenced web projects
							String type = J2EEProjectUtilities.getJ2EEComponentType (vref.getReferencedComponent());
							if (type != null && type.equals("jst.web")) {//$NON-NLS-1$
								IProject projFound = vref.getReferencedComponent().getProject();
								if (projFound != null && projFound.exists()) {
									projects.put(projFound.getName(), projFound);
								}
							}
						}
					}
				} finally {
					// Read-only artifact edits must be disposed; the finally block does this even
					// when a reference lookup throws.
					if (earEdit != null)
						earEdit.dispose();
				}
			}

			// static web projects
			IWorkspace workspace = LinksBuilderPlugin.getWorkspace();
			IProject[] staticprojects = workspace.getRoot().getProjects();
			boolean found = false;
			for (int i = 0; !found && i < staticprojects.length; i++) {
				IProject projFound = staticprojects[i];
				if (projFound != null && projFound.exists()) {
					boolean staticWeb = ModuleUtil.isStaticWeb(projFound);
					if (staticWeb) {
						projects.put(projFound.getName(), projFound);
					}
				}
			}

			return projects.values();
		} else {
			IProject[] allprojects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
			LinkedList allProjs = new LinkedList();
			for (int i = 0; i < allprojects.length; i++) {
				allProjs.add(allprojects[i]);
			}
			return allProjs;
		}
	}

	/**
	 * Resets both indexes before filling the resource index, so stale entries from an earlier
	 * project never mix in. A CoreException while listing one project's files is printed and the
	 * loop moves on to the next project.
	 */
	public void rebuildIndex(IProject project) {
		lastIndexedProject = project;
		typeIndex = null;
		resourceIndex = new ChainedHashTable();
		Collection projects = getAllowableProjects(project);
		for (Iterator iter = projects.iterator(); iter.hasNext();) {
			try {
				IProject proj = (IProject) iter.next();
				LinkedList members = getMembers(proj);
				for (Iterator itr = members.iterator(); itr.hasNext();) {
					IFile file = (IFile) itr.next();
					// The resolved name is left null here; getSuggestions computes it per broken
					// link.
					addSuggestion(file.getName().toUpperCase(), null, file.getLocation().toString());
				}
				IVirtualComponent comp = ComponentCore.createComponent(proj);
				if (comp != null)
					addServletMappings(comp);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Keys are not unique: put adds to the chain under the key, so same-named files in different
	 * folders or projects all become suggestions.
	 */
	private void addSuggestion(String key, String resolved, String absolute) {
		Suggestion s = new Suggestion(resolved, absolute);
		resourceIndex.put(key, s);
	}

	private void addServletMappings(IVirtualComponent component) {
		if (component != null && component.exists()) {
			WebArtifactEdit wae = WebArtifactEdit.getWebArtifactEditForRead(component);

			try {
				if (wae != null) {
					WebApp webapp = wae.getWebApp();
					if (webapp != null) {
						EList servlets = webapp.getServletMappings();
						if (servlets != null) {
							for (int i = 0; i < servlets.size(); i++) {
								ServletMapping servlet = (ServletMapping) servlets.get(i);
								if (servlet != null) {
									String pattern = servlet.getUrlPattern();
									if (pattern != null && !pattern.equals("")) {//$NON-NLS-1$
										if (!(pattern.charAt(0) == '/' && pattern.endsWith("/*"))) {//$NON-NLS-1$
											int sep = pattern.lastIndexOf('/') + 1;
											String endPattern = pattern.substring(sep, pattern.length());
											String patternLoc = null;
											String patternLocPath = ContextRootManager.getRootLocation(component);
											if (patternLocPath != null) {
												if (pattern.startsWith("/")){//$NON-NLS-1$
													if (patternLocPath.endsWith("/")){//$NON-NLS-1$
														patternLocPath = patternLocPath.substring(0, patternLocPath.length()-1);
													}
													patternLoc = patternLocPath;											
												}
												else
													patternLoc = patternLocPath + '/';
											} else {
												patternLoc = "";//$NON-NLS-1$
											}
											patternLoc += pattern;
											addSuggestion(endPattern.toUpperCase(), null, patternLoc);
										}
									}
								}
							}
						}
					}
				}
			} finally {
				if (wae != null)
					wae.dispose();
			}
		}
	}

	private ChainedHashTable getTypeIndex() {
		if (typeIndex == null)
			typeIndex = getTypes();
		return typeIndex;
	}

	/**
	 * Passes no package or type-name pattern to the search, so all types in the scope are
	 * gathered. A JavaModelException is ignored, leaving whatever results were collected, possibly
	 * none.
	 */
	private ChainedHashTable getTypes() {

		typeIndex = new ChainedHashTable();
		IJavaSearchScope scope = null;
		if (lastIndexedProject != null && lastIndexedProject.exists())
			scope = SearchEngine.createJavaSearchScope(new IJavaElement[] { JavaCore.create(lastIndexedProject)});
		else
			scope = SearchEngine.createWorkspaceScope();
		ArrayList searchResult = new ArrayList(400);
		try {
			int matchRule = SearchPattern.R_PATTERN_MATCH;
			new SearchEngine().searchAllTypeNames(ResourcesPlugin.getWorkspace(), null, null, matchRule, false, IJavaSearchConstants.TYPE, scope,
					new LinkFixupTypeNameRequestor(searchResult), IJavaSearchConstants.WAIT_UNTIL_READY_TO_SEARCH, new NullProgressMonitor());
		} catch (JavaModelException e) {
		}
		for (Iterator iter = searchResult.iterator(); iter.hasNext();) {
			LinkFixupTypeInfo info = (LinkFixupTypeInfo) iter.next();
			String name = info.getTypeName();
			String fullyQualified = info.getFullyQualifiedName();
			Suggestion s = new Suggestion(fullyQualified, fullyQualified);
			typeIndex.put(name.toUpperCase(), s);
		}
		return typeIndex;
	}

	/**
	 * Recurses depth-first into subfolders and collects only files; members of any other resource
	 * type are ignored.
	 */
	private LinkedList getMembers(IContainer folder) throws CoreException {
		LinkedList results = new LinkedList();
		IResource[] members = folder.members();

		for (int i = 0; i < members.length; i++) {
			IResource resource = members[i];
			if (resource.getType() == IResource.FOLDER)
				results.addAll(getMembers((IFolder) resource));
			else if (resource.getType() == IResource.FILE)
				results.add(resource);
		}
		return results;
	}

	/**
	 * Lists only files under the project's module root folder, not the whole project; it assumes
	 * ModuleUtil returns a component for each project.
	 */
	private LinkedList getMembers(IProject project) throws CoreException {
		LinkedList results = new LinkedList();
		IVirtualComponent module = ModuleUtil.getComponent(project);
		IContainer container = module.getRootFolder().getUnderlyingFolder();
		results.addAll(getMembers(container));
		return results;
	}
}
