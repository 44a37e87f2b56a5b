package com.ibm.etools.pac.export.common;
import com.ibm.etools.pac.model.PACModelLabel;
import com.ibm.pdp.mdl.kernel.DataAggregate;
import com.ibm.pdp.mdl.kernel.DataAggregateDescription;
import com.ibm.pdp.mdl.kernel.DataCall;
import com.ibm.pdp.mdl.kernel.DataComponent;
import com.ibm.pdp.mdl.kernel.DataElementDescription;
import com.ibm.pdp.mdl.kernel.DataUnion;
import com.ibm.pdp.mdl.kernel.DataUnionDescription;
import com.ibm.pdp.mdl.kernel.DataUnit;
import com.ibm.pdp.mdl.kernel.Filler;
import com.ibm.pdp.mdl.kernel.RadicalEntity;
import com.ibm.pdp.mdl.pacbase.PacAbstractDialog;
import com.ibm.pdp.mdl.pacbase.PacLibrary;
import com.ibm.pdp.mdl.pacbase.PacReport;
import com.ibm.pdp.mdl.pacbase.PacStructuredLanguageEntity;
import com.ibm.pdp.mdl.pacbase.PacTextAssignmentLine;
import com.ibm.vap.generated.dialogue.CommentaireDialogueEcranData;
import com.ibm.vap.generated.dialogue.RubriquesEcranData;
import com.ibm.vap.generated.dialogue.SegmentsEcranData;
import com.ibm.vap.generated.etats.CategorieEtatData;
import com.ibm.vap.metamodel.AbstractLibrary;
import com.ibm.vap.metamodel.EBCDICCompare;
import com.ibm.vap.metamodel.InterLibrary;
import com.ibm.vap.metamodel.Library;
import com.ibm.vap.metamodel.PacbaseDomainModel;
import com.ibm.vap.metamodel.datastructure.DataStructure;
import com.ibm.vap.metamodel.dialog.AbstractOnLine;
import com.ibm.vap.metamodel.lang.Program;
import com.ibm.vap.metamodel.report.Report;
import com.ibm.vap.metamodel.segment.AbstractSegment;
import com.ibm.vap.metamodel.segment.DBEView;
import com.ibm.vap.metamodel.segment.DataElementCompositionLine;
import com.ibm.vap.metamodel.segment.Segment;
import com.ibm.vap.metamodel.text.EntityCodeListModel;
import com.ibm.vap.metamodel.text.TextLine;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class ModelTransformation {

	interface LibraryDataComparator extends Comparator<Object> {
		String getLibraryCode(Object data);
	}

	static class LibraryComparator implements Comparator<Object> {
		private InterLibrary iLib;
		private HashMap<String, AbstractLibrary> libMap;
		private LibraryDataComparator dataComp;

		public void setInterLibrary(InterLibrary iLib) {
			this.iLib = iLib;
		}

		public void setLibraryMap(HashMap<String, AbstractLibrary> map) {
			libMap = map;
		}

		public void setComparator(LibraryDataComparator comparator) {
			dataComp = comparator;
		}

		/**
		 * Library order only breaks ties left by the data comparator. Entries from the same
		 * library code compare equal.
		 */
		public int compare(Object o1, Object o2) {
			int c = dataComp.compare(o1, o2);
			if (c != 0) {
				return c;
			}
			String code1 = dataComp.getLibraryCode(o1);
			String code2 = dataComp.getLibraryCode(o2);
			if (code1.equals(code2)) {
				return 0;
			}

			// Each library code is looked up in the InterLibrary once and then cached in libMap.
			// The map must therefore be new for each InterLibrary.
			AbstractLibrary l1 = libMap.get(code1);
			if (l1 == null) {
				l1 = iLib.findLibrary(code1);
				libMap.put(code1, l1);
			}

			AbstractLibrary l2 = libMap.get(code2);
			if (l2 == null) {
				l2 = iLib.findLibrary(code2);
				libMap.put(code2, l2);
			}
			return l1.getPositionInLibraryTree() - l2.getPositionInLibraryTree();
		}
	}



	static class RubriquesEcranDataComparator implements LibraryDataComparator {

		public String getLibraryCode(Object data) {
			return ((RubriquesEcranData) data).getBiblio();
		}

		public int compare(Object o1, Object o2) {
			RubriquesEcranData c1 = (RubriquesEcranData) o1;
			RubriquesEcranData c2 = (RubriquesEcranData) o2;

			return c1.getNulig() - c2.getNulig();
		}
	}

	static class SegmentsEcranDataComparator implements LibraryDataComparator {

		public String getLibraryCode(Object data) {
			return ((SegmentsEcranData) data).getBiblio();
		}

		public int compare(Object o1, Object o2) {
			SegmentsEcranData c1 = (SegmentsEcranData) o1;
			SegmentsEcranData c2 = (SegmentsEcranData) o2;
			String icat1 = c1.getIcat();
			String icat2 = c2.getIcat();
			// A blank icat sorts before any non-blank one. Two non-blank values are ordered by
			// their first character only.
			if (!icat1.equals(icat2)) {
				if (icat1.trim().length() == 0) {
					return -1;
				}
				if (icat2.trim().length() == 0) {
					return 1;
				}
				return icat1.charAt(0) - icat2.charAt(0);
			}

			// cofcb and nuenr are compared as one joined string in EBCDIC order, not Java char
			// order.
			int c = EBCDICCompare.stringCompare(c1.getCofcb() + c1.getNuenr(), c2.getCofcb() + c2.getNuenr());
			if (c != 0) {
				return c;
			}

			return c1.getNulim() - c2.getNulim();

		}
	}

	static class CommentaireDialogueEcranDataComparator implements LibraryDataComparator {

		public String getLibraryCode(Object data) {
			return ((CommentaireDialogueEcranData) data).getBiblw();
		}

		public int compare(Object o1, Object o2) {
			CommentaireDialogueEcranData c1 = (CommentaireDialogueEcranData) o1;
			CommentaireDialogueEcranData c2 = (CommentaireDialogueEcranData) o2;

			return c1.getNulig() - c2.getNulig();
		}

	}

	static class CategorieEtatDataComparator implements LibraryDataComparator {

		public String getLibraryCode(Object data) {
			return ((CategorieEtatData) data).getBiblio();
		}

		public int compare(Object o1, Object o2) {
			CategorieEtatData c1 = (CategorieEtatData) o1;
			CategorieEtatData c2 = (CategorieEtatData) o2;

			int c = EBCDICCompare.stringCompare(c1.getCateg(), c2.getCateg());
			if (c != 0) {
				return c;
			}
			return c1.getNulig() - c2.getNulig();

		}

	}

	/**
	 * Returns one entry per nulig, taking the one from the nearest library on the path from lib up
	 * to its InterLibrary. Returns null when the input is empty and an empty list when nothing is
	 * visible. minEclibBiblio[0] must already hold a library, because it is only ever lowered.
	 */
	private static ArrayList<RubriquesEcranData> getViewableRubriquesEcranData(Vector<?> rubriquesEcranData, Library lib, Library[] minEclibBiblio) {
		if (rubriquesEcranData.size() == 0) {
			return null;
		}
		Object[] data = rubriquesEcranData.toArray();

		LibraryComparator c = new LibraryComparator();
		c.setInterLibrary(lib.getInterLibrary());
		c.setLibraryMap(new HashMap<String, AbstractLibrary>());
		c.setComparator(new RubriquesEcranDataComparator());
		// Sorts by nulig, then by position in the library tree. Entries that share a nulig
		// therefore sit next to each other, in tree order.
		sort(data, c);

		ArrayList<RubriquesEcranData> viewables = new ArrayList<RubriquesEcranData>();

		int nulig = Integer.MAX_VALUE;
		Library minLib = lib;

		// Walking backwards reaches, for each nulig, the entry whose library sorts last before its
		// duplicates. Once an entry is kept, the others with the same nulig are skipped.
		for (int i = rubriquesEcranData.size() - 1; i >= 0; i--) {
			RubriquesEcranData r = (RubriquesEcranData) data[i];
			if (r.getNulig() == nulig) { // filter to avoid duplicate entries
				continue;
			}
			// 3-1. Look at library code
			// 3-1-1) Check library hierarchy
			Library l = minLib;
			InterLibrary top = l.getInterLibrary();
			while (l != top) {
				String libCode = l.getCode();
				// 3-1-2) verify r belongs to viewable library
				if (r.getBiblio().equals(libCode)) {
					// Inserting at the front undoes the backward walk, so the result stays in
					// ascending sort order.
					viewables.add(0, r);
					// 3-1-3) compute minimal library
					if (l.isInferiorTo(minEclibBiblio[0])) {
						minEclibBiblio[0] = l;
					}
					nulig = r.getNulig();
					break;
				}
				// The walk ends when a parent equals the InterLibrary. An entry whose biblio
				// matches no library on the path is dropped and does not set nulig.
				l = (Library) l.getParentLibrary();
			}
		}
		return viewables;
	}

	/**
	 * Same selection as getViewableRubriquesEcranData. An entry counts as a duplicate only when
	 * icat, cofcb plus nuenr, and nulim all match the last kept entry.
	 */
	private static ArrayList<SegmentsEcranData> getViewableSegmentEcranData(Vector<?> segmentsEcranData, Library lib, Library[] minEclibBiblio) {
		if (segmentsEcranData.size() == 0) {
			return null;
		}

		Object[] data = segmentsEcranData.toArray();

		LibraryComparator c = new LibraryComparator();
		c.setInterLibrary(lib.getInterLibrary());
		c.setLibraryMap(new HashMap<String, AbstractLibrary>());
		c.setComparator(new SegmentsEcranDataComparator());
		sort(data, c);

		ArrayList<SegmentsEcranData> viewables = new ArrayList<SegmentsEcranData>();

		int nulim = Integer.MAX_VALUE;
		String icat = "END";
		// These start values only have to differ from the first real entry, so that the first
		// entry is never treated as a duplicate.
		String cofcb_nuenr = "END" + "ZZZZ";
		Library minLib = lib;

		for (int i = segmentsEcranData.size() - 1; i >= 0; i--) {
			SegmentsEcranData r = (SegmentsEcranData) data[i];
			if (r.getNulim() == nulim && r.getIcat().equals(icat) && cofcb_nuenr.equals(r.getCofcb() + r.getNuenr())) { // filter to avoid duplicate entries
				continue;
			}
			// 3-1. Look at library code
			// 3-1-1) Check library hierarchy
			Library l = minLib;
			InterLibrary top = l.getInterLibrary();
			while (l != top) {
				String libCode = l.getCode();
				// 3-1-2) verify r belongs to viewable library
				if (r.getBiblio().equals(libCode)) {
					viewables.add(0, r);
					// 3-1-3) compute minimal library
					if (l.isInferiorTo(minEclibBiblio[0])) {
						minEclibBiblio[0] = l;
					}
					nulim = r.getNulim();
					icat = r.getIcat();
					cofcb_nuenr = r.getCofcb() + r.getNuenr();
					break;
				}
				l = (Library) l.getParentLibrary();
			}
		}
		return viewables;
	}

	/**
	 * Remove trailing spaces, not leading spaces
	 */
	public static String trimRight(String s) {
		// Any char up to and including a space counts as blank, so control characters are trimmed
		// too. The same instance comes back when nothing is trimmed, and "" gives "".
		final int length = s.length();
		int i = length - 1;
		// find last non blank char
		while (i >= 0 && s.charAt(i) <= ' ')
			--i;
		if (i == length - 1) { return s; }
		return s.substring(0, i + 1);
	}

	// Splits a text line into tab separated entity columns
	public static String readTextLine(String line) {
		int column = 0;
		char maxLength = 60;
		int length = 0;
		int txtPos = 0;

		StringBuffer buf = new StringBuffer();
		length = line.length();
		// Columns are cut left to right, and the scan stops once the column passes 60 or the end
		// of the line. A column starting with '$' is 9 characters wide, one starting with 'Y' is
		// 33, and any other is 7. A column starting with '.' is skipped without output. For
		// example, "ECODE01SCODE02" gives "ECODE01\tSCODE02\t".
		while (column <= maxLength && column < length) {
			int pos;

			// Compute the increment between the two column positions
			if (line.charAt(column) == '$') {
				pos = 9;
			} else if (line.charAt(column) == 'Y') {
				pos = 33;
			} // special variable
			else {
				pos = 7;
			}

			// Compute the next column position
			if (line.charAt(column) == '.') {
				column += pos;
			}
			else {
				// The last column is cut short at position 60 or at the end of the line, whichever
				// comes first, so it can be shorter than its width.
				if (column + pos <= maxLength && column + pos < length) {
					txtPos = column + pos;
				} else {
					txtPos = length;
				}
				String text = line.substring(column, txtPos);
				buf.append(text); // allows trailing spaces for special variables
				buf.append('\t');

				column = txtPos;
			}
		}
		return buf.toString();

	}

	private static void transformTextLine_(TextLine textLine, PacTextAssignmentLine assignmentLine, CommonExportContext context, Library[] minEclibBiblio) {

		// Each tab-separated column is one entity reference. Its first character is the entity
		// type code, or its first three characters when it starts with 'Y'.
		StringTokenizer st = new StringTokenizer(readTextLine(textLine.getTextField()), "\t");
		String entityCode;
		String entityName;
		StringBuilder unknownEntities = new StringBuilder();
		while (st.hasMoreElements()) {
			String token = (String) st.nextElement();
			entityCode = "";
			entityName = "";

			// A one-character token leaves the code empty, so it matches no type and is kept as
			// unknown text.
			if (token.length() > 1) {
				entityCode = token.substring(0, 1);
				if (entityCode.equals("Y") && token.length() >= 3) {
					entityCode = token.substring(0, 3);
					entityName = token.substring(3, token.length()).trim();// remove spaces
				} else {
					entityName = token.substring(1, token.length()).trim();// remove spaces
				}
			}

			boolean foundEntityCode = false;
			for (int i = 0; i < EntityCodeListModel.entityTypesPacbaseCodes.length; i++) {
				if (EntityCodeListModel.entityTypesPacbaseCodes[i].toString().equals(entityCode)) {
					foundEntityCode = true;
					// Codes '$' and 'Y...' are known types but are not resolved; they are kept in
					// the unknown text as they were read.
					if (entityCode.equals("$") || entityCode.startsWith("Y")) {
						unknownEntities.append(token);
					} else {
						RadicalEntity re = getRadicalEntity(entityCode, entityName, context.getCodeWithoutSpecialCharacters(entityName), minEclibBiblio, context, textLine.getPDM(),
								true);
						if (re != null) {
							assignmentLine.getAssignedEntities().add(re);
						} else {
							unknownEntities.append(token);
						}
					}
					break;
				}
			}
			if (!foundEntityCode) {
				unknownEntities.append(token);
			}
		}
		// The unknown tokens are joined without separators, keeping their column padding. Only the
		// padding at the very end is removed.
		if (unknownEntities.length() != 0) {
			assignmentLine.setUnknownEntities(trimRight(unknownEntities.toString()));
		}
	}

	/**
	 * Maps a one-letter type code to its lookup. Any other code gives null, and the caller then
	 * keeps the token as unknown.
	 */
	private static RadicalEntity getRadicalEntity(String entityCode, String entityName, String entityInternalName, Library[] minEclibBiblio, CommonExportContext context,
			PacbaseDomainModel domain, boolean logIfNotFound) {

		if ("B".equals(entityCode)) {
			return getPacBlockBase(entityName, entityInternalName, minEclibBiblio, context, domain, logIfNotFound);
		}
		if ("D".equals(entityCode)) {
			return getDataUnit(entityName, entityInternalName, minEclibBiblio, context, domain, logIfNotFound);
		}
		if ("E".equals(entityCode)) {
			return getDataElement(entityName, entityInternalName, minEclibBiblio, context, domain, logIfNotFound);
		}
		if ("O".equals(entityCode)) {
			return getPacAbstractDialog(entityName, entityInternalName, minEclibBiblio, context, domain, logIfNotFound);
		}
		if ("P".equals(entityCode)) {
			return getPacStructuredLanguageEntity(entityName, entityInternalName, minEclibBiblio, context, domain, logIfNotFound);
		}
		if ("R".equals(entityCode)) {
			return getPacReport(entityName, entityInternalName, minEclibBiblio, context, domain, logIfNotFound);
		}
		if ("S".equals(entityCode)) {
			return getDataAggregate(entityName, entityInternalName, minEclibBiblio, context, domain, logIfNotFound);
		}
		if ("T".equals(entityCode)) {
			return getPacText(entityName, entityInternalName, minEclibBiblio, context, domain, logIfNotFound);
		}
		if ("*".equals(entityCode)) {
			return getPacLibrary(entityName, entityInternalName, minEclibBiblio, context, domain, logIfNotFound);
		}
		return null;
	}

	private static DataUnit getDataUnit(String entityName, String entityInternalName, Library[] minEclibBiblio, CommonExportContext context, PacbaseDomainModel domain, boolean logIfNotFound) {
		// first look in already transformed entities
		DataUnit dataUnit = context.getAlreadyTransformedEntities().searchDataStructure(entityInternalName, minEclibBiblio);
		// Entities already transformed in this export are reused. Only a miss reads the repository
		// and transforms the entity as a dependency.
		if (dataUnit == null) {
			// if not found, look in repository
			DataStructure ds = getDataStructure(entityName, domain, context.getLibrary());
			// dependent DataStructure
			if (ds != null) {
				dataUnit = (DataUnit) transformDependentEntity(ds, entityInternalName, context, minEclibBiblio);
			}
		}
		return dataUnit;
	}

	private static PacReport getPacReport(String entityName, String entityInternalName, Library[] minEclibBiblio, CommonExportContext context, PacbaseDomainModel domain, boolean logIfNotFound) {
		PacReport report = context.getAlreadyTransformedEntities().searchReport(entityInternalName, minEclibBiblio);
		if (report == null) {
			Report d = null;
			// A failed lookup is rethrown as ADWException only when logIfNotFound is true.
			// Otherwise the method goes on with d null and returns null.
			try {
				d = (Report) domain.getViewableEntityHelper(true, false, "REPORT", entityName, context.getLibrary(), context.getLibrary());
			} catch (Throwable e) {
				if (logIfNotFound) {
					throw new ADWException(e);
				}
			}
			if (d != null) {
				report = (PacReport) transformDependentEntity(d, entityInternalName, context, minEclibBiblio);
			}
		}
		return report;
	}

	private static PacStructuredLanguageEntity getPacStructuredLanguageEntity(String entityName, String entityInternalName, Library[] minEclibBiblio, CommonExportContext context,
			PacbaseDomainModel domain, boolean logIfNotFound) {
		PacStructuredLanguageEntity pacLang = context.getAlreadyTransformedEntities().searchProgram(entityInternalName, minEclibBiblio);
		if (pacLang == null) {
			Program d = null;
			try {
				d = (Program) domain.getViewableEntityHelper(true, false, "PROGRAM", entityName, context.getLibrary(), context.getLibrary());
			} catch (Throwable e) {
				if (logIfNotFound) {
					throw new ADWException(e);
				}
			}
			if (d != null) {
				pacLang = (PacStructuredLanguageEntity) transformDependentEntity(d, entityInternalName, context, minEclibBiblio);
			}
		}
		return pacLang;
	}

	private static PacAbstractDialog getPacAbstractDialog(String entityName, String entityInternalName, Library[] minEclibBiblio, CommonExportContext context, PacbaseDomainModel domain,
			boolean logIfNotFound) {
		PacAbstractDialog pacDialog = context.getAlreadyTransformedEntities().searchDialog(entityInternalName, minEclibBiblio);
		if (pacDialog == null) {
			AbstractOnLine d = null;
			try {
				d = (AbstractOnLine) domain.getViewableEntityHelper(true, false, "SCREEN", entityName, context.getLibrary(), context.getLibrary());
			} catch (Throwable e) {
				if (logIfNotFound) {
					throw new ADWException(e);
				}
			}
			if (d != null) {
				pacDialog = (PacAbstractDialog) transformDependentEntity(d, entityInternalName, context, minEclibBiblio);
			}
		}
		return pacDialog;
	}

	private static PacLibrary getPacLibrary(String entityName, String entityInternalName, Library[] minEclibBiblio, CommonExportContext context, PacbaseDomainModel domain,
			boolean logIfNotFound) {
		// The library cache is searched by the plain entity name, not by entityInternalName as the
		// other lookups do.
		PacLibrary pacLibrary = context.getAlreadyTransformedEntities().searchLibrary(entityName);
		if (pacLibrary == null) {
			Library d = null;
			try {
				d = (Library) domain.getViewableEntityHelper(true, false, "LIBRARY", entityName, context.getLibrary(), context.getLibrary());
			} catch (Throwable e) {
				if (logIfNotFound) {
					throw new ADWException(e);
				}
			}
			if (d != null) {
				pacLibrary = (PacLibrary) transformDependentEntity(d, entityInternalName, context, minEclibBiblio);
			}
		}
		return pacLibrary;
	}

	private static String[] getAllDescriptionsExceptPLine(String[] descriptions) {
		if (descriptions == null) {
			return null;
		}
		// Expects exactly one "titlesList" entry. The result is always one element shorter than
		// the input, and a null input gives null.
		String[] newDescriptions = new String[descriptions.length - 1];// minus 1 for titlesList
		int j = 0;
		for (int i = 0; i < descriptions.length; i++) {
			if (!descriptions[i].equals("titlesList")) {
				newDescriptions[j++] = descriptions[i];
			}
		}
		return newDescriptions;
	}

	/**
	 * Depth-first search through aggregates and union redefines. The first match wins. Names are
	 * compared trimmed and ignoring case, and a Filler matches only "FILLER".
	 */
	private static DataComponent getMatchingElementCodeKey(String el3Name, Iterator<DataComponent> components) {
		DataComponent dataComponent = null;
		while (components.hasNext()) {
			DataComponent component = components.next();
			if (!(component instanceof DataCall)) {
				continue;
			}
			DataCall call = (DataCall) component;
			// A call with a data definition is matched through that definition. Only calls without
			// one fall through to their local description.
			if (call.getDataDefinition() != null) {
				if (call.getDataDefinition() instanceof com.ibm.pdp.mdl.kernel.DataElement) {
					if (call.getDataDefinition().getName().trim().equalsIgnoreCase(el3Name)) {
						dataComponent = component;
						break;
					}
				} else if (call.getDataDefinition() instanceof DataAggregate) {
					dataComponent = getMatchingElementCodeKey(el3Name, ((DataAggregateDescription) ((DataAggregate) call.getDataDefinition()).getDataDescription()).getComponents().iterator());
					if (dataComponent != null) {
						break;
					}
				} else if (call.getDataDefinition() instanceof DataUnion) {
					dataComponent = getMatchingElementCodeKey(el3Name, ((DataUnionDescription) ((DataUnion) call.getDataDefinition()).getDataDescription()).getRedefines().iterator());
					if (dataComponent != null) {
						break;
					}
				}
			} else if (call.getDataDescription() == null && component instanceof Filler) {
				if ("FILLER".equalsIgnoreCase(el3Name)) {
					dataComponent = component;
					break;
				}
			} else if (call.getDataDescription() instanceof DataElementDescription) {
				if (call.getDataDescription().getName().trim().equalsIgnoreCase(el3Name)) {
					dataComponent = component;
					break;
				}
			} else if (call.getDataDescription() instanceof DataAggregateDescription) {
				dataComponent = getMatchingElementCodeKey(el3Name, ((DataAggregateDescription) call.getDataDescription()).getComponents().iterator());
				if (dataComponent != null) {
					break;
				}
			} else if (call.getDataDescription() instanceof DataUnionDescription) {
				dataComponent = getMatchingElementCodeKey(el3Name, ((DataUnionDescription) call.getDataDescription()).getRedefines().iterator());
				if (dataComponent != null) {
					break;
				}
			}
		}
		return dataComponent;
	}

	// return the composition line of the view's segment that holds the view's data element
	private static DataElementCompositionLine findDECLInSegment(DBEView dv, Library[] minEclibBiblio, Library lib, CommonExportContext context) {

		Vector v = new Vector();
		Segment segment = dv.getSegment();
		if (segment == null) {
			return null;
		}
		((AbstractSegment) (Object) segment).getAllCompositionLines(v, lib);
		for (Iterator iterator = v.iterator(); iterator.hasNext();) {
			Object obj = iterator.next();
			if (obj instanceof DataElementCompositionLine) {
				DataElementCompositionLine declSegment = (DataElementCompositionLine) obj;
				// Data elements are compared by reference, so the view and the segment must share
				// the same instance.
				if (declSegment.getDataElement() == dv.getDataElement()) {
					return declSegment;
				}
			}
		}
		return null;
	}

	private static void showError() {

	}

	public static void handleError(AbstractUIPlugin activePlugin, String message) {
		String title = PACModelLabel.getString(PACModelLabel._ERROR_TITLE);
		String errorMsg = PACModelLabel.getString(PACModelLabel._ERROR_MSG) + message;
		MessageDialog.openError(getActiveWorkbenchShell(activePlugin), title, errorMsg);
	}

	public static void handleErrors(AbstractUIPlugin activePlugin, final MultiStatus statusList) {
		final String dialogTitle = PACModelLabel.getString(PACModelLabel._ERROR_TITLE);
		final Shell shell = getActiveWorkbenchShell(activePlugin);
		// The shell is taken on the calling thread. The dialog opens later on the UI thread, so
		// this method returns before the dialog is shown.
		Runnable runnable = new Runnable() {
			public void run() {
				ErrorDialog.openError(shell, dialogTitle, null, statusList);
			}
		};
		Display.getDefault().asyncExec(runnable);
	}

	public static IWorkbenchWindow getActiveWorkbenchWindow(AbstractUIPlugin activePlugin) {
		IWorkbenchWindow activeWorkbenchWindow = activePlugin.getWorkbench().getActiveWorkbenchWindow();
		// With no active window, which happens off the UI thread, the UI thread is searched. It
		// checks the active shell and its parents first, then every shell. The result may still be
		// null.
		if (activeWorkbenchWindow == null) {
			WindowRef windowRef = new WindowRef();
			// The anonymous Runnable can only read a final local, so the result is passed back
			// through this holder.
			final WindowRef ref = windowRef;
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					ref.window = null;
					Display display = Display.getCurrent();
					if (display == null) {
						return;
					}
					Control shell = display.getActiveShell();
					while (shell != null) {
						Object data = shell.getData();
						if (data instanceof IWorkbenchWindow) {
							ref.window = (IWorkbenchWindow) data;
							return;
						}
						shell = shell.getParent();
					}
					Shell[] shells = display.getShells();
					for (int i = 0; i < shells.length; i++) {
						Object data = shells[i].getData();
						if (data instanceof IWorkbenchWindow) {
							ref.window = (IWorkbenchWindow) data;
							return;
						}
					}
				}
			});
			return windowRef.window;
		}
		return activeWorkbenchWindow;
	}

	public static IWorkbenchPage getActivePage(AbstractUIPlugin activePlugin) {
		IWorkbenchWindow window = activePlugin.getWorkbench().getActiveWorkbenchWindow();
		if (window == null) {
			return null;
		}
		return window.getActivePage();
	}

	public static Shell getActiveWorkbenchShell(AbstractUIPlugin activePlugin) {
		IWorkbenchWindow workBenchWindow = getActiveWorkbenchWindow(activePlugin);
		return workBenchWindow.getShell();
	}

	private static class WindowRef {
		public IWorkbenchWindow window;
	}
}
