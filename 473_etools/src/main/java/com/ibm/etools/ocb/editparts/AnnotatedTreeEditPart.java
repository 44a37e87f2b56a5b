/*
 * Tree edit part that shows a MOF model object as a tree item whose text and image come from an
 * IObjectNode, taking the object's annotation into account. It listens to the model object and to
 * its annotation the same way the graphical edit part does. A model change refreshes the
 * annotation lookup and the children. An annotation change redraws the item only when the node
 * says text or image depend on that feature. Children are supplied by a child edit policy set
 * through setChildEditPolicy; without one the item has no children.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.gef.EditPolicy;
import com.ibm.etools.gef.editparts.AbstractTreeEditPart;
import com.ibm.etools.ocb.editpolicies.ComponentTreeEditPolicy;
import com.ibm.etools.ocb.editpolicies.ICompositionChildTreeEditPolicy;
import com.ibm.etools.ocb.editpolicies.IRefreshableEditPolicy;

import java.util.Collections;
import java.util.List;

public class AnnotatedTreeEditPart
	extends AbstractTreeEditPart
	implements IAnnotatedEditPart, ICompositionChildTreeEditPart {
	public static final String copyright = "(c) Copyright Example Vendor 2001.";
	protected com.ibm.etools.ocm.Annotation fAnnotationModel;
	protected com.ibm.etools.ocb.editparts.AnnotatedAdapter fAnnotationAdapter;
	protected com.ibm.etools.emf.notify.Adapter fMOFModelAdapter;
	/**
	 * Picked once, at construction, from the model by VCEDefaultNodeFactory; it renders text and
	 * image and decides which features force a redraw.
	 */
	protected com.ibm.etools.ocb.model.IObjectNode node;
	/**
	 * Null until setChildEditPolicy is called; while null, getModelChildren is empty and
	 * createChild returns null.
	 */
	protected ICompositionChildTreeEditPolicy fChildEditPolicy;
public AnnotatedTreeEditPart(Object model) {
	super(model);
	// The model must be a RefObject for this cast; the node is chosen before the annotation is
	// looked up.
	node = com.ibm.etools.ocb.model.VCEDefaultNodeFactory.getDefaultNodeFor(
			(com.ibm.etools.emf.ref.RefObject) model);
	fAnnotationModel = getAnnotationFor(model);
}
/**
 * Only the visuals are redrawn; unlike the graphical part, no edit policy is refreshed here.
 */
public void annotationChanged(com.ibm.etools.emf.notify.Notifier notifier, int type, com.ibm.etools.emf.ref.RefStructuralFeature feature, Object obj, Object value1, Object value2){
	// refresh the visuals when the changed feature affects the text or image
	if (node.textRefreshRequired(feature, true) || node.imageRefreshRequired(feature, true))
		refreshVisuals();
}
protected com.ibm.etools.emf.ref.RefObject getMOFModel(){
	return (com.ibm.etools.emf.ref.RefObject) getModel();
}
protected void createAnnotationAdapter(){
	if (fAnnotationAdapter == null){
		fAnnotationAdapter = new AnnotatedAdapter (this);
	}
}
/**
 * super.activate runs first so isActive is true when refreshFromModel(null) recreates the
 * annotation adapter.
 */
public void activate(){
	super.activate();
	if (getMOFModel() != null){
		((com.ibm.etools.emf.notify.Notifier) getMOFModel()).addAdapter(getModelAdapter());
		if (fAnnotationModel != null) {
			createAnnotationAdapter();
		}
	}
	refreshFromModel(null);
}
/**
 * The model listener is removed by identity, so it must be the cached instance that activate
 * added.
 */
public void deactivate(){
	super.deactivate();
	if (getMOFModel() != null){
		((com.ibm.etools.emf.notify.Notifier) getMOFModel()).removeAdapter(getModelAdapter());
		if (fAnnotationAdapter != null) {
			fAnnotationAdapter.deactivate();
		}
	}
}
protected void createEditPolicies(){
	// Only the component tree policy is installed; the key is the string shown.
	installEditPolicy("PrimaryDrag Policy", new ComponentTreeEditPolicy());
}
static Class propertySourceClass;
/**
 * Only IPropertySource is resolved, by forwarding it to the model; every other key yields null and
 * the superclass is not asked.
 */
public Object getAdapter (Class key){
	if (key.equals(propertySourceClass == null ? (propertySourceClass = classForName("org.eclipse.ui.views.properties.IPropertySource")) : propertySourceClass))
		return ((com.ibm.etools.emf.notify.Notifier) getModel()).getAdapter((propertySourceClass == null ? (propertySourceClass = classForName("org.eclipse.ui.views.properties.IPropertySource")) : propertySourceClass));
	return null;
}
protected com.ibm.etools.gef.EditPart createChild(Object model) {
	if (fChildEditPolicy != null) {
		return fChildEditPolicy.createChild(model);
	} else {
		return null;
	}
}
protected org.eclipse.swt.graphics.Image getImage() {
	// The annotation passed on may be null when the model has none.
	return node.getImage((com.ibm.etools.emf.ref.RefObject) getModel(), fAnnotationModel);
}
protected String getText() {
	return node.getText((com.ibm.etools.emf.ref.RefObject) getModel() , fAnnotationModel);
}
/**
 * Children come only from the child edit policy, so refreshChildren builds nothing until one is
 * set.
 */
protected List getModelChildren() {
	if (fChildEditPolicy != null) {
		return fChildEditPolicy.getModelChildren();
	} else {
		return Collections.EMPTY_LIST;
	}
}
/**
 * Updates image and text of the tree item; the tree itself is left alone.
 */
protected void refreshVisuals() {
	// The root part's widget is the Tree itself, which has no image or text of its own; any other
	// widget is treated as a TreeItem.
	if ( getWidget() instanceof org.eclipse.swt.widgets.Tree) {
		return;
	}
	org.eclipse.swt.graphics.Image image = getImage();
	// The image takes the tree's background colour before it is set on the item; this needs
	// getImage to return an image.
	image.setBackground(((org.eclipse.swt.widgets.TreeItem) getWidget()).getParent().getBackground());
	setWidgetImage(image);
	setWidgetText(getText());
}
/**
 * Matches by identity (==) against annotations in the composition of a Node or a Connection; other
 * model types get null.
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
 * Cached so that the same adapter instance is added on activate and removed on deactivate.
 */
protected com.ibm.etools.emf.notify.Adapter getModelAdapter(){
	if (fMOFModelAdapter == null){
		fMOFModelAdapter = new com.ibm.etools.emf.notify.Adapter(){
			public void notifyChanged(com.ibm.etools.emf.notify.Notification notification){
				com.ibm.etools.emf.notify.Notification current = notification;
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
			public void setTarget(com.ibm.etools.emf.notify.Notifier newTarget){}
			public com.ibm.etools.emf.notify.Notifier getTarget(){
				return (com.ibm.etools.emf.notify.Notifier) AnnotatedTreeEditPart.this.getModel();
			}
			public boolean isAdapterForType(Object type){return false;}		
		}; 
	}
	return fMOFModelAdapter;		
}
/**
 * Runs for every notification passed on by the model adapter. refreshFromModel acts only when f is
 * null, so most changes just refresh the children.
 */
protected void modelChanged(com.ibm.etools.emf.ref.RefStructuralFeature f, Object value){
	refreshFromModel (f);
	refreshChildren();
}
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
 * With null: drop the old annotation adapter, look up the annotation again, make a new adapter
 * only while active, then refresh all refreshable edit policies.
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
public void setChildEditPolicy(ICompositionChildTreeEditPolicy childEditPolicy) {
	this.fChildEditPolicy = childEditPolicy;
}
/**
 * Each item is expanded as soon as it is initialized; the widget is cast to TreeItem.
 */
protected void doInitialize() {
	super.doInitialize();
	((org.eclipse.swt.widgets.TreeItem) getWidget()).setExpanded(true);
}
/**
 * A missing class becomes an unchecked NoClassDefFoundError that keeps the original message.
 */
static Class classForName (String name){
	try{
		return Class.forName(name);
	}catch (ClassNotFoundException e){
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
