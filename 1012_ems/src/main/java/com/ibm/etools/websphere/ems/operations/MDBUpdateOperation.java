/*
 * Rewrites the onMessage method of a message-driven bean class and adds the imports the new code
 * needs. The code generated by MDBCodeGenerator is placed ahead of the existing method body. A
 * handleMessage callback is appended when the source lacks one. The class runs inside
 * CMMCodeUpdateOperation.execute on the working copy and passes no method list.
 */
package com.ibm.etools.websphere.ems.operations;

import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.java.JavaClass;
import com.ibm.etools.websphere.ems.util.MDBCodeGenerator;
import com.ibm.etools.websphere.ems.wizards.CMMModel;
import com.ibm.etools.websphere.ems.wizards.SummaryPage;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.ISourceManipulation;
import org.eclipse.jdt.core.ISourceReference;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class MDBUpdateOperation extends CMMCodeUpdateOperation {
	private static final String copyright = "(c) Copyright IBM Corporation 2002.";

	public MDBUpdateOperation(
		JavaClass jc,
		IJavaProject jproj,
		EJBEditModel editModel,
		CMMModel model,
		SummaryPage lastPage) {
		super(jc, null, jproj, editModel, model, lastPage);
	}

	protected void generateCode(IType type, ICompilationUnit cu)
		throws JavaModelException {
		// must implement onMessage method
		IMethod mtd =
			type.getMethod("onMessage", new String[] { "Qjavax.jms.Message;" });
		if (((IJavaElement) mtd).exists()) {
			String gm = ((ISourceReference) mtd).getSource();
			// For "void onMessage(Message m) { body }", fargs is the text up to and including the
			// first brace, og is the text between that brace and the last one, and the generated
			// code goes before og.
			int ocrlb = gm.indexOf("{");
			String og = gm.substring(ocrlb + 1, gm.lastIndexOf("}"));
			String[] pnames = mtd.getParameterNames();
			String msgname = pnames[0];
			String mdbch =
				MDBCodeGenerator.getMDBCase(
					super.model,
					msgname,
					super.model.dataMapping);
			String newg = mdbch + og;
			String fargs = gm.substring(0, ocrlb + 1);
			String finalSrc = "\t" + fargs + newg + "\n";

			((ISourceManipulation) mtd).delete(true, null);
			// now insert a callback method if needed
			if (finalSrc.indexOf("handleMessage") < 0) {
				finalSrc =
					finalSrc
						+ MDBCodeGenerator.constructHandleMessage(
							"\n\t",
							msgname);
			}

			// Appends the closing brace that was dropped when og was cut before the last one.
			type.createMethod(finalSrc + "\t}\n", null, true, null);
			cu.createImport("com.ibm.ws.spi.ems.CMMFactory", null, null);
			cu.createImport("com.ibm.websphere.ems.CMMException", null, null);
			cu.createImport("javax.jms.JMSException", null, null);

			if (super.model.dataMapping) {
				cu.createImport(
					"com.ibm.ws.spi.ems.format.cmm.CMMParser",
					null,
					null);
			} else {
				cu.createImport("javax.jms.Message", null, null);
			}
			// A reply type other than 1 needs the reply sender import. The message factory and
			// formatter imports are added only when data mapping is on.
			if (super.model.mdbReplyType != 1) {
				cu.createImport(
					"com.ibm.ws.spi.ems.transport.CMMReplySender",
					null,
					null);
				if (super.model.dataMapping) {
					cu.createImport(
						"com.ibm.ws.spi.ems.transport.MessageFactory",
						null,
						null);
					cu.createImport(
						"com.ibm.ws.spi.ems.format.cmm.CMMFormatter",
						null,
						null);
				}
			}

		}
	}
}
