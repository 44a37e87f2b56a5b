/*
 * Handles drops onto the message collection node, working on the root message collection's list of
 * messages. A dragged message node is reordered within that list. A dragged global element is
 * turned into a new message through the add command provider.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalElementNode;
import com.ibm.etools.msg.editor.elements.mxsd.MRMessageNode;
import com.ibm.etools.msg.editor.viewers.elements.MessageCollectionNode;
import com.ibm.etools.msg.editor.skins.mxsd.MXSDAddCommandProvider;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDElementDeclaration;

public class MessageCollectionDNDAdapter extends AbstractCollectionDNDAdapter {

	public MessageCollectionDNDAdapter(MessageCollectionNode element) {
		super(element);
	}

	@Override
	public Command createMoveOnCommand(MSGElementImpl object) {

		MRMsgCollection msgCollection = getElement().getRootMsgCollection();
		EList moveList = msgCollection.getMRMessage();

		// The global element case applies only when the add provider is the MXSD one; if the
		// provider yields no command, or for any other node kind, the result is null.
		if (object instanceof MRMessageNode) {
			return getCommandFactory().createReorderCmd(moveList, object.getData());
		} else if (object instanceof GlobalElementNode
				&& getElement().getMXSDProviderManager().getAddCommandProvider() instanceof MXSDAddCommandProvider) {

			MXSDAddCommandProvider provider = (MXSDAddCommandProvider) getElement().getMXSDProviderManager()
					.getAddCommandProvider();

			XSDElementDeclaration element = ((GlobalElementNode) object).getElementDeclaration();
			Command command = provider.createMRMessageFromGlobalElementCommand(msgCollection, element);
			if (command != null)
				return command;
		}
		return null;
	}
}
