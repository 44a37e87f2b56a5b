/*
 * Builds a preview page from the viewers registered for the document type of the editor's active
 * model, using type 0 when there is no model. The viewer whose id matches the last-viewer
 * preference is preferred; otherwise the first registered viewer is used. Null is returned when no
 * viewers are registered.
 */
package com.ibm.etools.webedit.editor.internal.page.preview;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.preview.PreviewViewer;
import com.ibm.etools.webedit.core.preview.PreviewDocumentUtil;
import com.ibm.etools.webedit.core.preview.PreviewViewerInfo;
import com.ibm.etools.webedit.core.preview.PreviewViewerRegistry;
import com.ibm.etools.webedit.editor.WebEditPlugin;

import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Has only static methods; the private constructor prevents instances.
 */
public class PreviewPageFactory {
	/** 
	 * Constructor
	 */
	private PreviewPageFactory(){};

	/**
	 * Creates a new preview page.
	 * @param parent
	 * @param editor
	 */
	public static IPreviewPage createPreviewPage(Composite parent, HTMLEditDomain editor){

		IPreviewPage previewPage = null;
		List viewerList = null;
		
		int docType = 0;
		IDOMModel model = editor.getActiveModel();
		if(model != null)
			docType = PreviewDocumentUtil.getViewerType(model.getDocument());
		viewerList = PreviewViewerRegistry.getPreviewViewers(docType);
		
		// A missing or empty list yields null, so callers must handle an editor that has no
		// preview page.
		if( viewerList == null || viewerList.isEmpty())
			return previewPage;

		// Search the control to use
		String id=""; //$NON-NLS-1$
		IPreferenceStore prefStore = WebEditPlugin.getDefault()
				.getPreferenceStore();
		if (prefStore != null)
			id = prefStore.getString(IPreviewPage.LAST_VIEWER);
		String value=""; //$NON-NLS-1$
		PreviewViewer viewer = null;

		// An empty preference value, which is the store's default when nothing is saved, skips the
		// search.
		if(id != null && id.length() > 0){
			int max = viewerList.size();
			for (int i = 0; i < max; i++) {
				if (id.equals(((PreviewViewerInfo)viewerList.get(i)).getId())) {
					viewer = ((PreviewViewerInfo)viewerList.get(i)).getViewer();
					value = id;
					break;
				}
			}
		}
		// Example: a stored id that matches no entry, or a matched entry whose viewer is null,
		// falls back to entry 0 and its id.
		if (viewer == null) { // return default viewer
			viewer = ((PreviewViewerInfo)viewerList.get(0)).getViewer();
			value = ((PreviewViewerInfo)viewerList.get(0)).getId();
		} 

		if( viewer != null){
			previewPage = new PreviewPage(viewer);
			previewPage.setViewerId(value);
			previewPage.init(parent, editor);
		}
		
		return previewPage;
	}
	
	/**
	 * return number of viewers
	 * 
	 * @return int number of viewers
	 */
	public static int getNumberOfPreviewViewers(HTMLEditDomain editor){
		// Uses the same document type rule as createPreviewPage, so the count covers the same
		// viewers.
		IDOMModel model = editor.getActiveModel();
		int docType = 0;
		if(model != null)
			docType = PreviewDocumentUtil.getViewerType(model.getDocument());
		return PreviewViewerRegistry.getNumberOfPreviewViewers(docType);
	}
}
