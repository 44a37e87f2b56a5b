/*
 * Builds and drives an Eclipse form page that shows an interface descriptor's port type and, for
 * each operation, its request, response and fault message data types, letting the user pick types
 * or elements and open their schema files. createComposite builds a scrolled widget tree once and
 * buildInterfaceContents fills it from the descriptor, while show rebuilds the contents from
 * scratch each time the page is shown again. Several maps tie each created widget back to its
 * descriptor or to its companion widgets, and every event handler goes through them, so they must
 * be cleared whenever the widgets they key are disposed. Each edit is written back through
 * updateInterfaceDescriptor and then announced to the action handler observer.
 */
package com.ibm.etools.mft.wizard.editor.internal.ui;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryReferencesHelper;
import com.ibm.etools.mft.wizard.editor.internal.Activator;
import com.ibm.etools.mft.wizard.editor.internal.Messages;
import com.ibm.etools.mft.wizard.editor.model.IInterfaceConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IPropertyEditorHelper;
import com.ibm.etools.mft.wizard.editor.model.ModelHelper;
import com.ibm.etools.msg.wsdl.ui.commom.QName;
import com.ibm.etools.msg.wsdl.ui.internal.commonselection.ArtifactElement;
import com.ibm.etools.msg.wsdl.ui.internal.commonselection.IndexSystemUtils;
import com.ibm.etools.msg.wsdl.ui.internal.commonselection.QNameComposite;
import com.ibm.etools.msg.wsdl.ui.internal.commonselection.SimpleDataTypeSelectionDialog;
import com.ibm.etools.msg.wsdl.ui.internal.constants.IEConstants;
import com.ibm.etools.patterns.utils.ui.FormToolkit;
import com.ibm.mb.connector.discovery.framework.resources.IDataTypeDescriptor;
import com.ibm.mb.connector.discovery.framework.resources.IEditableDataTypeDescriptor;
import com.ibm.mb.connector.discovery.framework.resources.IEditableInterfaceDescriptor;
import com.ibm.mb.connector.discovery.framework.resources.IEditableOperationDescriptor;
import com.ibm.mb.connector.discovery.framework.resources.IOperationDescriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.Section;

/**
 * WizardEditorInterfacePage is the page used to display and edit an IInterfaceConfigurationStep.
 *
 */

public class WizardEditorInterfacePage extends WizardEditorPage {
	
	public static final String copyright = "Licensed Materials - Property of Sample Vendor (C) Copyright Sample Vendor 2013, 2015 All Rights Reserved. " + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Sample Vendor."; //$NON-NLS-1$
	
	/**
	 * Interface being shown, read from the configuration step in createComposite and again in
	 * show; null means the step has no interface yet, and a not-ready label is shown instead of
	 * sections.
	 */
	private IEditableInterfaceDescriptor desc = null;

	/**
	 * Maps each editable operation name Text to its operation, so the one shared modify listener
	 * can find which operation to rename.
	 */
	private Map<Control,IOperationDescriptor> 	opWidgetMap 				= new HashMap<Control,IOperationDescriptor>();
	/**
	 * The request, response and fault maps hold only editable name hyperlinks, keyed to the first
	 * input, output or fault descriptor of their operation. processHyperLinkClick probes them in
	 * that order to learn which descriptor a click belongs to, and clearInputOutputs and
	 * updateHyperLinkDsiplayName cast every key to Hyperlink.
	 */
	private Map<Control,IDataTypeDescriptor> 	requestDataTypeWidgetMap 	= new HashMap<Control,IDataTypeDescriptor>();
	private Map<Control,IDataTypeDescriptor> 	responseDataTypeWidgetMap 	= new HashMap<Control,IDataTypeDescriptor>();
	private Map<Control,IDataTypeDescriptor> 	faultDataTypeWidgetMap 		= new HashMap<Control,IDataTypeDescriptor>();
	/**
	 * Keys every data type name control, whether label or hyperlink, to the element icon label
	 * beside it.
	 */
	private Map<Control,CLabel> 				controlImageLabelMap 		= new HashMap<Control,CLabel>();
	/**
	 * Maps each Open file hyperlink to the descriptor whose schema file it opens.
	 */
	private Map<Hyperlink,IDataTypeDescriptor>  controlLinkMap				= new HashMap<Hyperlink,IDataTypeDescriptor>();
	/**
	 * Maps a data type name control to its Open file hyperlink; updateFileLink chains this with
	 * controlLinkMap to get from a name hyperlink to the descriptor behind its link.
	 */
	private Map<Control,Control>				linksMap					= new HashMap<Control,Control>();	
	/**
	 * Top composite of each operation by name, used by showOperation; a later operation with the
	 * same name replaces the earlier entry.
	 */
	private Map<String, Composite> operationNameToCompositeMap = new HashMap<String, Composite>();		
	
	/**
	 * Icon paths looked up through the activator's image registry.
	 */
	private static final String REQUEST_RESP_ICON_PATH = "icons/obj16/oper_req_res.gif"; //$NON-NLS-1$
	private static final String REQUEST_ICON_PATH = "icons/obj16/req_operation.gif"; //$NON-NLS-1$
	private static final String IN_PARAM_ICON_PATH = "icons/obj16/inparam_obj.gif"; //$NON-NLS-1$
	private static final String OUT_PARAM_ICON_PATH  = "icons/obj16/outparam_obj.gif"; //$NON-NLS-1$
	private static final String FAULT_PARAM_ICON_PATH = "icons/obj16/faultparam_obj.gif"; //$NON-NLS-1$
	private static final String ELEMENT_ICON_PATH = "icons/obj16/element_obj.gif"; //$NON-NLS-1$
	/**
	 * Label pieces for type selections: request text is operation name + " [" + local name + "]",
	 * while response and fault append "Response [" or "Fault [" directly to the name, e.g.
	 * getQuote with QuoteType gives getQuote [QuoteType], getQuoteResponse [QuoteType] and
	 * getQuoteFault [QuoteType].
	 */
	private static final String OPEN_BRACKET = " ["; //$NON-NLS-1$
	private static final String CLOSE_BRACKET = "]"; //$NON-NLS-1$
	private static final String RESPONSE_OPEN_BRACKET = "Response ["; //$NON-NLS-1$
	private static final String FAULT_OPEN_BRACKET = "Fault ["; //$NON-NLS-1$
	/**
	 * Joined between a descriptor's path and file name when building a schema file path, e.g. path
	 * schemas, name Quote and extension xsd give schemas//Quote.xsd.
	 */
	private static final String FWD_SLASH = "//"; //$NON-NLS-1$
	private static final String DOT = "."; //$NON-NLS-1$
	private static final String XSD_EXT = "xsd";//$NON-NLS-1$
	/**
	 * Selection entries whose primary file name ends with this suffix are dropped when picking
	 * elements.
	 */
	private static final String INLINE_XSD_FILE_SUFFIX="InlineSchema.xsd"; //$NON-NLS-1$
	/**
	 * Values of the default message configuration: in type mode the selection dialog offers types,
	 * in element mode it offers elements.
	 */
	protected static final String TYPE_CONFIG_OPTION = "type"; //$NON-NLS-1$
	protected static final String ELEMENT_CONFIG_OPTION = "element"; //$NON-NLS-1$

	private ScrolledComposite scrolledComposite = null;
	private Composite scrolledCompositeContentCompositeWrapper = null;
	private Composite scrolledCompositeContentComposite = null;
	private WizardEditorPageStatusArea fStatusArea;
	
	/**
	 * Current default message configuration, compared with TYPE_CONFIG_OPTION in
	 * processHyperLinkClick; it is reloaded from the descriptor only when createPortTypeEditors
	 * builds the editable radio pair, and the radio listener updates it.
	 */
	private String defaultOption = TYPE_CONFIG_OPTION;
	
	/**
	 * Passes everything to the base page; no widgets exist until createComposite runs.
	 */
	public WizardEditorInterfacePage(String pageId, IPropertyEditorHelper propertyEditorHelper, IInterfaceConfigurationStep configurationStep, ActionHandlerObserver actionHandlerObserver){
    	super(pageId,propertyEditorHelper,configurationStep,actionHandlerObserver);
    }
    
	/*
	 * ---------------------------------------------------
	 * Create the data type descriptor selection composite
	 * ---------------------------------------------------
	 *
	 */
    @Override
    public void createComposite(Composite parent){    	    	
    	/* This is the outer composite handed to the super class through setComposite */
    	Composite outerComposite = getToolkit().createComposite(parent, SWT.FLAT);
    	// Zero margins and spacing so the scrolled area fills the outer composite edge to edge.
    	GridLayout layout = new GridLayout(1,false);
    	layout.marginTop = 0 ;
    	layout.marginBottom = 0 ;
    	layout.marginHeight = 0 ;
    	layout.marginWidth = 0 ;    	
    	layout.horizontalSpacing = 0 ;
    	layout.verticalSpacing = 0 ;
    	layout.marginLeft = 0 ;
    	layout.marginRight = 0 ;
    	outerComposite.setLayout(layout);   	
    	// The outer composite starts hidden and excluded, so it takes no space in the parent's
    	// grid until it is made visible and included.
    	GridData gd = new GridData(SWT.FILL, SWT.TOP, true, true);
    	gd.exclude = true;
    	outerComposite.setVisible(false);
    	outerComposite.setLayoutData(gd);    	     
    	/*
    	 * The scrolled composite wraps the tool bar, the status area and the page contents.
    	 */
    	scrolledComposite = getToolkit().createScrolledComposite(outerComposite, SWT.FLAT|SWT.V_SCROLL|SWT.H_SCROLL);    	            
        scrolledComposite.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));            
        // The wrapper stacks tool bar, status area and content composite in one column; it is the
        // scrolled content, so all three scroll together.
        scrolledCompositeContentCompositeWrapper = getToolkit().createComposite(scrolledComposite);  
        layout = new GridLayout(1,false);
        layout.marginHeight = 0 ;
        layout.marginWidth = 0 ;   
        layout.horizontalSpacing = 0 ;
        layout.verticalSpacing = 0 ;
        scrolledCompositeContentCompositeWrapper.setLayout(layout);
        scrolledCompositeContentCompositeWrapper.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
        createToolBar(scrolledCompositeContentCompositeWrapper);
        // Kept in a field because the default configuration radio listener writes a warning into
        // it and clears it.
        fStatusArea = createStatusArea(scrolledCompositeContentCompositeWrapper);

    	/*
    	 * This composite holds the interface and operations sections.
    	 */
    	scrolledCompositeContentComposite = getToolkit().createComposite(scrolledCompositeContentCompositeWrapper);
        // The content composite is the only part rebuilt on refresh: buildInterfaceContents
        // disposes its children and leaves the tool bar and status area in place.
        layout = new GridLayout(1,false);
        layout.marginTop = 5 ;
        layout.marginBottom = 5 ;
    	layout.marginHeight = 5 ;
    	layout.horizontalSpacing = 0 ;
    	layout.verticalSpacing = 10 ;
    	layout.marginLeft = 0 ;
    	layout.marginRight = 0 ;
        scrolledCompositeContentComposite.setLayout(layout);    
        scrolledCompositeContentComposite.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));                

    	/*
    	 * The scrolled composite scrolls the wrapper composite as a whole.
    	 */        
        scrolledComposite.setContent(scrolledCompositeContentCompositeWrapper);
        
        // The descriptor must be read before building contents, since buildInterfaceContents and
        // every editor it creates read desc.
        desc  = ((IInterfaceConfigurationStep) getConfigurationStep()).getInterfaceDescriptor();
        
        // false because the maps and the content composite are still empty, so nothing needs
        // clearing.
        buildInterfaceContents(false);
        
        /*
    	 * The minimum size of the scrolled composite is based on the size of all its contents.
         */
        Point size = scrolledCompositeContentCompositeWrapper.computeSize(SWT.DEFAULT, SWT.DEFAULT,true);
        scrolledComposite.setContent(scrolledCompositeContentCompositeWrapper);
        // Minimum size is taken only after the contents exist; the scrolled composite shows scroll
        // bars when its area is smaller than this, and the expand flags stretch the content to
        // fill a larger area.
        scrolledComposite.setMinHeight(size.y);
        scrolledComposite.setMinWidth(size.x);
        scrolledComposite.setExpandHorizontal(true);
        scrolledComposite.setExpandVertical(true);
    	// Handed over last, after the whole tree is built and sized.
    	setComposite(outerComposite);
    }
    
	/*
	 * -------------------------------------------------------
	 * Show the various interface element names and qualifiers
	 * -------------------------------------------------------
	 *
	 */
	private void buildInterfaceContents(boolean forceRefresh) {
		// On refresh the maps are cleared before the widgets are disposed, so no entry stays keyed
		// by a disposed control; otherwise handlers and updateHyperLinkDsiplayName would reach
		// dead widgets.
		if(forceRefresh){
			opWidgetMap.clear();
			requestDataTypeWidgetMap.clear();
			responseDataTypeWidgetMap.clear();
			faultDataTypeWidgetMap.clear();
			controlImageLabelMap.clear();
			controlLinkMap.clear();
			linksMap.clear();
			operationNameToCompositeMap.clear();
			Control[] children = scrolledCompositeContentComposite.getChildren();
			for (int i = 0; i < children.length; i++) {
				children[i].dispose();
			}
		}
		// The port type section appears only when there is a port type and the operations section
		// only when there is at least one operation, so either may be absent.
		if (desc != null) {
			if (desc.getPortType() != null) {		
				Section section = createInterfaceSection(scrolledCompositeContentComposite);
				section.setExpanded(true);
				Composite sectionClient = ((Composite)section.getClient());
				// The client takes the title border colour, which is what shows in the gaps
				// between the cells placed in it.
				sectionClient.setBackground(getPalette().getSectionTitleBorder());
				createPortTypeEditors(sectionClient);		
			}
			if (desc.getOperations() != null && desc.getOperations().length > 0) {				
				Section section = createOperationsSection(scrolledCompositeContentComposite);
				section.setExpanded(true);
				Composite sectionClient = ((Composite)section.getClient());
				sectionClient.setBackground(getPalette().getSectionTitleBorder());
				// The header must come first: the client is a two-column grid, so the header pair
				// fills the first row and each operation then adds its rows below.
				createOperationsHeader(sectionClient);
				createOperationsEditors(sectionClient);						
			}
		} else {
			// Shown in place of both sections when the step has no interface descriptor.
			getToolkit().createLabel(scrolledCompositeContentComposite, Messages.INTERFACE_NOT_READY_MSG);
		}		
	}
	
	/**
	 * Adds the column heading row to the two-column operations grid: a left cell fixed at a width
	 * hint of 200 labelled with the message type heading, and a right cell that grabs the rest of
	 * the width labelled with the data type heading. Both cells use the same nested composite with
	 * a gradient label, so the headings line up with the per-operation header and element cells
	 * created later, which use the same 200 width hint.
	 */
	private void createOperationsHeader(Composite parent) {
		FormToolkit ft = getToolkit();
		GridLayout gl = new GridLayout(1, false);
		gl.marginHeight = 2;
		gl.marginWidth = 2;
		gl.verticalSpacing = 2;
		gl.horizontalSpacing = 2;
		
		Composite headerComposite = ft.createComposite(parent, SWT.FLAT);
		headerComposite.setLayout(gl);
		headerComposite.setBackground(getPalette().getSectionTitleBorder());
		headerComposite.setForeground(getPalette().getSectionTitleForeground());
		// The toolkit installs GridData on the cell, which the following cast relies on to fix the
		// width hint at 200.
		ft.setColumnLayoutData(headerComposite, 0, false);
		
		((GridData) headerComposite.getLayoutData()).widthHint = 200;
		
		Composite nameHeader = ft.createComposite(headerComposite, SWT.FLAT);
		
		GridLayout glName = new GridLayout(1, false);
		glName.marginHeight = 5;
		glName.marginWidth = 5;
		
		nameHeader.setLayout(glName);
		ft.setColumnLayoutData(nameHeader, 0, false);
		
		((GridData) nameHeader.getLayoutData()).widthHint = 200;
		
		nameHeader.setBackground(getPalette().getSectionTitleGradientBackground());
		
		Label nameText = ft.createLabel(nameHeader, Messages.MESSAGE_TYPE_LBL);
		nameText.setBackground(getPalette().getSectionTitleGradientBackground());
		nameText.setForeground(getPalette().getSectionTitleForeground());
		GridData gdName = new GridData(GridData.FILL_BOTH);
		gdName.widthHint = 200;
		nameText.setLayoutData(gdName);		
		
		gl = new GridLayout(1, false);
		gl.marginHeight = 2;
		gl.marginWidth = 2;
		gl.verticalSpacing = 2;
		gl.horizontalSpacing = 2;
		
		// Second cell fills and grabs in both directions, taking the rest of the row.
		headerComposite = getToolkit().createComposite(parent, SWT.FLAT);
		headerComposite.setLayout(gl);
		headerComposite.setBackground(getPalette().getSectionTitleBorder());
		headerComposite.setForeground(getPalette().getSectionTitleForeground());
		headerComposite.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
		
		nameHeader = ft.createComposite(headerComposite, SWT.FLAT);
		
		glName = new GridLayout(1, false);
		glName.marginHeight = 5;
		glName.marginWidth = 5;
		
		nameHeader.setLayout(glName);
		nameHeader.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		nameHeader.setBackground(getPalette().getSectionTitleGradientBackground());
		
		nameText = ft.createLabel(nameHeader, Messages.DATA_TYPE_LBL);
		nameText.setBackground(getPalette().getSectionTitleGradientBackground());
		nameText.setForeground(getPalette().getSectionTitleForeground());
		nameText.setLayoutData(new GridData(GridData.FILL_BOTH));	
	}

	/**
	 * Scrolls so that the named operation's top composite sits at the top of the view; a null or
	 * unknown name, or a disposed scrolled composite, is ignored.
	 */
	public void showOperation(String operationName) {
		if (operationName != null) {
			Composite opTopComposite = operationNameToCompositeMap.get(operationName);
			if (opTopComposite != null && scrolledComposite != null && !scrolledComposite.isDisposed()) {
				/*
				 * Sum the y offsets of the operation composite and its parents up to
				 * the content wrapper so that the operation is scrolled to the top.
				 */
				int nOffset = 0;
				// Bounds are relative to each parent, so they are summed up the chain: an
				// operation at y 40 in the section client, the client at y 30 in its section, the
				// section at y 120 in the content composite and that at y 60 in the wrapper give
				// origin 250. The loop stops at the wrapper because it is the scrolled content
				// itself.
				Composite op = opTopComposite;
				while (op != null && !op.isDisposed() && op.getBounds() != null && op != scrolledCompositeContentCompositeWrapper) {
					nOffset += op.getBounds().y;
					op = op.getParent();
				}
				scrolledComposite.setOrigin(0, nOffset);
			}
		}
	}
	
	/**
	 * For each operation adds three cells to the two-column grid: a full-width row with the
	 * operation icon and name, a 200-wide header cell with Input, Output and Fault labels, and an
	 * elements cell with one row per message. Only the first input, output and fault descriptors
	 * are shown, and each operation needs at least one input element, which is read without a
	 * check. Editable parts become Text or Hyperlink widgets registered in the maps; read-only
	 * parts become plain labels.
	 */
	private void createOperationsEditors(Composite parent) {
		final FormToolkit ft = getToolkit();
		IOperationDescriptor[] ops = desc.getOperations();
		for (int k = 0; k < ops.length; k++){
			IOperationDescriptor op = ops[k];
			Composite operationTopContainer = ft.createComposite(parent, SWT.FLAT);
			GridLayout glLayout = new GridLayout(2,false);
			glLayout.marginLeft = 2;
			glLayout.marginRight = 2;
			glLayout.marginBottom = 2;
			glLayout.marginTop = 2;
			operationTopContainer.setLayout(glLayout);
			GridData gd = new GridData(SWT.FILL,SWT.FILL,true,true);
			// Spans both grid columns so the name row sits above the header and elements pair.
			gd.horizontalSpan = 2;
			operationTopContainer.setLayoutData(gd);
			operationNameToCompositeMap.put(op.getName(), operationTopContainer);
			CLabel requestIconLabel = new CLabel(operationTopContainer, SWT.FLAT);
			gd = new GridData();
			requestIconLabel.setLayoutData(gd);
			requestIconLabel.setBackground(parent.getShell().getDisplay().getSystemColor(SWT.COLOR_WHITE));
			
			// Request-response icon when the operation has output, request-only icon otherwise.
			if (op.getOutputElements() != null && op.getOutputElements().length > 0)
				requestIconLabel.setImage(Activator.getDefault().getImageFromRegistry(REQUEST_RESP_ICON_PATH));
			else
				requestIconLabel.setImage(Activator.getDefault().getImageFromRegistry(REQUEST_ICON_PATH));			
			
			Control operationName = null;
			// Editable operations get a Text whose listener renames the operation on every
			// keystroke; read-only ones get a label.
			if (((IEditableOperationDescriptor)op).isEditable()) {
				operationName = ft.createText(operationTopContainer, op.getName());
				opWidgetMap.put(operationName, op);
				((Text)operationName).addModifyListener(new ModifyListener(){
					// Finds the operation through opWidgetMap by event source, sets the new name,
					// pushes the descriptor to the step, notifies the observer, then rewrites the
					// type hyperlink labels, which embed the operation name.
					public void modifyText(ModifyEvent e) {
						((IEditableOperationDescriptor)opWidgetMap.get(e.getSource())).setName(((Text)e.getSource()).getText());
						((IInterfaceConfigurationStep) getConfigurationStep())
								.updateInterfaceDescriptor(desc);
						getActionHandlerObserver().update(null, desc);
						updateHyperLinkDsiplayName(((Text)e.getSource()).getText());
					}
				});
			}
			else {
				operationName = ft.createLabel(operationTopContainer, op.getName());
			}
			operationName.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
			
			glLayout = new GridLayout(1, false);
			glLayout.marginHeight = 2;
			glLayout.marginWidth = 2;
			glLayout.verticalSpacing = 2;
			glLayout.horizontalSpacing = 2;
			final Composite headerComposite = ft.createComposite(parent, SWT.FLAT);
			headerComposite.setLayout(glLayout); 
			headerComposite.setBackground(getPalette().getSectionTitleBorder());
			headerComposite.setForeground(getPalette().getSectionTitleForeground());
			ft.setColumnLayoutData(headerComposite, 0, false);
			
			((GridData) headerComposite.getLayoutData()).widthHint = 200;
			
			CLabel inputLabel = new CLabel(headerComposite, SWT.FLAT);
			inputLabel.setBackground(getPalette().getSectionTitleGradientBackground());
			inputLabel.setForeground(getPalette().getSectionTitleForeground());
			GridData gdName = new GridData(GridData.FILL_VERTICAL);
			gdName.grabExcessHorizontalSpace = false;
			gdName.widthHint = 200;
			inputLabel.setLayoutData(gdName);		
			inputLabel.setText(Messages.INPUT_LBL);
			inputLabel.setImage(Activator.getDefault().getImageFromRegistry(IN_PARAM_ICON_PATH));
			
			// Output and fault headings appear only when those arrays are non-empty, matching the
			// element rows built further down.
			if (op.getOutputElements() != null && op.getOutputElements().length > 0) {
				CLabel outputLabel = new CLabel(headerComposite, SWT.FLAT);
				outputLabel.setBackground(getPalette().getSectionTitleGradientBackground());
				outputLabel.setForeground(getPalette().getSectionTitleForeground());
				gdName = new GridData(GridData.FILL_VERTICAL);
				gdName.grabExcessHorizontalSpace = false;
				gdName.widthHint = 200;
				outputLabel.setLayoutData(gdName);	
				outputLabel.setText(Messages.OUTPUT_LBL);
				outputLabel.setImage(Activator.getDefault().getImageFromRegistry(OUT_PARAM_ICON_PATH));
			}
			
			if (op.getFaultElements() != null && op.getFaultElements().length > 0) {
				CLabel faultLabel = new CLabel(headerComposite, SWT.FLAT);
				faultLabel.setBackground(getPalette().getSectionTitleGradientBackground());
				faultLabel.setForeground(getPalette().getSectionTitleForeground());
				gdName = new GridData(GridData.FILL_VERTICAL);
				gdName.grabExcessHorizontalSpace = false;
				gdName.widthHint = 200;
				faultLabel.setLayoutData(gdName);		
				faultLabel.setText(Messages.FAULT_LBL);
				faultLabel.setImage(Activator.getDefault().getImageFromRegistry(FAULT_PARAM_ICON_PATH));
			}		
			
			glLayout = new GridLayout(1, false);
			glLayout.marginHeight = 2;
			glLayout.marginWidth = 2;
			glLayout.verticalSpacing = 2;
			glLayout.horizontalSpacing = 2;
			// Right-hand cell of the pair, holding one row each for request, response and fault.
			Composite elementsComposite = getToolkit().createComposite(parent, SWT.FLAT);
			elementsComposite.setBackground(getPalette().getSectionTitleBorder());
			elementsComposite.setLayout(glLayout); 
			elementsComposite.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
			
			/*
			 * Request elements.
			 */
			Composite requestOperationComposite = getToolkit().createComposite(elementsComposite, SWT.FLAT);
			// Three columns: element icon, name control, Open file link.
			glLayout = new GridLayout(3, false);
			glLayout.marginHeight = 2;
			glLayout.marginWidth = 2;
			glLayout.verticalSpacing = 2;
			glLayout.horizontalSpacing = 2;
			requestOperationComposite.setLayout(glLayout);	
			requestOperationComposite.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
			CLabel requestElementIcon = new CLabel(requestOperationComposite, SWT.FLAT);
			requestElementIcon.setBackground(requestOperationComposite.getBackground());
			requestElementIcon.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
			requestElementIcon.setImage(Activator.getDefault().getImageFromRegistry(ELEMENT_ICON_PATH));
			Control requestElementTypeName = null;
			String requestLocalName = op.getInputElements()[0].getLocalName();
			// An empty or missing local name shows the selection prompt; a type is shown with the
			// operation name and brackets, an element by its bare local name.
			if (requestLocalName == null || requestLocalName.length() == 0) {
				requestLocalName = Messages.SELECT_MESSAGE_PROMPT_LABEL;
			}
			else if (((IEditableDataTypeDescriptor)op.getInputElements()[0]).isType())
				requestLocalName = op.getName() + OPEN_BRACKET + requestLocalName + CLOSE_BRACKET;				
			
			// Non-editable descriptors get a plain label and no map entry, so only editable ones
			// can be clicked to choose a data type.
			if (!((IEditableDataTypeDescriptor)op.getInputElements()[0]).isEditable()) {
				requestElementTypeName = ft.createLabel(requestOperationComposite, requestLocalName);
			} else {
				requestElementTypeName = ft.createHyperlink(requestOperationComposite, requestLocalName, SWT.FLAT);
				requestDataTypeWidgetMap.put(requestElementTypeName, op.getInputElements()[0]);		
				((Hyperlink)requestElementTypeName).addHyperlinkListener(new IHyperlinkListener(){
					public void linkExited(HyperlinkEvent e) {}
					public void linkEntered(HyperlinkEvent e) {}
					public void linkActivated(HyperlinkEvent e) {
						processHyperLinkClick(e);
					}				
				});
			}
			// Registered for labels and hyperlinks alike, keyed by the name control.
			controlImageLabelMap.put(requestElementTypeName, requestElementIcon);	
			GridData gdElement = new GridData(GridData.FILL_BOTH);
			gdElement.grabExcessHorizontalSpace = true;
			requestElementTypeName.setLayoutData(gdElement);	

			Hyperlink openRequestDT = ft.createHyperlink(requestOperationComposite, Messages.OPEN_FILE_LINK_LBL, SWT.FLAT);
			GridData gdLink = new GridData(GridData.HORIZONTAL_ALIGN_END);
			gdLink.grabExcessHorizontalSpace = true;
			openRequestDT.setLayoutData(gdLink);	
			// Path relative to the input resource's project, e.g. schemas//Quote.xsd; the
			// resulting file decides whether the Open file link starts enabled.
			String requestFilePath = op.getInputElements()[0].getPath() + FWD_SLASH + op.getInputElements()[0].getName() + DOT + op.getInputElements()[0].getFileExtension(); 
			IFile requestFile = getPropertyEditorHelper().getController().getInputResource().getProject().getFile(requestFilePath);
			controlLinkMap.put(openRequestDT, op.getInputElements()[0]);
			linksMap.put(requestElementTypeName, openRequestDT);
			
			// For a read-only interface the link is always enabled; for an editable one it is
			// enabled only when the file exists in the project, so an unchosen data type starts
			// with a disabled link.
			if(!desc.isEditable()){
				openRequestDT.setEnabled(true);
			}
			else{
				if((requestFile!=null) && (requestFile.exists())){
					openRequestDT.setEnabled(true);
				}
				else{
					openRequestDT.setEnabled(false);
				}
			}

			openRequestDT.addHyperlinkListener(new IHyperlinkListener(){
				public void linkExited(HyperlinkEvent e) {}
				public void linkEntered(HyperlinkEvent e) {}
				public void linkActivated(HyperlinkEvent e) {
					processOpenDataTypeHyperLinkClick(e);
				}				
			});

			/*
			 * Response elements.
			 */
			if (op.getOutputElements() != null && op.getOutputElements().length > 0){
				// The response row mirrors the request row but uses the Response bracket and the
				// response map; it is built only for operations with output.
				Composite responseOperationComposite = getToolkit().createComposite(elementsComposite, SWT.FLAT);
				glLayout = new GridLayout(3, false);
				glLayout.marginHeight = 2;
				glLayout.marginWidth = 2;
				glLayout.verticalSpacing = 2;
				glLayout.horizontalSpacing = 2;
				responseOperationComposite.setLayout(glLayout);		
				responseOperationComposite.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
				CLabel responseElementIcon = new CLabel(responseOperationComposite, SWT.FLAT);
				responseElementIcon.setBackground(responseOperationComposite.getBackground());
				responseElementIcon.setLayoutData(new GridData());
				responseElementIcon.setImage(Activator.getDefault().getImageFromRegistry(ELEMENT_ICON_PATH));
				Control responseElementTypeName = null;
				String responseLocalName = op.getOutputElements()[0].getLocalName();
				if (responseLocalName == null || responseLocalName.length() == 0) {
					responseLocalName = Messages.SELECT_MESSAGE_PROMPT_LABEL;
				}
				else if (((IEditableDataTypeDescriptor)op.getOutputElements()[0]).isType())
					responseLocalName = op.getName() + RESPONSE_OPEN_BRACKET + responseLocalName + CLOSE_BRACKET;				
				
				if (!((IEditableDataTypeDescriptor)op.getOutputElements()[0]).isEditable()) {
					responseElementTypeName = ft.createLabel(responseOperationComposite, responseLocalName);
				} else {
					responseElementTypeName = ft.createHyperlink(responseOperationComposite, responseLocalName, SWT.FLAT);
					responseDataTypeWidgetMap.put(responseElementTypeName, op.getOutputElements()[0]);	
					((Hyperlink)responseElementTypeName).addHyperlinkListener(new IHyperlinkListener(){
						public void linkExited(HyperlinkEvent e) {}
						public void linkEntered(HyperlinkEvent e) {}
						public void linkActivated(HyperlinkEvent e) {
							processHyperLinkClick(e);
						}				
					});					
				}
				controlImageLabelMap.put(responseElementTypeName, responseElementIcon);	
				GridData gdResponseElement = new GridData(GridData.FILL_BOTH);
				gdResponseElement.grabExcessHorizontalSpace = true;
				responseElementTypeName.setLayoutData(gdResponseElement);	
				
				Hyperlink openResponseDT = ft.createHyperlink(responseOperationComposite, Messages.OPEN_FILE_LINK_LBL, SWT.FLAT);
				GridData responseGdLink = new GridData(GridData.HORIZONTAL_ALIGN_END);
				responseGdLink.grabExcessHorizontalSpace = true;
				openResponseDT.setLayoutData(responseGdLink);	
				
				String responseFilePath = op.getOutputElements()[0].getPath() + FWD_SLASH + op.getOutputElements()[0].getName() + DOT + op.getOutputElements()[0].getFileExtension(); 
				IFile responseFile = getPropertyEditorHelper().getController().getInputResource().getProject().getFile(responseFilePath);
				controlLinkMap.put(openResponseDT, op.getOutputElements()[0]);

				if(!desc.isEditable()){
					openResponseDT.setEnabled(true);
				}
				else{			
					if((responseFile!=null) && (responseFile.exists())){
							openResponseDT.setEnabled(true);
					}
					else{
						openResponseDT.setEnabled(false);
					}
				}
				linksMap.put(responseElementTypeName, openResponseDT);
				
				openResponseDT.addHyperlinkListener(new IHyperlinkListener(){
					public void linkExited(HyperlinkEvent e) {}
					public void linkEntered(HyperlinkEvent e) {}
					public void linkActivated(HyperlinkEvent e) {
						processOpenDataTypeHyperLinkClick(e);
					}				
				});
	
			}			
			
			/*
			 * Fault elements.
			 */
			if (op.getFaultElements() != null && op.getFaultElements().length > 0){
				// The fault row is built the same way from the first fault descriptor and the
				// fault map.
				Composite faultOperationComposite = getToolkit().createComposite(elementsComposite, SWT.FLAT);
				glLayout = new GridLayout(3, false);
				glLayout.marginHeight = 2;
				glLayout.marginWidth = 2;
				glLayout.verticalSpacing = 2;
				glLayout.horizontalSpacing = 2;
				faultOperationComposite.setLayout(glLayout);
				faultOperationComposite.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));

				CLabel faultElementIcon = new CLabel(faultOperationComposite, SWT.FLAT);
				faultElementIcon.setBackground(faultOperationComposite.getBackground());
				faultElementIcon.setLayoutData(new GridData());
				faultElementIcon.setImage(Activator.getDefault().getImageFromRegistry(ELEMENT_ICON_PATH));
				
				Control faultElementTypeName = null;

				String faultLocalName = op.getFaultElements()[0].getLocalName();
				if (faultLocalName == null || faultLocalName.length() == 0) {
					faultLocalName = Messages.SELECT_MESSAGE_PROMPT_LABEL;
				}
				else if (((IEditableDataTypeDescriptor)op.getFaultElements()[0]).isType())
					faultLocalName = op.getName() + FAULT_OPEN_BRACKET + faultLocalName + CLOSE_BRACKET;				
				
				if (!((IEditableDataTypeDescriptor)op.getFaultElements()[0]).isEditable()) {
					faultElementTypeName = ft.createLabel(faultOperationComposite, faultLocalName);
				} else {
					faultElementTypeName = ft.createHyperlink(faultOperationComposite, faultLocalName, SWT.FLAT);
					faultDataTypeWidgetMap.put(faultElementTypeName, op.getFaultElements()[0]);
					((Hyperlink)faultElementTypeName).addHyperlinkListener(new IHyperlinkListener(){
						public void linkExited(HyperlinkEvent e) {}
						public void linkEntered(HyperlinkEvent e) {}
						public void linkActivated(HyperlinkEvent e) {
							processHyperLinkClick(e);
						}				
					});
				}	
				controlImageLabelMap.put(faultElementTypeName, faultElementIcon);	
				GridData gdFaultElement = new GridData(GridData.FILL_BOTH);
				gdFaultElement.grabExcessHorizontalSpace = true;
				faultElementTypeName.setLayoutData(gdFaultElement);	

				Hyperlink openFaultDT = ft.createHyperlink(faultOperationComposite, Messages.OPEN_FILE_LINK_LBL, SWT.FLAT);
				GridData faultGdLink = new GridData(GridData.HORIZONTAL_ALIGN_END);
				faultGdLink.grabExcessHorizontalSpace = true;
				openFaultDT.setLayoutData(faultGdLink);		
				
				String faultFilePath = op.getFaultElements()[0].getPath() + FWD_SLASH + op.getFaultElements()[0].getName() + DOT + op.getFaultElements()[0].getFileExtension(); 
				IFile faultFile = getPropertyEditorHelper().getController().getInputResource().getProject().getFile(faultFilePath);
				controlLinkMap.put(openFaultDT, op.getFaultElements()[0]);
				
				if(!desc.isEditable()){
					openFaultDT.setEnabled(true);
				}
				else{			
					if((faultFile!=null) && (faultFile.exists())){
						openFaultDT.setEnabled(true);
					}
					else{
						openFaultDT.setEnabled(false);
					}
				}
				linksMap.put(faultElementTypeName, openFaultDT);
				
				openFaultDT.addHyperlinkListener(new IHyperlinkListener(){
					public void linkExited(HyperlinkEvent e) {}
					public void linkEntered(HyperlinkEvent e) {}
					public void linkActivated(HyperlinkEvent e) {
						processOpenDataTypeHyperLinkClick(e);
					}				
				});	
			}
		}
	}
	
	/**
	 * Rewrites type labels after an operation rename. It visits every editable name hyperlink in
	 * all three maps, across all operations, and changes only those whose text already holds the
	 * matching opening bracket and a closing bracket, which leaves the selection prompt alone. A
	 * type gets displayName plus bracket plus local name, anything else the bare local name; e.g.
	 * renaming to getPrice turns getQuoteResponse [QuoteType] into getPriceResponse [QuoteType].
	 */
	protected void updateHyperLinkDsiplayName(String displayName) {
		Hyperlink hyperlink; 
		Iterator<Control> iterator;
		
		iterator = requestDataTypeWidgetMap.keySet().iterator();
		while(iterator.hasNext()) {
			// The cast holds because only editable hyperlinks are put in these maps.
			hyperlink = (Hyperlink) iterator.next();
			if (hyperlink.getText().indexOf(OPEN_BRACKET) != -1 && hyperlink.getText().indexOf(CLOSE_BRACKET) != -1 ) { 
				IEditableDataTypeDescriptor dt = (IEditableDataTypeDescriptor) requestDataTypeWidgetMap.get(hyperlink);
				if (dt.isType()) {
					hyperlink.setText(displayName + OPEN_BRACKET + dt.getLocalName() + CLOSE_BRACKET);
				}else{
					hyperlink.setText(dt.getLocalName());
				}
			}
		}
		
		for(Control hyp : responseDataTypeWidgetMap.keySet()){
			hyperlink = (Hyperlink) hyp;
			if (hyperlink.getText().indexOf(RESPONSE_OPEN_BRACKET) != -1 && hyperlink.getText().indexOf(CLOSE_BRACKET) != -1 ) { 
				IEditableDataTypeDescriptor dt = (IEditableDataTypeDescriptor) responseDataTypeWidgetMap.get(hyperlink);
				if (dt.isType()) {
					hyperlink.setText(displayName + RESPONSE_OPEN_BRACKET + dt.getLocalName() + CLOSE_BRACKET);
				}else{
					hyperlink.setText(dt.getLocalName());
				}
			}
		}
		
		iterator = faultDataTypeWidgetMap.keySet().iterator();
		while(iterator.hasNext()) {
			hyperlink = (Hyperlink) iterator.next();
			if (hyperlink.getText().indexOf(FAULT_OPEN_BRACKET) != -1 && hyperlink.getText().indexOf(CLOSE_BRACKET) != -1 ) { 
				IEditableDataTypeDescriptor dt = (IEditableDataTypeDescriptor) faultDataTypeWidgetMap.get(hyperlink);
				if (dt.isType()) {
					hyperlink.setText(displayName + FAULT_OPEN_BRACKET + dt.getLocalName() + CLOSE_BRACKET);
				}else{
					hyperlink.setText(dt.getLocalName());
				}
			}
		}
	}
	
	/**
	 * Resets the chosen data type of every editable request, response and fault descriptor: text
	 * back to the prompt, local name, namespace, path and resource name emptied and data nulled.
	 * updateFileLink then runs on each, which in an editable interface disables the Open file link
	 * when no file is found and the descriptor's name and namespace are empty. Called when the
	 * default configuration is switched and the user confirms clearing.
	 */
	private void clearInputOutputs() {
		for (Control control: requestDataTypeWidgetMap.keySet()) {
			Hyperlink hyp = (Hyperlink) control;
			hyp.setText(Messages.SELECT_MESSAGE_PROMPT_LABEL);
			IEditableDataTypeDescriptor dd = (IEditableDataTypeDescriptor) requestDataTypeWidgetMap.get(hyp);
			dd.setLocalName(""); //$NON-NLS-1$
			dd.setNamespace(""); //$NON-NLS-1$
			dd.setData(null);
			dd.setPath(""); //$NON-NLS-1$
			dd.setResourceName(""); //$NON-NLS-1$
			hyp.layout(true);
			updateFileLink(hyp);
		}
		for (Control control: responseDataTypeWidgetMap.keySet()) {
			Hyperlink hyp = (Hyperlink) control;
			hyp.setText(Messages.SELECT_MESSAGE_PROMPT_LABEL);
			IEditableDataTypeDescriptor dd = (IEditableDataTypeDescriptor) responseDataTypeWidgetMap.get(hyp);
			dd.setLocalName(""); //$NON-NLS-1$
			dd.setNamespace(""); //$NON-NLS-1$
			dd.setData(null);
			dd.setPath(""); //$NON-NLS-1$
			dd.setResourceName(""); //$NON-NLS-1$
			hyp.layout(true);
			updateFileLink(hyp);
		}
		for (Control control: faultDataTypeWidgetMap.keySet()) {
			Hyperlink hyp = (Hyperlink) control;
			hyp.setText(Messages.SELECT_MESSAGE_PROMPT_LABEL);
			IEditableDataTypeDescriptor dd = (IEditableDataTypeDescriptor) faultDataTypeWidgetMap.get(hyp);
			dd.setLocalName(""); //$NON-NLS-1$
			dd.setNamespace(""); //$NON-NLS-1$
			dd.setData(null);
			dd.setPath(""); //$NON-NLS-1$
			dd.setResourceName(""); //$NON-NLS-1$
			hyp.layout(true);
			updateFileLink(hyp);
		}			
	}

	/**
	 * Lets the user pick the data type for a clicked name hyperlink and stores it in that
	 * hyperlink's descriptor. The dialog allows one selection and includes shared modules; in type
	 * mode it offers business objects and primitive types, in element mode business objects and
	 * named-type elements. A cancelled dialog changes nothing.
	 */
	private void processHyperLinkClick(HyperlinkEvent event) {
		QNameComposite composite = null;
		if (defaultOption.equals(TYPE_CONFIG_OPTION)) {
			composite = new QNameComposite(new QName[]{IEConstants.SELECTION_QNAME_BUSINESS_OBJECTS,IEConstants.SELECTION_QNAME_PRIMITIVE_TYPES});
		}
		else {
			composite = new QNameComposite(new QName[]{IEConstants.SELECTION_QNAME_BUSINESS_OBJECTS,IEConstants.SELECTION_QNAME_ELEMENTS_NAMED_TYPE});
		}
		SimpleDataTypeSelectionDialog dialog = new SimpleDataTypeSelectionDialog(Display.getCurrent().getActiveShell(),composite, getPropertyEditorHelper().getController().getInputResource());		
		dialog.setIncludeAllSharedArtifactModules(true);
	    dialog.setMultipleSelection (false);	    
		dialog.setSelectionElements();
		// Element mode drops entries whose primary file ends with the inline schema suffix and
		// puts the filtered list back into the dialog before it opens.
		if (!defaultOption.equals(TYPE_CONFIG_OPTION)) {
			List selectionElements = dialog.getSelectionElements();
			List removeElements = new ArrayList();
			for (int j = 0; j < selectionElements.size(); j++) {
				ArtifactElement element = (ArtifactElement)selectionElements.get(j);
				IFile file = element.getPrimaryFile();
				if (file != null && file.getName().endsWith(INLINE_XSD_FILE_SUFFIX)) {
					removeElements.add(element);
				}
			}
			selectionElements.removeAll(removeElements);
			dialog.setElements(selectionElements.toArray());
		}		
	    if (dialog.open() != Window.OK) return;
	    // Single selection, so only the first result is read.
	    ArtifactElement element = (ArtifactElement) dialog.getResult()[0];
		
		// The source is looked up in the request map, then the response map, then the fault map;
		// the map that holds it gives the descriptor to update.
		IEditableDataTypeDescriptor dt = (IEditableDataTypeDescriptor) requestDataTypeWidgetMap.get(event.getSource());
		boolean isResponse = false;
		if (dt == null) {
			dt = (IEditableDataTypeDescriptor) responseDataTypeWidgetMap.get(event.getSource());
			isResponse = true;
		}	
		if (dt == null) {
			dt = (IEditableDataTypeDescriptor) faultDataTypeWidgetMap.get(event.getSource());
		}	
		dt.setLocalName(element.getQName().getLocalName());
		dt.setNamespace(element.getQName().getNamespace());	
		dt.setElement(element.isElement());
		
		// For a source file /LibA/schemas/Quote.xsd the resource name is Quote; from within LibA
		// the path is schemas, from another project it is ../LibA/schemas, the leading .. marking
		// a workspace path, and the input project is given a reference to LibA.
		if (element.getSourceFile() != null) {
			dt.setResourceName(element.getSourceFile().getProjectRelativePath().removeFileExtension().lastSegment());
			if (element.getSourceFile().getProject().getName().equals(getPropertyEditorHelper().getController().getInputResource().getProject().getName())) {
				dt.setPath(element.getSourceFile().getProjectRelativePath().removeFileExtension().removeLastSegments(1).toString());	
			} else {
				dt.setPath("..".concat(element.getSourceFile().getFullPath().removeFileExtension().removeLastSegments(1).toString())); //$NON-NLS-1$
				updateProjectRefernce(element.getSourceFile().getProject(), getPropertyEditorHelper().getController().getInputResource());
			}
		}else {
			// With no source file, both resource name and path are nulled.
			dt.setResourceName(null);
			dt.setPath(null);
		}
		// The source file itself is kept as the descriptor's data.
		dt.setData(element.getSourceFile());
		
		// Element selections show the bare local name; type selections are wrapped in brackets
		// after the first operation's name.
		String lbl = dt.getLocalName();
		if (!dt.isElement()) {
			if (isResponse) {
				lbl = desc.getOperations()[0].getName() + RESPONSE_OPEN_BRACKET + lbl + CLOSE_BRACKET;
			}else {
				lbl = desc.getOperations()[0].getName() + OPEN_BRACKET + lbl + CLOSE_BRACKET;
			}
		}
		((Hyperlink)event.getSource()).setText(lbl);
		((Hyperlink)event.getSource()).getParent().layout(true);
		// Re-evaluates the Open file link for the new selection; the descriptor is then pushed to
		// the step and the observer notified.
		updateFileLink((Hyperlink)event.getSource());
		
		((IInterfaceConfigurationStep) getConfigurationStep()).updateInterfaceDescriptor(desc);
		getActionHandlerObserver().update(null, desc);
	}

	/**
	 * Gives the destination's project access to another project when the helper reports that the
	 * reference may be made; a selection from the same project does nothing.
	 */
	private void updateProjectRefernce(IProject iProjectToBeReferenced, IResource iDestinationResource) {
		if (!iProjectToBeReferenced.getName().equals(iDestinationResource.getProject().getName())) {
			if (ApplicationLibraryReferencesHelper.canMakeReference(iDestinationResource.getProject(), iProjectToBeReferenced, true))
			ApplicationLibraryReferencesHelper.makeProjectAccessible(iDestinationResource.getProject(), iProjectToBeReferenced);
		
		}			
		
	}


	
	/**
	 * Re-evaluates the Open file link paired with a name hyperlink, going hyperlink to link
	 * through linksMap and link to descriptor through controlLinkMap. A path starting with ..
	 * loses its first two characters and is resolved from the workspace root, e.g. ../LibA/schemas
	 * with name Quote gives /LibA/schemas//Quote.xsd; any other path is resolved inside the input
	 * project. Read-only interface: enabled. Editable: enabled if the file exists, disabled if
	 * name and namespace are both empty, otherwise left unchanged.
	 */
	private void updateFileLink(Hyperlink hyp) {	
		IFile file = null;
		Control ctrl = (Control) linksMap.get(hyp);
		IDataTypeDescriptor dd = controlLinkMap.get(ctrl);
		
		if(dd.getPath() != null && dd.getPath().startsWith("..")){
			String dataTypePath = dd.getPath().replaceFirst("..", "");
			String absolutePath = dataTypePath + FWD_SLASH + dd.getName() + DOT + dd.getFileExtension();
			file = getPropertyEditorHelper().getController().getInputResource().getProject().getWorkspace().getRoot().getFile(new Path(absolutePath)); 
		}else{
			String relativePath = dd.getPath() + FWD_SLASH + dd.getName() + DOT + dd.getFileExtension();
			file = getPropertyEditorHelper().getController().getInputResource().getProject().getFile(relativePath); 
		}
				
		if (!desc.isEditable()) {
			ctrl.setEnabled(true);
		}else{
			if((file != null) && (file.exists())){
				ctrl.setEnabled(true);
			}else if( ((dd.getName() == null) ||(dd.getName().length() == 0) ) 
					&& ( (dd.getNamespace() == null) || (dd.getNamespace().length() == 0) ) ){
				ctrl.setEnabled(false);				
			}					
		}

	}
	
	/**
	 * Opens the schema file behind an Open file link, resolving its path as updateFileLink does.
	 * Editable interface: opens only when the file exists. Read-only interface: an existing file
	 * opens at once when the editor is clean; when dirty the user is asked whether to save first
	 * and it opens either way. When the file is missing the user is asked whether to save and, on
	 * yes, it saves and tries to open, which still opens nothing if the file does not exist
	 * afterwards.
	 */
	private void processOpenDataTypeHyperLinkClick(HyperlinkEvent event) {

		IDataTypeDescriptor dd = (IDataTypeDescriptor) controlLinkMap.get(event.getSource());
		IFile file= null;
		
		if(dd.getPath().startsWith("..")){
			
			String dataTypePath = dd.getPath().replaceFirst("..", "");
			String absolutePath = dataTypePath + FWD_SLASH + dd.getName() + DOT + dd.getFileExtension();
			file = getPropertyEditorHelper().getController().getInputResource().getProject().getWorkspace().getRoot().getFile(new Path(absolutePath)); 
		}else{
			String relativePath = dd.getPath() + FWD_SLASH + dd.getName() + DOT + dd.getFileExtension();
			file = getPropertyEditorHelper().getController().getInputResource().getProject().getFile(relativePath); 
		}

		boolean isFilePresent = false;
		if((file!=null) && (file.exists())){
			isFilePresent = true;
		}
		
		boolean isDirty = false;
		
		// Dirty state is taken from the editor identified by this page's editor id.
		isDirty = WizardEditorUtils.isEditorDirty(getEditorId());
		boolean isEditable = desc.isEditable();
		
		if(isEditable && isFilePresent){
			openDataTypeInExternalEditor(file, dd);
		} else if(!isEditable && isFilePresent && !isDirty){
			openDataTypeInExternalEditor(file, dd);
		} else if(!isEditable && isFilePresent && isDirty){
			if(MessageDialog.openQuestion(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.INTERFACE_PAGE_OPEN_FILE_DIALOG_TITLE, Messages.INTERFACE_PAGE_OPEN_FILE_DIALOG_MESSAGE_DIRTY_EDITOR_SAVE)){
				WizardEditorUtils.saveEditor(getEditorId());
			}
			openDataTypeInExternalEditor(file, dd);
		} else if(!isEditable && !isFilePresent && isDirty){
			if(MessageDialog.openQuestion(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.INTERFACE_PAGE_OPEN_FILE_DIALOG_TITLE, Messages.INTERFACE_PAGE_OPEN_FILE_DIALOG_MESSAGE_FILE_DOES_NOT_EXIST_SAVE)){
				WizardEditorUtils.saveEditor(getEditorId());
				openDataTypeInExternalEditor(file, dd);
			}
		} else if(!isEditable && !isFilePresent && !isDirty){
			if(MessageDialog.openQuestion(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.INTERFACE_PAGE_OPEN_FILE_DIALOG_TITLE, Messages.INTERFACE_PAGE_OPEN_FILE_DIALOG_MESSAGE_FILE_DOES_NOT_EXIST_AND_EDITOR_NOT_DIRTY)){
				WizardEditorUtils.saveEditor(getEditorId());
				openDataTypeInExternalEditor(file, dd);
			}
		}

	}

	/**
	 * Opens an existing file through ModelHelper and, for an xsd extension in any letter case,
	 * focuses the schema editor on the global element or, if the descriptor is not an element, the
	 * global type named by its local name; other files are just opened.
	 */
	private void openDataTypeInExternalEditor(IFile file, IDataTypeDescriptor dd) {
		if (file != null && file.exists()) {
			IEditorPart editorPart = ModelHelper.getInstance().openFileInExternalEditor(file);
			if(dd != null){
				String fileExt = file.getFileExtension();
				if(XSD_EXT.equalsIgnoreCase(fileExt)){
					if(dd.isElement()){
						ModelHelper.getInstance().focusXSDEditorOnGlobalElement(editorPart, dd.getLocalName());
					}else if(dd.isType()){
						ModelHelper.getInstance().focusXSDEditorOnGlobalType(editorPart, dd.getLocalName());
					}						
				}				
			}
		}
	}
	
	/**
	 * Resets the icon beside a name control to the element icon; controls with no icon entry are
	 * ignored.
	 */
	private void updateImage(Hyperlink hyp, boolean isRequestElement) {
		CLabel imageLabel = (CLabel) controlImageLabelMap.get(hyp);
		if (imageLabel != null) {
			imageLabel.setImage(Activator.getDefault().getImageFromRegistry(ELEMENT_ICON_PATH));
		}
	}
	
    /**
     * Step description, or the default interface page text when the step has none.
     */
    protected String getDescription() {    	
        String desc = getConfigurationStep().getDescription();
        if (desc == null)
            desc = Messages.DEFAULT_INTERFACE_PAGE_DESCRIPTION;
        return desc;
    }
    
	/**
	 * The tool bar shows this page's description.
	 */
	protected void createToolBar(Composite parent) {
		super.createToolBar(parent,getDescription());
	}
    
    /*
     * Creates the section.
     */
    protected Section createInterfaceSection(Composite parent) {
    	String sectionDisplayName = Messages.INTERFACE_PORT_TYPE_SECTION_DISP_NAME_LBL;
    	String sectionDescription = Messages.INTERFACE_PORT_TYPE_SECTION_DESC_LBL;
    	
    	Section section =
			getToolkit().createSection(
				parent,
				Section.TWISTIE );

    	section.setDescription(sectionDescription);

		section.setText( sectionDisplayName );
		
		section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		section.setClient(createEditorCompositeInSection(section,SWT.FLAT));

		section.setExpanded(true);

    	return section;        
    }

    
    /*
     * Creates the section.
     */
    protected Section createOperationsSection(Composite parent) {
    	String sectionDisplayName = Messages.OPERATIONS_SECTION_DISP_NAME_LBL;
    	String sectionDescription = Messages.OPERATIONS_SECTION_DESC_LBL;
    	
    	Section section =
			getToolkit().createSection(
				parent,
				Section.TWISTIE );

    	section.setDescription(sectionDescription);

		section.setText( sectionDisplayName );
		
		section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		section.setClient(createEditorCompositeInSection(section,SWT.FLAT));

		section.setExpanded(true);

    	return section;        
    }
    
    /**
     * Two-column grid with 1-pixel spacing and margins; every cell added later is laid out against
     * this column count.
     */
    protected Composite createEditorCompositeInSection(Composite sectionParent, int style) {
    	
    	Composite composite = getToolkit().createComposite(sectionParent, style);

    	GridLayout layout = new GridLayout(2, false);
		layout.horizontalSpacing = 1 ;
		layout.verticalSpacing = 1 ;
		layout.marginHeight = 1 ;
		layout.marginWidth = 1 ;
		composite.setLayout(layout);
		
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
    	return composite;    	
    }

    
	/**
	 * Shows the port type as read-only rows in a nested two-column grid: a 200-wide header cell
	 * and a value cell for the local part, then the same for the namespace URI. When the interface
	 * is editable a third row holds two radio buttons for the default message configuration,
	 * preselected from the descriptor.
	 */
	protected void createPortTypeEditors(Composite parent) {
		FormToolkit ft = getToolkit();
		
		Composite prtTypeComposite = ft.createComposite(parent,SWT.FLAT);
		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.marginHeight = 1;
		gridLayout.marginWidth = 1;
		gridLayout.verticalSpacing = 2;
		gridLayout.horizontalSpacing = 2;
		prtTypeComposite.setLayout(gridLayout);
		prtTypeComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		prtTypeComposite.setBackground(getPalette().getSectionTitleBorder());
		
		Composite nameHeader = ft.createComposite(prtTypeComposite,SWT.FLAT);
		nameHeader.setLayout(new GridLayout(1, false));
		ft.setColumnLayoutData(nameHeader, 0, false);
		
		((GridData) nameHeader.getLayoutData()).widthHint = 200;
		nameHeader.setBackground(getPalette().getSectionTitleGradientBackground());
		Label nameText = ft.createLabel(nameHeader, Messages.NAME_LBL);
		nameText.setBackground(getPalette().getSectionTitleGradientBackground());
		nameText.setForeground(getPalette().getSectionTitleForeground());
		GridData gdName = new GridData(GridData.FILL_BOTH);
		gdName.widthHint = 200;
		nameText.setLayoutData(gdName);		
		
		Composite nameBox = getToolkit().createComposite(prtTypeComposite, SWT.FLAT);
		
		GridLayout gl = new GridLayout(1,false);
		gl.verticalSpacing = 0 ;
		gl.marginHeight = 0 ;
		gl.horizontalSpacing = 0 ;
		gl.marginWidth = 0 ;
		nameBox.setLayout(gl);    	
		nameBox.setLayoutData(new GridData(GridData.FILL_BOTH));	
		
		// The port type is non-null here because buildInterfaceContents checks it before calling.
		Label name = ft.createLabel(nameBox, desc.getPortType().getLocalPart());
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalIndent = 5;
		gd.verticalIndent = 5;
		name.setLayoutData(gd);
	
		Composite namespaceHeader = ft.createComposite(prtTypeComposite,SWT.FLAT);
		namespaceHeader.setLayout(new GridLayout(1, false));
		ft.setColumnLayoutData(namespaceHeader, 0, false);
		
		((GridData) namespaceHeader.getLayoutData()).widthHint = 200;
		namespaceHeader.setBackground(getPalette().getSectionTitleGradientBackground());
		Label namespaceText = ft.createLabel(namespaceHeader, Messages.NAMESPACE_LBL);
		namespaceText.setBackground(getPalette().getSectionTitleGradientBackground());
		namespaceText.setForeground(getPalette().getSectionTitleForeground());
		GridData headerGd = new GridData(GridData.FILL_BOTH);
		headerGd.widthHint = 200;
		namespaceText.setLayoutData(headerGd);		
		
		Composite namespaceBox = getToolkit().createComposite(prtTypeComposite, SWT.FLAT);
		
		gl = new GridLayout(1,false);
		gl.verticalSpacing = 0 ;
		gl.marginHeight = 0 ;
		gl.horizontalSpacing = 0 ;
		gl.marginWidth = 0 ;
		namespaceBox.setLayout(gl);    	
		namespaceBox.setLayoutData(new GridData(GridData.FILL_BOTH));	
		
		Label namespace = ft.createLabel(namespaceBox, desc.getPortType().getNamespaceURI());
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalIndent = 5;
		gd.verticalIndent = 5;
		namespace.setLayoutData(gd);
		
		if(desc.isEditable()){
			Composite defaultConfigHeader = ft.createComposite(prtTypeComposite,SWT.FLAT);
			defaultConfigHeader.setLayout(new GridLayout(2, false));
			ft.setColumnLayoutData(defaultConfigHeader, 0, false);
			
			((GridData) defaultConfigHeader.getLayoutData()).widthHint = 200;
			defaultConfigHeader.setBackground(getPalette().getSectionTitleGradientBackground());
			Label defaultConfigText = ft.createLabel(defaultConfigHeader, Messages.DEFAULT_MSG_CONFIG_LBL);
			defaultConfigText.setBackground(getPalette().getSectionTitleGradientBackground());
			defaultConfigText.setForeground(getPalette().getSectionTitleForeground());
			gdName = new GridData(GridData.FILL_BOTH);
			gdName.widthHint = 200;
			defaultConfigText.setLayoutData(gdName);		
			
			Composite defaultConfigComp = getToolkit().createComposite(prtTypeComposite, SWT.FLAT);
			
			gl = new GridLayout(2,true);
			gl.marginWidth = 10;
			gl.marginHeight = 0 ;
			defaultConfigComp.setLayout(gl);    	
			defaultConfigComp.setLayoutData(new GridData(GridData.FILL_BOTH));
			// defaultOption follows the descriptor from here on; any value other than the type
			// option selects the element button.
			defaultOption = desc.getDefaultMessageConfiguration();
			final Button typeRadioButton = ft.createButton(defaultConfigComp, Messages.DEFAULT_MSG_CONFIG_TYPES_LBL, SWT.RADIO);
			typeRadioButton.setToolTipText(Messages.DEFAULT_MSG_CONFIG_TYPES_DESC);			
			final Button elementRadioButton = ft.createButton(defaultConfigComp, Messages.DEFAULT_MSG_CONFIG_ELEMENTS_LBL, SWT.RADIO);
			elementRadioButton.setToolTipText(Messages.DEFAULT_MSG_CONFIG_ELEMENTS_DESC);	
			
			gd = new GridData(GridData.FILL_BOTH);
			typeRadioButton.setLayoutData(gd);	
			elementRadioButton.setLayoutData(gd);
			
			if (defaultOption.equals(TYPE_CONFIG_OPTION))
				typeRadioButton.setSelection(true);
			else
				elementRadioButton.setSelection(true);
			
			
			// Only the type button has a listener. SWT sends a selection event to a radio button
			// both when it is selected and when it loses selection, so the true branch handles a
			// switch to types and the false branch a switch to elements.
			typeRadioButton.addSelectionListener(new SelectionListener(){
				public void widgetSelected(SelectionEvent e) {
					if (((Button)e.getSource()).getSelection()) {
						// Switching to types: if the first operation's first input already holds a
						// named element, the user must confirm clearing all choices; cancelling
						// restores the buttons and returns before anything is stored.
						if (desc.getOperations() != null && desc.getOperations()[0] != null && 
								desc.getOperations()[0].getInputElements() != null &&
								desc.getOperations()[0].getInputElements()[0] != null) {
							IEditableDataTypeDescriptor inputDescriptor = (IEditableDataTypeDescriptor)desc.getOperations()[0].getInputElements()[0];
							if (inputDescriptor.getLocalName() != null && inputDescriptor.getLocalName().length() > 0 && inputDescriptor.isElement()) {
								if (MessageDialog.openConfirm(Display.getDefault().getActiveShell(), 
										Messages.REMOVE_MESSAGE_ELEMENT_TITLE, Messages.REMOVE_MESSAGE_ELEMENT_MSG)) {
									clearInputOutputs();
								}
								else {
									typeRadioButton.setSelection(false);
									elementRadioButton.setSelection(true);
									return;	
								}
							}
						}
						// Stored on the descriptor and in defaultOption so later selection dialogs
						// offer types; any warning shown for element mode is cleared.
						desc.setDefaultMessageConfiguration(TYPE_CONFIG_OPTION);
						defaultOption = TYPE_CONFIG_OPTION;
						fStatusArea.clear();
					}
					else {
						// Switching to elements warns, without blocking, when the workspace index
						// holds no elements; a type already chosen on the first input needs the
						// same confirmation before it is cleared.
						if (!elementsAvailabile())
							fStatusArea.showStatus(Messages.NO_ELEMENTS_XSD_AVAILABLE, IMessageProvider.WARNING, false);
						if (desc.getOperations() != null && desc.getOperations()[0] != null && 
								desc.getOperations()[0].getInputElements() != null &&
								desc.getOperations()[0].getInputElements()[0] != null) {
							IEditableDataTypeDescriptor inputDescriptor = (IEditableDataTypeDescriptor)desc.getOperations()[0].getInputElements()[0];
							if (inputDescriptor.getLocalName() != null && inputDescriptor.getLocalName().length() > 0 && inputDescriptor.isType()) {
								if (MessageDialog.openConfirm(Display.getDefault().getActiveShell(),
										Messages.REMOVE_MESSAGE_TYPE_TITLE, Messages.REMOVE_MESSAGE_TYPE_MSG)) {
									clearInputOutputs();
								}
								else {
									typeRadioButton.setSelection(true);
									elementRadioButton.setSelection(false);
									return;
								}
							}
						}
						desc.setDefaultMessageConfiguration(ELEMENT_CONFIG_OPTION);
						defaultOption = ELEMENT_CONFIG_OPTION;
					}
					((IInterfaceConfigurationStep) getConfigurationStep())
							.updateInterfaceDescriptor(desc);
					// Both confirmed branches fall through to push the descriptor to the step and
					// notify the observer.
					getActionHandlerObserver().update(null, desc);	
				}

				public void widgetDefaultSelected(SelectionEvent e) {					
				}
			});
		}		
	}
	

    /**
     * Queries the workspace index for business objects and named-type elements visible from the
     * input project and returns true at the first entry that is an element; a null result or no
     * elements gives false.
     */
    private boolean elementsAvailabile() {
    	ArtifactElement[] elements;
    	
    	elements = IndexSystemUtils.getWorkspaceElements(new QNameComposite(new QName[] {IEConstants.SELECTION_QNAME_BUSINESS_OBJECTS,IEConstants.SELECTION_QNAME_ELEMENTS_NAMED_TYPE}),getPropertyEditorHelper().getController().getInputResource().getProject(),true);
    	if (elements == null) return false;
		for (int i = 0; i < elements.length; i++) {
			if (((ArtifactElement)elements[i]).isElement()) {
				return true;
			}
		}
		return false;
    }
    
    
	/**
	 * Reloads the descriptor from the step so a changed descriptor is shown, and rebuilds the
	 * contents only once createComposite has made the content composite. Only the minimum height
	 * is recomputed; the minimum width keeps the value set in createComposite.
	 */
	@Override
	public void show(){
		desc  = ((IInterfaceConfigurationStep) getConfigurationStep()).getInterfaceDescriptor();
		if(scrolledCompositeContentComposite!=null && !scrolledCompositeContentComposite.isDisposed())	buildInterfaceContents(true);
		super.show();
		if(scrolledCompositeContentCompositeWrapper!=null && !scrolledCompositeContentCompositeWrapper.isDisposed()){
			if (scrolledComposite != null && !scrolledComposite.isDisposed()) {
				Point size = scrolledCompositeContentCompositeWrapper.computeSize(SWT.DEFAULT,SWT.DEFAULT,true);
				scrolledComposite.setMinHeight(size.y);
			}
		}
	}
	
	/**
	 * Empties the widget maps so they hold no references to the page's controls; this method
	 * disposes no widgets itself.
	 */
	@Override
	public void dispose() {
		if(opWidgetMap != null)
			opWidgetMap.clear();
		if(requestDataTypeWidgetMap != null)
			requestDataTypeWidgetMap.clear();
		if(responseDataTypeWidgetMap != null)
			responseDataTypeWidgetMap.clear();
		if(faultDataTypeWidgetMap != null)
			faultDataTypeWidgetMap.clear();
		if(controlImageLabelMap != null)
			controlImageLabelMap.clear(); 
		if(controlLinkMap != null)
			controlLinkMap.clear();
		if(linksMap != null)
			linksMap.clear();
		if(operationNameToCompositeMap != null)
			operationNameToCompositeMap.clear();
	}
}
