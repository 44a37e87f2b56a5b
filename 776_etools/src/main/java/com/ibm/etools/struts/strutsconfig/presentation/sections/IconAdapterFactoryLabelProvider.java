package com.ibm.etools.struts.strutsconfig.presentation.sections;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;

/**
 * Labels the config's elements with the text and icon their item providers give.
 */
public class IconAdapterFactoryLabelProvider extends AdapterFactoryLabelProvider {

	public IconAdapterFactoryLabelProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
