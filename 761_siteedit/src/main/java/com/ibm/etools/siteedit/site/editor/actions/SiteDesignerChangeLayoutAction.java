/*
 * Toggles the site editor's layout orientation. It flips the shared vertical-layout preference
 * flag and then asks the editor to refresh from its preferences. The action is enabled as soon as
 * it is constructed.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.ui.actions.EditorPartAction;
import com.ibm.etools.siteedit.site.editor.SiteEditorPart;
import com.ibm.etools.siteedit.site.editor.SitePreferenceManager;
import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;

import org.eclipse.ui.IEditorPart;

public class SiteDesignerChangeLayoutAction
	extends EditorPartAction
	{
	public static final String CHLAYOUT_REQUEST =
		"preference.change.layout";
	public static final String CHLAYOUT = "preference.change.layout";
	
	private SitePreferenceManager prefMgr;

	IEditorPart editor;
	Request request;

	public SiteDesignerChangeLayoutAction(IEditorPart editor) {
		super(editor);
		this.editor = editor;

		request = new Request(CHLAYOUT);

		setText(MessageUtil.getString("Menu.edit.changeorientation.text"));
		setId(CHLAYOUT);
		setToolTipText(MessageUtil.getString("Menu.edit.changeorientation.tooltop"));
		setImageDescriptor(ImageDescriptorUtil.createFullClcl16ImageDescriptor("change_layout.gif"));
		setDisabledImageDescriptor(ImageDescriptorUtil.createFullDlcl16ImageDescriptor("change_layout.gif"));
		
		setEnabled(true);
	}

	/**
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		// The singleton preference manager is looked up on each run. If it is absent, the action
		// does nothing.
		prefMgr = SitePreferenceManager.getInstance();
		if (prefMgr == null)
			return;

		boolean vertLayout = prefMgr.vertLayout();
		// Inverts the stored flag; for example, true becomes false, so repeated runs alternate the
		// orientation.
		prefMgr.setVertLayout(!vertLayout);
		
		// let the editor pick up the changed layout preference.
		if (editor!=null && editor instanceof SiteEditorPart)
			((SiteEditorPart)editor).preferencesChanged();
	}
}
