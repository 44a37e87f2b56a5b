package com.ibm.etools.rpe.internal.smarthighlight;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.internal.nls.Messages;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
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

/*
 * Handles updates of Smart Highlight commands in the external status line (Editor status line)
 */
public class SmartHighlightExternalStatusLineHandler {

	// Singleton instance
	private static SmartHighlightExternalStatusLineHandler instance;
	
	// Prefix for Smart Highlight external status line command
	private static final String EXTERNAL_EDITOR_STATUS_LINE_PREFIX = "externalEditorStatusLine"; //$NON-NLS-1$
	
	// Delay in ms before updating the status line
	private static final int IDLE_DELAY = 300;
	
	// Icon for Rich Page Editor
	private static final Image editorIcon;
	
	static {
		// Created once per class load and shared by every context menu item.
		editorIcon = RPEPlugin.getImageDescriptor("icons/obj16/webpage_obj.gif").createImage(); //$NON-NLS-1$
	}
	
	// Timer and timer task used for delaying status line updates for performance reasons
	private Timer timer = new Timer();
	/**
	 * Only the most recent pending update is kept; a newer call cancels it.
	 */
	private TimerTask timerTask;
	
	// Summary counts of cursor-to-structure matches
	private Map<SmartHighlightContributor, Map<IEditorContext, Integer>> summary = new HashMap<SmartHighlightContributor, Map<IEditorContext, Integer>>(); 
	
	/**
	 * Returns the single instance of the SmartHighlightExternalStatusLineHandler.
	 */
	public static SmartHighlightExternalStatusLineHandler getInstance() {
		// Not synchronized; the first call must come from a single thread, which the workbench
		// access in the constructor also expects.
		if (instance == null) {
			instance = new SmartHighlightExternalStatusLineHandler();
		}
		
		return instance;
	}
	
	private SmartHighlightExternalStatusLineHandler() {
		// Register as a part listener on the active editor page
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().addPartListener(
			new IPartListener() {
				public void partActivated(IWorkbenchPart workbenchPart) {
				}
				
				public void partBroughtToTop(IWorkbenchPart workbenchPart) {
				}
				
				public void partClosed(IWorkbenchPart workbenchPart) {
					// A part in the workbench was closed
					if (workbenchPart instanceof RichPageEditor) {
						// An RPE was closed, refresh Smart Highlight for all other open RPEs because any affected
						// cross-file relationships may have changed
						SmartHighlightUtil.refreshSmartHighlightInAllEditors();
					}
				}
				
				public void partDeactivated(IWorkbenchPart workbenchPart) {
				}
				
				public void partOpened(IWorkbenchPart workbenchPart) {
				}
			}
		);
	}
	
	/**
	 * Performs an update of the status line (with an optional delay for performance reasons), invoked from an update of the
	 * cursor position for the specified editor.
	 */
	public synchronized void handleUpdate(final IEditorPart targetEditor, boolean skipDelay) {
		
		if (skipDelay) {
			updateSummary();
			// Runs on the caller's thread; the status line change itself is posted to the UI
			// thread.
			updateStatusLine(targetEditor);
		} else {
			// Use a timer and timer task to do a delayed updating of the summary and status line, for performance
			// reasons
			if (this.timerTask != null) {
				// Cancelling debounces rapid cursor moves so only the last one within 300 ms
				// updates the summary.
				this.timerTask.cancel();
			}
			this.timerTask = new TimerTask() {
				public void run() {
					updateSummary();
					updateStatusLine(targetEditor);
				}
			};
			// Runs on the Timer thread, not the UI thread, so updateSummary touches workbench
			// state off the UI thread.
			this.timer.schedule(this.timerTask, IDLE_DELAY);
		}
	}
	
	/**
	 * Rebuilds the summary of cursor-to-structure matches from all open Rich Page Editors.
	 * 
	 */
	private void updateSummary() {
		
		// Clear out the summary
		this.summary.clear();
		
		// Iterate through all of the workbench windows
		IWorkbenchWindow[] workbenchWindows = PlatformUI.getWorkbench().getWorkbenchWindows();
		// There may be more than one window
		for (int i=0; i<workbenchWindows.length; i++) {
			// Iterate through all of the workbench pages
			IWorkbenchPage[] pages = workbenchWindows[i].getPages();
			// There may be more than one page
			for (int j=0; j<pages.length; j++) {
				// getEditor(false) does not restore editors that were never opened, so unrestored
				// tabs add no counts.
				IEditorReference[] editorReferences = pages[j].getEditorReferences();
				for (int k=0; k<editorReferences.length; k++) {
					IEditorPart editor = editorReferences[k].getEditor(false);
					if (editor instanceof RichPageEditor) {
						RichPageEditor richPageEditor = (RichPageEditor) editor;
						updateEditorSummary(richPageEditor);
					}
				}
			}
		}
	}
	
	/**
	 * Updates the summary in the external status line for the specified editor.
	 */
	private void updateEditorSummary(RichPageEditor richPageEditor) {
		// Iterates through all of the Smart Highlight Contributors
		SmartHighlightManager smartHighlightManager = SmartHighlightManager.getInstance();
		List<SmartHighlightContributor> smartHighlightContributors = smartHighlightManager.getSmartHighlightContributors();
		// There may be more than one Smart Highlight Contributor
		for (SmartHighlightContributor smartHighlightContributor : smartHighlightContributors) {
			// An editor whose contributor returns no set gets no entry; processStatusForEditor
			// then removes that contributor's item.
			SmartHighlightContributor.HighlightNodeSet highlightNodeSets = smartHighlightManager.getHighlightNodeSets(richPageEditor, smartHighlightContributor.getId());
			if (highlightNodeSets!=null) {
				List<Node> nodes = highlightNodeSets.getNodes();
				if (nodes!=null) {  // do extra careful null check here
					int count = nodes.size();
					// Update summary counts by appending a new entry (SmartHighlightContributor is the grouping)
					Map<IEditorContext, Integer> smartHighlightContributorMap = summary.get(smartHighlightContributor);
					if (smartHighlightContributorMap==null) {
						smartHighlightContributorMap = new HashMap<IEditorContext, Integer>();
						summary.put(smartHighlightContributor, smartHighlightContributorMap);
					}
					// Zero counts are stored too; they keep the contributor's item shown with the
					// no-match message instead of removing it.
					smartHighlightContributorMap.put(richPageEditor, new Integer(count));
				}
			}
		}
	}
	
	/**
	 * Updates the specified editor in the external status line.
	 */
	private void updateStatusLine(final IEditorPart editorPart) {
		
		// Run code asynchronously on the UI thread
		final IWorkbench workbench = PlatformUI.getWorkbench();
		if (workbench!=null) {
			final Display display = workbench.getDisplay();
			if (display!=null) {
				display.asyncExec(new Runnable() {
					public void run() {
						// Runs on the UI thread because SWT widgets in the status line may only be
						// touched there.
						processStatusForEditor(editorPart);
					}
				});
			}
		}
	}
	
	/**
	 * Processes a status line update for the specified editor.
	 */
	private void processStatusForEditor(IEditorPart activeEditor) {
		
		// Iterate through the entire summary of counts, processing each entry
		List<SmartHighlightContributor> smartHighlightContributors = SmartHighlightManager.getInstance().getSmartHighlightContributors();
		for (SmartHighlightContributor smartHighlightContributor : smartHighlightContributors) {
			Map<IEditorContext, Integer> smartHighlightContributorMap = summary.get(smartHighlightContributor);
			if (smartHighlightContributorMap != null) {
				int subtotal = 0;
				int editorCount = 0;
				
				// Iterate through the editors for this smart highlight contributor entry
				for (IEditorContext editorContext : smartHighlightContributorMap.keySet()) {
					// There may be more than one RPE for a particular smart highlight contributor
					int value = smartHighlightContributorMap.get(editorContext).intValue();
					// Editors with zero matches are skipped, so editorCount counts only editors
					// that have matches.
					if (value>0) {
						// Add to the sub-total count for this smart highlighter and increment the number of editors with matches for
						// this smart highlighter
						subtotal += value;
						editorCount++;
					}
				}
				
				// Add / get the status line contribution item and update its message
				StatusLineContributionItem contributionItem = getOrCreateStatusLineContributionItem(activeEditor, smartHighlightContributor);
				String label = smartHighlightContributor.getLabel();
				
				// Create the message for this particular smart highlighter
				String message = null;
				if (subtotal == 0) {
					// Example: two editors both with 0 matches give subtotal 0, so the no-match
					// text is shown rather than a count.
					message = MessageFormat.format(Messages.SmartHighlightNoMatches, new Object[] {label});
					
				} else if (subtotal==1) {
					if (editorCount==1) {
						message = MessageFormat.format(Messages.ExternalSmartHighlightStatusLineSingleMatchSingleEditor, new Object[] {label});
					} else {
						// One match in total always comes from exactly one editor, since
						// zero-count editors are not counted.
						message = MessageFormat.format(Messages.ExternalSmartHighlightStatusLineSingleMatch, new Object[] {new Integer(subtotal), label});
					}
				} else if (editorCount==1) {
					message = MessageFormat.format(Messages.ExternalSmartHighlightStatusLineSingleEditor, new Object[] {new Integer(subtotal), label});
				} else {
					message = MessageFormat.format(Messages.ExternalSmartHighlightStatusLine, new Object[] {new Integer(subtotal), label, new Integer(editorCount)});
				}
				
				// Set the message on the status line contribution item
				contributionItem.setText(message);
				
			} else {
				removeStatusLineContributionItem(activeEditor, smartHighlightContributor);
			}
		}
	}
	
	/**
	 * Gets or creates the StatusLineContributionItem for particular smart highlighter and activeEditor and returns it.
	 */
	private static StatusLineContributionItem getOrCreateStatusLineContributionItem(IEditorPart editorPart, final SmartHighlightContributor smartHighlightContributor) {
		
		IStatusLineManager statusLineManager = editorPart.getEditorSite().getActionBars().getStatusLineManager();
		String id = EXTERNAL_EDITOR_STATUS_LINE_PREFIX + smartHighlightContributor.getId();
		
		// Calculate the maxLength to use on the status line contribution item
		int maxLabelCharacters = getMaxMessageLength(smartHighlightContributor) + 8;
		
		// Try to get the status contribution item for the specified id
		IContributionItem contributionItem = statusLineManager.find(id);
		// An existing item is reused as is, keeping the size and icon it was created with.
		if (contributionItem instanceof StatusLineContributionItem) {	
			StatusLineContributionItem statusLineContributionItem = (StatusLineContributionItem) contributionItem;
			return statusLineContributionItem;
		}
		
		// Create a new StatusLineContributionItem and insert it before the ElementState item
		final StatusLineContributionItem statusLineContributionItem =
			new StatusLineContributionItem(id, true, maxLabelCharacters) {
				public void fill(Composite parent) {
					super.fill(parent);
					// Add a mouse listener and define smart highlight contributor data on the new CLabel created as
					// part of the fill
					Control[] children = parent.getChildren();
					// Relies on super.fill having just added its label as the parent's last child.
					Control control = children[children.length - 1];
					if (control instanceof CLabel) {
						CLabel cLabel = (CLabel) control;
						cLabel.addMouseListener(contextMenuHandler);
						cLabel.setData(SMART_CONTRIBUTOR_KEY, smartHighlightContributor);
					}
				}
			};
		
		// Insert the status line contribution item

        IContributionItem inputModeContributionItem = statusLineManager.find("ElementState"); //$NON-NLS-1$
        if (inputModeContributionItem != null) {
            // Placing the item before the ElementState item keeps it to the left of that entry;
            // without that item it is appended.
            statusLineManager.insertBefore(inputModeContributionItem.getId(), statusLineContributionItem);
        } else {
            statusLineManager.add(statusLineContributionItem);
        }
		
		// Set the image
        Display display = editorPart.getEditorSite().getShell().getDisplay();
		Image icon = smartHighlightContributor.getIcon();
		// A copy is made so the status line holds its own image, independent of the contributor's
		// icon that setColor disposes.
		Image cachedIcon = new Image(display, icon, SWT.NONE);
        statusLineContributionItem.setImage(cachedIcon);
		
		// Without this refresh the newly added item does not appear until the action bars update
		// for another reason.
		editorPart.getEditorSite().getActionBars().updateActionBars();
		
		return statusLineContributionItem;
	}
	
	/**
	 * Mouse listener that opens the context menu of a Smart Highlight status line item.
	 */
	static class ContextMenuHandler extends MouseAdapter {

		private ContextMenuHandler() {
			super();
		}
		
		/**
		 * Shows a context menu listing the editors with matches, each of which activates its editor when
		 * selected, followed by a preferences item.
		 */
		public void mouseDown(MouseEvent mouseEvent) {
			
			// Get the SmartHighlightContributor settings and the location of the status line item that was clicked on
			final SmartHighlightContributor smartHighlightContributor = getSmartHighlightContributor(mouseEvent);
			Point location = getStatusLineContributionItemLocation(mouseEvent);
			
			// A click on a control without contributor data shows no menu.
			if (smartHighlightContributor!=null && location!=null) {
				
				// Determine the shell to add the menu to
				final Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				
				// Create the menu
				final Menu menu = new Menu(shell, SWT.POP_UP);
				
				// Add options to make the editors that contain the current highlight active
				Map<IEditorContext, Integer> map = SmartHighlightExternalStatusLineHandler.getInstance().summary.get(smartHighlightContributor);
				if (map!=null) {
					boolean addSeparator = false;
					Iterator iterator = map.keySet().iterator();
					while (iterator.hasNext()) {
						final IEditorContext editorContext = (IEditorContext) iterator.next();
						int count = ((Integer) map.get(editorContext)).intValue();
						if (count>0) {
							addSeparator = true;
							String menuItemLabel = null;
							final String name = editorContext.getEditorInput().getName();
							if (count==1) {
								menuItemLabel = MessageFormat.format(Messages.SmartHighlightEditorSingleMatch, new Object[] { name });
							} else {
								menuItemLabel = MessageFormat.format(Messages.SmartHighlightEditorMultipleMatch, new Object[] { name, new Integer(count) });
							}
							
							// Add the menu item for the specified editor
							MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
							menuItem.setText(menuItemLabel);
							menuItem.setImage(editorIcon);
							// Add a selection listener
							menuItem.addSelectionListener(
								new SelectionAdapter() {
									public void widgetSelected(SelectionEvent selectionEvent) {
										// Activate the editor
										IEditorPart editorPart = (IEditorPart) editorContext;
										editorPart.getSite().getPage().activate(editorPart);
									}
								}
							);
						}
					}
					
					// The separator is added only when at least one editor entry precedes it.
					if (addSeparator) {
						// Add a separator
						new MenuItem(menu, SWT.SEPARATOR);
					}
					
				}
				
				// Add the preferences menu item
				MenuItem preferencesMenuItem = new MenuItem(menu, SWT.PUSH);
				preferencesMenuItem.setText(Messages.Preferences);
				preferencesMenuItem.addSelectionListener(
					new SelectionAdapter() {
						public void widgetSelected(SelectionEvent selectionEvent) {
							PreferenceDialog preferenceDialog = PreferencesUtil.createPreferenceDialogOn(shell,
								"com.ibm.etools.rpe.preferences", null, null); //$NON-NLS-1$
							preferenceDialog.open();
						}
					}
				);
				
				// Turn on visibility of the menu
				menu.setVisible(true);
			}
		}

		/**
		 * Retrieves the SmartContributor instance from the CLabel that was clicked on in the status contribution item.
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

		/**
		 * Retrieves the location of the status line item that was clicked on.
		 */
		private Point getStatusLineContributionItemLocation(MouseEvent mouseEvent) {
			Object object = mouseEvent.getSource();
			if (object instanceof Control) {
				Control control = (Control) object;
				// The result is not used by mouseDown except as a non-null check.
				return control.toDisplay(control.getLocation());
			}
			return null;
		}
	}

	/**
	 * Calculates the maximum number of characters to use in the status line for the message related to
	 * the specified smartHighlightContributor.
	 */
	private static int getMaxMessageLength(SmartHighlightContributor smartHighlightContributor) {
		String label = smartHighlightContributor.getLabel();
		// Each message is measured with 0 for the numbers, so the result counts one digit per
		// number.
		int externalSmartHighlightStatusLineSingleMatchSingleEditor =
			MessageFormat.format(Messages.ExternalSmartHighlightStatusLineSingleMatchSingleEditor, new Object[] { label }).length();
		
		int externalSmartHighlightStatusLineSingleMatch =
			MessageFormat.format(Messages.ExternalSmartHighlightStatusLineSingleMatch, new Object[] { new Integer(0), label }).length();
		
		int externalSmartHighlightStatusLineSingleEditor =
			MessageFormat.format(Messages.ExternalSmartHighlightStatusLineSingleEditor, new Object[] { new Integer(0), label }).length();
		
		int externalSmartHighlightStatusLine =
			MessageFormat.format(Messages.ExternalSmartHighlightStatusLine, new Object[] { new Integer(0), label, new Integer(0) }).length();
		
		return Math.max(
			Math.max(
				Math.max(
					externalSmartHighlightStatusLineSingleMatchSingleEditor,
					externalSmartHighlightStatusLineSingleMatch
				),
				externalSmartHighlightStatusLineSingleEditor
			),
			externalSmartHighlightStatusLine
		);
	}
	
	/**
	 * Removes the SmartHighlightContributor description from the Editor's status line.
	 */
	private static void removeStatusLineContributionItem(IEditorPart editorPart, SmartHighlightContributor smartHighlightContributor) {
		String id = EXTERNAL_EDITOR_STATUS_LINE_PREFIX + smartHighlightContributor.getId();
		IStatusLineManager statusLineManager = editorPart.getEditorSite().getActionBars().getStatusLineManager();
        IContributionItem contributionItem = statusLineManager.find(id);
        if (contributionItem instanceof StatusLineContributionItem) {
        	// Removed from the manager and the bars refreshed before disposing, so no visible item
        	// refers to a disposed widget.
        	statusLineManager.remove(contributionItem);
        	editorPart.getEditorSite().getActionBars().updateActionBars();
        	contributionItem.dispose();
        }
	}
	
	/**
	 * Removes the SmartHighlightContributor description from the Editor's status line for all the SmartHighlightContributors.
	 */
	public static void clearAll(IEditorPart editorPart) {
		List<SmartHighlightContributor> smartHighlightContributors = SmartHighlightManager.getInstance().getSmartHighlightContributors();
		for (SmartHighlightContributor smartHighlightContributor : smartHighlightContributors) {
			removeStatusLineContributionItem(editorPart, smartHighlightContributor);
		}
	}
	
	// Data key under which a status line label stores its SmartHighlightContributor
	private static final String SMART_CONTRIBUTOR_KEY = "smartContributorId"; //$NON-NLS-1$
	
	// Context Menu handler
	private static ContextMenuHandler contextMenuHandler = new ContextMenuHandler();
}
