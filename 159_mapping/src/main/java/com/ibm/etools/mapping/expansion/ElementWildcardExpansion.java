/*
 * Expands an XSD element wildcard into a WildcardMsgStatement that maps the wildcard and gets a
 * map-from. When isAdditionRequired allows it, the statement is placed under a qualify for a
 * choice, or added straight to the parent block otherwise.
 */
package com.ibm.etools.mapping.expansion;

import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDWildcard;

public class ElementWildcardExpansion extends AbstractMsgExpansionStrategy
{
  /**
   * Create a wildcard expansion. Parameter documentation is inherited from parent.
   * 
   * @param expansionHandler
   * @param wildcardNode
   * @param parent
   * @param parentStatement
   */
  public ElementWildcardExpansion(final ParentMsgExpansionHandler expansionHandler, final EObject wildcardNode, final EObject parent,
    final MapStructureStatement parentStatement)
  {
    super(expansionHandler, wildcardNode, parent, parentStatement);
  }

  public void expand()
  {
    doExpand();    
  }

  private void doExpand()
  {
    final XSDWildcard wildcard = (XSDWildcard) this.expansionNode;
    WildcardMsgStatement wilmsgstatement = MsgFactory.eINSTANCE.createWildcardMsgStatement();
    wilmsgstatement.setMappable(wildcard);
    addMapFrom(wilmsgstatement);
    boolean isChoice = isChoice();
    
    // If no addition is required, the new statement is dropped and the parent block is left as it
    // was.
    if (!isAdditionRequired(wilmsgstatement))
    {
      return;
    }

    if (isChoice)
    {
      findOrComposeQualify(wilmsgstatement, false);
    }
    else
    {   
      addStatementToBlock(wilmsgstatement, false);
    }
  }
}
