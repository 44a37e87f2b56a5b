/*
 * Executes the model side of creating a web link edge. It works out the new edge's target path,
 * records duplicate-index and path properties on the edge and target, and decides which follow-on
 * resource commands may run. It passes these results out through the shared TargetAdapter,
 * EdgeAdapter and two CommandExecutionAprover objects, which later commands composed with it read,
 * so it must execute before them. Requests flagged as an existing edge only rebuild properties.
 * Other requests may ask the user to confirm a retarget and cancel if the user refuses.
 */
package com.ibm.etools.model2.diagram.web.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.extensible.ProjectHandle;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.EdgeAdapter;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.TargetAdapter;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.WebTargetTypeUtilities;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;
import com.ibm.etools.model2.webtools.handles.LinkHandle;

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

public class CreateHREFLinkCommand extends AbstractTransactionalCommand implements IWorkspaceLockMarker {

	private final CreateRelationshipRequest request;

	/**
	 * Set once the user has confirmed a retarget, so any later execution of this same instance
	 * goes ahead without showing the dialog again.
	 */
	private boolean askedRetargetAndAffirmative = false;
	private final CommandExecutionAprover createAprover;
	private final CommandExecutionAprover updateAprover;
	private final TargetAdapter targetAdapter;
	private final EdgeAdapter edgeAdapter;
	
	public CreateHREFLinkCommand(String label, CreateRelationshipRequest r, CommandExecutionAprover createAprover, CommandExecutionAprover updateAprover, TargetAdapter targetAdapter, EdgeAdapter edgeAdapter) {
		// The files reported to the transactional base class as affected are derived from the
		// request's elements to edit.
		super(r.getEditingDomain(), label, getWorkspaceFiles(r.getElementsToEdit()));
		this.request = r;
		this.createAprover = createAprover;
		this.updateAprover = updateAprover;
		this.targetAdapter = targetAdapter;
		this.edgeAdapter = edgeAdapter;
	}

	/**
	 * The request's new element must already be an MEdge with its source and target set. Its
	 * target path is published to targetAdapter before any branch runs, and a realized source with
	 * an unrealized target later overwrites it with an empty string.
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		MEdge edge = (MEdge) request.getNewElement();
		MNode target = edge.getTarget();
		MNode source = edge.getSource();
		String targetPath = WebTargetTypeUtilities.getTargetNodePath(source, target);
		targetPath = WebProvider.externalPathModification(targetPath, 
			WebProvider.getProjectForElement(target));
		targetAdapter.setTargetPath(targetPath);
		
		// A missing parameter counts as false and takes the new-edge branch.
		Boolean isExisting = (Boolean) request.getParameter("existing edge");
		if(isExisting!= null && isExisting.booleanValue()){
			// For a realized target, the duplicate index is copied from the source reference
			// parameter rather than counted. When updateStringProperty returns false, a new
			// property with the same name and value is added instead.
			if(target.isRealized()){
				SourceReference reference = (SourceReference)request.getParameter("source reference");
				Integer dupIndex = (Integer) reference.getParameter("web.dup.index");
				if(dupIndex != null && !WebProvider.updateStringProperty("web.dup.index", dupIndex.toString(), edge)){
						Property indexProperty = DiagramModelFactory.eINSTANCE.createProperty();
						indexProperty.setName("web.dup.index");
						indexProperty.setValue(dupIndex.toString());
						edge.getPersistedProperties().add(indexProperty);
				}
			}else if(request.getSource() instanceof Item){
				Item item = (Item) request.getSource();
				// The LinkHandle class is loaded by name once and cached in a static field, and a
				// load failure is rethrown as NoClassDefFoundError. The same pattern repeats for
				// each handle class below.
				Class handleClass = linkHandleClass;
				if(handleClass == null){
					try {
						handleClass = linkHandleClass = Class.forName("com.ibm.etools.model2.webtools.handles.LinkHandle");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}	
				}
				LinkHandle handle = (LinkHandle) item.getAdapter(handleClass);
				if(handle!= null){
					String to = handle.getRawLink();
					// An empty raw link leaves both the target path property and the duplicate
					// index untouched.
					if(!"".equals(to)){
						// Rebuilding from Path segments drops the leading slash. For example,
						// "/pages/index.html" gives the segments pages and index.html, which
						// become "pages/index.html" once the trailing slash is cut.
						IPath temp = new Path(to);
						String[] segs = temp.segments();
						targetPath = "";
						for(int i = 0; i < segs.length; i++){
							targetPath = targetPath+segs[i]+"/";
						}
						// Each segment was appended with a slash, so the last one is removed. With
						// no segments the path stays empty.
						if(targetPath.length()>0 && targetPath.endsWith("/")){
							targetPath = targetPath.substring(0, targetPath.length()-1);
						}
						// Stored on the target node under web.path.key, updating an existing
						// property or adding a new one.
						boolean updated = WebProvider.updateStringProperty("web.path.key", targetPath, target);
						if(!updated){
							Property property = DiagramModelFactory.eINSTANCE.createProperty();
							property.setName("web.path.key");
							property.setValue(targetPath);
							target.getPersistedProperties().add(property);
						}
						/*
						 * calculates dup index
						 * 
						 */
						int dupIndex = 0;

						// Counts the source's other outgoing edges of the same type that end at
						// the same target. The edge itself is skipped, so a first link gets 0 and
						// one earlier edge of this type to this target gives 1.
						List outputs = source.getOutput();
						for (Iterator iter = outputs.iterator(); iter.hasNext();) {
							MEdge possibleDup = (MEdge) iter.next();
							if (possibleDup != edge && edge.getType().equals(possibleDup.getType())) {
								if (target.equals(possibleDup.getTarget())) {
									dupIndex++;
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
		}else{
			// When the source is not realized, nothing is recorded and only the realization
			// refresh at the end runs.
			if (source.isRealized()){
				if (!target.isRealized()){
					// A target that does not exist yet has no path for the resource commands to
					// write.
					targetPath = "";
					targetAdapter.setTargetPath(targetPath);
				}
					
				List existingEdges = new ArrayList();
				boolean retargettingEdge = false;
				NodeItem sourceItem = (NodeItem)request.getParameter("source node item");
				
				if(sourceItem != null)
				{
					// Edges already generated from the source item that point somewhere other than
					// this target mark the creation as a retarget and are collected for the edge
					// adapter.
					List itemTarges = EdgeGeneratorService.getInstance().getItemsEdges(sourceItem);
					for (Iterator iter = itemTarges.iterator(); iter.hasNext();) {
						MEdge existingEdge = (MEdge) iter.next();
						if (!target.equals(existingEdge.getTarget())) {
							retargettingEdge = true;
							existingEdges.add(existingEdge);
						}
					}
					// When every existing edge already points at this target, the link handle's
					// own target is compared with the matching adapter of the edge's target node,
					// and a mismatch still counts as a retarget. Handle targets other than HTML or
					// project handles leave the flag false.
					if(retargettingEdge == false)
					{
						Class handleClass = linkHandleClass;
						if(handleClass == null){
							try {
								handleClass = linkHandleClass = Class.forName("com.ibm.etools.model2.webtools.handles.LinkHandle");
							} catch (ClassNotFoundException e) {
								throw new NoClassDefFoundError(e.getMessage());
							}	
						}
						LinkHandle handle = (LinkHandle)sourceItem.getAdapter(handleClass);
						if(handle != null)
						{
							IHandle itemsTarget = handle.getTarget();		
							if(itemsTarget instanceof HTMLHandle)
							{
								MNode currentTarget = (MNode)edge.getTarget();
								Class htmlClass = htmlHandleClass;
								if(htmlClass == null){
									try {
										htmlClass = htmlHandleClass = Class.forName("com.ibm.etools.model2.webtools.handles.HTMLHandle");
									} catch (ClassNotFoundException e) {
										throw new NoClassDefFoundError(e.getMessage());
									}	
								}
								retargettingEdge = itemsTarget.equals(currentTarget.getAdapter(htmlClass)) ? false: true;
							}
							else 	
							 if(itemsTarget instanceof ProjectHandle)//anchor to component
							{
								MNode currentTarget = (MNode)edge.getTarget();
								Class projectClass = projectHandleClass;
								if(projectClass == null){
									try {
										projectClass = projectHandleClass = Class.forName("com.ibm.etools.image.extensible.ProjectHandle");
									} catch (ClassNotFoundException e) {
										throw new NoClassDefFoundError(e.getMessage());
									}	
								}
								retargettingEdge = itemsTarget.equals(currentTarget.getAdapter(projectClass)) ? false: true;
							}
						}
								
					}	
				}
				
				if (retargettingEdge) {
					// WebProvider.allowRetargetDialog is consulted only until the user has agreed
					// once.
					boolean allowRetarget =  (!askedRetargetAndAffirmative)?WebProvider.allowRetargetDialog():askedRetargetAndAffirmative;
					if (allowRetarget) {
						askedRetargetAndAffirmative = true;
						// Hands the edges pointing elsewhere to the shared edge adapter, which the
						// composite also gives to its DeleteEdgesCommand.
						edgeAdapter.addAllEdge(existingEdges);
						Class handleClass = linkHandleClass;
						if(handleClass == null){
							try {
								handleClass = linkHandleClass = Class.forName("com.ibm.etools.model2.webtools.handles.LinkHandle");
							} catch (ClassNotFoundException e) {
								throw new NoClassDefFoundError(e.getMessage());
							}	
						}
						LinkHandle handle = (LinkHandle) sourceItem.getAdapter(handleClass);
						if(handle!=null)
						{
							// The item's link update is approved only when the source item adapts
							// to a LinkHandle.
							updateAprover.setProceed(true);
						}
					} else {
						// A refusal cancels both the monitor and the command, so no duplicate
						// index is stored and the edge is not refreshed.
						progressMonitor.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
					}
				} else if (target.isRealized()) {
					if(sourceItem == null)
					{
						createAprover.setProceed(true);
					}
					else
					{
						updateAprover.setProceed(true);
					}
				}

				/*
				 * calculates dup index
				 * 
				 */
				int dupIndex = 0;

				List outputs = source.getOutput();
				for (Iterator iter = outputs.iterator(); iter.hasNext();) {
					MEdge possibleDup = (MEdge) iter.next();
					if (possibleDup != edge && edge.getType().equals(possibleDup.getType())) {
						if (target.equals(possibleDup.getTarget())) {
							dupIndex++;
						}
					}
				}
				Property property = DiagramModelFactory.eINSTANCE.createProperty();
				property.setName("web.dup.index");
				property.setValue(Integer.toString(dupIndex));
				edge.getPersistedProperties().add(property);				
			}	
		}

		// Reached on every path except cancellation.
		edge.refreshRealization();
		return CommandResult.newOKCommandResult();

	}
	/**
	 * Caches for the handle classes loaded by name above, filled on first use and shared by all
	 * instances.
	 */
	static Class linkHandleClass;
	static Class htmlHandleClass;
	static Class projectHandleClass;
}
