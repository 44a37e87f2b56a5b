/*
 * Static helpers for the flow debugger's user interface, with no shared state. They build text
 * keys for flow nodes and connections, either readable ones for display or ID-based ones, and
 * match editor model objects against debugger flow points by comparing those keys:
 * getFCMConnection compares getXmiID, built from the model, with getXMIID, built from a flow
 * point. They also find flow resources and workspace projects along with the projects downstream
 * of them, check whether a project appears in a launch's source lookup path, and keep engine lists
 * ordered by name or process id.
 */
package com.ibm.etools.vfd.ui;

import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.TerminalToTerminalLink;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.builder.AbstractBuilder;
import com.ibm.etools.mft.uri.ISearchRoot;
import com.ibm.etools.mft.uri.search.PluginspaceSearchMatch;
import com.ibm.etools.mft.uri.search.PluginspaceSearchPath;
import com.ibm.etools.vfd.core.ConnectionFlowPoint;
import com.ibm.etools.vfd.core.FlowType;
import com.ibm.etools.vfd.core.NodeFlowPoint;
import com.ibm.etools.vfd.engine.VFDResourceManager;
import com.ibm.etools.vfd.launching.EngineDetails;
import com.ibm.etools.vfd.launching.sourcelookup.FlowProjectSourceContainer;
import com.ibm.etools.vfd.launching.sourcelookup.VFDSourceLookupDirector;
import com.ibm.etools.vfd.plugin.VFDPlugin;
import com.ibm.etools.vfd.plugin.VFDUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.containers.DefaultSourceContainer;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;

public class FlowUtils {

  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  // Turns the flow file path into a dotted display name
  public static final String getFlowDisplayName(Node node) {

    // Backslashes become dots first, so a path like flows\a\Main has no slash and is returned at
    // once as flows.a.Main. A slash path such as flows/a/Main is split on slashes and rejoined
    // with dots, giving flows.a.Main; empty segments between doubled slashes are dropped by the
    // tokenizer.
    String s = node.eResource().getURI().trimFileExtension().toFileString().replace('\\', '.');
    String result = new String();
    if (s.indexOf("/") == -1) {
      return s;
    }
    StringTokenizer stringTokenizer = new StringTokenizer(s, "/");
    while (stringTokenizer.hasMoreElements()) {
      result += stringTokenizer.nextToken();
      if (stringTokenizer.hasMoreElements()) {
        result += ".";
      }
    }

    return result;
  }

  /**
   * The node must be an FCMNode, since it is cast without a check; a null node gives an empty
   * string rather than null.
   */
  public static String getNodeDisplayString(Node fcmNodeExec) {
    if (fcmNodeExec == null)
    {
      return "";
    }
    return ((FCMNode) fcmNodeExec).getDisplayName();
  }

  /**
   * Builds a readable key of the form flow:sourceNode.sourceTerminal+targetNode.targetTerminal,
   * taking the flow name from the source node. Each terminal part is the display name of the
   * terminal's own node, not a terminal ID. A null connection gives null.
   */
  public static String getDisplayID(FCMConnection fcmConn) {

    if (fcmConn == null)
      return null;
    String srcNodeType = "";
    String trgNodeType = "";
    String srcNodeDispName = FlowUtils.getNodeDisplayString(fcmConn.getSourceNode());
    String srcTerminal = ((FCMNode) fcmConn.getSourceTerminal().getTerminalNode()).getDisplayName();
    String trgNodeDispName = FlowUtils.getNodeDisplayString(fcmConn.getTargetNode());
    String trgTerminal = ((FCMNode) fcmConn.getTargetTerminal().getTerminalNode()).getDisplayName();
    return getFlowDisplayName(fcmConn.getSourceNode())
        + ":" + srcNodeDispName + "." + srcTerminal + "+" + trgNodeDispName + "." + trgTerminal;
  }

  public static String getXmiString(Node node) {
    if (node == null) {
      return "";
    }

    // The node's ID within its model, as returned by MOF.getID; it serves as the node part of the
    // keys built below.
    String _nodeURI = MOF.getID(node);

    return _nodeURI;

  }

  public static String getFileName(Node node) {
    Resource resource;

    // A null node, or a node not attached to a resource, gives an empty string, so the keys built
    // from this value then start with a bare colon.
    if (node == null) {
      return "";
    }

    resource = node.eResource();

    if (resource == null) {
      return "";
    }
    // Unlike getFlowDisplayName, this uses the full URI string without its extension and
    // normalizes backslashes to forward slashes, so the result stays path-like.
    String stdPathStr = node.eResource().getURI().trimFileExtension().toString().replace('\\', '/');
    return stdPathStr;
  }

  /**
   * Builds the model-side key file:sourceId.terminal+targetId.terminal. getFCMConnection compares
   * it with getXMIID(ConnectionFlowPoint), so the two formats must stay aligned.
   */
  public static String getXmiID(FCMConnection fcmConn) {

    if (fcmConn == null)
      return null;

    String srcNodeType = "";
    String trgNodeType = "";

    String srcNodeXmiString = getXmiString(fcmConn.getSourceNode());
    String srcTerminalName = FCBUtils.decodeTerminalID(fcmConn.getSourceTerminalName());

    String srcTerminal;
    // Keeps only the part after the first dot of the decoded terminal ID, so a value like in.out
    // becomes out. With no dot, indexOf gives -1, the start becomes 0 and the whole string is
    // kept.
    srcTerminal = srcTerminalName.substring(srcTerminalName.indexOf(".") + 1, srcTerminalName
        .length());

    String trgNodeXmiString = getXmiString(fcmConn.getTargetNode());
    String trgTerminalName = FCBUtils.decodeTerminalID(fcmConn.getTargetTerminalName());

    String trgTerminal;
    trgTerminal = trgTerminalName
        .substring(trgTerminalName.indexOf(".") + 1, trgTerminalName.length());
    return getFileName(fcmConn.getSourceNode()) + ":" + srcNodeXmiString + "."
        + srcTerminal + "+" + trgNodeXmiString + "." + trgTerminal;
  }

  /**
   * Node key of the form file:nodeId, matching the shape of getXMIID(NodeFlowPoint); a null node
   * gives null.
   */
  public static String getXmiID(FCMNode fcmNode) {
    if (fcmNode == null)
      return null;

    String nodeXmiString = getXmiString(fcmNode);

    return getFileName(fcmNode) + ":" + nodeXmiString;
  }

  /**
   * Returns null when there is no editor or it is not a graphical flow editor. Otherwise it
   * returns the first connection whose model key equals the flow point's key, or null if none
   * does.
   */
  public static FCMConnection getFCMConnection(ConnectionFlowPoint connectionFlowPoint,
      IEditorPart editorPart) {
    if (editorPart == null)
      return null;
    else {
      if (editorPart instanceof FCBGraphicalEditorPart) {
        for (Iterator i = ((FCBGraphicalEditorPart) editorPart).getCompositionModel().getConnections()
            .iterator(); i.hasNext();) {
          // Every element of the composition model's connection list is cast to
          // TerminalToTerminalLink, so any element of another type would throw here.
          TerminalToTerminalLink o = (TerminalToTerminalLink) i.next();
          if (o instanceof FCMConnection) {
            FCMConnection fcmConnection = (FCMConnection) o;
            String xmiID = getXmiID(fcmConnection);
            String xmiID2 = getXMIID(connectionFlowPoint);
            if (xmiID.equals(xmiID2))
              return fcmConnection;
          }
        }
      }
    }
    return null;
  }

  /**
   * Flow-point key: the flow type ID stands in the file position and the full decoded terminal IDs
   * in the terminal positions. A match therefore needs the flow type ID to equal the model file
   * path and the decoded IDs to equal the suffixes getXmiID keeps.
   */
  public static String getXMIID(ConnectionFlowPoint connectionFlowPoint) {
    String xmiString = "";
    xmiString = connectionFlowPoint.getFlow().getFlowTypeID() + ":" +
        connectionFlowPoint.getSourceNodeID() + "." + FCBUtils.decodeTerminalID(connectionFlowPoint
            .getSourceTerminalID()) + "+" + connectionFlowPoint.getTargetNodeID() + "."
        + FCBUtils.decodeTerminalID(connectionFlowPoint.getTargetTerminalID());
    return xmiString;
  }

  public static String getXMIID(NodeFlowPoint nodeFlowPoint) {
    String xmiString = "";
    xmiString = nodeFlowPoint.getFlow().getFlowTypeID() + ":" +
        nodeFlowPoint.getNodeID();
    return xmiString;
  }

  /**
   * A null flow type gives null. Resources registered with the resource manager come first, and
   * discovery runs only when that array is empty.
   */
  public static IResource[] locateResource(FlowType flowForExecution) {

    ArrayList flowStorage = new ArrayList();

    if (flowForExecution == null) {
      return null;
    }

    IResource[] flowResources = VFDResourceManager.getDefault().getFlowResources(
        flowForExecution);

    if (flowResources.length != 0) {
      return (flowResources);
    }
    // Nothing registered for this flow type: search for flows with the engine's extension
    return FlowDiscovery.discoverFlows(flowForExecution, VFDPlugin.getDefault().getDebugHelper(
        flowForExecution.getFlowEngine().getEngineType()).getExtension());
  }

  // True if a .msgnode or .msgflow for the name is found in the plugin space search roots
  public static final boolean isOpaqueNode(String flowName) {
    String backstring = ".msgnode";
    // A dotted name such as a.b.Node becomes the paths a/b/Node.msgnode and a/b/Node.msgflow. Each
    // search root is tried with the .msgnode path and then the .msgflow path, and the first match
    // ends the search.
    String msgNodeName = flowName.replace('.', '/') + backstring;
    backstring = ".msgflow";
    String msgFlowName = flowName.replace('.', '/') + backstring;
    Path msgFlowPath = new Path(msgFlowName);
    Path msgNodePath = new Path(msgNodeName);

    ISearchRoot _roots[] = PluginspaceSearchPath.getPluginSpaceSearchRoots();
    for (int i = 0; i < _roots.length; i++) {
      ISearchRoot _root = _roots[i];
      PluginspaceSearchMatch match = (PluginspaceSearchMatch) _root.match(msgNodePath);
      if (match != null)
        return true;
      match = (PluginspaceSearchMatch) _root.match(msgFlowPath);
      if (match != null)
        return true;
    }

    return (false);
  }

  public static IEditorPart openEditor(final IEditorInput input, final String editorId)
      throws PartInitException
  {
    // Needs an active workbench window with an active page, because both are dereferenced without
    // a check; failures to open surface as PartInitException.
    return VFDPlugin.getDefault().getActiveWorkbenchWindow().getActivePage()
        .openEditor(input, editorId);
  }

  /**
   * Looks for an exact, case-sensitive name match among all workspace projects and returns the
   * first one, or null when none matches.
   */
  public static IProject getProjectResource(String projectName) {
    IProject[] projectResource = ResourcesPlugin.getWorkspace().getRoot().getProjects();
    for (int i = 0; i < projectResource.length; i++)
      if (projectResource[i].getName().equals(projectName))
        return projectResource[i];
    return null;
  }

  /**
   * The result follows the order of the given names. Names with no matching project are skipped,
   * and a repeated name adds its project again. A null list gives an empty array, not null.
   */
  public static IProject[] findProjectsByName(List projects) {
    List list = new ArrayList();
    if (projects != null) {
      IProject[] _projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
      for (int j = 0; j < projects.size(); j++) {
        String _projectName = (String) projects.get(j);
        for (int i = 0; i < _projects.length; i++)
          if (_projects[i].getName().equals(_projectName))
            list.add(_projects[i]);
      }
    }
    IProject[] flowProjects = (IProject[]) list.toArray(new IProject[list.size()]);
    return (flowProjects);
  }

  /**
   * Each project with the given name is followed in the result by the open projects downstream of
   * it, as gathered by SearchReferenceProjects.
   */
  public static IProject[] findProjects(String projectName) {
    List list = new ArrayList();
    IProject[] projectResource = ResourcesPlugin.getWorkspace().getRoot().getProjects();
    for (int i = 0; i < projectResource.length; i++)
      if (projectResource[i].getName().equals(projectName)) {
        list.add(projectResource[i]);
        list
            .addAll(FlowUtils.findReferenceProjects(projectResource[i]));
      }
    IProject[] flowProjects = (IProject[]) list.toArray(new IProject[list.size()]);
    return (flowProjects);
  }

  public static List findReferenceProjects(IProject flowProject) {

    List list = new ArrayList();

    list = SearchReferenceProjects(flowProject, list);
    return list;
  }

  // Collects open downstream projects recursively, skipping those already in the list
  public static List SearchReferenceProjects(IProject flowProject, List list) {

    // The caller's list is filled in place and returned. The same list instance is passed down the
    // recursion, so projects collect in depth-first order and the contains check stops a project
    // from being visited twice even when the project graph has cycles.
    Set set = new HashSet();
    set.add(flowProject);

    Set referenceProjects = AbstractBuilder.getDownProjects(set);

    // Takes the start project out of the downstream set so it is never added to its own reference
    // list.
    referenceProjects.remove(flowProject);

    Object[] _referencePrj = referenceProjects.toArray();

    for (int i = 0; i < _referencePrj.length; i++) {

      IProject _resource = (IProject) _referencePrj[i];

      // Closed projects are left out, and so are any with the start project's name in another
      // letter case.
      if (!_resource.getName().equalsIgnoreCase(flowProject.getName()) && _resource.isOpen()) {

        if (!list.contains(_resource)) {
          list.add(_resource);
          List _list = SearchReferenceProjects(_resource, list);
          if (!_list.equals(list)) {
            for (int k = 0; k < _list.size(); k++)
              if (!list.contains(_list.get(k)))
                list.add(_list.get(k));
          }
        }

      }
    }

    return list;

  }

  /**
   * Walks the directly referenced projects instead of the builder's downstream set, adding open
   * ones depth first. If reading the references throws a CoreException, the error is logged and
   * the projects collected so far are returned.
   */
  public static List findReferenceProjects_org(IProject flowProject) {

    List list = new ArrayList();
    try {
      IProject[] projects = flowProject.getReferencedProjects();
      for (int i = 0; i < projects.length; i++) {
        if (projects[i].isOpen() && !list.contains(projects[i])) {
          list.add(projects[i]);
          list.addAll(findReferenceProjects_org(projects[i]));
        }
      }
    } catch (CoreException cE) {
      VFDUtils.logError(0, "Cannot get reference projects", cE);
    }

    return list;

  }

  public static final String[] getFlowNameList(String sBuilder) {

    List flowNameList = new ArrayList();

    // Every dot-separated token must contain a '#', because the substring runs up to it and would
    // throw without one. For example, ComIbmCompute#1.ComIbmMapping#2.my_Flow#3 yields
    // ComIbmCompute and my_Flow.
    StringTokenizer tokens = new StringTokenizer(sBuilder, ".");
    while (tokens.hasMoreTokens()) {
      String token = tokens.nextToken();
      String sToken = token.substring(0, token.indexOf("#"));
      // The ComIbmMapping prefix is compared ignoring case, while the other excluded prefixes must
      // match exactly.
      if (!sToken.equalsIgnoreCase("ComIbmMapping") && !sToken.equals("ComIbmDataDelete") &&
          !sToken.equals("ComIbmDataInsert") && !sToken.equals("ComIbmDataUpdate") &&
          !sToken.equals("ComIbmWarehouse") && !sToken.equals("ComIbmExtract")
      ) {
        flowNameList.add(sToken);
      }
    }

    return (String[]) flowNameList.toArray(new String[flowNameList.size()]);
  }

  public static final IProject getProject(Resource modelResource) {
    return (MOF.getProject(modelResource));
  }

  /**
   * Only a VFDSourceLookupDirector is inspected; any other locator yields false. Inside a
   * DefaultSourceContainer one level of child containers is searched, and a project counts only if
   * it is open and its name matches exactly. A CoreException while reading containers gives false.
   */
  public static boolean existInSourcePath(ISourceLocator sourceLocator, String projectName) {
    if (sourceLocator == null) {
      return false;
    }

    ISourceContainer[] sourceContainers = null;

    if (sourceLocator instanceof VFDSourceLookupDirector) {
      sourceContainers = ((VFDSourceLookupDirector) sourceLocator).getSourceContainers();
    }

    if (sourceContainers != null) {
      try {
        int i = 0;
        for (i = 0; i < sourceContainers.length; i++) {

          if (sourceContainers[i] instanceof DefaultSourceContainer) {
            ISourceContainer[] containers = sourceContainers[i].getSourceContainers();
            for (int j = 0; j < containers.length; j++) {
              if (containers[j] instanceof FlowProjectSourceContainer) {
                FlowProjectSourceContainer _flowProjectSourceContainer = (FlowProjectSourceContainer) containers[j];
                IProject Project = _flowProjectSourceContainer.getProject();
                if (Project.isOpen() && Project.getName().equals(projectName))
                  return true;
              }
            }
          } else {
            if (sourceContainers[i] instanceof FlowProjectSourceContainer) {
              FlowProjectSourceContainer _flowProjectSourceContainer = (FlowProjectSourceContainer) sourceContainers[i];
              IProject Project = _flowProjectSourceContainer.getProject();
              if (Project.isOpen() && Project.getName().equals(projectName))
                return true;
            }

          }
        }
        if (i > 0)
          return true;
      } catch (CoreException cE) {
        return false;
      }
    }
    return false;
  }

  public static final boolean existInReferencePrj(List refProjectNames, String projectName) {

    if (projectName == "")
      return false;

    // Each reference name is expanded through findProjects into the named project plus its open
    // downstream projects, and the result is true as soon as any of them has the wanted name.
    for (int j = 0; j < refProjectNames.size(); j++) {
      IProject[] _projects = findProjects((String) refProjectNames.get(j));

      if (refProjectNames != null) {

        for (int i = 0; i < _projects.length; i++)
          if (projectName.equals(_projects[i].getProject().getName()))
            return true;
      }
    }
    return false;
  }

  /**
   * Insertion sort into a new list, leaving the input list untouched. For process ids 30, 10 and
   * 20 the result builds up as [30], then [10, 30], then [10, 20, 30].
   */
  public static List sortEngineList(int sortSelection, List engineList) {

    List newSortedList = new ArrayList();
    for (int i = 0; i < engineList.size(); i++) {
      if (newSortedList.size() == 0) {
        newSortedList.add(engineList.get(i));
      } else {
        newSortedList = insertIntoList((EngineDetails) engineList.get(i), newSortedList, sortSelection);
      }
    }
    return newSortedList;
  }

  // sortSelection 1 orders by engine name, anything else by process id
  protected static List insertIntoList(EngineDetails newEngine, List newSortedList,
      int sortSelection) {
    String newEngineName = newEngine.getEngineName();
    int newEnginePID = (new Integer(newEngine.getEngineProcessID())).intValue();
    boolean hasBeenInserted = false;
    // The new engine goes in front of the first entry that is strictly greater, so engines with
    // equal keys keep their input order. The list passed in is changed in place and also returned.
    for (int i = 0; i < newSortedList.size() && hasBeenInserted == false; i++) {
      EngineDetails engine = (EngineDetails) newSortedList.get(i);
      if (sortSelection == 1) {
        // Name order ignores letter case.
        if (newEngineName.compareToIgnoreCase(engine.getEngineName()) < 0) {
          newSortedList.add(i, newEngine);
          hasBeenInserted = true;
        }
      } else {
        int existingPID = (new Integer(engine.getEngineProcessID())).intValue();
        if (newEnginePID < existingPID) {
          newSortedList.add(i, newEngine);
          hasBeenInserted = true;
        }
      }
    }
    // No larger entry was found, so the engine belongs at the end; this also covers an empty list.
    if (hasBeenInserted == false) {
      newSortedList.add(newEngine);
    }

    return newSortedList;
  }

}
