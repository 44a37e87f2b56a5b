package com.ibm.etools.struts.index.strutsconfig;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.FormProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handle for a dynamic form bean (a DynaActionForm declared with form properties): its properties
 * are the form properties declared in the struts-config file, not those of a Java class.
 */
public class DynaFormBeanHandle extends FormBeanHandle {

	public DynaFormBeanHandle(FormBean formBean, IHandle parent) {
		super(formBean, parent);
	}

	/** One DynaFormBeanProperty for each declared form property; the filter does not apply. */
	public List getPropertyList(boolean filterStrutsForms) {
		List propertyList = new ArrayList();
		for (Iterator iterator = getFormBean().getFormProperties().iterator(); iterator.hasNext();)
			propertyList.add(new DynaFormBeanProperty((FormProperty) iterator.next(), this));
		return propertyList;
	}
}
