/*
 * Keeps JSF tag events in step with methods in a Java code-behind bean, as the DOM event updater
 * behind the quick edit view. Creating an event runs a create-method command against the
 * code-behind Java model, stores the name the command actually chose on the event, then binds the
 * tag to that bean method. Removing deletes the method in a background job and clears the binding,
 * the function name and the scripted flag. Updating writes no code: when the view is dirty it
 * reconciles the bean if needed and marks the page model dirty. Events are cast to JavaBaseEvent
 * or AbstractJsfEvent, so callers must pass those types.
 */
package com.ibm.etools.jsf.pagecode.java.qev;

import com.ibm.etools.jsf.events.api.AbstractJsfEvent;
import com.ibm.etools.jsf.pagecode.api.CBLanguageInfo;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.pagecode.api.ICBLanguage;
import com.ibm.etools.jsf.pagecode.core.api.CodeBehindCoreUtil;
import com.ibm.etools.jsf.pagecode.java.JavaCodeBehindPlugin;
import com.ibm.etools.jsf.pagecode.java.PageCodeDocletSupport;
import com.ibm.etools.qev.edit.IExtendedDesignEditor;
import com.ibm.etools.qev.model.impl.AbstractDOMEventUpdater;
import com.ibm.etools.qev.model.impl.ITagEvent;
import com.ibm.etools.qev.registry.EventDefinition;
import com.ibm.etools.qev.view.QEVView;
import com.ibm.etools.webtools.javamodel.api.AbstractJavaModelTask;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.api.JavaModelManager;
import com.ibm.etools.webtools.javamodel.commands.CreateMethodCommand;
import com.ibm.etools.webtools.javamodel.commands.DeleteMethodCommand;
import com.ibm.etools.webtools.javamodel.tasks.ExecuteSingleJavaCommandTask;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;

public class JavaEventUpdater extends AbstractDOMEventUpdater {

	public JavaEventUpdater(IExtendedDesignEditor editor) {
		super(editor);
	}

	// create the method in the bean and bind it to the tag
	protected void create(ITagEvent tagEvent, Element tag, EventDefinition eventDef, String newEventScript, IStructuredModel model) {

		// fall back to the initial contents when no script was given
		String newScript = null;
		// newEventScript must be non-null; an empty string means the event's initial contents are
		// used as the method body.
		if (newEventScript.length() == 0) {
			JavaBaseEvent jsfTagEvent = (JavaBaseEvent) tagEvent;
			newScript = jsfTagEvent.getInitialContents();
		} else {
			newScript = newEventScript;
		}

		// The method must exist first because createMethod stores the chosen function name on the
		// event, which the binding below reads back.
		createMethod(tagEvent, eventDef, newScript, model);

		String beanName = JavaCodeBehindPlugin.getCodeBehindBeanName((IDOMDocument) tag.getOwnerDocument());

		String methodName = tagEvent.getFunctionName();
		JavaBaseEvent jsfTagEvent = (JavaBaseEvent) tagEvent;
		jsfTagEvent.addEventBinding(beanName, methodName);
	}

	protected void update(ITagEvent tagEvent, Element tag, EventDefinition eventDef, String newEventScript, IStructuredModel model) {
		QEVView eview = QEVView.getViewInstance();
		if (eview != null) {

			// Nothing happens unless the view reports unsaved edits.
			if (eview.isQEVDirty()) {
				IDOMNode node = tagEvent.getNode();
				if (node != null) {
					try {

						JavaBaseEvent jsfTagEvent = (JavaBaseEvent) tagEvent;

						IFile beanFile = jsfTagEvent.getCodeBehindBeanIFile();
						if (beanFile != null && beanFile.exists()) {
							// Reconcile the bean so the QEV content stays in sync
							// when the bean was changed rather than the JSP.
							ICompilationUnit cUnit = JavaCore.createCompilationUnitFrom(beanFile);
							if (cUnit != null) {
								try {
									// The working copy is reconciled only when it is inconsistent
									// with its buffer, with no AST built and no problems reported.
									if (!cUnit.isConsistent()) {
										cUnit.reconcile(ICompilationUnit.NO_AST, false, null, null);
									}
								} catch (JavaModelException e) {
									e.printStackTrace();
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					IDOMModel xmlmodel = node.getModel();
					if (xmlmodel != null) {
						xmlmodel.setDirtyState(true);
					}
				}
			} // end if eview.isQEVDirty()
		}

	}

	protected void remove(ITagEvent tagEvent, Element tag, EventDefinition eventDef) {

		// The method is deleted before the name is cleared, because removeMethod reads the
		// function name that setFunctionName(null) then resets.
		removeMethod(tagEvent);

		AbstractJsfEvent jsfEvent = (AbstractJsfEvent) tagEvent;
		jsfEvent.removeEventBinding();
		jsfEvent.setFunctionName(null);
		jsfEvent.setScripted(false);
	}

	private void createMethod(ITagEvent tagEvent, EventDefinition eventDef, String newEventScript, IStructuredModel s_model) {

		// The node's owner document selects both the code-behind language and the page file, so
		// the event must have a node.
		IDOMDocument xmlDoc = (IDOMDocument) tagEvent.getNode().getOwnerDocument();

		ICBLanguage language = CodeBehindCoreUtil.getICBLanguage(xmlDoc);

		CBLanguageInfo cbInfo = language.getCBInfo();

		IFile jspFile = CodeBehindUtil.getFileForPage(xmlDoc);

		// This model is acquired here and must be released on every path, which the finally block
		// below ensures.
		JavaModel model = JavaModelManager.getInstance().getModel("codebehind", jspFile.getProject(), //$NON-NLS-1$
				cbInfo.location);

		JavaBaseEvent jsfTagEvent = (JavaBaseEvent) tagEvent;

		String methodNameHint = jsfTagEvent.getMethodNameHint();

		CreateMethodCommand createCmd = new CreateMethodCommand();
		PageCodeDocletSupport.addActionDoclet(createCmd);
		// The hint is only the requested name; the created method's name can differ, so the actual
		// identifier is read back after the task runs.
		createCmd.setIdentifier(methodNameHint);
		createCmd.setModifier("public"); //$NON-NLS-1$

		createCmd.setReturnType(jsfTagEvent.getReturnType());
		createCmd.setParameters(jsfTagEvent.getParameterTypes());
		createCmd.setParameterNames(jsfTagEvent.getParameterNames());
		createCmd.setContents(newEventScript);
		// A throws clause is added only when the event supplies one.
		if (jsfTagEvent.getThrowsClause() != null) {
			createCmd.setThrowsClause(jsfTagEvent.getThrowsClause());
		}

		AbstractJavaModelTask task = new ExecuteSingleJavaCommandTask(createCmd);
		try {
			QEVView view = QEVView.getViewInstance();
			if (view != null) {
				// Set before the command runs, so the view's edit manager skips one cycle while
				// this bean change is made.
				view.getEditManager().setIgnoreOneCycle(true);
			}
			// The task runs blocking on the UI thread, so the method exists by the time the actual
			// identifier is read.
			model.runBlockingUIJavaTaskWithBusyIndicatorContext(task);
		} finally {
			model.release();
		}

		String methodName = createCmd.getActualIdentifer();
		tagEvent.setFunctionName(methodName);
	}

	private void removeMethod(ITagEvent tagEvent) {

		String methodName = tagEvent.getFunctionName();

		IDOMDocument xmlDoc = (IDOMDocument) tagEvent.getNode().getOwnerDocument();

		ICBLanguage language = CodeBehindCoreUtil.getICBLanguage(xmlDoc);

		CBLanguageInfo cbInfo = language.getCBInfo();

		IFile jspFile = CodeBehindUtil.getFileForPage(xmlDoc);

		JavaModel model = JavaModelManager.getInstance().getModel("codebehind", jspFile.getProject(), //$NON-NLS-1$
				cbInfo.location);

		JavaBaseEvent jsfTagEvent = (JavaBaseEvent) tagEvent;

		DeleteMethodCommand deleteCmd = new DeleteMethodCommand();
		deleteCmd.setIdentifier(methodName);
		// The parameter types go with the name, so only the overload with that signature is
		// deleted.
		deleteCmd.setParameters(jsfTagEvent.getParameterTypes());

		try {
			// Deletion runs as a background job and may finish after this returns; the model is
			// released right after scheduling.
			model.runBackgroundJavaTaskAsJob(new ExecuteSingleJavaCommandTask(deleteCmd), null);
		} finally {
			model.release();
		}
	}
}
