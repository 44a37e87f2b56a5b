/*
 * Feeds the bean list of a WebLogic enterprise bean section and keeps it in step with the EJB
 * model. For a viewer, a WeblogicEJBJar is the only object with children, and those children are
 * its WebLogic enterprise beans. Every other object gets null children, and itself as parent. As a
 * model listener, it asks the owning section to reload from file in three cases: a bean is added
 * to or removed from an EJB jar, or a bean that is not message-driven gets a home/remote or
 * local-home/local interface set while both halves of that pair are set.
 */
package com.ibm.etools.weblogic.ejb.editor;

import com.ibm.etools.ejb.EjbPackage;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.impl.EJBJarImpl;
import com.ibm.etools.ejb.impl.EjbFactoryImpl;
import com.ibm.etools.ejb.impl.EnterpriseBeanImpl;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.edit.ui.provider.AdapterFactoryContentProvider;
import com.ibm.etools.emf.notify.AdapterFactory;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar;

import java.util.List;

import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.views.properties.IPropertySource;

public class EJBContentProvider extends AdapterFactoryContentProvider
	implements
		IMenuListener,
		IStructuredContentProvider,
		ITreeContentProvider {

	/**
	 * The package and its four interface feature references are fetched once, and notifyChanged
	 * compares the incoming feature against them by identity.
	 */
	protected static EjbPackage EJB_PACK = EjbFactoryImpl.getPackage();
	protected static EReference EJB_PACK_HOME_INTERFACE =
		EJB_PACK.getEnterpriseBean_HomeInterface();
	protected static EReference EJB_PACK_REMOTE_INTERFACE =
		EJB_PACK.getEnterpriseBean_RemoteInterface();
	protected static EReference EJB_PACK_LOCAL_HOME_INTERFACE =
		EJB_PACK.getEnterpriseBean_LocalHomeInterface();
	protected static EReference EJB_PACK_LOCAL_INTERFACE =
		EJB_PACK.getEnterpriseBean_LocalInterface();

	private static final String copyright =
		"(c) Copyright IBM Corporation 2001.";
	/**
	 * This is the section told to reload; notifyChanged calls it without a null check whenever a
	 * matching event arrives.
	 */
	private WeblogicEnterpriseBeanSection section;


	public EJBContentProvider(
		AdapterFactory adapterFactory,
		WeblogicEnterpriseBeanSection section) {
		super(adapterFactory);
		this.section = section;
	}

	public void dispose() {
	}

	public void elementChanged(ElementChangedEvent event) {
	}

	public Object[] getChildren(Object parentElement) {
		Object[] treeElements = null;
		if (parentElement instanceof WeblogicEJBJar) {
			WeblogicEJBJar bean = (WeblogicEJBJar) parentElement;
			// The bean list is copied to an array, so later model changes are not reflected in the
			// returned array.
			treeElements = ((List) bean.getWeblogicEnterpriseBean()).toArray();
		}
		// This is null for any input that is not a WeblogicEJBJar, including null.
		return treeElements;
	}

	public Object getElementAt(Object element, int index) {
		return element;
	}

	/**
	 * Root elements are the jar's beans, so the viewer input should be the WeblogicEJBJar itself.
	 */
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public Object getParent(Object element) {
		return element;
	}

	public IPropertySource getPropertySource(Object object) {
		return null;
	}

	/**
	 * A jar always reports children, even one with no beans; getChildren then yields an empty
	 * array.
	 */
	public boolean hasChildren(Object element) {
		if (!(element instanceof WeblogicEJBJar))
			return false;
		return true;
	}

	public void inputChanged(Viewer v, Object oldInput, Object newInput) {
	}

	public boolean isDeleted(Object o) {
		return false;
	}
	public void menuAboutToShow(IMenuManager menu) {
	}

	public void menuAboutToShow(MenuManager mgr) {
		Log.trace("1");

	}

	public void notifyChanged(
		Object notifier,
		int eventType,
		Object feature,
		Object oldValue,
		Object newValue,
		int position) {

		// add and remove fall through to the next case when their condition does not match
		switch (eventType) {
			// Trace: an add from an EJBJarImpl whose new value is a bean reloads once and breaks;
			// an add whose new value is not a bean falls into the remove test, which checks
			// oldValue instead.
			case 3 : // add
				if (notifier instanceof EJBJarImpl &&
				newValue instanceof EnterpriseBean) {
					section.reloadFromFile();
					break;
				}

			case 4 : // remove

				if (notifier instanceof EJBJarImpl &&
				oldValue instanceof EnterpriseBean) {
					section.reloadFromFile();
					break;
				}

			case 1 : // set

				if (notifier instanceof EnterpriseBeanImpl) {
					EnterpriseBean enterprisebean =
						(EnterpriseBean) notifier;
					Object ftr = feature;
					// Both halves must be set, so setting the home interface while the remote one
					// is still unset triggers no reload until the second half arrives.
					if ((ftr == EJB_PACK_HOME_INTERFACE
						|| ftr == EJB_PACK_REMOTE_INTERFACE)
						&& !enterprisebean.isMessageDriven()
						&& enterprisebean.isSetHomeInterface()
						&& enterprisebean.isSetRemoteInterface()) {
						section.reloadFromFile();
					}
					if ((ftr == EJB_PACK_LOCAL_HOME_INTERFACE
						|| ftr == EJB_PACK_LOCAL_INTERFACE)
						&& !enterprisebean.isMessageDriven()
						&& enterprisebean.isSetLocalHomeInterface()
						&& enterprisebean.isSetLocalInterface()) {
						section.reloadFromFile();
					}
				}

				// Event codes other than 1, 3 and 4 match no case and cause no reload.
				break;
		}

	}
}
