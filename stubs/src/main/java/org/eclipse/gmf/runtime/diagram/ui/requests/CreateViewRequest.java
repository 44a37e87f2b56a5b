/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest of the GMF runtime diagram
 * UI (no registry serves it): a creation request for views, each described by a descriptor that holds
 * the new view once made. Only the members the project uses are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.requests;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.View;

/** A request to create views, one per view descriptor. */
public class CreateViewRequest extends CreateRequest {

	private final List viewDescriptors;

	public CreateViewRequest(ViewDescriptor viewDescriptor) {
		this(Collections.singletonList(viewDescriptor));
	}

	public CreateViewRequest(List viewDescriptors) {
		this.viewDescriptors = viewDescriptors;
	}

	/** The descriptors of the views to create. */
	public List getViewDescriptors() {
		return viewDescriptors;
	}

	public Object getNewObject() {
		return viewDescriptors;
	}

	/** Says what view to make (element, semantic hint, preferences) and holds it once made. */
	public static class ViewDescriptor implements IAdaptable {
		private final IAdaptable elementAdapter;
		private final String semanticHint;
		private final PreferencesHint preferencesHint;
		private View view;

		public ViewDescriptor(IAdaptable elementAdapter, String semanticHint, PreferencesHint preferencesHint) {
			this.elementAdapter = elementAdapter;
			this.semanticHint = semanticHint;
			this.preferencesHint = preferencesHint;
		}

		public IAdaptable getElementAdapter() {
			return elementAdapter;
		}

		public String getSemanticHint() {
			return semanticHint;
		}

		public PreferencesHint getPreferencesHint() {
			return preferencesHint;
		}

		protected void setView(View view) {
			this.view = view;
		}

		/** The created view, when asked for a type it is an instance of; else null. */
		public Object getAdapter(Class adapter) {
			if (adapter != null && view != null && adapter.isInstance(view))
				return view;
			return null;
		}
	}
}
