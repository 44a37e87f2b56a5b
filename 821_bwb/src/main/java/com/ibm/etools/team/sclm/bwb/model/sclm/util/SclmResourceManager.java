/*
 * Keeps the SCLM filter and project model in two XMI files inside the configuration folder under
 * the workspace location, each held as an EMF resource in one shared resource set. The resources
 * start empty and are filled by load(), or in memory by add() and update(). save() writes both
 * files, then refreshes the workspace files and any open SCLM views on the display thread. Lookups
 * scan resource contents in order and match projects by name, alternate and location, mostly
 * ignoring case. remove() cascades from a filter to the members that reference it, and the refresh
 * list collects project keys for later callers.
 */
package com.ibm.etools.team.sclm.bwb.model.sclm.util;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmArchdefFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmFactory;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmGroup;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmPackage;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmType;
import com.ibm.etools.team.sclm.bwb.model.view.SclmView;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
import com.ibm.etools.team.sclm.bwb.operations.PrjValuesOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.ProjectInformation;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature.Setting;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.swt.widgets.Display;

/**
 * This is the lowest level of model information, the individual objects
 * containing information on the files (filters, projects).  
 */
public class SclmResourceManager {

	/**
	 * Both resources belong to resourceSet, so cross-references between filters, members and
	 * projects resolve within one set, and UsageCrossReferencer can search both.
	 */
	private static final Resource filterResource;
	private static final Resource projectResource;
	private static final ResourceSet resourceSet;
	/**
	 * Static, so one domain is shared by every instance, and setEditingDomain can assign it only
	 * once.
	 */
	protected static AdapterFactoryEditingDomain editingDomain;
	
	private static final String FILTERS_FILE_NAME = "filters.sclm";
	private static final String PROJECTS_FILE_NAME = "projects.sclm";
	
	/**
	 * Each entry is a triple of project name, alternate and location. It is filled and cleared
	 * here, and getProjectsToRefresh hands out this same list, not a copy.
	 */
	private static final List<String[]> projectsToRefresh = new ArrayList<String[]>();
	
	static {
		resourceSet = new ResourceSetImpl();
		// The "sclm" extension must be mapped to the XMI factory before createResource, so that
		// both files are read and written as XMI.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("sclm", new XMIResourceFactoryImpl());
		// createResource only creates an empty resource bound to the absolute file URI; nothing is
		// read until load(). The path needs plugin data, so the plugin must be available when this
		// class initialises.
		filterResource = resourceSet.createResource(URI.createFileURI(new File(getFiltersPath().toOSString()).getAbsolutePath()));
		projectResource = resourceSet.createResource(URI.createFileURI(new File(getProjectsPath().toOSString()).getAbsolutePath()));
	}
	
	/**
	 * The path is the workspace location, then the configured folder name, a separator and the
	 * file name; for example, a location /ws and a folder CFG give /ws/CFG/filters.sclm.
	 */
	public static IPath getFiltersPath() {
		return Platform.getLocation().addTrailingSeparator().append(SCLMTeamPlugin.getSCLMData().getString(
			"Config Proj Name") + File.separator + FILTERS_FILE_NAME);
	}
	
	private static IPath getProjectsPath() {
		return Platform.getLocation().addTrailingSeparator().append(SCLMTeamPlugin.getSCLMData().getString(
			"Config Proj Name") + File.separator + PROJECTS_FILE_NAME);
	}

	/**
	 * Only the first call assigns the domain. Any later call throws IllegalStateException, even
	 * from another instance or with the same domain, because the field is static.
	 */
	public void setEditingDomain(AdapterFactoryEditingDomain editingDomain) {
		if (SclmResourceManager.editingDomain == null) {
			SclmResourceManager.editingDomain = editingDomain;
		} else {
			throw new IllegalStateException();
		}
	}
	
	public boolean hasEditingDomain() {
		if (editingDomain != null) {
			return true;
		} else {
			return false;
		}
	}
	
    public AdapterFactoryEditingDomain getEditingDomain() {
    	return editingDomain;
    }
	
	/**
	 * The project file is written before the filter file, so if the first save throws, the second
	 * is skipped and the error is logged. The UI refresh below is scheduled either way.
	 */
	public static void save() {
		try {
			projectResource.save(Collections.EMPTY_MAP);
			filterResource.save(Collections.EMPTY_MAP);
		} catch(Exception e) {
			SCLMTeamPlugin.log(IStatus.ERROR, "", e);
			logErrors();
		}
		
		// Refreshing the workspace and the viewers touches SWT, so this runs later on the display
		// thread through asyncExec; save() returns before it does.
		Runnable runnable = new Runnable() {
			public void run() {
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				IFile filtersFile = root.getFileForLocation(SclmResourceManager.getFiltersPath());
				IFile projectsFile = root.getFileForLocation(SclmResourceManager.getProjectsPath());
				
				try {
					// Depth 0 refreshes only the file itself, so the workspace picks up the
					// contents just written to disk.
					filtersFile.refreshLocal(0, null);
				} catch(Exception e) {
					SCLMTeamPlugin.log(IStatus.ERROR, "", e);
				}
				
				try {
					projectsFile.refreshLocal(0, null);
				} catch(Exception e) {
					SCLMTeamPlugin.log(IStatus.ERROR, "", e);
				}
				
				// Each of the four views may be absent, so every one is null-checked before its
				// viewer is refreshed.
				SclmView view = (SclmView) SclmSelectionListener.getDeveloper();
				if (view != null) {
					view.getViewer().refresh();
				}
				view = (SclmView) SclmSelectionListener.getExplorer();
				if (view != null) {
					view.getViewer().refresh();
				}
				view = (SclmView) SclmSelectionListener.getTable();
				if (view != null) {
					view.getViewer().refresh();
				}
				view = (SclmView) SclmSelectionListener.getFilter();
				if (view != null) {
					view.getViewer().refresh();
				}
				
				SclmResourceManager.logErrors();
			}
		};
		Display.getDefault().asyncExec(runnable);
	}
	
	public static void load() throws IOException {
		// Does nothing when both resources are already loaded.
		if (!filterResource.isLoaded() || !projectResource.isLoaded()) {
			try {
				try {
					filterResource.load(null);
				} catch(FileNotFoundException e) {
					filterResource.save(null);
					filterResource.load(null);
				}
				try {
					projectResource.load(null);
				} catch(FileNotFoundException e) {
					projectResource.save(null);
					projectResource.load(null);
				}
			} catch(Exception e) {
				e.printStackTrace();
				SCLMTeamPlugin.log(IStatus.ERROR, "", e);
			}
			
			logErrors();
		}
	}
	
	/**
	 * Drops the in-memory contents without saving; a later load() reads them from disk again.
	 */
	public static void unload() {
		try {
			filterResource.unload();
			projectResource.unload();
		} catch(Exception e) {
			e.printStackTrace();
			SCLMTeamPlugin.log(IStatus.ERROR, "", e);
			logErrors();
		}
	}
	
	/**
	 * Empties both resources and at once writes the empty state to disk through save().
	 */
	public static void clear() {
		projectResource.getContents().clear();
		filterResource.getContents().clear();
		save();
	}
	
	/**
	 * Returns the stored filter equal to the given one, not the argument itself. The project name
	 * and alternate must match exactly and the location ignoring case. Then the filter fields are
	 * compared ignoring case: the archdef name, group and type, or the six filter strings. Returns
	 * null if nothing matches or the argument is neither subtype.
	 */
	public static SclmBaseFilter get(SclmBaseFilter filter) {
		if (filter instanceof SclmArchdefFilter) {
			Iterator<EObject> iter = filterResource.getContents().iterator();
			while (iter.hasNext()) {
				SclmBaseFilter f = (SclmBaseFilter) iter.next();
				if (filter.getProject().getName().equals(f.getProject().getName()) && filter.getProject().getAlternate().equals(f.getProject().getAlternate())
					 && filter.getProject().getLocation().equalsIgnoreCase(f.getProject().getLocation()) ) {
					if (f instanceof SclmArchdefFilter) {
						SclmArchdefFilter f1 = (SclmArchdefFilter) filter;
						SclmArchdefFilter f2 = (SclmArchdefFilter) f;
						if (f1.getArchdefName().equalsIgnoreCase(f2.getArchdefName()) && f1.getArchdefGroupName().equalsIgnoreCase(f2.getArchdefGroupName())
							 && f1.getArchdefTypeName().equalsIgnoreCase(f2.getArchdefTypeName())) {
							return f2;
						}
					}
				}
			}
			return null;
		} else if (filter instanceof SclmFilter) {
			Iterator<EObject> iter = filterResource.getContents().iterator();
			while (iter.hasNext()) {
				SclmBaseFilter f = (SclmBaseFilter) iter.next();
				if (filter.getProject().getName().equals(f.getProject().getName()) && filter.getProject().getAlternate().equals(f.getProject().getAlternate())
					 && filter.getProject().getLocation().equalsIgnoreCase(f.getProject().getLocation()) ) {
					if (f instanceof SclmFilter) {
						SclmFilter f1 = (SclmFilter) filter;
						SclmFilter f2 = (SclmFilter) f;
						if (f1.getAuthorityCodeFilter().equalsIgnoreCase(f2.getAuthorityCodeFilter()) && f1.getChangeCodeFilter().equalsIgnoreCase(f2.getChangeCodeFilter())
						    && f1.getGroupFilter().equalsIgnoreCase(f2.getGroupFilter()) && f1.getLanguageFilter().equalsIgnoreCase(f2.getLanguageFilter())
						     && f1.getMemberFilter().equalsIgnoreCase(f2.getMemberFilter()) && f1.getTypeFilter().equalsIgnoreCase(f2.getTypeFilter())) {
							return f2;
						}
					}
				}
			}
			return null;
		} else {
			return null;
		}
	}
	
	/**
	 * Appends without checking for duplicates; callers can use get() first to reuse an existing
	 * filter.
	 */
	public static void add(SclmBaseFilter filter) {
		filterResource.getContents().add(filter);
	}
	
	public static SclmProject update(SclmProject project) {
		return update(project, null);
	}
	
	/**
	 * If a stored project matches on name, alternate and location, all ignoring case, that project
	 * merges the new data through its own update and is returned. Otherwise the argument becomes a
	 * new root object. The public overload passes a null filter.
	 */
	private static SclmProject update(SclmProject project, SclmBaseFilter filter) {
		Iterator<EObject> iter = projectResource.getContents().iterator();
		while (iter.hasNext()) {
			SclmProject p = (SclmProject) iter.next();
			if (p.getName().equalsIgnoreCase(project.getName()) && p.getAlternate().equalsIgnoreCase(project.getAlternate()) && p.getLocation().equalsIgnoreCase(project.getLocation())) {
				p.update(project, filter);
				return p;
			}
		}
		projectResource.getContents().add(project);
		return project;
	}
	
	/**
	 * The filter must already be in a resource, because its resource set is used to find every
	 * reference to it. Each member that lists the filter in baseFilters drops it. A member left
	 * with no filters is removed from its owning project, and then the filter itself leaves the
	 * filter resource.
	 */
	public static void remove(SclmBaseFilter filter) {
		Collection<Setting> settings = EcoreUtil.UsageCrossReferencer.find(filter,
			filter.eResource().getResourceSet());
		Iterator<Setting> iter = settings.iterator();
		while(iter.hasNext()) {
			@SuppressWarnings("rawtypes")
			Setting s = iter.next();
			if (s.getEStructuralFeature() == SclmPackage.Literals.SCLM_MEMBER__BASE_FILTERS) {
				SclmMember member = (SclmMember) s.getEObject();
				member.getBaseFilters().remove(filter);
				if (member.getBaseFilters().size() == 0) {
					// The member's container is its project; see getProjectFor.
					SclmProject project = getProjectFor(member);
					project.getMembers().remove(member);
				}
			}
		}
		filterResource.getContents().remove(filter);
	}
	
	public static Resource getFilterResource() {
		return filterResource;
	}
	
	public static Resource getProjectResource() {
		return projectResource;
	}
	
	public static ResourceSet getResourceSet() {
		return resourceSet;
	}
	
	@SuppressWarnings("rawtypes")
	public static SclmProject getProjectInformation(String name, String definition, ISCLMLocation location) {
		return getProjectInformation(name, definition, location, true);
	}
	
	@SuppressWarnings("rawtypes")
	public static SclmProject getProjectInformation(IResource resource) {
		String projectName = PrptyMng.getPersistentProperty(resource.getProject(), PrptyMng.QprojectName);
		String alternate = PrptyMng.getPersistentProperty(resource.getProject(), PrptyMng.Qprojdef);
		ISCLMLocation location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(resource);
		return getProjectInformation(projectName, alternate, location, true);
	}
	
	/**
	 * A null or empty definition falls back to the name; for example, name "P" with definition ""
	 * searches for alternate "P". A cached project matching on name, alternate and
	 * location.toString(), all ignoring case, is returned without contacting the host. Otherwise,
	 * with fetchFromHost, a project is built from a PrjValuesOperation run on the host. Returns
	 * null when there is no logon, the operation fails, or fetching is off.
	 */
	@SuppressWarnings("rawtypes")
	public static SclmProject getProjectInformation(String name, String definition, ISCLMLocation location, boolean fetchFromHost) {
		if (definition == null || definition.length()==0) {
			definition = name;
		}
		
		EList<EObject> contents = projectResource.getContents();
		String locationName = location.toString();
		Iterator<EObject> iter = contents.iterator();
		while (iter.hasNext()) {
			SclmProject next = (SclmProject) iter.next();
			String n = definition;
			if (definition.length() <= 0) n = name;
			if (next.getName().equalsIgnoreCase(name) && next.getAlternate().equalsIgnoreCase(n) && next.getLocation().equalsIgnoreCase(locationName)) {
				return next;
			}
		}
		
		if (fetchFromHost) {
			SCLMCoreActions delegate = new SCLMCoreActions(null);
			if (delegate.noLogon(location)) {
				return null;
			}
			PrjValuesOperation operation = new PrjValuesOperation(name, definition, location);
			if (!delegate.executeOperation(operation)) {
				SCLMTeamPlugin.log(IStatus.ERROR, "getProjectInformation: "+ name, NLS.getFormattedString("SCLM.OperFailed",
	                operation.getName()));
	            return null;
			}
			// The location is set before copying, so the result carries the connection's string
			// form; the project that copyProjectInformation returns is the one handed back.
			ProjectInformation info = new ProjectInformation(operation, location);
			SclmProject project = SclmFactory.eINSTANCE.createSclmProject();
			project.setLocation(location.toString());
			project = SclmProjectInfoParser.copyProjectInformation(info, project);
			
			// Persists the resources and schedules the view refresh before returning the new
			// project.
			save();
			return project;
		}
		
		return null;
	}
	
	@SuppressWarnings("rawtypes")
	public static List<SclmBaseFilter> getFiltersForProject(SclmProject project) {
		Collection<Setting> settings = EcoreUtil.UsageCrossReferencer.find(project,
				project.eResource().getResourceSet());
		List<SclmBaseFilter> filters = new ArrayList<SclmBaseFilter>();
		Iterator<Setting> iter = settings.iterator();
		while(iter.hasNext()) {
			Setting s = iter.next();
			if (s.getEStructuralFeature() == SclmPackage.Literals.SCLM_BASE_FILTER__PROJECT) {
				filters.add((SclmBaseFilter) s.getEObject());
			}
		}
		return filters;
	}
	
	/**
	 * Types, members and groups are contained in a project, so their eContainer is cast to
	 * SclmProject; an object with any other container throws ClassCastException.
	 */
	public static SclmProject getProjectFor(SclmType type) {
		return (SclmProject) type.eContainer();
	}
	
	public static SclmProject getProjectFor(SclmMember member) {
		return (SclmProject) member.eContainer();
	}
	
	public static SclmProject getProjectFor(SclmGroup group) {
		return (SclmProject) group.eContainer();
	}
	
	/**
	 * Queues one triple for each stored project. Entries already queued are kept, so repeated
	 * calls add duplicates.
	 */
	public static void markAllProjectsForRefresh() {
		Iterator<EObject> iter = projectResource.getContents().iterator();
		while (iter.hasNext()) {
			SclmProject project = (SclmProject) iter.next();
			markProjectForRefresh(project.getName(), project.getAlternate(), project.getLocation());
		}
	}
	
	public static void markProjectForRefresh(String projectName, String projectAlternate, String location) {
		projectsToRefresh.add(new String[] {projectName, projectAlternate, location});
	}
	
	/**
	 * Empties the same projectsToRefresh list that markProjectForRefresh fills.
	 */
	public static void clearFiltersToRefresh() {
		projectsToRefresh.clear();
	}
	
	public static List<String[]> getProjectsToRefresh() {
		return projectsToRefresh;
	}
	
	/**
	 * Collects the alternate of each project whose name matches ignoring case, in resource order;
	 * the array is empty when none match.
	 */
	public static String[] getProjectAlternates(String projectName) {
		List<String> results = new ArrayList<String>();
		Iterator<EObject> iter = projectResource.getContents().iterator();
		while (iter.hasNext()) {
			SclmProject project = (SclmProject) iter.next();
			if (project.getName().equalsIgnoreCase(projectName)) {
				results.add(project.getAlternate());
			}
		}
		return results.toArray(new String[results.size()]);
	}
	
	/**
	 * Returns a new list, so adding to or removing from it does not change the project resource.
	 */
	public static List<SclmProject> getAllProjects() {
		ArrayList<SclmProject> projects = new ArrayList<SclmProject>();
		Iterator<EObject> iter = projectResource.getContents().iterator();
		while (iter.hasNext()) {
			projects.add((SclmProject) iter.next());
		}
		return projects;
	}
	
	public static int getNumberOfProjects() {
		return projectResource.getContents().size();
	}
	
	/**
	 * Each project's report is followed by three newlines; with no projects the result is an empty
	 * string.
	 */
	public static String getAllProjectInformation() {
		StringBuffer allInfo = new StringBuffer(1000);
		Iterator<EObject> iter = projectResource.getContents().iterator();
		while (iter.hasNext()) {
			SclmProject p = (SclmProject) iter.next();
			allInfo.append(p.getReport() + "\n\n\n");
		}
		return allInfo.toString();
	}
	
	/**
	 * Unlike get(), every comparison here is exact and case-sensitive, including the location, and
	 * the development group name must match too. The archdef arguments are ignored for SclmFilter
	 * entries, and the filter-string arguments for SclmArchdefFilter entries. The first match in
	 * resource order wins.
	 */
	@SuppressWarnings("rawtypes")
	public static SclmBaseFilter getFilter(String locationString, String projectName, String projectAlternate, String developmentGroup,
			String groupFilter, String typeFilter, String memberFilter, String languageFilter, String authorityCodeFilter, String changeCodeFilter,
			String archdefFilter, String archdefGroupFilter, String archdefTypeFilter) {
		// This local hides the static field but refers to the same resource.
		Resource filterResource = SclmResourceManager.getFilterResource();
		Iterator<EObject> iter = filterResource.getContents().iterator();
		while (iter.hasNext()) {
			SclmBaseFilter filter = (SclmBaseFilter)iter.next();
			if (filter instanceof SclmFilter) {
				SclmFilter f = (SclmFilter)filter;
				String ls = f.getProject().getLocation();
				String pn = f.getProject().getName();
				String pa = f.getProject().getAlternate();
				String dg = f.getDevelopmentGroup().getName();
				String gf = f.getGroupFilter();
				String tf = f.getTypeFilter();				
				String mf = f.getMemberFilter();
				String lf = f.getLanguageFilter();
				String acf = f.getAuthorityCodeFilter();
				String ccf = f.getChangeCodeFilter();
				if (ls.equals(locationString) && pn.equals(projectName) &&
						pa.equals(projectAlternate) && dg.equals(developmentGroup) &&
						gf.equals(groupFilter) && tf.equals(typeFilter) && mf.equals(memberFilter) &&
						lf.equals(languageFilter) && acf.equals(authorityCodeFilter) &&
						ccf.equals(changeCodeFilter)) {
					return filter;
				}
			} else if (filter instanceof SclmArchdefFilter) {
				SclmArchdefFilter f = (SclmArchdefFilter)filter;
				String ls = f.getProject().getLocation();
				String pn = f.getProject().getName();
				String pa = f.getProject().getAlternate();
				String dg = f.getDevelopmentGroup().getName();
				String af = f.getArchdefName();
				String agf = f.getArchdefGroupName();
				String atf = f.getArchdefTypeName();
				if (ls.equals(locationString) && pn.equals(projectName) &&
						pa.equals(projectAlternate) && dg.equals(developmentGroup) &&
						af.equals(archdefFilter) && agf.equals(archdefGroupFilter) && atf.equals(archdefTypeFilter)) {
					return filter;
				}
			}
		}
		return null;
	}
	
	/**
	 * An empty alternate matches any alternate. The project name, member short name, group and
	 * type are compared exactly, and the first match across projects in resource order is
	 * returned.
	 */
	public static SclmMember findMember(String projectName, String alternate, String group, String type, String memberName) {
		
		Iterator<SclmProject> iterProject = getAllProjects().iterator();
		while (iterProject.hasNext()) {
			SclmProject project = iterProject.next();
			if (project.getName().equals(projectName) && (project.getAlternate().equals(alternate) || alternate.equals(""))) {

				Iterator<SclmMember> iterMem = project.getMembers().iterator();
				while (iterMem.hasNext()) {
					SclmMember member = iterMem.next();
					if (member.getShortName().equals(memberName)) {
						if (member.getGroup().getName().equals(group) && member.getType().getName().equals(type)) {
							return member;
						}
					}
				}

			}
		}
		return null;
	}
	
	/**
	 * True when the file's workspace path, in OS form, begins with the configuration project's
	 * path.
	 */
	public static boolean isModelMember(IFile file) {
		String pathString = file.getFullPath().toOSString();
		String configProjectString =  SCLMTeamPlugin.getConfigProject().getFullPath().toOSString();
		if (pathString.startsWith(configProjectString)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * For example, /CFG/CheckedOut/PRJ/ALT/DEV/COBOL/MEM1.cbl splits into eight nodes, giving
	 * project PRJ, alternate ALT, group DEV, type COBOL and member MEM1.
	 */
	public static SclmMember getMemberFor(IFile file) {
		if (!isModelMember(file)) return null;
		
		String pathString = file.getFullPath().toOSString();
		// Backslashes are turned into slashes, so a Windows-style path splits the same way on "/".
		pathString = pathString.replace("\\", "/");
		
		String[] nodeStrings = pathString.split("/");
		
		// Nodes[0] must be empty, [1] the config project, [2] CheckedOut or Downloaded, [3] prj name, [4] alt name, [5] group, [6] type, [7] membername.
		if (nodeStrings.length != 8) return null;
		if (!nodeStrings[0].isEmpty()) return null;
		// The configuration project's full path with its separator removed, for example "/CFG"
		// becoming "CFG", must equal the second node.
		if (!nodeStrings[1].equals(SCLMTeamPlugin.getConfigProject().getFullPath().toOSString().replace(File.separator, ""))) return null;
		if (!(nodeStrings[2].equals("CheckedOut") || nodeStrings[2].equals("Downloaded"))) return null;
		
		String projectName = nodeStrings[3];
		String alternate = nodeStrings[4];
		String group = nodeStrings[5];
		String type = nodeStrings[6];
		String memberName = nodeStrings[7];
		// Cuts at the first dot, so "A.B.C" becomes "A", matching short member names that have no
		// extension.
		if (memberName.contains(".")) memberName = memberName.substring(0, memberName.indexOf("."));
		
		// The same search as findMember, with the values parsed from the path.
		Iterator<SclmProject> iterProject = getAllProjects().iterator();
		while (iterProject.hasNext()) {
			SclmProject project = iterProject.next();
			if (project.getName().equals(projectName) && (project.getAlternate().equals(alternate) || alternate.equals(""))) {

				Iterator<SclmMember> iterMem = project.getMembers().iterator();
				while (iterMem.hasNext()) {
					SclmMember member = iterMem.next();
					if (member.getShortName().equals(memberName)) {
						if (member.getGroup().getName().equals(group) && member.getType().getName().equals(type)) {
							return member;
						}
					}
				}

			}
		}
		return null;
	}
	
	@SuppressWarnings("rawtypes")
	public static void logErrors() {
		EList<Resource.Diagnostic> warnings = filterResource.getWarnings();
        EList<Resource.Diagnostic> errors = filterResource.getErrors();
        
        Iterator<Resource.Diagnostic> iter = warnings.iterator();
        while(iter.hasNext()) {
           Resource.Diagnostic d = iter.next();
           SCLMTeamPlugin.log(IStatus.WARNING, d.getLocation(), d.toString());
        }
        
        Iterator<Resource.Diagnostic> errorIter = errors.iterator();
        while(errorIter.hasNext()) {
        	Resource.Diagnostic d = errorIter.next();
        	SCLMTeamPlugin.log(IStatus.ERROR, d.getLocation(), d.toString());
        }
	}

}
