/*
 * Builds an abstract wizard page that collects a WSDL binding name and a list of JMS property
 * values (name, XSD type, value), shown in a three-column table. createControl lays out the
 * binding name field, then a hook for subclass controls, then the property group. The Add and
 * Remove buttons are handled by separate adapter classes that edit fJMSProps and fJMSPropsMap
 * directly and then refresh fTableViewer. fJMSProps is the table's model, and fJMSPropsMap tracks
 * the names in use for the duplicate check in checkJMSPropValueName. validatePage checks the
 * binding name and registers it with the owning WSDLGenWizard.
 */
package com.ibm.etools.msg.generator.wizards.general;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.msg.wsdl.generator.jms.JMSPropertyValues;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public abstract class JMSBindingWizardPage extends BaseWizardPage implements IMSGGenWizardsConstants, IDefaultValuesWizardPage {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    protected Text fBindingNameText;

    protected Text fNameText;

    protected Combo fXSDTypeCombo;

    protected Text fValueText;

    protected JMSPropertyValueTableViewer fTableViewer;

    protected Button fAddButton;

    protected Button fRemoveButton;

    protected String fBindingName;

    /**
     * Created in each constructor so that createJMSGroup can read its schema types when the
     * controls are built.
     */
    protected JMSPropertyValues fJMSProps;

    /**
     * Property names already added, each stored as both key and value; the Add and Remove adapters
     * keep it in step with fJMSProps.
     */
    protected HashMap fJMSPropsMap = new HashMap();

    /**
     * Set only by setDefaults; tells callers whether a default binding name has been applied.
     */
    private boolean isDefaultSet;

    public JMSBindingWizardPage(String pageName, IStructuredSelection selection) {
        super(pageName, selection);
        fJMSProps = new JMSPropertyValues();
    }

    public JMSBindingWizardPage(String pageName) {
        super(pageName);
        fJMSProps = new JMSPropertyValues();
    }

    /**
     * Label passed into the missing-value message and to the wizard's duplicate check and name
     * registry.
     */
    protected abstract String getType();

    /**
     * Suffix used by setDefaults; for a base name "Order" and a suffix "_JMS" the binding field
     * reads "Order_JMS".
     */
    protected abstract String getBindingNamePostfix();

    public void createControl(Composite parent) {
        Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE, 2);

        //Binding Name label
        getWidgetFactory().createLabel(composite, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Binding.Name.Label")); //$NON-NLS-1$

        fBindingNameText = getWidgetFactory().createText(composite, "", 4); //$NON-NLS-1$
        fBindingNameText.addModifyListener(this);

        // Runs between the binding name row and the property group, so any subclass controls
        // appear in that position.
        createMainControl(composite);
        createJMSGroup(composite);

        setControl(composite);
        // The page starts incomplete and becomes complete only through a later setPageComplete
        // call, such as the one the Add adapter makes with validatePage's result.
        setPageComplete(false);

    }

    /**
     * Does nothing by default; subclasses can override it to add controls to the two-column
     * composite.
     */
    protected void createMainControl(Composite parent) {

    }

    private void createJMSGroup(Composite parent) {

        Group jmsGroup = getWidgetFactory().createGroupFillBoth(parent, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JMS.Property.Values.Label"), 2); //$NON-NLS-1$

        GridData gd = new GridData(GridData.FILL_BOTH);
        // Spans both columns of the parent's two-column grid, so the group takes the full width.
        gd.horizontalSpan = 2;
        jmsGroup.setLayoutData(gd);

        //Name label
        getWidgetFactory().createLabel(jmsGroup, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JMS.Property.Value.Name.Label")); //$NON-NLS-1$

        fNameText = getWidgetFactory().createText(jmsGroup, "", 4); //$NON-NLS-1$

        // A null from getText is treated as no usable name, so Add is disabled without an error.
        // Otherwise the name is checked for duplicates and NCName form, and that check sets Add's
        // enabled state.
        fNameText.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent event) {
                String name = GeneratorViewerWizardPage.getText(fNameText);
                if (name == null) {
                    //message not need, as at this point, user can't know what is value he is typing.
                    fAddButton.setEnabled(false);
                } else {
                    checkJMSPropValueName(name);
                }
            }
        });

        //XSDType label
        getWidgetFactory().createLabel(jmsGroup, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JMS.Property.Value.XSDType.Label")); //$NON-NLS-1$

        fXSDTypeCombo = getWidgetFactory().createCombo(jmsGroup, SWT.NONE);

        // Items are added in list order, so combo indices match positions in the model's schema
        // type list.
        List schemaTypes = fJMSProps.getSchemaTypes();
        for (int i = 0; i < schemaTypes.size(); i++) {
            String schemaType = (String) schemaTypes.get(i);
            fXSDTypeCombo.add(schemaType);
        }

        GridData gdCombo = new GridData(GridData.FILL_HORIZONTAL);
        fXSDTypeCombo.setLayoutData(gdCombo);

        // Preselects "string"; if that item is absent, indexOf returns -1, select ignores it, and
        // the Add adapter then sees no selection and uses a null type.
        fXSDTypeCombo.select(fXSDTypeCombo.indexOf("string")); //$NON-NLS-1$

        //Value label
        getWidgetFactory().createLabel(jmsGroup, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JMS.Property.Value.Value.Label")); //$NON-NLS-1$

        fValueText = getWidgetFactory().createText(jmsGroup, "", 4); //$NON-NLS-1$

        fAddButton = getWidgetFactory().createPushButton(jmsGroup, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JMS.Property.Value.Add.Button.Label")); //$NON-NLS-1$
        // Add stays disabled until checkJMSPropValueName accepts a typed name.
        fAddButton.setEnabled(false);
        addListenerToAddButton();

        fRemoveButton = getWidgetFactory().createPushButton(jmsGroup, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JMS.Property.Value.Remove.Button.Label")); //$NON-NLS-1$
        // Remove is enabled later by the table's selection listener.
        fRemoveButton.setEnabled(false);

        addListenerToRemoveButton();

        makeJMSPropsTable(jmsGroup);

    }

    private void makeJMSPropsTable(Composite parent) {

        fTableViewer = new JMSPropertyValueTableViewer(new Table(parent, SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER));
        TableColumn col = new TableColumn(fTableViewer.getTable(), SWT.LEFT);
        col.setText(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JMS.Property.Value.Name.Label")); //$NON-NLS-1$
        col.pack();

        col = new TableColumn(fTableViewer.getTable(), SWT.LEFT);
        col.setText(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JMS.Property.Value.XSDType.Label")); //$NON-NLS-1$
        col.pack();

        col = new TableColumn(fTableViewer.getTable(), SWT.LEFT);
        col.setText(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.JMS.Property.Value.Value.Label")); //$NON-NLS-1$
        col.pack();

        fTableViewer.getTable().setHeaderVisible(true);
        fTableViewer.getTable().setLinesVisible(true);

        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        fTableViewer.getTable().setLayout(layout);

        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.horizontalSpan = 2;
        fTableViewer.getTable().setLayoutData(gd);

        fTableViewer.setContentProvider(new JMSPropertyValueContentProvider());
        fTableViewer.setLabelProvider(new JMSPropertyValueLabelProvider());
        // Points the viewer at fJMSProps, the same object the Add and Remove adapters edit before
        // they call refresh.
        fTableViewer.setJMSProperties(fJMSProps);

        fTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent event) {
                if (fTableViewer.getSelection() != null) {
                    fRemoveButton.setEnabled(true);
                } else {
                    fRemoveButton.setEnabled(false);
                }
            }

        });

    }

    /**
     * If the name is already in fJMSPropsMap or is not a valid NCName, it shows an error, focuses
     * the name field, disables Add and returns false. Otherwise it enables Add and returns true.
     * The duplicate test runs first, so a repeated name is reported as a duplicate even if it is
     * also invalid.
     */
    final boolean checkJMSPropValueName(String name) {
        boolean result = true;

        XMLUtilityValidation validator = XMLUtilityValidation.getInstance();

        // Cleared first so that a name which now passes leaves no stale error on the page.
        setErrorMessage(null);

        //check for duplicate entry
        if (fJMSPropsMap.get(name) != null) {
            setErrorMessage(new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Duplicate.JSM.Prop.Name.Msg")).format(new String[]{name})); //$NON-NLS-1$
            fNameText.setFocus();
            fAddButton.setEnabled(false);
            return false;
        }

        if (!validator.isValidNCName(name)) {
            // The second argument names the field in the message, next to the rejected name.
            setErrorMessage(new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Invalid.NCName.Msg")).format(new String[]{name, MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.JMS.Property.Value.Name.Long.Label")})); //$NON-NLS-1$ //$NON-NLS-2$
            fNameText.setFocus();
            fAddButton.setEnabled(false);
            return false;
        }
        if (!fAddButton.isEnabled())
            fAddButton.setEnabled(true);

        return result;
    }

    private void addListenerToAddButton() {
        // The adapter holds this page and reads its widget fields directly, which works because
        // those fields are assigned before the buttons can be clicked.
        AddButtonSelectionAdapter listener = new AddButtonSelectionAdapter(this);
        fAddButton.addSelectionListener(listener);
    }

    private void addListenerToRemoveButton() {
        RemoveButtonSelectionAdapter listener = new RemoveButtonSelectionAdapter(this);
        fRemoveButton.addSelectionListener(listener);
    }

    /**
     * Checks the binding name in this order: present, a valid NCName, and not already used in the
     * wizard under 201; the first failure sets an error and returns false. On success the name is
     * added to the wizard's map, so each successful call registers it with the wizard.
     */
    public boolean validatePage() {
        setErrorMessage(null);

        XMLUtilityValidation validator = XMLUtilityValidation.getInstance();
        String duplicate = null;
        String gotValue = null;

        // Caches the field's text in fBindingName, which getBindingName returns; null here means
        // getText gave no usable name.
        fBindingName = GeneratorViewerWizardPage.getText(fBindingNameText);

        if (fBindingName == null) {
            setErrorMessage(new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Missing.Value.Msg")).format(new String[]{MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Binding.Name.Label"), getType()})); //$NON-NLS-1$ //$NON-NLS-2$
            return false;
        }
        if (!validator.isValidNCName(fBindingName)) {
            setErrorMessage(new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Invalid.NCName.Msg")).format(new String[]{fBindingName, MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Binding.Name.Label")})); //$NON-NLS-1$ //$NON-NLS-2$
            return false;
        }
        // 201 identifies a WSDL binding name
        duplicate = ((WSDLGenWizard) getWizard()).checkBindingOrServiceName(fBindingName, getType(), 201);
        if (duplicate != null) {
            setErrorMessage(new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Duplicate.Binding.Name.Msg")).format(new String[]{fBindingName, duplicate})); //$NON-NLS-1$
            return false;
        }

        ((WSDLGenWizard) getWizard()).addNameToMap(fBindingName, getType(), 201);

        return true;
    }

    /**
     * Must run after createControl, because fBindingNameText is null before then. The field's text
     * is copied back so that fBindingName matches the widget even before validatePage runs.
     */
    public void setDefaults(String baseName) {
        fBindingNameText.setText(baseName + getBindingNamePostfix());
        fBindingName = fBindingNameText.getText();
        isDefaultSet = true;
    }

    public boolean isDefaultSet() {
        return isDefaultSet;
    }

    /**
     * @return Returns the fBindingName.
     */
    public String getBindingName() {
        // Holds the last value read by validatePage or set by setDefaults; null before either
        // runs.
        return fBindingName;
    }

    /**
     * @return Returns the fJMSProps.
     */
    public JMSPropertyValues getJMSPropertyValues() {
        // Returns the same model object that the Add and Remove buttons edit.
        return fJMSProps;
    }

}
