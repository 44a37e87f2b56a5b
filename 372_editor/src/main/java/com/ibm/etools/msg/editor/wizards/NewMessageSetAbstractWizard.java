/*
 * Creates a new message set in a workspace folder for the message set wizards, either by copying a
 * base set folder or by building a fresh model and saving it as messageSet.mset. A subclass calls
 * addPhysicalFormatPage before either createMessageSet overload runs, because both read the CWF,
 * XML and TDS format names from that page. The fresh-model overload records fMSetFile, which
 * performFinish then reveals and opens after switching perspective. Creation failures are posted
 * to the user and traced rather than thrown, and the fresh-model path deletes the partly built
 * folder first.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.utilities.NewMessageSetFromBaseOperation;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.preferences.MessageSetPreferenceHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * An abstract base class for new Message Set Wizards.
 */
abstract public class NewMessageSetAbstractWizard
		extends
			NewMSGWizard {

	public static final java.lang.String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	/**
	 * Shared trace component; each error branch below logs the folder path together with the
	 * caught exception.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(NewMessageSetAbstractWizard.class,
																							"WBIMessageModel"); //$NON-NLS-1$

	/**
	 * The add physical format page
	 */
	protected AddWireFormatWizardPageForMsgSetWizard fAddWireFormatWizardPage;
	/**
	 * Represents the messageSet file (messageSet.mset), which is the file selected to open in the
	 * editor, on finish.
	 */
	protected IFile fMSetFile;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void init(IWorkbench aWorkbench,
					 IStructuredSelection aSelection) {

		// Only delegates; fSelection, which addPhysicalFormatPage passes to the format page, is
		// inherited from the superclass.
		super.init(aWorkbench, aSelection);

	}

	/**
	 * The Add Physical Format Page
	 * 
	 */
	public void addPhysicalFormatPage() {
		// Replaces any page already held in the field; both createMessageSet overloads dereference
		// this page, so it must exist before they run.
		fAddWireFormatWizardPage = new AddWireFormatWizardPageForMsgSetWizard(fSelection);
		fAddWireFormatWizardPage.setTitle(MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizard.Name")); //$NON-NLS-1$
		fAddWireFormatWizardPage
				.setDescription(MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.NewMsgSet.AddPhysicalFormat.Desc")); //$NON-NLS-1$
		// The page joins the wizard's page sequence in the order addPage is called.
		addPage(fAddWireFormatWizardPage);
	}

	/**
	 * Called by the wizard infrastructure to finish the wizard: activates the perspective and opens
	 * the created message set file, if it exists.
	 */
	public boolean performFinish() {
		// Make the Message Sets perspective active
		updatePerspective();
		// fMSetFile is only assigned by the two-folder-free overload of createMessageSet; if it is
		// null, or the save failed and the folder was deleted, the wizard still closes but opens
		// no editor.
		if (fMSetFile != null && fMSetFile.exists()) {
			selectAndReveal(fMSetFile);
			WorkbenchUtil.openEditor(fMSetFile);
		}
		// Returns true even when creation failed, since the failure was already posted to the user
		// inside createMessageSet.
		return true;
	}

	/**
	 * @param monitor
	 * @param msetFolder
	 * @param baseMSetFolder
	 * @param useNamespaces
	 */
	protected void createMessageSet(final IProgressMonitor monitor,
									final IFolder msetFolder,
									final IFolder baseMSetFolder,final boolean useNamespaces) {
		try {
			// The operation copies the base set folder into msetFolder, and the format layers are
			// added on top of that copy.
			final NewMessageSetFromBaseOperation msetFromBase = new NewMessageSetFromBaseOperation(msetFolder,
																								   baseMSetFolder);
			// The other overload checks each name for null before use; here the names go to the
			// operation as they are.
			msetFromBase.addCWFLayer(fAddWireFormatWizardPage.getCWFName());
			msetFromBase.addXMLLayer(fAddWireFormatWizardPage.getXMLName());
			msetFromBase.addTDSLayer(fAddWireFormatWizardPage.getTDSName());
			msetFromBase.setUseNamespaces(useNamespaces);
			// Runs with the caller's monitor, and the finally block calls done on it whatever the
			// outcome.
			msetFromBase.execute(monitor);
		} catch (final CoreException exe) {
			final String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMSetError.Title"); //$NON-NLS-1$
			final Object[] rParms = new Object[]{msetFolder.getName()};
			// A CoreException carries an IStatus, which is passed so the posted error can show its
			// detail; the generic branch below has no status to pass.
			CoreModelUtilitiesPlugin.getPlugin().postError(118, title, null, rParms, exe, exe.getStatus());
			tc.error("performFinish(), Error creating Message Set " //$NON-NLS-1$
					+ msetFolder.getFullPath().toOSString(),new Object[]{exe});
		} catch (final Exception exe) {
			final String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMSetError.Title"); //$NON-NLS-1$
			final Object[] rParms = new Object[]{msetFolder.getName()};
			CoreModelUtilitiesPlugin.getPlugin().postError(118, title, null, rParms, exe);
			tc.error("performFinish(), Error creating Message Set " //$NON-NLS-1$
					+ msetFolder.getFullPath().toOSString(),new Object[]{exe});
		} finally {
			monitor.done();
		}
	}

	/**
	 * @param monitor
	 * @param msetFolder
	 * @param useNamespaces
	 */
	protected void createMessageSet(final IProgressMonitor monitor,
									final IFolder msetFolder,final boolean useNamespaces) {
		try {
			// A null folder returns before any work, but the finally block still calls
			// monitor.done.
			if (msetFolder == null) {
				return;
			}
			// Five units in all, reported together only after the save succeeds.
			monitor.beginTask("", 5); //$NON-NLS-1$
			final String cwfName = fAddWireFormatWizardPage.getCWFName();
			final String xwfName = fAddWireFormatWizardPage.getXMLName();
			final String tdsName = fAddWireFormatWizardPage.getTDSName();
			// Assigned before any model is written, so performFinish can still find the file;
			// exists() there decides whether it is opened.
			this.fMSetFile = msetFolder.getFile("messageSet.mset"); //$NON-NLS-1$
			// Create the message set
			MRMessageSet messageSet = MSGMessageSetUtils.createMessageSetWithDefaultMessageSetID(msetFolder);
			messageSet.setNamespacesEnabled(useNamespaces);
			// Set the Message Set Version Number
			messageSet.setMsetVersionNo(MessageSetPreferenceHelper.getInstance().getMSetVersionTag());

			// Create the required MRMessageSetReps.
			final MRMessageSetRepHelper repHelper = new MRMessageSetRepHelper(messageSet);

			// Each non-null format name adds one representation to the set; for example CWF and
			// XML names with a null TDS name give two reps.
			if (cwfName != null) {
				final MRMessageSetRep cwfProjectRep = repHelper.createMRCWFMessageSetRep(cwfName);
				messageSet.getMRMessageSetRep().add(cwfProjectRep);
			}
			if (xwfName != null) {
				final MRMessageSetRep xwfProjectRep = repHelper.createMRXMLMessageSetRep(xwfName);
				messageSet.getMRMessageSetRep().add(xwfProjectRep);
			}
			if (tdsName != null) {
				final MRMessageSetRep taggedProjectRep = repHelper.createMRTDSMessageSetRep(tdsName);
				messageSet.getMRMessageSetRep().add(taggedProjectRep);
			}

			// Persist the model
			ResourceSetHelper resourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(messageSet.eResource().getResourceSet(),
																								   1);

			// Save the model with a progress monitor of 1000 units.
			resourceSetHelper.saveEMFFile(monitor, messageSet, fMSetFile, 1000);
			monitor.worked(5);

		} catch (InvocationTargetException exe) {
			// Deletes the partly created folder so no half-built message set remains; false means
			// the delete is not forced, and a failing delete is ignored so the original error is
			// still reported.
			if (msetFolder.exists()) {
				// delete the folder contents for clean up
				try {
					msetFolder.delete(false, monitor);
				} catch (CoreException e) {
					// ignore this
				}
			}
			// The wrapped exception decides the report: a CoreException adds its status to the
			// posted error, anything else is posted without one.
			if (exe.getTargetException() instanceof CoreException) {
				CoreException coreExe = (CoreException)exe.getTargetException();
				final String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMSetError.Title"); //$NON-NLS-1$
				final Object[] rParms = new Object[]{msetFolder.getName()};
				CoreModelUtilitiesPlugin.getPlugin().postError(118, title, null, rParms, exe, coreExe.getStatus());
			} else {
				final String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMSetError.Title"); //$NON-NLS-1$
				final Object[] rParms = new Object[]{msetFolder.getName()};
				CoreModelUtilitiesPlugin.getPlugin().postError(118, title, null, rParms, exe);
			}
			tc.error("performFinish(), Error creating Message Set " //$NON-NLS-1$
					+ msetFolder.getFullPath().toOSString(),new Object[]{exe, exe.getTargetException()});

		} catch (final Exception exe) {
			// Any other failure gets the same folder cleanup before being posted and traced.
			if (msetFolder.exists()) {
				// delete the folder contents for clean up
				try {
					msetFolder.delete(false, monitor);
				} catch (CoreException e) {
					// ignore this
				}
			}
			final String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMSetError.Title"); //$NON-NLS-1$
			final Object[] rParms = new Object[]{msetFolder.getName()};
			CoreModelUtilitiesPlugin.getPlugin().postError(118, title, null, rParms, exe);
			tc.error("performFinish(), Error creating Message Set " //$NON-NLS-1$
					+ msetFolder.getFullPath().toOSString(),new Object[]{exe});
		} finally {
			monitor.done();
		}
	}
}
