/*
 * A parenthesized group of keyword parameters in the DDS model. It inherits the sub-parm list,
 * lookup and source-location merging from ParmContainerImpl, and adds three things: an expression
 * id taken from a nearby reserved-word parm, text wrapped in "(" and ")", and source generation
 * that writes those parentheses. During generation, the inherited insertParm calls
 * addTokenDelimiterBefore, then insertSubParms, then addTokenDelimiterAfter. The opening delimiter
 * location recorded in the first step is later merged by getSourceLocation into the container's
 * overall location.
 */
package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmContainer;
import com.ibm.etools.iseries.dds.dom.ParmExpression;
import com.ibm.etools.iseries.dds.dom.ReservedWordId;
import com.ibm.etools.iseries.dds.dom.ReservedWordParm;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.SourceIndex;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Parm Expression</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.ParmExpressionImpl#getParms <em>Parms</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.ParmExpressionImpl#getExpressionId <em>Expression Id</em>}</li>
 * </ul>
 * 
 */
public class ParmExpressionImpl extends ParmContainerImpl implements ParmExpression {
	/**
	 * Lazily derived by getExpressionId and reused after that; no code here resets it when the
	 * parms list changes.
	 */
	private ReservedWordId _expressionId;
	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved.";

	/**
	 * The default value of the '{@link #getExpressionId() <em>Expression Id</em>}' attribute.
	 * 
	 * @see #getExpressionId()
	 */
	protected static final ReservedWordId EXPRESSION_ID_EDEFAULT = ReservedWordId.UNKNOWN_LITERAL;

	protected ParmExpressionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DomPackage.eINSTANCE.getParmExpression();
	}

	/**
	 * Feature 1 is the owned source location and 3 is the parms containment list. A negative
	 * featureID refers to the container link and detaches this object from its parent.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 1:
				return basicSetSourceLocation(null, msgs);
			case 3:
				return ((InternalEList) getParms()).basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return isInError() ? Boolean.TRUE : Boolean.FALSE;
		case 1:
			return getSourceLocation();
		case 2:
			return getDdsString();
		case 3:
			return getParms();
		// The expression id is derived, so reading it may run the lookup in getExpressionId and
		// cache the result.
		case 4:
			return getExpressionId();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setInError(((Boolean) newValue).booleanValue());
			return;
		case 1:
			setSourceLocation((SourceLocation) newValue);
			return;
		// Features 2 and 4 have no case here, so writes to them go to eDynamicSet.
		case 3:
			getParms().clear();
			getParms().addAll((Collection) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setInError(false);
			return;
		case 1:
			setSourceLocation((SourceLocation) null);
			return;
		case 3:
			getParms().clear();
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return inError;
		case 1:
			return sourceLocation != null;
		case 2:
			return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT.equals(getDdsString());
		case 3:
			return parms != null && !parms.isEmpty();
		case 4:
			// This call computes and caches the id if it is not cached yet, so it can change
			// _expressionId. A result of UNKNOWN_LITERAL counts as unset.
			return getExpressionId() != EXPRESSION_ID_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.ParmExpression#getExpressionId()
	 */
	public ReservedWordId getExpressionId() {
		// The lookup order is: first own parm, then last own parm, then the sibling just before
		// this expression in its container. For example, with parent parms [R, this], where R is a
		// ReservedWordParm and neither end of this is one, the id becomes R's id.
		if (_expressionId == null) {
			// looks for a leading parm of type ReservedWordParm and
			// uses its reservedWordId
			KeywordParmComposite parm = getParmAt(0);
			if (parm != null && parm instanceof ReservedWordParm) {
				_expressionId = ((ReservedWordParm) parm).getId();
			} else {
				// looks for an ending parm of type ReservedWordParm
				parm = getParmAt(getParms().size() - 1);
				if (parm != null && parm instanceof ReservedWordParm) {
					_expressionId = ((ReservedWordParm) parm).getId();
				} else {

					// looks for a preceding ReservedWordParm in the container
					ParmContainer parmCnr = (ParmContainer) eContainer;
					if (parmCnr != null) {
						int thisParmsPos = parmCnr.getParms().indexOf(this);
						// A position of 0 means nothing precedes this expression, and -1 means it
						// is not in the list. Either way, no sibling is checked.
						if (thisParmsPos > 0) {
							parm = parmCnr.getParmAt(thisParmsPos - 1);
							if (parm != null && parm instanceof ReservedWordParm) {
								_expressionId = ((ReservedWordParm) parm).getId();
							}
						}
					}
				}
			}
			// The fallback is cached too, so later calls return UNKNOWN_LITERAL without searching
			// again.
			if (_expressionId == null) {
				_expressionId = ReservedWordId.UNKNOWN_LITERAL;
			}
		}

		return _expressionId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.ParmContainer#getDdsString(boolean, boolean)
	 */
	public String getDdsString(boolean isJava, boolean isOrientationLTR) {
		// The inherited text joins the sub parms with single spaces. For sub parms "A" and "B" the
		// result is "(A B)".
		return new StringBuilder("(").append(super.getDdsString(isJava, isOrientationLTR)).append(")").toString();
	}

	public void accept(IVisitor visitor) {
		// When the visitor returns true, the children are skipped, but the end callback below
		// still runs.
		if (!visitor.visitParmExpression(this)) {
			EList parms = getParms();
			KeywordParmComposite parm = null;

			for (int i = 0; i < parms.size(); i++) {
				parm = (KeywordParmComposite) parms.get(i);
				parm.accept(visitor);
			}
		}
		visitor.visitEndOfParmExpression(this);
	}

	protected SourceIndex addTokenDelimiterBefore(SourceIndex insertionPoint, List<KeywordParmComposite> overlappedParms,
			ISourceGenerationTarget generationTarget) {
		insertionPoint = super.addTokenDelimiterBefore(insertionPoint, overlappedParms, generationTarget);

		// The one-character delimiter location is taken at the insertion point before "(" is
		// written. getSourceLocation later merges it into the whole expression's location and
		// clears it.
		setDelimiterSourceLocation(DomPackage.eINSTANCE.getDomFactory().createSourceLocation(insertionPoint.getLine(),
				insertionPoint.getIndex(), 1));

		// reserve room for the first sub parm next to the opening parenthesis
		int additionalCharsToReserve = 0;
		// For example, a first sub parm whose DDS text is "ABC" adds 3 reserved characters to the
		// single "(".
		if (size() > 0) {
			additionalCharsToReserve = getParmAt(0).getDdsString().length();
		}

		insertionPoint = insertString("(", insertionPoint, overlappedParms, generationTarget, true, false, false,
				additionalCharsToReserve);

		return insertionPoint;
	}

	protected SourceIndex addTokenDelimiterAfter(SourceIndex insertionPoint,
			List<KeywordParmComposite> overlappedParms, ISourceGenerationTarget generationTarget) {
		// This mirrors the opening side: the inherited delimiter comes first before "(", and here
		// ")" is written before the inherited trailing delimiter.
		insertionPoint = insertString(")", insertionPoint, overlappedParms, generationTarget, true, false, false);
		insertionPoint = super.addTokenDelimiterAfter(insertionPoint, overlappedParms, generationTarget);
		return insertionPoint;
	}

} // ParmExpressionImpl
