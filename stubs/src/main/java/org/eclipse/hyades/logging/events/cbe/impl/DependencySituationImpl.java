/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logging.events.cbe.*;

public class DependencySituationImpl extends SituationTypeImpl implements DependencySituation {
    protected int classifierId() { return 9; }
    protected String dependencyDisposition = null;
    public String getDependencyDisposition() { return dependencyDisposition; }
    public void setDependencyDisposition(String value) { dependencyDisposition = value; }
    public void init() {
        super.init();
        dependencyDisposition = null;
    }
}
