package com.ibm.etools.msg.importer.cmdline.command;

import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGFilenameValidator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;

/**
 * The base class for an importer
 * 
 * 
 */
public abstract class ImporterProcessor {

	/**
	 * Project folder of the target message set; the layer checks build a helper from it when none
	 * is passed in.
	 */
	protected IFolder msetProjFolder;
	protected IFile srcFile;

	protected boolean replaceExistDef;

	protected IMSGReport report;

	/**
	 * Runs the import; failures are signalled through ImporterException.
	 */
	public abstract void process() throws ImporterException;

	/**
	 * This method is used to check for the XML layer and to post a warning if
	 * the XML layer is not present.
	 * 
	 * @param msgHelper
	 *            The MSGMessageSetHelper for the imported physical format
	 */
	protected void checkForXMLLayer(MSGMessageSetHelper msgHelper) {
		// A null helper is allowed: a fresh one is built for the message set folder, so callers
		// without a helper still get the check.
		if (msgHelper == null) {
			msgHelper = new MSGMessageSetHelper(msetProjFolder);
		}
		// Only posts a warning; the import is not stopped when the XML layer is absent.
		if (msgHelper.getMRXMLMessageSetRep().isEmpty()) {
			report.addWarning(224, new String[0]);
		}
	}

	/**
	 * This method is used to check for the CWF layer and to post a warning if
	 * the CWF layer is not present.
	 * 
	 * @param msgHelper
	 *            The MSGMessageSetHelper for the imported physical format
	 */
	protected void checkForCWFLayer(MSGMessageSetHelper msgHelper) {
		if (msgHelper == null) {
			msgHelper = new MSGMessageSetHelper(msetProjFolder);
		}
		if (msgHelper.getMRCWFMessageSetRep().isEmpty()) {
			report.addWarning(223, new String[0]);
		}
	}

	/**
	 * This method is used to check for namespace support and to post a warning
	 * if the namespace support is not present.
	 * 
	 * @param msgHelper
	 *            The MSGMessageSetHelper for the imported physical format
	 */
	protected void checkForNamespaceSupport(MSGMessageSetHelper msgHelper) {
		if (msgHelper == null) {
			msgHelper = new MSGMessageSetHelper(msetProjFolder);
		}
		// Warning 235 is posted but processing continues when namespaces are not enabled.
		if (msgHelper.isNamespaceEnabled() == false) {
			report.addWarning(235, new String[0]);
		}
	}

	/**
	 * Base name comes from the source file name passed through the validator; srcFile must be set
	 * before calling.
	 */
	protected String getMessageDefinitionFileName() {
		return MSGFilenameValidator.getValidMessageArtifactFileBaseName(this.srcFile.getName());
	}
}
