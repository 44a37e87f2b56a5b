/*
 * Builds a wizard-page panel in which the user picks a folder and previews as thumbnails every
 * file in it with the chosen extension, with a read-only description area below. The folder is
 * either the sample folder in defaultPath or one typed in or browsed to. The constructor loads
 * thumbnail renderers from extension contributions once. createSelectThumnailControls then builds
 * the widgets and fills the table through setInitialState. Each checkbox change, folder edit or
 * browse rebuilds the image list from disk in getCollection, and updatePage hands that list to the
 * table; subclasses supply every visible string and the page's validity and error message.
 */
package com.ibm.etools.siteedit.wizard.ui;

import com.ibm.iwt.thumbnail.FileFilter;
import com.ibm.iwt.thumbnail.FileInfo;
import com.ibm.iwt.thumbnail.GridTable;
import com.ibm.iwt.thumbnail.IRenderer;
import com.ibm.iwt.thumbnail.IThumbnailRendererElement;
import com.ibm.iwt.thumbnail.ImageItem;
import com.ibm.iwt.thumbnail.ImageThreadManager;
import com.ibm.iwt.thumbnail.ThumbnailBaseRegistryReader;
import com.ibm.iwt.thumbnail.ThumbnailReaderContributionsRegistryReader;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Subclass of this class is used to select thumbnails in a page.
 * Create controls in a page with createSelectThumnailControls() method.
 * getStringFor**() methods are required to return the appropriate String by their
 * method name.
 */
public abstract class AbstractSelectThumnailControls {
	
	/**
	 * Maps each renderer filter string to the configuration element that declares it; only
	 * initializeRenderer fills it.
	 */
	protected Hashtable renderers = new Hashtable(1);
	/**
	 * Maps the same filter strings to renderer instances created from those elements;
	 * createImageItem looks renderers up here, with the key "*" as fallback.
	 */
	protected Hashtable concreteRenderers = new Hashtable(1);
	/**
	 * A single thread manager shared by every ImageItem this object creates.
	 */
	protected ImageThreadManager manager;
	/**
	 * Parent for the folder dialog; it stays null with the no-argument constructor unless a
	 * subclass sets it, and while null, clicking Browse does nothing.
	 */
	protected Shell shell;
	protected Button useSample;
	protected Label labelFolder;
	protected Text folderPath;
	protected Button browseFolder;
	protected ThumbnailTable table;
	protected Text description;
	protected int thumbnailSize = 0; // If this value is 0, the table will use default values for the size
	/**
	 * Folder that is listed while the sample checkbox is checked.
	 */
	protected IPath defaultPath;
	/**
	 * Extension that listed files must match, compared ignoring case; while it is null no file
	 * matches.
	 */
	protected String extension;

	// String methods
	public abstract String getStringForTitle();
	public abstract String getStringForUseSample();
	public abstract String getStringForSelectFolder();
	public abstract String getStringForBrowse();
	public abstract String getStringForBrowseFolder();
	public abstract String getStringForDescription();
	public abstract String getStringForThumbnailTable();
	
	public abstract boolean isValidState();
	public abstract String getErrorMessage();
	
	/**
	 * Loads renderers only; shell and defaultPath stay null until a subclass or setSamplePath sets
	 * them.
	 */
	public AbstractSelectThumnailControls() {
		super();
		initializeRenderer();
	}
	public AbstractSelectThumnailControls(Shell newShell, IPath defaultPath) {
		this.shell = newShell;
		this.defaultPath = defaultPath;
		initializeRenderer();
	}
	
	/**
	 * Call before createSelectThumnailControls if the first fill should use this path, because
	 * setInitialState lists the sample folder at once.
	 */
	public void setSamplePath(IPath path) {
		defaultPath = path;
	}
	
	public void setExtension(String ext) {
		extension = ext;
	}
	
	public ThumbnailTable getThumbnailTable() {
		return table;
	}
	/**
	 * Sets the description text only if it differs from the current text.
	 */
	public void setDescription(String desc) {
		// Reads the description widget, so this must run after createSelectThumnailControls.
		if (description.getText().equals(desc))
			return;
		description.setText(desc);
	}
	/**
	 * Returns the description Text widget, which is null before the controls are created.
	 */
	public Control getSelectionNotifyControl() {
		return description;
	}
	
	/**
	 * Before the table exists the size is only stored, and createSelectThumnailControls applies
	 * it; afterwards the maximum and current image sizes are both set to that square and the table
	 * is updated.
	 */
	public void setThumbnailSize(int size) {
		thumbnailSize = size;
		if (table != null) {
			((GridTable)table).setMaxImageSize(thumbnailSize, thumbnailSize);
			((GridTable)table).setImageSize(thumbnailSize, thumbnailSize);
			table.update();
		}
	}

	/**
	 * Lays the panel out in three columns. The title and checkbox rows span all three, the folder
	 * row holds label, text and Browse, and the table and the description each span the full width
	 * below their labels. The method ends with setInitialState, which checks the sample box and
	 * fills the table.
	 */
	public void createSelectThumnailControls(Composite parent) {
		Composite panel = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		panel.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		panel.setLayoutData(data);
		
		Label l = new Label(panel, SWT.NONE);
		l.setText(getStringForTitle());
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		l.setLayoutData(data);
		useSample = new Button(panel, SWT.CHECK);
		useSample.setText(getStringForUseSample());
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent = 10;
		data.horizontalSpan = 3;
		useSample.setLayoutData(data);
		// Normal and default selection both apply the checkbox's current state.
		useSample.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				handleUseSample(useSample.getSelection());
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				handleUseSample(useSample.getSelection());
			}
		});
		labelFolder = new Label(panel, SWT.NONE);
		labelFolder.setText(getStringForSelectFolder());
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 10;
		labelFolder.setLayoutData(data);
		folderPath = new Text(panel, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 250;
		folderPath.setLayoutData(data);
		// While the sample box is checked, getFolderPath ignores the typed path, so the table
		// refreshes only while the box is unchecked.
		folderPath.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (!useSample.getSelection())
					updatePage();
			}
		});
		browseFolder = new Button(panel, SWT.PUSH);
		browseFolder.setText(getStringForBrowse());
		data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		browseFolder.setLayoutData(data);
		browseFolder.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			public void widgetSelected(SelectionEvent e) {
				if (shell != null) {
					// The dialog starts at the workspace root location. A cancel returns null and
					// an empty result is also ignored, which leaves the text as it was, but the
					// table is refreshed in every case.
					DirectoryDialog dialog = new DirectoryDialog(shell, SWT.OPEN);
					dialog.setMessage(getStringForBrowseFolder());
					dialog.setFilterPath(ResourcesPlugin.getWorkspace().getRoot().getLocation().toString());
					String value = dialog.open();
					if (null != value) {
						if (value.length() > 0) {
							folderPath.setText(value);
						}	
					}
					updatePage();
				}
			}
		});

		Label l3 = new Label(panel, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 3;
		l3.setLayoutData(data);
		l3.setText(getStringForThumbnailTable());
		table = new ThumbnailTable(panel, SWT.V_SCROLL | SWT.BORDER);
		data = new GridData();
		data.heightHint = 170;
		data.widthHint = 430;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.horizontalSpan = 3;
		table.setLayoutData(data);
		// A size of 0 leaves the table's own default image size.
		if (thumbnailSize > 0) {
			((GridTable)table).setMaxImageSize(thumbnailSize, thumbnailSize);
			((GridTable)table).setImageSize(thumbnailSize, thumbnailSize);
		}
				
		Label l2 = new Label(panel, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 3;
		l2.setLayoutData(data);
		l2.setText(getStringForDescription());
		// Read-only for the user; its text changes only through setDescription.
		description = new Text(panel, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
		description.setEditable(false);
		data = new GridData();
		data.heightHint = 40;
		data.widthHint = 200;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.horizontalSpan = 3;
		description.setLayoutData(data);
		setInitialState();
	}
	
	/**
	 * Starting in sample mode disables the folder widgets and lists defaultPath.
	 */
	protected void setInitialState() {
		useSample.setSelection(true);
		handleUseSample(true);
	}
	
	protected void handleUseSample(boolean selected) {
		setUseSampleCheckBoxState(selected);
		updatePage();
	}
	
	/**
	 * The folder row is enabled only when the sample is not used, and focus moves to Browse when
	 * the row becomes enabled.
	 */
	protected void setUseSampleCheckBoxState(boolean selected) {
		labelFolder.setEnabled(!selected);
		folderPath.setEnabled(!selected);
		browseFolder.setEnabled(!selected);
		if (!selected)
			browseFolder.setFocus();
	}
	
	/**
	 * Rebuilds the list from disk just as updatePage does and returns the position of the first
	 * file whose name matches ignoring case, or -1 if none matches.
	 */
	public int getIndexByName(String name) {
		Vector vector = getCollection();
		for(int i=0; i<vector.size(); i++) {
			ImageItem item = (ImageItem)vector.elementAt(i);
			IPath path = item.getFileInfo().getLocation();
			if (path.lastSegment().equalsIgnoreCase(name))
				return i;
		}
		return -1;
	}


	/**
	 * The typed text becomes a Path as it stands, so an empty field gives an empty path.
	 */
	protected IPath getFolderPath() {
		if (useSample.getSelection()) {
			return defaultPath;
		}
		else {
			String path = folderPath.getText();
			return new Path(path);
		}
	}
	
	/**
	 * Takes the folder specified on the page and creates a vector of ImageItems from it.
	 */
	protected Vector getCollection() {
		Vector images = new Vector();
			
		IPath path = getFolderPath();
		// An empty path means no folder is chosen, so nothing is listed.
		if (path.isEmpty()) {
			return images;
		}

		// Check that the input folder exists and has any files.
		File folder = path.toFile();
		// listFiles returns null when the path is not a directory or cannot be read, and that also
		// yields an empty list.
		File[] files = folder.listFiles();
		if (null == files) {
			return images;
		}
			
		// Add the image items to the list
		for (int i = 0; i < files.length; i++) {
			final File file = files[i];
			// Subfolders are skipped, and only files with the set extension are kept. With
			// extension "gif", "a.GIF" is kept and "b.txt" is not, while a name with no extension
			// gives null and is skipped.
			if (file.isFile()) {
				final IPath absPath = new Path(file.toString());
				String fileExtension = absPath.getFileExtension();
				if (fileExtension != null && fileExtension.equalsIgnoreCase(extension)) {
					// Each item reports its absolute file location and marks itself as not
					// external.
					FileInfo info = new FileInfo() {
						public boolean isExternal() {return false;}
						public IPath getLocation() {
							return absPath;
						}
					};
					ImageItem imageItem = createImageItem(info);
					images.addElement(imageItem);
				}
			}
		}
			
		return images;
	}

	/**
	 * Replaces the table's whole collection each time and repaints only when the table is showing.
	 */
	protected void updatePage() {
		((GridTable)table).setCollection(getCollection());
		if (table.isVisible())
			table.redraw();
	}

	private ImageItem createImageItem(FileInfo fi) {
		// The renderer is chosen by the file's extension. If none is registered for it, the "*"
		// renderer is used, and if that is missing too the item gets a null renderer.
		String id = FileFilter.getExtension(fi.getLocation().lastSegment());
		IRenderer renderer = (IRenderer) concreteRenderers.get(id);
		if (renderer == null)
			renderer = (IRenderer) concreteRenderers.get("*");
		return new ImageItem(fi, renderer, manager);
	}
	
	/**
	 * Runs in both constructors, before any widget exists.
	 */
	private void initializeRenderer() {
		manager = new ImageThreadManager();
		ThumbnailBaseRegistryReader reader = new ThumbnailReaderContributionsRegistryReader("thumbnailRenderers");
		Iterator iterator = reader.getContributions();
		// Without contributions both maps stay empty, though the thread manager has already been
		// created.
		if (iterator == null)
			return;
		while(iterator.hasNext()) {
			IThumbnailRendererElement renderElem = (IThumbnailRendererElement)iterator.next();
			String[] filters = renderElem.getFilter();
			// A filter listed by several contributions ends up mapped to the last one read, since
			// put replaces the earlier element.
			for (int i=0; i<filters.length; i++) {
				renderers.put(filters[i], renderElem.getConfigurationElement());
			}
		}
		Iterator rendersIter = renderers.keySet().iterator();
		while (rendersIter.hasNext()) {
			String id = rendersIter.next().toString();
			Class myClass = null;
			IRenderer myRenderer = null;
			// Second pass creates one renderer per filter from the element's class attribute. A
			// CoreException is ignored, which leaves that filter unmapped, so its files fall back
			// to the "*" renderer.
			if (!concreteRenderers.containsKey(id)) {
				IConfigurationElement elem = (IConfigurationElement)renderers.get(id);
				if (elem != null) {
					try {
						myRenderer = (IRenderer)elem.createExecutableExtension("class");
						concreteRenderers.put(id, myRenderer);
					}
					catch (CoreException ex) {
					}
				}
			}
		}
	}
	
}
