package com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.EdgeAdapter;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.TargetAdapter;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.WebTargetTypeUtilities;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.AbstractWebProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

/**
 * Transactional command that stores the new HREF edge's target path, assigns its duplicate index
 * and sets the approvers and edge adapter read by the resource commands composed after it.
 */
public class CreateHREFLinkCommand extends AbstractTransactionalCommand implements IWorkspaceLockMarker
{
	private final CreateRelationshipRequest request;
	/**
	 * Set once the user has allowed a retarget, so that later executions 
	 * of this command proceed without asking again.
	 */
	private boolean askedRetargetAndAffirmative = false;
	private final CommandExecutionAprover createAprover;
	private final CommandExecutionAprover updateAprover;
	private final TargetAdapter targetAdapter;
	private final EdgeAdapter edgeAdapter;

	public CreateHREFLinkCommand(String label, CreateRelationshipRequest request, CommandExecutionAprover createAprover, CommandExecutionAprover updateAprover, TargetAdapter targetAdapter, EdgeAdapter edgeAdapter)
	{
		// The files affected by the request's elements are passed to the superclass, so the
		// workspace files are validated before the edit runs.
		super(request.getEditingDomain(), label, getWorkspaceFiles(request.getElementsToEdit()));
		this.request = request;
		this.createAprover = createAprover;
		this.updateAprover = updateAprover;
		this.targetAdapter = targetAdapter;
		this.edgeAdapter = edgeAdapter;
	}

	/**
	 * @see org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand#doExecuteWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException
	{
		MEdge edge = (MEdge) request.getNewElement();
		MNode target = edge.getTarget();
		MNode source = edge.getSource();
		// The target path is worked out from the source and target nodes, adjusted for the
		// target's project, and given to the target adapter before any branch runs, so the
		// resource commands read it later.
		String targetPath = WebTargetTypeUtilities.getTargetNodePath(source, target);
		targetPath = WebProvider.externalPathModification(targetPath, WebProvider.getProjectForElement(target));

		targetAdapter.setTargetPath(targetPath);

		//Determine whether this edge relates to an existing edge.
		Boolean isExisting = (Boolean) this.request.getParameter("existing edge");
		// A missing "existing edge" parameter counts as false, so the request is treated as a new
		// link.
		if (isExisting != null && isExisting.booleanValue()){
			//this is restoring an existing edge deletion. Restore the 
			//index for this edge.
			if (target.isRealized()){
				//If the target is already realized, then this edge already has an 
				//index associated with it. Update that property with this index.
				SourceReference sourceRef = (SourceReference) this.request.getParameter("source reference");
				// The dup index is written only when the source reference carries one; the
				// property is created only when the update finds no existing one.
				Integer dupIndex = (Integer) sourceRef.getParameter("web.dup.index");
				if (dupIndex != null && !WebProvider.updateStringProperty("web.dup.index", dupIndex.toString(), edge)){
					//none existed for the edge, so create one.
					Property indexProperty = DiagramModelFactory.eINSTANCE.createProperty();
					indexProperty.setName("web.dup.index");
					indexProperty.setValue(dupIndex.toString());
					edge.getPersistedProperties().add(indexProperty);
				}
			}
			else{
				//We need to restore the link from the outside.
				Item item = null;
				if (this.request.getSource() instanceof Item){
					item = (Item) this.request.getSource();
					ILink handle = (ILink)item.getAdapter(ILink.class);
					if (handle != null){
						String to = handle.getLinkText();
						to = AbstractWebProvider.trimQuotes(to);
						// An empty link text leaves the target without a path key and the edge
						// without a dup index.
						if (!"".equals(to)) {
							// Our convention is that outside references do not have leading slash
							final IPath temp = new Path(to);
							// Rebuilding the path from its segments removes leading, trailing and
							// repeated slashes; for example "/a//b/" becomes "a/b".
							String[] segs = temp.segments();
							targetPath = "";
							for (int i=0;i< segs.length;i++)
								targetPath+=(segs[i] + "/");
							//strip off trailing "/"
							if(targetPath.length() > 0 && targetPath.endsWith("/")) {
								targetPath = targetPath.substring(0,targetPath.length()-1);
							}
							boolean updated = WebProvider.updateStringProperty("web.path.key", targetPath, target);
							if (!updated) {
								Property property = DiagramModelFactory.eINSTANCE.createProperty();
								property.setName("web.path.key");
								property.setValue(targetPath);
								target.getPersistedProperties().add(property);
							}
							//create and add a dup index.
							int dupIndex = 0;
							List outputs = source.getOutput();
							Iterator iter = outputs.iterator();
							while (iter.hasNext()){
								MEdge possibleDup = (MEdge)iter.next();
								// The new edge may already be in the source's outputs, so it is
								// excluded by identity so that it does not count itself.
								if (possibleDup != edge){
									if (edge.getType().equals(possibleDup.getType())){
										if (target.equals(possibleDup.getTarget())){
											dupIndex ++;
										}
									}
								}
							}
							Property property = DiagramModelFactory.eINSTANCE.createProperty();
							property.setName("web.dup.index");
							property.setValue(Integer.toString(dupIndex));
							edge.getPersistedProperties().add(property);
						}
					}
				}
			}
		}
		else{
			if (source.isRealized()){
				if (!target.isRealized()){
					// An unrealized target has no path yet, so the adapter is given an empty path
					// in place of the computed one.
					targetPath = "";
					targetAdapter.setTargetPath(targetPath);
				}
				List existingEdges = new ArrayList();
				boolean retargettingEdge = false;
				NodeItem sourceItem = (NodeItem) this.request.getParameter("source node item");
				if (sourceItem != null){
					//determine if this will retarget an existing edge.
					List itemTarges = EdgeGeneratorService.getInstance().getItemsEdges(sourceItem);
					Iterator iter = itemTarges.iterator();
					while (iter.hasNext()){
						MEdge existingEdge = (MEdge)iter.next();
						// Any existing edge of the source item that points elsewhere means this
						// creation retargets the link, and that edge is queued for deletion.
						if (!target.equals(existingEdge.getTarget())){
							retargettingEdge = true;
							existingEdges.add(existingEdge);
						}
					}
					// Even when all edges agree, the item's link may point at something other than
					// the new target.
					if (!retargettingEdge){
						//The links may still be out of sync. Check the 
						//item's existing target versus our new target.
						ILink existingTarget = WebProvider.getTarget(sourceItem);
						if (existingTarget != null){
							ILink newTarget = (ILink)edge.getTarget().getAdapter(ILink.class);
							retargettingEdge = !existingTarget.equals(newTarget);
						}
					}
				}
				if (retargettingEdge){
					//check if this retarget should proceed.
					boolean allowRetarget = !this.askedRetargetAndAffirmative ? WebProvider.allowRetargetDialog() : this.askedRetargetAndAffirmative;
					if (!allowRetarget){
						// Cancelling returns before any dup index is added or any approver is set,
						// so the resource commands composed after this one do not proceed.
						progressMonitor.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
						
					}
					else{
						this.askedRetargetAndAffirmative = true;
					}
					//queue the existing edges for deletion
					edgeAdapter.addAllEdge(existingEdges);
					//check if the source item has a link reference.
					ILink handle = (ILink)sourceItem.getAdapter(ILink.class);
					if (handle != null){
						// Only an item that has a link reference gets the update approver set;
						// otherwise no link text exists to update.
						this.updateAprover.setProceed(true);
					}
				}
				else if (target.isRealized()){
					//This is linking to a real element. 
					//If the source item is null, then we need to actually 
					//create the html link, otherwise update the html link.
					if (sourceItem == null){
						//create
						this.createAprover.setProceed(true);
					}
					else{
						// With an existing source item, the link in the page is updated rather
						// than a new one being created.
						this.updateAprover.setProceed(true);
					}
				}
				//create and add a dup index.
				int dupIndex = 0;
				List outputs = source.getOutput();
				Iterator iter = outputs.iterator();
				while (iter.hasNext()){
					MEdge possibleDup = (MEdge)iter.next();
					if (possibleDup != edge){
						if (edge.getType().equals(possibleDup.getType())){
							if (target.equals(possibleDup.getTarget())){
								dupIndex ++;
							}
						}
					}
				}
				Property property = DiagramModelFactory.eINSTANCE.createProperty();
				property.setName("web.dup.index");
				property.setValue(Integer.toString(dupIndex));
				edge.getPersistedProperties().add(property);
			}
		}
		//notify of property changes.
		edge.refreshRealization();
		return CommandResult.newOKCommandResult();
	}
}
