package com.ibm.etools.wdz.devtools.dataset.util;

import com.ibm.etools.wdz.devtools.dataset.ApplicationCategory;
import com.ibm.etools.wdz.devtools.dataset.BatchQSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.BatchVSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.CICSQSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.CICSVSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.Dataset;
import com.ibm.etools.wdz.devtools.dataset.DatasetApplication;
import com.ibm.etools.wdz.devtools.dataset.DatasetCategory;
import com.ibm.etools.wdz.devtools.dataset.DatasetFactory;
import com.ibm.etools.wdz.devtools.dataset.DatasetOperationCategory;
import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;
import com.ibm.etools.wdz.devtools.dataset.DatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.QSAMDatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.RecordFormatCategory;
import com.ibm.etools.wdz.devtools.dataset.VSAMESDSDatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.VSAMKSDSDatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.VSAMOrganizationCategory;
import com.ibm.etools.wdz.devtools.dataset.VSAMRRDSDatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.YesNoCategory;

import java.util.HashSet;

/**
 * Holds the whole dataset model and its edit flags in static fields, so all callers share one copy
 * and each call to initializeDatasetInfo replaces the earlier objects.
 */
public class DatasetApplicationUtil {
	//records descriptions
	public static VSAMKSDSDatasetRecord inBatchVsamKSDSRecord = null;
	public static VSAMESDSDatasetRecord inBatchVsamESDSRecord = null;
	public static VSAMRRDSDatasetRecord inBatchVsamRRDSRecord = null;
	public static QSAMDatasetRecord inBatchQsamRecord = null;

	public static VSAMKSDSDatasetRecord inCICSVsamKSDSRecord = null;
	public static VSAMESDSDatasetRecord inCICSVsamESDSRecord = null;
	public static VSAMRRDSDatasetRecord inCICSVsamRRDSRecord = null;
	public static QSAMDatasetRecord inCICSQsamRecord = null;

	public static BatchVSAMDataset inBatchVsamDataset = null;
	public static CICSVSAMDataset inCicsVsamDataset = null;
	public static BatchQSAMDataset inBatchQsamDataset = null;
	public static CICSQSAMDataset inCicsQsamDataset = null;

	public static VSAMKSDSDatasetRecord outBatchVsamKSDSRecord = null;
	public static VSAMESDSDatasetRecord outBatchVsamESDSRecord = null;
	public static VSAMRRDSDatasetRecord outBatchVsamRRDSRecord = null;
	public static QSAMDatasetRecord outBatchQsamRecord = null;

	public static VSAMKSDSDatasetRecord outCICSVsamKSDSRecord = null;
	public static VSAMESDSDatasetRecord outCICSVsamESDSRecord = null;
	public static VSAMRRDSDatasetRecord outCICSVsamRRDSRecord = null;
	public static QSAMDatasetRecord outCICSQsamRecord = null;

	public static BatchVSAMDataset outBatchVsamDataset = null;
	public static CICSVSAMDataset outCicsVsamDataset = null;
	public static BatchQSAMDataset outBatchQsamDataset = null;
	public static CICSQSAMDataset outCicsQsamDataset = null;

	//general parameters
	public static String programName = "";
	public static String driverProgramName = "";
	public static String copyBookName = "";

	/**
	 * Must stay above datasetFactory, because static fields are initialized in textual order and
	 * the factory is read from this package.
	 */
	public static DatasetPackage datasetPackage = DatasetPackage.eINSTANCE;
	public static DatasetFactory datasetFactory = datasetPackage.getDatasetFactory();
	public static DatasetApplication datasetApplication = null;
	public static Dataset inDataset = null;
	public static Dataset outDataset = null;
	public static DatasetRecord inRecord = null;
	public static DatasetRecord outRecord = null;

	public static boolean compositeValid = false;
	
	public static final String INPUT_PREFIX = "IN-";
	public static final String OUTPUT_PREFIX = "OUT-";
	public static final String BATCH_INPUT_FILE = "SYSIN";
	public static final String BATCH_OUTPUT_FILE = "SYSOUT";
	public static final String CICS_INPUT_FILE = "INFILE";
	public static final String CICS_OUTPUT_FILE = "OUTFILE";
	
	public static boolean cicsApplication = false;
	public static boolean batchApplication = false;
	
	public static boolean inputOperation = false;
	public static boolean outputOperation = false;
	public static boolean inputOutputOperation = false;
	
	public static boolean inVSAMDataset = false;
	public static boolean inVSAMKSDSDataset = false;
	public static boolean inVSAMRRDSDataset = false;
	public static boolean inVSAMESDSDataset = false;
	public static boolean inQSAMDataset = false;
	
	public static boolean outVSAMDataset = false;
	public static boolean outVSAMKSDSDataset = false;
	public static boolean outVSAMRRDSDataset = false;
	public static boolean outVSAMESDSDataset = false;
	public static boolean outQSAMDataset = false;
	
	public static boolean inFixedRecord = false;
	public static boolean inAlternateRecordKey = false;
	
	public static boolean outFixedRecord = false;
	public static boolean outAlternateRecordKey = false;
	
	public static void createAndPopulateDatasetApplication(){
		// Must run before the datasets are attached below, since it builds the in and out dataset
		// objects that are then set on the application.
		initializeDatasetInfo();
		
		datasetApplication = datasetFactory.createDatasetApplication();
		
		// Set these application characteristics
		datasetApplication.setApplicationCategory(ApplicationCategory.BATCH_LITERAL);
		datasetApplication.setOperationCategory(DatasetOperationCategory.INPUTOUTPUT_LITERAL);
		
		// Use the current model to set default attributes for a VSAM KSDS Batch application 
		datasetApplication.setInDataset(inBatchVsamDataset);
		// Starts with batch VSAM KSDS input and batch QSAM output, even though the operation
		// category is input/output.
		datasetApplication.setOutDataset(outBatchQsamDataset);
	}

	public static void initializeDatasetInfo(){
		// Batch and CICS records are built as separate objects even when the prefix is the same,
		// so changing one does not change the other.
		inBatchVsamKSDSRecord = DatasetApplicationUtil.createVsamKSDSRecord(DatasetApplicationUtil.INPUT_PREFIX);
		inBatchVsamESDSRecord = DatasetApplicationUtil.createVsamESDSRecord(DatasetApplicationUtil.INPUT_PREFIX);
		inBatchVsamRRDSRecord = DatasetApplicationUtil.createVsamRRDSRecord(DatasetApplicationUtil.INPUT_PREFIX);
		inBatchQsamRecord = DatasetApplicationUtil.createQsamRecord(DatasetApplicationUtil.INPUT_PREFIX);

		outBatchVsamKSDSRecord = DatasetApplicationUtil.createVsamKSDSRecord(DatasetApplicationUtil.OUTPUT_PREFIX);
		outBatchVsamESDSRecord = DatasetApplicationUtil.createVsamESDSRecord(DatasetApplicationUtil.OUTPUT_PREFIX);
		outBatchVsamRRDSRecord = DatasetApplicationUtil.createVsamRRDSRecord(DatasetApplicationUtil.OUTPUT_PREFIX);
		outBatchQsamRecord = DatasetApplicationUtil.createQsamRecord(DatasetApplicationUtil.OUTPUT_PREFIX);

		inCICSVsamKSDSRecord = DatasetApplicationUtil.createVsamKSDSRecord(DatasetApplicationUtil.INPUT_PREFIX);
		inCICSVsamESDSRecord = DatasetApplicationUtil.createVsamESDSRecord(DatasetApplicationUtil.INPUT_PREFIX);
		inCICSVsamRRDSRecord = DatasetApplicationUtil.createVsamRRDSRecord(DatasetApplicationUtil.INPUT_PREFIX);
		inCICSQsamRecord = DatasetApplicationUtil.createQsamRecord(DatasetApplicationUtil.INPUT_PREFIX);

		outCICSVsamKSDSRecord = DatasetApplicationUtil.createVsamKSDSRecord(DatasetApplicationUtil.OUTPUT_PREFIX);
		outCICSVsamESDSRecord = DatasetApplicationUtil.createVsamESDSRecord(DatasetApplicationUtil.OUTPUT_PREFIX);
		outCICSVsamRRDSRecord = DatasetApplicationUtil.createVsamRRDSRecord(DatasetApplicationUtil.OUTPUT_PREFIX);
		outCICSQsamRecord = DatasetApplicationUtil.createQsamRecord(DatasetApplicationUtil.OUTPUT_PREFIX);
		
		inBatchVsamDataset = DatasetApplicationUtil.createBatchVsamDataset(DatasetApplicationUtil.INPUT_PREFIX);
		// A KSDS record is attached because createBatchVsamDataset fixes the organization to KSDS,
		// and the two must match.
		inBatchVsamDataset.setRecord(inBatchVsamKSDSRecord);
		
		inCicsVsamDataset = DatasetApplicationUtil.createCICSVsamDataset(DatasetApplicationUtil.INPUT_PREFIX);
		inCicsVsamDataset.setRecord(inCICSVsamKSDSRecord);
		
		inBatchQsamDataset= DatasetApplicationUtil.createBatchQSAMDataset(DatasetApplicationUtil.INPUT_PREFIX);
		inBatchQsamDataset.setRecord(inBatchQsamRecord);

		inCicsQsamDataset= DatasetApplicationUtil.createCICSQSAMDataset(DatasetApplicationUtil.INPUT_PREFIX);
		inCicsQsamDataset.setRecord(inCICSQsamRecord);

		outBatchVsamDataset = DatasetApplicationUtil.createBatchVsamDataset(DatasetApplicationUtil.OUTPUT_PREFIX);
		outBatchVsamDataset.setRecord(outBatchVsamKSDSRecord);
		
		outCicsVsamDataset = DatasetApplicationUtil.createCICSVsamDataset(DatasetApplicationUtil.OUTPUT_PREFIX);
		outCicsVsamDataset.setRecord(outCICSVsamKSDSRecord);
		
		outBatchQsamDataset= DatasetApplicationUtil.createBatchQSAMDataset(DatasetApplicationUtil.OUTPUT_PREFIX);
		outBatchQsamDataset.setRecord(outBatchQsamRecord);

		outCicsQsamDataset= DatasetApplicationUtil.createCICSQSAMDataset(DatasetApplicationUtil.OUTPUT_PREFIX);
		outCicsQsamDataset.setRecord(outCICSQsamRecord);
	}
	
	/**
	 * Create and populate the model information for a Batch QSAM file dataset including setting the batch file names
	 * and prefixing the variable names with an operation specific prefix.
	 * @param prefix  Common prefix string to use in constructing variable names
	 * @return  Populated BatchQSAMDataset.
	 */
	public static BatchQSAMDataset createBatchQSAMDataset(String prefix){
		BatchQSAMDataset qsamDataset = datasetFactory.createBatchQSAMDataset();
		qsamDataset.setDatasetCategory(DatasetCategory.QSAM_LITERAL);
		// Only an exact match with INPUT_PREFIX picks the input file name. Any other prefix gets
		// the output name, and a null prefix throws NullPointerException.
		if(prefix.equals(INPUT_PREFIX)){
			qsamDataset.setFileExternalName(BATCH_INPUT_FILE);
		}else{
			qsamDataset.setFileExternalName(BATCH_OUTPUT_FILE);
		}
		// Puts the prefix in front of the factory's default name, so "IN-" turns a default name N
		// into "IN-N". Running this again on the same object would add the prefix twice.
		qsamDataset.setFileInternalName(prefix + qsamDataset.getFileInternalName());
		qsamDataset.setFileStatusVariableName(prefix + qsamDataset.getFileStatusVariableName());
		
		return qsamDataset;
	}
	
	/**
	 * Create and populate the model information for a Batch VSAM file dataset including setting the batch file names,
	 * fixing the organization to KSDS, and prefixing the variable names with an operation specific prefix.
	 * @param prefix  Common prefix string to use in constructing variable names
	 * @return  Populated BatchVSAMDataset.
	 */
	public static BatchVSAMDataset createBatchVsamDataset(String prefix){
		BatchVSAMDataset vsamDataset = datasetFactory.createBatchVSAMDataset();
			vsamDataset.setDatasetCategory(DatasetCategory.VSAM_LITERAL);
			vsamDataset.setVSAMOrganizationCategory(VSAMOrganizationCategory.KSDS_LITERAL);
		
		if(prefix.equals(INPUT_PREFIX)){
			vsamDataset.setFileExternalName(BATCH_INPUT_FILE);
		}else{
			vsamDataset.setFileExternalName(BATCH_OUTPUT_FILE);
		}
		vsamDataset.setFileInternalName(prefix + vsamDataset.getFileInternalName());
		vsamDataset.setFileStatusVariableName(prefix + vsamDataset.getFileStatusVariableName());
		// The VSAM code variable gets the same prefix, so input and output datasets never share a
		// COBOL variable name.
		vsamDataset.setVSAMCodeVariableName(prefix + vsamDataset.getVSAMCodeVariableName());
		
		return vsamDataset;
	}
	
	/**
	 * Create and populate the model information for a CICS QSAM file dataset including setting the CICS file names
	 * and prefixing the variable names with an operation specific prefix.
	 * @param prefix  Common prefix string to use in constructing variable names
	 * @return  Populated CICSQSAMDataset.
	 */
	public static CICSQSAMDataset createCICSQSAMDataset(String prefix){
		CICSQSAMDataset qsamDataset = datasetFactory.createCICSQSAMDataset();
			qsamDataset.setDatasetCategory(DatasetCategory.QSAM_LITERAL);
		
		if(prefix.equals(INPUT_PREFIX)){
			qsamDataset.setFileExternalName(CICS_INPUT_FILE);
		}else{
			qsamDataset.setFileExternalName(CICS_OUTPUT_FILE);
		}
		qsamDataset.setFileInternalName(prefix + qsamDataset.getFileInternalName());
		qsamDataset.setFileStatusVariableName(prefix + qsamDataset.getFileStatusVariableName());
		
		return qsamDataset;
	}
	
	/**
	 * Create and populate the model information for a CICS VSAM file dataset including setting the CICS file names,
	 * fixing the organization to KSDS, and prefixing the variable names with an operation specific prefix.
	 * @param prefix  Common prefix string to use in constructing variable names
	 * @return  Populated CICSVSAMDataset.
	 */
	public static CICSVSAMDataset createCICSVsamDataset(String prefix){
		CICSVSAMDataset vsamDataset = datasetFactory.createCICSVSAMDataset();
			vsamDataset.setDatasetCategory(DatasetCategory.VSAM_LITERAL);
			vsamDataset.setVSAMOrganizationCategory(VSAMOrganizationCategory.KSDS_LITERAL);
		
		if(prefix.equals(INPUT_PREFIX)){
			vsamDataset.setFileExternalName(CICS_INPUT_FILE);
		}else{
			vsamDataset.setFileExternalName(CICS_OUTPUT_FILE);
		}
		vsamDataset.setFileInternalName(prefix + vsamDataset.getFileInternalName());
		vsamDataset.setFileStatusVariableName(prefix + vsamDataset.getFileStatusVariableName());
		vsamDataset.setVSAMCodeVariableName(prefix + vsamDataset.getVSAMCodeVariableName());
		
		return vsamDataset;
	}
	
	/**
	 * Create and populate the model information for a VSAM KSDS file record including prefixing the variable names with 
	 * an operation specific prefix and fixing the record format to fixed and initializing the record key length.
	 * @param prefix  Common prefix string to use in constructing variable names
	 * @return  Populated VSAMKSDSDatasetRecord.
	 */
	public static VSAMKSDSDatasetRecord createVsamKSDSRecord(String prefix){
		VSAMKSDSDatasetRecord vsamKSDSRecord = datasetFactory.createVSAMKSDSDatasetRecord();
			vsamKSDSRecord.setRecordVariableName(prefix + vsamKSDSRecord.getRecordVariableName());
			vsamKSDSRecord.setRecordLengthVariableName(prefix + vsamKSDSRecord.getRecordLengthVariableName());
			// The alternate key is turned off, but its name and length are still given prefixed
			// defaults so they are ready if it is turned on later.
			vsamKSDSRecord.setAlternateRecordKeyCategory(YesNoCategory.NO_LITERAL);
			vsamKSDSRecord.setAlternateRecordKeyVariableName(prefix + vsamKSDSRecord.getAlternateRecordKeyVariableName());
			vsamKSDSRecord.setRecordFormatCategory(RecordFormatCategory.FIXED_LITERAL);
			vsamKSDSRecord.setRecordKeyVariableName(prefix + vsamKSDSRecord.getRecordKeyVariableName());
			// Every record kind starts with the same sizes: at most 80 and at least 1. KSDS also
			// gets a record key length of 8 and an alternate key length of 8.
			vsamKSDSRecord.setMaxRecordSize(80);
			vsamKSDSRecord.setMinRecordSize(1);
			vsamKSDSRecord.setRecordKeyLength(8);
			vsamKSDSRecord.setAlternateRecordKeyLength(8);
		
		return vsamKSDSRecord;
	}
	
	/**
	 * Create and populate the model information for a VSAM ESDS file record including prefixing the variable names with 
	 * an operation specific prefix and fixing the record format to fixed.
	 * @param prefix  Common prefix string to use in constructing variable names
	 * @return  Populated VSAMESDSDatasetRecord.
	 */
	public static VSAMESDSDatasetRecord createVsamESDSRecord(String prefix){
		VSAMESDSDatasetRecord vsamESDSRecord = datasetFactory.createVSAMESDSDatasetRecord();
			vsamESDSRecord.setRecordVariableName(prefix + vsamESDSRecord.getRecordVariableName());
			vsamESDSRecord.setRecordLengthVariableName(prefix + vsamESDSRecord.getRecordLengthVariableName());
			vsamESDSRecord.setRecordFormatCategory(RecordFormatCategory.FIXED_LITERAL);
			vsamESDSRecord.setRecordKeyVariableName(prefix + vsamESDSRecord.getRecordKeyVariableName());
			vsamESDSRecord.setMaxRecordSize(80);
			vsamESDSRecord.setMinRecordSize(1);
		
		return vsamESDSRecord;
	}
	
	/**
	 * Create and populate the model information for a VSAM RRDS file record including prefixing the variable names with 
	 * an operation specific prefix and fixing the record format to fixed.
	 * @param prefix  Common prefix string to use in constructing variable names
	 * @return  Populated VSAMRRDSDatasetRecord.
	 */
	public static VSAMRRDSDatasetRecord createVsamRRDSRecord(String prefix){
		VSAMRRDSDatasetRecord vsamRRDSRecord = datasetFactory.createVSAMRRDSDatasetRecord();
			vsamRRDSRecord.setRecordVariableName(prefix + vsamRRDSRecord.getRecordVariableName());
			vsamRRDSRecord.setRecordLengthVariableName(prefix + vsamRRDSRecord.getRecordLengthVariableName());
			vsamRRDSRecord.setRecordFormatCategory(RecordFormatCategory.FIXED_LITERAL);
			vsamRRDSRecord.setRecordKeyVariableName(prefix + vsamRRDSRecord.getRecordKeyVariableName());
			vsamRRDSRecord.setMaxRecordSize(80);
			vsamRRDSRecord.setMinRecordSize(1);
		
		return vsamRRDSRecord;
	}
	
	/**
	 * Create and populate the model information for a QSAM file record including prefixing the variable names with 
	 * an operation specific prefix and fixing the record format to fixed.
	 * @param prefix  Common prefix string to use in constructing variable names
	 * @return  Populated QSAMDatasetRecord.
	 */
	public static QSAMDatasetRecord createQsamRecord(String prefix){
		QSAMDatasetRecord qsamRecord = datasetFactory.createQSAMDatasetRecord();
			qsamRecord.setRecordVariableName(prefix + qsamRecord.getRecordVariableName());
			qsamRecord.setRecordLengthVariableName(prefix + qsamRecord.getRecordLengthVariableName());
			qsamRecord.setRecordFormatCategory(RecordFormatCategory.FIXED_LITERAL);
			qsamRecord.setMaxRecordSize(80);
			qsamRecord.setMinRecordSize(1);
		
		return qsamRecord;
	}
	
	/**
	 * Analyze the passed COBOL variable name to ensure that the name contains only allowable characters and is
	 * not too long.
	 * @param variableName  Name of the COBOL variable to be verified 
	 * @return boolean		Whether or not the passed name is a valid COBOL variable name.
	 * 								<code>true</code> indicates that the name is valid, and
	 * 								<code>false</code> indicates the name is not valid. 
	 */
	public static boolean isValidCOBOLVariableName(String variableName){
		// Ensure that the value satisfies all our needs
		String tempVariableName = variableName.trim();

		// The length is taken after trimming, so leading and trailing blanks are neither checked
		// nor counted. A null name throws NullPointerException.
		int variableNameLength = tempVariableName.length();
		// Allows 1 to 30 characters from letters, digits and hyphen, with at least one letter. For
		// example "A-1" passes and "123" fails.
		boolean validVariableName = isValidName(tempVariableName,"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-",1,30,true);
		
		if(validVariableName){
			char[] characters = tempVariableName.toCharArray();
			// Indexing here is in bounds only because isValidName has already required a length of
			// at least 1. A name that starts or ends with a hyphen, such as "-A" or "A-", is
			// rejected.
			if(characters[0] == '-' || characters[variableNameLength-1] == '-'){
				validVariableName = false;
			}
		}
		
		return validVariableName;
	}
	
	/**
	 * Analyze the passed COBOL variable name to ensure that the name is not a duplicate in the passed
	 * hash table of variable names.
	 * @param variableTable  Name of the hash table of already used variable names
	 * @param variableName  Name of the COBOL variable to be verified 
	 * @return boolean		Whether or not the passed name is a duplicate.
	 * 								<code>true</code> indicates that the name is a duplicate, and
	 * 								<code>false</code> indicates the name is not a duplicate. 
	 */
	public static boolean isDuplicateCOBOLVariableName(HashSet<String> variableTable,String variableName){
		// Ensure that the value is not a duplicate
		boolean duplicateVariableName = false;
		// Null or blank names are never reported as duplicates and are never added to the table.
		if(variableName != null){
			String tempVariableName = variableName.trim();
			if(tempVariableName.length() > 0){
				// The check also records the name. The first call with a name returns false and
				// stores it, and any later call with the same trimmed, case-sensitive name returns
				// true.
				if(variableTable.contains(tempVariableName)){
					duplicateVariableName = true;
				}else{
					variableTable.add(tempVariableName);
				}
			}
		}
		
		return duplicateVariableName;
	}

	/**
	 * Analyze the passed CICS file or dataset name to ensure that the name contains only allowable characters and is
	 * not too long.
	 * @param variableName  Name of the CICS file or dataset name to be verified 
	 * @return boolean		Whether or not the passed name is a valid CICS file or dataset name.
	 * 								<code>true</code> indicates that the name is valid, and
	 * 								<code>false</code> indicates the name is not valid. 
	 */
	public static boolean isValidCICSFileName(String variableName){
		// Ensure that the value satisfies all our needs
		String tempVariableName = variableName.trim();

		// Allows 1 to 8 characters and does not require a letter, so "12345678" passes. A hyphen
		// is rejected here, unlike in COBOL names.
		boolean validVariableName = isValidName(tempVariableName,"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789$@#",1,8,false);
		
		return validVariableName;
	}
	
	/**
	 * Analyze the passed name to ensure that the name contains only allowable values and is
	 * not too long or short.
	 * @param variableName  Name to be verified 
	 * @param validCharacters  complete set of allowable characters
	 * @param minLength  minimum allowable length 
	 * @param maxLength  maximum allowable length 
	 * @param mustContainAlphabeticCharacters  if <code>true</code> indicates that the name must contain at
	 *                                            least one alphabetic character
	 * @return boolean		Whether or not the passed name is valid.
	 * 								<code>true</code> indicates that the name is valid, and
	 * 								<code>false</code> indicates the name is not valid. 
	 */
	public static boolean isValidName(String variableName,String validCharacters,int minLength,int maxLength,boolean mustContainAlphabeticCharacters){
		// Ensure that the value satisfies all our needs
		boolean validName = true;
		int variableNameLength = variableName.length();
		
		// The length is checked before any character is read. An empty string fails whenever
		// minLength is at least 1.
		if(variableNameLength >= minLength && variableNameLength <= maxLength){
			boolean containsAlphabeticCharacter = false;
			String alphabeticCharacters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
			char[] characters = variableName.toCharArray();
			
			// The loop stops at the first character that is not allowed.
			for(int i=0;i<variableNameLength && validName;i++){
				if(validCharacters.indexOf(characters[i]) < 0){
					validName = false;
				}else if(mustContainAlphabeticCharacters && !containsAlphabeticCharacter){
					if(alphabeticCharacters.indexOf(characters[i]) >= 0 ){
						containsAlphabeticCharacter = true;
					}
				}
			}
			// A name made only of allowed non-letters, such as "123", fails when a letter is
			// required.
			if(validName && mustContainAlphabeticCharacters && !containsAlphabeticCharacter){
				validName = false;
			}
		}else{
			validName = false;
		}		

		return validName;
	}
	
	/**
	 * Analyze the passed string to ensure that it is an integer within the allowable range.
	 * @param variableName  Value to be verified 
	 * @param minValue  Minimum allowable numeric value 
	 * @param maxValue  Maximum allowable numeric value 
	 * @return boolean		Whether or not the passed value is valid.
	 * 								<code>true</code> indicates that the value is valid, and
	 * 								<code>false</code> indicates the value is not valid. 
	 */
	public static boolean isValidValue(String variableName,int minValue,int maxValue){
		// Ensure that the value satisfies all our needs
		boolean validValue = true;
		int value = 0;
		
		try{
			// The string is not trimmed, so " 12" fails. Null, empty and non-numeric input, and
			// values outside the int range, all raise NumberFormatException and give false.
			value = Integer.parseInt(variableName);
		}catch(NumberFormatException nfe){
			validValue = false;
		}
		
		// Both bounds are inclusive. With minValue 1 and maxValue 80, "1" and "80" pass and "0"
		// and "81" fail.
		if(validValue && (value < minValue || value > maxValue)){
			validValue = false;
		}
		
		return validValue;
	}
}
