/*
 * Edits a message segment's exit number, exit vector and graphic flag in a tabbed property sheet
 * section. createControls builds two digit-only text fields and a checkbox, and their helpers turn
 * each edit into a PropertyUpdateCommand run on the active TUI editor's command stack. refresh
 * copies model values back into the widgets inside a non-user-change bracket, so the text handler
 * and verifyText skip those programmatic updates. aboutToBeShown and refresh both disable the text
 * fields when the enclosing message's type equals the output label, or when looking that type up
 * throws.
 */
package com.ibm.etools.mfseditor.ui.properties;

import com.ibm.etools.emf.mfs.MFSExit;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSSegment;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsSegmentAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.tui.ui.commands.PropertyUpdateCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;
import com.ibm.etools.tui.ui.editparts.TuiEditPart;

import java.util.Hashtable;
import java.util.Locale;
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
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertyConstants;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ExitSection extends AbstractSection implements VerifyListener{
	
    Text exitNumber;
    Text exitVector;
    TuiEditPart part;
    Button graphic;
    /**
     * Loaded once per class; it supplies the labels, the accessible names and the output-type
     * string that message types are compared against.
     */
    private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();
	
    /**
     * Sends the checkbox's current state as the graphic property; if the active editor is not an
     * ITuiEditor the command is built but never executed.
     */
    private ButtonSelectionHelper buttonListener = new ButtonSelectionHelper() {
		public void selectionChanged(Control control) {
			if(getElement() == null) return;
			boolean isGraphic = Boolean.valueOf(graphic.getSelection());
			Map properties = new Hashtable();						
			properties.put(MfsSegmentAdapter.MFS_SEGMENT_GRAPHIC, isGraphic);						
			PropertyUpdateCommand cmd = new PropertyUpdateCommand();			
			cmd.setSupplier((MfsSegmentAdapter)getElement(),properties);
			if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor() instanceof ITuiEditor) {
				ITuiEditor editor = (ITuiEditor)(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor());						
				editor.getCommandStack().execute(cmd);			
			}
		}
	};

	private TextChangeHelper listener = new TextChangeHelper() {
		public void textChanged(Control control) {
			if (getElement() == null)
				return;
			// An empty field counts as 0, so number "12" with vector "" gives 12 and 0.
			int exitNum = exitNumber.getText().equals("") ? 0 : Integer.parseInt(exitNumber.getText());
			int exitVect = exitVector.getText().equals("") ? 0 : Integer.parseInt(exitVector.getText());
			Map properties = new Hashtable();
			MFSExit exit = MFSFactory.eINSTANCE.createMFSExit();
			exit.setNumber(exitNum);
			exit.setVector(exitVect);
			// Only update when both values are set or both are cleared
			if ((exitNum == 0 || exitVect == 0) && !(exitNum == 0 && exitVect == 0))
				return;
			// Reached with e.g. 5 and 7 (both set) or 0 and 0 (both cleared, which writes an exit
			// holding zeros); 5 and 0 returned above, so a half-entered pair is never written.
			properties.put(MfsSegmentAdapter.MFS_SEGMENT_EXIT, exit);
			PropertyUpdateCommand cmd = new PropertyUpdateCommand();
			cmd.setSupplier((MfsSegmentAdapter) getElement(), properties);
			if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor() instanceof ITuiEditor) {
				ITuiEditor editor = (ITuiEditor) (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor());
				editor.getCommandStack().execute(cmd);
			}

		}
	};
	
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
        super.createControls(parent, tabbedPropertySheetPage);

        Composite composite = getWidgetFactory().createFlatFormComposite(parent);
         
        exitNumber = getWidgetFactory().createText(composite, ""); //$NON-NLS-1$
        FormData data = new FormData();
        // The text field starts 230 pixels from the left edge and ends at half the composite's
        // width; each label fills the space to its field's left.
        data.left = new FormAttachment(0, 230);
        data.right = new FormAttachment(50, 0);
        data.top = new FormAttachment(0, 0);
        exitNumber.setLayoutData(data);
        // The section itself filters keystrokes through verifyText.
        exitNumber.addVerifyListener(this);
        Accessible accessible = exitNumber.getAccessible();
        // Gives screen readers the same name as the visible label.
        accessible.addAccessibleListener(new AccessibleAdapter() {
            public void getName(AccessibleEvent e) {
                super.getName(e);
                e.result = bundle.getString("_UI_MFSExit_number_feature");
            }
        });
        Label widthLabel = getWidgetFactory().createLabel(composite, bundle.getString("_UI_MFSExit_number_feature")); //$NON-NLS-1$
        data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.right = new FormAttachment(exitNumber, -ITabbedPropertyConstants.HSPACE);
        data.top = new FormAttachment(exitNumber, 0, SWT.CENTER);

        widthLabel.setLayoutData(data);				
		
        exitVector = getWidgetFactory().createText(composite, ""); //$NON-NLS-1$
        data = new FormData();
        // Keeps the vector field directly under the number field with identical left and right
        // edges.
        data.left = new FormAttachment(exitNumber,0,SWT.LEFT);
        data.right = new FormAttachment(exitNumber, 0, SWT.RIGHT);
        data.top = new FormAttachment(exitNumber, ITabbedPropertyConstants.VSPACE,SWT.BOTTOM);
        exitVector.setLayoutData(data);
        exitVector.addVerifyListener(this);
        accessible = exitVector.getAccessible();
        accessible.addAccessibleListener(new AccessibleAdapter() {
            public void getName(AccessibleEvent e) {
                super.getName(e);
                e.result = bundle.getString("_UI_MFSExit_vector_feature");
            }
        });
        Label heightLabel = getWidgetFactory().createLabel(composite, bundle.getString("_UI_MFSExit_vector_feature")); //$NON-NLS-1$
        data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.right = new FormAttachment(exitVector, -ITabbedPropertyConstants.HSPACE);
        data.top = new FormAttachment(exitVector, 0, SWT.CENTER);

        heightLabel.setLayoutData(data);
        
		graphic = getWidgetFactory().createButton(composite,bundle.getString("MFS_Editor_Graphic"),SWT.CHECK);
		data = new FormData();
		data.left = new FormAttachment(exitVector, 0, SWT.LEFT);
		data.top = new FormAttachment(exitVector,ITabbedPropertyConstants.VSPACE,SWT.BOTTOM);
		graphic.setLayoutData(data);
		
		// Both fields feed one textChanged handler that always reads both fields, so editing
		// either one reevaluates the pair.
		listener.startListeningForEnter(exitVector);
  		listener.startListeningTo(exitVector);
  		listener.startListeningForEnter(exitNumber);
  		listener.startListeningTo(exitNumber);
		buttonListener.startListeningTo(graphic);
        
    }  

	/**
	 * Programmatic text set during refresh, Backspace, Delete, and any edit while no element is
	 * selected all pass unchanged; otherwise an event whose character is not a digit is cancelled.
	 */
	public void verifyText(VerifyEvent e) {
		if (listener.isNonUserChange())
			return;
		if (e.keyCode == SWT.BS || e.keyCode == SWT.DEL) {
			return;
		}
		if (getElement() == null)
			return;
		
		if(!Character.isDigit(e.character)){
			e.doit = false;
			return;
		}
		e.text = e.text.toUpperCase(Locale.US);
	}
    
  /**
   * Runs only for segment adapters; the segment's grandparent is cast to a message adapter, and
   * any exception there, such as a failed cast or a null parent, leaves both fields disabled.
   */
  public void aboutToBeShown() {
		if (getElement() != null && getElement() instanceof MfsSegmentAdapter) {
			super.aboutToBeShown();
			try {
				MfsSegmentAdapter seg = (MfsSegmentAdapter) getElement();

				String type = ((MfsMessageAdapter) seg.getParent().getParent()).getMessageType();
				// Compares against the localized bundle string, so the type text must match that
				// string exactly.
				if (type.equals(bundle.getString("MFS_PROPERTIES_OUTPUT"))) {
					exitNumber.setEnabled(false);
					exitVector.setEnabled(false);
				} else {
					exitNumber.setEnabled(true);
					exitVector.setEnabled(true);
				}
			}

			catch (Exception e) {
				exitNumber.setEnabled(false);
				exitVector.setEnabled(false);
			}
			
		}

	}
    
   /**
    * Starts the non-user-change bracket before touching any widget so the setText calls below do
    * not issue update commands back to the model.
    */
   public void refresh() {
		if (getElement() instanceof MfsSegmentAdapter) {
			listener.startNonUserChange();
		if (getElement() != null
				&& getElement() instanceof MfsSegmentAdapter) {
			try {
				MfsSegmentAdapter seg = (MfsSegmentAdapter) getElement();

				String type = ((MfsMessageAdapter) seg.getParent().getParent())
						.getMessageType();
				if (type.equals(bundle.getString("MFS_PROPERTIES_OUTPUT"))) {
					exitNumber.setEnabled(false);
					exitVector.setEnabled(false);
				} else {
					exitNumber.setEnabled(true);
					exitVector.setEnabled(true);
				}
			}

			catch (Exception e) {
				exitNumber.setEnabled(false);
				exitVector.setEnabled(false);
			}

		}
			
			try{
				// Reads the exit straight from the segment's model rather than from the widgets.
				MFSExit exit = ((MFSSegment)((MfsSegmentAdapter)getElement()).getModel()).getExit();
				if(exit != null){
				// Only fields the model marks as set are written; a null exit clears both fields.
				if (exit.isSetNumber()) {
					exitNumber.setText(Integer.toString(exit.getNumber()));
				}
				if (exit.isSetVector()) {
					exitVector.setText(Integer.toString(exit.getVector()));
				}
				}
				else{
					exitNumber.setText("");
					exitVector.setText("");
				}
			// The checkbox mirrors the model's graphic flag; setSelection here does not go through
			// the text helper's bracket.
			graphic.setSelection(Boolean.valueOf(((MFSSegment)((MfsSegmentAdapter)getElement()).getModel()).isGraphic()));
			}
			finally {
				// Done in finally so that an exception while reading the model still ends the
				// bracket and later user edits are not ignored.
				listener.finishNonUserChange();
			}
		}
	}
}
