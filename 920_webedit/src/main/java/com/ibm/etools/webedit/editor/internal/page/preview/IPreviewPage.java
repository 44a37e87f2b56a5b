/*
 * Declares what a preview editor page must offer: lifecycle and disposal checks, access to and
 * swapping of its preview viewer, back and forward toolbar buttons, and page sizing. It also names
 * the preference key under which the last-used viewer id is kept.
 */
package com.ibm.etools.webedit.editor.internal.page.preview;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.page.PreviewPart;
import com.ibm.etools.webedit.common.preview.PreviewViewer;
import com.ibm.etools.webedit.core.preview.PreviewViewerInfo;
import com.ibm.etools.webedit.editor.internal.page.IWebPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolItem;

/**
 * An IWebPage for page in Preview
 */
public interface IPreviewPage extends IWebPage, PreviewPart {
	//  preference id
	public static final String LAST_VIEWER = "lastPreviewViewer"; //$NON-NLS-1$

	public void dispose();
	public boolean isDisposed();
	public PreviewViewer getViewer();
	public String getViewerId();
	public void setViewerId(String viewerId);
	public void setViewer(PreviewViewerInfo viewerInfo);
	/**
	 * Supplies the parent and edit domain that the implementation's lazy setup depends on, so it
	 * comes before other calls.
	 */
	public void init(Composite parent, HTMLEditDomain editDomain);
	public void setToolItems(ToolItem back, ToolItem forward);
	public void setPageSize(int pageWidth, int pageHeight, boolean isPixels);
}
