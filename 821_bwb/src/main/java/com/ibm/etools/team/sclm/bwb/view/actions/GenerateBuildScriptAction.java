/*
 * Handles a view command that creates a build script and adds it to SCLM as a member. From the
 * first selected tree element it finds the owning project, checks the logon, and shows an options
 * page that generates the script text. The user can optionally edit that text in a second dialog.
 * createBuildScript then writes the text to a temporary file in the config project, adds the file
 * through an add-member operation and deletes the file afterwards. The project field is set by
 * execute and read by createBuildScript, which looks the project up by name only when the field is
 * still null.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmGroup;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmType;
import com.ibm.etools.team.sclm.bwb.model.sclm.provider.custom.TransientSclmTypeItemProvider;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
import com.ibm.etools.team.sclm.bwb.operations.AddOneMemberOperation;
import com.ibm.etools.team.sclm.bwb.pages.GenerateBuildScriptPageForActions;
import com.ibm.etools.team.sclm.bwb.pages.ITextEntryValidator;
import com.ibm.etools.team.sclm.bwb.pages.TextEditorPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.CheckFileLrecl;
import com.ibm.etools.team.sclm.bwb.util.MemberInfoParser;
import com.ibm.etools.team.sclm.bwb.util.MemberInformation;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * View menu action to generate a build script and add it to SCLM
 */
public class GenerateBuildScriptAction extends AbstractHandler {	
	public static final String copyright = "Licensed Materials - Property of Contoso 5724-T07(C) Copyright Contoso Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Contoso Corp."; 
	
	/**
	 * Carries the location and connection for one run; execute sets the location before the logon
	 * check and the connection only after it.
	 */
	protected SCLMCoreActions delegate = new SCLMCoreActions(null);
	/**
	 * Shared between execute and createBuildScript; it keeps the value from the previous run until
	 * execute resolves a new one.
	 */
	SclmProject project = null;
	
	public GenerateBuildScriptAction() {
		super();
	}

	public Object execute(ExecutionEvent event) throws ExecutionException {
		delegate.putBeginTraceMessage();		
		IStructuredSelection selection = (IStructuredSelection) HandlerUtil.getCurrentSelectionChecked(event);
		
		EObject obj = (EObject)selection.getFirstElement();		
		SclmMember member = null;
		// Every supported selection kind resolves the project; only a selected member is also
		// passed to the options page, so any other selection builds the page for the whole
		// project. Any other element ends the command with no effect.
		if (obj instanceof SclmMember) {
			member = (SclmMember)obj;
			project = SclmResourceManager.getProjectFor(member);
		} else if (obj instanceof SclmType) {
			project = SclmResourceManager.getProjectFor((SclmType)obj);
		} else if (obj instanceof TransientSclmTypeItemProvider) {
			project = SclmResourceManager.getProjectFor(((TransientSclmTypeItemProvider)obj).getType());
		} else if (obj instanceof SclmGroup) {
			project = SclmResourceManager.getProjectFor((SclmGroup)obj);
		} else if (obj instanceof SclmBaseFilter) {
			project = ((SclmBaseFilter)obj).getProject();
		} else {
			return null;
		}
		
		// The location must be set first because noLogon checks the logon for that location.
		delegate.setLocation(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project.getLocation()));

		if (delegate.noLogon())	
			return null;		
		
		// The development group comes from the filter selected in the view, not from the selected
		// element; it picks the authorization codes and is the group the script is added to.
		String developmentGroup = SclmSelectionListener.getSelectedFilter().getDevelopmentGroup().getName(); 
		
		delegate.setConnection(SCLMTeamPlugin.getConnections().getConnection(delegate.getLocation()));		
		String projectName = project.getName();
		String projectDefinition = project.getAlternate();
		EList<String> auths = project.getGroupByName(developmentGroup).getAuthorizationCodes();
		// Copies the group's authorization codes into an array sized to the list, which the
		// options page offers for choice.
		String [] authcodes = (String[])auths.toArray(new String[auths.size()]);
		if (authcodes == null)
			authcodes = new String[0];
		GenerateBuildScriptPageForActions page;
		if (member != null) {
			page = new GenerateBuildScriptPageForActions(member, projectDefinition, developmentGroup, null, authcodes);
		} else {
			page = new GenerateBuildScriptPageForActions(project, projectDefinition, developmentGroup, null, authcodes);
		}
		SCLMDialog dialog = new SCLMDialog(SCLMCoreActions.getShell(), page);

		// Cancelling the options dialog ends the command before any file is written.
		if (dialog.open() != Dialog.OK) {
			return null;
		}	
		// Held in a StringBuffer so the review step can replace the generated text.
		StringBuffer buildScript = new StringBuffer( page.generateScript().toString() );
		

		if (page.reviewScript()) {
			
			// The validator accepts any text, so the review dialog only supplies its title and
			// messages and never rejects an edit.
			ITextEntryValidator validator = new ITextEntryValidator() {
				public boolean validEntry(Text searchEntry) {
					return true;
				}
				public String getTitle() {
					return NLS.getString("BuildScriptReview.Title");
				}
				public String getMessage() {
					return NLS.getString("ScriptReview.Msg");
				}
				public String getErrorMessage() {
					return NLS.getString("ScriptReview.ErrMsg");
				}	
			};
			
			
			TextEditorPage editorPage = new TextEditorPage(validator, 20, buildScript.toString(), false, "BUILDSCRIPT");
			SCLMDialog dia = new SCLMDialog(SCLMCoreActions.getShell(), editorPage);
			// Cancelling the review discards the whole command, not just the edits.
			if (dia.open() != Dialog.OK) {
				return null;
			}
			buildScript = new StringBuffer(editorPage.getEnteredText());
		}
		
		// The boolean result is ignored; failures are logged inside createBuildScript.
		createBuildScript(page.getBuildScriptName(), buildScript , page.getScriptType(), page.getScriptLanguage(), projectName, projectDefinition, 
				developmentGroup, page.getChangeCode(), page.getAuthCode());
		
		return null;
	}
	
	
	/**
	 * Returns false when the add operation fails or any exception is thrown, and true otherwise;
	 * the development group and codes are passed straight to the add operation.
	 */
	private boolean createBuildScript(String scriptName, StringBuffer scriptContents, String scriptType, String scriptLanguage, String projectName, String projectDefinition, 
			String developmentGroup, String changeCode, String authCode) {
		try {
			// The temporary path is the deltmp folder plus the script name, e.g. "BLDSCR" gives
			// "deltmp" + File.separator + "BLDSCR" inside the config project.
			String fullBuildScriptName = "deltmp" + File.separator + scriptName;
			// getBytes() encodes the text with the platform default charset.
			IFile tmpFile = ResourceOperations.writeFile(SCLMTeamPlugin.getConfigProject(), fullBuildScriptName, new ByteArrayInputStream(scriptContents.toString().getBytes()));
			
			// Falls back to looking the project up by name, alternate and location when execute
			// did not set it.
			if (project == null)
				project = SclmResourceManager.getProjectInformation(projectName, projectDefinition, delegate.getLocation());

			
			// Runs for the development group and script type before the add operation is created.
			CheckFileLrecl.update(delegate, project, developmentGroup, scriptType, delegate.getLocation());

			// do the add member function

			AddOneMemberOperation operation = new AddOneMemberOperation(tmpFile, projectName, projectDefinition, developmentGroup, 
					scriptType, scriptLanguage, project, delegate.getLocation(), changeCode, authCode);
			// If the add fails, the method returns without deleting the temporary file.
			if (!SCLMUIAction.executeOperation(operation, true, true)) {
				return false;
			}
			
			// A failed delete is only logged as a warning; the method still reports success.
			try {
				tmpFile.delete(true, new NullProgressMonitor());
			} catch (CoreException e) {
				SCLMTeamPlugin.log(IStatus.WARNING, e.getLocalizedMessage(), e);
			}	
		} catch (Exception e) {
			SCLMTeamPlugin.log(IStatus.ERROR, e.getLocalizedMessage(), e);
			return false;
		}
		
		return true;
	}
	
	/**
	 * Reads the member information returned by an add operation. It warns and returns when there
	 * is no entry, or when the first entry is an empty list.
	 */
	private void addToView(AddOneMemberOperation operation, SclmProject projInfo) {
		MemberInfoParser parser = new MemberInfoParser(operation.getInfo(),true, operation.getHostMajorVersion());
		Enumeration allMembers = parser.getAllMembers();
		if (!allMembers.hasMoreElements()) {
			SCLMException se = new SCLMException(IStatus.WARNING, NLS.getString("GenerateBuildScriptAction.NoMemInfo1"));
			SCLMTeamPlugin.log(IStatus.WARNING, NLS.getString("GenerateBuildScriptAction.NoMemInfo1"), se);			
			return;
		}
		ArrayList list = (ArrayList)allMembers.nextElement();
		if (list.size() == 0) {
			SCLMException se = new SCLMException(IStatus.WARNING, NLS.getString("GenerateBuildScriptAction.NoMemInfo2"));
			SCLMTeamPlugin.log(IStatus.WARNING, NLS.getString("GenerateBuildScriptAction.NoMemInfo2"), se);
			return;
		}
		/*
		 *	Set the long name if applicable
		 */
		MemberInformation memInfo = (MemberInformation)list.get(0);
		
		// For a language that is not a long-name language, the long name is forced to equal the
		// short name.
		if (!projInfo.getLanguageByName(memInfo.getLanguage()).isLongnameLanguage()) {
			memInfo.setLongName(memInfo.getShortName());
		}
	}

}
