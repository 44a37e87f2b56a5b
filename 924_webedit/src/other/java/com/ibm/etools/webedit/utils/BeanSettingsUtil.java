/*
 * Keeps a history of jsp:useBean elements and their nested include, param and setProperty children
 * in a per-project settings XML file under the plugin's state location, and rebuilds them on
 * request. save turns an element into a section named by the bean id and moves that id to the
 * front of a most-recent-first names list. It then rewrites the file with only the sections whose
 * ids are still listed. A new id pushes the oldest out once the list holds ten. Every read rereads
 * the file, and children are stored as subsections named by Locator paths plus a child count.
 */
package com.ibm.etools.webedit.utils;

import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.dialogs.insert.InsertElementImpl;
import com.ibm.etools.webedit.editor.WebEditPlugin;
import com.ibm.sse.model.xml.document.XMLModel;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;

public class BeanSettingsUtil {
	/**
	 * Names a child section by its position: each descent appends a child index to the parent's
	 * name.
	 */
	interface Locator {
		public Locator descent(int index);

		public String name();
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

		public Locator descent(int index) {
			return new LocatorImpl(this, index);
		}

		/**
		 * The root is @, its first child @-0, and that child's second child @-0-1. Saving and
		 * loading produce the same names, which is how sections are matched back to children.
		 */
		public String name() {
			return parent == null ? "@" : parent.name() + "-" + index;
		}
	}

	private static final String KEY_ELEMENT_NAME = "element-name";

	private static final String KEY_NAMES = "names";
	private static final String KEY_NUMBER_OF_CHILDREN = "number-of-children";
	private static final String ROOT_SECTION_NAME = "bean-history";

	private static final int MAX_NAMES = 10;

	private String fileName;

	/**
	 * When no project name can be read, every such page shares the same history file. Without the
	 * plugin, fileName stays null.
	 */
	public BeanSettingsUtil(XMLModel model) {
		String baseLocation = model.getBaseLocation();
		String baseName = null;
		IProject project = WebProject.getProjectForIPath(new Path(baseLocation));
		if (project != null) {
			try {
				IProjectDescription description = project.getDescription();
				if (description != null) {
					baseName = description.getName();
				}
			} catch (Exception e) {
			}
		}
		if (baseName == null) {
			baseName = "";
		}

		WebEditPlugin plugin = WebEditPlugin.getDefault();
		if (plugin != null) {
			fileName = plugin.getStateLocation().toString() + "/beansof" + baseName + ".xml";
		}
	}

	/**
	 * Children of unsupported element types get null sections and are skipped without using up an
	 * index. Stored children are therefore numbered 0 to n-1 with no gaps, and number-of-children
	 * equals n.
	 */
	private void addChildren(DialogSettings array, IInsertElement insertElement, Locator locator) {
		Iterator e = insertElement.getChildList();
		int nChildren = 0;
		if (e != null) {
			while (e.hasNext()) {
				DialogSettings childSection = createDialogSettings((IInsertElement) e.next(), locator.descent(nChildren));
				if (childSection != null) {
					array.addSection(childSection);
					nChildren++;
				}
			}
		}
		array.put(KEY_NUMBER_OF_CHILDREN, nChildren);
	}

	/**
	 * A missing or non-numeric count makes getInt throw NumberFormatException, which is read as no
	 * children. Absent or unsupported child sections are dropped, and the child list is set only
	 * if at least one child was rebuilt.
	 */
	private void addChildren(InsertElementImpl insertElement, IDialogSettings array, Locator locator) {
		int n;
		try {
			n = array.getInt(KEY_NUMBER_OF_CHILDREN);
		} catch (NumberFormatException e) {
			return;
		}
		Vector list = new Vector();
		for (int i = 0; i < n; i++) {
			Locator aLocator = locator.descent(i);
			IDialogSettings child = array.getSection(aLocator.name());
			if (child != null) {
				InsertElementImpl childElement = createInsertElement(child, aLocator);
				if (childElement != null) {
					list.add(childElement);
				}
			}
		}
		if (list.size() > 0) {
			insertElement.setChildList(list.iterator());
		}
	}

	/**
	 * Only a jsp:useBean element with an id is saved. The id is both the section name and the
	 * entry in the names list, so saving the same id again replaces the earlier section.
	 */
	private DialogSettings createDialogSettings(IInsertElement insertElement) {
		if (insertElement == null)
			return null;
		if (!insertElement.getName().equalsIgnoreCase("jsp:useBean"))
			return null;
		String id = insertElement.getAttribute("id");
		if (id == null)
			return null;
		DialogSettings rootSection = new DialogSettings(id);	
		rootSection.put(KEY_ELEMENT_NAME, "jsp:useBean");
		setAttributes(rootSection, insertElement, SupportedAttributes.JSP_USEBEAN);
		addChildren(rootSection, insertElement, new LocatorImpl());
		return rootSection;
	}

	/**
	 * Dispatches on the case-insensitive element name to that type's attribute set; any other name
	 * yields null so the caller skips it.
	 */
	private DialogSettings createDialogSettings(IInsertElement insertElement, Locator locator) {
		String name = insertElement.getName();
		if (name.equalsIgnoreCase("jsp:directive.include")) {
			return createDialogSettings(
				insertElement,
				SupportedAttributes.JSP_DIRECTIVE_INCLUDE,
				locator);
		}
		if (name.equalsIgnoreCase("jsp:include")) {
			return createDialogSettings(insertElement, SupportedAttributes.JSP_INCLUDE, locator);
		}
		if (name.equalsIgnoreCase("jsp:param")) {
			return createDialogSettings(insertElement, SupportedAttributes.JSP_PARAM, locator);
		}
		if (name.equalsIgnoreCase("jsp:setProperty")) {
			return createDialogSettings(insertElement, SupportedAttributes.JSP_SETPROPERTY, locator);
		}
		return null;
	}

	private DialogSettings createDialogSettings(IInsertElement insertElement, String[] supportedAttributes, Locator locator) {
		DialogSettings section = new DialogSettings(locator.name());
		section.put(KEY_ELEMENT_NAME, insertElement.getName());
		setAttributes(section, insertElement, supportedAttributes);
		addChildren(section, insertElement, locator);
		return section;
	}

	/**
	 * Rebuilds only sections whose element-name is jsp:useBean. Children are read with a fresh
	 * root Locator, so their names line up with those written by save.
	 */
	private IInsertElement createInsertElement(IDialogSettings array)	{
		if (array == null) {
			return null;
		}
		String name = array.get(KEY_ELEMENT_NAME);
		if (name == null || !name.equalsIgnoreCase("jsp:useBean")) {
			return null;
		}

		InsertElementImpl insertElement = new InsertElementImpl(name);
		setAttributes(insertElement, array, SupportedAttributes.JSP_USEBEAN);
		addChildren(insertElement, array, new LocatorImpl());
		return insertElement;
	}

	private InsertElementImpl createInsertElement(IDialogSettings array, Locator locator) {
		String name = array.get(KEY_ELEMENT_NAME);
		if (name.equalsIgnoreCase("jsp:directive.include")) {
			return createInsertElement(array, SupportedAttributes.JSP_DIRECTIVE_INCLUDE, locator);
		}
		if (name.equalsIgnoreCase("jsp:include")) {
			return createInsertElement(array, SupportedAttributes.JSP_INCLUDE, locator);
		}
		if (name.equalsIgnoreCase("jsp:param")) {
			return createInsertElement(array, SupportedAttributes.JSP_PARAM, locator);
		}
		if (name.equalsIgnoreCase("jsp:setProperty")) {
			return createInsertElement(array, SupportedAttributes.JSP_SETPROPERTY, locator);
		}
		return null;
	}

	private InsertElementImpl createInsertElement(IDialogSettings array, String[] supportedAttributes, Locator locator) {
		InsertElementImpl insertElement = new InsertElementImpl(array.get(KEY_ELEMENT_NAME));
		setAttributes(insertElement, array, supportedAttributes);
		addChildren(insertElement, array, locator);
		return insertElement;
	}

	private String getFileName() {
		return fileName;
	}

	/**
	 * Returns null when the file is missing or unreadable, or when nothing has been saved yet.
	 */
	public String[] getNames() {
		return readDialogSettings().getArray(KEY_NAMES);
	}

	public IInsertElement load(String name) {
		IDialogSettings section = readDialogSettings().getSection(name);
		if (section != null) {
			return createInsertElement(section);
		}
		return null;
	}

	/**
	 * Any load failure, including a missing file or a null fileName, is swallowed and yields an
	 * empty root section. Readers then see no history instead of an error.
	 */
	private DialogSettings readDialogSettings() {
		DialogSettings settings = new DialogSettings(ROOT_SECTION_NAME);
		try {
			settings.load(getFileName());
		} catch (Exception e) {
		}
		return settings;
	}

	/**
	 * @param name the name will move to the first order.
	 * @throw IOException java.io.IOException if an IO problem occurs during save.
	 */
	public void reorder(String name) throws IOException {
		// Only the names list changes; every section already in the file is written back as it was
		// read.
		DialogSettings array = readDialogSettings();
		array.put(KEY_NAMES, reorderNames(array.getArray(KEY_NAMES), name));
		try {
			array.save(getFileName());
		} catch (IOException e) {
			throw e;
		}
	}

	/**
	 * Matching ignores case but stores the given spelling. Example: [a, b, c] with b gives [b, a,
	 * c]; with d it gives [d, a, b, c]. A list of ten with a new name drops the last, oldest
	 * entry, and a null list with d gives [d].
	 */
	private String[] reorderNames(String[] names, String firstName) {
		if (firstName == null) {
			return names;
		}
		if (names != null) {
			int index = -1;
			for (int i = 0; i < names.length; i++) {
				if (firstName.equalsIgnoreCase(names[i])) {
					index = i;
					break;
				}
			}
			if (index != -1) {
				String[] newNames = new String[names.length];
				newNames[0] = firstName;
				for (int i = 0, j = 1; i < names.length; i++) {
					if (i != index) {
						newNames[j++] = names[i];
					}
				}
				return newNames;
			} else {
				int nLength = names.length < MAX_NAMES ? names.length + 1 : MAX_NAMES;
				String[] newNames = new String[nLength];
				newNames[0] = firstName;
				for (int i = 1; i < nLength; i++) {
					newNames[i] = names[i - 1];
				}
				return newNames;
			}
		} else {
			return new String[] {firstName };
		}
	}

	private void setAttributes(DialogSettings section, IInsertElement insertElement, String[] supportedAttributes) {
		if (supportedAttributes == null) {
			return;
		}
		for (int i = 0; i < supportedAttributes.length; i++) {
			String attr = insertElement.getAttribute(supportedAttributes[i]);
			if (attr != null) {
				section.put(supportedAttributes[i], attr);
			}
		}
	}

	private void setAttributes(InsertElementImpl insertElement, IDialogSettings array, String[] supportedAttributes) {
		if (supportedAttributes == null) {
			return;
		}
		for (int i = 0; i < supportedAttributes.length; i++) {
			String attr = array.get(supportedAttributes[i]);
			if (attr != null) {
				insertElement.pushAttribute(supportedAttributes[i], attr);
			}
		}
	}

	/**
	 * @param insertElement the jsp:useBean element to save
	 * @throw IOException java.io.IOException if an IO problem occurs during save.
	 */
	public void save(IInsertElement insertElement) throws IOException {
		DialogSettings settings = createDialogSettings(insertElement);
		if (settings != null) {
			DialogSettings array = readDialogSettings();
			String[] names = reorderNames(array.getArray(KEY_NAMES), settings.getName());
			DialogSettings newArray = new DialogSettings(ROOT_SECTION_NAME);
			newArray.put(KEY_NAMES, names);
			newArray.addSection(settings);
			// Starting at 1 skips the new section added just above. Ids that fell off the list
			// lose their sections, because the file is rebuilt from newArray.
			for (int i = 1; i < names.length; i++) {
				newArray.addSection(array.getSection(names[i]));
			}
			try {
				newArray.save(getFileName());
			} catch (IOException e) {
				throw e;
			}
		}
	}
}
