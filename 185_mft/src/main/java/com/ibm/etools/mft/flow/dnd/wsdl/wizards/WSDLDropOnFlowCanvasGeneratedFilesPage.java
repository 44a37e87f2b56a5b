package com.ibm.etools.mft.flow.dnd.wsdl.wizards;

import com.ibm.etools.mft.flow.dnd.wsdl.WsdlDragAndDropOntoMessageFlowPluginMessages;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLDropOnFlowCanvasUserData;
import com.ibm.etools.mft.navigator.UIMnemonics;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.wsdl.helpers.WSDLBindingsHelper;

import java.util.HashSet;

import org.eclipse.core.internal.resources.Resource;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.wsdl.Binding;

/**
 * A page in the WSDLDropOnFlowCanvasWizard.
 */
@SuppressWarnings("unused") 
public class WSDLDropOnFlowCanvasGeneratedFilesPage extends WizardPage
implements  SelectionListener, FocusListener, ModifyListener {

  private final static String SLASH = "/"; //$NON-NLS-1$
  /**
   * The copyright statement
   */
  public static final String copyright = "Licensed Material - Property of Example Vendor. (c)Copyright Example Vendor - All Rights Reserved."; //$NON-NLS-1$
  private Label subflowProjectName;
  private Label subflowFileName;
  private Button subflowOverride;
  private Text subflowProject;
  private Text subflowFile;
  private boolean modifyInternal = false;
  private Text fExplanationText1;
  private Label detailedExplanation;
  private Text httpExplanation;

  private Button fSOAPNodeSelectionRadioButton = null;
  private Button fHTTPNodeSelectionRadioButton = null;

  private IPath pathToGenFolder = null;

  public WSDLDropOnFlowCanvasGeneratedFilesPage(String pageName, String title, ImageDescriptor titleImage) {
    super(pageName, title, titleImage);
  }

  /**
   * We control page 2
   */
  @Override
  public void createControl( Composite parent) {

    // Builds the subflow group, then the SOAP/HTTP group, then the explanation; the explanation
    // widgets must exist before updateFileTableAndExplanationText, which sets their text and
    // visibility.
    Composite composite = null;

    composite = new Composite(parent, SWT.NONE);
    GridLayout gl = new GridLayout();
    gl.marginWidth = 0;
    gl.marginHeight = 0;
    gl.marginTop = 20;
    composite.setLayout(gl);

    composite.setLayoutData(new GridData(GridData.FILL_BOTH));

    createGroupForSubflow(composite);

    {
      createFillerSpace(composite); // Start the fill-ins with a bit of blank space

      // Add the controls, on the page, to select whether the user wants SOAP or HTTP
      // nodes to be generated.
      createGroupWithRadioButtons(composite);

      createFillerSpace(composite);
      {
        detailedExplanation = new Label(composite, SWT.NONE);
        detailedExplanation.setText(NLS
          .bind(WsdlDragAndDropOntoMessageFlowPluginMessages.GeneratedFiles_OverwriteFiles_DetailedExplanationLabel, null));
        GridData gdE = new GridData(GridData.FILL_HORIZONTAL);
        detailedExplanation.setLayoutData(gdE);
      }

      fExplanationText1 = new Text(composite, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER | SWT.READ_ONLY);
      fExplanationText1.setBackground(ColorConstants.listBackground);
      fExplanationText1.setForeground(ColorConstants.listForeground);

      GridData gd = new GridData(GridData.FILL_BOTH);
      gd.widthHint = 500;
      fExplanationText1.setLayoutData(gd);
      fExplanationText1.setEnabled(true);

      // Fill in the file fields and the explanation text now that the controls exist.
      updateFileTableAndExplanationText();

      composite.pack();
      setControl(composite);
      UIMnemonics.setWizardPageMnemonics(composite, true);
      // Page completion depends on the generated file name and the overwrite checkbox, so it is
      // evaluated once here after all controls exist.
      setPageComplete(validatePage()); // Force the validataion engine to perform eval. on page.
    }
  }

  // Add some blank space (allowing for dynamic sizing)
  private void createFillerSpace(Composite composite)
  {
    Label fillerForSpaceLabel = new Label(composite, SWT.NONE);
    fillerForSpaceLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

  }
  private void createGroupWithRadioButtons(Composite composite) {

    Font font = composite.getFont();

    Group group = new Group(composite, SWT.NONE);
    GridData gd = new GridData(GridData.FILL_BOTH);
    gd.horizontalSpan = 2;
    GridLayout gl = new GridLayout();
    gl.numColumns = 2;
    group.setLayout(gl);
    group.setLayoutData(gd);
    group.setFont(font);
    group.setText(WsdlDragAndDropOntoMessageFlowPluginMessages.SOAPGroup);

    {
      fSOAPNodeSelectionRadioButton = new Button(group, SWT.RADIO);
      fSOAPNodeSelectionRadioButton.setText(NLS
        .bind(WsdlDragAndDropOntoMessageFlowPluginMessages.SOAPNodes, null));
      fSOAPNodeSelectionRadioButton.addSelectionListener(this);
      GridData gdE = new GridData(GridData.FILL_HORIZONTAL);
      gdE.horizontalSpan = 2;
      fSOAPNodeSelectionRadioButton.setLayoutData(gdE);
    }

    {
      fHTTPNodeSelectionRadioButton = new Button(group, SWT.RADIO);
      fHTTPNodeSelectionRadioButton.setText(NLS
        .bind(WsdlDragAndDropOntoMessageFlowPluginMessages.HTTPNodes, null));
      fHTTPNodeSelectionRadioButton.addSelectionListener(this);
      GridData gdE = new GridData(GridData.FILL_HORIZONTAL);
      gdE.horizontalSpan = 2;
      fHTTPNodeSelectionRadioButton.setLayoutData(gdE);
    }

    // Logic for radio buttons: a) If NOT in Message Set: default to HTTP nodes.
    // b) If imported WSDL but Message set does NOT support SOAP: only one choice: HTTP.
    // c) If imported WSDL AND Message Set has SOAP support --> SOAP nodes are selected.
    boolean inMessageSet = getMyWizard().getData().isInMessageSet();
    boolean importedWSDL = getMyWizard().getData().isImportedWsdl();
    boolean messageSetSupportsSOAP = getMyWizard().getData().getMessageSetSupportsSoap();
    boolean messageSetSupportsXMLNSCMRMxorXMLNSdomain = getMyWizard().getData().getMessageSetSupportsXMLNSCMRMorXMLNSdomain();
    boolean generateNotSOAP = true;

    // Only a message-set project can offer SOAP; outside one the flag below stays true, so SOAP is
    // disabled and HTTP is forced.
    if( inMessageSet)
    {
      if( importedWSDL && messageSetSupportsSOAP)
      {
        generateNotSOAP = false;
        fSOAPNodeSelectionRadioButton.setSelection( true);
        getMyWizard().getData().setGenerateSoapNodes(true);
      }

      // This can leave both buttons disabled when the set supports neither SOAP-for-imported-WSDL
      // nor an XML or MRM domain; the page still starts with HTTP selected.
      if( !messageSetSupportsXMLNSCMRMxorXMLNSdomain)
      {
        fHTTPNodeSelectionRadioButton.setEnabled(false);
      }
    }

    // Runs whenever the SOAP branch above did not, so exactly one radio button starts selected and
    // the user data's SOAP flag always matches it.
    if( generateNotSOAP)
    {
      // SOAP is not possible, so HTTP is the only choice
      fSOAPNodeSelectionRadioButton.setEnabled(false);
      fHTTPNodeSelectionRadioButton.setSelection(true);
      getMyWizard().getData().setGenerateSoapNodes(false);
    }

    { // Explanation for the HTTP choice, shown and hidden depending on the radio button actions.
      httpExplanation = new Text(group, SWT.MULTI | SWT.WRAP | SWT.BORDER | SWT.READ_ONLY);
      httpExplanation.setBackground(ColorConstants.listBackground);
      httpExplanation.setForeground(ColorConstants.listForeground);

      GridData gd1 = new GridData(GridData.FILL_BOTH);
      gd1.horizontalSpan = 2;
      gd1.widthHint = 500;
      httpExplanation.setLayoutData(gd1);

      httpExplanation.setText(NLS
        .bind(WsdlDragAndDropOntoMessageFlowPluginMessages.HTTPExplanation, null));

      // Only visible when HTTP nodes are to be generated.
      httpExplanation.setVisible( generateNotSOAP);
    }

  }


  /**
   * Create the group for choosing the target flow
   * @param parent The composite parent for this page
   */
  private void createGroupForSubflow(Composite parent) {

    Font font = parent.getFont();

    Group group = new Group(parent, SWT.NONE);
    GridData gd = new GridData(GridData.FILL_BOTH);
    gd.horizontalSpan = 2;
    GridLayout gl = new GridLayout();
    gl.numColumns = 2;
    group.setLayout(gl);
    group.setLayoutData(gd);
    group.setFont(font);
    group.setText(WsdlDragAndDropOntoMessageFlowPluginMessages.Page2_title);

    {
      final Composite aComposite = getNewComposite(group);

      subflowProjectName = new Label(aComposite, SWT.NONE);
      subflowProjectName.setText(WsdlDragAndDropOntoMessageFlowPluginMessages.GeneratedFiles_OverwriteFiles_FileLocation+":"); //$NON-NLS-1$
      GridData gd3 = new GridData(GridData.BEGINNING);
      gd3.horizontalSpan = 1;
      subflowProjectName.setLayoutData(gd3);

      subflowProject = new Text(aComposite, SWT.BORDER | SWT.READ_ONLY);
      GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
      gd1.horizontalSpan = 1;
      gd1.widthHint = 200;
      subflowProject.setLayoutData(gd1);

      subflowFileName = new Label(aComposite, SWT.NONE);
      subflowFileName.setText(WsdlDragAndDropOntoMessageFlowPluginMessages.GeneratedFiles_OverwriteFiles_Filename+":"); //$NON-NLS-1$
      GridData gd4 = new GridData(GridData.BEGINNING);
      gd4.horizontalSpan = 1;
      subflowFileName.setLayoutData(gd4);

      subflowFile = new Text(aComposite, SWT.BORDER);
      subflowFile.addModifyListener(this);
      GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
      gd2.horizontalSpan = 1;
      gd2.widthHint = 200;
      subflowFile.setLayoutData(gd2);
      subflowFile.addFocusListener(this);

      subflowOverride = new Button(aComposite, SWT.CHECK);
      subflowOverride.setText(WsdlDragAndDropOntoMessageFlowPluginMessages.GeneratedFiles_OverwriteFiles_CheckboxOverwrite);
      subflowOverride.addSelectionListener(this);
      GridData gd7 = new GridData(GridData.FILL_HORIZONTAL);
      gd7.horizontalSpan = 2;
      subflowOverride.setLayoutData(gd7);
    }

  }

  private Composite getNewComposite( Group group) {
    Composite composite = new Composite(group, SWT.NONE);
    GridLayout gl = new GridLayout();
    gl.numColumns = 2;
    gl.marginWidth = 0;
    gl.marginHeight = 4;
    composite.setLayout(gl);
    GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
    gd1.horizontalSpan = 2;
    gd1.widthHint = 400;
    composite.setLayoutData(gd1);
    return composite;
  }



  private WSDLDropOnFlowCanvasWizard getMyWizard() {
    return (WSDLDropOnFlowCanvasWizard) getWizard();
  }

  private Color getColorWhite() {
    return getMyWizard().getColorWhite();
  }

  
  /**
   * Validate the choices made on this page
   * @return true if successful
   */
  public boolean validatePage() {
    
    // Both messages are cleared first so a problem already resolved does not stay on screen; each
    // failing check below sets exactly one message.
    setMessage(null);
    setErrorMessage(null);
    
    String message = null;
    HashSet<IFile> filesToCreate = new HashSet<IFile>();

    IFile subflowFile = getMyWizard().getData().getFileToGenerate();

    if( subflowFile != null) {
      // We have a file to create with a given name, check it out.
      
      // Don't allow creation of messageflow if file name has invalid characters
      String myFilename = subflowFile.getName();
      String invalidNameMessage = NavigatorFlowUtils.validateMessageFlowName(myFilename);
      if (invalidNameMessage != null) {
          setErrorMessage(invalidNameMessage);
          return false;
      }
      // Invalid file name check
      IStatus status = getMyWizard().getWorkspace().validateName(myFilename, IResource.FILE);
      if (!status.isOK()) {
          setErrorMessage(status.getMessage());
          return false;
      }
      
      // A new file passes at once; an existing file passes only when the overwrite box is ticked,
      // otherwise a warning (not an error) is shown and the page stays incomplete.
      if( !subflowFile.exists()) {
        filesToCreate.add( subflowFile);
        // It's a new file - nothing more to check on
      } else {
        // The user has not indicated they are happy with overwriting stuff
        if( !subflowOverride.getSelection()) {
            message = WsdlDragAndDropOntoMessageFlowPluginMessages.GeneratedFiles_OverwriteFiles_ExistingFiles;
          setMessage(message, IMessageProvider.WARNING);
          return false;
        }
      }
    }
    else {
      return false; // no file keeps everything off
    }
    return true; // good to go
  }

  
  private void updateFileTableAndExplanationText() {


    updateSubflowTextFileField();
    updateDetailedExplanationWithWarnings();
  }


  /**
   * Update the subflowFile field with the name of the target flow.
   */
  private void updateSubflowTextFileField() {
    IFile flowFile = getMyWizard().getData().getFileToGenerate();

    if ( flowFile != null) {
      
      // Set around the programmatic setText below so modifyText does not treat it as user input
      // and re-run checkSubflowFile on a value it already holds.
      modifyInternal = true;

      // The path is the project name followed by the gen folder
      String pStr = flowFile.getProject().getName() + SLASH + "gen" + SLASH; //$NON-NLS-1$
      pathToGenFolder = new Path( pStr); 
      subflowProject.setText(pathToGenFolder.toString());

      // The filename does not include the "gen/" segment, so remove it.
      String fileName = flowFile.getProjectRelativePath().toString(); // e.g. gen/flowFileName
      // Drops the leading "gen/" (four characters), so "gen/a/b.msgflow" shows as "a/b.msgflow".
      // This assumes the file lies under gen; a shorter project-relative path would make substring
      // throw.
      fileName = fileName.substring( "gen".length() + 1, fileName.length()); //$NON-NLS-1$
      subflowFile.setText( fileName);
      
      modifyInternal = false;
    }
  }

  // Show the diagnostic message, if any, in the explanation section of the wizard page
  private void updateDetailedExplanationWithWarnings() {
    // The diagnostic is stored in the user data and read back, so the wizard data always holds the
    // text the page shows; null or "" hides both the label and the text box.
    String s = getDiagnosticMessage();
    getMyWizard().getData().setGeneratedFilesExplanation(s);

    // Update direct user explanations
    String detailedExplanationString = getMyWizard().getData().getGeneratedFilesExplanation();
    if( detailedExplanationString == null || detailedExplanationString.equals("")) { //$NON-NLS-1$
      fExplanationText1.setVisible( false);
      detailedExplanation.setVisible( false);
    }
    else {
      fExplanationText1.setText( detailedExplanationString);
      fExplanationText1.setVisible( true);
      detailedExplanation.setVisible( true);
    }

  }

  /**
   * Checks the first message set folder of the WSDL's project against the domains the selected
   * node type needs: SOAP for SOAP nodes, any of XMLNSC, XMLNS or MRM for HTTP nodes. Returns null
   * when nothing is missing or neither button is selected.
   */
  private String getDiagnosticMessage() {
    // Returns an error when the message set does not support a domain the selected nodes need.

    IFolder mainMessageSetFolder = MessageSetUtils.getFirstMessageSetFolder( getMyWizard().getData().getWSDLFile().getProject());
    MRMessageSetHelper helper = new MRMessageSetHelper( mainMessageSetFolder);

    // helper is freshly constructed, so this test is always true.
    if( helper != null)
    {
      if( fSOAPNodeSelectionRadioButton.getSelection())
      {
        if( !helper.hasSupportedMessageDomain( "SOAP")) //$NON-NLS-1$
        {
          return WsdlDragAndDropOntoMessageFlowPluginMessages.Error_SOAP_domain_not_supported;
        }
      }
      else
        if( fHTTPNodeSelectionRadioButton.getSelection())
        {
          if( !helper.hasSupportedMessageDomain( "XMLNSC") //$NON-NLS-1$
           && !helper.hasSupportedMessageDomain( "XMLNS") //$NON-NLS-1$
           && !helper.hasSupportedMessageDomain( "MRM") //$NON-NLS-1$
            ) {
            return WsdlDragAndDropOntoMessageFlowPluginMessages.Error_HTTP_domain_not_supported;
          }
        }
    }
    return null; // all ok
  }

 

  /**
   * Update the file fields and explanation to reflect the current state of affairs.
   */
  public void updateAndValidatePage() {
    // Callers may run this before createControl; fExplanationText1 is the last control built and
    // marks the page as ready.
    if( fExplanationText1 != null) { // try not to run when control not present
      updateFileTableAndExplanationText();
      setPageComplete( validatePage()); // Force the validataion engine to perform eval. on page.
 
    }
  }

  /**
   * Called when the chosen binding changes. An HTTP 1.1/1.2 binding re-enables HTTP but leaves the
   * current selection alone; any other binding disables HTTP and, if HTTP was chosen, moves the
   * selection to SOAP.
   */
  public void adjustRadioButtonEnablementBasedOnBinding()
  {
    
    // The group of radio buttons may not have been created yet.
    if( fHTTPNodeSelectionRadioButton == null ) {
      return;
    }
    
    WSDLDropOnFlowCanvasUserData data = getMyWizard().getData();
    if( data != null) {
      Binding binding = data.getBinding();
      if( binding != null) {
        
        if( WSDLBindingsHelper.getInstance().isHTTP11or12binding( binding)) {
          // HTTP binding: make sure the HTTP radio button is enabled,
          // without overriding the user's choice.
          if( !fHTTPNodeSelectionRadioButton.isEnabled()) {
              fHTTPNodeSelectionRadioButton.setEnabled( true);
          }         
        }
        else {
          // Not an HTTP binding: HTTP nodes cannot be generated, so switch to SOAP
          // if HTTP is currently chosen, and disable the HTTP radio button.
          boolean doSOAP = data.generateSoapNodes();
          boolean doFirstPanel = !doSOAP;
          if( doFirstPanel) {
            if( fHTTPNodeSelectionRadioButton != null) {
              // SWT radio buttons only deselect siblings on user clicks, so both selections are
              // set by hand, and the SOAP handler is called directly because setSelection sends no
              // event.
              fHTTPNodeSelectionRadioButton.setSelection( false);
              fHTTPNodeSelectionRadioButton.setEnabled( false);
              fSOAPNodeSelectionRadioButton.setSelection( true);
              handleSOAPNodesSelection();
              setPageComplete(validatePage()); // Force the validataion engine to perform eval. on page.
            }
            
          }
          else {
            fHTTPNodeSelectionRadioButton.setEnabled(false);            
          }
        }
      }
    }
  }
  

  public void widgetDefaultSelected(SelectionEvent e) {
    // Empty stub
  }

  private void handleHTTPNodesSelection() {
    httpExplanation.setVisible(true);
    getMyWizard().getData().setGenerateSoapNodes( false);
    updateDetailedExplanationWithWarnings();
  }
  
  private void handleSOAPNodesSelection() {
    httpExplanation.setVisible(false);
    getMyWizard().getData().setGenerateSoapNodes( true);
    updateDetailedExplanationWithWarnings();
  }

  public void widgetSelected(SelectionEvent e) {
    Object source = e.getSource();
    // Radio groups send an event to the button being deselected too; checking getSelection keeps
    // only the newly chosen one acting.
    if( source == fHTTPNodeSelectionRadioButton) {
      if( fHTTPNodeSelectionRadioButton.getSelection()) {
        handleHTTPNodesSelection();
      }
    }
    else {
      if( source == fSOAPNodeSelectionRadioButton) {
        if( fSOAPNodeSelectionRadioButton.getSelection()) {
          handleSOAPNodesSelection();
        }
      }
    }
    setPageComplete(validatePage()); // Force the validataion engine to perform eval. on page.
    
  }
  public void focusGained(FocusEvent e) {
    // Nothing
  }
  
  public void focusLost(FocusEvent e) {
    if (e.getSource() == subflowFile) {
      checkSubflowFile(subflowFile.getText(), false);
    }
  }


  
  public void modifyText(ModifyEvent e) {
    // Validates each user keystroke verbosely; changes made by updateSubflowTextFileField are
    // skipped through modifyInternal.
    if (e.getSource() == subflowFile && !modifyInternal) {
      checkSubflowFile(subflowFile.getText(), true);
    }
  }

  // Pass back a localized error message if invalid
  private String checkBrokerSchemaAndFlowName( String s) {
    String flowName = ""; //$NON-NLS-1$
    String brokerSchemaName = ""; //$NON-NLS-1$
    String errorMessage = null;

    // brokerSchema
    // returns -1, if string is not found
    // --> s does not have a broker schema
    int n = s.indexOf(SLASH);
    if( n == -1){
      flowName = s;
    }
    else {
      // s is pathname for desired message flow location: <brokerSchema>/<msgFlowName>
      n = s.lastIndexOf(SLASH);
      brokerSchemaName = s.substring( 0, n).replaceAll(SLASH,"."); // get rid of any '/'s //$NON-NLS-1$
      flowName = s.substring(n+1, s.length()); // the part after the last '/'
    }

    if( brokerSchemaName.length() > 0) {
      errorMessage = NavigatorFlowUtils.validateSchemaName(brokerSchemaName);
      if( errorMessage != null) {
          return errorMessage;
      }
    }
    
    if( flowName != null){
      errorMessage = NavigatorFlowUtils.validateMessageFlowName(flowName);
    }
    return errorMessage;
  }



  /**
   * Validate the name of the new file
   * @param newFileName the new file name
   * @param verbose true iff should do detailed messages (this means the fully user entered path name for the subflow
   */
  public void checkSubflowFile(String newFileName, boolean verbose) {

    String message = WsdlDragAndDropOntoMessageFlowPluginMessages.EmptyErrorMessage;
    boolean nameIsOK = false;

    // An empty name is always invalid; verbose mode shows EmptyErrorMessage, focus-lost mode
    // restores the previous name.
    if( newFileName == null || newFileName.equals("")) { //$NON-NLS-1$
      message = WsdlDragAndDropOntoMessageFlowPluginMessages.EmptyErrorMessage;
    }
    else {
    // File that user wants to have the message flow model to reside in has been entered

    IPath newFilePath = new Path(newFileName);
    if( !newFilePath.isValidPath(newFileName)) {
      message = WsdlDragAndDropOntoMessageFlowPluginMessages.PathErrorMessage;
    }
    else {
      // Valid path. If don't have .msgflow at end, add it
      if( !newFileName.endsWith(".msgflow")) { //$NON-NLS-1$
        // Might have a file name, but doesn't have the correct file extension
        int dotPos = newFileName.lastIndexOf("."); //$NON-NLS-1$
        if( dotPos != -1) {
          // new file name has a  "." in it - remove whatever follows the "."
          newFileName = newFileName.substring(0, dotPos);
        }
        newFileName = newFileName + ".msgflow"; //$NON-NLS-1$
      }
      // NOW, make sure the whole path and name is okay

      // Insert the gen folder as the leading directory, and use the name as the filename
      IPath newSFpath = pathToGenFolder;
      // One leading slash is removed so the name is appended under gen/ rather than producing an
      // empty schema segment.
      if( newFileName.startsWith(SLASH)){
        newFileName = newFileName.substring( 1, newFileName.length()); // remove leading separator
      }
      
      String errorMessage = checkBrokerSchemaAndFlowName( newFileName);
      if( errorMessage != null) {
        message = errorMessage;
      }
      else {
        newSFpath = newSFpath.append(newFileName);
        
        IFile deterMineValidIFile = getMyWizard().getWorkspaceRoot().getFile(newSFpath);
        // Let's see if the full path is okay
        Resource r = (Resource) deterMineValidIFile;
        try {
          r.checkValidPath(deterMineValidIFile.getFullPath(), IResource.FILE, false);
          nameIsOK = true;
        } catch (CoreException e) {
          message = e.getLocalizedMessage();
        }
        if( nameIsOK == true){
          // The new file replaces the target only when one is already set, so a missing target is
          // never created from typing here.
          if( getMyWizard().getData().getFileToGenerate() != null){
            getMyWizard().getData().setFileToGenerate( deterMineValidIFile);
          }
        }
      }
    }
  }

    // Verbose (typing) keeps the bad text and shows the error; non-verbose (focus lost) puts back
    // the last accepted name and revalidates against it.
    if( !nameIsOK){
      if( verbose){
        if( message != null) {
        setErrorMessage( message);
        setPageComplete(false);
      }
      } else {
        // Focus lost with an invalid name: restore the field from the current file.
        updateSubflowTextFileField();
        setPageComplete( validatePage()); // Force the validataion engine to perform eval. on page.
 
      }
    } else {
      if( verbose){
        setPageComplete( validatePage()); // Force the validataion engine to perform eval. on page.
        return;
      } else {
        setPageComplete( validatePage());
        return;
      }
    }
  }
}
