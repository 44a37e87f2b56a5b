/*
 * Static checks used by the template wizards. They test whether a file is a template, either
 * static by file type or dynamic when its Tiles type is the template marker. They test whether a
 * page already has one applied, either as a template node in its TemplateModel or as a Tiles type
 * equal to the instance marker. They also test whether a target and a template agree on charset
 * and JSP syntax, and they find and label the template applied to an instance page. Models opened
 * through SelectRegionsUtil.getModelForRead are released in finally blocks, so each check leaves
 * reference counts as it found them.
 */
package com.ibm.etools.webpage.template.wizards.util;

import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.util.TemplateEncodingUtil;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;
import com.ibm.etools.webpage.template.model.util.TemplateTypeUtil;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionImageItemProvider;
import com.ibm.etools.webpage.template.wizards.tiles.TilesDefinitionElementFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class ApplyTplUtil extends TemplateEncodingUtil {

	/**
	 * Looked up once when the class initializes and shared by every method; hasTemplate and
	 * getTemplateOfInstance test it for null before use.
	 */
	public static ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
			
	/**
	 * Builds a TemplateModel for the file in a fresh session and answers true only when a template
	 * node is found in it; a null or missing file gives false.
	 */
	static public boolean hasStaticTemplate(IFile tplFile) {
		
		if (tplFile != null && tplFile.exists()) {
			TemplateModelSession tms = new TemplateModelSession();
			TemplateModel tplModel = tms.getTemplateModel(tplFile); 
			
			TplNode node = TemplateModelUtil.findTemplateNodeOf(tplModel);
			if (node != null) {
				return true;
			}
		} else return false;
		
		return false;
	}
	
	/**
	 * True when the file's Tiles type equals the instance marker, meaning a Tiles definition is
	 * applied to the page; the read model is released in finally whatever the outcome.
	 */
	static public boolean hasDynamicTemplate(IFile targetFile) {
		
		if (targetFile != null && targetFile.exists()) {
			IDOMModel targetModel = SelectRegionsUtil.getModelForRead(targetFile);
			try {
				String tilesType = tilesUtil.getTilesType(targetModel);
				if(tilesUtil.TILES_TYPE_INSTANCE().equals(tilesType))
					return true;
			} finally {
				if(targetModel != null) {
					targetModel.releaseFromRead();
					targetModel = null;
				}
			}
		} else return false;
		
		return false;
	}
	
	/**
	 * Both kinds of check run on one read model: a template node in the TemplateModel built from
	 * it answers first, and only then is the Tiles instance test tried.
	 */
	static public boolean hasTemplate(IFile targetFile) {
		
		if (targetFile != null && targetFile.exists()) {
			IDOMModel targetModel = SelectRegionsUtil.getModelForRead(targetFile);
			try {
				
				TemplateModelSession tms = new TemplateModelSession();
				TemplateModel tplModel = tms.getTemplateModel(targetModel); 
				TplNode node = TemplateModelUtil.findTemplateNodeOf(tplModel);
				if (node != null) {
					return true;
				}
				
				// With no registered Tiles utility the dynamic test is skipped and the method
				// falls through to false.
				if (tilesUtil != null) {
					String tilesType = tilesUtil.getTilesType(targetModel);
					if(tilesUtil.TILES_TYPE_INSTANCE().equals(tilesType))
						return true;
				}
			} finally {
				if(targetModel != null) {
					targetModel.releaseFromRead();
					targetModel = null;
				}
			}
		} else return false;
		
		return false;
	}
	
	/**
	 * Decided by FileTypeHandler's file-type test alone, without loading a model.
	 */
	static public boolean isStaticTemplate(IFile targetFile) {
		
		if (targetFile != null && targetFile.exists()) {
			if(FileTypeHandler.isTemplate(targetFile))
				return true;
		} else return false;
		
		return false;
	}
	
	/**
	 * Expects an existing file; the answer is true unless the Tiles type read from its model
	 * differs from the template marker.
	 */
	static public boolean isDyamicTemplate(IFile targetFile) {
		
		IDOMModel targetModel = SelectRegionsUtil.getModelForRead(targetFile);
		try {
			String tilesType = tilesUtil.getTilesType(targetModel);
			if(!tilesUtil.TILES_TYPE_TEMPLATE().equals(tilesType))
				return false;
		} finally {
			if(targetModel != null) {
				targetModel.releaseFromRead();
				targetModel = null;
			}
		}
		
		return true;
	}
	
	/**
	 * returns whether the file is a dynamic or static template
	 * @param targetFile
	 * @return
	 */
	static public boolean isTemplate(IFile targetFile) {
		if (targetFile != null && targetFile.exists()) {
			// The file-type test runs first so static templates never need a model; only otherwise
			// is the Tiles type compared with the template marker.
			if(FileTypeHandler.isTemplate(targetFile))
				return true;
			
			IDOMModel targetModel = SelectRegionsUtil.getModelForRead(targetFile);
			try {
				String tilesType = tilesUtil.getTilesType(targetModel);
				if(!tilesUtil.TILES_TYPE_TEMPLATE().equals(tilesType))
					return false;
			} finally {
				if(targetModel != null) {
					targetModel.releaseFromRead();
					targetModel = null;
				}
			}
			
			return true;
		} else return false;
	}
	
	/**
	 * tests both encodings are same
	 * @param targetFileModel
	 * @param templateFileModel
	 * @return
	 */
	static public boolean
	checkEncoding(IDOMModel targetFileModel, IDOMModel templateFileModel) {
		// A missing model or charset on either side counts as a mismatch.
		if (targetFileModel == null || templateFileModel == null)
			return false;
		String targetFileEncoding = getCharset(targetFileModel);
		String templateFileEncoding = getCharset(templateFileModel);
		if (targetFileEncoding == null || templateFileEncoding == null)
			return false;
		// Charset names compare case-insensitively, so "UTF-8" and "utf-8" match.
		if (targetFileEncoding.equalsIgnoreCase(templateFileEncoding))
			return true;
		return false;
	}

	/**
	 * tests both Sytanxes are same
	 * @param targetFileModel
	 * @param templateFileModel
	 * @return
	 */
	static public boolean
	checkJSPSyntax(IDOMModel targetFileModel, IDOMModel templateFileModel) {
		if (targetFileModel == null || templateFileModel == null)
			return false;
		// A model counts as JSP-document syntax only when it is both JSP type and a JSP document;
		// the two sides need only agree, so two plain HTML models also pass.
		boolean isTarget = (targetFileModel.getDocument().isJSPType() && targetFileModel.getDocument().isJSPDocument());
		boolean isTemplate = (templateFileModel.getDocument().isJSPType() && templateFileModel.getDocument().isJSPDocument());
		if (isTarget == isTemplate)
			return true;
		return false;
	}

	
	/**
	 * tests template file has content area(s)
	 * @param templatePath
	 * @return
	 */
	static public boolean
	checkHasContentArea(IPath templatePath) {
		if (templatePath == null)
			return false;
		// A null path or a model that cannot be built gives false; otherwise the model's own
		// isTemplate answer is returned.
		TemplateModelSession tms = new TemplateModelSession();
		TemplateModel tplModel = tms.getTemplateModel(templatePath);
		if (tplModel == null)
			return false;
		return tplModel.isTemplate();
	}

	
	/**
	 * whether the template is valid (exists or not), regardless of static or dynamic
	 * @param template
	 * @return
	 */
	static public boolean 
	isValidTemplate(Object template) {
		// Plain files must be of template type and exist; for a Tiles definition only the
		// existence of its backing file is checked.
		if (template instanceof IFile) {	// support static only
			return (FileTypeHandler.isTemplate((IFile)template) && ((IFile)template).exists());
		} else if (template instanceof TilesDefinitionElement) {
			TilesDefinitionElement ele = (TilesDefinitionElement)template;
			IFile file = ele.getFile();
			if (file == null || !file.exists())
				return false;
			return true;
		}
		return false;
	}
	
	static public Object
	getTemplateOfInstance(IFile targetFile) {
		// The template file found by TemplateTypeUtil wins; only when none is found is the page's
		// model read and, for a Tiles instance page, a definition element built from it.
		Object template = TemplateTypeUtil.getTemplateFileOf(targetFile);
		if (template == null) {
			IDOMModel model = SelectRegionsUtil.getModelForRead(targetFile);
			try {		
				if (tilesUtil != null) {
					String tilesType = tilesUtil.getTilesType(model);
					if(tilesUtil.TILES_TYPE_INSTANCE().equals(tilesType)) {
						TilesDefinitionElement ele = TilesDefinitionElementFactory.createElementFromInstanceModel(model);
						// The element is returned only if it names a definition and its file
						// exists; otherwise the result stays null.
						if (ele.getDefinitionName() != null) {
							IFile file = ele.getFile();
							if (file != null && file.exists())
								return ele;
						}
					}
				}
			} finally {
				// Released even when the element is returned from inside the try.
				if (model != null)
					model.releaseFromRead();
			}
		}
		return template;
	}

	
	static public Object
	getTemplateOfInstance(IDOMModel model) {
		// Maps the model's base location back to a workspace file; Assert.isLegal throws when that
		// file does not exist, so the model must be backed by an existing workspace file.
		String loc = ModelManagerUtil.getBaseLocation(model);
		IFile file = WebComponent.getFileForLocation(new Path(loc));
		Assert.isLegal(file.exists());
		Object template = getTemplateOfInstance(file);
		// Runs only when the file-based lookup found nothing; a file found here is handed back as
		// its location IPath rather than as the IFile.
		if (template == null) {
			template = TemplateTypeUtil.getTemplateFileOf(file);
			if (template instanceof IFile)
				template = ((IFile)template).getLocation();
		}
		return template;
	}
	
	
	/**
	 * get the label of the template (file name or TilesDefinitionElement)
	 * @param template
	 * @return
	 */
	static public String
	getTemplateLabel(Object template) {
		// A new item provider is created per call and given the template object unchanged.
		return new TilesDefinitionImageItemProvider().getText(template);
	}
	
	
	/**
	 * get the label of the template applied to the instance model
	 */
	static public String
	getTemplateLabelOfInstance(IDOMModel model) {
		// The template may be null when nothing is applied; it is passed to the label provider as
		// is.
		Object template = getTemplateOfInstance(model);
		return getTemplateLabel(template);
	}
}
