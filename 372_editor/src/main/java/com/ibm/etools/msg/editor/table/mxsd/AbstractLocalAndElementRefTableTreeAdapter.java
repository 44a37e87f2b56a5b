/*
 * Fills the four table columns for local elements and element references. The element declaration
 * helper supplies the minimum and maximum occurrence, which are rendered as decimal strings. The
 * name comes from the table text provider. The type is the resolved element's named type
 * definition, left empty when that type is anonymous.
 */
package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.elements.mxsd.AbstractLocalAndElementRefNode;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public class AbstractLocalAndElementRefTableTreeAdapter extends ParticleTableTreeAdapter
{

  public AbstractLocalAndElementRefTableTreeAdapter(AbstractLocalAndElementRefNode element)
  {
    super(element);
  }

  public AbstractLocalAndElementRefNode getAbstractLocalAndElementRefNode()
  {
    return (AbstractLocalAndElementRefNode) getElement();
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.msg.editor.table.mxsd.ParticleTableTreeAdapter#getTableMaxOccursText()
   */
  protected String getTableMaxOccursText()
  {
    XSDElementDeclaration xsdElement = getAbstractLocalAndElementRefNode().getElementDeclaration();
    // The helper works out the bound from the declaration, and the int it returns is printed as
    // is, so a maximum of 5 shows as "5".
    int max = XSDHelper.getElementDeclarationHelper().getMaxOccurs(xsdElement);
    return new Integer(max).toString();
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.msg.editor.table.mxsd.ParticleTableTreeAdapter#getTableMinOccursText()
   */
  protected String getTableMinOccursText()
  {
    XSDElementDeclaration xsdElement = getAbstractLocalAndElementRefNode().getElementDeclaration();
    int min = XSDHelper.getElementDeclarationHelper().getMinOccurs(xsdElement);
    return new Integer(min).toString();
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.msg.editor.table.ITableTreeAdapter#getTableNameText()
   */
  protected String getTableNameText()
  {
    return getMXSDProviderManager().getTableTextProvider().getLocalAndGlobalAndElementRefText(
        getAbstractLocalAndElementRefNode().getElementDeclaration(), false);
  }

  protected String getTableTypeText()
  {

    // Stays empty when the element declares its type inline.
    String typenessAttributeStr = ""; //$NON-NLS-1$
    // Resolving follows an element reference to the declaration it targets, so a reference shows
    // the referenced element's type.
    XSDElementDeclaration resolvedElement = getAbstractLocalAndElementRefNode().getElementDeclaration()
        .getResolvedElementDeclaration();

    // Only get the type if it does not have an anonymous definition
    if (resolvedElement.getAnonymousTypeDefinition() == null)
    {
      XSDTypeDefinition resolvedTypeDef = resolvedElement.getTypeDefinition();
      typenessAttributeStr = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(getRootSchema(), resolvedTypeDef, true);
    }
    return typenessAttributeStr;
  }
}
