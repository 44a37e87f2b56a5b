package com.ibm.etools.siteedit.site.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Look-ups over a whole site structure, walked in document order.
 */
public class SiteModelUtil2 {

	/**
	 * Every node below the site (the site itself not included), in document order.
	 */
	public static SiteComponent[] getAllItems(SiteModel site) {
		final List<SiteComponent> items = new ArrayList<SiteComponent>();
		if (site != null) {
			final SiteModel root = site;
			site.accept(new SiteComponentVisitor() {
				public boolean visit(SiteComponent component) {
					if (component != root)
						items.add(component);
					return true;
				}
			});
		}
		return items.toArray(new SiteComponent[items.size()]);
	}

	/**
	 * The first page whose file is src; null if the site has none.
	 */
	public static PageModel findPageModelBySRC(SiteModel site, String src) {
		SiteComponent[] items = getAllItems(site);
		for (int i = 0; i < items.length; i++) {
			if (items[i].getType() == SiteComponentType.PAGE && ((PageModel) items[i]).getSRC().equals(src))
				return (PageModel) items[i];
		}
		return null;
	}

	/**
	 * The first sub-project node naming the project src; null if the site has none.
	 */
	public static WebprojectModel findProjectModelBySRC(SiteModel site, String src) {
		SiteComponent[] items = getAllItems(site);
		for (int i = 0; i < items.length; i++) {
			if (items[i].getType() == SiteComponentType.WEBPROJECT && ((WebprojectModel) items[i]).getSRC().equals(src))
				return (WebprojectModel) items[i];
		}
		return null;
	}
}
