package com.ibm.etools.jef.builder.text.xslt;

import com.ibm.etools.j2ee.plugin.J2EEPlugin;
import com.ibm.etools.jef.builder.text.xml.XMLBuilder;
import com.ibm.etools.jef.engine.JefException;
import com.ibm.xsl.launch.ui.XSLLaunchUIUtils;
import com.ibm.xsl.launch.ui.plugin.XSLLaunchUIPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;

/**
 * XSLTBuilder is used to save an XSLT (text file) resource to the filesystem. The
 * content of the resource is specified not be the caller, but built from a transform using a XSLT
 * style sheet.
 * 
 */
public final class XSLTBuilder extends XMLBuilder {
    public static final String copyright = "(c) Copyright Example Vendor 2002, 2003, 2004.";

    public final static String TXT  = "txt";

    public final static String HTML = "html";

    public final static String XML  = "xml";

    public final static String JSP  = "jsp";

    private String outputDirectory  = null;

    private String outputBaseName   = null;

    private String outputSuffix     = null;

    private String outputType       = JSP;

    private String xslFileName;

    /**
     * Build a new instance. The builder will generate an XML file for the directory name and file
     * name specified.
     * 
     */
    public XSLTBuilder( String projectName, String directoryName, String fileName, String xslFileName )
    {
        super( projectName, directoryName, fileName );
        
        this.xslFileName = xslFileName;
    }

    public String getOutputBaseName() {
        return outputBaseName;
    }

    public String getOutputDirectory() {
        return outputDirectory;
    }

    public String getOutputFileName() {
        // The parts are joined without null checks, so an unset directory or base name yields the
        // literal text "null", e.g. "null/null.jsp".
        return getOutputDirectory()+"/"+getOutputBaseName()+"."+getOutputSuffix();
    }

    public String getOutputSuffix() {
        String suffix = outputSuffix;
        // An empty or null suffix falls back to the output type, so setOutputFileName("out",
        // "page", "") gives "out/page.jsp" by default.
        if (suffix == null || suffix.equals(""))
            return getOutputType();
        return suffix;
    }

    public String getOutputType() {
        String output = outputType;
        if (output == null || output.equals(""))
            output = JSP;

        // Any value outside the four known types is treated as JSP, so a misspelled type never
        // reaches the file name.
        if (!output.equals(TXT) && !output.equals(HTML) && !output.equals(XML) && !output.equals(JSP))
            output = JSP;

        return output;
    }

    public String getXSLFileName() {
        return xslFileName;
    }

    public void setOutputFileName( String directory, String baseName, String suffix ) {
        outputDirectory = directory;
        outputBaseName = baseName;
        outputSuffix = suffix;
    }

    public void setOutputType( String type ) {
        outputType = type;
    }

    public void store() throws JefException {
        // The XML input is written first, because the transform below reads that file from the
        // workspace.
        super.store();

        // a real hack - this is only available if the code is being run inside of eclipse
        //
        if (sContext.equals("ECLIPSE")) //$NON-NLS-1$
        {
            Path path1 = new Path(null, getName());
            String inputFile = J2EEPlugin.getWorkspace().getRoot().getFile(path1).getLocation().toString();
            Path path2 = new Path(null, getXSLFileName());
            String xslFile = J2EEPlugin.getWorkspace().getRoot().getFile(path2).getLocation().toString();
            Path path = new Path(null, getOutputFileName());
            IFile iOutput = J2EEPlugin.getWorkspace().getRoot().getFile(path);
            // Evaluated only for its side effect of failing early when the output file has no
            // location.
            iOutput.getLocation().toString();

            ClassLoader saveCL = Thread.currentThread().getContextClassLoader();
            // The transform runs under the XSL plugin's class loader so that it can find its
            // classes; the caller's loader is saved first.
            Thread.currentThread().setContextClassLoader(XSLLaunchUIPlugin.class.getClassLoader());
            try
            {
                // Any failure of the transform is swallowed, so store() still succeeds when no
                // output is produced.
                XSLLaunchUIUtils.launchTransform(iOutput.getProject(), xslFile, inputFile, "run");
            } catch (Exception x)
            {
            }

            // Restores the caller's loader; this sits outside the try, so an Error thrown by the
            // transform would skip it.
            Thread.currentThread().setContextClassLoader(saveCL);
        }
    }

}
