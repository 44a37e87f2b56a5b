/*
 * Edit part that draws a shared page as a page icon inside a tree branch. It forwards direct
 * editing of its labels to a helper and opens an editor on double-click. It reports the page to
 * accessibility tools and to IFile adapter requests. createFigure builds the figure and fills the
 * title and tooltip label fields, which refreshVisuals then rewrites from the SharedPageModel.
 * Each observer update triggers another refresh. Open and hanging visual states are not supported.
 */
package com.ibm.etools.siteedit.site.edit;

import com.ibm.etools.siteedit.internal.core.util.SiteModelResUtil;
import com.ibm.etools.siteedit.preference.SiteDesignerPreference;
import com.ibm.etools.siteedit.site.edit.dnd.SiteDragEditPartsTracker;
import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.site.editor.SiteGraphicalViewer;
import com.ibm.etools.siteedit.site.figures.PageIconFigure;
import com.ibm.etools.siteedit.site.figures.SelectableFigure;
import com.ibm.etools.siteedit.site.figures.SiteLabel;
import com.ibm.etools.siteedit.site.figures.TreeBranch;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.RootModel;
import com.ibm.etools.siteedit.site.model.SharedPageModel;
import com.ibm.etools.siteedit.site.pageicon.IPageIconFigureConfiguration;
import com.ibm.etools.siteedit.site.pageicon.IPageIconFigureOwner;

import java.util.Observable;

import org.eclipse.core.resources.IFile;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.ui.IEditorPart;

/**
 * 
 * A GEF EditPart for a SharedPageModel.
 * 
 *
 */
public class SharedPageEditPart extends AbstractSiteNodeEditPart 
		implements SiteDirectEditableEditPart, DoubleClickableEditPart,
					 VisualStateModifiableEditPart, IPageIconFigureOwner{
	
	/**
	 * Helper that owns the direct-edit state; the methods for label editing and requests delegate
	 * to it.
	 */
	private final SiteDirectEditableEditPartImpl directEditImpl = new SiteDirectEditableEditPartImpl(this);		
	
	/**
	 * Set in createNodeFigure and rewritten on each refresh; it is also the label with direct-edit
	 * id 1.
	 */
	private SiteLabel titleLabel;
	private Label tooltipLabel;
	
	protected void createEditPolicies() {
		super.createEditPolicies();	
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new SharedPageEditPolicy());
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new SiteDirectEditableEditPolicy());
	}

	
	/**
	 * Reads the horizontal-layout preference only when the figure is built, so an existing figure
	 * keeps its alignment until it is recreated.
	 */
	protected IFigure createFigure() {
		boolean isHorizontal = 
			SiteDesignerPreference.isHorizontalLayout();
		
		// refreshVisuals later takes the PageIconFigure back out with getNode(), so the wrapped
		// node must stay a PageIconFigure.
		TreeBranch container = new TreeBranch(createNodeFigure(), 2);	
		
		container.setExpanded(true);
		container.setAlignment(isHorizontal ? 2 : 1);
		container.setVisible(true);
		
		return container;
	}
	
	private IFigure createNodeFigure(){
		titleLabel = new SiteLabel(1);
		directEditImpl.addSiteLabel(titleLabel);
		// The viewer must be a SiteGraphicalViewer, or this cast fails.
		IPageIconFigureConfiguration config = ((SiteGraphicalViewer)getViewer()).getConfig();
		PageIconFigure sf = PageIconFigure.createFigureForSharedPage(config);
		sf.setVisible(true);
		sf.setTitleLabel(titleLabel);
		sf.setFilenameLabel(new SiteLabel(2));
		sf.setTemplateLabel(new SiteLabel(3));
		tooltipLabel = new Label("");  //$NON-NLS-1$
		sf.setToolTip(tooltipLabel);
		// The configuration adds its parts to the figure before the figure lays itself out.
		config.buildFigure(sf, this);
		sf.buildFigure();
		return sf;
	}

	/**
	 * Requires createFigure to have run, because it writes to titleLabel and tooltipLabel and
	 * casts the figure to a TreeBranch.
	 */
	protected void refreshVisuals() {
		titleLabel.setText(getSharedPage().getTitle());
		PageIconFigure fig = (PageIconFigure)((TreeBranch)getFigure()).getNode();
		fig.setNavigation(getSharedPage().getNavigation());
		fig.setSitemap(getSharedPage().getSiteMap());
		fig.setRealzed(getSharedPage().getTargetPage().getRealized());
		// Builds a two-line tooltip: the title-line prefix plus the title, then a newline, then
		// the source-line prefix plus the page's SRC.
		String tttext = ResourceHandler.SharedPageEditPart_0+getSharedPage().getTitle()+
        "\n"+ResourceHandler.SharedPageEditPart_1+getSharedPage().getSRC(); //$NON-NLS-1$ 
		tooltipLabel.setText(tttext);
		fig.getConfiguration().scheduleUpdate(this, null);
	}
	
	/**
	 * @see org.eclipse.gef.EditPart#setSelected(int)
	 */
	public void setSelected(int value) {
		super.setSelected(value);

		// The selection is passed to the figure only if the top-level figure implements
		// SelectableFigure. Any level other than SELECTED_NONE, such as primary, counts as
		// selected.
		if (getFigure() instanceof SelectableFigure) {
			boolean selected = value != EditPart.SELECTED_NONE;
			((SelectableFigure) getFigure()).setSelected(selected);
		}
	}

	public DragTracker getDragTracker(Request request) {
		return new SiteDragEditPartsTracker(this);
	}


	protected CommandDirections getDropTargetDirections(String dropType) {
		CommandDirections directions = super.getDropTargetDirections(dropType);
		// Removes the first entry the superclass returns before handing the directions back, so
		// that list must not be empty.
		directions.remove(0);
		return directions;
	}
	
	/**
	 * from  {@link com.ibm.etools.siteedit.site.edit.SiteDirectEditableEditPart}
	 */
	public String getDirectEditTargetText(){
		// Id 1 is the title label, the same id performDirectEditTitleLabel uses. Any other id gets
		// empty text.
		if(getDirectEditTargetId() == 1){
			return getSharedPage().getTitle();
		}else{
			return ""; //$NON-NLS-1$
		}
	}
	
	public void setDirectEditingTextToLabel(String currentEditText){
		directEditImpl.setDirectEditingTextToLabel(currentEditText);
	}
	
	public int getDirectEditTargetId(){
		return directEditImpl.getDirectEditTargetId();
	}
	
	public void performRequest(Request req){
		// While the title is the direct-edit target and the page's label is synchronized, every
		// request is dropped, not only direct edits.
		if(1 == directEditImpl.getDirectEditTargetId()){
			if(getSharedPage().getSyncLabel()){
				return;
			}
		}
		directEditImpl.performRequest(req);
	}
	
	public boolean performDirectEditTitleLabel(){
		return directEditImpl.performDirectEdit(1);
	}
	
	/**
	 * from  {@link com.ibm.etools.siteedit.site.edit.SiteDirectEditableEditPart}
	 */
	public void setDirectTargetId(int targetId){
		directEditImpl.setDirectTargetId(targetId);
	}
	
	public boolean performDirectEdit(int labelId){
		return directEditImpl.performDirectEdit(labelId);
	}
	
	public void finishDirectEditing() {
		directEditImpl.finishDirectEditing();
	}


	/**
	 * From com.ibm.etools.siteedit.site.edit.DoubleClickableEditPart
	 */
	public void handleMouseDoubleClicked(IEditorPart editor) {
		// The editor must adapt to an ActionRegistry that holds an "open.editor" action; the call
		// runs that action directly.
		ActionRegistry ar = 
			(ActionRegistry) editor.getAdapter(ActionRegistry.class);
		IAction action = ar.getAction("open.editor"); //$NON-NLS-1$
		action.run();
	}
	
	/**
	 * From com.ibm.etools.siteedit.site.edit.VisualStateModifiableEditPart
	 */
	public boolean isOpenStateSupported() {
		// Neither state is supported: the getters report false, and both setters ignore their
		// argument.
		return false;
	}

	public boolean isOpenedState() {
		return false;
	}

	public void setOpenedState(boolean opened) {
	}

	public boolean isHangingStateSupported() {
		return false;
	}

	public boolean isHangingState() {
		return false;
	}

	public void setHangingState(boolean hanging) {
	}

	
	/**
	 * The model must be a SharedPageModel; the cast fails otherwise.
	 */
	SharedPageModel getSharedPage(){
		return (SharedPageModel)getModel();
	}

	/**
	 * for accessibility support
	 */
	protected AccessibleEditPart createAccessible() {
		return new AbstractGraphicalEditPart.AccessibleGraphicalEditPart() {
			public void getName(AccessibleEvent e) {
				e.result = ResourceHandler.SharedPageEditPart_2 +
				getSharedPage().getTitle();
			}
			public void getRole(AccessibleControlEvent e) {
				e.detail = ACC.ROLE_TREEITEM;
			}
			public void getLocation(AccessibleControlEvent e) {
				getNodeLocationForAcc(e);
			}
			// Joins three parts: whether the target page's file exists, with its SRC, then whether
			// the page is a navigation-bar candidate, then whether it is a site-map candidate.
			public void getDescription(AccessibleEvent e) {
				SharedPageModel spage = getSharedPage();
				PageModel page = spage.getTargetPage();
				StringBuffer result = new StringBuffer();
				result.append(page.getRealized()?
						ResourceHandler._UI_SITE_EDIT_file_exist___8+page.getSRC():
						ResourceHandler._UI_SITE_EDIT_file_does_not_exist___9+page.getSRC());
				result.append((spage.getNavigation())?
						ResourceHandler._UI_SITE_EDIT___navigation_bar_candidate_12:
						ResourceHandler._UI_SITE_EDIT___not_navigation_bar_candidate_13);
				result.append((spage.getSiteMap())?
					ResourceHandler._UI_SITE_EDIT___site_map_candidate_14:
					ResourceHandler._UI_SITE_EDIT___not_site_map_candidate_15);
				e.result = result.toString();
			}
			public void getValue(AccessibleControlEvent e) {
				// Reports the node's depth in the site tree as a decimal string.
				int depth = RootModel.getNodeDepth(getSiteComponent());
				e.result = Integer.toString(depth);
			}

			public void getState(AccessibleControlEvent e) {
				// The state flags are combined by adding them, which works because each ACC state
				// is its own bit.
				if (getSelected() != EditPart.SELECTED_NONE)
					e.detail = ACC.STATE_SELECTED;
				if (hasFocus())
					e.detail += ACC.STATE_FOCUSED;
				e.detail += ACC.STATE_SELECTABLE;
				e.detail += ACC.STATE_FOCUSABLE;
			}
		};
	}

	public Object getAdapter(Class adapter) {	
		// Matches IFile and every supertype of it, so a request for IResource, or even Object,
		// also receives the component's file.
		if(adapter.isAssignableFrom(IFile.class)){
			return SiteModelResUtil.getIFile(getSiteComponent());
		}
		return super.getAdapter(adapter);
	}

	/**
	 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
	 */
	public void update(Observable observer, Object argument) {
		super.update(observer, argument);
		// Runs after the superclass has handled the notification, so every model change redraws
		// the labels and the tooltip.
		refreshVisuals();
	}

	/**
	 * Both accessors assume the content figure is the PageIconFigure built in createNodeFigure.
	 */
	public IFigure getPageIconContentFigure(int position) {
		return ((PageIconFigure)getContentFigure()).getPageIconContentFigure(position);
	}


	public void setPageIconContentFigure(int position, IFigure fig) {
		((PageIconFigure)getContentFigure()).setPageIconContentFigure(position, fig);
	}
	
}
