/*
 * Editor action that lets the user pick a new template for the current page and turns that choice
 * into an undoable command. getCommandForExec first defers to registered command providers.
 * Otherwise it opens a wizard chosen by file type, runs a strategy's preparation step and then its
 * command generation, and records an extension context for the result. getCommandForUpdate returns
 * cached commands that are never executed; only their canExecute answers drive enablement. The
 * target domain comes from setActiveExtendedEditor and falls back to the inherited getTarget.
 */
package com.ibm.etools.webpage.template.editor.internal.actions;

import com.ibm.etools.webedit.common.actions.CommandAction;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.commands.ReplaceTemplateCommand;
import com.ibm.etools.webpage.template.commands.TemplateActionCommandProviderRegistry;
import com.ibm.etools.webpage.template.commands.TemplateCommandExtensionContext;
import com.ibm.etools.webpage.template.commands.TemplateForCommands;
import com.ibm.etools.webpage.template.editor.ResourceHandler;
import com.ibm.etools.webpage.template.internal.wizards.tiles.TilesReplaceTemplateWizard;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;
import com.ibm.etools.webpage.template.tiles.commands.TilesReplaceTemplateCommand;
import com.ibm.etools.webpage.template.wizards.contentareamapping.ReplaceTemplateWizard;
import com.ibm.etools.webpage.template.wizards.tiles.DynamicContentMappingTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.tiles.TilesEditTargetUtil;
import com.ibm.etools.webpage.template.wizards.util.SelectRegionsUtil;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Replace the page template
 */
public class ReplaceTemplateAction extends CommandAction implements IExtendedEditorAction{
	/**
	 * Set from the active editor; when null, both command methods fall back to getTarget().
	 */
	private HTMLEditDomain domain;
	/**
	 * When set, it preselects the template in the wizard; it stays set across later runs.
	 */
	private IPath targetTemplateLocation;
	
//	 for keeping on-memory, commands in advance
	private HTMLCommand commandForUpdateStatic;
	/**
	 * Built once, only for non-HTML pages, and reused on every update.
	 */
	private HTMLCommand commandForUpdateDynamic;
	
	/**
	 * Constructor
	 *
	 */
	public ReplaceTemplateAction(){
		super("pagetemplate.replacetemplate", ResourceHandler._UI_Replace_Template____1, ResourceHandler._UI_Replace_Template____2, null, null, null); //$NON-NLS-1$
	}
	
	protected Command getCommandForExec(){
		HTMLEditDomain target = domain != null ? domain : getTarget();
		if(target == null)
			return null;
		
		// Passing true asks the providers for an executable command; any non-null result skips the
		// wizard entirely.
		Command execCmdFromProviders = TemplateActionCommandProviderRegistry.getInstance().getCompoundedCommandFromProviders(target,"pagetemplate.replacetemplate",true); //$NON-NLS-1$
	    if (execCmdFromProviders!=null) return execCmdFromProviders;	
		
		final IDOMModel targetModel = TilesEditTargetUtil.getTargetModel(target); 
		String fType = FileTypeHandler.getFileType(targetModel.getBaseLocation());
		// For example, "html" or "htpl" opens the plain ReplaceTemplateWizard, while any other
		// type, such as a JSP, opens the Tiles wizard bound to the domain.
		boolean isHTMLWiz = "html".equals(fType) || "htpl".equals(fType); //$NON-NLS-1$ //$NON-NLS-2$
		ReplaceTemplateWizard wizard = null;
		if(isHTMLWiz){
			wizard = new ReplaceTemplateWizard();
		}else
			wizard = new TilesReplaceTemplateWizard(target);
					
		wizard.init(targetModel);
		if(targetTemplateLocation != null)
			wizard.setTemplate(targetTemplateLocation);
				
		WizardDialog dialog = new WizardDialog(target.getDialogParent(), wizard);
		dialog.create();			
		// 0 is the wizard's OK return code; a cancelled dialog falls through to return null.
		if(dialog.open() == 0){
			TemplateWizardStrategy strategy= null;
			
			// A static strategy handles HTML pages and Tiles-wizard template type 0. Otherwise the
			// page's instance type picks the strategy: 0 gives apply, 1 gives replace, and any
			// other value leaves the strategy null, so null is returned.
			if(isHTMLWiz || (!isHTMLWiz && ((TilesReplaceTemplateWizard)wizard).getTemplateType() == 0)){
				strategy = new ReplaceStaticTemplateStrategy(target);
			}else{
				int type = DynamicContentMappingTemplateDataModel.getInstanceType(targetModel);
				if(type == 0)
					strategy = new ApplyDynamicTemplateStrategy(target);
				else if(type == 1)
					strategy = new ReplaceDynamicTemplateStrategy(target);
			}
			
			if (strategy != null) {
				// performs preparation first
				IRunnableWithProgress preOp = strategy.getPreCommandOperation(wizard);
				if(preOp!=null) {
					try{
						// The preparation runs synchronously, with no progress reporting, before
						// any command exists; if it is interrupted or fails, no command is
						// produced.
						preOp.run(new NullProgressMonitor());
					}catch (InterruptedException e) {
						return null; //if user cancel, bypass command generation.
					} catch (InvocationTargetException ite) {
						Logger.log(ite);
						return null;
					}
				}
			
			  HTMLCommand command = strategy.generateCommand(wizard); 
			  HTMLCommand baseCommand = command;
			  // Descends through nested compounds by always taking the first child, so each
			  // compound must hold at least one command. For the dynamic strategy this reaches the
			  // TilesReplaceTemplateCommand; for the static one it reaches the first command
			  // GenericUtil produced.
			  while(baseCommand instanceof CompoundHTMLCommand)
				baseCommand = (HTMLCommand)((CompoundHTMLCommand)baseCommand).getCommandList().get(0);
			
			  Object template = wizard.getTemplate();
			  // A Tiles definition counts as DYNAMIC, a path as STATIC, and anything else,
			  // including null, as NONE.
			  int type = template instanceof TilesDefinitionElement ? TemplateForCommands.DYNAMIC :
					                 template instanceof IPath ? TemplateForCommands.STATIC :
										                     TemplateForCommands.NONE; 
			
			  // The context is set before the command is returned, so extensions receive the
			  // innermost command and the chosen template.
			  setCommandExtensionContext(new TemplateCommandExtensionContext(target, baseCommand, 
				new TemplateForCommands(template, type, SelectRegionsUtil.getTemplateLocation(template)), 
				"pagetemplate.replacetemplate")); //$NON-NLS-1$
			  return command;
			}
		}						
		return null;
	}		
	 
    protected Command getCommandForUpdate(){					    	
		HTMLEditDomain target = domain != null ? domain : getTarget();
		if(target == null)
			return null;
		// When the active page type is 2, no command is returned for updates.
		if(target.getActivePageType() == 2)
			return null;
		
		// Passing false asks the providers for an update-time command; a non-null result overrides
		// the built-in checks.
		Command cmdFromProviders = TemplateActionCommandProviderRegistry.getInstance().getCompoundedCommandFromProviders(target,"pagetemplate.replacetemplate",false); //$NON-NLS-1$
	    if (cmdFromProviders!=null) return cmdFromProviders;		
		
		// Created lazily and kept, so enablement checks reuse one instance.
		if(commandForUpdateStatic==null)
			commandForUpdateStatic = new ReplaceTemplateCommand();
		
		String fType = FileTypeHandler.getFileType(target.getActiveModel().getBaseLocation());
		boolean isHTMLWiz = "html".equals(fType) || "htpl".equals(fType); //$NON-NLS-1$ //$NON-NLS-2$
		
    // For non-HTML pages, the proxy command is enabled when either the static or the Tiles replace
    // command could run.
    if(!isHTMLWiz){
			if(commandForUpdateDynamic==null)
				commandForUpdateDynamic = new HTMLCommand(""){ //$NON-NLS-1$
					private HTMLCommand tilesCommand = new TilesReplaceTemplateCommand(""); //$NON-NLS-1$
					
					// Intentionally empty: this command exists only to report enablement through
					// canDoExecute.
					protected void doExecute(){
						
					}
					protected boolean canDoExecute(){
						// Re-targets the shared static command on each check. Because it is tried
						// first, the Tiles command is consulted only when the static one cannot
						// run.
						commandForUpdateStatic.setCommandTarget(getCommandTarget());
						if(commandForUpdateStatic.canExecute())
							return true;
						
						tilesCommand.setCommandTarget(getCommandTarget());
						if(tilesCommand.canExecute())
							return true;
						
						return false;
					}
				};
			return commandForUpdateDynamic;
    }

    return 	commandForUpdateStatic;
    }  
	
	public void setActiveExtendedEditor (IExtendedSimpleEditor targetEditor){
		if (targetEditor != null){
			// A null editor leaves the previously stored domain in place.
			domain = (HTMLEditDomain)targetEditor.getEditorPart().getAdapter(HTMLEditDomain.class);
		}
	}	
	
	/**
	 * for extension point
	 */
	public boolean isVisible(){
		return true;
	}
	
	public void setTargetTemplateLocation(IPath path){
		targetTemplateLocation = path;
	}
}
