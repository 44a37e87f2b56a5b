/*
 * Gathers an object to be removed together with everything its dependency chain ties to it, adds
 * each message of the root message collection whose element declaration is among them, and turns
 * that list into one compound delete command. The list is built once and cached, so
 * getDeleteCommand and getCompleteRemoveDependsList see the same contents.
 */
package com.ibm.etools.msg.editor.model;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.editor.commands.CommandFactory;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.skins.mxsd.IMXSDDeleteCommandProvider;
import com.ibm.etools.msg.editor.skins.mxsd.MXSDProviderManager;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.xsd.XSDElementDeclaration;

public class MXSDRemoveDependencies extends MXSDDependencyBuilder {
	public static final String copyright="Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
	private MXSDDomainModel fDomainModel;
	private Object fRemoveObj;
	private List fCompleteRemoveDependList;

	public MXSDRemoveDependencies(MXSDDomainModel domainModel, Object removeObj) {
		super(domainModel.getRootSchema());
		fDomainModel = domainModel;
		fRemoveObj = removeObj;
	}

	public CompoundCommand getDeleteCommand() {
		CommandFactory cmdFactory = new CommandFactory(fDomainModel);
		MSGCompoundCommand compCmd = cmdFactory.createMSGCompoundCmd();
		IMXSDDeleteCommandProvider helper = MXSDProviderManager.getMXSDProviderManager(fDomainModel).getDeleteCommandProvider();

		List depends = getCompleteRemoveDependsList();
		Iterator iter = depends.iterator();

		while (iter.hasNext()) {
			Object obj = (Object) iter.next();
			// Objects for which the provider returns null or a command that cannot execute are
			// left out, so the compound command may be empty.
			Command command = helper.createDeleteCommand(obj);
			if (command != null && command.canExecute())
				compCmd.append(command);
		}
		return compCmd;
	}

	public List getCompleteRemoveDependsList() {
		// Computed on the first call only; later changes to the schema do not reach the cached
		// list.
		if (fCompleteRemoveDependList == null) {
			fCompleteRemoveDependList = getDependencyChain(fRemoveObj);
			visitMRMsgCollection(fCompleteRemoveDependList);
		}
		return fCompleteRemoveDependList;
	}

	private void visitMRMsgCollection(List removeList) {
		if (removeList == null)
			return;

		// A message is added when its element declaration is in the list; messages without one are
		// skipped, and several messages for the same element are all added.
		Iterator iter = fRootMsgCollection.getMRMessage().iterator();
		while (iter.hasNext()) {
			MRMessage message = (MRMessage) iter.next();
			XSDElementDeclaration element = MRMessageHelper.getInstance().getXSDElementDeclaration(message);
			if (element != null) {
				if (removeList.contains(element)) {
					removeList.add(message);
				}
			}
		}
	}

}
