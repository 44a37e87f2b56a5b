package com.ibm.etools.webedit.editor.actions;

import com.ibm.etools.webedit.common.actions.ActionProvider;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.actions.design.AddCellsAction;
import com.ibm.etools.webedit.editor.actions.design.AddColumnPulldownAction;
import com.ibm.etools.webedit.editor.actions.design.AddRowPulldownAction;
import com.ibm.etools.webedit.editor.actions.design.ChangeTableViewAction;
import com.ibm.etools.webedit.editor.actions.design.DesignPageAction;
import com.ibm.etools.webedit.editor.actions.design.DesignPageAddTaskAction;
import com.ibm.etools.webedit.editor.actions.design.DesignRedoAction;
import com.ibm.etools.webedit.editor.actions.design.DesignUndoAction;
import com.ibm.etools.webedit.editor.actions.design.EditFreelayAction;
import com.ibm.etools.webedit.editor.actions.design.EditHotMediaAction;
import com.ibm.etools.webedit.editor.actions.design.EstimatePageSizeAction;
import com.ibm.etools.webedit.editor.actions.design.FrameAttributesAction;
import com.ibm.etools.webedit.editor.actions.design.FramePagePropertyAction;
import com.ibm.etools.webedit.editor.actions.design.FreeLayAddRemoveSpacerFileAction;
import com.ibm.etools.webedit.editor.actions.design.InsertCaptionAction;
import com.ibm.etools.webedit.editor.actions.design.InsertImageFilePulldownAction;
import com.ibm.etools.webedit.editor.actions.design.LinkToPulldownAction;
import com.ibm.etools.webedit.editor.actions.design.NavigateFrameAction;
import com.ibm.etools.webedit.editor.actions.design.NewInFrameAction;
import com.ibm.etools.webedit.editor.actions.design.OpenInFrameAction;
import com.ibm.etools.webedit.editor.actions.design.PagePropertyAction;
import com.ibm.etools.webedit.editor.actions.design.SetBodyMarginAction;
import com.ibm.etools.webedit.editor.actions.design.SplitCellsAction;
import com.ibm.etools.webedit.editor.actions.design.SplitFramesAction;
import com.ibm.etools.webedit.editor.actions.design.SplitFramesSpecifiedAction;
import com.ibm.etools.webedit.editor.actions.design.TableChangeTextCellProportionatelyAction;
import com.ibm.etools.webedit.editor.actions.design.WebPageFindReplaceAction;
import com.ibm.etools.webedit.editor.actions.preview.PreviewCopyAction;
import com.ibm.etools.webedit.editor.actions.preview.PreviewSelectAllAction;
import com.ibm.etools.webedit.editor.actions.widget.converter.ConvertWidgetAction;
import com.ibm.etools.webedit.editor.internal.page.IUpdateKeyBindings;
import com.ibm.etools.webedit.editor.internal.page.source.IStructuredTextEditorDelayUpdate;
import java.util.HashMap;
import java.util.Map;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.ide.IDEActionFactory;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.sse.ui.internal.GotoAnnotationAction;
import org.eclipse.wst.sse.ui.internal.IPopupMenuContributor;

public class PageDesignerContributor extends MultiPageEditorActionBarContributor implements ActionProvider, ToolBarProvider, IPopupMenuContributor, IUpdateKeyBindings, IStructuredTextEditorDelayUpdate {
    private HTMLEditDomain actionTarget;
    private StructuredTextEditor lastSourceEditor;

	/**
	 * <code>actions</code> registry of actions indexed
	 * by ID.
	 */
	private Map actions = new HashMap(260);
	/**
	 * This holds the undo, redo, clipboard, select-all, find and add-task actions used while the
	 * design page is active. They are keyed by the shared action constants, not by the registry
	 * ids.
	 */
	private Map designGlobalActions = new HashMap(10);
	/**
	 * This holds only the copy and select-all actions for the preview page. getAction consults it
	 * before the main registry when the preview page is active.
	 */
	private Map previewGlobalActions = new HashMap(10);
	
	/**
	 * A single instance is created with the contributor, so the design page always reuses the same
	 * find/replace action across calls to createDesignGlobalActions.
	 */
	private WebPageFindReplaceAction findReplaceAction = new WebPageFindReplaceAction();
	/*
	 * 'Next Annotation' action (toolbar)  
	 */
	private GotoAnnotationAction fNextAnnotation = null;
	/*
	 * 'Previous Annotation' action (toolbar)  
	 */
	private GotoAnnotationAction fPreviousAnnotation =null;

	/**
	 * The flag is true until createFrameActions has run once. The negated name means the guard in
	 * that method reads as "return if already initialized".
	 */
	private boolean isFrameActionsNotInitialized = true;
	
	/**
	 * Add menu actions for frames
	 */
	public void createFrameActions() {
		// This guard makes the method idempotent, so repeated calls do not construct duplicate
		// actions for the same ids. The flag is cleared only at the very end of the method.
		if (!isFrameActionsNotInitialized) return;
		IAction a;
		a = new OpenInFrameAction("page.openinframe",ResourceHandler.Open_in__Frame____UI_); //$NON-NLS-1$
		this.addAction("page.openinframe",a); //$NON-NLS-1$
		a = new NewInFrameAction("page.newinframe",ResourceHandler.New_in_Fram_e); //$NON-NLS-1$
		this.addAction("page.newinframe",a); //$NON-NLS-1$
		a = new SplitFramesAction("frame.split.vertically",ResourceHandler.Split__Vertically_UI_,ResourceHandler.Split_Vertically_UI_,"vframe_edit.gif",true); //$NON-NLS-2$//$NON-NLS-1$
		this.addAction("frame.split.vertically",a); //$NON-NLS-1$
		a = new SplitFramesAction("frame.split.horizontally",ResourceHandler.Split__Horizontally_UI_,ResourceHandler.Split_Horizontally_UI_,"hframe_edit.gif",false); //$NON-NLS-2$//$NON-NLS-1$
		this.addAction("frame.split.horizontally",a); //$NON-NLS-1$
		a = new SplitFramesSpecifiedAction("frame.split.specify",ResourceHandler._Specify_and_Split____UI_); //$NON-NLS-1$
		this.addAction("frame.split.specify",a); //$NON-NLS-1$
		a = new DesignPageAction("frame.delete",ResourceHandler._Delete_Frame_UI_,ResourceHandler.Delete_Frame_UI_,"remframe_edit.gif"); //$NON-NLS-2$//$NON-NLS-1$
		this.addAction("frame.delete",a); //$NON-NLS-1$
		a = new FrameAttributesAction("frame.attributes",ResourceHandler.Frame__Attributes____UI_); //$NON-NLS-1$
		this.addAction("frame.attributes",a); //$NON-NLS-1$
		a = new FramePagePropertyAction("frame.settingpageproperties", ResourceHandler.Frameset__Page_Properties__UI_); //$NON-NLS-1$
		this.addAction("frame.settingpageproperties", a); //$NON-NLS-1$
		a = new NavigateFrameAction("frame.prev",ResourceHandler._Previous_Frame,false); //$NON-NLS-1$
		this.addAction("frame.prev",a); //$NON-NLS-1$
		a = new NavigateFrameAction("frame.next",ResourceHandler._Next_Frame,true); //$NON-NLS-1$
		this.addAction("frame.next",a); //$NON-NLS-1$
		// This is set only after every action is added. If a constructor throws partway, the next
		// call will rebuild the whole group.
		isFrameActionsNotInitialized = false;
	}

	private boolean isTableActionsNotInitialized = true;
	
	public void createTableActions() {
		if (!isTableActionsNotInitialized) return;
		IAction a;
		a = new InsertCaptionAction("table.insertcaption",ResourceHandler.Insert_Ta_ble_Caption____UI_); //$NON-NLS-1$
		this.addAction("table.insertcaption",a); //$NON-NLS-1$
		a = new TableChangeTextCellProportionatelyAction("table.changetextcell",ResourceHandler.Change_Text_Cell_Proportionate_UI_); //$NON-NLS-1$
		// This starts unchecked so that proportional resizing of text cells is off until the user
		// turns it on.
		a.setChecked(false);
		this.addAction("table.changetextcell",a); //$NON-NLS-1$
		a = new AddCellsAction("table.add.specify",ResourceHandler.Specify_and__Add____UI_,false); //$NON-NLS-1$
		this.addAction("table.add.specify",a); //$NON-NLS-1$
		a = new DesignPageAction("table.select",ResourceHandler.S_elect_Table_UI_); //$NON-NLS-1$
		this.addAction("table.select",a); //$NON-NLS-1$
		a = new DesignPageAction("table.deleterow",ResourceHandler.Delete_Ro_w_UI_,ResourceHandler.Delete_Row_UI_,"remrow_edit.gif"); //$NON-NLS-2$//$NON-NLS-1$
		this.addAction("table.deleterow",a); //$NON-NLS-1$
		a = new DesignPageAction("table.deletecolumn",ResourceHandler.Delete_Colu_mn_UI_,ResourceHandler.Delete_Column_UI_,"remcolumn_edit.gif"); //$NON-NLS-2$//$NON-NLS-1$
		this.addAction("table.deletecolumn",a); //$NON-NLS-1$
		a = new DesignPageAction("table.deletetable",ResourceHandler._Delete_Table_UI_); //$NON-NLS-1$
		this.addAction("table.deletetable",a); //$NON-NLS-1$
		a = new SplitCellsAction("table.splitcellspecify",ResourceHandler.Specify_and_Sp_lit____UI_); //$NON-NLS-1$
		this.addAction("table.splitcellspecify",a); //$NON-NLS-1$
		a = new DesignPageAction("table.copyrow",ResourceHandler.C_opy_Row_UI_); //$NON-NLS-1$
		this.addAction("table.copyrow",a); //$NON-NLS-1$
		a = new DesignPageAction("table.copycolumn",ResourceHandler.Co_py_Column_UI_); //$NON-NLS-1$
		this.addAction("table.copycolumn",a); //$NON-NLS-1$
		a = new DesignPageAction("table.pasterow.above",ResourceHandler.Row__Above_UI_); //$NON-NLS-1$
		this.addAction("table.pasterow.above",a); //$NON-NLS-1$
		a = new DesignPageAction("table.pasterow.below",ResourceHandler.Row__Below_UI_); //$NON-NLS-1$
		this.addAction("table.pasterow.below",a); //$NON-NLS-1$
		a = new DesignPageAction("table.pastecolumn.left",ResourceHandler.Column_On__Left_UI_); //$NON-NLS-1$
		this.addAction("table.pastecolumn.left",a); //$NON-NLS-1$
		a = new DesignPageAction("table.pastecolumn.right",ResourceHandler.Column_On__Right_UI_); //$NON-NLS-1$
		this.addAction("table.pastecolumn.right",a); //$NON-NLS-1$
		a = new EditFreelayAction("table.layout.select.forward",ResourceHandler._UI_Select__Forward_13); //$NON-NLS-1$
		this.addAction("table.layout.select.forward",a); //$NON-NLS-1$
		a = new EditFreelayAction("table.layout.select.backward",ResourceHandler._UI_Select_Bac_kward_14); //$NON-NLS-1$
		this.addAction("table.layout.select.backward",a); //$NON-NLS-1$
		a = new EditFreelayAction("table.layout.select.table",ResourceHandler._UI_Select_Free_La_yout_Table_7); //$NON-NLS-1$
		this.addAction("table.layout.select.table",a); //$NON-NLS-1$
		a = new EditFreelayAction("table.layout.align.bottom",ResourceHandler._UI_Align_Bottom_16); //$NON-NLS-1$
		this.addAction("table.layout.align.bottom",a); //$NON-NLS-1$
		a = new EditFreelayAction("table.layout.align.hcenter",ResourceHandler._UI_Align_Horizontal_Center_17); //$NON-NLS-1$
		this.addAction("table.layout.align.hcenter",a); //$NON-NLS-1$
		a = new EditFreelayAction("table.layout.align.left",ResourceHandler._UI_Align_Left_18); //$NON-NLS-1$
		this.addAction("table.layout.align.left",a); //$NON-NLS-1$
		a = new EditFreelayAction("table.layout.align.right",ResourceHandler._UI_Align_Right_19); //$NON-NLS-1$
		this.addAction("table.layout.align.right",a); //$NON-NLS-1$
		a = new EditFreelayAction("table.layout.align.top",ResourceHandler._UI_Align_Top_20); //$NON-NLS-1$
		this.addAction("table.layout.align.top",a); //$NON-NLS-1$
		a = new EditFreelayAction("table.layout.align.vcenter",ResourceHandler._UI_Align_Vertical_Center_21); //$NON-NLS-1$
		this.addAction("table.layout.align.vcenter",a); //$NON-NLS-1$
		a = new EditFreelayAction("table.layout.sameheight",ResourceHandler._UI_Same_Height_22); //$NON-NLS-1$
		this.addAction("table.layout.sameheight",a); //$NON-NLS-1$
		a = new EditFreelayAction("table.layout.samewidth",ResourceHandler._UI_Same_Width_23); //$NON-NLS-1$
		this.addAction("table.layout.samewidth",a); //$NON-NLS-1$
		a = new EditFreelayAction("table.layout.delete.cell",ResourceHandler._UI_Delete_t_ext_cell_9); //$NON-NLS-1$
		this.addAction("table.layout.delete.cell",a); //$NON-NLS-1$
		a = new ChangeTableViewAction("table.change.view.free.layout",ResourceHandler.To__Free_Layout_Area_UI_); //$NON-NLS-1$
		this.addAction("table.change.view.free.layout",a); //$NON-NLS-1$
		a = new ChangeTableViewAction("table.change.view.standard",ResourceHandler.To__Standard_Table_UI_); //$NON-NLS-1$
		this.addAction("table.change.view.standard",a); //$NON-NLS-1$
		a = new FreeLayAddRemoveSpacerFileAction("table.add.spacer.for.null.gif",ResourceHandler._Insert_Spacer_File_UI_); //$NON-NLS-1$
		// The add and remove spacer actions are registered through the three-argument addAction
		// overload, with true for add and false for remove. All other actions use the two-argument
		// form.
		this.addAction("table.add.spacer.for.null.gif",a,true); //$NON-NLS-1$
		a = new FreeLayAddRemoveSpacerFileAction("table.remove.spacer.for.null.gif",ResourceHandler._Remove_Spacer_File_UI_); //$NON-NLS-1$
		this.addAction("table.remove.spacer.for.null.gif",a,false); //$NON-NLS-1$
		// The table actions also need the shared insert-table actions, so those are created before
		// the flag is cleared.
		createInsertTableCommonActions();
		isTableActionsNotInitialized = false;
	}

	private boolean isPageActionsNotInitialized = true;
	
	/**
	 * Add menu actions for pages
	 *
	 */
	public void createPageActions() {
		if (!isPageActionsNotInitialized) return;
		IAction a;
		a = new SetBodyMarginAction("page.setBodyMargin",ResourceHandler._UI_Set__body_margin____10); //$NON-NLS-1$
		this.addAction("page.setBodyMargin",a); //$NON-NLS-1$
		a = new PagePropertyAction("page.properties",ResourceHandler.Page_Pr_operties____UI_); //$NON-NLS-1$
		this.addAction("page.properties",a); //$NON-NLS-1$
		a = new EstimatePageSizeAction("page.size",ResourceHandler.UI_Page_Si_ze_5); //$NON-NLS-1$
		this.addAction("page.size",a); //$NON-NLS-1$
		isPageActionsNotInitialized = false;
	}

	/**
	 * Unlike the sibling flags, this flag is positive: false means the convert widget actions have
	 * not yet been created.
	 */
	private boolean isConvertWidgetActionsInitialized = false;
	
	public void createConvertWidgetActions() {
		if (isConvertWidgetActionsInitialized) return;
		IAction a;
		a = new ConvertWidgetAction("page.convertWidgetMenu", "page.convertWidgetMenu"); //$NON-NLS-1$ //$NON-NLS-2$
		this.addAction("page.convertWidgetMenu", a); //$NON-NLS-1$
		a = new ConvertWidgetAction("page.convertWidget", "page.convertWidget"); //$NON-NLS-1$ //$NON-NLS-2$
		this.addAction("page.convertWidget", a); //$NON-NLS-1$
		isConvertWidgetActionsInitialized = true;
	}


	private boolean isToolsActionsNotInitialized = true;
	
	public void createToolsActions() {
		if (!isToolsActionsNotInitialized) return;
		IAction a;
		a = new BrowserAction("webbrowser",ResourceHandler.Launch_Browser,ResourceHandler.Launch_Browser,"open_webrows.gif"); //$NON-NLS-2$//$NON-NLS-1$
		this.addAction("webbrowser",a); //$NON-NLS-1$
		a = new ValidateAction("tools.validatehtmlsyntax",ResourceHandler._Validate_HTML_Syntax_UI_); //$NON-NLS-1$
		this.addAction("tools.validatehtmlsyntax",a); //$NON-NLS-1$
		a = new ConvertToXHTMLAction("tools.converttoxhtml",ResourceHandler._Convert_To_XHTML); //$NON-NLS-1$
		this.addAction("tools.converttoxhtml",a); //$NON-NLS-1$
		
		// Adding rows and columns by specification is created in the tools group, with true for
		// rows and false for columns. The table group separately registers "table.add.specify"
		// using false.
		a = new AddCellsAction("table.addrow.specify",ResourceHandler._Specify_and_Add____UI_,true); //$NON-NLS-1$
		this.addAction("table.addrow.specify",a); //$NON-NLS-1$
		a = new AddCellsAction("table.addcolumn.specify",ResourceHandler._Specify_and_Add____UI_,false); //$NON-NLS-1$
		this.addAction("table.addcolumn.specify",a); //$NON-NLS-1$
		// The pulldown actions receive this contributor, presumably so they can look up other
		// actions through it.
		a = new InsertImageFilePulldownAction("insert.image.pulldown", ResourceHandler.Insert_Image_File_UI_,ResourceHandler.Insert_Image_File_UI_,"image_obj.gif",this); //$NON-NLS-2$//$NON-NLS-1$
		this.addAction("insert.image.pulldown",a); //$NON-NLS-1$
		a = new AddRowPulldownAction("table.add.row.pulldown", ResourceHandler.Add_Row_UI_,ResourceHandler.Add_Row_UI_,"addrow_edit.gif",this); //$NON-NLS-2$//$NON-NLS-1$
		this.addAction("table.add.row.pulldown",a); //$NON-NLS-1$
		a = new AddColumnPulldownAction("table.add.column.pulldown", ResourceHandler.Add_Column_UI_,ResourceHandler.Add_Column_UI_,"addcolumn_edit.gif",this); //$NON-NLS-2$//$NON-NLS-1$
		this.addAction("table.add.column.pulldown",a); //$NON-NLS-1$
		a = new LinkToPulldownAction("style.linkto.pulldown", ResourceHandler._UI_Link_to_Style_Sheet_27,ResourceHandler._UI_Link_to_Style_Sheet_28,"add_link_style.gif",this); //$NON-NLS-2$//$NON-NLS-1$
		this.addAction("style.linkto.pulldown", a); //$NON-NLS-1$
		a = new DesignPageAction("font.increase.size",ResourceHandler.Increase_Font_Size_UI_,ResourceHandler.Increase_Font_Size_UI_,"largefont_edit.gif"); //$NON-NLS-2$//$NON-NLS-1$
		this.addAction("font.increase.size",a); //$NON-NLS-1$
		a = new DesignPageAction("font.decrease.size",ResourceHandler.Decrease_Font_Size_UI_,ResourceHandler.Decrease_Font_Size_UI_,"smallfont_edit.gif"); //$NON-NLS-2$//$NON-NLS-1$
		this.addAction("font.decrease.size",a); //$NON-NLS-1$

		a = new ShowHideViewAction("org.eclipse.ui.views.PropertySheet",ResourceHandler.Properties_View,ResourceHandler.Show_Properties_View,ResourceHandler.Hide_Properties_View,"attrview.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		this.addAction("org.eclipse.ui.views.PropertySheet",a); //$NON-NLS-1$
		
        a = new ShowHideViewAction("com.ibm.iwt.ui.galleryView",ResourceHandler.Gallery_View_UI_,ResourceHandler.Show_Gallery_View_UI_,ResourceHandler.Hide_Gallery_View_UI_,"show_galleryview.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		this.addAction("com.ibm.iwt.ui.galleryView",a); //$NON-NLS-1$

		a = new ShowHideViewAction("com.ibm.iwt.ui.thumbnailView",ResourceHandler.Thumbnail_View_UI_,ResourceHandler.Show_Thumbnail_View_UI_,ResourceHandler.Hide_Thumbnail_View_UI_,"show_thumbnailview.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		this.addAction("com.ibm.iwt.ui.thumbnailView",a); //$NON-NLS-1$
		
		a = new ShowHideViewAction("com.ibm.iwt.colorpalette.ColorPalette",ResourceHandler.Colors_View_UI_,ResourceHandler.Show_Colors_View_UI_,ResourceHandler.Hide_Colors_View_UI_,"show_colourpalview.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		this.addAction("com.ibm.iwt.colorpalette.ColorPalette",a); //$NON-NLS-1$
		
		a = new ShowHideViewAction("com.ibm.etools.webedit.css.styleoutline",ResourceHandler.Styles_View_UI_,ResourceHandler.Show_Styles_View_UI_,ResourceHandler.Hide_Styles_View_UI_,"show_styleview.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		this.addAction("com.ibm.etools.webedit.css.styleoutline",a); //$NON-NLS-1$
		
		a = new DesignPageAction("table.showborder",ResourceHandler.UI_MENU_Show_Ta_ble_Frame_25); 
		this.addAction("table.showborder",a); //$NON-NLS-1$
		
		a = new DesignPageAction("table.hideborder",ResourceHandler.UI_MENU_Hide_Ta_ble_Frame_26); //$NON-NLS-1$
		this.addAction("table.hideborder",a); //$NON-NLS-1$
		
		a = new EditHotMediaAction("edit.hotmedia",ResourceHandler.UI_MENU_Edit__HotMedia); //$NON-NLS-1$
		this.addAction("edit.hotmedia",a); //$NON-NLS-1$
		
		isToolsActionsNotInitialized = false;
	}

	/**
	 * 
	 * Create Global actions for the design view and put them into
	 * the design global action registry.
	 */
	private void createDesignGlobalActions() {
		// Each global action is bound to the standard workbench edit command id, so that the usual
		// key bindings invoke the design-page version.
		IAction a = new DesignUndoAction(com.ibm.etools.webedit.common.actions.ActionConstants.UNDO);
		a.setActionDefinitionId("org.eclipse.ui.edit.undo"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.common.actions.ActionConstants.UNDO, a);
		
		a = new DesignRedoAction(com.ibm.etools.webedit.common.actions.ActionConstants.REDO);
		a.setActionDefinitionId("org.eclipse.ui.edit.redo"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.common.actions.ActionConstants.REDO, a);
		
		a = new DesignPageAction(com.ibm.etools.webedit.common.actions.ActionConstants.CUT, null);
		a.setActionDefinitionId("org.eclipse.ui.edit.cut"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.common.actions.ActionConstants.CUT, a);
		
		a = new DesignPageAction(com.ibm.etools.webedit.common.actions.ActionConstants.COPY, null);
		a.setActionDefinitionId("org.eclipse.ui.edit.copy"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.common.actions.ActionConstants.COPY, a);
		
		a = new DesignPageAction(com.ibm.etools.webedit.common.actions.ActionConstants.PASTE, null);
		a.setActionDefinitionId("org.eclipse.ui.edit.paste"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.common.actions.ActionConstants.PASTE, a);
		
		a = new DesignPageAction(com.ibm.etools.webedit.common.actions.ActionConstants.DELETE, null);
		a.setActionDefinitionId("org.eclipse.ui.edit.delete"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.common.actions.ActionConstants.DELETE, a);
		
		a = new DesignPageAction(com.ibm.etools.webedit.common.actions.ActionConstants.SELECT_ALL, null);
		a.setActionDefinitionId("org.eclipse.ui.edit.selectAll"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.common.actions.ActionConstants.SELECT_ALL, a);	

		// The find/replace action is the shared field instance, stored under the FIND constant.
		findReplaceAction.setActionDefinitionId("org.eclipse.ui.edit.findReplace"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.common.actions.ActionConstants.FIND, findReplaceAction);
		
		// Add task uses the IDE add-task id both as its own id and as its map key, and no command
		// definition id is set for it.
		a = new DesignPageAddTaskAction(IDEActionFactory.ADD_TASK.getId());
		designGlobalActions.put(IDEActionFactory.ADD_TASK.getId(), a);
	}
	
	/**
	 * 
	 * Create the previous/next annotation actions for the source view.
	 */
	private void createSourceGlobalActions() {
		// Previous is created with false and next with true, and both are bound to the workbench
		// navigate previous/next commands.
		fPreviousAnnotation = new GotoAnnotationAction("Previous_annotation", false); //$NON-NLS-1$
		fPreviousAnnotation.setActionDefinitionId("org.eclipse.ui.navigate.previous"); //$NON-NLS-1$
		fNextAnnotation= new GotoAnnotationAction("Next_annotation", true); //$NON-NLS-1$
		fNextAnnotation.setActionDefinitionId("org.eclipse.ui.navigate.next"); //$NON-NLS-1$
	}

	/**
	 * 
	 * Create Global actions for the preview view and put them into
	 * the preview global action registry.
	 */
	private void createPreviewGlobalActions() {
		// Only copy and select-all are available on the preview page. Any other global id
		// requested there falls through to the main registry.
		previewGlobalActions.put(com.ibm.etools.webedit.common.actions.ActionConstants.COPY, new PreviewCopyAction(com.ibm.etools.webedit.common.actions.ActionConstants.COPY));
		previewGlobalActions.put(com.ibm.etools.webedit.common.actions.ActionConstants.SELECT_ALL, new PreviewSelectAllAction(com.ibm.etools.webedit.common.actions.ActionConstants.SELECT_ALL));
	}
	
	public void editorDisposed(HTMLEditDomain disposed) {
		/*
		 * The disposed domain is the current action target, so disconnect
		 * from it and release references to it.
		 */
		if(disposed.equals(getActionTarget())){
			removeHTMLEditDomainListener(getActionTarget());
		    getActionTarget().setStatusLineManager(null);
			setActionTarget(null);
			this.lastSourceEditor = null;
		}
		// The toolbar state is saved on every dispose, not only when the disposed domain is the
		// current target.
		saveToolBarState();
	}

	
	/**
	 * Get an action from the action registry. If the action id is null
	 * return null. On the preview page the preview global actions are
	 * searched first, then the action registry. If it still isn't found
	 * the appropriate action initializer is called and the registry
	 * is searched again.
	 */
	@Override
	public IAction getAction(String id) {
		// A null id is rejected before any lookup, so no initializer is invoked for it.
		if (id == null) return null;
		
		IAction a = null;
		
		HTMLEditDomain domain = getActionTarget();
		if (domain != null) {
			// Page type 2 is the preview page. Only there are the preview global actions looked up
			// first, so that the preview copy and select-all actions shadow any action with the
			// same id in the registry. Every other page type goes straight to the registry.
			switch(domain.getActivePageType()) {
				case 2: // preview page
					a = (IAction)this.previewGlobalActions.get(id);
					break;
				default:
					break;
			}
		}
		if (a == null) {
				a = (IAction)this.actions.get(id);
		}
		// On a miss the initializer is asked to create the id lazily, and the registry is then
		// searched once more. If the initializer does not register this id, the result stays null
		// and is returned as null.
		if (a == null) {
				invokeActionInitializer(id);
				a = (IAction)this.actions.get(id);
		}
		return a;
	}

	HTMLEditDomain getActionTarget() {
		return actionTarget;
	}

	/**
	 * Look for a global action in the designGlobalActions, if not found return null. 
	 * If the action has a definition id it is registered.
	 * 
	 * @param id
	 * @return the design global action, or null
	 */
	private IAction getDesignGlobalAction(String id) {
		// The lookup returns null both for a null id and for an id that has no design global
		// action.
		if (id == null) return null;
		IAction a =  (IAction)designGlobalActions.get(id);
		if(a==null) return null;
		// Only an action that carries a command definition id is registered, so that its key
		// binding can be handled. An action without one is still returned, just not registered.
		if(a.getActionDefinitionId() != null) {
			setRegisterAction(a);
		}
		return a;		
	}
	
}
