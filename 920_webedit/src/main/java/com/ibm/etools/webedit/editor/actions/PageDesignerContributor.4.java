package com.ibm.etools.webedit.editor.actions;
import com.ibm.etools.webedit.common.actions.ActionProvider;
import com.ibm.etools.webedit.editor.internal.page.IUpdateKeyBindings;
import com.ibm.etools.webedit.editor.internal.page.source.IStructuredTextEditorDelayUpdate;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.wst.sse.ui.internal.IPopupMenuContributor;

/**
 * Actions are created on demand: an action id is mapped to a creator method, which is called by
 * reflection the first time that id is needed, so that the full set of editor actions is not built
 * up front.
 */
public class PageDesignerContributor extends MultiPageEditorActionBarContributor implements ActionProvider, ToolBarProvider, IPopupMenuContributor, IUpdateKeyBindings, IStructuredTextEditorDelayUpdate {
	private boolean isFormatActionsNotInitialized = true;

	/**
	 * Stays null until the first action lookup; see invokeActionInitializer.
	 */
	private HashMap actionInitializerMap =  null;
	/**
	 * True until the snippets action has been registered once; guards against adding it twice.
	 */
	private boolean isAddToSnippetsActionNotIntialized = true;
	
	// Maps each action id to the name of the method that creates that action.
	private void initActionInitializerMap() {
		// Every value stored here must be the exact name of a no-argument method declared on this
		// class, because invokeActionInitializer finds it by reflection. Renaming such a method
		// without updating the string here breaks creation of every action mapped to it, with no
		// compile error.
		actionInitializerMap = new HashMap();
		// mn is reused for each group: every put until the next reassignment maps to the same
		// creator method, so an id added under the wrong block gets the wrong creator.
		String mn = "createFormatActions";
		actionInitializerMap.put("format.physicalemphasis.tt", mn);
		actionInitializerMap.put("format.physicalemphasis.s", mn);
		actionInitializerMap.put("format.physicalemphasis.blink", mn);
		actionInitializerMap.put("format.physicalemphasis.sup", mn);
		actionInitializerMap.put("format.physicalemphasis.sub", mn);
		actionInitializerMap.put("format.logicalemphasis.em", mn);
		actionInitializerMap.put("format.logicalemphasis.strong", mn);
		actionInitializerMap.put("format.logicalemphasis.code", mn);
		actionInitializerMap.put("format.logicalemphasis.samp", mn);
		actionInitializerMap.put("format.logicalemphasis.kbd", mn);
		actionInitializerMap.put("format.logicalemphasis.var", mn);
		actionInitializerMap.put("format.logicalemphasis.dfn", mn);
		actionInitializerMap.put("format.logicalemphasis.cite", mn);
		actionInitializerMap.put("format.font", mn);
		actionInitializerMap.put("format.removeformat", mn);
		actionInitializerMap.put("format.addstylerule", mn);
		actionInitializerMap.put("format.editstylerule", mn);
		actionInitializerMap.put("format.linktoss", mn);
		actionInitializerMap.put("format.linktonewss", mn);
		actionInitializerMap.put("format.align.top", mn);
		actionInitializerMap.put("format.align.verticalcenter", mn);
		actionInitializerMap.put("format.align.bottom", mn);
		actionInitializerMap.put("format.paragraph", mn);
		actionInitializerMap.put("format.list", mn);
		actionInitializerMap.put("format.backgroundandtextcolors", mn);
		actionInitializerMap.put("format.changeparagraph.p", mn);
		actionInitializerMap.put("format.changeparagraph.h1", mn);
		actionInitializerMap.put("format.changeparagraph.h2", mn);
		actionInitializerMap.put("format.changeparagraph.h3", mn);
		actionInitializerMap.put("format.changeparagraph.h4", mn);
		actionInitializerMap.put("format.changeparagraph.h5", mn);
		actionInitializerMap.put("format.changeparagraph.h6", mn);
		actionInitializerMap.put("format.changeparagraph.address", mn);
		actionInitializerMap.put("format.changeparagraph.blockquote", mn);
		actionInitializerMap.put("format.changeparagraph.pre", mn);
		actionInitializerMap.put("format.left_to_right", mn);
		actionInitializerMap.put("format.right_to_left", mn);
		actionInitializerMap.put("Layout.Tables.and.Cells", mn);
		
		mn = "createDisplayMenuActions";
		actionInitializerMap.put("com.ibm.etools.webedit.editor.editingsymbolsfor.all", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.editingsymbolsfor.none", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.editingsymbolsfor.linebreaks", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.editingsymbolsfor.comments", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.editingsymbolsfor.scripts", mn);
		actionInitializerMap.put("display.editingsymbolsfor.jsp", mn);
		actionInitializerMap.put("display.editingsymbolsfor.hidden", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.framesaround.all", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.framesaround.none", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.framesaround.tables", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.framesaround.forms", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.framesaround.layoutboxes", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.framesaround.customunknowntags", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.framesaround.embeddedfiles", mn);
		actionInitializerMap.put("display.showframesinreadonlyareas", mn);
		actionInitializerMap.put("display.hideall", mn);
		actionInitializerMap.put("jsp.visualize.vct", mn);
		actionInitializerMap.put("jsp.show.embedded.fragment", mn);
		actionInitializerMap.put("display.showgrid", mn);
		actionInitializerMap.put("display.showfreelayouttables", mn);
		
		mn = "createToolBarActions";
		actionInitializerMap.put("com.ibm.etools.webedit.editor.toolbar.edit", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.toolbar.format", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.toolbar.view", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.toolbar.insert", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.toolbar.form", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.toolbar.jsp", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.toolbar.table", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.toolbar.frame", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.toolbar.tools", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.toolbar.paragraph", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.toolbar.font", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.toolbar.style", mn);
		actionInitializerMap.put("toolbar.reset", mn);
		
		mn = "createGlobalActions";
		// The key comes from the workbench ActionFactory constant rather than a literal, so it
		// matches the id the workbench uses for its global revert action.
		actionInitializerMap.put(ActionFactory.REVERT.getId(), mn);
		
		mn = "createFileActions";
		actionInitializerMap.put("file.saveactiveframe", mn);
		actionInitializerMap.put("file.saveactiveframeas", mn);
		actionInitializerMap.put("file.saveacthivesubmodel", mn);
		
		mn = "createEditActions";
		// Edit ids use shared ActionConstants keys so they match the ids other code uses when
		// asking for these actions.
		actionInitializerMap.put(com.ibm.etools.webedit.common.actions.ActionConstants.UNDO, mn);
		actionInitializerMap.put(com.ibm.etools.webedit.common.actions.ActionConstants.REDO, mn);
		actionInitializerMap.put(com.ibm.etools.webedit.common.actions.ActionConstants.CUT, mn);
		actionInitializerMap.put(com.ibm.etools.webedit.common.actions.ActionConstants.COPY, mn);
		actionInitializerMap.put(com.ibm.etools.webedit.common.actions.ActionConstants.PASTE, mn);
		actionInitializerMap.put(com.ibm.etools.webedit.common.actions.ActionConstants.DELETE, mn);
		actionInitializerMap.put("edit.copyattributes.textattributes", mn);
		actionInitializerMap.put("edit.copyattributes.backgroundandtextcolors", mn);
		actionInitializerMap.put("edit.pasteas.html", mn);
		actionInitializerMap.put("edit.pasteas.text", mn);
		actionInitializerMap.put("edit.link.editlink", mn);
		actionInitializerMap.put("edit.link.removelink", mn);
		actionInitializerMap.put("edit.image.editimagemap", mn);
		actionInitializerMap.put("edit.image.deleteimagemap", mn);
		actionInitializerMap.put("edit.embeddeddocument.startediting", mn);
		actionInitializerMap.put("edit.embeddeddocument.endediting", mn);
		actionInitializerMap.put("edit.embeddeddocument.switchactivedoc", mn);
		
		mn = "createInsertActions";
		actionInitializerMap.put("insert.file", mn);
		actionInitializerMap.put("insert.keyword", mn);
		actionInitializerMap.put("insert.htmltag", mn);
		actionInitializerMap.put("insert.dateandtime", mn);
		actionInitializerMap.put("insert.ssi.include", mn);
		actionInitializerMap.put("insert.ssi.exec", mn);
		actionInitializerMap.put("insert.ssi.flastmod", mn);
		actionInitializerMap.put("insert.ssi.fsize", mn);
		actionInitializerMap.put("insert.ssi.echo", mn);
		actionInitializerMap.put("insert.ssi.config", mn);
		actionInitializerMap.put("insert.others.applet", mn);
		actionInitializerMap.put("insert.others.embed", mn);
		actionInitializerMap.put("insert.others.object", mn);
		actionInitializerMap.put("insert.others.iframe", mn);
		actionInitializerMap.put("insert.others.marguee", mn);
		actionInitializerMap.put("insert.others.div", mn);
		actionInitializerMap.put("insert.span.style", mn);
		actionInitializerMap.put("insert.span", mn);
		actionInitializerMap.put("insert.bdo", mn);
		actionInitializerMap.put("insert.others.comment", mn);
		actionInitializerMap.put("insert.link.anchor", mn);
		actionInitializerMap.put("insert.imagefile.fromgallery", mn);
		actionInitializerMap.put("insert.imagefile.fromurl", mn);
		actionInitializerMap.put("insert.backgroundimagefile.fromfile", mn);
		actionInitializerMap.put("insert.backgroundimagefile.fromgallery", mn);
		actionInitializerMap.put("insert.backgroundmusic.fromfile", mn);
		actionInitializerMap.put("insert.backgroundmusic.fromgallery", mn);
		actionInitializerMap.put("insert.paragraph.address", mn);
		actionInitializerMap.put("insert.paragraph.blockquote", mn);
		actionInitializerMap.put("insert.paragraph.pre", mn);
		actionInitializerMap.put("insert.list.ul", mn);
		actionInitializerMap.put("insert.list.ol", mn);
		actionInitializerMap.put("insert.list.dl", mn);
		actionInitializerMap.put("insert.hr", mn);
		actionInitializerMap.put("insert.formandinputfields.submitbutton", mn);
		actionInitializerMap.put("insert.formandinputfields.resetbutton", mn);
		actionInitializerMap.put("insert.formandinputfields.imagebutton", mn);
		actionInitializerMap.put("insert.formandinputfields.generalbutton", mn);
		actionInitializerMap.put("insert.formandinputfields.extendedbutton", mn);
		actionInitializerMap.put("insert.formandinputfields.radiobutton", mn);
		actionInitializerMap.put("insert.formandinputfields.checkbox", mn);
		actionInitializerMap.put("insert.formandinputfields.textarea", mn);
		actionInitializerMap.put("insert.formandinputfields.textfield", mn);
		actionInitializerMap.put("insert.formandinputfields.fileselectionfield", mn);
		actionInitializerMap.put("insert.formandinputfields.listbox", mn);
		actionInitializerMap.put("insert.formandinputfields.optionmenu", mn);
		actionInitializerMap.put("insert.formandinputfields.fieldset", mn);
		actionInitializerMap.put("insert.script", mn);
		actionInitializerMap.put("insert.layoutframe", mn);
		actionInitializerMap.put("insert.specialcharacter", mn);
		
		mn = "createInsertOrTableActions";
		actionInitializerMap.put("insert.freelayout.table", mn);
		actionInitializerMap.put("insert.freelayout.cell", mn);
		
		mn = "createJSPInsertActions";
		actionInitializerMap.put("jsp.insert.bean", mn);
		actionInitializerMap.put("jsp.insert.expression", mn);
		actionInitializerMap.put("jsp.insert.scriptlet", mn);
		actionInitializerMap.put("jsp.insert.declaration", mn);
		actionInitializerMap.put("jsp.insert.include.directive", mn);
		actionInitializerMap.put("jsp.insert.include", mn);
		actionInitializerMap.put("jsp.insert.getproperty", mn);
		actionInitializerMap.put("jsp.insert.setproperty", mn);
		actionInitializerMap.put("jsp.insert.forward", mn);
		actionInitializerMap.put("jsp.insert.plugin", mn);
		actionInitializerMap.put("jsp.insert.comment", mn);
		actionInitializerMap.put("jsp.insert.custom", mn);
		
		// These two ids were already put under createDisplayMenuActions above. HashMap keeps the
		// last value for a key, so from here on both resolve to createJSPInsertActions. Moving or
		// removing these lines changes which method creates them.
		actionInitializerMap.put("jsp.visualize.vct", mn);
		actionInitializerMap.put("jsp.show.embedded.fragment", mn);
		
		mn = "createWMLInsertActions";
		actionInitializerMap.put("insert.wml.card", mn);
		actionInitializerMap.put("insert.wml.do", mn);
		actionInitializerMap.put("insert.wml.anchor", mn);
		actionInitializerMap.put("insert.wml.onevent", mn);
		actionInitializerMap.put("remove.wml.card", mn);
		actionInitializerMap.put("move.wml.card.forward", mn);
		actionInitializerMap.put("move.wml.card.backward", mn);
		
		mn = "createFrameActions";
		actionInitializerMap.put("page.openinframe", mn);
		actionInitializerMap.put("page.newinframe", mn);
		actionInitializerMap.put("frame.split.vertically", mn);
		actionInitializerMap.put("frame.split.horizontally", mn);
		actionInitializerMap.put("frame.split.specify", mn);
		actionInitializerMap.put("frame.delete", mn);
		actionInitializerMap.put("frame.attributes", mn);
		actionInitializerMap.put("frame.settingpageproperties", mn);
		actionInitializerMap.put("frame.prev", mn);
		actionInitializerMap.put("frame.next", mn);
		
		mn = "createTableActions";
		actionInitializerMap.put("table.insertcaption", mn);
		actionInitializerMap.put("table.changetextcell", mn);
		actionInitializerMap.put("table.add.specify", mn);
		actionInitializerMap.put("table.select", mn);
		actionInitializerMap.put("table.deleterow", mn);
		actionInitializerMap.put("table.deletecolumn", mn);
		actionInitializerMap.put("table.deletetable", mn);
		actionInitializerMap.put("table.splitcellspecify", mn);
		actionInitializerMap.put("table.copyrow", mn);
		actionInitializerMap.put("table.copycolumn", mn);
		actionInitializerMap.put("table.pasterow.above", mn);
		actionInitializerMap.put("table.pasterow.below", mn);
		actionInitializerMap.put("table.pastecolumn.left", mn);
		actionInitializerMap.put("table.pastecolumn.right", mn);
		actionInitializerMap.put("table.layout.select.forward", mn);
		actionInitializerMap.put("table.layout.select.backward", mn);
		actionInitializerMap.put("table.layout.select.table", mn);
		actionInitializerMap.put("table.layout.align.bottom", mn);
		actionInitializerMap.put("table.layout.align.hcenter", mn);
		actionInitializerMap.put("table.layout.align.left", mn);
		actionInitializerMap.put("table.layout.align.right", mn);
		actionInitializerMap.put("table.layout.align.top", mn);
		actionInitializerMap.put("table.layout.align.vcenter", mn);
		actionInitializerMap.put("table.layout.sameheight", mn);
		actionInitializerMap.put("table.layout.samewidth", mn);
		actionInitializerMap.put("table.layout.delete.cell", mn);
		
		mn = "createPageActions";
		actionInitializerMap.put("page.setBodyMargin", mn);
		actionInitializerMap.put("page.properties", mn);
		actionInitializerMap.put("page.size", mn);
		
		mn = "createToolsActions";
		// This group mixes tool, table, font and view ids; all of them are created together by
		// createToolsActions, so asking for any one builds the whole set.
		actionInitializerMap.put("webbrowser", mn);		
		actionInitializerMap.put("tools.validatehtmlsyntax", mn);
		actionInitializerMap.put("tools.converttoxhtml", mn);	
		actionInitializerMap.put("tools.spellcheck", mn);
		actionInitializerMap.put("table.addrow.specify", mn);	
		actionInitializerMap.put("table.addcolumn.specify", mn);
		actionInitializerMap.put("insert.image.pulldown", mn);
		actionInitializerMap.put("table.add.row.pulldown", mn);
		actionInitializerMap.put("table.add.column.pulldown", mn);
		actionInitializerMap.put("style.linkto.pulldown", mn);
		actionInitializerMap.put("font.increase.size", mn);
		actionInitializerMap.put("font.decrease.size", mn);
		// The Properties view id is taken from IPageLayout so it stays equal to the workbench's
		// own id for that view.
		actionInitializerMap.put(org.eclipse.ui.IPageLayout.ID_PROP_SHEET, mn);			// PropertySheet
		actionInitializerMap.put("com.ibm.iwt.ui.galleryView", mn);			// GalleryView
		actionInitializerMap.put("com.ibm.iwt.ui.thumbnailView", mn);			// Thumbnail view 
		actionInitializerMap.put("com.ibm.iwt.colorpalette.ColorPalette", mn);	// Color Palette
		actionInitializerMap.put("com.ibm.etools.webedit.css.styleoutline", mn);	// style outline
		actionInitializerMap.put("table.showborder", mn);						// show border
		actionInitializerMap.put("table.hideborder", mn);						// hide border
		actionInitializerMap.put("edit.hotmedia", mn);							// HotMedia
		
		mn = "createSnippetsActions";
		actionInitializerMap.put("snippets.add", mn);
	}
	
	// Calls, by reflection, the method that creates the action with the given id.
	private void invokeActionInitializer(String actionID) {
		// The map is built lazily on the first lookup and then reused for the life of this
		// contributor; initActionInitializerMap is never called again once the field is non-null.
		if (actionInitializerMap == null) {
			initActionInitializerMap();
		}
		// Ids with no entry in the map leave mn null and nothing is invoked. Each id resolves to
		// exactly one creator method, whichever put for it ran last.
		String mn = (String) actionInitializerMap.get(actionID);
		if (mn != null) {
			try {
				Class[] argNone = new Class[0];
				// getDeclaredMethod looks only at methods declared on the runtime class returned
				// by getClass(), not inherited ones, and only at methods taking no parameters. A
				// creator method moved to a superclass or given parameters would no longer be
				// found from here.
				Method method = getClass().getDeclaredMethod(mn, argNone);
				// A null argument array is accepted by Method.invoke as an empty argument list for
				// a zero-parameter method. Any exception raised inside the creator arrives wrapped
				// in InvocationTargetException and is dropped by the handler below.
				method.invoke(this, null);
			} catch (IllegalAccessException e) {
			} catch(InvocationTargetException e) {
			} catch(NoSuchMethodException e) {
			}
		}
	}

	/**
	 * Public so the reflective lookup and invoke in invokeActionInitializer can reach it. The flag
	 * makes repeat calls harmless, because any id in the snippets group can trigger this method
	 * again.
	 */
	public void createSnippetsActions() {
		if (isAddToSnippetsActionNotIntialized) {
			IAction a = new AddToSnippetsAction("snippets.add","AddToSnippets","",null);
			// The id passed to addAction matches the key "snippets.add" in the initializer map, so
			// later lookups of that id find the registered action.
			addAction("snippets.add", a, true);
			// The flag is cleared only after addAction returns, so if construction or registration
			// throws, a later call tries again.
			isAddToSnippetsActionNotIntialized = false;
		}
	}

}
