/*
 * Builds the first page of the execution group editor: a scrolled form that shows five model
 * values (broker, execution group, host, listener port, queue manager) through property editors
 * loaded by class name from a plugin, plus a security exit group with a class name field and a JAR
 * location field. The constructor builds all controls once through createControl. The page
 * observes every loaded property editor, so a change reaches update, which validates the touched
 * editors, shows the first error in the title area, and otherwise writes values back through
 * updateExecutionGroupDocument. The security exit fields are validated on every keystroke by
 * inputIsValid. A pass that finds no errors calls setComplete(true), which tells the owning editor
 * its contents changed.
 */
package com.ibm.etools.mft.rad.execgroup.editor;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.rad.RADConstants;
import com.ibm.etools.mft.rad.RADMessagesUtil;
import com.ibm.etools.mft.rad.RADPlugin;
import com.ibm.etools.mft.rad.enqueue.editor.EditorWidgetFactory;
import com.ibm.etools.mft.rad.ui.RADFileFieldEditor;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 *
 * Execution Group Editor first Page
 *
 */
public class ExecGroupEditorPageOne extends EditorPage implements Observer,RADConstants {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Fetched during field initialisation, so the label strings are ready before the constructor
	 * body calls createControl.
	 */
	private ResourceBundle bundle = ((MFTAbstractUIPlugin)RADPlugin.getInstance()).getResourceBundle();
	
	/**
	 * Owning editor: supplies the file handle and model values shown here, and receives changes
	 * through updateExecutionGroupDocument and editorContentsChanged.
	 */
	private ExecGroupEditor fExecutionGroupEditor;

	/**
	 * Same order as the property list built in createControl; an entry is null when its editor
	 * class could not be loaded or instantiated.
	 */
	private IPropertyEditor[] editors;
	/**
	 * Parallel to editors; an entry turns true the first time that editor notifies the page and
	 * never goes back to false, so only touched editors are revalidated and written back.
	 */
	private boolean[]         editorsModified;
	private TitleMessageArea title;
	private ScrolledComposite scrolledPropEditorsComp;
	private Composite editorsComp;
	private Composite titleComp;
	private Text      brokerText;
	private Text      executionGroupText;
	private Text      hostText;
	private Text      listenerPortText;
	private Text      queueManagerText;
	private Text      securityExitText;
	
	/**
	 * Created in addSecurityExitGroup; both must exist before either modify listener calls
	 * inputIsValid, which reads them both.
	 */
	private StringFieldEditor exitClassEditor;
	private RADFileFieldEditor exitJarEditor;
	
	/**
	 * Selectors passed to validateInput to choose which security exit field to check.
	 */
	private static final int SEC_EXIT = 0;
	private static final int SEC_EXIT_JAR = 1;
	
	/**
	 * Editor controls are indented by DEFAULT_SPACING+2 (3+2 = 5 pixels) and security exit labels
	 * by four times it (12 pixels).
	 */
	private static int DEFAULT_SPACING = 3;	
	
	// Exception Manager titles
	private static final String EXCEPTION_TITLE = "ExecutionGroupEditor.name";


	/**
	 * 
	 * Execution Properties Page 1 constructor
	 *
	 */
	public ExecGroupEditorPageOne(Composite parent, int style, ExecGroupEditor executionGroupEditor) {
		super(parent,style);
		
		fExecutionGroupEditor = executionGroupEditor;
		setLayoutData(new GridData(GridData.FILL_BOTH));        

		// Create factory for use by subcomponents
		super.fFactory = new EditorWidgetFactory(getDisplay());
		// Uses the factory assigned just above, so the factory assignment must come first.
		setBackground(super.fFactory.getBackgroundColor());
		
		// Scrollable area for editors
		Composite editors = super.fFactory.createComposite(this);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth  = 0;
		gridLayout.marginHeight = 0;
		editors.setLayout(gridLayout);
		editors.setLayoutData(new GridData(GridData.FILL_BOTH));
		editors.setBackground(super.fFactory.getColor("gray"));
		// The inner composite is filled before setContent hands it to this page, and the expand
		// flags let it stretch to the page's size.
		createControl(editors);		
		setContent(editors);
		setExpandHorizontal(true);
		setExpandVertical(true);
	}

	/**
	 * 
	 * Creates the page controls in the given composite
	 *
	 * @param composite the composite
	 */
	protected void createControl(Composite composite) {
		// Attaches the editor's help context id to the whole content composite.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.mft.rad.ExecutionGroupConfigurationEditor"); 
		
		// Fixed title strip that stays above the scrolling editors area.
		titleComp = new Composite(composite,SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.marginHeight  = 0;
		layout.marginWidth   = 3;
		layout.verticalSpacing   = 0;
		layout.horizontalSpacing = 0;
		layout.numColumns    = 1;
		titleComp.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		titleComp.setLayoutData(data);
		
		// Add title area 
		title = new TitleMessageArea();
		title.createTitleArea(titleComp);
		// Shows the edited file's name; the same title area later carries validation errors
		// through setErrorMessage.
		title.setMessage(fExecutionGroupEditor.getFileHandle().getName());
		((GridData)title.getTitleArea().getLayoutData()).widthHint = 450; 
		
		// Only the editors area scrolls; with setAlwaysShowScrollBars(false) the bars appear only
		// when the content exceeds the visible area.
		scrolledPropEditorsComp = new ScrolledComposite(composite,SWT.H_SCROLL | SWT.V_SCROLL);
		scrolledPropEditorsComp.setExpandHorizontal(true);
		scrolledPropEditorsComp.setExpandVertical(true);	
		scrolledPropEditorsComp.setAlwaysShowScrollBars(false);
		
		// Scrollable area for editors
		GridLayout scrolledLayout = new GridLayout();
		scrolledLayout.numColumns    = 1;			
		scrolledLayout.marginHeight  = 0; 
		scrolledLayout.marginWidth   = 0;		
		scrolledPropEditorsComp.setLayout(scrolledLayout);
		GridData sData = new GridData(GridData.FILL_BOTH);
		sData.grabExcessHorizontalSpace = true;
		sData.grabExcessVerticalSpace = true;
		sData.horizontalIndent = 3;
		scrolledPropEditorsComp.setLayoutData(sData);
		
		// Add editors
		editorsComp = new Composite(scrolledPropEditorsComp,SWT.NULL);
		GridLayout editorsLayout = new GridLayout();		
		editorsLayout.marginHeight   = 0;
		editorsLayout.marginWidth    = 3;
		editorsLayout.verticalSpacing   = 3;
		editorsLayout.horizontalSpacing = 0;
		// Two columns that the loaded property editors draw into; the security exit group spans
		// both.
		editorsLayout.numColumns    = 2;
		editorsComp.setLayout(editorsLayout);					
		GridData editorsData = new GridData(GridData.FILL_BOTH);
		editorsData.horizontalIndent = 3;		
		editorsComp.setLayoutData(editorsData);					
		
		// Build array of properties
		ArrayList properties = new ArrayList(5);				
		// The order of these adds fixes each editor's index in editors and editorsModified. Each
		// entry pairs a localized label, an editor class name, the plugin that supplies that
		// class, and the current model value cast to String; listener port alone uses the integer
		// editor.
		properties.add(new Property(bundle.getString("ExecutionGroupEditorPageOne.broker"),
				"com.ibm.etools.mft.flow.properties.StringPropertyEditor",
				"com.ibm.etools.mft.flow",(String)fExecutionGroupEditor.getModel().getValue(
					"broker")));
		properties.add(new Property(bundle.getString("ExecutionGroupEditorPageOne.executionGroup"),
				"com.ibm.etools.mft.flow.properties.StringPropertyEditor",
				"com.ibm.etools.mft.flow",(String)fExecutionGroupEditor.getModel().getValue(
						"executionGroup")));				
		properties.add(new Property(bundle.getString("ExecutionGroupEditorPageOne.host"),
				"com.ibm.etools.mft.flow.properties.StringPropertyEditor",
				"com.ibm.etools.mft.flow",(String)fExecutionGroupEditor.getModel().getValue(
						"host")));				
		properties.add(new Property(bundle.getString("ExecutionGroupEditorPageOne.listenerPort"),
				"com.ibm.etools.mft.flow.properties.IntegerPropertyEditor",
				"com.ibm.etools.mft.flow",(String)fExecutionGroupEditor.getModel().getValue(
						"listenerPort")));
		properties.add(new Property(bundle.getString("ExecutionGroupEditorPageOne.queueManager"),
				"com.ibm.etools.mft.flow.properties.StringPropertyEditor",
				"com.ibm.etools.mft.flow",(String)fExecutionGroupEditor.getModel().getValue(
						"queueManager")));
		
		// Create editors
		createPropertyEditors(properties);
						
		// Registers the page as an observer so editor changes reach update; a null entry is
		// skipped here and in the loop below.
		for (int i= 0; i < editors.length; i++) {
			if(editors[i] != null){
				((Observable) editors[i]).addObserver(this);
				}
		}
		
		// Each editor draws its own controls, followed by a zero-height spacer row.
		for (int i= 0; i < editors.length; i++) {
			IPropertyEditor editor= editors[i];
			if (editor != null) {								
				editor.createControls(editorsComp);
				createEmptyLabel(editorsComp, 3);
			}
		}
		
		// Indents every child that is not a Label by 5 pixels; labels, including spacers, keep
		// their place. A control without layout data gets a new GridData so the indent can be set.
		Control[] controls = editorsComp.getChildren();

		for (int i = 0; i < controls.length; i++) {
			if (!(controls[i] instanceof Label)) {
				GridData gd = (GridData)controls[i].getLayoutData();
	
				if (gd == null) {
					gd = new GridData();
					controls[i].setLayoutData(gd);
				}

				gd.horizontalIndent = DEFAULT_SPACING+2;
			}
		}
		
		createEmptyLabel(editorsComp, 3);
								
		addSecurityExitGroup();				    
		  					    
		// Computed only after every child exists: the preferred size becomes the scrolled minimum,
		// so a smaller editor shows scroll bars instead of squeezing the fields.
		Point computedSize = editorsComp.computeSize(SWT.DEFAULT, SWT.DEFAULT);				
		editorsComp.setSize(computedSize);
		// Resize the scrolled composite
		scrolledPropEditorsComp.setContent(editorsComp);				
		scrolledPropEditorsComp.setMinHeight(computedSize.y);
		scrolledPropEditorsComp.setMinWidth(computedSize.x);		
		editorsComp.layout(true);		
		
		// Ensure scrolled composite knows about our changes.
		scrolledPropEditorsComp.layout(true);
	}
	
	/**
	 * 
	 * Creates the editors to be displayed on the property page
	 *
	 * @param properties list of property descriptions
	 */
	private void createPropertyEditors(ArrayList properties) {

		// Arrays are sized to the property count; editors[i] stays null for an entry that is not a
		// Property or whose load fails, and applySettings skips it.
		int size = properties.size();
		editors = new IPropertyEditor[size];
		editorsModified = new boolean[size];

		for (int i= 0; i < size; i++) {			
			Object object= properties.get(i);
			
			if (object instanceof Property) {
				Property property= (Property) object;
				String editorName = property.getEditorName();
				String editorPluginId= property.getPluginId();
				
				editors[i]  = loadPropertyEditor(editorPluginId, editorName);
				editorsModified[i] = false;
				String currentValue = property.getDefaultValue();
				applySettings(editors[i], property.getPropertyName(), currentValue);				
			}
		}
	}	

	/**
	 * 
	 * Loads the property editor for the given plugin and class name
	 *
	 * @param pluginId the plugin id
	 * @param name the class name
	 * @return IPropertyEditor
	 */
	private IPropertyEditor loadPropertyEditor(String pluginId, String name) {		
		// Returns null when the plugin id is empty, the plugin is not found, or the class cannot
		// be loaded or instantiated; load and instantiation failures are posted through
		// RADMessagesUtil instead of being thrown.
		IPropertyEditor editor= null;
		if (pluginId.length() > 0) {
			ClassLoader loader= null;
			if (pluginId != null) {
				// The plugin's own class loader resolves the editor class from that plugin rather
				// than from this one.
				Plugin plugin= Platform.getPlugin(pluginId);				
				if (plugin != null) 
		
					loader= plugin.getClass().getClassLoader();				
 			}
			if (loader != null) {
				Object clazz= null;
				
				try {
					clazz= loader.loadClass(name);
				} catch (ClassNotFoundException e) {
					
					// An error has occurred loading the class (probably does not exist.)
					Object[] messageInserts;
					// Inserts are the exception's class name and message; the editor class name
					// goes separately with message number 828.
					messageInserts = new Object[2];
					messageInserts[0] = e.getClass().getName();
					messageInserts[1] = e.getMessage();

					// If this editor can't be loaded, then don't add it. (And there is nothing more we can do.
					RADMessagesUtil.postErrorMessage(828,
							                          new Object[] { name },
							                          messageInserts, EXCEPTION_TITLE);
					
					return null;
				}
				
				if (clazz != null) {
					try {
						// newInstance needs an accessible no-argument constructor; otherwise the
						// error is posted and null returned.
						editor=(IPropertyEditor) ((Class) clazz).newInstance();
					} catch (IllegalAccessException e) {
						RADMessagesUtil.postErrorOnException(e,EXCEPTION_TITLE);
						return null;
					} catch (InstantiationException e) {
						RADMessagesUtil.postErrorOnException(e,EXCEPTION_TITLE);
						return null;
					}
				}
			}
		}
		return editor;
	}
	
	/**
	 * 
	 * Updates editors following a modify
	 *
	 * @param o observable
	 * @param arg object
	 */
	public void update(Observable o, Object arg) {
		boolean error   = false;
		boolean isModified = false;

		if (editors != null) {
			boolean anyErrors = false;
			
			// First pass marks the editor that sent the notification as modified.
			for (int i = 0; i < editors.length; i++) {
				if (o == editors[i]) {
					if (editorsModified[i] == false) {
						editorsModified[i] = true;
					}
				}
			}			
			// Second pass walks modified editors in index order, tells each which editor changed,
			// then validates it. The first invalid one puts "name: message" (or just the message
			// when it has no display name) in the title and breaks the loop, so later editors are
			// not written back on that pass. A valid one writes its value, or "" when null, to the
			// document keyed by its display name.
			for (int i = 0; i < editors.length; i++) {
				if (editors[i] != null) {
					if (editorsModified[i]) {
				       	editors[i].notifyChanged((IPropertyEditor)o);
					
						String ok = editors[i].isValid();
						if (ok != null) {
							if (editorsModified[i]) {
								anyErrors = true;
								if (editors[i].getDisplayName() != null) {
									title.setErrorMessage(editors[i].getDisplayName() +": "+ok);
								} else {
									title.setErrorMessage(ok);
								}	
								setComplete(false);					
								break;
							} else {
								anyErrors = true;
								title.setErrorMessage(null);							    			
								setComplete(false);					
							}
						} else {							
							String stored = editors[i].getDisplayName();
							Object val = editors[i].getValue();
							
							//update local copy of the DDM
							if (val != null)	{
								isModified = fExecutionGroupEditor.updateExecutionGroupDocument(stored,val.toString());
							} else	{
								isModified = fExecutionGroupEditor.updateExecutionGroupDocument(stored,"");
							}
							
							if (isModified == true) {
								error = true;                 			
		                	}
						}
					}
				}								
			}
			// Only a pass with no invalid modified editor clears the title error and signals the
			// owning editor.
			if (anyErrors == false) {
				title.setErrorMessage(null);						
				setComplete(true);					
			}
		}
	}
	
	/**
	* 
	* Indicates if current contents are complete or not for this page
	*
	* @param isComplete whether or not the editors are complete
	*/
	private void setComplete(boolean isComplete) {
	
		// False does nothing, so the error state lives only in the title message.
		if (isComplete) {
			fExecutionGroupEditor.editorContentsChanged();
		}
	}	
				
	/**
	 * Applies user settings to the given editor
	 * 
	 * @param propertyDisplayName
	 */
	private void applySettings(IPropertyEditor editor, String propertyDisplayName, String currentValue) {		

		// A null value leaves whatever value the editor starts with.
		if (editor != null)	{
			editor.setDisplayName(propertyDisplayName);
			if (currentValue != null) {
				setCurrentValue(editor, currentValue);
			}
		}
	}
	
	/**
	 * Sets the current value for the given property editor
	 * 
	 * @param editor the given editor
	 * @param value the value to set
	 */
	private void setCurrentValue(IPropertyEditor editor, String value) {
		// Matches the exact class name, so a subclass of either editor gets no value. For the
		// integer editor an empty string is skipped, and text such as "1414" becomes Integer 1414;
		// non-numeric text makes the Integer constructor throw NumberFormatException.
		String className = editor.getClass().getName();
		
		if (className.equals("com.ibm.etools.mft.flow.properties.StringPropertyEditor"))	{
			editor.setCurrentValue(value);
		} else {
			if (className.equals("com.ibm.etools.mft.flow.properties.IntegerPropertyEditor"))	{
				if (!value.equals("")) {
					editor.setCurrentValue(new Integer(value));
				}
			}
		}
	}	
	
	/**
	 * Creates an empty label 
	 */	
	private void createEmptyLabel(Composite composite, int span){
		// Zero-height label spanning the given columns, used as a spacer row that adds no visible
		// height.
		Label emptyLabel = new Label(composite,SWT.NULL);
	        GridData emptyLabelData = new GridData(GridData.FILL_HORIZONTAL);
		emptyLabelData.horizontalSpan = span;
		emptyLabelData.heightHint = 0;
		emptyLabel.setLayoutData(emptyLabelData);
	}		
	

	/**
	 * Indicate if input is valid for the page.
	 */
	private boolean inputIsValid() {

		// Runs on every edit of either security exit field; on failure the title message has
		// already been set by validateInput.
		boolean noError = isParametersValid();
		setComplete(noError);
		if (noError) {
			// Clear the error message.  If this page is not 
			// complete, the message should have been set 
			// to indicate some other error.
			title.setErrorMessage(null);
		}	
		return(noError);
	}

	private boolean isParametersValid() {
		
		boolean parametersValid = false;

		// Validate value for security exit					
		parametersValid = isSecExitValid();
		
		// Validate value JAR location
		if (parametersValid) {
			parametersValid = isSecExitJARValid();			
		}		

		return parametersValid;
	}	
	
	private boolean isSecExitValid() {
		
		boolean secExitTxtValid = false;
	    	    		 
		secExitTxtValid = validateInput(SEC_EXIT);
		
		if (secExitTxtValid) {		
			// The document is updated only with an accepted class name.
			fExecutionGroupEditor.updateExecutionGroupDocument("securityExit",exitClassEditor.getStringValue());
		}
		
		return secExitTxtValid;
	}
	
	private boolean isSecExitJARValid() {

		boolean secExitJARValid = false;
		
		// validateInput always accepts the JAR case, so any JAR text is written whenever the class
		// name is valid.
		secExitJARValid = validateInput(SEC_EXIT_JAR);
	   
	    if (secExitJARValid) {				
		   // only update the model if value is valid
		   fExecutionGroupEditor.updateExecutionGroupDocument("securityExitJar",exitJarEditor.getStringValue());
	    }
	   	   
	    return secExitJARValid;
		
	}	
	
	private boolean validateInput(int whichTextField) {

		  String errorMessage = null;		  
		  
		  boolean validInput = true;
		
		  switch (whichTextField) {
		  	case SEC_EXIT :
		  		// securityExitInError returns -1 for an acceptable value; any other position, for
		  		// example 0, marks the field invalid and shows the error in the title.
		  		int pos = fExecutionGroupEditor.getModel().securityExitInError(exitClassEditor.getStringValue());						  		
		  		if (pos != -1) {
		  			errorMessage = RADPlugin.getDefaultResourceBundle().getString("ExecGrpServerWizardPage0.error.invalidSecurity");		  			
		  			title.setErrorMessage(errorMessage);
		  			validInput = false;		  			
		  		}		  			
		  		break;
		  	case SEC_EXIT_JAR :		  		
		  		// The JAR location is not checked
		  		break;
		  }  	

		  return validInput; 		
		
	}
		
	/**
	 * 
	 * Adds the security exit group to the editor
	 *
	 */
	private void addSecurityExitGroup()	{

		// Spans both columns of editorsComp and uses three inner columns: the class label plus a
		// text spanning two, then the JAR editor's controls.
		Group sExitGroup = new Group(editorsComp, SWT.NONE);
		sExitGroup.setText(bundle.getString("ExecutionGroupEditorPageOne.securityExit"));
		GridLayout sExitLayout = new GridLayout();		
		sExitLayout.marginHeight  = 0;		 		
		sExitLayout.marginWidth   = DEFAULT_SPACING;
		sExitLayout.verticalSpacing = DEFAULT_SPACING;
		sExitLayout.horizontalSpacing = 0;
		sExitLayout.numColumns    = 3;
		sExitGroup.setLayout(sExitLayout);
		GridData sExitLayoutData = new GridData(GridData.FILL_HORIZONTAL);
		sExitLayoutData.horizontalSpan = 2;
		sExitGroup.setLayoutData(sExitLayoutData);		

		createEmptyLabel(sExitGroup, 3);		                         		

		/* Class Name
		 */
		String classStr = "ExecutionGroupEditorPageOne.class";
		exitClassEditor = new StringFieldEditor(classStr, bundle.getString(classStr), sExitGroup);		
			
		// Initial values are set before the modify listeners are attached, so loading them
		// triggers no validation or document update.
		exitClassEditor.setStringValue(fExecutionGroupEditor.getModel().getValue(
				"securityExit"));	

		GridData exitLabelData = new GridData();
		exitLabelData.horizontalIndent = DEFAULT_SPACING * 4;
		exitClassEditor.getLabelControl(sExitGroup).
																setLayoutData(exitLabelData);		
			
		Text exitClassTextControl = exitClassEditor.getTextControl(sExitGroup);								
		
		// Add listener to this exit class field
		exitClassTextControl.addModifyListener (new ModifyListener() {
                  	public void modifyText(ModifyEvent e) {			    		  
						// Each edit revalidates both fields and, when both pass, writes both to
						// the document.
						inputIsValid();                 	                 			
					}                 	
		});		
				
		GridData exitClassTextData = new GridData(GridData.FILL_HORIZONTAL);
		exitClassTextData.horizontalSpan = 2;
		exitClassTextControl.setLayoutData(exitClassTextData);		

		/* JAR File Name
		 */
		String jarStr = "ExecutionGroupEditorPageOne.jarFileLocation";
		exitJarEditor = new RADFileFieldEditor(jarStr, bundle.getString(jarStr), sExitGroup); 
			
		// Limits the JAR editor's file extensions to the *.jar pattern.
		exitJarEditor.setFileExtensions(new String[] {"*.jar"});
		
		exitJarEditor.setStringValue(fExecutionGroupEditor.getModel().getValue(
				"securityExitJar"));		

		Text exitJARTextControl = exitJarEditor.getTextControl(sExitGroup);		
		
		// Add listener to this exit JAR field
		exitJARTextControl.addModifyListener (new ModifyListener() {
	    public void modifyText(ModifyEvent e) {			    		  
			inputIsValid();                 	                 			
			}                 	
		});				
		
		GridData exitJARTextData = new GridData(GridData.FILL_HORIZONTAL);
		// Unlike the class text, which spans two columns, the JAR text takes one column.
		exitJARTextControl.setLayoutData(exitJARTextData);						
		
		GridData exitJARLabelData = new GridData();
		exitJARLabelData.horizontalIndent = DEFAULT_SPACING * 4;
		exitJarEditor.getLabelControl(sExitGroup).
																setLayoutData(exitJARLabelData);
	}
}
