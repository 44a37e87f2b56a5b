package com.ibm.etools.rad.templates.library;

import com.ibm.etools.rad.templates.library.plugin.TLPlugin;

import java.io.File;

/**
 * Template internal model object
 * 
 */
public class Template implements IParentable {

	String name;
	String location;
	String description;
	String icon;
	String vIcon;
	String stylesheet;
	String wizard;
	String example;
	
	String originalIconPath;
	
	// in order to navigate the library tree
	Category _parent;

	/**
	 * Template Constructor
	 * 
	 * @param _id_
	 *            id of the template
	 * @param _location_
	 *            location of the template
	 */
	public Template(String _id_, String _location_) {
		this.name = _id_;
		this.location = _location_;
	}

	protected void setParent(Category category) {
		_parent = category;
		notifyLibraryObservers();
	}

	/**
	 * Tells the owning library, if any, that this template has changed.
	 */
	void notifyLibraryObservers() {
		// lets tell the library (if we can) that we've changed somehow
		if (getCategory() == null)
			return;
		Library lib = getCategory().getLibrary();
		if (lib != null) {
			lib.setChanged();
			lib.notifyObservers(this);
		}
	}

	/**
	 * Returns the name of a template
	 * 
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the description of a template
	 * 
	 * @return String
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Returns the icon of a template
	 * 
	 * @return String
	 */
	public String getIcon() {
		// A null icon is returned as null, while getVIcon returns "" in that case.
		if( icon != null && !icon.equals("")) {
			return getLocation() + icon;
		}
		else {
			return icon;
		}
	}

	/**
	 * Returns the vertical icon of a template
	 * 
	 * @return String
	 */
	public String getVIcon() {
		if(vIcon != null && !vIcon.equals("")) { 
			return getLocation() + vIcon;
		}
		else {
			return "";
		}
	}

	/**
	 * Returns the stylesheet location of a template
	 * 
	 * @return String
	 */
	public String getStylesheet() {
		// stylesheet, wizard and example must be set before their getters are used, since null
		// throws here.
		if (stylesheet.equals(""))
			return stylesheet;
		return getLocation() + stylesheet;
	}

	/**
	 * Returns the wizard location of a template
	 * 
	 * @return String
	 */
	public String getWizard() {
		if (wizard.equals(""))
			return wizard;
		return getLocation() + wizard;
	}

	/**
	 * Returns the example of a template
	 * 
	 * @return String
	 */
	public String getExample() {
		if (example.equals(""))
			return example;
		return getLocation() + example;
	}

	/**
	 * Returns the location of a template
	 * 
	 * @return String
	 */
	public String getLocation() {
		return location;
	}

	public void setDescription(String string) {
		description = string;
		notifyLibraryObservers();
	}

	public void setIcon(String string) {
		icon = string;
		notifyLibraryObservers();
	}

	public void setVIcon(String string) {
		vIcon = string;
		notifyLibraryObservers();
	}

	void setStylesheet(String string) {
		stylesheet = string;
		notifyLibraryObservers();
	}

	void setWizard(String string) {
		wizard = string;
		notifyLibraryObservers();
	}

	void setExample(String string) {
		example = string;
		notifyLibraryObservers();
	}

	public IParentable getParent() {
		return _parent;
	}

	public Category getCategory() {
		return _parent;
	}

	/**
	 * @see IParentable#getChildren()
	 */
	public Object[] getChildren() {
		return new Object[0];
	}

	public boolean hasChildren() {
		return false;
	}

	/**
	 * Returns the path of this template in the library tree.
	 * 
	 * @return String
	 */
	public String getPath() {
		// Throws if the template has no category.
		return getParent().getPath() + '/' + getName();
	}

	public void setName(String string) {
		name = string;
		notifyLibraryObservers();
	}

	public void detachFromCategory() {

		// whack ourselves from the parent if we can...
		if (getCategory() != null) {
			getCategory().getTemplates().remove(this);
		}
		notifyLibraryObservers();
	}

	/**
	 * @param _library_
	 *            library whose location holds the template directory
	 */
	public void removeFromLibrary(Library _library_) {
		detachFromCategory();
		deleteFile(new File(_library_.getLocation() + File.separator + getName()));
		notifyLibraryObservers();
	}

	/**
	 * Deletes a file, or a directory with all of its contents.
	 * 
	 * @param f
	 *            file or directory to delete
	 */
	public static final boolean deleteFile(File f) {
		if (f == null) {
			return false;
		}
		if (f.isDirectory()) {
			// recursion is good, kids...
			String[] fileList = f.list();
			// list() returns null for an unreadable directory, so this line throws there.
			int fileCount = fileList.length;
			for (int i = 0; i < fileCount; i++) {
				// recursive call for delete
				if (!deleteFile(new File(f.getAbsolutePath() + File.separator
						+ fileList[i]))) {
					return false;
				}
			}
		}
		// ok, the dir is empty or we are trying to delete a file...
		if (!f.delete()) {
			TLPlugin.getInstance().logError(
					"Could not delete: " + f.getAbsolutePath());
			return false;
		}
		return true;
	}

	public String getOriginalIconPath() {
		return originalIconPath;
	}

	public void setOriginalIconPath(String string) {
		originalIconPath = string;
	}

	public static boolean isValidName(String name, Library library) {
		return isValidName(name, "", library);
	}
	
	public static boolean isValidName(String name, String oldName, Library library) {
		//	first check the valid Java name syntax
		if (!isJavaIdentifier(name))
			return false;

		// With the two-argument overload oldName is "", so this only short-circuits for a rename
		// that keeps the same name.
		if (name.equals(oldName)) //Okay if same name or oldName == empty string
			return true;

		//	next, check if template is found in library
		if (library != null && library.findTemplate(name) != null)
			return false;

		return true;
	}
	
	/**
	 * Checks that a name is a Java identifier; inner spaces are allowed,
	 * a trailing space is not.
	 */
	public static boolean isJavaIdentifier(String name) {

		//	is name non-empty?
		if (name == null || name.length() == 0)
			return false;

		//	check start of name
		if (!Character.isJavaIdentifierStart(name.charAt(0)))
			return false;

		//	check the rest of the name
		for (int i = 1; i < name.length(); i++) {
			// Spaces are allowed inside the name, so "My Template" passes while "My Template "
			// does not.
			if (name.charAt(i) != ' ') {
				if (!Character.isJavaIdentifierPart(name.charAt(i)))
					return false;
			}
		}
		
		if (name.endsWith(" "))
			return false;

		//	if we get here, everything passed
		return true;
	}	
	
	
}
