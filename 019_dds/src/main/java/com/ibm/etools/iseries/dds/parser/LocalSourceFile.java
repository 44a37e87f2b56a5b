package com.ibm.etools.iseries.dds.parser;

import com.ibm.etools.iseries.comm.interfaces.ISequentialFileReader;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.LocalFileInfo;
import com.ibm.etools.iseries.dds.dom.SourceFileInfo;
import com.ibm.etools.iseries.dds.parser.lines.ReaderLineScanner;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * A DDS source in a local file. Its DDS type comes from the file's extension (.dspf, .prtf, .pf,
 * .lf); its text is read in the platform's encoding, or in the Java encoding of the given CCSID.
 */
public class LocalSourceFile extends SourceFile {

	private final LocalFileInfo _info;

	public LocalSourceFile(String fileName) {
		_info = DomPackage.eINSTANCE.getDomFactory().createLocalFileInfo(fileName);
	}

	public LocalSourceFile(String fileName, int ccsid) {
		this(fileName);
		_info.setCcsid(ccsid);
	}

	public SourceFileInfo getFileInfo() {
		return _info;
	}

	public ISequentialFileReader getLineScanner() throws Exception {
		ReaderLineScanner scanner = new ReaderLineScanner();
		scanner.setReader(new InputStreamReader(new FileInputStream(_info.getPathName()), charset()));
		return scanner;
	}

	/** The Java charset of the file's CCSID: Unicode and ASCII CCSIDs map to theirs, others to the platform's. */
	private Charset charset() {
		switch (_info.getCcsid()) {
		case 1208:
			return Charset.forName("UTF-8"); //$NON-NLS-1$
		case 819:
			return Charset.forName("ISO-8859-1"); //$NON-NLS-1$
		case 1200:
		case 13488:
			return Charset.forName("UTF-16"); //$NON-NLS-1$
		default:
			return Charset.defaultCharset();
		}
	}

	public boolean isKnownToHaveSequenceNumbers() {
		return false;
	}

	public String toString() {
		return "LocalSourceFile(" + _info.getPathName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
