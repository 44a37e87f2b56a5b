/*
 * Base wizard for creating a stored procedure or UDF written in SQL or Java. The constructor's
 * type and language codes fix the language string. init takes the target schema from the workbench
 * selection through determineValidSchema, which accepts one schema, SP folder, UDF folder or
 * routine, then checks the database's domain type with checkRoutineTypeValidity. createObject asks
 * ModelFactory for a new routine on the schema's connection. If that fails, it shows an error,
 * logs it, disposes the wizard and closes its dialog. Here performFinish returns false and
 * getObject returns null.
 */
package com.ibm.etools.subuilder.view;

import com.ibm.db2.tools.dev.dc.cm.model.ModelFactory;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.db2.tools.dev.dc.mri.MsgResources;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.sqlmodel.providers.rdbschema.SPFolder;
import com.ibm.etools.sqlmodel.providers.rdbschema.UDFFolder;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

public class SpUdfCreateWizard extends Wizard {	
		
	/**
	 * Object type codes for the constructor's type argument, compared against objectType.
	 */
	public static int OBJECT_UDF = 0;
	public static int OBJECT_SP = 1;
	/**
	 * Language codes for the constructor's lang argument, which setLanguage maps to "SQL" or
	 * "Java".
	 */
	public static int LANGUAGE_SQL = 0;
	public static int LANGUAGE_JAVA = 1;
	
	/**
	 * These values are passed straight to MessageBox as its style bits in showErrorMsg, and only
	 * they are accepted there.
	 */
	public static int MSGBOX_ERROR_MESSAGE = 1;
	public static int MSGBOX_INFORMATION_MESSAGE = 2;
	public static int MSGBOX_WARNING_MESSAGE = 8;
	public static int MSGBOX_QUESTION_MESSAGE = 4;
	public static int MSGBOX_PLAIN_MESSAGE = 1;
	 
	protected IWorkbench			workbench;
	private IStructuredSelection	selection;
	protected RDBSchema			schema = null;
	private int				objectType;
	private int				lang;
	private String			language;
	/**
	 * Only the two-argument constructor queries this; the schema constructor leaves it true.
	 */
	public	boolean			DB2installed = true;


	public SpUdfCreateWizard(int type, int lang)
	{
		super();
		DB2installed = SUBuilderPlugin.isDB2Installed(true);
		this.objectType = type;
		this.lang = lang;
		setLanguage();
		setForcePreviousAndNextButtons(true);
	}
	
	/**
	 * Takes the schema directly, with no DB2 check and without forcing the Previous and Next
	 * buttons.
	 */
	public SpUdfCreateWizard(int type, int lang,RDBSchema schema)
	{
		super();
		this.objectType = type;
		this.schema = schema;
		this.lang = lang;
		setLanguage();
	}
	
	private void setLanguage () {
		// A lang that matches neither code leaves language null.
		if (lang == LANGUAGE_JAVA) 
			language = "Java";
		if (lang == LANGUAGE_SQL)
			language = "SQL";
	}
	
	
	public RLRoutine createObject()
	{
		String lang;
		RLRoutine theObject = null;
		Object coreUDF = null;
		
		lang = getLanguage();
		
		RLDBConnection oConn = null;
		
		// Requires a schema, from init or setSchema, before this is called.
		oConn = SUBuilderUtilityImpl.getRLDBConnection(getSchema().getDatabase());
		if (oConn != null)
		{
			ModelFactory factory = ModelFactory.getInstance();
			try
			{
				// A type that matches neither code leaves theObject null and takes the error path
				// below.
				if (objectType == OBJECT_UDF)
				{
					theObject = factory.createUDF(oConn,getSchema(), lang, true);
				}
				
			    if (objectType == OBJECT_SP)
				{
					theObject = factory.createStoredProcedure(oConn,getSchema(), lang, true);
				}
						
				if (theObject != null)
					SUBuilderUtilityImpl.setDCFolder(theObject);
						
			}
			catch (Exception theExc)
			{
				// An exception from the factory is logged and leaves theObject null, so the error
				// dialog follows.
				SUBuilderPlugin.getPlugin().writeLog(4, 0, theExc.getMessage(), theExc);
			}
		}
		
		if (theObject == null) {		
			String title;
			String msg;
			String str;
			
			// The routine kind named in the message depends on objectType: stored procedure text
			// for OBJECT_SP, UDF text otherwise.
			if (objectType == OBJECT_SP) {
				str = MsgResources.getString(18);
			}
		
			else {
				str = MsgResources.getString(19);
			}
		
			title = SUBuilderPlugin.getString("STR_NAME");
			msg = MsgResources.getString(57, new Object[] {title, str});
			title = MsgResources.getString(245);
			showErrorMsg(msg, title, MSGBOX_ERROR_MESSAGE);
			SUBuilderPlugin.getPlugin().writeLog(4, 0, msg, null);
			dispose();
			// getContainer is null while the wizard is not yet in a dialog, hence the check.
			WizardDialog dlg = (WizardDialog) getContainer();
			
			if (dlg != null)
				dlg.close();
		}
		return theObject;
	}
	public void init(IWorkbench aWorkbench, IStructuredSelection selection) {
		this.workbench = aWorkbench;
		this.selection = selection;
		setSchema(determineValidSchema(this.selection)); 
	}
	
	public RDBSchema determineValidSchema(IStructuredSelection aSelection) {
		RDBSchema theSchema = null;
		if (aSelection != null)
		{
			Iterator theIter = aSelection.iterator();
			if (theIter.hasNext())
			{
				Object selection = theIter.next();
			
				// More than one selected element gives no schema. For example, a single SPFolder
				// yields that folder's schema.
				if (theIter.hasNext())
					theSchema = null;
				else if (selection instanceof RDBSchema)
					theSchema = (RDBSchema) selection;
				else if (selection instanceof SPFolder)
					theSchema = ((SPFolder) selection).getSchema();
				else if (selection instanceof UDFFolder)
					theSchema = ((UDFFolder) selection).getSchema();
				else if (selection instanceof RLRoutine)
					theSchema = ((RLRoutine) selection).getSchema();
			}
			
			if (theSchema != null) {
				int domainType = theSchema.getDatabase().getDomain().getDomainType().getValue();
				// showError is false, so an unsupported domain just returns null without a message
				// box.
				if (checkRoutineTypeValidity(domainType, objectType, language, false))  {
					return theSchema;
				}
			}	

		}
		return null;
	}
			
	public void showView()
	{
		Shell shell = SUBuilderPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell();
		WizardDialog dlg = new WizardDialog(shell, this);
		dlg.setMinimumPageSize(500, 250);
		dlg.open();		
	}
	
	public String getLanguage()
	{
		return language;
	}
	
	public RDBSchema getSchema() { return schema; }
	public void setSchema(RDBSchema schema) {this.schema = schema; }
	public int getObjectType() { return objectType; }
	public RLRoutine getObject() {return null;}
	public boolean performFinish() {return false; }

	public void showErrorMsg(String msg, String title, int msgType) {
		
		// Any other msgType shows nothing.
		if (msgType == MSGBOX_ERROR_MESSAGE ||
			msgType == MSGBOX_INFORMATION_MESSAGE ||
			msgType == MSGBOX_WARNING_MESSAGE ||
			msgType == MSGBOX_QUESTION_MESSAGE ||
			msgType == MSGBOX_PLAIN_MESSAGE)
		{
			Shell shell = getShell();
			// Falls back to the workbench window's shell when the wizard has no shell yet.
			if (shell == null)
				shell = SUBuilderPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell();
			MessageBox box = new MessageBox(shell, msgType);
			box.setText(title);
			box.setMessage(msg);
			box.open();
		}
	}
	 
	// Checks whether the database domain supports the routine type in the given language.
	public boolean checkRoutineTypeValidity(int domainType, int objectType, String language, boolean showError) {
		boolean result = false;

		if (objectType == OBJECT_SP) {
			// Stored procedures are accepted in any language for this set of domain codes. For
			// example, domain 2 with "Java" gives true.
			if (domainType == 2 || domainType == 3 || domainType == 17 || domainType == 23 ||
			    domainType == 26 || domainType == 15) {
				result = true;
			}
			// Three more domain codes accept only SQL stored procedures. For example, domain 5
			// gives true with "SQL" and false with "Java".
			if ((domainType == 5 || domainType == 16 || domainType == 4) && language == "SQL")	{
				result = true;
			}
		}

		if (objectType == OBJECT_UDF) {
			// UDFs are accepted only for SQL and only for these five domain codes, so a Java UDF
			// always gives false.
			if (language == "SQL" && (domainType == 2 || domainType == 3 ||
			  	  domainType == 17 || domainType == 26 || domainType == 23)) {
				result = true;
			}
		}
		
		// The error box appears only when the caller asks for it and the check fails.
		if (result == false && showError == true) {
			MessageBox mb = new MessageBox(this.getShell(), SWT.OK | SWT.ICON_ERROR);
			mb.setMessage(MsgResources.getString(158));
			mb.setText(CMResources.getString(1480));
			mb.open();

		}
		return result;
	}
}
