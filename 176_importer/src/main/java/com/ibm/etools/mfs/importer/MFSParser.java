/*
 * Reads MFS source into the EMF MFS model, one statement at a time, keeping the open TABLE, FMT,
 * DEV, DIV, DPAGE, PPAGE, MSG, LPAGE, PASSWORD and SEG in fields as a nesting cursor, so that each
 * statement hangs its new object under the innermost open one. parse takes text already expanded
 * by AssemblerReader. parseStatement instead joins continuation lines itself and first creates
 * parent objects so that a lone statement can attach. Names that may be defined later are queued
 * in pending, and only parse turns them into links, in resolve after the last statement. Problems
 * are queued as ParseExceptions and only thrown, first one only, once reading is done.
 */
package com.ibm.etools.mfs.importer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

import com.ibm.etools.emf.mfs.MFSAnonLineType;
import com.ibm.etools.emf.mfs.MFSAnonymousLine;
import com.ibm.etools.emf.mfs.MFSAttributes;
import com.ibm.etools.emf.mfs.MFSColor;
import com.ibm.etools.emf.mfs.MFSCompression;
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
import com.ibm.etools.emf.mfs.MFSFile;
import com.ibm.etools.emf.mfs.MFSExtendedAttributes;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSFeatures;
import com.ibm.etools.emf.mfs.MFSFormat;
import com.ibm.etools.emf.mfs.MFSFormatType;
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
import com.ibm.etools.emf.mfs.MFSSystemLiteral;
import com.ibm.etools.emf.mfs.MFSTable;
import com.ibm.etools.emf.mfs.MFSValidation;
import com.ibm.etools.emf.mfs.util.MFSResourceFactoryImpl;
import com.ibm.etools.emf.mfs.util.MFSResourceImpl;

/**
 * Own gap (the MFS source parser, held by no part): reads MFS source (after COPY, EQU and
 * continuation handling by AssemblerReader) into the EMF MFS model, statement by statement:
 * TABLE/IF/TABLEEND, FMT/DEV/DIV/DPAGE/PPAGE/DFLD/DO/ENDDO/FMTEND, MSG/LPAGE/PASSWORD/SEG/MFLD/MSGEND
 * and END. Names are then resolved (a message's format, its pages' device pages, a message field's
 * device field, cursors, operator control tables). What it finds wrong (an unknown statement, a
 * field off the screen, a name no statement defines) is a parse problem: collected when the
 * option COLLECT_ERRORS is "true", else the first one is thrown.
 */
public class MFSParser {

	/**
	 * One ParseException per problem, in the order found. It is cleared when parse or
	 * parseStatement starts, and getParseProblems hands out this same vector.
	 */
	private final Vector parseProblems = new Vector();
	private final MFSFactory factory = MFSFactory.eINSTANCE;

	/**
	 * Where top-level TABLE, FMT and MSG objects go in parse, and the tree that find searches when
	 * it is given no scope.
	 */
	private Resource resource;
	/**
	 * Lines read so far; problem puts it in each message. parse does not reset it. resolve sets it
	 * back to the line stored with each queued name, so late problems name the line that wrote the
	 * name.
	 */
	private int lineNumber;
	/**
	 * Set by TABLE and cleared by TABLEEND; an IF with no open table is a problem.
	 */
	private MFSTable table;
	/**
	 * The open format chain. DEV, DIV, DPAGE, PPAGE and DFLD each check the level above. FMTEND
	 * clears all five, so a DFLD after FMTEND is reported as outside a DPAGE.
	 */
	private MFSFormat format;
	private MFSDevice device;
	private MFSDivision division;
	private MFSDevicePage devicePage;
	private MFSPhysicalPage physicalPage;
	/**
	 * The open message chain. MSG starts it with an empty logical page, password and segment.
	 * LPAGE and SEG clear the levels below them, and MSGEND clears all four.
	 */
	private MFSMessage message;
	private MFSLogicalPage logicalPage;
	private MFSPassword password;
	private MFSSegment segment;
	/**
	 * Screen size used to check DFLD positions. screen sets it from DEV TYPE, and a WIDTH keyword
	 * then overrides the columns.
	 */
	private int rows;
	private int columns;
	/**
	 * Names to be linked by resolve, each {kind, owning object, name, line}, in source order.
	 * PAGECURSOR entries differ: their third slot holds the cursor itself and the fourth its
	 * 1-based place in the DPAGE CURSOR list.
	 */
	private final List<Object[]> pending = new ArrayList<Object[]>();

	/** The source file being read: every statement and anonymous line in order. */
	private MFSFile file;
	/** parseStatement: statements are read alone, their parents are placeholders. */
	private boolean single;

	/** A parser for the given MFS source stream (loadMFS reads it). */
	public MFSParser(InputStream in) {
	}

	/** A parser for parseStatement. */
	public MFSParser() {
	}

	/**
	 * Reads MFS source text of one or more statements, each alone (a DFLD needs no DPAGE, an MFLD
	 * no MSG), without COPY or EQU expansion, into a new MFSFile: the statements and the lines that
	 * are no statement (comments, EQU, COPY, END ...) in order. Problems go to getParseProblems
	 * (COLLECT_ERRORS "true"), else the first is thrown as a ParseException; unreadable text (a
	 * string without its closing quote) throws TokenMgrError.
	 */
	public MFSFile parseStatement(InputStream in, Map options) throws Exception {
		// Single mode changes what statement does: TABLE, FMT and MSG are not added to a resource,
		// and COPY members are read in.
		single = true;
		parseProblems.clear();
		pending.clear();
		lineNumber = 0;
		file = factory.createMFSFile();
		// The resource only holds the new MFSFile; the parent chain built below belongs to no
		// resource.
		resource = new MFSResourceImpl(URI.createURI("statement.mfs")); //$NON-NLS-1$
		resource.getContents().add(file);
		// One parent of every kind, so that a DFLD, PPAGE, MFLD, SEG, PASSWORD, IF or DIV read
		// alone finds its parent open and reports no "outside a ..." problem. The size checks
		// assume a 24 x 80 screen until a DEV statement says otherwise.
		format = factory.createMFSFormat();
		device = factory.createMFSDevice();
		format.getDevices().add(device);
		rows = 24;
		columns = 80;
		division = factory.createMFSDivision();
		device.getDivisions().add(division);
		devicePage = factory.createMFSDevicePage();
		division.getDevicePages().add(devicePage);
		physicalPage = factory.createMFSPhysicalPage();
		devicePage.getPhysicalPages().add(physicalPage);
		message = factory.createMFSMessage();
		logicalPage = factory.createMFSLogicalPage();
		message.getLogicalPages().add(logicalPage);
		segment = factory.createMFSSegment();
		logicalPage.getSegments().add(segment);
		table = factory.createMFSTable();
		String encoding = options == null ? null : (String) options.get("ENCODING"); //$NON-NLS-1$
		// Kept for copyMember, which reads COPY members in the same encoding from the DIRECTORY
		// folder.
		copyEncoding = encoding;
		copyDirectory = options == null ? null : (String) options.get("DIRECTORY"); //$NON-NLS-1$
		BufferedReader reader;
		try {
			reader = new BufferedReader(encoding == null ? new InputStreamReader(in) : new InputStreamReader(in, encoding));
		} catch (UnsupportedEncodingException e) {
			// An encoding name the runtime does not know falls back to the platform default
			// charset rather than failing.
			reader = new BufferedReader(new InputStreamReader(in));
		}
		StringBuilder statement = new StringBuilder();
		for (String line; (line = reader.readLine()) != null;) {
			lineNumber++;
			// A comment is recorded as its own line and never joined into a statement, even while
			// a continuation is open.
			if (line.startsWith("*") || line.startsWith(".*")) { //$NON-NLS-1$ //$NON-NLS-2$
				anonymous(MFSAnonLineType.COMMENT_LITERAL, line);
				continue;
			}
			// column 72 marks a continuation; columns 73-80 are sequence numbers
			boolean continued = line.length() > 71 && line.charAt(71) != ' ';
			// Only columns 1 to 71 are statement text.
			String text = line.length() > 71 ? line.substring(0, 71) : line;
			// The first line keeps its leading blanks, since a blank in column 1 means no label;
			// each continued part is trimmed on both sides. Example: "A DFLD POS=(1,2)," with X in
			// column 72, then "  LTH=5", joins to "A DFLD POS=(1,2),LTH=5".
			if (statement.length() > 0)
				text = text.trim();
			statement.append(statement.length() > 0 ? text : rtrim(text));
			if (continued)
				continue;
			String stmt = statement.toString();
			statement.setLength(0);
			// A blank statement is dropped without leaving an anonymous line.
			if (stmt.trim().length() == 0)
				continue;
			// An odd number of quotes means an open string. This throws at once whatever
			// COLLECT_ERRORS says; a doubled quote inside a string counts twice, so 'IT''S'
			// passes.
			if (quotes(stmt) % 2 != 0)
				throw new TokenMgrError("Line " + lineNumber + ": a string has no closing quote: " + stmt.trim(), //$NON-NLS-1$ //$NON-NLS-2$
						lineNumber, stmt.lastIndexOf('\'') + 1, '\'');
			// A tab anywhere in the joined statement is refused the same way.
			int tab = stmt.indexOf('\t');
			if (tab >= 0)
				throw new TokenMgrError("Line " + lineNumber + ": a tab can't be read in MFS source", lineNumber, tab + 1, '\t'); //$NON-NLS-1$ //$NON-NLS-2$
			// statement returns false only at END; lines after END are left unread.
			if (!statement(stmt, null))
				break;
		}
		// String.valueOf lets the option be given either as the string "true" or as Boolean.TRUE.
		boolean collect = options != null && "true".equals(String.valueOf(options.get("COLLECT_ERRORS"))); //$NON-NLS-1$ //$NON-NLS-2$
		if (!collect && !parseProblems.isEmpty())
			throw (Exception) parseProblems.get(0);
		// Clearing file stops anonymous from adding lines to a result that has already been
		// returned. resolve is not run here, so names queued in pending stay unlinked in the
		// returned statements.
		MFSFile result = file;
		file = null;
		single = false;
		return result;
	}

	/**
	 * Strips trailing blanks only; leading blanks carry meaning in column 1.
	 */
	private static String rtrim(String s) {
		int e = s.length();
		while (e > 0 && s.charAt(e - 1) == ' ')
			e--;
		return s.substring(0, e);
	}

	/**
	 * Counts every quote character; parseStatement only uses whether the count is odd.
	 */
	private static int quotes(String s) {
		int n = 0;
		for (int i = 0; i < s.length(); i++)
			if (s.charAt(i) == '\'')
				n++;
		return n;
	}

	/** The DIRECTORY option's folder (parseStatement), where COPY members are read from. */
	private String copyDirectory;
	/**
	 * The ENCODING option of the last parseStatement, used for COPY members.
	 */
	private String copyEncoding;

	/** The COPY member (the name, or the name with .mfs, in the DIRECTORY folder) read alone, or null. */
	private MFSFile copyMember(String name) {
		// Tries the bare name first, then the name with .mfs. Outside single mode, or with an
		// empty name, no member is read.
		if (copyDirectory == null || name.length() == 0)
			return null;
		File member = new File(copyDirectory, name);
		if (!member.isFile())
			member = new File(copyDirectory, name + ".mfs"); //$NON-NLS-1$
		if (!member.isFile())
			return null;
		Map<String, String> options = new HashMap<String, String>();
		// Problems inside a member are collected, not thrown, so a faulty member still gives a
		// file. The member parser gets the same directory, so COPY lines inside it are read the
		// same way.
		options.put("COLLECT_ERRORS", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		if (copyEncoding != null)
			options.put("ENCODING", copyEncoding); //$NON-NLS-1$
		options.put("DIRECTORY", copyDirectory); //$NON-NLS-1$
		try {
			// The stream is closed in the finally block even when parsing throws. Any exception
			// then gives null, and the COPY line is kept without a member.
			InputStream in = new java.io.FileInputStream(member);
			try {
				return new MFSParser().parseStatement(in, options);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/** A line that is no MFS statement, in the source file being read. */
	private void anonymous(MFSAnonLineType type, String literal) {
		// file is null outside a parse, so lines are only recorded while one is running.
		if (file == null)
			return;
		MFSAnonymousLine line = factory.createMFSAnonymousLine();
		line.setType(type);
		line.setLiteral(literal);
		file.getMFSSource().add(line);
	}

	/** The problems found by the last load: exceptions, each naming its line. */
	public Vector getParseProblems() {
		return parseProblems;
	}

	/** Reads the MFS source of the named file from the stream into a new MFS resource. */
	public Resource loadMFS(String fileName, InputStream in, Map options) throws Exception {
		// Without a file name the resource gets the URI mfs.mfs and COPY has no folder to read
		// from. Otherwise the folder of the file's absolute path is passed on to AssemblerReader.
		Resource r = new MFSResourceFactoryImpl().createResource(URI.createFileURI(fileName == null ? "mfs.mfs" : fileName)); //$NON-NLS-1$
		String directory = fileName == null ? null : new File(fileName).getAbsoluteFile().getParent();
		parse(r, in, options, directory);
		return r;
	}

	/** Reads the MFS source from the stream into the resource's contents. */
	public void parse(Resource r, InputStream in, Map options, String directory) throws Exception {
		// The new MFSFile is the resource's first content. TABLE, FMT and MSG statements are added
		// after it as they are read.
		resource = r;
		parseProblems.clear();
		file = factory.createMFSFile();
		r.getContents().add(file);
		String encoding = options == null ? null : (String) options.get("ENCODING"); //$NON-NLS-1$
		Reader reader;
		try {
			// As in parseStatement, an unknown encoding falls back to the platform charset.
			// AssemblerReader still receives the name as given.
			reader = encoding == null ? new InputStreamReader(in) : new InputStreamReader(in, encoding);
		} catch (UnsupportedEncodingException e) {
			reader = new InputStreamReader(in);
		}
		AssemblerReader source = new AssemblerReader(reader, encoding, directory);
		StringBuilder line = new StringBuilder();
		StringBuilder comments = new StringBuilder();
		// Builds each line one character at a time up to a line feed. Carriage returns are
		// dropped, so CRLF and LF sources read alike.
		for (int c; (c = source.read()) != -1;) {
			if (c != '\n') {
				if (c != '\r')
					line.append((char) c);
				continue;
			}
			lineNumber++;
			String text = line.toString();
			line.setLength(0);
			if (text.startsWith("*") || text.startsWith(".*")) { //$NON-NLS-1$ //$NON-NLS-2$
				anonymous(MFSAnonLineType.COMMENT_LITERAL, text);
				// Runs of comment lines are joined with line feeds and handed to the next
				// statement as its comments. Blank lines in between keep the run going.
				comments.append(comments.length() == 0 ? "" : "\n").append(text); //$NON-NLS-1$ //$NON-NLS-2$
				continue;
			}
			if (text.trim().length() == 0)
				continue;
			if (!statement(text, comments.length() == 0 ? null : comments.toString()))
				break;
			// Cleared after every statement, even one that builds no object, so comments never
			// move past the statement that follows them.
			comments.setLength(0);
		}
		source.close();
		file = null;
		// Resolving after the last statement lets a name be used before its definition, such as a
		// MSG SOR naming a FMT that comes later in the source.
		resolve();
		boolean collect = options != null && "true".equals(String.valueOf(options.get("COLLECT_ERRORS"))); //$NON-NLS-1$ //$NON-NLS-2$
		if (!collect && !parseProblems.isEmpty())
			throw (Exception) parseProblems.get(0);
	}

	private void problem(String message) {
		// The line is the current lineNumber, so a problem found during resolve uses the line
		// restored for that entry.
		parseProblems.add(new ParseException("Line " + lineNumber + ": " + message, lineNumber)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** One statement; false at END. */
	private boolean statement(String text, String comments) {
		// A non-blank column 1 starts a label, which runs to the first blank; the opcode is the
		// next word, in upper case.
		String label = null;
		int i = 0;
		if (text.charAt(0) != ' ') {
			while (i < text.length() && text.charAt(i) != ' ')
				i++;
			label = text.substring(0, i);
		}
		while (i < text.length() && text.charAt(i) == ' ')
			i++;
		int start = i;
		while (i < text.length() && text.charAt(i) != ' ')
			i++;
		String op = text.substring(start, i).toUpperCase();
		while (i < text.length() && text.charAt(i) == ' ')
			i++;
		// The rest of the line up to the first blank outside quotes and parentheses is the operand
		// field; anything after it is a remark and is dropped.
		String operands = operandField(text.substring(i), "IF".equals(op)); //$NON-NLS-1$
		List<String> positional = new ArrayList<String>();
		Map<String, String> keywords = new HashMap<String, String>();
		// Each operand is a keyword (KEY=value, key upper-cased, value as written) or positional.
		// A repeated keyword keeps its last value. Example: "F1 DFLD 'AB',POS=(1,2)" gives
		// positional ['AB'] and POS mapped to "(1,2)".
		for (String o : split(operands)) {
			int eq = keywordEnd(o);
			if (eq > 0)
				keywords.put(o.substring(0, eq).toUpperCase(), o.substring(eq + 1));
			else
				positional.add(o);
		}
		MFSStatement s = null;
		if ("TABLE".equals(op)) { //$NON-NLS-1$
			// A TABLE replaces any table still open; no TABLEEND is required in between.
			table = factory.createMFSTable();
			s = table;
			if (!single)
				resource.getContents().add(table);
		} else if ("IF".equals(op)) { //$NON-NLS-1$
			s = condition(operands);
		} else if ("TABLEEND".equals(op)) { //$NON-NLS-1$
			// Builds no object, so like FMTEND, MSGEND and PPAGE it is kept in the source file as
			// an unknown line.
			table = null;
		} else if ("FMT".equals(op)) { //$NON-NLS-1$
			format = factory.createMFSFormat();
			s = format;
			if (!single)
				resource.getContents().add(format);
		} else if ("DEV".equals(op)) { //$NON-NLS-1$
			s = device(keywords);
		} else if ("DIV".equals(op)) { //$NON-NLS-1$
			if (device == null) {
				problem("DIV outside a DEV"); //$NON-NLS-1$
				// Returning here skips the recording below, so a misplaced DIV leaves no line in
				// the source file.
				return true;
			}
			division = factory.createMFSDivision();
			if (keywords.containsKey("TYPE")) //$NON-NLS-1$
				division.setType(MFSFormatType.getByName(keywords.get("TYPE").toLowerCase())); //$NON-NLS-1$
			if (keywords.containsKey("COMPR")) //$NON-NLS-1$
				division.setCompression(MFSCompression.getByName(keywords.get("COMPR").toLowerCase())); //$NON-NLS-1$
			device.getDivisions().add(s = division);
		} else if ("DPAGE".equals(op)) { //$NON-NLS-1$
			s = devicePage(keywords);
		} else if ("PPAGE".equals(op)) { //$NON-NLS-1$
			if (devicePage == null) {
				problem("PPAGE outside a DPAGE"); //$NON-NLS-1$
				return true;
			}
			// DPAGE already made a first physical page. A PPAGE while that page has no fields
			// reuses it, otherwise it opens a new one. Example: DPAGE, PPAGE, DFLDs, PPAGE gives
			// pages numbered 1 and 2.
			if (physicalPage == null || !physicalPage.getDeviceFields().isEmpty()) {
				physicalPage = factory.createMFSPhysicalPage();
				devicePage.getPhysicalPages().add(physicalPage);
			}
			physicalPage.setPageNumber(devicePage.getPhysicalPages().size());
		} else if ("DFLD".equals(op)) { //$NON-NLS-1$
			s = deviceField(positional, keywords);
		} else if ("DO".equals(op) || "ENDDO".equals(op)) { //$NON-NLS-1$ //$NON-NLS-2$
			// the repeated fields are the DFLDs between them; the source file keeps the DO and ENDDO
			if (file != null) {
				MFSDo d = factory.createMFSDo();
				if ("ENDDO".equals(op)) //$NON-NLS-1$
					d.setEndDo(true);
				else {
					if (positional.size() > 0 && positional.get(0).matches("\\d+")) //$NON-NLS-1$
						d.setCount(Integer.valueOf(positional.get(0)));
					if (positional.size() > 1 && positional.get(1).matches("\\d+")) //$NON-NLS-1$
						d.setLineIncrement(Integer.valueOf(positional.get(1)));
					if (positional.size() > 2 && positional.get(2).matches("\\d+")) //$NON-NLS-1$
						d.setColumnIncrement(Integer.valueOf(positional.get(2)));
				}
				s = d;
			}
		} else if ("FMTEND".equals(op)) { //$NON-NLS-1$
			format = null;
			device = null;
			division = null;
			devicePage = null;
			physicalPage = null;
		} else if ("MSG".equals(op)) { //$NON-NLS-1$
			s = message(keywords);
		} else if ("LPAGE".equals(op)) { //$NON-NLS-1$
			s = logicalPage(keywords);
		} else if ("PASSWORD".equals(op)) { //$NON-NLS-1$
			if (message == null) {
				problem("PASSWORD outside a MSG"); //$NON-NLS-1$
				return true;
			}
			password = factory.createMFSPassword();
			// currentLogicalPage makes a page if the MSG has none yet. MFLDs then go to this
			// password until a SEG, LPAGE or MSG clears it.
			currentLogicalPage().setPassword(password);
			s = password;
		} else if ("SEG".equals(op)) { //$NON-NLS-1$
			s = segment(keywords);
		} else if ("MFLD".equals(op)) { //$NON-NLS-1$
			s = messageField(positional, keywords);
		} else if ("MSGEND".equals(op)) { //$NON-NLS-1$
			message = null;
			logicalPage = null;
			password = null;
			segment = null;
		} else if ("END".equals(op)) { //$NON-NLS-1$
			// Recorded before reading stops, so END stays the last line of the source file.
			anonymous(MFSAnonLineType.UNKNOWN_LITERAL, text);
			return false;
		} else if (!isAssemblerStatement(op)) {
			problem("Unknown statement " + op); //$NON-NLS-1$
		}
		// A label and comments are kept only on a statement that built an object. A helper that
		// refused the statement (DEV outside FMT, say) leaves s null, and the line is kept as an
		// unknown line instead.
		if (s != null) {
			if (label != null)
				s.setLabel(label);
			if (comments != null)
				s.setComments(comments);
			if (file != null)
				file.getMFSSource().add(s);
		} else if (file != null && ("EQU".equals(op) || "COPY".equals(op))) { //$NON-NLS-1$ //$NON-NLS-2$
			MFSAnonymousLine line = factory.createMFSAnonymousLine();
			// EQU and COPY lines keep their label and operands. Expansion is AssemblerReader's
			// work in parse; in single mode the COPY member is read alone and hung on the line.
			line.setType("EQU".equals(op) ? MFSAnonLineType.EQU_DIRECTIVE_LITERAL : MFSAnonLineType.COPY_DIRECTIVE_LITERAL); //$NON-NLS-1$
			if (label != null)
				line.setLabel(label);
			line.setLiteral(operands.trim());
			if ("COPY".equals(op) && single) //$NON-NLS-1$
				line.setCopyFile(copyMember(operands.trim()));
			file.getMFSSource().add(line);
		} else if (file != null) {
			anonymous(MFSAnonLineType.UNKNOWN_LITERAL, text);
		}
		return true;
	}

	private static boolean isAssemblerStatement(String op) {
		// FMTEND is matched by its own branch first, so only the other names reach this test.
		return "PRINT".equals(op) || "TITLE".equals(op) || "EJECT".equals(op) || "SPACE".equals(op) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				|| "EQU".equals(op) || "COPY".equals(op) || "STACK".equals(op) || "UNSTACK".equals(op) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				|| "RESCAN".equals(op) || "ALPHA".equals(op) || "FMTEND".equals(op); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** IF DATA|LENGTH operator 'value'|number,function */
	private MFSIfCondition condition(String operands) {
		// The operands keep their blanks here, since operandField treated the condition specially.
		// Example: "DATA = 'X',NEXTPP" gives parts "DATA = 'X'" and "NEXTPP".
		if (table == null) {
			problem("IF outside a TABLE"); //$NON-NLS-1$
			return null;
		}
		MFSIfCondition c = factory.createMFSIfCondition();
		List<String> parts = split(operands);
		String test = parts.isEmpty() ? "" : parts.get(0).trim(); //$NON-NLS-1$
		String upper = test.toUpperCase();
		// A test that is neither DATA nor LENGTH is reported but still read as DATA.
		if (!upper.startsWith("DATA") && !upper.startsWith("LENGTH")) //$NON-NLS-1$ //$NON-NLS-2$
			problem("IF needs DATA or LENGTH"); //$NON-NLS-1$
		c.setType(upper.startsWith("LENGTH") ? MFSConditionType.LENGTH_LITERAL : MFSConditionType.DATA_LITERAL); //$NON-NLS-1$
		String rest = test.replaceFirst("(?i)^(DATA|LENGTH)\\s*", ""); //$NON-NLS-1$ //$NON-NLS-2$
		int v = 0;
		while (v < rest.length() && "=<>\u00ac ".indexOf(rest.charAt(v)) >= 0) //$NON-NLS-1$
			v++;
		// No symbol found: a word operator followed by a blank, such as "EQ 'X'", takes the first
		// three characters.
		if (v == 0 && rest.length() > 2 && rest.charAt(2) == ' ') // EQ, NE, GT ... as words
			v = 3;
		c.setOperator(operator(rest.substring(0, v)));
		String value = rest.substring(v).trim();
		c.setValue(value.startsWith("'") ? unquote(value) : value); //$NON-NLS-1$
		if (parts.size() > 1)
			c.setAction(function(parts.get(1)));
		table.getConditions().add(c);
		return c;
	}

	private MFSDevice device(Map<String, String> k) {
		if (format == null) {
			problem("DEV outside a FMT"); //$NON-NLS-1$
			return null;
		}
		device = factory.createMFSDevice();
		// TYPE is stored without its parentheses, and the screen size is worked out from its
		// upper-cased form.
		String type = k.get("TYPE"); //$NON-NLS-1$
		if (type != null)
			device.setType(stripParens(type));
		screen(type == null ? "" : type.toUpperCase()); //$NON-NLS-1$
		if (k.containsKey("WIDTH")) { //$NON-NLS-1$
			device.setWidth(number(k.get("WIDTH"))); //$NON-NLS-1$
			// WIDTH overrides the screen's column count, which later DFLD POS checks use.
			columns = device.getWidth();
		}
		if (k.containsKey("FEAT")) { //$NON-NLS-1$
			MFSFeatures f = factory.createMFSFeatures();
			for (String v : split(stripParens(k.get("FEAT")))) { //$NON-NLS-1$
				String u = v.toUpperCase();
				if ("IGNORE".equals(u)) //$NON-NLS-1$
					f.setIgnore(true);
				else if ("CARD".equals(u)) //$NON-NLS-1$
					f.setCard(true);
				else if ("PEN".equals(u)) //$NON-NLS-1$
					f.setPen(true);
				else if ("PFK".equals(u)) //$NON-NLS-1$
					f.setFunctionKeys(true);
				else if ("DEKYBD".equals(u)) //$NON-NLS-1$
					f.setDataEntryKeyboard(true);
				else if (u.matches("\\d+")) //$NON-NLS-1$
					f.setLineLength(Integer.parseInt(u));
			}
			device.setFeatures(f);
		}
		if (k.containsKey("PFK")) { //$NON-NLS-1$
			List<String> pfk = split(stripParens(k.get("PFK"))); //$NON-NLS-1$
			MFSFunctionKeyList keys = factory.createMFSFunctionKeyList();
			// The first PFK operand names the DFLD that receives the key data; resolve links it
			// later.
			if (!pfk.isEmpty() && pfk.get(0).length() > 0)
				pending.add(new Object[] { "PFK", keys, pfk.get(0), Integer.valueOf(lineNumber) }); //$NON-NLS-1$
			for (int i = 1; i < pfk.size(); i++) {
				String v = pfk.get(i);
				int eq = v.indexOf('=');
				// The form of the first key entry, numbered (n=value) or positional, is taken for
				// the whole list.
				if (i == 1)
					keys.setPositionalFormat(eq <= 0);
				// Key n goes at index n - 1, and empty keys fill any gap. Example:
				// PFK=(IN,01='A',03=NEXTPP) gives key 1 literal A, an empty key 2, then NEXTPP at
				// index 2.
				int n = eq > 0 ? number(v.substring(0, eq)) : i;
				String value = eq > 0 ? v.substring(eq + 1) : v;
				while (keys.getFunctionKeys().size() < n - 1)
					keys.getFunctionKeys().add(factory.createMFSFunctionKey());
				MFSFunctionKey key = factory.createMFSFunctionKey();
				if (value.startsWith("'")) //$NON-NLS-1$
					key.setLiteral(unquote(value));
				else
					key.setControlFunction(function(value));
				keys.getFunctionKeys().add(key);
			}
			device.setFunctionKeyList(keys);
		}
		if (k.containsKey("DSCA")) //$NON-NLS-1$
			device.setDefaultSystemControlArea(k.get("DSCA")); //$NON-NLS-1$
		if (k.containsKey("SUB")) //$NON-NLS-1$
			device.setSubstitution(k.get("SUB")); //$NON-NLS-1$
		// SYSMSG, PEN and CARD name device fields, which may be defined further down the format,
		// so they are queued for resolve.
		for (String ref : new String[] { "SYSMSG", "PEN", "CARD" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (k.containsKey(ref))
				pending.add(new Object[] { ref, device, k.get(ref), Integer.valueOf(lineNumber) });
		if (k.containsKey("PAGE")) { //$NON-NLS-1$
			List<String> page = split(stripParens(k.get("PAGE"))); //$NON-NLS-1$
			MFSPageFormat pf = factory.createMFSPageFormat();
			if (!page.isEmpty() && page.get(0).length() > 0)
				pf.setPrintLines(number(page.get(0)));
			if (page.size() > 1)
				pf.setLineFormat("DEFN".equalsIgnoreCase(page.get(1)) ? MFSLineFormat.DEFINED_LITERAL : MFSLineFormat.getByName(page.get(1).toLowerCase())); //$NON-NLS-1$
			device.setPageFormat(pf);
		}
		// The device is added only after all its attributes are set. It stays open for DIV
		// statements until the next DEV or FMTEND.
		format.getDevices().add(device);
		return device;
	}

	/** The screen size of a 3270 device type (24 x 80 unless the type or model says otherwise). */
	private void screen(String type) {
		// Worked from the upper-cased TYPE: (3270,1) or -A1 gives 12 x 40, -A3 gives 32 rows, -A4
		// 43 rows, -A5 27 x 132. Any other type, such as (3270,2), or none keeps 24 x 80.
		rows = 24;
		columns = 80;
		if (type.matches(".*3270,1\\)?") || type.endsWith("-A1")) { //$NON-NLS-1$ //$NON-NLS-2$
			rows = 12;
			columns = 40;
		} else if (type.matches(".*(3270,3\\)?|-A3)")) { //$NON-NLS-1$
			rows = 32;
		} else if (type.matches(".*(3270,4\\)?|-A4)")) { //$NON-NLS-1$
			rows = 43;
		} else if (type.matches(".*(3270,5\\)?|-A5)")) { //$NON-NLS-1$
			rows = 27;
			columns = 132;
		}
	}

	private MFSDevicePage devicePage(Map<String, String> k) {
		if (division == null) {
			problem("DPAGE outside a DIV"); //$NON-NLS-1$
			return null;
		}
		// A new device page comes with its first physical page already made, so DFLDs can follow
		// without a PPAGE.
		devicePage = factory.createMFSDevicePage();
		physicalPage = factory.createMFSPhysicalPage();
		devicePage.getPhysicalPages().add(physicalPage);
		if (k.containsKey("FILL")) //$NON-NLS-1$
			devicePage.setFill(fill(k.get("FILL"))); //$NON-NLS-1$
		if ("YES".equalsIgnoreCase(k.get("MULT"))) //$NON-NLS-1$ //$NON-NLS-2$
			devicePage.setMultiplePhysicalPageInput(true);
		if (k.containsKey("CURSOR")) { //$NON-NLS-1$
			// CURSOR lists (line,column[,dfld]) groups. Example: CURSOR=((1,2,CF),(5,10)) makes
			// two cursors; the first also queues CF for linking.
			List<String> cursors = split(stripParens(k.get("CURSOR"))); //$NON-NLS-1$
			for (int i = 0; i < cursors.size(); i++) {
				List<String> c = split(stripParens(cursors.get(i)));
				if (c.size() < 2) {
					problem("CURSOR needs a line and a column"); //$NON-NLS-1$
					continue;
				}
				MFSCursor cursor = factory.createMFSCursor();
				MFSPosition pos = factory.createMFSPosition();
				pos.setRow(number(c.get(0)));
				pos.setColumn(number(c.get(1)));
				cursor.setPosition(pos);
				if (c.size() > 2)
					pending.add(new Object[] { "CURSOR", cursor, c.get(2), Integer.valueOf(lineNumber) }); //$NON-NLS-1$
				// The 1-based position in the list is queued with the cursor, so resolve can put
				// each cursor in its slot on the page.
				pending.add(new Object[] { "PAGECURSOR", devicePage, cursor, Integer.valueOf(i + 1) }); //$NON-NLS-1$
			}
		}
		division.getDevicePages().add(devicePage);
		return devicePage;
	}

	private MFSDeviceField deviceField(List<String> positional, Map<String, String> k) {
		if (devicePage == null) {
			problem("DFLD outside a DPAGE"); //$NON-NLS-1$
			return null;
		}
		MFSDeviceField f = factory.createMFSDeviceField();
		// Only a quoted first positional operand is a literal; other positional operands are
		// ignored.
		if (!positional.isEmpty() && positional.get(0).startsWith("'")) //$NON-NLS-1$
			f.setValue(unquote(positional.get(0)));
		if (k.containsKey("POS")) { //$NON-NLS-1$
			List<String> p = split(stripParens(k.get("POS"))); //$NON-NLS-1$
			MFSPosition pos = factory.createMFSPosition();
			if (p.size() >= 2) {
				pos.setRow(number(p.get(0)));
				pos.setColumn(number(p.get(1)));
				if (p.size() > 2)
					pos.setPhysicalPageNumber(number(p.get(2)));
				// A position outside the current screen size is reported, but the position is
				// still kept. Example: POS=(25,1) on a 24 x 80 screen.
				if (pos.getRow() < 1 || pos.getRow() > rows || pos.getColumn() < 1 || pos.getColumn() > columns)
					problem("Field at (" + pos.getRow() + "," + pos.getColumn() + ") lies outside the " + rows + " x " + columns + " screen"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			} else {
				problem("POS needs a line and a column"); //$NON-NLS-1$
			}
			f.setPosition(pos);
		} else {
			problem("DFLD without POS"); //$NON-NLS-1$
		}
		if (k.containsKey("LTH")) //$NON-NLS-1$
			f.setLength(number(k.get("LTH"))); //$NON-NLS-1$
		else if (f.isSetValue())
			f.setLength(f.getValue().length());
		if (k.containsKey("ATTR")) { //$NON-NLS-1$
			MFSAttributes a = factory.createMFSAttributes();
			for (String v : split(stripParens(k.get("ATTR")))) { //$NON-NLS-1$
				String u = v.toUpperCase();
				// Paired words override each other, so the last one written wins:
				// ATTR=(PROT,NOPROT) leaves the field unprotected.
				if ("PROT".equals(u) || "NOPROT".equals(u)) //$NON-NLS-1$ //$NON-NLS-2$
					a.setProtected("PROT".equals(u)); //$NON-NLS-1$
				else if ("NUM".equals(u) || "ALPHA".equals(u)) //$NON-NLS-1$ //$NON-NLS-2$
					a.setNumeric("NUM".equals(u)); //$NON-NLS-1$
				else if ("HI".equals(u)) //$NON-NLS-1$
					a.setIntensity(MFSIntensity.HIGH_LITERAL);
				else if ("NORM".equals(u)) //$NON-NLS-1$
					a.setIntensity(MFSIntensity.NORMAL_LITERAL);
				else if ("NODISP".equals(u)) //$NON-NLS-1$
					a.setIntensity(MFSIntensity.NONDISPLAYABLE_LITERAL);
				else if ("MOD".equals(u) || "NOMOD".equals(u)) //$NON-NLS-1$ //$NON-NLS-2$
					a.setModified("MOD".equals(u)); //$NON-NLS-1$
				else if ("DET".equals(u)) //$NON-NLS-1$
					a.setDetectable(MFSDetectability.DEFERRED_LITERAL);
				else if ("IDET".equals(u)) //$NON-NLS-1$
					a.setDetectable(MFSDetectability.IMMEDIATE_LITERAL);
				else if ("NODET".equals(u)) //$NON-NLS-1$
					a.setDetectable(MFSDetectability.NONDETECTABLE_LITERAL);
				else if ("STRIP".equals(u) || "NOSTRIP".equals(u)) //$NON-NLS-1$ //$NON-NLS-2$
					a.setStrip("STRIP".equals(u)); //$NON-NLS-1$
				else
					problem("Unknown ATTR value " + v); //$NON-NLS-1$
			}
			f.setAttributes(a);
		}
		if (k.containsKey("EATTR")) { //$NON-NLS-1$
			MFSExtendedAttributes e = factory.createMFSExtendedAttributes();
			MFSOutlining o = null;
			for (String v : split(stripParens(k.get("EATTR")))) { //$NON-NLS-1$
				String u = v.toUpperCase();
				if ("HBLINK".equals(u)) //$NON-NLS-1$
					e.setHighlighting(MFSHighlighting.BLINK_LITERAL);
				else if ("HREV".equals(u)) //$NON-NLS-1$
					e.setHighlighting(MFSHighlighting.REVERSE_LITERAL);
				else if ("HUL".equals(u)) //$NON-NLS-1$
					e.setHighlighting(MFSHighlighting.UNDERLINE_LITERAL);
				else if ("HD".equals(u)) //$NON-NLS-1$
					e.setHighlighting(MFSHighlighting.DEFAULT_LITERAL);
				else if ("CD".equals(u)) //$NON-NLS-1$
					e.setColor(MFSColor.DEFAULT_LITERAL);
				else if ("TURQ".equals(u)) //$NON-NLS-1$
					e.setColor(MFSColor.TURQUOISE_LITERAL);
				else if (MFSColor.getByName(u.toLowerCase()) != null)
					e.setColor(MFSColor.getByName(u.toLowerCase()));
				else if ("BOX".equals(u) || "LEFT".equals(u) || "RIGHT".equals(u) || "OVER".equals(u) || "UNDER".equals(u)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
					if (o == null)
						o = factory.createMFSOutlining();
					// BOX sets all four sides; single sides add up across the list.
					boolean box = "BOX".equals(u); //$NON-NLS-1$
					if (box || "LEFT".equals(u)) //$NON-NLS-1$
						o.setLeft(true);
					if (box || "RIGHT".equals(u)) //$NON-NLS-1$
						o.setRight(true);
					if (box || "OVER".equals(u)) //$NON-NLS-1$
						o.setOver(true);
					if (box || "UNDER".equals(u)) //$NON-NLS-1$
						o.setUnder(true);
				} else if ("VMFILL".equals(u)) //$NON-NLS-1$
					e.setValidation(e.getValidation() == MFSValidation.MANDATORY_FIELD_LITERAL ? MFSValidation.BOTH_LITERAL : MFSValidation.MANDATORY_FILL_LITERAL);
				else if ("VMFIELD".equals(u)) //$NON-NLS-1$
					e.setValidation(e.getValidation() == MFSValidation.MANDATORY_FILL_LITERAL ? MFSValidation.BOTH_LITERAL : MFSValidation.MANDATORY_FIELD_LITERAL);
				else if ("VDEF".equals(u)) //$NON-NLS-1$
					e.setValidation(MFSValidation.DEFAULT_VALIDATION_LITERAL);
				else if ("MIX".equals(u) || "NOMIX".equals(u)) //$NON-NLS-1$ //$NON-NLS-2$
					e.setMixed("MIX".equals(u)); //$NON-NLS-1$
				else if (u.startsWith("PX'")) //$NON-NLS-1$
					e.setProgrammedSymbol(v.substring(3, v.length() - 1));
				else if (u.startsWith("EGCS'")) //$NON-NLS-1$
					e.setExtendedGraphicCharacterSet(v.substring(5, v.length() - 1));
				else
					problem("Unknown EATTR value " + v); //$NON-NLS-1$
			}
			if (o != null)
				e.setOutlining(o);
			f.setExtendedAttributes(e);
		}
		if (k.containsKey("PEN")) { //$NON-NLS-1$
			MFSPen pen = factory.createMFSPen();
			String v = k.get("PEN"); //$NON-NLS-1$
			if (v.startsWith("'")) //$NON-NLS-1$
				pen.setLiteral(unquote(v));
			else
				pen.setControlFunction(function(v));
			f.setPen(pen);
		}
		if (k.containsKey("OPCTL")) //$NON-NLS-1$
			pending.add(new Object[] { "OPCTL", f, k.get("OPCTL"), Integer.valueOf(lineNumber) }); //$NON-NLS-1$ //$NON-NLS-2$
		// The field goes to the open physical page: the one the last PPAGE opened or reused, or
		// else the one DPAGE made.
		physicalPage.getDeviceFields().add(f);
		return f;
	}

	private MFSMessage message(Map<String, String> k) {
		// A new MSG closes the page, password and segment of the previous message.
		message = factory.createMFSMessage();
		logicalPage = null;
		password = null;
		segment = null;
		String type = k.get("TYPE"); //$NON-NLS-1$
		// Only INPUT gives an input message; any other value, or no TYPE at all, gives an output
		// message.
		message.setType("INPUT".equalsIgnoreCase(type) ? MFSMessageType.INPUT_LITERAL : MFSMessageType.OUTPUT_LITERAL); //$NON-NLS-1$
		if (type == null)
			problem("MSG without TYPE"); //$NON-NLS-1$
		if (k.containsKey("SOR")) { //$NON-NLS-1$
			List<String> sor = split(stripParens(k.get("SOR"))); //$NON-NLS-1$
			// The format name is queued. Because this happens at the MSG line, the entry comes
			// before those of the message's own LPAGEs and MFLDs, so resolve sets the format
			// before it looks inside it.
			pending.add(new Object[] { "SOR", message, sor.get(0), Integer.valueOf(lineNumber) }); //$NON-NLS-1$
			if (sor.size() > 1 && "IGNORE".equalsIgnoreCase(sor.get(1))) //$NON-NLS-1$
				message.setIgnore(true);
		}
		if (k.containsKey("NXT")) //$NON-NLS-1$
			pending.add(new Object[] { "NXT", message, k.get("NXT"), Integer.valueOf(lineNumber) }); //$NON-NLS-1$ //$NON-NLS-2$
		if (k.containsKey("OPT")) //$NON-NLS-1$
			message.setOption(number(k.get("OPT"))); //$NON-NLS-1$
		if (k.containsKey("FILL")) //$NON-NLS-1$
			message.setFill(fill(k.get("FILL"))); //$NON-NLS-1$
		if (k.containsKey("PAGE")) //$NON-NLS-1$
			message.setPaging("YES".equalsIgnoreCase(k.get("PAGE"))); //$NON-NLS-1$ //$NON-NLS-2$
		// Messages stand at the top of the resource beside formats. A MSG does not close an open
		// FMT.
		if (!single)
			resource.getContents().add(message);
		return message;
	}

	private MFSLogicalPage logicalPage(Map<String, String> k) {
		if (message == null) {
			problem("LPAGE outside a MSG"); //$NON-NLS-1$
			return null;
		}
		logicalPage = factory.createMFSLogicalPage();
		password = null;
		segment = null;
		if (k.containsKey("SOR")) //$NON-NLS-1$
			for (String p : split(stripParens(k.get("SOR")))) //$NON-NLS-1$
				pending.add(new Object[] { "LPSOR", logicalPage, p, Integer.valueOf(lineNumber) }); //$NON-NLS-1$
		if (k.containsKey("COND")) { //$NON-NLS-1$
			List<String> c = split(stripParens(k.get("COND"))); //$NON-NLS-1$
			MFSLogicalPageCondition cond = factory.createMFSLogicalPageCondition();
			if (c.size() >= 3) {
				String field = c.get(0);
				// A field written with an offset, such as FIELD(3), keeps 3 as the offset and
				// FIELD as the name to look up.
				int paren = field.indexOf('(');
				if (paren > 0) {
					cond.setOffset(number(field.substring(paren + 1, field.length() - 1)));
					field = field.substring(0, paren);
				}
				cond.setOperator(operator(c.get(1)));
				// The value is stored without its quotes. The message field is found later within
				// this message.
				cond.setValue(unquote(c.get(2)));
				pending.add(new Object[] { "COND", cond, field, Integer.valueOf(lineNumber) }); //$NON-NLS-1$
			} else {
				problem("COND needs a field, an operator and a value"); //$NON-NLS-1$
			}
			logicalPage.setCondition(cond);
		}
		if (k.containsKey("NXT")) //$NON-NLS-1$
			pending.add(new Object[] { "LPNXT", logicalPage, k.get("NXT"), Integer.valueOf(lineNumber) }); //$NON-NLS-1$ //$NON-NLS-2$
		if (k.containsKey("PROMPT")) { //$NON-NLS-1$
			List<String> p = split(stripParens(k.get("PROMPT"))); //$NON-NLS-1$
			// The first PROMPT operand names a DFLD; the optional second one is the prompt text.
			pending.add(new Object[] { "PROMPT", logicalPage, p.get(0), Integer.valueOf(lineNumber) }); //$NON-NLS-1$
			if (p.size() > 1)
				logicalPage.setPromptValue(unquote(p.get(1)));
		}
		message.getLogicalPages().add(logicalPage);
		return logicalPage;
	}

	/**
	 * Made on demand, so a SEG, PASSWORD or MFLD that follows a MSG without any LPAGE still has a
	 * page to join. Callers have already checked that a message is open.
	 */
	private MFSLogicalPage currentLogicalPage() {
		if (logicalPage == null) {
			logicalPage = factory.createMFSLogicalPage();
			message.getLogicalPages().add(logicalPage);
		}
		return logicalPage;
	}

	private MFSSegment segment(Map<String, String> k) {
		if (message == null) {
			problem("SEG outside a MSG"); //$NON-NLS-1$
			return null;
		}
		segment = factory.createMFSSegment();
		// A SEG ends the password, so later MFLDs join this segment.
		password = null;
		if (k.containsKey("EXIT")) //$NON-NLS-1$
			segment.setExit(exit(k.get("EXIT"))); //$NON-NLS-1$
		if (k.containsKey("GRAPHIC")) //$NON-NLS-1$
			segment.setGraphic("YES".equalsIgnoreCase(k.get("GRAPHIC"))); //$NON-NLS-1$ //$NON-NLS-2$
		// The segment joins the current page, which is made if the MSG had no LPAGE.
		currentLogicalPage().getSegments().add(segment);
		return segment;
	}

	private MFSMessageField messageField(List<String> positional, Map<String, String> k) {
		if (message == null) {
			problem("MFLD outside a MSG"); //$NON-NLS-1$
			return null;
		}
		MFSMessageField f = factory.createMFSMessageField();
		// The first positional operand is a 'literal', a DFLD name, or a (name,literal) pair whose
		// second part may also be SCA or a system literal.
		String first = positional.isEmpty() ? "" : positional.get(0); //$NON-NLS-1$
		if (first.startsWith("'")) { //$NON-NLS-1$
			f.setLiteral(unquote(first));
		} else if (first.startsWith("(")) { //$NON-NLS-1$
			List<String> p = split(stripParens(first));
			// An empty name, as in (,SCA), queues nothing.
			if (p.get(0).length() > 0)
				pending.add(new Object[] { "MFLD", f, p.get(0), Integer.valueOf(lineNumber) }); //$NON-NLS-1$
			if (p.size() > 1) {
				String v = p.get(1);
				if (v.startsWith("'")) //$NON-NLS-1$
					f.setLiteral(unquote(v));
				else if ("SCA".equalsIgnoreCase(v)) //$NON-NLS-1$
					f.setSystemControlArea(true);
				else if (MFSSystemLiteral.getByName(v.toLowerCase()) != null)
					f.setSystemLiteral(MFSSystemLiteral.getByName(v.toLowerCase()));
				else
					problem("Unknown system literal " + v); //$NON-NLS-1$
			}
		} else if (first.length() > 0) {
			pending.add(new Object[] { "MFLD", f, first, Integer.valueOf(lineNumber) }); //$NON-NLS-1$
		}
		if (k.containsKey("LTH")) { //$NON-NLS-1$
			List<String> l = split(stripParens(k.get("LTH"))); //$NON-NLS-1$
			// LTH=(2,5) sets first byte 2 and length 5; a single value sets only the length.
			if (l.size() > 1) {
				f.setFirstByte(number(l.get(0)));
				f.setLength(number(l.get(1)));
			} else {
				f.setLength(number(l.get(0)));
			}
		} else if (f.isSetLiteral()) {
			f.setLength(f.getLiteral().length());
		}
		if (k.containsKey("JUST")) //$NON-NLS-1$
			f.setJustify(k.get("JUST").toUpperCase().startsWith("R") ? MFSJustification.RIGHT_LITERAL : MFSJustification.LEFT_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		if (k.containsKey("FILL")) //$NON-NLS-1$
			f.setFill(fill(k.get("FILL"))); //$NON-NLS-1$
		if (k.containsKey("ATTR")) { //$NON-NLS-1$
			List<String> a = split(stripParens(k.get("ATTR"))); //$NON-NLS-1$
			f.setAttributes("YES".equalsIgnoreCase(a.get(0))); //$NON-NLS-1$
			if (a.size() > 1)
				f.setExtendedAttributesNumber(number(a.get(1)));
		}
		if (k.containsKey("EXIT")) //$NON-NLS-1$
			f.setExit(exit(k.get("EXIT"))); //$NON-NLS-1$
		// Fields go to an open password first, else to the open segment. If no segment is open,
		// one is made on the current page.
		if (password != null)
			password.getPasswordFields().add(f);
		else {
			if (segment == null) {
				segment = factory.createMFSSegment();
				currentLogicalPage().getSegments().add(segment);
			}
			segment.getMessageFields().add(f);
		}
		return f;
	}

	/** Names to elements, once every statement is read. */
	private void resolve() {
		for (Object[] p : pending) {
			// Entries are handled in the order they were queued, which is source order.
			String kind = (String) p[0];
			lineNumber = p[3] instanceof Integer && !"PAGECURSOR".equals(kind) ? ((Integer) p[3]).intValue() : lineNumber; //$NON-NLS-1$
			if ("PAGECURSOR".equals(kind)) { //$NON-NLS-1$
				MFSDevicePage page = (MFSDevicePage) p[1];
				// The stored index puts each cursor in its place on the page; the line number is
				// left as it is.
				page.setCursor((MFSCursor) p[2], ((Integer) p[3]).intValue());
				continue;
			}
			String name = (String) p[2];
			if ("SOR".equals(kind)) { //$NON-NLS-1$
				// Formats and messages are found anywhere in the resource, not only among earlier
				// statements.
				MFSFormat f = (MFSFormat) find(MFSFormat.class, name, null);
				if (f == null)
					problem("MSG refers to FMT " + name + ", which is not defined"); //$NON-NLS-1$ //$NON-NLS-2$
				else
					((MFSMessage) p[1]).setFormat(f);
			} else if ("NXT".equals(kind) || "LPNXT".equals(kind)) { //$NON-NLS-1$ //$NON-NLS-2$
				MFSMessage m = (MFSMessage) find(MFSMessage.class, name, null);
				if (m == null)
					problem("NXT names MSG " + name + ", which is not defined"); //$NON-NLS-1$ //$NON-NLS-2$
				else if (p[1] instanceof MFSMessage)
					((MFSMessage) p[1]).setNextMessage(m);
				else
					((MFSLogicalPage) p[1]).setNextMessage(m);
			} else if ("LPSOR".equals(kind)) { //$NON-NLS-1$
				MFSLogicalPage lp = (MFSLogicalPage) p[1];
				// Looked up in the format of the page's message. If that message has no format,
				// formatOf gives null and the whole resource is searched.
				MFSDevicePage dp = (MFSDevicePage) find(MFSDevicePage.class, name, formatOf(lp));
				if (dp == null)
					problem("LPAGE refers to DPAGE " + name + ", which the format does not define"); //$NON-NLS-1$ //$NON-NLS-2$
				else
					lp.getDevicePages().add(dp);
			} else if ("COND".equals(kind)) { //$NON-NLS-1$
				MFSLogicalPageCondition c = (MFSLogicalPageCondition) p[1];
				// The condition sits inside the logical page, which sits inside the message, so
				// the search covers only that message's fields.
				MFSMessageField mf = (MFSMessageField) find(MFSMessageField.class, name, c.eContainer() == null ? null : c.eContainer().eContainer());
				if (mf == null)
					problem("COND refers to MFLD " + name + ", which the message does not define"); //$NON-NLS-1$ //$NON-NLS-2$
				else
					c.setMessageField(mf);
			} else {
				// Names queued by message fields and logical pages are looked up in their
				// message's format. Names from devices and cursors have no scope and are searched
				// in the whole resource.
				MFSStatement scope = p[1] instanceof MFSMessageField ? formatOf((MFSMessageField) p[1])
						: p[1] instanceof MFSLogicalPage ? formatOf((MFSLogicalPage) p[1]) : null;
				if ("OPCTL".equals(kind)) { //$NON-NLS-1$
					MFSTable t = (MFSTable) find(MFSTable.class, name, null);
					if (t == null)
						problem("OPCTL names TABLE " + name + ", which is not defined"); //$NON-NLS-1$ //$NON-NLS-2$
					else
						((MFSDeviceField) p[1]).setOperatorControlTable(t);
					continue;
				}
				// Such a message field is left unlinked, and no problem is reported for it.
				if (scope == null && p[1] instanceof MFSMessageField)
					continue; // a message without a format of its own: nothing to refer to
				MFSDeviceField d = (MFSDeviceField) find(MFSDeviceField.class, name, scope);
				if (d == null) {
					problem(kind + " refers to DFLD " + name + ", which " //$NON-NLS-1$ //$NON-NLS-2$
							+ (scope == null ? "no format" : "format " + scope.getLabel()) + " does not define"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				} else if ("MFLD".equals(kind)) { //$NON-NLS-1$
					((MFSMessageField) p[1]).getDeviceFields().add(d);
				} else if ("PROMPT".equals(kind)) { //$NON-NLS-1$
					((MFSLogicalPage) p[1]).setPrompt(d);
				} else if ("CURSOR".equals(kind)) { //$NON-NLS-1$
					((MFSCursor) p[1]).setDeviceField(d);
				} else if ("PFK".equals(kind)) { //$NON-NLS-1$
					((MFSFunctionKeyList) p[1]).setDeviceField(d);
				} else if ("SYSMSG".equals(kind)) { //$NON-NLS-1$
					((MFSDevice) p[1]).getSystemMessage().add(d);
				} else if ("PEN".equals(kind)) { //$NON-NLS-1$
					((MFSDevice) p[1]).setPen(d);
				} else if ("CARD".equals(kind)) { //$NON-NLS-1$
					((MFSDevice) p[1]).setCard(d);
				}
			}
		}
		pending.clear();
	}

	/**
	 * Walks up the containers to the enclosing message and gives its format. The result is null
	 * outside a message, or when the message has no format.
	 */
	private static MFSFormat formatOf(org.eclipse.emf.ecore.EObject o) {
		while (o != null && !(o instanceof MFSMessage))
			o = o.eContainer();
		return o == null ? null : ((MFSMessage) o).getFormat();
	}

	/** The element of the class and label within the scope (or anywhere in the resource). */
	private org.eclipse.emf.ecore.EObject find(Class<?> type, String label, org.eclipse.emf.ecore.EObject scope) {
		// Gives the first element in tree order whose label equals the name exactly, so letter
		// case must match the definition.
		for (java.util.Iterator it = scope == null ? resource.getAllContents() : scope.eAllContents(); it.hasNext();) {
			Object o = it.next();
			if (type.isInstance(o) && label.equals(((MFSStatement) o).getLabel()))
				return (org.eclipse.emf.ecore.EObject) o;
		}
		return null;
	}

	private MFSExit exit(String v) {
		List<String> e = split(stripParens(v));
		MFSExit exit = factory.createMFSExit();
		// EXIT=(number,vector); the vector is optional.
		exit.setNumber(number(e.get(0)));
		if (e.size() > 1)
			exit.setVector(number(e.get(1)));
		return exit;
	}

	private MFSControlFunction function(String v) {
		String u = v.trim().toUpperCase();
		// The position of the name in FUNCTIONS is taken as the enum's value: NEXTLP, at index 4,
		// gives MFSControlFunction.get(4).
		for (int i = 0; i < FUNCTIONS.length; i++)
			if (FUNCTIONS[i].equals(u))
				return MFSControlFunction.get(i);
		problem("Unknown control function " + v); //$NON-NLS-1$
		// An unknown name is reported and read as no function, so parsing can go on.
		return MFSControlFunction.NO_FUNCTION_LITERAL;
	}

	/**
	 * Order matters: each index is used as an MFSControlFunction value by function.
	 */
	private static final String[] FUNCTIONS = { "NOFUNC", "NEXTPP", "NEXTMSG", "NEXTMSGP", "NEXTLP", "PAGEREQ", "ENDMPPI" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

	private MFSConditionOperator operator(String v) {
		String u = v.trim().toUpperCase();
		if ("=".equals(u) || "EQ".equals(u)) //$NON-NLS-1$ //$NON-NLS-2$
			return MFSConditionOperator.EQUAL_LITERAL;
		if ("\u00ac=".equals(u) || "NE".equals(u)) //$NON-NLS-1$ //$NON-NLS-2$
			return MFSConditionOperator.NOT_EQUAL_LITERAL;
		if (">".equals(u) || "GT".equals(u)) //$NON-NLS-1$ //$NON-NLS-2$
			return MFSConditionOperator.GREATER_THAN_LITERAL;
		if (">=".equals(u) || "GE".equals(u)) //$NON-NLS-1$ //$NON-NLS-2$
			return MFSConditionOperator.GREATER_THAN_OR_EQUAL_LITERAL;
		if ("<".equals(u) || "LT".equals(u)) //$NON-NLS-1$ //$NON-NLS-2$
			return MFSConditionOperator.LESS_THAN_LITERAL;
		if ("<=".equals(u) || "LE".equals(u)) //$NON-NLS-1$ //$NON-NLS-2$
			return MFSConditionOperator.LESS_THAN_OR_EQUAL_LITERAL;
		problem("Unknown operator " + v); //$NON-NLS-1$
		// An unknown operator is reported and read as equal.
		return MFSConditionOperator.EQUAL_LITERAL;
	}

	private int number(String v) {
		try {
			return Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			problem("Not a number: " + v); //$NON-NLS-1$
			// A bad number is reported and read as 0, so the statement is still built.
			return 0;
		}
	}

	private static String fill(String v) {
		// Only the C'x' form is unquoted, giving x; any other fill value is kept as written.
		if (v.toUpperCase().startsWith("C'")) //$NON-NLS-1$
			return unquote(v.substring(1));
		return v;
	}

	static String unquote(String v) {
		v = v.trim();
		// A doubled quote inside the string stands for one quote: 'IT''S' gives IT'S. A value that
		// is not quoted comes back trimmed but otherwise as it was.
		if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) //$NON-NLS-1$ //$NON-NLS-2$
			return v.substring(1, v.length() - 1).replace("''", "'"); //$NON-NLS-1$ //$NON-NLS-2$
		return v;
	}

	private static String stripParens(String v) {
		v = v.trim();
		// Strips the parentheses only when they enclose the whole value: "(1,2)" gives "1,2", but
		// "(A)(B)" is left as it is.
		if (v.startsWith("(") && v.endsWith(")") && closing(v, 0) == v.length() - 1) //$NON-NLS-1$ //$NON-NLS-2$
			return v.substring(1, v.length() - 1);
		return v;
	}

	private static int closing(String v, int open) {
		int depth = 0;
		boolean quoted = false;
		// Parentheses inside quotes are not counted. The result is -1 when the opening one is
		// never closed.
		for (int i = open; i < v.length(); i++) {
			char c = v.charAt(i);
			if (c == '\'')
				quoted = !quoted;
			else if (!quoted && c == '(')
				depth++;
			else if (!quoted && c == ')' && --depth == 0)
				return i;
		}
		return -1;
	}

	/** The operands: up to the first blank outside quotes and parentheses (the rest is a remark). */
	private static String operandField(String rest, boolean condition) {
		int depth = 0;
		boolean quoted = false;
		for (int i = 0; i < rest.length(); i++) {
			char c = rest.charAt(i);
			if (c == '\'')
				quoted = !quoted;
			else if (!quoted && c == '(')
				depth++;
			else if (!quoted && c == ')')
				depth--;
			else if (!quoted && depth <= 0 && c == ' ' && !(condition && isConditionBlank(rest, i)))
				return rest.substring(0, i);
		}
		return rest;
	}

	/** A blank inside an IF condition (DATA = 'X') belongs to the operand. */
	private static boolean isConditionBlank(String rest, int i) {
		String head = rest.substring(0, i).toUpperCase();
		// True only while no quote has been seen in the text so far; once the value string has
		// begun, a blank after it ends the operands.
		return (head.startsWith("DATA") || head.startsWith("LENGTH")) && head.indexOf('\'') < 0; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** Operands split at commas outside quotes and parentheses. */
	static List<String> split(String operands) {
		List<String> out = new ArrayList<String>();
		// Empty input gives an empty list; otherwise there is always at least one entry. A
		// trailing comma adds an empty last entry, and each entry is trimmed. Example:
		// A,(B,C),'D,E' splits into A, (B,C) and 'D,E'.
		if (operands == null || operands.length() == 0)
			return out;
		int depth = 0;
		boolean quoted = false;
		int start = 0;
		for (int i = 0; i < operands.length(); i++) {
			char c = operands.charAt(i);
			if (c == '\'')
				quoted = !quoted;
			else if (!quoted && c == '(')
				depth++;
			else if (!quoted && c == ')')
				depth--;
			else if (!quoted && depth == 0 && c == ',') {
				out.add(operands.substring(start, i).trim());
				start = i + 1;
			}
		}
		out.add(operands.substring(start).trim());
		return out;
	}

	/** The end of a keyword (KEY=...), or -1 for a positional operand. */
	private static int keywordEnd(String operand) {
		int eq = operand.indexOf('=');
		// An operand starting with a quote or a parenthesis is positional even when it holds an
		// equals sign, so 'A=B' stays a literal.
		if (eq <= 0 || operand.startsWith("'") || operand.startsWith("(")) //$NON-NLS-1$ //$NON-NLS-2$
			return -1;
		// The key must be letters and digits only: POS=(1,2) gives 3, but X.Y=1 counts as
		// positional.
		for (int i = 0; i < eq; i++)
			if (!Character.isLetterOrDigit(operand.charAt(i)))
				return -1;
		return eq;
	}
}
