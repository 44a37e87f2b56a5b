/*
 * Carries out page data view actions for code-behind nodes: deleting a node's backing method,
 * configuring it, and adding a bean method chosen from a dialog. canHandleAction decides which
 * nodes offer each action id, and handleAction performs it. The delete and configure paths first
 * call performInit, which fills the shared model, method and file fields, and release the Java
 * model afterwards. Configuring a getter compares its body with a freshly generated one, ignoring
 * whitespace, to decide between reopening the bean wizard and jumping to the method in an editor.
 */
package com.ibm.etools.webtools.codebehind.pdm.data;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.JSFJavaBeanDataModel;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.PublicMonitorWizardDialog;
import com.ibm.etools.webtools.codebehind.jsf.wizards.internal.JSFPageCodeBeanWizard;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.CBActionPageDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.CBParamBeanPageDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.CBResultBeanPageDataNode;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.api.JavaModelManager;
import com.ibm.etools.webtools.javamodel.commands.CreateMethodMarkerCommand;
import com.ibm.etools.webtools.javamodel.commands.ReadMethodCommand;
import com.ibm.etools.webtools.model.WebModelCreationException;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.api.WebModel;
import com.ibm.etools.webtools.model.util.ModelUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.PageDataViewPlugin;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanMethodPDN;
import com.ibm.etools.webtools.pagedataview.javabean.JBActionDelegateAdapter;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.ui.internal.SelectMethodDialog;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.java.Method;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

/**
 * This class is an adapter to pdmActionDelegate for Java Beans functionality.<br>
 *
 */
public class CBActionDelegateAdapter extends JBActionDelegateAdapter {

	/**
	 * Java model of the code-behind compilation unit, set by performInit and released by
	 * handleAction after each delete or configure.
	 */
	private JavaModel model = null;
	private IMethod method = null;
	/**
	 * Workspace file holding the method's compilation unit, opened in the editor when configure
	 * produces a marker.
	 */
	private IFile file = null;
	
  public boolean canHandleAction(IPageDataNode node, int actionId) {
    // Param and result bean nodes are rejected before the action id is checked, so no action is
    // offered for them.
    if(node instanceof CBParamBeanPageDataNode || node instanceof CBResultBeanPageDataNode) {
      return false;
    }
    else if(actionId == 0 || actionId == ACTION_ADD_METHOD) {
      return (PageDataModelUtil.isComponentNode(node) || node instanceof IJavaBeanMethodPDN);
    }
    else if(actionId == 1) {
      if(node instanceof CBActionPageDataNode) {
        return true;
      }
      else {
        return PageDataModelUtil.isComponentNode(node);
      }
    }
    return false;
	}
	
	protected CBActionDelegateDeleteTask getDeleteTask(IMethod method, IPageDataNode node, IFile file) {
		return new CBActionDelegateDeleteTask(method, node, file);
	}
  
	public boolean handleAction(IPageDataNode node, int actionId) {
		boolean b = false;
		// Nodes that are not code-behind nodes return false with no action taken, even for
		// ACTION_ADD_METHOD.
		if(!(node instanceof ICBDataNode)) return b;
		
		if(actionId == 0) {
			b = true;
			
			performInit(node);
			CBActionDelegateDeleteTask task = getDeleteTask(method, node, file);
			try {
				// The delete task edits the source through this model; the finally block releases
				// it even if the task throws.
				model.runBlockingUIJavaTaskWithBusyCursorThenDialog(task);	
			}
			finally {
				if(model != null) {
					model.release();
				}
			}			
		}
		else if(actionId == 1) {
			b = true;
			performInit(node);
			IMarker marker = performConfigure(node);
			// A null marker means the wizard was shown instead or marker creation failed; either
			// way no editor is opened.
			if (marker != null) {
				try {
					IWorkbenchWindow window = JsfPlugin.getDefault().getWorkbench()
							.getActiveWorkbenchWindow();
	
					IEditorPart editor = IDE.openEditor(window.getActivePage(),
							this.file, true);
	
					IDE.gotoMarker(editor, marker);
				} catch (PartInitException e1) {
					e1.printStackTrace();
				}
			}
			if(model != null)
				model.release();
		}
		else if(actionId == ACTION_ADD_METHOD) {
			SelectMethodDialog dialog = new SelectMethodDialog(PageDataViewPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), (JavaBeanPageDataNode)node, false);
			int i = dialog.open();
			// Only a return of 0 from the dialog adds the selected method and makes the result
			// true.
			if(i == 0) {
				b = true;
				Method m = dialog.getSelectedMethod();
				((JavaBeanPageDataNode)node).addJavaBeanMethod(m);
			}
		}
		return b;
	}

	private IMarker performConfigure(IPageDataNode nodeToConfigure) {
		IMarker marker = null;
		JSFJavaBeanDataModel model = null;
		try {
			CreateMethodMarkerCommand cmd = null;
			String methodName = this.method.getElementName();

			// Only getters go through the wizard check; other methods go straight to marker
			// creation below.
			if (methodName.startsWith("get")) { //$NON-NLS-1$

				ReadMethodCommand readCmd = new ReadMethodCommand();
				readCmd.setIdentifier(method.getElementName());
				readCmd.setParameterNames(this.method.getParameterNames());
				readCmd.setParameters(this.method.getParameterTypes());
				readCmd.execute(this.model, null);


				HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
				
				IFile file = nodeToConfigure.getPageDataModel().getResource();
				
				JSP jsp = null;
				try {
					WebModel webModel = ModelUtil.getModel(file);
									
					jsp = webModel.getJSP(file);
				} catch (WebModelCreationException e) {
					e.printStackTrace();
				}
				
				// This local model shadows the field: it is the wizard's data model and is
				// disposed in finally, while this.model serves the marker command and is released
				// by handleAction.
				model = new JSFJavaBeanDataModel(jsp);
				model.setJDocInfo(readCmd.getJavadoc());
				JSFPageCodeBeanWizard wizard = new JSFPageCodeBeanWizard(false, model);
				wizard.getDataModel().getData().setPageDataNode((JavaBeanPageDataNode)nodeToConfigure);
				PublicMonitorWizardDialog dialog = new PublicMonitorWizardDialog(domain
						.getDialogParent(), wizard);
				String getterContents = wizard.internalGetCommand().getGetterContents();
				getterContents = removeWhitespaceFromGetter(getterContents);
				String readMethodContents = readCmd.getContents();
				readMethodContents = removeWhitespaceFromGetter(readMethodContents);

				// Stripping whitespace from both bodies means a getter that differs from the
				// generated one only in formatting still counts as unchanged and reopens the
				// wizard.
				if (getterContents.equals(readMethodContents)) {

					dialog.create();
					// Widens the dialog to at least 500 pixels and keeps its height; a 420-wide
					// shell becomes 500, while a 640-wide one stays 640.
					dialog.getShell().setSize(
							Math.max(500, dialog.getShell().getSize().x),
							dialog.getShell().getSize().y);

					dialog.open();
					return null;
				}

			}

			// Reached for non-getters and for getters whose body no longer matches the generated
			// one; the marker lets the editor jump to the method.
			cmd = new CreateMethodMarkerCommand();
			cmd.setIdentifier(method.getElementName());
			cmd.setParameterNames(method.getParameterTypes());
			cmd.setParameters(method.getParameterNames());
			
			cmd.setReturnType(method.getReturnType());
			cmd.execute(this.model, null);

			marker = cmd.getMethodMarker();
		} catch (JavaModelException e1) {
			e1.printStackTrace();
		} finally {
			if (model != null) {
				model.dispose();
			}
		}
		return marker;
	}	
	
	private void performInit(IPageDataNode node) {
		this.method = ((ICBDataNode)node).getCodeBehindMethod();
		if(this.method != null) {
			ICompilationUnit cu = this.method.getCompilationUnit();
			this.file = null;
			try {
				if(cu.isWorkingCopy()) {
					this.file = (IFile)((IFile)method.getCompilationUnit().getOriginalElement().getUnderlyingResource());
				}
				else {
					this.file = (IFile)((IFile)method.getCompilationUnit().getUnderlyingResource());
				}
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
			if(this.file != null) {
				this.model = null;
				// The model is looked up under the codebehind key by project and absolute
				// project-relative path, such as /src/pkg/Page.java.
				this.model = JavaModelManager.getInstance().getModel("codebehind", file.getProject(), file.getProjectRelativePath().makeAbsolute()); //$NON-NLS-1$
			}
		}
	}

	private String removeWhitespaceFromGetter(String getterContents) {
		
		// Null and empty input both give an empty string, so the equals comparison in
		// performConfigure never meets null.
		if (getterContents == null || getterContents.equals("")) { //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
		
		char [] getterContentsChars = getterContents.toCharArray();
		StringBuffer getterContentsWithNoWhitespace = new StringBuffer();
		
		for (int i = 0; i < getterContentsChars.length; i++) {
			
			char character = getterContentsChars[i];
			// Every whitespace character is dropped, including inside statements: "return  x;\n"
			// becomes "returnx;".
			if (!Character.isWhitespace(character)) {
				getterContentsWithNoWhitespace.append(character);
			}
		}
		
		return getterContentsWithNoWhitespace.toString();
	}
}
