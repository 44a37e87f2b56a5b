/*
 * An editor action that edits which value fills each content area (put) of a Tiles page. Unless a
 * registered provider supplies the command, getCommandForExec builds a put map for the current
 * model and file, overlays any values queued by preset, and opens a dialog, optionally narrowed to
 * one area. On OK it creates any referenced content files that do not exist yet in one workspace
 * operation. It then returns a compound command that applies the put map and refreshes the design
 * view focus. getCommandForUpdate returns a provider command or a single command instance that it
 * creates on first call and reuses.
 */
package com.ibm.etools.webpage.template.editor.internal.actions;

import com.ibm.etools.webedit.common.actions.CommandAction;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ModelTypeUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.commands.TemplateActionCommandProviderRegistry;
import com.ibm.etools.webpage.template.editor.Logger;
import com.ibm.etools.webpage.template.editor.ResourceHandler;
import com.ibm.etools.webpage.template.editor.internal.dialogs.TilesConfigureContentAreaDialog;
import com.ibm.etools.webpage.template.editor.internal.tiles.TilesConfigureOnePutMap;
import com.ibm.etools.webpage.template.editor.internal.tiles.TilesFocusInitializeAdapter;
import com.ibm.etools.webpage.template.editor.internal.tiles.commands.TilesConfigureContentAreaCommand;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesDefinitionUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesDefinitionUtilRegistry;
import com.ibm.etools.webpage.template.tiles.ITilesConfigContentAreaConstants;
import com.ibm.etools.webpage.template.tiles.util.TilesConfigContentAreaUtil;
import com.ibm.etools.webpage.template.tiles.util.TilesNewFileUtil;
import com.ibm.etools.webpage.template.wizards.tiles.TilesEditTargetUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class TilesConfigureContentAreaAction extends CommandAction implements IExtendedEditorAction, ITilesConfigContentAreaConstants {
	/**
	 * Created on the first getCommandForUpdate call that finds no provider command, then returned
	 * unchanged; getCommandForExec always builds its own command.
	 */
	private TilesConfigureContentAreaCommand commandForUpdate;

	public TilesConfigureContentAreaAction() {
		super("PageTemplate.ConfigureContentArea", ResourceHandler._UI_TCCAA_1); //$NON-NLS-1$
	}
	/**
	 * A null editor leaves the current target as it was.
	 */
	public void setActiveExtendedEditor(IExtendedSimpleEditor targetEditor) {
		if(targetEditor != null)
			setTarget((HTMLEditDomain)targetEditor.getEditorPart().getAdapter(HTMLEditDomain.class));
	}
	/**
	 * Hidden for Facelet-family models and shown for every other model.
	 */
	public boolean isVisible() {
		IDOMModel model = TilesEditTargetUtil.getTargetModel(getTarget());
		if(ModelTypeUtil.isFaceletFamily(model)) return false;
		else return true;

	}

	public IDOMModel getModel() {
		return TilesEditTargetUtil.getTargetModel(getTarget());
	}

	protected Command getCommandForExec() {
		// Commands from providers registered for this action id take precedence;
		// getCommandForUpdate asks for the same id with false instead of true.
		Command execCmdFromProviders = TemplateActionCommandProviderRegistry.getInstance().getCompoundedCommandFromProviders(getTarget(), "pagetemplate.configurecontentarea", true); //$NON-NLS-1$
		if(execCmdFromProviders != null){
			return execCmdFromProviders;
		}
		IDOMModel model = getModel();
		// The model's base location is resolved to a workspace file, and both the put map and the
		// dialog treat that file as the page being configured.
		IFile file = WebComponent.getFileForLocation(new Path(ModelManagerUtil.getBaseLocation(model)));
		TilesConfigureOnePutMap configMap = new TilesConfigureOnePutMap(model, file);
		// A preset value replaces only an area that the put map already holds with a non-null
		// value. For example, a preset for 'footer' is dropped when the map has only 'header' and
		// 'body'.
		if(presetMap != null){
			Iterator psit = presetMap.keySet().iterator();
			while(psit.hasNext()){
				Object key = psit.next();
				if(configMap.getPutValues(null).get(key) != null)
					configMap.getPutValues(null).put(key, presetMap.get(key));
			}
		}

		TilesConfigureContentAreaDialog dialog = new TilesConfigureContentAreaDialog(getTarget().getDialogParent());
		dialog.setInstanceFile(file);
		dialog.setPutMap(configMap);
		// Without a name from setContentAreaFilter, the dialog opens with no area filter.
		if(initialAreaName != null)
			dialog.setContentAreaFilter(initialAreaName);
		
		int ret = dialog.open();
		if(ret == Window.OK){
			//new files
			final IFile[] files = collectNewFiles(file, configMap.getPutValues(null));
			if(files != null && files.length > 0){
				final Object template = configMap.getTemplate();
				// Creates each missing content file from the put map's template inside one
				// WorkspaceModifyOperation, so the resource changes are grouped into a single
				// workspace operation.
				WorkspaceModifyOperation op = new WorkspaceModifyOperation(){
					protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
						int i;
						for (i = 0; i < files.length; i++) {
							TilesNewFileUtil.createNewContentFile(getTarget(), template, monitor, files[i], model, null); 
						}
					}
				};
				try {
					op.run(new NullProgressMonitor());
				} catch (InvocationTargetException ite) {
					Logger.log(ite);
				} catch (InterruptedException e) {
					return null;
				}
			}

			// The command receives the same put-value map that the dialog edited.
			final TilesConfigureContentAreaCommand command = new TilesConfigureContentAreaCommand();
			command.setPutAreaMap(configMap.getPutValues(null));
			//Update focus information after configuring
			HTMLCommand focusUpdateCommand = new HTMLCommand(""){ //$NON-NLS-1$
				protected void doExecute() {
					//Display currently active content area
					if(getDomain().getActivePageType() == 0){
						getDomain().getDesignPart().refreshAllViews();
						// The domain is cast to IAdaptable to find the focus adapter; when none is
						// found, only the views are refreshed.
						TilesFocusInitializeAdapter adapter = (TilesFocusInitializeAdapter)((IAdaptable)getDomain()).getAdapter(TilesFocusInitializeAdapter.class);
						if(adapter != null)
							adapter.setFocusContentArea();
					}
				}
			};
			CompoundHTMLCommand compound = new CompoundHTMLCommand(""); //$NON-NLS-1$
			compound.append(command);
			compound.append(focusUpdateCommand);
			return compound;
		}
			
		// Cancelling the dialog yields no command.
		return null;
	}


	protected Command getCommandForUpdate() {
		Command execCmdFromProviders = TemplateActionCommandProviderRegistry.getInstance().getCompoundedCommandFromProviders(getTarget(), "pagetemplate.configurecontentarea", false); //$NON-NLS-1$
		if(execCmdFromProviders != null){
			return execCmdFromProviders;
		}
		if (commandForUpdate == null) {
			commandForUpdate = new TilesConfigureContentAreaCommand();
		}
		return commandForUpdate;
	}

	/**
	 * Returns the distinct files, not yet existing, named by map values whose type is 3 according
	 * to getType. Each path is resolved against baseFile by the registered Tiles definition util.
	 * Null values are skipped, two areas naming the same missing file add it once, and an empty
	 * array comes back when nothing qualifies.
	 */
	protected IFile[] collectNewFiles(IFile baseFile, Map map) {
		List files = new ArrayList();
		Iterator it = map.keySet().iterator();
		while(it.hasNext()){
			Object key = it.next();
			Object value = map.get(key);
			if(value != null && TilesConfigContentAreaUtil.getType(value.toString()) == 3){
				ITilesDefinitionUtil tilesDefinitionUtil = TilesDefinitionUtilRegistry.getInstance().getIClass();
				IFile file = tilesDefinitionUtil.getWebFile(baseFile, TilesConfigContentAreaUtil.getFilePath(value.toString()));
				if(!file.exists() && !files.contains(file)) files.add(file);
			}
		}
		return (IFile[])files.toArray(new IFile[files.size()]);
	}

	/**
	 * Maps area names to data built by generateData; it stays null until the first preset and is
	 * read by getCommandForExec.
	 */
	private Map presetMap;
	/**
	 * A null area name is ignored, and presetting the same name again replaces the earlier entry.
	 */
	public void preset(String areaName, int type, String value) {
		if(areaName == null) return;
		if(presetMap == null) presetMap = new HashMap();
		presetMap.put(areaName, TilesConfigContentAreaUtil.generateData(type, value));
	}

	private String initialAreaName;
	/**
	 * getCommandForExec hands this name to the dialog's content-area filter; a null name means no
	 * filter.
	 */
	public void setContentAreaFilter(String areaName) {
		initialAreaName = areaName;
	}

}
