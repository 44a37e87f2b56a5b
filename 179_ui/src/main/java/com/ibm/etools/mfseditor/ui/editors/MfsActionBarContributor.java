package com.ibm.etools.mfseditor.ui.editors;

import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.ui.source.MfsSourcePage;
import com.ibm.etools.tui.ui.editors.TuiActionBarContributor;
import com.ibm.etools.tui.ui.editors.pages.TuiDesignPage;
import com.ibm.etools.tui.ui.editors.pages.TuiPreviewPage;
import com.ibm.etools.tui.util.DebugUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.EditorPartAction;
import org.eclipse.gef.ui.actions.StackAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.SubActionBars;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.editors.text.TextEditorActionContributor;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.IUpdate;

/**
 * Manages the installation/deinstallation of global actions for multi-page editors.
 * Responsible for the redirection of global actions to the active editor.
 * Multi page contributor replaces the contributors for the individual editors in the multi page editor.
 * 
 */
public class MfsActionBarContributor
	extends MultiPageEditorActionBarContributor {

	/**
	 * Supplies the status line items for the design page; it is created with this contributor and
	 * never replaced.
	 */
	private TuiActionBarContributor tuiActionBarContributor = null;
	/**
	 * Sub action bars that give the source page contributor its own set, separate from the shared
	 * bars.
	 */
	private SubActionBars sourceActionBars = null;
	private TextEditorActionContributor sourceEditorContributor;
	/**
	 * Last page activated; lets setActivePage skip work when the same page is activated again.
	 */
	private IEditorPart lastPart;

	/*
	 * Creates a multi-page contributor.
	 */
	public MfsActionBarContributor() {
		super();

		tuiActionBarContributor = new TuiActionBarContributor();
		sourceEditorContributor = new TextEditorActionContributor();
	}
	/**
	 * @see org.eclipse.ui.IEditorActionBarContributor#init(IActionBars, IWorkbenchPage)
	 */
	public void init(IActionBars bars, IWorkbenchPage page) {
		super.init(bars, page);

	}
	/*
	 * Also initializes the source page contributor with its own sub action bars.
	 */
	public void init(IActionBars bars) {
		super.init(bars);

		// Must run after super.init so that the shared bars exist to be wrapped before the source
		// contributor is initialized.
		sourceActionBars = new SubActionBars(bars);
		sourceEditorContributor.init(sourceActionBars);
	}
	/*
	 * Redirects the global actions, key binding scopes and status line items to the newly activated page.
	 */
	public void setActivePage(IEditorPart activeEditorPart) {
		try {
			// A repeat activation or a null page changes nothing, and lastPart keeps the last real
			// page.
			if (activeEditorPart == lastPart || activeEditorPart == null)
				return;
			// Set before any redirect work, so if that work throws, the same page is not redone on
			// its next activation.
			lastPart = activeEditorPart;

			IActionBars actionBars = getActionBars();
			if (actionBars != null) {
				//redirect actions to the active editor
				ActionRegistry registry = (ActionRegistry) activeEditorPart.getAdapter(ActionRegistry.class);

				// The design page also gets the visual design scope on top of the text editor
				// scope; every other page gets only the text editor scope.
				String scope[] = null;
				if(activeEditorPart instanceof TuiDesignPage){
					scope = new String[]{"org.eclipse.ui.textEditorScope","com.ibm.etools.tui.tuiVisualDesignScope"};
				}
				else
					scope = new String[]{"org.eclipse.ui.textEditorScope"};

				activeEditorPart.getSite().getKeyBindingService().setScopes(scope);

				// A page with no ActionRegistry adapter keeps its scopes but gets no global
				// handlers and no source contributor switch.
				if (registry != null) {
					for (Iterator iter = registry.getActions(); iter.hasNext();) {
						IAction action = (IAction) iter.next();
						actionBars.setGlobalActionHandler(action.getId(), action);
						activeEditorPart.getSite().getKeyBindingService().registerAction(action);
						if (activeEditorPart instanceof ITextEditor)
							((ITextEditor) activeEditorPart).setAction(action.getId(), action);
						if (action instanceof IUpdate)
							((IUpdate) action).update();
						// Editor part and stack actions are enabled only while the page is dirty,
						// overriding whatever update() just set.
						if (action instanceof EditorPartAction)
							((EditorPartAction) action).setEnabled(activeEditorPart.isDirty());
						if (action instanceof StackAction)
							((StackAction) action).setEnabled(activeEditorPart.isDirty());
					}
					boolean b = activeEditorPart instanceof TextEditor;

					//this is the text editor in the source page
					if (activeEditorPart instanceof MfsSourcePage) {
						// Only the source page moves the text editor contributor; other pages
						// leave it on the last source page.
						sourceEditorContributor.setActiveEditor(activeEditorPart);
					}
				}

				IStatusLineManager statusLineManager = actionBars.getStatusLineManager();
				if (statusLineManager != null) {
					// The hide and show order matters: ElementState is in both the source list and
					// the common list, so showing the common list last keeps it visible after the
					// source list is hidden.
					if (activeEditorPart instanceof TuiDesignPage) {
						hideContributionItems(getSourcePageStatusBarContributionItems(statusLineManager));
						showContributionItems(TuiActionBarContributor.getStatusBarContributionItems(statusLineManager));
						showContributionItems(getCommonStatusBarContributionItems(statusLineManager));
					} else if (activeEditorPart instanceof MfsSourcePage) {
						showContributionItems(getSourcePageStatusBarContributionItems(statusLineManager));
						hideContributionItems(TuiActionBarContributor.getStatusBarContributionItems(statusLineManager));
						showContributionItems(getCommonStatusBarContributionItems(statusLineManager));
					} else if (activeEditorPart instanceof TuiPreviewPage) {
						hideContributionItems(getSourcePageStatusBarContributionItems(statusLineManager));
						hideContributionItems(TuiActionBarContributor.getStatusBarContributionItems(statusLineManager));
						showContributionItems(getCommonStatusBarContributionItems(statusLineManager));
					}
					// Any other page type leaves item visibility as it was, but the status line is
					// still refreshed.
					statusLineManager.update(true);
				}
				actionBars.updateActionBars();
			}
		} catch (Exception ex) {
			// Failures are logged and swallowed so that a page switch never throws into the
			// workbench.
			DebugUtil.writeLog(MfsUiPlugin.getInstance(), "Exception caught! ", ex);
		}
	}
	/*
	 * @see IEditorActionBarContributor#contributeToStatusLine
	 */
	public void contributeToStatusLine(IStatusLineManager statusLineManager) {
		super.contributeToStatusLine(statusLineManager);
		// Adds the design page status items along with the base ones, so that setActivePage can
		// later find them by id and toggle them.
		tuiActionBarContributor.contributeToStatusLine(statusLineManager);
	}
	/**
	 * @return List of the IContributionItems for the status bar that should be shown
	 * in the Source Page.
	 */
	public static List getSourcePageStatusBarContributionItems(IStatusLineManager statusLineManager) {
		// find returns null for an id not on the status line, so the list may hold nulls.
		List items = new ArrayList();
		items.add(statusLineManager.find("findField"));
		items.add(statusLineManager.find("ElementState")); //$NON-NLS-1$
		items.add(statusLineManager.find("InputMode")); //$NON-NLS-1$
		items.add(statusLineManager.find("InputPosition"));//$NON-NLS-1$
		return items;
	}
	/**
	 * @return List of the IContributionItems for the status bar that should be shown
	 * in all of the editor pages.
	 */
	public static List getCommonStatusBarContributionItems(IStatusLineManager statusLineManager) {
		List items = new ArrayList();
		items.add(statusLineManager.find("ElementState"));//$NON-NLS-1$
		return items;
	}
	/**
	 * Show all the contribution items in the list.
	 */
	private static void showContributionItems(List contributionItems) {
		// Only a null list is guarded; a null item in it throws, and setActivePage catches that.
		if (contributionItems != null) {
			for (Iterator it = contributionItems.iterator(); it.hasNext();) {
				IContributionItem item = ((IContributionItem) it.next());
				item.setVisible(true);
			}
		}
	}
	/**
	 * Hide all the contribution items in the list.
	 */
	private static void hideContributionItems(List contributionItems) {
		if (contributionItems != null) {
			for (Iterator it = contributionItems.iterator(); it.hasNext();) {
				IContributionItem item = ((IContributionItem) it.next());
				item.setVisible(false);
			}
		}
	}

	/**
	 * @return Returns the sourceEditorContributor.
	 */
	public IEditorActionBarContributor getSourceContributor() {
		return sourceEditorContributor;
	}

}
