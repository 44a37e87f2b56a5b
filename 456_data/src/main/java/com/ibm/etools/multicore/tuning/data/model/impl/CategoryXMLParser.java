/*
 * Converts a session's categories to and from an XML file through XmlLite. Loading walks the
 * categories, then each category's filters, then each filter's variables, building Category and
 * ModelFilter objects. Saving builds the same element tree from a CategoryManager and writes it as
 * UTF-8. Null attributes are never written, so they read back as null. Both methods log failures
 * through Activator instead of throwing: a failure at file level yields an empty list, and a bad
 * category is skipped alone.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.data.model.api.IModelFilter;
import com.ibm.etools.multicore.tuning.data.model.util.ModelFilter;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLite;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLiteAttribute;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLiteElement;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLiteException;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Reads and writes a session's user-defined categories:
 * {@code <categories><category id name description type enabled><filter type string><variable name entry/>}.
 */
public final class CategoryXMLParser {
	private static final String CATEGORIES = "categories", CATEGORY = "category", FILTER = "filter", VARIABLE = "variable"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private static final String ID = "id", NAME = "name", DESCRIPTION = "description", TYPE = "type", ENABLED = "enabled", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			STRING = "string", ENTRY = "entry"; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Static helpers only; no instances.
	 */
	private CategoryXMLParser() {}

	/** The categories saved in the file (none when it does not exist or can't be read). */
	public static ArrayList<ICategory> loadCategories(IFile file, IProgressMonitor monitor) {
		ArrayList<ICategory> result = new ArrayList<ICategory>();
		if (file == null || !file.exists()) {
			return result;
		}
		XmlLite xml = new XmlLite();
		try {
			// A load that reports false and one that throws both end with the empty list.
			if (!xml.load(file)) return result;
		} catch (XmlLiteException e) {
			Activator.logError(e.getLocalizedMessage(), e);
			return result;
		}
		XmlLiteElement root = xml.getChildElement(CATEGORIES);
		if (root == null) return result;
		for (XmlLiteElement c : root.getChildElements(CATEGORY)) {
			try {
				// A type name valueOf rejects, an ID that isn't a number, or any other failure in
				// this block throws; the catch below logs it and drops only that category, keeping
				// the others.
				DataModelType type = DataModelType.valueOf(value(c, TYPE));
				Category category = new Category(value(c, NAME), type, false, value(c, DESCRIPTION),
						!"false".equals(value(c, ENABLED))); //$NON-NLS-1$
				// Without an id attribute the category keeps whatever ID it already has.
				if (value(c, ID) != null) category.setID(Integer.parseInt(value(c, ID)));
				for (XmlLiteElement f : c.getChildElements(FILTER)) {
					ModelFilter filter = new ModelFilter();
					filter.setDataModelType(DataModelType.valueOf(value(f, TYPE)));
					for (XmlLiteElement v : f.getChildElements(VARIABLE)) {
						DictionaryEntry entry = Dictionary.instance().getEntry(value(v, ENTRY));
						// A variable whose entry name the Dictionary doesn't know is dropped,
						// while the filter and category still load.
						if (entry != null) filter.addVariable(entry, value(v, NAME));
					}
					filter.setFilterString(value(f, STRING));
					category.addFilter(filter);
				}
				result.add(category);
			} catch (Exception e) {
				Activator.logError(e.getLocalizedMessage(), e);
			}
		}
		return result;
	}

	/** Writes the manager's user-defined categories to the file. */
	public static void saveCategories(CategoryManager manager, IFile file, IProgressMonitor monitor) {
		XmlLiteElement root = new XmlLiteElement(null, CATEGORIES);
		for (ICategory category : manager.getCategories(false)) {
			XmlLiteElement c = new XmlLiteElement(root, CATEGORY);
			set(c, ID, String.valueOf(category.getID()));
			set(c, NAME, category.getName());
			set(c, DESCRIPTION, category.getDescription());
			set(c, TYPE, category.getType() == null ? null : category.getType().name());
			set(c, ENABLED, String.valueOf(category.isEnabled()));
			// Each filter becomes a filter element with its type and string, plus one variable
			// element per map entry: the map key goes in as name and the entry's field name as
			// entry, which load resolves back through Dictionary.getEntry.
			for (IModelFilter filter : category.getAllFilters()) {
				XmlLiteElement f = new XmlLiteElement(c, FILTER);
				set(f, TYPE, filter.getDataModelType() == null ? null : filter.getDataModelType().name());
				set(f, STRING, filter.getFilterString());
				Map<String, DictionaryEntry> variables = filter.getVariables();
				if (variables != null) {
					for (Map.Entry<String, DictionaryEntry> v : variables.entrySet()) {
						XmlLiteElement ve = new XmlLiteElement(f, VARIABLE);
						set(ve, NAME, v.getKey());
						set(ve, ENTRY, v.getValue().getFieldName());
						f.addChildElement(ve);
					}
				}
				c.addChildElement(f);
			}
			root.addChildElement(c);
		}
		// The declared UTF-8 matches the bytes written below.
		StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"); //$NON-NLS-1$
		root.write(out, ""); //$NON-NLS-1$
		try {
			ByteArrayInputStream in = new ByteArrayInputStream(out.toString().getBytes("UTF-8")); //$NON-NLS-1$
			// An existing file is overwritten with force and with local history kept; a new one is
			// created with force.
			if (file.exists()) file.setContents(in, true, true, monitor);
			else file.create(in, true, monitor);
		} catch (CoreException e) {
			Activator.logError(e.getLocalizedMessage(), e);
		} catch (UnsupportedEncodingException e) {
			// getBytes with a charset name declares this checked exception; it is logged like a
			// workspace failure.
			Activator.logError(e.getLocalizedMessage(), e);
		}
	}

	private static String value(XmlLiteElement e, String name) {
		XmlLiteAttribute a = e.getAttribute(name);
		return a == null ? null : a.getValue();
	}

	/**
	 * Skips null values, so a null name, description or type leaves no attribute and load sees
	 * null for it.
	 */
	private static void set(XmlLiteElement e, String name, String value) {
		if (value != null) e.addAttribute(new XmlLiteAttribute(e, name, value));
	}
}
