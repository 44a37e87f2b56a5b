/*
 * Shows the changes a refactoring would make as a wizard preview page, then either performs them
 * on finish, copies an impact report to the clipboard, or hands the result to a results view.
 * setChange must run before createControl, since every later step builds its tree root from the
 * stored change through getPreviewTreeViewerInput. createControl fills an operation table with the
 * top-level elements from a WIDChangeElementContentProvider. Below the table sit two trees showing
 * the leaf changes found under each operation's primary and secondary categories. Selecting rows
 * in the operation table swaps the input of both trees. The static report builders (HTML and
 * tab-separated text) use the same leaf-collection helpers as the tree content providers, so the
 * report and the trees list the same leaves.
 */
package com.ibm.etools.mft.refactor.ui.pages;

import com.ibm.etools.mft.refactor.ui.RefactorUIPluginMessages;
import com.ibm.etools.mft.refactor.ui.change.WIDArgumentChangeCategory;
import com.ibm.etools.mft.refactor.ui.change.WIDChangeElement;
import com.ibm.etools.mft.refactor.ui.change.WIDChangeElementContentProvider;
import com.ibm.etools.mft.refactor.ui.change.WIDChangeElementLabelProvider;
import com.ibm.etools.mft.refactor.ui.change.WIDPrimaryChangeCategory;
import com.ibm.etools.mft.refactor.ui.change.WIDRootChangeElement;
import com.ibm.etools.mft.refactor.ui.change.WIDSecondaryChangeCategory;
import com.ibm.etools.mft.refactor.ui.dialogs.MBRefactoringWizardDialog;
import com.ibm.etools.mft.refactor.ui.util.ImpactAnalysisTableDescription;
import com.ibm.etools.mft.refactor.ui.views.ImpactAnalysisResultsView;
import com.ibm.etools.mft.refactor.ui.wizards.MBRefactoringWizard;
import com.ibm.wbit.refactor.Refactoring;

import java.io.StringWriter;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.PerformChangeOperation;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.internal.ui.refactoring.FinishResult;
import org.eclipse.ltk.internal.ui.refactoring.IPreviewWizardPage;
import org.eclipse.ltk.internal.ui.refactoring.InternalAPI;
import org.eclipse.ltk.internal.ui.refactoring.RefactoringUIMessages;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.HTMLTransfer;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Restriction warnings are suppressed because the page implements and calls internal LTK
 * refactoring UI types: IPreviewWizardPage, FinishResult and InternalAPI.
 */
@SuppressWarnings("restriction")
public class WIDPreviewWizardPage extends MBRefactoringWizardPage implements IPreviewWizardPage {

	// Pointer to the refactoring's change object for the Preview page
	private Change fChange;

	// Pointer to the refactoring's modified change object
	private CompositeChange fTreeViewerInputChange;

	// Pointer to the full SWT UI
	private Control fStandardPage;

	// Pointer to the top table viewer, which lists the operations
	protected TableViewer fOperationTableViewer;

	// Pointer to the middle table viewer, which lists the primary changes
	protected TreeViewer fPrimaryTreeViewer;

	// Pointer to the bottom table viewer on the control, which is the Tree Viewer for secondary changes 
	protected TreeViewer fSecondaryTreeViewer;

	// Holds on the native SWT Clipboard view for use in the copy button event listener
	protected Clipboard fClipboard;

	// Reference to the underlying tree view's content provider, to be used to determine the differentiation between primary and secondary data items
	protected ITreeContentProvider fPreviewPageTreeBaseContentProvider;

	// Class used to sort the operation table
	protected class OperationTableComparator extends ViewerComparator {
		public OperationTableComparator() {
			super();
		}

		/**
		 * Orders operations by the text the operation table's own label provider gives each one,
		 * passing those two strings to the inherited comparison rather than the operation objects
		 * themselves.
		 */
		public int compare(Viewer viewer, Object o1, Object o2) {
			return super.compare(viewer, ((ILabelProvider) fOperationTableViewer.getLabelProvider()).getText(o1),
					((ILabelProvider) fOperationTableViewer.getLabelProvider()).getText(o2));
		}
	}

	// Class used to sort the primary and secondary portion of the view, need to check which column is being sorted on and sort accordingly
	protected class ChangeTableComparator extends ViewerComparator {

		// Keeps track of what direction the user is sorting with
		public boolean fForward = true;
		
		// Set which direction the sort occurs in
		public void setDirection(boolean forward) {
			// true means ascending; the header listeners set this before refreshing the viewer,
			// and compare reads it on every comparison.
			fForward = forward;
		}
		
		// Returns which direction the sort occurs in
		public boolean getDirection() {
			return fForward;
		}

		// Determines which column is being sorted and sorts accordingly
		public int compare(Viewer viewer, Object o1, Object o2) {

			// Column currently sorted on
			TreeColumn sortColumn = ((TreeViewer) viewer).getTree().getSortColumn();

			// If there is no sort set on a column, fall back to the first column
			if (sortColumn == null)
				sortColumn = ((TreeViewer) viewer).getTree().getColumn(0);

			// Get the label provider of the sort column as the basis for sorting
			Object labelProvider = getLabelProvider(sortColumn);

			// If the provider exists, use it to perform the sorting
			if (fForward) {
				// Ascending: compare on the sort column's text first, and on a tie walk the
				// columns in creation order, stopping at the first that differs. Example: sorted
				// by Path with equal paths, column 0 (resource) decides next, then project, and so
				// on. Revisiting the sort column in the loop only repeats the tie.
				if (labelProvider != null && labelProvider instanceof ILabelProvider) {
					int compareResult = super.compare(viewer, ((ILabelProvider) labelProvider).getText(o1), ((ILabelProvider) labelProvider).getText(o2));
					for (int i = 0; i < ((TreeViewer) viewer).getTree().getColumnCount(); i++) {
						if (compareResult != 0)
							break;

						TreeColumn nextColumn = ((TreeViewer) viewer).getTree().getColumn(i);
						Object nextLabelProvider = getLabelProvider(nextColumn);
						if (nextLabelProvider != null && nextLabelProvider instanceof ILabelProvider)
							compareResult = super.compare(viewer, ((ILabelProvider) nextLabelProvider).getText(o1), ((ILabelProvider) nextLabelProvider).getText(o2));
					}

					return compareResult;
				}

				// A column with no ChangeTableColumnLabelProvider in its data falls back to the
				// inherited element comparison.
				return super.compare(viewer, o1, o2);
			} else {
				if (labelProvider != null && labelProvider instanceof ILabelProvider) {
					// Descending: the same sort-column-then-tie-break walk as the ascending
					// branch, with every text comparison taking o2 before o1 so each result is
					// reversed.
					int compareResult = super.compare(viewer, ((ILabelProvider) labelProvider).getText(o2), ((ILabelProvider) labelProvider).getText(o1));
					for (int i = 0; i < ((TreeViewer) viewer).getTree().getColumnCount(); i++) {
						if (compareResult != 0)
							break;

						TreeColumn nextColumn = ((TreeViewer) viewer).getTree().getColumn(i);
						Object nextLabelProvider = getLabelProvider(nextColumn);
						if (nextLabelProvider != null && nextLabelProvider instanceof ILabelProvider)
							compareResult = super.compare(viewer, ((ILabelProvider) nextLabelProvider).getText(o2), ((ILabelProvider) nextLabelProvider).getText(o1));
					}

					return compareResult;
				}

				return super.compare(viewer, o1, o2);
			}
		}
	}

	// Input to the tree in the Preview page
	protected class ChangeTableInput {
		// List of operations to show changes for
		protected Object[] fOperations = null;

		// Constructor
		protected ChangeTableInput(Object[] operations) {
			// Stores the array as given; the content providers iterate it and read its length, so
			// it must not be null.
			fOperations = operations;
		}
	}

	// This class controls the contents of the Preview page's primary changes pane
	protected class PrimaryChangeTableContentProvider implements ITreeContentProvider {
		// Reference to the provider that returns the root/source change object contents
		protected WIDChangeElementContentProvider fOldTreeContentProvider;

		// Stash away the input change object for reference by getParent
		protected Object fInput;

		// Constructor
		protected PrimaryChangeTableContentProvider(WIDChangeElementContentProvider oldTreeContentProvider) {
			fOldTreeContentProvider = oldTreeContentProvider;
		}

		// Returns the list of primary children of the given element (if the given element is a ChangeTableInput element, and if not simply returns an empty array)
		public Object[] getChildren(Object inputElement) {
			// Gathers the leaves under the primary category of every operation into one set, so a
			// leaf reached from two operations appears once. Entries that are not
			// WIDArgumentChangeCategory are skipped. The array comes out in set order, and the
			// viewer's ChangeTableComparator sorts it afterwards.
			if (inputElement instanceof ChangeTableInput) {
				ChangeTableInput input = (ChangeTableInput) inputElement;
				HashSet<WIDChangeElement> hitLeafSet = new HashSet<WIDChangeElement>();
				for (Object nextOperation : input.fOperations)
					if (nextOperation instanceof WIDArgumentChangeCategory)
						getPrimaryElements(fOldTreeContentProvider, (WIDArgumentChangeCategory) nextOperation, hitLeafSet);
				return hitLeafSet.toArray();
			}

			// Any other element, including the leaves themselves, has no children, so the tree is
			// one level deep.
			return new Object[0];
		}

		// Returns the parent object of the given element (which is the change object root in this case)
		public Object getParent(Object element) {
			// The input object is the root and has no parent; every other element reports the
			// stored input as its parent.
			if (element instanceof ChangeTableInput)
				return null;

			return fInput;
		}

		// Determines if the given element has any children, returns true if and only if it is a ChangeTableInput element and contains nested elements
		public boolean hasChildren(Object element) {
			// Decided from the operation count, not the leaf count, so an input whose operations
			// have no primary leaves still reports children.
			if (element instanceof ChangeTableInput) {
				if (((ChangeTableInput) element).fOperations.length > 0)
					return true;
			}

			return false;
		}

		// Fetches the top level elements for the tree (so in this case returns the list of primary child objects)
		public Object[] getElements(Object inputElement) {
			// The viewer's top level is the same flat leaf list that getChildren builds for the
			// input.
			return getChildren(inputElement);
		}

		// Disposes of any resources allocated
		public void dispose() {
		}

		// Processes input changes to the view
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// Kept only so getParent can answer for leaf elements.
			fInput = newInput;
		}
	}

	// This class controls the contents of the Preview page's bottom pane
	protected class SecondaryChangeTableContentProvider implements ITreeContentProvider {
		// Reference to the provider that returns the root/source change object contents
		protected WIDChangeElementContentProvider fOldTreeContentProvider;

		// Constructor
		protected SecondaryChangeTableContentProvider(WIDChangeElementContentProvider oldTreeContentProvider) {
			fOldTreeContentProvider = oldTreeContentProvider;
		}

		// Returns the list of secondary children of the given element (if the given element is a ChangeTableInput element, and if not simply returns an empty array)
		public Object[] getChildren(Object inputElement) {
			// Same collection as the primary provider, but it descends only into secondary
			// categories.
			if (inputElement instanceof ChangeTableInput) {
				ChangeTableInput input = (ChangeTableInput) inputElement;
				HashSet<WIDChangeElement> hitLeafSet = new HashSet<WIDChangeElement>();
				for (Object nextOperation : input.fOperations)
					if (nextOperation instanceof WIDArgumentChangeCategory)
						getSecondaryElements(fOldTreeContentProvider, (WIDArgumentChangeCategory) nextOperation, hitLeafSet);
				return hitLeafSet.toArray();
			}

			return new Object[0];
		}

		// Elements in this pane have no parent
		public Object getParent(Object element) {
			// Leaves are shown flat with no parent link, unlike the primary provider.
			return null;
		}

		/**
		 * Like the primary provider, this counts operations rather than secondary leaves.
		 */
		public boolean hasChildren(Object element) {
			if (element instanceof ChangeTableInput) {
				if (((ChangeTableInput) element).fOperations.length > 0)
					return true;
			}

			return false;
		}

		// Fetches the top level elements for the tree (so in this case returns the list of secondary child objects)
		public Object[] getElements(Object inputElement) {
			// Top-level elements are the secondary leaves of the input.
			return getChildren(inputElement);
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	// Constructor
	public WIDPreviewWizardPage() {
		// "PreviewPage" is the page name the wizard uses to identify it; the description text
		// comes from the LTK message bundle.
		super("PreviewPage"); //$NON-NLS-1$
		setDescription(RefactoringUIMessages.PreviewWizardPage_description_z);
	}

	// Storage space for the full change object
	@Override
	public void setChange(Change change) {
		// The same change object is ignored, so the wrapper composite is not rebuilt on a repeated
		// call.
		if (fChange == change)
			return;

		fChange = change;
		// A composite change is used directly. Any other change is wrapped in a new composite so
		// getPreviewTreeViewerInput always has a CompositeChange to build its root from.
		if (fChange instanceof CompositeChange)
			fTreeViewerInputChange = (CompositeChange) fChange;
		else {
			fTreeViewerInputChange = new CompositeChange("Dummy Change"); //$NON-NLS-1$
			fTreeViewerInputChange.add(fChange);
		}
	}

	// Access point to the stored full change object
	public Change getChange() {
		// Returns the change as set, not the wrapping composite.
		return fChange;
	}

	// Creates a content provider to be used by the preview page's TreeViewer
	protected ITreeContentProvider createTreeContentProvider() {
		// The cast assumes the owning wizard is an MBRefactoringWizard whose refactoring is a
		// Refactoring; the provider needs both the refactoring's arguments and the refactoring
		// itself.
		Refactoring refactoring = (Refactoring) ((MBRefactoringWizard) getWizard()).getRefactoring();
		return new WIDChangeElementContentProvider(refactoring.getArguments(), refactoring);
	}

	// Creates a label provider to be used by the preview page's TreeViewer
	protected ILabelProvider createTreeLabelProvider() {
		// The operation table uses this provider; createControl applies it right after building
		// the content provider.
		return new WIDChangeElementLabelProvider();
	}

	// Performs the change and reports a fatal validation error, if any
	@Override
	public boolean performFinish() {
		// Runs the stored change through the wizard's internal finish. An exception result returns
		// true, letting the wizard close, while an interrupted run returns false and keeps the
		// page open.
		PerformChangeOperation op = new PerformChangeOperation(fChange);

		FinishResult result = getRefactoringWizard().internalPerformFinish(InternalAPI.INSTANCE, op);
		if (result.isException())
			return true;
		if (result.isInterrupted())
			return false;

		// The validation status is read only after the operation has run; a null status is treated
		// like no error.
		RefactoringStatus status = op.getValidationStatus();

		// A fatal validation error is reported in a dialog titled with the wizard's window title,
		// and finishing still returns true.
		if (status != null && status.hasFatalError()) {
			MBRefactoringWizard wizard = (MBRefactoringWizard) getRefactoringWizard();
			MessageDialog.openError(wizard.getShell(), wizard.getWindowTitle(),
					RefactoringUIMessages.bind(RefactoringUIMessages.RefactoringUI_cannot_execute, status
							.getMessageMatchingSeverity(RefactoringStatus.FATAL)));
			return true;
		}

		return true;
	}

	// Stopping flag for wizard navigation
	@Override
	public boolean canFlipToNextPage() {
		// Always false, so no Next step is offered from the preview.
		return false;
	}

	// Creates the control for this page
	@Override
	public void createControl(Composite parent) {
		// Dialog units are initialized before any controls are built, so size conversions inside
		// the page creation are based on the parent's font.
		initializeDialogUnits(parent);

		fStandardPage = createStandardPreviewPage(parent);
		setControl(fStandardPage);
		// The clipboard is bound to the parent's display and kept for the copy button handler.
		fClipboard = new Clipboard(parent.getDisplay());

		// Attaches the impact analysis help context to the whole wizard shell.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent.getShell(), "com.ibm.etools.mft.refactor.ui.ImpactAnalysisResult"); //$NON-NLS-1$
	}

	// Creates the standard UI page, with scrolling enabled
	private Composite createStandardPreviewPage(Composite parent) {
		// The scrolled composite expands its content to fill the space it has. Its minimum size,
		// set at the end of this method from the laid-out content, decides when scroll bars
		// appear.
		ScrolledComposite sc2 = new ScrolledComposite(parent, SWT.V_SCROLL | SWT.H_SCROLL);
		sc2.setExpandHorizontal(true);
		sc2.setExpandVertical(true);
		sc2.setAlwaysShowScrollBars(false);
		sc2.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));
		GridLayout layout3 = new GridLayout();
		layout3.marginHeight = 0;
		layout3.marginWidth = 0;
		sc2.setLayout(layout3);
		
		// Single-column grid that stacks, top to bottom, the operation label and table, a
		// separator, and the sash holding both trees.
		Composite c1 = new Composite(sc2, SWT.NONE);
		GridLayout layout2 = new GridLayout();
		layout2.marginHeight = 0;
		layout2.marginWidth = 0;
		c1.setLayout(layout2);
		GridData layoutData2 = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		layoutData2.horizontalIndent = 0;
		layoutData2.verticalIndent = 0;
		c1.setLayoutData(layoutData2);
		sc2.setContent(c1);
		
		Label l1 = new Label(c1, SWT.NONE);
		l1.setText(RefactorUIPluginMessages.NEW_REFACTORING_PREVIEW_PAGE_OPERATION_LIST_TITLE);

		// Multi-select table; its selection drives what both trees below show, through the
		// listener added further down.
		fOperationTableViewer = new TableViewer(new Table(c1, SWT.V_SCROLL | SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER));
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		layoutData.horizontalSpan = 1;
		layoutData.widthHint = 300;
		fOperationTableViewer.getTable().setLayoutData(layoutData);
		fOperationTableViewer.setComparator(new OperationTableComparator());

		Label l2 = new Label(c1, SWT.HORIZONTAL | SWT.SEPARATOR);
		l2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The primary pane is added first and the secondary pane second; their split is set by
		// setWeights once both exist.
		SashForm primaryOverSecondarySashForm = new SashForm(c1, SWT.HORIZONTAL | SWT.VERTICAL);
		GridData layoutData2b = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		layoutData2b.horizontalIndent = 0;
		layoutData2b.verticalIndent = 0;
		primaryOverSecondarySashForm.setLayoutData(layoutData2b);
		primaryOverSecondarySashForm.setSashWidth(10);

		Composite c2 = new Composite(primaryOverSecondarySashForm, SWT.NONE);
 		GridData layoutData3 = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
 		layoutData3.horizontalIndent = 0;
 		layoutData3.verticalIndent = 0;
 		c2.setLayoutData(layoutData3);
		GridLayout layout3b = new GridLayout();
		layout3b.marginHeight = 0;
		layout3b.marginWidth = 0;
		c2.setLayout(layout3b);

		Label l3a = new Label(c2, SWT.NONE);
		l3a.setText(RefactorUIPluginMessages.NEW_REFACTORING_PREVIEW_PAGE_PRIMARY_TABLE_TITLE);

		// Each tree viewer gets its own ChangeTableComparator instance, so each tree keeps its own
		// sort direction.
		fPrimaryTreeViewer = new TreeViewer(new Tree(c2, SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER));
		fPrimaryTreeViewer.getTree().setLinesVisible(true);
		fPrimaryTreeViewer.setComparator(new ChangeTableComparator());

		GridData layoutData3a = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		layoutData3a.horizontalSpan = 1;
		layoutData3a.heightHint = 120;
		layoutData3a.widthHint = 300;
		// Adds the five columns and a header-click listener that sorts this tree only.
		createColumns(fPrimaryTreeViewer, getPrimaryHeaderListener());
		fPrimaryTreeViewer.getTree().setLayoutData(layoutData3a);

		Composite c3 = new Composite(primaryOverSecondarySashForm, SWT.NONE);
		GridData layoutData4 = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		layoutData4.horizontalIndent = 0;
		layoutData4.verticalIndent = 0;
		c3.setLayoutData(layoutData4);
		GridLayout layout4 = new GridLayout();
		layout4.marginHeight = 0;
		layout4.marginWidth = 0;
		c3.setLayout(layout4);

		Label l4a = new Label(c3, SWT.NONE);
		l4a.setText(RefactorUIPluginMessages.NEW_REFACTORING_PREVIEW_PAGE_SECONDARY_TABLE_TITLE);

		fSecondaryTreeViewer = new TreeViewer(new Tree(c3, SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER));
		fSecondaryTreeViewer.getTree().setLinesVisible(true);
		fSecondaryTreeViewer.setComparator(new ChangeTableComparator());

		GridData layoutData4a = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		layoutData4a.horizontalSpan = 1;
		layoutData4a.heightHint = 150;
		layoutData4a.widthHint = 300;
		createColumns(fSecondaryTreeViewer, getSecondaryHeaderListener());
		fSecondaryTreeViewer.getTree().setLayoutData(layoutData4a);

		// A 3:5 split gives the primary pane three eighths of the sash height, for example 240 of
		// 640 pixels.
		primaryOverSecondarySashForm.setWeights(new int[] {3, 5});

		// Buttons
		Button copyButton = ((MBRefactoringWizardDialog) ((MBRefactoringWizard) getWizard()).getRefactoringDialog()).getCopyToClipboardButton();
		// The copy and view buttons belong to the dialog's button bar, not to this page. Here they
		// get their text, are shown, and are placed before Cancel.
		copyButton.setText(RefactorUIPluginMessages.NEW_REFACTORING_PREVIEW_PAGE_COPY_ANALYSIS_BUTTON_NAME);

		copyButton.setVisible(true);
		copyButton.moveAbove(((MBRefactoringWizardDialog) ((MBRefactoringWizard) getWizard()).getRefactoringDialog()).getCancelButton());
		// The width hint is raised to the button's preferred width but never lowered. For example,
		// a hint of 75 with text needing 110 becomes 110.
		Point buttonPointA = copyButton.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		((GridData) copyButton.getLayoutData()).widthHint = Math.max(((GridData) copyButton.getLayoutData()).widthHint, buttonPointA.x);

		Button viewButton = ((MBRefactoringWizardDialog) ((MBRefactoringWizard) getWizard()).getRefactoringDialog()).getShowInViewButton();
		viewButton.setText(RefactorUIPluginMessages.NEW_REFACTORING_PREVIEW_PAGE_SHOW_IN_VIEW_BUTTON_NAME);

		viewButton.setVisible(true);
		// Placing the view button above the copy button gives the order view, copy, Cancel.
		viewButton.moveAbove(copyButton);
		Point buttonPointB = viewButton.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		((GridData) viewButton.getLayoutData()).widthHint = Math.max(((GridData) viewButton.getLayoutData()).widthHint, buttonPointB.x);

		// The button bar is resized and its parent laid out again because the buttons were shown
		// and widened after the dialog's own layout.
		viewButton.getParent().setSize(viewButton.getParent().computeSize(SWT.DEFAULT, SWT.DEFAULT));
		viewButton.getParent().getParent().layout(true);

		// The content provider is built from the wizard's refactoring and kept in a field. The
		// clipboard copy reuses it, and so does the selection listener when it restores all
		// operations.
		fPreviewPageTreeBaseContentProvider = createTreeContentProvider();
		fOperationTableViewer.setLabelProvider(createTreeLabelProvider());
		// Needs setChange to have run already; otherwise the root is null. Operations are added
		// one by one and the table's comparator keeps them in label order.
		Object[] operations = fPreviewPageTreeBaseContentProvider.getElements(getPreviewTreeViewerInput());
		for (Object operation : operations)
			fOperationTableViewer.add(operation);

		// The cast relies on createTreeContentProvider returning a
		// WIDChangeElementContentProvider.
		fPrimaryTreeViewer.setContentProvider(new PrimaryChangeTableContentProvider(((WIDChangeElementContentProvider) fPreviewPageTreeBaseContentProvider)));
		// Both trees start with every operation, so all primary and secondary changes are shown
		// until the user selects rows.
		fPrimaryTreeViewer.setInput(new ChangeTableInput(operations));

		fSecondaryTreeViewer.setContentProvider(new SecondaryChangeTableContentProvider(((WIDChangeElementContentProvider) fPreviewPageTreeBaseContentProvider)));
		fSecondaryTreeViewer.setInput(new ChangeTableInput(operations));

		// An empty selection restores the full operation list, so deselecting everything shows all
		// changes again rather than none.
		fOperationTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection currSelection = (IStructuredSelection) event.getSelection();
				Object[] currSelectionArray = currSelection.toArray();
				if (currSelectionArray.length == 0)
					currSelectionArray = fPreviewPageTreeBaseContentProvider.getElements(getPreviewTreeViewerInput());
				// A new input object makes each tree rebuild its leaf set, and the comparator
				// re-sorts it using the current header state.
				fPrimaryTreeViewer.setInput(new ChangeTableInput(currSelectionArray));
				fSecondaryTreeViewer.setInput(new ChangeTableInput(currSelectionArray));
			}
		});

		// Default selection (such as pressing Enter on the button) is handled the same as a click.
		copyButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}

			public void widgetSelected(SelectionEvent e) {
				copyPreviewPageInformationToClipboard();
			}
		});

		viewButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}

			public void widgetSelected(SelectionEvent e) {
				// Opens the results view and then closes the dialog.
				showResultsInImpactAnalysisResultsView();
			}
		});

		// The dialog font is applied before measuring, so the content's minimum size, used as the
		// scroll threshold, reflects the final font.
		Dialog.applyDialogFont(c1); // apply dialog font
		Point point = c1.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		c1.setSize(point);
		sc2.setMinSize(point);
		c1.layout(true);
		sc2.layout(true);

		return sc2;
	}

	/**
	 * Sizes each column to its content, only for trees that have rows. Empty trees keep the pixel
	 * widths set in createColumns.
	 */
	public void pack() {
		if (fPrimaryTreeViewer.getTree().getItemCount() > 0) {
			for (int i = 0; i < fPrimaryTreeViewer.getTree().getColumnCount(); i++)
				fPrimaryTreeViewer.getTree().getColumn(i).pack();
		}
		if (fSecondaryTreeViewer.getTree().getItemCount() > 0) {
			for (int i = 0; i < fSecondaryTreeViewer.getTree().getColumnCount(); i++)
				fSecondaryTreeViewer.getTree().getColumn(i).pack();
		}
	}

	/**
	 * Builds a table description for each tree from its live column headings and label providers,
	 * in column creation order. It then copies the report built from the stored change. The report
	 * therefore covers the operations the operation table lists, whichever of its rows are
	 * selected.
	 */
	protected void copyPreviewPageInformationToClipboard() {
		ArrayList<String> primaryTableHeadings = new ArrayList<String>();
		for (int i = 0; i < fPrimaryTreeViewer.getTree().getColumnCount(); i++)
			primaryTableHeadings.add(fPrimaryTreeViewer.getTree().getColumn(i).getText());

		ArrayList<ChangeTableColumnLabelProvider> primaryTableLabelProviders = new ArrayList<ChangeTableColumnLabelProvider>();
		for (int i = 0; i < fPrimaryTreeViewer.getTree().getColumnCount(); i++)
			primaryTableLabelProviders.add((ChangeTableColumnLabelProvider) fPrimaryTreeViewer.getLabelProvider(i));

		ImpactAnalysisTableDescription primaryTableDescription = new ImpactAnalysisTableDescription(primaryTableHeadings, primaryTableLabelProviders);

		Comparator<WIDChangeElement> primarySortComparator = new Comparator<WIDChangeElement>() {
			public int compare(WIDChangeElement o1, WIDChangeElement o2) {
				// Column currently sorted on
				TreeColumn sortColumn = fPrimaryTreeViewer.getTree().getSortColumn();

				// If there is no sort set on a column, fall back to the first column
				if (sortColumn == null)
					sortColumn = fPrimaryTreeViewer.getTree().getColumn(0);

				// Get the label provider of the sort column as the basis for sorting
				Object labelProvider = getLabelProvider(sortColumn);

				// If the provider exists, use it to perform the sorting
				if (labelProvider != null && labelProvider instanceof ILabelProvider) {
					// Sorts ascending on the tree's current sort column text using the
					// default-locale collator. Ties are broken column by column in creation order,
					// as the tree comparator does.
					int compareResult = Collator.getInstance().compare(((ILabelProvider) labelProvider).getText(o1), ((ILabelProvider) labelProvider).getText(o2));
					for (int i = 0; i < fPrimaryTreeViewer.getTree().getColumnCount(); i++) {
						if (compareResult != 0)
							break;

						TreeColumn nextColumn = fPrimaryTreeViewer.getTree().getColumn(i);
						Object nextLabelProvider = getLabelProvider(nextColumn);
						if (nextLabelProvider != null && nextLabelProvider instanceof ILabelProvider) {
							compareResult = Collator.getInstance().compare(((ILabelProvider) nextLabelProvider).getText(o1), ((ILabelProvider) nextLabelProvider).getText(o2));
						}
					}

					return compareResult;
				}

				return -1;
			}
		};
		primaryTableDescription.setSortComparator(primarySortComparator);

		ArrayList<String> secondaryTableHeadings = new ArrayList<String>();
		for (int i = 0; i < fSecondaryTreeViewer.getTree().getColumnCount(); i++)
			secondaryTableHeadings.add(fSecondaryTreeViewer.getTree().getColumn(i).getText());

		ArrayList<ChangeTableColumnLabelProvider> secondaryTableLabelProviders = new ArrayList<ChangeTableColumnLabelProvider>();
		for (int i = 0; i < fSecondaryTreeViewer.getTree().getColumnCount(); i++)
			secondaryTableLabelProviders.add((ChangeTableColumnLabelProvider) fSecondaryTreeViewer.getLabelProvider(i));

		ImpactAnalysisTableDescription secondaryTableDescription = new ImpactAnalysisTableDescription(secondaryTableHeadings, secondaryTableLabelProviders);
		Comparator<WIDChangeElement> secondarySortComparator = new Comparator<WIDChangeElement>() {
			public int compare(WIDChangeElement o1, WIDChangeElement o2) {
				// Column currently sorted on
				TreeColumn sortColumn = fSecondaryTreeViewer.getTree().getSortColumn();

				// If there is no sort set on a column, fall back to the first column
				if (sortColumn == null)
					sortColumn = fSecondaryTreeViewer.getTree().getColumn(0);

				// Get the label provider of the sort column as the basis for sorting
				Object labelProvider = getLabelProvider(sortColumn);

				// If the provider exists, use it to perform the sorting
				if (labelProvider != null && labelProvider instanceof ILabelProvider) {
					int compareResult = Collator.getInstance().compare(((ILabelProvider) labelProvider).getText(o1), ((ILabelProvider) labelProvider).getText(o2));
					for (int i = 0; i < fSecondaryTreeViewer.getTree().getColumnCount(); i++) {
						if (compareResult != 0)
							break;

						TreeColumn nextColumn = fSecondaryTreeViewer.getTree().getColumn(i);
						Object nextLabelProvider = getLabelProvider(nextColumn);
						if (nextLabelProvider != null && nextLabelProvider instanceof ILabelProvider) {
							compareResult = Collator.getInstance().compare(((ILabelProvider) nextLabelProvider).getText(o1), ((ILabelProvider) nextLabelProvider).getText(o2));
						}
					}

					return compareResult;
				}

				return -1;
			}
		};
		secondaryTableDescription.setSortComparator(secondarySortComparator);

		// A fresh root element is built from the stored change, so the report reflects the change
		// rather than the trees' current input.
		copyImpactAnalysisToClipboard((WIDChangeElement) getPreviewTreeViewerInput(), (WIDChangeElementContentProvider) fPreviewPageTreeBaseContentProvider, primaryTableDescription, secondaryTableDescription, fClipboard);
	}

	/**
	 * Builds both formats from the same inputs and places them on the clipboard in one call, HTML
	 * first and plain text second, so a target can pick either format.
	 */
	public static void copyImpactAnalysisToClipboard(WIDChangeElement changeRoot, WIDChangeElementContentProvider contentProvider, ImpactAnalysisTableDescription primaryDescription, ImpactAnalysisTableDescription secondaryDescription, Clipboard targetClipboard) {
		String aHTMLString = generateHTMLString(changeRoot, contentProvider, primaryDescription, secondaryDescription);
		String aPlainTextString = generatePlainTextString(changeRoot, contentProvider, primaryDescription, secondaryDescription);
		targetClipboard.setContents(new Object[] { aHTMLString, aPlainTextString }, new Transfer[] { HTMLTransfer.getInstance(), TextTransfer.getInstance() });
	}

	/**
	 * Opens the results view by its id in the active workbench page and passes it the refactoring
	 * and a fresh root. The dialog closes whenever the view opens, even if the part is of another
	 * type. If the view cannot be created, the exception is swallowed and the dialog stays open.
	 */
	protected void showResultsInImpactAnalysisResultsView() {
		try {
			IViewPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.ibm.etools.mft.refactor.ui.views.ImpactAnalysisResultsView"); //$NON-NLS-1$
			if (part instanceof ImpactAnalysisResultsView) {
				Refactoring theRefactoring = (Refactoring) ((MBRefactoringWizard) getWizard()).getRefactoring();
				((ImpactAnalysisResultsView) part).setImpactAnalysisResult(theRefactoring, getPreviewTreeViewerInput());
			}

			((MBRefactoringWizardDialog) ((MBRefactoringWizard) getWizard()).getRefactoringDialog()).close();
		} catch (PartInitException e) {
			// Do nothing
		}
	}

	/**
	 * Builds the same two table descriptions and sort comparators as the clipboard copy, but
	 * returns only the HTML form.
	 */
	private String generateHTMLString() {
		ArrayList<String> primaryTableHeadings = new ArrayList<String>();
		for (int i = 0; i < fPrimaryTreeViewer.getTree().getColumnCount(); i++)
			primaryTableHeadings.add(fPrimaryTreeViewer.getTree().getColumn(i).getText());

		ArrayList<ChangeTableColumnLabelProvider> primaryTableLabelProviders = new ArrayList<ChangeTableColumnLabelProvider>();
		for (int i = 0; i < fPrimaryTreeViewer.getTree().getColumnCount(); i++)
			primaryTableLabelProviders.add((ChangeTableColumnLabelProvider) fPrimaryTreeViewer.getLabelProvider(i));

		ImpactAnalysisTableDescription primaryTableDescription = new ImpactAnalysisTableDescription(primaryTableHeadings, primaryTableLabelProviders);

		Comparator<WIDChangeElement> primarySortComparator = new Comparator<WIDChangeElement>() {
			public int compare(WIDChangeElement o1, WIDChangeElement o2) {
				// Column currently sorted on
				TreeColumn sortColumn = fPrimaryTreeViewer.getTree().getSortColumn();

				// If there is no sort set on a column, fall back to the first column
				if (sortColumn == null)
					sortColumn = fPrimaryTreeViewer.getTree().getColumn(0);

				// Get the label provider of the sort column as the basis for sorting
				Object labelProvider = getLabelProvider(sortColumn);

				// If the provider exists, use it to perform the sorting
				if (labelProvider != null && labelProvider instanceof ILabelProvider) {
					// Same ascending, collator-based comparison as the clipboard copy's primary
					// comparator.
					int compareResult = Collator.getInstance().compare(((ILabelProvider) labelProvider).getText(o1), ((ILabelProvider) labelProvider).getText(o2));
					for (int i = 0; i < fPrimaryTreeViewer.getTree().getColumnCount(); i++) {
						if (compareResult != 0)
							break;

						TreeColumn nextColumn = fPrimaryTreeViewer.getTree().getColumn(i);
						Object nextLabelProvider = getLabelProvider(nextColumn);
						if (nextLabelProvider != null && nextLabelProvider instanceof ILabelProvider) {
							compareResult = Collator.getInstance().compare(((ILabelProvider) nextLabelProvider).getText(o1), ((ILabelProvider) nextLabelProvider).getText(o2));
						}
					}

					return compareResult;
				}

				return -1;
			}
		};
		primaryTableDescription.setSortComparator(primarySortComparator);

		ArrayList<String> secondaryTableHeadings = new ArrayList<String>();
		for (int i = 0; i < fSecondaryTreeViewer.getTree().getColumnCount(); i++)
			secondaryTableHeadings.add(fSecondaryTreeViewer.getTree().getColumn(i).getText());

		ArrayList<ChangeTableColumnLabelProvider> secondaryTableLabelProviders = new ArrayList<ChangeTableColumnLabelProvider>();
		for (int i = 0; i < fSecondaryTreeViewer.getTree().getColumnCount(); i++)
			secondaryTableLabelProviders.add((ChangeTableColumnLabelProvider) fSecondaryTreeViewer.getLabelProvider(i));

		ImpactAnalysisTableDescription secondaryTableDescription = new ImpactAnalysisTableDescription(secondaryTableHeadings, secondaryTableLabelProviders);
		Comparator<WIDChangeElement> secondarySortComparator = new Comparator<WIDChangeElement>() {
			public int compare(WIDChangeElement o1, WIDChangeElement o2) {
				// Column currently sorted on
				TreeColumn sortColumn = fSecondaryTreeViewer.getTree().getSortColumn();

				// If there is no sort set on a column, fall back to the first column
				if (sortColumn == null)
					sortColumn = fSecondaryTreeViewer.getTree().getColumn(0);

				// Get the label provider of the sort column as the basis for sorting
				Object labelProvider = getLabelProvider(sortColumn);

				// If the provider exists, use it to perform the sorting
				if (labelProvider != null && labelProvider instanceof ILabelProvider) {
					// Same ascending, collator-based comparison as the clipboard copy's secondary
					// comparator.
					int compareResult = Collator.getInstance().compare(((ILabelProvider) labelProvider).getText(o1), ((ILabelProvider) labelProvider).getText(o2));
					for (int i = 0; i < fSecondaryTreeViewer.getTree().getColumnCount(); i++) {
						if (compareResult != 0)
							break;

						TreeColumn nextColumn = fSecondaryTreeViewer.getTree().getColumn(i);
						Object nextLabelProvider = getLabelProvider(nextColumn);
						if (nextLabelProvider != null && nextLabelProvider instanceof ILabelProvider) {
							compareResult = Collator.getInstance().compare(((ILabelProvider) nextLabelProvider).getText(o1), ((ILabelProvider) nextLabelProvider).getText(o2));
						}
					}

					return compareResult;
				}

				return -1;
			}
		};
		secondaryTableDescription.setSortComparator(secondarySortComparator);

		return generateHTMLString((WIDChangeElement) getPreviewTreeViewerInput(), (WIDChangeElementContentProvider) fPreviewPageTreeBaseContentProvider, primaryTableDescription, secondaryTableDescription);
	}

	/**
	 * Keeps only the WIDArgumentChangeCategory entries among the provider's top-level elements, in
	 * the provider's order. A null element array gives an empty list.
	 */
	private static ArrayList<WIDArgumentChangeCategory> getOperations(WIDChangeElement changeRoot, WIDChangeElementContentProvider contentProvider) {
		// Enumerate the user's selected operations for tabulation and later usage
		Object[] selectedElements = contentProvider.getElements(changeRoot);

		ArrayList<WIDArgumentChangeCategory> operations = new ArrayList<WIDArgumentChangeCategory>();
		for (int i = 0; selectedElements != null && i < selectedElements.length; i++)
			if (selectedElements[i] instanceof WIDArgumentChangeCategory)
				operations.add((WIDArgumentChangeCategory) selectedElements[i]);
		return operations;
	}

	// Returns an HTML representation of the currently selected subset of the Impact Analysis Results
	protected static String generateHTMLString(WIDChangeElement changeRoot, WIDChangeElementContentProvider contentProvider, ImpactAnalysisTableDescription primaryTableDescription,
			ImpactAnalysisTableDescription secondaryTableDescription) {
		// Enumerate the user's selected operations for tabulation and later usage
		ArrayList<WIDArgumentChangeCategory> operations = getOperations(changeRoot, contentProvider);

		// Build table
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = null;
		try {
			builder = builderFactory.newDocumentBuilder();
		} catch (ParserConfigurationException e1) {
			// Do nothing, we will check for blank string return below
		}
		
		// An empty string is the only failure signal the callers get when no document builder can
		// be configured.
		if (builder == null)
			return ""; //$NON-NLS-1$
		
		// Build DOM
		Document doc = builder.newDocument();
		// The document has html as its root. A heading precedes the body, and the body holds an
		// operation list followed by one table per non-empty change set.
		Element htmlRoot = doc.createElement("html"); //$NON-NLS-1$
		doc.appendChild(htmlRoot);

		// Build heading
		Element htmlTitle = doc.createElement("h2"); //$NON-NLS-1$
		htmlRoot.appendChild(htmlTitle);
		htmlTitle.setTextContent(RefactorUIPluginMessages.NEW_REFACTORING_PREVIEW_PAGE_REPORT_TITLE);

		// Build body
		Element htmlBody = doc.createElement("body"); //$NON-NLS-1$
		htmlRoot.appendChild(htmlBody);

		Element htmlOpTitle = doc.createElement("h5"); //$NON-NLS-1$
		htmlBody.appendChild(htmlOpTitle);
		htmlOpTitle.setTextContent(RefactorUIPluginMessages.NEW_REFACTORING_PREVIEW_PAGE_OPERATION_LIST_TITLE);

		Element htmlOpList = doc.createElement("ul"); //$NON-NLS-1$
		htmlBody.appendChild(htmlOpList);

		// One list item per operation, in getOperations order, showing the operation's name.
		for (int i = 0; i < operations.size(); i++) {
			String nextElement = operations.get(i).getName();
			Element nextItem = doc.createElement("li"); //$NON-NLS-1$
			htmlOpList.appendChild(nextItem);
			nextItem.setTextContent(nextElement);
		}

		// Primary leaves from all operations share one set, so a leaf reached from two operations
		// becomes a single row, and the whole table is left out when the set is empty.
		HashSet<WIDChangeElement> hitLeafSet1 = new HashSet<WIDChangeElement>();
		for (WIDArgumentChangeCategory nextOperation : operations)
			getPrimaryElements(contentProvider, nextOperation, hitLeafSet1);

		if (hitLeafSet1.size() > 0) {
			Element htmlPrimTableTitle = doc.createElement("h5"); //$NON-NLS-1$
			htmlBody.appendChild(htmlPrimTableTitle);
			htmlPrimTableTitle.setTextContent(RefactorUIPluginMessages.NEW_REFACTORING_PREVIEW_PAGE_PRIMARY_TABLE_TITLE);

			Element primTable = doc.createElement("table"); //$NON-NLS-1$
			htmlBody.appendChild(primTable);
			primTable.setAttribute("border", "1"); //$NON-NLS-1$ //$NON-NLS-2$

			Element primTableHeading = doc.createElement("tr"); //$NON-NLS-1$
			primTable.appendChild(primTableHeading);

			// The first header cell is the operation column, which is not part of the
			// description's headings, so every row has one more cell than the description has
			// columns.
			Element primOperationHeading = doc.createElement("th"); //$NON-NLS-1$
			primTableHeading.appendChild(primOperationHeading);
			primOperationHeading.setTextContent(RefactorUIPluginMessages.NEW_REFACTORING_PREVIEW_PAGE_TABLE_HEADER_OPERATION);

			// Heading cell
			for (int i = 0; i < primaryTableDescription.getColumnHeadings().size(); i++) {
				String nextElement = (String) primaryTableDescription.getColumnHeadings().get(i);
				Element nextCell = doc.createElement("th"); //$NON-NLS-1$
				primTableHeading.appendChild(nextCell);
				nextCell.setTextContent(nextElement);
			}

			// Sort primary leaf list
			WIDChangeElement[] primLeafArray = (WIDChangeElement[]) hitLeafSet1.toArray(new WIDChangeElement[0]);
			// With no comparator, rows follow the set's iteration order.
			if (primaryTableDescription.getSortComparator() != null)
				Arrays.sort(primLeafArray, primaryTableDescription.getSortComparator());

			for (WIDChangeElement nextChange : primLeafArray) {
				Element nextPrimRow = doc.createElement("tr"); //$NON-NLS-1$
				primTable.appendChild(nextPrimRow);

				Element nextPrimOpCell = doc.createElement("td"); //$NON-NLS-1$
				nextPrimRow.appendChild(nextPrimOpCell);

				// The operation cell walks up the parent chain from the leaf to the nearest
				// WIDArgumentChangeCategory. For example, leaf to primary category to operation
				// yields the operation's name. A chain with no such ancestor leaves the cell
				// blank.
				WIDChangeElement opSearchPtr = nextChange.getParent();
				while (opSearchPtr != null && !(opSearchPtr instanceof WIDArgumentChangeCategory))
					opSearchPtr = opSearchPtr.getParent();

				if (opSearchPtr instanceof WIDArgumentChangeCategory)
					nextPrimOpCell.setTextContent(((WIDArgumentChangeCategory) opSearchPtr).getName());
				else
					nextPrimOpCell.setTextContent(""); //$NON-NLS-1$

				// One cell per label provider in description order. setTextContent stores plain
				// text, so characters in labels are not treated as markup.
				for (int i = 0; i < primaryTableDescription.getColumnLabelProviders().size(); i++) {
					ILabelProvider nextProvider = (ILabelProvider) primaryTableDescription.getColumnLabelProviders().get(i);
					String nextElement = nextProvider.getText(nextChange);
					Element nextCell = doc.createElement("td"); //$NON-NLS-1$
					nextPrimRow.appendChild(nextCell);
					nextCell.setTextContent(nextElement);
				}
			}
		}

		// Secondary leaves are collected and tabulated exactly like the primary ones, with their
		// own heading, columns and comparator.
		HashSet<WIDChangeElement> hitLeafSet2 = new HashSet<WIDChangeElement>();
		for (WIDArgumentChangeCategory nextOperation : operations)
			getSecondaryElements(contentProvider, nextOperation, hitLeafSet2);

		if (hitLeafSet2.size() > 0) {
			Element htmlSecTableTitle = doc.createElement("h5"); //$NON-NLS-1$
			htmlBody.appendChild(htmlSecTableTitle);
			htmlSecTableTitle.setTextContent(RefactorUIPluginMessages.NEW_REFACTORING_PREVIEW_PAGE_SECONDARY_TABLE_TITLE);

			Element secTable = doc.createElement("table"); //$NON-NLS-1$
			htmlBody.appendChild(secTable);
			secTable.setAttribute("border", "1"); //$NON-NLS-1$ //$NON-NLS-2$

			Element secTableHeading = doc.createElement("tr"); //$NON-NLS-1$
			secTable.appendChild(secTableHeading);

			Element secOperationHeading = doc.createElement("th"); //$NON-NLS-1$
			secTableHeading.appendChild(secOperationHeading);
			secOperationHeading.setTextContent(RefactorUIPluginMessages.NEW_REFACTORING_PREVIEW_PAGE_TABLE_HEADER_OPERATION);

			for (int i = 0; i < secondaryTableDescription.getColumnHeadings().size(); i++) {
				String nextElement = (String) secondaryTableDescription.getColumnHeadings().get(i);
				Element nextCell = doc.createElement("th"); //$NON-NLS-1$
				secTableHeading.appendChild(nextCell);
				nextCell.setTextContent(nextElement);
			}

			// Sort secondary leaf list
			WIDChangeElement[] secLeafArray = (WIDChangeElement[]) hitLeafSet2.toArray(new WIDChangeElement[0]);
			if (secondaryTableDescription.getSortComparator() != null)
				Arrays.sort(secLeafArray, secondaryTableDescription.getSortComparator());

			for (WIDChangeElement nextChange : secLeafArray) {
				Element nextSecRow = doc.createElement("tr"); //$NON-NLS-1$
				secTable.appendChild(nextSecRow);

				Element nextSecOpCell = doc.createElement("td"); //$NON-NLS-1$
				nextSecRow.appendChild(nextSecOpCell);

				WIDChangeElement opSearchPtr = nextChange.getParent();
				while (opSearchPtr != null && !(opSearchPtr instanceof WIDArgumentChangeCategory))
					opSearchPtr = opSearchPtr.getParent();

				if (opSearchPtr instanceof WIDArgumentChangeCategory)
					nextSecOpCell.setTextContent(((WIDArgumentChangeCategory) opSearchPtr).getName());
				else
					nextSecOpCell.setTextContent(""); //$NON-NLS-1$

				for (int i = 0; i < secondaryTableDescription.getColumnLabelProviders().size(); i++) {
					ILabelProvider nextProvider = (ILabelProvider) secondaryTableDescription.getColumnLabelProviders().get(i);
					String nextElement = nextProvider.getText(nextChange);
					Element nextCell = doc.createElement("td"); //$NON-NLS-1$
					nextSecRow.appendChild(nextCell);
					nextCell.setTextContent(nextElement);
				}
			}
		}

		// Serializes the DOM with a transformer that has no stylesheet. Any configuration or
		// transform failure falls through to the empty string at the end.
		TransformerFactory transFactory = TransformerFactory.newInstance();
		Transformer trans;
		try {
			trans = transFactory.newTransformer();
			DOMSource transSource = new DOMSource(doc);
			StringWriter outputWriter = new StringWriter();
			trans.transform(transSource, new StreamResult(outputWriter));
			return outputWriter.getBuffer().toString();
		} catch (TransformerConfigurationException e) {
			// Do nothing, an empty string is returned below
		} catch (TransformerException e) {
			// Do nothing, an empty string is returned below
		}
		
		return ""; //$NON-NLS-1$
	}

	public static String generatePlainTextString(WIDChangeElement changeRoot, WIDChangeElementContentProvider contentProvider, ImpactAnalysisTableDescription primaryTableDescription,
			ImpactAnalysisTableDescription secondaryTableDescription) {
		// Produces tab-separated text: a header line, then one line per leaf for each operation. A
		// tab follows every field, including the last, so each line ends with a tab before the
		// newline.
		StringBuffer sb = new StringBuffer();

		// Table headings
		sb.append(RefactorUIPluginMessages.NEW_REFACTORING_PREVIEW_PAGE_TABLE_HEADER_OPERATION);
		sb.append('\t');
		sb.append(RefactorUIPluginMessages.NEW_REFACTORING_PREVIEW_PAGE_TABLE_HEADER_IS_PRIMARY);
		sb.append('\t');

		for (int i = 0; i < primaryTableDescription.getColumnHeadings().size(); i++) {
			sb.append((String) primaryTableDescription.getColumnHeadings().get(i));
			sb.append('\t');
		}
		sb.append('\n');

		// Enumerate the user's selected operations for tabulation and later usage
		ArrayList<WIDArgumentChangeCategory> operations = getOperations(changeRoot, contentProvider);

		// Collect leaf elements
		for (Object nextOperation : operations) {
			// Get primary changes and sort them
			HashSet<WIDChangeElement> primList1 = new HashSet<WIDChangeElement>();
			getPrimaryElements(contentProvider, (WIDArgumentChangeCategory) nextOperation, primList1);

			WIDChangeElement[] primLeafArray = (WIDChangeElement[]) primList1.toArray(new WIDChangeElement[0]);
			if (primaryTableDescription.getSortComparator() != null)
				Arrays.sort(primLeafArray, primaryTableDescription.getSortComparator());

			// Write each sorted primary change as a line
			String nextOperationLabelObj = ((WIDArgumentChangeCategory) nextOperation).getName();
			for (WIDChangeElement leafElement : primLeafArray) {
				sb.append(nextOperationLabelObj);
				sb.append('\t');
				// The flag column reads "true" for primary rows and "false" for secondary ones.
				// For example: operation name, tab, true, tab, then five column texts, each
				// followed by a tab.
				sb.append(Boolean.TRUE.toString());
				sb.append('\t');

				for (int i = 0; i < primaryTableDescription.getColumnLabelProviders().size(); i++) {
					ILabelProvider nextLabelProviderObj = (ILabelProvider) primaryTableDescription.getColumnLabelProviders().get(i);
					sb.append(nextLabelProviderObj.getText(leafElement));
					sb.append('\t');
				}

				sb.append('\n');
			}

			// Get secondary changes and sort them
			HashSet<WIDChangeElement> secList = new HashSet<WIDChangeElement>();
			getSecondaryElements(contentProvider, (WIDArgumentChangeCategory) nextOperation, secList);

			WIDChangeElement[] secLeafArray = (WIDChangeElement[]) secList.toArray(new WIDChangeElement[0]);
			if (secondaryTableDescription.getSortComparator() != null)
				Arrays.sort(secLeafArray, secondaryTableDescription.getSortComparator());

			// Write each sorted secondary change as a line
			for (WIDChangeElement leafElement : secLeafArray) {
				sb.append(nextOperationLabelObj);
				sb.append('\t');
				sb.append(Boolean.FALSE.toString());
				sb.append('\t');

				for (int i = 0; i < secondaryTableDescription.getColumnLabelProviders().size(); i++) {
					ILabelProvider nextLabelProviderObj = (ILabelProvider) secondaryTableDescription.getColumnLabelProviders().get(i);
					sb.append(nextLabelProviderObj.getText(leafElement));
					sb.append('\t');
				}

				sb.append('\n');
			}
		}

		return sb.toString();
	}

	/**
	 * Depth-first walk that adds only elements with no children, never inner nodes. For example, a
	 * category with children A (no children) and B (children C and D) adds A, C and D, and adds
	 * the category itself only if it is childless.
	 */
	protected static void getLeafElements(WIDChangeElement rootElement, Set<WIDChangeElement> leafSet) {
		for (WIDChangeElement nextElement : rootElement.getChildren())
			getLeafElements(nextElement, leafSet);
		if (rootElement.getChildren().length == 0)
			leafSet.add(rootElement);
	}

	/**
	 * Asks the provider for the operation's children and descends only into
	 * WIDPrimaryChangeCategory entries. A null child array adds nothing.
	 */
	protected static void getPrimaryElements(WIDChangeElementContentProvider contentProvider, WIDArgumentChangeCategory referrer, Set<WIDChangeElement> hitLeafSet) {
		Object[] topLevelElements = contentProvider.getChildren(referrer);
		if (topLevelElements == null)
			return;
		for (Object nextRoot : topLevelElements)
			if (nextRoot instanceof WIDPrimaryChangeCategory)
				getLeafElements((WIDPrimaryChangeCategory) nextRoot, hitLeafSet);
	}

	/**
	 * Same as getPrimaryElements for WIDSecondaryChangeCategory entries. Results arrive in the set
	 * argument, and the returned array is empty on every path.
	 */
	protected static Object[] getSecondaryElements(WIDChangeElementContentProvider contentProvider, WIDArgumentChangeCategory referrer, Set<WIDChangeElement> hitLeafSet) {
		Object[] topLevelElements = contentProvider.getChildren(referrer);
		if (topLevelElements == null)
			return new Object[0];
		for (Object nextRoot : topLevelElements)
			if (nextRoot instanceof WIDSecondaryChangeCategory)
				getLeafElements((WIDSecondaryChangeCategory) nextRoot, hitLeafSet);
		return new Object[0];
	}

	/**
	 * Returns a new root element with no parent on every call, or null until setChange has stored
	 * a change.
	 */
	private Object getPreviewTreeViewerInput() {
		WIDRootChangeElement root = null;
		if (fTreeViewerInputChange != null)
			root = new WIDRootChangeElement(null, fTreeViewerInputChange);
		return root;
	}

	/**
	 * Judged on the change as set, not on the wrapper: null means no changes, a composite needs at
	 * least one child, and any other change counts as one.
	 */
	public boolean hasChanges() {
		if (fChange == null) {
			return false;
		}

		if (fChange instanceof CompositeChange) {
			if (((CompositeChange) fChange).getChildren().length > 0) {
				return true;
			}

			return false;
		}

		return true;
	}

	/**
	 * Adds five columns in a fixed order: resource, project, path, description and details. Each
	 * column stores its provider under the "labelprovider" data key, which getLabelProvider reads
	 * when sorting, and each gets the same header-click listener.
	 */
	private void createColumns(TreeViewer treeViewer, SelectionListener listener) {
		Tree tree = treeViewer.getTree();
		TableLayout tableLayout = new TableLayout();

		// Attach resource column label provider
		TreeViewerColumn resourceViewerColumn = new TreeViewerColumn(treeViewer, SWT.NONE);
		resourceViewerColumn.getColumn().setResizable(true);
		resourceViewerColumn.getColumn().setMoveable(true);
		ChangeTableColumnLabelProvider resourceLabelProvider = new ChangeTableColumnLabelProvider(ChangeTableColumnLabelProvider.ChangeTableColumnLabelProviderType.RESOURCE);
		String resourceColumnHeading = ChangeTableColumnLabelProvider.getColumnHeading(resourceLabelProvider.fType);
		resourceViewerColumn.getColumn().setText(resourceColumnHeading);
		resourceViewerColumn.setLabelProvider(resourceLabelProvider);
		resourceViewerColumn.getColumn().setData("labelprovider", resourceLabelProvider); //$NON-NLS-1$
		resourceViewerColumn.getColumn().addSelectionListener(listener);

		// Attach project column label provider
		TreeViewerColumn workspaceViewerColumn = new TreeViewerColumn(treeViewer, SWT.NONE);
		workspaceViewerColumn.getColumn().setResizable(true);
		workspaceViewerColumn.getColumn().setMoveable(true);
		ChangeTableColumnLabelProvider workspaceLabelProvider = new ChangeTableColumnLabelProvider(ChangeTableColumnLabelProvider.ChangeTableColumnLabelProviderType.PROJECT);
		String workspaceColumnHeading = ChangeTableColumnLabelProvider.getColumnHeading(workspaceLabelProvider.fType);
		workspaceViewerColumn.getColumn().setText(workspaceColumnHeading);
		workspaceViewerColumn.setLabelProvider(workspaceLabelProvider);
		workspaceViewerColumn.getColumn().setData("labelprovider", workspaceLabelProvider); //$NON-NLS-1$
		workspaceViewerColumn.getColumn().addSelectionListener(listener);

		// Attach path column label provider
		TreeViewerColumn pathViewerColumn = new TreeViewerColumn(treeViewer, SWT.NONE);
		pathViewerColumn.getColumn().setResizable(true);
		pathViewerColumn.getColumn().setMoveable(true);
		ChangeTableColumnLabelProvider pathLabelProvider = new ChangeTableColumnLabelProvider(ChangeTableColumnLabelProvider.ChangeTableColumnLabelProviderType.PATH);
		String pathColumnHeading = ChangeTableColumnLabelProvider.getColumnHeading(pathLabelProvider.fType);
		pathViewerColumn.getColumn().setText(pathColumnHeading);
		pathViewerColumn.setLabelProvider(pathLabelProvider);
		pathViewerColumn.getColumn().setData("labelprovider", pathLabelProvider); //$NON-NLS-1$
		pathViewerColumn.getColumn().addSelectionListener(listener);

		// Attach description column label provider
		TreeViewerColumn descriptionViewerColumn = new TreeViewerColumn(treeViewer, SWT.NONE);
		descriptionViewerColumn.getColumn().setResizable(true);
		descriptionViewerColumn.getColumn().setMoveable(true);
		ChangeTableColumnLabelProvider descriptionLabelProvider = new ChangeTableColumnLabelProvider(ChangeTableColumnLabelProvider.ChangeTableColumnLabelProviderType.DESCRIPTION);
		String descriptionColumnHeading = ChangeTableColumnLabelProvider.getColumnHeading(descriptionLabelProvider.fType);
		descriptionViewerColumn.getColumn().setText(descriptionColumnHeading);
		descriptionViewerColumn.setLabelProvider(descriptionLabelProvider);
		descriptionViewerColumn.getColumn().setData("labelprovider", descriptionLabelProvider); //$NON-NLS-1$
		descriptionViewerColumn.getColumn().addSelectionListener(listener);

		// Attach change details column label provider
		TreeViewerColumn detailsViewerColumn = new TreeViewerColumn(treeViewer, SWT.NONE);
		detailsViewerColumn.getColumn().setResizable(true);
		detailsViewerColumn.getColumn().setMoveable(true);
		ChangeTableColumnLabelProvider detailsLabelProvider = new ChangeTableColumnLabelProvider(ChangeTableColumnLabelProvider.ChangeTableColumnLabelProviderType.DETAILS);
		String detailsColumnHeading = ChangeTableColumnLabelProvider.getColumnHeading(detailsLabelProvider.fType);
		detailsViewerColumn.getColumn().setText(detailsColumnHeading);
		detailsViewerColumn.setLabelProvider(detailsLabelProvider);
		detailsViewerColumn.getColumn().setData("labelprovider", detailsLabelProvider); //$NON-NLS-1$
		detailsViewerColumn.getColumn().addSelectionListener(listener);

		// Attach column layout engine
		tableLayout.addColumnData(new ColumnPixelData(100, true));
		tableLayout.addColumnData(new ColumnPixelData(80, true));
		tableLayout.addColumnData(new ColumnPixelData(80, true));
		tableLayout.addColumnData(new ColumnPixelData(80, true));
		tableLayout.addColumnData(new ColumnPixelData(150, true));
		tableLayout.addColumnData(new ColumnPixelData(150, true));

		// Set the layout on the actual tree in the table
		treeViewer.getTree().setLayout(tableLayout);

		// Display SWT lines
		tree.setLinesVisible(true);
		// Headers must be visible for header clicks to reach the sort listener.
		tree.setHeaderVisible(true);
		tree.layout(true);
	}

	/**
	 * Clicking a new column sorts it ascending, and clicking the current sort column toggles its
	 * direction. The tree's sort indicator and the comparator's flag are kept in step. For
	 * example, a first click on Path gives UP, a second gives DOWN, and a third gives UP again.
	 */
	protected SelectionListener getPrimaryHeaderListener() {
		return new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Set the sort column and direction
				TreeColumn selectedColumn = (TreeColumn) e.widget;

				Tree tree = selectedColumn.getParent();
				TreeColumn sortColumn = tree.getSortColumn();
				tree.setSortColumn(selectedColumn);

				if (selectedColumn != null && !selectedColumn.equals(sortColumn)) {
					tree.setSortDirection(SWT.UP);
					((ChangeTableComparator) fPrimaryTreeViewer.getComparator()).setDirection(true);
				} else if (selectedColumn != null && selectedColumn.equals(sortColumn)) {
					if (tree.getSortDirection() == SWT.UP) {
						tree.setSortDirection(SWT.DOWN);
						((ChangeTableComparator) fPrimaryTreeViewer.getComparator()).setDirection(false);
					} else {
						tree.setSortDirection(SWT.UP);
						((ChangeTableComparator) fPrimaryTreeViewer.getComparator()).setDirection(true);
					}
				}

				// Refresh makes the comparator re-sort with the new column and direction.
				fPrimaryTreeViewer.refresh();
			}
		};
	}

	/**
	 * Same toggling rules as the primary header listener, applied to the secondary tree and its
	 * comparator.
	 */
	protected SelectionListener getSecondaryHeaderListener() {
		return new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Set the sort column and direction
				TreeColumn selectedColumn = (TreeColumn) e.widget;

				Tree tree = selectedColumn.getParent();
				TreeColumn sortColumn = tree.getSortColumn();
				tree.setSortColumn(selectedColumn);

				if (selectedColumn != null && !selectedColumn.equals(sortColumn)) {
					tree.setSortDirection(SWT.UP);
					((ChangeTableComparator) fSecondaryTreeViewer.getComparator()).setDirection(true);
				} else if (selectedColumn != null && selectedColumn.equals(sortColumn)) {
					if (tree.getSortDirection() == SWT.UP) {
						tree.setSortDirection(SWT.DOWN);
						((ChangeTableComparator) fSecondaryTreeViewer.getComparator()).setDirection(false);
					} else {
						tree.setSortDirection(SWT.UP);
						((ChangeTableComparator) fSecondaryTreeViewer.getComparator()).setDirection(true);
					}
				}

				fSecondaryTreeViewer.refresh();
			}
		};
	}
	
	/**
	 * Returns the column's stored provider only when it is a ChangeTableColumnLabelProvider,
	 * otherwise null. Null makes the comparators skip that column, or fall back to element
	 * comparison when it is the sort column.
	 */
	protected Object getLabelProvider(TreeColumn treeColumn) {
		Object labelProvider = treeColumn.getData("labelprovider"); //$NON-NLS-1$
		if (labelProvider != null && labelProvider instanceof ChangeTableColumnLabelProvider)
			return labelProvider;
		return null;
	}

	/**
	 * After the usual visibility change, tells the refactoring wizard through its internal API
	 * whether the preview is currently shown.
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		getRefactoringWizard().internalSetPreviewShown(InternalAPI.INSTANCE, visible);
	}
}
