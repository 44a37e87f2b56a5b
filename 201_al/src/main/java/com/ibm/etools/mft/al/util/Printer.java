package com.ibm.etools.mft.al.util;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Prints messages to System.out or System.err, looking up the streams and
 * PrintStream.println(String) through reflection.
 */
public class Printer
{
  /**
   * Print some text to System.out.
   */
  public static void println(String text)
  {
    // Lazily resolved once; if the lookup fails the field stays null and is retried on every call.
    if (_systemOut == null)
    {
      try
      {
        Class systemClass = System.class;
        Field outField = systemClass.getDeclaredField("out");
        _systemOut = outField.get(null);
      }
      catch (Exception ex)
      {
        // System.out unavailable; nothing will be printed.
      }
    }
    
    // A null stream makes this a silent no-op.
    println(text, _systemOut);
  }

  /**
   * Print an empty line to System.out.
   */
  public static void println()
  {
    println("");
  }

  /**
   * Print some text to System.err.
   */
  public static void printlnErr(String text)
  {
    // Same lazy, retry-on-failure lookup as println, for System.err.
    if (_systemErr == null)
    {
      try
      {
        Class systemClass = System.class;
        Field errField = systemClass.getDeclaredField("err");
        _systemErr = errField.get(null);
      }
      catch (Exception ex)
      {
        // System.err unavailable; nothing will be printed.
      }
    }
    
    println(text, _systemErr);
  }

  /**
   * Print an empty line to System.err.
   */
  public static void printlnErr()
  {
    printlnErr("");
  }

  private static Method _systemOutPrintln = null;
  private static Object _systemOut = null;
  private static Object _systemErr = null;

  /**
   * Looks up and caches PrintStream.println(String).
   * @return the method, or null if it could not be found.
   */
  private static Method getPrintlnMethod()
  {
    // Not synchronized: concurrent first calls may both look up the method, which is harmless
    // since they store the same result.
    if (_systemOutPrintln == null)
    {
      try
      {
        Class printStreamClass = PrintStream.class;
        Method printlnMethod =
          printStreamClass.getDeclaredMethod("println", new Class[] {String.class});
        _systemOutPrintln = printlnMethod;
      }
      catch (Exception ex)
      {
        // Method not available; printing is skipped.
      }
    }
    
    return _systemOutPrintln;
  }
  
  /**
   * Print some text to the given stream object.
   * @param text The text to be output.
   * @param outStream The PrintStream to write to.
   */
  private static void println(String text, Object outStream)
  {
    // Either failure means nothing is printed and no exception escapes.
    if (outStream == null || getPrintlnMethod() == null)
    {
      // couldn't figure out how to print output
      return;
    }
    
    try
    {
      // Any exception from the reflective call is swallowed, so callers never see output errors.
      getPrintlnMethod().invoke(outStream, new Object[]{text});
    }
    catch (Exception ex)
    {
      // Printing failed; ignore.
    }    
  }
}
