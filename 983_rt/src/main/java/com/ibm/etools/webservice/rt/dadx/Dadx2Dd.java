package com.ibm.etools.webservice.rt.dadx;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Compile a DADX descriptor into a Apache SOAP deployment descriptor.
 *
 */
public class Dadx2Dd
{
  /**
   * Resource DADX command argument.
   */
  public static final String RESOURCE_ARG = "-r";
  /**
   * Group name DADX command argument.
   */
  public static final String GROUP_NAME_ARG = "-n";
  /**
   * Group path DADX command argument.
   */
  public static final String GROUP_PATH_ARG = "-p";
  /**
   * Input DADX command argument.
   */
  public static final String INPUT_ARG = "-i";
  /**
   * Output DADX command argument.
   */
  public static final String OUTPUT_ARG = "-o";

  /**
   * Standard In/Out DADX command argument value.
   */
  public static final String STD_IO = "-";

  private String resource;
  private String groupName;
  private String groupPath;
  private String inputFilename;
  private String outputFilename;
  private Reader reader;
  private Writer writer;

  /**
   * Generates a deployment descriptor given a DADX.
   * To perform Command invocation, it takes the following arguments:<nl>
   * <li>-r resource</li>
   * <li>-n group_name</li>
   * <li>-p group_path</li>
   * <li>-i input_filename|-</li>
   * <li>-o output_filename|-</li>
   *
   * @param args the DADX command arguments.
   * @exception Exception the command execution fails.
   */
  public void exec(String args[])
  throws Exception
  {
    try
    {
      parseArgs(args);
      String[] methodNames = readDadx(reader);
      writeDd(resource, groupPath, groupName, methodNames, writer);
    }
    catch (Exception e)
    {
      throw e;
    }
    finally
    {
      // Both streams are closed and cleared even when parsing or writing fails. The output is
      // flushed only on close.
      if (reader != null)
      {
        reader.close(); reader = null;
      }
      if (writer != null)
      {
        writer.close(); writer = null;
      }
    }
  }

  /**
   * Generates a deployment descriptor given a DADX.
   * To perform Command invocation, it takes the following arguments:<nl>
   * <li>-r resource</li>
   * <li>-n group_name</li>
   * <li>-p group_path</li>
   * <li>-i input_filename|-</li>
   * <li>-o output_filename|-</li>
   *
   * @param args the DADX command arguments.
   */
  public static void main(String[] args)
  {
    Dadx2Dd command = new Dadx2Dd();
    try
    {
      command.exec(args);
    }
    catch (Exception e)
    {
      e.printStackTrace(System.err);
      // The exit code is 1 on any failure and 0 on success.
      System.exit(1);
    }
    System.exit(0);
  }

  /**
   * Parses the given arguments.
   * @param args the DADX command arguments.
   * @exception Exception an argument is missing or contains an invalid value.
   */
  public void parseArgs(String[] args)
  throws Exception
  {
    // Arguments come as name/value pairs, so an odd count means a value is missing.
    if ((args.length % 2) != 0)
    {
      throw new IllegalArgumentException("number of arguments must be even");
    }
    for (int i = 0, l = args.length; i < l;)
    {
      String name = args[i++];
      String value = args[i++];
      if (name.equals(RESOURCE_ARG))
      {
        resource = value;
      }
      else if (name.equals(GROUP_NAME_ARG))
      {
        groupName = value;
      }
      else if (name.equals(GROUP_PATH_ARG))
      {
        groupPath = value;
      }
      else if (name.equals(INPUT_ARG))
      {
        // The value - selects standard input. A null filename later picks System.in.
        inputFilename = value.equals(STD_IO) ? null : value;
      }
      else if (name.equals(OUTPUT_ARG))
      {
        outputFilename = value.equals(STD_IO) ? null : value;
      }
      else
      {
        throw new IllegalArgumentException("unknown argument: " + name);
      }
    }
    // Input and output may be omitted and then default to standard streams; the other three are
    // required.
    if (resource == null)
    {
      throw new IllegalArgumentException("resource missing");
    }
    if (groupName == null)
    {
      throw new IllegalArgumentException("group name missing");
    }
    if (groupPath == null)
    {
      throw new IllegalArgumentException("group path missing");
    }
    // The reader is opened here, during argument parsing, so exec's finally block must close it.
    if (inputFilename == null)
    {
      reader = new InputStreamReader(System.in);
    }
    else
    {
      File inputFile = new File(inputFilename);
      // Checked up front so the error message carries the absolute path.
      if (!inputFile.exists()
          || !inputFile.isFile()
          || !inputFile.canRead())
      {
        throw new IllegalArgumentException("unable to read input file: " +
                                           inputFile.getAbsolutePath());
      }
      reader = new FileReader(inputFilename);
    }
    if (outputFilename == null)
    {
      writer = new PrintWriter(System.out);
    }
    else
    {
      File outputFile = new File(outputFilename);
      // Create the parent directories if needed
      String outputDirName = outputFile.getParent();
      if (outputDirName != null)
      {
        File outputDir = new File (outputDirName);
        // The mkdirs result is ignored; failure shows up in the check below.
        outputDir.mkdirs();
      }
      // Creates the file before the writability check, so the file can remain even if the run
      // later fails.
      outputFile.createNewFile();
      if (!outputFile.exists()
          || !outputFile.isFile()
          || !outputFile.canWrite())
      {
        throw new IllegalArgumentException("unable to write output file: " +
                                           outputFile.getAbsolutePath());
      }
      writer = new FileWriter(outputFilename);
    }
  }

  /**
   * Returns the method names from a DADX document.
   * @param reader the input DADX reader.
   * @exception Exception the parsing fails or the DADX document is invalid.
   */
  public static String[] readDadx(Reader reader)
    throws Exception
  {
    DOMParser parser = new DOMParser();
    // Namespace awareness is required, because operations are matched by namespace URI below.
    parser.setFeature ("http://xml.org/sax/features/namespaces", true);
    InputSource resourceInputSource = new InputSource(reader);
    parser.parse(resourceInputSource);
    Document doc = parser.getDocument();
    Element root = doc.getDocumentElement();
    String namespaceUri = DADX.E_OPERATION.getNamespaceURI();
    String operationName = DADX.E_OPERATION.getLocalPart();
    Vector names = new Vector();
    // Only direct children of the root are scanned; nested operations are not counted.
    for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling())
    {
      if (node instanceof  Element)
      {
        Element elt = (Element)node;
        // getNodeName returns the qualified name, so a prefixed element such as dadx:operation
        // does not match the local part. Only unprefixed operations in the default namespace are
        // found.
        if (namespaceUri.equals(elt.getNamespaceURI()) &&
            operationName.equals(elt.getNodeName()))
        {
          // A missing name attribute adds an empty string.
          names.addElement(elt.getAttribute("name"));
        }
      }
    }
    // A service with no operations is rejected, so the methods list written later is never empty.
    if (names.size() == 0)
    {
      throw new IllegalArgumentException("service has no methods");
    }
    String[] methodNames = new String[names.size()];
    names.copyInto(methodNames);
    return methodNames;
  }

  /**
   * Writes the deployment descriptor to the writer.
   * @param resource the resource name.
   * @param groupPath the content group path.
   * @param groupName the content group name.
   * @param methodNames the SOAP method names.
   * @param writer the writer.
   * @exception Exception the write fails.
   */
  public static void writeDd(String resource,
                             String groupPath,
                             String groupName,
                             String[] methodNames,
                             Writer writer)
    throws Exception
  {
    // For example, path /db and resource test.dadx give urn:/db/test.dadx.
    String id = "urn:" + groupPath + "/" + resource;
    writer.write("<?xml version='1.0' encoding='UTF-8'?>\n");
    writer.write("<isd:service xmlns:isd='http://xml.apache.org/xml-soap/deployment'\n");
    writer.write("  id='" + id + "'>\n");
    writer.write("  <isd:provider type='com.ibm.etools.webservice.rt.framework.ServiceProvider'\n");
    writer.write("    scope='Request'\n");
    writer.write("    methods='");
    // Method names are joined with single spaces inside the methods attribute.
    for (int i = 0; i < methodNames.length; i++)
    {
      if (i > 0)
      {
        writer.write(" ");
      }
      writer.write(methodNames[i]);
    }
    writer.write("'>\n");
    writer.write("    <isd:java class='com.ibm.etools.webservice.rt.dxx.DxxService'/>\n");
    // Values are written as given, with no XML escaping.
    writer.write("    <isd:option key='group.name' value='" + groupName + "'/>\n");
    writer.write("    <isd:option key='group.path' value='" + groupPath + "'/>\n");
    writer.write("    <isd:option key='group.class.name' value='com.ibm.etools.webservice.rt.dxx.DxxGroup'/>\n");
    writer.write("    </isd:provider>\n");
    writer.write("  <isd:faultListener>org.apache.soap.server.DOMFaultListener</isd:faultListener>\n");
    writer.write("  <isd:mappings defaultRegistryClass='com.ibm.etools.webservice.rt.dxx.DxxMappingRegistry'/>\n");
    writer.write("</isd:service>\n");
  }
}
