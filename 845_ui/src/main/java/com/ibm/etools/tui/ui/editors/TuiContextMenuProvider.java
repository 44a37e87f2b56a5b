/*
 * Builds the right-click menu of the TUI design viewer from actions held in a GEF ActionRegistry.
 * buildContextMenu first creates GEF's standard named groups and then fills them in turn: undo,
 * clipboard and save actions, an alignment submenu, a show-source action, a filters submenu and,
 * only when a bidi preference is on, a bidi submenu. Every action is looked up by id in the
 * registry given to the constructor. The resource bundle and preference store are reached by
 * casting the viewer to TuiGraphicalViewer, so the provider only works on that viewer type.
 */
package com.ibm.etools.tui.ui.editors;

import com.ibm.etools.tui.ui.TuiResourceBundle;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.actions.ActionFactory;

public class TuiContextMenuProvider extends ContextMenuProvider {

	public static final String FILTERS_MENU_ID = "tui.filtersMenu";
	/**
	 * Id of the separator that buildBidiMenu adds straight to the top-level menu, just before the
	 * bidi submenu is placed.
	 */
	public static final String BIDI_MENU_ID = "tui.bidiMenu";
	
	/**
	 * Set once by the constructor; every build method reads its actions from here, so actions must
	 * be registered before the menu is first shown.
	 */
	private ActionRegistry actionRegistry;

	public TuiContextMenuProvider(EditPartViewer viewer, ActionRegistry registry) {
		super(viewer);
		setActionRegistry(registry);
	}

	public void buildContextMenu(IMenuManager manager) {
		// Must run first: appendToGroup in the build methods below needs the named groups this
		// creates, and it fails on a group that does not exist.
		GEFActionConstants.addStandardActionGroups(manager);
		buildStandardMenu(manager);
		// Alignment is built before the extended menu, so within GROUP_EDIT the alignment submenu
		// comes before the show-source action.
		buildAlignmentMenu(manager);
		buildExtendedMenu(manager);
		buildFiltersMenu(manager);
		// Cast assumes the viewer given to the constructor is a TuiGraphicalViewer; any other
		// viewer throws ClassCastException here.
		IPreferenceStore pStore = ((TuiGraphicalViewer)
				getViewer()).getTuiDesignPage().getTuiEditor()
				.getTuiPlugin().getPreferenceStore();

		
		// Check if bidi is enabled
		if (pStore.getBoolean("com.ibm.etools.biditools.bidiDefEnable")) {
			// add bidi menu items
			buildBidiMenu(manager, pStore );
		}
	}
	
	protected void buildStandardMenu(IMenuManager manager) {
		
		((TuiGraphicalViewer)
				getViewer()).getTuiDesignPage().getTuiEditor().getTuiPlugin()
				.getTuiResourceBundle();
		IAction action = null;
		
		// Each edit action is given its workbench command id so that its key binding is shown and
		// used. Absent actions are skipped, so a registry without undo still yields a menu.
		action = getActionRegistry().getAction(ActionFactory.UNDO.getId());
		if(action != null) {
			action.
				setActionDefinitionId("org.eclipse.ui.edit.undo");
			manager.appendToGroup(
					GEFActionConstants.GROUP_UNDO, 
					action
					);
		}
	
			
		action = getActionRegistry().getAction(ActionFactory.REDO.getId());
		if(action != null) {
			action.
			setActionDefinitionId("org.eclipse.ui.edit.redo");
			manager.appendToGroup(
					GEFActionConstants.GROUP_UNDO, 
					action
					);
		}

		// Cut, copy, paste and delete all go into GROUP_COPY, in that order, after undo and redo
		// in GROUP_UNDO.
		action = getActionRegistry().getAction(ActionFactory.CUT.getId());
		if(action != null) {
			action.
			setActionDefinitionId("org.eclipse.ui.edit.cut");
			manager.appendToGroup(
					GEFActionConstants.GROUP_COPY, 
					action
					);
		}

		action = getActionRegistry().getAction(ActionFactory.COPY.getId());
		if(action != null) {
			action.
			setActionDefinitionId("org.eclipse.ui.edit.copy");
			manager.appendToGroup(
					GEFActionConstants.GROUP_COPY, 
					action
					);
		}

			action = getActionRegistry().getAction(ActionFactory.PASTE.getId());
		if(action != null) {
			action.
			setActionDefinitionId("org.eclipse.ui.edit.paste");
			manager.appendToGroup(
					GEFActionConstants.GROUP_COPY,
					action
					);
		}

		action = getActionRegistry().getAction(ActionFactory.DELETE.getId());
		if(action != null) {
			action.
			setActionDefinitionId("org.eclipse.ui.edit.delete");
			manager.appendToGroup(GEFActionConstants.GROUP_COPY, action);
		}	
		
		// Unlike the actions above, save is used without a null check, so the registry must hold a
		// SAVE action.
		action	= getActionRegistry().getAction(ActionFactory.SAVE.getId());
		action.
			setActionDefinitionId("org.eclipse.ui.file.save");
		manager.appendToGroup(
				GEFActionConstants.GROUP_SAVE,
				action
				);
	}

	protected void buildExtendedMenu(IMenuManager manager){
		
		IAction action = null;
		// Looked up with no null check, so a registry without "tui.showSource" throws
		// NullPointerException when the menu is built.
		action = (IAction)getActionRegistry().getAction(
				"tui.showSource");
		action.setActionDefinitionId(
				"com.ibm.etools.tui.ui.showSource");
		manager.appendToGroup(GEFActionConstants.GROUP_EDIT, action);
		
	}
	
	protected void buildAlignmentMenu(IMenuManager manager) {
		TuiResourceBundle rb = ((TuiGraphicalViewer)
				getViewer()).getTuiDesignPage().getTuiEditor().getTuiPlugin()
				.getTuiResourceBundle();

		// The second argument, "alignment", is the submenu's id, which tells it apart from other
		// submenus of the same manager.
		IMenuManager menu =	new MenuManager(
				rb.getString("TUI_Alignment_Menu"),
				"alignment");
		
		// The first six entries use GEF's standard alignment ids; missing ones are skipped, and a
		// separator splits horizontal from vertical alignment.
		IAction alignLeft = getActionRegistry().getAction(
				GEFActionConstants.ALIGN_LEFT);
		if (alignLeft != null)
			menu.add(alignLeft);
		IAction alignCenter = getActionRegistry().getAction(
				GEFActionConstants.ALIGN_CENTER);
		if (alignCenter != null)
			menu.add(alignCenter);
		IAction alignRight = getActionRegistry().getAction(
				GEFActionConstants.ALIGN_RIGHT);
		if (alignRight != null)
			menu.add(alignRight);
		menu.add(new Separator());
		IAction alignTop = getActionRegistry().getAction(
				GEFActionConstants.ALIGN_TOP);
		if (alignTop != null)
			menu.add(alignTop);
		IAction alignMiddle = getActionRegistry().getAction(
				GEFActionConstants.ALIGN_MIDDLE);
		if (alignMiddle != null)
			menu.add(alignMiddle);
		IAction alignBottom = getActionRegistry().getAction(
				GEFActionConstants.ALIGN_BOTTOM);
		if (alignBottom != null)
			menu.add(alignBottom);

		// The same resource string serves as this separator's group id and as the label of the
		// submenu below.
		menu.add(new Separator(rb.getString("TUI_Align_To_Parent")));
		
		// Holds the tool's own alignment actions, looked up by "com.ibm.etools.tui.ui.actions"
		// ids, in the same left, center, right, then top, middle, bottom order.
		IMenuManager subMenu = new MenuManager(rb.getString("TUI_Align_To_Parent"));
		alignLeft = getActionRegistry().getAction(
				"com.ibm.etools.tui.ui.actions.align_left");
		if (alignLeft != null)
			subMenu.add(alignLeft);
		alignCenter = getActionRegistry().getAction(
				"com.ibm.etools.tui.ui.actions.align_center");
		if (alignCenter != null)
			subMenu.add(alignCenter);
		alignRight = getActionRegistry().getAction(
				"com.ibm.etools.tui.ui.actions.align_right");
		if (alignRight != null)
			subMenu.add(alignRight);
		subMenu.add(new Separator());
		alignTop = getActionRegistry().getAction(
				"com.ibm.etools.tui.ui.actions.align_top");
		if (alignTop != null)
			subMenu.add(alignTop);
		alignMiddle = getActionRegistry().getAction(
				"com.ibm.etools.tui.ui.actions.align_middle");
		if (alignMiddle != null)
			subMenu.add(alignMiddle);
		alignBottom = getActionRegistry().getAction(
				"com.ibm.etools.tui.ui.actions.align_bottom");
		if (alignBottom != null)
			subMenu.add(alignBottom);

		menu.add(subMenu);
		
		// The finished submenu goes into GROUP_EDIT only if it has at least one entry.
		if (!menu.isEmpty())
			manager.appendToGroup(
					GEFActionConstants.GROUP_EDIT, 
					menu);
	}

	/**
	 * Adds the filters submenu to the given menu.
	 * @param manager the actual menu
	 */
	protected void buildFiltersMenu(IMenuManager manager) {
		
		TuiResourceBundle rb = ((TuiGraphicalViewer) 
				getViewer()).getTuiDesignPage().getTuiEditor().getTuiPlugin()
				.getTuiResourceBundle();
		// The submenu holds, split by separators, the configure entry, then show and hide for
		// maps, then hide-all and show-all; each missing action is skipped.
		MenuManager menu =
				new MenuManager(
						rb.getString("TUI_Filters_menu")
					);
		
		
		IAction configureFilter = getActionRegistry().getAction(
				"tui.configureFilter");
		if(configureFilter != null) {
			menu.add(configureFilter);
			}
		
		menu.add(new Separator());

		IAction showPart = getActionRegistry().getAction(
				"tui.showMap");
		if(showPart != null) {
			menu.add(showPart);
			}
		IAction hidePart = getActionRegistry().getAction(
				"tui.hideMap");
		if(hidePart != null) {
			menu.add(hidePart);
			}
		
		menu.add(new Separator());

		IAction hideAll = getActionRegistry().getAction(
				"tui.hideAllMaps");
		if(hideAll != null) {
			menu.add(hideAll);
			}

		IAction showAll = getActionRegistry().getAction(
				"tui.showAllMaps");
		if(showAll != null) {
			menu.add(showAll);
			}
		
		menu.add(new Separator());
		// Appended to GROUP_VIEW with no emptiness check, unlike the alignment and bidi submenus.
		manager.appendToGroup(
				GEFActionConstants.GROUP_VIEW, 
				menu);
	}
	
	/**
	 * Adds the bidi submenu to the given menu.
	 * @param manager the menu manager
	 * @param pStore the preference store
	 */
	protected void buildBidiMenu(IMenuManager manager,  IPreferenceStore pStore) {
		TuiResourceBundle rb =
				((TuiGraphicalViewer) getViewer()).getTuiDesignPage().getTuiEditor().getTuiPlugin()
			.getTuiResourceBundle();
		
		// Both code-page flags come from the design page and decide below which bidi actions can
		// be used.
		boolean arabicPage =
				((TuiGraphicalViewer) getViewer()).getTuiDesignPage().isArabicCodePage();
		
		boolean bidiPage =
				((TuiGraphicalViewer) getViewer()).getTuiDesignPage().isBidiCodePage();
		
		manager.add(new Separator(BIDI_MENU_ID));
		MenuManager menu = new MenuManager(rb.getString("TUI_Bidi_Menu"));
		

		// Checked state mirrors the stored preference, and the action is enabled only on a bidi
		// code page. No null check, so the action must be registered.
		IAction action = getActionRegistry().getAction(
				"com.ibm.etools.tui.ui.actions.visual");
		action.setChecked(pStore.getBoolean("com.ibm.etools.biditools.visualBidi"));
		action.setEnabled(bidiPage);
		
		menu.add(action);

		action = getActionRegistry().getAction(
				"com.ibm.etools.tui.ui.actions.rtlmapset");
		action.setChecked(pStore.getBoolean("com.ibm.etools.biditools.rtlBidi"));
		action.setEnabled(bidiPage);
		menu.add(action);

		action = getActionRegistry().getAction(
				"com.ibm.etools.tui.ui.actions.symswapping");
		action.setChecked(pStore.getBoolean("com.ibm.etools.biditools.symswapBidi"));
		// Swapping needs both an Arabic code page and the visual preference. For example, an
		// Arabic page with visualBidi false leaves both swap items disabled, though their checks
		// still show the stored preference values.
		action.setEnabled(arabicPage && pStore.getBoolean("com.ibm.etools.biditools.visualBidi"));
		menu.add(action);

		action = getActionRegistry().getAction(
				"com.ibm.etools.tui.ui.actions.numswapping");
		action.setChecked(pStore.getBoolean("com.ibm.etools.biditools.numswapBidi"));
		action.setEnabled(arabicPage && pStore.getBoolean("com.ibm.etools.biditools.visualBidi"));
		menu.add(action);

		// The submenu is placed in GROUP_REST, the last standard group, while its separator was
		// added directly to the top-level menu above.
		if (!menu.isEmpty())
			manager.appendToGroup(GEFActionConstants.GROUP_REST, menu);
	}

	/**
	 * Private accessor pair for the registry; only the constructor calls the setter.
	 */
	private ActionRegistry getActionRegistry() {
		return actionRegistry;
	}

	private void setActionRegistry(ActionRegistry actionRegistry) {
		this.actionRegistry = actionRegistry;
	}
}
