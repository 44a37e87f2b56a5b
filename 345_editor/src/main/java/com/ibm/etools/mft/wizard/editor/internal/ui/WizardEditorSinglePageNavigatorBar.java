package com.ibm.etools.mft.wizard.editor.internal.ui;

import com.ibm.etools.mft.wizard.editor.model.IBaseConfigurationStep;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;

/**
 * Navigation bar for a wizard editor with a single configuration step. It
 * creates no controls and always selects that one step.
 *
 */
public class WizardEditorSinglePageNavigatorBar implements IWizardEditorNavigationBar {

	public static final String copyright = "Licensed Materials -"
			+ " Property of Acme (C) Copyright Acme Corporation 2013, 2015 All Rights Reserved. US "
			+ "Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
			+ "ADP Schedule Contract with Acme Corp.";

	private IBaseConfigurationStep fSingleStep;
	private IStructuredSelection fSelection;
	private List<INavigationListener> fNavigationListener;

	/**
	 * @param aStep
	 *            the only configuration step
	 */
	public WizardEditorSinglePageNavigatorBar(IBaseConfigurationStep aStep) {
		super();

		this.fNavigationListener = new ArrayList<INavigationListener>();
		this.fSingleStep = aStep;

	}

	/**
	 * Creates the Navigation bar.
	 * 
	 * @param aParent
	 *            Composite instance to place the nav bar.
	 */
	@Override
	public void createNavigationBar(Composite aParent) throws CoreException {

	}

	/**
	 * Add the given listener, if not already added. The provided listener will be notified
	 * when the navigation bar selection has been changed
	 * 
	 * @param aNavigationListener
	 *            to be notified
	 */
	@Override
	public void addNavigationListener(INavigationListener aNavigationListener) {
		// Duplicates are ignored, so each listener is notified once for each selection.
		if (!fNavigationListener.contains(aNavigationListener)) {
			fNavigationListener.add(aNavigationListener);
		}
	}

	/**
	 * Remove the given listener, if it has been added. The provided listener will no longer
	 * be notified when the navigation bar selection has been changed
	 * 
	 * @param aNavigationListener
	 *            to be removed
	 */
	@Override
	public void removeNavigationListener(INavigationListener aNavigationListener) {
		if (fNavigationListener.contains(aNavigationListener)) {
			fNavigationListener.remove(aNavigationListener);
		}
	}

	@Override
	public IStructuredSelection getSelection() {
		// structured selection always with one item
		if (fSelection == null) {
			// The selection is created lazily and cached. It always wraps the single step.
			this.fSelection = new StructuredSelection(this.fSingleStep);
		}
		return this.fSelection;
	}

	@Override
	public void selectItem(IBaseConfigurationStep aStep) {

		// The requested step is ignored. Listeners always get the single step as both the old and
		// the new selection.
		for (java.util.Iterator<INavigationListener> iter = fNavigationListener.iterator(); iter.hasNext();) {
			INavigationListener listener = iter.next();
			listener.selectionChanged(new StructuredSelection(this.fSingleStep), new StructuredSelection(this.fSingleStep));
		}
	}

	@Override
	public void selectPreviousItem() {
		// nothing to do
	}

	@Override
	public void selectNextItem() {
		// nothing to do

	}

	@Override
	public void refresh() {
		// nothing to do
	}

	@Override
	public void setFocus() {
		// nothing to do
	}

	/**
	 * clean up whatever needs to be cleaned up.
	 */
	@Override
	public void dispose() {

		// After dispose the listener list is null, so adding or removing a listener, or
		// selectItem, would throw.
		if (fNavigationListener != null) {
			this.fNavigationListener.clear();
			this.fNavigationListener = null;
		}
		this.fSelection = null;
		this.fSingleStep = null;
	}
}
