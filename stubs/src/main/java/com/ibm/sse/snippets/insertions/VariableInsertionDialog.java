// Stand-in for the maker's pre-Web-Tools snippets insertion dialog (com.ibm.sse.snippets): lists the
// variables of a snippet item as name/value rows and lets the user edit the values (column 1).
package com.ibm.sse.snippets.insertions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import com.ibm.sse.snippets.model.ISnippetItem;
import com.ibm.sse.snippets.model.ISnippetVariable;

public class VariableInsertionDialog extends Dialog {

	/** The name (0) and value (1) columns, each a map from variable id to text. */
	public static class VariableTable {
		private final Map[] columnData = new Map[]{new HashMap(), new HashMap()};
		public Map[] getColumnData() { return columnData; }
	}

	protected ISnippetItem fItem;
	protected VariableTable fTableViewer = new VariableTable();

	public VariableInsertionDialog(Shell parentShell, boolean clearModality) {
		super(parentShell);
		if (clearModality)
			setShellStyle(getShellStyle() & ~SWT.APPLICATION_MODAL);
	}

	public ISnippetItem getItem() { return fItem; }
	public void setItem(ISnippetItem item) { fItem = item; }

	protected String getDialogTitle() {
		return fItem == null ? "" : fItem.getLabel(); //$NON-NLS-1$
	}

	/** Fills the name and value columns from the item's variables (default values). */
	protected void populateTableViewer() {
		List vars = fItem.getVariables();
		for (int i = 0; i < vars.size(); i++) {
			ISnippetVariable var = (ISnippetVariable) vars.get(i);
			fTableViewer.getColumnData()[0].put(var.getId(), var.getName());
			fTableViewer.getColumnData()[1].put(var.getId(), var.getDefaultValue());
		}
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(getDialogTitle());
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		((GridLayout) area.getLayout()).numColumns = 2;
		fTableViewer.getColumnData()[0].clear();
		fTableViewer.getColumnData()[1].clear();
		if (fItem == null)
			return area;
		populateTableViewer();
		List vars = fItem.getVariables();
		for (int i = 0; i < vars.size(); i++) {
			final String id = ((ISnippetVariable) vars.get(i)).getId();
			new Label(area, SWT.NONE).setText(String.valueOf(fTableViewer.getColumnData()[0].get(id)));
			final Text value = new Text(area, SWT.BORDER);
			value.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			Object v = fTableViewer.getColumnData()[1].get(id);
			value.setText(v == null ? "" : v.toString()); //$NON-NLS-1$
			value.addModifyListener(e -> fTableViewer.getColumnData()[1].put(id, value.getText()));
		}
		return area;
	}
}
