/*
 * Generates COBOL source text and copybook bookkeeping for a sequence flow: MOVE statements that
 * set translation and PF-key flags, bridge statements for BMS map inputs of a routine, COPY lines
 * for referenced messages, and a temporary XMLENABLE.CPY file. Copybook names come from a fallback
 * chain: the COBOL name stored in the message set's CICS adapter representation, then the element
 * name if it is a BMS map, then the plain element name, with a leading "msg_" removed.
 * createCopybooksFromEsqlReferenceTable fills the shared COPY-line vectors and registers one
 * attribute per message in componentList. Generated lines are indented with COBOL_LEVEL entries
 * picked by levelIndex.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;
import com.ibm.etools.mft.esql.parser.FilterModuleDefinition;
import com.ibm.etools.mft.esql.parser.Identifier;
import com.ibm.etools.mft.esql.parser.ParamDecl;
import com.ibm.etools.mft.esql.parser.Routine;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.cia.generator.util.CiaPluginUtil;
import com.ibm.etools.sfm.cia.generator.util.CiaSystemMXSDUtil;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageSetRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterTypeRep;
import com.ibm.etools.sfm.cia.model.utilities.rephelper.AdapterMSGSetRepHelper;
import com.ibm.etools.sfm.cia.model.utilities.rephelper.AdapterPhysicalRepCreateHelper;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeSet;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.SourceCodeBuilder;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep;
import com.ibm.etools.terminal.bms.utilities.rephelper.BMSTerminalPhysicalRepCreateHelper;
import com.ibm.etools.terminal.reco.adapter.TerminalSDAttrib;
import com.ibm.etools.terminal.reco.adapter.TerminalSDBlock;
import com.ibm.etools.terminal.reco.adapter.TerminalSDCurPos;
import com.ibm.etools.terminal.reco.adapter.TerminalSDFields;
import com.ibm.etools.terminal.reco.adapter.TerminalSDFieldsChecksum;
import com.ibm.etools.terminal.reco.adapter.TerminalSDInputFields;
import com.ibm.etools.terminal.reco.adapter.TerminalSDString;
import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.Part;
import com.ibm.etools.wsdl.impl.MessageImpl;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.w3c.dom.Element;

/**
 * Concrete class for Cobol flow language binding.
 */
@SuppressWarnings("restriction")
public class CobolFlowLanguageBinding extends FlowLanguageBinding implements CiaConstants {

    /**
     * Index into COBOL_LEVEL used to indent the lines built by createL3270bridgeStatements and the
     * COPY lines; it starts at 1, the same entry createControlStatements uses.
     */
    private int levelIndex = 1;

    /**
     * Root returned by getRootNode; getChildNodeByName searches its children only when it is a
     * NodeSet.
     */
    private Node nodeset = null;
    /**
     * Receives one "Message" attribute per non-CICS, non-FEPI mapping from
     * createCopybooksFromEsqlReferenceTable, so it must be set before that method runs.
     */
    private CobolFlowComponentList componentList;

    /**
     * Cache of ESQL filter modules, loaded on the first getEsqlFilterModuleByName call and then
     * searched by module name.
     */
    private Vector esqlFileFilterModules = null;
    /**
     * Holds the last generation error text; generateTemporaryXMLEnablementFile sets it before
     * throwing.
     */
    private String errorMsg = "";
    /**
     * Part of the child binding name that getChildNodeByName matches; with the default empty value
     * it matches names ending in "_Binding".
     */
    private String runtimeShortName = "";
    /**
     * Buffer written out as XMLENABLE.CPY; a null or empty buffer means no file is produced.
     */
    private StringBuffer xmlEnableFile;
    /**
     * COPY lines collected for the "navDataContextLocal" locator, one copy of each distinct line.
     */
    private Vector navDataContextLocal;
    /**
     * COPY lines collected for the "navCopyDecision" locator, one copy of each distinct line.
     */
    private Vector navCopyDecision;

    /**
     * Indentation prefixes for generated COBOL lines: each entry is the same token followed by
     * more trailing spaces than the one before, so a higher index gives a deeper indent.
     */
    public static final String[] COBOL_LEVEL = { "MACGEN ", "MACGEN     ", //$NON-NLS-1$ //$NON-NLS-2$
            "MACGEN       ", "MACGEN         ", "MACGEN           ", "MACGEN             ", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            "MACGEN               ", "MACGEN                 ", //$NON-NLS-1$ //$NON-NLS-2$
            "MACGEN                   ", "MACGEN                     ", //$NON-NLS-1$ //$NON-NLS-2$
            "MACGEN                       ", "MACGEN                         " //$NON-NLS-1$ //$NON-NLS-2$
    };

    /**
     * Builds two MOVE statements from the translation type: by default the values are 1 and 'N',
     * "CICSPARSER" gives 0 and 'N', and "CICSMACRO" gives 1 and 'Y'. For "CICSMACRO" the result is
     * "  MOVE 1 TO TRANSLATE-MAP-TO-HOST." then CRLF, COBOL_LEVEL[1] and "MOVE 'Y' TO
     * SEND-PFKEY-FIRST.". A null type throws NullPointerException on the first equals call.
     */
    private String createControlStatements(String translationType) 
    {
        String translateValue = "1"; //$NON-NLS-1$
        String sendFirstValue = "'N'"; //$NON-NLS-1$

        // The two checks are independent ifs on exact, case-sensitive strings; any other value
        // keeps the defaults.
        if (translationType.equals("CICSPARSER")) //$NON-NLS-1$
        {
            translateValue = "0";//$NON-NLS-1$
            sendFirstValue = "'N'";//$NON-NLS-1$
        }
        if (translationType.equals("CICSMACRO")) //$NON-NLS-1$
        {
            translateValue = "1"; //$NON-NLS-1$
            sendFirstValue = "'Y'"; //$NON-NLS-1$
        }
        String setTranslateString = "  MOVE " + translateValue + " TO TRANSLATE-MAP-TO-HOST."; //$NON-NLS-1$ //$NON-NLS-2$
        // The second statement starts on a new line and always uses COBOL_LEVEL[1], whatever
        // levelIndex holds.
        String sendPFKeyString = "\r\n" + COBOL_LEVEL[1] + "MOVE " + sendFirstValue + " TO SEND-PFKEY-FIRST."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        return setTranslateString + sendPFKeyString;
    }
    /**
     * Builds the statements that move a BMS map into SNA-VECTOR-DATA for a routine. Only IN
     * parameters are considered, and each one overwrites mapName, so the last IN parameter decides
     * the map. The result is empty when there is no IN parameter or the mapped element is not a
     * BMS message, and otherwise starts with CRLF so it can be appended to existing text.
     */
    private String createL3270bridgeStatements(Routine nav, Hashtable mapNamesAndMappings)
    {
        String parmList = ""; //$NON-NLS-1$
        String mapName = ""; //$NON-NLS-1$
        List argList = nav.getArguments();
        String argName;
        Iterator listIter = argList.iterator();
        while (listIter.hasNext())
        {
            Object argument = listIter.next();
            if (argument instanceof ParamDecl)
            {
                if (((ParamDecl)argument).getMode().equals("IN")) // for IN vars only //$NON-NLS-1$
                {
                    argName = ((ParamDecl)argument).getNameIdentifier().getId();
                    mapName = argName;
                    // Removes a two-character "s_" or "t_" prefix, so "s_LOGON" looks up "LOGON";
                    // other names are used as written.
                    if (argName.startsWith("s_") || argName.startsWith("t_")) //$NON-NLS-1$ //$NON-NLS-2$
                    {
                        mapName = argName.substring(2);
                    }
                }
            }
            
        }
        
            
        if (!mapName.equals("")) //$NON-NLS-1$
        {
            XSDElementDeclaration mappingElement = null;
            // A null table leaves mappingElement null, and that null is still passed to
            // isBMSMessage.
            if (null != mapNamesAndMappings) {
                mappingElement = (XSDElementDeclaration) mapNamesAndMappings.get(mapName);
            }
            
            // Emits three lines at the levelIndex indent: MOVE of the COBOL-converted map name,
            // its "TO SNA-VECTOR-DATA." continuation, and SET SNA-NEXT-RECV-MAP TO TRUE.
            if (CiaPluginUtil.isBMSMessage(mappingElement)) {
                parmList += "\r\n";  //$NON-NLS-1$
                parmList += COBOL_LEVEL[levelIndex] + "MOVE "; //$NON-NLS-1$
                parmList += MRPluginUtil.convertToCobolName(mapName);
                parmList += "\r\n";  //$NON-NLS-1$
                parmList += COBOL_LEVEL[levelIndex];  
                parmList += "     TO SNA-VECTOR-DATA."; //$NON-NLS-1$
                parmList += "\r\n"; //$NON-NLS-1$
                parmList += COBOL_LEVEL[levelIndex];  
                parmList += "SET SNA-NEXT-RECV-MAP TO TRUE.";     //$NON-NLS-1$
            }
        }
        return parmList;
    }
    /**
     * Walks a table of mapping name to element declaration. For each non-CICS, non-FEPI element it
     * adds a COPY line to the vector named by locator and registers the copybook path in
     * componentList. A null table does nothing; an unknown locator adds no COPY line but the
     * attribute is still registered.
     */
    private void createCopybooksFromEsqlReferenceTable(Hashtable table, String locator) 
        throws CiaCobolGenerationException {
        
        if (table == null)
            return;

        Enumeration tableKeys = table.keys();
        int navigatorType = 0;
        String navigatorString;
        
        while (tableKeys.hasMoreElements()) {
            String mappingName = (String) tableKeys.nextElement();
            // The cast assumes every value in the table is an XSDElementDeclaration; any other
            // value throws ClassCastException.
            XSDElementDeclaration mappingElement = (XSDElementDeclaration) table
                    .get(mappingName);
            if (CiaSystemMXSDUtil.isIBMCICSMessage(mappingElement)||
                CiaSystemMXSDUtil.isIBMFEPIMessage(mappingElement))
            {
                // We do not need copybooks for CICS/FEPI messages.
                continue;
            }
                
            // First create copybook records for Declare Section.
            String copybookName = getCopyBookName(mappingElement, false);
            // Uses the non-path form of the copybook name, e.g. "COPY NAME." at the current
            // indent, ended with CRLF.
            String pathName = COBOL_LEVEL[levelIndex] + "COPY " + copybookName + ".\r\n"; //$NON-NLS-1$ //$NON-NLS-2$
            if (locator.equals("navCopyDecision")) { //$NON-NLS-1$
                // contains on the full line text keeps a copybook that is referenced by several
                // mappings from being copied twice.
                if (!this.navCopyDecision.contains(pathName))
                    this.navCopyDecision.addElement(pathName);
            } else if (locator.equals("navDataContextLocal")) { //$NON-NLS-1$
                if (!this.navDataContextLocal.contains(pathName))
                    this.navDataContextLocal.addElement(pathName);
            } 
            
            // Asks for the path form of the name this time and joins it to the generation
            // directory with the platform file separator.
            copybookName = getCopyBookName(mappingElement, true);
            pathName = SourceCodeBuilder.getDirPath() + System.getProperty("file.separator") + copybookName; //$NON-NLS-1$
            navigatorString = getNavigatorType();
            // Reset for each element; "F" maps to 1, "L" to 2, and any other navigator type to 0.
            navigatorType = 0;
            if (navigatorString.equals("F"))//$NON-NLS-1$
                    navigatorType = 1;
            else if (navigatorString.equals("L"))//$NON-NLS-1$
                    navigatorType = 2;
            
            componentList.createAttr(
                    "Message", mappingName, pathName, //$NON-NLS-1$
                    (EObjectImpl) mappingElement, navigatorType);
        }
    }

    /**
     * Posts an informational warning describing the recognition descriptor
     * of the given kind.
     */
    private void createRecognitionWarning(Object memento, String construct,
        String variable) 
    {
        if (null == memento)
            return;

        String warningMsg = "";
        if (memento instanceof TerminalSDFields) {
            warningMsg =  
            CiaCommonPlugin.getString("CIA_3270_GEN_7702", //$NON-NLS-1$
                new Object[]{"Num Fields Descriptor ", construct, variable}); //$NON-NLS-1$
        }
        if (memento instanceof TerminalSDInputFields) { 
            warningMsg = 
            CiaCommonPlugin.getString("CIA_3270_GEN_7702", //$NON-NLS-1$
                new Object[]{"Num Input Fields Descriptor ", construct, variable}); //$NON-NLS-1$
        }
        if (memento instanceof TerminalSDFieldsChecksum) {
            return;   // No warning for checksum descriptors.
        }
        if (memento instanceof TerminalSDCurPos) {
            warningMsg = 
            CiaCommonPlugin.getString("CIA_3270_GEN_7702", //$NON-NLS-1$
                new Object[]{"Cursor Position Descriptor ", construct, variable}); //$NON-NLS-1$
        }         
        if (memento instanceof TerminalSDBlock) {
            warningMsg = 
            CiaCommonPlugin.getString("CIA_3270_GEN_7702", //$NON-NLS-1$
                new Object[]{"Rectangle Descriptor ", construct, variable}); //$NON-NLS-1$
        }
        if (memento instanceof TerminalSDAttrib) {
            warningMsg = 
            CiaCommonPlugin.getString("CIA_3270_GEN_7702", //$NON-NLS-1$
                new Object[]{"Color Descriptor ", construct, variable}); //$NON-NLS-1$
        }        
        // String descriptors use message key 7703, while every other kind uses 7702 with a
        // different descriptor label.
        if (memento instanceof TerminalSDString) {
            warningMsg = 
            CiaCommonPlugin.getString("CIA_3270_GEN_7703", //$NON-NLS-1$
                new Object[]{"Field Pattern or String Descriptor ", construct, variable}); //$NON-NLS-1$
        }                
        
                
        IStatus status = new Status(IStatus.INFO, CiaCommonPlugin.getDefault()
                .getBundle().getSymbolicName(), IStatus.INFO,
                warningMsg, null);
        addGenerationWarning(status);
    }

    /**
     * Writes xmlEnableFile to XMLENABLE.CPY in the SourceCodeBuilder directory. Nothing is written
     * when the buffer is null or empty. Any exception during create, append or write is logged to
     * the MsgsPlugin log and rethrown as CiaCobolGenerationException; the message names the file
     * and this method.
     */
    private void generateTemporaryXMLEnablementFile()
            throws CiaCobolGenerationException {
        if (xmlEnableFile == null || xmlEnableFile.length() == 0)
            return;
        String codeGenString = "generateTemporaryXMLEnablementFile";//$NON-NLS-1$
        String fileName = SourceCodeBuilder.getDirPath() + System.getProperty("file.separator") + "XMLENABLE.CPY";//$NON-NLS-1$ //$NON-NLS-2$
        try {
            GenerationFile aFile = new GenerationFile(fileName);
            aFile.append(xmlEnableFile);
            aFile.write();
        } catch (Exception e) {
            errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7400", new Object[] {fileName, codeGenString}); //$NON-NLS-1$
            IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin
                    .getDefault().getBundle().getSymbolicName(), 0, errorMsg,
                    null);
            MsgsPlugin.getDefault().getLog().log(status);
            throw new CiaCobolGenerationException(status);
        }

    }
    public CobolFlowComponentList getComponentList() {
        return componentList;
    }

    /**
     * Returns the nodeset field as the root for the base class's navigation.
     */
    protected com.ibm.etools.sfm.generator.Node getRootNode() 
    {
        return nodeset;
    }

    /**
     * Returns the first child whose local name is childName + "_" + runtimeShortName + "Binding".
     * For example childName "Order" with runtimeShortName "CICS" matches "Order_CICSBinding". It
     * returns null when childName is null, the root is not a NodeSet, or no child matches.
     */
    protected Node getChildNodeByName(String childName) {
        if (childName == null || (Object) nodeset instanceof NodeSet == false) 
            return null;
        
        Node node = null;
        ListIterator listIter = ((NodeSet) (Object) nodeset).getChildNodes().listIterator();
        while (listIter.hasNext()) 
        {
            Node aNode = (Node)listIter.next();
            if (aNode.getLocalName().equals(childName+"_" + runtimeShortName + "Binding")) { //$NON-NLS-1$ //$NON-NLS-2$
                node = aNode;
                break;
            }
        }
        return node;
    }

    /**
     * Picks the base name for a WSDL message: the adapter CobolName if set, otherwise the BMS map
     * name, otherwise the first element part's name, and then converts it. A null message gives
     * "".
     */
    private String getCopyBookName(Message message, boolean isPathName) {
        if (message == null) return ""; //$NON-NLS-1$
        String elemDeclrName = getCICSAdapterProperty(message, "CobolName"); //$NON-NLS-1$
        
        if ((elemDeclrName == null) || elemDeclrName.equals("")) { //$NON-NLS-1$
            elemDeclrName = getMapNameFromMessage(message);
            if ((elemDeclrName == null) || elemDeclrName.equals("")) { //$NON-NLS-1$
                elemDeclrName = getElemDeclarNameFromMessage(message);
            }
        }

        return getCopyBookName(elemDeclrName, isPathName);
    }

    /**
     * Same fallback chain as the message overload, but applied directly to one element, with the
     * element's own name as the last choice. A null element gives "".
     */
    private String getCopyBookName(XSDElementDeclaration mappingElement, boolean isPathName) {
        if (mappingElement == null) return "";   //$NON-NLS-1$
        String elemDeclrName = getCICSAdapterProperty(mappingElement, "CobolName"); //$NON-NLS-1$
        
        // getMapName returns null or "" when the element is not a BMS map, so both cases fall
        // through to the next source.
        if ((elemDeclrName == null) || elemDeclrName.equals("")) { //$NON-NLS-1$
            elemDeclrName = getMapName(mappingElement);
            if ((elemDeclrName == null) || elemDeclrName.equals("")) { //$NON-NLS-1$
                elemDeclrName = mappingElement.getName();            
            }
        }

        return getCopyBookName(elemDeclrName, isPathName);
    }
    

    /**
     * Drops a leading "msg_" and converts the rest: with isPathName true through
     * convertToCobolCpyName (the file path form), otherwise through convertToCobolFileName (the
     * name used in COPY lines). For example "msg_ACCT" is converted as "ACCT". A null name throws
     * NullPointerException at startsWith.
     */
    private String getCopyBookName(String elemDeclrName, boolean isPathName) {
        String strCopyBookName = "";
        String stripName = "";
        if (elemDeclrName.startsWith("msg_")) { //$NON-NLS-1$
             stripName = elemDeclrName.substring(4);
        } else {
            stripName = new String(elemDeclrName);
        }
        
        if (isPathName) {
            strCopyBookName = MRPluginUtil.convertToCobolCpyName(stripName);
        }
        else {
            strCopyBookName = MRPluginUtil.convertToCobolFileName(stripName);
        }
        
        return strCopyBookName;
    }
    
    /**
     * Returns the COBOL structure name from the first part that has an element declaration, after
     * removing a leading "msg_". The result is "" for a null message, a message that is not a
     * MessageImpl, or one without an element part.
     */
    private String getCobolStructureName(Message message) 
        throws CiaCobolGenerationException {
        String strStructureName = "";
        if (message == null || message instanceof MessageImpl == false)
            return strStructureName;
        
        Iterator it = ((MessageImpl) message).getEParts().iterator();
        while (it.hasNext()) {           
            Part anElementPart = (Part) it.next();
            XSDElementDeclaration element = anElementPart.getElementDeclaration();
            if (element == null) {
                continue;
            }
            String elemDeclrName = element.getName();
            if (elemDeclrName.startsWith("msg_")) //$NON-NLS-1$
                elemDeclrName = elemDeclrName.substring(4);
            strStructureName = MRPluginUtil.convertToCobolName(elemDeclrName);
            break;
        }                 
        return strStructureName;
    }
    
    /**
     * Looks up a filter module by exact id string in the cached list, loading the cache from the
     * ESQL file on first use. If the cache is still null after loading, it logs and throws
     * CiaCobolGenerationException; an unknown name returns null.
     */
    private FilterModuleDefinition getEsqlFilterModuleByName(String moduleName,
        IFile file) throws CiaCobolGenerationException {
        FilterModuleDefinition module = null;

        if (esqlFileFilterModules == null)
            loadEsqlFilterModules(file);

        // The error message and file.getName() both need a non-null file here.
        if (esqlFileFilterModules == null) {
            String notFoundMsg = "Cannot find condition for While "+file.getName(); //$NON-NLS-1$
            IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin
                    .getDefault().getBundle().getSymbolicName(), 0, notFoundMsg,
                    null);
            MsgsPlugin.getDefault().getLog().log(status);
            throw new CiaCobolGenerationException(status);
        }

        Enumeration enumeration = esqlFileFilterModules.elements();
        while (enumeration.hasMoreElements()) {
            FilterModuleDefinition fModule = (FilterModuleDefinition) enumeration
                    .nextElement();
            Identifier modId = fModule.getModuleName();
            if (modId.getIdString().equals(moduleName)) {
                module = fModule;
                break;
            }
        }
        return module;
    }    

    /**
     * Returns the name of the first part that has an element declaration, or "" if there is none.
     */
    private String getElemDeclarNameFromMessage(Message message) {
        
        Iterator it = message.getEParts().iterator();
        while (it.hasNext()) {           
            Part anElementPart = (Part) it.next();
            XSDElementDeclaration element = anElementPart
                    .getElementDeclaration();
            if (element != null) {
               return element.getName();
            }
        }
        return new String(""); //$NON-NLS-1$
    }

    /**
     * Applies getMapName to the first part with an element declaration, so it may return null as
     * well as "" or a name.
     */
    private String getMapNameFromMessage(Message message) {
        
        Iterator it = message.getEParts().iterator();
        while (it.hasNext()) {           
            Part anElementPart = (Part) it.next();
            XSDElementDeclaration element = anElementPart
                    .getElementDeclaration();
            if (element != null) {
               return getMapName(element);
            }
        }
        return new String(""); //$NON-NLS-1$
    }
    
    /**
     * Returns the element's name only when its message set has a BMS terminal representation and a
     * BMS structure rep can be found or created for its content's model group. It returns null
     * when there is no resource, message set folder, BMS message set rep or structure rep, and ""
     * when the type is not complex.
     */
    private String getMapName(XSDElementDeclaration element)
        {
            // The cast requires the element to live in an MXSD resource; any other resource type
            // throws ClassCastException.
            MXSDResourceImpl mxsdResource = (MXSDResourceImpl) element.eResource();
            if (null == mxsdResource) {
                return null;
            }
            
            IFolder msgSetFolder = (IFolder) MSGMessageSetUtils.getMessageSetFolderFromEMFObject(element);
            if (null == msgSetFolder) {
                return null;
            }
            MRMessageSetHelper msgSetHelper = new MRMessageSetHelper(msgSetFolder);
            MRMessageSet msgSet = msgSetHelper.getMessageSet();

            MRMsgCollection msgCollection = mxsdResource.getMRMsgCollection();
            MRMapperHelper mapperHelper = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(msgCollection).getMRMapperHelper();
            
            MRMsgCollection mrc = CoreModelResourceHelper.getMRMsgCollection(mxsdResource);
            BMSTerminalPhysicalRepCreateHelper bmsPRCHelper = new BMSTerminalPhysicalRepCreateHelper(mrc);
            BMSTerminalMSGSetRep bmsMsgSetRep = bmsPRCHelper.getTerminalMessageSetRep(msgSet);
            if (null == bmsMsgSetRep)
                return null;
            
            
            if (element.getType() instanceof XSDComplexTypeDefinition) {
                XSDComplexTypeDefinition cTypeDef = (XSDComplexTypeDefinition) element.getType();        
                // Expects the complex type's content to be a particle that wraps a model group
                // definition; other content shapes fail with ClassCastException.
                XSDParticle particle = (XSDParticle) cTypeDef.getContent();
                XSDModelGroupDefinition modGroupDef = (XSDModelGroupDefinition) particle.getContent();
                // Resolves a group reference to its definition before asking for the structure rep
                // of the global group.
                modGroupDef = modGroupDef.getResolvedModelGroupDefinition();
                BMSTerminalStructureRep mrStructureRep = (BMSTerminalStructureRep) bmsPRCHelper.getOrCreateMRStructureRep(bmsMsgSetRep, mapperHelper.getOrCreateAndAddMRGlobalGroup(modGroupDef), BMSTerminalStructureRep.class);
                if (null == mrStructureRep) {
                    return null;
                }
                mrStructureRep.getMapset();
                mrStructureRep.getMap();

                return element.getName();
            }
            
            return ""; //$NON-NLS-1$
        }


    private String getRequestMessageLabel(Element node) 
    {
        return "";
    }
    
    
    /**
     * Applies the element overload to the first part that has an element declaration. A null
     * message or a message without one gives "".
     */
    private String getCICSAdapterProperty(Message message, String convertType) {
        if (message == null) 
            return "";

        String elemName = "";
        
        XSDElementDeclaration xsdElement = null; 
        Iterator it = message.getEParts().iterator();
        while (it.hasNext()) {           
            Part anElementPart = (Part) it.next();
            XSDElementDeclaration element = anElementPart
                    .getElementDeclaration();
            if (element != null) {
               xsdElement = element;
               break;
            }
        }
        if (xsdElement != null) {
            elemName = getCICSAdapterProperty(xsdElement, convertType);
        }
        return elemName;
    }   

    
    /**
     * Reads a CICS adapter property for an element. "CobolName" reads the COBOL name from the
     * adapter message rep of the message defined by the element; "InboundConverter" and
     * "OutboundConverter" read the converter from the adapter structure rep of the element's
     * complex type. Any other type value, a missing rep or a null property gives "".
     */
    private String getCICSAdapterProperty(XSDElementDeclaration xsdElement,
        String convertType) 
    {
        if (xsdElement == null) return "";

        String elemName = "";
        XSDComplexTypeDefinition cTypeDef = null;
        MXSDResourceImpl mxsdResource = (MXSDResourceImpl)xsdElement.eResource();
        MRMsgCollection msgCollection = mxsdResource.getMRMsgCollection();
        MRMsgCollectionAdapter msgCollectionAdapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(msgCollection);        
        AdapterPhysicalRepCreateHelper prcHelper = 
            new AdapterPhysicalRepCreateHelper(msgCollection);
        MRMapperHelper mapperHelper = msgCollectionAdapter.getMRMapperHelper();
        
        IFolder msgSetFolder = (IFolder) MSGMessageSetUtils.getMessageSetFolderFromEMFObject(xsdElement);
        MRMessageSetHelper msgSetHelper = new MRMessageSetHelper(msgSetFolder);
        MRMessageSet msgSet = msgSetHelper.getMessageSet();

        AdapterMessageSetRep adapterMsgSetRep = 
            prcHelper.getCICSAdapterMessageSetRep(msgSet);

        // When the message set has no CICS adapter representation, one is created for the folder
        // and this call returns "".
        if (null == adapterMsgSetRep) {
            new AdapterMSGSetRepHelper().createCICSAdapterMSGSetRep(msgSetFolder);
            return "";
        }
        SourceCodeBuilder scBuilder = SourceCodeBuilder.getInstance();
        scBuilder.getResourceSet();
        String mxsdURIString = null;        
        
        // For "CobolName" the href fragment of the element itself is used; for converters it is
        // the fragment of its type, which must then be a complex type.
        if (convertType.equals("CobolName")) { //$NON-NLS-1$
            URI mxsdHREF = MSGResourceHelper.getHref(xsdElement);
            mxsdURIString = mxsdHREF.fragment();            
        }
        else {
            cTypeDef = (XSDComplexTypeDefinition) xsdElement.getType();

            URI mxsdHREF = MSGResourceHelper.getHref(cTypeDef);
            mxsdURIString = mxsdHREF.fragment();
        }
        
        // Strip the leading XSDSchema segment from the fragment path
        if (mxsdURIString.startsWith("/0/XSDSchema")){ //$NON-NLS-1$
            // Removes the prefix and then any characters before the next slash, e.g.
            // "/0/XSDSchemaABC/1/2" becomes "ABC/1/2" and then "/1/2"; with no further slash the
            // rest is kept unchanged.
            mxsdURIString = mxsdURIString.substring("/0/XSDSchema".length()); //$NON-NLS-1$
            int nextSlash = mxsdURIString.indexOf("/"); //$NON-NLS-1$
            if (nextSlash != -1)
                mxsdURIString = mxsdURIString.substring(nextSlash);
        }
        
        
    
        ResourceImpl mxsdResourceImpl = (ResourceImpl)mxsdResource;
        // Resolves the shortened fragment in the element's own MXSD resource, and the object found
        // there replaces the element or type for the rest of the lookup.
        EObject objectInDoc = mxsdResourceImpl.getEObject(mxsdURIString);
        
        if (convertType.equals("CobolName")) { //$NON-NLS-1$
            xsdElement = (XSDElementDeclaration) objectInDoc;
        } else {
            cTypeDef = (XSDComplexTypeDefinition) objectInDoc;
        }
       
       if (convertType.equals("CobolName")) { //$NON-NLS-1$
           // Finds the first message in the collection whose definition is the same object as this
           // element's global element; if none matches, null is passed to the rep lookup.
           MRGlobalElement globalElement = mapperHelper.getOrCreateAndAddMRGlobalElement(xsdElement);
           AdapterMessageRep aMessageRep = null;
           MRMessage ciaMessage = null;
           Iterator ciaMessageIter = msgCollection.getMRMessage().iterator();
           while (ciaMessageIter.hasNext()) {
               MRMessage aMessage = (MRMessage)ciaMessageIter.next();
               if (aMessage.getMessageDefinition() == globalElement) {
                   ciaMessage = aMessage;
                   break;
               }
       
           }
            aMessageRep = prcHelper.getCICSAdapterMessageRep(ciaMessage,
                    adapterMsgSetRep);
            if (null != aMessageRep) {
                elemName =aMessageRep.getCobolName();             
            }
        } else {
            AdapterTypeRep adapterTypeRep = prcHelper
                    .getCICSAdapterStructureRep(mapperHelper.getOrCreateAndAddMRComplexType(cTypeDef), adapterMsgSetRep);
            if (null != adapterTypeRep) {
                // Exact, case-sensitive match on the converter kind; the structure rep is fetched
                // for any non-CobolName type, but only these two names read a value.
                if (convertType.equals("InboundConverter")) { //$NON-NLS-1$
                    elemName = adapterTypeRep.getInboundConverter();
                } else if (convertType.equals("OutboundConverter")) { //$NON-NLS-1$
                    elemName = adapterTypeRep.getOutboundConverter();
                }
            }
        }
       // Normalises a null property to "" so callers can test with equals("").
       if (elemName == null) elemName = "";
       return elemName;
    }

}
