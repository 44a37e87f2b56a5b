package com.ibm.etools.weblogic.util;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * Utility Object for retrieving the current caller on the stack.
 * Use this object when the current caller needs to be determined
 * at runtime.
 */
public class CurrentCaller
{
   private String m_class        = null;
   private String m_method       = null;
   private String m_sourceLine   = null;

   /**
    * This class is an output writer for the Exception trace. It saves the next
    * 'currentLevel' string in the stack. If during the parsing it gets a '\n'
    * it increases the current level by 1. (Used in case the Java VM format is
    * changed. This can also be done simpler by scanning for the actual string
    * that is desired.)
    * <p><pre>
    * currentLevel = 0 ==> exception thrown here                   CurrentCaller.&lt;Constructor&gt;
    * currentLevel = 1 ==> caller to the CurrentCaller Constructor Aaa.func1
    * currentLevel = 2 ==> caller to the caller                    Bbb.func2
    * </pre></p>
    */
   private static class StackTraceWriter extends Writer
   {
      private boolean      m_completed     = false;
      private int          m_currentLevel  = 0;
      private int          m_maxLevel      = 0;
      private StringBuffer m_buffer        = new StringBuffer();
      private final CurrentCaller owner;

      /**
       * _level is one more than the constructor's callerDepth, so the parsed line sits callerDepth
       * frames below the writer's own frames; the first trace line is the exception message, so
       * frame k ends at newline number k.
       */
      public StackTraceWriter(CurrentCaller _owner, int _level)
      {
         owner = _owner;
         m_completed = false;
         m_buffer    = new StringBuffer();
         m_currentLevel  = 0;
         // The writer stops at the newline that ends line number m_maxLevel, counting the message
         // line as 0.
         m_maxLevel      = _level + 1;
      }

      /**
       * Fields start as "", "" and "-1" so a line that doesn't match still leaves non-null values.
       */
      private void parseCaller()
      {
         owner.m_class       = "";
         owner.m_method      = "";
         owner.m_sourceLine  = "-1";

         //-------------------------------------------------------
         // Expected format: className.function '(' className.java ':' Line ')'
         //-------------------------------------------------------
         String currentSource = m_buffer.toString();
         int nQuoteFirst = 0;
         int nQuoteEnd   = currentSource.length();
         for (int i = 0; i < currentSource.length(); i++)
         {
            char c = currentSource.charAt(i);
            // Leading tabs and the "at " prefix are skipped by moving the start past the last
            // blank before '('.
            if (c == ' ' || c == '\t')
            {
               nQuoteFirst = i + 1;
            }
            else if (c == '(')
            {
               nQuoteEnd = i;
               String sourceInfo = currentSource.substring(nQuoteEnd + 1);
               // lastIndexOf gives -1 with no colon, which becomes 0 and skips the line number;
               // "(Native Method)" or "(Unknown Source)" keep "-1".
               int colon = sourceInfo.lastIndexOf(":") + 1;
               if (colon > 0)
               {
                  int endSourceLine = sourceInfo.indexOf(")", colon);
                  if (endSourceLine > 0)
                  {
                     owner.m_sourceLine = sourceInfo.substring(colon, endSourceLine);
                  }
               }
               break;
            }
         }

         // The last '.' before '(' splits class from method, e.g. "a.B.run(B.java:9)" gives class
         // "a.B", method "run", line "9".
         int nClassEnd = currentSource.lastIndexOf(".", nQuoteEnd);

         if (nClassEnd >= 0)
         {
            owner.m_class    = currentSource.substring(nQuoteFirst, nClassEnd);
            owner.m_method   = currentSource.substring(nClassEnd + 1, nQuoteEnd);
         }
         else
         {
            owner.m_method = currentSource.substring(nQuoteFirst, nQuoteEnd);
         }
      }

      public void write(int c)
      {
         if (m_completed)
         {
            return;
         }

         if (c == '\n')
         {
            // Throwing ends printStackTrace early so later frames are never formatted; the
            // constructor catches it.
            if (m_currentLevel == m_maxLevel)
            {
               parseCaller();
               m_completed = true;
               throw new AbortStackTraceWriting();
            }

            m_currentLevel++;
            m_buffer.setLength(0);
         }
         else
         {
            // Carriage returns before '\n' are kept in the buffer; only the text after '(' is cut
            // off at ')', so class and method stay unaffected.
            m_buffer.append((char)c);
         }
      }

      public void write(char[] chars, int off, int len)
      {
         if (m_completed)
         {
            return;
         }

         for (int i = 0; i < len; i++)
         {
            write(chars [off + i]);
         }
      }

      public void write(String chars)
      {
         write(chars, 0, chars.length());
      }

      public void write(String chars, int off, int len)
      {
         if (m_completed)
         {
            return;
         }

         for (int i = 0; i < len; i++)
         {
            write(chars.charAt(off + i));
         }
      }

      public String toString()
      {
         return m_buffer.toString();
      }

      public void flush()
      {
         return;
      }

      public void close()
      {
         // If the trace ends before the wanted depth, close parses whatever the last line left,
         // which may be empty.
         parseCaller();
         return;
      }
   }

   /**
    * Unchecked so it can pass through the Writer and PrintWriter calls and reach the constructor.
    */
   private static class AbortStackTraceWriting extends RuntimeException
   {
   }

   /**
    * Creates a <CODE>CurrentCaller</CODE> object that keeps track of the stack information.
    * This information may be accessed by using the methods <BR>
    * <BR><code>callerClass()</code>
    * <BR><code>callerMethod()</code>
    * <BR><code>callerSourceLine()</code>
    * <BR>
    * Choose a callerDepth = 1 to get the caller where the plugin is created.
    * While a callerDepth=2 returns the caller to the caller of the plugin.
    * <P><B>Example:</B>
    * <BR><code>public class A
    * <BR>{
    * <BR>   public void func1()
    * <BR>   {
    * <BR>      B b = B();
    * <BR>   }
    * <BR>}</code>
    * <BR>
    * <BR><code>public class B
    * <BR>{
    * <BR>   public B()
    * <BR>   {
    * <BR>      CurrentCaller caller (1); // will contain information for B constructor
    * <BR>      CurrentCaller caller2(2); // will contain information for A::func1
    * <BR>   }
    * <BR>}</code>
    * @param callerDepth  the caller depth you're interested in
    * @see #callerClass()
    * @see #callerMethod()
    * @see #callerSourceLine()
    */
   public CurrentCaller(int callerDepth)
   {
      try
      {
         // The extra 1 covers the frame of this constructor, so depth 1 names the method that
         // built this object.
         StackTraceWriter excpWriter = new StackTraceWriter(this, callerDepth + 1);
         PrintWriter printer = new PrintWriter(excpWriter);
         Exception excp = new Exception("Stack trace");
         excp.printStackTrace(printer);
      }
      catch (AbortStackTraceWriting abt)
      {
      }
   }

   /**
    * Returns the Class information of <CODE>CurrentCaller</CODE> object.
    * @return the class information (where this object is used).
    */
   public String callerClass()
   {
      return m_class;
   }

   /**
    * Returns the method information of the <CODE>CurrentCaller</CODE> object
    * @return the method information (where this object is used).
    */
   public String callerMethod()
   {
      return m_method;
   }

   /**
    * Returns the source file line information of the <CODE>CurrentCaller</CODE> object
    * @return the source file line information (where this object is used).
    */
   public String callerSourceLine()
   {
      return m_sourceLine;
   }
}
