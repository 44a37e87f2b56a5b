/*
 * Wraps a one-page wizard around a LinkFixupModel. The page shows the model's candidates in a
 * sortable table, and its buttons, radio buttons and check box change the model's statuses, fixed
 * links, link style or grouping, each change followed by refresh, which resets the table's input
 * and recounts the fixed links. Finish ungroups a grouped model and then calls update with the
 * shell; cancel calls cleanup. The offsets handed to the constructor select the matching row when
 * the page is built, and a negative start selects none.
 */
package com.ibm.etools.linksfixup.ui;

import com.ibm.etools.linksfixup.Candidate;
import com.ibm.etools.linksfixup.LinkFixupModel;
import com.ibm.etools.linksfixup.LinkFixupPlugin;
import com.ibm.etools.linksfixup.nls.ResourceHandler;
import com.ibm.etools.linksfixup.ui.providers.CandidateLabelProvider;
import com.ibm.etools.linksfixup.ui.widgets.PictureLabelNumber;

import java.util.Iterator;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * The link fix-up wizard: one page listing the broken links of the selection (the model's
 * candidates) with the link each gets, the page it is found in and whether it is fixed, skipped
 * or never fixed. The links' style and their grouping by destination are chosen on the page, and
 * a link's target from the suggestions dialog. Finish writes the fixed links into their pages.
 */
public class LinkFixupWizardDialog extends WizardDialog {

	public LinkFixupWizardDialog(Shell parentShell, String selection, LinkFixupModel model, int selectedLinkStart, int selectedLinkEnd) {
		super(parentShell, new LinkFixupWizard(selection, model, selectedLinkStart, selectedLinkEnd));
	}

	static class LinkFixupWizard extends Wizard {

		private final String selection;
		private final LinkFixupModel model;
		private final int selectedLinkStart;
		private final int selectedLinkEnd;

		LinkFixupWizard(String selection, LinkFixupModel model, int selectedLinkStart, int selectedLinkEnd) {
			this.selection = selection;
			this.model = model;
			this.selectedLinkStart = selectedLinkStart;
			this.selectedLinkEnd = selectedLinkEnd;
			setWindowTitle(ResourceHandler.Fixup_Link_References_1);
			// The dialog gets no progress monitor part.
			setNeedsProgressMonitor(false);
		}

		public void addPages() {
			addPage(new LinkFixupPage(selection, model, selectedLinkStart, selectedLinkEnd));
		}

		/** Writes the links marked to fix into their pages. */
		public boolean performFinish() {
			// A grouped model is ungrouped before update, as clearing the page's check box would
			// do.
			if (model.isGroupped()) {
				model.ungroupLinks();
			}
			model.update(getShell());
			// Always true, so the dialog closes after the update.
			return true;
		}

		/** The model's indexes and lists are released when the wizard is cancelled. */
		public boolean performCancel() {
			model.cleanup();
			return true;
		}
	}

	static class LinkFixupPage extends WizardPage {

		private final LinkFixupModel model;
		private final int selectedLinkStart;
		private final int selectedLinkEnd;
		private TableViewer viewer;
		/**
		 * Holds the sorted column and its direction; sortBy changes both and the viewer re-sorts
		 * on refresh.
		 */
		private CandidateTableSorter sorter;
		private Button fixButton;
		private Button skipButton;
		private Button neverFixButton;
		private Button suggestionsButton;
		/**
		 * Shows the number of candidate members marked FIX, recomputed by refresh.
		 */
		private PictureLabelNumber fixedCount;

		LinkFixupPage(String selection, LinkFixupModel model, int selectedLinkStart, int selectedLinkEnd) {
			super("LinkFixupPage"); //$NON-NLS-1$
			this.model = model;
			this.selectedLinkStart = selectedLinkStart;
			this.selectedLinkEnd = selectedLinkEnd;
			setTitle(ResourceHandler.Fixup_link_references___1);
			setDescription(ResourceHandler.This_wizard_will_help_you_fix_broken_link_references_2 + " " + selection); //$NON-NLS-1$
		}

		public void createControl(Composite parent) {
			// the best suggestion of each broken link is its first fixed link
			model.autoSuggest();

			Composite composite = new Composite(parent, SWT.NONE);
			// Two columns: the table on the left and the button column on the right; the count,
			// the style group and the grouping check box each span both.
			composite.setLayout(new GridLayout(2, false));

			Table table = new Table(composite, SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
			table.setHeaderVisible(true);
			table.setLinesVisible(true);
			GridData data = new GridData(GridData.FILL_BOTH);
			data.heightHint = 250;
			data.widthHint = 600;
			table.setLayoutData(data);
			// Titles and widths pair by index, so a new column needs an entry in both arrays.
			String[] titles = { "", ResourceHandler.Broken_Link_16, ResourceHandler.Fixed_Link_17, ResourceHandler.Found_in_Page_18 }; //$NON-NLS-1$
			int[] widths = { 24, 200, 200, 170 };
			for (int i = 0; i < titles.length; i++) {
				final TableColumn column = new TableColumn(table, SWT.LEFT);
				column.setText(titles[i]);
				column.setWidth(widths[i]);
				// A final copy of the index for the listener; clicking a header sorts by that
				// column.
				final int columnNumber = i;
				column.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						sortBy(columnNumber);
					}
				});
			}
			viewer = new TableViewer(table);
			viewer.setContentProvider(ArrayContentProvider.getInstance());
			viewer.setLabelProvider(new CandidateLabelProvider());
			// The list starts sorted by the broken link column.
			sorter = new CandidateTableSorter(1);
			viewer.setSorter(sorter);
			viewer.addSelectionChangedListener(new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {
					updateButtons();
				}
			});

			Composite buttons = new Composite(composite, SWT.NONE);
			buttons.setLayout(new GridLayout(1, true));
			buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
			fixButton = statusButton(buttons, ResourceHandler.Fix___11, Candidate.FIX);
			skipButton = statusButton(buttons, ResourceHandler.Skip___15, Candidate.SKIP);
			neverFixButton = statusButton(buttons, ResourceHandler.Never_fix___13, Candidate.NEVERFIX);
			suggestionsButton = new Button(buttons, SWT.PUSH);
			suggestionsButton.setText(ResourceHandler.Suggestions_5);
			suggestionsButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			suggestionsButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					chooseSuggestion();
				}
			});

			fixedCount = new PictureLabelNumber(composite, SWT.NONE);
			fixedCount.setImage(LinkFixupPlugin.getDefault().getImage("translate")); //$NON-NLS-1$
			fixedCount.setText(ResourceHandler.Fixed_links__3);
			data = new GridData(GridData.FILL_HORIZONTAL);
			data.horizontalSpan = 2;
			fixedCount.setLayoutData(data);

			Group style = new Group(composite, SWT.NONE);
			style.setLayout(new GridLayout(1, false));
			data = new GridData(GridData.FILL_HORIZONTAL);
			data.horizontalSpan = 2;
			style.setLayoutData(data);
			// The three radio buttons share one group, so SWT keeps exactly one selected; each
			// starts selected when the model's style equals its constant.
			styleButton(style, ResourceHandler.Use_existing_style_4, LinkFixupModel.ORIGINAL_STYLE);
			styleButton(style, ResourceHandler.Use_document_relative_links_5, LinkFixupModel.DOC_RELATIVE_LINK);
			styleButton(style, ResourceHandler.Use_document_root_relative_links_6, LinkFixupModel.DOC_ROOT_RELATIVE_LINK);

			final Button group = new Button(composite, SWT.CHECK);
			group.setText(ResourceHandler.Group_links_that_go_to_the_same_destination_7);
			data = new GridData(GridData.FILL_HORIZONTAL);
			data.horizontalSpan = 2;
			group.setLayoutData(data);
			group.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					if (group.getSelection())
						model.groupLinks();
					else
						model.ungroupLinks();
					// Grouping changes the model's candidate list, so the table input is rebuilt.
					refresh();
				}
			});

			// The table is filled before selectLinkAt so the row to select exists; updateButtons
			// then covers the case where no row was selected.
			refresh();
			selectLinkAt(selectedLinkStart, selectedLinkEnd);
			updateButtons();
			setControl(composite);
		}

		private Button statusButton(Composite parent, String text, final int status) {
			Button button = new Button(parent, SWT.PUSH);
			button.setText(text);
			button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			button.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// Every selected row gets the status, and the table is refreshed once
					// afterwards.
					for (Iterator selected = ((IStructuredSelection) viewer.getSelection()).iterator(); selected.hasNext();) {
						setStatus((Candidate) selected.next(), status);
					}
					refresh();
				}
			});
			return button;
		}

		private void styleButton(Composite parent, String text, final int linkStyle) {
			final Button button = new Button(parent, SWT.RADIO);
			button.setText(text);
			button.setSelection(model.getLinkStyle() == linkStyle);
			button.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// SWT sends a selection event to the radio button losing the selection as well
					// as to the one gaining it, so only the newly selected button acts, and
					// choosing the style already in use changes nothing.
					if (button.getSelection() && model.getLinkStyle() != linkStyle) {
						model.setLinkStyle(linkStyle);
						model.makeLinksConformToStyle();
						refresh();
					}
				}
			});
		}

		/** A status applies to the candidate and, for a group, to each link of the group. */
		static void setStatus(Candidate candidate, int status) {
			// Refresh counts over the same members, so a group whose iterator yields three members
			// adds three to the fixed count when marked FIX.
			candidate.setStatus(status);
			for (Iterator members = candidate.getIterator(); members.hasNext();) {
				((Candidate) members.next()).setStatus(status);
			}
		}

		/** The link chosen in the suggestions dialog becomes the fixed link of the selected row(s). */
		private void chooseSuggestion() {
			// Only the first selected row is used; the button is enabled only when exactly one row
			// is selected.
			Candidate candidate = (Candidate) ((IStructuredSelection) viewer.getSelection()).getFirstElement();
			if (candidate == null)
				return;
			SuggestionsDialog dialog = new SuggestionsDialog(getShell(), candidate);
			// A cancelled dialog or an empty fixed link leaves the candidate unchanged.
			if (dialog.open() == Window.OK && dialog.getFixedLink().length() > 0) {
				// Every member gets the same fixed link and extra path, and then setStatus marks
				// the candidate and each member FIX.
				for (Iterator members = candidate.getIterator(); members.hasNext();) {
					Candidate member = (Candidate) members.next();
					member.setFixedLink(dialog.getFixedLink());
					member.setExtraPathInfo(dialog.getExtraPath());
				}
				setStatus(candidate, Candidate.FIX);
				refresh();
			}
		}

		private void sortBy(int column) {
			// Clicking the sorted column again flips its direction; another column starts
			// unreversed.
			if (sorter.getColumnNumber() == column)
				sorter.setReversed(!sorter.isReversed());
			else {
				sorter.setColumnNumber(column);
				sorter.setReversed(false);
			}
			viewer.refresh();
		}

		/** Selects the broken link the editor had selected (its offsets), if it is in the list. */
		private void selectLinkAt(int start, int end) {
			// A negative start means the editor had no link selected.
			if (start < 0)
				return;
			Object[] candidates = model.getCanidates().toArray();
			for (int i = 0; i < candidates.length; i++) {
				for (Iterator members = ((Candidate) candidates[i]).getIterator(); members.hasNext();) {
					Candidate member = (Candidate) members.next();
					// A member matches when its broken link starts exactly at start and, unless
					// end is negative, ends at or before end; the top-level candidate is selected,
					// so a link inside a group selects the group's row and the table scrolls to
					// it.
					if (member.getBrokenLink() != null && member.getBrokenLink().getColumnStart() == start
							&& (end < 0 || member.getBrokenLink().getColumnEnd() <= end)) {
						viewer.setSelection(new StructuredSelection(candidates[i]), true);
						return;
					}
				}
			}
		}

		private void refresh() {
			// A fresh array is set each time because grouping and ungrouping replace the model's
			// candidates.
			viewer.setInput(model.getCanidates().toArray());
			int fixed = 0;
			for (Iterator candidates = model.getCanidates().iterator(); candidates.hasNext();) {
				for (Iterator members = ((Candidate) candidates.next()).getIterator(); members.hasNext();) {
					if (((Candidate) members.next()).getStatus() == Candidate.FIX)
						fixed++;
				}
			}
			fixedCount.setNumber(fixed);
			updateButtons();
		}

		private void updateButtons() {
			boolean selected = !viewer.getSelection().isEmpty();
			fixButton.setEnabled(selected);
			skipButton.setEnabled(selected);
			neverFixButton.setEnabled(selected);
			// Status buttons work on one or more rows, suggestions only on exactly one.
			suggestionsButton.setEnabled(((IStructuredSelection) viewer.getSelection()).size() == 1);
		}
	}
}
