/*
 * Walks a statement tree looking for an ElementMsgStatement that AbstractExpansionStrategy.compare
 * judges equal to the statement given at construction, and records the outcome in match. Block
 * statements recurse into their contents, attribute and element statements get
 * recoverMissingMapFrom applied on the way, and map-from and wildcard statements are ignored. Once
 * match is set, blocks entered later are skipped, but the rest of a block already being iterated
 * is still visited.
 */
package com.ibm.etools.mapping.expansion;

import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.model.emf.AbstractGpStatementVisitor;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

public class ExpansionVisitor extends AbstractGpStatementVisitor implements IMapStatementVisitor, IMsgMapStatementVisitor
{
  private MapStructureStatement statement = null;
  /**
   * Package-visible and never reset here, so one visitor instance keeps reporting a match found in
   * any earlier walk.
   */
  boolean match = false;
  
  
  protected ExpansionVisitor(MapStructureStatement statement)
  {
    this.statement = statement;
  }
  
  private void expandBlockContent(BlockOpenStatement stmt)
  {
    if(match)
    {
      return;
    }
    EList contents = stmt.getBlockContents();
    Iterator contentIter = contents.iterator();
    while(contentIter.hasNext())
    {
      Statement nextStmt = (Statement) contentIter.next();
      nextStmt.accept(this);
    }
  }

  public void visit(ConditionStatement arg0)
  {
    this.expandBlockContent(arg0);
  }

  public void visit(DefaultStatement arg0)
  {
    this.expandBlockContent(arg0);
  }

  public void visit(ForEachStatement arg0)
  {
    this.expandBlockContent(arg0);
  }

  public void visit(MapOperation arg0)
  {
    this.expandBlockContent(arg0);
  }

  public void visit(MapFromStatement arg0)
  {

  }

  public void visit(QualifyStatement arg0)
  {
    this.expandBlockContent(arg0);
	
  }

  public void visit(SelectStatement arg0)
  {
    this.expandBlockContent(arg0);
  }

  public void visit(AttributeMsgStatement arg0)
  {
    AbstractExpansionStrategy.recoverMissingMapFrom(arg0);
  }

  public void visit(ElementMsgStatement arg0)
  {
    // The map-from repair runs even after a match was found; only the comparison is skipped.
    AbstractExpansionStrategy.recoverMissingMapFrom(arg0);
    if(match)
    {
      return;
    }
     match = AbstractExpansionStrategy.compare(arg0, this.statement);
   
  }

  public void visit(MsgTargetMapStatement arg0)
  {
    this.expandBlockContent(arg0);  
  }

  public void visit(WildcardAttributeMsgStatement arg0)
  {
    
  }


  public void visit(WildcardMsgStatement arg0)
  {
  
    
  }

  /**
   * Meaningful only after a tree has accepted this visitor.
   */
  public boolean isMatch()
  {
    return match;
  }
}
