/*
 * Keeps the list of flow component attributes for one COBOL program and turns each message
 * attribute into COBOL copybook source. createAttr is the entry point. A message is checked
 * against those already recorded, first by copybook path and then by name, using a recursive walk
 * of their XSD structures, and only a new or differing structure gets a copybook. RootMiner
 * produces the copybook text, which is stored in the copy member table taken from the
 * generated-files object and is also written to disk through GenerationFile when internal
 * copybooks are off. The message table ties each message name to its copybook path, and
 * getCopyBookNameForMessage reads that path back.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.sfm.cia.generator.message.RootMiner;
import com.ibm.etools.sfm.cia.generator.util.CiaPluginUtil;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaGeneratedFiles;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.internal.impl.MessageImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class CobolFlowComponentList {

	private static  final String copyright =
		"Licensed Materials - Property of Example Corp 5655-F25 5639-L40 AIMCSFM00 5724T07(C) Copyright Example Corp. 2000, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Attributes in insertion order, unique by attribute value, because
	 * updateComponentAttributeList drops any earlier entry with the same value before appending.
	 */
	private  Vector<CobolFlowComponentAttribute> componentAttributes = null;
	/**
	 * Maps message name to the copybook path chosen for it; created lazily by getMsgTable.
	 */
	private  Hashtable msgTable = null;
	private String programName;
	/**
	 * Maps copybook file name (name plus extension, as built by getCopybookName) to its source
	 * text. It is fetched lazily from the generated-files object, so setGeneratedFiles must run
	 * before the first copybook is created.
	 */
	private Hashtable copyMemberTable = null;
	private boolean internalCopybooks = true; // when false, external copybooks
												// will be generated
	protected static final String MESSAGE_LABEL = "Message";
	/**
	 * Holds the text of the last error built before an exception is thrown.
	 */
	private String errorMsg = "";
	private CiaGeneratedFiles generatedFiles;
	/**
	 * Collects the generation errors reported by every RootMiner run, for the caller to read after
	 * generation.
	 */
	protected Vector<IStatus> messageGenerationErrors = new Vector<IStatus>();
	/**
	 * One miner per element name, filled only while keepMessageMinerNodes is on; a later element
	 * with the same name replaces the earlier entry.
	 */
	private Hashtable<String, RootMiner> messageMinerNodeTable = null;
	private boolean keepMessageMinerNodes = false;

	public CobolFlowComponentList(String programName) {
		super();
		componentAttributes = new Vector<CobolFlowComponentAttribute>();
		this.programName = programName;
	}

	/**
	 * Looks the attribute up by value only, and the label is not used. A null parms or an unknown
	 * value leaves the list unchanged. A found attribute is re-added, which moves it to the end of
	 * the list.
	 */
	public  void addParmsToAttr(String label, String value, Vector parms) {
		if (parms == null) {
			return;
		}
		CobolFlowComponentAttribute attribute = getAttributeFromList(value);
		if (attribute != null) {
			attribute.setAttributeParms(parms);
			updateComponentAttributeList(attribute);
		}
	}

	/**
	 * Same lookup and re-adding as addParmsToAttr, setting the type instead; a null type changes
	 * nothing.
	 */
	public  void addTypeToAttr(String label, String value, String type) {
		if (type == null) {
			return;
		}
		CobolFlowComponentAttribute attribute = getAttributeFromList(value);
		if (attribute != null) {
			attribute.setAttributeType(type);
			updateComponentAttributeList(attribute);
		}
	}

	/**
	 * Same lookup and re-adding as addParmsToAttr, setting the transaction ID; a null ID changes
	 * nothing.
	 */
	public  void addTransIDToAttr(String label, String value, String transID) {
		if (transID == null) {
			return;
		}
		CobolFlowComponentAttribute attribute = getAttributeFromList(value);
		if (attribute != null) {
			attribute.setAttributeTransID(transID);
			updateComponentAttributeList(attribute);
		}
	}

	/**
	 * Non-message labels are simply added, or replace the entry with the same value. For the
	 * Message label a new copybook is created unless an existing one can be reused. In the reuse
	 * cases the method returns early and the new attribute is not added to the list.
	 */
	public  void createAttr(
		String label,
		String value,
		String absPath,
		EObjectImpl objImpl,
		int genMsgType) throws CiaCobolGenerationException {
		CobolFlowComponentAttribute attribute =
			new CobolFlowComponentAttribute(label, value, absPath, objImpl);
		if (label.equals(MESSAGE_LABEL)) {
			// Hashtable.contains tests values, not keys, so this asks whether any recorded message
			// already uses this copybook path.
			if (getMsgTable().contains(absPath)) {
				// Their is a msg for this abs path,
				// compare the structures
				if (isMessageSameStructure(
					value,
					absPath,
					objImpl,
					genMsgType)) {
					return;
				} 
				// not same structure, make global msgName
				// search for this msgName
				Object existingAbsPath = getMsgTable().get(value);
				if (existingAbsPath != null) {
					// Same name and same path but a different structure cannot be resolved by
					// renaming, so generation stops.
					if (existingAbsPath.equals(absPath)) {
						// internal program error: This should never happen
						errorMsg =
							CiaCommonPlugin.getString(
								"CIA_COBOL_MSG_GEN_003", new Object[] {value });
						Status status =
							new Status(
								IStatus.ERROR,
								CiaCommonPlugin
									.getDefault()
									.getBundle()
									.getSymbolicName(),
								0,
								errorMsg,
								null);
						throw new CiaCobolGenerationException(status);
					} 
					// their is a message with this name , but different abs
					// path,
					// compare the structures
					if (isMessageSameStructure(
						value,
						(String) existingAbsPath,
						objImpl,
						genMsgType)) {
						return;
					} 
					// not same structure,user error
					errorMsg =
						CiaCommonPlugin.getString(
							"CIA_COBOL_MSG_GEN_003", new Object[] { value });
					Status status =
						new Status(
							IStatus.ERROR,
							CiaCommonPlugin
								.getDefault()
								.getBundle()
								.getSymbolicName(),
							0,
							errorMsg,
							null);
					throw new CiaCobolGenerationException(status);
				} else {
					// The name is not yet recorded, so the message gets a fresh copybook path. For
					// example, .../CUSTOMERMSG.cpy becomes .../CUSTOM01.cpy, and the attribute's
					// file name is updated to match.
					absPath = makeAbsPathUnique(absPath,attribute);
				} 
			} 
			// add it to messages in list
			createCopybook(objImpl, absPath, genMsgType);
			// Stores the generation type as text, the form isMessageSameStructure compares against
			// later.
			attribute.setAttributeType(String.valueOf(genMsgType));
			// Records the possibly renamed path under the message name, replacing any earlier path
			// for that name.
			getMsgTable().put(value, absPath);

		} 
		// add it to attributes in list
		updateComponentAttributeList(attribute);
	}
	
	/**
	 * Builds a member name from the first six characters of the file name plus an index,
	 * zero-padded to two digits below 10, and takes the first name not yet in the copy member
	 * table. Example: CUSTOMERMSG.cpy tries CUSTOM01.cpy, then CUSTOM02.cpy if that key exists.
	 * Index 10 gives CUSTOM10.cpy, and the name grows past eight characters only after 99.
	 */
	private String makeAbsPathUnique(String absPath, CobolFlowComponentAttribute attribute){
		// Dupe message names but not structure, modify to
		// to make it unique
		IPath tempPath = new Path(absPath);
		
		String nameAndExt = tempPath.lastSegment();
		String copyMemberName = nameAndExt;
		
		// Only the last dot counts, so a.b.cpy keeps a.b as the name and .cpy as the extension.
		int extensionLoc = nameAndExt.lastIndexOf(".");
		String extension = "";
		if (extensionLoc > -1) {
			copyMemberName = nameAndExt.substring(0, extensionLoc);
			extension = nameAndExt.substring(extensionLoc);
		}
		
		// the base name is cut to 6 letters before the two-digit index is added
		String originalName = copyMemberName;
		int index = 1;
		do {
			copyMemberName = originalName;
			if (copyMemberName.length() > 6) {
				copyMemberName = copyMemberName.substring(0, 6);
			}
			if (index < 10) {
				copyMemberName = copyMemberName + "0" + index;
			} else {
				copyMemberName = copyMemberName + index;
			}
			index++;
		}while (copyMemberTable.get(copyMemberName + extension) != null);
		
		// The directory part is kept and only the last segment is replaced. toOSString gives
		// platform separators, which getCopybookName relies on when it splits the path.
		tempPath = tempPath.removeLastSegments(1);
		tempPath = tempPath.append(copyMemberName + extension);
		absPath = tempPath.toOSString();
		attribute.setAttributeFullfilename(absPath);
		
		return absPath;
		
	}

	/**
	 * Returns true as soon as an attribute with this copybook path holds an element of the same
	 * name (ignoring case) and the same child structure, and false when no attribute qualifies. On
	 * a match the stored type is kept, unless the new genMsgType is 3. In that case the copybook
	 * is regenerated at that path, and the attribute's type and the message table entry are
	 * updated.
	 */
	public  boolean isMessageSameStructure(
		String value,
		String absPath,
		EObjectImpl objImpl,
		int genMsgType)throws CiaCobolGenerationException {
		boolean rc = false;
		Enumeration<CobolFlowComponentAttribute> e = componentAttributes.elements();
		while (e.hasMoreElements()) {
			CobolFlowComponentAttribute existingAttr = e.nextElement();
			if (existingAttr.getAttributeFullfilename().equals(absPath)) {
				// now compare the structures
				XSDElementDeclaration messageElem = null;
				if (objImpl instanceof MessageImpl) {
					MessageImpl message = (MessageImpl) objImpl;
					messageElem =
						CiaPluginUtil.getElementDeclarationFromMessage(message);
					messageElem.getType();
				} else if (objImpl instanceof XSDElementDeclaration) {
					messageElem = (XSDElementDeclaration) objImpl;
					messageElem.getType();
				} 
				EObjectImpl matchingObj = existingAttr.getAttributeObjImpl();
				XSDElementDeclaration matchingElem = null;
				if (matchingObj instanceof MessageImpl) {
					MessageImpl matchingMessage = (MessageImpl) matchingObj;
					matchingElem =
						CiaPluginUtil.getElementDeclarationFromMessage(
							matchingMessage);
					matchingElem.getType();
				} else if (matchingObj instanceof XSDElementDeclaration) {
					matchingElem = (XSDElementDeclaration) matchingObj;
					matchingElem.getType();
				} 
				// Element names are compared ignoring case, so Customer and CUSTOMER count as the
				// same message.
				if (messageElem
					.getName()
					.equalsIgnoreCase(matchingElem.getName())) {
					if (processChildren(messageElem, matchingElem)) {
						// ok compare genMsgTypes
						if (existingAttr
							.getAttributeType()
							.equals(
								String.valueOf(genMsgType))) {
							return true;
						} else if (genMsgType == 3 ){
							// overwrite existing with the new message type
							createCopybook(objImpl, absPath, genMsgType);
							existingAttr.setAttributeType(
								String.valueOf(genMsgType));
							getMsgTable().put(value, absPath);
							return true;
						} else {
							// old will suffice
							return true;
						}
					} 
				} 
			} 
		}
		return rc;
	}

	/**
	 * Appends the source for another element to an existing copybook, found in the copy member
	 * table by the file name of absPath, and stores the combined text back under the same key.
	 * When the file is written, it receives the combined text, not only the new part.
	 */
	protected void appendCopybook(
		EObjectImpl objImpl,
		String absPath,
		int genMsgType) throws CiaCobolGenerationException {
		String thisMethod = "appendCopybook (EObjectImpl, String, int)"; //$NON-NLS-1$
		XSDElementDeclaration elemDeclar = getElementDeclaration(objImpl);
		if (elemDeclar == null) {
			return;
		}
		if (copyMemberTable == null) {
			copyMemberTable = getGeneratedFiles().getCopyMemberFiles();
		}
		String copyMemberName = getCopybookName(absPath);

		// get previous copybook source
		StringBuffer previousSource =
			new StringBuffer((String) copyMemberTable.get(copyMemberName));

		try {
			RootMiner rootMiner = new RootMiner(elemDeclar, genMsgType);
			rootMiner.setProgramNameKeyword(programName);
			
			StringBuffer copybookSource = rootMiner.minedDataToString();
			// Errors from this run are kept even when copybook text is produced, so callers see
			// them through getMessageGenerationErrors.
			messageGenerationErrors.addAll(rootMiner.getGenerationErrors());

			// append new 01 level to previous source
			previousSource.append(copybookSource);

			// write to file
			if (!isInternalCopybooks()) {
				GenerationFile cbl_out = new GenerationFile(absPath);
				cbl_out.append(previousSource);
				// Write the copybook file
				cbl_out.write();
			} 
			// update copybook in copy table
			copyMemberTable.put(copyMemberName, previousSource.toString());

		} catch (CiaCobolGenerationException ccge) {
			throw ccge;
		} catch (Exception e) {
			// Any other failure, for example an IOException from GenerationFile.write, is logged
			// and reported as a generation error naming the path and this method.
			errorMsg =
				CiaCommonPlugin.getString(
					"CIA_COBOL_GEN_7400", new Object[] { absPath, thisMethod });
			// create status and throw exception
			Status status =
				new Status(
					IStatus.ERROR,
					CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
					0,
					errorMsg,
					null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);

		}
	}

	/**
	 * Generates the copybook source for one element, writes it to absPath when internal copybooks
	 * are off, and stores it in the copy member table under the file name of absPath, replacing
	 * any earlier source for that key. Nothing happens when objImpl holds neither a WSDL message
	 * nor an element declaration.
	 */
	protected void createCopybook(
		EObjectImpl objImpl,
		String absPath,
		int genMsgType) throws CiaCobolGenerationException {
		String thisMethod = "createCopybook (EObjectImpl, String, int)"; //$NON-NLS-1$
		XSDElementDeclaration elemDeclar = getElementDeclaration(objImpl);
		if (elemDeclar == null) {
			return;
		}

		try {
			
			RootMiner rootMiner = new RootMiner(elemDeclar, genMsgType);
			rootMiner.setProgramNameKeyword(programName);
			
			StringBuffer copybookSource = rootMiner.minedDataToString();
			messageGenerationErrors.addAll(rootMiner.getGenerationErrors());

			// write to file
			if (!isInternalCopybooks()) {
				// The file is written before the table is updated, so a write failure leaves the
				// table without this copybook.
				GenerationFile cbl_out = new GenerationFile(absPath);
				cbl_out.append(copybookSource);
				// Write the copybook file
				cbl_out.write();
			} 
			// update copybook in copy table
			if (copyMemberTable == null) {
				copyMemberTable = getGeneratedFiles().getCopyMemberFiles();
			}
			String copyMemberName = getCopybookName(absPath);
			copyMemberTable.put(copyMemberName, copybookSource.toString());
			// The miner is kept only on request, keyed by element name, so callers can reach the
			// mined structure through getMessageMinerNodeTable.
			if(isKeepMessageMinerNodes()){
				if(messageMinerNodeTable == null){
					messageMinerNodeTable = new Hashtable<String,RootMiner>();
				}
				messageMinerNodeTable.put(elemDeclar.getName(),rootMiner);
			}

		} catch (CiaCobolGenerationException ccge) {
			throw ccge;
		} catch (Exception e) {
			
			errorMsg =
				CiaCommonPlugin.getString(
					"CIA_COBOL_GEN_7400", new Object[] { absPath, thisMethod });
			// create status and throw exception
			Status status =
				new Status(
					IStatus.ERROR,
					CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
					0,
					errorMsg,
					null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);

		}
	}

	/**
	 * Strips the directory using the platform file separator and keeps name plus extension; with a
	 * slash separator, /gen/CUST01.cpy gives CUST01.cpy. A path with no separator comes back
	 * unchanged, because the name and extension are joined again.
	 */
	private String getCopybookName(String absPath) {

		String copyMemberName = absPath;
		String separator = System.getProperty("file.separator"); //$NON-NLS-1$
		int lastSepLoc = absPath.lastIndexOf(separator);
		int extensionLoc = absPath.lastIndexOf(".");
		String extension = "";
		if (lastSepLoc > -1 && extensionLoc > -1) {
			copyMemberName =
				copyMemberName.substring(lastSepLoc + 1, extensionLoc);
			extension = absPath.substring(extensionLoc);
		} else if (extensionLoc > -1) {
			copyMemberName = copyMemberName.substring(0, extensionLoc);
			extension = absPath.substring(extensionLoc);
		} else if (lastSepLoc > -1) {
			copyMemberName = copyMemberName.substring(lastSepLoc + 1);
		} 
		
		return copyMemberName+extension;
	}

	/**
	 * Accepts either a WSDL message, whose element is looked up through CiaPluginUtil, or an
	 * element declaration itself; null or any other type gives null.
	 */
	private XSDElementDeclaration getElementDeclaration(EObjectImpl objImpl) {
		// get the XSDElementDeclaration
		if (objImpl == null) {
			return null;
		}
		XSDElementDeclaration elemDeclar = null;
		if (objImpl instanceof MessageImpl) {
			elemDeclar =
				CiaPluginUtil.getElementDeclarationFromMessage(
					(MessageImpl) objImpl);
		} else if (objImpl instanceof XSDElementDeclaration) {
			elemDeclar = (XSDElementDeclaration) objImpl;
		}
		return elemDeclar;
	}

	/**
	 * Returns null until a copybook has been created or appended, because the table is only
	 * fetched at that point.
	 */
	public String getCopyMemberSource(String key) {
		if (copyMemberTable != null) {
			return (String) copyMemberTable.get(key);
		} else {
			return null;
		}
	}

	public Hashtable getMsgTable() {
		if (msgTable == null) {
			msgTable = new Hashtable<String,String>();
		}
		return msgTable;
	}

	/**
	 * Returns the first attribute whose value equals the argument, or null; the label is not
	 * considered.
	 */
	public CobolFlowComponentAttribute getAttributeFromList(String value) {
		CobolFlowComponentAttribute attribute = null;
		Enumeration<CobolFlowComponentAttribute> e = componentAttributes.elements();
		while (e.hasMoreElements()) {
			CobolFlowComponentAttribute existingAttr = e.nextElement();
			if (existingAttr.getAttributeValue().equals(value)) {
				attribute = existingAttr;
				break;
			} 
		}
		return attribute;
	}

	public Vector<CobolFlowComponentAttribute> getComponentAttributes() {
		return componentAttributes;
	}
	
	// get the simple flow Component attrib from list using label
	
	public CobolFlowComponentAttribute getSimpleFlowAttribute() {
		CobolFlowComponentAttribute simpleFlowAttr = null;
		Enumeration<CobolFlowComponentAttribute> e = componentAttributes.elements();
		while(e.hasMoreElements()){
			CobolFlowComponentAttribute existingAttr = e.nextElement();
			String label = existingAttr.getAttributeLabel();
			if(label!= null){
				// Returns the first attribute labelled CommandFC; attributes with a null label are
				// skipped.
				if(label.equals("CommandFC")){
					simpleFlowAttr = existingAttr;
					break;
				}
			}
		}
		return simpleFlowAttr;
	}

	/**
	 * Removes only the first attribute matching both value and label. The loop stops right after
	 * removal, so the enumeration is not advanced over the changed vector.
	 */
	public  void removeAttr(String label, String value) {
		if (value == null) {
			return;
		}
		Enumeration<CobolFlowComponentAttribute> e = componentAttributes.elements();
		while (e.hasMoreElements()) {
			CobolFlowComponentAttribute existingAttr = e.nextElement();
			if (existingAttr.getAttributeValue().equals(value)){
				if(existingAttr.getAttributeLabel().equals(label)){
					componentAttributes.removeElement(existingAttr);
					break;
				}
			}			 
		}

	}

	/**
	 * Rebuilds the list without the Message attributes. The message table and copy member table
	 * keep their entries, so copybooks already generated stay reachable.
	 */
	public void removeAllMessageAttributes() {
		Vector<CobolFlowComponentAttribute> nonMessageAttributes = new Vector<CobolFlowComponentAttribute>(componentAttributes.size());
		Enumeration<CobolFlowComponentAttribute> e = componentAttributes.elements();
		while (e.hasMoreElements()) {
			CobolFlowComponentAttribute existingAttr = e.nextElement();
			if (!existingAttr.getAttributeLabel().equals(MESSAGE_LABEL)){
				nonMessageAttributes.add(existingAttr);
			}
		}
		this.componentAttributes = nonMessageAttributes;
	}
	
	/**
	 * Replaces the entry with the same value, if any, and appends the given attribute, so an
	 * updated attribute always ends up last. A null attribute is ignored.
	 */
	private  void updateComponentAttributeList(CobolFlowComponentAttribute attribute) {
		if (attribute != null) {
			String value = attribute.getAttributeValue();
			CobolFlowComponentAttribute existingAttribute =
				getAttributeFromList(value);
			if (existingAttribute != null) {
				// attribute exists remove it and add the pased attribute
				componentAttributes.removeElement(existingAttribute);
			} 
			// now add passed in attr
			componentAttributes.addElement(attribute);
		} 
	}

	public CiaGeneratedFiles getGeneratedFiles() {
		return generatedFiles;
	}

	public void setGeneratedFiles(CiaGeneratedFiles generatedFiles) {
		this.generatedFiles = generatedFiles;
	}

	public Vector<IStatus> getMessageGenerationErrors() {
		return messageGenerationErrors;
	}

	public boolean isInternalCopybooks() {
		return internalCopybooks;
	}

	/**
	 * Applies only to copybooks generated after the call; earlier ones are not rewritten to disk.
	 */
	public void setInternalCopybooks(boolean internalCopybooks) {
		this.internalCopybooks = internalCopybooks;
	}

	/**
	 * Uses the message name argument to find the message abstract path Then
	 * from the abstract path extracts the copybook filename, with option to
	 * exclude the extension
	 * 
	 * @param messageName
	 * @param extension
	 *            if true the extension will be included
	 * @return the copybook name, or null if the message is unknown
	 */
	public String getCopyBookNameForMessage(
		String messageName,
		boolean extension) {

		String copyName = ""; //$NON-NLS-1$
		String absPath = (String)getMsgTable().get(messageName);
		if (absPath == null) {
			return null;
		}
		// Path.lastSegment takes the file name. With extension false, only the part from the last
		// dot on is dropped, so CUST01.cpy gives CUST01.
		IPath tempPath = new Path(absPath);
		String nameAndExt = tempPath.lastSegment();
		copyName = nameAndExt;
		if (!extension) {

			int extensionLoc = nameAndExt.lastIndexOf("."); //$NON-NLS-1$
			if (extensionLoc > -1) {
				copyName = nameAndExt.substring(0, extensionLoc);
			} 
		} 

		return copyName;
	}
	
	/**
	 * Two elements match only when both have complex types whose names are equal ignoring case and
	 * whose contents have the same size. The contents are then compared item by item. A simple or
	 * missing type on either side gives false.
	 */
	private boolean processChildren(
		XSDElementDeclaration primary,
		XSDElementDeclaration potentialMatch) {

		EList primaryList = null;
		EList potentialMatchList = null;

		XSDComplexTypeDefinition primaryMsgType = null;
		XSDComplexTypeDefinition potentialMatchMsgType = null;

		// call this method on the complex type of the message
		if (primary.getType() instanceof XSDComplexTypeDefinition) {
			primaryMsgType = (XSDComplexTypeDefinition) primary.getType();
			if (potentialMatch.getType() instanceof XSDComplexTypeDefinition) {
				potentialMatchMsgType =
					(XSDComplexTypeDefinition) potentialMatch.getType();
				if (!(primaryMsgType
					.getName()
					.equalsIgnoreCase(potentialMatchMsgType.getName()))) {
					return false;
				}
				primaryList = primaryMsgType.eContents();
				potentialMatchList = potentialMatchMsgType.eContents();
				if (primaryList.size() != potentialMatchList.size()) {
					return false;
				}

				return processList(primaryList, potentialMatchList);

			}

		}
		return false;
	}

	/**
	 * Compares two content lists position by position, so the same children in a different order
	 * do not match. Each item becomes a model group, a complex type, or a name plus the base type
	 * name of a simple type. Groups and complex types are compared recursively; anything else must
	 * agree in name and type name ignoring case. Items that are not particles keep empty strings
	 * and so compare equal.
	 */
	private boolean processList(
		EList primaryList,
		EList potentialMatchList) {

		// processList content of complex type
		if (primaryList.size() != potentialMatchList.size()) {
			return false;
		}

		// primary and potential should match unless otherwise noted
		for (int fld = 0; fld < primaryList.size(); fld++) {
			Object primary = primaryList.get(fld);
			String primaryName = ""; //$NON-NLS-1$
			String primaryType = ""; //$NON-NLS-1$
			XSDModelGroup primaryModelGroup = null;
			XSDComplexTypeDefinition primaryComplexType = null;
			if (primary instanceof XSDParticle) {
				XSDParticle particle = (XSDParticle) primary;
				XSDParticleContent content = particle.getContent();
				if (content instanceof XSDModelGroup) {
					primaryModelGroup = (XSDModelGroup) content;
				} else if (content instanceof XSDModelGroupDefinition) {

					XSDModelGroup groupDef =
						((XSDModelGroupDefinition) content).getModelGroup();
					// A group reference has no model group of its own, so the resolved definition
					// supplies it.
					if (groupDef == null) {
						XSDModelGroupDefinition modelGroupDef =
							((XSDModelGroupDefinition) content)
								.getResolvedModelGroupDefinition();
						groupDef = modelGroupDef.getModelGroup();

					} 
					primaryModelGroup = groupDef;

				} else {
					XSDElementDeclaration element =
						(XSDElementDeclaration) content;
					primaryName = element.getName();
					XSDTypeDefinition type = element.getTypeDefinition();
					// A reference to a global element has no type of its own, so the type comes
					// from the resolved declaration. The name was already taken from the
					// referencing side.
					if (type == null) {
						element =
							element.getResolvedElementDeclaration();
						type = element.getTypeDefinition();
					}
					if (type instanceof XSDSimpleTypeDefinition) {
						primaryType =
							((XSDSimpleTypeDefinition) type)
								.getBaseTypeDefinition()
								.getName();
					} 
					if (type instanceof XSDComplexTypeDefinition) {
						primaryComplexType = (XSDComplexTypeDefinition) type;
					} 
				} 

			} 
			Object potential = potentialMatchList.get(fld);
			String potentialName = ""; //$NON-NLS-1$
			String potentialType = ""; //$NON-NLS-1$
			XSDModelGroup potentialModelGroup = null;
			XSDComplexTypeDefinition potentialComplexType = null;
			if (potential instanceof XSDParticle) {
				XSDParticle particle = (XSDParticle) potential;
				XSDParticleContent content = particle.getContent();
				if (content instanceof XSDModelGroup) {
					potentialModelGroup = (XSDModelGroup) content;
				} else if (content instanceof XSDModelGroupDefinition) {

					XSDModelGroup groupDef =
						((XSDModelGroupDefinition) content).getModelGroup();
					if (groupDef == null) {
						XSDModelGroupDefinition modelGroupDef =
							((XSDModelGroupDefinition) content)
								.getResolvedModelGroupDefinition();
						groupDef = modelGroupDef.getModelGroup();
					} 
					potentialModelGroup = groupDef;

				} else {
					XSDElementDeclaration element =
						(XSDElementDeclaration) content;
					potentialName = element.getName();
					// get the type name

					XSDTypeDefinition type = element.getTypeDefinition();
					if (type == null) {
						// has reference, use the resolved element
						element =
							element.getResolvedElementDeclaration();
						type = element.getTypeDefinition();
					}

					if (type instanceof XSDSimpleTypeDefinition) {
						potentialType =
							((XSDSimpleTypeDefinition) type)
								.getBaseTypeDefinition()
								.getName();
					} 
					if (type instanceof XSDComplexTypeDefinition) {
						potentialComplexType = (XSDComplexTypeDefinition) type;
					} 
				} 

			} 
			//compare the simple and type name
			if (primaryModelGroup != null && potentialModelGroup != null) {
				if (!processModelGroup(primaryModelGroup, potentialModelGroup)) {
					return false;
				} 
			} else if (
				primaryComplexType != null && potentialComplexType != null) {
				if (!processComplexType(
					primaryComplexType,
					potentialComplexType)) {
					return false;
				} 
			} else if (
				!(primaryName.equalsIgnoreCase(potentialName))
					|| !(primaryType.equalsIgnoreCase(potentialType))) {
				return false;
			} 

		} 
		return true;
	}

	private boolean processModelGroup(XSDModelGroup primaryModelGroup,
			XSDModelGroup potentialModelGroup) {
		return processList(primaryModelGroup.getContents(),potentialModelGroup.getContents());
	}

	/**
	 * Recurses into the contents of two nested complex types; unlike processChildren, their type
	 * names are not compared here.
	 */
	private boolean processComplexType(
		XSDComplexTypeDefinition primaryComplexType,
		XSDComplexTypeDefinition potentialComplexType) {
		
		return processList(primaryComplexType.eContents(),potentialComplexType.eContents());
	}

	public boolean isKeepMessageMinerNodes() {
		return keepMessageMinerNodes;
	}

	/**
	 * Affects only copybooks created after it is set.
	 */
	public void setKeepMessageMinerNodes(boolean keepMessageMinerNodes) {
		this.keepMessageMinerNodes = keepMessageMinerNodes;
	}

	public Hashtable<String, RootMiner> getMessageMinerNodeTable() {
		return messageMinerNodeTable;
	}
}
