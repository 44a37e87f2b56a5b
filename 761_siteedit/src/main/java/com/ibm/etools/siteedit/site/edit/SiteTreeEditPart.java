/*
 * Shows one site component as a node in a GEF tree, giving each node text and an icon by model
 * type and building child parts from the model's child list. On activation each part registers as
 * an observer of its component; each notification refreshes children and visuals, which reruns
 * updateItem, and deactivation removes the observer. Child parts inherit the parent's project,
 * which getIFile needs to turn a page's source path into a workspace file. getAllUrls climbs to
 * the nearest SiteModel ancestor and collects page source paths from the whole subtree below it.
 */
package com.ibm.etools.siteedit.site.edit;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.editparts.AbstractTreeEditPart;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;
import com.ibm.etools.siteedit.site.model.GroupModel;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;
import com.ibm.etools.webedit.core.WebProject;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * The TreeEditPart of the site tree.  Used to display
 * the label of the node.
 */
public class SiteTreeEditPart extends AbstractTreeEditPart implements Observer {
	/**
	 * Only stored and returned by its accessors in this code.
	 */
	private IFile modelPath;
	/**
	 * Read by updateItem to set the tree item's expansion.
	 */
	protected boolean expanded = false;
	/**
	 * Icons are created once, when the class loads, and shared by all parts.
	 */
	private static Image siteImg = ImageDescriptorUtil.createImageFromPath("icons/full/obj16/website_sample.gif");
	private static Image pageImg = ImageDescriptorUtil.createImageFromPageDesignerPath("icons/full/cview16/jpd_view.gif");
	private static Image groupImg =
		new Image(
			null,
			SiteDesignerPlugin.class.getResourceAsStream("icons/group.gif"));
	protected IProject project = null;
	private WebProject webProject = null;
	private IWorkspaceRoot workspaceRoot = null;
	public SiteTreeEditPart(Object model) {
		super(model);
	}
	/**
	 * The project must be non-null, since its workspace is read here; getIFile depends on the
	 * webProject and workspaceRoot filled in by this call.
	 */
	public void setProject(IProject project) {
		this.project = project;
		this.webProject = new WebProject(project);
		this.workspaceRoot = ((IResource) project).getWorkspace().getRoot();
	}
	public IProject getProject() {
		return this.project;
	}

	/**
	 * @see com.ibm.etools.gef.EditPart#createChild(Object)
	 */
	protected EditPart createChild(Object modelElement) {
		// Returns null for a model element that is not a SiteComponent. The toString text is
		// replaced by updateItem for pages, groups and sites, and passing the project on lets
		// every part in the tree resolve files.
		SiteTreeEditPart child = null;
		if (modelElement instanceof SiteComponent) {
			child = new SiteTreeEditPart(modelElement);
			if (child != null) {
				child.setWidgetText(modelElement.toString());
				child.setProject(getProject());
			}
		}
		return child;
	}
	protected void createEditPolicies() {
		installEditPolicy("NodeEditPolicy", new SiteTreeEditPolicy());
	}

	/**
	 * @see com.ibm.etools.gef.EditPart#activate()
	 */
	public void activate() {
		// updateItem runs before super.activate so the item's text, image and observer are in
		// place first.
		updateItem();
		super.activate();
	}

	/**
	 * Remove the Observer
	 * 
	 * @see com.ibm.etools.gef.EditPart#deactivate()
	 */
	public void deactivate() {
		super.deactivate();
		Object model = getModel();
		if (model instanceof SiteComponent) {
			SiteComponent mdl = (SiteComponent) model;
			if (mdl != null) {
				mdl.deleteObserver(this);
			}
		}
	}

	protected List getModelChildren() {
		return getAllModelChildren();
	}

	/**
	 * Copies the children in index order; the model must be a SiteComponent or the cast fails.
	 */
	private List getAllModelChildren() {
		List list = new ArrayList(1);
		SiteComponent root = (SiteComponent) getModel();
		for (int i = 0; i < root.numberOfChildren(); i++) {
			list.add(root.getChildAt(i));
		}

		return list;
	}

	/**
	 * @see java.util.Observer#update(Observable, Object)
	 */
	public void update(Observable o, Object arg) {
		// Any notification from the observed component rebuilds the child parts and the label.
		this.refreshChildren();
		this.refreshVisuals();
	}

	/**
	 * @see com.ibm.etools.gef.EditPart#getAdapter(Class)
	 */
	public Object getAdapter(Class adapter) {
		// Builds a new property source on every request; any other adapter type gives null.
		if (adapter.equals(IPropertySource.class)) {
			SiteComponent model = (SiteComponent) this.getModel();
			SitePropertySource sitePropertySource = null;

			if (model != null) {
				sitePropertySource = new SitePropertySource(model);
			}
			return sitePropertySource;
		}

		return null;

	}

	/**
	 * Called on activation and on every visual refresh, so the observer is registered again each
	 * time. Pages show their title and file name, groups and sites only their title.
	 */
	protected void updateItem() {
		if (getWidget() instanceof TreeItem)
			{
			if (expanded)
				((TreeItem) this.getWidget()).setExpanded(true);
			else
				((TreeItem) this.getWidget()).setExpanded(false);
			}

		Object model = this.getModel();

		if (model instanceof SiteComponent)
			{
			SiteComponent mdl = (SiteComponent) model;
			if (mdl != null) {
				mdl.addObserver(this);
			}

			if (model instanceof PageModel) {
				setWidgetText(getStringforModel((SiteComponent) model));
				Image image = pageImg;
				setWidgetImage(image);
			} else if (model instanceof GroupModel) {
				GroupModel group = (GroupModel) model;
				setWidgetText( group.getTitle() );
				setWidgetImage(groupImg);
			} else if (model instanceof SiteModel) {
				SiteModel group = (SiteModel) model;
				setWidgetText( group.getTitle() );
				setWidgetImage(siteImg);
			}
			}
	}

	/**
	 * The component must be a PageModel. Only the text after the last slash is kept, so title Home
	 * with source pages/index.html gives "Home (index.html)"; a source with no slash is used
	 * whole.
	 */
	protected String getStringforModel(SiteComponent component) {
		String str = "";

		PageModel page = (PageModel) component;
		String title = page.getTitle();
		String src = page.getSRC();
		int i = src.lastIndexOf("/");
		if (i >= 0) {
			src = src.substring(i + 1);
		}
		str = title + " (" + src + ")";

		return str;
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		updateItem();
	}

	public List getAllUrls()
	{
		EditPart top = getTop();
		List list = new ArrayList(0);
		// Nothing is collected when the top part has no children.
		if( top != null && top.getChildren().size() > 0 )
			findChildren( top, list );
		return list;
	}

	/**
	 * Depth-first pre-order walk: a page's source is added before those of its descendants. Each
	 * child model must be a SiteComponent for the cast, and a child with a null model is skipped
	 * together with its subtree.
	 */
	public void findChildren( EditPart parent, List list )
	{
		for (int i = 0; i < parent.getChildren().size(); i++)
		{
			EditPart child = (EditPart)parent.getChildren().get(i);

			// A child's model may be null; such children are skipped.
			SiteComponent model = (SiteComponent)child.getModel();
			if (model == null)
				continue;

			if (model instanceof PageModel)
			{
				list.add( ((PageModel)model).getSRC() );
			}
			if( child != null && child.getChildren().size() > 0 )
				findChildren( child, list );
		}
	}

	/**
	 * Walks up the parent chain, starting with this part, to the first part whose model is a
	 * SiteModel; if there is none, this part itself is returned.
	 */
	public EditPart getTop()
	{
		EditPart parent = this;
		EditPart child = this;
		while(child != null)
		{
			Object model = child.getModel();

			if( model != null && model instanceof SiteModel)
			{
				// Found
				parent = child;
				break;
			}
			child = child.getParent();
		}
		return parent;
	}
	/**
	 * Returns null unless setProject has run and the model is a PageModel. The page source is
	 * appended to the web project's document root, so root /web with source pages/a.html gives
	 * /web/pages/a.html, made absolute before lookup.
	 */
	public IFile getIFile() {
		IFile ifile = null;
		if (this.workspaceRoot != null) {
			Object tree = getModel();
			if (tree instanceof PageModel) {
				PageModel node = (PageModel) tree;
				IPath path = this.webProject.getDocumentRoot();
				IPath fPath = path.append(node.getSRC());
				FileURL url = new FileURL(fPath.makeAbsolute());
				ifile = url.getIFile();
			}

		}
		return ifile;
	}
	public IFile getModelPath() {
		return modelPath;
	}

	public void setModelPath(IFile file) {
		modelPath = file;
	}

}
