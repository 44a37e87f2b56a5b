/*
 * Wraps one file path and lazily opens a read-only DOM model for it, which hasContentArea,
 * isXMLSyntaxJSP and getDocTypeId share through getModel. The model stays held until dispose
 * releases it, so each instance must be disposed after use. The encoding queries do not open the
 * model; they use a content description from TemplateEncodingUtil, cached separately. The static
 * convenience methods build a throwaway instance, run one query and dispose it in a finally block,
 * while hasTemplate scans a component's template files by file type.
 */
package com.ibm.etools.webpage.template.wizards.util;

import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.ResourceHandler;
import com.ibm.etools.webpage.template.TemplateNature;
import com.ibm.etools.webpage.template.TemplatePlugin;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.util.TemplateEncodingUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.internal.encoding.IContentDescriptionExtended;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class WizardFileUtil {
	public static final String MSG_JSP_SYNTAX_MISMATCH = ResourceHandler._UI_JSP_and_XML_syntax_cannot_be_mixed_within_a_JSP_page__1;
	public static final String MSG_DOCTYPE_MISMATCH = ResourceHandler._UI_Document_type_of_selected_page_template_is_different_from_current_page__2;
	public static final String MSG_DOCTYPE_MISMATCH_NEW = ResourceHandler._UI_Document_type_of_selected_page_template_is_different_from_specified_markup_language__3;
	public static final String MSG_ENCODING_MISMATCH = ResourceHandler._UI_Current_page____s_encoding_is____0_____but_it_will_be_replaced_with_template____s_encoding____1_____1;
	public static final String MSG_ENCODING_MISMATCH_2 = ResourceHandler._UI_Current_Web_page_encoding_is_different_from_that_of_the_selected_page_template__Select_a_different_page_template_to_apply_a_page_template_to_the_Web_page__1;
	public static final String MSG_NO_CONTENT_AREA = ResourceHandler._UI_Selected_page_template_does_not_have_content_area__1;
	public static final String MSG_FRAMESET = ResourceHandler._UI_Cannot_apply_the_page_template_to_an_HTML_Frameset__1;
	public static final String MSG_TEMPLATE_ITSELF = ResourceHandler._UI_WFU_0;
	public static final String MSG_HTML_WITH_JTPL = ResourceHandler._UI_You_can_not_apply_a_JTPL_template_to_a_HTML_file__Select_a_HTPL_template_and_try_again__1;
	
	// for confim dialog
	public static final String MSG_DOCTYPE_MISMATCH_ASK_OK = ResourceHandler._UI_Document_type_of_selected_page_template_is_different_from_current_page__nOK_to_proceed__2;
	public static final String MSG_ENCODING_MISMATCH_ASK_OK = ResourceHandler._UI_Current_page____s_encoding_is____0_____but_it_will_be_replaced_with_template____s_encoding____1____nOK_to_proceed__3;
	
	/**
	 * Null until getModel opens a model; once set it holds a read reference that only dispose
	 * gives back.
	 */
	private IDOMModel tplModel;
	private IPath path;
	private IFile tplFile;
	/**
	 * Stays null when detection yields nothing, so getContentDescription retries detection on each
	 * later call.
	 */
	private IContentDescription detectedContentDescription =null;

	public WizardFileUtil(IPath path) {
		this.path = path;
	}

	/**
	 * Releasing the read reference lets the model manager free the model, and nulling the field
	 * means a later getModel call opens a fresh one.
	 */
	public void dispose() {
		if (tplModel != null) {
			tplModel.releaseFromRead();
			tplModel = null;
		}
	}

	/**
	 * Returns null when the path is null or FileTypeHandler finds no file type for it; otherwise
	 * the model is opened once and every later call returns the cached one.
	 */
	public IDOMModel getModel() {
		if (tplModel != null) {
			return tplModel;
		}
		if (path == null) {
			return null;
		}
		String fType = FileTypeHandler.getFileType(path.toString());
		if (fType == null) {
			return null;
		}
		ModelManagerUtil mmu = new ModelManagerUtil(null, null);
		// getFileForLocation returns null when no workspace file matches the location, so a file
		// outside the workspace is loaded straight from its filesystem path instead.
		tplFile = TemplatePlugin.getWorkspace().getRoot().getFileForLocation(path);
		if (tplFile != null) {
			tplModel = (IDOMModel) mmu.getModelForRead(tplFile);
		} else {
			tplModel = (IDOMModel) mmu.getModelForRead(path);
		}
		return tplModel;
	}

	/**
	 * Builds a new TemplateModelSession on each call and answers true only when the resulting
	 * TemplateModel exists and reports isTemplate.
	 */
	public boolean hasContentArea() {
		IDOMModel model = getModel();
		if (model == null) {
			return false;
		}
		TemplateModelSession session = new TemplateModelSession();
		TemplateModel templateModel = session.getTemplateModel(model);
		if (templateModel != null && templateModel.isTemplate()) {
			return true;
		}
		return false;
	}

	public boolean isXMLSyntaxJSP() {
		IDOMModel model = getModel();
		// Both checks must hold: the document must be a JSP type and also a JSP document, meaning
		// XML syntax.
		if (model != null && model.getDocument().isJSPType() && model.getDocument().isJSPDocument()) {
			return true;
		}
		return false;
	}

	public String getDocTypeId() {
		IDOMModel model = getModel();
		if (model == null) {
			return null;
		}
		return model.getDocument().getDocumentTypeId();
	}

	public String getEncoding() {
		// getContentDescription is called twice here, but after a successful detection the second
		// call returns the cached value.
		if(getContentDescription() ==null){
			return null;
		}
		return  getContentDescription().getCharset();
	}
	public String getIANAEncoding() {
		IContentDescription desc = getContentDescription();
		if(desc ==null){
			return null;
		}

		// This will be IANA reference.
		String result = (String) desc.getProperty(IContentDescriptionExtended.DETECTED_CHARSET);
		if (result == null) {
			result = desc.getCharset(); // Just in case
		}
		return result;
	}

	/**
	 * Detects the content description of the file once and caches it.
	 * 
	 * @return IContentDescription
	 */
	private IContentDescription getContentDescription() {
		if (detectedContentDescription== null) {
			detectedContentDescription = TemplateEncodingUtil.getContentDescription(path);
		}
		return detectedContentDescription;
	}
	
	/*
	 * for convenience static
	 */
	public static boolean isXMLSyntaxJSP(IPath path) {
		// The finally block releases the model even if the query throws.
		WizardFileUtil util = new WizardFileUtil(path);
		try {
			return util.isXMLSyntaxJSP();
		} finally {
			util.dispose();
		}
	}

	public static String getDocTypeId(IPath path) {
		WizardFileUtil util = new WizardFileUtil(path);
		try {
			return util.getDocTypeId();
		} finally {
			util.dispose();
		}
	}

	public static String getEncoding(IPath path) {
		WizardFileUtil util = new WizardFileUtil(path);
		try {
			return util.getEncoding();
		} finally {
			util.dispose();
		}
	}
	/**
	 * gets the IANA tag for encoding
	 */
	public static String getIANAEncoding(IPath path) {
		WizardFileUtil util = new WizardFileUtil(path);
		try {
			return util.getIANAEncoding();
		} finally {
			util.dispose();
		}
	}

	/**
	 * Returns false when getTemplateFiles returns null. With htmlOnly true only "htpl" files
	 * count, so a component holding just a "jtpl" file gives false, but true when htmlOnly is
	 * false.
	 */
	public static boolean hasTemplate(IVirtualComponent component, boolean htmlOnly) {
		IFile[] files = TemplateNature.getTemplateFiles(component);
		if (files == null) {
			return false;
		}
		for (int i = 0; i < files.length; i++) {
			String fType = FileTypeHandler.getFileType(files[i]);
			if ("htpl".equals(fType)) { //$NON-NLS-1$
				return true;
			}
			if (!htmlOnly && "jtpl".equals(fType)) { //$NON-NLS-1$
				return true;
			}
		}
		return false;
	}

	/**
	 * Uses only the path string, so unlike getModel it opens no model and needs no dispose.
	 */
	public String getFileType(){
		if (path == null) {
			return null;
		}
		String fType = FileTypeHandler.getFileType(path.toString());
		return fType;
	}
}
