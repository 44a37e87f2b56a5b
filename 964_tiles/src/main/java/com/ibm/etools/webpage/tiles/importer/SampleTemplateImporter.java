/*
 * Imports a sample template into a project as a Tiles definition and returns that definition's
 * name. It wraps the project in a virtual component, builds a sample definition element from the
 * template's content path, and passes that element with the encoding and a null third argument to
 * TilesTemplateURLFixup.
 */
package com.ibm.etools.webpage.tiles.importer;

import com.ibm.etools.webpage.template.internal.SampleTemplateDescriptor;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;
import com.ibm.etools.webpage.template.wizards.tiles.TilesSampleDefinitionElement;
import com.ibm.etools.webpage.template.wizards.tiles.TilesTemplateURLFixup;
import com.ibm.etools.webtools.webpage.core.internal.contributions.ISampleTemplateImporter;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class SampleTemplateImporter implements ISampleTemplateImporter {

	public String importSampleTemplate(ITemplateDescriptor template, IProject project, String encoding) {
		IVirtualComponent tempComp = ComponentCore.createComponent(project);
		// The descriptor must be a SampleTemplateDescriptor; any other ITemplateDescriptor fails
		// this cast with a ClassCastException.
		IPath sampleLocation = ((SampleTemplateDescriptor)template).getContentPath();
		TilesSampleDefinitionElement sampleElement = new TilesSampleDefinitionElement(tempComp, sampleLocation);
		TilesDefinitionElement tilesElement = TilesTemplateURLFixup.performFixupAndRegisterSampleTemplate(sampleElement, encoding, null);

		return tilesElement.getDefinitionName();
	}
}
