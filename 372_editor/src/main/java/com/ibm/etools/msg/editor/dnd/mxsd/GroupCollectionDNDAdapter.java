/*
 * Handles drops onto a collection node of groups. Only a move onto the collection itself is
 * defined here, and only global group and global attribute group nodes are accepted. Anything else
 * gets null.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalAttributeGroupNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalGroupNode;
import com.ibm.etools.msg.editor.elements.mxsd.GroupCollectionNode;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;

public class GroupCollectionDNDAdapter extends AbstractCollectionDNDAdapter {
	
	public GroupCollectionDNDAdapter(GroupCollectionNode element) {
		super(element);
	}
	
	/*
	 * Allow reorder of GlobalGroupNode & GlobalAttributeGroupNode within 
	 * a GroupCollectionNode
	 */
	public Command createMoveOnCommand(MSGElementImpl object) {
		
		EList moveList = getRootSchema().getContents();
		
		if(object instanceof GlobalGroupNode ||
		   object instanceof GlobalAttributeGroupNode) {
			
			// The factory's reorder command gets the full root schema contents list and the
			// dragged node's model object. The list holds every top-level schema component, not
			// just groups.
			return getCommandFactory().createReorderCmd(moveList, object.getData());
		}
		// There is no drop location for other types
		return null;
	}
}
