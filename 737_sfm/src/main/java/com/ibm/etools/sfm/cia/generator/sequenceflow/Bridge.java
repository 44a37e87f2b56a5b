package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.seqflow.reader.LanguageBinding;
import com.ibm.etools.sfm.generator.AbstractNeoRuntimeProvider;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.ADMFacade;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaGeneratedFiles;
import com.ibm.etools.wdz.common.bidi.CommonBidiTools;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Generate all of the necessary artifacts required for the CICS Interaction Adapter.
 * 
 */
public class Bridge {

	// properties used to expand the generation templates
	private Properties props;
	/**
	 * Must be set via setGeneratedFiles before generation; the generated source tables are read
	 * from it.
	 */
	private CiaGeneratedFiles generatedFiles;

	// Some symbols used in generation templates
	private static final String PATH_SYMBOL = "MAT_PATH"; //$NON-NLS-1$
	private static final String MEMBER_SYMBOL = "MAT_MEMBER"; //$NON-NLS-1$
	private static final String PARMCARDS_SYMBOL = "MAT_PARMCARDS"; //$NON-NLS-1$

	private static final String JCL_FILEEXT = ".jcl"; // file extension for JCL source members //$NON-NLS-1$
	private static final String SFP_FILEEXT = ".sfp"; // file extension for SFP source members // $NON-NLS-1$

	// Some constants for the CICS Navigator/Transaction Driver specific JCL
	// generation
	private static final String PARM_FILENAME = "PARMFIL"; //$NON-NLS-1$
	private static final String PARM_FILEPREFIX = "@"; // $NON-NLS-1$
	private static final String RDOJOB_FILEPREFIX = "#"; //$NON-NLS-1$

	String traceMsg = ""; //$NON-NLS-1$
	String errorMsg = ""; //$NON-NLS-1$

	private String codePage;

	/**
	 * Creates a bridge without properties.
	 */
	public Bridge(){}
	/**
	 * Constructor to set the properties
	 * <p>
	 * This will allow the caller to pass in the properties needed to create the JCL file.
	 * @param p the generation properties
	 */
	public Bridge(Properties p){
		loadBridgeProps(p);
	}
	/**
	 * Create a file from a runtime generation template.
	 * <p>
	 * This is used to generate source for the CICS Interaction Adapter.
	 */
	public void create(
			String nameAndExt, 
			String templateName, 
			AbstractNeoRuntimeProvider runtimeProvider) 
	throws Exception, IOException {
		// create the file and write to the corresponding destination		
		String nameAndPath = props.get(PATH_SYMBOL) +File.separator + nameAndExt;
		String filename = null;
		// parse out the file name and extension (format <filename>.<fileext>)
		int extpos = nameAndExt.indexOf("."); //$NON-NLS-1$
		if(extpos != -1){
			filename = nameAndExt.substring(0, extpos);
			props.put(MEMBER_SYMBOL, filename);
		}

		// expand the template and subsequently write it out as specified
		Template cbl_tmp = new Template(new ByteArrayInputStream(runtimeProvider.getRuntimeGenerationTemplate(templateName)));
		GenerationFile cbl_out = new GenerationFile(nameAndPath);
		
		StringBuffer source = cbl_tmp.expand(props);
		cbl_out.append(source);
		
		cbl_out.write();
		
		boolean isBidiEnabled = LanguagePlugin.getDefault().getBidiProperty("bidiEnabled");
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for(int j=0; j<projects.length; j++){
			IProject proj = projects[j];
			String relPath = null;
			// Only the first project whose location prefixes the output path is refreshed and
			// tagged; files outside every project get no bidi handling.
			if(!nameAndPath.startsWith(proj.getLocation().toOSString())) continue;
			
			proj.refreshLocal(IResource.DEPTH_INFINITE, null);
			// The +1 skips the separator after the project location.
			relPath = nameAndPath.substring(proj.getLocation().toOSString().length()+1);
			IResource res = proj.findMember(relPath);

			if(res != null){
				// Bidi smart-logical marking applies only when bidi is enabled and the code page
				// is 420 or 424; otherwise any such marking is removed.
				if(isBidiEnabled && isBidiCodePage()){
					CommonBidiTools.setSmartLogical(res);
				}else{
					CommonBidiTools.removeSmartLogical(res);
				}
			}
			break;
		}

		// put this in a Hashtable for later retreival / project export as necessary		
		String cblMemberName = nameAndExt;
		String extension = "";  //$NON-NLS-1$
		// lastIndexOf is used here while the member symbol above uses indexOf, so for "A.B.cbl"
		// the member is "A" but the extension is "cbl".
		int extensionLoc = nameAndExt.lastIndexOf(".");  //$NON-NLS-1$
		if (extensionLoc > -1){
			cblMemberName = cblMemberName.substring(0, extensionLoc);
			extension = nameAndExt.substring(extensionLoc + 1);
		}
		// Only ".cbl" files go to the COBOL table; every other extension, including none, is
		// stored as a copy member.
		if (extension.equalsIgnoreCase("cbl")){
			Hashtable cblMemberTable = getGeneratedFiles().getCobolSourceFiles();
			cblMemberTable.put(nameAndExt, source.toString());
		}
		else{
			Hashtable copyMemberTable = getGeneratedFiles().getCopyMemberFiles();
			copyMemberTable.put(nameAndExt, source.toString());			
		}
	}

    /**
     * Create the ADAPTER (SDBX) JCL for compile and linkedit, if required.
     * <p>
     * This is used to generate any JCL source for the CICS Interaction
     * Adapter, navagator flow only.
     * 
     */
    public void generateJCL(CobolFlowComponentList componentList, 
    		boolean isSimpleFlow, 
    		String navType, 
    		String requestName,
    		String runtimeShortName,
    		IProject project,
    		Vector<String> subflowRequests,
    		Vector<String> customControlBlocks,
    		Vector<String[]> customTransactions)
            throws Exception, IOException, InterruptedException {
    	String path = props.get(PATH_SYMBOL) + File.separator;
    	String jcpcompfile = "DFHMAXCJ"; //$NON-NLS-1$
    	String jcpparmfile = "DFHMAXPU"; //$NON-NLS-1$
    	String CRLF = new String(LanguageBinding.CRLF);
    	ServiceFlowFileBean sfpBean = new ServiceFlowFileBean();
    	for(int i=0;i<subflowRequests.size();i++){
    		ServiceFlowFileBean.MAMASUBFLOW mamasubflow = sfpBean.new MAMASUBFLOW();
    		sfpBean.adapterBlocks.add(mamasubflow);
    		mamasubflow.MASUBFNAME.value = subflowRequests.elementAt(i);
    	}
    	for(int i=0;i<customControlBlocks.size();i++){
    		sfpBean.adapterBlocks.add(sfpBean.new CustomBlock(customControlBlocks.elementAt(i)));
    	}
    	String parmfileName = "";
		if (requestName != null && !requestName.equals("")){ //$NON-NLS-1$
			// Member names are limited to eight characters, so the one-character prefix plus at
			// most seven request characters: "ORDERPROCESS" gives "@ORDERPR".
			if (requestName.length() > 7) {
				parmfileName = PARM_FILEPREFIX + requestName.substring(0, 7);
			} else {					
				parmfileName = PARM_FILEPREFIX + requestName;
			}			
		} else {
			parmfileName = PARM_FILEPREFIX + PARM_FILENAME;			
		}
    	String uID = (String)props.get("MAT_UID"); //$NON-NLS-1$
		if (uID != null){
			uID = uID.toUpperCase();
			props.put("MAT_UID", uID); //$NON-NLS-1$
		}	
		String account = (String)props.get("MAT_ACCOUNT"); //$NON-NLS-1$
		if (account != null){
			account = account.toUpperCase();
			props.put("MAT_ACCOUNT", account); //$NON-NLS-1$
		}	

    	Object createRDO = (props.get("createRDOJob")); //$NON-NLS-1$
		Object createCompileJobs = (props.get("createCompileJob")); //$NON-NLS-1$
    	Object manageRDO = (props.get("manageRDO")); //$NON-NLS-1$
   	
    	Hashtable jclMemberTable = getGeneratedFiles().getJclFiles();
    	GenerationFile jcp_out = new GenerationFile();
    	
    	// Create the RDO buffer to hold all the RDO cards for this request
    	StringBuffer rdoCards = new StringBuffer();
    	Properties rdoProps = new Properties();
    	
    	// Create the Transaction parameter list
    	//    here is how PARMOOMY should look:    MODE=OVERWRITE 
    	// TYPE=01                              
    	// NAME=CCB2PO01                        
    	// PARM01=CCB2PO01
    	// PARMXX                                   
    	//
    	// NOTE: not all PARM tags are provided
    	
    	String parmCards = "";
    	// MODE is for ADM program mode, and can be either SAFE or OVERWRITE.
    	// The MODE parm card is placed at the front of all the other parm cards.
		if ((props.getProperty("MAT_OVERWRITE") != null) && props.getProperty("MAT_OVERWRITE").equals("Y") ) {   //$NON-NLS-1$ //$NON-NLS-2$
			// MODE must be the first parm card; every component's cards are appended after it.
			parmCards = parmCards.concat("MODE=OVERWRITE");
		} else {
			parmCards = parmCards.concat("MODE=SAFE");			
		}
    	    	
    	boolean containsRunnableNav = false;
    	boolean isSubflowInvoke = false;
    	boolean isFileGenerated = true;

    	// The attribute list is cloned because sub-flow invocations are removed from componentList
    	// inside the loop; iterating the original would disturb the enumeration.
    	Vector attrlist = (Vector)componentList.getComponentAttributes().clone();
    	Enumeration elist = attrlist.elements();
    	while (elist.hasMoreElements()){
    		CobolFlowComponentAttribute attribute = (CobolFlowComponentAttribute)elist.nextElement();    	    	
			isSubflowInvoke = false;
			isFileGenerated = true;
    		String pathAndFile = attribute.getAttributeFullfilename();
    		String nameAndExt = pathAndFile.substring
    			(pathAndFile.lastIndexOf(System.getProperty("file.separator")) + 1); //$NON-NLS-1$
    		// parse out the file name and extension (format <filename>.<fileext>)
    		int extpos = nameAndExt.indexOf("."); //$NON-NLS-1$
    		if(extpos != -1){
    			String filename = nameAndExt.substring(0, extpos);
    			String fileext = nameAndExt.substring(extpos + 1);
    			if(fileext.equalsIgnoreCase("cbl")){ //$NON-NLS-1$
    				props.put(MEMBER_SYMBOL, filename);
    				// For a compiled navigator, only create a compile JCL for sub-flows.
    				// For Compiled navigator, the FU component itself is compiled with the flow
    				// and no standalone FU component compile jcl is provided unless it is specified
    				// as a sub-flow navigator.
    				if (isSimpleFlow && attribute.getAttributeLabel().equals("NavigatorType") && navType.equals("R")){
    					// don't do anything for simple flow
    				} 
    				else if (isSimpleFlow && (navType.equals("F") || navType.equals("L")) && attribute.getAttributeType().equals("R")){
    					// don't do anything for simple flow
    				}				
    				else if (!isSimpleFlow && navType.equals("R") && attribute.getAttributeLabel() == "Navigator" && attribute.getAttributeType() != "R"){
    					// sub-flow invocation, nothing is generated for it
    					isSubflowInvoke = true;
    					isFileGenerated = false;
    				}				
    				else{ // go compile, multi-flow or the program could be a sub-flow
        					// Clear content left from the previous component's compile JCL before
        					// appending.
        					jcp_out.setGenFileString(null);
            				if (createCompileJobs != null && (new Boolean((String)createCompileJobs)).booleanValue() ){
        			            // generate JCL for ADAPTER (SDBX) compile, if required.
	        			        // No compile JCL for DPL adapters, nor for MQ adapters on cicssfrv3r2.
	        			        if (!(attribute.type.equals("1") || ((attribute.type.equals("2") || attribute.type.equals("4")) && runtimeShortName.equals("cicssfrv3r2")))) { //$NON-NLS-1$ //$NON-NLS-2$
	        	    				Template jcp_tmp = new Template(new ByteArrayInputStream(CiaCommonPlugin.getTemplate(jcpcompfile, project)));
	        		    			StringBuffer source = jcp_tmp.expand(props);
	        		    			jcp_out.appendUpper(source);
	        		    			jcp_out.write(path + filename + JCL_FILEEXT);
	        		    			ADMFacade.getInstance().addCompileJCL(filename+JCL_FILEEXT);
	        			    		jclMemberTable.put(filename+JCL_FILEEXT, source.toString());
	        			        }
            				 }
            				// Generate the RDO cards applicable to the program.
    						rdoProps.put("MAT_UID", uID);//$NON-NLS-1$
							rdoProps.put("MAT_ACCOUNT", account);//$NON-NLS-1$
		   	    			rdoProps.put("MAT_RDOPROG", filename);//$NON-NLS-1$
		   		    		// add the program description, not yet implemented.  Thus passes
		   		    		// empty string.    			    		
		   		    		rdoProps.put("MAT_RDODESC", "");//$NON-NLS-1$ //$NON-NLS-2$
			    			// Set the applGroup for the rdo
    						setRdoGroupAndListNames(runtimeShortName, rdoProps);
       		    			// RDO cards are accumulated across all components and only written if
       		    			// an RDO job is requested.
       		    			generateProgAndTransRDOJCL(rdoCards, rdoProps, attribute, project, runtimeShortName, sfpBean);
    					}
    				
					String type;

					type = attribute.getAttributeType().toUpperCase();
					// Type is set for Navigator or Transaction Driver when building the flow,
					// But transaction Driver has 1 type for generation sfp: (Transaction Driver) vs 
					// JCL/template: (F (Navigator Flow) or L (Transaction Driver))
					// So change "F" to "3" and "L" to "5" here when generating SFP
					if (type.equals("F")) {type = "3";} //$NON-NLS-1$ //$NON-NLS-2$
					if (type.equals("L")) {type = "5";} //$NON-NLS-1$ //$NON-NLS-2$

					// A simple flow always counts as runnable, so its parm file is generated even
					// without a type "R" component.
					if (type.equals("R") || isSimpleFlow) {containsRunnableNav = true;} //$NON-NLS-1$
					Vector parms = attribute.getAttributeParms();
					String parmArray[] = {"", "", "", "", "", "", "", ""};    //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
					Enumeration e = parms.elements();
					int parmInd = 0;
					while (e.hasMoreElements()) {
						// Only eight parameter slots exist; a component with more than eight parms
						// throws ArrayIndexOutOfBoundsException. Fewer than eight leave the rest
						// as empty strings, which the later checks treat as "not populated".
						parmArray[parmInd++] = (String)e.nextElement();
					} 
			    	parmCards = parmCards.concat(CRLF + "TYPE=" + type);        		    		            	            	     //$NON-NLS-1$
			    	parmCards = parmCards.concat(CRLF + "NAME=" + attribute.getAttributeValue().toUpperCase());   //$NON-NLS-1$
			    	parmCards = parmCards.concat(CRLF + "PARM01=" + parmArray[0].toUpperCase());            	     //$NON-NLS-1$
			    	// MQ put/get queue names in PARM02 and PARM03 keep their case; every other
			    	// type upper-cases them.
			    	if (type.equals("2") || type.equals("4")){ //$NON-NLS-1$ //$NON-NLS-2$
			    		parmCards = parmCards.concat(CRLF + "PARM02=" + parmArray[1]);         	//$NON-NLS-1$
			    		parmCards = parmCards.concat(CRLF + "PARM03=" + parmArray[2]);            	     //$NON-NLS-1$
			    	} else {
			    		parmCards = parmCards.concat(CRLF + "PARM02=" + parmArray[1].toUpperCase());    //$NON-NLS-1$
			    		parmCards = parmCards.concat(CRLF + "PARM03=" + parmArray[2].toUpperCase());    //$NON-NLS-1$
			    	}
			    	
			    	String parameter = ""; //$NON-NLS-1$
			    	
			    	parameter = parmArray[3];
			    	// For MQ put and runnable navigators PARM04 is always written, even when
			    	// empty, and is not upper-cased.
			    	if (type.equals("2") || type.equals("R")){ //$NON-NLS-1$ //$NON-NLS-2$
			    		parmCards = parmCards.concat(CRLF + "PARM04=" + parameter);         	//$NON-NLS-1$
			    	} else {
//			     		for Transaction Drivers and Java Adapters (which are designated by type="R' the parameter is always included.
//						for other adapters, the parameter is included if it is populated.
			    		if (parameter != null && parameter !=""){
			    			parmCards = parmCards.concat(CRLF + "PARM04=" + parameter.toUpperCase());            	     //$NON-NLS-1$
			    		}
			    	}
			    	
			    	parameter = parmArray[4];
//	     		for Transaction Drivers and Java Adapters (which are designated by type="R' the parameter is always included
//				for other adapters, the parameter is included if it is populated.
			    	if (type.equals("R")){ //$NON-NLS-1$
			    		parmCards = parmCards.concat(CRLF + "PARM05=" + parameter.toUpperCase());         	//$NON-NLS-1$
			    	} else {
			    		if (parameter != null && parameter !=""){
			    			parmCards = parmCards.concat(CRLF + "PARM05=" + parameter.toUpperCase());            	     //$NON-NLS-1$
			    		}
			    	}
			    	
			    	parameter = parmArray[5];
//			     		for Transaction Drivers and Java Adapters (which are designated by type="R' the parameter is always included
//						for other adapters, the parameter is included if it is populated.
			    	if (type.equals("R") || type.equals("5")){ //$NON-NLS-1$ //$NON-NLS-2$
			    		parmCards = parmCards.concat(CRLF + "PARM06=" + parameter.toUpperCase());         	//$NON-NLS-1$
			    	} else {
			    		if (parameter != null && parameter !=""){
			    			parmCards = parmCards.concat(CRLF + "PARM06=" + parameter.toUpperCase());            	     //$NON-NLS-1$
			    		}
			    	}		    	
			    	
			    	parameter = parmArray[6];
//			    		for Transaction Drivers and Java Adapters (which are designated by type="R' the parameter is always included
//						for other adapters, the parameter is included if it is populated.
			    	if (type.equals("R")){ //$NON-NLS-1$
			    		parmCards = parmCards.concat(CRLF + "PARM07=" + parameter.toUpperCase());         	//$NON-NLS-1$
			    	} else {
			    		if (parameter != null && parameter !=""){
			    			parmCards = parmCards.concat(CRLF + "PARM07=" + parameter.toUpperCase());            	     //$NON-NLS-1$
			    		}
			    	}		    
			    	
			    	parameter = parmArray[7];
			    	if (parameter != null && parameter !=""){
			    		parmCards = parmCards.concat(CRLF + "PARM08=" + parameter.toUpperCase());            	     //$NON-NLS-1$
			    	}
			    	
			    	// PARMXX terminates the card set for one component.
			    	parmCards = parmCards.concat(CRLF + "PARMXX");              	     //$NON-NLS-1$
			    	
    				// MAT_MEMBER is cleared per component so a later template expansion does not
    				// pick up a stale program name.
    				props.remove(MEMBER_SYMBOL);
    				// No file is generated for DPL adapters, nor for MQ adapters on cicssfrv3r2.
    				if (attribute.type.equals("1") || ((attribute.type.equals("2") || attribute.type.equals("4")) && runtimeShortName.equals("cicssfrv3r2"))) { //$NON-NLS-1$ //$NON-NLS-2$
    					isFileGenerated = false;
    				}

    				if (isSubflowInvoke){
    					// Sub-flow invocations are dropped from the component list after their
    					// parm cards are written, so later consumers of the list never see them.
    					componentList.removeAttr(attribute.getAttributeLabel(), attribute.getAttributeValue()); 
    				}
    				attribute.setFileGenerated(isFileGenerated);
    				if (!isSubflowInvoke) {    			    	
					    if (type.equals("R")){ //$NON-NLS-1$
					    	sfpBean.maflow = sfpBean.new MAFLOW();
					    	sfpBean.maflow.MAFLOWVERSION.value = "01"; //$NON-NLS-1$
					    	sfpBean.maflow.MAFLOWNAME.value = attribute.getAttributeValue().toUpperCase();
					    	if(parmArray[1] != null)
					    		sfpBean.maflow.MAFLOWINITPGM.value = parmArray[1].toUpperCase();
					    	if(parmArray[4] != null)
					    		sfpBean.maflow.MAFLOWXMLPROG.value = parmArray[4].toUpperCase();
					    	if(parmArray[2] != null)
					    		sfpBean.maflow.MAFLOWINITTRAN.value = parmArray[2].toUpperCase();
					    	if(parmArray[6] != null)
					    		sfpBean.maflow.MAFLOWINITPGMTYPE.value = parmArray[6].toUpperCase();
					    	if(parmArray[0] != null)
					    		sfpBean.maflow.MAFLOWREQTYPE.value = parmArray[0].toUpperCase();
					    	if(parmArray[3] != null)
					    		sfpBean.maflow.MAFLOWPERSIST.value = parmArray[3];
					    	if(parmArray[5] != null)
					    		sfpBean.maflow.MAFLOWDEPTYPE.value = parmArray[5].toUpperCase();
					    	if (manageRDO != null && (new Boolean((String)manageRDO)).booleanValue()) {
					    		sfpBean.maflow.AFLOWRDO.value = "Y"; //$NON-NLS-1$
					    	}else{
					    		sfpBean.maflow.AFLOWRDO.value = "N"; //$NON-NLS-1$				    		
					    	}
					    	if (subflowRequests.size()==0) {
					    		sfpBean.maflow.MAFLOWSUBFLOW.value = "0"; //$NON-NLS-1$				    		
					    	}else{
					    		sfpBean.maflow.MAFLOWSUBFLOW.value = "1"; //$NON-NLS-1$				    		
					    	}
					    	
					    } else if (type.equals("1")){ //$NON-NLS-1$
					    	ServiceFlowFileBean.MADPL madpl = sfpBean.new MADPL();
					    	sfpBean.adapterBlocks.add(madpl);
					    	madpl.MADPLID.value = attribute.getAttributeValue().toUpperCase();
					    	if(parmArray[0] != null)
					    		madpl.MADPLPGM.value = parmArray[0].toUpperCase();
					    	if(parmArray[1] != null)
					    		madpl.MADPLSYSID.value = parmArray[1].toUpperCase();
					    	if(parmArray[2] != null)
					    		madpl.MADPLMIRROR.value = parmArray[2].toUpperCase();
					    	if(parmArray[3] != null)
					    		madpl.MADPLSYNCRET.value = parmArray[3].toUpperCase();
					    } else if (type.equals("2")){ //$NON-NLS-1$
			    	    	ServiceFlowFileBean.MAMQPUT mamput = sfpBean.new MAMQPUT();
			    	    	sfpBean.adapterBlocks.add(mamput);
					    	mamput.MAMQPUTID.value = attribute.getAttributeValue().toUpperCase();
					    	if(parmArray[0] != null)
					    		mamput.MAMQPUTREQTYPE.value = parmArray[0].toUpperCase();
					    	if(parmArray[1] != null)
					    		mamput.MAMQPUTREQQ.value = parmArray[1];
					    	if(parmArray[2] != null)
					    		mamput.MAMQPUTRTQ.value = parmArray[2];
					    	if(parmArray[3] != null)
					    		mamput.MAMQPUTRTQM.value = parmArray[3];
					    } else if (type.equals("3")){ //$NON-NLS-1$
			    	    	ServiceFlowFileBean.MAFEPI mafepi = sfpBean.new MAFEPI();
			    	    	sfpBean.adapterBlocks.add(mafepi);
					    	mafepi.MAFEPIID.value = attribute.getAttributeValue().toUpperCase();
					    	if(parmArray[0] != null)
					    		mafepi.MAFEPIPOOL.value = parmArray[0].toUpperCase();
					    	if(parmArray[1] != null)
					    		mafepi.MAFEPITARGET.value = parmArray[1].toUpperCase();
					    	if(parmArray[2] != null)
					    		mafepi.MAFEPITIMEOUT.value = parmArray[2].toUpperCase();
					    	if(parmArray[3] != null)
					    		mafepi.MAFEPIEXIT.value = parmArray[3].toUpperCase();
					    	if(parmArray[7] != null)
					    		mafepi.MAFEPIUNIQUE.value = parmArray[7].toUpperCase();
					    } else if (type.equals("4")){ //$NON-NLS-1$
			    	    	ServiceFlowFileBean.MAMQGET mamget = sfpBean.new MAMQGET();
			    	    	sfpBean.adapterBlocks.add(mamget);
					    	mamget.MAMQGETID.value = attribute.getAttributeValue().toUpperCase();
					    	if(parmArray[0] != null)
					    		mamget.MAMQGETWAIT.value = parmArray[0].toUpperCase();
					    	if(parmArray[1] != null)
					    		mamget.MAMQGETRTQ.value = parmArray[1];
					    	if(parmArray[2] != null)
					    		mamget.MAMQGETRTQM.value = parmArray[2];
					    } else if (type.equals("5")){ //$NON-NLS-1$
			    	    	ServiceFlowFileBean.MA3270 ma3270 = sfpBean.new MA3270();
			    	    	sfpBean.adapterBlocks.add(ma3270);
					    	ma3270.MA3270ID.value = attribute.getAttributeValue().toUpperCase();
					    	if(parmArray[0] != null)
					    		ma3270.MA3270SVCNAME.value = parmArray[0].toUpperCase();
					    	if(parmArray[1] != null)
					    		ma3270.MA3270FACLIKE.value = parmArray[1].toUpperCase();
					    	if(parmArray[2] != null)
					    		ma3270.MA3270MAXFACKEEP.value = parmArray[2].toUpperCase();
					    	if(parmArray[3] != null)
					    		ma3270.MA3270GETWAIT.value = parmArray[3].toUpperCase();
					    	if(parmArray[4] != null)
					    		ma3270.MA3270DEALCEXIT.value = parmArray[4].toUpperCase();
					    	if(parmArray[5] != null)
					    		ma3270.MA3270UNIQUE.value = parmArray[5].toUpperCase();
					    	if(parmArray[6] != null)
					    		ma3270.MA3270AOR.value = parmArray[6].toUpperCase();
					    	if(parmArray[7] != null)
					    		ma3270.MA3270VLOG.value = parmArray[7].toUpperCase();
					    } 
				    }
    			}
    		}
    	}    
    	// Custom transactions are not added for the cicssfr runtime.
    	if (!runtimeShortName.equals("cicssfr")) {
        	for (String[] transaction : customTransactions){
        		Properties tProps = new Properties();
        		setRdoGroupAndListNames(runtimeShortName, tProps);
			    tProps.put("MAT_RDOTRAN", transaction[0]); //$NON-NLS-1$
			    tProps.put("MAT_RDOPROG", transaction[1]); //$NON-NLS-1$
			    tProps.put("MAT_RDODESC", "");//$NON-NLS-1$ //$NON-NLS-2$
			    Template rdo_tran_tmp = new Template(new ByteArrayInputStream(CiaCommonPlugin.getTemplate("DFHMAXRT",project))); //$NON-NLS-1$
			    StringBuffer tran_buff = rdo_tran_tmp.expand(tProps);
    			ADMFacade.getInstance().addTransactionRDOName(transaction[0], transaction[1]);
			    rdoCards.append(tran_buff);
    	    	ServiceFlowFileBean.MATRANS matrans = sfpBean.new MATRANS();
    	    	sfpBean.transactionBlocks.add(matrans);
    	    	matrans.MAPGMPROG.value = tProps.getProperty("MAT_RDOPROG"); //$NON-NLS-1$
    	    	matrans.MAPGMTRAN.value = tProps.getProperty("MAT_RDOTRAN"); //$NON-NLS-1$
        	}	
    	}
    	// Only cicssfrv3r2 writes a service flow file; other runtimes still build the bean but
    	// discard it.
    	if (runtimeShortName.equals("cicssfrv3r2")){
			GenerationFile sfpfile_out = new GenerationFile(path + requestName + SFP_FILEEXT);
			String sfp = sfpBean.generate();
			// The generated service flow file is capped at 32600 characters; anything longer is
			// logged and aborted before any SFP is written, so a request with many adapter blocks
			// fails here rather than producing a truncated file.
			if (sfp.length() > 32600) {
				errorMsg = CiaCommonPlugin.getString("CIA_SFP_GENERATION_7501P"); //$NON-NLS-1$
				Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(status);
				throw new CiaCobolGenerationException(status);
			}
			sfpfile_out.append(sfp);
			sfpfile_out.write();
			// also put this in a Hashtable for later retrieval / JCL export as necessary
			getGeneratedFiles().getServiceSfpFiles().put(requestName + SFP_FILEEXT, sfp);
			
    	}
        if (requestName != null && !requestName.equals("")){ //$NON-NLS-1$
    	    rdoProps.put("MAT_RDOPROC", requestName); //$NON-NLS-1$
		    Template rdo_proctype_tmp = new Template(new ByteArrayInputStream(CiaCommonPlugin.getTemplate("DFHMAXRR",project))); //$NON-NLS-1$
		    // The expansion result is discarded here; the process type card is only added to the
		    // RDO job inside generateRDOJCL, which expands this template again.
		    rdo_proctype_tmp.expand(rdoProps);
		    ADMFacade.getInstance().addProcessTypeRDOName(requestName);
        }
    	// Create the RDO job only if requested.
    	if (createRDO != null && (new Boolean((String)createRDO)).booleanValue()) {
    		generateRDOJCL(requestName, path, jclMemberTable, rdoCards, rdoProps, project);
    	}
    	
    	// Generate the PARMFIL if navigator service.
    	if (runtimeShortName.equals("cicssfr") && parmCards != "" && containsRunnableNav) {		    //$NON-NLS-1$ //$NON-NLS-2$
    		props.put(MEMBER_SYMBOL, parmfileName);
			props.put(PARMCARDS_SYMBOL, parmCards);    			
			GenerationFile parmfile_out = new GenerationFile(path + parmfileName + JCL_FILEEXT);
			Template parmfile_tmp = new Template(new ByteArrayInputStream(CiaCommonPlugin.getTemplate(jcpparmfile,project)));
			StringBuffer source = parmfile_tmp.expand(props);
			parmfile_out.append(source);
			parmfile_out.write();
			ADMFacade.getInstance().addPropertiesJCL(parmfileName+JCL_FILEEXT);
			jclMemberTable.put(parmfileName+JCL_FILEEXT, source.toString());
		}
	}

	/**
	 * Generate the RDO Cards required for the Transaction as well as the
	 * associated program.
	 * <p>
	 * This method will generate a buffer containing all RDO cards which fall
	 * under the CSD group specified by the request.
	 * 
	 * @param rdoCards Buffer to contain RDO Cards
	 * @param rdoProps the properties for the RDO generation
	 * @param compAttr the attribute specific to this program
	 * @param project to pull the template from
	 * @param runtimeShortName to determin some special cases
	 * @param sfpBean the service flow file receiving the program and transaction blocks
	 * @throws Exception template not found
	 * @throws IOException bad template or generation file 
	 */
    private void generateProgAndTransRDOJCL(StringBuffer rdoCards,
											Properties rdoProps, 
											CobolFlowComponentAttribute compAttr, 
											IProject project,
											String runtimeShortName,
									    	ServiceFlowFileBean sfpBean) 
	throws IOException, Exception{
		Template rdo_prog_tmp;
		Template rdo_tran_tmp;
		StringBuffer prog_buff;
		StringBuffer tran_buff;
		String rdoTrans = compAttr.getAttributeTransID();
		if (rdoTrans != null) {
    		rdoProps.put("MAT_RDOTRAN", rdoTrans); //$NON-NLS-1$
  		}     
		String type;

		type = compAttr.getAttributeType().toUpperCase();
		if ((type.equals("2") || type.equals("4")) && runtimeShortName.equals("cicssfrv3r2")) { //$NON-NLS-1$ //$NON-NLS-2$
    		// generate the RDO cards.  For the GET / PUT adapters, the transaction
    		// id is first compared against two ADM named transactions.  If the trans
    		// id is not set in the bridge flow, or the transaction id is set to one 
    		// of the two ADM named transactions, no transaction or program will be
    		// created for these particular adapters.  This is considered one transaction
    		// to be installed with these special adapters.
    		
    		if (rdoTrans != null && rdoTrans.trim().length() > 0 && !rdoTrans.equals("CMAU")){   //$NON-NLS-1$
       			rdoProps.put("MAT_RDOPROG", "DFHMASCQ"); //$NON-NLS-1$ //$NON-NLS-2$
       		    rdo_tran_tmp = new Template(new ByteArrayInputStream(CiaCommonPlugin.getTemplate("DFHMAXRT",project))); //$NON-NLS-1$
     		    tran_buff = rdo_tran_tmp.expand(rdoProps);
       			ADMFacade.getInstance().addTransactionRDOName(rdoTrans, "DFHMASCQ"); //$NON-NLS-1$
  		    	rdoCards.append(tran_buff);
  		    	ServiceFlowFileBean.MATRANS matrans = sfpBean.new MATRANS();
  		    	sfpBean.transactionBlocks.add(matrans);
  		    	matrans.MAPGMPROG.value = rdoProps.getProperty("MAT_RDOPROG"); //$NON-NLS-1$
  		    	matrans.MAPGMTRAN.value = rdoProps.getProperty("MAT_RDOTRAN"); //$NON-NLS-1$
    		}
    	} else if (type.equals("1")){   //$NON-NLS-1$
       		// For DPL adapters an empty id or CMAS creates nothing; others are bound to program
       		// DFHMASDP.
       		if (rdoTrans != null && rdoTrans.trim().length() > 0 && !rdoTrans.equals("CMAS")){   //$NON-NLS-1$
       			rdoProps.put("MAT_RDOPROG", "DFHMASDP"); //$NON-NLS-1$ //$NON-NLS-2$
       		    rdo_tran_tmp = new Template(new ByteArrayInputStream(CiaCommonPlugin.getTemplate("DFHMAXRT",project))); //$NON-NLS-1$
     		    tran_buff = rdo_tran_tmp.expand(rdoProps);
       			ADMFacade.getInstance().addTransactionRDOName(rdoTrans, "DFHMASDP"); //$NON-NLS-1$
  		    	rdoCards.append(tran_buff);
  		    	ServiceFlowFileBean.MATRANS matrans = sfpBean.new MATRANS();
  		    	sfpBean.transactionBlocks.add(matrans);
  		    	matrans.MAPGMPROG.value = rdoProps.getProperty("MAT_RDOPROG"); //$NON-NLS-1$
  		    	matrans.MAPGMTRAN.value = rdoProps.getProperty("MAT_RDOTRAN"); //$NON-NLS-1$
    		}
    	} else {
	    	// All other types get both a program and a transaction definition using the
	    	// MAT_RDOTRAN and MAT_RDOPROG already in rdoProps; a component with no transaction id
	    	// reuses a previous component's MAT_RDOTRAN if one was set.
	    	rdo_prog_tmp = new Template(new ByteArrayInputStream(CiaCommonPlugin.getTemplate("DFHMAXRP",project))); //$NON-NLS-1$
	    	prog_buff = rdo_prog_tmp.expand(rdoProps);
    		ADMFacade.getInstance().addProgramRDOName(rdoProps.getProperty("MAT_RDOPROG"));
    		rdoCards.append(prog_buff);
    	    ServiceFlowFileBean.MAPGM mapgm = sfpBean.new MAPGM();
    	    sfpBean.programBlocks.add(mapgm);
    	    mapgm.MAPGMNAME.value = rdoProps.getProperty("MAT_RDOPROG") ;
    	    
		    rdo_tran_tmp = new Template(new ByteArrayInputStream(CiaCommonPlugin.getTemplate("DFHMAXRT",project))); //$NON-NLS-1$
		    tran_buff = rdo_tran_tmp.expand(rdoProps);
      		ADMFacade.getInstance().addTransactionRDOName(rdoProps.getProperty("MAT_RDOTRAN"),rdoProps.getProperty("MAT_RDOPROG"));
		    rdoCards.append(tran_buff);
	    	ServiceFlowFileBean.MATRANS matrans = sfpBean.new MATRANS();
	    	sfpBean.transactionBlocks.add(matrans);
	    	matrans.MAPGMPROG.value = rdoProps.getProperty("MAT_RDOPROG"); //$NON-NLS-1$
	    	matrans.MAPGMTRAN.value = rdoProps.getProperty("MAT_RDOTRAN"); //$NON-NLS-1$
	    }
	}

    /**
     * Generate the RDO JCL required for the Transaction, as well as the
     * associated program.
     * <p>
     * This method will generate a buffer containing all RDO cards which fall
     * under the CSD group specified by the request.
     * 
     * @param requestName the top level transaction name
     * @param path the location
     * @param jclMemberTable to write the actual JCL too
     * @param rdoCards buffer for RDO cards to be passed back
     * @param rdoProps the properties for the RDO generation
     * @param project to pull the template from
     * @throws Exception template not found
     * @throws IOException bad template or generation file 
     */
	private void generateRDOJCL(String requestName, String path, 
			Hashtable jclMemberTable, StringBuffer rdoCards, 
			Properties rdoProps, IProject project) 
			throws IOException, Exception{		
		Template rdo_group_tmp;
		String rdojobName;

		rdo_group_tmp = new Template(new ByteArrayInputStream(CiaCommonPlugin.getTemplate("DFHMAXRG",project))); //$NON-NLS-1$
		// The group card is appended after all program and transaction cards.
		rdoCards.append(rdo_group_tmp.expand(rdoProps));

		// if the request is not null, 
    	// set the request type in the RDO cards as well as the name of the rdofile
		rdojobName = "RDOJOB"; //$NON-NLS-1$
    	if (requestName != null && !requestName.equals("")){ //$NON-NLS-1$
    		rdoProps.put("MAT_RDOPROC", requestName);//$NON-NLS-1$
		    Template rdo_proctype_tmp = new Template(new ByteArrayInputStream(CiaCommonPlugin.getTemplate("DFHMAXRR",project))); //$NON-NLS-1$
		    rdoCards.append(rdo_proctype_tmp.expand(rdoProps));
			// Same eight-character member rule as the parm file: "#" plus the first seven
			// characters of the request name, e.g. "PAYMENTS1" gives "#PAYMENT".
			if (requestName.length() > 7) {
    			rdojobName = RDOJOB_FILEPREFIX + requestName.substring(0, 7);
    		} else {					
    			rdojobName = RDOJOB_FILEPREFIX + requestName;
    		}			
    	} else {
    		// With no request name the job member becomes "#RDOJOB".
    		rdojobName = RDOJOB_FILEPREFIX + rdojobName;			
    	}			
		    	
		// The whole card buffer is inserted into the job template as one property.
		rdoProps.put("MAT_RDOCARDS", rdoCards.toString());//$NON-NLS-1$
    	GenerationFile rdofile_out = new GenerationFile(path + rdojobName + JCL_FILEEXT);    			    	
		Template rdo_job_tmp = new Template(new ByteArrayInputStream(CiaCommonPlugin.getTemplate("DFHMAXRD",project))); //$NON-NLS-1$
		StringBuffer source = rdo_job_tmp.expand(rdoProps);
		rdofile_out.append(source);
		rdofile_out.write();
		
		// add the RDO JCL 
		ADMFacade.getInstance().addRdoJCL(rdojobName+JCL_FILEEXT);
		jclMemberTable.put(rdojobName+JCL_FILEEXT, source.toString());
	}

	/**
     * Set the value for the RDO GROUP and LIST name for the defined
     * runtime type.
     * 
     * @param runtimeShortName
     * @param rdoProps
     */
    private void setRdoGroupAndListNames(String runtimeShortName, 
   										 Properties rdoProps){
    	// set the application group name for the RDO names.
		if (runtimeShortName != null && !runtimeShortName.equals("")){ //$NON-NLS-1$
			// first, get application prefix and establish applGroup
			String prefix = runtimeShortName.toUpperCase() + "       ";  //$NON-NLS-1$
			prefix = prefix.substring(0, 7).trim();
			rdoProps.put("MAT_RDOGROUP", prefix + "G"); //G=Group //$NON-NLS-1$ //$NON-NLS-2$
			rdoProps.put("MAT_RDOLIST", prefix + "L"); //L=List //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			// Fallback group and list names used when no runtime is known.
			rdoProps.put("MAT_RDOGROUP", "USRGROUP"); //$NON-NLS-1$ //$NON-NLS-2$
			rdoProps.put("MAT_RDOLIST", "USRLIST"); //$NON-NLS-1$ //$NON-NLS-2$
		}		
    }

    /**
     * Create the COB2CAP (CICS Bridge Exit -- XSE) JCL for compile and
     * linkedit, if required.
     * <p>
     * This is used to generate any JCL source for the CICS Interaction Adapter.
     * 
     */
    public void generateXseJCL(String[] programNames, IProject project) throws Exception, IOException, InterruptedException {
    	String finalsource = ""; //$NON-NLS-1$
    	for(int n=0; n<programNames.length; n++){
    		String programName = programNames[n];
    		if (programName != null && !programName.equals("")){ //$NON-NLS-1$
    			StringBuffer source = new StringBuffer();
    			Properties xseProps = new Properties();
    			//Clone the props so we don't mess them up
    			xseProps.putAll(props);
    			String s = props.get(PATH_SYMBOL) + File.separator;
    			String hlq = (String)xseProps.get("MAT_HLQ"); //$NON-NLS-1$
    			String account = (String)xseProps.get("MAT_ACCOUNT"); //$NON-NLS-1$
				String uid = (String)xseProps.get("MAT_UID"); //$NON-NLS-1$
				setRdoGroupAndListNames("cicssfr", xseProps); //$NON-NLS-1$
    			xseProps.put("MAT_XSEMEM", programName);//$NON-NLS-1$
				if (uid != null){
					uid = uid.toUpperCase();
					xseProps.put("MAT_UID", uid); //$NON-NLS-1$
				}
    			if (hlq != null){
    				hlq = hlq.toUpperCase();
    				xseProps.put("MAT_HLQ", hlq); //$NON-NLS-1$
    			}
    			if (account != null){
    				account = account.toUpperCase();
    				xseProps.put("MAT_ACCOUNT", account); //$NON-NLS-1$
    			}
    			Template xse_tmp = new Template(new ByteArrayInputStream(CiaCommonPlugin.getTemplate("SFMJCLXS",project))); //$NON-NLS-1$
    			source = xse_tmp.expand(xseProps);
    			finalsource += source.toString();
    		}
    	}
		// All programs' JCL is concatenated into one member named after the first program; an
		// empty array throws here, and a null first entry yields a member named "null.jcl".
		getGeneratedFiles().getJclFiles().put(programNames[0]+JCL_FILEEXT, finalsource);
		ADMFacade.getInstance().addCompileJCL(programNames[0]+JCL_FILEEXT);
    }

	public void loadBridgeProps(Properties p){
		this.props = p;
	}
    
    public CiaGeneratedFiles getGeneratedFiles(){
    	return generatedFiles;
    }
    
    public void setGeneratedFiles(CiaGeneratedFiles cgf){
    	generatedFiles = cgf;
    }
    
    public void setCodePage(String cp){
    	codePage = cp;
    }
    
    private boolean isBidiCodePage(){
    	if(codePage == null) return false;
		
		if( codePage.equals("420")  || codePage.equals("424") ){
			return true;
		}else{
			return false;
		}
	}
}
