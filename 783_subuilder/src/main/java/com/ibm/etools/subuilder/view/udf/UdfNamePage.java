/*
 * Shows the name, schema and comments of a UDF stored in the selected workbench file as a property
 * page whose fields end up read-only. createContents takes the first RLUDF in the file's loaded
 * contents, reads its language, builds the widgets, registers the page with UdfPropertyViewMgr,
 * and has that manager's assist copy the UDF's name data into the panel. The prev* fields are a
 * snapshot taken by setPreviousValues, and isPanelDirty compares the current trimmed texts against
 * it.
 */
package com.ibm.etools.subuilder.view.udf;

import com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfNamePanel;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.mgr.UdfPropertyViewMgr;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.help.WorkbenchHelp;

public class UdfNamePage extends PropertyPage implements IUdfNamePanel{
	protected Label tabDesc;
	protected Text name;
	protected Text schema;
	protected Text comments;
	protected Label nameLbl;
	protected Label schemaLbl;
	/**
	 * Starts as a single space while compared texts are trimmed, so isPanelDirty reports dirty
	 * until setPreviousValues has run.
	 */
	String prevComments = " ";
	String prevName = "";
	String prevSchema = "";
	String lang;
	protected RLDBConnection connection;
	protected RLUDF udf;
	boolean isJAVAUDF = false;
	Label commentsLbl;

protected Control createContents(Composite parent) {
	
	// the element the property page was opened on
	IAdaptable el = getElement();
	
	//now get the container (this is the object that the user selected)
	if (el instanceof IFile) {
		IFile ifile = (IFile)el;
		//get the contents of the IFile (then get the first thing that is a UDF)
		Iterator row;
		
		//extract the routine
		row = ((List) RSCCoreUIUtil.loadDoc(ifile).getContents()).iterator();
		// Stops at the first RLUDF in the document contents; any later UDFs in the same file are
		// ignored.
		while(row.hasNext()) {
			Object tmp = row.next();
			if (tmp  instanceof RLUDF) {
				udf = (RLUDF) tmp;
				break;
			}
		}
	}
	// The language decides the description text, name editability and comments editability; "Java"
	// and "COMPJAVA" both count as Java, ignoring case.
	lang = ((RLRoutine)udf).getLanguage();
	if (lang.equalsIgnoreCase("Java") || lang.equalsIgnoreCase("COMPJAVA"))
		isJAVAUDF = true;
	Composite composite = new Composite(parent, SWT.NONE);
	GridLayout layout = new GridLayout();
	layout.numColumns = 2;
	layout.verticalSpacing = 12;
	composite.setLayout(layout);
	
	createDescLabel(composite);
	createName(composite);
	createSchema(composite);
	createComments(composite);

	// Widgets are created before the page registers with the manager, so the copy of name data can
	// reach the text fields; viewOnly runs last and overrides the editable settings made in
	// createName and createComments.
	SUBuilderUtilityImpl.setDCFolder(udf);

	UdfPropertyViewMgr.getInstance().setUDFNamePage(this);
	UdfPropertyViewMgr.getInstance().getPropertyViewAssist().copyNameDataToPanel(udf);
	viewOnly();

	return composite;
}
protected void createDescLabel(Composite parent) {
	String desc = null;
	
	// Java, SQL and C routines get description 714; every other language gets 715.
	if (isJAVAUDF || lang.equalsIgnoreCase("SQL") || lang.equalsIgnoreCase("C")) {
		desc = CMResources.getString(714);
	} else {
		desc = CMResources.getString(715);
	}
	tabDesc = new Label(parent, SWT.NULL | SWT.LEFT);
	tabDesc.setText(desc);
	GridData gd = new GridData();
	gd.horizontalSpan = 2;
	gd.horizontalAlignment = GridData.FILL;
	gd.grabExcessHorizontalSpace = true;
	tabDesc.setLayoutData(gd);
}

protected void createName(Composite parent) {
	nameLbl = new Label(parent, SWT.NULL | SWT.LEFT);
	nameLbl.setText(SUBuilderPlugin.createMnemonic(618));

	name = new Text(parent, SWT.SINGLE | SWT.BORDER);
	// Only an exact "Java" match, ignoring case, leaves the name editable here, so a "COMPJAVA"
	// UDF gets a read-only name even though isJAVAUDF is true.
	if (!lang.equalsIgnoreCase("Java"))
		name.setEditable(false);
	
	WorkbenchHelp.setHelp(name, "com.ibm.etools.subuilder.udf_namepanel_name");
	GridData gd2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	name.setLayoutData(gd2);
}

protected void createSchema(Composite parent) {

	schemaLbl = new Label(parent, SWT.NULL | SWT.LEFT);
	schemaLbl.setText(SUBuilderPlugin.createMnemonic(619));

	schema = new Text(parent, SWT.SINGLE | SWT.BORDER);
	// Without a schema on the routine the field stays empty.
	if (((RLRoutine)udf).getSchema() != null) {
		schema.setText(((RLRoutine)udf).getSchema().getName());	
	}
	schema.setEditable(false);
	WorkbenchHelp.setHelp(schema, "com.ibm.etools.subuilder.udf_namepanel_schema");
	GridData gd2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	schema.setLayoutData(gd2);
}

protected void createComments(Composite parent) {
	GridData gd = new GridData();
	gd.verticalAlignment = GridData.BEGINNING;
	commentsLbl = new Label(parent, SWT.NULL | SWT.LEFT );
	commentsLbl.setText(SUBuilderPlugin.createMnemonic(620));
	commentsLbl.setLayoutData(gd);

	gd = new GridData();
	gd.horizontalAlignment = GridData.FILL;
	gd.heightHint = 50;
	gd.verticalAlignment = GridData.END;

	comments = new Text(parent, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.WRAP);
	// Same language test as the description label: comments start editable only for Java,
	// COMPJAVA, SQL or C.
	if (!(isJAVAUDF || lang.equalsIgnoreCase("SQL") || lang.equalsIgnoreCase("C")))
		comments.setEditable(false);
	WorkbenchHelp.setHelp(comments, "com.ibm.etools.subuilder.udf_namepanel_comments");
	comments.setLayoutData(gd);
}
public RLUDF getRlUDF() {
	return udf;
}

public void setPreviousValues(){
	 prevName = name.getText().trim();
	 prevSchema = schema.getText().trim();
	 prevComments = comments.getText().trim();
}
public Text comments() {
	return comments;
}
/**
 * Dirty if any trimmed text differs from its snapshot; for example a name of "F1 " against a saved
 * "F1" is not dirty, because both trim to "F1".
 */
public boolean isPanelDirty(){
 if (prevName.equals(name.getText().trim()) && prevSchema.equals(schema.getText().trim())&& prevComments.equals(comments.getText().trim()))
  return false;
 else 
  return true;
}

public String getCommentsText(){
 return ( comments().getText().trim() );
}
public String getNameText(){
 return ( name.getText().trim() );
}
public String getPrevName(){
 return prevName;
}
public String getPrevSchema(){
 return prevSchema;
}
/**
 * The schema is a plain text field, not a combo box, so the combo-box methods below all read or
 * replace that one text.
 */
public Object getSelectedComboBoxItem(){
 return (schema.getText().trim());
}

/**
 * A null argument leaves the current text unchanged, as in the setters below.
 */
public void setNameText(String s){
	if ( s != null){
	 name.setText(s);
	}
}
public void setCommentsText(String s){
	if ( s != null){
	 comments.setText(s);
	}
}
/**
 * Adding an item replaces the schema text, so after several calls only the last non-null value
 * remains.
 */
public void addComboBoxItem(String s){
	if ( s != null){
		schema.setText(s);
	}
}
public void setSelectedComboBoxItem(String s){
	if ( s != null){
		schema.setText(s);
	}
}
public void viewOnly() {
	name.setEditable(false);
	schema.setEditable(false);
	comments.setEditable(false);
	
}
}
