/*
 * Wraps a form-bean entry of the Struts configuration as a model handle and lists the JavaBean
 * properties of the class that entry names. getPropertyList finds the project through this handle,
 * loads the form class from that project's Beaninfo resource set, and collects either all of its
 * properties or only those declared below the Struts base form classes. It then appends extra
 * properties that StrutsConfigUtil picks using the class and the names already found.
 */
package com.ibm.etools.struts.index.strutsconfig;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.impl.ClassBasedHandleType;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.index.webtools.Util;
import com.ibm.etools.struts.util.BeanProperty;
import com.ibm.etools.struts.util.StrutsUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jem.internal.beaninfo.PropertyDecorator;
import org.eclipse.jem.internal.beaninfo.adapters.BeaninfoNature;
import org.eclipse.jem.java.JavaClass;

public class FormBeanHandle extends StrutsConfigModelHandle {
	private FormBean formBean;
	/**
	 * Shared handle type that getType returns for every instance.
	 */
	public final static IHandleType TYPE_FORM_BEAN_HANDLE = new ClassBasedHandleType( FormBeanHandle.class );

	public FormBeanHandle(FormBean formBean, IHandle parent) {
		super(parent);
		this.formBean = formBean;
	}

	/**
	 * A missing name is reported as an empty string, so callers need no null check.
	 */
	public String getName() {
		return formBean.getName() == null? "" : formBean.getName(); //$NON-NLS-1$
	}

	public FormBean getFormBean() {
		return formBean;
	}
	
	public Notifier getPart() {
		return formBean;
	}

	public IHandleType getType() {
		return TYPE_FORM_BEAN_HANDLE;
	}
	
	/**
	 * Filtering is on by default, so properties of the Struts base form classes are left out.
	 */
	public List getPropertyList(){
		return getPropertyList(true);
	}
	public List getPropertyList(boolean filterStrutsForms) {
		List propertyList = new ArrayList();
		try{
			IProject project = Util.getProject(this);
			BeaninfoNature nature = BeaninfoNature.getRuntime(project);
			ResourceSet rset = nature.getResourceSet();
			String type= StrutsUtil.getFormBeanType(formBean);
			// A form bean without a resolvable type gives an empty list.
			if(type==null) return propertyList;
			// A name with no package becomes "#MyForm", while "com.x.MyForm" becomes
			// "com.x#MyForm", matching the java URI built below.
			if (type.indexOf('.')==-1)
				type = "#"+type; //$NON-NLS-1$
			else
				type = type.substring(0, type.lastIndexOf("."))+"#"+type.substring(type.lastIndexOf(".")+1);		 //$NON-NLS-1$ //$NON-NLS-2$
			JavaClass formBeanClass = (JavaClass) rset.getEObject(org.eclipse.emf.common.util.URI.createURI("java:/" + type), true); //$NON-NLS-1$
			EList allLocalFeatures = allLocalFeatures(formBeanClass, filterStrutsForms);
			
			Iterator itr = org.eclipse.jem.internal.beaninfo.core.Utilities.getPropertiesIterator(allLocalFeatures);
			List beanPropertiesNames = new ArrayList();
			while (itr.hasNext()) {
				BeanProperty fbp = new BeanProperty((PropertyDecorator) itr.next());
				propertyList.add(fbp);
				beanPropertiesNames.add(fbp.getName());
			}
			// Extra properties go after the ordinary ones and are chosen by StrutsConfigUtil from
			// the class and the names just collected.
			propertyList.addAll(StrutsConfigUtil.getIndexSpecialBeanProperties(formBeanClass, beanPropertiesNames));
		}catch(CoreException ce){
			StrutsPlugin.getLogger().log(ce);
		}
		return propertyList;
	}
	
	// With filtering, collects only the properties declared below the Struts base form classes
	private EList allLocalFeatures(JavaClass aClass, boolean strutsFormFilter){
		// Without filtering, every property including inherited ones is copied. With filtering,
		// the loop climbs the superclass chain, adding each class's own properties. It stops at a
		// null or unnamed class, a type that does not exist, Object, or any class whose simple
		// name matches a Struts base form. For MyForm extends BaseForm extends ActionForm, the
		// result holds MyForm's properties, then BaseForm's.
		EList r = null;
		if(!strutsFormFilter){
			r = new BasicEList(aClass.getAllProperties());
			return r;
		}
		else{
			r = new BasicEList();
			JavaClass tempClass = aClass; 
			while (tempClass != null
					&& tempClass.getName() != null
					&& !tempClass.getName().equals("ActionForm") //$NON-NLS-1$
					&& !tempClass.getName().equals("ValidatorForm") //$NON-NLS-1$
					&& !tempClass.getName().equals("ValidatorActionForm") //$NON-NLS-1$
					&& !tempClass.getName().equals("DynaActionForm") //$NON-NLS-1$
					&& !tempClass.getName().equals("DynaValidatorForm") //$NON-NLS-1$
					&& !tempClass.getName().equals("DynaValidatorActionForm") //$NON-NLS-1$
					&& !tempClass.getName().equals("Object") //$NON-NLS-1$
					&& tempClass.isExistingType() ){
				EList tempList = tempClass.getProperties();
				r.addAll(tempList);
				tempClass = tempClass.getSupertype();
			}
		}		  
		return r;
	}

}
