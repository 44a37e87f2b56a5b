package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.MRMessageNode;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDComplexTypeDefinition;

/**
 * Adapter for a message. It reorders among messages and accepts drops into its complex type.
 */
public class MRMessageDNDAdapter extends MXSDElementDNDAdapter {

	private MRMessageNode fMRMessageNode;

	public MRMessageDNDAdapter(MRMessageNode element) {
		super(element);
		fMRMessageNode = element;
	}

	/*
	 * A message can be a move-on target only if it has a message complex type
	 * and the superclass allows it
	 */
	public boolean canMoveOnTarget() {
		// A message without a complex type cannot accept a move-on, so null here means false.
		XSDComplexTypeDefinition target = getMRMessageNode().getMessageComplexType();
    	
		if(target != null) {
			// Complex type must be defined in an xsd in one of the logical model's resources
			if(super.canMoveOnTarget() && (!getElement().isExternalXSD(target.getSchema()))) {
				// Needs both the inherited permission and a type whose schema is not external, so
				// editing stays in local schemas.
				return true;
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}    		
	}

	/*
	 * Provides support for MoveOn that maps to the contents of the message
	 * complex type definition.
	 */
	public Command createMoveOnCommand(MSGElementImpl object) {
		// Delegates to the shared handling for complex type contents, using the message's complex
		// type as destination.
		return createMoveOnComplexTypeDefinitionCommand(object, 
													    getMRMessageNode().getMessageComplexType());
	}

	/*
	 * Provides support for MoveBefore to another MRMessageNode
	 */
	public Command createMoveBeforeCommand(MSGElementImpl object){

		// Messages are reordered in the root message collection list, not in the schema contents.
		EList moveList = getMRMessageNode().getRootMsgCollection().getMRMessage();

		if(object instanceof MRMessageNode) {			
			// Only another message is a valid neighbour. The moved item is this node's message
			// object.
			Command cmd = getCommandFactory().createReorderBeforeCmd(moveList, object.getData(), getMRMessageNode().getMRMessage());
			return cmd;
		}
		else {
			return null;
		}
	}

	/*
	 * Provides support for MoveAfter to another MRMessageNode
	 */
	public Command createMoveAfterCommand(MSGElementImpl object){

		// Same list and rule as move-before, placing this message after the target.
		EList moveList = getMRMessageNode().getRootMsgCollection().getMRMessage();

		if(object instanceof MRMessageNode) {
			return getCommandFactory().createReorderAfterCmd(moveList, object.getData(), getMRMessageNode().getMRMessage());
		}
		else {
			return null;
		}
	}
	
	/**
	 * @return Returns the fMRMessageNode.
	 */
	public MRMessageNode getMRMessageNode() {
		return fMRMessageNode;
	}

}
