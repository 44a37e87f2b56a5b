/*
 * Holds the details of one version of a precanned schema (its file, name, descriptions, target
 * folder and extra files) and checks or prepares a message set for it. The owning PrecannedSchema
 * must be set through setPrecannedSchema before checkWireFormat, checkDomainFound,
 * createWireFormat or isDFDL is called, because each of them dereferences it. Each of the three
 * message-set methods starts the same way: it scans every parser in the MRParserExtensions
 * registry and keeps those with a restriction whose id equals this schema's id. The two check
 * methods return a localized message that describes a problem, or null. createWireFormat adds the
 * XML, CWF or TDS physical formats that the restrictions call for, reports each one, and then
 * saves the message set.
 */
package com.ibm.etools.msg.importer.precannedXsd;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.msgmodel.utilities.IMSGUtilitiesNLConstants;
import com.ibm.etools.msg.msgmodel.utilities.MRParser;
import com.ibm.etools.msg.msgmodel.utilities.MRParserExtensions;
import com.ibm.etools.msg.msgmodel.utilities.PrecannedSchemaRestriction;
import com.ibm.etools.msg.msgmodel.utilities.WireFormatRestriction;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;

public class PrecannedSchemaVersion {

	private File file;
	private String shortDescription;
	private String documentation;
	private String name;
	private boolean isMessageSet = false;
	/**
	 * Owning schema, whose id selects the matching parser restrictions; it stays null until
	 * setPrecannedSchema is called.
	 */
	private PrecannedSchema precannedSchema;
	private String targetFolder;
	private boolean isDFDL = false;
	/**
	 * Starts empty and is never replaced, so callers add entries through the list that
	 * getAdditionalFiles returns.
	 */
	private List<AdditionalFile> additionalFileList = new ArrayList<AdditionalFile>();

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the documentation
	 */
	public String getDocumentation() {
		return documentation;
	}

	/**
	 * @param documentation the documentation to set
	 */
	public void setDocumentation(String documentation) {
		this.documentation = documentation;
	}

	/**
	 * @return the file
	 */
	public File getFile() {
		return file;
	}

	/**
	 * @param file the file to set
	 */
	public void setFile(File file) {
		this.file = file;
	}

	/**
	 * @return the shortDescription
	 */
	public String getShortDescription() {
		return shortDescription;
	}

	/**
	 * @param shortDescription the shortDescription to set
	 */
	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	/**
	 * @return the additionalFileList
	 */
	public List<AdditionalFile> getAdditionalFiles() {
		// Returns the field itself rather than a copy, so changes made by the caller are seen by
		// this object.
		return additionalFileList;
	}
	
	public void setPrecannedSchema(PrecannedSchema precannedSchema) {
		this.precannedSchema = precannedSchema;
	}

	/**
	 * Returns the message for the first restriction that the message set fails, or null if every
	 * restriction passes or no parser matches. Unlike createWireFormat, it does not filter parsers
	 * by the message set's supported domains.
	 */
	public String checkWireFormat(MRMessageSetHelper modelHelper) {
		List <MRParser> mrParserList = new ArrayList <MRParser> ();
		List <MRParser> parserList = MRParserExtensions.getInstance().getAllMRParsers();
		for (int i = 0; i < parserList.size(); i++) {
			MRParser mrParser = parserList.get(i);
			for (int j = 0; j < mrParser.getPrecannedSchemaRestrictions().size(); j++) {
				if (precannedSchema.getId().equals(mrParser.getPrecannedSchemaRestrictions().get(j).getId())) {
					mrParserList.add(mrParser);
				}
			}
		}
		
		// check within mrParserList that the message set satisfies each wire format restriction
		for (int i = 0; i < mrParserList.size(); i++) {
			MRParser mrParser = mrParserList.get(i);
			for (int j = 0; j < mrParser.getPrecannedSchemaRestrictions().size(); j++) {
				// The id is matched again here because a parser can hold restrictions for other
				// schemas, and only the restrictions for this schema are checked.
				if (precannedSchema.getId().equals(mrParser.getPrecannedSchemaRestrictions().get(j).getId())) {
					for (int k = 0; k < mrParser.getPrecannedSchemaRestrictions().get(j).getWireFormatRestrictions().size(); k++) {
						WireFormatRestriction wireFormatRestriction = mrParser.getPrecannedSchemaRestrictions().get(j).getWireFormatRestrictions().get(k);
						// A prefix match is used because a restriction type can carry extra text
						// after the format name, as the TDS version handling in createWireFormat
						// shows.
						if (wireFormatRestriction.getType().startsWith(WireFormatRestriction.XML)) {
							MSGMessageSetHelper msgModelHelper = new MSGMessageSetHelper(modelHelper);
							List <MRMessageSetRep> mrxmlList = msgModelHelper.getMRXMLMessageSetRep();
							boolean hasNoMRXMLWireFormat = mrxmlList.isEmpty();
							// For XML, namespace support is checked before any format name. A
							// message set without namespace support fails even if it has XML
							// formats, and the message is more specific when it also has no XML
							// format at all.
							boolean hasNoNamespaceWireFormat = msgModelHelper.isNamespaceEnabled() ? false : true;
							
							if (hasNoMRXMLWireFormat && hasNoNamespaceWireFormat) {
								String [] args = {};
								return NLS.bind(PrecannedXSDDefinitionConstants._UI_WIZARD_IMPORTER_MSET_HAS_NO_XMLWIRE_FORMATS_AND_NAMESPACE_SUPPORT, args);
								
							} else if (hasNoNamespaceWireFormat) {
								String [] args = {};
								return NLS.bind(PrecannedXSDDefinitionConstants._UI_WIZARD_IMPORTER_MSET_HAS_NO_NAMESPACE_SUPPORT, args);
							}
							
							boolean valid = false;
							
							// A named restriction needs an XML format with exactly that name; for
							// example, restriction "XML1" against a set holding only "XML2" fails.
							// An unnamed or empty-named restriction accepts any XML format.
							if (wireFormatRestriction.getName() != null && wireFormatRestriction.getName().length() > 0) {
								for (int l = 0; l < mrxmlList.size(); l++) {
									MRMessageSetRep mrXmlRep = mrxmlList.get(l);
									if (wireFormatRestriction.getName().equals(mrXmlRep.getName())) {
										valid = true;
										break;
									}
								}
							} else {
								valid = mrxmlList.isEmpty() == false;
							}
							
							if (!valid) {
								// The message arguments are the parser domain, the format type,
								// and either the required name or the "any" placeholder when the
								// restriction has no name.
								String [] args = {mrParser.getDomain(), WireFormatRestriction.XML, (wireFormatRestriction.getName() != null && wireFormatRestriction.getName().length() > 0 ? wireFormatRestriction.getName() : PrecannedXSDDefinitionConstants._UI_WIZARD_IMPORTER_MSET_ANY)};
								return NLS.bind(PrecannedXSDDefinitionConstants._UI_WIZARD_IMPORTER_MSET_HAS_NO_FORMAT, args);
							}
							
						} else if (wireFormatRestriction.getType().startsWith(WireFormatRestriction.CWF)) {
							// Same name-or-any rule as the XML branch, applied to the CWF formats,
							// with no namespace check.
							boolean valid = false;
							MSGMessageSetHelper msgModelHelper = new MSGMessageSetHelper(modelHelper);
							List <MRMessageSetRep> mrcwfList = msgModelHelper.getMRCWFMessageSetRep();
							
							if (wireFormatRestriction.getName() != null && wireFormatRestriction.getName().length() > 0) {
								for (int l = 0; l < mrcwfList.size(); l++) {
									MRMessageSetRep mrCWFRep = mrcwfList.get(l);
									if (wireFormatRestriction.getName().equals(mrCWFRep.getName())) {
										valid = true;
										break;
									}
								}
							} else {
								valid = mrcwfList.isEmpty() == false;
							}
							
							if (!valid) {
								String [] args = {mrParser.getDomain(), WireFormatRestriction.CWF, (wireFormatRestriction.getName() != null && wireFormatRestriction.getName().length() > 0 ? wireFormatRestriction.getName() : PrecannedXSDDefinitionConstants._UI_WIZARD_IMPORTER_MSET_ANY)};
								return NLS.bind(PrecannedXSDDefinitionConstants._UI_WIZARD_IMPORTER_MSET_HAS_NO_FORMAT, args);
							}
							
						} else if (wireFormatRestriction.getType().startsWith(WireFormatRestriction.TDS)) {
							// Same name-or-any rule, applied to the TDS formats.
							boolean valid = false;
							MSGMessageSetHelper msgModelHelper = new MSGMessageSetHelper(modelHelper);
							List <MRMessageSetRep> mrtdsList = msgModelHelper.getMRTDSMessageSetRep();
							
							if (wireFormatRestriction.getName() != null && wireFormatRestriction.getName().length() > 0) {
								for (int l = 0; l < mrtdsList.size(); l++) {
									MRMessageSetRep mrTDSRep = mrtdsList.get(l);
									if (wireFormatRestriction.getName().equals(mrTDSRep.getName())) {
										valid = true;
										break;
									}
								}
							} else {
								valid = mrtdsList.isEmpty() == false;
							}
							
							if (!valid) {
								String [] args = {mrParser.getDomain(), WireFormatRestriction.TDS, (wireFormatRestriction.getName() != null && wireFormatRestriction.getName().length() > 0 ? wireFormatRestriction.getName() : PrecannedXSDDefinitionConstants._UI_WIZARD_IMPORTER_MSET_ANY)};
								return NLS.bind(PrecannedXSDDefinitionConstants._UI_WIZARD_IMPORTER_MSET_HAS_NO_FORMAT, args);
							}
							
						}
					}
				}
			}
		}

		// Reached only when no restriction returned a failure message.
		return null;
	}

	/**
	 * Builds a message naming the domains of all parsers that have a
	 * restriction for this schema.
	 * 
	 * @param modelHelper
	 * @return message string, or null if no parser has a restriction for this schema
	 */
	public String checkDomainFound(MRMessageSetHelper modelHelper) {

		String unsupportedDomainsFoundSoFar = "";
		
		// populate mrParserList with the parsers that have a restriction for this schema
		List <MRParser> mrParserList = new ArrayList <MRParser> ();
		List <MRParser> parserList = MRParserExtensions.getInstance().getAllMRParsers();
		for (int i = 0; i < parserList.size(); i++) {
			MRParser mrParser = parserList.get(i);
			for (int j = 0; j < mrParser.getPrecannedSchemaRestrictions().size(); j++) {
				if (precannedSchema.getId().equals(mrParser.getPrecannedSchemaRestrictions().get(j).getId())) {
					mrParserList.add(mrParser);
				}
			}
		}
		
		for (int i = 0; i < mrParserList.size(); i++) {
			MRParser mrParser = mrParserList.get(i);
			unsupportedDomainsFoundSoFar += mrParser.getDomain() + ",";
		}
				
		// The string is non-empty only when at least one parser matched, because every matched
		// parser adds at least a comma.
		if (unsupportedDomainsFoundSoFar.length() > 0) {
			// Drops the trailing comma left by the last appended domain.
			String [] args = {unsupportedDomainsFoundSoFar.substring(0, unsupportedDomainsFoundSoFar.length() -1)};
			return NLS.bind(PrecannedXSDDefinitionConstants._UI_WIZARD_IMPORTER_MSET_HAS_NO_DOMAIN, args);		
		}
		
		
		return null;
	}

	/**
	 * Create wireFormat
	 * 
	 * @param modelHelper
	 * @param report
	 * @param monitor
	 * @throws Exception
	 */
	public void createWireFormat(MRMessageSetHelper modelHelper, IMSGReport report, IProgressMonitor monitor) throws Exception {
		// A single helper wraps the set for every addition, so the final save covers all the
		// formats added here.
		MSGMessageSetHelper msgModelHelper = new MSGMessageSetHelper(modelHelper);
		
		
		// populate mrParserList with the parsers that have a restriction for this schema
		List <MRParser> mrParserList = new ArrayList <MRParser> ();
		List <MRParser> parserList = MRParserExtensions.getInstance().getAllMRParsers();
		for (int i = 0; i < parserList.size(); i++) {
			MRParser mrParser = parserList.get(i);
			for (int j = 0; j < mrParser.getPrecannedSchemaRestrictions().size(); j++) {
				if (precannedSchema.getId().equals(mrParser.getPrecannedSchemaRestrictions().get(j).getId())) {
					mrParserList.add(mrParser);
				}
			}
		}
		
		// create wire format based on wire format restrictions
		for (int i = 0; i < mrParserList.size(); i++) {
			MRParser mrParser = mrParserList.get(i);
			// Parsers whose domain the message set does not support are skipped, so their
			// restrictions add no formats.
			if (modelHelper.getSupportedMessageDomains().contains(mrParser.getDomain())) {
				for (int j = 0; j < mrParser.getPrecannedSchemaRestrictions().size(); j++) {
					if (precannedSchema.getId().equals(mrParser.getPrecannedSchemaRestrictions().get(j).getId())) {
						for (int k = 0; k < mrParser.getPrecannedSchemaRestrictions().get(j).getWireFormatRestrictions().size(); k++) {
							WireFormatRestriction wireFormatRestriction = mrParser.getPrecannedSchemaRestrictions().get(j).getWireFormatRestrictions().get(k);
							if (wireFormatRestriction.getType().startsWith(WireFormatRestriction.XML)) {
								// An unnamed restriction gets the default XML format name with "1"
								// appended.
								String name = wireFormatRestriction.getName() != null && wireFormatRestriction.getName().length() != 0 ?
									wireFormatRestriction.getName(): IMSGUtilitiesNLConstants.DEFAULT_XMLWF_NAME + "1";
								msgModelHelper.addMRXMLMessageSetRep(name);
								report.addInfo(IGenMsgDefinitionConstants.PHYSICAL_FORMAT_CREATED, new String[] { WireFormatRestriction.XML, name });

							} else if (wireFormatRestriction.getType().startsWith(WireFormatRestriction.CWF)) {
								// An unnamed restriction gets the default CWF format name with "1"
								// appended.
								String name = wireFormatRestriction.getName() != null && wireFormatRestriction.getName().length() != 0 ?
										wireFormatRestriction.getName(): IMSGUtilitiesNLConstants.DEFAULT_CWF_NAME + "1";
								msgModelHelper.addMRCWFMessageSetRep(name);
								report.addInfo(IGenMsgDefinitionConstants.PHYSICAL_FORMAT_CREATED, new String[] { WireFormatRestriction.CWF, name });

							} else if (wireFormatRestriction.getType().startsWith(WireFormatRestriction.TDS)) {
								// An unnamed restriction gets the default TDS format name with "1"
								// appended.
								String name = wireFormatRestriction.getName() != null && wireFormatRestriction.getName().length() != 0 ?
										wireFormatRestriction.getName(): IMSGUtilitiesNLConstants.DEFAULT_TDS_NAME + "1";
								// the restriction type can carry a TDS version after ':'
								// default version is "Unknown", but if found use it
								String version = wireFormatRestriction.getType().indexOf(":") == -1 ? "Unknown" : wireFormatRestriction.getType().substring(wireFormatRestriction.getType().indexOf(":")+1);
								msgModelHelper.addMRTDSMessageSetRep(name, version);
								report.addInfo(IGenMsgDefinitionConstants.PHYSICAL_FORMAT_CREATED, new String[] { WireFormatRestriction.TDS, name });
							}
						}
					}
				}
			}
		}
		
		// Saves once, after every parser and restriction has been processed, using the caller's
		// monitor for progress.
		msgModelHelper.saveMessageSet(monitor);
	}

	/**
	 * @return the isMessageSet
	 */
	public boolean isMessageSet() {
		return isMessageSet;
	}

	/**
	 * @param isMessageSet the isMessageSet to set
	 */
	public void setIsMessageSet(boolean isMessageSet) {
		this.isMessageSet = isMessageSet;
	}
	
	public void setTargetFolder(String targetFolder) {
		this.targetFolder = targetFolder;
	}

	public String getTargetFolder() {
		return this.targetFolder;
	}

	public boolean isDFDL() {
		// Reads the flag from the owning schema, so it throws if setPrecannedSchema has not been
		// called.
		return precannedSchema.isDFDL();
	}
	
}
