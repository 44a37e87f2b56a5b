package com.ibm.etools.jve.j2ee.ejb;

import com.ibm.etools.ejb.ui.insertions.wizards.EJBReferenceSelectionModel;
import com.ibm.etools.ejb.ui.insertions.wizards.SessionServiceSelectionWizard;
import com.ibm.etools.jve.internal.jfc.core.JFCPlugin;
import com.ibm.etools.jve.internal.jfc.sdo.DataBindingUtilities;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jem.internal.beaninfo.core.Utilities;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.j2ee.common.EjbRef;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.java.codegen.editorpart.JavaVisualEditorPart;
import org.eclipse.ve.internal.java.core.BaseJavaContainerPolicy;
import org.eclipse.ve.internal.java.core.BeanUtilities;
import org.eclipse.ve.internal.java.rules.RuledCommandBuilder;
import org.eclipse.ve.internal.jcm.BeanComposition;
import org.eclipse.ve.internal.jcm.JCMFactory;
import org.eclipse.wst.common.frameworks.internal.ui.ClosableWizardDialog;

/**
 * This class is responsible for launching the EJB wizard
 */
public class EJBWizardLauncher {

	private EJBReferenceSelectionModel ejbModel;
	private ResourceSet resourceSet;
	private volatile BeanComposition beanComposition;
	public IJavaInstance dataSource;
		
	/**
	 * launch the wizard
	 */
	public void launchWizard(final EditDomain editDomain, ProgressMonitorPart mon){
		// get a handle to the beanComposition
		// it is not cached; we always retrieve whatever the diagram
		// considers to be its current reference to the bean composition
		beanComposition = (BeanComposition)editDomain.getDiagramData();
		// Resolved here and again after the editor reloads, because the composition the diagram
		// holds may be replaced while the wizard is open.
		resourceSet = beanComposition.eResource().getResourceSet();
		
		// collect some information about the Java compilation unit about which we
		// will make our launch decision

		IEditorPart editorPart = editDomain.getEditorPart();
		final IEditorInput editorInput = editorPart.getEditorInput();

		final IProject project = DataBindingUtilities.getProject(editDomain).getProject();
		final ICompilationUnit cu = JavaUI.getWorkingCopyManager().getWorkingCopy(editorInput);	
				
		// --- bail now if we have no root or there is no cu
		if ((project == null) || (cu == null)) {
			return;
		}
		
		final EJBSessionServiceWizardWrapper ww = new EJBSessionServiceWizardWrapper();
		
		ejbModel = ww.createEJBModel(project, cu);
		
		// launch the EJB selection wizard
		final SessionServiceSelectionWizard wizard = ww.createWizard(ejbModel);
		// Called before the null check below, so a null wizard would fail here rather than reach
		// the else branch.
		wizard.setNeedsProgressMonitor(true);
		
		final Shell s;
		if (wizard != null) {
	        final WizardDialog dialog = new ClosableWizardDialog(editorPart.getEditorSite().getShell(), wizard);
	        // Keeps the shell that was active before the dialog opens so that it can be
	        // reactivated once the wizard closes.
	        s = Display.getCurrent().getActiveShell();
			// give them a wizard dialog
	        int result = dialog.open();

			if (result == WizardDialog.CANCEL) {
				// user canceled, so we're done
				return;
			}
		} else {
			// can't launch wizard - punt
			return;
		}
				
		// build the commands
		RuledCommandBuilder builder = new RuledCommandBuilder(editDomain);
		
		// null out the method to simplify our action when we consult the model
		ejbModel.setProperty("MethodBasedReferenceSnippetDataModel.selectedMethod",null);
		
		// Adds the service locator JAR before the classpath check, so the EJBDataSource class can
		// be resolved afterwards.
		ww.addServiceLocatorManagerJAR(ejbModel, mon);		
				
		// --- add the JAR files that we'll need to the .classpath
		DataBindingUtilities.ensurePackagesExist(
			DataBindingUtilities.getEJBDataSourceBinderInfo(), editDomain, mon);
		// --- resolve a reference to the EJBDataSource class
		EClass eClass = Utilities.getJavaClass(getEJBDataSourceType(), resourceSet);
		
							
		// Make sure we get the right shell back
		editorPart.getEditorSite().getShell().setActive();
		// Assumes the editor is a JavaVisualEditorPart; any other editor gives a
		// ClassCastException.
		final JavaVisualEditorPart jve = (JavaVisualEditorPart) editorPart;
		s.setActive();
			
		// wait for the editor to load
		jve.waitIfLoading(true);
			
		// --- preparation
		// get a handle to the beanComposition from
		// the current EditDomain
		beanComposition = (BeanComposition)editDomain.getDiagramData();
		resourceSet = beanComposition.eResource().getResourceSet();
			
		// The builder made earlier was tied to the model from before the reload.
		builder = new RuledCommandBuilder(editDomain);
				
		// --- create an instance of EJBDataSource
		dataSource = (IJavaInstance) eClass.getEPackage().getEFactoryInstance().create(eClass);
						
		// setup its properties			
		EjbRef selectedRef = (EjbRef)ejbModel.getProperty("J2EEReferenceSnippetDataModel.selectedReference");
					
		// selectedReference is taken as non-null; the wizard can only finish after a reference is
		// chosen.
		String ejbRefName = selectedRef.getName();
		String ejbHomeFQCN = selectedRef.getHome();
		String ejbRemoteFQCN = selectedRef.getRemote();
		
		setStringProperty(builder, dataSource, "ejbRef", ejbRefName);
		setStringProperty(builder, dataSource, "ejbClassName", ejbRemoteFQCN);
		setStringProperty(builder, dataSource, "ejbHomeName", ejbHomeFQCN);
		
		String providerUrl = (String)ejbModel.getProperty("J2EEReferenceSnippetDataModel.providerURL");
		// A null provider URL or name-service type is skipped by setStringProperty, leaving that
		// property unset.
		setStringProperty(builder, dataSource, "providerUrl", providerUrl);
		
		String nameserviceType = (String)ejbModel.getProperty("J2EEReferenceSnippetDataModel.nameServiceType");
		setStringProperty(builder, dataSource, "nameserviceType", nameserviceType);
				
		// --- build command to give the bean a name
		// --- derive a name from the EJBRef with every "/" removed
		builder.append(BeanUtilities.getSetBeanNameCommand(dataSource, ejbRefName.replaceAll("/", ""), editDomain));
		// --- build command to give the EJBDataSource empty visual constraints
		builder.append(BeanUtilities.getSetEmptyVisualContraintsCommand(dataSource, false, editDomain));

		// --- ensure that it becomes part of the Java composition

		BaseJavaContainerPolicy policy = new BaseJavaContainerPolicy(
				JCMFactory.eINSTANCE.getJCMPackage().getBeanComposition_Components(), editDomain);

		policy.setContainer(beanComposition);

		// --- Command to finish processing bean parts is ready	
		builder.append(policy.getCreateCommand(dataSource,null).getCommand());

		// Every setting is run as one command, so it can be undone as a single step.
		editDomain.getCommandStack().execute(builder.getCommand());				
		return;
	}
	
	private void setStringProperty(RuledCommandBuilder builder, EObject target, String featureName, String value){
		// A null value is skipped, so the attribute keeps its default.
		if (target == null || featureName == null || value == null)
			return;
			
		builder.applyAttributeSetting(target, featureName, BeanUtilities.createString(resourceSet, value));
	}

	/**
	 * Returns the fully qualified name of the EJBDataSource class
	 */
	public static String getEJBDataSourceType() {
		return JFCPlugin.getBindingPackageName() + ".EJBDataSource"; //$NON-NLS-1$
	}
}
