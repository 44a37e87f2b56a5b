/*
 * Builds one compound delete for an object and everything that depends on it. The dependency chain
 * from the inherited builder is computed once and cached. It is then extended with messages whose
 * element declaration appears in the chain. Each entry is turned into a delete command by the
 * installed provider manager's delete provider.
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
	
	   public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private List fCompleteRemoveDependList;
    
	private MXSDDomainModel fDomainModel;
	
	private Object fRemoveObj;
	
	public MXSDRemoveDependencies(MXSDDomainModel domainModel, Object removeObj){
		super(domainModel.getRootSchema());
		fDomainModel = domainModel;
		fRemoveObj = removeObj;
	}
	
	/**
	 * Commands are appended in list order. A null command or one that cannot execute is skipped
	 * silently, so the result can be an empty compound command.
	 */
	public CompoundCommand  getDeleteCommand(){
        CommandFactory factory = new CommandFactory(fDomainModel);
        MSGCompoundCommand deleteCommand = factory.createMSGCompoundCmd();
        
        IMXSDDeleteCommandProvider provider = MXSDProviderManager.getMXSDProviderManager(fDomainModel).getDeleteCommandProvider();
        Iterator it = getCompleteRemoveDependsList().iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            Command currentCommand = provider.createDeleteCommand(obj);
            if (currentCommand != null) {
                if (currentCommand.canExecute())
                    deleteCommand.append(currentCommand);
            }
            
        }
        return deleteCommand;
		
	}
	
    /**
     * The list is computed on the first call only; later calls return the same list even if the
     * schema has changed since.
     */
    public List getCompleteRemoveDependsList(){
        if (fCompleteRemoveDependList == null) {
            fCompleteRemoveDependList = this.getDependencyChain(fRemoveObj);
            this.visitMRMsgCollection(fCompleteRemoveDependList);
        }
     return fCompleteRemoveDependList;   
    }

    /**
     * Adds to the same list it checks, but iterates the collection's messages, not the list. For
     * example, a chain [E1, T1] with message M1 on E1 and M2 on E2 becomes [E1, T1, M1]. A null
     * list leaves everything unchanged.
     */
    private void visitMRMsgCollection(List list) {
        if (list == null)
            return;
        
        Iterator it = this.fRootMsgCollection.getMRMessage().iterator();
        while(it.hasNext()){
            MRMessage msg =(MRMessage) it.next();
            XSDElementDeclaration element = MRMessageHelper.getInstance().getXSDElementDeclaration(msg);
            if (element != null &&  list.contains(element)){
                list.add(msg);
            }
        }
    }

}
