/*
 * Feeds a checkbox tree. getElements picks the root beans from the input, getChildren builds each
 * bean's method elements once and caches them by bean, and inputChanged empties that cache so a
 * new input gets fresh elements.
 */
package com.ibm.etools.ejbext.ui.providers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.MethodElement;
import com.ibm.etools.ejb.impl.MethodElementImpl;
import com.ibm.etools.java.JavaClass;
import com.ibm.etools.java.Method;

/**
 * A tree of beans and their methods: the beans of the input (a deployment descriptor, or an item
 * provider of beans) and, under each, a method element per method of its home, remote, local home
 * and local interfaces. A bean's elements are made once, so checks stay on the same objects.
 */
public class MethodsAdapterFactoryContentProvider implements ITreeContentProvider {

	protected AdapterFactory adapterFactory;
	protected Object reference;
	/**
	 * Maps each bean to its array of method elements; getChildren fills it lazily and inputChanged
	 * clears it.
	 */
	protected Map elements = new HashMap();

	public MethodsAdapterFactoryContentProvider(AdapterFactory adapterFactory, Object reference) {
		this.adapterFactory = adapterFactory;
		this.reference = reference;
	}

	/**
	 * Input kinds are tried in order; a null or unknown input matches none of them and yields an
	 * empty array.
	 */
	public Object[] getElements(Object input) {
		if (input instanceof EJBJar)
			return ((EJBJar) input).getEnterpriseBeans().toArray();
		if (input instanceof ItemProvider)
			return ((ItemProvider) input).getChildren().toArray();
		if (input instanceof Collection)
			return ((Collection) input).toArray();
		return new Object[0];
	}

	public Object[] getChildren(Object parent) {
		if (!(parent instanceof EnterpriseBean))
			return new Object[0];
		Object[] children = (Object[]) elements.get(parent);
		if (children == null) {
			EnterpriseBean bean = (EnterpriseBean) parent;
			List list = new ArrayList();
			// Interfaces are taken in the order home, remote, local home, local, so a bean with
			// only local views lists its local home methods first.
			add(list, bean, bean.getHomeInterface(), MethodElement.HOME);
			add(list, bean, bean.getRemoteInterface(), MethodElement.REMOTE);
			add(list, bean, bean.getLocalHomeInterface(), MethodElement.LOCAL_HOME);
			add(list, bean, bean.getLocalInterface(), MethodElement.LOCAL);
			children = list.toArray();
			elements.put(parent, children);
		}
		return children;
	}

	/**
	 * An interface the bean lacks adds nothing; otherwise each method from listMethodExtended
	 * becomes one element tagged with the interface kind.
	 */
	private static void add(List list, EnterpriseBean bean, JavaClass javaClass, String type) {
		if (javaClass == null)
			return;
		Method[] methods = javaClass.listMethodExtended();
		for (int i = 0; i < methods.length; i++)
			list.add(MethodElementImpl.forMethod(bean, methods[i], type));
	}

	/**
	 * Only method elements have a parent, their bean; beans are roots.
	 */
	public Object getParent(Object element) {
		return element instanceof MethodElement ? ((MethodElement) element).getEnterpriseBean() : null;
	}

	/**
	 * A bean always reports children, even when it has none of the four interfaces and expanding
	 * it shows nothing.
	 */
	public boolean hasChildren(Object element) {
		return element instanceof EnterpriseBean;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Drops the elements made for the old input's beans.
		elements.clear();
	}

	public void dispose() {
	}
}
