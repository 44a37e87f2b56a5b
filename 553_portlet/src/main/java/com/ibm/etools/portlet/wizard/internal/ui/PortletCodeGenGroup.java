/*
 * Builds a wizard section with a checkbox for generating a custom portlet class and package, class
 * and superclass fields, each with a browse button, all bound to data model properties through the
 * DataModelSynchHelper. The browse buttons open JDT package or type dialogs and write the chosen
 * names back into the text fields. When a new component is being created, the class and superclass
 * browsers first make a temporary Java project for the target project with workspace autobuild
 * switched off, then delete it and restore autobuild, using fIsAutobuild to carry the saved state
 * between the two steps. An optional hyperlink, shown only when the package preferences bundle is
 * installed, opens that preference page and, on OK, fires a change for the package property.
 */
package com.ibm.etools.portlet.wizard.internal.ui;

import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.util.PortletClassSearchUtil;
import com.ibm.etools.portlet.wizard.nls.WizardUI;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyDelegatingOperation;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelSynchHelper;
import org.osgi.framework.Bundle;

/**
 * Serves as the selection listener for the checkbox and all three browse buttons, and as the
 * hyperlink listener for the preference link.
 */
public class PortletCodeGenGroup implements IHyperlinkListener,
		SelectionListener {

	private Button generatePortletClass;

	private Hyperlink linkToPkgNamePref;

	private Button browsePkg;

	private Text pkgText;

	private Button browseClass;

	private Text classText;

	private Button browseSuper;

	private Text superText;

	private IDataModel model;

	/**
	 * Autobuild state saved before a temporary project is made; null means nothing is saved.
	 * createTemporaryProject saves only when it is null, so the first saved value wins, and
	 * doRemoveProject unboxes it, so it expects a preceding create to have set it.
	 */
	private Boolean fIsAutobuild;

	public PortletCodeGenGroup(Composite parent, IDataModel model,
			final DataModelSynchHelper synchHelper) {
		super();
		this.model = model;

		Composite comp = new Composite(parent, SWT.NONE);
		comp.setLayout(new GridLayout(2, false));
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		generatePortletClass = new Button(comp, SWT.CHECK);
		generatePortletClass.setText(WizardUI.PortletCodeGenGroup_Generate);
		generatePortletClass.setLayoutData(new GridData());
		generatePortletClass.addSelectionListener(this);

		// add a link to the preference page to make the package
		// name easier to find
		Bundle webtoolsBundle = Platform
				.getBundle("com.ibm.etools.webtools.packagepreferences");
		// The toolkit exists only with the link and is disposed together with the composite,
		// because FormToolkit holds colors that must be released.
		if (webtoolsBundle != null) {
			FormToolkit toolkit = new FormToolkit(comp.getDisplay());
			toolkit.setBackground(parent.getBackground());
			final FormToolkit _toolkit = toolkit;
			comp.addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					_toolkit.dispose();
				}
			});
			linkToPkgNamePref = toolkit
					.createHyperlink(
							comp,
							"Learn more about IBM portlet API action request handling", //$NON-NLS-1$
							SWT.WRAP);
			GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END);
			linkToPkgNamePref.setLayoutData(data);
			// Replaces the text given at creation with the localized label.
			linkToPkgNamePref.setText(WizardUI.PortletCodeGenGroup_ChangeDefault);
			linkToPkgNamePref.addHyperlinkListener(this);
		}
		// Must come after createClassGenGroup, because handleGenerateCustomSelected enables and
		// disables the browse buttons created there.
		createClassGenGroup(synchHelper, comp);
		handleGenerateCustomSelected();
	}

	private void createClassGenGroup(DataModelSynchHelper synchHelper,
			Composite comp) {
		Composite area = new Composite(comp, SWT.NONE);
		area.setLayout(new GridLayout(3, false));
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.horizontalIndent = 5;
		// Spanning both columns of the outer grid puts the field area on its own row under the
		// checkbox and link.
		data.horizontalSpan = 2;
		area.setLayoutData(data);

		Label pkgLabel = new Label(area, SWT.NONE);
		pkgLabel.setText(WizardUI.PortletCodeGenGroup_Package);
		pkgLabel.setLayoutData(new GridData());
		pkgText = new Text(area, SWT.BORDER | SWT.SINGLE);
		pkgText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		browsePkg = new Button(area, SWT.PUSH);
		browsePkg.setLayoutData(new GridData(SWT.END));
		browsePkg.setText(WizardUI.PortletCodeGenGroup_BrowsePackage);
		browsePkg.addSelectionListener(this);
		// Binds the package field to the model property; null passes no dependent controls.
		synchHelper
				.synchText(
						pkgText,
						"IPortletAPIExtensionDataModelProperties.PACKAGE",
						null);

		Label clsLabel = new Label(area, SWT.NONE);
		clsLabel.setText(WizardUI.PortletCodeGenGroup_Class);
		clsLabel.setLayoutData(new GridData());
		classText = new Text(area, SWT.BORDER | SWT.SINGLE);
		classText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		browseClass = new Button(area, SWT.PUSH);
		browseClass.setLayoutData(new GridData(SWT.END));
		browseClass.setText(WizardUI.PortletCodeGenGroup_BrowseClass);
		browseClass.addSelectionListener(this);
		synchHelper.synchText(classText,
				"IPortletAPIExtensionDataModelProperties.CLASSPFX", null);

		Label sClsLabel = new Label(area, SWT.NONE);
		sClsLabel.setText(WizardUI.PortletCodeGenGroup_SuperClass);
		sClsLabel.setLayoutData(new GridData());
		superText = new Text(area, SWT.BORDER | SWT.SINGLE);
		superText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		browseSuper = new Button(area, SWT.PUSH);
		browseSuper.setLayoutData(new GridData(SWT.END));
		browseSuper.setText(WizardUI.PortletCodeGenGroup_BrowseSuperClass);
		browseSuper.addSelectionListener(this);
		synchHelper.synchText(superText,
				"IPortletAPIExtensionDataModelProperties.superCLASSNAME", null);

		// Binds the checkbox to the generate property, with the whole field area passed as its
		// dependent controls.
		synchHelper.synchCheckbox(generatePortletClass,
				"IPortletTypeExtensionDataModelProperties.GENERATECUST",
				new Control[] { area });
	}

	/**
	 * Dispatches on the source widget; any other widget is ignored.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == generatePortletClass) {
			handleGenerateCustomSelected();
		} else if (e.widget == browsePkg) {
			handleBrowsePkg(e);
		} else if (e.widget == browseClass) {
			handleBrowseClass(e);
		} else if (e.widget == browseSuper) {
			handleBrowseSuperClass(e);
		}
	}

	private void handleBrowseSuperClass(SelectionEvent e) {
		try {
			// check for whether temporary project needs to be created
			if (PortletDataModelUtil.isCreatingNewComponent(model)) {
				createTemporaryProject();
			}

			// Single-selection type dialog scoped to the target project.
			SelectionDialog dialog = JavaUI
					.createTypeDialog(
							((Button) e.widget).getShell(),
							PlatformUI.getWorkbench().getProgressService(),
							PortletDataModelUtil.getTargetProject(model),
							2, false);
			if (dialog.open() == Window.OK) {
				Object[] types = dialog.getResult();
				// A result may be an IType, whose fully qualified name is used, or a plain String,
				// which is used as is.
				if (types[0] instanceof IType) {
					IType superclass = (IType) types[0];
					superText.setText(superclass.getFullyQualifiedName());
				} else {
					String superclass = (String) types[0];
					superText.setText(superclass);
				}
			}
			// check whether temporary project should be deleted
			if (PortletDataModelUtil.isCreatingNewComponent(model)) {
				removeTemporaryProject();
			}
		} catch (JavaModelException e1) {
			e1.printStackTrace();
		}
	}

	private void handleBrowseClass(SelectionEvent e) {
		try {
			// check for whether temporary project needs to be created
			if (PortletDataModelUtil.isCreatingNewComponent(model)) {
				createTemporaryProject();
			}

			SelectionDialog dialog = JavaUI
					.createTypeDialog(
							((Button) e.widget).getShell(),
							PlatformUI.getWorkbench().getProgressService(),
							PortletDataModelUtil.getTargetProject(model),
							2, false);
			if (dialog.open() == Window.OK) {
				Object[] types = dialog.getResult();
				if (types[0] instanceof IType) {
					IType type = (IType) types[0];
					pkgText.setText(type.getPackageFragment().getElementName());
					classText.setText(type.getElementName());
					// getSuperclassName is null for types without a declared superclass, which
					// leaves the field empty.
					String superName = type.getSuperclassName();
					superText.setText(superName != null ? superName : ""); //$NON-NLS-1$
				} else {
					String fullName = (String) types[0];
					// Splits at the last dot, e.g. "com.example.MyPortlet" gives package
					// "com.example" and class "MyPortlet"; the superclass is cleared because a
					// String result carries none.
					pkgText.setText(fullName.substring(0, fullName
							.lastIndexOf('.')));
					classText.setText(fullName.substring(fullName
							.lastIndexOf('.') + 1));
					superText.setText(""); //$NON-NLS-1$
				}
			}
			// check whether temporary project should be deleted
			if (PortletDataModelUtil.isCreatingNewComponent(model)) {
				removeTemporaryProject();
			}
		} catch (JavaModelException e1) {
			e1.printStackTrace();
		}
	}

	private void handleBrowsePkg(SelectionEvent e) {
		// Reads the target project straight from the model without making a temporary project;
		// this button is enabled only when no new component is being created.
		IProject project = (IProject) PortletDataModelUtil
				.getProperty(
						model,
						"IArtifactEditOperationDataModelProperties.TARGET_PROJECT");
		try {
			SelectionDialog dialog = JavaUI.createPackageDialog(((Button) e.widget).getShell(),
					JavaCore.create(project), 32);
			if (dialog.open() == Window.OK) {
				Object[] pkgs = dialog.getResult();
				pkgText.setText(((IPackageFragment) pkgs[0]).getElementName());
			}
		} catch (JavaModelException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Checked: superclass browse on, class browse off, package browse on only for an existing
	 * component. Unchecked: only class browse is enabled.
	 */
	private void handleGenerateCustomSelected() {
		if (generatePortletClass.getSelection()) {
			if(!PortletDataModelUtil.isCreatingNewComponent(model)){
				browsePkg.setEnabled(true);
			} else{
				browsePkg.setEnabled(false);
			}
			browseClass.setEnabled(false);
			browseSuper.setEnabled(true);
		} else {
			browsePkg.setEnabled(false);
			browseClass.setEnabled(true);
			browseSuper.setEnabled(false);
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		// do nothing
	}

	private boolean showPkgPreferencePage(final Shell shell) {
		PreferenceManager manager = PlatformUI.getWorkbench()
				.getPreferenceManager();
		IPreferenceNode node = null;
		Bundle webtools = Platform
				.getBundle("com.ibm.etools.webtools.packagepreferences");
		// Both branches look up the same page path.
		if (webtools != null) {
			node = manager
					.find("org.eclipse.wst.html.ui.preferences.web/com.ibm.etools.webtools.packagepreferences.workspace.preference.page"); //$NON-NLS-1$
		} else {
			node = manager
					.find("org.eclipse.wst.html.ui.preferences.web/com.ibm.etools.webtools.packagepreferences.workspace.preference.page"); //$NON-NLS-1$
		}
		// A fresh manager holding only that node makes the dialog show just the one page.
		PreferenceManager dialogManager = new PreferenceManager();
		dialogManager.addToRoot(node);
		final PreferenceDialog dialog = new PreferenceDialog(shell,
				dialogManager);
		// The one-element array lets the runnable report OK back from inside
		// BusyIndicator.showWhile.
		final boolean result[] = new boolean[1];
		BusyIndicator.showWhile(shell.getDisplay(), new Runnable() {
			public void run() {
				dialog.create();
				if (dialog.open() == Window.OK) {
					result[0] = true;
				}
			}
		});
		return result[0];
	}

	public void linkEntered(HyperlinkEvent e) {
		// do nothing
	}

	public void linkExited(HyperlinkEvent e) {
		// do nothing
	}

	public void linkActivated(HyperlinkEvent e) {
		if (showPkgPreferencePage(((Hyperlink)e.getSource()).getShell())) {
			// Fires a change for the package property so model listeners, including the bound
			// package field, see that the default may have changed.
			model.notifyPropertyChange("IPortletAPIExtensionDataModelProperties.PACKAGE", 2);
		}
	}

	// Methods to support synchronous creation of temporary project

	private void createTemporaryProject() {
		// Autobuild is switched off before creation so the workspace does not build the project;
		// CoreException is wrapped in InvocationTargetException and cancellation becomes
		// InterruptedException, the checked types IRunnableWithProgress allows.
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				try {
					if (fIsAutobuild == null) {
						fIsAutobuild = enableAutoBuild(false);
					}
					doCreateProject();
				} catch (CoreException e) {
					throw new InvocationTargetException(e);
				} catch (OperationCanceledException e) {
					throw new InterruptedException();
				} finally {
					monitor.done();
				}
			}
		};
		try {
			// Forked and not cancelable, and wrapped as a workspace operation so resource changes
			// are batched; failures are logged and interruption is ignored.
			PortletWizardPlugin.getDefault().getWorkbench()
					.getActiveWorkbenchWindow().run(
							true,
							false,
							new WorkspaceModifyDelegatingOperation(op));
		} catch (InvocationTargetException e) {
			PortletWizardPlugin.getLogger().log(e);
		} catch (InterruptedException e) {
		}
	}

	private void doCreateProject() throws CoreException {
		// The monitor is set to null once it has been passed to create or open, so the finally
		// block calls done only on a monitor no call has used, e.g. when the project already
		// exists and is open.
		IProgressMonitor monitor = new NullProgressMonitor();
		IProject project = PortletDataModelUtil.getTargetProject(model);
		try {
			if (!project.exists()) {
				IProjectDescription desc = project.getWorkspace()
						.newProjectDescription(project.getName());
				// A null location URI places the project in the default workspace location.
				desc.setLocationURI(null);
				desc
						.setNatureIds(new String[] { JavaCore.NATURE_ID });
				project.create(desc, monitor);
				monitor = null;
			}
			if (!project.isOpen()) {
				project.open(monitor);
				monitor = null;
			}
			// get a Java project
			IJavaProject jProject = JavaCore.create(project);
			PortletClassSearchUtil.configureClasspath(jProject, model);
		} finally {
			if (monitor != null) {
				monitor.done();
			}
		}
	}

	private void removeTemporaryProject() {
		final IProject project = PortletDataModelUtil.getTargetProject(model);
		// Without an existing project there is nothing to delete and the work below is skipped.
		if (project == null || !project.exists()) {
			return;
		}
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				doRemoveProject(project);
			}
		};
		try {
			// Unlike creation, this run is cancelable.
			PortletWizardPlugin.getDefault().getWorkbench()
					.getActiveWorkbenchWindow().run(
							true,
							true,
							new WorkspaceModifyDelegatingOperation(op));
		} catch (InvocationTargetException e) {
			PortletWizardPlugin.getLogger().log(e);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Deletes the temporary project and restores the workspace autobuild.
	 */
	final void doRemoveProject(IProject project)
			throws InvocationTargetException {
		// Delete the Java project, then restore the previous
		// autobuild state.
		IProgressMonitor monitor = new NullProgressMonitor();
		try {
			try {
				// Forced delete, so resources out of sync with the file system do not stop it.
				project.delete(true, monitor);
			} finally {
				// Sits in an inner finally so autobuild is restored even when the delete fails;
				// clearing the field lets the next create save a fresh state.
				enableAutoBuild(fIsAutobuild.booleanValue());
				fIsAutobuild = null;
			}
		} catch (CoreException e) {
			throw new InvocationTargetException(e);
		} finally {
			monitor.done();
		}
	}

	/**
	 * Enable or disable the workspace autobuild.
	 * 
	 * @return the old value
	 */
	private static boolean enableAutoBuild(boolean state) throws CoreException {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceDescription desc = workspace.getDescription();
		boolean isAutoBuilding = desc.isAutoBuilding();
		// E.g. with autobuild on and state false: true is saved, autobuild is switched off and
		// true is returned; with no change the description is not written.
		if (isAutoBuilding != state) {
			// update only if there is a change
			desc.setAutoBuilding(state);
			workspace.setDescription(desc);
		}
		return isAutoBuilding;
	}
}
