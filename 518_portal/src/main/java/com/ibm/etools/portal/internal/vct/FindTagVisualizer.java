/*
 * Shows the find tag's visual only outside the portal designer: needsVisualization negates
 * VctUtil.isPortalDesigner, and doStart only delegates to AbstractConditionalVisualizer, which
 * acts on that answer. isReadOnlyVisual reports false for the visual.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

/**
 * At the Find tag, renders only outside the portal designer
 */
public class FindTagVisualizer extends AbstractConditionalVisualizer
{
	/**
	 * Constructor
	 *
	 */
	public FindTagVisualizer()
	{
	}
	
	/**
	 * @see com.ibm.etools.portal.internal.vct.AbstractConditionalVisualizer#doStart(com.ibm.etools.webedit.vct.Context)
	 */
	public VisualizerReturnCode doStart(Context context)
	{
		return super.doStart(context);
	}
	
	/**
	 * @see com.ibm.etools.webedit.vct.VctVisualizer#isReadOnlyVisual()
	 */
	public boolean isReadOnlyVisual()
	{
		return false;
	}

	/**
	 * @see com.ibm.etools.portal.internal.vct.AbstractConditionalVisualizer#needsVisualization(com.ibm.etools.webedit.vct.Context)
	 */
	protected boolean needsVisualization(Context context)
	{
		// False inside the portal designer, true anywhere else.
		return !VctUtil.isPortalDesigner(context);
	}
}
