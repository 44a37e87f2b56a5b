/*
 * A list dialog that lets the user pick which kind of import or export to add. Its input is the
 * collection of all registered extensions; the content provider keeps only the kind this dialog
 * was created for, sorts them and selects the first. The message and the window title both depend
 * on that kind.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListDialog;

public class ImportExportListDialog extends ListDialog {
	private boolean isImport;
	
	public ImportExportListDialog(Shell shell, boolean isImport) {
		super(shell);
		this.isImport = isImport;
		setContentProvider(new ExtensionListContentProvider());
		setLabelProvider(new ExtensionListLabelProvider());
		if (isImport) {
			setMessage(ContributionEditorMessages.LABEL_SELECT_IMPORT);
		}else {
			setMessage(ContributionEditorMessages.LABEL_SELECT_EXPORT);
		}
	}
	
	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		String title = isImport ? ContributionEditorMessages.LABEL_ADD_IMPORT : ContributionEditorMessages.LABEL_ADD_EXPORT;
		shell.setText(title);
	}
	
	/**
	 * Reads isImport from the enclosing dialog, so each dialog instance shows only import
	 * extensions or only export extensions.
	 */
	private class ExtensionListContentProvider implements IStructuredContentProvider {
		public Object[] getElements(Object inputElement) {
			Collection<?> collection = (Collection<?>)inputElement;
			List<ContributionEditorExtension> extensions = new ArrayList<ContributionEditorExtension>();
			for (Object obj : collection) {
				ContributionEditorExtension extension = (ContributionEditorExtension)obj;
				if (extension.isImport() == isImport) {
					extensions.add(extension);
				}
			}
			if (!extensions.isEmpty()) {
				// Sorting uses the ordering that ContributionEditorExtension defines. The first
				// item after sorting becomes the initial selection, so the dialog opens with a
				// choice already made. When no extension matches, nothing is selected and the list
				// is empty.
				Collections.sort(extensions);
				setInitialSelections(new Object[] {extensions.get(0)});
			}
			return extensions.toArray();
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			
		}

		public void dispose() {
			
		}
		
	}
	
	/**
	 * Each row shows the image and tag name of its extension, the same values the edit dialog puts
	 * in its title bar.
	 */
	private class ExtensionListLabelProvider extends LabelProvider {
		public Image getImage(Object element) {
			return ((ContributionEditorExtension)element).getImage();
		}
		public String getText(Object element) {
			return ((ContributionEditorExtension)element).getTagName();
		}
	}

}
