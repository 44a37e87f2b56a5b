package com.ibm.etools.mft.node.wizards;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.resource.UDNPDEUtil;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.udn.UDNManager;
import com.ibm.etools.mft.uri.udn.UDNUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;
import org.eclipse.pde.core.plugin.IPluginModelBase;

/**
 * Static helpers for the package wizard that query the builder's dependency graph tables.
 */
class PackageWizardUtil {
	
	private static final SymbolTable symbolTable;
	private static final ReferencedTable referencedTable;
		
	static {
		DependencyGraphSchema schema = DependencyGraphSchema.getInstance();
		symbolTable = schema.getSymbolTable();
		referencedTable = schema.getReferencedTable();
	}
	
	
	/*
	 * Gets the plug-ins that a project depends on using the project's manifest and the 
	 * UDN dependency graph, and throws an exception if any of those plug-ins is not in the
	 * target platform. Toolkit plug-ins and simulated plug-ins are left out.
	 * If includeNonPlugins is false then referenced symbols that are not defined in
	 * plug-ins are ignored.
	 */
	static Set<String> getRequiredPlugins(IProject proj, boolean includeNonPlugins) throws Exception {
		Set<String> allPlugins = new HashSet<String>();
		
		//implmentation dependency
		Set<String> referencedPlugins = getImplementationReferenecedPlugins(proj,includeNonPlugins);
		
		allPlugins.addAll(referencedPlugins);
		
		//get require bundle info from manifest.mf
		try {
			// Only PDE plug-in projects add manifest requirements; a CoreException leaves just the
			// implementation references.
			if (proj.hasNature("org.eclipse.pde.PluginNature")){
				allPlugins.addAll(UDNPDEUtil.getRequiredBundles(proj));
			}
		} catch (CoreException e) {
			// do nothing, if there is no manifest, do nothing
		}
		// Ids to drop are collected first and removed after the loop, since removing from
		// allPlugins while iterating it would throw ConcurrentModificationException.
		List<String> identified = new ArrayList<String>();
		
		Set<String> simulatedPluginIds = UDNManager.getSimulatedPluginIds();
		for ( String symbolId: allPlugins ) {
			if ( symbolId != null ) {
				if (isToolkitPlugin(symbolId)) {
					identified.add(symbolId);
				}
				else {
					if ( simulatedPluginIds.contains(symbolId) )
						identified.add(symbolId);
				}
			}
		}
		allPlugins.removeAll(identified);

		//check that each remaining plug-in is in the target platform
		for (String missingId: allPlugins) {
			// Runs after the exclusions, so toolkit and simulated plug-ins never trigger the
			// exception. The first missing or disabled id aborts the whole call.
			IPluginModelBase model = UDNUtils.findModel(missingId);
			if (model == null || !model.isEnabled()) { 
				throw new Exception(NLS.bind(NodeToolingStrings.errorPluginNotInTargetPlatform, missingId));
			}
		}
		
		return allPlugins;
	}
	
	private static boolean isToolkitPlugin(String id) {
		return id.startsWith("com.ibm.etools.mft.");
	}
	
	/*
	 * Gets the plug-in IDs of the plug-ins that the specified 
	 * project depends upon, excluding the project's own plug-in.
	 * The project's plug-in manifest is not used in this computation.
	 * 
	 * If includeNonPlugins is false then symbols that are not defined in 
	 * plug-ins are ignored.
	 */
	
	public static Set<String> getImplementationReferenecedPlugins(IProject proj, boolean includeNonPlugins) {

		Set<String> plugins = new HashSet<String>();
		Object [] referredSymbols = getProjectReferencedSymbols(proj);
		
		//find out the plugins for the project
		for ( int i = 0; i < referredSymbols.length; i++ ) {
			// A symbol may be defined by several rows; each defining URI adds its plug-in id.
			IRow [] row = symbolTable.selectRows(new String[] {"PUBLIC_SYMBOL"}, new Object[] {referredSymbols[i]});
			for ( int j = 0; j < row.length; j++ ) {
				String uri = row[j].getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN).toString();
				if (includeNonPlugins || PlatformProtocol.isInPlugin(uri)) {
					String pid = PlatformProtocol.getPluginId(uri);
					if (pid != null) {
						plugins.add(pid);
					}
				}
			}
		}
			
		// Drops the project's own id; if it has none, nothing is removed.
		String myPluginId = UDNUtils.getPluginId(proj);
		
		String found = null;
		for ( String id : plugins ) {
			if ( id.equals(myPluginId) ) {
				found = id;
				break;
			}
		}
		
		if ( found != null )
			plugins.remove(found);
		
		return plugins;
	}
	

	// build up dependencies graph
	static Map<IProject, Set<IProject>> buildUDNReferenceGraph() {
		// Keys are all UDN projects, each mapped to a non-null set of other UDN projects. When any
		// reference exists the sets become transitive closures: A->B, B->C gives A:{B,C}, B:{C},
		// C:{}; a cycle A->B->A gives A:{B}, B:{A}, never a project in its own set. Otherwise the
		// direct map is returned.
		boolean isReferred = false;
		
		Map<String, ?> ids = UDNManager.getUDNProjects();
		Collection<String> idList = ids.keySet();
		
		/* map project to its referenced projects */
		Map<IProject, Set<IProject> > project2referenced = new HashMap<IProject,Set<IProject>>(idList.size());
		
		
		for ( Iterator<String> it = idList.iterator();it.hasNext(); ) {
			//all projects in the workspace
			IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(it.next());
			
			Object [] referredSymbols = getProjectReferencedSymbols(proj);
			Set<IProject> referredProjects = new HashSet<IProject>(referredSymbols.length);
			
			for ( int i = 0; i < referredSymbols.length; i++ ) {
				IRow [] row = symbolTable.selectRows(new String[] {"PUBLIC_SYMBOL"}, new Object[] {referredSymbols[i]});
				for ( int j = 0; j < row.length; j++ ) {
					String uri = row[j].getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN).toString();
					if ( PlatformProtocol.isInWorkspace(uri)) {
						IProject refProject = PlatformProtocol.getProject(URI.createURI(uri));
						// Leaves out self-references and projects that are not UDN projects.
						if ( refProject != proj && UDNManager.isUDNProject(refProject) ) {
							referredProjects.add(refProject);
							isReferred = true;
						}
					}
				}
			}
			project2referenced.put(proj, referredProjects);
		}
		
		//if no project references another UDN project
		if ( isReferred == false )
			return project2referenced;
		
		//build up dependency
		Map<IProject, Set<IProject> > dependencies = new HashMap<IProject,Set<IProject>>(idList.size());
		
		Set<IProject> referencers = project2referenced.keySet();

		
		//compute the transitive closure of each project's referenced projects
		
		for ( Iterator<IProject> it = referencers.iterator(); it.hasNext(); ) {
			IProject curReferencer = it.next();
			
			// Copied so project2referenced keeps direct references while other closures read from
			// it. delta holds what the previous round added; the loop ends when a round adds
			// nothing.
			Set<IProject> refCopy = new HashSet<IProject>(project2referenced.get(curReferencer));
			Set<IProject> delta = new HashSet<IProject>(refCopy);
			
			while (!delta.isEmpty() ) {
				Set<IProject> target = new HashSet<IProject>();
				for ( Iterator<IProject> itd = delta.iterator(); itd.hasNext(); )  {
					IProject element = itd.next();
					// Not expanding the referencer stops a cycle from walking back through it.
					if ( element != curReferencer ) {
						Set<IProject> children = project2referenced.get(element);
						for ( Iterator<IProject> it1 = children.iterator(); it1.hasNext(); ) {
							IProject oneChild = it1.next();
							if ( oneChild != curReferencer && !refCopy.contains(oneChild)) {
								refCopy.add(oneChild);
								target.add(oneChild);
							}
						}
					}
				}
				delta.clear();
				delta.addAll(target);
			}
			dependencies.put(curReferencer, refCopy);
		}
		
		return dependencies;
	}
	
	private static Object[] getProjectReferencedSymbols(IProject proj) {
		String prefix = PlatformProtocol.createForResource(proj) + "/";

		// matches any referencer URI inside the project
		Object refMatcher = new Object() {
			public boolean equals(Object obj) {
				return obj.toString().startsWith(prefix);
			}
		};
		
		return referencedTable.selectColumn(new String []{"OBJ_ABSOLUTE_URI"}, 
				new Object[]{refMatcher}, "REFERENCED_SYMBOL");
	}
	
	
	/**
	 * Returns projects whose worst problem marker, over all descendants, is an error. A
	 * CoreException ends the scan and returns those found so far.
	 */
	static List<IProject> findProjectsWithError(Set<IProject> projects) {
		
		List<IProject>projectsWithErrors = new ArrayList<IProject>();
		int severity = IMarker.SEVERITY_ERROR;
		try {
			for ( Iterator<IProject> it = projects.iterator(); it.hasNext();  ) {
				IProject one = it.next();
				if ( one.findMaxProblemSeverity(IMarker.PROBLEM, true,
						IResource.DEPTH_INFINITE) == severity )
				{
					projectsWithErrors.add(one);
				}
			}	
		}catch(CoreException ce){
		}
		
		return projectsWithErrors;
	}
	
	/**
	 * E.g. projects A and B give "A, B"; an empty list gives "".
	 */
	static String concatProjectName(List<IProject> projectList){
		StringBuffer buffer = new StringBuffer();
		for ( Iterator<IProject> it= projectList.iterator(); it.hasNext(); ) {
			IProject one = it.next();
			
			if (buffer.toString().length() > 0)
				buffer.append(", "); //$NON-NLS-1$
			
			buffer.append(one.getName());
		}
		return buffer.toString();
	}
	
	/*
	 * Transforms the feature name into an id registered names
	 */
	static String createFeatureId (String featureName) {
		// E.g. " My Feature-1 " gives "my.feature.1": trimmed, lower-cased, then every character
		// other than a letter, digit or underscore becomes a dot.
		return featureName.trim().toLowerCase().replaceAll("[^a-zA-Z0-9_]", "."); //$NON-NLS-1$ //$NON-NLS-2$
	}


	/*
	 * Checkes the version number to see if its valid so that it can be used for qualification.
	 */
	static boolean isValidVersionNumberToBeQualified(String version) {
		// Needs exactly three dot-separated parts and no leading or trailing dot: "1.0.0" passes,
		// "1.0" and "1.0.0.v1" fail.
		boolean valid = true;
		StringTokenizer st = new StringTokenizer(version, "."); //$NON-NLS-1$
		if (st.countTokens() != 3 || version.startsWith(".") || version.endsWith(".")) //$NON-NLS-1$ //$NON-NLS-2$
			valid = false;
		return valid;
	}
	
	/*
	 * Answers if the provided name is already in use in the workspace either if it is open or closed.
	 */
	static boolean isProjectNameInuse(String name) {
		// Also true when a folder exists at the project's location on disk though the workspace
		// has no such project.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		if (project.exists() || project.getLocation() != null && project.getLocation().toFile().exists())
			return true;
		return false;
	}

}
