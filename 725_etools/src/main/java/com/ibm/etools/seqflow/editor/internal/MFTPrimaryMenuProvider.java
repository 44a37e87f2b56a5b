/*
 * Fills the editor's context menus for compositions and nodes, adding editor actions to the
 * superclass's contributions under named menu groups. The actions offered for a node depend on
 * whether it is a proxy block, whether its type is a composite whose flow is not the one the
 * primary viewer shows, and whether its type is an Invoke or a Switch. Each composition and node
 * menu ends with the Properties action, which double-click also opens.
 */
package com.ibm.etools.seqflow.editor.internal;

import com.ibm.etools.fcb.plugin.FCBPrimaryMenuProvider;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.InnerFlowUtils;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.Switch;
import com.ibm.etools.seqflow.editor.internal.actions.IMFTActionConstants;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;

public class MFTPrimaryMenuProvider extends FCBPrimaryMenuProvider implements IMFTActionConstants{
  public MFTPrimaryMenuProvider(MFTGraphicalEditorPart editor, EditPartViewer viewer){
    super(editor,viewer);
  }

  @Override
  public void getCommonCompositionContributions(Composition composition, IMenuManager menu) {
    super.getCommonCompositionContributions(composition, menu);
    menu.appendToGroup("group.add",getEditorAction("com.ibm.etools.seqflow.editor.action.AddSubflow"));
    menu.appendToGroup("group.add",getEditorAction("com.ibm.etools.seqflow.editor.action.AddOperation"));
		menu.appendToGroup(GEFActionConstants.GROUP_VIEW, getEditorAction("com.ibm.etools.seqflow.editor.action.SelectOperation"));
		// Open Inner Flow is offered only when this composition is not the model of the primary
		// viewer's contents, that is, not the flow already on display.
		if(editor.getPrimaryViewer().getContents().getModel() != composition)
		  menu.appendToGroup(GEFActionConstants.GROUP_VIEW, getEditorAction("com.ibm.etools.seqflow.editor.action.OpenInnerFlowAction"));
		menu.appendToGroup("com.ibm.etools.cmb.editor.group.properties", getEditorAction("com.ibm.etools.seqflow.editor.action.Properties"));
  }

	@Override
	public void getCommonNodeContributions(Node node,IMenuManager menu) {
		super.getCommonNodeContributions(node, menu);
		// Proxy blocks get Locate Subflow; the Invoke and Switch actions below apply only to
		// non-proxy blocks.
		if(node instanceof FCMBlock && MOF.isProxyNode((FCMBlock)node)){
			menu.appendToGroup(GEFActionConstants.GROUP_VIEW, getEditorAction("com.ibm.etools.seqflow.editor.action.LocateSubflow"));
		}
    // Checks the node's EClass. Open Inner Flow is added when the EClass is an FCMComposite whose
    // composition is not the one shown and whose inner flow is visible.
    if(node.eClass() instanceof FCMComposite && 
		   editor.getPrimaryViewer().getContents().getModel() != ((FCMComposite)node.eClass()).getComposition() &&
			 InnerFlowUtils.isVisibleInnerFlowComposite((FCMComposite)node.eClass())){
      menu.appendToGroup(GEFActionConstants.GROUP_VIEW, getEditorAction("com.ibm.etools.seqflow.editor.action.OpenInnerFlowAction"));
    }
		if(node instanceof FCMBlock && !MOF.isProxyNode((FCMBlock)node)){
			if(node.eClass() instanceof Invoke) {
				Invoke invoke = (Invoke)node.eClass();
				// An Invoke with no operation offers Select Operation; once an operation is set it
				// offers AddITerminal instead, so exactly one of the two appears.
				if(invoke.getOperation() == null)
					menu.appendToGroup(GEFActionConstants.GROUP_VIEW, getEditorAction("com.ibm.etools.seqflow.editor.action.SelectOperation"));
				else
					menu.appendToGroup(GEFActionConstants.GROUP_VIEW, getEditorAction("com.ibm.etools.seqflow.editor.action.AddITerminal"));
			}
		}
		if(node instanceof FCMBlock && !MOF.isProxyNode((FCMBlock)node)){
			if(node.eClass() instanceof Switch) {
				menu.appendToGroup(GEFActionConstants.GROUP_VIEW, getEditorAction("com.ibm.etools.seqflow.editor.action.AddSwitchTerminal"));
			}
		}
    menu.appendToGroup("com.ibm.etools.cmb.editor.group.properties", getEditorAction("com.ibm.etools.seqflow.editor.action.Properties"));
  }

  /**
   * The clicked point is ignored, and double-click always opens Properties.
   */
  public IAction getDoubleClickAction(Point p) {
    return getEditorAction("com.ibm.etools.seqflow.editor.action.Properties");
  }

}
