/*
 * Turns a chosen value into a path for a diagram node, then queues the Struts resource and
 * edge-property commands that make the node's edges real. The constructor does all the work: it
 * picks a node-level command, works out the target path, and walks the input edges and then the
 * output edges. For each eligible edge, addEdgeRealizationCommands adds commands that either
 * update an existing resource item or create a new one. hasUntargetted and
 * addUpdateDupIndexCommand pick the duplicate index for new form and link edges. Commands run in
 * the order they are composed.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.struts.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.CreateActionInputResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.CreateGlobalExceptionResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.CreateGlobalForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.CreateLocalExceptionResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.CreateLocalForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.CreateStaticForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.CreateStaticIncludeResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.CreateStrutsFormResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.CreateStrutsLinkResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateActionInputResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateExceptionPathResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateForwardPathResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateStaticForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateStaticIncludeResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateStrutsSourceResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.nodes.CreateActionMappingResourceCommand;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.UpdateDupIndexProperty;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.UpdateEdgeNameProperty;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.resource.cmds.RefreshEdgeRealizationCommand;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.webtools.StrutsLinkHandle;
import com.ibm.etools.struts.jspeditor.vct.dialog.ActionDialogElement;
import com.ibm.etools.struts.util.StrutsUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.IdentityCommand;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Maps an object (IFile, ActionDialogElement, ActionMappingHandle or String)
 * onto a diagram node and realizes the Struts edges connected to it.
 */
public class RealizeActionCommand extends CompositeCommand implements
		IWorkspaceLockMarker {
	/**
	 * Class objects are resolved by name the first time they are needed and then kept in static
	 * fields, so every instance reuses them.
	 */
	private static Class actionMappingHandleClass = null;
	private static Class iFileClass = null;
	private static Class forwardHandleClass = null;
	private static Class strutsLinkHandleClass = null;

	/**
	 * The whole command list is built here, so the node's edges must be in their final state when
	 * this runs. When createResource is false, only the node-level step is queued and no edge
	 * commands are added.
	 */
	public RealizeActionCommand(TransactionalEditingDomain domain, MNode node, Object newValue, boolean createResource) {
		super(Messages.CreateStrutsAction);
		// This is computed once, before any command is composed. It is null when newValue has an
		// unhandled type or is an IFile with no doc-root-relative path; each edge then falls back
		// to a path taken from its own nodes.
		String targetPath = getTargetPath(newValue, node);
		String targetModule = StrutsProvider.getModuleName(node);
		if(StrutsProvider.isActionMapping(node)){
			if(createResource){
				CreateActionMappingResourceCommand cmd = new CreateActionMappingResourceCommand(node);
				compose(cmd);
			}else{
				if (actionMappingHandleClass == null) {
					try {
						actionMappingHandleClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle"); //$NON-NLS-1$
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				// Detaches the ActionMappingHandle and IFile adapters from the node. The
				// IdentityCommand gives the composite a no-op child in this branch.
				node.removeAdapter(actionMappingHandleClass);
				if (iFileClass == null) {
					try {
						iFileClass = Class.forName("org.eclipse.core.resources.IFile"); //$NON-NLS-1$
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				node.removeAdapter(iFileClass);
				compose(IdentityCommand.INSTANCE);
			}
		}else{
			// Nodes that are not action mappings get only a no-op node step; their edges are still
			// handled below when createResource is true.
			compose(IdentityCommand.INSTANCE);
		}
		if(createResource){
			List inputEdges = node.getInput();
			for (Iterator iter = inputEdges.iterator(); iter.hasNext();) {
				MEdge edge = (MEdge) iter.next();
				// An edge is skipped unless its other end is already realized and it is a Struts
				// edge.
				if(edge.getSource().isRealized() && StrutsProvider.isStrutsEdge(edge)){
					if(targetPath == null){
						//refresh edges pointing to this node
						String path = StrutsTargetUtilities.getTargetNodePath(edge.getSource(), edge.getTarget());
						String module = StrutsProvider.getModuleName(edge.getTarget());
						addEdgeRealizationCommands(domain, edge, path, module);
					}else{
						// targetPath is reassigned here, not copied. Every later edge in this loop
						// and in the output loop receives the already-patterned value as its
						// input.
						if ((StrutsProvider.isExceptionEdge(edge) || StrutsProvider.isForwardEdge(edge) || StrutsProvider.isStaticForwardEdge(edge) || StrutsProvider.isStaticIncludeEdge(edge)) && StrutsProvider.isActionMapping(node)) {
							IVirtualComponent component = WebProvider.getVirtualComponent(edge);
							String module = StrutsProvider.getModuleName(edge.getSource().getParent());
							targetPath = StrutsUtil.getPatterenedPathForActionServlet(component,module, targetPath);
						}
						addEdgeRealizationCommands(domain, edge, targetPath, targetModule);
					}
				}
			}
			// Output edges are checked against their target's realization, the mirror of the input
			// loop above.
			List outputEdges = node.getOutput();
			for (Iterator iter = outputEdges.iterator(); iter.hasNext();) {
				MEdge edge = (MEdge) iter.next();
				if(edge.getTarget().isRealized() && StrutsProvider.isStrutsEdge(edge)){
					if(targetPath == null){
						String path = StrutsTargetUtilities.getTargetNodePath(edge.getSource(), edge.getTarget());
						String module = StrutsProvider.getModuleName(edge.getTarget());
						addEdgeRealizationCommands(domain, edge, path, module);
					}else{
						if ((StrutsProvider.isExceptionEdge(edge) || StrutsProvider.isForwardEdge(edge) || StrutsProvider.isStaticForwardEdge(edge) || StrutsProvider.isStaticIncludeEdge(edge)) && StrutsProvider.isActionMapping(node)) {
							IVirtualComponent component = WebProvider.getVirtualComponent(edge);
							String module = StrutsProvider.getModuleName(edge.getSource().getParent());
							// For an outgoing exception or forward edge, the patterned path comes
							// from the target's struts.action.name.key property, not from
							// targetPath.
							String targetAction = WebProvider.getStringProperty("struts.action.name.key", edge.getTarget()); //$NON-NLS-1$
							targetPath = StrutsUtil.getPatterenedPathForActionServlet(component,module, targetAction);
						}else if((StrutsProvider.isHtmlFormEdge(edge) || StrutsProvider.isHtmlLinkEdge(node)) && WebProvider.isWebPageNode(node)){
							//Update the forward paths of the outgoing edges when realized
							targetPath = StrutsTargetUtilities.getTargetNodePath(edge.getSource(), edge.getTarget());
							// targetModule is overwritten here as well, so later output edges
							// inherit this edge's target module.
							targetModule = StrutsProvider.getModuleName(edge.getTarget());
						}
						addEdgeRealizationCommands(domain, edge, targetPath, targetModule);
					}
				}
			}
		}
	}

	/**
	 * Looks for an existing Item for this edge among the source node's compartments. When one is
	 * found, update commands are queued; when none is found, create commands are queued. Only the
	 * first matching edge kind in the chain is handled, so the order of the tests matters when an
	 * edge fits more than one kind. Every call ends with a refresh of the edge, even when no kind
	 * matches.
	 */
	private void addEdgeRealizationCommands(TransactionalEditingDomain domain, MEdge edge, String targetPath,String targetModule) {
		Item item = null;
		item = EdgeGeneratorService.getInstance().getEdgesItem(edge.getSource().getCompartments(),edge);
		//update edge properties
		if (StrutsProvider.isActionInputEdge(edge)) {
			UpdateEdgeNameProperty updateEdgeProperties = new UpdateEdgeNameProperty(domain,edge,targetPath, null, false);
			compose(updateEdgeProperties);		
			if(item != null){
				UpdateActionInputResourceCommand cmd = new UpdateActionInputResourceCommand(item.getNode(), targetPath, null);
				compose(cmd);
			}else{
				CreateActionInputResourceCommand cmd = new CreateActionInputResourceCommand(targetPath,edge.getSource());
				compose(cmd);
			}
		}else if (StrutsProvider.isStaticForwardEdge(edge)) {
			UpdateEdgeNameProperty updateEdgeProperties = new UpdateEdgeNameProperty(domain,edge,targetPath, null, false);
			compose(updateEdgeProperties);
			if(item != null){
				UpdateStaticForwardResourceCommand cmd = new UpdateStaticForwardResourceCommand(item.getNode(), targetPath, null);
				compose(cmd);
			}else{
				CreateStaticForwardResourceCommand cmd = new CreateStaticForwardResourceCommand(targetPath, edge.getSource());
				compose(cmd);
			}
		}else if (StrutsProvider.isStaticIncludeEdge(edge)) {
			UpdateEdgeNameProperty updateEdgeProperties = new UpdateEdgeNameProperty(domain,edge,targetPath, null, false);
			compose(updateEdgeProperties);
			if(item != null){
				UpdateStaticIncludeResourceCommand cmd = new UpdateStaticIncludeResourceCommand(item.getNode(), targetPath, null);
				compose(cmd);
			}else{
				CreateStaticIncludeResourceCommand cmd = new CreateStaticIncludeResourceCommand(targetPath,edge.getSource(),false);
				compose(cmd);
			}
		}else if (StrutsProvider.isGlobalExceptionEdge(edge)) {
			//Default to java.lang.Exception unless the edge has a name
			String exceptionClass = "java.lang.Exception"; //$NON-NLS-1$
			// The edge's web.edgename.key property, when present, replaces the default exception
			// class. That class becomes the edge name and, in the create case, the exception type.
			// The update command receives only the path.
			String edgeName = WebProvider.getStringProperty("web.edgename.key", edge); //$NON-NLS-1$
			if(edgeName != null){
				exceptionClass = edgeName;
			}
			UpdateEdgeNameProperty updateEdgeProperties = new UpdateEdgeNameProperty(domain,edge,exceptionClass, null, true);
			compose(updateEdgeProperties);
			if(item != null){
				UpdateExceptionPathResourceCommand cmd = new UpdateExceptionPathResourceCommand(item, targetPath, null);
				compose(cmd);
			}else{
				CreateGlobalExceptionResourceCommand cmd = new CreateGlobalExceptionResourceCommand(exceptionClass, targetPath, edge.getSource());
				compose(cmd);
			}
		}else if (StrutsProvider.isLocalExceptionEdge(edge)) {
			//Default to java.lang.Exception unless the edge has a name
			String exceptionClass = "java.lang.Exception"; //$NON-NLS-1$
			String edgeName = WebProvider.getStringProperty("web.edgename.key", edge); //$NON-NLS-1$
			if(edgeName != null){
				exceptionClass = edgeName;
			}
			UpdateEdgeNameProperty updateEdgeProperties = new UpdateEdgeNameProperty(domain,edge,exceptionClass, null, true);
			compose(updateEdgeProperties);
			if(item != null){
				UpdateExceptionPathResourceCommand cmd = new UpdateExceptionPathResourceCommand(item, targetPath, null);
				compose(cmd);
			}else{
				CreateLocalExceptionResourceCommand cmd = new CreateLocalExceptionResourceCommand(exceptionClass, targetPath, edge.getSource());
				compose(cmd);
			}
		}else if (StrutsProvider.isLocalForwardEdge(edge)) {
			// The ForwardHandle class is loaded only when an item exists. The short-circuit on the
			// next test means a null class is never passed to getAdapter.
			if(item != null && forwardHandleClass == null){
				try {
					forwardHandleClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ForwardHandle"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			// An item that lacks a ForwardHandle adapter is handled like a missing item, so a new
			// local forward is created. The create command takes the edge itself rather than
			// targetPath.
			if(item != null && item.getAdapter(forwardHandleClass) != null){
				UpdateForwardPathResourceCommand cmd = new UpdateForwardPathResourceCommand(item, targetPath, targetModule, null);
				compose(cmd);
			}else{
				CreateLocalForwardResourceCommand cmd = new CreateLocalForwardResourceCommand(domain, null, edge.getSource(),edge);
				compose(cmd);
			}
		}else if (StrutsProvider.isGlobalForwardEdge(edge)) {
			if(item != null && forwardHandleClass == null){
				try {
					forwardHandleClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ForwardHandle"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			if(item != null && item.getAdapter(forwardHandleClass) != null){
				UpdateForwardPathResourceCommand cmd = new UpdateForwardPathResourceCommand(item, targetPath, targetModule, null);
				compose(cmd);
			}else{
				// Unlike the local case, the global forward create command is given targetPath
				// directly.
				CreateGlobalForwardResourceCommand cmd = new CreateGlobalForwardResourceCommand(domain,null,targetPath, edge.getSource(),edge);
				compose(cmd);
			}
		}else if (StrutsProvider.isHtmlFormEdge(edge)) {
			if(item !=null){
				UpdateStrutsSourceResourceCommand cmd = new UpdateStrutsSourceResourceCommand(item, targetPath, targetModule, edge.getTarget(), null);
				compose(cmd);
			}else{
				// A duplicate index is queued before the form is created. If the source is
				// realized and already holds a form with an empty raw link, index 0 is used.
				// Otherwise the index is the edge's position among the source's outputs.
				if(edge.getSource().isRealized()){
					boolean hasUntargetted = hasUntargetted(edge, false);
					if(hasUntargetted){
						//An untargetted form exists on the source, so use index 0
						UpdateDupIndexProperty updateindex = new UpdateDupIndexProperty(domain,edge,Integer.toString(0), null, true);
						compose(updateindex);
					}else{
						addUpdateDupIndexCommand(domain, edge);
					}
				}else{
					addUpdateDupIndexCommand(domain, edge);
				}
				// The form is created in the file that backs the source node, with targetPath as
				// its action.
				IFile file = WebProvider.getFileForNode(edge.getSource());
				CreateStrutsFormResourceCommand cmd = new CreateStrutsFormResourceCommand(file,targetPath);
				compose(cmd);
			}
		}else if (StrutsProvider.isHtmlLinkEdge(edge)) {
			if(item !=null){
				UpdateStrutsSourceResourceCommand cmd = new UpdateStrutsSourceResourceCommand(item, targetPath, targetModule, edge.getTarget(), null);
				compose(cmd);
			}else{
				// The link command is built first but composed after the index update, so the
				// index property is set before the link is created.
				CreateStrutsLinkResourceCommand cmd = new CreateStrutsLinkResourceCommand(edge.getSource(), edge.getTarget());
				if(edge.getSource().isRealized()){
					boolean hasUntargetted = hasUntargetted(edge, true);
					if(hasUntargetted){
						//An untargetted link exists on the source, so use index 0
						UpdateDupIndexProperty updateindex = new UpdateDupIndexProperty(domain,edge,Integer.toString(0), null, true);
						compose(updateindex);
					}else{
						addUpdateDupIndexCommand(domain, edge);
					}
				}else{
					addUpdateDupIndexCommand(domain, edge);
				}
				compose(cmd);
			}
		}
		compose(new RefreshEdgeRealizationCommand(edge));
	}
	
	/**
	 * Counts the source's output edges that come before this edge in list order, comparing by
	 * identity. For outputs [a, b, edge], the index is 2. If the edge is not in the list, the
	 * index equals the list size.
	 */
	private void addUpdateDupIndexCommand(TransactionalEditingDomain domain, MEdge edge){
		//Iterate over the source outputs to determine the index to add
		int dupIndex = 0;
		List outputs = edge.getSource().getOutput();
		for (Iterator iter = outputs.iterator(); iter.hasNext();) {
			MEdge outputEdge = (MEdge) iter.next();
			if(edge == outputEdge){
				break;
			}
			dupIndex++;
		}
		UpdateDupIndexProperty updateindex = new UpdateDupIndexProperty(domain,edge,Integer.toString(dupIndex), null, true);
		compose(updateindex);		
	}
	
	/**
	 * Normalizes newValue into a target path according to its type and the node's kind.
	 */
	private String getTargetPath(Object newValue, MNode node) {
		if (newValue instanceof String) {
			if(StrutsProvider.isActionMapping(node)){
				//Strip the module prefix from the path
				String modulePrefix = StrutsProvider.getModuleName(node);
				String path = ((String) newValue);
				// For an action mapping, a non-empty module prefix is removed when the path starts
				// with it. With module "/admin", "/admin/login" becomes "/login"; a path without
				// the prefix is returned unchanged.
				if(modulePrefix != null && !"".equals(modulePrefix) && path.startsWith(modulePrefix)){ //$NON-NLS-1$
					path = path.substring(modulePrefix.length());
				}
				return path;
			}else if(WebProvider.isWebPageNode(node)){
				String s = (String)newValue;
				// For web page nodes, a non-empty path without a leading slash gets one, so
				// "index.jsp" becomes "/index.jsp".
				if(s.length() > 0 && s.charAt(0) != '/'){
					s = '/'+s;
				}
				return s;
			}else{
				return (String) newValue;
			}
		}else if (newValue instanceof ActionMappingHandle) {
			String name = ((ActionMappingHandle) newValue).getName();
			return name;
		}else if(newValue instanceof ActionDialogElement){
			return ((ActionDialogElement)newValue).getPath();
		}
		else if(newValue instanceof IFile) {
			IFile file = (IFile)newValue;
			// A file outside the doc root yields a null path and falls through to the null return
			// below.
			IPath path = Model2Util.getDocRootRelativePath(file);
			if(path != null) {
				String name = path.toString();			
				return name;			
			}
		}
		// Any other type, or a String handled by none of the node checks above, returns null here
		// or is returned as is. A null result makes the constructor derive each edge's path from
		// its own nodes.
		return null;
	}

	/**
	 * Scans the link compartments of the edge's source for an item with no target. In link mode it
	 * looks at HTML link items whose raw link is empty or "/". In form mode it looks at HTML form
	 * items whose nested link's raw link is empty. The outer loop stops as soon as a match is
	 * found.
	 */
	private boolean hasUntargetted(MEdge edge, boolean linkItem){
		boolean hasUntargetted = false;
		MNode source = edge.getSource();
		for (Iterator iter = source.getCompartments().iterator(); iter.hasNext() && !hasUntargetted;) {
			Compartment compartment = (Compartment) iter.next();
			if(WebProvider.isLinkCompartment(compartment)){
				for (Iterator itemItr = compartment.getItems().iterator(); itemItr.hasNext();) {
					Item aItem = (Item) itemItr.next();
					if(linkItem){
						if(StrutsProvider.isHtmlLinkItem(aItem)){
							// Works on a local copy of the cached class and writes it back after
							// loading, so later calls skip the lookup.
							Class strutsLinkClass = strutsLinkHandleClass;
							if (strutsLinkClass == null) {
								try {
									strutsLinkClass = Class.forName("com.ibm.etools.struts.index.webtools.StrutsLinkHandle"); //$NON-NLS-1$
								} catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
								strutsLinkHandleClass = strutsLinkClass;
							}
							StrutsLinkHandle handle = (StrutsLinkHandle)aItem.getAdapter(strutsLinkClass);
							if("".equals(handle.getRawLink()) || "/".equals(handle.getRawLink())){ //$NON-NLS-1$
								hasUntargetted = true;
								break;
							}
						}
					}else{
						if(StrutsProvider.isHtmlFormItem(aItem)){
							Class strutsLinkClass = strutsLinkHandleClass;
							if (strutsLinkClass == null) {
								try {
									strutsLinkClass = Class.forName("com.ibm.etools.struts.index.webtools.StrutsLinkHandle"); //$NON-NLS-1$
								} catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
								strutsLinkHandleClass = strutsLinkClass;
							}
							StrutsLinkHandle handle = (StrutsLinkHandle)aItem.getAdapter(strutsLinkClass);
							String rawLink = null;
							// A form handle with no link leaves rawLink null, and that item does
							// not count as untargetted.
							if(handle.getLink() != null){
								rawLink = handle.getLink().getRawLink();
							}
							if("".equals(rawLink)){ //$NON-NLS-1$
								hasUntargetted = true;
							}
						}
					}
				}
			}
		}
		return hasUntargetted;
	}

}
