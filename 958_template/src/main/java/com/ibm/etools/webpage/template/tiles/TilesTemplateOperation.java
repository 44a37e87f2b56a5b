/*
 * Applies a Tiles definition template to the page open in an edit domain. applyTemplate reads the
 * project and the content-area put map from the data model passed in properties, and locates the
 * template's definition file. It then configures a TilesApplyTemplateCommand with the definition
 * name, the put values and the file's content description. The command is run through the override
 * action registry under "pagetemplate.applytemplate", and the file's IANA encoding is then written
 * back to the data model.
 */
package com.ibm.etools.webpage.template.tiles;

import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.internal.extension.OverrideActionRegistry;
import com.ibm.etools.webpage.template.commands.TemplateCommandExtensionContext;
import com.ibm.etools.webpage.template.commands.TemplateForCommands;
import com.ibm.etools.webpage.template.internal.ITemplateOperation;
import com.ibm.etools.webpage.template.javaee.tiles.IJavaEETilesConstants;
import com.ibm.etools.webpage.template.javaee.tiles.TilesConstantsRegistry;
import com.ibm.etools.webpage.template.model.util.TemplateEncodingUtil;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webpage.template.tiles.commands.TilesApplyTemplateCommand;
import com.ibm.etools.webpage.template.wizards.tiles.areas.ITilesPutMap;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class TilesTemplateOperation implements ITemplateOperation {

	public void applyTemplate(ITemplateDescriptor template, HTMLEditDomain editDomain, Map<String, Object> properties) {
		// properties must hold an IDataModel under "datamodel"; without it, the first
		// model.getProperty call throws a NullPointerException.
		IDataModel model = (IDataModel) properties.get("datamodel");
		IJavaEETilesConstants tilesConstants = TilesConstantsRegistry.getInstance().getIClass();

		//create tiles definition element
		IProject project = (IProject) model.getProperty(tilesConstants.IWebPageCreationDataModelPropertiesPROJECT());
		IVirtualComponent component = ComponentCore.createComponent(project);
		// The template name serves both as the Tiles definition the command inserts and as the key
		// for finding its definition file below.
		String definition = template.getName();

		TilesApplyTemplateCommand command = new TilesApplyTemplateCommand(definition);
		command.setCommandTarget(editDomain);

		//set put map
		command.setPutMap(((ITilesPutMap) model.getProperty(tilesConstants.ITilesDataModelPropertiesTILES_CONTENT_MAPPING())).getPutValues(null));

		//set encoding
		TilesDefinitionElement templateElement = new TilesDefinitionElement(definition, component);
		
		// This file's location feeds the content description, the extension context and the
		// encoding, so all three describe the same template file.
		IFile webFile = templateElement.getFile();

		IContentDescription templateContentDesc = TemplateEncodingUtil.getContentDescription(webFile.getLocation());
		command.setTemplateContentDescription(templateContentDesc);

		// The extended command is the one executed, so registered extensions can wrap the apply
		// step; it gets the edit domain as its own target.
		HTMLCommand extendedCommand = 
			OverrideActionRegistry.generateExtendedCommand(command, new TemplateCommandExtensionContext(editDomain, command, new TemplateForCommands(templateElement, TemplateForCommands.DYNAMIC, webFile
			.getLocation()), "pagetemplate.applytemplate"), "pagetemplate.applytemplate");
		extendedCommand.setCommandTarget(editDomain);
		editDomain.execCommand(extendedCommand);
		
		// The encoding is read after the command runs and stored in the data model's encoding
		// property.
		String templateEncoding = TemplateEncodingUtil.getIANAEncoding(webFile.getLocation());
		model.setProperty(tilesConstants.IWebPageDataModelPropertiesENCODING(), templateEncoding);
	}
	
}
