package com.ibm.etools.webedit.editor.actions;
import com.ibm.etools.webedit.common.actions.ActionProvider;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.actions.design.DesignPageAction;
import com.ibm.etools.webedit.editor.actions.design.InsertAppletAction;
import com.ibm.etools.webedit.editor.actions.design.InsertBdoAction;
import com.ibm.etools.webedit.editor.actions.design.InsertBgimgAction;
import com.ibm.etools.webedit.editor.actions.design.InsertCommentAction;
import com.ibm.etools.webedit.editor.actions.design.InsertDateAction;
import com.ibm.etools.webedit.editor.actions.design.InsertEmbedAction;
import com.ibm.etools.webedit.editor.actions.design.InsertFileAction;
import com.ibm.etools.webedit.editor.actions.design.InsertFreelayAction;
import com.ibm.etools.webedit.editor.actions.design.InsertHtmlAction;
import com.ibm.etools.webedit.editor.actions.design.InsertIFrameAction;
import com.ibm.etools.webedit.editor.actions.design.InsertImageAction;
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
import com.ibm.etools.webedit.editor.actions.design.InsertMarqueeAction;
import com.ibm.etools.webedit.editor.actions.design.InsertObjectAction;
import com.ibm.etools.webedit.editor.actions.design.InsertSSIAction;
import com.ibm.etools.webedit.editor.actions.design.InsertScriptAction;
import com.ibm.etools.webedit.editor.actions.design.InsertSpanAction;
import com.ibm.etools.webedit.editor.actions.design.InsertSpecialCharAction;
import com.ibm.etools.webedit.editor.actions.design.InsertWmlAnchorAction;
import com.ibm.etools.webedit.editor.actions.design.InsertWmlCardAction;
import com.ibm.etools.webedit.editor.actions.design.InsertWmlDoAction;
import com.ibm.etools.webedit.editor.actions.design.InsertWmlOneventAction;
import com.ibm.etools.webedit.editor.actions.design.MoveCardBackwardAction;
import com.ibm.etools.webedit.editor.actions.design.MoveCardForwardAction;
import com.ibm.etools.webedit.editor.actions.design.RemoveCardAction;
import com.ibm.etools.webedit.editor.actions.design.ShowCustomTagPaletteAction;
import com.ibm.etools.webedit.editor.internal.page.IUpdateKeyBindings;
import com.ibm.etools.webedit.editor.internal.page.source.IStructuredTextEditorDelayUpdate;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.wst.sse.ui.internal.IPopupMenuContributor;

public class PageDesignerContributor extends MultiPageEditorActionBarContributor implements ActionProvider, ToolBarProvider, IPopupMenuContributor, IUpdateKeyBindings, IStructuredTextEditorDelayUpdate {

	/**
	 * Each "NotInitialized" flag starts true and is cleared only at the end of its own create
	 * method. The insert, JSP and WML groups can therefore be created independently and in any
	 * order.
	 */
	private boolean isInsertActionsNotInitialized = true;

	/**
	 * Creates the insert actions once and registers each one by its id.
	 */
	public void createInsertActions() {
		// The flag is cleared only after every action in this block, including the shared free
		// layout ones, has been created. An exception part way through leaves it set, so the next
		// call starts the whole block again.
		if (isInsertActionsNotInitialized) {
			IAction a = null;

			// Each action is built with the same string as its id and as its registration key. The
			// two must match, because the key is what menus and toolbars use to find the action.
			a = new InsertFileAction(
				"insert.file", //$NON-NLS-1$
				ResourceHandler.Fil_e____UI_);
			addAction("insert.file", a); //$NON-NLS-1$

			a = new InsertKeywordAction(
				"insert.keyword", //$NON-NLS-1$
				ResourceHandler._Keyword____UI_);
			addAction("insert.keyword", a); //$NON-NLS-1$
			a = new InsertHtmlAction(
				"insert.htmltag", //$NON-NLS-1$
				ResourceHandler._HTML_Source____UI_);
			addAction("insert.htmltag", a); //$NON-NLS-1$
			a = new InsertDateAction(
				"insert.dateandtime", //$NON-NLS-1$
				ResourceHandler._Date_and_Time____UI_,
				"datetime_obj.gif"); //$NON-NLS-1$
			addAction("insert.dateandtime", a); //$NON-NLS-1$
			// The six server side include actions share one action class. The short passed last, 1
			// to 6, is the only thing that tells them apart, so each id must keep its own number.
			a =
				new InsertSSIAction(
					"insert.ssi.include", //$NON-NLS-1$
					ResourceHandler._Insert_File____UI_,
					(short) 1);
			addAction("insert.ssi.include", a); //$NON-NLS-1$
			a =
				new InsertSSIAction(
					"insert.ssi.exec", //$NON-NLS-1$
					ResourceHandler.E_xecute_Command____UI_,
					(short) 2);
			addAction("insert.ssi.exec", a); //$NON-NLS-1$
			a =
				new InsertSSIAction(
					"insert.ssi.flastmod", //$NON-NLS-1$
					ResourceHandler.Show__Last_Update_Time____UI_,
					(short) 3);
			addAction("insert.ssi.flastmod", a); //$NON-NLS-1$
			a =
				new InsertSSIAction(
					"insert.ssi.fsize", //$NON-NLS-1$
					ResourceHandler.Show_File__Size____UI_,
					(short) 4);
			addAction("insert.ssi.fsize", a); //$NON-NLS-1$
			a =
				new InsertSSIAction(
					"insert.ssi.echo", //$NON-NLS-1$
					ResourceHandler._ECHO____UI_,
					(short) 5);
			addAction("insert.ssi.echo", a); //$NON-NLS-1$
			a =
				new InsertSSIAction(
					"insert.ssi.config", //$NON-NLS-1$
					ResourceHandler._CONFIG____UI_,
					(short) 6);
			addAction("insert.ssi.config", a); //$NON-NLS-1$
			a =
				new InsertAppletAction(
					"insert.others.applet", //$NON-NLS-1$
					ResourceHandler._Java_Applet____UI_,
					"javapplet_obj.gif"); //$NON-NLS-1$
			addAction("insert.others.applet", a); //$NON-NLS-1$
			// The numeric argument and the icon name select the kind of embed the action inserts.
			// Both plug-in entries share one id and label and differ only in the icon.
			a =
				new InsertEmbedAction(
					"insert.others.embed", //$NON-NLS-1$
					ResourceHandler._Plug_ins____UI_,
					"plugin_obj.gif", //$NON-NLS-1$
					(short) 3);
			addAction("insert.others.embed", a); //$NON-NLS-1$
			a =
				new InsertEmbedAction(
					"insert.others.embed", //$NON-NLS-1$
					ResourceHandler._Plug_ins____UI_,
					"flash_plugin_obj.gif", //$NON-NLS-1$
					(short) 3);
			addAction("insert.others.embed", a); //$NON-NLS-1$
			a =
				new InsertObjectAction(
					"insert.others.object", //$NON-NLS-1$
					ResourceHandler._Object____UI_);
			addAction("insert.others.object", a); //$NON-NLS-1$
			a =
				new InsertIFrameAction(
					"insert.others.iframe", //$NON-NLS-1$
					ResourceHandler._Inline_Frame____UI_);
			addAction("insert.others.iframe", a); //$NON-NLS-1$
			// The id is spelled "marguee", and the same string is used in both places. Anything
			// that looks the action up has to use this exact spelling.
			a =
				new InsertMarqueeAction(
					"insert.others.marguee", //$NON-NLS-1$
					ResourceHandler._Marquee____UI_);
			addAction("insert.others.marguee", a); //$NON-NLS-1$
			a =
				new DesignPageAction(
					"insert.others.div", //$NON-NLS-1$
					ResourceHandler.Style_Container___DIV__UI_);
			addAction("insert.others.div", a); //$NON-NLS-1$
			// This is the only span action built with a null icon and a true flag. The flag is
			// what separates it from the plain span action registered next under "insert.span".
			a =
				new InsertSpanAction(
					"insert.span.style", //$NON-NLS-1$
					ResourceHandler._SPAN_with_Style____UI_,
					null,
					true);
			addAction("insert.span.style", a); //$NON-NLS-1$
			a =
				new InsertSpanAction(
					"insert.span", //$NON-NLS-1$
					ResourceHandler._UI_SPA_N);
			addAction("insert.span", a); //$NON-NLS-1$
			a =
				new InsertBdoAction(
					"insert.bdo", //$NON-NLS-1$
					ResourceHandler._UI_PDC_0);
			addAction("insert.bdo", a); //$NON-NLS-1$
			// The short 1 marks the HTML comment form. The JSP comment action further down uses
			// the same class with 2.
			a =
				new InsertCommentAction(
					"insert.others.comment", //$NON-NLS-1$
					ResourceHandler._Comments____UI_,
					(short) 1);
			addAction("insert.others.comment", a); //$NON-NLS-1$
			a =
				new InsertLinkAction(
					"insert.link.anchor", //$NON-NLS-1$
					ResourceHandler._Anchor____UI_,
					"link_edit.gif", //$NON-NLS-1$
					(short) 2);
			addAction("insert.link.anchor", a); //$NON-NLS-1$
			// The short passed to the image and background actions picks the source. Here 2 goes
			// with the gallery entries and 3 with the URL entry, each paired with its own id.
			a =
				new InsertImageAction(
					"insert.imagefile.fromgallery", //$NON-NLS-1$
					ResourceHandler.From__Gallery____UI_,
					"gallery_obj.gif", //$NON-NLS-1$
					(short) 2);
			addAction("insert.imagefile.fromgallery", a); //$NON-NLS-1$
			a =
				new InsertImageAction(
					"insert.imagefile.fromurl", //$NON-NLS-1$
					ResourceHandler._Image_UI_,
					(short) 3);
			addAction("insert.imagefile.fromurl", a); //$NON-NLS-1$
			a =
				new InsertBgimgAction(
					"insert.backgroundimagefile.fromfile", //$NON-NLS-1$
					ResourceHandler.From__File____UI_,
					"bckimage_obj.gif"); //$NON-NLS-1$
			addAction("insert.backgroundimagefile.fromfile", a); //$NON-NLS-1$
			a =
				new InsertBgimgAction(
					"insert.backgroundimagefile.fromgallery", //$NON-NLS-1$
					ResourceHandler.From__Gallery____UI_,
					"gallery_obj.gif", //$NON-NLS-1$
					(short) 2);
			addAction("insert.backgroundimagefile.fromgallery", a); //$NON-NLS-1$
			a =
				new InsertEmbedAction(
					"insert.backgroundmusic.fromfile", //$NON-NLS-1$
					ResourceHandler.From__File____UI_,
					"bckmusic_obj.gif"); //$NON-NLS-1$
			addAction("insert.backgroundmusic.fromfile", a); //$NON-NLS-1$
			a =
				new InsertEmbedAction(
					"insert.backgroundmusic.fromgallery", //$NON-NLS-1$
					ResourceHandler.From__Gallery____UI_,
					"gallery_obj.gif", //$NON-NLS-1$
					(short) 2);
			addAction("insert.backgroundmusic.fromgallery", a); //$NON-NLS-1$
			a =
				new DesignPageAction(
					"insert.paragraph.address", //$NON-NLS-1$
					ResourceHandler._Address_UI_);
			addAction("insert.paragraph.address", a); //$NON-NLS-1$
			a =
				new DesignPageAction(
					"insert.paragraph.blockquote", //$NON-NLS-1$
					ResourceHandler.Block__Quotation_UI_);
			addAction("insert.paragraph.blockquote", a); //$NON-NLS-1$
			a =
				new DesignPageAction(
					"insert.paragraph.pre", //$NON-NLS-1$
					ResourceHandler._Preformatted_UI_);
			addAction("insert.paragraph.pre", a); //$NON-NLS-1$
			// Lists, the horizontal rule and the layout frame take both a menu label and a second
			// "Insert ..." text, plus an icon. The paragraph and div actions above take the menu
			// label only.
			a =
				new DesignPageAction(
					"insert.list.ul", //$NON-NLS-1$
					ResourceHandler._Bulleted_List_UI_,
					ResourceHandler.Insert_Bulleted_List_UI_,
					"bulletlist_edit.gif"); //$NON-NLS-1$
			addAction("insert.list.ul", a); //$NON-NLS-1$
			a =
				new DesignPageAction(
					"insert.list.ol", //$NON-NLS-1$
					ResourceHandler._Ordered_List_UI_,
					ResourceHandler.Insert_Ordered_List_UI_,
					"orderedlist_edit.gif"); //$NON-NLS-1$
			addAction("insert.list.ol", a); //$NON-NLS-1$
			a =
				new DesignPageAction(
					"insert.list.dl", //$NON-NLS-1$
					ResourceHandler._Definition_List_UI_,
					ResourceHandler.Insert_Definition_List_UI_,
					"definitionlist_edit.gif"); //$NON-NLS-1$
			addAction("insert.list.dl", a); //$NON-NLS-1$
			a =
				new DesignPageAction(
					"insert.hr", //$NON-NLS-1$
					ResourceHandler.Hori_zontal_Rule_UI_,
					ResourceHandler.Insert_Horizontal_Rule_UI_,
					"horzrule_obj.gif"); //$NON-NLS-1$
			addAction("insert.hr", a); //$NON-NLS-1$
			// Each input field action carries a short that selects the control it inserts. The
			// values in this group are 1 to 13 with none repeated, and each is tied to one id.
			// Changing a number while keeping the id inserts a different control from the same
			// menu entry.
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.submitbutton", //$NON-NLS-1$
					ResourceHandler._Submit_Button_UI_,
					"submbutton_obj.gif", //$NON-NLS-1$
					(short) 1,
					ResourceHandler.Insert_Submit_Button_UI_);
			addAction("insert.formandinputfields.submitbutton", a); //$NON-NLS-1$
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.resetbutton", //$NON-NLS-1$
					ResourceHandler._Reset_Button_UI_,
					"resetbutton_obj.gif", //$NON-NLS-1$
					(short) 2,
					ResourceHandler.Insert_Reset_Button_UI_);
			addAction("insert.formandinputfields.resetbutton", a); //$NON-NLS-1$
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.imagebutton", //$NON-NLS-1$
					ResourceHandler._Image_Button_UI_,
					(short) 3);
			addAction("insert.formandinputfields.imagebutton", a); //$NON-NLS-1$
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.generalbutton", //$NON-NLS-1$
					ResourceHandler._General_Button_UI_,
					(short) 4);
			addAction("insert.formandinputfields.generalbutton", a); //$NON-NLS-1$
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.extendedbutton", //$NON-NLS-1$
					ResourceHandler._Extended_Button_UI_,
					(short) 8);
			addAction("insert.formandinputfields.extendedbutton", a); //$NON-NLS-1$
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.radiobutton", //$NON-NLS-1$
					ResourceHandler.Radio__Button_UI_,
					"radiobutton_obj.gif", //$NON-NLS-1$
					(short) 5,
					ResourceHandler.Insert_Radio_Button_UI_);
			addAction("insert.formandinputfields.radiobutton", a); //$NON-NLS-1$
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.checkbox", //$NON-NLS-1$
					ResourceHandler._Check_Box_UI_,
					"checkbox_obj.gif", //$NON-NLS-1$
					(short) 6,
					ResourceHandler.Insert_Check_Box_UI_);
			addAction("insert.formandinputfields.checkbox", a); //$NON-NLS-1$
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.textarea", //$NON-NLS-1$
					ResourceHandler.Text__Area_UI_,
					"textarea_obj.gif", //$NON-NLS-1$
					(short) 9,
					ResourceHandler.Insert_Text_Area_UI_);
			addAction("insert.formandinputfields.textarea", a); //$NON-NLS-1$
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.textfield", //$NON-NLS-1$
					ResourceHandler.Text__Field_UI_,
					"textfield_obj.gif", //$NON-NLS-1$
					(short) 7,
					ResourceHandler.Insert_Text_Field_UI_);
			addAction("insert.formandinputfields.textfield", a); //$NON-NLS-1$
			// The icon is null here while the other input fields pass an image name. The last
			// argument is a plain label rather than one of the "Insert_..._UI_" strings.
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.fileselectionfield", //$NON-NLS-1$
					ResourceHandler.File_Selection_Fiel_d____UI_,
					null,
					(short) 13,
					ResourceHandler.File_Selection_Field);
			addAction("insert.formandinputfields.fileselectionfield", a); //$NON-NLS-1$
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.listbox", //$NON-NLS-1$
					ResourceHandler._List_Box_UI_,
					"listbox_obj.gif", //$NON-NLS-1$
					(short) 10,
					ResourceHandler.Insert_List_Box_UI_);
			addAction("insert.formandinputfields.listbox", a); //$NON-NLS-1$
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.optionmenu", //$NON-NLS-1$
					ResourceHandler._Drop_Down_Menu_UI_,
					"optmenu_obj.gif", //$NON-NLS-1$
					(short) 11,
					ResourceHandler.Insert_Drop_Down_Menu_UI_);
			addAction("insert.formandinputfields.optionmenu", a); //$NON-NLS-1$
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.fieldset", //$NON-NLS-1$
					ResourceHandler.Group_Bo_x_UI_,
					"fieldset_obj.gif", //$NON-NLS-1$
					(short) 12);
			addAction("insert.formandinputfields.fieldset", a); //$NON-NLS-1$
			// With no numeric argument, this script action is built differently from the three JSP
			// scripting actions, which pass 5, 4 and 3.
			a =
				new InsertScriptAction(
					"insert.script", //$NON-NLS-1$
					ResourceHandler._Script_UI_,
					"script_obj.gif"); //$NON-NLS-1$
			addAction("insert.script", a); //$NON-NLS-1$
			a =
				new InsertLayerAction(
					"insert.layoutframe", //$NON-NLS-1$
					ResourceHandler.La_yout_Frame____UI_,
					ResourceHandler.Insert_Layout_Frame_UI_,
					"frame_edit.gif"); //$NON-NLS-1$
			addAction("insert.layoutframe", a); //$NON-NLS-1$
			a =
				new InsertSpecialCharAction(
					"insert.specialcharacter", //$NON-NLS-1$
					ResourceHandler.Special_C_haracters____UI_);
			addAction("insert.specialcharacter", a); //$NON-NLS-1$
			
			////After done with creating all insert Actions,
			////Create all table common actions
			createInsertTableCommonActions();
			
			// Clearing the flag here, after the shared table actions, makes later calls to this
			// method do nothing. The ids registered above are created once for the life of this
			// contributor.
			isInsertActionsNotInitialized = false;			
			
		}
	}
	
	/**
	 * This flag guards the free layout table and text cell actions, which both the insert and
	 * table action groups need.
	 */
	private boolean isInsertOrTableActionsNotInitialized = true;
	
	/**
	 * Creates the free layout table actions shared by the insert and table actions.
	 */
	public void createInsertTableCommonActions() {
		// This guard keeps the free layout actions to one creation path. Both the insert setup and
		// any table setup can reach this method, so the check lives here rather than in each
		// caller.
		if (isInsertOrTableActionsNotInitialized) {
			IAction a = null;

			////Insert Free Layout Table
			a =
				new InsertFreelayAction(
					"insert.freelayout.table", //$NON-NLS-1$
					ResourceHandler._UI_F_ree_Layout_Table_1,
					"layout_table.gif"); //$NON-NLS-1$
			addAction("insert.freelayout.table", a); //$NON-NLS-1$
			
			////Insert Text Cell
			a =
				new InsertFreelayAction(
					"insert.freelayout.cell", //$NON-NLS-1$
					ResourceHandler._UI_Te_xt_Cell_tCtrl_X_2,
					"layout_cell.gif"); //$NON-NLS-1$
			addAction("insert.freelayout.cell", a); //$NON-NLS-1$
		}
	}	
	
	private boolean isJSPInsertActionsNotInitialized = true;

	/**
	 * Creates the JSP insert actions once and registers each one by its id.
	 */
	public void createJSPInsertActions() {
		// The flag is set false only after the last JSP action is registered. A call after that
		// point adds nothing.
		if (isJSPInsertActionsNotInitialized) {
			IAction a = null;
			a =
				new InsertJSPBeanAction(
					"jsp.insert.bean", //$NON-NLS-1$
					ResourceHandler.Insert__Bean____UI_,
					ResourceHandler.Insert_Bean_UI_,
					"jspusebean.gif"); //$NON-NLS-1$
			addAction("jsp.insert.bean", a); //$NON-NLS-1$
			// Expression, scriptlet and declaration all use the same script class. The trailing
			// short, 5, 4 and 3, decides which JSP scripting element is inserted, so it has to
			// stay paired with its id.
			a =
				new InsertScriptAction(
					"jsp.insert.expression", //$NON-NLS-1$
					ResourceHandler.Insert__Expression_UI_,
					ResourceHandler._UI_Insert_Expression,
					"jspexp.gif", //$NON-NLS-1$
					(short) 5);
			addAction("jsp.insert.expression", a); //$NON-NLS-1$
			a =
				new InsertScriptAction(
					"jsp.insert.scriptlet", //$NON-NLS-1$
					ResourceHandler.Insert__Scriptlet_UI_,
					ResourceHandler._UI_Insert_Scriptlet,
					"jspscr.gif", //$NON-NLS-1$
					(short) 4);
			addAction("jsp.insert.scriptlet", a); //$NON-NLS-1$
			a =
				new InsertScriptAction(
					"jsp.insert.declaration", //$NON-NLS-1$
					ResourceHandler.Insert__Declaration_UI_,
					ResourceHandler._UI_Insert_Declaration,
					"jspdecl.gif", //$NON-NLS-1$
					(short) 3);
			addAction("jsp.insert.declaration", a); //$NON-NLS-1$
			a =
				new InsertJSPIncludeDirectiveAction(
					"jsp.insert.include.directive", //$NON-NLS-1$
					ResourceHandler.Insert_Include__Directive____UI_,
					ResourceHandler.Insert_Include_Directive,
					"jspdir.gif"); //$NON-NLS-1$
			addAction("jsp.insert.include.directive", a); //$NON-NLS-1$
			a =
				new InsertJSPIncludeAction(
					"jsp.insert.include", //$NON-NLS-1$
					ResourceHandler.Insert__Include____UI_,
					ResourceHandler._UI_Insert_Include,
					"jspincl.gif"); //$NON-NLS-1$
			addAction("jsp.insert.include", a); //$NON-NLS-1$
			a =
				new InsertJSPGetPropertyAction(
					"jsp.insert.getproperty", //$NON-NLS-1$
					ResourceHandler.Insert__Get_Property____UI_,
					ResourceHandler._UI_Insert_Get_Property,
					"jspgetpr.gif"); //$NON-NLS-1$
			addAction("jsp.insert.getproperty", a); //$NON-NLS-1$
			a =
				new InsertJSPSetPropertyAction(
					"jsp.insert.setproperty", //$NON-NLS-1$
					ResourceHandler.Insert__Set_Property____UI_,
					ResourceHandler._UI_Insert_Set_Property,
					"jspsetpr.gif"); //$NON-NLS-1$
			addAction("jsp.insert.setproperty", a); //$NON-NLS-1$
			a =
				new InsertJSPForwardAction(
					"jsp.insert.forward", //$NON-NLS-1$
					ResourceHandler.Insert__Forward____UI_,
					ResourceHandler._UI_Insert_Forward,
					"jspforw.gif"); //$NON-NLS-1$
			addAction("jsp.insert.forward", a); //$NON-NLS-1$
			a =
				new InsertJSPPluginAction(
					"jsp.insert.plugin", //$NON-NLS-1$
					ResourceHandler.Insert__Plugin____UI_,
					ResourceHandler._UI_Insert_Plugin,
					"jspplug.gif"); //$NON-NLS-1$
			addAction("jsp.insert.plugin", a); //$NON-NLS-1$
			// The comment class is shared with the HTML comment action. The short 2 here selects
			// the JSP form.
			a =
				new InsertCommentAction(
					"jsp.insert.comment", //$NON-NLS-1$
					ResourceHandler.Insert__Comments____UI_,
					"jspcomment.gif", //$NON-NLS-1$
					(short) 2);
			addAction("jsp.insert.comment", a); //$NON-NLS-1$
			a =
				new ShowCustomTagPaletteAction(
					"jsp.insert.custom", //$NON-NLS-1$
					ResourceHandler.Insert_C_ustom____UI_,
					ResourceHandler._UI_Insert_Custom_Tag,
					"jsptaglib.gif"); //$NON-NLS-1$
			addAction("jsp.insert.custom", a); //$NON-NLS-1$
			isJSPInsertActionsNotInitialized = false;
		}
	}

	private boolean isWMLInsertActionsNotInitialized = true;

	/**
	 * Creates the WML insert and card actions once and registers each one by its id.
	 */
	public void createWMLInsertActions() {
		// Card insertion and the card editing actions (delete, move forward, move backward) are
		// created together. They exist only once this method has run, and the flag stops a second
		// run from creating them again.
		if (isWMLInsertActionsNotInitialized) {
			IAction a = null;
			a =
				new InsertWmlCardAction(
					"insert.wml.card", //$NON-NLS-1$
					ResourceHandler._UI_Card_5 ,
					"card.gif"); //$NON-NLS-1$
			addAction("insert.wml.card", a); //$NON-NLS-1$
			// This is the only action built with a byte argument rather than a short. It passes 0.
			a =
				new InsertWmlDoAction(
					"insert.wml.do", //$NON-NLS-1$
					ResourceHandler._UI_Do_6 ,
					"do_obj.gif", //$NON-NLS-1$
					(byte) 0);
			addAction("insert.wml.do", a); //$NON-NLS-1$
			a =
				new InsertWmlAnchorAction(
					"insert.wml.anchor", //$NON-NLS-1$
					ResourceHandler._UI_Anchor_7 ,
					"wmlanchor_obj.gif"); //$NON-NLS-1$
			addAction("insert.wml.anchor", a); //$NON-NLS-1$
			a =
				new InsertWmlOneventAction(
					"insert.wml.onevent", //$NON-NLS-1$
					ResourceHandler._UI_Insert__Onevent_3  ,
					"onevent_obj.gif"); //$NON-NLS-1$
			addAction("insert.wml.onevent", a); //$NON-NLS-1$
			a =
				new RemoveCardAction(
					"remove.wml.card", //$NON-NLS-1$
					ResourceHandler._UI__Delete_Card_4  );
			addAction("remove.wml.card", a); //$NON-NLS-1$
			a =
				new MoveCardForwardAction(
					"move.wml.card.forward", //$NON-NLS-1$
					ResourceHandler._UI_Move_Card__Forward_5  );
			addAction("move.wml.card.forward", a); //$NON-NLS-1$
			a =
				new MoveCardBackwardAction(
					"move.wml.card.backward", //$NON-NLS-1$
					ResourceHandler._UI_Move_Card__Backward_6  );
			addAction("move.wml.card.backward", a); //$NON-NLS-1$
			isWMLInsertActionsNotInitialized = false;
		}
	}
	
	private boolean isFrameActionsNotInitialized = true;
}
