/*
 * Fixes the numeric id of every parse-tree node kind and, in jjtNodeName, the display name for
 * each id. The id is the array index, so JJTRDBMAPPATH = 17 names "RdbMapPath"; a new kind needs
 * its constant and its name at the same position.
 */
package com.ibm.etools.mapping.mapexparser;

public interface MapExParserTreeConstants
{
  /**
   * Interface fields are implicitly public static final, so these ids are compile-time constants.
   */
  public int JJTSTART = 0;
  public int JJTVOID = 1;
  public int JJTOREXPRESSION = 2;
  public int JJTANDEXPRESSION = 3;
  public int JJTCOMPARISONEXPRESSION = 4;
  public int JJTADDITIVEEXPRESSION = 5;
  public int JJTMULTIPLICATIVEEXPRESSION = 6;
  public int JJTUNARYEXPRESSION = 7;
  public int JJTRELATIVEPATHEXPRESSION = 8;
  public int JJTAXISSTEP = 9;
  public int JJTFORWARDSTEP = 10;
  public int JJTATTRIBUTETEST = 11;
  public int JJTELEMENTTEST = 12;
  public int JJTNAMETEST = 13;
  public int JJTQNAME = 14;
  public int JJTPARENTHESIZEDEXPRESSION = 15;
  public int JJTVARIABLEREF = 16;
  public int JJTRDBMAPPATH = 17;
  public int JJTFUNCTIONCALL = 18;
  public int JJTLITERAL = 19;
  public int JJTPREDICATE = 20;
  public int JJTFOREXPR = 21;
  public int JJTSIMPLEFORCLAUSE = 22;
  public int JJTVARNAME = 23;
  public int JJTWILDCARD = 24;
  public int JJTMQCONSTANT = 25;
  public int JJTESQLCONSTANT = 26;
  public int JJTRDBPATHCOMPONENT = 27;


  /**
   * Order must match the constants above: 28 entries for ids 0 to 27, with "void" at index 1.
   */
  public String[] jjtNodeName = {
    "Start",
    "void",
    "OrExpression",
    "AndExpression",
    "ComparisonExpression",
    "AdditiveExpression",
    "MultiplicativeExpression",
    "UnaryExpression",
    "RelativePathExpression",
    "AxisStep",
    "ForwardStep",
    "AttributeTest",
    "ElementTest",
    "NameTest",
    "QName",
    "ParenthesizedExpression",
    "VariableRef",
    "RdbMapPath",
    "FunctionCall",
    "Literal",
    "Predicate",
    "ForExpr",
    "SimpleForClause",
    "VarName",
    "Wildcard",
    "MqConstant",
    "EsqlConstant",
    "RdbPathComponent",
  };
}
