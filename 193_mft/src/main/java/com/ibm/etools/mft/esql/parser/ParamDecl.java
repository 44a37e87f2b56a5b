/*
 * Holds one parameter declaration in the parsed ESQL syntax tree: an optional mode keyword,
 * identifier name, type keyword, reference type list, constant type keyword and initial
 * expression. Each field is set only when the constructor argument has the expected node class.
 * translate and getIdString render mode, name and type back to text, and getDeclare turns the node
 * into an ArgDeclare. getPropertyGetters exposes three getters by reflection, and save writes the
 * node to a stream that the stream constructor reads back in the same field order.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class ParamDecl extends Expression
{


  public static final String copyright =
    "Licensed Material - Property of Northwind Systems "  +
    "5724-E11, 5724-E26 " +
    "(c)Copyright Northwind Systems 2002, 2004 " +
    "- All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use,duplication or disclosure " +
    "restricted by GSA ADP Schedule " +
    "Contract with Northwind Systems.";

  protected KeyWord mode;
  protected Identifier name;
  protected KeyWord type;
  protected ReferenceTypeList fTypeList;
  protected KeyWord constantType;
  protected Expression initialExpr;

  public ParamDecl(String id, int tstart, int tend)
  {
    super(id,tstart,tend);
  }

  public ParamDecl(String id,SyntaxNode aMode,
                   SyntaxNode aName, SyntaxNode aType,
                   SyntaxNode aTypeList,
                   SyntaxNode aConstType,
                   SyntaxNode theInitialExpr,
                   int              tstart,
                   int              tend)
  {
    super(id,tstart,tend);

    // Each argument is checked with instanceof, so a null or differently typed node leaves the
    // matching field null instead of throwing.
    if (aMode instanceof KeyWord)
      mode = (KeyWord) aMode;
    if (aName instanceof Identifier)
      name = (Identifier) aName;
    if (aType instanceof KeyWord)
      type = (KeyWord) aType;
    if (aTypeList instanceof ReferenceTypeList)
      fTypeList = (ReferenceTypeList) aTypeList;
    if (aConstType instanceof KeyWord)
      constantType = (KeyWord) aConstType;
    if (theInitialExpr instanceof Expression)
      initialExpr = (Expression) theInitialExpr;
  }    

  // Load frozen model
  public ParamDecl (DataInputStream input)
   throws IOException
  {
    // The base class reads its own part of the stream first, mirroring save, which writes the
    // superclass part before this class's fields.
    super(input);
    load(input);
  }

  protected ArgDeclare getDeclare(String anUri)
  {
    // The arguments are passed as name, type, mode, type list, which is not the order the fields
    // are declared in.
    return new ArgDeclare(anUri, name, type, mode, fTypeList);
  } 

  public String getID()
  {
    return getName();
  }  

  public String getMode()
  {
    // Requires a mode keyword; a declaration built without one throws NullPointerException here.
    return mode.getIdString();
  }

  public String getName()
  {
    return name.toString();
  }

  public String translate()
  {
    // Pieces are joined with single spaces: if mode, name and type translate to IN, x and INTEGER
    // the result is "IN x INTEGER", and a missing mode leaves a leading space.
    String result     = "";
    if (mode!=null)
      result += mode.translate();
    if (name!=null)
      result += " " + name.translate();
    if (type!=null)
      result += " " + type.translate();
     if (fTypeList!=null)
      result += " " + fTypeList.translate();
   if (constantType!=null)
      constantType.translate();
   if (initialExpr!=null)
     initialExpr.translate();
    return result;
  }


  public String getIdString()
  {
    // Joins the same way as translate but uses each node's id string and leaves out the type list.
    String result = "";
    if (mode!=null)
      result += mode.getIdString();
    if (name!=null)
      result += " " + name.getIdString();
    if (type!=null)
      result += " " + type.getIdString();
    return result;
  }

  public KeyWord getType()
  {
    return type;
  }

  public KeyWord getModeKeyWord()
  {
    return mode;
  }

  public Identifier getNameIdentifier()
  {
    return name;
  }

  private static Method[] properties = null;
  static Class paramDeclClass;

  public Method[] getPropertyGetters()
  {
    // Built on the first call and kept in a static field shared by every instance; the slot order
    // (mode, name, type) is the property order callers see.
    if (properties==null) {
      try {
        properties = new Method[3];
        // A null parameter-type array selects the no-argument getter; the class object is resolved
        // once here and reused by the next two lines.
        properties[0] = (paramDeclClass==null?(paramDeclClass=classForName("com.ibm.etools.mft.esql.parser.ParamDecl")):paramDeclClass).getMethod("getModeKeyWord",null);
        properties[1] = (paramDeclClass==null?(paramDeclClass=classForName("com.ibm.etools.mft.esql.parser.ParamDecl")):paramDeclClass).getMethod("getNameIdentifier",null);
        properties[2] = (paramDeclClass==null?(paramDeclClass=classForName("com.ibm.etools.mft.esql.parser.ParamDecl")):paramDeclClass).getMethod("getType",null);
      } catch (Exception e) { EsqlUtil.logError(e); }
    }
    return properties;
  } 

  public void setMode(SyntaxNode aMode)
  {
    if (aMode instanceof KeyWord)
      mode = (KeyWord) aMode;
  }


  // Load / save frozen model
  private void load(DataInputStream theInput)
   throws IOException
  {
    // Each field is preceded by a presence flag, and the reads must stay in the order save writes
    // them (mode, name, type, type list, constant type), or every later field is misread.
    if (theInput.readBoolean())
      mode = new KeyWord(theInput);
    if (theInput.readBoolean())
      name = new Identifier(theInput);
    if (theInput.readBoolean())
      type = new KeyWord(theInput);
    if (theInput.readBoolean())
      fTypeList = new ReferenceTypeList(theInput);
    if (theInput.readBoolean())
      constantType = new KeyWord(theInput);
  }

  public void save(DataOutputStream theOutput)
    throws IOException
  {
    super.save(theOutput);
    // A false flag marks an absent field so load can skip it; initialExpr is not written, so a
    // reloaded node has none.
    if (mode == null)
      theOutput.writeBoolean(false);
    else
    {
      theOutput.writeBoolean(true);
      mode.save(theOutput);
    }
    if (name == null)
      theOutput.writeBoolean(false);
    else
    {
      theOutput.writeBoolean(true);
      name.save(theOutput);
    }
    if (type == null)
      theOutput.writeBoolean(false);
    else
    {
      theOutput.writeBoolean(true);
      type.save(theOutput);
    }
    if (fTypeList == null)
      theOutput.writeBoolean(false);
    else
    {
      theOutput.writeBoolean(true);
      fTypeList.save(theOutput);
    }
    if (constantType == null)
      theOutput.writeBoolean(false);
    else
    {
      theOutput.writeBoolean(true);
      constantType.save(theOutput);
    }
  }

  /**
   * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so callers
   * need not catch or declare it.
   */
  static Class classForName(String className)
  {
	      try
	      {
	         return (Class) Class.forName(className) ;
	      }
	      catch ( java.lang.ClassNotFoundException anError )
	      {
	         throw new NoClassDefFoundError(anError.getMessage());
	      }
  }
  

}
