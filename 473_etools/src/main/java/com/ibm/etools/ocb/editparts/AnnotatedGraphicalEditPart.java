/*
 * Abstract graphical edit part whose model is a MOF object, kept in step with that object and with
 * the annotation that refers to it. On activation it adds a listener adapter to the model object
 * and, when an annotation exists, an annotated adapter. Model notifications are unwound into
 * modelChanged, which refreshes the annotation, the edit policies or the connections as needed.
 * Connection lists, connection parts and anchors are all taken from connectionPolicy. Zoom is read
 * from the parent and pushed down to the zoomable edit policies and connections.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.gef.ConnectionEditPart;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPolicy;
import com.ibm.etools.gef.NodeEditPart;
import com.ibm.etools.gef.editparts.AbstractGraphicalEditPart;
import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocb.editpolicies.HoverFeedbackEditPolicy;
import com.ibm.etools.ocb.editpolicies.IRefreshableEditPolicy;
import com.ibm.etools.ocb.editpolicies.IZoomableEditPolicy;

import java.util.Collections;
import java.util.List;

/***************************************
 * 
 * Purpose:
 *     Refreshes itself from the OCM and MOF model
 *   
 **/

public abstract class AnnotatedGraphicalEditPart
	extends AbstractGraphicalEditPart
	implements NodeEditPart, IZoomableEditPart, IAlignableEditPart, IAnnotatedEditPart {
	public static final String copyright = "(c) Copyright Example Vendor 2001.";
	/**
	 * Annotation whose getAnnotates is this part's model, as found by getAnnotationFor; null when
	 * there is none, and found again whenever refreshFromModel runs with a null feature.
	 */
	protected com.ibm.etools.ocm.Annotation fAnnotationModel;
	/**
	 * Created only while an annotation exists; refreshFromModel(null) deactivates it and drops it
	 * before looking the annotation up again.
	 */
	protected com.ibm.etools.ocb.editparts.AnnotatedAdapter fAnnotationAdapter;
	/**
	 * Built once by getModelAdapter, so activate and deactivate add and remove the very same
	 * instance.
	 */
	protected com.ibm.etools.emf.notify.Adapter fMOFModelAdapter;
	/**
	 * Nothing in this class assigns it; while it is null there are no connections, anchors are
	 * null and only the hover policy is installed.
	 */
	protected com.ibm.etools.ocb.editparts.ConnectionPolicy connectionPolicy;
/**
 * @param newModel the model of this edit part
 */
public AnnotatedGraphicalEditPart(Object newModel){
	super();
	setModel(newModel);
	// The annotation is found at construction, but its adapter is only created once the part is
	// activated.
	fAnnotationModel = getAnnotationFor(newModel);
}
/**
 * Refreshes this edit part and then its edit policies.
 */
public void refresh() {
	super.refresh();
	// A null feature asks every refreshable edit policy for a full refresh rather than a
	// one-feature update.
	refreshEditPolicies(null);
}
/**
 * Works depth first: annotated graphical children are refreshed first, then this part (whose
 * refresh also refreshes its edit policies), then its source and target connections.
 */
public void refreshFromModel(){
	// refresh children then this..
	List children = getChildren();
	for (int i = 0; i < children.size(); i++){
		if (children.get(i) instanceof AnnotatedGraphicalEditPart)
			((AnnotatedGraphicalEditPart) children.get(i)).refreshFromModel();
	}
	refresh();
	refreshSourceConnections();
  	refreshTargetConnections();
}
/**
 * creates only self editPolicies and those for connectionPolicy
 */
protected void createEditPolicies(){
  	installEditPolicy(
  		"Selection Feedback", 
  		new HoverFeedbackEditPolicy());
  	if (connectionPolicy != null)
  		connectionPolicy.createEditPolicies();
}
/**
 * super.activate runs first so that isActive is true when refreshFromModel(null) looks the
 * annotation up again and recreates its adapter.
 */
public void activate(){
	super.activate();
	if (getMOFModel() != null){
		((com.ibm.etools.emf.notify.Notifier) getMOFModel()).addAdapter(getModelAdapter());
		if (fAnnotationModel != null){
			createAnnotationAdapter();
		}
	}
	refreshFromModel(null);
}
public void deactivate(){
	// The annotation adapter is deactivated but its reference is kept; on the next activate,
	// refreshFromModel(null) deactivates it again and replaces it with a fresh one.
	super.deactivate();
	if (getMOFModel() != null){
		((com.ibm.etools.emf.notify.Notifier) getMOFModel()).removeAdapter(getModelAdapter());
		if (fAnnotationAdapter != null)
			fAnnotationAdapter.deactivate();
	}
}
/**
 * Casts the model; a model that is not a RefObject fails here, as does the Notifier cast in
 * activate and deactivate.
 */
protected com.ibm.etools.emf.ref.RefObject getMOFModel(){
	return (com.ibm.etools.emf.ref.RefObject) getModel();
}
protected com.ibm.etools.emf.notify.Adapter getModelAdapter(){
	if (fMOFModelAdapter == null){
		fMOFModelAdapter = new com.ibm.etools.emf.notify.Adapter(){
			public void notifyChanged(com.ibm.etools.emf.notify.Notification notification){
				com.ibm.etools.emf.notify.Notification current = notification;
				// Notifications can arrive chained through getNext; each link in the chain is sent
				// on by itself, in chain order.
				while (current != null){
					notifyChanged ( current.getNotifier(),
						current.getEventType(),
						current.getStructuralFeature(),
						current.getOldValue(),
						current.getNewValue(),
						current.getPosition());
					current = (com.ibm.etools.emf.notify.Notification) current.getNext();
				}
			}
			public void notifyChanged(com.ibm.etools.emf.notify.Notifier notifier, 
							    int type, 
							    com.ibm.etools.emf.ref.RefObject feature, 
							    Object old, 
							    Object value, 
							    int position){
				// event type 9 is ignored
				if (type != 9)
					modelChanged (((com.ibm.etools.emf.ref.RefStructuralFeature) feature), value);
			}
			// The target is not stored; getTarget always reports the part's current model, and
			// isAdapterForType returning false keeps type lookups from finding this adapter.
			public void setTarget(com.ibm.etools.emf.notify.Notifier newTarget){}
			public com.ibm.etools.emf.notify.Notifier getTarget(){
				return (com.ibm.etools.emf.notify.Notifier) AnnotatedGraphicalEditPart.this.getModel();
			}
			public boolean isAdapterForType(Object type){return false;}		
		}; 
	}
	return fMOFModelAdapter;		
}
protected void createAnnotationAdapter(){
	if (fAnnotationAdapter == null){
		fAnnotationAdapter = new AnnotatedAdapter (this);
	}
}
/**
 * The three checks are independent. An Annotation value calls refreshFromModel(f), which acts only
 * when f is null; the connection refreshes run when the policy asks for them.
 */
protected void modelChanged(com.ibm.etools.emf.ref.RefStructuralFeature f, Object value){
	if (value instanceof com.ibm.etools.ocm.Annotation)
		refreshFromModel (f);
	if (connectionPolicy != null && connectionPolicy.sourceConnectionRefreshRequired(f))
		refreshSourceConnections();
	if (connectionPolicy != null && connectionPolicy.targetConnectionRefreshRequired(f))
		refreshTargetConnections();
}
/**
 * A non-null feature changes nothing here. With null, the old annotation adapter is dropped, the
 * annotation is looked up again, a new adapter is made only while the part is active, and all edit
 * policies are refreshed.
 */
protected void refreshFromModel(com.ibm.etools.emf.ref.RefStructuralFeature f){
	if (f == null){
		if (fAnnotationModel != null && fAnnotationAdapter != null){
			fAnnotationAdapter.deactivate();
			fAnnotationAdapter = null;
		}
		fAnnotationModel = getAnnotationFor (getMOFModel());
		if (fAnnotationModel != null && isActive())
			createAnnotationAdapter();
		refreshEditPolicies(null);
	}
}
/**
 * IPropertySource class, loaded by name the first time getAdapter runs and cached for later calls.
 */
static Class propertySourceClass;
/**
 * A request for IPropertySource is forwarded to the model's own getAdapter; any other key goes to
 * the superclass.
 */
public Object getAdapter (Class key){
	if (key.equals(propertySourceClass == null ? (propertySourceClass = classForName("org.eclipse.ui.views.properties.IPropertySource")) : propertySourceClass))
		return ((com.ibm.etools.emf.notify.Notifier) getModel()).getAdapter((propertySourceClass == null ? (propertySourceClass = classForName("org.eclipse.ui.views.properties.IPropertySource")) : propertySourceClass));
	return super.getAdapter (key);
}
/**
 * Scans the composition's annotations of a Node or a Connection and returns the first one whose
 * getAnnotates is the same instance (==) as the model. Any other model type scans an empty list
 * and gets null.
 */
protected com.ibm.etools.ocm.Annotation getAnnotationFor(Object fMOFModel){
	if (fMOFModel != null){
	List annotations;
	annotations = new com.ibm.etools.emf.ref.impl.EListImpl ();
	if (fMOFModel instanceof com.ibm.etools.ocm.Node){
		annotations = (List)((com.ibm.etools.ocm.Node)fMOFModel).getComposition().getAnnotations();
	}
	else if (fMOFModel instanceof com.ibm.etools.ocm.Connection){
		annotations = (List)((com.ibm.etools.ocm.Connection)fMOFModel).getComposition().getAnnotations();
	}
	for (int i=0;i<annotations.size();i++){
		com.ibm.etools.ocm.Annotation annot = (com.ibm.etools.ocm.Annotation)annotations.get(i);
	    if (annot.getAnnotates() == fMOFModel)
			return annot;
	}
	return null;
	}
	else return null;
}
/**
 * Refreshes when the feature is null, when value2 is the visual-constraint key or a List
 * containing it, or when the feature is annotationVisualInfoSF. Example: a non-null feature with
 * value2 = ["a", key] sets refresh to true, so refreshEditPolicies(feature) runs.
 */
public void annotationChanged(com.ibm.etools.emf.notify.Notifier notifier, int type, com.ibm.etools.emf.ref.RefStructuralFeature feature, Object obj, Object value1, Object value2){
	boolean refresh = false;
	if (feature == null)
		refresh = true;
	else if (value2 != null){
		if (value2 instanceof String){
			if ("com.ibm.etools.ocm.model.visualconstraintkey".equals((String) value2)){
				refresh = true;
			}
		} else if (value2 instanceof List){
			List list = (List) value2;
			if (list.contains("com.ibm.etools.ocm.model.visualconstraintkey"))
				refresh = true;
		}
	}
	if (refresh || com.ibm.etools.ocm.ui.model.OCMModelConstants.annotationVisualInfoSF.equals(feature)){
		refreshEditPolicies(feature);
	}
}
/**
 * Only policies that implement IRefreshableEditPolicy are told; f is passed through unchanged, so
 * null means a full refresh.
 */
protected void refreshEditPolicies(com.ibm.etools.emf.ref.RefStructuralFeature f){
	EditPolicyIterator i = getEditPolicyIterator();
	while (i.hasNext()){
		EditPolicy policy = (EditPolicy) i.next();
		if (policy instanceof IRefreshableEditPolicy){
			((IRefreshableEditPolicy) policy).refreshFromEditPart(f);
		}
	}
}
/**
 * Both connection lists come from the connection policy; without one they are empty, so the
 * superclass builds no connection parts.
 */
protected List getModelSourceConnections(){
	if (connectionPolicy != null)
		return connectionPolicy.getModelSourceConnections();
	else
		return Collections.EMPTY_LIST;
}
protected List getModelTargetConnections(){
	if (connectionPolicy != null)
		return connectionPolicy.getModelTargetConnections();
	else
		return Collections.EMPTY_LIST;
}
/**
 * Connections are created by the connectionPolicy; without one no connection
 * edit part is created.
 */
protected ConnectionEditPart createConnection(Object model){
	if (connectionPolicy != null)
		return connectionPolicy.createConnection(model);
	else
		return null;
}
public com.ibm.etools.draw2d.ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection){
	if (connectionPolicy != null)
		return connectionPolicy.getSourceConnectionAnchor(connection);
	else
		return null;
}
public com.ibm.etools.draw2d.ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection){
	if (connectionPolicy != null)
		return connectionPolicy.getTargetConnectionAnchor(connection);
	else
		return null;
}
public com.ibm.etools.draw2d.ConnectionAnchor getSourceConnectionAnchor(com.ibm.etools.gef.Request request) {
	if (connectionPolicy != null)
		return connectionPolicy.getSourceConnectionAnchor(request);
	else 
		return null;
}
public com.ibm.etools.draw2d.ConnectionAnchor getTargetConnectionAnchor(com.ibm.etools.gef.Request request) {
	if (connectionPolicy != null)
		return connectionPolicy.getTargetConnectionAnchor(request);
	else
		return null;
}
/**
 * Zoom is not stored here; the parent must be an IZoomableEditPart, or the cast throws
 * ClassCastException.
 */
public int getZoomValue(){
		return ((IZoomableEditPart) getParent()).getZoomValue(); 
}
/**
 * Passes the zoom value to the zoomable edit policies and connections.
 */
public void setZoomValue (int value){
	// Order: edit policies first, then source connections, then target connections. Only the parts
	// that implement the zoomable interfaces get the value.
	EditPolicyIterator i = getEditPolicyIterator();
	while (i.hasNext()){
		Object o = i.next();
		if (o instanceof IZoomableEditPolicy){
			((IZoomableEditPolicy) o).setZoomValue(value);
		}
	}
  	for (EditPart editPart: (List<EditPart>)getSourceConnections()){
  		if (editPart instanceof IZoomableEditPart){
  			((IZoomableEditPart) editPart).setZoomValue(value);
		}
	}
  	for (EditPart editPart: (List<EditPart>)getTargetConnections()){
  		if (editPart instanceof IZoomableEditPart){
  			((IZoomableEditPart) editPart).setZoomValue(value);
  		}
  	}
}
public boolean isShowingGrid() {
	if (getParent() instanceof IGriddableEditPart){
		return ((IGriddableEditPart) getParent()).isShowingGrid();
	}
	// A parent that does not implement IGriddableEditPart means no grid is shown.
	return false;
}
/**
 * Creates the child edit part through the edit part factory.
 *
 * @return com.ibm.etools.gef.EditPart
 * @param model the child model, a com.ibm.etools.emf.ref.RefObject
 */
protected com.ibm.etools.gef.EditPart createChild (Object model){
	// The child model must be a RefObject; the factory is the one OCBUtilities supplies for this
	// part.
	return OCBUtilities.getEditPartFactory(this).createEditPart((com.ibm.etools.emf.ref.RefObject) model);
}
/**
 * A missing class is turned into an unchecked NoClassDefFoundError that keeps the original
 * message.
 */
static Class classForName (String name){
	try{
		return Class.forName(name);
	}catch (ClassNotFoundException e){
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
