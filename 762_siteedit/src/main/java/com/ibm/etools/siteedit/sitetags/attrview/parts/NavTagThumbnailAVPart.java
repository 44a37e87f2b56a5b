/*
 * Shows a 200 by 70 pixel thumbnail of a navigation-tag template inside an attribute view, drawn
 * on one label in a one-column container with no margins. On each update, updatePreview picks one
 * of two HTML templates from the plugin bundle by the data component's attribute name and resolves
 * it to a local file. createThumbnails then loads that file into a DOM model, which is kept in a
 * field and reused on later updates. Before rendering, updatePreviewModel rewrites img src and
 * background-image styles in the model from the data's per-tag file references, and sets the
 * label1 text to the preview name. The label's old image is disposed when a new one replaces it.
 */
package com.ibm.etools.siteedit.sitetags.attrview.parts;

import com.ibm.etools.attrview.AVWidgetFactory;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagThumbnailAVData;
import com.ibm.etools.siteedit.sitetags.proppage.core.PropertyPageStrings;
import com.ibm.etools.siteedit.sitetags.proppage.parts.PartsUtil;
import com.ibm.etools.siteedit.sitetags.util.SiteTagDocumentUtil;
import com.ibm.etools.siteedit.util.Logger;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.viewer.thumbnails.HTMLThumbnail;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;

public class NavTagThumbnailAVPart extends AVPart {

	private String			previewName;				// preview name
	private Label			preview;					// for preview image
	/**
	 * Pixel size used both as the label's layout hint and as the page and target size of the
	 * rendered thumbnail, so the image fills the label area.
	 */
	public static final int	previewWidth	= 200;
	public static final int	previewHeight	= 70;

	private HTMLThumbnail	previewThumb;
	/**
	 * Loaded on the first successful preview and reused on later calls; updatePreviewModel edits
	 * it in place, and this class never disposes it.
	 */
	private IDOMModel		previewModel;

	/**
	 * Tag ids matched by position with the strings from getNavImgSrts; updatePreviewModel makes no
	 * edits when the two arrays differ in length.
	 */
	private String[]		id				= PropertyPageStrings.TAG_IDS;

	/**
	 * Builds no widgets, so preview stays null and updatePreview returns at once; only the
	 * five-argument constructor calls createContents.
	 */
	public NavTagThumbnailAVPart(AVData dataComponent, Composite composite) {
		super(dataComponent, composite);
	}

	public NavTagThumbnailAVPart(AVData dataComponent, Composite composite, String name, String previewName) {
		super(dataComponent, composite, name);
		this.previewName = previewName;
		// previewName is assigned first because createContents uses it as the label's initial
		// text.
		createContents();
	}

	/**
	 *  Create contents
	 */
	private void createContents() {
		Composite area = createPageComposite();
		// Preview field 
		createPreviewField(area);
	}

	/*
	 *  Create a field for preview.
	 */
	private void createPreviewField(Composite area) {
		// create a Preview field
		preview = createTitleLabel(area, previewName);

		GridData gdPreview = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		gdPreview.widthHint = previewWidth;
		gdPreview.heightHint = previewHeight;

		preview.setLayoutData(gdPreview);
	}

	/*
	 *  Create the page container for the property page
	 */
	private Composite createPageComposite() {
		initializeContainer(1, true);

		// create the layout for this page
		GridLayout layout = new GridLayout();
		// Zero margins let the preview label sit flush inside the container.
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		Composite area = getContainer();
		area.setLayout(layout);
		return area;
	}

	// creating a title label
	private Label createTitleLabel(Composite area, String text) {
		Label label;
		AVWidgetFactory widgetFactory = getWidgetFactory();

		if (widgetFactory != null) {
			// Without a widget factory the label is built through PartsUtil instead; in both
			// branches a null text becomes an empty string.
			label = WidgetUtil.createLabel(widgetFactory, area, text != null ? text : ""); //$NON-NLS-1$
		}
		else {
			label = PartsUtil.createLabel(area, (text != null ? text : ""), 0, null); //$NON-NLS-1$
		}
		return label;
	}

	/**
	 *  This part has no value.
	 *
	 *@return    always null
	 */
	public String getValue() {
		return null;
	}

	/**
	 *  Updates
	 */
	protected void update() {
		updatePreview();
	}

	private void updatePreview() {
		if (preview == null) {
			return;
		}
		
		IPath htmlPath = new Path("template/navspec/");	// $NON-NLS-1$
		// Attribute name img selects _preview.htm; any other attribute name selects _preview2.htm.
		if( getImgAVData().getAttributeName().equals("img") )		// $NON-NLS-1$
			htmlPath = htmlPath.append("_preview.htm");				// $NON-NLS-1$
		else
			htmlPath = htmlPath.append("_preview2.htm");				// $NON-NLS-1$

		// need to extract
		URL url = FileLocator.find(SiteDesignerPlugin.getDefault().getBundle(), htmlPath, null);
		
		// If the bundle has no such entry, the current image is left as it is.
		if (url == null) {
			return;
		}

		try {
			// toFileURL gives a file: URL, so url.getFile below is a local path; if it throws, the
			// error is logged and the bundle URL is used unchanged.
			url = FileLocator.toFileURL(url);
		}
		catch (IOException e) {
			Logger.log(e);
		}
		htmlPath = new Path(url.getFile());
		// Null when the template file does not exist; the label then keeps its current image.
		Image thumbImg = createThumbnails( htmlPath.toFile().getAbsolutePath() );
		if( thumbImg == null )
			return;
		// The old image is disposed only after a new one exists, so a failed render never blanks
		// the label.
		Image tmpImg = preview.getImage();
		if( tmpImg != null )
			tmpImg.dispose();

		preview.setImage( thumbImg );
		preview.redraw();
		// When the label is disposed, whatever image it holds at that moment is disposed too.
		preview.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				if (e.widget instanceof Label) {
					Image img = ((Label) e.widget).getImage();
					if (img != null && !img.isDisposed()) {
						img.dispose();
					}
				}
			}
		});
	}

	/*
	 *  Create the thumbnail image of the given html file
	 */
	private Image createThumbnails(String htmlFilename) {

		// A null or empty name returns null without touching the model.
		if (htmlFilename == null || htmlFilename.length() == 0) {
			return null;
		}

		File htmlFile = new File(htmlFilename);

		Image thumbImg = null;
		if (htmlFile.exists()) {
			if (previewThumb != null) {
				previewThumb.dispose();
			}
			previewThumb = new HTMLThumbnail();
			// The model is loaded from the given path only on the first call; later calls reuse it
			// whatever file name they pass.
			if (previewModel == null) {
				ModelManagerUtil util = new ModelManagerUtil(getContainer().getShell(), "");
				previewModel = (IDOMModel) util.getModelForEdit(new Path(htmlFilename));
			}

			// The model is rewritten before setModel so the image reflects the current image
			// references and preview name.
			updatePreviewModel(previewModel);
			previewThumb.setModel(previewModel);
			previewThumb.setPageSize(previewWidth, previewHeight);
			previewThumb.setTargetSize(previewWidth, previewHeight);
			thumbImg = previewThumb.getTargetImage();
			// *******************************************
			// do not dispose model here
			// *******************************************
			previewThumb.dispose();
			previewThumb = null;
		}
		return thumbImg;
	}

	/**
	 * @param model
	 */
	private void updatePreviewModel(IDOMModel model) {
		// With no model or no document util, the template renders as shipped.
		if (model == null) {
			return;
		}

		SiteTagDocumentUtil docUtil = getSiteTagDocumentUtil();
		if (docUtil == null) {
			return;
		}

		NavTagThumbnailAVData data = getImgAVData();
		String strs[] = data.getNavImgSrts();
		final int dataSize = id.length;
		// strs[i] belongs to id[i], so a length mismatch leaves the model untouched.
		if (strs.length != dataSize) {
			return;
		}

		for (int i = 0; i < dataSize; i++) {
			// An id starting with "img" gets its src attribute set; any other id gets a
			// background-image style from getStyleAttr.
			if (id[i].indexOf("img") == 0) { // $NON-NLS-1$
				String src = getSrcAttr(strs[i], id[i]);
				docUtil.setSrcAttr(model, id[i], src);
			}
			else {
				String style = getStyleAttr(strs[i], id[i]);
				docUtil.setStyleAttr(model, id[i], style);
			}
		}
		String name = this.previewName;
		// The element marked id="label1" shows the preview name as its text.
		docUtil.replaceTextElementValue(model, "id=\"label1\"", name); // $NON-NLS-1$
	}

	/**
	 * Null when the data component is some other AVData type.
	 */
	private NavTagThumbnailAVData getImgAVData() {
		AVData imgData = getDataComponent();
		if (imgData instanceof NavTagThumbnailAVData) {
			return (NavTagThumbnailAVData) imgData;
		}
		else {
			return null;
		}
	}
	
	/**
	 * A new util is built on each call, over the model that owns the edited document, not over the
	 * preview model.
	 */
	private SiteTagDocumentUtil getSiteTagDocumentUtil() {
		NavTagThumbnailAVData imgData = getImgAVData();
		if( imgData != null ){
			Document doc = imgData.getDocument();
			if (doc instanceof IDOMNode) {
				return new SiteTagDocumentUtil(((IDOMNode) doc).getModel(), null);
			}
		}
		return null;
	}
	

	/**
	 * @param strRef
	 * @param id
	 * @return
	 */
	private String getSrcAttr(String strRef, String id) {

		// Null when the reference is null or empty, when no document util exists, or when the
		// reference resolves to no file.
		if (strRef == null || strRef.length() <= 0 || id == null) {
			return null;
		}
		SiteTagDocumentUtil docUtil = getSiteTagDocumentUtil();
		if( docUtil == null )
			return null;
		
		// The reference is resolved the way the src of an IMG tag would be.
		IFile file = docUtil.getFileRef(strRef, "IMG", "src"); // $NON-NLS-1$ // $NON-NLS-2$
		if( file == null )
			return null;

		// The file's absolute local path becomes a URL string that the preview model can use.
		FileURL fileUrl = new FileURL(new Path(file.getLocation().toFile().getAbsolutePath()));
		return fileUrl.getURL();
	}

	/**
	 * @param strRef
	 * @param id
	 * @return
	 */
	private String getStyleAttr(String strRef, String id) {
		String src = getSrcAttr(strRef, id);
		// For example, a resolved URL u yields background-image:url('u');
		String attr = "background-image:url('" + src + "');"; // $NON-NLS-1$ $NON-NLS-2$
		return attr;
	}
}
