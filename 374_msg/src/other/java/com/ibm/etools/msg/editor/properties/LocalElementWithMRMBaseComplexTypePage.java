/*
 * Shows the anonymous complex type of a local element whose content is a reference to a global
 * group, locked into group content. After the parent builds its widgets, createContents disables
 * the base type, mixed, local group and type content controls, selects the group option and
 * preselects the group ref's resolved definition. updateModel replaces the parent logic without
 * calling super and emits at most one command, which points the group ref at the newly chosen
 * group definition.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.ModelGroupCommandHelper;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BaseWidgetEditor;
import com.ibm.etools.msg.editor.properties.editors.ButtonFieldEditor;
import com.ibm.etools.msg.editor.viewers.elements.LocalElementWithMRMBaseTypeNode;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDModelGroupDefinition;

import org.eclipse.swt.widgets.Composite;

public class LocalElementWithMRMBaseComplexTypePage extends ComplexTypePage {

	public static final String copyright =
			"Licensed Material - Property of Example 5724-E11, 5724-E26 " //$NON-NLS-1$ 
			+ "(c)Copyright Example Corp. 2002, 2003 - "  //$NON-NLS-1$ 
			+ "All Rights Reserved. US Government Users Restricted "  //$NON-NLS-1$ 
			+ "Rights - Use,duplication or disclosure restricted by GSA "  //$NON-NLS-1$ 
			+ "ADP Schedule Contract with Example Corp.";  //$NON-NLS-1$ 
			
	protected LocalElementWithMRMBaseTypeNode fLocalElementWithMRM;
		
	 private ModelGroupCommandHelper fModelGroupHelper;
	 
	 private XSDComplexTypeDefinition fComplexType;
	 
	 private XSDModelGroupDefinition fResolvedModelGroup; 
	 
	 
	private MRGlobalGroup fMRGlobalGroup;
	
	/**
	 * Creates a new LocalElementWithMRMBaseComplexTypePage for the specified node.
	 *
	 * @param node
	 */
	public LocalElementWithMRMBaseComplexTypePage(LocalElementWithMRMBaseTypeNode node) {
		// The parent is given the node's anonymous type and its MR complex type, so the inherited
		// widgets describe that type.
		super(node, node.getMRComplexTypeForAnonymousType(),node.getAnonymousType());
		fLocalElementWithMRM = node;
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.ComplexType")); //$NON-NLS-1$
	}
	
	/**
	 * Calls its super.createContents() then does the following changes:
	 * - DisableBaseType, MixedContent and TypeContent, EnableContent, set ContentEnumRef to the referenced global group
	 */
	@Override
	protected  void createContents(Composite composite) {
		super.createContents(composite);
		
		((BaseWidgetEditor)fBaseTypeCombo).setEnabled(false);
		((BaseWidgetEditor)fMixed).setEnabled(false);

		// The local group option is disabled and cleared, and the group option is enabled and
		// selected, so group content is the only choice left.
		fContentLocalGroup.setEnabled(false);
		((ButtonFieldEditor)fContentLocalGroup).setSelected(false);
		((BaseWidgetEditor)fContentEnumLocalGroup).setEnabled(false);
		
		fContentGroup.setEnabled(true);
		((ButtonFieldEditor)fContentGroup).setSelected(true);
		((BaseWidgetEditor)fContentEnumGroup).setEnabled(true);
		
		// Preselects the definition the element's group ref resolves to today.
		fContentEnumGroup.selectValue(fLocalElementWithMRM.getGroupRef().getResolvedModelGroupDefinition());
		
		((BaseWidgetEditor)fTypeContent).setEnabled(false);
		
	} 
	/**
	 * Left empty so that edits on this page do not run the parent's widget refresh.
	 */
	public void updatePropertiesPageWidgets(BaseFieldEditor fieldEditor) {}
	
	/**
	 * Sets the GroupRef to reference the selected group by appending a set command.
	 */
	protected void updateModel(PropertiesCommand compoundCommand){
	
		// Requires a change to the group option or the group combo, an enabled group option, and a
		// selection that is an XSDModelGroupDefinition; any other selection appends no command.
		if( 
			(shouldUpdate(fContentGroup)||shouldUpdate(fContentEnumGroup)) &&
		 	(
		 		(((BaseWidgetEditor)fContentGroup).isEnabled())&& 
		 		(fContentEnumGroup.getSelectedValue() instanceof XSDModelGroupDefinition)
		 		)
		  ){


			XSDModelGroupDefinition newGroupDef = (XSDModelGroupDefinition)fContentEnumGroup.getSelectedValue();
			((MSGCompoundCommand)compoundCommand).appendSetCmd(fLocalElementWithMRM.getGroupRef(), fXSDPackage.getXSDModelGroupDefinition_ResolvedModelGroupDefinition(),newGroupDef);	
		}

	}

}
