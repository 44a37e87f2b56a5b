/*
 * Reports that the capture content tag never needs visualization, leaving
 * AbstractConditionalVisualizer to act on that answer in every context.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.webedit.vct.Context;

/**
 * CaptureContentTag(portal:』CaptureContent』) Visualizer
 */
public class CaptureContentTagVisualizer extends AbstractConditionalVisualizer
{
	/**
	 * Visualization is never needed.
	 */
	@Override
	protected boolean needsVisualization(Context context) {
		return false;
	}
}
