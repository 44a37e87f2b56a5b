/*
 * Builds a checked two-level tree of the JVM's available locales, leaving out any locale with a
 * variant. Each locale without a country becomes a root. Under each root go all locales whose
 * language code is a prefix of that root's display name. Display names are built lazily by
 * LocaleString, in root or leaf form depending on whether a parent has been set, and the label
 * provider, the sorter and initial-selection matching all compare these strings. Initial
 * selections and results are short codes such as "en" or "en-US", the part of a leaf's name before
 * " - ". The root list is static, shared by every instance, and emptied by a memory listener
 * connected when the class loads.
 */
package com.ibm.etools.portlet.appedit.dialogs;

import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.cachecoordinator.MemoryListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.CheckedTreeSelectionDialog;
import org.osgi.framework.BundleContext;

/**
 * This class display the locale list.
 */

public class LangFilterDialog extends CheckedTreeSelectionDialog {
	/**
	 * Empties the shared root list when a memory event arrives, locking on the list itself; a
	 * dialog constructed afterwards builds a new list.
	 */
	private static class LangFilterDialogMemoryListener extends MemoryListener {
		 protected static BundleContext CONTEXT = 
		  PortletApplicationPlugin.getPlugin()!=null ? PortletApplicationPlugin.getPlugin().getBundle().getBundleContext():null;
	 
		 public LangFilterDialogMemoryListener() {
		  super();
		 }
	 
		 protected void handleMemoryEvent(Severity severity) {
		  synchronized(roots) {
		   roots.clear();
		  }
		 }
		}

		static {
		 // Runs once when the class is initialized, so one listener serves all dialogs of this
		 // type.
		 LangFilterDialogMemoryListener listener = new LangFilterDialogMemoryListener();
		 listener.connect();
		}
		


	private Object[] fLocales;
	/**
	 * Scratch buffer shared by both name builders; each builder empties it after taking the
	 * string, so the next call starts from an empty buffer.
	 */
	private static StringBuffer buf;
	private static final String sep = " - "; //$NON-NLS-1$
	private static final String sep2 = "-"; //$NON-NLS-1$
	/**
	 * Root nodes and viewer input; each constructor call replaces this list and the memory
	 * listener clears it.
	 */
	private static List roots;

	private static class LangFilterLabelProvider extends LabelProvider {
		public String getText(Object element) {
			return ((LocaleString) element).getDisplayName();
		}
	}
	/**
	 * Plain String comparison of display names, so siblings are ordered first by their leading
	 * language or language-country code.
	 */
	private class LangFilterSorter extends ViewerSorter {
		public int compare(Viewer viewer, Object e1, Object e2) {
			LocaleString entry1 = (LocaleString) e1;
			LocaleString entry2 = (LocaleString) e2;
			return entry1.getDisplayName().compareTo(entry2.getDisplayName());
		}
	}

	/**
	 * Tree node for one Locale; a node with a child array is a root, and a node with a parent is a
	 * leaf.
	 */
	private static class LocaleString {
		private Locale locale;
		private LocaleString parent;
		private Object[] children;
		private String displayName;

		LocaleString(Locale locale) {
			this.locale = locale;
		}

		/**
		 * Caches the name on the first call, choosing the format by whether a parent is set at
		 * that moment; a child's name must not be read before setChildren links it, or the root
		 * format would be cached for it.
		 */
		String getDisplayName() {
			if (displayName == null)
				if (parent != null)
					displayName = LangFilterDialog.createDisplayNameForLeaf(locale);
				else
					displayName = LangFilterDialog.createDisplayNameForRoot(locale);
			return displayName;
		}

		List getChildren() {
			return children != null ? Arrays.asList(children) : null;
		}

		LocaleString getParent() {
			return parent;
		}

		/**
		 * Copies the list into an array, so the caller may clear or reuse the list afterwards, and
		 * links every child back to this node.
		 */
		void setChildren(List children) {
			this.children = children.toArray();
			for (int i = 0; i < this.children.length; i++)
				((LocaleString) this.children[i]).setParent(this);
		}

		void setParent(LocaleString parent) {
			this.parent = parent;
		}
	}
	/**
	 * Serves the root list as top-level elements; only roots carry a child array, so getChildren
	 * returns null for leaves and hasChildren is false for them.
	 */
	private static class LangTreeContentProvider implements ITreeContentProvider {
		public Object[] getChildren(Object parentElement) {
			if (!(parentElement instanceof LocaleString))
				return null;
			List children = ((LocaleString) parentElement).getChildren();
			return children != null ? children.toArray() : null;
		}

		public Object getParent(Object element) {
			if (!(element instanceof LocaleString))
				return null;
			return ((LocaleString) element).getParent();
		}

		/**
		 * Casts without a type check, so every element in the tree must be a LocaleString.
		 */
		public boolean hasChildren(Object element) {
			if (((LocaleString) element).getChildren() != null)
				return true;
			else
				return false;
		}

		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof List)
				return ((List) inputElement).toArray();
			else
				return null;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}
	/**
	 * Constructor for LangFilterDialog.
	 * @param parent
	 * @param labelProvider
	 * @param contentProvider
	 */
	public LangFilterDialog(Shell parent, ILabelProvider labelProvider, ITreeContentProvider contentProvider) {
		super(parent, labelProvider, contentProvider);
		// The one-argument constructor delegates here, so its tree is sorted as well.
		this.setSorter(new LangFilterSorter());
	}
	/**
	 * Constructor for LangFilterDialog.
	 * @param shell
	 */
	public LangFilterDialog(Shell shell) {
		this(shell, new LangFilterLabelProvider(), new LangTreeContentProvider());
		Locale[] allLocales = Locale.getAvailableLocales();
		List usedLocaleList = new ArrayList(100);
		int i;
		for (i = 0; i < allLocales.length; i++) {
			// After this filter, each remaining locale is identified by its language and country
			// alone.
			if (allLocales[i].getVariant().length() == 0)
				usedLocaleList.add(allLocales[i]); // we don't accept Locale with variants
		}
		fLocales = usedLocaleList.toArray();

		//create roots
		roots = new ArrayList(60);
		for (int j = 0; j < fLocales.length; j++) {
			// A locale with an empty country, such as "fr", becomes a root; "fr_CA" does not.
			if (((Locale) fLocales[j]).getCountry().length() == 0) {
				// locale does not have a country set, maka a new LocaleString
				roots.add(new LocaleString((Locale) fLocales[j]));
			}
		}

        // create children
		List tmp = new ArrayList();
		Iterator ite = roots.iterator();
		while (ite.hasNext()) {
			LocaleString root = (LocaleString) ite.next();
			for (int j = 0; j < fLocales.length; j++) {
				// Prefix test on the root's name: for root "fr - French", the locales "fr",
				// "fr_CA" and "fr_FR" all have language "fr" and match, so the language-only
				// locale appears both as the root and as one of its children.
				if (root.getDisplayName().startsWith(((Locale) fLocales[j]).getLanguage()))
					tmp.add(new LocaleString((Locale) fLocales[j]));
			}
			root.setChildren(tmp);
			// Clearing tmp readies it for the next root; setChildren has already copied its
			// contents into an array.
			tmp.removeAll(tmp);
		}

		setTitle(PortletAppEditUI._UI_Lang_Filter_Title);
		setMessage(PortletAppEditUI._UI_Lang_Filter_Message);
		// In container mode, checking a root checks its children; computeResult then skips roots
		// and keeps only leaves.
		setContainerMode(true);
		setInput(roots);

	}
	/**
	 * Sorts a separate array, so the node's own child array keeps its order.
	 */
	private List sortLocales(List locales) {
		LocaleString[] sortedLocales;
		sortedLocales = new LocaleString[locales.size()];
		System.arraycopy(locales.toArray(), 0, sortedLocales, 0, locales.size());
		Comparator comparer = new Comparator() {
			public int compare(Object o1, Object o2) {
				LocaleString desc1 = (LocaleString) o1;
				LocaleString desc2 = (LocaleString) o2;
				return desc1.getDisplayName().compareTo(desc2.getDisplayName());
			}
		};

		Collections.sort(Arrays.asList(sortedLocales), comparer);
		return Arrays.asList(sortedLocales);
	}
	/**
	 * Each string must have at least two characters. The first two characters pick the root, and
	 * the whole string is matched as a prefix of that root's children, taking the first match in
	 * sorted order. A string with no matching child adds nothing.
	 */
	public void setInitialElementSelections(List selectedElements) {
		LocaleString ls;
		List localeList = new ArrayList();
		boolean match;
		Iterator ite = selectedElements.iterator();
		while (ite.hasNext()) {
			String locale = (String) ite.next();
			match = false;
			Iterator ite2 = roots.iterator();
			while (ite2.hasNext()) {
				ls = (LocaleString) ite2.next();
				if (ls.getDisplayName().startsWith(locale.substring(0, 2))) {
					List children = ls.getChildren();

					// Sorting fixes which child wins: for "en", "en - English" sorts before "en-AU
					// - ..." because a space orders before a hyphen, so the language-only child is
					// chosen.
					children = sortLocales(children);
					Iterator ite3 = children.iterator();
					while (ite3.hasNext()) {
						LocaleString child = (LocaleString) ite3.next();
						if (child.getDisplayName().startsWith(locale)) {
							localeList.add(child);
							match = true;
							break;
						}
					}
				}
				// Stops scanning roots once this string is matched, so each input string adds at
				// most one child.
				if (match)
					break;
			}
			match = false;
		}
		super.setInitialElementSelections(localeList);
	}

	/**
	 * For example, Locale "de" under an English default locale gives "de - German".
	 */
	static String createDisplayNameForRoot(Locale locale) {
		if (buf == null)
			buf = new StringBuffer();
		buf.append(locale.getLanguage());
		buf.append(sep);
		buf.append(locale.getDisplayName());
		String displayName = buf.toString();
		buf.delete(0, buf.length());
		return displayName;
	}

	/**
	 * For example, Locale("fr","CA") gives "fr-CA - French (Canada)"; with no country the hyphen
	 * and code are left out, giving "fr - French".
	 */
	static String createDisplayNameForLeaf(Locale locale) {
		if (buf == null)
			buf = new StringBuffer();
		buf.append(locale.getLanguage());
		if (locale.getCountry().length() > 0) {
			buf.append(sep2);
			buf.append(locale.getCountry());
		}
		buf.append(sep);
		buf.append(locale.getDisplayName());
		String displayName = buf.toString();
		buf.delete(0, buf.length());
		return displayName;
	}
	
	/**
	 * Skips roots and keeps, for each checked leaf, the text before the first " - ", so "fr-CA -
	 * French (Canada)" yields "fr-CA". Leaf names are built with that separator, so indexOf finds
	 * it.
	 */
	protected void computeResult() {
		Object[] localeString = getTreeViewer().getCheckedElements();
		List results = new ArrayList(3);
		LocaleString ls;
		int i;
		for (i = 0; i < localeString.length; i++) {
			ls = (LocaleString) localeString[i];

			if (ls.getParent() == null)
				continue;
			String displayName = ls.getDisplayName();
			int index = displayName.indexOf(" - ");
			results.add(displayName.substring(0, index));
		}
		setResult(results);
	}
	
	/*
	 * @see Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) { 
		Control control = super.createDialogArea(parent); 
		if (control != null) {
			// Binds the help context id to the dialog area, so F1 opens that help topic.
			PlatformUI.getWorkbench().getHelpSystem().setHelp(control, "com.ibm.etools.portlet.portletappedit.portletxml1031");
		}
		return control; 	
	}

}
