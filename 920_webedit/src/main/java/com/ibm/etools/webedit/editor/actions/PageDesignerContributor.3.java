package com.ibm.etools.webedit.editor.actions;
import com.ibm.etools.webedit.common.actions.ActionProvider;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.WebEditPlugin;
import com.ibm.etools.webedit.editor.actions.design.DesignPageAction;
import com.ibm.etools.webedit.editor.actions.design.EditFreelayAction;
import com.ibm.etools.webedit.editor.actions.design.EditStyleActionEx;
import com.ibm.etools.webedit.editor.actions.design.InsertBrAction;
import com.ibm.etools.webedit.editor.actions.design.InsertImageAction;
import com.ibm.etools.webedit.editor.actions.design.InsertLinkAction;
import com.ibm.etools.webedit.editor.actions.design.InsertSpecialCharDirectAction;
import com.ibm.etools.webedit.editor.actions.design.InsertTableAction;
import com.ibm.etools.webedit.editor.actions.design.OpenOnSelectionAction;
import com.ibm.etools.webedit.editor.actions.design.ShowPropertyAction;
import com.ibm.etools.webedit.editor.internal.page.IUpdateKeyBindings;
import com.ibm.etools.webedit.editor.internal.page.source.IStructuredTextEditorDelayUpdate;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerPaneType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.wst.sse.ui.internal.IPopupMenuContributor;

/**
 * Action bar contributor for the multi-page page editor: it registers every editor action under a
 * string key and keeps the toolbar show/hide actions so they can be reached as a group.
 */
public class PageDesignerContributor extends MultiPageEditorActionBarContributor
		implements ActionProvider, ToolBarProvider, IPopupMenuContributor, IUpdateKeyBindings, IStructuredTextEditorDelayUpdate {


	/**
	 * Holds only the three ShowHideToolBarAction instances built in createActions, in paragraph,
	 * font, style order; nothing else is added to it here.
	 */
	private List toolBarComboActions = new ArrayList();

	/**
	 * Builds the editor actions and registers each one under its identifier.
	 */
	private void createActions() {
		
		// Display menu actions are created first, so any key they register can be replaced by a
		// later addAction call with the same identifier in this method.
		createDisplayMenuActions();
		
		IAction a;

		// UI PageDesigner Edit Menu
		a = new DesignPageAction("edit.removetag", ResourceHandler.Re_move_Tag_tCtrl_D_UI_);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.RemoveTag");
		addAction("edit.removetag", a);
		
		a = new OpenOnSelectionAction("edit.openonselection", ResourceHandler.UI_OpenOnSelection);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.OpenSelection");
		addAction("edit.openonselection", a);
		
		a = new EditStyleActionEx("edit.editstyle", ResourceHandler.Edit_St_yle____UI_);
		addAction("edit.editstyle", a);
		
		a = new ShowPropertyAction("edit.attributes", ResourceHandler._Attributes____tCtrl_Alt_Enter_UI_, "attribute_obj.gif");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.Attributes");
		addAction("edit.attributes", a);

		// UI PageDesigner View Menu
		IPreferenceStore store = WebEditPlugin.getDefault().getPreferenceStore();
		// The second constructor argument is null for paragraph and font, while style gets an
		// action set identifier. The id passed first is also the key used with addAction, so
		// lookups must use this full toolbar id rather than a short key.
		ShowHideToolBarAction paragraph = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.paragraph", null, ResourceHandler._Paragraph_UI__UI_, this); //$NON-NLS-1$
		// The checked state is read from the plugin preference store before registration, so the
		// menu shows the saved toolbar visibility as soon as the action is available.
		setActionCheckedStatus(store, paragraph);
		addAction(paragraph.getId(), paragraph);
		// Each toolbar toggle is both registered by id and collected in toolBarComboActions;
		// dropping either step leaves the toggle unreachable through that path.
		toolBarComboActions.add(paragraph);
		ShowHideToolBarAction font = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.font", null, ResourceHandler.Fo_nt_UI__UI_, this); //$NON-NLS-1$
		setActionCheckedStatus(store, font);
		addAction(font.getId(), font);
		toolBarComboActions.add(font);
		ShowHideToolBarAction style = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.style", "com.ibm.etools.webedit.actionset.style", ResourceHandler.UI__Style_1, this); //$NON-NLS-1$
		setActionCheckedStatus(store, style);
		addAction(style.getId(), style);
		toolBarComboActions.add(style);

		// UI PageDesigner Toolbar - Insert
		a = new InsertLinkAction("insert.link", ResourceHandler._Link____tCtrl_Q_UI_, ResourceHandler.Insert_Link_UI_, "link_edit.gif", (short)1);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertLink");
		addAction("insert.link", a);
		
		a = new InsertImageAction("insert.imagefile.fromfile", ResourceHandler.From__File____tCtrl_G_UI_, "image_obj.gif");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertImage");
		addAction("insert.imagefile.fromfile", a);
		
		a = new DesignPageAction("insert.paragraph.p", ResourceHandler._Normal_tCtrl_0_UI_);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertP");
		addAction("insert.paragraph.p", a);
		
		a = new DesignPageAction("insert.paragraph.h1", ResourceHandler.Heading__1_tCtrl_1_UI_); 
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertH1");
		addAction("insert.paragraph.h1", a);
		
		a = new DesignPageAction("insert.paragraph.h2", ResourceHandler.Heading__2_tCtrl_2_UI_); 
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertH2");
		addAction("insert.paragraph.h2", a);
		
		a = new DesignPageAction("insert.paragraph.h3", ResourceHandler.Heading__3_tCtrl_3_UI_); 
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertH3");
		addAction("insert.paragraph.h3", a);
		
		a = new DesignPageAction("insert.paragraph.h4", ResourceHandler.Heading__4_tCtrl_4_UI_); 
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertH4");
		addAction("insert.paragraph.h4", a);
		
		a = new DesignPageAction("insert.paragraph.h5", ResourceHandler.Heading__5_tCtrl_5_UI_); 
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertH5");
		addAction("insert.paragraph.h5", a);
		
		a = new DesignPageAction("insert.paragraph.h6", ResourceHandler.Heading__6_tCtrl_6_UI_); 
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertH6");
		addAction("insert.paragraph.h6", a);

		a = new InsertTableAction("insert.table", ResourceHandler._Table____tCtrl_T_UI_, ResourceHandler.Insert_Table_UI_, "table_obj.gif");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertTable");
		addAction("insert.table", a);
		
		a = new DesignPageAction("insert.formandinputfields.form", ResourceHandler._Form_tCtrl_O_UI_,  ResourceHandler.Insert_Form_UI_, "form_obj.gif");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertForm");
		addAction("insert.formandinputfields.form", a);
		
		a = new InsertBrAction("insert.br", ResourceHandler.Line__Break____tCtrl_Enter_UI_);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertBR");
		addAction("insert.br", a);
		
		a = new InsertSpecialCharDirectAction("insert.specialcharacter.nbsp", ResourceHandler._Non_breaking_Space_UI_, "nbsp");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertNBSP");
		addAction("insert.specialcharacter.nbsp", a);

		// emphasis
		a = new DesignPageAction("format.physicalemphasis.b",ResourceHandler._Bold_tCtrl_B_UI_,ResourceHandler.Bold_UI_,"bold_edit.gif");
		// Emphasis and alignment actions start unchecked and are toggle-style; their checked state
		// is expected to be changed later to match the selection.
		a.setChecked(false);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.FormatB");
		addAction("format.physicalemphasis.b", a);
		
		a = new DesignPageAction("format.physicalemphasis.i",ResourceHandler._Italic_tCtrl_I_UI_,ResourceHandler.Italic_UI_,"italic_edit.gif");
		a.setChecked(false);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.FormatI");
		addAction("format.physicalemphasis.i", a);
		
		a = new DesignPageAction("format.physicalemphasis.u",ResourceHandler._Underline_tCtrl_U_UI_,ResourceHandler.Underline_UI_,"underline_edit.gif");
		a.setChecked(false);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.FormatU");
		addAction("format.physicalemphasis.u", a);
		
		// align
		a = new DesignPageAction("format.align.left",ResourceHandler._Left_tCtrl_L_UI_,ResourceHandler.Align_Left_UI_,"lmargin_edit.gif");
		a.setChecked(false);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.AlignLeft");
		addAction("format.align.left", a);

		a = new DesignPageAction("format.align.horizontalcenter",ResourceHandler._Horizontal_Center_tCtrl_E_UI_,ResourceHandler.Align_Horizontal_Center_UI_,"calign_edit.gif");
		a.setChecked(false);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.AlignHorizontalCenter");
		addAction("format.align.horizontalcenter", a);

		a = new DesignPageAction("format.align.right",ResourceHandler._Right_tCtrl_R_UI_,ResourceHandler.Align_Right_UI_,"ralign_edit.gif");
		a.setChecked(false);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.AlignRight");
		addAction("format.align.right", a);

		// indent
		a = new DesignPageAction("format.indent.increase",ResourceHandler._Increase_tF8_UI_,ResourceHandler.Increase_Indent_UI_,"incindent_edit.gif");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.IncreaseIndent");
		addAction("format.indent.increase", a);
		
		a = new DesignPageAction("format.indent.decrease",ResourceHandler._Decrease_tShift_F8_UI_,ResourceHandler.Decrease_Indent_UI_,"decindent_edit.gif");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.DecreaseIndent");
		addAction("format.indent.decrease", a);

		// table
		a = new DesignPageAction("table.addrow.above",ResourceHandler.Add__Above_tCtrl_Shift_Q_UI_);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableAddRowAbove");
		addAction("table.addrow.above", a);
		
		a = new DesignPageAction("table.addrow.below",ResourceHandler.Add__Below_tCtrl_Shift_Z_UI_, ResourceHandler.Add_Row_UI_, "addrow_edit.gif");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableAddRowBelow");
		addAction("table.addrow.below", a);
		
		a = new DesignPageAction("table.addcolumn.left",ResourceHandler.Add_to__Left_tCtrl_Shift_A_UI_);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableAddColumnLeft");
		addAction("table.addcolumn.left", a);
		
		a = new DesignPageAction("table.addcolumn.right",ResourceHandler.Add_to__Right_tCtrl_Shift_D_UI_, ResourceHandler.Add_Column_UI_, "addcolumn_edit.gif");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableAddColumnRight");
		addAction("table.addcolumn.right", a);
		
		a = new DesignPageAction("table.selectrow", ResourceHandler.Select__Row_tCtrl_Shift_R_UI_);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableSelectRow");
		addAction("table.selectrow", a);
		
		a = new DesignPageAction("table.selectcolumn", ResourceHandler.Select__Column_tCtrl_Shift_C_UI_);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableSelectColumn");
		addAction("table.selectcolumn", a);
		
		a = new DesignPageAction("table.splitcellintorows",ResourceHandler.Split_Cell_into__Rows_tCtr_UI_,ResourceHandler.Split_into__Rows_UI_,"splitrow_edit.gif");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableSplitCellIntoRows");
		addAction("table.splitcellintorows", a);
		
		a = new DesignPageAction("table.splitcellintocolumns",ResourceHandler.Split_Cell_into__Columns_t_UI_,ResourceHandler.Split_into__Columns_UI_,"splitcolumn_edit.gif");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableSplitCellIntoColumns");
		addAction("table.splitcellintocolumns", a);

		a = new DesignPageAction("table.joincell.withabove",ResourceHandler.With_Cell__Above_tShift_Al_UI_);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableJoinCellWithAbove");
		addAction("table.joincell.withabove", a);
		
		a = new DesignPageAction("table.joincell.withbelow",ResourceHandler.With_Cell__Below_tShift_Al_UI_,ResourceHandler.Join_with_Cell_Below_UI_,"joinrow_edit.gif");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableJoinCellWithBelow");
		addAction("table.joincell.withbelow", a);
		
		a = new DesignPageAction("table.joincell.onleft",ResourceHandler.With_Cell_on__Left_tShift__UI_);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableJoinCellOnLeft");
		addAction("table.joincell.onleft", a);
		
		a = new DesignPageAction("table.joincell.onright",ResourceHandler.With_Cell_on__Right_tShift_UI_,ResourceHandler.Join_with_Cell_on_Right_UI_,"joincolumn_edit.gif");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableJoinCellOnRight");
		addAction("table.joincell.onright", a);

		a = new DesignPageAction("table.joinselectedcells", ResourceHandler.Joi_n_Selected_Cells_tCtrl_UI_);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableJoinSelectedCells");
		addAction("table.joinselectedcells", a);

		// free layout
		a = new EditFreelayAction("table.layout.select.cell", ResourceHandler._UI_Select_Te_xt_Cell__tCtrl_Shift_X_8);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.LayoutSelectCell");
		addAction("table.layout.select.cell", a );
		
		// Mode Change Actions
		a = new ModeChangeAction("page.design", ResourceHandler._Design_tShift_Alt_D_UI_, 0);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.Design");
		addAction("page.design", a);

		a = new ModeChangeSplitAction("page.split", ResourceHandler._UI_PageEditMenu_Split);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.Split");
		addAction("page.split", a);

		a = new ModeChangeNextPaneAction("page.nextpane", ResourceHandler._UI_PageEditMenu_NextPane);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.NextPane");
		addAction("page.nextpane", a);

		// The boolean picks the split orientation: false for the horizontal action and true for
		// the vertical one.
		a = new ModeChangeOrientationAction("page.splithorizontally", ResourceHandler._UI_PageEditMenu_SplitHorizontally, false);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.SplitHorizontally");
		addAction("page.splithorizontally", a);

		a = new ModeChangeOrientationAction("page.splitvertically", ResourceHandler._UI_PageEditMenu_SplitVertically, true);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.SplitVertically");
		addAction("page.splitvertically", a);

		a = new ModeChangeAction("page.source", ResourceHandler._Source_tShift_Alt_S_UI_, 1);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.Source");
		addAction("page.source", a);
		
		a = new ModeChangeAction("page.preview", ResourceHandler._Preview_tShift_Alt_P_UI_, 2);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.Preview");
		addAction("page.preview", a);
		
		// Both traverse actions share the same literal label and differ only in the boolean: true
		// for forward, false for backward. The label is a fixed string, not a ResourceHandler
		// entry.
		a = new ModeChangeTraverseAction("page.traverse.forward", "Travrse Next", true);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TraversePaneForward");
		addAction("page.traverse.forward", a);
		
		a = new ModeChangeTraverseAction("page.traverse.backward", "Travrse Next", false);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TraversePaneBackward");
		addAction("page.traverse.backward", a);
		
		// The pane type and the trailing boolean differ between the two pane actions: PREVIEW with
		// false, DESIGN with true. Both use 0 for the middle argument. The same image name is
		// passed twice, so the action's two image slots show the same picture.
		a = new ChangeVisiblePaneAction("show.preview.source", ResourceHandler._UI_Show_Panes_Preview_Source, PageDesignerPaneType.PREVIEW, 0, false);
		((ChangeVisiblePaneAction)a).setImages("mode_preview_source_obj.gif", "mode_preview_source_obj.gif");
		addAction("show.preview.source", a);
		
		a = new ChangeVisiblePaneAction("show.design.source", ResourceHandler._UI_Show_Panes_Design_Source, PageDesignerPaneType.DESIGN, 0, true);
		((ChangeVisiblePaneAction)a).setImages("mode_design_source_obj.gif", "mode_design_source_obj.gif");
		addAction("show.design.source", a);

		// Spell Check
		a = createSpellCheckAction();
		if (a != null) {
			// The id is set explicitly here so that the action's own id matches the key it is
			// registered under.
			a.setId("tools.spellcheck");
			addAction("tools.spellcheck", a);
		}


        // a no-op action for generic use
        a = new Action(){};
        a.setId("com.ibm.etools.webedit.editor.actions.Nop");
        a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.Nop");
        addAction("com.ibm.etools.webedit.editor.actions.Nop", a);

        // for use with the control+space key combination
        a = new InsertSpecialCharDirectAction("com.ibm.etools.webedit.editor.actions.InsertCtrlSpace", ResourceHandler._Non_breaking_Space_UI_, "nbsp");
        // The id is set again after construction so the action's id always equals the registration
        // key and the definition id, which are all the same string.
        a.setId("com.ibm.etools.webedit.editor.actions.InsertCtrlSpace");
        a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertCtrlSpace");
        addAction("com.ibm.etools.webedit.editor.actions.InsertCtrlSpace", a);

    }

	/**
	 * Starts as null and is not assigned anywhere in this class body, so code reading it must
	 * handle null.
	 */
	private HashMap actionInitializerMap = null;

}
