package com.ibm.etools.weblogic.ejb.descriptor.listener;

import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsBeanElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * This class is meant as a superclass for any property change lisenter used in
 * this package to facilitate synchronization among the different elements.
 * Subclasses are meant to tie together Collection oriented properties and the
 * elements which hold such collections. for example
 * WeblogicRdbmsBeanElement.Finder and WeblogicRdbmsJarElement.Finder because
 * events concerned with WeblogicRB finders should also affect the
 * WeblogicRdbmsJarElement.Finder objects
 */

public abstract class BeanPropertyChangeListener implements PropertyChangeListener {
	/**
	 * The bean element kept in step when an observed property changes. It is set only by the
	 * constructor, so each listener stays bound to one bean element.
	 */
	WeblogicRdbmsBeanElement beanElement;

	public BeanPropertyChangeListener(WeblogicRdbmsBeanElement listeningBean) {
		beanElement = listeningBean;
	}

	public WeblogicRdbmsBeanElement getBean() {
		return beanElement;
	}

	public abstract void propertyChange(PropertyChangeEvent arg0);
}
