/*
 * Shows a flat checked list of the values of PortletNameType objects, together with a wildcard
 * table, and returns the checked objects and the table's values. setAvailablePortlet must be
 * called before the dialog opens. It stores the lists and builds the static root list, sending
 * mapped entries whose value is "*" or "?" to the wildcard table and the rest to the initial
 * selections. On OK, the table is notified before the superclass's okPressed, which runs
 * computeResult to collect the checked items and read the table's values. The root list is shared
 * by every instance and emptied by a memory listener connected when the class loads.
 */
package com.ibm.etools.portlet.appedit.dialogs;

import com.ibm.etools.portal.model.app20.PortletNameType;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.cachecoordinator.MemoryListener;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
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

public class NewPortletMappingDialog extends CheckedTreeSelectionDialog {
	private static class NewPortletMappingDialogMemoryListener extends MemoryListener {
		protected static BundleContext CONTEXT = PortletApplicationPlugin.getPlugin() != null ? PortletApplicationPlugin.getPlugin().getBundle().getBundleContext() : null;

		public NewPortletMappingDialogMemoryListener() {
			super();
		}

		/**
		 * Locks on the shared list and empties it; the next setAvailablePortlet call builds a new
		 * list.
		 */
		protected void handleMemoryEvent(Severity severity) {
			synchronized (roots) {
				roots.clear();
			}
		}
	}

	static {
		NewPortletMappingDialogMemoryListener listener = new NewPortletMappingDialogMemoryListener();
		listener.connect();
	}

	private static List roots;
	List availablePortlet;
	List mappedList;
	List wildCardsList;
	List avilableList;
	List results;
	List wildCard;
	WildCard_Table wildCardTable;

	private static class PortletLabelProvider extends LabelProvider {
		public String getText(Object element) {
			return ((PortletString) element).getDisplayName();
		}
	}

	private class PortletFilterSorter extends ViewerSorter {

	}

	/**
	 * Wraps one PortletNameType and caches its value as the label shown in the list.
	 */
	private static class PortletString {
		private PortletNameType portletNameType;
		private String displayName;

		PortletString(PortletNameType portlet) {
			portletNameType = portlet;
			displayName = portlet.getValue();
		}

		String getDisplayName() {
			return displayName;
		}

		PortletNameType getPortletNameType() {
			return portletNameType;
		}
	}

	/**
	 * Every element is a leaf with no parent or children; the input list itself supplies the
	 * top-level elements.
	 */
	private static class PortletContentProvider implements ITreeContentProvider {
		public Object[] getChildren(Object parentElement) {
			return null;
		}

		public Object getParent(Object element) {
			return null;
		}

		public boolean hasChildren(Object element) {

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
	 * Rebuilds roots from availablePortlet on each call, replacing any earlier list, then makes it
	 * the viewer input.
	 */
	public void setDailog() {
		//create roots
		roots = new ArrayList(60);
		int j;
		for (j = 0; j < availablePortlet.size(); j++) {
			roots.add(new PortletString((PortletNameType) availablePortlet.get(j)));
		}

		setTitle(PortletAppEditUI._UI_Portlet_name);
		setMessage(PortletAppEditUI._UI_Portlet_name);
		setContainerMode(true);
		setInput(roots);
		List initialSelectedList = new ArrayList();
		List wildCardsList = new ArrayList();
		if (mappedList != null) {
			for (int i = 0; i < mappedList.size(); i++) {
				PortletNameType name = (PortletNameType) mappedList.get(i);
				// For example, mapped values "*", "viewA" and "?" send "*" and "?" to the wildcard
				// table and the "viewA" object to the initial selection.
				if ((name.getValue().equals("*")) || (name.getValue().equals("?"))) {
					wildCardsList.add(name.getValue());
				} else {
					initialSelectedList.add(mappedList.get(i));
				}
			}
			// Each group is passed on only when it is non-empty, so an empty mapped list leaves
			// the table and the selection untouched.
			if ((wildCardsList != null) && (wildCardsList.size() != 0))
				wildCardTable.setValues(wildCardsList);

			if ((initialSelectedList != null) && (initialSelectedList.size() != 0))
				setInitialElementSelections(initialSelectedList);
		}

	}

	public NewPortletMappingDialog(Shell parent, ILabelProvider labelProvider, ITreeContentProvider contentProvider) {
		super(parent, labelProvider, contentProvider);
		this.setSorter(new PortletFilterSorter());
	}

	/**
	 * wildCardTable is created only in this constructor, and setDailog, computeResult,
	 * createDialogArea and okPressed all use it; the sorter is installed only by the
	 * three-argument constructor.
	 */
	public NewPortletMappingDialog(Shell shell) {
		super(shell, new PortletLabelProvider(), new PortletContentProvider());
		wildCardTable = new WildCard_Table(shell,"window states");
	}

	/**
	 * Wraps each given PortletNameType in a new PortletString and passes the wrappers to the
	 * superclass as the initially checked elements.
	 */
	public void setInitialElementSelections(List selectedElements) {
		List portletList = new ArrayList(50);
		List temp = new ArrayList(50);
		PortletNameType n;
		for (int i = 0; i < selectedElements.size(); i++) {
			n = (PortletNameType) selectedElements.get(i);
			String s = n.getValue();
			temp.add(s);
			portletList.add(new PortletString((PortletNameType) selectedElements.get(i)));
			super.setInitialSelection(portletList);
		}
		super.setInitialElementSelections(portletList);
	}

	/**
	 * Null until computeResult has run.
	 */
	public List getWildCard() {
		if (wildCard != null)
			return wildCard;
		return null;
	}

	/**
	 * Collects the wrapped PortletNameType of every checked element, in the order the viewer
	 * returns them, then reads the wildcard values from the table.
	 */
	public void computeResult() {
		Object[] portletString = getTreeViewer().getCheckedElements();
		results = new ArrayList();
		int i;
		for (i = 0; i < portletString.length; i++) {
			PortletString s = (PortletString) portletString[i];
			results.add(s.getPortletNameType());
		}
		setResult(results);
		wildCard = wildCardTable.getValues();
	}

	/*
	 * @see Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Control control = super.createDialogArea(parent);
		if (control != null) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(control, "com.ibm.etools.portlet.portletappedit.portletxml1031");
		}
		// Adds the wildcard table's controls to the same parent, after the tree area.
		wildCardTable.createDialogArea(parent);
		return control;
	}

	/**
	 * Keeps the mapped list, so setDailog can restore the earlier wildcards and checked items.
	 */
	public void setAvailablePortlet(List plist, List mapped_List) {
		availablePortlet = plist;
		mappedList = mapped_List;
		setDailog();
	}

	/**
	 * Clears any mapped list, so no initial selection or wildcard values are applied.
	 */
	public void setAvailablePortlet(List portletList) {
		availablePortlet = portletList;
		mappedList = null;
		setDailog();
	}

	/**
	 * The table is notified first because the superclass's okPressed runs computeResult, which
	 * reads the table's values.
	 */
	protected void okPressed() {
		wildCardTable.okPressed();
		super.okPressed();
	}
	
	/**
	 * Null until computeResult has run.
	 */
	public List getSelectedPortlet() {
		if (results != null)
			return results;
		return null;
	}

	protected void setEnabled(boolean b) {
		getButton(Dialog.OK).setEnabled(b);
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(PortletAppEditUI._UI_New_Portlet_Mapping_dialog_title);
	}
}
