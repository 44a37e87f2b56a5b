// Stand-in for outside code: org.eclipse.wst.jsdt.web.core's JsTranslationAdapter (JSDT web support, not served by any registry).
package org.eclipse.wst.jsdt.web.core.javascript;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.jsdt.core.IJavaScriptProject;
import org.eclipse.wst.jsdt.core.JavaScriptCore;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/** Adapter on a page's DOM document that makes (and keeps) the JavaScript translation of the page. */
public class JsTranslationAdapter implements INodeAdapter {

	private final IDOMModel fModel;
	private IJsTranslation fTranslation;

	public JsTranslationAdapter(IDOMModel model) {
		fModel = model;
	}

	public boolean isAdapterForType(Object type) {
		return IJsTranslation.class.equals(type);
	}

	public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
		// The page changed: the next request makes a new translation.
		fTranslation = null;
	}

	/** The translation of the page; a new one is made when none is kept or the caller asks for an up-to-date one. */
	public IJsTranslation getJsTranslation(boolean listenForChanges) {
		if (fTranslation == null || listenForChanges) {
			fTranslation = new JsTranslation(fModel.getStructuredDocument(), getJavaScriptProject(), listenForChanges);
		}
		return fTranslation;
	}

	private IJavaScriptProject getJavaScriptProject() {
		String baseLocation = fModel.getBaseLocation();
		if (baseLocation == null)
			return null;
		Path path = new Path(baseLocation);
		if (path.segmentCount() < 2)
			return null;
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(path.segment(0));
		return project.exists() ? JavaScriptCore.create(project) : null;
	}
}
