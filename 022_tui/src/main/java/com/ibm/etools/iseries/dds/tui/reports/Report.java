package com.ibm.etools.iseries.dds.tui.reports;

import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterRecord;
import com.ibm.etools.iseries.dds.tui.adapters.RdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.assembly.Assembly;
import com.ibm.etools.iseries.dds.tui.assembly.AssemblyPropertyChangeEvent;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesDevice;
import com.ibm.etools.tui.models.ITuiElement;

import org.eclipse.draw2d.geometry.Dimension;

/**
 * A report of a printer file: the records its sequence writes, laid out on pages whose size is
 * the sequence's printer device.
 */
public class Report extends Assembly {

	/** The laid out size (set by the layout: the page width by the lines the records take). */
	protected Dimension _dimSize = null;

	protected ReportLayout _layout = null;

	public Report(ReportManager reportManager) {
		super(reportManager);
	}

	public boolean canAddChild(ITuiElement child) {
		return child instanceof RdAdapterRecord;
	}

	public Device getCurrentDevice() {
		return Device.PRT_LITERAL;
	}

	/** Sets the page size, as the device of the report's sequence. */
	public void setCurrentDevice(Device device, Dimension dimDeviceSize) {
		setPageSize(dimDeviceSize);
	}

	public ReportManager getReportManager() {
		return (ReportManager) _assemblyManager;
	}

	/** The layout that positions the report's records and fields. */
	public ReportLayout getLayout() {
		if (_layout == null)
			_layout = new ReportLayout(this, _assemblyManager.getRecordSequences());
		return _layout;
	}

	/** Columns by lines of a page: the sequence's device, else the manager's default. */
	public Dimension getPageSize() {
		RecordSequencesDevice device = _sequence == null ? null : _sequence.getDevice();
		if (device == null || device.getWidth() <= 0 || device.getHeight() <= 0)
			return getReportManager().getDefaultDeviceSize();
		return new Dimension(device.getWidth(), device.getHeight());
	}

	/** Stores a new page size in the sequence and tells the listeners when it changed. */
	public void setPageSize(Dimension dimPageSize) {
		RecordSequencesDevice device = new RecordSequencesDevice(getReportManager().getDefaultDeviceType(),
				dimPageSize.width, dimPageSize.height);
		if (_sequence != null && !device.equals(_sequence.getDevice())) {
			_sequence.setDevice(device);
			notifyAssemblyPropertyChangedListeners(new AssemblyPropertyChangeEvent());
		}
	}

	public int getLinesPerPage() {
		return getPageSize().height;
	}

	public Dimension getSize() {
		return _dimSize == null ? getPageSize() : _dimSize;
	}

	public void setSize(Dimension size) {
		_dimSize = size;
	}

	/**
	 * Which writing of its record the adapter is: 1 to n among the report's adapters of the same
	 * record, in write order; 0 when the adapter is not in the report.
	 */
	public int getOccurrenceNumber(DesignerAdapterRecord adapterRecord) {
		int iOccurrence = 0;
		for (DesignerAdapterRecord adapter : _listRecordAdapters) {
			if (adapter.getModel() == adapterRecord.getModel()) {
				++iOccurrence;
				if (adapter == adapterRecord)
					return iOccurrence;
			}
		}
		return 0;
	}

	public String toString() {
		return "Report: name=[" + getName() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
