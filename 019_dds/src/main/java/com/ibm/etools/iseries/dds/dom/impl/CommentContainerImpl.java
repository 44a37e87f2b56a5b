package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsComment;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.IObjectAddRemoveListener;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class CommentContainerImpl extends EObjectImpl implements CommentContainer {
	public static final String copyright = " \u00a9 Copyright Acme Software 2004, 2006. All rights reserved."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #isInError() <em>In Error</em>}' attribute.
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @see #isInError()
	 * @generated NOT
	 * @ordered
	 */
	protected static final boolean IN_ERROR_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isInError() <em>In Error</em>}' attribute.
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @see #isInError()
	 * @generated NOT
	 * @ordered
	 */
	protected boolean inError = IN_ERROR_EDEFAULT;

	/**
	 * The cached value of the '{@link #getComments() <em>Comments</em>}' reference list.
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @see #getComments()
	 * @generated
	 * @ordered
	 */
	protected EList comments = null;
	
	/**
	 * Provides a list of listeners interested in changes to the comment list.
	 */
	private List commentAddRemoveListeners = new ArrayList();
	
	/**
	 * A DdsComment Source Maintainer
	 */
	private CommentSourceMaintainer _commentSourceMaintainer;
	

	/**
	 * 
	 * Source Maintenance Inner Classes
	 *
	 */
	protected class CommentSourceMaintainer implements IObjectAddRemoveListener  {

		 /**
		  * Source Maintenance
		  * (non-Javadoc)
		  * @see com.ibm.etools.iseries.dds.dom.IObjectAddRemoveListener#objectAdded(java.lang.Object)
		  */
		 public void objectAdded(Object newValue) {
			 if( !(newValue instanceof DdsComment) || getModel() == null || !getModel().isSelfHealing()) return;
			 // We need to capture the comment line for later use
			 DdsLine commentLine = ((DdsComment)newValue).getLine();
			 if (getParent() == null || !(getParent() instanceof DdsStatement)) return;
			 // Only shift the statement's lines when the statement
			 //  does not already start with a comment line.
			 if (!((DdsStatement)getParent()).getFirstLine().isComment()) {
				 ((DdsStatement)getParent()).getStatementSourceMaintainer().adjustForInsertedLines(commentLine,commentLine);
			 }
			 if (!getModel().getSourceLines().getLines().contains(((DdsComment)newValue).getLine())) {
				 int index = getModel().getSourceLines().getIndexOfLine(((DdsStatement)getParent()).getLine());
				 getModel().getSourceLines().addAt(commentLine,index);
			 }
		 }
		 
		 /**
		  * Remove Source lines when we remove Comments.
		  * 
		  * (non-Javadoc)
		  * @see com.ibm.etools.iseries.dds.dom.IObjectAddRemoveListener#objectRemoved(java.lang.Object)
		  */
		 public void objectRemoved(Object oldValue) {
			 if( !(oldValue instanceof DdsComment) || getModel() == null || !getModel().isSelfHealing()) return;
			 // If it's the FIRST line,
			 // we have to update the
			 // holding statement to
			 // reflect the new first
			 // line.
			 if (getParent() != null && getParent() instanceof DdsStatement  && ((DdsStatement)getParent()).getFirstLine() == ((DdsComment)oldValue).getLine()) {
				 int index = getModel().getSourceLines().getIndexOfLine(((DdsComment)oldValue).getLine());
				 ((DdsStatement)getParent()).getStatementSourceMaintainer().setFirstLine((DdsLine)getModel().getSourceLines().getLines().get(index+1));
			 }
			 getModel().getSourceLines().getLines().remove(((DdsComment)oldValue).getLine());
		 }
		 
	}
	/**
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected CommentContainerImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return DomPackage.eINSTANCE.getCommentContainer();
	}

	/**
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean isInError() {
		return inError;
	}

	/**
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setInError(boolean newInError) {
		boolean oldInError = inError;
		inError = newInError;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldInError, inError));
	}

	/**
	 * Add a new Listener for comment add/remove operations
	 * @param newListener
	 */
	public void addCommentAddRemoveListener(IObjectAddRemoveListener newListener) {
		// Append the new listener to the list
		commentAddRemoveListeners.add(newListener);
	}

	/**
	 * Remove an existing listener for comment add/remove operations
	 * @param toRemove
	 */
	public void removeCommentAddRemoveListener(Object toRemove) {
		// Remove the listener from the list
		commentAddRemoveListeners.remove(toRemove);
	}
	
	/**
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public EList getComments() {
		if (comments == null) {
			comments = new EObjectContainmentEList(DdsComment.class, this, 1) {
				protected void didAdd(int index, Object object) {
					// Tell all the listeners that an object has been added
					for (int counter = 0; counter < commentAddRemoveListeners.size(); counter++) {
						((IObjectAddRemoveListener)commentAddRemoveListeners.get(counter)).objectAdded(object);
					}
				}
				protected void didRemove(int index, Object object) {
					// Tell all the listeners that an object has been removed
					for (int counter = 0; counter < commentAddRemoveListeners.size(); counter++) {
						((IObjectAddRemoveListener)commentAddRemoveListeners.get(counter)).objectRemoved(object);
					}
				}
			};
		}
		return comments;
	}

	/**
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public IDdsElement getParent() {
		return (IDdsElement)eContainer();
	}

	/**
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setParent(IDdsElement parent) {
		if(parent instanceof DdsStatement)
			((DdsStatement)parent).setCommentContainer(this);
	}

	/**
	 * Return the model this comment container is associated with, or null if it does not have a parent.
	 * @return the containing DdsModel
	 */
	public DdsModel getModel() {
		if(getParent() != null)
			return ((DdsStatement)getParent()).getModel();
		else
			return null;
	}

	/**
	 * Returns the size of this comment container
	 * @return the size of the comment container
	 */
	public int size() {
		return getComments().size();
	}

	/**
	 * Gets the comment at the specified index
	 * @param idx the index of the comment object
	 * @return the comment object at the index
	 */
	public DdsComment getCommentAt(int idx) {
		return (DdsComment)getComments().get(idx);
	}

	/**
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return ((InternalEList)getComments()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getComments();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(((Boolean)newValue).booleanValue());
				return;
			case 1:
				getComments().clear();
				getComments().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(IN_ERROR_EDEFAULT);
				return;
			case 1:
				getComments().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return inError != IN_ERROR_EDEFAULT;
			case 1:
				return comments != null && !comments.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String toString() {
		if (getComments() != null) {
			return getComments().toString();
		} else {
			return "[]"; //$NON-NLS-1$
		}
	}

	/**
	 * Accept a visitor
	 * @param visitor the visitor to accept
	 */
	public void accept(IVisitor visitor) {
		for(int i=0; i<size(); i++)
			getCommentAt(i).accept(visitor);
		visitContainer(visitor);
	}

	/**
	 * Visit the container itself
	 * @param visitor the visitor doing the visiting
	 */
	protected void visitContainer(IVisitor visitor) {
		visitor.visitEndOfComments(this);
	}

	/**
	 * Generate the source for this container, and its contained comments
	 * @param generationTarget The target to generate the source to
	 */
	public void generateSource(ISourceGenerationTarget generationTarget) {
		List comments = getComments();
		for(int i=0; i<comments.size(); i++)
			((DdsComment)comments.get(i)).generateSource(generationTarget);
	}
	
	/**
	 * Returns the comment source maintainer, creating it if necessary
	 */
	private CommentSourceMaintainer getCommentSourceMaintainer() {
		if (_commentSourceMaintainer == null)
			_commentSourceMaintainer = new CommentSourceMaintainer();
		return _commentSourceMaintainer;
	}
	

	/**
	 * Creates the listeners on this object
	 */
	public void createListeners() {
		addCommentAddRemoveListener(getCommentSourceMaintainer());
	}
	
	/**
	 * Removes listeners that make source alignment decisions.
	 */
	public void removeListeners() {
		removeCommentAddRemoveListener(_commentSourceMaintainer);
	}

	public void insertComment(DdsLine newLine) {
		DdsComment currComment = null;
		// Find the comment that follows this line
		for(Iterator cmts = getComments().iterator(); cmts.hasNext();) {
			currComment = (DdsComment)cmts.next();
			if (currComment.getLine().getLineIndex() > newLine.getLineIndex())
				break;
			currComment = null;
		}
		// Create a new comment
		DdsComment newComment = DomPackage.eINSTANCE.getDomFactory().createDdsComment(newLine);
		// Insert it into the list so that the lines stay in order
		if (currComment == null)
			getComments().add(newComment);
		else
			getComments().add(getComments().indexOf(currComment),newComment);
	}
} //CommentContainerImpl
