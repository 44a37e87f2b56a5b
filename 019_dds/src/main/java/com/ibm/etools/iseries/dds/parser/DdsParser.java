package com.ibm.etools.iseries.dds.parser;

import com.ibm.etools.iseries.comm.interfaces.IISeriesConnection;
import com.ibm.etools.iseries.comm.interfaces.ISequentialFileReader;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.visitor.DdsCreateListenersVisitor;
import com.ibm.etools.iseries.dds.parser.assembler.dom.DdsLineAssembly;
import com.ibm.etools.iseries.dds.parser.assembler.dom.kwds.KeywordParser;
import com.ibm.etools.iseries.dds.util.LoggingHelper;
import com.ibm.etools.iseries.dds.util.Timer;
import com.ibm.etools.iseries.parse.Parser;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

// Top level parser.
// Read commented lines from a file or other stream.
// Parse them and build the DOM for the entire file.

public class DdsParser implements IDdsParser {
/**
 * The logger is created before the static block runs, so it exists before initLogManager is
 * called.
 */
static Logger _logger = Logger.getLogger(DdsParser.class.getName());

/**
 * Shared instance that every static parseLocalFile, parseMember and parseSourceFile call goes
 * through.
 */
public static final DdsParser INSTANCE;

static {
	// The log manager is set up before the singleton is built, so it is in place before any parse
	// can log.
	LoggingHelper.initLogManager();
	INSTANCE = new DdsParser();
}



// parse a local source file
public static DdsModel parseLocalFile(String localFileName) {
	return INSTANCE.parse(localFileName);
}
	
// parse a local source file with the given CCSID
public static DdsModel parseLocalFile(String localFileName, int ccsid) {
	return INSTANCE.parse(localFileName, ccsid);
}
	
// parse a local source file
public static DdsModel parseLocalFile(String localFileName, boolean hasSource, boolean isSelfHealing) {
	return INSTANCE.parse(localFileName, hasSource, isSelfHealing, true);
}
	
// parse a local source file
public static DdsModel parseLocalFile(String localFileName, boolean hasSource, boolean isSelfHealing, boolean maintainSequenceNumber) {
	return INSTANCE.parse(localFileName, hasSource, isSelfHealing, maintainSequenceNumber);
}
	
// parse a local source file with the given CCSID
public static DdsModel parseLocalFile(String localFileName, int ccsid, boolean hasSource, boolean isSelfHealing, boolean maintainSequenceNumber) {
	return INSTANCE.parse(localFileName, ccsid, hasSource, isSelfHealing, maintainSequenceNumber);
}

// parse an i Series source file member
public static DdsModel parseMember(IISeriesConnection connection, String library, String srcPf, String member) {
	return INSTANCE.parse(connection, library, srcPf, member);
}
// parse an i Series source file member with FIXDECS(Y) specified or not
public static DdsModel parseMember(IISeriesConnection connection, String library, String srcPf, String member, boolean isFixedDescriptions) {
	return INSTANCE.parse(connection, library, srcPf, member, isFixedDescriptions);
}

public static DdsModel parseSourceFile(SourceFile source, boolean hasSource, boolean isSelfHealing,  boolean maintainSequenceNumber) {
	return INSTANCE.parse(source, hasSource, isSelfHealing, maintainSequenceNumber);
}


// Instance methods
public DdsModel parse(SourceFile source) {
	// Defaults: original source not kept, not self-healing, sequence numbers maintained.
	return parse(source, false, false, true);
}
public DdsModel parse(SourceFile source, boolean hasSource, boolean isSelfHealing, boolean maintainSequenceNumber) {
	// The DOM factory is picked by the file's DDS type; a null type falls back to index 0.
	IDdsDomFactory _domFactory = DdsParserConfig.getDdsTypeDomFactory(source.getFileInfo().getDdsType());
	// - Create the top level node of the DOM
	DdsModel dom = _domFactory.createRoot(source, this);
	// determine if we should save original source or not
	dom.setHasSource(hasSource);
	// determine if the model is self healing or not
	dom.setSelfHealing(isSelfHealing);
	// mark the model as being built
	dom.setIsBeingBuilt(true);
	// This only ever turns the flag on. A source that answers false leaves whatever the new model
	// already holds.
	if (source.isKnownToHaveSequenceNumbers()) {
		dom.getSourceLines().setHasSequenceNumbers(true);
	}
	// This is set whether or not the source has sequence numbers.
	dom.getSourceLines().setMaintainSequenceNumbers(maintainSequenceNumber);
	
	// - If the source file info has errors, record them
	source.getFileInfo().logErrors(dom);

	// - Prepare the line scanner
	ISequentialFileReader ls;
	try {
		Timer.startSubTimer();
		ls = source.getLineScanner();
		Timer.stopSubTimer("read in source");
	} catch (Exception e) {
		// caught exception in reading or initializing the source
		if (_logger.isLoggable(Level.SEVERE)) {
			_logger.log(LoggingHelper.createCompileError("DDS0001",
			   new String[] { source.getFileInfo().getName() }, null, null, dom));
		}
		// This early return must clear the building flag as well, or the caller gets a model still
		// marked as being built. The DDS0001 error is only created when SEVERE is loggable.
		dom.setIsBeingBuilt(false);
		return dom;
	}
	
	// This sub-timer is stopped as "parse dom" at the end. The failure path above returns before
	// it starts.
	Timer.startSubTimer();
	// - Prepare the parser
	Parser p = DdsParserFactory.start(_domFactory);
	DdsLineAssembly in = new DdsLineAssembly(ls, dom);
	// When the line assembly holds only one element, DDS5234 is logged against the file level and
	// the grammar is never run. The model is still returned, with its building flag cleared.
	if (in.length() == 1) {
		_logger.log(LoggingHelper.createCompileError("DDS5234", null, null, dom.getFileLevel()));
	} else {
	// - Go parse 
		p.matchAndAssemble(in);
	}

	// the model is no longer being built
	dom.setIsBeingBuilt(false);

// self healing, attach listeners to the DOM
	if (isSelfHealing) {
		// Listeners are attached only for self-healing models, and only after the building flag is
		// cleared.
		dom.getFileLevel().accept(DdsCreateListenersVisitor.getInstance());
	}
	Timer.stopSubTimer("parse dom");

	// - Return what we found
	return dom;
}

// parse a local source file
public DdsModel parse(String localFileName) {
	SourceFile source = new LocalSourceFile(localFileName);
	return parse(source);
}
// parse a local source file with the given CCSID
public DdsModel parse(String localFileName, int ccsid) {
	return parse(localFileName, ccsid, false, false, true);
}
// parse a local source file with the given CCSID
public DdsModel parse(String localFileName, int ccsid, boolean hasSource, boolean isSelfHealing, boolean maintainSequenceNumber) {
	SourceFile source = new LocalSourceFile(localFileName, ccsid);
	return parse(source, hasSource, isSelfHealing, maintainSequenceNumber);
}

// parse a local source file
public DdsModel parse(String localFileName, boolean hasSource, boolean isSelfHealing, boolean maintainSequenceNumber) {
	SourceFile source = new LocalSourceFile(localFileName);
	return parse(source, hasSource, isSelfHealing, maintainSequenceNumber);
}
// parse a remote i Series source file member
public DdsModel parse(IISeriesConnection connection, String library, String srcPf, String member) {
	// Member defaults: source kept, not self-healing, FIXDECS true, sequence numbers maintained.
	return parse(connection, library, srcPf, member, true, false, true);
}
// parse a remote i Series source file member with FIXDECS(Y) specfied or not
public DdsModel parse(IISeriesConnection connection, String library, String srcPf, String member, boolean isFixedDescriptions) {
	return parse(connection, library, srcPf, member, true, false, isFixedDescriptions, true);
}

public DdsModel parse(IISeriesConnection connection, String library, String srcPf, String member, boolean hasSource, boolean isSelfHealing, boolean maintainSequenceNumber) {
	// FIXDECS defaults to true when it is not given.
	return parse(connection, library, srcPf, member, hasSource, isSelfHealing, true, maintainSequenceNumber);
}

public DdsModel parse(IISeriesConnection connection, String library, String srcPf, String member, boolean hasSource, boolean isSelfHealing, boolean isFixedDescriptions, boolean maintainSequenceNumber) {
	SourceFile source = new ISeriesMemberSourceFile(connection, library, srcPf, member, isFixedDescriptions);
	return parse(source, hasSource, isSelfHealing, maintainSequenceNumber);
}

public Iterator parseKeywords(SourceLocation mappedString, DdsModel model) {
	return KeywordParser.parse(mappedString, model);
}
public Iterator parseKeywords(SourceLocation mappedString, DdsType ddsType) {
	return KeywordParser.parse(mappedString, ddsType);
}
public Iterator parseKeywords(String kwdString, DdsType ddsType) {
	return KeywordParser.parse(kwdString, ddsType);
}
public Iterator parseKeywords(String kwdString, DdsModel model) {
	return KeywordParser.parse(kwdString, model);
}
public Iterator parseKeywords(String kwdString) {
	return KeywordParser.parse(kwdString);
}
public KeywordParmComposite parseSingleParm(String kwdString, DdsModel model) {
	return KeywordParser.parseSingleParm(kwdString, model);
}
public KeywordParmComposite parseSingleParm(String kwdString) {
	return KeywordParser.parseSingleParm(kwdString);
}
}
