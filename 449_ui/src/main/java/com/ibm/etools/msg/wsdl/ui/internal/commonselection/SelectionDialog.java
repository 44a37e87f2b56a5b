/*
 * Shows a two-pane selection dialog that lists elements of a requested type, filters them by name
 * and an optional qualifier, and returns one lower-pane element as its result. Before the shell is
 * built, open loads the elements through IndexSystemUtils and passes them through each registered
 * ISelectionFilter in turn. An empty outcome either cancels with an information message or, when
 * creating new artifacts is allowed, opens the dialog on a placeholder. The shell's location and
 * size are read from the plugin's dialog settings once the contents exist, and written back on
 * close. A New button, added only when creation is allowed, opens NewXSDTypeDialog and then either
 * closes this dialog with the created artifact or reloads the list.
 */
package com.ibm.etools.msg.wsdl.ui.internal.commonselection;

import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.etools.msg.wsdl.ui.WSDLUiPlugin;
import com.ibm.etools.msg.wsdl.ui.commom.QName;
import com.ibm.etools.msg.wsdl.ui.internal.utils.IEUtil;
import com.ibm.etools.msg.wsdl.ui.wizard.NewXSDTypeDialog;
import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.text.Collator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.draw2d.Cursors;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.FilteredList;
import org.eclipse.ui.dialogs.TwoPaneElementSelector;
import org.eclipse.ui.internal.ide.StringMatcher;
import org.eclipse.wst.wsdl.Definition;

public class SelectionDialog extends TwoPaneElementSelector {

	private static final String copyright = "Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corp 2005, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	/**
	 * Passed to the superclass in place of any OK status, so the status line shows no text while
	 * the state is valid.
	 */
	public static final IStatus OK_STATUS_EMPTY_MESSAGE = new Status(IStatus.OK, "com.ibm.etools.msg.wsdl.ui", //$NON-NLS-1$
	                                               0, "", null); //$NON-NLS-1$
	protected String fHelpContextId;
	/**
	 * Copy of the array last given to setElements; refreshFilteredList pushes it back into the
	 * list after a reload.
	 */
	protected List fListElements;
	protected IResource fSelectionScope;
	protected QName fSelectableType;
	/**
	 * When true, a successful New closes this dialog with the created artifact as its result; when
	 * false, the list is reloaded instead.
	 */
	private boolean fExitAfterNew =  true;
	protected boolean fShowNoElementInformationDialog = true;
	/**
	 * Applied in insertion order by setSelectionElements; addSelectionFilter keeps out null and
	 * duplicate entries.
	 */
	protected List fSelectionFilters = new ArrayList();
	private  boolean fIncludeAllSharedArtifactModules = true;
	private boolean fAllowCreateNewArtifact;
	protected String fTitle;
	protected String fErrorMessage;
	/**
	 * Saved bounds; both stay null until readSettings parses all four values, and are reset to
	 * null if any value fails to parse.
	 */
	private Point fLocation;
	private Point fSize;
	/**
	 * Given to the element lookup and to the new-type dialog; it is set only through
	 * setWSDLDefinition, so it must be set before open.
	 */
	protected Definition definition;

	/**
	 * Builds the element renderer and the qualifier renderer by wrapping WBILogicalLabelProvider
	 * instances in the workbench label decorator.
	 */
	protected SelectionDialog(Shell shell, IResource scope, QName filterType) {
		this(shell, new DecoratingLabelProvider(new WBILogicalLabelProvider(false, true), WSDLUiPlugin.getDefault().getWorkbench().getDecoratorManager().getLabelDecorator()),
				new DecoratingLabelProvider(new WBILogicalLabelProvider(true), WSDLUiPlugin.getDefault().getWorkbench().getDecoratorManager().getLabelDecorator()), 
				filterType, scope);
	}

	public SelectionDialog(Shell shell, QName filterType, IProject project) {		
		this(shell, (IResource) project, filterType);
	}
	
	protected SelectionDialog(Shell shell, ILabelProvider renderer, ILabelProvider qualifierRenderer, QName filterType, IResource scope) {
		super(shell, renderer, qualifierRenderer);
		fSelectableType = filterType;
		fSelectionScope = scope;
		// With no qualifier renderer given, a plain WBILogicalLabelProvider goes into the static
		// field that TypeFilterMatcher reads and close disposes.
		if ( qualifierRenderer == null)
			fQualifierRenderer = new WBILogicalLabelProvider(true);

		// The base setDialogLabels is empty, so subclasses supply the label text; it is only
		// called when a type to select was given.
		if (fSelectableType != null)
			setDialogLabels();
		setStatusLineAboveButtons(true);
	}

	protected void setDialogLabels() {
	}
	
	protected FilteredList createFilteredList(Composite parent) {
		FilteredList ret = super.createFilteredList(parent);
		// fFilteredList is the list the superclass call has just created; its default matcher and
		// sort order are replaced here.
		fFilteredList.setFilterMatcher(new TypeFilterMatcher());
		fFilteredList.setComparator(new StringComparator());
		return ret;
	}
		
	public int open() {
		// simple data type dialogs open without loading the selection elements first
		if (!(this instanceof SimpleDataTypeSelectionDialog)){
			// Elements are loaded before the shell exists, so a non-OK code, such as CANCEL from
			// handleNoElements, returns without showing the dialog.
			int returnCode = setSelectionElements();
			if (returnCode != OK)
				return returnCode;
		}
		return super.open();
	}	

	protected IResource getSelectionScope() {
		return fSelectionScope;
	}
    
	/**
	 * Looks up the candidate elements, narrows them with the filters and installs them in the
	 * list, returning OK or the code from handleNoElements.
	 */
	protected int setSelectionElements() {
		IResource scope = getSelectionScope();
		Object[] elements = null;
		String _filteredAllHitsMessage = null;
		try {
			// A wait cursor is shown on the active workbench window during the lookup, and the
			// finally block resets it even if the lookup throws.
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().setCursor(Cursors.WAIT);
			elements = IndexSystemUtils.getElements(fSelectableType, definition, isIncludeAllSharedArtifactModules());
		} 
		finally {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().setCursor(null);
		}
		try {
			if (fSelectionFilters != null && !fSelectionFilters.isEmpty()) {
				for (int i = 0; i < fSelectionFilters.size(); i++) {
					// Each filter receives the output of the one before it.
					elements = ((ISelectionFilter) fSelectionFilters.get(i)).filter(elements);
					// stop at the first filter that leaves no elements
					if (elements == null || elements.length == 0) {
						// For example, if the second of three filters returns an empty array, the
						// third is never run, and the second supplies the error text only if it is
						// an ISelectionFilterHelper.
						if (fSelectionFilters.get(i) instanceof ISelectionFilterHelper)
							_filteredAllHitsMessage = ((ISelectionFilterHelper) fSelectionFilters.get(i))
									.getFilteredAllHitsMessage();
						break;
					}						
				}
			}
		} catch (Exception e) {
			WSDLUiPlugin.logError(e, IEMessages.FIELD_ERROR_DURING_FILTERING);
		}
		if (elements == null || elements.length == 0) {
			if (!isAllowCreateNewArtifact()){
				// A null or empty helper message leaves any earlier fErrorMessage in place.
				if (_filteredAllHitsMessage != null && !"".equals(_filteredAllHitsMessage)) //$NON-NLS-1$
					fErrorMessage = _filteredAllHitsMessage;
				return handleNoElements();
			}
			else{
				// placeholder element so the dialog still opens
				elements = new Object[1];
				elements[0] = new String();
			}
		}
		setElements(elements);
		// Rebuilt on each successful load.
		fListElements = new ArrayList();
		for (int i = 0; i < elements.length; i++) {
			fListElements.add(elements[i]);
		}

		return OK;
	}
	
	/**
	 * Only the lower-pane selection becomes the result; with nothing selected there, the result is
	 * left unchanged.
	 */
	protected void computeResult() {
		List selectionResult = new ArrayList();
		Object selectedElement = getLowerSelectedElement();
		if (selectedElement == null)
			return;
		selectionResult.add(selectedElement);
		setResult(selectionResult);
	}
		
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
	}
	

	public boolean close() {
		// Written first, because the shell's location and size are read from the shell, which must
		// still exist.
		writeSettings();
	     if (fQualifierRenderer != null)
		   fQualifierRenderer.dispose();
		return super.close();
	}

	
	protected Control createContents(Composite parent) {
		Control ret = super.createContents(parent);
		// Read here because Window computes the initial size and location after it creates the
		// contents, and those methods use fSize and fLocation.
		readSettings();
		return ret;
	}

	/**
	 * A saved size can only enlarge the default and is capped at the display's client area: a
	 * default of 500x400, a saved 450x600 and a 1920x1080 screen give 500x600.
	 */
	protected Point getInitialSize() {
		Point size = super.getInitialSize();
		 if (fSize != null) {
			 size.x = Math.max(size.x, fSize.x);
			 size.y = Math.max(size.y, fSize.y);
			 Rectangle screenSize = getShell().getDisplay().getClientArea();
			 size.x = Math.min(size.x, screenSize.width);
			 size.y = Math.min(size.y, screenSize.height);
		 }
		 return size;
	}


	/**
	 * The saved position is moved left or up so the dialog ends inside the client area: x 1700
	 * with width 500 on a 1920-wide screen gives xmax 2200, so x becomes 1420.
	 */
	protected Point getInitialLocation(Point size) {
		Point location = super.getInitialLocation(size);
		 if (fLocation != null) {
			 location.x = fLocation.x;
			 location.y = fLocation.y;
			 Rectangle screenSize = getShell().getDisplay().getClientArea();
			 int xmax = location.x + size.x;
			 if (xmax > screenSize.width)
				 location.x = location.x - (xmax - screenSize.width);
			 int ymax = location.y + size.y;
			 if (ymax > screenSize.height)
				 location.y = location.y - (ymax - screenSize.height);
		 }
		 return location;
	}

	private void readSettings() {
		  IDialogSettings settings = getDialogSettings();
		  try {
		   	// A missing key, as on first open, makes getInt throw NumberFormatException, which
		   	// leaves both bounds null so the defaults are used.
		   	int x = settings.getInt("x");  //$NON-NLS-1$
		   	int y = settings.getInt("y");   //$NON-NLS-1$
			fLocation = new Point(x, y);
			int w = settings.getInt("width"); //$NON-NLS-1$
			int h = settings.getInt("height"); //$NON-NLS-1$
			fSize = new Point(w,h);
		  }
		  catch (NumberFormatException e) {
			  fLocation = null;
			  fSize = null;
		  }
	}

	private void writeSettings() {
		  IDialogSettings settings = getDialogSettings();
		  Point location = getShell().getLocation();
		  settings.put("x", location.x); //$NON-NLS-1$
		  settings.put("y", location.y); //$NON-NLS-1$
		  Point s = getShell().getSize();
		  settings.put("width", s.x); //$NON-NLS-1$
		  settings.put("height", s.y); //$NON-NLS-1$
	}

	private IDialogSettings getDialogSettings() {
		  IDialogSettings settings = WSDLUiPlugin.getDefault().getDialogSettings();
		  // The section is named after the runtime class, so each subclass keeps its own bounds.
		  String sectionName = getClass().getName();
		  IDialogSettings section = settings.getSection(sectionName);
		  if (section == null)
		   	section = settings.addNewSection(sectionName);
		 return section;
	}
	
	protected static ILabelProvider fQualifierRenderer;

	/**
	 * Matches elements against the filter text: a name pattern applied to the display name, plus
	 * an optional qualifier pattern applied to the qualifier label or the file path.
	 */
	protected static class TypeFilterMatcher implements FilteredList.FilterMatcher {
		
		private final static String copyright = "Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corp 2005, 2010 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
				+ "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
		
		private final static char END_SYMBOL = '<';
		private final static char ANY_STRING = '*';
		protected static final String QUALIFIER_DIVIDER = " - "; //$NON-NLS-1$
		
		protected StringMatcher fMatcher;
		protected StringMatcher fQualifierMatcher;

		
		/**
		 * The pattern is split at its last colon: "lib/a:Cust" matches qualifiers against "lib/a"
		 * and names against "Cust*"; without a colon, any qualifier is accepted.
		 */
		public void setFilter(String pattern, boolean ignoreCase, boolean ignoreWildCards) {
			int qualifierIndex = pattern.lastIndexOf(":"); //$NON-NLS-1$
			if (qualifierIndex == -1) {
				fQualifierMatcher= null;
				fMatcher= new StringMatcher(adjustPattern(pattern), ignoreCase, ignoreWildCards);
			} else {
				fQualifierMatcher= new StringMatcher(pattern.substring(0, qualifierIndex), ignoreCase, ignoreWildCards);
				fMatcher= new StringMatcher(adjustPattern(pattern.substring(qualifierIndex + 1)), ignoreCase, ignoreWildCards);
			}
		}
		
		
		public boolean match(Object element) {
			if (!(element instanceof INamedElement))
				return false;
			INamedElement aE = (INamedElement) element;   
			// The name is checked first; with no qualifier pattern, a name match alone accepts the
			// element.
			if (!fMatcher.match(aE.getDisplayName())) 
				return false;

			if (fQualifierMatcher == null)
				return true;
			if (element instanceof ArtifactElement) {
				// For a qualifier label "A - B", the pattern is tried against "A" and then "B"; a
				// label with no divider after its first character is matched against the primary
				// file's full path instead.
				String name = fQualifierRenderer.getText(aE);
				int i = name.indexOf(QUALIFIER_DIVIDER);
				if (i > 0) {
					String name2 = name.substring(0, i);
					if (!fQualifierMatcher.match(name2)) {
						name2 = name.substring(i + QUALIFIER_DIVIDER.length(), name.length());
						return fQualifierMatcher.match(name2);
					}
					return true;
				}			
				else
				    return fQualifierMatcher.match(((ArtifactElement)aE).getPrimaryFile().getFullPath().toString());
			} 
			else
				return false;
		}
		
		/**
		 * A trailing '<' is removed to anchor the end, a trailing '*' is kept, and any other
		 * ending gets '*': "Cust" becomes "Cust*", "Cust<" becomes "Cust", and "" is left
		 * unchanged.
		 */
		protected String adjustPattern(String pattern) {
			int length= pattern.length();
			if (length > 0) {
				switch (pattern.charAt(length - 1)) {
					case END_SYMBOL :
						pattern= pattern.substring(0, length - 1);
						break;
					case ANY_STRING :
						break;
					default :
						pattern= pattern + ANY_STRING;
				}
			}
			return pattern;
		}
	}
		
	/**
	 * Orders entries with the ICU collator for the default locale; it casts both arguments to
	 * String, and treats a null on either side as equal.
	 */
	private static class StringComparator implements Comparator {
		
		private static final String copyright = "Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corp 2005, 2010 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
				+ "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
		
		public StringComparator() {
			super();
		}
		
		public int compare(Object o1,Object o2) {
			if (o1 == null || o2 == null)
				return 0;
			return Collator.getInstance().compare((String)o1,(String)o2);
		}
		
		static public boolean isLowerCase(char ch) {
			boolean result = false;
			// True when lower-casing leaves the character unchanged, so digits and symbols also
			// count as lower case.
			if (UCharacter.toLowerCase(ch) == ch)
				result = true;
			return result;
		}
	}
	
	/**
	 * Wraps the filter field in a two-column composite so that the optional New button sits beside
	 * it.
	 */
	protected Text createFilterText(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);
        comp.setLayout(new GridLayout(2, false));
        comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        comp.setFont(parent.getFont());
		
		Text ret = super.createFilterText(comp);
		if (fAllowCreateNewArtifact) {
	        Button newButton = new Button(comp, SWT.PUSH);
	        newButton.setFont(comp.getFont());
	        newButton.setText(IEMessages.DIALOG_SELECTION_NEW);
	        newButton.addSelectionListener(new SelectionListener() {
	            public void widgetSelected(SelectionEvent e) {
	                handleNewPushed();
	            }
	
	            public void widgetDefaultSelected(SelectionEvent e) {
	            }
	        });
		}
    
		return ret;
	}
	
	/**
	 * A lower-pane selection takes precedence and is returned as a one-element array.
	 */
	protected Object [] getSelectedElements() {
		if (getLowerSelectedElement() != null) {
			Object result [] = new Object [1];
			result[0] = getLowerSelectedElement();
			return result;
		}
		return super.getSelectedElements();
	}
	
    protected void handleNoNewWizardFound()
    {
        String noWizardFound = IEMessages.ERROR_NO_WIZARD_MESSAGE;
        // The selectable type's local name fills the message's placeholder, so fSelectableType
        // must not be null here.
        noWizardFound = NLS.bind(noWizardFound,new Object[]{fSelectableType.getLocalName()});

        MessageDialog.openError(getShell(),
            fTitle,
            noWizardFound);
    }

    /**
     * Opens the new-type dialog modally; on OK, it applies the created artifact according to
     * fExitAfterNew and opens that artifact in the XSD editor.
     */
    protected void handleNewPushed()
    {
    	NewXSDTypeDialog dlg = new NewXSDTypeDialog(getShell(), fSelectionScope, definition);
		
		dlg.setBlockOnOpen(true);
		dlg.create();
		String curFilter = getFilter();
		// The current filter text, unless it is only "*", pre-fills the new artifact's name.
		if (! ("*".equals(curFilter.trim()))){ //$NON-NLS-1$
			dlg.setArtifactName(curFilter.trim(), true);
		}
		int dlgResult = dlg.open();
		if (dlgResult == Window.OK){
			ArtifactElement cA = dlg.getCreatedArtifact();
			// Closing with OK and a one-element result makes the created artifact the dialog's
			// result.
			if (cA != null && fExitAfterNew){
				List selectionResult = new ArrayList();
				
				selectionResult.add(cA);
				setResult(selectionResult);
				setReturnCode(OK);
				close();
			}
			else{
				getShell().setCursor(Cursors.WAIT);
				getShell().redraw();
				Object selection = null;
				if (cA != null)
				    cA.getDisplayName();
				if (QNameComposite.class.toString().equals(fSelectableType.getLocalName())){
				    int length = ((QNameComposite)fSelectableType).getQNames().length;
				}
				// Reloads the elements so the newly created artifact can appear in the list.
				setSelectionElements();				
			}

			// Done in both branches, so the created artifact opens in the editor whether or not
			// the dialog closed.
			if (cA != null)
			    IEUtil.openNewTypeInXSDEditor(definition,cA);
		}
    }
	
	public boolean isAllowCreateNewArtifact() {
		return fAllowCreateNewArtifact;
	}
	
	public void setAllowCreateNewArtifact(boolean allowCreateNewArtifact) {
		fAllowCreateNewArtifact = allowCreateNewArtifact;
	}	
	
	
	/**
	 * If the reload ends in handleNoElements, fListElements is not rebuilt, so the elements from
	 * the previous load are shown again.
	 */
	protected void refreshFilteredList() {
		setSelectionElements();
		setListElements(fListElements.toArray(new Object[fListElements.size()]));
	}
	
	protected int handleNoElements() {
		if (isShowNoElementInformationDialog())
		{
		 	Shell shell = getParentShell();
		 	// With no display on the current thread, the message is queued on the parent shell's
		 	// display, and only if that shell still exists.
		 	if (Display.getCurrent() == null) {
		 		if (shell != null && ! shell.isDisposed())
					shell.getDisplay().asyncExec(new Runnable() {
						public void run() {
							MessageDialog.openInformation(shell, fTitle, fErrorMessage);
						}
					});
		 	}
		 	else {
				MessageDialog.openInformation(shell, fTitle, fErrorMessage);
		 	}	
		}
		// CANCEL is returned whether or not the message is shown, so open does not proceed.
		return CANCEL;
	}
	
	public void setExitAfterNew(boolean exitAfterNew) {
		fExitAfterNew = exitAfterNew;
	}
	
	public void setHelp(String helpId) {
		fHelpContextId = helpId;
	}
	
	
	/**
	 * Filters run in the order they were added, so this order decides which filter's message is
	 * shown when everything is filtered out.
	 */
	public void addSelectionFilter(ISelectionFilter selectionFilter) {
	    if ((selectionFilter != null) && (!fSelectionFilters.contains(selectionFilter)))
			fSelectionFilters.add(selectionFilter);
	}
	
	public void removeSelectionFilter(ISelectionFilter selectionFilter) {
		if (selectionFilter != null)
			fSelectionFilters.remove(selectionFilter);
	}
	
	/**
	 * Any OK status is replaced with one that has an empty message, while error statuses pass
	 * through unchanged.
	 */
	protected void updateStatus(IStatus status) {
		if (status.isOK()){
			super.updateStatus(OK_STATUS_EMPTY_MESSAGE);			
		} else {
			super.updateStatus(status);			
		}
	}
	
	
	public boolean isShowNoElementInformationDialog() {
		return fShowNoElementInformationDialog;
	}
	public void setShowNoElementInformationDialog(
			boolean showNoElementInformationDialog) {
		fShowNoElementInformationDialog = showNoElementInformationDialog;
	}


	/** Whether the elements offered come also from all shared artifact modules (application libraries). */
	public boolean isIncludeAllSharedArtifactModules() {
		return fIncludeAllSharedArtifactModules;
	}

	public void setIncludeAllSharedArtifactModules(boolean includeAllSharedArtifactModules) {
		fIncludeAllSharedArtifactModules = includeAllSharedArtifactModules;
	}

	/**
	 * Used by setSelectionElements and handleNewPushed, so it must be set before open or New.
	 */
	public void setWSDLDefinition(Definition definition) {
		this.definition = definition;
		
	}	
}
