/*
 * Adds helper members to the project's page-code base class, which is the code-behind super model:
 * imports for DataObject and EcoreEList, and two public getRootDataObject overloads used by the
 * generated WDO code. A page document is resolved to its file, then its project, then that
 * project's super model, which runs one blocking task that does all edits in order.
 */
package com.ibm.etools.webtools.codebehind.java.qev.actions.wdo;

import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.java.JavaCodeBehindPlugin;
import com.ibm.etools.webtools.codebehind.java.PageCodeDocletSupport;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.javamodel.model.AbstractJavaModelTask;
import com.ibm.etools.javamodel.model.JavaDocInfo;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.commands.CreateImportCommand;
import com.ibm.etools.javamodel.commands.MethodManipulationBaseCommand;
import com.ibm.etools.javamodel.commands.UpdateMethodCommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jface.text.IDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;

public class PageCodeBaseUtil {
 

	/**
	 * Returns quietly unless doc is an IDOMDocument mapped to a file whose project has a super
	 * model.
	 */
	public static void addGetRootDataObjectsToPageCodeBase(Document doc, IProgressMonitor monitor) {
		if (doc instanceof IDOMDocument) {
			IFile file = CodeBehindUtil.getFileForPage((IDOMDocument) doc);
			if (file != null) {
				JavaModel superModel = getCBSuperModel(file.getProject());
				if (superModel != null) {
					addGetRootDataObjectsToPageCodeBase(superModel, monitor);
				}
			}
		}
	}

	public static void addGetRootDataObjectsToPageCodeBase(JavaModel javaModel, IProgressMonitor monitor) {
		AbstractJavaModelTask task = new AbstractJavaModelTask() {

			public void executeTask(JavaModel model, IProgressMonitor taskMonitor) throws JavaModelException {

				// Create both imports
				String[] types = new String[] { "commonj.sdo.DataObject", "org.eclipse.emf.ecore.util.EcoreEList"};
				// Each import uses its own command; an exception from any command leaves
				// executeTask, so the later method edits are skipped.
				for (int i = 0; i < types.length; i++) {
					CreateImportCommand importCmd = new CreateImportCommand();					
					importCmd.setFullyQualifiedType(types[i]);
					importCmd.execute(model, taskMonitor);
				}

				//	Create the getRootDataObject method
				String identifier = "getRootDataObject";
				// With isResolved false this yields the unresolved signature
				// "Qcommonj.sdo.DataObject;".
				String[] parms = new String[] { Signature.createTypeSignature("commonj.sdo.DataObject", false) };
				// This empty tag list is shared by both javadoc entries.
				List list = new ArrayList(1);
				JavaDocInfo javadoc = new JavaDocInfo(list, Messages.PageCodeBaseUtil_0); 
				MethodManipulationBaseCommand methodCmd = new UpdateMethodCommand();
				methodCmd.setIdentifier(identifier);
				methodCmd.setModifier("public");
				methodCmd.setParameters(parms);
				methodCmd.setParameterNames(new String[] { "dataObject" });
				methodCmd.setReturnType("DataObject");
				methodCmd.setForce(true);
				methodCmd.setJavadoc(javadoc);
				String contents = "return dataObject.getDataGraph().getRootObject();";
				methodCmd.setContents(contents);
				PageCodeDocletSupport.addDataDoclet(methodCmd);
				methodCmd.execute(model, taskMonitor);

				// Create the getRootDataObject overload taking a List
				methodCmd.setParameters(new String[] { Signature.createTypeSignature("java.util.List", false) });
				methodCmd.setParameterNames(new String[] { "dataList" });
				// Casts the list to EcoreEList and returns the object that owns it, as a
				// DataObject.
				contents = "return (DataObject)((EcoreEList)dataList).getEObject();\t";
				methodCmd.setContents(contents);
				javadoc = new JavaDocInfo((List) list, Messages.PageCodeBaseUtil_1);
				methodCmd.setJavadoc(javadoc);
				methodCmd.execute(model, taskMonitor);
			}
		};
		// The task runs as a blocking task with the caller's monitor, not as a background job like
		// the one in InsertWDOAction.
		javaModel.runBlockingJavaTask(task, null, monitor);
	}

	/**
	 * This may return null; the caller in this file checks for that.
	 */
	public static JavaModel getCBSuperModel(IProject project) {
		return JavaCodeBehindPlugin.getDefault().getSuperModel(project);
	}

	/**
	 * A null document gives a null project; a non-null one must be an IDOMDocument backed by a
	 * file.
	 */
	public static IProject getProject(IDocument doc) {
		IProject project = null;
		if (doc != null) {
			IFile jspFile = CodeBehindUtil.getFileForPage((IDOMDocument) doc);
			project = jspFile.getProject();
		}
		return project;
	}

}
