/*
 * Lets the user pick a web service in a wizard and adds a matching WebService data source bean to
 * the visual editor's model. launchWizard opens a WizardDialog holding a WebServiceSelectionPage.
 * On finish, if a service is selected, finishRunnable runs in the UI thread. It waits for the
 * editor to load, ensures binding packages, creates the data source, sets its locator and method
 * properties, names it and adds it to the composition through the edit domain's command stack. The
 * runnable assigns resourceSet before setStringProperty reads it, and the created instance is kept
 * in fdataSource.
 */
package com.ibm.etools.jve.internal.datasources.webservice;

import com.ibm.etools.jve.internal.datasources.core.DataSourcesPlugin;
import com.ibm.etools.jve.internal.datasources.core.JVEBindingPreferencePage;
import com.ibm.etools.jve.internal.jfc.sdo.DataBindingUtilities;
import com.ibm.etools.jve.internal.jfc.sdo.IDataSourceContributor;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jem.internal.beaninfo.core.Utilities;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ve.internal.cde.core.CDEUtilities;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.java.codegen.editorpart.JavaVisualEditorPart;
import org.eclipse.ve.internal.java.core.BaseJavaContainerPolicy;
import org.eclipse.ve.internal.java.core.BeanUtilities;
import org.eclipse.ve.internal.java.rules.RuledCommandBuilder;
import org.eclipse.ve.internal.jcm.BeanComposition;
import org.eclipse.ve.internal.jcm.JCMFactory;

public class WebServiceDataSourceContributor implements IDataSourceContributor {
	/**
	 * Feature names on the data source type that receive the service's locator class name and
	 * service method name.
	 */
	private static final String WEBSERVICE_DATASOURCE_LOCATOR = "serviceLocatorName";
	private static final String WEBSERVICE_DATASOURCE_METHOD = "serviceMethod";

	/**
	 * Set by finishRunnable; null until the wizard finishes with a selected service.
	 */
	private IJavaInstance fdataSource = null;
	
	/**
	 * Assigned in finishRunnable before setStringProperty uses it; null before the first finish.
	 */
	private ResourceSet resourceSet;
	private volatile BeanComposition beanComposition;
	
	private class WebServiceWizard extends Wizard {
		WebServiceSelectionPage fpage = null;
		EditDomain editDomain = null;
		IProgressMonitor mon = null;
		public WebServiceWizard(EditDomain ed, WebServiceSelectionPage page, ProgressMonitorPart mon) {
			super();
			editDomain = ed;
			fpage = page;
			this.mon = mon;
			setWindowTitle(WebServiceMessages.getString("WebServiceDataSourceContributor.Window.Title")); //$NON-NLS-1$
			setDefaultPageImageDescriptor(DataSourcesPlugin.getPlugin().getImageDescriptor("/wizban/webservices_wiz"));
			setNeedsProgressMonitor(true);
		}

		private IRunnableWithProgress finishRunnable = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				WebServiceInfo info = fpage.getSelectedService();

				IEditorPart editorPart = editDomain.getEditorPart();
				Shell shell = editorPart.getEditorSite().getShell();
				editorPart.getEditorSite().getShell().setActive();
				shell.setActive();
				// The cast requires the editor to be a JavaVisualEditorPart; waitIfLoading then
				// holds off until its model is loaded, so the diagram data read next is present.
				JavaVisualEditorPart jve = (JavaVisualEditorPart) editorPart;
				jve.waitIfLoading(true);
				monitor.worked(1);
				beanComposition = (BeanComposition) editDomain.getDiagramData();
				resourceSet = beanComposition.eResource().getResourceSet();
				DataBindingUtilities.ensurePackagesExist(DataBindingUtilities.getWebServiceDataSourceBinderInfo(), editDomain, monitor);
				// beginTask comes after ensurePackagesExist has already used the same monitor, and
				// declares six units for the remaining steps.
				monitor.beginTask(WebServiceMessages.getString("WebServiceDataSourceContributor.Monitor.Task.Finish"), 6);
				EClass eClass = Utilities.getJavaClass(getDataSourceType(), resourceSet);
				monitor.worked(1);
				RuledCommandBuilder builder = new RuledCommandBuilder(editDomain);
				fdataSource = (IJavaInstance) eClass.getEPackage().getEFactoryInstance().create(eClass);
				monitor.worked(1);
				// set the data source properties
				setStringProperty(builder, fdataSource, WEBSERVICE_DATASOURCE_LOCATOR, info.getLocatorClassName());
				setStringProperty(builder, fdataSource, WEBSERVICE_DATASOURCE_METHOD, info.getServiceMethodName());
				// bean name is the simple class name with a lower-case first character
				String beanName = fdataSource.getJavaType().getJavaName();
				// With a.b.WebServiceDataSource the last segment WebServiceDataSource is kept and
				// then lowered to webServiceDataSource; a name with no dot, or with its only dot
				// at index 0, is kept whole.
				if (beanName.indexOf('.') > 0) {
					beanName = beanName.substring(beanName.lastIndexOf('.') + 1);
				}
				beanName = CDEUtilities.lowCaseFirstCharacter(beanName);
				builder.append(BeanUtilities.getSetBeanNameCommand(fdataSource, beanName, editDomain));
				builder.append(BeanUtilities.getSetEmptyVisualContraintsCommand(fdataSource, false, editDomain));	// we need an empty vc to appear in the list of components in the Outline view
				BaseJavaContainerPolicy policy = new BaseJavaContainerPolicy(JCMFactory.eINSTANCE.getJCMPackage().getBeanComposition_Components(), editDomain);
				policy.setContainer(beanComposition);
				builder.append(policy.getCreateCommand(fdataSource, null).getCommand());
				// Unlike a direct execute, running through the command stack records the creation
				// as one command on the edit domain's stack.
				editDomain.getCommandStack().execute(builder.getCommand());
				monitor.done();
			}
		};

		/**
		 * run uses fork false and cancelable false, so the work happens in the UI thread;
		 * exceptions are caught and dropped, and true is returned even with no selection, so the
		 * dialog closes either way.
		 */
		public boolean performFinish() {
			if (fpage.getSelectedService() != null) {
				try {
					getContainer().run(false, false, finishRunnable);
				} catch (InvocationTargetException e) {
				} catch (InterruptedException e) {
				}
			}

			return true;
		}

	}

	/* 
	 * @see IDataSourceContributor#launchWizard(EditDomain, ProgressMonitorPart)
	 */
	public void launchWizard(EditDomain ed, ProgressMonitorPart mon) {
		// The project from DataBindingUtilities is given to the selection page, and the editor's
		// shell parents the dialog.
		IEditorPart editorPart = ed.getEditorPart();
		IProject project = DataBindingUtilities.getProject(ed).getProject();

		Shell shell = editorPart.getEditorSite().getShell();

		WebServiceSelectionPage page = new WebServiceSelectionPage(project);
		Wizard wizard = new WebServiceWizard(ed, page, mon);
		wizard.addPage(page);
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.open();
	}

	/**
	 * Does nothing when target, feature name or value is null, so a service with no method name
	 * simply leaves serviceMethod unset; otherwise the value is wrapped as a Java String instance
	 * in resourceSet.
	 */
	private void setStringProperty(RuledCommandBuilder builder, EObject target, String featureName, String value) {

		if ((target == null) || (featureName == null) || (value == null)) {
			return;
		}

		IJavaInstance javaValue = BeanUtilities.createString(resourceSet, value);

		builder.applyAttributeSetting(target, featureName, javaValue);

	}

	/* 
	 * @see IDataSourceContributor#getDataSource()
	 */
	public IJavaInstance getDataSource() {
		return fdataSource;
	}

	/* 
	 * @see IDataSourceContributor#getDataSourceType()
	 */
	public String getDataSourceType() {
		// Fully qualified type from the configured binding package, for example
		// p.WebServiceDataSource.
		return JVEBindingPreferencePage.getBindingPackageName() + ".WebServiceDataSource"; //$NON-NLS-1$
	}
}
