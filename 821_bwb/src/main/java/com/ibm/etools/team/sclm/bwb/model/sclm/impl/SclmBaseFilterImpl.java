/*
 * Holds a filter's project and development-group references as features 0 and 1, with proxy
 * resolution done lazily on read. The get methods replace a proxy with its resolved object and
 * send a RESOLVE notification, while the basicGet methods return the stored value untouched. eGet
 * picks between the two by its resolve flag.
 */
package com.ibm.etools.team.sclm.bwb.model.sclm.impl;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmGroup;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmPackage;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The model object SclmBaseFilter (features from id 0 on, in the order SclmPackageImpl creates them).
 */
public class SclmBaseFilterImpl extends EObjectImpl implements SclmBaseFilter {

	protected SclmProject project;

	protected SclmGroup developmentGroup;

	protected SclmBaseFilterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SclmPackage.Literals.SCLM_BASE_FILTER;
	}

	public SclmProject getProject() {
		// Resolution happens only on read. If eResolveProxy returns a different object, the field
		// keeps that object and listeners are told with RESOLVE, so later reads skip the work.
		if (project != null && project.eIsProxy()) {
			InternalEObject old = (InternalEObject) project;
			project = (SclmProject) eResolveProxy(old);
			if (project != old && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, 0, old, project));
		}
		return project;
	}

	public SclmProject basicGetProject() {
		return project;
	}

	public void setProject(SclmProject newProject) {
		SclmProject old = project;
		// No equality check, so setting the same project again still notifies.
		project = newProject;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, old, project));
	}

	public SclmGroup getDevelopmentGroup() {
		if (developmentGroup != null && developmentGroup.eIsProxy()) {
			InternalEObject old = (InternalEObject) developmentGroup;
			developmentGroup = (SclmGroup) eResolveProxy(old);
			if (developmentGroup != old && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, 1, old, developmentGroup));
		}
		return developmentGroup;
	}

	public SclmGroup basicGetDevelopmentGroup() {
		return developmentGroup;
	}

	public void setDevelopmentGroup(SclmGroup newDevelopmentGroup) {
		SclmGroup old = developmentGroup;
		developmentGroup = newDevelopmentGroup;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, old, developmentGroup));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				// With resolve false, a stored proxy is returned as it is, without loading its
				// target.
				if (resolve) return getProject();
				return basicGetProject();
			case 1:
				if (resolve) return getDevelopmentGroup();
				return basicGetDevelopmentGroup();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setProject((SclmProject) newValue);
				return;
			case 1:
				setDevelopmentGroup((SclmGroup) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unset stores null through the setter, so it notifies like any other set.
				setProject((SclmProject) null);
				return;
			case 1:
				setDevelopmentGroup((SclmGroup) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// A reference counts as set whenever it is non-null, even if it is an unresolved
				// proxy.
				return project != null;
			case 1:
				return developmentGroup != null;
		}
		return super.eIsSet(featureID);
	}

	/** This object for its own class and the interfaces it implements; null for anything else. */
	public Object getAdapter(Class adapter) {
		// isAssignableFrom accepts any supertype of the runtime class. For example, a
		// SclmArchdefFilterImpl asked for SclmBaseFilter returns itself.
		if (adapter.isAssignableFrom(getClass())) {
			return this;
		}
		return null;
	}
}
