/*
 * Supplies tree labels by wrapping a TreeLabelProvider in the workbench decorator manager's label
 * decorator, so the text and images it gives are passed through the workbench's registered
 * decorators before the tree shows them.
 */
package com.ibm.etools.mft.navigator;

import org.eclipse.jface.viewers.DecoratingLabelProvider;

public class DecoratingTreeLabelProvider extends DecoratingLabelProvider {

	//Copyright.
	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " +
		"(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP " +
		"Schedule Contract with Example Vendor.";


	/**
	 * Wraps a TreeLabelProvider with the workbench label decorator.
	 */
	public DecoratingTreeLabelProvider() {
		super(new TreeLabelProvider(), NavigatorPlugin.getInstance().getWorkbench().getDecoratorManager().getLabelDecorator() );
	}
	
}
