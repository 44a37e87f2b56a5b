package com.ibm.etools.rpe.internal.ui;

import com.ibm.etools.rpe.extension.AbstractNodeEditContributor;
import com.ibm.etools.rpe.extension.InplaceTextEditDescriptor;
import com.ibm.etools.rpe.internal.actions.RPEEditorActionBarContributor;
import com.ibm.etools.rpe.internal.extension.ExtensionContributorRegistryReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.keys.IBindingService;
import org.w3c.dom.Node;

/**
 * Edits a node's text in place through a contributor's InplaceTextEditDescriptor; typed text is
 * pushed to the model after a 50 ms quiet period.
 */
public class InplaceTextEditor {

	private DesignPaneController controller;

	private boolean isInEditMode;

	private Node targetNode;

	private InplaceTextEditDescriptor descriptor;

	private Text textEditor;

	private InplaceTextEditorHelper editorHelper;

	private FocusListener focusListener;

	private KeyListener keyListener;

	/**
	 * Text before editing, kept per node to restore leading and trailing whitespace on save.
	 */
	private Map<Node, String> originalTextMap;
	/**
	 * Pending nodes in edit order, with no duplicates; drained on the UI thread.
	 */
	private List<Node> nodesToUpdate;
	private Map<Node, InplaceTextEditDescriptor> nodeToDescriptorMap;
	private Map<Node, String> nodeToLatestTextMap;
	
	private Timer timer;
	private TimerTask timerTask;
	

	
	public InplaceTextEditor(DesignPaneController controller) {

		this.originalTextMap = new HashMap<Node, String>();
		this.nodesToUpdate = new ArrayList<Node>();
		this.nodeToDescriptorMap = new HashMap<Node, InplaceTextEditDescriptor>();
		this.nodeToLatestTextMap = new HashMap<Node, String>();
		// java.util.Timer starts a non-daemon thread; tasks only post work back to the display.
		this.timer = new Timer();
		
		this.controller = controller;
	}

	public boolean isInEditMode() {

		return isInEditMode;
	}

	public Text getTextWidget() {

		return textEditor;
	}

	public boolean beginEditing(Node target, Point clickTarget) {

		targetNode = target;
		if (targetNode != null && targetNode.getNodeType() == Node.ELEMENT_NODE) {
			// look for a contributor
			Iterator<AbstractNodeEditContributor> contributorsIter = ExtensionContributorRegistryReader
					.getInstance()
					.getNodeEditContributors(
							controller.getDesignPane().getEditor().getProject())
					.iterator();
			// The first contributor that returns a non-null descriptor wins. A descriptor left
			// over from an earlier edit is not cleared before the loop.
			while (true) {
				if (!contributorsIter.hasNext()) {
					// no contributor supplied an edit descriptor
					return isInEditMode;
				}
				AbstractNodeEditContributor contributor = contributorsIter
						.next();
				contributor.setup(controller.getDesignPane().getEditor());
				try {
					descriptor = contributor.getTextEditDescriptor(target,
						clickTarget);
				}
				catch (Exception e1) {
					// failed to fetch descriptor, treat as a null value (no edit desriptor)
				}
				if (descriptor != null) {
					break;
				}
			}

			// Get the text value if the descriptor supports text
			String textValue = null;
			try {
				textValue = getTextValue(descriptor, targetNode);
			}
			catch (Exception e1) {
				// failed to fetch text, treat as null
			}
			if (textValue != null) {
				// Save original text value
				originalTextMap.put(targetNode, textValue);
				
				controller.getToolbarManager().hide();


				// Finally, set up the editor and show it
				textEditor = controller.getDesignPane().getTextEditorWidget();
				editorHelper = controller.getDesignPane().getTextEditorHelper();
				Rectangle boundingBox = getBoundingBox();
				if (boundingBox == null) {
					// Here the editor fields stay set and isInEditMode stays false, but the
					// original text is already recorded.
					return false;
				}

				editorHelper.setupEditorLocation(boundingBox);
				textEditor.setText(textValue);
				textEditor.setSelection(0, textValue.length());
				editorHelper.show();

				// Clear the key bindings so we can send the key down to the
				// widget.
				setKeyFilterEnabled(false);

				textEditor.setFocus();

				// Setup keyboard and focus listeners
				keyListener = new KeyListener() {

					public void keyPressed(KeyEvent e) {

						if ((e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR)
								&& isInEditMode) {
							// If the control key is down, then just add a carriage
							// return
							// without finishing the edit
							if ((e.stateMask & SWT.CTRL) > 0) {
								String os = Platform.getOS();
								if (Platform.OS_MACOSX.equals(os)) {
									// We need to manually add the \n for newline
									// because we
									// cancel the keydown event to avoid sending an
									// audible "beep".
									e.doit = false; // cancel the event to avoid
													// beep sound
									textEditor.append("\n"); //$NON-NLS-1$
								}
								updateTextValue();
								return;
							}
							e.doit = false;
							finishEditing(true);
							// Give focus back to main design pane
							controller.getDesignPane()
									.getDesignPaneComposite().setFocus();
						} else if (e.keyCode == SWT.ESC && isInEditMode) {
							finishEditing(false);
							// Give focus back to main design pane
							controller.getDesignPane()
									.getDesignPaneComposite().setFocus();
						} else {
							updateTextValue();
						}
					}

					public void keyReleased(KeyEvent e) {

						// Do nothing
					}
				};
				textEditor.addKeyListener(keyListener);

				focusListener = new FocusAdapter() {

					// If the editor widget loses focus, we need to finish and
					// commit
					// the value.
					public void focusLost(FocusEvent e) {

						finishEditing(true);
					}
				};
				textEditor.addFocusListener(focusListener);

				isInEditMode = true;

				((RPEEditorActionBarContributor) controller.getDesignPane()
						.getEditor().getEditorSite().getActionBarContributor())
						.setMenuActions();

				controller.repaint();
			} else {
				targetNode = null;
				descriptor = null;
				textEditor = null;
				return false;
			}
		}
		return isInEditMode;
	}

	private void updateTextValue() {
		Display display = controller.getDesignPane()
		.getDesignPaneComposite().getDisplay();
		// Runs on the UI thread so the fields and widget text are read there, not on the caller's
		// stack.
		Runnable runnable = new Runnable() {
	
			public void run() {
		
				
				if (!nodesToUpdate.contains(targetNode)) {
					nodesToUpdate.add(targetNode);
				}
				nodeToDescriptorMap.put(targetNode, descriptor);
				nodeToLatestTextMap.put(targetNode, textEditor.getText());
				
				// Try to reconcile
				if (timerTask != null) {
					// Each keystroke restarts the 50 ms delay, so a burst of typing saves once.
					timerTask.cancel();
				}
				timerTask = new TimerTask() {
					@Override
					public void run() {
						Runnable runnable = new Runnable() {
				
							public void run() {
								// The drain runs on the UI thread as well, and it also flushes
								// nodes from earlier edits that are still pending.
								while (nodesToUpdate.size() > 0) {
									Node targetNode = nodesToUpdate.remove(0);
									InplaceTextEditDescriptor descriptor = nodeToDescriptorMap.remove(targetNode);
									String latestText = nodeToLatestTextMap.remove(targetNode);
									String originalText = originalTextMap.get(targetNode);
									setTextValue(descriptor, latestText, originalText, targetNode);
								}
							}
						};
						if (!display.isDisposed()) {
							display.asyncExec(runnable);
						}

					}
				};
				timer.schedule(timerTask, 50);
			}
		};
		if (!display.isDisposed()) {
			display.asyncExec(runnable);
		}
	}
	
	/**
	 * Close and end editing of the selected text node.
	 */
	public void finishEditing(boolean saveText) {

		if (!isInEditMode) {
			return;
		}
		
		// Push the latest text to the node
		updateTextValue();
		isInEditMode = false;

		// Hide the editor widget and clean up listeners
		if (textEditor != null) {
			controller.getDesignPane().getTextEditorHelper().hide();
			if (focusListener != null) {
				textEditor.removeFocusListener(focusListener);
			}
			if (keyListener != null) {
				textEditor.removeKeyListener(keyListener);
			}
			// Reset the key bindings so other bindings will fire correctly
			setKeyFilterEnabled(true);
		}
		// Refresh the menu and action bar
		((RPEEditorActionBarContributor) controller.getDesignPane().getEditor()
				.getEditorSite().getActionBarContributor()).setMenuActions();

		// The job only hops back to the UI thread, so the restore runs after the pending queued
		// work.
		final Job job = new Job("") {
			protected IStatus run(IProgressMonitor monitor) {
				// Restore the toolbar and focus on the UI thread
				final Composite overlay = controller.getDesignPane()
						.getOverlay();
				if (!overlay.isDisposed()) {
					overlay.getDisplay().asyncExec(new Runnable() {
						public void run() {
							if (!overlay.isDisposed()) {
								RichPageEditor editor = controller
										.getDesignPane().getEditor();
								// The fields are cleared only if the editor is still open.
								if (!editor.isEditorDisposed()) {
									controller.getToolbarManager().hide();
									controller.getDesignPane().getOverlay()
											.setFocus();
									controller.getToolbarManager().show();
									controller.repaint();
									targetNode = null;
									descriptor = null;
									textEditor = null;
								}
							}
						}
					});
	
				}
				return Status.OK_STATUS;
			}
		};
		job.schedule();

	}

	private String getTextValue(InplaceTextEditDescriptor descriptor,
			Node targetNode) {

		String textValue = descriptor.fetchText(targetNode);
		// Untrimmed text is kept when the descriptor preserves whitespace; otherwise the edit
		// compares and displays trimmed text.
		if (textValue != null && !descriptor.shouldPreserveWhitespace()) {
			textValue = textValue.trim();
		}
		return textValue;
	}

	private void setTextValue(InplaceTextEditDescriptor descriptor,
			String newValue, String originalValue, Node targetNode) {
		
		try {
			if (!descriptor.isMultiline()) {
				// Single-line descriptors drop every CR and LF, so Ctrl+Enter text is flattened.
				newValue = newValue.replace("\r", "").replace("\n", ""); //$NON-NLS-1$
			}

			// Check for the value to change
			String compValue = newValue;
			if (!descriptor.shouldPreserveWhitespace()) {
				compValue = compValue.trim();
			}
			// An unchanged value (after the same trimming) is not saved.
			if (getTextValue(descriptor, targetNode).equals(compValue)) {
				return;
			}

			if (!descriptor.shouldPreserveWhitespace()) {
				// Not preserving whitespace, use the orig value to figure out
				// the leading/trailing value to save off
				// then add
				String rawText = originalValue;
				String trimmedText = rawText.trim();
				String pre = ""; //$NON-NLS-1$
				String post = ""; //$NON-NLS-1$
				// An all-whitespace original goes wholly before the new text. Example: original "
				// ab \n" with new "xy" saves "  xy \n".
				if ("".equals(trimmedText)) { //$NON-NLS-1$
					pre = rawText;
				}
				else {
					int index = rawText.indexOf(trimmedText);
					if (index > -1) {
						pre = rawText.substring(0, index);
						post = rawText.substring(index + trimmedText.length());
					}
				}
				newValue = pre + newValue + post;
			}

			descriptor.saveText(targetNode, newValue);
		}
		catch (Exception e) {
			// Save failures are only printed; the edit still ends.
			e.printStackTrace();
		}
	}

	private Rectangle getBoundingBox() {

		Rectangle box = null;
		try {
			box = descriptor.getEditorBoundingBox();
		}
		catch (Exception e1) {
			// Failed to get bounding box, so ignore
		}
		// If the descriptor gives no box, the selection rectangle of the node's id is used; a null
		// result aborts beginEditing.
		if (box == null) {
			box = controller.getSelectionManager().getBoundingRectangle(controller.getModelContainer()
					.getTransformerManager().getNodeId(targetNode));

		}
		return box;
	}
	
	private void setKeyFilterEnabled(boolean value) {

		IBindingService service = (IBindingService) controller.getDesignPane()
				.getEditor().getSite().getService(IBindingService.class);
		service.setKeyFilterEnabled(value);
	}

}
