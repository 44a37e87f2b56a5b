package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Model object representing the definition of a database file
 */
public class QSYSHostDatabaseFile extends QSYSHostFile implements IQSYSDatabaseFile {
	/**
	 * Database file definition; record-format lookups are not supported at this level and throw.
	 */
	public static String copyright = "(C) Copyright Example Corp 2008."; 

	private String _accessPath;
	private boolean _altSeq;
	/**
	 * Stored separately from the list, so this count is not kept in step with entries added
	 * through addBasedOnFile or setBasedOnFiles.
	 */
	private int _basedOnCount;
	private boolean _dynamicSelect;
	private boolean _igcLiteral;
	private boolean _keyedAccessPath;
	private boolean _selectOmitLF;
	private boolean _jfile;
	private boolean _igcField;
	private boolean _srcFile;
	private String _langId;
	/**
	 * Starts as an empty list so addBasedOnFile works without any setup; setBasedOnFiles can
	 * replace it, including with null.
	 */
	private List<String> _basedOnFiles = new ArrayList<String>();

	public QSYSHostDatabaseFile() {
		super();
	}
	
	/**
	 * All three getRecordFormat overloads throw UnsupportedOperationException whatever the
	 * arguments.
	 */
	public IQSYSDatabaseFileRecordFormat getRecordFormat(IProgressMonitor monitor)
			throws SystemMessageException, InterruptedException {
		throw new UnsupportedOperationException();
	}

	public IQSYSDatabaseFileRecordFormat getRecordFormat(String name,
			IProgressMonitor monitor) throws SystemMessageException,
			InterruptedException {
		throw new UnsupportedOperationException();
	}

	public IQSYSDatabaseFileRecordFormat getRecordFormat(String name,
			IProgressMonitor monitor, boolean reload)
			throws SystemMessageException, InterruptedException {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * @return Returns the _accessPath.
	 */
	public String getAccessPathType() {
		return _accessPath;
	}

	public String getLangId() {
		return _langId;
	}
	/**
	 * @return Returns the _altSeq.
	 */
	public boolean getAlternateSequence() {
		return _altSeq;
	}
	/**
	 * @return Returns the _basedOnCount.
	 */
	public int getBasedOnCount() {
		return _basedOnCount;
	}
	/**
	 * @return Returns the _dynamicSelect.
	 */
	public boolean getDynamicSelect() {
		return _dynamicSelect;
	}
	/**
	 * @return Returns the _igcLiteral.
	 */
	public boolean getIGCLiteral() {
		return _igcLiteral;
	}
	/**
	 * @return Returns the _keyedAccessPath.
	 */
	public boolean getKeyedAccessPath() {
		return _keyedAccessPath;
	}
	/**
	 * @return Returns the _selectOmitLF.
	 */
	public boolean getSelectOmitLF() {
		return _selectOmitLF;
	}
	/**
	 * @return Returns the _jfile.
	 */
	public boolean isJoinLogicalFile() {
		return _jfile;
	}
	/**
	 * @param accessPathType The _accessPath to set.
	 */
	public void setAccessPathType(String accessPathType) {
		this._accessPath = accessPathType;
	}
	/**
	 * @param altSeq The _altSeq to set.
	 */
	public void setAlternateSequence(boolean altSeq) {
		this._altSeq = altSeq;
	}
	/**
	 * @param basedOnCount The _basedOnCount to set.
	 */
	public void setBasedOnCount(int basedOnCount) {
		this._basedOnCount = basedOnCount;
	}
	/**
	 * @param dynamicSelect The _dynamicSelect to set.
	 */
	public void setDynamicSelect(boolean dynamicSelect) {
		this._dynamicSelect = dynamicSelect;
	}
	/**
	 * @param igcLiteral The _igcLiteral to set.
	 */
	public void setIGCLiteral(boolean igcLiteral) {
		this._igcLiteral = igcLiteral;
	}
	/**
	 * @param keyedAccessPath The _keyedAccessPath to set.
	 */
	public void setKeyedAccessPath(boolean keyedAccessPath) {
		this._keyedAccessPath = keyedAccessPath;
	}
	/**
	 * @param selectOmitLF The _selectOmitLF to set.
	 */
	public void setSelectOmitLF(boolean selectOmitLF) {
		this._selectOmitLF = selectOmitLF;
	}
	/**
	 * @param jfile The _jfile to set.
	 */
	public void setJoinLogicalFile(boolean jfile) {
		this._jfile = jfile;
	}
	/**
	 * @return Returns the _igcField.
	 */
	public boolean getIGCField() {
		return _igcField;
	}
	/**
	 * @param igcField The _igcField to set.
	 */
	public void setIGCField(boolean igcField) {
		this._igcField = igcField;
	}
	/**
	 * @return Returns the _srcFile.
	 */
	public boolean isSourceFile() {
		return _srcFile;
	}
	/**
	 * @param srcFile The _srcFile to set.
	 */
	public void setIsSourceFile(boolean srcFile) {
		this._srcFile = srcFile;
	}
	
	/**
	 * @return a String list of files on which this file is based on.
	 */
	public List<String> getBasedOnFiles() {
		// Returns the live list, so changes made by the caller also change this object's list.
		return _basedOnFiles;
	}
	
	/**
	 * Adds the library, file and record that this file is based on to the list of
	 * based-on files, in the form library/file RCDNAME(record).
	 * @param library
	 * @param file
	 * @param record
	 */
	public void addBasedOnFile(String library, String file, String record) {
        // Builds an entry such as LIB/FILE RCDNAME(REC); a null part is written as "null".
        // Duplicate entries are not filtered.
        StringBuilder basedOnValue = new StringBuilder(40);
        basedOnValue.append(library);
        basedOnValue.append('/');
        basedOnValue.append(file);
        basedOnValue.append(" RCDNAME(");
        basedOnValue.append(record);
        basedOnValue.append(")");
        _basedOnFiles.add(basedOnValue.toString());
	}


	public void setLangId(String lang) {
		_langId = lang;
	}

    /**
     * @param files the list of files on which this file is based on.
     */
    public void setBasedOnFiles(List<String> files) {
        // The list passed in is kept as is, not copied; passing null makes a later addBasedOnFile
        // throw a NullPointerException.
        _basedOnFiles = files;
    }
}
