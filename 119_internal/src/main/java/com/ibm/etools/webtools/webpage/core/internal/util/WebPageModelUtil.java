package com.ibm.etools.webtools.webpage.core.internal.util;

import com.ibm.etools.webtools.wizards.markuplanguage.IMarkupLanguage;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Web page wizard model helpers (the wizard core is in no part; only the member callers use).
 */
public class WebPageModelUtil {

	/** The markup languages a new web page can use: HTML and XHTML (id, display name). */
	public static List<IMarkupLanguage> getValidMarkupLanguages() {
		List<IMarkupLanguage> list = new ArrayList<IMarkupLanguage>();
		list.add(new Markup("html", "HTML")); //$NON-NLS-1$ //$NON-NLS-2$
		list.add(new Markup("xhtml", "XHTML")); //$NON-NLS-1$ //$NON-NLS-2$
		return list;
	}

	/**
	 * The web page model at the top of the nesting: contributor models are nested in the page
	 * model, so the first nesting model is followed up until a model nested in none.
	 */
	public static IDataModel getBasePageModel(IDataModel model) {
		IDataModel base = model;
		while (base != null) {
			Collection nesting = base.getNestingModels();
			if (nesting == null || nesting.isEmpty()) {
				break;
			}
			base = (IDataModel) nesting.iterator().next();
		}
		return base;
	}

	private static class Markup implements IMarkupLanguage {
		private final String id, name;

		Markup(String id, String name) {
			this.id = id;
			this.name = name;
		}

		public String getID() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String toString() {
			return name;
		}
	}
}
