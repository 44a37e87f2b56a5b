/*
 * Declares a listener with two no-argument callbacks, one for when a model action starts and one
 * for when it ends.
 */
package com.ibm.etools.iseries.dds.tui.editor;

public interface IModelActionListener 
{
	public static final String copyright = "(c) Copyright Sample Vendor 2005, 2009."; //$NON-NLS-1$

	public void modelActionEnded();

	public void modelActionStarting();
}
