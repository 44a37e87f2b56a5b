/*
 * Models an element that holds a source string and one contained macro screen. Each setter stores
 * the new value and, when listeners are attached, sends a SET notification with feature id 0 for
 * source or 1 for the macro screen. The reflective eGet, eSet, eUnset and eIsSet methods switch on
 * those same ids and hand any other feature to the dynamic fallbacks. Replacing the macro screen
 * goes through setMacroScreen: it detaches the old screen, attaches the new one, stores the field
 * through basicSetMacroScreen, and then sends all collected notifications together.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.Appinfo;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Appinfo</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.AppinfoImpl#getSource <em>Source</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.AppinfoImpl#getMacroScreen <em>Macro Screen</em>}</li>
 * </ul>
 * </p>
 */
public class AppinfoImpl extends EObjectImpl implements Appinfo {

    /**
	 * The default value of the '{@link #getSource() <em>Source</em>}' attribute.
	 * @see #getSource()
	 */
	protected static final String SOURCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSource() <em>Source</em>}' attribute.
	 * @see #getSource()
	 */
	protected String source = SOURCE_EDEFAULT;
	/**
	 * The cached value of the '{@link #getMacroScreen() <em>Macro Screen</em>}' containment reference.
	 * @see #getMacroScreen()
	 */
	protected MacroScreen macroScreen = null;

    public static final String copyright =
	   	"Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Creates a new <code>AppinfoImpl</code> instance.
     */
    protected AppinfoImpl() {
        super();
    }

	/**
	 * The reflective methods below resolve feature ids 0 and 1 against the class returned here.
	 */
	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getAppinfo();
	}

	/**
	 * Returns the source
	 * @return String
	 */
	public String getSource() {
		return source;
	}

	/**
	 * Sets the source
	 * @param newSource String
	 */
	public void setSource(String newSource) {
		// The old value is kept so the notification carries both old and new values. Nothing
		// checks for equality, so setting the same string again still notifies.
		String oldSource = source;
		source = newSource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSource, source));
	}

	/**
	 * Returns the macroScreen
	 * @return MacroScreen
	 */
	public MacroScreen getMacroScreen() {
		return macroScreen;
	}

	/**
	 * Stores the reference without touching the macro screen's side of the link. If a notification
	 * is needed, it becomes the chain when msgs is null and is appended otherwise. The caller must
	 * dispatch the returned chain.
	 */
	public NotificationChain basicSetMacroScreen(MacroScreen newMacroScreen, NotificationChain msgs) {
		MacroScreen oldMacroScreen = macroScreen;
		macroScreen = newMacroScreen;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldMacroScreen, newMacroScreen);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

    /**
     * Sets the macroScreen
     * @param newMacroScreen MacroScreen
     */
    public void setMacroScreen(MacroScreen newMacroScreen) {
        // Swapping in a different screen changes both ends of the link. Passing the current screen
        // (including null for null) skips the inverse calls and only sends a SET whose old and new
        // values are equal.
        if (newMacroScreen != macroScreen) {
            NotificationChain msgs = null;
            // -2 addresses the opposite end of the macro screen feature (id 1)
            if (macroScreen != null)
                msgs = ((InternalEObject)macroScreen).eInverseRemove(this, -2, null, msgs);
            if (newMacroScreen != null)
                msgs = ((InternalEObject)newMacroScreen).eInverseAdd(this, -2, null, msgs);
            // This runs after both inverse calls so that all notifications build up in the one
            // chain that is dispatched next.
            msgs = basicSetMacroScreen(newMacroScreen, msgs);
            // The chain stays null when no end produced a notification, so nothing is dispatched.
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, newMacroScreen, newMacroScreen));
    }

	/**
	 * Runs when the other end detaches itself from this object. Feature 1 only clears the field
	 * through basicSetMacroScreen, so it does not call back into the screen.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return basicSetMacroScreen(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID refers to this object's container rather than one of its own
		// features, so the container link is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * The resolve flag only reaches the dynamic fallback; ids 0 and 1 return the stored fields as
	 * they are.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getSource();
			case 1:
				return getMacroScreen();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setSource((String)newValue);
				return;
			case 1:
				setMacroScreen((MacroScreen)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setSource(SOURCE_EDEFAULT);
				return;
			case 1:
				setMacroScreen((MacroScreen)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// SOURCE_EDEFAULT is null, so this reduces to source != null: any non-null string
				// counts as set.
				return SOURCE_EDEFAULT == null ? source != null : !SOURCE_EDEFAULT.equals(source);
			case 1:
				return macroScreen != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited form. Otherwise " (source: ...)" is appended, for example
	 * "... (source: abc)", and a null source prints as "null".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (source: ");
		result.append(source);
		result.append(')');
		return result.toString();
	}

} //AppinfoImpl
