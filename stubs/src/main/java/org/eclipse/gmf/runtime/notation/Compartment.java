/*
 * Stand-in for the compartment view of the GMF notation model (org.eclipse.gmf.runtime.notation),
 * which later versions of that model have; Maven Central serves only version 1.0, which lacks it.
 */
package org.eclipse.gmf.runtime.notation;

/** A view that holds the child views of a shape in one of its areas (e.g. a partition's contents). */
public interface Compartment extends Node
{
}
