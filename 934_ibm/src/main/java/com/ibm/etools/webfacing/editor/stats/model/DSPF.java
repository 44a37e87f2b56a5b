/*
 * Reads the keywords used by one display file out of the statistics archive. The constructor
 * derives mangled library, source file and member names and the temp directory. getFileName
 * extracts the member from the archive, trying the .ddsmin name first and the .xml name second,
 * and records which format it got. getKeywords calls getFileName, scans the extracted file line by
 * line, turns each new keyword name into a rated Keyword, and then deletes the extracted file and
 * its two directories. isDsuXml and kwElementPrefix reflect only the last getFileName call.
 */
package com.ibm.etools.webfacing.editor.stats.model;

import com.ibm.as400ad.webfacing.convert.util.ConversionLogger;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.definition.WFRecordFinder;
import com.ibm.etools.webfacing.stats.StatFileControl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Vector;

import org.eclipse.core.resources.IFile;

public class DSPF {
	
	private IDDSFile iDDSFile;
	private IFile zipFile;
	private String lib;
	private String src;
	private String mbr;
	private String mbr1;
	private String tmpDir;
	private boolean isDsuXml = false;
	/**
	 * Start text of a keyword entry; getFileName replaces it to match the format it found.
	 */
	private String kwElementPrefix = "keyword name=\"";

	public DSPF(IDDSFile dds, IFile iFile) {
		iDDSFile = dds;
		zipFile = iFile;
		lib = WFRecordFinder.returnDSUMangle(dds.getLibraryName());
		src = WFRecordFinder.returnDSUMangle(dds.getSrcpfName());
		mbr = WFRecordFinder.returnDSUMangle(dds.getMemberName());
		// mbr is the .ddsmin name and mbr1 the .xml name of the same mangled member, tried in that
		// order by getFileName.
		mbr = mbr.concat(".ddsmin");
		mbr1 = WFRecordFinder.returnDSUMangle(dds.getMemberName());
		mbr1 = mbr1.concat(".xml");
		tmpDir = WebFacingPlugin.getPlugin().getWDTtmpDirectory();
		// Ensures a trailing separator so delete can append the library name directly.
		if (!tmpDir.endsWith(File.separator))
			tmpDir = tmpDir.concat(File.separator);	
	}
	public boolean isDsuXml() {
		return isDsuXml;
	}
	
	public String getFileName() {
		String[] s = new String[2];
		s[0] = lib;
		s[1] = src;

		StatFileControl sf = new StatFileControl(zipFile);

		// Example: for mangled library L, source file S and member M, it first asks for M.ddsmin
		// under L and S. Only if that returns null does it try M.xml and switch to the XML entry
		// format. When both fail it returns null, with isDsuXml left true.
		String rv = sf.retrieveFileWithDirs(s, mbr);
		if(rv==null) {
		   rv = sf.retrieveFileWithDirs(s, mbr1);
		   this.kwElementPrefix =  "keyword name=\"";
		   isDsuXml = true;
		} else {
			this.kwElementPrefix = "<keyword";
			isDsuXml = false;
		}
		return rv;
	}
	
	public IDDSFile getDDSObject() {
		return iDDSFile;	
	}
	
	/**
	 * Builds a label such as LIB/SRC(MBR) from the unmangled names.
	 */
	public String getDDSName() {
		String label = iDDSFile.getLibraryName() + "/";
		label = label.concat(iDDSFile.getSrcpfName() + "(" + iDDSFile.getMemberName() + ")");
		return label;		
	}
	
	public Vector getKeywords() {
		Vector v = new Vector(10, 10);
		String xmlFileName = getFileName();
		if (xmlFileName != null) {
			// An exception while reading is logged, and the vector is still returned with whatever
			// keywords were found before it.
			try {
				BufferedReader in = new BufferedReader(new FileReader(xmlFileName));
				String line = in.readLine();
				while (line != null) {
					String name = null;
					int index = line.indexOf(kwElementPrefix);
					// For the XML format the name is the quoted value right after the prefix, so
					// keyword name="DSPATR" yields DSPATR. For the other format the name comes
					// from an id attribute anywhere on the line, and lines without one add
					// nothing.
					if (index > -1) {
						if(isDsuXml) {
						    index+=kwElementPrefix.length();
						    int index2 = line.indexOf("\"", index+1);
							name = line.substring(index, index2);
						}
						if(!isDsuXml) {
							int idIndex = line.indexOf("id=\"");
							if(idIndex>-1) {
								idIndex+=4;
								int idIndex2 = line.indexOf("\"", idIndex+1);
								name = line.substring(idIndex, idIndex2);
							} else {
								//element does not have an id attribute
								name= null;
							}
						}
						if(name!=null)
						   processKeyword(name, v);
					}
					line = in.readLine();
				}
				in.close();
				delete(xmlFileName);
			}
			catch (Exception e) {
				WFTrace.logError("DSPF.getKeywords()", e); //$NON-NLS-1$
			}
		}	  
		return v;
	}
	/**
	 * Removes the file first, then tmpDir/lib/src, then tmpDir/lib. File.delete only removes empty
	 * directories, so each directory must be emptied before its own removal. Each step has its own
	 * try, so an exception in one still lets the next run.
	 */
	private void delete(String absoluteFileName) {
		//try to delete the extracted file and its two temp directories
		String tmp = tmpDir;
		String tmpLib = tmp.concat(lib);
		String tmpSrc = tmpLib.concat(File.separator).concat(src);
        try {
        	//delete absolutefilename
        	File f = new File(absoluteFileName);
        	f.delete();
        }
        catch (Exception e) {
			WFTrace.logError("DSPF.delete(0)", e); //$NON-NLS-1$
		}
		try {
        	//delete tmpsrc
        	File f = new File(tmpSrc);
        	f.delete();
        }
        catch (Exception e) {
			WFTrace.logError("DSPF.delete(1)", e); //$NON-NLS-1$
		}
		try {
        	//delete tmplib
        	File f = new File(tmpLib);
        	f.delete();
        }
        catch (Exception e) {
			WFTrace.logError("DSPF.delete(2)", e); //$NON-NLS-1$
		}
	}
	private void processKeyword(String name, Vector vKeywords) {
		if (name == null)
			return;
		// Names are compared ignoring case against the vector built so far, so CF03 and cf03 yield
		// one entry. The scan is linear in the number of keywords already found.
		boolean addThisOne = true;
		Keyword kywrd;
		for (int i = 0; i < vKeywords.size(); i++) {
			kywrd = (Keyword) vKeywords.elementAt(i);
			if (kywrd.getName().equalsIgnoreCase(name)) {
				addThisOne = false;
				break;
			}
		}
		if (addThisOne) {
			int value = 0;
			Keyword tmp = new Keyword();
			tmp.setName(name);
			KeywordId key;
			try {
			// Rating from the conversion log table: -1 gives FULL_SUPPORT; -4, -3, -2, 16, 21 and
			// 42 give PARTIAL_SUPPORT, except the two literal keyword ids, which count as full;
			// any other logged value gives NO_SUPPORT. A name missing from the table, or one whose
			// lookup throws, keeps value 0, which equals FULL_SUPPORT.
			key = KeywordId.get(name);
			if(ConversionLogger._kwdLogTable.containsKey(key)) {
				int tmpValue = ((Integer) ConversionLogger._kwdLogTable.get(key)).intValue();
				switch (tmpValue) {
	                	case -1:
	                		value = Keyword.FULL_SUPPORT;
	                		break;
	                		
	                	case -4:
	                	case -3:
	                	case -2:
	                	case 16:
	                	case 21:
	                	case 42:
	                		if(key == KeywordId.REFFLD_LITERAL || key == KeywordId.REF_LITERAL)
	                		    value = Keyword.FULL_SUPPORT;
	                		else
	                		    value = Keyword.PARTIAL_SUPPORT;
	                		break;
	                		
	                	default:
	                		value = Keyword.NO_SUPPORT;
	                		break;
				}
			}			
			}catch(Exception e) {
				WFTrace.logError("DSPF.processKeyword()", e); //$NON-NLS-1$
			}
			// Each new name is appended even when its rating lookup failed.
			tmp.setKind(value);
			vKeywords.addElement(tmp);
		}
	}
}
