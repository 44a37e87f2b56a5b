/*
 * Turns JavaCore element changes into image events for the Java class handles it tracks, keyed by
 * fully qualified name and filled by the factory through addHandle. Each event's delta tree is
 * reduced to removed deltas and type or compilation-unit deltas. A removal sets off one existence
 * check of all tracked handles, and additions register lazily created added events. Changes to
 * tracked types are both registered with the change manager and fired on the handle.
 */
package com.ibm.etools.struts.index.jdt;

import com.ibm.etools.image.event.HandleChangedEvent;
import com.ibm.etools.image.event.HandleRemovedFromImageEvent;
import com.ibm.etools.image.extensible.core.ChangeManager;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.web.diagram.core.providers.image.jdt.JavaClassChangedEvent;
import com.ibm.etools.web.diagram.core.providers.image.jdt.JavaClassHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaElementDelta;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class JDTHandleManager implements IElementChangedListener {

	private ChangeManager changeManager;
	private JDTHandleFactory handleFactory;
	private HashMap handles = new HashMap();
	
	/**
	 * @param changeManager
	 * @param handleFactory
	 */
	public JDTHandleManager(ChangeManager changeManager, JDTHandleFactory handleFactory) {
		super();
		this.changeManager = changeManager;
		this.handleFactory = handleFactory;
		JavaCore.addElementChangedListener(this);
	}

	/**
	 * Walks the tree depth-first with an explicit stack. A REMOVED delta is kept at any level,
	 * even a package or project, and its children are not visited. A type or compilation-unit
	 * delta is kept without descending, and any other delta only contributes its affected
	 * children. Example: project, then a changed package, then a changed A.java yields just the
	 * A.java delta.
	 */
	private ArrayList getChangedJavaClassDeltas(ElementChangedEvent event) {
		IJavaElementDelta elementDelta = event.getDelta();
		// Do a depth-first traversal of the deltas looking for java class changes.
		// Removed deltas are collected without descending into their children.
		Stack stack = new Stack();
		stack.push(elementDelta);
		ArrayList list = new ArrayList();
		while (!stack.empty()) {
			IJavaElementDelta curDelta = (IJavaElementDelta) stack.pop();
			if (curDelta.getKind() == IJavaElementDelta.REMOVED) {
				list.add(curDelta);
				continue;
			}
			IJavaElement element = curDelta.getElement();
			if (element.getElementType() == IJavaElement.TYPE || element.getElementType() == IJavaElement.COMPILATION_UNIT) {
				list.add(curDelta);
			} else {
				IJavaElementDelta[] children = curDelta.getAffectedChildren();
				for (int i = 0; i < children.length; i++) {
					stack.push(children[i]);
				}
			}
		}
		return list;
	}

	/**
	 * Called when a javaClassType delta has been created
	 */
	private void handleJavaElementDelta(IJavaElementDelta delta) {
		IJavaElement element = delta.getElement();
		// Only ADDED and CHANGED kinds act here; a REMOVED delta reaching this method does
		// nothing, since removals go through the existence check instead.
		if ( delta.getKind() == IJavaElementDelta.ADDED && isTypeOrCompilationUnit(element)) {
			if (element.getElementType() == IJavaElement.TYPE) {
				handleAddedJavaClass((IType) element);
			} else {
				handleAddedJavaCompilationUnit((ICompilationUnit) element);
			}
		} else if  (delta.getKind() == IJavaElementDelta.CHANGED && isTypeOrCompilationUnit(element)) {
			if (element.getElementType() == IJavaElement.TYPE) {
				handleChangedJavaClass((IType) element, delta);
			} else {
				handleChangedJavaCompilationUnit((ICompilationUnit) element, delta);
			}
		}
	}

	private boolean isTypeOrCompilationUnit(IJavaElement element) {
		if (element.getElementType() == IJavaElement.COMPILATION_UNIT || element.getElementType() == IJavaElement.TYPE) return true;
		return false;
	}
	
	/**
	 * Skips a unit that no longer exists and logs model failures instead of throwing, so the rest
	 * of the event is still processed; only the top-level types returned by getTypes are reported.
	 */
	private void handleAddedJavaCompilationUnit(ICompilationUnit unit) {
		try {
			if (!unit.exists()) 
				return;
			IType[] types = unit.getTypes();
			if (types == null) 
				return;
				
			for (int i = 0; i < types.length; i++) {
				handleAddedJavaClass(types[i]);
			}
		} catch (JavaModelException jme) {
			StrutsPlugin.getLogger().log(jme);
		}
	}
		
	/**
	 * @param type
	 */
	private void handleAddedJavaClass(IType type) {
		// No handle is built here; the event asks the factory for one only when its handle or
		// source is read.
		LazyCreate_HandleAddedEvent handleEvent = new LazyCreate_HandleAddedEvent(type, handleFactory);
		changeManager.registerEvent(handleEvent);
	}

	private void handleChangedJavaCompilationUnit(ICompilationUnit unit, IJavaElementDelta delta) {
		try {
			if (!unit.exists()) 
				return;
			IType[] types = unit.getTypes();
			if (types == null) 
				return;
				
			for (int i = 0; i < types.length; i++) {
				// Each top-level type gets the whole compilation unit delta, not one of its own.
				handleChangedJavaClass(types[i], delta);
			}
		} catch (JavaModelException jme) {
			StrutsPlugin.getLogger().log(jme);
		}
		
	}
	
	/**
	 * @param type
	 * @param delta
	 */
	private void handleChangedJavaClass(IType type, IJavaElementDelta delta) {
		// Untracked types are ignored, so changes reach only classes for which createHandle
		// already ran.
		JavaClassHandle handle = lookupHandle(type);
		if (handle == null)
			return;
			
		HandleChangedEvent handleEvent = new JavaClassChangedEvent(handle, delta);
		changeManager.registerEvent(handleEvent);
		// allow for immmediate notification as well
		handle.fire(handleEvent);
	}

	/**
	 * @param type
	 */
	private void handleRemovedJavaClass(IType type) {
		// Only tracked types yield a removal. The event is registered, fired straight on the
		// handle, and the factory is then told to drop the type.
		JavaClassHandle handle = lookupHandle(type);
		if (handle == null)
			return;
			
		HandleRemovedFromImageEvent handleEvent = new HandleRemovedFromImageEvent(handle);
		changeManager.registerEvent(handleEvent);
		// allow for immmediate notification as well
		handle.fire(handleEvent);
		handles.remove(handle.getJavaClassType());
		handleFactory.removeHandle(handle.getJavaClassType());
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jdt.core.IElementChangedListener#elementChanged(org.eclipse.jdt.core.ElementChangedEvent)
	 */
	public void elementChanged(ElementChangedEvent event) {
		ArrayList list = getChangedJavaClassDeltas(event);
		Iterator iterator = list.iterator();
		boolean processedRemoved = false;
		while (iterator.hasNext()) {
			IJavaElementDelta delta = (IJavaElementDelta) iterator.next();
			// Only the first REMOVED delta of an event starts the full scan; later ones fall
			// through to handleJavaElementDelta, which ignores them. Example: removed X, changed
			// A, removed Y scans once, dispatches A and drops Y.
			if (delta.getKind() == IJavaElementDelta.REMOVED && !processedRemoved) {
				// We now need to verify that all handles still exist
				evaluateAllHandlesForExistence();
				processedRemoved = true;
				continue;
			}
			handleJavaElementDelta(delta);
		}
	}
	
	/**
	 * Tests each tracked type with exists() instead of matching the removed element, so removing a
	 * package or project yields removal events for every tracked class inside it.
	 */
	private void evaluateAllHandlesForExistence() {
		Iterator iterator = handles.values().iterator();
		while (iterator.hasNext()) {
			JavaClassHandle element = (JavaClassHandle) iterator.next();
			if (element.getJavaClassType().exists() == false)
				handleRemovedJavaClass(element.getJavaClassType());
		}
		
	}

	/**
	 * Uses the same key as addHandle, so two types sharing a fully qualified name in different
	 * projects map to one entry.
	 */
	JavaClassHandle lookupHandle(IType element) {
		return (JavaClassHandle) handles.get(((IType) element).getFullyQualifiedName());
	}

	public void addHandle(JavaClassHandle handle) {
		handles.put(handle.getJavaClassType().getFullyQualifiedName(), handle);
	}
		
}
