/*
 * Supplies the SQL script editor's menu entries and keeps the retargetable content-assist actions
 * pointed at the active editor. The constructor creates three retarget actions labelled from the
 * plug-in resource bundle. contributeToMenu places two of them in a script menu, and
 * setActiveEditor binds each one to the editor's action with the matching id. When an SQL script
 * editor whose outline already has content is activated, it also reparses the outline if the
 * file's vendor type differs from the one last used.
 */
package com.ibm.etools.sqlscripteditor;

import com.ibm.etools.rsc.extensions.VendorTypeHelperExtension;

import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.BasicTextEditorActionContributor;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.RetargetTextEditorAction;

/**
 * Contributes items to the menu and toolbar.
 */
public class SQLScriptEditorActionContributor extends BasicTextEditorActionContributor {
	
    public static final String copyright =
        "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$
	
	protected RetargetTextEditorAction fContentAssistProposal = null;
	protected RetargetTextEditorAction fContentAssistTip = null;
	protected RetargetTextEditorAction fInsertTemplate = null;
	/**
	 * Default constructor.
	 */
	public SQLScriptEditorActionContributor() {
		SQLScriptEditorPlugin plugin = SQLScriptEditorPlugin.getPlugin();
		ResourceBundle bundle = plugin.getResourceBundle();
		// Code assist
		fContentAssistProposal = new RetargetTextEditorAction(bundle,"ContentAssistProposal.");//$NON-NLS-1$
		fContentAssistTip = new RetargetTextEditorAction(bundle,"ContentAssistTip.");//$NON-NLS-1$
		fInsertTemplate	   = new RetargetTextEditorAction(bundle,"InsertSQLTemplateAction.");//$NON-NLS-1$
		 
		
	}
	/*
	 * @see IEditorActionBarContributor#contributeToMenu(IMenuManager)
	 */
	
	public void contributeToMenu(IMenuManager mm) {
		mm.find("additions");//$NON-NLS-1$
		// The bundle value for STR_SCRIPT becomes the menu's label, and the menu is placed at the
		// start of the additions group.
		String scriptMenuId = SQLScriptEditorPlugin.getPlugin().getResourceBundle().getString("STR_SCRIPT");//$NON-NLS-1$
		MenuManager scriptMenu = new MenuManager(scriptMenuId);
		scriptMenu.add(fContentAssistProposal);
		scriptMenu.add(fContentAssistTip);
		scriptMenu.add(new Separator());
		mm.prependToGroup("additions",scriptMenu);
	
	}	
	/*
	 * @see IEditorActionBarContributor#contributeToToolBar(IToolBarManager)
	 */
	
	public void contributeToToolBar(IToolBarManager toolBarManager) {
		//Nothing will be added to the toolbar
	}
	
	/* 
	 * @see IEditorActionBarContributor#setActiveEditor(IEditorPart)
	 */
	public void setActiveEditor(IEditorPart part) {
		
		super.setActiveEditor(part);
		ITextEditor editor = null;
		if (part instanceof ITextEditor){ 
		    editor = (ITextEditor)part;
		}
		// Actions <****  Important Must be done *****>
		// See also IEditorActionBarContributor
		fContentAssistProposal.setAction(getAction(editor,"ContentAssistProposal"));//$NON-NLS-1$
		fContentAssistTip.setAction(getAction(editor,"ContentAssistTip"));//$NON-NLS-1$
		// TO get some actions
		fInsertTemplate.setAction(getAction(editor,"InsertSQLTemplate"));         
		 	
		if (part instanceof SQLScriptEditor){
			SQLScriptEditor tmpEditor = (SQLScriptEditor) part;
			// Skipped unless the outline control is alive and already holds parsed content, since
			// an empty outline has nothing to redo.
			if (tmpEditor.isOutlinePageValid() && 
					!tmpEditor.getOutline().getContentProvider().getContent().isEmpty()) { //no content - no need to reparse contents
				FileEditorInput input = (FileEditorInput) tmpEditor.getEditorInput();
				IResource file = input.getFile();
				int newVendorType = VendorTypeHelperExtension.getVendorTypeHelperExtension().retrieveVendorType((IFile)file);
				int oldVendorType = tmpEditor.getOutline().getContentProvider().getVendorType();
	        	// Example: if the outline last parsed with vendor type 2 and the file now reports
	        	// 3, the provider is set to 3 and cleared. It then parses the document from the
	        	// outline's own input, and the page is redrawn. If both values are 3, nothing
	        	// happens.
	        	if (newVendorType != oldVendorType){  //is there a change in the vendor type?
					FileEditorInput ip = (FileEditorInput)tmpEditor.getOutline().getInput();
					IDocument doc = tmpEditor.getOutline().getDocumentProvider().getDocument(ip);
					tmpEditor.getOutline().getContentProvider().setVendorType(newVendorType);
					tmpEditor.getOutline().getContentProvider().clearContent();
					tmpEditor.getOutline().getContentProvider().parse(doc);
					tmpEditor.getOutline().update();
	        	}
			}
		}
	
	 }
}
