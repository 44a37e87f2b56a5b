/*
 * Edits the XML inclusion settings of a simple type declared inside an element. The fields shown
 * depend on the element's type: a date-time format for date-time types and a string encoding for
 * binary types. initPropertiesPage creates the helper that every later access to the rep goes
 * through. updateModel attaches the rep to the include only when the page is dirty and the rep has
 * no container, then writes each changed field.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.msgmodel.MREncodingKind;
import com.ibm.etools.msg.msgmodel.MRXMLInclusionRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * The properties page for XMLInclusions of simple types redefined under an element.
 * 
 */
public class MRMEmbeddedXMLInclusionRepPage extends MXSDEditorAbstractPropertiesPage {

    /**
     * The Copyright statement
     */
    public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * The XML message set rep.
     */
    protected MRXMLMessageSetRep fMRXMLMessageSetRep;

    /**
     * The element whose type decides which editors appear and whose format and encoding are read.
     */
    private XSDElementDeclaration fXSDElement;
    /**
     * The include that receives the XML inclusion rep when it is first attached.
     */
    private MRBaseInclude fMRBaseInclude;

    /**
     * Helper on the XML inclusion rep.
     */
    protected MRXMLInclusionRepHelper fInclusionRepHelper;

    /**
     * Editor field for Format
     */
    protected TextFieldEditor fFormat;

    /**
     * Editor field for Encoding
     */
    protected EnumLabelValueFieldEditor fEncoding;

    /**
     * Constructor
     */
    public MRMEmbeddedXMLInclusionRepPage(MXSDElementImpl element,
                                          XSDElementDeclaration schemaComponent,
                                          MRBaseInclude mrBaseInclude,
                                          MRXMLMessageSetRep mrXMLMessageSetRep) {
        super(element);
        fMRBaseInclude = mrBaseInclude;
        fXSDElement = schemaComponent;
        fMRXMLMessageSetRep = mrXMLMessageSetRep;
        setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.EmbeddedSimpleType")); //$NON-NLS-1$
    }

    /**
     * This returns the XML inclusion rep for this page.
     */
    protected MRXMLInclusionRep getMRXMLInclusionRep() {
        // Usable only after initPropertiesPage has set fInclusionRepHelper.
        return fInclusionRepHelper.getMRXMLInclusionRep();
    }

    /**
     * The initPropertiesPage.
     */
    protected void initPropertiesPage() {
        MRXMLPhysicalRepHelper repHelper =
            new MRXMLPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRMsgCollection());
        // The helper is tied to this include and this XML message set rep, and its rep may still
        // be detached from the model.
        fInclusionRepHelper = repHelper.getMRXMLInclusionRepHelper(fMRBaseInclude, fMRXMLMessageSetRep);
    }

    /**
     * The createContents.
     */
    protected void createContents(Composite parent) {

        // XMLInclusion composite
        Composite xmlInclusionComposite = getWidgetFactory().createComposite(parent, SWT.NONE, 2);

        // Make sure the rep for the current logical item exists. This is required to call methods at the time when the contents are being
        // synchronized from the model.
        getMRXMLInclusionRep();

        // For types that are not date-time, fFormat is not created here and stays unset.
        if (fMRSimpleTypeMapper.isMRMDateTime(fXSDElement.getTypeDefinition())) {
            // DateTimeFormat Label
            createLabel(xmlInclusionComposite, "Messages.Prop.XWF.DateTimeFormat"); //$NON-NLS-1$
            // Date-time format
            fFormat = createTextEditor(xmlInclusionComposite, fInclusionRepHelper.getFormat(fXSDElement));
        }

        // Binary types get an encoding choice; for other types fEncoding is not created here.
        if (fMRSimpleTypeMapper.isMRMBinary(fXSDElement.getTypeDefinition())) {
            // Encoding Label
            createLabel(xmlInclusionComposite, "Messages.Prop.XWF.Encoding"); //$NON-NLS-1$
            // String Encoding format
            fEncoding = createEnumEditor(xmlInclusionComposite);
            // The combo is filled from the MREncodingKind enumeration with translated labels.
            fEncoding.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MREncodingKind);
            // The current encoding comes from the helper for this element and preselects the
            // matching entry.
            fEncoding.selectValue(fInclusionRepHelper.getStringEncoding(fXSDElement));
        }
    }

    /**
     * The updateModel.
     */
    protected void updateModel(PropertiesCommand commands) {
        MRXMLInclusionRep rep = getMRXMLInclusionRep();

        // The rep is attached only when something on the page changed, so viewing the page without
        // editing adds nothing to the model.
        if (isDirty()) {
            if (rep.eContainer() == null) {
                commands.appendAddCmd(fMRBaseInclude, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep(), rep);
            }
        }

        if (shouldUpdate(fFormat)) {
            commands.appendSetCmd(rep, fMSGModelPackage.getMRXMLInclusionRep_Format(), fFormat.getText());
        }

        if (shouldUpdate(fEncoding)) {
            // The selected value string is turned back into an MREncodingKind literal by
            // MREncodingKind.get before it is stored as an enum value.
            commands.appendEnumSetCmd(rep, fMSGModelPackage.getMRXMLInclusionRep_Encoding(), MREncodingKind.get(fEncoding.getSelectedValueAsString()));
        }

    }
}
