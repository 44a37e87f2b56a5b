/*
 * Controls the diagram node for a service program, drawn as a collapsible container of child entry
 * figures titled with the model element's name. External service programs get a distinct outer
 * border style. The collapse state lives in the view's DrawerStyle. activate() applies it once,
 * and setCollapsed() sends an empty-typed request that performRequest() answers by toggling the
 * figure and re-running setChildrenVisible(), which reduces a collapsed node to one indicator
 * entry. iSeries objects take their tooltip from the shared iSeries provider.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.editparts;

import com.ibm.etools.iseries.app.model.IISeriesObject;
import com.ibm.etools.iseries.app.model.bin.ServiceProgram;
import com.ibm.etools.iseries.application.visual.editor.bininfo.editpolicies.ServiceProgramCanonicalEditPolicy;
import com.ibm.etools.iseries.application.visual.editor.providers.ISeriesObjectToolTipProvider;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
import com.ibm.etools.systems.application.visual.editor.bininfo.editparts.LibraryEditPart;
import com.ibm.etools.systems.application.visual.editor.editparts.ICollapsableEditPart;
import com.ibm.etools.systems.application.visual.editor.editpolicies.CollapseShapeResizableEditPolicy;
import com.ibm.etools.systems.application.visual.editor.tools.impl.ArtifactCollapseEditPartTracker;
import com.ibm.etools.systems.application.visual.editor.ui.figures.impl.BinaryContainerFigure;
import com.ibm.etools.systems.application.visual.editor.ui.figures.impl.DefaultSingleEntryFigure;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.DrawerStyle;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Color;

/**
 *	EditPart Controller for the contained view of ServiceProgram.
 *
 */
public class ServiceProgramEditPart extends LibraryEditPart implements ICollapsableEditPart {
	public static final String copyright = "(c) Copyright IBM Corporation 2006."; 
	/**
	 * Gradient colors handed to the container figure in createNodeFigure(); each instance builds
	 * its own pair.
	 */
	public Color foreground_gradient = new Color(null,249,219,171);
	public Color background_gradient = new Color(null,255,255,255);
	
	/**
	 * Never assigned in this class, so while it stays null getDragTracker() builds a new tracker
	 * on each call.
	 */
	protected ArtifactCollapseEditPartTracker dragTracker = null;
	/**
	 * Ensures the stored collapsed state is pushed to the children only on the first activate()
	 * call.
	 */
	private boolean activated = false;

	public ServiceProgramEditPart(View view) 
	{ 
		super(view); 
	}


	/**
	 * On first activation, applies the stored collapsed state to the children.
	 */
	public void activate() {
		// The inherited activation runs on every call; only the block below is limited to the
		// first one.
		super.activate(); 
		if(!activated) { 
		    boolean isCollapsed = isCollapsed(); 
	        setChildrenVisible(!isCollapsed); 
	        activated = true; 
		}
	}	
	
	/**
	 * EditPolicy initialization for ServiceProgramEditPart.
	 * Default Editpolicy support: CanonicalEditPolicy and PrimaryDrag Policy.
	 */
	protected void createDefaultEditPolicies()
	{ 
		// Inherited policies are installed first; the canonical and drag installs below then add
		// or replace the policies for those roles.
		super.createDefaultEditPolicies();
		installEditPolicy("Canonical", new ServiceProgramCanonicalEditPolicy());
		installEditPolicy("PrimaryDrag Policy", getPrimaryDragEditPolicy());
	}
	
	/**
	 * Method called by ServiceProgramEditPart to create the Service Program's specific NodeFigure.
	 */ 
	protected NodeFigure createNodeFigure() 
	{
		// The title comes from getCompartmentName(), which reads the model element's name, and the
		// icon is requested at size 32.
		String displayName = getCompartmentName();	 
        BinaryContainerFigure containmentFigure = new BinaryContainerFigure(retrieveIcon((Artifact)getArtifact(), 32), displayName, getMapMode(), this);
		containmentFigure.setGradientForegroundColor(foreground_gradient);
		containmentFigure.setGradientBackgroundColor(background_gradient);
		// The view's element must be a ServiceProgram, or this cast fails.
		ServiceProgram srvPgm = (ServiceProgram)((View)getModel()).getElement();		
		if(srvPgm.isExternal()) {
			// external service programs get a distinct border line style
			containmentFigure.setOutBorderLineStyle(5);
		}
		// The tooltip text is computed once here, when the figure is built.
		containmentFigure.setToolTip(new Label(createTooltipText()));
        return containmentFigure; 
	}		
	
	/**
	 * returns this edit part's visual representation.
	 */
	public IFigure getContentPane() {
		// Child figures go into the container's inner content pane, so setChildrenVisible() walks
		// this pane rather than the outer figure.
		IFigure contentPane = getBinaryContainerFigure().getContentPane();
		return (contentPane);
	}	
	
	/**
	 * returns this edit part's figure cast to a BinaryContainerFigure.
	 */
	public BinaryContainerFigure getBinaryContainerFigure() {
		return (BinaryContainerFigure)getFigure();
	}		

	/**
	 * Cleans up the container figure before deactivating.
	 */
	public void deactivate()
	{	
		// The figure is cleaned up while the edit part is still active, before the inherited
		// deactivation runs.
		getBinaryContainerFigure().cleanUp();
		super.deactivate();
	}

	/** Generate the tool tip. */
    public String createTooltipText() {
        // iSeries objects get their tooltip from the shared provider singleton; any other artifact
        // falls back to the inherited text.
        Artifact info = getArtifact();
        if (info instanceof IISeriesObject)
            return ISeriesObjectToolTipProvider.getInstance().createTooltipText(getArtifact());
        else
            return super.createTooltipText();
    }

	/**
	 * Returns the name of the container figure, taken from the service
	 * program model element.
	 */
	public String getCompartmentName() { 
	    // Uses the model element's own name rather than the display name used by the ILE program
	    // part.
	    Artifact artifact = (Artifact) ((View) getModel()).getElement();	  
		String displayName = artifact.getName();	    
	    return displayName;
	}

    /**
     * Update the font color for the figure displaying the service program.
     */
    protected void setFontColor(Color foreground) { 
        ((BinaryContainerFigure) getFigure()).setFontColor(foreground);
    }     
    
    /* (non-Javadoc)
     * @see com.ibm.etools.systems.application.visual.editor.editparts.ICollapsableEditPart#setCollapsed(boolean)
     */
    public void setCollapsed(boolean isCollapsed) {
        // Does nothing when the requested state already matches isCollapsed(), because the request
        // below toggles the state rather than setting it.
        if(isCollapsed == isCollapsed()) 
            return;
        performRequest(new Request("")); //$NON-NLS-1$
    }
       
    public void performRequest(Request request) {
        super.performRequest(request);
        // An empty type marks the collapse toggle sent by setCollapsed(); any other request gets
        // only the inherited handling.
        if("" == request.getType()){ //$NON-NLS-1$
            getBinaryContainerFigure().setCollapsed(!getBinaryContainerFigure().isCollapsed());
            // Visibility follows isCollapsed(), which reads the view's DrawerStyle, not the
            // figure's own collapsed flag.
            boolean currentCollapsed = isCollapsed();
            setChildrenVisible(!currentCollapsed);
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.systems.application.visual.editor.editparts.ICollapsableEditPart#isCollapsed()
     */
    public boolean isCollapsed() {
        // A missing DrawerStyle counts as collapsed; only a style whose collapsed flag is false
        // gives the expanded state.
        DrawerStyle dstyle = (DrawerStyle)((View)getModel()).getStyle(NotationPackage.eINSTANCE.getDrawerStyle());        
        if(dstyle != null) {
            if(dstyle.isCollapsed() == false)
                return false;
        }
        return true;
    }
    
    protected void setChildrenVisible(boolean isVisible) {
		List childrenFigure = getContentPane().getChildren();
        // Returns early when the pane has no figures or when there is exactly one child edit part,
        // so a lone entry is never turned into an indicator.
        if (childrenFigure == null || childrenFigure.size() == 0) return;
        if (getChildren().size() == 1) return;
        // The first DefaultSingleEntryFigure found stays visible as the indicator; every later one
        // takes isVisible, and other figure types are skipped.
        boolean firstChildFound = false;
        Iterator iter = childrenFigure.iterator();
        while(iter.hasNext()){
            Object figure = iter.next();
            if(figure instanceof DefaultSingleEntryFigure){
                if (firstChildFound) {
                    ((DefaultSingleEntryFigure)figure).setVisible(isVisible);
                }
                else {
                    firstChildFound = true;
                    if (!isVisible) { //collapsing, hiding all but the first child. 
                        // The count comes from the child edit parts: with three children,
                        // collapsing shows the first entry's name with the More text and a tooltip
                        // bound with "3", and hides the other two.
                        int moduleNumbers = getChildren().size();
                        String numberString = new Integer(moduleNumbers).toString();
                        String name = ((DefaultSingleEntryFigure)figure).getName();
                        ((DefaultSingleEntryFigure)figure).setAsIndicator();
                        ((DefaultSingleEntryFigure)figure).setName(new StringBuilder(String.valueOf(name)).append(SystemGraphicalEditorMessages.More).toString());
                        ((DefaultSingleEntryFigure)figure).setToolTip(new Label(NLS.bind(SystemGraphicalEditorMessages.ExpandToSeeAll, numberString)));
                    }
                    else { //expanding, restoring the first child.
                        ((DefaultSingleEntryFigure)figure).restoreFromIndicator();
                    }
                }
            }
            
        }
              
	}
    
    
    
    public DragTracker getDragTracker(Request req) {           
        // While the field is null, each call returns a fresh ArtifactCollapseEditPartTracker bound
        // to this edit part.
        if (dragTracker == null) {
            return new ArtifactCollapseEditPartTracker(this);
        }    
        
        return dragTracker;       
    }
    
	/**
	 * Return the number of modules.
	 */	
    public int getSemanticChildrenNumber() {
        // Counts the modules held by the service program model element; the cast requires the
        // view's element to be a ServiceProgram.
        ServiceProgram srvPgm = (ServiceProgram)((View)getModel()).getElement();
        EList serviceProgramModules = srvPgm.getModules();
        return serviceProgramModules.size();    
    }    
    
    public EditPolicy getPrimaryDragEditPolicy() {
        // Returns a new policy instance on every call, so each install gets its own.
        return new CollapseShapeResizableEditPolicy();
    }
}
