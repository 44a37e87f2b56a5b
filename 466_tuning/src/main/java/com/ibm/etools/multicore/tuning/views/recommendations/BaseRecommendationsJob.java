package com.ibm.etools.multicore.tuning.views.recommendations;

import com.ibm.etools.multicore.tuning.advisor.IAdvisorResponse;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.recommendations.view.RecommendationsView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Base of the jobs that turn advisor responses for one activity (its data context) into recommendation
 * markers on the activity's folder, which the recommendations view lists.
 */
public abstract class BaseRecommendationsJob extends Job {

	/** The activity (data context) analysed. */
	protected UUID _dataContextID;
	/** How many responses are kept per query; no limit is configured, so all are kept. */
	protected int _num_recommendations = Integer.MAX_VALUE;

	public BaseRecommendationsJob(String name, UUID dataContextID) {
		super(name);
		_dataContextID = dataContextID;
	}

	/** Shows the recommendations view and reveals the activity in it. */
	protected void showView(final Activity activity) {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
				if (window == null || window.getActivePage() == null)
					return;
				try {
					RecommendationsView view = (RecommendationsView) window.getActivePage().showView(
							RecommendationsView.VIEW_ID);
					view.revealNodes(new Object[] { activity });
				} catch (PartInitException e) {
					Activator.logError(e.getLocalizedMessage(), e);
				}
			}
		});
	}

	/** Keeps one response per rule and function in the list: the one with the highest confidence. */
	protected void mergeResponsesLocal(List<IAdvisorResponse> responses) {
		List<IAdvisorResponse> merged = new ArrayList<IAdvisorResponse>();
		for (IAdvisorResponse response : responses)
			addOrKeepBest(merged, response);
		responses.clear();
		responses.addAll(merged);
	}

	/** Merges the lists of sibling nodes (e.g. the modules of a thread) into one list without duplicates. */
	protected List<IAdvisorResponse> mergeResponseListsSameLevel(List<List<IAdvisorResponse>> lists) {
		List<IAdvisorResponse> merged = new ArrayList<IAdvisorResponse>();
		for (List<IAdvisorResponse> list : lists)
			for (IAdvisorResponse response : list)
				addOrKeepBest(merged, response);
		return merged;
	}

	/**
	 * Merges a node's responses with the merged responses of its children: the node's own come first,
	 * and a child response for the same rule and function as one already there is not repeated.
	 */
	protected List<IAdvisorResponse> mergeResponseListsDifferentLevel(List<IAdvisorResponse> parentResponses,
			List<IAdvisorResponse> childResponses) {
		List<IAdvisorResponse> merged = new ArrayList<IAdvisorResponse>();
		for (IAdvisorResponse response : parentResponses)
			addOrKeepBest(merged, response);
		for (IAdvisorResponse response : childResponses)
			if (find(merged, response) < 0)
				merged.add(response);
		return merged;
	}

	/** Replaces the markers of the given type on the activity's folder with one marker per response. */
	protected void createMarkers(List<IAdvisorResponse> responses, String markerType) {
		Activity activity = TuningManager.instance().getSessionRoot().getActivityByID(_dataContextID);
		if (activity == null)
			return;
		IFolder folder = activity.getResource();
		if (folder == null || !folder.exists())
			return;
		try {
			folder.deleteMarkers(markerType, true, IResource.DEPTH_ZERO);
			for (Iterator<IAdvisorResponse> it = responses.iterator(); it.hasNext();) {
				IAdvisorResponse response = it.next();
				IMarker marker = folder.createMarker(markerType);
				marker.setAttribute(RecommendationsConstants.ATTRIBUTE_RECOMMENDATION_KEY, response.getRecommendationKey());
				marker.setAttribute(RecommendationsConstants.ATTRIBUTE_CONFIDENCE, String.valueOf(response.getConfidence()));
				marker.setAttribute(RecommendationsConstants.ATTRIBUTE_DATA_CONTEXT_ID, _dataContextID.toString());
				if (response.getQueryObject() instanceof FunctionTimingEntry)
					marker.setAttribute(RecommendationsConstants.ATTRIBUTE_FUNCTION_NAME,
							((FunctionTimingEntry) response.getQueryObject()).getFunctionTimingModel().getName());
			}
		} catch (CoreException e) {
			Activator.logError(e.getLocalizedMessage(), e);
		}
	}

	private static void addOrKeepBest(List<IAdvisorResponse> responses, IAdvisorResponse response) {
		int index = find(responses, response);
		if (index < 0)
			responses.add(response);
		else if (response.getConfidence() > responses.get(index).getConfidence())
			responses.set(index, response);
	}

	/** Index of the response for the same rule about the same object, or -1. */
	private static int find(List<IAdvisorResponse> responses, IAdvisorResponse response) {
		for (int i = 0; i < responses.size(); i++) {
			IAdvisorResponse other = responses.get(i);
			if (other.getRecommendationKey().equals(response.getRecommendationKey())
					&& sameSubject(other, response))
				return i;
		}
		return -1;
	}

	private static boolean sameSubject(IAdvisorResponse r1, IAdvisorResponse r2) {
		if (r1.getQueryObject() instanceof FunctionTimingEntry && r2.getQueryObject() instanceof FunctionTimingEntry)
			return ((FunctionTimingEntry) r1.getQueryObject()).getFunctionTimingModel().getFunction()
					.equals(((FunctionTimingEntry) r2.getQueryObject()).getFunctionTimingModel().getFunction());
		return r1.getQueryObject() == r2.getQueryObject();
	}
}
