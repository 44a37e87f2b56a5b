/*
 * Finds which ESQL line breakpoint, if any, sits on the editor ruler line that was last clicked,
 * for use by ruler actions built on this class. Subclasses must call setInfo and setTextEditor
 * first, because the lookups read both fields without null checks. determineBreakpoint takes every
 * breakpoint registered under one model identifier from the debug breakpoint manager. It tests
 * each line breakpoint with breakpointAtRulerLine, which maps the marker's position in the
 * editor's annotation model to a document line. The fBreakpoint slot lets a subclass keep the
 * breakpoint it found.
 */
package com.ibm.etools.mft.debug.esql.actions;

import com.ibm.etools.mft.debug.esql.utils.ESQLDebugUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.ILineBreakpoint;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.IVerticalRulerInfo;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.texteditor.AbstractMarkerAnnotationModel;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.IUpdate;

public abstract class AbstractBreakpointRulerAction extends Action implements IUpdate
{
  public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 " + //$NON-NLS-1$
      "(c)Copyright Northwind Ltd. 2002, 2012 - All Rights Reserved. " + //$NON-NLS-1$
      "US Government Users Restricted Rights - " + //$NON-NLS-1$
      "Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
      "Contract with Northwind Ltd."; //$NON-NLS-1$

  /**
   * Supplies the ruler line of the last mouse click, which is compared with 0-based document
   * lines.
   */
  private IVerticalRulerInfo fInfo;
  private ITextEditor        fTextEditor;
  /**
   * Changed only through setBreakpoint; this class never fills it itself.
   */
  private IBreakpoint        fBreakpoint;

  protected IVerticalRulerInfo getInfo()
  {
    return fInfo;
  }

  protected void setInfo(IVerticalRulerInfo info)
  {
    fInfo = info;
  }

  protected ITextEditor getTextEditor()
  {
    return fTextEditor;
  }

  protected void setTextEditor(ITextEditor editor)
  {
    fTextEditor = editor;
  }

  /**
   * Prefers the IFile adapter and falls back to a general IResource adapter, so the result is null
   * when the input adapts to neither.
   */
  protected IResource getResource()
  {
    IEditorInput input = fTextEditor.getEditorInput();
    IResource resource = (IResource)input.getAdapter(IFile.class);
    if(resource == null)
    {
      resource = (IResource)input.getAdapter(IResource.class);
    }
    return resource;
  }

  /**
   * Returns the first line breakpoint that lies on the clicked ruler line, or null. A
   * CoreException from one breakpoint is logged, and the scan moves on to the next breakpoint.
   */
  protected IBreakpoint determineBreakpoint()
  {
    IBreakpoint[] breakpoints = DebugPlugin.getDefault().getBreakpointManager().getBreakpoints("com.ibm.etools.mft.debug.esql.ESQLModelPresentation"); //$NON-NLS-1$

    for(int i = 0; i < breakpoints.length; i++)
    {
      IBreakpoint breakpoint = breakpoints[i];
      if(breakpoint instanceof ILineBreakpoint)
      {
        ILineBreakpoint lineBreakpoint = (ILineBreakpoint)breakpoint;
        try
        {
          if(breakpointAtRulerLine(lineBreakpoint))
          {
            return lineBreakpoint;
          }
        }
        catch(CoreException ex)
        {
          ESQLDebugUtils.logError(Status.OK, "Can not get breakpoint marker attribute.", ex); //$NON-NLS-1$
        }
      }
    }
    return null;
  }

  protected boolean breakpointAtRulerLine(ILineBreakpoint breakpoint) throws CoreException
  {
    AbstractMarkerAnnotationModel model = getAnnotationModel();
    if(model != null)
    {
      // This position is kept up to date by the annotation model as text is edited, so it can
      // differ from the line stored on the breakpoint.
      Position position = model.getMarkerPosition(breakpoint.getMarker());
      if(position != null)
      {
        IDocument document = getTextEditor().getDocumentProvider().getDocument(getTextEditor().getEditorInput());
        try
        {
          int markerLineNumber = document.getLineOfOffset(position.getOffset());
          if(getInfo().getLineOfLastMouseButtonActivity() != markerLineNumber)
          {
            return false;
          }
          if(!getTextEditor().isDirty())
          {
            return true;
          }
          else
          {
            if(breakpoint.getLineNumber() == markerLineNumber + 1)
            {
              return true;
            }
          }
        }
        catch(BadLocationException ex)
        {
          ESQLDebugUtils.logError(Status.OK, "bad location for breakpoint", ex); //$NON-NLS-1$
        }
      }
    }
    return false;
  }

  protected IBreakpoint getBreakpoint()
  {
    return fBreakpoint;
  }

  protected void setBreakpoint(IBreakpoint breakpoint)
  {
    fBreakpoint = breakpoint;
  }

  /**
   * Null when the provider's model does not track markers, which makes breakpointAtRulerLine
   * answer false.
   */
  protected AbstractMarkerAnnotationModel getAnnotationModel()
  {
    IAnnotationModel model = fTextEditor.getDocumentProvider().getAnnotationModel(getTextEditor().getEditorInput());
    if(model instanceof AbstractMarkerAnnotationModel)
    {
      return (AbstractMarkerAnnotationModel)model;
    }
    return null;
  }
}
