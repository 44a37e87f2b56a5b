/*
 * Acts as an EMF document root: a mixed feature map holds the top-level content, including the
 * single library definition element, next to two string-to-string maps for XML namespace prefixes
 * and schema locations. Each container is created on first access. The library definition
 * accessors read and write that element through the mixed map rather than through a field of their
 * own. The reflective methods map ID 0 to the mixed map, 1 and 2 to the two string maps and 3 to
 * the library definition.
 */
package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.DocumentRoot;
import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.LibraryDefinitionType;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.DocumentRootImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.DocumentRootImpl#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.DocumentRootImpl#getLibraryDefinition <em>Library Definition</em>}</li>
 * </ul>
 * </p>
 */
public class DocumentRootImpl
    extends EObjectImpl
    implements DocumentRoot {
    /**
     * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute list.
     * @see #getMixed()
     */
    protected FeatureMap mixed;

    /**
     * The cached value of the '{@link #getXMLNSPrefixMap() <em>XMLNS Prefix Map</em>}' map.
     * @see #getXMLNSPrefixMap()
     */
    protected EMap<String,String> xMLNSPrefixMap;

    /**
     * The cached value of the '{@link #getXSISchemaLocation() <em>XSI Schema Location</em>}' map.
     * @see #getXSISchemaLocation()
     */
    protected EMap<String,String> xSISchemaLocation;

    protected DocumentRootImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return FacesLibraryPackage.Literals.DOCUMENT_ROOT;
    }

    public FeatureMap getMixed() {
        // Created lazily under feature ID 0; the library definition is stored inside this map, so
        // reading or setting it also creates the map.
        if (this.mixed == null)
            this.mixed = new BasicFeatureMap(this,
                    0);
        return this.mixed;
    }

    @SuppressWarnings("unchecked")
	public EMap<String, String> getXMLNSPrefixMap() {
        // Entries are EStringToStringMapEntryImpl objects owned by this root under feature ID 1;
        // the schema location map below has the same shape under ID 2.
        if (this.xMLNSPrefixMap == null)
            this.xMLNSPrefixMap = new EcoreEMap(
                    EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY,
                    EStringToStringMapEntryImpl.class, this,
                    1);
        return this.xMLNSPrefixMap;
    }

    @SuppressWarnings("unchecked")
	public EMap<String, String> getXSISchemaLocation() {
        if (this.xSISchemaLocation == null)
            this.xSISchemaLocation = new EcoreEMap(
                    EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY,
                    EStringToStringMapEntryImpl.class, this,
                    2);
        return this.xSISchemaLocation;
    }

    public LibraryDefinitionType getLibraryDefinition() {
        // Looks up the library definition entry in the mixed map, resolving a proxy when present,
        // and returns null when the map holds no such entry.
        return (LibraryDefinitionType)getMixed().get(
                FacesLibraryPackage.Literals.DOCUMENT_ROOT__LIBRARY_DEFINITION,
                true);
    }

    public NotificationChain basicSetLibraryDefinition(
            LibraryDefinitionType newLibraryDefinition,
            NotificationChain msgs) {
        // Adds to the mixed map without going through set, collecting notifications in msgs for
        // the caller to dispatch; eInverseRemove calls this with null.
        return ((FeatureMap.Internal)getMixed()).basicAdd(
                FacesLibraryPackage.Literals.DOCUMENT_ROOT__LIBRARY_DEFINITION,
                newLibraryDefinition, msgs);
    }

    /**
     * Replaces the library definition entry held in the mixed map; eUnset passes null here.
     */
    public void setLibraryDefinition(LibraryDefinitionType newLibraryDefinition) {
        ((FeatureMap.Internal)getMixed()).set(
                FacesLibraryPackage.Literals.DOCUMENT_ROOT__LIBRARY_DEFINITION,
                newLibraryDefinition);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd,
            int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 0:
            return ((InternalEList)getMixed()).basicRemove(otherEnd, msgs);
        case 1:
            return ((InternalEList)getXMLNSPrefixMap()).basicRemove(otherEnd,
                    msgs);
        case 2:
            return ((InternalEList)getXSISchemaLocation()).basicRemove(
                    otherEnd, msgs);
        case 3:
            // When the library definition is removed from its other end, this goes through
            // basicSetLibraryDefinition with null so the resulting notifications join msgs.
            return basicSetLibraryDefinition(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 0:
            if (coreType)
                return getMixed();
            return ((FeatureMap.Internal)getMixed()).getWrapper();
        case 1:
            // Non-core callers get the map view of the EMap instead of its entry list; the schema
            // location case below does the same.
            if (coreType)
                return getXMLNSPrefixMap();
            else
                return getXMLNSPrefixMap().map();
        case 2:
            if (coreType)
                return getXSISchemaLocation();
            else
                return getXSISchemaLocation().map();
        case 3:
            return getLibraryDefinition();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
	@Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 0:
            ((FeatureMap.Internal)getMixed()).set(newValue);
            return;
        // The EMap is treated as a Setting so a whole replacement value can be applied in one
        // call.
        case 1:
            ((EStructuralFeature.Setting)getXMLNSPrefixMap()).set(newValue);
            return;
        case 2:
            ((EStructuralFeature.Setting)getXSISchemaLocation()).set(newValue);
            return;
        case 3:
            setLibraryDefinition((LibraryDefinitionType)newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 0:
            getMixed().clear();
            return;
        case 1:
            getXMLNSPrefixMap().clear();
            return;
        case 2:
            getXSISchemaLocation().clear();
            return;
        case 3:
            setLibraryDefinition((LibraryDefinitionType)null);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 0:
            // Fields are read directly so the first three checks never create a container; the
            // library definition check goes through the getter and so creates the mixed map if it
            // is missing.
            return this.mixed != null && !this.mixed.isEmpty();
        case 1:
            return this.xMLNSPrefixMap != null && !this.xMLNSPrefixMap.isEmpty();
        case 2:
            return this.xSISchemaLocation != null && !this.xSISchemaLocation.isEmpty();
        case 3:
            return getLibraryDefinition() != null;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        final StringBuffer result = new StringBuffer(super.toString());
        result.append(" (mixed: ");
        // Only the mixed map is printed, which includes the library definition entry; the two
        // string maps are left out, and null prints if mixed was never created.
        result.append(this.mixed);
        result.append(')');
        return result.toString();
    }

} //DocumentRootImpl
