package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsLineUtil;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.ISourceLocatable;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.LineSegment;
import com.ibm.etools.iseries.dds.dom.ParmContainer;
import com.ibm.etools.iseries.dds.dom.ParmExpression;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.parmdef.ParmDefinition;
import com.ibm.etools.iseries.dds.dom.synch.ClearReferencesToSource;
import com.ibm.etools.iseries.dds.dom.synch.ElementWithSourceUtil;
import com.ibm.etools.iseries.dds.dom.synch.IDdsElementWithSource;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.ISourceMaintainer;
import com.ibm.etools.iseries.dds.dom.synch.SourceIndex;
import com.ibm.etools.iseries.dds.dom.synch.TokensMaintainer;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object
 * '<em><b>Parm Composite</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.iseries.dds.dom.impl.KeywordParmCompositeImpl#isInError
 * <em>In Error</em>}</li>
 * <li>{@link com.ibm.etools.iseries.dds.dom.impl.KeywordParmCompositeImpl#getSourceLocation
 * <em>Source Location</em>}</li>
 * <li>{@link com.ibm.etools.iseries.dds.dom.impl.KeywordParmCompositeImpl#getDdsString
 * <em>Dds String</em>}</li>
 * </ul>
 * </p>
 * 
 * 
 */
public abstract class KeywordParmCompositeImpl extends EObjectImpl implements
		KeywordParmComposite {
	public static final String copyright = " \u00a9 Copyright Example Corp 2004, 2006. All rights reserved.";

	/**
	 * The flag representing the value of the '{@link #isInError() <em>In Error</em>}
	 * ' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isInError()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IN_ERROR_EDEFAULT = false;

	/**
	 * The flag representing the value of the '{@link #isInError() <em>In Error</em>}
	 * ' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isInError()
	 * @generated
	 * @ordered
	 */
	protected boolean inError = IN_ERROR_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSourceLocation() <em>Source Location</em>}'
	 * containment reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSourceLocation()
	 * @generated
	 * @ordered
	 */
	protected SourceLocation sourceLocation = null;

	/**
	 * The default value of the '{@link #getDdsString() <em>Dds String</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDdsString()
	 * @generated
	 * @ordered
	 */
	protected static final String DDS_STRING_EDEFAULT = null;

	/**
	 * @generated NOT
	 */
	private ParmDefinition _parmDefinition;

	protected static final boolean WHITESPACE = true;

	protected static final boolean DEFINING_LINE = true;

	protected static final boolean FINAL_TOKEN = true;

	static final boolean LOC_BEGINNING = true;

	static final boolean LOC_END = false;

	/**
	 * Constructor for KeywordParmCompositeImpl.
	 */
	protected KeywordParmCompositeImpl() {
		super();
	}

	private TokensMaintainer _source;

	/**
	 * @see com.ibm.etools.iseries.dds.dom.synch.IDdsElementWithSource#getSourceMaintainer()
	 * @generated NOT
	 */
	public ISourceMaintainer getSourceMaintainer() {
		if (_source == null) {
			_source = new TokensMaintainer(this);
		}
		return _source;
	}

	/**
	 * @generated
	 */
	protected EClass eStaticClass() {
		return DomPackage.eINSTANCE.getKeywordParmComposite();
	}

	/**
	 * Returns the value of the '<em><b>In Error</b></em>' attribute. <!--
	 * begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>In Error</em>' attribute isn't clear, there really
	 * should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>In Error</em>' attribute.
	 * @see #setInError(boolean)
	 * @see com.ibm.etools.iseries.dds.dom.DomPackage#getKeywordParmComposite_InError()
	 * @model default="false"
	 * @generated
	 */
	public boolean isInError() {
		return inError;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.KeywordParmComposite#isInError
	 * <em>In Error</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>In Error</em>' attribute.
	 * @see #isInError()
	 * @generated
	 */
	public void setInError(boolean newInError) {
		boolean oldInError = inError;
		inError = newInError;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					0, oldInError, inError));
	}

	/**
	 * Returns the value of the '<em><b>Dds String</b></em>' attribute. <!--
	 * begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Dds String</em>' attribute isn't clear, there really
	 * should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Dds String</em>' attribute.
	 * @see com.ibm.etools.iseries.dds.dom.DomPackage#getKeywordParmComposite_DdsString()
	 * @model
	 * @generated
	 */
	public String getDdsString() {
		return getDdsString(false, true);
	}

	/**
	 * Returns a String representation of this KeywordParmComposite and its children.
	 */
	public abstract String getDdsString(boolean showWhiteSpace,
			boolean isDelimited);

	/**
	 * Returns the value of the '<em><b>Source Location</b></em>' containment
	 * reference. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Source Location</em>' containment reference
	 * isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Source Location</em>' containment
	 *         reference.
	 * @see #setSourceLocation(SourceLocation)
	 * @see com.ibm.etools.iseries.dds.dom.DomPackage#getKeywordParmComposite_SourceLocation()
	 * @model containment="true"
	 * @generated
	 */
	public SourceLocation getSourceLocation() {
		return sourceLocation;
	}

	public void initializeSourceReferences() {
		setSourceLocation(DomPackage.eINSTANCE.getDomFactory()
				.createSourceLocation());
	}

	private DdsLine getLine() {
		SourceLocation loc = getSourceLocation();

		if (loc != null && loc.getSegments().size() > 0) {
			return ((LineSegment) loc.getSegments().get(0)).getLine();
		}
		return null;
	}

	public int getFirstLineIndex() {
		DdsModel model = this.getModel();
		DdsLine line = getLine();
		if (line != null && model != null
				&& model.getSourceLines() != null) {

			return model.getSourceLines().getIndexOfLine(getLine());
		}
		return -1;
	}

	public int getLastLineIndex() {
		SourceLocation location = getSourceLocation();

		if (location == null) {
			return -1;
		}
		return location.getLastLine().getLineIndex();
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.KeywordParmComposite#getParmDefinition()
	 * @generated NOT
	 */
	public ParmDefinition getParmDefinition() {
		return _parmDefinition;
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.KeywordParmComposite#setParmDefinition(ParmDefinition)
	 * @generated NOT
	 */
	public void setParmDefinition(ParmDefinition definition) {
		_parmDefinition = definition;
	}

	public NotificationChain basicSetSourceLocation(
			SourceLocation newSourceLocation, NotificationChain msgs) {
		SourceLocation oldSourceLocation = sourceLocation;
		sourceLocation = newSourceLocation;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 1,
					oldSourceLocation, newSourceLocation);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.KeywordParmComposite#getSourceLocation
	 * <em>Source Location</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Source Location</em>'
	 *        containment reference.
	 * @see #getSourceLocation()
	 * @generated
	 */
	public void setSourceLocation(SourceLocation newSourceLocation) {
		if (newSourceLocation != sourceLocation) {
			NotificationChain msgs = null;
			if (sourceLocation != null)
				msgs = ((InternalEObject) sourceLocation).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - 1,
						null, msgs);
			if (newSourceLocation != null)
				msgs = ((InternalEObject) newSourceLocation).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - 1,
						null, msgs);
			msgs = basicSetSourceLocation(newSourceLocation, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					1, newSourceLocation,
					newSourceLocation));
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.KeywordParmComposite#getParent()
	 * @generated NOT
	 */
	public IDdsElement getParent() {
		return (IDdsElement) eContainer();
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.KeywordParmComposite#setParent(IDdsElement)
	 * @generated NOT
	 */
	public void setParent(IDdsElement parent) {
		if (parent instanceof Keyword) {
			((ParmContainer) parent).getParms().add(this);
		}
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.KeywordParmComposite#getModel()
	 * @generated NOT
	 */
	public DdsModel getModel() {
		if (getParent() != null)
			return getParent().getModel();
		return null;
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.KeywordParmComposite#accept(IVisitor)
	 * @generated NOT
	 */
	public abstract void accept(IVisitor visitor);

	/**
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 1:
				return basicSetSourceLocation(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return isInError() ? Boolean.TRUE : Boolean.FALSE;
		case 1:
			return getSourceLocation();
		case 2:
			return getDdsString();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setInError(((Boolean) newValue).booleanValue());
			return;
		case 1:
			setSourceLocation((SourceLocation) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setInError(IN_ERROR_EDEFAULT);
			return;
		case 1:
			setSourceLocation((SourceLocation) null);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return inError != IN_ERROR_EDEFAULT;
		case 1:
			return sourceLocation != null;
		case 2:
			return DDS_STRING_EDEFAULT == null ? getDdsString() != null
					: !DDS_STRING_EDEFAULT.equals(getDdsString());
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a string representation of the value of this object.
	 * @generated
	 */

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (inError: ");
		result.append(inError);
		result.append(')');
		return result.toString();
	}

	public Object adaptTo(Class desiredClass) {
		return null;
	}

	public abstract void addParmAt(int index, KeywordParmComposite dds);

	public abstract KeywordParmComposite getParmAt(int index);

	public Iterator iterator() {
		 return getParms().iterator();
	}

	public int size() {
		return getParms().size();
	}

	public List<EStructuralFeature> getChildFeaturesContainingSource() {
		List<EStructuralFeature> features = new ArrayList();
		features.add(DomPackage.eINSTANCE.getParmContainer_Parms());
		return features;
	}

	public void createListeners() {
		if (isSelfHealingAndHasSource()) {
			getSourceMaintainer().startListening();
			_keywordSourceMaintainer = new KeywordSourceMaintainer();
			this.eAdapters().add(_keywordSourceMaintainer);
		}
	}

	protected boolean isSelfHealingAndHasSource() {
		DdsStatement statement = getClosestDdsStatement();
		if (statement != null) {
			DdsModel model = statement.getModel();
			if (model != null) {
				return (model.isSelfHealing() && model.isHasSource());
			}
		}
		return false;
	}

	public void removeListeners() {
		if (_source != null) {
			_source.stopListening();
			_source = null;
		}
		this.eAdapters().remove(_keywordSourceMaintainer);
	}

	protected class KeywordSourceMaintainer extends AdapterImpl {
		private void handleSet(Notification notification) {
			switch (notification.getEventType()) {
			case Notification.SET:
				KeywordParmComposite parmChanged = (KeywordParmComposite) notification
						.getNotifier();
				parmChanged.removeFromSource(parmChanged.getParent());
				parmChanged.getSourceMaintainer().generateSource();
				break;
			}
		}

		public void notifyChanged(Notification notification) {
			if (notification.getNotifier() instanceof Keyword) {
				switch (notification.getFeatureID(Keyword.class)) {
				case 4:
					handleSet(notification);
					break;
				}
				if (notification.getNotifier() instanceof ConditionableKeyword) {
					switch (notification
							.getFeatureID(ConditionableKeyword.class)) {
					case 7:

					    if(notification.getOldValue() == null && notification.getNewValue() != null){
					        
					        ConditionableKeyword keyword = (ConditionableKeyword) notification
		                        		.getNotifier();
		                    DdsStatement containingStatement = keyword.getClosestDdsStatement();
		                    if(keyword.getSourceLocation() != null 
		                            && containingStatement != null 
		                            && keyword.getSourceLocation().getFirstLine() == containingStatement.getLine()){
		                        
		                        switch (notification.getEventType()) {
		                        case Notification.SET:
		                            Condition condition = keyword.getCondition();
		                            keyword.setCondition(null);
		                            boolean eDeliver = keyword.eDeliver();
		                            keyword.eSetDeliver(false);
			                        keyword.removeFromSource(keyword.getParent());
			                        
			                        //Add the condition back in
			                        keyword.setCondition(condition);
			                        keyword.getSourceMaintainer().generateSource();
			                        keyword.eSetDeliver(eDeliver);
				                    break;
			                        
		                        }
		                    }
					    }
					}
				}
			}

			if (notification.getNotifier() instanceof ParmLeaf) {
				switch (notification.getFeatureID(ParmLeaf.class)) {
				case 3:
					String value = ((ParmLeaf) notification.getNotifier())
							.getValue();
					// value changes from an unassigned state (aka null)
					// should not have affected the source
					if (value != null && value.length() != 0) {
						handleSet(notification);
					}
					break;
				case 4:
					handleSet(notification);
					break;
				}
			}
			super.notifyChanged(notification);
		}
	}

	/**
	 * @generated NOT
	 */
	private KeywordSourceMaintainer _keywordSourceMaintainer;

	/**
	 * @see com.ibm.etools.iseries.dds.dom.KeywordParmComposite#getDdsStatement()
	 * @generated NOT
	 */
	public DdsStatement getDdsStatement() {
		EObject result = this;

		do {
			result = result.eContainer();
		} while (!(result == null) && !(result instanceof DdsStatement));

		return (DdsStatement) result;
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.KeywordParmComposite#getKeyword()
	 * @generated NOT
	 */
	public Keyword getKeyword() {
		EObject result = this;

		do {
			result = result.eContainer();
		} while (!(result == null) && !(result instanceof Keyword));

		return (Keyword) result;
	}

	/**
	 * Removes any elements from the specified parent's source code that came from this
	 * element, and clears all references to this element's source. The element is
	 * responsible for adjusting its parent's source location information as needed.
	 * @see com.ibm.etools.iseries.dds.dom.IDdsElement#removeFromSource(IDdsElement)
	 * @generated NOT
	 */
	public void removeFromSource(IDdsElement parent) {
		

		IDdsElementWithSource parentWithSource = ElementWithSourceUtil
				.getElementWithSource(parent);

		if (parentWithSource != null) {
			if (getSourceLocation() != null) {
				SourceLocation sourceToRemove = getSourceLocation();
				if (sourceToRemove.getSegmentCount() > 0) {
				    
				    //Remove the continuation character as well, unless this is the last parm and the next keyword goes on a new line
				    boolean removeContinuation = getNext() != null || getKeyword() == null 
				                                || getKeyword().getNext() == null || !((Keyword)getKeyword().getNext())
				                                .isGenerateOnNewLine(); 
					
					SourceLocation sourceRemoved = parentWithSource.getSourceMaintainer()
							.removeTokenRange(sourceToRemove, true, removeContinuation);
					DdsLine lastLine = sourceRemoved.getLastLine();
					int charsRemoved = sourceRemoved.getSegmentAt(
							sourceRemoved.getSegmentCount() - 1).getLength();
					loopThroughFollowingParms(new ShiftLeftOnSameLine(lastLine,
							getNextParmAfter(this,parent), charsRemoved));
					// Adjust source locations of ancestors.
					for (IDdsElement currentElement = parent; currentElement != null
							&& currentElement instanceof ParmContainer; currentElement = ((ParmContainer)currentElement)
							.getParent()) {
						ParmContainer current = (ParmContainer) currentElement;
						current.getSourceLocation().remove(sourceRemoved);

						if (lastLine == current.getSourceLocation()
								.getLastLine()
								&& lastLine != current.getSourceLocation()
										.getFirstLine()) {
							current.getSourceLocation().shiftLeftOnLineBy(
									lastLine, charsRemoved);

						}
					}

					if (parentWithSource instanceof Keyword) {
						sourceRemoved = ((TokensMaintainer) parentWithSource
								.getSourceMaintainer())
								.removeEmptyParentheses(sourceRemoved);
						
						//Continuation handling
						if (parentWithSource instanceof ConditionableKeyword) {
							ConditionableKeyword keyword = (ConditionableKeyword) parentWithSource;
							if(keyword.isConditioned()){
							    if(sourceRemoved.getSegmentCount() > 1){
							        KeywordContainer container = keyword.getKeywordContainer();
					                
							        //If the next keyword starts on the last line removed, the first line needs a continuation character
							        if(container.getNextKeywordAfter(keyword).getSourceLocation().getFirstLine() == sourceRemoved.getLastLine())
							        sourceRemoved.getFirstLine().setContinuation('+');
					            }
							}
						}
					}
				}
			}
			// Clear references to the source for the removed element as well as
			// any of its children.

			this.accept(ClearReferencesToSource.getInstance());
		}

	}

	private class ShiftLeftOnSameLine implements INextParmVisitor {
		private DdsLine _line;

		private int _charsToShiftBy;

		private KeywordParmComposite _firstParm;

		public ShiftLeftOnSameLine(DdsLine line, KeywordParmComposite firstParm,
				int charsToShiftBy) {
			_line = line;
			_firstParm = firstParm;
			_charsToShiftBy = charsToShiftBy;
		}

		public KeywordParmComposite getFirst() {
			return _firstParm;
		}

		public boolean isParmOfInterest(KeywordParmComposite parm) {
			if (parm.getFirstLineIndex() <= _line.getLineIndex()
					&& parm.getLastLineIndex() >= _line.getLineIndex()) {
				return true;
			}
			return false;
		}

		public void actOnParm(KeywordParmComposite parm) {

			parm.getSourceLocation().shiftLeftOnLineBy(_line, _charsToShiftBy);

		}

	}

	public KeywordParmComposite getNextParmAfter(KeywordParmComposite thisParm,IDdsElement parent){
	    while(parent instanceof ParmContainer && parent != null){
		    KeywordParmComposite result = ((ParmContainer)parent).getNextParmAfter(thisParm);
		    if(result != null)
		        return result;
		    
		    parent = parent.getParent();
		}
		
	    if(parent instanceof KeywordContainer && parent != null){
	        return ((KeywordContainer)parent).getNextKeywordAfter(thisParm);
	    }
	    
	    return null;
	}
	private interface INextParmVisitor {
		public KeywordParmComposite getFirst();

		public boolean isParmOfInterest(KeywordParmComposite parm);

		public void actOnParm(KeywordParmComposite parm);

	}

	public void loopThroughFollowingParms(INextParmVisitor visitor) {
		IDdsElement currentElement = this;
		KeywordParmComposite current = visitor.getFirst();

		if (((IDdsElement) currentElement).getParent() == null) {
			currentElement = current;
		}

		boolean isFinishedLooping = false;
		while (true) {
			if (current != null) {
				if (current.getSourceLocation() == null) {
					// Ignore invalid parms
					current = (KeywordParmComposite) current.getNext();
					continue;
				} else if (visitor.isParmOfInterest(current)) {
					visitor.actOnParm(current);
					current = (KeywordParmComposite) current.getNext();
					continue;
				}
				isFinishedLooping = true;
			}

			if (isFinishedLooping || currentElement == null) {
				return;
			}

			currentElement = currentElement.getParent();

			if (!(currentElement == null)
					&& currentElement instanceof KeywordParmComposite) {
				current = (KeywordParmComposite) ((KeywordParmComposite) currentElement)
						.getNext();

			} else {
				return;
			}

			if (current == null) {
				return;
			}
		}
	}

	public void loopThroughParentParms(INextParmVisitor visitor) {
		IDdsElement currentElement = visitor.getFirst();

		while (currentElement != null
				&& currentElement instanceof ParmContainer) {
			ParmContainer current = (ParmContainer) currentElement;
			if (visitor.isParmOfInterest(current)) {

				visitor.actOnParm(current);

			}

			currentElement = current.getParent();

		}

	}

	public DdsLine getFirstLine() {
		if(getSourceLocation()==null) {
			return null;
		}
		return getSourceLocation().getLineAt(0);
	}

	public DdsLine getLastLine() {
		if(getSourceLocation()==null) {
			return null;
		}
		return getSourceLocation().getLastLine();
	}

	public KeywordContainer getKeywordContainer() {
		Keyword kwd = getKeyword();
		if (kwd != null) {
			return getKeyword().getKeywordContainer();
		}
		return null;
	}

	public DdsStatement getClosestDdsStatement() {
		return getDdsStatement();
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.IDdsElement#getCcsid()
	 * @generated NOT
	 */
	public int getCcsid() {
		DdsStatement statement = getDdsStatement();
		if (statement == null) {
			return 37;
		}
		return statement.getCcsid();
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.IDdsElement#generateSource(com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget)
	 * @generated NOT
	 */
	public void generateSource(ISourceGenerationTarget generationTarget) {

		List<KeywordParmComposite> parmsToMove = new ArrayList<KeywordParmComposite>();
		this.insertParm(getInsertionPoint(), parmsToMove, generationTarget);
		for (KeywordParmComposite parm : parmsToMove) {

			parm.generateSource(generationTarget
					.getGenerationTargetFor(parm));
		}

	}

	/**
	 * Utility function to insert a delimiter string based on the surrounding tokens'
	 * existing delimiters.
	 * @param generationTarget
	 * @generated NOT
	 */
	protected SourceIndex addTokenDelimiterBefore(SourceIndex insertionPoint,
			List<KeywordParmComposite> overlappedParms, ISourceGenerationTarget generationTarget) {
		String delimiter = null;
		if (isFirstParm() && !getKeyword().isImplicit()
		        && !hasRequiredOpeningParenthesis(insertionPoint.clone())) {
			delimiter = "("; //$NON-NLS-1$
		}

		else if (DdsLineUtil.needTokenDelimiterBefore(insertionPoint.getLine(),
				insertionPoint.getIndex())) {
			delimiter = " "; //$NON-NLS-1$
		}

		if (delimiter != null) {
			insertionPoint = insertString(delimiter, insertionPoint,
					overlappedParms, generationTarget, true,
					false, false);
		}
		return insertionPoint;
	}

	public boolean hasRequiredOpeningParenthesis(SourceIndex insertionPoint) {
		if (insertionPoint.getCharBefore() == '(') {
			return true;
		}
		return false;
	}

	/**
	 * Utility function to insert a delimiter based on existing tokens delimiters, and
	 * add required parens when needed.
	 * @param generationTarget
	 * @generated NOT
	 */
	protected SourceIndex addTokenDelimiterAfter(SourceIndex insertionPoint,
			List<KeywordParmComposite> overlappedParms, ISourceGenerationTarget generationTarget) {
		if (isLastParm() && !generationTarget.hasClosingParenthesis(getKeyword(), insertionPoint)) {
			insertionPoint = ((KeywordParmCompositeImpl) getKeyword()).insertString(")", insertionPoint, //$NON-NLS-1$
					overlappedParms, generationTarget, true, false, getParent() instanceof Keyword);
		}

		else if (DdsLineUtil.needTokenDelimiterAfter(insertionPoint.getLine(),
				insertionPoint.getIndex())) {
			insertionPoint = insertString(" ", insertionPoint, overlappedParms, //$NON-NLS-1$
					generationTarget, true, false, getParent() instanceof Keyword);
		}
		return insertionPoint;
	}

	/**
	 * Utility function to obtain this element's parent, and cast it to
	 * com.ibm.etools.iseries.dds.dom.ParmContainer
	 * 
	 * @return parent of this element, cast to com.ibm.etools.iseries.dds.dom.ParmContainer
	 * @generated NOT
	 */
	protected ParmContainer getParmContainer() {
		EObject parent = getParent();
		if (parent != null && parent instanceof ParmContainer) {
			return (ParmContainer) parent;
		}
		return null;
	}

	/**
	 * Utility function to find if this parm is the first parm in its containing keyword's
	 * parms.
	 * @generated NOT
	 */
	protected boolean isFirstParm() {
		if (getParent() instanceof Keyword) {
			if (getKeyword().getParmAt(0) == this) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Utility function to find if this parm is the last parm in its parent keyword's
	 * parms.
	 * @generated NOT
	 */
	protected boolean isLastParm() {
		List parms;
		if (getParent() instanceof Keyword) {
			parms = ((Keyword) getParent()).getParms();
		} else {
			return false;
		}

		if (parms.get(parms.size() - 1) == this) {
			return true;
		}

		return false;
	}

	/**
	 * Utility function to insert a string at the insertion point, continuing it on new
	 * lines when it does not fit on the current one.
	 * @generated NOT
	 */
	protected SourceIndex insertString(String insertedString,
            SourceIndex insertionPoint,
			List<KeywordParmComposite> overlappedParms, 
			ISourceGenerationTarget generationTarget,
			boolean isWhitespace, boolean isDefiningLine, 
			boolean isEndOfKeyword) {
	    return insertString(insertedString,insertionPoint,
                overlappedParms, 
                generationTarget,
                isWhitespace, isDefiningLine, isEndOfKeyword,0);
	}
	
	protected SourceIndex insertString(String insertedString,
			SourceIndex insertionPoint,
			List<KeywordParmComposite> overlappedParms, 
			ISourceGenerationTarget generationTarget,
			boolean isWhitespace, boolean isDefiningLine, 
			boolean isEndOfKeyword,int reserveSpaceOnLine) {
	    
		int segmentEnd = DdsLineUtil.calcLengthThatFitsInFunctionArea(
				insertionPoint, insertedString, getCcsid(), isEndOfKeyword,reserveSpaceOnLine);
		

		// the whole string fits on the current line.

		if (segmentEnd == -1) {
			insertionPoint = insertStringIntoLine(insertedString, insertionPoint,overlappedParms,isWhitespace);
			if(isDefiningLine && !isWhitespace){
				generationTarget.setDefiningLine(insertionPoint.getLine());
			}
		}
		else {
			// enough space left on the current line for some of the string.
			// if the string is long or the insertion point is not anchored to the
			// previous parm on this line, put as much on the current line and insert
			// a continuation character (broken string)

			if (segmentEnd != 0
					&& ((insertedString.length() > 10 && segmentEnd > 10)
					|| (getPrevious() == null ?
										!(getParent() instanceof ParmExpression) : 
										getPrevious().getSourceLocation().getLastLine() != insertionPoint.getLine()))) {
				insertStringIntoLine(insertedString.substring(0, segmentEnd),insertionPoint,overlappedParms,isWhitespace);
				insertionPoint.getLine().setContinuationAt(
						segmentEnd + insertionPoint.getIndex(), '-');
				insertedString = insertedString.substring(segmentEnd);
				if(isDefiningLine){
					generationTarget.setDefiningLine(insertionPoint.getLine());
				}
			}

			// else put a continuation character on the current line and just insert the
			// entire string at the start of the new line
			else {
				insertionPoint.getLine().setContinuationAt(insertionPoint.getIndex(),
						'+');
			}

			DdsLine line = generationTarget
					.addLineAfter(insertionPoint.getLine());
			insertionPoint = insertString(insertedString,
					new SourceIndex(line, 44),overlappedParms,generationTarget,isWhitespace,false,isEndOfKeyword);

		}
		return insertionPoint;
	}

	protected SourceIndex insertStringIntoLine(String insertedString,SourceIndex insertionPoint,List<KeywordParmComposite> overlappedParms,boolean isWhitespace){
	    DdsLine line = insertionPoint.getLine();
	    line.replace(insertedString, insertionPoint.getIndex());
        SourceLocation newLocation = DomPackage.eINSTANCE.getDomFactory()
	        .createSourceLocation(insertionPoint.getLine(),insertionPoint.getIndex(),
	            		insertedString.length());
	    
		loopThroughFollowingParms(new SubtractFromOverlappingParms(newLocation, overlappedParms)); 
		if (!isWhitespace) {
			// expand source location info for the element to include the inserted
			// string.
			if (getSourceLocation() == null) {
				setSourceLocation(newLocation);
			} else {
				getSourceLocation().mergeLocation(newLocation);
			}
		}
		boolean closingParenthesisInserted = insertedString.equals(")");
		for (IDdsElement currentElement = (this instanceof ParmContainer) ? this
					: getParent(); currentElement != null
					&& currentElement instanceof ParmContainer; currentElement = ((ParmContainer)currentElement)
					.getParent()) {
		        ParmContainer current = (ParmContainer) currentElement;
		        if(closingParenthesisInserted)current.mergeDelimiterSourceLocation(newLocation);
		        current.setSourceLocationInitialized(false);
		  }
		return getLocationBoundary(false, newLocation);
	}
	

	private class SubtractFromOverlappingParms implements
			INextParmVisitor {
		private SourceLocation _toBeSubtracted;

		private List<KeywordParmComposite> _overlappedParms;

		public SubtractFromOverlappingParms(SourceLocation toBeSubtracted,
				List<KeywordParmComposite> overlappedParms) {
			_toBeSubtracted = toBeSubtracted;
			_overlappedParms = overlappedParms;
		}

		public KeywordParmComposite getFirst() {
			return KeywordParmCompositeImpl.this.getNext();
		}

		public boolean isParmOfInterest(KeywordParmComposite parm) {

			return parm.getSourceLocation().isOverlappedBy(_toBeSubtracted);
		}

		public void actOnParm(KeywordParmComposite parm) {
			parm.getSourceLocation().subtractSegment(
					_toBeSubtracted.getSegmentAt(0));
			parm.removeFromSource(parm.getParent());
			if (_overlappedParms != null) {
				_overlappedParms.add(parm);
			}
		}
	}

	/**
	 * Returns the best guess for a line reference in source before this element.
	 * @see com.ibm.etools.iseries.dds.dom.IDdsElement#getLineBefore()
	 * @generated NOT
	 */
	public DdsLine getLineBefore() {
		SourceIndex loc = getInsertionPoint();
		return loc == null ? null : loc.getLine();
	}

	/**
	 * Returns the best guess for a insertion index within a line for this element.
	 * @generated NOT
	 */
	public SourceIndex getInsertionPoint() {
		KeywordParmComposite previous = this.getPreviousWithSource();
		if (previous == null) {
		    KeywordParmComposite next = getNextWithSource();
		    if(next == null){
		        //No other parm in the container has source
				if(getParent() instanceof Keyword && ((Keyword)getParent()).isImplicit())
				    return ((Keyword)getParent()).getInsertionPoint();
		        
				SourceIndex endKwd = getLocationBoundary(false, ((ISourceLocatable)getParent()).getSourceLocation());
				
				if(endKwd.getCharBefore() == ')') 
				    endKwd.setIndex(endKwd.getIndex() - 1);
				
				return endKwd;
		    }
		    else {
				return getLocationBoundary(true, next.getSourceLocation());
		    }
		}
		return getLocationBoundary(false, previous.getSourceLocation());
	}

	SourceIndex getLocationBoundary(boolean edge, SourceLocation location) {
		if (location == null || 
		    location.getSegmentCount() == 0) {
			return null;
		}
		LineSegment segment;
		int startOffset;
		if (edge) {
			segment = location.getSegmentAt(0);
		    startOffset = segment.getFirstCharacter();
		} else {
			segment = location.getSegmentAt(location.getSegmentCount() - 1);
			startOffset = segment.getFirstCharacter() + segment.getLength();
		}
		return new SourceIndex(segment.getLine(), startOffset);
	}

	public KeywordParmComposite getPreviousWithSource() {
		KeywordParmComposite previous = this;
		do {
			previous = previous.getPrevious();
		} while (previous != null && !(previous.hasSource()));
		return previous;
	}

	public boolean hasSource() {
		if (getSourceLocation() != null && getSourceLocation().getSegmentCount() > 0) {
			return true;
		}
		return false;
	}

	public KeywordParmComposite getPrevious() {
		ParmContainer parent = (ParmContainer) eContainer;
		if (parent != null) {
			int index = parent.getParms().indexOf(this);
			if (index == 0)
				return null;
			return (KeywordParmComposite) parent.getParmAt(index - 1);
		}
		return null;
	}

	public KeywordParmComposite getNextWithSource() {
		KeywordParmComposite next = this;
		do {
		    next = next.getNext();
		} while (next != null && !(next.hasSource()));
			return next;
	}

	public KeywordParmComposite getNext() {
		ParmContainer parent = (ParmContainer) eContainer;
		if (parent != null) {
			int index = parent.getParms().indexOf(this);
			if (index == parent.getParms().size() - 1)
				return null;
			return parent.getParmAt(index + 1);
		}
		return null;
	}

	public IDdsElementWithSource getParentWithSource() {
		return ElementWithSourceUtil.getParentWithSource(this);
	}
}
