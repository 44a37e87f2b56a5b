/*
 * Turns a terminal screen model into an XML Schema plus message-model entries, and can also create
 * new message-set folders. Each visit method starts with commonVisit. It sets up the resource
 * helpers, a fresh message collection, the mapper adapter and the terminal and BMS message-set
 * representations, then hands the screen to ScreenVisitor. ScreenVisitor.initialize prepares the
 * factories, schema and descriptor list. createGroup builds a named model group with its type
 * descriptor and structure representations. FieldVisitor then adds one length-limited string
 * element per screen field to that group. Finally, each screen descriptor gets a complex type
 * referring to the group, a global element and an MRMessage. The outer instance fields carry all
 * state between these steps, so the order above is required.
 */
package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetID;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.MXSDResourceSetHelper;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep;
import com.ibm.etools.terminal.bms.utilities.rephelper.BMSTerminalMSGSetRepHelper;
import com.ibm.etools.terminal.bms.utilities.rephelper.BMSTerminalPhysicalRepCreateHelper;
import com.ibm.etools.terminal.common.TerminalSD;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.FieldDesc;
import com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGSetRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep;
import com.ibm.etools.terminal.model.utils.EMFUtil;
import com.ibm.etools.terminal.utilities.rephelper.TerminalMSGSetRepHelper;
import com.ibm.etools.terminal.utilities.rephelper.TerminalPhysicalRepCreateHelper;
import com.ibm.etools.typedescriptor.AccessorValue;
import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.TypeDescriptorFactory;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.eclipse.core.internal.resources.Folder;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDMaxLengthFacet;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.w3c.dom.Element;

public class ServiceTerminalVisitor {

	public static final String copyright=
		"Licensed Materials - Property of Example Corp "+
		"5724-B75 "+
		"AIMCSFM00 "+
		"(C) Copyright Example Corp. 2001, 2005 All Rights Reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	 
	   


	// Fields
	private MRMsgCollectionAdapter adapter;
	/**
	 * Resource-set helper for the current target file, set in commonVisit; visit(Object, IFile)
	 * uses it to save the collection.
	 */
	private MXSDResourceSetHelper rscHelper;
	private MRMessageSetHelper msetHelper;
	/**
	 * Message collection created fresh by each commonVisit; ScreenVisitor adds one MRMessage to it
	 * per screen descriptor.
	 */
	private MRMsgCollection collect;
	/**
	 * Terminal message-set representation looked up in commonVisit; field, group, type and message
	 * representations are attached to it.
	 */
	private TerminalMSGSetRep termSet;
	/**
	 * May be null; createGroup creates it when the screen has a mapset, and every BMS-specific
	 * representation is added only while it is non-null.
	 */
	private BMSTerminalMSGSetRep bmsTermSet;
	/**
	 * Target file of the current visit; it locates the resource helper, the derived .msd file and
	 * the project's Schema folder.
	 */
	private IFile htmlFile;
	
	/**
	 * Assigned in ScreenVisitor.initialize rather than commonVisit, so FieldVisitor and
	 * createComplexType depend on initialize having run.
	 */
	private MRMapperHelper mapper;
	private TerminalPhysicalRepCreateHelper helper;
	private BMSTerminalPhysicalRepCreateHelper bmsTerminalHelper;
	
	// Constants
	public static final String XSD_NAMESPACE_XXXX =
		"http://www.w3.org/2001/XMLSchema";
	
	public static final String TERM_PLUGIN_URI=
		"http://www.TerminalPlugin.com/appinfo";
		
	
	
	//Fields
	private XSDFactory xsdFactory;
	private TypeDescriptorFactory typeFactory;
	/**
	 * Stays null until ScreenVisitor.initialize creates a new list for each screen; createGroup
	 * and FieldVisitor append type descriptors to it.
	 */
	private List objectList = null;
	/**
	 * Not reset by commonVisit, so a schema passed to setXSDSchema, or one left by an earlier
	 * visit, is used in place of the adapter's schema.
	 */
	private XSDSchema xsdSchema;
	/**
	 * Group definition from the latest createGroup; createComplexType and ScreenVisitor.visit read
	 * this field rather than their own arguments.
	 */
	private XSDModelGroupDefinition xsdGroup;
	private Hashtable fieldXSDTypes;

    /** cached Class objects of the representation types, loaded on first use */
    static Class terminalTypeRepClass = null;
    static Class terminalGroupRepClass = null;
    static Class bmsStructureRepClass = null;
    static Class terminalMsgRepClass = null;
    static Class bmsMsgRepClass = null;
    static Class fieldDescClass = null;
    static Class bmsFieldDescClass = null;	
    
	/**
	 * Accept an visitor
	 * visit
	 *@return boolean
	 */
	public boolean acceptItemVisitor(xmlScreen xs, ScreenVisitor vis) {
		// Hands the whole screen to the visitor; the result is always true, whatever the visitor
		// returns.
		vis.visit(xs);
		return true;
	}
	/**
	 * Method getXSDSchema.
	 * @return XSDSchema
	 */
	public XSDSchema getXSDSchema() {
		return xsdSchema;
	}
	
	/**
	 * Method setXSDSchema.
	 * @param schema
	 */
	public void setXSDSchema(XSDSchema schema) {
		// A schema set here before visiting keeps its own target namespace, because initialize
		// only configures a schema it fetches itself.
		xsdSchema = schema;
	}
	
	public static void main(String[] args) {}

	/**
	 * The folder is cast to the workspace Folder class. The representation is created only when
	 * the folder does not yet exist, and the result is always true.
	 */
	public boolean createTerminalMSET(IFolder iFolder) {
		boolean success = true;
		if (!((Folder) iFolder).exists()) {
			new TerminalMSGSetRepHelper().createTerminalMSGSetRep(iFolder);
		}
		return success;
	}
	
	public boolean createMSET(IFolder iFolder, String messageSetTypeId) {
		boolean success = true;
		
		//If folder does not exist, 
		//create the message set and add relevant 
		//Message Set Representation(such as TerminalMessageSetRep)
		if (!((Folder) iFolder).exists()) {
			// Only the id "IBMTerminal" takes the terminal path; any other id builds a generic
			// message set, and a null id fails at equals.
			if (messageSetTypeId.equals("IBMTerminal")) {
				createTerminalMSET(iFolder);
			}
			else {
				createMRMessageSet(iFolder, messageSetTypeId);
			}
		}
		return success;
	}

 /**
  * Creates messageSet.mset in the folder with a new message-set id and a CWF representation of the
  * given type, then saves it; a failed save yields null.
  */
 public MRMessageSet createMRMessageSet(IFolder iFolder, String messageSetTypeId) {
	   		
		//Get the IFile representation of .mset for iFolder
				
		IFile msetFile = iFolder.getFile("messageSet.mset");
		//Create the mrMessageSet
		MRMessageSet mrMessageSet = MSGResourceSetHelperFactory.getResourceSetHelper(iFolder).createMessageSet(iFolder);		
		MRMessageSetID msgSetID = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory().createMRMessageSetID();
		// The repository id is the current time in milliseconds cut down to an int, keeping only
		// the low 32 bits; for example, 4,294,967,297 ms becomes 1.
		Long longObj = new Long(Calendar.getInstance().getTime().getTime());
		int intObj = longObj.intValue();				
		Integer intRepId = new Integer(intObj);
		// The level and the message-set id are both fixed at 1; only the repository id varies.
		short sId = new Short("1");
		msgSetID.setLevel(sId);
		msgSetID.setMessageSetId(sId);
		msgSetID.setRepositoryId(intRepId);
		mrMessageSet.getMRMessageSetID().add(msgSetID);
		mrMessageSet.setCurrentMessageSetId(msgSetID);
		mrMessageSet.setNamespacesEnabled(false);
		MRMessageSetRepHelper mSetHelper = new MRMessageSetRepHelper(mrMessageSet);
		MRCWFMessageSetRep mSetRep = mSetHelper.createMRCWFMessageSetRep(messageSetTypeId);
		mrMessageSet.getMRMessageSetRep().add(mSetRep);
		// The .mset file exists only if this save succeeds, and any exception is swallowed.
		try {
		    //Store .mset to resource
			MSGResourceSetHelperFactory.getResourceSetHelper(mrMessageSet.eResource().getResourceSet(),1)
				.saveEMFFile(null, mrMessageSet, msetFile, 1000);
			}
			catch(Exception ex) {
				// Callers must check for null, because the in-memory set is discarded when saving
				// fails.
				mrMessageSet = null;
			}
			return mrMessageSet;		
}
	/**
	 * Saves the message collection and then creates the .msd file
	 * from it, after the common visit() has done the real work.
	 * @param target the screen to visit
	 * @param targetFile the file the collection is created for
	 * @return boolean  [true if successful]
	 */
	public boolean visit(Object target, IFile targetFile) throws Exception {
		
		// general work, shared with the other visit() method
        commonVisit(target,targetFile);		
		
		// Save the message collection
		rscHelper.saveEMFFile(collect, htmlFile);
		
		// create the .MSD file
		MXSDResourceSetHelper mXSDRscSetHelper = null;
		// Obtains a second helper for the same file, cast to the MXSD variant that can write an
		// .msd.
		mXSDRscSetHelper = (MXSDResourceSetHelper) MSGResourceSetHelperFactory.getResourceSetHelper(htmlFile, 1);
		
		// The .msd file sits alongside the target file; it is derived from htmlFile with the "msd"
		// extension argument.
		IFile MSDFile = CoreModelResourceHelper.getABCFileFromXYZFile(htmlFile, "msd");
		final boolean OVERWRITE = true;
		
		// Make a MSD from the MXSD and save it as MSDFile
		mXSDRscSetHelper.saveMXSDFromMSD(null, 5, MSDFile, collect, OVERWRITE);
		
        // Always true; any failure while saving or converting surfaces as an exception instead.
        return true;  
	}
		
	/**
	 * Writes the message collection to the given stream; it does not
	 * save the .msd or .msgdef model file.
	 * @param target the screen to visit
	 * @param targetFile the file the collection is created for
	 * @param ostream the stream the collection is written to
	 * @return boolean  [true if successful] 
	 */
	public boolean visit(Object target, IFile targetFile, OutputStream ostream) throws Exception {
		
		// general work, shared with the other visit() method
		commonVisit(target,targetFile);
		// dump collection to ostream
		Map options = new HashMap();
		((MXSDResourceImpl) collect.eResource()).save(ostream, options);
		// Writes the collection's own resource to the stream with no save options; nothing is
		// written to the workspace here.
		return true;
	}
	
	// all the work that is common to both visit methods.
	private void commonVisit(Object target, IFile targetFile) {
		// Must be assigned first, because the helper lookups, the .msd derivation and
		// createGroup's folder lookup all read htmlFile.
		htmlFile = targetFile;
		rscHelper =
			(MXSDResourceSetHelper) MSGResourceSetHelperFactory
				.getResourceSetHelper(
				htmlFile,
				1);
		msetHelper = new MRMessageSetHelper(htmlFile, rscHelper);
		// A new collection per call, so messages from an earlier visit are not carried into this
		// one.
		collect = rscHelper.createMRMsgCollection(htmlFile);
		
		// get or create the adapters
		adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(collect);
		helper = new TerminalPhysicalRepCreateHelper(adapter.getMRMsgCollection());
		// Both physical-representation helpers wrap the same collection that the adapter manages.
		bmsTerminalHelper = new BMSTerminalPhysicalRepCreateHelper( adapter.getMRMsgCollection());
		

		// get the terminal message set representation
		MRMessageSet mset = msetHelper.getMessageSet();
		termSet = helper.getTerminalMessageSetRep(mset);
		// The BMS representation may be missing here; createGroup can still create it later.
		bmsTermSet = bmsTerminalHelper.getTerminalMessageSetRep(mset);
		
		
		// The target must be an xmlScreen, otherwise the cast throws ClassCastException before any
		// model is built.
		acceptItemVisitor((xmlScreen) target, new ScreenVisitor());			
	}

	/** helper method to load a Class based on name */	 
	static Class loadClass(String name){
		try {
		    // A missing class turns into NoClassDefFoundError, an unchecked Error carrying the
		    // same message, so callers need no checked exception.
		    return java.lang.Class.forName(name);
		  } catch (ClassNotFoundException ex){
		          throw new NoClassDefFoundError(ex.getMessage());
		  } 
	}	
	
	/**
	 * class FieldVisitor
	 * Defines a Field Visitor
	 */

	class FieldVisitor {

		/**
		 * Model group of the current screen; each visited field appends its particle here, so
		 * element order follows the screen's content order.
		 */
		private XSDModelGroup fieldXSDParentGroup;

		/**
		 * Constructor for FieldVisitor.
		 */
		public FieldVisitor(XSDModelGroup group) {
			this.fieldXSDParentGroup = group;
		}


		/**
		 * Accept a visitable
		 * visit
		 *@return boolean
		 */
		public boolean visit(Object obj) {
		
			// Anything other than an xmlField is ignored and still reported as success.
			if (obj instanceof xmlField) {
				xmlField field = (xmlField)obj;
				String fieldName = field.getName();
				// The Length attribute string is used unchanged as the maxLength facet value.
				String fieldLength = (String)field.get("Length");
				
				// create the XSD element for the field
			
				XSDElementDeclaration element =
					XSDPackage.eINSTANCE.getXSDFactory().createXSDElementDeclaration();
				element.setName(fieldName);
				// Anonymous type based on the schema-for-schema "string" type. With Length "20",
				// for example, the element accepts strings of at most 20 characters.
				XSDSimpleTypeDefinition typeVal = xsdFactory.createXSDSimpleTypeDefinition();
				// for a String
				typeVal.setBaseTypeDefinition(
					XSDSchemaImpl.getSchemaForSchema(
						xsdSchema.getSchemaForSchemaNamespace())
						.resolveSimpleTypeDefinition("string"));
				XSDMaxLengthFacet lengthFacet = xsdFactory.createXSDMaxLengthFacet();
				lengthFacet.setLexicalValue(fieldLength);
				typeVal.getFacetContents().add(lengthFacet);
				element.setAnonymousTypeDefinition(typeVal);
						
				XSDParticle fieldParticle =
					XSDPackage.eINSTANCE.getXSDFactory().createXSDParticle();
				fieldParticle.setContent(element);
					
				// The particle joins the group before the MR element is mapped, so the mapper sees
				// the element inside its parent group.
				fieldXSDParentGroup.getContents().add(fieldParticle);
					 
				element.setConstraint(XSDConstraint.get(0));
				// The field's current screen value is stored as the element's lexical value.
				element.setLexicalValue(field.getValue());
					 
				// create a corresponding MRElement

				// Add any screen element desc (such as numeric, color, etc)
				MRLocalElement localEle =
					mapper.createAndAddMRLocalElement(element);
				// The FieldDesc records the screen position and the BiDi, hidden and protected
				// flags that ScreenElementDesc derives from the field.
				FieldDesc fieldDesc = (FieldDesc)helper.createAndAddMRInclusionRep(
						termSet,
						localEle,
						fieldDescClass != null ? fieldDescClass : (fieldDescClass = loadClass("com.ibm.etools.terminal.model.ibmterminal.FieldDesc")));
				fieldDesc.setFieldPosition(new Integer(field.getPosition()));
				ScreenElementDesc eleDesc = new ScreenElementDesc(field);
				fieldDesc.setFieldBiDi(new Boolean(eleDesc.isBiDi()));
				fieldDesc.setFieldHidden(Boolean.valueOf(eleDesc.getHidden()));
				fieldDesc.setFieldProtected(Boolean.valueOf(eleDesc.getProtect()));
				// A BMS field description is added only when a BMS set exists and the field's name
				// came from BMS; it is then marked as named.
				if (bmsTermSet!=null)
				{  //bmsInfo
					if(field.isNamedFromBMS()){
						BMSTerminalFieldDesc bmsFieldDesc = (BMSTerminalFieldDesc)bmsTerminalHelper.createAndAddMRInclusionRep( 
								bmsTermSet,
								localEle,
								bmsFieldDescClass != null ? bmsFieldDescClass : (bmsFieldDescClass = loadClass("com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc")));
						bmsFieldDesc.setFieldNamed(new Boolean(true));
					}
				}
				
				

				// Define type descriptors
				SimpleInstanceTD simpleInstanceTD =
					typeFactory.createSimpleInstanceTD();
				// The offset comes from the StartPosition attribute, while the content size and
				// the size both equal the field length; a length of 8 gives "8" for each.
				simpleInstanceTD.setOffset((String)field.get("StartPosition"));
				simpleInstanceTD.setContentSize(
					(new Integer(field.getLength())).toString());
				simpleInstanceTD.setSize(
					(new Integer(field.getLength())).toString());
				simpleInstanceTD.setAccessor(
					AccessorValue.get(field.getAccess()));
				simpleInstanceTD.setAttributeInBit(new Boolean(false));
				StringTD stringTD = typeFactory.createStringTD();
				stringTD.setNickname(typeVal.getName());
				simpleInstanceTD.setSharedType(stringTD);
				// The instance descriptor is added before its shared StringTD, so the list holds
				// these two in pairs per field after the screen's aggregate descriptor.
				objectList.add(simpleInstanceTD);
				objectList.add(stringTD);
		 		
			}
			return true;
		}
	
		/**
		 * Replaces the element's annotation with one holding a single application-info element
		 * under TERM_PLUGIN_URI, which ScreenElementDesc fills from the field.
		 */
		public XSDAnnotation createAnnotate(
			XSDElementDeclaration trElement,
			xmlField element) {
		
			XSDAnnotation annot = xsdFactory.createXSDAnnotation();
			trElement.setAnnotation(annot);
				
			Element ele =
				annot.createApplicationInformation(TERM_PLUGIN_URI);
			ScreenElementDesc apDesc = new ScreenElementDesc(element);
			apDesc.createElement(ele);
			annot.getElement().appendChild(ele);	
			return annot;
		}
	}

	class ScreenVisitor {

		/**
		 * Constructor for ScreenVisitor.
		 */
		public ScreenVisitor() {
			super();
		}

		/**
		 * Must run before createGroup and before any field is visited: it sets mapper, both
		 * factories and a new objectList.
		 */
		public void initialize(xmlScreen screen) {
			mapper = adapter.getMRMapperHelper();
			xsdFactory = XSDPackage.eINSTANCE.getXSDFactory();
			typeFactory = TypeDescriptorPackage.eINSTANCE.getTypeDescriptorFactory();
			
			String uri = screen.getNamespaceURI();
			
			// Only a schema taken from the adapter gets the "xsd" prefix and the screen's
			// namespace URI as target namespace.
			if(xsdSchema == null) {
				xsdSchema = adapter.getXSDSchema();
				xsdSchema.setSchemaForSchemaQNamePrefix("xsd");
				xsdSchema.setTargetNamespace(uri);
			}
			
            // Add the QName prefix to namespace mappings.

			Map nsMaps = xsdSchema.getQNamePrefixToNamespaceMap();
			// Maps the schema-for-schema prefix to the XSD namespace and the screen's namespace
			// prefix to whatever target namespace the schema already has.
			nsMaps.put(xsdSchema.getSchemaForSchemaQNamePrefix(),
					XSD_NAMESPACE_XXXX);
			nsMaps.put(screen.getNamespace(), xsdSchema.getTargetNamespace());

			// Rebuilds the schema's DOM from the model so that the prefix map just changed is
			// reflected there.
			xsdSchema.updateElement();

			objectList = new ArrayList();
		}

		public XSDComplexTypeDefinition createComplexType(XSDModelGroupDefinition group,
			TerminalScreenDesc desc) {

			// Create a complex type
			XSDComplexTypeDefinition complexType =
				xsdFactory.createXSDComplexTypeDefinition();
			// The type is named after the screen descriptor, and the same name is given to the
			// global element in visit.
			String tName = desc.GetName();
			complexType.setName(tName);

			// Create a model group reference, and add to the complex type
			XSDModelGroupDefinition groupRef =
				xsdFactory.createXSDModelGroupDefinition();
			// The reference resolves to the xsdGroup field set by createGroup, so createGroup must
			// run first.
			groupRef.setResolvedModelGroupDefinition(xsdGroup);
			mapper.getOrCreateAndAddMRGroupRef(groupRef);
			XSDParticle particle =
				XSDPackage.eINSTANCE.getXSDFactory().createXSDParticle();
			particle.setContent(groupRef);
			complexType.setContent(particle);

			// Add the complex type, adds it to the content list
			xsdSchema.getContents().add(complexType);
			MRComplexType ct = mapper.getOrCreateAndAddMRComplexType(complexType);
			desc.setType(complexType);
			// create a TerminalTypeRepresentation
			TerminalTypeRep ttr = (TerminalTypeRep)helper.getOrCreateMRStructureRep(
				termSet,
				ct,
				terminalTypeRepClass != null ? terminalTypeRepClass : (terminalTypeRepClass = loadClass("com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep")));
			// The type representation carries the descriptor's UUID.
			ttr.setUuid(desc.getUUID());

			createAnnotate(ttr, desc);			
			return complexType;
		}

		/**
		 * Appends to the type representation one element per TerminalSD among the descriptor's
		 * entries, in enumeration order; other entries are skipped.
		 */
		public void createAnnotate(
			TerminalTypeRep ttr,
			TerminalScreenDesc scrDesc) {
	
			EList scrList = ttr.getTerminalRecoDesc(); // contentList
			Enumeration desList = scrDesc.GetDescriptors().elements();
			while(desList.hasMoreElements()){
  				Object o = desList.nextElement();
  				if(o instanceof TerminalSD) {
  					TerminalSD terminalSD = (TerminalSD) o;
  					scrList.add(terminalSD.createElement(scrDesc));
  				}
  			}
		}

		public XSDModelGroupDefinition createGroup(xmlScreen screen) {

			// start by creating the BMS representation if it is missing
			if(screen.getMapset() != null && bmsTermSet==null) {
				// A BMS message-set representation is created in the project's Schema folder only
				// when the screen names a mapset and none exists yet.
				Folder iFolder = (Folder) htmlFile.getProject().getFolder("Schema");
				BMSTerminalMSGSetRepHelper msetRepHelper = new BMSTerminalMSGSetRepHelper();
				bmsTermSet = msetRepHelper.createTerminalMSGSetRep(iFolder);				
			}
			
			// create the model group, use it
			XSDModelGroup group = xsdFactory.createXSDModelGroup();
			group.setCompositor(XSDCompositor.get(2));
		
			// Create a model group definition and add the model group to it
			XSDModelGroupDefinition groupDef =
				xsdFactory.createXSDModelGroupDefinition();
			groupDef.setModelGroup(group);
			groupDef.setName(screen.getName());
			// Kept in xsdGroup so that createComplexType and visit use this latest group.
			xsdGroup = groupDef;
			xsdSchema.getContents().add(xsdGroup);
			group.getElement();
				
			// Create the type descriptor
			AggregateInstanceTD aggregateInstanceTD =
				typeFactory.createAggregateInstanceTD();
			aggregateInstanceTD.setOffset("0");
			// The content size is the text "rows*columns", not a computed product; a 24-by-80
			// screen gives "24*80".
			aggregateInstanceTD.setContentSize(
				new StringBuffer()
					.append(
				Integer.toString(screen.getDimensions().getRows()))
					.append("*")
					.append(Integer.toString(screen.getDimensions().getColumns()))
					.toString());
			aggregateInstanceTD.setSize("AllocSize");
			aggregateInstanceTD.setAccessor(AccessorValue.get(2));
			aggregateInstanceTD.setAttributeInBit(new Boolean(false));
			objectList.add(aggregateInstanceTD);
			
			// create a TerminalGroupRep
			MRGlobalGroup group2 = mapper.getOrCreateAndAddMRGlobalGroup(xsdGroup);
			// The group representation records the code page, the screen dimensions and the cursor
			// position.
			TerminalGroupRep gr = (TerminalGroupRep)helper.getOrCreateMRStructureRep(
				termSet,
				group2,
				terminalGroupRepClass != null ? terminalGroupRepClass : (terminalGroupRepClass = loadClass("com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep")));
			// we still have to add the frontend-specific stuff
			gr.setCodePage(screen.getCodePage());
			gr.setRows(new Integer(screen.getDimensions().getRows()));
			gr.setColumns(new Integer(screen.getDimensions().getColumns()));
			gr.setPosition(new Integer(screen.getCursorPosition()));
			// Add BMS-specific info to StructureRep
			if(bmsTermSet != null) {
				BMSTerminalStructureRep bmsgr = (BMSTerminalStructureRep)bmsTerminalHelper.getOrCreateMRStructureRep(
						bmsTermSet,
						group2,
						bmsStructureRepClass != null ? bmsStructureRepClass : (bmsStructureRepClass = loadClass("com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep")));
				if (screen.getMapset()!=null){
					bmsgr.setMapset(screen.getMapset());
				}
				if (screen.getMap()!=null){
					bmsgr.setMap(screen.getMap());
				}
				if (screen.getTioaprefix()!=null){
					// The string is converted with Boolean's String constructor, which gives true
					// only for "true" in any letter case.
					bmsgr.setTioaprefix(new Boolean (screen.getTioaprefix()));
				}
				if (screen.getBMSTerminalDSAttributes()!=null){
					bmsgr.setDsattributes((BMSTerminalDSAttributes)screen.getBMSTerminalDSAttributes());
				}
			}
			
			return xsdGroup;
		}

		/**
		 * Accept an visitor
		 * visit
		 *@return boolean
		 */
		public boolean acceptItemVisitor(xmlScreen xs, FieldVisitor vis) {
			// Every content entry is passed on; FieldVisitor itself skips anything that is not a
			// field.
			Enumeration fields = xs.getContent().elements();
			while (fields.hasMoreElements()) {
				 vis.visit(fields.nextElement());
			 }
			return true;
		}

		/**
		 * Accept a visitable
		 * visit
		 *@return boolean
		 */
		public boolean visit(Object obj) {
		
			// Order matters: initialize sets the shared fields, createGroup sets xsdGroup, the
			// fields fill that group, and only then are the types and messages built.
			if (obj instanceof xmlScreen) {
				initialize((xmlScreen)obj);
				// create an XSD group/mrStructure/tdesc
				XSDModelGroupDefinition trGroup = createGroup((xmlScreen)obj);
				acceptItemVisitor(((xmlScreen)obj), new FieldVisitor(xsdGroup.getModelGroup()));		
				 Enumeration mts = ((xmlScreen)obj).getDescriptors().elements(); 
				 while(mts.hasMoreElements()) { 
				 	// Each descriptor of the screen must be a TerminalScreenDesc, otherwise the
				 	// cast throws.
				 	TerminalScreenDesc tsd = (TerminalScreenDesc) mts.nextElement(); 
				 	 
				 	XSDComplexTypeDefinition trComplexType = createComplexType(trGroup,tsd); 
					XSDElementDeclaration messageElement = XSDPackage.eINSTANCE.getXSDFactory().createXSDElementDeclaration(); 
					messageElement.setName(tsd.GetName());
					// The descriptor keeps both its complex type and its message element.
					tsd.setMessage(messageElement);	 
					messageElement.setTypeDefinition(trComplexType); 
				
					xsdSchema.getContents().add(messageElement); 
				
					MRGlobalElement trGlobalElement = mapper.createAndAddMRGlobalElement(messageElement); 
					MRMessage mrMessage = EMFUtil.getMSGCoreModelFactory().createMRMessage(); 
					MRMessageHelper.getInstance().getUniqueMRMessageName(collect); 
					mrMessage.setMessageDefinition(trGlobalElement); 
					// Each descriptor adds one MRMessage whose definition is the mapped global
					// element.
					collect.getMRMessage().add(mrMessage); 

					//Create and add the TerminalMSGRep and BMSTerminalMSGRep
					
					if (termSet != null) {
						    helper.getOrCreateMRMessageRep(termSet, mrMessage, terminalMsgRepClass != null ? terminalMsgRepClass : (terminalMsgRepClass = loadClass("com.ibm.etools.terminal.model.ibmterminal.TerminalMSGRep")));
					}					
					if (bmsTermSet != null) {
						bmsTerminalHelper.getOrCreateMRMessageRep(bmsTermSet, mrMessage, bmsMsgRepClass != null ? bmsMsgRepClass : (bmsMsgRepClass = loadClass("com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGRep")));
					}
				 	
				 } 
				
			} 
			
			return true;
		}

	} 

}
