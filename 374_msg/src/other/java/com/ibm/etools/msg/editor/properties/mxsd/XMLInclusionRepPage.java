/*
 * A property page that edits the XML inclusion representation of one named schema component under
 * a base include. The constructor collects the namespace URIs offered in the combos and the simple
 * types of the deployed type. initPropertiesPage obtains the inclusion-rep helper, and
 * createContents builds the render, XML name, ID-attribute and value-attribute editors from it. A
 * datetime format field and a binary encoding field are added only when those types are present.
 * updateModel turns changed editors into add and set commands on the rep, while the render choice
 * drives which attribute fields are enabled and validated. fInclusionRepHelper is set only in
 * initPropertiesPage, so that method must run before createContents, updateModel or
 * resetPhysicalFromat.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGenerator;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.msgmodel.MREncodingKind;
import com.ibm.etools.msg.msgmodel.MRRenderKind;
import com.ibm.etools.msg.msgmodel.MRXMLInclusionRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.cache.INamespaceURIPrefixPair;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MRNamespaceHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDTypeDefinition;

public class XMLInclusionRepPage extends MXSDPhysicalFormatRepPage {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    /**
     * The XML message set representation: its preferred prefix pairs fill fNamespaces, and it is
     * passed to the helper to select the inclusion rep.
     */
    protected MRXMLMessageSetRep fMRXMLMessageSetRep;

    protected XSDNamedComponent fNamedComponent;
    /**
     * Simple type definitions of the deployed type; createContents searches them for DATETIME and
     * BINARY to decide which physical fields appear.
     */
    protected List fTypes;

    protected MRBaseInclude fMRBaseInclude;

    protected MRXMLInclusionRepHelper fInclusionRepHelper;

    /**
     * Namespace URIs shown in both namespace combos, kept in the order the namespace helper
     * returns its preferred prefix pairs.
     */
    private List fNamespaces;

    protected EnumLabelValueFieldEditor fRender;
    protected TextFieldEditor fXMLName;
    protected TextFieldEditor fIDAttrName;
    protected EditableEnumComboFieldEditor fIDAttrNameNamespace;
    protected TextFieldEditor fIDAttrValue;
    protected TextFieldEditor fValueAttrName;
    protected EditableEnumComboFieldEditor fValueAttrNameNamespace;
    /**
     * fFormat is created only when a DATETIME type exists and fEncoding only when a BINARY type
     * exists; otherwise both stay null and are still passed to shouldUpdate in updateModel.
     */
    protected TextFieldEditor fFormat;
    protected EnumLabelValueFieldEditor fEncoding;

    public XMLInclusionRepPage( MXSDElementImpl object, XSDNamedComponent xsdNamedComponent,
            XSDTypeDefinition deployedType, MRBaseInclude baseInclude, MRXMLMessageSetRep xmlRepFmt ) {
        super( object);
        fNamedComponent = xsdNamedComponent;
        fMRBaseInclude = baseInclude;
        fMRXMLMessageSetRep = xmlRepFmt;

        // Only the URI of each preferred prefix pair is kept; the prefixes are dropped.
        MRNamespaceHelper helper = new MRNamespaceHelper( getDomainModel().getMessageSet() );
        fNamespaces = new ArrayList();
        for (Iterator iterator = helper.getPreferredPrefixPairs( fMRXMLMessageSetRep ).iterator(); iterator.hasNext();) {
            fNamespaces.add( ((INamespaceURIPrefixPair)iterator.next()).getNamespaceURI() );
        }
        String title = NLS.bind( IMSGNLConstants.UI_MEMBER_NODE_NAME, null );
        setTitle( title );
        // fTypes is computed once here from deployedType, so the physical group reflects the type
        // as it was when the page was constructed.
        fTypes = XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinitions(deployedType);
    }

    protected void initPropertiesPage() {
        // The helper is found through the message collection adapted from the root schema and is
        // keyed by both the base include and the XML message set rep.
        fInclusionRepHelper = new MRXMLPhysicalRepHelper( MRMsgCollectionAdapter.getMRMsgCollectionAdapter( getRootSchema() ).getMRMsgCollection() ).getMRXMLInclusionRepHelper( fMRBaseInclude, fMRXMLMessageSetRep );
    }

    protected void createContents( Composite parent ) {
        createPhysicalFormatLabel( parent );

        // The rep returned here may not yet be contained in the model; updateModel adds it under
        // the base include once the page is dirty.
        MRXMLInclusionRep xmlInclRep = fInclusionRepHelper.getMRXMLInclusionRep();

        // The XML Fields
        String groupStr = NLS.bind( IMSGNLConstants.UI_WF_FIELD_ID_GROUP, null );
        Group group = getWidgetFactory().createGroupFillHorizontal( parent, groupStr, 2 );

        createLabel( group, IMSGNLConstants.UI_XWF_RENDER );
        fRender = createEnumEditor( group );
        // Render choices depend on the component. An element declaration whose type has no simple
        // type definition gets the complex element render list, while a simple-typed element or
        // any non-element component gets the plain element render list.
        if (fNamedComponent instanceof XSDElementDeclaration) {
            if (XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinition( ((XSDElementDeclaration)fNamedComponent).getTypeDefinition() ) == null) {
            	fRender.populateAndTranslateEMFEnumsCombo( IMSGModelConstants.MRRenderKind_ComplexElementRender );
            } else {
            	fRender.populateAndTranslateEMFEnumsCombo( IMSGModelConstants.MRRenderKind_ElementRender );
            }
        } else {
        	fRender.populateAndTranslateEMFEnumsCombo( IMSGModelConstants.MRRenderKind_ElementRender );
        }
        // The current render is read from the helper for this component, not straight from the
        // rep.
        fRender.selectValue( fInclusionRepHelper.getStringRender( fNamedComponent ) );

        createLabel( group, IMSGNLConstants.UI_XWF_XMLNAME );
        // The XML name and the ID attribute value start from the helper's values for the
        // component, while the attribute names and namespaces come directly from the rep.
        fXMLName = createTextEditor( group, getDefaultXmlName() );

        getWidgetFactory().createHorizontalSeparator( group, 2 );

        createLabel( group, IMSGNLConstants.UI_XWF_IDATTRNAME );
        fIDAttrName = createTextEditor( group, xmlInclRep.getIdAttrName() );

        createLabel( group, IMSGNLConstants.UI_XWF_NAMESPACE );
        fIDAttrNameNamespace = createEditableEnumEditor( group );
        fIDAttrNameNamespace.populateStringListCombo( fNamespaces );
        fIDAttrNameNamespace.selectValue( xmlInclRep.getIdAttrNameNSURI() );
        // When namespaces are disabled in the domain model, both namespace combos are read-only,
        // and updatePropertiesPageWidgets then leaves their enabled state alone.
        fIDAttrNameNamespace.setReadOnly( !getDomainModel().isNamespacesEnabled() );

        createLabel( group, IMSGNLConstants.UI_XWF_IDATTRVALUE );
        fIDAttrValue = createTextEditor( group, getDefaultIdAttrValue() );

        getWidgetFactory().createHorizontalSeparator( group, 2 );

        createLabel( group, IMSGNLConstants.UI_XWF_VALUEATTRNAME );
        fValueAttrName = createTextEditor( group, xmlInclRep.getValueAttrName() );

        createLabel( group, IMSGNLConstants.UI_XWF_NAMESPACE );
        fValueAttrNameNamespace = createEditableEnumEditor( group );
        fValueAttrNameNamespace.populateStringListCombo( fNamespaces );
        fValueAttrNameNamespace.selectValue( xmlInclRep.getValueAttrNameNSURI() );
        fValueAttrNameNamespace.setReadOnly( !getDomainModel().isNamespacesEnabled() );

        XSDTypeDefinition typeDef = fMRSimpleTypeMapper.getTypeDefinition( fTypes, "DATETIME" ); //$NON-NLS-1$
        XSDTypeDefinition typeBin = fMRSimpleTypeMapper.getTypeDefinition( fTypes, "BINARY" ); //$NON-NLS-1$
        // The physical group is created only if at least one of the two types exists. If only
        // BINARY exists, the group holds just the encoding editor.
        if (typeDef != null || typeBin != null) {
            // The Physical Fields
            groupStr = NLS.bind( IMSGNLConstants.UI_WF_PHYSICAL_REP_GROUP, null );
            group = getWidgetFactory().createGroupFillHorizontal( parent, groupStr, 2 );

            if (typeDef != null) {
                createLabel( group, IMSGNLConstants.UI_XWF_DATETIME_FORMAT );
                fFormat = createTextEditor( group, fInclusionRepHelper.getFormat( fNamedComponent ) );
            }
            if (typeBin != null) {
                createLabel( group, IMSGNLConstants.UI_XWF_ENCODING );
                fEncoding = createEnumEditor( group );
                fEncoding.populateAndTranslateEMFEnumsCombo( IMSGModelConstants.MREncodingKind );
                fEncoding.selectValue( fInclusionRepHelper.getStringEncoding( fNamedComponent ) );
            }
        }
    }

    /**
     * Public accessors that compute the default ID attribute value and XML name from the helper on
     * each call, using the same values that seed the editors.
     */
    public String getDefaultIdAttrValue() {
        return fInclusionRepHelper.getIdAttrValue( fNamedComponent );
    }

    public String getDefaultXmlName() {
        return fInclusionRepHelper.getXmlName( fNamedComponent );
    }

    /**
     * Only a rep that is already contained gets a remove command; a rep that was never added
     * leaves cmd unchanged.
     */
    public void resetPhysicalFromat( MSGCompoundCommand cmd ) {
        MRXMLInclusionRep xmlInclRep = fInclusionRepHelper.getMRXMLInclusionRep();
        if (xmlInclRep.eContainer() != null) {
            cmd.appendRemoveCmd( fMRBaseInclude, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep(), xmlInclRep );
        }
    }

    protected void updateModel( PropertiesCommand cmd ) {
        // Physical rep
        MRXMLInclusionRep xmlInclRep = fInclusionRepHelper.getMRXMLInclusionRep();
        // The add command is appended before any set command, so cmd lists the rep's attachment to
        // the base include ahead of the changes to its features. The add is skipped when the rep
        // already has a container.
        if (isDirty() && xmlInclRep.eContainer() == null) {
            cmd.appendAddCmd( fMRBaseInclude, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep(), xmlInclRep );
        }

        if (shouldUpdate( fRender )) {
            // The combo's string is converted back to an MRRenderKind literal with
            // MRRenderKind.get, and encoding is handled the same way with MREncodingKind.get.
            cmd.appendEnumSetCmd( xmlInclRep, fMSGModelPackage.getMRXMLInclusionRep_Render(), MRRenderKind.get( fRender.getSelectedValueAsString() ) );
        }
        if (shouldUpdate( fXMLName )) {
            cmd.appendSetCmd( xmlInclRep, fMSGModelPackage.getMRXMLInclusionRep_XmlName(), fXMLName.getText() );
        }
        if (shouldUpdate( fIDAttrName )) {
            cmd.appendSetCmd( xmlInclRep, fMSGModelPackage.getMRXMLInclusionRep_IdAttrName(), fIDAttrName.getText() );
        }
        if (shouldUpdate( fIDAttrNameNamespace )) {
            cmd.appendSetCmd( xmlInclRep, fMSGModelPackage.getMRXMLInclusionRep_IdAttrNameNSURI(), fIDAttrNameNamespace.getSelectedValueAsString() );
        }
        if (shouldUpdate( fIDAttrValue )) {
            cmd.appendSetCmd( xmlInclRep, fMSGModelPackage.getMRXMLInclusionRep_IdAttrValue(), fIDAttrValue.getText() );
        }
        if (shouldUpdate( fValueAttrName )) {
            cmd.appendSetCmd( xmlInclRep, fMSGModelPackage.getMRXMLInclusionRep_ValueAttrName(),fValueAttrName.getText() );
        }
        if (shouldUpdate( fValueAttrNameNamespace )) {
            cmd.appendSetCmd( xmlInclRep, fMSGModelPackage.getMRXMLInclusionRep_ValueAttrNameNSURI(),fValueAttrNameNamespace.getSelectedValueAsString() );
        }

        if (shouldUpdate( fFormat )) {
            cmd.appendSetCmd( xmlInclRep, fMSGModelPackage.getMRXMLInclusionRep_Format(), fFormat.getText() );
        }
        if (shouldUpdate( fEncoding )) {
            cmd.appendEnumSetCmd( xmlInclRep, fMSGModelPackage.getMRXMLInclusionRep_Encoding(), MREncodingKind.get( fEncoding.getSelectedValueAsString() ) );
        }
    }

    // ---------------------------------------------
    // VALIDATION
    // ---------------------------------------------

    public boolean validateFieldEditor( BaseFieldEditor editor, boolean shouldUpdate ) {
        // The editor is matched by identity. Any editor not listed here, such as fRender,
        // fIDAttrValue, fFormat or fEncoding, always passes, and the shouldUpdate argument is not
        // used.
        if (editor == fXMLName)
            return validateXMLName();
        if (editor == fIDAttrName)
            return validateIDAttrName();
        if (editor == fValueAttrName)
            return validateValueAttrName();
        if (editor == fIDAttrNameNamespace)
            return validateNamespace(fIDAttrNameNamespace);
        if (editor == fValueAttrNameNamespace)
            return validateNamespace(fValueAttrNameNamespace);
        return true;
    }

    public void updatePropertiesPageWidgets( BaseFieldEditor editor ) {
        // The editor argument is ignored, and enablement is recomputed from the render alone. For
        // example, XMLElementAttrVal disables the ID fields and enables the value fields, and
        // XMLElementAttrID does the reverse. XMLElement or XMLAttribute disables both sets, and
        // any other render enables both.
        String render = fRender.getSelectedValueAsString();
        boolean enable = !("XMLElement".equals( render )) && !("XMLAttribute".equals( render )) && !("XMLElementAttrVal".equals( render )); //$NON-NLS-1$
        fIDAttrName.setEnabled( enable );
        fIDAttrValue.setEnabled( enable );
        // Read-only namespace combos are skipped, so namespaces disabled in the domain model are
        // not re-enabled by a render change.
        if (!fIDAttrNameNamespace.isReadOnly())
            fIDAttrNameNamespace.setEnabled( enable );
        enable = !("XMLElement".equals( render )) && !("XMLAttribute".equals( render )) && !("XMLElementAttrID".equals( render )); //$NON-NLS-1$
        fValueAttrName.setEnabled( enable );
        if (!fValueAttrNameNamespace.isReadOnly())
            fValueAttrNameNamespace.setEnabled( enable );
    }

    // ---------------------------------------------
    // VALIDATION
    // ---------------------------------------------
    private boolean validateNamespace( EditableEnumComboFieldEditor editor ) {
        // An unset namespace passes; only a chosen or typed value is checked with isValidURI.
        if (editor.isSet()) {
            if (!URIToPackageGenerator.getInstance().isValidURI( editor.getSelectedValueAsString() )) {
                setErrorMessage( NLS.bind( IMSGNLConstants.INVALID_NAMESPACE_URI, null ) );
                return false;
            }
        }
        return true;
    }

    private boolean validateIDAttrName() {
        String warning = IMSGNLConstants.UI_XWF_IDATTRNAME;
        String msg = AttributeValidatorHelper.getInstance().isValidXMLName( warning, fIDAttrName.getText() );
        // The message is computed first, but a disabled ID attribute field passes even when its
        // name is invalid, so hidden values never block the page.
        if (!fIDAttrName.isEnabled() || msg == null) {
            return true;
        }
        setErrorMessage( msg );
        return false;
    }

    private boolean validateValueAttrName() {
        String warning = IMSGNLConstants.UI_XWF_VALUEATTRNAME;
        String msg = AttributeValidatorHelper.getInstance().isValidXMLName( warning, fValueAttrName.getText() );
        // The value attribute follows the same rule: an invalid name fails only while the field is
        // enabled.
        if (msg == null || !fValueAttrName.isEnabled()) {
            return true;
        }
        setErrorMessage( msg );
        return false;
    }

    private boolean validateXMLName() {
        // Unlike the attribute names, the XML name is always checked, with isValidXWFXMLName and
        // without a field label, whatever the render setting.
        String msg = AttributeValidatorHelper.getInstance().isValidXWFXMLName( fXMLName.getText() );
        if (msg == null)
            return true;
        setErrorMessage( msg );
        return false;
    }
}
