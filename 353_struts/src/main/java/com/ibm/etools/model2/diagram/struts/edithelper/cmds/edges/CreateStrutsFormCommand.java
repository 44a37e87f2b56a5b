/*
 * Creates the model and source changes behind a Struts form edge drawn from a web page node to a
 * Struts node. The command runs inside a GMF transaction. It first compares the Struts module of
 * the source file with the module of the target and refuses edges that cross modules. It then
 * picks one of three paths: relinking an existing edge, retargeting a link that already points
 * elsewhere, or writing a new link into the source. The nested source-editing command is kept in
 * updateSource so that undo, redo and dispose can pass through to it, and the static helpers turn
 * a file into its document-root-relative path and module name.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.diagram.model.internal.services.ReverseEngineerConstants;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.struts.DiagramStrutsPlugin;
import com.ibm.etools.model2.diagram.struts.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.CreateStrutsFormResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateStrutsSourceResourceCommand;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.UpdateEdgeNameProperty;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.UpdateEdgePropertyCommand;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.webtools.StrutsLinkHandle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class CreateStrutsFormCommand extends AbstractTransactionalCommand implements IWorkspaceLockMarker {

	/**
	 * Set once the user has agreed to the retarget dialog. If this same instance executes again,
	 * the dialog is not shown a second time.
	 */
	private boolean askedRetargetAndAffirmative;
	private final CreateRelationshipRequest request;
	/**
	 * Holds the last nested source-resource command that was executed. The undo, redo and dispose
	 * methods act only on this command, while the EMF changes recorded in the transaction are left
	 * to the superclass.
	 */
	private AbstractCommand updateSource;

	/**
	 * The files that may be modified are derived from the request's elements to edit, so the
	 * transaction covers the files behind those elements.
	 */
	public CreateStrutsFormCommand(String label, CreateRelationshipRequest request) {
		super(request.getEditingDomain(), label, getWorkspaceFiles(request.getElementsToEdit()));
		this.request = request;
	}

	/**
	 * Returns null for a null resource; otherwise the component is built from the resource's whole
	 * project, not from the resource itself.
	 */
	public static IVirtualComponent findComponent(IResource resource) {
		return resource == null ? null : ComponentCore.createComponent(resource.getProject());
	}

	/**
	 * Maps a workspace path to a container by segment count: zero segments give the workspace
	 * root, one gives a project, and more give a folder. For example, "/proj/WebContent" has two
	 * segments and resolves to a folder.
	 */
	public static IContainer getContainer(IPath path) {
		if (path == null)
			return null;
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		switch (path.segmentCount()) {
			case 0 :
				return root;
			case 1 :
				return root.getProject(path.segment(0));
			default :
				return root.getFolder(path);
		}
	}

	/**
	 * Resolves the file's project component, then the container of that component's root folder.
	 * It is null if the file or the component path is null.
	 */
	public static IContainer getDocumentRootContainer(IResource file) {
		return file == null ? null : getDocumentRootContainer(findComponent(file));
	}

	public static IContainer getDocumentRootContainer(IVirtualComponent component) {
		return getContainer(getWorkspaceRelativeDocRootPath(component));
	}


	/**
	 * Strips the leading segments that the file path shares with the document root and makes the
	 * rest absolute. For example, /proj/WebContent/mod/a.jsp under /proj/WebContent shares 2
	 * segments and becomes /mod/a.jsp.
	 */
	public static IPath getDocumentRootRelativePath(IFile file) {
		IContainer container = getDocumentRootContainer(file);
		if (container == null)
			return null;
		IPath filePath = file.getFullPath();
		int matchSegs = filePath.matchingFirstSegments(container.getFullPath());
		filePath = filePath.removeFirstSegments(matchSegs).makeAbsolute();
		return filePath;
	}

	/**
	 * Returns "/" plus the first document-root-relative segment, but only when that name exactly
	 * matches one of the configured Struts module names for the project. For example, /mod/a.jsp
	 * gives "/mod" if "/mod" is configured. Every other case, including a null file, a null path
	 * or a null name array, gives "".
	 */
	public static String getModuleForIFile(IFile jsp) {
		if (jsp == null)
			return "";
		IPath path = getDocumentRootRelativePath(jsp);
		if (path != null) {
			if (path.segmentCount() > 0) {
				String potentialModule = path.segment(0);
				if (potentialModule != null && path.isAbsolute())
					potentialModule = "/" + potentialModule;
				String moduleNames[] = ConfigFileIdentifierQuizMaster.getAllConfiguredStrutsModuleNamesForComponent(Model2Util.findComponent(jsp.getProject()));
				if (moduleNames == null)
					return "";
				for (int i = 0; i < moduleNames.length; i++) {
					if (moduleNames[i].equals(potentialModule))
						return potentialModule;
				}
			}
		}
		return "";
	}

	public static IPath getWorkspaceRelativeDocRootPath(IVirtualComponent component) {
		return component == null ? null : component.getRootFolder().getWorkspaceRelativePath();
	}
	

	
	/**
	 * Disposes the nested command before the superclass so that its resources are released
	 * together with this command.
	 */
	public void dispose() {
		if (updateSource != null)
			updateSource.dispose();
		super.dispose();
	}
	
	/**
	 * The three paths are decided by the "existing edge" request parameter and, for new edges, by
	 * whether the source node is realized. Every path that does not cancel or fail ends by
	 * refreshing the edge's realization.
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {

		MEdge edge = (MEdge) request.getNewElement();
		MNode target = edge.getTarget();
		MNode source = edge.getSource();

		String targetString = null;
		
//		make sure edge within the module
		String sourceModule = "";
		
		IFile sourceFile = WebProvider.getFileForNode(source);

		sourceModule = getModuleForIFile(sourceFile);
		String targetModule = StrutsProvider.getModuleName(target);
		// A plain string comparison is used, so a source in module "" and a target in module
		// "/mod" count as different modules.
		if (!sourceModule.equals(targetModule)) {
			// During reverse engineering, a module mismatch is ignored silently and reported as
			// OK, without any dialog and without changing the source.
			if (Boolean.TRUE.equals(request.getParameter(ReverseEngineerConstants.REVERSE_ENGINEERING))) {
				return CommandResult.newOKCommandResult();
			}
			
			final IStatus status = new Status(IStatus.ERROR, DiagramStrutsPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, Messages.CannotCreateStrutsFormLinksInDiffModule, null);
			
			// The error dialog is posted to the UI thread asynchronously, so it opens after this
			// transactional execution has returned and does not block it.
			PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
				public void run() {
					ErrorDialog.openError(PlatformUI.getWorkbench().getDisplay().getActiveShell(), null, null, status);
				}
			});
			
			// Marking the monitor cancelled, together with the cancelled result, stops the
			// surrounding creation.
			progressMonitor.setCanceled(true);
			return CommandResult.newCancelledCommandResult();
		}

		targetString = StrutsTargetUtilities.getTargetNodePath(source, target); 
		IFile file = WebProvider.getFileForNode(source);

		Boolean isExisting = (Boolean) request.getParameter("existing edge");
//		existing edge, this is a REAL link, relink do not prompt
		if (isExisting != null && isExisting.booleanValue()) {
			if (target.isRealized()) {
				SourceReference reference = (SourceReference) request.getParameter("source reference");
				// Without a source reference, the edge name and the source file are left
				// untouched. Only the dup index step below can still run, and it too needs the
				// reference.
				if (reference != null) {
					UpdateEdgeNameProperty updateProperties= new UpdateEdgeNameProperty(getEditingDomain(), edge, targetString, null, true);
					updateProperties.execute(progressMonitor, info);
					// The edge name is updated first, and the source is edited only if that update
					// succeeded. The first non-OK result is returned as is.
					if (!updateProperties.getCommandResult().getStatus().isOK())
						return updateProperties.getCommandResult();
					Item sourceItem = reference.getSource();
					updateSource = new UpdateStrutsSourceResourceCommand(sourceItem, targetString, null, target, null);
					updateSource.execute(progressMonitor, info);
					if (!updateSource.getCommandResult().getStatus().isOK())
						return updateSource.getCommandResult();
				}
				Integer dupIndex = reference != null ? (Integer) reference.getParameter("web.dup.index") : null;
		
				if (dupIndex != null) {
					// updateStringProperty reporting false leads to a new persisted
					// "web.dup.index" property being added to the edge. The index is carried over
					// from the reference.
					if (!WebProvider.updateStringProperty("web.dup.index", dupIndex.toString(), edge)) {
						Property indexProperty = DiagramModelFactory.eINSTANCE.createProperty();
						indexProperty.setName("web.dup.index");
						indexProperty.setValue(dupIndex.toString());
						edge.getPersistedProperties().add(indexProperty);
					}
				}
			}
			else {
				SourceReference reference = (SourceReference) request.getParameter("source reference");
				if (reference != null) {
					Item item = reference.getSource();
					if (item != null) {
						// The Class object is loaded once through Class.forName and cached in a
						// static field that all instances share. If the class cannot be found, the
						// error is rethrown as NoClassDefFoundError.
						Class linkClass = strutsLinkHandleClass;
						if (linkClass == null) {
							try {
								linkClass = strutsLinkHandleClass = Class.forName("com.ibm.etools.struts.index.webtools.StrutsLinkHandle");
							}
							catch (ClassNotFoundException e) {
								throw new NoClassDefFoundError(e.getMessage());
							}
						}
						StrutsLinkHandle link = (StrutsLinkHandle)item.getAdapter(linkClass);
						String rawLink = link.getRawLink();
						if (StrutsProvider.isActionMapping(target)) {
							// An empty raw link is never stored as the action name key.
							if (!"".equals(rawLink)  && !WebProvider.updateStringProperty("struts.action.name.key", rawLink, target)) {
								Property indexProperty = DiagramModelFactory.eINSTANCE.createProperty();
								indexProperty.setName("struts.action.name.key");
								indexProperty.setValue(rawLink);
								target.getPersistedProperties().add(indexProperty);
							}
							if (!WebProvider.updateStringProperty("web.dup.index", Integer.toString(0), target)) {
								Property property = DiagramModelFactory.eINSTANCE.createProperty();
								property.setName("web.dup.index");
								property.setValue(Integer.toString(0));
								edge.getPersistedProperties().add(property);
							}
						}
						else if (WebProvider.isWebPageNode(target) && !(link.getLink() == null) && !link.getLink().getRawLink().equals("") && !(link.getLink().getRawLink().equals("/"))) {
							// A leading slash is added to the raw link. For example, "a.jsp"
							// becomes "/a.jsp".
							rawLink = new StringBuffer("/").append(link.getRawLink()).toString();
							if (!WebProvider.updateStringProperty("web.path.key", rawLink, target)) {
								Property indexProperty = DiagramModelFactory.eINSTANCE.createProperty();
								indexProperty.setName("web.path.key");
								indexProperty.setValue(rawLink);
								target.getPersistedProperties().add(indexProperty);
							}
							if (!WebProvider.updateStringProperty("web.dup.index", Integer.toString(0), target)) {
								Property property = DiagramModelFactory.eINSTANCE.createProperty();
								property.setName("web.dup.index");
								property.setValue(Integer.toString(0));
								edge.getPersistedProperties().add(property);
							}
						}
					}
				}
			}
		}
		else {
			// If the source is not realized, a new edge gets no source change and no dup index. It
			// is only refreshed at the end.
			if (source.isRealized()) {
				if (!(target.isRealized()))
					targetString = "";
				boolean retargettingEdge = false;
				List existingEdges = new ArrayList();
				
				NodeItem sourceItem = (NodeItem) request.getParameter("source node item");
				if  (sourceItem != null) {
			       	// Any existing edge of the source item whose target differs from the new
			       	// target marks this as a retarget and is queued for deletion.
			       	List itemTarges = EdgeGeneratorService.getInstance().getItemsEdges(sourceItem);
			       	for (Iterator iter = itemTarges.iterator(); iter.hasNext();) {
				        MEdge existingEdge = (MEdge) iter.next();
				        if (!target.equals(existingEdge.getTarget())) {
				        		retargettingEdge = true;
				        		existingEdges.add(existingEdge);
				        }
			       	}
			       	// No edge points elsewhere; check whether the link itself targets a different element
			       	if (!retargettingEdge) {
						Class linkClass = strutsLinkHandleClass;
						if (linkClass == null) {
							try {
								linkClass = strutsLinkHandleClass = Class.forName("com.ibm.etools.struts.index.webtools.StrutsLinkHandle");
							}
							catch (ClassNotFoundException e) {
								throw new NoClassDefFoundError(e.getMessage());
							}
						}
						StrutsLinkHandle handle = (StrutsLinkHandle)sourceItem.getAdapter(linkClass);
		        		if (handle != null) {
		        			IHandle itemsTarget = handle.getTarget();
		        			if (itemsTarget instanceof ActionMappingHandle) {
		        				MNode edgeTarget = edge.getTarget();
		        				Class mappingClass = actionMappingHandleClass;
								if (mappingClass == null) {
									try {
										mappingClass = actionMappingHandleClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle");
									}
									catch (ClassNotFoundException e) {
										throw new NoClassDefFoundError(e.getMessage());
									}
								}
		        				retargettingEdge = !itemsTarget.equals(edgeTarget.getAdapter(mappingClass));
		        			}
		        			else if (itemsTarget instanceof HTMLHandle) {
		        				MNode edgeTarget = edge.getTarget();
		        				Class htmlClass = htmlHandleClass;
								if (htmlClass == null) {
									try {
										htmlClass = htmlHandleClass = Class.forName("com.ibm.etools.model2.webtools.handles.HTMLHandle");
									}
									catch (ClassNotFoundException e) {
										throw new NoClassDefFoundError(e.getMessage());
									}
								}
		        				retargettingEdge = !itemsTarget.equals(edgeTarget.getAdapter(htmlClass));
		        			}
		        		}
			       	}
				}
			
				if (retargettingEdge) {
					// Only the first affirmative answer is remembered. A refusal cancels the
					// command and leaves the flag false.
					boolean allowRetarget = !askedRetargetAndAffirmative ? WebProvider.allowRetargetDialog() : askedRetargetAndAffirmative;
					if (!allowRetarget) {
						progressMonitor.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
					}
					askedRetargetAndAffirmative = true;
					List ex = EdgeGeneratorService.getInstance().getItemsEdges(sourceItem);
					MEdge oldEdge = null;
					if (ex.size() == 1) {
						oldEdge = (MEdge)ex.get(0);
						MNode oldTarget = oldEdge.getTarget();
					}
					for (Iterator iter = existingEdges.iterator(); iter.hasNext();) {
						MEdge existingEdge = (MEdge) iter.next();
					    // Inside this loop, request is the destroy request for the edge being
					    // removed, not the creation request held in the field.
					    DestroyElementRequest request = new DestroyElementRequest(existingEdge, false);
					    ICommand deleteCommand = existingEdge.getElementType().getEditCommand(request);
					    // Each old edge is removed through its element type's own edit command.
					    // The first failing deletion stops the loop, and its result is returned.
					    deleteCommand.execute(progressMonitor, info);
					    if (!deleteCommand.getCommandResult().getStatus().isOK())
							return deleteCommand.getCommandResult();
					}
					
					// After the old edges are gone, the source link is rewritten to point at the
					// new target.
					updateSource = new UpdateStrutsSourceResourceCommand(sourceItem, targetString, null, target, null);
					updateSource.execute(progressMonitor, info);

					if (!updateSource.getCommandResult().getStatus().isOK())
						return updateSource.getCommandResult();
					
					// Counts the other output edges of the source that have the same type and the
					// same target. For example, two earlier edges of this type to this target give
					// an index of 2.
					int dupIndex = 0;
			        List outputs = source.getOutput();
					for (Iterator iter = outputs.iterator(); iter.hasNext();) {
						MEdge possibleDup = (MEdge) iter.next();
						if (possibleDup != edge && edge.getType().equals(possibleDup.getType())) {
							if (target.equals(possibleDup.getTarget()))
								dupIndex++;
							}
					}

					Property property = DiagramModelFactory.eINSTANCE.createProperty();
					property.setName("web.dup.index");
					property.setValue(Integer.toString(dupIndex));
					edge.getPersistedProperties().add(property);
					edge.refreshRealization();
					// Returns early so that the dup index code shared below does not add a second
					// property to this edge.
					return CommandResult.newOKCommandResult();
				}
				else if (target.isRealized()) {
			        // With no source node item there is nothing to update, so a new form is
			        // written into the source file. With an item, the item is rewritten and the
			        // edge name is set to match.
			        if (sourceItem == null) {
						updateSource = new CreateStrutsFormResourceCommand(file, targetString);
						updateSource.execute(progressMonitor, info);
						if (!updateSource.getCommandResult().getStatus().isOK())
							return updateSource.getCommandResult();
					}
			        else {
			        	updateSource = new UpdateStrutsSourceResourceCommand(sourceItem, targetString, null, target, null);
						updateSource.execute(progressMonitor, info);
						if (!updateSource.getCommandResult().getStatus().isOK())
							return updateSource.getCommandResult();
						UpdateEdgePropertyCommand.updateProperty(edge, "web.edgename.key", targetString, null, true);
			        }
				}
				
				// Same counting as in the retarget path. It also runs when the target is
				// unrealized, in which case only the index is recorded.
				int dupIndex = 0;
		        List outputs = source.getOutput();
				for (Iterator iter = outputs.iterator(); iter.hasNext();) {
					MEdge possibleDup = (MEdge) iter.next();
					if (possibleDup != edge && edge.getType().equals(possibleDup.getType())) {
						if (target.equals(possibleDup.getTarget()))
							dupIndex++;
						}
				}
				Property property = DiagramModelFactory.eINSTANCE.createProperty();
				property.setName("web.dup.index");
				property.setValue(Integer.toString(dupIndex));
				edge.getPersistedProperties().add(property);
			}
		}
	    edge.refreshRealization();
		return CommandResult.newOKCommandResult();
	}

	/**
	 * The superclass redo runs first and the nested source command is redone afterwards. The
	 * status of the nested redo is discarded.
	 */
	protected IStatus doRedo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		IStatus status = super.doRedo(monitor, info);
		doRedoWithResult(monitor, info);
		return status;
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		if (updateSource != null) {
			updateSource.redo(progressMonitor, info);
		}
		return CommandResult.newOKCommandResult();
	}

	/**
	 * Undo runs in the reverse order of redo: the nested source command is undone before the
	 * superclass reverts the recorded model changes.
	 */
	protected IStatus doUndo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		doUndoWithResult(monitor, info);
		return super.doUndo(monitor, info);
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		if (updateSource != null) {
			updateSource.undo(progressMonitor, info);
		}
		return CommandResult.newOKCommandResult();
	}
	// Cached class objects used for adapter lookups
	static Class strutsLinkHandleClass, actionMappingHandleClass, htmlHandleClass;
}
