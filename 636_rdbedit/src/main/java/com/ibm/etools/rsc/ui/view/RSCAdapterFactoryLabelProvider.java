package com.ibm.etools.rsc.ui.view;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;

/**
 * Labels and icons of the relational model's objects in the editors' trees and tables, from their item
 * providers (written: no part holds the relational tools' view package; the editors are its only callers).
 */
public class RSCAdapterFactoryLabelProvider extends AdapterFactoryLabelProvider {
	public RSCAdapterFactoryLabelProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
