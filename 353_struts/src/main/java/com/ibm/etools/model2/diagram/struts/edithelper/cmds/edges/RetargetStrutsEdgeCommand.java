/*
 * Retargets a diagram edge that leaves a realized Struts node. canExecute checks whether the new
 * target is allowed, and doExecuteWithResult rewrites the source item's path in the underlying
 * resource. Both methods read the edge and its new end from the one ReorientRelationshipRequest.
 * Each finds the edge's source item through EdgeGeneratorService and tests it against a series of
 * adapter types; each Class is loaded by name once and cached in a static field. Execution runs
 * one child update command per matching adapter and keeps each successful one in cmds, which redo,
 * undo and dispose then walk.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.commands.ReorientEdgeCommand;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.struts.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.providers.item.StrutsActionNodeItemProvider;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateActionInputResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateExceptionPathResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateForwardPathResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateStaticForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateStaticIncludeResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateStrutsSourceResourceCommand;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.UpdateEdgeNameProperty;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.strutsconfig.ExceptionHandle;
import com.ibm.etools.struts.index.strutsconfig.ForwardHandle;
import com.ibm.etools.struts.index.webtools.StrutsLinkHandle;
import com.ibm.etools.struts.util.ActionMappingWildcardUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;

/**
 * <p>
 * This command is executed when the user changes the target node of an
 * edge that leaves a Struts source node.
 * </p>
 * <p> It updates the path of the source item in the underlying resource.</p>
 */
public class RetargetStrutsEdgeCommand extends AbstractCommand implements IWorkspaceLockMarker {
	
	/**
	 * Supplies the edge (getRelationship), the new relationship end and the editing domain used by
	 * every method here.
	 */
	private final ReorientRelationshipRequest req;
	/**
	 * Child resource commands that executed successfully, in execution order; holds ICommand
	 * instances for redo, undo and dispose.
	 */
	private List cmds = new ArrayList();

	public RetargetStrutsEdgeCommand( ReorientRelationshipRequest req) {
		super(Messages.UpdateEdge);
		this.req = req;
	}

	/**
	 * Class caches stay null until first needed and are then filled by Class.forName. They are
	 * shared by all instances, and a failed lookup surfaces as NoClassDefFoundError instead of a
	 * checked exception.
	 */
	static Class actionMappingHandleClass; 
	static Class strutsLinkHandleClass;
	static Class forwardHandleClass;
	static Class exceptionHandleClass;
	static Class actionInputClass;
	static Class staticForwardClass;
	static Class staticIncludeClass;

	/**
	 * Checks if the edge may be moved to the new target element.
	 * @return True if the target element can be updated
	 */
	public boolean canExecute() {
		// Later checks can only turn the answer to false. If the source node is not realized, none
		// of the Struts checks run and the superclass result stands.
		boolean superResult = super.canExecute();
		if (superResult) {
			MEdge edge = (MEdge) req.getRelationship();
			MNode source = edge.getSource();
			if (source.isRealized()) {
				Class mappingClass = actionMappingHandleClass;            
				if (mappingClass == null) {
					try {
						mappingClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					actionMappingHandleClass = mappingClass;
				}

				// Edges leaving an action mapping whose name ActionMappingWildcardUtil reports as
				// containing wildcards can never be retargeted.
				ActionMappingHandle link = (ActionMappingHandle) source.getAdapter(mappingClass);
				if (link != null) {
					ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(link.getName());
					if(wcu.actionHasWildcards())
						return false;
				}

				// Null when the new relationship end does not resolve to a diagram node, which
				// rejects the move.
				MNode target = ReorientEdgeCommand.getTargetNode(req.getNewRelationshipEnd());
				if( target == null )
					return false;
				
				// Only the link-handle branches below can clear this flag; an edge with no source
				// item or no StrutsLinkHandle adapter is allowed.
				boolean canExecute= true;
				
				// Looks up the item in the source node's compartments that produced this edge.
				Item sourceItem = EdgeGeneratorService.getInstance().getEdgesItem( edge.getSource().getCompartments(), edge );
				if( sourceItem != null ){
                    Class linkClass = strutsLinkHandleClass;            
		            if( linkClass == null ){
						try {
                    		linkClass = Class.forName("com.ibm.etools.struts.index.webtools.StrutsLinkHandle");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
		            	}
		            	strutsLinkHandleClass = linkClass;
			       }

					StrutsLinkHandle handle = (StrutsLinkHandle) sourceItem.getAdapter( linkClass );
					if( handle != null ){
						// An HtmlLink may be retargeted between an action
						// and a page mapping, depending on its attribute.
						 if ("com.ibm.etools.model2.diagram.struts.HtmlLinkItem".equals(sourceItem.getType())){
							// A link with no link object, or an attribute other than action or
							// page, leaves the move allowed.
							if (handle.getLink() != null){							
							    if ("action".equals(handle.getLink().getAttributeName())){
									if (!StrutsProvider.isActionMapping(target))
										canExecute = false;    
								} 
								else if ("page".equals(handle.getLink().getAttributeName())){
									if (!StrutsProvider.isWebPageNode(target))
										canExecute = false;    
								}													
							}							
						 }
						// Exceptions may only be retargeted between actions within
						// the same module.
						else if (StrutsProvider.isExceptionItem(sourceItem) && target.getType().equals("com.ibm.etools.model2.diagram.struts.StrutsActionNode")){						
							// Modules are compared only when the target is a Struts action node,
							// so an exception edge dropped on any other node type skips this
							// check.
							String sourceModule = StrutsProvider.getModuleName(edge.getSource());
							String targetModule = StrutsProvider.getModuleName(target);								
							if (!sourceModule.equals(targetModule))
								canExecute= false;	
						} 
						if (!canExecute)
							return false;				
					}
				}
			}
		}

		// Reaching this line means every check passed or was skipped, so the value equals the
		// superclass result.
		return superResult;
	}

	protected CommandResult doExecuteWithResult( IProgressMonitor progressMonitor, IAdaptable info ) throws ExecutionException {

		MEdge edge = (MEdge) req.getRelationship();
		MNode source = edge.getSource();
		if (source.isRealized()) {
			MNode target = ReorientEdgeCommand.getTargetNode( req.getNewRelationshipEnd());
			// An unrealized target gets an empty path. For a realized one, StrutsTargetUtilities
			// derives the path from both source and target.
			String targetPath = "";
			if( target.isRealized() )
			  targetPath = StrutsTargetUtilities.getTargetNodePath(source, target);
			// The module is taken from the target even when the target is not realized.
			String targetModule = StrutsProvider.getModuleName(target);
			
			
			// With no source item, nothing is updated and the method still returns OK.
			Item sourceItem = EdgeGeneratorService.getInstance().getEdgesItem( edge.getSource().getCompartments(), edge );
			if( sourceItem != null ){
				Class linkClass = strutsLinkHandleClass;            
	            if( linkClass == null ){
					try {
            		linkClass = Class.forName("com.ibm.etools.struts.index.webtools.StrutsLinkHandle");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
            	}
            	strutsLinkHandleClass = linkClass;
                }

		        StrutsLinkHandle handle = (StrutsLinkHandle) sourceItem.getAdapter( linkClass );
		        if( handle != null ){
					// Recomputes the same value that was already set above, using the same rule.
					targetPath = "";
					if( target.isRealized() )
	 			  		targetPath = StrutsTargetUtilities.getTargetNodePath(source, target);

					// update the edge properties
					//
					UpdateEdgeNameProperty updateProperties = new UpdateEdgeNameProperty( req.getEditingDomain
						(), edge, targetPath, null, true );
					// Updates the edge's name property before the resource update. This command is
					// run directly and is not stored in cmds.
					updateProperties.execute( progressMonitor, info );

					// update the resource
					//
					UpdateStrutsSourceResourceCommand update = new UpdateStrutsSourceResourceCommand( 
					sourceItem, targetPath, targetModule, target,null);
					// On failure its result is returned at once and the later adapter checks are
					// skipped.
					update.execute( progressMonitor, info );
					if( !update.getCommandResult().getStatus().isOK())
						return update.getCommandResult();

					// A child command is recorded only after it succeeds, so undo and redo touch
					// only commands that completed.
					cmds.add( update);
	        	}
		
				// The adapter checks are separate ifs, not else-ifs. A source item that adapts to
				// several types gets every matching update, in the order link, forward, exception,
				// action input, static forward, static include.
				Class forwardClass = forwardHandleClass;            
	            if( forwardClass == null ){
					try {
		            forwardClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ForwardHandle");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
		        	}
		        	forwardHandleClass = forwardClass;
	            }
	            
		        ForwardHandle forwardHandle = (ForwardHandle) sourceItem.getAdapter( forwardClass );
		        if( forwardHandle != null ){
					// update the resource
					//			
					UpdateForwardPathResourceCommand update = new UpdateForwardPathResourceCommand( 
					forwardHandle,targetPath,targetModule,null );
					update.execute( progressMonitor, info );
					// An early return leaves the commands that already ran executed and recorded
					// in cmds, and skips every later check.
					if( !update.getCommandResult().getStatus().isOK())
						return update.getCommandResult();
					cmds.add( update);
	        	}
	        	
	        	
	        	Class exceptionClass = exceptionHandleClass;            
	            if( exceptionClass == null ){
					try {
		            exceptionClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ExceptionHandle");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
		        	}
		        	exceptionHandleClass = exceptionClass;
	            }
	            
		        ExceptionHandle exceptionHandle = (ExceptionHandle) sourceItem.getAdapter( exceptionClass );
		        if( exceptionHandle != null ){
					// update the resource
					//			
					UpdateExceptionPathResourceCommand update = new UpdateExceptionPathResourceCommand( 
					exceptionHandle,targetPath,null );
					update.execute( progressMonitor, info );
					if( !update.getCommandResult().getStatus().isOK())
						return update.getCommandResult();
					cmds.add( update);
	        	}

				Class inputClass = actionInputClass;            
	            if( inputClass == null ){
					try {
		            // Nested classes are loaded by their binary name, with $ separating the outer
		            // and inner class.
		            inputClass = Class.forName("com.ibm.etools.model2.diagram.struts.providers.item.StrutsActionNodeItemProvider$ActionInput");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
		        	}
		        	actionInputClass = inputClass;
	            }
	            
		        StrutsActionNodeItemProvider.ActionInput input = (StrutsActionNodeItemProvider.ActionInput) sourceItem.getAdapter( inputClass );
		        if( input != null ){
					// update the resource
					//			
					UpdateActionInputResourceCommand update = new UpdateActionInputResourceCommand( 
					sourceItem.getNode(),targetPath,null );
					update.execute( progressMonitor, info );
					if( !update.getCommandResult().getStatus().isOK())
						return update.getCommandResult();
					cmds.add( update);
	        	}
	        	
	        	      
				Class staticForwardClassLocal = staticForwardClass;            
	            if( staticForwardClassLocal == null ){
					try {
		            staticForwardClassLocal = Class.forName("com.ibm.etools.model2.diagram.struts.providers.item.StrutsActionNodeItemProvider$StaticForward");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
		        	}
		        	staticForwardClass = staticForwardClassLocal;
	            }
	            
		        StrutsActionNodeItemProvider.StaticForward forward = (StrutsActionNodeItemProvider.StaticForward) sourceItem.getAdapter( staticForwardClassLocal );
		        if( forward != null ){
					// update the resource
					//			
					UpdateStaticForwardResourceCommand update = new UpdateStaticForwardResourceCommand( 
					sourceItem.getNode(),targetPath,null );
					update.execute( progressMonitor, info );
					if( !update.getCommandResult().getStatus().isOK())
						return update.getCommandResult();
					cmds.add( update);
	        	}
	        	
	        	Class staticIncludeClassLocal = staticIncludeClass;            
	            if( staticIncludeClassLocal == null ){
					try {
		            staticIncludeClassLocal = Class.forName("com.ibm.etools.model2.diagram.struts.providers.item.StrutsActionNodeItemProvider$StaticInclude");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
		        	}
		        	staticIncludeClass = staticIncludeClassLocal;
	            }
	            
		        StrutsActionNodeItemProvider.StaticInclude include = 
		           (StrutsActionNodeItemProvider.StaticInclude) 
		           sourceItem.getAdapter( staticIncludeClassLocal );
		        if( include != null ){
					// update the resource
					//			
					UpdateStaticIncludeResourceCommand update = new UpdateStaticIncludeResourceCommand( 
					sourceItem.getNode(),targetPath,null );
					update.execute( progressMonitor, info );
					if( !update.getCommandResult().getStatus().isOK())
						return update.getCommandResult();
					cmds.add( update);
	        	}
         }
     }

		// This line is also reached when the source is not realized or has no source item, in
		// which case nothing was changed.
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult( IProgressMonitor progressMonitor, IAdaptable info ) throws ExecutionException {

		// Replays the recorded commands first to last. Their results are ignored and OK is always
		// returned.
		Iterator iter = cmds.iterator();
		while( iter.hasNext() ){
			ICommand cmd = (ICommand) iter.next();
  			cmd.redo( progressMonitor, info );
		}

		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult( IProgressMonitor progressMonitor, IAdaptable info ) throws ExecutionException {

		// Undoes the recorded commands in the same first-to-last order as execution, not in
		// reverse. Their results are ignored and OK is always returned.
		Iterator iter = cmds.iterator();
		while( iter.hasNext() ){
			ICommand cmd = (ICommand) iter.next();
  			cmd.undo( progressMonitor, info );
		}

		return CommandResult.newOKCommandResult();
	}

	public void dispose() {
		// Disposes each recorded child command; the list itself is not cleared.
		Iterator iter = cmds.iterator();
		while( iter.hasNext() ){
			ICommand cmd = (ICommand) iter.next();
			cmd.dispose();
		}
	}
}
