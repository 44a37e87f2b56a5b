package com.ibm.etools.multicore.tuning.views.source.heatoutline;

/**
 * A generic element of the tree that is shown in the outline.
 *
 * @param <Wrapped> the type of the wrapped elements
 */
public interface IHeatOutlineElement<Wrapped> {
	public Wrapped[] getChildren();

	public Wrapped getParent();

	public int getStartLine();

	public int getEndLine();

	/**
	 * Returns the innermost element covering a one-based line, or null if none does.
	 */
	public Wrapped getElementAtLine(int line);
}
