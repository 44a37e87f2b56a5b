/*
 * Builds the preview changes for moving a message flow file. initParticipant must run before
 * createChangesFor, because it wraps the refactoring arguments from which the old and new files
 * are read. A move between projects first adds a file-level change naming the two projects. Every
 * move then adds an element-level change for the flow that reports the old and new broker schema.
 * That flow is identified by its old folder path, written as a dotted namespace.
 */
package com.ibm.etools.mft.flow.refactoring.primary;

import com.ibm.bpm.index.util.QName;
import com.ibm.etools.mft.flow.refactor.FlowRefactorPluginMessages;
import com.ibm.etools.mft.index.MBIndexConstants;
import com.ibm.etools.mft.refactor.ui.participant.AbstractFileLevelParticipant;
import com.ibm.etools.mft.refactor.ui.util.FileRenameOrMoveArgWrapper;
import com.ibm.wbit.refactor.elementlevel.Element;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class FlowMovePrimaryParticipant extends AbstractFileLevelParticipant {
    public static final String copyright = "Licensed Material - Property of Acme Software  5724-I66 (C) Copyright Acme Software 2006, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
            + "restricted by GSA ADP Schedule Contract with Acme Software.".intern(); //$NON-NLS-1$

    private FileRenameOrMoveArgWrapper args;

    @Override
    protected void initParticipant() {
    	super.initParticipant();
        args = new FileRenameOrMoveArgWrapper(getChangeArguments());
    }
    
	protected void createChangesFor(IFile fileToProcess) {

    	IFile oldFile = args.getOldFile();
    	IFile newFile = args.getNewFile();

        IProject oldProj = oldFile.getProject();
        IProject newProj = newFile.getProject();
        // Projects are compared by name. A move within one project adds no project-level change.
        if (!oldProj.getName().equals(newProj.getName())) {
        	addChange(new FlowMovePrimaryChange(fileToProcess,
        			newFile.getFullPath(),fileToProcess.getName(),
        			oldProj.getName(),newProj.getName()));        
        }

    	// Folder paths become dotted schema names, so a/b gives a.b.
    	String oldBrokerSchema = getBrokerSchema(oldFile).replace('/', '.');
    	String newBrokerSchema = getBrokerSchema(newFile).replace('/', '.');

    	String flowName = fileToProcess.getName();
    	// Drops the last eight characters as the extension, so Order.msgflow gives Order. The name
    	// must have at least eight characters.
    	flowName = flowName.substring(0, flowName.length() - 8);
    	
        // Uses the raw folder path, so a file at the project root gets an empty namespace here.
        // The broker schema instead falls back to the default name.
        String pkgName = oldFile.getParent().getProjectRelativePath().toString().replace('/', '.');
        Element flowImpl = new Element(MBIndexConstants.INDEX_QNAME_FLOW,new QName(pkgName,flowName),oldFile);
        addChange(new FlowMovePrimaryChange(flowImpl, newFile,
        		flowName,oldBrokerSchema, newBrokerSchema));
	}
	
	private String getBrokerSchema(IFile fileToProcess) {
		String broker = fileToProcess.getParent().getProjectRelativePath().toString();
		// A file directly under the project has an empty relative path. That case, or the literal
		// [null], maps to the localized default schema name.
		if ((broker != null && broker.length() == 0) || ("[null]".equals(broker))) //$NON-NLS-1$
			broker = FlowRefactorPluginMessages.DefaultBrokerSchema;
		return broker;  
    }
}
