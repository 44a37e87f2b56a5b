/*
 * Shows navigation spec choices as a three-column SWT thumbnail grid and reports the chosen entry
 * through the abstract callbacks fileSelection and itemSelection. The choices are either bundled
 * samples or files from a folder or an import file. createControls builds the label and grid,
 * wires listeners and loads samples, but the grid is filled only by setFolderPath, changeStatus or
 * setImportTemplate. Those updates, and selection handling, return early until setFileManager
 * supplies the NavSpecFileData. selectStyle, fixed in the constructor, switches between style-file
 * handling and spec handling throughout. sampleItems and templateFiles are kept in the same order
 * as the grid's collection, so a grid index maps directly to a sample item or a path.
 */
package com.ibm.etools.siteedit.extensions.wizards.parts.specutils;

import com.ibm.etools.siteedit.extensions.wizards.parts.styleutils.NavMenuStyleClassUtil;
import com.ibm.etools.siteedit.extensions.wizards.parts.styleutils.NavStyleLabelProvider;
import com.ibm.etools.siteedit.internal.core.util.SiteFileTypeUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteResourceUtil;
import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;
import com.ibm.etools.siteedit.util.NavigationTagUtil;
import com.ibm.etools.siteedit.util.SiteTagObject;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.selection.ui.viewer.TemplateThumbnailWidget;
import com.ibm.etools.webpage.template.selection.ui.viewer.ThumbnailRenderManager;
import com.ibm.iwt.thumbnail.FileFilter;
import com.ibm.iwt.thumbnail.IRenderer;
import com.ibm.iwt.thumbnail.ImageItem;
import com.ibm.iwt.thumbnail.ImageThreadManager;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public abstract class AbstractNavSpecThumbnailWidget {
	/**
	 * Text shown in the label above the thumbnail grid.
	 */
	private static final String SELECT_PT_PREVIEW = ResourceHandler._UI_EXTENSIONS_Thumbnail__1;

	protected Shell shell = null;
	protected IVirtualComponent rootComponent = null;
	protected String id;
	protected Label previewLabel = null;
	protected ThumbnailWidget table = null;
	/**
	 * Edge length in pixels used for both thumbnail dimensions; zero or less leaves the widget's
	 * own image sizes and the width hint unset.
	 */
	protected int thumbnailSize = 128;
	protected IPath folderPath = null;
	protected NavSpecFileData specData;
	/**
	 * NavSpecSampleItem entries in grid order while samples are shown; stays null until a sample
	 * locator is found.
	 */
	protected List sampleItems = null;
	/**
	 * IPath entries in grid order while files are shown; set to null whenever no folder or import
	 * file can be listed.
	 */
	protected List templateFiles = null;
	private ThumbnailRenderManager renderManager = new ThumbnailRenderManager();
	private AbstractNavLabelProvider labelProvider = null;
	/**
	 * True for navigation menu ids or an empty id, which selects style files and style label
	 * providers instead of spec files.
	 */
	protected boolean selectStyle;

	/**
	 * Exposes the inherited item collection read-only so refresh can walk the ImageItems; an unset
	 * collection yields an empty list.
	 */
	private static class ThumbnailWidget extends TemplateThumbnailWidget {
		public ThumbnailWidget(Composite parent, int style) {
			super(parent, style);
		}

		Collection getCollection() {
			return collection == null ? Collections.EMPTY_LIST : Collections.unmodifiableCollection(collection);
		}
	}

	public AbstractNavSpecThumbnailWidget(Shell shell, IVirtualComponent component, String id, boolean isJSFwizard, boolean isInsertWizard) {
		this.shell = shell;
		this.rootComponent = component;
		this.id = id;
		// The id must not be null, since equals is called on it directly.
		selectStyle = SiteTagObject.isNavMenu(id) || id.equals("");
		this.isJSFwizard = isJSFwizard;
		this.isInsertWizard = isInsertWizard;
	}

	/**
	 * Label first, then table, because the listeners and layout need the table to exist;
	 * initTemplateSample runs last and only loads samples and the label provider, leaving the grid
	 * empty.
	 */
	public void createControls(Composite parent) {
		Composite base = new Composite(parent, SWT.NULL);
		setBaseLayoutData(base);

		createPreviewLabel(base);
		createThumbnailTable(base);
		setThumbnailListeners();
		initTemplateSample();

	}

	/**
	 * set the keyboard, mouse, dispose and paint listeners
	 */
	private void setThumbnailListeners() {
		// Both key and mouse presses re-read the grid's selection index and forward it through
		// handleSelection.
		table.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				handleSelection();
			}
		});
		table.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent event) {
				handleSelection();
			}
		});
		// Releases whichever shared utility singleton matches the mode when the grid is disposed.
		table.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				if (selectStyle) {
					NavMenuStyleClassUtil styleUtil = NavMenuStyleClassUtil.getInstance();
					if (styleUtil != null) {
						styleUtil.dispose();
					}
				} else {
					NavigationTagUtil util = NavigationTagUtil.getInstance();
					if (util != null) {
						util.dispose();
					}
				}
			}
		});

		// Each repaint sets the cell width to a third of the client width, keeping three columns:
		// a 390-pixel-wide area gives 130-pixel cells while the height is kept.
		table.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				if (table == null || table.isDisposed()) {
					return;
				}
				Rectangle rec = table.getClientArea();
				table.setGridSize(rec.width / 3, table.getGridSize().y);

			}
		});
	}

	/**
	 * create thumbnailTable
	 * 
	 * @param base
	 */
	private void createThumbnailTable(Composite base) {
		table = new ThumbnailWidget(base, SWT.V_SCROLL | SWT.BORDER);
		if (thumbnailSize > 0) {
			table.setMaxImageSize(thumbnailSize, thumbnailSize);
			table.setImageSize(thumbnailSize, thumbnailSize);
		}
		setTableLayout();
	}

	private void setTableLayout() {
		GridData gdThumbnailTable = new GridData();
		// Height fits one row of cells plus the border; width fits three cells plus the vertical
		// scrollbar.
		gdThumbnailTable.heightHint = table.getGridSize().y + table.getBorderWidth();
		if(thumbnailSize > 0){
			gdThumbnailTable.widthHint = table.getGridSize().x * 3 + table.getVerticalBar().getSize().x;
		}
		gdThumbnailTable.grabExcessHorizontalSpace = true;
		gdThumbnailTable.horizontalAlignment = SWT.FILL;
		table.setLayoutData(gdThumbnailTable);
	}

	/**
	 * create previewLabel
	 * 
	 * @param base
	 */
	private void createPreviewLabel(Composite base) {
		previewLabel = new Label(base, SWT.NONE);
		setLabelLayoutData();
	}

	/**
	 * set layoutData for Label
	 */
	private void setLabelLayoutData() {
		GridData gPreviewLabel = new GridData(GridData.FILL_HORIZONTAL);
		gPreviewLabel.horizontalSpan = 3;
		previewLabel.setLayoutData(gPreviewLabel);
		previewLabel.setText(SELECT_PT_PREVIEW);
	}

	private void setBaseLayoutData(Composite base) {
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		base.setLayout(layout);
		base.setLayoutData(new GridData(GridData.FILL_BOTH));
	}

	/**
	 * With a non-empty active list, re-selects the current index after clearing to -1, so the same
	 * index is set again as a fresh selection. With nothing selected it picks the first entry.
	 */
	protected void showNameOfTable() {
		if (specData == null) {
			return;
		}
		boolean isSample = specData.isUseSample();
		int num = 0;
		if (isSample) {
			num = sampleItems.size();
		} else {
			num = templateFiles.size();
		}
		int index = table.getSelectionIndex();
		if (num > 0 && index >= 0) {
			table.setSelectionIndex(-1, true);
			table.setSelectionIndex(index, true);
		}
		if (num > 0 && index < 0) {
			table.setSelectionIndex(0, true);
		}
	}

	/**
	 * initialize Sample
	 */
	private void initTemplateSample() {
		// Falls back to spec type 0 when specData is not yet set, as happens when createControls
		// runs before setFileManager.
		int specType = 0;
		if (specData != null) {
			specType = specData.getSpecType();
		}
		SampleLocator sampleLocator = NavSpecSampleLocator.getInstance(id, specType);
		// Without a locator, sampleItems and labelProvider keep their previous values.
		if (sampleLocator == null) {
			return;
		}
		sampleItems = sampleLocator.getSampleItems();
		if (selectStyle) {
			// This provider becomes the label source for every item built by createPreviewImage.
			labelProvider = new NavStyleLabelProvider(specType);
		} else {
			labelProvider = new NavSpecLabelProvider(sampleItems, specType);
		}

	}

	/**
	 * Out-of-range indexes are ignored, so no callback fires for them.
	 */
	private void handleSelectionUserDefinedTemplate(int index) {
		if (index < 0 || templateFiles == null) {
			return;
		}
		if (index >= templateFiles.size()) {
			return;
		}

		IPath path = (IPath) templateFiles.get(index);
		fileSelection(path);
	}

	private void handleSelectionSampleTemplate(int index) {
		if (index < 0 || sampleItems == null) {
			return;
		}
		if (index >= sampleItems.size()) {
			return;
		}

		NavSpecSampleItem item = (NavSpecSampleItem) sampleItems.get(index);
		itemSelection(item);
	}

	/**
	 * Routes the grid's current index to the callback for the active mode; a negative index
	 * reports null so the subclass can clear its choice.
	 */
	protected void handleSelection() {
		if (table == null || specData == null) {
			return;
		}
		int index = table.getSelectionIndex();
		if (specData.isUseSample()) {
			if (index < 0) {
				itemSelection(null);
				return;
			}
			handleSelectionSampleTemplate(index);
		} else {
			if (index < 0) {
				fileSelection(null);
				return;
			}
			handleSelectionUserDefinedTemplate(index);
		}

	}

	/**
	 * Drops the path list and gives the grid a fresh empty collection so the old thumbnails
	 * disappear; redraws only if the grid is showing.
	 */
	private void clearPrevious() {

		if (templateFiles != null) {
			templateFiles = null;
		}

		if (table == null) {
			return;
		}

		Vector collection = new Vector();
		table.setCollection(collection);

		table.setToolTipText(""); //$NON-NLS-1$
		if (table.isVisible()) {
			table.redraw();
		}
	}

	/**
	 * Rebuilds the grid from the new folder without forcing samples to reload.
	 */
	public void setFolderPath(IPath folderPath) {
		this.folderPath = folderPath;
		updateItems(false);
	}

	public void setThumbnailSize(int size) {
		this.thumbnailSize = size;
		if (table != null) {
			table.setMaxImageSize(size, size);
			table.setImageSize(size, size);
			table.update();
		}
	}

	/**
	 * Builds one ImageItem per sample in the same order as sampleItems. In style mode the
	 * thumbnail shows the sample's image with a style label for sample file location 3; otherwise
	 * the image file is rendered directly.
	 */
	protected Vector getSampleCollection() {

		Vector collection = new Vector();

		if (sampleItems == null) {
			return collection;
		}
		int length = sampleItems.size();
		for (int i = 0; i < length; i++) {
			NavSpecSampleItem item = (NavSpecSampleItem) sampleItems.get(i);
			IPath image_from = item.getImageFileLocation();
			ImageItem previewImage = null;
			if (selectStyle) {
				IPath from = item.getSampleFileLocation(3);
				previewImage = createStylePreviewImage(from, image_from, true);
			} else {
				previewImage = createPreviewImage(image_from);
			}
			collection.addElement(previewImage);
		}
		return collection;
	}

	/**
	 * Lists the folder and adds an ImageItem and its path together for each accepted file, keeping
	 * grid and templateFiles indexes aligned. A missing, empty or unlistable folder yields an
	 * empty collection and a null templateFiles.
	 */
	protected Vector getCollection(int nowType) {

		Vector collection = new Vector();

		if (folderPath == null || folderPath.isEmpty()) {
			if (templateFiles != null) {
				templateFiles = null;
			}
			return collection;
		}
		File tmplFolder = folderPath.toFile();

		if (tmplFolder == null) {
			if (templateFiles != null) {
				templateFiles = null;
			}
			return collection;
		}

		File[] lists = tmplFolder.listFiles();
		if (lists == null) {
			if (templateFiles != null) {
				templateFiles = null;
			}
			return collection;
		}

		if (templateFiles != null) {
			templateFiles = null;
		}
		templateFiles = new Vector();

		int count = 0;
		for (int i = 0; i < lists.length; i++) {

			File myFile = lists[i];
			IPath from = new Path(myFile.toString());
			// Style mode accepts files whose kind is 1; spec mode uses the html/jsp extension
			// check.
			if (myFile.isFile() && (selectStyle ? (SiteFileTypeUtil.whatKindOfFile(from) == 1) : checkNavSpecExtension(from.toString()))) {
				String projectRelativePath = SiteResourceUtil.getProjectRelativePathString(rootComponent, from);
				IFile file = SiteResourceUtil.fileForProjectRelative(rootComponent, projectRelativePath);
				ImageItem previewImage = null;
				if (selectStyle) {
					NavMenuStyleClassUtil styleUtil = NavMenuStyleClassUtil.getInstance();
					// Invalid style files are skipped before count advances, so placeholder images
					// cycle only over accepted files.
					if (!styleUtil.isValidStyleFile(file)) {
						continue;
					}
					// count % 3 cycles the placeholder images: the fourth accepted file has count
					// 3, gives 0 and gets userdefined.gif again.
					previewImage = createUserDefinedStylePreviewImage(from, (count % 3));
					count++;
				} else {
					NavigationTagUtil util = NavigationTagUtil.getInstance();
					int specType = util.getSpecType(file);
					// Rejects files with spec type 0, and tab specs unless the id is one of the
					// three listed insert ids.
					if (specType == 0 || (util.isTabSpec(from) && !(id.equals("com.ibm.etools.siteedit.extensions.actions.InsertNavigation.navtab") ||
							id.equals("com.ibm.etools.siteedit.extensions.actions.InsertNavigation.horizontal.graphical") || 
							id.equals("com.ibm.etools.siteedit.extensions.actions.InsertNavigation.vertical.graphical"))))
						continue;
					
					// In the insert wizard a file is kept if this is a JSF wizard or its spec type
					// is not 3, so a non-JSF insert wizard drops type 3 files.
					if (isInsertWizard) {
						if (isJSFwizard || !(specType == 3)) {
						} else {
							continue;
						}
					} else {
						// Otherwise nowType selects one spec type: 0 keeps type 1, 1 keeps type 2,
						// 2 keeps type 3, and any other value rejects every file. For example,
						// nowType 1 keeps only files whose spec type is 2.
						boolean filter = true;
						switch (nowType) {
							case 0 :
								if (specType == 1) {
								} else {
									filter = false;
								}
								break;
							case 1 :
								if (specType == 2) {
								} else {
									filter = false;
								}
								break;
							case 2 :
								if (specType == 3) {
								} else {
									filter = false;
								}
								break;
							default :
								filter = false;
								break;
						}
						if (!filter)
							continue;
					}
					previewImage = createPreviewImage(from);
				}
				collection.addElement(previewImage);
				templateFiles.add(from);
			}
		}
		return collection;
	}

	/**
	 * Builds a one-item collection for the import file and resets templateFiles to hold just that
	 * path, so index 0 maps to it.
	 */
	protected Vector getImportCollection() {

		Vector collection = new Vector();

		if (specData == null) {
			if (templateFiles != null) {
				templateFiles = null;
			}
			return collection;
		}

		IPath from = specData.getImportFile();
		if (from == null) {
			if (templateFiles != null) {
				templateFiles = null;
			}
			return collection;
		}
		ImageItem previewImage = null;
		if (selectStyle) {
			previewImage = createUserDefinedStylePreviewImage(from, 0);
		} else {
			previewImage = createPreviewImage(from);
		}
		collection.addElement(previewImage);

		if (templateFiles != null) {
			templateFiles = null;
		}
		templateFiles = new Vector();
		templateFiles.add(from);
		return collection;
	}

	/**
	 * Uses the folder listing, with the current spec type as the filter, unless file mode has an
	 * import file. Afterwards it restores and reports the earlier choice, or reports null when
	 * there are no files.
	 */
	private void updateUserDefinedTemplate() {
		if (table == null || specData == null) {
			return;
		}

		if (specData.isUseSample() || specData.getImportFile() == null) {
			table.setCollection(getCollection(specData.getSpecType()));
		} else {
			table.setCollection(getImportCollection());
		}
		if (table.isVisible()) {
			table.redraw();
		}

		// select the previous selected item
		if (templateFiles != null && templateFiles.size() > 0) {
			selectPreviousFile();
			handleSelection();
		} else {
			fileSelection(null);
		}
	}

	/**
	 * Reloads samples when none are loaded or a reload is forced, then rebuilds the grid from
	 * them.
	 */
	private void updateSampleTemplate(boolean forcedUpdate) {
		if (table == null) {
			return;
		}
		if (sampleItems == null || sampleItems.size() <= 0 || forcedUpdate) {
			initTemplateSample();
		}
		table.setCollection(getSampleCollection());
		if (table.isVisible()) {
			table.redraw();
		}
		// select the previous selected item
		if (sampleItems != null && sampleItems.size() > 0) {
			// Unlike the file path, this restores the earlier highlight without calling
			// handleSelection.
			selectPreviousFile();
		} else {
			itemSelection(null);
		}

	}

	/**
	 * Re-highlights the entry equal to the item or path stored in specData; no match, or nothing
	 * stored, leaves the selection unchanged. Without specData the first cell is selected.
	 */
	private void selectPreviousFile() {
		if (table == null) {
			return;
		}
		if (specData == null) {
			table.setSelectionIndex(0, true);
			return;
		}
		boolean isSample = specData.isUseSample();
		if (isSample) {
			NavSpecSampleItem selectedItem = specData.getSampleItem();
			if (selectedItem == null) {
				return;
			}
			int size = sampleItems.size();
			for (int i = 0; i < size; i++) {
				NavSpecSampleItem item = (NavSpecSampleItem) sampleItems.get(i);
				if (selectedItem.equals(item)) {
					table.setSelectionIndex(i, true);
					return;
				}
			}
		} else {
			IPath selectedPath = specData.getSpecFilePath();
			if (selectedPath == null) {
				return;
			}
			int size = templateFiles.size();
			for (int i = 0; i < size; i++) {
				IPath path = (IPath) templateFiles.get(i);
				if (selectedPath.equals(path)) {
					table.setSelectionIndex(i, true);
					return;
				}
			}
		}

	}

	/**
	 * Picks a renderer by file extension, falling back to the "*" renderer when none is
	 * registered.
	 */
	private ImageItem createPreviewImage(IPath fileLocation) {
		String fileName = fileLocation.toString();
		String extension = FileFilter.getExtension(fileName);
		IRenderer render = renderManager.getConcreteRender(extension);
		if (render == null) {
			render = renderManager.getConcreteRender("*");
		}
		ImageThreadManager mamager = renderManager.getManager();
		return new ImageItem(fileLocation, render, mamager, labelProvider);
	}

	/**
	 * Picks one of three placeholder images by count, with 0 and any other value using the plain
	 * one, and renders it with a style label for the file.
	 */
	private ImageItem createUserDefinedStylePreviewImage(IPath fileLocation, int count) {
		String imageFile;
		switch (count) {
			case 1 :
				imageFile = "icons/full/InsertNav/thumbnail/userdefined1.gif";
				break;
			case 2 :
				imageFile = "icons/full/InsertNav/thumbnail/userdefined2.gif";
				break;
			case 0 :
			default :
				imageFile = "icons/full/InsertNav/thumbnail/userdefined.gif";
				break;
		}
		IPath imageLocation = SiteDesignerPlugin.getResourcePath(imageFile);
		return createStylePreviewImage(fileLocation, imageLocation, false);
	}

	/**
	 * The thumbnail shows imageLocation through the gif renderer, while a new style label provider
	 * describes fileLocation. A null image location falls back to rendering the file itself.
	 */
	private ImageItem createStylePreviewImage(IPath fileLocation, IPath imageLocation, boolean isUseSample) {
		if (imageLocation == null) {
			return createPreviewImage(fileLocation);
		}
		IRenderer render = renderManager.getConcreteRender("gif");
		if (render == null) {
			render = renderManager.getConcreteRender("*");
		}
		ImageThreadManager mamager = renderManager.getManager();
		NavStyleLabelProvider styleLabelProvider = new NavStyleLabelProvider(3, fileLocation);
		styleLabelProvider.selectSample(isUseSample);
		return new ImageItem(imageLocation, render, mamager, styleLabelProvider);
	}

	// callback method
	abstract void fileSelection(IPath path);

	abstract void itemSelection(NavSpecSampleItem item);

	/**
	 * Rebuilds the grid and then reports whatever ends up selected.
	 */
	public void changeStatus(boolean forcedchange) {
		updateItems(forcedchange);
		handleSelection();
	}

	/**
	 * In file mode, stores the import file as the folder path and rebuilds; because getImportFile
	 * is non-null, the rebuild shows just that file.
	 */
	public void setImportTemplate() {
		if (specData == null) {
			return;
		}
		if (!specData.isUseSample()){
			setFolderPath(specData.getImportFile());
		}
	}

	private boolean isJSFwizard;
	private boolean isInsertWizard;

	public void setFileManager(NavSpecFileData manager) {
		this.specData = manager;

	}

	/**
	 * A null component is ignored, so the previous one stays.
	 */
	public void setComponent(IVirtualComponent component) {
		if (component == null) {
			return;
		}
		this.rootComponent = component;
	}

	/**
	 * Has no effect before createControls has built the controls.
	 */
	public void setEnabled(boolean enabled) {
		if (previewLabel == null || table == null) {
			return;
		}
		previewLabel.setEnabled(enabled);
		table.setEnabled(enabled);
	}

	/**
	 * A null item or missing specData clears the highlight and reports the argument. Otherwise the
	 * first equal sample is highlighted and reported; if none matches, nothing changes and no
	 * callback fires.
	 */
	public void forceSelect(NavSpecSampleItem selectItem) {
		if (table == null) {
			return;
		}
		if (selectItem == null || specData == null) {
			table.setSelectionIndex(-1, true);
			itemSelection(selectItem);
			return;
		}

		if (sampleItems != null) {
			int size = sampleItems.size();
			for (int i = 0; i < size; i++) {
				NavSpecSampleItem item = (NavSpecSampleItem) sampleItems.get(i);
				if (selectItem.equals(item)) {
					table.setSelectionIndex(i, true);
					itemSelection(item);
					return;
				}
			}
		}
	}

	public void forceSelect() {
		if (table == null) {
			return;
		}
		table.setSelectionIndex(0, true);
	}

	/**
	 * Matching is case-insensitive: with spec type 0 only html passes, otherwise html or jsp. For
	 * example, "menu.JSP" passes unless the type is 0.
	 */
	public boolean checkNavSpecExtension(String fileName) {
		if (fileName == null) {
			return false;
		}
		String fileExtension = FileTypeHandler.getFileType(fileName);
		if (fileExtension == null) {
			return false;
		}

		if (specData != null && specData.getSpecType() == 0) {
			return "html".equalsIgnoreCase(fileExtension);
		}

		if (!("html".equalsIgnoreCase(fileExtension) || "jsp".equalsIgnoreCase(fileExtension))) {
			return false;
		}

		return true;
	}

	public void updateLayout() {
		if (table == null) {
			return;
		}
		table.updateLayout();
	}

	/**
	 * Chooses sample or file rebuilding from specData's current mode; each pass also re-runs
	 * selection restoration.
	 */
	private void updateItems(boolean forcedUpdate) {
		if (specData == null){
			return;
		}
		boolean isUseSample = specData.isUseSample();
		clearPrevious();
		if (isUseSample) {
			updateSampleTemplate(forcedUpdate);
			// clear and fill the table a second time
			clearPrevious();
			updateSampleTemplate(forcedUpdate);
		} else {
			updateUserDefinedTemplate();
			// clear and fill the table a second time
			clearPrevious();
			updateUserDefinedTemplate();
		}
	}

	protected NavSpecSampleItem getFirstSample() {
		if (sampleItems == null || sampleItems.size() == 0){
			return null;
		}
		return (NavSpecSampleItem) sampleItems.get(0);
	}

	/**
	 * Pushes the current spec type into the shared label provider and sets every item's label to
	 * null, then redraws if visible. The labels are not touched when no provider exists.
	 */
	public void refresh() {
		if (this.specData == null){
			return;
		}
		if (labelProvider != null) {
			labelProvider.setSpecType(specData.getSpecType());

			if (table != null ) {
				Iterator it = table.getCollection().iterator();
				while (it.hasNext()) {
					ImageItem item = (ImageItem) it.next();
					item.setLabel(null);
				}
			}
		}
		if (table != null && table.isVisible()) {
			table.redraw();
		}
	}

}
