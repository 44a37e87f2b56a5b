package org.eclipse.ve.internal.java.codegen.wizards;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Stand-in for the visual editor's example class wizard (not served): holds the example (plug-in
 * id and file inside it) and the selection it was started on; the visual editor's class creation is
 * not available, so finishing only closes the wizard.
 */
public class VisualClassExampleWizard extends Wizard implements INewWizard {

	private String pluginName;
	private String exampleFileName;
	private IStructuredSelection selection;

	public void setInitializationData(String pluginName, String exampleFileName) {
		this.pluginName = pluginName;
		this.exampleFileName = exampleFileName;
		setWindowTitle(exampleFileName);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
	}

	public String getPluginName() {
		return pluginName;
	}

	public IStructuredSelection getSelection() {
		return selection;
	}

	public boolean performFinish() {
		return true;
	}
}
