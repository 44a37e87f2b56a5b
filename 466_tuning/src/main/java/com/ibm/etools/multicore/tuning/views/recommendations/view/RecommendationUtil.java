package com.ibm.etools.multicore.tuning.views.recommendations.view;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

import com.ibm.etools.multicore.tuning.advisor.RecommendationResolver;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.recommendations.RecommendationsConstants;

/** Recommendations are markers (of the recommendation type and its sub-types) on an activity's folder. */
public class RecommendationUtil {

	private RecommendationUtil() {
	}

	/** The activity's recommendation markers, or null when the activity or its folder is missing. */
	public static IMarker[] getRecommendationsFromActivity(Activity activity) {
		if (activity == null || activity.getResource() == null || !activity.getResource().exists())
			return null;
		try {
			return activity.getResource().findMarkers(RecommendationsConstants.MARKER_ID_RECOMMENDATION, true,
					IResource.DEPTH_INFINITE);
		} catch (CoreException e) {
			Activator.logError(e.getLocalizedMessage(), e);
			return null;
		}
	}

	/** The short text of a recommendation: its key resolved with its values. */
	public static String getDescription(IMarker marker) {
		String key = marker.getAttribute(RecommendationsConstants.ATTRIBUTE_RECOMMENDATION_KEY, null);
		if (key == null)
			return marker.getAttribute(IMarker.MESSAGE, ""); //$NON-NLS-1$
		return RecommendationResolver.getShortDescription(key,
				marker.getAttribute(RecommendationsConstants.ATTRIBUTE_SHORT_DESCRIPTION_VALUES, null));
	}

	/** The function, module or compilation unit the recommendation is about ("" if none). */
	public static String getResourceName(IMarker marker) {
		String[] attributes = { RecommendationsConstants.ATTRIBUTE_FUNCTION_NAME,
				RecommendationsConstants.ATTRIBUTE_MODULE_NAME, RecommendationsConstants.ATTRIBUTE_COMPILATION_UNIT_NAME };
		for (String attribute : attributes) {
			String value = marker.getAttribute(attribute, null);
			if (value != null)
				return value;
		}
		return ""; //$NON-NLS-1$
	}
}
