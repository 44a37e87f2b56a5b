/*
 * Base for context actions that work on the node focused in an extended editor.
 * setActiveExtendedEditor stores the editor. getFocusedNode asks that editor's part for its
 * HTMLSelectionMediator adapter and returns the mediator's focused node. getVisualizer turns a DOM
 * node into the CustomTagVisualizer of its design-time tag adapter. Subclasses decide visibility,
 * and until an editor is set getFocusedNode returns null.
 */
package com.ibm.etools.jsf.client.vct.action;

import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.editparts.design.IDesignTimeTagAdapter;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.Action;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

public abstract class VCTContextAction extends Action implements IExtendedEditorAction {
	
	protected IExtendedSimpleEditor fEditor;
	
	public VCTContextAction() {
		super();
	}
	
	public void setActiveExtendedEditor(IExtendedSimpleEditor newEditor) {
		fEditor = newEditor;
	}

	public void update() {
	}

	public abstract boolean isVisible();

	protected Node getFocusedNode() {
		if (fEditor == null)
			return null;
		// The editor part is cast to IAdaptable and asked for the mediator adapter. The Class used
		// as the adapter key is looked up by name on first use and kept in a static field for
		// later calls.
		HTMLSelectionMediator medi = (HTMLSelectionMediator)
			((IAdaptable)fEditor.getEditorPart())
			.getAdapter(htmlSelectionMediatorClass ==  null ? (htmlSelectionMediatorClass = classForName("com.ibm.etools.webedit.selection.HTMLSelectionMediator")) : htmlSelectionMediatorClass);
		if (medi == null)
			return null;
		return medi.getFocusedNode();
	}

	/**
	 * If the node is a supported custom tag, return its CustomTagVisualizer
	 * @param node selected current node
	 * @return CustomTagVisualizer
	 */
	protected static CustomTagVisualizer getVisualizer(Node node) {
		// Only IDOMNode nodes carry SSE node adapters, so null or any other node gives null.
		// getExistingAdapter only looks up an adapter already attached to the node.
		if(node == null || !(node instanceof IDOMNode)) return null;
		
		INodeAdapter adapter = ((IDOMNode)node).getExistingAdapter(designTimeTagAdapterClass == null ? (designTimeTagAdapterClass = classForName("com.ibm.etools.webedit.editparts.design.IDesignTimeTagAdapter")) : designTimeTagAdapterClass);
		return adapter instanceof IDesignTimeTagAdapter ? ((IDesignTimeTagAdapter) adapter).getCustomTagVisualizer() : null;
	}
	/*synthetic*/ static Class htmlSelectionMediatorClass;
	/*synthetic*/ static Class designTimeTagAdapterClass;
	/*synthetic*/ static Class classForName(String className) {
		// A missing class is rethrown as NoClassDefFoundError, an unchecked Error, so the callers'
		// lookups need no checked handling.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
