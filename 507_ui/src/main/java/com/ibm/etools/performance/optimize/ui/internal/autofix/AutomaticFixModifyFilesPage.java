/*
 * Wizard page that lists, in a lazily filled tree, the files the automatic fix will change,
 * grouped by project. createControl builds a virtual tree with
 * AutomaticFixModifyFilesContentProvider and a Java element label provider. setVisible reloads the
 * input from the wizard data model each time the page is shown.
 */
package com.ibm.etools.performance.optimize.ui.internal.autofix;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule;
import com.ibm.etools.performance.optimize.ui.FrameworkUI;
import com.ibm.etools.performance.optimize.ui.TableWrapDataFactory;
import com.ibm.etools.performance.optimize.ui.TableWrapLayoutFactory;
import com.ibm.etools.performance.optimize.ui.autofix.AutomaticFixWizard;
import com.ibm.etools.performance.optimize.ui.internal.Messages;

import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class AutomaticFixModifyFilesPage extends WizardPage {
	/**
	 * Source of the toolkit used to create widgets and of the data model whose modified files fill
	 * the tree.
	 */
	private final AutomaticFixWizard autoFixWizard;

	public AutomaticFixModifyFilesPage(AutomaticFixWizard wizard, IOptimizeWorkspaceRule workspaceRule) {
		super(Messages.AutoFixWizardModifyFilePageTitle);
		autoFixWizard = wizard;
		setTitle(getName());
		setDescription(NLS.bind(Messages.AutoFixWizardModifyFilePageDescription, workspaceRule.getName()));
		setWizard(wizard);
		setImageDescriptor(FrameworkUI.getSharedImages().getImageDescriptor("textfile.large.image")); //$NON-NLS-1$
	}
	
	public void createControl(Composite parent) {
		Composite container = autoFixWizard.getToolkit().createComposite(parent);
		// Fill the layout
		TableWrapLayoutFactory.fillDefaults().applyTo(container);
		TableWrapDataFactory.fillDefaults(true).applyTo(container);
		
		// SWT.VIRTUAL makes the tree ask for rows only as they are shown, which is why the content
		// provider is an ILazyTreeContentProvider.
		viewer = new TreeViewer(container, SWT.VIRTUAL | SWT.V_SCROLL | SWT.BORDER);
		viewer.setContentProvider(new AutomaticFixModifyFilesContentProvider(viewer));
		viewer.setLabelProvider(new JavaElementLabelProvider(JavaElementLabelProvider.SHOW_SMALL_ICONS |
															 JavaElementLabelProvider.SHOW_QUALIFIED));
		TableWrapDataFactory.fillDefaults(true).applyTo(viewer.getTree());
		setControl(container);
	}
	
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Input is set only when the page becomes visible, and only once createControl has built
		// the viewer.
		if (visible && viewer != null) {
			//Gather all the files for all the actions
			viewer.setInput(autoFixWizard.getDataModel().gatherModifiedFiles());
		}
	}
	
	/**
	 * Stays null until createControl runs.
	 */
	private TreeViewer viewer = null;
}
