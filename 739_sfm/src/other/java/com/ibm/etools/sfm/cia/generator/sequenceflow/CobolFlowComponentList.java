package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.sfm.cia.generator.message.RootMiner;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaGeneratedFiles;
import com.ibm.etools.wsdl.Part;
import com.ibm.etools.wsdl.impl.MessageImpl;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class CobolFlowComponentList {
	
	/**
	 * Vector of CobolFlowComponentAttribute objects
	 */
	private Vector componentAttributes = null;
	
	/**
	 * Hashtable of message names and message generation names
	 */
	private Hashtable msgTable = null;
	
	/**
	 * Standard exception handling variable for error messaging
	 */
	private String errorMsg = "";

	private CiaGeneratedFiles generatedFiles;

	protected Vector messageGenerationErrors = new Vector();
	

	public CobolFlowComponentList() {
		componentAttributes = new Vector();
	}
	
	/**
	 * Add the attribute parms to the existing attribute value.
	 * @param fn - String attribute label
	 * @param v  String attribute value
	 * @param p  Vector of Operation parms
	 */
	public void addParmsToAttr(String fn, String v, Vector p) {
		if (null == p) return;
		CobolFlowComponentAttribute cca = getAttributeFromList(v);
		if (cca != null) {
			cca.setAttributeParms(p);
			updateComponentAttributeList(cca);
		}
	}
	
	/**
	 * Add the attribute type to the existing attribute value.
	 * @param fn - String attribute label
	 * @param v  String attribute value
	 * @param t  String attribute type
	 */
	public void addTypeToAttr(String fn, String v, String t) {
		if (null == t) return;
		CobolFlowComponentAttribute cca = getAttributeFromList(v);
		if (cca != null) {
			cca.setAttributeType(t);
			updateComponentAttributeList(cca);
		}
	}
	
	/**
	 * Add the attribute Transaction ID to the existing attribute value.
	 * @param fn - String attribute label
	 * @param v  String attribute value
	 * @param tid  String attribute Transaction ID
	 */
	public void addTransIDToAttr(String fn, String v, String tid) {
		if (null == tid) return;
		CobolFlowComponentAttribute cca = getAttributeFromList(v);
		if (cca != null) {
			cca.setAttributeTransID(tid);
			updateComponentAttributeList(cca);
		}
	}
	/**
	 * Add a CobolFlowComponentAttribute object to the Vector of componentAttributes.
	 * @param fn - String attribute label
	 * @param v String attribute value
	 * @param fileName String qualified file name for Message object
	 * @param obj EObjectImpl this must be either a MessageImpl or XSDElementDeclaration
	 * @param msgGenOpt int message generation option
	 * @throws CiaCobolGenerationException
	 */
	public void createAttr(String fn, String v, String fileName, EObjectImpl obj, int msgGenOpt) throws CiaCobolGenerationException {
		CobolFlowComponentAttribute cca = new CobolFlowComponentAttribute(fn, v, fileName, obj);
		if (fn.equals("Message")) {
			// msgTable maps message value to file name, so contains() tests the file names; a file
			// already generated is never written twice.
			if (getMsgTable().contains(fileName)){
				Enumeration e = componentAttributes.elements();
				while (e.hasMoreElements()){
					CobolFlowComponentAttribute element = (CobolFlowComponentAttribute)e.nextElement();
					if (element.getAttributeFullfilename().equals(fileName)){
						// same logical name but same msg
						if (element.getAttributeValue().equals(v)){
							return;
						}
						// same logical name but diff msg name...check structure
						else {
							// Covers an existing file name claimed by a different message value;
							// the pair is accepted only when both resolve to element declarations
							// of the same name.
							Object type1 = null;
							XSDElementDeclaration ed1 = null;
							if (obj instanceof MessageImpl){
								ed1 = getElementDeclarationFromMessage((MessageImpl)obj);
								type1 = ed1.getType();
							}
							else if (obj instanceof XSDElementDeclaration) {
								ed1 = (XSDElementDeclaration)obj;
								type1 = ed1.getType();								
							}
							EObjectImpl obj2 = element.getAttributeObjImpl();
							Object type2 = null;
							XSDElementDeclaration ed2 = null;
							if (obj2 instanceof MessageImpl) {
								ed2 = getElementDeclarationFromMessage((MessageImpl)obj2);
								type2 = ed2.getType();
							}
							else if (obj2 instanceof XSDElementDeclaration) {
								ed2 = (XSDElementDeclaration)obj2;
								type2 = ed2.getType();
							}

							// Only the element names are compared; type1 and type2 are computed
							// but not used in the decision.
							if (ed1.getName().equals(ed2.getName())) {
								return;
							}
							else {
								// throw an error
								IPath filePath = new Path(fileName);
								String fname = filePath.lastSegment();
								String errMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7314", new Object[] { fname });
								Status st = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
															 Status.OK, errMsg, null);
								MsgsPlugin.getDefault().getLog().log(st);
								throw new CiaCobolGenerationException(st);
							}
						}
					}
				}
			}
			else {
				// The copybook is written before the table entry is added, so a failed generation
				// leaves the file name unrecorded and a later call tries again.
				createCopybook(obj, fileName, msgGenOpt);
				getMsgTable().put(v, fileName);
			}
		}
		// Non-message attributes, and new messages, replace any existing attribute with the same
		// value.
		updateComponentAttributeList(cca);
	}

	protected void createCopybook(EObjectImpl obj, String fileName, int msgGenOpt) throws CiaCobolGenerationException {
		String methodName = "createCopybook (EObjectImpl, String, int)";
		if (obj == null) {
			return;
		}
		XSDElementDeclaration ed = null;
		// get element declaration from Message
		if (obj instanceof MessageImpl){
			// Uses the first part that has an element declaration; if none has one, ed stays null
			// and is handed to RootMiner as is.
			for (Iterator it = ((MessageImpl)obj).getEParts().iterator();it.hasNext();){
				Part p = (Part)it.next();
				ed = p.getElementDeclaration();
				if (ed != null) break;
			}
		}
		else if (obj instanceof XSDElementDeclaration) {
			ed = (XSDElementDeclaration)obj;
		}
		else { // unrecognized object
			return;
		};
		try {
			RootMiner rootMiner = new RootMiner(ed, msgGenOpt);
			StringBuffer mineData = rootMiner.minedDataToString();
			// Miner errors are collected rather than thrown, so generation continues and callers
			// read them from getMessageGenerationErrors.
			messageGenerationErrors.addAll(rootMiner.getGenerationErrors());
			// one-stop shopping : This next statement writes the in-memory cobol file to disk
			GenerationFile genFile = new GenerationFile(fileName);
			genFile.append(mineData);
			genFile.write();
			String buffname = fileName;
			// Derives the key for the copy member map from the file name without its directory,
			// e.g. "dir/ABC.cpy" gives "ABC" plus ".cpy", keyed "ABC.cpy".
			int lastIndexOfSeparator = fileName.lastIndexOf(System.getProperty("file.separator"));
			int lastIndexOfDot = fileName.lastIndexOf(".");
			String extString = "";
			// A dot inside a directory name with no extension on the file would give a separator
			// index past the dot; this branch assumes the dot follows the separator.
			if (lastIndexOfSeparator > -1 && lastIndexOfDot > -1) {
				buffname = buffname.substring((lastIndexOfSeparator + 1), lastIndexOfDot);
				extString = fileName.substring(lastIndexOfDot);
			} else if (lastIndexOfDot > -1) {
				buffname = buffname.substring(0, lastIndexOfDot);
				extString = fileName.substring(lastIndexOfDot);
			} else if (lastIndexOfSeparator > -1) {
				buffname = buffname.substring(lastIndexOfSeparator + 1);
			}
			// Requires setGeneratedFiles to have been called first; the field starts unset.
			this.getGeneratedFiles().getCopyMemberFiles().put(buffname + extString, mineData.toString());
		} catch (CiaCobolGenerationException e) {
			throw e;
		} catch (Exception e) {
			errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7400", new Object[] { fileName, methodName });
			Status st = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
						Status.OK, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(st);
			throw new CiaCobolGenerationException(st);
		}
	}


	/**
	 * Get the CobolFlowComponentList msgTable Hashtable of message names and message generation names
	 * @return Hashtable
	 */
	public Hashtable getMsgTable() {
		if (null == msgTable) {
			msgTable = new Hashtable();
		}
		return msgTable;
	}	
	
	/**
	 * Get a specific CobolFlowComponentAttribute object from the ComponentAttributes Vector by it's String value.
	 * @param v String name of the CobolFlowComponentAttribute
	 * @return CobolFlowComponentAttribute, or null if none matches
	 */
	public CobolFlowComponentAttribute getAttributeFromList(String v) {
		CobolFlowComponentAttribute a = null;
		Enumeration e = componentAttributes.elements();
		while (e.hasMoreElements()) {
			CobolFlowComponentAttribute element = (CobolFlowComponentAttribute)e.nextElement();
			// Matches on value only and returns the first match; labels are ignored, so attributes
			// with equal values under different labels cannot both be found.
			if (element.getAttributeValue().equals(v)) {
				a = element;
				break;
			}
		}
		return a;
	}	
	
	/**
	 * Get the componentAttributes Vector for the CobolFlowComponent.  The Vector is a list of
	 * CobolFlowComponentAttribute's
	 * @return Vector of CobolFlowComponentAttributes
	 */
	public Vector getComponentAttributes() {
		return componentAttributes;
	}		
	
	/**
	 * Get the CobolFlowComponentAttribute that contains the simpleFlow specific information such
	 * as: SimpleFlowFC, CommandFC, File Name, etc.  Search for where the attribute label is CommandFC
	 * @return CobolFlowComponentAttribute
	 */
	public CobolFlowComponentAttribute getSimpleFlowAttribute() {
		CobolFlowComponentAttribute a = null;
		
		Enumeration e = componentAttributes.elements();
		while (e.hasMoreElements()) {
			CobolFlowComponentAttribute element = (CobolFlowComponentAttribute)e.nextElement();
			String  attrLabel = element.getAttributeLabel();
			
			// Label may be null here, so it is checked before equals.
			if ((attrLabel != null) && attrLabel.equals("CommandFC")) {
				a = element;
				break;
			}
		}
		return a;
	}	
	
	/**
	 * Remove the attribute from the ComponentAttributes Vector.
	 * @param fn - attribute label
	 * @param v - attribute value
	 */
	public void removeAttr(String fn, String v) {
		if (null == v) return;
		CobolFlowComponentAttribute a = null;
		Enumeration e = componentAttributes.elements();
		while (e.hasMoreElements()) {
			a = (CobolFlowComponentAttribute)e.nextElement();
			// Unlike lookup by value, removal requires both value and label to match; only the
			// first such attribute is removed.
			if (a.getAttributeValue().equals(v) && a.getAttributeLabel().equals(fn)) {
				componentAttributes.removeElement(a);
				break;
			}
		}
	}

	/**
	 * Add a ComponentAttribute to the componentAttributes Vector.  If the attribute exists in the vector,
	 * remove it.
	 * @param ca  CobolFlowComponentAttribute object representing the ComponentAttribute attribute.
	 */
	private void updateComponentAttributeList(CobolFlowComponentAttribute ca) {
		if (ca != null) {
			// Keeps at most one attribute per value: the old one is removed and the new one is
			// appended at the end.
			CobolFlowComponentAttribute a = getAttributeFromList(ca.getAttributeValue());
			if (a != null) {
				componentAttributes.removeElement(a);
			}
			componentAttributes.addElement(ca);
		}
	}	
	

	private boolean messagesHaveSameStructure(MessageImpl m1, MessageImpl m2){
		XSDElementDeclaration ed1 = getElementDeclarationFromMessage(m1);
		XSDElementDeclaration ed2 = getElementDeclarationFromMessage(m2);
		XSDTypeDefinition type1 = ed1.getType();
		XSDTypeDefinition type2 = ed2.getType();
		if (typesHaveSameStructure(type1, type2))
			return true;
		else
			return false;
	}

	private boolean typesHaveSameStructure (XSDTypeDefinition a, XSDTypeDefinition b){
		// are these the same type?
		if (a == b) return true;
		else {
			XSDModelGroupDefinition aGroup = getModelGroupFromType(a);
			XSDModelGroupDefinition bGroup = getModelGroupFromType(b);
			// Compares the first model group definition of each type's containing schema, not the
			// groups the types themselves use; two types in one schema always match.
			if (aGroup == bGroup) 
				return true;
		}
		
		return false;
	}

	private XSDElementDeclaration getElementDeclarationFromMessage(MessageImpl msg){
		XSDElementDeclaration result = null;
		for (Iterator it = msg.getEParts().iterator(); it.hasNext();) {
			Part part = (Part)it.next();
			result = part.getElementDeclaration();
			if (result != null) break;
		}
		return result;
	}
	
	private XSDModelGroupDefinition getModelGroupFromType(XSDTypeDefinition type){
		XSDModelGroupDefinition result = null;
		// Assumes the type's container is an XSDSchema; otherwise the cast fails.
		EList contents = ((XSDSchema)type.eContainer()).getContents();
		for (int i = 0; i < contents.size(); i++){
			if (contents.get(i) instanceof XSDModelGroupDefinition){
				result = (XSDModelGroupDefinition)contents.get(i);
				break;
			}
		}
		return result;
	}

	public CiaGeneratedFiles getGeneratedFiles() {
		return generatedFiles;
	}

	public void setGeneratedFiles(CiaGeneratedFiles files) {
		generatedFiles = files;
	}

	public Vector getMessageGenerationErrors() {
		return messageGenerationErrors;
	}
}
