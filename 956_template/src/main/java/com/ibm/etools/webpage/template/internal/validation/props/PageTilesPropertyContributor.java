/*
 * Supplies six tiles-related properties to a validation property resolver, each derived on demand
 * from the parent's page.model. getPropertySet advertises the names, hasProperty decides which
 * apply, and getProperty computes values, often by first asking the parent for tiles.type, which
 * this contributor computes from the model through the ITilesUtil fetched from the registry at
 * construction. When the page's tiles type is the template marker, template.content-area applies;
 * when it is the instance marker, page.template and page.content-area apply. Types that match
 * neither marker fall back to the parent's own resolution through superGetProperty.
 */
package com.ibm.etools.webpage.template.internal.validation.props;

import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.validation.IPropertyResolverContributor;
import com.ibm.etools.webpage.template.validation.IPropertyResolverForContributor;
import com.ibm.etools.webpage.template.wizards.util.ApplyTplUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class PageTilesPropertyContributor implements IPropertyResolverContributor {

	/**
	 * Looked up once in the constructor and may be null, in which case the marker-dependent
	 * availability checks answer false and tiles.type resolves to null.
	 */
	ITilesUtil tilesUtil;
	
	public PageTilesPropertyContributor() {
		super();
		
		tilesUtil = TilesUtilRegistry.getInstance().getIClass();
	}

	public Set getPropertySet() {
		HashSet result = new HashSet(1);				
		result.add("tiles.type"); //$NON-NLS-1$
		result.add("template.type"); //$NON-NLS-1$
		result.add("template.content-area"); //$NON-NLS-1$
		result.add("page.template"); //$NON-NLS-1$
		result.add("page.template-type"); //$NON-NLS-1$
		result.add("page.content-area"); //$NON-NLS-1$
		return result;
	}

	public boolean hasProperty(String propertyName, IPropertyResolverForContributor parent) {
		// Every property needs page.model; without it none is reported. The two type properties
		// and page.template-type need only the model, while the area and template properties also
		// need tiles.type to match a marker.
		if (parent.hasProperty("page.model")) { //$NON-NLS-1$
			if ("tiles.type".equals(propertyName)) { //$NON-NLS-1$
				return parent.hasProperty("page.model"); //$NON-NLS-1$
			} else if ("template.type".equals(propertyName)) { //$NON-NLS-1$
				return parent.hasProperty("page.model"); //$NON-NLS-1$
			} else if ("template.content-area".equals(propertyName)) { //$NON-NLS-1$
				String ttype = (String) parent.getProperty("tiles.type"); //$NON-NLS-1$
				return (tilesUtil != null) ? ttype == tilesUtil.TILES_TYPE_TEMPLATE() : false;
			} else if ("page.template".equals(propertyName)) { //$NON-NLS-1$
				String ttype = (String) parent.getProperty("tiles.type"); //$NON-NLS-1$
				return (tilesUtil != null) ? ttype == tilesUtil.TILES_TYPE_INSTANCE() : false;
			} else if ("page.template-type".equals(propertyName)) { //$NON-NLS-1$
				return parent.hasProperty("page.model"); //$NON-NLS-1$
			} else if ("page.content-area".equals(propertyName)) { //$NON-NLS-1$
				String ttype = (String) parent.getProperty("tiles.type"); //$NON-NLS-1$
				return (tilesUtil != null) ? ttype == tilesUtil.TILES_TYPE_INSTANCE() : false;
			}
		}
		return false;
	}

	public Object getProperty(String propertyName, IPropertyResolverForContributor parent) {
		// The other branches read tiles.type back through parent.getProperty instead of computing
		// it themselves.
		if ("tiles.type".equals(propertyName)) { //$NON-NLS-1$
			IDOMModel model = (IDOMModel) parent.getProperty("page.model"); //$NON-NLS-1$
			return (tilesUtil != null) ? tilesUtil.getTilesType(model) : null;
		} else if ("template.type".equals(propertyName)) { //$NON-NLS-1$
			String ttype = (String) parent.getProperty("tiles.type"); //$NON-NLS-1$
			if ((tilesUtil != null) && (ttype == tilesUtil.TILES_TYPE_TEMPLATE())) {
				return "tiles"; //$NON-NLS-1$
			} else {
				// For a page that is not a tiles template, this contributor gives no template.type
				// of its own and defers to the parent's default lookup.
				return parent.superGetProperty(propertyName);
			}
		} else if ("template.content-area".equals(propertyName)) { //$NON-NLS-1$
			IDOMModel model = (IDOMModel) parent.getProperty("page.model"); //$NON-NLS-1$
			// The three true flags are passed to collectGetAreaNames as given; Arrays.asList wraps
			// the array as a fixed-size list view.
			String[] nodes = tilesUtil.collectGetAreaNames(model, true, true, true);
			return Arrays.asList(nodes);
		} else if ("page.template".equals(propertyName)) { //$NON-NLS-1$
			IDOMModel model = (IDOMModel) parent.getProperty("page.model"); //$NON-NLS-1$
			return ApplyTplUtil.getTemplateOfInstance(model);
		} else if ("page.template-type".equals(propertyName)) { //$NON-NLS-1$
			String ttype = (String) parent.getProperty("tiles.type"); //$NON-NLS-1$
			if (ttype == tilesUtil.TILES_TYPE_INSTANCE()) {
				return "tiles"; //$NON-NLS-1$
			} else {
				return parent.superGetProperty(propertyName);
			}
		} else if ("page.content-area".equals(propertyName)) { //$NON-NLS-1$
			IDOMModel model = (IDOMModel) parent.getProperty("page.model"); //$NON-NLS-1$
			String[] nodes = tilesUtil.collectPutAreaNames(model);
			return Arrays.asList(nodes);
		} else throw new IllegalArgumentException(propertyName);
	}

	public void clear() {
	}

	/**
	 * Activation depends only on the parent being able to supply page.model.
	 */
	public boolean init(String type, IPropertyResolverForContributor parent) {
		return parent.hasProperty("page.model"); //$NON-NLS-1$
	}

}
