package com.ibm.etools.webedit.editor.actions;

import com.ibm.etools.webedit.common.actions.ActionProvider;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.WebEditPlugin;
import com.ibm.etools.webedit.editor.actions.design.DeleteImagemapAction;
import com.ibm.etools.webedit.editor.actions.design.DesignPageAction;
import com.ibm.etools.webedit.editor.actions.design.DesignRevertAction;
import com.ibm.etools.webedit.editor.actions.design.EditEmbeddedDocumentAction;
import com.ibm.etools.webedit.editor.actions.design.EditImagemapAction;
import com.ibm.etools.webedit.editor.actions.design.EditStyleAction;
import com.ibm.etools.webedit.editor.actions.design.EditStyleActionEx;
import com.ibm.etools.webedit.editor.actions.design.EndEditOfEmbeddedDocumentAction;
import com.ibm.etools.webedit.editor.actions.design.FormatFontAction;
import com.ibm.etools.webedit.editor.actions.design.FormatFreelayAction;
import com.ibm.etools.webedit.editor.actions.design.SwitchActiveDocumentAction;
import com.ibm.etools.webedit.editor.internal.page.IUpdateKeyBindings;
import com.ibm.etools.webedit.editor.internal.page.source.IStructuredTextEditorDelayUpdate;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.wst.sse.ui.internal.IPopupMenuContributor;

/**
 * Action bar contributor for the multi-page page designer editor. Each create method registers its
 * group of actions once, guarded by its own flag, so the groups can be built lazily and in any
 * order.
 */
public class PageDesignerContributor extends MultiPageEditorActionBarContributor implements ActionProvider, ToolBarProvider, IPopupMenuContributor, IUpdateKeyBindings, IStructuredTextEditorDelayUpdate {
	
	/**
	 * Holds only the show/hide toolbar actions, not the reset action, so code walking this list
	 * touches just the per-toolbar toggles.
	 */
	private List toolBarMenuActions = new ArrayList();
	/**
	 * Prefix for preference keys in setActionCheckedStatus; starts empty, so keys are the plain
	 * action IDs until it is changed.
	 */
	private String prevPerspectiveID = "";//$NON-NLS-1$
	
	/**
	 * True until createFormatActions has finished; guards against creating and registering the
	 * format actions twice.
	 */
	private boolean isFormatActionsNotInitialized = true;
	/**
	 * Registers the format, style, alignment, paragraph, direction and layout actions under fixed
	 * string IDs; other code looks them up by these IDs, so changing one breaks that lookup.
	 */
	public void createFormatActions() {
		if (isFormatActionsNotInitialized){
			IAction a;
			// Toggle-style formats start unchecked; their state is expected to be updated later
			// from the current selection.
			a = new DesignPageAction("format.physicalemphasis.tt",ResourceHandler._Fixed_UI_,null,"fixed_edit.gif");//$NON-NLS-1$ //$NON-NLS-2$;
			a.setChecked(false);
			addAction("format.physicalemphasis.tt", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.physicalemphasis.s",ResourceHandler._Strikethrough_UI_,null,"overstrike_edit.gif");//$NON-NLS-1$ //$NON-NLS-2$;
			a.setChecked(false);
			addAction("format.physicalemphasis.s", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.physicalemphasis.blink",ResourceHandler.Blin_k_UI_,null,"blink_edit.gif");//$NON-NLS-1$ //$NON-NLS-2$;
			a.setChecked(false);
			addAction("format.physicalemphasis.blink", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.physicalemphasis.sup",ResourceHandler.Su_perscript_UI_,null,"sscript_edit.gif");//$NON-NLS-1$ //$NON-NLS-2$;
			a.setChecked(false);
			addAction("format.physicalemphasis.sup", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.physicalemphasis.sub",ResourceHandler.Subs_cript_UI_,null,"sbscript_edit.gif");//$NON-NLS-1$ //$NON-NLS-2$;
			a.setChecked(false);
			addAction("format.physicalemphasis.sub", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.logicalemphasis.em",ResourceHandler._Emphasis_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.logicalemphasis.em", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.logicalemphasis.strong",ResourceHandler._Strong_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.logicalemphasis.strong", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.logicalemphasis.code",ResourceHandler._Code_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.logicalemphasis.code", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.logicalemphasis.samp",ResourceHandler.Sa_mple_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.logicalemphasis.samp", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.logicalemphasis.kbd",ResourceHandler._Keyboard_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.logicalemphasis.kbd", a);//$NON-NLS-1$

			a = new DesignPageAction("format.logicalemphasis.var",ResourceHandler._Variable_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.logicalemphasis.var", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.logicalemphasis.dfn",ResourceHandler._Definition_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.logicalemphasis.dfn", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.logicalemphasis.cite",ResourceHandler.Ci_tation_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.logicalemphasis.cite", a);//$NON-NLS-1$
			
			a = new FormatFontAction("format.font",ResourceHandler._Font____UI_,"font_prop.gif");//$NON-NLS-1$
			a.setToolTipText(ResourceHandler.Change_Font_Attributes);
			addAction("format.font", a);//$NON-NLS-1$
			
			// Remove format, like the style and list actions below, is a plain command and is not
			// given a checked state.
			a = new DesignPageAction("format.removeformat",ResourceHandler._Remove_Format_UI_);
			addAction("format.removeformat", a);		 //$NON-NLS-1$
			
			a = new EditStyleActionEx("format.addstylerule",ResourceHandler._UI__Add_Style_Rule____8,ResourceHandler._UI_Add_Style_Rule_1,"add_style.gif"); //$NON-NLS-1$  //$NON-NLS-2$
			addAction("format.addstylerule", a);
			
			a = new EditStyleActionEx("format.editstylerule",ResourceHandler._UI__Edit_Style_Rule____9,ResourceHandler._UI_Edit_Style_Rule_2,"edit_style.gif"); //$NON-NLS-1$  //$NON-NLS-2$
			addAction("format.editstylerule", a);
			
			a = new EditStyleAction("format.linktoss",ResourceHandler._UI__Link_to_Style_Sheet____10,null,"add_link_style.gif"); //$NON-NLS-1$
			addAction("format.linktoss", a);
			
			a = new EditStyleAction("format.linktonewss",ResourceHandler._UI_Link_to__New_Style_Sheet____11,null,"add_new_link_style.gif"); //$NON-NLS-1$
			addAction("format.linktonewss", a);
		
			a = new DesignPageAction("group.align.left",ResourceHandler._UI_Group_Align_Along_Left_Action,ResourceHandler._UI_Group_Align_Along_Left_Action,"groupAlignLeft_obj.GIF"); //$NON-NLS-1$  //$NON-NLS-2$
			addAction("group.align.left", a);

			a = new DesignPageAction("group.align.horizontal.center",ResourceHandler._UI_Group_Align_Along_Horizontal_Center_Action,ResourceHandler._UI_Group_Align_Along_Horizontal_Center_Action,"groupAlignHCenter_obj.GIF"); //$NON-NLS-1$  //$NON-NLS-2$
			addAction("group.align.horizontal.center", a);

			a = new DesignPageAction("group.align.right",ResourceHandler._UI_Group_Align_Along_Right_Action,ResourceHandler._UI_Group_Align_Along_Right_Action,"groupAlignRight_obj.GIF"); //$NON-NLS-1$  //$NON-NLS-2$
			addAction("group.align.right", a);

			a = new DesignPageAction("group.align.top",ResourceHandler._UI_Group_Align_Along_Top_Action,ResourceHandler._UI_Group_Align_Along_Top_Action,"groupAlignTop_obj.GIF"); //$NON-NLS-1$  //$NON-NLS-2$
			addAction("group.align.top", a);

			a = new DesignPageAction("group.align.vertical.center",ResourceHandler._UI_Group_Align_Along_Vertical_Center_Action,ResourceHandler._UI_Group_Align_Along_Vertical_Center_Action,"groupAlignVCenter_obj.GIF"); //$NON-NLS-1$  //$NON-NLS-2$
			addAction("group.align.vertical.center", a);
			
			a = new DesignPageAction("group.align.bottom",ResourceHandler._UI_Group_Align_Along_Bottom_Action,ResourceHandler._UI_Group_Align_Along_Bottom_Action,"groupAlignBottom_obj.GIF"); //$NON-NLS-1$  //$NON-NLS-2$
			addAction("group.align.bottom", a);

			a = new DesignPageAction("group.align.width",ResourceHandler._UI_Group_Align_Width_Action,ResourceHandler._UI_Group_Align_Width_Action,"groupAlignWidth_obj.GIF"); //$NON-NLS-1$  //$NON-NLS-2$
			addAction("group.align.width", a);

			a = new DesignPageAction("group.align.height",ResourceHandler._UI_Group_Align_Height_Action,ResourceHandler._UI_Group_Align_Height_Action,"groupAlignHeight_obj.GIF"); //$NON-NLS-1$  //$NON-NLS-2$
			addAction("group.align.height", a);
			
			a = new DesignPageAction("format.align.top",ResourceHandler._Top_UI_,ResourceHandler.Align_Top_UI_,"talign_edit.gif");//$NON-NLS-1$ //$NON-NLS-2$
			a.setChecked(false);
			addAction("format.align.top", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.align.verticalcenter",ResourceHandler._Vertical_Center_UI_,ResourceHandler.Align_Vertical_Center_UI_,"malign_edit.gif");//$NON-NLS-1$ //$NON-NLS-2$
			a.setChecked(false);
			addAction("format.align.verticalcenter", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.align.bottom",ResourceHandler._Bottom_UI_,ResourceHandler.Align_Bottom_UI_,"balign_edit.gif");//$NON-NLS-1$ //$NON-NLS-2$
			a.setChecked(false);
			addAction("format.align.bottom", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.paragraph",ResourceHandler._Paragraph____UI_);//$NON-NLS-1$
			addAction("format.paragraph", a);
			
			a = new DesignPageAction("format.list",ResourceHandler._List____UI_);//$NON-NLS-1$
			addAction("format.list", a);
			
			a = new DesignPageAction("format.backgroundandtextcolors",ResourceHandler.Set__Background_and_Text_C_UI_);//$NON-NLS-1$
			addAction("format.backgroundandtextcolors", a);

			// setChecked is called both before and after registration, so the action is unchecked
			// whichever way registration treats its state.
			a = new DesignPageAction("format.changeparagraph.p",ResourceHandler._Normal_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.changeparagraph.p", a);
			a.setChecked(false);
			
			a = new DesignPageAction("format.changeparagraph.h1",ResourceHandler.Heading__1_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.changeparagraph.h1", a);
			a.setChecked(false);
			
			a = new DesignPageAction("format.changeparagraph.h2",ResourceHandler.Heading__2_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.changeparagraph.h2", a);
			a.setChecked(false);
			
			a = new DesignPageAction("format.changeparagraph.h3",ResourceHandler.Heading__3_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.changeparagraph.h3", a);
			a.setChecked(false);
			
			a = new DesignPageAction("format.changeparagraph.h4",ResourceHandler.Heading__4_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.changeparagraph.h4", a);
			a.setChecked(false);
			
			a = new DesignPageAction("format.changeparagraph.h5",ResourceHandler.Heading__5_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.changeparagraph.h5", a);
			a.setChecked(false);
			
			a = new DesignPageAction("format.changeparagraph.h6",ResourceHandler.Heading__6_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.changeparagraph.h6", a);
			a.setChecked(false);
			
			a = new DesignPageAction("format.changeparagraph.address",ResourceHandler._Address_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.changeparagraph.address", a);
			a.setChecked(false);
			
			a = new DesignPageAction("format.changeparagraph.blockquote",ResourceHandler.Block__Quotation_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.changeparagraph.blockquote", a);
			a.setChecked(false);
			
			// Unlike the other paragraph types, this one is only unchecked before registration.
			a = new DesignPageAction("format.changeparagraph.pre",ResourceHandler._Preformatted_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.changeparagraph.pre", a);

			// Left-to-right and right-to-left both start unchecked; neither is preselected.
			a = new DesignPageAction("format.left_to_right", ResourceHandler._UI_PDC_4, ResourceHandler._UI_PDC_5, "bidi_ltr_edit.gif"); //$NON-NLS-1$ //$NON-NLS-2$
			a.setChecked(false);
			addAction("format.left_to_right", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.right_to_left", ResourceHandler._UI_PDC_6, ResourceHandler._UI_PDC_7, "bidi_rtl_edit.gif"); //$NON-NLS-1$ //$NON-NLS-2$
			a.setChecked(false);
			addAction("format.right_to_left", a);	//$NON-NLS-1$
			
			a = new FormatFreelayAction("Layout.Tables.and.Cells",ResourceHandler._UI_Layout_Tables_and_Cells____12); //$NON-NLS-1$
			addAction("Layout.Tables.and.Cells", a);
			
			// Set last, so a failure partway through leaves the flag true and a retry re-creates
			// all format actions.
			isFormatActionsNotInitialized = false;
		}
	}
	
	/**
	 * Syncs a toolbar show/hide action with the saved preference so the menu check mark matches
	 * the stored visibility.
	 */
	private void setActionCheckedStatus(IPreferenceStore prefStore, IAction action) {
		
		// With no preference store the action keeps whatever checked state its constructor gave
		// it.
		if(prefStore != null){
			
			// The checked state is read from the key formed by prefixing the last recorded
			// perspective ID to the action ID; with the initial empty ID this is just the action
			// ID.
			boolean isChecked = prefStore.getBoolean(prevPerspectiveID + action.getId());
			// The value read is then stored as the default under the bare action ID, so later
			// reads of that key without a prefix fall back to it when no explicit value is set.
			prefStore.setDefault(action.getId(), isChecked);
			action.setChecked(isChecked);
			
		}
	}
	
	private boolean isToolBarActionsNotInitialized = true;
	/**
	 * Builds one show/hide action per editor toolbar plus a reset action, once per contributor;
	 * later calls do nothing.
	 */
	public void createToolBarActions(){
		if(isToolBarActionsNotInitialized){
			
			IPreferenceStore prefStore = WebEditPlugin.getDefault().getPreferenceStore();
			
			IAction a;
			// The first argument is the action's own ID and the second names the action set it
			// toggles; both must match IDs used elsewhere, since the ID is also the preference
			// key.
			a = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.edit","com.ibm.etools.webedit.actionset.edit",ResourceHandler._Edit_UI_,this); //$NON-NLS-1$ //$NON-NLS-2$
			// The checked state must be set before registering so anything reading the registered
			// action sees the stored visibility.
			setActionCheckedStatus(prefStore, a);
			addAction(a.getId(), a);
			toolBarMenuActions.add(a);

			a = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.format","com.ibm.etools.webedit.actionset.format",ResourceHandler.F_ormat_UI__UI_,this);
			setActionCheckedStatus(prefStore, a);
			addAction(a.getId(), a);
			toolBarMenuActions.add(a);

			a = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.view","com.ibm.etools.webedit.actionset.view",ResourceHandler._View_UI_,this);
			setActionCheckedStatus(prefStore, a);
			addAction(a.getId(), a);
			toolBarMenuActions.add(a);

			a = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.insert","com.ibm.etools.webedit.actionset.insert",ResourceHandler._Insert_UI__UI_,this);
			setActionCheckedStatus(prefStore, a);
			addAction(a.getId(), a);
			toolBarMenuActions.add(a);

			a = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.form","com.ibm.etools.webedit.actionset.form",ResourceHandler._Form_and_Input_Fields_UI__UI_,this);
			setActionCheckedStatus(prefStore, a);
			addAction(a.getId(), a);
			toolBarMenuActions.add(a);

			a = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.jsp","com.ibm.etools.webedit.actionset.jsp",ResourceHandler._JSP_UI__UI_,this);
			setActionCheckedStatus(prefStore, a);
			addAction(a.getId(), a);
			toolBarMenuActions.add(a);

			a = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.table","com.ibm.etools.webedit.actionset.table",ResourceHandler.T_able_UI__UI_,this);
			setActionCheckedStatus(prefStore, a);
			addAction(a.getId(), a);
			toolBarMenuActions.add(a);

			a = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.frame","com.ibm.etools.webedit.actionset.frame",ResourceHandler.Fra_me_UI__UI_,this);
			setActionCheckedStatus(prefStore, a);
			addAction(a.getId(), a);
			toolBarMenuActions.add(a);

			a = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.tools","com.ibm.etools.webedit.actionset.tools",ResourceHandler._Tools_UI__UI_,this);
			setActionCheckedStatus(prefStore, a);
			addAction(a.getId(), a);
			toolBarMenuActions.add(a);

			// Reset is registered but kept out of toolBarMenuActions and takes no saved checked
			// state.
			a = new ResetToolBarAction("toolbar.reset",ResourceHandler.UI_Reset_1,this);
			addAction(a.getId(),a);
			
			// Cleared only after every action is registered; if a constructor throws, a later call
			// rebuilds the whole set and registers the earlier actions again.
			isToolBarActionsNotInitialized = false;
		}
	}


private boolean isFileActionsNotInitialized = true;
/**
 * Registers the actions for saving the active frame and sub-document; runs once.
 */
public void createFileActions() {
	if (isFileActionsNotInitialized){

		IAction a;
		a = new SaveActiveFrameAction("file.saveactiveframe");
		addAction("file.saveactiveframe", a);

		a = new SaveActiveFrameAsAction("file.saveactiveframeas");
		addAction("file.saveactiveframeas", a);

		// The ID spelling "saveacthivesubmodel" is used both for the action and its key, so
		// lookups must use the same spelling.
		a = new SaveActiveSubDocumentAction("file.saveacthivesubmodel");
		addAction("file.saveacthivesubmodel", a);
		
		isFileActionsNotInitialized = false;
	}
}

private boolean isCreateGlobalActionsNotInitialized = true;
/**
 * Puts the design-page revert action under the workbench's standard revert ID so it answers the
 * global revert command.
 */
public void createGlobalActions() {
	if(isCreateGlobalActionsNotInitialized){
		IAction a;
		a = new DesignRevertAction(ActionFactory.REVERT.getId());
		addAction(ActionFactory.REVERT.getId(), a);
		
		isCreateGlobalActionsNotInitialized = false;
	}
}

private boolean isEditActionsNotInitialized = true;
/**
 * Registers the edit actions once. The standard edit commands are built as GlobalAction with
 * workbench IDs but are keyed by the plugin's own ActionConstants names.
 */
public void createEditActions() {
	if (isEditActionsNotInitialized){
		IAction a;

		a = new GlobalAction(ActionFactory.UNDO.getId(), ResourceHandler.Undo_UI_, ResourceHandler.Undo_UI_, "undo_edit.gif", this); //$NON-NLS-1$ //$NON-NLS-2$
		// The third argument distinguishes these global actions from the design-page actions,
		// which are registered with the two-argument form.
		addAction(com.ibm.etools.webedit.common.actions.ActionConstants.UNDO, a, true);

		a = new GlobalAction(ActionFactory.REDO.getId(), ResourceHandler.Redo_UI_, ResourceHandler.Redo_UI_, "redo_edit.gif", this); //$NON-NLS-1$ //$NON-NLS-2$
		addAction(com.ibm.etools.webedit.common.actions.ActionConstants.REDO, a, true);

		a = new GlobalAction(ActionFactory.CUT.getId(), ResourceHandler.Cut_UI_, ResourceHandler.Cut_UI_, "cut_edit.gif", this); //$NON-NLS-1$ //$NON-NLS-2$
		addAction(com.ibm.etools.webedit.common.actions.ActionConstants.CUT, a, true);

		a = new GlobalAction(ActionFactory.COPY.getId(), ResourceHandler.Copy_UI_, ResourceHandler.Copy_UI_, "copy_edit.gif", this); //$NON-NLS-1$ //$NON-NLS-2$
		addAction(com.ibm.etools.webedit.common.actions.ActionConstants.COPY, a,true);

		a = new GlobalAction(ActionFactory.PASTE.getId(), ResourceHandler.Paste_UI_, ResourceHandler.Paste_UI_, "paste_edit.gif", this); //$NON-NLS-1$ //$NON-NLS-2$
		addAction(com.ibm.etools.webedit.common.actions.ActionConstants.PASTE, a, true);

		a = new GlobalAction(ActionFactory.DELETE.getId(),ResourceHandler.Delete_UI_, ResourceHandler.Delete_UI_, "delete_edit.gif", this); //$NON-NLS-1$ //$NON-NLS-2$
		addAction(com.ibm.etools.webedit.common.actions.ActionConstants.DELETE, a, true);
		
		// This call passes explicit nulls for tooltip and image; the next action uses the short
		// constructor.
		a = new DesignPageAction("edit.copyattributes.textattributes",ResourceHandler._Text_Attributes_UI_,null,null); //$NON-NLS-1$
		addAction("edit.copyattributes.textattributes",a); //$NON-NLS-1$
		a = new DesignPageAction("edit.copyattributes.backgroundandtextcolors",ResourceHandler._Background_and_Text_Color_UI_); //$NON-NLS-1$
		addAction("edit.copyattributes.backgroundandtextcolors",a); //$NON-NLS-1$
		
		a = new DesignPageAction("edit.pasteas.html",ResourceHandler._HTML_UI_); //$NON-NLS-1$
		addAction("edit.pasteas.html",a); //$NON-NLS-1$
		
		a = new DesignPageAction("edit.pasteas.text",ResourceHandler._Text_UI_); //$NON-NLS-1$
		addAction("edit.pasteas.text",a); //$NON-NLS-1$
		
		a = new DesignPageAction("edit.link.editlink",ResourceHandler._Edit_Link____UI_); //$NON-NLS-1$
		addAction("edit.link.editlink",a); //$NON-NLS-1$
		
		a = new DesignPageAction("edit.link.removelink",ResourceHandler._Remove_Link_UI_); //$NON-NLS-1$
		addAction("edit.link.removelink",a); //$NON-NLS-1$

		a = new EditImagemapAction("edit.image.editimagemap",ResourceHandler._Edit_Image_Map____UI_); //$NON-NLS-1$
		addAction("edit.image.editimagemap",a); //$NON-NLS-1$
		
		a = new DeleteImagemapAction("edit.image.deleteimagemap",ResourceHandler._Delete_Image_Map____UI_); //$NON-NLS-1$
		addAction("edit.image.deleteimagemap",a); //$NON-NLS-1$

		// Start, end and switch of embedded-document editing are separate actions, each with its
		// own ID.
		a = new EditEmbeddedDocumentAction("edit.embeddeddocument.startediting",ResourceHandler._UI_EMBED_DOC_0); //$NON-NLS-1$
		addAction("edit.embeddeddocument.startediting",a); //$NON-NLS-1$

		a = new EndEditOfEmbeddedDocumentAction("edit.embeddeddocument.endediting",ResourceHandler._UI_EMBED_DOC_1); //$NON-NLS-1$
		addAction("edit.embeddeddocument.endediting",a); //$NON-NLS-1$

		a = new SwitchActiveDocumentAction("edit.embeddeddocument.switchactivedoc",ResourceHandler._UI_EMBED_DOC_2); //$NON-NLS-1$
		addAction("edit.embeddeddocument.switchactivedoc",a); //$NON-NLS-1$
		// Set only once every edit action is registered.
		isEditActionsNotInitialized = false;
	}
}

	/**
	 * Guard flag for a group of insert actions; no method here reads or changes it.
	 */
	private boolean isInsertActionsNotInitialized = true;
	
}
