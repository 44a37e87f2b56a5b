/*
 * Runs the session bean reference snippet flow for the active HTML editor. A caller either asks
 * for a fresh model, built by a lazily created SessionBeanJSFFactory, or passes one in. The
 * manager fills default properties from the page's code-behind Java model, then opens
 * SBDataJSFWizard in a closable dialog with the chosen UI generation flag. Generated Java is
 * inserted through insertJavaSnippets, which runs a JavaInsertionOperation when the helper allows
 * it. Models handled here must be SBDataModel instances, since wizard creation casts to that type.
 */
package com.ibm.etools.webtools.sessionbean.wizard;

import com.ibm.etools.j2ee.insertion.JavaInsertionOperation;
import com.ibm.etools.j2ee.internal.java.insertion.JavaInsertionHelper;
import com.ibm.etools.j2ee.reference.snippets.J2EEReferenceSnippetDataModel;
import com.ibm.etools.j2ee.reference.snippets.J2EEReferenceSnippetFactory;
import com.ibm.etools.j2ee.reference.snippets.J2EEReferenceSnippetManager;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.codebehind.java.tasks.AddJavaBeanMethodTask;
import com.ibm.etools.webtools.codebehind.jsf.support.CBJavaBeanUtil;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.MethodInvokingJBData;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.sessionbean.data.internal.SBDataModel;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.wst.common.frameworks.internal.operations.IHeadlessRunnableWithProgress;
import org.eclipse.wst.common.frameworks.internal.ui.ClosableWizardDialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * This Manager class is used to insert a session bean reference snippet in the active HTML file.
 */
public class SessionBeanJSFManager extends J2EEReferenceSnippetManager {
	/**
	 * Created on first use by getFactory and then reused, so the model, the insertion helper and
	 * the wizard all see the same factory instance.
	 */
	private SessionBeanJSFFactory fFactory;

	public void invokeJ2EEReferenceSnippet(Shell shell, boolean aGenerateUI) {
		J2EEReferenceSnippetDataModel model = createReferenceSnippetModel();
		invokeJ2EEReferenceSnippet(model, shell, aGenerateUI);
	}
	/**
	 * Reads the active HTML edit domain, so it needs an open HTML editor; it does nothing when a
	 * compilation unit is already set.
	 */
	private void initializeModelDefaults(J2EEReferenceSnippetDataModel model) {	
		if (!model.isSet("J2EEReferenceSnippetDataModel.selectedCompilationUnit")) { //$NON-NLS-1$
			IDOMModel domModel = ActionUtil.getActiveHTMLEditDomain().getActiveModel();
			IDOMDocument doc = domModel.getDocument();		
			if (model instanceof SBDataModel) {
				// Only SB models carry JB data that can receive the initialization style.
				calculateInitializationStyle((SBDataModel)model, domModel);
			}
			JavaModel jModel = null;
			try {
				jModel = CBJavaBeanUtil.getCBModel(doc);		
				ICompilationUnit cu = jModel.getType().getCompilationUnit();
				if (cu != null) {
					model.setProperty("J2EEReferenceSnippetDataModel.selectedCompilationUnit", cu); //$NON-NLS-1$
				}
				// model.project
				model.setProperty("J2EEReferenceSnippetDataModel.project", JsfProjectUtil.getProject()); //$NON-NLS-1$
			} finally {
				if (jModel != null) {
					jModel.release();
				}
			}

		}

	}
	private void calculateInitializationStyle(SBDataModel model, IDOMModel domModel) {
		// Asks the default JavaBean method helper how the page initializes beans, and copies that
		// style into the JB data when the model has some.
		byte style = AddJavaBeanMethodTask.DEFAULT_HELPER.getInitializationStyle(domModel);
		MethodInvokingJBData jbData = ((SBDataModel)model).getJBData();
		if (jbData != null) {
			jbData.setInitializationStyle(style);
		}
	}

	public void invokeJ2EEReferenceSnippet(J2EEReferenceSnippetDataModel dataModel, Shell shell, boolean aGenerateUI) {
		initializeModelDefaults(dataModel);
		//The second step is to launch the reference snippet wizard.  If
		//it did not complete, we need to stop it here by returning. 
		if (!launchReferenceWizard(dataModel, shell, aGenerateUI)) {
			return;
		}
	}
	/**
	 * Returns null only when there is no factory; getFactory never returns null, so this yields a
	 * new model from the shared factory.
	 */
	public J2EEReferenceSnippetDataModel createReferenceSnippetModel() {
		J2EEReferenceSnippetFactory snippetFactory = getFactory();
		if (snippetFactory == null) {
			return null;
		}			
		return snippetFactory.createModel();
	}	

	public JavaInsertionHelper createJavaInsertionHelper(J2EEReferenceSnippetDataModel model) {
		J2EEReferenceSnippetFactory snippetFactory = getFactory();
		if (snippetFactory == null) {
			return null;
		}			
		return snippetFactory.createJavaInsertionHelper(model);
	}

	public boolean launchReferenceWizard(J2EEReferenceSnippetDataModel model, Shell shell, boolean aGenerateUI) {
		IWizard wizard = createReferenceWizard(model, aGenerateUI);
		return launchClosableWizard(wizard, shell);
	}
	/**
	 * The UI flag and the shared factory are stored on the model before the wizard is built from
	 * it; a model of any other type fails the cast.
	 */
	private IWizard createReferenceWizard(J2EEReferenceSnippetDataModel model, boolean aGenerateUI) {

		((SBDataModel)model).getJBData().setGenerateUI(aGenerateUI);
		((SBDataModel)model).setFactory(getFactory());
		SBDataJSFWizard wiz = new SBDataJSFWizard((SBDataModel)model);
		return wiz;
	}
	public void insertJavaSnippets(JavaInsertionHelper insertionHelper, IEditorInput editorInput, IDocument document, ITextSelection textSelection) {

		// Returns without doing anything when there is no helper or the helper reports it cannot
		// insert.
		if (insertionHelper == null || !insertionHelper.canInsertText()) {
			return;
		}

		IHeadlessRunnableWithProgress op = new JavaInsertionOperation(insertionHelper, editorInput, document, textSelection);
		if (op != null) {
			try {
				// Runs on the calling thread with no progress monitor; any failure is printed and
				// not rethrown.
				op.run(null);

			} catch (Exception e) {
				//TODO log exception
				e.printStackTrace();
			}
		}
	}

	private boolean launchClosableWizard(IWizard wizard, Shell shell) {
		if (wizard == null) {
			return false;
		}
		WizardDialog dialog = new ClosableWizardDialog(shell, wizard);
		dialog.updateWindowTitle();
		// open() is blocking
		int result = dialog.open();

		// Doesn't check for Cancel => if it's not 1 then we assume success
		boolean completed;
		// 1 is the JFace Window.CANCEL code, so a cancelled dialog gives false and every other
		// return code counts as completed. A null wizard also gives false.
		if (result != 1) {
			completed = true;
		} else {
			completed = false;
		}
		return completed;
	}
	private SessionBeanJSFFactory getFactory() {
		if (fFactory == null){
			fFactory = new SessionBeanJSFFactory();
		}
		return fFactory;
	}
}
