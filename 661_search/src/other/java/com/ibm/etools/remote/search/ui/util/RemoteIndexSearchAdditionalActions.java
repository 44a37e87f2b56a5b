package com.ibm.etools.remote.search.ui.util;

import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.model.LineSearchResult;
import com.ibm.etools.remote.search.model.RemoteIndexSearchResult;
import com.ibm.tpf.connectionmgr.core.ConnectionManager;
import com.ibm.tpf.connectionmgr.core.ConnectionPath;
import com.ibm.tpf.connectionmgr.core.ISupportedBaseItem;
import com.ibm.tpf.util.AbstractTPFPlugin;
import com.ibm.tpf.util.ExtendedString;
import com.ibm.tpf.util.TPFUtilPlugin;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.rse.internal.ui.view.search.SystemSearchTableView;
import org.eclipse.rse.internal.ui.view.search.SystemSearchViewPart;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.search.IHostSearchResult;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.themes.IThemeManager;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

 //view action delegate for printing and saving the results shown in the remote search view
public class RemoteIndexSearchAdditionalActions implements IViewActionDelegate
{

    private static final String SAVE_ACTION_ID = "com.ibm.etools.remote.search.remoteSearchActions.saveAction"; //$NON-NLS-1$
    private static final String PRINT_ACTION_ID = "com.ibm.etools.remote.search.remoteSearchActions.printAction"; //$NON-NLS-1$
    private static final String S_NOT_SUPPORTED = "NA"; //$NON-NLS-1$
    private static final String S_OVERWRITE_QUESTION = com.ibm.etools.remote.search.Messages.SaveSearchResultsToFileAction_overwritePrompt;
    private static final String S_CONFIRM_OVERWRITE_TITLE = com.ibm.etools.remote.search.Messages.SaveSearchResultsToFileAction_confirmTitle;
    private static final String S_PARSE_JOB_TITLE = com.ibm.etools.remote.search.Messages.SaveSearchResultsToFileAction_parseJobTitle;
    private static final String S_NOSELECTION_ERROR = com.ibm.etools.remote.search.Messages.SaveSearchResultsToFileAction_noSelectionError;
    private static final String S_NOSELECTION_TITLE = com.ibm.etools.remote.search.Messages.SaveSearchResultsToFileAction_noSelectionTitle;
    private static final String ID_PRINT_FONT = "com.ibm.tpf.remoteSearch.printFontDefinition"; //$NON-NLS-1$

    private SystemSearchViewPart searchView;
    private boolean filesOnly;
    private Vector<Object> expandedElements;
    private Viewer viewer;
    private TreeMap<IAdaptable, Vector<IHostSearchResult>> fullResults; //contains the files and the result object(s) for that file

    @Override
    public void init(IViewPart view) {
        if (view instanceof SystemSearchViewPart) searchView = (SystemSearchViewPart)view;
    }

    @Override
    public void run(IAction action) {
        // Reset on every run. getFullMap sets it to false as soon as it finds line rows.
        filesOnly=true; //by default, assume flattened results (will be checked later)
        viewer = searchView.getCurrentViewer();
        if (viewer == null) {
            return;
        }
        ProgressMonitorDialog dlg = new ProgressMonitorDialog(((SystemSearchTableView)viewer).getShell());
        if (viewer instanceof SystemSearchTableView && viewer.getControl().isVisible()) {
            IRunnableWithProgress parseJob = new IRunnableWithProgress() {
                @Override
                public void run(IProgressMonitor progressMonitor) {
                    ((SystemSearchTableView)viewer).getControl().setVisible(false); //hide the tree while expanding and parsing it
                    Tree tree = ((SystemSearchTableView)viewer).getTree();
                    if (tree!=null) fullResults = getFullMap(tree, progressMonitor);
                    ((SystemSearchTableView)viewer).getControl().setVisible(true); //turn the visibility back on
                    progressMonitor.done();
                }
            };
            try {
                //run in the UI thread, not cancelable
                dlg.run(false, false, parseJob);
            } catch (InvocationTargetException e) {
                // If the parse job fails or is interrupted, no action takes place.
                return;
            } catch (InterruptedException e) {
                return;
            }
            //now that parse job has finished, perform the correct action
            if (fullResults == null || fullResults.isEmpty()) {
                String actionName = null;
                if (action.getId().equals(PRINT_ACTION_ID)) {
                    actionName = com.ibm.etools.remote.search.Messages.SaveSearchResultsToFileAction_print;
                }
                else if (action.getId().equals(SAVE_ACTION_ID)) {
                    actionName = com.ibm.etools.remote.search.Messages.SaveSearchResultsToFileAction_export;
                }
                SystemMessage errorMsg = new SystemMessage(
                    "RIS", //$NON-NLS-1$
                    "", //$NON-NLS-1$
                    "2102", //$NON-NLS-1$
                    'C',
                    MessageFormat.format(com.ibm.etools.remote.search.Messages.SaveSearchResultsToFileAction_actionError_l1,actionName), 
                    com.ibm.etools.remote.search.Messages.SaveSearchResultsToFileAction_actionError_l2);
                SystemMessageDialog.show(searchView.getShell(), errorMsg);
            } else {
                if (action.getId().equals(PRINT_ACTION_ID)) {
                    printAction();
                }
                else if (action.getId().equals(SAVE_ACTION_ID)) {
                    saveAction();
                }
            }
        } //end if table is visible
    }

    @Override
    public void selectionChanged(IAction action, ISelection selection) {
        //not needed at this time
    }

    //do the actual print action. Can be invoked quickly from the UI thread
    private void printAction() {
        filesOnly = true;
        TreeMap<IAdaptable, Vector<IHostSearchResult>> selectedResults = new TreeMap<IAdaptable, Vector<IHostSearchResult>>();
        if (searchView.getSelection() instanceof TreeSelection) {
            selectedResults = getSelectionMap((TreeSelection)searchView.getSelection(), fullResults);
        }
        PrintDialog dialog = new PrintDialog(searchView.getShell());
        PrinterData data = dialog.open();
        Printer printer = new Printer(data);
        if (data==null || printer==null) return;
        TreeMap<IAdaptable, Vector<IHostSearchResult>> resultsToUse = new TreeMap<IAdaptable, Vector<IHostSearchResult>>();
        if (data.scope == PrinterData.SELECTION) {
            if (selectedResults.isEmpty()) {
                MessageDialog.openError(searchView.getShell(), S_NOSELECTION_TITLE, S_NOSELECTION_ERROR);
            } else {
                resultsToUse = selectedResults;
                // The chosen results are already limited to the selection, so the scope is set to
                // all pages before printing the generated text.
                data.scope = PrinterData.ALL_PAGES; //reset this for our purposes
            }
        } else if (data.scope == PrinterData.ALL_PAGES || data.scope == PrinterData.PAGE_RANGE) {
            // Page range keeps the full results. The page limits themselves are left to the
            // printer data.
            resultsToUse = fullResults;
        }
        ArrayList<String> fullText = new ArrayList<String>();
        if (resultsToUse!=null && resultsToUse.size()>0) {
            // The first key in sort order is the sample target for the printing field options.
            IAdaptable resultSample = resultsToUse.firstKey();
            if (filesOnly) {
                fullText = parseFileResultsOnly(resultsToUse, getSearchFieldsForPrinting(resultSample));
            } else {
                fullText = parseFullResults(resultsToUse, getSearchFieldsForPrinting(resultSample));
            }
        }
        StyledText printFile = new StyledText(searchView.getShell(), SWT.NONE);
        printFile.setVisible(false);
        IThemeManager mgr = (IThemeManager)PlatformUI.getWorkbench().getThemeManager();
        printFile.setFont(mgr.getCurrentTheme().getFontRegistry().get(ID_PRINT_FONT));
        String fullTextString = ""; //$NON-NLS-1$
        for (String line : fullText) {
            // Each row ends with one newline, so the printed text has one line per result.
            fullTextString += line + "\n"; //$NON-NLS-1$
        }
        printFile.setText(fullTextString);
        //some aspects of print are handled by the print dialog, like page range and printer selection
        Runnable printJob = printFile.print(printer); //if returns null a problem occured
        // print returns a job that is queued on the display to run later, not run here.
        if (printJob!=null) AbstractTPFPlugin.getStandardDisplay().asyncExec(printJob);
        printFile.dispose();
    }

    //do the actual save action. Can be invoked quickly from the UI thread
    private void saveAction() {
        if (fullResults == null || fullResults.isEmpty()) return;
        TreeMap<IAdaptable, Vector<IHostSearchResult>> selectedResults = new TreeMap<IAdaptable, Vector<IHostSearchResult>>();
        if (searchView.getSelection() instanceof TreeSelection) {
            selectedResults = getSelectionMap((TreeSelection)searchView.getSelection(), fullResults);
        }
        //prompt user for output location
        int fileCount = selectedResults.keySet().size();
        // The dialog is seeded with the first file of the full results. fileCount counts the
        // selected files only, not all results.
        SaveRemoteIndexSearchResultsToFileDialog dialog = new SaveRemoteIndexSearchResultsToFileDialog(searchView.getShell(), fileCount, filesOnly, new SaveRemoteIndexSearchInformation(fullResults.firstEntry().getKey()));
        int rc = dialog.open();
        if (rc == Window.OK) {
            SaveRemoteIndexSearchInformation input = dialog.getInformation();
            if (input != null) {
                TreeMap<IAdaptable, Vector<IHostSearchResult>> resultsToUse = null;
                ArrayList<String> fullText = null;
                // Choosing "include all" ignores the selection completely.
                if (input.isIncludeAllMessages()) {
                    resultsToUse = fullResults;
                } else { 
                    resultsToUse = selectedResults;
                }
                // List mode writes the chosen properties plus line data for each hit. Otherwise
                // only the file-level columns are written, though still one row per hit.
                if (input.isListResults()) { //full listing of properties
                    fullText = parseFullResults(resultsToUse, input);
                } else {
                    fullText = parseFileResultsOnly(resultsToUse, input);
                }
                saveSearchResults(input, fullText);
                // Declining the overwrite prompt sets the cancelled flag, and then neither a
                // success nor an error message is shown.
                if (!input.isResultCancelled()) {
                    if (!input.isResultSuccess()) {
                        SystemMessage errorMsg = new SystemMessage(
                                        "RIS", //$NON-NLS-1$
                                        "", //$NON-NLS-1$
                                        "2100", //$NON-NLS-1$
                                        'C',
                                        MessageFormat.format(com.ibm.etools.remote.search.Messages.SaveSearchResultsToFileDialog_errorSaving_l1,input.getOutputFileName()), 
                                        com.ibm.etools.remote.search.Messages.SaveSearchResultsToFileDialog_errorSaving_l2);
                                SystemMessageDialog.show(searchView.getShell(), errorMsg);
                    } else {
                        SystemMessage successMsg = new SystemMessage(
                                "RIS", //$NON-NLS-1$
                                "", //$NON-NLS-1$
                                "2101", //$NON-NLS-1$
                                'C',
                                Messages.getSubstitutedString(com.ibm.etools.remote.search.Messages.SaveSearchResultsToFileDialog_successSaving_l1,new Object[]{fullText.size(), input.getOutputFile()}), ""); //$NON-NLS-1$
                        SystemMessageDialog.show(searchView.getShell(), successMsg);
                    }
                }
            }
        } //end if action ended with Ok (i.e., did not cancel)
    }

    /*
     * helper to handle actually putting info to the file
     */
    private void saveSearchResults(SaveRemoteIndexSearchInformation info, ArrayList<String> fullText) {
        boolean success = false;
        if (info != null) {
            ConnectionPath outputPath = info.getOutputFile();
            if (outputPath != null) {
                boolean keepGoing = true;
                ISupportedBaseItem outputFile = 
                    ConnectionManager.getBaseItemFromConnectionPath(outputPath, false, false).getResult();
                if (outputFile != null) {
                    if (outputFile.exists()) {
                        String question = ExtendedString.substituteOneVariable (S_OVERWRITE_QUESTION, outputPath.getDisplayName());
                        keepGoing = MessageDialog.openQuestion(
                            searchView.getShell(),
                            S_CONFIRM_OVERWRITE_TITLE,
                            question);
                        // Answering no to overwrite is recorded as a cancel, not a failure.
                        info.setResultCancelled(!keepGoing);
                    }
                    if (keepGoing) {
                        success = writeFile(outputFile, fullText);
                        // Writing only updates the local replica. The save call pushes it to the
                        // remote side, and its result decides success.
                        if (success) success = outputFile.save(false); //save copy back up to server
                    }
                }
            }
        }
        // Success stays false whenever a step returns null, the user declines, or a write fails.
        info.setResultSuccess(success);
    }
    
    /*
     * public helper method for other programs to use as needed
     */
    public static boolean writeFile(ISupportedBaseItem outputFile, ArrayList<String> fullText) {
    	boolean writeSuccess = false;
        if (outputFile != null && fullText != null) {
            try {
                // The item is created first so that it has a local replica to write into.
                if (!outputFile.exists()) outputFile.create();
                IFile localReplica = outputFile.getLocalReplica();
                if (localReplica!=null) {
                    File file = new File(localReplica.getLocation().toOSString());
                    // An existing local file is truncated, not appended to.
                    BufferedWriter fileWriter = new BufferedWriter(new FileWriter(file));
                    for (String line : fullText) {
                        fileWriter.write(line);
                        fileWriter.newLine();
                    }
                    fileWriter.flush();
                    fileWriter.close();
                    // Success is reported only after every line has been written and the writer
                    // closed. A missing local replica leaves it false.
                    writeSuccess = true;
                }
            } catch (IOException e) {
                // IOExceptions are only traced, at level 20. The caller sees false.
                TPFUtilPlugin.writeTrace(RemoteIndexSearchAdditionalActions.class.getName(), "Error writing error list file: "+e.getMessage(), 20, Thread.currentThread()); //$NON-NLS-1$
            }
        }
        return writeSuccess;
    }
    
    /*
     * helper to parse out search results into a list of searches (if user requests) or full search listing entries 
     * on what the results should include
     * Does not include header, that is handled elsewhere
     * Just parses out the chosen attributes into string lists
     */
    private ArrayList<String> parseFullResults(Map<IAdaptable, Vector<IHostSearchResult>> results, SaveRemoteIndexSearchInformation input) {
        //each entry within a list is one row of the list result
        ArrayList<String> fullText = new ArrayList<String>();
        String separator = "\t"; //$NON-NLS-1$
        // A custom separator may be longer than one character. The trimming below removes exactly
        // its length.
        if (!input.isUseTab()) separator = input.getOtherSeparator();
        for (IAdaptable parent : results.keySet()) {
            ISystemViewElementAdapter adapter = (ISystemViewElementAdapter)parent.getAdapter(ISystemViewElementAdapter.class);
            // Sets the property source to this file so that getPropertyValue below reads that
            // file's values.
            adapter.setPropertySourceInput(parent);
            for (IHostSearchResult line : results.get(parent)) {
                StringBuffer lineText = new StringBuffer();
                List<IPropertyDescriptor> descriptors = input.getProperties();
                List<String> prefixes = input.getPrefixes();
                if (input.isIncludeName()) {
                	String prefix = formatPrefix(input.getNamePrefix());
                    lineText.append(prefix+adapter.getName(parent) + separator);
                }
                // Prefixes are matched to descriptors by index, so getPrefixes must have at least
                // as many entries as getProperties.
                for (int i=0; i<descriptors.size(); i++) {
                	String prefix = formatPrefix(prefixes.get(i));
                    lineText.append(prefix+adapter.getPropertyValue(descriptors.get(i).getId()) + separator);
                }
                if (input.isIncludeLineNumbers()) {
                	String prefix = formatPrefix(input.getLineNumbersPrefix());
                    // For line results, the "line numbers" column is filled from getLineText, not
                    // getLine.
                    if (line instanceof LineSearchResult) {
                        LineSearchResult lineResult = (LineSearchResult)line;
                        lineText.append(prefix+lineResult.getLineText() + separator);
                    } else { //shouldn't happen
                        lineText.append(prefix+line.getLine() + separator);
                    }
                }
                if (input.isIncludeLineText()) {
                	String prefix = formatPrefix(input.getLineTextPrefix());
                    lineText.append(prefix+line.getText() + separator);
                }
                //remove the extra separator entry at end, can't remove since might have actual empty entries (e.g., if not attribute
                //has nothing to report for that field/path)
                fullText.add(lineText.toString().substring(0, lineText.length()-separator.length()));
            }
        }
        return fullText;
    }
    
    /*
     * helper to parse out search results into a list of searches (if user requests) or full search listing entries 
     * on what the results should include
     * Does not include header, that is handled elsewhere
     * Just parses out the chosen attributes into string lists
     */
    private ArrayList<String> parseFileResultsOnly(Map<IAdaptable, Vector<IHostSearchResult>> results, SaveRemoteIndexSearchInformation input) {
        //each entry within a list is one row of the list result
        ArrayList<String> fullText = new ArrayList<String>();
        String separator = "\t"; //$NON-NLS-1$
        if (!input.isUseTab()) separator = input.getOtherSeparator();
        for (IAdaptable parent : results.keySet()) {
            ISystemViewElementAdapter adapter = (ISystemViewElementAdapter)parent.getAdapter(ISystemViewElementAdapter. class);
            for (IHostSearchResult result : results.get(parent)) {
                StringBuffer lineText = new StringBuffer();
                List<IPropertyDescriptor> descriptors = input.getProperties();
                List<String> prefixes = input.getPrefixes();
                if (input.isIncludeName()) {
                    String prefix = formatPrefix(input.getNamePrefix());
                    lineText.append(prefix+adapter.getName(parent) + separator);
                }
                // Same index pairing as above: each descriptor uses the prefix at the same
                // position.
                for (int i=0; i<descriptors.size(); i++) {
                    String prefix = formatPrefix(prefixes.get(i));
                    lineText.append(prefix+adapter.getPropertyValue(descriptors.get(i).getId()) + separator);
                }
                //remove the extra separator entry at end, can't remove since might have actual empty entries (e.g., if not attribute
                //has nothing to report for that field/path)
                fullText.add(lineText.toString().substring(0, lineText.length()-separator.length()));
            }
        }
        return fullText;
    }
    
    //get selection as map for just the processing of selected map
    private TreeMap<IAdaptable, Vector<IHostSearchResult>> getSelectionMap(TreeSelection selection, Map<IAdaptable, Vector<IHostSearchResult>> fullResults) {
        // Keys go into a TreeMap, so every IAdaptable stored must be comparable with the others.
        // Output is in key order, not tree order.
        TreeMap<IAdaptable, Vector<IHostSearchResult>> results = new TreeMap<IAdaptable, Vector<IHostSearchResult>>();
        if (selection==null) {
            return results;
        }
        for (TreePath path : selection.getPaths()) {
            // The first segment is the file node at the top of the tree. A selected line row is
            // filed under that file.
            Object parentSegment = path.getFirstSegment();
            Object segment = path.getLastSegment();
            if (segment instanceof RemoteIndexSearchResult) {
                // The containsKey check keeps a file selected both on its own and through its
                // lines from replacing the lines already collected for it.
                if (!results.containsKey(segment)) {
                    results.put((IAdaptable)segment, new Vector<IHostSearchResult>());
                }
            } else if (segment instanceof LineSearchResult) {
                if (!results.containsKey(parentSegment)) {
                    results.put((IAdaptable)parentSegment, new Vector<IHostSearchResult>());
                }
                Vector<IHostSearchResult> children = results.get(parentSegment);
                children.add((IHostSearchResult)segment);
            }
        }
        //sort all results by line number
        for (IAdaptable parent : results.keySet()) {
            Collections.sort(results.get(parent), new Comparator<IHostSearchResult>() {
                @Override
                public int compare(IHostSearchResult first, IHostSearchResult second) {
                    int line0 = first.getLine();
                    int line1 = second.getLine();
                    // Sorts each file's hits in ascending line order, so the output follows the
                    // file's own order and not the order in which rows were selected.
                    return line0 - line1;
                }
            });
            // This runs after the sort. If a file was selected without any of its lines, it gets
            // the complete list gathered by getFullMap, so selecting a file means "all its hits".
            if (results.get(parent).isEmpty()) { //parent only selected
                // If getFullMap stored no entry for this parent, the value becomes whatever
                // fullResults returns for it.
                results.put(parent, fullResults.get(parent)); //use the full map of results
            }
        }
        return results;
    }
    
    //get all the file results and their children by walking the top level of the tree
    private TreeMap<IAdaptable, Vector<IHostSearchResult>> getFullMap(Tree tree, IProgressMonitor monitor) {
        TreeMap<IAdaptable, Vector<IHostSearchResult>> results = new TreeMap<IAdaptable, Vector<IHostSearchResult>>();
        //loop through the tree and build our map. (Since it is a tree viewer, there are multiple levels)
        monitor.beginTask(S_PARSE_JOB_TITLE, tree.getItems().length);
        for (TreeItem node : tree.getItems()) {
            if (node.getData() instanceof RemoteIndexSearchResult) {
                RemoteIndexSearchResult searchResult = (RemoteIndexSearchResult)node.getData();
                Vector<IHostSearchResult> children = new Vector<IHostSearchResult>();
                //make sure the children are expanded so their items exist
                boolean wasExpanded = true;
                if (!node.getExpanded()) {
                    wasExpanded = false;
                    ((SystemSearchTableView)viewer).expandToLevel(searchResult, 3);
                }
                TreeItem[] rawTargetChildren = node.getItems();
                //if that worked, there should be one search result one level down for every line that the search term happens at
                if (rawTargetChildren!=null && rawTargetChildren.length>0) {
                    // A single file with child rows is enough to switch the whole run from
                    // file-only output to per-line output.
                    filesOnly = false;
                    for (TreeItem child : rawTargetChildren) {
                        if (child.getData() instanceof IHostSearchResult) {
                            children.add((IHostSearchResult)child.getData());
                        }
                    }
                } 
                // A file with no line children is still stored, with an empty vector, so it still
                // produces rows.
                results.put(searchResult, children); 
                // Collapses only nodes this walk opened, so the tree's expansion state looks the
                // same afterwards.
                if (!wasExpanded) ((SystemSearchTableView)viewer).collapseToLevel(searchResult, 2);
            }            
            monitor.worked(1);
        }
        return results;
    }
    
    //print selections are basic text, so set all options within here (except for font which is based on font in preferences)
    private SaveRemoteIndexSearchInformation getSearchFieldsForPrinting(IAdaptable target) {
        SaveRemoteIndexSearchInformation info = new SaveRemoteIndexSearchInformation(target); //sample target
        // A comma separator is used instead of tabs, because the StyledText printout does not line
        // tab columns up.
        info.setUseTab(false); //non-tab options are required for text printing
        info.setOtherSeparator(", "); //$NON-NLS-1$
        // Line data is on and line text is off, so each printed row holds the name, the properties
        // and the line column.
        info.setIncludeLineNumbers(true);
        info.setIncludeLineText(false);
        info.setIncludeName(true);
        return info;
    }
    
    private String formatPrefix(String prefix) {
        if (prefix!=null) {
            // Makes sure the prefix ends with a colon and a space. For example, "Name" becomes
            // "Name: " and "Name:" becomes "Name: ". A null prefix is returned unchanged.
            if (!prefix.trim().endsWith(":")) prefix = prefix.trim()+": ";  //$NON-NLS-1$//$NON-NLS-2$
            // Catches a prefix that already ended in a colon but had no trailing space.
            if (!prefix.endsWith(" ")) prefix = prefix + " "; //$NON-NLS-1$ //$NON-NLS-2$
        }
        return prefix;
    }
}
