/*
 * Builds the command that applies a chosen Tiles definition to the current page once the
 * replace-template wizard has finished. generateCommand reads the selected template and the
 * content-area map from the wizard. For a Tiles definition element it chains a
 * TilesReplaceTemplateCommand with a follow-up command that refreshes the design views and moves
 * focus to a content area. For any other template it returns null. getPreCommandOperation returns
 * the wizard's finish operation, which ReplaceTemplateAction runs before asking for the command.
 */
package com.ibm.etools.webpage.template.editor.internal.actions;

import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webpage.template.editor.ResourceHandler;
import com.ibm.etools.webpage.template.editor.internal.tiles.TilesFocusInitializeAdapter;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;
import com.ibm.etools.webpage.template.tiles.commands.TilesReplaceTemplateCommand;
import com.ibm.etools.webpage.template.wizards.contentareamapping.ReplaceTemplateWizard;
import com.ibm.etools.webpage.template.wizards.model.TemplateWizard;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.Wizard;

public class ReplaceDynamicTemplateStrategy implements TemplateWizardStrategy {
	
	private HTMLEditDomain domain;
	
	public ReplaceDynamicTemplateStrategy(HTMLEditDomain domain){
		this.domain = domain;
	}
	
	public HTMLCommand generateCommand(Wizard wizard) {
		// The wizard must be a ReplaceTemplateWizard; any other Wizard subclass fails this cast
		// with a ClassCastException.
		ReplaceTemplateWizard wiz = (ReplaceTemplateWizard)wizard;
		Object template = wiz.getTemplate();
		if(template instanceof TilesDefinitionElement){
			String definition = ((TilesDefinitionElement)template).getDefinitionName();
			TilesReplaceTemplateCommand command = new TilesReplaceTemplateCommand(ResourceHandler._UI_RDTS_0); 
			command.setDefinitionName(definition);
			command.setMap(wiz.getMap());
			
		    // Appended after the replace command, so it runs once the new template is in place and
		    // the views can show the new content areas.
		    HTMLCommand focusUpdateCommand = new HTMLCommand(""){ //$NON-NLS-1$
		        protected void doExecute() {
		          // 0: design page is active
		          if(getDomain().getActivePageType()==0) {
		            getDomain().getDesignPart().refreshAllViews();
		    	    TilesFocusInitializeAdapter adapter = (TilesFocusInitializeAdapter) ((IAdaptable)getDomain()).getAdapter(TilesFocusInitializeAdapter.class);
		    	    // With no focus adapter on the domain, the views are still refreshed and only
		    	    // the focus step is skipped.
		    	    if(adapter!=null) {
		    	      adapter.setFocusContentArea();
		    	    }
		          }
		        }
		    };
			CompoundHTMLCommand compound = new CompoundHTMLCommand(""); //$NON-NLS-1$
			compound.append(command);
			compound.append(focusUpdateCommand);
			return compound;
		}
		// Returning null here makes ReplaceTemplateAction return no command, so nothing is
		// executed.
		return null;
	}
	
	public HTMLEditDomain getTarget(){
		return domain;
	}
	
	/**
	 * the preparation before the command is executed.
	 */
	public IRunnableWithProgress getPreCommandOperation(Wizard wizard){
		return ((TemplateWizard)wizard).getPerformFinishOperation();		
	}
}
