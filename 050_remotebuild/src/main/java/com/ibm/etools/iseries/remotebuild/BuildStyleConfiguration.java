package com.ibm.etools.iseries.remotebuild;

import org.eclipse.swt.widgets.Shell;

/**
 * An abstract base implementation of an object that represents the
 * configurable options for an IBuildStyle.
 *
 * @see IBuildStyle
 */
public abstract class BuildStyleConfiguration 
   implements IBuildStyleConfiguration
{

   public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$
   
   /**
    * Null until setStyle is called, since the constructor takes no style.
    */
   private IBuildStyle style;

   /**
    * Constructor for subclasses.
    * @see IBuildStyleConfiguration#setStyle(IBuildStyle)
    */
   public BuildStyleConfiguration()
   {
   }
   
   /**
    * Set the build style for this configuration.
    * @see IBuildStyleConfiguration#setStyle(IBuildStyle)
    */
   final public void setStyle(IBuildStyle style)
   {
      this.style = style;
   }
   
   /**
    * Get the build style for this configuration.
    */
   final public IBuildStyle getStyle()
   {
      return style;
   }
   
   /**
    * Determine whether we have enough configuration settings
    * to perform a remote build.
    */
   public abstract boolean isComplete();
   
   /**
    * Prompt user for configuration options.
    * @param shell the parent shell
    * @param firstTime whether this configuration is configured for
    *                  the first time
    */
   public abstract void configure(Shell shell, boolean firstTime);
   
   /**
    * Save configuration options to the given project.
    * <p>
    * In normal usage, configuration options should only be
    * saved after the user confirms them.
    * @see #configure(Shell, boolean)
    * @see #saveDefaults()
    * @see #loadFrom(RBProject)
    */
   public abstract void saveTo(RBProject project);

   /**
    * Load configuration options from the given project.
    * @see #saveTo(RBProject)
    * @see #saveDefaults()
    */
   public abstract void loadFrom(RBProject project);

   /**
    * Save current configuration options as the default options.
    * @see #loadDefaults()
    * @see #saveTo(RBProject)
    */
   public abstract void saveDefaults();

   /**
    * Load default configuration options into this configuration.
    * @see #saveDefaults()
    * @see #loadFrom(RBProject)
    */
   public abstract void loadDefaults();
}
