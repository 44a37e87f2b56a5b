package com.ibm.etools.umlx.cobol.model.impl;

import com.ibm.etools.umlx.cobol.model.CondSeq;
import com.ibm.etools.umlx.cobol.model.ModelPackage;
import com.ibm.etools.umlx.cobol.model.Sequence;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Cond Seq</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.impl.CondSeqImpl#getCond <em>Cond</em>}</li>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.impl.CondSeqImpl#getSeq <em>Seq</em>}</li>
 * </ul>
 */
public class CondSeqImpl extends EObjectImpl implements CondSeq {
	/**
	 * The copyright statement for this class.
	 */
	public static final String copyright = "Licensed Materials - Property of Example Corp\r\n\"Restricted Materials of Example Corp\"\r\n\r\n5724-T07 Example Workbench\r\n(C) Copyright Example Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON_NLS$
	/**
	 * The default value of the '{@link #getCond() <em>Cond</em>}' attribute.
	 * @see #getCond()
	 */
	protected static final String COND_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCond() <em>Cond</em>}' attribute.
	 * @see #getCond()
	 */
	protected String cond = COND_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSeq() <em>Seq</em>}' reference.
	 * @see #getSeq()
	 */
	protected Sequence seq;

	protected CondSeqImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.COND_SEQ;
	}

	public String getCond() {
		return cond;
	}

	public void setCond(String newCond) {
		String oldCond = cond;
		cond = newCond;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 0, oldCond, cond));
	}

	public Sequence getSeq() {
		return seq;
	}

	/**
	 * Stores the new sequence and adds the change notification to the given chain.
	 */
	public NotificationChain basicSetSeq(Sequence newSeq, NotificationChain msgs) {
		// This only sets the field and never touches the opposite end. Callers must update the
		// inverse themselves, as setSeq does.
		Sequence oldSeq = seq;
		seq = newSeq;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldSeq, newSeq);
			// The first notification starts the chain. Later ones are appended, so a single
			// dispatch delivers them all in order.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Replaces the sequence, updating the inverse side of the old and the new value.
	 */
	public void setSeq(Sequence newSeq) {
		// Old link removed, new link added, then the local field set, all gathered in one chain.
		// Reordering these steps would leave the two ends disagreeing while observers run.
		if (newSeq != seq) {
			NotificationChain msgs = null;
			if (seq != null)
				msgs = ((InternalEObject)seq).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newSeq != null)
				msgs = ((InternalEObject)newSeq).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetSeq(newSeq, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newSeq, newSeq));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				// The sequence side is removing the link, so only the field is cleared here;
				// calling setSeq would re-enter the inverse removal.
				return basicSetSeq(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getCond();
			case 1:
				return getSeq();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setCond((String)newValue);
				return;
			case 1:
				setSeq((Sequence)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setCond(COND_EDEFAULT);
				return;
			case 1:
				setSeq((Sequence)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Because the default is null, an empty condition string still counts as set.
				return COND_EDEFAULT == null ? cond != null : !COND_EDEFAULT.equals(cond);
			case 1:
				return seq != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (cond: "); //$NON-NLS-1$
		result.append(cond);
		result.append(')');
		return result.toString();
	}

} //CondSeqImpl
