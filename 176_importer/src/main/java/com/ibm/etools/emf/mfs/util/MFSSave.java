/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): the writer of MFS source, written for
 * 177_mfseditor (an element's text for copying) and the MFS resource (saving).
 */
package com.ibm.etools.emf.mfs.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;

import com.ibm.etools.emf.mfs.MFSAnonLineType;
import com.ibm.etools.emf.mfs.MFSAnonymousLine;
import com.ibm.etools.emf.mfs.MFSAttributes;
import com.ibm.etools.emf.mfs.MFSFile;
import com.ibm.etools.emf.mfs.MFSColor;
import com.ibm.etools.emf.mfs.MFSConditionOperator;
import com.ibm.etools.emf.mfs.MFSConditionType;
import com.ibm.etools.emf.mfs.MFSControlFunction;
import com.ibm.etools.emf.mfs.MFSCursor;
import com.ibm.etools.emf.mfs.MFSDetectability;
import com.ibm.etools.emf.mfs.MFSDevice;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSDevicePage;
import com.ibm.etools.emf.mfs.MFSDivision;
import com.ibm.etools.emf.mfs.MFSDo;
import com.ibm.etools.emf.mfs.MFSExit;
import com.ibm.etools.emf.mfs.MFSExtendedAttributes;
import com.ibm.etools.emf.mfs.MFSFeatures;
import com.ibm.etools.emf.mfs.MFSFormat;
import com.ibm.etools.emf.mfs.MFSFunctionKey;
import com.ibm.etools.emf.mfs.MFSFunctionKeyList;
import com.ibm.etools.emf.mfs.MFSHighlighting;
import com.ibm.etools.emf.mfs.MFSIfCondition;
import com.ibm.etools.emf.mfs.MFSIntensity;
import com.ibm.etools.emf.mfs.MFSJustification;
import com.ibm.etools.emf.mfs.MFSLineFormat;
import com.ibm.etools.emf.mfs.MFSLogicalPage;
import com.ibm.etools.emf.mfs.MFSLogicalPageCondition;
import com.ibm.etools.emf.mfs.MFSMessage;
import com.ibm.etools.emf.mfs.MFSMessageField;
import com.ibm.etools.emf.mfs.MFSMessageType;
import com.ibm.etools.emf.mfs.MFSOutlining;
import com.ibm.etools.emf.mfs.MFSPageFormat;
import com.ibm.etools.emf.mfs.MFSPassword;
import com.ibm.etools.emf.mfs.MFSPen;
import com.ibm.etools.emf.mfs.MFSPhysicalPage;
import com.ibm.etools.emf.mfs.MFSPosition;
import com.ibm.etools.emf.mfs.MFSSegment;
import com.ibm.etools.emf.mfs.MFSStatement;
import com.ibm.etools.emf.mfs.MFSTable;
import com.ibm.etools.emf.mfs.MFSValidation;

/**
 * Writes MFS model elements as MFS source: one statement a line in assembler layout (label in
 * column 1, operation in column 10, operands from column 16), a long statement continued with the
 * continuation character in column 72, each element followed by the statements it holds and the
 * statement that ends it (FMTEND, MSGEND, TABLEEND, ENDDO). Options: CONTINUE_CHAR (default X),
 * ENCODING (default the platform's).
 */
public class MFSSave {

	/**
	 * Columns are counted from 1, and statement() pads to the column minus one, so the operation
	 * begins at string index 9. A label longer than eight characters leaves no blank before it:
	 * pad() only adds characters, so the operation is appended right after the label.
	 */
	private static final int OPERATION_COLUMN = 10;
	/**
	 * Operands start at index 15 when the label and operation end before it; otherwise they follow
	 * the operation after the single blank that statement() always adds.
	 */
	private static final int OPERAND_COLUMN = 16;
	/**
	 * The continuation character goes at index 71, so the statement text on a continued line fills
	 * at most 71 characters. A first operand that is longer than the space left is never moved, so
	 * such a line can run past this column.
	 */
	private static final int CONTINUATION_COLUMN = 72;

	/**
	 * Only save() reads the resource; saveStatement() writes the statement it is given.
	 */
	private final Resource resource;
	/**
	 * setOptions() changes this only when CONTINUE_CHAR is present, so a value set for one call
	 * stays in effect for later calls on the same instance.
	 */
	private String continueChar = "X"; //$NON-NLS-1$

	public MFSSave(Resource resource) {
		this.resource = resource;
	}

	/** An MFSFile's source is written line by line: each statement alone, without what it holds. */
	private boolean flat;
	/**
	 * Counts how many write() calls are open. In flat mode only the outermost call (depth 0)
	 * writes, so every statement nested inside a source-list entry is skipped.
	 */
	private int depth;

	/**
	 * Writes every element of the resource, then END; a resource whose first content is an MFSFile
	 * is written as the file's source list: each statement alone and each anonymous line as written.
	 */
	public void save(OutputStream out, Map options) throws IOException {
		// All lines are gathered before any byte is written, so flush() can encode and write the
		// whole text at once.
		List<String> lines = new ArrayList<String>();
		// Options are read first so that every statement built below uses the chosen continuation
		// character.
		setOptions(options);
		// Only the first content is checked; later contents of such a resource are not written.
		if (!resource.getContents().isEmpty() && resource.getContents().get(0) instanceof MFSFile) {
			// Flat mode makes write() skip nested statements, makes writeStatement() leave out
			// comments and the FMTEND, MSGEND, TABLEEND and ENDDO lines it would add, and turns a
			// DO marked as endDo into an ENDDO line.
			flat = true;
			for (Iterator it = ((MFSFile) resource.getContents().get(0)).getMFSSource().iterator(); it.hasNext();) {
				Object o = it.next();
				if (o instanceof MFSAnonymousLine) {
					MFSAnonymousLine line = (MFSAnonymousLine) o;
					String literal = line.getLiteral();
					// EQU and COPY lines are rebuilt as statements from their label and literal,
					// so they get the column layout. For example, label A with EQU literal 5
					// becomes A, eight blanks, EQU, three blanks, 5, with the 5 in column 16. A
					// null or empty literal gives no operand.
					if (line.getType() == MFSAnonLineType.EQU_DIRECTIVE_LITERAL || line.getType() == MFSAnonLineType.COPY_DIRECTIVE_LITERAL) {
						List<String> ops = new ArrayList<String>();
						if (literal != null && literal.length() > 0)
							ops.add(literal);
						statement(lines, line.getLabel(), line.getType() == MFSAnonLineType.EQU_DIRECTIVE_LITERAL ? "EQU" : "COPY", ops); //$NON-NLS-1$ //$NON-NLS-2$
						// Skips the verbatim copy below, so the directive is not written twice.
						continue;
					}
					// a PPAGE line is written with its device page
					if (literal != null && !"PPAGE".equals(literal.trim().toUpperCase())) //$NON-NLS-1$
						lines.add(literal);
				} else if (o instanceof MFSStatement)
					write((MFSStatement) o, lines);
			}
			// Cleared before flushing so the same instance writes nested output on a later
			// saveStatement() or save().
			flat = false;
			// This path returns before END is added, so the source list is written without a
			// closing END.
			flush(lines, out, options);
			return;
		}
		// Without an MFSFile, each top-level MFSStatement is written together with everything it
		// holds; contents of any other type are ignored.
		for (Iterator it = resource.getContents().iterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof MFSStatement)
				write((MFSStatement) o, lines);
		}
		// END has no label and no operands, so the line is nine blanks followed by END.
		statement(lines, null, "END", new ArrayList<String>()); //$NON-NLS-1$
		flush(lines, out, options);
	}

	/** Writes the statement and what it holds. */
	public void saveStatement(MFSStatement statement, OutputStream out, Map options) throws IOException {
		// saveStatement() leaves flat unset, so the statement is written with everything it holds
		// and its end statement, but with no END line.
		List<String> lines = new ArrayList<String>();
		setOptions(options);
		write(statement, lines);
		flush(lines, out, options);
	}

	/**
	 * A null map or a missing key keeps the current value, which is X at first; toString() accepts
	 * any object given as the option.
	 */
	private void setOptions(Map options) {
		if (options != null && options.get("CONTINUE_CHAR") != null) //$NON-NLS-1$
			continueChar = options.get("CONTINUE_CHAR").toString(); //$NON-NLS-1$
	}

	/**
	 * Every line, the last one included, ends with a single newline character.
	 */
	private void flush(List<String> lines, OutputStream out, Map options) throws IOException {
		String encoding = options == null ? null : (String) options.get("ENCODING"); //$NON-NLS-1$
		StringBuilder text = new StringBuilder();
		for (String line : lines)
			text.append(line).append('\n');
		try {
			// With no ENCODING option the platform default charset is used.
			out.write(encoding == null ? text.toString().getBytes() : text.toString().getBytes(encoding));
		} catch (UnsupportedEncodingException e) {
			// An unknown encoding name falls back to the platform default instead of failing the
			// save.
			out.write(text.toString().getBytes());
		}
		// The stream is flushed but not closed; the caller still owns it.
		out.flush();
	}

	/**
	 * The depth count wraps writeStatement(), so every write() it calls for a held element sees
	 * depth 1 or more.
	 */
	private void write(MFSStatement s, List<String> lines) {
		// In flat mode only the outermost call writes.
		if (flat && depth > 0)
			return;
		depth++;
		// The finally block restores depth even when building a statement throws, so later calls
		// on this instance start from the correct nesting level.
		try {
			writeStatement(s, lines);
		} finally {
			depth--;
		}
	}

	private void writeStatement(MFSStatement s, List<String> lines) {
		// A DO flagged as endDo stands for the close of a loop in the source list, so its label is
		// written with ENDDO instead of DO and its operands.
		if (flat && s instanceof MFSDo && ((MFSDo) s).getEndDo()) {
			statement(lines, s.getLabel(), "ENDDO", new ArrayList<String>()); //$NON-NLS-1$
			return;
		}
		// Comment lines come before the statement they belong to, and only in nested mode.
		if (!flat)
			comments(s, lines);
		// Branches that build their operands here share this list; devicePage() builds its own
		// list because it writes its own lines.
		List<String> ops = new ArrayList<String>();
		if (s instanceof MFSFormat) {
			statement(lines, s.getLabel(), "FMT", ops); //$NON-NLS-1$
			// FMT has no operands. Its devices follow it and FMTEND closes it, in nested mode
			// only.
			for (Object d : ((MFSFormat) s).getDevices())
				write((MFSStatement) d, lines);
			if (!flat)
				statement(lines, null, "FMTEND", new ArrayList<String>()); //$NON-NLS-1$
		} else if (s instanceof MFSDevice) {
			device((MFSDevice) s, ops);
			statement(lines, s.getLabel(), "DEV", ops); //$NON-NLS-1$
			for (Object d : ((MFSDevice) s).getDivisions())
				write((MFSStatement) d, lines);
		} else if (s instanceof MFSDivision) {
			MFSDivision div = (MFSDivision) s;
			// TYPE and COMPR use the enum names in upper case.
			if (div.isSetType())
				ops.add("TYPE=" + div.getType().getName().toUpperCase()); //$NON-NLS-1$
			if (div.isSetCompression())
				ops.add("COMPR=" + div.getCompression().getName().toUpperCase()); //$NON-NLS-1$
			statement(lines, s.getLabel(), "DIV", ops); //$NON-NLS-1$
			for (Object p : div.getDevicePages())
				write((MFSStatement) p, lines);
		} else if (s instanceof MFSDevicePage) {
			// devicePage() writes the DPAGE line, the PPAGE lines and the fields itself, so it is
			// given the line list and not the operand list.
			devicePage((MFSDevicePage) s, lines);
		} else if (s instanceof MFSDeviceField) {
			deviceField((MFSDeviceField) s, ops);
			statement(lines, s.getLabel(), "DFLD", ops); //$NON-NLS-1$
		} else if (s instanceof MFSDo) {
			MFSDo d = (MFSDo) s;
			// DO operands are the count (default 1), the line increment (empty when unset) and an
			// optional column increment. The empty slot keeps positions, so count 3, no line
			// increment and column increment 2 gives 3,,2, while count 1 alone gives 1 followed by
			// a trailing comma.
			ops.add(d.isSetCount() ? String.valueOf(d.getCount()) : "1"); //$NON-NLS-1$
			ops.add(d.isSetLineIncrement() ? String.valueOf(d.getLineIncrement()) : ""); //$NON-NLS-1$
			if (d.isSetColumnIncrement())
				ops.add(String.valueOf(d.getColumnIncrement()));
			statement(lines, s.getLabel(), "DO", ops); //$NON-NLS-1$
			// Nothing is written between DO and this ENDDO.
			if (!flat)
				statement(lines, null, "ENDDO", new ArrayList<String>()); //$NON-NLS-1$
		} else if (s instanceof MFSMessage) {
			// The MSG line is followed by its logical pages and, in nested mode, by MSGEND.
			message((MFSMessage) s, ops);
			statement(lines, s.getLabel(), "MSG", ops); //$NON-NLS-1$
			for (Object p : ((MFSMessage) s).getLogicalPages())
				write((MFSStatement) p, lines);
			if (!flat)
				statement(lines, null, "MSGEND", new ArrayList<String>()); //$NON-NLS-1$
		} else if (s instanceof MFSLogicalPage) {
			MFSLogicalPage lp = (MFSLogicalPage) s;
			logicalPage(lp, ops);
			statement(lines, s.getLabel(), "LPAGE", ops); //$NON-NLS-1$
			// The PASSWORD statement is written before the segments, right after its LPAGE.
			if (lp.getPassword() != null)
				write(lp.getPassword(), lines);
			for (Object seg : lp.getSegments())
				write((MFSStatement) seg, lines);
		} else if (s instanceof MFSPassword) {
			statement(lines, s.getLabel(), "PASSWORD", ops); //$NON-NLS-1$
			for (Object f : ((MFSPassword) s).getPasswordFields())
				write((MFSStatement) f, lines);
		} else if (s instanceof MFSSegment) {
			MFSSegment seg = (MFSSegment) s;
			// EXIT and GRAPHIC are written only when set, so an unset flag is not written as NO.
			if (seg.isSetExit())
				ops.add("EXIT=" + exit(seg.getExit())); //$NON-NLS-1$
			if (seg.isSetGraphic())
				ops.add("GRAPHIC=" + (seg.isGraphic() ? "YES" : "NO")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			statement(lines, s.getLabel(), "SEG", ops); //$NON-NLS-1$
			for (Object f : seg.getMessageFields())
				write((MFSStatement) f, lines);
		} else if (s instanceof MFSMessageField) {
			messageField((MFSMessageField) s, ops);
			statement(lines, s.getLabel(), "MFLD", ops); //$NON-NLS-1$
		} else if (s instanceof MFSTable) {
			statement(lines, s.getLabel(), "TABLE", ops); //$NON-NLS-1$
			for (Object c : ((MFSTable) s).getConditions())
				write((MFSStatement) c, lines);
			if (!flat)
				statement(lines, null, "TABLEEND", new ArrayList<String>()); //$NON-NLS-1$
		} else if (s instanceof MFSIfCondition) {
			MFSIfCondition c = (MFSIfCondition) s;
			// The first operand has the form DATA EQ 'X', with blanks around the operator. A null
			// value is written as '' and the action becomes a second operand.
			ops.add((c.getType() == MFSConditionType.LENGTH_LITERAL ? "LENGTH" : "DATA") //$NON-NLS-1$ //$NON-NLS-2$
					+ operator(c.getOperator()) + quote(c.getValue() == null ? "" : c.getValue())); //$NON-NLS-1$
			ops.add(function(c.getAction()));
			statement(lines, s.getLabel(), "IF", ops); //$NON-NLS-1$
		}
	}

	private void comments(MFSStatement s, List<String> lines) {
		// Null or empty comments write nothing.
		if (s.getComments() == null || s.getComments().length() == 0)
			return;
		// Each text line becomes its own comment line: hello becomes a line starting with an
		// asterisk and a blank, while a line that already starts with an asterisk is kept as it
		// is.
		for (String c : s.getComments().split("\n")) //$NON-NLS-1$
			lines.add(c.startsWith("*") ? c : "* " + c); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void device(MFSDevice d, List<String> ops) {
		// TYPE and WIDTH are written exactly as the model returns them.
		if (d.isSetType())
			ops.add("TYPE=" + d.getType()); //$NON-NLS-1$
		if (d.isSetWidth())
			ops.add("WIDTH=" + d.getWidth()); //$NON-NLS-1$
		MFSFeatures f = d.getFeatures();
		if (f != null) {
			// Features are listed in a fixed order, with the line length last; for example, the
			// card and function-key flags give FEAT=(CARD,PFK). FEAT is omitted when no item is
			// set.
			List<String> feat = new ArrayList<String>();
			if (f.isIgnore())
				feat.add("IGNORE"); //$NON-NLS-1$
			if (f.isCard())
				feat.add("CARD"); //$NON-NLS-1$
			if (f.isPen())
				feat.add("PEN"); //$NON-NLS-1$
			if (f.isFunctionKeys())
				feat.add("PFK"); //$NON-NLS-1$
			if (f.isDataEntryKeyboard())
				feat.add("DEKYBD"); //$NON-NLS-1$
			if (f.isSetLineLength())
				feat.add(String.valueOf(f.getLineLength()));
			if (!feat.isEmpty())
				ops.add("FEAT=" + list(feat)); //$NON-NLS-1$
		}
		MFSFunctionKeyList keys = d.getFunctionKeyList();
		if (keys != null) {
			List<String> pfk = new ArrayList<String>();
			// The first PFK item is the label of the device field, or empty when there is none.
			pfk.add(keys.getDeviceField() == null ? "" : keys.getDeviceField().getLabel()); //$NON-NLS-1$
			EList list = keys.getFunctionKeys();
			// Each number is the list index plus one, and null entries are skipped, so a null at
			// index 1 gives 1=... followed by 3=....
			for (int i = 0; i < list.size(); i++) {
				MFSFunctionKey k = (MFSFunctionKey) list.get(i);
				if (k != null)
					pfk.add((i + 1) + "=" + (k.getLiteral() != null ? quote(k.getLiteral()) : function(k.getControlFunction()))); //$NON-NLS-1$
			}
			ops.add("PFK=" + list(pfk)); //$NON-NLS-1$
		}
		if (d.isSetDefaultSystemControlArea())
			ops.add("DSCA=" + d.getDefaultSystemControlArea()); //$NON-NLS-1$
		// Only the first system-message field's label is written.
		if (!d.getSystemMessage().isEmpty())
			ops.add("SYSMSG=" + ((MFSDeviceField) d.getSystemMessage().get(0)).getLabel()); //$NON-NLS-1$
		if (d.getPen() != null)
			ops.add("PEN=" + d.getPen().getLabel()); //$NON-NLS-1$
		if (d.getCard() != null)
			ops.add("CARD=" + d.getCard().getLabel()); //$NON-NLS-1$
		if (d.isSetSubstitution())
			ops.add("SUB=" + d.getSubstitution()); //$NON-NLS-1$
		MFSPageFormat pf = d.getPageFormat();
		if (pf != null) {
			List<String> page = new ArrayList<String>();
			// The print-line slot stays, even when empty, so the line format keeps its position.
			// DEFINED is written as DEFN, and 55 print lines with no line format give PAGE=(55).
			page.add(pf.isSetPrintLines() ? String.valueOf(pf.getPrintLines()) : ""); //$NON-NLS-1$
			if (pf.isSetLineFormat())
				page.add(pf.getLineFormat() == MFSLineFormat.DEFINED_LITERAL ? "DEFN" : pf.getLineFormat().getName().toUpperCase()); //$NON-NLS-1$
			ops.add("PAGE=" + list(page)); //$NON-NLS-1$
		}
	}

	private void devicePage(MFSDevicePage p, List<String> lines) {
		List<String> ops = new ArrayList<String>();
		List<String> cursors = new ArrayList<String>();
		EList pages = p.getPhysicalPages();
		// Each physical page whose cursor has a position adds one item of the form (row,col) or
		// (row,col,label). For example, two such pages give CURSOR=((1,2),(3,4,F)); pages without
		// a cursor add nothing.
		for (int i = 0; i < pages.size(); i++) {
			MFSCursor c = ((MFSPhysicalPage) pages.get(i)).getCursor();
			if (c != null && c.getPosition() != null) {
				List<String> cur = new ArrayList<String>();
				cur.add(String.valueOf(c.getPosition().getRow()));
				cur.add(String.valueOf(c.getPosition().getColumn()));
				if (c.getDeviceField() != null)
					cur.add(c.getDeviceField().getLabel());
				cursors.add(list(cur));
			}
		}
		if (!cursors.isEmpty())
			ops.add("CURSOR=" + list(cursors)); //$NON-NLS-1$
		if (p.isSetFill())
			ops.add("FILL=" + fill(p.getFill())); //$NON-NLS-1$
		// MULT is written only when true; false is never written.
		if (p.isMultiplePhysicalPageInput())
			ops.add("MULT=YES"); //$NON-NLS-1$
		statement(lines, p.getLabel(), "DPAGE", ops); //$NON-NLS-1$
		// PPAGE lines appear only when there are two or more physical pages, so a single page's
		// fields follow the DPAGE line directly.
		for (int i = 0; i < pages.size(); i++) {
			MFSPhysicalPage page = (MFSPhysicalPage) pages.get(i);
			if (pages.size() > 1)
				statement(lines, null, "PPAGE", new ArrayList<String>()); //$NON-NLS-1$
			for (Object f : page.getDeviceFields())
				write((MFSStatement) f, lines);
		}
	}

	private void deviceField(MFSDeviceField f, List<String> ops) {
		// The quoted literal value comes first, before any keyword operand.
		if (f.isSetValue())
			ops.add(quote(f.getValue()));
		MFSPosition pos = f.getPosition();
		if (pos != null) {
			List<String> p = new ArrayList<String>();
			p.add(String.valueOf(pos.getRow()));
			p.add(String.valueOf(pos.getColumn()));
			// POS=(row,col) gains a third item only when the physical page number is set.
			if (pos.isSetPhysicalPageNumber())
				p.add(String.valueOf(pos.getPhysicalPageNumber()));
			ops.add("POS=" + list(p)); //$NON-NLS-1$
		}
		if (f.isSetLength())
			ops.add("LTH=" + f.getLength()); //$NON-NLS-1$
		MFSAttributes a = f.getAttributes();
		if (a != null) {
			// Only set attributes are written. An intensity other than HIGH or NONDISPLAYABLE is
			// written as NORM, and a detectability other than IMMEDIATE or DEFERRED as NODET.
			List<String> attr = new ArrayList<String>();
			if (a.isSetProtected())
				attr.add(a.isProtected() ? "PROT" : "NOPROT"); //$NON-NLS-1$ //$NON-NLS-2$
			if (a.isSetNumeric())
				attr.add(a.isNumeric() ? "NUM" : "ALPHA"); //$NON-NLS-1$ //$NON-NLS-2$
			if (a.isSetIntensity())
				attr.add(a.getIntensity() == MFSIntensity.HIGH_LITERAL ? "HI" //$NON-NLS-1$
						: a.getIntensity() == MFSIntensity.NONDISPLAYABLE_LITERAL ? "NODISP" : "NORM"); //$NON-NLS-1$ //$NON-NLS-2$
			if (a.isSetModified())
				attr.add(a.isModified() ? "MOD" : "NOMOD"); //$NON-NLS-1$ //$NON-NLS-2$
			if (a.isSetDetectable())
				attr.add(a.getDetectable() == MFSDetectability.IMMEDIATE_LITERAL ? "IDET" //$NON-NLS-1$
						: a.getDetectable() == MFSDetectability.DEFERRED_LITERAL ? "DET" : "NODET"); //$NON-NLS-1$ //$NON-NLS-2$
			if (a.isSetStrip())
				attr.add(a.isStrip() ? "STRIP" : "NOSTRIP"); //$NON-NLS-1$ //$NON-NLS-2$
			if (!attr.isEmpty())
				ops.add("ATTR=" + list(attr)); //$NON-NLS-1$
		}
		MFSExtendedAttributes e = f.getExtendedAttributes();
		if (e != null) {
			List<String> eattr = new ArrayList<String>();
			// A default highlighting value is left out; any value other than blink or reverse is
			// written as HUL.
			if (e.isSetHighlighting() && e.getHighlighting() != MFSHighlighting.DEFAULT_LITERAL)
				eattr.add(e.getHighlighting() == MFSHighlighting.BLINK_LITERAL ? "HBLINK" //$NON-NLS-1$
						: e.getHighlighting() == MFSHighlighting.REVERSE_LITERAL ? "HREV" : "HUL"); //$NON-NLS-1$ //$NON-NLS-2$
			// Turquoise is written as TURQ, and any other color by its name in upper case.
			if (e.isSetColor() && e.getColor() != MFSColor.DEFAULT_LITERAL)
				eattr.add(e.getColor() == MFSColor.TURQUOISE_LITERAL ? "TURQ" : e.getColor().getName().toUpperCase()); //$NON-NLS-1$
			MFSOutlining o = e.getOutlining();
			if (o != null) {
				// All four sides together are written as the single keyword BOX instead of four
				// keywords.
				if (o.isLeft() && o.isRight() && o.isOver() && o.isUnder())
					eattr.add("BOX"); //$NON-NLS-1$
				else {
					if (o.isLeft())
						eattr.add("LEFT"); //$NON-NLS-1$
					if (o.isRight())
						eattr.add("RIGHT"); //$NON-NLS-1$
					if (o.isOver())
						eattr.add("OVER"); //$NON-NLS-1$
					if (o.isUnder())
						eattr.add("UNDER"); //$NON-NLS-1$
				}
			}
			// The remaining validation value adds VMFILL,VMFIELD as one item, so it shows as two
			// keywords inside EATTR.
			if (e.isSetValidation() && e.getValidation() != MFSValidation.DEFAULT_VALIDATION_LITERAL)
				eattr.add(e.getValidation() == MFSValidation.MANDATORY_FILL_LITERAL ? "VMFILL" //$NON-NLS-1$
						: e.getValidation() == MFSValidation.MANDATORY_FIELD_LITERAL ? "VMFIELD" : "VMFILL,VMFIELD"); //$NON-NLS-1$ //$NON-NLS-2$
			if (e.isSetMixed())
				eattr.add(e.isMixed() ? "MIX" : "NOMIX"); //$NON-NLS-1$ //$NON-NLS-2$
			// These values are placed between quotes as they are; unlike quote(), this does not
			// double any quotes inside them.
			if (e.isSetProgrammedSymbol())
				eattr.add("PX'" + e.getProgrammedSymbol() + "'"); //$NON-NLS-1$ //$NON-NLS-2$
			if (e.isSetExtendedGraphicCharacterSet())
				eattr.add("EGCS'" + e.getExtendedGraphicCharacterSet() + "'"); //$NON-NLS-1$ //$NON-NLS-2$
			if (!eattr.isEmpty())
				ops.add("EATTR=" + list(eattr)); //$NON-NLS-1$
		}
		MFSPen pen = f.getPen();
		// A pen literal takes precedence over a control function.
		if (pen != null)
			ops.add("PEN=" + (pen.getLiteral() != null ? quote(pen.getLiteral()) : function(pen.getControlFunction()))); //$NON-NLS-1$
		if (f.getOperatorControlTable() != null)
			ops.add("OPCTL=" + f.getOperatorControlTable().getLabel()); //$NON-NLS-1$
	}

	private void message(MFSMessage m, List<String> ops) {
		// Any type other than INPUT is written as OUTPUT.
		ops.add("TYPE=" + (m.getType() == MFSMessageType.INPUT_LITERAL ? "INPUT" : "OUTPUT")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (m.getFormat() != null)
			ops.add("SOR=" + (m.isIgnore() ? "(" + m.getFormat().getLabel() + ",IGNORE)" : m.getFormat().getLabel())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (m.getNextMessage() != null)
			ops.add("NXT=" + m.getNextMessage().getLabel()); //$NON-NLS-1$
		if (m.isSetOption())
			ops.add("OPT=" + m.getOption()); //$NON-NLS-1$
		if (m.isSetFill())
			ops.add("FILL=" + fill(m.getFill())); //$NON-NLS-1$
		if (m.isSetPaging())
			ops.add("PAGE=" + (m.isPaging() ? "YES" : "NO")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	private void logicalPage(MFSLogicalPage lp, List<String> ops) {
		if (!lp.getDevicePages().isEmpty()) {
			List<String> sor = new ArrayList<String>();
			for (Object p : lp.getDevicePages())
				sor.add(((MFSDevicePage) p).getLabel());
			// A single device page label is written without parentheses, and several labels as a
			// list.
			ops.add("SOR=" + (sor.size() == 1 ? sor.get(0) : list(sor))); //$NON-NLS-1$
		}
		MFSLogicalPageCondition c = lp.getCondition();
		if (c != null && c.getMessageField() != null) {
			// The form is COND=(F(3),EQ,'A'). The operator's blanks are trimmed here, unlike in
			// IF, and the offset is added only when set.
			String field = c.getMessageField().getLabel() + (c.isSetOffset() ? "(" + c.getOffset() + ")" : ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			ops.add("COND=(" + field + "," + operator(c.getOperator()).trim() + "," + quote(c.getValue() == null ? "" : c.getValue()) + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		}
		if (lp.getNextMessage() != null)
			ops.add("NXT=" + lp.getNextMessage().getLabel()); //$NON-NLS-1$
		if (lp.getPrompt() != null)
			ops.add("PROMPT=(" + lp.getPrompt().getLabel() + (lp.isSetPromptValue() ? "," + quote(lp.getPromptValue()) : "") + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	private void messageField(MFSMessageField f, List<String> ops) {
		// Only the first device field's label is used.
		String dfld = f.getDeviceFields().isEmpty() ? null : ((MFSDeviceField) f.getDeviceFields().get(0)).getLabel();
		// Only one positional operand is written, chosen in this order: system literal, literal,
		// SCA, then the bare field label. For example, literal ABC with field D gives (D,'ABC').
		if (f.isSetSystemLiteral())
			ops.add("(" + (dfld == null ? "" : dfld) + "," + f.getSystemLiteral().getName().toUpperCase() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		else if (f.isSetLiteral())
			ops.add(dfld == null ? quote(f.getLiteral()) : "(" + dfld + "," + quote(f.getLiteral()) + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		else if (f.isSystemControlArea())
			ops.add(dfld == null ? "(,SCA)" : "(" + dfld + ",SCA)"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		else if (dfld != null)
			ops.add(dfld);
		if (f.isSetLength())
			ops.add("LTH=" + (f.isSetFirstByte() ? "(" + f.getFirstByte() + "," + f.getLength() + ")" : String.valueOf(f.getLength()))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		if (f.isSetJustify())
			ops.add("JUST=" + (f.getJustify() == MFSJustification.RIGHT_LITERAL ? "R" : "L")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (f.isSetFill())
			ops.add("FILL=" + fill(f.getFill())); //$NON-NLS-1$
		// The YES or NO flag is always written first when either value is set, so a set
		// extended-attribute count of 3 gives (YES,3) or (NO,3).
		if (f.isSetAttributes() || f.isSetExtendedAttributesNumber()) {
			List<String> attr = new ArrayList<String>();
			attr.add(f.isAttributes() ? "YES" : "NO"); //$NON-NLS-1$ //$NON-NLS-2$
			if (f.isSetExtendedAttributesNumber())
				attr.add(String.valueOf(f.getExtendedAttributesNumber()));
			ops.add("ATTR=" + (attr.size() == 1 ? attr.get(0) : list(attr))); //$NON-NLS-1$
		}
		if (f.isSetExit())
			ops.add("EXIT=" + exit(f.getExit())); //$NON-NLS-1$
	}

	private static String exit(MFSExit e) {
		// The exit is written as (number,vector), used for both SEG and MFLD.
		return "(" + e.getNumber() + "," + e.getVector() + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	private static String fill(String fill) {
		// A one-character fill is written as a character constant, so P becomes C'P', while a
		// longer value such as NULL is kept as it is.
		return fill.length() == 1 ? "C'" + fill + "'" : fill; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the keyword with a blank on each side; a null operator or any value not listed gives
	 * EQ.
	 */
	static String operator(MFSConditionOperator op) {
		if (op == MFSConditionOperator.NOT_EQUAL_LITERAL)
			return " NE "; //$NON-NLS-1$
		if (op == MFSConditionOperator.GREATER_THAN_LITERAL)
			return " GT "; //$NON-NLS-1$
		if (op == MFSConditionOperator.GREATER_THAN_OR_EQUAL_LITERAL)
			return " GE "; //$NON-NLS-1$
		if (op == MFSConditionOperator.LESS_THAN_LITERAL)
			return " LT "; //$NON-NLS-1$
		if (op == MFSConditionOperator.LESS_THAN_OR_EQUAL_LITERAL)
			return " LE "; //$NON-NLS-1$
		return " EQ "; //$NON-NLS-1$
	}

	/** The MFS keyword of each control function, in the order of MFSControlFunction's values. */
	static final String[] FUNCTIONS = { "NOFUNC", "NEXTPP", "NEXTMSG", "NEXTMSGP", "NEXTLP", "PAGEREQ", "ENDMPPI" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

	static String function(MFSControlFunction f) {
		// The array is indexed by the function's integer value, so its order must follow the enum;
		// a null function gives NOFUNC.
		return FUNCTIONS[f == null ? 0 : f.getValue()];
	}

	static String quote(String s) {
		// Embedded quotes are doubled, so O'K becomes 'O''K'.
		return "'" + s.replace("'", "''") + "'"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	private static String list(List<String> items) {
		// Joins the items with commas inside parentheses, for example (a,b); an empty list gives
		// ().
		StringBuilder b = new StringBuilder("("); //$NON-NLS-1$
		for (int i = 0; i < items.size(); i++)
			b.append(i == 0 ? "" : ",").append(items.get(i)); //$NON-NLS-1$ //$NON-NLS-2$
		return b.append(')').toString();
	}

	/** One statement in assembler layout, continued at operand commas where it passes column 71. */
	private void statement(List<String> lines, String label, String operation, List<String> operands) {
		// A null label leaves column 1 blank.
		StringBuilder line = new StringBuilder(label == null ? "" : label); //$NON-NLS-1$
		pad(line, OPERATION_COLUMN - 1);
		line.append(operation);
		if (!operands.isEmpty()) {
			// The blank is appended before padding, so at least one blank always separates the
			// operation from its operands.
			line.append(' ');
			pad(line, OPERAND_COLUMN - 1);
		}
		for (int i = 0; i < operands.size(); i++) {
			// Every operand except the last carries its trailing comma, so a line is only ever
			// broken right after a comma.
			String op = operands.get(i) + (i < operands.size() - 1 ? "," : ""); //$NON-NLS-1$ //$NON-NLS-2$
			// A line is broken only after it already holds an operand (i > 0) and when adding this
			// one would pass index 71, so the first operand never moves to a new line.
			if (line.length() > OPERAND_COLUMN - 1 && line.length() + op.length() > CONTINUATION_COLUMN - 1 && i > 0) {
				// The line is padded to index 71 so that the continuation character lands in
				// column 72.
				pad(line, CONTINUATION_COLUMN - 1);
				line.append(continueChar);
				lines.add(line.toString());
				line = new StringBuilder();
				// The continuation line starts with 15 blanks, so the next operand lines up in
				// column 16.
				pad(line, OPERAND_COLUMN - 1);
			}
			line.append(op);
		}
		// The last line of a statement carries no continuation character.
		lines.add(line.toString());
	}

	private static void pad(StringBuilder b, int length) {
		while (b.length() < length)
			b.append(' ');
	}
}
