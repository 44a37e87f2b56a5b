/*
 * Pairs the navigator's TreeLabelProvider with the label decorator from the workbench's decorator
 * manager, so each tree label comes from the former and is then adorned by the latter.
 */
package com.ibm.etools.mft.builder.ui.navigator.internal;

import com.ibm.etools.mft.builder.ui.BuilderUiPlugin;

import org.eclipse.jface.viewers.DecoratingLabelProvider;

public class DecoratingTreeLabelProvider extends DecoratingLabelProvider {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Co. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co."; //$NON-NLS-1$

	public DecoratingTreeLabelProvider() {
		// The decorator is looked up once, when the provider is built, through the plug-in
		// singleton's workbench.
		super(new TreeLabelProvider(),
			  BuilderUiPlugin.getInstance().getWorkbench().getDecoratorManager().getLabelDecorator());
	}
}
