/*
 * An Equinox application that the platform test launches. It opens a workbench whose advisor runs
 * the scenario once startup is finished, then closes the workbench. Each step of the scenario
 * appends one line to a shared StringBuilder, and start returns that text for the test to compare.
 * A Throwable from the scenario becomes a "failed:" line with its stack trace, so the comparison
 * shows the failure instead of the run hanging.
 */
package com.ibm.etools.mft.builder.ui.test.scenario;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.search.ui.ISearchPageContainer;
import org.eclipse.search.ui.ISearchResultViewPart;
import org.eclipse.search.ui.NewSearchUI;
import org.eclipse.search.ui.text.AbstractTextSearchResult;
import org.eclipse.search.ui.text.Match;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.ide.IDE;

import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.builder.ui.internal.actions.RenameResourceValidator;
import com.ibm.etools.mft.builder.ui.internal.actions.ResourceSortAction;
import com.ibm.etools.mft.builder.ui.navigator.dialogs.ContainerSelectionDialog;
import com.ibm.etools.mft.builder.ui.navigator.internal.ResourceSorter;
import com.ibm.etools.mft.builder.ui.navigator.internal.ResourceTreeViewer;
import com.ibm.etools.mft.builder.ui.search.ISymbolElement;
import com.ibm.etools.mft.uri.URIPlugin;

/**
 * In the workbench, as a user of a flow tool built on the builder UI: the flow navigator over a
 * project Shop (flows/Main.msgflow, flows/Sub.msgflow, an empty backup folder); Copy of Main.msgflow
 * and Paste into backup through the view's Copy and Paste handlers; renaming Main.msgflow to the name
 * of its sibling (the harmless mistake: refused); sorting by type; the container selection dialog;
 * the quick fix of a project builder error; and the symbol search page: an empty pattern cannot be
 * searched (the harmless mistake), a misspelt flow name finds nothing, "Ma*" finds Main in the
 * Search view.
 */
public class BuilderUiApplication implements IApplication {

	public Object start(IApplicationContext context) throws Exception {
		final StringBuilder out = new StringBuilder();
		final Display display = PlatformUI.createDisplay();
		try {
			PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				public String getInitialWindowPerspectiveId() {
					return null;
				}

				public void initialize(IWorkbenchConfigurer configurer) {
					// Registers the IDE's adapters for workspace resources, so resources shown in
					// the views adapt as they do in the IDE.
					IDE.registerAdapters();
				}

				public void postStartup() {
					try {
						scenario(display, out);
					}
					catch (Throwable e) {
						StringWriter w = new StringWriter();
						e.printStackTrace(new PrintWriter(w));
						out.append("failed: ").append(w).append("\n");
					}
					// Closing the workbench makes createAndRunWorkbench return, which lets start
					// return the collected text.
					PlatformUI.getWorkbench().close();
				}
			});
		}
		finally {
			display.dispose();
		}
		return out.toString();
	}

	/**
	 * The steps run in the order of the lines in EXPECTED. The Copy and Paste step must come
	 * before the navigator's later steps, and the symbols must be added before the search runs.
	 */
	static void scenario(Display display, StringBuilder out) throws Exception {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject shop = root.getProject("Shop");
		shop.create(null);
		shop.open(null);
		IFolder flows = shop.getFolder("flows");
		flows.create(true, true, null);
		IFolder backup = shop.getFolder("backup");
		backup.create(true, true, null);
		IFile main = file(flows, "Main.msgflow");
		IFile sub = file(flows, "Sub.msgflow");

		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// The view id must match the one registered in the scenario's plugin.xml and the one
		// FlowNavigatorView passes to createPartControl.
		FlowNavigatorView view = (FlowNavigatorView) page.showView("test.builderui.navigator");
		ResourceTreeViewer viewer = (ResourceTreeViewer) view.getSite().getSelectionProvider();
		// Expanding first creates tree items for every level before items() reads their text.
		viewer.expandAll();
		// Only the Shop item is printed, so other workspace projects cannot change the output.
		// Each level of depth adds one "/", as in "Shop /flows //Main.msgflow".
		out.append("navigator:").append(items(shopItems(viewer.getTree().getItems(), shop), "")).append("\n");

		IActionBars bars = view.getViewSite().getActionBars();
		IAction copy = bars.getGlobalActionHandler(ActionFactory.COPY.getId());
		IAction paste = bars.getGlobalActionHandler(ActionFactory.PASTE.getId());
		// Each selection is set before isEnabled is read, since the handlers' enablement depends
		// on the current selection. Copy runs on Main.msgflow and Paste on backup.
		viewer.setSelection(new StructuredSelection(main), true);
		out.append("Copy on Main.msgflow enabled ").append(copy.isEnabled()).append("\n");
		copy.run();
		viewer.setSelection(new StructuredSelection(backup), true);
		out.append("Paste on backup enabled ").append(paste.isEnabled()).append("\n");
		paste.run();
		out.append("backup/Main.msgflow exists ").append(backup.getFile("Main.msgflow").exists()).append("\n");

		// isValid returns null for an allowed name and an error message otherwise. The three calls
		// cover a sibling's name, the current name and a new name.
		RenameResourceValidator rename = new RenameResourceValidator(main, viewer);
		out.append("rename Main.msgflow to Sub.msgflow: ").append(rename.isValid("Sub.msgflow")).append("\n");
		out.append("rename Main.msgflow to Main.msgflow: ").append(rename.isValid("Main.msgflow")).append("\n");
		out.append("rename Main.msgflow to Orders.msgflow: ").append(rename.isValid("Orders.msgflow")).append("\n");

		// The action is given sort type 1; the viewer's ResourceSorter must then report type 1.
		new ResourceSortAction(viewer, 1).run();
		out.append("sorted by type ").append(((ResourceSorter) viewer.getSorter()).getType() == 1).append("\n");

		Shell shell = view.getSite().getShell();
		ContainerSelectionDialog dialog = new ContainerSelectionDialog(shell, root, view.getContainerContentProvider(),
				StructuredSelection.EMPTY, "Move Resources", "Select the destination:");
		// A non-blocking open returns at once, so the dialog's shell can be searched for its Tree
		// and then closed.
		dialog.setBlockOnOpen(false);
		dialog.open();
		Tree tree = find(dialog.getShell(), Tree.class);
		out.append("dialog \"").append(dialog.getShell().getText()).append("\" offers Shop ").append(shopItems(tree.getItems(), shop).length == 1).append("\n");
		dialog.close();

		// An error marker of the URI plug-in's project-builder type. Its first quick fix is run,
		// and the marker is expected to be gone afterwards.
		IMarker marker = shop.createMarker("com.ibm.etools.mft.uri.errorInProjectBuilders");
		marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
		IMarkerResolution[] fixes = IDE.getMarkerHelpRegistry().getResolutions(marker);
		out.append("quick fixes:");
		for (int i = 0; i < fixes.length; i++) {
			out.append(" ").append(fixes[i].getLabel());
		}
		out.append("\n");
		fixes[0].run(marker);
		out.append("builder error marker left ").append(marker.exists()).append("\n");

		SymbolTable symbols = (SymbolTable) URIPlugin.getInstance().getDependencyGraphSchema().getTable("Builder.SymbolTable");
		// Symbols for Main and Sub are put straight into the symbol table, so the search has data
		// without a build.
		symbols.addSymbol(main, "flow://orders#Main", "0", "", "", "", 1);
		symbols.addSymbol(sub, "flow://orders#Sub", "0", "", "", "", 1);
		// A one-element array lets the anonymous container record the page's enablement so the
		// scenario can read it.
		final boolean[] enabled = new boolean[1];
		Shell searchShell = new Shell(shell);
		// The search page is built in a plain child shell with a stub container instead of the
		// workbench search dialog.
		FlowSearchPage searchPage = new FlowSearchPage();
		searchPage.setContainer(container(enabled));
		searchPage.createControl(searchShell);
		searchPage.setVisible(true);
		Combo pattern = find(searchShell, Combo.class);
		// the user limits the search to declarations
		java.util.List<Button> buttons = new java.util.ArrayList<Button>();
		// Only the radio button labelled "&Declarations" (the "&" marks the mnemonic) stays
		// selected, so only declarations are searched.
		all(searchShell, Button.class, buttons);
		for (Button b : buttons) {
			if ((b.getStyle() & SWT.RADIO) != 0) {
				b.setSelection(b.getText().equals("&Declarations"));
			}
		}
		// An empty pattern must turn performing the search off, so false is expected.
		pattern.setText("");
		out.append("search \"\" possible ").append(enabled[0]).append("\n");
		search(display, searchPage, pattern, "Mian", enabled, out);
		search(display, searchPage, pattern, "Ma*", enabled, out);
		ISearchResultViewPart searchView = NewSearchUI.getSearchResultView();
		// If no search result view exists, "null" is printed instead of a page class name.
		out.append("search view page ").append(searchView == null ? null : searchView.getActivePage().getClass().getSimpleName()).append("\n");
		searchShell.dispose();
	}

	/**
	 * Records whether searching is allowed for the text, then starts the search. The loop keeps
	 * the UI event loop running until FlowSearchPage.lastQuery is set and has finished, or until
	 * 20000 ms have passed. The second loop then handles any pending events before the result is
	 * read. Each match is printed as " | text in path".
	 */
	private static void search(Display display, FlowSearchPage page, Combo pattern, String text, boolean[] enabled, StringBuilder out) {
		pattern.setText(text);
		out.append("search \"").append(text).append("\" possible ").append(enabled[0]);
		page.performAction();
		long end = System.currentTimeMillis() + 20000;
		while ((FlowSearchPage.lastQuery == null || NewSearchUI.isQueryRunning(FlowSearchPage.lastQuery)) && System.currentTimeMillis() < end) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		while (display.readAndDispatch()) {
		}
		AbstractTextSearchResult result = (AbstractTextSearchResult) FlowSearchPage.lastQuery.getSearchResult();
		out.append(": ").append(result.getLabel());
		Object[] elements = result.getElements();
		for (int i = 0; i < elements.length; i++) {
			Match[] matches = result.getMatches(elements[i]);
			for (int j = 0; j < matches.length; j++) {
				ISymbolElement e = (ISymbolElement) matches[j].getElement();
				out.append(" | ").append(e.getText()).append(" in ").append(e.getFile().getFullPath());
			}
		}
		out.append("\n");
	}

	private static ISearchPageContainer container(final boolean[] enabled) {
		// A minimal container with workspace scope and an empty selection. Only
		// setPerformActionEnabled has an effect; the other setters do nothing.
		return new ISearchPageContainer() {
			public ISelection getSelection() {
				return StructuredSelection.EMPTY;
			}

			public IRunnableContext getRunnableContext() {
				return PlatformUI.getWorkbench().getProgressService();
			}

			public void setPerformActionEnabled(boolean state) {
				enabled[0] = state;
			}

			public int getSelectedScope() {
				return ISearchPageContainer.WORKSPACE_SCOPE;
			}

			public void setSelectedScope(int scope) {
			}

			public boolean hasValidScope() {
				return true;
			}

			public void setActiveEditorCanProvideScopeSelection(boolean state) {
			}

			public IEditorInput getActiveEditorInput() {
				return null;
			}

			public IWorkingSet[] getSelectedWorkingSets() {
				return null;
			}

			public void setSelectedWorkingSets(IWorkingSet[] workingSets) {
			}

			public String[] getSelectedProjectNames() {
				return new String[0];
			}
		};
	}

	private static IFile file(IFolder folder, String name) throws Exception {
		IFile f = folder.getFile(name);
		// Each flow file holds "<flow/>" in UTF-8; force is true.
		f.create(new ByteArrayInputStream("<flow/>".getBytes("UTF-8")), true, null);
		return f;
	}

	private static String items(TreeItem[] items, String indent) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < items.length; i++) {
			s.append(" ").append(indent).append(items[i].getText());
			// Expanding each item makes its children available before the recursive call reads
			// them.
			items[i].setExpanded(true);
			String children = items(items[i].getItems(), indent + "/");
			s.append(children);
		}
		return s.toString();
	}

	/**
	 * Returns the item whose data is the Shop project, or an empty array if there is none. In that
	 * case items() prints nothing and the dialog check prints false.
	 */
	private static TreeItem[] shopItems(TreeItem[] items, IProject shop) {
		for (int i = 0; i < items.length; i++) {
			if (shop.equals(items[i].getData())) {
				return new TreeItem[] { items[i] };
			}
		}
		return new TreeItem[0];
	}

	/**
	 * Collects, in pre-order, every control in the tree below c that is an instance of type.
	 */
	private static <T> void all(Control c, Class<T> type, java.util.List<T> found) {
		if (type.isInstance(c)) {
			found.add(type.cast(c));
		}
		if (c instanceof Composite) {
			Control[] children = ((Composite) c).getChildren();
			for (int i = 0; i < children.length; i++) {
				all(children[i], type, found);
			}
		}
	}

	/**
	 * Returns the first control in pre-order that is an instance of type, or null if there is
	 * none.
	 */
	private static <T> T find(Control c, Class<T> type) {
		if (type.isInstance(c)) {
			return type.cast(c);
		}
		if (c instanceof Composite) {
			Control[] children = ((Composite) c).getChildren();
			for (int i = 0; i < children.length; i++) {
				T found = find(children[i], type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public void stop() {
	}
}
