/*
 * An abstract Eclipse Forms details page that edits one SCA property held in a
 * BasePropertyWrapper: its name, a type-or-element QName, and its literal values in one of four
 * layouts, single or multiple and simple or complex. doCreateContents builds the widget tree once,
 * and selectionChanged stores the selected wrapper in theInput, passes it to both multi-value
 * controls and calls refresh to repopulate the fields. The listener inner classes turn user edits
 * into action runs or LiteralValueProcessor calls, and the multi and complex check boxes drive
 * transitions that move values between the single text fields and the multi-value controls before
 * switching the value page book. Subclasses supply the name, type, element, complexity and
 * multiplicity readings, and every listener dereferences theInput and its first property object,
 * so a selection must arrive before any edit.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.sheet;

import com.ibm.etools.sca.internal.composite.editor.custom.actions.SCAAddNamespaceAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.properties.RemovePropertiesAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.properties.SCAEditPropertyCompoundRemoveAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.properties.SCAEditPropertyElementAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.properties.SCAEditPropertyManyAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.properties.SCAEditPropertyNameAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.properties.SCAEditPropertyTypeAction;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.properties.SCAEditPropertyCompoundRemoveCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.MultipleMultiTextControls;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.ReferenceDialogManager;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.SCAScopedComponentSearchListDialog;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls.SCABaseDetailsPropertiesPage;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.custom.providers.XSDSearchDialogProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.ui.DelayedTextModifyListener;
import com.ibm.etools.sca.internal.composite.editor.custom.util.BasePropertyWrapper;
import com.ibm.etools.sca.internal.composite.editor.custom.util.LiteralValueProcessor;
import com.ibm.etools.sca.internal.composite.editor.custom.util.SCANameUtil;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EStructuralFeatureImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.xml.type.AnyType;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledPageBook;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wst.common.ui.internal.search.dialogs.ComponentSpecification;

/**
 * Subclasses supply the abstract readings of the selected property (name, type, element, complex,
 * multi-valued) that refresh and the transition logic consult, and may add rows through
 * createExtendedArea.
 */
public abstract class SCABasePropertiesDetailsPropertiesPage extends SCABaseDetailsPropertiesPage {
    
    public static final String TRUE = "true";
    
    public static final String FALSE = "false";
    
    /**
     * The property being edited; set when a property is selected.
     */
    protected BasePropertyWrapper theInput;
    
    protected Text nameText;
    
    protected Button typeRadio; //"Type" radio button
    
    protected Button elementRadio; //"Element" radio button
    
    /**
     * Read-only combo whose item strings are also the page keys of mainPageBook, so
     * ValueComboListener can pass a selected item straight to showPage.
     */
    protected CCombo propertyValueCobmo;
    
    protected Label typeElementLabel;
    
    protected Text typeElementText;
    
    protected Button selectionDialogButton;
    
    protected Section mainSection;
    
    protected Composite mainSectionComposite;
    
    protected ScrolledPageBook mainPageBook;
    
    protected ScrolledPageBook valuePageBook;
    
    /**
     * Together with complexCheck it selects which of the four valuePageBook pages is shown and
     * which controls values are read from and written to.
     */
    protected Button multiCheck;
    
    protected Button complexCheck;
    
    public static final String PAGE_BOOK_KEY_SINGLE_SIMPLE = "SINGLE_SIMPLE_VALUE";
    
    public static final String PAGE_BOOK_KEY_MULTI_SIMPLE = "MULTI_SIMPLE_VALUE";
    
    public static final String PAGE_BOOK_KEY_SINGLE_COMPLEX = "SINGLE_COMPLEX_VALUE";
    
    public static final String PAGE_BOOK_KEY_MULTI_COMPLEX = "MULTI_COMPLEX_VALUE";
    
    /**
     * Key of the blank main page and also the first combo item; choosing it in the combo removes
     * the property's literal values.
     */
    public static final String PAGE_BOOK_KEY_EMPTY = "";
    
    /**
     * The literal-value key is the displayed message text itself, so the combo label and the page
     * key always match.
     */
    public static final String PAGE_BOOK_KEY_VALUE = CustomSheetMessages.LABEL_SCA_PROPERTIES_LITERAL;
    
    /**
     * Listener instances live in fields because SWT removes a listener only by the identical
     * object; every remove/add pair in this class depends on reusing these same instances.
     */
    private BasePropertyValueCustomListener baseTextListener = new BasePropertyValueCustomListener();
    
    private BasePropertyButtonSelectionListener baseSelectionListener = new BasePropertyButtonSelectionListener();
    
    private SingleLiteralValueCustomListener singleLiteralListeners = new SingleLiteralValueCustomListener();
    
    /**
     * Shared processor used for all simple and single-complex reads and writes; the complex
     * multi-value controls are built with a separate processor instance.
     */
    private LiteralValueProcessor processor = new LiteralValueProcessor();
    
    /*
     * Following are controls for the 'SINGLE_SIMPLE_VALUE', 'SINGLE_COMPLEX_VALUE', 'MULTI_SIMPLE_VALUE', 'MULTI_COMPLEX_VALUE'
     * page books
     */
    /**
     * Text field on the 'SINGLE_SIMPLE_VALUE' page which allows user to input a single simple-type literal value
     */
    private Text singleSimpleValueText;
    
    /**
     * Text field on the 'SINGLE_COMPLEX_VALUE' page which allows user to input a single complex-type literal value
     */
    private Text singleComplexValueText;
    
    /**
     * The controls for the 'MULTI_SIMPLE_VALUE' page.
     */
    private MultipleMultiTextControls simpleMultiTextControls;
    
    /**
     * The controls for the 'MULTI_COMPLEX_VALUE' page.
     */
    private MultipleMultiTextControls complexMultiTextControls;
    
    /**
     * Builds a three-column grid in which each row fills label, control and filler cells, then the
     * literal-value page book spanning all three columns, and finally reorders the tab traversal.
     */
    protected void doCreateContents(Composite parent) {
        
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
        parent.setLayoutData(gd);
        
        // Three columns: every row below must add exactly three cells or the following rows shift
        // across the grid.
        mainSectionComposite = createNewMainSection(parent, CustomSheetMessages.SCABasePropertiesDetailsPropertiesPage_8, SECTION_STYLE, 3);
        
        //first row
        toolkit.createLabel(mainSectionComposite, CustomSheetMessages.SCABasePropertiesDetailsPropertiesPage_9);
        
        nameText = toolkit.createText(mainSectionComposite, "");
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 1;
        nameText.setLayoutData(gd);
        
        // Empty label fills the third column of the name row so the next row starts at column one.
        toolkit.createLabel(mainSectionComposite, "");
        
        //create extended area
        createExtendedArea();
        
        //second row
        Label referenceKindLabel = toolkit.createLabel(mainSectionComposite, CustomSheetMessages.SCABasePropertiesDetailsPropertiesPage_12);
        //->radio button group
        Composite typeElementComposite = toolkit.createComposite(mainSectionComposite);
        // The radio composite spans the control and filler columns, finishing the second row with
        // two cells.
        gd = new GridData();
        gd.horizontalSpan = 2;
        typeElementComposite.setLayoutData(gd);
        GridLayout gl = new GridLayout();
        gl.numColumns = 2;
        typeElementComposite.setLayout(gl);
        
        typeRadio = toolkit.createButton(typeElementComposite, CustomSheetMessages.SCABasePropertiesDetailsPropertiesPage_13, SWT.RADIO);
        elementRadio = toolkit.createButton(typeElementComposite, CustomSheetMessages.SCABasePropertiesDetailsPropertiesPage_14, SWT.RADIO);
        
        //third row
        typeElementLabel = toolkit.createLabel(mainSectionComposite, CustomSheetMessages.SCABasePropertiesDetailsPropertiesPage_15);
        // The label is measured with both of its possible texts and given the wider width, so
        // switching between the type and element captions does not resize the column; for widths
        // 40 and 55 the hint becomes 55.
        Point elementLength = typeElementLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        typeElementLabel.setText(CustomSheetMessages.SCABasePropertiesDetailsPropertiesPage_25);
        final Point typeLength = typeElementLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        Point minSize = new Point(elementLength.x, elementLength.y);
        if(typeLength.x > elementLength.x){
            minSize.x = typeLength.x;
        }
        gd = new GridData();
        gd.widthHint= minSize.x;
        typeElementLabel.setLayoutData(gd);
        
        typeElementText = toolkit.createText(mainSectionComposite, "");
        typeElementText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        // The browse button shares baseSelectionListener, which opens an XSD type or element
        // dialog depending on which radio is selected.
        selectionDialogButton = toolkit.createButton(mainSectionComposite, "...", SWT.PUSH);
        selectionDialogButton.addSelectionListener(baseSelectionListener);
        
        //fourth row
        toolkit.createLabel(mainSectionComposite, CustomSheetMessages.SCABasePropertiesDetailsPropertiesPage_18);
        propertyValueCobmo = createCCombo(mainSectionComposite, SWT.FLAT);
        // Not editable, so only the two entries added below can be chosen.
        propertyValueCobmo.setEditable(false);
        gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
        gd.horizontalSpan = 1;
        propertyValueCobmo.setLayoutData(gd);
        toolkit.createLabel(mainSectionComposite, "");
        
        /*
         * The combo offers an empty entry and the literal value entry; each selects
         * the matching page of the main page book. The combo is disabled and shows the value entry.
         */
        propertyValueCobmo.add(PAGE_BOOK_KEY_EMPTY);
        propertyValueCobmo.add(PAGE_BOOK_KEY_VALUE);
        propertyValueCobmo.addSelectionListener(new ValueComboListener());
        propertyValueCobmo.setEnabled(false);
        propertyValueCobmo.setText(PAGE_BOOK_KEY_VALUE);
        
        //Main page book that switches pages between "None" and "Literal Value" choice
        mainPageBook = toolkit.createPageBook(mainSectionComposite, SWT.NONE);
        gl = new GridLayout();
        mainPageBook.setLayout(gl);
        gd = new GridData(GridData.FILL_BOTH);
        gd.grabExcessVerticalSpace = true;
        gd.grabExcessHorizontalSpace = true;
        // Keeps at least 150 pixels of height for the value area even when the section is small.
        gd.minimumHeight = 150;
        gd.horizontalSpan = 3;
        mainPageBook.setLayoutData(gd);
        
        //page 1: an empty page
        mainPageBook.createPage(PAGE_BOOK_KEY_EMPTY);
        
        //page 2: literal value page
        Composite literalValuePage = mainPageBook.createPage(PAGE_BOOK_KEY_VALUE);
        // Only the literal-value page gets content; the empty page stays blank.
        createValuePage(literalValuePage);
        
        // change tab order, to be done last
        Control[] tabList = mainSectionComposite.getTabList();
        Control[] newTabList = new Control[tabList.length+1];
        int j = 0;
        
        for (int i = 0; i < tabList.length; i++) {
            if (i == 2) {
                // insert the reference kind label before the control at position 2
                newTabList[j++] = referenceKindLabel; 
                newTabList[j++] = tabList[i];
            } else {
                newTabList[j++] = tabList[i];
            }
        }
        
        // Must run after every control is created, because getTabList reflects only the children
        // that exist at the time of the call.
        mainSectionComposite.setTabList(newTabList);
        
    }
    
    
    
    /**
     * Creates the titled section, stores it in mainSection, and returns a grid client composite
     * with the requested column count that becomes the section's client.
     */
    protected Composite createNewMainSection(Composite parent, String sectionTitle, int sectionStyle, int numColumns) {
        mainSection = toolkit.createSection(parent, sectionStyle);
        mainSection.setText(sectionTitle);
        GridData gd = new GridData(GridData.FILL_BOTH);
        mainSection.setLayoutData(gd);
        Composite client = toolkit.createComposite(mainSection);
        GridLayout glayout = new GridLayout();
        // Margins are zero when the toolkit draws native borders and two pixels otherwise, leaving
        // room for painted borders.
        glayout.marginWidth = glayout.marginHeight = toolkit.getBorderStyle()==SWT.BORDER?0:2;
        glayout.numColumns = numColumns;
        client.setLayout(glayout);
        mainSection.setClient(client);
        
        toolkit.paintBordersFor(client);
        return client;
    }
    
    /**
     * Fills the literal-value page with a two-column section: the multi and complex check boxes on
     * one row and the valuePageBook spanning both columns beneath them.
     */
    protected void createValuePage(Composite parent){
        
        initializePageBookPage(parent, 1);
        
        //Adds a section that allows user to specify a single literal value or multiple values
        Composite valueSection = createNewSection(parent, CustomSheetMessages.SCABasePropertiesDetailsPropertiesPage_20, SECTION_STYLE, 2);
        GridData gd2 = new GridData(GridData.FILL_BOTH);
        gd2.grabExcessHorizontalSpace = true;
        gd2.grabExcessVerticalSpace = true;
        valueSection.setLayoutData(gd2);
        
        multiCheck = toolkit.createButton(valueSection, CustomSheetMessages.LABEL_SCA_PROPERTIES_MULTI_VALUE, SWT.CHECK);
        complexCheck = toolkit.createButton(valueSection, CustomSheetMessages.LABEL_SCA_PROPERTIES_COMPLEX_VALUE, SWT.CHECK);
        
        //Page book that switches different pages representing one of the four cases: single simple literal value, multiple simple literal values,
        //                                                                            single complex literal value, and multiple complex literal values
        valuePageBook = toolkit.createPageBook(valueSection, SWT.V_SCROLL);
        GridLayout gl = new GridLayout();
        valuePageBook.setLayout(gl);
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.horizontalSpan = 2;
        valuePageBook.setLayoutData(gd);
        
        createLiteralValueControls(valuePageBook, toolkit);
        
    }
    
    /**
     * Shared layout for page book pages: one-pixel side margins, no bottom margin, and filling
     * both directions so the page grows with the book.
     */
    protected void initializePageBookPage(Composite page, int numColumns) {
        GridLayout layout = new GridLayout();
        layout.marginLeft = 1;
        layout.marginRight = 1;
        layout.marginWidth = 0;
        layout.marginBottom = 0;
        layout.numColumns = numColumns;
        page.setLayout(layout);
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
        page.setLayoutData(gd);
    }
    
    public void dispose(){
        
    }
    
    /**
     * Repopulates the name and type/element fields and the two check boxes from the subclass
     * readings of theInput, detaching listeners around the programmatic changes and reattaching
     * them at the end; removing a listener that was never added is a no-op in SWT, so the first
     * call is fine.
     */
    public void refresh(){
        /*
         * 1. Remove listeners, 
         * 2. Set the text value if any, 
         * 3. Set the button selection depending on whether property type or element is existed, 
         * 4. Then add listeners back to these components.
         */
        removeAllBaseListeners();
        nameText.setText("");
        typeElementText.setText("");
        elementRadio.setSelection(false);
        typeRadio.setSelection(false);
        
        String name = getPropertyNameValue();
        nameText.setText(name);
        
        // When a type exists, the type radio is selected and the text shows the QName rendered by
        // SCANameUtil.
        if(getPropertyTypeValue() != null) {
            typeRadio.setSelection(true);
            typeElementLabel.setText(CustomSheetMessages.SCABasePropertiesDetailsPropertiesPage_25);
            QName typeQName = getPropertyTypeValue();
            String qNameString = SCANameUtil.getQNameString(typeQName);
            typeElementText.setText(qNameString);            
        }
        
        // An element value takes precedence for the text and label; with no element the type radio
        // is selected again and the label is switched to the third caption, so a type-only
        // property ends showing that caption rather than the one set above.
        if (getPropertyElementValue() != null) {
            elementRadio.setSelection(true);
            typeElementLabel.setText(CustomSheetMessages.SCABasePropertiesDetailsPropertiesPage_26);
            QName elementQName = getPropertyElementValue();
            String qNameString = SCANameUtil.getQNameString(elementQName);
            typeElementText.setText(qNameString);            
        } else {
            typeRadio.setSelection(true);
            typeElementLabel.setText(CustomSheetMessages.SCABasePropertiesDetailsPropertiesPage_27);
        }
        
        /*
         * Set the check boxes.
         */
        addAllBaseListeners();
        
        // Each check box is updated with its own listener removed and the listener added back
        // afterwards; each add has a matching earlier remove, so repeated refreshes do not stack
        // duplicate registrations.
        removeMultiSingleButtonListener();
        if (isMultiValue()) {
            multiCheck.setSelection(true);
        } else {
            multiCheck.setSelection(false);
        }        
        removeComplexButtonListener();
        complexCheck.setSelection(isComplex());
        addMultiSingleButtonListener();
        addComplexButtonListener();
        
    }
    
    /**
     * @param featureMap
     * @param isComplex set to true if it is a property with complex literal value(s)
     */
    protected void refreshValuePagebook(BasicFeatureMap featureMap, boolean isComplex) {
        // Single-value listeners are detached while text is set programmatically and reattached at
        // the end.
        removeSingleValueTextFieldListeners();
        
        if (multiCheck.getSelection()){ //multi-string check box is checked.
            if (isComplex) {
                // In the multi case the matching multi controls reload from their input, while the
                // other multi controls and both single fields are emptied.
                complexMultiTextControls.refresh(true);
                simpleMultiTextControls.clearAllTextFields();
                singleComplexValueText.setText("");
                singleSimpleValueText.setText("");
            } else {
                simpleMultiTextControls.refresh(true);
                complexMultiTextControls.clearAllTextFields();
                singleComplexValueText.setText("");
                singleSimpleValueText.setText("");
            }
        } else { //single case is selected
            if (isComplex) {
                List values = processor.getComplexValues(theInput);
                String string = "";
                if (values.size()>0) {
                    string = (String)values.get(0);
                }                
                singleComplexValueText.setText(string);
                simpleMultiTextControls.clearAllTextFields();
                complexMultiTextControls.clearAllTextFields();
                singleSimpleValueText.setText("");
            } else {
                List values = processor.getSimpleValues(theInput);
                String string = "";
                if (values.size()>0) {
                    string = (String)values.get(0);
                }
                singleSimpleValueText.setText(string);
                simpleMultiTextControls.clearAllTextFields();
                complexMultiTextControls.clearAllTextFields();
                singleComplexValueText.setText("");
            }
        }
        
        addSingleValueTextFieldListeners();
    }
    
    /**
     * 
     * @return The value of the name of the property
     */
    protected abstract String getPropertyNameValue();
    
    /**
     * 
     * @return The value of the element of the property
     */
    protected abstract QName getPropertyElementValue();
    
    /**
     * 
     * @return The value of the type of the property
     */
    protected abstract QName getPropertyTypeValue();
    
    
    /**
     * 
     * @return true if it is a property with complex literal value(s)
     */
    protected abstract boolean isComplex();
    
    /**
     * 
     * @return true if it is a property with multiple literal values
     */
    protected abstract boolean isMultiValue();
    
    protected abstract void refreshValuePagebook();
    
    /**
     * No controls are added by default.
     */
    protected void createExtendedArea(){
        // subclasses may add controls to the main section here
    }
    
    
    
    /**
     * The multi check box listener is registered only by refresh and the combo transition, never
     * by createValuePage, so it is inactive until the first refresh.
     */
    private void addMultiSingleButtonListener(){
        multiCheck.addSelectionListener(baseSelectionListener);
    }
    
    private void removeMultiSingleButtonListener(){
        multiCheck.removeSelectionListener(baseSelectionListener);
    }
    
    private void addComplexButtonListener(){
        complexCheck.addSelectionListener(baseSelectionListener);
    }
    
    private void removeComplexButtonListener(){
        complexCheck.removeSelectionListener(baseSelectionListener);
    }
    
    
    /**
     * Name and type/element fields report focus loss and key releases to baseTextListener, which
     * tells them apart by event.widget; both radios report to the shared selection listener.
     */
    private void addAllBaseListeners(){
        nameText.addListener(SWT.FocusOut, baseTextListener);
        nameText.addListener(SWT.KeyUp, baseTextListener);
        typeElementText.addListener(SWT.FocusOut, baseTextListener);
        typeElementText.addListener(SWT.KeyUp, baseTextListener);
        typeRadio.addSelectionListener(baseSelectionListener);
        elementRadio.addSelectionListener(baseSelectionListener);
    }
    
    private void removeAllBaseListeners(){
        nameText.removeListener(SWT.FocusOut, baseTextListener);
        nameText.removeListener(SWT.KeyUp, baseTextListener);
        typeElementText.removeListener(SWT.FocusOut, baseTextListener);
        typeElementText.removeListener(SWT.KeyUp, baseTextListener);
        typeRadio.removeSelectionListener(baseSelectionListener);
        elementRadio.removeSelectionListener(baseSelectionListener);
    }
    
    
    /**
     * The simple field listens for focus loss and key releases, but the complex field only for
     * focus loss, so a complex value is written only when focus leaves it.
     */
    private void addSingleValueTextFieldListeners(){
        singleSimpleValueText.addListener(SWT.FocusOut, singleLiteralListeners);
        singleSimpleValueText.addListener(SWT.KeyUp, singleLiteralListeners);
        singleComplexValueText.addListener(SWT.FocusOut, singleLiteralListeners);
    }
    
    private void removeSingleValueTextFieldListeners(){
        singleSimpleValueText.removeListener(SWT.FocusOut, singleLiteralListeners);
        singleSimpleValueText.removeListener(SWT.KeyUp, singleLiteralListeners);
        singleComplexValueText.removeListener(SWT.FocusOut, singleLiteralListeners);
    }
    
    
    /**
     * Writes changes of the name and type/element text fields to the property.
     */
    protected class BasePropertyValueCustomListener extends DelayedTextModifyListener{
        
        /**
         * Writes the name only when it differs from the model or the model has none, by running
         * SCAEditPropertyNameAction; for the type/element field the text is parsed into a QName
         * using the prefix map of the composite that owns the first property object, and the type
         * or element action runs only when that QName differs.
         */
        protected void executeHandleEvent(Event event) {
            if(event.widget == nameText && !nameText.isDisposed()) {
                String text = nameText.getText();
                
                if (theInput.getName() == null || !theInput.getName().equals(text)) {
                    SCAEditPropertyNameAction property_name_Action = new SCAEditPropertyNameAction(getWorkbenchPart(), theInput, text);
                    property_name_Action.run();
                }
                
            } else if (event.widget == typeElementText && !typeElementText.isDisposed()){
                String text = typeElementText.getText();              
                // The radio state decides whether the parsed QName is written as the property's
                // type or as its element.
                if (typeRadio.getSelection()) {
                    QName newQName = SCANameUtil.getQName(text, ScaUtil.getPrefixNamespaceMap(ScaUtil.getComposite((EObject) theInput.getPropertyObjects().get(0))));
                    if (theInput.getType() == null || !theInput.getType().equals(newQName)) {
                        SCAEditPropertyTypeAction property_type_Action = new SCAEditPropertyTypeAction(getWorkbenchPart(), theInput, newQName, true);
                        property_type_Action.run();
                    }
                } else {
                    Map prefixMap = ScaUtil.getPrefixNamespaceMap(ScaUtil.getComposite((EObject) theInput.getPropertyObjects().get(0)));
                    QName newQName = SCANameUtil.getQName(text, prefixMap);                    
                    if (theInput.getElement() == null || !theInput.getElement().equals(newQName)) {
                        SCAEditPropertyElementAction property_element_Action = new SCAEditPropertyElementAction(getWorkbenchPart(), theInput, newQName, true);
                        property_element_Action.run();
                    }
                }
            }
 
        }
    }
    
    /**
     * Writes the single simple or single complex text to the property through the shared
     * processor.
     */
    protected class SingleLiteralValueCustomListener extends DelayedTextModifyListener {
        protected void executeHandleEvent(Event event) {
            if (event.widget == singleSimpleValueText && !singleSimpleValueText.isDisposed()) {
                // The simple text is wrapped in a one-element list and compared with the stored
                // values, so nothing is written when exactly that one value is stored; stored
                // ["5"] with text "5" writes nothing, while stored ["5", "6"] is replaced by
                // ["5"].
                List<String> values = new ArrayList<String>(1);
                values.add(singleSimpleValueText.getText());
                List existingValues = processor.getSimpleValues(theInput);
                if (!existingValues.equals(values)) {
                    processor.createSimpleValues(theInput, values);
                }
            } else if (event.widget == singleComplexValueText && !singleComplexValueText.isDisposed()) {
                // The complex text is written on every focus loss with no comparison against the
                // stored value, always as a one-element list on the first property object.
                String text = singleComplexValueText.getText();
                List<String> list = new ArrayList<String>();
                list.add(text);
                processor.createComplexValues((EObject) theInput.getPropertyObjects().get(0), list);
            }
        }
        
    }
    
    /**
     * One listener shared by both radios, both check boxes and the browse button, dispatching on
     * e.widget.
     */
    protected class BasePropertyButtonSelectionListener implements SelectionListener {
        public void widgetSelected(SelectionEvent e) {
            // Switching radios changes the caption and rewrites the current text as the property's
            // type or element, parsing it with the owning composite's prefix map.
            if (e.widget == typeRadio) {
                typeElementLabel.setText(CustomSheetMessages.SCABasePropertiesDetailsPropertiesPage_37);
                QName newValue = SCANameUtil.getQName(typeElementText.getText(), ScaUtil.getPrefixNamespaceMap(ScaUtil.getComposite((EObject) theInput.getPropertyObjects().get(0))));
                SCAEditPropertyTypeAction action = new SCAEditPropertyTypeAction(getWorkbenchPart(), theInput, newValue, true);
                action.run();
            } else if (e.widget == elementRadio) {
                typeElementLabel.setText(CustomSheetMessages.SCABasePropertiesDetailsPropertiesPage_38);
                QName newValue = SCANameUtil.getQName(typeElementText.getText(), ScaUtil.getPrefixNamespaceMap(ScaUtil.getComposite((EObject) theInput.getPropertyObjects().get(0))));
                SCAEditPropertyElementAction action = new SCAEditPropertyElementAction(getWorkbenchPart(), theInput, newValue, true);
                action.run();
            } else if (e.widget == multiCheck) {
                // Passes the subclass complexity reading; updateAndModifyValuePagebookSelection
                // also treats the property as complex when the complex check box is selected.
                updateAndModifyValuePagebookSelection(isComplex());                
            } else if (e.widget == complexCheck) {
                // The check box has already changed when this runs, so its new state gives the
                // direction of the conversion and multiCheck chooses the single or multi page.
                if (complexCheck.getSelection()){ //transforming from simple to complex
                    updateSimpleToComplex(multiCheck.getSelection());
                } else { //transforming from complex to simple
                    updateComplexToSimple(multiCheck.getSelection());
                }
            } else if (e.widget == selectionDialogButton) {
                // The browse dialog searches relative to the file from ScaUtil.getIFile and offers
                // XSD elements or types depending on the element radio; a null dialog means
                // nothing happens.
                XSDSearchDialogProvider provider = new XSDSearchDialogProvider(ScaUtil.getIFile());
                final SCAScopedComponentSearchListDialog dialog;
                if (elementRadio.getSelection()){ //element is selected.
                    dialog = provider.getXSDElementBrowseDialog();
                } else { //type is selected.
                    dialog = provider.getXSDTypeBrowseDialog();
                }
                
                if (dialog != null) {
                    dialog.setShowCurrentResourceSearchScopeBug250815(false); // hide the "Workbench Resource" option
                    
                    if (ReferenceDialogManager.open(dialog) == IDialogConstants.OK_ID) {
                        // The chosen component's name and qualifier become the new QName's local
                        // part and namespace.
                        ComponentSpecification spec = dialog.getSelectedComponent();
                        String name = spec.getName();
                        String ns = spec.getQualifier();
                        EObject eObject = (EObject) theInput.getPropertyObjects().get(0);
                        com.ibm.etools.sca.Composite composite = ScaUtil.getComposite(eObject);
                        Map map = ScaUtil.getPrefixNamespaceMap(composite);
                        //Check whether to add the namespace.
                        if (!SCANameUtil.namespaceExists(map, ns)) {
                            String prefix = SCANameUtil.getUniquePrefixForNamespace(map, "xsd", ns);
                            QName qName = new QName(ns, name, prefix);
                            SCAAddNamespaceAction action = new SCAAddNamespaceAction(getWorkbenchPart(), composite, qName);
                            action.run();
                        }
                        
                        // The prefix is looked up again through the same map so the QName carries
                        // the prefix the composite uses for that namespace.
                        String prefix = SCANameUtil.getNamespacePrefix(map, ns);
                        QName newQName = new QName(ns, name, prefix);
                        //Now check whether to replace the property type/element value.
                        if (typeRadio.getSelection()) {
                            if (theInput.getType() == null || !theInput.getType().equals(newQName)) {
                                SCAEditPropertyTypeAction action = new SCAEditPropertyTypeAction(getWorkbenchPart(), theInput, newQName, true);
                                action.run();
                                refresh();
                            }
                        } else {
                            if (theInput.getElement() == null || !theInput.getElement().equals(newQName)) {
                                SCAEditPropertyElementAction action = new SCAEditPropertyElementAction(getWorkbenchPart(), theInput, newQName, true);
                                action.run();
                                refresh();
                            }
                        }                        
                    }
                }
                
            }
            
        }
        
        public void widgetDefaultSelected(SelectionEvent e) {
            
        }
    }
    
    /**
     * Every action in this class runs against the active editor obtained from ScaUtil; subclasses
     * can override this to supply another part.
     */
    protected IWorkbenchPart getWorkbenchPart() {
        return ScaUtil.getActiveEditor();
    }
    
    /**
     * Reacts to the value combo: the selected item is shown as the main page, and the model is
     * then emptied or filled from the controls of the current single/multi, simple/complex case.
     */
    private class ValueComboListener implements SelectionListener {
        public void widgetSelected(SelectionEvent e) {
            if (e.widget == propertyValueCobmo) {
                int selIndex = propertyValueCobmo.getSelectionIndex();
                // A negative index means no item is selected, in which case nothing happens.
                if (selIndex >= 0) {
                    String selection = propertyValueCobmo.getItem(selIndex);
                    mainPageBook.showPage(selection);
                    if (selection.equals(PAGE_BOOK_KEY_EMPTY)) {
                        //delete the literal values
                        SCAEditPropertyCompoundRemoveAction action = new SCAEditPropertyCompoundRemoveAction(getWorkbenchPart(), theInput, processor);
                        action.run();
                        updateValuePagebookSelection(isComplex() || complexCheck.getSelection());
                    } else if (selection.equals(PAGE_BOOK_KEY_VALUE)) {
                        //write the literal values from the controls of the current case
                        if (multiCheck.getSelection()) {
                            if (!complexCheck.getSelection()) {
                                List<?> multiValues = simpleMultiTextControls.getValues();
                                // Values are matched to property objects by index: existing
                                // objects are edited in place and reset through
                                // setFileAndSourceToNull, and extra values append a new object
                                // with addSimpleValue and then edit it; with two objects and three
                                // values, indices 0 and 1 are edited and one object is added,
                                // while objects past the value count are left untouched here.
                                for (int index = 0; index < multiValues.size(); index++){
                                    String value = (String)multiValues.get(index);
           
                                    EObject eObject = null;
                                    //If there is an existing EObject for this value, then use that. Otherwise create a new one.
                                    if (index < theInput.getPropertyObjects().size()) {
                                        eObject = (EObject) theInput.getPropertyObjects().get(index);
                                        processor.editSimpleLiteralValue(theInput, eObject, value);
                                        setFileAndSourceToNull(eObject);
                                    } else {
                                        processor.addSimpleValue(theInput, null);
                                        eObject = (EObject) theInput.getPropertyObjects().get(index);
                                        processor.editSimpleLiteralValue(theInput, eObject, value);
                                    }
                                    
                                }
                            } else { //complexCheck is selected, which means multiple complex literal strings
                                // Multiple complex values are all written onto the first property
                                // object.
                                List<?> list = complexMultiTextControls.getValues();
                                EObject propertyObject = (EObject) theInput.getPropertyObjects().get(0);
                                processor.createComplexValues(propertyObject, (List) list);
                                setFileAndSourceToNull(propertyObject);
                            }
                        } else { //multiCheck.getSelection()==false, which means it is a single simple or single complex literal string
                            // Single cases write to the first property object, which must exist,
                            // and reset it afterwards through setFileAndSourceToNull.
                            EObject propertyObject = (EObject) theInput.getPropertyObjects().get(0);
                            if (complexCheck.getSelection()) {
                                String value = singleComplexValueText.getText();
                                List<String> list = new ArrayList<String>();
                                list.add(value);
                                processor.createComplexValues(propertyObject, list);                                
                            } else {
                                String value = singleSimpleValueText.getText();
                                processor.editSimpleLiteralValue(theInput, propertyObject, value);                            
                            }
                            setFileAndSourceToNull(propertyObject);
                        }
                        // After writing, the page is shown and the many flag updated to match
                        // multiCheck, reusing the transition logic.
                        updateAndModifyValuePagebookSelection(isComplex() || complexCheck.getSelection());
                    } else if (multiCheck.getSelection()){ 
                        //Temporarily remove the multiCheck listener while unchecking it.
                        removeMultiSingleButtonListener();
                        multiCheck.setSelection(false);
                        addMultiSingleButtonListener();
                        //Performing the value transition; the first string will be taken.
                        if (!isComplex() && !complexCheck.getSelection()) {
                            updateSingleTextFromMultiText(simpleMultiTextControls, singleSimpleValueText);
                        } else { //complex literal string
                            updateSingleTextFromMultiText(complexMultiTextControls, singleComplexValueText);
                        }
                    }
                }
            }
        }
        public void widgetDefaultSelected(SelectionEvent e) {
            
        }
        
    }
    
    /*
     * Create the literal value controls. valuePageBook is a page book containing 4 pages: 1) single-simple, 2) single-complex,
     * 3) multiple-simple, 4)multiple-complex. This method will create all the controls contained in these pages and add listeners
     * to the single value text fields.
     */
    public void createLiteralValueControls(ScrolledPageBook valuePageBook, FormToolkit toolkit) {
        Composite singleSimpleComposite = valuePageBook.createPage(PAGE_BOOK_KEY_SINGLE_SIMPLE);
        Composite multiSimpleComposite = valuePageBook.createPage(PAGE_BOOK_KEY_MULTI_SIMPLE);
        Composite singleComplexComposite = valuePageBook.createPage(PAGE_BOOK_KEY_SINGLE_COMPLEX);
        Composite multiComplexComposite = valuePageBook.createPage(PAGE_BOOK_KEY_MULTI_COMPLEX);
        
        initializePageBookPage(singleSimpleComposite, 1);
        Label label = toolkit.createLabel(singleSimpleComposite, CustomSheetMessages.SCABasePropertiesDetailsPropertiesPage_40);
        Control[] newControls = new Control[]{ label, (singleSimpleValueText = toolkit.createText(singleSimpleComposite, ""))};
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        singleSimpleValueText.setLayoutData(gd);
        singleSimpleComposite.setTabList(newControls);
        
        initializePageBookPage(multiSimpleComposite, 1);
        label = toolkit.createLabel(multiSimpleComposite, CustomSheetMessages.SCABasePropertiesDetailsPropertiesPage_42);
        gd = new GridData(GridData.FILL_BOTH);
        mainSection.setLayoutData(gd);
        // The multi controls receive whatever theInput holds at creation; selectionChanged later
        // replaces it through setInput.
        simpleMultiTextControls = new MultipleMultiTextControls(valuePageBook, theInput, processor, multiSimpleComposite, toolkit, false, label);
        simpleMultiTextControls.createContents();
        
        initializePageBookPage(singleComplexComposite, 1);
        label = toolkit.createLabel(singleComplexComposite, CustomSheetMessages.SCABasePropertiesDetailsPropertiesPage_43);
        newControls = new Control[]{ label, (singleComplexValueText = toolkit.createText(singleComplexComposite, "", SWT.MULTI))};
        singleComplexComposite.setTabList(newControls);
        gd = new GridData(GridData.FILL_BOTH);
        singleComplexValueText.setLayoutData(gd);
        
        initializePageBookPage(multiComplexComposite, 1);
        label = toolkit.createLabel(multiComplexComposite, CustomSheetMessages.SCABasePropertiesDetailsPropertiesPage_45);
        gd = new GridData(GridData.FILL_BOTH);
        mainSection.setLayoutData(gd);
        // Unlike the simple controls, the complex controls get their own new LiteralValueProcessor
        // rather than the shared processor field.
        complexMultiTextControls = new MultipleMultiTextControls(valuePageBook, theInput, new LiteralValueProcessor(), multiComplexComposite, toolkit, true, label);
        complexMultiTextControls.createContents();
        
        // Single-value listeners are registered once here; refreshValuePagebook later removes and
        // re-adds them around its updates.
        addSingleValueTextFieldListeners();
        
        toolkit.paintBordersFor(singleSimpleComposite);
        toolkit.paintBordersFor(singleComplexComposite);
        toolkit.paintBordersFor(multiSimpleComposite);
        toolkit.paintBordersFor(multiComplexComposite);
    }
    
    /**
     * Only the first selected element is used, and an empty selection leaves the previous input
     * and widgets unchanged.
     */
    public void selectionChanged(IFormPart part, ISelection selection) {
        IStructuredSelection sel = (IStructuredSelection) selection;
        if (sel.size() > 0) {
            // theInput must be assigned before isComplex and refresh run, because the subclass
            // readings take their values from it.
            theInput = (BasePropertyWrapper) sel.getFirstElement();
            // The simple controls are told the property is simple and the complex controls that it
            // is complex, each using the negation of the other's flag.
            simpleMultiTextControls.setInput(theInput, !isComplex());
            complexMultiTextControls.setInput(theInput, isComplex());
            refresh();
        }
    }
    
    //isComplex: true to show a complex value page, false for a simple one.
    protected void updateValuePagebookSelection(boolean isComplex) {
        if (multiCheck.getSelection()) {
            if (isComplex){
                valuePageBook.showPage(PAGE_BOOK_KEY_MULTI_COMPLEX);
            } else {
                valuePageBook.showPage(PAGE_BOOK_KEY_MULTI_SIMPLE);                
            }
        } else {
            if (isComplex){
                valuePageBook.showPage(PAGE_BOOK_KEY_SINGLE_COMPLEX);
            } else {
                valuePageBook.showPage(PAGE_BOOK_KEY_SINGLE_SIMPLE);                
            }
        }
    }
    
    /**
     * Seeds the multi list from the single text when the list is empty or its first value is blank
     * and the single text is non-blank; single "42" with an empty list gives ["42"].
     */
    private void updateMultiTextFromSingleText(MultipleMultiTextControls multiControl, Text singleControl) {
        /*
         * If the values in the multiControl list are empty or the first value
         * is empty, then it will initialize the list with the value from single
         * text.
         */
        List<?> multiValues = multiControl.getValues();
        if (multiValues.size() == 0 || multiValues.get(0).toString().trim().equals("")){
            String text = singleControl.getText();
            if (text.trim().length() > 0) {
                multiControl.setValue(text, 0);
            }
        }
        
        // Values are read again so the seeded entry is included in what gets written.
        multiValues = multiControl.getValues();
        // Complex values all go onto the first property object; simple values are written one per
        // property object by index, and an index beyond the existing objects passes a null object
        // to editSimpleLiteralValue.
        if (isComplex() || complexCheck.getSelection()) {
            processor.createComplexValues((EObject) theInput.getPropertyObjects().get(0), (List) multiValues);
        } else {
            for (int index = 0; index < multiValues.size(); index++){
                String value = (String)multiValues.get(index);
                EObject eObject = null;
                if (index < theInput.getPropertyObjects().size()) {
                    eObject = (EObject) theInput.getPropertyObjects().get(index);
                }
                processor.editSimpleLiteralValue(theInput, eObject, value);                    
            }
        }
    }
    
    /*
     * Modifying the single text and the underlying property's literal values based on the multi text controls.
     * If the single text is not empty, then there is no need to pull anything from the list.
     * Remove all the values except the first one.
     * Set the first one from the single text box.
     */
    private void updateSingleTextFromMultiText(MultipleMultiTextControls multiControl, Text singleTextControl) {        
        //If the single text is empty, take the first value from the multi text controls.
        if (singleTextControl.getText().trim().length() == 0) {
            List<?> list = multiControl.getValues();
            if (list.size() > 0) {
                singleTextControl.setText((String)list.get(0));
            }
        }

        // The complex case replaces all complex values on the first property object with the
        // single text as a one-element list.
        if (isComplex() || complexCheck.getSelection()) {
            List<String> singleValue = new ArrayList<String>();
            singleValue.add(singleTextControl.getText());
            processor.createComplexValues((EObject) theInput.getPropertyObjects().get(0), singleValue);
        } else {
            /*
             * remove extra literal values
             */
            List<?> propertyObjects = theInput.getPropertyObjects();
            /* Start from the last one */
            for (int origListSize = propertyObjects.size() - 1; origListSize > 0; origListSize--) {
                EObject eObjectDelete = (EObject) propertyObjects.get(origListSize);
                RemovePropertiesAction action = new RemovePropertiesAction(getWorkbenchPart(), eObjectDelete);
                action.run();
                propertyObjects.remove(origListSize);
            }
            
            /* Update the first property with the string in single text box */
            EObject propertyObject = (EObject) propertyObjects.get(0);
            String value = singleTextControl.getText();
            processor.editSimpleLiteralValue(theInput, propertyObject, value);
        }
    }
    
    /*
     * This works when the multiCheck is transitioning between true and false.
     */
    protected void updateAndModifyValuePagebookSelection(boolean isComplex) {
        if (multiCheck.getSelection()) {
            // The given flag or the complex check box selects the complex controls; only when both
            // are false are the simple controls used.
            if (isComplex || complexCheck.getSelection()){
                valuePageBook.showPage(PAGE_BOOK_KEY_MULTI_COMPLEX);
                updateMultiTextFromSingleText(complexMultiTextControls, singleComplexValueText);
            } else {
                valuePageBook.showPage(PAGE_BOOK_KEY_MULTI_SIMPLE);
                updateMultiTextFromSingleText(simpleMultiTextControls, singleSimpleValueText);
            }
            SCAEditPropertyManyAction action = new SCAEditPropertyManyAction(getWorkbenchPart(), theInput, true);
            action.run();
        } else {
            if (isComplex || complexCheck.getSelection()){
                // When collapsing, the model is updated before the single page is shown, while
                // expanding shows the multi page first.
                updateSingleTextFromMultiText(complexMultiTextControls, singleComplexValueText);
                valuePageBook.showPage(PAGE_BOOK_KEY_SINGLE_COMPLEX);
            } else {
                updateSingleTextFromMultiText(simpleMultiTextControls, singleSimpleValueText);
                valuePageBook.showPage(PAGE_BOOK_KEY_SINGLE_SIMPLE);
            }
            SCAEditPropertyManyAction action = new SCAEditPropertyManyAction(getWorkbenchPart(), theInput, false);
            action.run();
        }
    }
    
    /*
     * This is used when the single-simple to single-complex or muti-simple to multi-complex.
     */
    protected void updateSimpleToComplex(boolean isMulti){
        //Remove all the simple string
        processor.createSimpleValues(theInput, new ArrayList<String>());
        if (isMulti){
            valuePageBook.showPage(PAGE_BOOK_KEY_MULTI_COMPLEX);
            List<?> multiValues = complexMultiTextControls.getValues();
            processor.createComplexValues((EObject) theInput.getPropertyObjects().get(0), (List) multiValues);
        } else {
            valuePageBook.showPage(PAGE_BOOK_KEY_SINGLE_COMPLEX);
            String text = singleComplexValueText.getText();
            List<String> list = new ArrayList<String>();
            list.add(text);
            processor.createComplexValues((EObject) theInput.getPropertyObjects().get(0), list);
        }
    }
    
    /*
     * This is used when the single-complex to single-simple or muti-complex to multi-simple.
     */
    protected void updateComplexToSimple(boolean isMulti){
        //Remove all the complex string
        processor.createComplexValues((EObject) theInput.getPropertyObjects().get(0), new ArrayList<String>());
        if (isMulti){
            valuePageBook.showPage(PAGE_BOOK_KEY_MULTI_SIMPLE);
            List<?> multiValues = simpleMultiTextControls.getValues();
            processor.createSimpleValues(theInput, (List) multiValues);
        } else {
            valuePageBook.showPage(PAGE_BOOK_KEY_SINGLE_SIMPLE);
            String text = singleSimpleValueText.getText();
            List<String> list = new ArrayList<String>();
            list.add(text);
            processor.createSimpleValues(theInput, list);
        }
    }
    
    /**
     * Delegates to the static check in LiteralValueProcessor for the given feature map.
     */
    protected boolean isComplex(BasicFeatureMap featureMap) {
        return LiteralValueProcessor.isComplex(featureMap);
    }
    
    
    /**
     * Counts entries whose value is an AnyType and returns true as soon as a second one is seen;
     * entries [text, AnyType, text, AnyType] return true at the fourth entry, while one or zero
     * AnyType entries, including an empty map, return false.
     */
    protected boolean isMultiValue(BasicFeatureMap featureMap) {
        int anyTypeCount = 0;
        for (int i=0; i<featureMap.size(); i++) {
            // Each entry is cast to BasicFeatureMapEntry, so the map must contain only entries of
            // that kind.
            EStructuralFeatureImpl.BasicFeatureMapEntry entry = (EStructuralFeatureImpl.BasicFeatureMapEntry) featureMap.get(i);
            Object value = entry.getValue();
            if (value instanceof AnyType) {
                anyTypeCount++;
            }
            if (anyTypeCount>1) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Linear search returning the index of the first exactly equal item, or -1 when the item is
     * absent, including when item is null.
     */
    protected int getItemIndex(CCombo combo, String item) {
        String[] items = combo.getItems();
        for (int i=0; i<items.length; i++){
            if (items[i].equals(item)) {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Executes an SCAEditPropertyCompoundRemoveCommand on the given property object.
     * 
     * @param propertyObject
     */
    private void setFileAndSourceToNull(EObject propertyObject){
        SetRequest setRequest = new SetRequest(propertyObject, null, null);
        setRequest.setLabel(CustomSheetMessages.SCAEditPropertyCompoundRemoveAction_0);
        SCAEditPropertyCompoundRemoveCommand command = new SCAEditPropertyCompoundRemoveCommand(setRequest);
        try {
            command.execute(null, null);
        } 
        catch (Exception e) {
            if (Trace.SHEET) {
                AssemblyDiagramEditorPlugin.getTrace().trace(null, "Errors while executing SCAEditPropertyCompoundRemoveCommand", e);
            }
        }
    }
}
