/*
 * Edits the extended attributes of an MFS device field in a tabbed property sheet: a programmed
 * symbol (combo of "", "PX", "PC" plus a two-character value), an extended graphic character set
 * (checkbox plus a two-character value) and a mixed-field flag. createControls builds and lays out
 * the widgets and hands them to two change helpers. refresh copies the model into the widgets
 * inside a non-user-change bracket, so that those writes are not sent back to the model. User
 * typing goes through verifyText, which filters and uppercases keystrokes, and modifyText, which
 * sets the egcsValid and psValid flags. The helpers read those flags, build a property map and
 * execute a PropertyUpdateCommand on the active editor's command stack. Setting a programmed
 * symbol from the combo or setting extended graphics from the checkbox blanks and disables the
 * other group.
 */
package com.ibm.etools.mfseditor.ui.properties;

import com.ibm.etools.bidi.ui.VisualTextCellEditor;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.mfseditor.MfsEditorPlugin;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceFieldAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.util.MfsCharacterFunctions;
import com.ibm.etools.tui.ui.TuiUiPlugin;
import com.ibm.etools.tui.ui.commands.PropertyUpdateCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.Accessible;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ExtendedGraphicsSection extends AbstractSection implements
		VerifyListener, ModifyListener {
	
	
	/**
	 * Despite its name this is a read-only combo. Index 0, the empty item, stands for "no
	 * programmed symbol", and both helpers test for it.
	 */
	private CCombo programmedSymbolButton;
	private Text programmedSymbolText;
	private Button extendedGraphicsButton;
	private Text extendedGraphicsText;
	private Button mixedFieldButton;
	/**
	 * Set by modifyText from the current field text. The helpers write a non-empty EGCS or
	 * programmed-symbol value only while the matching flag is true, so an invalid value never
	 * reaches the model.
	 */
	boolean egcsValid = true;
	boolean psValid = true;
	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance()
			.getMfsResourceBundle();
	private VisualTextCellEditor vEditor;
	/**
	 * The editor plugin's bundle symbolic name, which refresh passes as the key for the working
	 * preference store.
	 */
	private String tuiStoreID = MfsEditorPlugin.getInstance().getBundle().getSymbolicName();
	
	/**
	 * Handles the combo and both checkboxes by collecting only the properties that the touched
	 * control changes, then pushing them as one command. With no selected element it does nothing.
	 */
	private ButtonSelectionHelper buttonListener = new ButtonSelectionHelper() {
		public void selectionChanged(Control control) {
			if (getElement() == null)
				return;
			
			Map properties = new Hashtable();
			if (control == extendedGraphicsButton) {
				// A checked box with a value, e.g. "41", stores "EGCS'41'". It also blanks the
				// programmed symbol in both the model and the widgets and disables those widgets,
				// so the two attributes stay exclusive.
				if (extendedGraphicsButton.getSelection() && (extendedGraphicsText.getText() != null && !extendedGraphicsText.getText().equals("")) && egcsValid){
					properties.put(MfsDeviceFieldAdapter.MFS_FIELD_EXTENDED_GRAPHICS,"EGCS'" + extendedGraphicsText.getText() + "'");
					properties.put(MfsDeviceFieldAdapter.MFS_FIELD_PROGRAMMED_SYMBOL,"");
					programmedSymbolButton.select(-1);
					programmedSymbolText.setText("");
					programmedSymbolButton.setEnabled(false);
					programmedSymbolText.setEnabled(false);						
				}
				else if (extendedGraphicsButton.getSelection() && egcsValid){
					properties.put(MfsDeviceFieldAdapter.MFS_FIELD_EXTENDED_GRAPHICS,"EGCS");
					properties.put(MfsDeviceFieldAdapter.MFS_FIELD_PROGRAMMED_SYMBOL,"");
					programmedSymbolButton.select(-1);
					programmedSymbolText.setText("");
					programmedSymbolButton.setEnabled(false);
					programmedSymbolText.setEnabled(false);						
				}
				else if(!extendedGraphicsButton.getSelection()){
					properties.put(MfsDeviceFieldAdapter.MFS_FIELD_EXTENDED_GRAPHICS,"");
					programmedSymbolButton.setEnabled(true);
					programmedSymbolText.setEnabled(true);
				}
			}
			
			if (control == programmedSymbolButton) {
				// Any non-empty choice with a value is joined as prefix plus quoted value, e.g.
				// "PC" and "1A" give "PC'1A'". Extended graphics is cleared and locked out at the
				// same time.
				if (programmedSymbolButton.getSelectionIndex() != 0 && (programmedSymbolText.getText() != null && !programmedSymbolText.getText().equals("")) && psValid) {
					properties.put(MfsDeviceFieldAdapter.MFS_FIELD_PROGRAMMED_SYMBOL,programmedSymbolButton.getText() + "'" + programmedSymbolText.getText() + "'");
					properties.put(MfsDeviceFieldAdapter.MFS_FIELD_EXTENDED_GRAPHICS,"");
					extendedGraphicsButton.setSelection(false);
					extendedGraphicsText.setText("");
					extendedGraphicsText.setEnabled(false);
					extendedGraphicsButton.setEnabled(false);
					extendedGraphicsText.setEnabled(false);
				}
				else if (programmedSymbolButton.getSelectionIndex() != 0 && psValid) {
					if(programmedSymbolButton.getText().equals("PX")){
						properties.put(MfsDeviceFieldAdapter.MFS_FIELD_PROGRAMMED_SYMBOL,"PX'00'");
						properties.put(MfsDeviceFieldAdapter.MFS_FIELD_EXTENDED_GRAPHICS,"");
						extendedGraphicsButton.setSelection(false);
						extendedGraphicsText.setText("");
						extendedGraphicsButton.setEnabled(false);
						extendedGraphicsText.setEnabled(false);						
					}
				}
				else{
					if(programmedSymbolButton.getText().equals("")){
						properties.put(MfsDeviceFieldAdapter.MFS_FIELD_PROGRAMMED_SYMBOL,"");
						extendedGraphicsButton.setEnabled(true);
						extendedGraphicsText.setEnabled(true);
					}
				}
			}
			
			// The checkbox state is stored as a boolean under the mixed-field key.
			if (control == mixedFieldButton) {
				properties.put(MfsDeviceFieldAdapter.MFS_FIELD_MIXED,new Boolean(mixedFieldButton.getSelection()).booleanValue());
			}

			// An empty map, for example after an invalid value, skips building a command entirely.
			if (properties.size() > 0) {
				PropertyUpdateCommand cmd = new PropertyUpdateCommand();
				cmd.setSupplier((MfsDeviceFieldAdapter)getElement(), properties);
				//If command is active, and executed -  do not rerun
				if( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor() instanceof ITuiEditor)
				{
					ITuiEditor editor = (ITuiEditor)PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
					Object[] commands = editor.getCommandStack().getCommands() ;
					boolean cmdRun = false ;
					for(int i=0; i<commands.length; i++)
					{
						if( commands[i] == cmd  )
						{
						  cmdRun = true ;
						  break ;	
						}
					}
					if(!cmdRun)
					     editor.getCommandStack().execute(cmd);
				}
			}
		}
	};

	/**
	 * Applies the same value rules as the button helper to edits in the two text fields. It only
	 * sets the value property and does not enable, disable or clear the other group's widgets.
	 */
	private TextChangeHelper listener = new TextChangeHelper() {
		public void textChanged(Control control) {
			Map properties = new Hashtable();
			if (getElement() == null)
				return;
			if (getElement() instanceof MfsDeviceFieldAdapter) {
				if (control == extendedGraphicsText) {
					if (extendedGraphicsButton.getSelection() && (extendedGraphicsText.getText() != null && !extendedGraphicsText.getText().equals("")) && egcsValid){
						properties.put(MfsDeviceFieldAdapter.MFS_FIELD_EXTENDED_GRAPHICS,"EGCS'" + extendedGraphicsText.getText() + "'");
					}
					else if (extendedGraphicsButton.getSelection() && egcsValid){
						properties.put(MfsDeviceFieldAdapter.MFS_FIELD_EXTENDED_GRAPHICS,"EGCS");
					}
					else if(!extendedGraphicsButton.getSelection()){
						properties.put(MfsDeviceFieldAdapter.MFS_FIELD_EXTENDED_GRAPHICS,"");
					}
				}

				if (control == programmedSymbolText) {
					// "PC" with "1A" gives "PC'1A'". PX with an empty field falls back to
					// "PX'00'", and an empty combo clears the property.
					if (programmedSymbolButton.getSelectionIndex() != 0 && (programmedSymbolText.getText() != null && !programmedSymbolText.getText().equals("")) && psValid) {
						properties.put(MfsDeviceFieldAdapter.MFS_FIELD_PROGRAMMED_SYMBOL,programmedSymbolButton.getText() + "'" + programmedSymbolText.getText() + "'");
					}
					else if (programmedSymbolButton.getSelectionIndex() != 0 && psValid) {
						if(programmedSymbolButton.getText().equals("PX")){
							properties.put(MfsDeviceFieldAdapter.MFS_FIELD_PROGRAMMED_SYMBOL,"PX'00'");
						}
					}
					else{
						if(programmedSymbolButton.getText().equals("")){
							properties.put(MfsDeviceFieldAdapter.MFS_FIELD_PROGRAMMED_SYMBOL,"");
						}					
					}
				}

				// The command is built and executed even when no branch added a property.
				PropertyUpdateCommand cmd = new PropertyUpdateCommand();
				cmd.setSupplier((MfsDeviceFieldAdapter)getElement(), properties);
				if( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor() instanceof ITuiEditor)
				{
					ITuiEditor editor = (ITuiEditor)PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
					
					editor.getCommandStack().execute(cmd);
				}
			}
		}
	};
	
	    /* (non-Javadoc)
	     * @see org.eclipse.ui.views.properties.tabbed.ISection#createControls(org.eclipse.swt.widgets.Composite, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
	     */
	    public void createControls(Composite parent,
	        TabbedPropertySheetPage tabbedPropertySheetPage)
	    {
	        super.createControls(parent, tabbedPropertySheetPage);
	        
	        FormData data;
			
	        // Layout uses three rows: programmed symbol, extended graphics, mixed field. Each
	        // label starts at the left edge, and each checkbox is aligned to the combo's column.
	        Composite composite = getWidgetFactory().createFlatFormComposite(parent); 

	        
	        Label programmedSymbolLabel = getWidgetFactory().createLabel(composite, bundle
					.getString("MFS_Properties_Programmed_Symbol"), SWT.FLAT | SWT.READ_ONLY);
			data = new FormData();
			data.left = new FormAttachment(0, 0);
			programmedSymbolLabel.setLayoutData(data);

			
			programmedSymbolButton = (CCombo)getWidgetFactory().createCCombo(composite, SWT.READ_ONLY);
			data = new FormData();
			// A fixed 300-pixel offset from the left edge sets the x position of the whole control
			// column.
			data.left = new FormAttachment(0, 300);
			data.top = new FormAttachment(0,	0);
			// The leading empty string makes index 0 the "none" choice that the helpers and
			// refresh depend on.
			programmedSymbolButton.setItems(new String[]{"","PX","PC"});
			programmedSymbolButton.setLayoutData(data);
			
			
			Label programmedSymbolValueLabel = getWidgetFactory().createLabel(composite, bundle
					.getString("MFS_Properties_Programmed_Symbol_Value"), SWT.READ_ONLY);
			data = new FormData();
			data.left = new FormAttachment(programmedSymbolButton, 5);
			programmedSymbolValueLabel.setLayoutData(data);

			
			programmedSymbolText = getWidgetFactory().createText(composite, "");
			data = new FormData();
			data.left = new FormAttachment(programmedSymbolValueLabel, 5);
			programmedSymbolText.setLayoutData(data);
			// The limit of two characters is also read back by verifyText, which counts a
			// double-byte character as one extra.
			programmedSymbolText.setTextLimit(2);
			// The section itself validates keystrokes and recomputes the validity flags for this
			// field, alongside the text helper registered below.
			programmedSymbolText.addVerifyListener(this);
			programmedSymbolText.addModifyListener(this);		
			
	        Label extendedGraphicsLabel = getWidgetFactory().createLabel(composite, bundle
					.getString("MFS_Properties_Extended_Graphics"), SWT.SINGLE | SWT.READ_ONLY);
			data = new FormData();
			data.left = new FormAttachment(0, 0);
			data.top = new FormAttachment(programmedSymbolLabel,4,SWT.BOTTOM);
			extendedGraphicsLabel.setLayoutData(data);

			extendedGraphicsButton = getWidgetFactory().createButton(composite, "", SWT.CHECK);
			data = new FormData();
			data.left = new FormAttachment(programmedSymbolButton, 0,SWT.LEFT);
			data.right = new FormAttachment(programmedSymbolButton, 0,SWT.RIGHT);
			data.top = new FormAttachment(extendedGraphicsLabel, 0, SWT.CENTER);
			extendedGraphicsButton.setLayoutData(data);

			// The checkbox has empty text, so screen readers get the label's string as its
			// accessible name.
			Accessible accessible = extendedGraphicsButton.getAccessible();
			accessible.addAccessibleListener(new AccessibleAdapter() {

				
				public void getName(AccessibleEvent e) {
					super.getName(e);
					e.result = bundle
					.getString("MFS_Properties_Extended_Graphics");
				}				
			});
			
			
			Label extendedGraphicsValueLabel = getWidgetFactory().createLabel(composite, bundle
					.getString("MFS_Properties_Extended_Graphics_Value"), 262152);
			data = new FormData();
			data.left = new FormAttachment(extendedGraphicsButton, 5);
			data.top = new FormAttachment(programmedSymbolValueLabel,4,SWT.BOTTOM);
			extendedGraphicsValueLabel.setLayoutData(data);

			extendedGraphicsText = getWidgetFactory().createText(composite, "");
			data = new FormData();
			data.left = new FormAttachment(extendedGraphicsValueLabel, 5);
			data.top = new FormAttachment(extendedGraphicsValueLabel, 0, SWT.CENTER);
			extendedGraphicsText.setLayoutData(data);
			extendedGraphicsText.setTextLimit(2);
			extendedGraphicsText.addVerifyListener(this);
			extendedGraphicsText.addModifyListener(this);
			

			Label mixedFieldLabel = getWidgetFactory().createLabel(composite, bundle
					.getString("MFS_Properties_Mixed_Field"), SWT.FLAT | SWT.READ_ONLY);
			data = new FormData();
			data.left = new FormAttachment(0, 0);
			data.top = new FormAttachment(extendedGraphicsLabel,4,SWT.BOTTOM);
			mixedFieldLabel.setLayoutData(data);

			mixedFieldButton = getWidgetFactory().createButton(composite, "", SWT.CHECK);
			data = new FormData();
			data.left = new FormAttachment(extendedGraphicsButton, 0,SWT.LEFT);
			data.top = new FormAttachment(mixedFieldLabel, 0, SWT.CENTER);
			mixedFieldButton.setLayoutData(data);		
			
			  accessible = mixedFieldButton.getAccessible();
	          accessible.addAccessibleListener(new AccessibleAdapter(){

	                public void getName (AccessibleEvent e) {
	                    super.getName(e);
	                    e.result = bundle.getString("MFS_Properties_Mixed_Field");
	                }

	            });	
			
		
			
			// The combo and checkboxes go to buttonListener. The text fields go to listener for
			// both Enter and ordinary change notifications.
			buttonListener.startListeningTo(programmedSymbolButton);
			listener.startListeningForEnter(programmedSymbolText);
			listener.startListeningTo(programmedSymbolText);
			buttonListener.startListeningTo(extendedGraphicsButton);
			listener.startListeningForEnter(extendedGraphicsText);
			listener.startListeningTo(extendedGraphicsText);
			buttonListener.startListeningTo(mixedFieldButton);	
			
		}
	 
	 protected String getValue() {
	    // Casts without a check, so an element of another type throws ClassCastException.
	    return ((MfsDeviceFieldAdapter)getElement()).getInitialValue();
	}

	/**
	 * Returns without touching the widgets unless the element is an MfsDeviceFieldAdapter.
	 */
	public void refresh() {
		        
		if (getElement() == null || !(getElement() instanceof MfsDeviceFieldAdapter))
			return;
			TuiUiPlugin.getInstance().getWorkingPreferenceStore(tuiStoreID);
			MfsDeviceFieldAdapter field = (MfsDeviceFieldAdapter) getElement();
			//enabling & disabling controls if 3270Pdevice
			if(field.getDeviceType() != null && field.getDeviceType().startsWith("3270P"))
			{
				mixedFieldButton.setEnabled(false);
				extendedGraphicsButton.setEnabled(false);
				extendedGraphicsText.setEnabled(false);
			}
			else
			{
				programmedSymbolButton.setEnabled(true);
				programmedSymbolText.setEnabled(true);
				mixedFieldButton.setEnabled(true);
				extendedGraphicsButton.setEnabled(true);
				extendedGraphicsText.setEnabled(true);
			}
			
			// Brackets the widget writes so that listener treats them as non-user changes.
			// verifyText checks the same state, and the finally block closes the bracket even if
			// reading the model throws.
			listener.startNonUserChange();
			try {
				MFSDeviceField fld = (MFSDeviceField)field.getModel();
				if (fld.isSetExtendedAttributes() && fld.getExtendedAttributes().isSetMixed()){
					mixedFieldButton.setSelection(fld.getExtendedAttributes().isMixed());
				}
				if (fld.isSetExtendedAttributes() && fld.getExtendedAttributes().isSetProgrammedSymbol()) {
					String val = fld.getExtendedAttributes().getProgrammedSymbol();
					// A stored value such as "PX'1A'" is split into the first two characters,
					// "PX", for the combo and the text between index 3 and the last quote, "1A",
					// for the field.
					programmedSymbolButton.setText(val.substring(0, 2));
					programmedSymbolText.setText(val.substring(3, val.lastIndexOf("'")));
				}
				else{
					programmedSymbolButton.setText("");
					programmedSymbolText.setText("");				
				}
				
				if (fld.isSetExtendedAttributes() && fld.getExtendedAttributes().isSetExtendedGraphicCharacterSet()) {
					extendedGraphicsButton.setSelection(true);
					String egcsLiteral = fld.getExtendedAttributes().getExtendedGraphicCharacterSet();
					// "EGCS'41'" yields "41" between the first and last quote. A bare "EGCS",
					// matched in any case, only checks the box.
					if(egcsLiteral != null && !egcsLiteral.equalsIgnoreCase("EGCS")){
						egcsLiteral = egcsLiteral.substring(egcsLiteral.indexOf("'")+1,egcsLiteral.lastIndexOf("'"));
						extendedGraphicsText.setText(egcsLiteral);
					}
				}
				else{
					extendedGraphicsButton.setSelection(false);
					extendedGraphicsText.setText("");
				}
			}
			finally {
				listener.finishNonUserChange();
			}
		
	}

	/**
	 * Screens each keystroke into the two value fields: only hex digits are accepted, and the
	 * accepted text is uppercased.
	 */
	public void verifyText(VerifyEvent e) {
		if (listener.isNonUserChange()) {
			return;
		}
		if (buttonListener.isNonUserChange())
			return;
		// Backspace, delete, Ctrl combinations and control characters pass unchecked so that
		// editing and shortcuts still work.
		if (e.keyCode == SWT.BS || e.keyCode == SWT.DEL) {
			return;
		}
		if (getElement() == null)
			return;
		if((e.stateMask & SWT.CTRL) != 0)
		{
			return;
		}		
		//let control characters through unchecked
		if ( Character.getType( e.character ) == Character.CONTROL )   
		{
	    return; 
		}
		// A character whose hexval is -1 is rejected, but checks further down can still change
		// e.doit for the programmed-symbol field.
		int intVal = MfsCharacterFunctions.hexval(e.character);
		if(intVal == -1){
			e.doit = false;
		}
		if (e.getSource() == programmedSymbolText) {
			if (e.text.equals("")) {
				e.doit = true;
			}
			// Uses the length before the insert. A double-byte character typed into a non-empty
			// field adds one, e.g. two existing characters plus one such character gives 3, which
			// exceeds the limit of 2 and is rejected.
			int length = programmedSymbolText.getText().length();
			// Double-byte detection depends on the JVM's file.encoding property.
			String encoding = System.getProperty("file.encoding");	
			if(length > 0 && !e.text.equals("") && MfsCharacterFunctions.isDBCSChar(e.character,encoding)){
				length++;
			}
			if (length > programmedSymbolText.getTextLimit()) {
				e.doit = false;
				return;
			}
		}
		// Uses Locale.US so that the default locale cannot change how letters map to uppercase,
		// e.g. "a1" becomes "A1".
		e.text=e.text.toUpperCase(Locale.US);
	}

	/**
	 * Recomputes a validity flag after each change. The extended graphics field is checked
	 * whenever it is non-empty, and the programmed-symbol field only for PX with a value, or for
	 * PC.
	 */
	public void modifyText(ModifyEvent e) {
		
	if (e.getSource() == extendedGraphicsText && (extendedGraphicsText.getText() != null && !extendedGraphicsText.getText().equals("")) ) {
		// "00" is always valid. A single character whose hexval is below 4, e.g. "3", is marked
		// invalid without a dialog. Two characters with a first digit below 4, e.g. "3A", show an
		// error dialog. Anything else, e.g. "41" or "5", is valid.
		if (extendedGraphicsText.getText() != null && extendedGraphicsText.getText().length() == 2 && (extendedGraphicsText.getText().charAt(0) == '0' && extendedGraphicsText.getText().charAt(1) == '0')){
			egcsValid = true;
		}
		else if (extendedGraphicsText.getText().length() < 2 && MfsCharacterFunctions.hexval(extendedGraphicsText.getText().charAt(0)) < 4) {
			egcsValid = false;
		}
		else if (extendedGraphicsText.getText().length() == 2 && (MfsCharacterFunctions.hexval(extendedGraphicsText.getText().charAt(0)) < 4 || MfsCharacterFunctions.hexval(extendedGraphicsText.getText().charAt(1)) < 0 || MfsCharacterFunctions.hexval(extendedGraphicsText.getText().charAt(1)) > MfsCharacterFunctions.hexval('F'))) {
			MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), bundle.getString("MFS_ERROR_VALIDATION"), bundle.getString("MFS_Properties_Extended_Value_Error"));
			egcsValid = false;
		}
		else{
			egcsValid = true;
		}
	}
	
	if (e.getSource() == programmedSymbolText && (programmedSymbolButton.getText() != null && programmedSymbolButton.getText().equals("PX") && (programmedSymbolText.getText() != null && !programmedSymbolText.getText().equals("")) )) {
		if (programmedSymbolText.getText() != null && programmedSymbolText.getText().length() == 2 && (programmedSymbolText.getText().charAt(0) == '0' && programmedSymbolText.getText().charAt(1) == '0')){
			psValid = true;
		}
		else if (programmedSymbolText.getText().length() < 2 && MfsCharacterFunctions.hexval(programmedSymbolText.getText().charAt(0)) < 4) {
			psValid = false;
		}
		else if (programmedSymbolText.getText().length() == 2 && (MfsCharacterFunctions.hexval(programmedSymbolText.getText().charAt(0)) < 4 || MfsCharacterFunctions.hexval(programmedSymbolText.getText().charAt(1)) < 0 || MfsCharacterFunctions.hexval(programmedSymbolText.getText().charAt(1)) >= MfsCharacterFunctions.hexval('F'))) {
			MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), bundle.getString("MFS_ERROR_VALIDATION"), bundle.getString("MFS_Properties_PS_Value_Error"));
			psValid = false;
		}
		else{
			psValid = true;
		}		
	}
	// For PC the only rule is that the value is non-empty; there is no hex range check.
	if (e.getSource() == programmedSymbolText && (programmedSymbolButton.getText() != null && programmedSymbolButton.getText().equals("PC"))) {
		if((programmedSymbolText.getText() != null && !programmedSymbolText.getText().equals("")))
			psValid = true;
		else
			psValid = false;
	}	
		
	}	
	
}
