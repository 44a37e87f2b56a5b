/*
 * Shows a checkbox tree of available portlet names plus a wild-card table, and returns the names
 * the user checks and the wild cards entered. Callers pass the available and already mapped
 * portlets through setAvailablePortlet. setDailog wraps each available PortletNameType in a
 * PortletString for display and splits the mapped entries into tree pre-selections and wild-card
 * values for the table. On OK, computeResult unwraps the checked wrappers back into
 * PortletNameType results and copies the table's values into the wild-card list;
 * getSelectedPortlet and getWildCard read them afterwards.
 */
package com.ibm.etools.portlet.appedit.dialogs;

import com.ibm.etools.portal.model.app20.PortletNameType;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.webtools.flatui.WidgetFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.CheckedTreeSelectionDialog;

/**
 * Dialog for selecting portlets and wild cards.
 */
public class NewPortletDialog extends org.eclipse.ui.dialogs.CheckedTreeSelectionDialog {


	/**
	 * Static, so every instance shares it; each setDailog call replaces it with a fresh list.
	 */
	private static List roots;
	/** List listing the portlets name   */
	private Object[] fPortlets;

	/** Avilable Portlets List */
	List availablePortlet;
	
	/** mapped portlets list */
	List mappedList;
	/** List of Wild cards */
	List wildCardsList;
	/** Available Portlets */
	List avilableList;
		
	private Combo PortletName;
	/** Portlet name selection combo */
	private CCombo fPortletCombo;
	/** Protlet Info filed */
	
	private Text PortletInfo;
				
	/** Selected Portlet*/
	private String fSelectedPortlet;
	/** List containing the added portlets */
	private List addedPortlet;
    
	/** Widget factory */
	private WidgetFactory fWf;
		
	/** New Portlet list*/
	List results;
	
	/** List of Wild Cards*/
	List wildCard;
	
	/**
	 * Wild-card table shown with the tree. Only the one-argument constructor creates it, yet
	 * setDailog, computeResult, createDialogArea and okPressed all use it.
	 */
	WildCard_Table w;


	/**
	 * Label provider for the portlet tree
	 */
	private static class PortletLabelProvider extends LabelProvider{
		public String getText(Object element){
			// Casts without checking, so the tree input must hold only PortletString wrappers, as
			// setDailog builds it.
			return ((PortletString)element).getDisplayName();
		}
		
	}

	/**
	 * Sorter for table elements
	 */
	private class PortletFilterSorter extends ViewerSorter {
	}
	
	/**
	 * Internal class used to avoid unncessary computation of
	 * portlet display names on each filter change.
	 */

	private static class PortletString {

		private PortletNameType portletNameType;

		private String displayName;

		PortletString(PortletNameType portlet) {
			this.portletNameType = portlet;
			// The value is read once here, so later label lookups reuse the cached string.
			this.displayName = portlet.getValue();
		}

		String getDisplayName() {
			return this.displayName;
		}

		PortletNameType getPortletNameType() {
			return this.portletNameType;
		}
	}
	
	/**
	 * Treats the input as a flat list: no element has children or a parent.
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
   			// Any input other than a List yields null rather than an empty array.
   			return null;
   		}
   		
   		public void dispose() {
   		}
   		
   		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
   		}
	}


	/**
	 * Fills the tree with the available portlets and applies the mapped
	 * portlets and wild cards.
	 */
	
	public void setDailog(){
		// Each available PortletNameType is wrapped so the label provider can show its cached
		// value.
		NewPortletDialog.roots= new ArrayList(60);
		for (int i=0;i<availablePortlet.size();i++){
		   NewPortletDialog.roots.add(new PortletString((PortletNameType)availablePortlet.get(i)));
		}
		setTitle( PortletAppEditUI._UI_Portlet_name);
		setMessage( PortletAppEditUI._UI_Lang_Filter_Message);
		setContainerMode(true);
		setInput(NewPortletDialog.roots);
		
		
		List initialSelectedList = new ArrayList();
		List temp = new ArrayList();		
		// Creating the WildCard List
	 	List wildCardsList=new ArrayList();
	 	
	 	if (mappedList != null ){
			for (int i=0;i< mappedList.size();i++){
			PortletNameType name = (PortletNameType)mappedList.get(i);
				// Only a value exactly equal to "*" or "?" counts as a wild card. For example,
				// mapped ["portletA", "*"] pre-selects portletA in the tree and passes ["*"] to
				// the table.
				if(! name.getValue().equals("*") && ! name.getValue().equals("?"))
				 initialSelectedList.add(mappedList.get(i));
				else
				 wildCardsList.add(name.getValue());
						
			}
			    // Values are pushed only when present, so an empty mapping leaves the table and
			    // selection unchanged.
			    if (wildCardsList != null && wildCardsList.size()!= 0)
			    w.setValues(wildCardsList);
			    if(initialSelectedList != null && initialSelectedList.size()!= 0)
				setInitialElementSelections(initialSelectedList);
			}
		}
	

	/**
	 * Uses the caller's providers and a sorter with default ordering; this path creates no
	 * wild-card table.
	 */
	public NewPortletDialog(Shell parent,
			ILabelProvider labelProvider,
			ITreeContentProvider contentProvider) {
		super(parent, labelProvider, contentProvider);
		setSorter(new PortletFilterSorter());
	}
	
	
	public NewPortletDialog(Shell shell) {
		super(shell, new PortletLabelProvider(), new PortletContentProvider());
		// The table gets the "window states" label as given.
		w=new WildCard_Table(shell,"window states");
	}

	public void setInitialElementSelections(List selectedElements){
		List portletList = new ArrayList(50);
		List temp = new ArrayList(50);
		String s;
		for (int i=0;i<selectedElements.size();i++){
			PortletNameType n = (PortletNameType)selectedElements.get(i);
			s = n.getValue();
			temp.add(s);
			PortletString portletString = new PortletString((PortletNameType)selectedElements.get(i));
			 portletList.add(	 new PortletString((PortletNameType)selectedElements.get(i)));
			
			// Each pass resets the base selection to the list built so far; the call after the
			// loop sets the complete list.
			super.setInitialSelection(portletList);
		}
		super.setInitialElementSelections(portletList);
	}

	/**
	 * Gets the wildCard list	 */
	public List getWildCard(){
		// Null until computeResult has run.
		if (wildCard != null)
			return wildCard ;
		else
			return null;
		}
	
	public void computeResult() {
		Object[] portletString = getTreeViewer().getCheckedElements();
		results = new ArrayList();
		for (int i = 0; i < portletString.length; i++) {
			PortletString s = (PortletString)portletString[i];
			results.add(s.getPortletNameType());
		}
		setResult(results);
		// Wild cards are read from the table only when the result is computed, so they reflect
		// what the user entered in the dialog.
		wildCard=w.getValues();
	}

	protected Control createDialogArea(Composite parent) {
		Control control = super.createDialogArea(parent);
		if(control!=null)
			PlatformUI.getWorkbench().getHelpSystem().setHelp(control, "com.ibm.etools.portlet.portletappedit.portletxml1031"); 
	
		// The wild-card table is created in the same parent after the base tree area.
		w.createDialogArea(parent);
		
	return control;
	}

	/**
	 * Sets the available and mapped portlets and initializes the dialog.
	 */
	public void setAvailablePortlet(List plist,List mappedList){
		this.availablePortlet=plist;
		this.mappedList=mappedList;
		setDailog();
		}
	
	public void setAvailablePortlet(List portletList){
		this.availablePortlet = portletList;
		// With no mapping, setDailog only fills the tree and selects nothing.
		mappedList = null;
		setDailog();
	}

	protected void okPressed() {
	// The table handles OK before the base dialog does its own OK handling and closes.
	w.okPressed();
	super.okPressed();
	}
	
	public List getSelectedPortlet(){
		// Null until computeResult has run.
		if(results != null)
		return results;
		else
		return null;	
	}	
	
	/**
	 * Enables or disables the Ok button on the dialog.
	 */
	protected void setEnabled(boolean b){
		// Button id 0 is the JFace OK button id.
		getButton(0).setEnabled(b);
		
	}
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell); 
		newShell.setText(PortletAppEditUI._UI_New_Portlet_dialog_title);
	}	
}
