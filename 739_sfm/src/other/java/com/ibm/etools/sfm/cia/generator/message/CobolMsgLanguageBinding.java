package com.ibm.etools.sfm.cia.generator.message;

import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.resource.mxsd.XSDAppInfoHelper;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MXSDResourceSetHelper;
import com.ibm.etools.msg.msgmodel.MRCWFFloatRep;
import com.ibm.etools.msg.msgmodel.MRCWFInclusionRep;
import com.ibm.etools.msg.msgmodel.MRCWFIntegerRep;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRCWFPackedDecimalRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleTD;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRCWFPhysicalRepCreateHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;
import com.ibm.etools.sfm.cia.generator.util.CobolTools;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.LanguageBinding;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep;
import com.ibm.etools.terminal.bms.utilities.rephelper.BMSTerminalPhysicalRepCreateHelper;
import com.ibm.etools.terminal.model.ibmterminal.FieldDesc;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGSetRep;
import com.ibm.etools.terminal.utilities.rephelper.TerminalPhysicalRepCreateHelper;
import com.ibm.etools.typedescriptor.NumberTD;

import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.impl.XSDFacetImpl;
import org.eclipse.xsd.impl.XSDMaxInclusiveFacetImpl;
import org.eclipse.xsd.impl.XSDMinInclusiveFacetImpl;

/**
 * This service object layers COBOL generation on the abstract LanguageBinding.
 * It generates COBOL language copybooks for XML Schema Message descriptions,
 * for 3 kinds of different outputs (Regular message, flat message, and BMS terminal copybooks)
 */
public class CobolMsgLanguageBinding extends LanguageBinding {
	private static final String copyright = 
	    "Licensed Material - Property of Example \n" + //$NON-NLS-1$
	    "Example MQSeries Integrator Agent for CICS TS Version 1.0 - 5655-F25 \n" + //$NON-NLS-1$
	    "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" + //$NON-NLS-1$
	    "US Government Users Restricted Rights - Use, duplication or disclosure \n" + //$NON-NLS-1$
	    "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    private int levelIndex = 0;
    private int redefineLevel = 0;
    private int generationType = 0;
    protected Vector generationErrors = new Vector();
    private String currentFieldName = ""; //$NON-NLS-1$
    private MRMapperHelper mapper;
    private MXSDResourceSetHelper rscHelper;
    private MRMessageSetHelper msetHelper;
    private MRMessageSet mset;
    private IFile file;
    private XSDElementDeclaration message = null;
    private XSDModelGroupDefinition group = null;
    private MRMsgCollectionAdapter adapter;
    private MRCWFPhysicalRepCreateHelper cwfHelper = null;
    private MRMessageSetRepHelper cwfmsetHelper = null;
    private boolean tioapfx = false;
    private boolean blockData = false;
    private boolean dsatts_color = false;
    private boolean dsatts_hilight = false;
    private boolean dsatts_outline = false;
    private boolean dsatts_ps = false;
    private boolean dsatts_sosi = false;
    private boolean dsatts_transp = false;
    private boolean dsatts_validn = false;
    private int num_dsatts = 0;
    private String errorMsg = ""; //$NON-NLS-1$
    private String traceMsg = ""; //$NON-NLS-1$
    public static final String REDEF = " REDEFINES "; //$NON-NLS-1$
    public static final String FILLER = "FILLER"; //$NON-NLS-1$
    public static final StringBuffer BLANK_LINE = new StringBuffer("                                             "); //$NON-NLS-1$
    public static final String ASTERISK_LINE = "\r\n      ************************************************************"; //$NON-NLS-1$
    public static final String[] COBOL_LEVEL = {
        "         03 ", "           05 ", "              10 ", "                 15 ","                    20 ", "                       25 ", //$NON-NLS-1$ //$NON-NLS-4 //$NON-NLS-3 //$NON-NLS-2 //$NON-NLS-6 //$NON-NLS-5$
        "                          30 ", "                             35 ", "                                40 ", "                                   45 ", "                                      50 "}; //$NON-NLS-8 //$NON-NLS-11 //$NON-NLS-10 //$NON-NLS-9 //$NON-NLS-7$
    
    /**
     * This function will add some spaces for padding, up to the default column,
     * then return the buffer.
     */
    private StringBuffer addPadding(StringBuffer buffer) {
    	return addPadding(buffer, 50);
    }
    
    /**
     * This function will add some spaces for padding, up to column that is known
     * by <code>toColumn</code> parameter and then return the buffer.
     */
    private StringBuffer addPadding(StringBuffer buffer, int toColumn) {
        // The length minus 2 assumes the buffer starts with a CR LF pair, so it counts only the
        // columns on the current line. This is only right while the buffer holds a single line.
        int i = buffer.length() - 2;  // substract the cr and lf constant chars
        // If the text already reaches the target column, a new line is started and padding begins
        // from column 0.
        if (i >= toColumn) {
        	buffer.append("\r\n"); //$NON-NLS-1$
            i = 0;
        }
        // The post-increment loop appends toColumn - i spaces. For example, a 30-character line
        // padded to 50 gets 20 spaces.
        while (i++ < toColumn)
            buffer.append(" "); //$NON-NLS-1$
        return buffer;
    }
    
    /**
     * This is the building function to process a message nodes that represents
     * a kind of group data structure.
     */
    public StringBuffer buildGroup(GroupMiner miner)
            throws Exception {
    		
        final String methodName = "buildGroup(GroupMiner)"; //$NON-NLS-1$
        
        // The element is dereferenced just below for its name, so a null type member fails there
        // before the later null check is reached.
        XSDElementDeclaration element = miner.getTypeMember();
        // Start building the line describing this group
        StringBuffer buffer = new StringBuffer(80);
        String currentLine = ""; //$NON-NLS-1$
        
        //add <level> <name>
        buffer.append(MRPluginUtil.convertToCobolName(element.getName()));
        if (buffer.length() == 0)
        	buffer.append("GROUP-AREA-").append(levelIndex); //$NON-NLS-1$
        setCurrentFieldName(buffer.toString());
        
        // Add redefines, if needed
        StringBuffer redefines = new StringBuffer(20);
        // The redefines buffer is never filled here, so this condition is never true and
        // redefineLevel is not set by groups.
        if (redefineLevel == 0 && redefines.length() > 0)
            redefineLevel = levelIndex;
        
        // Add Occurs, if needed
        StringBuffer occurs = new StringBuffer(20);
        if(element != null)
        	occurs.append(createOccurs(element));
       
        // Start building the line describing this group
        currentLine = buffer.toString();
        buffer = new StringBuffer(200);
        
        //add <level> <name>
        buffer.append("\r\n").append(COBOL_LEVEL[levelIndex]).append(currentLine); //$NON-NLS-1$
        checkForCobolKeyword(getCurrentFieldName());
        
        //now add in redefines
        if (redefines.length() > 0) {
            // 71 keeps clauses on a fixed-format COBOL line, which ends at column 72. When the
            // clause would run past it, the line is wrapped and indented to the current level's
            // width.
            if (buffer.length() + redefines.length() > 71)
            	buffer = addPadding(buffer,COBOL_LEVEL[levelIndex].length());
            buffer.append(redefines);
        }
        
        // now add in occurs
        if (occurs.length() > 0) {
            if (buffer.length() + occurs.length() > 71)
            	buffer = addPadding(buffer,COBOL_LEVEL[levelIndex].length());
            buffer.append(occurs);
        }
        
        // add period
        buffer.append("."); //$NON-NLS-1$
        
        // Now process the children of group.
        levelIndex++;
        buffer.append(miner.processChildren());
        levelIndex--;
        
        // turn off redefine mode if switching to same level as set redefine level
        if (levelIndex == redefineLevel)
            redefineLevel = 0;
        
        return buffer;
    }
    
    /**
     * This is the building function to process a message nodes that represents
     * a kind of element data structure.
     */
    public StringBuffer buildLeaf(LeafMiner miner) throws Exception {
    	final String methodName = "buildLeaf(LeafMiner)"; //$NON-NLS-1$
    	XSDElementDeclaration leaf = miner.getElement();
     
    	// The error message uses message.getName(), so buildRoot must have set the message before
    	// any leaf is built.
    	if(leaf == null) {
        	errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"Message Element", message.getName(), methodName}); //$NON-NLS-1$ //$NON-NLS-2 //$NON-NLS-3$
        	IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
        	MsgsPlugin.getDefault().getLog().log(status);
        	throw new CiaCobolGenerationException(status);
        }
        String dataType = null;
        String length = ""; //$NON-NLS-1$
     
    	// The cast assumes every leaf has a simple type. An element with a complex type throws
    	// ClassCastException.
    	XSDSimpleTypeDefinition typeDefinition = (XSDSimpleTypeDefinition) leaf.getTypeDefinition();
        
    	// the base type of the type definition gives the data type
    	dataType = typeDefinition.getBaseTypeDefinition().getName();
        if(dataType != null) {
            dataType = dataType.toUpperCase();
                
           	if( dataType.equals("STRING")) { //$NON-NLS-1$
            	//check for length or maxLength type define at the element dcl at schema file
            	EList facetContents = typeDefinition.getFacetContents();
               	if(facetContents.isEmpty()) {
               		errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7401",new Object[]{leaf.getName(), methodName}); //$NON-NLS-1$
                    IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
                    MsgsPlugin.getDefault().getLog().log(status);
                    throw new CiaCobolGenerationException(status);
                }
                // Only the first facet is taken as the string length, so the length or maxLength
                // facet must be listed first.
                XSDFacetImpl facet = (XSDFacetImpl) facetContents.get(0); //here, we got either "length" or "maxLength" value regarded as String's length 
                length = facet.getLexicalValue();
            }
        }
        
        
        
        // add <level> <name>
        StringBuffer leafName = new StringBuffer(30);
        leafName.append(MRPluginUtil.convertToCobolName(leaf.getName()));
        if(leafName.length() == 0)
        	leafName.append("FIELD-NAME-").append(levelIndex); //$NON-NLS-1$
        setCurrentFieldName(leafName.toString());
        
        // Add redefines, if needed
        StringBuffer redefines = new StringBuffer(20);
        
        // Add Occurs, if needed
        StringBuffer occurs = new StringBuffer(20);
        if(leaf != null)
        	occurs.append(createOccurs(leaf));  
        
        //Add all of these together, this must fit within the block
        //check length, and add line breaks if needed
        StringBuffer buffer = new StringBuffer(80);
        buffer.append("\r\n").append(COBOL_LEVEL[levelIndex]).append(leafName).append(redefines).append(occurs); //$NON-NLS-1$
        // Generation types 1 and 2 build terminal copybooks. Every other value produces a regular
        // copybook with PIC and VALUE clauses.
        if(generationType != 2 && generationType != 1) {
        	
            StringBuffer type_pic = new StringBuffer(20);
            checkForCobolKeyword(getCurrentFieldName());
            if(MRPluginUtil.isNumericDataType(dataType)) {
                type_pic.append(createPic9(dataType, typeDefinition,leaf));
            } //add picture
            
            if( dataType.equals("STRING") || dataType.equals("") || dataType.equals("ANYSIMPLETYPE") ) { //$NON-NLS-1$ //$NON-NLS-3 //$NON-NLS-2
                type_pic.append(createPicX(dataType, length, leaf.getName()));
            }
            if( dataType.equals("BOOLEAN")) { //$NON-NLS-1$
                type_pic.append(createPicX(dataType, "", leaf.getName())); //$NON-NLS-1$
            }
            
            // lets see if we will need to go to multiple line here
            buffer = addPadding(buffer, 45);
            buffer.append(type_pic);
            
            //add initial value, if needed
            StringBuffer initVal = new StringBuffer(20);
            initVal.append(createInitialValue(dataType,leaf));
            // A field with no initial value is still initialised, to ZERO or SPACES, but only
            // outside redefine mode. This is because a redefining item must not carry its own
            // VALUE.
            if (initVal.length() == 0 && redefineLevel == 0 && redefines.length() == 0) {
                // prepopulate with something for non-redefine stuff
                if (MRPluginUtil.isNumericDataType(dataType))
                    initVal.append(" VALUE ZERO"); //$NON-NLS-1$
                else
                    initVal.append(" VALUE SPACES"); //$NON-NLS-1$
            }
            
            // we may need to add padding here if picture and initval will exceed col 72
            if ((type_pic.length() + initVal.length()) > 24) {
                buffer = addPadding(buffer, 50);
                // Long literals are passed to reformatLiteral without the " VALUE " prefix,
                // which is written first on its own.
                if (initVal.length() > 20) {
                    // The first six characters are " VALUE". The literal after the following
                    // space, starting at index 7, is handed to reformatLiteral to split across
                    // lines.
                    buffer.append(initVal.substring(0,6)); //VALUE first 6 chars, and then the balance of it carefully formatted
                    buffer.append(CobolTools.reformatLiteral(initVal.substring(7)));
                }
                else    //otherwise, just append it, you are under the max anyway
                	buffer.append(initVal);
     
            } else {
            	buffer.append(initVal);
            }
            
            // add a period at end of line
            buffer.append("."); //$NON-NLS-1$
            
            // add level 88 if needed
            buffer.append(create88Level(dataType,leafName,leaf));
            
 
        } else {
        	
        	// Construct the terminal copybook
        	StringBuffer reformattedBuffer = new StringBuffer(buffer.toString());
        	StringBuffer attStrg = null;
        	
        	//Create 3270's Physical structure model support
        	if(generationType == 2) {
        		BMSTerminalPhysicalRepCreateHelper terminalCreateHelper = 
        			new BMSTerminalPhysicalRepCreateHelper(adapter.getMRMsgCollection());
        		BMSTerminalMSGSetRep terminalMSGSetRep = terminalCreateHelper.getTerminalMessageSetRep(mset);
        		BMSTerminalFieldDesc terminalFieldDesc = terminalCreateHelper.getTerminalInclusionRep(
        				mapper.getOrCreateAndAddMRLocalElement(leaf), terminalMSGSetRep);
        		BMSTerminalStructureRep terminalStructureRep = terminalCreateHelper.getTerminalStructureRep(
        				mapper.getOrCreateAndAddMRGlobalGroup(this.group), 
						terminalMSGSetRep);
				attStrg = createBMSAttributes(terminalFieldDesc, leafName, terminalStructureRep);

        		// An unnamed BMS field produces no I/O lines; only its attribute string is kept.
        		// That string is also empty because createBMSAttributes checks the same condition.
        		if (!isBMSNamed(terminalFieldDesc)) {			
        			// immediately terminate if we are not named
        			reformattedBuffer = new StringBuffer(""); //$NON-NLS-1$
        		} else {									
        			// else process normally
        			// Need a level03 entry from input length (get from maxlength or length)
        			reformattedBuffer = reformattedBuffer.append("I"); //$NON-NLS-1$
        			reformattedBuffer = create3270Field(reformattedBuffer, dataType, length, leaf.getName());
           			reformattedBuffer.append(createBMSFieldRedefine(leafName,length));        				
        		}						
        	} else {			
        		//Create 3270's Physical structure model support
        		TerminalPhysicalRepCreateHelper terminalCreateHelper = 
        			new TerminalPhysicalRepCreateHelper(adapter.getMRMsgCollection());
        		TerminalMSGSetRep terminalMSGSetRep = terminalCreateHelper.getTerminalMessageSetRep(mset);
        		// Need a level05 attribute byte entry 
        		attStrg = create3270Attribute(reformattedBuffer, 
					terminalCreateHelper.getTerminalInclusionRep(mapper.getOrCreateAndAddMRLocalElement(leaf), terminalMSGSetRep));
       			// The original buffer is passed here, not reformattedBuffer. create3270Attribute
       			// may already have appended "-A" and a PIC clause to that same buffer.
       			reformattedBuffer = create3270Field(buffer, dataType, length, leaf.getName());           			
        	}		
			// The attribute lines are placed before the field line, so the length, flag and
			// attribute bytes come first in the copybook.
			reformattedBuffer.insert(0,attStrg);
			buffer = reformattedBuffer;
       	}
                		
        return buffer;
    }
    
    /**
     * This is the building function to process a message nodes that represents
     * a message root data structure.
     */
    public StringBuffer buildRoot(RootMiner miner)
            throws Exception {
		final String methodName = "buildRoot(RootMiner)"; //$NON-NLS-1$
	
		setMessage(miner.getMessage());
		setGroup(miner.getGroup());
		setFile(miner.getFile());
		setAdapter(miner.getAdapter());
		
		if(getMessage() == null) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"Message", file.getName(), methodName}); //$NON-NLS-1$ //$NON-NLS-2 //$NON-NLS-3$
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		} else {
			// The mapper and message set are resolved from the root. Leaves and numeric pictures
			// depend on them, so buildRoot must run before buildGroup or buildLeaf.
			mapper = getAdapter().getMRMapperHelper();
			IFolder configsFolder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(getMessage());
			msetHelper = new MRMessageSetHelper(configsFolder);
			mset = msetHelper.getMessageSet();
		}
		
		String currentName = ""; //$NON-NLS-1$
		
		//add <level> <name>
		String name = message.getName();
		// A "msg_" prefix is dropped from the name. For example, "msg_ORDER" becomes "ORDER".
		if(name.startsWith("msg_")) //$NON-NLS-1$
			name = name.substring(4);
		currentName = MRPluginUtil.convertToCobolName(name);
		if(currentName.equals("")) { //$NON-NLS-1$
			currentName = "MESSAGE-AREA";		 //$NON-NLS-1$
		}
		setCurrentFieldName(currentName);
		
		// The copybook name is built from the message name.
		String cpybkName = "";  //$NON-NLS-1$
		if (cpybkName.equals("")) //$NON-NLS-1$
		    cpybkName = currentName+" copybook"; //$NON-NLS-1$
		
		StringBuffer buffer = new StringBuffer(500);
		//Add a comment block for this copybook
		buffer.append(createComment(cpybkName));
		
		//add <level> <name>
		if(generationType == 2) {
			buffer.append("\r\n").append(COBOL_LEVEL[0]).append(currentName).append(".");  //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			buffer.append("\r\n").append(COBOL_LEVEL[0]).append(currentName).append("."); //$NON-NLS-1$ //$NON-NLS-2$
		}
		checkForCobolKeyword(getCurrentFieldName());
		// Children start at COBOL_LEVEL[1], which is level 05, under the 03 root line.
		levelIndex = 1;
		
		if(generationType == 2) {
			// we need to go look for hidden settings on the map
	
			BMSTerminalPhysicalRepCreateHelper terminalCreateHelper =
				new BMSTerminalPhysicalRepCreateHelper(this.adapter.getMRMsgCollection());
			BMSTerminalMSGSetRep terminalMSGSetRep = terminalCreateHelper.getTerminalMessageSetRep(mset);
			BMSTerminalStructureRep terminalStructureRep = terminalCreateHelper.getTerminalStructureRep(
				this.mapper.getOrCreateAndAddMRGlobalGroup(this.group),
				terminalMSGSetRep);		
			if(terminalStructureRep != null) {
				// add settings involved with map settings to buffer and/or modify what we process
				// from this point forward
				this.examineMapSettings(terminalStructureRep);
	
				// The tioapfx filler is not detected anywhere else in the
				// mining process, so it is added here as the first entry
				// of the BMS terminal buffer.
				if (tioapfx) {
					buffer.append("\r\n").append(COBOL_LEVEL[levelIndex]).append("FILLER  PIC X(12)").append("."); //$NON-NLS-1$ //$NON-NLS-2 //$NON-NLS-3$
				}
			}
		}
		
		//Process all the other levels of nodes after 01
		buffer.append(miner.processChildren());
		
		return buffer;
	}

    /**
     * This function is for the generation of one-byte attributes for each field to occupy a byte,
     * in the case of a message containing sub terminal descriptions.   
     */
    private StringBuffer create3270Attribute(StringBuffer buffer, FieldDesc fieldDesc) throws Exception{
 
        final String methodName = "create3270Attribute(StringBuffer, Element)"; //$NON-NLS-1$
        
        // a field at position 1 gets no attribute byte; its output is suppressed
        String va = ""; //$NON-NLS-1$
        String tmpStrg = " PIC X(1)."; //$NON-NLS-1$
        if (fieldDesc != null) {
	        if (fieldDesc.getFieldPosition() != null)
	        {
	        	va = fieldDesc.getFieldPosition().toString();
	            // The field at position 1 gets no attribute byte. The whole line, including the
	            // name already in the buffer, is discarded.
	            if (va.equals("1")) { //$NON-NLS-1$
	    			    buffer = new StringBuffer(""); //$NON-NLS-1$
	    		} else {
		    		buffer.append("-A"); //$NON-NLS-1$
		    		buffer = addPadding(buffer);
		    		buffer.append(tmpStrg);
		    		// check for cobol keyword
		    		checkForCobolKeyword(getCurrentFieldName()+"-A"); //$NON-NLS-1$
	        	}
	        }
        }
        if (va.equals("")) { //$NON-NLS-1$
        }  	
	    
        return buffer;
        
    }

    /**
     * This function generates the picture clause of a 3270 terminal field.
     * A field with a length of zero is left out of the copybook.
     */
    private StringBuffer create3270Field(StringBuffer buffer, String dataType, String length, String name){
    	
    	final String methodName = "create3270Field(StringBuffer, Element, String, StringBuffer)"; //$NON-NLS-1$
    	 
        StringBuffer pic = new StringBuffer(20);
    	
        // if PIC clause would be "PIC?(0).", then WE DO NOT need the 
        // datafield in cobol.  So, we skip it.  If not, add cobol line.
        if (length.equals("0")) { //$NON-NLS-1$
		    buffer = new StringBuffer(""); //$NON-NLS-1$
        } else {
        	if (dataType.equals("INT") || dataType.equals("INTEGER")) { //$NON-NLS-1$ //$NON-NLS-2
		    	pic.append(" PIC 9(").append(length).append(")."); //$NON-NLS-1$ //$NON-NLS-2
        	} else {
		    	pic.append(" PIC X(").append(length).append(")."); //$NON-NLS-1$ //$NON-NLS-2        		
        	}
        }
        // Push a warning here if length is not defined.
        if (length.equals("")) { //$NON-NLS-1$
        	String strg = new StringBuffer("Element ").append(name).append(" in Message ").append(message.getName()).append(" does not have a Length value.").toString(); //$NON-NLS-1$ //$NON-NLS-4 //$NON-NLS-3 //$NON-NLS-2
        	addGenerationError(new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 4, strg, null));
        }
	    if(buffer.length() != 0) {
	    	buffer = addPadding(buffer);
	    	buffer.append(pic);
	    }
	
	    return buffer;
    }

    /**
     * This function generates the level 88 entries of a 'BOOLEAN' field
     * that has advisory valid values:
     * 88 FIELD-TRUE  VALUE 'T'.
     * 88 FIELD-FALSE VALUE 'F'.
     */
    private StringBuffer create88Level(String dataType, StringBuffer currentName, XSDElementDeclaration element) {
        StringBuffer buffer = new StringBuffer();
        
        XSDAppInfoHelper xaih = new XSDAppInfoHelper (element.getSchema());
        if (null == xaih)
        {
        	return buffer;
        }
        
        List validvalues = xaih.getAdvisoryValidValues (element);
        if (null == validvalues || validvalues.isEmpty())
        {
        	return buffer;
        }
        

        //
        // compute number of blanks in front of COBOL level
        //
        char[] prefix = new char[COBOL_LEVEL[levelIndex].length()];
        for (int i=0; i<prefix.length; i++)
        {
        	prefix[i] = ' ';
        }
        String indent = new String (prefix);
        
                
        //
        // Boolean gets special handling
        //	
        if (dataType.equals("BOOLEAN")) { //$NON-NLS-1$
            buffer.append("\r\n").append(indent).append("88 ").append(currentName).append("-TRUE  VALUE 'T'."); //$NON-NLS-6 //$NON-NLS-4 //$NON-NLS-3 //$NON-NLS-2 //$NON-NLS-5$
            buffer.append("\r\n").append(indent).append("88 ").append(currentName).append("-FALSE VALUE 'F'."); //$NON-NLS-6 //$NON-NLS-4 //$NON-NLS-3 //$NON-NLS-2 //$NON-NLS-5$
        }
        //
        //  all other advisory values generate nothing
        //    
        else {    
	        String kind = ""; //$NON-NLS-1$
	        String value = ""; //$NON-NLS-1$
        }
            
        return buffer;        
    }    

    /**
     * This function generates the BMS length, flag, attribute and extended
     * attribute fields of a named field.
     */
    private StringBuffer createBMSAttributes(BMSTerminalFieldDesc fieldDesc, StringBuffer currentName, BMSTerminalStructureRep terminalStructureRep) throws Exception{  

        final String methodName = "createBMSAttributes(Element, StringBuffer)"; //$NON-NLS-1$

        String v = ""; //$NON-NLS-1$
        String tmpStrg = " PIC X(1)."; //$NON-NLS-1$
        StringBuffer buffer = new StringBuffer(300);
        StringBuffer attributesBaseLine = new StringBuffer(80);
        
        if (isBMSNamed(fieldDesc))
        {
	        // In block-data mode, a fixed 999-byte FILLER takes the place of the length field.
	        if (this.blockData) {
	            attributesBaseLine.append("\r\n").append(COBOL_LEVEL[levelIndex]).append(FILLER); //$NON-NLS-1$
			    attributesBaseLine = addPadding(attributesBaseLine);
			    attributesBaseLine.append(new StringBuffer(" PIC X(").append(999).append(").").toString()); //$NON-NLS-1$ //$NON-NLS-2
   			    buffer.append(attributesBaseLine);    			    
	        } else {
	            // length field
	        	attributesBaseLine = new StringBuffer(80);
	            attributesBaseLine.append("\r\n").append(COBOL_LEVEL[levelIndex]).append(currentName); //$NON-NLS-1$
	            attributesBaseLine.append("L"); //add L //$NON-NLS-1$
			    attributesBaseLine = addPadding(attributesBaseLine);
			    attributesBaseLine.append(" PIC S9(4) COMP."); //$NON-NLS-1$
   			    buffer.append(attributesBaseLine);
   			    // check for cobol keyword
   			    checkForCobolKeyword(getCurrentFieldName()+"L"); //$NON-NLS-1$
	        }
	        
	        // flag byte
		    attributesBaseLine = new StringBuffer(80);
		    attributesBaseLine.append("\r\n").append(COBOL_LEVEL[levelIndex]).append(currentName).append("F");  //$NON-NLS-1$ //$NON-NLS-2
		    attributesBaseLine = addPadding(attributesBaseLine);
		    attributesBaseLine.append(tmpStrg);
		    buffer.append(attributesBaseLine);
		    // check for cobol keyword
		    checkForCobolKeyword(getCurrentFieldName()+"F"); //$NON-NLS-1$
		    
		    
		    // a filler redefining the flag byte
		    attributesBaseLine = new StringBuffer(80);
		    attributesBaseLine.append("\r\n").append(COBOL_LEVEL[levelIndex]).append(FILLER).append(REDEF); //$NON-NLS-1$
		    attributesBaseLine.append(currentName).append("F."); //$NON-NLS-1$
		    buffer.append(attributesBaseLine);
	        
		    // attribute byte, one level down inside the filler
		    levelIndex ++;
		    attributesBaseLine = new StringBuffer(80);
		    attributesBaseLine.append("\r\n").append(COBOL_LEVEL[levelIndex]).append(currentName); //$NON-NLS-1$
		    attributesBaseLine.append("A");; //add A for Attribute     			    
		    attributesBaseLine = addPadding(attributesBaseLine);
		    attributesBaseLine.append(tmpStrg);
   			buffer.append(attributesBaseLine);
   			// check for cobol keyword
   			checkForCobolKeyword(getCurrentFieldName()+"A"); //$NON-NLS-1$
		
			levelIndex --;
	
	        // one byte for each extended data stream attribute
	        if(! this.blockData && num_dsatts>0)  {
				 
            	// Without a structure rep, the extended attributes are reserved as one unnamed
            	// filler of num_dsatts bytes instead of as named bytes.
            	if (null == terminalStructureRep)
            	{
		            attributesBaseLine = new StringBuffer(80);
				    attributesBaseLine.append("\r\n").append(COBOL_LEVEL[levelIndex]).append(FILLER);  //$NON-NLS-1$
				    attributesBaseLine = addPadding(attributesBaseLine);
				    attributesBaseLine.append(new StringBuffer(" PIC X(").append(this.num_dsatts).append(").").toString()); //$NON-NLS-1$ //$NON-NLS-2
				    buffer.append(attributesBaseLine);	    			   
            	}
            	else
            	{
					// The bytes are written in a fixed order: C, H, U, P, M, T, V. The count of
					// these bytes equals num_dsatts.
					if (this.dsatts_color) {
				        attributesBaseLine = new StringBuffer(80);
				    	attributesBaseLine.append("\r\n").append(COBOL_LEVEL[levelIndex]).append(currentName); //$NON-NLS-1$
				     	attributesBaseLine.append("C");; //add C for Color     			    
					    attributesBaseLine = addPadding(attributesBaseLine);
					    attributesBaseLine.append(tmpStrg);
			   		    buffer.append(attributesBaseLine);
			   		    // check for cobol keyword
			   		    checkForCobolKeyword(getCurrentFieldName()+"C"); //$NON-NLS-1$
						
					}
					if (this.dsatts_hilight) {
				        attributesBaseLine = new StringBuffer(80);
				    	attributesBaseLine.append("\r\n").append(COBOL_LEVEL[levelIndex]).append(currentName); //$NON-NLS-1$
				     	attributesBaseLine.append("H");; //add H for Hilight     			    
					    attributesBaseLine = addPadding(attributesBaseLine);
					    attributesBaseLine.append(tmpStrg);
			   		    buffer.append(attributesBaseLine);
			   		    // check for cobol keyword
			   		    checkForCobolKeyword(getCurrentFieldName()+"H"); //$NON-NLS-1$
						
					}
					if (this.dsatts_outline) {
				        attributesBaseLine = new StringBuffer(80);
				    	attributesBaseLine.append("\r\n").append(COBOL_LEVEL[levelIndex]).append(currentName); //$NON-NLS-1$
				     	attributesBaseLine.append("U");; //add U for outline     			    
					    attributesBaseLine = addPadding(attributesBaseLine);
					    attributesBaseLine.append(tmpStrg);
			   		    buffer.append(attributesBaseLine);
			   		    // check for cobol keyword
			   		    checkForCobolKeyword(getCurrentFieldName()+"U"); //$NON-NLS-1$
						
					}
					if (this.dsatts_ps) {
				        attributesBaseLine = new StringBuffer(80);
				    	attributesBaseLine.append("\r\n").append(COBOL_LEVEL[levelIndex]).append(currentName); //$NON-NLS-1$
				     	attributesBaseLine.append("P");; //add P for ProgSyms     			    
					    attributesBaseLine = addPadding(attributesBaseLine);
					    attributesBaseLine.append(tmpStrg);
			   		    buffer.append(attributesBaseLine);
			   		    // check for cobol keyword
			   		    checkForCobolKeyword(getCurrentFieldName()+"P"); //$NON-NLS-1$
						
					}
					if (this.dsatts_sosi) {
				        attributesBaseLine = new StringBuffer(80);
				    	attributesBaseLine.append("\r\n").append(COBOL_LEVEL[levelIndex]).append(currentName); //$NON-NLS-1$
				     	attributesBaseLine.append("M");; //add M for SOSI     			    
					    attributesBaseLine = addPadding(attributesBaseLine);
					    attributesBaseLine.append(tmpStrg);
			   		    buffer.append(attributesBaseLine);
			   		    // check for cobol keyword
			   		    checkForCobolKeyword(getCurrentFieldName()+"M"); //$NON-NLS-1$
						
					}
					if (this.dsatts_transp) {
				        attributesBaseLine = new StringBuffer(80);
				    	attributesBaseLine.append("\r\n").append(COBOL_LEVEL[levelIndex]).append(currentName); //$NON-NLS-1$
				     	attributesBaseLine.append("T");; //add T for Transparent     			    
					    attributesBaseLine = addPadding(attributesBaseLine);
					    attributesBaseLine.append(tmpStrg);
			   		    buffer.append(attributesBaseLine);
			   		    // check for cobol keyword
			   		    checkForCobolKeyword(getCurrentFieldName()+"T"); //$NON-NLS-1$
						
					}
					if (this.dsatts_validn) {
				        attributesBaseLine = new StringBuffer(80);
				    	attributesBaseLine.append("\r\n").append(COBOL_LEVEL[levelIndex]).append(currentName); //$NON-NLS-1$
				     	attributesBaseLine.append("V");; //add V for Validn     			    
					    attributesBaseLine = addPadding(attributesBaseLine);
					    attributesBaseLine.append(tmpStrg);
			   		    buffer.append(attributesBaseLine);
			   		    // check for cobol keyword
			   		    checkForCobolKeyword(getCurrentFieldName()+"V"); //$NON-NLS-1$
						
					}
						        	            		
            	}
	        }
        }
        
        return buffer;
        
    }
    
    /**
     * This function is for the output part for BMS terminal processing capability.
     * In BMS terminal copybooks, we have both "I" nodes and "O" nodes, and the
     * "O" node redefines the "I" node.
     */
    private StringBuffer createBMSFieldRedefine(StringBuffer currentName, String length) throws Exception{
		StringBuffer strg;
  
        strg = new StringBuffer(80);
        checkForCobolKeyword(getCurrentFieldName()+"I"); //$NON-NLS-1$
        checkForCobolKeyword(getCurrentFieldName()+"O"); //$NON-NLS-1$
        strg.append("\r\n").append(COBOL_LEVEL[levelIndex]).append(currentName).append("O").append(REDEF); //$NON-NLS-1$ //$NON-NLS-2
        strg.append(currentName).append("I"); //$NON-NLS-1$
        // append picture
    	if(length!=null && !length.equals("") && !length.equals("0") ) { //$NON-NLS-2 //$NON-NLS-1$
			StringBuffer picClause = new StringBuffer(20);
    		picClause.append(" PIC X(").append(length).append(")"); //$NON-NLS-1$ //$NON-NLS-2
    		strg = addPadding(strg);
    		strg.append(picClause);
    	}
        strg.append("."); //$NON-NLS-1$
        return strg;
   
    }  
    
    /**
     * This method is for creating comment in the Cobol file.  It handles \n for carriage returns, and
     * \t for tab spaces.
     */
 
    private String createComment(String cpybkName) {
   	
		int len, beg, end, ext;
		String comment;
		StringBuffer workBuffer;
		
		workBuffer = new StringBuffer(ASTERISK_LINE);   // add the first eye catcher
		
		comment = cpybkName.replace('+', ' ');
	
		len = comment.length();
		// The comment is split into lines of at most 50 characters. ext is the number of separator
		// characters skipped after a piece: 1 for a space, 2 for a literal "\n", and 0 for a hard
		// cut.
		for (beg=end=ext=0; end<=len; end+=ext) {
			end = beg + 50;
			ext = 1;  //  standard
			if (end > len) end = len;
			int l2 = comment.indexOf("\\n", beg);
			if (l2 != -1 && l2 < end) {  // recomput end and extend by 2
				end = l2;
				ext = 2;
			}
			else if (end != len) {
				// The break is moved back to the last blank so that words are not split. If no
				// blank lies past beg, a hard cut at 50 is used instead.
				end = comment.lastIndexOf(" ", end); // point back to blank
				if (end == -1 || end <= beg ) {  // so close to line end that there isn't a blank in range or not found at all
					end = beg + 50;
					if (end > len) {
						end = len;
					} else {
						ext = 0;
					}
				}
			}
		
			String tmpStringLine = comment.substring(beg,end);
			int l3 = 0;
			while (l3 != -1)  {
				// Each literal "\t" sequence in the line is replaced with two spaces.
				l3 = tmpStringLine.indexOf("\\t");
				if (l3 != -1) { //if found a slash-t
					tmpStringLine = tmpStringLine.substring(0, l3).concat("  ").concat(tmpStringLine.substring(l3+2));
				}
			}
			workBuffer.append("\r\n").append("      * ").append(tmpStringLine);
			beg = end + ext;
		}
		
	    workBuffer.append(ASTERISK_LINE);
	    return workBuffer.toString();
	}

    /**
     * This function adds the initial value entries in the copybook if they
     * exists in append info portion of XSD DCL.  If not there, it just returns the length of zero.
     */

    private StringBuffer createInitialValue(String dataType, XSDElementDeclaration element) {
        StringBuffer buffer = new StringBuffer();
        String value = ""; //$NON-NLS-1$
        
        XSDAppInfoHelper xaih = new XSDAppInfoHelper (element.getSchema());
        if (null == xaih)
        {
        	return buffer;
        }
        
        //
        // get the type of data and then make sure it is not empty
        //
        String valueKind = xaih.getInitialValueKind(element);
        if (null == valueKind || valueKind.equals("")) //$NON-NLS-1$
        {
        	return buffer;
        }
    	
        //
        // get the value and then make sure it is not empty
        //
        String valueStringValue = xaih.getInitialValueStringValue(element);
        if (null == valueStringValue)
        {
        	return buffer;
        }
                
        //
        // get the advisory values as well (though we really don't use this)
        //
        List validvalues = xaih.getAdvisoryValidValues (element);
        
        //
        // an initial value of 0 is written as ZERO
        // 
        if (valueStringValue.equals("0")) { //$NON-NLS-1$
        	valueStringValue = "ZERO"; //$NON-NLS-1$
        }
		
        if (!valueStringValue.equals("")) { //$NON-NLS-1$
              
            //
            // " VALUE " goes in front; non-numeric string values are quoted
            //
    		if (valueKind.equals("string_value")) { //$NON-NLS-1$
    			// A string_value on a numeric field is left unquoted so it stays a numeric
    			// literal. The "ALL" kind always quotes the value.
    			if (!MRPluginUtil.isNumericDataType(dataType)) {
    				valueStringValue = "\'"+valueStringValue+"\'"; //$NON-NLS-1$ //$NON-NLS-2
    			}
    		} else if (valueKind.equals("ALL")) { //$NON-NLS-1$
    			valueStringValue = "ALL \'"+valueStringValue+"\'";  //$NON-NLS-1$ //$NON-NLS-2
    		}
    		buffer.append(" VALUE ").append(valueStringValue); //$NON-NLS-1$
        }
                    
        return buffer;
    }

    /**
     * This function is to generate 'OCCURS' tag with Xml-tag value.
     * ex:  <xsd:element name="TESTDATA" minOccurs="0" maxOccurs="5">
     * creates: OCCURS 5 TIMES
     */
      private StringBuffer createOccurs(XSDElementDeclaration definition) { 	
        StringBuffer buffer = new StringBuffer(20);
        // The cast assumes the element sits directly in a particle. A maxOccurs of 0 or 1 produces
        // no OCCURS clause. Unbounded is reported by XSD as -1, which would produce OCCURS -1.
        String occurs = String.valueOf(((XSDParticle)definition.eContainer()).getMaxOccurs());
        if(!occurs.equals("0") && !occurs.equals("1")  /* default */ && !occurs.equals("")) { //$NON-NLS-3 //$NON-NLS-2 //$NON-NLS-1$
          buffer.append(" OCCURS ").append(occurs).append(" TIMES "); //$NON-NLS-1$ //$NON-NLS-2
        }
        return buffer;
      }
    
    /**
     * This function is to generate the picture clause for numeric types.
     * If minInclusive is a negative number, "S" is prefixed to this type.
     * If maxInclusive has a decimal point, the digits after it are the fraction digits.
     */
     private StringBuffer createPic9(String dataType, XSDSimpleTypeDefinition typeDefinition, XSDElementDeclaration leafElement) {
        String length = ""; //$NON-NLS-1$
        boolean signed = false;  
        int fractionDigitsCount = -1;
        
		MRCWFSimpleTD simpleTD = null;
    	if ( null == cwfHelper) {
    		cwfHelper = new MRCWFPhysicalRepCreateHelper(this.adapter.getMRMsgCollection());	 		
    	}
    	if (null == cwfmsetHelper) {
    		cwfmsetHelper = new MRMessageSetRepHelper(this.mset);	 		
    	}

		MRLocalElement mrlocElem = this.adapter.getMRMapperHelper().getOrCreateAndAddMRLocalElement(leafElement);
      	List mrcwfMessageSetRepList = cwfmsetHelper.getMRCWFMessageSetRep();

      	MRCWFSimpleRep mrcwfSimpleRep = null;
      	MRCWFInclusionRep mrcwfInclRep = null;
       	ListIterator iter = mrcwfMessageSetRepList.listIterator();
      	// Only the first message set representation that has an inclusion rep for this element is
      	// used; the loop breaks after it.
      	while(iter.hasNext()) {
  	    	MRCWFMessageSetRep mrcwfMessageSetRep = (MRCWFMessageSetRep) iter.next();
	    	mrcwfInclRep = cwfHelper.getMRCWFInclusionRep(mrlocElem, mrcwfMessageSetRep);
	    	if (null == mrcwfInclRep)
	    		continue;
	    	// The cast assumes the inclusion's base rep is a simple rep. A complex rep here would
	    	// throw ClassCastException.
	    	mrcwfSimpleRep = (MRCWFSimpleRep)mrcwfInclRep.getMRCWFBaseRep();
	    	length = mrcwfSimpleRep.getSize();
	    	simpleTD = mrcwfSimpleRep.getMRCWFSimpleTD();
	    	if (simpleTD instanceof NumberTD) {
	    		signed = ((NumberTD) simpleTD).getSigned();
	    		fractionDigitsCount = ((NumberTD) simpleTD).getVirtualDecimalPoint();
	    	}
	    	break;
	   	}
    	
    	// The schema facets are read only when no CWF physical representation supplied a size. In
    	// that case the sign and fraction digits also come only from the facets.
    	if(length.equals("")) { //$NON-NLS-1$
            ListIterator iterator = typeDefinition.getFacetContents().listIterator();
            while(iterator.hasNext()) {
                Object o = iterator.next();
                if(o instanceof XSDMaxInclusiveFacetImpl) {
                    XSDMaxInclusiveFacetImpl facet = (XSDMaxInclusiveFacetImpl)o;
                    String max = facet.getLexicalValue();
                    int loc = max.indexOf(".");  //$NON-NLS-1$
                    if (loc == -1) {
                        // The character count of maxInclusive is used as the digit count. For
                        // example, "9999" gives 4. A leading minus sign would also be counted.
                        int i=max.length(); //just treat characters as full replacement for digit length
                        length = String.valueOf(i);
                    } else {
                        // subtract the decimal point from the length of this number
                        int i = max.length()-1;
                        length = String.valueOf(i);
                        // The fraction digit count is the number of characters after the point.
                        // For example, maxInclusive "999.99" has a length of 6, so length becomes
                        // 5 and the fraction count is 5-3 = 2.
                        fractionDigitsCount = i-loc;  // length of fraction portion of number
                    }
                } else if(o instanceof XSDMinInclusiveFacetImpl) {
                    XSDMinInclusiveFacetImpl facet = (XSDMinInclusiveFacetImpl)o;
                    String min = facet.getLexicalValue();
                    // A trailing minus is accepted as well as a leading one, because either marks
                    // a negative lower bound and so a signed picture.
                    if(min.startsWith("-") || min.endsWith("-")) //$NON-NLS-2 //$NON-NLS-1$
                        signed = true;
                }
            }
    	}
    	
        StringBuffer pic = new StringBuffer(20);    	
        int fracof = 0;
        String decMark = "";	 //$NON-NLS-1$
        String comp = ""; //$NON-NLS-1$
		
        // A missing length is reported and treated as zero so the copybook
        // can still be written.
    	if(length.equals("")) { //$NON-NLS-1$
        	String strg = new StringBuffer("The Element named ").append(leafElement.getName()).append(" in the Message named ").append(message.getName()).append(" does not have a Length value.").toString(); //$NON-NLS-1$ //$NON-NLS-4 //$NON-NLS-3 //$NON-NLS-2
        	addGenerationError(new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 4, strg, null));
        	// A missing length is logged as a generation error and then treated as zero, so
        	// generation continues rather than stopping.
        	length = "0"; // Now, lets just zero out this one and keep on moving	 //$NON-NLS-1$
    	}
    	
    	if (dataType.equals("BINARY")) //$NON-NLS-1$
    	    comp = " BINARY"; //$NON-NLS-1$
        else if(MRPluginUtil.isNumericDataType(dataType) && simpleTD != null) {
	    	// Float and double return at once with only COMP-1 or COMP-2 and no PIC clause,
	    	// because these COBOL usages carry no picture.
	    	if((Object) simpleTD instanceof MRCWFFloatRep) { 
	    		if(dataType.equals("FLOAT") ) { //$NON-NLS-1$
	    			pic.append(" COMP-1");  //$NON-NLS-1$
					return pic;
	    		} else if(dataType.equals("DOUBLE")) { //$NON-NLS-1$
			        pic.append(" COMP-2");  //$NON-NLS-1$
					return pic;
	    		}
	    	} 
	    	if((Object) simpleTD instanceof MRCWFPackedDecimalRep) { 
	    		comp = " COMP-3";  //$NON-NLS-1$
	    		// two digits per byte, less one half-byte for the sign
	    		short dbleLength = (short)((Short.parseShort(length)*2)-1);
	    		if (dbleLength > 18)
	    			dbleLength = 18;
	    		length = Short.toString(dbleLength);
	    	} 
	    	if((Object) simpleTD instanceof MRCWFIntegerRep) { 
	    		// digit count from the byte length of the integer
	    		comp = " COMP";  //$NON-NLS-1$
	    		// Converts the byte size of a binary integer into a COBOL digit count. Sizes 1-2
	    		// give 4 digits, 3-4 give 9, and anything larger gives 18. A non-numeric size
	    		// makes parseShort throw NumberFormatException.
	    		switch (Short.parseShort(length)) {
	    			case 1:
	    			case 2:
	    				length = "4"; //$NON-NLS-1$
	    				break;
	    			case 3:
	    			case 4:
	    				length = "9"; //$NON-NLS-1$
						break;
	    			case 5:
	    			case 6:
	    			case 7:
	    			case 8:
	    				length = "18"; //$NON-NLS-1$
						break;
	    			default:
	    				length = "18"; //$NON-NLS-1$
						break;
	    		}
	    	}
        }
        
        if(fractionDigitsCount>0 )  {
    		String fracDigits = String.valueOf(fractionDigitsCount);
    		if (!fracDigits.equals("") && !fracDigits.equals("0")) { //$NON-NLS-1$ //$NON-NLS-2
    			// the integer part is the length less the fraction digits
    			length = Short.toString((short) (Short.parseShort(length) - Short.parseShort(fracDigits)));
    			// With no integer digits, decMark opens its own "V9(" instead of closing a
    			// preceding "9(". The closing ")" is appended later in every branch.
    			if (length.equals("0")) //$NON-NLS-1$
    				decMark = "V9(" + fracDigits; //$NON-NLS-1$
    			else
    				decMark = ")V9(" + fracDigits; //$NON-NLS-1$
    		} else {
    			decMark = ""; //$NON-NLS-1$
    		}
        }
        
        if(signed) {
        	if (length.equals("0")) //$NON-NLS-1$
        		pic.append(" PIC S").append(decMark).append(")").append(comp);  //$NON-NLS-1$ //$NON-NLS-2
        	else
        		pic.append(" PIC S9(").append(length).append(decMark).append(")").append(comp);  //$NON-NLS-1$ //$NON-NLS-2
        } else if(length.equals("0")) { //$NON-NLS-1$
			// This branch has length "0". If decMark is also empty, it writes " PIC )", so an
			// element with no length and no fraction digits yields a picture with no digits.
			pic.append(" PIC ").append(decMark).append(")").append(comp);  //$NON-NLS-1$ //$NON-NLS-2
        } else {
            pic.append(" PIC 9(").append(length).append(decMark).append(")").append(comp); //$NON-NLS-1$ //$NON-NLS-2
        }

        return pic;
     
    }

    /**
     * This function is to generate the picture clause for 'STRING' or 'BOOLEAN' type
     * Length corresponds with an attached length or maxlength attribute.  There is no
     * default value for length/maxlength as every type should have a length attribute 
     * associated with the type.
     */
    private StringBuffer createPicX(String dataType, String length2, String currentName){
        StringBuffer pic = new StringBuffer(20);
        if(dataType.equals("BOOLEAN")) //$NON-NLS-1$
            pic.append(" PIC X"); //$NON-NLS-1$
        else {
			String length = ""; //$NON-NLS-1$
			if(length2!=null && !length2.equals("")) //$NON-NLS-1$
				length = length2;

            // report a missing length
        	if(length.equals("")) { //$NON-NLS-1$
	        	String strg = new StringBuffer("The Element named ").append(currentName).append(" in the Message named ").append(message.getName()).append(" does not have a Length value.").toString(); //$NON-NLS-1$ //$NON-NLS-4 //$NON-NLS-3 //$NON-NLS-2
	        	addGenerationError(new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 4, strg, null));
        	}
            pic.append(" PIC X(").append(length).append(")"); //$NON-NLS-1$ //$NON-NLS-2
		}
        return pic; 	
    }
    

    /**
     * This function is for the 'REDEFINES' clause; it always returns an empty buffer.
     */
    private StringBuffer createRedefines(XSDElementDeclaration definition) {
        StringBuffer buffer = new StringBuffer(20);
        return buffer;
    }

    public int getGenerationType() {
		return generationType;
	}

	public void setGenerationType(int generationType) {
		this.generationType = generationType;
	}
    
    private XSDElementDeclaration getMessage() {
		return message;
	}

	private void setMessage(XSDElementDeclaration message) {
		this.message = message;
	}
	
	private XSDModelGroupDefinition getGroup() {
		return group;
	}

	private void setGroup(XSDModelGroupDefinition group) {
		this.group = group;
	}
	
	private IFile getFile() {
		return file;
	}

	private void setFile(IFile file) {
		this.file = file;
	}

	/*
     * PRIVATE HELPER ROUTINES
     */
     private void examineMapSettings(BMSTerminalStructureRep terminalStructureRep) {
     	
     	// The count and every flag are reset for each structure, so settings from a previous map
     	// do not carry over.
     	this.num_dsatts = 0;
     	BMSTerminalDSAttributes dsatts = null;
     	
     	// See if the TIOA prefix is in effect
     	Boolean boolTMP = terminalStructureRep.getTioaprefix();
     	// A null setting from the model is treated as false.
     	if (boolTMP == null || !boolTMP)
  			this.tioapfx = false;
     	else
			this.tioapfx = true;
		// process the DSATTR flag data
		if (terminalStructureRep.getDsattributes() != null) {
   			dsatts = terminalStructureRep.getDsattributes();
			boolTMP = dsatts.getColor();
			if (boolTMP == null || !boolTMP.booleanValue())
	  			dsatts_color = false;
			else {
   				num_dsatts++;
				dsatts_color = true;
			}
			boolTMP = dsatts.getHighlight();
			if (boolTMP == null || !boolTMP)
	  			dsatts_hilight = false;
			else {
   				num_dsatts++;
				dsatts_hilight = true;
			}
			boolTMP = dsatts.getOutline();
			if (boolTMP == null || !boolTMP)
	  			dsatts_outline = false;
			else {
   				num_dsatts++;
				dsatts_outline = true;
			}
			boolTMP = dsatts.getProgrammedSymbols();
			if (boolTMP == null || !boolTMP)
	  			dsatts_ps = false;
			else {
   				num_dsatts++;
				dsatts_ps = true;
			}
			boolTMP = dsatts.getShiftOutShiftIn();
			if (boolTMP == null || !boolTMP)
	  			dsatts_sosi = false;
			else {
   				num_dsatts++;
				dsatts_sosi = true;
			}
			boolTMP = dsatts.getTransparent();
			if (boolTMP == null || !boolTMP)
	  			dsatts_transp = false;
			else {
   				num_dsatts++;
				dsatts_transp = true;
			}
			boolTMP = dsatts.getValidation();
			if (boolTMP == null || !boolTMP)
	  			dsatts_validn = false;
			else {
   				num_dsatts++;
				dsatts_validn = true;
			}
		}
 	}

    private boolean isBMSNamed(BMSTerminalFieldDesc fieldDesc){
	
    	// -----------------------------------------------------
    	//  immediately terminate if we are not named
    	// -----------------------------------------------------
		if (fieldDesc == null || fieldDesc.getFieldNamed() == null || !fieldDesc.getFieldNamed()) {
			return false;
		}
		return true;
    }

	private void setAdapter(MRMsgCollectionAdapter adapter) {
		this.adapter = adapter;
	}

	private MRMsgCollectionAdapter getAdapter() {
		return adapter;
	}

    //	 The interface for the error messages queue
	public void  addGenerationError(IStatus status) {
    	this.generationErrors.add(status);
    }

	private String getCurrentFieldName() {
		return currentFieldName;
	}

	private void setCurrentFieldName(String currentFieldName) {
		this.currentFieldName = currentFieldName;
	}
	
	/**
	 * A field name that is a COBOL reserved word stops generation with an exception. By contrast,
	 * missing lengths are only collected in generationErrors.
	 */
	private void checkForCobolKeyword(String currentFieldName2)  throws CiaCobolGenerationException{
		if (MRPluginUtil.isCobolKeyword(currentFieldName2)) { 
	        errorMsg = new StringBuffer()
					    .append("The field named ") //$NON-NLS-1$
					    .append(currentFieldName2)
					    .append(", in the message, ") //$NON-NLS-1$
					    .append(message.getName())
					    .append(" generates to the COBOL Keyword ") //$NON-NLS-1$
					    .append(currentFieldName2)
					    .append(".").toString();  //$NON-NLS-1$
			IStatus stat = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(stat);	
			throw new CiaCobolGenerationException(stat);				
	    }	
	}

}
