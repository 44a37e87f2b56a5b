/*
 * Supplies the report input table with the inputs of a ReportInputList and listens to that list,
 * through IReportInputListViewer, to keep the TableViewer current. inputChanged moves the listener
 * registration from the old list to the new one and keeps the new list for getElements.
 * setTableViewer must be called before a removal or update reaches this listener.
 */
package com.ibm.etools.msg.reporting.infrastructure.wizard.utils;

import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportInput;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportInputList;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;

public class ReportInputContentProvider implements IStructuredContentProvider, IReportInputListViewer {

	static final String COPYRIGHT = "Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Corp 2004, 2011.";
	
	private ReportInputList reportInputList = null;
	private TableViewer tableViewer = null;

	public ReportInputContentProvider() {
	}

	public void setInputList(ReportInputList inputList) {
		this.reportInputList = inputList;
	}
	
	public void setTableViewer(TableViewer tableViewer) {
		this.tableViewer=tableViewer;
	}

	@Override
	public Object[] getElements(Object inputElement) {
		return reportInputList.getReportInputs().toArray();
	}

	@Override
	public void dispose() {
		// Unregisters from the list currently held, so a list must have been set before the viewer
		// is disposed.
		reportInputList.removeChangeListener((IReportInputListViewer) this);

	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Registers on the new list before unregistering from the old one; a null new input keeps
		// the previously held list.
		if (newInput != null) {
			ReportInputList inputList = (ReportInputList) newInput;
			inputList.addChangeListener(this);
			this.setInputList(inputList);
		}

		if (oldInput != null) {
			((ReportInputList) oldInput).removeChangeListener((IReportInputListViewer) this);
		}
	}
	
	@Override
	public void addReportInput(ReportInput reportInput) {
		//Don't need to do anything here, but we need to inherit in order to listen to ReportInputList
	}

	@Override
	public void removeReportInput(ReportInput reportInput) {
		// Removes the table row for the removed input without refreshing the other rows.
		tableViewer.remove(reportInput);

	}

	@Override
	public void updateReportInput(ReportInput reportInput) {
		tableViewer.update(reportInputList, null);

	}

}
