/*
 * Handles a paste request on the composition by turning the cloned objects in the transfer buffer
 * into paste commands. Other request types go to the standard container handling, and create
 * requests give null. getPasteCommand first prepares the buffer for the host composition and then
 * reads the clones. It sorts them into a node compound and a connection compound. The node
 * compound is added first, so every node paste runs before any connection paste, whatever order
 * the clones come in.
 */
package com.ibm.etools.fcb.editpolicies;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.fcb.actions.FCBTransferBuffer;
import com.ibm.etools.fcb.commands.FCBPasteConnectionCommand;
import com.ibm.etools.fcb.commands.FCBPasteNodeCommand;
import com.ibm.etools.fcb.commands.IFCBCommandLabels;

import java.util.Iterator;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.ContainerEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

/**
 * An edit policy for the Composition model of the FCB. It provides support for pasting
 * the nodes and connections held in the transfer buffer into the composition.
 */

public class FCBCompositionEditPolicy extends ContainerEditPolicy {

        public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$ 
		"(c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use,duplication or " + //$NON-NLS-1$
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

	/**
	 * getCommand matches on this type string and sends the request to getPasteCommand instead of
	 * the inherited handling.
	 */
	public static final String REQ_FCB_PASTE = "fcb.paste"; //$NON-NLS-1$
	
		public Command getCommand(Request request)
		{
			if (REQ_FCB_PASTE.equals(request.getType()))
				return getPasteCommand();
			else
				return super.getCommand(request);			
		}
		
		
        
        /**
         * Creation of diagram elements is not handled by this policy
         * @param request A Create request
         */

        protected Command getCreateCommand(CreateRequest request) {

             return null;
        }

		protected Command getPasteCommand()
		{			
			// An empty buffer gives no command at all.
			if (FCBTransferBuffer.isEmpty())
				return null;
				
			Composition composition = (Composition) getHost().getModel();
			// This runs before the cloned objects are read, and it is given the composition that
			// will receive them.
			FCBTransferBuffer.prepareForNewPaste(composition);

			CompoundCommand pasteNodeCommands = new CompoundCommand();
			CompoundCommand pasteConnectionCommands = new CompoundCommand();

			Iterator iterator = FCBTransferBuffer.getClonedObjects().iterator();
			while (iterator.hasNext()) {
				Object object = iterator.next();
				// Objects that are neither a Node nor a Connection are skipped without a command.
				if (object instanceof Node)
					pasteNodeCommands.add(new FCBPasteNodeCommand((Node)object, composition));
				else if (object instanceof Connection)
					pasteConnectionCommands.add(new FCBPasteConnectionCommand((Connection)object, composition));
			}
			
			// A sub-compound is added only if it has children. For example, a buffer with only
			// nodes gives a one-child command. A buffer with neither nodes nor connections gives
			// an empty labelled command, not null.
			CompoundCommand command = new CompoundCommand(IFCBCommandLabels.PASTE);
			if (pasteNodeCommands.size()!= 0)
				command.add(pasteNodeCommands);
			if (pasteConnectionCommands.size() != 0)
				command.add(pasteConnectionCommands);
				
			return command;
		}

          
}
