/*
 * A diagram node edit part whose model is either a PageModel or a GroupModel. createFigure builds
 * a page figure or a group figure with a grip. Layout and style come from the site model unless
 * the node's own value is non-empty. Releasing the grip toggles the opened state and refreshes.
 * getModelChildren then lists every child when opened and none when closed. While active over a
 * GroupModel, the part observes that model and refreshes on each notification. It supplies no
 * connection anchors and offers a SitePropertySource adapter.
 */
package com.ibm.etools.siteedit.site.edit;

import com.ibm.etools.draw2d.ConnectionAnchor;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.MouseEvent;
import com.ibm.etools.draw2d.MouseListener;
import com.ibm.etools.draw2d.MouseMotionListener;
import com.ibm.etools.gef.AccessibleEditPart;
import com.ibm.etools.gef.ConnectionEditPart;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.NodeEditPart;
import com.ibm.etools.gef.Request;
import com.ibm.etools.siteedit.site.figures.GripFigure;
import com.ibm.etools.siteedit.site.figures.GroupFigure;
import com.ibm.etools.siteedit.site.figures.GroupLayout;
import com.ibm.etools.siteedit.site.figures.PageFigure;
import com.ibm.etools.siteedit.site.figures.PageLayout;
import com.ibm.etools.siteedit.site.model.GroupModel;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.util.SiteModelUtil;
import com.ibm.sed.model.xml.XMLModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;

public class GroupEditPart extends SiteDesignerEditPart implements NodeEditPart, Observer  {
	
	/**
	 * Set only in createFigure, for a page model whose figure shows a thumbnail and whose model
	 * could be read.
	 */
	private XMLModel xmlModel = null;

	/**
	 * Page children get the project and the model path, while group children get only the model
	 * path. Any other model type yields null.
	 */
	protected EditPart createChild(Object model) {
		EditPart child=null;
	 	if (model instanceof PageModel) {	
	 		child = new PageEditPart();	
			((PageEditPart) child).setProject(getProject());
			((PageEditPart) child).setModelPath(getModelPath());
	 	} else {
	 		if (model instanceof GroupModel) {
	 			child = new GroupEditPart();
				((GroupEditPart) child).setModelPath(getModelPath());
	 		}
	 	}
	 		 
	 	if (child != null) {
	 		child.setModel(model);
	 	}
	 	return child;
	}
	
	protected IFigure createFigure() {
		SiteComponent group = null;
		IFigure thisFigure=null;
		// Empty defaults apply when there is no site model and the node's own values are empty.
		String layout = "";
		String style = "";
		
		//  figure of GroupEditPart may be PageFigure or GroupFigure 
		if ( getModel() instanceof PageModel )
		{
			
			PageModel pm = (PageModel)getModel();
			thisFigure = FigureFactory.createNewPage();
			group = getSiteModel(pm);
			if (group!=null)			{
				layout = group.getLayout();
				style  = group.getStyle();
			}
			// Example: the site layout is "A". A page layout of "" keeps "A", while a page layout
			// of "B" gives "B". Style follows the same rule.
			if (pm.getLayout().length()>0)  layout  = pm.getLayout();
			if (pm.getStyle().length()>0)   style  = pm.getStyle();	
			
			((PageFigure) thisFigure).setLayout(layout);
			((PageFigure) thisFigure).setStyle(style);
			((PageFigure) thisFigure).setTitle(pm.getTitle());
			((PageFigure) thisFigure).Shown(true);
			
			//Customize for thumbnail display
			if (((PageFigure) thisFigure).showThumb() && pm.getSRC()!=null) {
				// The thumbnail model is loaded only when there is a project. SRC is resolved
				// relative to it through getFile. If the read yields null, the figure gets no
				// model.
				IProject project = getProject();
				if (project!=null) {
					IFile file = project.getFile(pm.getSRC());
					xmlModel =  (new SiteModelUtil (project)).getModelForRead(file, false);
					if (xmlModel != null) {
						((PageFigure)thisFigure).setModel(xmlModel);
					}
				}
			}

			// Assigns the layoutManager field, which this class does not declare, and installs it
			// on the figure.
			layoutManager = new PageLayout();
			thisFigure.setLayoutManager(layoutManager); 
			thisFigure.setOpaque(false);
		}
		else if ( getModel() instanceof GroupModel )
		{
			GroupModel gm = (GroupModel)getModel();
						
			thisFigure = FigureFactory.createNewGroup();
			thisFigure.setLayoutManager( new GroupLayout());
			((GroupFigure) thisFigure).Shown(true);
			((GroupFigure) thisFigure).ShowText(true);
			((GroupFigure) thisFigure).setTitle(gm.getTitle());
				
			group = getSiteModel( gm);
			if (group!=null){
				layout = group.getLayout();
				style = group.getStyle();
			}
			if (gm.getLayout().length()>0) layout = gm.getLayout();
			if (gm.getStyle().length()>0)  style = gm.getStyle();
			((GroupFigure)thisFigure).setLayout(layout);
			((GroupFigure)thisFigure).setStyle(style);
			thisFigure.setOpaque(false);
							
			// create a grip figure	
			GripFigure gripFigure = new GripFigure();
			// An 8x8 grip is added as a child of the group figure. It starts out matching this
			// part's opened state.
			gripFigure.setSize(8,8);
			thisFigure.add(gripFigure);
			gripFigure.setVisible(true);			
			gripFigure.setOpened(getOpened());
			// Only the release is acted on. Press and double-click are ignored.
			gripFigure.addMouseListener(
				new MouseListener(){
					public void mouseDoubleClicked(MouseEvent me){
					}
	
					public void mouseReleased(MouseEvent me){
						handleMouseReleased(me);
					}
	
					public void mousePressed(MouseEvent me){
					}
				}
			);
			
			// Entering and leaving the grip drive its hover look, and other motion is ignored.
			gripFigure.addMouseMotionListener(new MouseMotionListener(){
				public void mouseDragged(MouseEvent me){
				}
				public void mouseMoved(MouseEvent me){
				}
	
				public void mouseHover(MouseEvent me){
				}
				
				public void mouseExited(MouseEvent me){
					handleMouseExited(me);
				}
				public void mouseEntered(MouseEvent me){
					handleMouseEntered(me);
				}
			});
		}
				
		return thisFigure;
	}
	
	/**
	 * The source check makes events from other figures do nothing. Example: an opened group with 3
	 * children is closed, refresh calls getModelChildren, the list has 0 entries, and the child
	 * parts are removed.
	 */
	public void handleMouseReleased(MouseEvent me){
		if (me.getSource() instanceof GripFigure) {
			GripFigure gf = (GripFigure)me.getSource();
			switchOpened();
			gf.setOpened(getOpened());
			gf.repaint();
			refresh();
		}
	}
	
	/**
	 * Marks the grip as hovered and repaints it. It then refreshes the part as well.
	 */
	public void handleMouseEntered(MouseEvent me){
		if (me.getSource() instanceof GripFigure) {
			GripFigure gf = (GripFigure)me.getSource();
			gf.setEntered(true);
			gf.repaint();
			refresh();
		}
	}

	/**
	 * The opposite of handleMouseEntered: it clears the hover mark, repaints and refreshes.
	 */
	public void handleMouseExited(MouseEvent me){
		if (me.getSource() instanceof GripFigure) {
			GripFigure gf = (GripFigure)me.getSource();
			gf.setEntered(false);
			gf.repaint();
			refresh();
		}
	}
	
	private List getAllModelChildren() {
		
		final SiteComponent c = (SiteComponent)getModel();
		// nOpened drops from n to 0 when the group is closed, so the loop adds nothing.
		final int n = c.numberOfChildren();
		int nOpened = n;
		// a closed group shows no children
		if (!getOpened()) nOpened = 0;
		
		final List children = new ArrayList(nOpened);
		for (int i = 0; i < nOpened; i++) {
			children.add(c.getChildAt(i));
		}		
		return children;
	}
	
	protected List getModelChildren() {
		return getAllModelChildren();
	}	

	/**
	 * Only GroupModel nodes are observed, so page-model nodes never receive update calls.
	 */
	public void activate() {
		super.activate();
		Object md = getModel();
		if (!(md instanceof GroupModel)) return;
		GroupModel gm = (GroupModel)md;
		if (gm != null)	gm.addObserver(this);
	}

	/**
	 * Mirrors activate so the observer is removed from the same model it was added to.
	 */
	public void deactivate() {
		super.deactivate();
		Object md = getModel();
		if (!(md instanceof GroupModel)) return;
		GroupModel gm = (GroupModel) md;
		if (gm != null) gm.deleteObserver(this);
	}
	
	/**
	 * All four anchor methods return null, so this part provides no connection endpoints.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart part) {		
		return null;
	}
	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart part) {
		return null;
	}
	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		return null;
	}
	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		return null;
	}
	
	/**
	 * Any notification, whatever its argument, triggers a full refresh.
	 */
	public void update(Observable o, Object arg) {
		super.refresh();
	}
	
	
	/**
	 * Filled lazily by the first getAdapter call that finds it null, then reused.
	 */
	static Class classPropertySource; 
	public Object getAdapter(Class key) {
	    
	    // Only the IPropertySource key is answered. Each match builds a new SitePropertySource, or
	    // returns null when the model is null.
	    if (key.equals(classPropertySource == null ?
	            (classPropertySource = classForName("org.eclipse.ui.views.properties.IPropertySource")):
	            classPropertySource)) {
	        SiteComponent sc = (SiteComponent)getModel();
	        SitePropertySource sps = null;
	        if (sc != null) sps = new SitePropertySource(sc);
	        return sps;
	    } else {
	        return null;
	    }
	}	
	
	/**
	 * Reports an empty string for both the accessible name and the value.
	 */
	protected AccessibleEditPart createAccessible() {
	    return new AccessibleGraphicalEditPart() {
	       public void getName(AccessibleEvent e) {
                e.result = "";
	       }

	       public void getValue(AccessibleControlEvent acae) {
                acae.result = "";
	       }
	    };
	 }
	 

	 /**
	  * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so a missing class
	  * surfaces as an Error.
	  */
	 static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }	

}
