/*
 * Keeps one status-line item per smart highlight contributor in an editor, showing how many
 * highlighted nodes that contributor has across every open RichPageEditor. handleUpdate rebuilds
 * the shared summary map, either at once or after a 300 ms idle delay on a Timer thread. It walks
 * all windows, pages and editor references, then posts processStatusForEditor to the SWT display
 * thread, which totals the counts and sets, creates or removes the target editor's items. Pressing
 * a mouse button on an item's label opens a popup listing editors with matches plus a Preferences
 * entry.
 */
package com.ibm.etools.rpe.internal.smarthighlight;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.internal.nls.Messages;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.texteditor.StatusLineContributionItem;
import org.w3c.dom.Node;

/**
 * Lazily created singleton; the static ContextMenuHandler reaches the summary map through
 * getInstance.
 */
public class SmartHighlightExternalStatusLineHandler {

	// singleton
	private static SmartHighlightExternalStatusLineHandler instance;

	/**
	 * Prefix joined with the contributor id to form the status item id, so lookup, creation and
	 * removal all find the same item; a contributor with id "foo" gets
	 * "externalEditorStatusLinefoo".
	 */
	private static final String EXTERNAL_EDITOR_STATUS_LINE_PREFIX = "externalEditorStatusLine";

	/**
	 * Delay in milliseconds passed to Timer.schedule for debounced updates.
	 */
	private static final int IDLE_DELAY = 300;

	/**
	 * Created once when the class loads and shared by every editor entry in the popup menu.
	 */
	private static final Image editorIcon = RPEPlugin.getImageDescriptor("icons/obj16/webpage_obj.gif").createImage();

	// Simple idle delay timer
	private Timer timer = new Timer();

	/**
	 * The pending debounced update, if any; each delayed handleUpdate cancels and replaces it.
	 */
	private TimerTask timerTask;

	/**
	 * Contributor to editor to node count, rebuilt from scratch by updateSummary; a contributor
	 * with no node set in any editor has no entry, which processStatusForEditor reads as a signal
	 * to remove its item.
	 */
	private Map<SmartHighlightContributor, Map<IEditorContext, Integer>> summary = new HashMap<SmartHighlightContributor, Map<IEditorContext, Integer>>();

	/**
	 * Data key under which each item's CLabel stores its contributor, read back by
	 * ContextMenuHandler when the label is clicked.
	 */
	private static final String SMART_CONTRIBUTOR_KEY = "smartContributorId";

	/**
	 * One shared listener serves all labels, because it finds the contributor from the event
	 * source's data.
	 */
	private static ContextMenuHandler contextMenuHandler = new ContextMenuHandler();

	/**
	 * @return The singleton instance. One of these exists per Eclipse session.
	 */
	public static SmartHighlightExternalStatusLineHandler getInstance() {
		// The constructor reads the active window's active page, so the first call needs one to
		// exist.
		if (instance == null) {
			instance = new SmartHighlightExternalStatusLineHandler();
		}
		return instance;
	}

	/**
	 * Private constructor - only invoked once in a session when instance is
	 * null
	 */
	private SmartHighlightExternalStatusLineHandler() {
		// Listen for editor closes so we can refresh in all editors
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().addPartListener(new IPartListener() {
			public void partActivated(IWorkbenchPart workbenchPart) {
				// do nothing
			}

			public void partBroughtToTop(IWorkbenchPart workbenchPart) {
				// do nothing
			}

			// The listener is attached only to the page that was active when the singleton was
			// built, and reacts only to RichPageEditor closes.
			public void partClosed(IWorkbenchPart workbenchPart) {
				if (workbenchPart instanceof RichPageEditor) {
					// refresh smart highlight count in all open editors
					SmartHighlightUtil.refreshSmartHighlightInAllEditors();
				}
			}

			public void partDeactivated(IWorkbenchPart workbenchPart) {
				// do nothing
			}

			public void partOpened(IWorkbenchPart workbenchPart) {
				// do nothing
			}
		});

	}

	/**
	 * This method should be invoked whenever the model has changed and the
	 * status line should be updated.
	 * 
	 * @param targetEditor
	 *            The editor contribution to the status line should be made
	 */
	public synchronized void handleUpdate(final IEditorPart targetEditor, boolean skipDelay) {

		// With skipDelay the summary is rebuilt on the calling thread and only the widget work is
		// posted to the display thread.
		if (skipDelay) {
			updateSummary();
			updateStatusLine(targetEditor);
		} else {
			// Wait 300ms before firing a event to avoid processing each model
			// change
			if (timerTask != null) {
				// Cancelling the pending task collapses a burst of calls: three calls 100 ms apart
				// yield one rebuild, 300 ms after the last, for the editor passed last.
				timerTask.cancel();
			}

			timerTask = new TimerTask() {
				public void run() {
					updateSummary();
					updateStatusLine(targetEditor);
				}
			};
			timer.schedule(timerTask, IDLE_DELAY);
		}

	}

	private void updateSummary() {
		// Cleared first so counts from closed editors or vanished node sets do not linger.
		summary.clear();

		// get all RichPageEditor in all workbench windows and all pages apply
		// smart highlight state.
		IWorkbenchWindow[] workbenchWindows = PlatformUI.getWorkbench().getWorkbenchWindows();
		for (int i = 0; i < workbenchWindows.length; i++) {
			IWorkbenchPage[] pages = workbenchWindows[i].getPages();
			for (int j = 0; j < pages.length; j++) {
				IEditorReference[] editorReferences = pages[j].getEditorReferences();
				for (int k = 0; k < editorReferences.length; k++) {
					// get editor and ensure it is a RichPageEditor
					IEditorPart editor = editorReferences[k].getEditor(false);
					if (editor instanceof RichPageEditor) {
						RichPageEditor richPageEditor = (RichPageEditor) editor;
						updateEditorSummary(richPageEditor);
					}
				}
			}
		}
	}

	private void updateEditorSummary(RichPageEditor richPageEditor) {

		SmartHighlightManager smartHighlightManager = SmartHighlightManager.getInstance();
		List<SmartHighlightContributor> smartHighlightContributors = smartHighlightManager.getSmartHighlightContributors();
		for (SmartHighlightContributor smartHighlightContributor : smartHighlightContributors) {

			SmartHighlightContributor.HighlightNodeSet highlightNodeSets = smartHighlightManager.getHighlightNodeSets(richPageEditor,
					smartHighlightContributor.getId());
			// A contributor with no node set in this editor gets no entry; an empty node list
			// still records 0, which creates the contributor's map so its item shows the
			// no-matches text instead of being removed.
			if (highlightNodeSets != null) {
				List<Node> nodes = highlightNodeSets.getNodes();
				if (nodes != null) {
					int count = nodes.size();
					Map<IEditorContext, Integer> smartHighlightContributorMap = summary.get(smartHighlightContributor);
					if (smartHighlightContributorMap == null) {
						// create a map new contributor
						smartHighlightContributorMap = new HashMap<IEditorContext, Integer>();
						summary.put(smartHighlightContributor, smartHighlightContributorMap);
					}
					// add the count
					smartHighlightContributorMap.put(richPageEditor, new Integer(count));
				}
			}

		}
	}

	/**
	 * May run on the Timer thread, so widget access is posted with asyncExec and this returns
	 * before the status line changes.
	 */
	private void updateStatusLine(final IEditorPart editorPart) {

		// Invoke UI work on the SWT thread
		IWorkbench workbench = PlatformUI.getWorkbench();
		if (workbench != null) {
			Display display = workbench.getDisplay();
			if (display != null) {
				display.asyncExec(new Runnable() {
					
					public void run() {
						processStatusForEditor(editorPart);
					}
				});
			}
		}
	}

	/**
	 * Reads the summary built just before and, for each registered contributor, updates or removes
	 * that contributor's item in the given editor.
	 */
	private void processStatusForEditor(IEditorPart activeEditor) {
		List<SmartHighlightContributor> smartHighlightContributors = SmartHighlightManager.getInstance().getSmartHighlightContributors();
		for (SmartHighlightContributor smartHighlightContributor : smartHighlightContributors) {

			Map<IEditorContext, Integer> smartHighlightContributorMap = summary.get(smartHighlightContributor);
			if (smartHighlightContributorMap != null) {
				int subtotal = 0;
				int editorCount = 0;
				for (IEditorContext editorContext : smartHighlightContributorMap.keySet()) {
					int value = smartHighlightContributorMap.get(editorContext);
					// Only editors with a positive count add to the totals: counts {A: 2, B: 0, C:
					// 1} give subtotal 3 and editorCount 2, selecting
					// ExternalSmartHighlightStatusLine with 3, the label and 2.
					if (value > 0) {
						subtotal += value;
						editorCount++;
					}
				}

				StatusLineContributionItem contributionItem = getOrCreateStatusLineContributionItem(activeEditor, smartHighlightContributor);

				String label = smartHighlightContributor.getLabel();
				String message = null;
				// Zero matches keeps the item visible with the no-matches text; only a missing map
				// removes it.
				if (subtotal == 0) {
					message = MessageFormat.format(Messages.SmartHighlightNoMatches, label);
				} else if (subtotal == 1) {
					if (editorCount == 1) {
						message = MessageFormat.format(Messages.ExternalSmartHighlightStatusLineSingleMatchSingleEditor, label);
					} else {
						message = MessageFormat.format(Messages.ExternalSmartHighlightStatusLineSingleMatch, subtotal, label);
					}
				} else {
					if (editorCount == 1) {
						message = MessageFormat.format(Messages.ExternalSmartHighlightStatusLineSingleEditor, subtotal, label);
					} else {
						message = MessageFormat.format(Messages.ExternalSmartHighlightStatusLine, subtotal, label, editorCount);
					}
				}
				contributionItem.setText(message);

			} else {
				// There are no smart highlight instances found in any open editors
				// remove the status line item for this contributor.
				removeStatusLineContributionItem(activeEditor, smartHighlightContributor);
			}
		}
	}

	/* Get the status line contribution item of this contributor, creating it if missing */
	private static StatusLineContributionItem getOrCreateStatusLineContributionItem(IEditorPart editorPart,
			final SmartHighlightContributor smartHighlightContributor) {
		IStatusLineManager statusLineManager = editorPart.getEditorSite().getActionBars().getStatusLineManager();
		String id = EXTERNAL_EDITOR_STATUS_LINE_PREFIX + smartHighlightContributor.getId();
		// Width in characters is the longest zero-count message plus 8, leaving room for real
		// counts that have more digits than the 0 used when measuring.
		int maxLabelCharacters = getMaxMessageLength(smartHighlightContributor) + 8;

		IContributionItem contributionItem = statusLineManager.find(id);
		// An existing item is reused so repeated updates change its text rather than adding
		// duplicates.
		if (contributionItem instanceof StatusLineContributionItem) {
			StatusLineContributionItem statusLineContributionItem = (StatusLineContributionItem) contributionItem;
			return statusLineContributionItem;
		} else {
			StatusLineContributionItem statusLineContributionItem = new StatusLineContributionItem(id, true, maxLabelCharacters) {

				public void fill(Composite parent) {
					super.fill(parent);

					Control[] children = parent.getChildren();
					// Takes the parent's last child as the label that super.fill just added; the
					// handler and contributor are attached only if that child is a CLabel.
					Control control = children[children.length - 1];
					if (control instanceof CLabel) {
						CLabel cLabel = (CLabel) control;
						cLabel.addMouseListener(contextMenuHandler);
						cLabel.setData(SMART_CONTRIBUTOR_KEY, smartHighlightContributor);
					}
				}
			};

			// The new item goes before the item with id "ElementState" when present, otherwise at
			// the end of the status line.
			IContributionItem inputModeContributionItem = statusLineManager.find("ElementState");
			if (inputModeContributionItem != null) {
				statusLineManager.insertBefore(inputModeContributionItem.getId(), statusLineContributionItem);
			} else {
				statusLineManager.add(statusLineContributionItem);
			}
			
			// Set the icon.
			// Use SWT.NONE so the image is copied (not a direct reference to
			// image stored in the
			// contribution).
			Display display = editorPart.getEditorSite().getShell().getDisplay();
			Image icon = smartHighlightContributor.getIcon();
			Image cachedIcon = new Image(display, icon, SWT.NONE);
			statusLineContributionItem.setImage(cachedIcon);
			// Refreshes the action bars so the newly added item appears.
			editorPart.getEditorSite().getActionBars().updateActionBars();

			return statusLineContributionItem;
		}
	}

	private static class ContextMenuHandler extends MouseAdapter {

		public void mouseDown(MouseEvent mouseEvent) {
			final SmartHighlightContributor smartHighlightContributor = getSmartHighlightContributor(mouseEvent);
			// The menu is built only when the event source is a control carrying a contributor.
			final Point location = getStatusLineContributionItemLocation(mouseEvent);

			if (smartHighlightContributor != null && location != null) {
				final Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				final Menu menu = new Menu(shell, SWT.POP_UP);
				
				//create menu items for editors
				Map<IEditorContext, Integer> map = SmartHighlightExternalStatusLineHandler.getInstance().summary.get(smartHighlightContributor);
				if (map != null) {
					boolean addSeparator = false;
					for (final IEditorContext editorContext : map.keySet()) {
						int count = map.get(editorContext);
						// Editors with zero matches get no entry.
						if (count > 0) {
							//mark there are menu items before the preferences menu item
							addSeparator = true;
							
							String menuItemLabel = null;
							String name = editorContext.getEditorInput().getName();
							if (count == 1) {
								menuItemLabel = MessageFormat.format(Messages.SmartHighlightEditorSingleMatch, name);
							} else {
								menuItemLabel = MessageFormat.format(Messages.SmartHighlightEditorMultipleMatch, name, count);
							}

							MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
							menuItem.setText(menuItemLabel);
							menuItem.setImage(editorIcon);
							menuItem.addSelectionListener(new SelectionAdapter() {

								public void widgetSelected(SelectionEvent selectionEvent) {
									// bring the RichPageEditor editor to focus when this menu item is
									// selected
									IEditorPart editorPart = (IEditorPart) editorContext;
									editorPart.getSite().getPage().activate(editorPart);
								}
							});
						}
					}
					// A separator is added only when at least one editor entry comes before
					// Preferences.
					if(addSeparator) {
						new MenuItem(menu, SWT.SEPARATOR);
					}
				}
				
				//create the Preferences menu item
				MenuItem preferencesMenuItem = new MenuItem(menu, SWT.PUSH);
				preferencesMenuItem.setText(Messages.Preferences);
				preferencesMenuItem.addSelectionListener(new SelectionAdapter() {
					
					public void widgetSelected(SelectionEvent selectionEvent) {
						// Opens the workbench preference dialog on the page with this id, parented
						// to the active window's shell.
						PreferenceDialog preferenceDialog = PreferencesUtil.createPreferenceDialogOn(shell, "com.ibm.etools.rpe.preferences", null, null);
						preferenceDialog.open();
					}
				});
				
				
				// set the menu visible and make it appear
				menu.setVisible(true);
			}
		}

		/**
		 * Returns null when the source is not a control or holds no contributor, which suppresses
		 * the menu.
		 */
		private SmartHighlightContributor getSmartHighlightContributor(MouseEvent mouseEvent) {
			Object object = mouseEvent.getSource();
			if (object instanceof Control) {
				Control control = (Control) object;
				Object data = control.getData(SMART_CONTRIBUTOR_KEY);
				if (data instanceof SmartHighlightContributor) {
					return (SmartHighlightContributor) data;
				}
			}
			return null;
		}

		private Point getStatusLineContributionItemLocation(MouseEvent mouseEvent) {
			Object object = mouseEvent.getSource();
			if (object instanceof Control) {
				Control control = (Control) object;
				// Converts the control's location to display coordinates; null is returned only
				// for non-control sources.
				return control.toDisplay(control.getLocation());
			}
			return null;
		}
	}

	/**
	 * Formats each of the four match templates with zero counts and the label, then returns the
	 * longest length; if the longest is 30 characters the item is created 38 wide. The no-matches
	 * message is not measured.
	 */
	private static int getMaxMessageLength(SmartHighlightContributor smartHighlightContributor) {
		String label = smartHighlightContributor.getLabel();
		int externalSmartHighlightStatusLineSingleMatchSingleEditor = MessageFormat.format(Messages.ExternalSmartHighlightStatusLineSingleMatchSingleEditor, label).length();
		int externalSmartHighlightStatusLineSingleMatch = MessageFormat.format(Messages.ExternalSmartHighlightStatusLineSingleMatch, 0, label).length();
		int externalSmartHighlightStatusLineSingleEditor = MessageFormat.format(Messages.ExternalSmartHighlightStatusLineSingleEditor, 0, label).length();
		int externalSmartHighlightStatusLine = MessageFormat.format(Messages.ExternalSmartHighlightStatusLine, 0, label, 0).length();
		return Math.max(Math.max(Math.max(externalSmartHighlightStatusLineSingleMatchSingleEditor, externalSmartHighlightStatusLineSingleMatch),
				externalSmartHighlightStatusLineSingleEditor), externalSmartHighlightStatusLine);
	}

	/**
	 * Builds the same id as getOrCreateStatusLineContributionItem and does nothing when no such
	 * item exists.
	 */
	private static void removeStatusLineContributionItem(IEditorPart editorPart, final SmartHighlightContributor smartHighlightContributor) {
		String id = EXTERNAL_EDITOR_STATUS_LINE_PREFIX + smartHighlightContributor.getId();
		IStatusLineManager statusLineManager = editorPart.getEditorSite().getActionBars().getStatusLineManager();

		IContributionItem contributionItem = statusLineManager.find(id);
		if (contributionItem instanceof StatusLineContributionItem) {
			statusLineManager.remove(contributionItem);
			editorPart.getEditorSite().getActionBars().updateActionBars();
			// Disposed only after removal and the action-bar refresh, so the status line no longer
			// holds the item.
			contributionItem.dispose();
		}
	}

	/**
	 * Removes every registered contributor's item from the given editor without touching the
	 * summary map.
	 */
	public static void clearAll(IEditorPart editorPart) {

		List<SmartHighlightContributor> smartHighlightContributors = SmartHighlightManager.getInstance().getSmartHighlightContributors();
		for (SmartHighlightContributor smartHighlightContributor : smartHighlightContributors) {
			removeStatusLineContributionItem(editorPart, smartHighlightContributor);
		}
	}

}
