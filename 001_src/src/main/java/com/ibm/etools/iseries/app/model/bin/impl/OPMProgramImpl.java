/*
 * Implements the OPM program of the binary model as an EMF object with two features of its own:
 * the source container and the debuggable flag. Both are stored in fields and exposed through
 * typed accessors. The reflective eGet, eSet, eUnset and eIsSet switches map the BinPackage
 * feature IDs onto those accessors and pass any other ID to ExecutableImpl. Library and host name
 * are not stored; each call derives them from the inherited location through ISeriesModelUtil.
 */
package com.ibm.etools.iseries.app.model.bin.impl;

import com.ibm.etools.iseries.app.model.bin.BinPackage;
import com.ibm.etools.iseries.app.model.bin.OPMProgram;
import com.ibm.etools.iseries.app.model.util.ISeriesModelUtil;
import com.ibm.etools.systems.app.model.bin.impl.ExecutableImpl;
import com.ibm.etools.systems.app.model.src.SourceContainer;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An OPM program: made from one source member and debuggable by its own flag (it has no modules).
 */
public class OPMProgramImpl extends ExecutableImpl implements OPMProgram {

	protected SourceContainer sourceContainer = null;

	protected boolean debuggable = false;

	protected EClass eStaticClass() {
		return BinPackage.eINSTANCE.getOPMProgram();
	}

	public SourceContainer getSourceContainer() {
		return sourceContainer;
	}

	/**
	 * The field is always updated. Listeners get the old and new values only when
	 * eNotificationRequired reports that someone is listening.
	 */
	public void setSourceContainer(SourceContainer newSourceContainer) {
		SourceContainer oldSourceContainer = sourceContainer;
		sourceContainer = newSourceContainer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BinPackage.OPM_PROGRAM__SOURCE_CONTAINER, oldSourceContainer, sourceContainer));
	}

	public boolean isDebuggable() {
		return debuggable;
	}

	public void setDebuggable(boolean newDebuggable) {
		boolean oldDebuggable = debuggable;
		debuggable = newDebuggable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BinPackage.OPM_PROGRAM__DEBUGGABLE, oldDebuggable, debuggable));
	}

	public String getLibrary() {
		return ISeriesModelUtil.getLibrary(getLocation());
	}

	public String getHostName() {
		return ISeriesModelUtil.getHostName(getLocation());
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case BinPackage.OPM_PROGRAM__SOURCE_CONTAINER: return getSourceContainer();
			// The flag is boxed because reflective access returns objects.
			case BinPackage.OPM_PROGRAM__DEBUGGABLE: return isDebuggable() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case BinPackage.OPM_PROGRAM__SOURCE_CONTAINER: setSourceContainer((SourceContainer)newValue); return;
			// newValue must be a Boolean, since it is cast and unboxed without a check; null
			// throws here.
			case BinPackage.OPM_PROGRAM__DEBUGGABLE: setDebuggable(((Boolean)newValue).booleanValue()); return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case BinPackage.OPM_PROGRAM__SOURCE_CONTAINER: setSourceContainer(null); return;
			case BinPackage.OPM_PROGRAM__DEBUGGABLE: setDebuggable(false); return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set only when it differs from its default, a null container or a false
	 * flag. Unsetting a feature and setting it to its default therefore look the same.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case BinPackage.OPM_PROGRAM__SOURCE_CONTAINER: return sourceContainer != null;
			case BinPackage.OPM_PROGRAM__DEBUGGABLE: return debuggable;
		}
		return super.eIsSet(featureID);
	}

}
