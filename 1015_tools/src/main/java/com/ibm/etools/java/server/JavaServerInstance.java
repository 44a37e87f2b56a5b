package com.ibm.etools.java.server;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.ui.IMemento;

/**
 * The studio's early Java server tooling (no part holds it): the base of a Java server
 * instance; it tells its listeners (the editors) of each property change and saves its
 * classpath entries by the kind names of a project's .classpath file.
 */
public abstract class JavaServerInstance implements IJavaServerInstance {

	private final List listeners = new ArrayList();

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		listeners.add(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		listeners.remove(listener);
	}

	protected void firePropertyChangeEvent(String propertyName, Object oldValue, Object newValue) {
		PropertyChangeEvent event = new PropertyChangeEvent(this, propertyName, oldValue, newValue);
		Object[] current = listeners.toArray();
		for (int i = 0; i < current.length; i++)
			((PropertyChangeListener) current[i]).propertyChange(event);
	}

	/** The base keeps no state of its own in the memento. */
	protected void loadState(IMemento memento) {
	}

	protected void saveState(IMemento memento) {
	}

	protected String getClasspathKindToString(int kind) {
		switch (kind) {
			case IClasspathEntry.CPE_PROJECT : return "project"; //$NON-NLS-1$
			case IClasspathEntry.CPE_SOURCE : return "src"; //$NON-NLS-1$
			case IClasspathEntry.CPE_VARIABLE : return "var"; //$NON-NLS-1$
			case IClasspathEntry.CPE_CONTAINER : return "con"; //$NON-NLS-1$
			default : return "lib"; //$NON-NLS-1$
		}
	}
}
