/*
 * Starts the program the operating system associates with C# source files. It opens the project
 * named by a node attribute, or starts the program on its own when no project is named. The two
 * constructors, one for a block node and one for a composite, both store the attribute's string
 * value as projectName. run looks up the program and shows an information dialog if none is
 * registered; otherwise it launches inside a busy indicator. resourceExists always returns true.
 */
package com.ibm.etools.mft.ibmnodes.editors.actions;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import java.io.IOException;
import java.lang.reflect.Field;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;

public class DotNetVisualStudioOpenAction extends ExternalResourceEditorOpenAction
{
  private final static String ACTION_ID = "com.ibm.etools.mft.ibmnodes.openMSVS"; //$NON-NLS-1$

  private final static String C_SHARP_EXTENSION = ".cs"; // $NON-NLS-1$

  /**
   * Name of the non-public field of SWT's Program that run reads by reflection to get the launch
   * command.
   */
  private final static String PROGRAM_COMMAND_FIELD = "command"; // $NON-NLS-1$

  /**
   * Null when the attribute value isn't a String; a null or empty name makes run start the program
   * without a project.
   */
  private String              projectName;

  public DotNetVisualStudioOpenAction(EMFGraphicalEditorPart graphEdit, FCMBlock node,
      EAttribute attribute, IEditorInput input)
  {
    super(graphEdit, node, attribute, input);
    Object objAttr = node.eGet(attribute);
    if (objAttr instanceof String)
    {
      projectName = (String) objAttr; // Project name
    }
  }

  public DotNetVisualStudioOpenAction(EMFGraphicalEditorPart graphEdit, FCMComposite node,
      EAttribute attribute, IEditorInput input)
  {
    super(graphEdit, node, attribute, input);
    Object objAttr = node.eGet(attribute);
    if (objAttr instanceof String)
    {
      projectName = (String) objAttr; // Project name
    }
  }

  @Override
  public void run()
  {
    // The default display drives the busy indicator below; the program lookup that follows goes by
    // file extension and yields null when no program is associated with ".cs".
    Display display = Display.getDefault();

    // Try to launch the C# program associated with opening
    // .cs files
    final Program program = Program.findProgram(C_SHARP_EXTENSION);

    // The program isn't installed
    if (program == null)
    {
      MessageDialog.openInformation(
          this.getShell(),
          IBMNodesResources.DotNetCompute_MSVisualStudioNotFound_Title,
          IBMNodesResources.DotNetCompute_MSVisualStudioNotFound_Message);
      return;
    }

    // Runs the launch on the calling thread while a busy cursor shows; showWhile returns once the
    // runnable finishes.
    BusyIndicator.showWhile(display, new Runnable()
    {
      @Override
      public void run()
      {
        try
        {
          // If no project name is given just launch the program,
          // otherwise open the project
          if (projectName == null || "".equals(projectName)) //$NON-NLS-1$
          {
            // Read the program's launch command
            Field field = program.getClass().getDeclaredField(PROGRAM_COMMAND_FIELD);
            // setAccessible lets the non-public command field be read from outside the class.
            field.setAccessible(true);
            String command = (String) field.get(program);
            if (command != null)
            {
              // Get rid of the command to do dde
              if (command.endsWith("/dde")) // $NON-NLS-1$
              {
                // Drops the four characters of "/dde" plus the one before them, e.g. "prog.exe
                // /dde" (13 chars) becomes substring(0, 8), which is "prog.exe".
                command = command.substring(0, command.length() - 5);
              }
              // Runs the command exactly as read, with no arguments added.
              Runtime.getRuntime().exec(command);
            }
          }
          else
          {
            // We have project name launch it
            Program.launch(projectName);
          }
        }
        catch (SecurityException e)
        {
          // Each of these exceptions ends the runnable quietly, with no message to the user.
          return;
        }
        catch (NoSuchFieldException e)
        {
          return;
        }
        catch (IllegalAccessException e)
        {
          return;
        }
        catch (IOException e)
        {
          return;
        }
      }
    });
  }

  @Override
  public String getActionId()
  {
    return ACTION_ID;
  }

  @Override
  public String getActionText()
  {
    return IBMNodesResources.DotNetCompute_OpenMSVisualStudioAction_Label;
  }

  /**
   * Returning true keeps the action available whether or not a project name is set.
   */
  @Override
  public boolean resourceExists()
  {
    return true;

  }
}
