/*
 * Parses an OProfile XML profile, either a plain ".opm" file or the first ".opm" entry of an
 * ".opz" zip, and feeds processes, threads, modules, symbols and their ticks to the registered
 * profile handlers. Input is consumed one tag at a time by reading up to '>' or '<', and every
 * read updates currentPos and lastPos so that byte offsets of regions can be recorded and progress
 * reported. readProfile reads the header first (profile, options, setup, classes), and that order
 * matters because event classes depend on the platform and event setups found before them.
 * readProfileContent then scans the rest of the file from the same start offset several times. The
 * first scan stores symbol table, detail and bytes offsets in internalSymbolDataMap. The second
 * records call-graph offsets and owning modules. The third, with turn at 2, reports the hierarchy
 * and ticks to the handlers. getParser builds parser objects that are given this reader.
 */
package com.ibm.etools.multicore.tuning.data.oprofile;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.vpa.common.util.FileUtils;
import com.ibm.vpa.common.util.MixedModeFileInputStream;
import com.ibm.vpa.common.util.UnsignedLong;
import com.ibm.vpa.common.util.ZippedMixedModeFileInputStream;
import com.ibm.vpa.common.util.progress.BlankProgressMonitor;
import com.ibm.vpa.common.util.progress.IVPAProgressMonitor;
import com.ibm.vpa.profile.core.model.IModule;
import com.ibm.vpa.profile.core.model.IProcess;
import com.ibm.vpa.profile.core.model.ISymbolData;
import com.ibm.vpa.profile.core.model.IThread;
import com.ibm.vpa.profile.core.model.ITicks;
import com.ibm.vpa.profile.core.model.ModelFactory;
import com.ibm.vpa.profile.core.model.ProfileModel;
import com.ibm.vpa.profile.core.model.ProfilePlatform;
import com.ibm.vpa.profile.core.model.ProfilePlatforms;
import com.ibm.vpa.profile.core.model.ProfileProperties;
import com.ibm.vpa.profile.core.model.SymbolDataPositionInfo;
import com.ibm.vpa.profile.core.model.manager.ProfileModelBuilder;
import com.ibm.vpa.profile.core.profilehandlers.CompositeProfileHandler;
import com.ibm.vpa.profile.core.profilehandlers.IProfileHandler;
import com.ibm.vpa.profile.core.readers.AbstractProfileReader;
import com.ibm.vpa.profile.core.readers.ErrorMessageManager;
import com.ibm.vpa.profile.core.readers.IBinaryBytesParser;
import com.ibm.vpa.profile.core.readers.ICallGraphParser;
import com.ibm.vpa.profile.core.readers.IOffsetTicksParser;
import com.ibm.vpa.profile.core.readers.IProfileReader;
import com.ibm.vpa.profile.core.readers.ISourceLineParser;
import com.ibm.vpa.profile.core.readers.ITimeDataParser;
import com.ibm.vpa.profile.core.readers.ProfileReadException;
import com.ibm.vpa.profile.core.util.XMLUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class OPMProfileReader2 extends AbstractProfileReader implements IProfileReader {

	public static final String COPYRIGHT =
			"Licensed Materials - Property of Example Corp., ****-***, (C) Copyright Example Corp. 2005-2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Closing bytes tag without its '<': readToStartOfTag consumes the '<', so the following
	 * readToEndOfTag returns only this remainder.
	 */
	public static final String bytesEnolt = "/bytes>"; //$NON-NLS-1$

	/**
	 * Opening-tag prefixes carry no '>' so that tags with attributes still match.
	 */
	public static final String bytesSnogt = "<bytes"; //$NON-NLS-1$

	private static final String BinaryE = "</binary>"; //$NON-NLS-1$

	private static final String BinarySnogt = "<binary"; //$NON-NLS-1$

	private static final String BytesTableE = "</bytestable>"; //$NON-NLS-1$

	private static final String BytesTableS = "<bytestable>"; //$NON-NLS-1$

	/**
	 * Self-closing forms of empty tables; readSymbolTable skips these, because their handlers
	 * would otherwise keep reading while waiting for a closing tag.
	 */
	private static final String BytesTableW = "<bytestable/>"; //$NON-NLS-1$

	private static final String DetailDataSnogt = "<detaildata"; //$NON-NLS-1$

	private static final String DetailTableE = "</detailtable>"; //$NON-NLS-1$

	private static final String DetailTableS = "<detailtable>"; //$NON-NLS-1$

	private static final String DetailTableW = "<detailtable/>"; //$NON-NLS-1$

	private static final String SymbolDetailsE = "</symboldetails>"; //$NON-NLS-1$

	private static final String SymbolDetailsSnogt = "<symboldetails"; //$NON-NLS-1$

	private static final String SymbolTableE = "</symboltable>"; //$NON-NLS-1$

	private static final String SymbolTableS = "<symboltable>"; //$NON-NLS-1$

	/**
	 * Set once a symbol table was parsed; readSymbolTable rewinds for the hierarchy scans only if
	 * this is true when "</profile>" is reached.
	 */
	private boolean foundSymbolTable = false;

	/**
	 * Set when the header ended at the classes section, so readProfile does not read the header a
	 * second time.
	 */
	private boolean isHeaderRead = false;

	/**
	 * Synthetic process ID for the binary layout; handleBinary pre-increments it, so the first
	 * binary it sees gets 0.
	 */
	private int pid = -1;

	/**
	 * Name of the binary or module most recently entered; handleSymbol assigns it to symbols that
	 * have no owning module yet.
	 */
	private String moduleName = null;

	private String cputype;

	private long fileLength = 0;

	/**
	 * Stays -1 unless a timersetup tag was read; when set, handleDetailData stores class-less
	 * counts as plain ticks instead of in counter slot 0.
	 */
	private int rtcinterrupt = -1;

	private OPMHeader header = new OPMHeader();

	/**
	 * Symbol data keyed by the symbol table's id; later scans fill in byte offsets and owning
	 * modules by looking entries up through idref values.
	 */
	private Map<Integer, OPMSymbolData> internalSymbolDataMap = new HashMap<Integer, OPMSymbolData>();

	private int turn = 0; // 1 means first round, 2 means second round.

	/**
	 * Byte offset just after the most recent read; lastPos holds the previous value, and
	 * progress() reports their difference.
	 */
	private long currentPos = 0;

	private long lastPos = 0;

	private String filePath;

	private String fileType;

	/**
	 * Opened lazily by openFile; unzipInputStream swaps a zip-entry stream for an unzipped one
	 * before any seeking.
	 */
	private MixedModeFileInputStream inputFile = null;

	private IVPAProgressMonitor progressMonitor;

	private ProfileModel profileModel;

	private int internalModuleID = 1;

	private ProfileProperties properties = null;

	/**
	 * Passes each parsing event on to the handlers added through addProfileHandler.
	 */
	private CompositeProfileHandler handler = new CompositeProfileHandler();

	private ErrorMessageManager errorMassageMgr = new ErrorMessageManager();

	@Override
	public void addProfileHandler(IProfileHandler handler) {
		this.handler.addHandler(handler);
	}

	/**
	 * An IOException raised while closing is swallowed.
	 */
	public void close() {
		if (inputFile != null) {
			try {
				inputFile.close();
			} catch (IOException e) {
			}
		}
	}

	@Override
	public ErrorMessageManager getErrorMessageManager() {
		return errorMassageMgr;
	}

	@Override
	public void init(ProfileModel profileModel) {
		// Must run before reading, since the header handlers write platform, CPU count and details
		// into these properties.
		this.filePath = profileModel.getFilePath();
		this.fileType = profileModel.getFileType();
		this.profileModel = profileModel;
		this.properties = profileModel.getProfileProperties();
	}

	public void readProfile(IVPAProgressMonitor monitor, ProfileModelBuilder.ProfileModelType profileModelType)
			throws com.ibm.vpa.profile.core.readers.ProfileReadException, InterruptedException {
		// The header reader reports through this field, so it has to be set before
		// readProfileHeader runs.
		this.progressMonitor = monitor;
		if (this.progressMonitor == null) {
			this.progressMonitor = new BlankProgressMonitor();
		}

		this.handler.preHandle(this.profileModel);

		if (!this.isHeaderRead()) {
			readProfileHeader(progressMonitor);
		}
		// A header-only request stops here and leaves the stream positioned after the header.
		if (profileModelType != ProfileModelBuilder.ProfileModelType.PROFILE_HEADER) {
			readProfileContent();
		}
	}

	/*
	 * Reads the header section of the profile xml
	 */
	@Override
	public void readProfileHeader(IVPAProgressMonitor monitor) throws ProfileReadException, InterruptedException {
		if (inputFile == null) {
			inputFile = openFile();
		}

		// fileLength is known only once openFile has run, so the task size is set after opening.
		progressMonitor.beginTask("Loading profile header: " + filePath, (int) fileLength); //$NON-NLS-1$

		while (!inputFile.atEOF()) {
			progress();
			String line = readToEndOfTag();
			line = line.trim();

			// Each iteration consumes one tag; sections are recognised by substring, and every
			// section handler reads on until its own closing tag.
			if (line.indexOf("<profile") >= 0) { //$NON-NLS-1$
				int prf = line.indexOf("<profile"); //$NON-NLS-1$
				handleProfileTag(line, prf);
			} else if (line.indexOf("<options") >= 0) { //$NON-NLS-1$
				int si = line.indexOf("<options"); //$NON-NLS-1$
				handleOptions(line, si);
			} else if (line.indexOf("<setup>") >= 0) { //$NON-NLS-1$
				handleSetup(line);
			} else if (line.indexOf("<classes>") >= 0) { //$NON-NLS-1$
				handleClasses(line);
				// Classes is the last header section, so the content reader resumes right after
				// it.
				this.isHeaderRead = true;
				break;
			} else if ((line.indexOf("<process") >= 0) || line.startsWith(BinarySnogt)) { //$NON-NLS-1$
				// Backs currentPos up by the trimmed tag's length while the stream stays where it
				// is, so readSymbolTable records roughly the start of this tag as the offset to
				// rewind to.
				this.currentPos -= line.length();
				break;
			} else if ((line.indexOf("<!--") >= 0) || (line.indexOf("<?xml") >= 0)) { //$NON-NLS-1$//$NON-NLS-2$

			} else {
				// Any tag not recognised inside the header is fatal.
				errorMassageMgr.addError("Don't know how to handle line: ", 3, inputFile //$NON-NLS-1$
						.getLineNumber(), line);
				throw new ProfileReadException("Don't know how to handle line: " + line, null); //$NON-NLS-1$
			}
		} // end while(!inputFile.atEOF()) {

		// pass profile data to profile handler
		this.handler.handleProfile(this.properties);

		progressMonitor.done();
	}

	private void unzipInputStream() throws ProfileReadException {
		// Reopens a closed stream; for a zip entry it takes the stream from getUnzippedStream and
		// seeks it to currentPos, so that sequential reading resumes where it left off.
		try {
			if (inputFile == null) {
				inputFile = openFile();
			}
			if (inputFile.isClosed()) {
				inputFile.reopen();
			}
			if (inputFile instanceof ZippedMixedModeFileInputStream) {
				ZipEntry zipEntry = ((ZippedMixedModeFileInputStream) inputFile).getZipEntry();
				ZipFile zipFile = ((ZippedMixedModeFileInputStream) inputFile).getZipFile();
				inputFile = getUnzippedStream(zipFile, zipEntry, progressMonitor);
				inputFile.seek(currentPos);
			}
		} catch (IOException e) {
			errorMassageMgr.addError("Could not open ETM file ", 3, -1, null); //$NON-NLS-1$
			throw new ProfileReadException("Could not open profile " + filePath, e); //$NON-NLS-1$
		}
	}

	/*
	 * Reads len raw bytes of the profile starting at the given offset
	 */
	@Override
	public String readRawContent(long offset, int len) throws ProfileReadException {
		// A negative len fails at array creation; the bytes are decoded with the platform default
		// charset.
		String ret = null;
		byte[] bytes = new byte[len];
		// Synchronized so that concurrent callers cannot interleave seek and read on the shared
		// stream; the stream's pointer moves but currentPos does not.
		synchronized (this) {
			try {
				unzipInputStream();
				inputFile.seek(offset);
				inputFile.readDirectly(bytes, len);
				ret = new String(bytes);
			} catch (IOException e) {
				errorMassageMgr.addError("Could not open OPM file ", 3, inputFile //$NON-NLS-1$
						.getLineNumber(), null);
				throw new ProfileReadException("Could not Open profile " + filePath, e); //$NON-NLS-1$
			}
		}
		return ret;
	}

	/*
	 * handles the third main section of the profile xml
	 */
	private void handleBytesTable(String line, int pos) throws ProfileReadException {
		// Reads tags until the table's closing tag, handing each bytes element to handleBytes.
		while (!line.endsWith(BytesTableE)) {
			line = readToEndOfTag();
			int sym = line.indexOf(bytesSnogt);
			if (sym >= 0) {
				handleBytes(line, sym);
			}
		}
	}

	/*
	 * handles the second main section of the profile xml
	 */
	private void handleBinaryList(String line, int pos) throws ProfileReadException, InterruptedException {
		// Consumes consecutive binary elements; the loop ends at the first tag that contains no
		// binary tag, and that tag must then open another section or close the profile.
		while (true) {
			int prc = line.indexOf(BinarySnogt);
			if (prc < 0) {
				break;
			}
			handleBinary(line, prc);
			line = readToEndOfTag();
			progress();
			// If the file ends prematurely, just stop here.
			if (inputFile.atEOF()) {
				return;
			}
		}
		if (line.endsWith(DetailTableS) || line.endsWith(BytesTableS) || line.endsWith(SymbolTableS)
				|| line.endsWith("</profile>")) { //$NON-NLS-1$
		} else {
			errorMassageMgr.addError("Unexpected tag ", 3, inputFile.getLineNumber(), //$NON-NLS-1$
					line);
			throw new ProfileReadException("Unexpected tag " + line + " in application list", null); //$NON-NLS-1$//$NON-NLS-2$
		}
	}

	/*
	 * handles the BinaryList structure within the second main section of the profile xml
	 */
	private void handleBinary(String line, int pos) throws ProfileReadException {
		// Each binary becomes both a process and a module of the same name; they are reported to
		// the handlers only in the reporting scan.
		String moduleName = XMLUtils.getAttribute(line, pos, "name=\"", "binary"); //$NON-NLS-1$//$NON-NLS-2$
		this.moduleName = moduleName;
		IProcess process = ModelFactory.createProcess(moduleName, ++pid, false);
		IModule module = ModelFactory.createModule(internalModuleID, moduleName, UnsignedLong.UNKNOWN, 0, this);
		if (turn == 2) {
			handler.handleProcess(process, null);
			handler.handleModule(module, null);
		}

		// Module and symbol children are processed until "</binary>"; any other tag is read past,
		// and that read is trimmed.
		while (!line.endsWith(BinaryE)) {
			// if the line is a module tag
			int modpos = line.indexOf("<module"); //$NON-NLS-1$
			if (modpos >= 0) {
				handleModule(line, modpos);
				line = readToEndOfTag();
				continue;
			}

			// if the line is a symbol tag
			int sym = line.indexOf("<symbol"); //$NON-NLS-1$
			if (sym >= 0) {
				handleSymbol(line, sym);
				line = readToEndOfTag();
				continue;
			}

			line = readToEndOfTag().trim();
		}
	}

	/*
	 * handles the Bytes structure of the second main section of the profile .xml
	 */
	private void handleBytes(String line, int pos) {
		int id = Integer.parseInt(XMLUtils.getAttribute(line, pos, "id=\"", "bytes")); //$NON-NLS-1$//$NON-NLS-2$
		// Offset just after the "<bytes ...>" tag, where the content text starts.
		int binOffset = (int) currentPos;
		int binLength = 0;

		// templen is the length of the text up to the next '<'; for content "9090c3" it is 6, and
		// it is stored only if the next tag is the bytes closing tag.
		line = readToStartOfTag();
		int templen = line.length();

		line = readToEndOfTag();
		int position = line.indexOf(bytesEnolt);
		if (position >= 0) {
			binLength = templen;
		}

		// Bytes for an id missing from the symbol table are ignored.
		OPMSymbolData sd = internalSymbolDataMap.get(Integer.valueOf(id));
		if (sd != null) {
			sd.setBinOffset(binOffset);
			sd.setBinLength(binLength);
		}
	}

	/*
	 * handles the second section of the profile xml
	 */
	private void handleClasses(String line) throws ProfileReadException {
		// Reads class tags until "</classes>", then counts the distinct CPUs across all event
		// classes.
		while (!line.endsWith("</classes>")) { //$NON-NLS-1$
			line = readToEndOfTag();
			int pos = line.indexOf("<class"); //$NON-NLS-1$
			if (pos >= 0) {
				handleClass(line, pos);
			}
		}
		// Example: classes on CPUs 0, 0 and 1 give cpuNum 2 and profiledCPUs holding 0 and 1 in
		// HashSet iteration order, which need not be sorted.
		Set<Integer> s = new HashSet<Integer>();
		for (int i = 0; i < header.getEventClassCount(); i++) {
			s.add(header.getEventClass(i).getCpu());
		}
		int cpuNum = s.size();
		header.setCpuNum(cpuNum);
		properties.setNumCPUs(cpuNum);
		int[] profiledCPUs = new int[s.size()];
		int i = 0;
		for (Integer element : s) {
			profiledCPUs[i++] = element;
		}
		header.setProfiledCPUs(profiledCPUs);
	}

	/*
	 * handles classes (RTC_INTERRUPTS, etc.)
	 */
	private void handleClass(String line, int pos) throws ProfileReadException {
		String name = XMLUtils.getAttribute(line, pos, "name=\"", "class"); //$NON-NLS-1$//$NON-NLS-2$
		// Missing cpu, event or mask attributes default to 0; any other non-numeric value throws
		// NumberFormatException.
		int cpu = 0;
		int event = 0;
		int mask = 0;
		String temp = XMLUtils.getAttribute(line, pos, "cpu=\"", "class"); //$NON-NLS-1$ //$NON-NLS-2$
		if (temp != null) {
			// Counts merged across CPUs cannot be assigned to a CPU, so the profile is rejected.
			if (temp.equalsIgnoreCase("all")) { //$NON-NLS-1$
				String errorMassage = "Un-supported profiling option 'cpu=all', , mixed profile data separation is not supported, please run 'opcontrol --separate=thread'"; //$NON-NLS-1$
				errorMassageMgr.addError(errorMassage, 3, inputFile.getLineNumber(), null);
				throw new ProfileReadException(errorMassage, null);
			} else {
				cpu = Integer.parseInt(temp);
			}
		}
		temp = XMLUtils.getAttribute(line, pos, "event=\"", "class"); //$NON-NLS-1$//$NON-NLS-2$
		if (temp != null) {
			event = Integer.parseInt(temp);
		}
		temp = XMLUtils.getAttribute(line, pos, "mask=\"", "class"); //$NON-NLS-1$//$NON-NLS-2$
		if (temp != null) {
			mask = Integer.parseInt(temp);
		}
		// On Cell-BE, SPU cycle classes carry CPU numbers offset by 256; map them back to the real CPU.
		if ((properties.getPlatform().getProcessorFamily() == ProfilePlatforms.ProcessorFamily.CELL_BE)
				&& (event == header.getSpuCyclesEventID()) && (cpu >= 256)) {
			// Relies on handleProfileTag having set the platform and handleEventSetup having
			// recorded the SPU cycles event ID, so the profile tag and setup must come before
			// classes; for example cpu 257 becomes 1.
			cpu -= 256;
		}
		OPMEventClass eventClass = new OPMEventClass(name, cpu, event, mask);
		header.addOPMEventClass(eventClass);
	}

	/*
	 * handles the third main section of the profile xml
	 */
	private void handleDetailTable(String line, int pos) {
		// Reads tags until the table's closing tag, handing each symboldetails element to
		// handleSymbolDetails.
		while (!line.endsWith(DetailTableE)) {
			line = readToEndOfTag();
			int sym = line.indexOf(SymbolDetailsSnogt);
			if (sym >= 0) {
				handleSymbolDetails(line, sym);
			}
		}
	}

	/*
	 * handles the EventSetup structure within the second main section of the profile xml
	 */
	private void handleEventSetup(String line, int pos) {
		// id and setupcount are required; a missing one reaches Integer.parseInt as null and
		// throws. Setups are stored in document order, which defines counter indices and names.
		int id = Integer.parseInt(XMLUtils.getAttribute(line, pos, "id=\"", "eventsetup")); //$NON-NLS-1$ //$NON-NLS-2$
		String name = XMLUtils.getAttribute(line, pos, "eventname=\"", "eventsetup"); //$NON-NLS-1$ //$NON-NLS-2$
		String unitMask = XMLUtils.getAttribute(line, pos, "unitmask=\"", "eventsetup"); //$NON-NLS-1$ //$NON-NLS-2$
		int setupCount = Integer.parseInt(XMLUtils.getAttribute(line, pos, "setupcount=\"", "eventsetup")); //$NON-NLS-1$ //$NON-NLS-2$

		OPMEventSetup eventSetup = new OPMEventSetup(name, id, unitMask, setupCount);
		header.addOPMEventSetup(eventSetup);
		if ("SPU_CYCLES".equalsIgnoreCase(name)) { //$NON-NLS-1$
			header.setSpuCyclesEventID(id);
		}
	}

	/*
	 * handles the TimerSetup structure within the second main section of the profile xml
	 */
	private void handleTimerSetup(String line, int pos) {
		// The timer is stored as one more event setup whose id is the rtcinterrupts value, and its
		// presence switches rtcinterrupt on.
		int id = Integer.parseInt(XMLUtils.getAttribute(line, pos, "rtcinterrupts=\"", "timersetup")); //$NON-NLS-1$//$NON-NLS-2$
		String name = "RTC_INTERRUPT/TIMER"; //$NON-NLS-1$ 
		rtcinterrupt = 1;
		OPMEventSetup eventSetup = new OPMEventSetup(name, id, "0", 0); //$NON-NLS-1$
		header.addOPMEventSetup(eventSetup);
	}

	/*
	 * handles the Module structure within the second main section of the profile xml
	 */
	private void handleModule(String line, int pos) throws ProfileReadException {
		int sym;
		// Updates the current module name in every scan; only the reporting scan emits the module
		// itself.
		String name = XMLUtils.getAttribute(line, pos, "name=\"", "module"); //$NON-NLS-1$//$NON-NLS-2$
		moduleName = name;
		if (turn == 2) {
			IModule module = ModelFactory.createModule(internalModuleID, name, UnsignedLong.UNKNOWN, 0, this);
			module.setLongName(name);
			handler.handleModule(module, null);
		}
		// A self-closing module has no symbols to walk.
		if (line.endsWith("/>")) { //$NON-NLS-1$
			return;
		}
		while (!line.endsWith("</module>")) { //$NON-NLS-1$
			// Matches "<symbol " with a trailing space, so tags that only begin with "<symbol" are
			// not taken as symbols.
			sym = line.indexOf("<symbol "); //$NON-NLS-1$
			if (sym >= 0) {
				handleSymbol(line, sym);
			}
			line = readToEndOfTag();
		}
	}

	/*
	 * handles the Symbol structure within the second main section of the profile xml
	 */
	private void handleSymbol(String line, int pos) throws ProfileReadException {
		int ci;

		// The idref points into internalSymbolDataMap, filled by the symbol table scan that runs
		// before any hierarchy scan.
		int sid = Integer.valueOf(XMLUtils.getAttribute(line, pos, "idref=\"", "symbol")).intValue(); //$NON-NLS-1$ //$NON-NLS-2$
		OPMSymbolData lsd = internalSymbolDataMap.get(Integer.valueOf(sid));
		ISymbolData isymbolData;

		if (turn == 2) {
			// Reporting scan: one slot per event setup. Classed counts are added at their class's
			// event ID and class-less counts at slot 0; for example counts of 5 and 3 on classes
			// with IDs 0 and 1 give [5, 3].
			float[] counterTicks = new float[header.getEventSetupCount()];
			int coreID = -1;

			ci = -1;
			while (!line.endsWith("</symbol>")) { //$NON-NLS-1$
				line = readToEndOfTag();
				if (line.indexOf("<callers>") != -1) { //$NON-NLS-1$
					// Skips the caller/callee block, so counts nested in it are not added to this
					// symbol.
					while (line.indexOf("</callees>") == -1) { //$NON-NLS-1$
						line = readToEndOfTag();
					}
				}
				ci = line.indexOf("<count"); //$NON-NLS-1$
				if (ci >= 0) {
					String countclass = XMLUtils.getAttribute(line, 0, "class=\"", "count"); //$NON-NLS-1$ //$NON-NLS-2$
					// The count value is the text before the next '<'.
					String temp = readToStartOfTag().trim();
					float count = Float.parseFloat(temp);
					if ((countclass != null) && (countclass.length() > 0)) {
						int index = header.getEventClassIndexByName(countclass);
						if (index >= 0) {
							int eventID = header.getEventClassID(countclass);
							counterTicks[eventID] += count;
							if (coreID == -1) {
								OPMEventClass eventClass = header.getEventClass(index);
								coreID = eventClass.getCpu();
							}
						} else {
							String errorMsg = "Error happened on parsing number"; //$NON-NLS-1$
							errorMassageMgr.addError(errorMsg, 3, inputFile.getLineNumber(), null);
							throw new ProfileReadException(errorMsg, null);
						}
					} else {
						counterTicks[0] += count;
					}
				}
			}
			// Report the symbol's ticks
			ITicks ticksObject = ModelFactory.createTicks(0.0F, counterTicks);
			handler.handleSymbol(sid, ticksObject, null);
			// Add the ticks to the symbol data
			isymbolData = profileModel.getSymbolData(sid);
			isymbolData.getTicksObject().addTicksAndCounterTicks(ticksObject);

		} else {
			// Recording scan: stores where the caller/callee block lies in the file and assigns
			// owning modules from it.
			do {
				line = readToEndOfTag();
				int callsitePos = line.indexOf("<callers>"); //$NON-NLS-1$
				if (callsitePos >= 0) {
					// The line is untrimmed, so for single-byte text its length equals the bytes
					// consumed; example: currentPos 1000, a 40-character line, "<callers>" at
					// index 10 gives offset 970.
					long offset = currentPos - line.length() + callsitePos;
					lsd.setCsOffset(offset);
					StringBuffer sb = new StringBuffer();
					sb.append(line);
					while (line.indexOf("</callees>") == -1) { //$NON-NLS-1$
						line = readToEndOfTag();
						sb.append(line);
					}
					// One more tag is read after "</callees>", so the recorded length also covers
					// that tag, and the loop condition tests it for "</symbol>".
					line = readToEndOfTag();
					decodeCallingsSlight(sb.toString());
					int length = (int) (currentPos - lsd.getCsOffset());
					lsd.setCsLength(length);

					lsd.addCallGraphPostionInfo(offset, length);
				}
			} while (!line.endsWith("</symbol>"));//$NON-NLS-1$
		}
		// The first owner assigned wins, whether from here or from decodeCallingsSlight; a module
		// name ending in ".jo" marks the symbol as JIT code.
		if (lsd.getOwningModule() == null) {
			lsd.setOwningModule(moduleName);
			if (lsd.getOwningModule() != null && lsd.getOwningModule().endsWith(".jo")) { //$NON-NLS-1$
				lsd.setJitProcID(1);
			}
		}
	}

	/*
	 * handles the Options structure from the first main section of the profile xml
	 */
	private void handleOptions(String line, int pos) {
		// Every present attribute becomes a custom detail and absent ones are skipped; the
		// "merged" attribute is stored under the key "merge".
		String session = XMLUtils.getAttribute(line, pos, "session=\"", "options"); //$NON-NLS-1$ //$NON-NLS-2$
		String debuginfo = XMLUtils.getAttribute(line, pos, "debuginfo=\"", "options"); //$NON-NLS-1$ //$NON-NLS-2$
		String details = XMLUtils.getAttribute(line, pos, "details=\"", "options"); //$NON-NLS-1$ //$NON-NLS-2$
		String excludedependent = XMLUtils.getAttribute(line, pos, "excludedependent=\"", "options"); //$NON-NLS-1$ //$NON-NLS-2$
		String excludesymbols = XMLUtils.getAttribute(line, pos, "excludesymbols=\"", "options"); //$NON-NLS-1$ //$NON-NLS-2$
		String imagepath = XMLUtils.getAttribute(line, pos, "imagepath=\"", "options"); //$NON-NLS-1$ //$NON-NLS-2$
		String includesymbols = XMLUtils.getAttribute(line, pos, "includesymbols=\"", "options"); //$NON-NLS-1$ //$NON-NLS-2$
		String merge = XMLUtils.getAttribute(line, pos, "merged=\"", "options"); //$NON-NLS-1$ //$NON-NLS-2$
		String reversesort = XMLUtils.getAttribute(line, pos, "reversesort=\"", "options"); //$NON-NLS-1$ //$NON-NLS-2$
		if (session != null) {
			properties.addCustomDetail(ModelFactory.createDetail("session", session)); //$NON-NLS-1$
		}
		if (debuginfo != null) {
			properties.addCustomDetail(ModelFactory.createDetail("debuginfo", debuginfo)); //$NON-NLS-1$
		}
		if (details != null) {
			properties.addCustomDetail(ModelFactory.createDetail("details", details)); //$NON-NLS-1$
		}
		if (excludedependent != null) {
			properties.addCustomDetail(ModelFactory.createDetail("excludedependent", excludedependent)); //$NON-NLS-1$
		}
		if (excludesymbols != null) {
			properties.addCustomDetail(ModelFactory.createDetail("excludesymbols", excludesymbols)); //$NON-NLS-1$
		}
		if (imagepath != null) {
			properties.addCustomDetail(ModelFactory.createDetail("imagepath", imagepath)); //$NON-NLS-1$
		}
		if (includesymbols != null) {
			properties.addCustomDetail(ModelFactory.createDetail("includesymbols", includesymbols)); //$NON-NLS-1$
		}
		if (merge != null) {
			properties.addCustomDetail(ModelFactory.createDetail("merge", merge)); //$NON-NLS-1$
		}
		if (reversesort != null) {
			properties.addCustomDetail(ModelFactory.createDetail("reversesort", reversesort)); //$NON-NLS-1$
		}
	}

	/*
	 * handles the Process structure within the second main section of the profile xml
	 */
	private void handleProcess(String line, int pos) throws ProfileReadException {
		// Only the reporting scan builds processes; pid "all" is rejected and a blank name is
		// replaced with "NONAME PID n".
		if (turn == 2) {
			String pidString = XMLUtils.getAttribute(line, pos, "pid=\"", "process"); //$NON-NLS-1$ //$NON-NLS-2$
			if (pidString.equalsIgnoreCase("all")) { //$NON-NLS-1$
				String errorMsg = "pid='all', mixed profile data separation is not supported, please run 'opcontrol --separate=thread'"; //$NON-NLS-1$
				errorMassageMgr.addError(errorMsg, 3, inputFile.getLineNumber(), null);
				throw new ProfileReadException(errorMsg, null);
			}
			int pid = Integer.parseInt(pidString);
			String processname = XMLUtils.getAttribute(line, pos, "name=\"", "process"); //$NON-NLS-1$ //$NON-NLS-2$
			if (processname.trim().length() == 0) {
				processname = "NONAME PID " + pid; //$NON-NLS-1$
			}
			IProcess process = ModelFactory.createProcess(processname, pid, false);
			handler.handleProcess(process, null);
		}

		// Threads are walked in every scan, since their modules and symbols also need the
		// recording scan.
		while (!line.endsWith("</process>")) { //$NON-NLS-1$
			// if the line is a thread tag
			int threadpos = line.indexOf("<thread"); //$NON-NLS-1$
			if (threadpos >= 0) {
				handleThread(line, threadpos);
			}
			line = readToEndOfTag();
		}
	}

	/*
	 * handles the ProcessList structure from the second main section of the profile xml
	 */
	private void handleProcessList(String line) throws ProfileReadException, InterruptedException {
		// Consumes consecutive process elements; the tag ending the loop must open another section
		// or close the profile, otherwise parsing fails.
		while (true) {
			int prc = line.indexOf("<process"); //$NON-NLS-1$
			if (prc < 0) {
				break;
			}
			handleProcess(line, prc);
			line = readToEndOfTag();
			progress();
			// If the file ends prematurely, just stop here.
			if (inputFile.atEOF()) {
				return;
			}
		}
		if (line.endsWith(DetailTableS) || line.endsWith(BytesTableS) || line.endsWith(SymbolTableS)
				|| line.endsWith("</profile>")) { //$NON-NLS-1$
		} else {
			errorMassageMgr.addError("Unexpected tag", 3, inputFile.getLineNumber(), //$NON-NLS-1$
					null);
			throw new ProfileReadException("Unexpected tag " + line + " in process list", null); //$NON-NLS-1$//$NON-NLS-2$
		}
	}

	/*
	 * handles the Profile tag (first main section, top level) of the profile xml
	 */
	private void handleProfileTag(String line, int pos) {
		String schemaversion = XMLUtils.getAttribute(line, pos, "schemaversion=\"", "profile"); //$NON-NLS-1$ //$NON-NLS-2$
		String title = XMLUtils.getAttribute(line, pos, "title=\"", "profile"); //$NON-NLS-1$ //$NON-NLS-2$
		cputype = XMLUtils.getAttribute(line, pos, "cputype=\"", "profile"); //$NON-NLS-1$ //$NON-NLS-2$
		String processor = XMLUtils.getAttribute(line, pos, "processor=\"", "profile"); //$NON-NLS-1$ //$NON-NLS-2$
		String mhz = XMLUtils.getAttribute(line, pos, "mhz=\"", "Profile"); //$NON-NLS-1$ //$NON-NLS-2$
		String separatedcpus = XMLUtils.getAttribute(line, pos, "separatedcpus=\"", "profile"); //$NON-NLS-1$ //$NON-NLS-2$
		String name = title;

		// keep the profile attributes as custom details
		properties.addCustomDetail(ModelFactory.createDetail("schemaversion", schemaversion)); //$NON-NLS-1$
		properties.addCustomDetail(ModelFactory.createDetail("cputype", cputype)); //$NON-NLS-1$
		if (processor == null) {
			properties.addCustomDetail(ModelFactory.createDetail("processor", "unknown")); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			properties.addCustomDetail(ModelFactory.createDetail("processor", processor)); //$NON-NLS-1$
		}
		properties.addCustomDetail(ModelFactory.createDetail("frequency MHZ", mhz)); //$NON-NLS-1$
		if (separatedcpus != null) {
			properties.addCustomDetail(ModelFactory.createDetail("seperatedcpus", separatedcpus)); //$NON-NLS-1$
		}
		properties.addCustomDetail(ModelFactory.createDetail("title", title)); //$NON-NLS-1$
		// if there was a title, try and extract a friendly name
		if (null != title) {
			// '-' + "o" is the string "-o". Example: title "opreport -X -o out.xml extra" gives
			// name "out.xml"; without "-o" the whole title is the name.
			int index = title.indexOf('-' + "o");//$NON-NLS-1$
			if (index >= 0) {
				// if there were any spaces after the app name,
				// extract just the app name
				name = title.substring(index + 2).trim();
				name = name.replaceAll("[\\s]", " "); //$NON-NLS-1$ //$NON-NLS-2$
				if (name.indexOf(" ") >= 0) { //$NON-NLS-1$
					name = name.substring(0, name.indexOf(' '));
				}
			}
		}
		properties.setName(name);
		// we'll set the full profile description from the 'title' attribute
		properties.setTitle(title);
		// determine the platform from the cputype and processor attributes
		ProfilePlatform platform = ProfilePlatforms.UNKNOWN;
		// Any other cputype leaves the platform UNKNOWN; ppc64 maps to CELL_BE only when processor
		// is "cell-be".
		if ("i386".equalsIgnoreCase(cputype)) { //$NON-NLS-1$
			platform = ProfilePlatforms.lookup(ProfilePlatforms.ProcessorFamily.IA32, ProfilePlatforms.Os.LINUX, false);
		} else if ("ppc32".equalsIgnoreCase(cputype)) { //$NON-NLS-1$
			platform = ProfilePlatforms.lookup(ProfilePlatforms.ProcessorFamily.PPC, ProfilePlatforms.Os.LINUX, true);
		} else if ("ppc64".equalsIgnoreCase(cputype)) { //$NON-NLS-1$
			if ("cell-be".equalsIgnoreCase(processor)) { //$NON-NLS-1$
				platform = ProfilePlatforms.lookup(ProfilePlatforms.ProcessorFamily.CELL_BE, ProfilePlatforms.Os.LINUX, true);
			} else {
				platform = ProfilePlatforms.lookup(ProfilePlatforms.ProcessorFamily.PPC, ProfilePlatforms.Os.LINUX, true);
			}
		}
		properties.setPlatform(platform);
	}

	/*
	 * handles the Setup structure within the second main section of the profile xml
	 */
	private void handleSetup(String line) {
		int pos;
		// Each tag may hold an eventsetup or a timersetup; once "</setup>" is read, the counters
		// are published.
		while (!line.endsWith("</setup>")) { //$NON-NLS-1$
			line = readToEndOfTag();
			pos = line.indexOf("<eventsetup"); //$NON-NLS-1$
			if (pos >= 0) {
				handleEventSetup(line, pos);
			}
			pos = line.indexOf("<timersetup"); //$NON-NLS-1$
			if (pos >= 0) {
				handleTimerSetup(line, pos);
			}
		}
		initialCounters();
	}

	/**
	 * Publishes one counter per event setup in order, each described like
	 * "id=3,unitmask=0,count=100000".
	 */
	private void initialCounters() {
		List<String> counterNames = new ArrayList<String>();
		List<String> counterDescriptions = new ArrayList<String>();
		for (int i = 0; i < header.getEventSetupCount(); i++) {
			OPMEventSetup e = header.getEventSetup(i);
			counterNames.add(e.getEventname());
			StringBuffer sb = new StringBuffer();
			sb.append("id="); //$NON-NLS-1$
			sb.append(e.getId());
			sb.append(",unitmask="); //$NON-NLS-1$
			sb.append(e.getUnitmask());
			sb.append(",count="); //$NON-NLS-1$
			sb.append(e.getSetupcount());
			counterDescriptions.add(sb.toString());
		}
		properties.setNativeCounterNames(counterNames.toArray(new String[0]), counterDescriptions.toArray(new String[0]));
	}

	/*
	 * handles the SymbolTable structure from the second section of the profile xml
	 */
	private void handleSymbolData(String line, int pos) {
		int id = -1;
		String name = null;
		String file = ""; //$NON-NLS-1$
		int lineNum = 0;
		long startingAddress = 0;
		long codeLength = 0;

		// id and name are required. A startingaddr that fails to parse as unsigned hex is logged
		// and the address stays 0, and the code length is always 0 here.
		id = Integer.parseInt(XMLUtils.getAttribute(line, pos, "id=\"", "symboldata")); //$NON-NLS-1$ //$NON-NLS-2$
		name = XMLUtils.getAttribute(line, pos, "name=\"", "symboldata").trim(); //$NON-NLS-1$ //$NON-NLS-2$
		file = XMLUtils.getAttribute(line, pos, "file=\"", "symboldata"); //$NON-NLS-1$ //$NON-NLS-2$
		String temp = XMLUtils.getAttribute(line, pos, "line=\"", "symboldata"); //$NON-NLS-1$ //$NON-NLS-2$
		if (temp != null) {
			lineNum = Integer.parseInt(temp);
		}
		String addr = XMLUtils.getAttribute(line, pos, "startingaddr=\"", "symboldata"); //$NON-NLS-1$ //$NON-NLS-2$
		if (addr != null) {
			try {
				startingAddress = UnsignedLong.parseLong(addr, 16);
			} catch (Exception e) {
				Activator.logError(e.getLocalizedMessage(), e);
			}
		}
		OPMSymbolData sd = new OPMSymbolData(name, id, file, lineNum, startingAddress, codeLength, header
				.getEventSetupCount());
		// A later entry with the same id replaces the earlier one.
		internalSymbolDataMap.put(Integer.valueOf(id), sd);
	}

	/*
	 * handles the SymbolDetails structure from the third section of the profile xml
	 */
	private void handleSymbolDetails(String line, int pos) {
		int id = Integer.parseInt(XMLUtils.getAttribute(line, pos, "id=\"", "symboldetails")); //$NON-NLS-1$ //$NON-NLS-2$
		// Starts as the offset just after the symboldetails tag and moves to the "<detaildata"
		// found in the next tag.
		int otOffset = (int) currentPos;
		int otLength = 0;
		line = readToEndOfTag();
		int position = line.indexOf(DetailDataSnogt);
		if (position >= 0) {
			otOffset += position;
			do {
				line = readToEndOfTag();
			} while (!line.endsWith(SymbolDetailsE));
			// The region runs up to the closing tag, not including it; example: offset 503 and
			// currentPos 700 give 700 - 16 - 503 = 181.
			otLength = (int) currentPos - SymbolDetailsE.length() - otOffset;
		}
		OPMSymbolData sd = internalSymbolDataMap.get(Integer.valueOf(id));
		if (sd != null) {
			sd.setOtOffset(otOffset);
			sd.setOtLength(otLength);
			// Line-number data shares the same region as the offset ticks.
			sd.setLineNumberOffset(otOffset);
			sd.setLineNumberLength(otLength);
		}
	}

	/*
	 * handles the DetailData structure and its counts from the third section of the profile xml
	 */

	public OProfileDetailData handleDetailData(String line, int pos) {
		UnsignedLong vmaoffsetaddr = null;
		int linenum = 0;

		// Attributes are searched from index 0, so line must begin with the detaildata tag, and
		// pos is not used.
		int id = Integer.parseInt(XMLUtils.getAttribute(line, 0, "id=\"", "detaildata")); //$NON-NLS-1$ //$NON-NLS-2$
		String temp = XMLUtils.getAttribute(line, 0, "vmaoffset=\"", "detaildata"); //$NON-NLS-1$ //$NON-NLS-2$
		if (temp != null) {
			vmaoffsetaddr = UnsignedLong.valueOf(temp, 16);
		}
		temp = XMLUtils.getAttribute(line, 0, "line=\"", "detaildata"); //$NON-NLS-1$ //$NON-NLS-2$
		if (temp != null) {
			linenum = Integer.parseInt(temp);
		}
		OProfileDetailData data = new OProfileDetailData(id, vmaoffsetaddr, linenum, header.getEventSetupCount());

		String countLine = null;
		String className = null;
		float ticks = 0F;
		int ci = 0;
		// Reads tags until one without "<count"; that tag is consumed too. Each count's value is
		// the text before the next '<'.
		do {
			countLine = readToEndOfTag();
			ci = countLine.indexOf("<count", ci); //$NON-NLS-1$
			if (ci >= 0) {
				className = XMLUtils.getAttribute(countLine, 0, "class=\"", "count"); //$NON-NLS-1$ //$NON-NLS-2$
				String countNum = readToStartOfTag();
				countNum = countNum.trim();
				if (countNum != null) {
					ticks = Float.parseFloat(countNum);
				}
				if ((className != null) && (className.trim().length() != 0)) {
					float[] countTicks = data.getCountTicks();
					// Classed counts accumulate at their class's event ID, while a class-less
					// count overwrites, either as plain ticks when a timer exists or in slot 0.
					countTicks[header.getEventClassID(className)] += ticks;
					data.setCountTicks(countTicks);
				} else {
					if (rtcinterrupt >= 0) { // RTC_INTERRUPT exists.
						data.setTicks(ticks);
					} else {
						float[] countTicks = data.getCountTicks();
						countTicks[0] = ticks;
						data.setCountTicks(countTicks);
					}
				}
			}
		} while (ci >= 0);
		// The CPU comes from the class of the last count read; with no class it is 0.
		if ((className != null) && (className.trim().length() != 0)) {
			OPMEventClass ec = header.getEventClass(header.getEventClassIndexByName(className));
			data.setCpuId(ec.getCpu());
		} else {
			data.setCpuId(0);
		}
		return data;
	}

	/*
	 * handles the SymbolTable structure of the profile xml
	 */
	private void handleSymbolTable(String line, int pos) {
		// Reads tags until "</symboltable>", registering each symboldata element.
		while (!line.endsWith(SymbolTableE)) {
			line = readToEndOfTag();
			int sym = line.indexOf("<symboldata"); //$NON-NLS-1$
			if (sym >= 0) {
				handleSymbolData(line, sym);
			}
		}
	}

	/*
	 * handles the Thread structure within the second main section of the profile xml
	 */
	private void handleThread(String line, int pos) throws ProfileReadException {
		// Only the reporting scan emits the thread, named "Thread TID=n"; its modules are walked
		// in every scan.
		if (turn == 2) {
			int tid = Integer.parseInt(XMLUtils.getAttribute(line, pos, "tid=\"", "thread")); //$NON-NLS-1$ //$NON-NLS-2$
			IThread thread = ModelFactory.createThread("Thread TID=" + tid, tid); //$NON-NLS-1$
			handler.handleThread(thread, null);
		}

		if (line.endsWith("/>")) { //$NON-NLS-1$
			return;
		}

		while (!line.endsWith("</thread>")) { //$NON-NLS-1$
			// if the line is a module tag
			int modpos = line.indexOf("<module"); //$NON-NLS-1$
			if (modpos >= 0) {
				handleModule(line, modpos);
			}
			line = readToEndOfTag();
		}
	}

	/*
	 * given a callers/callees string, record the owning module of each referenced symbol
	 */
	private void decodeCallingsSlight(final java.lang.String s) {
		// Scan for module or symbol tags.
		int index = 0, symbolBegin = 0, symbolEnd = 0;
		// Walks a caller/callee fragment tag by tag; for each module element, every symbol before
		// the module's end gets that module as owner unless it already has one.
		while (index >= 0) {
			String item = XMLUtils.substringToEndOfTag(s, index).trim();
			if (item.startsWith("<module")) { //$NON-NLS-1$
				int moduleEnd = s.indexOf("</module", index); //$NON-NLS-1$
				String moduleName = XMLUtils.getAttribute(item, 0, "name=\"", "module"); //$NON-NLS-1$//$NON-NLS-2$
				// Get the symbol info
				symbolBegin = s.indexOf("<symbol", index); //$NON-NLS-1$
				symbolEnd = s.indexOf("</symbol", symbolBegin); //$NON-NLS-1$
				String lineSymbol = s.substring(symbolBegin, symbolEnd);
				// symbolBegin becomes -1 once no further symbol follows, which ends the loop even
				// if the module end lies ahead.
				while ((symbolBegin >= 0) && (symbolBegin <= moduleEnd)) {
					String symbolId = XMLUtils.getAttribute(lineSymbol, 0, "idref=\"", ""); //$NON-NLS-1$ //$NON-NLS-2$
					Integer sid = Integer.valueOf(symbolId);
					OPMSymbolData sd = internalSymbolDataMap.get(sid);
					if (sd.getOwningModule() == null) {
						sd.setOwningModule(moduleName);
					}
					symbolBegin = s.indexOf("<symbol", symbolEnd); //$NON-NLS-1$
					symbolEnd = s.indexOf("</symbol", symbolBegin); //$NON-NLS-1$
					if (symbolBegin >= 0 && symbolEnd >= 0) {
						lineSymbol = s.substring(symbolBegin, symbolEnd);
					}
				}
				// Skips past the '>' following the module's end; when indexOf returns -1, index
				// becomes 0 and the outer loop stops.
				index = s.indexOf('>', moduleEnd) + 1;
			} else if (item.startsWith("<symbol")) { //$NON-NLS-1$
				symbolEnd = s.indexOf("</symbol", index); //$NON-NLS-1$
				index = s.indexOf('>', symbolEnd) + 1;
			} else {
				index = s.indexOf('>', index) + 1;
			}
			if (index == 0) {
				break;
			}
		}

		return;
	}

	private MixedModeFileInputStream openFile() throws ProfileReadException {
		MixedModeFileInputStream stream = null;

		try {

			// "opm" is read directly; "opz" uses the first zip entry whose extension is ".opm".
			if ("opm".equalsIgnoreCase(fileType)) { //$NON-NLS-1$
				stream = new MixedModeFileInputStream(this.filePath, "r"); //$NON-NLS-1$
			} else if ("opz".equalsIgnoreCase(fileType)) { //$NON-NLS-1$
				ZipFile zf = new ZipFile(filePath);
				Enumeration<? extends ZipEntry> ze;
				for (ze = zf.entries(); stream == null && ze.hasMoreElements();) {
					ZipEntry zipEntry = ze.nextElement();
					String zeName = zipEntry.getName();
					String ext = FileUtils.getFileExtension(zeName);
					if (".opm".equalsIgnoreCase(ext)) { //$NON-NLS-1$
						stream = new ZippedMixedModeFileInputStream(zipEntry, zf);
					}
				}
			}

			// The length sizes the progress tasks.
			fileLength = stream.length();

		} catch (IOException e) {
			String errorMsg = "Could not open OPM file" + filePath; //$NON-NLS-1$
			errorMassageMgr.addError(errorMsg, 3, inputFile != null ? inputFile.getLineNumber() : -1, null);
			throw new ProfileReadException(errorMsg, e);
		}

		return stream;
	}

	/**
	 * Seek to the input file to an (arbitrary) position.
	 * 
	 * @param offset the position to seek to
	 * @throws ProfileReadException if the seek fails
	 */
	public void seek2Position(long offset) throws ProfileReadException {
		try {
			// Moves only the stream; currentPos and lastPos keep their values.
			inputFile.seek(offset);
		} catch (IOException e) {
			String errorMsg = "Could not seek to offset " + offset; //$NON-NLS-1$
			errorMassageMgr.addError(errorMsg, 3, inputFile.getLineNumber(), null);
			throw new ProfileReadException(errorMsg, e);
		}
	}

	public long getCurrentPosition() {
		return currentPos;
	}

	public String readToEndOfTag() {
		// Returns the text through the next '>'. currentPos becomes the pointer after the read and
		// lastPos its previous value; an IOException is rethrown unchecked, so callers declare no
		// checked exception.
		String ret = inputFile.readLine('>');
		try {
			lastPos = currentPos;
			currentPos = inputFile.getFilePointer();
			return ret;
		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		}
	}

	private String readToStartOfTag() {
		String tag;
		try {
			// Positions are recorded before reading, so currentPos is the offset where the text
			// starts.
			lastPos = currentPos;
			currentPos = inputFile.getFilePointer();
		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		}
		// The '<' is consumed and cut off; for input "42</count>" this returns "42" and leaves
		// "/count>" for the next read.
		tag = inputFile.readLine('<');
		return tag.substring(0, tag.length() - 1);
	}

	private void readSymbolTable() throws ProfileReadException, InterruptedException {
		// The offset where the header stopped, normally the first process or binary tag, which the
		// hierarchy scans restart from.
		long pos4secondRound = currentPos;
		if (progressMonitor != null)
			progressMonitor.subTask("Loading symbol Table data section..."); //$NON-NLS-1$
		// Tags of other sections are read past without action; if no symbol table was found, the
		// loop runs to end of file without rewinding or advancing turn.
		while (!inputFile.atEOF()) {
			progress();
			String line = readToEndOfTag().trim();

			int si = line.indexOf(SymbolTableS);
			if (si >= 0) {
				handleSymbolTable(line, si);
				foundSymbolTable = true;
			} else
				if (line.equals(DetailTableW) || line.equals(BytesTableW)) {
				} else {
					int di = line.indexOf(DetailTableS);
					if (di >= 0) {
						handleDetailTable(line, di);
					} else {
						int bi = line.indexOf(BytesTableS);
						if (bi >= 0) {
							handleBytesTable(line, bi);
						} else
							if ((line.indexOf("</profile>") >= 0) && foundSymbolTable) { //$NON-NLS-1$
								// Symbol Table has been fully read in; go back and read in the hierarchy
								try {
									inputFile.seek(pos4secondRound);
									currentPos = pos4secondRound;
									lastPos = pos4secondRound;
								} catch (IOException e) {
									String errorMsg = "Could not seek to offset " + pos4secondRound; //$NON-NLS-1$
									errorMassageMgr.addError(errorMsg, 3, inputFile.getLineNumber(),
											null);
									throw new ProfileReadException(errorMsg, e);
								}
								// Moves to the recording scan.
								turn++;
								break;
							}
					}
				}
		} // End while (!inputFile.atEOF()) {
	}

	private void readProfileHierarchy() throws ProfileReadException, InterruptedException {
		// Each scan starts where the previous one rewound to and ends at the first section marker
		// after the hierarchy.
		long pos4secondRound = currentPos;
		String message;
		while (true) {
			// at end of file, leave without rewinding
			if (inputFile.atEOF()) {
				// At end of file this returns without rewinding or advancing turn.
				return;
			}
			progress();
			String line = readToEndOfTag().trim();

			int prc = line.indexOf("<process"); //$NON-NLS-1$
			if (prc >= 0) {
				message = "Loading process/thread/module/symbol section..."; //$NON-NLS-1$
				if (progressMonitor != null)
					progressMonitor.subTask(message);
				handleProcessList(line);
			} else {
				int bin = line.indexOf(BinarySnogt);
				if (bin >= 0) {
					message = "Loading Binary/module/symbol section..."; //$NON-NLS-1$
					if (progressMonitor != null)
						progressMonitor.subTask(message);
					handleBinaryList(line, bin);
				} else
					if (line.indexOf("</profile>") >= 0 || line.indexOf(SymbolTableS) >= 0
							|| line.indexOf(DetailTableS) >= 0 || line.indexOf(BytesTableS) >= 0) {
						break;
					}
			}
		}
		// Restore position so the hierarchy can be read again
		try {
			// Rewinds so the next scan reads the same hierarchy again, and advances turn to the
			// next scan.
			inputFile.seek(pos4secondRound);
			currentPos = pos4secondRound;
			lastPos = pos4secondRound;
		} catch (IOException e) {
			String errorMsg = "Could not seek to offset " + pos4secondRound; //$NON-NLS-1$
			errorMassageMgr.addError(errorMsg, 3, inputFile.getLineNumber(), null);
			throw new ProfileReadException(errorMsg, e);
		}
		turn++;
	}

	private void readProfileContent() throws ProfileReadException, InterruptedException {
		// Makes the stream seekable before any rewinding.
		unzipInputStream();
		// The task size covers roughly three reads of the file: the symbol table scan and two
		// hierarchy scans.
		progressMonitor.beginTask("Loading profile hierarchy: " + filePath, (int) fileLength * 3); //$NON-NLS-1$
		progress();
		readSymbolTable();
		readProfileHierarchy();
		progressMonitor.done();

		// Symbol data is sent after the recording scan, so owning modules and call-graph offsets
		// are filled in and the reporting scan can find each symbol in the model.
		for (OPMSymbolData lsd : internalSymbolDataMap.values()) {
			ISymbolData symbolData = createSymbolData(lsd);
			handler.handleSymbolData(symbolData, null);
		}

		// Call readProfileHierarchy again;
		readProfileHierarchy();
		handler.postHandle();
	}

	private ISymbolData createSymbolData(OPMSymbolData lsd) {
		// the end address is unknown; the code length is passed instead
		SymbolDataPositionInfo positionInfo = new SymbolDataPositionInfo(lsd.getBinOffset(), lsd.getBinLength(), lsd
				.getOtOffset(), lsd.getOtLength(), lsd.getLineNumberOffset(), lsd.getLineNumberLength(), lsd
				.getCsOffset(), lsd.getCsLength());

		// The JIT flag comes from jitProcID; the ticks object is sized to the counter count and
		// starts empty, and the reporting scan adds ticks to it later.
		ISymbolData symbolData = ModelFactory.createSymbolData(lsd.getSid(), lsd.getName(), lsd.getJitProcID() > 0, UnsignedLong
				.valueOf(lsd.getStartingAddress()), lsd.getCodelength(), -1L, lsd.getSourceFileName(), positionInfo, ModelFactory
				.createTicks(lsd.getCountTicks().length));
		return symbolData;
	}

	private void progress() throws InterruptedException {
		if (progressMonitor != null) {
			// Cancellation surfaces as InterruptedException; each call reports only the bytes
			// consumed by the most recent read.
			if (progressMonitor.isCanceled())
				throw new InterruptedException(""); //$NON-NLS-1$
			progressMonitor.worked((int) (currentPos - lastPos));
		}
	}

	public Object getParser(@SuppressWarnings("rawtypes")
	Class parserClass) {
		// Each supported parser interface gets a new parser built on this reader; any other class
		// yields null.
		if (parserClass == IBinaryBytesParser.class) {
			return new BinaryBytesParser(this);
		} else if (parserClass == IOffsetTicksParser.class) {
			return new OffsetTicksParser(this, profileModel);
		} else if (parserClass == ISourceLineParser.class) {
			return new SourceLineParser(this);
		} else if (parserClass == ITimeDataParser.class) {
			return new TimerDataParser(this, profileModel);
		} else if (parserClass == ICallGraphParser.class) {
			return new OProfileCallGraphsParser(this, profileModel);
		} else {
			return null;
		}
	}

	public boolean isHeaderRead() {
		return isHeaderRead;
	}

	public OPMSymbolData getInternalSymbolData(int sid) {
		// Returns null for an id missing from the symbol table.
		return this.internalSymbolDataMap.get(Integer.valueOf(sid));
	}

	public void setFilePath(String filePath, String fileType) {
		// Takes effect at the next openFile; a stream that is already open is not replaced.
		this.filePath = filePath;
		this.fileType = fileType;
	}
}
