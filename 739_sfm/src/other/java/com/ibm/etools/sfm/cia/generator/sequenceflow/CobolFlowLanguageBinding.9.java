package com.ibm.etools.sfm.cia.generator.sequenceflow;
import com.ibm.etools.eflow.model.eflow.FCMComposite;
import com.ibm.etools.eflow.model.eflow.FCMNode;
import com.ibm.etools.eflow.seqflow.impl.InvokeImpl;
import com.ibm.etools.eflow.seqflow.impl.ReceiveImpl;
import com.ibm.etools.eflow.seqflow.impl.ReplyImpl;
import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.EsqlResourceProcessor;
import com.ibm.etools.mft.esql.parser.ESQLResource;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.SqlParser;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.sfm.cia.esql.cobol.CobolFactory;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.cia.generator.util.CiaSymbolicTable;
import com.ibm.etools.sfm.cia.generator.util.CobolTools;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeProperty;
import com.ibm.etools.sfm.generator.NodeSet;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaGeneratedFiles;
import com.ibm.etools.sfm.runtime.cia.SourceCodeBuilder;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.reco.adapter.TerminalSDString;
import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.Operation;
import com.ibm.etools.wsdl.PortType;
import com.ibm.etools.wsdl.util.WSDLResourceImpl;

import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.w3c.dom.Element;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class CobolFlowLanguageBinding extends FlowLanguageBinding implements CiaConstants {

	// properties being taken from Invoke node for processing
	private Properties props;
	// indicates if we are processing 1 or more fields inside an iteration loop 
	private boolean insideIterationLoop = false;
	// pointer to nodeset root
	private Node nodeset = null;
	// symbolic table - mapping Xopus NVPs to props names
	private CiaSymbolicTable symTable = null;
	// warnings that are added during SQL validation which must be displayed to the user
	private Vector generationWarnings = new Vector();
	
	private Vector esqlFileFilterModules= null;		// list of mappings found in the ESQL
	private Hashtable msgReferenceTable = null;	// list of message references found in the ESQL 
	private String errorMsg = "";
	private String runtimeShortName = "";
	// processed source 
	private CiaGeneratedFiles generatedFiles;
	private String sequenceName = "";
	// translation table for levels returned by COBExpressionHelper
	public static final String[] COBOL_LEVEL = { "MACGEN ",
													"MACGEN     ",
													"MACGEN       ",
													"MACGEN         ",
													"MACGEN           ",
													"MACGEN             ",
													"MACGEN               ",
													"MACGEN                 ",
													"MACGEN                   ",
													"MACGEN                     ",
													"MACGEN                       ",
													"MACGEN                         " };

	
	


	/**
	 * Indicates whether we are processing fields inside an iteration loop
	 * @return
	 */
	private boolean isInsideIterationLoop() {
		return insideIterationLoop;
	}





	/**
	 * Indicates whether there is a simple flow: there is only one receive/reply to process
	 * @param composite
	 * @return 
	 */
	private boolean isSimpleFlow ( FCMComposite composite ) {
		int receives = 0;
		int replys   = 0;
		int invokes  = 0;
		int others   = 0;
	
		// nodes within the fcb 
		EList nodes;
		FCMNode currentNode = null;
		EClass currentNodesClass = null;
	
		nodes = composite.getComposition().getNodes(); // iterator
		
		// iterate for all the nodes and count the receives, replies,
		// invokes and others
		for (int i = 0; i < nodes.size(); i++) {
			currentNode = (FCMNode) nodes.get(i);
			currentNodesClass = currentNode.eClass();
			if (currentNode instanceof ReceiveImpl) {
				receives++;
			}
			else if (currentNode instanceof ReplyImpl) {
				replys++;
			}
			else if (currentNode instanceof InvokeImpl) {
				invokes++;
			}
			else {
				others++;
			}
		}
	
		// simple: at most one receive, reply and invoke, and nothing else
		if (receives<2 && replys<2 && invokes<2 && others<=0)
			return true;
		else
			return false;
	
	}





	/**
	 * Indicates whether the command points to a system-supplied transaction
	 * @param handlerNode
	 * @return always false
	 */
	private boolean isSystemSupplied(Element handlerNode) {
		return false;
	}
	

	
	
	/**
	 * Loads filter modules found in the ESQL associated to the Esql node
	 * @param esqlFile
	 * @throws CiaCobolGenerationException
	 */
	private void loadEsqlFilterModules( IFile esqlFile ) throws CiaCobolGenerationException {
		String methodName = "getEsqlFilterModules(IFile)";
		
		SyntaxNode parseTree = null;
		String esqlCode = null;
		
		esqlCode = EsqlUtil.getContent(esqlFile);
		
		// Empty ESQL leaves msgReferenceTable and esqlFileFilterModules as they were from any
		// earlier call.
		if (esqlCode.length()>0)
		{
			// create a resource processor 
			EsqlResourceProcessor esqlResProcessor = new EsqlResourceProcessor(esqlFile);
	
			// set the file and code to validate
			Scopes.setValidationFile(esqlFile);
			Scopes.setValidationCode(esqlCode);
			
			SqlParser parser = new SqlParser();
			parser.setParseString(esqlCode,new CobolFactory());
			try {
				parseTree = parser.parse();
			}
			catch (IllegalArgumentException ex) {
				errorMsg = CiaCommonPlugin.getString( "CIA_COBOL_GEN_7311",
						new Object[] {"SQL",esqlFile.getName(),methodName});
				Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(status);    
	
				throw new CiaCobolGenerationException(status);
		
			}
	
			Collection esqlReferences = Collections.EMPTY_LIST;
			
			// The parse tree is only read as an ESQLResource when it is one; otherwise an empty
			// path list is registered for the file.
			if ((Object) parseTree instanceof ESQLResource)
				esqlReferences = ((ESQLResource) (Object) parseTree).getPathStrings();
	
			EsqlPlugin.getInstance().getSubroutineRegistry().updateResourcePathInfo(
					esqlFile, esqlReferences);
	
			Scopes.setResourceProcessor(esqlResProcessor);
			
			try {
				// Errors thrown while translating are logged and do not stop generation; the
				// tables read below are still taken from whatever the processor has gathered.
				parseTree.translate();
			}
			catch (Exception ex) {
				EsqlUtil.logError(ex);
			}
			
	
			// problems found.  
			Vector allErrors = new Vector();
			allErrors.addAll(parser.getSqlErrors());
			allErrors.addAll(Scopes.getBuildErrors());
			
			msgReferenceTable = esqlResProcessor.getMsgReferenceTable();
			if ((Object) parseTree instanceof ESQLResource) {
				esqlFileFilterModules = ((ESQLResource) (Object) parseTree).getEsqlContents().getVector();
			}	
		}
	}





	/**
	 * Checks if the line contains the beginning of a literal.  If so, it returns the index in that position.
	 * If there is no literal uncompleted it returns -1
	 * @param initPos
	 * @param line
	 * @return
	 */
	public int parseForContainingLiteral(int initPos, String line){
		//Check for ' or " unicode values...
		boolean startedLiteral = false;
		int startLiteralIndex = 0;
		char literalReference = ' ';
		char[] cuChars = line.toCharArray();
		// Scans only the characters before initPos. Inside a quote, only the same quote character
		// closes it, so "it's" counts as one double-quoted literal. A closed literal resets the
		// state, and a literal opened later replaces the remembered index. initPos must not exceed
		// line.length().
		for (int pos=0; pos < initPos; pos++){
			if (cuChars[pos]=='\'' || cuChars[pos]=='"'){
				if ( startedLiteral ){
					if (cuChars[pos]==literalReference){
						startedLiteral = false;
					}
				}else{
					startedLiteral=true;
					literalReference = cuChars[pos];
					startLiteralIndex = pos;
				}
			}
		}
		if (startedLiteral)
			return startLiteralIndex;
		else
			return -1;
	}





	
	/**
	 * Populates a properties object.  Used to pass arguments to the templates, that will replace
	 * parts of the textual templates to generate the real code.
	 * @param invokeTable parameters of an Invoke node
	 * @return
	 */
	private Properties populateProps(Node invokeTable) {
		Properties stParams = new Properties();

		if ( null == invokeTable )
			return stParams;

		if ( null == symTable ) {
			symTable = new CiaSymbolicTable();
		}

		String fepiNonUniqueUser = "",
			   lbNonUniqueUser = "",
			   fepiAidCode = "",
			   lbAidCode = "",
			   fepiInitialTrans = "",
			   lbInitialTrans = "";
			 
		String nvpName = null,
			   newValue = null,
			   propName = null;
		
		for (Map.Entry entry : (Set<Map.Entry>) (Set) invokeTable.getProperties().entrySet() ) {
			nvpName = (String) entry.getKey();
			
			if ( null != nvpName && !nvpName.equals(""))  {
				// Each NVP name is mapped to a template property name through the symbolic table.
				// The value is stored under that mapped name, while the FEPI/LB specific values
				// are recognised by the raw NVP name.
				propName = (String) symTable.get( nvpName );
				newValue = ((NodeProperty) entry.getValue()).getValue();

				if ( null != newValue ) {
					stParams.put(propName,newValue);

					if (nvpName.equals("fepiNonUniqueUser"))
						fepiNonUniqueUser = newValue;
					if (nvpName.equals("lbNonUniqueUser"))
						lbNonUniqueUser = newValue;
					if (nvpName.equals("fepiInitialAidkey"))
						fepiAidCode = newValue;
					if (nvpName.equals("lbInitialAidkey"))
						lbAidCode = newValue;
					if (nvpName.equals("fepiInitialTrans"))
						fepiInitialTrans = newValue;
					if (nvpName.equals("lbInitialTrans"))
						lbInitialTrans = newValue;
						
				}
			}
		}

		// the user can specify a generic FEPI_NON_UNIQUE_USER or LB_NON_UNIQUE_USER 
		// and according to its configuration, we must put it the right value
		String matType = (String) stParams.get("MAT_TYPE");
		// MAT_TYPE "F" selects the FEPI values and "L" selects the bridge values. Names not
		// present in the node become empty strings, so these keys are always set once MAT_TYPE is
		// F or L.
		if ( matType != null ) {
			if ( matType.equals("F") ) {
				stParams.put("MAT_NONUNIQUE_USER",fepiNonUniqueUser);
				stParams.put("SNA-INITIAL-AID-BYTE",fepiAidCode);
				stParams.put("SNA-CICSMACRO-SCREEN",fepiInitialTrans);
			}
			else if ( matType.equals("L")) {
				stParams.put("MAT_NONUNIQUE_USER",lbNonUniqueUser);
				stParams.put("SNA-INITIAL-AID-BYTE",lbAidCode);
				stParams.put("SNA-CICSMACRO-SCREEN",lbInitialTrans);
			}
		}
		else {
			// if no MAT type is specified for the c3ba runtime, we will provide the Bridge
			// as default terminal runtime
			if ( runtimeShortName.equals("c3ba") ) {
		 		stParams.put("MAT_TYPE","L");
		 		stParams.put("MAT_REQTYPE","3");
			}
		}

		return stParams;
	}





	/**
	 * Reformat a textual line of COBOL code by cutting it in pieces of up to 50 characters and moving
	 * the rest to the next line.  String literals are not cut; they are passed through
	 * CobolTools.reformatLiteral.
	 * @param text
	 * @return
	 */
	private String reformatLine(String text){
		String insertion = "", 
				cutText = "";
		String methodName = "reformatLine";
		
		int lineLength = 50, 
			init = 0, 
			end = -1, 
			lineWithoutChanges = 0,
			lineIndexCollision = 0;
			
		StringBuffer newText = new StringBuffer();
	
		char literalReference;
	
		int length = text.length();
		cutText = "";
		end = 0;
	
		while ( end <=  length ) {
			end = init + lineLength;
			
			// last cut
			if ( end > length ) {
				// Final piece: init + 50 runs past the end, so the remainder is copied whole and
				// end is set to length + 1, which is what ends the while loop.
				cutText = text.substring(init,length);
				insertion = "";
				end = length;
				newText.append(cutText);
				end++;
			}
			else {
				lineWithoutChanges = end;
				String cutRestText = text.substring(init);
			
				// break when a CRLF occurs - with no buffer is enough
				lineIndexCollision = cutRestText.indexOf("\r\n")+init;
				
				if ( lineIndexCollision >= init && lineIndexCollision <= end ) {
					insertion = "";
					end = lineIndexCollision + "\r\n".length();
				}
				// find the last space to cut the line
				else {
					insertion = "\r\n               ";
					// lastIndexOf searches the whole text backwards from end, so it can return a
					// position before init; that case is caught by the end < init check below.
					end = text.lastIndexOf (" ", end);
					//detect the case it broke at the very first position
					if (end == init) {
						// A space found exactly at init would give an empty piece and no progress,
						// so the search is repeated in the remaining text. The result is relative
						// to init, not to the whole text.
						end = cutRestText.lastIndexOf(" ", end);
					}
				}
				
				// no space found: cut at the full line length
				if ( end < init )
					end = lineWithoutChanges;
	
				
				// Check for ' or " unicode values...
				int startLiteral = parseForContainingLiteral(end, text);
				if (startLiteral>=0){
					// we are cutting between a string 
					if ( startLiteral > init ) {
						cutText = text.substring(init,startLiteral-1); 
						newText.append (cutText);
					}
					literalReference = text.charAt(startLiteral);
					// Looks for the closing quote of the same kind. Without one, end is set back
					// to the opening quote, so only that single quote character is passed to
					// reformatLiteral.
					end = text.indexOf(literalReference,(startLiteral+1));
					if (end==-1) {
						// report flag as non-well formed string
						end = startLiteral;
					}
					cutText = text.substring(startLiteral,end+1);
					cutText = CobolTools.reformatLiteral(cutText);
					if (cutText.equals("SPACES")){
						cutText="\r\n           SPACES";
					}
					newText.append (cutText);
					// Moves past the closing quote so the next piece starts after the literal.
					end++;
				}
				else {
					cutText = text.substring(init, end);
					newText.append (cutText);
				}
					
			}
		
			// attach the insertion 
			newText.append (insertion);
			// The next piece starts at end, which has already been moved past any CRLF or literal.
			// Pieces cut at a space begin with that space.
			init = end;
		}
		return newText.toString();
	}





	/**
	 * Re-org of the message spec elements so that any message specs with static strings 
	 * in the message are mapped first. This prevents losing these strings because of a 
	 * previous transaction being mapped first and clearing the inbound symbolic area.
	 * @param list of message qualifiers
	 * @return MessageQualifier[]
	 */
	protected MessageQualifier[] reorderMessageQualifiers(MessageQualifier[] msgQualifierList){

		if ( null == msgQualifierList )	
			return msgQualifierList;

		// Both arrays have the input length, so the merge cannot overflow. Unused slots in the
		// second array are null and are skipped when appending. Order within each group follows
		// the input.
		MessageQualifier[] reorderedQualifiers = new MessageQualifier[msgQualifierList.length];
		MessageQualifier[] qualifiersWithoutStaticStrings = new MessageQualifier[msgQualifierList.length];
		int reorderedIndex = 0,
			nonstaticIndex = 0;
		boolean staticstring = false;
		int i,j;
		// go through the original list of message spec qualifiers
		for(i=0;i<msgQualifierList.length;i++){
			staticstring = false;
			// get the enum of terminal screen description objects
			Enumeration msgDescEnum = msgQualifierList[i].getMessageDescs().elements();
			while(msgDescEnum.hasMoreElements()){
				// check each terminal descriptor
				Enumeration terminalDescEnum = ((TerminalScreenDesc)msgDescEnum.nextElement()).GetDescriptors().elements();
				while(terminalDescEnum.hasMoreElements()){
					// look for the presence of a static string descriptor
					if(terminalDescEnum.nextElement() instanceof TerminalSDString){
						staticstring = true;
						break;
					}
				}
			}
			
			if(staticstring){
				// has string descriptor.  add its message qualifier to the front part of the array
				reorderedQualifiers[reorderedIndex++] = msgQualifierList[i];
			}
			else {
				// no static strings.  keep it to append after the ones with static strings
				qualifiersWithoutStaticStrings[nonstaticIndex++] = msgQualifierList[i];
			}
		}
		
		// append the non-static string descriptor list to the reorderedQualifiers array
		for(i=0;i<qualifiersWithoutStaticStrings.length;i++){
			if(qualifiersWithoutStaticStrings[i] == null)
				continue;
			reorderedQualifiers[reorderedIndex++] = qualifiersWithoutStaticStrings[i];
		}
		
		msgQualifierList = reorderedQualifiers;
		return msgQualifierList;
	}





	/**
	 * Sets the nodeset root
	 * @param nodeset
	 **/
	public void setRoot(Node nodeset) {
		this.nodeset = nodeset;
	}
	
	public void setRuntimeShortName ( String value ){
		runtimeShortName = value;
	}

	
	/**
	 * Set flag indicating whether we are processing fields inside an iteration loop
	 * @param insideIterationLoop the insideIterationLoop to set
	 */
	protected void setInsideIterationLoop(boolean insideIterationLoop) {
		this.insideIterationLoop = insideIterationLoop;
	}





	/**
	 * @return
	 */
	public Vector getGenerationWarnings() {
		return generationWarnings;
	}





	/**
	 * Adds a new generation warning to be displayed to the user
	 * @param warning
	 */
	public void addGenerationWarning(IStatus warning) {
		this.generationWarnings.add(warning);
	}
	
	public CiaGeneratedFiles getGeneratedFiles (){
		return generatedFiles;
	}
	
	public void setGeneratedFiles ( CiaGeneratedFiles generatedFiles ){
		this.generatedFiles = generatedFiles;
	}


	
	/**
	 * Builds a Command template into a StringBuffer
	 * @throws CiaCobolGenerationException
	 */
	protected StringBuffer buildInitialCommand () throws CiaCobolGenerationException {

		String methodName = "buildInitialCommand()";
		StringBuffer messageQualifierBlock = new StringBuffer(),
					 navConditionalBlock = new StringBuffer();

		String matType = "L";
		// set when the invoked operation's input message has no parts
		boolean emptyInputMessage = false;

		String cicsInitialTrans = "Startup-Transaction",
			   invokeType = "L3270Bridge",
			   matTypeProp = props.getProperty("MAT_TYPE");
			   
		if ( null != matTypeProp ) {
			if ( matTypeProp.toString().toUpperCase().equals("F") ) {
				matType="F";
				invokeType = "FEPI";
			}
			else {
				if ( matTypeProp.toString().toUpperCase().equals("L") ) {
					matType="L";
				}
				invokeType = "L3270Bridge";
			}
		}
		
		String MAT_TRANID = (String) props.get("SNA-CICSMACRO-SCREEN");
	    String SNA_AID_BYTE= (String) props.get("SNA-INITIAL-AID-BYTE");
		Properties stCmdParams = new Properties();
		String MAT_CMDNAME = cicsInitialTrans,
			   MAT_CMDCOMMENT,
			   MAT_ACTIVITYNAME;
		
		Operation implOperation = null;
		Message implInputMessage= null;
		MessageQualifier[] msgQualifiers = null;

		// the TRANMAP name comes from the initial transaction id, or from the command name if there is none
		String synTranId = MAT_TRANID;
		String symbolicTranMapName = "";

		if (synTranId == null || synTranId.equals(""))
		{
			if(cicsInitialTrans.length() > 16)
			{
				synTranId = cicsInitialTrans.substring(0, 16);
			} 
			else {
				synTranId = cicsInitialTrans;
			}
		}
		if(synTranId.length() > 4)
		{
			symbolicTranMapName = synTranId.substring(0,4);
		} 
		else {
			symbolicTranMapName = synTranId;
		}
		symbolicTranMapName = symbolicTranMapName.replace('_', '-').replace(' ', '-');
		
		// If the map name ends in a '-', get rid of it
		while(symbolicTranMapName.endsWith("-")){
			symbolicTranMapName = symbolicTranMapName.substring(0,symbolicTranMapName.length()-1);
		}

		MAT_CMDCOMMENT = (String) props.get("MAT_COMMENT");
		if ( null == MAT_CMDCOMMENT || MAT_CMDCOMMENT.equals("") )
			MAT_CMDCOMMENT = "GENERATED COMMAND MODULE - " + MAT_CMDNAME;
		// format the comment for the COBOL source
		MAT_CMDCOMMENT = createComment(MAT_CMDCOMMENT);
		MAT_ACTIVITYNAME = symbolicTranMapName;

		// find out what message spec target is being invoked
		if ((Object) nodeset instanceof NodeSet) {
			String messageLocation = "";
			Node traw = null;
			Iterator chi = ((NodeSet) (Object) nodeset).getChildNodes().iterator();
			while (chi.hasNext()){
				traw = (Node)chi.next();
				
				// The first child whose invokeType matches selects the WSDL location and supplies
				// the port type and operation names used below.
				if(traw.get("invokeType").getValue().equals(invokeType)) {
					messageLocation = traw.getLocation();
					break;
				}
			}
			if(!messageLocation.equals("")){

		   		// get resource associated with the invoke node's wsdl file
				Resource r = null;
				Resource temp;
				Iterator resourcesIter = SourceCodeBuilder.getInstance().getResourceSet().getResources().iterator();
				while (resourcesIter.hasNext()) {
				    temp = (Resource) resourcesIter.next();
				    URI tempURI;
				    tempURI=URI.createURI(messageLocation);
				    // URIs are compared with ==, so a match depends on both being the same
				    // instance.
				    if (temp.getURI()==tempURI) {
				    r=temp;
				    break;
				    }
				}
				if (r instanceof WSDLResourceImpl) {
					// if this is a WSDL file resource, get the interface (portType)
					Map portTypeMap = ((WSDLResourceImpl) r).getDefinition().getPortTypes();
					PortType implPortType = null;
					Iterator i = portTypeMap.keySet().iterator();
					while (i.hasNext()) {
						Object o = i.next();
						if (o instanceof QName) {
							if(((QName) o).getLocalPart().equals(traw.getPortTypeLocalName())){
								implPortType = (PortType) portTypeMap.get(o);
								break;
							}
						}
					}
					
					if(implPortType != null) {
						// now find the implementation operation by looking for its name in the operations list of the portType
						List portTypeOperations = implPortType.getOperations();
						implOperation = null;
						i = portTypeOperations.iterator();
						while (i.hasNext()) {
							Object o = i.next();
							if (o instanceof Operation) {
								if(((Operation) o).getName().equals(traw.getBindingOpName())){
									implOperation = (Operation) o;
									break;
								}
							}
						}
						
						// if we have the implementation operation, get its input message object
						if(implOperation != null) {
							implInputMessage = implOperation.getEInput().getEMessage();
		
							// With an empty input message, the response name is forced to CICSPRSR
							// and no qualifier or navigation blocks are built.
							if(implInputMessage.getEParts().isEmpty())
							{
								// if the inbound message has no elements, set the response name to CICSPRSR
								emptyInputMessage = true;
								messageQualifierBlock.append("\r\n");
								messageQualifierBlock.append(COBOL_LEVEL[1]);
								messageQualifierBlock.append("MOVE 'CICSPRSR' TO CSC-RESULT-NAME");
							}
							else {
								// qualifier for the input message, followed by an empty end qualifier
								msgQualifiers = new MessageQualifier[2];
								msgQualifiers[0] = new MessageQualifier(null, implInputMessage);
								msgQualifiers[1] = new MessageQualifier(null, null);
								messageQualifierBlock = buildMsgQualifierBlock( msgQualifiers, invokeType );
								navConditionalBlock = buildNavConditionalBlock( msgQualifiers );
							}
						}
					}
				}
			}
		}

		StringBuffer sbCmd = new StringBuffer();

		boolean cicsParser = false;

		String SNA_AID_BYTE_LINE = "", SNA_CICSMACRO_SCREEN_LINE = "", SNA_ENTER_AID_BYTE_LINE = "", SNA_AID_BYTE_VALUE = "DFHENTER";

		if ( null != SNA_AID_BYTE && !SNA_AID_BYTE.equals("") )
			SNA_AID_BYTE_LINE = "\r\n" + COBOL_LEVEL[1] + "MOVE " + SNA_AID_BYTE + " TO SNA-INITIAL-AID-BYTE.";

		if(null != MAT_TRANID && !MAT_TRANID.equals("")) {
		 	SNA_CICSMACRO_SCREEN_LINE = "\r\n" + COBOL_LEVEL[1] + "MOVE '" + MAT_TRANID
					 	+ "' TO SNA-CICSMACRO-SCREEN.";
		 	SNA_ENTER_AID_BYTE_LINE = "\r\n" + COBOL_LEVEL[1] + "MOVE " + SNA_AID_BYTE_VALUE + " TO SNA-AID-BYTE.";
			// A non-empty initial transaction id selects the CICSMACRO parser and adds the SNA
			// screen and ENTER aid lines. Otherwise CICSPARSER is used.
			cicsParser = true;
		}
		sbCmd.append(SNA_AID_BYTE_LINE).append(SNA_CICSMACRO_SCREEN_LINE)
			.append(SNA_ENTER_AID_BYTE_LINE).append("\r\n");

		String parserName = "CICSMACRO";
		if (!cicsParser)
		{
			// no initial transaction and no input parts: no command template is needed
			if (emptyInputMessage)
				return sbCmd;
			parserName = "CICSPARSER";
		}

		Vector pools = new Vector();

		try
		{
			stCmdParams.put("MAT_PATH",SourceCodeBuilder.getDirPath());
			stCmdParams.put("MAT_TRANID",MAT_TRANID);
			
			stCmdParams.put("MAT_CMDCOMMENT",MAT_CMDCOMMENT);
			stCmdParams.put("MAT_CMDNAME",MAT_CMDNAME);
			stCmdParams.put("MAT_ACTIVITYNAME",MAT_ACTIVITYNAME);
			stCmdParams.put("MAT_MSGQUALIFIER",messageQualifierBlock.toString());
			stCmdParams.put("MAT_NAVCONDITIONAL",navConditionalBlock.toString());
			stCmdParams.put("MAT_ITERDELETE",buildIterationDeleteBlock().toString());
			String templateName;
			String nscType;
			
			// FEPI uses template DFHMAF05 with NSC type 3 and the FEPIPOOL pool; the bridge uses
			// DFHMAL25 with type 5 and BRIDGESERVICE.
			if ( invokeType.equals("FEPI") ) {
				templateName = "DFHMAF05";
				nscType = "3";
				pools.addElement("FEPIPOOL");
				stCmdParams.put("MAT_FEPCONTROLS",createControlStatements(parserName));
			}
			else if ( invokeType.equals("L3270Bridge") ) {
				templateName = "DFHMAL25";
				nscType = "5";
				pools.addElement("BRIDGESERVICE");
				stCmdParams.put("MAT_L3270CONTROLS",createControlStatements(parserName));
			}
			else {
				errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304",
						new Object[] {"Invoke",MAT_CMDNAME,"invokeType",methodName});
				Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(status);    
	
				throw new CiaCobolGenerationException(status);
			}
			
			stCmdParams.put("MAT_NSCTYPE",nscType);
			InputStream ins = CiaCommonPlugin.getTemplate(templateName).openStream();

			Template cmdTemplate = new Template(ins);
			String newCmdTemplate = cmdTemplate.expand(stCmdParams);
			sbCmd.append(newCmdTemplate);

		}
		catch(CiaCobolGenerationException e)
		{
			// Rethrown as is so that it is not wrapped again by the generic handler below.
			throw e;
		}
		catch(Exception e)
		{
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7004",
				new Object[] {"Command "+MAT_CMDNAME,e.getMessage(),methodName});
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
            MsgsPlugin.getDefault().getLog().log(status);    

            throw new CiaCobolGenerationException(status);
		}
		
		// handle next transaction
		sbCmd.append("\r\n").append(COBOL_LEVEL[1])
		.append("IF CSC-RESULT-NAME = 'UNKNOWN' THEN ");
		sbCmd.append("\r\n").append(COBOL_LEVEL[2])
		.append("MOVE 'EXIT' TO NSC-RESULT-NAME");
		sbCmd.append("\r\n").append(COBOL_LEVEL[2])
		.append("PERFORM 9000-NAVIGATOR-EXIT");
		sbCmd.append("\r\n").append(COBOL_LEVEL[1])
		.append("END-IF.\r\n");
		    
		return sbCmd;
	}





	/**
	 * @return
	 */
	private String getSequenceName() {
		return sequenceName;
	}





	/**
	 * @param sequenceName
	 */
	private void setSequenceName(String sequenceName) {
		this.sequenceName = sequenceName;
	}





	/**
	 * Loads a class by name.
	 **/
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
