/*
 * Property page for the anonymous complex type of a local element whose content is a reference to
 * a global group. Most controls of the complex type page are locked, so the only editable choice
 * is which global group the type's group reference resolves to. updateModel writes just that
 * choice, as a set command on the reference.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.commands.mxsd.ModelGroupCommandHelper;
import com.ibm.etools.msg.editor.elements.mxsd.LocalElementWithMRMBaseTypeNode;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDModelGroupDefinition;

/**
 * Special Property page for the local/anonymous type of an Element based on a MR Base Type Page.
 */

public class LocalElementWithMRMBaseComplexTypePage extends ComplexTypePage {

    public static final String copyright = "Licensed Material - Property of Acme " + "5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. "
    + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Acme Corp.";
    
    
    /**
     * The node supplies the group reference that createContents reads and updateModel changes.
     */
    protected LocalElementWithMRMBaseTypeNode fLocalElementWithMRM;
    
    private ModelGroupCommandHelper fModelGroupHelper; 
    private XSDComplexTypeDefinition fComplexType;

    /**
     * the resolved model group
     */
    private XSDModelGroupDefinition fResolvedModelGroup;
    /**
     * the mr global group
     */
    private MRGlobalGroup fMRGlobalGroup;
    
    public LocalElementWithMRMBaseComplexTypePage(LocalElementWithMRMBaseTypeNode xsdElemImpl) {
        // The complex type page is given the node's anonymous type and its MR complex type, so the
        // inherited controls show that type.
        super(xsdElemImpl, xsdElemImpl.getMRComplexTypeForAnonymousType(), xsdElemImpl.getAnonymousType());
        fLocalElementWithMRM = xsdElemImpl;
        setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.ComplexType"));
    }
    
    /**
     * Add controls to the screen
     * 
     * @param parent
     *            the parent to which the controls are added
     */
    protected void createContents(Composite parent) {
        super.createContents(parent);

        fBaseTypeCombo.setEnabled(false); // This cannot be changed
        fMixed.setEnabled(false);
        
        // The local group option is switched off and the global group option forced on, because
        // this type's content is the referenced group.
        fContentLocalGroup.setEnabled(false); // No local group for this complexType.
        fContentLocalGroup.setSelected(false);
        
        fContentEnumLocalGroup.setEnabled(false);
        
        fContentGroup.setEnabled(true);
        fContentGroup.setSelected(true); // The content of this complexType is the referenced global group.
        
        fContentEnumGroup.setEnabled(true);
        // The combo opens on the group the reference currently resolves to.
        fContentEnumGroup.selectValue(fLocalElementWithMRM.getGroupRef().getResolvedModelGroupDefinition());
        
        fTypeContent.setEnabled(false);
    }

    /**
     * @see com.ibm.etools.msg.editor.properties.mxsd.ComplexTypePage#updateModel(com.ibm.etools.msg.editor.commands.PropertiesCommand)
     */
    protected void updateModel(PropertiesCommand cmds) {
        // super.updateModel is not called, so only the group reference can change from this page;
        // a selection that is not a model group definition writes nothing.
        if((shouldUpdate(fContentGroup)||shouldUpdate(fContentEnumGroup)) && (fContentGroup.isEnabled())) {
            if (fContentEnumGroup.getSelectedValue() instanceof XSDModelGroupDefinition) {
                XSDModelGroupDefinition modelGroupDef = (XSDModelGroupDefinition) fContentEnumGroup.getSelectedValue();                
                XSDModelGroupDefinition groupRef = fLocalElementWithMRM.getGroupRef();
                cmds.appendSetCmd(groupRef, fXSDPackage.getXSDModelGroupDefinition_ResolvedModelGroupDefinition(), modelGroupDef);
            }
        }
        
    }

}
