/*
 * Builds a preference page from contributions to the "PreferencePageContents" extension point,
 * each naming a type, label, group, preference id and default value. createFieldEditors first
 * seeds any preference the store lacks with the contribution's default, then makes a checkbox, a
 * three-choice radio group or a text field bound to that id. It adds all checkboxes, then all
 * radio groups, then all text fields, whatever the contribution order. init must give the page the
 * shared store from CommonDebugPreferencePageUtil so the editors read and write the same values as
 * the rest of the debugger.
 */
package com.ibm.etools.mft.debug.common.ui;

import com.ibm.etools.mft.debug.common.WBIDebugPlugin;
import com.ibm.etools.mft.debug.common.extensionpoint.CommonExtensionPoint;
import com.ibm.etools.mft.debug.common.extensionpoint.CommonExtensionPointsUtility;

import java.util.Vector;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class CommonDebugPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage
{
	  public final static String copyright = "Licensed Material - Property of Example  " 
			+ "5724-I66 (C) Copyright Example Corporation 2005, 2008 - All Rights Reserved. "
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern();
	  
	    public static String CHECK = "CHECK";
	    public static String RADIO = "STANDARD_RADIO";
	    public static String TEXTBOX = "TEXTBOX";
	    public static String EXT_extension_pt_name = "PreferencePageContents";
	    public static String EXT_type = "type";
	    public static String EXT_label = "label";
	    public static String EXT_group = "group";
	    public static String EXT_id = "id";
	    public static String EXT_default_value = "default_value";

		public CommonDebugPreferencePage()
		{
			super(FieldEditorPreferencePage.GRID);
		}
	
		protected void createFieldEditors()
		{
			// Editors are collected by kind here and added to the page only after the loop, which
			// is what groups them on screen.
			Vector checkboxes = new Vector();
			Vector radios = new Vector();
			Vector textboxes = new Vector();
			
			Vector elements_contents = CommonExtensionPointsUtility.getInstance().loadExtensions(EXT_extension_pt_name);
			if (elements_contents != null){
				for (int i = 0; i < elements_contents.size(); i ++){
					CommonExtensionPoint element = (CommonExtensionPoint) elements_contents.get(i);
					
					String type = element.getAttribute(EXT_type);
					String label = element.getAttribute(EXT_label);
					String group = element.getAttribute(EXT_group);
					String id    = element.getAttribute(EXT_id); 
					String dvalue = element.getAttribute(EXT_default_value); 
					// Seeds only ids with no stored value, so a saved user choice is kept; the
					// strings "true" and "false" become boolean defaults and any other string is
					// stored as a string default.
					if (!getPreferenceStore().contains(id)){
						if (dvalue.equals("false")){
							getPreferenceStore().setDefault(id, false);
							getPreferenceStore().setValue(id, false);
						}else 
						if (dvalue.equals("true")){
							getPreferenceStore().setDefault(id, true);
							getPreferenceStore().setValue(id, true);
						}else
						{
							getPreferenceStore().setDefault(id, dvalue);
							getPreferenceStore().setValue(id, dvalue);
						}
					
					}
					// A type matching none of the three constants gets no editor, though its
					// default may still have been seeded above.
					if (type.equals(CHECK)){
						BooleanFieldEditor check = new BooleanFieldEditor(id, label, getFieldEditorParent());
						checkboxes.add(check);
					}else if (type.equals(RADIO)){
						// Each row is a label and the value stored when it is chosen; row order
						// sets display order, so the choices appear as always, never, prompt.
						String[][] lvpairs = new String[3][2];
						lvpairs[0][0] = WBIDebugPlugin.getResourceString("Dialog.always");
						lvpairs[0][1] = CommonDebugPreferencePageUtil.RADIO_ALWAYS;
						lvpairs[2][0] = WBIDebugPlugin.getResourceString("Dialog.prompt");
						lvpairs[2][1] = CommonDebugPreferencePageUtil.RADIO_PROMPT;
						lvpairs[1][0] = WBIDebugPlugin.getResourceString("Dialog.never");
						lvpairs[1][1] = CommonDebugPreferencePageUtil.RADIO_NEVER;
						// One column, so the three choices stack vertically.
						RadioGroupFieldEditor radio = new RadioGroupFieldEditor(id, label, 1, lvpairs, getFieldEditorParent());
						radios.add(radio);
					}else if (type.equals(TEXTBOX)){
						StringFieldEditor text = new StringFieldEditor(id, label, getFieldEditorParent());
						textboxes.add(text);
					}
					
				}
			}
			// create checkboxes first
			for (int i = 0; i <checkboxes.size(); i ++ ){
				if (checkboxes.get(i) instanceof FieldEditor)
					addField((FieldEditor)checkboxes.get(i));
			}
			// Radio groups follow every checkbox, and text fields come last.
			for (int i = 0; i < radios.size(); i ++){
				if (radios.get(i) instanceof FieldEditor)
					addField((FieldEditor)radios.get(i));
			}
			for (int i = 0; i < textboxes.size(); i ++){
				if (textboxes.get(i) instanceof FieldEditor)
					addField((FieldEditor)textboxes.get(i));
			}
	
		}
	
		public void init(IWorkbench workbench)
		{
			super.initialize();
	    
	   
			// Without this, the page would use its default store rather than the shared debug
			// store.
			setPreferenceStore(CommonDebugPreferencePageUtil.getDefaultPreferenceStore());
	   
		}
    

}
