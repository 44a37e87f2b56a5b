package com.ibm.etools.iseries.dds.tui.util;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterRecord;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.assembly.Assembly;

/**
 * A subfile record (SFL) and its subfile control record (SFLCTL(subfile-name), which follows it in
 * the source): finding one from the other and reading the control's page (SFLPAG) and line
 * spacing (SFLLIN).
 */
public class SubfileUtil {

	/** The subfile control record that names the subfile, or null. */
	public static DspfRecord getSubfileControlForSubfile(DspfRecord subfile) {
		if (subfile == null || subfile.getFile() == null)
			return null;
		for (Object o : subfile.getFile().getRecords())
			if (o instanceof DspfRecord && ((DspfRecord) o).isSFLCTL()
					&& subfile.getName() != null && subfile.getName().equalsIgnoreCase(getSubfileName((DspfRecord) o)))
				return (DspfRecord) o;
		DdsStatement next = subfile.getNext();
		return next instanceof DspfRecord && ((DspfRecord) next).isSFLCTL() ? (DspfRecord) next : null;
	}

	/** The subfile the control record names, or null. */
	public static DspfRecord getSubfileForSubfileControl(DspfRecord subfileControl) {
		if (subfileControl == null || subfileControl.getFile() == null)
			return null;
		String strName = getSubfileName(subfileControl);
		for (Object o : subfileControl.getFile().getRecords())
			if (o instanceof DspfRecord && ((DspfRecord) o).isSFL() && ((DspfRecord) o).getName() != null
					&& ((DspfRecord) o).getName().equalsIgnoreCase(strName))
				return (DspfRecord) o;
		return null;
	}

	/** The adapter of the subfile's control record, from the subfile adapter's assembly. */
	public static SdAdapterRecord getSubfileControlForSubfile(SdAdapterRecord subfile) {
		return getPartnerAdapter(subfile, getSubfileControlForSubfile(getDspfRecord(subfile)));
	}

	/** The adapter of the control record's subfile, from the control adapter's assembly. */
	public static SdAdapterRecord getSubfileForSubfileControl(SdAdapterRecord subfileControl) {
		return getPartnerAdapter(subfileControl, getSubfileForSubfileControl(getDspfRecord(subfileControl)));
	}

	/** The records per page (SFLPAG) for the device; 1 when it has none. */
	public static int getSubfilePageSize(DspfRecord subfileControl, Device device) {
		return getIntegerParm(subfileControl, KeywordId.SFLPAG_LITERAL, device, 1);
	}

	public static int getSubfilePageSize(SdAdapterRecord subfileControl) {
		return getSubfilePageSize(getDspfRecord(subfileControl), getDevice(subfileControl));
	}

	/** The columns between records shown side by side (SFLLIN); 0 when they are not. */
	public static int getSubfileHorizontalLineSpacing(DspfRecord subfileControl, Device device) {
		return getIntegerParm(subfileControl, KeywordId.SFLLIN_LITERAL, device, 0);
	}

	public static int getSubfileHorizontalLineSpacing(SdAdapterRecord subfileControl) {
		return getSubfileHorizontalLineSpacing(getDspfRecord(subfileControl), getDevice(subfileControl));
	}

	/** Renames the subfile in the control record's SFLCTL keyword. */
	public static void setSubfileControlSubfileName(DspfRecord subfileControl, String strName) {
		Keyword keyword = subfileControl.getKeywordContainer().findKeyword(KeywordId.SFLCTL_LITERAL);
		if (keyword != null && keyword.getParmAt(0) instanceof ParmLeaf)
			((ParmLeaf) keyword.getParmAt(0)).setValue(strName);
	}

	protected static String getSubfileName(DspfRecord subfileControl) {
		Keyword keyword = subfileControl.getKeywordContainer().findKeyword(KeywordId.SFLCTL_LITERAL);
		return keyword != null && keyword.getParmAt(0) instanceof ParmLeaf ? ((ParmLeaf) keyword.getParmAt(0)).getValue() : null;
	}

	protected static int getIntegerParm(DspfRecord record, KeywordId id, Device device, int iDefault) {
		if (record == null)
			return iDefault;
		Keyword keyword = device == null ? record.getKeywordContainer().findKeyword(id)
				: record.getKeywordContainer().findKeyword(id, device);
		if (keyword == null || !(keyword.getParmAt(0) instanceof ParmLeaf))
			return iDefault;
		try {
			return Integer.parseInt(((ParmLeaf) keyword.getParmAt(0)).getValue().trim());
		} catch (RuntimeException e) {
			return iDefault;
		}
	}

	protected static DspfRecord getDspfRecord(DesignerAdapter adapter) {
		Object model = adapter == null ? null : adapter.getModel();
		if (model instanceof WrittenRecord)
			model = ((WrittenRecord) model).getRecord();
		return model instanceof DspfRecord ? (DspfRecord) model : null;
	}

	protected static Device getDevice(SdAdapterRecord adapter) {
		return adapter.getAssemblyManager() == null ? null : adapter.getAssemblyManager().getCurrentDevice();
	}

	protected static SdAdapterRecord getPartnerAdapter(SdAdapterRecord adapter, Record partner) {
		if (partner == null)
			return null;
		DesignerAdapterRecord found = null;
		if (adapter.getParentAdapter() instanceof Assembly)
			found = ((Assembly) adapter.getParentAdapter()).getRecordAdapter(partner);
		if (found == null && adapter.getAssemblyManager() != null)
			found = adapter.getAssemblyManager().getAssemblyAllRecords().getRecordAdapter(partner);
		return found instanceof SdAdapterRecord ? (SdAdapterRecord) found : null;
	}
}
