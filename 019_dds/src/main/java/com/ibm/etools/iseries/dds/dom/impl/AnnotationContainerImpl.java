/*
 * Holds the annotations of one DdsStatement as an EMF object with three features: 0 is the inError
 * flag, 1 is the owning DdsStatement (the container), and 2 is the containment list of
 * annotations. Adding to or removing from the list calls every registered IObjectAddRemoveListener
 * from didAdd/didRemove. createListeners registers the AnnotationSourceMaintainer, which, while
 * the model is self healing, inserts an annotation's special comment lines into the source on add
 * and removes them on remove. getAnnotationContaining maps a source line index to the special
 * comment spanning it, searching this container and then the last child and parent statements.
 */
package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.IObjectAddRemoveListener;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.SpecialComment;
import com.ibm.etools.iseries.dds.dom.annotation.Annotation;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.WSKeyLabels;
import com.ibm.etools.iseries.dds.dom.annotation.WSUserExtension;
import com.ibm.etools.iseries.dds.dom.annotation.WebSetting;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingSpecialComment;
import com.ibm.etools.iseries.dds.dom.visitor.DdsCreateListenersVisitor;
import com.ibm.etools.iseries.dds.dom.visitor.DdsRemoveListenersVisitor;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

public class AnnotationContainerImpl extends EObjectImpl implements AnnotationContainer 
{
	public static final String copyright = " \u00A9 Copyright Acme Widgets 2005, 2006. All rights reserved.";

	/**
	 * Feature 0; holds IN_ERROR_EDEFAULT (false) until set.
	 */
	protected boolean inError = IN_ERROR_EDEFAULT;
	/**
	 * Stays null until getAnnotations first runs, so eIsSet can test for null without creating the
	 * list.
	 */
	protected EList annotations = null;
	/**
	 * Created in the constructor so that didAdd and didRemove can loop over it without a null
	 * check.
	 */
	private List annotationAddRemoveListeners;
    /**
     * Created lazily and then reused, so removeListeners removes the same instance that
     * createListeners added; removal from the list works by equality.
     */
    private AnnotationSourceMaintainer _annotationsMaintainer;
	protected AnnotationContainerImpl()
	{
		super();
		this.annotationAddRemoveListeners = new ArrayList();
	}

	protected EClass eStaticClass() 
	{
		return DomPackage.eINSTANCE.getAnnotationContainer();
	}

	protected static final boolean IN_ERROR_EDEFAULT = false;
	public boolean isInError() 
	{
		return inError;
	}

	public void setInError(boolean newInError) 
	{
		boolean oldInError = inError;
		inError = newInError;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldInError, inError));
	}

	public DdsStatement getDdsStatement() 
	{
		// Container feature ID 1 means this object is held by a DdsStatement; held any other way,
		// or not held at all, it returns null.
		if (eContainerFeatureID != 1) return null;
		return (DdsStatement)eContainer;
	}

	public void setDdsStatement(DdsStatement newDdsStatement) 
	{
		// Rewires only when the statement differs or when the same object holds this through
		// another feature; otherwise it only sends a SET notification with equal old and new
		// values.
		if (newDdsStatement != eContainer || (eContainerFeatureID != 1 && newDdsStatement != null)) 
		{
			// Stops this container from being placed inside one of its own descendants, which
			// would form a cycle.
			if (EcoreUtil.isAncestor(this, newDdsStatement))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			// Order matters: leave the old container, let the new statement record the inverse
			// link, then set eContainer; all collected notifications go out in one dispatch.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newDdsStatement != null)
				msgs = ((InternalEObject)newDdsStatement).eInverseAdd(this, 1, DdsStatement.class, msgs);
			msgs = eBasicSetContainer((InternalEObject)newDdsStatement, 1, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newDdsStatement, newDdsStatement));
	}

    public EList getAnnotations() 
	{
		if (annotations == null) 
		{
			// Containment list with inverse: adding an Annotation sets that annotation's feature 3
			// back to this container and takes it out of any container it had before.
			annotations = new EObjectContainmentWithInverseEList(Annotation.class, this, 2, 3)
			{
				private static final long serialVersionUID = -5280742256754012460L;

				protected void didAdd(int index, Object newObject) 
				{
					// Listeners are told only when the annotation has delivery on, so annotations
					// with delivery turned off change the list without any source maintenance.
					if (((Notifier)newObject).eDeliver()) 
					{
					   for (int i = 0; i < annotationAddRemoveListeners.size(); i++)
					   {
							IObjectAddRemoveListener listener = (IObjectAddRemoveListener)annotationAddRemoveListeners.get(i);
							listener.objectAdded(newObject);
					   }   
					}
				}

				protected void didRemove(int index, Object oldObject) 
				{
					if (((Notifier)oldObject).eDeliver()) 
					{
						for (int i = 0; i < annotationAddRemoveListeners.size(); i++)
					   {
							IObjectAddRemoveListener listener = (IObjectAddRemoveListener)annotationAddRemoveListeners.get(i);
							listener.objectRemoved(oldObject);
					   }   
					}
				}
			};
		}
		return annotations;
	}

	public IDdsElement getParent() 
	{
        return (IDdsElement)eContainer();
    }
	
	public Annotation getAnnotationAt(int idx)
	{
		// Delegates to the EList, so an index outside 0..size()-1 throws
		// IndexOutOfBoundsException.
		return (Annotation)getAnnotations().get(idx);
	}
	
	public EList getAnnotation()
	{
		return getAnnotations();
	}

	/**
	 * Called from the other end of a bidirectional link: case 1 when a DdsStatement adopts this,
	 * case 2 when an Annotation names this as its container. basicAdd inserts without calling back
	 * into the annotation.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class inverseFeatureBaseClass, NotificationChain msgs) 
	{
		if (featureID >= 0) 
		{
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureBaseClass)) 
			{
				case 1:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 1, msgs);
				case 2:
					return ((InternalEList)getAnnotations()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, inverseFeatureBaseClass, msgs);
			}
		}
		// A negative featureID marks a container reference with no declared opposite; the old
		// container is left first, as in case 1.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class inverseFeatureBaseClass, NotificationChain msgs) 
	{
		if (featureID >= 0) 
		{
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureBaseClass)) 
			{
				case 1:
					return eBasicSetContainer(null, 1, msgs);
				case 2:
					return ((InternalEList)getAnnotations()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, inverseFeatureBaseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) 
	{
		if (eContainerFeatureID >= 0) 
		{
			switch (eContainerFeatureID) 
			{
				case 1:
					return eContainer.eInverseRemove(this, 1, DdsStatement.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// For a negative container ID, EOPPOSITE_FEATURE_BASE minus the ID gives the feature on
		// the container that holds this.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case 0:
				// eGet must return objects, so the flag is boxed.
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getDdsStatement();
			case 2:
				return getAnnotations();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case 0:
				setInError(((Boolean)newValue).booleanValue());
				return;
			case 1:
				setDdsStatement((DdsStatement)newValue);
				return;
			case 2:
				// Clearing first fires didRemove for each old annotation, so its source lines are
				// removed before addAll fires didAdd for the new ones.
				getAnnotations().clear();
				getAnnotations().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case 0:
				setInError(IN_ERROR_EDEFAULT);
				return;
			case 1:
				setDdsStatement((DdsStatement)null);
				return;
			case 2:
				getAnnotations().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case 0:
				return inError != IN_ERROR_EDEFAULT;
			case 1:
				return getDdsStatement() != null;
			case 2:
				// Reads the field directly so an eIsSet check does not create the list.
				return annotations != null && !annotations.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() 
	{
		// Uses getAnnotations, so printing also creates the list if it did not exist.
		return getAnnotations().toString();
	}

	/**
	 * Makes this container the annotation container of the given parent.
	 * @param parent needs to be a DdsStatement
	 */
	public void setParent(IDdsElement parent)
	{
		// A parent that is not a DdsStatement is ignored without error; the statement side sets up
		// the containment.
		if (parent instanceof DdsStatement)
			((DdsStatement)parent).setAnnotationContainer(this);
	}

	/**
	 * Convenience method for getting the model
	 * @return DdsModel
	 */
	public DdsModel getModel()
	{
		if (getParent() != null)
			return ((DdsStatement)getParent()).getModel();
		return null;
	}

	/**
	 *  @return the count of annotations.
	 */
	public int size()
	{
		return getAnnotations().size();
	}

	protected void visitContainer(IVisitor visitor)
	{
		visitor.visitEndOfAnnotations(this);
	}

	/**
	 * Accepts a visitor onto this element. Each annotation accepts the visitor 
	 * first, then the visitor is told the end of the annotations was reached.  
	 * @param visitor the visitor 
	 */
	public void accept(IVisitor visitor)
	{
		// Each annotation is visited in list order before visitEndOfAnnotations, so a visitor sees
		// the end marker only after the last annotation.
		for (int x = 0; x < size(); x++)
		{
			getAnnotationAt(x).accept(visitor);
		}
		visitContainer(visitor);
	}

	/**
	 * Adds an annotation add/remove listener to this container.
	 * @param newListener
	 */
	public void addAnnotationAddRemoveListener(IObjectAddRemoveListener newListener)
	{
		annotationAddRemoveListeners.add(newListener);
	}
	
	/**
	 * Removes an annotation add/remove listener from this container.
	 * @param toRemove
	 */
	public void removeAnnotationAddRemoveListener(Object toRemove)
	{
		annotationAddRemoveListeners.remove(toRemove);
	}
    
    /**
     * Creates the source maintaining listener for this container.
     */
    public void createListeners()
    {
        // ArrayList allows duplicates, so calling createListeners twice registers the maintainer
        // twice, and one removeListeners call then removes only one entry.
        addAnnotationAddRemoveListener(getAnnotationSourceMaintainer());
    }
    
    /**
     * Removes the source maintaining listener from this container.
     */
    public void removeListeners()
    {
        removeAnnotationAddRemoveListener(getAnnotationSourceMaintainer());
    }
    
    private AnnotationSourceMaintainer getAnnotationSourceMaintainer()
    {
        if (_annotationsMaintainer == null)
            _annotationsMaintainer = new AnnotationSourceMaintainer();
        return _annotationsMaintainer;
    }

	/**
	 * Internal listener class used to listen on add/remove of annotations.
	 */
	protected class AnnotationSourceMaintainer implements IObjectAddRemoveListener
	{
        public void objectAdded(Object newValue)
        {
            if (newValue instanceof Annotation)
            {
                // The model is found through the owning statement; it is null when this container
                // is detached.
                DdsModel dom = getModel();
				// only called when the DDS model is self healing
				if (dom != null && !dom.isBeingBuilt() && dom.isSelfHealing()) {
					((Annotation) newValue).accept(DdsCreateListenersVisitor.getInstance());
				}

            	AnnotationPersister annotationPersister = ((Annotation)newValue).getPersister();
            	if(annotationPersister != null && annotationPersister instanceof SpecialComment) 
            	{
					SpecialComment persister = (SpecialComment)annotationPersister;
					DdsStatement ddsStatement = getDdsStatement();
					// Collects the first line followed by every continuation line in order, giving
					// the full block of the special comment.
					List linesToInsert = new ArrayList();
					linesToInsert.add(persister.getLine());
					for(int i=0; i < persister.getContinuationLines().size(); i++) {
					  linesToInsert.add((persister.getContinuationLines()).get(i));
					}
					// Source is changed only when self healing is on and this container has a
					// statement; otherwise the annotation is added without touching the lines.
					if (dom != null && dom.isSelfHealing() && ddsStatement != null)
					{
                   		// These web settings record the statement kind ("FIL", "REC" or "FLD")
                   		// before persist, so the rewritten comment text contains the level.
                   		if (newValue instanceof WSUserExtension || newValue instanceof WSKeyLabels)
                        {
                    		if (ddsStatement instanceof FileLevel)
                        	{
                    			((WebSetting)newValue).setDdsLevel("FIL");
                        	}
                			else if (ddsStatement instanceof Record)
                			{
                				((WebSetting)newValue).setDdsLevel("REC");
                			}
                			else if (ddsStatement instanceof Field)
                			{
                				((WebSetting)newValue).setDdsLevel("FLD");
                			}
                    		persister.persist();
                        }
						
					  // Comments placed at the top go after the last line of the web setting
					  // before this one, or, if there is none, right after the statement's own
					  // line.
					  if (persister.generateAtTop()) {
					  	
					  	//check for existing web settings already at top
					  	DdsLine lastLine = null;
					  	if(newValue instanceof WebSetting) {
							WebSettingContainer container = new WebSettingContainer(ddsStatement.getAnnotationContainer());
					  		//the new web setting goes after the previous last one
							List websettings = container.getWebSettings();
							int size = websettings.size();
							WebSetting lastWS = null;
							// didAdd runs after the insert, so the new setting is already the last
							// entry and the previous one is at size-2; with [A, B, new], size 3
							// gives B, and with only [new], lastWS stays null.
							if(size > 1) 
							{
								lastWS = (WebSetting)websettings.get(size -2);
							}	
							if(lastWS != null) {
								EList continuationLines = ((WebSettingSpecialComment) lastWS.getPersister()).getContinuationLines();
								int num = continuationLines.size();
								// The block ends with the last continuation line, or with the
								// first line when there are no continuations.
								if(num > 0) {
									lastLine = (DdsLine) continuationLines.get(num -1);
								}
								else
								{
								  lastLine = ((WebSettingSpecialComment) lastWS.getPersister()).getLine();
								}
							}
					  	}
					  	if (lastLine != null)
					  	{
					  		ddsStatement.getStatementSourceMaintainer().insertAfter(lastLine, linesToInsert);
					  	}
					  	else
					  	{
					  	  DdsLine specLine = ((DdsStatement) getParent()).getLine();
					  	  // Skips the insert when every line is already in the model's source, for
					  	  // example when the comment was read from it; the branch after a previous
					  	  // web setting has no such check.
					  	  if(!dom.getSourceLines().getLines().containsAll(linesToInsert)) {
					  		ddsStatement.getStatementSourceMaintainer().insertAfter(specLine, linesToInsert);
					  	  }
					  	}
					  }else   
					  {
						  // Comments not placed at the top are appended after the statement's
						  // existing lines, with the same duplicate check.
						  if(!dom.getSourceLines().getLines().containsAll(linesToInsert)) {
							  ddsStatement.getStatementSourceMaintainer().append(linesToInsert);
						  }
					  }
					}
              }
            }
        }
		
        /**
         * Unlike objectAdded, nothing at all is done unless the model exists and is self healing.
         */
        public void objectRemoved(Object oldValue)
        {
			if (oldValue instanceof Annotation) 
			{
				DdsModel dom = getModel();
				
				// only done when the DDS model is self healing
                if (dom != null && dom.isSelfHealing())
                {
    				// Listener removal on the annotation is skipped while the model is being
    				// built.
    				if (!dom.isBeingBuilt())
    				{
    					((Annotation)oldValue).accept(new DdsRemoveListenersVisitor());
    				}

    				AnnotationPersister annotationPersister = ((Annotation)oldValue).getPersister();
    				if(annotationPersister != null && annotationPersister instanceof SpecialComment) 
    				{
    					SpecialComment persister = (SpecialComment)annotationPersister;
    					DdsStatement ddsStatement = getDdsStatement();
    	               if(ddsStatement != null && dom.isSelfHealing())
    				   {
    	                   // Removes every line from the comment's first line through its last
    	                   // line, via the statement when it is known and via the model's source
    	                   // lines otherwise.
    	                   ddsStatement.getStatementSourceMaintainer().removeLines(persister.getLine(), persister.getLastLine());
    				   } else // we don't know about the ddsStatement, so do it at the model level
    				   {
                           dom.getSourceLines().removeLines(persister.getLine(), persister.getLastLine());
    				   }
    				}
                }
			}
        }
    }	
	
	/**
	 * Connect Annotation to source line and write Annotation's keyword value
	 * 
	 * @param newAnnotation
	 * @param ccsid
	 */
	public void connectToSource(Annotation newAnnotation, int ccsid){
		// create IDdsLine entry
		DdsLine line = DomPackage.eINSTANCE.getDomFactory().createDdsLine();	
		// A UserExtensionImpl supplies its own USER_EXTENSION_ID; every other annotation uses the
		// ID of its AnnotationType.
		String id = newAnnotation instanceof com.ibm.etools.iseries.dds.dom.annotation.impl.UserExtensionImpl
				? ((com.ibm.etools.iseries.dds.dom.annotation.impl.UserExtensionImpl) newAnnotation).USER_EXTENSION_ID
				: AnnotationType.getId(newAnnotation.getType());
		// The special comment gets a new empty line and persist writes the text in the given
		// ccsid; the annotation is not added to the list here, so the line enters the source only
		// through the maintainer when it is added.
		SpecialComment persister = AnnotationPackage.eINSTANCE.getAnnotationFactory().createSpecialComment(id, line);
		newAnnotation.setPersister(persister);
	    persister.persist(ccsid);
	}
	
	/**
	 * Get the annotation that occupies the given source line.
	 * @param line
	 * @return  an annotation containing the given line or null if none found.
	 */
    public SpecialComment getAnnotationContaining(DdsLine line)
    {
        int currIndex = line.getLineIndex();
        
        // Need to keep track of which DdsStatements' special comments have been 
        // examined so we don't recheck them unnecessarily.  We don't want to get 
        // into an infinite loop checking the same special comments over and over.
        Set<DdsStatement> visitedNodes = new HashSet(); 
        return getAnnotationContaining(currIndex, visitedNodes);
    }
    
	/*
	 * Searches this container, then the last child and the parent,
	 * skipping statements already visited.
	 */
	private SpecialComment getAnnotationContaining(int currIndex, Set<DdsStatement> visitedNodes)
	{
	    SpecialComment found = null;
	    
	    // Searches this container first; the wider walk runs only on a miss.
	    found = getAnnotationContaining(currIndex);
	    if (found == null)
	    {
    	    // If not found, need to check children and ancestors for special
    	    // comment at the given line.

            visitedNodes.add(getDdsStatement());
    	    
    	    // Only the last child is searched, not every child; for example, a record that misses
    	    // tries its last field, and that field's parent step skips the record because it is
    	    // already marked.
    	    DdsStatement childStatement = getDdsStatement().getLastChild();
    	    if (childStatement != null && !visitedNodes.contains(childStatement))
    	    {
    	        AnnotationContainerImpl child = (AnnotationContainerImpl)childStatement.getAnnotationContainer();
    	        found = child.getAnnotationContaining(currIndex, visitedNodes);
    	    }
    	    
    	    if (found == null)
    	    {
    	        // Check parent for comment that spans multiple lines
                DdsStatement parentStatement = (DdsStatement)getDdsStatement().getParent();
                if (parentStatement != null && !visitedNodes.contains(parentStatement))
                {
                    AnnotationContainerImpl parent = (AnnotationContainerImpl)parentStatement.getAnnotationContainer();
                    found = parent.getAnnotationContaining(currIndex, visitedNodes);
                }
	        }
	    }
		return found;
	}

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.AnnotationContainer#getAnnotationContaining(int)
     */
    public SpecialComment getAnnotationContaining(int targetLine)
    {
        // Linear scan in list order over inclusive index ranges; the first comment whose first to
        // last line covers targetLine wins. Each annotation must have a SpecialComment persister,
        // because the cast and getLine calls fail otherwise.
        int listSize = getAnnotations().size();
        for(int i = 0; i < listSize; i++)
        {
            SpecialComment comment = (SpecialComment)getAnnotationAt(i).getPersister();
            if (targetLine >= comment.getLine().getLineIndex() && targetLine <= comment.getLastLine().getLineIndex())
            {
                return comment;
            }           
        }
        return null;
    }
 
    /**
     * Does this annotation container have any annotations that 
     * should be generated at the top of the source.
     * 
     * @return true if there are any annotations at the top.
     */
    public boolean hasAnnotationsAtTop() {
        // Returns as soon as one annotation is placed at the top.
        for(Iterator annotationIter = getAnnotations().iterator(); annotationIter.hasNext();){
            Annotation annotation = (Annotation)annotationIter.next();
            if(annotation.generateAtTop()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get the last annotation that should be generated at the top.
     * 
     * @return the last annotation in the list of annotations that generate at the top.  
     * If no annotation is found that should be generated at the top of the source, 
     * null is returned.
     */
    public Annotation getLastAnnotationAtTop() {
        Annotation lastAtTop = null;
        // Scans the whole list so that the last match in list order wins, not the first.
        for(Iterator annotationIter = getAnnotations().iterator(); annotationIter.hasNext();){
            Annotation annotation = (Annotation)annotationIter.next();
            if(annotation.generateAtTop()){
                lastAtTop = annotation;
            }
        }
        return lastAtTop;
    }
 }
