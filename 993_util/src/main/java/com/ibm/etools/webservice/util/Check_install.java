/*
 * Command-line entry point that reads options and one file name, optionally sends all messages to
 * an output file, and runs a DADXEnvChecker over that file, either as a services module or through
 * the plain validate call. The static prWriter and printResults fields are shared state:
 * printOutput writes through prWriter when an output file is open and to standard output
 * otherwise, and prints nothing while printResults is false. Other checker classes report through
 * printOutput, so main must set printResults and open the writer before any checking starts.
 */
package com.ibm.etools.webservice.util;

import com.ibm.tools.DocumentChecker;

import java.io.FileOutputStream;
import java.io.PrintWriter;

public class Check_install
{
    /**
     * Writer that printOutput uses; it stays null unless an output file was given, in which case
     * messages go to standard output instead.
     */
    public static PrintWriter prWriter = null;
    /**
     * Starts false, which makes printOutput discard every message; main turns it on first.
     */
    public static boolean printResults = false;

    public static void main(String argv[])
    {
        // Enabled before anything else so that messages printed through printOutput by the checker
        // classes are actually shown.
        printResults = true;
        String outputFileName = null;
        String fileToCheck = null;
        String schemasDirectory = null;
        String schemaLocations = null;
        FileOutputStream outputFileStream = null;
        DocumentChecker dc = null;
        boolean validateXhtml = true;
        boolean isServicesModule = false;

        try
        {
            // With no arguments at all there is nothing to check, so only the usage line is
            // printed.
            if (argv.length == 0)
            {
                showUsage();
                return;
            }

            // parse the arguments
            for (int i = 0; i < argv.length; i++)
            {
                // Every option is accepted with or without its leading dash, so "-out" and "out"
                // behave the same.
                if (argv[i].equals("-out") || argv[i].equals("out"))
                {
                    // the next argument should be
                    // the output file name
                    i++;
                    // The index was advanced past the option; if it now equals the length, the
                    // option was the last argument and has no value, e.g. {"a.dad", "-out"} gives
                    // i == 2, so usage is printed and nothing is checked.
                    if (i != argv.length)
                    {
                        // got a file name
                        outputFileName = argv[i];
                    }
                    else
                    {
                        // a file name was missing
                        showUsage();
                        return;
                    }
                }
                else if (argv[i].equals("-srv") || argv[i].equals("srv"))
                {
                    isServicesModule = true;
                }
                else if (argv[i].equals("-schdir") || argv[i].equals("schdir"))
                {
                    i++;
                    if (i != argv.length)
                    {
                        schemasDirectory = argv[i];
                    }
                    else
                    {
                        // a directory name was missing
                        showUsage();
                        return;
                    }
                }
                else if (argv[i].equals("-sch") || argv[i].equals("sch"))
                { 
                    i++;
                    if (i != argv.length)
                    {
                        schemaLocations = argv[i];
                    }
                    else
                    {
                        // the schema locations were missing
                        showUsage();
                        return;
                    }
                } 
                else if (argv[i].equals("-xhtml") || argv[i].equals("xhtml"))
                {
                    // XHTML validation is on by default and this option only turns it off.
                    validateXhtml = false;
                }
                else if (argv[i].equals("-version") || argv[i].equals("version"))
                {
                    // Unlike -help, this prints and keeps parsing, so a file named later is still
                    // checked.
                    System.out.println("version 1.0");
                }
                else if (argv[i].equals("-help") || argv[i].equals("help"))
                {
                    showUsage();
                    return;
                }
                else if (fileToCheck != null)
                {
                    // two file names passed
                    showUsage();
                    return;
                }
                else
                {
                    // there was a file to check
                    fileToCheck = argv[i];
                }
            }

            // Options alone, with no file name, are not enough to run a check.
            if (fileToCheck == null)
            {
                showUsage();
                return;
            }

            if (outputFileName != null)
            {
                // Opens the output file, creating or overwriting it, and wraps it so that every
                // later printOutput call writes there.
                outputFileStream = new FileOutputStream(outputFileName);
                prWriter = new PrintWriter(outputFileStream);
            }
            
            // now do the checking
            dc = new DADXEnvChecker();
            //set the properties for schemasDirectory and schemaLocations
            dc.setProperty("shemasDirectory", schemasDirectory);
            // The flag is handed over boxed as a Boolean object, next to the two string
            // properties, which may still be null when their options were not given.
            dc.setProperty("validateXhtml", new Boolean(validateXhtml));
            dc.setProperty("schemaLocations", schemaLocations);
            // Services-module validation is only on DADXEnvChecker, hence the cast from the
            // DocumentChecker-typed variable.
            if (isServicesModule)
            {
                //validate services module
                ((DADXEnvChecker)dc).validateServicesModule(fileToCheck);
            }
            else
            {
                dc.validate(fileToCheck);        
            }

            // flush the output file if one was specified
            if (prWriter != null)
            {
                // The writer is flushed before the underlying stream is closed so buffered
                // messages reach the file.
                prWriter.flush();
                prWriter.close();
            }
            if (outputFileStream != null)
            {
                outputFileStream.flush();
                outputFileStream.close();
            }
        }
        catch (Exception e)
        {
            // A failure from parsing or checking is reported through printOutput, so it lands in
            // the output file when one is open.
            printOutput(e.toString());
            // flush the output file if one was specified
            try
            {
                if (prWriter != null)
                {
                    prWriter.flush();
                    prWriter.close();
                }
                if (outputFileStream != null)
                {
                    outputFileStream.flush();
                    outputFileStream.close();
                }
            }
            catch (Exception ee)
            {
                printOutput(ee.toString());
            }
        }
        finally
        {
            // Runs on every exit, including the early usage returns, where both writer and stream
            // are still null and nothing is done.
            try
            {
                if (prWriter != null)
                {
                    prWriter.flush();
                    prWriter.close();
                }
                if (outputFileStream != null)
                {
                    outputFileStream.flush();
                    outputFileStream.close();
                }
            }
            catch (Exception e)
            {
                printOutput(e.toString());
            }
        }
    }

    public static void showUsage()
    {
        System.out.println("usage: [-srv] [-schdir schemasDir] [-sch schemaLocations] [-out outputFile] fileToCheck");
    }

    public static void printOutput(String message)
    {
        // Null messages, and all messages while output is disabled, are dropped.
        if (message == null || printResults == false)
            return;

        // Empty strings are skipped so they do not produce blank lines.
        if (message.equals(""))
            return;

        if (prWriter != null)
        {
            prWriter.println(message);
            // Each line is flushed at once, so the file holds everything printed up to a failure.
            prWriter.flush();
        }
        else
        {
            System.out.println(message);
        }

    }

}
