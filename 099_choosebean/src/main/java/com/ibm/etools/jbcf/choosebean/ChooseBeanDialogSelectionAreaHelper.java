/*
 * Lets the user pick a Java type from the dialog's project and checks whether the dialog can
 * instantiate it. A radio button picks a search scheme, and initialize fetches matching TypeInfo
 * entries and sorts them by display name into the parallel arrays elements and renderedStrings.
 * updateElements filters those names by the combo text into elementMap and fills the upper table
 * with one row per distinct name. The upper selection picks the run of same-named entries shown as
 * packages in the lower table, with packagerMap recording the element index of each row. The lower
 * selection drives updateStatus, which resolves a full name, checks it with isInstantiatable and
 * reports back to mainDialog.
 */
package com.ibm.etools.jbcf.choosebean;

import com.ibm.etools.beaninfo.adapters.Utilities;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.jbcf.JBCFPlugin;

import java.util.List;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.core.BinaryType;
import org.eclipse.jdt.internal.core.CompilationUnit;
import org.eclipse.jdt.internal.core.SourceType;
import org.eclipse.jdt.internal.corext.util.TypeInfo;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.util.StringMatcher;
import org.eclipse.jdt.internal.ui.util.TypeInfoLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Selection area of the choose-bean dialog: a type filter, the matching types
 * and the packages that contain the selected type.
 */
public class ChooseBeanDialogSelectionAreaHelper implements IChooseBeanHelper {
  public static final String copyright = "(c) Copyright Sample Vendor 2002.";

  protected Table upperTable;
  protected Table lowerTable;
  protected Button allCheck;
  protected Button swingCheck;
  protected Button awtCheck;
  protected CCombo typeText;
  /**
   * Sorted in step with renderedStrings by renderStrings, so elements[i] is the type whose label
   * is renderedStrings[i].
   */
  protected TypeInfo[] elements;
  protected ILabelProvider classLabelProvider = new TypeInfoLabelProvider(16);
  protected ILabelProvider packageLabelProvider = new TypeInfoLabelProvider(40);
  private String[] renderedStrings;
  /**
   * Holds, for each upper-table row, the index in elements of the first entry with that name,
   * followed by a -1 sentinel.
   */
  private int[] elementMap;
  /**
   * Holds, for each lower-table row in its sorted order, the index in elements of the entry shown
   * there.
   */
  private Integer[] packagerMap;
  protected String message;
  /**
   * Extra reason text appended to message by getStatusMessage; isInstantiatable rewrites it on
   * every call.
   */
  protected String secondaryMessage = "";

  protected ChooseBeanDialog mainDialog;
  protected ChooseBeanSearchEngine engine;
  /**
   * Last pattern used by updateElements; null until the first refresh, so the first call never
   * returns early.
   */
  protected String previousTypeTextContent = null;

  public ChooseBeanDialogSelectionAreaHelper(ChooseBeanDialog mainDialog) {
    super();
    this.mainDialog = mainDialog;
    engine = new ChooseBeanSearchEngine(JavaPlugin.getWorkspace());
  }

  /*
   * @see IChooseBeanHelper#fillArea
   */
  public void fillArea(Composite parent) {
    Group selectionSubDialog = new Group(parent, SWT.SHADOW_ETCHED_IN);
    selectionSubDialog.setText(ChooseBeanMessages.getString("SelectionAreaHelper.GroupTitle"));

    GridLayout gridLayout = new GridLayout();
    // Three columns let the three radio buttons share one row, while the combo and both tables
    // span all three.
    gridLayout.numColumns = 3;
    selectionSubDialog.setLayout(gridLayout);

    GridData sdLayoutData = new GridData(GridData.FILL_BOTH);
    selectionSubDialog.setLayoutData(sdLayoutData);

    fillClassSelectionArea(selectionSubDialog);
  }

  /**
   * Creates an instance of the provided class.
   */
  protected Object createInstance(String typeName) {
    EClassifier javaClass = Utilities.getJavaClass(typeName, mainDialog.resourceSet);
    Object instance = null;
    instance = ((RefBaseObject) javaClass).refPackage().getFactory().create(javaClass);
    return instance;
  }

  /**
   * Fills the class selection area of the dialog.
   */
  protected void fillClassSelectionArea(Composite selectionSubDialog) {
    typeText = new CCombo(selectionSubDialog, SWT.BORDER);
    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 3;
    typeText.setLayoutData(gridData);

    // Seeds the combo's drop-down list with earlier picks that getResults stored in the dialog's
    // selection history.
    for (int i = 0; i < mainDialog.selectionHistory.size(); i++) {
      typeText.add((String) mainDialog.selectionHistory.get(i));
    }

    typeText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        handleTextChange();
      }
    });

    typeText.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
      }

      public void widgetDefaultSelected(SelectionEvent e) {
        // Enter with no drop-down item selected confirms the dialog, taking whatever row the
        // tables currently select.
        if (typeText.getSelectionIndex() < 0) {
          mainDialog.okPressed();
        }
      }
    });

    typeText.addFocusListener(new FocusListener() {
      public void focusGained(FocusEvent e) {
        typeText.setFocus();
      }

      public void focusLost(FocusEvent e) {
      }
    });

    upperTable = new Table(selectionSubDialog, SWT.BORDER);
    gridData = new GridData(GridData.FILL_BOTH);
    gridData.horizontalSpan = 3;
    // A height hint of 1 keeps each table from asking for its full content height, so the two
    // tables split the space that FILL_BOTH gives them.
    gridData.heightHint = 1;
    upperTable.setLayoutData(gridData);
    upperTable.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent e) {
        handleUpperTableSelectionChanged();
      }

      public void widgetSelected(SelectionEvent e) {
        handleUpperTableSelectionChanged();
      }
    });

    lowerTable = new Table(selectionSubDialog, SWT.BORDER);
    gridData = new GridData(GridData.FILL_BOTH);
    gridData.horizontalSpan = 3;
    gridData.heightHint = 1;
    lowerTable.setLayoutData(gridData);
    lowerTable.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent e) {
        handleLowerTableSelectionChanged();
      }

      public void widgetSelected(SelectionEvent e) {
        handleLowerTableSelectionChanged();
      }
    });

    allCheck = new Button(selectionSubDialog, SWT.RADIO);
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 1;
    allCheck.setLayoutData(gridData);
    allCheck.setText(ChooseBeanMessages.getString("SelectionAreaHelper.SelectType.ALL"));
    allCheck.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent e) {
        handleAllCheckSelection();
      }

      public void widgetSelected(SelectionEvent e) {
        handleAllCheckSelection();
      }
    });

    swingCheck = new Button(selectionSubDialog, SWT.RADIO);
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 1;
    swingCheck.setLayoutData(gridData);
    swingCheck.setText(ChooseBeanMessages.getString("SelectionAreaHelper.SelectType.SWING"));
    swingCheck.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent e) {
        handleSwingCheckSelection();
      }

      public void widgetSelected(SelectionEvent e) {
        handleSwingCheckSelection();
      }
    });

    awtCheck = new Button(selectionSubDialog, SWT.RADIO);
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 1;
    awtCheck.setLayoutData(gridData);
    awtCheck.setText(ChooseBeanMessages.getString("SelectionAreaHelper.SelectType.AWT"));
    awtCheck.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent e) {
        handleAWTCheckSelection();
      }

      public void widgetSelected(SelectionEvent e) {
        handleAWTCheckSelection();
      }
    });

    // 1 = all types
    initialize(1);
    // Setting the selection in code fires no selection event, so the tables stay empty until
    // updateElements runs, for example when selectDefault sets the text.
    allCheck.setSelection(true);
  }

  /**
   * Returns a search scope limited to the dialog's project.
   */
  protected IJavaSearchScope getJavaSearchScope() {
    // Limits both the type search and the later resolveType call to the dialog's project.
    return SearchEngine.createJavaSearchScope(new IJavaElement[] { mainDialog.project });
  }

  protected Table getLowerTable() {
    return lowerTable;
  }

  protected CCombo getTypeText() {
    return typeText;
  }

  protected Table getUpperTable() {
    return upperTable;
  }

  /**
   * Creates an instance of the selected type and returns it together with its class.
   * The type is added to the selection history.
   */
  public Object[] getResults(Object[] beanSelection) {
    // Only the first two slots are filled: the new instance, then its class.
    Object[] results = new Object[beanSelection.length * 2];
    String typeName = (String) beanSelection[0];
    EClassifier javaClass = Utilities.getJavaClass(typeName, mainDialog.resourceSet);
    results[0] = ((RefBaseObject) javaClass).refPackage().getFactory().create(javaClass);
    results[1] = javaClass;
    
    if (mainDialog.selectionHistory != null) {
      // The history keeps each name once; it is stored even when nothing new was added.
      if (!mainDialog.selectionHistory.contains(((RefBaseObject) javaClass).refName())) {
        mainDialog.selectionHistory.add(((RefBaseObject) javaClass).refName());
      }
      mainDialog.storeSelectionHistory();
    }
    
    return results;
  }

  /**
   * <code>allCheck</code> was just (de)selected.
   */
  protected void handleAllCheckSelection() {
    // Selecting one radio button also sends an event to the one being deselected; this guard makes
    // only the newly selected button search again.
    if (!allCheck.getSelection()) {
      return;
    }
    initialize(1);
    // Passes true because the element set changed even if the filter text did not.
    updateElements(true);
  }

  /**
   * <code>swingCheck</code> was just (de)selected.
   */
  protected void handleSwingCheckSelection() {
    if (!swingCheck.getSelection()) {
      return;
    }
    initialize(2);
    updateElements(true);
  }

  /**
   * <code>awtCheck</code> was just (de)selected.
   */
  protected void handleAWTCheckSelection() {
    if (!awtCheck.getSelection()) {
      return;
    }
    initialize(4);
    updateElements(true);
  }

  /**
   * The text has been modified
   */
  protected void handleTextChange() {
    // Passes false so that a text change which leaves the pattern the same skips the refresh.
    updateElements(false);
  }

  protected void handleLowerTableSelectionChanged() {
    updateStatus();
  }

  /**
   * Update the lower table from the selection of the uppertable selection.
   */
  protected void handleUpperTableSelectionChanged() {
    int indexUpper = getUpperTable().getSelectionIndex();
    int from;
    int to;
    if (indexUpper >= 0) {
      // Because equal names are adjacent in the sorted arrays, the run starts at this index and
      // ends before the first different name.
      from = elementMap[indexUpper];
      to = from;
      int len = renderedStrings.length;
      // With names [A, B, B, C] and the B row selected, from is 1 and the loop stops at 3, so the
      // lower table lists two entries.
      while (to < len && renderedStrings[to].equals(renderedStrings[from])) {
        to++;
      }
      updateLowerTable(from, to);
    } else {
      // No upper selection empties the lower table, which in turn updates the status with no
      // selection.
      updateLowerTable(0, 0);
    }
  }

  /**
   * Initializes the elements and the mapping table from the list
   * of <code>TypeInfo</code> elements.
   */
  protected void initialize(int selectionScheme) {
    List types= engine.searchTypes(
            getJavaSearchScope(),selectionScheme
    );
    // An empty result leaves the previous elements, names and map in place.
    if (types.isEmpty()) {
        return;
    }
    setElements((TypeInfo[])types.toArray(
            new TypeInfo[types.size()])
    );    
    // One slot more than the element count, so the -1 sentinel written by updateElements fits even
    // when every name matches.
    elementMap= new int[elements.length + 1];
    renderedStrings= renderStrings(elements);
  }

  public boolean isInstantiatable() {
    boolean isInst = true;

    // An empty upper table means no type is chosen, so the check fails before any lower-table
    // index is read.
    if ((getUpperTable().getItemCount() < 1)) {
      isInst = false;

      secondaryMessage = " - " + ChooseBeanMessages.getString("SelectionAreaHelper.SecondaryMsg.NoSelectionMade");
    }

    if (isInst) {
      // Maps the lower-table row back to its element through packagerMap.
      TypeInfo selectedEntry = elements[packagerMap[getLowerTable().getSelectionIndex()].intValue()];

      String filePkg;
      // filePkg is null without a file or parent, and equals then makes samePackage false.
      if ((mainDialog.file == null) || (mainDialog.file.getParent() == null)) {
        filePkg = null;
      } else {
        filePkg = mainDialog.file.getParent().getElementName();
      }
      boolean hasNoArgPublicConstructor = false;
      boolean hasConstructor = false;
      boolean foundPublic = false;
      boolean isInternal = true;
      boolean isAbstract = false;
      try {
        IType type = selectedEntry.resolveType(getJavaSearchScope());
        foundPublic = Flags.isPublic(type.getFlags());
        isAbstract = Flags.isAbstract(type.getFlags());
        String typePkg = type.getPackageFragment().getElementName();
        boolean samePackage = typePkg.equals(filePkg);
        IMethod[] methods = type.getMethods();
        // Stops at the first public no-argument constructor; any other constructor only sets
        // hasConstructor.
        for (int i = 0; i < methods.length; i++) {
          if (methods[i].isConstructor()) {
            if ((methods[i].getParameterTypes().length < 1) && Flags.isPublic(methods[i].getFlags())) {
              hasNoArgPublicConstructor = true;
              break;
            } else {
              hasConstructor = true;
            }
          }
        }
        secondaryMessage = "";
        // For a type whose only constructor is Foo(int), hasConstructor is true and the no-arg
        // flag false, so this reason is added and the type is rejected.
        if ((!hasNoArgPublicConstructor) && hasConstructor)
          secondaryMessage += " - " + ChooseBeanMessages.getString("SelectionAreaHelper.SecondaryMsg.NoPublicNullConstructor");
        if (!foundPublic)
          secondaryMessage += " - " + ChooseBeanMessages.getString("SelectionAreaHelper.SecondaryMsg.TypeNonPublic");
        // must be public or in the same package, concrete, and have a public no-arg constructor if it declares any
        isInst = (hasConstructor ? hasNoArgPublicConstructor : true) && ((foundPublic) || (samePackage)) && !isAbstract;
      } catch (JavaModelException jme) {
        // Any model failure while resolving or inspecting the type counts as not instantiable.
        isInst = false;
        secondaryMessage = " - " + ChooseBeanMessages.getString("SelectionAreaHelper.SecondaryMsg.UnknownError");
      }
    }

    // A type that passes shows no extra reason, even one that is non-public but accepted for being
    // in the same package.
    if (isInst) {
      secondaryMessage = "";
    }

    return isInst;
  }

  /**
   * Update <code>elementMap</code> and the upper table.
   */
  protected void updateElements(boolean updateEvenIfSame) {
    String pattern;
    boolean isCaseSensitive;
    pattern = new String(getTypeText().getText());
    // The early return compares ignoring case, so changing only the case of the text does not
    // refilter.
    if (!updateEvenIfSame &&
        previousTypeTextContent != null &&
        previousTypeTextContent.equalsIgnoreCase(pattern)) {
      return;
    }
    isCaseSensitive = true;
    previousTypeTextContent = pattern;
    // A trailing star is added unless present, so typing Bu matches names that start with Bu and
    // an empty text becomes * and matches every name.
    String patternSuffix = pattern.endsWith("*") ? "" : "*";
    StringMatcher stringMatcher = new StringMatcher(pattern + patternSuffix, isCaseSensitive, false);

    int renderedStringCount = 0;

    String current = null;
    // only show elements that match the typed characters
    for (int i = 0, length = elements.length; i < length; i++) {
      // skip repeated names
      while (i < length && renderedStrings[i].equals(current)) {
        // For names [A, A, B], index 1 is skipped because it equals the current name, so only
        // indexes 0 and 2 enter elementMap.
        i++;
      }
      if (i < length) {
        current = renderedStrings[i];
        // The matcher is built case sensitive, so the pattern's case must match the name.
        if (stringMatcher.match(renderedStrings[i])) {
          // matched an element to show -> select & store it
          elementMap[renderedStringCount] = i;
          renderedStringCount++;
        }
      }
    }
    // Marks the end of the valid entries; only the first renderedStringCount slots are passed on
    // as rows.
    elementMap[renderedStringCount] = -1;
    updateUpperTable(elementMap, renderedStringCount);
  }

  /**
   * Renders the type names and sorts them together with the given elements.
   */
  private String[] renderStrings(Object[] arrayToSort) {
    boolean resetIndex = true;
    Object[] renderedValues = new Object[arrayToSort.length];

    for (int i = 0, length = renderedValues.length; i < length; i++) {
      // Labels come from the same class label provider that the upper table uses, so the filter
      // matches exactly what is displayed.
      renderedValues[i] = classLabelProvider.getText(arrayToSort[i]);
    }

    TwoArrayQuickSorter arraySorter = new TwoArrayQuickSorter(resetIndex);
    // The sorter gets both arrays; the adjacency that the duplicate skip and the range scan rely
    // on comes from this sort.
    arraySorter.sort(renderedValues, arrayToSort);

    String[] result = new String[renderedValues.length];
    for (int i = 0; i < renderedValues.length; i++) {
      result[i] = (String) renderedValues[i];
    }
    return result;
  }

  /**
   * Sets the elements.
   */
  protected void setElements(TypeInfo[] el) {
    elements = el;
  }

  /* (Intentionally not javadoc'd)
   * @see IChooseBeanHelper#selectDefault()
   */
  public void selectDefault() {
    typeText.setFocus();
    // Setting the text fires the combo's modify listener, which runs updateElements and fills both
    // tables.
    typeText.setText("");
  }

  /**
   * Update the lower table
   */
  protected void updateLowerTable(int from, int to) {
    getLowerTable().removeAll();
    getLowerTable().getDisplay();
    TableItem tableItem;

    // One lower row per entry in the half-open range [from, to); an empty range gives empty arrays
    // and an empty table.
    packagerMap = new Integer[to - from];
    Object[] values = new Object[to - from];
    for (int i = from; i < to; i++) {
      // update the package - class relation
      values[i - from] = packageLabelProvider.getText(elements[i]);
      packagerMap[i - from] = new Integer(i);
    }

    TwoArrayQuickSorter arraySorter = new TwoArrayQuickSorter(true);
    // Sorting the package labels together with packagerMap keeps each row's element index beside
    // its label.
    arraySorter.sort(values, packagerMap);
    for (int i = 0; i < to - from; i++) {
      // add a row for each package
      tableItem = new TableItem(getLowerTable(), i);
      tableItem.setText((String) values[i]);
      Image image = packageLabelProvider.getImage(elements[packagerMap[i].intValue()]);
      if (image != null) {
        tableItem.setImage(image);
      }

    }
    // Selecting a row in code fires no event, so the status update is called directly afterwards.
    if (getLowerTable().getItemCount() > 0) {
      getLowerTable().setSelection(0);
    }

    handleLowerTableSelectionChanged();
  }

  /**
   * update the upper table.
   */
  protected void updateUpperTable(int[] mapping, int lastMatchIndex) {
    // Redraw is turned off during the bulk change and back on once the rows are set.
    getUpperTable().setRedraw(false);
    int itemCount = getUpperTable().getItemCount();
    if (lastMatchIndex < itemCount) {
      // Removes rows from the front until lastMatchIndex rows remain; with 10 rows and 3 matches
      // it removes indexes 0 to 6, and the 3 rows left are reused.
      getUpperTable().remove(0, itemCount - lastMatchIndex - 1);
    }
    getUpperTable().getDisplay();
    TableItem[] items = getUpperTable().getItems();

    TableItem tableItem;

    for (int i = 0; i < lastMatchIndex; i++) {
      tableItem = null;
      if (i < itemCount) {
        tableItem = items[i];
      } else {
        // Rows beyond the existing count are created at index i, so the table grows to exactly
        // lastMatchIndex rows.
        tableItem = new TableItem(getUpperTable(), i);
      }

      tableItem.setText(renderedStrings[mapping[i]]);
      Image image = classLabelProvider.getImage(elements[mapping[i]]);
      if (image != null) {
        tableItem.setImage(image);
      }
    }

    if (getUpperTable().getItemCount() > 0) {
      getUpperTable().setSelection(0);
    }

    getUpperTable().setRedraw(true);
    // Called directly because setSelection fires no event, so the lower table follows the new
    // first row.
    handleUpperTableSelectionChanged();
  }

  /**
   * Builds a dotted package plus dollar-joined type name by walking up the parents; for a source
   * type Inner inside Outer in package p it returns p.Outer$Inner, since only the starting type at
   * depth 0 gets no trailing dollar.
   */
  public static String getFQNforType(IJavaElement el, int depth) {
    if (el instanceof IClassFile)
      {
        IClassFile classFile = (IClassFile) el;
       
        String name = el.getElementName();
        // A binary class file name such as Outer$Inner.class already carries the nesting, so only
        // the extension is cut and the package prefix added.
        String tmpName = name.substring(0, name.lastIndexOf(".class"));
        return getFQNforType(el.getParent(), depth+1) + 
        tmpName; 
         
      }
    else if (el instanceof ICompilationUnit)
      {  
        return getFQNforType(el.getParent(), depth+1);
      }
    else if (el instanceof IPackageFragment)
      {
        return el.getElementName() + ".";
      }
    else if (el instanceof  IPackageFragmentRoot)
        return "";
    else if (el instanceof BinaryType) {
        return getFQNforType(el.getParent(), depth+1);  
            
    }     
    else if (el instanceof SourceType) {
       // Enclosing source types reached at depth above 0 get a trailing dollar so the nested name
       // follows.
       if(depth==0)
        return getFQNforType(el.getParent(), depth+1) + "" + el.getElementName() + "";
       else    
        return getFQNforType(el.getParent(), depth+1) + "" + el.getElementName() + "$";
    }
    else if (el instanceof IJavaProject)
        return "";
    return "";
  }

  protected String getFullSelectionName() {
    // Returns null when the lower table has no selection, which happens after it is emptied.
    if ((getLowerTable().getSelectionIndex() >= 0) && (packagerMap[getLowerTable().getSelectionIndex()].intValue() >= 0)) {
      TypeInfo selectedEntry = elements[packagerMap[getLowerTable().getSelectionIndex()].intValue()];
      String pkgName = selectedEntry.getPackageName();
      String fullQualifiedTypeName = selectedEntry.getFullyQualifiedName();
      String fullInnerQualifiedTypeName = null;
      if (mainDialog.file != null) {
        if (mainDialog.file instanceof CompilationUnit) {
          CompilationUnit cu = (CompilationUnit) mainDialog.file;
          String resolveds[][] = null;
          try {
            IType typeArray[] = cu.getTypes();
            if ((typeArray != null) && (typeArray.length > 0)) {
              try {
                // Resolves the chosen name as seen from the file's first top-level type; each
                // result pairs a package with a dotted type name.
                resolveds = typeArray[0].resolveType(fullQualifiedTypeName);
              } catch (JavaModelException ex) {
                resolveds = null;
              }
            }
          } catch (JavaModelException ex) {
            resolveds = null;
          }
          if ((resolveds != null) && (resolveds.length > 0)) {
            // A resolved pair p and Outer.Inner becomes p.Outer$Inner.
            fullInnerQualifiedTypeName = resolveds[0][0] + "." + resolveds[0][1].replace('.', '$');
          }
        }
      }
      
      if (fullInnerQualifiedTypeName == null) {
      IType typeElement = null;
      try {
        // Used when the file gives no answer; a found type is turned into its nested-name form by
        // getFQNforType.
        typeElement = mainDialog.project.findType(fullQualifiedTypeName);
      } catch (JavaModelException ex) {
        typeElement = null;
      }
      if (typeElement != null) {
        fullInnerQualifiedTypeName = getFQNforType(typeElement, 0);
      }
      }
      
      if (fullInnerQualifiedTypeName == null) {
        String typeName = new TypeInfoLabelProvider(16).getText(selectedEntry);
        
        // When the container equals the package the type is top-level, so the package is joined
        // with a dot unless it is empty.
        if (selectedEntry.getPackageName().equals(selectedEntry.getTypeContainerName())) {
          if (pkgName.length() == 0) {
            fullInnerQualifiedTypeName = typeName;
          } else {
            fullInnerQualifiedTypeName = pkgName + "." + typeName;
          }
        } else {
          String tmpCName = selectedEntry.getTypeContainerName();
          // Otherwise the container is an enclosing type, joined to the label with a dollar.
          fullInnerQualifiedTypeName = tmpCName + "$" + typeName;
        }
      }
      return fullInnerQualifiedTypeName;
    }
    return null;
  }
  
  protected void updateStatus() {
    String fullSelectionName = getFullSelectionName();
    // Logs the name about to be used, before the instantiation check.
    JBCFPlugin.log(ChooseBeanMessages.getString("SelectionAreaHelper.LogMessage.SelectedClassCreation") + fullSelectionName, 7);
    if (isInstantiatable()) {
      // The created instance is not kept; this call only exercises creation before the name is
      // reported.
      createInstance(fullSelectionName);
      message = fullSelectionName;
    } else {
      message = new String(ChooseBeanMessages.getString("SelectionAreaHelper.StatusMessage.ErrorInstantiating"));
    }
    mainDialog.updateStatus();
  }

  /* (Intentionally not javadoc'd)
   * @see IChooseBeanHelper#getStatusMessage()
   */
  public String getStatusMessage() {
    // Calls isInstantiatable again, which rebuilds secondaryMessage, so the reason shown matches
    // the current selection.
    if (isInstantiatable()) {
      return message;
    } else {
      return message + secondaryMessage;
    }
  }
}
