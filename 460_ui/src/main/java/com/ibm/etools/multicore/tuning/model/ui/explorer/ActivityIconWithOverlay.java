package com.ibm.etools.multicore.tuning.model.ui.explorer;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ActivityState;
import com.ibm.etools.multicore.tuning.model.ui.Activator;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/**
 * Composite icon for an activity: the tool's icon with a state overlay and, for the session's
 * baseline activity, a baseline marker. State and baseline flag are captured at construction, so a
 * later state change needs a new descriptor.
 */
public class ActivityIconWithOverlay extends CompositeImageDescriptor
{
	private final ActivityState state;
	private final ImageDescriptor baseImage;
	private final boolean isBaseline;

	/**
	 * Creates a new ActivityIconWithOverlay
	 * @param activity Activity to create icon fragment for
	 * @throws RuntimeException if the activity or its tool extension are null.
	 */
	public ActivityIconWithOverlay(Activity activity)
	{
		Assert.isNotNull(activity);
		state = activity.getState();
		// Identity comparison: only the exact instance the parent reports as baseline gets the
		// marker. Assumes the activity has a parent.
		isBaseline = activity == activity.getParent().getBaselineActivity();
		
		baseImage = activity.getToolExtension().getIcon();
	}
	
	@Override
	protected void drawCompositeImage(int width, int height)
	{
		// Draw base icon
		drawImage(baseImage.getImageData(), 0, 0);
		
		// Draw an overlay, if any.
		ImageDescriptor overlay = null;
		// States other than these four draw no state overlay.
		switch (state)
		{
			case RUNNING:
			case WAITING:
				overlay = Activator.getImageDescriptor("icons/ovr16/current_tsk.gif"); //$NON-NLS-1$
				break;
			case COMPLETE:
				overlay = Activator.getImageDescriptor("icons/ovr16/completed_tsk.gif"); //$NON-NLS-1$
				break;
			case FAILED:
				overlay = Activator.getImageDescriptor("icons/ovr16/error_tsk.gif"); //$NON-NLS-1$
				break;
		}
		
		if (null != overlay)
		{
			int x = 9;
			int y = 0;
			
			// Failed activities put their overlay at the lower right, which is also where the
			// baseline marker goes, so a failed baseline activity shows both at the same spot with
			// the baseline marker on top.
			if (state == ActivityState.FAILED)
			{
				y = 9;
			}
			
			drawImage(overlay.getImageData(), x, y);
		}
		
		// Draw a baseline decorator, if any
		if (isBaseline)
		{
			ImageDescriptor baselineOverlay = Activator.getImageDescriptor("icons/ovr16/baseline_obj.gif"); //$NON-NLS-1$
			int x = 9;
			int y = 9;
			drawImage(baselineOverlay.getImageData(), x, y);			
		}
	}
	
	/**
	 * The composite takes the base icon's size; overlays at offset 9 are clipped if the base is
	 * smaller.
	 */
	@Override
	protected Point getSize()
	{
		ImageData data = baseImage.getImageData();
		return new Point(data.width, data.height);
	}
}
