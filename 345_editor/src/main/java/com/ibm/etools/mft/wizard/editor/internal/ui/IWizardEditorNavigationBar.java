package com.ibm.etools.mft.wizard.editor.internal.ui;

import com.ibm.etools.mft.wizard.editor.model.IBaseConfigurationStep;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;

/**
 * Interface that represents a navigation bar in the wizard editor.
 */
public interface IWizardEditorNavigationBar {

	/**
	 * A navigation bar must be created on a panel before selection, refresh or focus calls are
	 * made, and is released through dispose().
	 */
	public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corporation 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Creates the navigation bar.
	 * 
	 * @param navigationBarPanel
	 *            the panel that the navigation bar will be placed on.
	 */
	public void createNavigationBar(Composite navigationBarPanel)
			throws CoreException;

	/**
	 * Adds a navigation listener.
	 * 
	 * @param navigationListener
	 *            the listener to add.
	 */
	public void addNavigationListener(INavigationListener navigationListener);

	/**
	 * Removes a navigation listener.
	 * 
	 * @param navigationListener
	 *            the listener to remove.
	 */
	public void removeNavigationListener(INavigationListener navigationListener);

	/**
	 * Returns the current selection.
	 * 
	 * @return the current selection.
	 */
	public IStructuredSelection getSelection();

	/**
	 * Selects an item represented by the given step.
	 * 
	 * @param step
	 *            the step for which the associated item will be selected.
	 */
	public void selectItem(IBaseConfigurationStep step);

	/**
	 * Makes the item before the selected item the selected item.
	 */
	public void selectPreviousItem();

	/**
	 * Makes the item after the selected item the selected item.
	 */
	public void selectNextItem();

	/**
	 * Refreshes the content of the bar
	 */
	public void refresh();

	/**
	 * Sets the focus to the selected item.
	 */
	public void setFocus();

	/**
	 * Gets called when dispose is called.
	 * <p>
	 * This way a widget can be disposed and all the resources it keeps will be
	 * released.
	 * </p>
	 */
	public void dispose();
}
