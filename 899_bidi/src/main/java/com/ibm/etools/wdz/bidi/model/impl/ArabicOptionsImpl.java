/*
 * Holds four Arabic text-shaping modes (seen, lam-alef, tashkeel and yeh-hamza) as an EMF object
 * and converts them to and from an ArabicOptionSet. Each mode has a feature ID from 0 to 3, in
 * that order. The typed setters, the reflective eGet, eSet, eUnset and eIsSet switches and the
 * change notifications all share those IDs. Every mode starts at its AUTO_LITERAL default and
 * never holds null, because each setter maps null back to the default.
 */
package com.ibm.etools.wdz.bidi.model.impl;

import com.ibm.editors.utils.ArabicOptionSet;
import com.ibm.etools.wdz.bidi.model.ArabicOptions;
import com.ibm.etools.wdz.bidi.model.LamAlef;
import com.ibm.etools.wdz.bidi.model.ModelPackage;
import com.ibm.etools.wdz.bidi.model.Seen;
import com.ibm.etools.wdz.bidi.model.Tashkeel;
import com.ibm.etools.wdz.bidi.model.YehHamza;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ArabicOptionsImpl extends EObjectImpl implements ArabicOptions {
	public static final String copyright = "5724-L44 (C) Copyright Example Corp. 2006";

	/**
	 * These defaults serve four purposes: initial field values, the replacement for null input to
	 * the setters, the target of eUnset, and the reference value in eIsSet.
	 */
	protected static final Seen SEEN_MODE_EDEFAULT = Seen.AUTO_LITERAL;
	protected Seen seenMode = SEEN_MODE_EDEFAULT;
	protected static final LamAlef LAM_ALEF_MODE_EDEFAULT = LamAlef.AUTO_LITERAL;
	protected LamAlef lamAlefMode = LAM_ALEF_MODE_EDEFAULT;

	protected static final Tashkeel TASHKEEL_MODE_EDEFAULT = Tashkeel.AUTO_LITERAL;
	protected Tashkeel tashkeelMode = TASHKEEL_MODE_EDEFAULT;
	protected static final YehHamza YEH_HAMZA_MODE_EDEFAULT = YehHamza.AUTO_LITERAL;
	protected YehHamza yehHamzaMode = YEH_HAMZA_MODE_EDEFAULT;

	protected ArabicOptionsImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.Literals.ARABIC_OPTIONS;
	}

	public Seen getSeenMode() {
		return seenMode;
	}

	public void setSeenMode(Seen newSeenMode) {
		Seen oldSeenMode = seenMode;
		// Null is replaced by the default, so getSeenMode never returns null and
		// getArabicOptionSet can call getOption on it without a check.
		seenMode = newSeenMode == null ? SEEN_MODE_EDEFAULT : newSeenMode;
		// The notification is built only when adapters are listening. Its feature ID 0 must stay
		// equal to the case used in eGet, eSet, eUnset and eIsSet.
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSeenMode, seenMode));
	}

	public LamAlef getLamAlefMode() {
		return lamAlefMode;
	}

	public void setLamAlefMode(LamAlef newLamAlefMode) {
		LamAlef oldLamAlefMode = lamAlefMode;
		lamAlefMode = newLamAlefMode == null ? LAM_ALEF_MODE_EDEFAULT : newLamAlefMode;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLamAlefMode, lamAlefMode));
	}

	public Tashkeel getTashkeelMode() {
		return tashkeelMode;
	}

	public void setTashkeelMode(Tashkeel newTashkeelMode) {
		Tashkeel oldTashkeelMode = tashkeelMode;
		tashkeelMode = newTashkeelMode == null ? TASHKEEL_MODE_EDEFAULT : newTashkeelMode;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 2, oldTashkeelMode, tashkeelMode));
	}

	public YehHamza getYehHamzaMode() {
		return yehHamzaMode;
	}

	public void setYehHamzaMode(YehHamza newYehHamzaMode) {
		YehHamza oldYehHamzaMode = yehHamzaMode;
		yehHamzaMode = newYehHamzaMode == null ? YEH_HAMZA_MODE_EDEFAULT : newYehHamzaMode;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 3, oldYehHamzaMode, yehHamzaMode));
	}

	public ArabicOptionSet getArabicOptionSet() {
		// A new set is built on each call, and one option per mode is applied with setOneOption,
		// in the order lam-alef, seen, tashkeel, yeh-hamza.
		ArabicOptionSet result = new ArabicOptionSet();
		result.setOneOption(getLamAlefMode().getOption());
		result.setOneOption(getSeenMode().getOption());
		result.setOneOption(getTashkeelMode().getOption());
		result.setOneOption(getYehHamzaMode().getOption());
		return result;
	}

	public void loadArabicOptionSet(ArabicOptionSet optionSet) {
		// Each mode is read back from the set and passed through the setters, so every change
		// notifies like a direct set. A null lookup result falls back to AUTO_LITERAL.
		setLamAlefMode(LamAlef.getByOption(optionSet.getLamAlefMode()));
		setSeenMode(Seen.getByOption(optionSet.getSeenMode()));
		setTashkeelMode(Tashkeel.getByOption(optionSet.getTashkeelMode()));
		setYehHamzaMode(YehHamza.getByOption(optionSet.getYehHamzaMode()));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getSeenMode();
			case 1:
				return getLamAlefMode();
			case 2:
				return getTashkeelMode();
			case 3:
				return getYehHamzaMode();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setSeenMode((Seen)newValue);
				return;
			case 1:
				setLamAlefMode((LamAlef)newValue);
				return;
			case 2:
				setTashkeelMode((Tashkeel)newValue);
				return;
			case 3:
				setYehHamzaMode((YehHamza)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setSeenMode(SEEN_MODE_EDEFAULT);
				return;
			case 1:
				setLamAlefMode(LAM_ALEF_MODE_EDEFAULT);
				return;
			case 2:
				setTashkeelMode(TASHKEEL_MODE_EDEFAULT);
				return;
			case 3:
				setYehHamzaMode(YEH_HAMZA_MODE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Each mode is compared by reference against its default, so a feature reports as
				// set only when it differs from AUTO_LITERAL. After eUnset it reports as unset
				// again.
				return seenMode != SEEN_MODE_EDEFAULT;
			case 1:
				return lamAlefMode != LAM_ALEF_MODE_EDEFAULT;
			case 2:
				return tashkeelMode != TASHKEEL_MODE_EDEFAULT;
			case 3:
				return yehHamzaMode != YEH_HAMZA_MODE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// A proxy prints only the base description and does not read the mode fields.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (seenMode: ");
		result.append(seenMode);
		result.append(", lamAlefMode: ");
		result.append(lamAlefMode);
		result.append(", tashkeelMode: ");
		result.append(tashkeelMode);
		result.append(", yehHamzaMode: ");
		result.append(yehHamzaMode);
		result.append(')');
		return result.toString();
	}
}
