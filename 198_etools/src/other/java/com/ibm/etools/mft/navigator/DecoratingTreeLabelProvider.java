/*
 * Wraps a TreeLabelProvider with the workbench decorator manager's label decorator, so tree labels
 * and icons get the decorations the workbench has enabled.
 */
package com.ibm.etools.mft.navigator;

import org.eclipse.jface.viewers.DecoratingLabelProvider;

/**
 * Tree label provider decorated with the workbench's label decorators
 */
public class DecoratingTreeLabelProvider
	extends DecoratingLabelProvider{
	
public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
		public DecoratingTreeLabelProvider() {
		// The NavigatorPlugin instance must already exist when this is constructed, since the
		// workbench is reached through it.
		super(new TreeLabelProvider(),
			NavigatorPlugin.getInstance().
				getWorkbench().
				getDecoratorManager().
				getLabelDecorator());
	}
}
