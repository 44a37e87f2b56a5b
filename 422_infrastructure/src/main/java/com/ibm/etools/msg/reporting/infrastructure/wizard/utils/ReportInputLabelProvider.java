/*
 * Supplies the text and icon for each cell of a JFace table whose rows are ReportInput objects.
 * Column 0 shows the input's display name and its image, column 1 the display name of its selected
 * report unit, and column 2 the name of its selected report type. Any other column gets empty text
 * and no image.
 */
package com.ibm.etools.msg.reporting.infrastructure.wizard.utils;

import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportInput;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * This class provides the Labels and Icons for the content of the Report Data Table
 */
public class ReportInputLabelProvider extends LabelProvider implements ITableLabelProvider {

	static final String COPYRIGHT = "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Acme Ltd. 2004, 2008.";

	/**
	 *
	 * @see ITableLabelProvider#getColumnText
	 */
	public String getColumnText(Object element, int columnIndex) {
		String labelText = ""; //$NON-NLS-1$
		// The cast assumes every row element is a ReportInput; any other type throws
		// ClassCastException.
		ReportInput report = (ReportInput) element;

		switch (columnIndex) {
		case 0:
			labelText = report.getDisplayName(); 
			break;

		case 1:
			String reportUnitName = report.getSelectedReportUnit()
					.getDisplayName();
			// A null name becomes an empty string, so the table is never handed null text.
			if (reportUnitName != null) {
				labelText = reportUnitName;
			} else {
				labelText = ""; //$NON-NLS-1$
			}
			break;

		case 2:
			String reportTypeName = report.getSelectedReportType()
					.getReportTypeName();
			if (reportTypeName != null) {
				labelText = reportTypeName;
			} else {
				labelText = ""; //$NON-NLS-1$
			}
			break;

		default:
			break;

		}

		return labelText;
	}

	/**
	 *
	 * @see ITableLabelProvider#getColumnImage
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		// Only column 0 carries an icon; other columns return null.
		Image propIcon = null;

		ReportInput report = (ReportInput) element;

		switch (columnIndex) {
		case 0:
			propIcon = report.getImage();
			break;
		default:
			break;
		}

		return propIcon;
	}

}
