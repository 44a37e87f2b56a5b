/*
 * Adds a JavaBean-backed data source bean to the visual editor's model. launchWizard first makes
 * sure the binding packages exist, then lets the user pick a bean class. It passes that class's
 * simple and qualified names to getFactoryInstance, which builds one command that creates the data
 * source, names it, gives it empty visual constraints, adds it to the composition's components and
 * sets its className property. The created instance is kept in fdataSource, which getDataSource
 * returns.
 */
package com.ibm.etools.jve.internal.datasources.javabean;

import com.ibm.etools.jve.internal.datasources.core.JVEBindingPreferencePage;
import com.ibm.etools.jve.internal.jfc.sdo.DataBindingUtilities;
import com.ibm.etools.jve.internal.jfc.sdo.IDataSourceContributor;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jem.internal.beaninfo.core.Utilities;
import org.eclipse.jem.internal.instantiation.InstantiationFactory;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.java.choosebean.ChooseBeanDialog;
import org.eclipse.ve.internal.java.core.BaseJavaContainerPolicy;
import org.eclipse.ve.internal.java.core.BeanUtilities;
import org.eclipse.ve.internal.java.rules.RuledCommandBuilder;
import org.eclipse.ve.internal.jcm.BeanSubclassComposition;
import org.eclipse.ve.internal.jcm.JCMFactory;

/**
 * This class is the contributor for JavaBeanDataSource.
 */
public class JavaBeanDataSourceContributor implements IDataSourceContributor {

	/**
	 * Name of the data source's structural feature that receives the chosen class name as a string
	 * value.
	 */
	public static String JAVABEAN_DATASOURCE_PROPERTY = "className";
	
	/**
	 * Last data source created by launchWizard; it stays null until the user picks a bean.
	 */
	IJavaObjectInstance fdataSource = null;
	
	/**
	 * Collects every edit in one RuledCommandBuilder and runs it with execute, not through the
	 * edit domain's command stack; instanceName becomes the bean name and factoryClass the
	 * className value.
	 */
	protected IJavaObjectInstance getFactoryInstance(EditDomain ed, String instanceName, String factoryClass, ResourceSet rs) {
		// create the new data source instance
		EClass eClass = Utilities.getJavaClass(getDataSourceType(), rs);
		IJavaObjectInstance dataSource = (IJavaObjectInstance)eClass.getEPackage().getEFactoryInstance().create(eClass);

		RuledCommandBuilder builder = new RuledCommandBuilder(ed);
		builder.append(BeanUtilities.getSetBeanNameCommand(dataSource, instanceName, ed));
		builder.append(BeanUtilities.getSetEmptyVisualContraintsCommand(dataSource, false, ed));	// we need an empty vc to appear in the list of components in the Outline view
				
		// add the new data source to the document
		BaseJavaContainerPolicy policy = new BaseJavaContainerPolicy(JCMFactory.eINSTANCE.getJCMPackage().getBeanComposition_Components(), ed);
		// The cast requires the diagram data to be a BeanSubclassComposition; any other type
		// throws ClassCastException here.
		policy.setContainer((BeanSubclassComposition)ed.getDiagramData());
		
		builder.append(policy.getCreateCommand(dataSource, null).getCommand());

		// set the datasource className
		EStructuralFeature sf = eClass.getEStructuralFeature(JAVABEAN_DATASOURCE_PROPERTY);
		// eClass is reused for String only after sf was taken from the data source class, so these
		// two steps cannot swap.
		eClass = Utilities.getJavaClass("java.lang.String", rs);
		IJavaObjectInstance className = (IJavaObjectInstance)eClass.getEPackage().getEFactoryInstance().create(eClass);
		// The quotes make the init string a Java string literal, so factoryClass my.pkg.Customer
		// is allocated as the source text "my.pkg.Customer".
		className.setAllocation(InstantiationFactory.eINSTANCE.createInitStringAllocation("\""+factoryClass+"\""));
		builder.applyAttributeSetting(dataSource, sf, className);
		
		builder.getCommand().execute();

		return dataSource;
	}
		

	public void launchWizard(EditDomain editDomain, ProgressMonitorPart monitor) {
		// make sure binding packages exist 
		DataBindingUtilities.ensurePackagesExist(DataBindingUtilities.getJavaBeanDataSourceBinderInfo(), editDomain, monitor);
			
		// launch the bean chooser dlg
		Object[] results = ChooseBeanDialog.getChooseBeanResults(editDomain, null, null);
	
		// A cancelled dialog or an empty result leaves fdataSource unchanged, and only the first
		// result is used.
		if (results != null && results.length > 0) {
			IJavaObjectInstance newJavaInstance = (IJavaObjectInstance) results[0];
			// For type my.pkg.Customer this gives the qualified name my.pkg.Customer for className
			// and the simple name Customer for the bean name.
			String factoryClassName = newJavaInstance.getJavaType().getQualifiedName();
			String factoryName = newJavaInstance.getJavaType().getName();

			fdataSource = getFactoryInstance(editDomain, factoryName, factoryClassName, 
				((BeanSubclassComposition)editDomain.getDiagramData()).eResource().getResourceSet());
		}
	}

	public IJavaInstance getDataSource() {
		return fdataSource;
	}

	/**
	 * Builds the fully qualified type from the configured binding package, for example a package p
	 * gives p.JavaBeanDataSource.
	 */
	public String getDataSourceType() {
		return JVEBindingPreferencePage.getBindingPackageName() + ".JavaBeanDataSource";
	}
}
