/*
 * Builds and checks the flow-level property set that a navigator node exposes for editing. The
 * constructor fills the host code page choices, stores the runtime provider and the sequence, and
 * collects custom-invoke property providers from the sequence. It then registers every built-in
 * property with its default and choice list, and appends the properties each provider contributes.
 * validate() clears the error state and walks the properties in a fixed order, so a later failure
 * overwrites an earlier message and some failures stop checking early. Custom providers are
 * validated last, and createEditComposite hands this node to its editing UI.
 */
package com.ibm.etools.sfm.runtime.ciaz;

import com.ibm.etools.eflow.model.eflow.FCMNode;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.Sequence;
import com.ibm.etools.sfm.cia.generator.ui.CiazNavigatorNodeEditComposite;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;
import com.ibm.etools.sfm.composites.INodeEditComposite;
import com.ibm.etools.sfm.custominvokes.CustomInvokeExtension;
import com.ibm.etools.sfm.custominvokes.CustomInvokeUtil;
import com.ibm.etools.sfm.custominvokes.ICustomProperties;
import com.ibm.etools.sfm.generator.ICustomGUISupplier;
import com.ibm.etools.sfm.generator.NodeProperty;
import com.ibm.etools.sfm.generator.NodeSet;
import com.ibm.etools.sfm.models.host.common.CodePageData;
import com.ibm.etools.sfm.models.host.common.CodePageResources;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.terminal.common.util.DBCSUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Composite;

/**
 *
 * Navigator node holding the properties of a flow.
 */
public class CiazNavigatorNode extends NodeSet implements ICustomGUISupplier
{
    /**{@code copyright} string.*/
	public static final String copyright =
        "Licensed Materials - Property of Example AIMCSFM00 (C) Copyright Example Corp. 2005, 2006 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
		//AIXskip START
			public void initCodepage() {     
		    // Each listed code page becomes two strings at the same index: a value "codepage key"
		    // and a label "codepage description". The hostCodepage property pairs values with
		    // labels by position, so the two lists must stay in step.
		    Enumeration e = CodePageResources.listCodePages("1");
		    ArrayList hostCp = new ArrayList();
		    ArrayList hostCpDesc = new ArrayList();
		    CodePageData cpd; 
		    while (e.hasMoreElements()) {
		      cpd = (CodePageData) e.nextElement();
		      // The leading "" forces string concatenation whatever type getCodePage returns. The
		      // resulting "codepage key" form is the form the hostCodepage default must match.
		      hostCp.add("" + cpd.getCodePage() + " " + cpd.getKey());
		      hostCpDesc.add("" + cpd.getCodePage() + " " + cpd.getDescription());
		    }
		    // Converted to arrays because addProperty takes String[] for both the values and the
		    // labels; both arrays always have the same length.
		    hostCodepage = (String [])hostCp.toArray(new String[hostCp.size()]);  
		    hostCodepageDesc = (String [])hostCpDesc.toArray(new String [hostCpDesc.size()]); 
		  }   

		  /**
		   * Filled only by initCodepage, which must run before initProperties reads them; the
		   * constructor keeps that order.
		   */
		  private String[] hostCodepage;
		  private String[] hostCodepageDesc;
		  //AIXskip END
  private boolean outerFlow=false;
  
  /**
   * Supplies the runtime id when custom property providers are created and validates converter
   * names when genWebService is "1".
   */
  private CiazCobolProvider provider=null;
  
  /**
   * Scanned for custom invokes and passed to each custom provider when it builds its flow
   * properties.
   */
  private Sequence sequence=null;
  
  /**
   * Keyed by custom invoke extension id, so several invokes of the same extension leave a single
   * entry, and a later put replaces an earlier one.
   */
  private Hashtable customProperties = new Hashtable();
   
  /**
   * Constructor for CiazNavigatorNode.
   * 
   */
  public CiazNavigatorNode(CiazCobolProvider runtime,Sequence sequence,boolean outerFlow)
  {
    // The order of the following steps matters. outerFlow decides the flowType choices, and
    // initCodepage fills the arrays used for hostCodepage. provider and sequence must be set
    // before loadCustomProperties reads them, and that table must be filled before initProperties
    // iterates it.
    super();
    setOuterFlow(outerFlow);
    setDisplayName(CiazPlugin.getString("NAVIGATOR")); //$NON-NLS-1$
    //AIXskip START
		    initCodepage();
		   // AIXskip END
    this.provider=runtime;
    this.sequence=sequence;
    loadCustomProperties();
    initProperties();
  }
  
  
  /**
   * Initialize properties for this node
   *
   */
  protected void initProperties()
  {
    // An outer flow may use "R" as well as "F" and "L", with "R" as the default. A subflow offers
    // only "F" and "L", defaulting to "F", and validate rejects "R" on a subflow as well.
    if(isOuterFlow()) {
      addProperty("flowType", "R", new String[] {"R","F","L"},  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      	                               new String[] {CiazPlugin.getString("NON_TERMINAL"),CiazPlugin.getString("DISPLAY_FEPI"),CiazPlugin.getString("DISPLAY_LINK3270")});//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    else {
      addProperty("flowType", "F", new String[] {"F","L"},  //$NON-NLS-1$ //$NON-NLS-2$
	                                 new String[] {CiazPlugin.getString("DISPLAY_FEPI"),CiazPlugin.getString("DISPLAY_LINK3270")});//$NON-NLS-1$ //$NON-NLS-2$      
    }
    // The request name must be non-blank and must differ from navProgram, and navProgram must pass
    // the COBOL name check in validate.
    addProperty("navReqName", ""); //$NON-NLS-1$ //$NON-NLS-2$
    addProperty("navProgram",""); //$NON-NLS-1$ //$NON-NLS-2$
    addProperty("navTranid",""); //$NON-NLS-1$ //$NON-NLS-2$
    addProperty("navPersist", "0"); //$NON-NLS-1$ //$NON-NLS-2$
    addProperty("navIntCopy", "0"); //$NON-NLS-1$ //$NON-NLS-2$
    // Values "0", "1" and "2" pair by index with the three labels; the default "1" selects the
    // second label.
    addProperty("navReqType", "1", new String[] {"0","1","2"},  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                   new String[] {CiazPlugin.getString("ASYNC"),CiazPlugin.getString("SYNC"),CiazPlugin.getString("SYNC_ROLLBACK")});//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    addProperty("navComment", ""); //$NON-NLS-1$                                 //$NON-NLS-1$
    // The default is accepted as a value only if the generated code page list contains the exact
    // string "037 KEY_US". validate only rejects an empty value.
    addProperty("hostCodepage", "037 KEY_US", hostCodepage, hostCodepageDesc); //$NON-NLS-1$ //$NON-NLS-2$    
    
    // Values and labels pair by index, 32 entries each. The leading "" means no initial aid key. A
    // non-blank key here makes validate require fepiInitialTrans when the flow type is "F".
    addProperty("fepiInitialAidkey", "", new String[] {"","DFHCLEAR",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                                       "DFHENTER","DFHPF1","DFHPF2","DFHPF3",  //$NON-NLS-1$
                                                       "DFHPF4","DFHPF5","DFHPF6","DFHPF7","DFHPF8","DFHPF9","DFHPF10","DFHPF11", //$NON-NLS-1$
                                                       "DFHPF12","DFHPF13","DFHPF14","DFHPF15","DFHPF16","DFHPF17","DFHPF18",   //$NON-NLS-1$
                                                       "DFHPF19","DFHPF20","DFHPF21","DFHPF22","DFHPF23","DFHPF24",                 //$NON-NLS-1$
                                                       "DFHPA1","DFHPA2","DFHPA3",               "TESTREQ","SYSREQ"                 }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	                                               new String[] {"","CLEAR", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		                                                             "ENTER","PF1","PF2","PF3",  //$NON-NLS-1$
                                                                 "PF4","PF5","PF6","PF7","PF8","PF9","PF10","PF11",  //$NON-NLS-1$
                                                                 "PF12","PF13","PF14","PF15","PF16","PF17","PF18",  //$NON-NLS-1$
                                                                 "PF19","PF20","PF21","PF22","PF23","PF24",                 //$NON-NLS-1$
		                                                             "PA1","PA2","PA3","TESTREQ","SYSREQ" }  ); //$NON-NLS-1$ //$NON-NLS-2$
    addProperty("fepiInitialTrans", "");  //$NON-NLS-1$//$NON-NLS-2$
    addProperty("fepiPassticket", "N"); //$NON-NLS-1$ //$NON-NLS-2$
    addProperty("fepiPool", ""); //$NON-NLS-1$ //$NON-NLS-2$
    addProperty("fepiTarget", ""); //$NON-NLS-1$ //$NON-NLS-2$
    // validate only checks that this is non-blank, not that it is numeric.
    addProperty("fepiTimeout", "30"); //$NON-NLS-1$ //$NON-NLS-2$
    addProperty("fepiLogoffType", "R", new String[] {"R","F","P","H","A"},  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    	                                  new String[] {CiazPlugin.getString("RELEASE"),CiazPlugin.getString("FORCE"),CiazPlugin.getString("PASS"),CiazPlugin.getString("HOLD"),CiazPlugin.getString("ASSIGNED")});//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    addProperty("fepiNonUniqueUser", "N"); //$NON-NLS-1$ //$NON-NLS-2$
    
    // Same 32-entry key list as the FEPI one; a non-blank choice requires lbInitialTrans when the
    // flow type is "L".
    addProperty("lbInitialAidkey", "", new String[] {"","DFHCLEAR",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                                       "DFHENTER","DFHPF1","DFHPF2","DFHPF3",  //$NON-NLS-1$
                                                       "DFHPF4","DFHPF5","DFHPF6","DFHPF7","DFHPF8","DFHPF9","DFHPF10","DFHPF11", //$NON-NLS-1$
                                                       "DFHPF12","DFHPF13","DFHPF14","DFHPF15","DFHPF16","DFHPF17","DFHPF18",   //$NON-NLS-1$
                                                       "DFHPF19","DFHPF20","DFHPF21","DFHPF22","DFHPF23","DFHPF24",             //$NON-NLS-1$    
                                                       "DFHPA1","DFHPA2","DFHPA3",           "TESTREQ", "SYSREQ"                     }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	                                               new String[] {"","CLEAR", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		                                                             "ENTER","PF1","PF2","PF3",  //$NON-NLS-1$
                                                                 "PF4","PF5","PF6","PF7","PF8","PF9","PF10","PF11",  //$NON-NLS-1$
                                                                 "PF12","PF13","PF14","PF15","PF16","PF17","PF18",  //$NON-NLS-1$
                                                                 "PF19","PF20","PF21","PF22","PF23","PF24",             //$NON-NLS-1$            
		                                                             "PA1","PA2","PA3","TESTREQ", "SYSREQ" }  ); //$NON-NLS-1$ //$NON-NLS-2$
    addProperty("lbInitialTrans", "");  //$NON-NLS-1$//$NON-NLS-2$        

    addProperty("lbService", ""); //$NON-NLS-1$ //$NON-NLS-2$
    addProperty("lbFacilityLike", ""); //$NON-NLS-1$ //$NON-NLS-2$
    // validate requires this to be non-blank and within the numeric range 0 to 86400 for flow type
    // "L".
    addProperty("lbFacilityKeepTime", "300");  //$NON-NLS-1$//$NON-NLS-2$ 
    // The default equals the upper bound of the range validate enforces, 0 to 4200000.
    addProperty("lbWaitInterval", "4200000");  //$NON-NLS-1$//$NON-NLS-2$         
    addProperty("lbDeactivateOnExit", "1", new String[] {"0","1","2","3"},  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                                           new String[] {CiazPlugin.getString("NO"),CiazPlugin.getString("ALWAYS"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		                                                  CiazPlugin.getString("IF_SUCCESSFUL"),CiazPlugin.getString("IF_UNSUCCESSFUL")}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    addProperty("lbVectorLogging", "0",  new String[] {"0","1","2"},  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                           new String[] {CiazPlugin.getString("OFF"),CiazPlugin.getString("FULL"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                                         CiazPlugin.getString("TRACE") }); //$NON-NLS-1$                 
   
    
    
    // "1" triggers the converter-name check in validate, and "2" triggers the endpoint, WSDL and
    // HFS path checks.
    addProperty("genWebService", "0", new String[] {"0","1","2"},  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
        		                            new String[] { CiazPlugin.getString("NONE"),CiazPlugin.getString("XML_REQ_RESP"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					   CiazPlugin.getString("WEB_SERVICES_FOR_CICS")}); //$NON-NLS-1$ 
	addProperty("genFullHeaders", "N"); //$NON-NLS-1$ //$NON-NLS-2$
    addProperty("genEndptURI", ""); //$NON-NLS-1$ //$NON-NLS-2$
    addProperty("genLocalURI", ""); //$NON-NLS-1$ //$NON-NLS-2$
    addProperty("genWsbindFN", ""); //$NON-NLS-1$ //$NON-NLS-2$
    addProperty("genWsdlFN", ""); //$NON-NLS-1$ //$NON-NLS-2$
    addProperty("genWsdlHfsName", ""); //$NON-NLS-1$ //$NON-NLS-2$
	// Overwritten by validate whenever genWebService is "1": "Y" when the converter names pass,
	// "N" otherwise.
	addProperty("genAllowWebServ", "N"); //$NON-NLS-1$ //$NON-NLS-2$
	
	addProperty("overWrite", "N"); //$NON-NLS-1$ //$NON-NLS-2$
	 
   // Each provider's properties for this sequence are registered under their own names after all
   // built-in ones. Hashtable enumeration order is unspecified, so the order across providers is
   // not fixed.
   Enumeration en = customProperties.elements();
	 while(en.hasMoreElements()){
	 	ICustomProperties props = (ICustomProperties)en.nextElement();
		 NodeProperty[]  nodeprops = props.getFlowProperties(sequence);
		 for(int i=0;i<nodeprops.length;i++){
		    addProperty(nodeprops[i].getName(),nodeprops[i]);
		 }
		 
	 }
  }

  
  /**
   * Validate on this node.
   * A later error message replaces an earlier one.
   * 
   */
  public void validate()
  {
    // Resetting first makes the result depend only on the current values, not on an earlier run.
    setErrorMessage(""); //$NON-NLS-1$
    setValid(true);

    // Checking continues after this failure, so any later failing check replaces this message.
    if (!isOuterFlow() && "R".equals(get("flowType").getValue()) ) {  //$NON-NLS-1$//$NON-NLS-2$
      setErrorMessage(CiazPlugin.getString("NONTERM_SUBFLOW_NOT_ALLOWED"));   //$NON-NLS-1$
      setValid(false);
    }
    
    // A blank request name ends validation here, so none of the later checks, custom providers
    // included, run.
    if(!assertNonBlank("navReqName", getPropertyDisplayName("navReqName"))) { //$NON-NLS-1$ //$NON-NLS-2$
      return;
    }
    
    // Only navProgram is checked against the COBOL file-name rules.
    if(!MRPluginUtil.isValidCobolFileName(get("navProgram").getValue())) { //$NON-NLS-1$
      setErrorMessage(CiazPlugin.getString("INVALID_COBOL_NAME")); //$NON-NLS-1$
      setValid(false);
    }

    // The request name and program name must differ; an identical pair such as "ORDERS"/"ORDERS"
    // marks the node invalid.
    if (get("navReqName").getValue().equals(get("navProgram").getValue())) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      setErrorMessage(CiazPlugin.getString("REQ_SAME_AS_PROG")); //$NON-NLS-1$
      setValid(false);
    }
    
    String name = (String)get("hostCodepage").getValue(); //$NON-NLS-1$
    if (name.equals("")) { //$NON-NLS-1$
      setErrorMessage(CiazPlugin.getString("MISSING_CODEPAGE")); //$NON-NLS-1$
      setValid(false);
    }
        
    // Checks for flow type "L"; each failing assertion returns at once, leaving later checks
    // unrun.
    if (get("flowType").getValue().equals("L")) { //$NON-NLS-1$ //$NON-NLS-2$

      if(!assertNonBlank("lbFacilityKeepTime", getPropertyDisplayName("lbFacilityKeepTime"))) { //$NON-NLS-1$ //$NON-NLS-2$
        return;
      }
      if(!assertNumericRange("lbFacilityKeepTime", getPropertyDisplayName("lbFacilityKeepTime"),  //$NON-NLS-1$ //$NON-NLS-2$
        0L,86400L)) {
        return;
      }
      if(!assertNonBlank("lbWaitInterval", getPropertyDisplayName("lbWaitInterval"))) { //$NON-NLS-1$ //$NON-NLS-2$
        return;
      }
      if(!assertNumericRange("lbWaitInterval", getPropertyDisplayName("lbWaitInterval"),  //$NON-NLS-1$ //$NON-NLS-2$
        0L,
        4200000L)) {
        return;
	  }
      // The aid key check runs only if nothing has failed yet, so it never replaces an earlier
      // message. For example, key "DFHENTER" with lbInitialTrans "  " fails because the trimmed
      // data is empty.
      if (isValid()) 
	  {
		String pfkey = (String)get("lbInitialAidkey").getValue();  //$NON-NLS-1$
		if ((pfkey != null) && !pfkey.trim().equals("")) { //$NON-NLS-1$
		  String startData = (String)get("lbInitialTrans").getValue();  //$NON-NLS-1$
		  if ((startData == null) || startData.trim().equals("")) { //$NON-NLS-1$
			setErrorMessage(CiazPlugin.getString("INIT_AIDKEY_NO_TRANS_DATA"));  //$NON-NLS-1$
			setValid(false);
		  }
		}
      }

    }
    
    // The FEPI flow type needs a pool and a timeout. The aid key and initial transaction pairing
    // is then checked just as for "L".
    if (get("flowType").getValue().equals("F")) { //$NON-NLS-1$ //$NON-NLS-2$
      if(!assertNonBlank("fepiPool", getPropertyDisplayName("fepiPool"))) { //$NON-NLS-1$ //$NON-NLS-2$
        return;
      }
      if(!assertNonBlank("fepiTimeout", getPropertyDisplayName("fepiTimeout"))) { //$NON-NLS-1$ //$NON-NLS-2$
        return;
      }

      if (isValid()) 
	  {
		String pfkey = (String)get("fepiInitialAidkey").getValue();  //$NON-NLS-1$
		if ((pfkey != null) && !pfkey.trim().equals("")) { //$NON-NLS-1$
		  String startData = (String)get("fepiInitialTrans").getValue();  //$NON-NLS-1$
		  if ((startData == null) || startData.trim().equals("")) { //$NON-NLS-1$
			setErrorMessage(CiazPlugin.getString("INIT_AIDKEY_NO_TRANS_DATA"));  //$NON-NLS-1$
			setValid(false);
		  }
		}
      }	  
    }
    
     // The provider returns converter names, and the first two elements are validated. A null
     // array yields NO_CONV_NAMES. genAllowWebServ records the outcome, so this check also writes
     // a property.
     if (get("genWebService").getValue().equals("1")) { //$NON-NLS-1$ //$NON-NLS-2$
      String errMsg = null;
			  String[] converters = provider.getConverterNames(this);
		    if (converters != null) {
			  errMsg = provider.validateConverterNames(converters[0],converters[1]);
			} else {
			  errMsg = CiazPlugin.getString("NO_CONV_NAMES");  //$NON-NLS-1$
			}
	      
	      if (errMsg != null) {
	       	  setErrorMessage(errMsg);
			  setValid(false);
			  get("genAllowWebServ").setValue("N");
	      } else {
	    	  get("genAllowWebServ").setValue("Y");
	      }
     }  
	  //Transids beginning with "C" are reserved
	if (get("navTranid").getValue().toUpperCase().startsWith("C"))  //$NON-NLS-1$//$NON-NLS-2$
	{
		// The transaction id is uppercased first, so "cabc" is rejected as well as "CABC".
		setErrorMessage(CiazPlugin.getString("RESERVED_TRANSID"));      //$NON-NLS-1$
		setValid(false);
	}
	
    // With web services for CICS, four fields are required, and any blank one ends validation.
    if (get("genWebService").getValue().equals("2")) { //$NON-NLS-1$ //$NON-NLS-2$
      if (!assertNonBlank("genEndptURI", getPropertyDisplayName("genEndptURI"))) { //$NON-NLS-1$ //$NON-NLS-2$
        return; 
      }
      
        if (!assertNonBlank("genWsdlFN", getPropertyDisplayName("genWsdlFN"))) { //$NON-NLS-1$ //$NON-NLS-2$
        return; 
      }
      
      if (!assertNonBlank("genWsbindFN", getPropertyDisplayName("genWsbindFN"))) { //$NON-NLS-1$ //$NON-NLS-2$
        return; 
      }
	  if (!assertNonBlank("genWsdlHfsName", getPropertyDisplayName("genWsdlHfsName"))) { //$NON-NLS-1$ //$NON-NLS-2$
        return; 
	  }
	  // EDITOR_WSDL_NAME may be absent, hence the null check. Its last path segment is compared
	  // case-insensitively with genWsdlFN both bare and with ".wsdl" appended. For example,
	  // genWsdlFN "Order" against an editor file "order.wsdl" fails.
	  NodeProperty p = (NodeProperty)get("EDITOR_WSDL_NAME"); //$NON-NLS-1$
	  if (p != null) {
		  IPath propPath = new Path(p.getValue());
		  String propFileName = propPath.lastSegment();
	      if (get("genWsdlFN").getValue().equalsIgnoreCase(propFileName)){ //$NON-NLS-1$
	        setErrorMessage(CiazPlugin.getString("INVALID_WSDL_NAME", (String)get("genWsdlFN").getValue())); //$NON-NLS-1$ //$NON-NLS-2$
	        setValid(false);
	      }  
	      if ((get("genWsdlFN").getValue() + ".wsdl").equalsIgnoreCase(propFileName)){ //$NON-NLS-1$ //$NON-NLS-2$
		   setErrorMessage(CiazPlugin.getString("INVALID_WSDL_NAME", (String)get("genWsdlFN").getValue())); //$NON-NLS-1$ //$NON-NLS-2$
		   setValid(false);
		  }
	  }
	  
	  // Trimmed copies; localURI is refreshed below if the endpoint parses.
	  String localURI = ((String) get("genLocalURI").getValue()).trim(); //$NON-NLS-1$
	  String endptURI=((String) get("genEndptURI").getValue()).trim();    //$NON-NLS-1$
	  if (isValid()) {
		  if(!endptURI.startsWith("http")){ //$NON-NLS-1$
			  setErrorMessage(CiazPlugin.getString("ENDPT_URI_NOHTTP", (String)get("genLocalURI").getValue())); //$NON-NLS-1$ //$NON-NLS-2$
			  setValid(false);
		  }
	  }
	  if (isValid()) {
		  try {
			  URI uri = new URI(endptURI);
			  if(uri.getScheme() == null || !uri.getScheme().equalsIgnoreCase("http")){ //$NON-NLS-1$
				  setErrorMessage(CiazPlugin.getString("ENDPT_URI_NOHTTP", (String)get("genLocalURI").getValue())); //$NON-NLS-1$ //$NON-NLS-2$
				  setValid(false);
			  } else {
				  get("genLocalURI").setValue(uri.getRawPath());
				  localURI = ((String) get("genLocalURI").getValue()).trim(); //$NON-NLS-1$
			  }
		  } catch (URISyntaxException e) {
			  setErrorMessage(CiazPlugin.getString("ENDPT_URI_SYNTAX", (String)get("genLocalURI").getValue())); //$NON-NLS-1$ //$NON-NLS-2$
			  setValid(false);
		  }
	  }
	  
	  if (isValid()) {
		  try {
			  new URI(localURI);
			  if (!localURI.startsWith("/") || localURI.equals("/") || !endptURI.endsWith(localURI)) { //$NON-NLS-1$
					setErrorMessage(CiazPlugin.getString("INVALID_LOCAL_URI", (String)get("genEndptURI").getValue())); //$NON-NLS-1$ //$NON-NLS-2$
					setValid(false);
				}
		  } catch (URISyntaxException e) {
			  setErrorMessage(CiazPlugin.getString("INVALID_LOCAL_URI", (String)get("genEndptURI").getValue())); //$NON-NLS-1$ //$NON-NLS-2$
			  setValid(false);   
		  }
	  }
	  
	  if (isValid()) {
	      try {
	    	// The HFS name must parse as a URI and start with "/"; both failures give the same
	    	// message.
	    	String hfspath = ((String)get("genWsdlHfsName").getValue()).trim(); //$NON-NLS-1$
	        new URI(hfspath);
	        if (!hfspath.startsWith("/")) { //$NON-NLS-1$
		      setErrorMessage(CiazPlugin.getString("HFSPATH_SYNTAX", (String)get("genLocalURI").getValue())); //$NON-NLS-1$ //$NON-NLS-2$
		      setValid(false);
	        }
	      } catch (URISyntaxException e) {
	    	setErrorMessage(CiazPlugin.getString("HFSPATH_SYNTAX", (String)get("genLocalURI").getValue())); //$NON-NLS-1$ //$NON-NLS-2$
	    	setValid(false);    	
	      }
	  }
	}
		
	//check to see if DBCS char is used in properties that deny it
    for (int i = 0; i < CiaConstants.DENIED_DBCS_CHARS_PROTS.length; i++) {
      // Properties absent from this node are skipped. The break means only the first offending
      // property is reported.
      String key = CiaConstants.DENIED_DBCS_CHARS_PROTS[i];
      //check to see if property exist or not
      //a property may be absent from this node
      if (get(key) != null) {
        String val = (String)get(key).getValue();
        if ((val != null) && DBCSUtil.containDBCSChar(val)) {
          setErrorMessage(CiazPlugin.getString("NO_DBCS", getPropertyDisplayName(key))); //$NON-NLS-1$
          setValid(false);
          break;
        }
      }
    }
    
	// Custom providers are called only while the node is still valid, and the loop stops as soon
	// as isValid() turns false.
	Enumeration en = customProperties.elements();
	 while(en.hasMoreElements() && isValid()){
	 	ICustomProperties props = (ICustomProperties)en.nextElement();
		 props.validateFlowProperties(this);		 
	 }
  }
  
  /**
   * Create the extension composite with widgets for Navigator Properties.
   * 
   * @see com.ibm.etools.sfm.generator.ICustomGUISupplier#createEditComposite(Composite, int)
   */
  public INodeEditComposite createEditComposite(Composite parent, int style)
  {
    // The composite receives this node, so edits made in it act on these properties.
    return new CiazNavigatorNodeEditComposite(this, parent, style);
  }
  
  /**
   * This method get the property display name
   * The returned name is the property's own display name if it is not empty,
   * otherwise the resource string for the property name.
   * 
   * @param nodeName property name 
   * @return String, the translatable property name
   */
  protected String getPropertyDisplayName(String nodeName)
  {
    // The property must be registered; the DBCS loop checks get(key) for null before calling this.
    // A null or empty display name falls back to CiaCommonPlugin's resource string for the
    // property name.
    String name = get(nodeName).getDisplayName();
    //Use the property's own display name first
    if (name != null && !name.equals("")) { //$NON-NLS-1$
      return name;
    } 
    
    //otherwise, return the resource string for the property name
    return CiaCommonPlugin.getResourceString(get(nodeName).getName());
  }

	/**
	 * @param outerFlow true if this flow is used as the main flow
	 *
	 */
	 
	public void setOuterFlow(boolean outerFlow){
		// Called by the constructor before initProperties. Changing it later does not rebuild the
		// flowType choices, but validate reads the new value.
		this.outerFlow = outerFlow;
	}
	/**
	 * return true if this flow is used as the main flow instead of sub-flow
	 *
	 */
	public boolean isOuterFlow(){
		return outerFlow;	
	}
	
	 /**
	  * Walks the sequence's nodes only when it contains custom invokes. For each custom Invoke
	  * with an extension, a provider instance is created for this runtime id and stored by its
	  * extension id.
	  */
	 private void loadCustomProperties(){
   	try {
		if(CustomInvokeUtil.doesFlowContainCustomInvokes(sequence)){
			List nodes = ((Sequence)sequence).getComposition().getNodes();
			for(int i=0;i<nodes.size();i++){
				FCMNode block = (FCMNode)nodes.get(i);
				if(block.eClass() instanceof Invoke){
					if(CustomInvokeUtil.isCustomInvoke((Invoke)block.eClass())){
						CustomInvokeExtension extension = CustomInvokeUtil.getCustomInvokeExtensionFromInvoke((Invoke)block.eClass());
						if(extension!=null){		
							ICustomProperties props = CustomInvokeUtil.createCustomPropertiesInstance(extension, provider.getRuntimeId());
							if(props!=null){
								customProperties.put(props.getCustomInvokeExtensionId(),props);	
							}										
						}
					}
				}
			}
		}
		
		} catch (CoreException e) {
		// The exception is printed and swallowed, so providers added before the failure stay and
		// construction continues.
		e.printStackTrace();
	}
  }
  
  /**
   * Returns the field itself rather than a copy, so changes by callers are seen by validate.
   */
  public Hashtable getCustomProperties(){
  	return customProperties;
  }
 
}
