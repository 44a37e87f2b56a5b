package com.ibm.etools.webedit.editor.actions;

import com.ibm.etools.webedit.common.actions.ActionProvider;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.WebEditPlugin;
import com.ibm.etools.webedit.editor.actions.design.AddCellsAction;
import com.ibm.etools.webedit.editor.actions.design.AddColumnPulldownAction;
import com.ibm.etools.webedit.editor.actions.design.AddRowPulldownAction;
import com.ibm.etools.webedit.editor.actions.design.DeleteImagemapAction;
import com.ibm.etools.webedit.editor.actions.design.DesignPageAction;
import com.ibm.etools.webedit.editor.actions.design.DesignRevertAction;
import com.ibm.etools.webedit.editor.actions.design.EditEmbeddedDocumentAction;
import com.ibm.etools.webedit.editor.actions.design.EditFreelayAction;
import com.ibm.etools.webedit.editor.actions.design.EditHotMediaAction;
import com.ibm.etools.webedit.editor.actions.design.EditImagemapAction;
import com.ibm.etools.webedit.editor.actions.design.EditStyleAction;
import com.ibm.etools.webedit.editor.actions.design.EndEditOfEmbeddedDocumentAction;
import com.ibm.etools.webedit.editor.actions.design.EstimatePageSizeAction;
import com.ibm.etools.webedit.editor.actions.design.FormatFontAction;
import com.ibm.etools.webedit.editor.actions.design.FormatFreelayAction;
import com.ibm.etools.webedit.editor.actions.design.FrameAttributesAction;
import com.ibm.etools.webedit.editor.actions.design.FramePagePropertyAction;
import com.ibm.etools.webedit.editor.actions.design.InsertAppletAction;
import com.ibm.etools.webedit.editor.actions.design.InsertBdoAction;
import com.ibm.etools.webedit.editor.actions.design.InsertBgimgAction;
import com.ibm.etools.webedit.editor.actions.design.InsertBrAction;
import com.ibm.etools.webedit.editor.actions.design.InsertCaptionAction;
import com.ibm.etools.webedit.editor.actions.design.InsertCommentAction;
import com.ibm.etools.webedit.editor.actions.design.InsertDateAction;
import com.ibm.etools.webedit.editor.actions.design.InsertEmbedAction;
import com.ibm.etools.webedit.editor.actions.design.InsertFileAction;
import com.ibm.etools.webedit.editor.actions.design.InsertFreelayAction;
import com.ibm.etools.webedit.editor.actions.design.InsertHotMediaAction;
import com.ibm.etools.webedit.editor.actions.design.InsertHtmlAction;
import com.ibm.etools.webedit.editor.actions.design.InsertIFrameAction;
import com.ibm.etools.webedit.editor.actions.design.InsertImageAction;
import com.ibm.etools.webedit.editor.actions.design.InsertImageFilePulldownAction;
import com.ibm.etools.webedit.editor.actions.design.InsertInputFieldAction;
import com.ibm.etools.webedit.editor.actions.design.InsertJSPBeanAction;
import com.ibm.etools.webedit.editor.actions.design.InsertJSPForwardAction;
import com.ibm.etools.webedit.editor.actions.design.InsertJSPGetPropertyAction;
import com.ibm.etools.webedit.editor.actions.design.InsertJSPIncludeAction;
import com.ibm.etools.webedit.editor.actions.design.InsertJSPIncludeDirectiveAction;
import com.ibm.etools.webedit.editor.actions.design.InsertJSPPluginAction;
import com.ibm.etools.webedit.editor.actions.design.InsertJSPSetPropertyAction;
import com.ibm.etools.webedit.editor.actions.design.InsertKeywordAction;
import com.ibm.etools.webedit.editor.actions.design.InsertLayerAction;
import com.ibm.etools.webedit.editor.actions.design.InsertLinkAction;
import com.ibm.etools.webedit.editor.actions.design.InsertLogoAction;
import com.ibm.etools.webedit.editor.actions.design.InsertMarqueeAction;
import com.ibm.etools.webedit.editor.actions.design.InsertObjectAction;
import com.ibm.etools.webedit.editor.actions.design.InsertPhotoframeAction;
import com.ibm.etools.webedit.editor.actions.design.InsertRolloverAction;
import com.ibm.etools.webedit.editor.actions.design.InsertSSIAction;
import com.ibm.etools.webedit.editor.actions.design.InsertScriptAction;
import com.ibm.etools.webedit.editor.actions.design.InsertSpanAction;
import com.ibm.etools.webedit.editor.actions.design.InsertSpecialCharAction;
import com.ibm.etools.webedit.editor.actions.design.InsertSpecialCharDirectAction;
import com.ibm.etools.webedit.editor.actions.design.InsertTableAction;
import com.ibm.etools.webedit.editor.actions.design.InsertWmlAnchorAction;
import com.ibm.etools.webedit.editor.actions.design.InsertWmlCardAction;
import com.ibm.etools.webedit.editor.actions.design.InsertWmlDoAction;
import com.ibm.etools.webedit.editor.actions.design.InsertWmlOneventAction;
import com.ibm.etools.webedit.editor.actions.design.LinkToPulldownAction;
import com.ibm.etools.webedit.editor.actions.design.MoveCardBackwardAction;
import com.ibm.etools.webedit.editor.actions.design.MoveCardForwardAction;
import com.ibm.etools.webedit.editor.actions.design.NavigateFrameAction;
import com.ibm.etools.webedit.editor.actions.design.NewInFrameAction;
import com.ibm.etools.webedit.editor.actions.design.OpenInFrameAction;
import com.ibm.etools.webedit.editor.actions.design.OpenOnSelectionAction;
import com.ibm.etools.webedit.editor.actions.design.PagePropertyAction;
import com.ibm.etools.webedit.editor.actions.design.RemoveCardAction;
import com.ibm.etools.webedit.editor.actions.design.SetBodyMarginAction;
import com.ibm.etools.webedit.editor.actions.design.ShowCustomTagPaletteAction;
import com.ibm.etools.webedit.editor.actions.design.ShowEmbeddedFragmentAction;
import com.ibm.etools.webedit.editor.actions.design.ShowPropertyAction;
import com.ibm.etools.webedit.editor.actions.design.SplitCellsAction;
import com.ibm.etools.webedit.editor.actions.design.SplitFramesAction;
import com.ibm.etools.webedit.editor.actions.design.SplitFramesSpecifiedAction;
import com.ibm.etools.webedit.editor.actions.design.SwitchActiveDocumentAction;
import com.ibm.etools.webedit.taglib.vct.actions.VisualVCTAction;
import com.ibm.sse.editor.extension.IPopupMenuContributor;
import java.util.Vector;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;

/**
 * Action-bar contributor for the page designer editor; creates the design-page actions in
 * createActions and keeps the show/hide toolbar actions in two lists, one for the menu-driven
 * toolbars and one for the combo-box toolbars.
 */
public class PageDesignerContributor extends MultiPageEditorActionBarContributor implements IMenuListener, ActionProvider, ToolBarProvider, IPopupMenuContributor {
	/**
	 * Holds the ShowHideToolBarAction instances for the menu-style toolbars (edit, format, view,
	 * insert, form, jsp, table, frame, tools), in the order they were created.
	 */
	private Vector toolBarMenuActions = new Vector();
	/**
	 * Holds the ShowHideToolBarAction instances for the combo-box toolbars (paragraph, font,
	 * style); kept apart from toolBarMenuActions so the two groups can be handled separately.
	 */
	private Vector toolBarComboActions = new Vector();

	/**
	 * Builds every action of the editor and registers each under a string key through addAction;
	 * an action created here but never passed to addAction cannot be found under any key.
	 */
	private void createActions() {
		IAction action;

		// file
		addAction("file.saveactiveframe", new SaveActiveFrameAction("file.saveactiveframe"));
		addAction("file.saveactiveframeas", new SaveActiveFrameAsAction("file.saveactiveframeas"));
		// The key is spelled "saveacthivesubmodel" and must be used exactly as written when
		// looking this action up.
		addAction("file.saveacthivesubmodel", new SaveActiveSubDocumentAction("file.saveacthivesubmodel"));

		// Revert is created under the workbench's standard REVERT id so it can stand in for the
		// global revert command.
		DesignRevertAction revertAction = new DesignRevertAction(ActionFactory.REVERT.getId());
		// The third argument true is passed only for the revert and the global edit actions (undo,
		// redo, cut, copy, paste, delete), marking them apart from the editor-local actions.
		addAction(ActionFactory.REVERT.getId(), revertAction, true);
		
		// Undo and redo carry the workbench UNDO/REDO ids as their own id but are registered under
		// the editor's ActionConstants keys, so lookups must use the ActionConstants key, not the
		// workbench id.
		GlobalAction undoAction = new GlobalAction(ActionFactory.UNDO.getId(), ResourceHandler.getString("Undo_UI_"), ResourceHandler.getString("Undo_UI_"), "undo_edit.gif", this);
		addAction(com.ibm.etools.webedit.core.actions.ActionConstants.UNDO, undoAction, true);
		GlobalAction redoAction = new GlobalAction(ActionFactory.REDO.getId(), ResourceHandler.getString("Redo_UI_"), ResourceHandler.getString("Redo_UI_"), "redo_edit.gif", this);
		addAction(com.ibm.etools.webedit.core.actions.ActionConstants.REDO, redoAction, true);
		
		// Cut, copy, paste and delete follow the same pattern as undo: workbench id on the action,
		// ActionConstants key in the registry, and this contributor passed in as the last
		// argument.
		GlobalAction cutAction = new GlobalAction(ActionFactory.CUT.getId(), ResourceHandler.getString("Cut_UI_"), ResourceHandler.getString("Cut_UI_"), "cut_edit.gif", this);
		addAction(com.ibm.etools.webedit.core.actions.ActionConstants.CUT, cutAction, true);
		GlobalAction copyAction = new GlobalAction(ActionFactory.COPY.getId(), ResourceHandler.getString("Copy_UI_"), ResourceHandler.getString("Copy_UI_"), "copy_edit.gif", this);
		addAction(com.ibm.etools.webedit.core.actions.ActionConstants.COPY, copyAction, true);
		GlobalAction pasteAction = new GlobalAction(ActionFactory.PASTE.getId(), ResourceHandler.getString("Paste_UI_"), ResourceHandler.getString("Paste_UI_"), "paste_edit.gif", this);
		addAction(com.ibm.etools.webedit.core.actions.ActionConstants.PASTE, pasteAction, true);
		GlobalAction deleteAction = new GlobalAction(ActionFactory.DELETE.getId(), ResourceHandler.getString("Delete_UI_"), ResourceHandler.getString("Delete_UI_"), "delete_edit.gif", this);
		addAction(com.ibm.etools.webedit.core.actions.ActionConstants.DELETE, deleteAction, true);
		
		DesignPageAction designAction;
		// Only this constructor call passes explicit nulls for the tooltip and image; the other
		// DesignPageAction calls use the shorter two-argument form.
		designAction = new DesignPageAction("edit.copyattributes.textattributes", ResourceHandler.getString("&Text_Attributes_UI_"), null, null);
		addAction("edit.copyattributes.textattributes", designAction);
		designAction = new DesignPageAction("edit.copyattributes.backgroundandtextcolors", ResourceHandler.getString("&Background_and_Text_Color_UI_"));
		addAction("edit.copyattributes.backgroundandtextcolors", designAction);
		designAction = new DesignPageAction("edit.pasteas.html", ResourceHandler.getString("&HTML_UI_"));
		addAction("edit.pasteas.html", designAction);
		designAction = new DesignPageAction("edit.pasteas.text", ResourceHandler.getString("&Text_UI_"));
		addAction("edit.pasteas.text", designAction);

		designAction = new DesignPageAction("edit.removetag", ResourceHandler.getString("Re&move_Tag_tCtrl+D_UI_"));
		// The definition id ties the action to a key-binding command; the key sequence shown in
		// the label text is only display and is not bound by this line.
		designAction.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.RemoveTag"); //$NON-NLS-1$
		addAction("edit.removetag", designAction);

		designAction = new DesignPageAction("edit.link.editlink", ResourceHandler.getString("&Edit_Link..._UI_"));
		addAction("edit.link.editlink", designAction);
		designAction = new DesignPageAction("edit.link.removelink", ResourceHandler.getString("&Remove_Link_UI_"));
		addAction("edit.link.removelink", designAction);
		
		// The edit and delete image-map actions use their own action classes rather than
		// DesignPageAction.
		action = new EditImagemapAction("edit.image.editimagemap", ResourceHandler.getString("&Edit_Image_Map..._UI_"));
		addAction("edit.image.editimagemap", action);
		action = new DeleteImagemapAction("edit.image.deleteimagemap", ResourceHandler.getString("&Delete_Image_Map..._UI_"));
		addAction("edit.image.deleteimagemap", action);
		
		action = new OpenOnSelectionAction("edit.openonselection", ResourceHandler.getString("UI_OpenOnSelection"));
		// Binding to the OpenSelection command lets a key press reach this action; without
		// setActionDefinitionId the shortcut would not trigger it.
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.OpenSelection");		 //$NON-NLS-1$
		addAction("edit.openonselection", action);

		EditStyleAction editStyleAction = new EditStyleAction("edit.editstyle", ResourceHandler.getString("Edit_St&yle..._UI_"));
		addAction("edit.editstyle", editStyleAction);

		// Unlike most edit actions, this one is given an icon as well as a label.
		action = new ShowPropertyAction("edit.attributes", ResourceHandler.getString("&Attributes..._tCtrl+Alt+Enter_UI_"), "attribute_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.Attributes"); //$NON-NLS-1$
		addAction("edit.attributes", action);
		
		// embedded documents
		EditEmbeddedDocumentAction ae = new EditEmbeddedDocumentAction("edit.embeddeddocument.startediting", ResourceHandler.getString("_UI_EMBED_DOC_0"));
		addAction("edit.embeddeddocument.startediting", ae);
		EndEditOfEmbeddedDocumentAction ae2 = new EndEditOfEmbeddedDocumentAction("edit.embeddeddocument.endediting", ResourceHandler.getString("_UI_EMBED_DOC_1"));
		addAction("edit.embeddeddocument.endediting", ae2);
		SwitchActiveDocumentAction ae3 = new SwitchActiveDocumentAction("edit.embeddeddocument.switchactivedoc", ResourceHandler.getString("_UI_EMBED_DOC_2"));
		addAction("edit.embeddeddocument.switchactivedoc", ae3);

		// visibility of toolbar menu item
		IPreferenceStore pstore = WebEditPlugin.getDefault().getPreferenceStore();		
		IAction sha;
		// First argument is the toolbar id (also the action id and preference key); second is an
		// action-set id, which is null for the paragraph and font combo toolbars.
		sha = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.edit", "com.ibm.etools.webedit.actionset.edit", ResourceHandler.getString("&Edit_UI_"), this);
		// When no preference store is available the checked state is left at the action's own
		// default instead of being read.
		if (null != pstore) {
			// The default is false, so a toolbar with no stored setting starts unchecked.
			pstore.setDefault(sha.getId(), false);
			// The stored value is read back after the default is set, so a missing entry gives
			// false rather than an undefined value.
			sha.setChecked(pstore.getBoolean(sha.getId()));
		}
		// Registered under its own id, so the registry key and the preference key match for every
		// toolbar action.
		addAction(sha.getId(), sha);
		// Menu-style toolbars go into toolBarMenuActions; the paragraph, font and style toolbars
		// below go into toolBarComboActions instead.
		toolBarMenuActions.add(sha);	
		sha = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.format", "com.ibm.etools.webedit.actionset.format", ResourceHandler.getString("F&ormat_UI__UI_"), this);
		if (null != pstore) {
			pstore.setDefault(sha.getId(), false);
			sha.setChecked(pstore.getBoolean(sha.getId()));
		}
		addAction(sha.getId(), sha);
		toolBarMenuActions.add(sha);
		sha = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.view", "com.ibm.etools.webedit.actionset.view", ResourceHandler.getString("&View_UI_"), this);
		if (null != pstore) {
			pstore.setDefault(sha.getId(), false);
			sha.setChecked(pstore.getBoolean(sha.getId()));
		}
		addAction(sha.getId(), sha);
		toolBarMenuActions.add(sha);	
		sha = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.insert", "com.ibm.etools.webedit.actionset.insert", ResourceHandler.getString("&Insert_UI__UI_"), this);
		if (null != pstore) {
			pstore.setDefault(sha.getId(), false);
			sha.setChecked(pstore.getBoolean(sha.getId()));
		}
		addAction(sha.getId(), sha);
		toolBarMenuActions.add(sha);
		sha = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.form", "com.ibm.etools.webedit.actionset.form", ResourceHandler.getString("&Form_and_Input_Fields_UI__UI_"), this);
		if (null != pstore) {
			pstore.setDefault(sha.getId(), false);
			sha.setChecked(pstore.getBoolean(sha.getId()));
		}
		addAction(sha.getId(), sha);
		toolBarMenuActions.add(sha);
		sha = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.jsp", "com.ibm.etools.webedit.actionset.jsp", ResourceHandler.getString("&JSP_UI__UI_"), this);
		if (null != pstore) {
			pstore.setDefault(sha.getId(), false);
			sha.setChecked(pstore.getBoolean(sha.getId()));
		}
		addAction(sha.getId(), sha);
		toolBarMenuActions.add(sha);
		sha = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.table", "com.ibm.etools.webedit.actionset.table", ResourceHandler.getString("T&able_UI__UI_"), this);
		if (null != pstore) {
			pstore.setDefault(sha.getId(), false);
			sha.setChecked(pstore.getBoolean(sha.getId()));
		}
		addAction(sha.getId(), sha);
		toolBarMenuActions.add(sha);
		sha = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.frame", "com.ibm.etools.webedit.actionset.frame", ResourceHandler.getString("Fra&me_UI__UI_"), this);
		if (null != pstore) {
			pstore.setDefault(sha.getId(), false);
			sha.setChecked(pstore.getBoolean(sha.getId()));
		}
		addAction(sha.getId(), sha);
		toolBarMenuActions.add(sha);
		sha = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.tools", "com.ibm.etools.webedit.actionset.tools", ResourceHandler.getString("&Tools_UI__UI_"), this);
		if (null != pstore) {
			pstore.setDefault(sha.getId(), false);
			sha.setChecked(pstore.getBoolean(sha.getId()));
		}
		addAction(sha.getId(), sha);
		toolBarMenuActions.add(sha);
		// The paragraph toolbar passes null as its action-set id, as does the font toolbar below;
		// the style toolbar has one.
		sha = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.paragraph", null, ResourceHandler.getString("&Paragraph_UI__UI_"), this);
		if (null != pstore) {
			pstore.setDefault(sha.getId(), false);
			sha.setChecked(pstore.getBoolean(sha.getId()));
		}
		addAction(sha.getId(), sha);
		// From here the toolbars go into toolBarComboActions, not toolBarMenuActions.
		toolBarComboActions.add(sha);	
		sha = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.font", null, ResourceHandler.getString("Fo&nt_UI__UI_"), this);
		if (null != pstore) {
			pstore.setDefault(sha.getId(), false);
			sha.setChecked(pstore.getBoolean(sha.getId()));
		}
		addAction(sha.getId(), sha);
		toolBarComboActions.add(sha);	
		// The style toolbar is a combo toolbar but, unlike paragraph and font, has an action-set
		// id.
		sha = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.style", "com.ibm.etools.webedit.actionset.style", ResourceHandler.getString("UI_&Style_1"), this); //$NON-NLS-1$
		
		if (null != pstore) {
			pstore.setDefault(sha.getId(), false);
			sha.setChecked(pstore.getBoolean(sha.getId()));
		}
		addAction(sha.getId(), sha);
		toolBarComboActions.add(sha);
		
		// reset toolbar
		action = new ResetToolBarAction("toolbar.reset", ResourceHandler.getString("UI&Reset_1"), this); //$NON-NLS-1$
		addAction(action.getId(), action);
		

		// insert
		addAction("insert.freelayout.table", new InsertFreelayAction("insert.freelayout.table", ResourceHandler.getString("_UI_F&ree_Layout_Table_1"), "layout_table.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.freelayout.cell", new InsertFreelayAction("insert.freelayout.cell", ResourceHandler.getString("_UI_Te&xt_Cell_tCtrl+X_2"), "layout_cell.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		// The short argument selects the link kind: 1 for a link here, 2 for an anchor below; both
		// share the same icon.
		action = new InsertLinkAction("insert.link", ResourceHandler.getString("&Link..._tCtrl+Q_UI_"), ResourceHandler.getString("Insert_Link_UI_"), "link_edit.gif", (short) 1); //$NON-NLS-1$ //$NON-NLS-2$
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertLink"); //$NON-NLS-1$
		addAction("insert.link", action);
		action = new InsertLinkAction("insert.link.anchor", ResourceHandler.getString("&Anchor..._UI_"), "link_edit.gif", (short) 2); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.link.anchor", action);
		
		
		// Image file submenu
		action = new InsertImageAction("insert.imagefile.fromfile", ResourceHandler.getString("From_&File..._tCtrl+G_UI_"), "image_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertImage"); //$NON-NLS-1$
		addAction("insert.imagefile.fromfile", action);
		action = new InsertImageAction("insert.imagefile.fromgallery", ResourceHandler.getString("From_&Gallery..._UI_"), "gallery_obj.gif", (short) 2); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.imagefile.fromgallery", action);
		action = new InsertImageAction("insert.imagefile.fromurl", ResourceHandler.getString("From_&URL..._UI_"), (short) 3); //$NON-NLS-1$
		addAction("insert.imagefile.fromurl", action);
		
		// Background image file submenu
		action = new InsertBgimgAction("insert.backgroundimagefile.fromfile", ResourceHandler.getString("From_&File..._UI_"), "bckimage_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.backgroundimagefile.fromfile", action);
		action = new InsertBgimgAction("insert.backgroundimagefile.fromgallery", ResourceHandler.getString("From_&Gallery..._UI_"), "gallery_obj.gif", (short) 2); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.backgroundimagefile.fromgallery", action);

		// Background music file submenu
		action = new InsertEmbedAction("insert.backgroundmusic.fromfile", ResourceHandler.getString("From_&File..._UI_"), "bckmusic_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.backgroundmusic.fromfile", action);
		action = new InsertEmbedAction("insert.backgroundmusic.fromgallery", ResourceHandler.getString("From_&Gallery..._UI_"), "gallery_obj.gif", (short) 2); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.backgroundmusic.fromgallery", action);
		
		action = new InsertRolloverAction("insert.rolloverimage", ResourceHandler.getString("Rollo&ver_Image..._UI_"), "rollimage_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.rolloverimage", action);
		action = new InsertLogoAction("insert.logo", ResourceHandler.getString("L&ogo..._UI_"), "logo_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.logo", action);
		action = new InsertPhotoframeAction("insert.photoframe", ResourceHandler.getString("Photo_F&rame..._UI_"), "photoframe_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.photoframe", action);

		// Paragraph and heading inserts share DesignPageAction and differ only by id; the ids that
		// end in p and h1 to h6 also get command ids for keyboard shortcuts.
		action = new DesignPageAction("insert.paragraph.p", ResourceHandler.getString("&Normal_tCtrl+0_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertP"); //$NON-NLS-1$
		addAction("insert.paragraph.p", action);
		action = new DesignPageAction("insert.paragraph.h1", ResourceHandler.getString("Heading_&1_tCtrl+1_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertH1"); //$NON-NLS-1$
		addAction("insert.paragraph.h1", action);
		action = new DesignPageAction("insert.paragraph.h2", ResourceHandler.getString("Heading_&2_tCtrl+2_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertH2"); //$NON-NLS-1$
		addAction("insert.paragraph.h2", action);
		action = new DesignPageAction("insert.paragraph.h3", ResourceHandler.getString("Heading_&3_tCtrl+3_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertH3"); //$NON-NLS-1$
		addAction("insert.paragraph.h3", action);
		action = new DesignPageAction("insert.paragraph.h4", ResourceHandler.getString("Heading_&4_tCtrl+4_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertH4"); //$NON-NLS-1$
		addAction("insert.paragraph.h4", action);
		action = new DesignPageAction("insert.paragraph.h5", ResourceHandler.getString("Heading_&5_tCtrl+5_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertH5"); //$NON-NLS-1$
		addAction("insert.paragraph.h5", action);
		action = new DesignPageAction("insert.paragraph.h6", ResourceHandler.getString("Heading_&6_tCtrl+6_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertH6"); //$NON-NLS-1$
		addAction("insert.paragraph.h6", action);
		// Address, block quotation and preformatted have no command id and so no key binding.
		designAction = new DesignPageAction("insert.paragraph.address", ResourceHandler.getString("&Address_UI_"));
		addAction("insert.paragraph.address", designAction);
		designAction = new DesignPageAction("insert.paragraph.blockquote", ResourceHandler.getString("Block_&Quotation_UI_"));
		addAction("insert.paragraph.blockquote", designAction);
		designAction = new DesignPageAction("insert.paragraph.pre", ResourceHandler.getString("&Preformatted_UI_"));
		addAction("insert.paragraph.pre", designAction);
		// The list inserts use the four-argument form, giving a tooltip and icon for toolbar use.
		designAction = new DesignPageAction("insert.list.ul", ResourceHandler.getString("&Bulleted_List_UI_"), ResourceHandler.getString("Insert_Bulleted_List_UI_"), "bulletlist_edit.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.list.ul", designAction);
		designAction = new DesignPageAction("insert.list.ol", ResourceHandler.getString("&Ordered_List_UI_"), ResourceHandler.getString("Insert_Ordered_List_UI_"), "orderedlist_edit.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.list.ol", designAction);
		designAction = new DesignPageAction("insert.list.dl", ResourceHandler.getString("&Definition_List_UI_"), ResourceHandler.getString("Insert_Definition_List_UI_"), "definitionlist_edit.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.list.dl", designAction);
		action = new InsertTableAction("insert.table", ResourceHandler.getString("&Table..._tCtrl+T_UI_"), ResourceHandler.getString("Insert_Table_UI_"), "table_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertTable"); //$NON-NLS-1$
		addAction("insert.table", action);
		designAction = new DesignPageAction("insert.hr", ResourceHandler.getString("Hori&zontal_Rule_UI_"), ResourceHandler.getString("Insert_Horizontal_Rule_UI_"), "horzrule_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.hr", designAction);
		action = new DesignPageAction("insert.formandinputfields.form", ResourceHandler.getString("&Form_tCtrl+O_UI_"), ResourceHandler.getString("Insert_Form_UI_"), "form_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertForm"); //$NON-NLS-1$
		addAction("insert.formandinputfields.form", action);

		// InsertInputFieldAction is told which field to build by the short code; codes 1 to 13 are
		// used once each in this block, not in numeric order.
		action = new InsertInputFieldAction("insert.formandinputfields.submitbutton", ResourceHandler.getString("&Submit_Button_UI_"), "submbutton_obj.gif", (short) 1, ResourceHandler.getString("Insert_Submit_Button_UI_")); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.formandinputfields.submitbutton", action);
		action = new InsertInputFieldAction("insert.formandinputfields.resetbutton", ResourceHandler.getString("&Reset_Button_UI_"), "resetbutton_obj.gif", (short) 2, ResourceHandler.getString("Insert_Reset_Button_UI_")); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.formandinputfields.resetbutton", action);
		// Image, general and extended buttons use the short constructor with no icon or tooltip.
		action = new InsertInputFieldAction("insert.formandinputfields.imagebutton", ResourceHandler.getString("&Image_Button_UI_"), (short) 3);
		addAction("insert.formandinputfields.imagebutton", action);
		action = new InsertInputFieldAction("insert.formandinputfields.generalbutton", ResourceHandler.getString("&General_Button_UI_"), (short) 4);
		addAction("insert.formandinputfields.generalbutton", action);
		action = new InsertInputFieldAction("insert.formandinputfields.extendedbutton", ResourceHandler.getString("&Extended_Button_UI_"), (short) 8);
		addAction("insert.formandinputfields.extendedbutton", action);
		action = new InsertInputFieldAction("insert.formandinputfields.radiobutton", ResourceHandler.getString("Radio_&Button_UI_"), "radiobutton_obj.gif", (short) 5, ResourceHandler.getString("Insert_Radio_Button_UI_")); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.formandinputfields.radiobutton", action);
		action = new InsertInputFieldAction("insert.formandinputfields.checkbox", ResourceHandler.getString("&Check_Box_UI_"), "checkbox_obj.gif", (short) 6, ResourceHandler.getString("Insert_Check_Box_UI_")); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.formandinputfields.checkbox", action);
		action = new InsertInputFieldAction("insert.formandinputfields.textarea", ResourceHandler.getString("Text_&Area_UI_"), "textarea_obj.gif", (short) 9, ResourceHandler.getString("Insert_Text_Area_UI_")); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.formandinputfields.textarea", action);
		action = new InsertInputFieldAction("insert.formandinputfields.textfield", ResourceHandler.getString("Text_&Field_UI_"), "textfield_obj.gif", (short) 7, ResourceHandler.getString("Insert_Text_Field_UI_")); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.formandinputfields.textfield", action);
		
		// The file selection field passes a null icon while still giving a tooltip.
		action = new InsertInputFieldAction("insert.formandinputfields.fileselectionfield", ResourceHandler.getString("File_Selection_Fiel&d..._UI_"), null, (short) 13, ResourceHandler.getString("File_Selection_Field")); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.formandinputfields.fileselectionfield", action);		
		action = new InsertInputFieldAction("insert.formandinputfields.listbox", ResourceHandler.getString("&List_Box_UI_"), "listbox_obj.gif", (short) 10, ResourceHandler.getString("Insert_List_Box_UI_")); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.formandinputfields.listbox", action);
		action = new InsertInputFieldAction("insert.formandinputfields.optionmenu", ResourceHandler.getString("&Option_Menu_UI_"), "optmenu_obj.gif", (short) 11, ResourceHandler.getString("Insert_Option_Menu_UI_")); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.formandinputfields.optionmenu", action);
		// Group box passes an icon but no tooltip, through a four-argument form.
		action = new InsertInputFieldAction("insert.formandinputfields.fieldset", ResourceHandler.getString("Group_Bo&x_UI_"), "fieldset_obj.gif", (short) 12); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.formandinputfields.fieldset", action);

		action = new InsertScriptAction("insert.script", ResourceHandler.getString("&Script_UI_"), "script_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.script", action);

		action = new InsertLayerAction("insert.layoutframe", ResourceHandler.getString("La&yout_Frame..._UI_"), ResourceHandler.getString("Insert_Layout_Frame_UI_"), "frame_edit.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.layoutframe", action);

		action = new InsertBrAction("insert.br", ResourceHandler.getString("Line_&Break..._tCtrl+Enter_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertBR"); //$NON-NLS-1$
		addAction("insert.br", action);
		action = new InsertSpecialCharAction("insert.specialcharacter", ResourceHandler.getString("Special_C&haracters..._UI_"));
		addAction("insert.specialcharacter", action);

		// The final argument is the entity name inserted directly, with no dialog, unlike the
		// special-character action above.
		action = new InsertSpecialCharDirectAction("insert.specialcharacter.nbsp", ResourceHandler.getString("&Non-breaking_Space_UI_"), "nbsp");
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertNBSP"); //$NON-NLS-1$
		addAction("insert.specialcharacter.nbsp", action);

		action = new InsertFileAction("insert.file", ResourceHandler.getString("Fil&e..._UI_"));
		addAction("insert.file", action);
		action = new InsertKeywordAction("insert.keyword", ResourceHandler.getString("&Keyword..._UI_"));
		addAction("insert.keyword", action);
		action = new InsertHtmlAction("insert.htmltag", ResourceHandler.getString("&HTML_Source..._UI_"));
		addAction("insert.htmltag", action);
		action = new InsertDateAction("insert.dateandtime", ResourceHandler.getString("&Date_and_Time..._UI_"), "datetime_obj.gif");
		addAction("insert.dateandtime", action);
		// The SSI inserts share InsertSSIAction; the short values 1 to 6 pick the directive and
		// match the order of the ids.
		action = new InsertSSIAction("insert.ssi.include", ResourceHandler.getString("&Insert_File..._UI_"), (short) 1);
		addAction("insert.ssi.include", action);
		action = new InsertSSIAction("insert.ssi.exec", ResourceHandler.getString("E&xecute_Command..._UI_"), (short) 2);
		addAction("insert.ssi.exec", action);
		action = new InsertSSIAction("insert.ssi.flastmod", ResourceHandler.getString("Show_&Last_Update_Time..._UI_"), (short) 3);
		addAction("insert.ssi.flastmod", action);
		action = new InsertSSIAction("insert.ssi.fsize", ResourceHandler.getString("Show_File_&Size..._UI_"), (short) 4);
		addAction("insert.ssi.fsize", action);
		action = new InsertSSIAction("insert.ssi.echo", ResourceHandler.getString("&ECHO..._UI_"), (short) 5);
		addAction("insert.ssi.echo", action);
		action = new InsertSSIAction("insert.ssi.config", ResourceHandler.getString("&CONFIG..._UI_"), (short) 6);
		addAction("insert.ssi.config", action);
		action = new InsertAppletAction("insert.others.applet", ResourceHandler.getString("&Java_Applet..._UI_"), "javapplet_obj.gif");
		addAction("insert.others.applet", action);
		action = new InsertHotMediaAction("insert.others.hotmedia", ResourceHandler.getString("&HotMedia..._UI_"));
		addAction("insert.others.hotmedia", action);
		// Same class as background music, with code 3 for a general embed.
		action = new InsertEmbedAction("insert.others.embed", ResourceHandler.getString("&Plug-ins..._UI_"), "plugin_obj.gif", (short) 3);
		addAction("insert.others.embed", action);
		action = new InsertObjectAction("insert.others.object", ResourceHandler.getString("&Object..._UI_"));
		addAction("insert.others.object", action);
		action = new InsertIFrameAction("insert.others.iframe", ResourceHandler.getString("&Inline_Frame..._UI_"));
		addAction("insert.others.iframe", action);
		// The id is spelled "marguee" and must be looked up exactly so.
		action = new InsertMarqueeAction("insert.others.marguee", ResourceHandler.getString("&Marquee..._UI_"));
		addAction("insert.others.marguee", action);
		action = new DesignPageAction("insert.others.div", ResourceHandler.getString("Style_Container_(&DIV)_UI_"));
		addAction("insert.others.div", action);

		// The true flag and null tooltip distinguish the styled SPAN from the plain one below.
		action = new InsertSpanAction("insert.span.style", ResourceHandler.getString("&SPAN_with_Style..._UI_"), null, true);
		addAction("insert.span.style", action);
		action = new InsertSpanAction("insert.span", ResourceHandler.getString("SPA&N"));
		addAction("insert.span", action);
		action = new InsertBdoAction("insert.bdo", ResourceHandler.getString("_UI_PDC_0"));
		addAction("insert.bdo", action);

		// Comment inserts share InsertCommentAction: code 1 here, code 2 for the JSP comment
		// later.
		action = new InsertCommentAction("insert.others.comment", ResourceHandler.getString("&Comments..._UI_"), (short) 1);
		addAction("insert.others.comment", action);

		// WML
		action = new InsertWmlCardAction("insert.wml.card", ResourceHandler.getString("_UI_Card_5"), "card.gif");
		addAction("insert.wml.card", action);
		// The byte argument 0 is passed as given to the WML do action.
		action = new InsertWmlDoAction("insert.wml.do", ResourceHandler.getString("_UI_Do_6"), "do_obj.gif", (byte) 0);
		addAction("insert.wml.do", action);
		action = new InsertWmlAnchorAction("insert.wml.anchor", ResourceHandler.getString("_UI_Anchor_7"), "wmlanchor_obj.gif");
		addAction("insert.wml.anchor", action);
		action = new InsertWmlOneventAction("insert.wml.onevent", ResourceHandler.getString("_UI_Insert_&Onevent_3"), "onevent_obj.gif");
		addAction("insert.wml.onevent", action);
		action = new RemoveCardAction("remove.wml.card", ResourceHandler.getString("_UI_&Delete_Card_4"));
		addAction("remove.wml.card", action);
		action = new MoveCardForwardAction("move.wml.card.forward", ResourceHandler.getString("_UI_Move_Card_&Forward_5"));
		addAction("move.wml.card.forward", action);
		action = new MoveCardBackwardAction("move.wml.card.backward", ResourceHandler.getString("_UI_Move_Card_&Backward_6"));
		addAction("move.wml.card.backward", action);

		action = new InsertJSPBeanAction("jsp.insert.bean", ResourceHandler.getString("Insert_&Bean..._UI_"), ResourceHandler.getString("Insert_Bean_UI_"), "jspusebean.gif");
		addAction("jsp.insert.bean", action);
		// Expression, scriptlet and declaration reuse InsertScriptAction with codes 5, 4 and 3;
		// the plain script insert above uses the short constructor.
		action = new InsertScriptAction("jsp.insert.expression", ResourceHandler.getString("Insert_&Expression_UI_"), ResourceHandler.getString("Insert_Expression"), "jspexp.gif", (short) 5);
		addAction("jsp.insert.expression", action);
		action = new InsertScriptAction("jsp.insert.scriptlet", ResourceHandler.getString("Insert_&Scriptlet_UI_"), ResourceHandler.getString("Insert_Scriptlet"), "jspscr.gif", (short) 4);
		addAction("jsp.insert.scriptlet", action);
		action = new InsertScriptAction("jsp.insert.declaration", ResourceHandler.getString("Insert_&Declaration_UI_"), ResourceHandler.getString("Insert_Declaration"), "jspdecl.gif", (short) 3);
		addAction("jsp.insert.declaration", action);

		action = new InsertJSPIncludeDirectiveAction("jsp.insert.include.directive", ResourceHandler.getString("Insert_Include_&Directive..._UI_"), ResourceHandler.getString("Insert_Include_Directive"), "jspdir.gif");
		addAction("jsp.insert.include.directive", action);
		action = new InsertJSPIncludeAction("jsp.insert.include", ResourceHandler.getString("Insert_&Include..._UI_"), ResourceHandler.getString("Insert_Include"), "jspincl.gif");
		addAction("jsp.insert.include", action);
		action = new InsertJSPGetPropertyAction("jsp.insert.getproperty", ResourceHandler.getString("Insert_&Get_Property..._UI_"), ResourceHandler.getString("Insert_Get_Property"), "jspgetpr.gif");
		addAction("jsp.insert.getproperty", action);
		action = new InsertJSPSetPropertyAction("jsp.insert.setproperty", ResourceHandler.getString("Insert_&Set_Property..._UI_"), ResourceHandler.getString("Insert_Set_Property"), "jspsetpr.gif");
		addAction("jsp.insert.setproperty", action);
		action = new InsertJSPForwardAction("jsp.insert.forward", ResourceHandler.getString("Insert_&Forward..._UI_"), ResourceHandler.getString("Insert_Forward"), "jspforw.gif");
		addAction("jsp.insert.forward", action);
		action = new InsertJSPPluginAction("jsp.insert.plugin", ResourceHandler.getString("Insert_&Plugin..._UI_"), ResourceHandler.getString("Insert_Plugin"), "jspplug.gif");
		addAction("jsp.insert.plugin", action);
		action = new InsertCommentAction("jsp.insert.comment", ResourceHandler.getString("Insert_&Comments..._UI_"), "jspcomment.gif", (short) 2);
		addAction("jsp.insert.comment", action);
		action = new ShowCustomTagPaletteAction("jsp.insert.custom", ResourceHandler.getString("Insert_C&ustom..._UI_"), ResourceHandler.getString("Insert_Custom_Tag"), "jsptaglib.gif");
		addAction("jsp.insert.custom", action);
		// The VCT action gets a label, a show text and a hide text, so it toggles.
		action = new VisualVCTAction("jsp.visualize.vct", ResourceHandler.getString("Visualize_VCT"), ResourceHandler.getString("Visualize_VCT"), ResourceHandler.getString("Hide_VCT"), "vct_viz.gif");
		addAction("jsp.visualize.vct", action); 
		action = new ShowEmbeddedFragmentAction("jsp.show.embedded.fragment", ResourceHandler.getString("_UI_PDC_1"), ResourceHandler.getString("_UI_PDC_2"), ResourceHandler.getString("_UI_PDC_3"), "jspfragment.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("jsp.show.embedded.fragment", action);
		// Set after registering, so the fragment action starts unchecked whatever its constructor
		// set.
		action.setChecked(false); // off at start


		// format -- physical emphasis
		action = new DesignPageAction("format.physicalemphasis.b", ResourceHandler.getString("&Bold_tCtrl+B_UI_"), ResourceHandler.getString("Bold_UI_"), "bold_edit.gif");
		action.setChecked(false);
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.FormatB"); //$NON-NLS-1$
		addAction("format.physicalemphasis.b", action);
		action = new DesignPageAction("format.physicalemphasis.i", ResourceHandler.getString("&Italic_tCtrl+I_UI_"), ResourceHandler.getString("Italic_UI_"), "italic_edit.gif");
		action.setChecked(false);
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.FormatI"); //$NON-NLS-1$
		addAction("format.physicalemphasis.i", action);
		action = new DesignPageAction("format.physicalemphasis.u", ResourceHandler.getString("&Underline_tCtrl+U_UI_"), ResourceHandler.getString("Underline_UI_"), "underline_edit.gif");
		action.setChecked(false);
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.FormatU"); //$NON-NLS-1$
		addAction("format.physicalemphasis.u", action);
		action = new DesignPageAction("format.physicalemphasis.tt", ResourceHandler.getString("&Fixed_UI_"), null, "fixed_edit.gif");
		action.setChecked(false);
		addAction("format.physicalemphasis.tt", action);
		action = new DesignPageAction("format.physicalemphasis.s", ResourceHandler.getString("&Strikethrough_UI_"), null, "overstrike_edit.gif");
		action.setChecked(false);
		addAction("format.physicalemphasis.s", action);
		action = new DesignPageAction("format.physicalemphasis.blink", ResourceHandler.getString("Blin&k_UI_"), null, "blink_edit.gif");
		action.setChecked(false);
		addAction("format.physicalemphasis.blink", action);
		action = new DesignPageAction("format.physicalemphasis.sup", ResourceHandler.getString("Su&perscript_UI_"), null, "sscript_edit.gif");
		action.setChecked(false);
		addAction("format.physicalemphasis.sup", action);
		action = new DesignPageAction("format.physicalemphasis.sub", ResourceHandler.getString("Subs&cript_UI_"), null, "sbscript_edit.gif");
		action.setChecked(false);
		addAction("format.physicalemphasis.sub", action);
		// format -- logical emphasis
		action = new DesignPageAction("format.logicalemphasis.em", ResourceHandler.getString("&Emphasis_UI_"));
		action.setChecked(false);
		addAction("format.logicalemphasis.em", action);
		action = new DesignPageAction("format.logicalemphasis.strong", ResourceHandler.getString("&Strong_UI_"));
		action.setChecked(false);
		addAction("format.logicalemphasis.strong", action);
		action = new DesignPageAction("format.logicalemphasis.code", ResourceHandler.getString("&Code_UI_"));
		action.setChecked(false);
		addAction("format.logicalemphasis.code", action);
		action = new DesignPageAction("format.logicalemphasis.samp", ResourceHandler.getString("Sa&mple_UI_"));
		action.setChecked(false);
		addAction("format.logicalemphasis.samp", action);
		action = new DesignPageAction("format.logicalemphasis.kbd", ResourceHandler.getString("&Keyboard_UI_"));
		action.setChecked(false);
		addAction("format.logicalemphasis.kbd", action);
		action = new DesignPageAction("format.logicalemphasis.var", ResourceHandler.getString("&Variable_UI_"));
		action.setChecked(false);
		addAction("format.logicalemphasis.var", action);
		action = new DesignPageAction("format.logicalemphasis.dfn", ResourceHandler.getString("&Definition_UI_"));
		action.setChecked(false);
		addAction("format.logicalemphasis.dfn", action);
		action = new DesignPageAction("format.logicalemphasis.cite", ResourceHandler.getString("Ci&tation_UI_"));
		action.setChecked(false);
		addAction("format.logicalemphasis.cite", action);
		// Tooltip is set after construction because this constructor takes no tooltip argument.
		action = new FormatFontAction("format.font", ResourceHandler.getString("&Font..._UI_"), "font_prop.gif");
		action.setToolTipText(ResourceHandler.getString("Change_Font_Attributes"));
		addAction("format.font", action);
		action = new DesignPageAction("format.removeformat", ResourceHandler.getString("&Remove_Format_UI_"));
		addAction("format.removeformat", action);

		// Add and edit style rule are registered inline with no further setup.
		addAction("format.addstylerule", new EditStyleAction("format.addstylerule", ResourceHandler.getString("_UI_&Add_Style_Rule..._8"), ResourceHandler.getString("_UI_Add_Style_Rule_1"), "add_style.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("format.editstylerule", new EditStyleAction("format.editstylerule", ResourceHandler.getString("_UI_&Edit_Style_Rule..._9"), ResourceHandler.getString("_UI_Edit_Style_Rule_2"), "edit_style.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		action = new EditStyleAction("format.linktoss", ResourceHandler.getString("_UI_&Link_to_Style_Sheet..._10"), null, "add_link_style.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("format.linktoss", action);
		action = new EditStyleAction("format.linktonewss", ResourceHandler.getString("_UI_Link_to_&New_Style_Sheet..._11"), null, "add_new_link_style.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("format.linktonewss", action);
		// format -- alignment
		action = new DesignPageAction("format.align.left", ResourceHandler.getString("&Left_tCtrl+L_UI_"), ResourceHandler.getString("Align_Left_UI_"), "lmargin_edit.gif");
		action.setChecked(false);
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.AlignLeft"); //$NON-NLS-1$
		addAction("format.align.left", action);
		action = new DesignPageAction("format.align.horizontalcenter", ResourceHandler.getString("&Horizontal_Center_tCtrl+E_UI_"), ResourceHandler.getString("Align_Horizontal_Center_UI_"), "calign_edit.gif");
		action.setChecked(false);
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.AlignHorizontalCenter"); //$NON-NLS-1$
		addAction("format.align.horizontalcenter", action);
		action = new DesignPageAction("format.align.right", ResourceHandler.getString("&Right_tCtrl+R_UI_"), ResourceHandler.getString("Align_Right_UI_"), "ralign_edit.gif");
		action.setChecked(false);
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.AlignRight"); //$NON-NLS-1$
		addAction("format.align.right", action);
		action = new DesignPageAction("format.align.top", ResourceHandler.getString("&Top_UI_"), ResourceHandler.getString("Align_Top_UI_"), "talign_edit.gif");
		action.setChecked(false);
		addAction("format.align.top", action);
		action = new DesignPageAction("format.align.verticalcenter", ResourceHandler.getString("&Vertical_Center_UI_"), ResourceHandler.getString("Align_Vertical_Center_UI_"), "malign_edit.gif");
		action.setChecked(false);
		addAction("format.align.verticalcenter", action);
		action = new DesignPageAction("format.align.bottom", ResourceHandler.getString("&Bottom_UI_"), ResourceHandler.getString("Align_Bottom_UI_"), "balign_edit.gif");
		action.setChecked(false);
		addAction("format.align.bottom", action);

		// format -- indent
		action = new DesignPageAction("format.indent.increase", ResourceHandler.getString("&Increase_tF8_UI_"), ResourceHandler.getString("Increase_Indent_UI_"), "incindent_edit.gif");
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.IncreaseIndent"); //$NON-NLS-1$
		addAction("format.indent.increase", action);
		action = new DesignPageAction("format.indent.decrease", ResourceHandler.getString("&Decrease_tShift+F8_UI_"), ResourceHandler.getString("Decrease_Indent_UI_"), "decindent_edit.gif");
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.DecreaseIndent"); //$NON-NLS-1$
		addAction("format.indent.decrease", action);

		action = new DesignPageAction("format.paragraph", ResourceHandler.getString("&Paragraph..._UI_"));
		addAction("format.paragraph", action);
		action = new DesignPageAction("format.list", ResourceHandler.getString("&List..._UI_"));
		addAction("format.list", action);
		action = new DesignPageAction("format.backgroundandtextcolors", ResourceHandler.getString("Set_&Background_and_Text_C_UI_"));
		addAction("format.backgroundandtextcolors", action);
		// format -- paragraph
		action = new DesignPageAction("format.changeparagraph.p", ResourceHandler.getString("&Normal_UI_"));
		action.setChecked(false);
		// setChecked(false) is repeated after registering; the second call is kept so the action
		// is unchecked after addAction as well.
		addAction("format.changeparagraph.p", action); action.setChecked(false);
		action = new DesignPageAction("format.changeparagraph.h1", ResourceHandler.getString("Heading_&1_UI_"));
		action.setChecked(false);
		addAction("format.changeparagraph.h1", action); action.setChecked(false);
		action = new DesignPageAction("format.changeparagraph.h2", ResourceHandler.getString("Heading_&2_UI_"));
		action.setChecked(false);
		addAction("format.changeparagraph.h2", action); action.setChecked(false);
		action = new DesignPageAction("format.changeparagraph.h3", ResourceHandler.getString("Heading_&3_UI_"));
		action.setChecked(false);
		addAction("format.changeparagraph.h3", action); action.setChecked(false);
		action = new DesignPageAction("format.changeparagraph.h4", ResourceHandler.getString("Heading_&4_UI_"));
		action.setChecked(false);
		addAction("format.changeparagraph.h4", action); action.setChecked(false);
		action = new DesignPageAction("format.changeparagraph.h5", ResourceHandler.getString("Heading_&5_UI_"));
		action.setChecked(false);
		addAction("format.changeparagraph.h5", action); action.setChecked(false);
		action = new DesignPageAction("format.changeparagraph.h6", ResourceHandler.getString("Heading_&6_UI_"));
		action.setChecked(false);
		addAction("format.changeparagraph.h6", action); action.setChecked(false);
		action = new DesignPageAction("format.changeparagraph.address", ResourceHandler.getString("&Address_UI_"));
		action.setChecked(false);
		addAction("format.changeparagraph.address", action); action.setChecked(false);
		action = new DesignPageAction("format.changeparagraph.blockquote", ResourceHandler.getString("Block_&Quotation_UI_"));
		action.setChecked(false);
		addAction("format.changeparagraph.blockquote", action); action.setChecked(false);
		action = new DesignPageAction("format.changeparagraph.pre", ResourceHandler.getString("&Preformatted_UI_"));
		action.setChecked(false);
		// The last paragraph entry has no repeated setChecked after registering.
		addAction("format.changeparagraph.pre", action);	

		// format -- text direction
		action = new DesignPageAction("format.left_to_right", ResourceHandler.getString("_UI_PDC_4"), ResourceHandler.getString("_UI_PDC_5"), "bidi_ltr_edit.gif");
		action.setChecked(false);
		addAction("format.left_to_right", action);		
		action = new DesignPageAction("format.right_to_left", ResourceHandler.getString("_UI_PDC_6"), ResourceHandler.getString("_UI_PDC_7"), "bidi_rtl_edit.gif");
		action.setChecked(false);
		addAction("format.right_to_left", action);
		
		addAction("Layout.Tables.and.Cells", new FormatFreelayAction("Layout.Tables.and.Cells", ResourceHandler.getString("_UI_Layout_Tables_and_Cells..._12"))); //$NON-NLS-1$

		// frames -- construct
		action = new SplitFramesAction("frame.split.vertically", ResourceHandler.getString("Split_&Vertically_UI_"), ResourceHandler.getString("Split_Vertically_UI_"), "vframe_edit.gif", true);
		addAction("frame.split.vertically", action);
		action = new SplitFramesAction("frame.split.horizontally", ResourceHandler.getString("Split_&Horizontally_UI_"), ResourceHandler.getString("Split_Horizontally_UI_"), "hframe_edit.gif", false);
		addAction("frame.split.horizontally", action);
		action = new SplitFramesSpecifiedAction("frame.split.specify", ResourceHandler.getString("&Specify_and_Split..._UI_"));
		addAction("frame.split.specify", action);
		action = new DesignPageAction("frame.delete", ResourceHandler.getString("&Delete_Frame_UI_"), ResourceHandler.getString("Delete_Frame_UI_"), "remframe_edit.gif");
		addAction("frame.delete", action);
		action = new FrameAttributesAction("frame.attributes", ResourceHandler.getString("Frame_&Attributes..._UI_"));
		addAction("frame.attributes", action);
		action = new FramePagePropertyAction("frame.settingpageproperties", ResourceHandler.getString("Frameset_&Page_Properties._UI_"));
		addAction("frame.settingpageproperties", action);
		// frames -- change
		action = new NavigateFrameAction("frame.prev", ResourceHandler.getString("&Previous_Frame"), false);
		addAction("frame.prev", action);
		action = new NavigateFrameAction("frame.next", ResourceHandler.getString("&Next_Frame"), true);
		addAction("frame.next", action);

		// table -- construct
		action = new InsertCaptionAction("table.insertcaption", ResourceHandler.getString("Insert_Ta&ble_Caption..._UI_"));
		addAction("table.insertcaption", action);
		action = new DesignPageAction("table.addrow.above", ResourceHandler.getString("Add_&Above_tCtrl+Shift+Q_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableAddRowAbove"); //$NON-NLS-1$
		addAction("table.addrow.above", action);
		action = new DesignPageAction("table.addrow.below", ResourceHandler.getString("Add_&Below_tCtrl+Shift+Z_UI_"), ResourceHandler.getString("Add_Row_UI_"), "addrow_edit.gif");
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableAddRowBelow"); //$NON-NLS-1$
		addAction("table.addrow.below", action);
		action = new DesignPageAction("table.addcolumn.left", ResourceHandler.getString("Add_to_&Left_tCtrl+Shift+A_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableAddColumnLeft"); //$NON-NLS-1$
		addAction("table.addcolumn.left", action);
		action = new DesignPageAction("table.addcolumn.right", ResourceHandler.getString("Add_to_&Right_tCtrl+Shift+D_UI_"), ResourceHandler.getString("Add_Column_UI_"), "addcolumn_edit.gif");
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableAddColumnRight"); //$NON-NLS-1$
		addAction("table.addcolumn.right", action);
		// The false flag matches the column specify action below, while the row specify action
		// passes true.
		action = new AddCellsAction("table.add.specify", ResourceHandler.getString("Specify_and_&Add..._UI_"), false);
		addAction("table.add.specify", action);

		// table -- selection and deletion
		action = new DesignPageAction("table.selectrow", ResourceHandler.getString("Select_&Row_tCtrl+Shift+R_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableSelectRow"); //$NON-NLS-1$
		addAction("table.selectrow", action);
		action = new DesignPageAction("table.selectcolumn", ResourceHandler.getString("Select_&Column_tCtrl+Shift+C_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableSelectColumn"); //$NON-NLS-1$
		addAction("table.selectcolumn", action);
		designAction = new DesignPageAction("table.select", ResourceHandler.getString("S&elect_Table_UI_"));
		addAction("table.select", designAction);
		designAction = new DesignPageAction("table.deleterow", ResourceHandler.getString("Delete_Ro&w_UI_"), ResourceHandler.getString("Delete_Row_UI_"), "remrow_edit.gif");
		addAction("table.deleterow", designAction);
		designAction = new DesignPageAction("table.deletecolumn", ResourceHandler.getString("Delete_Colu&mn_UI_"), ResourceHandler.getString("Delete_Column_UI_"), "remcolumn_edit.gif");
		addAction("table.deletecolumn", designAction);
		designAction = new DesignPageAction("table.deletetable", ResourceHandler.getString("&Delete_Table_UI_"));
		addAction("table.deletetable", designAction);

		// table -- split cells
		action = new DesignPageAction("table.splitcellintorows", ResourceHandler.getString("Split_Cell_into_&Rows_tCtr_UI_"), ResourceHandler.getString("Split_Cell_into_Rows_UI_"), "splitrow_edit.gif");
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableSplitCellIntoRows"); //$NON-NLS-1$
		addAction("table.splitcellintorows", action);
		action = new DesignPageAction("table.splitcellintocolumns", ResourceHandler.getString("Split_Cell_into_&Columns_t_UI_"), ResourceHandler.getString("Split_Cell_into_Columns_UI_"), "splitcolumn_edit.gif");
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableSplitCellIntoColumns"); //$NON-NLS-1$
		addAction("table.splitcellintocolumns", action);
		action = new SplitCellsAction("table.splitcellspecify", ResourceHandler.getString("Specify_and_Sp&lit..._UI_"));
		addAction("table.splitcellspecify", action);

		// table -- join cells
		action = new DesignPageAction("table.joincell.withabove", ResourceHandler.getString("With_Cell_&Above_tShift+Al_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableJoinCellWithAbove"); //$NON-NLS-1$
		addAction("table.joincell.withabove", action);
		action = new DesignPageAction("table.joincell.withbelow", ResourceHandler.getString("With_Cell_&Below_tShift+Al_UI_"), ResourceHandler.getString("Join_with_Cell_Below_UI_"), "joinrow_edit.gif");
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableJoinCellWithBelow"); //$NON-NLS-1$
		addAction("table.joincell.withbelow", action);
		action = new DesignPageAction("table.joincell.onleft", ResourceHandler.getString("With_Cell_on_&Left_tShift+_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableJoinCellOnLeft"); //$NON-NLS-1$
		addAction("table.joincell.onleft", action);
		action = new DesignPageAction("table.joincell.onright", ResourceHandler.getString("With_Cell_on_&Right_tShift_UI_"), ResourceHandler.getString("Join_with_Cell_on_Right_UI_"), "joincolumn_edit.gif");
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableJoinCellOnRight"); //$NON-NLS-1$
		addAction("table.joincell.onright", action);
		action = new DesignPageAction("table.joinselectedcells", ResourceHandler.getString("Joi&n_Selected_Cells_tCtrl_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableJoinSelectedCells"); //$NON-NLS-1$
		addAction("table.joinselectedcells", action);
		// table -- copy/paste
		action = new DesignPageAction("table.copyrow", ResourceHandler.getString("C&opy_Row_UI_"));
		addAction("table.copyrow", action);
		action = new DesignPageAction("table.copycolumn", ResourceHandler.getString("Co&py_Column_UI_"));
		addAction("table.copycolumn", action);
		action = new DesignPageAction("table.pasterow.above", ResourceHandler.getString("&Above_UI_"));
		addAction("table.pasterow.above", action);
		action = new DesignPageAction("table.pasterow.below", ResourceHandler.getString("&Below_UI_"));
		addAction("table.pasterow.below", action);
		action = new DesignPageAction("table.pastecolumn.left", ResourceHandler.getString("On_&Left_UI_"));
		addAction("table.pastecolumn.left", action);
		action = new DesignPageAction("table.pastecolumn.right", ResourceHandler.getString("On_&Right_UI_"));
		addAction("table.pastecolumn.right", action);

		// free layout tables and cells

		action = new EditFreelayAction("table.layout.select.forward", ResourceHandler.getString("_UI_Select_&Forward_13")); //$NON-NLS-1$
		addAction("table.layout.select.forward", action);
		action = new EditFreelayAction("table.layout.select.backward", ResourceHandler.getString("_UI_Select_Bac&kward_14")); //$NON-NLS-1$
		addAction("table.layout.select.backward", action);
		action = new EditFreelayAction("table.layout.select.table", ResourceHandler.getString("_UI_Select_Free_La&yout_Table_7")); //$NON-NLS-1$
		addAction("table.layout.select.table", action);
		action = new EditFreelayAction("table.layout.select.cell", ResourceHandler.getString("_UI_Select_Te&xt_Cell__tCtrl+Shift+X_8")); //$NON-NLS-1$
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.LayoutSelectCell"); //$NON-NLS-1$
		addAction("table.layout.select.cell", action);
		action = new EditFreelayAction("table.layout.align.bottom", ResourceHandler.getString("_UI_Align_Bottom_16")); //$NON-NLS-1$
		addAction("table.layout.align.bottom", action);
		action = new EditFreelayAction("table.layout.align.hcenter", ResourceHandler.getString("_UI_Align_Horizontal_Center_17")); //$NON-NLS-1$
		addAction("table.layout.align.hcenter", action);
		action = new EditFreelayAction("table.layout.align.left", ResourceHandler.getString("_UI_Align_Left_18")); //$NON-NLS-1$
		addAction("table.layout.align.left", action);
		action = new EditFreelayAction("table.layout.align.right", ResourceHandler.getString("_UI_Align_Right_19")); //$NON-NLS-1$
		addAction("table.layout.align.right", action);
		action = new EditFreelayAction("table.layout.align.top", ResourceHandler.getString("_UI_Align_Top_20")); //$NON-NLS-1$
		addAction("table.layout.align.top", action);
		action = new EditFreelayAction("table.layout.align.vcenter", ResourceHandler.getString("_UI_Align_Vertical_Center_21")); //$NON-NLS-1$
		addAction("table.layout.align.vcenter", action);
		action = new EditFreelayAction("table.layout.sameheight", ResourceHandler.getString("_UI_Same_Height_22")); //$NON-NLS-1$
		addAction("table.layout.sameheight", action);
		action = new EditFreelayAction("table.layout.samewidth", ResourceHandler.getString("_UI_Same_Width_23")); //$NON-NLS-1$
		addAction("table.layout.samewidth", action);
		action = new EditFreelayAction("table.layout.delete.cell", ResourceHandler.getString("_UI_Delete_t&ext_cell_9")); //$NON-NLS-1$
		addAction("table.layout.delete.cell", action);

		// page -- view mode (0 design, 1 source, 2 preview)
		action = new ModeChangeAction("page.design", ResourceHandler.getString("&Design_tShift+Alt+D_UI_"), 0);
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.Design"); //$NON-NLS-1$
		addAction("page.design", action);
		action = new ModeChangeAction("page.source", ResourceHandler.getString("&Source_tShift+Alt+S_UI_"), 1);
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.Source"); //$NON-NLS-1$
		addAction("page.source", action);
		action = new ModeChangeAction("page.preview", ResourceHandler.getString("&Preview_tShift+Alt+P_UI_"), 2);
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.Preview"); //$NON-NLS-1$
		addAction("page.preview", action);
		action = new OpenInFrameAction("page.openinframe", ResourceHandler.getString("Open_in_&Frame..._UI_"));
		addAction("page.openinframe", action);
		action = new NewInFrameAction("page.newinframe", ResourceHandler.getString("New_in_Fram&e"));
		addAction("page.newinframe", action);

		// page -- view mode for free layout page
		action = new EditModeChangeAction("page.editStandard", ResourceHandler.getString("_UI_St&andard_24"), false); //$NON-NLS-1$
		addAction("page.editStandard", action);
		action = new EditModeChangeAction("page.editFreelayout", ResourceHandler.getString("_UI_&FreeLayout_25"), true); //$NON-NLS-1$
		addAction("page.editFreelayout", action);
		action = new SetBodyMarginAction("page.setBodyMargin", ResourceHandler.getString("_UI_Set_&body_margin..._10")); //$NON-NLS-1$
		addAction("page.setBodyMargin", action);
		action = new PagePropertyAction("page.properties", ResourceHandler.getString("Page_Pr&operties..._UI_"));
		addAction("page.properties", action);
		action = new EstimatePageSizeAction("page.size", ResourceHandler.getString("UI_Page_Si&ze_5"));
		addAction("page.size", action);
		action = new BrowserAction("webbrowser", ResourceHandler.getString("Launch_Browser"), ResourceHandler.getString("Launch_Browser"), "open_webrows.gif");
		addAction("webbrowser", action);
		action = new ValidateAction("tools.validatehtmlsyntax", ResourceHandler.getString("&Validate_HTML_Syntax_UI_"));
		addAction("tools.validatehtmlsyntax", action);
		action = new ConvertToXHTMLAction("tools.converttoxhtml", ResourceHandler.getString("&Convert_To_XHTML"));
		addAction("tools.converttoxhtml", action);
		// The spell check action may be absent; it is registered only when one is created, and its
		// id is set here because it is not given in the constructor.
		action = createSpellCheckAction();
		if (action != null) {
			action.setId("tools.spellcheck");
			addAction("tools.spellcheck", action);
		}
		// Row specify passes true and column specify false, matching the earlier table.add.specify
		// call.
		action = new AddCellsAction("table.addrow.specify", ResourceHandler.getString("&Specify_and_Add..._UI_"), true);
		addAction("table.addrow.specify", action);
		action = new AddCellsAction("table.addcolumn.specify", ResourceHandler.getString("&Specify_and_Add..._UI_"), false);
		addAction("table.addcolumn.specify", action);
		//pulldown action
		action = new InsertImageFilePulldownAction("insert.image.pulldown", ResourceHandler.getString("Insert_Image_File_UI_"), ResourceHandler.getString("Insert_Image_File_UI_"), "image_obj.gif", this);
		addAction("insert.image.pulldown", action);
		action = new AddRowPulldownAction("table.add.row.pulldown", ResourceHandler.getString("Add_Row_UI_"), ResourceHandler.getString("Add_Row_UI_"), "addrow_edit.gif", this);
		addAction("table.add.row.pulldown", action);
		action = new AddColumnPulldownAction("table.add.column.pulldown", ResourceHandler.getString("Add_Column_UI_"), ResourceHandler.getString("Add_Column_UI_"), "addcolumn_edit.gif", this);
		addAction("table.add.column.pulldown", action);
		action = new LinkToPulldownAction("style.linkto.pulldown", ResourceHandler.getString("_UI_Link_to_Style_Sheet_27"), ResourceHandler.getString("_UI_Link_to_Style_Sheet_28"), "add_link_style.gif", this);
		addAction("style.linkto.pulldown", action);
		
		//increase/decrease font size action
		action = new DesignPageAction("font.increase.size", ResourceHandler.getString("Increase_Font_Size_UI_"), ResourceHandler.getString("Increase_Font_Size_UI_"), "largefont_edit.gif");
		addAction("font.increase.size", action);
		action = new DesignPageAction("font.decrease.size", ResourceHandler.getString("Decrease_Font_Size_UI_"), ResourceHandler.getString("Decrease_Font_Size_UI_"), "smallfont_edit.gif");
		addAction("font.decrease.size", action);

		// Switchable views
		action = new ShowHideViewAction("org.eclipse.ui.views.PropertySheet", ResourceHandler.getString("Attributes_View"), ResourceHandler.getString("Show_Attributes_View"), ResourceHandler.getString("Hide_Attributes_View"), "attrview.gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addAction("org.eclipse.ui.views.PropertySheet", action);
		action = new ShowHideViewAction("com.ibm.iwt.ui.galleryView", ResourceHandler.getString("Gallery_View_UI_"), ResourceHandler.getString("Show_Gallery_View_UI_"), ResourceHandler.getString("Hide_Gallery_View_UI_"), "show_galleryview.gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addAction("com.ibm.iwt.ui.galleryView", action);
		action = new ShowHideViewAction("com.ibm.iwt.ui.thumbnailView", ResourceHandler.getString("Thumbnail_View_UI_"), ResourceHandler.getString("Show_Thumbnail_View_UI_"), ResourceHandler.getString("Hide_Thumbnail_View_UI_"), "show_thumbnailview.gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addAction("com.ibm.iwt.ui.thumbnailView", action);
		action = new ShowHideViewAction("com.ibm.iwt.colorpalette.ColorPalette", ResourceHandler.getString("Colors_View_UI_"), ResourceHandler.getString("Show_Colors_View_UI_"), ResourceHandler.getString("Hide_Colors_View_UI_"), "show_colourpalview.gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addAction("com.ibm.iwt.colorpalette.ColorPalette", action);
		action = new ShowHideViewAction("com.ibm.etools.webedit.css.styleoutline", ResourceHandler.getString("Styles_View_UI_"), ResourceHandler.getString("Show_Styles_View_UI_"), ResourceHandler.getString("Hide_Styles_View_UI_"), "show_styleview.gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addAction("com.ibm.etools.webedit.css.styleoutline", action);

		// Show and hide table border are separate actions, not one toggle.
		action = new DesignPageAction("table.showborder", ResourceHandler.getString("UI_MENU_Show_Ta&ble_Frame_25"));
		addAction("table.showborder", action);
		action = new DesignPageAction("table.hideborder", ResourceHandler.getString("UI_MENU_Hide_Ta&ble_Frame_26"));
		addAction("table.hideborder", action);

		action = new EditHotMediaAction("edit.hotmedia", ResourceHandler.getString("UI_MENU_Edit_&HotMedia"));
		addAction("edit.hotmedia", action);
	}

}
