/*
 * Models a DDS keyword that may carry an optional condition, held as a containment reference with
 * feature ID 7, and extends the base keyword's EMF reflective accessors to cover it. When a
 * condition is present, source handling changes. Inserting parameters also generates the
 * condition's source. Removing the keyword from source rebuilds the whole ConditionedKeywordGroup
 * that shares its condition. Layout puts a conditioned keyword on a new line unless the previous
 * keyword has an equal condition. A self-healing keyword whose first source line differs from its
 * statement's line gets an IndicatorConditionSynchronizer, kept in a field so that
 * removeSourceListeners can later detach it.
 */
package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.ConditionContainer;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.IConditionable;
import com.ibm.etools.iseries.dds.dom.impl.KeywordImpl;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.IndicatorConditionSynchronizer;
import com.ibm.etools.iseries.dds.dom.synch.SourceIndex;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Conditionable Keyword</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl#getCondition <em>Condition</em>}</li>
 * </ul>
 * </p>
 */
public class ConditionableKeywordImpl extends KeywordImpl implements ConditionableKeyword {
	public static final String copyright =" \u00a9 Copyright IBM Corp 2004, 2006. All rights reserved."; //$NON-NLS-1$
	
	/**
	 * The cached value of the '{@link #getCondition() <em>Condition</em>}' containment reference.
	 * @see #getCondition()
	 */
	protected Condition condition = null;
	/**
	 * Set by createListeners only when the keyword has source starting on a different line than
	 * its DDS statement; removeSourceListeners resets it to null.
	 */
	private IndicatorConditionSynchronizer _indicatorSynchronizer;
	

	protected ConditionableKeywordImpl() {
		super();
	}

	protected ConditionableKeywordImpl(KeywordId newId, DdsType newDdsType) {
		super(newId, newDdsType);
	}

	@Override
	protected EClass eStaticClass() {
		return DevPackage.eINSTANCE.getConditionableKeyword();
	}

	public Condition getCondition() {
		return condition;
	}

	/**
	 * Stores the new condition without touching container links. Any SET notification for feature
	 * 7 is appended to msgs, or becomes the chain when msgs is null, so the caller can dispatch
	 * everything at once.
	 */
	public NotificationChain basicSetCondition(Condition newCondition, NotificationChain msgs) {
		Condition oldCondition = condition;
		condition = newCondition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldCondition, newCondition);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}
	
	/**
	 * Get the 0 (zero) relative line this Keyword is on
	 * @return The line
	 */
	public DdsLine getLine() {
		// Returns null when the keyword has no source location; otherwise returns the first line
		// that location covers.
		SourceLocation location = getSourceLocation();
		if (location != null)
			return location.getLineAt(0);
		return null;
	}

	public boolean isActive(WrittenRecord writeContext)
	{
		// Delegates to the condition, so callers should only use this when isConditioned() is
		// true.
		return getCondition().isSatisfiedBy(writeContext);
	}

	public void setCondition(Condition newCondition) {
		// On a real change, the old condition is first detached from this container and the new
		// one attached, then the field is stored. All of these notifications are dispatched
		// together. The value -8 is EMF's opposite-feature encoding of feature 7 (-1 minus 7).
		// Setting the same value still fires a SET with equal old and new values.
		if (newCondition != condition) {
			NotificationChain msgs = null;
			if (condition != null)
				msgs = ((InternalEObject)condition).eInverseRemove(this, -8, null, msgs);
			if (newCondition != null)
				msgs = ((InternalEObject)newCondition).eInverseAdd(this, -8, null, msgs);
			msgs = basicSetCondition(newCondition, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newCondition, newCondition));
	}

	public boolean isConditioned() {
		if (getCondition() != null) return true;
		return false;
	}

	/**
	 * Conditioned keywords always start a new source line; unconditioned ones never ask for one.
	 */
	public boolean isGenerateOnNewLine() {
	  return isConditioned();
	}
	
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID names one of this object's own containment features. A negative ID
		// means this object is leaving its own container.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return basicSetSourceLocation(null, msgs);
				case 3:
					return ((InternalEList)getParms()).basicRemove(otherEnd, msgs);
				case 7:
					return basicSetCondition(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// IDs 0 to 6 are the inherited keyword features and 7 is the condition. Boolean features
		// are returned boxed.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getSourceLocation();
			case 2:
				return getDdsString();
			case 3:
				return getParms();
			case 4:
				return getId();
			case 5:
				return isInherited() ? Boolean.TRUE : Boolean.FALSE;
			case 6:
				return isImplicit() ? Boolean.TRUE : Boolean.FALSE;
			case 7:
				return getCondition();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// The DDS string (ID 2) has no case here, so setting it falls through to eDynamicSet.
		// Parms (ID 3) are replaced wholesale by clearing the list and adding the given
		// collection.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(((Boolean)newValue).booleanValue());
				return;
			case 1:
				setSourceLocation((SourceLocation)newValue);
				return;
			case 3:
				getParms().clear();
				getParms().addAll((Collection)newValue);
				return;
			case 4:
				setId((KeywordId)newValue);
				return;
			case 5:
				setInherited(((Boolean)newValue).booleanValue());
				return;
			case 6:
				setImplicit(((Boolean)newValue).booleanValue());
				return;
			case 7:
				setCondition((Condition)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(false);
				return;
			case 1:
				setSourceLocation((SourceLocation)null);
				return;
			case 3:
				getParms().clear();
				return;
			case 4:
				setId(ID_EDEFAULT);
				return;
			case 5:
				setInherited(false);
				return;
			case 6:
				setImplicit(false);
				return;
			case 7:
				setCondition((Condition)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return inError;
			case 1:
				return sourceLocation != null;
			case 2:
				// The DDS string counts as set when it differs from its default, with a null
				// default compared by reference.
				return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT.equals(getDdsString());
			case 3:
				return parms != null && !parms.isEmpty();
			case 4:
				return id != ID_EDEFAULT;
			case 5:
				return inherited;
			case 6:
				return implicit;
			case 7:
				return condition != null;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		// IConditionable contributes no features. ConditionContainer's feature 0 is the condition,
		// so derived ID 7 maps to base ID 0. Every other class is handled by the superclass.
		if (baseClass == IConditionable.class) {
			return -1;
		}
			if (baseClass == ConditionContainer.class) {
				switch (derivedFeatureID) {
					case 7: return 0;
					default: return -1;
				}
			}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		// Inverse of eBaseStructuralFeatureID: ConditionContainer's base feature 0 maps back to
		// derived ID 7.
		if (baseClass == IConditionable.class) {
			return -1;
		}
			if (baseClass == ConditionContainer.class) {
				switch (baseFeatureID) {
					case 0: return 7;
					default: return -1;
				}
			}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}


	public SourceIndex insertParm(SourceIndex insertionPoint, List<KeywordParmComposite> overlappedParms, ISourceGenerationTarget generationTarget) {
	  // The base class inserts the parms first. Then, for a conditioned keyword, the condition
	  // generates its source into a child target whose defining line is the generator's current
	  // line. The returned insertion point is the one from the parm insert.
	  SourceIndex insertionPointAfterParmInsert = super.insertParm(insertionPoint, overlappedParms, generationTarget);
	  
	  if (isConditioned()) {
      ISourceGenerationTarget childTarget = generationTarget.getGenerationTargetFor(getCondition());
      childTarget.setDefiningLine(generationTarget.getCurrentLine());
      getCondition().generateSource(childTarget);
	  }
	  return insertionPointAfterParmInsert;
	}
	
  @Override
  public void removeFromSource(IDdsElement parent) {
    // Removing only this keyword's lines would disturb keywords that share its condition. Instead,
    // all lines spanned by the group are removed, this keyword is dropped from the group, and the
    // remaining keywords regenerate their source. With assertions disabled, a parent that is not a
    // KeywordContainer fails at the cast instead.
    if (isConditioned()) {
      assert(parent instanceof KeywordContainer);
      ConditionedKeywordGroup group = new ConditionedKeywordGroup(this, (KeywordContainer)parent);
      group.removeFromSource(parent);

      // drop this keyword from the group
      group.remove(this);
      // generate again
      group.generateSource();
    }
    else
      super.removeFromSource(parent);
  }

  /**
   * Create Listeners to keep the source up to date
   */
  public void createListeners()
  {
    // Only keywords that are self-healing and have source can get a synchronizer. Base listeners
    // are created in every case.
    if (isSelfHealingAndHasSource()) {
      if (getSourceLocation() != null) {
        // if this DDS statement has a condition
        if (getDdsStatement().getLine() != getSourceLocation().getLineAt(0)) {
          _indicatorSynchronizer = IndicatorConditionSynchronizer.createListeners(this);
        }
      }
    }
    super.createListeners();
  }

  public void removeListeners()
  {
    // Detaches only the indicator synchronizer.
    removeSourceListeners();
  }

  public void removeSourceListeners()
  {
    // Uses the same line test as createListeners. The null check on the synchronizer covers
    // keywords whose listeners never created one.
    if ((getSourceLocation() != null) && (getDdsStatement() != null)) {
      // if this DDS statement has a condition
      if (getDdsStatement().getLine() != getSourceLocation().getLineAt(0) && _indicatorSynchronizer != null) {
        _indicatorSynchronizer.removeListeners();
        _indicatorSynchronizer = null;
      }
    }
  }

	public boolean isGenerateOnSameLine(Keyword previous) {
		// The previous keyword is cast, so it must be a ConditionableKeyword. The result is true
		// only when both keywords are conditioned and their conditions are equal. For example, two
		// keywords under an equal condition share a line, while an unconditioned pair gets false.
		if (isConditioned() && ((ConditionableKeyword)previous).isConditioned() && getCondition().equals(((ConditionableKeyword)previous).getCondition()))
			return true;
		return false;
	}

	public List<EStructuralFeature> getChildFeaturesContainingSource() {
		// Adds the condition feature to the base list so that traversals of source-bearing
		// children also reach the condition.
		List<EStructuralFeature> features = super.getChildFeaturesContainingSource();
		features.add(DevPackage.eINSTANCE.getConditionContainer_Condition());
		return features;
	}

} //ConditionableKeywordImpl
