/*
 * Read-only property page showing a stored procedure's name, schema and comments. createContents
 * loads the first RLStoredProcedure from the selected workspace file, records its language, and
 * builds a two-column form. It registers the page with the SpPropertyViewMgr singleton so
 * copyNameDataToPanel can fill the fields through the setters. Finally it calls viewOnly, which
 * makes every field non-editable whatever the earlier language checks set. setPreviousValues
 * snapshots the trimmed field texts, and isPanelDirty compares the current trimmed texts against
 * that snapshot.
 */
package com.ibm.etools.subuilder.view.sp;

import com.ibm.db2.tools.dev.dc.cm.view.sp.ISpNamePanel;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.mgr.SpPropertyViewMgr;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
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

public class SpNamePage extends PropertyPage 
	  implements ISpNamePanel 
{	
/////////
	// Members
/////////

	// controls (widgets)
	//	
	protected Label tabDesc;	
	protected Text name; 
	protected Text schema; 
	protected Text comments; 
	
	protected Label nameLbl;
	protected Label schemaLbl;

	// used to determine the "isDirty" state of the panel
	String prevComments=" " ;
	/**
	 * These are the baselines for isPanelDirty, refreshed by setPreviousValues.
	 */
	String prevName="";
	String prevSchema="";

	/**
	 * Set in createContents before any create method runs, because createDescLabel, createName and
	 * createComments all read it.
	 */
	String  lang;
	
	protected RLDBConnection connection;
	protected RLStoredProcedure sp;
	
	// to mark if it is a java stored procedure
	boolean isJAVASP = false;
	
	//Label for the Comments field
	Label commentsLbl;

/////////
	// Public methods
/////////


	//  Create our page's content
	//
	protected Control createContents(Composite parent) 
	{
		
		//load up our model SP
		//
		IAdaptable element= getElement();
		// Only a workspace file is read; the first RLStoredProcedure in its document is kept.
		if (element instanceof IFile)
		{			
			IResource iResource=(IResource) element;

			Iterator list=((List) RSCCoreUIUtil.loadDoc( iResource).getContents()).iterator();
			for(; list.hasNext();)
			{ 
				Object next=(Object)list.next();
				if (next instanceof RLStoredProcedure)
				{
					sp = (RLStoredProcedure) next;
					break;
				}
			}
		}
		//
		//end of load SP
		lang= ((RLRoutine)sp).getLanguage();
		
		// The comparison ignores case, and both "Java" and "COMPJAVA" count as a Java procedure.
		if ( lang.equalsIgnoreCase("Java") || lang.equalsIgnoreCase("COMPJAVA")  )
			isJAVASP = true;
		
		//Base composite
		Composite composite = new Composite(parent, SWT.NULL);
	
		//Grid layout 
		GridLayout layout = new GridLayout();
		// Two columns: a label and its field on each row, with the description spanning both
		// columns.
		layout.numColumns=2;
		layout.verticalSpacing=12;
		composite.setLayout(layout);
		
		// create our apge's content here
			//
		createDescLabel(composite);
		createName(composite);
		createSchema(composite);
		createComments(composite);		

		SUBuilderUtilityImpl.setDCFolder(sp);
		
		// Registration and the data copy follow widget creation, because the manager fills the
		// fields through this page's setters.
		SpPropertyViewMgr.getInstance().setSPNamePage(this);
		SpPropertyViewMgr.getInstance().getPropertyViewAssist().copyNameDataToPanel(sp);
		// Runs last so that it overrides the per-language editable settings made by createName and
		// createComments.
		viewOnly();
			
		return composite;
		
	}
	
//Create our page's content
	protected void createDescLabel(Composite parent) 
	{
		String desc;
		// Uses message 617 for languages other than Java, COMPJAVA, SQL and C, and message 616
		// otherwise. For example, "COBOL" gets 617 and "sql" gets 616.
		if (!isJAVASP && !lang.equalsIgnoreCase("SQL") && !lang.equalsIgnoreCase("C")) 
			desc = CMResources.getString(617);
		else
			desc = CMResources.getString(616);		

		tabDesc = new Label(parent,   SWT.LEFT);
		tabDesc.setText(desc);
		
		GridData gdata = new GridData();
		gdata.horizontalSpan=2;
		gdata.horizontalAlignment=  GridData.FILL;
		gdata.grabExcessHorizontalSpace=true;
		tabDesc.setLayoutData(gdata);	
	}

	//Create our page's content
	//
	protected void createName(Composite parent)
	{
		// prompt for the SP name
		//
		nameLbl = new Label(parent, SWT.LEFT );
		nameLbl.setText(  
			SUBuilderPlugin.createMnemonic(618));
		
		// Stays editable only when the language is "Java" (ignoring case), so a COMPJAVA name is
		// read-only at this point.
		name = new Text(parent, SWT.SINGLE | SWT.BORDER);	
		
		//edit is allowed only for JAVA SP
		if (!lang.equalsIgnoreCase("Java")) 
		name.setEditable(false);
				
		WorkbenchHelp.setHelp(name,   
			"com.ibm.etools.subuilder.sp_namepanel_name");
		
		GridData nameData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			
		name.setLayoutData(nameData);

		
	}
	
	
	protected void createSchema(Composite parent)
	{
		// prompt for the SP schema
		//
		schemaLbl = new Label(parent,     SWT.LEFT );
		schemaLbl.setText(  
				SUBuilderPlugin.createMnemonic(619));
			
		schema = new Text(parent, SWT.SINGLE | SWT.BORDER);
		
		// The schema is optional; when there is none, the field stays empty until a setter fills
		// it.
		if(((RLRoutine)sp).getSchema()!=null)
			schema.setText(((RLRoutine)sp).getSchema().getName());
		schema.setEditable(false);
		
		WorkbenchHelp.setHelp(schema,   
			"com.ibm.etools.subuilder.sp_namepanel_schema");
		
		GridData schemaDat = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			
		schema.setLayoutData(schemaDat);
	}
	
	
	
	protected void 	createComments(Composite parent)
	{
		
		// Prompt for the comment 
		GridData gdata = new GridData();
		// Top-aligns the comments label against the taller multi-line field.
		gdata.verticalAlignment= GridData.BEGINNING;
		
			commentsLbl = new Label(parent, SWT.LEFT  );
			commentsLbl.setText(  
						SUBuilderPlugin.createMnemonic(620));
			commentsLbl.setLayoutData(gdata);
			
			GridData commentsData = new GridData();
			commentsData.horizontalAlignment= GridData.FILL;
			// A 50-pixel height hint leaves room for several wrapped lines.
			commentsData.heightHint=50;
			commentsData.verticalAlignment=GridData.END; 
		
			comments = new Text(parent, SWT.MULTI| SWT.WRAP | SWT.V_SCROLL |SWT.BORDER);
	
			// Follows the same language rule as the description: only Java, COMPJAVA, SQL and C
			// leave the comments editable at this point.
			if (!isJAVASP && !lang.equalsIgnoreCase("SQL") && !lang.equalsIgnoreCase("C")) 
				 comments.setEditable(false);
				 
			WorkbenchHelp.setHelp(comments,   
				"com.ibm.etools.subuilder.sp_namepanel_comments");
				
			comments.setLayoutData(commentsData);	
				
	}
	
	
	/*******************/  
	// Exposed methods
	/******************/
	
		public RLStoredProcedure getRlSP()
		 {
			return sp;
		 }
	
	     /*
		    * remembers the current field values to detect later changes.
		   */ 
		
		public void setPreviousValues()
		{
			prevName = name.getText().trim();
			prevSchema = schema.getText().trim();
			// Trimming here and in isPanelDirty means edits that only add or remove surrounding
			// whitespace do not count as changes.
			prevComments = comments.getText().trim();
		
		}
		
		
		/**
		 * @return the comments text field
		 */   
		public Text comments()
		{
			return comments;	
		}
		
	
		/**
		 * check to see if the panel's fields are dirty.
		 * @return if the panel is dirty 
		 */
		public boolean isPanelDirty()
		{
			// Reports dirty if any of the three trimmed texts differs from its baseline. Until
			// setPreviousValues runs, prevComments is a single space, which no trimmed text
			// equals, so the panel reports dirty.
			if(!prevName.equals(name.getText().trim()) ||
				!prevSchema.equals( schema.getText().trim()) || 
				!prevComments.equals(comments.getText().trim()))
			{
				return true;  
			}
			
			return false;
		}
		
	public String getCommentsText()
		{
			// Reads through comments(), which returns the same Text field.
			String commentsStr = comments().getText();
			return commentsStr.trim();
		}
	
	
		public String getNameText()
		{
			String nameStr = name.getText();
			return nameStr.trim();		
		}
	
		/**
		 * Returns the baseline snapshot, not the current field text.
		 */
		public String getPrevName()
		{ 
		   return   prevName;
		} 
	
		public String getPrevSchema()
		{ 
		   return   prevSchema;
		} 
	
	
		/**  
		* returns the current schema text
		*/ 	
		public Object getSelectedComboBoxItem()
		{ 

			// Despite the name, this returns the schema text.
			return schema.getText().trim();
		}
	
		public void  setDefaultValue(String defaultName)
		{
			if (defaultName !=null)
				name.setText(defaultName);
		}
	
		public void setToDefault()
		{
				// no op
		}
	
		/**
			* set the string representing the comment for the SP
			*/
		public void setCommentsText(String  commentsStr)
		{
			if (commentsStr!=null)
				comments.setText(commentsStr);
		}

		//
		// sets the schema text
		//
		public void addComboBoxItem(String aName)
		{
			// Replaces the schema text rather than adding an option; null leaves the field
			// unchanged.
			if (aName!=null)
				schema.setText(aName);
		}
		

		// sets the schema text
		public void setSelectedComboBoxItem(String text)
		{
			if (text!=null)
				schema.setText(text);
		}

		/**
		 * Makes all three fields read-only; createContents calls this as its last step.
		 */
		public void viewOnly()
		{
			name.setEditable(false);
			schema.setEditable(false);
			comments.setEditable(false);
		}
				

		
}
