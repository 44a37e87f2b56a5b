/*
 * Builds an abstract search dialog page and runs the query for it. The page has a pattern combo
 * with a case-sensitive checkbox, one checkbox per participant registered for the subclass's page
 * id, and three limit-to radio buttons. Past searches live in the subclass's getLastSearches list,
 * oldest first; the combo shows them newest first, and picking one restores its settings onto the
 * widgets. performAction reuses or appends the history entry for the current pattern, maps the
 * container's scope to a SymbolSearchScope, turns the limit-to index into two flags and runs the
 * subclass-built query. The case-sensitive preference is kept in the plugin's dialog settings
 * under PAGE_NAME.
 */
package com.ibm.etools.mft.builder.ui.search;

import com.ibm.etools.mft.builder.ui.BuilderUiMessages;
import com.ibm.etools.mft.builder.ui.BuilderUiPlugin;

import java.util.HashSet;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.search.ui.ISearchPage;
import org.eclipse.search.ui.ISearchPageContainer;
import org.eclipse.search.ui.NewSearchUI;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * This page drives the gathering of symbol information for a search.
 * It will use a provided SearchPageContainer to do it's storage of
 * the search definition. The first time used, this page will present
 * a dialog to collect the appropriate search information from the used. 
 * On a repeated launch of search page, the most recently used search information 
 * will be reflected in this page. 
 * The concrete subclass must provide 
 * <ol>
 *   <li>An id that will be used to associate the proper pan descriptors with this 
 *       search page</li>
 *   <li>A label to display above the search "pattern text box". This will be the 
 *       pattern to use when searching on a symbol.</li>
 * </ol>
 */
abstract public class SymbolSearchPage extends DialogPage 
            implements ISearchPage, ISymbolSearchConstants {
  /**
   * Ensures the combo is filled from history only on the first setVisible(true) after the control
   * exists.
   */
  private boolean fFirstTime = true;
  
  /**
   * Name of the dialog settings section used by this page
   */
  protected final static String PAGE_NAME = "SymbolSearchPage"; //$NON-NLS-1$
  /**
   * Key for the case-sensitive flag within the PAGE_NAME settings section.
   */
  private final static String STORE_CASE_SENSITIVE= PAGE_NAME + "CASE_SENSITIVE"; //$NON-NLS-1$
  
  private Button fCaseSensitive;
  private ISearchPageContainer fContainer;
  private IDialogSettings fDialogSettings;
  /**
   * Entry last restored from history, or the defaults; updateCaseSensitiveCheckbox compares the
   * typed pattern against it.
   */
  private SymbolSearchData fInitialData;
  /**
   * Stored preference: read in readConfiguration, written whenever the checkbox is toggled.
   */
  private boolean fIsCaseSensitive;
  /**
   * Radio buttons in the same order as fLimitToText, so index 0 is declarations, 1 references and
   * 2 all; performAction decodes the stored index with this order.
   */
  private Button[] fLimitTo;
  private String[] fLimitToText= {
      BuilderUiMessages.getString("SearchPage.LimitTo.Declarations"), //$NON-NLS-1$
      BuilderUiMessages.getString("SearchPage.LimitTo.References"), //$NON-NLS-1$
      BuilderUiMessages.getString("SearchPage.LimitTo.All") //$NON-NLS-1$
      }; 
  private Combo fPattern;
  /**
   * fSearchFor holds one checkbox per participant at the same index, so the boolean arrays in
   * SymbolSearchData line up with this array.
   */
  private SymbolSearchParticipant[] fParticipants;
  private Button[] fSearchFor;
  /**
   * Captured when the control is created and used later by the selection and project scopes.
   */
  private IStructuredSelection fStructuredSelection;
  
  /**
   * Walks the active window, page, part and its selection provider; any missing link or a
   * non-structured selection yields StructuredSelection.EMPTY, so callers never receive null.
   */
  private IStructuredSelection asStructuredSelection() {
    IWorkbenchWindow wbWindow= PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    if (wbWindow != null) {
      IWorkbenchPage page= wbWindow.getActivePage();
      if (page != null) { 
        IWorkbenchPart part= page.getActivePart(); 
        if (part != null) {
            ISelectionProvider provider= part.getSite().getSelectionProvider();
            if (provider != null) { 
                ISelection selection= provider.getSelection();
                if (selection instanceof IStructuredSelection) {
                    return (IStructuredSelection) selection;
                }
            }
            return StructuredSelection.EMPTY;
        }
        else {
          return StructuredSelection.EMPTY;
      }
    }
    else {
        return StructuredSelection.EMPTY;
    }
    }
    else {
        return StructuredSelection.EMPTY;
    }
  }
        
  /**
   * Order matters: participants must exist before createSearchFor sizes its buttons, and
   * readConfiguration must run before initSelections because the default data copies
   * fIsCaseSensitive.
   */
  public void createControl(Composite parent) {
    initializeDialogUnits(parent);
    initializeParticipants();
    readConfiguration();
    
    Composite result= new Composite(parent, SWT.NONE);
    GridLayout layout= new GridLayout(2, false);
    layout.horizontalSpacing= 10;
    result.setLayout(layout);
    result.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    createSearchBar(result);
    createSearchFor(result);
    createLimitTo(result);
    setControl(result);
    
    Dialog.applyDialogFont(result);
    
    // Runs last because it sets the state of widgets built above.
    initSelections();
  }

  private void initializeParticipants() {
    // Participants come back sorted by id; the checkbox order and every searchFor array follow
    // this order.
    fParticipants = SymbolSearchParticipant.getParticipants(getSearchPageId());
  }

  private void createLimitTo(Composite parent) {
    Group result= new Group(parent, SWT.NONE);
    result.setText(BuilderUiMessages.getString("SearchPage.LimitTo.Button")); //$NON-NLS-1$
    GridLayout layout= new GridLayout();
    layout.numColumns= 2;
    layout.horizontalSpacing= 10;
    result.setLayout(layout);
    result.setLayoutData(new GridData(GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_FILL));
    
    // One radio per label, so the array length always matches fLimitToText.
    fLimitTo= new Button[fLimitToText.length];
    for (int i= 0; i < fLimitToText.length; i++) {
      Button button= new Button(result, SWT.RADIO);
      button.setText(fLimitToText[i]);
      fLimitTo[i]= button;
    } 
  }

  private void createSearchBar(Composite parent) {
    
    // The "case sensitive" checkbox is created here together with the pattern combo box.
    
    Composite resultComposite= new Composite(parent, SWT.NONE);
    GridLayout layout= new GridLayout(2, false);
    
    resultComposite.setLayout(layout);
    GridData gd= new GridData(GridData.FILL_BOTH);
    gd.horizontalSpan= 2;
    gd.horizontalIndent= 0;
    resultComposite.setLayoutData(gd);

    Label label= new Label(resultComposite, SWT.LEFT);
    label.setText(getSearchBarLabel());
    gd= new GridData(GridData.BEGINNING);
    gd.horizontalSpan= 2;
    label.setLayoutData(gd);
    
    fPattern= new Combo(resultComposite, SWT.DROP_DOWN | SWT.BORDER);
    // Choosing a history entry from the drop-down restores all of its settings.
    fPattern.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        handlePatternSelected();
      }
    });
    // Every edit of the text re-evaluates the Search button and the case-sensitive checkbox.
    fPattern.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        handleEnableChange();
        updateCaseSensitiveCheckbox();
      }
    });

    gd= new GridData(GridData.FILL_HORIZONTAL);
    gd.widthHint = convertWidthInCharsToPixels(50);
    gd.horizontalIndent = -gd.horizontalIndent;
    fPattern.setLayoutData(gd);
    
    fCaseSensitive= new Button(resultComposite, SWT.CHECK);
    fCaseSensitive.setText(BuilderUiMessages.getString("SearchPage.CaseSensitivity.Label")); //$NON-NLS-1$
    gd= new GridData();
    fCaseSensitive.setLayoutData(gd);
    // Toggling persists the preference at once rather than when a search is run.
    fCaseSensitive.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        fIsCaseSensitive= fCaseSensitive.getSelection();
        writeConfiguration();
      }
    });

  }
  
  /**
   * Provides the label to display above the text box for
   * specifying the search pattern (for example, symbol.* )
   * The default implementation returns the string created
   * by the below
   * <pre>
   * BuilderUiMessages.getString("SearchPage.SearchBar.Label")
   * </pre>
   */
  protected String getSearchBarLabel() {
    return BuilderUiMessages.getString("SearchPage.SearchBar.Label");   //$NON-NLS-1$
  }
  
  private void createSearchFor(Composite parent) {
    Group result= new Group(parent, SWT.NONE);
    result.setText(BuilderUiMessages.getString("SearchPage.SearchFor.Button")); //$NON-NLS-1$
    GridLayout layout= new GridLayout();
    layout.numColumns= 3;
    layout.horizontalSpacing= 10;
    result.setLayout(layout);
    result.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_FILL));
    
    // Each checkbox is labelled with its participant's id and shares one listener that re-checks
    // whether Search can run.
    fSearchFor= new Button[fParticipants.length];
    SelectionAdapter sAdpt = new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        handleEnableChange();        
      };      
    };
    
    for (int i= 0; i < fParticipants.length; i++) {
      Button button= new Button(result, SWT.CHECK);
      button.setText(fParticipants[i].getId());
      button.addSelectionListener(sAdpt);
      fSearchFor[i]= button;
    } 
  }

  private ISearchPageContainer getContainer() {
    return fContainer;
  }

  /**
   * Default behavior is to set the "Searching for" choices to ALL
   * and the search data's "Limit to" choice to references
   */
  private SymbolSearchData getDefaultInitValues() {
    // For example, with three participants the result checks all three boxes, selects radio index
    // 1 and leaves the pattern empty.
    boolean[] searchingFor = new boolean[fParticipants.length];
    for (int i = 0; i < searchingFor.length; i++) {
      searchingFor[i] = true;
    }
    return new SymbolSearchData(fParticipants, searchingFor, 
                                      1, "", fIsCaseSensitive);	 //$NON-NLS-1$
  }
  
  private IDialogSettings getDialogSettings() {
    IDialogSettings settings= BuilderUiPlugin.getInstance().getDialogSettings();
    // Creates the section on first use, so later getBoolean and put calls always have a section to
    // work on.
    fDialogSettings= settings.getSection(PAGE_NAME);
    if (fDialogSettings == null)
      fDialogSettings= settings.addNewSection(PAGE_NAME);
    return fDialogSettings; 
  }

  /**
   * Returns the index of the checked radio, or -1 if none is checked.
   */
  private int getLimitTo() {
    for (int i= 0; i < fLimitTo.length; i++) {
      if (fLimitTo[i].getSelection())
        return i;
    }
    return -1;
  }
  
  protected String getPattern() {   
    return fPattern.getText();
  }

  /**
   * If a search data exists with "the same name" of the pattern,
   * it will be used but its filters (settings via the check boxes) will
   * be updated (in case they have changed)
   */
  private SymbolSearchData getPatternData(){
    // Matching is exact and case-sensitive on the pattern text, and the first entry in list order
    // wins; a new entry is appended, which keeps the list oldest first.
    String pattern= getPattern(); 
    List fLastSearches = getLastSearches();
    SymbolSearchData match = null;
    for (int i = 0; i < fLastSearches.size(); i++) {
      SymbolSearchData lastSearch = (SymbolSearchData)fLastSearches.get(i);
      if (lastSearch != null && pattern.equals( lastSearch.getPattern() )) {
        match = lastSearch;
        break;
      }
    }
     
    if (match == null) {
      match = new SymbolSearchData( fParticipants, getSearchFor(), 
                                          getLimitTo(), pattern, fCaseSensitive.getSelection(),
                                          getContainer().getSelectedScope(), 
                                          getContainer().getSelectedWorkingSets() );
      fLastSearches.add( match );
    } else {
      match.setSearchFor( getSearchFor() );
      match.setParticipants(fParticipants);
      match.setLimitTo( getLimitTo() );
      match.setCaseSensitive( fCaseSensitive.getSelection() );
      match.setScope( getContainer().getSelectedScope() );
      match.setWorkingSets( getContainer().getSelectedWorkingSets() );
    }
    return match;
  }

  private String[] getPreviousSearchPatterns() {
    List fLastSearches = getLastSearches();
    int size = fLastSearches.size();    
    String [] patterns = new String[size];
    for (int i = 0; i < size; i++) {
      // Reverses the order so the newest search is combo item 0; with three entries, combo item 0
      // is list element 2.
      patterns[i]= ((SymbolSearchData) fLastSearches.get(size - 1 - i)).getPattern();
    }
    return patterns;  
  }

  
  private boolean[] getSearchFor() {
    boolean[] searchForResults = new boolean[fSearchFor.length];
    for (int i = 0; i < fSearchFor.length; i++) {
      searchForResults[i] = fSearchFor[i].getSelection();
    }
    return searchForResults;
  }
  
  protected void handlePatternSelected() {
    // Negative when the text was typed rather than picked from the list.
    if (fPattern.getSelectionIndex() < 0) 
      return;

    List fLastSearches = getLastSearches();
    // Inverse of the mapping in getPreviousSearchPatterns: with three entries, combo index 0 maps
    // to list index 2.
    int index = fLastSearches.size() - 1 - fPattern.getSelectionIndex();    
    fInitialData= (SymbolSearchData) fLastSearches.get(index);

    for (int i = 0; i < fSearchFor.length; i++) {
      fSearchFor[i].setSelection(fInitialData.getSearchFor(i));
    }
    // Setting one radio in code does not clear its siblings, so all are cleared first to leave a
    // single selection.
    for (int i = 0; i < fLimitTo.length; i++) {
      fLimitTo[i].setSelection(false);
    }
    fLimitTo[fInitialData.getLimitTo()].setSelection(true);
    // setText fires the modify listener, which runs updateCaseSensitiveCheckbox against the new
    // fInitialData; the lines below then set the checkbox's final state.
    fPattern.setText(fInitialData.getPattern());
    fIsCaseSensitive= fInitialData.isCaseSensitive();
    fCaseSensitive.setEnabled(true);
    fCaseSensitive.setSelection(fInitialData.isCaseSensitive());
    // Stored working sets take precedence; the plain scope is restored only when there are none.
    if (fInitialData.getWorkingSets() != null)
      getContainer().setSelectedWorkingSets(fInitialData.getWorkingSets());
    else
      getContainer().setSelectedScope(fInitialData.getScope());
  }

  /**
   * Search is enabled only when the pattern is non-empty and at least one participant is checked.
   */
  protected void handleEnableChange() {
    if (getPattern().length() == 0) {
      getContainer().setPerformActionEnabled(false);
      return;
    }
    for (int i = 0 ;i < fSearchFor.length; i++) {
      if (fSearchFor[i].getSelection()) {
        getContainer().setPerformActionEnabled(true);
        return;
      }
    }
    getContainer().setPerformActionEnabled(false);        
  }

  private void initSelections() {    
    // Taken here, before the page is shown, so the selection and project scopes use what was
    // selected when the dialog opened.
    fStructuredSelection= asStructuredSelection();
    if (fInitialData == null) {
      fInitialData= getDefaultInitValues(); // returns entire search data
    }
    fCaseSensitive.setSelection(fInitialData.isCaseSensitive());
    for (int i = 0; i < fSearchFor.length; i++) {
      fSearchFor[i].setSelection(fInitialData.getSearchFor(i));
    }
    // Indexes the radio array directly, so the stored limit-to must lie between 0 and 2.
    fLimitTo[fInitialData.getLimitTo()].setSelection(true);
    fPattern.setText(fInitialData.getPattern());        
  }

  // Builds the query from the page settings and runs it
  public boolean performAction() {
    NewSearchUI.activateSearchResultView();
    // Records or updates the history entry before the query is built, so the entry exists even if
    // the query fails.
    SymbolSearchData data= getPatternData();
    SymbolSearchScope scope = null;
    HashSet validProjectSet = new HashSet();
    // Any other container scope value leaves scope null.
    switch(getContainer().getSelectedScope()) {
      case ISearchPageContainer.WORKSPACE_SCOPE: 
        scope = SymbolSearchScope.getWorkspaceScope();
        break;
      case ISearchPageContainer.SELECTION_SCOPE: 
        scope = SymbolSearchScope.getSelectionScope(fStructuredSelection);
        break;
      case ISearchPageContainer.WORKING_SET_SCOPE:
        scope = SymbolSearchScope.getWorkingSetScope(getContainer().getSelectedWorkingSets()); 
        break;
      case ISearchPageContainer.SELECTED_PROJECTS_SCOPE: 
        scope = SymbolSearchScope.getProjectScope(fStructuredSelection);       
        break; 
    }
    
    // limit-to indexes: 0 = declarations, 1 = references, 2 = all
    boolean references = false;
    boolean declarations = false;
    // For example, limitTo 2 sets both flags, 1 sets only references and 0 sets only declarations.
    if (data.getLimitTo() == 1 || data.getLimitTo() == 2) {
      references = true;
    }
    if (data.getLimitTo() == 0 || data.getLimitTo() == 2) {
      declarations = true;
    }
    
    SymbolSearchQuery searchQuery = getSearchQuery(data, scope, references, declarations);
    NewSearchUI.runQuery(searchQuery);
    return true;
  }

  /**
   * Provides the search query to be executed.
   * @param data
   * @param scope
   * @return the query object
   */
  protected abstract SymbolSearchQuery getSearchQuery(SymbolSearchData data, SymbolSearchScope scope, boolean references, boolean declarations);
  
  /**
   * Provides the ID used to select which participants to use to 
   * build the set to use for this search page
   * @return the ID that can be used to match with a participant's descriptor
   * @see SymbolSearchParticipant#getSearchId()
   */
  protected abstract String getSearchPageId();
  
  /**
   * The subclass owns this list and must keep it between openings of the page for history to work;
   * this page reads it, appends to it and casts each entry to SymbolSearchData.
   */
  protected abstract List getLastSearches();
  
  private void readConfiguration() {
    IDialogSettings s= getDialogSettings();
    fIsCaseSensitive= s.getBoolean(STORE_CASE_SENSITIVE);
  }
  
  /**
   * Must be set before any listener, setVisible or performAction runs, because they all call
   * getContainer.
   */
  public void setContainer(ISearchPageContainer container) {
    fContainer= container;
  }
  
  public void setVisible(boolean visible) {
    if (visible && fPattern != null) {
      // Items are loaded only once, so searches added later appear only in a fresh control.
      if (fFirstTime) {
        fFirstTime= false;
        fPattern.setItems(getPreviousSearchPatterns());
      }
      fPattern.setFocus();
      // Checks only that the text is non-empty; participant checkboxes are not considered here.
      getContainer().setPerformActionEnabled(fPattern.getText().length() > 0);
    }
    super.setVisible(visible);
  }
  
  protected void updateCaseSensitiveCheckbox() {
    // While the text equals the restored entry's pattern, the checkbox is forced on and disabled;
    // otherwise it is enabled and shows the stored preference.
    if( fInitialData != null && getPattern().equals(fInitialData.getPattern()) ) {
      fCaseSensitive.setEnabled(false);
      fCaseSensitive.setSelection(true);
    } else {
      fCaseSensitive.setEnabled(true);
      fCaseSensitive.setSelection(fIsCaseSensitive);     
    }    
  }
  
  protected void writeConfiguration() {
    IDialogSettings s= getDialogSettings();
    // Stored under the page's own section, so each new page instance reads it back in
    // readConfiguration.
    s.put(STORE_CASE_SENSITIVE, fIsCaseSensitive);
  }
}
