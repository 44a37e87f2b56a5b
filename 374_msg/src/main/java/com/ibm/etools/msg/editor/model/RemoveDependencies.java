package com.ibm.etools.msg.editor.model;

import com.ibm.etools.common.command.CompoundCommand;
import com.ibm.etools.msg.editor.command.BaseCommandWrapper;
import com.ibm.etools.msg.editor.command.DeleteCommandFactory;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

import java.util.Iterator;
import java.util.List;

/**
 * Build the dependency list on a particular object
 */
public class RemoveDependencies extends BuildXSDDependencyTableListener {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private DomainModel fDomainModel;
	private Object fRemoveObj;
	private List fCompleteRemoveDependList;
	private MRMsgCollection fMRMsgCollection;

	public RemoveDependencies(DomainModel domainModel, XSDSchema root, Object obj) {
		super(root);
		MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(root);
		fMRMsgCollection = adapter.getMRMsgCollection();
		fDomainModel = domainModel;
		fRemoveObj = obj;
	}

	/**
	 * @return a compound command deleting every object in the dependency list
	 */
	public CompoundCommand getDeleteCommand() {
		// Commands are appended in list order. The dependency chain comes first and the affected
		// messages last.
		CompoundCommand cmpCmd = new CompoundCommand();
		DeleteCommandFactory deleteCmdFactory = new DeleteCommandFactory(fDomainModel);

		BaseCommandWrapper cmdWrapper;
		Iterator itr = getCompleteRemoveDependsList().iterator();
		while (itr.hasNext()) {
			Object obj = itr.next();
			cmdWrapper = deleteCmdFactory.createGenericDeleteCommand(obj);

			// Objects that cannot be deleted are silently left out, so the compound command may
			// cover only part of the list.
			if (cmdWrapper.canExecute()) {
				cmpCmd.append(cmdWrapper.getCommand());
			}
		}
		return cmpCmd;
	}

	/**
	 * @return the dependency chain of the removed object, including affected messages
	 */
	public List getCompleteRemoveDependsList() {

		// The list is built once and cached. Later changes to the model are not reflected in it,
		// and callers receive the same mutable list.
		if (fCompleteRemoveDependList == null) {
			fCompleteRemoveDependList = getDependencyChain(fRemoveObj);
			// This extends the chain with messages rooted at the removed declarations, so deleting
			// an element also deletes its messages.
			visitMRMsgCollection(fCompleteRemoveDependList);
		}
		return fCompleteRemoveDependList;
	}

	/**
	 * @param list
	 */
	private void visitMRMsgCollection(List list) {
		// check to see if list is null
		if (list == null) {
			return;
		}

		// add every message whose element declaration is in the list
		Iterator itr = fMRMsgCollection.getMRMessage().iterator();
		while (itr.hasNext()) {
			MRMessage msg = (MRMessage) itr.next();

			// we have to obtain the XSD to see if it's in the delList
			XSDElementDeclaration root = MRMessageHelper.getInstance().getXSDElementDeclaration(msg);
			// A message with no root element declaration cannot depend on the removed objects and
			// is skipped.
			if (root != null) {
				if (list.contains(root)) {
					list.add(msg);
				}
			}
		}
	}

}
