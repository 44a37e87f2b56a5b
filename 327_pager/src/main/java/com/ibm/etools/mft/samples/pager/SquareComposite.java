package com.ibm.etools.mft.samples.pager;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;

/**
 * Composite whose computed height always equals its computed width.
 */
class SquareComposite extends Composite
{
	private final SurfPublisher _publisher;

	/**
	 * Constructor for SquareComposite.
	 * @param parent
	 * @param style
	 */
	SquareComposite(SurfPublisher a_publisher, Composite parent, int style)
	{
		super(parent, style);
		this._publisher = a_publisher;
	}

	public Point computeSize(int wHint, int hHint, boolean changed)
	{
		// The width is computed from the hints, then the height is forced to the same value, so
		// any hHint is ignored.
		Point computedSize = super.computeSize(wHint, hHint, changed);
		// keep the composite square: height follows width.
		computedSize.y = computedSize.x;
		return computedSize;
	}

}
