/*
 * Builds an SWT editing panel for a navigator node, where each widget is made by an inherited
 * create helper and bound to one named node property. The flowType combo picks which of three
 * property panels is shown; the panels sit in a StackLayout container and are registered in
 * stackedComposites under the keys "F", "L" and "R". For outer flows an extra web-service group is
 * added, and the genWebService combo's selection controls whether it is visible. Verify listeners
 * filter or uppercase typed text, and modify listeners keep the derived values navTranid and
 * genLocalURI in step with their source fields.
 */
package com.ibm.etools.sfm.cia.generator.ui;

import com.ibm.etools.sfm.common.HostCompliantNameVerifier;
import com.ibm.etools.sfm.composites.NodeEditComposite;
import com.ibm.etools.sfm.custominvokes.ICustomProperties;
import com.ibm.etools.sfm.generator.EnumerationNodeProperty;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeProperty;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.ciaz.CiazNavigatorNode;
import com.ibm.etools.sfm.runtime.ciaz.CiazPlugin;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Every widget field is assigned only in initialize and the panel builders it calls, so the
 * listeners and enableWebServControls depend on initialize having run.
 */
public class CiazNavigatorNodeEditComposite extends NodeEditComposite {
    public static final String copyright =
        "Licensed Materials - Property of Example Vendor " +
        "AIMCSFM00 " +
        "(C) Copyright Example Vendor 2005, 2006 " +
        "All Rights Reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Example Vendor.";
    
    private Text reqName,
        programName,
        tranID,
        comment;
    
    private Combo flowType,
        reqType,
        cicsWebServiceDropDown;
    
    private Button persist,
        overwrite,
        internalCopybooks;
    
    /**
     * stacker shows one flow-type panel at a time through a StackLayout; container is set to this
     * in initialize and repacked after each size change.
     */
    private Composite stacker,
        container;

    /**
     * Maps the data key stored on a flowType combo item to the panel for that flow type; the three
     * builders fill it with "F", "L" and "R".
     */
    private Hashtable stackedComposites;
    
    //for both
    private Combo hostCodepage;
    
    //FEPI stuff
    private Button fepiUseLu,
        fepiAllowNonUnique;
    
    private Combo fepiLogoffType,
        fepiInitialAidkey;
    
    private Text fepiPool,
        fepiTarget,
        fepiTimeout,
        fepiInitialTrans;
    
    //LinkBridge stuff
    private Combo lbDeactivateOnExit,
        lbVectorLogging,
        lbInitialAidkey;
    
    private Text lbService,
        lbFacilityLike,
        lbFacilityKeepTime,
        lbWaitInterval,
        lbInitialTrans;
    
    //GenWebPredConfig stuff
    private Text endptURI,
        wsBindFN,
        wsdlFN,
        pipelineName,
        wsdlHfsName;
    
    private Button useFullHeaders;
    
    private Label localURI;
    
    private Group webServiceComposite;
    
    /**
     * Each pattern is matched against the inserted chunk in a VerifyEvent, not the whole field.
     * The trailing * lets empty text (a deletion) through, and a paste holding one bad character,
     * such as a space, is rejected as a whole.
     */
    private static final String unixFilenameCharactersRegEx = "[A-Za-z0-9_+\\.\\-\\(\\)~]*";
    private static final String uriValidCharactersRegEx = "[A-Za-z0-9/_+,\\.\\-\\[\\]\\(\\)~@:?#;=%]*";
    private static final String unixPathCharacterRegEx = "[A-Za-z0-9/_+\\.\\-\\(\\)~]*";
    
    /**
     * This is the constructor for the CiazNavigatorNodeEditComposite which ultimately
     * extends Composite.  It passes the input arguments to the NodeEditComposite
     * which uses that data for creation of the composite.
     * 
     * @param node The input Node which is being edited.
     * @param parent parent Composite
     * @param style SWT style bits
     */
    public CiazNavigatorNodeEditComposite(Node node, Composite parent, int style) {
        super(node, parent, style);
    }
	
    /**
     * Initializing the input node, and the relevant composites is handled
     * by the initialize method.
     */
    public void initialize() {
    	
    	// status is an inherited label, shown in red.
    	GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        this.setLayout(gridLayout); 
        
        GridData data = new GridData(GridData.FILL_HORIZONTAL|GridData.BEGINNING);
        data.horizontalSpan = 3;
        status = new Label(this, SWT.NONE);
        status.setLayoutData(data);
        status.setBackground(this.getBackground());
        status.setForeground(this.getDisplay().getSystemColor(SWT.COLOR_RED));
        
        NodeProperty prop = null;
        prop = node.get("flowType");
        // Its items carry data keys that select a panel in stackedComposites.
        flowType = createCombo(this, this.getPropertyDisplayName(prop), (EnumerationNodeProperty)prop);
        
        // The flow-type and web-service handlers repack through this field.
        container = this;
        
        flowType.addSelectionListener(
        		new SelectionListener() {
        			public void widgetSelected(SelectionEvent e) {
                        // Reads the data stored on the combo under the visible item text to get
                        // the panel key, e.g. the key "L" selects the panel built by
                        // createLinkBridgeComposite.
                        Combo c = (Combo)e.getSource();
                        String key = (String)c.getData(c.getText());
                        Composite newTop = (Composite)stackedComposites.get(key);
                        int height;
                        
                        // A StackLayout sizes itself to its largest child, so the shown panel's
                        // own preferred height (SWT.DEFAULT is -1) is put in heightHint. This
                        // shrinks the stacker to fit the visible panel.
                        height = newTop.computeSize(-1, -1).y;
                        
                        ((StackLayout)stacker.getLayout()).topControl = newTop;
                
                        ((GridData)stacker.getLayoutData()).heightHint = height;
                        // Relayout the parent first, then pack so the whole composite takes the
                        // new stacker height.
                        stacker.getParent().layout();
                        container.pack(true);
                    }
                public void widgetDefaultSelected(SelectionEvent e){
                    // Default selection (Enter) needs no action.
                    ;
                }  
        	}
        );
        
        prop = node.get("navReqName");
        // Limited to 8 characters, and HostCompliantNameVerifier vets each typed chunk.
        reqName = (Text)createText(this, this.getPropertyDisplayName(prop), prop, "mappingNavReqName");
        reqName.setTextLimit(8);
        ((GridData)reqName.getLayoutData()).widthHint = 100;
        reqName.addVerifyListener(new HostCompliantNameVerifier());
        
        prop = node.get("navProgram");
        programName = (Text)createText(this, this.getPropertyDisplayName(prop), prop, "mappingNavReqName");
        programName.setTextLimit(8);
        ((GridData)programName.getLayoutData()).widthHint = 100;
        // Keeps the transaction ID following the program name. The tranID field is created below,
        // but that is fine because this listener only fires on later edits.
        programName.addModifyListener(new ModifyListener () {
    			public void modifyText(ModifyEvent e) {                  
                    // Example: tranID "" and program "PAYROLL" gives "PAYR". If the user typed
                    // tranID "ABCD", program "PAYROLL" no longer starts with it, so the user's
                    // value is kept. While tranID is still a prefix, it keeps tracking the
                    // program's first four characters.
                    if (tranID.getText().trim().equals("") || (tranID.getText().trim().length() <= 4 && programName.getText().startsWith(tranID.getText()))) {
                        tranID.setText(programName.getText().substring(0, Math.min(programName.getText().length(), 4)));
                        // The node property is also written directly, so the node holds the
                        // derived ID as well as the widget.
                        node.get("navTranid").setValue(tranID.getText());
                    }
    			}
    		});
        programName.addVerifyListener(new HostCompliantNameVerifier());
        
        prop = node.get("navTranid");
        tranID = (Text)createText(this, this.getPropertyDisplayName(prop), prop, "mappingNavTranid");
        // Four-character limit; the program-name listener also copies at most four characters.
        tranID.setTextLimit(4);
        ((GridData)tranID.getLayoutData()).widthHint = 60;
        tranID.addVerifyListener(new HostCompliantNameVerifier());
        
        prop = node.get("navReqType");
        reqType = createCombo(this, this.getPropertyDisplayName(prop), (EnumerationNodeProperty)prop);
        
        prop = node.get("navComment");
        comment = (Text)createText(this, this.getPropertyDisplayName(prop), prop);
        
        prop = node.get("navPersist");
        // Checked and unchecked map to "1"/"0" here and for navIntCopy, but to "Y"/"N" for
        // overWrite and the other checks, so each property keeps its own encoding.
        persist = (Button)createCheck(this, this.getPropertyDisplayName(prop), prop, "1", "0");
        
        prop = node.get("overWrite");
        overwrite = (Button)createCheck(this, this.getPropertyDisplayName(prop), prop, "Y", "N");
        
        prop = node.get("navIntCopy");
        internalCopybooks = (Button)createCheck(this, this.getPropertyDisplayName(prop), prop, "1", "0");
        
        prop = node.get("genWebService");
        cicsWebServiceDropDown = createCombo(this, this.getPropertyDisplayName(prop), (EnumerationNodeProperty)prop);
        // Changing the selection reruns enableWebServControls to show or hide the web-service
        // group.
        cicsWebServiceDropDown.addSelectionListener(new SelectionListener(){
            public void widgetSelected(SelectionEvent e) {
                enableWebServControls();
            }
            public void widgetDefaultSelected(SelectionEvent e){
                ;
            }
        });
        
        prop = node.get("hostCodepage");
        hostCodepage = createCombo(this, this.getPropertyDisplayName(prop), (EnumerationNodeProperty)prop);
        
        //This is a catch all area to put multiple child composites
        stacker = new Composite(this, SWT.NONE);
        stacker.setBackground(this.getBackground());
        StackLayout layout = new StackLayout();
        stacker.setLayout(layout);
        GridData compositeData = new GridData(GridData.FILL_HORIZONTAL|GridData.BEGINNING);
        compositeData.horizontalSpan = 3;
        stacker.setLayoutData(compositeData);
        
        // The table must exist before the three builders below run, because each one registers its
        // panel in it.
        stackedComposites = new Hashtable();
        
        createFepiComposite();
        createLinkBridgeComposite();
        createNonTerminalComposite();  
               
        /* Make sure that stacker container is the correct size */
        Composite newTop = (Composite)stackedComposites.get(flowType.getData(flowType.getText()));
        int height = newTop.computeSize(-1, -1).y;
        ((StackLayout)stacker.getLayout()).topControl = newTop;
        ((GridData)stacker.getLayoutData()).heightHint = height;
        stacker.getParent().layout();
        container.pack(true);
        stacker.layout();
        
        // webServiceComposite stays null for other flows; enableWebServControls checks isOuterFlow
        // before it touches the group.
        if(((CiazNavigatorNode)node).isOuterFlow())
            createWebServiceComposite();
        
        // Sets the web-service group's starting visibility, or disables the drop-down for flows
        // that are not outer flows.
        enableWebServControls();
        
        Hashtable customProperties =((CiazNavigatorNode) node).getCustomProperties();
        // Each custom property set from the node adds its own controls to this composite.
        Enumeration en = customProperties.elements();
        while(en.hasMoreElements()) {
            ICustomProperties props = (ICustomProperties)en.nextElement();
            props.createFlowPropertiesComposite(this,  node,this);
        }
        
        this.pack(true);
        // Runs after every widget exists, so validation sees the complete form.
        validatePage();
    }	
    
    /**
     * Panel registered under "R"; it holds only an informational label and no node-bound fields.
     */
    protected void createNonTerminalComposite () {
        Composite nonTerminalComposite = new Composite(stacker, SWT.NONE);
        nonTerminalComposite.setBackground(this.getBackground());
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        nonTerminalComposite.setLayout(gridLayout);
        
        Label name = new Label(nonTerminalComposite, SWT.NONE);
        name.setText(CiazPlugin.getString("CIA_GENPRED_NO_MORE_TYPES"));
        name.setLayoutData(new GridData(GridData.BEGINNING));
        name.setBackground(this.getBackground());
        
        stackedComposites.put("R", nonTerminalComposite);
    }
    
    /**
     * Builds the link-bridge property group on the stacker and registers it under "L".
     */
    protected void createLinkBridgeComposite() {
        Group linkBridgeComposite = new Group(stacker, SWT.NONE);
        
        linkBridgeComposite.setText(CiazPlugin.getString("LINK3270_FLOW_PROPS"));
        linkBridgeComposite.setBackground(this.getBackground());
        
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        
        linkBridgeComposite.setLayout(gridLayout);
        
        NodeProperty prop = node.get("lbInitialAidkey");
        lbInitialAidkey = createCombo(linkBridgeComposite, this.getPropertyDisplayName(prop), (EnumerationNodeProperty)prop);
        
        prop = node.get("lbInitialTrans");
        Text text = lbInitialTrans  = (Text)createText(linkBridgeComposite, this.getPropertyDisplayName(prop), prop);
        text.addVerifyListener(
        	new VerifyListener (){
        		// Uppercases only the characters that land in positions 0 to 3. Example: inserting
        		// "abc" at start 2 gives 2+3=5, not under 4, so substring(0,2) becomes "AB" plus
        		// "c", giving "ABc". Inserting "ab" at 0 gives "AB", and any insertion starting at
        		// 4 or later is unchanged.
        		public void verifyText (VerifyEvent e) {
        			if (e.start <= 3) {
        				if (e.start+e.text.length() < 4) {
        					e.text = e.text.toUpperCase();
        				}
        				else {
        					e.text = e.text.substring(0, 4-e.start).toUpperCase()+
    				 			 e.text.substring(4-e.start);
        				}
        			}
        		}
        	}
        );
        
        prop = node.get("lbService");
        lbService = (Text)createText(linkBridgeComposite, this.getPropertyDisplayName(prop), prop);
        
        prop = node.get("lbFacilityLike");
        lbFacilityLike = (Text)createText(linkBridgeComposite, this.getPropertyDisplayName(prop), prop);
        
        prop = node.get("lbFacilityKeepTime");
        // Keep-time and wait-interval use the numeric text helper.
        lbFacilityKeepTime = (Text)createNumericText(linkBridgeComposite, this.getPropertyDisplayName(prop), prop);
        
        prop = node.get("lbWaitInterval");
        lbWaitInterval = (Text)createNumericText(linkBridgeComposite, this.getPropertyDisplayName(prop), prop);
        
        prop = node.get("lbDeactivateOnExit");
        lbDeactivateOnExit = createCombo(linkBridgeComposite, this.getPropertyDisplayName(prop), (EnumerationNodeProperty)prop);
        
        prop = node.get("lbVectorLogging");
        lbVectorLogging = createCombo(linkBridgeComposite, this.getPropertyDisplayName(prop), (EnumerationNodeProperty)prop);      
        
        // The key must match the flowType item data that selects this panel.
        stackedComposites.put("L", linkBridgeComposite);
        
    }
    
    /**
     * Builds the FEPI-named property group on the stacker and registers it under "F".
     */
    protected void createFepiComposite() {
        Group fepiComposite = new Group(stacker, SWT.NONE);
        
        fepiComposite.setText(CiazPlugin.getString("FEPI_FLOW_PROPS"));
        fepiComposite.setBackground(this.getBackground());
        
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        
        fepiComposite.setLayout(gridLayout);
        NodeProperty prop = node.get("fepiInitialAidkey");
        fepiInitialAidkey = createCombo(fepiComposite, this.getPropertyDisplayName(prop), (EnumerationNodeProperty)prop);
        
        prop = node.get("fepiInitialTrans");
        fepiInitialTrans = (Text)createText(fepiComposite, this.getPropertyDisplayName(prop), prop, "mappingFepiInitialTrans");
        fepiInitialTrans.addVerifyListener(
        	new VerifyListener (){
        		// Same rule as the link-bridge initial transaction: only inserted characters that
        		// fall in the first four positions are uppercased.
        		public void verifyText (VerifyEvent e) {
        			if (e.start <= 3) {
        				if (e.start+e.text.length() < 4) {
        					e.text = e.text.toUpperCase();
        				}
        				else {
        					e.text = e.text.substring(0, 4-e.start).toUpperCase()+
    				 			 e.text.substring(4-e.start);
        				}
        			}
        		}
        	}
        );
        
        prop = node.get("fepiPassticket");
        // The check bound to fepiPassticket is kept in the field fepiUseLu; checked and unchecked
        // store "Y"/"N".
        fepiUseLu = createCheck(fepiComposite, this.getPropertyDisplayName(prop), prop, "Y", "N");
        
        prop = node.get("fepiPool");
        fepiPool = (Text)createText(fepiComposite, this.getPropertyDisplayName(prop), prop);
        // Pool and target are capped at 8 characters; only the pool gets
        // HostCompliantNameVerifier.
        fepiPool.setTextLimit(8);
        ((GridData)fepiPool.getLayoutData()).widthHint = 100;
        fepiPool.addVerifyListener(new HostCompliantNameVerifier());
        
        prop = node.get("fepiTarget");
        fepiTarget = (Text)createText(fepiComposite, this.getPropertyDisplayName(prop), prop);
        fepiTarget.setTextLimit(8);
        ((GridData)fepiTarget.getLayoutData()).widthHint = 100;
        
        prop = node.get("fepiTimeout");
        fepiTimeout = (Text)createNumericText(fepiComposite, this.getPropertyDisplayName(prop), prop);
        
        prop = node.get("fepiLogoffType");
        fepiLogoffType = createCombo(fepiComposite, this.getPropertyDisplayName(prop), (EnumerationNodeProperty)prop);
        
        prop = node.get("fepiNonUniqueUser");
        fepiAllowNonUnique = createCheck(fepiComposite, this.getPropertyDisplayName(prop), prop, "Y", "N");
        
        // This key must match the flowType item data for this flow type.
        stackedComposites.put("F", fepiComposite);    
    }
    
    private void createWebServiceComposite() {
        // The program name is read once, when the group is built, so later edits to programName do
        // not change the defaults derived from it below.
        final String progName = node.get("navProgram").getValue();
        
        webServiceComposite = new Group(this, SWT.NONE);
        webServiceComposite.setText(CiaCommonPlugin.getResourceString("genWebGenProps"));
        //assign color properties
        webServiceComposite.setBackground(this.getBackground());
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        webServiceComposite.setLayout(gridLayout);
        GridData compositeData = new GridData(GridData.FILL_HORIZONTAL|GridData.BEGINNING);
        compositeData.horizontalSpan = 3;
        // Spans columns and gets a heightHint from enableWebServControls, which sets it to 0 to
        // collapse the group when hidden.
        webServiceComposite.setLayoutData(compositeData);
        
        NodeProperty prop = (NodeProperty) node.get("genFullHeaders");
        useFullHeaders = (Button)createCheck(webServiceComposite, getPropertyDisplayName(prop), prop, "Y", "N");
        
        prop = (NodeProperty) node.get("genEndptURI");
        endptURI = (Text)createText(webServiceComposite, getPropertyDisplayName(prop), prop);
        ((GridData)endptURI.getLayoutData()).widthHint = 400;
        endptURI.setTextLimit(255);
        // Fills the endpoint only when the stored value is empty; the default ends with the
        // program name in lowercase, e.g. "payroll" for "PAYROLL".
        setFieldDefault(endptURI, "genEndptURI", "http://server:8080/servicedir/" + progName.toLowerCase());
        
        localURI = new Label (webServiceComposite, SWT.NONE);
        localURI.setBackground(webServiceComposite.getBackground());
        localURI.setText(CiaCommonPlugin.getString("genLocalURI"));
        
        // Read-only display of the endpoint's path, updated by the modify listener below.
        final Label localURIValue = new Label (webServiceComposite, SWT.NONE);
        localURIValue.setBackground(webServiceComposite.getBackground());
        localURIValue.setLayoutData (new GridData(GridData.FILL_HORIZONTAL));
        
        URI uri;
        try {
            uri = new URI(node.get("genEndptURI").getValue());
            // getRawPath keeps percent-escapes as typed; if the stored endpoint does not parse,
            // the label is blank.
            localURIValue.setText(uri.getRawPath());
        }
        catch (URISyntaxException ex) {
            localURIValue.setText("");     
        }
        
        endptURI.addModifyListener(
        	new ModifyListener () {
        		public void modifyText(ModifyEvent e) {
        			URI uri;
        			try {
        				// Reads the node property rather than the widget text, so it sees the new
        				// value only once the binding from createText has stored it. If the value
        				// does not parse, genLocalURI and the label keep their previous values.
        				uri = new URI(node.get("genEndptURI").getValue());
        				node.get("genLocalURI").setValue(uri.getRawPath());
        				localURIValue.setText(uri.getRawPath());
        			}
        			catch (URISyntaxException ex) {
        							
        			}
        		}
        	}
        );
        
        endptURI.addVerifyListener(
        	new VerifyListener (){
        		public void verifyText (VerifyEvent e) {		
        			// Vetoes the whole inserted chunk if any character falls outside
        			// uriValidCharactersRegEx.
        			if (!e.text.matches(uriValidCharactersRegEx)) {
        				e.doit = false;
        			}
        		}
        	}
        );
        
        //GenWsbindFN
        prop = (NodeProperty) node.get("genWsbindFN");
        wsBindFN = (Text)createText(webServiceComposite, getPropertyDisplayName(prop), prop,"mappingGenWsbindFN");
        // The default binding file name is the program name in lowercase, and the same holds for
        // the WSDL file name below.
        setFieldDefault(wsBindFN, "genWsbindFN", progName.toLowerCase());
    
        wsBindFN.addVerifyListener(
        	new VerifyListener (){
        		public void verifyText (VerifyEvent e) {		
        			// Filename characters only; '/' is absent here, so no path can be typed into a
        			// file-name field.
        			if (!e.text.matches(unixFilenameCharactersRegEx)) {
        				e.doit = false;
        			}
        		}
        	}
        );
        
        //GenWsdlFN
        prop = (NodeProperty) node.get("genWsdlFN");
        wsdlFN = (Text)createText(webServiceComposite, getPropertyDisplayName(prop), prop,"mappingGenWsdlFN");
        setFieldDefault(wsdlFN, "genWsdlFN", progName.toLowerCase());
        
        wsdlFN.addVerifyListener(
        	new VerifyListener (){
        		public void verifyText (VerifyEvent e) {		
        			if (!e.text.matches(unixFilenameCharactersRegEx)) {
        				e.doit = false;
        			}
        		}
        	}
        );
        
        //GenWsdlHfsName
        prop = (NodeProperty) node.get("genWsdlHfsName");
        wsdlHfsName = (Text)createText(webServiceComposite, getPropertyDisplayName(prop), prop);
        ((GridData)wsdlHfsName.getLayoutData()).widthHint = 400;
        wsdlHfsName.setTextLimit(255);
        // Applied only when the property is still empty.
        setFieldDefault(wsdlHfsName, "genWsdlHfsName", "/usr/lpp/cicsts/servicedir/wsdl");
        
        wsdlHfsName.addVerifyListener(
        	new VerifyListener (){
        		public void verifyText (VerifyEvent e) {		
        			// Unlike the filename pattern, this one allows '/' so that a full directory
        			// path can be entered.
        			if (!e.text.matches(unixPathCharacterRegEx)) {
        				e.doit = false;
        			}
        		}
        	}
        );
    }
    
    /**
     * Replaces an empty property value with value, sets setUseDefault(false) to mark it as stored,
     * and mirrors it into the widget; a property that already has a value is left alone.
     */
    private void setFieldDefault(Text field, String key, String value) {
        NodeProperty property = node.get(key);
        if (property.getValue().length() == 0) {
        	property.setValue(value);
        	property.setUseDefault(false);
            field.setText(value);
        }
    }
    
    /**
     * For outer flows, selection index 2 shows the web-service group at its preferred height, and
     * any other index hides it with heightHint 0 so the grid reserves no space for it. For other
     * flows the drop-down is disabled and the group, which was never built, is left alone.
     */
    private void enableWebServControls(){
    	
    	if(((CiazNavigatorNode)node).isOuterFlow()) {
    		int selIndex = cicsWebServiceDropDown.getSelectionIndex();
    		
    		if (selIndex == 2) {
    			webServiceComposite.setVisible(true);
    			// As with the stacker, the computed height goes into heightHint before the
    			// relayout and pack.
    			int height = webServiceComposite.computeSize(-1, -1).y;
    			((GridData)webServiceComposite.getLayoutData()).heightHint = height;
    			stacker.getParent().layout();
    			container.pack(true);
    		}
    		else {
    			webServiceComposite.setVisible(false);
    			int height = 0;
    			((GridData)webServiceComposite.getLayoutData()).heightHint = height;
    			stacker.getParent().layout();
    			container.pack(true);
    		}
    	}
    	else {
    		cicsWebServiceDropDown.setEnabled(false);
    	}
        
    }
    
    /**
     * Falls back to the resource string keyed by the property's internal name when the node gives
     * a null or empty display name.
     */
    protected String getPropertyDisplayName(NodeProperty np){
        String name = np.getDisplayName();
        if( name == null || name.equals("")) {
           name = CiaCommonPlugin.getResourceString(np.getName());
        }   
        return name;
    }

}
