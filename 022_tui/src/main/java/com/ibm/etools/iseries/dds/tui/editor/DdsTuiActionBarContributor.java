/*
 * Keeps the workbench menu, tool bar and global action handlers in step with whichever page of a
 * multi-page editor is active. setActivePage clears both bars and refills them by page kind: a
 * text editor page supplies its own menu and tool bar context and its edit actions, a design page
 * takes edit actions from its action registry, and a preview page drops all global handlers.
 * Common text actions are then rebound, and a design page gets undo and redo from its parent's
 * source editor. setActiveEditor registers this object as a selection listener, so selection
 * changes strip stored create actions from their menus, while menuAboutToShow rebuilds submenus
 * from those same collections.
 */
package com.ibm.etools.iseries.dds.tui.editor;

import com.ibm.etools.iseries.dds.tui.design.SdDesignPage;
import com.ibm.etools.iseries.dds.tui.preview.PreviewPage;
import com.ibm.etools.systems.editor.SystemTextEditor;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.emf.edit.ui.action.CreateChildAction;
import org.eclipse.emf.edit.ui.action.CreateSiblingAction;
import org.eclipse.emf.edit.ui.action.EditingDomainActionBarContributor;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.SubContributionItem;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.ide.IDEActionFactory;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Reuses the editing-domain contributor's menu and editor handling, and listens for selection
 * changes so the create child and create sibling actions can be pulled out of menus.
 */
public class DdsTuiActionBarContributor extends EditingDomainActionBarContributor implements ISelectionChangedListener {

   public final static String copyright = "© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$

   /**
    * Actions shown in the create child submenu; menuAboutToShow and selectionChanged both read it,
    * and null means nothing is added or removed.
    */
   protected Collection createChildActions = null;

   /**
    * Same role as createChildActions, for the create sibling submenu.
    */
   protected Collection createSiblingActions = null;

   /**
    * Part whose actions are currently bound; setActivePage compares against it to skip a rebuild,
    * and each generated create action is bound to it.
    */
   protected IEditorPart activeEditorPart = null;

   /**
    * Menu that selectionChanged removes stale create child actions from; while null that removal
    * is skipped.
    */
   protected IMenuManager createChildMenuManager = null;

   protected IMenuManager createSiblingMenuManager = null;

   /**
    * Provider this listener is registered with, kept so setActiveEditor can unregister before
    * switching parts.
    */
   protected ISelectionProvider selectionProvider = null;;
   
   public DdsTuiActionBarContributor() {
       super();
   }

   /**
    * This adds Actions to the IMenuManager for the (sub)menu.
    */
   public void contributeToMenu(IMenuManager menuManager) {
      // Delegates entirely to the superclass; setActivePage calls it after clearing the menu for
      // design and preview pages.
      super.contributeToMenu(menuManager);
   }

	/**
	 * This is how we control the layout.
	 */
	public void contributeToToolBar(IToolBarManager toolBarManager) {
	   // Named separators give later contributions fixed group ids to insert under; no buttons are
	   // added here.
	   toolBarManager.add(new Separator("dom-settings")); //$NON-NLS-1$
	   toolBarManager.add(new Separator("dom-additions")); //$NON-NLS-1$
	}
	
	/**
	 * Removes from the manager each item whose action is in the collection; a null collection
	 * leaves the manager unchanged.
	 */
	protected void depopulateManager(IContributionManager manager, Collection actions) {
	    if (actions != null) {
	        IContributionItem [] items = manager.getItems();
	        for (int i = 0; i < items.length; i++) {
	            IContributionItem contributionItem = items[i];
	            // Items contributed through sub-managers can be wrapped several levels deep, so
	            // unwrap to the real item before checking its action.
	            while (contributionItem instanceof SubContributionItem) {
	                contributionItem = ((SubContributionItem)contributionItem).getInnerItem();
	            }
	            if (contributionItem instanceof ActionContributionItem) {
	                IAction action = ((ActionContributionItem)contributionItem).getAction();
	                if (actions.contains(action)) {
	                    manager.remove(contributionItem);
	                }
	            }
	        }
	    }
	}

	/**
	 * Wraps each descriptor in a create child action bound to the active part and the given
	 * selection; null descriptors give an empty list, never null. For example, three descriptors
	 * give three actions in iteration order.
	 */
	protected Collection generateCreateChildActions(Collection descriptors, ISelection selection) {
	    Collection actions =  new LinkedList();
	    if (descriptors != null) {
	        for (Iterator i = descriptors.iterator(); i.hasNext(); ) {
	            actions.add(new CreateChildAction(activeEditorPart, selection, i.next()));
	        }
	    }
	    return actions;
	}
	
	/**
	 * Same as generateCreateChildActions but builds create sibling actions.
	 */
	protected Collection generateCreateSiblingActions(Collection descriptors, ISelection selection) {
	    Collection actions =  new LinkedList();
	    if (descriptors != null) {
	        for (Iterator i = descriptors.iterator(); i.hasNext(); ) {
	            actions.add(new CreateSiblingAction(activeEditorPart, selection, i.next()));
	        }
	    }
	    return actions;
	}

	public void init(IActionBars actionBars) {
	   super.init(actionBars);
	}
	
	/**
	 * Each time the menu opens, builds two fresh submenus and inserts both before the additions
	 * group; since each goes directly before additions, the order ends as child submenu, sibling
	 * submenu, additions.
	 */
	public void menuAboutToShow(IMenuManager menuManager) {
	   super.menuAboutToShow(menuManager);
	   MenuManager submenuManager = null;

	   submenuManager = new MenuManager("_UI_CreateChild_menu_item"); //$NON-NLS-1$
	   // A null contribution id makes populateManager append the actions in collection order.
	   populateManager(submenuManager, createChildActions, null);
	   menuManager.insertBefore("additions", submenuManager); //$NON-NLS-1$

	   submenuManager = new MenuManager("_UI_CreateSibling_menu_item"); //$NON-NLS-1$
	   populateManager(submenuManager, createSiblingActions, null);
	   menuManager.insertBefore("additions", submenuManager); //$NON-NLS-1$
	}

	/**
	 * Adds every action in collection order, appended or placed before the item with the given id;
	 * a null collection adds nothing. For actions A and B with id x, each lands just before x,
	 * giving A, B, x.
	 */
	protected void populateManager(IContributionManager manager, Collection actions, String contributionID) {
	    if (actions != null) {
	        for (Iterator i = actions.iterator(); i.hasNext(); ) {
	            IAction action = (IAction)i.next();

	            if (contributionID != null) {
	                manager.insertBefore(contributionID, action);
	            }
	            else {
	                manager.add(action);
	            }
	        }
	    }
	}	

    /* 
     * Method declared on ISelectionChangedListener.
     */
    public void selectionChanged(SelectionChangedEvent event) {
       // The event is not read; any new selection just strips the previous create actions from
       // whichever menus exist.
       if (createChildMenuManager != null) {
          depopulateManager(createChildMenuManager, createChildActions);
       }
       if (createSiblingMenuManager != null) {
          depopulateManager(createSiblingMenuManager, createSiblingActions);
       }
    }

	/**
	 * A null part or the already active part leaves the bars untouched; otherwise everything is
	 * cleared and rebound for the new part.
	 */
	public void setActivePage(IEditorPart part) {
	   if (part != null) {
	      if (part == activeEditorPart) {
	         return;
	      }
	      activeEditorPart = part;
	      IActionBars actionBars;
	      IMenuManager menuManager = getActionBars().getMenuManager();
	      if (menuManager != null) {
	         // Clearing first keeps the previous page's items from staying next to the new page's.
	         menuManager.removeAll();
	      }
	      IToolBarManager toolBarManager = getActionBars().getToolBarManager();
	      if (toolBarManager != null) {
	         toolBarManager.removeAll();
	      }

	      // The text editor fills the cleared menu and tool bar itself through its context switch
	      // methods; an edit action it lacks leaves that handler as it was.
	      if (part instanceof SystemTextEditor) {
	         if (menuManager != null) {
	            ((SystemTextEditor)part).switchMenuBarContext(menuManager);
	         }
	         actionBars = getActionBars();
	         if (actionBars != null) {
	            IAction action = null;
	            action = ((SystemTextEditor)part).getAction(ActionFactory.CUT.getId());
	            if (action != null) {
	               actionBars.setGlobalActionHandler(ActionFactory.CUT.getId(), action);
	            }
	            action = ((SystemTextEditor)part).getAction(ActionFactory.COPY.getId());
	            if (action != null) {
	               actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(), action);
	            }
	            action = ((SystemTextEditor)part).getAction(ActionFactory.PASTE.getId());
	            if (action != null) {
	               actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(), action);
	            }
	            action = ((SystemTextEditor)part).getAction(ActionFactory.DELETE.getId());
	            if (action != null) {
	               actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), action);
	            }
	            action = ((SystemTextEditor)part).getAction(ActionFactory.PRINT.getId());
	            if (action != null) {
	               actionBars.setGlobalActionHandler(ActionFactory.PRINT.getId(), action);
	            }
	            // Pushes the new handlers out so menus and key bindings use them.
	            actionBars.updateActionBars();
	         }
	         if (toolBarManager != null) {
	            ((SystemTextEditor)part).switchToolBarContext(toolBarManager);
	         }
	        
	      }
	      else if (part instanceof SdDesignPage) {
	         // Design page: fresh menu contributions, then edit handlers from the page's action
	         // registry, which is only consulted when a menu manager exists.
	         if (menuManager != null) {
	            contributeToMenu(menuManager);

	            actionBars = getActionBars();
	            ActionRegistry actionRegistry = ((SdDesignPage)part).getActionRegistry();
	            if ((actionBars != null) && (actionRegistry != null)) {
	               IAction action = null;
	               action = actionRegistry.getAction(ActionFactory.CUT.getId());
	               if (action != null) {
	                  actionBars.setGlobalActionHandler(ActionFactory.CUT.getId(), action);
	               }
	               action = actionRegistry.getAction(ActionFactory.COPY.getId());
	               if (action != null) {
	                  actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(), action);
	               }
	               action = actionRegistry.getAction(ActionFactory.PASTE.getId());
	               if (action != null) {
	                  actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(), action);
	               }
	               action = actionRegistry.getAction(ActionFactory.DELETE.getId());
	               if (action != null) {
	                  actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), action);
	               }
	               action = actionRegistry.getAction(ActionFactory.PRINT.getId());
	               if (action != null) {
	                  actionBars.setGlobalActionHandler(ActionFactory.PRINT.getId(), action);
	               }
	               actionBars.updateActionBars();
	            }
	            // Forces the rebuilt menu to refresh its items.
	            menuManager.update(true);
	         }
	         if (toolBarManager != null) {
	            contributeToToolBar(toolBarManager);
	            toolBarManager.update(true);
	         }
	      }
	      else if (part instanceof PreviewPage) {
	         if (menuManager != null) {
	            contributeToMenu(menuManager);
	            actionBars = getActionBars();
	            if (actionBars != null) {
	               // A preview page binds no edit actions, so every global handler is dropped
	               // instead of leaving an earlier page's handlers active.
	               actionBars.clearGlobalActionHandlers();
	               actionBars.updateActionBars();
	            }
	            menuManager.update(true);
	         }
	         if (toolBarManager != null) {
	            contributeToToolBar(toolBarManager);
	            toolBarManager.update(true);
	         }
	      }
	      // Runs for every non-null part after the page-specific branch, so it overrides the
	      // delete handler set above.
	      actionBars = getActionBars();
	      if (actionBars != null) {
	         ITextEditor editor = null;
		      // Only a part that is itself a text editor supplies these actions; otherwise editor
		      // stays null, getAction returns null and each handler below is set to null.
		      if (part instanceof ITextEditor) {
		    	  editor = (ITextEditor) part; 
		      }
	         SystemTextEditor editorSource = null;
	         if (part instanceof SdDesignPage) {
	            SdDesignPage designPage = (SdDesignPage)part;
	            // The design page's parent is cast to SdEditor; undo and redo on the design page
	            // then run the source editor's actions.
	            SdEditor editorDds = (SdEditor) designPage.getParent();
	            editorSource = editorDds.getSourceEditor();
	            if (editorSource != null) {
			      actionBars.setGlobalActionHandler(
						ActionFactory.UNDO.getId(),
						getAction(editorSource, ActionFactory.UNDO.getId())); //$NON-NLS-1$
			      actionBars.setGlobalActionHandler(
						ActionFactory.REDO.getId(),
						getAction(editorSource, ActionFactory.REDO.getId())); //$NON-NLS-1$
	            }
	         }

			actionBars.setGlobalActionHandler(
					ActionFactory.DELETE.getId(),
					getAction(editor, ActionFactory.DELETE.getId()));
			actionBars.setGlobalActionHandler(
					ActionFactory.SELECT_ALL.getId(),
					getAction(editor, ActionFactory.SELECT_ALL.getId()));
			actionBars.setGlobalActionHandler(
					ActionFactory.FIND.getId(),
					getAction(editor, ActionFactory.FIND.getId()));
			actionBars.setGlobalActionHandler(
					IDEActionFactory.BOOKMARK.getId(),
					getAction(editor, IDEActionFactory.BOOKMARK.getId()));
			actionBars.setGlobalActionHandler(
					IDEActionFactory.ADD_TASK.getId(),
					getAction(editor, IDEActionFactory.ADD_TASK.getId()));
			actionBars.updateActionBars();	         
	      }
	   }
	}

	/**
	 * Null-safe lookup: a null editor yields null rather than throwing, letting callers clear a
	 * handler in one call.
	 */
	protected IAction getAction(ITextEditor editor, String actionID) {
		return (editor == null ? null : editor.getAction(actionID));
	}
	
	/*
	 * (non-Javadoc) Method declared on IEditorActionBarContributor
	 */
	public void setActiveEditor(IEditorPart part) {
		// The superclass runs first, then the active part is recorded here too, so a following
		// setActivePage with the same part returns early.
		super.setActiveEditor(part);

		activeEditorPart = part;
		
		// Unregister from the old provider first so the previous part's selections no longer reach
		// this listener.
		if ( selectionProvider != null ) {
			selectionProvider.removeSelectionChangedListener ( this ) ;
		}
		if ( part == null ) {
			selectionProvider = null ;
		} else {
			selectionProvider = (ISelectionProvider)part.getSite().getSelectionProvider ();
			if ( selectionProvider != null ) {
				selectionProvider.addSelectionChangedListener ( this ) ;
				if ( selectionProvider.getSelection () != null ) {
					// Replays the current selection right away so stale create actions are cleared
					// for the new editor without waiting for a change.
					selectionChanged ( new SelectionChangedEvent (selectionProvider,selectionProvider.getSelection()) ) ;
				}
			}
		}


	}

}
