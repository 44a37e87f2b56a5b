/*
 * Presents one property declared on a dynamic form in the Struts configuration as an
 * IBeanProperty, taking its name and type straight from the FormProperty model object. The handle
 * is used only to find the project whose Beaninfo resource set turns the declared type into a
 * JavaClass, from which getProperties builds the nested bean properties.
 */
package com.ibm.etools.struts.index.strutsconfig;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.emf.strutsconfig.FormProperty;
import com.ibm.etools.struts.index.webtools.Util;
import com.ibm.etools.struts.util.BeanProperty;
import com.ibm.etools.struts.util.IBeanProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jem.internal.beaninfo.PropertyDecorator;
import org.eclipse.jem.internal.beaninfo.adapters.BeaninfoNature;
import org.eclipse.jem.java.JavaClass;

public class DynaFormBeanProperty implements IBeanProperty {
	/**
	 * Configuration entry that supplies the name and declared type this property reports.
	 */
	FormProperty formProperty;
	private IHandle handle;

	public DynaFormBeanProperty(FormProperty formProperty, IHandle handle) {
		this.formProperty = formProperty;
		this.handle = handle;
	}
	
	public IHandle getHandle(){
		return handle;
	}

	public FormProperty getFormProperty(){
		return formProperty;
	}
	
	// Implementation of IBeanProperty Interface
	public String getName() {
		return formProperty.getName();
	}

	public String getType() {
		return formProperty.getType();
	}

	public boolean hasReadMethod() {
		return true;
	}

	public boolean hasWriteMethod() {
		return true;
	}

	public IMethod getReadMethod() {
		return null;
	}

	public IMethod getWriteMethod() {
		return null;
	}

	public boolean isDyna() {
		return true;
	}
	
	/**
	 * Resolves the declared type through getEClassifier, then wraps each property found among that
	 * class's local features in a BeanProperty, in iterator order.
	 */
	public List getProperties() {
		List beanProperties = new ArrayList();

		JavaClass jc = (JavaClass) getEClassifier();
		EList allLocalFeatures = StrutsConfigUtil.allLocalFeatures(jc);
		Iterator itr = org.eclipse.jem.internal.beaninfo.core.Utilities.getPropertiesIterator(allLocalFeatures);
		while (itr.hasNext()) {
			BeanProperty bp = new BeanProperty((PropertyDecorator) itr.next());
			beanProperties.add(bp);
		}
		return beanProperties;
	}
	
	/**
	 * Loads the class on demand from the project's Beaninfo resource set; a CoreException is
	 * logged and null is returned.
	 */
	public EClassifier getEClassifier() {
		try{
			IProject project = Util.getProject(handle);
			BeaninfoNature nature = BeaninfoNature.getRuntime(project);
			ResourceSet rset = nature.getResourceSet();
	
			String type = getType();
			// Splits the qualified name at its last dot, so "com.x.MyType" becomes "com.x#MyType"
			// and the URI "java:/com.x#MyType".
			type = type.substring(0, type.lastIndexOf("."))+"#"+type.substring(type.lastIndexOf(".")+1);
			JavaClass jc = (JavaClass) rset.getEObject(org.eclipse.emf.common.util.URI.createURI("java:/" + type), true);
			return jc;
		}catch(CoreException ce){
			StrutsPlugin.getLogger().log(ce);
		}
		return null;
	}

}
