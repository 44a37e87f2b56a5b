/*
 * Provides the editor details page for an EJB session bean binding: a name-and-identity section
 * with an EJB version combo, a home interface field, and a page book that switches between
 * reference and service naming controls. setFormInput records whether the input is a reference,
 * and refresh uses that flag to pick the page and to hide or enable the version and home interface
 * widgets. refresh fills the widgets from the binding with the listeners detached, so filling them
 * does not fire the edit listeners. User edits then go through the two inner listeners into edit
 * actions that update the binding. selectionChanged and refresh depend on the widgets that
 * createNameAndIdentitySection builds.
 */
package com.ibm.etools.sca.internal.ejb.ui.provider.binding;

import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding;
import com.ibm.etools.sca.binding.ejbBinding.VersionValue;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls.SCABindingDetailsPropertiesPage;
import com.ibm.etools.sca.internal.composite.editor.custom.ui.DelayedTextModifyListener;
import com.ibm.etools.sca.internal.ejb.ui.common.controls.EJBNameReferenceControls;
import com.ibm.etools.sca.internal.ejb.ui.common.controls.EJBNameServiceControls;
import com.ibm.etools.sca.internal.ejb.ui.provider.binding.actions.EditBindingHomeInterfaceAction;
import com.ibm.etools.sca.internal.ejb.ui.provider.binding.actions.EditBindingVersionAction;

import java.util.Iterator;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.widgets.ScrolledPageBook;

/**
 * Details properties page for EJB session bean bindings.
 */
public class EJBBindingDetailsPropertiesPage extends SCABindingDetailsPropertiesPage {
	
	private Label homeInterfaceLabel;
	private Text homeInterfaceText;
	private Label ejbVersionComboLabel;
	private CCombo ejbVersionCombo;
	private ScrolledPageBook ejbPageBook;
	
	private EJBNameServiceControls  serviceControls;
	private EJBNameReferenceControls referenceControls;

/**
 * True when the page input is a Reference or ComponentReference. refresh reads it to show the
 * reference page, disable the home interface and hide the version combo.
 */
private boolean uriAndLinkMExclusive = false;
	
	/**
	 * These are kept as fields so removeAllListeners can detach the same objects that
	 * addAllListeners attached.
	 */
	private EJBDetailsCustomListener textListener = new EJBDetailsCustomListener();
	private EJBSelectionListener selectionListener = new EJBSelectionListener();
	/**
	 * Holds the name-and-identity section client, which is also the parent of the page book.
	 */
	Composite ejbClient;

	@Override
	public boolean setFormInput(Object input) {
		// The flag is set again for every input, so a page reused for a service after a reference
		// does not keep the reference layout.
		if ((input instanceof Reference) || (input instanceof ComponentReference)) {
			uriAndLinkMExclusive=true;
		} else {
			uriAndLinkMExclusive=false;
		}
		return super.setFormInput(input);
	}

	public void dispose() {
		if( serviceControls != null ) {
		  serviceControls.dispose();
		}
		if( referenceControls != null ) {
		  referenceControls.dispose();
		}
	}
	
	@Override
	public void selectionChanged(IFormPart part, ISelection selection) {
		super.selectionChanged(part, selection);
		// Both control sets get the same binding, cast to EJBSessionBeanBinding, and then fill
		// their widgets from it. The controls must already exist, so createNameAndIdentitySection
		// has to run first.
		serviceControls.setEJBBinding( (EJBSessionBeanBinding)binding );  
		referenceControls.setEJBBinding( (EJBSessionBeanBinding)binding );
		serviceControls.initializeControls();
		referenceControls.initializeControls();
	}
	
	protected void doCreateContents(Composite parent) {
		createNameAndIdentitySection(parent);
		createPolicySetsAndIntentsSection(parent);
		// Listeners are attached last because addAllListeners uses homeInterfaceText and
		// ejbVersionCombo, which the section creation builds.
		addAllListeners();
	}
	
	protected void createEJBSection(Composite parent) {
		Composite client = createNewSection(parent, 
				BindingUIProviderMessages.LABEL_EJB_CONFIG, SECTION_STYLE,2);

		// Home interface
		toolkit.createLabel(client, BindingUIProviderMessages.LABEL_HOME_INTF);
	    homeInterfaceText = toolkit.createText(client,"",SWT.SINGLE);
	    GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
	    homeInterfaceText.setLayoutData(gd);
	    
	    toolkit.createLabel(client, BindingUIProviderMessages.LABEL_EJB_VERSION);	    
	    ejbVersionCombo = createCCombo(client, SWT.FLAT);
	    ejbVersionCombo.setEditable(false);
	    gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
	    // The small width hint replaces the combo's preferred width, which would follow its
	    // longest item, so FILL_HORIZONTAL sizes it to the column.
	    gd.widthHint = 10;
	    ejbVersionCombo.setLayoutData(gd);
	    Iterator<VersionValue> it = VersionValue.VALUES.iterator();
	    while (it.hasNext())
	    {	    	
	    	VersionValue value = it.next();
	    	ejbVersionCombo.add(value.getName());
	    }
	    // The first VersionValue is selected by default until refresh selects the binding's own
	    // version.
	    ejbVersionCombo.select(0);
	}
	
/**
 * Builds the widgets in two-column grid order: the version label and combo, the home interface
 * label and text, a page book spanning both columns, and an empty label. It returns parent, not
 * the section client.
 */
protected Composite createNameAndIdentitySection(Composite parent) {
	Composite client = super.createNameAndIdentitySection(parent, BindingUIProviderMessages.LABEL_NAME_AND_EJB_CONFIGURATION);
	GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);

	ejbVersionComboLabel = toolkit.createLabel(client, BindingUIProviderMessages.LABEL_EJB_VERSION);
    ejbVersionCombo = createCCombo( client, SWT.FLAT );
    ejbVersionCombo.setEditable(false);
    gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
    gd.widthHint = 10;
    ejbVersionCombo.setLayoutData(gd);
    Iterator<VersionValue> it = VersionValue.VALUES.iterator();
    while (it.hasNext()) {	    	
    	VersionValue value = it.next();
    	ejbVersionCombo.add(value.getName());
    }
    ejbVersionCombo.select(0);
    
	// Home interface
	homeInterfaceLabel = toolkit.createLabel(client, BindingUIProviderMessages.LABEL_HOME_INTF);
	homeInterfaceText = toolkit.createText(client, "", SWT.SINGLE);
    gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
    homeInterfaceText.setLayoutData(gd);

    ejbClient=client;
    ejbPageBook = toolkit.createPageBook(ejbClient, SWT.NONE);
	GridLayout gl = new GridLayout();
	gl.marginWidth=0;
    ejbPageBook.setLayout(gl);
    gd = new GridData(GridData.FILL_BOTH);
    Point size = homeInterfaceLabel.computeSize(SWT.DEFAULT,SWT.DEFAULT);
    // The page book gets room for about 21 label heights. For example, a label 15 pixels high
    // gives a 315-pixel minimum, so switching pages does not shrink the area.
    gd.minimumHeight=size.y*21;
    gd.horizontalSpan=2;
    ejbPageBook.setLayoutData(gd);
    // These page keys must match the strings that refresh passes to showPage.
    Composite referenceComp = ejbPageBook.createPage("REFERENCE"); 
    Composite serviceComp = ejbPageBook.createPage("SERVICE"); 
	gl = new GridLayout();
	gl.marginWidth=0;
	gl.marginRight=1;
    gl.numColumns=2;
	referenceComp.setLayout(gl);
	gl = new GridLayout();
	gl.marginWidth=0;
	gl.marginRight=1;
    gl.numColumns=2;
	serviceComp.setLayout(gl);
    gd = new GridData(GridData.FILL_BOTH);
    referenceComp.setLayoutData(gd);
    gd = new GridData(GridData.FILL_BOTH);
    serviceComp.setLayoutData(gd);
    // Each control set builds its widgets inside its own page. Borders are painted after
    // createControls so the toolkit can draw borders around the fields just created.
    serviceControls = new EJBNameServiceControls(serviceComp, toolkit);
    referenceControls = new EJBNameReferenceControls(referenceComp, toolkit);
    serviceControls. createControls();
    referenceControls.createControls();
    toolkit.paintBordersFor(serviceComp);
    toolkit.paintBordersFor(referenceComp);
	
	toolkit.createLabel(ejbClient, "");
	return parent;
}
		
		/**
		 * The body is empty, so a call to it creates no URI widgets.
		 */
		protected void createURIControls(Composite parent) {
		}
		
	@Override
	public void refresh() {
		super.refresh();
		// Listeners are removed while the binding's values are copied in, so setText and select do
		// not start edit actions. They are added again at the end.
		removeAllListeners();
		// The field is cleared first so a binding without a home interface does not show the
		// previous binding's value.
		homeInterfaceText.setText("");
		EJBSessionBeanBinding ejbBinding = (EJBSessionBeanBinding) binding;
		String homeValue = ejbBinding.getHomeInterface();
		if( homeValue != null && homeValue.length() > 0 ) {
			homeInterfaceText.setText(homeValue);
		}
		VersionValue versionValue = ejbBinding.getEjbVersion();
		// When the version is null, the combo keeps the item it last showed.
		if( versionValue != null ) {
			selectComboItem(ejbVersionCombo, versionValue.getName());
		}
		
// For references, the version combo is hidden and the home interface is disabled. For services,
// all four widgets are shown and enabled.
if (uriAndLinkMExclusive) {
//references
ejbPageBook.showPage("REFERENCE");
homeInterfaceLabel.setEnabled(false);
homeInterfaceText.setEnabled(false);
ejbVersionComboLabel.setVisible(false);
ejbVersionCombo.setVisible(false);
} else {
//services
ejbPageBook.showPage("SERVICE");
homeInterfaceLabel.setEnabled(true);
ejbVersionComboLabel.setEnabled(true);
homeInterfaceText.setEnabled(true);
ejbVersionCombo.setEnabled(true);
ejbVersionComboLabel.setVisible(true);
ejbVersionCombo.setVisible(true);
}	
		if( versionValue != null ) {
		  // The home interface stays usable only for EJB2 on a service. This call also runs an
		  // edit action that writes the field text, or null when the field is disabled, back to
		  // the binding.
		  enableDisableHomeInterface( versionValue.getName().equals(VersionValue.EJB2.getName() ) && !uriAndLinkMExclusive);
		}
	
		
		Composite parentForPageBook = ejbPageBook.getParent();
		// Showing another page and changing visibility alter the section's contents, so the parent
		// is laid out and redrawn again.
		parentForPageBook.layout();
		parentForPageBook.redraw();
		
		addAllListeners();
	}
	
	/**
	 * Selects the first item equal to value. If no item matches, the current selection is left as
	 * it is.
	 */
	private void selectComboItem( CCombo combo, String value ) {
	
		String[] comboItems = combo.getItems();
		for (int i=0; i<comboItems.length; i++) {
			if(comboItems[i].equals(value)) {
				combo.select(i);
				break;
			}			
		}
	}
	
	/**
	 * Besides enabling or disabling the widgets, this writes the home interface to the binding:
	 * the current text when enabled, or null when disabled. Switching away from EJB2 therefore
	 * clears it.
	 */
	private void enableDisableHomeInterface( boolean enable ) {
		homeInterfaceLabel.setEnabled(enable);
		homeInterfaceText.setEnabled(enable);
		String text = null;
		if( enable ) {
		  text = homeInterfaceText.getText();
	  }
		EditBindingHomeInterfaceAction action = new EditBindingHomeInterfaceAction(getWorkbenchPart(),
				binding, text);
		action.run();
	}
	
	private void addAllListeners() {
		// Both focus loss and key release go to the delayed listener, which then writes the text.
		homeInterfaceText.addListener(SWT.FocusOut, textListener);
		homeInterfaceText.addListener(SWT.KeyUp, textListener);
		
		ejbVersionCombo.addSelectionListener(selectionListener);
	}
	
	private void removeAllListeners() {
		homeInterfaceText.removeListener(SWT.FocusOut, textListener);
		homeInterfaceText.removeListener(SWT.KeyUp, textListener);
		
		ejbVersionCombo.removeSelectionListener(selectionListener);
	}
	
	/**
	 * Writes the home interface text back to the binding.
	 */
	private class EJBDetailsCustomListener extends DelayedTextModifyListener {
		/**
		 * Runs when the delayed listener fires. The disposed check skips a text widget that has
		 * already been disposed by then.
		 */
		protected void executeHandleEvent(Event event) {
			if (event.widget == homeInterfaceText && !homeInterfaceText.isDisposed()) {
				String text = homeInterfaceText.getText();
				EditBindingHomeInterfaceAction action = new EditBindingHomeInterfaceAction(getWorkbenchPart(),
						binding, text);
				action.run();
			}
		}
	}
	private class EJBSelectionListener extends SelectionAdapter {
		public void widgetSelected(SelectionEvent e) {
	       if( e.widget == ejbVersionCombo ) {
	          // The combo is not editable, so the selected item is one of the VersionValue names
	          // added when it was created.
	          String selection = ejbVersionCombo.getItem(ejbVersionCombo.getSelectionIndex());
	          EditBindingVersionAction action = new EditBindingVersionAction( getWorkbenchPart(), binding,selection);
	          action.run();
	          // Home interface is only used for EJB 2 bindings.
	          enableDisableHomeInterface(selection.equals(VersionValue.EJB2.getName()));
	          String homeText = "";
	          if( homeInterfaceText.isEnabled()) {
	          	homeText = homeInterfaceText.getText();
	          }
	          EditBindingHomeInterfaceAction action2 = new EditBindingHomeInterfaceAction(getWorkbenchPart(),binding, homeText);
	          action2.run();

	       }
		}
	}

}
