package com.ibm.etools.webedit.editor.actions;
import com.ibm.etools.webedit.common.actions.ActionProvider;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.actions.design.DisplayEditingSymbolsAction;
import com.ibm.etools.webedit.editor.actions.design.DisplayFramesAction;
import com.ibm.etools.webedit.editor.actions.design.DisplayFreeLayoutTablesAction;
import com.ibm.etools.webedit.editor.actions.design.DisplayGridAction;
import com.ibm.etools.webedit.editor.actions.design.DisplayHideAllAction;
import com.ibm.etools.webedit.editor.actions.design.JSPPreferenceAction;
import com.ibm.etools.webedit.editor.actions.design.ShowEmbeddedFragmentAction;
import com.ibm.etools.webedit.editor.internal.page.IUpdateKeyBindings;
import com.ibm.etools.webedit.editor.internal.page.source.IStructuredTextEditorDelayUpdate;
import com.ibm.etools.webedit.taglib.vct.actions.VisualVCTAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.part.CoolItemGroupMarker;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.wst.sse.ui.internal.IExtendedContributor;
import org.eclipse.wst.sse.ui.internal.IPopupMenuContributor;

/**
 * Action bar contributor for the multi-page page designer editor. It keeps a map of actions by id,
 * a list of items refreshed together, a list of actions awaiting key binding registration, and the
 * combo lists for each toolbar.
 */
public class PageDesignerContributor extends MultiPageEditorActionBarContributor implements ActionProvider, ToolBarProvider, IPopupMenuContributor, IUpdateKeyBindings, IStructuredTextEditorDelayUpdate {
	/**
	 * Sized up front because the map holds every action of the editor, keyed by id.
	 */
	private Map actions = new HashMap(260);
	private List actionsToUpdate = new ArrayList(20);
	private List actionsForShortcut = new ArrayList(50);
	private List toolBars = new ArrayList();
	
	private List styleToolBarItems;
	private List paragraphToolBarItems;
	private List fontToolBarItems;
	
	private IExtendedContributor extendedContributor;

	public void contributeToToolBar(IToolBarManager tbm) {
		// Each cool item follows the same pattern: a cool item marker, a start separator, then an
		// end group marker. Items go between the start and end ids, and other contributors rely on
		// these exact id strings.
		tbm.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.edit")); //$NON-NLS-1$
		tbm.add(new Separator("toolbar.edit.start")); //$NON-NLS-1$
				
		tbm.add(new GroupMarker("toolbar.edit.end")); //$NON-NLS-1$

		// coolbar paragraph
		tbm.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.paragraph")); //$NON-NLS-1$
		tbm.add(new Separator("toolbar.paragraph.start")); //$NON-NLS-1$
		IContributionItem item = null;
		item = new ParagraphComboContribution("format.changeparagraph");  //$NON-NLS-1$
		// Combo contributions go into actionsToUpdate rather than the action map, so they are
		// refreshed with the updatable actions and are never registered for shortcuts.
		actionsToUpdate.add(item);
		// Created lazily and kept across calls, so a repeated call appends to the same list rather
		// than starting a new one.
		if (paragraphToolBarItems == null) paragraphToolBarItems = new ArrayList();
		addToToolbar(item, tbm, paragraphToolBarItems);
		tbm.add(new GroupMarker("toolbar.paragraph.end")); //$NON-NLS-1$

		// coolbar font
		tbm.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.font")); //$NON-NLS-1$
		tbm.add(new Separator("toolbar.font.start")); //$NON-NLS-1$

		item = new FaceComboContribution("format.font.face");  //$NON-NLS-1$
		actionsToUpdate.add(item);
		// The color combo below reuses this list, so this allocation must come before it.
		if (fontToolBarItems == null) fontToolBarItems = new ArrayList();
		addToToolbar(item, tbm, fontToolBarItems);
					
		item = new ColorComboContribution("format.font.color");  //$NON-NLS-1$
		actionsToUpdate.add(item);
		// Shares fontToolBarItems with the face combo, so the font toolbar list holds both combos
		// in face then color order.
		addToToolbar(item, tbm, fontToolBarItems);
		tbm.add(new GroupMarker("toolbar.font.end")); //$NON-NLS-1$
		
		// coolbar format
		tbm.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.format"));  //$NON-NLS-1$
		tbm.add(new Separator("toolbar.format.start")); //$NON-NLS-1$
		
		tbm.add(new GroupMarker("toolbar.format.end")); //$NON-NLS-1$
		
		// coolbar view
		tbm.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.view"));  //$NON-NLS-1$
		tbm.add(new Separator("toolbar.view.start")); //$NON-NLS-1$
		
		tbm.add(new GroupMarker("toolbar.view.end")); //$NON-NLS-1$
		
		// coolbar insert
		tbm.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.insert"));  //$NON-NLS-1$
		tbm.add(new Separator("toolbar.insert.start")); //$NON-NLS-1$
		
		tbm.add(new GroupMarker("toolbar.insert.end")); //$NON-NLS-1$
		
		// coolbar form
		tbm.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.form"));  //$NON-NLS-1$
		tbm.add(new Separator("toolbar.form.start")); //$NON-NLS-1$
		tbm.add(new GroupMarker("toolbar.form.end")); //$NON-NLS-1$
		
		// coolbar jsp
		tbm.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.jsp"));  //$NON-NLS-1$
		tbm.add(new Separator("toolbar.jsp.start")); //$NON-NLS-1$
		// Guarded by the map lookup so that a second call of this method reuses the existing
		// preference action instead of creating and registering another one under the same id.
		if(actions.get("jsp.preference.icon") == null){ //$NON-NLS-1$
		Action a = new JSPPreferenceAction("jsp.preference.icon", ResourceHandler.Change__ICON_Preference, ResourceHandler.Change_ICON_Preference , "jspopt.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("jsp.preference.icon", a); //$NON-NLS-1$
		}
		tbm.add(new GroupMarker("toolbar.jsp.end")); //$NON-NLS-1$
		
		// coolbar table
		tbm.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.table")); //$NON-NLS-1$
		tbm.add(new Separator("toolbar.table.start")); //$NON-NLS-1$
		
		tbm.add(new GroupMarker("toolbar.table.end")); //$NON-NLS-1$
		
		// coolbar frame
		tbm.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.frame")); //$NON-NLS-1$
		tbm.add(new Separator("toolbar.frame.start")); //$NON-NLS-1$
		tbm.add(new GroupMarker("toolbar.frame.end")); //$NON-NLS-1$

		// coolbar style
		tbm.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.style")); //$NON-NLS-1$
		tbm.add(new Separator("toolbar.style.start")); //$NON-NLS-1$
		item = new ClassComboContributionEx("format.class");  //$NON-NLS-1$
		actionsToUpdate.add(item);
		// Allocated lazily like the paragraph and font lists, which keeps these lists non-null
		// before they are added to toolBars below.
		if (styleToolBarItems == null) styleToolBarItems = new ArrayList();
		addToToolbar(item, tbm, styleToolBarItems);
		
		// The tools cool item has a group end marker but no start separator, unlike the other
		// groups.
		tbm.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.tools")); //$NON-NLS-1$
		tbm.add(new GroupMarker("toolbar.tools.end")); //$NON-NLS-1$

		
		// Adds the three lists in the fixed order style, paragraph, font, so a reader of toolBars
		// must rely on that position. Every call of this method appends them again, so a second
		// call leaves repeated references in toolBars.
		toolBars.add(styleToolBarItems);
		toolBars.add(paragraphToolBarItems);
		toolBars.add(fontToolBarItems);
		
		// Runs last, after every group marker exists, so the extended contributor can place its
		// items relative to these group ids.
		if (extendedContributor != null)
			extendedContributor.contributeToToolBar(tbm);

	}

	/**
	 * Rechecks the accelerator or definition id of each queued entry before registering it. The
	 * list is read by index in insertion order, and entries that are not Action instances are
	 * skipped.
	 */
	private void registerAllShortcutActions() {
		int num = actionsForShortcut.size();
		for (int i = 0; i < num; i++) {
			Object o = actionsForShortcut.get(i);
			if (	(o instanceof Action && 
				(((Action) o).getAccelerator() > 0 || ((Action)o).getActionDefinitionId() != null))) {
				setRegisterAction((Action) o);
			}
		}
	}

	private void addAction(String id, IAction a) {
		addAction(id, a, false);
	}

	/**
	 * Registers the action under its id, replacing any action already stored under that id. With
	 * update true the action goes to actionsToUpdate and is never queued for shortcut
	 * registration. Otherwise it is queued for shortcuts only when it has an accelerator above
	 * zero or a definition id, so an action with neither stays only in the map.
	 */
	private void addAction(String id, IAction a, boolean update) {
		actions.put(id, a);
		if (update)
			actionsToUpdate.add(a);
		else if (a.getAccelerator() > 0 || a.getActionDefinitionId() != null)
			actionsForShortcut.add(a);
	}
	private IAction createSpellCheckAction() {
		IAction action = new SedSpellCheckAction();
		return action;
	}
	
	/**
	 * Every display action starts unchecked and is registered without the update flag. Any action
	 * that carries an accelerator or definition id is therefore queued for shortcut registration.
	 */
	private void createDisplayMenuActions() {
		IAction a = new DisplayEditingSymbolsAction("com.ibm.etools.webedit.editor.editingsymbolsfor.all", ResourceHandler.Show__All_UI_,1); //$NON-NLS-1$
		a.setChecked(false);
		addAction("com.ibm.etools.webedit.editor.editingsymbolsfor.all", a); //$NON-NLS-1$
		a = new DisplayEditingSymbolsAction("com.ibm.etools.webedit.editor.editingsymbolsfor.none", ResourceHandler._Hide_All_UI_,2); //$NON-NLS-1$
		a.setChecked(false);
		addAction("com.ibm.etools.webedit.editor.editingsymbolsfor.none", a); //$NON-NLS-1$
		a = new DisplayEditingSymbolsAction("com.ibm.etools.webedit.editor.editingsymbolsfor.linebreaks", ResourceHandler._Line_Break_UI_,3,"display_symbol_lb.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		a.setChecked(false);
		addAction("com.ibm.etools.webedit.editor.editingsymbolsfor.linebreaks", a); //$NON-NLS-1$
		a = new DisplayEditingSymbolsAction("com.ibm.etools.webedit.editor.editingsymbolsfor.comments", ResourceHandler._Comments_UI_,4,"display_symbol_comment.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		a.setChecked(false);
		addAction("com.ibm.etools.webedit.editor.editingsymbolsfor.comments", a); //$NON-NLS-1$
		a = new DisplayEditingSymbolsAction("com.ibm.etools.webedit.editor.editingsymbolsfor.scripts", ResourceHandler._Scripts_UI_,5,"display_symbol_script.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		a.setChecked(false);
		addAction("com.ibm.etools.webedit.editor.editingsymbolsfor.scripts", a); //$NON-NLS-1$
		// Unlike the entries above, these two constructors take an extra trailing argument after
		// the index.
		a = new DisplayEditingSymbolsAction("display.editingsymbolsfor.jsp", ResourceHandler._JSP_Symbols_UI_,9,2); //$NON-NLS-1$
		a.setChecked(false);
		addAction("display.editingsymbolsfor.jsp", a); //$NON-NLS-1$
		a = new DisplayEditingSymbolsAction("display.editingsymbolsfor.hidden", ResourceHandler._Hidden_Symbols_UI_,10,2); //$NON-NLS-1$
		a.setChecked(false);
		addAction("display.editingsymbolsfor.hidden", a); //$NON-NLS-1$

		a = new DisplayFramesAction("com.ibm.etools.webedit.editor.framesaround.all", ResourceHandler.Show__All_UI_,1); //$NON-NLS-1$
		a.setChecked(false);
		addAction("com.ibm.etools.webedit.editor.framesaround.all", a); //$NON-NLS-1$
		a = new DisplayFramesAction("com.ibm.etools.webedit.editor.framesaround.none", ResourceHandler._Hide_All_UI_,2); //$NON-NLS-1$
		a.setChecked(false);
		addAction("com.ibm.etools.webedit.editor.framesaround.none", a); //$NON-NLS-1$
		a = new DisplayFramesAction("com.ibm.etools.webedit.editor.framesaround.tables", ResourceHandler._Tables_UI_,"display_frame_table.gif",3); //$NON-NLS-1$ //$NON-NLS-2$
		a.setChecked(false);
		addAction("com.ibm.etools.webedit.editor.framesaround.tables", a); //$NON-NLS-1$
		a = new DisplayFramesAction("com.ibm.etools.webedit.editor.framesaround.forms", ResourceHandler._Forms_UI_,"display_frame_form.gif",4); //$NON-NLS-1$ //$NON-NLS-2$
		a.setChecked(false);
		addAction("com.ibm.etools.webedit.editor.framesaround.forms", a); //$NON-NLS-1$
		a = new DisplayFramesAction("com.ibm.etools.webedit.editor.framesaround.layoutboxes", ResourceHandler._Layout_Boxes_UI_,"display_frame_layoutbox.gif",5); //$NON-NLS-1$ //$NON-NLS-2$
		a.setChecked(false);
		addAction("com.ibm.etools.webedit.editor.framesaround.layoutboxes", a); //$NON-NLS-1$
		a = new DisplayFramesAction("com.ibm.etools.webedit.editor.framesaround.customunknowntags", ResourceHandler._Custom_Tags_Unknown_Tags_UI_,"display_frame_unknowntag.gif",6); //$NON-NLS-1$ //$NON-NLS-2$
		a.setChecked(false);
		addAction("com.ibm.etools.webedit.editor.framesaround.customunknowntags", a); //$NON-NLS-1$
		a = new DisplayFramesAction("com.ibm.etools.webedit.editor.framesaround.embeddedfiles", ResourceHandler._JSP_Includes_UI_,"display_frame_JSPinclude.gif",7); //$NON-NLS-1$ //$NON-NLS-2$
		a.setChecked(false);
		addAction("com.ibm.etools.webedit.editor.framesaround.embeddedfiles", a); //$NON-NLS-1$
		// This entry has no icon argument, unlike the frame entries above it.
		a = new DisplayFramesAction("display.showframesinreadonlyareas", ResourceHandler._Do_not_show_Object_Frames_in_ReadOnly_Areas_UI_,8); //$NON-NLS-1$
		a.setChecked(false);
		addAction("display.showframesinreadonlyareas", a); //$NON-NLS-1$
		a = new DisplayHideAllAction("display.hideall", ResourceHandler._Hide_All_UI_); //$NON-NLS-1$
		a.setChecked(false);
		addAction("display.hideall", a); //$NON-NLS-1$
		a = new VisualVCTAction("jsp.visualize.vct", ResourceHandler._Visually_Render_JSP_Components_UI_, ResourceHandler._Visually_Render_JSP_Components_UI_, ResourceHandler._Visually_Render_JSP_Components_UI_,  "vct_viz.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		a.setChecked(false);
		addAction("jsp.visualize.vct", a); //$NON-NLS-1$
		a = new ShowEmbeddedFragmentAction("jsp.show.embedded.fragment", ResourceHandler.Show_Embedded__Documents_Inline_UI_, ResourceHandler.Show_Embedded__Documents_Inline_UI_, ResourceHandler.Show_Embedded__Documents_Inline_UI_,  "jspfragment.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		a.setChecked(false);
		addAction("jsp.show.embedded.fragment", a); //$NON-NLS-1$
		a = new DisplayGridAction("display.showgrid", ResourceHandler._Grid_UI_, "display_grid.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		a.setChecked(false);
		addAction("display.showgrid", a); //$NON-NLS-1$
		a = new DisplayFreeLayoutTablesAction("display.showfreelayouttables", ResourceHandler.Free__Layout_Tables_UI_, "display_fltable.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		a.setChecked(false);
		addAction("display.showfreelayouttables", a); //$NON-NLS-1$
	}

}
