/*
 * Renames either a site page's file or a web project, as a command on the site model's SRC
 * property. setTarget captures the page's old source, its folder prefix and old file. setValue
 * then builds the new file from that prefix, so setTarget must come first. execute lets the
 * superclass apply the property change and then dispatches on the target type. Pages are renamed
 * in place through SiteRenameResourceAction and their saved site state is moved. Projects have
 * their site editors closed and are then renamed. undo runs the same resource action from the new
 * file or project back to the old value.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.siteedit.internal.core.util.SiteModelResUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteResourceUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteSubProjectUtil2;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.site.editor.SiteEditorPart;
import com.ibm.etools.siteedit.site.editor.SiteFlagManager;
import com.ibm.etools.siteedit.site.editor.actions.SiteRenameResourceAction;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModelProperty;
import com.ibm.etools.siteedit.site.model.WebprojectModel;
import com.ibm.etools.siteedit.site.model.command.ModifySitePropertyCommand;
import com.ibm.etools.siteedit.site.model.command.SiteCommandStack;
import com.ibm.etools.siteedit.site.util.SiteStateSettingManager;
import com.ibm.etools.siteedit.util.SiteUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class RenameCommand extends ModifySitePropertyCommand implements SiteCommandStack.StackControlCommand {
	// The web project's virtual component.
	private IVirtualComponent component = null;
	
	/**
	 * Folder part of the page's old source, ending in a slash, which setValue prepends to the bare
	 * new name.
	 */
	private String baseStr;
	/**
	 * Resolved before the rename (setTarget) and for the new name (setValue), so undo can rename
	 * newFile back to the old name.
	 */
	private IFile oldFile, newFile;
	private SiteFlagManager flagManager;
	private SiteRenameResourceAction action;
	

	public RenameCommand(IVirtualComponent component) {
		super(ResourceHandler._UI_SITE_COMMANDS_Rename_1, SiteModelProperty.SRC);
		this.component = component;
		
		flagManager = SiteFlagManager.getInstance();
		// Needs an active workbench window when constructed, since the rename action is bound to
		// its shell.
		action = new SiteRenameResourceAction(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
	}

	public void execute() {
		super.execute();
		
		doRename();
	}
	private void doRename(){
		if( getTarget() instanceof PageModel){
			renameFilename();
		} else if(getTarget() instanceof WebprojectModel){
			renameProject();
		}
	}
	private void renameFilename(){
		flagManager.setStartResourceChangeCommand();
		
		// The copy keeps the pre-rename page so the settings manager gets both old and new models
		// once the file has moved.
		PageModel oldModel = ((PageModel)getTarget()).getCopy();
		if( ((PageModel)getTarget()).getRealized()){
			if( oldFile != null){
				// Only the file name of the new value is kept and joined to the old file's parent,
				// so the page is renamed in its folder. For example, new value "/docs/b.html" with
				// old file "/proj/WebContent/a.html" targets "/proj/WebContent/b.html".
				String fileName = SiteUtil.getFileName(getStringValue());		// get filename
				IContainer path = oldFile.getParent();		// parent folder

				IPath target = path.getFullPath();
				target = target.append(fileName);				
					
				action.runWithNewPath(target, oldFile);
			}
			
			
			SiteStateSettingManager settingsMgr = SiteStateSettingManager.getInstance( component );
			settingsMgr.rename(oldModel, getTarget() );

		} else if( SiteModelResUtil.getRealized( getTarget())){
			((PageModel)getTarget()).setRealized(true);
		}
	}
	
	private void renameProject(){
		WebprojectModel pm = (WebprojectModel)getTarget();
		// This local component belongs to the project named by the model and hides the field for
		// the rest of the method.
		IVirtualComponent component = SiteSubProjectUtil2.findComponent( pm );
		
		// Site editors showing the project are closed, saving them, before the project is renamed.
		closeTargetEditor( component);
		
		 IProject currentProject = SiteResourceUtil.getProject(getStringOldValue());
		 if( currentProject != null && currentProject.exists()){
			
			// J2EE projects get the interactive rename dialog, so the new name is not passed on.
			// Other projects are renamed directly to "/" plus the new name.
			if(WebComponentUtil.isJ2EEComponent(component)){
				renameJ2EEProject(getStringOldValue(), getStringValue());
			}else{
				IPath newPath = new Path("/");
				newPath = newPath.append( getStringValue());
				action.runWithNewPath(newPath, currentProject);
			}

			IProject newProject =SiteResourceUtil.getProject(getStringValue());
			// Restore the old name if the rename did not take place
         if( newProject == null || !newProject.exists() || (currentProject.exists())
         ){
        	 pm.setSRC(getStringOldValue());
         }
		 }

	}
	private void closeTargetEditor( IVirtualComponent component){
		IEditorReference[] refs = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getEditorReferences();
		for(int i=0; i<refs.length; i++){
			// getEditor(false) does not restore editors that are not yet instantiated, so only
			// live site editors are checked.
			IEditorPart editor = refs[i].getEditor(false);
			if( editor != null && editor instanceof SiteEditorPart){
				Object obj = editor.getAdapter(IVirtualComponent.class);
				if( obj != null  && obj.equals(component)){
					refs[i].getPage().closeEditor( editor, true);
				}
			}
		}
	}
	private void renameJ2EEProject(String oldName, String newName){
		// for J2EE, the rename action brings up a dialog
		// from which the user does the actual rename.
		 action.run();
	}

	public void redo() {
		execute();
	}
	public void setTarget(SiteComponent model) {
		super.setTarget(model);
		
		if( model instanceof PageModel ){
		      PageModel pm = (PageModel)model;
			  String oldSrc = pm.getSRC();
		      // For example, "/pages/a.html" gives "/pages/" and "a.html" gives "".
		      baseStr = getBase( oldSrc );
		      oldFile = SiteUtil.fileForProjectRelative(component, oldSrc);
		      
		      // An unrealized page with no folder in its source falls back to the web root folder.
		      // For example, a root folder at project path WebContent yields "/WebContent/".
		      if( !pm.getRealized() &&  ( baseStr.length() == 0) && ( component != null )){
		    	  IContainer webFolder = WebComponentUtil.getRootPublishableFolder(component);
		    	  if( webFolder != null ){
		    		  IPath webFolderPath = webFolder.getProjectRelativePath();
		    		  if( webFolderPath != null ){
		    			  IPath projectRelativePath = Path.ROOT.append( webFolderPath );
		    			  projectRelativePath = projectRelativePath.addTrailingSeparator();
		    			  baseStr = projectRelativePath.toString();
		    		  }
		    	  }
		      }
		}
	}
	 public void setValue(String newName) {
		super.setValue(newName);
		if( getTarget() instanceof PageModel ){
		    String newSrc = newName;
		    if( baseStr != null && baseStr.length() > 0){
		    	// For example, base "/pages/" and name "b.html" resolve "/pages/b.html"; with an
		    	// empty base the name is used as given.
		    	newSrc = baseStr + newName;
		    }

			newFile = SiteUtil.fileForProjectRelative(component, newSrc);
		} else if( getTarget() instanceof WebprojectModel ){
			
		}
	}
	public void undo() {
		doUndo();
	}
	/**
	 * Only realized pages are renamed back; for an unrealized page this does nothing.
	 */
	private void doUndo(){
		if( getTarget() instanceof PageModel){
			PageModel oldModel = ((PageModel)getTarget()).getCopy();
			if( ((PageModel)getTarget()).getRealized()){
				if( newFile != null){
					// Mirrors renameFilename: the old value's file name is joined to newFile's
					// parent folder.
					String fileName = SiteUtil.getFileName(getStringOldValue());		// get filename
					IContainer path = newFile.getParent();		// parent folder
	
					IPath target = path.getFullPath();
					target = target.append(fileName);				
						
					action.runWithNewPath(target, newFile);
				}
								
				SiteStateSettingManager settingsMgr = SiteStateSettingManager.getInstance( component );
				settingsMgr.rename(oldModel, getTarget() );
			}
		}  else if(getTarget() instanceof WebprojectModel){
			
			
			// The project's component is looked up from the target model at undo time rather than
			// reused from execute.
			IVirtualComponent currentComponent = SiteSubProjectUtil2.findComponent( (WebprojectModel)getTarget() );
			if( currentComponent != null ){
				if( WebComponentUtil.isJ2EEComponent(currentComponent)){
					renameJ2EEProject(getStringValue(), getStringOldValue());
				}else{

					IPath newPath = new Path("/");
					newPath = newPath.append( getStringOldValue());
					action.runWithNewPath(newPath, currentComponent.getProject());

				}
			}
		}
	}
	
	/**
	 * Returns src up to and including its last slash, or "" when it has none.
	 */
	private String getBase( String src ){
		String ret = "";
		int idx = src.lastIndexOf("/");
		if( idx >= 0 ){
			ret = src.substring(0, idx+1);
		}
		return ret;
	}
	/**
	 * Requests from the stack to suppress undo or redo are ignored.
	 */
	public void setIgnoreUndoRedo(boolean ignore){
		// Do Nothing
	}
	public boolean isStackable(){
		return false;
	}

	public boolean isDirtyCommand() {
		return true;
	}
}
