package com.ibm.etools.iseries.dds.tui.reports;

import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.dev.DeviceFileLevel;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterRecord;
import com.ibm.etools.iseries.dds.tui.adapters.RdAdapterFactory;
import com.ibm.etools.iseries.dds.tui.adapters.RdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.assembly.Assembly;
import com.ibm.etools.iseries.dds.tui.assembly.AssemblyManager;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesDevice;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesRecordWrite;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesSequence;
import com.ibm.etools.iseries.dds.tui.util.ElementUtil;
import com.ibm.etools.tui.models.adapters.ITuiAdapterFactory;

import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.geometry.Dimension;

/**
 * Manages the reports of a printer file.
 */

public class ReportManager extends AssemblyManager {

  public final static String copyright = "(c) Copyright Example Vendor 2005, 2009."; //$NON-NLS-1$
  
  public ReportManager() {
    super();
  }

  @Override
  public void addRecordsToUserAssembly(List listRecords, Assembly assembly) {
    
    DesignerAdapterRecord adapterRecordFirst = null; 
    ITuiAdapterFactory factoryAdapter = (ITuiAdapterFactory) getAdapterFactory();
    for (int i = 0; i < listRecords.size(); i++) {
      DesignerAdapterRecord adapterRecord = (DesignerAdapterRecord) 
      factoryAdapter.adapt(listRecords.get(i));
      adapterRecord.setAssemblyManager(this);
      if (i == 0) {
        adapterRecordFirst = adapterRecord;
      }
      assembly.addRecordAdapterToAssembly(adapterRecord, true); // include fields flag
    }
    
    // The sequences are saved before listeners are notified, so listeners see the persisted state.
    saveRecordSequences();
    updateFilterSet();
    
    // Notify listeners of the added records.
    fireAssemblyRecordAddNotification(adapterRecordFirst);
  }
  
  @Override
  public void createAssembliesFromSequences() {
    
    ITuiAdapterFactory factoryAdapter = (ITuiAdapterFactory) getAdapterFactory();
    List listSequences = _recordSequences.getSequences();
    String strAssembly = null;
    Assembly assembly = null;
    for (int i = 0; i < listSequences.size(); i++) {
      RecordSequencesSequence sequence = 
        (RecordSequencesSequence) listSequences.get(i);
      strAssembly = sequence.getName();
      // Make the sequence names unique.
      String strUniqueAssembly = ElementUtil.getUniqueAssemblyName(strAssembly, _assemblies);
      if (!strUniqueAssembly.equals(strAssembly)) {
        strAssembly = strUniqueAssembly;
        sequence.setName(strAssembly);
      }
      // Sequences without a device get a default printer device of 132 by 66 characters.
      if (sequence.getDevice() == null) {
        RecordSequencesDevice device = new RecordSequencesDevice(getDefaultDeviceType());
        device.setWidth(getDefaultDeviceSize().width);
        device.setHeight(getDefaultDeviceSize().height);
        sequence.setDevice(device);
      }
      assembly = createAssembly();
      assembly.setName(strAssembly);
      assembly.setModel(sequence);
      // The assembly is added to _assemblies before its records, so later sequences in this loop
      // get names unique against it as well.
      assembly.addAssemblyPropertyChangeListener(this);
      _assemblies.add(assembly);
      List records = sequence.getRecordWrites();
      RecordSequencesRecordWrite recordWrite = null;
      Vector<RecordSequencesRecordWrite> vectorRecordWritesToDelete = new Vector<RecordSequencesRecordWrite>();
      for (int j = 0; j < records.size(); j++) {
        recordWrite = (RecordSequencesRecordWrite) records.get(j);
        // A record write whose record no longer exists in the file yields null and is queued for
        // removal.
        Record record = _recordSequences.getRecord(recordWrite);
        if (record != null) {
          DesignerAdapterRecord adapterRecord = (DesignerAdapterRecord) factoryAdapter.adapt(record);
          adapterRecord.setAssemblyManager(this);
          assembly.addRecordAdapterToAssembly(adapterRecord, false); // do not include fields flag
        } else {
          // Remember the record write so we can delete it.
          vectorRecordWritesToDelete.add(recordWrite);
        }
      }
      // Removal waits until after the scan, because removing while indexing the same list would
      // skip entries.
      if (!vectorRecordWritesToDelete.isEmpty()) {
        for (int j = 0; j < vectorRecordWritesToDelete.size(); j++) {
          sequence.removeRecordWrite(vectorRecordWritesToDelete.elementAt(j));
        }
      }
    }
  }
  
  @Override
  public Assembly createAssembly() {
    return new Report(this);
  }
  
  /**
   * Gets the active Report.
   */
  public Report getActiveReport() {
    return (Report) super.getActiveAssembly();
  }
  
  /**
   * Gets the index of the active Report.
   */
  public int getActiveReportIndex() {
    return super.getActiveAssemblyIndex();
  }
  
  @Override
  public ITuiAdapterFactory getAdapterFactory() {
    // A new factory is built on each call, so adapters from separate calls come from different
    // factory instances.
    return (ITuiAdapterFactory) new RdAdapterFactory();
  }
  
  @Override
  public Dimension getDefaultDeviceSize() {
    // Reports default to a 132 column by 66 line page.
    return new Dimension(132, 66);
  }
  
  @Override
  public String getDefaultDeviceType() {
    return "printer";
  }
  
  /**
   * Gets the ALL RECORDS Report.
   * @return Report
   */
  public Report getReportAllRecords() {
    return (Report) super.getAssemblyAllRecords();
  }
  
  /**
   * Gets the Reports associated with this ReportManager in an array.
   * @return Report[]
   * 
   */
  public Report[] getReports() {
    
    if (_assemblies.size() == 0) {
      return new Report[0];
    } else {
      // The copy step converts the list to a typed Report array; a non-Report assembly here would
      // raise ArrayStoreException.
      Object[] objAssemblys = _assemblies.toArray();
      Report[] reports = new Report[objAssemblys.length];
      System.arraycopy(objAssemblys, 0, reports, 0, objAssemblys.length);
      return reports;
    }  
  }

  /**
   * Deletes a record from all reports and from the file.
   * @param recordAdapterToDelete
   */
  @Override
  public void deleteRecord(DesignerAdapterRecord recordAdapterToDelete) {
    
    // Remove the record from all reports.
    Record record = (    Record) recordAdapterToDelete.getModel();
    List<Record> records = _fileLevel.getRecords();
    // The index is taken before removal, since the removal notification needs the record's former
    // position and indexOf gives -1 afterwards.
    int iIndex = records.indexOf(record);
    for (int i = 0; i < _assemblies.size(); i++) {
      Assembly assembly = (Assembly) _assemblies.get(i);
      assembly.deleteRecordFromAssembly(record);
    }
    // The sequences are saved after every report drops the record and before the record leaves the
    // file model.
    saveRecordSequences();
    
    // Remove the record from the file level model.
    try {
      _fileLevel.getRecords().remove(record);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    // Notify listeners of the removed record.
    fireAssemblyRecordRemoveNotification(iIndex);
  }

  public void removeAllRecordsFromReport(Report report) {
    super.removeAllRecordsFromAssembly(report);
  }

  /**
   * Removes a record adapter from the specified report.
   */
  public void removeRecordFromReport(RdAdapterRecord recordAdapter, Report report) {
    super.removeRecordFromAssembly(recordAdapter, report);
  }

  /**
   * Removes the Report at the specified index.
   * @param iIndex
   */
  public void removeReport(int iIndex) {
    super.removeAssembly(iIndex);
  }
  
  // Reports do not update their devices.
  @Override
  protected void updateAssemblyDevices(DeviceFileLevel deviceFileLevel) {
  }
  
  /**
   * Moves the specified record to the next position in the report.
   * @param recordAdapter
   * @param report
   * @return the new position of the record
   */
  public int writeRecordLaterInReport(DesignerAdapterRecord recordAdapter, Report report) {
    
    int iPosition = report.moveRecordAdapterDown(recordAdapter);
    // The layout is redone so the moved record is drawn at its new place before the position is
    // returned.
    report.getLayout().layout();
    return iPosition;
    
  }
  
  /**
   * Moves the specified record to the previous position in the report.
   * @param recordAdapter
   * @param report
   * @return the new position of the record
   */
  public int writeRecordSoonerInReport(DesignerAdapterRecord recordAdapter, Report report) {
    
    int iPosition = report.moveRecordAdapterUp(recordAdapter);
    report.getLayout().layout();
    return iPosition;
    
  }

}
