package com.ibm.etools.pd.ras.views;

import com.ibm.etools.comptest.node.AbstractNode;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.util.ColumnData;
import com.ibm.etools.pd.ras.util.RASConstants;
import com.ibm.etools.pd.ras.util.RecordTableElement;
import com.ibm.etools.pdartifacts.PDArtifactsPackage;
import com.ibm.etools.pdartifacts.PD_ProblemArtifact;
import com.ibm.etools.perftrace.TRCDefaultEvent;
import com.ibm.etools.perftrace.TRCDefaultRecord;
import com.ibm.etools.perftrace.TRCLogRecord;
import com.ibm.etools.perftrace.TRCProperty;
import com.ibm.etools.perftrace.TRCRecordField;
import com.ibm.etools.waslog.TRCWASLogEntry;

import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class GenericRecordPaneContentProvider implements
		IStructuredContentProvider {

	// Add map of methods for re-use
	private HashMap _methods = new HashMap();

	// Free memory
	public void dispose() {
		_methods.clear();
	}

	/**
	 * Return the column headers value for TRCProperty and TRCRecordField
	 * objects.
	 */

	public Object getElementAt(Object obj, int index) {

		if (obj instanceof TRCProperty) {
			switch (index) {
			case 0:
				return ((TRCProperty) obj).getName();
			case 1:
				return ((TRCProperty) obj).getValue();
			}
		} else if (obj instanceof TRCRecordField) {
			switch (index) {
			case 0:
				return ((TRCRecordField) obj).getName();
			case 1:
				return ((TRCRecordField) obj).getValue();
			}
		}
		return "unknown row element";
	}

	/**
	 * Returns an array of either EObject or Object[2] objects that are
	 * displayed within the Record Viewer. The 1st element in the array should
	 * be the Property Name and the 2nd element is the value, for both EObjects
	 * and other objects that support the getProperties interface.
	 */

	public Object[] getElements(Object arg0) {

		ArrayList rowData = new ArrayList();
		if (arg0 instanceof FeatureNode) {
			EObject eObj = ((FeatureNode) arg0).getElement();
			EStructuralFeature feature = ((FeatureNode) arg0).getFeature();
			ETypedElement typedElem = (ETypedElement) feature;
			Object val = eObj.eGet(feature);
			EClassifier eType;
			eType = typedElem.getEType();
			Class c = eType.getInstanceClass();

			if (c == String.class) {

				// A String-typed feature is cast to an EList, so this branch expects a
				// multi-valued feature; each entry becomes a row labelled "String[i]".
				EList strList = (EList) val;
				Object[] strArray = (Object[]) strList.toArray(
						new String[] {});
				for (int c6 = 0; c6 < strArray.length; c6++) {
					rowData.add(new RecordTableElement("String[" + c6 + "]",
							(String)strArray[c6]));
				}
			}
		} else if (arg0 instanceof TerminalNode) {
			// terminal nodes have no rows
		} else if (((EObject) arg0).eClass().getEPackage() == PDArtifactsPackage.eINSTANCE) {
			rowData.addAll(getEObjectAttributes((EObject) arg0));
		} else if (arg0 instanceof TRCDefaultEvent) {
			TRCDefaultEvent de = (TRCDefaultEvent) arg0;
			return ((EList) de.getProperties()).toArray();
		} else if (arg0 instanceof TRCLogRecord) {
			TRCLogRecord lr = (TRCLogRecord) arg0;
			Object[] recordfields = null;
			recordfields = ((EList) lr.getRecordFields()).toArray();
			// Record fields take priority. With no fields, only a non-null value yields one
			// "Value" row; otherwise the result is empty.
			if (recordfields.length > 0)
				return recordfields;
			else if (lr.getValue() != null) {
				ArrayList rows = new ArrayList();
				TRCLogRecord tr = (TRCLogRecord) arg0;
				rows.add(new RecordTableElement("Value", tr.getValue()));
				return rows.toArray();
			}
		} else if (arg0 instanceof TRCDefaultRecord) {
			// Any null part (severity, thread, sequence number, node) throws here, and the whole
			// record then shows no rows.
			try {
				ArrayList rows = new ArrayList();
				TRCDefaultRecord dr = (TRCDefaultRecord) arg0;
				rows.add(new RecordTableElement("Severity", dr.getSeverity()
						.toString()));
				rows.add(new RecordTableElement("ComponentName", dr
						.getComponentName()));
				rows.add(new RecordTableElement("MessageID", dr.getMessageID()));
				rows.add(new RecordTableElement("Message", dr.getMessage()));
				rows.add(new RecordTableElement("Millis", dr.getMillis()));
				rows.add(new RecordTableElement("ThreadName", dr.getThread()
						.getName()));
				rows.add(new RecordTableElement("SequenceNumber", dr
						.getSequenceNumber().toString()));
				rows.add(new RecordTableElement("SourceClassName", dr
						.getSourceClassName()));
				rows.add(new RecordTableElement("SourceMethodName", dr
						.getSourceMethodName()));
				rows.add(new RecordTableElement("Date", dr.getDate()));
				rows.add(new RecordTableElement("Product", dr.getProduct()));
				rows.add(new RecordTableElement("Version", dr.getVersion()));
				rows.add(new RecordTableElement("HostName", ((AbstractNode) dr
						.getNode()).getName()));
				rows.add(new RecordTableElement("HostAddress",
						((AbstractNode) dr.getNode()).getIPaddress()));
				return rows.toArray();
			} catch (Exception e) {
				((AbstractMessageLogger) RASPlugin
						.getDefault()
						.getMsgLogger())
						.write(
								4,
								"GenericRecordPaneContentProvider: getElements(TRCDefaultRecord):"
										+ e.getMessage());
			}
		} else if (arg0 instanceof TRCWASLogEntry) {
			try {
				ArrayList rows = new ArrayList();
				TRCWASLogEntry le = (TRCWASLogEntry) arg0;
				IPreferenceStore prefs = RASPlugin.getDefault()
						.getPreferenceStore();
				ArrayList list = ColumnData
						.createColumnDataFromString(prefs
								.getString("was_filter_options"));
				// Rows follow the order of the "was_filter_options" preference and include only
				// visible columns. Each column name must match a public no-argument getter
				// "get<name>" on TRCWASLogEntry.
				for (int c1 = 0; c1 < list.size(); c1++) {
					ColumnData colData = (ColumnData) list.get(c1);
					if (colData.visible()) {
						// Class.getMethod throws rather than returning null when the getter is
						// missing, so one unknown column name empties the whole row list through
						// the catch below.
						Method method = TRCWASLogEntry.class.getMethod("get"
								+ colData.name(), null);
						if (method != null) {
							Object obj = method.invoke(le, null);
							// Columns whose getter returns null are left out rather than shown
							// empty.
							if (obj != null) {
								if (colData.name().equals("PrimaryMessage")
										|| colData.name().equals(
												"ExtendedMessage")) {
									String value = getFirstLine(obj.toString());
									rows.add(new RecordTableElement(colData
											.name(), value));
								} else if (colData.name().equals("TimeStamp")) {
									String time = formatDateTime(obj
											.toString(), prefs);
									rows.add(new RecordTableElement(colData
											.name(), time));
								} else
									rows.add(new RecordTableElement(colData
											.name(), obj.toString()));
							}
						}
					}
				}
				return rows.toArray();
			} catch (Exception e) {
				e.printStackTrace();
				((AbstractMessageLogger) RASPlugin
						.getDefault()
						.getMsgLogger())
						.write(
								4,
								"GenericRecordPaneContentProvider: getElements(TRCWASLogEntry):"
										+ e.getMessage());
			}
		}
		return rowData.toArray();
	}

	/**
	 * Get a list of the EObject attributes to be displayed within the Record
	 * Viewer. The attributes are the visible columns of the
	 * "pd_filter_options" preference.
	 * 
	 * @param eObj
	 *            EObject to scan for attributes
	 * 
	 * @return list of attributes as a List object
	 */

	private List getEObjectAttributes(EObject eObj) {

		List list = new ArrayList();

		EClass eClass = eObj.eClass();

		// Get the list of columns from the plug-in preferences
		ArrayList attrList = ColumnData
				.createColumnDataFromString(RASPlugin.getDefault()
						.getPreferenceStore().getString(
								"pd_filter_options"));
		ArrayList attributes = new ArrayList();
		for (int c15 = 0; c15 < attrList.size(); c15++) {
			ColumnData fData = (ColumnData) attrList.get(c15);
			// Names are lowercased on both sides, so matching EMF attribute names against the
			// preference is case-insensitive.
			if (fData.visible())
				attributes.add(fData.name().toLowerCase());
		}

		Iterator iter = eClass.getEAllAttributes().iterator();
		while (iter.hasNext()) {
			EAttribute eAttr = (EAttribute) iter.next();

			if (!attributes.contains(eAttr.getName().toLowerCase()))
				continue;

			try {
				Object value = eObj.eGet(eAttr);

				// Special case here to convert a double time value into a human readable string
				if (eAttr.getName().equals("creationTime"))
					value = formatCreationTime(value, eObj.getClass(), eObj);

				// Byte lists are shown as concatenated hex digits. Integer.toHexString of a
				// negative byte gives eight digits, for example -1 gives "ffffffff", and values
				// below 16 give one digit.
				if (eAttr.isMany()
						&& eAttr.getEType().getInstanceClassName().equals(
								"byte")) {
					StringBuffer buffer = new StringBuffer();
					EList list2 = (EList) eObj.eGet(eAttr);
					Iterator iter2 = list2.iterator();
					while (iter2.hasNext()) {
						Byte val = (Byte) iter2.next();
						buffer.append(Integer.toHexString(val.byteValue()));
					}
					list.add(new RecordTableElement(eAttr.getName(), buffer
							.toString()));
				} else {
					list.add(new RecordTableElement(eAttr.getName(),
							(value != null ? value.toString() : "null")));
				}
			} catch (Exception ex) {
			}
		}

		return list;
	}

	public void inputChanged(Viewer arg0, Object arg1, Object arg2) {
		// not needed
	}

	public boolean isDeleted(Object arg0) {
		return false;
	}

	private String getFirstLine(String message) {
		String firstLine = "";
		char[] chars = message.toCharArray();
		int idx = -1;
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == '\r' || chars[i] == '\n' || chars[i] == '\f') {
				idx = i;
				break;
			}
		}
		// An index of 0 means the text starts with a line break; the whole message is then kept,
		// not an empty string.
		if (idx <= 0)
			firstLine = message; //if not found or at the start set same as message
		else
			firstLine = message.substring(0, idx);

		return firstLine;
	}

	private String formatDateTime(String dateTimeWithMillis, IPreferenceStore prefs) {
		int y;
		String dateFormat = prefs.getString("LogAnalyzer.DateFormat");
		
		// If invalid Date format, set to default
		boolean a=false;
		// A date or time pattern not in the allowed list is replaced by the default, so the
		// pattern given to SimpleDateFormat always comes from the constant lists.
		for (y=0; y<RASConstants.LOG_ANALYZER_FORMAT_DATE_LIST.length; y++) {
			if (dateFormat.equals(RASConstants.LOG_ANALYZER_FORMAT_DATE_LIST[y])) {
				a=true; break;
			}
		}
		if (!a) dateFormat=RASConstants.LOG_ANALYZER_FORMAT_DATE_DEFAULT;

		String timeFormat = prefs.getString("LogAnalyzer.TimeFormat");
		// If invalid Time format, set to default
		a=false;
		for (y=0; y<RASConstants.LOG_ANALYZER_FORMAT_TIME_LIST.length; y++) {
			if (timeFormat.equals(RASConstants.LOG_ANALYZER_FORMAT_TIME_LIST[y])) {
				a=true; break;
			}
		}
		if (!a) timeFormat=RASConstants.LOG_ANALYZER_FORMAT_TIME_DEFAULT;

		// Add 'AM' or 'PM' to time portion requested.
		if (timeFormat.startsWith("h"))
			timeFormat += " a";

		// Takes the text after the first '.' as the fraction. With no '.', indexOf gives -1 and
		// the whole string is used.
		String millisStr = dateTimeWithMillis.substring(dateTimeWithMillis.indexOf(".")+1);
		
		String formattedTime = "";
		// Format the time
		try {
			String format = dateFormat + " " + timeFormat;
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			// Timestamp.valueOf needs the yyyy-[m]m-[d]d hh:mm:ss[.f...] form; any other input is
			// returned unchanged through the catch.
			Timestamp ts = Timestamp.valueOf(dateTimeWithMillis);
			formattedTime = sdf.format(ts);
		} catch(Exception ex) {
			ex.printStackTrace();
			return dateTimeWithMillis;
		}

		String concatString = "";
		// When the text ends in "AM" or "PM", the fraction goes before the trailing " AM"/" PM",
		// for example "3:04:05 PM" becomes "3:04:05.123 PM".
		if (formattedTime.endsWith("M")) {
			String endStr = formattedTime.substring(formattedTime.length()-3);
			String startStr = formattedTime.substring(0,formattedTime.length()-3);
			concatString = startStr + "." + millisStr + endStr;
		}
		else
			concatString = formattedTime + "." + millisStr;

		return concatString;
	}

	/**
	 * Format a list of columns from a specified class, and return the
	 * formatted values in a List object. The columns are the visible columns
	 * of the "pd_filter_options" preference.
	 * 
	 * @param clazz
	 *            Class containing columns to format
	 * 
	 * @return list of column data as a List object
	 */

	private ArrayList getElements(Class clazz, Object obj) {

		ArrayList rows = new ArrayList();
		ArrayList list = ColumnData.createColumnDataFromString(RASPlugin
				.getDefault().getPreferenceStore().getString(
						"pd_filter_options"));
		for (int c16 = 0; c16 < list.size(); c16++) {
			ColumnData colData = (ColumnData) list.get(c16);
			if (colData.visible()) {
				try {
					Method method = getMethod(clazz, "get" + colData.name());
					if (method != null) {
						Object value = method.invoke(obj, null);
						if (value == null)
							value = "";

						// Special cases here to convert a double
						// value into a human readable string
						String colName = colData.name();
						if (colName.equals("CreationTime"))
							value = formatCreationTime(value, clazz, obj);

						rows.add(new RecordTableElement(colData.name(), value
								.toString()));
					}
				} catch (Exception ex) {
				}
			}
		}

		return rows;
	}

	/**
	 * Format the adjusted creation time of a problem artifact, followed by
	 * its time zone.
	 * 
	 * @param obj
	 *            unused
	 * @param clazz
	 *            Class containing method to execute to add time zone
	 * @param ob1
	 *            problem artifact to format
	 * 
	 * @return formatted column value as a String object
	 */

	private Object formatCreationTime(Object obj, Class clazz, Object ob1) {

		String value = "0";
		try {
			Object timeZone = "+000";
			Method method = getMethod(clazz, "getTimeZone");
			if (method != null) {
				timeZone = method.invoke(ob1, null);
				if (timeZone == null)
					timeZone = "+000";
			}
			double lovalue = ((PD_ProblemArtifact) ob1)
					.computeAdjustedCreationTime();
			Double millis = new Double(lovalue);

			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			// The adjusted time is divided by 1000 to get milliseconds, so it is in microseconds.
			// The time zone offset in minutes is added, for example 60 adds 3,600,000 ms.
			value = format.format(new Date((millis.longValue()) / 1000
					+ (((Short) timeZone).shortValue()) * 60 * 1000));

			final int FRACTION_LENGTH = 6;
			// The microseconds within the second are left-padded with zeros to six digits, for
			// example 4250 becomes "004250". A negative value gives a minus sign and no error.
			String fractionTime = "" + ((millis.longValue()) % (1000 * 1000));
			value = value + "."
					+ "000000".substring(0, FRACTION_LENGTH - fractionTime.length())
					+ fractionTime;

			value += timeZone.toString();

		} catch (Exception ex) {
		}
		return value;
	}

	/**
	 * Throws NoSuchMethodException when the getter is missing, so a null result is never cached.
	 */
	private Method getMethod(Class cls, String method) throws Exception {
		Method methodObj = (Method) _methods.get(cls.getName() + method);
		if (methodObj == null) {
			methodObj = cls.getMethod(method, null);
			_methods.put(cls.getName() + method, methodObj);
		}

		return methodObj;
	}
}
