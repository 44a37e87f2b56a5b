/*
 * Lays two or more stack traces side by side as an HTML table, with one column per trace and one
 * row per frame depth, reading each trace from its outermost frame inward. For each row, match()
 * compares every other trace with the first, and format() colours the frames that still agree, so
 * a shared call path shows in red until the traces diverge.
 */
package com.ibm.etools.performance.ui.internal;

import com.ibm.etools.performance.ui.internal.nls.PerformanceUIMessages;

/**
 * Given 2 or more stack traces, then it will produce a
 * comparison.
 */
public final class StackTraceFormatter
{
  private final Trace[] _traces;
  
  public StackTraceFormatter(StackTraceElement[][] traces)
  {
    // Only checked when assertions are enabled; a single trace still formats, just with no
    // highlighting.
    assert(traces.length > 1);
    _traces = new Trace[traces.length];
    int index=0;
    for(StackTraceElement[] trace : traces)
    {
      _traces[index++] = new Trace(trace);
    }
  }
  
  /**
   * @return Formatted html table showing 2 or more stacks up
   */
  public String format()
  {
    StringBuffer b = new StringBuffer(10000);
    b.append("<p>");
    b.append(PerformanceUIMessages.StackInfo);
    b.append("</p>"); //$NON-NLS-1$
    b.append("<table>"); //$NON-NLS-1$
    
    // Rows continue until the longest trace is exhausted, so shorter traces leave empty cells in
    // the remaining rows.
    while(hasNext())
    {
      // how many identical to the first
      int match = match();
      
      b.append("<tr>"); //$NON-NLS-1$
      
      for(Trace t : _traces)
      {
        b.append("<td>"); //$NON-NLS-1$
        String line = t.getLine();
        if(line == null)
          line = "&nbsp;"; //$NON-NLS-1$
        else
        {
          b.append("<span title=\""); //$NON-NLS-1$
          b.append(line);
          b.append('"');
          
          // The first trace is never compared, so its flag stays true. With three traces where
          // only the second agrees, match is 1 and the first two cells are red. When both agree,
          // match is 2 and all three cells are red and bold.
          if(match > 0 && t.isMatch())
          {
            // draw in red
            b.append(" style=\"color:red;"); //$NON-NLS-1$
            if(match > 1)
            {
              // bold
              b.append("font-weight: bold;"); //$NON-NLS-1$
            }
            
            // finish off
            b.append(";\""); //$NON-NLS-1$
          }
          
          // finish opening span
          b.append(">"); //$NON-NLS-1$
          
          
          b.append(t.getShort());
          b.append("</span>"); //$NON-NLS-1$
        }

        b.append("</td>"); //$NON-NLS-1$
        // Every trace advances on each row, even exhausted ones, so all columns stay at the same
        // depth from the outer end.
        t.advance();
      }
      b.append("</tr>"); //$NON-NLS-1$
    }
    
    b.append("</table>"); //$NON-NLS-1$
    
    return b.toString();
  }
  
  /**
   * Counts the traces after the first whose current line still equals the first's; a trace that
   * differs once stays unmatched for all later rows.
   */
  private int match()
  {
    int match = 0;
    Trace first = null;
    
    for(Trace t : _traces)
    {
      if(first == null)
      {
        first = t;
      }
      else
      {
        match += t.match(first);
      }
    }
    return match;
  }
  
  private boolean hasNext()
  {
    for(Trace t : _traces)
    {
      if(t.hasNext())
        return true;
    }
    
    return false;
  }
  
  public static final class Trace
  {
    private final StackTraceElement[] _trace;
    private int _index;
    private boolean _match;
    
    public Trace(StackTraceElement[] trace)
    {
      _trace = trace;
      // Starts at the last element, the outermost frame; advance() moves toward the innermost
      // frame at index 0.
      _index = _trace.length-1;
      _match = true;
    }
    
    public String getShort()
    {
      if(!hasNext())
        return null;
      
      StackTraceElement e = _trace[_index];
      String className = e.getClassName();
      // Drops the package, so class a.b.Foo$Bar with method run gives Foo$Bar.run.
      final int lastDot = className.lastIndexOf('.');
      if(lastDot != -1)
      {
        className = className.substring(lastDot+1);
      }
      
      
      
      return className + "." + e.getMethodName(); //$NON-NLS-1$
    }
    
    public boolean isMatch()
    {
      return _match;
    }
    
    /**
     * @param reference
     * @return 1 if matched, otherwise 0
     */
    public int match(final Trace reference)
    {
      if(!_match)
        return 0;
      
      String refLine = reference.getLine();
      // An exhausted reference ends matching for good. An exhausted trace also stops matching,
      // because getLine() then returns null and equals fails.
      if(refLine == null)
      {
        _match = false;
        return 0;
      }
      
      if(refLine.equals(getLine()))
        return 1;
      
      _match = false;
      return 0;
    }
    
    public void advance()
    {
      --_index;
    }
    
    
    public String getLine()
    {
      if(!hasNext())
        return null;
      
      // Full frame text, including the source file and line number when known, which is what
      // matching compares.
      return _trace[_index].toString();
    }
    
    public boolean hasNext()
    {
      if(_index >=0)
        return true;
      
      return false; 
    }
  }
  
}
