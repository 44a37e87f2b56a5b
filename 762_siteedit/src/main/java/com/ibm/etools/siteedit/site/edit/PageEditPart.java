/*
 * Builds and maintains the diagram node for one site component in a GEF editor. The node is a root
 * container, a site tree root, or a page branch whose content is a page icon carrying title, file
 * name and template labels, a tooltip and a grip. The figure is chosen once from the model type.
 * Model notifications then flow through update into refreshVisuals, which copies page flags,
 * marker severity and page type onto the icon. Collapse state lives in the TreeBranch, the grip,
 * the setting manager and the inherited opened flag, and setGripFigureState keeps all four in
 * step. Direct editing is forwarded to a helper object, and drop targeting, accessibility and the
 * open and hanging state methods branch on whether the component is a page.
 */
package com.ibm.etools.siteedit.site.edit;

import com.ibm.etools.siteedit.internal.core.util.SiteFileTypeUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteModelResUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteModelTemplateUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteTemplateUtil;
import com.ibm.etools.siteedit.preference.SiteDesignerPreference;
import com.ibm.etools.siteedit.site.edit.dnd.SiteDragEditPartsTracker;
import com.ibm.etools.siteedit.site.edit.dnd.SiteDropTargetEditPart;
import com.ibm.etools.siteedit.site.edit.dnd.SiteMarqueeDragTracker;
import com.ibm.etools.siteedit.site.editor.ISiteDesignerConstants;
import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.site.editor.SiteGraphicalViewer;
import com.ibm.etools.siteedit.site.editor.actions.ActionConstants;
import com.ibm.etools.siteedit.site.figures.GripFigure;
import com.ibm.etools.siteedit.site.figures.PageIconFigure;
import com.ibm.etools.siteedit.site.figures.SiteLabel;
import com.ibm.etools.siteedit.site.figures.SiteRootContainer;
import com.ibm.etools.siteedit.site.figures.SiteToolbarLyout;
import com.ibm.etools.siteedit.site.figures.TreeBranch;
import com.ibm.etools.siteedit.site.figures.TreeRoot;
import com.ibm.etools.siteedit.site.model.GroupModel;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.RootModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteComponentType;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.model.SiteNotifyItem;
import com.ibm.etools.siteedit.site.model.StepupModel;
import com.ibm.etools.siteedit.site.pageicon.IPageIconFigureConfiguration;
import com.ibm.etools.siteedit.site.pageicon.IPageIconFigureOwner;
import com.ibm.etools.siteedit.util.MarkerUtil;
import com.ibm.etools.siteedit.util.SiteImageRegistry;
import com.ibm.etools.siteedit.util.SiteUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Observable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IAction;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.ui.IEditorPart;

/**
 * The GraphicalEditPart for a PageModel.
 */
public class PageEditPart extends AbstractSiteNodeEditPart implements
		SiteDirectEditableEditPart,
		DoubleClickableEditPart,
		VisualStateModifiableEditPart,
		IPageIconFigureOwner {

	/**
	 * Holds the labels registered in createPageContent and the current direct-edit target id;
	 * every direct-edit method of this part forwards to it.
	 */
	private final SiteDirectEditableEditPartImpl directEditImpl = new SiteDirectEditableEditPartImpl(
			this);
	/**
	 * Assigned only in createPageContent, which runs only for models that are neither RootModel
	 * nor SiteModel; the methods that set their text first check that the content figure is a
	 * PageIconFigure.
	 */
	private SiteLabel titleLabel;
	private SiteLabel filenameLabel;
	private SiteLabel templateLabel;
	private Label tooltipLabel;
	/**
	 * Icons are registered here by path in the constructor and looked up with the same path
	 * constants in refreshMarkerAndPageType.
	 */
	private SiteImageRegistry imageRegistry = SiteImageRegistry.getInstance();
	private static final String ERROR_ICON = "icons/full/obj16/error_obj.gif"; //$NON-NLS-1$
	private static final String WARNING_ICON = "icons/full/obj16/warning_obj.gif"; //$NON-NLS-1$
	
	/**
	 * Registers both marker icon paths before any figure is built, so the later get calls with
	 * these keys can resolve; registration is skipped when the registry instance is null.
	 */
	public PageEditPart() {
		super();
		if (imageRegistry != null) {
			imageRegistry.put(ERROR_ICON);
			imageRegistry.put(WARNING_ICON);
		}
	}

	/**
	 * The superclass installs its policies first; installing under the same roles afterwards
	 * replaces them, because GEF keeps one policy per role.
	 */
	protected void createEditPolicies() {
		super.createEditPolicies();
		// Replace the component and direct edit policies with the page ones.
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new PageEditPolicy());
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
				new SiteDirectEditableEditPolicy());
	}

	/**
	 * Models that are not SiteComponents get no figure at all.
	 */
	protected IFigure createFigure() {
		if (getModel() instanceof SiteComponent)
			return addPageContent((SiteComponent) getModel());
		else
			return null;
	}

	/**
	 * Picks the figure from the model type: a RootModel gets a container with a vertical toolbar
	 * layout and 20 spacing, a SiteModel gets a TreeRoot, and anything else gets a TreeBranch
	 * wrapping a freshly built page icon.
	 */
	protected IFigure addPageContent(SiteComponent model) {
		IFigure me = null;

		// Passed to TreeRoot and TreeBranch; only a page in hanging state switches it to 1.
		int layoutStyle = 2;
		boolean isHorizontal = SiteDesignerPreference.isHorizontalLayout();
		// The cast to Object widens the static type, so the compiler accepts the instanceof test
		// whatever the declared types are.
		if ((Object) model instanceof RootModel) {
			me = new SiteRootContainer();
			SiteToolbarLyout lay = new SiteToolbarLyout();
			lay.setVertical(true);
			lay.setSpacing(20);
			me.setLayoutManager(lay);
		} else if (model instanceof SiteModel) {
			// TreeRoot needs a content figure; a zero-sized one takes no space, so only the
			// children and the message figure are seen.
			final IFigure dummy = new Figure();
			dummy.setSize(0, 0);
			me = new TreeRoot(dummy, layoutStyle);
			((TreeRoot) me).setMajorSpacing(15);
			((TreeRoot) me).setMinorSpacing(5);
			((TreeRoot) me).setHorizontal(isHorizontal);
			((TreeRoot) me).addMessageFigure();
			me.setBorder(new MarginBorder(5));
		} else {
			// Only a PageModel reads its saved opened and hanging state from the setting manager;
			// other models stay opened and not hanging.
			boolean opened = true;
			boolean isHanging = false;
			if (model instanceof PageModel) {
				opened = getSettingManager().getOpened(getSiteComponent());
				isHanging = getSettingManager().getHanging(getSiteComponent());
				if (isHanging) {
					layoutStyle = 1;
				}
			}

			// A collapsed node without children has nothing to hide, so it is forced open; for
			// example a saved closed state with numberOfChildren() == 0 ends with opened true and
			// the branch left expanded.
			if (!opened && model.numberOfChildren() == 0)// collapsed but without children
				opened = true;

			// Set before the content is built so the grip's initial state and the inherited opened
			// flag agree.
			setOpened(opened);

			IFigure contentFigure = createPageContent(opened);

			me = new TreeBranch(contentFigure, layoutStyle);
			// Only a closed node calls setExpanded; an opened node keeps the branch's initial
			// state.
			if (!opened) { // hiding mode
				((TreeBranch) me).setExpanded(opened);
			}
			((TreeBranch) me).setAlignment(isHorizontal? 2: 1);
		}

		me.setVisible(true);
		return me;
	}

	/**
	 * Requires the viewer to be a SiteGraphicalViewer, whose configuration creates the icon. The
	 * title and file name labels are registered with directEditImpl so they can be edited in
	 * place; the template label is not. The configuration's buildFigure runs before the icon's own
	 * buildFigure.
	 */
	private IFigure createPageContent(boolean isExpanded) {
		IPageIconFigureConfiguration config = ((SiteGraphicalViewer)getViewer()).getConfig(); 
		PageIconFigure contentFig = PageIconFigure.createFigureForPage(config);

		// set title label
		titleLabel = new SiteLabel(1);
		contentFig.setTitleLabel(titleLabel);
		directEditImpl.addSiteLabel(titleLabel);

		// set file name label
		filenameLabel = new SiteLabel(2);
		contentFig.setFilenameLabel(filenameLabel);
		directEditImpl.addSiteLabel(filenameLabel);

		// set template label (not direct-editable)
		templateLabel = new SiteLabel(3);
		contentFig.setTemplateLabel(templateLabel);

		tooltipLabel = new Label();
		contentFig.setToolTip(tooltipLabel);
		
		// set grip figure
		GripFigure gf = new GripFigure();
		contentFig.setGripFigure(gf);
		gf.setVisible(true);
		gf.setOpened(isExpanded);
		// A press on the grip toggles the branch through handleGripPressed.
		gf.addMouseListener(new MouseListener.Stub() {
			public void mousePressed(MouseEvent e) {
				handleGripPressed(e);
			}

			// Marks the release as handled so later stages of the dispatch can skip it.
			public void mouseReleased(MouseEvent e) { // keep the release to the grip
				e.consume();
			}
		});

		config.buildFigure(contentFig, this);
		contentFig.buildFigure();

		return contentFig;
	}

	/**
	 * Only a TreeBranch figure reports its expansion; root and site figures report false, so
	 * toggling them asks for the open state.
	 */
	private boolean getGripFigureState() {
		if (getFigure() instanceof TreeBranch) {
			return ((TreeBranch) getFigure()).isExpanded();
		} else
			return false;
	}

	/**
	 * Collapses or expands the branch, then reads the real expansion back into the grip, the
	 * setting manager and the opened flag, so all three match what is displayed even when no
	 * change was needed. Example: open false on an expanded branch collapses it, stores false, and
	 * deselects the hidden descendants.
	 */
	private void setGripFigureState(boolean open) {
		setOpened(open);
		//check if collapse done
		boolean collapseDone = false;

		GripFigure gf = getGripFigure();
		if (gf != null && getFigure() instanceof TreeBranch) {
			TreeBranch tb = (TreeBranch) getFigure();

			// Cancels any direct edit in progress, on this part or another, before the layout
			// changes.
			cancelCellEditing();

			if (!open && tb.isExpanded()) {
				tb.collapse();
				collapseDone = true;
			} else if (open && !tb.isExpanded()) {
				tb.expand();
			}

			gf.setOpened(tb.isExpanded());
			getSettingManager().setOpened(getSiteComponent(), tb.isExpanded());
			setOpened(tb.isExpanded());
		}
		// Runs only after an actual collapse; expanding leaves the selection as it is.
		if (collapseDone) { // deselect the now hidden descendants
			EditPartViewer viewer = getViewer();
			deselectDescendant(viewer, this);
		}
		((SiteGraphicalViewer)getViewer()).getConfig().scheduleUpdate(this, "displayNumber"); //$NON-NLS-1$
	}

	protected void changeGripFigureState() {
		setGripFigureState(! getGripFigureState());
	}

	private void cancelCellEditing() {
		SiteDirectEditableEditPart ped = LabelEditMonitor.getInstance()
				.getCurrent();
		if (ped != null) {
			ped.cancelDirectEditing();
		}
	}

	/**
	 * Walks the edit-part subtree depth first, deselecting every child whose state is not
	 * SELECTED_NONE and recursing into children that have children of their own; a null viewer
	 * returns at once.
	 */
	protected static void deselectDescendant(EditPartViewer viewer, EditPart part) {
		if (viewer == null)
			return;
		for (final Iterator it = part.getChildren().iterator(); it.hasNext();) {
			final Object c = it.next();
			if (c != null && c instanceof EditPart) {
				final EditPart child = (EditPart) c;
				if (child.getSelected() != EditPart.SELECTED_NONE)
					viewer.deselect(child);
				if (child.getChildren().size() > 0)
					deselectDescendant(viewer, child);
			}
		}
	}

	/**
	 * Toggles only when the source is the grip and the creation tool is not active, so clicking a
	 * grip while placing a new page does not collapse the node. Visuals are refreshed in every
	 * case.
	 */
	protected void handleGripPressed(MouseEvent e) {
		if (e.getSource() instanceof GripFigure
				&& ! (getViewer().getEditDomain().getActiveTool() instanceof CreationTool)) {
			changeGripFigureState();
			e.consume();
		}
		refreshVisuals();
	}

	/**
	 * Goes through performRequest, so the guard that blocks file-name editing of unrealized pages
	 * still applies.
	 */
	protected void handleLabeleClicked(MouseEvent e) {
		performRequest(new Request("direct edit")); //$NON-NLS-1$
	}

	/**
	 * Runs the "open.editor" action taken from the editor's ActionRegistry adapter.
	 */
	public void handleMouseDoubleClicked(IEditorPart editor) {
		ActionRegistry registry = (ActionRegistry) editor
				.getAdapter(ActionRegistry.class);
		IAction action = registry.getAction("open.editor"); //$NON-NLS-1$
		action.run();
	}

	/**
	 * Scans only the direct children of this part's figure and returns the last PageIconFigure
	 * among them, or null when none is found.
	 */
	private IFigure getPageIconFigure() {
		IFigure fig = getFigure();
		IFigure ret = null;
		List children = fig.getChildren();
		for (int i = 0; i < children.size(); i++) {
			if (children.get(i) instanceof PageIconFigure) {
				ret = (IFigure) children.get(i);
			}
		}
		return ret;
	}

	/**
	 * Same scan one level down, inside the page icon; returns null when there is no icon or the
	 * icon holds no grip.
	 */
	private GripFigure getGripFigure() {
		IFigure page = getPageIconFigure();
		if(page == null)
			return null;
		GripFigure ret = null;
		List children = page.getChildren();
		for (int i = 0; i < children.size(); i++) {
			if (children.get(i) instanceof GripFigure) {
				ret = (GripFigure) children.get(i);
			}
		}
		return ret;
	}

	/**
	 * Root and site nodes start a marquee selection on drag, while every other node gets a tracker
	 * that drags the part itself.
	 */
	public DragTracker getDragTracker(Request request) {
		Object model = getModel();
		if (model instanceof SiteModel || model instanceof RootModel){
			return new SiteMarqueeDragTracker();
		}
		else
		return new SiteDragEditPartsTracker(this);
		} 

	/**
	 * After the inherited handling, a notification of type 100 also refreshes the marker; every
	 * notification, including null, then refreshes children and visuals.
	 */
	public void update(Observable observable, Object notification) {
		super.update(observable, notification);
		if (notification != null && notification instanceof SiteNotifyItem) {
			SiteNotifyItem notify = (SiteNotifyItem) notification;
			switch (notify.getType()) {
			case 100:
				updateMarker();
				break;
			default:
				break;
			}
		}
		updateAllVisuals();
	}

	/**
	 * Runs the inherited refresh of this part, then refreshVisuals explicitly.
	 */
	private void updateAllVisuals() {
		super.refresh();
		refreshVisuals();
	}

	/**
	 * Mirrors selection onto the icon: any value other than SELECTED_NONE, primary or not, shows
	 * as selected; a missing or hidden icon is left alone.
	 */
	public void setSelected (int value) {
		super.setSelected(value);
		PageIconFigure fig = (PageIconFigure)getPageIconFigure();
		if(fig == null || !fig.isVisible())
			return;
		boolean b = (value != SELECTED_NONE) ? true : false;
		fig.setSelected(b);
	}

	/**
	 * Acts only for a page whose content figure is a PageIconFigure. Invalidating, validating and
	 * repainting makes the icon lay itself out again, since the marker icon and page type may have
	 * changed.
	 */
	protected void updateMarker() {
		if (!(getModel() instanceof PageModel)) {
			return;
		}
		PageModel pageModel = (PageModel) getModel();
		IFigure content = getContentFigure();
		if (content instanceof PageIconFigure) {
			String markerDescription = refreshMarkerAndPageType(pageModel);
			refreshTooltip(pageModel, markerDescription);
			content.invalidate();
			content.validate();
			content.repaint();
		}
	}

	/**
	 * Copies the page model's state onto the icon and labels; for non-pages with an icon only the
	 * final update is scheduled.
	 */
	protected void refreshVisuals() {
		super.refreshVisuals();
		IFigure content = getContentFigure();
		if (!(content instanceof PageIconFigure)) {
			return;
		}
		PageIconFigure pageIconFig = (PageIconFigure) content;
		// disable the grip figure iff no children are present, enable it otherwise.
		if (getModel() instanceof PageModel) {
			PageModel pageModel = (PageModel) getModel();

			final String tempalteName = SiteModelTemplateUtil.getTemplateDisplayStringShort(pageModel);
			templateLabel.setText(tempalteName); 
			// An empty display string means no template is applied.
			boolean templateApplied = (tempalteName.length() > 0);
			
			pageIconFig.setTemplateApplied(templateApplied);
			
			pageIconFig.setNavigation(pageModel.getNavigation());

			pageIconFig.setSitemap(pageModel.getSiteMap());
			
			pageIconFig.setRealzed(pageModel.getRealized());
			// Three values are set: an unrealized page gives 1, a realized page with a dynamic
			// template gives -1, otherwise hasNav decides between 1 and 0.
			int hasNavState=0;
			if (!pageModel.getRealized()) {
				hasNavState = 1;
			} else if (SiteModelTemplateUtil.isDynamicTemplateApplied(pageModel)) {
				hasNavState = -1; 
	        } else {
	        	hasNavState = pageModel.hasNav() ? 1 : 0;
	        }
			pageIconFig.setHasNav(hasNavState);
			pageIconFig.setNavroot(pageModel.getNavroot());
			
			titleLabel.setText(pageModel.getTitle());
			titleLabel.setVisible(pageModel.getTitle().length() > 0);
			String src = pageModel.getSRC();
			// The file name shows only when SRC starts with "/", and a non-empty servlet URL
			// forces it on; for example a servlet URL "/svc" appends " (/svc)" to the file name
			// and shows it whatever SRC is.
			boolean fShowFileName = (src != null && src.startsWith("/")); //$NON-NLS-1$
            String fileName = SiteUtil.getFileName(src);
			String servletUrl = pageModel.getServletUrl();
            if (servletUrl.length() > 0) {
				fileName += " (" + servletUrl + ")"; //$NON-NLS-1$ //$NON-NLS-2$
				fShowFileName |= true;
            }
            if (fShowFileName) {
                filenameLabel.setText(fileName);
            } else {
                filenameLabel.setText(""); //$NON-NLS-1$
            }
            String markerDescription = refreshMarkerAndPageType(pageModel);
			refreshTooltip(pageModel, markerDescription);
			// Passes the inherited opened flag to the icon.
			pageIconFig.setOpned(getOpened());
			// The grip is enabled and visible only when the component has children, since there is
			// nothing to collapse otherwise.
			getGripFigure().setEnabled(
					(getSiteComponent().numberOfChildren()) != 0);
			getGripFigure().setVisible(
					(getSiteComponent().numberOfChildren()) != 0);
			pageIconFig.repaint();
			// A new page directly under the site model is selected, then a delayed direct edit of
			// its title is started.
			if (pageModel.getIsNew()) {
				pageIconFig.repaint();
				if (pageModel.getParent() instanceof SiteModel) {
					getViewer().select(this);
				}
				if (pageModel.getIsNew()) {
					// start direct editing the title of a new page
               	    DelayedDirectEditTitleHelper.getInstance().startDelayedDirectEditTitle(this);
               	}
			}
		}
		// Asks the icon's configuration for an update after every refresh, with no specific key.
		pageIconFig.getConfiguration().scheduleUpdate(this, null);
	}

    // returns marker description
    protected String refreshMarkerAndPageType(PageModel pageModel) {
        IFigure content = getContentFigure();
        if (!(content instanceof PageIconFigure)) {
            return ""; //$NON-NLS-1$
        }
        PageIconFigure pageIconFig = (PageIconFigure) content;
        int markerSeverity = 0;
        String markerDescription = ""; //$NON-NLS-1$
        int pageType = 0;
        if (pageModel.getRealized()) {
            boolean template = false;
            IFile file = SiteModelResUtil.getIFile(pageModel);
            if (file != null && file.exists()) {
                template = SiteTemplateUtil.isTemplate(file);
                markerSeverity = MarkerUtil.getMarkerSev(file);
                markerDescription = MarkerUtil.getDescription(file);
                // IMarker severities order as info 0, warning 1, error 2, so a template with no
                // marker or only warnings is shown as a warning with the template message, while a
                // template with an error keeps its error text.
                if (template && markerSeverity <= IMarker.SEVERITY_WARNING) {
                    markerSeverity = IMarker.SEVERITY_WARNING;
                    markerDescription = ResourceHandler.PageEditPart_0;
                }
            }
            if (template) {
                pageType = 4;
            } else if (file != null) {
                if (SiteFileTypeUtil.whatKindOfFile(file.getFullPath()) == 2) {
                    pageType = 2;
                } else {
                    pageType = 1;
                }
            }
        } else {
            if (pageModel.getSRC().startsWith("/")) { //$NON-NLS-1$
                markerSeverity = IMarker.SEVERITY_WARNING;
                markerDescription = ResourceHandler._UI_SITE_EDITOR_PageEditPart_1;
            }
        }
        // Any severity other than warning or error, including the default 0, clears the marker
        // icon.
        switch (markerSeverity) {
        case IMarker.SEVERITY_WARNING:
            pageIconFig.setMarkerIcon(imageRegistry.get(WARNING_ICON));
            break;
        case IMarker.SEVERITY_ERROR:
            pageIconFig.setMarkerIcon(imageRegistry.get(ERROR_ICON));
            break;
        default:
            pageIconFig.setMarkerIcon(null);
            break;
        }
        // Unrealized pages keep their previous page type on the icon.
        if (pageModel.getRealized()) {
            pageIconFig.setPageType(pageType);
        }
        return markerDescription;
    }

	/**
	 * Builds the tooltip from lines joined by the designer's line separator: the title and file
	 * name always, the template and servlet URL only when non-empty, and the marker description
	 * after a blank line.
	 */
	protected void refreshTooltip(PageModel pageModel, String markerDescription) {
		String strTemplate = SiteModelTemplateUtil
				.getTemplateDisplayString(pageModel);
		String strTitle = ResourceHandler._UI_SITE_EDIT_Navigation_label___1
				+ pageModel.getTitle();
		String strFname = ResourceHandler._UI_SITE_EDIT_File_name___2
				+ pageModel.getSRC();
		String servletUrl = pageModel.getServletUrl();
		String CRLF = ISiteDesignerConstants.LINESEPARATOR; 
		String strText = strTitle + CRLF + strFname;
		if (strTemplate.length() > 0)
			strText += CRLF + ResourceHandler._UI_SITE_EDIT_Template_name___1 + strTemplate;
		if (servletUrl.length() > 0)
			strText += CRLF + ResourceHandler._UI_SITE_EDIT_Servlet_URL___1 + servletUrl;
		if (markerDescription != null && markerDescription.length() > 0)
			strText += CRLF + CRLF + markerDescription;
		tooltipLabel.setText(strText);
	}

	/**
	 * isAssignableFrom is true for IFile and any of its supertypes, so requests for IFile,
	 * IResource or Object all return the component's file.
	 */
	public Object getAdapter(Class adapter) {
		if (adapter.isAssignableFrom(IFile.class))
			return SiteModelResUtil.getIFile(getSiteComponent());
		return super.getAdapter(adapter);
	}

	/**
	 * Pages and the site model get their own accessibility descriptions; any other component gets
	 * null.
	 */
	protected AccessibleEditPart createAccessible() {
		final SiteComponent obj = getSiteComponent();
		if (obj instanceof PageModel)
			return new AccessibleGraphicalEditPart() {
				public void getName(AccessibleEvent e) {
					String title = ((PageModel)obj).getTitle();
					e.result = ResourceHandler._UI_SITE_EDIT_page____3 + title;
				}

				public void getRole(AccessibleControlEvent e) {
					e.detail = ACC.ROLE_TREEITEM;
				}

				public void getLocation(AccessibleControlEvent e) {
					getNodeLocationForAcc(e);
				}

				// Concatenates the realized state, the hidden-descendant count when collapsed,
				// template, navigation and site map flags, and a note when the edit parent is a
				// StepupModel.
				public void getDescription(AccessibleEvent e) {
					PageModel page = (PageModel)obj;
					final String sClosing = ResourceHandler._UI_SITE_EDIT___children_collapsed___0__pages_6;
					final String sRealized = ResourceHandler._UI_SITE_EDIT_file_exist___8 + page.getSRC();
					final String sUnrealized = ResourceHandler._UI_SITE_EDIT_file_does_not_exist___9+ page.getSRC();
					final String sTemplate = ResourceHandler._UI_SITE_EDIT___page_template_used___10;
					final String sNoTemplate = ResourceHandler._UI_SITE_EDIT___page_template_not_used_11;
					final String sNavigation = ResourceHandler._UI_SITE_EDIT___navigation_bar_candidate_12;
					final String sNoNavigation = ResourceHandler._UI_SITE_EDIT___not_navigation_bar_candidate_13;
					final String sMap = ResourceHandler._UI_SITE_EDIT___site_map_candidate_14;
					final String sNoMap = ResourceHandler._UI_SITE_EDIT___not_site_map_candidate_15; 
					final String sFocusedTop = ResourceHandler._UI_SITE_EDIT___top_page_of_subtree___whole_tree_is_not_displayed_16; 
					StringBuffer result = new StringBuffer();
					result.append(page.getRealized() ? sRealized : sUnrealized);
					if (!getOpened())
						result.append(NLS.bind(sClosing, Integer.toString(getHidingModelsNum())));
					if (page.getTemplate().length() > 0)
						result.append(sTemplate + SiteModelTemplateUtil.getTemplateDisplayString(page));
					else
						result.append(sNoTemplate);
					if (page.getNavigation())
						result.append(sNavigation);
					else
						result.append(sNoNavigation);
					if (page.getSiteMap())
						result.append(sMap);
					else
						result.append(sNoMap);
					if ((Object) getSiteComponent().getParentForEditing() instanceof StepupModel) {
						result.append(sFocusedTop);
					}
					e.result = result.toString();
				}

				// Reports the depth of the page's edit parent as the value.
				public void getValue(AccessibleControlEvent e) {
					e.result = Integer.toString(RootModel
							.getNodeDepth(obj.getParentForEditing()));
				}

				// Adds state flags to e.detail; each ACC state constant is a distinct bit, so the
				// additions combine them like a bitwise OR.
				public void getState(AccessibleControlEvent e) {
					if (getSelected() != EditPart.SELECTED_NONE)
						e.detail = ACC.STATE_SELECTED;
					if (hasFocus())
						e.detail += ACC.STATE_FOCUSED;
					if (((PageModel)obj).numberOfChildren() > 0) {
						if (!getOpened())
							e.detail += ACC.STATE_COLLAPSED; 
						else
							e.detail += ACC.STATE_EXPANDED;
					}
					e.detail += ACC.STATE_FOCUSABLE;
					e.detail += ACC.STATE_SELECTABLE;
				}
			};
		else if (obj instanceof SiteModel)
			return new AccessibleGraphicalEditPart() {
				// An empty site is described as an information text rather than a tree.
				public void getName(AccessibleEvent e) {
					e.result = obj.numberOfChildren() == 0 ? ResourceHandler._UI_SITE_EDIT_Web_Site_Designer_Information____1
							: ResourceHandler._UI_SITE_EDIT_navigation_structure_2; 
				}

				public void getRole(AccessibleControlEvent e) {
					e.detail = obj.numberOfChildren() == 0 ? ACC.ROLE_TEXT
							: ACC.ROLE_TREE;
				}

				public void getLocation(AccessibleControlEvent e) {
					getNodeLocationForAcc(e);
				}

				public void getDescription(AccessibleEvent e) {
					e.result = ResourceHandler._UI_SITE_EDIT_Add_new_page_from_Palette_to_create_a_Home_Page___2; 
				}

				public void getValue(AccessibleControlEvent e) {
				}

				// An empty site is also marked read-only.
				public void getState(AccessibleControlEvent e) {
					if (getSelected() != EditPart.SELECTED_NONE)
						e.detail = ACC.STATE_SELECTED;
					if (hasFocus())
						e.detail += ACC.STATE_FOCUSED;
					e.detail += ACC.STATE_FOCUSABLE;
					e.detail += ACC.STATE_SELECTABLE;
					if (obj.numberOfChildren() == 0)
						e.detail += ACC.STATE_READONLY;
				}
			};
		else
			return null;
	}
	
	/**
	 * @return        the count of nodes which are hidden in case of hiding mode.
	 */
	protected int getHidingModelsNum() {
		// getNodeCount counts the subtree including this node, so one is subtracted; a page with
		// two children and one grandchild gives 4 - 1 = 3.
		if (!(getModel() instanceof PageModel))
			return 0;
		return RootModel.getNodeCount(getSiteComponent()) - 1;//don't count self (1 is deducted)
	}

	/**
	 * A RootModel resolves to its SiteModel, so the type checks across this class see the site
	 * model rather than the root.
	 */
	public SiteComponent getSiteComponent() {
		SiteComponent result = super.getSiteComponent();
		if((Object) result instanceof RootModel)
			return ((RootModel) (Object) result).getSiteModel();
		else 
			return result;
	}

	/**
	 * Id 1 returns the page title and id 2 the file name taken from SRC, matching the ids the
	 * title and file-name edit methods pass; other ids or non-page models give an empty string.
	 */
	public String getDirectEditTargetText() {
		if (getModel() instanceof PageModel) {
			if (getDirectEditTargetId() == 1) {
				return ((PageModel) getModel()).getTitle();
			} else if (getDirectEditTargetId() == 2) {
				return SiteUtil.getFileName(((PageModel) getModel()).getSRC());
			}
		}
		return ""; //$NON-NLS-1$
	}

	public void finishDirectEditing() {
		directEditImpl.finishDirectEditing();
	}

	public void cancelDirectEditing() {
		directEditImpl.cancelDirectEditing();
	}

	public void setDirectEditingTextToLabel(String currentEditText) {
		directEditImpl.setDirectEditingTextToLabel(currentEditText);
	}

	public int getDirectEditTargetId() {
		return directEditImpl.getDirectEditTargetId();
	}

	public void setDirectTargetId(int targetId) {
		directEditImpl.setDirectTargetId(targetId);
	}

	/**
	 * Blocks requests while the file-name target is selected on an unrealized page, because there
	 * is no file to rename.
	 */
	public void performRequest(Request request) {
		// the file name of an unrealized page cannot be edited
		if (2 == directEditImpl.getDirectEditTargetId() && 
				! ((PageModel)getSiteComponent()).getRealized()) {
			return;
		}
		directEditImpl.performRequest(request);
	}

	public boolean performDirectEditTitleLabel() {
		return directEditImpl.performDirectEdit(1);
	}

	public boolean performDirectEditFilenameLabel() {
		return directEditImpl.performDirectEdit(2);
	}

	public boolean performDirectEdit(int id) {
		return directEditImpl.performDirectEdit(id);
	}

	public SiteDropTargetEditPart.SiteTargetData getNearestDropTarget(Point p, String action) {
		return super.getNearestDropTarget(p, action);
	}

	/**
	 * For non-page nodes, an add-component action offers only direction 0, and only while the node
	 * has no children. Pages take the inherited directions, plus 1 and 2 for
	 * "add.unmappedpage.child" when the page sits directly under the site model.
	 */
	protected CommandDirections getDropTargetDirections(String actionId) {
		if (getSiteComponent().getType() != SiteComponentType.PAGE)
		{
			CommandDirections result = new CommandDirections();
			if (ActionConstants.REQUESTS_ADD_COMPONENT.contains(actionId)) {
				if (getSiteComponent().numberOfChildren() == 0)
					result.put(0);
			}

			return result;
		} else {
			CommandDirections result = super.getDropTargetDirections(actionId);
			if ("add.unmappedpage.child".equals(actionId) //$NON-NLS-1$
					&& getSiteComponent().getParent() instanceof SiteModel) {
				result.put(1);
				result.put(2);
			}
			return result;
		}
	}

	/**
	 * Non-page nodes accept drops anywhere in their figure. For a page whose edit parent is a
	 * depth-1 group, the direction-0 rectangle is moved past the group bounds: below them for
	 * physical direction 2, to their right for 1.
	 */
	protected Rectangle getDropTargetRect(int direction) {
		if (getSiteComponent().getType() != SiteComponentType.PAGE)
			return getFigure().getBounds();
		Rectangle rect = super.getDropTargetRect(direction);
		if (rect != null
				&& direction == 0
				&& getSiteComponent().getParentForEditing().getType() == SiteComponentType.GROUP
				&& ((GroupModel) getSiteComponent().getParentForEditing())
						.getDepth() == 1) {
			int physicalDirection = getPhysicalDirectionFormCommandDirection(direction);
			if (physicalDirection == 2) {
				rect.y = ((TreeBranch) getFigure()).getGroupBounds().bottom();
			} else if (physicalDirection == 1) {
				rect.x = ((TreeBranch) getFigure()).getGroupBounds().right();
			}
		}
		return rect;

	}

	/**
	 * Non-page nodes report -1, which no branch of getDropTargetRect matches.
	 */
	protected int getPhysicalDirectionFormCommandDirection(int direction) {
		if (getSiteComponent().getType() != SiteComponentType.PAGE)
		{
			return -1;
		}
		return super.getPhysicalDirectionFormCommandDirection(direction);
	}

	/**
	 * Open state can be toggled only on a page that has children.
	 */
	public boolean isOpenStateSupported() {
		if (! (getSiteComponent() instanceof PageModel)) {
			return false;
		}
		if (getSiteComponent().numberOfChildren() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Non-page nodes always report themselves as opened.
	 */
	public boolean isOpenedState() {
		if (! (getSiteComponent() instanceof PageModel)) {
			return true;
		}
		return getOpened();
	}

	/**
	 * Applies the state through setGripFigureState, then refreshes so the grip visibility and icon
	 * follow.
	 */
	public void setOpenedState(boolean open) {
		if (! (getSiteComponent() instanceof PageModel)) {
			return;
		}
		setGripFigureState(open);
		refreshVisuals();
	}

	/**
	 * Only pages support hanging layout; the other hanging methods ignore or report false for
	 * non-pages.
	 */
	public boolean isHangingStateSupported() {
		if (! (getSiteComponent() instanceof PageModel)) {
			return false;
		}
		return true;
	}

	public boolean isHangingState() {
		if (! (getSiteComponent() instanceof PageModel)) {
			return false;
		}
		return super.isHangingState();
	}

	public void setHangingState(boolean hanging) {
		if (! (getSiteComponent() instanceof PageModel)) {
			return;
		}
		super.setHangingState(hanging);
	}
	
	/**
	 * Forwards the index to the page icon.
	 */
	public IFigure getPageIconContentFigure(int index) {
		return ((PageIconFigure)getPageIconFigure()).getPageIconContentFigure(index);
	}
	
	public void setPageIconContentFigure(int index, IFigure figure){
		((PageIconFigure)getPageIconFigure()).setPageIconContentFigure(index, figure);
	}
	
}
