package com.ibm.etools.webfacing.core.model.impl;

import com.ibm.as400ad.webfacing.common.WebfacingConstants;
import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.core.WebfacingModelManager;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.definition.WFRecordFinder;
import com.ibm.etools.webfacing.ui.properties.IWebFacingPropertyData;
import com.ibm.etools.webfacing.ui.properties.ResolvePropertyObjects;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 *
 * WebFacing Webfacing member model object.
 * 
 */
public class DDSFile extends WebFacingElement implements IDDSFile {

	/**
	 * Part of the display name, as in <as400Name>LIB/SRCPF(MBR).
	 */
	private String	as400Name;	// As400 name in the Project
	private String	lastConvert;
	private String	libraryName;
	private String	memberName;
	private Vector	records;
	private String	srcpfName;
	private boolean doNotStoreXml = false;
	
	private Date lastModifiedData;
	private IWebFacingPropertyData pData;

	public void initImage() {
		setImage(WebFacingImagePlugin.get("full/obj16/ddsobject.gif"));
	}
	
	/**
	 * @return true if the records have already been resolved.
	 */
	public boolean recordsHaveBeenResolved() {
		if (null == records) {
			return false;
		}
		return true;
	}
	/**
	 * @return Returns the aS400Name.
	 */
	public String getAs400Name() {
		return as400Name;
	}
	/**
	 * @return Returns the lastConvert.
	 */
	public String getLastConvert() {
		return lastConvert;
	}
	/**
	 * @return Returns the libraryName.
	 */
	public String getLibraryName() {
		return libraryName;
	}
	/**
	 * @return Returns the memberName.
	 */
	public String getMemberName() {
		return memberName;
	}
	/**
	 * @return Returns the records, resolving them on first use.
	 */
	public Vector getRecords() {
		// Records are resolved once; later calls return the cached vector until setRecords
		// replaces it.
		if (null == records) {
			WFRecordFinder findRec = new WFRecordFinder();
			records = new Vector(10, 10);
			DDSRecord ddsRecord = null;
			Vector vRec = findRec.getRecords(this);
			if (null == vRec) {
				// When the finder returns null, an uncached empty vector is returned but records
				// stays an empty non-null vector. recordsHaveBeenResolved then reports true, and
				// later calls return that empty vector.
				return new Vector();
			}
			for (int j = 0; j < vRec.size(); j++) {
				ddsRecord = new DDSRecord();
				ddsRecord.setParent(this);
				ddsRecord.setRecordName((String) vRec.elementAt(j));
				ddsRecord.setWebfacingProject(getWebfacingProject());
				records.addElement(ddsRecord);
			}
			// The model manager is told about the new records only after every DDSRecord has its
			// parent and project set.
			WebfacingModelManager.getWebfacingModelManager().addRecordsToDDS(getWebfacingProject(), this, records);
		}
		return records;
	}
	/**
	 * @return Returns the srcpfName.
	 */
	public String getSrcpfName() {
		return srcpfName;
	}
	/**
	 * @param name The aS400Name to set.
	 */
	public void setAs400Name(String name) {
		as400Name = name;
		// Any DDS file with an AS/400 name is shown as expandable before its records are resolved.
		setHasChildren(true);
	}
	/**
	 * @param lastConvert The lastConvert to set.
	 */
	public void setLastConvert(String lastConvert) {
		this.lastConvert = lastConvert;
	}
	/**
	 * @param libraryName The libraryName to set.
	 */
	public void setLibraryName(String libraryName) {
		this.libraryName = libraryName;
	}
	/**
	 * @param memberName The memberName to set.
	 */
	public void setMemberName(String memberName) {
		this.memberName = memberName;
		// The display name is built from the other fields at this moment, so as400Name,
		// libraryName and srcpfName must be set first. Fields still null appear as the text
		// "null".
		setName("<"+as400Name+">" + libraryName + "/" + srcpfName + "(" + memberName + ")");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	}
	/**
	 * @param records The records to set.
	 */
	public void setRecords(Vector records) {
		this.records = records;
	}
	/**
	 * @param srcpfName The srcpfName to set.
	 */
	public void setSrcpfName(String srcpfName) {
		this.srcpfName = srcpfName;
	}
	/**
	 * @return Returns the pData.
	 */
	public IWebFacingPropertyData getPropertyObject() {
		// Lazy load: getDDSData is expected to store the result through setPropertyObject.
		if (null == pData) {
			ResolvePropertyObjects rp = new ResolvePropertyObjects();
			rp.getDDSData(this);
		}
		return pData;
	}
	/**
	 * @param data The pData to set.
	 */
	public void setPropertyObject(IWebFacingPropertyData data) {
		pData = data;
	}
	
	/**
	 * @return Returns the Library Name with certain special characters converted.
	 */
	public String getConvertedLibraryName (){
		String newString = null;
		try{
			// If replacement throws, for example on a null name, the raw value is returned
			// unchanged.
			newString = WebfacingConstants.replaceSpecialCharacters(this.getLibraryName());
		} catch (Exception e){ newString = this.getLibraryName(); }
		return newString;
	}
	
	/**
	 * @return Returns the Member Name with certain special characters converted.
	 */
	public String getConvertedMemberName (){
		String newString = null;
		try{
			newString = WebfacingConstants.replaceSpecialCharacters(this.getMemberName());
		} catch (Exception e){ newString = this.getMemberName(); }
		return newString;
	}
	
	/**
	 * @return Returns the Source File Name with certain special characters converted.
	 */
	public String getConvertedSrcpfName (){
		String newString = null;
		try{
			newString = WebfacingConstants.replaceSpecialCharacters(this.getSrcpfName());
		} catch (Exception e){ newString = this.getSrcpfName(); }
		return newString;
	}
	public int getConversionState() {
		// Conversion state is not tracked for DDS files; it is always 0, and setConversionState
		// ignores its argument.
		return 0;
	}
	
	/**
	 * Get the fully qualified name of the DDS file.
	 * 
	 * @return fully qualified name of DDS file e.g. <as400Name>LIBRARY/SRCPFNAME(MEMBERNANE)
	 */
	public String getFullyQualifiedName() {	
		return "<"+getAs400Name()+">"  + getLibraryName() + "/" + getSrcpfName() + "(" + getMemberName() + ")";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	}
	
	
	public void setConversionState(int state) {
		return;
	}
	
	/**
	 * @param lastMod
	 */
	public void setLastModifiedData(Date lastMod) {
		lastModifiedData = lastMod;
	}
	
	/**
	 * @return
	 */
	public Date getLastModifiedData() {
		return lastModifiedData;
	}
	
	/**
	 * @return Returns the lastModifiedData converted to a string.
	 */
	public String getLastModifiedDataString() {
		if (lastModifiedData == null) {
			// A single space, not empty, stands for no date. setLastModifiedData(String) turns it
			// back into null because it is shorter than 3 characters.
			return " ";
		}
		// Uses full US date and time format so this string round-trips through
		// setLastModifiedData(String). Any other format fails to parse and becomes null.
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.FULL,
				DateFormat.FULL, Locale.US);
		return df.format(lastModifiedData);
	}
	
	/**
	 * @param lastMod Last modified as a string
	 */
	public void setLastModifiedData(String lastMod) {
		if(lastMod == null || lastMod.length()<3){
			lastModifiedData = null;
		}else{
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.FULL,
				DateFormat.FULL, Locale.US);
			try {
				// Parse failures are swallowed and leave the date null.
				lastModifiedData = df.parse(lastMod);
			} catch (Exception e) {
				lastModifiedData = null;
			}
		}
	}
	
	/**
	 * @param xmlStoreFlag sets store member XML flag
	 */
	public void setDoNotStoreXML(boolean xmlStoreFlag) {
		doNotStoreXml = xmlStoreFlag;
	}
	
	/**
	 * 
	 * @return flag to determine if the dds xml file should be handled.
	 */
	public boolean getDoNotStoreXML() {
		return this.doNotStoreXml;
	}
}
