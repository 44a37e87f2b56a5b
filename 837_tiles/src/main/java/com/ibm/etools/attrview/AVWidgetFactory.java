package com.ibm.etools.attrview;

import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * Attributes view framework: makes the widgets of the pages and parts, so that all of them share the
 * look of the view that shows them (plain SWT, or the flat look of the tabbed properties view).
 */
public interface AVWidgetFactory {
	Composite createComposite(Composite parent, int style);
	Label createLabel(Composite parent, String text, int style);
	Label createLabel(Composite parent, int style);
	Button createButton(Composite parent, String text, int style);
	Text createText(Composite parent, String text, int style);
	Combo createCombo(Composite parent, int style);
	List createList(Composite parent, int style);
	Table createTable(Composite parent, int style);
	TableColumn createTableColumn(Table table, int style);
	TableItem createTableItem(Table table, int style);
	Hyperlink createHyperlink(Composite parent, int style);
	/** Tab folder of a page (behavior pages); the flat look may override it. */
	default CTabFolder createCTabFolder(Composite parent, int style) {
		return new CTabFolder(parent, style);
	}
	default CTabItem createCTabItem(CTabFolder folder, int style) {
		return new CTabItem(folder, style);
	}
}
