/*
 * Checks whether a page instance and the template it uses have compatible tiles types, read from
 * the "tiles.type" property of each resolver. An instance marked as a tiles template fails if its
 * template is also marked that way. An instance marked as a tiles instance fails if its template
 * has a tiles type other than template.
 */
package com.ibm.etools.webpage.template.internal.validation.validator;

import com.ibm.etools.webpage.template.TemplatePlugin;
import com.ibm.etools.webpage.template.editor.ResourceHandler;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.validation.IPropertyResolver;
import com.ibm.etools.webpage.template.validation.ITemplateValidator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class TilesTemplateInstanceTypeValidator implements ITemplateValidator {
	
	public TilesTemplateInstanceTypeValidator() {
	}

	public IStatus validate(String type, IPropertyResolver instance, IPropertyResolver template) {

		// When this is null, neither tiles branch is taken and the method returns null.
		ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();

		if (instance.hasProperty("tiles.type")) { //$NON-NLS-1$
			String instanceTilesType = (String) instance.getProperty("tiles.type"); //$NON-NLS-1$
			if ((tilesUtil != null) && (instanceTilesType == tilesUtil.TILES_TYPE_TEMPLATE())) {
				// the instance is a tiles definition
				String templateTilesType = null;
				if (template.hasProperty("tiles.type")) { //$NON-NLS-1$
					templateTilesType = (String) template.getProperty("tiles.type"); //$NON-NLS-1$
				}
				// A template with no "tiles.type" property leaves this null, which yields OK.
				if (templateTilesType == tilesUtil.TILES_TYPE_TEMPLATE()) {
					return new Status(IStatus.ERROR, TemplatePlugin.PLUGIN_ID, 180, ResourceHandler._UI_TWVP_1, null);
				} else {
					return Status.OK_STATUS;
				}
			} else if ((tilesUtil != null) && (instanceTilesType == tilesUtil.TILES_TYPE_INSTANCE())) { 
				// the instance is a tiles instance 
				if (template.hasProperty("tiles.type")) { //$NON-NLS-1$
					String templateTilesType = (String) template.getProperty("tiles.type"); //$NON-NLS-1$
					// A template without the property passes.
					if (templateTilesType != tilesUtil.TILES_TYPE_TEMPLATE()) {
						return new Status(IStatus.ERROR, TemplatePlugin.PLUGIN_ID, 180, ResourceHandler._UI_TWVP_0, null);
					}
				}
				return Status.OK_STATUS;					
			}
		}

		// Null, not OK, is returned when no tiles rule applied.
		return null;
	}
}
