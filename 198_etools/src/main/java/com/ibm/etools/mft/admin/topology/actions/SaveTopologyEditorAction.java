/*
 * Adapts GEF's SaveAction to the admin action framework. The action targets whichever topology
 * editor the latest action context supplies, forwards adapter lookups to that editor, and works
 * out both its enablement and its applicability fresh on each query through calculateEnabled.
 */
package com.ibm.etools.mft.admin.topology.actions;

import com.ibm.etools.mft.admin.actions.BAActionContext;
import com.ibm.etools.mft.admin.actions.IApplicableAction;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import org.eclipse.gef.ui.actions.SaveAction;
import org.eclipse.ui.IEditorPart;

public class SaveTopologyEditorAction extends SaveAction implements IApplicableAction  {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public SaveTopologyEditorAction(IEditorPart editorPart) {
		super(editorPart);
		// The action starts disabled until enablement is calculated for an editor.
		setEnabled(false);
		setImageDescriptor(AdminConsolePluginUtil.getIconImageDescriptor("full/etool16/save_edit"));
	}
	
	public void contextChanged(BAActionContext actionContext) {
		// Each context change switches the action to the context's topology editor, so a single
		// instance can serve successive editors.
		this.setEditorPart(actionContext.getTopologyEditor());
	}
	
  /*
   * @see IAdaptable#getAdapter(java.lang.Class)
   */
	public Object getAdapter(Class adapter) {
		return getEditorPart().getAdapter(adapter);
	}
	
	public boolean isApplicableForContext() {
		return calculateEnabled();
	}
	
	/**
	 * Overriding isEnabled makes every query recompute the state instead of returning a stored
	 * flag.
	 */
	public boolean isEnabled() {
		return calculateEnabled();
	}
}
