package com.ibm.etools.rpe.jsp.api;

import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;

/**
 * This API can be used by a contributed extension to rewrite tags in an included file.
 * e.g. The SRC attribute in an IMG tag references the location in the included file. 
 *
 */
public class AbstractJspIncludeLinkRewriter {
	
	/**
	 * This API will be called so that a given included document can have its attributes
	 * rewritten.
	 * 
	 * <table cellpadding="5" border="0">
	 * <tr valign="top"><td><code>includedDocument</code> -</td>   <td>The Document being included. This Document can have
	 * all of its attributes modified, 
	 * and only become modified in the visualization. The file that the Document originates from
	 * may not be modified or saved.
	 * </td></tr>
	 * <tr valign="top"><td><code>includeFilePath</code> -</td>   <td>Path to the document being included 
	 * that was the argument for the "include" directive.</td></tr>
	 * <tr valign="top"><td><code>mainFilePath</code> -</td>   <td>Path to the main JSP file that has the include
	 * directive in it.</td></tr>
	 * </table>
	 *
	 * @param includedDocument The included document
	 * @param includeFilePath The path of the included document 
	 * specified in an include directive
	 * @param mainFilePath The path of the including document 
	 * i.e. the file that bears the include directive
	 */
	public void rewriteLinks(Document includedDocument, IPath includeFilePath, IPath mainFilePath) {
		
	}

}
