package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.IMapExpressionVisitor;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.model.emf.AbstractGpExpressionVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers every mappable reference expression reached during a visit; results pile up across
 * repeated visits.
 */
public class FindMappableReferenceExpressionsVisitor extends
    AbstractGpExpressionVisitor implements IMapExpressionVisitor {

  private final List mres = new ArrayList();

  /**
   * Constructs this visitor.
   */
  public FindMappableReferenceExpressionsVisitor() {
    super();
  }

  /**
   * Returns list of mappable reference expressions that were found in the
   * expression tree.
   * 
   * @return <code>List</code>
   */
  public List getReferences() {
    // Returns the live list, not a copy; later visits add to it.
    return mres;
  }

  public void visit(MappableReferenceExpression node) {
    mres.add(node);
  }
}
