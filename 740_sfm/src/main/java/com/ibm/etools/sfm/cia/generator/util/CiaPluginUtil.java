/*
 * Provides static helpers that classify XSD element declarations from message set files and derive
 * values for generated code. Most checks follow one path: find the element's message set folder,
 * load the MRMessageSet, get the MR message collection of the element's resource, and ask a
 * physical representation helper (BMS terminal, IBM terminal or Bidi) for the set-level
 * representation. A null set representation means the set has no such physical format, and the
 * check answers false. The Bidi methods store their results in the shared BidiHelper singleton and
 * the terminal attribute method sets flags on the MDTHelper singleton, so callers read those
 * singletons after the call. Other helpers map ESQL expressions to type names, swap in DBCS
 * preference names and pick the first element declaration of a WSDL message.
 */
package com.ibm.etools.sfm.cia.generator.util;

import com.ibm.etools.mft.esql.parser.CHAR;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.FLOAT;
import com.ibm.etools.mft.esql.parser.INT;
import com.ibm.etools.mft.esql.parser.LeftValue;
import com.ibm.etools.mft.esql.parser.PathElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.MXSDResourceSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.sfm.language.bidi.BidiTools;
import com.ibm.etools.sfm.language.model.bidi.BidiDesc;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageRep;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageSetRep;
import com.ibm.etools.sfm.language.model.bidi.impl.BidiMessageRepImpl;
import com.ibm.etools.sfm.language.model.bidi.utilities.rephelper.BidiPhysicalRepCreateHelper;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep;
import com.ibm.etools.terminal.bms.utilities.rephelper.BMSTerminalPhysicalRepCreateHelper;
import com.ibm.etools.terminal.common.util.DBCSUtil;
import com.ibm.etools.terminal.model.ibmterminal.FieldDesc;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGSetRep;
import com.ibm.etools.terminal.model.util.ServiceFlowModelerUtils;
import com.ibm.etools.terminal.scratchpad.Scratchpad;
import com.ibm.etools.terminal.utilities.rephelper.TerminalPhysicalRepCreateHelper;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.internal.impl.MessageImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Holds no fields; every method is static, and state set by the Bidi and terminal helpers lives in
 * the BidiHelper and MDTHelper singletons.
 */
public class CiaPluginUtil {

	/**
	 * 
	 * This method decides if the specified element is a BMS terminal message.
	 * @param element
	 * @return boolean true if the element is a BMS Message
	 */
	public static boolean isBMSMessage(XSDElementDeclaration element) {

		// A null element answers false instead of throwing.
		if(element == null){
			return false;
		}
		// An element not attached to a resource has no message collection, so it cannot be a BMS
		// message.
		MXSDResourceImpl resource = (MXSDResourceImpl) element.eResource();
		if (resource == null) {
			return false;
		}
		MRMessageSet mset = null;
		// Elements outside a message set folder have no message set and so no BMS physical format.
		IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(element);
		if(msetFolder == null){
			return false;
		}
		MRMessageSetHelper hlp = new MRMessageSetHelper(msetFolder);
		mset = hlp.getMessageSet();
		MRMsgCollection collect = resource.getMRMsgCollection();
		// The mapper from the collection's adapter is used below to turn the XSD group into an
		// MRGlobalGroup, creating and adding it if it is missing.
		MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(collect);
        MRMapperHelper mapper = adapter.getMRMapperHelper();
		MRMsgCollection mCollection = CoreModelResourceHelper.getMRMsgCollection(resource);
        BMSTerminalPhysicalRepCreateHelper bmsTermHelper = new BMSTerminalPhysicalRepCreateHelper(mCollection);
        // Null here means the message set has no BMS terminal physical format.
        BMSTerminalMSGSetRep bmsTermSet = 
            bmsTermHelper.getTerminalMessageSetRep(mset);
        if (bmsTermSet == null) {
            return false;
        }
		// Only complex-typed elements have their own group checked; simple-typed elements go
		// straight to the file-wide loop.
		if (element.getType() instanceof XSDComplexTypeDefinition) {
			// the message's own group must belong to a BMS mapset
            XSDComplexTypeDefinition messageType = (XSDComplexTypeDefinition) element.getType();
            // The casts expect the complex type's content to be a particle wrapping a model group
            // definition, that is, a group reference.
            XSDParticle obj = (XSDParticle) messageType.getContent();
            XSDModelGroupDefinition md = (XSDModelGroupDefinition) (obj.getContent());
            // Resolving follows the reference to the global group definition, so the MR group
            // matches the declared group and not the reference.
            XSDModelGroupDefinition group = md.getResolvedModelGroupDefinition();
            MRGlobalGroup mrGroup = mapper.getOrCreateAndAddMRGlobalGroup(group);
        
            // getOrCreateMRStructureRep may create the structure representation; a null result
            // still means no BMS structure.
            BMSTerminalStructureRep bmsStructRep = (BMSTerminalStructureRep) bmsTermHelper.getOrCreateMRStructureRep(bmsTermSet, mrGroup, BMSTerminalStructureRep.class);
            if (bmsStructRep == null) {
                return false;
            }
            String mapset = bmsStructRep.getMapset();
            // A null or empty mapset name means the group is not tied to a BMS map set.
            if(mapset == null || mapset.equals("")) {
                return false;
            }
		}
		
		// Every MRGlobalGroup among the collection's direct contents is checked, so one group
		// without a mapset makes the whole answer false, e.g. a file whose two groups have mapsets
		// "M1" and "" returns false.
		List contentsOfFile = mCollection.eContents();
		
		for(Object o : contentsOfFile){
			if(o instanceof MRGlobalGroup){
				// every global group in the file must belong to a BMS mapset
				BMSTerminalStructureRep bmsStructRep = (BMSTerminalStructureRep) bmsTermHelper.getOrCreateMRStructureRep(bmsTermSet, (MRGlobalGroup)o, BMSTerminalStructureRep.class);
		        if (bmsStructRep == null) {
		            return false;
		        }
		        String mapset = bmsStructRep.getMapset();
		        if(mapset == null || mapset.equals("")) {
		        	return false;
		        }
			}
		}
		
		// Reached when the set has a BMS format and every checked group names a mapset; a
		// simple-typed element in a file with no global groups passes on the set check alone.
		return true;
	}
	
	/**
	 * Answers whether the element's BMS field description marks the field as named, after the same
	 * message set lookup as isBMSMessage.
	 */
	public static boolean isBMSNamed(XSDElementDeclaration element) {
		if(element == null){
			return false;
		}
		MRMessageSet mset = null;
		MXSDResourceImpl resource = (MXSDResourceImpl) element.eResource();
		IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(element);
		if(msetFolder == null){
			return false;
		}
		MRMessageSetHelper hlp = new MRMessageSetHelper(msetFolder);
		mset = hlp.getMessageSet();
		MRMsgCollection collect = resource.getMRMsgCollection();
		MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(collect);
        MRMapperHelper mapper = adapter.getMRMapperHelper();
		MRMsgCollection mCollection = CoreModelResourceHelper.getMRMsgCollection(resource);
        BMSTerminalPhysicalRepCreateHelper bmsTermHelper = new BMSTerminalPhysicalRepCreateHelper(mCollection);
        BMSTerminalMSGSetRep bmsTermSet = 
            bmsTermHelper.getTerminalMessageSetRep(mset);
        if (bmsTermSet == null) {
			return false;
		}
        // The element is mapped to an MRLocalElement, created if missing, so its BMS inclusion
        // representation can be fetched.
        MRLocalElement mrElem = mapper.getOrCreateAndAddMRLocalElement(element);
        BMSTerminalFieldDesc bmsTermField = bmsTermHelper.getTerminalInclusionRep(mrElem, bmsTermSet);
        // getFieldNamed returns a Boolean object; the null checks avoid unboxing null, and a
        // missing field description or a null flag both answer false.
        if (bmsTermField != null && bmsTermField.getFieldNamed() != null && bmsTermField.getFieldNamed()) {
            return true;
        } else {
            return false;
        }
	}
	/**
	 * Answers true when the element's message set has an IBM terminal physical format; unlike
	 * isBMSMessage it does not look at the element's groups.
	 */
	public static boolean isTerminalMessage(XSDElementDeclaration element) {
		if(element == null){
			return false;
		}
		MXSDResourceImpl resource = (MXSDResourceImpl) element.eResource();
		if (resource == null) {
			return false;
		}
		MRMessageSet mset = null;
		IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(element);
		if(msetFolder == null){ return false; }
		MRMessageSetHelper hlp = new MRMessageSetHelper(msetFolder);
		mset = hlp.getMessageSet();
		MRMsgCollection collect = resource.getMRMsgCollection();
		MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(collect);
        adapter.getMRMapperHelper();
		MRMsgCollection mCollection = CoreModelResourceHelper.getMRMsgCollection(resource);
        TerminalPhysicalRepCreateHelper termHelper = new TerminalPhysicalRepCreateHelper(mCollection);
        TerminalMSGSetRep termSet = 
            termHelper.getTerminalMessageSetRep(mset);
        // Null means the message set has no terminal physical format.
        if (termSet == null) {
			return false;
		}
        return true;
	}
	
    public static boolean isTerminalField(XSDElementDeclaration element) {
		if(element == null){
			return false;
		}
		MXSDResourceImpl resource = null;
		MRMessageSet mset = null;
		// The instanceof test rejects both a null resource and a resource of another type,
		// answering false instead of throwing on the cast.
		if(element.eResource() instanceof MXSDResourceImpl){
			resource = (MXSDResourceImpl) element.eResource();
		}
		else{
			return false;
		}
		IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(element);
		if(msetFolder == null){ return false; }
		MRMessageSetHelper hlp = new MRMessageSetHelper(msetFolder);
		mset = hlp.getMessageSet();
		MRMsgCollection collect = resource.getMRMsgCollection();
		MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(collect);
        MRMapperHelper mapper = adapter.getMRMapperHelper();
		MRMsgCollection mCollection = CoreModelResourceHelper.getMRMsgCollection(resource);
        TerminalPhysicalRepCreateHelper termHelper = new TerminalPhysicalRepCreateHelper(mCollection);
        TerminalMSGSetRep termSet =
            termHelper.getTerminalMessageSetRep(mset);
        if (termSet == null) {
			return false;
		}
        // The element is mapped to an MRLocalElement, created if missing, so its terminal field
        // description can be fetched.
        MRLocalElement mrElem = mapper.getOrCreateAndAddMRLocalElement(element);
        FieldDesc termField = termHelper.getTerminalInclusionRep(mrElem, termSet);
        // A field at position 1 answers false and a field at any other position answers true; a
        // missing field description also answers false.
        if (termField != null && termField.getFieldPosition().intValue() != 1) {
            return true;
        } else {
            return false;
        }
	}
	
	/* Checks if an extendAttribute is needed for a particular field and converts the field name to a value if necessary
	 * Color and Highlighting can convert from a field to a constant value, so this is needed to get the constant value
	 */
	public static String checkForIBMTerminalExtendAttrib(XSDElementDeclaration xsdElem)	{
    	// Elements that are not IBM terminal fields get "", so callers can append the result
    	// unconditionally.
    	if (CiaSystemMXSDUtil.isIBMTerminalField(xsdElem)) {
			// The COLOR field itself sets the extend-attribute flag on MDTHelper and returns "C";
			// because this test comes first, the name "COLOR" never reaches the colour table
			// lookup.
			if (xsdElem.getName().equals("COLOR")) {
				MDTHelper.getInstance().setExtendAttrib(true);
				return "C";
			}
			// For colour constant names the translation table supplies the value; the != is a
			// reference comparison, so the branch is taken unless the lookup yields null or the
			// very same String object.
			if (CiaSystemMXSDUtil.isColor(xsdElem.getName())) { //is a color constant
				CiaSystemMXSDUtil transTable = new CiaSystemMXSDUtil();
				Object obj = transTable.get(xsdElem.getName()); 
				if(obj != null && obj != xsdElem.getName()) {
					MDTHelper mdtHelper = MDTHelper.getInstance();
					// A resolved constant clears the needs-LEN flag and yields an assignment
					// suffix, e.g. a table value "X" gives " = X".
					mdtHelper.setNeedsLEN(false);
					return " = "+(String)obj;
				}
			}
			// HIGHLIGHTING mirrors COLOR: it sets the extend-attribute flag and returns "H",
			// before any highlight table lookup.
			if (xsdElem.getName().equals("HIGHLIGHTING")) {
				MDTHelper.getInstance().setExtendAttrib(true);
				return "H";
			}
			if (CiaSystemMXSDUtil.isHighlight(xsdElem.getName())) { //is a highlight constant
				CiaSystemMXSDUtil transTable = new CiaSystemMXSDUtil();
				Object obj = transTable.get(xsdElem.getName()); 
				if(obj != null && obj != xsdElem.getName()) {
					MDTHelper mdtHelper = MDTHelper.getInstance();
					mdtHelper.setNeedsLEN(false);
					return " = "+(String)obj;
				}
			}
    	}
    	// "" means no extended attribute applies and no MDTHelper flag was changed.
    	return "";
    }

    /* From a leftvalue input, the data type is determined
     * the way it is determined is to get the userobject from the leftvalue
     * which is turn casted to a xsdelementdeclaration and then the typedefinition
     * is obtained and if it is a xsdsimpletypedef then get the name and based on the type
     * the fieldtype is determined.
     */
    public static String getDataType(Expression expr) {
    	// Literal expressions map directly: INT gives "INT", FLOAT gives "FLOAT" and CHAR gives
    	// "STRING", without looking at any declaration.
    	if(expr instanceof INT){
    		return "INT";
    	}
    	else if((Object)expr instanceof FLOAT){
    		return "FLOAT";
    	}
    	else if((Object)expr instanceof CHAR){
    		return "STRING";
    	}
        LeftValue left = null;
        // Any other expression is handled as a LeftValue whose path leads to an element
        // declaration.
        if(expr instanceof LeftValue){
            left = (LeftValue) expr;
        }

        Object element = null;
        // With no path terms the declaration comes from the identifier's user object; otherwise it
        // comes from the last term, e.g. for a path with three entries the entry at index 2 is
        // used.
        if(left.getTerms() == null){
          element  = left.getId().getUserObject();            
        }
        else{
            int len = left.getTerms().getEntryCount();
            // An empty term list leaves element null, so the method returns "".
            if(len > 0){
                Object entry = left.getTerms().getVector().elementAt(len-1);
                if(entry != null && entry instanceof PathElement){
                    element = ((PathElement)entry).getId().getUserObject();
                }
            }
        }
        String fieldType = "";
        // Only element declarations with simple types give a name; complex types and other user
        // objects give "".
        if(element instanceof XSDElementDeclaration) {
              XSDTypeDefinition type =((XSDElementDeclaration)element).getTypeDefinition();
              if(type instanceof XSDSimpleTypeDefinition){
                  String typeName = ((XSDSimpleTypeDefinition)type).getName();
                  String baseTypeName =((XSDSimpleTypeDefinition)type).getBaseTypeDefinition().getName();
                  // A type derived directly from anySimpleType reports its own name, or
                  // "anySimpleType" if it is anonymous; any other type reports its base name, e.g.
                  // xsd:string gives "string" and a named restriction of xsd:string also gives
                  // "string".
                  if(baseTypeName.equals("anySimpleType")){
                      fieldType = typeName != null?typeName:baseTypeName;
                  }
                  else{
                      fieldType = baseTypeName;
                  }
              }
          }
        return fieldType;
    }
    
	/**
	 * 
	 * This method decides if the specified element is a Bidi message.
	 * @param element
	 * @return boolean true if the element is a Bidi Message
	 */
	public static boolean isBidiMessage(XSDElementDeclaration element) {

		// Answers true when the element's message set has a Bidi physical format, after the usual
		// message set lookup.
		if(element == null){
			return false;
		}
		MRMessageSet mset = null;
		MXSDResourceImpl resource = (MXSDResourceImpl) element.eResource();
		IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(element);
		if(msetFolder == null){
			return false;
		}
		MRMessageSetHelper hlp = new MRMessageSetHelper(msetFolder);
		mset = hlp.getMessageSet();
		MRMsgCollection collect = resource.getMRMsgCollection();
		MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(collect);
        adapter.getMRMapperHelper();
		MRMsgCollection mCollection = CoreModelResourceHelper.getMRMsgCollection(resource);
        BidiPhysicalRepCreateHelper bidiHelper = new BidiPhysicalRepCreateHelper(mCollection);
        BidiMessageSetRep bidiSet = bidiHelper.getBidiMessageSetRep(mset);
        // Null means the message set has no Bidi physical format.
        if (bidiSet == null) {
	        return false;
		}
	    return true;
	}

	/**
	 * Uses the full form with no enclosing message and terminal handling on.
	 */
	public static void setBidiMessageAttributes(XSDElementDeclaration element) {
		setBidiMessageAttributes(element, false);
	}

	/**
	 * Writes the Bidi attributes that apply to the element into the BidiHelper singleton, falling
	 * back to the field, terminal field or enclosing message mElement when the element is not a
	 * message itself.
	 */
	public static void setBidiMessageAttributes(XSDElementDeclaration element, XSDElementDeclaration mElement, boolean ignoreTerminal) {

		// isBidiMessage repeats the lookups below; when it fails, BidiHelper is reset to defaults
		// so values from an earlier element are replaced.
		if(element == null || !isBidiMessage(element)){
			BidiHelper.getInstance().setDefaultAttributes();
			return;
		}
		
		MRMessageSet mset = null;
		MXSDResourceImpl resource = (MXSDResourceImpl) element.eResource();
		IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(element);
		if(msetFolder == null){
			BidiHelper.getInstance().setDefaultAttributes();
			return;
		}
		MRMessageSetHelper hlp = new MRMessageSetHelper(msetFolder);
		mset = hlp.getMessageSet();
		MRMsgCollection collect = resource.getMRMsgCollection();
		MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(collect);
        MRMapperHelper mapper = adapter.getMRMapperHelper();
		MRMsgCollection mCollection = CoreModelResourceHelper.getMRMsgCollection(resource);
        BidiPhysicalRepCreateHelper bidiHelper = new BidiPhysicalRepCreateHelper(mCollection);
        BidiMessageSetRep bidiSet = 
            bidiHelper.getBidiMessageSetRep(mset);
        if (bidiSet == null) {
			BidiHelper.getInstance().setDefaultAttributes();
	        return;
		}
        
        
        // A terminal message is marked with an empty TERMINAL attribute unless the caller asks to
        // ignore terminal handling.
        if(isTerminalMessage(element) && !ignoreTerminal){
        	BidiHelper.getInstance().setAttribute("TERMINAL", "");
        }


        MXSDSchemaHelper mxsdHelper = MXSDSchemaHelper.getInstance();
        // A null result is treated as the element not being a message itself, so field-level
        // handling is tried next.
        MRMessage mrMessage = mxsdHelper.isMRMessage(element);
        if(mrMessage == null){
        	// Fallback order: terminal field orientation first, then the field's own Bidi
        	// properties, then the enclosing message; the recursion passes a null enclosing
        	// message, so it goes at most one level deep.
        	if(isTerminalMessage(element)){
        		setBidiTerminalFieldAttributes(element, bidiSet, mapper, bidiHelper, mCollection);
        		return;
        	}
        	else if(setBidiFieldAttributes(element,  bidiSet,  mapper,  bidiHelper,  mCollection)){
        		return;
        	}
        	else if(mElement != null){
        		setBidiMessageAttributes(mElement, ignoreTerminal);
        		return;
        	}
        }
        BidiMessageRepImpl bidiMesRep = (BidiMessageRepImpl) bidiHelper.getOrCreateMRMessageRep(bidiSet, mrMessage, BidiMessageRep.class);
        if (bidiMesRep != null) {
						
			// When target attributes are needed for a non-terminal message, flags 0 and 1 record
			// whether the scratchpad variables METAIN and METAOUT exist for the message.
			if(BidiHelper.getInstance().isNeedsTargetAttributes() && !isTerminalMessage(element)){
				BidiHelper.getInstance().setFieldExists(0, (Scratchpad.getScratchpadVariable(mrMessage, "METAIN") != null));
				BidiHelper.getInstance().setFieldExists(1, (Scratchpad.getScratchpadVariable(mrMessage, "METAOUT") != null));
			}

        	// A non-default SetBidiAttributes value means the attributes are set dynamically, so
        	// only DYNAMIC is written and TYPE, ORIENT and the swap attributes are skipped.
        	if(bidiMesRep.getSetBidiAttributes() != null && bidiMesRep.getSetBidiAttributes() != BidiTools.ESET_ATTRS_DEFAULT){
        		BidiHelper.getInstance().setAttribute("DYNAMIC", bidiMesRep.getSetBidiAttributes().getName());
				return;
        	}
        	
        	// Unset text type and orientation default to Visual and LTR.
        	if(bidiMesRep.getTextType()!=null){
				BidiHelper.getInstance().setAttribute("TYPE", bidiMesRep.getTextType().getName());
	        }
	        else{
	        	BidiHelper.getInstance().setAttribute("TYPE", "Visual");
	        }
	        
			if(bidiMesRep.getTextOrientation() != null){
				BidiHelper.getInstance().setAttribute("ORIENT", (bidiMesRep.getTextOrientation().getName()));
	        }
	        else{
	        	BidiHelper.getInstance().setAttribute("ORIENT", "LTR");
	        }
			
	        // The swap attributes are only added here, never removed, unlike in
	        // setBidiFieldAttributes.
	        if(bidiMesRep.isSymmetricSwapping()){
	        	BidiHelper.getInstance().setAttribute("SYMSWAP", "SymSwap");
	        }
	        
	        if(bidiMesRep.isNumericSwapping()){
	        	BidiHelper.getInstance().setAttribute("NUMSWAP", "NumSwap");
	        }
        }
	}

	/**
	 * Uses the full form with no enclosing message to fall back to.
	 */
	public static void setBidiMessageAttributes(XSDElementDeclaration element, boolean ignoreTerminal) {
		setBidiMessageAttributes(element, null, ignoreTerminal);
	}

    /*
     * Sets the Bidi orientation attribute for a field of a terminal message.
     */
	public static void setBidiTerminalFieldAttributes(XSDElementDeclaration element, BidiMessageSetRep bidiSet, MRMapperHelper mapper, BidiPhysicalRepCreateHelper bidiHelper, MRMsgCollection mCollection){

		if(element == null){
			return;
		}

        // The element is mapped to an MRLocalElement, created if missing, to fetch its Bidi field
        // description.
        MRLocalElement mrElem = mapper.getOrCreateAndAddMRLocalElement(element);
        BidiDesc bidiField = bidiHelper.getBidiDesc(mrElem, bidiSet);
        
        // The message orientation comes from the first MRMessage in the collection, so the
        // collection must hold at least one message.
        MRMessage mrMsg = (MRMessage) (mCollection.getMRMessage().get(0));
        BidiMessageRepImpl bidiMesRep = (BidiMessageRepImpl) bidiHelper.getOrCreateMRMessageRep(bidiSet, mrMsg, BidiMessageRep.class);
        boolean isMsgRTL = (bidiMesRep.getTextOrientation() == BidiTools.ETEXT_ORIENT_RTL);
		// A field counts as a terminal target field when BidiHelper needs target attributes and
		// the element's set has a terminal format.
		boolean isTerminalTargetField = BidiHelper.getInstance().isNeedsTargetAttributes() && isTerminalMessage(element);      

		// OPPOSITE gives the opposite of the message orientation (an RTL message gives LTR) for
		// ordinary fields and RTL for target fields; NUMERIC gives LTR for ordinary fields and the
		// message orientation for target fields.
		if(bidiField != null && bidiField.getTextOrientation() != null  && bidiField.getTextOrientation() != BidiTools.EFIELD_ORIENT_DEFAULT ){
			if(bidiField.getTextOrientation() == BidiTools.EFIELD_ORIENT_OPPOSITE ){				
		        if(!isTerminalTargetField){				
					BidiHelper.getInstance().setAttribute("ORIENT", (isMsgRTL ? "LTR" : "RTL"), true);
		        }
		        else{
					BidiHelper.getInstance().setAttribute("ORIENT", "RTL", true);		        	
		        }
			}
			else if(bidiField.getTextOrientation() == BidiTools.EFIELD_ORIENT_NUMERIC){
		        if(!isTerminalTargetField){
		        	BidiHelper.getInstance().setAttribute("ORIENT", "LTR", true);
		        }
		        else{
					BidiHelper.getInstance().setAttribute("ORIENT", (isMsgRTL ? "RTL" : "LTR"), true);		        	
		        }
			}
		}
		else if(isTerminalTargetField){
			BidiHelper.getInstance().setAttribute("ORIENT", "LTR", true);
		}
		
	}
	
    /*
     * Converts the Bidi properties of a field into Bidi attributes.
     * Returns true if the field has its own text orientation.
     */
	public static boolean setBidiFieldAttributes(XSDElementDeclaration element, BidiMessageSetRep bidiSet, MRMapperHelper mapper, BidiPhysicalRepCreateHelper bidiHelper, MRMsgCollection mCollection){

		if(element == null){
			return false;
		}

		// The result tells the caller whether the field has its own non-default orientation; only
		// then does it write any attributes.
		boolean bidiStructure = false;
		
        MRLocalElement mrElem = mapper.getOrCreateAndAddMRLocalElement(element);
        BidiDesc bidiField = bidiHelper.getBidiDesc(mrElem, bidiSet);

		if(bidiField != null && bidiField.getTextOrientation() != null && bidiField.getTextOrientation() != BidiTools.EFIELD_ORIENT_DEFAULT){
			bidiStructure = true;			
			// Only the LTR and RTL field values set ORIENT; another non-default value still sets
			// TYPE and the swap attributes and still returns true.
			if(bidiField.getTextOrientation() == BidiTools.EFIELD_TEXT_ORIENT_LTR ){
				BidiHelper.getInstance().setAttribute("ORIENT", "LTR", true);
			}
			else if(bidiField.getTextOrientation() == BidiTools.EFIELD_TEXT_ORIENT_RTL){
				BidiHelper.getInstance().setAttribute("ORIENT", "RTL", true);
			}
			
	        if(bidiField.getTextType()!=null){
	        	BidiHelper.getInstance().setAttribute("TYPE", bidiField.getTextType().getName(), true);
	        }
	        else{
	        	BidiHelper.getInstance().setAttribute("TYPE", "Visual", true);
	        }

	        // Unlike the message level, a false swap flag removes the attribute, so the field's
	        // settings replace any swap attributes already stored.
	        if(bidiField.isSymmetricSwapping()){				
				BidiHelper.getInstance().setAttribute("SYMSWAP", "SymSwap", true);
			}
	        else{
	        	BidiHelper.getInstance().removeAttribute("SYMSWAP");
	        }
	        
	        if(bidiField.isNumericSwapping()){
	        	BidiHelper.getInstance().setAttribute("NUMSWAP", "NumSwap", true);
	        }
	        else{
	        	BidiHelper.getInstance().removeAttribute("NUMSWAP");
	        }
		}

		return bidiStructure;

	}


  	/*
  	 * Returns the element declaration of the Bidi message that the given message refers to
  	 * through its dynamic Bidi attributes, or null if there is none.
  	 */

	public static XSDElementDeclaration getReferencedBidiMessage(XSDElementDeclaration element){
		
			

		XSDElementDeclaration bidiDecl = null;
		// Only Bidi messages can refer to another Bidi message; anything else gives null.
		if(element == null || !isBidiMessage(element)){
			return null;
		}
		
			IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(element);
			if(msetFolder == null){
				return null;
			}
			
			MRMessageSet mset = null;
			MXSDResourceImpl resource = (MXSDResourceImpl) element.eResource();


			
			MRMessageSetHelper hlp = new MRMessageSetHelper(msetFolder);

			mset = hlp.getMessageSet();

			MRMsgCollection collect = resource.getMRMsgCollection();
			MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(collect);
	        MRMapperHelper mapper = adapter.getMRMapperHelper();
			MRMsgCollection mCollection = CoreModelResourceHelper.getMRMsgCollection(resource);
			
	        BidiPhysicalRepCreateHelper bidiHelper = new BidiPhysicalRepCreateHelper(mCollection);
	        if(bidiHelper == null){
	        	return null;
	        }
	        BidiMessageSetRep bidiSet = bidiHelper.getBidiMessageSetRep(mset);
	        
	        if (bidiSet == null) {
		        return null;
			}
			
	        MXSDSchemaHelper mxsdHelper = MXSDSchemaHelper.getInstance();
	        MRMessage mrMessage = mxsdHelper.isMRMessage(element);
	        
	        // Elements that are not messages themselves have no message representation to read, so
	        // they give null.
	        if(mrMessage == null){
	        	return null;
	        }
	        
	        BidiMessageRepImpl bidiMesRep = (BidiMessageRepImpl) bidiHelper.getOrCreateMRMessageRep(bidiSet, mrMessage, BidiMessageRep.class);
	        
	        if(bidiMesRep == null){
	        	return null;
	        }
	        
	        
        	// A reference exists only when the message sets its Bidi attributes dynamically;
        	// otherwise the method returns null.
        	if(bidiMesRep.getSetBidiAttributes() != null && bidiMesRep.getSetBidiAttributes() != BidiTools.ESET_ATTRS_DEFAULT){
        		
            	// find the interface message project of the flow project that references the message set's project
            	
    			IProject project = msetFolder.getProject();
    			IProject interfaceProj = null;
    			try {
    			    // The flow project referencing the message set's project leads to its
    			    // interface message project; a CoreException is ignored and treated as no
    			    // project, giving null.
    			    IProject flowProject = ServiceFlowModelerUtils.getFlowProjectFromReferencedProject(project);
    			    if (flowProject != null)
    			        interfaceProj = ServiceFlowModelerUtils.getInterfaceMessageProjectFromFlowProject(flowProject);    			
    			} catch (CoreException e) {
    			
    			}
    			if (interfaceProj == null) {
    				return null;
    			}
    			
    			List messageSets = MessageSetUtils.getAllMessageSets(interfaceProj);
    			IFolder folder = null;
    			
    			// Exactly one message set must exist in the interface project; zero or several
    			// give null.
    			if (messageSets.size() == 1) {
    				folder = (IFolder)messageSets.get(0);
    			}
    
    			if(folder == null){
    				return null;
    			}

    			// The file bidimsg.sfmxsd is looked up in the element's own message set folder; if
    			// it does not exist the method returns null.
    			IFile file = msetFolder.getFile("bidimsg.sfmxsd");
    			if(!file.exists()){
    				return null;
    			}
    			
	    		// A resource set helper is obtained for the file and a message set helper is built
	    		// on it; the adapter, mapper and collection are then read again from the element's
	    		// resource.
	    		MXSDResourceSetHelper rscHelper = (MXSDResourceSetHelper)MSGResourceSetHelperFactory.getResourceSetHelper(file, 1);
   	   			new MRMessageSetHelper( file, rscHelper );
	   			adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(collect);
   		        mapper = adapter.getMRMapperHelper();
	   			mCollection = CoreModelResourceHelper.getMRMsgCollection(resource);
	   			// The first message of the collection is mapped back through its message
	   			// definition to its XSD element declaration, which is returned.
	   			MRMessage mrMsg = (MRMessage) (mCollection.getMRMessage().get(0));
	   			bidiDecl =  mapper.getElementDeclaration(mrMsg.getMessageDefinition());
	   		
        		return bidiDecl;
        	}
	        
		
		return null;
	}
	  
     /**
     * Retrieve the name which should be used for the given original name,
     * taken from the DBCS preferences when the name contains DBCS characters.
     * 
     * @param orgName String
     *            the original name
     * @param type String
     *            the type of the data
     * @return the name which should be used
     */
    public static String getPreferenceMappingName(String orgName, String type)
    {
        // The preference name is used only when all three hold: the name contains DBCS characters,
        // DBCS settings are on and the platform is a DBCS platform.
        if (DBCSUtil.containDBCSChar(orgName) && DBCSUtil.isDbcsSettings() && DBCSUtil.isDBCSPlatform)
        {
            // The type key selects which preference to return; an unknown key falls through and
            // the original name is kept, e.g. ("ABC", "other") returns "ABC".
            if (type.equals("dplProgram"))
            {
                return DBCSUtil.getPreferenceCicsSfrProgramName();
            }
            else if (type.equals("dbcsCicsSfrTransId"))
            {
                return DBCSUtil.getPreferenceCicsSfrTransId();
            }
            else if (type.equals("dbcsCicsSfrActivityName"))
            {
                return DBCSUtil.getPreferenceCicsSfrActivityName();
            }
            else if (type.equals("dbcsCicsSfrEndpointUri"))
            {
                return DBCSUtil.getPreferenceCicsSfrEndpointUri();
            }
        }

        return orgName;
    }
    
    /**
	 * This returns the first XSDElementDeclaration that part of the parts of the message object
	 * @param inMsg
	 * @return
	 */
	public static XSDElementDeclaration getElementDeclarationFromMessage(MessageImpl inMsg){
        // Parts are scanned in order and the first with an element declaration wins; parts without
        // one are skipped, and a message with no such part returns null.
        EList eParts = inMsg.getEParts();
        XSDElementDeclaration elem = null;
        for(Iterator it= eParts.iterator();it.hasNext();){
            Part part = (Part)it.next();
            elem = part.getElementDeclaration();
            if(elem!=null){
                break;
            }
        }
		return elem;
	}

}
