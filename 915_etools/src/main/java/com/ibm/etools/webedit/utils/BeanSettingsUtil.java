/*
 * Keeps a per-project history of inserted jsp:useBean elements, with their nested include, param
 * and setProperty children, in a JFace DialogSettings XML file under the plugin state location.
 * save turns an insert element tree into nested settings sections, and load rebuilds an
 * InsertElementImpl tree from them. Both walk children recursively and name child sections by a
 * Locator path. The root also holds a names array of bean ids, most recently used first and capped
 * at MAX_NAMES when a new id is added, which getNames returns and reorder and save rewrite. Every
 * call rereads the file, so calls share no state beyond fileName.
 */
package com.ibm.etools.webedit.utils;

import com.ibm.etools.webedit.dialogs.insert.InsertElementImpl;
import com.ibm.etools.webedit.links.util.ProjectUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

@SuppressWarnings("nls")
public class BeanSettingsUtil {
	private static final String KEY_ELEMENT_NAME = "element-name";
	private static final String KEY_NAMES = "names";
	private static final String KEY_NUMBER_OF_CHILDREN = "number-of-children";
	
	private static final String ROOT_SECTION_NAME = "bean-history";
	
	private static final int MAX_NAMES = 10;

	private String fileName;

	/**
	 * Names a child section by its position path below the bean section: the root is @, its third
	 * child is @-2, and that child's first child is @-2-0.
	 */
	interface Locator {
		Locator descent(int i);
		String name();
	}
	class LocatorImpl implements Locator {
		private Locator parent;
		private int index;
		LocatorImpl() {
			this(null, 0);
		}
		private LocatorImpl(Locator parent, int index) {
			this.parent = parent;
			this.index = index;
		}
		public Locator descent(int i) {
			return new LocatorImpl(this, i);
		}
		public String name() {
			if (parent == null) {
				return "@";
			}
			return parent.name() + "-" + index;
		}
	}

	/**
	 * The project name becomes part of the file name, so each project keeps its own history. If
	 * the project or its description cannot be found, the name is empty and the file is
	 * beansof.xml; without a running plugin, fileName stays null.
	 */
	public BeanSettingsUtil(IDOMModel model) {
		String projectName = null;
		IProject project = ProjectUtil.getProjectForIPath(new Path(ModelManagerUtil.getBaseLocation(model)));
		if (project != null) {
			try {
				IProjectDescription desc = project.getDescription();
				if (desc != null) {
					projectName = desc.getName();
				}
			}
			catch (Exception e) {
			}
		}
		if (projectName == null) {
			projectName = "";
		}
		WebToolsWebEditCommonPlugin plugin = WebToolsWebEditCommonPlugin.getDefault();
		if (plugin != null) {
			fileName = plugin.getStateLocation().toString() + "/beansof" + projectName + ".xml";
		}
	}

	/**
	 * Only children that map to a supported element are stored, and count grows only for those.
	 * Stored indices therefore run 0 to count-1 without gaps even when children are skipped, and
	 * the loader relies on this to find each section by index.
	 */
	private void addChildren(DialogSettings ds, IInsertElement ie, Locator locator) {
		Iterator i = ie.getChildList();
		int count = 0;
		if (i != null) {
			for (; i.hasNext();) {
				IInsertElement childIe = (IInsertElement)i.next();
				DialogSettings childDs = createDialogSettings(childIe, locator.descent(count));
				if (childDs != null) {
					ds.addSection(childDs);
					count++;
				}
			}
		}
		ds.put(KEY_NUMBER_OF_CHILDREN, count);
	}

	/**
	 * A missing or non-numeric child count makes getInt throw NumberFormatException, leaving the
	 * element with no children. Absent child sections and unsupported names are skipped, and the
	 * child list is set only when at least one child was rebuilt.
	 */
	private void addChildren(InsertElementImpl ie, IDialogSettings ds, Locator locator) {
		int num = 0;
		try {
			num = ds.getInt(KEY_NUMBER_OF_CHILDREN);
		} catch (NumberFormatException e) {
			return;
		}
		Vector v = new Vector();
		for (int i = 0; i < num;  i++) {
			Locator d = locator.descent(i);
			String name = d.name();
			IDialogSettings childDs = ds.getSection(name);
			if (childDs != null) {
				InsertElementImpl childIe = createInsertElement(childDs, d);
				if (childIe != null) {
					v.add(childIe);
				}
			}
		}
		if (v.size() > 0) {
			ie.setChildList(v.iterator());
		}
	}


	/**
	 * Only a jsp:useBean with an id is stored. The id names its section, so saving the same id
	 * again replaces the earlier entry.
	 */
	private DialogSettings createDialogSettings(IInsertElement ie) {
		if (ie == null) {
			return null;
		}

		if (!ie.getName().equalsIgnoreCase("jsp:useBean")) {
			return null;
		}
		
		String id = ie.getAttribute("id");
		if (id == null) {
			return null;
		}
		
		DialogSettings ds = new DialogSettings(id);
		ds.put(KEY_ELEMENT_NAME, "jsp:useBean");
		setAttributes(ds, ie, SupportedAttributes.JSP_USEBEAN);
		addChildren(ds, ie, new LocatorImpl());
		return ds;
	}



	/**
	 * Maps the four supported child names, ignoring case, to their attribute lists; any other
	 * element, including a nested useBean, yields null and is dropped along with its subtree.
	 */
	private DialogSettings createDialogSettings(IInsertElement ie, Locator locator) {
		String name = ie.getName();
		if (name.equalsIgnoreCase("jsp:directive.include")) {
			return createDialogSettings(ie, SupportedAttributes.JSP_DIRECTIVE_INCLUDE, locator);
		}
		if (name.equalsIgnoreCase("jsp:include")) {
			return createDialogSettings(ie, SupportedAttributes.JSP_INCLUDE, locator);
		}
		if (name.equalsIgnoreCase("jsp:param")) {
			return createDialogSettings(ie, SupportedAttributes.JSP_PARAM, locator);
		}
		if (name.equalsIgnoreCase("jsp:setProperty")) {
			return createDialogSettings(ie, SupportedAttributes.JSP_SETPROPERTY, locator);
		}
		return null;
	}

	private DialogSettings createDialogSettings(IInsertElement ie, String[] attrs, Locator locator) {
		DialogSettings ds = new DialogSettings(locator.name());
		ds.put(KEY_ELEMENT_NAME, ie.getName());
		setAttributes(ds, ie, attrs);
		addChildren(ds, ie, locator);
		return ds;
	}

	/**
	 * Rejects sections not marked as jsp:useBean and starts child lookup at a fresh root locator,
	 * matching the one used when saving.
	 */
	private IInsertElement createInsertElement(IDialogSettings ds) {
		if (ds == null) {
			return null;
		}
		String name = ds.get(KEY_ELEMENT_NAME);
		if (name == null || !name.equalsIgnoreCase("jsp:useBean")) {
			return null;
		}
		InsertElementImpl ie = new InsertElementImpl(name);
		setAttributes(ie, ds, SupportedAttributes.JSP_USEBEAN);
		addChildren(ie, ds, new LocatorImpl());
		return ie;
	}
	private InsertElementImpl createInsertElement(IDialogSettings ds, Locator locator) {
		String name = ds.get(KEY_ELEMENT_NAME);
		if (name.equalsIgnoreCase("jsp:directive.include")) {
			return createInsertElement(ds, SupportedAttributes.JSP_DIRECTIVE_INCLUDE, locator);
		}
		if (name.equalsIgnoreCase("jsp:include")) {
			return createInsertElement(ds, SupportedAttributes.JSP_INCLUDE, locator);
		}
		if (name.equalsIgnoreCase("jsp:param")) {
			return createInsertElement(ds, SupportedAttributes.JSP_PARAM, locator);
		}
		if (name.equalsIgnoreCase("jsp:setProperty")) {
			return createInsertElement(ds, SupportedAttributes.JSP_SETPROPERTY, locator);
		}
		return null;
	}

	private InsertElementImpl createInsertElement(IDialogSettings ds, String[] attrs, Locator locator) {
		InsertElementImpl ie = new InsertElementImpl(ds.get(KEY_ELEMENT_NAME));
		setAttributes(ie, ds, attrs);
		addChildren(ie, ds, locator);
		return ie;
	}

	private String getFileName() {
		return fileName;
	}

	/**
	 * Ids come back most recent first, or as null when the file has no names entry.
	 */
	public String[] getNames() {
		return readDialogSettings().getArray(KEY_NAMES);
	}
	
	public IInsertElement load(String id) {
		DialogSettings root = readDialogSettings();
		IDialogSettings ds = root.getSection(id);
		if (ds != null) {
			return createInsertElement(ds);
		}
		return null;
	}

	/**
	 * Load failures, including a missing file, are swallowed, so first use sees an empty settings
	 * tree.
	 */
	private DialogSettings readDialogSettings() {
		DialogSettings ds = new DialogSettings(ROOT_SECTION_NAME);
		try {
			ds.load(getFileName());
		} catch (Exception e) {
		}
		return ds;
	}

	/**
	 * Moves name to the front of the stored list and saves; bean sections are written back as
	 * loaded.
	 */
	public void reorder(String name) throws IOException {
		DialogSettings root = readDialogSettings();
		String[] names = reorderNames(root.getArray(KEY_NAMES), name);
		root.put(KEY_NAMES, names);
		try {
			root.save(getFileName());
		} catch (IOException e) {
			throw e;
		}
	}

	/**
	 * Matching ignores case. An existing name moves to the front and the length stays the same,
	 * e.g. [a, b, c] with b gives [b, a, c]. A new name is prepended under the cap, so with ten
	 * names the new one goes first and the tenth is dropped.
	 */
	private String[] reorderNames(String[] names, String name) {
		if (name == null) {
			return names;
		}
		if (names != null) {
			int index = -1;
			for (int i = 0; i < names.length; i++) {
				if (name.equalsIgnoreCase(names[i])) {
					index = i;
					break;
				}
			}
			if (index != -1) {
				String[] newNames = new String[names.length];
				newNames[0] = name;
				int count = 1;
				for (int i = 0; i < names.length; i++) {
					if (i == index) {
						continue;
					}
					newNames[count++] = names[i];
				}
				return newNames;
			}
			int count = (names.length < MAX_NAMES)?names.length + 1: MAX_NAMES;
			String[] newNames = new String[count];
			newNames[0] = name;
			for (int i = 1; i < count; i++) {
				newNames[i] = names[i-1];
			}
			return newNames;
		}
		return new String[] {name};
	}

	/**
	 * Copies only listed attributes that have a value, so absent attributes are neither stored nor
	 * restored as empty strings.
	 */
	private void setAttributes(DialogSettings ds, IInsertElement ie, String[] attrs) {
		if (attrs != null) {
			for (int i = 0; i < attrs.length; i++) {
				String value = ie.getAttribute(attrs[i]);
				if (value != null) {
					ds.put(attrs[i], value);
				}
			}
		}
	}

	private void setAttributes(InsertElementImpl ie, IDialogSettings ds, String[] attrs) {
		if (attrs != null) {
			for (int i = 0; i < attrs.length; i++) {
				String value = ds.get(attrs[i]);
				if (value != null) {
					ie.pushAttribute(attrs[i], value);
				}
			}
		}
	}

	public void save(IInsertElement ie) throws IOException {
		DialogSettings ds = createDialogSettings(ie);
		if (ds != null) {
			DialogSettings current = readDialogSettings();
			String[] names = reorderNames(current.getArray(KEY_NAMES), ds.getName());
			// Builds a fresh root rather than editing the loaded one, so the file keeps only
			// sections for listed names. These are the new bean at index 0 and the others copied
			// from the old file; a bean whose id fell off the list loses its section.
			DialogSettings root = new DialogSettings(ROOT_SECTION_NAME);
			root.put(KEY_NAMES, names);
			root.addSection(ds);
			for (int i = 1; i < names.length; i++) {
				root.addSection(current.getSection(names[i]));
			}
			try {
				root.save(getFileName());
			} catch (IOException e) {
				throw e;
			}
		}
	}
}
