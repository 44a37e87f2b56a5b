package com.ibm.etools.rad.templates.library;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.impl.EListImpl;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Observable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Root of the template tree; it is Observable, and every change to it or its descendants triggers
 * notifyObservers.
 */
public class Library extends Observable implements IParentable {
	public static final String copyright = "Licensed Materials -- Property of IBM\n"
			+ "(c) Copyright International Business Machines Corporation, 2001 - All rights reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final char SEPARATOR = '/';

	String name;

	String description;

	String location;

	EList categories = new EListImpl();

	Library() {
	}

	void setName(String name) {
		this.name = name;
		setChanged();
		notifyObservers(this);
	}

	void setDescription(String description) {
		this.description = description;
		setChanged();
		notifyObservers(this);
	}

	void setLocation(String location) {
		this.location = location;
		setChanged();
		notifyObservers(this);
	}

	public Library(String location, String name, String description) {
		this.location = location;
		this.name = name;
		this.description = description;
	}

	/*
	 * Returns the top-level categories of this library.
	 */
	public EList getCategories() {
		return categories;
	}

	/*
	 * Returns the corresponding Category based on a path.
	 */
	public Category findCategory(String path) {
		if (path == null)
			return null;
		Iterator catIter = getCategories().iterator();
		while (catIter.hasNext()) {
			Category c = searchDownCategory((Category) catIter.next(), path);
			if (c != null)
				return c;
		}
		return null;
	}

	/**
	 * Search the library tree for a template with a name equal to the desired _tname_
	 * @param _tname_ template name, compared ignoring case
	 * @return the template found, or null
	 */
	public Template findTemplate(String _tname_) {
		Iterator catIter = getCategories().iterator();
		while (catIter.hasNext()) {
			Template t = searchTemplateName((Category) catIter.next(),_tname_);
			if (t != null)
				return t;
		}
		return null;
	}

	private Template searchTemplateName(Category category, String templateName) {
		// search the template list
		Iterator templateItr = category.getTemplates().iterator();
		while (templateItr.hasNext()) {
			Template nextTemplate = (Template) templateItr.next();
			if ( nextTemplate.getName().equalsIgnoreCase(templateName))
				return nextTemplate;
		}
		// search the subcategory list
		Iterator subCatItr = category.getSubCategories().iterator();
		while (subCatItr.hasNext()) {
			Template t = searchTemplateName((Category) subCatItr.next(),templateName);
			if ( t != null )
				return t;
		}
		return null;
	}

	public Category searchDownCategory(Category c, String path) {
		if (c.getPath().equals(path))
			return c;
		// Prunes branches whose path is not a prefix of the target; a plain prefix test, so "Web"
		// also descends into a search for "Website".
		if (!path.startsWith(c.getPath().toString()))
			return null;

		Iterator subCatIter = c.getSubCategories().iterator();
		while (subCatIter.hasNext()) {
			Category sub = searchDownCategory((Category) subCatIter.next(),
					path);
			if (sub != null)
				return sub;
		}
		return null;
	}

	public void addCategory(Category category) {
		categories.add(category);
		category.setParent(this);
		setChanged();
		notifyObservers(this);
	}

	public boolean hasCategories() {
		return getCategories().size() > 0;
	}

	public String getName() {
		return "Template Library";
	}

	public String getDescription() {
		return description;
	}

	public String getLocation() {
		return location;
	}

	/**
	 * Unzips one template into a directory named from the URL-decoded zip file name, e.g.
	 * "My%20Tpl.zip" becomes "My Tpl", then registers the new directories as templates.
	 */
	public CategoryTemplatePair updateFromTemplateZip(ZipFile file) {

		// first, decode the name of the template-dir from the zip file name;
		// the files of the zip are unpacked into a dir of that name
		String fName = file.getName();
		// Requires the file name to contain a '.', or substring throws.
		String templateDirName = URLDecoder.decode(fName.substring(fName
				.lastIndexOf(File.separator) + 1, fName.lastIndexOf(".")));

		// get list of current files on FS
		EList before = getCurrDirs();

		// make the dirs, files will be added in inflate()
		makeDirs(file.entries(), templateDirName + File.separator);

		// now, unzip and copy the files to disk
		Enumeration zipEntries = file.entries();
		while (zipEntries.hasMoreElements())
			inflate((ZipEntry) zipEntries.nextElement(), file,
					templateDirName + File.separator);

		// create a new EList with the added dir name
		EList now = getCurrDirs();
		EList added = getDiff(now, before);

		// Returns null, not an empty result, when nothing new appeared on disk.
		if (added.size() == 0)
			return null;

		// while we have the set of deltas, update the library content
		CategoryTemplatePair[] pairs = updateLibrary(added);

		// always update the XML portion of the lib too
		updateXML(added);

		setChanged();
		notifyObservers(this);

		// let other folks know what we did
		return pairs[0];
	}

	/**
	 * Same as updateFromTemplateZip but extracts entries relative to the library root, so each
	 * top-level zip directory becomes a template; returns null when none is new.
	 */
	public CategoryTemplatePair[] updateFromLibraryZip(ZipFile file) {

		// get list of current dirs on FS
		EList before = getCurrDirs();

		// make the dirs, files will be added in inflate()
		makeDirs(file.entries(), "");

		// now, unzip and copy the files to disk
		Enumeration zipEntries = file.entries();
		while (zipEntries.hasMoreElements())
			inflate((ZipEntry) zipEntries.nextElement(), file, "");

		// create a new EList with the added dir name
		EList now = getCurrDirs();
		EList added = getDiff(now, before);

		if (added.size() == 0)
			return null;

		// while we have the set of deltas, update the library content
		CategoryTemplatePair[] pairs = updateLibrary(added);

		// always update the XML portion of the lib too
		updateXML(added);

		// trigger update of viewer
		setChanged();
		notifyObservers(this);

		// return the pairs
		return pairs;
	}

	private void updateXML(EList templateList) {
		TemplateLibraryBuilder.getInstance().updateDOM(this);
	}

	/**
	 * Every added directory goes into the "Imported Templates" category, which is created and
	 * appended when absent. It is added to the list directly, so setParent is not called on it.
	 */
	private CategoryTemplatePair[] updateLibrary(EList templateList) {
		Category theImportedCategory = getTheImportedCategory();
		if (theImportedCategory == null) {
			// at this point, we have a dir with the new template in it, locate
			// and add it to this library. Create a new Category if necessary.
			theImportedCategory = new Category("Imported Templates",
					"Templates downloaded from the Web.");
			categories.add(theImportedCategory);
		}

		// now add each template in the new list
		Iterator itr = templateList.iterator();
		CategoryTemplatePair pair = null;
		Vector vCTP = new Vector();
		while (itr.hasNext()) {
			String templateName = (String) itr.next();
			// create a template from the new content
			Template t = createTemplate(templateName);
			// add the new template to this Category
			theImportedCategory.addTemplate(t);
			// keep track of user friendly names of changes
			vCTP.add(new CategoryTemplatePair(theImportedCategory, t));
		}

		// return the names of the category/template pairs
		return (CategoryTemplatePair[]) vCTP.toArray(new CategoryTemplatePair[0]);
	}

	private Template createTemplate(String name) {
		return TemplateLibraryBuilder.constructTemplateFromPropFile(
				getLocation() + File.separator + name, name);
	}

	private Category getTheImportedCategory() {
		Iterator catItr = getCategories().iterator();
		while (catItr.hasNext()) {
			Category next = (Category) catItr.next();
			if (next.getName().equals("Imported Templates"))
				return next;
		}
		return null;
	}

	private void updateXML() {
	}

	/**
	 * Throws if the location is not a readable directory, because listFiles then returns null.
	 */
	private EList getCurrDirs() {
		EList currDirs = new EListImpl();

		File libPath = new File(getLocation());

		File[] children = libPath.listFiles(
		// only directories are returned
		new FileFilter() {
			public boolean accept(File pathname) {
				return pathname.isDirectory();
			}

		});

		for (int i = 0; i < children.length; i++) {
			currDirs.add(children[i].getName());
		}

		return currDirs;
	}

	/**
	 * Names in current but not in before; O(n*m), which is fine for directory listings.
	 */
	private EList getDiff(EList current, EList before) {
		EList added = new EListImpl();
		// let's check for the dirs that were added

		Iterator currItr = current.iterator();
		while (currItr.hasNext()) {
			boolean found = false; // new one til proven otherwise
			String s = (String) currItr.next();
			Iterator beforeItr = before.iterator();
			while (beforeItr.hasNext()) {
				if (((String) beforeItr.next()).equals(s)) {
					found = true; // ok, in my old list
					break; // we're good, stop
				}
			}

			if (!found)
				added.add(s);
		}

		return added;
	}

	/*
	 * Get a list of the templates for this library
	 */
	private EList getTemplateList() {
		return getTemplateListImpl(getCategories(), new EListImpl());
	}

	private EList getTemplateListImpl(EList cats, EList tList) {
		// walk the tree of categories and subcategories collecting template names
		Iterator catItr = cats.iterator();
		while (catItr.hasNext()) {
			Category cat = (Category) catItr.next();
			// first look for templates
			EList catList = cat.getTemplates();
			Iterator catListItr = catList.iterator();
			while (catListItr.hasNext()) {
				Template t = (Template) catListItr.next();
				tList.add(t.getName());
			}

			getTemplateListImpl(cat.getSubCategories(), tList);
		}
		return tList;
	}

	private void makeDirs(Enumeration pathEnum, String templateName) {

		while (pathEnum.hasMoreElements()) {
			ZipEntry entry = (ZipEntry) pathEnum.nextElement();

			if (entry.isDirectory()) {
				String entryName = entry.getName();
				// Strips the trailing '/' that zip directory entries carry.
				File dir = new File(getLocation() + File.separator + templateName
						+ entryName.substring(0, entryName.length() - 1));
				// refuse entries that would end up outside the library
				if (isInsideLibrary(dir))
					dir.mkdirs();
			}
		}
	}

	// transfer one file (entry) to the library
	private void inflate(ZipEntry entry, ZipFile file, String templateName) {
		try {
			if (!entry.isDirectory()) {
				File target = new File(getLocation() + File.separator + templateName
						+ entry.getName());
				// refuse entries that would end up outside the library
				if (!isInsideLibrary(target))
					return;
				java.io.InputStream in = file.getInputStream(entry);
				OutputStream out = new BufferedOutputStream(new FileOutputStream(
						target));

				// copy entry data
				for (int c = in.read(); c != -1; c = in.read()) {
					out.write(c);
				}

				in.close();
				out.close();
			}
		} catch (java.io.IOException ioe) {
			// On an IOException the file is skipped silently, and streams opened before the
			// failure stay open.
			return; // ignore
		}
	}

	private boolean isInsideLibrary(File target) {
		try {
			// The appended separator keeps a sibling such as "lib2" from passing as inside "lib".
			String root = new File(getLocation()).getCanonicalPath() + File.separator;
			return target.getCanonicalPath().startsWith(root);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * @see IParentable#getParent()
	 */
	public IParentable getParent() {
		return null; // always top of the tree
	}

	/**
	 * @see IParentable#getChildren()
	 */
	public Object[] getChildren() {
		return getCategories().toArray();
	}

	/**
	 * @see IParentable#hasChildren()
	 */
	public boolean hasChildren() {
		return hasCategories();
	}

	/**
	 * @see IParentable#getPath()
	 */
	public String getPath() {
		return "";
	}

	/**
	 * Overridden to widen access so Category and Template in this package can mark the library
	 * changed.
	 */
	protected synchronized void setChanged() {
		super.setChanged();
	}
}
