/*
 * Static helpers for a message flow debugger. They build string identifiers for flow nodes and
 * connections, both from the editor's model objects and from debug flow points, so the two can be
 * compared. They also find workspace projects by name, check whether a project is on a source
 * lookup path, and find or open editors on flow files. getFCMConnection ties the identifier
 * builders together by comparing the two forms of a connection identifier. openExistingOrNewEditor
 * tries getExistingEditor before openEditor, and both use the active page of the first workbench
 * window; no state is kept between calls.
 */
package com.ibm.etools.mft.debug.utils;

import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.TerminalToTerminalLink;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.debug.command.core.ConnectionFlowPoint;
import com.ibm.etools.mft.debug.command.core.NodeFlowPoint;
import com.ibm.etools.mft.debug.common.WBIDebugPlugin;
import com.ibm.etools.mft.debug.sourcelookup.FlowProjectSourceContainer;
import com.ibm.etools.mft.debug.sourcelookup.MBSourceLookupDirector;
import com.ibm.etools.mft.uri.ISearchRoot;
import com.ibm.etools.mft.uri.search.PluginspaceSearchMatch;
import com.ibm.etools.mft.uri.search.PluginspaceSearchPath;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.containers.DefaultSourceContainer;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class MBEditorUtils {

	static public final String copyright = 
		 "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)" +
		 "Copyright Examplesoft 2002, 2012 - All Rights Reserved. " +
		 "US Government Users Restricted Rights - Use," + 
		 "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	/**
	 * Returns the dotted name of the flow whose resource contains the node.
	 */
	static final public String getFlowDisplayName(Node node_){
		// Drops the file extension and turns backslashes into dots, so a path that used
		// backslashes needs no tokenizing below.
		String fileName = node_.eResource().getURI().trimFileExtension().toFileString().replace('\\','.');
		String flowName = new String();
		if(fileName.indexOf("/") ==-1)
			flowName = fileName;
		else {
			// Rejoins the slash-separated segments with dots. StringTokenizer skips empty tokens,
			// so "/a/b/Main" yields "a.b.Main" with no leading dot.
			StringTokenizer st = new StringTokenizer(fileName, "/");
		
			while (st.hasMoreElements()) {
				flowName += st.nextToken();
				if (st.hasMoreElements())
					flowName += ".";
			}
		}
		return flowName;
	}
	
	/**
	 * Returns the display name of the node, or an empty string for null.
	 */
	public static String getNodeDisplayString(Node node_) {
		if(node_ == null)
			return "";
		// The node must be an FCMNode; any other Node subtype fails this cast with a
		// ClassCastException.
		return ((FCMNode)node_).getDisplayName();
	}
	
	/**
	 * Get a consistent ID for a FCMConnection on graphical editor.
	 */
	public static String getDisplayID(FCMConnection con_) {
		if(con_ == null)
			return null;
		String sourceNodeStr = "";
		String sourceTermStr = "";
		String targeNodeStr = "";
		String targeTermStr = "";
		sourceNodeStr = getNodeDisplayString(con_.getSourceNode());
		sourceTermStr = FCBUtils.makeOutTerminalID(con_.getSourceTerminalName());
		targeNodeStr = getNodeDisplayString(con_.getTargetNode());		
		targeTermStr = FCBUtils.makeInTerminalID(con_.getTargetTerminalName());
		// Produces "<flow>:<sourceNode>.<sourceTerminal>+<targetNode>.<targetTerminal>" from
		// display names. The flow part is taken from the source node's resource only.
		return getFlowDisplayName(con_.getSourceNode()) 
			+ ":" +  sourceNodeStr + "." + sourceTermStr + "+" + targeNodeStr + "." + targeTermStr;
	}
	
	/**
	 * Returns the xmiid of the node
	 */
	public static String getXmiString(final Node node_) {
		if(node_ == null)
			return "";
		// Returns the node's XMI id as stored in the model, which stays stable when the display
		// name is changed.
		return MOF.getID(node_);
	}
	
	/**
	 * Returns the resource URI without its extension, using toString rather than toFileString, so
	 * slashes are kept and not turned into dots. A node with no resource gives an empty string.
	 */
	public static String getFileName(final Node node_) {
		if(node_ == null)
			return "";
		Resource resource = node_.eResource();
		if(resource != null)
			return resource.getURI().trimFileExtension().toString().replace('\\','/');
		else
			return "";
	}
	
	/**
	 * Returns the xmiid for the connection.
	 */
	public static String getXmiID(FCMConnection con_) {
		if(con_ == null)
			return null;
		String sourceNodeStr = "";
		String sourceTermStr = "";
		String targeNodeStr = "";
		String targeTermStr = "";
		sourceNodeStr = getXmiString(con_.getSourceNode());
		sourceTermStr = FCBUtils.decodeTerminalID(con_.getSourceTerminalName());
		// Keeps only the text after the first dot of the decoded terminal id. If there is no dot,
		// indexOf returns -1, so the substring starts at 0 and the whole id is kept.
		sourceTermStr = sourceTermStr.substring(sourceTermStr.indexOf(".")+1, sourceTermStr.length());
		
		targeNodeStr = getXmiString(con_.getTargetNode());		
		targeTermStr = FCBUtils.decodeTerminalID(con_.getTargetTerminalName());
		targeTermStr = targeTermStr.substring(targeTermStr.indexOf(".")+1, targeTermStr.length());
		
		return getFileName(con_.getSourceNode()) + ":" +  sourceNodeStr + "." 
		+ sourceTermStr + "+" + targeNodeStr + "." + targeTermStr;
	}

	public static String getXmiID(FCMNode node_) {
		if(node_ == null)
			return null;
		String nodeStr = "";
		nodeStr = getXmiString(node_);
		return getFileName(node_) + ":" +  nodeStr;
	}
	
	public static FCMConnection getFCMConnection(ConnectionFlowPoint cfp_, IEditorPart editorPart_) {
		if(editorPart_ == null)
			return null;
		if(editorPart_ instanceof FCBGraphicalEditorPart) {
			// Only a graphical flow editor has a composition model to search; for any other editor
			// the method falls through and returns null.
			for (Iterator iter = ((FCBGraphicalEditorPart)editorPart_).getCompositionModel().getConnections().iterator(); iter.hasNext();) {			
			TerminalToTerminalLink connection = (TerminalToTerminalLink) iter.next();
			if (connection instanceof FCMConnection) {
				FCMConnection con = (FCMConnection) connection;
				// The first FCMConnection whose model identifier equals the flow point's
				// identifier is returned; later matches are never examined.
				if(getXmiID(con).equals(getXMIID(cfp_))) {
					return con;
				}
			}
		}
		}
		return null;
	}
	
	public static String getXMIID (ConnectionFlowPoint cfp_){
		// Builds "<flowTypeID>:<sourceNodeID>.<sourceTerminal>+<targetNodeID>.<targetTerminal>"
		// from the debugger's flow point, decoding both terminal ids with the same FCBUtils call
		// that getXmiID uses.
		return cfp_.getFlow().getFlowTypeID() + ":"
				+ cfp_.getSourceNodeID() + "."
				+ FCBUtils.decodeTerminalID(cfp_.getSourceTerminalID())
				+ "+" 
				+ cfp_.getTargetNodeID() + "." 
				+ FCBUtils.decodeTerminalID(cfp_.getTargetTerminalID());

	}
	
	public static String getXMIID (NodeFlowPoint nfp_){
		return nfp_.getFlow().getFlowTypeID() + ":"
				+ nfp_.getNodeID();

	}
	
	
	public static final boolean isOpaqueNode(String nodeTypeModelPath_){
		String nodeName = nodeTypeModelPath_;
		// Treats the dotted type path as a relative file path. For example, "pkg.sub.MyNode"
		// becomes "pkg/sub/MyNode.msgnode" here and "pkg/sub/MyNode.msgflow" on the next line.
		String nodeXMIFileName = nodeName.replace('.', '/') + ".msgnode";
		String flowXMIFileName = nodeName.replace('.', '/') +  ".msgflow";
		
		IPath nodeXMIFilePath = new Path(nodeXMIFileName);
		IPath flowXMIFilePath = new Path(flowXMIFileName);
		ISearchRoot[] roots = PluginspaceSearchPath.getPluginSpaceSearchRoots();
		// Roots are checked in order, and within each root the .msgnode file is tried before the
		// .msgflow file. The first match of either returns true; with no roots or no match the
		// result is false.
		for(int i=0; i<roots.length; i++){
			ISearchRoot root = roots[i];
			PluginspaceSearchMatch match = (PluginspaceSearchMatch)root.match(nodeXMIFilePath);
			if(match!=null){
				return true;
			}
			match = (PluginspaceSearchMatch)root.match(flowXMIFilePath);
			if(match!=null){
				return true;
			}
		}
		return false;
	}
	
	public static IProject getProjectResource(String projectName_) {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = workspace.getRoot();
		// getProjects returns every project in the workspace, open or closed. The name comparison
		// is exact and case-sensitive, and null is returned when no name matches.
		IProject[] projects = root.getProjects();
		for (int i = 0; i < projects.length; i++) {
			if (projects[i].getName().equals(projectName_)) {
				return projects[i];
			}
		}
		
		return null;
	}

	/**
	 * Find the IProjects by the project names.
	 * 
	 * @param list_ A list of project names
	 * @return The found projects.
	 */
	public static IProject[] findProjectsByName(List list_) {
		// The results follow the order of the name list. Names with no project are skipped, a name
		// listed twice adds its project twice, and a null list gives an empty array. Every element
		// must be a String, or the cast below throws.
		List results = new ArrayList();
		if(list_!=null) {
			IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
			for(int i=0; i<list_.size(); ++i) {
				String projectName = (String)list_.get(i);
				for(int ii=0; ii<projects.length; ++ii) {
					if(projects[ii].getName().equals(projectName)) {
						results.add(projects[ii]);
					}
				}
			}
		}
		return (IProject[])results.toArray(new IProject[results.size()]);
	}

	/**
	 * Returns the IProject for the given resource.
	 */
	final static public IProject getProject(Resource resource_) {
		return MOF.getProject(resource_);
	}
	
	
	/**
	 * Returns true if an open flow project with the given name is among the
	 * source containers of the source locator.
	 */
	public static boolean existInSourcePath(ISourceLocator sourceLocator_, String projectName_) {
		if (sourceLocator_ == null) {
			return false;
		}
		ISourceContainer[] runtimeSourceContainers = (ISourceContainer[]) null;
		// Only an MBSourceLookupDirector exposes its containers here; any other locator leads to
		// false.
		if (sourceLocator_ instanceof MBSourceLookupDirector) {
			runtimeSourceContainers = ((MBSourceLookupDirector) sourceLocator_).getSourceContainers();
		}
		if (runtimeSourceContainers != null) {
			try {
				ISourceContainer[] projectSourceContainers = (ISourceContainer[]) null;
				for (int i = 0; i < runtimeSourceContainers.length; i++) {
					// FlowProjectSourceContainers may be nested inside a DefaultSourceContainer.
					if (runtimeSourceContainers[i] instanceof DefaultSourceContainer) {
						// Looks one level into a default container only. Deeper nesting and other
						// container kinds are not searched.
						projectSourceContainers = runtimeSourceContainers[i].getSourceContainers();
						for (int j = 0; j < projectSourceContainers.length; j++) {
							if (projectSourceContainers[j] instanceof FlowProjectSourceContainer) {
								IProject project = ((FlowProjectSourceContainer) projectSourceContainers[j]).getProject();
								// Closed projects never count, even when their name matches.
								if (project.isOpen()) {
									if (project.getName().equals(projectName_)) return true;
								}
							}
						}
					// or appear directly among the containers.
					} else if (runtimeSourceContainers[i] instanceof FlowProjectSourceContainer) {
						IProject project = ((FlowProjectSourceContainer) runtimeSourceContainers[i]).getProject();
						if (project.isOpen()) {
							if (project.getName().equals(projectName_)) return true;
						}
					}
				}
				return false;
			} catch (CoreException e) {
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Opens an editor on the given resource in the active page of the first workbench window.
	 * @param resource_
	 * @param editorId_  The editor id.
	 * @throws PartInitException
	 */
	public static IEditorPart openEditor(final IFile resource_, final String editorId_) throws PartInitException {
		// A one-element array lets the inner Runnable hand its result back, because locals
		// captured by anonymous classes must be final.
		final IEditorPart[] parts = new IEditorPart[1];
		final IWorkbenchWindow[] windows = WBIDebugPlugin.getDefault().getWorkbench().getWorkbenchWindows();
		if (windows.length > 0) {
			try {
				// run is called directly on the current thread with a null monitor. syncExec then
				// blocks until the UI thread has opened the editor, so parts[0] is set before this
				// method returns.
				new IWorkspaceRunnable() {
					public void run(IProgressMonitor pm) throws CoreException {
						// synchronize with UI
						PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
							public void run() {
								try {
									IWorkbenchPage page = windows[0].getActivePage();
									// A PartInitException is swallowed here, which leaves parts[0]
									// null. Callers therefore see null rather than the declared
									// exception when opening fails.
									parts[0] = IDE.openEditor(page, resource_, editorId_);
								} catch (PartInitException e) {
									// ignore
								}
							}
						});
					}
				}.run(null);
			} catch (CoreException e) {
				// ignore
			}
		}
		// Null when there are no workbench windows or the editor could not be opened.
		return parts[0];
	}
	
	/**
	 * Open a editor to see the node flow, if there already existed the editor under the same resource, will return the existing editor.
	 * @param resource_
	 * @param editorId_  The editor id.
	 * @return The the reference to the editor that be opened.
	 */
	public static IEditorPart openExistingOrNewEditor(IFile resource_, String editorId_) {
		// Reusing an editor already open on the same file avoids opening a second one. Only when
		// none is found is a new editor opened, and a failure there also leads to null.
		IEditorPart editorPart = getExistingEditor(resource_, editorId_);
		if(editorPart == null) {
			try {
				editorPart = openEditor(resource_, editorId_);
			} catch (PartInitException e) {
				// ignore
			}
		}
		return editorPart;
	}
	
	/**
	 * Returns the existing editor part for the specified resource. Return null if there is not one.
	 * @param resource_
	 * @param editorId_ Not used.
	 */
	public static IEditorPart getExistingEditor(IFile resource_, String editorId_) {
		IEditorPart editorPart = null;
		// Only the active page of the first window is searched. A missing window or page gives
		// null.
		IWorkbenchWindow[] windows = WBIDebugPlugin.getDefault().getWorkbench().getWorkbenchWindows();
		if (windows.length > 0) {
            IWorkbenchPage page = windows[0].getActivePage();
            if (page != null) {
                IEditorReference[] refs = page.getEditorReferences();
                int size = refs.length;
                // The loop stops at the first reference whose file input equals the resource.
                // getEditor(true) restores that editor if it has not yet been created.
                for (int i = 0; editorPart == null && i < size; i++) {
                    try {
                        IEditorInput input = refs[i].getEditorInput();
			            if (input instanceof IFileEditorInput && ((IFileEditorInput) input).getFile().equals(resource_)) {
			                editorPart = refs[i].getEditor(true);
			            }
			        } catch (PartInitException e) {
			            // ignore
                    }
                }
	        }
	    }
		return editorPart;
	}
	
}
