/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest of the GMF
 * runtime diagram UI (no registry serves it): a request to create one view together with its semantic
 * element. Only the members the project uses are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.requests;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;

/** A request to create a view and its element, described by one descriptor. */
public class CreateViewAndElementRequest extends CreateViewRequest {

	public CreateViewAndElementRequest(ViewAndElementDescriptor viewAndElementDescriptor) {
		super(viewAndElementDescriptor);
	}

	/** The descriptor of the view and element to create. */
	public ViewAndElementDescriptor getViewAndElementDescriptor() {
		return (ViewAndElementDescriptor) getViewDescriptors().get(0);
	}

	/** A view descriptor whose element is created with the view. */
	public static class ViewAndElementDescriptor extends ViewDescriptor {
		public ViewAndElementDescriptor(IAdaptable elementAdapter, String semanticHint, PreferencesHint preferencesHint) {
			super(elementAdapter, semanticHint, preferencesHint);
		}
	}
}
