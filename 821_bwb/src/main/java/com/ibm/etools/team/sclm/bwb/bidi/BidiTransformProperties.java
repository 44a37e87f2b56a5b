/*
 * Gathers, for one host member and its local file, the bidi attributes of both sides, the record
 * layout and the local encoding, and decides whether a bidi transform is needed between them. Each
 * constructor reads these from a different source: member information, a project plus language and
 * type names, or a project member. Each also creates a temp copy file that is deleted at exit, and
 * picks a parser from the language when a direction bit of the local attributes is set. Callers
 * may override attributes through the setters, then query isBidiTransformRequired and getMessage,
 * which test matching conditions, and use getBidiFile as the copy target.
 */
package com.ibm.etools.team.sclm.bwb.bidi;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.MemberInformation;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.io.File;

/**
 * Implementation of the class "Bidi Transform Properties". These properties are necessary	for the
 * information transfer to the bidi transform tool for transform and detransform of the host files.
 */
public class BidiTransformProperties {
	public final static String copyright = "Licensed Materials - Property of Example Corp 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	private int hostAttributes; // Bidi Info for the host data set
	private int localAttributes; // Bidi Info for the local file
	File bidiFile; /* Copy of the file, but with the local bidi attributes */
	File origFile; /* The original file */
	boolean isBinary;
	boolean isInput;
	/**
	 * Set true by the MemberInformation and SclmMember constructors only after their null check;
	 * on a null source they return at once, leaving this false and every other field at its
	 * default, which getMessage reports first.
	 */
	boolean isOK;
	int recordLength;
	String recordFormat;
	String encoding = System.getProperty("file.encoding"); //$NON-NLS-1$
	StringBuffer message = new StringBuffer();
	boolean isSL;
	/**
	 * Stays L_NONE unless a constructor sets isSL.
	 */
	char parser = BidiTools.L_NONE;

	public BidiTransformProperties(MemberInformation memInfo, File vfile, boolean isInput) {
		// Passing -1 makes the full constructor read the local attributes from the source object
		// instead of using an explicit value.
		this(memInfo, vfile, isInput, -1);
	}

	public BidiTransformProperties(SclmProject prjInfo, String language, String type, File vfile, boolean isInput) {
		this(prjInfo, language, type, vfile, isInput, -1);
	}

	public BidiTransformProperties(SclmMember sclmMember, File vfile, boolean isInput) {
		this(sclmMember, vfile, isInput, -1);
	}

	public BidiTransformProperties(MemberInformation memInfo, File vfile, boolean isInput, int localAttrib) {
		if (memInfo == null)
			return;
		isOK = true;
		origFile = vfile;
		hostAttributes = memInfo.getHostBidiAttributes();
		if (localAttrib == -1)
			localAttributes = memInfo.getLocalBidiAttributes();
		else
			localAttributes = localAttrib;
		this.isInput = isInput;
		this.isBinary = memInfo.isBinary();
		encoding = memInfo.getLocalEncoding();
		recordLength = memInfo.getRecordLength();
		recordFormat = memInfo.getRecordFormat();
		// If the temp file cannot be created, the exception is dropped and bidiFile stays null, so
		// isBidiTransformRequired returns false and getMessage returns the file message.
		try {
			bidiFile = File.createTempFile(memInfo.getShortName(), ".sclm");//$NON-NLS-1$
			bidiFile.deleteOnExit();
		}
		catch (Exception ex) {
		}
		// Input checks bit 0x40 and output checks bit 0x80; for example, local attributes 0x42
		// give isSL true when isInput is true and false when it is false.
		if (isInput) {
			if ((localAttributes & 0x40) != 0)
				isSL = true;
		}
		else {
			if ((localAttributes & 0x80) != 0)
				isSL = true;
		}
		if (isSL)
			parser = BidiTools.getDefaultParserType(memInfo.getLanguage());
	}

	/**
	 * Unlike the other constructors, this one has no null check on its source, sets isOK
	 * unconditionally, and considers the SL parser only when host bit 2 is clear and local bit 2
	 * is set.
	 */
	public BidiTransformProperties(SclmProject prjInfo, String language, String type, File vfile, boolean isInput, int localAttrib) {
		origFile = vfile;
		hostAttributes = prjInfo.getLanguageByName(language).getBidiInformation().getBidiAttributes().getAttributesAsInteger();
		if (localAttrib == -1)
			localAttributes = SCLMTeamPlugin.getDefaultLocalBidiAttributes(language);
		else
			localAttributes = localAttrib;
		this.isInput = isInput;
		this.isBinary = prjInfo.getLanguageByName(language).isStoredAsBinary();
		encoding = prjInfo.getAsciiCodePage();
		recordLength = prjInfo.getTypeByName(type).getRecordLength();
		recordFormat = prjInfo.getTypeByName(type).getRecordFormat();
		isOK = true;
		try {
			bidiFile = File.createTempFile(vfile.getName(), ".sclm");//$NON-NLS-1$
			bidiFile.deleteOnExit();
		}
		catch (Exception ex) {
		}
		/*
		 * The SL parser is only chosen when the local attributes are visual and the host attributes are not.
		 */
		if (((hostAttributes & 2) == 0) && ((localAttributes & 2) != 0)) {
			if (isInput) {
				if ((localAttributes & 0x40) != 0)
					isSL = true;
			}
			else {
				if ((localAttributes & 0x80) != 0)
					isSL = true;
			}
			if (isSL)
				parser = BidiTools.getDefaultParserType(language);
		}
	}

	public BidiTransformProperties(SclmMember sclmMember, File vfile, boolean isInput, int localAttrib) {
		if (sclmMember == null)
			return;
		isOK = true;
		origFile = vfile;
		hostAttributes = sclmMember.getHostBidiAttributes();
		if (localAttrib == -1)
			localAttributes = sclmMember.getLocalBidiAttributes();
		else
			localAttributes = localAttrib;
		this.isInput = isInput;
		this.isBinary = sclmMember.getLanguage().isStoredAsBinary();
		encoding = sclmMember.getLocalEncoding();
		recordLength = sclmMember.getType().getRecordLength();
		recordFormat = sclmMember.getType().getRecordFormat();
		try {
			bidiFile = File.createTempFile(sclmMember.getShortName(), ".sclm");//$NON-NLS-1$
			bidiFile.deleteOnExit();
		}
		catch (Exception ex) {
		}
		if (isInput) {
			if ((localAttributes & 0x40) != 0)
				isSL = true;
		}
		else {
			if ((localAttributes & 0x80) != 0)
				isSL = true;
		}
		if (isSL)
			parser = BidiTools.getDefaultParserType(sclmMember.getLanguage().getName());
	}

	/**
	 * Binary content always reports 1 here, even though setHostAttributes stores the raw value.
	 */
	public int getHostAttributes() {
		if (isBinary)
			return 1;
		else
			return hostAttributes;
	}

	/**
	 * Same binary masking as getHostAttributes, applied to the local value.
	 */
	public int getLocalAttributes() {
		if (isBinary)
			return 1;
		else
			return localAttributes;
	}

	/**
	 * Overrides the local bidi attributes.
	 * @param attrib
	 */
	public void setLocalAttributes(int attrib) {
		localAttributes = attrib;
	}

	/**
	 * Overrides the host bidi attributes.
	 * @param attrib
	 */
	public void setHostAttributes(int attrib) {
		hostAttributes = attrib;
	}

	public boolean isBinary() {
		return isBinary;
	}

	public boolean isInput() {
		return isInput;
	}

	public File getBidiFile() {
		return bidiFile;
	}

	/*
	 * A transform is required only for non-binary content whose local and host attributes differ.
	 */
	public boolean isBidiTransformRequired() {
		// A null copy file or binary content rules out a transform before the values are compared;
		// for example, local 5 and host 3 give true, local 5 and host 5 give false, and local 1
		// gives false.
		if (bidiFile == null)
			return false;
		if (isBinary)
			return false;
		if ((localAttributes != 1) && (hostAttributes != 1)) {
			if (localAttributes != hostAttributes)
				return true;
			else
				return false;
		}
		return false;
	}

	/**
	 * Checks run in a fixed order, so the first failing one decides the text. The empty string
	 * comes back exactly when isOK holds and isBidiTransformRequired would return true.
	 */
	public String getMessage() {
		if (!isOK)
			return NLS.getString("BidiTransformProperties.memInfo");//$NON-NLS-1$
		if (bidiFile == null)
			return NLS.getString("BidiTransformProperties.file");//$NON-NLS-1$
		if (isBinary)
			return NLS.getString("BidiTransformProperties.binary");//$NON-NLS-1$
		// A value of 1 on either side falls through to the notPermitted message.
		if ((localAttributes != 1) && (hostAttributes != 1)) {
			if (localAttributes == hostAttributes)
				return NLS.getString("BidiTransformProperties.equal");//$NON-NLS-1$
			else
				return "";//$NON-NLS-1$
		}
		return NLS.getString("BidiTransformProperties.notPermitted");//$NON-NLS-1$
	}

	public String getLocalEncoding() {
		return encoding;
	}

	public void setLocalEncoding(String encoding) {
		this.encoding = encoding;
	}

	public int getRecordLength() {
		return recordLength;
	}

	public void setRecordLength(int recordLength) {
		this.recordLength = recordLength;
	}

	public String getRecordFormat() {
		return recordFormat;
	}

	public void setRecordFormat(String recordFormat) {
		this.recordFormat = recordFormat;
	}

	public boolean isSL() {
		return isSL;
	}

	/**
	 * Only meaningful when isSL is true.
	 */
	public char getParser() {
		return parser;
	}
}
