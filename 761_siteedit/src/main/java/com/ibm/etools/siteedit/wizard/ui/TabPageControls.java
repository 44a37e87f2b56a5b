/*
 * Holds the shared logic of the template thumbnail tabs. The constructor reads the thumbnail
 * renderer contributions and creates one renderer per file extension. getCollection() lists the
 * files in tmplFolderPath whose extension matches templateExtension and wraps each one in an
 * ImageItem that uses the matching renderer. All items share one ImageThreadManager. Subclasses
 * implement update() to push that collection into their table.
 */
package com.ibm.etools.siteedit.wizard.ui;

import com.ibm.iwt.thumbnail.FileFilter;
import com.ibm.iwt.thumbnail.FileInfo;
import com.ibm.iwt.thumbnail.IRenderer;
import com.ibm.iwt.thumbnail.IThumbnailRendererElement;
import com.ibm.iwt.thumbnail.ImageItem;
import com.ibm.iwt.thumbnail.ImageThreadManager;
import com.ibm.iwt.thumbnail.ThumbnailReaderContributionsRegistryReader;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Common functions for tab pages that show template thumbnails.
 */
public abstract class TabPageControls {
	/**
	 * renderers maps each filter extension to its configuration element, and concreteRenderers
	 * maps it to the created IRenderer. Extensions whose renderer could not be created appear only
	 * in the first map.
	 */
	protected Hashtable renderers = new Hashtable(1);
	protected Hashtable concreteRenderers = new Hashtable(1);
	protected ImageThreadManager manager = new ImageThreadManager();

	protected IPath tmplFolderPath;
	/**
	 * With the empty default, no file that has an extension matches until setExtension() is
	 * called.
	 */
	protected String templateExtension = "";

	public TabPageControls() {
		super();

		ThumbnailReaderContributionsRegistryReader reader = new ThumbnailReaderContributionsRegistryReader(
				"thumbnailRenderers");
		// With no contributions, both maps stay empty, and createImageItem() then passes a null
		// renderer.
		Iterator iter = reader.getContributions();
		if (iter == null) // no contribution
			return;

		while (iter.hasNext()) {
			IThumbnailRendererElement ce = (IThumbnailRendererElement) iter.next();
			String[] filters = ce.getFilter();
			// When two contributions declare the same filter, the later one replaces the earlier
			// one's configuration element.
			for (int i = 0; i < filters.length; i++)
				renderers.put(filters[i], ce.getConfigurationElement());
		}

		for (Iterator it = renderers.keySet().iterator(); it.hasNext(); ) {
			String extension = it.next().toString();
			IConfigurationElement object = null;
			Object concreteObject = null;
			if (!concreteRenderers.containsKey(extension)) { // not created yet
				IConfigurationElement config = (IConfigurationElement) renderers.get(extension);
				if (config == null) {
					continue;
				}

				try {
					// A CoreException from creating the class is ignored. That extension then has
					// no renderer and falls back to the "*" renderer when one exists.
					IRenderer r = (IRenderer) config.createExecutableExtension("class");
					concreteRenderers.put(extension, r);
				} catch (CoreException e) {
				}
			}
		}
	}

	public void setTmplFolderPath(IPath path) {
		this.tmplFolderPath = path;
	}

	public void setExtension(String TEAE) {
		templateExtension = TEAE;
	}

	/**
	 * Lists the directory again and compares file names case-insensitively, so "Index.HTM" matches
	 * "index.htm". It returns -1 when there is no match. java.io.File gives no order guarantee, so
	 * the index is only meaningful for a listing of the same, unchanged directory.
	 */
	public int getIndexByName(String fileName) {
		Vector collection = getCollection();
		for (int i = 0; i < collection.size(); i++) {
			if (((ImageItem) collection.elementAt(i)).getFileInfo().getLocation().lastSegment().equalsIgnoreCase(fileName))
				return i;
		}
		return -1;
	}

	public abstract void update();

	/**
	 * Collects the files in the template folder that have the template extension.
	 */
	protected Vector getCollection() {
		File mdir = new File(tmplFolderPath.toString());
		// listFiles() returns null when the path is not a readable directory, and that case gives
		// an empty Vector.
		File[] flist = mdir.listFiles();
		Vector libvec = new Vector();
		if (flist == null) {
			return libvec;
		}
		for (int i = 0; i < flist.length; i++) {
			File f = (File) flist[i];
			if (f.isFile()) {
				IPath location = new Path(f.toString());
				// The extension check is case-insensitive, so with templateExtension "zip" both
				// "a.zip" and "b.ZIP" are kept. A file without an extension yields null and is
				// skipped. Subdirectories are skipped as well.
				if (templateExtension.equalsIgnoreCase(location.getFileExtension())) {
					// location is effectively final, so each anonymous FileInfo keeps its own
					// file's path.
					FileInfo fi = new FileInfo() {
						public IPath getLocation() {
							return location;
						}

						public boolean isExternal() {
							return false;
						}
					};
					libvec.addElement(createImageItem(fi));
				}
			}
		}
		return libvec;
	}

	protected TemplateFolderSelection createDirectoryFieldControl(Composite tmplPage) {
		Composite nestedComposite = new Composite(tmplPage, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		nestedComposite.setLayout(layout);
		nestedComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The editor is linked back to this object, so any validity check in the field sets
		// tmplFolderPath and calls update().
		TemplateFolderSelection dirField = new TemplateFolderSelection(this, "Folder", "Folder", nestedComposite);
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IPath path = root.getLocation();
		dirField.setStringValue(path.toString());
		return dirField;
	}

	/**
	 * Creates an image item.
	 */
	private ImageItem createImageItem(FileInfo fi) {
		// A renderer registered for the exact extension wins. Otherwise the renderer registered
		// under "*" is used, and the renderer is null if neither exists.
		String ext = FileFilter.getExtension(fi.getLocation().lastSegment());
		IRenderer imgRenderer = (IRenderer) concreteRenderers.get(ext);
		if (imgRenderer == null) {
			// get the default one instead
			imgRenderer = (IRenderer) concreteRenderers.get("*");
		}
		ImageItem imgItem = new ImageItem(fi, imgRenderer, manager);
		return imgItem;
	}
}
