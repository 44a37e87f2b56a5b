package com.ibm.etools.webedit.editor.actions;

import com.ibm.etools.deviceprofile.DeviceProfileRegistry;
import com.ibm.etools.deviceprofile.actions.DeviceFilterAction;
import com.ibm.etools.deviceprofile.actions.LaunchWizardAction;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntryGroup;
import com.ibm.etools.deviceprofile.framework.DeviceProfileEntryProvider;
import com.ibm.etools.webedit.commands.utils.TextAttributesChecker;
import com.ibm.etools.webedit.common.actions.ActionProvider;
import com.ibm.etools.webedit.common.actions.UpdateAction;
import com.ibm.etools.webedit.common.attrview.TagLabelProviderManager;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.WebEditPlugin;
import com.ibm.etools.webedit.editor.actions.design.DesignRevertAction;
import com.ibm.etools.webedit.editor.actions.design.WebPageFindReplaceAction;
import com.ibm.etools.webedit.editor.internal.actions.override.HookAction;
import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;
import com.ibm.etools.webedit.editor.internal.page.IUpdateKeyBindings;
import com.ibm.etools.webedit.editor.internal.page.source.HTMLSourcePage;
import com.ibm.etools.webedit.editor.internal.page.source.IStructuredTextEditorDelayUpdate;
import com.ibm.etools.webedit.extension.PluggableCommandManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.SubContributionItem;
import org.eclipse.jface.action.SubMenuManager;
import org.eclipse.jface.action.SubStatusLineManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.sse.ui.internal.IExtendedContributor;
import org.eclipse.wst.sse.ui.internal.IPopupMenuContributor;

public class PageDesignerContributor extends MultiPageEditorActionBarContributor implements ActionProvider, ToolBarProvider, IPopupMenuContributor, IUpdateKeyBindings, IStructuredTextEditorDelayUpdate {
    private Map previewGlobalActions = new HashMap(10);
    private java.util.List designKeyBoundActions;
    private java.util.List currentKeyBoundActions;

	private WebPageFindReplaceAction findReplaceAction = new WebPageFindReplaceAction();

    private IEditorPart lastActiveEditor = null;

	private static final String TOOLBAR_MENU_LABEL = ResourceHandler.Tool_bar_UI_;

    private IAction getSourceGlobalAction(String id) {
    	if (id == null) return null;
    	StructuredTextEditor ste = lastSourceEditor;
    	if (ste == null) return null;
    	
        // Source actions that name an override id are wrapped in a HookAction. Actions with a
        // definition id are registered so their key binding applies.
        IAction ret = ste.getAction(id);
        if (ret != null) {
        	String overrideActionId = HookAction.getOverrideActionId(ret);
        	if (overrideActionId != null) {
        		ret = new HookAction(ret, overrideActionId);
        	}
        }
        if (ret != null && ret.getActionDefinitionId() != null) {
        	setRegisterAction(ret);
        }
        return ret;
    }

    private IAction getPreviewGlobalAction(String id) {
    	if (id == null) return null;
        // Preview actions come only from the local map; ids not in the map give null.
        IAction ret = (IAction) previewGlobalActions.get(id);
        if (ret == null)
            return null;
        if (ret.getActionDefinitionId() != null) {
        	setRegisterAction(ret);
        }
        return ret;
    }

    private List toolBarMenuActions = new ArrayList(); // ShowHideToolBarAction
    private List toolBarComboActions = new ArrayList(); // ShowHideToolBarAction
    
    // Workbench tool bar
    private List toolBars = new ArrayList();

    // Workbench tool bar
    private List editToolBarItems;
    private List viewToolBarItems;
    private List insertToolBarItems;
    private List formToolBarItems; 
    private List jspToolBarItems; 
    private List formatToolBarItems;    
    private List styleToolBarItems;
    private List tableToolBarItems;
    private List frameToolBarItems;
    private List toolsToolBarItems;
    private List paragraphToolBarItems;
    private List fontToolBarItems;

    private IStatusLineManager statusLineManager;

	private SubMenuManager sourceSubMenuManager;
	private SubStatusLineManager sourceSubStatusManager;
	private IExtendedContributor extendedContributor;
	private StructuredTextEditor lastSourceEditor;
	private String prevPerspectiveID = "";

   /**
    * Unknown ids return null, and so does a list that has not been built yet. A null id throws.
    */
   public List getToolBar(String id) {
        if (id.equals("com.ibm.etools.webedit.editor.toolbar.edit")) return editToolBarItems;
	    if (id.equals("com.ibm.etools.webedit.editor.toolbar.view")) return viewToolBarItems;
	    if (id.equals("com.ibm.etools.webedit.editor.toolbar.insert")) return insertToolBarItems;
	    if (id.equals("com.ibm.etools.webedit.editor.toolbar.form")) return formToolBarItems;
	    if (id.equals("com.ibm.etools.webedit.editor.toolbar.jsp")) return jspToolBarItems;
	    if (id.equals("com.ibm.etools.webedit.editor.toolbar.format")) return formatToolBarItems;
	    if (id.equals("com.ibm.etools.webedit.editor.toolbar.style")) return styleToolBarItems;
	    if (id.equals("com.ibm.etools.webedit.editor.toolbar.table")) return tableToolBarItems;
	    if (id.equals("com.ibm.etools.webedit.editor.toolbar.frame")) return frameToolBarItems;
	    if (id.equals("com.ibm.etools.webedit.editor.toolbar.tools")) return toolsToolBarItems;
	    if (id.equals("com.ibm.etools.webedit.editor.toolbar.paragraph")) return paragraphToolBarItems;
	    if (id.equals("com.ibm.etools.webedit.editor.toolbar.font")) return fontToolBarItems;
        return null;
    }

    public IToolBarManager getToolBarManager() {
        IActionBars actionBars = getActionBars();
        return (actionBars != null) ? actionBars.getToolBarManager() : null;
    }
    
    private void hideToolBars() {
        IToolBarManager tbm = getToolBarManager();
        if (tbm == null) return;
        // Removes every item of every registered toolbar, then forces one update instead of one
        // per item.
        for (int i = 0; i < toolBars.size(); i ++) {
            List tb = (List) toolBars.get(i);
            for (int j = 0; j < tb.size(); j ++) {
                IContributionItem item = (IContributionItem) tb.get(j);
                tbm.remove(item);
            }
        }
        tbm.update(true);
    }

	public void menuUpdate(IMenuManager mm) {
		IContributionItem[] items = mm.getItems();
		for (int i = 0; i < items.length; i ++) {
			IContributionItem item = items[i];
			if (item instanceof SubContributionItem)
				item = ((SubContributionItem)item).getInnerItem();
			if (item instanceof ActionContributionItem) {
				IAction action = ((ActionContributionItem)item).getAction();
				if (action instanceof UpdateAction)
					((UpdateAction)action).update();
				else {
					// Items whose action is not an UpdateAction are looked up again by id in this
					// provider, which may return a different, updatable instance.
					action = getAction(item.getId());
                    if (action instanceof DesignRevertAction) {
                        ((DesignRevertAction) action).menuAboutToShow();
                    }
                    if (action instanceof UpdateAction) {
					    ((UpdateAction)action).update();
                    }
				}
				// Compared by reference, not equals, so this only matches when the item id is the
				// same interned literal. The action here may be null when getAction finds no entry
				// for the id.
				if(isWMLEnabled() && item.getId() == "page.preview"){ //$NON-NLS-1$
					action.setEnabled(false);					
				}
			}
		}
	}
	
	/**
	 * update menu item for target device.
	 */
	public void targetDeviceMenuAboutToShow(IMenuManager menu) {
		String categoryId = menu.getId();
		menu.removeAll();
		DeviceProfileEntryProvider devReg = DeviceProfileRegistry.getInstance();			
		DeviceProfileEntryGroup category = devReg.getCategory(categoryId);

		// An empty category shows a single "none" entry instead of device items.
		if (category.size() != 0) {
			// find entries for the current category and create
			// properly configured menu items for them
			Iterator profiles = category.getEntries();
			Object[] idArray  = new Object[category.size()];			
			// Joining name and id with a control character lets the sort below order entries by
			// display name while keeping the id recoverable. The id is everything after the first
			// delimiter, so a name that contains this character would yield a wrong id.
			char delimiter    = (char)25;    // name and id is delimited by this char
			int i=0;
			while (profiles.hasNext()) {
				DeviceProfileEntry entry = (DeviceProfileEntry) profiles.next();
				idArray[i] = new StringBuilder(String.valueOf(entry.getName())).append(delimiter).append(entry.getId()).toString(); //$NON-NLS-1$
				i++;
			}
			
			// Sorting the joined strings orders menu items by name first; entries with equal names
			// then order by id.
			Arrays.sort(idArray);
			
			for (int index=0; index < idArray.length; index++) {
				String nameId = (String)idArray[index];	
				// indexOf finds the first delimiter, so the id may itself contain the delimiter
				// and still comes back whole.
				String id = nameId.substring(nameId.indexOf(delimiter)+1, nameId.length());								
				DeviceProfileEntry entry = null;

				entry = devReg.getProfileWithNoRefresh(id);

				if (entry == null) {
					entry = devReg.getProfileWithNoRefresh(id);   // retry the lookup once
				}
				
				if (entry != null && entry.isEnabled()) {
					if (!entry.isEntryTypeFor(DeviceProfileEntryGroup.class)) {
						menu.add(new ChangeDeviceAction(entry.getId(), entry.getName(), null));
					} else {
						// Group entries become submenus that fill themselves on demand through
						// this same method, keyed by the entry id as the category id.
						IMenuManager subMenu = new MenuManager(entry.getId(), entry.getId());
						subMenu.addMenuListener(new IMenuListener() {
							public void menuAboutToShow(IMenuManager menu) {
								targetDeviceMenuAboutToShow(menu);
							}
						});
						// Seed item so the submenu has content and can open;
						// targetDeviceMenuAboutToShow clears it with removeAll before filling.
						subMenu.add(new ChangeDeviceAction(null, ResourceHandler._UI_None_30, null));
						menu.add(subMenu);
					}
				}					
			}
		} else {
			menu.add(new ChangeDeviceAction(null, ResourceHandler._UI_None_29, null));
		}
		
		// Only the root category gets the filter and new-device entries, so nested submenus do not
		// repeat them.
		if (!category.getName().equals("com.ibm.etools.deviceprofileROOT_CATEGORY")) return; //$NON-NLS-1$

		menu.add(new Separator());
		menu.add(new DeviceFilterAction(ResourceHandler._UI_Device__Filter_, null));
		menu.add(new LaunchWizardAction(ResourceHandler._UI_Device__New_, null));
	}

	private void restoreToolBarState(IWorkbenchPage activatedPage, boolean combo) {
        if (combo) {
            for (int i = 0; i < toolBarComboActions.size(); i ++) {
                ShowHideToolBarAction action = (ShowHideToolBarAction) toolBarComboActions.get(i);
                if (action != null) {
                	action.updateToolbar(activatedPage);
                }
            }
        } else {
	        for (int i = 0; i < toolBarMenuActions.size(); i ++) {
	            ShowHideToolBarAction action = (ShowHideToolBarAction) toolBarMenuActions.get(i);
	            if (action != null) {
	            	action.updateToolbar(activatedPage);
	            }
	    	}
        }
        IToolBarManager tbm = getToolBarManager();
        if (tbm != null) {
            tbm.update(true);
        }
        
        if (getActionTarget() == null) return;
        final Shell shell = getActionTarget().getPartSite().getShell();
	    if (shell == null) return;
	    // Same deferred relayout as in setActiveEditor, so toolbars that were shown or hidden take
	    // their space.
	    shell.getDisplay().asyncExec(new Runnable() {
	        public void run() {
	            if (!shell.isDisposed()) {
	                shell.layout();
	            }
	        }
	    });
	}
	
    private void saveToolBarState() {
        IPreferenceStore store = WebEditPlugin.getDefault().getPreferenceStore();
        if (store == null) return;

	    for (int i = 0; i < toolBarMenuActions.size(); i ++) {
	        IAction action = (IAction) toolBarMenuActions.get(i);
	        if (action != null) {
	            // Keys are the previous perspective id followed by the action id, so each
	            // perspective keeps its own visibility flags. For example, perspective "p" and
	            // action "a" give the key "pa". With the initial empty perspective id, the key is
	            // just the action id.
	            store.setValue(new StringBuilder(String.valueOf(prevPerspectiveID)).append(action.getId()).toString(), action.isChecked()); //$NON-NLS-1$
	        }
	    }
        for (int i = 0; i < toolBarComboActions.size(); i ++) {
            IAction action = (IAction) toolBarComboActions.get(i);
            if (action != null) {
                store.setValue(new StringBuilder(String.valueOf(prevPerspectiveID)).append(action.getId()).toString(), action.isChecked()); //$NON-NLS-1$
            }
        }
    }
    
	private void setActions(boolean force) {
		if (getActionTarget() == null) return;
		IActionBars actionBars= getActionBars();
		if (actionBars == null) return;
		IMenuManager mm= actionBars.getMenuManager();
		if (mm == null) return;
	
        boolean ext = false;
		switch (getActionTarget().getActivePageType()) {
			case 0: { // design page
                if (designKeyBoundActions == null) {
                    // designKeyBoundActions is created once and kept; currentKeyBoundActions
                    // points to it only during setEditActions, and the finally block resets it so
                    // later registrations do not go into the design list.
                    currentKeyBoundActions = designKeyBoundActions = new ArrayList(52);
                }
                try {
                    // Detach the source contributor before building design actions so its actions
                    // stop targeting a hidden source editor.
                    if (getSourceContributor() != null) {
    					getSourceContributor().setActiveEditor(null);
    				}
    				ext = setEditActions(mm, force);
                } finally {
                    currentKeyBoundActions = null;
                }
				sourceSubMenuManager.setVisible(false);
				sourceSubStatusManager.setVisible(false);
				break;
			}
			case 1: { // source page
				// The source editor is looked up lazily with getSourcePage(true) the first time
				// the source page is shown, because setActiveEditor only uses
				// getSourcePage(false).
				if (lastSourceEditor == null) {
					HTMLEditDomain target = getActionTarget();
					if (target instanceof IPageDesigner) {
						IPageDesigner htmlEditor = (IPageDesigner) target;
						HTMLSourcePage sp = htmlEditor.getSourcePage(true);
						if (sp != null) {
							lastSourceEditor = sp.getEditor();
						}
					}
				}
				ext = setEditActions(mm, force);
				sourceSubMenuManager.setVisible(true);
				sourceSubStatusManager.setVisible(true);
                // Order matters: clear every source contributor's editor first, then choose the
                // active one, and only then hand it the editor.
                clearActiveEditorInSourceContributors();
				setActiveSourceContributor();
				if (getSourceContributor() != null) {
					getSourceContributor().setActiveEditor(lastSourceEditor);
				}
				break;
			}
			case 2: { // preview page
				if (getSourceContributor() != null) {
					getSourceContributor().setActiveEditor(null);
				}
				ext = setPreviewActions(mm, force);
				sourceSubMenuManager.setVisible(false);
				sourceSubStatusManager.setVisible(false);
				break;
			}
			default:
				break;
        }
		
        // Extended contributions are added only when the page-specific setup reports it, and only
        // when a contributor exists.
        if (ext && extendedContributor != null) {
            extendedContributor.contributeToMenu(mm);
        }
		PageDesignerMenuContributorManager.createContributedMenuItems(mm, this, extendedContributor);

		// Push all menu and toolbar changes to the workbench once, after every page-specific
		// change is in place.
		actionBars.updateActionBars();
	}
	
	public void setActiveEditor(IEditorPart targetEditor) {
        PluggableCommandManager.getInstance().clear();		
        TagLabelProviderManager.clearReaderMap();
		HTMLEditDomain prevTarget = getActionTarget();
		IPageDesigner htmlEditor = null;
		if(targetEditor instanceof IPageDesigner){
			htmlEditor = (IPageDesigner)targetEditor;
			setActionTarget((HTMLEditDomain)targetEditor.getAdapter(HTMLEditDomain.class));
		}else{
			setActionTarget(null);
		}
		// Listeners and status line move to the new edit domain when either the target changed or
		// the last active editor is not this domain. The cached source editor is dropped in that
		// case, because it belongs to the old editor.
		if (prevTarget != getActionTarget() || lastActiveEditor != getActionTarget()) {
            TextAttributesChecker.getInstance().selectionChanged(null); // notify reset status to text attributes checker.
			if (prevTarget != null) {
				removeHTMLEditDomainListener(prevTarget);
				// Clearing the status line manager on the previous domain stops it writing to a
				// status line that now belongs to another editor.
				prevTarget.setStatusLineManager(null);
			}
			if (getActionTarget() != null) {
				addHTMLEditDomainListener(getActionTarget());
				getActionTarget().setStatusLineManager(statusLineManager);
			}
			if (lastSourceEditor != null) {
				lastSourceEditor = null;
			}
			if (htmlEditor != null) {
				HTMLSourcePage sp = htmlEditor.getSourcePage(false);
				if (sp != null) {
					lastSourceEditor = sp.getEditor();
				}
			}
		}
        
        findReplaceAction.setEditor(targetEditor);

        if (extendedContributor != null) {
            extendedContributor.setActiveEditor(targetEditor);
        }
        
		// Actions are rebuilt and source contributors disposed only when the editor instance
		// actually changes; re-activating the same editor only refreshes action state.
		if (lastActiveEditor != targetEditor) {
            disposeAllSouceContributors();
			setActions(true);
		}
		updateActions();
		// Layout runs asynchronously so it happens after the action bar changes are applied; the
		// disposed check guards against the shell closing before the runnable runs.
		final Shell shell = targetEditor.getSite().getShell();
	    if (shell != null) {
		    shell.getDisplay().asyncExec(new Runnable() {
	            public void run() {
	                if (!shell.isDisposed()) {
	                    shell.layout();
	                }
	            }
	        });
	    }
	}
	
	public void setActivePage(IEditorPart editor) {
		setActions(true);
		updateActions();
	}
	private boolean isCommonFileMenuFilled;
	private boolean isCommonToolbarMenuFilled;
	protected void setCommonFileMenuItems(IMenuManager mm) {
		if (mm == null) return;
		
		IMenuManager fm = getMainMenuToAddMenuListener(mm, "file"); //$NON-NLS-1$ // menu id

        // make sure that the menu manager is visible
        if (fm == null) return;
        fm.setVisible(true);
		fm.removeAll();
		
		// Two markers are inserted: a group marker and a separator. The lazy listener later
		// replaces them with the save-frame submenu and swaps each marker for a fresh one of the
		// same id, keeping positions stable.
		fm.insertAfter(ActionFactory.SAVE_ALL.getId(), new GroupMarker("saveframe")); //$NON-NLS-1$
		fm.insertAfter("saveframe", new Separator("frame")); //$NON-NLS-1$ //$NON-NLS-2$
		
		// Reset on every call, so the listener installed with a freshly emptied file menu fills it
		// again on its next show.
		isCommonFileMenuFilled = false;
		IMenuListener listener = new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				if (!isCommonFileMenuFilled) {
					isCommonFileMenuFilled = true;
					createFileActions();
					// Insert relative to the old marker before removing it; removing first would
					// lose the insertion point.
					menu.insertAfter("frame", getAction("file.saveacthivesubmodel")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.remove("frame");
					menu.insertAfter("saveframe", new Separator("frame")); //$NON-NLS-1$ //$NON-NLS-2$
			        menu.remove("saveframe");
			        MenuManager subMenu = new MenuManager(ResourceHandler.Save__Frame_UI_, "saveframe"); //$NON-NLS-1$
			        subMenu.add(new GroupMarker("saveframe.ext")); //$NON-NLS-1$
			        subMenu.add(getAction("file.saveactiveframe"));
			        subMenu.add(getAction("file.saveactiveframeas"));
					subMenu.add(new GroupMarker("additions")); //$NON-NLS-1$
					subMenu.addMenuListener(new IMenuListener() {
						public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}
					});
			        // The submenu goes before the new frame separator, and then that separator is
			        // removed too, leaving the submenu at the position the marker held.
			        menu.insertBefore("frame", subMenu); //$NON-NLS-1$
			        menu.remove("frame");
				}
				// Runs on every show, not only the first, so enablement reflects the current
				// selection.
				menuUpdate(menu);
			}
		};
		fm.addMenuListener(listener);
	}

	/**
	 * Placeholder item so the lazily filled toolbar menu has at least one entry before it is first
	 * shown; the first menuAboutToShow removes it by this id.
	 */
	IAction emptyAction = new Action() {
		public String getId() {
			return "webedit.empty"; //$NON-NLS-1$
		}
	};
	private void setCommonToolbarMenuItems(IMenuManager mm) {
		if (mm == null) return;

		// Any existing toolbar menu is removed and a new one built, so repeated calls never leave
		// duplicate toolbar menus.
		IMenuManager menu = mm.findMenuUsingPath("toolbar"); //$NON-NLS-1$
		if (menu != null) {
			mm.remove(menu);
		}
		menu = new MenuManager(TOOLBAR_MENU_LABEL, "toolbar"); //$NON-NLS-1$

		menu.removeAll();
		menu.setVisible(true);
		isCommonToolbarMenuFilled = false;
		IMenuListener listener = new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				if (!isCommonToolbarMenuFilled) {
					isCommonToolbarMenuFilled = true;
					createToolBarActions();
					menu.remove(emptyAction.getId());
					menu.add(new GroupMarker("toolbar.ext")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.edit"));
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.format"));					
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.view"));
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.insert"));
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.form"));
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.jsp"));
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.table"));
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.frame"));
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.tools"));
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.paragraph"));
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.font"));
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.style"));
					menu.add(new Separator());
					menu.add(getAction("toolbar.reset")); //$NON-NLS-1$
					menu.add(new GroupMarker("additions")); //$NON-NLS-1$
				}
				menuUpdate(menu);
			}
		};

		menu.addMenuListener(listener);
		// Without this placeholder the new menu holds no items, and it may not open, so its fill
		// listener would never run.
		menu.add(emptyAction);
		mm.insertAfter("edit", menu); //$NON-NLS-1$
	}

}
