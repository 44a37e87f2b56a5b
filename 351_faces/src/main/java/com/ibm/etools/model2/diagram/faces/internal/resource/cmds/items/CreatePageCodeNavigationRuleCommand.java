/*
 * Composes the transactional steps that link a JSP page to a target node through a navigation rule
 * and a page-code action. The descriptor starts with the page's web path as from-view and with
 * action generation switched on. With no source item, a new UI command is created in the JSP.
 * Otherwise the item's link decides whether an existing action is reused or the invocation must be
 * updated. On every path a navigation rule is then added to the JSP's config file, the edge
 * properties are updated and the action is added to the page-code bean, all from the one
 * descriptor.
 */
package com.ibm.etools.model2.diagram.faces.internal.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.NavRuleDescriptor;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.TargetNodeAdapter;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.UICommandTypeAdapter;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.internal.resource.cmds.AddActionToManagedBeanCommand;
import com.ibm.etools.model2.diagram.faces.internal.resource.cmds.CreateNavigationRuleCommand;
import com.ibm.etools.model2.diagram.faces.internal.resource.cmds.nodes.ManagedBeanClassAdapter;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.IAdapterProxy;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.faces.FacesLinkUtil;

import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand;

public class CreatePageCodeNavigationRuleCommand extends CompositeTransactionalCommand {

	
	public CreatePageCodeNavigationRuleCommand(TransactionalEditingDomain domain,
			MNode source, Item sourceItem, TargetNodeAdapter targetNodeAdapter,
			IFile jspFile, IAdapterProxy edgeProxy, UICommandTypeAdapter type, CommandExecutionAprover createAprover) {
		// The affected-files list is empty here.
		super(domain, ResourceHandler.CreateFacesCommandButton, Collections.EMPTY_LIST);
		
		NavRuleDescriptor descriptor = new NavRuleDescriptor();
		String fromView = WebProvider.getStringProperty("web.path.key", source); //$NON-NLS-1$
		descriptor.setFromView(fromView);
		// Generation is the default. The branches below clear it only when the source already
		// names a usable action.
		descriptor.setGenerateAction(true);
	
		// With no existing source item, a new button or link is created in jspFile, with
		// createDups set to true.
		if (sourceItem == null) {
			
			CreateUICommandResourceCommand createButtonCmd =
				new CreateUICommandResourceCommand(jspFile, true, type, createAprover, descriptor);
			
			compose(createButtonCmd);
			
		} else { 

			// if source was a UI command (e.g., button or link)
			
			boolean update = true;
			// If the item has no ILink adapter, update stays true and the invocation update is
			// composed.
			ILink handle = (ILink) sourceItem.getAdapter(ILink.class); 
			if (handle != null) {

				// When the link resolves to a managed-bean target, its link text with quotes
				// trimmed becomes the from-action. Neither generation nor the update step happens
				// in that case.
				ILink targetHandle = FacesLinkUtil.getMBTarget(handle);
				if (targetHandle != null) {
					
					update = false;
					descriptor.setGenerateAction(false);
					String fromAction = AbstractWebProvider.trimQuotes(handle.getLinkText());
					descriptor.setFromAction(fromAction);
					
				} else {
					
					// if source was UI command (e.g., button or link)
					
					String fromAction = AbstractWebProvider.trimQuotes(handle.getLinkText());
					// Without a bean target, the text is still reused if it is a value-binding
					// expression. Any other text leaves update true.
					if (BindingUtil.isVblExpression(fromAction)) {
						update = false;
						descriptor.setGenerateAction(false);
						descriptor.setFromAction(fromAction);
					}
				}
			}
			
			// Composed ahead of the navigation rule command, so in the composite's order it runs
			// before the rule is created.
			if (update) {
				// this will prompt user and update and build from action
				
				UpdateFacesActionInvocationResourceCommand updateCmd = 
					new UpdateFacesActionInvocationResourceCommand(source, sourceItem, descriptor, targetNodeAdapter, null);
				compose(updateCmd);
			}
		}
			
	
		// The path comes from the navigation-rule scheme relative to the JSP. The file is resolved
		// inside the JSP's component, the same way whether or not a source item existed.
		String path = FacesConfigSchemeUtil.getFacesConfigPathByScheme(
				"navigationRule", jspFile); //$NON-NLS-1$

		IFile configFile = Model2Util.getFile(Model2Util.findComponent(jspFile),
				path);
		
		CreateNavigationRuleCommand createNavRule =
			new CreateNavigationRuleCommand(configFile, targetNodeAdapter, descriptor, createAprover);
		compose(createNavRule);
		
		// this will create edge
		compose(new UpdatePageCodeNavigationRulePropertiesCommand(domain, edgeProxy, descriptor, createAprover));
		
		// this will regenerate page code
		compose(new AddActionToManagedBeanCommand(new JSPFileToManagedBeanClassAdapter(jspFile), descriptor, type, createAprover));
	}
	
	/**
	 * Adapts a JSP file to ManagedBeanClassAdapter by returning the page-code file for that JSP.
	 * This makes AddActionToManagedBeanCommand edit the page's code-behind class.
	 */
	private static class JSPFileToManagedBeanClassAdapter extends ManagedBeanClassAdapter {
		private final IFile file;
		
		public JSPFileToManagedBeanClassAdapter(IFile file) {
			this.file = file;
		}
		
		@Override
		public IFile getManagedBeanFile() {
			return CodeBehindUtil.getPageCodeFile(file);
		}
	}
	
}
