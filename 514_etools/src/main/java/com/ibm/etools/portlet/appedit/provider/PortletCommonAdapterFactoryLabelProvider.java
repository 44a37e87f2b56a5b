/*
 * Supplies viewer text either from the adapter factory's item providers or, when a LabelProvider
 * is handed in, from that delegate's getText alone. The delegate then overrides both getText and
 * getColumnText.
 */
package com.ibm.etools.portlet.appedit.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;

public class PortletCommonAdapterFactoryLabelProvider extends AdapterFactoryLabelProvider {
	/**
	 * Stays null with the one-argument constructor, which keeps the superclass text and column
	 * text.
	 */
	private LabelProvider fDelegator;

	public PortletCommonAdapterFactoryLabelProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public PortletCommonAdapterFactoryLabelProvider(AdapterFactory adapterFactory, LabelProvider delegator) {
		super(adapterFactory);
		fDelegator = delegator;
	}


	/**
		 * Gets the string to label the associated element with.
		 * 
		 * 
		 * @return String
		 */
	public String getText(Object object) {
		if (fDelegator == null) {
			return super.getText(object);
		} else {
			return fDelegator.getText(object);
		}
	}

	/**	
	 * With a delegate, every column shows the delegate's text.
	 */
	public String getColumnText(Object object, int columnIndex) {
		if (fDelegator == null) {
			return super.getColumnText(object, columnIndex);
		} else {
			return fDelegator.getText(object);
		}
	}

}
