/*
 * Builds one undoable composite command that realizes a diagram node as a Struts action and then
 * writes each attached Struts edge into its source resource. The constructor first adds a
 * node-level step. With createResource, that step creates the action mapping resource. Without it,
 * the step detaches the node's link and file adapters, and no edge is touched. With
 * createResource, it then visits input edges whose source is realized and output edges whose
 * target is realized. For each one, addEdgeRealizationCommands either updates an existing source
 * item or creates a new one, then refreshes the edge. Children run in the order they are composed.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateActionInputResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateGlobalExceptionResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateGlobalForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateLocalExceptionResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateLocalForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateStaticForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateStaticIncludeResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateStrutsFormResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateStrutsLinkResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateActionInputResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateExceptionPathResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateForwardPathResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateStaticForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateStaticIncludeResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateStrutsSourceResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.nodes.CreateActionMappingResourceCommand;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges.UpdateDupIndexProperty;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges.UpdateEdgeNameProperty;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.RefreshEdgeRealizationCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.jspeditor.vct.dialog.ActionDialogElement;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.IdentityCommand;

/**
 * Every step is composed into this composite as it is built, so execution follows construction
 * order: the node step comes first, then each edge's property, resource and refresh commands.
 */
public class RealizeActionCommand extends CompositeCommand implements
		IWorkspaceLockMarker {

	/**
	 * newValue may be a String, ILink, ActionDialogElement or IFile; getTargetPath turns each into
	 * a path string. With createResource false, only the adapters are removed and no edge commands
	 * are added.
	 */
	public RealizeActionCommand(TransactionalEditingDomain domain, MNode node,
			Object newValue, boolean createResource) {
		super(Messages.CreateStrutsAction);

		String targetPath = getTargetPath(newValue, node);
		if (StrutsProvider.isActionMapping(node)) {

			if (createResource) {
				CreateActionMappingResourceCommand cmd = new CreateActionMappingResourceCommand(node);
				compose(cmd);
			} else {
				// Remove the ILink and IFile adapters from the node.
				node.removeAdapter(ILink.class);
				node.removeAdapter(IFile.class);
				// Each branch composes exactly one node-level child, so the composite always
				// starts with one step before any edge commands.
				compose(IdentityCommand.INSTANCE);
			}
		} else {
			compose(IdentityCommand.INSTANCE);
		}
		// Input edges are handled only when their source is realized, and output edges only when
		// their target is realized. The edge commands write into the source side's resource and
		// point it at the target.
		if (createResource) {
			List<MEdge> inputEdges = node.getInput();
			for (MEdge edge : inputEdges) {
				if (edge.getSource().isRealized()) {
					if (StrutsProvider.isStrutsEdge(edge)) {
						String targetModule = StrutsProvider.getModuleName(edge
								.getTarget());
						// The path is recomputed per edge from that edge's two endpoints. The
						// module is taken from the edge's target node.
						targetPath = StrutsTargetUtilities.getTargetNodePath(edge.getSource(), edge.getTarget());
						addEdgeRealizationCommands(domain, edge, targetPath,
								targetModule);
					}
				}
			}
			List<MEdge> outputEdges = node.getOutput();
			for (MEdge edge : outputEdges) {
				if (edge.getTarget().isRealized()) {
					if (StrutsProvider.isStrutsEdge(edge)) {
						String targetModule = StrutsProvider.getModuleName(edge
								.getTarget());
						targetPath = StrutsTargetUtilities.getTargetNodePath(edge.getSource(), edge.getTarget());
						addEdgeRealizationCommands(domain, edge, targetPath,
								targetModule);
					}
				}
			}
		}
	}

	/**
	 * Finds the item in the source node's compartments that backs this edge. If such an item
	 * exists, an update command retargets it; otherwise a create command adds a new entry to the
	 * source resource. Which pair of commands is used depends on the first matching edge kind,
	 * tested in the order below. Every path ends with a refresh of the edge.
	 */
	private void addEdgeRealizationCommands(TransactionalEditingDomain domain,
			MEdge edge, String targetPath, String targetModule) {

		// A null item means the source has no existing entry for this edge yet. itemLink is only
		// read when item is non-null.
		Item item = EdgeGeneratorService.getInstance().getEdgesItem(
				edge.getSource().getCompartments(), edge);
		ILink itemLink = null;
		if (item != null) {
			itemLink = (ILink) item.getAdapter(ILink.class);
		}
		// For action input, static forward and static include edges, the edge name is set to the
		// target path before the resource is updated or created.
		if (StrutsProvider.isActionInputEdge(edge)) {
			UpdateEdgeNameProperty updateEdgeProperties = new UpdateEdgeNameProperty(
					domain, edge, targetPath, null, false);
			compose(updateEdgeProperties);
			if (item != null) {
				UpdateActionInputResourceCommand cmd = new UpdateActionInputResourceCommand(
						item.getNode(), targetPath, null);
				compose(cmd);
			} else {
				CreateActionInputResourceCommand cmd = new CreateActionInputResourceCommand(
						targetPath, edge.getSource());
				compose(cmd);
			}
		} else if (StrutsProvider.isStaticForwardEdge(edge)) {
			UpdateEdgeNameProperty updateEdgeProperties = new UpdateEdgeNameProperty(
					domain, edge, targetPath, null, false);
			compose(updateEdgeProperties);
			if (item != null) {
				UpdateStaticForwardResourceCommand cmd = new UpdateStaticForwardResourceCommand(
						item.getNode(), targetPath, null);
				compose(cmd);
			} else {
				CreateStaticForwardResourceCommand cmd = new CreateStaticForwardResourceCommand(
						targetPath, edge.getSource());
				compose(cmd);
			}
		} else if (StrutsProvider.isStaticIncludeEdge(edge)) {
			UpdateEdgeNameProperty updateEdgeProperties = new UpdateEdgeNameProperty(
					domain, edge, targetPath, null, false);
			compose(updateEdgeProperties);
			if (item != null) {
				UpdateStaticIncludeResourceCommand cmd = new UpdateStaticIncludeResourceCommand(
						item.getNode(), targetPath, null);
				compose(cmd);
			} else {
				CreateStaticIncludeResourceCommand cmd = new CreateStaticIncludeResourceCommand(
						targetPath, edge.getSource(), false);
				compose(cmd);
			}
		} else if (StrutsProvider.isGlobalExceptionEdge(edge)) {
			// This must be handled differently. Text must be set first then
			// call create command.
			String exceptionClass = "java.lang.Exception";
			
			String edgeName = WebProvider.getStringProperty("web.edgename.key", edge);
			if (edgeName != null) {
				exceptionClass = edgeName;
			}
			// The resolved exception class, not the target path, becomes the edge name.
			UpdateEdgeNameProperty updateEdgeProperties = new UpdateEdgeNameProperty(
					domain, edge, exceptionClass, null, true);
			compose(updateEdgeProperties);
			if (item != null) {
				UpdateExceptionPathResourceCommand cmd = new UpdateExceptionPathResourceCommand(
						item, targetPath, null);
				compose(cmd);
			} else {
				CreateGlobalExceptionResourceCommand cmd = new CreateGlobalExceptionResourceCommand(
						exceptionClass, targetPath, edge.getSource(), false);
				compose(cmd);
			}
		} else if (StrutsProvider.isLocalExceptionEdge(edge)) {
			// This must be handled differently. Text must be set first then
			// call create command.
			String exceptionClass = "java.lang.Exception";
			String edgeName = WebProvider.getStringProperty("web.edgename.key", edge);
			if (edgeName != null) {
				exceptionClass = edgeName;
			}
			UpdateEdgeNameProperty updateEdgeProperties = new UpdateEdgeNameProperty(
					domain, edge, exceptionClass, null, true);
			compose(updateEdgeProperties);
			if (item != null) {
				UpdateExceptionPathResourceCommand cmd = new UpdateExceptionPathResourceCommand(
						item, targetPath, null);
				compose(cmd);
			} else {
				CreateLocalExceptionResourceCommand cmd = new CreateLocalExceptionResourceCommand(
						exceptionClass, targetPath, edge.getSource(), false);
				compose(cmd);
			}
		} else if (StrutsProvider.isLocalForwardEdge(edge)) {
			// The forward is updated in place only when an item exists and its link text, after
			// trimming quotes, is non-null. Otherwise a new local forward is created. The last
			// argument is true when the item has a link without usable text, and false when there
			// is no link at all.
			if (itemLink != null) {
				String trimmed = AbstractWebProvider.trimQuotes(itemLink
						.getLinkText());
				boolean hasText = true;
				if (trimmed == null) {
					hasText = false;
				}
				if (item != null && hasText) {
					UpdateForwardPathResourceCommand cmd = new UpdateForwardPathResourceCommand(
							item, targetPath, targetModule, null);
					compose(cmd);
				} else {
					CreateLocalForwardResourceCommand cmd = new CreateLocalForwardResourceCommand(
							domain, null, edge.getSource(), edge, true);
					compose(cmd);
				}
			} else {
				CreateLocalForwardResourceCommand cmd = new CreateLocalForwardResourceCommand(
						domain, null, edge.getSource(), edge, false);
				compose(cmd);
			}
		} else if (StrutsProvider.isGlobalForwardEdge(edge)) {
			// Same decision as for local forwards, except that the create command also receives
			// the target path.
			if (itemLink != null) {
				String trimmed = AbstractWebProvider.trimQuotes(itemLink
						.getLinkText());
				boolean hasText = true;
				if (trimmed == null) {
					hasText = false;
				}
				if (item != null && hasText) {
					UpdateForwardPathResourceCommand cmd = new UpdateForwardPathResourceCommand(
							item, targetPath, targetModule, null);
					compose(cmd);
				} else {
					CreateGlobalForwardResourceCommand cmd = new CreateGlobalForwardResourceCommand(
							domain, null, targetPath, edge.getSource(), edge,
							true);
					compose(cmd);
				}
			} else {
				CreateGlobalForwardResourceCommand cmd = new CreateGlobalForwardResourceCommand(
						domain, null, targetPath, edge.getSource(), edge, false);
				compose(cmd);
			}
		} else if (StrutsProvider.isHtmlFormEdge(edge)) {
			// An existing form item is retargeted. Otherwise a duplicate index is recorded on the
			// edge, and then a form is created in the source node's file.
			if (item != null) {
				UpdateStrutsSourceResourceCommand cmd = new UpdateStrutsSourceResourceCommand(
						item, targetPath, targetModule, edge.getTarget(), null);
				compose(cmd);
			} else {
				//check if node is realized or not, if not realized add all instances
				// of this form to the dup index list
				if (edge.getSource().isRealized()) {
					// If the realized source already holds a form item with empty or missing text,
					// index "0" is used. Otherwise the index is the edge's position among the
					// source's outputs.
					boolean hasUntargetted =  hasUntargetted(edge, false);
					if (hasUntargetted) {
						UpdateDupIndexProperty updateindex = new UpdateDupIndexProperty(
								domain, edge, "0", null, true);
						compose(updateindex);
					} else {
						addUpdateDupIndexCommand(domain, edge);
					}
				} else {
					addUpdateDupIndexCommand(domain, edge);
				}
				IFile file = WebProvider.getFileForNode(edge.getSource());
				CreateStrutsFormResourceCommand cmd = new CreateStrutsFormResourceCommand(
						file, targetPath, false);
				compose(cmd);
			}
		} else if (StrutsProvider.isHtmlLinkEdge(edge)) {

			// If the path has the target module in forward slashes as part of
			// it then we remove it.
			if (targetPath != null && targetModule != null) {
				// Example: targetModule "/mod" and targetPath "/mod/login.do". If
				// parseModuleFromPath returns "/mod", the path becomes "/login.do".
				String pathTargetModule = StrutsReferencesUtil
						.parseModuleFromPath(WebProvider
								.getProjectForElement(item), targetPath);
				if (pathTargetModule.equals(targetModule)) {
					targetPath = targetPath.substring(targetModule.length());
				}
			}

			if (item != null) {
				IProject project = WebProvider
						.getProjectForElement(edge);
				UpdateStrutsSourceResourceCommand cmd = null;
				// On a Struts 1.1 project the module is joined onto the front of the path and no
				// separate module is passed. Other projects pass path and module separately.
				if (StrutsProjectCoreUtil.isStruts1_1(project)) {
					cmd = new UpdateStrutsSourceResourceCommand(item,
							new StringBuilder(String.valueOf(targetModule))
									.append(targetPath).toString(), null,
							edge.getTarget(), null);
				} else {
					cmd = new UpdateStrutsSourceResourceCommand(item,
							targetPath, targetModule, edge.getTarget(), null);
				}
				compose(cmd);
			} else {
				CreateStrutsLinkResourceCommand cmd = new CreateStrutsLinkResourceCommand(
						edge.getSource(), edge.getTarget(), false);

				// Same duplicate index rule as for forms, but for link items, where a bare "/"
				// also counts as untargeted. The index command is composed before the create
				// command.
				if (edge.getSource().isRealized()) {
					boolean hasUntargetted =  hasUntargetted(edge, true);
					if (hasUntargetted) {
						UpdateDupIndexProperty updateindex = new UpdateDupIndexProperty(
								domain, edge, "0", null, true);
						compose(updateindex);
					} else {
						addUpdateDupIndexCommand(domain, edge);
					}
				} else {
					addUpdateDupIndexCommand(domain, edge);
				}
				compose(cmd);
			}
		}

		// The refresh is composed for every edge, even one that matched none of the edge kinds
		// above.
		RefreshEdgeRealizationCommand refreshCommand = new RefreshEdgeRealizationCommand(
				edge);

		compose(refreshCommand);
	}

	/**
	 * The index is the number of output edges that come before this edge in the source's output
	 * list. Example: outputs [a, b, edge] gives "2". If the edge is absent from the list, the
	 * index equals the list size.
	 */
	private void addUpdateDupIndexCommand(TransactionalEditingDomain domain,
			MEdge edge) {
		int dupIndex = 0;
		List<MEdge> outputs = edge.getSource().getOutput();
		for (MEdge outputEdge : outputs) {
			if (edge == outputEdge) {
				break;
			}
			dupIndex++;
		}
		UpdateDupIndexProperty updateindex = new UpdateDupIndexProperty(
				domain, edge, Integer.toString(dupIndex), null,
				true);
		compose(updateindex);
	}

	/**
	 * A String is normalized by node kind, an ILink yields its name, an ActionDialogElement yields
	 * its path, and an IFile yields its document-root-relative path. Any other value, or a file
	 * with no such path, yields null.
	 */
	private String getTargetPath(Object newValue, MNode node) {
		if (newValue instanceof String) {
			if (StrutsProvider.isActionMapping(node)) {
				String modulePrefix = StrutsProvider.getModuleName(node);
				String path = (String) newValue;
				String pathTargetModule = StrutsReferencesUtil
						.parseModuleFromPath(WebProvider
								.getProjectForElement(node), path);
				// The module prefix is stripped only when the node has a non-empty module and the
				// path parses to that same module. Example: module "/mod" and path "/mod/do.do"
				// give "/do.do".
				if (modulePrefix != null && !"".equals(modulePrefix)) {
					if (modulePrefix != null) {
						if (pathTargetModule.equals(modulePrefix)) {
							path = path.substring(modulePrefix.length());
						}
					}
				}
				return path;
			} else if (WebProvider.isWebPageNode(node)) {
				String s = (String) newValue;
				// Web page paths are made absolute: "index.jsp" becomes "/index.jsp". An empty
				// string is returned unchanged.
				if (s.length() > 0 && s.charAt(0) != '/')
					s = new StringBuilder(String.valueOf('/')).append(s)
							.toString();
				return s;
			} else {
				return (String) newValue;
			}
		}
		if (newValue instanceof ILink) {
			String name = ((ILink) newValue).getName();
			return name;
		}
		if (newValue instanceof ActionDialogElement) {
			String modulePath = ((ActionDialogElement) newValue).getPath();
			return modulePath;
		}
		if (newValue instanceof IFile) {
			IFile file = (IFile) newValue;

			// we want the path relative to the document root
			IPath path = Model2Util.getDocRootRelativePath(file);
			if (path != null) {
				String name = path.toString();
				return name;
			}
		}
		return null;
	}
	
	/**
	 * Reports whether the edge's source holds, in any link compartment, an item with no target.
	 * With linkItem true, an HTML link item counts when its trimmed text is null, "" or "/". With
	 * linkItem false, an HTML form item counts when its trimmed text is null or "". The scan stops
	 * at the end of the compartment in which a match is found.
	 */
	private boolean hasUntargetted(MEdge edge, boolean linkItem) {
		boolean hasUntargetted = false;
		MNode source = edge.getSource();
		Iterator<Compartment> iter = source.getCompartments().iterator();
		while(iter.hasNext() && !hasUntargetted){
			Compartment compartment = iter.next();
			if(WebProvider.isLinkCompartment(compartment)){
				Iterator<NodeItem> itemItr = compartment.getItems().iterator();
				while(itemItr.hasNext()){
					Item aItem = itemItr.next();
					ILink handle = (ILink)aItem.getAdapter(ILink.class);
					if(handle != null){
						String rawLink = AbstractWebProvider.trimQuotes(handle.getLinkText());
						if(linkItem){
							if(StrutsProvider.isHtmlLinkItem(aItem)){
								if(rawLink == null || "".equals(rawLink) || "/".equals(rawLink)){
									hasUntargetted = true;
									break;
								}
							}
						}else{
							if(StrutsProvider.isHtmlFormItem(aItem)){
								if(rawLink == null || "".equals(rawLink)){
									hasUntargetted = true;
								}
							}
						}
					}
				}
			}
		}
		return hasUntargetted;
	}

}
