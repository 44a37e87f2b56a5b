package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.IObjectAddRemoveListener;
import com.ibm.etools.iseries.dds.dom.IVisitableDdsElement;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.db.Join;
import com.ibm.etools.iseries.dds.dom.db.Key;
import com.ibm.etools.iseries.dds.dom.db.SelectOmit;
import com.ibm.etools.iseries.dds.dom.dev.ConstantField;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.LineSynchronizer;
import com.ibm.etools.iseries.dds.dom.visitor.AbstractVisitor;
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
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Record</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 *   <ul>
 *     <li>{@link com.ibm.etools.iseries.dds.dom.impl.RecordImpl#getName <em>Name</em>}</li>
 *     <li>{@link com.ibm.etools.iseries.dds.dom.impl.RecordImpl#getFile <em>File</em>}</li>
 *     <li>{@link com.ibm.etools.iseries.dds.dom.impl.RecordImpl#getFields <em>Fields</em>}</li>
 *     <li>{@link com.ibm.etools.iseries.dds.dom.impl.RecordImpl#getAnnotationContainer <em>Annotation Container</em>}</li>
 *     <li>{@link com.ibm.etools.iseries.dds.dom.impl.RecordImpl#getCommentContainer <em>Comment Container</em>}</li>
 *     <li>{@link com.ibm.etools.iseries.dds.dom.impl.RecordImpl#getKeywordContainer <em>Keyword Container</em>}</li>
 *     <li>{@link com.ibm.etools.iseries.dds.dom.impl.RecordImpl#getLine <em>Line</em>}</li>
 *     <li>{@link com.ibm.etools.iseries.dds.dom.impl.RecordImpl#isInError <em>In Error</em>}</li>
 *   </ul>
 * </p>
 *
 */
public abstract class RecordImpl extends DdsStatementImpl implements Record {

	public static final String copyright = " \u00a9 Copyright IBM Corp 2003, 2006. All rights reserved."; //$NON-NLS-1$

	public class GenerateChildrenVisitor extends AbstractVisitor {

		private ISourceGenerationTarget _generationTarget;

		public GenerateChildrenVisitor(ISourceGenerationTarget generationTarget) {
			_generationTarget = generationTarget;
		}

		public boolean visitHelpSpec(HelpSpecification helpSpec) {
			helpSpec.generateSource(_generationTarget);
			return false;
		}

		public boolean visitConstantField(ConstantField field) {
			field.generateSource(_generationTarget);
			return false;
		}

		public boolean visitNamedField(NamedField field) {
			field.generateSource(_generationTarget);
			return false;
		}

		public boolean visitKey(Key key) {
			key.generateSource(_generationTarget);
			return false;
		}

		public boolean visitJoin(Join join) {
			join.generateSource(_generationTarget);
			return false;
		}

		public boolean visitSelectOmit(SelectOmit selectOmit) {
			selectOmit.generateSource(_generationTarget);
			return false;
		}
	}

	/**
	 * The cached value of the '{@link #getFields() <em>Fields</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFields()
	 * @generated
	 * @ordered
	 */
	protected EList fields = null;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;
	
	protected List fieldAddRemoveListeners = new ArrayList();

	protected RecordImpl() {
	}
	
	public List<EStructuralFeature> getChildFeaturesContainingSource() {
		List<EStructuralFeature> features = super.getChildFeaturesContainingSource(); 
		features.add(DomPackage.eINSTANCE.getRecord_Fields());
		return features;
	}

	protected EClass eStaticClass() {
		return DomPackage.eINSTANCE.getRecord();
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldName, name));
	}

	public FileLevel getFile() {
		if (eContainerFeatureID != 5) return null;
		return (FileLevel)eContainer;
	}

	public void setFile(FileLevel newFile) {
		if (newFile != eContainer || (eContainerFeatureID != 5 && newFile != null)) {
			if (EcoreUtil.isAncestor(this, newFile))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString()); //$NON-NLS-1$
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newFile != null)
				msgs = ((InternalEObject)newFile).eInverseAdd(this, 5, FileLevel.class, msgs);
			msgs = eBasicSetContainer((InternalEObject)newFile, 5, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newFile, newFile));
	}

	public void addFieldAddRemoveListener(IObjectAddRemoveListener newListener) {
		fieldAddRemoveListeners.add(newListener);
	}
	
	public void removeFieldAddRemoveListener(Object toRemove) {
		fieldAddRemoveListeners.remove(toRemove);
	}

	public EList getFields() {
		if (fields == null) {
			fields = new EObjectContainmentWithInverseEList(Field.class, this, 6, 5) {
				private static final long serialVersionUID = 1L;

				protected void didAdd(int index, Object newObject) {
					for (int i = 0; i < fieldAddRemoveListeners.size(); i++){
						((IObjectAddRemoveListener) fieldAddRemoveListeners.get(i)).objectAdded(newObject);
					}
				}

				protected void didRemove(int index, Object oldObject) {
					for (int i = 0; i < fieldAddRemoveListeners.size(); i++){
						((IObjectAddRemoveListener) fieldAddRemoveListeners.get(i)).objectRemoved(oldObject);
					}
				}

			};
		}
		return fields;
	}

	public Field getLastField() {
		if (fields == null || fields.size() == 0) 
			return null;
		else
			return (Field) fields.get(fields.size()-1);
	}

	public NamedField findNamedField(String name) {
		if(name == null || fields == null || fields.size() == 0){
			return null;
		}
		Iterator fieldIterator = fields.iterator();
		while (fieldIterator.hasNext()) {
			Field field = (Field) fieldIterator.next();
			if ((field instanceof NamedField) && 
					(((NamedField) field).getName().toString().equals(name))) {
				return (NamedField)field;
			}
		}
		return null;
	}
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 5:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 5, msgs);
				case 6:
					return ((InternalEList)getFields()).basicAdd(otherEnd, msgs);
				case 1:
					if (annotationContainer != null)
						msgs = ((InternalEObject)annotationContainer).eInverseRemove(this, -2, null, msgs);
					return basicSetAnnotationContainer((AnnotationContainer)otherEnd, msgs);
				case 3:
					if (keywordContainer != null)
						msgs = ((InternalEObject)keywordContainer).eInverseRemove(this, -4, null, msgs);
					return basicSetKeywordContainer((KeywordContainer)otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 5:
					return eBasicSetContainer(null, 5, msgs);
				case 6:
					return ((InternalEList)getFields()).basicRemove(otherEnd, msgs);
				case 1:
					return basicSetAnnotationContainer(null, msgs);
				case 2:
					return basicSetCommentContainer(null, msgs);
				case 3:
					return basicSetKeywordContainer(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 5:
					return eContainer.eInverseRemove(this, 5, FileLevel.class, msgs);
			}
			return eDynamicBasicRemoveFromContainer(msgs);
		}
		else {
			return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
		}
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 7:
				return getName();
			case 5:
				return getFile();
			case 6:
				return getFields();
			case 1:
				return getAnnotationContainer();
			case 2:
				return getCommentContainer();
			case 3:
				return getKeywordContainer();
			case 4:
				return getLine();
			case 0:
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 7:
				setName((String)newValue);
				return;
			case 5:
				setFile((FileLevel)newValue);
				return;
			case 6:
				getFields().clear();
				getFields().addAll((Collection)newValue);
				return;
			case 1:
				setAnnotationContainer((AnnotationContainer)newValue);
				return;
			case 2:
				setCommentContainer((CommentContainer)newValue);
				return;
			case 3:
				setKeywordContainer((KeywordContainer)newValue);
				return;
			case 4:
				setLine((DdsLine)newValue);
				return;
			case 0:
				setInError(((Boolean)newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 7:
				setName(NAME_EDEFAULT);
				return;
			case 5:
				setFile((FileLevel)null);
				return;
			case 6:
				getFields().clear();
				return;
			case 1:
				setAnnotationContainer((AnnotationContainer)null);
				return;
			case 2:
				setCommentContainer((CommentContainer)null);
				return;
			case 3:
				setKeywordContainer((KeywordContainer)null);
				return;
			case 4:
				setLine((DdsLine)null);
				return;
			case 0:
				setInError(false);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 7:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 5:
				return getFile() != null;
			case 6:
				return fields != null && !fields.isEmpty();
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
		}
		return eDynamicIsSet(eFeature);
	}

	public void setParent(IDdsElement parent) {
		if(parent instanceof FileLevel)
		   setFile((FileLevel)parent);
		
	}

	public DdsModel getModel() {		
		if(getParent() != null)
			return ((FileLevel)getParent()).getModel();
		return null;
	}

	public void accept(IVisitor visitor) {
		getCommentContainer().accept(visitor);
		if (!visitor.visitRecord(this)) {
			super.accept(visitor);
			acceptVisitToChildren(visitor);
		}
		visitor.visitEndOfRecord(this);

	}

	protected void acceptVisitToChildren(IVisitor visitor) {
		EList fields = getFields();

		for (int i = 0; i < fields.size(); i++) {
			IVisitableDdsElement field = (IVisitableDdsElement) fields.get(i);

			field.accept(visitor);
		}
	}

	/**
	 * Tell the {@link LineSynchronizer} what our Id/Update feature is, so that
	 * it can line up the model element with its corresponding line in the
	 * dds file.
	 * 
	 * In this case, Id/Update is the Name feature.
	 */
	protected void addSynchronizedFeatures(LineSynchronizer ls) {

		super.addSynchronizedFeatures(ls);
		ls.addFeature(DomPackage.eINSTANCE.getRecord_Name(), 18, 27);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(getName());
		result.append(')');
		return result.toString();
	}
	protected void generateChildren(ISourceGenerationTarget generationTarget) {
		acceptVisitToChildren(new GenerateChildrenVisitor(generationTarget));  
	}

	protected void generateStatement(ISourceGenerationTarget generationTarget) {
		DdsLine ddsLine = generationTarget.addLineAtEnd();
		ddsLine.setTypeChar('R');
		ddsLine.setNameArea(getName());
		generationTarget.setDefiningLine(ddsLine);

		int metaCount = generateTopMetaData(generationTarget);
		generateKeywords(generationTarget, ddsLine, metaCount == 0);

	}		

	public DdsStatement getNext() {
		FileLevel parent = (FileLevel)getParent();
		if (parent == null) {
			return null;
		}
		List elementsList = parent.getRecords();
		int listSize = elementsList.size();
		int myIndex = elementsList.indexOf(this);
		if (myIndex == listSize -1 )
			return null;
		else 
			return (DdsStatement)elementsList.get(myIndex+1);		
	}

	public DdsStatement getPrevious() {
		FileLevel parent = (FileLevel)getParent();
		if (parent == null) {
			return null;
		}
		List elementsList = parent.getRecords();
		int myIndex = elementsList.indexOf(this);
		if (myIndex == 0)
			return null;
		else 
			return (DdsStatement)elementsList.get(myIndex - 1);
	}
	public DdsLevel getDdsLevel() {
		return DdsLevel.RECORD_LITERAL;
	}

	public DdsStatement getLastChildAt(DdsLevel ddsLevel) {
		switch (ddsLevel.getValue()) {
		case 2 :
			return getLastField();
		}
		return null;
	}
} // RecordImpl
