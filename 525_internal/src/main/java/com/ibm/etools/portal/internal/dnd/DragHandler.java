/*
 * Tracks a drag over the portal page viewer and decides, for each pointer position, which model
 * object would take the drop, at which index, and whether the drop is allowed. A local move starts
 * when setSource names a model object inside the viewer; otherwise the drop is external and is
 * described by the source type of a DragObjectInfo. On every canDrop call, initDrag rebuilds a
 * list of DropAcceptData hit zones from the figure bounds of the hovered object and its siblings.
 * updateAcceptable then takes the first zone that holds the point and sets target, newPosition and
 * caretRect, and updateLine moves a feedback figure onto that caret. doDrop turns a local-move
 * result into a move command, getDropEditingInfo exposes target and position for external drops,
 * and resetDrag clears the gesture.
 */
package com.ibm.etools.portal.internal.dnd;

import com.ibm.etools.portal.internal.actions.ActionUtil;
import com.ibm.etools.portal.internal.editor.PortalAdapterFactoryEditingDomain;
import com.ibm.etools.portal.internal.editor.PortalDesigner;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.commands.MoveCommand;
import com.ibm.etools.portal.internal.model.commands.MovePortletCommand;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.ContainerType;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.internal.pagelayout.StaticPageUtil;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.project.ValidateEditUtil;
import com.ibm.etools.portal.internal.range.HitStateDrag;
import com.ibm.etools.portal.internal.range.PortalRangeTool;
import com.ibm.etools.portal.internal.range.PortalVCTNodeAdapter;
import com.ibm.etools.portal.internal.range.PortalVCTNodeAdapterUtil;
import com.ibm.etools.portal.internal.range.ViewerFeedbacker;
import com.ibm.etools.portal.internal.selection.PortalSelectionManagerImpl;
import com.ibm.etools.portal.internal.selection.PortalSelectionUtil;
import com.ibm.etools.portal.internal.selection.TopologyModelUtil;
import com.ibm.etools.portal.internal.utils.ElementRefUtil;
import com.ibm.etools.portal.internal.viewer.EditPartFinder;
import com.ibm.etools.portal.internal.viewer.ViewerSelectionUtil;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Layer;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.UpdateManager;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * This is a class that has feedback and utilities for D&D.
 * 
 */
public class DragHandler extends ViewerFeedbacker {
	/**
	 * Row is arranged as horizontal.
	 */
	private final static int LEFT_RIGHT = 1;
	/**
	 * Row is arranged as vertical.
	 */
	private final static int TOP_BOTTOM = 2;
	
	/**
	 * CARET_NONE is also passed as the container type value for source type 13, and that value is
	 * compared with Container type values in updateAcceptable4Container and getNearestCotainer.
	 */
	private final static int CARET_NONE = 0;
	private final static int CARET_ENCLOSE = 5;
	/**
	 * Inset taken from each side of a navigation element's bounds to form its inside drop zone,
	 * which leaves the rim to the sibling before/after zones.
	 */
	private final static int MARGINE = 5;
	/**
	 * CARET_WIDTH is the caret line's thickness and border width; CARET_EXT is how far the caret
	 * reaches past each end of the edge it marks, so an item 30 high gets a caret 3 wide and 40
	 * tall that starts 5 above it.
	 */
	private final static int CARET_WIDTH = 3;
	private final static int CARET_EXT = 5;

	/**
	 * A zone with POSITION_INVALID still catches the pointer and shows its caret, but canDrop
	 * reports false for it; POSITION_UNKNOWN means no explicit index, which doDrop turns into 0.
	 */
	private final static int POSITION_INVALID = -2;
	private final static int POSITION_UNKNOWN = -1;

	/**
	 * A non-null source is the only thing that makes isEnabled, and so isLocalMove, true.
	 */
	private EObject source; // current getSource();
	/**
	 * Set only for external drops, from DragObjectInfo; it picks the zone builder in initDrag and
	 * the target mapping in getDropEditingInfo.
	 */
	int sourceType;

	/**
	 * target and newPosition are rewritten by updateAcceptable on every canDrop call, so doDrop
	 * and getDropEditingInfo see the result for the last pointer position that was checked.
	 */
	EObject target; // current drop target
	int newPosition = POSITION_UNKNOWN; // insert position; -1:append at tail

	private boolean acceptable;
	private Rectangle caretRect;
	/**
	 * Ordered list of hit zones. updateAcceptable takes the first zone that holds the point, so a
	 * zone added earlier wins where zones overlap. It is null after clearDropAcceptData until a
	 * builder allocates a new list.
	 */
	private ArrayList dropAcceptables;
	private boolean started;
	/**
	 * Created lazily by canDrop once a drag has entered, and removed on drag leave or reset.
	 */
	private IFigure fakeCaret = null;
	private boolean dragEnter;

	/**
	 * Supplies the editing domain for external drops only; doDrop takes its domain from the active
	 * designer instead.
	 */
	PortalDesigner portalDesigner;

	public DragHandler(HTMLGraphicalViewer viewer) {
		super(viewer);
	}

	public boolean isEnabled() {
		if (source != null) {
			return true;
		}
		return false;
	}

	public boolean isStarted() {
		return started;
	}

	public void setSource(EObject source) {
		this.source = source;
	}

	/**
	 * Ends a gesture by dropping the source, the started flag, the zones and the caret figure;
	 * doDrop calls it on every path, including a cancelled confirmation.
	 */
	public void resetDrag() {
		source = null;
		started = false;
		clearDropAcceptData();
		removeFakeCaret();
	}

	public EObject getSource() {
		return source;
	}
	
	public void setPortalDesigner(PortalDesigner portalDesigner) {
		this.portalDesigner = portalDesigner;
	}

	//
	// Methods for Drop Action
	//
	/**
	 * Determines if Drop is enabled or not.
	 */
	boolean canDrop(int x, int y, DragObjectInfo dropInfo) {
		// External drops need dropInfo for their source type; local moves never read it.
		if (!isLocalMove() && dropInfo == null) {
			return false;
		}
		// The caret appears only after handleDragEnter, and it is rebuilt here after
		// handleDragLeave has removed it.
		if (fakeCaret == null && dragEnter) {
			createFakeCaret();
		}

		// initDrag gets the raw display point because hitTest and getViewerBasedPoint convert it
		// themselves. The zones are in viewer coordinates, so the point is converted before the
		// zone lookup.
		initDrag(dropInfo, x, y);
		Point point = getViewerBasedPoint(x, y);
		updateAcceptable(point.x, point.y);
		updateLine();
		return acceptable;
	}
	
	/**
	 * Adds the offset from getViewOffset to the display point before converting it to control
	 * coordinates, so the point is shifted in the same way as the figure bounds the zones are
	 * built from.
	 */
	private Point getViewerBasedPoint(int x, int y) {
		Point offset = getViewOffset();
		org.eclipse.swt.graphics.Point cPoint 
			= viewer.getControl().toControl(x + offset.x, y + offset.y);
		return new Point(cPoint.x, cPoint.y);
	}

	/**
	 * Executes the DnD.
	 */
	void doDrop() {
		// Acts only for a local move whose last canDrop found a target; in every other case it
		// just resets.
		if (isLocalMove() && target != null) {
			EditingDomain editingDomain = ActionUtil.getActivePortalDesigner()
					.getEditingDomain();
			Command command;
			// Windows move through MovePortletCommand, using the reorder form within the same
			// container and the cross-container form otherwise. The Container casts rely on window
			// zones, which initData4Window always builds with a Container as parent.
			if (source instanceof Window) {
				// An inside zone leaves the position unknown, so dropping into an empty container
				// or onto an element inserts at index 0.
				if (newPosition == POSITION_UNKNOWN) {
					newPosition = 0;
				}
				if (target.equals(source.eContainer())) {
					command = MovePortletCommand.create(editingDomain,
							(Container) target, (Window) source,
							newPosition);
				} else {
					command = MovePortletCommand
							.create(editingDomain, (Container) source
									.eContainer(), (Window) source,
									(Container) target, newPosition);
				}
			} else { // NavigationElement
				if (newPosition == POSITION_UNKNOWN) {
					newPosition = 0;
				}
				if (target.equals(source.eContainer())) {
					command = MoveCommand.create(editingDomain, target, source,
							newPosition);
				} else {
					// Passed to MoveCommand; it becomes true only after the user confirms moving
					// an element that has an object id to a new parent when canChangeParent is
					// false.
					boolean changeID = false;
					if (source instanceof NavigationElement) {
						String objectid = getObjectid(source);
						// Asks only when the linked element has a non-empty object id and the
						// parent may not change; otherwise the move goes ahead with changeID
						// false.
						if (objectid != null && objectid.length() > 0 && !canChangeParent((NavigationElement) source)) {
							// ask for confirmation before the id is changed
							EObject obj = source;
							// The dialog is chosen by the type of the linked element: a layout
							// element, a label application element, or a URL link application
							// element. Any other type moves without a prompt and with changeID
							// false.
							if (obj instanceof NavigationElement) {
								obj = ElementRefUtil.getLinkedElement(
										(NavigationElement) obj);
							}
							if (obj instanceof LayoutElement) {
								if (!MessageDialog
										.openQuestion(Display.getDefault().getActiveShell(),
												Messages._UI_DragHandler_0,
												Messages._UI_DragHandler_1 + " " + //$NON-NLS-3$
												Messages._UI_DragHandler_2 + " " + //$NON-NLS-3$
												Messages._UI_DragHandler_3 +
												"\n\n" + Messages._UI_DragHandler_4)) { //$NON-NLS-2$
									// Answering no cancels the whole drop and clears the drag
									// state without running a command.
									resetDrag();
									return;
								}
								changeID = true;
							} else if (obj instanceof ApplicationElement) {
								ApplicationElementType aet =
									((ApplicationElement)obj).getType();
								if (ApplicationElementType.LABEL_LITERAL.equals(aet)) {
									if (!MessageDialog.openQuestion(
											Display.getDefault().getActiveShell(),
											Messages._UI_DragHandler_5,
											Messages._UI_DragHandler_6 + " " + //$NON-NLS-3$
											Messages._UI_DragHandler_7 + " " + //$NON-NLS-3$
											Messages._UI_DragHandler_8 +
											"\n\n" + Messages._UI_DragHandler_9)) { //$NON-NLS-2$
										resetDrag();
										return;
									}
									changeID = true;
								} else if (ApplicationElementType.URL_LINK_LITERAL.equals(aet)) {
									if (!MessageDialog.openQuestion(
											Display.getDefault().getActiveShell(),
											Messages._UI_DragHandler_10,
											Messages._UI_DragHandler_11 + " " + //$NON-NLS-3$
											Messages._UI_DragHandler_12 +
											"\n\n" + Messages._UI_DragHandler_13)) { //$NON-NLS-2$
										resetDrag();
										return;
									}
									changeID = true;
								}
							}
						}
					}
					command = MoveCommand.create(editingDomain, source
							.eContainer(), source, target, newPosition,
							changeID);
				}
			}

			// The command runs only if the editing domain's validateEdit succeeds; when it fails
			// the move is dropped, but the drag state is still reset below.
			if (((PortalAdapterFactoryEditingDomain) editingDomain)
					.validateEdit()) {
				editingDomain.getCommandStack().execute(command);
			}
		}
		resetDrag();
	}
	
	/**
	 * Returns a live view over this handler's fields rather than a snapshot, so each getter
	 * reflects whatever the most recent canDrop computed.
	 */
	DropEditingInfo getDropEditingInfo() {
		return new DropEditingInfo() {
			public EditingDomain getEditingDomain() {
				// Returns null when no designer has been set.
				return portalDesigner != null ? portalDesigner.getEditingDomain() : null;
			}
		
			public Shell getShell() {
				return viewer.getControl().getShell();
			}
			
			public IStatus validateEdit(Shell context) {
				// Checks edit access to the resource that holds the raw target; with no target the
				// result is the error status.
				if (target == null) {
					return ValidateEditUtil.STATUS_ERROR;
				}
				return ValidateEditUtil.validateEdit(target.eResource(), context, true);
			}

			// Maps the raw hit target to the object the drop command should act on, according to
			// sourceType; any other type gets the raw target unchanged.
			public EObject getTarget() {
				if (sourceType == 6 || sourceType == 7) { // skin or theme
					return getCommandTarget4ThemeSkin();
				}
				if (sourceType == 13 ||
						sourceType == 14) { // containers
					return getCommandTarget4Container();
				}
				if (sourceType == 18) { // task page definition page
					return getCommandTarget4TaskPageDefinitionPage();
				}
				return target;
			}

			// Skin and theme drops always report POSITION_UNKNOWN; every other source type reports
			// newPosition.
			public int getInsertLocation() {
				if (sourceType == 6 || sourceType == 7) { // skin or theme
					return POSITION_UNKNOWN;
				}
				if (sourceType == 18) {
					return newPosition;
				}
				return newPosition;
			}
		};
	}
	
	//
	// Methods for controlling Drag
	//
	void handleDragEnter() {
		dragEnter = true;
	}

	/**
	 * Keeps source, so a local move that leaves the viewer and comes back still works; only the
	 * zones and the caret are discarded.
	 */
	void handleDragLeave() {
		dragEnter = false;
		removeFakeCaret();
		clearDropAcceptData();
	}

	/**
	 * Only scrolls the viewer through scrollByDrag; zone building and hit testing happen in
	 * canDrop.
	 */
	void handleDragOver(int x, int y) {
		org.eclipse.swt.graphics.Point point = viewer.getControl().toControl(
				x, y);
		scrollByDrag(point.x, point.y);
	}

	void setStarted() {
		started = true;
	}

	//
	// Retrieve Commands Targets Methods
	//

	EObject getCommandTarget4ThemeSkin() {
		// A navigation element without content resolves through its layout element reference; with
		// content it resolves to the application element of its first content. Windows and the
		// topology root are returned as they are.
		if (target instanceof NavigationElement) {
			NavigationElement n = (NavigationElement) target;
			EList navigationContents = n.getNavigationContent();
			if (navigationContents.size() == 0) {
				String elementRef = n.getLayoutElementRef();
				return ModelUtil.getLayoutElement(n, elementRef);
			} else {
				String elementRef = ((NavigationContent) navigationContents.get(0))
						.getApplicationElementRef();
				return ModelUtil.getApplicationElement(n, elementRef);
			}
		} else if (target instanceof Window) {
			return target;
		} else if (target instanceof IbmPortalTopology) {
			return target; // theme
		}
		// null means unhandled situation.
		return null;
	}

	/**
	 * A navigation element whose layout reference resolves is replaced by that layout element;
	 * anything else, including an unresolved reference, stays the raw target.
	 */
	EObject getCommandTarget4Container() {
		if (target instanceof NavigationElement) {
			NavigationElement n = (NavigationElement) target;
			String ref = n.getLayoutElementRef();
			if (ref != null) {
				LayoutElement layoutElement = ModelUtil.getLayoutElement(n, ref);
				if (layoutElement != null) {
					return layoutElement;
				}
			}
		}
		return target;
	}

	/**
	 * Keeps the target when it lies under the task page definitions page and otherwise returns
	 * that page itself, or null when no page is found. A target with ancestor chain X→P→root
	 * returns X; a target outside P returns P.
	 */
	private EObject getCommandTarget4TaskPageDefinitionPage() {
		EObject taskPageDefinitionPage = null;
		if (target != null) {
			taskPageDefinitionPage = getTaskPageDefinitsionPage(target);
			if (taskPageDefinitionPage != null) {
				if (isAncestor(target, taskPageDefinitionPage)) {
					return target;
				}
			}
		}
		return taskPageDefinitionPage;
	}

	/**
	 * Goes from the unique name to the layout element and then to its navigation element; a null
	 * at any step yields null.
	 */
	private EObject getTaskPageDefinitsionPage(EObject obj) {
		EObject taskPageDefinitionPage = null;

		String uniqueName = ProjectUtil.getTaskPageDefinitionsUniqueName(obj);
		if (uniqueName != null) {
			LayoutElement le = ModelUtil.getLayoutElementByUniqueNameParam(obj, uniqueName);
			if (le != null) {
				taskPageDefinitionPage = ModelUtil.getNavigationElementFor(le);
			}
		}
		return taskPageDefinitionPage;
	}

	/**
	 * Walks the eContainer chain upward from the target's parent, so an object is not its own
	 * ancestor. Objects that are not navigation elements, and navigation contents, always give
	 * false.
	 */
	private boolean isAncestor(EObject target, EObject ancestor) {
		if (target instanceof NavigationElement &&
				!(target instanceof NavigationContent)) {
			while (target != null) {
				EObject container = target.eContainer();
				if (ancestor.equals(container)) {
					return true;
				}
				target = container;
			}
		}
		return false;
	}

	//
	// Method for Drag
	//

	private void initDrag(DragObjectInfo dropInfo, int x, int y) {
		// A local move builds zones from the kind of source and does not clear the old list first,
		// because both builders allocate a new one. An external drop clears the zones and then
		// rebuilds them by source type.
		if (isLocalMove()) {
			Point point = getViewerBasedPoint(x, y);
			EObject o = hitTest(x, y);
			if (source instanceof NavigationElement) {
				initData4NavigationElement(o, point.x, point.y);
			} else if (source instanceof Window) {
				initData4Window();
			} else {
				return;
			}
		} else {
			clearDropAcceptData();
			Point point = getViewerBasedPoint(x, y);
			sourceType = dropInfo.getSourceType();
			EObject o = hitTest(x, y);
			// Source type 13 passes CARET_NONE and 14 passes LEFT_RIGHT as the container type
			// value that updateAcceptable4Container compares with.
			switch (sourceType) {
			case 2:
			case 16:
				updateAcceptable4Window(o);
				break;
			case 7:
				updateAcceptable4Theme(o);
				break;
			case 6:
				updateAcceptable4Skin(o);
				break;
			case 13:
				updateAcceptable4Container(o, CARET_NONE, point.x, point.y);
				break;
			case 14:
				updateAcceptable4Container(o, LEFT_RIGHT, point.x, point.y);
				break;
			case 8:
			case 9:
			case 11:
			case 12:
			case 17:
				updateAcceptable4NavigationElement(o, point.x, point.y);
				break;
			case 18:
				updateAcceptable4TaskPagedefinitionPage(o, point.x, point.y);
				break;
			}
		}
	}

	private void initData4NavigationElement(EObject obj, int x, int y) {

		// Builds an inside zone for the hovered element and before/after zones among its siblings.
		// Any part of the moved subtree is skipped, so an element cannot be dropped into itself.
		dropAcceptables = new ArrayList();
		// get data at target position
		EObject o = obj;
		if (o instanceof NavigationElement) {
			if (!(source instanceof NavigationElement)) { // Window or others
				return;
			}

			// URL link elements get no inside zone, so nothing can be dropped into them.
			if (!isURLLink((NavigationElement) o)) {
				// no drop into the moved element itself
				if (!isInsideMove(o)) {
					Rectangle objectRect = getObjectRect(o);

					int caret = CARET_ENCLOSE;
					Point exclude = new Point(MARGINE, MARGINE);
					InsideDropAcceptData
						dropAcceptData = new InsideDropAcceptData(o, objectRect, caret, exclude);
					dropAcceptables.add(dropAcceptData);
				}
			}

			// When the parent is the source's own parent, the source's index is passed on, so the
			// slots next to it become invalid no-op moves.
			o = obj.eContainer();
			if (!isInsideMove(o)) {
				EList siblings = null;
				if (o instanceof NavigationElement) {
					siblings = ((NavigationElement) o).getNavigationElement();
				} else if (o instanceof IbmPortalTopology) {
					siblings = ((IbmPortalTopology) o).getNavigationElement();
				}
				if (siblings != null) {
					Rectangle[] objectRects = getObjectRectsForSibling(siblings);
					final int size = objectRects.length;
					if (size == 0) {
						return;
					}
					BeforeAfterDropAcceptData subDropAcceptable = null;
					// The row direction comes from the first sibling's view adapter and falls back
					// to horizontal.
					int direction = getNavigationDirection((EObject) siblings.get(0), LEFT_RIGHT);
					if (o.equals(source.eContainer())) {
						int currentPosition = getCurrentPosition(source, siblings);						
						subDropAcceptable = new BeforeAfterDropAcceptData(
								objectRects, o, direction, currentPosition);
					} else {
						subDropAcceptable = new BeforeAfterDropAcceptData(
								objectRects, o, direction);
					}
					dropAcceptables.add(subDropAcceptable);
				}
			}
		}
		
		// When the pointer is not over an element, or every candidate was inside the moved
		// subtree, the drop snaps to the nearest element among the ancestors of the active leaf.
		if (dropAcceptables.isEmpty()) {
			PortalSelectionManagerImpl selMan = (PortalSelectionManagerImpl)
				PortalSelectionUtil.getActivePortalSelectionManager();
			NavigationElement navElement = selMan.getActiveNavigationElementLeaf();
			if (navElement == null)
				return;
			setNearestNavigationElement(navElement, x, y);
		}
	}

	/**
	 * Builds window zones for every container in the current layout element's tree; static pages
	 * skip column containers.
	 */
	private void initData4Window() {
		dropAcceptables = new ArrayList();

		LayoutElement layoutElement = PortalSelectionUtil
				.getActivePortalSelectionManager().getCurrentLayoutElement();
		boolean isStaticPage = StaticPageUtil.isStaticPage(layoutElement);
		TreeIterator titer = layoutElement.eAllContents();
		while (titer.hasNext()) {
			Object o = titer.next();
			if (o instanceof Container) {
				// static pages skip column containers
				if (isStaticPage) {
					if (((Container) o).getType() != ContainerType.COLUMN_LITERAL) {
						initData4Window((Container) o);
					}
				} else {
					initData4Window((Container) o);					
				}
			}
		}
	}

	/**
	 * Only containers with no child containers get zones. An empty one gets a single inside zone.
	 * Otherwise it gets before/after zones between its windows plus a catch-all zone over the
	 * whole container. The catch-all is added last, so it only catches points outside the window
	 * zones, and its position is windows.size(), which appends after the last window.
	 */
	private void initData4Window(Container c) {
		if (c.getContainer().size() == 0) {
			EList windows = c.getWindow();
			if (windows.size() == 0) {
				Rectangle objectRect = getObjectRect(c);
				InsideDropAcceptData
					dropAcceptData = new InsideDropAcceptData(c, objectRect, CARET_ENCLOSE);
				dropAcceptables.add(dropAcceptData);
			} else {
				Rectangle[] objectRects = getObjectRectsForSibling(windows);
				// This is -1 when the source is not in this container, which leaves every slot
				// valid.
				int currentPosition = getCurrentPosition(source, windows);
				DropAcceptData subDropAcceptable = new BeforeAfterDropAcceptData(
						objectRects, c, TOP_BOTTOM, currentPosition); // vertical arrangement
				dropAcceptables.add(subDropAcceptable);
				subDropAcceptable = new DropAcceptData(c, 
						getObjectRect(c), windows.size(), 
						subDropAcceptable.caretRects[subDropAcceptable.size - 1]);
				dropAcceptables.add(subDropAcceptable);
			}
		}
	}

	boolean isLocalMove() {
		return isEnabled();
	}

	/**
	 * Clears the previous result before the search, so a point outside every zone leaves target
	 * null and acceptable false. With positions [0, INVALID, 2] and a hit in slot 1, the target
	 * and caret are set but the drop is refused.
	 */
	private void updateAcceptable(int x, int y) {
		acceptable = false;
		newPosition = POSITION_UNKNOWN;
		target = null;
		caretRect = null;

		Point p = new Point(x, y);
		Iterator iter = dropAcceptables.iterator();
		while (iter.hasNext()) {
			DropAcceptData dropAcceptData = (DropAcceptData)iter.next();
			final int len = dropAcceptData.rects.length;
			for (int i = 0; i < len; i++) {
				if (dropAcceptData.rects[i].contains(p)) {
					newPosition = dropAcceptData.positions[i];
					target = dropAcceptData.parent;
					caretRect = dropAcceptData.caretRects[i];
					acceptable = (newPosition != POSITION_INVALID);
					return; // break
				}
			}
		}
	}

	/**
	 * A navigation element at level below 3 gets an inside zone, and that zone is invalid for a
	 * URL link. A zone for the topology root, covering the control's bounds, is added last as the
	 * fallback.
	 */
	private void updateAcceptable4Theme(EObject o) {
		dropAcceptables = new ArrayList();
		if (o instanceof NavigationElement) {
			if (TopologyModelUtil.getLevel((NavigationElement) o) < 3) {
				Rectangle objectRect = getObjectRect(o);
				InsideDropAcceptData dropAcceptData = new InsideDropAcceptData(o, objectRect, CARET_NONE);
				dropAcceptables.add(dropAcceptData);
				if (isURLLink((NavigationElement) o)) {
					dropAcceptData.positions[0] = POSITION_INVALID;
				}
			}
		}

		EObject root = TopologyModelUtil.getIbmPortalTopologyForActiveEditor();
		org.eclipse.swt.graphics.Rectangle rect = viewer.getControl().getBounds();
		Rectangle rootRect = new Rectangle(rect.x, rect.y, rect.width, rect.height);
		InsideDropAcceptData
			dropAcceptData = new InsideDropAcceptData(root, rootRect, CARET_NONE);
		dropAcceptables.add(dropAcceptData);
	}

	/**
	 * A hovered window gets an inside zone; the topology root zone is added after it as the
	 * fallback.
	 */
	private void updateAcceptable4Skin(EObject o) {
		dropAcceptables = new ArrayList();
		if (o instanceof Window) {
			Rectangle objectRect = getObjectRect(o);
			InsideDropAcceptData dropAcceptData = new InsideDropAcceptData(o, objectRect, CARET_NONE);
			dropAcceptables.add(dropAcceptData);
		}

		EObject root = TopologyModelUtil.getIbmPortalTopologyForActiveEditor();
		org.eclipse.swt.graphics.Rectangle rect = viewer.getControl().getBounds();
		Rectangle rootRect = new Rectangle(rect.x, rect.y, rect.width, rect.height);
		InsideDropAcceptData dropAcceptData = new InsideDropAcceptData(root, rootRect, CARET_NONE);
		dropAcceptables.add(dropAcceptData);
	}

	/**
	 * When the selected navigation element lies under the task page definitions page, zones work
	 * as for navigation elements. Otherwise there is only the root zone, and getTarget then
	 * redirects the drop to the page.
	 */
	private void updateAcceptable4TaskPagedefinitionPage(EObject o, int x, int y) {
		EObject sel = PortalSelectionUtil.getActivePortalSelectionManager().getCurrentNavigationElement();
		EObject ancestor = getTaskPageDefinitsionPage(sel);
		if (ancestor != null && isAncestor(sel, ancestor)) {
			updateAcceptable4NavigationElement(o, x, y);
		} else {
			dropAcceptables = new ArrayList();
			EObject root = TopologyModelUtil.getIbmPortalTopologyForActiveEditor();
			org.eclipse.swt.graphics.Rectangle rect = viewer.getControl().getBounds();
			Rectangle rootRect = new Rectangle(rect.x, rect.y, rect.width, rect.height);
			InsideDropAcceptData dropAcceptData = new InsideDropAcceptData(root, rootRect, CARET_NONE);
			dropAcceptables.add(dropAcceptData);
		}
	}

	/**
	 * External version of initData4NavigationElement: there is no moved subtree to exclude and no
	 * current index, so every sibling slot is valid.
	 */
	private void updateAcceptable4NavigationElement(EObject o, int x, int y) {
		dropAcceptables = new ArrayList();
		if (o instanceof NavigationElement) {
			if (!isURLLink((NavigationElement) o)) {
				Rectangle objectRect = getObjectRect(o);

				int caret = CARET_ENCLOSE;
				Point exclude = new Point(MARGINE, MARGINE);
				InsideDropAcceptData dropAcceptData = new InsideDropAcceptData(o, objectRect, caret, exclude);
				dropAcceptables.add(dropAcceptData);
			}
			EObject parent = o.eContainer();
			EList siblings = null;
			if (parent instanceof NavigationElement) {
				siblings = ((NavigationElement) parent).getNavigationElement();
			} else if (parent instanceof IbmPortalTopology) {
				siblings = ((IbmPortalTopology) parent).getNavigationElement();
			}
			if (siblings != null) {
				Rectangle[] objectRects = getObjectRectsForSibling(siblings);
				final int size = objectRects.length;
				if (size == 0) {
					return;
				}
				int direction = getNavigationDirection((EObject) siblings.get(0), LEFT_RIGHT);
				BeforeAfterDropAcceptData subDropAcceptable = new BeforeAfterDropAcceptData(
												objectRects, parent, direction);
				dropAcceptables.add(subDropAcceptable);
			}
		} else if (o instanceof IbmPortalTopology
				&& ((IbmPortalTopology) o).getNavigationElement().size() == 0) {
			// An empty topology turns the whole root figure into one inside zone, so the first
			// element can be dropped.
			RootEditPart root = viewer.getRootEditPart();
			if (root instanceof GraphicalEditPart) {
				Rectangle objRect = ((GraphicalEditPart) root).getFigure().getBounds().getCopy();
				InsideDropAcceptData
					subDropAcceptable = new InsideDropAcceptData(o, objRect, CARET_ENCLOSE);
				dropAcceptables.add(subDropAcceptable);
			}
		} else {
			// target could be windows, outside of navigation tree.
			// from selections, find closest tree node and drop to its side
			PortalSelectionManagerImpl selMan = (PortalSelectionManagerImpl)
				PortalSelectionUtil.getActivePortalSelectionManager();
			NavigationElement navElement = selMan.getActiveNavigationElementLeaf();
			if (navElement == null)
				return;
			setNearestNavigationElement(navElement, x, y);
		}
	}

	/**
	 * Walks up from the active leaf and scans the children of each navigation-element ancestor. In
	 * a horizontal row only siblings whose vertical band holds y count, and their distance is to
	 * the nearer left or right edge; vertical rows mirror this. With x=500 and siblings spanning
	 * 0–100 and 120–220, the distances are 400 and 280, so index 1 wins. On a tie the first
	 * sibling found is kept.
	 */
	private void setNearestNavigationElement(NavigationElement nav, int x, int y) {
		EList siblings;
		int distance = -1;
		int direction = LEFT_RIGHT; // horizontal
		int index = POSITION_UNKNOWN;
		NavigationElement target = null;
		boolean includeSource = false;

		EObject parent = nav.eContainer();
		while (parent instanceof NavigationElement) {
			siblings = ((NavigationElement) parent).getNavigationElement();
			int dir = getNavigationDirection((EObject) siblings.get(0), LEFT_RIGHT);
			boolean sourceFound = false; 
			Rectangle rect = null;
			for (int i = 0; i < siblings.size(); i++) {
				NavigationElement sibling = (NavigationElement) siblings.get(i);
				// Becomes true once the source is seen at or before index i in this sibling list;
				// it tells the zone to subtract one from the insert index.
				if (!sourceFound && sibling == source) {
					sourceFound = true;
				}
				rect = getObjectRect(sibling);
				if (rect != null && !rect.isEmpty()) {
					if (dir == LEFT_RIGHT) {
						if (rect.y <= y && y < rect.bottom()) {
							int d = Math.min(Math.abs(rect.x - x), Math.abs(rect.right() - x));
							if (distance < 0 || d < distance) {
								distance = d;
								direction = dir;
								target = sibling;
								index = i;
								includeSource = sourceFound;
							}
						}
					} else if (dir == TOP_BOTTOM) {
						if (rect.x <= x && x < rect.right()) {
							int d = Math.min(Math.abs(rect.y - y), Math.abs(rect.bottom() - y));
							if (distance < 0 || d < distance) {
								distance = d;
								direction = dir;
								target = sibling;
								index = i;
								includeSource = sourceFound;
							}
						}
					}
				}
			}
			parent = parent.eContainer();
		}
		
		// Builds one zone that spans from the pointer to the nearest edge of the chosen sibling,
		// among that sibling's own parent's children.
		if (target != null) {
			parent = target.eContainer();
			Rectangle[] objRects = (Rectangle[]) null;
			if (parent instanceof NavigationElement) {
				siblings = ((NavigationElement) parent).getNavigationElement();
				objRects = getObjectRectsForSibling(siblings);
			} else if (parent instanceof IbmPortalTopology) {
				siblings = ((IbmPortalTopology) parent).getNavigationElement();
				objRects = getObjectRectsForSibling(siblings);
			}
			NearestBeforeAfterDropAcceptData
				subDropAcceptable = new NearestBeforeAfterDropAcceptData(objRects, parent,
										direction, index, includeSource, x, y);
			dropAcceptables.add(subDropAcceptable);
		}
	}

	private void updateAcceptable4Container(EObject o, int srcContainerType, int x, int y) {
		dropAcceptables = new ArrayList();

		if (o instanceof Container) {
			if (!StaticPageUtil.isStaticPageContainer((Container) o)) {
				updateAcceptable4ContainerOnContainer((Container) o, srcContainerType);
			}
		} else if (o instanceof Window) {
			// From a hovered window, climbs to the first enclosing container whose type value
			// equals srcContainerType and treats the drop as a drop on it. A window directly in a
			// static page container is rejected.
			EObject eObject = ((Window) o).eContainer();
			if (!(eObject instanceof Container) ||
					StaticPageUtil.isStaticPageContainer((Container) eObject)) {
				return;
			}
			while (eObject instanceof Container) {
				if (((Container) eObject).getType().getValue() == srcContainerType) {
					updateAcceptable4ContainerOnContainer((Container) eObject, srcContainerType);
					return;
				}
				eObject = eObject.eContainer();
			}
		} else if (o instanceof NavigationElement) {
			// The inside zone is always added so feedback shows, but it is invalid unless the
			// element's layout element exists and is not a static page.
			boolean accept = false;
			String ref = ((NavigationElement) o).getLayoutElementRef();
			if (ref != null) {
				LayoutElement layoutElement = ModelUtil.getLayoutElement(o, ref);
				accept = (layoutElement != null) ? !StaticPageUtil.isStaticPage(layoutElement) : false;
			}
			
			Rectangle objRect = getObjectRect(o);
			InsideDropAcceptData
				subDropAcceptable = new InsideDropAcceptData(o, objRect, CARET_ENCLOSE);
			dropAcceptables.add(subDropAcceptable);
			if (!accept) {
				subDropAcceptable.positions[0] = POSITION_INVALID;
			}
		} else {
			// target could be container, outside of root content box.
			// from selections, find closest tree node and drop to its side
			Container container = getNearestCotainer(srcContainerType, x, y);
			if (container == null || StaticPageUtil.isStaticPageContainer(container)) {
				return; 
			}
			int dir = (srcContainerType == LEFT_RIGHT) ? LEFT_RIGHT : TOP_BOTTOM;
			EList siblings = null;
			EObject parent = container.eContainer();
			if (parent instanceof Container) {
				siblings = ((Container) parent).getContainer();
			} else if (parent instanceof LayoutElement) {
				siblings = ((LayoutElement) parent).getContainer();
			}
			// The container's own index is used as the anchor slot, and it is not treated as the
			// source.
			int index = getCurrentPosition(container, siblings);
			Rectangle[] objRects = getObjectRectsForSibling(siblings);
			NearestBeforeAfterDropAcceptData subDropAcceptable =
					new NearestBeforeAfterDropAcceptData(objRects, parent, dir, index, false, x, y);
			dropAcceptables.add(subDropAcceptable);
		}
	}
	
	private Container getNearestCotainer(int srcContainerType, int x, int y) {
		LayoutElement layoutElement = PortalSelectionUtil
									.getActivePortalSelectionManager().getCurrentLayoutElement();
		if (layoutElement == null)
			return null;
		return getNearestCotainer(srcContainerType, x, y, layoutElement.getContainer());
	}
	
	/**
	 * Scans the list in order. The first container whose type differs from srcContainerType ends
	 * the scan, and the result of searching its child containers is returned. For matching
	 * containers, LEFT_RIGHT uses a y-band test with x distance, and type value 0 uses an x-band
	 * test with y distance; any other value selects nothing.
	 */
	private Container getNearestCotainer(int srcContainerType, int x, int y, EList containers) {
		if (containers == null)
			return null;
		Container retVal = null;
		int distance = -1;
		Iterator itr = containers.iterator();
		while (itr.hasNext()) {
			Container container = (Container) itr.next();
			if (srcContainerType != container.getType().getValue()) {
				return getNearestCotainer(srcContainerType, x, y, container.getContainer());
			}
			Rectangle rect = getObjectRect(container);
			if (rect != null) {
				if (srcContainerType == LEFT_RIGHT) {
					if (rect.y <= y && y < rect.bottom()) {
						int d = Math.min(Math.abs(rect.x - x), Math.abs(rect.right() - x));
						if (distance < 0 || d < distance) {
							distance = d;
							retVal = container;
						}
					}
				} else if (srcContainerType == 0) {
					if (rect.x <= x && x < rect.right()) {
						int d = Math.min(Math.abs(rect.y - y), Math.abs(rect.bottom() - y));
						if (distance < 0 || d < distance) {
							distance = d;
							retVal = container;
						}
					}
				}
			}
		}
		
		return retVal;
	}

	/**
	 * A container of the dragged type gets before/after zones among its siblings, unless its
	 * parent container holds windows. A container of another type gets a wrapping inside zone,
	 * unless it holds windows itself.
	 */
	private void updateAcceptable4ContainerOnContainer(Container c, int srcContainerType) {
		if (c.getType().getValue() == srcContainerType) {
			EObject parent = c.eContainer();
			EList siblings = null;
			if (parent instanceof Container) {
				EList windows = ((Container) parent).getWindow();
				if (windows != null && windows.size() > 0) {
					// conflict with child window for drop purpose
					return;
				}
				siblings = ((Container) parent).getContainer();
				if (siblings != null) {
					Rectangle[] objectRects = getObjectRectsForSibling(siblings);
					final int size = objectRects.length;
					if (size == 0) {
						return;
					}
					int dir = (srcContainerType == LEFT_RIGHT) ? LEFT_RIGHT : TOP_BOTTOM;
					BeforeAfterDropAcceptData subDropAcceptable =
							new BeforeAfterDropAcceptData(objectRects, parent, dir);
					dropAcceptables.add(subDropAcceptable);
					return;
				}
			} else if (parent instanceof LayoutElement) {
				siblings = ((LayoutElement) parent).getContainer();
				if (siblings != null) {
					Rectangle[] objectRects = getObjectRectsForSibling(siblings);
					final int size = objectRects.length;
					if (size == 0) {
						return;
					}
					int dir = (srcContainerType == LEFT_RIGHT) ? LEFT_RIGHT : TOP_BOTTOM;
					BeforeAfterDropAcceptData subDropAcceptable =
							new BeforeAfterDropAcceptData(objectRects, parent, dir);
					dropAcceptables.add(subDropAcceptable);
					return;
				}
			}
		} else {
			// if has a child window then not drop
			EList windows = c.getWindow();
			if (windows != null && windows.size() > 0) {
				return; // conflict with child window for drop purpose
			}
			
			// wrap target container
			Rectangle objRect = getObjectRect(c);
			InsideDropAcceptData
				subDropAcceptable = new InsideDropAcceptData(c, objRect, CARET_ENCLOSE);
			dropAcceptables.add(subDropAcceptable);
		}
	}

	/**
	 * A hovered window yields vertical before/after zones among its container's windows. A hovered
	 * container yields the same zones a local window move builds. Column containers of static
	 * pages are excluded in both cases.
	 */
	private void updateAcceptable4Window(EObject o) {
		dropAcceptables = new ArrayList();
		if (o instanceof Window) {
			EObject parent = o.eContainer();
			if (parent instanceof Container &&
					(!StaticPageUtil.isStaticPageContainer((Container) parent)
							|| ((Container) parent).getType() != ContainerType.COLUMN_LITERAL)) {
				EList siblings = ((Container) parent).getWindow();
				if (siblings != null) {
					Rectangle[] objectRects = getObjectRectsForSibling(siblings);
					if (objectRects == null || objectRects.length <= 0) {
						return;
					}
					BeforeAfterDropAcceptData subDropAcceptable =
							new BeforeAfterDropAcceptData(objectRects, parent, TOP_BOTTOM); // vertical arrangement
					dropAcceptables.add(subDropAcceptable);
					return;
				}
			}
		} else if (o instanceof Container &&
				(!StaticPageUtil.isStaticPageContainer((Container)o)
						|| ((Container) o).getType() != ContainerType.COLUMN_LITERAL)) {
			initData4Window((Container) o);
		}
	}

	/**
	 * Converts the display point to control coordinates without the view offset, then asks
	 * PortalRangeTool for the model under the edit part. A layout-element hit maps to the current
	 * layout element, and any other miss falls back to the topology root.
	 */
	private EObject hitTest(int x, int y) {
		org.eclipse.swt.graphics.Point cPoint = viewer.getControl().toControl(x, y);
		Point p = new Point(cPoint.x, cPoint.y);

		EditPart editPart = EditPartFinder.findObjectAt(p, viewer);
		HitStateDrag hitStateDrag = PortalRangeTool.hitTestDrag(editPart, p);
		if (hitStateDrag.isNormalModel()) {
			return hitStateDrag.getModel();
		} else if (hitStateDrag.isLayoutElement()) {
			LayoutElement layoutElement = PortalSelectionUtil
					.getActivePortalSelectionManager().getCurrentLayoutElement();
			return layoutElement;
		}
		return TopologyModelUtil.getIbmPortalTopologyForActiveEditor();
	}

	/**
	 * Shows the caret at a copy of caretRect and repaints that area at once so the feedback
	 * follows the pointer; with no caret it hides the figure.
	 */
	private void updateLine() {
		if (fakeCaret != null) {
			if (caretRect != null) {
				Rectangle rect = new Rectangle(caretRect.x, caretRect.y, caretRect.width, caretRect.height);
				fakeCaret.setBounds(rect);
				fakeCaret.setVisible(true);

				UpdateManager updateManager = fakeCaret.getUpdateManager();
				if (updateManager != null) {
					updateManager.performUpdate(rect);
				}

			} else {
				fakeCaret.setVisible(false);
			}
		}
	}

	/**
	 * Returns one rectangle per sibling in model order, with an empty rectangle for a sibling that
	 * has no edit part, so array indexes match list indexes. An empty list gives a zero-length
	 * array, which callers check before building zones.
	 */
	private Rectangle[] getObjectRectsForSibling(EList siblings) {
		ArrayList list = new ArrayList();
		Iterator iter = siblings.iterator();
		Rectangle emptyRect = new Rectangle(0, 0, 0, 0);
		while (iter.hasNext()) {
			EObject sibling = (EObject) iter.next();
			Rectangle siblingRect = getObjectRect(sibling);
			if (siblingRect != null) {
				list.add(siblingRect);
			} else {
				list.add(emptyRect);
			}
		}

		final int size = list.size();
		if (size == 0) {
			return new Rectangle[0];
		}
		
		Rectangle[] objectRects = new Rectangle[size];
		list.toArray(objectRects);
		return objectRects;
	}

	/**
	 * Returns a copy so zone math cannot move the figure; null when the object has no edit part in
	 * this viewer.
	 */
	private Rectangle getObjectRect(EObject obj) {
		GraphicalEditPart editPart;
		editPart = (GraphicalEditPart) ViewerSelectionUtil.getEditPartFor(viewer, obj);
		if (editPart != null) {
			return editPart.getFigure().getBounds().getCopy();
		}
		return null;
	}

	/**
	 * Adds an invisible bordered figure to the layer named "Feedback Layer"; updateLine sizes it
	 * and shows it.
	 */
	private void createFakeCaret() {
		fakeCaret = new Figure();
		LayerManager manager = 
			(LayerManager) viewer
				.getEditPartRegistry().get(LayerManager.ID);
		Layer layer = (Layer) manager.getLayer("Feedback Layer");
		layer.add(fakeCaret);
		fakeCaret.setVisible(false);
		fakeCaret.setBorder(new LineBorder(Display.getCurrent().getSystemColor(21),
				CARET_WIDTH));
	}

	private void removeFakeCaret() {
		if (fakeCaret != null) {
			LayerManager manager = 
				(LayerManager) viewer
					.getEditPartRegistry().get(LayerManager.ID);
			Layer layer = (Layer) manager.getLayer("Feedback Layer");
			layer.remove(fakeCaret);
			fakeCaret = null;
		}
	}

	/**
	 * Nulls the list as well as clearing it, and also forgets the caret, so updateLine hides the
	 * figure next time.
	 */
	private void clearDropAcceptData() {
		if (dropAcceptables != null) {
			dropAcceptables.clear();
			dropAcceptables = null;
		}
		caretRect = null;
	}

	/**
	 * Matches by equals; a null argument or a missing object gives POSITION_UNKNOWN.
	 */
	private int getCurrentPosition(EObject obj, EList siblings) {
		if (obj == null || siblings == null) {
			return POSITION_UNKNOWN;
		}
		for (int i = 0; i < siblings.size(); i++) {
			if (obj.equals(siblings.get(i))) {
				return i;
			}
		}
		return POSITION_UNKNOWN;
	}

	/**
	 * Looks only at the first navigation content; an element without content, or with an empty
	 * reference, is not treated as a link.
	 */
	private boolean isURLLink(NavigationElement navElement) {
		if (navElement.getNavigationContent().size() > 0) {
			NavigationContent c = (NavigationContent) navElement.getNavigationContent().get(0);
			String s = c.getApplicationElementRef();
			if (s.length() > 0) {
				ApplicationElement ae = ModelUtil.getApplicationElement(c, s);
				if (ae.getType().getValue() == 8) { // URL link
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True when obj is the source or lies anywhere below it in the containment tree.
	 */
	private boolean isInsideMove(EObject obj) {
		EObject o = obj;
		while (o != null) {
			if (o.equals(source)) {
				return true;
			}
			o = o.eContainer();
		}
		return false;
	}

	/**
	 * Returns whether the navigation element may be moved to another parent.
	 * This is not allowed for Portal 5.0.2.x.
	 * 
	 * @param navElement
	 * @return result. 
	 */
	private boolean canChangeParent(NavigationElement navElement) {
		return !(ProjectUtil.isPortalVersion502x(navElement));
	}

	/**
	 * A navigation element is resolved to its linked element before its object id is read.
	 */
	private String getObjectid(EObject object) {
		EObject obj = object;
		if (obj instanceof NavigationElement) {
			obj = ElementRefUtil.getLinkedElement((NavigationElement) object);
		}
		return ModelUtil.getObjectId(obj);
	}
	
	/**
	 * Reads the "horizontal" attribute from the edit part's adapter: true gives LEFT_RIGHT, false
	 * gives TOP_BOTTOM, and anything else keeps the default.
	 */
	private int getNavigationDirection(EObject obj, int defDirection) {
		int direction = defDirection;
		GraphicalEditPart editPart =
			(GraphicalEditPart) ViewerSelectionUtil.getEditPartFor(viewer, obj);
		if (editPart != null) {
			PortalVCTNodeAdapter adapter = 
				PortalVCTNodeAdapterUtil.getPortalVCTNodeAdapterFor(editPart,
						256);
			if (adapter != null) {
				Object dir = adapter.getAttribute("horizontal");
				if (dir instanceof Boolean) {
					if (((Boolean) dir).booleanValue()) {
						direction = LEFT_RIGHT;
					} else {
						direction = TOP_BOTTOM;
					}
				}
			}
		}
		return direction;
	}
	
	/**
	 * Parallel arrays, where index i holds a hit rectangle, the insert position it yields, and the
	 * caret shown for it; size is their common length.
	 */
	class DropAcceptData {
		int size;
		EObject parent;
		Rectangle[] rects;
		int[] positions;
		Rectangle[] caretRects;
		
		protected DropAcceptData(int size) {
			this.size = size;
			rects = new Rectangle[size];
			positions = new int[size];
			caretRects = new Rectangle[size];
		}
		
		/**
		 * Single-slot zone used as the catch-all that appends after a container's last window.
		 */
		DropAcceptData(EObject parent, Rectangle rect, int position, Rectangle caretRect) {
			this(1);
			this.parent = parent;
			rects[0] = rect;
			positions[0] = position;
			caretRects[0] = caretRect;
		}
	}
	
	/**
	 * One zone that spans the gap between the pointer and the sibling at currentPosition. With a
	 * horizontal sibling at x=120, y=40, width 100, height 30 and the pointer at x=100, the zone
	 * is (100,40,20,30), the position is 120's index (or one less with the source), and the caret
	 * is (117,35,3,40). A pointer inside the sibling's span leaves an empty zone whose position is
	 * invalid.
	 */
	class NearestBeforeAfterDropAcceptData extends DropAcceptData {
		
		NearestBeforeAfterDropAcceptData(Rectangle[] objectRects,
				EObject parent, int defDirection, int currentPosition,
				boolean hasSource, int x, int y) {
			
			super(1); 
			
			this.parent = parent;
			positions[0] = POSITION_INVALID;
			rects[0] = new Rectangle();
			Rectangle r = rects[0];
			Rectangle objectRect = objectRects[currentPosition];
			if (defDirection == LEFT_RIGHT) {
				if (objectRect.x > x) {
					// before
					r.x = x;
					r.y = objectRect.y;
					r.width = objectRect.x - x;
					r.height = objectRect.height;
					// When the source sits at or before this sibling in the same list, one is
					// subtracted to account for the source's own slot.
					positions[0] = (hasSource) ? currentPosition - 1 : currentPosition;
					caretRects[0] = new Rectangle(objectRect.x - CARET_WIDTH, 
							objectRect.y - CARET_EXT, CARET_WIDTH, objectRect.height + CARET_EXT * 2);
				} else if (objectRect.right() <= x) {
					// after
					r.x = objectRect.right();
					r.y = objectRect.y;
					r.width = x - objectRect.right() + 1;
					r.height = objectRect.height;
					positions[0] = (hasSource) ? currentPosition : currentPosition + 1;
					// The caret for an after-drop is drawn before the next non-empty sibling when
					// there is one, and otherwise just after this sibling.
					if (objectRects.length > currentPosition + 1 &&
							!objectRects[currentPosition + 1].isEmpty()) {
						objectRect = objectRects[currentPosition + 1];
						caretRects[0] = new Rectangle(objectRect.x - CARET_WIDTH, 
								objectRect.y - CARET_EXT, CARET_WIDTH, objectRect.height + CARET_EXT * 2);
					} else {
						caretRects[0] = new Rectangle(objectRect.right(), 
								objectRect.y - CARET_EXT, CARET_WIDTH, objectRect.height + CARET_EXT * 2);
					}
				}
			} else {
				if (objectRect.y > y) {
					// before
					r.x = objectRect.x;
					r.y = y;
					r.width = objectRect.width;
					r.height = objectRect.y - y;
					positions[0] = (hasSource) ? currentPosition - 1 : currentPosition;
					caretRects[0] = new Rectangle(objectRect.x - CARET_EXT, 
							objectRect.y - CARET_WIDTH, objectRect.width + CARET_EXT * 2, CARET_WIDTH);
				} else if (objectRect.bottom() <= y){
					// after
					r.x = objectRect.x;
					r.y = objectRect.bottom();
					r.width = objectRect.width;
					r.height = y - objectRect.bottom() + 1;
					positions[0] = (hasSource) ? currentPosition : currentPosition + 1;
					if (objectRects.length > currentPosition + 1 &&
							!objectRects[currentPosition + 1].isEmpty()) {
						objectRect = objectRects[currentPosition + 1];
						caretRects[0] = new Rectangle(objectRect.x - CARET_EXT, 
								objectRect.y - CARET_WIDTH, objectRect.width + CARET_EXT * 2, CARET_WIDTH);
					} else {
						caretRects[0] = new Rectangle(objectRect.x - CARET_EXT, 
								objectRect.bottom(), objectRect.width + CARET_EXT * 2, CARET_WIDTH);
					}
				}
			}
		}
	}
	
	/**
	 * For n siblings there are n+1 slots. Each sibling is split in half: its first half, moved 5
	 * back to cover the gap, belongs to slot i, and its second half to slot i+1. With siblings at
	 * x=0 and x=110, both 100 wide, the slots are (-5,0,50), the union (50,0,105) and (160,0,50),
	 * with positions 0, 1 and 2.
	 */
	class BeforeAfterDropAcceptData extends DropAcceptData {
		int defDirection;
		
		BeforeAfterDropAcceptData(Rectangle[] objectRects, EObject parent,
				int defDirection) {
			this(objectRects, parent, defDirection, POSITION_UNKNOWN);
		}
		
		BeforeAfterDropAcceptData(Rectangle[] objectRects, EObject parent,
				int defDirection, int currentPosition) {
			
			super(objectRects.length + 1);
			this.parent = parent;
			this.defDirection = defDirection;
			final int objectRectsLen = objectRects.length;
			final int[] objectDirection = getObjectDirectionForSibling(objectRects);

			Rectangle emptyRect = new Rectangle(0, 0, 0, 0);
			for (int i = 0; i < objectRectsLen; i++) {
				Rectangle rect1, rect2;
				if (!objectRects[i].isEmpty()) {
					if (objectDirection[i] == LEFT_RIGHT) {
						rect1 = new Rectangle(objectRects[i].x - 5, objectRects[i].y, objectRects[i].width / 2,
								objectRects[i].height);
						rect2 = new Rectangle(objectRects[i].right() - objectRects[i].width / 2, objectRects[i].y,
								objectRects[i].width / 2, objectRects[i].height);
						caretRects[i] = new Rectangle(objectRects[i].x - CARET_WIDTH, 
								objectRects[i].y - CARET_EXT, CARET_WIDTH, objectRects[i].height + CARET_EXT * 2);
					} else {
						rect1 = new Rectangle(objectRects[i].x, objectRects[i].y - 5, objectRects[i].width,
								objectRects[i].height / 2);
						rect2 = new Rectangle(objectRects[i].x, objectRects[i].y + objectRects[i].height / 2,
								objectRects[i].width, objectRects[i].height / 2);
						caretRects[i] = new Rectangle(objectRects[i].x - CARET_EXT, 
								objectRects[i].y - CARET_WIDTH, objectRects[i].width + CARET_EXT * 2, CARET_WIDTH);
					}
					// Slots for empty siblings keep position 0 and a null caret.
					positions[i] = getInsertPosition(i, currentPosition, objectRectsLen);
				} else {
					rect1 = emptyRect;
					rect2 = emptyRect;
				}
				// The closing slot after a sibling gets its caret only at the end of the list or
				// just before a run of empty rectangles.
				if (i == objectRectsLen - 1 || (i < objectRectsLen - 1
						&& !objectRects[i].isEmpty() && objectRects[i + 1].isEmpty())) {
					if (objectDirection[i] == LEFT_RIGHT) {
						caretRects[i + 1] = new Rectangle(objectRects[i].right(), 
								 objectRects[i].y - CARET_EXT, CARET_WIDTH, objectRects[i].height + CARET_EXT * 2);
					} else {
						caretRects[i + 1] = new Rectangle(objectRects[i].x - CARET_EXT, 
								objectRects[i].bottom(), objectRects[i].width + CARET_EXT * 2, CARET_WIDTH);
					}
					positions[i + 1] = getInsertPosition(i + 1, currentPosition, objectRectsLen);
				}
				// Merges the previous sibling's second half with this sibling's first half into
				// one slot.
				if (rects[i] == null) {
					rects[i] = rect1;
				} else {
					rects[i] = rects[i].getUnion(rect1);
				}
				rects[i + 1] = rect2;
			}
		}

		/**
		 * With the source at index c, slots c and c+1 would not move it and are invalid. Slots
		 * after c shift down by one because the source is removed first. For four items and c=1,
		 * the slots give 0, INVALID, INVALID, 2, 3.
		 */
		private int getInsertPosition(int i, int currentPosition, int objectRectsLen) {
			if (currentPosition == POSITION_UNKNOWN) {
				return i;
			}
			if (i == currentPosition || i == currentPosition + 1) {
				return POSITION_INVALID;
			}
			return (i <= currentPosition) ? i : i - 1;  
		}

		/**
		 * A sibling counts as horizontal when the next one's top-left corner is strictly to its
		 * right at the same y, and vertical otherwise. A pair with an empty rectangle inherits the
		 * previous direction, or the default for the first pair. The last sibling copies the one
		 * before it, and a lone sibling uses the default.
		 */
		private int[] getObjectDirectionForSibling(Rectangle[] objectRects) {
			final int objectRectsLen = objectRects.length; 
			int[] objectDirection = new int[objectRectsLen];
			if (objectRectsLen == 1) {
				objectDirection[0] = defDirection;
				return objectDirection;
			}
			for (int i = 0; i < objectRectsLen - 1; i++) { 
				Point center1 = objectRects[i].getTopLeft();
				Point center2 = objectRects[i + 1].getTopLeft();
				if (objectRects[i].isEmpty() || objectRects[i + 1].isEmpty()) {
					if (i > 0) {
						objectDirection[i] = objectDirection[i - 1];
					} else {
						objectDirection[i] = defDirection;
					}
					continue;
				}
				if (center1.x < center2.x && center1.y == center2.y) {
					// LEFT_RIGHT
					objectDirection[i] = LEFT_RIGHT;
				} else {
					objectDirection[i] = TOP_BOTTOM;
				}
			}
			objectDirection[objectRectsLen - 1] = objectDirection[objectRectsLen - 2];
			return objectDirection;
		}
	}
							
	/**
	 * The hit area is the object inset by exclude on every side, so (10,10,100,40) with a margin
	 * of 5 becomes (15,15,90,30). The caret outlines the whole object, and the position stays
	 * POSITION_UNKNOWN.
	 */
	class InsideDropAcceptData extends DropAcceptData {
		
		InsideDropAcceptData(EObject parent, Rectangle rect, int caret) {
			this(parent, rect, caret, new Point(0, 0));
		}
		
		InsideDropAcceptData(EObject parent, Rectangle objectRect, 
				int direction, Point exclude) {
			super(1);
			this.parent = parent;
			positions[0] = POSITION_UNKNOWN;
			rects[0] = new Rectangle(objectRect.x + exclude.x, objectRect.y + exclude.y,
					objectRect.width - exclude.x * 2, objectRect.height - exclude.y * 2);
			caretRects[0] = new Rectangle(objectRect);
		}
	}
}
