/*
 * Keeps one shared listener on the Java model and passes post-change events on to the registered
 * listeners, but only when the delta reaches the compilation unit of a type some node has
 * registered. It attaches itself to JavaCore when the first listener arrives and detaches when the
 * last one leaves, so the Java model is watched only while someone listens. Registered types are
 * counted per type, and events are delivered outside the lock from a snapshot of the listeners.
 */
package com.ibm.etools.struts.projnavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaElementDelta;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;

/**
 * Passes Java model changes to the navigator nodes listening, when a change touches a compilation
 * unit of a type registered by a node (e.g. a form bean class).
 */
public class StrutsProjNavJavaModelChangeManger implements IElementChangedListener {

	/**
	 * Created lazily under the class lock by getManager, so all callers share one instance and one
	 * JavaCore registration.
	 */
	private static StrutsProjNavJavaModelChangeManger manager;

	private final List listeners = new ArrayList();

	/** registered types, counted as several nodes may show one type */
	private final Map types = new HashMap();

	public static synchronized StrutsProjNavJavaModelChangeManger getManager() {
		if (manager == null)
			manager = new StrutsProjNavJavaModelChangeManger();
		return manager;
	}

	public synchronized void addListener(IElementChangedListener listener) {
		// The empty check runs before the add, so JavaCore registration happens only for the first
		// listener; a listener already present is not added twice.
		if (listeners.isEmpty())
			JavaCore.addElementChangedListener(this, ElementChangedEvent.POST_CHANGE);
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public synchronized void removeListener(IElementChangedListener listener) {
		listeners.remove(listener);
		if (listeners.isEmpty())
			JavaCore.removeElementChangedListener(this);
	}

	/**
	 * Moves one registration from oldType to newType, and either may be null. Example: a type
	 * registered by two nodes has count 2; one replace leaves 1, and a second replace removes the
	 * key.
	 */
	public synchronized void replaceRegisteredType(IType oldType, IType newType) {
		if (oldType != null) {
			Integer count = (Integer) types.get(oldType);
			if (count != null && count.intValue() > 1)
				types.put(oldType, Integer.valueOf(count.intValue() - 1));
			else
				types.remove(oldType);
		}
		if (newType != null) {
			Integer count = (Integer) types.get(newType);
			types.put(newType, Integer.valueOf(count == null ? 1 : count.intValue() + 1));
		}
	}

	public void elementChanged(ElementChangedEvent event) {
		IElementChangedListener[] toNotify;
		synchronized (this) {
			if (!touchesRegisteredType(event.getDelta()))
				return;
			// The listeners are copied so they are called without the lock held; a listener that
			// adds or removes listeners during its call does not disturb this loop.
			toNotify = (IElementChangedListener[]) listeners.toArray(new IElementChangedListener[listeners.size()]);
		}
		for (int i = 0; i < toNotify.length; i++)
			toNotify[i].elementChanged(event);
	}

	/**
	 * Walks the delta tree depth first. At a compilation unit it stops and compares the unit with
	 * each registered type's unit; at any other element it recurses into the affected children.
	 */
	private boolean touchesRegisteredType(IJavaElementDelta delta) {
		if (delta == null)
			return false;
		IJavaElement changed = delta.getElement();
		if (changed != null && changed.getElementType() == IJavaElement.COMPILATION_UNIT) {
			for (Object type : types.keySet()) {
				if (changed.equals(((IType) type).getCompilationUnit()))
					return true;
			}
			return false;
		}
		IJavaElementDelta[] affected = delta.getAffectedChildren();
		for (int i = 0; i < affected.length; i++) {
			if (touchesRegisteredType(affected[i]))
				return true;
		}
		return false;
	}
}
