/*
 * Makes a mobile view visible in the visual editor. It first marks the node's own view as
 * selected, then shows each dojox.mobile.View from the node up to the document root, and finally
 * tells navigation-control listeners that view status changed. The label, tooltip and id are set
 * once in the constructor.
 */
package com.ibm.etools.rpe.dojo.internal.extension.actions;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.dojo.RPEDojoPlugin;
import com.ibm.etools.rpe.dojo.internal.nls.Messages;
import com.ibm.etools.rpe.dojo.internal.util.DojoWidgetsUtil;
import com.ibm.etools.rpe.mobile.NavigationControlStatusManager;
import com.ibm.etools.rpe.util.JsLoader;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.w3c.dom.Node;

public class ShowMobileViewAction extends Action {
	
	private IEditorContext editorContext;
	private Node node;
	
	public ShowMobileViewAction(Node node, IEditorContext editorContext) {
		this.node = node;
		this.editorContext = editorContext;
		setText(Messages.ShowMobileView);
		setToolTipText(Messages.ShowMobileView);
		setId("show_mobile_view");
	}
	  
	@Override
	public void run() {
		/* set selected view to itself first, if its root view was changed. */
		String id = editorContext.getVisualizationId(node);
		String script = JsLoader.getScript(RPEDojoPlugin.getDefault().getBundle(), "js/mobileviews/SetSelectedMobileView.js", new Object[] {id});
		editorContext.executeScript(script);
		
		/* set selected mobile view */
		while (node != null) {
			// Every enclosing View is shown, innermost first, so a nested view is not left inside
			// a hidden parent. The loop advances the node field itself, which is null when run
			// returns.
			if (DojoWidgetsUtil.dojoWidgetIsInstanceOf(editorContext, node, "dojox.mobile.View")) {
				id = editorContext.getVisualizationId(node);
				script = JsLoader.getScript(RPEDojoPlugin.getDefault().getBundle(), "js/mobileviews/ShowMobileView.js", new Object[] {id});
				editorContext.executeScript(script);
			}
			node = node.getParentNode();
		}
		
		/* update navigation control */
		NavigationControlStatusManager.getInstance().fireViewStatusChangeEvent();
	}

	/**
	 * Looked up on each call rather than stored.
	 */
	@Override
	public ImageDescriptor getImageDescriptor() {
		return RPEDojoPlugin.getImageDescriptor("icons/etool16/open_eye.gif"); //$NON-NLS-1$
	}
	
}
