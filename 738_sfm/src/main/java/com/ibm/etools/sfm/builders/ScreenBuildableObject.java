/*
 * Builds a single-screen definition file by running the inherited message build first and then a
 * full ScreenBuilder build of the file's whole project. The constructors pass straight to
 * MessageBuildableObject. build casts the stored object to a URI string, so the object must hold
 * one. ScreenDependencyNode adds no behavior to MessageDependencyNode, so screens compute their
 * dependencies the same way messages do.
 */
package com.ibm.etools.sfm.builders;

import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.sfm.Ras;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;

/**
 * Provides the screen buildable object (SFMXSD single definition file)
 *
 */
public class ScreenBuildableObject extends MessageBuildableObject
{
  public static final String copyright = "Licensed Materials - Property of IBM " //$NON-NLS-1$
	+ "AIMCSFM00 5724T07 " //$NON-NLS-1$
	+ "(C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. " //$NON-NLS-1$
	+ "US Government Users Restricted Rights - Use, duplication or " //$NON-NLS-1$
	+ "disclosure restricted by GSA ADP Schedule Contract " //$NON-NLS-1$
	+ "with IBM Corp."; //$NON-NLS-1$

  public ScreenBuildableObject(IFile screenFile)
  {
    super(screenFile);
  }

  public ScreenBuildableObject(URI uri)
  {
    super(uri);
  }

  public ScreenBuildableObject(Object object)
  {
    super(object);
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.sfm.builders.AbstractBuildableObject#build()
   */
  public void build()
  {
    if (Ras.debug)
    {
      Ras.trace(256, Ras.ENTRY, "ScreenBuildableObject", "build",
                "Building " + getObject().toString()
               );
    }
    // The message-level build runs before the project build.
    super.build();
    String uriString = (String) object;
    URI uri = URI.createURI(uriString);
    IFile file = PlatformProtocol.getWorkspaceFile(uri);
    ScreenBuilder builder = new ScreenBuilder();
    // The scope is the whole containing project, not just this file, so building one screen
    // triggers a project-wide full ScreenBuilder build.
    builder.fullBuild(file.getProject());
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.sfm.builders.AbstractBuildableObject#createSFMDependencyNode()
   */
  public SFMDependencyNode createSFMDependencyNode()
  {
    // Dependencies are computed by default, matching the map and message variants.
    return createSFMDependencyNode(true);
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.sfm.builders.AbstractBuildableObject#createSFMDependencyNode(boolean)
   */
  public SFMDependencyNode createSFMDependencyNode(boolean computeDependencies)
  {
    if (Ras.debug)
    {
      Ras.trace(256, Ras.ENTRY, "ScreenBuildableObject", "createSFMDependencyNode",
                "Creating dependency node for " + getObject().toString()
               );
    }
    // Returns the screen-specific node type so callers can tell screen nodes apart, even though it
    // behaves like a message node.
    SFMDependencyNode node = new ScreenDependencyNode(this,computeDependencies);
    return node;
  }

  /**
   * Has only a constructor, so every dependency behavior comes from MessageDependencyNode.
   */
  public class ScreenDependencyNode extends MessageDependencyNode
  {
    public ScreenDependencyNode(ScreenBuildableObject object,boolean computeDependencies)
    {
      super(object,computeDependencies);
    }
  }
}
