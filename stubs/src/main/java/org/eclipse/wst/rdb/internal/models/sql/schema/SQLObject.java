/*
 * Stand-in for the Eclipse Web Tools relational database model (org.eclipse.wst.rdb, Web Tools
 * 1.0, the forerunner of the Data Tools Platform), which neither Debian nor Maven Central serves.
 * Only the members the project calls are present.
 */
package org.eclipse.wst.rdb.internal.models.sql.schema;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * An element of the SQL model, which is an EMF object. The model's own objects (the stand-in implementations)
 * provide the EMF members; a plain implementation that only reads values is no model object, and its EMF members
 * say so by throwing UnsupportedOperationException.
 */
public interface SQLObject extends EObject
{
    default EList<Adapter> eAdapters() { throw new UnsupportedOperationException(); }

    default boolean eDeliver() { throw new UnsupportedOperationException(); }

    default void eSetDeliver(boolean deliver) { throw new UnsupportedOperationException(); }

    default void eNotify(Notification notification) { throw new UnsupportedOperationException(); }

    default EClass eClass() { throw new UnsupportedOperationException(); }

    default Resource eResource() { throw new UnsupportedOperationException(); }

    default EObject eContainer() { throw new UnsupportedOperationException(); }

    default EStructuralFeature eContainingFeature() { throw new UnsupportedOperationException(); }

    default EReference eContainmentFeature() { throw new UnsupportedOperationException(); }

    default EList<EObject> eContents() { throw new UnsupportedOperationException(); }

    default TreeIterator<EObject> eAllContents() { throw new UnsupportedOperationException(); }

    default boolean eIsProxy() { throw new UnsupportedOperationException(); }

    default EList<EObject> eCrossReferences() { throw new UnsupportedOperationException(); }

    default Object eGet(EStructuralFeature feature) { throw new UnsupportedOperationException(); }

    default Object eGet(EStructuralFeature feature, boolean resolve) { throw new UnsupportedOperationException(); }

    default void eSet(EStructuralFeature feature, Object newValue) { throw new UnsupportedOperationException(); }

    default boolean eIsSet(EStructuralFeature feature) { throw new UnsupportedOperationException(); }

    default void eUnset(EStructuralFeature feature) { throw new UnsupportedOperationException(); }

    default Object eInvoke(EOperation operation, EList<?> arguments) throws InvocationTargetException { throw new UnsupportedOperationException(); }
}
