package com.ibm.etools.websphere.ems.operations;

import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.java.JavaClass;
import com.ibm.etools.java.JavaHelpers;
import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMUtils;
import com.ibm.etools.websphere.ems.util.SenderCodeGenerator;
import com.ibm.etools.websphere.ems.wizards.CMMModel;
import com.ibm.etools.websphere.ems.wizards.SenderBeanMethod;
import com.ibm.etools.websphere.ems.wizards.SummaryPage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jface.wizard.WizardPage;

/**
 * Generates the sender-side methods and any late-reply handler into the bean implementation, home
 * or remote type, chosen by classToUpdate.
 */
public class SenderUpdateOperation extends CMMCodeUpdateOperation {

  private final static String copyright = "(c) Copyright Acme Tools 2002."; 

  	/**
	 * "Domain" class to be modified.
	 */
	protected int classToUpdate;  // values: { 1 = bean impl, 2 = home, 3 = remote }

	public SenderUpdateOperation(
		JavaClass domainClass,
		Collection methods,
		IJavaProject javaProject,
		EJBEditModel ejbEditModel,
		CMMModel model,
		SummaryPage lastPage,
		int domain) {
		super(domainClass, methods, javaProject, ejbEditModel, model, lastPage);
		this.classToUpdate = domain;
		super.className = ((JavaHelpers) domainClass).getJavaName();
	}

	/**
	 * Declare the necessary methods in the sender bean class to be updated.
	 * Notes:
	 * 1- all the SenderBeanMethods are public  
	 *
	 * @param type the JDT type object for the bean type to be modified
	 * @param cu   the JDT compilation unit corresponding to the source file to be modified
	 */

	protected void generateCode(IType type, ICompilationUnit cu) throws JavaModelException {

		String contents = "";
		cu.getType(super.getShortName(((JavaHelpers) model.sendingBean.getEjbClass()).getJavaName()));
		IDOMMethod domMethod = null;
		// To generate the method in the bean impl (classToUpdate == 1), in the home (classToUpdate == 2),
		// or remote if classToUpdate == 3, and add it to the appropriate bean
		Iterator methodsItr = methods.iterator();
		while (methodsItr.hasNext()) {

			SenderBeanMethod method = (SenderBeanMethod) methodsItr.next();
			// The signature is taken without exceptions. The exceptions are worked out per method
			// below and added through the DOM.
			contents = "\t" + method.getSignatureNoExc();
			contents = method.getComment() + contents;

			if (classToUpdate == 1)
				contents += method.getBody();
			else if (classToUpdate == 2)
				contents += ";\n";
			else if (classToUpdate == 3)
				contents += ";\n";

			domMethod = getDOMFactory().createMethod(contents);

			// make sure the DOM method is valid
			if (domMethod == null) {
				CMMUtils.logErrorMessage(CMMUtils.getNLSString1("_EXC_invalid_method_content", contents));
				throw new IllegalArgumentException();
			}
			// calculate the exception name with the correct package import
			try {
				// A failure here shows an error on the summary page and returns. Methods created
				// in earlier passes stay in the type, and no imports are added.
				String exceptionString = SenderCodeGenerator.getSignatureExceptionPart(method, model, false, true);
				model.senderExceptions = exceptionString;
				// The shared model fields are overwritten for each method, so addExceptions sees
				// only the current method's exceptions.
				model.senderExcNames = CMMUtils.extractExceptionNames(model.senderExceptions, true);
				((WizardPage) lastPage).setErrorMessage(null);
			} catch (Throwable e) {
				((WizardPage) lastPage).setErrorMessage(CmmPlugin.getString("_EXC_illegal_exception_arguments"));
				return;
			}

			// add the exception to the methods
			addExceptions(domMethod);
			// Only the home declaration gets java.rmi.RemoteException added here.
			if (classToUpdate == 2) {
				addException(domMethod, "java.rmi.RemoteException");
			}

			domMethod.setFlags(Flags.AccPublic);
			type.createMethod(domMethod.getContents(), null, true, null);
		}

		cu.createImport("com.ibm.websphere.ems.CMMException", null, null);

		if (this.classToUpdate == 1) {
			cu.createImport("com.ibm.ws.spi.ems.transport.CMMSender", null, null);
			cu.createImport("com.ibm.ws.spi.ems.CMMFactory", null, null);
		}

		if (!model.dataMapping) {
			// import javax.jms.Message at the top of the compilation unit
			cu.createImport("javax.jms.Message", null, null);
		} else {
			cu.createImport("com.ibm.ws.spi.ems.format.cmm.CMMFormatter", null, null);
			cu.createImport("com.ibm.ws.spi.ems.transport.MessageFactory", null, null);
			// Reply type 1 is the only case with no parser import.
			if (model.senderReplyType != 1)
				cu.createImport("com.ibm.ws.spi.ems.format.cmm.CMMParser", null, null);
		}
		// Reply type 3 needs the response correlator even without late-reply handling.
		if (model.senderReplyType == 3) {
			cu.createImport("com.ibm.websphere.ems.CMMResponseCorrelator", null, null);
		}
		// The late-reply handler applies only to reply types 2 and 3, and only when it is not
		// already generated. This method does not set lateReplyMethodAlreadyGenerated.
		if (model.handleLateReply
			&& (model.senderReplyType == 3 || model.senderReplyType == 2)
			&& (!model.lateReplyMethodAlreadyGenerated)) {
			cu.createImport("com.ibm.websphere.ems.CMMResponseCorrelator", null, null);
			contents = SenderCodeGenerator.getLateReplyComment() + SenderCodeGenerator.getLateReplySignature(false);
			if (classToUpdate == 1)
				contents += SenderCodeGenerator.getLateReplyBody();
			else if (classToUpdate == 2)
				contents += ";\n";
			else if (classToUpdate == 3)
				contents += ";\n";

			domMethod = getDOMFactory().createMethod(contents);
			// make sure the DOM method is valid
			if (domMethod == null) {
				CMMUtils.logErrorMessage(CMMUtils.getNLSString1("_EXC_invalid_method_content", contents));
				throw new IllegalArgumentException();
			}
			// add the exception to the method
			model.senderExceptions = "CMMException";
			model.senderExcNames = CMMUtils.extractExceptionNames(model.senderExceptions, true);
			addExceptions(domMethod);
			if (classToUpdate == 2) {
				addException(domMethod, "java.rmi.RemoteException");
			}

			domMethod.setFlags(Flags.AccPublic);
			type.createMethod(domMethod.getContents(), null, true, null);
		} // end if handler method absent and required
	} // method generateCode
}
