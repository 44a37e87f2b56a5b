/*
 * Builds the preview page for the active document. The document's viewer type chooses the
 * registered viewers, and if there are none, null is returned. A viewer is picked by the last-used
 * ID in the plugin preferences, or else by the per-type default, or else the first one registered.
 * Its ID is recorded on the page before init.
 */
package com.ibm.etools.webedit.editor.page;

import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.preview.PreviewViewer;
import com.ibm.etools.webedit.core.preview.PreviewDocumentUtil;
import com.ibm.etools.webedit.core.preview.PreviewViewerInfo;
import com.ibm.etools.webedit.core.preview.PreviewViewerRegistry;
import com.ibm.etools.webedit.editor.WebEditPlugin;
import com.ibm.etools.webedit.editor.preference.HTMLPreferenceManager;
import com.ibm.sed.model.xml.XMLModel;

import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;

public class PreviewPageFactory {
	private PreviewPageFactory() {
		super();
	}
	public static IPreviewPage createPreviewPage(Composite container, HTMLEditDomain editDomain) {
		IPreviewPage returnObject = null;
		PreviewViewer aViewer = null;

		int type = 0;
		XMLModel model = ((HTMLCommandTarget)editDomain).getActiveModel();
		if (model != null) {
			// With no active model the type stays 0.
			type = PreviewDocumentUtil.getViewerType(model.getDocument());
		}
		
		List viewers = PreviewViewerRegistry.getPreviewViewers(type);
		if (viewers == null || viewers.isEmpty()) {
			return returnObject;
		}

		String viewerId = ""; //$NON-NLS-1$
		IPreferenceStore pref = WebEditPlugin.getDefault().getPreferenceStore();

		if(null != pref){
			viewerId = pref.getString("lastPreviewViewer"); //$NON-NLS-1$
		}
		
		HTMLPreferenceManager htmlPreferenceManager = HTMLPreferenceManager.getInstance();
		String defaultViewer = htmlPreferenceManager.getPreviewViewer(type);

		// A stored last-used ID takes precedence: if it is set but no longer registered, the
		// per-type default is not tried and the first viewer is used.
		if (viewerId != null && viewerId.length() != 0) {
			int size = viewers.size();
			for (int i = 0; i < size; i++) {
				if (viewerId.equals(((PreviewViewerInfo) viewers.get(i)).getId())) {
					aViewer = ((PreviewViewerInfo) viewers.get(i)).getViewer();
					defaultViewer = viewerId;
					break;
				}
			}
		} else
			if (defaultViewer != null && defaultViewer.length() > 0) {
				int size = viewers.size();
				for (int i = 0; i < size; i++) {
					if (defaultViewer.equals(((PreviewViewerInfo) viewers.get(i)).getId())) {
						aViewer = ((PreviewViewerInfo) viewers.get(i)).getViewer();
						break;
					}
				}
			}

		// For example, with viewers A and B and a stored ID C, neither loop matches, so A is used
		// and A's ID is recorded.
		if (aViewer == null) {
			// last viewer id cannot be found in preview viewers
			aViewer = ((PreviewViewerInfo) viewers.get(0)).getViewer();
			defaultViewer = ((PreviewViewerInfo) viewers.get(0)).getId();
		}

		if (aViewer != null){
  			returnObject = new PreviewPage(aViewer);
  			// The ID is set before init, which builds the canvas and creates the viewer.
  			returnObject.setViewerId(defaultViewer);
  			returnObject.init(container, editDomain);
  		}

		return returnObject;
	}
}
