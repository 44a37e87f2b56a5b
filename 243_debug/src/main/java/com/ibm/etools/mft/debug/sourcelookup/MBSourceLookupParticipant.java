/*
 * Maps a debugger stack frame to workspace source files through the builder's symbol table: a
 * subclass turns the frame into a public symbol, and rows whose PUBLIC_SYMBOL equals it give
 * absolute URIs that are resolved to files. When the director's containers change, a search path
 * is built from the flow project containers, narrowing later queries to those projects and their
 * references, and the same path is handed to an MBSourceLookupDirector. With no containers the
 * query runs over the whole table.
 */
package com.ibm.etools.mft.debug.sourcelookup;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.debug.internal.model.IMBStackFrame;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.debug.core.sourcelookup.AbstractSourceLookupParticipant;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.ISourceLookupDirector;

public abstract class MBSourceLookupParticipant extends AbstractSourceLookupParticipant {

  public static final String copyright = "Licensed Material - Property of Acme " //$NON-NLS-1$
      + "5724-E11, 5724-E26 " //$NON-NLS-1$
      + "(c)Copyright Acme Corp. 2002, 2012 - All Rights Reserved. " //$NON-NLS-1$
      + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
      + "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

  /**
   * Taken per instance, when the participant is created.
   */
  protected SymbolTable SYMBOL_TABLE = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
  protected IColumn OBJ_ABS_URI_COLUMN = SYMBOL_TABLE.getColumn("OBJ_ABSOLUTE_URI");

  public void dispose() {
    super.dispose();
    // Dropping the path makes any later lookup on this instance query the whole table.
    fSearchPath = null;
  }

  protected SourceContainerSearchPath fSearchPath = null;

  public void sourceContainersChanged(ISourceLookupDirector director) {
    ISourceContainer[] containers = getSourceContainers();
    if (containers != null && containers.length != 0) {
      fSearchPath = new SourceContainerSearchPath();
      // This first call is replaced by the next one, which keeps only flow project containers.
      fSearchPath.setContextContainers(containers);

      List flowContainers = new ArrayList(containers.length);
      for (int i = 0; i < containers.length; ++i) {
        if (containers[i] instanceof FlowProjectSourceContainer) {
          flowContainers.add(containers[i]);
        }
      }

      containers = (ISourceContainer[]) flowContainers.toArray(new ISourceContainer[flowContainers.size()]);
      fSearchPath.setContextContainers(containers);
      if (containers.length > 0 && containers[0] instanceof FlowProjectSourceContainer) {
        // The first flow project becomes the context resource; with no flow projects none is set.
        fSearchPath.setContextResource(((FlowProjectSourceContainer) containers[0]).getProject());
      }
    } else {
      fSearchPath = null;
    }
    // The director hands this field out through getSearchPath, so both share the same search path
    // object.
    if (director instanceof MBSourceLookupDirector) {
      ((MBSourceLookupDirector) director).fSearchPath = fSearchPath;
    }

  }

  /**
   * Returns the symbol to search for, or null when the frame has none, in which case lookup
   * returns no elements.
   */
  protected abstract String computePublicSymbol(IMBStackFrame frame);

  public final String getSourceName(Object element) throws CoreException {
    Object[] objects = findSourceElements(element);
    // Only a single match gives a file path; with zero or several matches a String element is
    // returned unchanged and any other element gives null.
    if (objects.length == 1) {
      return ((IFile) objects[0]).getFullPath().toString();
    } else if (element instanceof String) {
      return (String) element;
    } else {
      return null;
    }
  }

  @Override
  public Object[] findSourceElements(Object object) throws CoreException {
    Object[] items = EMPTY;
    if (object instanceof IAdaptable) {
      // Elements that do not adapt to IMBStackFrame yield EMPTY.
      IMBStackFrame frame = (IMBStackFrame) ((IAdaptable) object).getAdapter(IMBStackFrame.class);

      if (frame != null) {
        String publicSymbol = computePublicSymbol(frame);
        if (publicSymbol != null) {
          if (fSearchPath == null) {
            String[] selectColumnNames = new String[] { "PUBLIC_SYMBOL" };
            String[] filters = new String[] { publicSymbol };

            // Without a search path, selects OBJ_ABSOLUTE_URI from every row whose PUBLIC_SYMBOL
            // equals the symbol, in any project.
            String[] result = (String[]) SYMBOL_TABLE.selectColumn(selectColumnNames, filters, "OBJ_ABSOLUTE_URI");
            if (result.length > 0) {
              items = new IFile[result.length];
              for (int index = 0; index < result.length; ++index) {
                items[index] = PlatformProtocolResolver.resolveFile(result[index]);
              }
              return items;
            }
          } else {
            String[] selectColumnNames = new String[] { "PUBLIC_SYMBOL" };
            String[] filters = new String[] { publicSymbol };
            // With a search path, only rows under its roots count; the URI is read from each row's
            // OBJ_ABSOLUTE_URI column.
            IRow[] rows = SYMBOL_TABLE.selectRowsWithSearchPath(selectColumnNames, filters, fSearchPath);
            if (rows.length > 0) {
              items = new IFile[rows.length];
              for (int index = 0; index < rows.length; ++index) {
                items[index] = PlatformProtocolResolver.resolveFile((String) rows[index].getColumnValue(OBJ_ABS_URI_COLUMN));
              }
              return items;
            }
          }
        }
      }
    }
    return items;

  }

}
