// Stand-in for Eclipse TPTP outside code (org.eclipse.hyades.models.cbe), which no registry serves.
package org.eclipse.hyades.models.cbe;

/** Factory of the CBE model; only its singleton is used here. */
public interface CBEFactory {
    CBEFactory eINSTANCE = new CBEFactory() {
    };
}
