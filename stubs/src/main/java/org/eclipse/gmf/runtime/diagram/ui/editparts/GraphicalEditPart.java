/*
 * Stand-in for the GMF runtime diagram UI (org.eclipse.gmf.runtime.diagram.ui), which neither
 * Debian nor Maven Central serves (Central has only the GMF notation model). Only the members the
 * project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/** The edit part of a notation view: its figure takes the place and size the view's bounds give. */
public class GraphicalEditPart extends AbstractGraphicalEditPart implements IGraphicalEditPart
{
    /** The accessible edit part, made on first request by subclasses. */
    protected org.eclipse.gef.AccessibleEditPart accessibleEP;

    public GraphicalEditPart(org.eclipse.emf.ecore.EObject view)
    {
        setModel(view);
    }

    public GraphicalEditPart(View view)
    {
        setModel(view);
    }

    /** The edit domain of the viewer this part is in, or null while it is in none. */
    protected org.eclipse.gef.EditDomain getEditDomain()
    {
        return getViewer() == null ? null : getViewer().getEditDomain();
    }

    public View getNotationView()
    {
        return (View)getModel();
    }

    protected IFigure createFigure()
    {
        Figure figure = new Figure();
        View view = getNotationView();
        if (view instanceof Node && ((Node)view).getLayoutConstraint() instanceof Bounds)
        {
            Bounds b = (Bounds)((Node)view).getLayoutConstraint();
            figure.setBounds(new Rectangle(b.getX(), b.getY(), Math.max(b.getWidth(), 0), Math.max(b.getHeight(), 0)));
        }
        return figure;
    }

    protected void createEditPolicies()
    {
        createDefaultEditPolicies();
    }

    /** Installs the policies every diagram edit part has; subclasses add theirs after calling this. */
    protected void createDefaultEditPolicies()
    {
    }

    /** The map mode converting device units to the logical units of this part's figure. */
    protected org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode getMapMode()
    {
        // not through getFigure(): node edit parts ask for it while making their figure
        return org.eclipse.gmf.runtime.draw2d.ui.mapmode.MapModeUtil.getMapMode();
    }

    /** Sets the figure's foreground to the font colour of the view's font style, when it has one. */
    protected void refreshFontColor()
    {
        org.eclipse.gmf.runtime.notation.FontStyle style = (org.eclipse.gmf.runtime.notation.FontStyle)getNotationView()
                .getStyle(org.eclipse.gmf.runtime.notation.NotationPackage.eINSTANCE.getFontStyle());
        if (style != null)
        {
            int c = style.getFontColor();
            getFigure().setForegroundColor(new org.eclipse.swt.graphics.Color(null, c & 0xFF, (c >> 8) & 0xFF, (c >> 16) & 0xFF));
        }
    }

    protected List getModelChildren()
    {
        View view = getNotationView();
        return view == null ? Collections.EMPTY_LIST : view.getPersistedChildren();
    }

    public View getPrimaryView()
    {
        for (org.eclipse.gef.EditPart p = this; p != null; p = p.getParent())
            if (p instanceof IGraphicalEditPart && !(p instanceof CompartmentEditPart))
                return ((IGraphicalEditPart)p).getNotationView();
        return getNotationView();
    }

    public org.eclipse.emf.ecore.EObject resolveSemanticElement()
    {
        return GraphicalEditPartSupport.resolveSemanticElement(getNotationView());
    }

    public org.eclipse.emf.transaction.TransactionalEditingDomain getEditingDomain()
    {
        return GraphicalEditPartSupport.getEditingDomain(getNotationView());
    }

    public org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint getDiagramPreferencesHint()
    {
        return GraphicalEditPartSupport.getDiagramPreferencesHint(this);
    }

    public IGraphicalEditPart getChildBySemanticHint(String semanticHint)
    {
        return GraphicalEditPartSupport.getChildBySemanticHint(this, semanticHint);
    }

    public Object getStructuralFeatureValue(org.eclipse.emf.ecore.EStructuralFeature feature)
    {
        return GraphicalEditPartSupport.getStructuralFeatureValue(getNotationView(), feature);
    }

    public void setStructuralFeatureValue(org.eclipse.emf.ecore.EStructuralFeature feature, Object value)
    {
        GraphicalEditPartSupport.setStructuralFeatureValue(getNotationView(), feature, value);
        refreshVisuals();
    }

    /** The edit domain of the viewer, as a diagram edit domain; null when it is none. */
    protected org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramEditDomain getDiagramEditDomain()
    {
        org.eclipse.gef.EditDomain domain = getEditDomain();
        return domain instanceof org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramEditDomain
                ? (org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramEditDomain)domain : null;
    }

    /** The shape this part belongs to: the nearest shape edit part among this part and its parents; else this part. */
    public IGraphicalEditPart getTopGraphicEditPart()
    {
        for (org.eclipse.gef.EditPart p = this; p instanceof IGraphicalEditPart; p = p.getParent())
            if (p instanceof ShapeEditPart)
                return (IGraphicalEditPart)p;
        return this;
    }

    /** The listeners added through addListenerFilter, by filter id: the element and the listener. */
    private final java.util.Map listenerFilters = new java.util.HashMap();

    /** The font set by setFont, from the JFace resource registry. */
    private org.eclipse.swt.graphics.Font cachedFont;

    /** Whether this part has a notation view of its own. */
    protected boolean hasNotationView()
    {
        return true;
    }

    /** Adds the listeners on the notation model this part follows; the base part follows none. */
    protected void addNotationalListeners()
    {
    }

    /** Removes every listener added through addListenerFilter. */
    protected void removeNotationalListeners()
    {
        for (java.util.Iterator i = new java.util.ArrayList(listenerFilters.keySet()).iterator(); i.hasNext();)
            removeListenerFilter((String)i.next());
    }

    /** Tells listener of the changes of element, under filterId (a later filter of the same id replaces it). */
    protected void addListenerFilter(String filterId, org.eclipse.gmf.runtime.diagram.core.listener.NotificationListener listener,
            org.eclipse.emf.ecore.EObject element)
    {
        if (element == null)
            return;
        removeListenerFilter(filterId);
        org.eclipse.gmf.runtime.diagram.core.listener.DiagramEventBroker.getInstance(null).addNotificationListener(element, listener);
        listenerFilters.put(filterId, new Object[] {element, listener});
    }

    /** Removes the listener added under filterId. */
    protected void removeListenerFilter(String filterId)
    {
        Object[] filter = (Object[])listenerFilters.remove(filterId);
        if (filter != null)
            org.eclipse.gmf.runtime.diagram.core.listener.DiagramEventBroker.getInstance(null).removeNotificationListener(
                    (org.eclipse.emf.ecore.EObject)filter[0], (org.eclipse.gmf.runtime.diagram.core.listener.NotificationListener)filter[1]);
    }

    /** Sets the figure's font to the one fontData describes; the font previously set is given back. */
    protected void setFont(org.eclipse.swt.graphics.FontData fontData)
    {
        org.eclipse.jface.resource.ResourceManager resources = org.eclipse.jface.resource.JFaceResources.getResources();
        org.eclipse.swt.graphics.Font font = resources.createFont(org.eclipse.jface.resource.FontDescriptor.createFrom(fontData));
        getFigure().setFont(font);
        getFigure().repaint();
        if (cachedFont != null)
            resources.destroyFont(org.eclipse.jface.resource.FontDescriptor.createFrom(cachedFont));
        cachedFont = font;
    }

    /** Sets the figure's foreground to the line colour of the primary view's line style, when it has one. */
    protected void refreshForegroundColor()
    {
        org.eclipse.gmf.runtime.notation.LineStyle style = (org.eclipse.gmf.runtime.notation.LineStyle)getPrimaryView()
                .getStyle(org.eclipse.gmf.runtime.notation.NotationPackage.eINSTANCE.getLineStyle());
        if (style != null)
            getFigure().setForegroundColor(org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramColorRegistry.getInstance()
                    .getColor(Integer.valueOf(style.getLineColor())));
    }

    /** Sets the figure's background to the fill colour of the primary view's fill style, when it has one. */
    protected void refreshBackgroundColor()
    {
        org.eclipse.gmf.runtime.notation.FillStyle style = (org.eclipse.gmf.runtime.notation.FillStyle)getPrimaryView()
                .getStyle(org.eclipse.gmf.runtime.notation.NotationPackage.eINSTANCE.getFillStyle());
        if (style != null)
            getFigure().setBackgroundColor(org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramColorRegistry.getInstance()
                    .getColor(Integer.valueOf(style.getFillColor())));
    }

    public Object getAdapter(Class key)
    {
        if (key == View.class)
            return getNotationView();
        if (key == org.eclipse.emf.ecore.EObject.class)
            return resolveSemanticElement();
        return super.getAdapter(key);
    }
}
