/*
 * Builds and drives one editor section that lists the contribution's imports or exports in a tree,
 * with Add, Edit, Remove, Expand and Collapse buttons. createPartControl must run before setData,
 * because setData gives its list to the viewer as input. Add and Remove change that same list in
 * place, then refresh the viewer and mark the editor dirty. A listener watches selection and
 * focus: when the selection contains a generated wrapper, Edit and Remove are turned off and the
 * editor shows a read-only warning.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor;

import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.ImportExportWrapper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class ImportExportSection {
	/**
	 * The same map object the registry holds, so it already contains every registered extension
	 * when the section is built.
	 */
	private Map<String, ContributionEditorExtension> extensions;
	
	private FormToolkit toolkit;
	private ContributionEditor parentEditor;
	private boolean isImport;
	
	private TreeViewer viewer;
	/**
	 * Owned by the caller of setData and changed in place, so any change made here also shows up
	 * in the caller's list.
	 */
	private List<ImportExportWrapper> data;

	private Button editButton;
	private Button removeButton;
	private Button expandButton;
	private Button collapseButton;
	
	public ImportExportSection(FormToolkit toolkit, ContributionEditor parentEditor, boolean isImport) {
		this.extensions = ContributionEditorExtensionRegistry.INSTANCE.getExtensions();
		this.toolkit = toolkit;
		this.parentEditor = parentEditor;
		this.isImport = isImport;
	}
	
	/**
	 * Two steps: the user picks an extension kind, then edits a new object made by that kind's
	 * factory. The wrapper's class name is the runtime class of the new object, so it must equal a
	 * registry key, or the content provider will hide the new item. Only the first selected result
	 * is used. A multi-add dialog returns its own list of wrappers, which are added in place of
	 * the single wrapper.
	 */
	private void performAdd() {
		ImportExportListDialog dialog = new ImportExportListDialog(parentEditor.getSite().getShell(), isImport);
		dialog.setInput(extensions.values());
		if (dialog.open() == ImportExportListDialog.CANCEL) {
			return;
		}

		Object result[] = dialog.getResult();
		ContributionEditorExtension extension = (ContributionEditorExtension)result[0];
		Object obj = extension.getObjectFactory().newObject();
		ImportExportWrapper wrapper = new ImportExportWrapper(obj.getClass().getName(), obj);
		wrapper.setProject(parentEditor.getEnclosingProject());

		ImportExportEditDialog editDialog = new ImportExportEditDialog(parentEditor.getSite().getShell(), wrapper);
		editDialog.setIsAdd();
		if (editDialog.open() == Dialog.OK) {
			if (editDialog.isMultiAdd()) {
				data.addAll(editDialog.getData());
			} else {
				data.add(wrapper);
			}
			viewer.refresh();
			parentEditor.setDirty();
			checkContents();
		}
	}

	/**
	 * Selecting a nested child edits its top-level wrapper: the loop walks parent links until it
	 * reaches a wrapper with no parent. Only that wrapper is refreshed, and the list is not
	 * changed.
	 */
	private void performEdit(ImportExportWrapper wrapper) {
		while (wrapper.getParent() != null) {
			wrapper = wrapper.getParent();
		}
		
		wrapper.setProject(parentEditor.getEnclosingProject());
		
		ImportExportEditDialog editDialog = new ImportExportEditDialog(parentEditor.getSite().getShell(), wrapper);
		if (editDialog.open() == Dialog.OK) {
			viewer.refresh(wrapper);
			parentEditor.setDirty();
		}
	}
	
	/**
	 * Orders items of different extensions by the extensions' own ordering, so items are grouped
	 * by kind. Items of the same kind, or items whose extension cannot be found, fall back to
	 * ViewerSorter's default comparison of their labels.
	 */
	private class ImportExportSorter extends ViewerSorter {
		@Override
		public int compare(Viewer viewer, Object e1, Object e2) {
			ImportExportWrapper wrapper1 = (ImportExportWrapper)e1;
			ImportExportWrapper wrapper2 = (ImportExportWrapper)e2;
			ContributionEditorExtension extension1 = extensions.get(wrapper1.getClassName());
			ContributionEditorExtension extension2 = extensions.get(wrapper2.getClassName());
			if (extension1 != null && extension2 != null && !extension1.equals(extension2)) {
				return extension1.compareTo(extension2);
			} else {
				return super.compare(viewer, e1, e2);
			}
		}
		
	}
	
	public void createPartControl(Composite parent) {
        String title = isImport ? ContributionEditorMessages.LABEL_IMPORTS : ContributionEditorMessages.LABEL_EXPORTS;
        Section section = ContributionEditorHelper.createSection(toolkit, parent, title);
        viewer = ContributionEditorHelper.createTreeViewer(toolkit, section);
        viewer.setContentProvider(new ImportExportContentProvider());
        viewer.setLabelProvider(new ImportExportLabelProvider());
        viewer.setSorter(new ImportExportSorter());
        ImportExportListener listener = new ImportExportListener();
        viewer.addSelectionChangedListener(listener);
        viewer.getTree().addFocusListener(listener);
        

        Composite buttonComposite = ContributionEditorHelper.createButtonComposite(toolkit, viewer);
        
		Button addButton = toolkit.createButton(buttonComposite, ContributionEditorMessages.LABEL_IMPORTEXPORT_ADD, SWT.PUSH);
		addButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.HORIZONTAL_ALIGN_FILL));
		addButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				performAdd();
			}
		});
		
		editButton = toolkit.createButton(buttonComposite, ContributionEditorMessages.LABEL_IMPORTEXPORT_EDIT, SWT.PUSH);
		editButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.HORIZONTAL_ALIGN_FILL));
		editButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Only the first selected element is edited, even when several items are selected.
				Object selection = ((IStructuredSelection)viewer.getSelection()).getFirstElement();
				if (selection instanceof ImportExportWrapper) {
					performEdit((ImportExportWrapper)selection);
				}
			}
		});
        
		removeButton = toolkit.createButton(buttonComposite, ContributionEditorMessages.LABEL_IMPORTEXPORT_REMOVE, SWT.PUSH);
		removeButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.HORIZONTAL_ALIGN_FILL));
		removeButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Only selected items that are in data are removed; selected nested children are
				// not in the list, so they are skipped. When nothing is removed, the viewer is not
				// refreshed and the editor is not marked dirty.
				List<?> toRemove = ((IStructuredSelection)viewer.getSelection()).toList();
				if (data.removeAll(toRemove)) {
					viewer.refresh();
					parentEditor.setDirty();
					checkContents();
				}
			}
		});
		
		expandButton = toolkit.createButton(buttonComposite, ContributionEditorMessages.LABEL_IMPORTEXPORT_EXPAND, SWT.PUSH);
		expandButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.HORIZONTAL_ALIGN_FILL));
		expandButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				viewer.expandAll();
			}
		});
		
		collapseButton = toolkit.createButton(buttonComposite, ContributionEditorMessages.LABEL_IMPORTEXPORT_COLLAPSE, SWT.PUSH);
		collapseButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.HORIZONTAL_ALIGN_FILL));
		collapseButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				viewer.collapseAll();
			}
		});
		
		// When no extension of this kind declares nested elements, nothing can be expanded, so
		// Expand and Collapse are hidden. checkContents still changes whether they are enabled.
		if (!ContributionEditorExtensionRegistry.INSTANCE.hasNestedElements(isImport)) {
			expandButton.setVisible(false);
			collapseButton.setVisible(false);
		}
	}

	/**
	 * Turns all four action buttons off when the list is empty and on when it has items. Add is
	 * not one of them and stays enabled.
	 */
	private void checkContents() {
		boolean enabled = !data.isEmpty();
		editButton.setEnabled(enabled);
		removeButton.setEnabled(enabled);
		expandButton.setEnabled(enabled);
		collapseButton.setEnabled(enabled);
	}
	
	/**
	 * Must follow createPartControl, since the viewer needs to exist before it can take data as
	 * input.
	 */
	public void setData(List<ImportExportWrapper> data) {
		this.data = data;
		viewer.setInput(data);
		checkContents();
	}
	
	public List<ImportExportWrapper> getData() {
		return data;
	}
	
	private class ImportExportListener extends FocusAdapter implements ISelectionChangedListener  {
		/**
		 * A single generated wrapper anywhere in the selection makes the whole selection
		 * read-only. An empty selection counts as editable.
		 */
		private void checkSelection(ISelection selection) {
			for (Iterator<?> iter = ((IStructuredSelection)selection).iterator(); iter.hasNext(); ) {
				ImportExportWrapper wrapper = (ImportExportWrapper)iter.next();
				if (wrapper.isGenerated()) {
					setEditable(false);
					return;
				}
			}
			setEditable(true);
		}

		public void selectionChanged(SelectionChangedEvent event) {
			checkSelection(event.getSelection());
		}

		/**
		 * Checks again when the tree gains focus, so the warning comes back after another part of
		 * the editor has cleared it.
		 */
		@Override
		public void focusGained(FocusEvent e) {
			checkSelection(viewer.getSelection());
		}
		
	}
	
	/**
	 * Even an editable selection leaves Edit and Remove off while the list is empty. Editable
	 * clears the editor message, and read-only shows a warning.
	 */
	private void setEditable(boolean editable) {
		boolean enabled = editable && !data.isEmpty();
		editButton.setEnabled(enabled);
		removeButton.setEnabled(enabled);
		
		if (editable) {
			parentEditor.setMessage(null, IMessageProvider.NONE);
		} else {
			parentEditor.setMessage(ContributionEditorMessages.WARNING_SELECTED_ITEM_READ_ONLY, IMessageProvider.WARNING);
		}
	}
}
