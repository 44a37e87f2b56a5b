/*
 * Command handler that creates a new member on the host and opens an empty local copy of it for
 * editing. execute works out the project, and the type where it can, from the first selected
 * element. It shows the add-member page in a dialog and points the shared delegate at the
 * project's location and connection. addNewMember then runs the host operation and, on success,
 * builds the local member model, adds it to the project and saves it. Back in execute, an empty
 * file is written under the config project, tagged with persistent properties that describe the
 * member, and opened in an editor.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.bidi.BidiTools;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmFactory;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMemberStatus;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmType;
import com.ibm.etools.team.sclm.bwb.model.sclm.provider.custom.TransientSclmTypeItemProvider;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
import com.ibm.etools.team.sclm.bwb.operations.NewMemberEditOperation;
import com.ibm.etools.team.sclm.bwb.pages.AddNewMemberPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.resources.SCLMCacheManager;
import com.ibm.etools.team.sclm.bwb.util.EditorManagement;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;

import java.io.ByteArrayInputStream;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.handlers.HandlerUtil;

public class AddNewMemberAction extends AbstractHandler {
	
	public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 

	int localBidiAttrs = 0;
	
	/**
	 * Delegate calls to here because this is implemented in
	 * AbstractHandler.
	 */
	protected SCLMCoreActions delegate = new SCLMCoreActions(null);
	
	/**
	 * Asks for the new member's details, creates the member on the host
	 * and opens an empty local copy of it in an editor.
	 * 
	 * @param event
	 *            the execution event to be handled
	 * @return always <code>null</code>.
	 */
	public Object execute(ExecutionEvent event) throws ExecutionException {
		delegate.putBeginTraceMessage();
		// getCurrentSelectionChecked throws ExecutionException when there is no current selection;
		// only the first element is used.
		IStructuredSelection sel= (IStructuredSelection)HandlerUtil.getCurrentSelectionChecked(event);
		Object selObj = sel.getFirstElement(); 
		
		SclmType				sclmType=null;
		SclmProject				sclmProject;
		// A type selection, made directly or through the transient item provider, fixes both the
		// type and the project. A base filter gives only the project and leaves sclmType null. Any
		// other element ends the command with IllegalStateException.
		if (selObj instanceof SclmType) {
			sclmType = (SclmType)selObj;
			sclmProject = SclmResourceManager.getProjectFor(sclmType);

		} else 
			if (selObj instanceof TransientSclmTypeItemProvider) {
				TransientSclmTypeItemProvider provider = (TransientSclmTypeItemProvider)selObj;
				sclmType = provider.getType();
				sclmProject = SclmResourceManager.getProjectFor(sclmType);
				
			} else 
				if (selObj instanceof SclmBaseFilter) {
					sclmProject = ((SclmBaseFilter)selObj).getProject();

				} else {
					throw new IllegalStateException();
				} 
		
		String projName = sclmProject.getName();
		String projectDefinition = sclmProject.getAlternate();
		// The development group comes from the currently selected filter, not from the selected
		// element, so a filter must be selected.
		String devGroup = SclmSelectionListener.getSelectedFilter().getDevelopmentGroup().getName();	

		AddNewMemberPage addMemberPage;
		
		// When no type is known, as with a filter selection, the page is created with a null type
		// name.
		if (sclmType==null)
			addMemberPage = new AddNewMemberPage(devGroup, null, sclmProject, true, false);
		else
			addMemberPage = new AddNewMemberPage(devGroup, sclmType.getName(), sclmProject, true, false);
		 
			
		SCLMDialog dialog = new SCLMDialog(delegate.getShell(),addMemberPage);
		// 0 means the dialog was confirmed
		if (dialog.open() != 0) return null;
		
				
		ISCLMLocation location;
		
		// Location and connection are stored on the delegate before addNewMember runs, because
		// addNewMember is handed the location through delegate.getLocation().
		location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(sclmProject.getLocation());
		delegate.setLocation(location);		
		delegate.setConnection(SCLMTeamPlugin.getConnections().getConnection(delegate.getLocation()));
		
		SclmMember newSclmMember = addNewMember(sclmProject, addMemberPage, delegate.getLocation());
		// A null member covers a failed or cancelled operation, a return code of 4 and any
		// exception. addNewMember has already handled all of these, so nothing more is done here.
		if (newSclmMember==null) return null;

		// The local file name is derived from the new member, which includes the short name
		// returned by the host operation.
		String tmpFileName = ResourceOperations.makeRemoteEditFileNameFor(newSclmMember);
		try {
			// The file starts empty. Its charset is set to the member's local encoding, which
			// addNewMember took from the project's ASCII code page.
			IFile tmpFile=ResourceOperations.writeFile(SCLMTeamPlugin.getConfigProject(),tmpFileName,new ByteArrayInputStream("".getBytes()));
			tmpFile.setCharset(newSclmMember.getLocalEncoding(), new NullProgressMonitor());
			// These properties record the project, definition, development group, member, group,
			// type, language and encoding for the file, read from the new member model. Group,
			// type and language come from name lookups in addNewMember; if one of them found
			// nothing, getName throws here, the exception is only printed and no editor opens.
			PrptyMng.setPersistentProperty(tmpFile,PrptyMng.QremoteEditFile,"true");
			PrptyMng.setPersistentProperty(tmpFile,PrptyMng.QprojectName,projName);
			PrptyMng.setPersistentProperty(tmpFile,PrptyMng.Qprojdef,projectDefinition);
			PrptyMng.setPersistentProperty(tmpFile,PrptyMng.QdevGroup,devGroup);
			PrptyMng.setPersistentProperty(tmpFile,PrptyMng.Qmember,newSclmMember.getShortName());
			PrptyMng.setPersistentProperty(tmpFile,PrptyMng.Qgroup,newSclmMember.getGroup().getName());
			PrptyMng.setPersistentProperty(tmpFile,PrptyMng.Qtype,newSclmMember.getType().getName());
			PrptyMng.setPersistentProperty(tmpFile,PrptyMng.Qlanguage,newSclmMember.getLanguage().getName());
			PrptyMng.setPersistentProperty(tmpFile,PrptyMng.QlocalEncoding,newSclmMember.getLocalEncoding());			
			// Bidi properties are written only when the bidi setting is on. They copy the
			// attribute integers that addNewMember set under the same setting, plus the binary
			// flag and the type's record length and format.
			if ( SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled") ) {
				PrptyMng.setPersistentProperty(tmpFile,PrptyMng.QhostBidiAttributes,Integer.toString(newSclmMember.getHostBidiAttributes()));
				PrptyMng.setPersistentProperty(tmpFile,PrptyMng.QlocalBidiAttributes,Integer.toString(newSclmMember.getLocalBidiAttributes()));
				PrptyMng.setPersistentProperty(tmpFile,PrptyMng.QbinaryType,Boolean.toString(newSclmMember.getLanguage().isStoredAsBinary()));
				PrptyMng.setPersistentProperty(tmpFile,PrptyMng.QrecordLength,Integer.toString(newSclmMember.getType().getRecordLength()));
				PrptyMng.setPersistentProperty(tmpFile,PrptyMng.QrecordFormat,newSclmMember.getType().getRecordFormat());
				// 0x40: smart logical handling on the client
				if ((newSclmMember.getLocalBidiAttributes() & 0x40) != 0)
	        	 	BidiTools.setSmartLogical(tmpFile);
	         	else if (BidiTools.isSmartLogical(tmpFile))
	        	 	BidiTools.removeSmartLogical(tmpFile);
			}
			
			// The editor is opened before the create date is recorded in the cache manager.
			EditorManagement.openEditor(tmpFile);        
			SCLMCacheManager.setCreateDate(tmpFile);
		} catch (Exception e) {
			// Failures here are only printed; by this point the member already exists on the host
			// and in the saved model.
			e.printStackTrace();
		}
		return null;
	}
			
	
	/**
	 * Runs the new-member operation on the host for the values entered on the page and, if it
	 * succeeds, creates the matching SclmMember, adds it to the project and saves the model.
	 * Returns null when the operation fails, when it ends with a return code of 4, or when any
	 * exception occurs, which is logged.
	 */
	private SclmMember addNewMember(SclmProject sclmProject, AddNewMemberPage addMemberPage, ISCLMLocation location) {

		try {
			delegate.noLogon(location);
		    // The access key is the connection's user name in upper case; for example, a user name
		    // of abc gives ABC.
		    String accessKey = SCLMTeamPlugin.getConnectionPlugin().getConnections().getUserName(location).toUpperCase();
		    String projName = sclmProject.getName();
		    String projectDefinition = sclmProject.getAlternate();
		    NewMemberEditOperation addMemberEditOperation = new NewMemberEditOperation(projName, projectDefinition,
										    						addMemberPage.getGroup(),
																	addMemberPage.getType(),
																	addMemberPage.getMember(),
																	addMemberPage.getLanguage(),
																	addMemberPage.getAuthCode(),
																	addMemberPage.getChangeCode(),
																	addMemberPage.getSecuritySubproject(),
																	location);
	
		    // Both outcomes, executeOperation reporting false or a return code of 4 afterwards,
		    // end with no change to the model.
		    if (!SCLMUIAction.executeOperation(addMemberEditOperation,false,false)) 
		    			return null;
		    if (addMemberEditOperation.getRC() == 4) {
		      return null;
		    }
			
		    // The new member is attached to the selected filter and starts LOCKED with an empty
		    // change date and change code. The short name comes from the operation rather than the
		    // page, while the member name typed on the page becomes the long name.
		    SclmMember memInfo = SclmFactory.eINSTANCE.createSclmMember();
		    memInfo.getBaseFilters().add(SclmSelectionListener.getSelectedFilter());
		
		    memInfo.setAccessKey(accessKey);
		    memInfo.setBuildMapAvailable(false);
		    memInfo.setGroup(sclmProject.getGroupByName(addMemberPage.getGroup()));
		    memInfo.setLanguage(sclmProject.getLanguageByName(addMemberPage.getLanguage()));
		    memInfo.setLongName(addMemberPage.getMember());
		    memInfo.setShortName(addMemberEditOperation.getShortName());
		    memInfo.setStatus(SclmMemberStatus.LOCKED);
		    memInfo.setType(sclmProject.getTypeByName(addMemberPage.getType()));
		    memInfo.setDateChanged("");
		    memInfo.setLocalEncoding(sclmProject.getAsciiCodePage());
		    memInfo.setSecuritySubproject(addMemberPage.getSecuritySubproject());		    		    
		    memInfo.setChangeCode("");

		    // Added to the project before the bidi and record details are filled in; the save
		    // below persists all of it together.
		    sclmProject.addMember(memInfo);
		    
		    if ( SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled") ) {
		     	// Host attributes come from the chosen language's bidi information, and local ones
		     	// from the client attributes picked on the page.
		     	memInfo.setHostBidiAttributes(memInfo.getLanguage().getBidiInformation().getBidiAttributes().getAttributesAsInteger());
		     	memInfo.setLocalBidiAttributes(addMemberPage.getClientAttributes().getAttributesAsInteger());
		    }
		    // Receives the finished operation, the type name and the project. It runs before the
		    // save, so whatever it records in the project model is persisted with the new member.
		    delegate.getLreclFromResponse(addMemberEditOperation, memInfo.getType().getName(), sclmProject);
		    		    
		    SclmResourceManager.save();
		    
		    return memInfo;
		} catch (Exception e) {
			SCLMTeamPlugin.log(IStatus.ERROR,"addNewMember",e);			
		}
		return null;
		
	}
}
