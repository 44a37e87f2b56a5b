/*
 * Helpers for the JSP page open in an HTML edit domain. They find its workspace file and DOM
 * model, pick the taglib directive whose resolved library URI equals a given URI, choose a tag
 * prefix no directive uses, and tell whether the page uses XML syntax. The edit-domain overloads
 * reach the page through its active model and delegate to the model-based ones.
 */
package com.ibm.etools.struts.util;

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

public final class TaglibUtil {

private TaglibUtil() {}

private static IDOMDocument getDocument(HTMLEditDomain editDomain) {
    if (editDomain != null) {
        // The domain's active model must exist here; only a null domain is guarded.
        return editDomain.getActiveModel().getDocument();
    }
    return null;
}

public static IFile getFile(HTMLEditDomain editDomain) {
	// path of the file being edited, made relative
	IPath path = editDomain.getActiveSubModelContext().getFileBase().makeRelative();
	// look up the workspace file for that location
    IFile[] files = ResourcesPlugin.getWorkspace().getRoot().findFilesForLocation(path);
    // editDomain must not be null here. When several workspace files map to the location the first
    // is taken, and none gives null.
    if ( files.length>0 ) return files[0];
	return null;
}

public static Element getJSPRootElement(IDOMModel model) {
	if ( model!=null ) {
        Element element = model.getDocument().getDocumentElement();
        // Only a document element named exactly "jsp:root" counts; any other root gives null.
        if ( element!=null && element.getNodeName().equals("jsp:root") ) {
        	return element;
        }
	}
    return null;
}

private static IDOMModel getModel(HTMLEditDomain editDomain) {
    IDOMDocument document = getDocument(editDomain);
    if (document != null) {
        return document.getModel();
    }
    return null;
}

public static ITaglibDirective getTaglibDirective(HTMLEditDomain editDomain, String uri) {
	IFile file = getFile(editDomain);
	if ( file!=null ) {
		IDOMModel model = getModel(editDomain);
		if ( model!=null ) {
			return getTaglibDirective(file,model,uri);
		}
	}
	return null;
}

/**
 * Resolves each directive's URI relative to the page's workspace path and returns the first
 * directive whose resolved record reports uri. uri must be non-null because equals is called on
 * it.
 */
public static ITaglibDirective getTaglibDirective(IFile file, IDOMModel model, String uri) {
    String basePath = file.getFullPath().toString();
    Object[] directives = HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model);
    for ( int d=0; d<directives.length; d++ ) {
        ITaglibDirective directive = (ITaglibDirective)directives[d];
        ITaglibRecord record = TaglibIndex.resolve(basePath,directive.getURI(),false);
        if ( record!=null && isMatch(uri,record) ) {
        	return directive;
        }
    }
    return null;
}

public static String getUniquePrefix(HTMLEditDomain editDomain, String prefix) {
    IDOMModel model = getModel(editDomain);
    if (model != null) {
        return getUniquePrefix(model, prefix);
    }
    return prefix;
}

/**
 * Example: with "c" and "c0" in use, the loop returns "c1". The loop ends because there are only
 * finitely many directives.
 */
public static String getUniquePrefix(IDOMModel model, String prefix) {
    Object[] directives = HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model);
    if ( !prefixPresent(prefix,directives) ) return prefix;
    // this technique will generate prefix0, prefix1, prefix2, ...
    int n=0;
    for (;;n++) {
        String candidate = prefix + n;
        if ( !prefixPresent(candidate,directives) ) return candidate;
    }
}

private static String getURI(ITaglibRecord record) {
    // Only the two record types read through the TLD and URL record interfaces report a URI; any
    // other type gives null and so never matches.
    switch (record.getRecordType()) {
    	case 1:
    		return ((ITLDRecord)record).getURI();
    	case 4:
    		return ((IURLRecord)record).getURI();
    }
    return null;
}

private static boolean isMatch(String uri, ITaglibRecord record) {
	String recordURI = getURI(record);
	return uri.equals(recordURI);
}

public static boolean isXMLSyntax(IDOMModel model) {
	if ( model!=null ) {
		Element root = getJSPRootElement(model);
		if ( root!=null ) return true;
	}
	return false;
}

private static boolean prefixPresent(String prefix, Object[] directives) {
    for (int d=0; d<directives.length; d++) {
        ITaglibDirective directive = (ITaglibDirective)directives[d];
        // Prefixes are compared case-sensitively.
        if ( prefix.equals(directive.getPrefix()) ) return true;
    }
    return false;
}

}
