package com.ibm.etools.msg.generator.wizards.pages.xsd;

import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleControl;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPluginMessages;
import com.ibm.etools.msg.generator.wizards.general.BatchXGenSchemaWizard;
import com.ibm.etools.msg.generator.wizards.general.GeneratorViewerWithExternalPathWizardPage;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class BatchXGenSchemaWizardPage extends GeneratorViewerWithExternalPathWizardPage {

  public static final String copyright = //$NON-NLS-1$
  "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

  protected Text fArchiveName; // Name of the archive that will be created by this wizard.

  protected WorkingSetFilterToggleControl fWSFilter = null;

  protected Combo fXWFComboBox; // Used to choose the Wire Format
  protected Button fStrictGen;

  protected MSGMessageSetHelper fMSGHelper = null;
  protected List fMSGCollections = null;


  public BatchXGenSchemaWizardPage(String pageName, IStructuredSelection selection) {
    super(pageName, selection);
  }

  @Override
  public String getContextID() {
    return "com.ibm.etools.msg.generator.wizards.XGenSchemaWizard"; //$NON-NLS-1$
  }

  @Override
  public void createControl(Composite parent) {

    super.createControl(parent);

    /**
     * Create an new composite to hold the label and text field for the archive name.
     */
    Composite nameComposite = new Composite(fComposite, SWT.NONE);

    GridLayout nameLayout = new GridLayout();
    nameLayout.numColumns = 2;
    nameComposite.setLayout(nameLayout);

    GridData nameData = new GridData(GridData.FILL_HORIZONTAL);
    nameComposite.setLayoutData(nameData);
    // Places the name row before the workspace target button laid out by the superclass.
    nameComposite.moveAbove(fWorkspaceTargetButton);

    /**
     * Add an entry field so that the user can specify the name of the archive that will be created
     * by this wizard. It is initialized to the name of the selected container.
     */
    Label label = new Label(nameComposite, SWT.NONE);
    label.setText(MSGGenWizardsPluginMessages.BatchXGenSchema_WizardPage_ZipName);

    fArchiveName = new Text(nameComposite, SWT.BORDER);
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    fArchiveName.setLayoutData(data);
    fArchiveName.addModifyListener(new ModifyListener() {

      public void modifyText(ModifyEvent e) {
        setPageComplete(validatePage());
      }
    });

    // The archive name defaults to the message set folder name, e.g. "MySet" becomes "MySet.zip".
    String fileName = ((BatchXGenSchemaWizard)getWizard()).getMessageSetFolder().getName();
    fArchiveName.setText(fileName);
    // validatePage() appends the .zip extension and then moves the
    // selection to the caret position.
    fArchiveName.setSelection(0, fileName.length());

    String label3 = NLS.bind(_UI_XGEN_SCHEMA_WIZARD_PAGE_XWF_LABEL, null);
    getWidgetFactory().createLabel(fComposite, label3);

    fXWFComboBox = getWidgetFactory().createCombo(fComposite, SWT.NULL);

    // Intialize the combo list
    fMSGHelper = new MSGMessageSetHelper(((BatchXGenSchemaWizard)getWizard()).getMessageSetFolder());
    fMSGCollections = fMSGHelper.getMessageSetMRMesageCollections(new NullProgressMonitor());
    List mrXMLMsgSetReps = fMSGHelper.getMRXMLMessageSetRep();
    // With no XML wire formats the combo stays empty and getWireFormat returns null.
    if (!mrXMLMsgSetReps.isEmpty()){
      List msgSetNames = new ArrayList();
      // The leading empty entry lets the user pick no wire format; getWireFormat returns it when
      // nothing is selected.
      msgSetNames.add(""); //$NON-NLS-1$
      for (int i=0; i<mrXMLMsgSetReps.size(); i++){
        MRMessageSetRep msr = ((MRMessageSetRep)mrXMLMsgSetReps.get(i));
        msgSetNames.add(msr.getName());
      }
  
      String[] names = new String[msgSetNames.size()];
      for (int i=0; i<names.length; i++){
        names[i]=(String)msgSetNames.get(i);
      }
  
      fXWFComboBox.setItems(names);
    }

    String label2 = NLS.bind(_UI_XGEN_SCHEMA_WIZARD_PAGE_STRICT_GEN_CHECKBOX_LABEL, null);
    fStrictGen = getWidgetFactory().createCheckButton(fComposite, label2);
    fStrictGen.addSelectionListener(this);
    // Strict generation is on by default, so isGenLax starts false.
    fStrictGen.setSelection(true);

    setControl(fComposite);

    // Run this method so we can do a bit of field initialization
    setPageComplete(validatePage());
  }

  /**
   * Returns a list of IFile objects representing message definitions
   * in the message set to be processed. There may not be any message
   * definitions in the set if the list comes back empty.
   */
  public List<IFile> getMessagesDefinitionsToProcess() {
    // Null before createControl has built the helper.
    if (fMSGHelper != null) {
      return fMSGHelper.getMessageSetMXSDFiles();
    }
    return null;
  }

  /*
   * Shows the workspace root, folders and the projects that contain the wizard's message set
   */
  @Override
  protected ViewerFilter getFilter() {
    ViewerFilter filter = new ViewerFilter() {

      @Override
      public boolean select(Viewer viewer, Object parentElement, Object element) {
       // The root and every folder are shown; projects only when they hold the wizard's own
       // message set folder, so other projects and their folders are hidden.
       if ( element instanceof IWorkspaceRoot ){
          return true;
       } else if ( element instanceof IProject ){      
          IProject project = (IProject)element;
          if ( MSGMessageSetUtils.hasMessageSetFolder(project) ){
            List messageSets = MSGMessageSetUtils.getAllMessageSets(project);
            BatchXGenSchemaWizard wizard = (BatchXGenSchemaWizard)getWizard();
            for (Iterator iter = messageSets.iterator(); iter.hasNext();) {
              IFolder folder = (IFolder)iter.next();

              if ( folder.equals( wizard.getMessageSetFolder() ))
                return true;
            }
          }
        } else if (element instanceof IFolder){
          return true;
        }
    
        return false;
      }
    };

    return filter;
  }

  /**
   * Override to check whether there are any message definitions in the
   * set to process.
   */
  @Override
  public boolean validatePage() {
    setMessage(null);
    setErrorMessage(null);

    // A null collection list means createControl has not yet read the message set, so only a known
    // empty list blocks the page.
    if (fMSGCollections != null && fMSGCollections.size() == 0) {
      setErrorMessage(MSGGenWizardsPluginMessages.BatchXGenSchema_WizardPage_error_no_message_definitions);
      return false;
    }

    // Fires from the modify listener, so setText below re-enters validatePage once; the second
    // pass sees the ".zip" suffix and stops. Typing "out" gives "out.zip" with the caret kept
    // where it was, after "out".
    if (fArchiveName != null && !fArchiveName.getText().equals("") && !fArchiveName.getText().endsWith(".zip")) { //$NON-NLS-1$ //$NON-NLS-2$
      // append .zip to the archive file name
      int caretPos = fArchiveName.getCaretPosition();
      fArchiveName.setText(fArchiveName.getText() + ".zip"); //$NON-NLS-1$
      fArchiveName.setSelection(caretPos);
    }

    // An empty archive name is an error only once some destination exists, either a workspace
    // container or non-empty directory text; with neither, the name is not yet checked.
    if (!(fDestContainer == null && (fDirectoryText == null || fDirectoryText.getText().equals(""))) && fArchiveName != null && fArchiveName.getText().equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
      setErrorMessage(MSGGenWizardsPluginMessages.BatchXGenSchema_WizardPage_error_no_zip_name);
      return false;
    }

    // Make sure the file doesn't already exist and let them know about that...
    IPath path = getOutputFilePath();

    // An existing file only raises a warning; the page can still complete and the archive is
    // overwritten.
    if (path != null && path.toFile().exists()) {
        setMessage(MSGGenWizardsPluginMessages.BatchXGenSchema_WizardPage_error_overwrite, WARNING);
    }
    if ((fDirectoryText != null) && !fDirectoryText.getText().equals("") && (path != null)) { //$NON-NLS-1$
      // For an external directory, the parent of the output path must already be a directory, e.g.
      // "C:/out/set.zip" needs "C:/out" to exist.
      if ((path != null) && !(path.removeLastSegments(1).toFile().isDirectory())) {
          setErrorMessage(MSGGenWizardsPluginMessages.BatchXGenSchema_WizardPage_error_cant_write);
        return false;
      }
    } else if (fDestContainer == null) {
      return false;
    }
    return true;
  }

  public IPath getOutputFilePath() {
    IPath result = null;

    // The workspace branch wins when a container is chosen and external export is off; the result
    // is the absolute file system location of the container plus the archive name.
    if (fArchiveName != null && !toExportFile && fDestContainer != null) {
      result = ResourcesPlugin.getWorkspace().getRoot().getLocation().append(
        fDestContainer.getFullPath()).append(fArchiveName.getText());
    } else if (fArchiveName != null && fDirectoryText != null) {
      // Gives a relative path when the directory text is empty, so the existence checks in
      // validatePage then resolve against the process working directory.
      result = new Path(fDirectoryText.getText().trim()).append(fArchiveName.getText());
    }

    return result;
  }


  public String getArchiveName() {
    // Fails before createControl, since the text field does not exist yet.
    return fArchiveName.getText();
  }

  public boolean isGenLax() {
    return ! fStrictGen.getSelection();
  }

  public String  getWireFormat(){
    if ( ( null != fXWFComboBox ) && ( fXWFComboBox.getItemCount() != 0 ) ){
      int selectedIndex = fXWFComboBox.getSelectionIndex();
      // An unselected combo falls back to the first item, the empty entry.
      if ( selectedIndex < 0 ) selectedIndex = 0;

      return fXWFComboBox.getItem(selectedIndex);
    } else{
      return null;
    }  
  }

}
