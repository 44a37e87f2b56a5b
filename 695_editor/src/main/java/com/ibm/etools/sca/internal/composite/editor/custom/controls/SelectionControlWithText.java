/*
 * A composite offering two radio choices: pick an element from an inner tree selection control, or
 * type a value into a text field. The content provider, label provider, root and listener must be
 * set before createControls, because createControls passes those fields to the inner
 * BaseSelectionControl as it builds it. Switching radios enables one input, disables the other and
 * notifies the listener. The listener gets a SelectionEvent whose data is a Boolean that is true
 * when the text field is the active choice. getSelection returns the tree's selection or the typed
 * string, depending on which radio is on.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.controls;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;

public class SelectionControlWithText extends Composite implements SelectionListener, ISelectionControl {

    private Button useTreeSelection;
    private BaseSelectionControl baseControl;
    /**
     * The constructor style is used both for this composite and for the inner tree control.
     */
    private int style;
    private String predefinedLabel;
    private String userDefinedLabel;
    private Text userDefinedText;
    private ValidateSelectedContentProvider contentProvider;
    private IBaseLabelProvider labelProvider; 
    private Object root;
    /**
     * A single slot that receives both the inner control's selection events and the radio-switch
     * events sent by widgetSelected; a later addSelectionListener call replaces the earlier one.
     */
    private SelectionListener treeSelectionListener;

    public SelectionControlWithText(Composite parent, int style, String predefinedLabel, String userDefinedLabel) {
        super(parent, style);
        this.style = style;
        this.predefinedLabel = predefinedLabel;
        this.userDefinedLabel = userDefinedLabel;
    }

    public Composite createControls() {

        // GridLayout defaults to one column, so the tree radio, tree control, text radio and text
        // field stack vertically.
        GridLayout layout = new GridLayout();
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.verticalIndent = 5;
        gridData.horizontalIndent = 5;
        layout.makeColumnsEqualWidth = true;
        layout.marginHeight = 0;
        layout.marginWidth = 5;
        setLayout(layout);
        setLayoutData(gridData);

        // Only this radio has a listener; SWT sends selection events to a radio both when it
        // becomes selected and when a sibling radio deselects it, so switching in either direction
        // reaches widgetSelected.
        useTreeSelection = new Button(this, SWT.RADIO);
        useTreeSelection.setText(predefinedLabel);
        useTreeSelection.addSelectionListener(this);
        useTreeSelection.setSelection(true);

        baseControl = new BaseSelectionControl(this, style);
        baseControl.setLabelProvider(labelProvider);
        baseControl.setContentProvider(contentProvider);
        baseControl.createControls();
     
        baseControl.setRoot(root);
        // Registered on the inner control too, so tree picks and radio switches reach the same
        // listener.
        baseControl.addSelectionListener(treeSelectionListener);

        gridData = new GridData(GridData.FILL_BOTH);
        gridData.verticalIndent = 7;
        gridData.horizontalIndent = 16;
        baseControl.setLayoutData(gridData);

        Button useTextControl = new Button(this, SWT.RADIO);
        useTextControl.setText(userDefinedLabel);
        
        userDefinedText = new Text(this, SWT.SINGLE | SWT.BORDER);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.verticalIndent = 7;
        gridData.horizontalIndent = 16;
        userDefinedText.setLayoutData(gridData);
        
        // Default to tree if root has children, text otherwise
        boolean defaultToTree= true;
        // Example: a root whose children array is null or empty starts in text mode, while a null
        // root keeps the tree default; a non-null root requires the content provider to be set.
        if(root != null){
	        Object[] children = contentProvider.getChildren(root);
	        if(children == null || children.length == 0){
	        	defaultToTree = false;
	        }
        }
       	// Programmatic setSelection sends no selection events in SWT, so the enabled state and
       	// listener are updated by a direct call with a null event right after.
       	useTreeSelection.setSelection(defaultToTree);
       	useTextControl.setSelection(!defaultToTree);
       	
       	// Force update
       	widgetSelected(null);
        
        return this;
    }

    /**
     * If selection is pre-defined, return the tree selection.
     * If selection is user-defined, return the text input.
     */
    public Object getSelection() {
        // Read at call time, so the result is whatever the tree control returns in tree mode and a
        // String in text mode.
        boolean isPrefefinedSelection = useTreeSelection.getSelection();
        return isPrefefinedSelection ? baseControl.getSelection() : userDefinedText.getText();
    }

    public void setContentProvider(ValidateSelectedContentProvider contentProvider) {
        this.contentProvider = contentProvider;
    }

    public void setLabelProvider(IBaseLabelProvider labelProvider) {
        this.labelProvider = labelProvider;
    }
    
    public void setRoot(Object root){
    	this.root = root;
    }
    
    public void addSelectionListener(SelectionListener treeListener){
    	this.treeSelectionListener = treeListener;
    }

    public void widgetDefaultSelected(SelectionEvent evt) {
    }

    public void widgetSelected(SelectionEvent event) {
        boolean isPrefefinedSelection = useTreeSelection.getSelection();

        // Exactly one of the two inputs is enabled at any time.
        baseControl.enableControls(isPrefefinedSelection);
        userDefinedText.setEnabled(!isPrefefinedSelection);
        
        if(treeSelectionListener !=  null){
        	// The event's widget is this composite; in SelectionDialog the Boolean becomes the OK
        	// button's enabled state, so choosing the text option enables OK even before anything
        	// is typed.
        	Event widgetEvent = new Event();
        	widgetEvent.widget = this;
        	SelectionEvent evt = new SelectionEvent(widgetEvent);
        	evt.data = new Boolean(!isPrefefinedSelection); // Indicate if text is enabled or not
        	treeSelectionListener.widgetSelected(evt);
        }

    }

}
