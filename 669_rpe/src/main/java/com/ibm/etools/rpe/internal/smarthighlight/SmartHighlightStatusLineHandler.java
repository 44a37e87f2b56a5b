package com.ibm.etools.rpe.internal.smarthighlight;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.internal.nls.Messages;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.resource.StringConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.texteditor.StatusLineContributionItem;

public class SmartHighlightStatusLineHandler {

	private static final String SMART_CONTRIBUTOR_ID_KEY = "smartContributorId";

	/**
	 * One listener instance is shared by every label; it holds no per-item state and reads the
	 * contributor id from the clicked control.
	 */
	private static ContextMenuHandler contextMenuHandler = new ContextMenuHandler();

	/**
	 * Forces an update of the status line for the given editor's active status line contributions.
	 * 
	 * @param editorContext
	 *            The editor context to update the status line contributions for.
	 */
	public static void updateStatusLine(final IEditorContext editorContext) {

		// A null context is ignored rather than scheduling an update.
		if (editorContext != null) {
			final IEditorSite editorSite = editorContext.getEditorSite();

			// This method returns immediately; the update itself runs on the UI thread.
			editorSite.getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					doUpdateStatusLine(editorContext);
				}
			});
		}
	}

	/**
	 * Performs the actual work of updating the active highlight contributors.
	 * 
	 * @param editorContext
	 *            The editor to update the status line for.
	 */
	private static void doUpdateStatusLine(IEditorContext editorContext) {
		
		// Runs on the UI thread, since it creates and updates status line widgets.
		IEditorSite editorSite = editorContext.getEditorSite();
		
		SmartHighlightManager smartHighlightManager = SmartHighlightManager.getInstance();
		List<SmartHighlightContributor> contributors = smartHighlightManager.getSmartHighlightContributors();

		// iterate the list, and update accordingly
		Iterator<SmartHighlightContributor> contributorsIterator = contributors.iterator();
		while (contributorsIterator.hasNext()) {
			
			SmartHighlightContributor smartHighlightContributor = contributorsIterator.next();
			// A null set means the contributor currently has no highlights for this editor, which
			// removes its item.
			SmartHighlightContributor.HighlightNodeSet highlightNodeSet = smartHighlightManager.getHighlightNodeSets(editorContext, smartHighlightContributor.getId());
			
			if (highlightNodeSet == null) {
				// this contributor has no highlights,
				// so we remove the item
				removeStatusLineContributionItem(editorSite, smartHighlightContributor);
			}
			else {
				// this contributor has highlights,
				// so we add or show the item
				
				String highlightNodeSetLabel = highlightNodeSet.getHighlightNodeSetLabel();
				// A non-null set with a null label leaves any existing item showing its previous
				// text.
				if (highlightNodeSetLabel != null) {
					StatusLineContributionItem statusLineContributionItem = getOrCreateStatusLineContributionItem(editorSite, smartHighlightContributor);				
					statusLineContributionItem.setText(highlightNodeSetLabel);
				}
			}
		}
	}

	/**
	 * Gets an active status line contribution item. If one doesn't exist for a given id, a new one is added to
	 * the status line.
	 * 
	 * @param editorSite
	 *            - The editor site associated with the status line to add the contribution item to.
	 * @param smartHighlightContributor
	 *            - The contributor with label, id, icon, etc associated with the status line contribution.
	 * @return The existing or newly added status line contribution item.
	 */
	private static StatusLineContributionItem getOrCreateStatusLineContributionItem(final IEditorSite editorSite, final SmartHighlightContributor smartHighlightContributor) {

		final IStatusLineManager statusLineManager = editorSite.getActionBars().getStatusLineManager();

		final String id = smartHighlightContributor.getId();
		final int maxLabelCharacters = smartHighlightContributor.getMaxLabelCharacters();

		// An existing item with this id is reused, so repeated updates never add duplicates.
		IContributionItem contributionItem = statusLineManager.find(id);
		if (contributionItem instanceof StatusLineContributionItem) {
			StatusLineContributionItem statusLineContributionItem = (StatusLineContributionItem) contributionItem;
			return statusLineContributionItem;
		}
		
		// new instance of status line contribution with desired id, use label text length
		final StatusLineContributionItem statusLineContributionItem = new StatusLineContributionItem(id, true, maxLabelCharacters) {
			@Override
			public void fill(Composite parent) {
				super.fill(parent);
				
				// the item's label is the last control added to the parent
				Control[] children = parent.getChildren();
				// The label is found by position, so this relies on super.fill adding the CLabel
				// last; if another control were added after it, no menu or id would be attached.
				Control control = children[children.length-1];
				if (control instanceof CLabel) {
					CLabel cLabel = (CLabel)control;
					cLabel.addMouseListener(contextMenuHandler);
					// Storing the contributor id on the label lets the shared mouse listener tell
					// which item was clicked.
					cLabel.setData(SMART_CONTRIBUTOR_ID_KEY, id);
				}
			}
		};
		
		statusLineManager.add(statusLineContributionItem);

		// set the icon
		Image icon = smartHighlightContributor.getIcon();
		Display display = editorSite.getShell().getDisplay();
		// A copy of the contributor's icon is made for the status line item; it is created on each
		// new item and not disposed here.
		Image cachedIcon = new Image(display, icon, SWT.NONE);
		statusLineContributionItem.setImage(cachedIcon);

		// if we add it, then we need to update the action bars, so that the items are added to the status line
		editorSite.getActionBars().updateActionBars();
		
		return statusLineContributionItem;
	}

	private static void removeStatusLineContributionItem(IEditorSite editorSite, SmartHighlightContributor smartHighlightContributor) {
		IStatusLineManager statusLineManager = editorSite.getActionBars().getStatusLineManager();
		
		IContributionItem contributionItem = statusLineManager.find(smartHighlightContributor.getId());
		if (contributionItem instanceof StatusLineContributionItem) {
			// The item is removed and the bars refreshed before it is disposed, so the status line
			// never lays out a disposed item.
			statusLineManager.remove(contributionItem);
			
			editorSite.getActionBars().updateActionBars();
			contributionItem.dispose();
		}
	}

	/**
	 * Helper class for handling popup context menu for the label.
	 *
	 */
	static class ContextMenuHandler extends MouseAdapter {
		
		private ContextMenuHandler() {
		}

		@Override
		public void mouseDown(MouseEvent mouseEvent) {
			// show the context menu for the clicked contribution item
			final String id = getSmartHighlightContributorId(mouseEvent);
			final Point location = getStatusLineContributionItemLocation(mouseEvent);
			
			if (id != null && location != null) {
				
				// The menu is parented to the active window's shell, not the label, so it lives
				// independently of the status line item.
				final Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				final Menu menu = new Menu(shell, SWT.POP_UP);
				
				// change highlight color menu item
				MenuItem changeHighlightColorMenuItem = new MenuItem(menu, SWT.PUSH);
				changeHighlightColorMenuItem.setImage(SmartHighlightManager.HIGHLIGHT_COLOR_IMAGE);
				changeHighlightColorMenuItem.setText(Messages.SmartHighlightContributorChangeColor);				
				changeHighlightColorMenuItem.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent selectionEvent) {
						
						SmartHighlightContributor smartHighlightContributor = SmartHighlightManager.getInstance().getSmartHighlightContributor(id);

						Color color = smartHighlightContributor.getColor();
						
						// A hidden pop-up shell at the item's screen location makes the color
						// dialog open near the clicked item.
						final Shell dialogShell = new Shell(shell, SWT.POP_UP);
						dialogShell.setLocation(location.x, location.y);
						
						// open color chooser dialog
						ColorDialog colorDialog = new ColorDialog(dialogShell);
						colorDialog.setRGB(color.getRGB());
			
						// get the selected color, if valid
						RGB rgb = colorDialog.open();
						// A null result means the dialog was cancelled, and nothing is changed or
						// saved.
						if (rgb != null) {
							Color newColor = new Color(shell.getDisplay(), rgb.red, rgb.green, rgb.blue);
							smartHighlightContributor.setColor(newColor);
							
							// The new color is applied to all editors first, then the focused
							// editor's status line is refreshed.
							SmartHighlightUtil.refreshSmartHighlightInAllEditors();
							
							IEditorContext focusEditor = getFocusEditor();
							if (focusEditor != null) {
								updateStatusLine(focusEditor);
							}
							
							// need to save the value in the preferences
							IPreferenceStore preferenceStore = RPEPlugin.getDefault().getPreferenceStore();
							// The preference key is the fixed prefix followed by the contributor
							// id, e.g. "smart_highlight_contributor_color_" + "abc"; the RGB is
							// stored in StringConverter text form.
							StringBuilder sb = new StringBuilder("smart_highlight_contributor_color_");
							sb.append(id);
							String key = sb.toString();
							preferenceStore.setValue(key, StringConverter.asString(rgb));
						}
			
						// Disposed whether or not a color was chosen.
						dialogShell.dispose();
					}
				});
				
				// separator
				new MenuItem(menu, SWT.SEPARATOR);
				
				// preferences menu item
				MenuItem preferencesMenuItem = new MenuItem(menu, SWT.PUSH);
				preferencesMenuItem.setText(Messages.Preferences);				
				preferencesMenuItem.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent selectionEvent) {
						PreferenceDialog preferenceDialog = PreferencesUtil.createPreferenceDialogOn(shell, "com.ibm.etools.rpe.preferences", null, null);
						preferenceDialog.open();
					}
				});
				
				menu.setVisible(true);
			}
		}

		/**
		 * Gets the smart highlight contributor id for this mouse event. The mouse event essentially wraps
		 * the control and it's data.  
		 * 
		 * @param mouseEvent
		 * @return The contributor id stored on the event's control, or null if there is none.
		 */
		private String getSmartHighlightContributorId(MouseEvent mouseEvent) {
			Object object = mouseEvent.getSource();
			
			if (object instanceof Control) {
				Control control = (Control)object;
				Object data = control.getData(SMART_CONTRIBUTOR_ID_KEY);
				if (data instanceof String) {
					return (String)data;
				}
			}
			
			return null;
		}

		/**
		 * Gets the status line contribution item's location by translating the mouse event to a real location.
		 * 
		 * @param mouseEvent
		 * @return The status line contribution item's location in the event's control.
		 */
		private Point getStatusLineContributionItemLocation(MouseEvent mouseEvent) {
			Object object = mouseEvent.getSource();
			
			if (object instanceof Control) {
				Control control = (Control)object;
				// Converts the control's own location to display coordinates; returns null when
				// the event source is not a Control, which suppresses the menu.
				return control.toDisplay(control.getLocation());
			}
			
			return null;
		}
	}

	/**
	 * 
	 * Removes all contribution items
	 * 
	 * @param editorPart
	 */
	public static void clearAll(IEditorPart editorPart) {
		// remove all relevant status line contributors
		List<SmartHighlightContributor> smartHighlightContributors = SmartHighlightManager.getInstance().getSmartHighlightContributors(); 
		for (SmartHighlightContributor smartHighlightContributor : smartHighlightContributors) {
			removeStatusLineContributionItem(editorPart.getEditorSite(), smartHighlightContributor);
	    }
	}
	
	/**
	 * Returns null unless the active editor in the active page implements IEditorContext.
	 */
	static IEditorContext getFocusEditor() {
		IWorkbench workbench = PlatformUI.getWorkbench();
		if (workbench != null) {
			IWorkbenchWindow activeWorkbenchWindow = workbench.getActiveWorkbenchWindow();
			if (activeWorkbenchWindow != null) {
				IWorkbenchPage activePage = activeWorkbenchWindow.getActivePage();
				if (activePage != null) {
					IEditorPart activeEditor = activePage.getActiveEditor();
					if (activeEditor instanceof IEditorContext) {
						return (IEditorContext)activeEditor; 
					}
				}
			}
		}
		
		return null;
	}
}
