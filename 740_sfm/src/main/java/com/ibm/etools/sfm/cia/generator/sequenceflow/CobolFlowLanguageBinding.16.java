/*
 * Generates COBOL-side information for a sequence flow. It parses ESQL files into filter modules,
 * caches them by file name and finds a module by name, collecting the quoted literals of each
 * module it scans. It resolves BMS map names and CICS adapter properties (COBOL name, inbound and
 * outbound converter) for WSDL messages through their message-set models. It also turns a flow
 * node's properties into symbolic properties through a symbol table. getEsqlFilterModuleByName
 * must run before loadEsqlFilterModules, because it creates the cache table that the loader writes
 * into. The two methods share the esqlFileFilterModules field and the global Scopes state.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;
import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.EsqlResourceProcessor;
import com.ibm.etools.mft.esql.parser.ESQLResource;
import com.ibm.etools.mft.esql.parser.FilterModuleDefinition;
import com.ibm.etools.mft.esql.parser.Identifier;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.SqlParser;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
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
import com.ibm.etools.seqflow.reader.FlowLanguageBinding;
import com.ibm.etools.sfm.cia.esql.cobol.CobolFactory;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.cia.generator.util.CiaSymbolicTable;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageSetRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterTypeRep;
import com.ibm.etools.sfm.cia.model.utilities.rephelper.AdapterMSGSetRepHelper;
import com.ibm.etools.sfm.cia.model.utilities.rephelper.AdapterPhysicalRepCreateHelper;
import com.ibm.etools.sfm.generator.AbstractNeoRuntimeProvider;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeProperty;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.IChannelNode;
import com.ibm.etools.sfm.runtime.cia.SourceCodeBuilder;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep;
import com.ibm.etools.terminal.bms.utilities.rephelper.BMSTerminalPhysicalRepCreateHelper;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.w3c.dom.Element;

public class CobolFlowLanguageBinding extends FlowLanguageBinding implements CiaConstants
{
    /**
     * Flag reported by isInsideIterationLoop; it starts false.
     */
    private boolean insideIterationLoop = false;
    /**
     * Maps raw node property keys to symbolic property names; populateProps creates it on first
     * use.
     */
    private CiaSymbolicTable symTable = null;

    /**
     * Filter modules of the ESQL file last loaded or fetched from the cache, read by
     * getEsqlFilterModuleByName right after it is set.
     */
    private Vector esqlFileFilterModules = null;
    /**
     * Cache from ESQL file name (the simple name, not a path) to its Vector of filter modules;
     * created on the first lookup.
     */
    private Hashtable esqlFileFilterModulesTable = null;
    /**
     * Message reference table of the resource processor from the most recent ESQL parse; replaced
     * on every load.
     */
    private Hashtable msgReferenceTable = null;
    private AbstractNeoRuntimeProvider runtimeProvider;
    /**
     * Text of the last ESQL parse failure, set just before the failure is logged and thrown.
     */
    private String errorMsg = "";
    private SourceCodeBuilder sourceCodeBuilder;
    /**
     * Target list for literals found in scanned filter modules; while it is null, collection is
     * skipped.
     */
    private Vector collectedLiterals = null;

    /**
     * Returns the filter module whose name exactly equals filterModuleName (case-sensitive), or
     * null if none matches. It parses the ESQL file only when the cache cannot be used, and throws
     * after logging when the file yields no modules.
     */
    private FilterModuleDefinition getEsqlFilterModuleByName(String filterModuleName, IFile esqlFile) throws CiaCobolGenerationException
    {
        FilterModuleDefinition fmd = null;

        // On the very first call the table is only created and not read, so esqlFileFilterModules
        // keeps its prior value (null at first use), which forces a load below.
        if(esqlFileFilterModulesTable == null)
        {
            esqlFileFilterModulesTable = new Hashtable();
        }
        else
        {
        	esqlFileFilterModules = (Vector)esqlFileFilterModulesTable.get(esqlFile.getName());
        }

        EsqlResourceProcessor proc = Scopes.getResourceProcessor();
        // A cached list is reused only when a resource processor is registered in Scopes and it
        // has neither a mapping routine nor a mapping declaration set; otherwise the file is
        // reparsed even on a cache hit.
        if(esqlFileFilterModules == null || proc == null || proc.getMappingRoutine() != null || proc.getMappingDeclaration() != null)
        {
            loadEsqlFilterModules(esqlFile);
        }

        // Still null after loading means the file was empty or its parse root was not an
        // ESQLResource, so nothing was cached.
        if(esqlFileFilterModules == null)
        {
            final String errorMsg = new StringBuilder("Cannot find condition for While ").append(esqlFile.getName()).toString();
            final Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
            MsgsPlugin.getDefault().getLog().log(status);
            throw new CiaCobolGenerationException(status);
        }

        FilterModuleDefinition tempFmd = null;
        //Identify the filter module from the 'while' element
        final Enumeration en = esqlFileFilterModules.elements();
        while(en.hasMoreElements())
        {
            tempFmd = (FilterModuleDefinition)en.nextElement();
            Identifier id = tempFmd.getModuleName();
            String idStr = id.getIdString();
            //Check for any DBCS and collect them.
            collectForContainingDbcsLiteral(tempFmd.translate(), collectedLiterals);
            if(idStr.equals(filterModuleName) == true)
            {
                fmd = tempFmd;
                break;
            }
        }

        return fmd;
    }

    /**
     * Name of the element declaration of the first part that has one; parts without a declaration
     * are skipped, and the result is "" when no part has one.
     */
    private String getElemDeclarNameFromMessage(Message message)
    {
		EList eParts = message.getEParts();
		for (Iterator it = eParts.iterator(); it.hasNext();)
		{
			Part part =(Part)it.next();
			XSDElementDeclaration elemDeclar = part.getElementDeclaration();
			if(elemDeclar != null)
			{
				return elemDeclar.getName();
			}
		}
    	return "";
    }

    /**
     * Same part selection as getElemDeclarNameFromMessage, but it delegates to getMapName, so the
     * result can also be null.
     */
    private String getMapNameFromMessage(Message message)
    {
		EList eParts = message.getEParts();
		for (Iterator it = eParts.iterator(); it.hasNext();)
		{
			Part part =(Part)it.next();
			XSDElementDeclaration elemDeclar = part.getElementDeclaration();
			if(elemDeclar != null)
			{
				return getMapName(elemDeclar);
			}
		}
    	return "";
    }

    /**
     * Returns the element name as the map name. It needs an MXSD resource, a message-set folder,
     * an existing BMS terminal message-set rep, a complex type and a BMS structure rep. It returns
     * null when a model piece is missing and "" for a non-complex type.
     */
    private String getMapName(XSDElementDeclaration msgElemDeclar)
    {
		MXSDResourceImpl resource = (MXSDResourceImpl)msgElemDeclar.eResource();
		if (resource == null) return null;

		IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(msgElemDeclar);
		if (msetFolder == null) return null;

		MRMessageSetHelper hlp = new MRMessageSetHelper(msetFolder);
		MRMessageSet mset = hlp.getMessageSet();

		// Get mapper
		MRMsgCollection collect = resource.getMRMsgCollection();
		MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(collect);
		MRMapperHelper mapper = adapter.getMRMapperHelper();

		MRMsgCollection mCollection = CoreModelResourceHelper.getMRMsgCollection(resource);
		BMSTerminalPhysicalRepCreateHelper bmsTermHelper = new BMSTerminalPhysicalRepCreateHelper(mCollection);


		BMSTerminalMSGSetRep bmsTermSet = bmsTermHelper.getTerminalMessageSetRep(mset);
		if(bmsTermSet == null) return null;

		if(msgElemDeclar.getType() instanceof XSDComplexTypeDefinition)
		{
			XSDComplexTypeDefinition messageType = (XSDComplexTypeDefinition)msgElemDeclar.getType();
			// Assumes the complex type's content is a particle wrapping a model group definition;
			// other shapes fail the casts with ClassCastException.
			XSDParticle obj = (XSDParticle)messageType.getContent();
			XSDModelGroupDefinition md = (XSDModelGroupDefinition)obj.getContent();
			// The referenced definition is resolved to the actual group before mapping, and the MR
			// global group is created and added to the collection if absent.
			XSDModelGroupDefinition group = md.getResolvedModelGroupDefinition();
			MRGlobalGroup mrGroup = mapper.getOrCreateAndAddMRGlobalGroup(group);

			// Use an MRMapperHelper to get the corresponding MRStructureRep
			BMSTerminalStructureRep bmsStructRep =
				(BMSTerminalStructureRep) bmsTermHelper.getOrCreateMRStructureRep(bmsTermSet, mrGroup, BMSTerminalStructureRep.class);
			if(bmsStructRep == null) return null;

			// The message name is used as the map name.
			bmsStructRep.getMapset();
			bmsStructRep.getMap();
			return msgElemDeclar.getName();
		}
		return "";
    }

    private String getRequestMessageLabel(org.w3c.dom.Element message)
    {
    	String requestMsgLabel = "";
    	return requestMsgLabel;
    }

    //Retrieve the CICS Adapter Property
    public String getCICSAdapterProperty(Message message, String propType){
    	if(message == null){
    		return "";
    	}

    	String propertyValue = "";

    	//First from the Message name, Message Element Declaration
    	XSDElementDeclaration elemDeclar = null;
		EList eParts = message.getEParts();
		for (Iterator it = eParts.iterator(); it.hasNext();)
		{
			Part part =(Part)it.next();
			XSDElementDeclaration tempElemDeclar = part.getElementDeclaration();
			if(tempElemDeclar != null){
				elemDeclar = tempElemDeclar;
				break;
			}
		}
    	//then from the message element name, retrieve the CICS PROPERTY.
    	if(elemDeclar != null){
    	   propertyValue = getCICSAdapterProperty(elemDeclar, propType);
    	}
    	return propertyValue;
    }

    //Retrieve the CICS Adapter Property
    public String getCICSAdapterProperty(XSDElementDeclaration elemDeclar, String propType){
    	if(elemDeclar == null){
    		return "";
    	}

    	String propertyValue = "";

		MXSDResourceImpl resource = (MXSDResourceImpl)elemDeclar.eResource();
		if (resource == null) return "";

		// Get mapper
		MRMsgCollection collect = resource.getMRMsgCollection();
		MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(collect);
		AdapterPhysicalRepCreateHelper adapterHelper = new AdapterPhysicalRepCreateHelper(collect);
		MRMapperHelper mapper = adapter.getMRMapperHelper();
		IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(elemDeclar);
		MRMessageSetHelper msetHelper = new MRMessageSetHelper(msetFolder);
		MRMessageSet mset = msetHelper.getMessageSet();

		AdapterMessageSetRep adapterTermSet = adapterHelper.getCICSAdapterMessageSetRep(mset);
		
		// Without an adapter message-set rep, one is created for the folder, and this call returns
		// "" instead of reading from it.
		if(adapterTermSet == null)
		{
			AdapterMSGSetRepHelper cicsMSGSethelper = new AdapterMSGSetRepHelper();
			adapterTermSet = cicsMSGSethelper.createCICSAdapterMSGSetRep(msetFolder);

        	return "";
		}

		sourceCodeBuilder.getResourceSet();

		XSDComplexTypeDefinition type = null;
		org.eclipse.emf.common.util.URI uri = null;

		resource.getURI();
		// "CobolName" looks up the element itself; every other key looks up its type, which must
		// be a complex type or the cast fails.
		if(propType.equals("CobolName")){
			uri = MSGResourceHelper.getHref(elemDeclar);
		}
		else{
			type = (XSDComplexTypeDefinition)elemDeclar.getType();
			uri = MSGResourceHelper.getHref(type);
		}
		// The href fragment is rewritten so it can be resolved inside this resource. For example
		// "/0/XSDSchema/a/b" becomes "/a/b". Any characters between the prefix and the next slash
		// are dropped, and a fragment without the prefix is used unchanged.
		String fragment = uri.fragment();
        String intFragment = "/0/XSDSchema";
        if (fragment.startsWith(intFragment))
        {
          fragment = fragment.substring(intFragment.length());
          final int slashIndex = fragment.indexOf("/");
          if(slashIndex != -1){
            fragment = fragment.substring(slashIndex);
          }
        }
		// The object is re-read from this resource by fragment, replacing the declaration or type
		// taken from the argument.
		EObject obj = ((ResourceImpl)resource).getEObject(fragment);
		if(propType.equals("CobolName")){
			elemDeclar = (XSDElementDeclaration)obj;
		}
		else{
			type = (XSDComplexTypeDefinition)obj;
		}

		// Map Message to MRGlobalElement.
		if (propType.equals("CobolName")){
			MRGlobalElement mrge = mapper.getOrCreateAndAddMRGlobalElement(elemDeclar);
	        MRMessage mrmsg = null;
			// Finds the MR message whose definition is the same object as the global element,
			// compared by identity. If none matches, mrmsg stays null and null is passed to the
			// adapter lookup.
			Iterator msgIter = collect.getMRMessage().iterator();
			while(msgIter.hasNext())
			{
				Object msgobj = (MRMessage)msgIter.next();
				if(((MRMessage)msgobj).getMessageDefinition() == mrge){
					mrmsg = (MRMessage)msgobj;
					break;
				}
			}
			AdapterMessageRep amr = adapterHelper.getCICSAdapterMessageRep(mrmsg, adapterTermSet);
			if(amr != null){
				propertyValue = amr.getCobolName();
			}
		}
		else{
			MRComplexType mrct = mapper.getOrCreateAndAddMRComplexType(type);
			AdapterTypeRep atr = adapterHelper.getCICSAdapterStructureRep(mrct, adapterTermSet);
			if(atr != null){
				// Only the two converter keys read a value; other non-CobolName keys leave the
				// value "".
				if(propType.equals("InboundConverter")){
					propertyValue = atr.getInboundConverter();
				}
				else if(propType.equals("OutboundConverter")){
					propertyValue = atr.getOutboundConverter();
				}
			}
		}

		if(propertyValue == null){
			propertyValue = "";
		}

		return propertyValue;
    }


    private boolean isInsideIterationLoop()
    {
        return insideIterationLoop;
    }

    /**
     * Parses the ESQL file with a CobolFactory built from getCodepage(). It registers the file,
     * its code and a new processor in the global Scopes state, then translates the tree. It stores
     * the processor's message reference table and caches the root's filter modules under the file
     * name. Empty content changes no field. The method needs esqlFileFilterModulesTable to be
     * non-null.
     */
    private void loadEsqlFilterModules(IFile esqlFile) throws CiaCobolGenerationException
    {
        // Method label placed in the parse error message.
        final String thisMethod = "getEsqlFilterModules(IFile)";
        SyntaxNode rootExpr = null;
        final String esqlCode = EsqlUtil.getContent(esqlFile);
        if (esqlCode.length() > 0)
        {
        	final EsqlResourceProcessor proc = new EsqlResourceProcessor(esqlFile);
            Scopes.setValidationFile(esqlFile);
            Scopes.setValidationCode(esqlCode);
            Scopes.setResourceProcessor(proc);

            //Create an SQLParser and building factory
            final SqlParser parser = new SqlParser();
            parser.setParseString(esqlCode, new CobolFactory(getCodepage()));

            // Only IllegalArgumentException from parsing is turned into a logged generation
            // exception; other exceptions propagate unchanged.
            try {rootExpr = parser.parse();}
            catch(IllegalArgumentException e)
            {
            	errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7311", new Object[] { "SQL", esqlFile.getName(), thisMethod }); //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
            	final Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
                MsgsPlugin.getDefault().getLog().log(status);
                throw new CiaCobolGenerationException(status);
            }

            Collection schemaPaths;
            if ((Object)rootExpr instanceof ESQLResource)
            {
                schemaPaths = ((ESQLResource)(Object)rootExpr).getPathStrings();
            }
            else
            {
                schemaPaths = Collections.EMPTY_LIST;
            }

            // Updates the subroutine registry with the schema paths of this file, using an empty
            // list when the root is not an ESQLResource.
            EsqlPlugin.getInstance().getSubroutineRegistry().updateResourcePathInfo(esqlFile, schemaPaths);

            // Registers this file's processor again right before translation, so translation runs
            // with it registered.
            Scopes.setResourceProcessor(proc);

            // Translation failures are logged and swallowed, so the filter modules are still
            // cached from a tree that did not translate fully.
            try{rootExpr.translate();}
            catch(Exception e)
            {
                EsqlUtil.logError(e);
            }

            //Collect the parser errors and the build errors
            final Vector parseErrors = new Vector();
            parseErrors.addAll(parser.getSqlErrors());
            parseErrors.addAll(Scopes.getBuildErrors());

            // Read after translation, so the table reflects what translation put into the
            // processor.
            msgReferenceTable = proc.getMsgReferenceTable();

            if((Object)rootExpr instanceof ESQLResource)
            {
                ESQLResource exp = (ESQLResource)(Object)rootExpr;
                esqlFileFilterModules = exp.getEsqlContents().getVector();

                //Keep filter modules for next iteration
                esqlFileFilterModulesTable.put(esqlFile.getName(), esqlFileFilterModules);
            }
        }
    }

    /**
     * Scans conString from index 0 up to, but not including, charIndex, tracking quotes. It
     * returns where the literal still open at charIndex starts, or -1. A quote of the other kind
     * inside a literal is ignored. When the opening quote follows 'X', the result points at the X.
     * Example: "A = X'C1C2'" with charIndex 6 opens at 5 after the X at 4, so it returns 4; with
     * charIndex 11 the quote at 10 closes it, so it returns -1. charIndex must not exceed the
     * string length, or the array access throws.
     */
    public int parseForContainingLiteral(int charIndex, String conString)
    {
        boolean insideLiteral = false;
        final char[] charArray = conString.toCharArray();
        int literalIndex = 0;
        char startLiteralChar = ' ';
        for(int i=0; i<charIndex; i++)
        {
            if(charArray[i] == '\'' || charArray[i] == '"')
            {
                if(insideLiteral)
                {
                    if(charArray[i] == startLiteralChar)
                    {
                        insideLiteral = false;
                    }
                }
                else
                {
                    insideLiteral = true;
                    // To determine if this is a DBCS literal.
                    if(i > 0)
                    {
                    	// Only an uppercase X is treated as a prefix; a lowercase x leaves the
                    	// index on the quote.
                    	if(charArray[i-1] == 'X')
                    	{
                    		startLiteralChar = charArray[i];
                    		literalIndex = i - 1;
                    	}
                    	else
                    	{
                    		startLiteralChar = charArray[i];
                    		literalIndex = i;
                    	}
                    }
                    else
                    {
                		startLiteralChar = charArray[i];
                		literalIndex = i;
                    }
                }
            }
        }

        if(insideLiteral)
        {
            return literalIndex;
        }
        else
        {
            return -1;
        }
    }

	/**
	 * Adds the text between each matching pair of quotes, without the quotes, to vector. It adds
	 * every quoted literal, not only DBCS ones. Example: "a = 'x' OR b = \"y\"" adds "x" then "y".
	 * An unterminated literal at the end is not added, and a doubled quote ends one literal and
	 * starts another.
	 */
	private void collectForContainingDbcsLiteral(String conString, Vector vector)
    {
		if(vector == null) return;

        boolean insideLiteral = false;
        final char[] charArray = conString.toCharArray();
        char startLiteralChar = ' ';
        StringBuffer literalString = new StringBuffer();
        int arrayLen = charArray.length;
        for(int i=0; i<arrayLen; i++)
        {
            if(charArray[i] == '\'' || charArray[i] == '"')
            {
                if(insideLiteral == false)
                {
                	// The buffer is reset at each opening quote, so each added string holds only
                	// one literal.
                	literalString.setLength(0);
                    insideLiteral = true;
            		startLiteralChar = charArray[i];
                }
                else
                {
                	if(charArray[i] == startLiteralChar)
                	{
                		insideLiteral = false;
                		vector.add(literalString.toString());
                	}
                }
            }
            else
            {
            	if(insideLiteral == true)
            	{
                	literalString.append(charArray[i]);
            	}
            }
        }

    }

	/**
	 * Builds properties keyed by the symbolic names from symTable, with values taken from the
	 * node's properties. Keys with no symbolic mapping, and null values, are dropped. A null node
	 * gives empty properties. It then adds channel container counts and copies the FEPI or LB
	 * startup values to the shared keys chosen by MAT_TYPE.
	 */
	private Properties populateProps(Node nodeset)
    {
        final Properties props = new Properties();
        if(nodeset == null) return props;

        if(symTable == null)
            symTable = new CiaSymbolicTable();

        // FEPI and LB variants are gathered separately; only the set that matches the flow type is
        // copied out, and each defaults to "" if the node lacks it.
        String fepiNonUniqueUser = "";
        String lbNonUniqueUser = "";
        String fepiInitPFKey = "";
        String lbInitPFKey = "";
        String fepiStartupTrans = "";
        String lbStartupTrans = "";
        String fepiSelectStartupField = "";
        String lbSelectStartupField = "";

        final Set set = nodeset.getProperties().entrySet();
        final Iterator it = set.iterator();

        while(it.hasNext())
        {
            final Map.Entry e = (Map.Entry)it.next();
            final String key = (String)e.getKey();
            // The key is compared by reference with "", so only the identical empty-string object
            // is skipped.
            if(key == null || key == "") continue;

            // The lookup uses the raw key. If two keys map to the same symbolic name, the one
            // visited later in the map's iteration order wins.
            final String matSymbolic = (String)symTable.get(key);
            if(matSymbolic != null)
            {
                final NodeProperty property = (NodeProperty)e.getValue();
                final String matValue = property.getValue();
                if(matValue != null)
                {
                    props.put(matSymbolic, matValue);

                    if(key.equals("fepiNonUniqueUser"))
                    {
                        fepiNonUniqueUser = matValue;
                    }
                    if(key.equals("lbNonUniqueUser"))
                    {
                        lbNonUniqueUser = matValue;
                    }
                    if(key.equals("fepiInitialAidkey"))
                    {
                        fepiInitPFKey = matValue;
                    }
                    if(key.equals("lbInitialAidkey"))
                    {
                        lbInitPFKey = matValue;
                    }
                    if(key.equals("fepiInitialTrans"))
                    {
                        fepiStartupTrans = matValue;
                    }
                    if(key.equals("lbInitialTrans"))
                    {
                        lbStartupTrans = matValue;
                    }
                    if(key.equals("fepiSelectInitialTrans"))
                    {
                        fepiSelectStartupField = matValue;
                    }
                    if(key.equals("lbSelectInitialTrans"))
                    {
                        lbSelectStartupField = matValue;
                    }
                }
            }
        }

        final String cmdType = (String)props.get("MAT_CMDTYPE");
        // With a CHANNEL command type the node must implement IChannelNode, or the cast throws.
        // The counts are stored as Integer objects, so read them with get, because
        // Properties.getProperty returns null for non-String values.
        if(cmdType != null && cmdType.equals("CHANNEL"))
        {
            props.put("MAT_REQ_CONT_NO", ((IChannelNode)nodeset).getChannelInputProperties().size());
            props.put("MAT_RESP_CONT_NO", ((IChannelNode)nodeset).getChannelOutputProperties().size());
        }
        // "F" copies the FEPI values and "L" the LB values into the shared keys; any other
        // non-null flow type copies neither.
        String flowType = (String)props.get("MAT_TYPE");
        if (flowType != null)
        {
            if(flowType.equals("F"))
            {
                props.put("MAT_NONUNIQUE_USER", fepiNonUniqueUser);
                props.put("SNA-INITIAL-AID-BYTE", fepiInitPFKey);
                props.put("SNA-CICSMACRO-SCREEN", fepiStartupTrans);
                props.put("SELECT-INITIAL-TRANS-FIELD", fepiSelectStartupField);
            }
            else if(flowType.equals("L"))
            {
                props.put("MAT_NONUNIQUE_USER", lbNonUniqueUser);
                props.put("SNA-INITIAL-AID-BYTE", lbInitPFKey);
                props.put("SNA-CICSMACRO-SCREEN", lbStartupTrans);
                props.put("SELECT-INITIAL-TRANS-FIELD", lbSelectStartupField);
            }
        }
        else if (runtimeProvider.getShortName().equals("c3ba"))
        {
            // Default to flow type "L" when no flow type is set.
            flowType = "L";
            props.put("MAT_TYPE", flowType);
            props.put("MAT_REQTYPE", "3");
        }
        return props;
    }

}
