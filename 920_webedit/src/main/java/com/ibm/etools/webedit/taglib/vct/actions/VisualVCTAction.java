/*
 * Toggle action that shows or hides visual custom tags on the active HTML editor's design page.
 * update() works out the enabled, checked and tooltip state from the active edit domain, the VCT
 * plugin registry and the design page's current getShowVCT value. run() passes isChecked() to the
 * design page's setVCT, so the page follows whatever checked state the action holds when it runs.
 */
package com.ibm.etools.webedit.taglib.vct.actions;

import com.ibm.etools.webedit.common.actions.UpdateAction;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.internal.page.design.HTMLDesignPage;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.taglib.vct.plugin.VCTPluginRegistry;
import com.ibm.etools.webedit.util.ImageDescriptorUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorPart;

public class VisualVCTAction extends Action implements UpdateAction {
	/**
	 * toolTip is shown while unchecked or disabled, and toolTipChecked while checked.
	 */
	private String toolTip, toolTipChecked;

	public VisualVCTAction(String id, String text, String toolTipTrue, String toolTipFalse, String imgName) {
		super();
		setId(id);
		setText(text);
		setToolTipText(toolTipTrue);
		setChecked(false);
		toolTip = toolTipTrue;
		// A null or empty checked tooltip falls back to the unchecked one, so the tooltip is never
		// blank once checked.
		if (toolTipFalse != null && toolTipFalse.length() != 0) {
			toolTipChecked = toolTipFalse;
		} else {
			toolTipChecked = toolTipTrue;
		}

		// With a null imgName the action has no images; otherwise one name yields the enabled,
		// hover and disabled variants.
		if (imgName != null) {
			setImageDescriptor(ImageDescriptorUtil.createFullETool16ImageDescriptor(imgName));
			setHoverImageDescriptor(ImageDescriptorUtil.createFullCTool16ImageDescriptor(imgName));
			setDisabledImageDescriptor(ImageDescriptorUtil.createFullDTool16ImageDescriptor(imgName));
		}
	}
	/**
	 * Does nothing unless the active editor is an HTMLEditor whose design page is an
	 * HTMLDesignPage.
	 */
	public void run() {
		IEditorPart active = ActionUtil.getActiveEditorPart();
		if (!(active instanceof HTMLEditor)) {
			return;
		}
		IDesignPage designPage = ((HTMLEditor) active).getDesignPage();
		if (!(designPage instanceof HTMLDesignPage)) {
			return;
		}
		((HTMLDesignPage) designPage).setVCT(isChecked());
	}
	/**
	 * enabled stays false unless the design page is active and at least one VCT plugin is
	 * registered.
	 */
	public void update() {
		boolean enabled = false;

		HTMLEditDomain editDomain = ActionUtil.getActiveHTMLEditDomain();
		
		// active page type 0 is the design page
		if (editDomain != null && editDomain.getActivePageType() == 0) {
			// check for vcts
                if(VCTPluginRegistry.getInstance().hasVCTPlugin())
                {
                	// The JSP check applies only when the edit domain is an HTMLEditor; without
                	// JSP support the action is forced to disabled and unchecked.
                	if (editDomain instanceof HTMLEditor) {
                		if(!((HTMLEditor)editDomain).isJSPEnabledForEditor())
                		{
                			setChecked (false);
        					setEnabled(false);
        					setToolTipText(toolTip);
                			return;
                		}
                		else
                		{
                			enabled = true;
                			setEnabled(true);
                		}
                	}
                	else
                	{
                		enabled = true;
                	}
                }
		}
		if(enabled)
		{
			// Resetting to unchecked first means a failed editor or page lookup below leaves the
			// plain unchecked tooltip.
			setChecked (false);
			setToolTipText(toolTip);
			IEditorPart active = ActionUtil.getActiveEditorPart();
			if (!(active instanceof HTMLEditor)) {
				return;
			}
			IDesignPage designPage = ((HTMLEditor) active).getDesignPage();
			if (!(designPage instanceof HTMLDesignPage)) {
				return;
			}
			// The checked state and tooltip mirror the page's current show setting.
			if(((HTMLDesignPage) designPage).getShowVCT())
			{
				setChecked(true);
				setToolTipText(toolTipChecked);
			}
		}
		else
		{
			setChecked (false);
			setEnabled(false);
			setToolTipText(toolTip);
		}
	}
}
