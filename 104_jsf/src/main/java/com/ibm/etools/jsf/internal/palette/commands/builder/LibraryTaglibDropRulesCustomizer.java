/*
 * Answers palette drop-rule questions for one taglib by reading the library definition model
 * registered for this customizer's taglib URI under the "JSF" category. The child and form checks
 * look up the tag's drop info and fall back to a fixed default when the relevant flag is unset.
 * addDependentTags first adds the library-wide script and stylesheet references to the compound
 * command, then those declared in the dropped tag's own drop info.
 */
package com.ibm.etools.jsf.internal.palette.commands.builder;

import com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType;
import com.ibm.etools.jsf.library.internal.model.TagDropInfoType;
import com.ibm.etools.jsf.library.internal.model.TagType;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.builder.DropRulesCustomizerBase;
import com.ibm.etools.webtools.library.core.LibraryManager;
import com.ibm.etools.webtools.library.core.LibraryUtil;
import com.ibm.etools.webtools.library.core.model.BaseLibraryType;
import com.ibm.etools.webtools.library.core.model.PathType;

import java.util.Iterator;

import org.w3c.dom.Document;

/**
 * Drop rule logic for taglibs described by a library definition.
 */
public class LibraryTaglibDropRulesCustomizer extends DropRulesCustomizerBase {
    
	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.palette.commands.builder.DropRulesCustomizerBase#isAllowedAsChild(java.lang.String, java.lang.String, java.lang.String)
	 */
    public boolean isAllowedAsChild(String targetTagName, String droppedTaglibUri, String droppedTagName) {
    	// If the target tag has no model, or its allowsChildren flag is unset, the result falls
    	// through to false, so a drop into a tag is refused unless the model explicitly allows
    	// children.
    	TagType tag = (TagType) LibraryUtil.getElementModel(getTaglibUri(), targetTagName, "JSF", null); //$NON-NLS-1$
    	if (tag!=null) {
        	TagDropInfoType dropInfo = (TagDropInfoType) tag.getDropInfo();
        	// The isSet check separates an explicit false from an absent value, so only an
        	// explicit setting overrides the default.
        	if (dropInfo!=null && dropInfo.isSetAllowsChildren())
        		return dropInfo.isAllowsChildren();
    	}
		return false;
    }
    
	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.palette.commands.builder.DropRulesCustomizerBase#requiresForm(java.lang.String)
	 */
    public boolean requiresForm(String tagName) {
    	TagType tag = (TagType) LibraryUtil.getElementModel(getTaglibUri(), tagName, "JSF", null); //$NON-NLS-1$
    	if (tag != null) {
        	TagDropInfoType dropInfo = (TagDropInfoType) tag.getDropInfo();
        	if (dropInfo != null && dropInfo.isSetRequiresForm())
        		return dropInfo.isRequiresForm();
    	}
		// This default is the opposite of the child check's default: a tag with no model or no
		// explicit requiresForm flag is treated as needing a form.
		return true;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.jsf.palette.commands.builder.DropRulesCustomizerBase#addDependentTags(org.w3c.dom.Document, com.ibm.etools.jsf.palette.commands.JsfCompoundCommand, java.lang.String)
     */
    public void addDependentTags(Document d, JsfCompoundCommand command, String tagName) {
		// The highest version defined for the URI under the "JSF" category.
		LibraryDefinitionType libraryDef = (LibraryDefinitionType) LibraryManager.getInstance().getHighestVersionLibraryDefinitionModel(getTaglibUri(), "JSF"); //$NON-NLS-1$
		// No definition for this URI means there are no script or stylesheet references to add, so
		// nothing is changed in the command.
		if (libraryDef==null) return;

		// Only the first library entry of the definition is read; an empty library list would make
		// get(0) throw rather than return null.
		BaseLibraryType tagLibrary = (BaseLibraryType) libraryDef.getLibrary().get(0);
		if (tagLibrary==null) return;
		
		// Script inclusions
		PathType libJsIncludes = tagLibrary.getJsIncludes();
		// Library-wide includes are added before the tag-specific ones, so every tag from this
		// library gets them, in that order.
		if (libJsIncludes != null) {
			Iterator<String> libJsIncludePaths = libJsIncludes.getPath().iterator();
			while (libJsIncludePaths.hasNext()) {
				String jsIncludePath = (String) libJsIncludePaths.next();
				checkAndAddScriptRef(d, command, jsIncludePath);
			}
		}
		// Stylesheet inclusions
		PathType libStylesheetLinks = tagLibrary.getStylesheetLinks();
		if (libStylesheetLinks != null) {
			Iterator<String> libStylesheets = libStylesheetLinks.getPath().iterator();
			while (libStylesheets.hasNext()) {
				String stylesheetPath = (String) libStylesheets.next();
				checkAndAddStylesheet(d, command, stylesheetPath);
			}
		}
		
		TagType tag = (TagType) LibraryUtil.getElementModel(libraryDef, tagName);
		// The name comparison makes sure that the drop info whose includes are added belongs to
		// exactly the dropped tag; otherwise only the library-wide references are added.
		if (tag!=null && tagName.equals(tag.getName()) && tag.getDropInfo()!=null) {
			// Script inclusions
			PathType jsIncludes = tag.getDropInfo().getJsIncludes();
			if (jsIncludes != null) {
				Iterator<String> jsIncludePaths = jsIncludes.getPath().iterator();
				while (jsIncludePaths.hasNext()) {
					String jsIncludePath = (String) jsIncludePaths.next();
					checkAndAddScriptRef(d, command, jsIncludePath);
				}
			}
			// Stylesheet inclusions
			PathType stylesheetLinks = tag.getDropInfo().getStylesheetLinks();
			if (stylesheetLinks != null) {
				Iterator<String> stylesheets = stylesheetLinks.getPath().iterator();
				while (stylesheets.hasNext()) {
					String stylesheetPath = (String) stylesheets.next();
					checkAndAddStylesheet(d, command, stylesheetPath);
				}
			}
		}
    }

}
