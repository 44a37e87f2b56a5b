package com.ibm.etools.iseries.dds.tui.util;

import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.tui.assembly.Assembly;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesIndicatorData;
import com.ibm.etools.tui.models.ITuiElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** DDS element helpers of the designer: the enclosing file, record or field, and unique names. */
public class ElementUtil {

	/** The element itself when it is a file level, record or field, else its nearest such ancestor (or null). */
	public static IDdsElement findFileOrRecordOrField(IDdsElement element) {
		while (element != null && !(element instanceof FileLevel || element instanceof Record || element instanceof Field))
			element = element.getParent();
		return element;
	}

	public static String getUniqueIndicatorDataName(String strName, Collection<RecordSequencesIndicatorData> indicatorData) {
		List<String> names = new ArrayList<String>();
		for (RecordSequencesIndicatorData data : indicatorData)
			names.add(data.getID());
		return getUniqueName(strName, names);
	}

	/** The name, numbered when another of the assemblies (screens, reports) has it already. */
	public static String getUniqueAssemblyName(String strName, Collection<Assembly> assemblies) {
		List<String> names = new ArrayList<String>();
		for (Assembly assembly : assemblies)
			names.add(assembly.getName());
		return getUniqueName(strName, names);
	}

	/**
	 * A record name not used by any of the records. With bAlwaysNumbered the name is always followed
	 * by a number (RECORD1, RECORD2 ...), as the TUI names new elements; else it is kept when free.
	 */
	public static String getUniqueRecordName(String strName, List<Record> records, boolean bAlwaysNumbered) {
		List<String> names = new ArrayList<String>();
		for (Record record : records)
			names.add(record.getName());
		return bAlwaysNumbered ? getUniqueNumberedName(strName, names) : getUniqueName(strName, names);
	}

	/**
	 * A field name not used by any of the elements (a record's children). With bAlwaysNumbered the
	 * name is always followed by a number; else it is kept when free.
	 */
	public static String getUniqueFieldName(String strName, List<?> elements, boolean bAlwaysNumbered) {
		List<String> names = new ArrayList<String>();
		for (Object element : elements)
			if (element instanceof ITuiElement)
				names.add(((ITuiElement) element).getName());
		return bAlwaysNumbered ? getUniqueNumberedName(strName, names) : getUniqueName(strName, names);
	}

	/** The name followed by the first number 1, 2, ... that makes it unique. */
	protected static String getUniqueNumberedName(String strName, Collection<String> names) {
		for (int i = 1;; i++)
			if (!names.contains(strName + i))
				return strName + i;
	}

	/** The name when not taken, else the name followed by the first number 1, 2, ... that makes it unique. */
	protected static String getUniqueName(String strName, Collection<String> names) {
		if (!names.contains(strName))
			return strName;
		for (int i = 1;; i++)
			if (!names.contains(strName + i))
				return strName + i;
	}
}
