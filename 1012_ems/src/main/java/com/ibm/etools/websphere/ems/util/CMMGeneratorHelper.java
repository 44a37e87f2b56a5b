/*
 * Runs the code-generation actions behind the messaging bean wizards and builds the summary text
 * shown on their final pages. Each generateCode method runs one workbench action (sender,
 * message-driven or receiver). On failure it reports an error on the summary page. On success it
 * adds the messaging runtime jar to the classpath of each project the action touched, chosen by an
 * operation code. The text methods read the CMMModel fields filled in by the wizard pages and join
 * localized messages and method signatures into one string. The classpath helpers read a Java
 * project's raw classpath and write it back with one more entry, unless a matching entry is
 * already there.
 */
package com.ibm.etools.websphere.ems.util;

import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBProjectInfo;
import com.ibm.etools.j2ee.common.impl.ResourceRefImpl;
import com.ibm.etools.j2ee.j2eeproject.J2EEJavaProjectInfo;
import com.ibm.etools.j2ee.ui.J2EEEditorUtility;
import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.wizards.CMMModel;
import com.ibm.etools.websphere.ems.wizards.CMMWizard;
import com.ibm.etools.websphere.ems.wizards.ILogicalMessageFormat;
import com.ibm.etools.websphere.ems.wizards.LMFMethod;
import com.ibm.etools.websphere.ems.wizards.ReceiverBeanMethod;
import com.ibm.etools.websphere.ems.wizards.SBRBDialog;
import com.ibm.etools.websphere.ems.wizards.SenderBeanMethod;
import com.ibm.etools.websphere.ems.wizards.SummaryPage;
import com.ibm.etools.websphere.ems.wizards.UpdateSenderDialog;
import com.ibm.etools.websphere.ems.workbench.CMMAction;
import com.ibm.etools.websphere.ems.workbench.MDBAction;
import com.ibm.etools.websphere.ems.workbench.ReceiverAction;
import com.ibm.etools.websphere.ems.workbench.SenderAction;
import com.ibm.etools.websphere.runtime.locator.WASRuntimeLocator;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.core.ClasspathEntry;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;

public class CMMGeneratorHelper {

	private static final String copyright = "(c) Copyright IBM Corporation 2002.";

	/**
	 * Type names for output-port and input-port resource references, followed by the
	 * authentication, sharing and description values. These fields are public static and not
	 * final, so any caller can reassign them.
	 */
	static public String resRefTypeOP =
		"com.ibm.websphere.ems.OutputPort";
	static public String resRefTypeIP =
		"com.ibm.websphere.ems.InputPort";
	static public String resRefAuth = "Container";
	static public String resRefShare = "Shareable";
	static public String resRefDescr = "";

	/**
	 * Runs the sender action in mode 1. If the action recorded an exception, it shows the
	 * generation error, marks the page incomplete and returns false without touching the
	 * classpath. Otherwise operation 1 adds the runtime jar to the sending project.
	 */
	public static boolean generateCodeSB(
		EJBEditModel emodel,
		CMMModel model,
		SummaryPage wp) {

		SenderAction action = new SenderAction("", emodel, model, wp, 1);
		action.run();

		// Failure is read from a flag the action keeps, not from a thrown exception, so the check
		// has to come after run.
		if (((CMMAction) action).isExceptionThrown()) {
			((WizardPage) wp).setErrorMessage(
				CmmPlugin.getString("_EXC_code_generation_exception"));
			wp.setComplete(false);
			return false;
		}
		addCmmRuntimeToEJBClasspath(model, 1);
		return true;
	}

	/**
	 * Sender plus message-driven bean, using one edit model for each side. On success, operation 4
	 * updates both the sending project and the MDB project.
	 */
	public static boolean generateCodeSBMDB(
		EJBEditModel emodel1,
		EJBEditModel emodel2,
		CMMModel model,
		SummaryPage wp) {

		SenderAction action = new SenderAction("", emodel1, emodel2, model, wp, 4);

		action.run();

		if (((CMMAction) action).isExceptionThrown()) {
			((WizardPage) wp).setErrorMessage(
				CmmPlugin.getString("_EXC_code_generation_exception"));
			wp.setComplete(false);
			return false;
		}
		addCmmRuntimeToEJBClasspath(model, 4);
		return true;
	}

	/**
	 * Sender plus receiver bean, with classpath operation 5. Only when data mapping is on and the
	 * receiver does not receive a single message, it also runs the logical message format
	 * generator and opens the type it created. A failure there sets the error and returns false,
	 * but the bean code and classpath changes already made stay in place.
	 */
	public static boolean generateCodeSBRB(
		EJBEditModel emodel1,
		EJBEditModel emodel2,
		CMMModel model,
		SummaryPage wp,
		ILogicalMessageFormat lmf) {

		SenderAction action = new SenderAction("", emodel1, emodel2, model, wp, 5);

		action.run();

		if (((CMMAction) action).isExceptionThrown()) {
			((WizardPage) wp).setErrorMessage(
				CmmPlugin.getString("_EXC_code_generation_exception"));
			wp.setComplete(false);
			return false;
		}
		addCmmRuntimeToEJBClasspath(model, 5);

		if (model.dataMapping && !model.receiveOne) {
			try {
				// Passes null, so the runnable gets no progress monitor.
				lmf.getRunnable().run(null);
				IJavaElement ime = lmf.getCreatedType();
				// If no type was created or it has no underlying resource, nothing is revealed and
				// the method still returns true.
				if (ime != null) {
					IResource elem = ime.getUnderlyingResource();
					if (elem != null) {
						CMMUtils.selectAndReveal(
							lmf.getWorkbench(),
							((WizardPage) wp).getShell(),
							elem);
						CMMUtils.openResource(
							((WizardPage) wp).getShell().getDisplay(),
							elem);
					}
				}

			} catch (Exception e) {
				((WizardPage) wp).setErrorMessage(
					CmmPlugin.getString("_EXC_code_generation_exception"));
				wp.setComplete(false);
				return false;
			}
		}
		return true;
	}

	/**
	 * Runs the MDB action; on success, operation 2 adds the runtime jar to the MDB project only.
	 */
	public static boolean generateCodeMDB(
		EJBEditModel emodel,
		CMMModel model,
		SummaryPage wp) {

		MDBAction action = new MDBAction("", emodel, model, wp);

		action.run();

		if (((CMMAction) action).isExceptionThrown()) {
			((WizardPage) wp).setErrorMessage(
				CmmPlugin.getString("_EXC_code_generation_exception"));
			wp.setComplete(false);
			return false;
		}
		addCmmRuntimeToEJBClasspath(model, 2);
		return true;
	}

	/**
	 * Receiver-only variant, with classpath operation 3. The logical message format step matches
	 * generateCodeSBRB, but its failure handling differs (see the catch below).
	 */
	public static boolean generateCodeRB(
		EJBEditModel emodel,
		CMMModel model,
		SummaryPage wp,
		ILogicalMessageFormat lmf) {

		ReceiverAction action = new ReceiverAction("", emodel, model, wp);

		action.run();

		if (((CMMAction) action).isExceptionThrown()) {
			((WizardPage) wp).setErrorMessage(CmmPlugin.getString("_EXC_code_generation_exception"));
			wp.setComplete(false);
			return false;
		}
		addCmmRuntimeToEJBClasspath(model, 3);

		if (model.dataMapping && !model.receiveOne) {
			try {
				lmf.getRunnable().run(null);
				IJavaElement ime = lmf.getCreatedType();
				if (ime != null) {

					IResource elem = ime.getUnderlyingResource();
					if (elem != null) {

						CMMUtils.selectAndReveal(
							lmf.getWorkbench(),
							((WizardPage) wp).getShell(),
							elem);

						CMMUtils.openResource(((WizardPage) wp).getShell().getDisplay(), elem);
					}
				}
				
			} catch (Exception e) {
				// Here a logical message format failure shows an information dialog and returns
				// false, without setting a page error or marking the page incomplete.
				String title = CmmPlugin.getString("_EXC_lmf_generation_error_title");
				String msg = CmmPlugin.getString("_EXC_lmf_generation_error_message");
				MessageDialog.openInformation(
					((WizardPage) wp).getShell(),
					title,
					msg);
				return false;
			}
		}
		return true;
	}

	/**
	 * Matches on name alone, using equals. For example, a list holding refs named "jms/a" and
	 * "jms/b" with ref named "jms/b" returns true, and an empty list returns false. Every element
	 * must be a ResourceRefImpl, or the cast throws. An element with a null name throws
	 * NullPointerException.
	 */
	public static boolean contains(EList list, ResourceRefImpl ref) {
		for (Iterator resRefs = list.iterator(); resRefs.hasNext();) {
			ResourceRefImpl test = (ResourceRefImpl) resRefs.next();
			if (test.getName().equals(ref.getName()))
				return true;
		}
		return false;
	}

	/**
	 * Returns the list value of feature only when the container is an EObject, its direct contents
	 * include feature, and feature is a many-valued EReference. An EList container is returned as
	 * it is. Any other case, including a single-valued reference, yields null.
	 */
	public static EList getOwnerList(Object container, Object feature) {
		if (container instanceof EObject) {
			EObject eContainer = (EObject) container;
			if (eContainer.eContents().contains(feature)
				&& feature instanceof EReference) {
				EReference eRef = (EReference) feature;
				if (eRef.isMany())
					return (EList) eContainer.eGet(eRef);
			}

		} else if (container instanceof EList)
			return (EList) container;
		return null;
	}

	/**
	 * The text starts with a header naming the sending project and bean, then one line per
	 * generated method. After that come remote and local sections, then output port, ID and
	 * late-reply lines. The third getSignature flag is true only when model.mdbBean is set.
	 */
	public static String getSendingMethodsText(CMMModel model) {
		String message = " ";
		String beanUpdated = CMMUtils.getNLSString2("sb_update_method",
												((IResource) model.sendingProject).getName(),
												((ENamedElement) model.sendingBean).getName());
		for (Iterator itn = model.generatedMethods.iterator();
			itn.hasNext();
			) {
			SenderBeanMethod method =
				(SenderBeanMethod) itn.next();

			if (model.mdbBean == null)

				beanUpdated =
					beanUpdated + "\n" + method.getSignature(true, false, false);
			else
				beanUpdated =
					beanUpdated + "\n" + method.getSignature(true, false, true);

		}

		// The heading is added only if the iterator has an element. The same iterator then drives
		// the loop below, so each remote method is listed exactly once.
		Iterator remoteGeneratedMethods = model.remoteMethods.iterator();
		if (remoteGeneratedMethods.hasNext())
			beanUpdated =
				beanUpdated
					+ "\n"
					+ "\n"
					+ " "
					+ CmmPlugin.getString("add_remote");

		// message is reset here, so its initial single space never reaches the result.
		message = "";

		while (remoteGeneratedMethods.hasNext()) {
			SenderBeanMethod method = (SenderBeanMethod) remoteGeneratedMethods.next();
			if (model.mdbBean == null)
				message = message + "\n" + method.getSignature(true, true, false);
			else
				message = message + "\n" + method.getSignature(true, true, true);
		}
		beanUpdated = beanUpdated + message;
		Iterator localGeneratedMethods = model.localMethods.iterator();
		if (localGeneratedMethods.hasNext())
			beanUpdated =
				beanUpdated
					+ "\n"
					+ "\n"
					+ " "
					+ CmmPlugin.getString("add_local");

		message = "";
		while (localGeneratedMethods.hasNext()) {
			SenderBeanMethod method = (SenderBeanMethod) localGeneratedMethods.next();

			if (model.mdbBean == null)
				message = message + "\n" + method.getSignature(true, false, false);
			else
				message = message + "\n" + method.getSignature(true, false, true);
		}

		beanUpdated = beanUpdated + message;

		// Uses the JNDI form of the message when oPortJNDIName is non-null, and the plain form
		// otherwise.
		if (model.useOPName) {
			if (model.oPortJNDIName == null)
				beanUpdated =
					beanUpdated
						+ "\n"
						+ "\n"
						+ " "
						+ CMMUtils.getNLSString1("sb_op_creation", model.opName);
			else
				beanUpdated =
					beanUpdated
						+ "\n"
						+ "\n"
						+ " "
						+ CMMUtils.getNLSString2(
							"sb_op_creation_jndi",
							model.opName,
							model.oPortJNDIName);
		}
		if (model.dataMapping) {
			beanUpdated =
				beanUpdated + "\n" + "\n" + CMMUtils.getNLSString1("sb_id", model.ID);
		}

		// Reply types 2 and 3 produce the same text: either a note that the method already exists,
		// or the handleLateResponse signature to be generated. Any other reply type adds nothing,
		// even when handleLateReply is set.
		if (model.handleLateReply) {
			if (model.senderReplyType == 2)
				if (model.lateReplyMethodAlreadyGenerated)
					beanUpdated =
						beanUpdated
							+ "\n"
							+ CmmPlugin.getString("handle_late_replies_already_generated");

				else
					beanUpdated =
						beanUpdated
							+ "\n"
							+ CmmPlugin.getString("handle_late_replies_to_be_generated")
							+ "\n"
							+ "\t void handleLateResponse(CMMResponseCorrelator  corr)"+
							" throws CMMException ";

			if (model.senderReplyType == 3)
				if (model.lateReplyMethodAlreadyGenerated)
					beanUpdated =
						beanUpdated
							+ "\n"
							+ CmmPlugin.getString("handle_late_replies_already_generated");

				else
					beanUpdated =
						beanUpdated
							+ "\n"
							+ CmmPlugin.getString("handle_late_replies_to_be_generated")
							+ "\n"
							+ "\t void handleLateResponse(CMMResponseCorrelator  corr)"+
							" throws CMMException ";
		}
		return beanUpdated;
	}

	/**
	 * Picks the header with or without reply wording from receiverReply. It then builds the same
	 * method, remote and local sections as the sender text, using one-argument signatures.
	 */
	public static String getReceivingMethodsText(CMMModel model) {
		String message = " ";
		String beanUpdated = null;
		if (!model.receiverReply)
			beanUpdated =
				CMMUtils.getNLSString2("rb_update_method",
										((IResource) model.receivingProject).getName(),
										((ENamedElement) model.receivingBean).getName());
		else
			beanUpdated =
				CMMUtils.getNLSString2("rb_update_method_and_reply",
										((IResource) model.receivingProject).getName(),
										((ENamedElement) model.receivingBean).getName());

		// These calls update the model before any receiver signature is read, so every signature
		// below reflects the model's current return types and reply parameters.
		model.initReturnTypes();
		model.initReplyParameters();

		for (Iterator itn = model.receiverGeneratedMethods.iterator();
			itn.hasNext();
			) {
			ReceiverBeanMethod method = (ReceiverBeanMethod) itn.next();
			beanUpdated = beanUpdated + "\n" + method.getSignature(true);

		}

		Iterator remoteGeneratedMethods = model.receiverRemoteMethods.iterator();
		if (remoteGeneratedMethods.hasNext())
			beanUpdated =
				beanUpdated
					+ "\n"
					+ "\n"
					+ " "
					+ CmmPlugin.getString("add_remote");

		message = "";

		while (remoteGeneratedMethods.hasNext()) {
			ReceiverBeanMethod method = (ReceiverBeanMethod) remoteGeneratedMethods.next();
			message = message + "\n" + method.getSignature(true);
		}
		beanUpdated = beanUpdated + message;
		Iterator localGeneratedMethods = model.receiverLocalMethods.iterator();
		if (localGeneratedMethods.hasNext())
			beanUpdated =
				beanUpdated
					+ "\n"
					+ "\n"
					+ " "
					+ CmmPlugin.getString("add_local");

		message = "";
		while (localGeneratedMethods.hasNext()) {
			ReceiverBeanMethod method = (ReceiverBeanMethod) localGeneratedMethods.next();
			message = message + "\n" + method.getSignature(true);
		}

		beanUpdated = beanUpdated + message;

		// Uses the JNDI form when iPortJNDIName is set.
		if (model.useIPName)
			if (model.iPortJNDIName == null)
				beanUpdated =
					beanUpdated
						+ "\n"
						+ "\n"
						+ " "
						+ CMMUtils.getNLSString1("rb_ip_creation", model.ipName);

			else
				beanUpdated =
					beanUpdated
						+ "\n"
						+ "\n"
						+ " "
						+ CMMUtils.getNLSString2(
							"rb_ip_creation_jndi",
							model.ipName,
							model.iPortJNDIName);

		if (model.dataMapping) {
			beanUpdated =
				beanUpdated
					+ "\n"
					+ "\n"
					+ " "
					+ CMMUtils.getNLSString1("rb_id", model.ID);

			// The reply ID line and the receive-replies line appear only when the bean does not
			// receive requests. The reply ID line also needs replyID to be non-null.
			if (!model.receiveRequests)
				if (model.replyID != null)
					beanUpdated =
						beanUpdated
							+ "\n"
							+ "\n"
							+ " "
							+ CMMUtils.getNLSString1("replies_id", model.replyID);
			if (!model.receiveRequests)
				beanUpdated =
					beanUpdated
						+ "\n"
						+ "\n"
						+ CmmPlugin.getString("receive_replies");

			// The message format section is added when more than one message is received or a
			// reply is sent. It names the type, folder and package, then lists each getter. For
			// example, return type String and getter getName give the line "\t String getName();".
			if (!model.receiveOne || model.receiverReply) {
				beanUpdated =
					beanUpdated
						+ "\n"
						+ "\n"
						+ CMMUtils.getNLSString3(
							"lmf_creation",
							model.lmfTypeName,
							model.lmfFolderName,
							model.lmfPackageName);

				Iterator lmfMethods = model.lmfMethods.iterator();
				if (lmfMethods.hasNext())
					beanUpdated =
						beanUpdated
							+ "\n"
							+ "\n"
							+ " "
							+ CmmPlugin.getString("LMF_methods");

				while (lmfMethods.hasNext()) {
					LMFMethod method = (LMFMethod) lmfMethods.next();
					beanUpdated =
						beanUpdated
							+ "\n"
							+ "\t "
							+ method.getReturnType()
							+ " "
							+ method.getGetterName()
							+ "();";
			
				}

			}

		}

		return beanUpdated;
	}

	/**
	 * Asks the dialog to collect its arguments first. Any Throwable puts the illegal-arguments
	 * error on the last page, marks it incomplete, refreshes the wizard buttons and returns an
	 * empty string. On success it clears the error and returns the sender text.
	 */
	public static String getFinalPageTextForSB(CMMModel model, UpdateSenderDialog wizard) {
		String beanUpdated = null;
		try {
			wizard.setArgumentsList();
		} catch (Throwable e) {
			((WizardPage) ((CMMWizard) wizard).getLastPage()).setErrorMessage(
				CmmPlugin.getString("_EXC_illegal_arguments"));
			((WizardPage) ((CMMWizard) wizard).getLastPage()).setPageComplete(false);

			((Wizard) wizard).getContainer().updateButtons();
			return "";
		}

		((WizardPage) ((CMMWizard) wizard).getLastPage()).setErrorMessage(null);

		beanUpdated = getSendingMethodsText(model);

		return beanUpdated;
	}

	/**
	 * Appends to the sender text either the own-method section or the other-bean section with its
	 * EJB reference message. The other-bean reference message uses its JNDI form when
	 * ejbRefJNDIName is set. The MDB ID line is always last.
	 */
	public static String getFinalPageTextForSBMDB(CMMModel model, SummaryPage finalPage) {
		String beanUpdated = getSendingMethodsText(model);
		if (model.ownMethod)
			beanUpdated =
				beanUpdated
					+ "\n"
					+ "\n"
					+ CMMUtils.getNLSString2(
						"sb_mdb_update_own_method",
						((IResource) model.mdbProject).getName(),
						((ENamedElement) model.mdbBean).getName())
					+ "\n"
					+ model.targetMethod.getSignature();
		else {
			beanUpdated =
				beanUpdated
					+ "\n"
					+ "\n"
					+ CMMUtils.getNLSString4(
						"sb_mdb_update_other_method",
						((IResource) model.mdbProject).getName(),
						((ENamedElement) model.mdbBean).getName(),
						((ENamedElement) model.targetBean).getName(),
						((IResource) model.targetProject).getName());

			// The target signature is always listed, in both branches.
			beanUpdated = beanUpdated + "\n" + model.targetMethod.getSignature();

			if (model.ejbRefJNDIName == null)
				beanUpdated =
					beanUpdated
						+ "\n"
						+ "\n"
						+ CMMUtils.getNLSString1("ejb_ref_message", model.ejbRef);
			else
				beanUpdated =
					beanUpdated
						+ "\n"
						+ "\n"
						+ CMMUtils.getNLSString2(
							"ejb_ref_message_jndi",
							model.ejbRef,
							model.ejbRefJNDIName);
		}
		beanUpdated =
			beanUpdated + "\n" + CMMUtils.getNLSString1("mdb_id", model.ID);
		return beanUpdated;
	}

	/**
	 * Same argument check as the sender-only page. The receiver part then uses three-argument
	 * signatures. Remote methods pass true as the last flag, while generated and local methods
	 * pass false.
	 */
	public static String getFinalPageTextForSBRB(CMMModel model, SBRBDialog wizard) {
		String beanUpdated = null;
		try {
			wizard.setArgumentsList();
		} catch (Throwable e) {
			((WizardPage) ((CMMWizard) wizard).getLastPage()).setErrorMessage(
				CmmPlugin.getString("_EXC_illegal_arguments"));
			((WizardPage) ((CMMWizard) wizard).getLastPage()).setPageComplete(false);

			((Wizard) wizard).getContainer().updateButtons();
			return "";
		}

		beanUpdated = getSendingMethodsText(model);

		model.initReturnTypes();
		model.initReplyParameters();

		Iterator rbitn = model.receiverGeneratedMethods.iterator();

		// Blank lines separate the sender section from the receiver header.
		beanUpdated = beanUpdated + "\n" + "\n" + " ";
		beanUpdated =
			beanUpdated
				+ "\n"
				+ "\n"
				+ CMMUtils.getNLSString2(
					"rb_update_method",
					((IResource) model.receivingProject).getName(),
					((ENamedElement) model.receivingBean).getName());

		while (rbitn.hasNext()) {
			ReceiverBeanMethod method = (ReceiverBeanMethod) rbitn.next();
			beanUpdated =
				beanUpdated + "\n" + method.getSignature(true, model.receiverReply, false);
		}

		Iterator remoteGeneratedMethods = model.receiverRemoteMethods.iterator();
		if (remoteGeneratedMethods.hasNext())
			beanUpdated =
				beanUpdated
					+ "\n"
					+ "\n"
					+ " "
					+ CmmPlugin.getString("add_remote");

		String message = "";

		while (remoteGeneratedMethods.hasNext()) {
			ReceiverBeanMethod method = (ReceiverBeanMethod) remoteGeneratedMethods.next();
			message =
				message
					+ "\n"
					+ method.getSignature(true, model.receiverReply, true);
		}
		beanUpdated = beanUpdated + message;
		Iterator localGeneratedMethods = model.receiverLocalMethods.iterator();
		if (localGeneratedMethods.hasNext())
			beanUpdated =
				beanUpdated
					+ "\n"
					+ "\n"
					+ " "
					+ CmmPlugin.getString("add_local");

		message = "";
		while (localGeneratedMethods.hasNext()) {
			ReceiverBeanMethod method = (ReceiverBeanMethod) localGeneratedMethods.next();
			message =
				message
					+ "\n"
					+ method.getSignature(true, model.receiverReply, false);
		}

		beanUpdated = beanUpdated + message;

		// Only the plain input-port message is used here; this page does not check iPortJNDIName.
		if (model.useIPName)

			beanUpdated =
				beanUpdated
					+ "\n"
					+ "\n"
					+ " "
					+ CMMUtils.getNLSString1("rb_ip_creation", model.ipName);

		if (model.dataMapping) {

			beanUpdated =
				beanUpdated
					+ "\n"
					+ "\n"
					+ " "
					+ CMMUtils.getNLSString1("rb_id", model.ID);

			
			// Lists only the getters, without the type, folder and package line that
			// getReceivingMethodsText adds.
			if (!model.receiveOne || model.receiverReply) {

				Iterator lmfMethods = model.lmfMethods.iterator();

				if (lmfMethods.hasNext())
					beanUpdated =
						beanUpdated
							+ "\n"
							+ "\n"
							+ " "
							+ CmmPlugin.getString("LMF_methods");

				while (lmfMethods.hasNext()) {
					LMFMethod method = (LMFMethod) lmfMethods.next();
					beanUpdated =
						beanUpdated
							+ "\n"
							+ "\t "
							+ method.getReturnType()
							+ " "
							+ method.getGetterName()
							+ "();";
				}

			}

		}

		return beanUpdated;
	}

	/**
	 * Clears any earlier error on the final page before building the receiver text.
	 */
	public static String getFinalPageTextForRB(CMMModel model, SummaryPage finalPage) {
		((WizardPage) finalPage).setErrorMessage(null);
		String beanUpdated = getReceivingMethodsText(model);

		return beanUpdated;
	}

	/**
	 * Starts with either the own-method text or the other-bean text. The other-bean text always
	 * adds the plain EJB reference message, with no JNDI variant. When requests are not received,
	 * it appends the receive-replies text and the exception target, using the own or other form.
	 * The MDB ID line always follows.
	 */
	public static String getFinalPageTextForMDB(CMMModel model) {
		String beanUpdated;

		if (model.ownMethod)
			beanUpdated =
				CMMUtils.getNLSString2(
					"mdb_update_call_own",
					((IResource) model.mdbProject).getName(),
					((ENamedElement) model.mdbBean).getName())
					+ "\n"
					+ model.targetMethod.getSignature();
		else {
			beanUpdated =
				CMMUtils.getNLSString4(
					"mdb_update_call_other",
					((IResource) model.mdbProject).getName(),
					((ENamedElement) model.mdbBean).getName(),
					((ENamedElement) model.targetBean).getName(),
					((IResource) model.targetProject).getName())
					+ "\n"
					+ "\n"
					+ model.targetMethod.getSignature();

			beanUpdated =
				beanUpdated
					+ "\n"
					+ "\n"
					+ CMMUtils.getNLSString1("ejb_ref_message", model.ejbRef);

		}

		if (!model.receiveRequests) {
			beanUpdated =
				beanUpdated
					+ "\n"
					+ "\n"
					+ CmmPlugin.getString("receive_replies");

			if (model.exceptionOwnMethod) {
				beanUpdated =
					beanUpdated
						+ "\n"
						+ CMMUtils.getNLSString2(
							"mdb_update_call_own_exception",
							((ENamedElement) model.mdbBean).getName(),
							(("\n" + model.exceptionTargetMethod.getSignature())));

			} else {
				beanUpdated =
					beanUpdated
						+ "\n"
						+ CMMUtils.getNLSString3(
							"mdb_update_call_other_exception",
							((ENamedElement) model.mdbBean).getName(),
							("\n" + model.exceptionTargetMethod.getSignature()),
							((ENamedElement) model.exceptionTargetBean).getName());
			}
		}
		beanUpdated =
			beanUpdated + "\n" + "\n" + CMMUtils.getNLSString1("mdb_id", model.ID);

		// The reply ID is shown only when requests are received and replyID is set.
		if (model.receiveRequests)
			if (model.replyID != null)
				beanUpdated =
					beanUpdated
						+ "\n"
						+ "\n"
						+ " "
						+ CMMUtils.getNLSString1("replies_id", model.replyID);

		return beanUpdated;
	}

	/**
	 * Operation codes: 1 is the sending project, 2 the MDB project, 3 the receiving project, 4
	 * sending plus MDB, and 5 sending plus receiving. Any other value changes nothing. Each test
	 * is independent, so each code triggers only its own branch.
	 */
	public static void addCmmRuntimeToEJBClasspath(CMMModel model, int operation) {

		if (operation == 1)
			addCmmRuntimeToEJBClasspath((IProject) model.sendingProject);
		if (operation == 2)
			addCmmRuntimeToEJBClasspath((IProject) model.mdbProject);
		if (operation == 3)
			addCmmRuntimeToEJBClasspath((IProject) model.receivingProject);
		if (operation == 4) {
			addCmmRuntimeToEJBClasspath((IProject) model.sendingProject);
			addCmmRuntimeToEJBClasspath((IProject) model.mdbProject);
		}
		if (operation == 5) {
			addCmmRuntimeToEJBClasspath((IProject) model.sendingProject);
			addCmmRuntimeToEJBClasspath((IProject) model.receivingProject);
		}
	}
	
	/**
	 * Adds the CMMRuntime to the EJB project classpath.
	 */

	public static void addCmmRuntimeToEJBClasspathNew(IProject project) {

		try {
			IJavaProject jproject = J2EEEditorUtility.getJavaProject(project);

			// The project info object gathers the existing entries and then the new one. Its
			// combined list is what gets written back.
			J2EEJavaProjectInfo ejbNature_ = new EJBProjectInfo();
			ejbNature_.setProject(project);
			ejbNature_.setProjectName(((IResource) project).getName());
			ejbNature_.setProjectLocation(((IResource) project).getLocation());
			
			IClasspathEntry[] oldEntries = jproject.getRawClasspath();
			IClasspathEntry[] entries = new ClasspathEntry[oldEntries.length + 1];
			
			// A substring test: any entry whose path contains "cmm.jar", for example
			// "/x/lib/cmm.jar" or "/x/mycmm.jar", ends the method with the classpath unchanged.
			// This makes repeated calls harmless.
			for (int i = 0; i < oldEntries.length; i++) {
				if (oldEntries[i].getPath().toString().indexOf("cmm.jar") >= 0)
				return;
			}
			ejbNature_.addToClasspathEntries(oldEntries);	

			IClasspathEntry entry =
				JavaCore.newLibraryEntry(
					WASRuntimeLocator.getRuntimeLocation((byte)16).append("../../wstools/eclipse/plugins/com.ibm.etools.websphere.ems/Temp/cmm.jar"),
					null,
					null);
			ejbNature_.addToClasspathEntries(new IClasspathEntry[] { entry });
			
			// Any exception is logged and not rethrown, so callers cannot tell that the classpath
			// update failed.
			jproject.setRawClasspath(ejbNature_.getClasspathEntries(), null);
		} catch (Exception e) {
			CMMUtils.logException(e);
		}

	}
	/**
	 * Adds the jar found under the runtime location's lib folder to the project's raw classpath.
	 * It returns early if an entry containing "cmm.jar" is already present. Errors are logged, not
	 * thrown.
	 */
	public static void addCmmRuntimeToEJBClasspath(IProject project) {

		try {
			IJavaProject jproject = J2EEEditorUtility.getJavaProject(project);

			J2EEJavaProjectInfo ejbNature_ = new EJBProjectInfo();
			ejbNature_.setProject(project);
			ejbNature_.setProjectName(((IResource) project).getName());
			ejbNature_.setProjectLocation(((IResource) project).getLocation());
			
			IClasspathEntry[] oldEntries = jproject.getRawClasspath();
			IClasspathEntry[] entries = new ClasspathEntry[oldEntries.length + 1];
			
			for (int i = 0; i < oldEntries.length; i++) {
				if (oldEntries[i].getPath().toString().indexOf("cmm.jar") >= 0)
				return;
			}
			ejbNature_.addToClasspathEntries(oldEntries);	

			IClasspathEntry entry =
				JavaCore.newLibraryEntry(
					WASRuntimeLocator.getRuntimeLocation((byte)16).append("/lib/cmm.jar"),
					null,
					null);
			ejbNature_.addToClasspathEntries(new IClasspathEntry[] { entry });
			
			// Writes old entries followed by the new library entry, with no progress monitor.
			jproject.setRawClasspath(ejbNature_.getClasspathEntries(), null);
		} catch (Exception e) {
			CMMUtils.logException(e);
		}

	}

	/**
	 * Appends a project-type classpath entry for the given path, unless an entry with an exactly
	 * equal path exists. Unlike the jar helpers, this uses path equality, not a substring test.
	 */
	public static void addFolderToProjectClasspath(IProject project, IPath folder) {
		try {
			IJavaProject jproject = J2EEEditorUtility.getJavaProject(project);
			IClasspathEntry[] oldEntries = jproject.getRawClasspath();
			ClasspathEntry[] entries = new ClasspathEntry[oldEntries.length + 1];
			int oldLength = oldEntries.length;
			for (int i = 0; i < oldLength; i++) {
				if (oldEntries[i].getPath().equals(folder))
					return;
			}
			// With three old entries, those fill indexes 0 to 2 and the new entry goes into index
			// 3, the one slot added.
			System.arraycopy(oldEntries, 0, entries, 0, oldLength);
			((Object[]) entries)[oldLength] = JavaCore.newProjectEntry(folder);
			jproject.setRawClasspath(entries, null);
		} catch (Exception e) {
			// Failures are logged and the classpath is left as it was.
			CMMUtils.logException(e);
		}

	}

}
