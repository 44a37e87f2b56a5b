/*
 * Stand-in for Eclipse TPTP's Generic Log Adapter runtime (org.eclipse.hyades.logging.adapter),
 * which no registry serves. Only the members the project calls are present.
 */
package org.eclipse.hyades.logging.adapter;

/** A part of an adapter (context, sensor, parser, outputter...) placed in a tree of components. */
public interface IComponent {
    String getName();

    void setName(String name);

    IComponent getParent();

    void setParent(IComponent parent);

    /** The child components, in configured order (a context's first child is its sensor). */
    IComponent[] getComponents();

    void setComponents(IComponent[] components);

    /** Reads the configuration again; fails when it cannot be used. */
    void update() throws AdapterInvalidConfig;

    void stop();
}
