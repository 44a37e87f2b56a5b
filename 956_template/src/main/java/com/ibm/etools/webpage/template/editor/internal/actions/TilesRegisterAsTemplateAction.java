/*
 * An editor action that registers the current JSP page as a Tiles definition. getCommandForExec
 * checks the file type and Tiles state and asks for confirmation on pages without Tiles. It then
 * shows a definition dialog, installs the Tiles facet, applies title and link conversions straight
 * to the model, and registers the definition. It returns a replace-template command only when the
 * user chose to move content up to the new template. getCommandForUpdate returns one reused
 * command whose canDoExecute accepts only JSP files that are not templates.
 */
package com.ibm.etools.webpage.template.editor.internal.actions;

import com.ibm.etools.webedit.common.actions.CommandAction;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.editor.ResourceHandler;
import com.ibm.etools.webpage.template.editor.internal.TemplateModifier;
import com.ibm.etools.webpage.template.editor.internal.dialogs.TilesRegisterDefinitionDialog;
import com.ibm.etools.webpage.template.editor.internal.tiles.TemplateTilesModifier;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesDefinitionUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesFacetUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesDefinitionUtilRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesFacetUtilRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.tiles.commands.TilesReplaceTemplateCommand;
import com.ibm.etools.webpage.template.wizards.tiles.TilesEditTargetUtil;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class TilesRegisterAsTemplateAction extends CommandAction implements IExtendedEditorAction {
	protected static String LABEL_TITLE = ResourceHandler._UI_TRATA_0;
	private static String LABEL_SAVEINFO = ResourceHandler._UI_TRATA_1;
	private static String LABEL_FACETINSTALL_FAILED = ResourceHandler._UI_TRATA_2;

	/**
	 * Built once by getCommandForUpdate and reused on every later call.
	 */
	private Command commandForUpdate;

	public TilesRegisterAsTemplateAction() {
		super("PageTemplate.RegisterAsTemplate", LABEL_TITLE); //$NON-NLS-1$
	}

	protected Command getCommandForExec() {
		IDOMModel model = TilesEditTargetUtil.getTargetModel(getTarget());
		String location = ModelManagerUtil.getBaseLocation(model);
		IFile targetFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(location));
		// Any file whose type is not jsp ends the action with no command, before any dialog
		// appears.
		if(!"jsp".equals(FileTypeHandler.getFileType(targetFile))) return null;	//Not .jsp file //$NON-NLS-1$

		//Identify the state of the file
		ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
		String type = tilesUtil.getTilesType(model);
		// A page with no Tiles usage needs the user's confirmation first, and declining ends the
		// action.
		if(type.equals(tilesUtil.TILES_TYPE_NONE())){
			String saveInfo = NLS.bind(LABEL_SAVEINFO, targetFile.getName());
			boolean ok = MessageDialog.openConfirm(getTarget().getDialogParent(), LABEL_TITLE, saveInfo);
			if(!ok) return null;
		}

		ITilesDefinitionUtil util = TilesDefinitionUtilRegistry.getInstance().getIClass();
		// The util is set up for this file's component before its version and definitions are
		// read; the try block below then makes dispose run however the block is left.
		util.initComponentTargetFile(WebComponent.getComponent(targetFile), targetFile);
		String tilesVersion = util.getVersion(WebComponent.getComponent(targetFile));
		try{
			String[] defs = util.getDefinitions();
			IPath jspPath = util.getWebFilePath(WebComponent.getComponent(targetFile), targetFile);
			DocumentQuery query = EditQueryUtil.getDocumentQuery(model.getDocument());

			TilesRegisterDefinitionDialog dialog = new TilesRegisterDefinitionDialog(getTarget().getDialogParent());
			dialog.setExistingDefNames(defs);
			// Proposes the file name without its last extension, made unique against the existing
			// definitions. For example, layout.jsp gives layout, which findUniqueName adjusts if
			// that name is taken.
			String defName = TilesRegisterDefinitionDialog.findUniqueName(targetFile.getName().substring(0, targetFile.getName().lastIndexOf(".")), defs); //$NON-NLS-1$
			dialog.setDefName(defName);
			// Title conversion starts on only for full documents, not fragments. The user can
			// change it only when the page has no title content area yet.
			dialog.setTitleConvert(!query.isFragment(model.getDocument()));
			dialog.setLinkConvert(true);
			dialog.setEnableTitleConvert(!TemplateTilesModifier.hasTitleContentArea(model));
			// Flags the page as a source instance when its Tiles type is neither template nor
			// none.
			dialog.setSourceInstance(!type.equals(tilesUtil.TILES_TYPE_TEMPLATE()) && !type.equals(tilesUtil.TILES_TYPE_NONE()));
			int retCode = dialog.open();
			if(retCode == Window.OK){
				//If source is not tiles-aware, install the tiles facet.
				ITilesFacetUtil facetUtil = TilesFacetUtilRegistry.getInstance().getIClass();
				// Declining the facet install or a failed install stops before any model change or
				// registration; a failure is shown with the exception's status.
				if(! facetUtil.confirmInstallTilesFacet(getTarget().getDialogParent(), LABEL_TITLE, WebComponent.getComponent(targetFile))) return null;
				try{
					facetUtil.installTilesFacet(WebComponent.getComponent(targetFile), tilesVersion);
				}catch(CoreException ce){
					ErrorDialog.openError(getTarget().getDialogParent(), LABEL_TITLE, LABEL_FACETINSTALL_FAILED, ce.getStatus());
					return null;
				}
				
				// These conversions edit the model at once, outside any returned command, so they
				// stay in place even when no command is returned.
				if(dialog.isTitleConvert()) TemplateTilesModifier.addTitleContentArea(model);	//direct modification

				if(dialog.isLinkConvert()) TemplateModifier.convertLinkToDocRoot(model, targetFile.getLocation());	//direct modification
	
				//Register the definition
				if(type.equals(tilesUtil.TILES_TYPE_TEMPLATE()) || type.equals(tilesUtil.TILES_TYPE_NONE())){
					util.register(dialog.getDefName(), null, jspPath, null);
				}else{
					util.register(dialog.getDefName(), tilesUtil.getTemplateDefinitionValue(model), null, tilesUtil.collectPutAreaMapWithType(model));
				}
				//move up style
				if(dialog.isMoveUpToNewTemplate()){
					// The returned command names the new definition, maps each current put area
					// name to null, and turns off filling of empty areas.
					TilesReplaceTemplateCommand command = new TilesReplaceTemplateCommand(ResourceHandler._UI_TRATA_3);
					command.setDefinitionName(dialog.getDefName());
					command.setFillEmptyAreas(false);
					String[] names = tilesUtil.collectPutAreaNames(model);
					Map map = new HashMap();
					for(int i=0;i<names.length;i++){
						map.put(names[i], null);
					}
					command.setMap(map);
					return command;
				}
			}
		}finally{
			util.dispose();
		}
		// Reached when the dialog is cancelled or the move-up option is not chosen.
		return null;
	}

	/**
	 * Visible whenever there is a target domain that has a model.
	 */
	public boolean isVisible() {
		if(getTarget() == null || getTarget().getModel() == null) return false;
		else return true;
	}

  public void setActiveExtendedEditor(IExtendedSimpleEditor targetEditor) {
  	if(targetEditor != null)
  		setTarget((HTMLEditDomain)targetEditor.getEditorPart().getAdapter(HTMLEditDomain.class));
  }

	protected Command getCommandForUpdate() {
		if (commandForUpdate == null) {
			commandForUpdate = new HTMLCommand("") { //$NON-NLS-1$
				// Rejects a missing domain, files that isTemplate reports as templates, and any
				// non-jsp file.
				protected boolean canDoExecute() {
					if(getDomain() == null) return false;
					IDOMModel model = TilesEditTargetUtil.getTargetModel(getDomain());
					String location = ModelManagerUtil.getBaseLocation(model);
					if(FileTypeHandler.isTemplate(location)) return false;
					if(!"jsp".equals(FileTypeHandler.getFileType(location))) return false;	//Not .jsp file //$NON-NLS-1$
					return true;
				}
				// Executing it changes nothing; its purpose lies in canDoExecute.
				protected void doExecute() {}
			};
		}
		return commandForUpdate;
	}
}
