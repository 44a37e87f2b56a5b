/*
 * Edit part for the nodes of the site map, serving root, site and page models with one class and
 * creating group parts for group models. createChild builds child parts and passes the project,
 * model path and editor part down to them. createFigure picks a figure by model kind, and each
 * page figure gets a grip whose clicks toggle this part's opened state; the new state is then
 * saved through the settings manager. getModelChildren hides children while a part is closed, and
 * a site with no shown children first asks AddNewChildCommand to fill it. The part watches its
 * SiteComponent from activate to deactivate, and update refreshes it up to the top page under the
 * site; setProject must run before createChild or setOpened, because it sets the settings manager.
 */
package com.ibm.etools.siteedit.site.edit;

import com.ibm.etools.draw2d.ConnectionAnchor;
import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.MouseEvent;
import com.ibm.etools.draw2d.MouseListener;
import com.ibm.etools.draw2d.MouseMotionListener;
import com.ibm.etools.gef.AccessibleEditPart;
import com.ibm.etools.gef.ConnectionEditPart;
import com.ibm.etools.gef.DragTracker;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.NodeEditPart;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.tools.MarqueeDragTracker;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.siteedit.site.commands.AddNewChildCommand;
import com.ibm.etools.siteedit.site.commands.GetDocTitleCommand;
import com.ibm.etools.siteedit.site.editor.SiteEditorPart;
import com.ibm.etools.siteedit.site.figures.GripFigure;
import com.ibm.etools.siteedit.site.figures.GroupFigure;
import com.ibm.etools.siteedit.site.figures.GroupLayout;
import com.ibm.etools.siteedit.site.figures.NodeFigure;
import com.ibm.etools.siteedit.site.figures.PageFigure;
import com.ibm.etools.siteedit.site.figures.PageLayout;
import com.ibm.etools.siteedit.site.figures.RootFigure;
import com.ibm.etools.siteedit.site.figures.SiteFigure;
import com.ibm.etools.siteedit.site.model.GroupModel;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.RootModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.util.OpenEditor;
import com.ibm.etools.siteedit.site.util.SiteStateSettingManager;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.sed.model.xml.XMLModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.EditorPart;

/**
 * SiteDesigner EditPart.
 * 
 */
public class PageEditPart extends SiteDesignerEditPart implements NodeEditPart, Observer {

  /**
   * Released for read and cleared in deactivate.
   */
  private XMLModel xmlModel;
  private EditorPart editorPart;
  private PageLayoutEditPolicy layoutPolicy;
  /**
   * Set by setProject; getIFile returns null until then.
   */
  private IWorkspaceRoot workspaceRoot = null;
  private WebProject webProject = null;
  /**
   * Stores each page's opened state; it is fetched once in setProject and is null before that
   * call.
   */
  private SiteStateSettingManager settingsMgr = null;  

public void setEditorPart(EditorPart editorPart) {
    this.editorPart = editorPart;
}

public EditorPart getEditorPart() {
  return editorPart;
}

/**
 * Creates the edit part for a child model node.
 */
protected EditPart createChild(Object node) {
	EditPart newEditPart = null;
	if (node instanceof SiteModel) {
		// Site children get their project, path and editor part but take no saved opened state.
		newEditPart = new PageEditPart();
		PageEditPart pageEditPart = (PageEditPart)newEditPart;
		pageEditPart.setProject(getProject());
		pageEditPart.setModelPath(getModelPath());
		pageEditPart.setEditorPart(this.editorPart);
	}
	if (node instanceof PageModel) {
		newEditPart = new PageEditPart();
		PageEditPart pageEditPart = (PageEditPart)newEditPart;
		pageEditPart.setProject(getProject());
		pageEditPart.setModelPath(getModelPath());
		pageEditPart.setEditorPart(this.editorPart);
		PageModel model = (PageModel)node;
		newEditPart.setModel(model);
		// Starts from the saved opened state for the page's SRC. A page directly under the site
		// (level 1) that has children is then closed unless the settings report they were
		// initialized, so top pages with children start collapsed on a fresh map.
		boolean open = settingsMgr.getOpened(((PageModel) node).getSRC());
		if (model.numberOfChildren() > 0
			&& !settingsMgr.getInitialize()
			&& this.getLevel() == 1)
				open = false;
		pageEditPart.setOpened(open);
		// When title syncing is on, the model's title is replaced by the title read from the page
		// document; a null or empty result keeps the stored title.
		if(prefMgr != null) {
			if(prefMgr.syncTitle() == true) {
				GetDocTitleCommand tc = new GetDocTitleCommand();
				tc.setProject(getProject());

				String title = tc.getTitle(model);
				if (title != null && title.length() > 0) {
					model.setTitle(title);
				}
			}
		}
	}else if (node instanceof GroupModel) {
		newEditPart = new GroupEditPart();
		GroupEditPart groupEditPart = (GroupEditPart)newEditPart;
		groupEditPart.setProject(getProject());
		groupEditPart.setModelPath(getModelPath());
	}
	// Sets the model again for every kind, so a group part gets its model here.
	if (newEditPart != null)
		newEditPart.setModel(node);
	return newEditPart;
}

/**
 * Returns the number of steps from this model up to its enclosing site model.
 */
protected int getLevel() {
	// Counts parent steps until a SiteModel is reached; for example, a page whose parent is the
	// site gives 1 and its child gives 2. If no SiteModel ancestor exists, it counts all steps
	// until the parent is null.
	int level = 0;
	SiteComponent model = (SiteComponent)getModel();
	while (model != null && model instanceof SiteModel == false) {
		model = model.getParent(); 
		level++;
	}
	return level;
}

/* (non-Javadoc)
 * @see com.ibm.etools.gef.EditPart#activate()
 */
public void activate(){
	super.activate();
	Object model = getModel();
	if (! (model instanceof SiteComponent))return;
	SiteComponent node = (SiteComponent)model;
	if (node != null) {
		// Registers this part as Observer so model changes arrive in update; deactivate removes it
		// again.
		node.addObserver(this);
    }

}

/* (non-Javadoc)
 * @see com.ibm.etools.gef.EditPart#deactivate()
 */
public void deactivate(){
  super.deactivate();
  if (xmlModel != null) {
    xmlModel.releaseFromRead();
    xmlModel = null;
  }
	Object model = getModel();
	if (! (model instanceof SiteComponent))return;
	SiteComponent node = (SiteComponent)model;
	if (node != null)
		node.deleteObserver(this);

}

/**
 * @see com.ibm.etools.gef.editparts.AbstractGraphicalEditPart#createEditPolicies()
 */
protected void createEditPolicies(){
	super.createEditPolicies();
    (this).installEditPolicy("ComponentEditPolicy", new PageEditPolicy());
    (this).installEditPolicy("Selection Feedback", new PageEditHighlightEditPolicy());
}

  /**
   * Scans the figure's children and returns the last GripFigure found, or null if the figure has
   * none.
   */
  public IFigure getGripFigure() {
 	 IFigure fig = (IFigure)getFigure();
 	 IFigure gripFigure = null;
 	 List list = fig.getChildren();
 	 for (int i = 0; i < list.size(); i++) {
 		if (list.get(i) instanceof GripFigure) {
			gripFigure = (IFigure)list.get(i);
			 
		}
 	 }
  	return gripFigure;
  }

/**
 * Returns a concrete implementation of <code>IFigure</code> that
 * this edit part represents.
 * 
 */
protected IFigure createFigure(){     
	IFigure fig = null;
	Object node = getModel(); 
	if (node instanceof SiteComponent) {
		SiteComponent model = (SiteComponent)this.getModel();
		String layout = "";
		String style = "";
		if (model instanceof RootModel) {
			// The root figure is opaque and takes the system list background colour when a display
			// is available.
			Display dis = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getDisplay();
			RootFigure rootFigure = new RootFigure();
			fig = rootFigure;
			rootFigure.setOpaque(true);
			if (dis != null)
			  rootFigure.setBackgroundColor(dis.getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		} else if (model instanceof SiteModel) {
			SiteModel siteModel = (SiteModel)model;
			SiteFigure siteFigure = (SiteFigure)FigureFactory.createNewSite();
			// Layout, style and title stay empty unless the site model has a non-empty value.
			String title = "";
			if (siteModel.getLayout().length() > 0)
				layout = siteModel.getLayout();
			if (siteModel.getStyle().length() > 0)
				style = siteModel.getStyle();
			if (siteModel.getTitle().length() > 0)
				title = siteModel.getTitle();
			siteFigure.setLayout(layout);
			siteFigure.setStyle(style);
			siteFigure.setTitle(title);
			siteFigure.setOpaque(false);
			fig = siteFigure;
		} else if (model instanceof PageModel) {
			PageModel pageModel = (PageModel) model;
			PageFigure pageFigure = (PageFigure)FigureFactory.createNewPage();
			pageFigure.setTitle(pageModel.getTitle());
			pageFigure.setSrc(pageModel.getSRC());
			pageFigure.setNavigation(pageModel.getNavigation());
			pageFigure.setSitemap(pageModel.getSiteMap());

			// The site's layout and style are the defaults, and the page's own non-empty values
			// override them; for example, site layout "A" with an empty page layout gives "A",
			// while page layout "B" gives "B".
			SiteComponent siteModel = getSiteModel(model);
			if (siteModel != null) {
				layout = siteModel.getLayout();
				style = siteModel.getStyle();
			}
			if (pageModel.getLayout().length() > 0)
				layout = pageModel.getLayout();
			if (pageModel.getStyle().length() > 0)
				style = pageModel.getStyle();
			pageFigure.setLayout(layout);
			pageFigure.setStyle(style);
			pageFigure.Shown(true);
			pageFigure.setOpaque(false);
			fig = pageFigure;

			// grip that opens and closes the page's children
			GripFigure gripFigure = new GripFigure();
			gripFigure.setSize(10, 10);
			pageFigure.add(gripFigure);
			gripFigure.setVisible(true);
			// The grip starts in the part's current opened state, which createChild has set from
			// the settings before the figure is made.
			gripFigure.setOpened(getOpened()); 
			gripFigure.addMouseListener(
				new MouseListener() {
					public void mousePressed(MouseEvent me) {
						handleMousePressed(me);
					}
					public  void mouseReleased(MouseEvent me) {
						handleMouseReleased(me);
					}
					public void mouseDoubleClicked(MouseEvent me) {
					}
				});
			gripFigure.addMouseMotionListener(
				new MouseMotionListener() {
					public void mouseDragged(MouseEvent me) {
					}
					public  void mouseExited(MouseEvent me) {
						handleMouseExited(me);
					}
					public void mouseHover(MouseEvent me) {
					}
					public void mouseMoved(MouseEvent me) {
					}
					public void mouseEntered(MouseEvent me) {
						handleMouseEntered(me);
					}
				});
		}
		// Root, site and page figures all get a PageLayout and keep it in the inherited
		// layoutManager field.
		layoutManager = new PageLayout();
		fig.setLayoutManager(layoutManager);
	} else if (node instanceof GroupModel) {
		fig = FigureFactory.createNewGroup();
		fig.setLayoutManager(new GroupLayout());
		((GroupFigure)fig).Shown(true);
		fig.setOpaque(false);
	}
	return fig;
}

protected void handleMousePressed(MouseEvent me) {
		if (me.getSource() instanceof GripFigure) {
		  GripFigure grip = (GripFigure)me.getSource();
		  // Pressing the grip of an opened part with no child parts does nothing, because there is
		  // nothing to collapse.
		  if (getOpened() && getChildren().isEmpty()) return;
		  switchOpened();
		  grip.setOpened(getOpened());
		  EditPart part = getSitePart();
		  // refresh rebuilds the child parts through getModelChildren, which now returns none or
		  // all children. The site figure is then invalidated and the site part refreshed so the
		  // whole map lays out again; the new state is saved last.
		  refresh();
		  if (part != null) {
			 ((PageEditPart)part).getFigure().invalidate();
			part.refresh();
		  }
		 grip.repaint();
		 refreshTop();
		 settingsMgr.setOpened(this, getOpened());
	
		}
}

/**
 * Sets the opened state and stores it in the settings.
 * @param opened
 */
public void setOpened(boolean opened) {
	// Applies the state to this part and its grip, then saves it; setOpenedLocaly changes only the
	// part.
	setOpenedLocaly(opened);
	settingsMgr.setOpened(this, opened);
}

public void setOpenedLocaly(boolean opened) {
	super.setOpened(opened);
	// Grip updates are skipped until the figure exists and has children, such as the grip added in
	// createFigure. The children are copied before they are walked.
	if (super.getFigure() != null && super.getFigure().getChildren().size() > 0) {
		ArrayList figures = new ArrayList(super.getFigure().getChildren());
		GripFigure gripFigure = null;
		for (Iterator i = figures.iterator(); i.hasNext();) {
			Object obj = i.next();
			if (obj instanceof GripFigure) {
				gripFigure = (GripFigure)obj;
				gripFigure.setOpened(opened);
			}
		}
		if (gripFigure != null) gripFigure.repaint();
		refreshTop();
	}
}

protected void handleMouseReleased(MouseEvent me) {
	if (me.getSource() instanceof GripFigure) {
		refreshTop();
	}
}

protected void handleMouseEntered(MouseEvent me) {
	if (me.getSource() instanceof GripFigure) {
	   GripFigure grip = (GripFigure)me.getSource();
	   grip.setEntered(true);
	   refreshTop();
	}
}

protected void handleMouseExited(MouseEvent me) {
	if (me.getSource() instanceof GripFigure) {
	  GripFigure grip = (GripFigure)me.getSource();
      grip.setEntered(false);
	  refreshTop();
	}
}	

/**
* Returns the nearest enclosing edit part whose model is a site model.
* @return the site edit part, or null
*/
protected EditPart getSitePart() {
	// Starts at this part, so a site part returns itself; parts that are not PageEditPart are
	// passed over while climbing.
	EditPart part = this;
	while (part != null) {
		if (part instanceof PageEditPart) {
			PageEditPart pepart = (PageEditPart)part;
			if  (pepart.getModel() instanceof SiteModel) return part;
		}
		part = part.getParent();	
	}
	return null;
}

/**
* Returns the grandparent edit part, the parent if there is none, or this part if it has no parent.
* @return
*/
protected EditPart getGrandParentPart() {
	EditPart part = this.getParent();
	if (part == null) return this;
	if (part.getParent() != null) {
		part = part.getParent();	
	}
	return part;
}

public void handleMouseDoubleClicked() {
    // Needs the editor part set through setEditorPart. Only page models open an editor, on their
    // SRC.
    IWorkbenchPage activePage = ( (IWorkbenchSite) ( (EditorPart) getEditorPart()).getSite()).getPage();
    OpenEditor open = new OpenEditor(getProject(),activePage);
    Object model = getModel();
    if (model instanceof PageModel) {
      PageModel pageModel = (PageModel)model;
      open.open(pageModel.getSRC());
    } 
}	

public void refreshTop() {
	// Revalidates root figures first. It then climbs until it finds a part whose parent is a site
	// part and refreshes that part, which is the top page under the site; if none is found,
	// nothing is refreshed.
	revalidateRoot();
	EditPart part = this;
	while (part != null) {
		EditPart parentPart = part.getParent();
		if (parentPart instanceof PageEditPart) {
			PageEditPart pepart = (PageEditPart)parentPart;
			if  (pepart.getModel() instanceof SiteModel) {
				part.refresh();
				return;
			}
		}
		part = parentPart;	
	}
}

public void revalidateRoot() {
 	IFigure figure = this.getFigure();
 
 // Walks from this figure to the top and revalidates each RootFigure on the way, including this
 // figure if it is one.
 while (figure != null) {
 	if (figure instanceof RootFigure) {
 		figure.revalidate();
 	}
 	figure = figure.getParent();
 }
}

 /**
  * Returns the model children to show; none while closed. An empty site
  * is filled with its children first.
  */
 private List getAllModelChildren() {
	SiteComponent node = (SiteComponent)getModel();
	int childCount = node.numberOfChildren();
	// A closed part shows no children even when the model has some.
	if (!getOpened())
		childCount = 0;
	// A site showing no children gets new children from AddNewChildCommand, built from all known
	// URLs. The count is then read again from the model regardless of the opened state; for
	// example, a closed site with 3 children shows all 3 plus any added.
	if (this.getModel() instanceof SiteModel && childCount == 0) {
		
		List allURLs = this.getAllUrls();
	
		AddNewChildCommand command = new AddNewChildCommand(); 
		command.setSiteUrl(this.getModelPath());
		command.setProject(this.getProject());
		command.setAllUrls(allURLs);
		command.addChild(node);
		childCount = node.numberOfChildren();
	}
	// The list holds the same model objects as the node, so GEF can match them to existing child
	// parts.
	ArrayList list = new ArrayList(childCount);
	for (int i = 0; i < childCount; i++) {
		list.add(node.getChildAt(i));
	}

	return list;
    
 }
 
 /**
  * Returns a marquee tracker for site and root parts, and a drag tracker otherwise.
  */
 public DragTracker getDragTracker(Request request) {
 	Object model = getModel();
 	// Site and root parts start marquee selection when dragged; page and other parts are dragged
 	// with SiteDragEditPartsTracker.
 	if (model instanceof SiteModel || model instanceof RootModel) {
		return new MarqueeDragTracker();
 	}

  return new SiteDragEditPartsTracker(this); 
 }
 

	protected List getModelChildren() {
		return getAllModelChildren();
	}


public PageFigure getPageFigure(){
	PageFigure figure = (PageFigure)getFigure();
	return figure;
}

/**
 * Pages take part in no connections, so every anchor is null and both connection lists are empty.
 */
public ConnectionAnchor getSourceConnectionAnchor(int arg0, int arg1) {
	return null;
}

public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart arg0) {
	return null;
}

public ConnectionAnchor getSourceConnectionAnchor(Request arg0) {
	return null;
}

public List getSourceConnections() {
	return Collections.EMPTY_LIST;
}

public ConnectionAnchor getTargetConnectionAnchor(int arg0, int arg1) {
	return null;
}

public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart arg0) {
	return null;
}

public ConnectionAnchor getTargetConnectionAnchor(Request arg0) {
	return null;
}

public List getTargetConnections() {
	return Collections.EMPTY_LIST;
}

protected void initialize() {
	super.initialize();

}

	/* (non-Javadoc)
	 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
	 */
	public void update(Observable o, Object arg) {
		// Called by the observed model. A site updates the visuals of its whole subtree, while
		// other parts refresh only their own visuals. Then the top page is refreshed and, inside a
		// SiteEditorPart, the property page is updated.
		super.refresh();
		if (getModel() instanceof SiteModel) {
			updateVisuals();
		}else {
			refreshVisuals();
		}
		refreshTop();
		if (getEditorPart() instanceof SiteEditorPart) {
			((SiteEditorPart)getEditorPart()).updatePropertyPage();
		}
	}

	public void updateVisuals() {
		// Depth first: each PageEditPart child updates before this part refreshes its own visuals.
		List list = getChildren();
		for (int i = 0; i < list.size(); i++) {
			Object obj = list.get(i);
			if (obj instanceof PageEditPart) {
				((PageEditPart)obj).updateVisuals();
			}
		}
		refreshVisuals();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.gef.EditPart#setSelected(int)
	 */
	public void setSelected(int value) {
		super.setSelected(value);
		IFigure figure = getFigure();
		if (figure instanceof PageFigure) {
			PageFigure page = (PageFigure)figure;
			// Any non-zero selection value, primary or not, shows the page as selected.
			if (value != 0)
				page.setSelected(true);
			else 
				page.setSelected(false);
		}
	}

	/**
	 * @see com.ibm.etools.gef.editparts.AbstractEditPart#refreshVisuals()
	 */
	protected void refreshVisuals() {
		super.refreshVisuals();
		IFigure figure = getFigure();
		// Revalidates this figure first; a site part also refreshes its top page.
		figure.revalidate();
		if (getModel() instanceof SiteModel) {
			refreshTop();
		}
		if (figure instanceof PageFigure) {
			PageFigure pFigure = (PageFigure)figure;
			Object model = getModel();
			if (model instanceof PageModel) {
				PageModel pageModel = (PageModel) model;
				pFigure.setTitle(pageModel.getTitle());
				pFigure.setSrc(pageModel.getSRC());
				pFigure.setNavigation(pageModel.getNavigation());
				pFigure.setSitemap(pageModel.getSiteMap());
				
				
				// Uses the same layout and style rules as createFigure: site values are the
				// defaults, and the page's non-empty values override them.
				String layout = "";
				String style = "";
				SiteComponent siteModel = getSiteModel(pageModel);
				if (siteModel != null) {
					layout = siteModel.getLayout();
					style = siteModel.getStyle();
				}
				if (pageModel.getLayout().length() > 0)
					layout = pageModel.getLayout();
				if (pageModel.getStyle().length() > 0)
					style = pageModel.getStyle();
				pFigure.setLayout(layout);
				pFigure.setStyle(style);
				
				// The parent is repainted too, so space the old figure covered is redrawn after a
				// title or layout change.
				if (pFigure.getParent() != null)
					pFigure.getParent().repaint();
				pFigure.repaint();
			}
			List children = pFigure.getChildren();
			for (int i = 0; i < children.size(); i++) {
				Object obj = children.get(i);
				if (obj instanceof GripFigure) {
					((GripFigure)obj).repaint();
				}
			}
		}
	}

	/**
	 * Cache for the IPropertySource class, loaded by name on first use in getAdapter.
	 */
	static Class propertySourceClass;


	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (java.lang.ClassNotFoundException ex) {
			// A missing class becomes a NoClassDefFoundError, so callers need not catch a checked
			// exception.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	
	/**
	 * Returns a property source for the model when one is asked for.
	 */
	public Object getAdapter(Class key) {
		// Loads the class into the cache on first call, then compares by equality. A property
		// source request gets a new SitePropertySource, or null if there is no model; other keys
		// go to the superclass.
		if (key.equals(propertySourceClass == null ? propertySourceClass = loadClass("org.eclipse.ui.views.properties.IPropertySource"): propertySourceClass)){ 
			SiteComponent model = (SiteComponent)getModel();
			SitePropertySource source = null;
			if (model != null) {
			   source = new SitePropertySource(model);
			}
			return source;
		}
		return super.getAdapter(key);
	}
	
	/**
	 * Returns the workspace file of this page, resolved against the document root.
	 */
	public IFile getIFile() {
		IFile iFile = null;
		if (workspaceRoot != null) {
			Object model = getModel();
			if (model instanceof PageModel) {
				PageModel pageModel = (PageModel)model;
				// Appends the page SRC to the project's document root, makes the path absolute and
				// resolves it to a workspace file through FileURL.
				IPath path = webProject.getDocumentRoot().append(pageModel.getSRC());
				FileURL url = new FileURL(path.makeAbsolute());
				iFile = url.getIFile();
			}
		}
		return iFile;
	}
	
	/**
	 * Sets this EditPart's project.
	 */
	public void setProject(IProject project) {
		super.setProject(project);
		// The web project and workspace root are replaced on every call, but the settings manager
		// is fetched only on the first call.
		webProject = new WebProject(project);
		workspaceRoot = project.getWorkspace().getRoot();
		if (settingsMgr == null)
			settingsMgr = SiteStateSettingManager.getInstance(getProject());
	}

		/**
		 * @see com.ibm.etools.gef.editparts.AbstractEditPart#createAccessible()
		 */
  		protected AccessibleEditPart createAccessible() {
  		  // The model is captured when the accessible is created. Its name is the page title for
  		  // page models and empty for others, and its value is always empty.
  		  return new AccessibleGraphicalEditPart() {
  		  	String title = "";
  		  	Object obj = getModel();
  		  	public void getName(AccessibleEvent accessibleevent) {
  		  	        if(obj instanceof PageModel) 
  		  	        	title = ((PageModel)obj).getTitle();
						accessibleevent.result = title;

  		  	}
			public void getValue(AccessibleControlEvent accessiblecontrolevent) {
					accessiblecontrolevent.result = "";
			}
		};
		}

}
