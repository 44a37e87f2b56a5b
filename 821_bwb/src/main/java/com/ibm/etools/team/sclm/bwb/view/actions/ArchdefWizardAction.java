/*
 * Command handler that runs a wizard to build an ARCHDEF for the selected type and then adds the
 * generated text to the project as a new member. execute checks the logon and opens the wizard for
 * the type's project and development group. It then writes the ARCHDEF text to a temporary file
 * under the config project and hands that file to an add-local-files operation. Each member the
 * operation reports is given the local encoding and, when bidi is enabled, bidi, binary and record
 * details before the model is saved. The wizard field keeps the wizard so its ARCHDEF can be read
 * after the dialog closes.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.Wizard.SCLMArchdefWizard;
import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.archwiz.model.Archdef;
import com.ibm.etools.team.sclm.bwb.bidi.BidiAttributes;
import com.ibm.etools.team.sclm.bwb.bidi.BidiTools;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmType;
import com.ibm.etools.team.sclm.bwb.model.sclm.provider.custom.TransientSclmTypeItemProvider;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
import com.ibm.etools.team.sclm.bwb.operations.AddLocalFilesOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.preferences.ExtensionPreferences;
import com.ibm.etools.team.sclm.bwb.util.MemberInfoParser;
import com.ibm.etools.team.sclm.bwb.util.MemberInformation;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.handlers.HandlerUtil;

public class ArchdefWizardAction extends AbstractHandler {
	
    public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 

    private SCLMArchdefWizard wizard;
     
    /**
	 * Delegate calls to here because this is implemented in
	 * AbstractHandler.
	 */
	protected SCLMCoreActions delegate = new SCLMCoreActions(null);
    
    /**
	 * Runs the ARCHDEF wizard for the selected type and adds the
	 * generated ARCHDEF member to the project.
	 * 
	 * @param event
	 *            the execution event to be handled
	 * @return always <code>null</code>.
	 */
	public Object execute(ExecutionEvent event) throws ExecutionException {
		delegate.putBeginTraceMessage();
		IStructuredSelection sel= (IStructuredSelection)HandlerUtil.getCurrentSelectionChecked(event);
		Object selObj = sel.getFirstElement(); 
		
		SclmType sclmType;
		// Only a type selection, made directly or through the transient item provider, is
		// accepted; anything else ends with IllegalStateException.
		if (selObj instanceof SclmType) {
			sclmType = (SclmType)selObj;

		} else 
			if (selObj instanceof TransientSclmTypeItemProvider) {
				TransientSclmTypeItemProvider provider = (TransientSclmTypeItemProvider)selObj;
				sclmType = provider.getType();

			} else {
				throw new IllegalStateException();
			} 
		
		// When noLogon reports true, the command stops here, before any end trace message is
		// written.
		if (delegate.noLogon()) return null;
		SclmProject sclmProject = SclmResourceManager.getProjectFor(sclmType);
		
		String projName = sclmProject.getName();
		String devGroup = SclmSelectionListener.getSelectedFilter().getDevelopmentGroup().getName();	
		
		ISCLMLocation location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(sclmProject.getLocation());
		
		delegate.setLocation(location);
		
		// The wizard gets the project information loaded for the project's name, alternate and
		// location, the development group of the selected filter, and the selected type's name.
		wizard = new SCLMArchdefWizard(SclmResourceManager.getProjectInformation(projName, sclmProject.getAlternate(), location, true),
				 						delegate.getLocation(), 
				 						devGroup, 
				 						sclmType.getName());
		
		WizardDialog wizardDialog = new WizardDialog(delegate.getShell(), wizard);
		int wizResult = wizardDialog.open();
		
		// Only an explicit cancel stops here; any other result goes on to read the ARCHDEF from
		// the wizard.
		if (wizResult == Dialog.CANCEL) {
			delegate.putEndTraceMessage();
			return null;
		}
			
		Archdef archdef = wizard.getArchdef();
		
		// The default local bidi attributes for ARCHDEF, as an integer, are used both for the
		// smart logical check and for the add operation below.
		int bidiInteger = new BidiAttributes(SCLMTeamPlugin.getDefaultLocalBidiAttributes("ARCHDEF")).getAttributesAsInteger();
		
		// The path nests project, alternate, development group, ARCHDEF type and name under tmp.
		// For example, project P, alternate A, group DEV, type T and name N give tmp/P/A/DEV/T/N
		// plus the ARCHDEF extension on a system whose separator is /.
		String fileName = "tmp"+File.separator+projName+File.separator+sclmProject.getAlternate()+File.separator+
				SclmSelectionListener.getSelectedFilter().getDevelopmentGroup().getName()+File.separator+
				archdef.getType()+File.separator+archdef.getName()+
				ExtensionPreferences.getExtension("ARCHDEF");        	    
		IFile tmpIFile=null;
		try {
			// getBytes uses the platform default charset, and the file's charset is set from
			// file.encoding, which normally names that same default.
			byte[] res = archdef.createArchdefText().getBytes();
			ByteArrayInputStream str = new ByteArrayInputStream(res);
			tmpIFile=ResourceOperations.writeFile(SCLMTeamPlugin.getConfigProject(),fileName,str);
			tmpIFile.setCharset(System.getProperty("file.encoding"), new NullProgressMonitor());
		} catch (CoreException e) {
		} catch (IOException e) {
		}
		if (tmpIFile!=null && SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled") ) {
        	// 0x40: smart logical handling on the client
        	if ((bidiInteger & 0x40) != 0)
        	 	BidiTools.setSmartLogical(tmpIFile);
         	else if (BidiTools.isSmartLogical(tmpIFile))
        	 	BidiTools.removeSmartLogical(tmpIFile);
        }
		// A failed write is swallowed by the empty catch blocks and leaves tmpIFile null, which
		// ends the command here after the end trace.
		if (tmpIFile == null) {
			delegate.putEndTraceMessage();
			return null;
		}
		
		// The operation takes java.io files, so the workspace file is turned into its path on the
		// local file system.
		ArrayList<File> localFiles = new ArrayList<File>();
		localFiles.add(tmpIFile.getLocation().toFile());
    	// projInfo is the project model used below for the code page and for looking up languages
    	// and types by name.
    	SclmProject projInfo = SclmResourceManager.getProjectInformation(projName, sclmProject.getAlternate(), delegate.getLocation());
    	AddLocalFilesOperation addLocalFilesOperation;
    	// With bidi on, the ARCHDEF's bidi integer is also passed to the operation.
    	if ( SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled") )
    		addLocalFilesOperation = new AddLocalFilesOperation(localFiles, sclmProject.getName(), sclmProject.getAlternate(), devGroup, archdef.getType(), "ARCHDEF", archdef.getAuthCode(),
    			projInfo, delegate.getLocation(), bidiInteger);
    	else
    		addLocalFilesOperation = new AddLocalFilesOperation(localFiles, projName, sclmProject.getAlternate(), devGroup, archdef.getType(), "ARCHDEF", archdef.getAuthCode(),
        		projInfo, delegate.getLocation());
    	    
		// On failure the command returns without writing the end trace message.
		if (!SCLMUIAction.executeOperation(addLocalFilesOperation,true,false)) {
			return null;
		}					

		MemberInfoParser results = addLocalFilesOperation.getResults();
		
		// Each element of the enumeration is a list of MemberInformation, hence the unchecked
		// cast. Every entry gets the project's ASCII code page as its local encoding.
		Enumeration migratedMembers = results.getAllMembers();
		while (migratedMembers.hasMoreElements()) {    		
			@SuppressWarnings("unchecked")
			ArrayList<MemberInformation> list = (ArrayList<MemberInformation>) migratedMembers.nextElement();
			for (int j=0;j < list.size(); j++) {
				MemberInformation meminf = list.get(j);

				meminf.setLocalEncoding(projInfo.getAsciiCodePage());
       			if ( SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled") ) {
       				// 0x20: the host attributes have to be taken over locally
       				if ((meminf.getHostBidiAttributes() & 0x20) != 0) {
        				// Host bidi attributes, the binary flag, and the record length and format
        				// are taken from the project's language and type of that name. The local
        				// attributes come from the ARCHDEF default above.
        				meminf.setHostBidiAttributes(projInfo.getLanguageByName(meminf.getLanguage()).getBidiInformation().getBidiAttributes().getAttributesAsInteger());
        				meminf.setLocalBidiAttributes(bidiInteger);
        				meminf.setBinary(projInfo.getLanguageByName(meminf.getLanguage()).isStoredAsBinary());
        				SclmType theType = projInfo.getTypeByName(meminf.getType());
        				meminf.setRecordLength(theType.getRecordLength());
    					meminf.setRecordFormat(theType.getRecordFormat());
        			}
       			}
                // Called for every entry with the selected project; its return value is not kept,
                // and the save below persists the model afterwards.
                meminf.getSclmMember(sclmProject);
			}
		}
		
		SclmResourceManager.save();
 
		delegate.putEndTraceMessage();
		return null;
	}
	
	/**
	 * Always enabled; the selection is checked only when execute runs.
	 */
	public boolean isEnabled() {
		return true;
  	}
}
