package com.ibm.etools.pli.application.translate;

import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.helper.AssignmentStatementHelper;
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData1Helper;
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData2Helper;
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData3Helper;
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData4Helper;
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData5Helper;
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData6Helper;
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData7Helper;
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData8Helper;
import com.ibm.etools.pli.application.translate.helper.ComplexKW0Helper;
import com.ibm.etools.pli.application.translate.helper.ComplexKW1Helper;
import com.ibm.etools.pli.application.translate.helper.ConditionKW0Helper;
import com.ibm.etools.pli.application.translate.helper.ConditionKW1Helper;
import com.ibm.etools.pli.application.translate.helper.ConnectedKW0Helper;
import com.ibm.etools.pli.application.translate.helper.ConnectedKW1Helper;
import com.ibm.etools.pli.application.translate.helper.CopyKWOptional0Helper;
import com.ibm.etools.pli.application.translate.helper.CopyKWOptional1Helper;
import com.ibm.etools.pli.application.translate.helper.DataSpecificationDataHelper;
import com.ibm.etools.pli.application.translate.helper.DataSpecificationEditHelper;
import com.ibm.etools.pli.application.translate.helper.DataSpecificationListHelper;
import com.ibm.etools.pli.application.translate.helper.DecimalKW0Helper;
import com.ibm.etools.pli.application.translate.helper.DecimalKW1Helper;
import com.ibm.etools.pli.application.translate.helper.DeclareStatementHelper;
import com.ibm.etools.pli.application.translate.helper.DefaultPart0Helper;
import com.ibm.etools.pli.application.translate.helper.DefaultPart1Helper;
import com.ibm.etools.pli.application.translate.helper.DefaultPart2Helper;
import com.ibm.etools.pli.application.translate.helper.DefaultPart3Helper;
import com.ibm.etools.pli.application.translate.helper.DefaultStatementHelper;
import com.ibm.etools.pli.application.translate.helper.DefineAliasStatementHelper;
import com.ibm.etools.pli.application.translate.helper.DefineOrdinalStatementHelper;
import com.ibm.etools.pli.application.translate.helper.DefineStructureStatementHelper;
import com.ibm.etools.pli.application.translate.helper.DefinedPosition0Helper;
import com.ibm.etools.pli.application.translate.helper.DefinedPosition1Helper;
import com.ibm.etools.pli.application.translate.helper.DelayStatementHelper;
import com.ibm.etools.pli.application.translate.helper.DeleteStatementHelper;
import com.ibm.etools.pli.application.translate.helper.DetachStatementHelper;
import com.ibm.etools.pli.application.translate.helper.DimensionAttributeHelper;
import com.ibm.etools.pli.application.translate.helper.DisplayStatementHelper;
import com.ibm.etools.pli.application.translate.helper.DoType2Helper;
import com.ibm.etools.pli.application.translate.helper.MacroDeactivateStatementHelper;
import com.ibm.etools.pli.application.translate.helper.MacroDeclareStatementHelper;
import com.ibm.etools.pli.application.translate.helper.MacroDoStatementHelper;
import com.ibm.etools.pli.application.translate.helper.XDeclareStatementHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData6;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData7;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData8;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ComplexKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ComplexKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CompoundStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConditionKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConditionKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConnectedKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConnectedKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CopyKWOptional0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CopyKWOptional1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DataSpecificationOptional0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DataSpecificationOptional1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DataSpecificationOptional2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DataSpecificationOptional3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DataSpecificationOptional4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeactivateDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DecimalKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DecimalKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclareDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclareKeyword2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclareKeyword3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclareStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefaultPart0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefaultPart1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefaultPart2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefaultPart3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefaultStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefineAliasStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefineOrdinalStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefineOrdinalStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefineStructureStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefinedPosition0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefinedPosition1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DelayStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeleteStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeleteStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeleteStatement2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DetachStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DimensionAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DisplayStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveType20;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveType21;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveType22;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveType23;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDeclareKeyword;

/**
 * Translates PLI parse nodes into model nodes, one visit method per node type. Each method passes
 * the node, info and this visitor to a helper, then stores the helper's result in info's model
 * mapping, keyed by the parse node. info is never assigned in this class, and every visit method
 * dereferences it, so it must be set before the first visit.
 */
public class FlatVisitor extends AbstractVisitor
{
  /**
   *Translation environment
   **/
  protected TranslationInformation info;
  
  /**
   * Flag to indicate we are in a MacroProcedure block
   */
  protected boolean inMacroProcedure;

  /**
   * Visitor to process CodedArithmeticData1 PLI nodes
   * 
   * @param n
   *            the CodedArithmeticData1 PLI node
   * @return false
   **/
  public boolean visit(CodedArithmeticData1 n)
  {
    try
    {
      // Each CodedArithmeticData variant, 1 through 8, has a helper of its own. Adding a variant
      // needs both a helper and a visit method here.
      PLINode eNode = CodedArithmeticData1Helper.getModelObject(n, info, this);
      // Reached only when the helper returns without throwing. On PLITranslateException the catch
      // below is empty, so the node gets no mapping entry and the walk carries on with the next
      // node. The same holds for every visit method in this class.
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    // Every visit method returns false, so the generic traversal does not descend into the node's
    // children through this visitor.
    return false;
  }
  
  /**
   * Visitor to process CodedArithmeticData2 PLI nodes
   * 
   * @param n
   *            the CodedArithmeticData2 PLI node
   * @return false
   **/
  public boolean visit(CodedArithmeticData2 n)
  {
    try
    {
      PLINode eNode = CodedArithmeticData2Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process CodedArithmeticData3 PLI nodes
   * 
   * @param n
   *          the CodedArithmeticData3 PLI node
   * @return false
   */
  public boolean visit(CodedArithmeticData3 n)
  {
    try
    {
      PLINode eNode = CodedArithmeticData3Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process CodedArithmeticData4 PLI nodes
   * 
   * @param n
   *          the CodedArithmeticData4 PLI node
   * @return false
   */
  public boolean visit(CodedArithmeticData4 n)
  {
    try
    {
      PLINode eNode = CodedArithmeticData4Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process CodedArithmeticData5 PLI nodes
   * 
   * @param n
   *          the CodedArithmeticData5 PLI node
   * @return false
   */
  public boolean visit(CodedArithmeticData5 n)
  {
    try
    {
      PLINode eNode = CodedArithmeticData5Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process CodedArithmeticData6 PLI nodes
   * 
   * @param n
   *          the CodedArithmeticData6 PLI node
   * @return false
   */
  public boolean visit(CodedArithmeticData6 n)
  {
    try
    {
      PLINode eNode = CodedArithmeticData6Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process CodedArithmeticData7 PLI nodes
   * 
   * @param n
   *          the CodedArithmeticData7 PLI node
   * @return false
   */
  public boolean visit(CodedArithmeticData7 n)
  {
    try
    {
      PLINode eNode = CodedArithmeticData7Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process CodedArithmeticData8 PLI nodes
   * 
   * @param n
   *          the CodedArithmeticData8 PLI node
   * @return false
   */
  public boolean visit(CodedArithmeticData8 n)
  {
    try
    {
      PLINode eNode = CodedArithmeticData8Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process ComplexKW0 PLI nodes
   * 
   * @param n
   *          the ComplexKW0 PLI node
   * @return false
   */
  public boolean visit(ComplexKW0 n)
  {
    try
    {
      PLINode eNode = ComplexKW0Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process ComplexKW1 PLI nodes
   * 
   * @param n
   *          the ComplexKW1 PLI node
   * @return false
   */
  public boolean visit(ComplexKW1 n)
  {
    try
    {
      PLINode eNode = ComplexKW1Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process CompoundStatement PLI nodes
   * 
   * @param n
   *          the CompoundStatement PLI node
   * @return false
   */
  public boolean visit(CompoundStatement n)
  {
    try
    {
      // CompoundStatement has no helper of its own; it is translated by AssignmentStatementHelper.
      // Any change to that helper also changes how compound statements are modelled.
      PLINode eNode = AssignmentStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process ConditionKW0 PLI nodes
   * 
   * @param n
   *          the ConditionKW0 PLI node
   * @return false
   */
  public boolean visit(ConditionKW0 n)
  {
    try
    {
      PLINode eNode = ConditionKW0Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process ConditionKW1 PLI nodes
   * 
   * @param n
   *          the ConditionKW1 PLI node
   * @return false
   */
  public boolean visit(ConditionKW1 n)
  {
    try
    {
      PLINode eNode = ConditionKW1Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process ConnectedKW0 PLI nodes
   * 
   * @param n
   *          the ConnectedKW0 PLI node
   * @return false
   */
  public boolean visit(ConnectedKW0 n)
  {
    try
    {
      PLINode eNode = ConnectedKW0Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process ConnectedKW1 PLI nodes
   * 
   * @param n
   *          the ConnectedKW1 PLI node
   * @return false
   */
  public boolean visit(ConnectedKW1 n)
  {
    try
    {
      PLINode eNode = ConnectedKW1Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process CopyKWOptional0 PLI nodes
   * 
   * @param n
   *          the CopyKWOptional0 PLI node
   * @return false
   */
  public boolean visit(CopyKWOptional0 n)
  {
    try
    {
      PLINode eNode = CopyKWOptional0Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process CopyKWOptional1 PLI nodes
   * 
   * @param n
   *          the CopyKWOptional1 PLI node
   * @return false
   */
  public boolean visit(CopyKWOptional1 n)
  {
    try
    {
      PLINode eNode = CopyKWOptional1Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * DataSpecificationOptional0 and DataSpecificationOptional4 both go to
   * DataSpecificationListHelper, so that helper receives either node type.
   */
  public boolean visit(DataSpecificationOptional0 n)
  {
    try
    {
      PLINode eNode = DataSpecificationListHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * DataSpecificationOptional1 and DataSpecificationOptional2 share DataSpecificationDataHelper.
   */
  public boolean visit(DataSpecificationOptional1 n)
  {
    try
    {
      PLINode eNode = DataSpecificationDataHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  public boolean visit(DataSpecificationOptional2 n)
  {
    try
    {
      PLINode eNode = DataSpecificationDataHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * DataSpecificationOptional3 is the only DataSpecification variant routed to
   * DataSpecificationEditHelper.
   */
  public boolean visit(DataSpecificationOptional3 n)
  {
    try
    {
      PLINode eNode = DataSpecificationEditHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }

  /**
   * Shares DataSpecificationListHelper with DataSpecificationOptional0.
   */
  public boolean visit(DataSpecificationOptional4 n)
  {
    try
    {
      PLINode eNode = DataSpecificationListHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }

  
  /**
   * DeactivateDirective always uses the macro deactivate helper. The inMacroProcedure flag is
   * consulted only for DeclareStatement.
   */
  public boolean visit(DeactivateDirective n)
  {
    try
    {
      PLINode eNode = MacroDeactivateStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;    
  }
  
  public boolean visit(DecimalKW0 n)
  {
    try
    {
      PLINode eNode = DecimalKW0Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  public boolean visit(DecimalKW1 n)
  {
    try
    {
      PLINode eNode = DecimalKW1Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Every DeclareDirective goes straight to the macro declare helper. Unlike DeclareStatement, it
   * has no macro-set or inMacroProcedure test.
   */
  public boolean visit(DeclareDirective n)
  {
    try
    {
      PLINode eNode = MacroDeclareStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;      
  }
 
  /**
   * Picks one of three helpers. The macro test comes first, so a declare that is in the macro
   * statement set, or is met while inMacroProcedure is true, goes to the macro helper even when
   * its keyword is DeclareKeyword2 or DeclareKeyword3. Putting the keyword test first would change
   * that result.
   */
  public boolean visit(DeclareStatement n)
  {
    // Read before the try block, but used only when the statement is not a macro declaration.
    IDeclareKeyword keyword = n.getDeclareKeyword();
    try
    {
      // macro declarations are always handled by the macro helper
      if (info.getMacroStatementSet().contains(n) || inMacroProcedure)
      {
        // DeclareDirective nodes are translated by this same helper, so macro declare statements
        // and macro declare directives share one path.
        PLINode eNode = MacroDeclareStatementHelper.getModelObject(n, info, this);
        info.getModelMapping().put(n, eNode);
      }
      else
      {
        // Only DeclareKeyword2 and DeclareKeyword3 go to XDeclareStatementHelper. Any other
        // keyword, or a null keyword, fails both instanceof tests and falls through to
        // DeclareStatementHelper.
        if (keyword instanceof DeclareKeyword2 || keyword instanceof DeclareKeyword3)
        {
          PLINode eNode = XDeclareStatementHelper.getModelObject(n, info, this);
          info.getModelMapping().put(n, eNode);          
        }
        else
        {
          PLINode eNode = DeclareStatementHelper.getModelObject(n, info, this);
          info.getModelMapping().put(n, eNode);          
        }        
      }
    }
    catch (PLITranslateException e)
    {}
    return false;     
  }
  
  public boolean visit(DefaultPart0 n)
  {
    try
    {
      // DefaultPart0 through DefaultPart3 each use a separate helper, distinct from
      // DefaultStatementHelper.
      PLINode eNode = DefaultPart0Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  public boolean visit(DefaultPart1 n)
  {
    try
    {
      PLINode eNode = DefaultPart1Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  public boolean visit(DefaultPart2 n)
  {
    try
    {
      PLINode eNode = DefaultPart2Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  public boolean visit(DefaultPart3 n)
  {
    try
    {
      PLINode eNode = DefaultPart3Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  public boolean visit(DefaultStatement n)
  {
    try
    {
      PLINode eNode = DefaultStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  public boolean visit(DefineAliasStatement n)
  {
    try
    {
      PLINode eNode = DefineAliasStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * DefineOrdinalStatement0 and DefineOrdinalStatement1 share DefineOrdinalStatementHelper, so
   * that helper receives either variant.
   */
  public boolean visit(DefineOrdinalStatement0 n)
  {
    try
    {
      PLINode eNode = DefineOrdinalStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Same helper as DefineOrdinalStatement0.
   */
  public boolean visit(DefineOrdinalStatement1 n)
  {
    try
    {
      PLINode eNode = DefineOrdinalStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  public boolean visit(DefineStructureStatement n)
  {
    try
    {
      PLINode eNode = DefineStructureStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  
  public boolean visit(DefinedPosition0 n)
  {
    try
    {
      PLINode eNode = DefinedPosition0Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  public boolean visit(DefinedPosition1 n)
  {
    try
    {
      PLINode eNode = DefinedPosition1Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /** Process DelayStatement nodes
   * 
   * @param n
   *          DelayStatement node
   * @return false
   */
  public boolean visit(DelayStatement n)
  {
    try
    {
      PLINode eNode = DelayStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process DeleteStatement0 PLI nodes
   * 
   * @param n
   *          the DeleteStatement0 PLI node
   * @return false
   */
  public boolean visit(DeleteStatement0 n)
  {
    try
    {
      // DeleteStatement0, DeleteStatement1 and DeleteStatement2 are all translated by
      // DeleteStatementHelper.
      PLINode eNode = DeleteStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process DeleteStatement1 PLI nodes
   * 
   * @param n
   *          the DeleteStatement1 PLI node
   * @return false
   */
  public boolean visit(DeleteStatement1 n)
  {
    try
    {
      PLINode eNode = DeleteStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process DeleteStatement2 PLI nodes
   * 
   * @param n
   *          the DeleteStatement2 PLI node
   * @return false
   */
  public boolean visit(DeleteStatement2 n)
  {
    try
    {
      PLINode eNode = DeleteStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process DetachStatement PLI nodes
   * 
   * @param n
   *          the DetachStatement PLI node
   * @return false
   */
  public boolean visit(DetachStatement n)
  {
    try
    {
      PLINode eNode = DetachStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process DimensionAttribute PLI nodes
   * 
   * @param n
   *          the DimensionAttribute PLI node
   * @return false
   */
  public boolean visit(DimensionAttribute n)
  {
    try
    {
      PLINode eNode = DimensionAttributeHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /** Process DisplayStatement nodes
   * 
   * @param n
   *          DisplayStatement node
   * @return false
   */
  public boolean visit(DisplayStatement n)
  {
    try
    {
      PLINode eNode = DisplayStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * DoDirectiveStatement0 and DoDirectiveStatement1 both go to MacroDoStatementHelper. The
   * DoDirectiveType2 variants below use DoType2Helper instead.
   */
  public boolean visit(DoDirectiveStatement0 n)
  {
    try
    {
      PLINode eNode = MacroDoStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  public boolean visit(DoDirectiveStatement1 n)
  {
    try
    {
      PLINode eNode = MacroDoStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * DoDirectiveType20 through DoDirectiveType23 all share DoType2Helper, so that helper receives
   * any of the four node types.
   */
  public boolean visit(DoDirectiveType20 n)
  {
    try
    {
      PLINode eNode = DoType2Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  public boolean visit(DoDirectiveType21 n)
  {
    try
    {
      PLINode eNode = DoType2Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  public boolean visit(DoDirectiveType22 n)
  {
    try
    {
      PLINode eNode = DoType2Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  public boolean visit(DoDirectiveType23 n)
  {
    try
    {
      PLINode eNode = DoType2Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }

}
