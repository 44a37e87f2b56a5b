package com.ibm.etools.webtools.pagedataview.javabean.util;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaElementDelta;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;

/**
 * Keeps Java bean page data nodes in step with their classes: a connected node whose class's
 * compilation unit changes (or whose project's class path changes) is initialized again from its
 * class and its children are dropped, to be filled again when shown.
 */
public class JavaModelSynchronizer {
	private static final List<IPageDataNode> nodes = new ArrayList<IPageDataNode>();
	private static IElementChangedListener listener;

	private JavaModelSynchronizer() {
	}

	public static synchronized void connect(IPageDataNode node) {
		if (node == null || nodes.contains(node))
			return;
		nodes.add(node);
		if (listener == null) {
			listener = new IElementChangedListener() {
				public void elementChanged(ElementChangedEvent event) {
					changed(event.getDelta());
				}
			};
			JavaCore.addElementChangedListener(listener, ElementChangedEvent.POST_CHANGE);
		}
	}

	public static synchronized void disconnect(IPageDataNode node) {
		nodes.remove(node);
		if (nodes.isEmpty() && listener != null) {
			JavaCore.removeElementChangedListener(listener);
			listener = null;
		}
	}

	public static synchronized boolean isConnected(IPageDataNode node) {
		return nodes.contains(node);
	}

	private static synchronized IPageDataNode[] connected() {
		return nodes.toArray(new IPageDataNode[nodes.size()]);
	}

	private static void changed(IJavaElementDelta delta) {
		List<IJavaElement> changed = new ArrayList<IJavaElement>();
		collect(delta, changed);
		if (changed.isEmpty())
			return;
		IPageDataNode[] all = connected();
		for (int i = 0; i < all.length; i++) {
			if (!(all[i] instanceof JavaBeanPageDataNode))
				continue;
			JavaBeanPageDataNode node = (JavaBeanPageDataNode) all[i];
			if (affects(node, changed)) {
				node.initializeJavaBeanPageDataNode(node.getClassName(), node, node.getInstanceID());
				node.clearChildren(true);
			}
		}
	}

	/** The compilation units and projects (class path changes) the delta touches. */
	private static void collect(IJavaElementDelta delta, List<IJavaElement> changed) {
		IJavaElement element = delta.getElement();
		if (element instanceof ICompilationUnit) {
			changed.add(element);
			return;
		}
		if (element.getElementType() == IJavaElement.JAVA_PROJECT
				&& (delta.getFlags() & (IJavaElementDelta.F_CLASSPATH_CHANGED | IJavaElementDelta.F_RESOLVED_CLASSPATH_CHANGED)) != 0)
			changed.add(element);
		IJavaElementDelta[] children = delta.getAffectedChildren();
		for (int i = 0; i < children.length; i++)
			collect(children[i], changed);
	}

	private static boolean affects(JavaBeanPageDataNode node, List<IJavaElement> changed) {
		IType type = node.getType();
		String className = node.getClassName();
		for (IJavaElement e : changed) {
			if (e.getElementType() == IJavaElement.JAVA_PROJECT) {
				if (node.getProject() != null && node.getProject().equals(e.getJavaProject().getProject()))
					return true;
			} else if (type != null && e.equals(type.getCompilationUnit())) {
				return true;
			} else if (type == null && className != null) {
				// a class that did not resolve may just have been written
				String simple = className.substring(className.lastIndexOf('.') + 1);
				if (e.getElementName().equals(simple + ".java")) //$NON-NLS-1$
					return true;
			}
		}
		return false;
	}
}
