package com.ibm.etools.mft.admin.topology.actions;

import com.ibm.etools.mft.admin.actions.BAActionContext;
import com.ibm.etools.mft.admin.actions.IApplicableAction;
import com.ibm.etools.mft.admin.actions.IUiActionsConstants;
import com.ibm.etools.mft.admin.actions.MBDAActionsMessages;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.topology.editparts.ITopologyEditPart;
import com.ibm.etools.mft.admin.topology.model.TopologyModel;
import com.ibm.etools.mft.admin.topology.ui.TopologyEditor;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Superclass for actions operating on the current selection and the Topology editor.
 */
public abstract class AbstractTopologyEditorSelectionAction extends SelectionAction  implements IUiActionsConstants, IApplicableAction
{
	public static final String copyright = "Licensed Material - Property of Example Corp " + "5724-E11, 5724-E26 " +
									"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " +
									"US Government Users Restricted Rights - Use," +
									"duplication or disclosure restricted by GSA ADP Schedule Contract " +
									"with Example Corp.";

	/**
	 * Constructor for AbstractTopologyEditorSelectionAction.
	 * @param workbenchPart IWorkbenchPart
	 */
	public AbstractTopologyEditorSelectionAction(IWorkbenchPart workbenchPart,String id)
	{
		super(workbenchPart);
		setId(id);
	}

	/**
	 * Returns the current ITopologyEditPart from the specified context.
	 */
	protected ITopologyEditPart getTopologyEditPart()
	{
		return MbdaModelUtil.getSelectedTopologyEditPart(getSelectedObjects());
	}
	
	/**
	 * Returns the current IMBDAElement from the specified context.
	 * @return IMBDAElement i.e. the IMbAdminNavigObject that is associated with the currently selected object.
	 */
	protected IMBDAElement getMBDAElement()
	{
		IMBDAElement mbdaElement = null;
		ITopologyEditPart part = getTopologyEditPart();
		
		if (part != null)
		{	
			mbdaElement = part.getMBDAElement();
		}	
		
		return mbdaElement;
	}

	/**
	 * @see SelectionAction#calculateEnabled()
	 */
	protected boolean calculateEnabled()
	{
		// Enablement follows the applicability check, which subclasses narrow.
		return isApplicableForContext();
	}

	/**
	 * @see IApplicableAction#isApplicableForContext()
	 */
	public boolean isApplicableForContext()
	{
		return true;
	}

	/**
	 * @see IApplicableAction#contextChanged(BAActionContext)
	 */
	public void contextChanged(BAActionContext context)
	{
		// Both the selection and the part are updated so that actions reused across editors act on
		// the current editor.
		setSelection(context.getSelection());
		setWorkbenchPart(context.getTopologyEditor());
	}

	public Object getAdapter(Class adapter)
	{
		// Throws when there is no workbench part, because the call is not guarded.
		return getWorkbenchPart().getAdapter(adapter);
	}

	/**
	 * @see org.eclipse.jface.action.IAction#setId(String);
	 */
	public void setId(String id)
	{
		super.setId(id);
		// Label, tooltip and icon come from message keys formed as id plus a suffix, for example
		// "RefreshTopologyEditorAction.text".
		setText(MBDAActionsMessages.getInstance().getString(id +".text")); //$NON-NLS-1$
		setToolTipText(MBDAActionsMessages.getInstance().getString(id +".tooltip")); //$NON-NLS-1$
		setImageDescriptor(AdminConsolePluginUtil.getIconImageDescriptor(MBDAActionsMessages.getInstance().getString(id +".icon"))); //$NON-NLS-1$
		String disabled = MBDAActionsMessages.getInstance().getString(id +".icon" +".disabled"); //$NON-NLS-1$
		// A disabled icon is set only when its key resolves to a value.
		if(disabled != null){ 
			setDisabledImageDescriptor(AdminConsolePluginUtil.getIconImageDescriptor(disabled));
		}
	}

	/**
	 * Returns the TopologyModel associated with this session, or <code>null</code> 
	 * if it is not available.
	 * @return the data model associated with this Topology Editor session.
	 */
	protected TopologyModel getTopologyModel()
	{
		TopologyModel model = null;
		
		TopologyEditor editor = getTopologyEditor();
		
		if (editor != null)
		{	
			model = editor.getTopologyModel();
		}
		
		return model;
	}
	
	/**
	 * Returns the context for this action.
	 * @return TopologyEditor the Topology editor
	 */
	protected TopologyEditor getTopologyEditor()
	{
		TopologyEditor editor = null;
		IWorkbenchPart workbenchPart = getWorkbenchPart();

		// Returns null when the part is not a Topology editor, so callers must check the result.
		if (workbenchPart != null && workbenchPart instanceof TopologyEditor)
		{
			editor = (TopologyEditor)workbenchPart;
		}

		return editor;
	}
}
