/*
 * Builds the editor's "Source" menu. It lays out fixed separator groups, then adds the base
 * resequence, remove-messages, refresh and properties actions to "group.common". It then adds
 * plugin-contributed actions whose descriptor has no parser or matches the view's parser, placing
 * them in their menu group and toolbar group. Before the menu shows, a listener walks it and its
 * submenus and calls update() on each TextEditorAction. dispose() unregisters the contributed
 * actions for the recorded parser, removes the listeners and disposes the action items.
 */
package com.ibm.etools.systems.editor.actions;

import com.ibm.etools.systems.editor.SystemEditorUtilities;
import com.ibm.etools.systems.editor.internal.SystemEditorPluginAction;
import com.ibm.etools.systems.editor.internal.SystemEditorPluginActionBuilder;
import com.ibm.etools.systems.editor.internal.SystemEditorPluginActionDescriptor;
import com.ibm.lpex.alef.LpexTextEditor;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.rse.internal.ui.view.SystemViewMenuListener;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.TextEditorAction;

/**
 * Maintains the main menu for the extensible editor ("Source" menu).
 */
public class SourceMenuManager extends MenuManager
{
	private IMenuListener _sourceMenuListener;
	private SystemViewMenuListener _systemViewMenuListener;
	private ITextEditor _textEditor;
	private String _parserName;
	
	/**
	 * Extends the normal contribution item so that disposing the item also disposes a wrapped
	 * SystemEditorPluginAction.
	 */
	class SystemEditorActionContributionItem extends ActionContributionItem {		
		public SystemEditorActionContributionItem(IAction action)
		{
		  super(action);
		}
		
		/**
		 * @see ActionContributionItem#dispose()
		 */
		public void dispose()
		{
			if (getAction() instanceof SystemEditorPluginAction)
				((SystemEditorPluginAction)getAction()).dispose();
			super.dispose();
		}
	}
	
	/**
	 * Constructor for SourceMenuManager.
	 */	
	public SourceMenuManager(String text, String id, ITextEditor editor) {
		// The groups must exist before anything is appended, because appendToGroup targets them by
		// id in this order.
		super(text, id);
		
		// add main menu groups
		add(new Separator("group.new")); // allows extenders to add new menu items (e.g. New>Procedure)
		add(new Separator("group.prompt")); // allows extenders to add new menu items (e.g. Prompt>Prompt)
		add(new Separator("group.syntax"));
		add(new Separator("group.verify"));
		add(new Separator("group.lang")); // for language-specific verbs (e.g. compile)
		add(new Separator("group.help")); // allows extenders to add help specific menu items (e.g. help on language errors)
		add(new Separator("group.common"));
		add(new Separator("group.additions"));
		contributeBaseMenuItems(editor);
		contributeExtensionMenuItems(editor);
		
		_sourceMenuListener = new IMenuListener(){
			// Runs recursively into submenus so nested TextEditorActions are refreshed too.
			public void menuAboutToShow(IMenuManager manager) {
				IContributionItem[] itemList = manager.getItems();
				for (int i = 0; itemList != null && i < itemList.length; ++i){
					
					if (itemList[i] instanceof ActionContributionItem) {
						IAction action = ((ActionContributionItem) itemList[i]).getAction();
						if(action instanceof TextEditorAction){
						((TextEditorAction)action).update();
						}
					}
					else if (itemList[i] instanceof IMenuManager)
						menuAboutToShow((IMenuManager)itemList[i]);
				}
			}
		};
		addMenuListener(_sourceMenuListener);
		
		_systemViewMenuListener = new SystemViewMenuListener();
		addMenuListener(_systemViewMenuListener);
		
	}
	
	public void contributeBaseMenuItems(ITextEditor editor){
		RefreshAction actionRefresh  = (RefreshAction)SystemEditorUtilities.getBaseEditorAction(editor, "action.refresh");
		ResequenceAction  actionResequence = (ResequenceAction)SystemEditorUtilities.getBaseEditorAction(editor, "action.resequence");
		RemoveMessagesAction actionRemoveMessages = (RemoveMessagesAction)SystemEditorUtilities.getBaseEditorAction(editor, "action.removeMessages");
		
		
		// Enablement is checked once, at construction, so resequence is left out of this menu if
		// it is disabled then.
		if (actionResequence.isEnabled())
		  appendToGroup("group.common", actionResequence);
		appendToGroup("group.common", actionRemoveMessages);		
		appendToGroup("group.common", actionRefresh);
		
		// Only the lookups happen here; these returned actions are not added to this menu.
		SystemEditorUtilities.getBaseEditorAction(editor, "zoomInAction");
		SystemEditorUtilities.getBaseEditorAction(editor, "zoomOutAction");
		SystemEditorUtilities.getBaseEditorAction(editor, "zoomResetAction");
		SystemEditorUtilities.getBaseEditorAction(editor, "toggle.");
		SystemEditorUtilities.getBaseEditorAction(editor, "refresh.member.");
		PropertiesViewAction actionProperties = (PropertiesViewAction)SystemEditorUtilities.getBaseEditorAction(editor, "action.properties");
		appendToGroup("group.common", actionProperties);
							
	}
	
	private void contributeExtensionMenuItems(ITextEditor editor)
	{
		_textEditor = editor;
		// A null parser becomes "" so the equals checks below never see null.
		String parser = ((LpexTextEditor)editor).getLpexView().query("parser");
		if (parser == null) parser = "";
		// The parser is recorded so cleanup later matches the same descriptors that were added
		// here.
		_parserName = parser;

		SystemEditorPluginActionDescriptor[] descriptors = SystemEditorPluginActionBuilder.getInstance().getActionExtensions();
		if (descriptors == null) return;
		for (int i=0; i < descriptors.length; i++)
		{
			SystemEditorPluginAction action = descriptors[i].getAction();
			// A descriptor with no parser name applies to every parser.
			if (descriptors[i].getParserName() == null || parser.equals(descriptors[i].getParserName()))
			{
				action.editorChanged(editor);
				// Registering with the editor makes the action reachable by id, and cleanup undoes
				// this by setting it to null.
				editor.setAction(action.getId(), action);
				String menuGroup = descriptors[i].getMenuGroup();
				if (menuGroup != null)
				  appendToGroup(menuGroup, new SystemEditorActionContributionItem(action));
				
				String toolbarGroup = descriptors[i].getToolbarGroup();
				if (toolbarGroup != null)
				{
					IToolBarManager toolbarManager = editor.getEditorSite().getActionBars().getToolBarManager();
				    // A missing toolbar group is created first, so the append below always has a
				    // target.
				    if (toolbarManager.find(toolbarGroup) == null)
					{
				    	toolbarManager.add(new GroupMarker(toolbarGroup));
				    	toolbarManager.appendToGroup(toolbarGroup, new SystemEditorActionContributionItem(action));
					}
				    
				    // just add it if it isn't already there.  This approach prevents duplicated buttons coming from
				    // two different plugin contributions.
				    else if (toolbarManager.find(action.getId()) == null)
				    	toolbarManager.appendToGroup(toolbarGroup, new SystemEditorActionContributionItem(action));
				}
			}			
		}
	}
	
	private void cleanupExtensionMenuItems(ITextEditor editor)
	{
		// After dispose clears _textEditor, a second dispose skips this cleanup.
		if (editor == null) return;
		String parser = _parserName;
		if (parser == null) parser = "";

		SystemEditorPluginActionDescriptor[] descriptors = SystemEditorPluginActionBuilder.getInstance().getActionExtensions();
		if (descriptors == null) return;
		for (int i=0; i < descriptors.length; i++)
		{
			SystemEditorPluginAction action = descriptors[i].getAction();
			// The filter mirrors contributeExtensionMenuItems so the same actions are unregistered
			// and disposed.
			if (descriptors[i].getParserName() == null || parser.equals(descriptors[i].getParserName()))
			{
				editor.setAction(action.getId(), null);
				action.dispose();
			}			
		}
	}
	
	/**
	 * @see MenuManager#dispose()
	 */
	public void dispose()
	{
		// The finally block clears the fields and runs super.dispose even if cleanup throws.
		try
		{
			cleanupExtensionMenuItems(_textEditor);
			// Both listeners are added together in the constructor, so checking one covers both.
			if (_sourceMenuListener != null)
			{
				removeMenuListener(_sourceMenuListener);
				removeMenuListener(_systemViewMenuListener);
			}
			// Each action item is removed from the menu before it is disposed.
			IContributionItem[] items = getItems();
			for (IContributionItem item : items)
			{
				if (item instanceof ActionContributionItem)
				{
					remove(item);
					((ActionContributionItem)item).dispose();
				}
			}
		}
		finally
		{
			_sourceMenuListener = null;
			_systemViewMenuListener = null;
			_textEditor = null;
			super.dispose();
		}
	}

}
