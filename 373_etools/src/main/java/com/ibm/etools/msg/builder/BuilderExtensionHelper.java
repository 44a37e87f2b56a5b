/*
 * Exposes one IBuilderProvider that forwards to a provider contributed through the platform
 * extension registry, and falls back to built-in marker type identifiers. The shared eInstance is
 * created when the class is first loaded. Its constructor looks up the builderProviderExtension
 * point of the com.ibm.etools.msg.validation namespace and instantiates the class named by a
 * matching element. Each marker getter asks that provider first and uses the IMSGBuilderConstants
 * value when there is no provider or the provider answers null. The other three methods do nothing
 * when there is no provider.
 */
package com.ibm.etools.msg.builder;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

public class BuilderExtensionHelper implements IBuilderProvider
{
   public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " + "(c)Copyright Examplesoft Corp. 2002, 2006 - All Rights " + "Reserved. US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with Examplesoft Corp.";
   /**
    * This is created during class initialization, so the registry lookup in the constructor runs
    * the first time the class is used.
    */
   public static BuilderExtensionHelper eInstance = new BuilderExtensionHelper();

   /**
    * It stays null when no extension supplies a provider or when creating the provider fails, and
    * every method checks for that.
    */
   private IBuilderProvider fBuilderProvider;

   public BuilderExtensionHelper()
   {
      try
      {
         IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.msg.validation", "builderProviderExtension");
         IExtension[] extensions = extensionPoint.getExtensions();
         for (int e = 0; e < extensions.length; ++e)
         {
            IConfigurationElement[] configurationElements = extensions[e].getConfigurationElements();
            for (int c = 0; c < configurationElements.length; ++c)
            {
               IConfigurationElement configurationElement = configurationElements[c];
               // Only elements named builderProviderExtension count. The break leaves only the
               // inner loop, so when several extensions each contribute one, the last extension
               // scanned supplies the provider.
               if ("builderProviderExtension".equals(configurationElement.getName()))
               {
                  // take the first provider element of this extension
                  this.fBuilderProvider = (IBuilderProvider) configurationElements[c].createExecutableExtension("class");
                  break;
               }
            }
         }
      }
      catch (CoreException e)
      {
         // A creation failure is only printed. The provider already set, or null, stays in place,
         // so the helper still works with the default identifiers.
         e.printStackTrace();
      }

   }
   /**
    * @see com.ibm.etools.msg.builder.IBuilderProvider#getMSGModelProblemMarkerURI()
    */
   public String getMSGModelProblemMarkerURI()
   {
      String uri = null;
      if (this.fBuilderProvider != null)
         uri = this.fBuilderProvider.getMSGModelProblemMarkerURI();
      // This covers both a missing provider and a provider that returns null, so this getter never
      // returns null.
      if (uri == null)
         uri = IMSGBuilderConstants.MSG_MODEL_PROBLEM_MARKER;
      return uri;
   }

   /**
    * @see com.ibm.etools.msg.builder.IBuilderProvider#getUnresolvedObjectMarkerURI()
    */
   public String getUnresolvedObjectMarkerURI()
   {
      String uri = null;
      if (this.fBuilderProvider != null)
         uri = this.fBuilderProvider.getUnresolvedObjectMarkerURI();
      if (uri == null)
         uri = IMSGBuilderConstants.MSET_UNRESOLVED_PROBLEM_MARKER;
      return uri;
   }

   /**
    * @see com.ibm.etools.msg.builder.IBuilderProvider#getMSetCacheProblemMarker()
    */
   public String getMSetCacheProblemMarker()
   {
      String uri = null;
      if (this.fBuilderProvider != null)
         uri = this.fBuilderProvider.getMSetCacheProblemMarker();
      if (uri == null)
         uri = IMSGBuilderConstants.MSET_CACHE_PROBLEM_MARKER;
      return uri;
   }

   /**
    * @see com.ibm.etools.msg.builder.IBuilderProvider#addPublicSymbol(org.eclipse.core.resources.IFile, java.lang.String, java.lang.String)
    */
   public void addPublicSymbol(IFile theFile, String aName, String aDesc)
   {
      if (this.fBuilderProvider != null)
         this.fBuilderProvider.addPublicSymbol(theFile, aName, aDesc);
   }
   
   /**
    * @see com.ibm.etools.msg.builder.IBuilderProvider#configureNature(org.eclipse.core.resources.IProject, java.lang.String)
    */
   public void configureNature(IProject project, String id) throws CoreException
   {
      if (this.fBuilderProvider != null)
         this.fBuilderProvider.configureNature(project, id);
   }
   
   /**
    * @see com.ibm.etools.msg.builder.IBuilderProvider#deconfigureNature(org.eclipse.core.resources.IProject, java.lang.String)
    */
   public void deconfigureNature(IProject project, String id) throws CoreException
   {
      if (this.fBuilderProvider != null)
         this.fBuilderProvider.deconfigureNature(project, id);
   }

}
