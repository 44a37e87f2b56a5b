package com.ibm.etools.jbcf.choosebean;

import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.jbcf.JBCFPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 *
 * The ChooseBeanDialog provides a dialog for choosing a bean class or a serialized bean file.
 * 
 */
 public class ChooseBeanDialog extends org.eclipse.ui.dialogs.SelectionDialog { 

  public static final String copyright = "(c) Copyright Sample Vendor Inc. 2002."; //$NON-NLS-1$

  protected Label statusLabel;

	// For use with QualifiedNames. 
	public static final String JBCF_CHBEAN_SELECTION_HISTORY_KEY = "CHOOSEBEAN_SELHIST";

  // The colors that may be used in the dialog.
  protected static Color redColor = new Color(null, 250, 0, 0);
  protected static Color greenColor = new Color(null, 0, 100, 0);
  protected static Color yellowColor = new Color(null, 200, 200, 0);
  
  // The current Eclipse project;
  IProject eclipseProject;
  
  // The Java project of the file being edited, and the file itself.
  IJavaProject project;
  IJavaElement file;
  
  // The resource set to use in examining any serialized Resource objects.
  ResourceSet resourceSet;
  
  // List (of String) of the names of classes/files which have been selected previously for this project.
  List selectionHistory;
  
  // The first part of this dialog contains the UI elements that allow bean class selection.  
  protected ChooseBeanDialogSelectionAreaHelper classSelectionHelper;
  
  // The second part of this dialog contains the UI elements that allow bean Serialized File selection.  
  protected ChooseBeanDialogSerializedFileHelper fileSelectionHelper;

  public ChooseBeanDialog(Shell shell, IFile file, ResourceSet resourceSet, List input_selectionHistory) {
    
    super(shell);
    // RESIZE is added to the usual trim and modality so the fixed initial size below can be
    // enlarged by the user.
    int style = (SWT.DIALOG_TRIM|SWT.APPLICATION_MODAL|SWT.RESIZE);
    setShellStyle(style);
    
    JavaCore jc = JavaCore.getJavaCore();
    this.file = jc.create(file);
       // The file is cast to IResource to reach its project, which is then wrapped as a Java
       // project for the helpers to search.
       this.eclipseProject = (IProject) ((IResource)file).getProject();
    JavaCore javacore = JavaCore.getJavaCore();
    this.project = javacore.create(eclipseProject);
    
    this.resourceSet = resourceSet;
    
    // Starts empty, so a missing or unreadable property leaves no history rather than a null list.
    this.selectionHistory = new ArrayList();
     
    this.setTitle(ChooseBeanMessages.getString("MainDialog.title")); //$NON-NLS-1$
    this.setMessage(ChooseBeanMessages.getString("MainDialog.message")); //$NON-NLS-1$
    
      //Before showing the dialog, re-load the history list for this project.
      try {
      	// The history is one space-separated string stored per project, so a class or file name
      	// containing a space would be split into several entries on reload.
      	String history = ((IResource)((IResource)file).getProject()).getPersistentProperty(getQualifiedName());
      	      	
      	if (history != null) {
      		// Break this up into individual Strings.
      		StringTokenizer st = new StringTokenizer(history, " ", false);
      		while (st.hasMoreTokens()) {
      			this.selectionHistory.add(st.nextToken());
      		}
      	}
      } catch (CoreException ce) {
      	// Don't care.
      } 
  }
  /**
   * Obtain the preferences store that this dialog should refer to.
   */
   
  private Preferences getPreferences() {
    return JBCFPlugin.getPlugin().getPluginPreferences();   
  }
  /**
   * Create the selection area.
   */
  protected void createClassSelectionArea(Composite parent) {

  	classSelectionHelper = new ChooseBeanDialogSelectionAreaHelper(this);
  	classSelectionHelper.fillArea(parent);
    
  }
  /**
   * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
   */
  public Control createDialogArea(Composite parent) {

    Composite composite = (Composite)super.createDialogArea(parent);

    // build the top part of the dialog which contains the bean class selection area.
    this.createClassSelectionArea(composite);

    // build the second part of the dialog which contains the serialized-file selection area.
    this.createFileSelectionArea(composite);
        
    // build a status area which displays status at the bottom of the dialog 
    this.createStatusArea(composite);
    
    // Select the default item for the project in question (if any exist).
    classSelectionHelper.selectDefault();

    return composite;
  }
  /**
   * Build the middle controls, which deal with serialized file selection. 
   */
  protected void createFileSelectionArea(Composite parent) {

  	fileSelectionHelper = new ChooseBeanDialogSerializedFileHelper(this);
  	fileSelectionHelper.fillArea(parent);
	
  }
  /**
   * Create the status area.
   */
  protected void createStatusArea(Composite comp) {
    this.statusLabel = new Label(comp, SWT.NONE);
    this.statusLabel.setForeground(ChooseBeanDialog.yellowColor);

    // Set up the message.
    this.statusLabel.setText(ChooseBeanMessages.getString("MainDialog.statusArea.initialText")); //$NON-NLS-1$

    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    this.statusLabel.setLayoutData(gridData);

  }
  /**
   * @see org.eclipse.jface.dialogs.Dialog#getInitialSize()
   */
  protected Point getInitialSize() {
    return new Point(450, 550);
  }
  /**
   * @see org.eclipse.ui.dialogs.SelectionDialog#getResult()
   */
  public Object[] getResult() {
  	
  	// fileSelectionHelper.getResults() will return null if a file hasn't been selected.
  	// If this is the case, the class selection area supplies the results.
  	    Object[] results = fileSelectionHelper.getResults(super.getResult());
    
    if (results != null) {
    	return results;
    } else {
    		return classSelectionHelper.getResults(super.getResult());
    }
    
  }
  /**
   * The signature for this method is package scope because this
   * just forwards to a protected method in SelectionDialog.
   */
  void setResults(java.util.List results) {
     
    // setResult is protected in SelectionDialog; this package-level method lets the helper classes
    // set the result.
    super.setResult(results);
    
  }
  private QualifiedName getQualifiedName() {
  	return new QualifiedName(JBCFPlugin.getPlugin().getDescriptor().getUniqueIdentifier(), JBCF_CHBEAN_SELECTION_HISTORY_KEY);
  }
  void storeSelectionHistory() {
  	try {
  		// Store these as persistent properties on the current project.
  		StringBuffer buf = new StringBuffer();
  		// Only the first 10 entries are written; anything beyond that is dropped and will not
  		// return on the next load.
  		for (int i = 0; ((i < this.selectionHistory.size()) && (i < 10)); i++) {
  			// Each entry gets a trailing space, so the stored value ends in a space; the tokenizer
  			// on reload skips it, and an empty history stores an empty string.
  			buf.append(this.selectionHistory.get(i) + " ");
  		}
  		this.eclipseProject.setPersistentProperty(this.getQualifiedName(), buf.toString());  		
  	} catch (CoreException e) {
  		// Don't care.
  	}
  }
  /**
   * Update the status message so it represents what is currently happening with 
   * the dialog. 
   */
  void updateStatus() {
      
    // There's only one button to enable - the Ok button.
    boolean instantiationOkay = false;
    Color statusLabelColor = ChooseBeanDialog.greenColor;
    IChooseBeanHelper combatant = null;


    // If the user has selected something from the Serialized-File section, it should
    // be the used.
    // We consider fileSelection the preferred selection if and only if it is instantiatable.
    if (this.fileSelectionHelper != null && this.fileSelectionHelper.isInstantiatable()) {
    	combatant = this.fileSelectionHelper;
    } else {
    	combatant = this.classSelectionHelper;
    }
    
    // Given that the current dialog state is captured by "combatant",
    // think about whether we have a correct selection, and if so,
    // what the selection is.
    
    instantiationOkay = combatant.isInstantiatable();
    
    if (instantiationOkay) {
      List newSelection = new ArrayList();
      // The result holds the chosen helper's status message, which doubles as the selected name
      // handed back to the caller.
      newSelection.add(combatant.getStatusMessage());
      
      this.setResult(newSelection);
      statusLabelColor = ChooseBeanDialog.greenColor;
    } else {
      // An empty list rather than null, so callers see size 0 when nothing valid is chosen.
      this.setResult(new ArrayList());   // Set this to have size 0.      
      statusLabelColor = ChooseBeanDialog.redColor;
    }
    
    // Set the ability to press the Ok button depending on whether instantiationOkay is true.
    if (this.getOkButton() != null) {   // don't enable/disable if the OK button has not been created yet
      this.getOkButton().setEnabled(instantiationOkay);
    }
    
    // Make sure we have a correct message in the status label, and that the color is correct.
    if (this.statusLabel != null) {
      this.statusLabel.setForeground(statusLabelColor);

      this.statusLabel.setText(combatant.getStatusMessage());
    }

  }

  protected void okPressed() {
    super.okPressed();
  }
  
}
