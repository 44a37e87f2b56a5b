package com.ibm.etools.msg.coremodel.resource.mxsd;

import com.ibm.etools.msg.coremodel.utils.PathUtil;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.uri.resolver.URIResolverPlugin;

import org.eclipse.emf.common.util.URI;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDSchemaLocationResolver;

/**
 * Resolves schema locations for the XSD model. Only one instance is made, through getInstance, and
 * it keeps no state of its own.
 */
public class SchemaLocationResolver implements XSDSchemaLocationResolver
{
  /**
   * Copyright notice.
   */
  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(SchemaLocationResolver.class, "WBIMessageModel");
  
  private static SchemaLocationResolver fInstance;

  private SchemaLocationResolver() 
  {
    tc.entry("SchemaLocationResolver", new Object[0]);
    tc.exit("SchemaLocationResolver");
  }

  /**
   * Returns the singleton instance of this class.
   * @return the only one SchemaLocationResolver.
   */
  public static SchemaLocationResolver getInstance() 
  {
    tc.entry("getInstance", new Object[0]);
    // The instance is created lazily with no locking, so two threads calling this at the same time
    // on the first call can each create an instance.
    if (fInstance==null) 
    {
      fInstance = new SchemaLocationResolver();
    }
    tc.exit("getInstance", fInstance);

    return fInstance;
  }
  
  /**
   * Returns a resolved schema location for the given schema and locations. 
   * A relative location is resolved against the directory of the given schema's location.
   * @param xsdSchema the schema holding the reference
   * @param originalSchemaLocation used when resolvedSchemaLocation is null
   * @param resolvedSchemaLocation the location to resolve
   */
  public String resolveSchemaLocation(XSDSchema xsdSchema, String originalSchemaLocation, String resolvedSchemaLocation) 
  {  
    tc.entry("resolveSchemaLocation", new Object[] {xsdSchema, originalSchemaLocation, resolvedSchemaLocation});
    String xsdSchemaLocation = xsdSchema.getSchemaLocation();
    // The resolved location takes priority. The original location is used only when no resolved
    // location was given.
    String parentSchemaLocation = resolvedSchemaLocation == null ? originalSchemaLocation : resolvedSchemaLocation; 
    try
    {
      if (parentSchemaLocation != null)
      {
        String parentFilename = URI.createURI(parentSchemaLocation).toFileString();
        // toFileString returns null for any URI that is not a file URI.
        if (parentFilename == null) //not a file URI, so let the URIResolver resolve it
        {
          // The text from "plugins" onward is kept and that first word is rewritten, so a path
          // such as x/plugins/p/a.xsd becomes platform:/plugin/p/a.xsd. If the result has no
          // "plugins", lastIndexOf gives -1 and substring throws, and the catch below then returns
          // the unresolved parent location.
          String resolvedLocation = URIResolverPlugin.createResolver().resolve(xsdSchemaLocation, originalSchemaLocation, parentSchemaLocation);
          //switch the resolved plugins path to a platform:/plugin URI
          resolvedLocation = resolvedLocation.substring(resolvedLocation.lastIndexOf("plugins")).replaceFirst("plugins", "platform:/plugin");
          return resolvedLocation;
        }
          
        //xsdPath could be relative path or just filename
        PathUtil xsdPath = new PathUtil(parentFilename); //e.g. ../M1/Data_types.xsd
        // Absolute paths, and relative ones when the referencing schema's location has no '/',
        // drop through and are returned unchanged.
        if (!xsdPath.isAbsolute()) 
        {
          //make the relative path relative to the directory of the referencing schema
          int lastSlash = xsdSchemaLocation.lastIndexOf("/");
          if (lastSlash != -1) 
          { 
            String parentDir = xsdSchemaLocation.substring(0, lastSlash); //e.g. M1           
            // A path with no segments, such as ".", has no segment 0, so the loop below must be
            // skipped for it.
            if (xsdPath.segmentCount() > 0) //else "." means same dir, no need segment modification
            {
              //each leading ".." moves one directory up
              while (xsdPath.segment(0).equals("..")) 
              {
                lastSlash = parentDir.lastIndexOf("/");
                // When parentDir has no '/' left, the remaining ".." segments are kept in the
                // result rather than climbing past the top directory.
                if (lastSlash == -1)
                  break;
                xsdPath = xsdPath.removeFirstSegments(1);
                parentDir = parentDir.substring(0, lastSlash);
              }
            }
            // With parentDir "a/M1" and path "../M2/x.xsd", one ".." is removed, giving
            // "a/M2/x.xsd".
            String resolvedPathString = parentDir + '/' + xsdPath; 
            tc.exit("resolveSchemaLocation", resolvedPathString);
            return resolvedPathString;
          }
        }
      }
    }
    catch (Exception e)
    {
      // Any failure is only logged. The method then falls back to returning the parent location as
      // it was given.
      tc.error("resolveSchemaLocation", new Object[] {e});
    }

    tc.exit("resolveSchemaLocation", parentSchemaLocation);
    return parentSchemaLocation;
  }
  
  
}
