/*
 * Editor action that applies a page template to the page open in the HTML editor. In
 * getCommandForExec, a command from registered providers is used first. Otherwise a wizard chosen
 * by file type runs, a static or dynamic strategy is picked from the wizard's result, the
 * strategy's optional pre-operation runs, and the generated command is returned after a template
 * extension context is recorded. getCommandForUpdate also prefers provider commands, and otherwise
 * returns a compound of a cached static apply command with an extra portlet check and a fresh
 * Tiles apply command. The edit domain comes from setActiveExtendedEditor when that was called,
 * else from getTarget.
 */
package com.ibm.etools.webpage.template.editor.internal.actions;

import com.ibm.etools.webedit.common.actions.CommandAction;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.commands.ApplyTemplateCommand;
import com.ibm.etools.webpage.template.commands.TemplateActionCommandProviderRegistry;
import com.ibm.etools.webpage.template.commands.TemplateCommandExtensionContext;
import com.ibm.etools.webpage.template.commands.TemplateForCommands;
import com.ibm.etools.webpage.template.editor.ResourceHandler;
import com.ibm.etools.webpage.template.internal.wizards.tiles.TilesApplyTemplateWizard;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;
import com.ibm.etools.webpage.template.tiles.commands.TilesApplyTemplateCommand;
import com.ibm.etools.webpage.template.util.TemplateFacetUtil;
import com.ibm.etools.webpage.template.wizards.applytpl.ApplyTemplateWizard;
import com.ibm.etools.webpage.template.wizards.util.SelectRegionsUtil;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;

/**
 *
 * Modifying an instance page to apply a template
 * 
 */
public class ApplyTemplateAction extends CommandAction implements IExtendedEditorAction{
	/**
	 * Set only by setActiveExtendedEditor; while null, every method falls back to casting
	 * getTarget() to an edit domain.
	 */
	private HTMLEditDomain domain;
	/**
	 * Optional template handed to the wizard before it opens, so the dialog starts with this
	 * template selected; it persists across runs until replaced.
	 */
	private IPath targetTemplateLocation;
	public ApplyTemplateAction() {
		super("pagetemplate.applytemplate", //$NON-NLS-1$
				ResourceHandler._UI__Apply_template_1, 
				ResourceHandler._UI_Apply_template_2, 
				null, null, null);
	}

	protected Command getCommandForExec() {
		HTMLEditDomain target = domain != null ? domain : (HTMLEditDomain)getTarget();
		if(target == null)
			return null;
		// Provider commands take precedence: if the registry yields a command, no wizard is shown
		// and no extension context is set here.
		Command execCmdFromProviders = TemplateActionCommandProviderRegistry.getInstance().getCompoundedCommandFromProviders(target, "pagetemplate.applytemplate", true); //$NON-NLS-1$
		if(execCmdFromProviders != null)
			return execCmdFromProviders;
			
		String fType = FileTypeHandler.getFileType(target.getActiveModel().getBaseLocation());
		// Only html, htpl and jtpl files get the static wizard; any other type, including a null
		// result, gets the Tiles wizard.
		boolean isStaticWiz = "html".equals(fType) || "htpl".equals(fType) || "jtpl".equals(fType);
		
		ApplyTemplateWizard wizard = null;
		if(isStaticWiz)
			wizard = new ApplyTemplateWizard(target.getActiveModel());
		else
			wizard = new TilesApplyTemplateWizard(target, target.getActiveModel());
		
		if(targetTemplateLocation != null)
			wizard.setTemplate(targetTemplateLocation);

		WizardDialog dialog = new WizardDialog(target.getDialogParent(), wizard);
	
		// Any result other than OK falls through to the final return null, so nothing is executed.
		if(dialog.open() == Window.OK){
			TemplateWizardStrategy strategy = null;
			// static strategy unless a Tiles template of another type was chosen
			if(isStaticWiz || ((TilesApplyTemplateWizard)wizard).getTemplateType() == 0) {
				strategy = new ApplyStaticTemplateStrategy((HTMLEditDomain)getTarget());
			}else{
				strategy = new ApplyDynamicTemplateStrategy((HTMLEditDomain)getTarget());
			}
			
			if(strategy != null){
				// pre operation before generating the command
				IRunnableWithProgress preOp = strategy.getPreCommandOperation(wizard);
				// The pre-operation runs synchronously with a null monitor before the command is
				// built; interruption aborts silently and a failure is logged, and both return no
				// command.
				if(preOp != null) {
					try {
						preOp.run(new NullProgressMonitor());
					}catch(InterruptedException e) {
						return null;
					}catch(InvocationTargetException ite) {
						Logger.log(ite);
						return null;
					}
				}
				
				HTMLCommand command = strategy.generateCommand(wizard);
				
				HTMLCommand baseCommand = command;
				// Descends through nested compounds by always taking the first child, so the
				// context refers to the innermost leading command; for Compound[Compound[A, B], C]
				// the result is A.
				while(baseCommand instanceof CompoundHTMLCommand) {
					baseCommand = (HTMLCommand) ((CompoundHTMLCommand) baseCommand).getCommandList().get(0);
				}
				Object template = wizard.getTemplate();
				// The template object's class decides the kind: a Tiles definition element gives
				// DYNAMIC, a path gives STATIC, anything else gives NONE.
				int type = template instanceof TilesDefinitionElement ? 
						TemplateForCommands.DYNAMIC : (template instanceof IPath ? TemplateForCommands.STATIC : TemplateForCommands.NONE);
				setCommandExtensionContext(new TemplateCommandExtensionContext(target, baseCommand, 
						new TemplateForCommands(template, type, SelectRegionsUtil.getTemplateLocation(template)), "pagetemplate.applytemplate")); //$NON-NLS-1$
				return command;
			}
		}
		return null;	
	}
	
	/**
	 * Created once on the first update and then reused, while the surrounding compound and the
	 * Tiles command are rebuilt on every call.
	 */
	private HTMLCommand commandForUpdateStatic;
	
	protected Command getCommandForUpdate() {
		HTMLEditDomain target = domain != null ? domain : (HTMLEditDomain)getTarget();
		Command execCmdFromProviders = TemplateActionCommandProviderRegistry.getInstance().getCompoundedCommandFromProviders(target, "pagetemplate.applytemplate", true); //$NON-NLS-1$
		if(execCmdFromProviders != null)
			return execCmdFromProviders;
		CompoundHTMLCommand compoundCommand = new CompoundHTMLCommand("");  //$NON-NLS-1$
		if(commandForUpdateStatic == null) {
			commandForUpdateStatic = new ApplyTemplateCommand(){
				// Adds a portlet rule to the inherited check: in a portlet project a file without
				// an html tag disables the command even when the base check passes, whereas a
				// portlet file that has an html tag or a file outside portlet projects depends
				// only on the base check.
				protected boolean canDoExecute() {
					HTMLEditDomain target = ApplyTemplateAction.this.domain != null ? ApplyTemplateAction.this.domain : (HTMLEditDomain)ApplyTemplateAction.this.getTarget();
					IPath p = new Path(ModelManagerUtil.getBaseLocation(target.getActiveModel()));
					IProject project = WebComponent.getProjectForLocation(p);
					IFile file = WebComponent.getFileForLocation(p);
					boolean isInPortlet = TemplateFacetUtil.isInPortletProject(project) && !TemplateFacetUtil.hasHtmlTagInFile(file);
					if(super.canDoExecute() && !isInPortlet)
						return true;
					return false;
				}
			};
		}
		compoundCommand.append(commandForUpdateStatic);
		// The empty label suggests it is not meant to be executed here; it contributes its own
		// executability check to the compound.
		TilesApplyTemplateCommand tilesCommandForCheck = new TilesApplyTemplateCommand(""); //$NON-NLS-1$
        compoundCommand.append(tilesCommandForCheck);
		return compoundCommand;
	}
	
	public boolean isVisible() {
		return true;
	}

	public void setActiveExtendedEditor(IExtendedSimpleEditor targetEditor) {
		// A null editor leaves the previously captured domain in place rather than clearing it.
		if(targetEditor != null) {
			this.domain = (HTMLEditDomain)targetEditor.getEditorPart().getAdapter(HTMLEditDomain.class);
		}
	}
	
	public void setTargetTemplateLocation(IPath path) {
		this.targetTemplateLocation = path;
	}
}
