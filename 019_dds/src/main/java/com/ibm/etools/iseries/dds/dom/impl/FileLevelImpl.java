/*
 * Base for the file level of a DDS model: the top statement, which owns the records and the bottom
 * comments along with the annotation, comment and keyword containers it inherits. Records are kept
 * in an EMF containment list whose add and remove hooks pass every change on to registered
 * listeners. The reflective EMF methods map numeric feature IDs to members: 0 in-error, 1
 * annotations, 2 comments, 3 keywords, 4 line, 5 records, 6 the owning model, 7 bottom comments.
 * Visiting handles annotations and comments first, then keywords and records unless the visitor
 * declines, and always finishes with the bottom comments. Source generation likewise ends with the
 * bottom comments.
 */
package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.IObjectAddRemoveListener;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

public abstract class FileLevelImpl extends DdsStatementImpl
	implements FileLevel
{
	
public static final String copyright = " (c) Copyright Example Vendor 2005. All rights reserved."; //$NON-NLS-1$

/**
 * Created lazily by getRecords; getLastRecord and eIsSet read the field directly, so they never
 * create the list.
 */
protected EList records = null;

/**
 * Created on the first getBottomComments call; eIsSet reads the field directly and sees null until
 * then.
 */
protected CommentContainer bottomComments = null;

/**
 * Notified after each record add or remove, through the list hooks.
 */
private List recordAddRemoveListeners = new ArrayList();

	protected FileLevelImpl() {
		super();
	}
	
	protected EClass eStaticClass()
	{
		return DomPackage.eINSTANCE.getFileLevel();
	}
	
	// Listeners notified when records are added or removed
	public void addRecordAddRemoveListener(IObjectAddRemoveListener newListener)
	{
		recordAddRemoveListeners.add(newListener);
	}
	public void removeRecordAddRemoveListener(Object toRemove)
	{
		recordAddRemoveListeners.remove(toRemove);
	}
	
	public EList getRecords() {
		if (records == null) {
			// Records are feature 5 here, and ID 5 is also passed as the inverse, so each record
			// added or removed has its container link on that feature updated.
			records = new EObjectContainmentWithInverseEList(Record.class, this, 5, 5)
			{
				private static final long serialVersionUID = -8004437508144276325L;

				protected void didAdd(int index, Object newObject)
				{
					for (int i = 0; i < recordAddRemoveListeners.size(); i++)
					{
						((IObjectAddRemoveListener) recordAddRemoveListeners.get(i))
							.objectAdded(newObject);
					}
				}
				protected void didRemove(int index, Object oldObject)
				{
					for (int i = 0; i < recordAddRemoveListeners.size(); i++)
					{
						((IObjectAddRemoveListener) recordAddRemoveListeners.get(i))
							.objectRemoved(oldObject);
					}
				}
			};
		}
		return records;
	}
	
	/**
	 * An index outside the list throws, as EList.get does.
	 */
	public Record getRecordAt(int index)
	{
		return (Record) getRecords().get(index);
	}
	
	public DdsModel getModel() {
		// Returns the container only when it holds this object through feature 6; any other
		// container gives null.
		if (eContainerFeatureID != 6) return null;
		return (DdsModel) eContainer;
	}
	
	public void setModel(DdsModel newModel) {
		// Relinks only when the model changes or the current container holds this object by
		// another feature; otherwise it just sends a SET notification with equal old and new
		// values, if one is required.
		if (newModel != eContainer || (eContainerFeatureID != 6 && newModel != null)) {
			// Rejects a model that lies inside this file level, because linking it would form a
			// containment cycle.
			if (EcoreUtil.isAncestor(this, newModel))
			throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			// Leaves the old container first, then joins the new model's feature 1, then records
			// the container; the collected notifications are dispatched together.
			if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
			if (newModel != null)
			msgs = ((InternalEObject)newModel).eInverseAdd(this, 1, DdsModel.class, msgs);
			msgs = eBasicSetContainer((InternalEObject)newModel, 6, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, newModel, newModel));
	}
	
	/**
	 * Creates an empty comment container on demand, so this getter never returns null.
	 */
	public CommentContainer getBottomComments() {
		if (bottomComments == null) {
			bottomComments = DomPackage.eINSTANCE.getDomFactory().createCommentContainer();
		}
		return bottomComments;
	}
	
	/**
	 * Swaps the field without touching inverse links, which callers handle; the notification is
	 * added to msgs or becomes the chain itself.
	 */
	public NotificationChain basicSetBottomComments(CommentContainer newBottomComments, NotificationChain msgs) {
		CommentContainer oldBottomComments = bottomComments;
		bottomComments = newBottomComments;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldBottomComments, newBottomComments);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}
	
	public void setBottomComments(CommentContainer newBottomComments) {
		// The old container is detached first, then the new one attached, then the field set, and
		// all notifications are dispatched at once.
		if (newBottomComments != bottomComments) {
			NotificationChain msgs = null;
			if (bottomComments != null)
			msgs = ((InternalEObject)bottomComments).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			if (newBottomComments != null)
			msgs = ((InternalEObject)newBottomComments).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			msgs = basicSetBottomComments(newBottomComments, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newBottomComments, newBottomComments));
	}
	
	/**
	 * Searches in list order and returns the first record whose name, converted with toString,
	 * equals the argument, or null.
	 */
	public Record findRecord(String name) {
		EList allRecords = getRecords();
		for (int i = 0; i < allRecords.size(); i++) 
		{
			Record currentRecord = (Record) allRecords.get(i);
			String recordName = currentRecord.getName().toString();
			if (recordName.equals(name)) 
			{
				return currentRecord;
			}
		}
		return null;
	}
	
	public Record getLastRecord()
	{
		// An untouched file level returns null here without creating the records list.
		if (records == null || records.size() == 0) return null;
		return (Record) records.get(records.size() - 1);
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Handles an incoming inverse link: for feature 6 it first leaves any current container,
		// and for annotations and keywords it first releases the container already held.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 6:
					if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 6, msgs);
				case 5:
					return ((InternalEList)getRecords()).basicAdd(otherEnd, msgs);
				case 1:
					if (annotationContainer != null)
					msgs = ((InternalEObject)annotationContainer).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
					return basicSetAnnotationContainer((com.ibm.etools.iseries.dds.dom.AnnotationContainer)otherEnd, msgs);
				case 3:
					if (keywordContainer != null)
					msgs = ((InternalEObject)keywordContainer).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
					return basicSetKeywordContainer((com.ibm.etools.iseries.dds.dom.KeywordContainer)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means the new container does not know this reference as one of its own
		// features; the object still leaves its old container first.
		if (eContainer != null)
		msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}
	
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 6:
					return eBasicSetContainer(null, 6, msgs);
				case 5:
					return ((InternalEList)getRecords()).basicRemove(otherEnd, msgs);
				case 1:
					return basicSetAnnotationContainer(null, msgs);
				case 2:
					return basicSetCommentContainer(null, msgs);
				case 3:
					return basicSetKeywordContainer(null, msgs);
				case 7:
					return basicSetBottomComments(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}
	
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// When the container holds this object through feature 6, removal goes to the model's
		// feature 1, the same inverse that setModel uses.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 6:
					return eContainer.eInverseRemove(this, 1, DdsModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative container ID is mapped back to the opposite feature through
		// EOPPOSITE_FEATURE_BASE.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}
	
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 6:
				return getModel();
			case 5:
				return getRecords();
			case 1:
				return getAnnotationContainer();
			case 2:
				return getCommentContainer();
			case 3:
				return getKeywordContainer();
			case 4:
				return getLine();
			case 0:
				// The in-error flag is returned as one of the shared Boolean constants.
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case 7:
				return getBottomComments();
		}
		return eDynamicGet(eFeature, resolve);
	}
	
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 6:
				setModel((DdsModel)newValue);
				return;
			case 5:
				// Replaces the whole list, which fires the removal hooks for the old records and
				// then the add hooks for the new ones.
				getRecords().clear();
				getRecords().addAll((Collection)newValue);
				return;
			case 1:
				setAnnotationContainer((com.ibm.etools.iseries.dds.dom.AnnotationContainer)newValue);
				return;
			case 2:
				setCommentContainer((com.ibm.etools.iseries.dds.dom.CommentContainer)newValue);
				return;
			case 3:
				setKeywordContainer((com.ibm.etools.iseries.dds.dom.KeywordContainer)newValue);
				return;
			case 4:
				setLine((DdsLine)newValue);
				return;
			case 0:
				// Expects a Boolean and unboxes it for setInError.
				setInError(((Boolean)newValue).booleanValue());
				return;
			case 7:
				setBottomComments((CommentContainer)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}
	
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 6:
				setModel((DdsModel)null);
				return;
			case 5:
				getRecords().clear();
				return;
			case 1:
				setAnnotationContainer((com.ibm.etools.iseries.dds.dom.AnnotationContainer)null);
				return;
			case 2:
				setCommentContainer((com.ibm.etools.iseries.dds.dom.CommentContainer)null);
				return;
			case 3:
				setKeywordContainer((com.ibm.etools.iseries.dds.dom.KeywordContainer)null);
				return;
			case 4:
				setLine((DdsLine)null);
				return;
			case 0:
				setInError(false);
				return;
			case 7:
				setBottomComments((CommentContainer)null);
				return;
		}
		eDynamicUnset(eFeature);
	}
	
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 6:
				// Goes through getModel, so a container that holds this object by another feature
				// counts as unset.
				return getModel() != null;
			case 5:
				// An empty records list counts as unset, the same as a null one.
				return records != null && !records.isEmpty();
			case 1:
				return annotationContainer != null;
			case 2:
				return commentContainer != null;
			case 3:
				return keywordContainer != null;
			case 4:
				return line != null;
			case 0:
				return inError;
			case 7:
				return bottomComments != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Only a DdsModel parent is used, and that model stores this file level; any other parent is
	 * ignored.
	 */
	public void setParent(IDdsElement parent)
	{
		if (parent instanceof DdsModel)
		{
			((DdsModel) parent).setFileLevel(this);
		}
	}
	
	public IDdsElement getParent()
	{
		// The file level reports no parent element.
		return null;
	}

	public void accept(IVisitor visitor)	
	{
		// Annotations and comments are visited even when the visitor skips the file level's
		// content.
		getAnnotationContainer().accept(visitor);	
		getCommentContainer().accept(visitor);	
		
		// When visitFileLevel returns true, keywords and records are skipped, but the bottom
		// comments and the end callback still run.
		if(!visitor.visitFileLevel(this)){	
			getKeywordContainer().accept(visitor);	
			EList records = getRecords();
			for (int i = 0; i < records.size(); i++) {	
				Record record = (Record) records.get(i);
				record.accept(visitor);			
			}
		}
		
		getBottomComments().accept(visitor);	
		visitor.visitEndOfFileLevel(this);
	}
	
	public void generateSource(ISourceGenerationTarget generationTarget)
	{
		// Top metadata is generated before the statement, and the bottom comments after everything
		// the superclass produces.
		generateTopMetaData(generationTarget);

		super.generateSource(generationTarget);

		getBottomComments().generateSource(generationTarget);
	}
	
	protected void generateStatement(ISourceGenerationTarget generationTarget)
	{
		// Create the %%EC line and make it the defining line
		DdsLine ddsLine = generationTarget.addLineAtEnd();
		ddsLine.setCommentString("%%EC"); //$NON-NLS-1$
		// The new %%EC line is registered as the defining line before the keywords are generated
		// onto it.
		generationTarget.setDefiningLine(ddsLine);
		
		// Generate the file-level keywords on the %%EC line
		generateKeywords(generationTarget, ddsLine, false);
	}

	protected void generateChildren(ISourceGenerationTarget generationTarget)
	{
		// Records are generated in list order, so the output follows the order of the records
		// list.
		List records = getRecords();
		for (int i = 0; i < records.size(); i++)
		{
			Record record = (Record) records.get(i);
			record.generateSource(generationTarget);
		}
	}
	
	// Inherited features plus the records feature
	public List<EStructuralFeature> getChildFeaturesContainingSource()
	{
		List<EStructuralFeature> features = super.getChildFeaturesContainingSource();
		
		// Adds the records feature to the list returned by the superclass, so records count among
		// the children that hold source.
		features.add(DomPackage.eINSTANCE.getFileLevel_Records());
		
		return features;
	}
	
	public DdsStatement getNext()
	{
		// The file level has no sibling statements, so next and previous are both null.
		return null;
	}
	
	public DdsStatement getPrevious()
	{
		return null;
	}
	
	public DdsLevel getDdsLevel()
	{
		return DdsLevel.FILE_LITERAL;
	}
	public DdsStatement getLastChildAt(DdsLevel ddsLevel)
	{
		// Levels 1 and 8 resolve to the last record itself, which is null when there are no
		// records; every other level is passed to the last record's own getLastChildAt.
		switch (ddsLevel.getValue())
		{
			case 1:
			case 8:
				return getLastRecord();
			default:
				return getLastRecord().getLastChildAt(ddsLevel);
		}
	}

}
