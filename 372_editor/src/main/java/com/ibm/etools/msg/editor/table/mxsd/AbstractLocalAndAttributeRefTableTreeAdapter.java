/*
 * Supplies the name and type column text for attribute nodes in the table tree. The name comes
 * from the provider manager's table text provider. The type column shows the display name of the
 * resolved attribute's simple type, or stays empty when that type is anonymous.
 */
package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.elements.mxsd.AbstractLocalAndAttributeRefNode;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class AbstractLocalAndAttributeRefTableTreeAdapter extends AttributeGroupContentTableTreeAdapter {

  public AbstractLocalAndAttributeRefTableTreeAdapter(AbstractLocalAndAttributeRefNode element) {
    super(element);
  }

  public AbstractLocalAndAttributeRefNode getAttributeNode() {
    return (AbstractLocalAndAttributeRefNode) getElement();
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.msg.editor.table.ITableTreeAdapter#getTableNameText()
   */
  @Override
  protected String getTableNameText() {
    return getMXSDProviderManager().getTableTextProvider().getAttributeDeclarationText(getAttributeNode().getAttribute(), false);
  }

  @Override
  protected String getTableTypeText() {
    // Stays empty for an inline anonymous type, which has no name to show.
    String typenessAttributeStr = ""; //$NON-NLS-1$
    // Resolving first means an attribute reference shows the type of the attribute it points to
    // rather than of the reference itself.
    XSDAttributeDeclaration resolvedAttribute = getAttributeNode().getAttribute().getResolvedAttributeDeclaration();
    // Only get the type if it does not have an anonymous definition
    if (resolvedAttribute.getAnonymousTypeDefinition() == null)
    {
      XSDSimpleTypeDefinition typeDefinition = resolvedAttribute.getTypeDefinition();
      typenessAttributeStr = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(getRootSchema(), typeDefinition, true);
    }
    return typenessAttributeStr;
  }
}
