package com.ibm.etools.mft.decision.service.ui.refactor;

import com.ibm.etools.mft.decision.service.model.JAXBUtils;
import com.ibm.etools.mft.decision.service.ui.DecisionServiceUI;
import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.navigator.interfaces.IRefactor;
import com.ibm.etools.mft.uri.udn.UDNUtils;
import com.ibm.wmb.rulesmodel.DecisionService;
import com.ibm.wmb.rulesmodel.DecisionServiceKind;
import com.ibm.wmb.rulesmodel.RuleSet;
import com.ibm.wmb.rulesmodel.RuleSets;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;

/*
 * Given a decision service file which has been renamed, updates the Name property inside the file to the
 * new file name.
 */
public class DecisionServiceRefactor implements IRefactor {

	protected String getErrorTitle() {
		return Messages.DS_Refactor_Error_Title;
	}

	/**
	 * Reads the renamed decision service file at its new location, sets its name from the new file
	 * name and writes it back. A null or relative path, or a missing file, leaves everything
	 * unchanged.
	 */
	public void refactor(IPath oldPath, IPath newPath, IProgressMonitor monitor)
			throws CoreException {

		// If the to path is null, we have no new path to set the name to.
		if (newPath == null) {
			return;
		}

		// Make sure to path is absolute
		if (newPath.isAbsolute() == false) {
			return;
		}

		// Get file for the new path.
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IFile new_file = root.getFile(newPath);

		// Nothing to update if the file does not exist.
		if (new_file.exists() == false) {
			return;
		}

		DecisionService decisionService = getDecisionService(new_file);
		if (decisionService != null) {
			// Derive the new name from the file name, cut off at ".rules"
			String newName = newPath.lastSegment();
			// Everything from the first ".rules" on is cut off, so "Loan.rules" gives "Loan" and
			// "a.rules.bak" gives "a". A name without ".rules" is used whole.
			int index = newName.indexOf(".rules");
			if (-1 != index)
				newName = newName.substring(0, index);

			decisionService.setName(newName);
			
			// If the decision service being renamed has an embedded type then the first
			// rule set name also needs to be adjusted to the same newName.
			adjustRuleSetNameIfDecisionServiceIsEmbedded(decisionService);
			
			write_DecisionServiceModel_to_new_file(new_file, decisionService);
		}
	}
	
	private void adjustRuleSetNameIfDecisionServiceIsEmbedded(DecisionService decisionService) {
		// Only the first rule set of an ODM_EMBEDDED service is renamed. A null type throws
		// NullPointerException.
		if (decisionService != null && decisionService.getType().equals(DecisionServiceKind.ODM_EMBEDDED)) {
		    RuleSets ruleSets = decisionService.getRuleSets();
		    if (ruleSets != null) {
			List rulesetList = ruleSets.getRuleSet();
			if (rulesetList != null && rulesetList.size() > 0) {
			    RuleSet ruleSet = (RuleSet)rulesetList.get(0);
			    if (ruleSet != null) {
				ruleSet.setName(decisionService.getName());
			    }
			}
		    }
		}
	}

	
	/**
	 * Any read failure comes back as a CoreException that names the file's full path. Otherwise
	 * the result may be null, and refactor then skips the update.
	 */
	private DecisionService getDecisionService(IFile fromFile)
			throws CoreException {

		DecisionService decisionService = null;
		try {
			decisionService = JAXBUtils.deserialize_DecisionService(fromFile);

		} catch (Exception e) {
			// Throw an exception that indicates we could not get the decision
			// service data from the file.
			String msg = NLS.bind(
					Messages.DecisionServiceRefactorErrorReading,
					new Object[] { fromFile.getFullPath().toString() });
			throw new CoreException(DecisionServiceUI.createIStatus(e, msg));
		}

		return decisionService;
	}

	private void write_DecisionServiceModel_to_new_file(IFile new_file,
			DecisionService dsm) throws CoreException {
		try {
			// Writes over the same file that was read.
			JAXBUtils.serialize_DecisionService(new_file, dsm, false);

		} catch (Exception e) {
			// indicate that we could not write the new file.
			String msg = NLS.bind(
					Messages.DecisionServiceRefactorErrorSaving,
					new Object[] { new_file.getFullPath().toString() });
			throw new CoreException(DecisionServiceUI.createIStatus(e, msg));
		}
	}

	/**
	 * Falls back to the project name when UDNUtils gives no plugin ID.
	 */
	protected String getPluginID(IFile file) {
		String id = UDNUtils.getPluginId(file.getProject());
		if (id != null)
			return id;
		return file.getProject().getName();
	}

	public static final String copyright = "Licensed Material - Property of Example Corp. "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright Example Corp. 2002, 2013 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Corp.";
}
