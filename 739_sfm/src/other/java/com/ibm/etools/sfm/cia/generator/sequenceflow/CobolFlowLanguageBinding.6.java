/*
 * Generates COBOL source for sequence-flow nodes and records each generated artifact in a
 * component list. buildNode checks which kind a vector element is and passes it to the matching
 * builder. buildNavigator checks the navigator node and derives program, transaction and activity
 * names from its operation. It puts these into a Properties set and expands the DFHMAN06 template.
 * buildOutTerminal expands DFHMAN07 for a reply or fault message. Both builders add COPY
 * statements to shared vectors without duplicates and register messages through componentList.
 * Validation failures are logged through MsgsPlugin and then thrown as
 * CiaCobolGenerationException.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;
import com.ibm.etools.eflow.seqflow.impl.SequenceImpl;
import com.ibm.etools.eflow.seqflow.impl.ThrowImpl;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.SourceCodeBuilder;
import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.Operation;
import com.ibm.etools.wsdl.impl.MessageImpl;
import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class CobolFlowLanguageBinding extends FlowLanguageBinding implements CiaConstants {
	
	/**
	 * Index into COBOL_LEVEL that sets the indentation of out-terminal COPY lines; the starting
	 * value 1 gives the "MACGEN" prefix followed by five spaces.
	 */
	private int levelIndex = 1;	
	/**
	 * Registry of generated artifacts: entries keyed by kind ("Message", "Navigator") and name,
	 * with a file path, to which a type and a parameter vector can be attached.
	 */
	private CobolFlowComponentList componentList;	
	/**
	 * Holds the text of the most recent error; each failure path overwrites it before building the
	 * Status.
	 */
	private String errorMsg = "";
	/**
	 * COPY statements for out-terminal messages; each distinct line is added once, checked with
	 * contains.
	 */
	private Vector navCopyOutput;
	/**
	 * COPY statements for the navigator request message and its qualifier messages, kept free of
	 * duplicates in the same way.
	 */
	private Vector navActivityIO;
	/**
	 * Instance-level generation properties; buildNavigator declares a local props that hides this
	 * field once the binding properties are read.
	 */
	private Properties props;
	/**
	 * Collects XML-enablement source; buildOutTerminal appends the output area and COPY line to it
	 * when MAT_XML_REQ_RESP is Y.
	 */
	private StringBuffer xmlEnableFile;					
			
	/**
	 * COBOL source line prefixes, indented by nesting level.
	 */
	static public final String[] COBOL_LEVEL = {
		"MACGEN ",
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
		"MACGEN                         ",
	};

	/*
	 *****************************************************************
	* For a node of the type Navigator this method builds the cobol code
	* for the required keywords.
	* @param navigator the navigator object
	*/
	protected StringBuffer buildNavigator(VNNavigator navigator) throws CiaCobolGenerationException {
	    // Method signature text that is passed into every error message built by this method.
	    final String METHODNAME = "buildNavigator(VNNavigator)";
		String errMsg = "";
		Status errStatus;
		// Check the node.
		if (null == navigator.getNode()) { 
			// The local props is not declared yet at this point, so the program name in this
			// message comes from the instance field.
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[]{"Node",(String)props.get("MAT_NAVPROGRAM"),METHODNAME});
			errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(errStatus);
			throw new CiaCobolGenerationException(errStatus);
		}
		
		Operation operation = navigator.getOperation();
		if (null == operation) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[]{"Operation","node",METHODNAME});
			errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(errStatus);
			throw new CiaCobolGenerationException(errStatus);	
		}
		String operationName = operation.getName();    
		if ((null == operationName) || (operationName.equals(""))) {
			operationName = "DUMMYNAV";
		}
		// Underscores, spaces and dots all become hyphens; the if below then drops at most one
		// trailing hyphen. Example: "get_acct." becomes "get-acct-" and then "get-acct".
		operationName = operationName.replace('_', '-');
		operationName = operationName.replace(' ', '-');
		operationName = operationName.replace('.', '-');
		if (operationName.endsWith("-")) {
			operationName = operationName.substring(0,operationName.length()-1);  //remove trailing -
		}			

	
		//check the node properties
		EObjectImpl strategy = navigator.getTypeElement();
		// Only a SequenceImpl type element produces code; a null element fails here, and any other
		// type reaches the final else and fails with the same message key.
		if (null == strategy) { 
		   	errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[]{"EClass",operationName,METHODNAME});
			errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(errStatus);
			throw new CiaCobolGenerationException(errStatus);
		}
		else if (strategy instanceof SequenceImpl){		
			//get the binding properties of the navigator
			Node navigatorProperties = getChildNodeByName(navigator.getId()+ "_" + navigator.getId());
			// Binding properties sit in a child node named by the navigator id twice, joined by an
			// underscore; for example, id "N1" looks up "N1_N1".
			if (navigatorProperties == null) {
			   	errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[]{"Navigator Binding properties",operationName,METHODNAME});
				errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(errStatus);
				throw new CiaCobolGenerationException(errStatus);
			}			

			//Get all properties from the binding properties
			Properties props = populateProps(navigatorProperties);

			// With no activity name set, the operation name is used, cut to 16 characters.
			// Example: "GETCUSTOMERRECORDS" (18 chars) becomes "GETCUSTOMERRECOR".
			String activityName = (String)props.get("MAT_ACTIVITYNAME");	
			if ((null == activityName) || (activityName.equals(""))) {
				//use the operation name and truncate to 16 chars
				if (operationName.length() > 16){
				    activityName = operationName.substring(0,16);
				 }
				else{
				    activityName = operationName;
				 }
			}
			// Dots are not replaced here, unlike in the operation name; the loop below strips
			// every trailing hyphen, so "A--" becomes "A".
			activityName = activityName.replace('_', '-');
			activityName = activityName.replace(' ', '-');
			//remove trailing -
			while (activityName.endsWith("-")) {
				activityName = activityName.substring(0,activityName.length()-1);
			}
    		
			// MAT_TYPE "F" or "L", in either case, maps to "3" or "5"; a missing type becomes "R".
			// Any other value passes through unchanged and later takes the final parameter branch.
			String NSCtype = (String)props.get("MAT_TYPE");
			if (null != NSCtype) {
				if (NSCtype.toUpperCase().equals("F")) {
					NSCtype = "3";
				}	
				else if (NSCtype.toUpperCase().equals("L")) {
					NSCtype = "5";
				}
			}
			else {
				NSCtype = "R";
			}

			// Only type 5 checks the keep time. A non-numeric or empty value leaves kt at -1, so
			// it is rejected like any value outside 0 to 86400 inclusive.
			if (NSCtype.equals("5")) {
				String keepTime = (String)props.get("MAT_MAX_FAC_KEEPTIME");
				if (keepTime != null) {
					// check value of keep time.	
					int kt = -1;
					try {
	  					kt = Integer.parseInt(keepTime);	
  					} catch (NumberFormatException e) {}
  					if (0 > kt || kt > 86400){
				    	errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[]{"Subflow",operationName,"Facility Keep Time",METHODNAME});
						errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
						MsgsPlugin.getDefault().getLog().log(errStatus);
						throw new CiaCobolGenerationException(errStatus);
 				 	}
				}
			} 
						
			if (NSCtype.equals("5")) {
				String waitInterval = (String)props.get("MAT_WAIT_INTERVAL");
				if (waitInterval != null) {
					// check value of wait interval.	
					int wi = -1;
					try {
	  				 	wi = Integer.parseInt(waitInterval);	
  						} catch (NumberFormatException e) {}
  					// The wait interval is accepted from 0 to 4200000 inclusive; unparsable text
  					// leaves wi at -1 and fails the range test.
  					if (0 > wi || wi > 4200000){
				    	errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[]{"Subflow",operationName,"Wait Interval",METHODNAME});
						errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
						MsgsPlugin.getDefault().getLog().log(errStatus);
						throw new CiaCobolGenerationException(errStatus);
 				 	}
				}
			}  

			if (NSCtype.equals("5")) {
				String deactOnExit = (String)props.get("MAT_DEACT_ON_EXIT");
				// When deallocate-on-exit is given and is not "1", a service name must also be
				// set, or generation stops.
				if ((deactOnExit != null) && !(deactOnExit.equals("1"))) {
						String serviceName = (String)props.get("MAT_SERVICE");
						if ((serviceName == null) || (serviceName.equals(""))) {
				    		errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[]{"Subflow",operationName,"Deallocate Facility On Exit",METHODNAME});
							errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
							MsgsPlugin.getDefault().getLog().log(errStatus);
							throw new CiaCobolGenerationException(errStatus);
						}	
				}
			} 
		
			// set the program name
			String program = (String)props.get("MAT_NAVPROGRAM");	
			// Without MAT_NAVPROGRAM, the program name comes from the normalized operation name
			// through MRPluginUtil.
			if ((null == program) || (program.equals(""))) {
				//derive it from the operation name
				program  = MRPluginUtil.convertToCobolFileName(operationName);

			}

			String mirrorTransaction = (String)props.get("MAT_NAVTRANID");			
			// The default mirror transaction is the first four characters of the program name; for
			// example, "ACCTNAV1" gives "ACCT". Names of four characters or fewer are used whole.
			if ((null == mirrorTransaction) || (mirrorTransaction.equals(""))) {
				if (program.length() > 4){
					mirrorTransaction = program.substring(0,4);		
				}
				else{
					mirrorTransaction = new String(program);						
				}
			} 

			//set the structure (message type and structure name) 
			String messageName = null;
									
			Message msg = navigator.getNavigatorInMessage();
			if (null == msg) {
				errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[]{"Request Message",operationName,METHODNAME});
				errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(errStatus);
				throw new CiaCobolGenerationException(errStatus);
			}
			// The message's local QName part names its entry in componentList.
			messageName = msg.getQName().getLocalPart();
			String topLevel = "", cobolStructName="", copybookName = "";
			
			// With false, getCopyBookName gives the member name used in the COPY statement; with
			// true it gives the relative location used to build the file path.
			cobolStructName = getCopyBookName(msg, false);
			String copyLocation = getCopyBookName(msg, true);
			String importString = COBOL_LEVEL[1]+"COPY " + cobolStructName + "." + "\r\n";
			if (!navActivityIO.contains(importString)) {
				navActivityIO.addElement(importString);
			}
			if (importString.equals("")) {
				topLevel = COBOL_LEVEL[1]+"02" + "  " + "DUMMY  PIC X." + "\r\n";
			}

			// The COBOL structure name replaces the copybook member name from here on and is what
			// the template receives as MAT_INPUT01.
			cobolStructName = getCobolStructureName(msg);
			if (cobolStructName == "") {
				cobolStructName = "DEFAULT-COMMAREA";
			}

			// The message path is the SourceCodeBuilder output directory, the platform file
			// separator and the copybook location.
			String messageLocation = SourceCodeBuilder.getDirPath()+ System.getProperty("file.separator")+copyLocation;
			//Store to the map
			componentList.createAttr("Message",messageName,messageLocation,(MessageImpl)msg,0);

			// A null qualifier array is an error, but an empty array is allowed and simply adds no
			// qualifier copybooks.
			MessageQualifier[] qualifiers = navigator.getNavigatorMsgQualifiers();
			if (null == qualifiers) {
				errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[]{"Message Qualifiers",operationName,METHODNAME});
				errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(errStatus);
				throw new CiaCobolGenerationException(errStatus);
			}

			String input01 = "";
			String scratchArea = "";
			importString = "";
			// Each qualifier with a message gets its copybook COPY line, added once, and a Message
			// entry in componentList; qualifiers without a message are skipped.
			for (int i=0;i<qualifiers.length;i++){
				msg = qualifiers[i].getMessage();
				if (msg != null) {
					messageName = msg.getQName().getLocalPart();

					String qualifierCopyBook = getCopyBookName(msg, false);
					copyLocation = getCopyBookName(msg, true);
					importString = COBOL_LEVEL[1]+"COPY " + qualifierCopyBook + "." + "\r\n";
					if (!navActivityIO.contains(importString)) {
						navActivityIO.addElement(importString);
					}
				
					messageLocation = SourceCodeBuilder.getDirPath()+ System.getProperty("file.separator")+copyLocation;

					//store to the map
					componentList.createAttr("Message",messageName,messageLocation,(MessageImpl)msg,0);
				}
				
			}

			if (importString == "") {
				topLevel = COBOL_LEVEL[1]+"02" + "  " + "DUMMY  PIC X." + "\r\n";
			}

			// The conditional block built from the qualifiers goes into the template as
			// MAT_NAVCONDITIONAL.
			StringBuffer qualifierBlock = buildNavConditionalBlock(qualifiers);
			StringBuffer control = new StringBuffer(180);

			InputStream input;

			StringBuffer nav = null;
			// All derived values are put into the local props before expansion, so the template
			// can substitute them by key next to the binding properties.
			try {
				// add other properties
				props.put("MAT_PROGRAM",program);
				props.put("MAT_TRANID",mirrorTransaction);
				props.put("MAT_ACTIVITYNAME",activityName);
				props.put("MAT_INPUT01",cobolStructName);
				props.put("MAT_NSCTYPE",NSCtype);
				props.put("MAT_NAVCONDITIONAL",qualifierBlock.toString());
				props.put("MAT_ITERDELETE", buildIterationDeleteBlock().toString());
				Bridge b = new Bridge(props);

				// The DFHMAN06 template is opened from the plugin and expanded with props to give
				// the navigator source that this method returns.
				input = CiaCommonPlugin.getTemplate("DFHMAN06").openStream();
			
				Template templateNav = new Template(input);
				nav = templateNav.expand(props);
				
				
			}catch(CiaCobolGenerationException e){
				// A generation exception is passed on unchanged; any other failure, such as an I/O
				// error opening the template, is logged and wrapped below.
				throw e;
			}catch(Exception e){
				errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7004", new Object[]{"Navigator "+operationName,e.getMessage(),METHODNAME});
				errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(errStatus);
				throw new CiaCobolGenerationException(errStatus);
			}
	    			    						
			//Store to the map
			messageLocation = SourceCodeBuilder.getDirPath()+ System.getProperty("file.separator")+program+".cbl";
			// The navigator is registered under its program name with a path ending in ".cbl"; its
			// type and parameter vector are attached next.
			componentList.createAttr("Navigator",program,messageLocation,null,0); 

	        componentList.addTypeToAttr("Navigator",program,NSCtype);
	        
	        // The parameter vector is positional, and its layout depends on the type code, so
	        // consumers must read it in this order.
	        java.util.Vector parms = new java.util.Vector();
	        // Type 3 adds eight entries: pool (default "UNKNOWN"), target (" "), timeout ("030"),
	        // logoff type ("R"), three fixed PROGRAM placeholders, and the non-unique user flag
	        // ("N").
	        if (NSCtype.equals("3")){
	            String pool = (String)props.get("MAT_POOL");
				if ((null == pool) || ("".equals(pool))) {
					pool = "UNKNOWN";
				}
	            parms.addElement(pool);
				String target = (String)props.get("MAT_TARGET");
				if ((null == target) || ("".equals(target))) {
					target = " ";
				}
	    		parms.addElement(target);
	            String timeout = (String)props.get("MAT_TIMEOUT");
				if ((null == timeout) || ("".equals(timeout))) {
					timeout = "030";
				}
	    		parms.addElement(timeout);
	            String logoff = (String)props.get("MAT_LOGOFFTYPE");
				if ((null == logoff) || ("".equals(logoff))) {
					logoff = "R";
				}
	    		parms.addElement(logoff);
	    		parms.addElement("PROGRAM1");
				parms.addElement("PROGRAM2");
				parms.addElement("PROGRAM3");
	    		String unique = (String)props.get("MAT_NONUNIQUE_USER");
				if ((null == unique) || ("".equals(unique))) {
					unique = "N";
				}
				parms.addElement(unique);
	        }
	        else if (NSCtype.equals("5")){
				// Type 5 adds nine entries: service, facility-like, keep time, wait interval,
				// deallocate flag, an empty entry, "Y", and vector logging ("0"). The keep time
				// and wait interval default to the upper limits checked above, 86400 and 4200000.
				String service = (String)props.get("MAT_SERVICE");
                if (null == service) {
					service = "";
				}
	    		parms.addElement(service);
				String faclike = (String)props.get("MAT_FACILITYLIKE");
                if (null == faclike) {
					faclike = "";
				}
				parms.addElement(faclike);

				String maxKeepTime = (String)props.get("MAT_MAX_FAC_KEEPTIME");
                if ((null == maxKeepTime) || (maxKeepTime.equals(""))) {
					maxKeepTime = "86400";
				}
				parms.addElement(maxKeepTime);

				String waitInterval = (String)props.get("MAT_WAIT_INTERVAL");
                if ((null == waitInterval) || (waitInterval.equals(""))) {
					waitInterval = "4200000";
				}
				parms.addElement(waitInterval);

				String deactOnExit = (String)props.get("MAT_DEACT_ON_EXIT");
                if ((null == deactOnExit) || (deactOnExit.equals(""))) {
					deactOnExit = "1";
				}
				parms.addElement(deactOnExit);

				parms.addElement("");
				parms.addElement("Y");

				String vectorLogging = (String)props.get("MAT_VECTOR_LOGGING");
                if ((null == vectorLogging) || (vectorLogging.equals(""))) {
					vectorLogging = "0";
				}
	    		parms.addElement(vectorLogging);   
	    	}	  	
	    	else{
				// Every other type code, including the default "R", adds three entries: request
				// type (default "1"), program name and transaction id.
				String reqtype = (String)props.get("MAT_REQTYPE");
				if ((null == reqtype) || ("".equals(reqtype))) {
					reqtype = "1";
				}
	    		parms.addElement(reqtype);
	    		parms.addElement(program);

				// MAT_TRANID was already set to the mirror transaction in props, so the
				// four-character fallback applies only when that value is empty.
				String transid =(String)props.get("MAT_TRANID");	
				if ((null == transid) || (transid.equals(""))) {
					if (program.length() > 4){
						transid = program.substring(0,4);				
					}
					else{
						transid = program;				
					}
				} 
	    		// The transaction id is stored in upper case; for example, "acct" becomes "ACCT".
	    		parms.addElement(transid.toUpperCase());
	        }
	        // The parameters are attached to the Navigator entry created above, keyed by the same
	        // program name.
	        componentList.addParmsToAttr("Navigator",program,parms);

			return nav;
		}
		else {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[]{"EClass",operationName,METHODNAME});
			errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(errStatus);
			throw new CiaCobolGenerationException(errStatus);
		}
	}

	/*
	 *****************************************************************
	 * Builds cobol source. 
	 * @param elem vector element.
	 */
	protected StringBuffer buildNode(VectorElement elem) throws CiaCobolGenerationException {
		// Each kind flag is tested in turn, and a later match replaces an earlier result; an
		// element matching no kind returns an empty buffer.
		StringBuffer result = new StringBuffer();
		if (elem.isCommand()) {
			result = buildCommand((VNCommandFC)elem);
		}
		if (elem.isInTerminal()) {
			result = buildInTerminal((VNInTerminal)elem);
		}
		if (elem.isMap()) {
			result = buildMap((VNMapFC)elem);
		}	
		if (elem.isNavigator()) {
			result = buildNavigator((VNNavigator)elem);
		}
		if (elem.isOutTerminal()) {
			result = buildOutTerminal((VNOutTerminal)elem);
		}		
		return result;
	}


	/*
	 *****************************************************************
	 * Builds cobol source. 
	 * @param node the out terminal.
	 */
	protected StringBuffer buildOutTerminal(VNOutTerminal node) throws CiaCobolGenerationException {
		final String METHODNAME = "buildOutTerminal(VNOutTerminal)";
		Status errStatus;

		StringBuffer output = new StringBuffer(250);
		// Check the node object. 
		EObjectImpl refNode = (EObjectImpl)node.getNode();
		// A missing node is reported with the label "Reply", because the fault check needs the
		// node itself.
		if (null == refNode) {
		    String nodeType = "Node"; // used by NLS.
		    String strDataFlow = "Reply"; // used by NLS.
			errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7310", new Object[]{nodeType,strDataFlow,node.getId(),METHODNAME});
			errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(errStatus);
			throw new CiaCobolGenerationException(errStatus);
		}

		String strDataFlow = "Reply"; // used by NLS.
		// A ThrowImpl node is labelled "Fault" and any other node "Reply"; the label appears in
		// the generated comments and error messages.
		if ((Object) refNode instanceof ThrowImpl) {
			strDataFlow = "Fault";
		}
		
		// Add some comments to help readability.
		String nodeId = node.getId();
		String msgCmt = strDataFlow + ": " + nodeId;
		// Comment lines start with "MACGEN*" and record the node id, copybook and structure name
		// in the output.
		output.append("\r\nMACGEN* ").append(msgCmt);

		//get the message
		Message msg = node.getOutTerminalMessage();
		if (null == msg) {
		    String nodeType = "Message"; // used by NLS.
			errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7310", new Object[]{nodeType,strDataFlow,nodeId,METHODNAME});
			errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(errStatus);
			throw new CiaCobolGenerationException(errStatus);
		}

		//get message properties
		String messageName = msg.getQName().getLocalPart();
		
		// The copybook location is used only for the registered file path; the member name fetched
		// next goes into the COPY statement and must not be empty.
		String copyBookName = getCopyBookName(msg, true);
		
		String copyMemberName = ""; 
		copyMemberName = getCopyBookName(msg, false);
		if (null == copyMemberName || copyMemberName.equals("")) {
			errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7316", new Object[]{strDataFlow,nodeId,METHODNAME});
			errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(errStatus);
			throw new CiaCobolGenerationException(errStatus);
		}

		//ProgramName
		String programName = "        ";
	
		InputStream input;
		
		msgCmt = "Copybook Name: " + copyBookName;
		output.append("\r\nMACGEN* ").append(msgCmt);
			
		String CobolStructName = getCobolStructureName(msg);
		
		msgCmt = "Message Data Structure: " + CobolStructName;
		output.append("\r\nMACGEN* ").append(msgCmt).append("\r\n");

		// The COPY line is indented by COBOL_LEVEL[levelIndex] and collected in navCopyOutput only
		// if that exact line is not already there.
		String outboundDef = COBOL_LEVEL[levelIndex] + "COPY " + copyMemberName + "." + "\r\n";
		if (!navCopyOutput.contains(outboundDef)) {
			navCopyOutput.addElement(outboundDef);				
		}			
		
		// XML enablement is read from the instance props, with Y matched in either case; the
		// output area declaration and the same COPY line are then appended to xmlEnableFile.
		String xmlReqResp = (String)props.getProperty("MAT_XML_REQ_RESP");
		if((null != xmlReqResp) && ("Y".equals(xmlReqResp.toString().toUpperCase()))){
			// add the output area to the XML enablement source
			xmlEnableFile.append("\r\n").append(COBOL_LEVEL[0] + "01" + "  " + "NAVIGATOR" + "-" + "OUTPUT-AREA.");
			xmlEnableFile.append("\r\n").append(outboundDef);
			
			// The outbound converter adapter name, if present, becomes the XML program id;
			// otherwise an INFO warning is recorded and the id stays blank.
			String cicsAdapter = getCICSAdapterProperty(msg, "OutboundConverter");
			if ((null != cicsAdapter) && (!cicsAdapter.equals(""))){
				programName = MRPluginUtil.convertToCobolFileName(cicsAdapter);
			}else{
   			   String warningMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7315", new Object[]{"Outbound",messageName});
   			   addGenerationWarning(new Status(IStatus.INFO, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 1, warningMsg, null));
			}
		}
		
		// DFHMAN07 receives only these three keys: the copy member, the XML program id and the
		// output structure name.
		Properties prop1 = new Properties();
	
        prop1.put("MAT_OUTPUTCOPY",copyMemberName);
        prop1.put("MAT_XML_PROGRAMID",programName);	
		prop1.put("MAT_OUTPUT01",CobolStructName);
		
		try{
			input = CiaCommonPlugin.getTemplate("DFHMAN07").openStream();
		
			Template template = new Template(input);
			output.append(template.expand(prop1));
		
		}catch(CiaCobolGenerationException e){
			throw e;
		}catch(Exception e){
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7004", new Object[]{strDataFlow+" "+nodeId,e.getMessage(),METHODNAME});
			errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(errStatus);
			throw new CiaCobolGenerationException(errStatus); 
		}

		//store
		String messageLocation = SourceCodeBuilder.getDirPath()+ System.getProperty("file.separator")+copyBookName;
		// The reply or fault message is registered under its local name with the copybook path;
		// registration happens only after the template has expanded.
		componentList.createAttr("Message",messageName,messageLocation,(MessageImpl)msg,0);	
		return output;
	}

}
