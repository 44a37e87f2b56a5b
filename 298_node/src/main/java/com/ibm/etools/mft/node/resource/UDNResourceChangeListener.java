/*
 * Keeps the registry of user-defined nodes and each node's companion files (icons, palette
 * entries, help contexts, properties and generated Java API source) in step with workspace
 * resource changes. Project close and delete events are caught before they happen: simulation is
 * stopped and the project is recorded in one of two pending maps. The next post-change event
 * reports and clears those maps, and project deltas in it are dispatched to the add, rename and
 * open handlers. Changes below the project level are replayed one at a time on the display thread
 * through run, which recurses through folders and sends each file to a handler chosen by its kind
 * and name.
 */
package com.ibm.etools.mft.node.resource;

import com.ibm.broker.config.appdev.generate.MsgNodeCompiler;
import com.ibm.etools.mft.bar.util.ProgressUtil;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.builder.MessageFlowMarkers;
import com.ibm.etools.mft.node.NodeToolingPlugin;
import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.editor.CustomClassComposite;
import com.ibm.etools.mft.node.refactor.MessageNodeRefactor;
import com.ibm.etools.mft.uri.udn.UDNManager;
import com.ibm.etools.mft.uri.udn.UDNUtils;
import com.ibm.etools.mft.uri.udn.WorkspaceUDN;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class UDNResourceChangeListener implements IResourceChangeListener {
	/**
	 * Project names closed since the last post-change event, mapped to TRUE when simulation was
	 * running at close time; null when nothing is pending.
	 */
	private Map<String, Boolean> udnProjectsClosed= null;
	/**
	 * Same as the closed map but for deleted projects; a rename in the following post-change event
	 * removes the old name from it, so renamed projects are not reported as deleted.
	 */
	private Map<String, Boolean> udnProjectsDeleted= null;
	
	private static final boolean _DEBUG = false;
	
	/**
	 * Bit mask of the three event types that resourceChanged has cases for; a registration with
	 * this mask avoids receiving events that would fall through the switch.
	 */
	public static final int EventsToListener = 
		IResourceChangeEvent.POST_CHANGE |
		IResourceChangeEvent.PRE_CLOSE |
		IResourceChangeEvent.PRE_DELETE;

  /**
   * Pre-events only record and stop simulation, because the project still exists at that point;
   * all reporting and file repair waits for POST_CHANGE, where the new workspace state can be
   * read.
   */
  public void resourceChanged(IResourceChangeEvent e) {
    switch(e.getType()) {
    // Each pre-delete adds to udnProjectsDeleted, so several projects deleted in one operation
    // build up in one map and are reported in a single dialog.
    case IResourceChangeEvent.PRE_DELETE:
    	IResource res1= e.getResource();
    	if (res1 instanceof IProject) {
    		if (UDNManager.isUDNProject((IProject)res1))
    			udnProjectsDeleted= handleUDNProjectPreRemoval((IProject)res1, udnProjectsDeleted);
    	}
    break;
    case IResourceChangeEvent.PRE_CLOSE:
    	IResource res= e.getResource();
    	if (res instanceof IProject) {
    		if (UDNManager.isUDNProject((IProject)res))
    			udnProjectsClosed= handleUDNProjectPreRemoval((IProject)res, udnProjectsClosed);
    	}
    break;
    case IResourceChangeEvent.POST_CHANGE:
		// An empty post-change delta returns at once, which leaves both pending maps set until a
		// later post-change event that has project deltas.
		IResourceDelta[] topLevelProjectDeltas= e.getDelta().getAffectedChildren();
		if (topLevelProjectDeltas == null || topLevelProjectDeltas.length == 0)
			return;
		
		// closed projects
		if (udnProjectsClosed != null) {
			// Closed projects are reported before the deltas are walked, since a close never shows
			// up as a rename.
			Set<String> stoppedProjectNames= getSimulationStoppedProjects(udnProjectsClosed);
			if (!stoppedProjectNames.isEmpty())
				handleStoppedSimulation(stoppedProjectNames, false);
			// Reset so that the same closures are not reported again by the next event.
			udnProjectsClosed= null;
		}
		// Only projects that are still UDN projects after the change get through the check below;
		// closed or deleted ones were already handled in the pre-event branches.
		for (int i = 0; i < topLevelProjectDeltas.length; i++) {
			final IResourceDelta projectDelta= topLevelProjectDeltas[i];
			int projectDeltaKind= projectDelta.getKind();
			int projectDeltaFlags= projectDelta.getFlags();
			
			IResource pFound= projectDelta.getResource();
			if (pFound instanceof IProject && UDNManager.isUDNProject((IProject)pFound)) {
				switch (projectDeltaKind) {
					case IResourceDelta.ADDED:
						// An added project with MOVED_FROM set is the second half of a project
						// rename; the old name is the last segment of the previous path, for
						// example /OldNodes gives "OldNodes".
						if ((projectDeltaFlags & IResourceDelta.MOVED_FROM) != 0) {
							IPath pathMovedFrom= projectDelta.getMovedFromPath();
							String name= pathMovedFrom.lastSegment();
							handleUDNProjectRename((IProject)pFound, name);							
						}
						else {
							// A plain addition registers the project and makes sure its icons
							// folder exists.
							handleUDNProjectAdded((IProject)pFound);
						}
						break;
					// A project that was just opened or replaced is handled like a new one; other
					// changes are passed down to its children.
					case IResourceDelta.CHANGED:
						if ((projectDeltaFlags & IResourceDelta.OPEN) != 0 ) {
							IProject p= (IProject)pFound;
							if (UDNManager.isUDNProject(p))
								handleUDNProjectAdded(p);
						}						
						else if ((projectDeltaFlags & IResourceDelta.REPLACED) != 0) {
							if (UDNManager.isUDNProject((IProject)pFound))
								handleUDNProjectAdded((IProject)pFound);
						}
						else {
							// Each direct child delta is queued separately with asyncExec, so the
							// file handling runs later on the display thread and not inside this
							// listener callback.
							IResourceDelta[] deltas = projectDelta.getAffectedChildren();
							if (deltas != null && deltas.length > 0) {
								for (int j = 0; j < deltas.length; j++) {
									final IResourceDelta deltak = deltas[j];
									// deltak is final so the anonymous Runnable can capture it;
									// each loop pass queues its own child.
									Display.getDefault().asyncExec(new Runnable() {
										public void run() {
											UDNResourceChangeListener.this.run(deltak);
										}
									});
								}
							}
						}
						break;
					default:
						break;
				}
			}
		}

		// deleted projects
		if (udnProjectsDeleted != null) {
			// Deleted projects are reported only after the loop, because handleUDNProjectRename
			// takes renamed projects out of this map; a project renamed in this event therefore
			// gets its simulation restarted and no message saying it was deleted.
			Set<String> stoppedProjectNames= getSimulationStoppedProjects(udnProjectsDeleted);
			if (!stoppedProjectNames.isEmpty())
				handleStoppedSimulation(stoppedProjectNames, true);
			udnProjectsDeleted= null;
		}
		break;
    }
  }
  
  /**
   * Posts the dialog with asyncExec so it can be called from a non-UI thread without blocking the
   * caller.
   */
  private void openInfoDialog(final String title, final String message) {
    Display.getDefault().asyncExec(new Runnable() { 
			public void run() {
				// A temporary shell is made for the dialog and disposed once the blocking
				// openInformation call returns.
				Shell shell = new Shell(Display.getDefault(), 16392);
				MessageDialog.openInformation(shell, title, message);
				shell.dispose();
			}
    });
  }
  
  /**
   * Registers the project with UDNManager at once, but the icons folder is created later on the
   * display thread.
   */
  private void handleUDNProjectAdded(IProject p) {
    UDNManager.projectAdded(p);
    final IFolder iconsFolder= p.getFolder(new Path("icons")); //$NON-NLS-1$
    // The folder is checked again inside the Runnable because it may have been created between
    // queuing and running; create uses force false and local true.
    if (!iconsFolder.exists())
    	Display.getDefault().asyncExec(new Runnable(){
    		public void run() {
				try {
					if (!iconsFolder.exists())
					    iconsFolder.create(false, true, new NullProgressMonitor());
				} catch (CoreException e) {
					UDNUtils.handleAndDisplayError(e);
				}
    	}});
  }

  /**
   * Returns the map it was given, or a new one if that was null, so callers can assign the result
   * back to their field in a single statement.
   */
  private Map<String, Boolean> handleUDNProjectPreRemoval(IProject p, Map<String, Boolean> map) {
  	String projectName= p.getName();
  	if (map == null)
  		map= new HashMap<String, Boolean>(1);
  	
  	// Only a simulated project is stored as TRUE and has its simulation stopped; a non-simulated
  	// one is stored as FALSE so it is still known as removed.
  	if (UDNManager.isSimulated(projectName)) {
  		map.put(projectName, Boolean.TRUE);
  		// For every node in the project, each message flow that refers to it gets an
  		// unresolved-reference marker naming the node's symbol, because the node will be gone once
  		// removal completes.
  		Collection<WorkspaceUDN> udns= UDNManager.getUDNsForProject(projectName);
  		Iterator<WorkspaceUDN> iter= udns.iterator();
  		while (iter.hasNext()) {
  			WorkspaceUDN udn= iter.next();
  			
  			final IFile udnFile= udn.getFile();
  			final String udnSymbol= udn.getSymbol();
  			Set<IFile> msgFlows= UDNUtils.getWorkspaceReferencesToUDN(udnFile);
  			
	  		Iterator<IFile> iter2= msgFlows.iterator();
	  		while (iter2.hasNext()) {
	  			// add marker that cannot find the udn file anylonger
	  			IFile messageFlow= iter2.next();
	  			asynAddUnresolvedUDNMarker(messageFlow, udnSymbol);
	  		}
  		}
  		// Simulation is stopped only after the markers have been queued, while the node list can
  		// still be read.
  		UDNManager.stopSimulation(projectName);
  	}
  	else {
  		map.put(projectName, Boolean.FALSE);
  	}
  	// The project is unregistered whether or not it was simulated.
  	UDNManager.projectRemoved(p);
  	return map;
  }
  
  /**
   * Markers are added through asyncExec, so they appear after the pre-event returns and not during
   * it.
   */
  private void asynAddUnresolvedUDNMarker(final IFile messageFlow, final String udnSymbol) {
  	Display.getDefault().asyncExec(new Runnable() { 
			public void run() {
		  		MessageFlowMarkers.addNodeReferenceMarker(messageFlow, MsgFlowStrings.MessageFlowMarkers_error1, new Object[] {udnSymbol}, "");  //$NON-NLS-1$
			}
  	});
  }
  
  /**
   * The renamed project is registered under its new name, and if the old name was recorded as
   * simulated when it was removed, simulation is started again under the new name.
   */
  private void handleUDNProjectRename(IProject newProject, String oldName) {
  	UDNManager.projectAdded(newProject);
  	if (udnProjectsDeleted.containsKey(oldName)) {
  		Boolean b= (Boolean) udnProjectsDeleted.remove(oldName);
  		if (b != null && b.booleanValue())
  			UDNManager.startSimulation(newProject.getName());
  	}
  }
  
	/**
	 * Keeps only keys whose value is TRUE; values are never null because
	 * handleUDNProjectPreRemoval only stores TRUE or FALSE.
	 */
	private Set<String> getSimulationStoppedProjects(Map<String, Boolean> map) {
		Set<String> projectNames= new HashSet<String>(map.size());
		Iterator<String> iter= map.keySet().iterator();
		while (iter.hasNext()) {
			String projectName= iter.next();
			Boolean b= map.get(projectName);
			if (b.booleanValue())
				projectNames.add(projectName);
		}
		return projectNames;
	}
  
	/**
	 * Builds one information message for all projects whose simulation was stopped, with the
	 * singular or plural text chosen by count and by whether projects were closed or deleted.
	 */
	private void handleStoppedSimulation(Set<String> projectNames, boolean isProjectDeleted) {
		if (projectNames != null && projectNames.size() > 0) {
			String message= null;
			Iterator<String> iter= projectNames.iterator();
			StringBuffer buff= new StringBuffer();
			int size= projectNames.size();
			// Names are joined with newlines and no newline after the last one; for {A, B} the
			// buffer holds "A\nB", and for {A} just "A", which picks the single-project text.
			for (int i= 0; iter.hasNext(); i++) {
				buff.append((String) iter.next());
				if (i < size -1)
					buff.append("\n"); //$NON-NLS-1$
			}

			if (isProjectDeleted) {
				if (size == 1)
					message= NLS.bind(NodeToolingStrings.SimulationStopped_because_1_project_deleted, buff.toString());
				else
					message= NLS.bind(NodeToolingStrings.SimulationStopped_because_many_projects_deleted, buff.toString());
			}
			else {
				if (size == 1)
					message= NLS.bind(NodeToolingStrings.SimulationStopped_because_1_project_closed, buff.toString());
				else
					message= NLS.bind(NodeToolingStrings.SimulationStopped_because_many_projects_closed, buff.toString());
			}
			openInfoDialog(NodeToolingStrings.SimulationStopped_Dialog_Title, message); 
		}
	}
  
  /**
   * Handles one delta below the project level; a folder delta recurses into its children, and a
   * file delta is routed by whether it is a UDN file, by its extension, or by its project-relative
   * path.
   */
  private void run(IResourceDelta delta) {
		// The manifest check runs at the start of every call, recursive calls for folder children
		// included, so the manifest is rebuilt whenever the required bundle is missing.
		if (isManifestNeededUpdate(delta.getResource().getProject())) {
			UDNPDEUtil.buildPluginManifest(delta.getResource().getProject(), new NullProgressMonitor());
		}
		int flags= delta.getFlags();
		int kind= delta.getKind();
		IResource resrc= delta.getResource();
		IFile file= null;
		// path is relative to the project, so the exact matches below, such as "palette.xml", hit
		// only files at the project root.
		if (resrc instanceof IFile) {
			file= (IFile)resrc;
			final String path= file.getProjectRelativePath().toString();
			final String fileExt= file.getFileExtension();
			
			// A UDN file goes through its kind-specific handler first and then through API class
			// generation, so the generated Java reflects the file's state after the handler has
			// run.
			if (UDNManager.isWorkspaceUDN(file)) {
				switch (kind) {
					case IResourceDelta.ADDED:
						// An addition that is the target of a move is skipped here; the move is
						// handled from the delta of the removed source.
						if ( (flags & IResourceDelta.MOVED_FROM) == 0 ) {
							// a new Node
							handleUDNAddition(file);
						}
					break;
					case IResourceDelta.CHANGED:
						if ((flags & IResourceDelta.CONTENT) != 0 || (flags & IResourceDelta.REPLACED) != 0) {
							handleUDNChange(file);
						}
					break;
					case IResourceDelta.REMOVED:
						// A removed delta that carries move information is passed to handleUDNMove
						// with the new file first and the old file second, whichever side of the
						// move this delta describes.
						if ( (flags & IResourceDelta.MOVED_FROM) != 0 ) {
							IResource oldFile= ResourcesPlugin.getWorkspace().getRoot().getFile(delta.getMovedFromPath());
							handleUDNMove(file, (IFile)oldFile);
						}
						else if ( (flags & IResourceDelta.MOVED_TO) != 0 ) {
							IResource newFile= ResourcesPlugin.getWorkspace().getRoot().getFile(delta.getMovedToPath());
							handleUDNMove((IFile)newFile, file);
						}
						else { // deleted
							handleUDNRemoval(file);
						}
					break;
					default:
					break;
				}
				// Called for every kind of change, including REMOVED, when it deletes the matching
				// Java source.
				generateMessageBrokerAPIClass(file, kind);
			}
			else if ("properties".equals(fileExt)) { //$NON-NLS-1$
				// When a node's properties file is deleted, the owning node file is looked up and
				// the properties are rebuilt if that node is still registered.
				if (kind == IResourceDelta.REMOVED) {
					IFile udnFile= UDNPropertiesUtil.getUDNFile(file);
					if (udnFile != null) {
						handleUDNPropertiesRemoval(udnFile, file);
					}
				}
				// Properties changes also regenerate or remove the API class, since the generator
				// reads both the node file and its properties.
				generateMessageBrokerAPIClass(file, kind);
			}
			else if ("gif".equals(fileExt)) { //$NON-NLS-1$
				// A deleted icon that UDNIconUtil recognises by type is replaced with the default
				// icon of that type.
				if (kind == IResourceDelta.REMOVED) {
					String type= UDNIconUtil.getUDNIconType(file);
					if (type != null)
						handleUDNIconRemoval(file, type);
				}
			}
			else if ((path.equals(".metadata") ||  //$NON-NLS-1$
					path.equals(".udnmetadata")) &&  //$NON-NLS-1$
					kind == IResourceDelta.ADDED) {
				// A metadata file appearing at the project root can turn an existing project into
				// a UDN project, so it is registered as a newly added project.
				handleUDNProjectAdded(file.getProject());
			}
			else if (path.equals("palette.xmi")) { //$NON-NLS-1$
				// Only content or replace changes count as palette edits; other CHANGED flags such
				// as markers are ignored.
				switch (kind) {
					case IResourceDelta.CHANGED:
						if ( (flags & IResourceDelta.CONTENT) != 0 || (flags & IResourceDelta.REPLACED) != 0 ) {
							// a modification
							handlePaletteXmiChange(file);
						}
					break;
					case IResourceDelta.REMOVED:
						handlePaletteXmiRemoval(file);
					break;
					default:
					break;
				}
			}
			else if (path.equals("palette.properties")) { //$NON-NLS-1$
				if (kind == IResourceDelta.REMOVED) {
					handlePalettePropertiesRemoval(file);
				}
			}
			else if (path.equals("HelpContexts.xml")) { //$NON-NLS-1$
				if (kind == IResourceDelta.REMOVED) {
					handleHelpContextsRemoval(file);
				}
			}
		} 
		else if (resrc instanceof IFolder) {
			IResourceDelta[] subdeltas= delta.getAffectedChildren();
			if (subdeltas != null && subdeltas.length > 0) {
				for (int j= 0; j < subdeltas.length; j++) {
					IResourceDelta deltajlx = subdeltas[j];
							run(deltajlx);
				}
				return;
			}
		}
  }

	/**
	 * Returns true only when META-INF/MANIFEST.MF exists and its Require-Bundle header does not
	 * list the config bundle; a project with no manifest is never rebuilt here.
	 */
	private boolean isManifestNeededUpdate(IProject project) {
		IFile manifest= project.getFile(new Path("META-INF/MANIFEST.MF")); //$NON-NLS-1$
		if (manifest.exists()) {
	    	String dependencies = ManifestFileHelper.parseManifestFile(manifest).getMainAttributes().getValue("Require-Bundle"); //$NON-NLS-1$
	    	return ! ManifestFileHelper.parseRequiredBundles(dependencies).containsKey("com.ibm.etools.mft.config"); //$NON-NLS-1$
		}
		return false;
	}

	/**
	 * Writes any icon files that are missing and then makes sure the node's properties file is
	 * built, so an edited node keeps all its companion files.
	 */
	private void handleUDNChange(IFile file) {
		// create any missing icons
		IFile srcFiles[]= UDNIconUtil.getIconFiles(file);
		for (int i= 0; i < srcFiles.length; i++) {
			if (! srcFiles[i].exists()) {
				UDNIconUtil.writeIcon(srcFiles[i]);
			}
		}
		// check if properties file is built
		UDNPropertiesUtil.buildNodeProperties(file);
	}
	
	/**
	 * Regenerates, or on removal deletes, the Java API class for a node, in a source folder that
	 * mirrors the changed file's folders inside the project.
	 */
	private void generateMessageBrokerAPIClass(IFile file, int kind) {
		File msgNodeFile= null;
		File msgNodePropertiesFile= null;
		IFile udnFile= null;
		IPath path= file.getFullPath();
		String packageDirPath= ""; //$NON-NLS-1$
		IPath segmentPath= null;
		// Segment 0 (the project) and the last segment (the file name) are skipped; for
		// /Proj/com/acme/Node.msgnode, i runs 1 and 2 and packageDirPath becomes "com/acme/" with
		// the platform separator.
		for (int i= 1; i < path.segmentCount() - 1; i++) {
			segmentPath= path.removeFirstSegments(i);
			packageDirPath= packageDirPath + segmentPath.segment(0) + File.separator;
		}
		// A node file is paired with its properties file; a properties file is paired with its
		// node file only when that file has one of the two node extensions, otherwise nothing is
		// generated.
		if (file.getFileExtension().equalsIgnoreCase("msgnode") || file.getFileExtension().equalsIgnoreCase("templatemsgnode")) { //$NON-NLS-1$ //$NON-NLS-2$
			IFile msgNodePropertiesFileIFILE= UDNPropertiesUtil.getPropertiesFile(file);
			msgNodeFile= file.getLocation().toFile();
			msgNodePropertiesFile= msgNodePropertiesFileIFILE.getLocation().toFile();
		}
		else if (file.getFileExtension().equalsIgnoreCase("properties")) { //$NON-NLS-1$
			udnFile= UDNPropertiesUtil.getUDNFile(file);
			if (udnFile != null && (udnFile.getFileExtension().equalsIgnoreCase("msgnode") || udnFile.getFileExtension().equalsIgnoreCase("templatemsgnode"))) { //$NON-NLS-1$ //$NON-NLS-2$
				msgNodeFile= udnFile.getLocation().toFile();
				msgNodePropertiesFile= file.getLocation().toFile();
			}
		}
		// With both files resolved, the target directory is the project's Java source directory
		// plus the package path, for example <src>/com/acme/.
		if (msgNodeFile != null && msgNodePropertiesFile != null) {		
			String javaSrcDirPath= CustomClassComposite.getJavaSourceDirectory(file.getProject());
			javaSrcDirPath= javaSrcDirPath + File.separator;
			if (packageDirPath.length() > 0) {
				javaSrcDirPath= javaSrcDirPath + packageDirPath;
			}
			// ADDED and CHANGED share one branch; generation runs only if both files are still on
			// disk.
			switch (kind) {
			case IResourceDelta.ADDED :
			case IResourceDelta.CHANGED :
				if (msgNodeFile.exists() && msgNodePropertiesFile.exists()) {
					// (re)generate the message broker api class
					File javaSrcDir= new File(javaSrcDirPath);
					// Missing directories are created first, since the compiler writes into
					// javaSrcDir.
					if (!javaSrcDir.exists() || !javaSrcDir.isDirectory()) {
						javaSrcDir.mkdirs();
					}
					MsgNodeCompiler compiler= new MsgNodeCompiler();
					IFile tocheck= null;
					// The template check must look at the node file, so for a properties change
					// the resolved node file is checked and not the properties file.
					if (file.getFileExtension().equalsIgnoreCase("properties")) //$NON-NLS-1$
						tocheck= udnFile;
					else
						tocheck= file;
					// template nodes get no API class
					if (!UDNManager.isTemplateNode(UDNUtils.getSymbolFromFile(tocheck)))
						compiler.generateMessageBrokerAPIJava(msgNodeFile, msgNodePropertiesFile, javaSrcDir.getPath() + File.separator);
				}
				break;
			// The Java file name is the changed file's name up to its last dot, so Node.msgnode
			// maps to Node.java in the target directory.
			case IResourceDelta.REMOVED :
				// remove corresponding java source
				String simpleJavaFilename= file.getName();
				simpleJavaFilename= simpleJavaFilename.substring(0,simpleJavaFilename.lastIndexOf(".")); //$NON-NLS-1$
				File javaSource= new File(javaSrcDirPath + simpleJavaFilename + ".java");	 //$NON-NLS-1$
				if (javaSource.exists())
					javaSource.delete();
				break;
			}
			// The project is refreshed to full depth because the Java file was written or deleted
			// with java.io.File, outside the workspace API; a failed refresh is ignored.
			IProgressMonitor progressMonitor = ProgressUtil.getMonitorFor(null);
			try {
				file.getProject().refreshLocal(IResource.DEPTH_INFINITE, progressMonitor);
			}
			catch(CoreException e) {}
		}
	}

  /**
   * Gives a new node its palette entry, missing icons, help context entry and properties, in that
   * order.
   */
  private void handleUDNAddition(IFile file) {
  	IProject project= file.getProject();
  	refreshPalette(project);
  	
		IFile srcFiles[]= UDNIconUtil.getIconFiles(file);
		for (int i= 0; i < srcFiles.length; i++) {
			if (! srcFiles[i].exists()) {
				UDNIconUtil.writeIcon(srcFiles[i]);
			}
		}

  	// When the project has no help contexts file, one is created and filled from the whole
  	// project; otherwise only this node's entry is added or replaced, with its display name used
  	// for both fields.
  	IFile helpContextsFile= UDNHelpContextsUtil.getFile(project);
  	if (!helpContextsFile.exists()) {
  		UDNHelpContextsUtil.createFileResource(helpContextsFile);
  		Map<String, UDNHelpContextsUtil.HelpContext> content= new HashMap<String, UDNHelpContextsUtil.HelpContext>();
  		UDNHelpContextsUtil.populateContent(project, content);
  		UDNHelpContextsUtil.writeFile(helpContextsFile, content, true);
  	}
  	else {
  		Map<String, UDNHelpContextsUtil.HelpContext> content= UDNHelpContextsUtil.getContent(helpContextsFile);
  		String key= UDNHelpContextsUtil.getId(file);
  		String symbol= UDNManager.getWorkspaceUDN(file).getDisplayName();
  		UDNHelpContextsUtil.HelpContext help= new UDNHelpContextsUtil.HelpContext(symbol, symbol);
  		content.put(key, help);
  		UDNHelpContextsUtil.writeFile(helpContextsFile, content, true);
  	}
  	UDNPropertiesUtil.buildNodeProperties(file);
  }
  
  /**
   * Chooses a handler by where the file went: same project and same parent is a rename, same
   * project with another parent is a move in the project, another UDN project is a cross-project
   * move, and anything else is treated as leaving UDN projects.
   */
  private void handleUDNMove(IFile newFile, IFile oldFile) {
  	IProject newProject= newFile.getProject();
  	// Projects are compared by reference and parents by their string form.
  	if (newProject == oldFile.getProject()) {
  		IResource newParent= newFile.getParent();
  		IResource oldParent= oldFile.getParent();
  		if (newParent.toString().equals(oldParent.toString()))
  			handleUDNRename(newFile, oldFile);
  		else
  			handleUDNMoveInProject(newFile, oldFile);
  	}
  	else if (UDNManager.isUDNProject(newProject))
  		handleUDNMoveAcrossProject(newFile, oldFile);
  	else
  		handleUDNMoveOutOfUDNProject(newFile, oldFile);
  	
  	// References to the node are refactored from the old path to the new one after the files have
  	// been moved; a CoreException is posted as error 918 with the new path as the replacement.
  	try {
  		MessageNodeRefactor refactor= new MessageNodeRefactor();
  		refactor.refactor(oldFile.getFullPath(), newFile.getFullPath(), new NullProgressMonitor());
  	} catch (CoreException e) {
			String filename= newFile.getFullPath().toString();
			Object[] replacements= new Object[] {filename};
			String title= NodeToolingStrings.MessageNodeRefactor_errorTitle;
			UtilityPlugin plugin = UtilityPlugin.getInstance();
			plugin.postError(918, title, 
					replacements, null, e, e.getStatus());
  	}
  }
  
  /**
   * Removes the icons, help entry and properties file of a deleted node before unregistering it.
   */
  private void handleUDNRemoval(IFile file) {
  	IProject project= file.getProject();
  	
		IFile srcFiles[]= UDNIconUtil.getIconFiles(file);
		for (int i= 0; i < srcFiles.length; i++) {
			if (srcFiles[i].exists()) {
				try {
					srcFiles[i].delete(true, false, new NullProgressMonitor());
				} catch (CoreException e) {
					failedDelete(srcFiles[i], e, new NullProgressMonitor());
				}
			}
		}

  	// The help contexts file is rewritten even when it held no entry for this node.
  	IFile helpContextsFile= UDNHelpContextsUtil.getFile(project);
  	if (helpContextsFile.exists()) {
  		Map<String, UDNHelpContextsUtil.HelpContext> content= UDNHelpContextsUtil.getContent(helpContextsFile);
  		String key= UDNHelpContextsUtil.getId(file);
  		if ( content.containsKey(key) )
	  		content.remove(key);
  		UDNHelpContextsUtil.writeFile(helpContextsFile, content, true);
  	}

  	IFile propertiesFile= UDNPropertiesUtil.getPropertiesFile(file);
  	if (propertiesFile.exists()) {
			try {
				propertiesFile.delete(true, false, new NullProgressMonitor());
			} catch (CoreException e) {
				failedDelete(propertiesFile, e, new NullProgressMonitor());
			}
  	}
  	
  	UDNManager.removeWorkspaceUDN(file);
  	// The palette is refreshed only if the project still exists, since the node may have been
  	// removed together with its project.
  	if (project.exists())
  		refreshPalette(project);
  }
  
  /**
   * Same steps as a move inside the project, plus renaming the node's key inside its properties
   * file from the old entry key to the new one.
   */
  private void handleUDNRename(IFile newFile, IFile oldFile) {
  	WorkspaceUDN udn= UDNManager.getWorkspaceUDN(oldFile);
  	if (udn != null) {
  		String displayName= udn.getDisplayName();
  		UDNManager.removeWorkspaceUDN(oldFile);
  		UDNManager.addWorkspaceUDN(newFile, displayName);
  	}
  	moveIconFile(oldFile, newFile);
  	renamePaletteEntry(oldFile, newFile);
  	updateHelpContextsContent(oldFile, newFile);
  	moveProperties(oldFile, newFile);
    // This runs after moveProperties, so the properties it edits are those already at the new
    // file's location.
    UDNPropertiesUtil.renameUDNEntry(newFile, UDNPropertiesUtil.getNodeEntryKey(oldFile), UDNPropertiesUtil.getNodeEntryKey(newFile));
  }
  
  /**
   * The registry entry is moved with its display name kept, and the icons, palette entry, help
   * entry and properties follow the file.
   */
  private void handleUDNMoveInProject(IFile newFile, IFile oldFile) {
  	WorkspaceUDN udn= UDNManager.getWorkspaceUDN(oldFile);
  	if (udn != null) {
  		String displayName= udn.getDisplayName();
  		UDNManager.removeWorkspaceUDN(oldFile);
  		UDNManager.addWorkspaceUDN(newFile, displayName);
  	}
  	moveIconFile(oldFile, newFile);
  	renamePaletteEntry(oldFile, newFile);
  	updateHelpContextsContent(oldFile, newFile);
  	moveProperties(oldFile, newFile);
  }

  /**
   * The palette display name and tooltip are read from the old project's model before that model
   * is refreshed and saved, so they can be set on the new project's model afterwards.
   */
  private void handleUDNMoveAcrossProject(IFile newFile, IFile oldFile) {
  	WorkspaceUDN udn= UDNManager.getWorkspaceUDN(oldFile);
  	if (udn != null) {
  		UDNManager.removeWorkspaceUDN(oldFile);
  		UDNManager.addWorkspaceUDN(newFile, udn.getDisplayName());
  	}
  	moveIconFile(oldFile, newFile);
  	// A separate model is built and saved for each project, because the node leaves one palette
  	// and joins the other.
  	PaletteModel model= new PaletteModel(oldFile.getProject());
  	String displayName= model.getDisplayName(oldFile);
  	String tooltips= model.getTooltip(oldFile);
  	model.refresh();
  	model.save();
  	// The new project's model is refreshed before the saved values are set, so the entry for
  	// newFile can take them.
  	model= new PaletteModel(newFile.getProject());
  	model.refresh();
  	model.setDisplayName(newFile, displayName);
  	model.setTooltip(newFile, tooltips);
  	model.save();
  	moveHelpContextEntry(oldFile, newFile);
   	moveProperties(oldFile, newFile);
  }

  /**
   * The node stops being a UDN node, so its registry entry, icons, palette entry, help entry and
   * properties are removed from the old project and nothing is created in the new one.
   */
  private void handleUDNMoveOutOfUDNProject(IFile newFile, IFile oldFile) {
  	if (UDNManager.getWorkspaceUDN(oldFile) != null)
  		UDNManager.removeWorkspaceUDN(oldFile);
  	removeIconFile(oldFile);
  	refreshPalette(oldFile.getProject());
  	removeHelpContextEntry(oldFile);
  	removeProperties(oldFile);
  }
  
  /**
   * Properties are rebuilt only for a registered node, so deleting an orphaned properties file
   * leaves it deleted.
   */
  private void handleUDNPropertiesRemoval(IFile udnFile, IFile propertiesFile) {
  	if (UDNManager.isWorkspaceUDN(udnFile))
  		UDNPropertiesUtil.buildNodeProperties(udnFile, propertiesFile);
  }

  /**
   * Restores a deleted icon by copying the default icon for its type back to the same file.
   */
  private void handleUDNIconRemoval(IFile iconFile, String type) {	
  	UDNIconUtil.copyDefaultIcon(iconFile, type);
  }
  
  /**
   * Nothing is done when the project is closed or gone.
   */
  private void handlePaletteXmiChange(IFile file) {
  	// Returns at once if the project cannot be accessed, since building the model reads project
  	// contents.
  	if (!file.getProject().isAccessible())
  		return;
  	// the model is created for its side effects only
  	new PaletteModel(file.getProject());
  }

  /**
   * Rebuilds and saves the palette model so the deleted file is written again from the project's
   * nodes.
   */
  private void handlePaletteXmiRemoval(IFile file) {
  	refreshPalette(file.getProject());
  }

  private void handlePalettePropertiesRemoval(IFile file) {
  	refreshPalette(file.getProject());
  }
  
  /**
   * Recreates a deleted help contexts file at the same place and fills it from the project's
   * nodes, unless the project cannot be accessed.
   */
  private void handleHelpContextsRemoval(IFile file) {
  	if (!file.getProject().isAccessible())
  		return;
  	UDNHelpContextsUtil.createFileResource(file);
  	Map<String, UDNHelpContextsUtil.HelpContext> content= new HashMap<String, UDNHelpContextsUtil.HelpContext>();
  	UDNHelpContextsUtil.populateContent(file.getProject(), content);
  	UDNHelpContextsUtil.writeFile(file, content, true);
  }

  /**
   * Old and new icon arrays are matched by index, so UDNIconUtil must return icons in the same
   * order and count for both files.
   */
  private void moveIconFile(IFile oldFile, IFile newFile) {
  	IFile old[]= UDNIconUtil.getIconFiles(oldFile);
  	IFile nnew[]= UDNIconUtil.getIconFiles(newFile);
  	for (int i= 0; i < old.length; i++) {
	  	if (old[i].exists()) {
		  	try {
		  		// The target folder is created before the move, which would otherwise fail if the
		  		// new location has no icon folder yet.
		  		UDNIconUtil.createFolder(nnew[i].getParent());
					old[i].move(nnew[i].getFullPath(), true, false, new NullProgressMonitor());
				} catch (CoreException e) {
					failedMove(old[i], nnew[i], e, new NullProgressMonitor());
				}
	  	}
	  	else {
	  		// An icon missing at the old location is written fresh at the new one, so the moved
	  		// node still gets every icon.
	  		UDNIconUtil.writeIcon(nnew[i]);
	  	}
  	}
  }

  /**
   * Deletes each existing icon with force set; a failure is reported through failedDelete and the
   * loop goes on to the remaining icons.
   */
  private void removeIconFile(IFile old) {
  	IFile iconFiles[]= UDNIconUtil.getIconFiles(old);
  	for (int i= 0; i < iconFiles.length; i++) {
	  	if (iconFiles[i].exists()) {
		  	try {
					iconFiles[i].delete(true, new NullProgressMonitor());
				} catch (CoreException e) {
					failedDelete(iconFiles[i], e, new NullProgressMonitor());
				}
	  	}
  	}
  }
  
  /**
   * Builds the palette model for the project, refreshes it and saves it, so the saved palette
   * matches the nodes now present.
   */
  private void refreshPalette(IProject project) {
  	PaletteModel model= new PaletteModel(project);
  	model.refresh();
  	model.save();
  }
  
  /**
   * Moves a node's help entry from the old project's help contexts file to the new project's,
   * rewriting the old file only if it held the entry.
   */
  private void moveHelpContextEntry(IFile oldFile, IFile newFile) {
  	UDNHelpContextsUtil.HelpContext help= null;
  	IFile oldHelpContexts= UDNHelpContextsUtil.getFile(oldFile.getProject());
  	if (oldHelpContexts.exists()) {
  		// old
	  	Map<String, UDNHelpContextsUtil.HelpContext> content= UDNHelpContextsUtil.getContent(oldHelpContexts);
	  	String key= UDNHelpContextsUtil.getId(oldFile);
	  	if ( content.containsKey(key) ) {
		  	help= (UDNHelpContextsUtil.HelpContext)content.remove(key);
		  	UDNHelpContextsUtil.writeFile(oldHelpContexts, content, true);
	  	}
  	}
  	
  	// When the old project had no entry, the default help for the new file is used.
  	if (help == null)
  		help= UDNHelpContextsUtil.getDefaultHelp(newFile);
  	
  	// A new project without a help contexts file gets one created holding the entry for newFile.
  	IFile newHelpContexts= UDNHelpContextsUtil.getFile(newFile.getProject());
  	if (newHelpContexts.exists()) {
  		// new
  		Map<String, UDNHelpContextsUtil.HelpContext> content= UDNHelpContextsUtil.getContent(newHelpContexts);
  		String key= UDNHelpContextsUtil.getId(newFile);
  		UDNHelpContextsUtil.HelpContext value= (UDNHelpContextsUtil.HelpContext) content.put(key, help);
  		UDNHelpContextsUtil.writeFile(newHelpContexts, content, true);
    }
  	else {
  		UDNHelpContextsUtil.createHelpContextsWithEntry(newFile);
  	}
  }
  
  /**
   * The file is rewritten only when an entry was really removed.
   */
  private void removeHelpContextEntry(IFile file) {
  	IFile helpContextFile= UDNHelpContextsUtil.getFile(file.getProject());
  	if (helpContextFile.exists()) {
  		Map<String, UDNHelpContextsUtil.HelpContext> content= UDNHelpContextsUtil.getContent(helpContextFile);
	  	String key= UDNHelpContextsUtil.getId(file);
	  	if ( content.containsKey(key) ) {
	  		content.remove(key);
	  		UDNHelpContextsUtil.writeFile(helpContextFile, content, true);
	  	}
  	}
  }

  /**
   * The entry is renamed in the old project's model, which is also the new one's for renames and
   * moves inside a project.
   */
  private void renamePaletteEntry(IFile oldFile, IFile newFile) {
  	PaletteModel model= new PaletteModel(oldFile.getProject());
  	model.renameNode(oldFile, newFile);
  	model.save();
  }
  
  /**
   * Re-keys the node's help entry from the old id to the new one, or creates it from the display
   * name if there was none; a missing file is instead rebuilt from the whole project.
   */
  private void updateHelpContextsContent(IFile oldFile, IFile newFile) {
  	IProject project= newFile.getProject();
  	IFile helpContextsFile= UDNHelpContextsUtil.getFile(project);
  	
  	if (!helpContextsFile.exists()) {
  		UDNHelpContextsUtil.createFileResource(helpContextsFile);
  		Map<String, UDNHelpContextsUtil.HelpContext> content= new HashMap<String, UDNHelpContextsUtil.HelpContext>();
  		UDNHelpContextsUtil.populateContent(project, content);
  		UDNHelpContextsUtil.writeFile(helpContextsFile, content, true);
  	}
  	else {
  		Map<String, UDNHelpContextsUtil.HelpContext> content= UDNHelpContextsUtil.getContent(helpContextsFile);
  		String oldKey= UDNHelpContextsUtil.getId(oldFile);
  		String newKey= UDNHelpContextsUtil.getId(newFile);
  		// remove returns the old value, so one put moves the entry to the new key without a copy.
  		if (content.containsKey(oldKey)) {
  			content.put(newKey, (UDNHelpContextsUtil.HelpContext) content.remove(oldKey));
  		}
  		else {
  			// The registry already holds newFile at this point, because the rename and move
  			// handlers update UDNManager before calling here.
  			String symbol= UDNManager.getWorkspaceUDN(newFile).getDisplayName();
  			UDNHelpContextsUtil.HelpContext help= new UDNHelpContextsUtil.HelpContext(symbol, symbol);
  			content.put(newKey, help);
  		}
  		UDNHelpContextsUtil.writeFile(helpContextsFile, content, true);
  	}
  }
  
  /**
   * Carries a node's properties file to its new location: an existing target with no source is
   * kept as is, a source is moved, replacing any existing target, and with neither a fresh one is
   * built.
   */
  private void moveProperties(IFile oldFile, IFile newFile) {
  	NullProgressMonitor progress= new NullProgressMonitor();
    IFile oldPropFile= UDNPropertiesUtil.getPropertiesFile(oldFile);
    IFile newPropFile= UDNPropertiesUtil.getPropertiesFile(newFile);
    // For example, when only the new properties file exists it is left untouched and the method
    // returns.
    if (!oldPropFile.exists() && newPropFile.exists()) {
      return;
    }
    if (oldPropFile.exists()) {
      if (!newPropFile.exists()) {
        try {
          oldPropFile.move(newPropFile.getFullPath(), true, false, progress);
        } catch (CoreException e) {
          failedMove(oldPropFile, newPropFile, e, progress);
        }
      }
      else {
        // An existing target is deleted before the move; if that delete fails the move is not
        // tried and the delete failure is reported.
        try {
          newPropFile.delete(true, false, new NullProgressMonitor());
          try {
            oldPropFile.move(newPropFile.getFullPath(), true, false, progress);
          } catch (CoreException e) {
            failedMove(oldPropFile, newPropFile, e, progress);
          }
        } catch (CoreException e) {
          failedDelete(newPropFile, e, new NullProgressMonitor());
        }
      }
    }
    else if (newPropFile.exists()) {
      try {
        newPropFile.delete(true, false, new NullProgressMonitor());
        UDNPropertiesUtil.buildNodeProperties(newFile);
      } catch (CoreException e) {
        failedDelete(newPropFile, e, new NullProgressMonitor());
      }
    }
    else {
      // With no properties at either location, a new file is built from the node at its new
      // location.
      UDNPropertiesUtil.buildNodeProperties(newFile);
    }
  }
  
	/**
	 * Deletes the node's properties file if present, reporting a failure through failedDelete.
	 */
	private void removeProperties(IFile file) {
  	IFile propertiesFile= UDNPropertiesUtil.getPropertiesFile(file);
  	if (propertiesFile.exists()) {
			try {
				propertiesFile.delete(true, new NullProgressMonitor());
			} catch (CoreException e1) {
				failedDelete(propertiesFile, e1, new NullProgressMonitor());
			}
  	}
	}

	/**
	 * Reports a failed delete: if any child status has one of the codes listed below, error 821 is
	 * posted, otherwise error 822 with the exception's class name and the first child's message.
	 */
	private void failedDelete(IResource resourceToDelete, CoreException e, IProgressMonitor progressMonitor) {
		IStatus status = e.getStatus();
		boolean isLocked= false;
		IStatus[] childs = status.getChildren();
		// Only child statuses are scanned; the top-level status code is not checked.
		for (int i = 0; i < childs.length; i++) {
			int lockCode = childs[i].getCode();
			if (lockCode == 271 || lockCode == 272 ||
				lockCode == 273) {
				isLocked = true;
				break;
			}
		}
		if (isLocked) {
			UtilityPlugin plugin = UtilityPlugin.getInstance();
			plugin.postError(821, 
					NodeToolingStrings.PluginNodeBuilder_exception_removingNode, null, null, status.getException(), status);
		}
		else {
			// The status's own exception is preferred, and the CoreException itself is used when
			// the status carries none.
			Throwable e1 = status.getException();
			if (e1 == null) {
				e1 = e;
			}
			String name= e1.getClass().getName();
			Object[] replacements= new Object[] {name, childs[0].getMessage()};
			UtilityPlugin plugin = UtilityPlugin.getInstance();
			plugin.postError(822, 
					NodeToolingStrings.PluginNodeBuilder_exception_removingNode, null, replacements, e1, status);
		}
	}

	  /**
	   * Reports a failed move; for the overwrite codes the user is asked whether to replace the
	   * destination, and other codes are posted as errors 831, 833 or 832.
	   */
	  private void failedMove(IResource resourceToMove, final IResource destination, CoreException exception, IProgressMonitor progressMonitor) {
	    // The three flags are mutually exclusive, because each tests the same top-level code
	    // against different values.
	    IStatus status = exception.getStatus();
	    final boolean warnOverwrite = status.getCode() == 374 ||
	    											status.getCode() == 268;
			boolean destinationIsLocked= false;
			boolean sourceIsLocked = false;
			int code = status.getCode();
			if (code == 274) {
				sourceIsLocked=true;
			}
			else if (code == 271 || code == 272) {
				destinationIsLocked = true;
			}
			
			if (warnOverwrite) {	
				// A one-element array carries the answer out of the Runnable, and syncExec waits
				// until the user has answered before doIt is read.
				final boolean[] doIt = new boolean[1];
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						String message = NLS.bind(NodeToolingStrings.PluginNodeBuilder_questionOverwrite, new Object[] {destination.getName()});						
						doIt[0]= MessageDialog.openQuestion(NodeToolingPlugin.getInstance().getShell(), NodeToolingStrings.PluginNodeBuilder_titleOverwrite, message);
					}
				});		
				// When the user agrees, the destination is deleted and the move is tried again.
				if (doIt[0]) {
					// then delete destination and do move
					try {
						if (destination instanceof IFile) {
							((IFile)destination).delete(true, false, progressMonitor);
						}
						else if (destination instanceof IFolder) {
							((IFolder)destination).delete(true, false, progressMonitor);
						}
					} catch (CoreException e) {
						failedDelete(resourceToMove, e, progressMonitor);
					}
					// The move is tried even if the delete above failed; a failed retry calls
					// failedMove again, which may ask the user once more.
					try {
						if (resourceToMove instanceof IFile) {
							((IFile)resourceToMove).move(destination.getFullPath(), true, false, progressMonitor);
						}
						else if (resourceToMove instanceof IFolder) {
							((IFolder)resourceToMove).move(destination.getFullPath(), true, false, progressMonitor);
						}
					} catch (CoreException e) {
						failedMove(resourceToMove, destination, e, progressMonitor);
					}
				}
				else {
					// notify caller that we did not overwrite
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							String message = NLS.bind(NodeToolingStrings.PluginNodeBuilder_didNotOverwrite, new Object[] {destination.getName()});						
							MessageDialog.openInformation(NodeToolingPlugin.getInstance().getShell(), NodeToolingStrings.PluginNodeBuilder_titleInformation, message);
						}
					});		
				}
			} 
			else {
				// A source-lock code is reported as error 831 and a destination-lock code as error
				// 833, both with the source name as the replacement.
				if (sourceIsLocked) {
					Object[] replacements= new Object[]{resourceToMove.getName()};
					UtilityPlugin plugin = UtilityPlugin.getInstance();
					plugin.postError(831, 
							NodeToolingStrings.PluginNodeBuilder_exception_movingNode, replacements, null, status.getException(), status);
				}
				else {
					if (destinationIsLocked) {
						Object[]replacements= new Object[]{resourceToMove.getName()};
						UtilityPlugin plugin = UtilityPlugin.getInstance();
						plugin.postError(833, 
								NodeToolingStrings.PluginNodeBuilder_exception_movingNode, replacements, null, status.getException(), status);
					}
					else {
						// Any other code falls back to error 832, which carries the source name
						// plus the exception's class name and message.
						Throwable e1 = status.getException();
						if (e1 == null) {
							e1 = exception;
						}
						String name= e1.getClass().getName();
						Object[] replacements= new Object[] {name, e1.getMessage()};
						Object[] replacements1= new Object[] {resourceToMove.getName()};
						UtilityPlugin plugin = UtilityPlugin.getInstance();
						plugin.postError(832, 
								NodeToolingStrings.PluginNodeBuilder_exception_movingNode, replacements1, replacements, e1, status);
					}
				}
			}
	  }
}
