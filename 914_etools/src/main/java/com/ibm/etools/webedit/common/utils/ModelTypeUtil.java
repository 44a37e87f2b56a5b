package com.ibm.etools.webedit.common.utils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.wst.sse.core.internal.ltk.modelhandler.IModelHandler;
import org.eclipse.wst.sse.core.internal.modelhandler.ModelHandlerRegistry;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.document.DocumentTypeAdapter;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * The utility class having methods to judge a specific model/modelhandler type.<p>
 * 
 */
public class ModelTypeUtil {
	
	/**
	 * Return whether adapter of IDOMModel which be specified with parameter 'model' has HTML specified. <br>
	 * 
	 * @param model
	 * 
	 * @return true if this model has an adapter with HTML feature, false otherwise.
	 */
	public static boolean isHTMLFamily(IStructuredModel model) {
		if (model instanceof IDOMModel) {
			IDOMDocument document = ((IDOMModel) model).getDocument();
			// The DocumentTypeAdapter is looked up on the document, so a model without one is
			// reported as not HTML.
			DocumentTypeAdapter adapter = (DocumentTypeAdapter) document.getAdapterFor(DocumentTypeAdapter.class);
			if (adapter != null) {
				return adapter.hasFeature("HTML");
			}
		}
		return false;
	}
	
	/**
	 * Return whether modelhandler id is HTML/JSP.<br>
	 * 
	 * @param input target file.
	 * 
	 * @return true if this file has a modelhandler id HTML/JSP, false otherwise.
	 * @throws CoreException
	 */
	public static boolean isHTMLFamilyModelHanlderId(IFile input) throws CoreException {

		// A null file or a file with no registered handler gives a null id, and the method then
		// answers false.
		IModelHandler handler  = input != null ? ModelHandlerRegistry.getInstance().getHandlerFor(input) : null;
		String id = handler != null ? handler.getId() : null;

		// Only the HTML and JSP handler ids count; a handler for any other content type answers
		// false.
		if (id != null && (id.equals("org.eclipse.wst.html.core.modelhandler") || id.equals("org.eclipse.jst.jsp.core.modelhandler")))
			return true;
		
		return false;
	}
	
	/**
	 * Return whether modelhandler id is CSS/JSPCSS.<br>
	 * 
	 * @param input target file.
	 * 
	 * @return true if this file has a modelhandler id CSS/JSPCSS, false otherwise.
	 * @throws CoreException
	 */
	public static boolean isCSSFamilyModelHanlderId(IFile input) throws CoreException {
		IModelHandler handler  = input != null ? ModelHandlerRegistry.getInstance().getHandlerFor(input) : null;
		String id = handler != null ? handler.getId() : null;

		// Only the CSS and JSP CSS handler ids count; a null id answers false.
		if (id != null && (id.equals("org.eclipse.wst.css.core.modelhandler") || id.equals("org.eclipse.jst.jsp.css.core.modelhandler")))
			return true;
		
		return false;
	}

	/**
	 * Return whether this model is derived from jsf.facelet content type.<br>
	 * 
	 * @param model
	 * @return true if this model is based on Facelet content type, false otherwise.
	 */
	public static boolean isFaceletFamily(IStructuredModel model) {
		if (model != null && model instanceof IDOMModel) {
			// Matching uses isKindOf, so a content type derived from jsf.facelet also counts as a
			// Facelet model.
			IContentType faceletContentType = Platform.getContentTypeManager().getContentType("jsf.facelet");
			IContentType domContentType = Platform.getContentTypeManager().getContentType(model.getContentTypeIdentifier());
			// If the model's content type id is not registered, domContentType is null and this
			// line throws NullPointerException.
			if (domContentType.isKindOf(faceletContentType)) 
				return true;
		}
		return false;
	}
	
	/**
	 * Return whether modelhandler id is Facelet.<br>
	 * 
	 * @param input target file.
	 * 
	 * @return true if this file has a modelhandler id Facelet, false otherwise.
	 * @throws CoreException
	 */
	public static boolean isFaceletFamilyModelHanlderId(IFile input) throws CoreException {

		IModelHandler handler  = input != null ? ModelHandlerRegistry.getInstance().getHandlerFor(input) : null;
		String id = handler != null ? handler.getId() : null;

		// Only the single Facelet handler id counts; a null id answers false.
		if (id != null && (id.equals("com.ibm.jsf.facelet.modelhandler")))
			return true;
		
		return false;
	}

	public static boolean isJsp(IStructuredModel model) {
		if (model != null) {
			String id = model.getContentTypeIdentifier();
			// The answer depends only on the model's content type id.
			return ContentTypeUtil.isJspContentType(id);
		} 
		return false;
	}
	
}
