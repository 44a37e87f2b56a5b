package com.ibm.etools.msg.generator.xsd;

import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.xsd.XSDSchema;

/**
 * This class keeps XGenMessageFile objects.
 * @see XGenMessageFile
 */
public class XGenMessageFileList {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$


	/**
	 * Files are kept in insertion order; next() and reinitialize() rely on that order, so keep
	 * this an ordered list.
	 */
	protected List fXGenMsgFileList = new ArrayList();
	/**
	 * Lazily created shared instance. Creation is not synchronized, so two threads calling
	 * getInstance() at once can each build one.
	 */
	private static XGenMessageFileList fXGenMessageFileList = null;
	private HashSet elementsToBeDeletedFromGroup = new HashSet();
	private IFolder fGenFolder = null;
	/*
	 * The Msg Model generated from the xml schema
	 */
	protected MRXMLMessageSetRep xmlRep = null;
	private ResourceSetHelper msgResSetHelper = null;
	private MSGMessageSetHelper msetHelper = null;
	IMSGReport fGenerationReport = null;
	private boolean fGenLax = false;

	public static final boolean debug_enable = false;
	protected void debug(String string) {
		if (debug_enable) {
			System.out.println("XGenMessageFileList :" + string); //$NON-NLS-1$
		}
	}

	/**
	 * Private so that getInstance() is the only way to obtain the list.
	 */
	private XGenMessageFileList() {
		super();
	}

	public static XGenMessageFileList getInstance() {
		if (null == fXGenMessageFileList) {
			fXGenMessageFileList = new XGenMessageFileList();
		}
		return fXGenMessageFileList;
	}
	
	/**
	 * retrieve next not processed XGenMessageFile
	 */
	public XGenMessageFile next() {
		XGenMessageFile msgFile = null;
		for (Iterator iter = fXGenMsgFileList.iterator();iter.hasNext();) {
			msgFile = (XGenMessageFile)(iter.next());
			if (!msgFile.isProcessed())
				break;
			else
				msgFile = null;
		}
		return msgFile;
	}
	
	/**
	 * Adds an XGenMessage File object in the list.
	 * @param msgFile File which need to be added
	 */
	public void add(XGenMessageFile msgFile) {
		if (! isPresent(msgFile)) {
			debug("  >>>>>>  File not present add to the list : " + msgFile.getFullName()); //$NON-NLS-1$
			fXGenMsgFileList.add(msgFile);
		}
	}
	
	/**
	 * Adds the list of XGenmessage file objects
	 * @param msgFileList File List which need to be added
	 */
	public void addAll(List msgFileList) {
		Iterator iter = msgFileList.iterator();
		while (iter.hasNext()) {
			XGenMessageFile fcurrent = (XGenMessageFile) iter.next();
			fXGenMsgFileList.add(fcurrent);
		}
	}
	
	/**
	 * Retrieve XGenmessage file objects
	 * @return the list of XGenMessage file objects
	 */
	public List getAll() {
		return fXGenMsgFileList;
	}

	/**
	 * Is the file available in the list ? 
	 * @param msgFile File to search in the list
	 * @return is present
	 */
	public boolean isPresent(XGenMessageFile msgFile) {
		boolean isPresent = false;
		XGenMessageFile msgFilecurrent;
		for (Iterator iter = fXGenMsgFileList.iterator();iter.hasNext();) {
			msgFilecurrent = (XGenMessageFile)(iter.next());
			debug("looking for : " + msgFile.getFullName()); //$NON-NLS-1$
			if (msgFilecurrent.getFullName().equals(msgFile.getFullName())){
				debug(" File Found : " + msgFilecurrent.getFullName()); //$NON-NLS-1$
				isPresent = true;		
				break;
			}
		}
		return isPresent;
	}
	
	/**
	 * Check if there is a object of type XGenMessageFile exist in the list
	 * @param fullName File name
	 * @return XGenMessageFile Object
	 */
	public XGenMessageFile getXGenMessageFile(String fullName) {
		XGenMessageFile exists = null;
		XGenMessageFile msgFilecurrent;
		for (Iterator iter = fXGenMsgFileList.iterator();iter.hasNext();) {
			msgFilecurrent = (XGenMessageFile)(iter.next());
			if (msgFilecurrent.getFullName().equals(fullName)){
				exists = msgFilecurrent;
				break;
			}
		}
		return exists;
	}

	public IFolder getFGenFolder() {
		return fGenFolder;
	}

	public void setFGenFolder(IFolder genFolder) {
		fGenFolder = genFolder;
	}

	
	/**
	 * Needs xmlRep to be set, else getXmlRep().getName() throws. For a rep named "M" the result is
	 * "MauxGenFile_extension.mxsd".
	 */
	public String getAttrFileName() {
		return getXmlRep().getName() + "auxGenFile_extension.mxsd"; //$NON-NLS-1$
	}	
	
	/**
	 * Matches on getFileName(), not the full name, so it can return one auxiliary file per target
	 * namespace.
	 */
	public List getAttrFileList() {
		List attrFileList = new ArrayList();
		for (Iterator iter = fXGenMsgFileList.iterator();iter.hasNext();) {
			XGenMessageFile msgFileCurrent = (XGenMessageFile)iter.next();
			if (msgFileCurrent.getFileName().equals(getAttrFileName())) attrFileList.add(msgFileCurrent);
		}
		return attrFileList;
	}

	
	/**
	 * A null namespace matches only a schema with no target namespace; otherwise the strings must
	 * be equal. Returns null when no auxiliary file matches.
	 */
	public XGenMessageFile getAttrFileForNamespace(String namespace) {
		XGenMessageFile attrFileForNamespace = null;
		List attrFileList = getAttrFileList();
		Iterator iter = attrFileList.iterator();
		while (iter.hasNext()) {
			XGenMessageFile attrFile = (XGenMessageFile)iter.next();
			XSDSchema schema = (XSDSchema)attrFile.getMsgCol().getXSDSchema();
			if (schema.getTargetNamespace() == null) {
				if (namespace == null) {
					attrFileForNamespace = attrFile;
					break;
				}				
			}else { 
				if (schema.getTargetNamespace().equals(namespace)) {
					attrFileForNamespace = attrFile;
					break;
				}
			}
		}
			
		
		return attrFileForNamespace;
	}
	

	public MRXMLMessageSetRep getXmlRep() {
		return xmlRep;
	}

	public void setXmlRep(MRXMLMessageSetRep xmlRep) {
		this.xmlRep = xmlRep;
	}

	public HashSet getElementsToBeDeletedFromGroup() {
		return elementsToBeDeletedFromGroup;
	}

	public void setElementsToBeDeletedFromGroup(HashSet elementsToBeDeletedFromGroup) {
		this.elementsToBeDeletedFromGroup = elementsToBeDeletedFromGroup;
	}

	public ResourceSetHelper getMsgResSetHelper() {
		// Reads the resource set through msetHelper, not the msgResSetHelper field, so it throws
		// until setMsetHelper() has run and again after reinitialize().
		return msetHelper.getResourceSetHelper();
	}

	public MSGMessageSetHelper getMsetHelper() {
		return msetHelper;
	}

	public void setMsetHelper(MSGMessageSetHelper msetHelper) {
		this.msetHelper = msetHelper;
	}
	
	
	/**
	 * Clears only the static reference; the next getInstance() builds a fresh list, and references
	 * already held keep the old state.
	 */
	public void initialize() {
		fXGenMessageFileList = null;
	}
	
	/**
	 * Resets the helper state and rebuilds the file list.
	 *
	 */
	public void reinitialize() {

		// Built into a new list and swapped in at the end, so the list being iterated is never
		// changed mid-loop.
		List list = new ArrayList();
		elementsToBeDeletedFromGroup = new HashSet();
		msgResSetHelper = null;
		msetHelper = null;
		
		for (Iterator iterator = fXGenMsgFileList.iterator();iterator.hasNext();) {
			XGenMessageFile messageFile = (XGenMessageFile) iterator.next();
			// Every file is reset, including auxiliary files that are then left out of the new
			// list.
			messageFile.reinitialize();

			// Without xmlRep the auxiliary file name can't be formed, so every file is kept in its
			// original order.
			if (null == xmlRep) {
				list.add(messageFile);
				
			} else
			{
				/* the auxiliary attribute files (one per namespace) are dropped; files with no target namespace go first */
				if (!(messageFile.getFileName().equals(xmlRep.getName() + "auxGenFile_extension.mxsd"))) {
					if (messageFile.isNoTargetNamespace()) {
						// Inserting at index 0 puts later no-namespace files ahead of earlier
						// ones, reversing their relative order.
						list.add(0,messageFile);
					} else {
						list.add(messageFile);
					}
				}
			}
		} // for loop
		
		fXGenMsgFileList = list;
	}

	/**
	 * @return Returns the fGenerationReport.
	 */
	public IMSGReport getGenerationReport() {
		return fGenerationReport;
	}

	/**
	 * @param generationReport The fGenerationReport to set.
	 */
	public void setGenerationReport(IMSGReport generationReport) {
		fGenerationReport = generationReport;
	}

	/**
	 * Marks every file unprocessed so next() will hand them out again from the start of the list.
	 */
	public void resetProcessedFlagOnAllFiles() {
		List allFiles = getAll();
		Iterator iter = allFiles.iterator();
		while(iter.hasNext()) {
			XGenMessageFile msgFile = (XGenMessageFile)iter.next();
			msgFile.setProcessed(false);
		}					
	}

	public boolean isGenLax() {
		return fGenLax;
	}

	public void setGenLax(boolean genLax) {
		fGenLax = genLax;
	}
}
