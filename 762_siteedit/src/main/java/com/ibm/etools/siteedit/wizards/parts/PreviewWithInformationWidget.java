/*
 * Builds an SWT panel that shows a thumbnail preview beside read-only fields describing one
 * selected site item: a page, shared page, web project, external link or group. createControls
 * must run first, since every update method checks the widget fields for null. setProxy picks one
 * of four setInformation overloads by the item's runtime type. Each overload relabels the three
 * labels, calls initSize to widen labels and repack the shell, then either fills the two text
 * fields or disables the panel through changeStatus. A false result makes setProxy empty the
 * fields; setFile follows the page path directly for a bare IFile.
 */
package com.ibm.etools.siteedit.wizards.parts;

import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.site.model.GroupModel;
import com.ibm.etools.siteedit.site.model.LinkModel;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SharedPageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.WebprojectModel;
import com.ibm.etools.siteedit.util.SiteUtil;
import com.ibm.etools.siteedit.wizards.model.SiteComponentProxy;
import com.ibm.etools.webpage.template.selection.ui.viewer.ThumbnailRenderManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class PreviewWithInformationWidget {
	// resource string
	private final String PREVIEW_AND_INFO_PAGE_INFO = ResourceHandler._UI_WIZARDS_Page_information_2;
	private final String PREVIEW_AND_INFO_PROJECT_INFO = ResourceHandler._UI_WIZARDS_Project_information_1;
	private final String PREVIEW_AND_INFO_EXTERNAL_PAGE_INFO = ResourceHandler._UI_WIZARDS_External_page_information_2;
	private final String PREVIEW_AND_INFO_PREVIEW = ResourceHandler._UI_WIZARDS_Thumbnail_1;
	private final String PREVIEW_AND_INFO_PATH = ResourceHandler._UI_WIZARDS_Path___4;
	private final String PREVIEW_AND_INFO_FILE_NAME = ResourceHandler._UI_WIZARDS_File_name___3;
	private final String PREVIEW_AND_INFO_PROJECT_NAME = ResourceHandler._UI_WIZARDS_Project_Name___6;
	private final String PREVIEW_AND_INFO_NAVIGATION_LABEL = ResourceHandler._UI_WIZARDS_Navigation_label___4;
	private final String PREVIEW_AND_INFO_URL = ResourceHandler._UI_WIZARDS_URL___5;
	/**
	 * These three group strings are used only by the GroupModel overload, which swaps them into
	 * the same three labels the page, project and link views use.
	 */
	private static final String PREVIEW_AND_INFO_GROUP_NAME = ResourceHandler._UI_WIZARDS_PreviewWithInformationWidget_0;
	private static final String PREVIEW_AND_INFO_GROUPID = ResourceHandler._UI_WIZARDS_PreviewWithInformationWidget_1;
	private static final String PREVIEW_AND_INFO_GROUP_INFO = ResourceHandler._UI_WIZARDS_PreviewWithInformationWidget_2;

	/**
	 * Default preview size in pixels (140 wide, 160 tall), handed to
	 * ThumbnailRendererWidget.createControls. Changing it later through the constructor or setters
	 * only matters before createControls runs.
	 */
	private static final int PREVIEW_WIDTH = 140;
	private static final int PREVIEW_HEIGHT = 160;

	/**
	 * Used as the widthHint of both text fields, so each asks the grid for at least 150 pixels.
	 */
	private final int INFORMATION_TEXT_MINIMUM_SIZE = 150;

	/**
	 * Resolves the project-relative src of page and project models to an IFile. When it is null,
	 * every setInformation overload returns false and setFile only clears the fields.
	 */
	private IVirtualComponent rootComponent = null;
	private Composite rootComposite;

	/**
	 * Widget fields stay null until createControls; the update methods test them before use.
	 */
	private Label thumbnailLabel = null;

	private ThumbnailRendererWidget thumbnail = null;

	private Label informationLabel = null;

	private Label titleLabel = null;
	private Text titleText = null;

	private Label locationLabel = null;
	private Text locationText = null;

	private int preview_width = PREVIEW_WIDTH;
	private int preview_height = PREVIEW_HEIGHT;

	public PreviewWithInformationWidget(IVirtualComponent component) {

		super();

		rootComponent = component;

	}

	/**
	 * Overrides only the preview height; the width stays at the 140 pixel default unless setWidth
	 * is called.
	 */
	public PreviewWithInformationWidget(IVirtualComponent component, int height) {

		super();

		preview_height = height;
		rootComponent = component;

	}

	/**
	 * Read only inside createControls, so a call after the controls exist does not resize the
	 * thumbnail.
	 */
	public void setWidth(int width) {
		preview_width = width;
	}

	public void setHeight(int height) {
		preview_height = height;
	}

	/**
	 * Lays out a two-column grid: the thumbnail column on the left, and on the right a title label
	 * over a nested two-column grid of label/text pairs. The labels start with the page wording,
	 * matching what setFile and the page overload set.
	 */
	public void createControls(Composite parent) {

		rootComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 10;
		layout.marginHeight = 10;
		rootComposite.setLayout(layout);
		rootComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Composite compositeThumnbnail = new Composite(rootComposite, SWT.NONE);
		compositeThumnbnail.setLayout(new GridLayout());
		GridData gdComposietThumbnaul = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		compositeThumnbnail.setLayoutData(gdComposietThumbnaul);

		thumbnailLabel = new Label(compositeThumnbnail, SWT.NONE);
		thumbnailLabel.setText(PREVIEW_AND_INFO_PREVIEW);
		ThumbnailRenderManager retriever = new ThumbnailRenderManager();
		thumbnail = new ThumbnailRendererWidget(retriever);
		thumbnail.createControls(compositeThumnbnail, preview_width, preview_height);

		Composite compositeInfoLabel = new Composite(rootComposite, SWT.NONE);
		GridLayout layoutInfoLabel = new GridLayout();
		compositeInfoLabel.setLayout(layoutInfoLabel);
		compositeInfoLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING
				| GridData.VERTICAL_ALIGN_BEGINNING));

		informationLabel = new Label(compositeInfoLabel, SWT.NONE);
		informationLabel.setText(PREVIEW_AND_INFO_PAGE_INFO);

		Composite compositeInformation = new Composite(compositeInfoLabel, SWT.NONE);
		GridLayout layoutInfo = new GridLayout(2, false);
		layoutInfo.marginHeight = 10;
		layoutInfo.marginWidth = 10;
		compositeInformation.setLayout(layoutInfo);
		compositeInformation.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING
				| GridData.VERTICAL_ALIGN_BEGINNING));

		titleLabel = new Label(compositeInformation, SWT.NONE);
		titleLabel.setText(PREVIEW_AND_INFO_NAVIGATION_LABEL);
		titleText = new Text(compositeInformation, SWT.BORDER);
		GridData gTitle = new GridData(GridData.FILL_HORIZONTAL);
		gTitle.widthHint = INFORMATION_TEXT_MINIMUM_SIZE;
		titleText.setLayoutData(gTitle);
		titleText.setEditable(false);

		// Marks Tab and Shift+Tab as allowed traversal, so keyboard focus can move on past the
		// non-editable field.
		titleText.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_TAB_NEXT) {
					e.doit = true;
				}
				if (e.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
					e.doit = true;
				}
			}
		});

		locationLabel = new Label(compositeInformation, SWT.NONE);
		locationLabel.setText(PREVIEW_AND_INFO_FILE_NAME);
		locationText = new Text(compositeInformation, SWT.BORDER);
		GridData gLocation = new GridData(GridData.FILL_HORIZONTAL);
		gLocation.widthHint = INFORMATION_TEXT_MINIMUM_SIZE;
		locationText.setLayoutData(gLocation);
		locationText.setEditable(false);

		locationText.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_TAB_NEXT) {
					e.doit = true;
				}
				if (e.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
					e.doit = true;
				}
			}
		});

	}

	/**
	 * Returns false when a widget, the model or rootComponent is missing, or when src resolves to
	 * no file, and setProxy then clears the text. An inaccessible file still returns true, because
	 * changeStatus(false) has already disabled and cleared everything. For an accessible file the
	 * thumbnail gets its raw file-system location, the title field the HTML title, and the
	 * location field the project-relative path.
	 */
	private boolean setInformation(PageModel pageModel) {
		if (titleLabel != null) {
			titleLabel.setText(PREVIEW_AND_INFO_NAVIGATION_LABEL);
		}
		if (locationLabel != null) {
			locationLabel.setText(PREVIEW_AND_INFO_FILE_NAME);
		}
		if (informationLabel != null) {
			informationLabel.setText(PREVIEW_AND_INFO_PAGE_INFO);
		}
		initSize();

		if (pageModel == null || rootComponent == null || thumbnail == null || titleText == null
				|| locationText == null) {
			return false;
		}

		String src = pageModel.getSRC();
		IFile file = SiteUtil.fileForProjectRelative(rootComponent, src);

		if (file == null) {
			return false;
		}

		IPath rawPath = null;

		// Accessibility is checked before reading the raw location. A missing or closed resource
		// takes the else branch and greys out the panel instead of showing stale data.
		if (file.isAccessible()) {
			changeStatus(true);
			rawPath = file.getRawLocation();
			if (rawPath == null) {
				return false;
			}
			thumbnail.setFile(rawPath);

			String title = SiteUtil.getHtmlTitle(file);
			titleText.setText(title);
			String location = "";
			if (file.isAccessible()) {
				location = SiteUtil.getProjectRelativePathString(rootComponent, file);
			}
			locationText.setText(location);
		}
		else {
			changeStatus(false);
		}
		return true;
	}

	/**
	 * A web project has no preview. changeStatus(true) first re-enables every widget, and then the
	 * thumbnail label alone is disabled and the image is cleared. An unrealized project returns
	 * true after changeStatus(false) has already emptied the fields.
	 */
	private boolean setInformation(WebprojectModel webModel) {
		if (titleLabel != null) {
			titleLabel.setText(PREVIEW_AND_INFO_PROJECT_NAME);
		}
		if (locationLabel != null) {
			locationLabel.setText(PREVIEW_AND_INFO_PATH);
		}
		if (informationLabel != null) {
			informationLabel.setText(PREVIEW_AND_INFO_PROJECT_INFO);
		}
		initSize();

		if (webModel == null || rootComponent == null || thumbnailLabel == null || thumbnail == null
				|| titleText == null || locationText == null) {
			return false;
		}

		boolean isRealized = webModel.getRealized();
		if (!isRealized) {
			changeStatus(false);
			return true;
		}

		changeStatus(true);
		thumbnail.setFile(null);
		thumbnailLabel.setEnabled(false);

		String src = webModel.getSRC();
		// The title field shows the raw src string. The location field is filled only when src
		// resolves to a file; otherwise it keeps whatever text it had.
		titleText.setText(src);
		IFile file = SiteUtil.fileForProjectRelative(rootComponent, src);
		if (file != null) {
			String location = SiteUtil.getProjectRelativePathString(rootComponent, file);
			locationText.setText(location);
		}
		return true;
	}

	/**
	 * An external link is never resolved to a file: the title field takes the link title and the
	 * location field, relabelled as URL, takes the src string unchanged.
	 */
	private boolean setInformation(LinkModel linkModel) {
		if (titleLabel != null) {
			titleLabel.setText(PREVIEW_AND_INFO_NAVIGATION_LABEL);
		}
		if (locationLabel != null) {
			locationLabel.setText(PREVIEW_AND_INFO_URL);
		}
		if (informationLabel != null) {
			informationLabel.setText(PREVIEW_AND_INFO_EXTERNAL_PAGE_INFO);
		}
		initSize();

		if (linkModel == null || rootComponent == null || thumbnailLabel == null || thumbnail == null
				|| titleText == null || locationText == null) {
			return false;
		}

		changeStatus(true);
		thumbnail.setFile(null);
		thumbnailLabel.setEnabled(false);

		String url = linkModel.getSRC();
		String title = linkModel.getTitle();
		titleText.setText(title);
		locationText.setText(url);
		return true;
	}

	/**
	 * Shows the group's title and the value of getGourpId in the two fields, with the thumbnail
	 * cleared and its label disabled as for projects and links.
	 */
	private boolean setInformation(GroupModel groupModel) {
		if (titleLabel != null) {
			titleLabel.setText(PREVIEW_AND_INFO_GROUP_NAME);
		}
		if (locationLabel != null) {
			locationLabel.setText(PREVIEW_AND_INFO_GROUPID);
		}
		if (informationLabel != null) {
			informationLabel.setText(PREVIEW_AND_INFO_GROUP_INFO);
		}
		initSize();
		if (groupModel == null || rootComponent == null || thumbnailLabel == null || thumbnail == null
				|| titleText == null || locationText == null) {
			return false;
		}
		changeStatus(true);
		thumbnail.setFile(null);
		thumbnailLabel.setEnabled(false);
		titleText.setText(groupModel.getTitle());
		locationText.setText(groupModel.getGourpId());
		return true;
	}

	/**
	 * Grows labels whose new text no longer fits. For each of the three labels it compares the
	 * current width with the preferred width (computeSize with -1, which is SWT.DEFAULT). If a
	 * label is 80 pixels wide but now needs 120, its widthHint becomes 120 and its parent is laid
	 * out again. Labels are never shrunk.
	 */
	private void initSize() {
		boolean needToExpand = false;

		// Information
		if (informationLabel != null && !informationLabel.isDisposed()) {
			int currentWidth = informationLabel.getSize().x;

			int appropriateWidth = informationLabel.computeSize(-1, -1).x;

			if (currentWidth < appropriateWidth) {
				GridData gd = (GridData) informationLabel.getLayoutData();
				if (gd == null) {
					gd = new GridData();
				}
				gd.widthHint = appropriateWidth;
				informationLabel.getParent().layout();
				needToExpand = true;

			}
		}

		// Title
		if (titleLabel != null && !titleLabel.isDisposed()) {
			int currentWidth = titleLabel.getSize().x;

			int appropriateWidth = titleLabel.computeSize(-1, -1).x;

			if (currentWidth < appropriateWidth) {
				GridData gd = (GridData) titleLabel.getLayoutData();
				if (gd == null) {
					gd = new GridData();
				}
				gd.widthHint = appropriateWidth;
				titleLabel.getParent().layout();
				needToExpand = true;
			}
		}

		// Location
		if (locationLabel != null && !locationLabel.isDisposed()) {
			int currentWidth = locationLabel.getSize().x;

			int appropriateWidth = locationLabel.computeSize(-1, -1).x;

			if (currentWidth < appropriateWidth) {
				GridData gd = (GridData) locationLabel.getLayoutData();
				if (gd == null) {
					gd = new GridData();
				}
				gd.widthHint = appropriateWidth;
				locationLabel.getParent().layout();
				needToExpand = true;
			}
		}

		// The shell is packed only when some label grew, so that widened labels are not clipped.
		// This keeps the window from being resized on every selection.
		if (needToExpand && rootComposite != null && !rootComposite.isDisposed()) {
			Shell shell = rootComposite.getShell();

			if (shell != null && !shell.isDisposed()) {
				shell.pack();
				shell.layout();
			}
		}
	}

	/**
	 * Empties only the two text fields; the thumbnail image and the enabled state are left as they
	 * are.
	 */
	private void clearInformation() {
		if (titleText != null) {
			titleText.setText("");
		}
		if (locationText != null) {
			locationText.setText("");
		}
	}

	/**
	 * Public entry for a plain IFile, with the same page labels and steps as the PageModel
	 * overload. Here a failed precondition clears the fields instead of returning false, and the
	 * method stays enabled as long as the file is accessible.
	 */
	public void setFile(IFile file) {
		if (titleLabel != null) {
			titleLabel.setText(PREVIEW_AND_INFO_NAVIGATION_LABEL);
		}
		if (locationLabel != null) {
			locationLabel.setText(PREVIEW_AND_INFO_FILE_NAME);
		}
		if (informationLabel != null) {
			informationLabel.setText(PREVIEW_AND_INFO_PAGE_INFO);
		}
		initSize();

		if (file == null || rootComponent == null || thumbnail == null || titleText == null || locationText == null) {
			clearInformation();
			return;
		}

		IPath rawPath = null;

		if (file.isAccessible()) {
			rawPath = file.getRawLocation();
			changeStatus(true);
			// With no raw location the thumbnail is left unchanged, so it can still show the
			// previous file while the text fields show the new one.
			if (rawPath != null) {
				thumbnail.setFile(rawPath);
			}
			String title = SiteUtil.getHtmlTitle(file);

			if (titleText != null) {
				titleText.setText(title);
			}

			if (locationText != null) {
				String location = SiteUtil.getProjectRelativePathString(rootComponent, file);
				locationText.setText(location);
			}
		}
		else {
			changeStatus(false);
		}
	}

	/**
	 * Routes the proxied component to the matching setInformation overload. A SharedPageModel is
	 * shown through its target page. A type matching none of the branches leaves clear false, so
	 * the text is emptied while the labels keep their previous wording.
	 */
	public void setProxy(SiteComponentProxy proxy) {
		if (proxy == null) {
			clearInformation();
			thumbnail.setFile(null);
			return;
		}
		SiteComponent siteCompo = proxy.getSiteComponent();
		if (siteCompo == null) {
			clearInformation();
			return;
		}

		boolean clear = false;

		if (siteCompo instanceof PageModel) {
			PageModel pageModel = (PageModel) siteCompo;

			clear = setInformation(pageModel);
		}
		else if (siteCompo instanceof SharedPageModel) {
			SharedPageModel sModel = (SharedPageModel) siteCompo;
			clear = setInformation(sModel.getTargetPage());
		}
		else if (siteCompo instanceof WebprojectModel) {
			WebprojectModel webModel = (WebprojectModel) siteCompo;
			clear = setInformation(webModel);
		}
		else if (siteCompo instanceof LinkModel) {
			LinkModel linkModel = (LinkModel) siteCompo;

			clear = setInformation(linkModel);
		}
		else if (siteCompo instanceof GroupModel) {
			clear = setInformation((GroupModel) siteCompo);
		}

		// clear holds the overload's success flag; false means the fields may hold stale or
		// partial text and must be emptied.
		if (!clear) {
			clearInformation();
		}

	}

	/**
	 * Acts only when every widget exists, and otherwise does nothing. Disabling also empties the
	 * text fields and the thumbnail. Enabling restores no content; the caller fills it in
	 * afterwards.
	 */
	private void changeStatus(boolean isEnabled) {
		if (thumbnailLabel == null || thumbnail == null || informationLabel == null || titleLabel == null
				|| titleText == null || locationLabel == null || locationText == null) {
			return;
		}

		thumbnailLabel.setEnabled(isEnabled);
		informationLabel.setEnabled(isEnabled);
		titleLabel.setEnabled(isEnabled);
		titleText.setEnabled(isEnabled);
		locationLabel.setEnabled(isEnabled);
		locationText.setEnabled(isEnabled);
		if (!isEnabled) {
			clearInformation();
			thumbnail.setFile(null);
		}
	}
}
