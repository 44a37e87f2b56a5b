/*
 * Modal title area dialog that hosts a DataObjectServicePage for a selected component and commits
 * the page's edits on OK. Edits build up in a RuledCommandBuilder shared with the page and run as
 * one command on the edit domain's stack; the binder the page returns is then available from
 * getBinder. On a refresh signal the dialog reloads the composition, finds the component again by
 * its edit part name path, and forwards the signal. Long tasks go through run, which reports
 * progress in the dialog's monitor.
 */
package com.ibm.etools.jve.internal.jfc.sdo;

import com.ibm.etools.jve.internal.jfc.core.JFCPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.operation.ModalContext;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ve.internal.cde.core.CDEUtilities;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.emf.ClassDescriptorDecoratorPolicy;
import org.eclipse.ve.internal.java.core.JavaVEPlugin;
import org.eclipse.ve.internal.java.rules.RuledCommandBuilder;
import org.eclipse.ve.internal.jcm.BeanComposition;

public class DataObjectDialog extends TitleAreaDialog implements IDialogRefresher {

	protected EditDomain editDomain;
	protected BeanComposition beanComposition = null;
	protected RuledCommandBuilder commandBuilder;
	protected ResourceSet resourceSet;
	protected Shell shell;
	/**
	 * Passed through to the service page; 3 selects the action binder title image, and other
	 * values select the data object image.
	 */
	protected int caller;
	protected IJavaInstance currentComponent;
	/**
	 * Saved at construction so refreshRequired can locate the component again after the model is
	 * reloaded.
	 */
	protected CDEUtilities.EditPartNamePath editPartPath;
	protected ProgressMonitorPart monitor;
	protected DataObjectServicePage servicePage = null;
	
	private IDialogRefresher refresher;
	
	protected IJavaInstance currentBinder;

	/**
	 * DataObjectDialog constructor.
	 */
	public DataObjectDialog(Shell parentShell, EditDomain anEditDomain, int callerType, IJavaInstance component, IDialogRefresher dialogRefresher) {
		super(parentShell);
		shell = new Shell(parentShell, SWT.DIALOG_TRIM|SWT.APPLICATION_MODAL);
		this.editDomain = anEditDomain;
		this.caller = callerType;
		currentComponent = component;
		editPartPath = DataBindingUtilities.getEditPartNamePathFromMainViewer(component, anEditDomain);
		this.refresher = dialogRefresher;
		beanComposition = (BeanComposition) editDomain.getDiagramData();
		resourceSet = beanComposition.eResource().getResourceSet();
		commandBuilder = new RuledCommandBuilder(editDomain);
		shell.pack();
	}

	/**
	 * @see org.eclipse.jface.window.Window#configureShell(Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// The window caption ends with the component's name, as given by the label provider for
		// its Java type.
		ILabelProvider labelProvider = ClassDescriptorDecoratorPolicy.getPolicy(editDomain).getLabelProvider(currentComponent.getJavaType());

		String name = labelProvider.getText(currentComponent);
		newShell.setText(InternalJfcSdoMessages.getString("NewDataSourcesDialog.Caption")+" - "+name);  //$NON-NLS-2$ $NON-NLS-1$		
	}

	/**
	 * Hook called after the service page builds its controls; the default adds nothing.
	 */
	protected Control createDialogContents(Composite c) {
	 	return c;		
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite c) {
		// create the top level composite for the dialog area
		super.createDialogArea(c);
		
		setTitle(InternalJfcSdoMessages.getString("NewDataSourcesDialog.Title"));
		
		if (caller == 3) 
			setTitleImage(JFCPlugin.getPlugin().getActionBinderDialogImage());
		else
			setTitleImage(JFCPlugin.getPlugin().getDataObjectDialogImage());
		
		setMessage(InternalJfcSdoMessages.getString("NewDataSourcesDialog.TitleArea.InitialMessage"),
				   IMessageProvider.INFORMATION);

 		// The page must exist before createButtonBar runs, because that method hands it the OK and
 		// Cancel buttons.
 		servicePage = new DataObjectServicePage(editDomain, caller, true, commandBuilder, currentComponent, this);

		servicePage.createControl(c);

		createDialogContents(c);

 		GridData monData = new GridData(GridData.FILL_BOTH);
		monData.horizontalSpan = 1;
		
		// The progress monitor sits below the page content and is shared with the page and with
		// run.
		monitor = new ProgressMonitorPart(c,null);		
		monitor.setLayoutData(monData);
		servicePage.setProgressMonitorPart(monitor);
	
		Label buttonBarSeparator = new Label(c, SWT.SEPARATOR
				| SWT.HORIZONTAL);
		buttonBarSeparator.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		
		servicePage.setParentDialog(this);
		
		return c;
	}	

	protected Control createButtonBar(Composite parent){
		Control control = super.createButtonBar(parent);
		servicePage.setOkButton(getButton(IDialogConstants.OK_ID));
		servicePage.setCancelButton(getButton(IDialogConstants.CANCEL_ID));
		return control;
	}

	/**
	 * Lets the service page produce the binder, then executes the
	 * accumulated commands.
	 */
	protected void okPressed() {

			// Both buttons stay disabled while the page builds the binder and the command runs.
			getButton(IDialogConstants.OK_ID).setEnabled(false);
			getButton(IDialogConstants.CANCEL_ID).setEnabled(false);

			currentBinder = servicePage.okPressed();
			// Executes every command the builder collected as a single entry on the stack, then
			// lets the base class close the dialog.
			editDomain.getCommandStack().execute(commandBuilder.getCommand());
			super.okPressed();
	}

	/**
	 * Null until OK has been pressed.
	 */
	public IJavaInstance getBinder() {
		return currentBinder;
	}


	/**
	 * Reloads the composition and the current component, then notifies the refresher.
	 */
	public void refreshRequired() {
		// Fetches the diagram data and its resource set again, then replaces the component with
		// the model of the edit part found at the saved name path.
		beanComposition = (BeanComposition) editDomain.getDiagramData();
		resourceSet = beanComposition.eResource().getResourceSet();
		this.currentComponent = (IJavaInstance) DataBindingUtilities.findMainViewerEditpartFromNamePath(
			editPartPath,
			editDomain).getModel();
			if (refresher != null) refresher.refreshRequired();
	}

	/**
	 * Runs the task forked, with the dialog's monitor, while the shell is disabled; the finally
	 * block enables it again even on failure. A task exception is logged by its cause, and an
	 * interruption is ignored.
	 */
	protected void run(IRunnableWithProgress runnable) {
		getShell().setEnabled(false);
		try {
			ModalContext.run(runnable, true, monitor, getShell().getDisplay());
		} catch (InvocationTargetException e) {
			JavaVEPlugin.log(e.getCause());
		} catch (InterruptedException e) {
		} finally {
			getShell().setEnabled(true);
		}
	}

}
