package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep;
import com.ibm.etools.msg.msgmodel.MREncodingKind;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRBaseXMLElementRepHelper;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import java.util.List;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * The properties page for defining the XML physical rep of an element (such as &lt;xxx&gt;aaa&lt;/xxx&gt;).
 */
public abstract class XMLElementRepAbstractPage extends MXSDPhysicalFormatRepPage {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    protected MRXMLMessageSetRep fMRXMLMessageSetRep;
    protected MRBaseXMLElementRepHelper fElementRepHelper;
    protected List fTypes;

    // UI
    protected TextFieldEditor fXMLName;
    protected TextFieldEditor fFormat;
    protected EnumLabelValueFieldEditor fEncoding;

    public XMLElementRepAbstractPage(MXSDElementImpl element, XSDTypeDefinition iXSDTypeDefinition, MRXMLMessageSetRep iMRXMLMessageSetRep) {
        super(element);
        fMRXMLMessageSetRep = iMRXMLMessageSetRep;
        // The simple type definitions of the element's type are collected once here and reused to
        // decide which physical rep fields appear.
        fTypes = XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinitions(iXSDTypeDefinition);
    }

    /**
     * Factory method to construct a new MRBaseXMLElementRepHelper
     * 
     * @return new MRBaseXMLElementRepHelper
     */
    protected abstract MRBaseXMLElementRepHelper createMRBaseXMLElementRepHelper();

    /**
     * Creates the element rep helper.
     */
    protected void initPropertiesPage() {
        // The helper comes from the subclass factory, so this must run before createContents and
        // updateModel, which both dereference it.
        fElementRepHelper = createMRBaseXMLElementRepHelper();
    }

    /**
     * Adds new mrBase XML element rep.
     * 
     * @param cmd
     *            The parent command.
     * @param mrBaseXMLElementRep
     *            The new BaseXMLElementRep to be added.
     */
    protected abstract void addMRBaseXMLElementRep(PropertiesCommand cmd, MRBaseXMLElementRep mrBaseXMLElementRep);

    protected void createContents(Composite parent) {

        createPhysicalFormatLabel(parent);

        // Called before any getters on the helper, presumably so the rep exists before getFormat
        // and getStringEncoding are read; the result is not kept here.
        fElementRepHelper.getMRBaseXMLElementRep();

        {
            Group uiIDGrp = getWidgetFactory().createGroupFillHorizontal(parent, NLS.bind(IMSGNLConstants.UI_WF_FIELD_ID_GROUP, null), 2);

            createLabel(uiIDGrp, IMSGNLConstants.UI_XWF_XMLNAME);
            fXMLName = createTextEditor(uiIDGrp, getXmlName());
        }

        // The physical rep group is shown only for date time or binary types
        XSDTypeDefinition dateTimeXSDTypeDefinition = fMRSimpleTypeMapper.getTypeDefinition(fTypes, "DATETIME"); //$NON-NLS-1$
        XSDTypeDefinition binaryXSDTypeDefinition = fMRSimpleTypeMapper.getTypeDefinition(fTypes, "BINARY"); //$NON-NLS-1$
        // The physical rep group is created only if at least one of the two editors will go in it,
        // so an element of neither type shows just the ID group.
        if (dateTimeXSDTypeDefinition != null || binaryXSDTypeDefinition != null) {
            Group uiGrp = getWidgetFactory().createGroupFillHorizontal(parent, NLS.bind(IMSGNLConstants.UI_WF_PHYSICAL_REP_GROUP, null), 2);
            if (dateTimeXSDTypeDefinition != null) {
                createLabel(uiGrp, IMSGNLConstants.UI_XWF_DATETIME_FORMAT);
                // fFormat and fEncoding stay null when their type is absent; updateModel relies on
                // shouldUpdate to skip them in that case.
                fFormat = createTextEditor(uiGrp, fElementRepHelper.getFormat((XSDSimpleTypeDefinition) dateTimeXSDTypeDefinition));
            }
            if (binaryXSDTypeDefinition != null) {
                createLabel(uiGrp, IMSGNLConstants.UI_XWF_ENCODING);
                fEncoding = createEnumEditor(uiGrp);
                fEncoding.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MREncodingKind);
                fEncoding.selectValue(fElementRepHelper.getStringEncoding((XSDSimpleTypeDefinition) binaryXSDTypeDefinition));
            }
        }
    }

    protected void updateModel(PropertiesCommand cmd) {
        MRBaseXMLElementRep mrBaseXMLElementRep = fElementRepHelper.getMRBaseXMLElementRep();
        // A rep with no container is newly built by the helper and not yet in the model; it is
        // attached first so the set commands below act on a contained object.
        if (mrBaseXMLElementRep.eContainer() == null) {
            addMRBaseXMLElementRep(cmd, mrBaseXMLElementRep);
        }

        if (shouldUpdate(fXMLName))
            cmd.appendSetCmd(mrBaseXMLElementRep, fMSGModelPackage.getMRBaseXMLElementRep_XmlName(), fXMLName.getText());
        if (shouldUpdate(fFormat))
            cmd.appendSetCmd(mrBaseXMLElementRep, fMSGModelPackage.getMRBaseXMLElementRep_Format(), fFormat.getText());
        if (shouldUpdate(fEncoding))
            cmd.appendEnumSetCmd(mrBaseXMLElementRep, fMSGModelPackage.getMRBaseXMLElementRep_Encoding(), MREncodingKind.get(fEncoding.getSelectedValueAsString()));
    }

    /**
     * Validate the given field editor.
     * 
     * @param editor
     *            The editor to validate.
     * @param valid
     *            Not used.
     * @return false if the editor holds an invalid value; true otherwise.
     */
    public boolean validateFieldEditor(BaseFieldEditor editor, boolean valid) {
        // Only the XML name is checked; every other editor on this page is always reported valid.
        if (editor == fXMLName)
            return validateXMLName();
        return true;
    }

    /**
     * Validate the XMLName field editor.
     * 
     * @return the valid status.
     */
    private boolean validateXMLName() {
        String xmlName = fXMLName.getText();
        // A non-null result is the error text to show; null means the name is acceptable.
        String msg = AttributeValidatorHelper.getInstance().isValidXWFXMLName(xmlName);
        if (msg != null) {
            setErrorMessage(msg);
            return false;
        }
        return true;
    }

    /**
     * Returns the XMLName value to be displayed on the page.
     * 
     * @return The XMLName value to be displayed on the page.
     */
    protected abstract String getXmlName();
}
