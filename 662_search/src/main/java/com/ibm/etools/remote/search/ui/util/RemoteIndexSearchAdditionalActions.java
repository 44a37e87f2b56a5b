/*
 * Prints or exports the contents of a remote search results tree view, driven by two toolbar
 * actions. init keeps the view, and run takes the view's current viewer and walks its top-level
 * tree items inside a progress dialog. That walk builds fullResults, a map from each file-level
 * result to its line results, and clears filesOnly if any item has children. run then hands off to
 * printAction or saveAction, which narrow fullResults to the tree selection with getSelectionMap
 * and turn the map into text rows with parseFullResults or parseFileResultsOnly. The rows go to a
 * printer through a hidden StyledText, or to a remote file through its local replica. The instance
 * fields carry state between these steps, so run must finish its parse before either action reads
 * them.
 */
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

/**
 * Toolbar actions on Remote Index Search Results view.
 * Handles printing and saving.
 */
@SuppressWarnings("restriction")
public class RemoteIndexSearchAdditionalActions implements IViewActionDelegate {

	/**
	 * The two action IDs are matched against IAction.getId() in run to choose between print and
	 * save; an action with any other id gets neither.
	 */
	private static final String SAVE_ACTION_ID = "com.ibm.etools.remote.search.remoteSearchActions.saveAction";

	private static final String PRINT_ACTION_ID = "com.ibm.etools.remote.search.remoteSearchActions.printAction";
	
	private static final String S_NOT_SUPPORTED = "NA";
	
	private static final String S_OVERWRITE_QUESTION = Messages.SaveSearchResultsToFileAction_overwritePrompt;

	private static final String S_CONFIRM_OVERWRITE_TITLE = Messages.SaveSearchResultsToFileAction_confirmTitle;

	private static final String S_PARSE_JOB_TITLE = Messages.SaveSearchResultsToFileAction_parseJobTitle;

	private static final String S_NOSELECTION_ERROR = Messages.SaveSearchResultsToFileAction_noSelectionError;

	private static final String S_NOSELECTION_TITLE = Messages.SaveSearchResultsToFileAction_noSelectionTitle;

	/**
	 * Key into the current theme's font registry for the font the printed text uses.
	 */
	private static final String ID_PRINT_FONT = "com.ibm.tpf.remoteSearch.printFontDefinition";

	/**
	 * Set by init only when the view is a SystemSearchViewPart; run and both actions dereference
	 * it without a null check.
	 */
	private SystemSearchViewPart searchView;

	/**
	 * True unless the last parse found child items under any top-level item; passed to the save
	 * dialog and used by printAction to pick a row format.
	 */
	private boolean filesOnly;

	private Vector<Object> expandedElements;

	private Viewer viewer;

	/**
	 * Rebuilt by every run; maps each file-level result to its line results in tree order, with an
	 * empty vector for a file that has none.
	 */
	private TreeMap<IAdaptable, Vector<IHostSearchResult>> fullResults;

	public void init(IViewPart view) {
		// Any other view type leaves searchView unset.
		if (view instanceof SystemSearchViewPart) {
			searchView = (SystemSearchViewPart) view;
		}
	}

	public void run(IAction action) 
	{
		// Reset on each run, because getFullMap only ever sets it to false.
		filesOnly = true;
		viewer = searchView.getCurrentViewer();
		if (viewer == null) return;
		ProgressMonitorDialog dlg = new ProgressMonitorDialog(((SystemSearchTableView)viewer).getShell());
		// Only a visible table view is parsed; otherwise the action does nothing.
		if (viewer instanceof SystemSearchTableView && viewer.getControl().isVisible())
		{
			IRunnableWithProgress parseJob = new IRunnableWithProgress()
			{
				public void run(IProgressMonitor monitor) 
				{
					((SystemSearchTableView)viewer).getControl().setVisible(false);
					Tree tree = ((SystemSearchTableView)viewer).getTree();
					if (tree != null)
					{
						fullResults = getFullMap(tree, monitor);
					}
					((SystemSearchTableView)viewer).getControl().setVisible(true);
					monitor.done();
				}
			};
		
			try 
			{
				// fork is false, so the runnable runs in the UI thread, which the SWT Tree calls
				// in getFullMap need; cancelable is false, so the user cannot stop the parse.
				dlg.run(false, false, parseJob);
			} catch (InvocationTargetException e) {
				// If the parse throws, the action ends with no message.
				return;
			} catch (InterruptedException e) {
				return;
			}
			// An empty map means the parse found no file-level results; the error message names
			// the action chosen by its id.
			if (fullResults == null || fullResults.isEmpty())
			{
				String actionName = null;
				if (action.getId().equals(PRINT_ACTION_ID))
				{
					actionName = Messages.SaveSearchResultsToFileAction_print;
				}
				else if (action.getId().equals(SAVE_ACTION_ID))
				{
					actionName = Messages.SaveSearchResultsToFileAction_export;
				}
				SystemMessage errorMsg = new SystemMessage("RIS", "", "2102", 'C', MessageFormat.format(Messages.SaveSearchResultsToFileAction_actionError_l1, actionName), Messages.SaveSearchResultsToFileAction_actionError_l2);
				SystemMessageDialog.show(searchView.getShell(), errorMsg);
				return;
			}
			if (action.getId().equals(PRINT_ACTION_ID))
			{
				printAction();
			}
			else if (action.getId().equals(SAVE_ACTION_ID))
			{
				saveAction();
			}
		}
	}

	public void selectionChanged(IAction arg0, ISelection arg1) {
		// Do nothing
	}

	private void printAction()
	{
		filesOnly = true;
		// Starts empty, so a selection that is not a TreeSelection counts as no selection.
		TreeMap<IAdaptable, Vector<IHostSearchResult>> selectedResults = new TreeMap<IAdaptable, Vector<IHostSearchResult>>();
		if (searchView.getSelection() instanceof TreeSelection)
		{
			selectedResults = getSelectionMap((TreeSelection)searchView.getSelection(), fullResults);
		}
		PrintDialog dialog = new PrintDialog(searchView.getShell());
		// open returns null when the print dialog is cancelled, and then nothing is printed.
		PrinterData data = dialog.open();
		final Printer printer = data != null ? new Printer(data) : null;
		if (data != null && printer != null)
		{
			TreeMap<IAdaptable, Vector<IHostSearchResult>> resultsToUse = new TreeMap<IAdaptable, Vector<IHostSearchResult>>();
			// For a Selection scope, the text built below already holds only the selected results,
			// so the scope is switched to all pages to print that whole text.
			if (data.scope == PrinterData.SELECTION)
			{
				if (selectedResults.isEmpty())
				{
					MessageDialog.openError(searchView.getShell(), S_NOSELECTION_TITLE, S_NOSELECTION_ERROR);
				}
				else
				{
					resultsToUse = selectedResults;
					data.scope = PrinterData.ALL_PAGES;
				}
			}
			else if (data.scope == PrinterData.ALL_PAGES || data.scope == PrinterData.PAGE_RANGE)
			{
				resultsToUse = fullResults;
			}
			ArrayList<String> fullText = new ArrayList<String>();
			if (resultsToUse != null && resultsToUse.size() > 0)
			{
				// The first key in the map's order seeds the fixed printing fields.
				IAdaptable resultSample = resultsToUse.firstKey();
				if (filesOnly)
				{
					fullText = parseFileResultsOnly(resultsToUse, getSearchFieldsForPrinting(resultSample));
				}
				else
				{
					fullText = parseFullResults(resultsToUse, getSearchFieldsForPrinting(resultSample));
				}
			}
			
			// A hidden StyledText holds the rows in the theme's print font and produces the print
			// job.
			final StyledText printFile = new StyledText(searchView.getShell(), SWT.NONE);
			printFile.setVisible(false);
			IThemeManager mgr = PlatformUI.getWorkbench().getThemeManager();
			printFile.setFont(mgr.getCurrentTheme().getFontRegistry().get(ID_PRINT_FONT));
			String fullTextString = "";
			for (String line : fullText)
			{
				// Every row, including the last, ends with a newline.
				fullTextString = fullTextString + line + "\n";
			}
			printFile.setText(fullTextString);
			// print returns a Runnable that does the printing; it is queued on the display with
			// asyncExec rather than run here.
			Runnable printJob = printFile.print(printer);
			if (printJob != null)
			{
				AbstractTPFPlugin.getStandardDisplay().asyncExec(printJob);
			}
			printFile.dispose();
		}
	}

	private void saveAction()
	{
		if (fullResults == null || fullResults.isEmpty()) return;

		TreeMap<IAdaptable, Vector<IHostSearchResult>> selectedResults = new TreeMap<IAdaptable, Vector<IHostSearchResult>>();
		if (searchView.getSelection() instanceof TreeSelection)
		{
			selectedResults = getSelectionMap((TreeSelection)searchView.getSelection(), fullResults);
		}

		// This displays a dialog allowing the user to enter an output file
		int fileCount = selectedResults.keySet().size();
		SaveRemoteIndexSearchResultsToFileDialog dialog = new SaveRemoteIndexSearchResultsToFileDialog(searchView.getShell(), fileCount, filesOnly, new SaveRemoteIndexSearchInformation(fullResults.firstEntry().getKey()));
		int rc = dialog.open();

		// This writes the contents to the file
		if (rc == Window.OK)
		{
			SaveRemoteIndexSearchInformation input = dialog.getInformation();
			if (input != null)
			{
				TreeMap<IAdaptable, Vector<IHostSearchResult>> resultsToUse = null;
				ArrayList<String> fullText = null;
				// The dialog's choices decide whether all results or only the selection are
				// written, and whether rows include line fields.
				if (input.isIncludeAllMessages())
				{
					resultsToUse = fullResults;
				}
				else
				{
					resultsToUse = selectedResults;
				}

				if (input.isListResults())
				{
					fullText = parseFullResults(resultsToUse, input);
				}
				else
				{
					fullText = parseFileResultsOnly(resultsToUse, input);
				}
				saveSearchResults(input, fullText);

				// A declined overwrite sets the cancelled flag, and then no message is shown;
				// otherwise the outcome is reported, with the success message giving the number of
				// rows and the output path.
				if (!input.isResultCancelled())
				{
					if (!input.isResultSuccess())
					{
						SystemMessage errorMsg = new SystemMessage("RIS", "", "2100", 'C', MessageFormat.format(Messages.SaveSearchResultsToFileDialog_errorSaving_l1, input.getOutputFileName()), Messages.SaveSearchResultsToFileDialog_errorSaving_l2);
						SystemMessageDialog.show(searchView.getShell(), errorMsg);
					}
					else
					{
						SystemMessage successMsg = new SystemMessage("RIS", "", "2101", 'C', Messages.getSubstitutedString(Messages.SaveSearchResultsToFileDialog_successSaving_l1, new Object[]{fullText.size(), input.getOutputFile()}), "");
						SystemMessageDialog.show(searchView.getShell(), successMsg);
					}
				}
			}
		}
	}
	
	private void saveSearchResults(SaveRemoteIndexSearchInformation info, ArrayList<String> fullText)
	{
		// success stays false unless the item resolves, the user allows any overwrite, the rows
		// are written and the item saves.
		boolean success = false;
		if (info != null)
		{
			ConnectionPath outputPath = info.getOutputFile();
			if (outputPath != null)
			{
				boolean keepGoing = true;
				// The path is resolved without creating the item; an unresolved item leaves
				// success false without a prompt.
				ISupportedBaseItem  outputFile = ConnectionManager.getBaseItemFromConnectionPath(outputPath, false, false).getResult();
				if (outputFile != null)
				{
					if (outputFile.exists())
					{
						String question = ExtendedString.substituteOneVariable(S_OVERWRITE_QUESTION, outputPath.getDisplayName());
						// Declining sets the cancelled flag, so saveAction shows no error for the
						// skipped write.
						keepGoing = MessageDialog.openQuestion(searchView.getShell(), S_CONFIRM_OVERWRITE_TITLE, question);
						info.setResultCancelled(!keepGoing);
					}
					if (keepGoing)
					{
						success = writeFile (outputFile,  fullText);
						if (success)
						{
							// save(false) is called only after the write succeeded, and both must
							// succeed.
							success = outputFile.save (false);
						}
					}
				}
			}
		}
		info.setResultSuccess(success);
	}

	public static boolean writeFile(ISupportedBaseItem outputFile, ArrayList<String> fullText)
	{
		// Returns false when either argument is null, when the item has no local replica, or when
		// an IOException occurs, which is traced rather than thrown.
		boolean writeSuccess = false;
		if (outputFile != null && fullText != null)
		{
			BufferedWriter fileWriter = null;
			try
			{
				if (!outputFile.exists())
				{
					// A missing item is created first, so the item can exist even when the write
					// then fails.
					outputFile.create();
				}
				IFile localReplica = outputFile.getLocalReplica();
				if (localReplica != null)
				{
					// FileWriter opens without append, so the replica's previous content is
					// replaced; it uses the platform default charset.
					File file = new File(localReplica.getLocation().toOSString());
					fileWriter = new BufferedWriter(
									new FileWriter(
											file
											)
											);
					for (String line : fullText)
					{
						fileWriter.write(line);
						// newLine writes the platform line separator after each row.
						fileWriter.newLine();
					}
					fileWriter.flush();
					fileWriter.close();
				}
				else
				{
					return writeSuccess;
				}
				writeSuccess = true;
			} catch (IOException e)
			{
				TPFUtilPlugin.writeTrace(RemoteIndexSearchAdditionalActions.class.getName(), "Error writing error list file: " + e.getMessage(), 20, Thread.currentThread());
			}
		}
		return writeSuccess;
	}
	
	/** 
	 * This will have a full list of expected text for the file
	 */
	private ArrayList<String> parseFullResults(Map<IAdaptable, Vector<IHostSearchResult>> results, SaveRemoteIndexSearchInformation input)
	{
		ArrayList<String> fullText = new ArrayList<String>();
		String separator = "\t";
		// Fields are joined with a tab unless the user chose another separator.
		if (!input.isUseTab())
		{
			separator = input.getOtherSeparator();
		}
		for (IAdaptable parent : results.keySet())
		{
			ISystemViewElementAdapter adapter = (ISystemViewElementAdapter)parent.getAdapter(ISystemViewElementAdapter.class);
			// Points the adapter's property source at this parent, so getPropertyValue below
			// returns this file's values; those values repeat on every row for the file.
			adapter.setPropertySourceInput(parent);
			for (IHostSearchResult line : results.get (parent))
			{
				StringBuffer lineText = new StringBuffer();
				List<IPropertyDescriptor> descriptors = input.getProperties();
				// Prefixes are matched to descriptors by index, so the list needs at least as many
				// entries as there are descriptors.
				List<String> prefixes = input.getPrefixes();

				if (input.isIncludeName())
				{
					String prefix = formatPrefix(input.getNamePrefix());
					lineText.append(prefix + adapter.getName(parent) + separator);
				}
				for (int i = 0; i < descriptors.size(); i++)
				{
					String prefix = formatPrefix(prefixes.get (i));
					lineText.append(prefix + adapter.getPropertyValue(descriptors.get(i).getId()) + separator);
				}

				if (input.isIncludeLineNumbers())
				{
					String prefix = formatPrefix(input.getLineNumbersPrefix());
					// A LineSearchResult contributes getLineText() in the line-number field; any
					// other result contributes its numeric getLine().
					if (line instanceof LineSearchResult)
					{
						LineSearchResult lineResult = (LineSearchResult)line;
						lineText.append(prefix + lineResult.getLineText() + separator);
					}
					else
					{
						lineText.append(prefix + line.getLine() + separator);
					}
				}

				if (input.isIncludeLineText())
				{
					String prefix = formatPrefix(input.getLineTextPrefix());
					lineText.append(prefix + line.getText() + separator);
				}
				// Every field ends with the separator, so the last one is cut off: with ", " the
				// row "File: a.c, Line: 12, " becomes "File: a.c, Line: 12". The cut assumes at
				// least one field was appended.
				fullText.add(lineText.toString().substring(0, (lineText.length() - separator.length())));
			}
		}
		return fullText;
	}

	private ArrayList<String> parseFileResultsOnly(Map<IAdaptable, Vector<IHostSearchResult>> results, SaveRemoteIndexSearchInformation input)
	{
		ArrayList<String> fullText = new ArrayList<String>();
		String separator = "\t";
		if (!input.isUseTab())
		{
			separator = input.getOtherSeparator();
		}
		for (IAdaptable parent : results.keySet())
		{
			ISystemViewElementAdapter adapter = (ISystemViewElementAdapter)parent.getAdapter(ISystemViewElementAdapter.class);
			// Only file-level fields are written, but still once per child result: a file with
			// three line results gives three identical rows, and a file with an empty vector gives
			// none.
			for (IHostSearchResult result : results.get (parent))
			{
				StringBuffer lineText = new StringBuffer();
				List<IPropertyDescriptor> descriptors = input.getProperties();
				List<String> prefixes = input.getPrefixes();

				if (input.isIncludeName())
				{
					String prefix = formatPrefix(input.getNamePrefix());
					lineText.append(prefix + adapter.getName(parent) + separator);
				}
				for (int i = 0; i < descriptors.size(); i++)
				{
					String prefix = formatPrefix(prefixes.get (i));
					lineText.append(prefix + adapter.getPropertyValue(descriptors.get(i).getId()) + separator);
				}
				fullText.add(lineText.toString().substring(0, (lineText.length() - separator.length())));
			}
		}
		return fullText;
	}

	private TreeMap<IAdaptable, Vector<IHostSearchResult>> getSelectionMap(TreeSelection selection, Map<IAdaptable, Vector<IHostSearchResult>> fullResults)
	{
		// A TreeMap with no comparator orders keys by natural ordering, so the file-level result
		// keys must be mutually Comparable.
		TreeMap<IAdaptable, Vector<IHostSearchResult>> results = new TreeMap<IAdaptable, Vector<IHostSearchResult>>();
		if (selection == null)
		{
			return results;
		}
		for (TreePath path : selection.getPaths())
		{
			// The first path segment is taken as the file-level parent and the last as the
			// selected item.
			Object parentSegment = path.getFirstSegment();
			Object segment = path.getLastSegment();
			if (segment instanceof RemoteIndexSearchResult)
			{
				// containsKey keeps lines already added when a file and some of its lines are both
				// selected.
				if (!results.containsKey(segment))
				{
					results.put((IAdaptable)segment, new Vector<IHostSearchResult>());
				}
			}
			else if (segment instanceof LineSearchResult)
			{
				if (!results.containsKey(parentSegment))
				{
					results.put((IAdaptable)parentSegment, new Vector<IHostSearchResult>());
				}
				Vector<IHostSearchResult> children = results.get(parentSegment);
				children.add((IHostSearchResult)segment);
			}
		}
		for (IAdaptable parent : results.keySet())
		{
			// Lines are sorted by ascending line number, whatever order they were selected in.
			Collections.sort(results.get(parent), new Comparator<IHostSearchResult>()
			{
				public int compare(IHostSearchResult first, IHostSearchResult second) 
				{
					int line0 = first.getLine();
					int line1 = second.getLine();
					return line0 - line1;
				}
			});
			if (results.get(parent).isEmpty())
			{
				results.put(parent, fullResults.get(parent));
			}
		}
		return results;
	}

	private TreeMap<IAdaptable, Vector<IHostSearchResult>> getFullMap(Tree tree, IProgressMonitor monitor)
	{
		TreeMap<IAdaptable, Vector<IHostSearchResult>> results = new TreeMap<IAdaptable, Vector<IHostSearchResult>>();
		// One unit of work per top-level item, counted for every item whether or not it is a
		// file-level result.
		monitor.beginTask(S_PARSE_JOB_TITLE, tree.getItems().length);
		for (TreeItem node : tree.getItems())
		{
			if (node.getData() instanceof RemoteIndexSearchResult)
			{
				RemoteIndexSearchResult searchResult = (RemoteIndexSearchResult)node.getData();
				Vector<IHostSearchResult> children = new Vector<IHostSearchResult>();
				boolean wasExpanded = true;
				// A collapsed node is expanded three levels before its child items are read, and
				// collapsed back to two levels afterwards to restore the view.
				if (!node.getExpanded())
				{
					wasExpanded = false;
					((SystemSearchTableView)viewer).expandToLevel(searchResult, 3);
				}
				TreeItem[] rawTargetChildren = node.getItems();
				if (rawTargetChildren != null && rawTargetChildren.length > 0)
				{
					// One file with children is enough to switch the action to line-level output.
					filesOnly = false;
					for (TreeItem child : rawTargetChildren)
					{
						// Child items whose data is not a search result are skipped.
						if (child.getData() instanceof IHostSearchResult)
						{
							children.add((IHostSearchResult)child.getData());
						}
					}
				}
				results.put(searchResult, children);
				if (!wasExpanded)
				{
					((SystemSearchTableView)viewer).collapseToLevel(searchResult, 2);
				}
			}
			monitor.worked(1);
		}
		return results;
	}

	private SaveRemoteIndexSearchInformation getSearchFieldsForPrinting(IAdaptable target)
	{
		SaveRemoteIndexSearchInformation info = new SaveRemoteIndexSearchInformation(target);
		// Printing always uses comma-and-space separated rows with the name and line number, and
		// without line text.
		info.setUseTab(false);
		info.setOtherSeparator(", ");
		info.setIncludeLineNumbers(true);
		info.setIncludeLineText(false);
		info.setIncludeName(true);
		return info;
	}

	private String formatPrefix(String prefix)
	{
		// Trims the prefix and appends a colon and a space unless its trimmed form already ends
		// with a colon: "File" becomes "File: ", "File:" becomes "File: ", and "" becomes ": ". A
		// prefix whose trimmed form ends with a colon keeps its own spacing, with one space added
		// if it has no trailing space. null is returned unchanged.
		if (prefix != null)
		{
			if (!prefix.trim().endsWith(":"))
			{
				prefix = prefix.trim() + ": ";
			}
			if (!prefix.endsWith(" "))
			{
				prefix = prefix + " ";
			}
		}
		return prefix;
	}
}
