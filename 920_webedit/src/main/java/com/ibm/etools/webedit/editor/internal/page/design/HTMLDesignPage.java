/*
 * Runs the design (WYSIWYG) page of the HTML editor. It keeps a StackLayout canvas that shows
 * either one main WysiwygView or a frame canvas, and on the frame canvas a FrameLayouter creates
 * one view per frame. Selection, page switches, model changes and workbench part or shell
 * activation arrive through listeners, and each is routed to the active viewer, which depends on
 * activeView, noFrameMode and the frame manager state. While an activation call runs, the
 * activatingModel field holds the model being activated so that model-change and structure-change
 * callbacks can recognise it. The page also holds free-layout state and display flags loaded from
 * PageDesignerPreferenceManager, and it passes each display change to every frame viewer and the
 * main viewer. init creates the controls and viewers that setModel and the display methods act on,
 * and dispose unregisters the listeners and gives back the read reference held on the model.
 */
package com.ibm.etools.webedit.editor.internal.page.design;

import com.ibm.etools.webedit.commands.DoDropCommand;
import com.ibm.etools.webedit.commands.PasteCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorEventListener;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorPageChangedEvent;
import com.ibm.etools.webedit.common.internal.commands.table.TableRowColumnData;
import com.ibm.etools.webedit.common.internal.preference.ICompactedPropertyChangeListener;
import com.ibm.etools.webedit.common.utils.DefaultDocumentStyleHTMLImpl;
import com.ibm.etools.webedit.common.utils.DocumentStyleEdit;
import com.ibm.etools.webedit.common.utils.DocumentStyleHTML;
import com.ibm.etools.webedit.common.utils.ModelTypeUtil;
import com.ibm.etools.webedit.common.utils.StyleEditContainerProvider;
import com.ibm.etools.webedit.core.editor.IStatusLine;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.HTMLFrameEditDomain;
import com.ibm.etools.webedit.editor.WebEditPlugin;
import com.ibm.etools.webedit.editor.internal.page.IEmbeddedDocumentSwitchPrompt;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerModelContainer;
import com.ibm.etools.webedit.editor.internal.page.SubModelManager;
import com.ibm.etools.webedit.editor.internal.pane.IPageDesignerPaneManager;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerPaneType;
import com.ibm.etools.webedit.editor.internal.preference.PageDesignerPreferenceManager;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTarget;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.editparts.ViewerUtil;
import com.ibm.etools.webedit.event.HtmlEditorEvent;
import com.ibm.etools.webedit.event.HtmlEditorListener;
import com.ibm.etools.webedit.extension.PluggableCommandManager;
import com.ibm.etools.webedit.frame.FrameLayoutNode;
import com.ibm.etools.webedit.frame.FrameLayouter;
import com.ibm.etools.webedit.frame.FrameLayouterImpl;
import com.ibm.etools.webedit.frame.FrameManager;
import com.ibm.etools.webedit.frame.FrameManagerListener;
import com.ibm.etools.webedit.frame.FrameNode;
import com.ibm.etools.webedit.frame.FramePageNode;
import com.ibm.etools.webedit.frame.FrameView;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupport;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.InsertionConfiguration;
import com.ibm.etools.webedit.freelayout.LayoutHandler;
import com.ibm.etools.webedit.freelayout.LayoutModel;
import com.ibm.etools.webedit.freelayout.commands.FreeLayInsertCellCommand;
import com.ibm.etools.webedit.freelayout.commands.FreeLayInsertTableCommand;
import com.ibm.etools.webedit.freelayout.tablemodel.CellLayoutHandler;
import com.ibm.etools.webedit.freelayout.tablemodel.SelectionSensitiveTableManipulationModel;
import com.ibm.etools.webedit.freelayout.tablemodel.TableManipulationModel;
import com.ibm.etools.webedit.range.DesignPageTool;
import com.ibm.etools.webedit.selection.HTMLSelectionChangedEvent;
import com.ibm.etools.webedit.selection.HTMLSelectionListener;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.selection.HTMLSelectionProvider;
import com.ibm.etools.webedit.util.Debug;
import com.ibm.etools.webedit.util.ViewerDocumentStyleEdit;
import com.ibm.etools.webedit.util.ViewerDocumentStyleHTML;
import com.ibm.etools.webedit.utils.ModelUtil;
import com.ibm.etools.webedit.utils.internal.SubModelDesignUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.IFindReplaceTarget;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.core.internal.provisional.document.ISourceGenerator;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * One object serves as frame edit domain, selection provider and listener, page-change listener,
 * free-layout support and style container provider, so the editor and commands reach the same
 * state through whichever interface they hold.
 */
public class HTMLDesignPage implements IDesignPage, HTMLFrameEditDomain, HTMLSelectionProvider, HTMLSelectionListener, HTMLEditorEventListener, FreeLayoutSupport, StyleEditContainerProvider {

	/**
	 * Parent of both the normal and the frame canvas; its StackLayout topControl decides which one
	 * is visible, and the resize and scroll handlers move this composite inside the editor's
	 * parent to centre or scroll a fixed page size.
	 */
	private Composite topCanvas;
	private Canvas normalCanvas;
	private Canvas frameCanvas;
	private ToolBar toolbar;
	/**
	 * Buttons currently on the tag-path toolbar; selectionChanged disposes and clears them before
	 * adding one button per ancestor of the new range.
	 */
	private List toolItems = new ArrayList();
	private HTMLEditor editor;
	private ListenerList editorListeners;
	/**
	 * Top-level model of the page; setModel takes an extra read reference on it, which setModel
	 * (on replacement) or dispose returns with releaseFromRead.
	 */
	private IDOMModel model;
	private WysiwygView viewer;

	/**
	 * Range behind the current toolbar buttons, or the range taken from a selection event that had
	 * no node; changeFocus passes it to the selection mediator together with the clicked node.
	 */
	private Range range;
	/**
	 * Copy of the status line mode preference, set in preferencesChanged; updateStatusLine
	 * compares it with the strings "5" and "3".
	 */
	private Object statusLineMode;
	private IStatusLine statusLine;
	/**
	 * Last frame-type preference seen; preferencesChanged refreshes all views only when the newly
	 * read preference differs from this value.
	 */
	private Object frameType;
	/**
	 * Created on first request by getFindReplaceTarget and then rebound to the active viewer
	 * whenever the visible view changes.
	 */
	private IFindReplaceTarget findReplaceTarget = null;
	private SpellCheckTarget spellCheckTarget = null;

	// 以下、フレーム・セット関連
	private FrameLayouter frameLayouter;
	/**
	 * Handed to the frame view factory in init so frame views can reach the editor, report the
	 * frame they activate and report their own disposal.
	 */
	private FrameViewOwner frameViewOwner = new FrameViewManager();
	/**
	 * Frame view that currently has activity, or null; FrameViewManager.frameDisposed clears it
	 * when that view is disposed, and modelChanged may set it directly.
	 */
	private FrameViewImpl activeView = null;
	private FrameListener frameListener = new FrameListener();
	/**
	 * True while the main viewer is shown in place of the frame views; getActiveViewer and
	 * getActiveModel then use the main viewer and the top model even when the document is a frame
	 * set.
	 */
	private boolean noFrameMode = false;
	/**
	 * Fixed page width in pixels; -1 means the page follows the client area, because
	 * handlePageResized only applies values above zero.
	 */
	private int pageWidth = -1;
	private int pageHeight = -1;
	// end.

	/*
	 * FreeLayout
	 */
	// モード・フラグ
	private boolean freeLayoutMode = false;
	// 作成環境
	private InsertionConfiguration insertionConfig = null;
	/**
	 * Created on first use by getFreeLayoutModel and activated according to freeLayoutMode;
	 * dispose calls its dispose method.
	 */
	private SelectionSensitiveTableManipulationModel flmModel = null;
	/**
	 * Built on first request by getFreeLayoutHandler around the free layout model.
	 */
	private LayoutHandler freeLayoutHandler = null;
	// 作成モード
	private boolean freeLayoutCreationMode = false;
	// 挿入操作用
	private HTMLCommand stockedCommand = null;

	/**
	 * Preference key under which setFreeLayoutMode stores the mode and from which
	 * isFreeLayoutModeStored reads it back at init.
	 */
	public static final String LAST_EDITING_MODE = "lastEditingMode"; //$NON-NLS-1$

	/**
	 * Callback object given to frame views; it forwards frame activation to internalSetActiveFrame
	 * and reads the enclosing page's editor and activeView fields directly.
	 */
	class FrameViewManager implements FrameViewOwner {
		public HTMLEditor getEditor() {
			return editor;
		}
		public void setActiveFrame(FrameView view) {
			internalSetActiveFrame(view);
		}
		public void frameDisposed(FrameView view) {
			// Clears activeView only when the disposed view is the active one, so later lookups
			// never go through a disposed view.
			if (activeView == view) {
				activeView = null;
			}
		}
	}

	/**
	 * Reacts only to structure changes of the frame manager; bounds and margin notifications are
	 * accepted and ignored.
	 */
	class FrameListener implements FrameManagerListener {
		public void boundsChanged() {
		}
		public void marginsChanged() {
		}
		public void structureChanged() {
			// Target viewer is the active frame viewer when the document is a frame set with an
			// active frame, otherwise the main viewer.
			WysiwygView newView = isFrame() && activeView != null ? activeView.getViewer() : viewer;

			// While a model is being activated, this makes the viewer's active document edit part
			// belong to that model: if none of the model's parts is active, each part that can
			// hold a cursor is activated in turn (so the last such part ends up active), and if
			// none can, the viewer's contents part is activated.
			if (activatingModel != null && newView != null) {
				List docParts = newView.getEditPartsFor(activatingModel.getDocument());
				if (docParts != null && docParts.size() > 0 && !docParts.contains(newView.getActiveDocumentEditPart())) {
					boolean docPartActivated = false;
					for (Iterator it = docParts.iterator(); it.hasNext();) {
						EditPart part = (EditPart) it.next();
						if (PartAnalyzer.canHaveCursor(part)) {
							activateDocumentEditPart(newView, (DocumentEditPart) part);
							docPartActivated = true;
						}
					}
					if (!docPartActivated) {
						activateDocumentEditPart(newView, (DocumentEditPart)newView.getContents());
					}
				}
			}
			// When the structure is no longer a frame set, the page falls back to the main viewer
			// through changeViewMode.
			if (!isFrame()) {
				changeViewMode(true);
			}

			// Listeners receive event type 2 only when an active model ID can be resolved from the
			// active viewer.
			if (getActiveModelID() == null) {
				return;
			}
			fireHTMLEditorEvent(2);
		}
	}


	/**
	 * コンストラクタ
	 */
	public HTMLDesignPage(HTMLEditor editor) {
		// Listeners are registered here, before init creates any control, and dispose removes the
		// same three; initDisplayMenuState then loads the display flags, and while no viewer
		// exists its pushes to viewers reach none.
		this.editor = editor;
		editor.addHTMLEditorEventListener(this);
		editor.getSite().getWorkbenchWindow().getPartService().addPartListener(partListener);
		editor.getSite().getWorkbenchWindow().getShell().addShellListener(shellAdapter);
		initDisplayMenuState();
	}

	/**
	 * Gives the status line to an activated view and takes it away from a deactivated one, so only
	 * the active view writes status; focus moves only to a control that still exists.
	 */
	private void activateView(WysiwygView view, boolean activate) {
		if (view == null)
			return;

		view.setStatusLine(activate ? statusLine : null);
		if (activate) {
			Control ctrl = view.getControl();
			if (ctrl != null && !ctrl.isDisposed()) {
				ctrl.setFocus();
			}
		}
	}

	public void addHtmlEditorListener(HtmlEditorListener listener) {
		// The listener list is created on the first registration; fireHTMLEditorEvent and
		// removeHtmlEditorListener treat a null list as having no listeners.
		if (editorListeners == null) {
			editorListeners = new ListenerList();
		}
		editorListeners.add(listener);
	}

	public void addHTMLSelectionListener(HTMLSelectionListener listener) {
		// Registers only on the main viewer, not on frame viewers, and does nothing before init
		// has created the viewer.
		if (viewer != null)
			viewer.addHTMLSelectionListener(listener);
	}

	/**
	 * Target of the tag-path toolbar buttons: it re-selects the clicked node within the stored
	 * range through the editor's selection mediator.
	 */
	private void changeFocus(Node node) {
		editor.getSelectionMediator().setRange(range, node);
	}

	/**
	 * Switches between the main viewer (noframe true) and the frame views: it shows the matching
	 * canvas, moves status line and focus, suspends the range in the view being left when the mode
	 * really changes, rebinds find and spell targets, reports the now active model to the editor,
	 * and finally resumes the range in the new view.
	 */
	public void changeViewMode(boolean noframe) {
		setActiveCanvas(noframe);

		// changed is true when the requested mode differs from the mode in effect, where the
		// current mode counts as no-frame when the document is not a frame set or noFrameMode is
		// set. Example: a frame set shown as frames (isFrame true, noFrameMode false) with noframe
		// true gives true ^ false = true, so the frame viewer's range is suspended and later
		// resumed in the main viewer.
		boolean changed = noframe ^ (!isFrame() || noFrameMode);
		WysiwygView frameView = activeView != null ? activeView.getViewer() : null;
		WysiwygView newView = null;
		if (noframe) {
			if (frameView != null) {
				activateView(frameView, false);
				if (changed)
					frameView.suspendRange();
			}
			activateView(viewer, true);
			newView = viewer;
		} else {
			activateView(viewer, false);
			if (changed)
				viewer.suspendRange();
			if (frameView != null) {
				activateView(frameView, true);
				newView = frameView;
			} else {
				// With no active frame view yet, updateFrameView activates the first pane of the
				// layout; newView stays null, so no range is resumed by this call.
				updateFrameView();
			}
		}
		// Set only after the views are switched because the changed value above must be computed
		// from the old mode.
		this.noFrameMode = noframe;

		// 画面状態の更新に応じたTarget情報の更新を行う。
		resetFindReplaceTarget();
		resetSpellCheckTarget();

		// アクティブなDoumentを変更する
		IDOMModel activeModel = getActiveModel();
		
		// This local viewer shadows the field; when the active viewer has an active document part,
		// that part's model replaces the result of getActiveModel, so an embedded document being
		// edited is reported instead of its frame page.
		HTMLGraphicalViewer viewer = (HTMLGraphicalViewer)getActiveViewer();
		if (viewer != null) {
			DocumentEditPart part = viewer.getActiveDocumentEditPart();
			if (part != null)
				activeModel = ((IDOMNode)part.getNode()).getModel();
		}
		
		// Tells the editor which model is now active; a model the container has no ID for gets one
		// computed from its base location.
		if (activeModel != null) {
			// active resource idを調整する
			PageDesignerModelContainer container = editor.getModelContainer();
			if (container != null) {
				Object modelId = container.getCorrespondingModelId(activeModel);
				String baseLocation = ModelManagerUtil.getBaseLocation(activeModel);
				// correspondingModelIdが無い場合はbaseLocationから作成します
				if (modelId == null) {
					modelId = ModelManagerUtil.calculateModelId(baseLocation); 
				}
				editor.modelChanged(modelId, baseLocation);
			}
		}

		// The range is resumed only after the editor knows the new model, and only when the mode
		// actually changed.
		if (changed && newView != null) {
			newView.resumeRange(false);
		}
		
	}

	/**
	 * Creates a flat, right-aligned toolbar with one empty item recorded in toolItems; the toolbar
	 * is returned to the caller and not stored in the toolbar field.
	 */
	protected ToolBar createBottomToolbar(Composite p) {
		//////////////////// toolbar /////////////////////////////////////////////
		ToolBar toolbar = new ToolBar(p, SWT.FLAT | SWT.RIGHT);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.END;
		toolbar.setLayoutData(data);

		ToolItem ti = new ToolItem(toolbar, SWT.NONE);
		toolItems.add(ti);

		return toolbar;
	}

	protected WysiwygView createViewer() {
		// Does not construct a viewer: it equips the viewer already held in the field with the
		// page's context menu, so init assigns the field before calling this.
		WysiwygView viewer = this.viewer;

		DesignPageContextMenuProvider menuProvider =
			new DesignPageContextMenuProvider(editor, viewer);

		menuProvider.setSelectionMediator(editor.getSelectionMediator());
		viewer.setContextMenu(menuProvider);

		return viewer;
	}

	/**
	 * Releases in roughly the reverse order of init and setModel: viewer control, frame layouter,
	 * free layout model, sub-model manager, listeners, canvases, preference listener and finally
	 * the model's read reference.
	 */
	public void dispose() {
		if (viewer != null) {
			Control control = viewer.getControl();
			if (control != null && !control.isDisposed()) {
				control.dispose();
			}
			viewer = null;
		}

		// フレーム・セット
		if (frameLayouter != null) {
			// The frame listener is removed while the layouter still exists, because
			// getFrameManager reaches the manager through the layouter.
			FrameManager fm = getFrameManager();
			if (fm != null) {
				fm.removeListener(frameListener);
			}
			frameLayouter.dispose();
			frameLayouter = null;
		}

		if (flmModel != null) {
			flmModel.dispose();
		}

		if (subModelManager != null) {
			subModelManager.dispose();
			// Nulled so that a later getSubModelManager call would build a new manager instead of
			// returning the disposed one.
			subModelManager = null;
		}

		editor.removeHTMLEditorEventListener(this);

		editor.getSelectionMediator().removeHTMLSelectionListener(this);

		editor.getSite().getWorkbenchWindow().getPartService().removePartListener(partListener);
		editor.getSite().getWorkbenchWindow().getShell().removeShellListener(shellAdapter);

		topCanvas = null;
		frameCanvas = null;
		normalCanvas = null;

		unregisterPreferenceManager();

		// Gives back the read reference taken in setModel.
		if (model != null) {
			model.releaseFromRead();
		}
	}

	/**
	 * Does nothing; isSaveActiveFrameAllowed returns false, so callers that check it first never
	 * reach this.
	 */
	public void doSaveActiveFrame() {
	}

	public void doSaveActiveFrameAs() {
	}

	/**
	 * Maps a frame-model node to its layout node and then to its view; null for a null node, a
	 * node the layouter does not know, or a view that is not a FrameViewImpl.
	 */
	private FrameViewImpl findFrameView(FrameNode frameNode) {
		if (frameNode == null) {
			return null;
		}
		FrameLayoutNode flnode = frameLayouter.find(frameNode);
		if (flnode == null) {
			return null;
		}
		FrameView view = flnode.getView();
		return view instanceof FrameViewImpl ? (FrameViewImpl) view : null;
	}

	private FrameViewImpl findFrameViewByElement(Element element) {
		// Without a frame layouter there is no frame manager, so no view can be found.
		FrameManager fm = getFrameManager();
		if (fm == null) {
			return null;
		}
		FrameNode fnode = fm.find(element);
		return findFrameView(fnode);
	}

	/**
	 * Looks the frame node up by model ID together with the container's model for that ID, then
	 * resolves its view.
	 */
	private FrameViewImpl findFrameViewById(Object modelId) {
		FrameManager fm = getFrameManager();
		if (fm == null) {
			return null;
		}
		FrameNode fnode = fm.find(modelId, editor.getModelContainer().getCorrespondingModel(modelId));
		return findFrameView(fnode);
	}

	void fireHTMLEditorEvent(int eventType) {

		if (editorListeners == null) {
			return;
		}

		// Listeners are read into an array before iteration so a handler may add or remove
		// listeners; every listener gets the same event with the editor as source, the given type
		// and no data.
		Object[] listeners = editorListeners.getListeners();
		if (listeners == null)
			return;

		HtmlEditorEvent event = new HtmlEditorEvent(editor, eventType, null);
		for (int i = 0; i < listeners.length; i++) {
			((HtmlEditorListener) listeners[i]).handleEvent(event);
		}
	}

	/**
	 * Returns two elements: [0] is the last path segment of the active frame element's src
	 * attribute, defaulting to "."; [1] is the model ID of the enclosing frame-set model,
	 * defaulting to an empty string. Example: src="pages/menu.html" gives [0] = "menu.html".
	 */
	public Object[] getActiveFrameFilename() {
		Object[] ret = new Object[2];
		ret[0] = "."; //$NON-NLS-1$
		ret[1] = ""; //$NON-NLS-1$
		if (editor == null || editor.getModelContainer() == null) {
			return ret;
		}
		PageDesignerModelContainer container = editor.getModelContainer();
		IDOMModel parent = getActiveFrameSetModel();
		if (parent != null)
			ret[1] = container.getCorrespondingModelId(parent);

		Element e = getActiveFrameElement();
		if (e == null) return ret;
		String attr = null;
		
		// The hasAttribute check keeps a missing src attribute at null, so the "." default is
		// returned instead of a path built from an empty value.
		if (e.hasAttribute("src")) //$NON-NLS-1$
			attr = e.getAttribute("src"); //$NON-NLS-1$
		
		if (attr == null) return ret;
		
		Path p = new Path(attr);
		ret[0] = p.lastSegment();
		return ret;
	}

	/**
	 * Element of the active frame's node, or null when no frame view is active or the view has no
	 * frame node.
	 */
	public Element getActiveFrameElement() {
		if (activeView == null) {
			return null;
		}
		FrameNode fnode = activeView.getFrameNode();
		return fnode != null ? fnode.getElement() : null;
	}

	public Element getActiveFrameSetElement() {
		if (activeView == null) {
			return null;
		}
		FrameNode fnode = activeView.getParentFrameNode();
		// Only a parent frame node of type 1 yields an element; any other parent type gives null.
		return fnode != null && fnode.getType() == 1 ? fnode.getElement() : null;
	}

	/**
	 * -1 when no frame view is active, otherwise the active view's own index.
	 */
	public int getActiveFrameIndex() {
		if (activeView == null) {
			return -1;
		}
		return activeView.getIndex();
	}

	/**
	 * Walks up from the active frame node to the nearest node of type 2 (a FramePageNode) that
	 * holds a nested frame set and returns its model; with no active frame view, or no such node,
	 * the top model is returned.
	 */
	public IDOMModel getActiveFrameSetModel() {
		if (activeView == null) {
			return null;
		}
		FrameNode fnode = activeView.getFrameNode();
		while (fnode != null) {
			if (fnode.getType() == 2) {
				if (((FramePageNode) fnode).getNestedFrameSet() != null) {
					IDOMModel model = ((FramePageNode) fnode).getModel();
					return model;
				}
			}
			fnode = fnode.getParentFrameNode();
		}
		return model;
	}

	/**
	 * Frame page model when the active frame node is of type 2 and frames are shown; otherwise the
	 * top model, which is also the result before any frame is active.
	 */
	private IDOMModel getActiveModel() {
		if (activeView == null) {
			return model;
		}
		FrameNode fnode = activeView.getFrameNode();
		if (fnode != null && fnode.getType() == 2) {
			if (!isNoFrameMode()) {
				IDOMModel model = ((FramePageNode) fnode).getModel();
				return model;
			}
		}
		return model;
	}

	/**
	 * Goes through the active viewer's active document edit part, so an embedded document being
	 * edited yields its own model ID; a missing part, an orphan part or a model unknown to the
	 * container give null.
	 */
	public Object getActiveModelID() {
		if (editor == null || editor.getModelContainer() == null) {
			return null;
		}

		if (getActiveViewer() == null) {
			return null;
		}
		else {
			DocumentEditPart part = ((WysiwygView) getActiveViewer()).getActiveDocumentEditPart();
			if (part == null || PartAnalyzer.isOrphan(part))
				return null;
				
			IDOMModel activeModel = ((IDOMNode)part.getNode()).getModel();
			
			if (activeModel != null)
				return editor.getModelContainer().getCorrespondingModelId(activeModel);
			else
				return null;
		}
	}

	/**
	 * ID of the active frame page model, or of the top model, regardless of which embedded
	 * document holds the caret; compare getActiveModelID.
	 */
	public Object getActiveViewModelID() {
		if (editor == null || editor.getModelContainer() == null) {
			return null;
		}
		
		IDOMModel model = getActiveModel();
		if (model == null) return null;
		
		PageDesignerModelContainer container = editor.getModelContainer();
		return container.getCorrespondingModelId(model);
	}

	public IDOMModel getActiveViewModel() {
		return getActiveModel();
	}

	/**
	 * Returns the active frame's viewer when a frame set is shown as frames (null if no frame is
	 * active yet); otherwise the main viewer.
	 */
	public GraphicalViewer getActiveViewer() {
		if (isFrame() && !isNoFrameMode()) {
			if (activeView != null)
				return activeView.getViewer();
			else
				return null;
		}

		return viewer;
	}

	public GraphicalViewer getViewer() {
		// Always the main viewer, even while a frame view is active.
		return viewer;
	}
	
	public IFindReplaceTarget getFindReplaceTarget() {
		// The target is created once and then rebound to the currently active viewer on every
		// request.
		if (findReplaceTarget == null) {
			findReplaceTarget = new DesignPageFindReplaceTarget();
		}
		resetFindReplaceTarget();
		return findReplaceTarget;
	}
	
	public SpellCheckTarget getSpellCheckTarget() {
		if (spellCheckTarget == null) {
			// The spell-check target wraps the find/replace target, so getFindReplaceTarget runs
			// first and creates that target when needed.
			spellCheckTarget = new DesignPageSpellCheckTarget((DesignPageFindReplaceTarget)getFindReplaceTarget());
		}
		resetSpellCheckTarget();
		return spellCheckTarget;
	}

	public FrameManager getFrameManager() {
		if (frameLayouter == null) {
			return null;
		}
		return frameLayouter.getFrameManager();
	}

	public FreeLayoutSupport getFreeLayoutSupport() {
		// Returns this page only in free layout mode; callers treat null as free layout being off.
		return freeLayoutMode ? this : null;
	}

	/**
	 * Returns the visualize mode of the active viewer, or of the main viewer
	 * when the active one is not a WysiwygView.
	 */
	public int getVisualizeMode() {
		GraphicalViewer gv = getActiveViewer();

		if (gv != null && gv instanceof WysiwygView) {
			return ((WysiwygView) gv).getVisualizeMode();
		}
		
		if (viewer != null) {
			return viewer.getVisualizeMode();
		} else {
			// 0 when there is no active WysiwygView and no main viewer, which is the case before
			// init and after dispose.
			return 0;
		}
	}

	/**
	 * Returns the bounds of the node in the design view.
	 * 
	 * @param node a node shown in the design view
	 * @return the bounds in the design view
	 */
	public List getNodeRects(Node node) {
		// Only the main viewer is consulted, even while a frame view is active; null when no
		// viewer exists.
		if(viewer != null)
			return viewer.getNodeRects(node);

		return null;
	}

	public Object getTopModelID() {
		// Null until both the container and the top model exist.
		if (editor == null || editor.getModelContainer() == null || model == null) {
			return null;
		}
		return editor.getModelContainer().getCorrespondingModelId(model);
	}

	/**
	 * Thickness in pixels of the highlight border strips, and also the edge length of each painted
	 * dot.
	 */
	private static final int DOT_WIDTH = 2;

	/**
	 * Fills the strip with DOT_WIDTH-sized squares every 4 pixels in both directions, giving a
	 * dotted line; a 2-pixel-wide strip 100 pixels tall gets one column of 25 dots at y = 0, 4,
	 * ..., 96.
	 */
	private PaintListener highlightPainter = new PaintListener() {
		public void paintControl(PaintEvent e) {
			if (e.widget instanceof Control) {
				e.gc.setBackground(e.display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND));
				Rectangle rect = ((Control) e.widget).getBounds();
				for (int x = 0; x < rect.width; x += 4) {
					for (int y = 0; y < rect.height; y += 4) {
						e.gc.fillRectangle(x, y, DOT_WIDTH, DOT_WIDTH);
					}
				}
			}
		}
	};

	/**
	 * Shows or hides a dotted border around the frame view that displays the model with the given
	 * ID. The border strips are child canvases whose data is the frame canvas itself, which is how
	 * the next call finds them again.
	 */
	public void highlightView(Object resId, boolean highlight) {
		FrameViewImpl fv = findFrameViewById(resId);
		if (fv == null)
			return;
		Canvas c = fv.getCanvas();
		if (c == null)
			return;

		// collect the existing border decorations of the frame canvas
		Control[] children = c.getChildren();
		// At most four strips are collected; the loop below places index 0 on the left, 1 on the
		// right, 2 at the top and 3 at the bottom.
		Control[] decoration = new Control[4];
		int n = 0;
		for (int i = 0; i < children.length; i++) {
			Control child = children[i];
			Object o = child.getData();
			if (o == c) {
				decoration[n] = child;
				if (++n == 4) {
					break;
				}
			}
		}
		// Removing the highlight disposes every strip found and stops there.
		if (!highlight) {
			for (int i = 0; i < n; i++) {
				if (decoration[i] != null) {
					decoration[i].dispose();
					decoration[i] = null;
				}
			}
			return;
		}

		Color bg = c.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
		Rectangle rect;
		// Missing strips are created, and all four are repositioned on each call, so repeating the
		// call after a resize moves existing strips to the new edges.
		for (int i = 0; i < 4; i++) {
			Control border = decoration[i];
			if (border == null) {
				border = new Canvas(c, SWT.NO_FOCUS);
				border.setBackground(bg);
				border.setData(c);
				border.addPaintListener(highlightPainter);
				decoration[i] = border;
			}
			// Bounds come from the frame canvas size with the origin reset to 0,0 because the
			// strips are its children. Example: a 300x200 canvas gives left (0,0,2,200), right
			// (298,0,2,200), top (0,0,300,2) and bottom (0,198,300,2).
			rect = c.getBounds();
			rect.x = 0;
			rect.y = 0;
			if (i == 1)
				rect.x = rect.width - DOT_WIDTH;
			if (i == 0 || i == 1)
				rect.width = DOT_WIDTH;

			if (i == 3)
				rect.y = rect.height - DOT_WIDTH;
			if (i == 2 || i == 3)
				rect.height = DOT_WIDTH;
			border.setBounds(rect);
		}
	}

	/**
	 * Builds the control tree: topCanvas with a StackLayout holding the main viewer's canvas and a
	 * FrameCanvas, then the FrameLayouter that creates frame views on the frame canvas. The
	 * parent's resize and scroll-bar events reposition topCanvas to emulate a fixed page size.
	 */
	public void init(Composite parent, IEditorSite site, IEditorInput input) {
		Composite panel = parent;

		parent.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				handlePageResized((Composite)e.widget);
			}
		});

		ScrollBar sb = parent.getHorizontalBar();
		if (sb != null) {
			sb.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					handlePageHScroll();
				}
			});
		}

		sb = parent.getVerticalBar();
		if (sb != null) {
			sb.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					handlePageVScroll();
				}
			});
		}

		topCanvas = new Canvas(panel, SWT.LEFT_TO_RIGHT);
		// Sizes topCanvas at once; handlePageResized positions topCanvas itself, so it can only
		// run after the canvas has been created.
		handlePageResized(panel);

		StackLayout stackLayout = new StackLayout();
		topCanvas.setLayout(stackLayout);

		// The field is assigned before createControl and createViewer because createViewer
		// decorates the viewer in the field rather than making a new one.
		viewer = new WysiwygView(editor);

		normalCanvas = (Canvas) viewer.createControl(topCanvas);
		// The normal canvas is shown first; frame mode is entered later when setModel finds a
		// frame set.
		stackLayout.topControl = normalCanvas;

		viewer = createViewer();
		viewer.setSelectionMediator(editor.getSelectionMediator());

		// at the last, create frame
		frameCanvas = new FrameCanvas(topCanvas, SWT.NONE);

		// The layouter starts with the normal canvas bounds and is then kept at the frame canvas
		// size by the resize listener below.
		frameLayouter = new FrameLayouterImpl();
		frameLayouter.setBounds(normalCanvas.getBounds());
		frameLayouter.setViewFactory(new FrameViewFactoryImpl(frameCanvas, frameViewOwner));

		// listener.
		frameCanvas.addControlListener(new ControlListener() {
			public void controlMoved(ControlEvent e) {
			}
			public void controlResized(ControlEvent e) {
				Control c = (Control) e.widget;
				Rectangle rect = c.getBounds();
				// Origin is reset to 0,0 because frame views are laid out inside the frame canvas,
				// not in its parent's coordinates.
				rect.y = 0;
				rect.x = 0;
				frameLayouter.setBounds(rect);
			}
		});

		// Registers for selection changes from the editor's mediator; dispose removes the
		// registration.
		editor.getSelectionMediator().addHTMLSelectionListener(this);
		
		// Focus given to the page parent or the frame canvas is forwarded through setFocus to the
		// control that should really hold it.
		FocusListener focusListener = new FocusListener() {
			public void focusGained(FocusEvent e) {
				setFocus();
			}
			public void focusLost(FocusEvent e) {
			}
		};
		parent.addFocusListener(focusListener);
		frameCanvas.addFocusListener(focusListener);

		// The preference listener is registered first, then preferencesChanged runs once without
		// events so current settings can be applied at start-up.
		registerPreferenceManager();
		preferencesChanged(null);

		//init FLModel
		setFreeLayoutMode(isFreeLayoutModeStored()); 

		// Default prompt refuses to switch into an edit part that SubModelDesignUtil reports as
		// off-render; adding it also pushes the prompt list to every viewer's design page tool.
		addEmbeddedDocumentSwitchPrompt(new IEmbeddedDocumentSwitchPrompt() {
			public boolean acceptDocumentSwitch(EditPart from, EditPart to,int reason, Object hint) {
				return !SubModelDesignUtil.isOffRender(to);
			}
			public void initialize(HTMLEditDomain domain) {
				// dummy
			}
		});
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(topCanvas, "com.ibm.etools.webedit.editor.page_designer010");//$NON-NLS-1$
	}

	/**
	 * Hands activity from the current frame view to the given one: the old viewer's range is
	 * suspended and it loses the status line; then, for a frame node of type 2, the editor is told
	 * the new model, the find and spell targets are rebound, and the new viewer resumes its range
	 * and gets the status line.
	 */
	private void internalSetActiveFrame(FrameView view) {
		// The same view is ignored so its range is not suspended and resumed again.
		if (activeView == view) {
			return; // no need to change
		}

		if (activeView != null) {
			WysiwygView viewer = activeView.getViewer();
			if (viewer != null) {
				viewer.suspendRange();

				viewer.setStatusLine(null);
			}
		}
		// Any view that is not a FrameViewImpl leaves no active view.
		activeView = null;
		if (view instanceof FrameViewImpl) {
			activeView = (FrameViewImpl) view;
		}

		if (activeView == null)
			return; // no active page

		FrameNode activeFrame = activeView.getFrameNode();
		if (activeFrame == null || activeFrame.getType() != 2) {
			return; // not an active page
		}

		WysiwygView viewer = activeView.getViewer();
		// The model being activated by activateWWView or subModelActivated takes precedence over
		// the viewer's active document part.
		IDOMModel activeModel = activatingModel;
		
		if (activeModel == null && viewer != null) {
			DocumentEditPart activePart = viewer.getActiveDocumentEditPart();
			if (activePart != null)
				activeModel = ((IDOMNode)activePart.getNode()).getModel();
		}
		// With no model to report, listeners receive event type 0 and the remaining steps are
		// skipped.
		if (activeModel == null) {
			fireHTMLEditorEvent(0);
			return;
		}
		
		// active resource idを調整する
		PageDesignerModelContainer container = editor.getModelContainer();
		if (container != null) {
			Object modelId = container.getCorrespondingModelId(activeModel);
			String baseLocation = ModelManagerUtil.getBaseLocation(activeModel);
			// correspondingModelIdが無い場合はbaseLocationから作成します
			if (modelId == null) {
				// A model unknown to the container gets an ID from its base location and the
				// container is refreshed, which changeViewMode does not do.
				modelId = ModelManagerUtil.calculateModelId(baseLocation);
				container.refresh(true);
			}
			editor.modelChanged(modelId, baseLocation);
		}

		resetFindReplaceTarget();
		resetSpellCheckTarget();
		
		if (viewer != null) {
			viewer.resumeRange(false);
			viewer.setStatusLine(statusLine);
		}
	}

	public boolean isFrame() {
		// False before init, when no layouter exists yet.
		if (frameLayouter == null)
			return false;
		FrameManager fm = frameLayouter.getFrameManager();
		return fm.isFrame();
	}

	public boolean isNoFrameMode() {
		return noFrameMode;
	}

	public boolean isSaveActiveFrameAllowed() {
		return false;
	}

	public boolean isSaveActiveFrameAsAllowed() {
		return false;
	}

	/**
	 * Handles a change of the editor's active resource: for a frame set it finds the viewer that
	 * shows the model with that ID, switches between main and frame canvas to match, and activates
	 * a document edit part of the model in that viewer.
	 */
	public void modelChanged(EventObject event) {
		if (editor == null || editor.getModelContainer() == null) {
			return;
		}

		// subModelの選択操作中はリターンする
		if (activatingModel != null) return;
		
		PageDesignerModelContainer container = editor.getModelContainer();

		if (!isFrame()) {
			return;
		}

		// 選択したモデルのResourceIdを検索する
		Object resid = container.getActiveResID();

		if (resid.equals(getActiveModelID()))
			return; //no change

		// 該当モデルを表示しているビューアを探す
		WysiwygView[] viewerArray = (WysiwygView[]) getAllViewers(false);
		WysiwygView newViewer = null;

		for (int i = 0; viewerArray != null && i < viewerArray.length; i++) {
			DocumentEditPart[] parts =
				getSubModelManager().getAllDocumentEditPartFor(
					container.getCorrespondingModel(resid),
					viewerArray[i]);
			if (parts != null && parts.length > 0) {
				newViewer = viewerArray[i];
				if (newViewer != viewer)
					break;
			}
		}

		// noframe is true only when the model was found in the main viewer; finding it nowhere
		// also leads to frame mode here.
		boolean noframe = newViewer == viewer;
		
		if (noFrameMode != noframe) {
			noFrameMode = noframe;
			setActiveCanvas(noFrameMode);
		}
		
		// For a frame viewer, the ID is replaced by the ID of the model at the viewer's root, so
		// the frame node is looked up for the frame page, and activeView is set directly without
		// the hand-over done by internalSetActiveFrame.
		if (!noframe && newViewer != null) {
			EditPart part = newViewer.getContents();
			if (part instanceof NodeEditPart) {
				IDOMNode node = (IDOMNode)((NodeEditPart)part).getNode();
				if (node != null) {
					resid = container.getCorrespondingModelId(node.getModel());
				}
			}

			FrameManager fm = getFrameManager();
			if (fm != null) {
				FrameNode fnode = fm.find(resid, editor.getModelContainer().getCorrespondingModel(resid));
				if (fnode != null)
					activeView = findFrameViewByElement(fnode.getElement());
			}
		}
		// Uses resid as it stands after the replacement above, so in a frame viewer the first
		// document part of the frame's root model is activated.
		if(newViewer != null) {
			DocumentEditPart[] parts = getSubModelManager().getAllDocumentEditPartFor(container.getCorrespondingModel(resid), newViewer);
			if (parts != null && parts.length > 0) {
				activateDocumentEditPart(newViewer, parts[0]);
			}
		}
	}
	/**
	 * 次または前のフレームへフォーカスを移す。
	 */
	public void navigate(boolean next) {
		// Acts only when a frame set is shown as frames with an active frame; the frame manager
		// picks the next or previous page node, and setActive then activates that pane, frame-set
		// panes included.
		if (!isFrame() || isNoFrameMode() || activeView == null) {
			return; //not interetost
		}

		FrameNode fnode = activeView.getFrameNode();
		FrameManager fm = getFrameManager();
		if (fm == null) {
			return;
		}
		FramePageNode node = fm.findNext(fnode, next);
		if (node == null) {
			return;
		}
		FrameLayoutNode fln = frameLayouter.find(node);
		if (fln == null) {
			return;
		}
		
		setActive(fln, false);
	}

	/**
	 * Model being activated by the running activateWWView or subModelActivated call; it is
	 * non-null only during that call and is read by FrameListener, internalSetActiveFrame and
	 * modelChanged.
	 */
	private IDOMModel activatingModel;
	public void activateWWView(boolean activate) {
		// 処理中にアクティブ化されるモデルを保持する。
		activatingModel = editor.getModelContainer().getActiveModel();
		// The try/finally clears activatingModel even when activation throws, so later callbacks
		// do not mistake ordinary changes for activation.
		try {
			// フレームマネージャの状態を変更する。
			FrameManager fm = getFrameManager();
			if (fm != null)
				fm.activate(activate);
			// サブモデルマネージャーを変更する。
			getSubModelManager().activate(activate);
		}
		finally {
			activatingModel = null;
		}
	}

	public void pageChanged(HTMLEditorPageChangedEvent e) {
		// Only new page ID 1 activates the frame manager, while the visibility of the design or
		// source pane decides the part listener, range suspension and sub-model activation.
		boolean activate = e.getNewPageID() == 1;
		boolean visible = isDesignSourcePaneShown();
		
		//  ワークベンチリスナーの追加削除
		editor.getSite().getWorkbenchWindow().getPartService().removePartListener(partListener);
		if (visible) {
			editor.getSite().getWorkbenchWindow().getPartService().addPartListener(partListener);
		}

		// 選択範囲の追加削除
		WysiwygView activeViewer = (WysiwygView)getActiveViewer();
		if (activeViewer != null) {
			if (visible) {
				activeViewer.resumeRange(true);
			} else {
				activeViewer.suspendRange();
			}
			
		}
		
		// FreeLayout-Listener Modelの状態の更新
		if(flmModel != null)
			flmModel.activate(activeViewer != null);

		// Frame-Manager ActiveとInactiveの処理
		FrameManager fm = getFrameManager();
		if (fm != null)
			fm.activate(activate);

		// SubModelの状態の切り替え。
		getSubModelManager().activate(visible);
	}

	/**
	 * True when either the design or the source pane is visible; false when the editor has no pane
	 * manager adapter.
	 */
	private boolean isDesignSourcePaneShown() {
		if(editor != null) {
			IPageDesignerPaneManager m = (IPageDesignerPaneManager)editor.getAdapter(IPageDesignerPaneManager.class);
			if(m != null)
				return m.getPane(PageDesignerPaneType.DESIGN).isVisible() || m.getPane(PageDesignerPaneType.SOURCE).isVisible();
		}
		return false;
	}

	/**
	 * Listener for Preferrence
	 */
	private ICompactedPropertyChangeListener pageDesignerPreferenceListener =
			new ICompactedPropertyChangeListener() {
				public void compactedPropertyChange(PropertyChangeEvent[] events) {
					preferencesChanged(events);
				}
			};

	/**
	 * Skips batches the manager reports as unrelated to visual preferences; otherwise it reloads
	 * the status line mode, refreshes all views only when the frame type changed, and reloads
	 * every display flag.
	 */
	private void preferencesChanged(PropertyChangeEvent[] events) {

		// 該当するプロパティーはなく何もしない
		PageDesignerPreferenceManager mgr = PageDesignerPreferenceManager.getInstance();
		if (mgr != null && !mgr.areTheyRelatedToVisualPreferences(events))
			return;

		PageDesignerPreferenceManager prefManager = PageDesignerPreferenceManager.getInstance();
		statusLineMode = prefManager.getStatusLineMode();

		Object newFrameType = prefManager.getFrameType();
		if (!newFrameType.equals(frameType)) {
			frameType = newFrameType;
			refreshAllViews();
		}
		initDisplayMenuState();
	}

	/**
	 * Refreshes the frame manager, updates frame viewers from last to first, then the main viewer.
	 * A NullPointerException from any step is logged and swallowed, so the remaining steps are
	 * skipped but the caller continues.
	 */
	public void refreshAllViews() {
		if (editor == null || editor.isDisposing())
			return;
		try {
			if (frameLayouter != null) {
				frameLayouter.getFrameManager().refresh();
				FrameView[] views = frameLayouter.getAllViews();
				if (views != null) {
					for (int i = views.length - 1; i >= 0; i--) {
						FrameViewImpl fvi = (FrameViewImpl) views[i];
						WysiwygView v = fvi.getViewer();
						if (v != null) {
							v.updateView();
						}
					}
				}
			}
			if (viewer != null) {
				viewer.updateView();
			}
		}
		catch (NullPointerException e) {
			Logger.log(e);
		}

	}

	/**
	 * Pushes the free layout mode to every frame viewer and the main viewer with
	 * updateLayoutMode(true); setFreeLayoutMode calls this after changing the flag.
	 */
	public void updateLayoutModeOfAllViews() {
		if (editor == null || editor.isDisposing())
			return;

		if (frameLayouter != null) {
			FrameView[] views = frameLayouter.getAllViews();
			if (views != null) {
				for (int i = views.length - 1; i >= 0; i--) {
					FrameViewImpl fvi = (FrameViewImpl) views[i];
					WysiwygView v = fvi.getViewer();
					if (v != null) {
						v.updateLayoutMode(true);
					}
				}
			}
		}
		if (viewer != null) {
			viewer.updateLayoutMode(true);
		}
	}

	/**
	 * The active viewer always gets updateLayoutMode(false); other frame viewers get it too when
	 * updateAll is set and only updateVisual otherwise. The main viewer, when not active, gets
	 * updateVisual regardless of updateAll.
	 */
	public void updateCreateModeOnActiveView(boolean updateAll) {
		if (editor == null || editor.isDisposing())
			return;

		if (frameLayouter != null) {
			FrameView[] views = frameLayouter.getAllViews();
			if (views != null) {
				for (int i = views.length - 1; i >= 0; i--) {
					FrameViewImpl fvi = (FrameViewImpl) views[i];
					WysiwygView v = fvi.getViewer();
					if (v != null) {
						if (getActiveViewer().equals(v))
							v.updateLayoutMode(false);
						else if (updateAll)
							v.updateLayoutMode(false);
						else
							v.updateVisual();
					}

				}
			}
		}
		if (viewer != null) {
			if (getActiveViewer().equals(viewer))
				viewer.updateLayoutMode(false);
			else 
				viewer.updateVisual();
		}
	}

	/**
	 * Pairs with unregisterPreferenceManager in dispose; nothing is registered when the manager
	 * instance is missing.
	 */
	private void registerPreferenceManager() {
		PageDesignerPreferenceManager mgr = PageDesignerPreferenceManager.getInstance();
		if (mgr != null) {
			mgr.addCompactedPropertyChangeListener(pageDesignerPreferenceListener);
		}
	}

	public void removeHtmlEditorListener(HtmlEditorListener listener) {
		if (editorListeners != null)
			editorListeners.remove(listener);
	}

	public void removeHTMLSelectionListener(HTMLSelectionListener listener) {
		if (viewer != null)
			viewer.removeHTMLSelectionListener(listener);
	}
	
	/**
	 * Binds the find/replace target to the active frame viewer when frames are shown and that
	 * viewer exists, otherwise to the main viewer; nothing happens until getFindReplaceTarget has
	 * created the target.
	 */
	private void resetFindReplaceTarget() {
		if (findReplaceTarget != null) {
			WysiwygView frameView = activeView != null ? activeView.getViewer() : null;
			if (isNoFrameMode() || frameView == null) {
				viewer.resetFindReplaceTarget((DesignPageFindReplaceTarget)findReplaceTarget);
			} else {
				frameView.resetFindReplaceTarget((DesignPageFindReplaceTarget)findReplaceTarget);
			}
		}
	}
	
	/**
	 * Same binding rule as resetFindReplaceTarget, applied to the spell-check target.
	 */
	private void resetSpellCheckTarget() {
		if (spellCheckTarget != null) {
			WysiwygView frameView = activeView != null ? activeView.getViewer() : null;
			if (isNoFrameMode() || frameView == null) {
				viewer.resetSpellCheckTarget((DesignPageSpellCheckTarget)spellCheckTarget);
			} else {
				frameView.resetSpellCheckTarget((DesignPageSpellCheckTarget)spellCheckTarget);
			}
		}
	}
	
	public void scrollToCaretPosition() {
		// nop
	}
	
	/**
	 * Picks the node the selection is about, shows it on the status line, then rebuilds the
	 * tag-path toolbar when the range changed.
	 */
	public void selectionChanged(HTMLSelectionChangedEvent event) {
		Node node = null;
		NodeList nl = event.getNodeList();
		if (nl != null && nl.getLength() > 0) {
			Object obj = event.getNodeListData();
			// For a table row selection, the first selected node is replaced by its nearest TR
			// ancestor-or-self so the status line shows the whole row; with no TR found, the first
			// node stays.
			if (obj != null && obj instanceof TableRowColumnData && ((TableRowColumnData)obj).isRow()) {
				node = nl.item(0);
				Node n = node;
				while (n != null) {
					if (n.getNodeName().equalsIgnoreCase("TR")) { //$NON-NLS-1$
						node = n;
						break;
					}
					n = n.getParentNode();
				}
			} else {
				node = nl.item(0);
			}
		} else {
			// Without a node list the focused node is used, else the end container of the event's
			// range; in that case the range is also stored in the field.
			node = event.getFocusedNode();
			if (node == null) {
				range = event.getRange();
				if (range != null)
					node = range.getEndContainer();
			}
		}

		updateStatusLine(node);		
		
		// The toolbar part runs only while a toolbar exists.
		if (toolbar == null)
			return;

		Range newRange = event.getRange();
		// A null range or one different from the stored range clears all buttons; a null range
		// stops there.
		if (newRange == null || !newRange.equals(range)) {
			int i;
			for (i = toolItems.size() - 1; i >= 0; i--) {
				((ToolItem) toolItems.get(i)).dispose();
			}
			toolItems.clear();

			if (newRange == null)
				return;

			List nodeList = new ArrayList(8);
			Node start = newRange.getEndContainer();
			if (start != null) {
				// The path starts at the element holding the caret: a text node is replaced by its
				// parent, and ancestors up to but excluding the document node are collected
				// innermost first.
				if (start.getNodeType() == Node.TEXT_NODE) {
					start = start.getParentNode();
				}
				while (start != null && start.getNodeType() != Node.DOCUMENT_NODE) {
					nodeList.add(start);
					start = start.getParentNode();
				}

				// Buttons are added outermost first with lower-case names, so caret text in HTML >
				// BODY > P yields <html> <body> <p>, and the button of the chosen node is checked.
				for (i = nodeList.size() - 1; i >= 0; i--) {
					Node target = (Node) nodeList.get(i);
					ToolItem ti = new ToolItem(toolbar, SWT.RIGHT | SWT.RADIO);
					ti.setData(target);
					ti.setText("<" + target.getNodeName().toLowerCase(Locale.US) + ">"); //$NON-NLS-1$
					if (target == node) {
						ti.setSelection(true);
					}
					ti.addSelectionListener(new SelectionAdapter() {
						public void widgetSelected(SelectionEvent e) {
							changeFocus((Node) e.widget.getData());
						}
					});
					toolItems.add(ti);
				}

			}
			// The parent is laid out again for the new button widths, and a copy of the range is
			// kept for the next comparison.
			toolbar.getParent().layout();
			range = newRange.cloneRange();
		}
	}

	/**
	 * Depth-first search for the first pane that can take activity: a pane with a viewer is
	 * activated (status line, focus, activatePage); a pane without one gets canvas focus unless
	 * excludeFrameSet is set and its frame node has children. Returns true once some pane was
	 * activated.
	 */
	private boolean setActive(FrameLayoutNode frameNode, boolean excludeFrameSet) {
		FrameView view = frameNode.getView();
		if (view instanceof FrameViewImpl) {
			FrameViewImpl v = (FrameViewImpl) view;
			WysiwygView wv = v.getViewer();
			if (wv != null) {
				activateView(wv, true);
				wv.activatePage(true);
				return true;
			}
			FrameNode node = frameNode.getFrameNode();
			if (!excludeFrameSet || node == null || !node.hasChildren()) {
				Control control = v.getCanvas();
				if (control != null) {
					control.setFocus();
					return true;
				}
			}
		}
		FrameLayoutNode[] childs = frameNode.getChildPanes();
		if (childs != null) {
			for (int i = 0; i < childs.length; i++) {
				if (setActive(childs[i], excludeFrameSet))
					return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Same depth-first order as setActive, but it only returns the first viewer found and changes
	 * no focus; null when no pane in the subtree has a viewer.
	 */
	private WysiwygView findFirstViewer(FrameLayoutNode frameNode) {
		WysiwygView wv = null;
		FrameView view = frameNode.getView();
		if (view instanceof FrameViewImpl) {
			FrameViewImpl v = (FrameViewImpl) view;
			wv = v.getViewer();
			if (wv != null)
				return wv;
		}
		FrameLayoutNode[] childs = frameNode.getChildPanes();
		if (childs != null) {
			for (int i = 0; i < childs.length; i++) {
				wv = findFirstViewer(childs[i]);
				if (wv != null) {
					return wv;
				}
			}
			return null;
		}
		return null;
	}

	public void setActiveFrameElement(final Element element) {
		// Deferred with asyncExec so it runs later on the UI thread: it switches to the frame
		// canvas and focuses the canvas of the frame view for the element, if that view and canvas
		// exist then.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				changeViewMode(false);

				FrameViewImpl view = findFrameViewByElement(element);
				if (view == null) {
					return;
				}
				Canvas canvas = view.getCanvas();
				if (canvas == null)
					return;
	
				canvas.setFocus();
			}
		});
	}

	private void activateDocumentEditPart(EditPartViewer viewer, DocumentEditPart part) {
		// All activation of document edit parts in this page goes through ViewerUtil.
		ViewerUtil.setActiveDocumentEditPart(viewer, part);
	}
	
	/**
	 * Makes the model with the given ID active, trying in order: a document part of it in the
	 * active viewer; the top model (main viewer shown); a frame showing that model; finally any
	 * viewer holding a part of it, whose root frame is activated before the part.
	 */
	public void setActiveResID(Object resId) {
		if (editor == null || editor.getModelContainer() == null) {
			return;
		}
		if (resId.equals(getActiveModelID())) {
			return; //no change
		}

		DocumentEditPart[] docParts =
			getSubModelManager().getAllDocumentEditPartFor(
				editor.getModelContainer().getCorrespondingModel(resId),
				(HTMLGraphicalViewer)getActiveViewer());
		if (docParts != null && docParts.length > 0) {
			activateDocumentEditPart(docParts[0].getViewer(), docParts[0]);
			return;
		} else if (resId.equals(editor.getModelContainer().getCorrespondingModelId(model))) {
			changeViewMode(true);
			return;
		}

		FrameManager fm = getFrameManager();
		if (fm != null) {
			FrameNode fnode = fm.find(resId, editor.getModelContainer().getCorrespondingModel(resId));
			if (fnode != null) {
				setActiveFrameElement(fnode.getElement());
				return;
			}
		}
		docParts =
			getSubModelManager().getAllDocumentEditPartFor(
				editor.getModelContainer().getCorrespondingModel(resId),
				null);
		if (docParts != null && docParts.length > 0) {
			// A part in the main viewer means frames are hidden; otherwise the root document of
			// the part's viewer identifies the frame to activate.
			if (docParts[0].getViewer() == viewer) {
				changeViewMode(true);
			} else {
				IDOMNode node = (IDOMNode)PartAnalyzer.getRootDocumentEditPart(docParts[0]).getNode();
				if (node != null) {
					Object viewRootResId = editor.getModelContainer().getCorrespondingModelId(node.getModel());

					if (fm != null) {
						FrameNode fnode = fm.find(viewRootResId, editor.getModelContainer().getCorrespondingModel(viewRootResId));
						if (fnode != null) {
							setActiveFrameElement(fnode.getElement());
						}
					}
				}
			}
			// The part is activated at once, while the frame switch from setActiveFrameElement is
			// still waiting on the asyncExec queue.
			activateDocumentEditPart(docParts[0].getViewer(), docParts[0]);
		}
	}

	public void setEditDomain(EditDomain domain) {
		// Only the main viewer receives the edit domain; frame viewers are not changed here.
		if (viewer != null)
			viewer.setEditDomain(domain);
	}

	/**
	 * Focuses the control behind the visible canvas: in frame mode the active frame's canvas, else
	 * the first viewer in the layout, else setActive focuses a pane canvas while skipping frame
	 * sets; in normal mode the main canvas.
	 */
	public void setFocus() {
		
		Control ctrl = null;
		Layout l = topCanvas.getLayout();
		if (!(l instanceof StackLayout)) {
			Logger.log("DesignPage doesn't have StackLayout."); //$NON-NLS-1$
			return;
		}
		
		StackLayout sl = (StackLayout) l;

		if (sl.topControl == frameCanvas) {
			if (activeView != null) {
				ctrl = activeView.getCanvas();
			}
			else if (frameLayouter != null) {
				FrameLayoutNode fln = frameLayouter.getTopLayoutNode();
				if (fln != null) {
					WysiwygView wv = findFirstViewer(fln);
					if (wv == null) {
						setActive(fln, true);
						return;
					}
					ctrl = wv.getControl();
				}
			}
		} else {
			ctrl = normalCanvas;
		}
		
		if (ctrl != null && !ctrl.isDisposed()) {
			ctrl.setFocus();
		}
	}

	/**
	 * Installs a new top model: clears pluggable commands, swaps read references, feeds the model
	 * to the main viewer and the frame layouter, and re-hooks the frame listener. Sub-models are
	 * deactivated around the switch and reactivated only if they were active before.
	 */
	public void setModel(IDOMModel model, IEditorInput input) {
		try {
			// The node layout cache lives only for this call; the finally block removes it and
			// clears the model location cache even when a step throws.
			FreeLayoutSupportUtil.initNodeLayoutCacheMap();
			
			// Reset pluggable commands when model is set 
			PluggableCommandManager.getInstance().clear();
			
			if (model == this.model) return;
			if (this.model != null)
				this.model.releaseFromRead();
			
			this.model = model;
			
			if (this.model != null) {
				// modelの読み取り参照を登録する。
				Object m = this.model.getModelManager().getExistingModelForRead(this.model.getStructuredDocument());
				Debug.assertion(m == this.model);
			}
			
			// deactivate sub models while the model is switched.
			boolean subModelActivated = getSubModelManager().isActive();
			if (subModelActivated) {
				getSubModelManager().activate(false);
			}
			if (viewer != null) {
				viewer.setModel(model, input);
			}

			if (frameLayouter != null) {
				frameLayouter.setModel(model);
				updateFrameView();
				FrameManager fm = getFrameManager();
				if (fm != null) {
					// Remove then add keeps a single registration if the same frame manager is
					// kept across models.
					fm.removeListener(frameListener);
					fm.addListener(frameListener);
				}
			} else {
				// Without a frame layouter, focus goes straight to the main viewer control.
				Control ctrl = viewer.getControl();
				if (!ctrl.isDisposed()) {
					ctrl.setFocus();
				}
			}

			// active sub model.
			if (subModelActivated) {
				getSubModelManager().activate(true);
			}

			// Viewers created for the new model receive the current list of switch prompts.
			notifyEmbeddedDocumentSwitchPromptChanged();
		} finally {
			ModelManagerUtil.clearModelLocationCache();
			FreeLayoutSupportUtil.removeNodeLayoutCacheMap();
		}
	}

	public void setStatusLine(IStatusLine statusLine) {
		// Only stored here; a view receives it when activateView, internalSetActiveFrame or the
		// part listener activates it.
		this.statusLine = statusLine;
	}

	private void unregisterPreferenceManager() {
		PageDesignerPreferenceManager mgr = PageDesignerPreferenceManager.getInstance();
		if (mgr != null) {
			mgr.removeCompactedPropertyChangeListener(pageDesignerPreferenceListener);
		}
	}

	/**
	 * Activates the first pane of the frame layout and shows the frame canvas; with no top layout
	 * node the normal canvas is shown instead.
	 */
	private void updateFrameView() {
		FrameLayoutNode fln = frameLayouter.getTopLayoutNode();
		if (fln != null) {
			setActive(fln, true);
		}
		setActiveCanvas(fln == null);
	}

	private void setActiveCanvas(boolean noframe) {
		// Does nothing once topCanvas is gone; otherwise it swaps the StackLayout top control and
		// lays the canvas out again.
		if (topCanvas == null || topCanvas.isDisposed())
			return;
		Layout l = topCanvas.getLayout();
		if (!(l instanceof StackLayout)) {
			Logger.log("DesignPage doesn't have StackLayout."); //$NON-NLS-1$
			return;
		}

		StackLayout sl = (StackLayout) l;
		if (noframe) {
			sl.topControl = normalCanvas;
		} else {
			sl.topControl = frameCanvas;
		}
		topCanvas.layout();
	}

	/**
	 * Mode "5" shows the element's start tag as produced by the model's source generator; mode "3"
	 * shows the element path from outermost to innermost joined by "->", each name taken from its
	 * content-model declaration when one is found, else from the DOM. Other modes leave the status
	 * line untouched.
	 */
	private void updateStatusLine(Node node) {
		String msg = null;
		if ("5".equals(statusLineMode)) { //$NON-NLS-1$

			if ((node instanceof IDOMNode) && (node.getNodeType() == Node.ELEMENT_NODE)) {
				ISourceGenerator gen = ((IDOMNode)node).getModel().getGenerator();
				msg = gen.generateStartTag((Element)node);
			}

		} else if ("3".equals(statusLineMode)) { //$NON-NLS-1$

			if (node != null && node.getNodeType() == Node.TEXT_NODE)
				node = node.getParentNode();
			if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
				ModelQuery modelQuery = ModelQueryUtil.getModelQuery(node.getOwnerDocument());
				CMElementDeclaration cm = modelQuery != null ? modelQuery.getCMElementDeclaration((Element)node) : null;
				StringBuffer sb = new StringBuffer(cm != null ? cm.getElementName() : node.getNodeName());
				node = node.getParentNode();

				// Climbs parents while they are elements; insert(0, ...) prepends, so the outer
				// names end up on the left, e.g. html->body->p.
				while (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
					sb.insert(0, "->"); //$NON-NLS-1$
					cm = modelQuery != null ? modelQuery.getCMElementDeclaration((Element)node) : null;
					sb.insert(0, cm != null ? cm.getElementName() : node.getNodeName());
					node = node.getParentNode();
				}
				msg = sb.toString();
			}

		}

		// No message means nothing is written, so the previous status text stays.
		if (msg != null) {
			statusLine.setMessage(0, msg);
		}
	}

	/**
	 * With isChar set, the viewer converts the character size to pixels, and a null result keeps
	 * the old size; either way the page is laid out again.
	 */
	public void setPageSize(int width, int height, boolean isChar) {
		if (isChar) {
			Point ext = viewer.getExt(width, height);
			if (ext != null) {
				pageWidth = ext.x;
				pageHeight = ext.y;
			}
		} else {
			pageWidth = width;
			pageHeight = height;
		}
		handlePageResized(topCanvas.getParent());
	}

	public void setDeviceProfileCSSFile(String filename) {
		viewer.setDeviceProfileCSSFile(filename);
	}

	/**
	 * On shell or editor activation, each frame viewer (frames shown) or the main viewer updates
	 * its resources.
	 */
	public void handleActivation() {
		if(isFrame() && !isNoFrameMode()) {
			if(frameLayouter != null) {
				FrameView[] views = frameLayouter.getAllViews();
				if (views == null)
					return;

				for (int i = 0; i < views.length; i++) {
					FrameView view = views[i];
					if(view instanceof FrameViewImpl) {
						WysiwygView wv = ((FrameViewImpl)view).getViewer();
						if(wv != null) {
							wv.updateResources();
						}
					}
				}
				return;
			}
		} else {
			viewer.updateResources();
		}
	}
	
	public Point getPageSize() {
		// Returns -1 in each axis that has no fixed size.
		return new Point(pageWidth, pageHeight);
	}

	/**
	 * Shows a scroll bar only when the fixed page is larger than the client area and centres the
	 * page when it is smaller. Example: client width 800 with pageWidth 600 gives no bar and x =
	 * (800-600)/2 = 100; client width 500 gives a bar over 0..600 with thumb 500 and x clamped
	 * from -50 to 0.
	 */
	private void handlePageResized(Composite canvas) {
		Rectangle rect = canvas.getClientArea();

		ScrollBar hsb = canvas.getHorizontalBar();
		if (hsb != null) {
			boolean showHSB = rect.width < pageWidth;
			if (hsb.getVisible() != showHSB) {
				hsb.setVisible(showHSB);
			}
			if (showHSB) {
				hsb.setMinimum(0);
				hsb.setMaximum(pageWidth);
				hsb.setThumb(rect.width);
			}
		}

		ScrollBar vsb = canvas.getVerticalBar();
		if (vsb != null) {
			boolean showVSB = rect.height < pageHeight;
			if (vsb.getVisible() != showVSB) {
				vsb.setVisible(showVSB);
			}
			if (showVSB) {
				vsb.setMinimum(0);
				vsb.setMaximum(pageHeight);
				vsb.setThumb(rect.height);
			}
		}

		// Starts from the full client area, so an axis with size -1 fills it.
		Rectangle bounds = new Rectangle(0, 0, rect.width, rect.height);
		if (pageWidth > 0) {
			bounds.width = pageWidth;
			bounds.x = (rect.width - pageWidth) / 2;
			if (bounds.x < 0) bounds.x = 0;
		}
		if (pageHeight > 0) {
			bounds.height = pageHeight;
			bounds.y = (rect.height - pageHeight) / 2;
			if (bounds.y < 0) bounds.y = 0;
		}
		topCanvas.setBounds(bounds);
	}

	/**
	 * Emulates horizontal scrolling by moving topCanvas left by the bar selection; selection 80
	 * places it at x = -80. Only a visible bar counts.
	 */
	private void handlePageHScroll() {
		ScrollBar bar = topCanvas.getParent().getHorizontalBar();
		if (bar != null && bar.isVisible()) {
			int x = bar.getSelection();
			Rectangle r = topCanvas.getBounds();
			topCanvas.setBounds(-x, r.y, r.width, r.height);
		}
	}

	/**
	 * Vertical counterpart of handlePageHScroll: selection 50 places topCanvas at y = -50.
	 */
	private void handlePageVScroll() {
		ScrollBar bar = topCanvas.getParent().getVerticalBar();
		if (bar != null && bar.isVisible()) {
			int y = bar.getSelection();
			Rectangle r = topCanvas.getBounds();
			topCanvas.setBounds(r.x, -y, r.width, r.height);
		}
	}

	public boolean isFreeLayoutMode() {
		return freeLayoutMode;
	}

	/**
	 * Only a real change updates all views, the layout model and the stored preference.
	 */
	public void setFreeLayoutMode(boolean freeLayoutMode) {
		if (this.freeLayoutMode != freeLayoutMode) {
			this.freeLayoutMode = freeLayoutMode;
			updateLayoutModeOfAllViews();

			if (flmModel != null)
				flmModel.activate(freeLayoutMode);

			IPreferenceStore store = WebEditPlugin.getDefault().getPreferenceStore();
			if (store != null) {
				store.setValue(LAST_EDITING_MODE, freeLayoutMode);
			}
		}
	}

	/**
	 * The stored mode counts only when canSetFreelayoutMode allows free layout for the current
	 * document.
	 */
	public boolean isFreeLayoutModeStored() {
		IPreferenceStore store = WebEditPlugin.getDefault().getPreferenceStore();
	    if (store != null) {
			if (canSetFreelayoutMode())
		        return store.getBoolean(LAST_EDITING_MODE);
			else
				return false;
	    } else {
	    	return false;
	    }
	}

	/**
	 * Created once, attached to the editor's selection mediator and activated according to the
	 * current mode.
	 */
	public LayoutModel getFreeLayoutModel() {
		if (flmModel == null) {
			flmModel = new SelectionSensitiveTableManipulationModel(this);

			// Model の初期化
			flmModel.setSelectionMediator(editor.getSelectionMediator());
			flmModel.activate(freeLayoutMode);
		}
		return flmModel;
	}

	public InsertionConfiguration getInsertionConfig() {
		if (insertionConfig == null) {
			insertionConfig = new InsertionConfiguration();
		}
		return insertionConfig;
	}

	public LayoutHandler getFreeLayoutHandler() {
		if (freeLayoutHandler == null) {
			freeLayoutHandler = new CellLayoutHandler((TableManipulationModel)getFreeLayoutModel());
		}
		return freeLayoutHandler;
	}

	/**
	 * A non-null command turns creation mode on; null only clears the stocked command, which is
	 * what setFreeLayoutCreationMode(false) passes.
	 */
	public void setFreeLayoutCommand(HTMLCommand command) {
		stockedCommand = command;
		if (command != null)
			setFreeLayoutCreationMode(true);
	}

	public HTMLCommand getFreeLayoutCommand() {
		return stockedCommand;
	}

	/**
	 * Decides whether a command runs now or waits for a free-layout insertion. Outside free layout
	 * mode, and for commands that are not RangeCommands, it runs now. Otherwise creation mode is
	 * cancelled first and the insertion configuration's action origin decides: values 1, 3 and 6
	 * defer; 5 runs now with a default rectangle only when there is no layout table.
	 */
	public boolean canExecCommandImmediately(HTMLCommand command) {
		// not in free layout mode: execute everything immediately
		if (!freeLayoutMode)
			return true;

		// only range commands are deferred
		if (!(command instanceof RangeCommand))
			return true;
		
		RangeCommand rangeCmd = (RangeCommand)command;
		if (isFreeLayoutCreationMode())
			cancelCreationMode();

			
		switch (getInsertionConfig().getActionFrom()) {
			case 1:
			case 6:
				return false;

			case 3:
				return false;
				
			case 5:
				if(!hasLayoutTable()) {
					getInsertionConfig().setInsertRect(FreeLayoutSupportUtil.getDefaultRectangle(viewer));
					return true;
				}
				else
					return false;
				
			// Insert-cell commands always wait. For FLM_ADD_CELL commands, drops run now and
			// pastes run now when the caret is in a layout cell or no layout table exists; others
			// run now without a layout table except table insertion, and with one only when the
			// caret is in a cell, table insertion then getting the default rectangle.
			default:
				if (rangeCmd instanceof FreeLayInsertCellCommand)
					return false;

				if (rangeCmd.getFreeLayoutSupport().equals(RangeCommand.FLM_ADD_CELL)) {
					if (rangeCmd instanceof DoDropCommand)
						return true;
					
					if (rangeCmd instanceof PasteCommand) {
						if (isCaretVisible()) {
							return true;
						} else {
							if(!hasLayoutTable())
								return true;
							return false;
						}
					}
					       
					if(!hasLayoutTable()) {
						if(rangeCmd instanceof FreeLayInsertTableCommand)
							return false;
						else
							return true;
					}
					else {
						if(isCaretVisible()) {
						 	if (rangeCmd instanceof FreeLayInsertTableCommand) 
								getInsertionConfig().setInsertRect(FreeLayoutSupportUtil.getDefaultRectangle(viewer));							
						  	return true;
						}
						else
							return false;
					}
				}				
		}
		return true;
	}


	/************************************************************
	 * Free Layout Mode Creation
	 ************************************************************/

	public boolean isFreeLayoutCreationMode() {
		return freeLayoutCreationMode;
	}

	/**
	 * Turning the mode off always clears the stocked command and resets the insertion
	 * configuration, even when it is already off; views are refreshed only when the flag actually
	 * changes.
	 */
	public void setFreeLayoutCreationMode(boolean freeLayoutCreationMode) {
		// create mode変更のタイミングを調整する。
		if (freeLayoutCreationMode == false) {
			setFreeLayoutCommand(null);
			getInsertionConfig().resetActionFrom();
			getInsertionConfig().resetDefaultCellDim();
		}
		
		if (this.freeLayoutCreationMode != freeLayoutCreationMode) {
			this.freeLayoutCreationMode = freeLayoutCreationMode;
			updateCreateModeOnActiveView(true);
		}
	}

	/**
	 * Unlike setFreeLayoutCreationMode(false), keeps the stocked command and the insertion
	 * configuration, so canExecCommandImmediately can still read the action origin after
	 * cancelling.
	 */
	protected void cancelCreationMode() {
		if (freeLayoutCreationMode) {
			freeLayoutCreationMode = false;
			updateCreateModeOnActiveView(true);
		}
	}

	/**
	 * True when the mediator's range lies inside a layout cell; false for no range.
	 */
	public boolean isCaretVisible() {
		HTMLSelectionMediator mediator = editor.getSelectionMediator();
		Range range = mediator.getRange();
		
		if (range != null) {
			Node cell = FreeLayoutSupportUtil.getParentLayoutCell(range);
			if (cell != null)
				return true;
		}
		return false;
	}

	/**
	 * True when the mediator's selected node list lies inside a layout table.
	 */
	public boolean hasNodeListInLayoutTable() {
		HTMLSelectionMediator mediator = editor.getSelectionMediator();
		NodeList nodelist = mediator.getNodeList();
			
		Node table = FreeLayoutSupportUtil.getParentLayoutTable(nodelist);
		if (table != null)
			return true;
		return false;
	}
	
	/**
	 * Layoutテーブルが存在するか否かを返します。
	 * 
	 * @return LayoutTableが存在する場合真。 
	 */
	public boolean hasLayoutTable() {
		// Looks for a layout table under the active viewer's root edit part; false while no viewer
		// is active.
		if (getActiveViewer() == null)
			return false;
			
		if (FreeLayoutSupportUtil.getLayoutTable(getActiveViewer().getRootEditPart()) != null)
			return true;
		return false;
	}

	/************************************************************
	 * Free Layout Mode Creation END
	 ************************************************************/

// =========================================================================
// Viewer 特有の処理
// =========================================================================

	/**
	 * メインのビューアを更新する。
	 */
	public void updateView() {
		// Updates the main viewer only; refreshAllViews also covers frame viewers.
		if(viewer != null) {
			viewer.updateView();
		}
	}



	/**
	 * Free layout is refused for WML documents and otherwise needs the TABLE tag to be available
	 * in the document.
	 */
	public boolean canSetFreelayoutMode() {
		// WMLでは使用できない
		if (editor.isWML())
			return false;
		// テーブルエディットが利用できる場合にのみ、このメソッドでtrueを返す。
		if (ModelUtil.isTagAvailable(editor.getDOMDocument(), "TABLE")) //$NON-NLS-1$
			return true;
			
		return false;
	}

	/**
	 * Attaches the palette to the edit domain of each frame viewer and of the main viewer,
	 * skipping viewers without an edit domain.
	 */
	public void hookPaletteViewer(PaletteViewer palette) {
		
		if (frameLayouter != null) {
			FrameView[] views = frameLayouter.getAllViews();
			if (views != null) {
				for (int i = views.length - 1; i >= 0; i--) {
					FrameViewImpl fvi = (FrameViewImpl) views[i];
					WysiwygView v = fvi.getViewer();
					if (v != null) {
						EditDomain domain = v.getEditDomain();
						if ( domain != null ) {
							domain.setPaletteViewer(palette);
						}
					}

				}
			}
		}
		if (viewer != null) {
			EditDomain domain = viewer.getEditDomain();
			if ( domain != null ) {
				domain.setPaletteViewer(palette);
			}
		}
	}
	
	/**
	 * The frame manager is refreshed first so the views list is current before each edit domain
	 * loads its default tool.
	 */
	public void loadDefaultTool() {
	
		if (frameLayouter != null) {
			frameLayouter.getFrameManager().refresh();
			FrameView[] views = frameLayouter.getAllViews();
			if (views != null) {
				for (int i = views.length - 1; i >= 0; i--) {
					FrameViewImpl fvi = (FrameViewImpl) views[i];
					WysiwygView v = fvi.getViewer();
					if (v != null) {
						EditDomain domain = v.getEditDomain();
						if ( domain != null ) {
							domain.loadDefaultTool();
						}
					}
				}
			}
		}
		if (viewer != null) {
			EditDomain domain = viewer.getEditDomain();
			if ( domain != null ) {
				domain.loadDefaultTool();
			}
		}
	
	}
	
	/**
	 * The array parallels getAllViews: slot i holds the model of view i when its frame node is of
	 * type 2, else null; null overall without a layouter or views.
	 */
	public IDOMModel[] getAllFrameModel() {
		if (frameLayouter != null) {
			frameLayouter.getFrameManager().refresh();
			FrameView[] views = frameLayouter.getAllViews();
			if (views != null) {
				FrameViewImpl fvi;
				FrameNode fnode;
				IDOMModel[] models = new IDOMModel[views.length];
				for (int i =views.length - 1; i >= 0; i--) {
					fvi = (FrameViewImpl) views[i];
					if ((fvi != null) && ((fnode = fvi.getFrameNode()) != null) && (fnode.getType() == 2)) {
						models[i] = ((FramePageNode) fnode).getModel();
					} else {
						models[i] = null;
					}
				}
				return models;
			}
		}
		return null;
	}

	private SubModelManager subModelManager;
	/**
	 * Created on first use; dispose clears the field.
	 */
	public SubModelManager getSubModelManager() {
		if (subModelManager == null) {
			subModelManager = new HTMLSubModelManager(this);
		}
		return subModelManager;
	}
	
	/**
	 * Called when a sub-model becomes active in some viewer: if that viewer is not the active one,
	 * the canvas or view is switched; otherwise the range is re-initialised when the model is
	 * already the active resource, or the editor is told about the model. activatingModel holds
	 * the model meanwhile so callbacks recognise it.
	 */
	public void subModelActivated(IDOMModel model, HTMLGraphicalViewer newViewer) {

		if (editor == null || editor.getModelContainer() == null) {
			return;
		}
		
		activatingModel = model;
		try {

			if (getActiveViewer() != newViewer) {
				if (newViewer == viewer) {
					changeViewMode(true);
				} else {
					// Going from the main viewer to a frame viewer first switches the canvas to
					// frames, then activates the target viewer.
					if (getActiveViewer() == viewer) {
						changeViewMode(false);
					}
					activateView((WysiwygView)newViewer, true);
				}
			} else {
				Object modelId = editor.getModelContainer().getCorrespondingModelId(model);
				if ((model != null) && (modelId != null) && 
					(modelId.equals(editor.getModelContainer().getActiveResID()))) {
					editor.initRange();
				} else {
					// active resource idを調整する

					PageDesignerModelContainer container = editor.getModelContainer();
					if (container != null) {
						editor.modelChanged(
								container.getCorrespondingModelId(model),
								ModelManagerUtil.getBaseLocation(model));
					}
				}
			}
		}
		finally {
			activatingModel = null;
		}
	}

	/**
	 * Union of the implicit CSS paths of every frame viewer and the main viewer without
	 * duplicates, in visit order (frame views last to first, then main); null when there are none.
	 */
	public IPath[] getImplicitCSSFiles() {
		if (editor == null || editor.isDisposing())
			return null;
			
		ArrayList cssFiles = new ArrayList();
		
		if (frameLayouter != null) {
			FrameView[] views = frameLayouter.getAllViews();
			if (views != null) {
				for (int i = views.length - 1; i >= 0; i--) {
					FrameViewImpl fvi = (FrameViewImpl) views[i];
					WysiwygView v = fvi.getViewer();
					if (v != null) {
						IPath[] files = v.getImplicitCSSFiles();
						if (files != null) {
							for (int j = 0; j < files.length; j++) {
								IPath file = files[j];
								if (file != null && !cssFiles.contains(file))
									cssFiles.add(file);
							}
						}
					}
				}
			}
		}
		if (viewer != null) {
			IPath[] files = viewer.getImplicitCSSFiles();
			if (files != null) {
				for (int j = 0; j < files.length; j++) {
					IPath file = files[j];
					if (file != null && !cssFiles.contains(file))
						cssFiles.add(file);
				}
			}
		}
		if (cssFiles.size() > 0) {
			return (IPath[]) cssFiles.toArray(new IPath[cssFiles.size()]);
		}
		return null;
	}
	
	/**
	 * Frame viewers in layout order (inserting at index 0 while walking backwards keeps it), then
	 * the main viewer unless frameOnly is set; the array's runtime type is WysiwygView[], and null
	 * is returned when empty or before a model is set.
	 */
	public EditPartViewer[] getAllViewers(boolean frameOnly) {
		if (editor == null || editor.isDisposing() || model == null)
			return null;
		
		ArrayList wysiwygviews = new ArrayList();
		if (frameLayouter != null) {
			FrameView[] views = frameLayouter.getAllViews();
			if (views != null) {
				for (int i = views.length - 1; i >= 0; i--) {
					FrameViewImpl fvi = (FrameViewImpl) views[i];
					WysiwygView v = fvi.getViewer();
					if (v != null) {
						wysiwygviews.add(0, v);
					}
				}
			}
		}

		if (viewer != null && !frameOnly) {
			wysiwygviews.add(viewer);
		}
		if (wysiwygviews.size() > 0) {
			return (WysiwygView[]) wysiwygviews.toArray(new WysiwygView[wysiwygviews.size()]);
		}
		
		return null;
	}

	/**
	 * Collects every frame viewer and the main viewer whose model equals the given model; null
	 * when none match.
	 */
	public WysiwygView[] getViewers(IDOMModel model) {
		//check if model is the one
		if (editor == null || editor.isDisposing() || model == null)
			return null;
		
		ArrayList wysiwygviews = new ArrayList();
		if (frameLayouter != null) {
			FrameView[] views = frameLayouter.getAllViews();
			if (views != null) {
				for (int i = views.length - 1; i >= 0; i--) {
					FrameViewImpl fvi = (FrameViewImpl) views[i];
					WysiwygView v = fvi.getViewer();
					if (v != null) {
						IDOMModel m = v.getModel(); 
						if (m.equals(model)) {
							wysiwygviews.add(v);
						}
					}
				}
			}
		}

		if (viewer != null) {
			IDOMModel m = viewer.getModel(); 
			if (m.equals(model)) {
				wysiwygviews.add(viewer);
			}
		}
		if (wysiwygviews.size() > 0) {
			return (WysiwygView[]) wysiwygviews.toArray(new WysiwygView[wysiwygviews.size()]);
		}
		
		return null;
	}

	/**
	 * With no target files every viewer counts as related; otherwise only viewers that report
	 * having those implicit CSS files.
	 */
	private ArrayList collectRelatedViewers(IPath[] targetImplicitCSSFiles) {

		ArrayList viewers = new ArrayList();
		
		if (frameLayouter != null) {
			FrameView[] views = frameLayouter.getAllViews();
			if (views != null) {
				for (int i = views.length - 1; i >= 0; i--) {
					FrameViewImpl fvi = (FrameViewImpl) views[i];
					WysiwygView v = fvi.getViewer();
					if (v != null) {
						if (targetImplicitCSSFiles == null || targetImplicitCSSFiles.length == 0) {
							viewers.add(v);
						} else if (v.hasTheseImplictCSSFiles(targetImplicitCSSFiles)) {
							viewers.add(v);
						}
					}
				}
			}
		}

		if (viewer != null) {
			if (targetImplicitCSSFiles == null || targetImplicitCSSFiles.length == 0) {
				viewers.add(viewer);
			} else if (viewer.hasTheseImplictCSSFiles(targetImplicitCSSFiles)) {
				viewers.add(viewer);
			}
		}
		
		return viewers;
	}
	
	/**
	 * Reloads implicit CSS in each related viewer; rebuildImplicitCSSFiles uses the same selection
	 * but rebuilds instead.
	 */
	public void reloadImplicitCSSFiles(IPath[] targetImplicitCSSFiles) {
		
		if (editor == null || editor.isDisposing())
			return;
			
		ArrayList viewers = collectRelatedViewers(targetImplicitCSSFiles);
		
		if (viewers.size() > 0) {
			for (int vi = 0; vi < viewers.size(); vi++) {
				WysiwygView v = (WysiwygView) viewers.get(vi);
				if (v != null) {
					v.reloadImplicitCSSFiles();
				}
			}
		}
	}

	public void rebuildImplicitCSSFiles(IPath[] targetImplicitCSSFiles) {
		
		if (editor == null || editor.isDisposing())
			return;
			
		ArrayList viewers = collectRelatedViewers(targetImplicitCSSFiles);

		if (viewers.size() > 0) {
			for (int vi = 0; vi < viewers.size(); vi++) {
				WysiwygView v = (WysiwygView) viewers.get(vi);
				if (v != null) {
					v.rebuildImplicitCSSFiles();
				}
			}
		}
	}

	/**
	 * Applies the mode to every frame viewer and the main viewer; getVisualizeMode reads it back
	 * from the active one.
	 */
	public void setVisualizeMode(int mode) {

		if (editor == null || editor.isDisposing())
			return;
			
		if (frameLayouter != null) {
			FrameView[] views = frameLayouter.getAllViews();
			if (views != null) {
				for (int i = 0; i < views.length; i++) {
					if (views[i] instanceof FrameViewImpl) {
						FrameViewImpl fvi = (FrameViewImpl) views[i];
						WysiwygView wv = fvi.getViewer();
						if (wv != null) {
							wv.setVisualizeMode(mode);
						}
					}
				}
			}
		}

		if (viewer != null) {
			viewer.setVisualizeMode(mode);
		}
	}

	/**
	 * Always passes true; setEmbeddedDocument calls this after the embedded-document flag changes.
	 */
	public void setFragmentVisualizedMode() {

		if (editor == null || editor.isDisposing())
			return;
			
		if (frameLayouter != null) {
			FrameView[] views = frameLayouter.getAllViews();
			if (views != null) {
				for (int i = 0; i < views.length; i++) {
					if (views[i] instanceof FrameViewImpl) {
						FrameViewImpl fvi = (FrameViewImpl) views[i];
						WysiwygView wv = fvi.getViewer();
						if (wv != null) {
							wv.setFragmentVisualizedMode(true);
						}
					}
				}
			}
		}

		if (viewer != null) {
			viewer.setFragmentVisualizedMode(true);
		}
	}

	public StyleEditContainerProvider getStyleEditContainerProvider() {
		return this;
	}

	/**
	 * Checks the active document part and each enclosing DocumentEditPart up the edit-part tree,
	 * then every document part of the viewer; models are compared by identity.
	 */
	private boolean hasModel(HTMLGraphicalViewer viewer, IDOMModel model) {
		if (viewer == null || model == null)
			return false;

		List parts;
		Iterator it;
		DocumentEditPart part = viewer.getActiveDocumentEditPart();
		while (part != null) {
			if (model == ((IDOMNode)part.getNode()).getModel()) {
				return true;
			}
			EditPart current = part.getParent();
			// Climbs from the current part's parent to the next DocumentEditPart; reaching the
			// root ends the outer loop.
			while (current != null) {
				if (current instanceof DocumentEditPart) {
					part = (DocumentEditPart)current;
					break;
				} else {
					current = current.getParent();
				}
			}
			if (current == null)
				part = null;
		}
		
		parts = viewer.getAllDocumentEditParts();
		for (it = parts.iterator(); it.hasNext(); ) {
			part = (DocumentEditPart)it.next();
			if (model == ((IDOMNode)part.getNode()).getModel()) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Prefers the active viewer, then frame viewers from last to first, then the main viewer; when
	 * none shows the model, a default implementation built on the model alone is returned.
	 */
	public DocumentStyleHTML getStyleContainer(IDOMModel model) {
		if (model == null)
			return null;
		
		if (hasModel((HTMLGraphicalViewer)getActiveViewer(), model))
			return new ViewerDocumentStyleHTML((HTMLGraphicalViewer)getActiveViewer(), model);
				
		if (frameLayouter != null) {
			frameLayouter.getFrameManager().refresh();
			FrameView[] views = frameLayouter.getAllViews();
			if (views != null) {
				FrameViewImpl fvi;
				for (int i =views.length - 1; i >= 0; i--) {
					fvi = (FrameViewImpl) views[i];
					if (fvi != null && hasModel(fvi.getViewer(), model))
						return new ViewerDocumentStyleHTML(fvi.getViewer(), model);
				}
			}
		}
		
		if (hasModel(viewer, model))
			return new ViewerDocumentStyleHTML(viewer, model);
			
		return new DefaultDocumentStyleHTMLImpl(model);
	}

	/**
	 * Same search order as getStyleContainer, but null is returned when no viewer shows the model.
	 */
	public DocumentStyleEdit getStyleEditContainer(IDOMModel model) {
		if (model == null)
			return null;

		if (hasModel((HTMLGraphicalViewer)getActiveViewer(), model)) 
			return new ViewerDocumentStyleEdit((HTMLGraphicalViewer)getActiveViewer());

		if (frameLayouter != null) {
			frameLayouter.getFrameManager().refresh();
			FrameView[] views = frameLayouter.getAllViews();
			if (views != null) {
				FrameViewImpl fvi;
				for (int i =views.length - 1; i >= 0; i--) {
					fvi = (FrameViewImpl) views[i];
					if (fvi != null && hasModel(fvi.getViewer(), model))
						return new ViewerDocumentStyleEdit(fvi.getViewer());
				}
			}
		}

		if (hasModel(viewer, model))
			return new ViewerDocumentStyleEdit(viewer);
			
		return null;
	}


	public void stopRendering(boolean stop) {
		// Passes the flag to every viewer, main viewer included.
		WysiwygView[] viewers = (WysiwygView[])getAllViewers(false);
		if (viewers == null)
			return;
		
		for (int i = viewers.length - 1; i >= 0; i--) {
			if (viewers[i] != null) {
				viewers[i].stopRendering(stop);
			}
		}
	}

/**
 * Checks this viewer is about to show the resource.
 *
 * @param resource The image to check
 * @return <b>true</b> if this shows the image.
 * 
 */
	public boolean showsThisImage(IResource resource) {
		// True as soon as any frame viewer or the main viewer reports showing the resource.
		if (editor == null || editor.isDisposing())
			return false;
		
		boolean coreturn = false;
		if (frameLayouter != null) {
			FrameView[] views = frameLayouter.getAllViews();
			if (views != null) {
				for (int i = views.length - 1; i >= 0; i--) {
					FrameViewImpl fvi = (FrameViewImpl) views[i];
					WysiwygView v = fvi.getViewer();
					if (v != null) {
						coreturn = v.showsThisImage(resource);
						if (coreturn)
							return true;
					}
				}
			}
		}

		if (viewer != null) {
			coreturn = viewer.showsThisImage(resource);
			if (coreturn)
				return true;
		}
		return false;
	}
	
	/*
	 * 表示メニューの更新処理
	 */

	public void initDisplayMenuState() {
		/*
		 * 編集記号カスケードメニューの更新
		 */
		PageDesignerPreferenceManager prefManager =
			PageDesignerPreferenceManager.getInstance();
		// Symbol type "1" turns all symbols on, "2" turns them off; "3" clears both flags, and any
		// other value leaves both as they were.
		Object type = prefManager.getSymbolType();

		if (type.equals("1")) { //$NON-NLS-1$
			showEditingSymbolAll = true;
			showEditingSymbolNone = false;
		} else if (type.equals("2")) { //$NON-NLS-1$
			showEditingSymbolNone = true;
			showEditingSymbolAll = false;
		} else if (
			type.equals("3")) { //$NON-NLS-1$
			showEditingSymbolNone = false;
			showEditingSymbolAll = false;
		}

		showEditingSymbolLineBreak = prefManager.showIcon(1);
		showEditingSymbolComment = prefManager.showIcon(2);
		showEditingSymbolScript = prefManager.showIcon(5);
		showEditingSymbolHidden = prefManager.showIcon(6);
		// Pushes the hidden-symbol flag, with the current all and none flags, to every viewer that
		// exists.
		setEditingSymbols(10, showEditingSymbolHidden);

		// JSPアイコンの表示・非表示制御
		showEditingSymbolJSPIcon = prefManager.showIcon(3);
		showEditingSymbolJSPIconText = prefManager.showIcon(4);
		// Text-and-icon display wins over icon only, so at most one of the two JSP flags is on
		// after loading.
		if (showEditingSymbolJSPIconText) {
			showEditingSymbolJSPIcon = false;
		}

		/*
		 フレームカスケードメニューの更新処理
		 */
		// VCT表示
		showVCT = prefManager.isShowVCTComponent();
		// The editor is told the VCT setting and the embedded-document setting right after each is
		// read.
		editor.setVCT(showVCT);

		// 参照を含めて表示
		showEmbeddedDocument = prefManager.isShowEmbeddedDocument();
		editor.setEmbeddedDocument();

		type = prefManager.getFrameType();

		// Frame type follows the same "1"/"2"/"3" pattern as the symbol type, with unknown values
		// again leaving both flags unchanged.
		if (type.equals("1")) { //$NON-NLS-1$
			showFrameAll = true;
			showFrameNone = false;
		} else if (type.equals("2")) { //$NON-NLS-1$
			showFrameNone = true;
			showFrameAll = false;
		} else if (type.equals("3")) { //$NON-NLS-1$
			showFrameNone = false;
			showFrameAll = false;
		}

		//テーブルフレーム
		showFrameTable = prefManager.isShowTables();

		//FORMタグフレーム
		showFrameForm = prefManager.isShowForms();

		//レイアウトフレーム
		showFrameLayoutBox = prefManager.isShowLayoutBoxes();

		//不明要素フレーム表示
		showFrameUnknownTag = prefManager.isShowUnknownTags();

		//JSPインクルード領域

		showFrameJSPInclude = prefManager.isShowJspInclude();

		//Readonly領域

		showFrameInReadonlyArea = prefManager.isShowReadOnlyFrame();

		/*
		 グリッド・レイアウトテーブル・スナップの更新
		 */
		//グリッド表示

		showGrid = prefManager.isGridMode();

		// レイアウトテーブルを表示

		showFreeLayoutTable = prefManager.showLayoutTable();

		//スナップ設定
		String snapType = (String) prefManager.getSnapType();

		// An empty or "1" snap type means snap to cell and "2" snap to grid; "3" and any other
		// value mean no snapping, so exactly one of the three snap flags is set.
		if (snapType.length() == 0
			|| snapType.equals("1")) { //$NON-NLS-1$
			snaptoGrid = false;
			snaptoCell = true;
			nosnap = false;

		} else if (snapType.equals("2")) { //$NON-NLS-1$
			snaptoGrid = true;
			snaptoCell = false;
			nosnap = false;
		} else if (snapType.equals("3")) { //$NON-NLS-1$
			snaptoGrid = false;
			snaptoCell = false;
			nosnap = true;
		} else {
			snaptoGrid = false;
			snaptoCell = false;
			nosnap = true;
		}
	}

	private boolean isHideAll = false;
	/**
	 * Read by the editor's view options; changed only through setHideAll.
	 */
	public boolean getHideAll() {
		return isHideAll;
	}
	/**
	 * Stores the flag, asks the editor to update its view options, then passes it together with
	 * the hidden-symbol flag to every viewer.
	 */
	public void setHideAll(boolean bShow) {
		isHideAll = bShow;
		editor.updateEditorViewOption();
		
		if (editor == null || editor.isDisposing())
			return;
			
		if (frameLayouter != null) {
			FrameView[] views = frameLayouter.getAllViews();
			if (views != null) {
				for (int i = 0; i < views.length; i++) {
					if (views[i] instanceof FrameViewImpl) {
						FrameViewImpl fvi = (FrameViewImpl) views[i];
						WysiwygView wv = fvi.getViewer();
						if (wv != null) {
							wv.setHideAll(isHideAll, showEditingSymbolHidden);
						}
					}
				}
			}
		}

		if (viewer != null) {
			viewer.setHideAll(isHideAll, showEditingSymbolHidden);
		}
	}

	/**
	 * Editing-symbol flags addressed by action set ID through get and setShowEditingSymbols.
	 */
	private boolean showEditingSymbolAll = false;
	private boolean showEditingSymbolNone = false;
	private boolean showEditingSymbolLineBreak = false;
	private boolean showEditingSymbolComment = false;
	private boolean showEditingSymbolScript = false;
	private boolean showEditingSymbolHidden = false;
	private boolean showEditingSymbolJSPIcon = false;
	private boolean showEditingSymbolJSPIconText = false;

	/**
	 * Maps action set IDs to flags; ID 9 is on when either JSP form is on, and unknown IDs such as
	 * 6 give false.
	 */
	public boolean getShowEditingSymbols(int actionSetID) {
		if (actionSetID == 1)
			return showEditingSymbolAll;
		else if (actionSetID == 2)
			return showEditingSymbolNone;
		else if (actionSetID == 3)
			return showEditingSymbolLineBreak;
		else if (actionSetID == 4)
			return showEditingSymbolComment;
		else if (actionSetID == 5)
			return showEditingSymbolScript;
		else if (actionSetID == 10)
			return showEditingSymbolHidden;
		else if (actionSetID == 9)
			return showEditingSymbolJSPIcon || showEditingSymbolJSPIconText;
		else if (actionSetID == 7)
			return showEditingSymbolJSPIcon;
		else if (actionSetID == 8)
			return showEditingSymbolJSPIconText;
		else
			return false;
	}

	/**
	 * IDs 1 and 2 exclude each other only when one is turned on. For ID 9, hiding clears both JSP
	 * flags and showing picks text or plain icon from preference icon 4, then the editor's view
	 * options are refreshed. IDs 7, 8 and unknown IDs change nothing.
	 */
	public void setShowEditingSymbols(int actionSetID, boolean bShow) {
		if (actionSetID == 1) {
			showEditingSymbolAll = bShow;
			if (bShow)
				showEditingSymbolNone = false;
		} else if (actionSetID == 2) {
			showEditingSymbolNone = bShow;
			if (bShow)
				showEditingSymbolAll = false;
		} else if (actionSetID == 3) {
			showEditingSymbolLineBreak = bShow;
		} else if (actionSetID == 4) {
			showEditingSymbolComment = bShow;
		} else if (actionSetID == 5) {
			showEditingSymbolScript = bShow;
		} else if (actionSetID == 10) {
			showEditingSymbolHidden = bShow;
		} else if (actionSetID == 9) {
			if (!bShow) {
				// JSPアイコンを非表示にした場合は、JSPアイコン(テキストとアイコン)を非表示とする。
				showEditingSymbolJSPIcon = false;
				showEditingSymbolJSPIconText = false;
			} else {
				// JSPアイコンを表示にした場合は、JSPアイコンとJSPアイコン(テキスト) の
				// どちらを表示するかは、setting用プレファレンスより決定する。
				if (PageDesignerPreferenceManager.getInstance().showIcon(4)) {
					showEditingSymbolJSPIconText = true;
					showEditingSymbolJSPIcon = false;
				} else {
					showEditingSymbolJSPIconText = false;
					showEditingSymbolJSPIcon = true;
				}
			}
			editor.updateEditorViewOption();
		}
	}
	/**
	 * After updating the flag, only the all, none and hidden flags are passed to the viewers; the
	 * other symbol flags stay on the page for callers to query.
	 */
	public void setEditingSymbols(int actionSetID, boolean bShow) {
		setShowEditingSymbols(actionSetID, bShow);
		
		if (editor == null || editor.isDisposing())
			return;
			
		if (frameLayouter != null) {
			FrameView[] views = frameLayouter.getAllViews();
			if (views != null) {
				for (int i = 0; i < views.length; i++) {
					if (views[i] instanceof FrameViewImpl) {
						FrameViewImpl fvi = (FrameViewImpl) views[i];
						WysiwygView wv = fvi.getViewer();
						if (wv != null) {
							wv.setEditingSymbols(showEditingSymbolAll, showEditingSymbolNone, showEditingSymbolHidden);
						}
					}
				}
			}
		}

		if (viewer != null) {
			viewer.setEditingSymbols(showEditingSymbolAll, showEditingSymbolNone, showEditingSymbolHidden);
		}
	}
	
	/**
	 * Frame-display flags addressed by action set ID through get and setShowFrames.
	 */
	private boolean showFrameAll = false;
	private boolean showFrameNone = false;
	private boolean showFrameTable = false;
	private boolean showFrameForm = false;
	private boolean showFrameLayoutBox = false;
	private boolean showFrameUnknownTag = false;
	private boolean showFrameJSPInclude = false;
	private boolean showFrameInReadonlyArea = false;

	/**
	 * Maps IDs 1 to 8 to frame flags; any other ID gives false.
	 */
	public boolean getShowFrames(int actionSetID) {
		if (actionSetID == 1)
			return showFrameAll;
		else if (actionSetID == 2)
			return showFrameNone;
		else if (actionSetID == 3)
			return showFrameTable;
		else if (actionSetID == 4)
			return showFrameForm;
		else if (actionSetID == 5)
			return showFrameLayoutBox;
		else if (actionSetID == 6)
			return showFrameUnknownTag;
		else if (actionSetID == 7)
			return showFrameJSPInclude;
		else if (actionSetID == 8)
			return showFrameInReadonlyArea;
		else
			return false;
	}

	/**
	 * IDs 1 and 2 exclude each other only when one is turned on; unknown IDs change nothing.
	 */
	public void setShowFrames(int actionSetID, boolean bShow) {
		if (actionSetID == 1) {
			showFrameAll = bShow;
			if (bShow)
				showFrameNone = false;
		} else if (actionSetID == 2) {
			showFrameNone = bShow;
			if (bShow)
				showFrameAll = false;
		} else if (actionSetID == 3) {
			showFrameTable = bShow;
		} else if (actionSetID == 4) {
			showFrameForm = bShow;
		} else if (actionSetID == 5) {
			showFrameLayoutBox = bShow;
		} else if (actionSetID == 6) {
			showFrameUnknownTag = bShow;
		} else if (actionSetID == 7) {
			showFrameJSPInclude = bShow;
		} else if (actionSetID == 8) {
			showFrameInReadonlyArea = bShow;
		}
	}

	/**
	 * Viewers are told only to re-read the frame settings; setFrames on them takes no arguments.
	 */
	public void setFrames(int actionSetID, boolean bShow) {
		setShowFrames(actionSetID, bShow);
		
		if (editor == null || editor.isDisposing())
			return;
			
		if (frameLayouter != null) {
			FrameView[] views = frameLayouter.getAllViews();
			if (views != null) {
				for (int i = 0; i < views.length; i++) {
					if (views[i] instanceof FrameViewImpl) {
						FrameViewImpl fvi = (FrameViewImpl) views[i];
						WysiwygView wv = fvi.getViewer();
						if (wv != null) {
							wv.setFrames();
						}
					}
				}
			}
		}

		if (viewer != null) {
			viewer.setFrames();
		}

	}
	
	/**
	 * Grid display flag; setGrid stores it, then each viewer is told to refresh its grid.
	 */
	private boolean showGrid = false; // Graphic editor "grid mode"
	public boolean getShowGrid() {
		return showGrid;
	}
	public void setGrid(boolean bShow) {
		showGrid = bShow;

		if (editor == null || editor.isDisposing())
			return;
			
		if (frameLayouter != null) {
			FrameView[] views = frameLayouter.getAllViews();
			if (views != null) {
				for (int i = 0; i < views.length; i++) {
					if (views[i] instanceof FrameViewImpl) {
						FrameViewImpl fvi = (FrameViewImpl) views[i];
						WysiwygView wv = fvi.getViewer();
						if (wv != null) {
							wv.setInternalGrid();
						}
					}
				}
			}
		}

		if (viewer != null) {
			viewer.setInternalGrid();
		}
	}
	
	/**
	 * Layout table display flag; setFreeLayoutTable stores it, then each viewer is told to
	 * refresh.
	 */
	private boolean showFreeLayoutTable = false; // layout table display
	public boolean getShowFreeLayoutTable() {
		return showFreeLayoutTable;
	}
	public void setFreeLayoutTable(boolean bShow) {
		showFreeLayoutTable = bShow;
	
		if (editor == null || editor.isDisposing())
			return;
				
		if (frameLayouter != null) {
			FrameView[] views = frameLayouter.getAllViews();
			if (views != null) {
				for (int i = 0; i < views.length; i++) {
					if (views[i] instanceof FrameViewImpl) {
						FrameViewImpl fvi = (FrameViewImpl) views[i];
						WysiwygView wv = fvi.getViewer();
						if (wv != null) {
							wv.setFreeLayoutTable();
						}
					}
				}
			}
		}
	
		if (viewer != null) {
			viewer.setFreeLayoutTable();
		}
	}
	
	private boolean showEmbeddedDocument = false; 
	public boolean getShowEmbeddedDocument() {
		return showEmbeddedDocument;
	}
	/**
	 * Stores the flag, lets the editor react, then switches every viewer to fragment-visualized
	 * mode.
	 */
	public void setEmbeddedDocument(boolean bShow) {
		showEmbeddedDocument = bShow;
		editor.setEmbeddedDocument();
		setFragmentVisualizedMode();
	}

	private boolean showVCT = false; 
	/**
	 * Returns the page's own flag, which initDisplayMenuState loads from preferences and setVCT
	 * overwrites.
	 */
	public boolean getShowVCT() {
		// プレファレンスからの取得ではなく
		return showVCT;
	}
	/**
	 * Stores the flag, tells the editor, then every viewer refreshes its VCT visualize mode.
	 */
	public void setVCT(boolean bShow) {
		showVCT = bShow;
		
		editor.setVCT(bShow);
		setVCTVisualizeMode();
	}

	public void setVCTVisualizeMode() {

		if (editor == null || editor.isDisposing())
			return;
			
		if (frameLayouter != null) {
			FrameView[] views = frameLayouter.getAllViews();
			if (views != null) {
				for (int i = 0; i < views.length; i++) {
					if (views[i] instanceof FrameViewImpl) {
						FrameViewImpl fvi = (FrameViewImpl) views[i];
						WysiwygView wv = fvi.getViewer();
						if (wv != null) {
							wv.setVCTVisualizeMode();
						}
					}
				}
			}
		}

		if (viewer != null) {
			viewer.setVCTVisualizeMode();
		}
	}

	/**
	 * Decided by the first frame view that has a viewer; when the layouter returns views but none
	 * has a viewer, the result is false, and the main viewer is checked only when the layouter
	 * returns no view array.
	 */
	public boolean isJSPEnabledForEditor() {
		if (editor == null || editor.isDisposing())
			return false;
			
		if (frameLayouter != null) {
			FrameView[] views = frameLayouter.getAllViews();
			if (views != null) {
				for (int i = 0; i < views.length; i++) {
					if (views[i] instanceof FrameViewImpl) {
						FrameViewImpl fvi = (FrameViewImpl) views[i];
						WysiwygView wv = fvi.getViewer();
						if (wv != null) {
							return ModelTypeUtil.isJsp(wv.getModel());
						}
					}
				}
				return false;
			}
		}

		if (viewer != null) {
			return ModelTypeUtil.isJsp(viewer.getModel());
		}
		return false;
	}

	/*
	** スナップ設定
	 */
	private boolean snaptoGrid = false;
	public boolean getSnapToGrid() {
		return snaptoGrid;
	}
	/**
	 * Each snap setter changes only its own flag and does not clear the other two.
	 */
	public void setSnapToGrid(boolean bSnap) {
		snaptoGrid = bSnap;
	}

	private boolean snaptoCell = false;
	public boolean getSnapToCell() {
		return snaptoCell;
	}
	public void setSnapToCell(boolean bSnap) {
		snaptoCell = bSnap;
	}

	private boolean nosnap = false;
	public boolean getNoSnap() {
		return nosnap;
	}
	public void setNoSnap(boolean bSnap) {
		nosnap = bSnap;
	}
	/**
	 * Grid takes priority over cell, and with neither set "3" is returned whether nosnap is set or
	 * not; snaptoGrid and snaptoCell both true gives "2".
	 */
	public String getSnapType() {

		if (snaptoGrid) {
			return "2"; //$NON-NLS-1$
		}

		if (snaptoCell) {
			return "1";//$NON-NLS-1$
		}

		if (nosnap) {
			return "3"; //$NON-NLS-1$
		}

		return "3"; //$NON-NLS-1$
	}

	/**
	 * The prompt is initialised with the editor, then the whole list is pushed to every viewer's
	 * design page tool.
	 */
	public void addEmbeddedDocumentSwitchPrompt(IEmbeddedDocumentSwitchPrompt prompt) {
		if(embeddedDocumentSwitchPrompt == null)
			embeddedDocumentSwitchPrompt = new ArrayList();
		embeddedDocumentSwitchPrompt.add(prompt);		
		prompt.initialize(editor);
		notifyEmbeddedDocumentSwitchPromptChanged();
	}
	
	public IEmbeddedDocumentSwitchPrompt[] getEmbeddedDocumentSwitchPrompts() {
		// Null stands for an empty list.
		if(embeddedDocumentSwitchPrompt == null || embeddedDocumentSwitchPrompt.size() == 0)
			return null;
		return (IEmbeddedDocumentSwitchPrompt[])embeddedDocumentSwitchPrompt.toArray(new IEmbeddedDocumentSwitchPrompt[embeddedDocumentSwitchPrompt.size()]);
	}
	
	/**
	 * Removal does not push the shortened list to the viewers; they receive it on the next add or
	 * setModel.
	 */
	public void removeEmbeddedDocumentSwitchPrompt(IEmbeddedDocumentSwitchPrompt prompt) {
		if(embeddedDocumentSwitchPrompt != null)
			embeddedDocumentSwitchPrompt.remove(prompt);
	}
	
	/**
	 * Gives each viewer's design page tool the current prompts, or null when none remain.
	 */
	private void notifyEmbeddedDocumentSwitchPromptChanged() {
		EditPartViewer[] viewers = getAllViewers(false);
		if (viewers == null)
			return;
		DesignPageTool tool;
		
		for (int i = 0; i < viewers.length; i++) {
			tool = ((WysiwygView)viewers[i]).getDesignPageTool();
			tool.setEmbeddedDocumentSwitchPrompts(getEmbeddedDocumentSwitchPrompts());
		}
	}
	
	/**
	 * Created on the first addEmbeddedDocumentSwitchPrompt call.
	 */
	private List embeddedDocumentSwitchPrompt;

	public HTMLEditor getHTMLEditor() {
		return editor;
	}
	
	// Interface OLD ============================================
	
	public String[] getActiveFilename() {
		// Old interface methods in this group return null.
		return null ;
	}
	
	public String getActiveResID() {
		return null;
	}
	
	public String getActiveViewResID() {
		return null;
	}
	public String getTopResID() {
		return null;
	}
	
	public Composite getCanvas() {
		return topCanvas;
	}
	
	/**
	 * Redirects focus to the active frame view's canvas so focusing the frame area lands in the
	 * current frame; falls back to normal canvas focus when no frame view is active or its control
	 * is gone.
	 */
	public class FrameCanvas extends Canvas {
		public FrameCanvas(Composite parent, int style) {
			super(parent, style);
		}

		public boolean setFocus() {
			if (!isEnabled())
				return false;

			if (activeView != null) {
				Control ctrl = activeView.getCanvas();
				if (ctrl != null && !ctrl.isDisposed()) {
					return ctrl.setFocus();
				}
			}
			return super.setFocus();
		}
	}
	
	/**
	 * Activation of the workbench shell refreshes viewer resources through handleActivation.
	 */
	ShellAdapter shellAdapter = new ShellAdapter() {
		public void shellActivated(ShellEvent e) {
			handleActivation();
		}
	};
	
	/**
	 * Activating or bringing an editor to the top activates this page's viewer only if that editor
	 * is this one and deactivates it otherwise; closing this editor deactivates it.
	 */
	IPartListener partListener = new IPartListener() {
		public void partActivated(IWorkbenchPart part) {
			if (part != null && part instanceof IEditorPart) {
				activateViewer(editor == part);
			}
			if (editor == part) {
				handleActivation();
			}
		}
		public void partClosed(IWorkbenchPart part) {
			if (editor == part) {
				activateViewer(false);
			}
		}
		public void partDeactivated(IWorkbenchPart part) {
		}
		public void partOpened(IWorkbenchPart part) {
		}
		public void partBroughtToTop(IWorkbenchPart part) {
			if (part != null && part instanceof IEditorPart) {
				activateViewer(editor == part);
			}
		}
		// The status line is handed over on deactivation as well as on activation.
		private void activateViewer(boolean b) {
			WysiwygView wv = (WysiwygView) getActiveViewer();
			if (wv != null) {
				wv.activatePage(b);
				wv.setStatusLine(statusLine);
			}
		}
	};
}
