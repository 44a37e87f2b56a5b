/*
 * Gives the screen invoke wizard pages a common listener registry, so a page can announce a change
 * to the shared state to every registered listener; in this wizard that listener is the wizard
 * itself. Subclasses must supply both createControl and screenInvokeCreationChanged.
 */
package com.ibm.etools.sfm.flow.wizards.pages;

import com.ibm.etools.sfm.flow.event.ScreenInvokeCreationChangeEvent;
import com.ibm.etools.sfm.flow.event.ScreenInvokeCreationChangeListener;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;

/**
 * Base class for the screen invoke creation wizard pages; notifies registered listeners of changes.
 */
public abstract class ScreenInvokeCreationWizardPage extends WizardPage
		implements ScreenInvokeCreationChangeListener {
	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Eclipse ListenerList ignores a listener that is already registered, so adding the wizard
	 * twice still notifies it once.
	 */
	private ListenerList listeners = new ListenerList();
	
protected ScreenInvokeCreationWizardPage(String pageName) {
	super(pageName);
}

public ScreenInvokeCreationWizardPage(String pageName, String title, ImageDescriptor titleImage) {
	super(pageName, title, titleImage);
}

public abstract void screenInvokeCreationChanged(ScreenInvokeCreationChangeEvent event);
public abstract void createControl(Composite parent);

public void addScreenInvokeCreationChangeListener(ScreenInvokeCreationChangeListener listener) {
	listeners.add(listener);
}
public void removeScreenInvokeCreationChangeListener(ScreenInvokeCreationChangeListener listener) {
	listeners.remove(listener);
}

protected void fireScreenInvokeCreationChangeEvent(ScreenInvokeCreationChangeEvent event) {
	// Iterates over a snapshot array, so a listener added or removed during notification does not
	// disturb this loop.
	Object[] list = listeners.getListeners();
	for (int i=0; i<list.length; i++) {
		((ScreenInvokeCreationChangeListener)list[i]).screenInvokeCreationChanged(event);
	}
}
}
