/*
 * Provides the property-sheet section for a field of an MFS message. It has three numeric text
 * fields, for extended attributes and for the exit number and vector, plus check boxes for
 * attributes and the system control area. refresh copies the MFSMessageField model into the
 * widgets under the text helper's non-user-change mark. The two helper callbacks send user edits
 * as PropertyUpdateCommands on the active editor's command stack. aboutToBeShown and refresh both
 * find the owning message three parents above the field adapter and enable the exit or
 * system-control-area controls by message type. verifyText lets only digits, Delete and Backspace
 * be typed into the three text fields.
 */
package com.ibm.etools.mfseditor.ui.properties;

import com.ibm.etools.emf.mfs.MFSExit;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSMessageField;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageFieldAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.tui.ui.commands.PropertyUpdateCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.Accessible;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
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

public class MessageFieldAttributeSection extends AbstractSection implements VerifyListener {

	/**
	 * The exit number and vector are edited separately but stored together as one MFSExit built
	 * from both fields.
	 */
	Text exitNumber;
	Text exitVector;
	Text extAttrs;
	Button attr;
	Button sca;

	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();
	
	/**
	 * Sends the state of the attr or sca check box as a Boolean property. Any other control
	 * produces an empty map that is still wrapped in a command.
	 */
	private ButtonSelectionHelper buttonListener = new ButtonSelectionHelper() {
		public void selectionChanged(Control control) {
			if (getElement() == null)
				return;
			Map properties = new Hashtable();

			if (control == attr) {
				properties.put(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_ATTR, Boolean.valueOf(attr.getSelection()));
			} else if (control == sca) {
				properties.put(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_SCA, Boolean.valueOf(sca.getSelection()));
			}

			PropertyUpdateCommand cmd = new PropertyUpdateCommand();

			cmd.setSupplier((MfsMessageFieldAdapter) getElement(), properties);

			// The command is executed only when the active editor is an ITuiEditor; otherwise the
			// change is discarded.
			if (PlatformUI
				.getWorkbench()
				.getActiveWorkbenchWindow()
				.getActivePage()
				.getActiveEditor()
				instanceof ITuiEditor) {
				ITuiEditor editor =
					(
						ITuiEditor)PlatformUI
							.getWorkbench()
							.getActiveWorkbenchWindow()
							.getActivePage()
							.getActiveEditor();
				editor.getCommandStack().execute(cmd);
			}
		}
	};
	/**
	 * Sends edits of the three text fields. extAttrs is passed on as its raw text, while an edit
	 * to either exit field rebuilds the whole exit from both fields.
	 */
	private TextChangeHelper listener = new TextChangeHelper() {
		public void textChanged(Control control) {
			if (getElement() == null)
				return;
			Map properties = new Hashtable();

			if (control == extAttrs) {
				properties.put(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_EXTATTR, extAttrs.getText());
			} else if (control == exitNumber || control == exitVector) {
				// An empty field counts as 0. verifyText admits only digits, so parseInt gets
				// digit strings, but a digit string beyond the int range makes it throw
				// NumberFormatException.
				int exitNum = (exitNumber.getText().equals("") ? 0 : Integer.parseInt(exitNumber.getText()) );
				int exitVect = (exitVector.getText().equals("") ? 0 : Integer.parseInt(exitVector.getText()) );
								
				MFSExit exit = MFSFactory.eINSTANCE.createMFSExit();
				exit.setNumber(exitNum);
				exit.setVector(exitVect);

				// Only store the exit when both parts are set or both are cleared
				if( (exitNum!=0 && exitVect!=0) || (exitNum==0 && exitVect==0) ) {
					// Example: a number of 5 with an empty vector gives 5 and 0, so no exit is
					// stored and the command carries an empty map. Clearing both fields stores an
					// exit of 0 and 0.
					properties.put(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_EXIT, exit);
				}
				
			}

			PropertyUpdateCommand cmd = new PropertyUpdateCommand();

			cmd.setSupplier((MfsMessageFieldAdapter) getElement(), properties);

			if (PlatformUI
				.getWorkbench()
				.getActiveWorkbenchWindow()
				.getActivePage()
				.getActiveEditor()
				instanceof ITuiEditor) {
				ITuiEditor editor =
					(
						ITuiEditor)PlatformUI
							.getWorkbench()
							.getActiveWorkbenchWindow()
							.getActivePage()
							.getActiveEditor();
				editor.getCommandStack().execute(cmd);
			}
		}
	};

	 /**
	  * Lays the controls out in one column. extAttrs runs from 230 pixels to the middle of the
	  * section, and each control below copies its left and right edges 4 pixels lower. Each label
	  * ends 5 pixels before its control and is centred on it.
	  */
	 public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
	 	super.createControls(parent, tabbedPropertySheetPage);
	 
	 	Composite composite = getWidgetFactory().createFlatFormComposite(parent);

		extAttrs = getWidgetFactory().createText(composite, "");//$NON-NLS-1$
		FormData data = new FormData();
		data.left = new FormAttachment(0, 230);
		data.right = new FormAttachment(50, 0);
		data.top = new FormAttachment(0, 0);
		extAttrs.setLayoutData(data);
		
		// The verify listener is added to all three text fields, so each accepts only digits from
		// the keyboard.
		extAttrs.addVerifyListener(this);
		listener.startListeningTo(extAttrs);
		listener.startListeningForEnter(extAttrs);
		
		Accessible accessible = extAttrs.getAccessible();
		// Screen readers get the same localized name as the label next to the field.
		accessible.addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				super.getName(e);
				e.result = bundle.getString("MFS_Editor_Ext_Attrs");////$NON-NLS-1$
			}
		});

		Label extAttrLabel = getWidgetFactory().createLabel(composite, bundle.getString("MFS_Editor_Ext_Attrs"));//$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(extAttrs, -5);
		data.top = new FormAttachment(extAttrs, 0, SWT.CENTER);
		extAttrLabel.setLayoutData(data);
		
		
		exitNumber = getWidgetFactory().createText(composite, "");//$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(extAttrs, 0, SWT.LEFT);
		data.right = new FormAttachment(extAttrs, 0, SWT.RIGHT);
		data.top = new FormAttachment(extAttrs, 4, SWT.BOTTOM);
		exitNumber.setLayoutData(data);
		exitNumber.addVerifyListener(this);
		
		accessible = exitNumber.getAccessible();
		accessible.addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				super.getName(e);
				e.result = bundle.getString("_UI_MFSExit_number_feature");////$NON-NLS-1$
			}
		});

		Label exitLabel = getWidgetFactory().createLabel(composite, bundle.getString("_UI_MFSExit_number_feature"));//$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(exitNumber, -5);
		data.top = new FormAttachment(exitNumber, 0, SWT.CENTER);
		exitLabel.setLayoutData(data);
		listener.startListeningTo(exitNumber);
		listener.startListeningForEnter(exitNumber);
		
		exitVector = getWidgetFactory().createText(composite, "");//$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(exitNumber, 0, SWT.LEFT);
		data.right = new FormAttachment(exitNumber, 0, SWT.RIGHT);
		data.top = new FormAttachment(exitNumber, 4, SWT.BOTTOM);
		exitVector.setLayoutData(data);
		exitVector.addVerifyListener(this);
		
		accessible = exitVector.getAccessible();
		accessible.addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				super.getName(e);
				e.result = bundle.getString("_UI_MFSExit_vector_feature");////$NON-NLS-1$
			}
		});

		Label heightLabel = getWidgetFactory().createLabel(composite, bundle.getString("_UI_MFSExit_vector_feature"));//$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(exitVector, -5);
		data.top = new FormAttachment(exitVector, 0, SWT.CENTER);
		heightLabel.setLayoutData(data);
		listener.startListeningTo(exitVector);
		listener.startListeningForEnter(exitVector);
		
		
		attr = getWidgetFactory().createButton(composite, bundle.getString("MFS_Editor_Attributes"), SWT.CHECK);//$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(exitVector, 0, SWT.LEFT);
		data.right = new FormAttachment(exitVector, 0, SWT.RIGHT);
		data.top = new FormAttachment(exitVector, 4, SWT.BOTTOM);
		attr.setLayoutData(data);
		buttonListener.startListeningTo(attr);


		sca = getWidgetFactory().createButton(composite, bundle.getString("_UI_MFSMessageField_systemControlArea_feature"), SWT.CHECK);//$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(attr, 0, SWT.LEFT);
		data.right = new FormAttachment(attr, 0, SWT.RIGHT);
		data.top = new FormAttachment(attr, 4, SWT.BOTTOM);
		sca.setLayoutData(data);
		buttonListener.startListeningTo(sca);

	}
	
	/**
	 * Skips both the superclass call and the enablement when the selection is not a message field
	 * adapter.
	 */
	public void aboutToBeShown() {
		if (getElement() == null || !(getElement() instanceof MfsMessageFieldAdapter))
			return;
		super.aboutToBeShown();
		
		MFSMessageField mfld = (MFSMessageField) getElement().getModel(); 
		// Assumes the message adapter is the third parent of the field adapter; refresh repeats
		// this lookup inside a catch.
		MfsMessageAdapter message = (MfsMessageAdapter) getElement().getParent().getParent().getParent();
		
		// Input messages allow exits but not the system control area, and output messages allow
		// the reverse; any other type leaves enablement as it was.
		if (message.getMessageType().equals(bundle.getString("MFS_PROPERTIES_INPUT"))) {
			sca.setEnabled(false);
			exitVector.setEnabled(true);
			exitNumber.setEnabled(true);
		} else if (message.getMessageType().equals(bundle.getString("MFS_PROPERTIES_OUTPUT"))) {
			sca.setEnabled(true);
			exitNumber.setEnabled(false);
			exitVector.setEnabled(false);
		} 

		// A field that has device fields never gets the system control area option, whatever the
		// message type.
		if (mfld.getDeviceFields().size() > 0) {
			sca.setEnabled(false);
		}
	}

	public void verifyText(VerifyEvent e) {
		// Programmatic updates from refresh are not filtered.
		if (listener.isNonUserChange())
			return;
		
		// Delete and Backspace pass. Any other key is rejected unless its character is a digit,
		// but that check is skipped when there is no selected element.
		if((e.keyCode!= SWT.DEL) && (e.keyCode != SWT.BS)) {

			if (getElement() == null)
				return;
		
			if(! Character.isDigit(e.character)) {
				e.doit = false;
				return;
			}
		}		
			
	}


	/**
	 * Copies the model into the widgets; the non-user-change mark keeps these setText calls from
	 * firing the text helper or the digit filter.
	 */
	public void refresh() {
		
		if (getElement() instanceof MfsMessageFieldAdapter) {
			listener.startNonUserChange();
			try {
				MFSMessageField mfld = (MFSMessageField) ((MfsMessageFieldAdapter) getElement()).getModel();
				
				MFSExit exit = mfld.getExit();
				// Only the parts the exit has set are written, so an unset number or vector keeps
				// its previous text; a missing exit clears both fields.
				if (exit != null) {
					if(exit.isSetNumber()) {
						exitNumber.setText(Integer.toString(exit.getNumber()));						
					}
					if(exit.isSetVector()) {
						exitVector.setText(Integer.toString(exit.getVector()));						
					}
				} else {					
					exitNumber.setText("");
					exitVector.setText("");
				}
				
				// An unset attributes flag shows as unchecked rather than as the model's value.
				if (mfld.isSetAttributes()) {
					attr.setSelection( ((MFSMessageField) ((MfsMessageFieldAdapter) getElement()).getModel()).isAttributes() );
				} else {
					attr.setSelection( false );
				}
				
				if (mfld.isSetSystemControlArea()) {
					// The box shows whether the system control area value is set: set maps to
					// checked and unset to unchecked.
					sca.setSelection(((MFSMessageField) ((MfsMessageFieldAdapter) getElement()).getModel()).isSetSystemControlArea());
				} else {
					sca.setSelection(false);					
				}
				
		
				// An unset extended attributes number shows as an empty field, not as 0.
				if (mfld.isSetExtendedAttributesNumber()) {
					extAttrs.setText(Integer.toString(mfld.getExtendedAttributesNumber()));
				} else {
					extAttrs.setText("");
				}

				// Repeats the enablement rules from aboutToBeShown. Any exception here, such as a
				// ClassCastException from the parent lookup, is swallowed so that the values
				// loaded above stay shown.
				try{
					MfsMessageAdapter message = (MfsMessageAdapter) getElement().getParent().getParent().getParent();
					
					if (message.getMessageType().equals(bundle.getString("MFS_PROPERTIES_INPUT"))) {
						sca.setEnabled(false);
						exitNumber.setEnabled(true);
						exitVector.setEnabled(true);
					} else if (message.getMessageType().equals(bundle.getString("MFS_PROPERTIES_OUTPUT"))) {
						sca.setEnabled(true);
						exitNumber.setEnabled(false);
						exitVector.setEnabled(false);
					} 
			
					if (mfld.getDeviceFields().size() > 0) {
						sca.setEnabled(false);
					}
				} catch (Exception e1) {
					//Ignore
				}
			

			} finally {
				// Cleared in finally so that a failure while loading cannot leave later user edits
				// ignored.
				listener.finishNonUserChange();
			}
		}
	}
}
