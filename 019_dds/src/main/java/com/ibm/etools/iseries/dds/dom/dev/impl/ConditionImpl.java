package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.LineSegment;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.synch.ElementWithSourceUtil;
import com.ibm.etools.iseries.dds.dom.synch.IDdsElementWithSource;
import com.ibm.etools.iseries.dds.dom.synch.SourceIndex;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The common part of the conditions that decide whether a keyword, field or position applies:
 * the error flag every validatable element has, and the way up to the element the condition
 * belongs to.
 */
public abstract class ConditionImpl extends EObjectImpl implements Condition {

	protected static final boolean IN_ERROR_EDEFAULT = false;

	protected boolean inError = IN_ERROR_EDEFAULT;

	protected ConditionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DevPackage.eINSTANCE.getCondition();
	}

	public boolean isInError() {
		return inError;
	}

	public void setInError(boolean newInError) {
		boolean oldInError = inError;
		inError = newInError;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldInError, inError));
		}
	}

	/** The element that holds this condition. */
	public IDdsElement getParent() {
		return eContainer() instanceof IDdsElement ? (IDdsElement) eContainer() : null;
	}

	/** A condition's parent is the element that contains it, so there is nothing to set. */
	public void setParent(IDdsElement parent) {
	}

	public DdsModel getModel() {
		IDdsElement parent = getParent();
		return parent == null ? null : parent.getModel();
	}

	public IDdsElementWithSource getParentWithSource() {
		return ElementWithSourceUtil.getParentWithSource(this);
	}

	public DdsStatement getClosestDdsStatement() {
		return ElementWithSourceUtil.getDdsStatement(this);
	}

	/** Where the condition's source starts: the first column of its source location; null without source. */
	public SourceIndex getInsertionPoint() {
		SourceLocation location = getSourceLocation();
		if (location == null || location.getSegmentCount() == 0) {
			return null;
		}
		LineSegment first = location.getSegmentAt(0);
		return new SourceIndex(first.getLine(), first.getFirstCharacter());
	}

	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}
		return super.toString() + " (inError: " + inError + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
