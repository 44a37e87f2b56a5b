package com.ibm.etools.webpage.template.wizards.tiles;

import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesDefinitionUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesDefinitionUtilRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Builds the Tiles definition element a Tiles instance page uses.
 */
public class TilesDefinitionElementFactory {

	/**
	 * The element of the instance page's template node: for a definition attribute, the definition with its template
	 * JSP looked up in the page's web component; for a page attribute, no definition name and the template JSP the
	 * page names. Both parts are null when the page has no template node.
	 */
	public static TilesDefinitionElement createElementFromInstanceModel(IDOMModel model) {
		ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
		IFile file = WebComponent.getFileForLocation(new Path(ModelManagerUtil.getBaseLocation(model)));
		String definition = tilesUtil.getTemplateDefinitionValue(model);
		if (definition != null)
			return new TilesDefinitionElement(definition, WebComponent.getComponent(file));
		String page = tilesUtil.getTemplatePageValue(model);
		IFile templateFile = null;
		if (page != null && file != null) {
			ITilesDefinitionUtil defUtil = TilesDefinitionUtilRegistry.getInstance().getIClass();
			templateFile = defUtil.getWebFile(file, new Path(page));
		}
		return new TilesDefinitionElement(null, templateFile);
	}
}
