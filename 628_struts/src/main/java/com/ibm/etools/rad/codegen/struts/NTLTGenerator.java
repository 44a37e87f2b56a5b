/*
 * Base class for Struts generators built on the Visitor framework. Each instance holds an
 * NTLTContext, either created with flags 15 or supplied by the caller. The GeneratorCenter is a
 * static shared by all instances and mirrored into NTLTService when set, so setGeneratorCenter
 * must run before getNameService or getModelService. The construct overloads build a parameter
 * signature from their arguments' runtime classes, resolve it with getMethod and delegate to the
 * Visitor's construct. Failures are logged and recorded in the context's result instead of being
 * rethrown.
 */
package com.ibm.etools.rad.codegen.struts;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.codegen.struts.jef.JefException;
import com.ibm.etools.rad.codegen.struts.jef.ManagedBuilder;
import com.ibm.etools.rad.codegen.struts.jef.Visitor;
import com.ibm.etools.rad.codegen.struts.plugin.SCGPlugin;

public abstract class NTLTGenerator
  extends Visitor implements Generator
{
 
  private static GeneratorCenter _generatorCenter;  
  private NTLTContext _ntltContext;

  public NTLTGenerator()
  {
    super( new NTLTContext( 15 ));
    // Reads back the context the superclass now holds, cast to NTLTContext, so both references
    // name the same object.
    _ntltContext = (NTLTContext)getVisitorContext();    
  }

  public NTLTGenerator(NTLTContext ic)
  {
    super( ic );
    _ntltContext = ic;
  }

  protected NTLTContext getNTLTContext()
  {
    return _ntltContext;
  }

  public static void setGeneratorCenter(GeneratorCenter generatorCenter)
  {
    _generatorCenter = generatorCenter;
    // Also updates NTLTService's separate static so both classes see the same center.
    NTLTService.setGeneratorCenter(generatorCenter);
  }

  public GeneratorCenter getGeneratorCenter()
  {
    return _generatorCenter;
  }

  public static NameService getNameService()
  {
    // Throws NullPointerException if setGeneratorCenter has not yet been called.
    return _generatorCenter.getNameService();
  }

  public static ModelService getModelService()
  {
    return _generatorCenter.getModelService();
  }

  public void construct(ManagedBuilder mb, String s, RefObject e)
    throws JefException
  {
    String[] params = new String[ 2 ];
    params[ 0 ] = mb.getClass().getName();
    // Uses the first interface the element's class implements as the type name. This runs outside
    // the try, so a class with no interfaces throws ArrayIndexOutOfBoundsException to the caller.
    params[ 1 ] = e.getClass().getInterfaces()[ 0 ].getName();
    try
    {
      construct(mb, getMethod(s, params), e);
    }
    catch (Exception ex)
    {
      // Any lookup or invocation failure marks the result with status 2 and a generic message, and
      // logs the detailed one. The context must already hold a result, or this handler itself
      // throws.
      String message = SCGPlugin.getResourceString("CodeGen_ERROR_0018", s, ex.toString(), this.getVisitorContext().getObjectName(e));
      this.getVisitorContext().getGenResult();
      this.getVisitorContext().getGenResult().setGenerationResult(2, SCGPlugin
              .getResourceString("CodeGen_ERROR_0004"));
      SCGPlugin.getInstance().logError(message, ex);
    }
  }

  public void construct(ManagedBuilder first, ManagedBuilder second, String s, RefObject e)
    throws JefException
  {
    String[] params = new String[ 3 ];
    params[ 0 ] = first.getClass().getName();
    params[ 1 ] = second.getClass().getName();
    params[ 2 ] = e.getClass().getInterfaces()[ 0 ].getName();
    try
    {
      // Same recovery as the single-builder form, but the signature lists both builder classes
      // before the element's interface.
      construct(first, second, getMethod(s, params), e);
    }
    catch (Exception ex)
    {
      String message = SCGPlugin.getResourceString("CodeGen_ERROR_0018", s, ex.toString(), this.getVisitorContext().getObjectName(e));
      this.getVisitorContext().getGenResult().setGenerationResult(2, SCGPlugin
              .getResourceString("CodeGen_ERROR_0004"));
      SCGPlugin.getInstance().logError(message, ex);
    }
   
  
  }

  public void construct(ManagedBuilder mb, String s, RefObject e, Object extra)
    throws JefException
  {
    String[] params = new String[ 3 ];
    params[ 0 ] = mb.getClass().getName();
    params[ 1 ] = e.getClass().getInterfaces()[ 0 ].getName();
    // The extra argument's class name forms the third signature part, so a null extra throws
    // NullPointerException before the try.
    params[ 2 ] = extra.getClass().getName();
    try
    {
      construct(mb, getMethod(s, params), e, extra);
    }
    catch (Exception ex)
    {
      String message = SCGPlugin.getResourceString("CodeGen_ERROR_0018", s, ex.toString(), this.getVisitorContext().getObjectName(e));
      this.getVisitorContext().getGenResult().setGenerationResult(2,
      SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
      SCGPlugin.getInstance().logError(message, ex);
    }
  
  }
}
