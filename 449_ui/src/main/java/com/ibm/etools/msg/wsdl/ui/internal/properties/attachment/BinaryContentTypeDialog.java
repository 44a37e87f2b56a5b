package com.ibm.etools.msg.wsdl.ui.internal.properties.attachment;

import com.ibm.ccl.soa.test.common.MimeTypes;
import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.etools.mft.broker.runtime.views.CComboViewer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * The dialog that can let user edit the Binary type for 
 * hexBinary and base64Binary type in XSD.
 */
public class BinaryContentTypeDialog extends TitleAreaDialog {

	public final static String copyright = "Licensed Material - Property of Example Corporation (C) Copyright Example Corporation 2005, 2015 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corporation."; //$NON-NLS-1$

	protected Image titleImage_;

	protected String dialogName_;

	protected String windowTitle_;

	protected String pageTitle_;

	protected String pageDescription_;

	protected CComboViewer contentTypeComboxViewer;

	protected String binaryType;
	
	protected String modifyString = ""; //$NON-NLS-1$

	// The default gap between widgets
	protected static final int HORIZONTAL_GAP = 8;

	/**
	 * Constructor
	 * @param aParentShell
	 */
	public BinaryContentTypeDialog(Shell aParentShell) {

		super(aParentShell);

		dialogName_ = IEMessages.BinaryContentTypeDialog_dialogName;

		windowTitle_ = IEMessages.BinaryContentTypeDialog_windowTitle;

		pageTitle_ = IEMessages.BinaryContentTypeDialog_pageTitle;

		pageDescription_ = IEMessages.BinaryContentTypeDialog_pageDescription;

		// Blocking open means open() returns only after the dialog closes, so callers can read
		// getSelectedType() right afterwards.
		setBlockOnOpen(true);

		setShellStyle(SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);

		setHelpAvailable(false);
	}

	/**
	 * Overrides super
	 * 
	 * @see org.eclipse.jface.dialogs.TitleAreaDialog#close()
	 */
	public boolean close() {
		// Reports success even if the superclass refuses to close.
		super.close();
		return true;
	}

	/**
	 * Overrides super
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {

		Composite composite = (Composite) super.createDialogArea(parent);

		initializeDialogUnits(composite);

		Control control = createComposite(composite);

		// Relies on createComposite returning a Composite, which createComboArea then fills.
		createComboArea((Composite) control);

		Dialog.applyDialogFont(composite);
		return control;
	}

	/**
	 * Create the Composite to contain the UI.
	 *
	 * @param aParent The parent of the composite
	 * @return The created composite
	 */
	private Composite createComposite(Composite aParent) {

		Composite composite = new Composite(aParent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Set the window title, page title, page description, and title image
		getShell().setText(windowTitle_);
		setTitle(pageTitle_);
		setMessage(pageDescription_);
		if (titleImage_ != null)
			setTitleImage(titleImage_);

		return composite;
	}

	/**
	 * Creates the area that contains the combo that displays the possible
	 * values that a binary type.
	 *
	 * @param aParent The parent of the label composite.
	 */
	protected void createComboArea(Composite aParent) {

		Font font = aParent.getFont();
		Composite comboComposite = new Composite(aParent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		comboComposite.setLayout(gl);
		comboComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		comboComposite.setFont(font);
		
		// Common MIME types first, then all known MIME types sorted
		List<String> contentTypeInput = new ArrayList<String>();
		// Common types appear first and are followed by the full sorted list, so a common type can
		// be listed twice.
		contentTypeInput.addAll(MimeTypes.COMMON_MIME_TYPES);
		ArrayList<String> list = new ArrayList<String>(MimeTypes.MIME_TYPES.keySet());
		Collections.sort(list);
		contentTypeInput.addAll(list);

		// The spacer
		createLabel(comboComposite, null, 0);
		createLabel(comboComposite, null, 0);

		// The description label for the content type
		Label label = new Label(comboComposite, 0);
		label.setText(IEMessages.binaryContentTypeDialog_type);

		// The Combo
		contentTypeComboxViewer = new CComboViewer(comboComposite, SWT.BORDER);
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		
		contentTypeComboxViewer.getCCombo().setLayoutData(data);

		// Set the content provider
		contentTypeComboxViewer.setContentProvider(new IStructuredContentProvider() {

			// If input is an arraylist, return its contents,
			// else if it's a String array, return it
			// else null
			public Object[] getElements(Object inputElement) {

				// Handles the ArrayList given to setInput below; returning null for other inputs
				// relies on the viewer accepting null.
				if (inputElement instanceof ArrayList)
					return ((ArrayList) inputElement).toArray();
				else if (inputElement instanceof String[])
					return (String[]) inputElement;
				else
					return null;
			}

			public void dispose() {
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		});
	
		contentTypeComboxViewer.setInput(contentTypeInput);
		
		// With modifyString never changed, this filter keeps every element.
		contentTypeComboxViewer.setFilters(new ViewerFilter[]{new Filter()});
		// add a selection change listener.
		contentTypeComboxViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				ISelection selection = event.getSelection();
				if (selection instanceof StructuredSelection) {
					Object object = ((StructuredSelection) selection).getFirstElement();
					if (object instanceof String)
						binaryType = (String) object;
				}
			}
		});
		
		// Typed text overwrites the selected value, so the result can be any text, not only a
		// listed MIME type.
		contentTypeComboxViewer.getCCombo().addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				String s = contentTypeComboxViewer.getCCombo().getText();
				binaryType = s;
			}
		});	
	}

	/**
	 * Creates and returns a new label.
	 *
	 * @param aParent The parent of the label
	 * @param aLabel The display name of the label
	 * @param aStyle The style bits for the label
	 * @return The label
	 */
	public Label createLabel(Composite aParent, String aLabel, int aStyle) {

		Label label = new Label(aParent, aStyle);

		if (aLabel != null)
			label.setText(aLabel);

		label.setFont(aParent.getFont());

		return label;
	}


	/**
	 * Overrides parent
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		setReturnCode(Window.OK);
		close();
	}

	/**
	 * Null until the user selects or types a value.
	 */
	public String getSelectedType() {
		return binaryType;
	}

	private class Filter extends ViewerFilter {
		/**
		 * Decide whether to select an element or not.
		 * 
		 * @param viewer
		 *            the parent viewer
		 * @param parentElement
		 *            The parent
		 * @param element
		 *            the element to select or not
		 * @return boolean <code>true</code> if element is included,
		 *         <code>false</code> otherwise
		 */
		public boolean select(Viewer viewer, Object parentElement, Object element) {

			// Keeps only types that begin with modifyString, case-sensitively; an empty or null
			// prefix keeps all.
			if (modifyString != null && !modifyString.equals("")) //$NON-NLS-1$
			{
				// Assumes every element is a String; any other element type throws
				// ClassCastException.
				if (((String) element).startsWith(modifyString))
					return true;
				else
					return false;
			}
			else
				return true;
		}
	}
}
