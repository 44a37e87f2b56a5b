package com.ibm.etools.model2.base.util;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.util.HTMLTaglibDirectiveUtil;
import com.ibm.etools.webedit.util.ITaglibDirective;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jst.jsp.core.taglib.ITLDRecord;
import org.eclipse.jst.jsp.core.taglib.ITaglibRecord;
import org.eclipse.jst.jsp.core.taglib.IURLRecord;
import org.eclipse.jst.jsp.core.taglib.TaglibIndex;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;

/**
 * This class provides some simple utilities to encapsulate various taglib
 * utility calls.
 */
public final class TaglibUtil {
	
	/**
	 * Don't allow anyone to instantiate this class.
	 */
	private TaglibUtil() {
		super();
	}
	
	/**
	 * Return the IDOMDocument for a given HTMLEditDomain. Returns null if none is found.
	 * 
	 * @param editDomain The HTMLEditDomain to use
	 * @return The IDOMDocument associated with the given HTMLEditDomain, or null if one is not found
	 */
	private static IDOMDocument getDocument(HTMLEditDomain editDomain) {
		if (editDomain != null) {
			// Assumes the edit domain always has an active model.
			return editDomain.getActiveModel().getDocument();
		}
		return null;
	}

	/**
	 * Return the corresponding IFile for a given HTMLEditDomain. Returns null if none is found.
	 * 
	 * @param editDomain The HTMLEditDomain to use
	 * @return The corresponding IFile associated with the given HTMLEditDomain, or null if one is not found
	 */
	public static IFile getFile(HTMLEditDomain editDomain) {
		// Unlike the other lookups, a null edit domain is not accepted here.
		IPath filePath = editDomain.getActiveSubModelContext().getFileBase().makeRelative();
		IFile file[] = ResourcesPlugin.getWorkspace().getRoot().findFilesForLocation(filePath);
		// A location can map to several workspace files, for example through linked resources.
		if (file.length > 0) return file[0];	// Only return the first one found, if any
		return null;
	}

	/**
	 * Return the DOMDocument's JSP root element.
	 */
	public static Element getJSPRootElement(IDOMModel model) {
		if(model != null) {
			IDOMDocument document = model.getDocument();
			Element rootElement = document.getDocumentElement();
			// In XML syntax the document element is jsp:root; standard JSP syntax has none.
			if(rootElement != null && rootElement.getNodeName().equals("jsp:root")) { //$NON-NLS-1$
				return rootElement;
			}
		}
		return null;
	}

	/**
	 * Return the IDOMModel for a given HTMLEditDomain. Returns null if none is found.
	 * 
	 * @param editDomain The HTMLEditDomain to use
	 * @return The IDOMModel associated with the given HTMLEditDomain, or null if one is not found
	 */
	private static IDOMModel getModel(HTMLEditDomain editDomain) {
		IDOMDocument doc = getDocument(editDomain);
		if (doc != null) {
			return doc.getModel();
		}
		return null;
	}

	/**
	 * Return the matching existing ITaglibDirective corresponding to the given HTMLEditDomain and URI.
	 * 
	 * @param editDomain The HTMLEditDomain to use
	 * @param uri The URI to use
	 * @return The matching ITaglibDirective or null if none is found
	 */
	public static ITaglibDirective getTaglibDirective(HTMLEditDomain editDomain, String uri) {
		IFile file = getFile(editDomain);
		if (file != null) {
			IDOMModel model = getModel(editDomain);
			if (model != null) {
				return getTaglibDirective(file, model, uri);
			}
		}
		return null;
	}
	
	/**
	 * Return the matching existing ITaglibDirective corresponding to the given IFile, IDOMModel and URI.
	 * 
	 * @param file The IFile to use
	 * @param model The IDOMModel to use
	 * @param uri The URI to use
	 * @return The matching ITaglibDirective or null if none is found
	 */
	public static ITaglibDirective getTaglibDirective(IFile file, IDOMModel model, String uri) {
		// The taglib URI is resolved against this file's workspace path.
		String basePath = file.getFullPath().toString();
		Object[] taglibDirectives = HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model);
		for (int i = 0; i < taglibDirectives.length; i++) {
			ITaglibDirective directive = (ITaglibDirective)taglibDirectives[i];
			// Each directive's URI is resolved to its record, and that record's URI is compared
			// with the one asked for, so a directive that resolves to the same taglib matches.
			ITaglibRecord taglibRecord = TaglibIndex.resolve(basePath, directive.getURI(), false);
			if (taglibRecord != null) {
				if (isMatch(uri, taglibRecord)) {
					return directive;
				}
			}
		}
		return null;
	}
	
	/**
	 * Return the possibly modified "unique" prefix based on the given HTMLEditDomain and prefix.
	 * It is assumed that the referenced prefix may not yet be defined in the page.
	 * 
	 * @param editDomain The HTMLEditDomain to use
	 * @param prefix The prefix to use
	 * @return The unique prefix which is determined by appending a number as necessary to the passed in prefix.
	 * If the passed in prefix is unique, it is returned with no modification. If the model could not be found,
	 * the prefix is returned unmodified.
	 */
	public static String getUniquePrefix(HTMLEditDomain editDomain, String prefix) {
		IDOMModel model = getModel(editDomain);
		if (model != null) {
			return getUniquePrefix(model, prefix);
		} else {
			return prefix;
		}
	}
	
	/**
	 * Return the possibly modified "unique" prefix based on the given IDOMModel and prefix.
	 * It is assumed that the referenced prefix may not yet be defined in the page.
	 * 
	 * @param model The IDOMModel to use
	 * @param prefix The prefix to use
	 * @return The unique prefix which is determined by appending a number as necessary to the passed in prefix
	 * If the passed in prefix is unique, it is returned with no modification.
	 */
	public static String getUniquePrefix(IDOMModel model, String prefix) {
		// Tries the prefix, then the prefix plus 0, 1, 2 and so on until unused; for example, if
		// "html" and "html0" are taken, "html1" is returned.
		Object[] taglibDirectives = HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model);
		boolean present = prefixPresent(prefix, taglibDirectives);
		int i = 0;
		while (present) {
			String newPrefix = prefix + i;
			present = prefixPresent(newPrefix, taglibDirectives);
			if (!present) {
				return newPrefix;
			} else {
				i++;
			}
		}
		return prefix;
	}
	
	/**
	 * Return the URI from the given ITaglibRecord
	 * 
	 * @param taglibRecord The ITaglibRecord instance to use
	 * @return String The URI from the given ITaglibRecord
	 */
	private static String getURI(ITaglibRecord taglibRecord) {
		String uri = null;
		// Only TLD and URL records give a URI; any other type gives null, which never matches.
		switch (taglibRecord.getRecordType()) {
			case 1:
				ITLDRecord tldRecord = (ITLDRecord)taglibRecord;
				uri = tldRecord.getURI();
				break;
			case 4:
				IURLRecord urlRecord = (IURLRecord)taglibRecord;
				uri = urlRecord.getURI();
				break;
		}
		return uri;
	}
	
	/**
	 * Determines if an ITaglibRecord taglib matches the given String resource.
	 * 
	 * @param resource The URI to check
	 * @param taglibRecord The ITaglibRecord instance to use
	 * @return boolean True of the given taglib matches the resource; False otherwise
	 */
	private static boolean isMatch(String resource, ITaglibRecord taglibRecord) {
		String uri = getURI(taglibRecord);
		// Called on the requested uri, so a null uri throws.
		return resource.equals(uri);
	}

	/**
	 * Return True if the passed in DOMModel is for an XML file; False otherwise
	 */
	public static boolean isXMLSyntax(IDOMModel model) {
		if(model != null) {
			Element rootElement = TaglibUtil.getJSPRootElement(model);
			if(rootElement != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Check if the prefix is present in the given Object array which is assumed
	 * to contain instances of ITaglibDirective.
	 * 
	 * @param prefix The prefix to check
	 * @param taglibDirectives The array of Object instances be checked
	 */
	private static boolean prefixPresent(String prefix, Object[] taglibDirectives) {
		for (int i = 0; i < taglibDirectives.length; i++) {
			ITaglibDirective directive = (ITaglibDirective)taglibDirectives[i];
			// The prefix must not be null.
			if (prefix.equals(directive.getPrefix()))
				return true;
		}
		return false;
	}
}
