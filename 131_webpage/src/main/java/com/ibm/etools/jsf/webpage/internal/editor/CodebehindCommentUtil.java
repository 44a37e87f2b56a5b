/*
 * Produces codebehind initialization metadata text and the page code file for a newly created
 * page, both driven by the FILE property of the page data model. Both methods do nothing when the
 * codebehind suppression preference is set. getComment then returns an empty string, as it also
 * does when no file is set.
 */
package com.ibm.etools.jsf.webpage.internal.editor;

import com.ibm.etools.jsf.pagecode.api.CodeBehindPreferences;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * For adding codebehind comments for managed beans to newly generated JSF pages.
 *
 */
public class CodebehindCommentUtil {

	public static String getComment(IDataModel pageModel) {
		String ret = "";
		if (!CodeBehindPreferences.isSupressCodebehindGeneration()) {
		IFile page = (IFile) pageModel.getProperty("IWebPageCreationDataModelProperties.FILE");
		if (page != null) {
                        // The XML syntax flag picks the comment style, but Facelet pages always
                        // use the non-JSP style.
                        boolean jspStyleComment =   pageModel.getBooleanProperty("IJSPWebPageDataModelProperties.XML_SYNTAX");						                
                        if(JsfComponentUtil.isFacelet(page))
                            jspStyleComment = false;
                        ret = CodeBehindUtil.generateInitMetadata(page, jspStyleComment);			
                    }
		}
		return ret;
	}

	public static void createPageCodeFile(IDataModel pageModel) {
		if (!CodeBehindPreferences.isSupressCodebehindGeneration()) {
		IFile jspFile = (IFile) pageModel.getProperty("IWebPageCreationDataModelProperties.FILE");
		if (jspFile != null) {
			CodeBehindUtil.createPageCodeFile(jspFile);
		}
		}
	}
}
