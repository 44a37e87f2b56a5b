/*
 * Shows a two-pane picker of global element declarations drawn from message set caches, either
 * from every message set or only from those referenced by one root file. Each open() call rebuilds
 * the element list before the dialog shows; the upper pane lists component names and the lower
 * pane lists namespaces. The filter text is split on its last '#' into a namespace part and a name
 * part by a nested matcher. On OK, the lower-pane selection becomes the single result.
 */
package com.ibm.etools.mft.xpath.internal.dialog;

import com.ibm.etools.mft.bar.util.BAMessageSetUtil;
import com.ibm.etools.mft.xpath.plugin.MFTXPathMessages;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.text.StringMatcher;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FilteredList;
import org.eclipse.ui.dialogs.TwoPaneElementSelector;
import org.eclipse.xsd.XSDNamedComponent;

/**
 * Dialog for showing a list of named components. <br>
 */
public class ElementComponentSelectionDialog extends TwoPaneElementSelector {
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$
	
	private ProgressMonitorPart fProgressMonitorPart;

	
	/**
	 * When null, open() draws on all message sets instead of only the referenced ones.
	 */
	private IFile fRootFile;
	
	// ---- Flags
	/**
	 * Show element declarations
	 */
	public static final int _SHOW_ELEMENT_DECLARATIONS_=1;
	
	/**
	 * Bit mask tested by isSet; only the _SHOW_ELEMENT_DECLARATIONS_ bit decides whether open()
	 * loads anything.
	 */
	private int fFlags;

	/**
	 * Construct a new dialog listing the global element declarations of the message sets,
	 * either all of them or those referenced by the given root file.
	 * @param parent shell we are attached to
	 */
	public ElementComponentSelectionDialog(Shell parent, int flags, IFile rootFile) {
		// The two label providers are the same class in different modes: names for the upper list
		// and namespaces for the lower list.
		super(parent, new ElementComponentInfoLabelProvider(ElementComponentInfoLabelProvider.SHOW_NAMED_COMPOENT_ONLY), new ElementComponentInfoLabelProvider(ElementComponentInfoLabelProvider.SHOW_NAMESPACE_ONLY));
		fRootFile = rootFile;
		
		fFlags = flags;
		
		setTitle(MFTXPathMessages.Messages_NamedComponentSelectionDialog_Title);  
		
		setMessage(MFTXPathMessages.Messages_NamedComponentSelectionDialog_Message);  
	
		setUpperListLabel(MFTXPathMessages.Messages_NamedComponentSelectionDialog_UpperListLabel); 
		
		setLowerListLabel(MFTXPathMessages.Messages_NamedComponentSelectionDialog_LowerListLabel); 
		
		// With this set, an empty filter text matches every element, so the full list shows before
		// the user types.
		setMatchEmptyString(true);
		
	}


	public Control createDialogArea(Composite parent) {
		Control control = super.createDialogArea(parent);

		GridLayout layout = new GridLayout();
		
		layout.numColumns = 1;
		
		// The progress part is added to the parent after the standard area and starts hidden, so
		// it takes no visible space until a caller shows it through the getter.
		fProgressMonitorPart = new ProgressMonitorPart(parent, layout, SWT.DEFAULT);
		fProgressMonitorPart.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
		fProgressMonitorPart.setVisible(false);				
		
		return control;
	}
	
	public ProgressMonitorPart getProgressMonitorPart() {
		return fProgressMonitorPart;
	}	
	
	public boolean isSet(int mask) { 
		// True if any bit of the mask is set in the flags; for example, flags 1 and mask 1 give
		// true, while flags 0 gives false for any mask.
		return ((fFlags & mask) != 0);
	}

	protected FilteredList createFilteredList(Composite parent) {
		FilteredList list= super.createFilteredList(parent);
		
		// Swaps in the '#'-aware matcher and orders entries with the default locale's collator.
		fFilteredList.setFilterMatcher(new NamedComponentFilterMatcher());
		fFilteredList.setComparator(Collator.getInstance());

		return list;
	}

	public int open()
	{
		List elements = new ArrayList();

		Set messageSetProjects = new HashSet();
		
		if (fRootFile == null ) {
			messageSetProjects = BAMessageSetUtil.getAllMessageSets();
		}
		else {
			messageSetProjects = BAMessageSetUtil.getReferencedMessageSetFolders(fRootFile);
		}

		for (Iterator iter = messageSetProjects.iterator(); iter.hasNext();) {
			IFolder mset = (IFolder)iter.next();			
			IMessageSetCache messageSetCache = MessageSetCacheManager.getInstance().getMessageSetCache(mset);
			
			// If the flag is not set, no declarations are added and the dialog opens with an empty
			// list.
			if (isSet(_SHOW_ELEMENT_DECLARATIONS_)) {
				elements.addAll(messageSetCache.getGlobalElementDeclarations("*")); //$NON-NLS-1$
			}				
		}

		// Elements must be set before super.open(), which builds the lists from them.
		setElements(filter(elements).toArray());
		return (super.open());
	}
	
	/**
	 * Keeps only IMSGNamedComponent entries and drops anything else the caches return.
	 */
	private List filter(List entries) {
		List result = new ArrayList();
		
		for (Iterator iter = entries.iterator(); iter.hasNext();) {
			Object objectToCheck = iter.next();
			
			if (objectToCheck instanceof IMSGNamedComponent) {
				result.add((IMSGNamedComponent)objectToCheck);
			}
		}
		return result;
	}

	protected void okPressed() {
		super.okPressed();
	}
	
	protected void computeResult() {

		Object element = getLowerSelectedElement();
		IMSGNamedComponent result = null;
		
		if (element instanceof IMSGNamedComponent) {
			result = (IMSGNamedComponent)element;
		}

		// With no usable lower selection, no result is set at all.
		if (result == null) {
			return;
		}

		try {
			List results = new ArrayList(1);		
			results.add(result);
			setResult(results);
		}
		catch (Exception e) {			
		}
	}

	

		
	private static class NamedComponentFilterMatcher implements FilteredList.FilterMatcher {
		public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$
		
		private StringMatcher fNameMatcher;
		private StringMatcher fQualifierMatcher;
	
		public NamedComponentFilterMatcher() {
		}
	
	
	
		public void setFilter(String pattern, boolean ignoreCase, boolean stringStartOnly) {
			// lastIndexOf means a namespace that itself holds '#' stays whole: "a#b#c" gives the
			// namespace pattern "a#b" and the name pattern "c*".
			int qualifier= pattern.lastIndexOf("#"); //$NON-NLS-1$
	
			if (qualifier == -1) {
				fQualifierMatcher = null;
				// Without '#', the text matches name prefixes only: "foo" becomes "foo*" and the
				// namespace is ignored.
				fNameMatcher = new StringMatcher(pattern + '*', ignoreCase, stringStartOnly);
			} else {
				// The namespace part gets no trailing '*', so it must match the whole namespace,
				// while the name part still matches as a prefix.
				fQualifierMatcher = new StringMatcher(pattern.substring(0, qualifier), ignoreCase, stringStartOnly);
				fNameMatcher = new StringMatcher(pattern.substring(qualifier + 1) + '*', ignoreCase, stringStartOnly);
			}
		}
	
	
	
		public boolean match(Object element) {			
			String componentName = ""; //$NON-NLS-1$
			String targetNamespace = ""; //$NON-NLS-1$
			
			if (element instanceof IMSGNamedComponent) {
				IMSGNamedComponent component = (IMSGNamedComponent)element;
				
				componentName = component.getName();
				targetNamespace = component.getTargetNamespace();
			}	
			else if (element instanceof XSDNamedComponent) {
				XSDNamedComponent xsdNamedComponent = (XSDNamedComponent)element;
				
				componentName = xsdNamedComponent.getName();
				targetNamespace = xsdNamedComponent.getTargetNamespace();
			} 
			else {
				return false;
			}
			
			// A null name never matches; a null namespace is checked only when a '#' was typed.
			if ((componentName == null) || (!fNameMatcher.match(componentName))) {
				return false;
			}	
			else if (fQualifierMatcher == null) {
				return true;
			}	
				
			if (targetNamespace == null) {
				// Treating a null namespace as empty means a pattern like "#foo" matches only
				// components with no namespace, because its qualifier pattern is empty.
				targetNamespace = ""; //$NON-NLS-1$
			}
			return fQualifierMatcher.match(targetNamespace);
		}
	}	
	
	private static class StringComparator implements Comparator {
		public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$
		
		public int compare(Object o1, Object o2) {
			String s1= (String)o1;
			String s2= (String)o2;
	
			char ch1= s1.charAt(0);
			char ch2= s2.charAt(0);
			// Strings starting with a lowercase letter sort after all others; within each group
			// the order is case-insensitive, with case-sensitive order breaking ties, so "Abc"
			// comes before "abc".
			if (Character.isLowerCase(ch1) && !Character.isLowerCase(ch2)) {
				return 1;
			}
			if (Character.isLowerCase(ch2) && !Character.isLowerCase(ch1)) {
				return -1;
			}
	
			int res= s1.compareToIgnoreCase(s2);
			if (res == 0) {
				res= s1.compareTo(s2);
			}
			return res;
		}
	}

}
