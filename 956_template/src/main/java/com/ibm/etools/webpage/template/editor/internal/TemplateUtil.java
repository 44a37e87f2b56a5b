/*
 * Decides which template extension a page is saved with and whether a save needs extra handling.
 * Template files (htpl, jtpl) need confirmation when every tpl:get lies in the head. Other files
 * need saving as a template when their template model reports being a template.
 */
package com.ibm.etools.webpage.template.editor.internal;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplGet;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;

import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.w3c.dom.Node;

public class TemplateUtil {

	/**
	 * A file type of "jsp" or "jtpl" gives "jtpl"; any other type, null included, gives "htpl".
	 */
	public static String getFileExtForSaveAsTemplate(IPath location) {
		String fileType = FileTypeHandler.getFileType(location.toString());
		String fileExt = "htpl"; //$NON-NLS-1$
		if ("jsp".equals(fileType) || "jtpl".equals(fileType)) { //$NON-NLS-1$ //$NON-NLS-2$
			fileExt = "jtpl"; //$NON-NLS-1$
		}
		return fileExt; 
	}
	
	/**
	 * Same rule as above, using the model's base location.
	 */
	public static String getFileExtForSaveAsTemplate(IStructuredModel model) {
		String fileType = FileTypeHandler.getFileType(ModelManagerUtil.getBaseLocation(model));
		String fileExt = "htpl"; //$NON-NLS-1$
		if ("jsp".equals(fileType) || "jtpl".equals(fileType)) { //$NON-NLS-1$ //$NON-NLS-2$
			fileExt = "jtpl"; //$NON-NLS-1$
		}
		return fileExt; 
		
	}
	
	/**
	 * True as soon as one tpl:get's DOM node lies outside the head; a null or empty list gives
	 * false.
	 */
	public static boolean hasEnoughContentAreas(IStructuredModel sedModel) {
		TemplateModelSession session = new TemplateModelSession();
		TemplateModel model = session.getTemplateModel(sedModel);
		
		List list = TemplateModelUtil.collectGetNode(model);
		for (int i = 0; list != null && i < list.size(); i++) {
			TplGet getNode = (TplGet) list.get(i);
			Node node = getNode.getRefNode().getDomNode();
			if (isVisibleContentArea(node)) return true;
		}
		return false;
	}
	
	// *.htpl and *.jtpl need confirmation when they have no tpl:get outside the head area
	public static boolean needTemplateSaveConfirmation(IStructuredModel model) {
		String fileType = FileTypeHandler.getFileType(ModelManagerUtil.getBaseLocation(model));
		if (!"htpl".equals(fileType) && !"jtpl".equals(fileType)) { //$NON-NLS-1$ //$NON-NLS-2$ 
			return false;
		} 
		return !hasEnoughContentAreas(model);
	}
	
	/**
	 * htpl and jtpl files always return false; other files return the template model's isTemplate
	 * result.
	 */
	public static boolean needToSaveAsTemplate(IStructuredModel model) {
		String fileType = FileTypeHandler.getFileType(ModelManagerUtil.getBaseLocation(model));
		if (!"htpl".equals(fileType) && !"jtpl".equals(fileType)) { //$NON-NLS-1$ //$NON-NLS-2$ 
			TemplateModelSession session = new TemplateModelSession();
			TemplateModel tplModel = session.getTemplateModel(model);
			return tplModel.isTemplate();
		} 
		return false;
		
	}

	// a content area inside the head is not visible
	private static boolean isVisibleContentArea(Node node) {
		EditModelQuery query = EditQueryUtil.getEditQuery(node);
		while (node != null) {
			if (query.isHeadCorrespondent(node)) return false;
			node = node.getParentNode();
		}
		return true;
	}

}
