/*
 * Editor action that merges the page template into the current page after the user confirms. For a
 * Tiles instance page, collectModelsToBeMerged gathers models for the page, its Tiles template and
 * the page-type content files. Three checks then run in order (syntax mix, doctype, encoding), and
 * any of them can stop the merge; the finally block releases the models the collection opened for
 * read. A page that is not a Tiles instance gets a plain DetachTemplateCommand without checks.
 * getCommandForUpdate returns one of two cached commands by target kind, and isVisible hides the
 * action for Facelet-family models.
 */
package com.ibm.etools.webpage.template.editor.internal.actions;

import com.ibm.etools.webedit.common.actions.CommandAction;
import com.ibm.etools.webedit.common.utils.ModelTypeUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.commands.DetachTemplateCommand;
import com.ibm.etools.webpage.template.editor.ResourceHandler;
import com.ibm.etools.webpage.template.javaee.tiles.IJavaEETilesConstants;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesDefinitionUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesConstantsRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesDefinitionUtilRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.model.util.TemplateEncodingUtil;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;
import com.ibm.etools.webpage.template.tiles.commands.TilesDetachTemplateCommand;
import com.ibm.etools.webpage.template.wizards.tiles.TilesDefinitionElementFactory;
import com.ibm.etools.webpage.template.wizards.tiles.TilesEditTargetUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * 
 * 
 * Detaching the template
 * 
 */
public class DetachTemplateAction extends CommandAction implements IExtendedEditorAction{
	/**
	 * Title shared by the confirmation, error and warning dialogs of this action.
	 */
	private final String MERGE_TEMPLATE_TITLE = ResourceHandler._UI_Merge_Template_Into_Page_1;
	public DetachTemplateAction() {
		super("pagetemplate.detachtemplate", //$NON-NLS-1$
				ResourceHandler._UI__Detach_template_1, 
				ResourceHandler._UI_Detach_template_2, 
				null, null, null);
	}

	protected Command getCommandForExec() {
		// Declining the confirmation returns null, so nothing is merged.
		if(MessageDialog.openConfirm(getTarget().getDialogParent(), MERGE_TEMPLATE_TITLE, 
				ResourceHandler._UI_The_contents_of_the_page_template_will_be_merged_into_this_page_2)) {
			
			if(TilesEditTargetUtil.isTargetInstance(getTarget())) {
//				 validation for Tiles
				IDOMModel targetModel = TilesEditTargetUtil.getTargetModel(getTarget());
				// The list's first element is the target model itself; every later element was
				// opened for read inside collectModelsToBeMerged.
				List models = collectModelsToBeMerged(targetModel);
				try {
					// The syntax check is fatal (error dialog), while the doctype and encoding
					// checks only ask, so the user may still continue past them.
					if(!validateXMLorJSPSyntax(models)) {
						return null;
					}
					if(!validateDocType(models)) {
						return null;
					}
					if(!validateEncoding(models)) {
						return null;
					}
					return new TilesDetachTemplateCommand(ResourceHandler._UI_DA_0);
				}finally {
					// The target model was not opened by the collection, so it is taken out before
					// the loop and only the models opened there are released. The finally block
					// runs on every return path, including when a command is returned.
					models.remove(targetModel);
					for(Iterator it = models.iterator(); it.hasNext(); ) {
						IDOMModel model = (IDOMModel) it.next();
						model.releaseFromRead();
					}
				}
			}else {
				return new DetachTemplateCommand();
			}
		}
		return null;	
	}
	
	private TilesDetachTemplateCommand commandForUpdateTiles;
	private DetachTemplateCommand commandForUpdate;

	protected Command getCommandForUpdate() {
		// Both commands are built lazily once and reused on every update.
		if(commandForUpdateTiles == null) {
			commandForUpdateTiles = new TilesDetachTemplateCommand(""); //$NON-NLS-1$
		}
		if(commandForUpdate == null) {
			commandForUpdate = new DetachTemplateCommand();
		}
		// A null target always selects the non-Tiles command.
		if((getTarget() != null) && TilesEditTargetUtil.isTargetInstance(getTarget())) {
			return commandForUpdateTiles;
		}else {
			return commandForUpdate;
		}
	}

	public boolean isVisible() {
		IDOMModel model = TilesEditTargetUtil.getTargetModel(getTarget());
		if (ModelTypeUtil.isFaceletFamily(model)) {
			return false;
		}
		return true;
	}

	/**
	 * Intentionally empty; this action reaches the editor only through getTarget.
	 */
	public void setActiveExtendedEditor(IExtendedSimpleEditor targetEditor) {
		
	}
	
	/**
	 * Returns the target model followed by its template model and any content files reached
	 * through the template's area names. If the template model cannot be read, only the target
	 * model is returned, and defUtil is still disposed by the finally block.
	 */
	List collectModelsToBeMerged(IDOMModel model) {
		List models = new ArrayList();
		models.add(model);
		ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
		Map putMap = tilesUtil.collectPutAreaMapWithType(model);

		String baseLocation = ModelManagerUtil.getBaseLocation(model);
		IFile file = WebComponent.getFileForLocation(new Path(baseLocation));
		IVirtualComponent component = WebComponent.getComponent(file);
		ITilesDefinitionUtil defUtil = TilesDefinitionUtilRegistry.getInstance().getIClass();
		// defUtil must be initialized for this component and file before lookupPutAreaMapWithType
		// and getWebFile are used, and it is disposed in the finally block.
		defUtil.initComponentTargetFile(component, file);

		try {
			TilesDefinitionElement ele = TilesDefinitionElementFactory.createElementFromInstanceModel(model);
			Map putDefMap = defUtil.lookupPutAreaMapWithType(ele.getDefinitionName());
			ModelManagerUtil mmu = new ModelManagerUtil(null, null);
			IDOMModel templateModel = (IDOMModel) mmu.getModelForRead(ele.getFile());
			if(templateModel == null) return models;
			models.add(templateModel);
			String[] areaNames = tilesUtil.collectGetAreaNames(templateModel, true, true, false);
			IJavaEETilesConstants tilesConstants = TilesConstantsRegistry.getInstance().getIClass();
			for(int i = 0; i < areaNames.length; i++) {
				String areaName = areaNames[i];
				String value = null;
				// Each map value is an array whose index 0 holds the value and index 1 holds its
				// content type.
				Object[] valueJsp = (Object[]) putMap.get(areaName);
				Object[] valueDef = (Object[]) putDefMap.get(areaName);
				// A put in the page itself wins over the definition: if the page puts area "body"
				// as a non-page type, no file is loaded for it, even when the definition gives a
				// page.
				if(valueJsp != null) {
					if ( (tilesConstants != null) && tilesConstants.TILES_CONTENT_TYPE_VALUE_PAGE().equals(valueJsp[1]) ) {
						value = valueJsp[0].toString();
					}
				}else {
					if((valueDef != null) && (tilesConstants != null) && tilesConstants.TILES_CONTENT_TYPE_VALUE_PAGE().equals(valueDef[1])) {
						value = valueDef[0].toString();
					}
				}
				if(value != null) {
					IFile contentFile = defUtil.getWebFile(file, new Path(value));
					// Content paths that resolve to no file, or to a missing one, are skipped
					// without error.
					if(contentFile != null && contentFile.exists()) {
						IDOMModel contentModel = (IDOMModel) mmu.getModelForRead(contentFile);
						models.add(contentModel);
					}
				}
			}
			return models;
		}finally {
			defUtil.dispose();
		}
	}
	
	/**
	 * Check if JSP and XML models exist.
	 * 
	 * @param models
	 * @return true if either only JSP or XML models exist
	 */
	protected boolean validateXMLorJSPSyntax(List models) {
		// A model counts as XML syntax only when its document is both a JSP type and a JSP
		// document; every other model, including plain HTML, counts as JSP syntax. An empty list
		// passes.
		boolean syntaxJSP = false;
		boolean syntaxXML = false;
		for(Iterator it = models.iterator(); it.hasNext(); ){
			IDOMModel model = (IDOMModel)it.next();
			if(model.getDocument().isJSPType() && model.getDocument().isJSPDocument())
				syntaxXML = true;
			else
				syntaxJSP = true;
			
			// Once both kinds have been seen the result cannot change, so scanning stops early.
			if (syntaxJSP && syntaxXML)
				break;
		}
		if (syntaxJSP && syntaxXML) {
			MessageDialog.openError(getTarget().getDialogParent(), MERGE_TEMPLATE_TITLE, ResourceHandler._UI_DA_2);
			return false;
		}
		return true;
	}
	
	/**
	 * Check if DocTypes are unique.
	 * 
	 * @param models
	 * @return true if DocTypes are unique.
	 */
	protected boolean validateDocType(List models) {
		String docTypeId = null;
		boolean ret = true;
		for(Iterator it = models.iterator(); it.hasNext(); ){
			IDOMModel model = (IDOMModel)it.next();
			// Models without a doctype are ignored; the first doctype id becomes the reference, so
			// ids X, none, Y count as a mismatch while X, none, X pass.
			if(model.getDocument().getDoctype() != null) {
				String newId = model.getDocument().getDocumentTypeId();
				if(docTypeId == null)
					docTypeId = newId;
				else if(!docTypeId.equals(newId)){
					ret = false;
					break;
				}
			}
		}
		if(!ret) {
			// A mismatch is not fatal: the user's answer to the confirmation becomes the result.
			ret = MessageDialog.openConfirm(getTarget().getDialogParent(), MERGE_TEMPLATE_TITLE, ResourceHandler._UI_DA_3);
		}
		return ret;
	}
	
	/**
	 * Check if Encoding strings are unique.
	 * 
	 * @param models
	 * @return true if Encoding strings are unique
	 */
	protected boolean validateEncoding(List models) {
		String encodingName = null;
		boolean ret = true;
		for(Iterator it = models.iterator(); it.hasNext(); ){
			IDOMModel model = (IDOMModel)it.next();
			// Unlike the doctype check, every model is compared here; the first encoding found
			// serves as the reference.
			String encoding = TemplateEncodingUtil.getIANAEncoding(model);
			if(encodingName == null)
				encodingName = encoding;
			else if(!encodingName.equals(encoding)){
				ret = false;
				break;
			}
		}
		if(!ret) {
			// As with doctypes, the user may accept differing encodings and continue.
			ret = MessageDialog.openConfirm(getTarget().getDialogParent(), MERGE_TEMPLATE_TITLE, ResourceHandler._UI_DA_4);
		}
		return ret;
	}
}
