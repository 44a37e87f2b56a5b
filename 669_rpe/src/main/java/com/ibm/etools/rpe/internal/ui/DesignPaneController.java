package com.ibm.etools.rpe.internal.ui;

import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.RPEPreferenceConstants;
import com.ibm.etools.rpe.browser.BrowserUtil;
import com.ibm.etools.rpe.extension.AbstractNodeEditContributor;
import com.ibm.etools.rpe.internal.actions.DeleteAction;
import com.ibm.etools.rpe.internal.actions.RPEEditorActionBarContributor;
import com.ibm.etools.rpe.internal.extension.ExtensionContributorRegistryReader;
import com.ibm.etools.rpe.internal.handlers.BrowserHandler;
import com.ibm.etools.rpe.internal.js.functions.BadBrowserNotifierFunction;
import com.ibm.etools.rpe.internal.js.functions.PrintlnFunction;
import com.ibm.etools.rpe.internal.js.functions.RequestRepaintFunction;
import com.ibm.etools.rpe.internal.menu.ContextMenuManager;
import com.ibm.etools.rpe.internal.model.ModelContainer;
import com.ibm.etools.rpe.internal.model.TransformerContextImpl;
import com.ibm.etools.rpe.internal.model.TransformerManager;
import com.ibm.etools.rpe.internal.model.adapters.ModelSynchronizerAdapter;
import com.ibm.etools.rpe.internal.nls.Messages;
import com.ibm.etools.rpe.internal.server.JettyServer;
import com.ibm.etools.rpe.internal.smarthighlight.SmartHighlightContributor;
import com.ibm.etools.rpe.internal.smarthighlight.SmartHighlightManager;
import com.ibm.etools.rpe.internal.ui.browser.BrowserCoexistenceException;
import com.ibm.etools.rpe.internal.ui.browser.BrowserCoexistenceInfoDialog;
import com.ibm.etools.rpe.internal.ui.browser.SafariUnavailableException;
import com.ibm.etools.rpe.internal.ui.palette.dnd.DnDHandler;
import com.ibm.etools.rpe.internal.util.Debug;
import com.ibm.etools.rpe.internal.util.ExternalCssChangeUtil;
import com.ibm.etools.rpe.model.TransformerContext;
import com.ibm.etools.rpe.util.BrowserBusyException;
import com.ibm.etools.rpe.util.JsLoader;
import com.ibm.etools.rpe.util.NodeUtil;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.help.HelpSystem;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.LocationEvent;
import org.eclipse.swt.browser.LocationListener;
import org.eclipse.swt.browser.OpenWindowListener;
import org.eclipse.swt.browser.ProgressEvent;
import org.eclipse.swt.browser.ProgressListener;
import org.eclipse.swt.browser.WindowEvent;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.osgi.framework.Bundle;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This is the main class responsible for the design pane control.
 */
public class DesignPaneController {

	private static boolean supportsOverlappingTransparency = false;

	// indicates whether the browser on the editor's page is loaded (or if we're still idling until the view is focused)
	private static boolean isBrowserLoaded = false;
	
	private static final String BASE_PAGE_URI = "BASE_PAGE_URI"; //$NON-NLS-1$
	
	private static final String DISABLE_CORE_CSS_LISTENER = "DISABLE_CORE_CSS_LISTENER"; //$NON-NLS-1$

	static {
		if ("win32".equals(Platform.getOS())) { //$NON-NLS-1$
			String version = System.getProperty("os.version"); //$NON-NLS-1$
			if (version != null) {
				try {
					float ver = Float.parseFloat(version);
					// Only a parseable "major.minor" string counts; a value such as "6.1" enables
					// the flag, "6.2" and above disable it, and an unparseable value leaves it
					// false.
					supportsOverlappingTransparency = ver < 6.2F;
				} catch (NumberFormatException e) {
					// nothing
				}
			}
		} else if ("macosx".equals(Platform.getOS())) { //$NON-NLS-1$
			// Every Mac OS X version is treated as supporting overlapping transparency; any other
			// non-Windows platform keeps the default of false.
			supportsOverlappingTransparency = true;
		}
	}

	/**
	 * Holder for a value produced inside a runnable.
	 */
	private class ReturnValueWrapper {
		/**
		 * Runnables cannot assign to a local variable, so a result produced inside syncExec is
		 * passed back to the caller through this field.
		 */
		Object obj;
	}

	/**
	 * The designPane associated with this pane controller.
	 */
	private DesignPane designPane;

	/**
	 * The active browser widget.
	 */
	private Browser activeBrowser;

	/**
	 * Indicates which browser type is currently active.
	 */
	private int activeBrowserType;

	/**
	 * A map of browsers that have been initialized and can be retrieved.
	 */
	private Map<Integer, Browser> initializedBrowsersMap = new HashMap<Integer, Browser>();

	/**
	 * A screenshot of the current browser state.
	 */
	private Image screenshot;

	/**
	 * The context menu manager.
	 */
	private ContextMenuManager contextMenuManager;

	/**
	 * The drag and drop handler.
	 */
	private DnDHandler dndHandler;

	/**
	 * The selection manager
	 */
	private SelectionManager selectionManager;

	/**
	 * The scroll manager
	 */
	private ScrollManager scrollManager;

	/**
	 * The text editing manager
	 */
	private InplaceTextEditor textEditor;

	/**
	 * The directed edit toolbar manager.
	 */
	private DirectEditToolbarManager directEditToolbarManager;

	/**
	 * The delete action for hotkeys
	 */
	private DeleteAction deleteAction;

	/**
	 * Job that reloads the browser after a delay.
	 */
	private BrowserReloadTimerJob reloadJob;

	/**
	 * Job that generates hover events.
	 */
	private MouseHoverJob hoverJob = new MouseHoverJob();

	/**
	 * Job that forces delayed repaints
	 */
	private RepaintDelayJob repaintJob = new RepaintDelayJob();

	/**
	 * Job that handles post-reload (e.g. selection signals) execution
	 */
	private DeferredExecutionJob deferredExecutionJob = new DeferredExecutionJob();

	/**
	 * Objects who want to know about events in our pane
	 */
	private List<HoverListener> hoverListeners = new ArrayList<HoverListener>();

	/**
	 * Interface for objects who want to know about events in our pane
	 */
	public interface HoverListener {
		void hoverOccured(Node node);
	}

	/**
	 * The page state saved before a page load
	 */
	private TransformerContext pageLoadContext = null;

	/**
	 * The mouse listener on the overlay
	 */
	private OverlayMouseListener overlayMouseListener = null;

	/**
	 * Marks when the browser should be screenshot again, such as when the active window has changed
	 */
	private boolean needsRecapture = false;

	/**
	 * Marks whether we need to temporarily suspend browser selection storage - such as during initial browser start
	 */
	private boolean skipBrowserStorage = false;

	/**
	 * Flag to indicate a busy state
	 */
	private boolean controllerResizing = false;

	/**
	 * Uses screen shots for repaints (no repaint messages)
	 */
	private boolean usingScreenshotForRepaints = false;

	/**
	 * Suppress displaying the screen shot
	 */
	private boolean suppressScreenshot = true;

	/**
	 * Marks whether page reload is in progress/pending. This flag is set to false once
	 * the page load has completed.
	 */
	private boolean reloadInProgress = false;

	/**
	 * Marks whether the design mode is on or off.
	 */
	private boolean enhancedElements = true;

	/**
	 * Marks that the browser is currently above the overlay.
	 */
	private boolean isBrowserOnTop = false;

	/**
	 * Whether or not the design pane is inoperable
	 */
	private boolean designPaneInoperable = false;

	/**
	 * the composite that displays an indication of browser failure
	 */
	private Composite errorMessageArea;
	
	/**
	 * the image used by the error message display
	 */
	private Image errorMessageWarningIcon;

	/**
	 * whether to ignore the directed edit text border repaint request
	 */
	private boolean ignoreNextTextBorderRepaint = false;

	/**
	 * Whether this pane is currently zoomed into a particular node
	 */
	private Node zoomedInNode = null;

	/**
	 * Listener on the overlay
	 */
	public class OverlayMouseListener implements MouseListener {
		// this node refers to the currently selected element when more than one selection is present
		private Node lastNodeInMultiSelect = null;

		public void mouseUp(MouseEvent e) {
			// if this node is set, the user pressed the mouse button on an already selected node
			// the node pressed was one of a set of selected nodes - we will undo this multi-select
			// if we do not move during the drag (otherwise there is a mode for the drag operation).
			if (lastNodeInMultiSelect == null || textEditor.isInEditMode() || dndHandler.isDragInProgress()) {
				return;
			}
			selectionManager.setSelectedNode(lastNodeInMultiSelect, true, false, false);
			lastNodeInMultiSelect = null;
		}

		public void mouseDown(MouseEvent e) {
			if (textEditor.isInEditMode()) {
				textEditor.finishEditing(true);
				((RPEEditorActionBarContributor)getDesignPane().getEditor().getEditorSite().getActionBarContributor()).setMenuActions();
			}

			// The CONTROL mask is read first so that a Ctrl+click on OS X can be recognised as a
			// right click before ctrlClick is redefined from COMMAND.
			boolean ctrlClick = (e.stateMask & SWT.CONTROL) > 0; // on OSX we will check CMD instead
			boolean osx = "macosx".equals(Platform.getOS()); //$NON-NLS-1$

			// on OSX treat control+click like right click
			boolean osxRightClick = osx && ctrlClick;

			// Only a plain primary-button press selects; other buttons and the OS X Ctrl+click are
			// left to the context menu.
			if (e.button != 1 || osxRightClick) {
				return;
			}

			if (osx) {
				// On OS X the multi-select modifier is COMMAND, so ctrlClick is recomputed after
				// the right-click test has used the CONTROL bit.
				ctrlClick = (e.stateMask & SWT.COMMAND) > 0;
			}
			boolean shiftClick = (e.stateMask & SWT.SHIFT) > 0;

			String getNodeIdScript = JsLoader.getScript(RPEPlugin.getDefault().getBundle(),
					"js/utils/GetNodeIdForPoint.js", new Object[] { new Integer(e.x), new Integer(e.y) }); //$NON-NLS-1$
			String nodeId = null;
			ReturnValueWrapper valueWrapper = new ReturnValueWrapper();
			try {
				nodeId = (String) evaluateScript(getNodeIdScript);
			} catch (BrowserBusyException e1) {
				// the browser is busy, retry the script once the page load has completed
				final String runnableSync = getNodeIdScript;
				Runnable runnableSync1 = new Runnable() {
					public void run() {
						if (activeBrowser == null || activeBrowser.isDisposed()) {
							return;
						}
						// This runs later, after the page load, so this click has already used
						// valueWrapper before the value is stored; it changes nothing for the
						// current mouse-down.
						valueWrapper.obj = (Object) activeBrowser.evaluate(runnableSync);
					}
				};
				runWhenBrowserComplete(runnableSync1);
			}
			// valueWrapper is filled only by the deferred runnable, which normally has not run
			// yet, so this branch rarely applies on the busy path.
			if (valueWrapper.obj != null) {
				nodeId = ((String) valueWrapper.obj).toString();
			}
			if (nodeId != null) {
				Node newSelectedNode = getModelContainer().getTransformerManager().getNode(nodeId);

				// Now we have a little problem, one out of the selected node may be a child node of the newly selected one. 

				// check out if we should put new selection on top of the existing one. We do this if we have some nodes that is already selected, we do not do this if
				// shift / ctrl click been used or the current single node selected is the children of the new clicked node
				List<Node> selectedNodes = selectionManager.getSelectedNodes();
				// A plain click on a node that is already selected, or on a child lying inside a
				// selected node, is held back until mouseUp so that a drag can move the whole
				// multi-selection.
				if (selectedNodes.size() > 0 && !ctrlClick && !shiftClick) {

					// when a parent node is selected and one of his children is been chosen to to selected, this child suppoused to locate as 
					// a singular node and not as a part of a multi (a multi is actually a parent and its child but both are been clicked separately)
					lastNodeInMultiSelect = null;
					Iterator<Node> i = selectedNodes.iterator();
					while (i.hasNext()) {
						Node selectedNode = i.next();
						if (newSelectedNode.equals(selectedNode)) {
							// clicked on an already selected node
							lastNodeInMultiSelect = newSelectedNode;
						} else if (!NodeUtil.nodeIsAncestor(newSelectedNode, selectedNode)
								|| !childIsWithinAncestorBoundaries(newSelectedNode, selectedNode)) {
							// The new selected node is not a child lying within selectedNode
							// see childIsWithinAncestorBoundaries() for further details.
							continue;
						} else {
							// note this node.  If the mouse is not moved, we will select this single node
							// on the subsequent mouse up event.
							lastNodeInMultiSelect = newSelectedNode;
						}
					}
				}

				// A pending single-node selection is applied in mouseUp; only when nothing is
				// pending does the click select right away.
				if (lastNodeInMultiSelect == null) {
					selectionManager.setSelectedNode(newSelectedNode, true, ctrlClick, shiftClick);
				}
			}

			// Extension click handlers run for every primary click, including clicks that hit no
			// node.
			handleNodeClickExtension(e.x, e.y);
		}

		public void mouseDoubleClick(MouseEvent e) {
			// Double click - with the left mouse button
			if (e.button != 1)
				return;

			String getNodeIdScript = JsLoader.getScript(RPEPlugin.getDefault().getBundle(),
					"js/utils/GetNodeIdForPoint.js", new Object[] { new Integer(e.x), new Integer(e.y) }); //$NON-NLS-1$
			String nodeId;
			try {
				nodeId = (String) evaluateScript(getNodeIdScript);
			} catch (BrowserBusyException e1) {
				// A busy browser produces an empty id, which the lookup is expected to turn into
				// no node, so enterInlineTextEdit does nothing.
				nodeId = ""; //$NON-NLS-1$
			}

			enterInlineTextEdit(getModelContainer().getTransformerManager().getNode(nodeId), new Point(e.x, e.y));
		}
	}

	/**
	 * Runnable that grabs a screen capture of the browser.  The screen capture
	 * is moved on top of the browser.  Note that the browser view must be visible,
	 * or the capture will fail.
	 */
	class ScreenCaptureRunnable implements Runnable {
		public void run() {
			if (activeBrowser == null)
				return;

			// find our size allocation
			Rectangle size = designPane.getScrolledComposite().getBounds();
			// Capturing with an empty client area would create a zero-sized Image, so a collapsed
			// pane skips the capture.
			if (size.height <= 0 || size.width <= 0)
				return;

			// no screenshot if we're doing a drag operation
			if (dndHandler.isDragInProgress())
				return;

			// raise above overlay
			final Composite overlay = designPane.getOverlay();
			// linux specific fix
			if (isLinux()) {
				// On Linux only the browser stack is resized before it is raised, so the capture
				// matches the current overlay size.
				setupWidgetSizes(false, true);
			}
			
			// The browser has to be on top and visible for GC.copyArea to copy its pixels; the
			// overlay is raised again after the capture.
			activeBrowser.moveAbove(overlay);
			isBrowserOnTop = true;

			// force the browser to paint on Linux
			if (isLinux()) {
				// On Linux the browser is forced to paint now so the capture does not copy stale
				// or blank content.
				activeBrowser.redraw();
				activeBrowser.update();
			}
			
			// The capture runs in a later UI cycle so the browser has painted after being raised
			// above the overlay.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					if (activeBrowser == null || designPane.getOverlay().isDisposed())
						return;

					Rectangle size = designPane.getOverlay().getBounds();

					// if the active window is not our editor, force a screenshot recapture later
					if (Display.getCurrent().getActiveShell() != designPane.getEditor().getSite().getShell())
						needsRecapture = true;

					// size changed? Again, we need to recapture
					if (isUsingScreenshot() && screenshot != null && !screenshot.isDisposed()
							&& (size.height != screenshot.getBounds().height || size.width != screenshot.getBounds().width))
						needsRecapture = true;

					// update screenshot
					if (isBrowserOnTop) {
						// The previous image is disposed before it is replaced to release its OS
						// resources.
						if (screenshot != null)
							screenshot.dispose();
						screenshot = new Image(activeBrowser.getDisplay(), size.width, size.height);
						GC gc = new GC(activeBrowser);
						gc.copyArea(screenshot, 0, 0);
						gc.dispose();
					}

					// move the browser under the overlay
					if (isLinux()) {
						// on Linux the browser is moved off screen instead
						activeBrowser.setLocation(2000, 2000);
					}
					// The overlay is raised again and repainted so it draws the new screenshot
					// together with the selection feedback.
					overlay.moveAbove(activeBrowser);
					isBrowserOnTop = false;
					overlay.redraw();
					overlay.update();
				}
			});
		}
	}

	/**
	 * Job class which notifies listeners after a mouse hover on the canvas.
	 */
	class MouseHoverJob extends Job {
		private Point position;

		public MouseHoverJob() {
			super(""); //$NON-NLS-1$
			setSystem(true);
			setPriority(Job.INTERACTIVE);
		}

		public void setPosition(Point position) {
			this.position = position;
			// A job that is already running is left alone; schedule() then queues a second run
			// after it has finished.
			if (getState() != Job.RUNNING)
				cancel();
			// Hover fires after the pointer has rested for 500 ms; each mouse move restarts this
			// delay.
			schedule(500);
		}

		protected IStatus run(IProgressMonitor monitor) {
			if (designPane.getEditor().isEditorDisposed())
				return Status.OK_STATUS;

			// nothing to do
			if (position == null)
				return Status.OK_STATUS;

			// backup the position and reset it
			Point point = position;
			// The position is taken and cleared, so later runs without a new mouse move do
			// nothing.
			position = null;

			String getNodeScript = JsLoader.getScript(RPEPlugin.getDefault().getBundle(),
					"js/utils/GetNodeIdForPoint.js", new Object[] { point.x, point.y }); //$NON-NLS-1$
			String nodeId;

			try {
				nodeId = (String) evaluateScript(getNodeScript);
			} catch (BrowserBusyException e) {
				// A busy browser yields an empty id, which then resolves to no hover node.
				nodeId = ""; //$NON-NLS-1$
			}

			final Node hoverNode = getModelContainer().getTransformerManager().getNode(nodeId);

			if (hoverNode == null)
				return Status.OK_STATUS;

			synchronized (hoverListeners) {
				for (int i = 0; i < hoverListeners.size(); i++) {
					final HoverListener listener = hoverListeners.get(i);
					// Listeners are notified on the UI thread because they may touch widgets; the
					// job itself runs in the background.
					Display display = activeBrowser.getDisplay();
					if (display != null)
						display.asyncExec(new Runnable() {
							public void run() {
								listener.hoverOccured(hoverNode);
							}
						});
				}
			}
			return Status.OK_STATUS;
		}
	}

	/**
	 * Job class which refreshes the display after a delay.
	 */
	class RepaintDelayJob extends Job {
		public RepaintDelayJob() {
			super(""); //$NON-NLS-1$
			setSystem(true);
			setPriority(Job.INTERACTIVE);
		}

		/**
		 * Sets the time when the next repaint request should be made
		 * @param millis
		 */
		public void requestRepaint(long millis) {
			// Repeated requests collapse into one repaint, which runs once the most recent delay
			// has passed.
			if (getState() != Job.RUNNING)
				cancel();
			schedule(millis);
		}

		protected IStatus run(IProgressMonitor monitor) {
			if (designPane.getEditor().isEditorDisposed()) {
				return Status.OK_STATUS;
			}

			if (activeBrowser == null) {
				return Status.OK_STATUS;
			}

			Display display = activeBrowser.getDisplay();
			if (display != null) {
				display.asyncExec(new Runnable() {
					public void run() {
						// repaint touches widgets, so it is sent to the UI thread instead of
						// running in the job thread.
						repaint();
					}
				});
			}

			return Status.OK_STATUS;
		}
	}

	/**
	 * The job for the deferred execution of runnables
	 */
	class DeferredExecutionJob extends Job {
		// note that we use a synchronizedList with a synchronized block in queueRunnable() and use the synchronized block when accessing the list
		// the list is properly synchronized
		List<Runnable> runnablesList = Collections.synchronizedList(new ArrayList<Runnable>());

		public DeferredExecutionJob() {
			super(Messages.Jobs_Design_Pane_Refresh);
			setSystem(true);
			setPriority(Job.INTERACTIVE);
		}

		/**
		 * Adds a Runnable to the queue of pending Runnables
		 * 
		 * @param runnable
		 */
		public synchronized void queueRunnable(Runnable runnable) {
			if (runnable != null) {
				runnablesList.add(runnable);
				schedule();
			}
		}

		/**
		 * Removes all pending Runnables from the queue
		 */
		public void purgePendingRunnables() {
			// Runnables already copied by a running job still execute; only those still queued are
			// dropped.
			runnablesList.clear();
		}

		protected IStatus run(IProgressMonitor monitor) {
			if (designPane.getEditor().isEditorDisposed()) {
				designPane.getEditor().getBrowserStatusManager().fireBrowserStatusEvent(5);
				return Status.OK_STATUS;
			}

			// wait until reload is finished. Wait 50 milliseconds between each try.
			while (designPane.getEditor().getDesignPaneController().isReloadInProgress()) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					// do nothing
				}
			}

			// Status 4 is fired before the queued runnables run and status 5 after them; a
			// disposed editor fires only 5.
			designPane.getEditor().getBrowserStatusManager().fireBrowserStatusEvent(4);

			// copy the current list
			List<Runnable> runnablesListCopy;
			synchronized (runnablesList) {
				// A snapshot is taken under the list lock so runnables queued during execution
				// stay for the next run instead of breaking the iteration.
				runnablesListCopy = new ArrayList<Runnable>(runnablesList);
			}
			if (runnablesListCopy.isEmpty()) {
				return Status.OK_STATUS;
			}
			Iterator<Runnable> runnablesIter = runnablesListCopy.iterator();
			Display display = getDesignPane().getOverlay().getDisplay();

			while (runnablesIter.hasNext()) {
				Runnable runnable = runnablesIter.next();
				// Each runnable runs on the UI thread and blocks this job until it has finished,
				// which keeps the queue order.
				display.syncExec(runnable);
			}

			// remove the executed runnables from the list
			runnablesList.removeAll(runnablesListCopy);

			designPane.getEditor().getBrowserStatusManager().fireBrowserStatusEvent(5);

			return Status.OK_STATUS;
		}
	}

	/**
	 * Timer job that reloads the browser.
	 */
	class BrowserReloadTimerJob extends Job {

		private RichPageEditor editor;

		public BrowserReloadTimerJob(RichPageEditor editor) {
			super(Messages.Jobs_Design_Pane_Refresh);
			setSystem(true);
			setPriority(Job.INTERACTIVE);
			this.editor = editor;
		}

		/**
		 * Sets the time until the browser is reloaded.  If there is already
		 * a reload job waiting, it is cancelled.
		 * @param milliseconds
		 */
		public void setTimer(long milliseconds) {
			// A pending reload is replaced by the new delay; a reload that is already running is
			// not cancelled.
			if (getState() != Job.RUNNING)
				cancel();
			schedule(milliseconds);
		}

		protected IStatus run(final IProgressMonitor monitor) {
			// execute the reload in a sync block, because we do not want to do a reload and then 
			// do some resource changes, or some resource change and then reload, it will cause inconsistency in the model.
			Runnable runnable = new Runnable() {
				public void run() {
					if (!editor.isEditorDisposed()) {
						editor.getDesignPaneController().reloadBrowser();
					}
				}
			};

			// get the lock that is used to synchronizing the model changes with the design pane reloads
			Object lock = ModelSynchronizerAdapter.getLock();
			// we synchronized it
			synchronized (lock) {
				// Holding the model synchronizer lock while the reload runs on the UI thread keeps
				// model changes from interleaving with it.
				editor.getSite().getShell().getDisplay().syncExec(runnable);
			}
			return Status.OK_STATUS;
		}
	}

	/**
	 * Determines the size of the design area.
	 */
	private Point calculateDesignSize() {
		Point deviceSize = getDesignPane().getDesignSize();
		if (DesignPane.FULL_SCREEN.equals(deviceSize)) {
			Point scrollableArea = getDesignPane().getScrolledCompositeSize();
			int borderWidth = getDesignPane().getScrolledComposite().getBorderWidth();
			if (borderWidth == 0 && ((getDesignPane().getScrolledComposite().getStyle() & SWT.BORDER) != 0)
					&& "macosx".equals(Platform.getOS())) { //$NON-NLS-1$
				// On OS X a bordered scrolled composite may report a border width of 0, so 1 pixel
				// is assumed.
				borderWidth = 1;
			}
			// The border is subtracted on both sides; for example a 1000x800 area with a 1-pixel
			// border gives 998x798.
			scrollableArea.x -= (2 * borderWidth);
			scrollableArea.y -= (2 * borderWidth);
			return scrollableArea;
		}
		// Orientation value 2 means landscape here, so the device width and height are swapped.
		boolean isLandscape = getDesignPane().getEditor().getSplitPane().getScreenOrientation() == 2;
		boolean isScaleToFit = getDesignPane().getEditor().getSplitPane().isScaleToFit();
		if (isLandscape)
			deviceSize = new Point(deviceSize.y, deviceSize.x);

		float ratio = 1.0f;
		if (isScaleToFit) {
			// get the available size in the scrolled composite
			Rectangle scrollableArea = getDesignPane().getScrolledComposite().getClientArea();
			int borderY = getDesignPane().getDeviceBorderHelper().getBottomWidth()
					+ getDesignPane().getDeviceBorderHelper().getTopWidth()
					+ 2 * getDesignPane().getDeviceBorderHelper().getShadowOffset()
					+ 2 * getDesignPane().getPageAreaGroup().getBorderWidth();
			int borderX = getDesignPane().getDeviceBorderHelper().getLeftWidth()
					+ getDesignPane().getDeviceBorderHelper().getRightWidth()
					+ 2 * getDesignPane().getDeviceBorderHelper().getShadowOffset()
					+ 2 * getDesignPane().getPageAreaGroup().getBorderWidth();
			int width = deviceSize.x;
			int height = deviceSize.y;
			// ratio by height
			if (deviceSize.y + borderY > scrollableArea.height) {
				// Scale is chosen so the device plus its frame fits; for example a 960-pixel
				// device with 100 pixels of frame in a 630-pixel area gives (630-100)/960, about
				// 0.55.
				ratio = (float) (scrollableArea.height - borderY) / height;
			}
			// ratio by width
			if (deviceSize.x + borderX > scrollableArea.width) {
				// When both sides overflow, the smaller of the two ratios is used so that both
				// dimensions fit.
				float widthRatio = (float) (scrollableArea.width - borderX) / width;
				ratio = Math.min(ratio, widthRatio);
			}
			// don't scale to lower than 50%!
			ratio = Math.max(ratio, 0.5f);
			deviceSize = new Point((int) (width * ratio), (int) (height * ratio));
		}
		return new Point(deviceSize.x, deviceSize.y);
	}

	/**
	 * The Model Container
	 */
	public ModelContainer getModelContainer() {
		return designPane.getEditor().getModelContainer();
	}

	/**
	 * Determines whether we are running on Linux
	 */
	public boolean isLinux() {
		return "linux".equals(Platform.getOS()); //$NON-NLS-1$
	}

	/**
	 * Determines whether we are running on OSX
	 */
	public boolean isOSX() {
		return "macosx".equals(Platform.getOS()); //$NON-NLS-1$
	}

	/**
	 * Determines whether the platform supports overlapping transparency
	 */
	public boolean supportsOverlappingTransparency() {
		return supportsOverlappingTransparency;
	}

	/**
	 * Whether repaints are done using a screenshot
	 */
	public boolean isUsingScreenshot() {
		return usingScreenshotForRepaints;
	}

	/**
	 * Constructor.
	 * 
	 * @param designPane
	 */
	public DesignPaneController(DesignPane designPane) {

		this.designPane = designPane;

		IPreferenceStore preferenceStore = RPEPlugin.getDefault().getPreferenceStore();

		// With remembered settings, a per-editor persistent property takes precedence; when it is
		// missing it is seeded from the global preference so later openings agree.
		if (preferenceStore.getBoolean("remember_settings")) { //$NON-NLS-1$
			String designModeStr = getDesignPane().getEditor().getPersistentProperty(
					RPEPreferenceConstants.DESIGN_MODE_PROP_KEY);
			if (designModeStr == null) {
				boolean designMode = preferenceStore.getBoolean("design_mode_enabled"); //$NON-NLS-1$
				getDesignPane().getEditor().setPersistentProperty(RPEPreferenceConstants.DESIGN_MODE_PROP_KEY,
						Boolean.toString(designMode));
				enhancedElements = designMode;
			} else {
				enhancedElements = Boolean.parseBoolean(designModeStr);
			}
		} else {
			enhancedElements = preferenceStore.getBoolean("design_mode_enabled"); //$NON-NLS-1$
		}

	}

	/**
	 * Initialize the design pane controller.
	 * 
	 * @param activePage The initial page to load
	 */
	public void init(int activePage) {
		if (isLinux())
			usingScreenshotForRepaints = true;

		selectionManager = new SelectionManager(this);
		reloadJob = new BrowserReloadTimerJob(designPane.getEditor());

		textEditor = new InplaceTextEditor(this);
		directEditToolbarManager = new DirectEditToolbarManager(this);

		deleteAction = new DeleteAction(null);
		deleteAction.setSelectionManager(selectionManager);

		registerUIListeners();

		// the browser is only set up when the active page is not page 1
		if (activePage != 1) {

			IPreferenceStore preferenceStore = RPEPlugin.getDefault().getPreferenceStore();

			// retrieve restore string
			String webBrowserRestartStr = getDesignPane().getEditor().getPersistentProperty(
					RPEPreferenceConstants.WEB_BROWSER_RESTART_PROP_KEY);
			if (webBrowserRestartStr != null) {

				// if there is a pending restart operation, we will restart with the previous browser
				switchBrowser(Integer.parseInt(webBrowserRestartStr));
				getDesignPane().getEditor().setPersistentProperty(RPEPreferenceConstants.WEB_BROWSER_RESTART_PROP_KEY,
						null);
			} else {

				// initialize the activeBrowser reference
				skipBrowserStorage = true;
				if (preferenceStore.getBoolean("remember_settings")) { //$NON-NLS-1$

					String webBrowserStr = getDesignPane().getEditor().getPersistentProperty(
							RPEPreferenceConstants.WEB_BROWSER_PROP_KEY);
					if (webBrowserStr == null) {

						// use the global settings when editor prefs aren't set
						int webBrowser = preferenceStore.getInt("web_browser"); //$NON-NLS-1$
						getDesignPane().getEditor().setPersistentProperty(RPEPreferenceConstants.WEB_BROWSER_PROP_KEY,
								Integer.toString(webBrowser));
						switchBrowser(webBrowser);
					} else {
						switchBrowser(Integer.parseInt(webBrowserStr));
					}
				} else {
					switchBrowser(preferenceStore.getInt("web_browser")); //$NON-NLS-1$
				}
			}
			// no browser could be created
			if (activeBrowser == null){
				// When browser creation fails, the error message is already showing and the
				// remaining setup is skipped, so isBrowserLoaded stays false.
				return;
			}

			// refresh the browser command state
			if (isLinux()) {
				ICommandService service = (ICommandService) getDesignPane().getEditor().getSite().getService(
						ICommandService.class);
				if (service != null) {
					service.refreshElements("com.ibm.etools.rpe.internal.handlers.BrowserHandler", null); //$NON-NLS-1$
				}
				designPane.getEditor().getSplitPane().browserLoaded(activeBrowser);

			}
			
			skipBrowserStorage = false;

			/*
			 * Load the page either immediately - or wait for
			 * the initial width resize
			 */
			Point browserSize = activeBrowser.getSize();
			// A browser that has not been laid out yet has size 0x0; the URL is loaded on the
			// first resize and the listener then removes itself so it loads only once.
			if (browserSize.x == 0 && browserSize.y == 0) {
				activeBrowser.addControlListener(new ControlAdapter() {
					public void controlResized(ControlEvent e) {
						setBrowserUrl();
						activeBrowser.removeControlListener(this);
					}
				});
			} else {
				setBrowserUrl();
			}
			pageLoadContext = null;
			// A white 2000x2000 image is drawn until the first real capture, so the overlay does
			// not show leftover content while the page loads.
			createBlankScreenshot();					

			buildContextMenu();
			// This flag is static, so it is shared by every controller instance.
			isBrowserLoaded = true;
		}
		
		designPane.getEditor().getSplitPane().setDesignMode(enhancedElements);
	
	}
	
	public void checkBrowserLoaded(int activePage) {
		if (isBrowserLoaded == false) {
			init(activePage);
		}
	}

	/**
	 * Creates a blank screenshot.
	 */
	private void createBlankScreenshot() {
		if (screenshot != null)
			screenshot.dispose();

		Rectangle size = new Rectangle(0, 0, 2000, 2000);
		screenshot = new Image(activeBrowser.getDisplay(), size);
		GC gc = new GC(screenshot);
		gc.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		gc.fillRectangle(size);
		gc.dispose();
		suppressScreenshot = false;
	}

	
	/**
	 * Switch current browser to the one specified.    Note that browsers cannot
	 * be disposed once they are started - we can have one active browser, and
	 * an unlimited number of ones that are started.
	 * 
	 * @param type One of the BrowserUtil browser type values.
	 */
	public void switchBrowser(int type) {
		
		int previousBrowserType = activeBrowserType;
		activeBrowserType = type;

		// make sure current browser is hidden
		if (activeBrowser != null) {
			// The previous browser is hidden and the page state is saved into pageLoadContext so
			// it can be restored after the next load.
			activeBrowser.moveBelow(null);
			activeBrowser.setVisible(false);
			pageLoadContext = new TransformerContextImpl(getDesignPane().getEditor(), TransformerContext.CHANGE_TYPE.PAGE_LOAD);
			getModelContainer().getTransformerManager().savePageState(
					getModelContainer().getPageModel().getDocument(), pageLoadContext);
		}

		Browser browser = initializedBrowsersMap.get(new Integer(type));
		if (browser != null) {
			// re-use the existing browser; its contents will be reloaded from the model
			reloadInProgress = true;
			activeBrowser = browser;
		} else {
			// create a new browser
			Composite browserParent = designPane.getPageAreaGroup();

			// Creating a Browser can change the parent's tab order, so the list is saved here and
			// restored after creation.
			Control[] tabList = browserParent.getTabList();
			try {
				if (type == BrowserUtil.getPlatformNativeBrowserType()) {
					browser = new Browser(browserParent, SWT.NONE);
				} else if (type == 1) {
					// Firefox
					int flags = BrowserUtil.getInitializedBrowsers();
					// Flag 4 (WebKit) and flag 1 (Mozilla) are not allowed together in one
					// process, so a conflict stops creation and offers to revert.
					if ((flags & 4) != 0) {
						throw new BrowserCoexistenceException(1);
					}
					
					browser = new Browser(browserParent, SWT.MOZILLA);
					BrowserUtil.addInitializedBrowser(1);
				} else if ( type == 4 ) {
					// Safari / WebKit
					try {
						// Load the SWT.WEBKIT constant using reflection
						Field webkitConstantField = SWT.class.getField("WEBKIT");  //$NON-NLS-1$ 
						// WEBKIT is read through reflection so the code also loads against SWT
						// versions that do not define the constant; a missing field is reported as
						// Safari being unavailable.
						int arg = webkitConstantField.getInt(new SWT());

						int flags = BrowserUtil.getInitializedBrowsers();
						if ((flags & 1) != 0) {
							throw new BrowserCoexistenceException(4);
						}
						
						try {
							browser = new Browser(browserParent, arg);
							BrowserUtil.addInitializedBrowser(4);
						}
						catch ( SWTError se ) {
							throw new SafariUnavailableException();							
						}
							
					} catch (NoSuchFieldException ex) {
						throw new SafariUnavailableException();							
					} catch (SecurityException ex) {
						// just don't init the safari browser
					} catch (IllegalAccessException ex) {
						// just don't init the safari browser
					} catch (IllegalArgumentException ex) {
						// just don't init the safari browser
					}
				}
			} catch (SWTException ex) {
				displayBrowserCreationFailureMessage(type);				
				activeBrowser = null;
				return;
			} catch (SWTError ex) {
				displayBrowserCreationFailureMessage(type);				
				activeBrowser = null;
				return;
			}
			catch (BrowserCoexistenceException ex) {
				BrowserCoexistenceInfoDialog dialog = new BrowserCoexistenceInfoDialog(
						getDesignPane().getDesignPaneComposite().getShell(),
						getDesignPane().getEditor(),
						ex.getTargetBrowserType() );
				dialog.create();
				// When the dialog returns 1, the previous browser type is restored; type 0 means
				// no previous browser existed, so the platform native type is used.
				if (dialog.open() == 1) {					
					int browserTypeToRestoreTo = previousBrowserType;
					if (browserTypeToRestoreTo == 0) {
						// revert back to the platform native browser type
						browserTypeToRestoreTo = BrowserUtil.getPlatformNativeBrowserType();
					}
					switchBrowser(browserTypeToRestoreTo);
				}
				// The method returns after a possible recursive switch, so the persistence and UI
				// updates below run only inside that call.
				return;
			}
			catch (SafariUnavailableException ex) {
				displayBrowserCreationFailureMessage(type);				
				activeBrowser = null;
				return;			
			}
			
			// browser can still be null here when the reflection for WebKit failed silently; in
			// that case nothing is registered and the rest of the method works with the old
			// activeBrowser value.
			if (browser != null) {

				reloadInProgress = true;

				activeBrowser = browser;
				browser.setLayout(new FillLayout());
				browserParent.setTabList(tabList);
				registerBrowserFunctions();
				registerBrowserListeners();
				setupBrowserPreferences();

				initializedBrowsersMap.put(new Integer(type), browser);
				// Records the type, including the native one, for the coexistence checks above.
				BrowserUtil.addInitializedBrowser(type);
			}
		}
		if (activeBrowser != null) {
			removeErrorMessage();
			designPane.getTextEditorWidget().moveBelow(null);
			// Stacking order: the text editor widget goes to the bottom, then the browser, with
			// the overlay on top so it receives mouse input.
			activeBrowser.moveAbove(null);
			activeBrowser.setVisible(true);
			designPane.getOverlay().moveAbove(null);
			setupWidgetSizes();
			
			// Save last selected web browser in memory
			BrowserUtil.setLastSelectedBrowser(type);
		}

		if (!skipBrowserStorage) {
			IPreferenceStore preferenceStore = RPEPlugin.getDefault().getPreferenceStore();
			if (preferenceStore.getBoolean("remember_settings")) { //$NON-NLS-1$
				getDesignPane().getEditor().setPersistentProperty(RPEPreferenceConstants.WEB_BROWSER_PROP_KEY,
						Integer.toString(type));
			}
		}

		// update the browser selection in the UI
		designPane.getEditor().getSplitPane().changeBrowserUISelection(type);
		// A fresh BrowserHandler is created just to refresh the menu check state for the new type.
		repaint();
		BrowserHandler browserHandler = new BrowserHandler();
		browserHandler.toggleMenuStatus(type);
	}
	
	/**
	 * Updates UI to indicate that a bad browser was chosen somehow.  Can be used
	 * if lazy browser initialization causes the browser specified (either via preferences 
	 * or via initializeBrowser() call) to fail.
	 */
	public void indicateBadBrowser() {
		displayBrowserCreationFailureMessage(getActiveBrowserType());				
		// Clearing activeBrowser leaves the controller in the same state as a failed creation.
		activeBrowser = null;
	}
	
	/**
	 * Displays an informational message that indicates that the desired browser type is not available
	 * if we are running in an environment that cannot support the requested browser type.
	 *  
	 * @param desiredBrowserType the desired browser type
	 */
	private void displayBrowserCreationFailureMessage( int desiredBrowserType ) {
		if ( errorMessageArea != null ) {
			// Only one error area exists at a time; an earlier one is disposed before it is
			// rebuilt.
			errorMessageArea.dispose();
		}
		
	    ScrolledComposite scrollComposite = getDesignPane().getScrolledComposite();
	    scrollComposite.getVerticalBar().setVisible(false);
	    scrollComposite.getHorizontalBar().setVisible(false);	    
		Point scrolledCompositeSize = scrollComposite.getSize();
		scrolledCompositeSize.x -= 2 * scrollComposite.getBorderWidth();
		scrolledCompositeSize.y -= 2 * scrollComposite.getBorderWidth();
		
		errorMessageArea = new Composite( getDesignPane().getScrolledComposite(), SWT.NONE );
		errorMessageArea.setBounds(0, 0, scrolledCompositeSize.x, scrolledCompositeSize.y);
		GridLayout gridLayout = new GridLayout();
		errorMessageArea.setLayout(gridLayout);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(errorMessageArea);
		Composite messageComposite = new Composite(errorMessageArea, SWT.NONE);
		GridLayout messageLayout = new GridLayout(2, false);		
		messageComposite.setLayout(messageLayout);
		GridDataFactory.fillDefaults().align(SWT.CENTER, SWT.CENTER).grab(true, true).applyTo(messageComposite);
		
		String errorMessage;
		switch (desiredBrowserType) {
		case 4:
			// Safari / WebKit
			errorMessage = Messages.DesignPaneController_safari_unavailable;
			break;
		default:
			errorMessage = Messages.DesignPaneController_browser_failure;
			break;
		}
		if (errorMessageWarningIcon == null) {
			URL warningUrl = RPEPlugin.getDefault().getBundle().getEntry("icons/warning.gif"); //$NON-NLS-1$
			errorMessageWarningIcon = ImageDescriptor.createFromURL(warningUrl).createImage();
		}
		Label warningIconLabel = new Label(messageComposite, SWT.NONE);
		warningIconLabel.setImage(errorMessageWarningIcon);
		
		Label warningMessageLabel = new Label(messageComposite, SWT.WRAP);
		warningMessageLabel.setText(errorMessage);
		GridData messageData = new GridData(GridData.FILL_HORIZONTAL);
		messageData.verticalAlignment = SWT.BEGINNING;
		messageData.horizontalAlignment = SWT.CENTER;
		messageData.widthHint = 400;
		warningMessageLabel.setLayoutData(messageData);
		
		new Label(messageComposite, SWT.NONE);
		addBrowserInfoDocLink(messageComposite);
		
		getDesignPane().getMainComposite().setSize(scrolledCompositeSize);
		getDesignPane().getDesignPaneComposite().setSize(scrolledCompositeSize);
		getDesignPane().getOverlay().setSize(scrolledCompositeSize);
		
		scrollComposite.setExpandVertical(false);
		scrollComposite.setExpandHorizontal(false);
		scrollComposite.setContent(errorMessageArea);
		errorMessageArea.pack();
		errorMessageArea.setBounds(0, 0, scrolledCompositeSize.x, scrolledCompositeSize.y);
		
		// While the pane is inoperable, scripts are refused and model synchronizer updates are
		// suspended until removeErrorMessage turns them back on.
		designPaneInoperable = true;		
		ModelSynchronizerAdapter.suspendUpdates(getModelContainer().getPageModel());		
		designPane.getEditor().getSplitPane().setLoadingStatus(false);
	}
	
	/**
	 * Creates a link displaying additional information regarding supported browsers.
	 * 
	 * @param messageComposite the composite to which the link will be added
	 */
	static void addBrowserInfoDocLink(Composite messageComposite) {
	    boolean isWorklightPluginPresent = false;
	    
	    Bundle worklightBundle = Platform.getBundle("com.worklight.studio.plugin"); //$NON-NLS-1$
	    
	    if (worklightBundle != null) {
	    	isWorklightPluginPresent = true;
	    }
	    
	    final boolean isWorklight = isWorklightPluginPresent; 

		// Instantiate a new link control 
		Link additionalInfoLink = new Link(messageComposite, SWT.WRAP);
		// Set its text
		additionalInfoLink.setText("<A>" + Messages.DesignPaneController_additional_information + "</A>"); //$NON-NLS-1$ //$NON-NLS-2$
		GridData linkData = new GridData(GridData.FILL_HORIZONTAL); 
		additionalInfoLink.setLayoutData(linkData);
		additionalInfoLink.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {						
				String docLinkPath = null;
				if (!isWorklight) {
					docLinkPath = "/com.ibm.etools.rpe.doc/topics/trpebrowsersupport.html"; //$NON-NLS-1$
				} else {
					String contextHelpID = "com.ibm.etools.rpe.rpe_browser_support"; //$NON-NLS-1$
					// When that bundle is present, help is found through a context id and the
					// first related topic is used, so the context must define at least one topic.
					docLinkPath = HelpSystem.getContext(contextHelpID).getRelatedTopics()[0].getHref();
				}
				PlatformUI.getWorkbench().getHelpSystem().displayHelpResource(docLinkPath);				
			}
		});

	}
	
	/**
	 * Removes the error message if present and restores the scrolled composite's contents to the normal design page area.
	 */
	private void removeErrorMessage() {
		// This reverses displayBrowserCreationFailureMessage, including turning model synchronizer
		// updates back on.
		getDesignPane().getScrolledComposite().setContent(getDesignPane().getMainComposite());
		getDesignPane().getScrolledComposite().setExpandHorizontal(true);
		getDesignPane().getScrolledComposite().setExpandVertical(true);
		if ( errorMessageArea != null ) {
			errorMessageArea.dispose();
			errorMessageArea = null;
		}
		designPaneInoperable = false;
		ModelSynchronizerAdapter.enableUpdates(getModelContainer().getPageModel());
	}
	
	/**
	 * Returns whether the design pane is inoperable.  This typically occurs when the browser
	 * type in use is not available to us.
	 * 
	 * @return <code>true</code> if the design pane is inoperable, <code>false</code> if not
	 */
	public boolean isDesignPaneInoperable() {
		return designPaneInoperable;
	}

	/**
	 * Creates our custom functions for the browser.
	 */
	private void registerBrowserFunctions() {
		// request repaint bounce
		new RequestRepaintFunction(this, activeBrowser, "IBMRPE_request_repaint"); //$NON-NLS-1$

		new BadBrowserNotifierFunction(this, activeBrowser, "IBMRPE_bad_browser"); //$NON-NLS-1$

		// log for JS debugging
		new PrintlnFunction(this, activeBrowser, "log"); //$NON-NLS-1$
	}

	/**
	 * Setup the user interface listeners
	 */
	private void registerUIListeners() {
		// screenshot bounce
		designPane.getOverlay().addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {

				// if a recapture was requested and our editor's shell is active,
				// take a new screen capture instead of painting.
				if (needsRecapture && Display.getCurrent().getActiveShell() == designPane.getEditor().getSite().getShell()) {
					needsRecapture = false;
					if (activeBrowser != null)
						activeBrowser.getDisplay().syncExec(new ScreenCaptureRunnable());
					return;
				}

				// if the browser is on top, we also need a capture
				if (isBrowserOnTop) {
					if (activeBrowser != null)
						activeBrowser.getDisplay().syncExec(new ScreenCaptureRunnable());
					return;
				}

				// draw the screenshot
				if (screenshot != null && (!suppressScreenshot || usingScreenshotForRepaints)) {
					Rectangle bounds = screenshot.getBounds();
					e.gc.drawImage(screenshot, 0, 0, bounds.width, bounds.height, 0, 0, bounds.width, bounds.height);
				}
				// Selection feedback is skipped during a reload because the node positions are out
				// of date.
				if (!reloadInProgress)
					selectionManager.refreshPainting(e);

				if (dndHandler.isDragInProgress())
					dndHandler.paintFeedback(e);

				// async paint border
				if (getTextEditor().isInEditMode()) {
					// Skipping one border repaint breaks the cycle in which redrawing the text
					// editor container triggers another overlay paint.
					if (ignoreNextTextBorderRepaint) {
						ignoreNextTextBorderRepaint = false;
						return;
					}
					e.display.asyncExec(new Runnable() {
						public void run() {
							// Background capturing must be done outside of the paint handler
							if (!designPane.getTextEditorHelper().isBorderVisible()) {
								designPane.getTextEditorHelper().captureBackground();
								designPane.getTextEditorHelper().showBorder();
							}
							designPane.getTextEditorContainer().redraw();
							designPane.getTextEditorContainer().update();
						}
					});
				}

			}
		});

		// pane resize
		designPane.getScrolledComposite().addControlListener(new ControlListener() {
			public void controlResized(ControlEvent e) {
				getToolbarManager().hide();
				getTextEditor().finishEditing(true);
				setupWidgetSizes();
				repaint();
			}

			public void controlMoved(ControlEvent e) {
			}
		});

		// editor resize
		designPane.getPageAreaGroup().getParent().addControlListener(new ControlListener() {
			public void controlResized(ControlEvent e) {
				setupWidgetSizes();
				repaint();
			}

			public void controlMoved(ControlEvent e) {
			}
		});

		designPane.getVerticalScrollComposite().addControlListener(new ControlListener() {
			private boolean lock = false;

			public void controlResized(ControlEvent arg0) {
				Composite vComp = designPane.getVerticalScrollComposite();
				// The 9-pixel margin ignores resizes where the composite is only about as wide as
				// its scrollbar; lock blocks the re-entry caused by the layout inside this
				// handler.
				if (vComp.getSize().x > vComp.getVerticalBar().getSize().x + 9) {
					if (lock)
						return;
					lock = true;
					setupWidgetSizes(false, false);
					repaint();
					lock = false;
				}
			}

			public void controlMoved(ControlEvent arg0) {
			}
		});

		designPane.getHorizontalScrollComposite().addControlListener(new ControlListener() {
			private boolean lock = false;

			public void controlResized(ControlEvent arg0) {
				Composite hComp = designPane.getHorizontalScrollComposite();
				// Same guard as the vertical case, comparing width against the horizontal bar
				// height.
				if (hComp.getSize().x > hComp.getHorizontalBar().getSize().y + 9) {
					if (lock)
						return;
					lock = true;
					setupWidgetSizes(false, false);
					repaint();
					lock = false;
				}
			}

			public void controlMoved(ControlEvent arg0) {
			}
		});

		// key strokes
		designPane.getOverlay().addKeyListener(new KeyListener() {

			public void keyPressed(KeyEvent e) {

				boolean shiftKeyPressed = (e.stateMask & SWT.SHIFT) != 0;

				// TAB
				if (e.keyCode == 9) {
					// Shift+Tab traverses from the design pane composite and Tab from the overlay,
					// which moves keyboard focus out of the canvas in either direction.
					if ((e.stateMask & SWT.SHIFT) != 0)
						designPane.getDesignPaneComposite().traverse(SWT.TRAVERSE_TAB_PREVIOUS);
					else
						designPane.getOverlay().traverse(SWT.TRAVERSE_TAB_NEXT);
				} else if (e.keyCode == SWT.ARROW_RIGHT) // arrow keys
					selectionManager.moveRight(shiftKeyPressed);
				else if (e.keyCode == SWT.ARROW_LEFT) {
					selectionManager.moveLeft(shiftKeyPressed);
				} else if (e.keyCode == SWT.ARROW_UP) {
					selectionManager.moveUp(shiftKeyPressed);
				} else if (e.keyCode == SWT.ARROW_DOWN) {
					selectionManager.moveDown(shiftKeyPressed);
				} // Delete
				else if (e.keyCode == SWT.BS) {
					deleteAction.deleteCurrentlySelectedNodes(true);
				} // Refresh
				else if (e.keyCode == SWT.F5) {
					reloadBrowser();
				} // ENTER
				else if (e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR) {
					List<Node> selectedNode = selectionManager.getSelectedNodes();
					// Inline editing starts from the keyboard only when exactly one node is
					// selected.
					if (selectedNode.size() == 1)
						enterInlineTextEdit(selectedNode.get(0), null);
				}
			}

			public void keyReleased(KeyEvent e) {
			}
		});

		// mouse down
		overlayMouseListener = new OverlayMouseListener();
		designPane.getOverlay().addMouseListener(overlayMouseListener);

		// move the mouse -> post the event to start polling for hover.
		designPane.getOverlay().addMouseMoveListener(new MouseMoveListener() {

			public void mouseMove(MouseEvent e) {
				hoverJob.setPosition(new Point(e.x, e.y));
			}
		});

		// mouse clicked in the gap - clear selection
		designPane.getMainComposite().addMouseListener(new MouseListener() {
			public void mouseUp(MouseEvent arg0) {
				selectionManager.setSelectedNode(null);
			}

			public void mouseDoubleClick(MouseEvent arg0) {
			}

			public void mouseDown(MouseEvent arg0) {
			}
		});

		// mouse clicked in the gap - clear selection
		designPane.getDeviceBorder().addMouseListener(new MouseListener() {
			public void mouseUp(MouseEvent arg0) {
				selectionManager.setSelectedNode(null);
			}

			public void mouseDoubleClick(MouseEvent arg0) {
			}

			public void mouseDown(MouseEvent arg0) {
			}
		});

		// init the scroll manager
		scrollManager = new ScrollManager(this);
		scrollManager.setup();

		// init the dnd handler
		dndHandler = new DnDHandler(this);
		dndHandler.setup();

		// scrollbar listeners
		designPane.getScrolledComposite().getHorizontalBar().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				repaint();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				repaint();
			}
		});

		designPane.getScrolledComposite().getVerticalBar().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				repaint();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				repaint();
			}
		});
	}

	/**
	 * Adds the specified listener to this canvas
	 * 
	 * @param listener
	 */
	public void addHoverListener(HoverListener listener) {
		synchronized (hoverListeners) {
			if (!hoverListeners.contains(listener))
				hoverListeners.add(listener);
		}
	}

	/**
	 * Removes the specified listener from this canvas
	 * 
	 * @param listener
	 */
	public void removeHoverListener(HoverListener listener) {
		synchronized (hoverListeners) {
			hoverListeners.remove(listener);
		}
	}

	/**
	 * Enters into the in-line Text editor
	 * 
	 * @param editNode - the edited Node
	 * @param clickTarget - the point where the user has clicked on the Overlay. Could be null meaning that we should optimally position the caret.
	 */
	private void enterInlineTextEdit(Node editNode, Point clickTarget) {
		if (editNode != null) {
			textEditor.beginEditing(editNode, clickTarget);
		}
	}

	/**
	 * Setup the browser listeners.
	 */
	private void registerBrowserListeners() {

		// capture the 'complete' state of the page load
		activeBrowser.addProgressListener(new ProgressListener() {
			public void completed(ProgressEvent event) {

				if (activeBrowser == null)
					return;

				// delay the completion handling for the WebKit browser
				final int jobDelay = activeBrowserType == 4 ? 50 : 0;

				Job job = new Job("") { //$NON-NLS-1$
					protected IStatus run(IProgressMonitor progressMonitor) {
						activeBrowser.getDisplay().asyncExec(new Runnable() {
							public void run() {

								if (designPane.getEditor().isEditorDisposed()) {
									return;
								}

								// The reload flag is cleared first so the layout and position
								// scripts below can evaluate instead of hitting
								// BrowserBusyException.
								reloadInProgress = false;
								setupWidgetSizes();
								getScrollManager().resetScrollbars();
								undoScreenshot();
								gatherPositionsAndRepaint();
								designPane.getEditor().getSplitPane().setLoadingStatus(false);

								designPane
										.getEditor()
										.getBrowserStatusManager()
										.fireBrowserStatusEvent(3);
							}
						});
						// Server paths registered for this editor are removed after every
						// completed load.
						JettyServer.getInstance().removeRegisteredPaths(getDesignPane().getEditor());
						return Status.OK_STATUS;
					}
				};
				job.schedule(jobDelay);

			}

			public void changed(ProgressEvent event) {
			}
		});

		// only allow navigation to the loaded page
		activeBrowser.addLocationListener(new LocationListener() {
			public void changing(LocationEvent event) {
				String target = event.location;
				if (target == null) {
					event.doit = false;
					return;
				}

				// Only URLs ending with the "__loadpage" marker that setBrowserUrl appends may
				// load; link clicks inside the page are blocked.
				if (!target.endsWith("__loadpage")) //$NON-NLS-1$
					event.doit = false;
			}

			public void changed(LocationEvent event) {
			}
		});

		activeBrowser.addControlListener(new ControlListener() {
			public void controlResized(ControlEvent e) {
				getScrollManager().resetScrollbars();
				gatherPositionsAndRepaint();
			}

			public void controlMoved(ControlEvent e) {
			}
		});
		
		activeBrowser.addOpenWindowListener(new OpenWindowListener() {					
			// overwrite default OpenWindowListener in order to handle JS windows/popups
			public void open(WindowEvent event) {
				// required=true with a null browser cancels pop-ups opened by the page.
				event.required = true; // Cancel opening of the window
				event.browser = null;
			}
		});
	}

	/**
	 * Builds the context menu.
	 */
	private void buildContextMenu() {
		contextMenuManager = new ContextMenuManager(this, designPane.getDesignPaneComposite().getShell());
	}

	/**
	 * Sets the design pane size; a non-positive size selects full screen.
	 */
	public void setDesignPaneSize(Point newSize) {
		// A zero or negative dimension selects full-screen mode.
		if (newSize.x > 0 && newSize.y > 0) {
			designPane.setDesignSize(newSize);
		} else {
			designPane.setDesignSize(DesignPane.FULL_SCREEN);
		}
		setupWidgetSizes();
	}

	/**
	 * Called when the window size changes.  Sets up the widget placements and sizes.
	 */
	public void setupWidgetSizes() {
		setupWidgetSizes(true, false);
	}

	/**
	 * Called when the window size changes.  Sets up the widget placements and sizes.
	 */
	private void setupWidgetSizes(boolean resizeScrolledComposite, boolean onlyResizeBrowserStack) {
		// this method might get called from the error message composite too early
		if (designPane.getDesignPaneComposite().isDisposed()) {
			return;
		}

		// prevent re-entrant calls, except on OSX
		if (controllerResizing && !isOSX())
			return;

		controllerResizing = true;
		try {

			// Without a browser only the error area is resized, since the code below uses
			// activeBrowser.
			if (isDesignPaneInoperable()) {
				// just resize the error message composite, if present
				if (errorMessageArea != null && !errorMessageArea.isDisposed()) {
					ScrolledComposite scrollComposite = getDesignPane().getScrolledComposite();
					Point scrolledCompositeSize = scrollComposite.getSize();
					scrolledCompositeSize.x -= 2 * scrollComposite.getBorderWidth();
					scrolledCompositeSize.y -= 2 * scrollComposite.getBorderWidth();
					errorMessageArea.setSize(scrolledCompositeSize);
				}
				return;
			}

			// first calc the design area size
			Point designSize = calculateDesignSize();

			Point deviceFrameSize = designSize;
			Point scrolledMinSize = designSize;

			boolean isMobileDevice = !designPane.isFullScreenDeviceSize();
			// in case it is not a mobile device, there is no need to show the border decorations
			DeviceBorderHelper borderHelper = designPane.getDeviceBorderHelper();
			boolean isDeviceFrameVisible = isMobileDevice && borderHelper.isBorderVisible();

			boolean isPortraitMode = designPane.getEditor().getSplitPane().getScreenOrientation() == 1;

			if (isDeviceFrameVisible) {
				if (isPortraitMode) {
					deviceFrameSize = new Point(designSize.x + borderHelper.getLeftWidth() + borderHelper.getRightWidth()
							+ 2 * borderHelper.getShadowOffset(), designSize.y + borderHelper.getTopWidth()
							+ borderHelper.getBottomWidth() + 2 * borderHelper.getShadowOffset());
				} else {
					deviceFrameSize = new Point(designSize.x + borderHelper.getTopWidth() + borderHelper.getBottomWidth()
							+ 2 * borderHelper.getShadowOffset(), designSize.y + borderHelper.getLeftWidth()
							+ borderHelper.getRightWidth() + 2 * borderHelper.getShadowOffset());
				}

				scrolledMinSize = new Point(deviceFrameSize.x, deviceFrameSize.y);
			}

			if (!onlyResizeBrowserStack) {
				if (!isOSX())
				{
					// Decorations are hidden during layout to avoid flicker and shown again at the
					// end; on OS X they stay visible.
					designPane.getVerticalScrollComposite().setVisible(false);
					designPane.getHorizontalScrollComposite().setVisible(false);
					// hide the device border during the layout / resize
					designPane.getDeviceBorder().setVisible(false);

				}

				if (resizeScrolledComposite) {
					designPane.getScrolledComposite().setMinSize(scrolledMinSize);

					//force re-layout 
					designPane.getScrolledComposite().update();
				}

				//keep the device centered...
				Rectangle scrollAreaSize = designPane.getScrolledComposite().getClientArea();

				// The device is centred horizontally and kept at the left edge when wider than the
				// area; for example a 1000-pixel area and a 400-pixel frame give 300.
				int leftPosition = (scrollAreaSize.width - deviceFrameSize.x) / 2;

				if (leftPosition < 0)
					leftPosition = 0;

				int topPosition = 0;

				//make sure the scrollbars size is not part of the design area size
				int barSizeX = designPane.getVerticalScrollComposite().getVerticalBar().getSize().x;
				int barSizeY = designPane.getHorizontalScrollComposite().getHorizontalBar().getSize().y;
				int pageAreaBorderWidth = designPane.getPageAreaGroup().getBorderWidth();
				if (pageAreaBorderWidth == 0 && (getDesignPane().getPageAreaGroup().getStyle() & SWT.BORDER) != 0
						&& isOSX())
				{
					// On OS X a bordered group may report a border width of 0, so 1 pixel is
					// assumed as in calculateDesignSize.
					pageAreaBorderWidth = 1;
				}

				designPane.getVerticalScrollComposite().setBounds(0, 0, barSizeX, designSize.y + pageAreaBorderWidth * 2);
				designPane.getHorizontalScrollComposite().setBounds(0, 0, designSize.x + pageAreaBorderWidth * 2, barSizeY);

				// The trim plus the client area gives the full width the scroll composite needs
				// beside its bar.
				int vCompositeWidth = designPane.getVerticalScrollComposite().computeTrim(0, 0, 0, 100).width
						+ designPane.getVerticalScrollComposite().getClientArea().width;
				int hCompositeHeight = designPane.getHorizontalScrollComposite().computeTrim(0, 0, 100, 0).height
						+ designPane.getHorizontalScrollComposite().getClientArea().height;

				if (isDeviceFrameVisible) {
					// place the border
					designPane.getDeviceBorder().setBounds(leftPosition, topPosition, deviceFrameSize.x, deviceFrameSize.y);

					//align the decorators
					designPane.getVerticalScrollComposite().setBounds(
							borderHelper.getShadowOffset() + borderHelper.getLeftWidth() + designSize.x
									- (vCompositeWidth - barSizeX) + pageAreaBorderWidth,
							borderHelper.getTopWidth() + borderHelper.getShadowOffset() - pageAreaBorderWidth,
							vCompositeWidth, designSize.y + pageAreaBorderWidth * 2);
					designPane.getHorizontalScrollComposite().setBounds(
							borderHelper.getLeftWidth() + borderHelper.getShadowOffset() - pageAreaBorderWidth,
							borderHelper.getShadowOffset() + borderHelper.getTopWidth() + designSize.y
									- (hCompositeHeight - barSizeY) + pageAreaBorderWidth, designSize.x + pageAreaBorderWidth
									* 2, hCompositeHeight);
				} else {
					designPane.getDeviceBorder().setBounds(leftPosition, topPosition, deviceFrameSize.x, deviceFrameSize.y);

					designPane.getVerticalScrollComposite().setBounds(designSize.x - barSizeX - (vCompositeWidth - barSizeX),
							0, vCompositeWidth, designSize.y - barSizeY);

					designPane.getHorizontalScrollComposite().setBounds(0,
							designSize.y - barSizeY - (hCompositeHeight - barSizeY), designSize.x - barSizeX, hCompositeHeight);

					// take into account the scrollbars and pageAreaBorderWidth while we evaluate the design area for a case of non-mobile device
					designSize = new Point(deviceFrameSize.x - barSizeX - 2 * pageAreaBorderWidth, deviceFrameSize.y - barSizeY
							- 2 * pageAreaBorderWidth);
				}

				int left = isPortraitMode ? borderHelper.getLeftWidth() : borderHelper.getTopWidth();
				left += borderHelper.getShadowOffset();
				left -= pageAreaBorderWidth;
				// In landscape the frame is rotated, so the top and right frame widths supply the
				// offsets.
				int top = isPortraitMode ? borderHelper.getTopWidth() : borderHelper.getRightWidth();
				top += borderHelper.getShadowOffset();
				top -= pageAreaBorderWidth;

				if (!isDeviceFrameVisible) {
					left = 0;
					top = 0;
				}

				designPane.getDesignPaneComposite().setBounds(left, top, designSize.x + 2 * pageAreaBorderWidth,
						designSize.y + 2 * pageAreaBorderWidth);
			}

			//adjust the page area size to the rest of the stuff
			designPane.getPageAreaGroup().setBounds(designPane.getDesignPaneComposite().getClientArea());

			//and, of course, the overlay needs to be fixed too.
			designPane.getOverlay().setBounds(designPane.getPageAreaGroup().getClientArea());

			Rectangle browserBounds = designPane.getPageAreaGroup().getClientArea();
			boolean scaleDevice = getDesignPane().getEditor().getSplitPane().isScaleToFit()
					&& !DesignPane.FULL_SCREEN.equals(designPane.getDesignSize());

			// Is scaling of the final device set?
			if (scaleDevice) {
				try {
					// first evaluate if the browser supports scaling
					String scriptCheck = JsLoader.getScript(RPEPlugin.getDefault().getBundle(),
							"js/scale/CSSTransformSupport.js", new Object[0]); //$NON-NLS-1$
					Object result = evaluateScript(scriptCheck);
					// the size is set for portrait... need to swap in case of landscape
					Point deviceSize = getDesignPane().getDesignSize();
					if (getDesignPane().getEditor().getSplitPane().getScreenOrientation() == 2) {
						deviceSize = new Point(deviceSize.y, deviceSize.x);
					}
					// The scale factor comes from the height; for example a 480-pixel-high client
					// area and a 960-pixel device give 0.5.
					float scaleFactor = (float) browserBounds.height / (float) deviceSize.y;
					// When CSS transforms are supported, the browser keeps the full device size
					// and the script scales it down visually.
					if (Boolean.TRUE.equals(result)) {
						browserBounds = new Rectangle(browserBounds.x, browserBounds.y, deviceSize.x, deviceSize.y);
					}
					String script = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/scale/ScaleDevice.js", //$NON-NLS-1$
							new Object[] { Float.valueOf(scaleFactor) });
					executeScript(script, false);
				} catch (BrowserBusyException e) {
					// ignore
				}
			} else {
				// Without scaling, factor 1 resets any earlier transform.
				String script = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/scale/ScaleDevice.js", //$NON-NLS-1$
						new Object[] { Integer.valueOf(1) });
				executeScript(script, false);
			}

			//finally, activate the browser!
			activeBrowser.setBounds(browserBounds);

			// A browser-only resize, used before a capture, skips showing the decorations and
			// recomputing positions.
			if (!onlyResizeBrowserStack) {

				// show the decorations again
				designPane.getVerticalScrollComposite().setVisible(true);
				designPane.getHorizontalScrollComposite().setVisible(true);
				designPane.getDeviceBorder().setVisible(true);

				// reset the scroll bars
				scrollManager.resetScrollbars();
				gatherPositionsAndRepaint();
			}
		} finally {
			controllerResizing = false;
		}
	}

	/**
	 * Retrieves the design pane control
	 * 
	 * @return the DesignPane
	 */
	public DesignPane getDesignPane() {
		return designPane;
	}

	/**
	 * Returns the scroll manager of the current control
	 * 
	 * @return the scroll manager of the current control
	 */
	public ScrollManager getScrollManager() {
		return scrollManager;
	}

	public void gatherPositionsAndRepaint() {
		List<Node> nodes = new ArrayList<Node>();
		nodes.addAll(selectionManager.getSelectedNodes());
		
		List<SmartHighlightContributor.HighlightNodeSet> highlightNodeSets = SmartHighlightManager.getInstance().getHighlightNodeSet(designPane.getEditor());
		if (highlightNodeSets != null && highlightNodeSets.size() > 0 )	{
			Iterator<SmartHighlightContributor.HighlightNodeSet> highlightNodeSetsIterator = highlightNodeSets.iterator();
			while (highlightNodeSetsIterator.hasNext()) {
				SmartHighlightContributor.HighlightNodeSet highlightNodeSet = highlightNodeSetsIterator.next();
				List<Node> highlightNodes = highlightNodeSet.getNodes();
				if (highlightNodes != null  && highlightNodes.size() > 0      ) {
					nodes.addAll(highlightNodes);
				}
			}
		}
		
		String[] nodeIds = new String[nodes.size()];
		Iterator<Node> i = nodes.iterator();
		int j = 0;
		while (i.hasNext()) {
			Node n = (Node) i.next();
			// Node ids come from the selection manager and must line up with the nodes in the
			// list.
			nodeIds[j++] = selectionManager.getNodeId(n);
		}

		
		String script ="";
		if (nodeIds.length != 0) {
			for (int i1 = 0; i1 < nodeIds.length; i1++) {
				script = JsLoader.getScript(RPEPlugin.getDefault().getBundle(),
					"js/GatherNodePositionsDirect.js", new Object[] { nodeIds[i1] }); //$NON-NLS-1$ 

				Object[] ret;
				try {
					ret = (Object[]) evaluateScript(script);
				} catch (BrowserBusyException e) {
					ret = new Object[0];
				}
				selectionManager.reportPosition(ret, nodeIds[i1]);
			}
		} else {
			// With nothing selected or highlighted, an empty id is still reported, presumably so
			// the selection manager can clear its positions.
			script = JsLoader.getScript(RPEPlugin.getDefault().getBundle(),
			"js/GatherNodePositionsDirect.js", new Object[] { "" }); //$NON-NLS-1$ 
			
			Object[] ret;
			try {
				ret = (Object[]) evaluateScript(script);
			} catch (BrowserBusyException e) {
				ret = new Object[0];
			}
			selectionManager.reportPosition(ret, "");
			
		}
		
		repaint();

	}

	/**
	 * Re-paints the page area.
	 */
	public void repaint() {
		if (designPane.getDesignPaneComposite().isDisposed()) {
			return;
		}

		// Where repaints go through screenshots, every repaint captures again; the text border is
		// hidden first so it does not end up in the image.
		if (usingScreenshotForRepaints && !isDesignPaneInoperable()) {
			// must hide border otherwise we'll trace the border in screenshot
			if (getTextEditor().isInEditMode())
				getDesignPane().getTextEditorHelper().hideBorder();

			activeBrowser.getDisplay().syncExec(new ScreenCaptureRunnable());
		}

		designPane.getOverlay().redraw();
		designPane.getOverlay().update();
	}

	/**
	 * @return the selection manager
	 */
	public SelectionManager getSelectionManager() {
		return selectionManager;
	}

	/**
	 * This method sets any browser dependant customizations that are controlled via the SWT Preference system
	 */
	private void setupBrowserPreferences() {
		switch (activeBrowserType) {
		case 1:
			// Firefox
			final String script = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/prefs/mozilla.js"); //$NON-NLS-1$
			executeScript(script, false);			
		// The Firefox case runs its script and falls through to an empty default; no other type
		// has preferences.
		default:
		}
	}

	/**
	 * Sets the URL of the browser pointing to the transformed model.
	 */
	private void setBrowserUrl() {
		// regenerate the visualization model so everything is up-to-date
		TransformerContext context = getModelContainer().getTransformerManager().generateVisualizationModel();
		
		// Set before the URL changes so that scripts sent meanwhile are deferred until the
		// progress listener clears it.
		reloadInProgress = true;

		int port = JettyServer.getInstance().getPort();
		ModelContainer modelContainer = getModelContainer();

		IPath filePath = modelContainer.getFilePath();
		IProject project = getDesignPane().getEditor().getProject();
		IVirtualComponent component = ComponentCore.createComponent(project);
		if (component != null) {
			IVirtualFolder rootFolder = component.getRootFolder();
			// The path is rewritten only for a single root folder; for example
			// /proj/WebContent/a.html becomes /proj/a.html, with the build folder dropped.
			if (rootFolder != null && rootFolder.getUnderlyingFolders().length < 2) {
				IPath rootPath = rootFolder.getUnderlyingResource().getFullPath();
				int matchingSegs = filePath.matchingFirstSegments(rootPath);
				if (matchingSegs > 0) {
					// remove build folder segments, e.g. /Web Content
					IPath rootRelativePath = filePath.removeFirstSegments(matchingSegs);
					// filePath is now relative to the project so make it absolute again
					rootRelativePath = rootRelativePath.makeAbsolute();
					// and prepend the full path to the project
					filePath = project.getFullPath().append(rootRelativePath);
				}
			}
        }
		
		String target = filePath.toString();
		
		// allow the custom properties to override the page location
		if (context.getCustomProperties().containsKey(BASE_PAGE_URI)) {
			target = (String) context.getCustomProperties().get(BASE_PAGE_URI);
		} 			
		
		// stop listening to css changes if allowed by the custom properties
		if (context.getCustomProperties().containsKey(DISABLE_CORE_CSS_LISTENER)) {
			ExternalCssChangeUtil.unregisterEditor(getDesignPane().getEditor());
		}

		JettyServer.getInstance().registerPath(target, modelContainer);

		if (activeBrowser != null)
			activeBrowser.setUrl("http://localhost:" + port + target + "__loadpage"); //$NON-NLS-1$ //$NON-NLS-2$
	
	}

	/**
	 * Executes the specified Javascript.
	 * 
	 * @param script The Javascript to execute in the design pane.
	 * @param repaint Refresh the screen after execution
	 * @return the result of the execution, <code>true</code> if it is not known yet, or
	 *         <code>false</code> if the script was not executed
	 */
	public boolean executeScript(final String script, final boolean repaint) {
		if (script == null || script.length() == 0) {
			return false;
		}

		// no sense invoking the script request if we know the browser is dead
		if (this.isDesignPaneInoperable())
			return false;

		// prepare runnable to execute
		final ReturnValueWrapper valueWrapper = new ReturnValueWrapper();
		Runnable runnable = new Runnable() {
			public void run() {
				// careful - we might have been disposed in the meantime
				if (activeBrowser != null && !activeBrowser.isDisposed()) {
					try {
						boolean val = activeBrowser.execute(script);
						if (repaint) {
							gatherPositionsAndRepaint();
						}
						valueWrapper.obj = Boolean.valueOf(val);
					} catch (Exception ex) {
						// the script failed
						return;
					}
				}

			}
		};

		// now execute - when we're running in case of a page reload, use a runnable
		if (!reloadInProgress) { // no pending page reload
			if (activeBrowser != null) {
				activeBrowser.getDisplay().syncExec(runnable);
			} else {
				// No browser yet: true is returned without running the script.
				return true;
			}
		} else { // there is a pending page reload, schedule the call for a job
			Runnable runnableSync = new Runnable() {
				public void run() {
					// syncExec is used because we are running in a job
					activeBrowser.getDisplay().syncExec(runnable);
				}
			};
			runWhenBrowserComplete(runnableSync);
		}

		if (valueWrapper.obj != null) {
			return (Boolean) valueWrapper.obj;
		}

		return true;
	}

	/**
	 * Executes the specified Javascript and refreshes the screen
	 * 
	 * @param script The Javascript to execute in the design pane.
	 */
	public boolean executeScript(String script) {
		return executeScript(script, true);
	}

	/**
	 * Evaluates the specified Javascript.  This method is blocking.
	 * 
	 * @param script The Javascript to evaluate in the design pane.
	 * @return The value, or null if an exception or error occurred.
	 * @throws BrowserBusyException If the browser is busy loading or the overlay is disposed
	 */
	public Object evaluateScript(String script) throws BrowserBusyException {
		if (script == null || script.length() == 0) {
			return null;
		}

		// ensure we haven't been "busied"
		if (this.isDesignPaneInoperable())
			return null;


		// prepare runnable to execute
		final ReturnValueWrapper valueWrapper = new ReturnValueWrapper();
		Runnable runnable = new Runnable() {
			public void run() {
				// careful - we might have been disposed in the meantime
				if (activeBrowser != null && !activeBrowser.isDisposed()) {
					try {
						Object obj = activeBrowser.evaluate(script);
						valueWrapper.obj = obj;
					} catch (SWTException ex) {
						return;
					}
				}

			}
		};

		// Evaluation is never queued; callers get BrowserBusyException during a reload and have to
		// handle it themselves.
		boolean browserIsReloading = isReloadInProgress();

		// now execute if the browser is not reloading
		if (!browserIsReloading && !getDesignPane().getOverlay().isDisposed()) {
			getDesignPane().getOverlay().getDisplay().syncExec(runnable);
			return valueWrapper.obj;
		}

		throw new BrowserBusyException();
	}

	/**
	 * Determines whether the given node is currently in the DOM tree.
	 * (i.e. the node hasn't been removed, and is in correct document)
	 */
	private boolean isInCurrentDom(Node newVisibleRoot) {
		// no node
		if (newVisibleRoot == null)
			return false;

		// with no zoom...any node is in current DOM.
		if (zoomedInNode == null)
			return true;

		// walk up node's parents to root to see if our zoom node is an ancestor
		while (newVisibleRoot != null) {
			// Identity comparison is used, so an equal but different node instance does not count
			// as inside the zoom.
			if (newVisibleRoot == zoomedInNode)
				return true;
			newVisibleRoot = newVisibleRoot.getParentNode();
		}

		// not found
		return false;
	}

	/**
	 * Adds the necessary CSS and metadata to the screen to suggest the expected visible region
	 */
	public void decorateVisibleRegion() {
		if (isZoomedIn()) {
			TransformerManager manager = getModelContainer().getTransformerManager();

			String nodeId = manager.getNodeId(zoomedInNode);

			// find the nearest ancestor that has an id
			String parentId = null;
			Node parentNode = zoomedInNode.getParentNode();
			// Walks up to the first ancestor that has an id; parentId remains null when none is
			// found.
			while (parentNode != null) {
				parentId = manager.getNodeId(parentNode);
				if (parentId != null)
					break;
				parentNode = parentNode.getParentNode();
			}
			// snip all but what we need
			String filterVisibleRegion = JsLoader.getScript(RPEPlugin.getDefault().getBundle(),
					"js/zoom/FilterVisibleRegion.js", new Object[] { nodeId, parentId }); //$NON-NLS-1$
			executeScript(filterVisibleRegion, false);

			// decorate
			String visibleRegionDecorate = JsLoader.getScript(RPEPlugin.getDefault().getBundle(),
					"js/zoom/VisibleRegionDecorate.js", new Object[] { !hasInlineStyle(zoomedInNode, "height"), //$NON-NLS-1$ //$NON-NLS-2$
							!hasInlineStyle(zoomedInNode, "width") }); //$NON-NLS-1$
			executeScript(visibleRegionDecorate, true);
		}
	}

	/**
	 * Sets the expected visible region to 'newVisibleRoot'.  If the zoom node is not within the current
	 * visible region, or if 'forceReload=true' is specified, the current page will be refreshed.
	 */
	public void setVisibleRegion(Node newVisibleRoot, boolean forceReload) {
		
		// A reload is forced when the new root is not inside the current zoomed DOM.
		final boolean doingReload = (forceReload || !isInCurrentDom(newVisibleRoot));

		// An existing saved state, such as the one from switchBrowser, is kept rather than
		// overwritten.
		if (pageLoadContext == null) {
			pageLoadContext = new TransformerContextImpl(getDesignPane().getEditor(),
					TransformerContext.CHANGE_TYPE.PAGE_LOAD);
			getModelContainer().getTransformerManager().savePageState(
					getModelContainer().getPageModel().getDocument(), pageLoadContext);
		}

		// do the reload, decorate, and restore.  These must occur immediately after each other
		if (doingReload)
			setBrowserUrl();

		// Assigned only after setBrowserUrl so isInCurrentDom above checked against the previous
		// zoom.
		zoomedInNode = newVisibleRoot;

		Runnable runnable = new Runnable() {
			public void run() {
				if (isZoomedIn())
					decorateVisibleRegion();
				getScrollManager().resetScrollbars();
				if (doingReload) {
					// The page state is restored only after a reload; pageLoadContext is cleared
					// so the next load saves a fresh state.
					getModelContainer().getTransformerManager().restorePageState(pageLoadContext);
					pageLoadContext = null;
				}
				gatherPositionsAndRepaint();
			}
		};

		runWhenBrowserComplete(runnable);
		
	}

	/**
	 * Returns 'true' if the given CSS style is already specified with inline style="" attribute
	 */
	private boolean hasInlineStyle(Node node, String styleName) {
		// The node must be an Element; anything else causes a ClassCastException.
		String style = ((Element) node).getAttribute("style"); //$NON-NLS-1$
		if (style != null) {
			String[] rules = style.split(";"); //$NON-NLS-1$
			for (int i = 0; i < rules.length; i++) {
				String rule = rules[i];
				if (rule != null) {
					// For example "height: 10px; Width:5px" matches both "height" and "width",
					// because names are trimmed and compared without case.
					String[] props = rule.split(":"); //$NON-NLS-1$
					if (props.length > 0) {
						String propName = props[0].trim();
						if (propName.equalsIgnoreCase(styleName))
							return true;
					}
				}
			}
			return false;
		} else
			return false;
	}

	/**
	 * Returns the node this pane is zoomed into, or null
	 */
	public Node getZoomedInNode() {
		return zoomedInNode;
	}

	/**
	 * Whether this design pane is currently zoomed in to a particular node
	 */
	public boolean isZoomedIn() {
		if (zoomedInNode == null)
			return false;
		return true;
	}

	/**
	 * Queues the specified runnable to be executed after the
	 * pending page reload is complete.
	 * 
	 * @param runnable the runnable to execute
	 */
	public void runWhenBrowserComplete(Runnable runnable) {
		deferredExecutionJob.queueRunnable(runnable);
	}

	/**
	 * Determines whether a page reload is in progress.
	 * 
	 * @return <code>true</code> if a page reload is in progress; <code>false</code>
	 *         otherwise.
	 */
	public boolean isReloadInProgress() {
		return reloadInProgress;
	}
	
	public InplaceTextEditor getTextEditor() {
		return textEditor;
	}

	/**
	 * Determines whether design mode is enabled.
	 * 
	 * @return <code>true</code> if design mode is enabled; <code>false</code>
	 *         otherwise.
	 */
	public boolean areElementsEnhanced() {
		return enhancedElements;
	}

	/**
	 * Sets the design mode.
	 * 
	 * @param isOn <code>true</code> if design mode is on; <code>false</code>
	 *        otherwise.
	 */
	public void setElementsEnhanced(boolean isOn) {
		enhancedElements = isOn;
	}
	
	/**
	 * Use this method only for checking if design mode is selected/deseleted. Use areElementsEnhanced() to check if
	 * node is surrounded by design-time html
	 * 
	 * @return whether design mode is selected
	 */
	public boolean isDesignModeSelected() {
		return enhancedElements;
	}

	/**
	 * Runs the node click handler scripts of the <code>AbstractNodeEditContributor</code>s with the given x and y coordinate (both within editor space).
	 * 
	 * @param x
	 * @param y
	 */
	private void handleNodeClickExtension(int x, int y) {
		Iterator<AbstractNodeEditContributor> handlers = ExtensionContributorRegistryReader.getInstance()
				.getNodeEditContributors(getDesignPane().getEditor().getProject()).iterator();
		while (handlers.hasNext()) {
			AbstractNodeEditContributor handler = (AbstractNodeEditContributor) handlers.next();
			handler.setup(designPane.getEditor());
			// A failure in one contributor is swallowed so the remaining contributors still run.
			try {
				String extensionScript = handler.getNodeClickHandlerScript();

				if (extensionScript != null) {
					String wrapperScript = JsLoader.getScript(RPEPlugin.getDefault().getBundle(),
							"js/extension/NodeClickExtensionRunner.js", new Object[] { extensionScript, new Integer(x), //$NON-NLS-1$
									new Integer(y) });
					executeScript(wrapperScript, false);
				}
			} catch (Exception e) {
				// corrupt contributor
			}
		}
	}

	/**
	 * Takes a basic screenshot of the current page.
	 */
	public void takeScreenshot() {
		// skipped on Linux or when the editor is not active
		if (isLinux() || !(getDesignPane().getEditor().isActiveEditor()))
			return;

		suppressScreenshot = false;

		if (activeBrowser != null) {
			activeBrowser.getDisplay().syncExec(new ScreenCaptureRunnable());
		}
	}

	/**
	 * Undoes any previously taken screenshots.
	 */
	public void undoScreenshot() {
		if (screenshot != null)
			screenshot.dispose();
		screenshot = null;
		suppressScreenshot = true;
	}

	/**
	 * Returns the current drag and drop handler.  Note that this can be null if
	 * not initialized.
	 * 
	 * @return the drag and drop handler
	 */
	public DnDHandler getDnDHandler() {
		return dndHandler;
	}

	/**
	 * Disposes of the design pane.
	 */
	public void dispose() {
		reloadJob.cancel();
		deferredExecutionJob.cancel();
		// Cancelling does not clear the queue, so pending runnables are purged explicitly;
		// clearing reloadInProgress frees a job waiting in the polling loop.
		deferredExecutionJob.purgePendingRunnables();
		reloadInProgress = false;
		// Every browser ever created for this pane is disposed, not just the active one.
		Iterator<Browser> i = initializedBrowsersMap.values().iterator();
		while (i.hasNext()) {
			Browser b = i.next();
			b.dispose();
		}

		if (screenshot != null) {
			screenshot.dispose();
		}

		if (contextMenuManager != null) {
			contextMenuManager.dispose();
		}
		
		if ( errorMessageWarningIcon != null ) {
			errorMessageWarningIcon.dispose();
		}

	}

	/**
	 * Reloads the current browser page.
	 */
	public void reloadBrowser() {
		reloadBrowser(false);
	}

	/**
	 * Reload the current browser page.
	 */
	public void reloadBrowser(boolean restoreFullPage) {
		// we got the disposed event late
		if (getDesignPane().getEditor().isEditorDisposed() || isDesignPaneInoperable())
			return;

		Debug.trace("[srv] browser reload initiated", "server"); //$NON-NLS-1$ //$NON-NLS-2$

		getDesignPane().getEditor().getBrowserStatusManager().fireBrowserStatusEvent(2);

		// Suspend updates during reload but purge the pending ModelSynchronizerAdapter jobs from
		// the job queue.
		ModelSynchronizerAdapter.suspendUpdates(getModelContainer().getPageModel());
		ModelSynchronizerAdapter.purgePendingUpdates(getModelContainer().getPageModel());

		// takes a screenshot so the user can still see the previous canvas rendering
		takeScreenshot();
		// clear the zoom
		if (restoreFullPage)
			zoomedInNode = null;

		// forceReload is true, so the page reloads even when the zoom is unchanged.
		setVisibleRegion(zoomedInNode, true);

		// enable our updates again
		Runnable runnable = new Runnable() {
			public void run() {
				ModelSynchronizerAdapter.enableUpdates(getModelContainer().getPageModel());
			}
		};
		runWhenBrowserComplete(runnable);

		getDesignPane().getEditor().getBrowserStatusManager().fireBrowserStatusEvent(3);

	}

	/**
	 * Retrieve active browser type
	 * 
	 * @return int A valid browser type - see BrowserUtil
	 */
	public int getActiveBrowserType() {
		return activeBrowserType;
	}

	/**
	 * Retrieve current active browser.
	 */
	public Browser getActiveBrowser() {
		return activeBrowser;
	}

	/**
	 * This request reloads the browser after the given delay, using the reload timer job.
	 * 
	 * @param delayInMillis
	 * 
	 */
	public void refreshPage(long delayInMillis) {

		Debug.trace("[srv] browser refresh requested: " + delayInMillis + " milliseconds", "server"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// disable updates and clear existing updates
		ModelSynchronizerAdapter.suspendUpdates(getModelContainer().getPageModel());
		ModelSynchronizerAdapter.purgePendingUpdates(getModelContainer().getPageModel());

		reloadJob.setTimer(delayInMillis);
	}

	public DirectEditToolbarManager getToolbarManager() {
		return directEditToolbarManager;
	}

	/**
	 * Returns the size of the currently active design area (without the Palette and/or the Device Frame).
	 */
	public Point getActiveDesignSize() {
		return getDesignPane().getOverlay().getSize();
	}

	
	private boolean childIsWithinAncestorBoundaries (Node child, Node ancestor ) {

		
		String childId = getModelContainer().getTransformerManager().getNodeId(child);
		String ancestorId = getModelContainer().getTransformerManager().getNodeId(ancestor);
		
		String childNodePosition = JsLoader.getScript(RPEPlugin.getDefault().getBundle(),
		"js/GatherNodePositionsDirect.js", new Object[] { childId }); //$NON-NLS-1$
		
		String ancestorNodePosition = JsLoader.getScript(RPEPlugin.getDefault().getBundle(),
		"js/GatherNodePositionsDirect.js", new Object[] { ancestorId }); //$NON-NLS-1$

		
		Object[] childBounds;
		Object[] ancestorBounds;
		
		// this method returns true if the childBounds is inside the ancestorBounds
		try {
			childBounds = (Object[]) evaluateScript(childNodePosition);
			ancestorBounds = (Object[]) evaluateScript(ancestorNodePosition);
			
			// Only a 4-element x, y, width, height result counts; anything else is treated as not
			// contained.
			if (ancestorBounds.length != 4 || childBounds.length != 4) {
				return false;
			}
			
			Rectangle ancestorRect = new Rectangle(((Double) ancestorBounds[0]).intValue(), 
													((Double) ancestorBounds[1]).intValue(),
													((Double) ancestorBounds[2]).intValue(),
													((Double) ancestorBounds[3]).intValue());

			Rectangle childRect = new Rectangle(((Double) childBounds[0]).intValue(), 
					((Double) childBounds[1]).intValue(),
					((Double) childBounds[2]).intValue(),
					((Double) childBounds[3]).intValue());
			
			// the ancestor should be at least as big as the child, starting at or before it
			if (ancestorRect.x <= childRect.x &&
				ancestorRect.width >= childRect.width && 
				ancestorRect.y <= childRect.y &&
				ancestorRect.height >= childRect.height) {
				return true;
			}
			return false;
			
		} catch (BrowserBusyException e) {
			return false;
		}
	}

	/**
	 * Queues a repaint request if the Browser hasn't repainted by the time the specified amount of time has elapsed
	 * 
	 * @param millis the desired amount of delay, in ms
	 */
	public void requestDelayedRepaint(long millis) {
		repaintJob.requestRepaint(millis);
	}

	/**
	 * Updates the underlying Browser's size.  If the Browser is null or disposed, the method call is ignored.
	 * 
	 * @param bounds the desired bounds for the browser
	 */
	void setBrowserBounds(Rectangle bounds) {
		if (activeBrowser != null && !activeBrowser.isDisposed()) {
			activeBrowser.setBounds(bounds);
		}
	}

	/**
	 * Indicates to the pane that the next requested repaint of the directed edit text border should be ignored
	 */
	void ignoreNextTextBorderRepaint() {
		ignoreNextTextBorderRepaint = true;
	}
	
	public void checkInitPage() {
		// Clearing the static flag makes the next checkBrowserLoaded call run init again.
		isBrowserLoaded = false;
	}
	
}
