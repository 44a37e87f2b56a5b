package com.ibm.etools.ejb.ui.wizards.providers;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;

/**
 * Lists the beans of a deployment descriptor: all kinds, or only the session beans, of the EJB
 * versions the filters let through.
 */
public class FilteredBeanContentProvider implements IStructuredContentProvider {

	protected AdapterFactoryContentProvider delegate;
	protected boolean allBeanFilter;
	protected boolean version20Filter = true;
	protected boolean version11Filter = true;

	public FilteredBeanContentProvider(AdapterFactory adapterFactory) {
		delegate = new AdapterFactoryContentProvider(adapterFactory);
	}

	/** With all beans, entity and message-driven beans are listed as well as session beans. */
	public void setAllBeanFilter(boolean b) { allBeanFilter = b; }
	public void setVersion20Filter(boolean b) { version20Filter = b; }
	public void setVersion11Filter(boolean b) { version11Filter = b; }

	public Object[] getElements(Object input) {
		if (!(input instanceof EJBJar))
			return delegate.getElements(input);
		List beans = ((EJBJar) input).getEnterpriseBeans();
		List shown = new ArrayList();
		for (int i = 0; i < beans.size(); i++) {
			EnterpriseBean bean = (EnterpriseBean) beans.get(i);
			if (!allBeanFilter && !bean.isSession())
				continue;
			if ((bean.isVersion2_X() && version20Filter) || (bean.isVersion1_X() && version11Filter))
				shown.add(bean);
		}
		return shown.toArray();
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public void dispose() {
		delegate.dispose();
	}
}
