package com.ibm.etools.struts.strutsconfig.presentation.sections;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * A table label provider made of one label provider per column: column i shows what the i-th provider gives.
 */
public class CommonTableLabelProvider extends LabelProvider implements ITableLabelProvider {
	private final ILabelProvider[] columnProviders;

	public CommonTableLabelProvider(ILabelProvider[] columnProviders) {
		this.columnProviders = columnProviders;
	}

	private ILabelProvider getProvider(int columnIndex) {
		return columnIndex >= 0 && columnIndex < columnProviders.length ? columnProviders[columnIndex] : null;
	}

	public Image getColumnImage(Object element, int columnIndex) {
		ILabelProvider provider = getProvider(columnIndex);
		return provider == null ? null : provider.getImage(element);
	}

	public String getColumnText(Object element, int columnIndex) {
		ILabelProvider provider = getProvider(columnIndex);
		return provider == null ? "" : provider.getText(element); //$NON-NLS-1$
	}

	public void dispose() {
		for (int i = 0; i < columnProviders.length; i++)
			if (columnProviders[i] != null)
				columnProviders[i].dispose();
		super.dispose();
	}
}
