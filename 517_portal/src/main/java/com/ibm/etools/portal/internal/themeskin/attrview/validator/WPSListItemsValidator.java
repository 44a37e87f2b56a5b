/*
 * Checks that an attribute value is either one of an allowed list or the name of a properties
 * bundle in the edited file's project. With no list set through setListValues, every value passes.
 * Otherwise a case-insensitive match with a list entry passes. Failing that, the value is read as
 * a dotted bundle name, the document's workspace file is resolved, and a .properties file for the
 * default locale is looked for under that project's JavaSource folder.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.validator;

import com.ibm.etools.attrview.sdk.AVValueItem;

import com.ibm.etools.webedit.common.attrview.validator.ValueValidator;

import java.util.Locale;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class WPSListItemsValidator extends ValueValidator {

	/**
	 * The allowed entries; null or empty turns the whole check off.
	 */
	private AVValueItem[] itemsToCheck;

	public WPSListItemsValidator(String targetAttr, 
						   String[] targetTagNames, 
						   Document document, 
						   NodeList children,
						   String currentValue) {
		super(targetAttr, targetTagNames, document, children, currentValue);
	}

	public WPSListItemsValidator() 	{
		super();
	}
	/**
	 * Example: with the items ["Red"], the key "red" passes in the loop, while "x.y" falls through
	 * to the bundle lookup. The document must be an IDOMDocument for the cast, and a null model
	 * gives false.
	 */
	public boolean isValidListItem(String key) {

		// Always check the items in this list first, before going to list of items specified
		// in JavaSource files.

		if (itemsToCheck == null || itemsToCheck.length < 1)
			return true;  // check is need not be done when list of items is not specified
		
		for (int j = 0; j < itemsToCheck.length; j++) {
			if (itemsToCheck[j].getValue()!= null)
				if (key.compareToIgnoreCase(itemsToCheck[j].getValue()) == 0)
					return true;
		}
		IFile file = getFileFor(((IDOMDocument)document).getModel());
		if ((file != null) && file.exists()) {
			IProject proj = file.getProject();
			Locale locale = Locale.getDefault(); // PortalPlugin (unbuilt) kept the UI locale
			IFile file_bundle= getFile(proj, key, locale);
			if ((file != null) && file_bundle.exists() )  {
				return true;
			}
				
		}
		return false;
	}

	protected boolean isValueOK() {

		if( value != null ) {
			return isValidListItem(value);
		}
		return true;
	}

	/**
	 * Keeps the caller's array itself, so later changes to it affect later checks.
	 */
	public void setListValues(AVValueItem[] list){
		itemsToCheck = list;
	}

	/**
	 * Tries the names from most to least specific. Example: bundle "a.b.msgs" in locale fr_CA
	 * tries a/b/msgs_fr_CA, then a/b/msgs_fr, then a/b/msgs, then a/b/msgs_en, each with
	 * ".properties" added. The last handle is returned even if that file is absent, so the caller
	 * tests exists().
	 */
	private IFile getFile(IProject proj, String bundle, Locale locale) {
		IFile file = null;
		 String l = locale.getLanguage();
		  String c = locale.getCountry();
		  String v = locale.getVariant();
		  if (l.length() != 0) l = "_" + l; //$NON-NLS-1$
		  if (c.length() != 0) c = "_" + c; //$NON-NLS-1$
		  if (v.length() != 0) v = "_" + v;  //$NON-NLS-1$
		
		 String name = bundle.replace('.', '/');	
		 String fname= name + l + c + v + ".properties";  //$NON-NLS-1$
		 file = getFile(proj, fname);
		 
		  if (!file.exists()) {
			  fname = name + l + c + ".properties"; //$NON-NLS-1$
			  file = getFile(proj, fname);
		  }
		  if (!file.exists()) {
			  fname = name + l + ".properties"; //$NON-NLS-1$
			  file = getFile(proj, fname);
		  }
		  if (!file.exists()) {
			  fname = name + ".properties"; //$NON-NLS-1$
			  file = getFile(proj, fname);
		  }
		  if (!file.exists()) {
			  fname = name + "_en" + ".properties"; //$NON-NLS-1$ //$NON-NLS-2$
			  file = getFile(proj, fname);
		  }
		  return file;
	
	}
	/**
	 * Builds the workspace path <project>/JavaSource/<fname>; the handle returned need not exist.
	 */
	private IFile getFile(IProject proj, String fname) {
		String projectName= proj.getName();
		IPath path= new Path(projectName);
		 path = path.append("JavaSource/" + fname);//$NON-NLS-1$
		return  ResourcesPlugin.getWorkspace().getRoot().getFile(path);		
	}
	
	
	/**
	 * Maps the model's base location to a workspace file. The first file found for that filesystem
	 * location wins; otherwise a path of two or more segments is read as workspace-relative, and
	 * anything else gives null.
	 */
	private IFile getFileFor(IStructuredModel model) {
		if (model == null) 
			return null;
		
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IFile result = null;
		IPath path = new Path(model.getBaseLocation());
		IFile[] files = workspaceRoot.findFilesForLocation(path);
		if (files.length > 0)
			result = files[0];
		else if (path.segmentCount() > 1)	// treat as a workspace-relative path
			result = workspaceRoot.getFile(path);
		return result;
	}
}
