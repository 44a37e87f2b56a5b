/*
 * Inserts one JSF tag into the active HTML editor from a menu, using a taglib URI, preferred
 * prefix and tag name set through the setters before run. run goes through its checks in a fixed
 * order. It first confirms when the target sits inside an HTML form. It then checks that the
 * taglib's project resources are present and, if the user agrees, installs them through the
 * registered wizard operation and its dependencies. A registered drop customizer may then veto the
 * tag with an error message. Only after all these checks does it execute a compound tag-insertion
 * command on the active edit domain.
 */
package com.ibm.etools.jsf.palette.actions;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.builder.IDropRulesCustomizer;
import com.ibm.etools.jsf.palette.commands.builder.TagInsertionCommandBuilder;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.support.wizard.ComposedWebProjectFeatureOperation;
import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.selection.RangeMediator;
import com.ibm.etools.webtools.webproject.IWebProjectFeatureOperation;
import com.ibm.iwt.webproject.WebProjectInfo;
import com.ibm.sed.model.StructuredModel;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.w3c.dom.Node;

public class JsfMenuAction extends Action {

	/**
	 * Keys every registry lookup for wizard operations and drop customizers. When it is null,
	 * verifyTaglibResources returns false and runWizardOp does nothing, so the user is asked to
	 * copy resources but nothing is installed.
	 */
	private String taglibUri;
	private String preferredPrefix;
	private String tagName;
	
	public JsfMenuAction(String text) {
		super(text);
	}
	
	public void run() {
		// Declining here ends the action before the project or page is touched.
		if (!htmlFormPresentButContinue()) {
			return;
		}
		
		// Check whether the taglib resources are already in the project
		boolean copyToProject = verifyTaglibResources(taglibUri);
		
		// False also results when any reflective or core exception occurs during the check.
		if (!copyToProject) {
			// If any required resources are missing,
			// ask the user if s/he wants the project modified
			boolean reallyModify = MessageDialog.openConfirm(PlatformUI
					.getWorkbench().getActiveWorkbenchWindow().getShell(),
				ResourceHandler.getString("DropActionBase.ConfirmResourceCopy"),//$NON-NLS-1$
				ResourceHandler.getString("DropActionBase.CopyNow"));//$NON-NLS-1$
			if (reallyModify) {
				// The wizard runs in a modal progress dialog, so it finishes before the customizer
				// check and insertion below.
				runWizardOp(taglibUri);
			} else {
				return;
			}
		}
		
		// See if the customizer has anything to say about this tag
		String message = null;
		IDropRulesCustomizer custom = ExtensionRegistry.getRegistry().getDropCustomizer(taglibUri);
		// The assignment inside the condition keeps the customizer's message; a non-null message
		// blocks the insert and is shown as an error.
		if (custom != null && (message = custom.getValidationMessage(tagName, getTargetNode())) != null) {
			MessageDialog.openError(((HTMLCommandTarget)ActionUtil.getActiveHTMLEditDomain()).getDialogParent(), 
					ResourceHandler.getString("DropActionBase.PaletteDrop"), //$NON-NLS-1$
					message);
			return;
		}
		// Subclasses may override getCommand; a null command makes the action insert nothing.
		Command cmd = getCommand();
		if (cmd != null) {
			ActionUtil.getActiveHTMLEditDomain().execCommand(cmd);
		}
	}
	
	/**
	 * The builder fills the compound command from the three fields.
	 */
	protected Command getCommand() {
		JsfCompoundCommand c = new JsfCompoundCommand(ResourceHandler.getString("DropActionBase.JSF_tag_insert_1"));//$NON-NLS-1$
		TagInsertionCommandBuilder.buildCommand(c, taglibUri, preferredPrefix, tagName, null);
		return c;
	}
	
	public void setPreferredPrefix(String prefix) {
		preferredPrefix = prefix;
	}
	
	public void setTaglibUri(String taglibUri) {
		this.taglibUri = taglibUri;
	}
	
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
	
	/**
	 * Returns true when the project already has a persistent marker property named after the
	 * wizard class. It also returns true when that operation and every registered dependency
	 * report isAlreadyRun. The URI must map to a registered wizard class.
	 */
	private boolean verifyTaglibResources(String uri) {
		if (uri != null) {
			// See if we've already run the wizard op to put in the resources
			Class wizClass = ExtensionRegistry.getRegistry().getWizardOperationClass(uri);
			try {
				// Let's see if a persistent property for wizard operation exists on the project
				if (getProject().getPersistentProperty(new QualifiedName("com.ibm.etools.jsf", wizClass.getName()))!=null) {
					return true;
				}
				IProject prj = getProject();
				// Each check creates a fresh operation through its no-argument constructor, which
				// must exist.
				if (((JsfWizardOperationBase)wizClass.newInstance()).isAlreadyRun(prj)) {
					// The operation's dependencies must have been run as well.
					Class[] deps = ExtensionRegistry.getRegistry().getWizardOperationDependencies(wizClass);
					for (int i = 0; i < deps.length; i++) {
						if (!((JsfWizardOperationBase)deps[i].newInstance()).isAlreadyRun(prj)) {
							return false;
						}
					}
					return true;
				}
			} catch (CoreException e) {
			} catch (IllegalAccessException e) {
			} catch (InstantiationException e) {
			}
		}
		return false;
	}		
			
	/**
	 * Maps the active model's base location to its workspace container and returns that
	 * container's project, or null when no HTML edit domain is active.
	 */
	protected IProject getProject() {
		HTMLCommandTarget target = ActionUtil.getActiveHTMLEditDomain();
		if (target == null)
			return null;
		String baseLoc = ((StructuredModel)target.getActiveModel()).getBaseLocation();
		Path p = new Path(baseLoc);
		IProject project = ((IResource)WorkbenchPlugin.getPluginWorkspace().getRoot().getContainerForLocation(p)).getProject();
		return project;
	}
	
	private void runWizardOp(String taglibUri) {
		if (taglibUri != null) {
			try {
				WebProjectInfo info = new WebProjectInfo();
				info.setProjectName(getProject().getName());
				// A null operation means instantiation failed, so nothing is run.
				IRunnableWithProgress op = buildWizardOperation(taglibUri,info);
				
				if (op == null)
					return;
				
				// run(true, true, ...) forks the wizard work off the UI thread and allows
				// cancelling.
				new ProgressMonitorDialog(
					WorkbenchPlugin.getDefault().getWorkbench()
							.getActiveWorkbenchWindow().getShell()).run(
																	true,
																	true, op);
			} catch (InvocationTargetException e) {
			} catch (InterruptedException e) {
			}
		}
	}
	
	/**
	 * With dependencies, these are wrapped in one composed operation: dependencies first in
	 * registry order, then the main operation last, all sharing the same project info. Without
	 * dependencies the main operation is returned alone.
	 */
	private IRunnableWithProgress buildWizardOperation(String taglibUri, WebProjectInfo info) {
		Class wizClass = ExtensionRegistry.getRegistry().getWizardOperationClass(taglibUri);
		try {
			IWebProjectFeatureOperation prime = (IWebProjectFeatureOperation)wizClass.newInstance();
			prime.setWebProjectInfo(info);
			Class[] deps = ExtensionRegistry.getRegistry().getWizardOperationDependencies(prime.getClass());
			int depsCount = deps.length;
			if (depsCount > 0) {
				// Run the dependencies first, then the operation itself
				ComposedWebProjectFeatureOperation op = new ComposedWebProjectFeatureOperation();
				op.setWebProjectInfo(info);
				IWebProjectFeatureOperation newOp;
				for (int i = 0; i < depsCount; i++) {
					newOp = (IWebProjectFeatureOperation)deps[i].newInstance();
					newOp.setWebProjectInfo(info);
					op.addRunnable(newOp);
				}
				op.addRunnable(prime);
				return op;
			} else {
				return prime;
			}
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		}
		return null;
	}
	
	/**
	 * Returns false only when a customizer exists for the URI and reports that the tag needs no
	 * form; with no customizer a form is assumed to be required.
	 */
	protected boolean requiresForm(String tagUri, String tagName) {
		IDropRulesCustomizer custom = ExtensionRegistry.getRegistry().getDropCustomizer(tagUri);
		if (custom != null) {
			if (!custom.requiresForm(tagName))
				return false;
		}
		return true;
	}
	
	/**
	 * The focused node of the editor's range selection, or null when no HTML edit domain is
	 * active.
	 */
	private static Node getTargetNode() {
		HTMLCommandTarget target = ActionUtil.getActiveHTMLEditDomain();
		if (target == null)
			return null;
		RangeMediator rangeMed = (RangeMediator)target.getSelectionMediator();
		return rangeMed.getFocusedNode();
	}

	/**
	 * Only the nearest ancestor whose node name is form, in any case, triggers the dialog. A
	 * prefixed name such as h:form does not match, because getNodeName includes the prefix.
	 * Returns false only when the user declines.
	 */
	private boolean htmlFormPresentButContinue() {
		if (requiresForm(taglibUri,tagName)) {
			Node parent = getTargetNode();
			// Warn if the target is inside an HTML form.
			while (parent != null) {
				if (parent.getNodeName().equalsIgnoreCase("form")) { //$NON-NLS-1$
					Object result = null;
					// ask whether to continue
					boolean continueDrop = MessageDialog.openConfirm(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
								ResourceHandler.getString("DropActionBase.DroppingJSFcomponentonHTMLform"),//$NON-NLS-1$
								ResourceHandler.getString("DropActionBase.UnexpectedBehavior"));//$NON-NLS-1$
					if (continueDrop) {
						return true;
					} else {
						return false;
					}
				}
				parent = parent.getParentNode();
			}
		}
		return true;
	}

	
}
