/*
 * Base for a manager that hands out per-resource annotation model and operation providers, and
 * that tells registered listeners about annotation changes. Subclasses supply the two provider
 * lookups. The listener list is created lazily on the first registration and is shared by the
 * fire, add and remove methods.
 */
package com.ibm.etools.pattern.capture.annotation.core;

import com.ibm.etools.mft.pattern.capture.patternannotation.base.IAnnotationChangedListener;
import com.ibm.etools.mft.pattern.capture.patternannotation.base.IAnnotationModelProvider;
import com.ibm.etools.mft.pattern.capture.patternannotation.base.IAnnotationOperationProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;

public abstract class AbstractWorkspaceAnnotationManager {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	/**
	 * Stays null until the first addAnnotationChangeListener call. It is a plain ArrayList, so a
	 * listener added twice is notified twice, and one remove call takes out only one of the two
	 * entries.
	 */
	List<IAnnotationChangedListener> annotationChangedListeners;

	abstract public IAnnotationModelProvider getAnnotationModelProvider(
			IResource selectedFile);

	abstract protected IAnnotationOperationProvider getAnnotationOperationProvider(
			IResource selectedFile);

	/**
	 * Calls each listener in registration order. With no listener registered it returns at once.
	 */
	protected void fireAnnotationChanged(IResource file,
			IAnnotationChangedListener.TYPE type, Object annotation) {
		if (annotationChangedListeners == null
				|| annotationChangedListeners.isEmpty())
			return;
		for (IAnnotationChangedListener l : annotationChangedListeners)
			l.annotationChanged(file, type, annotation);
	}

	public void addAnnotationChangeListener(IAnnotationChangedListener l) {
		if (annotationChangedListeners == null)
			annotationChangedListeners = new ArrayList<IAnnotationChangedListener>();
		annotationChangedListeners.add(l);
	}

	public void removeAnnotationChangeListener(IAnnotationChangedListener l) {
		if (annotationChangedListeners == null)
			return;
		annotationChangedListeners.remove(l);
	}
}
