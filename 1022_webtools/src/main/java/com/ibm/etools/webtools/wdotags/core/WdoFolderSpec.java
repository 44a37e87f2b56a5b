package com.ibm.etools.webtools.wdotags.core;

import com.ibm.etools.webedit.proppage.core.FolderSpec;
import com.ibm.etools.webedit.proppage.core.PageSpec;

public class WdoFolderSpec extends FolderSpec {

	protected String folderClassName;
	
	/**
	 * Class constructor specifying the label, the set of pages for this folder and the folder class to instantiate.
	 * @param label Label of the folder.
	 * @param pages Set of pages for this folder.
	 * @param folderClassName Fully qualified name of the folder class.
	 */
	public WdoFolderSpec(String label, PageSpec[] pages, String folderClassName) {
		super(label, pages);
		this.folderClassName = folderClassName;
	}
	
	public AttributesFolder createNewFolder()
	{
		// Returns null when the class cannot be loaded or instantiated, and then setSpec throws
		// NullPointerException; a class that is not an AttributesFolder throws ClassCastException.
		AttributesFolder folder = (AttributesFolder) instanciateViewer();
		folder.setSpec(this);
		return folder;
	}
	
	protected Object instanciateViewer() {
		Object obj = null;
		try {
			// Needs a public no-argument constructor, and the class must be visible to this
			// class's loader.
			obj = Class.forName(folderClassName).newInstance();
		} catch (InstantiationException ie) {
		} catch (IllegalAccessException iae) {
		} catch (ClassNotFoundException cnf) {
		}
		return obj;
	}
}
