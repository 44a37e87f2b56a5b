/*
 * Holds the parsed form of one IDL file as an EMF resource. Loading hands the input stream to the
 * IDL parser together with the file name and parent directory taken from the URI given at
 * construction. It keeps the parsed file, the included files and any IDL syntax error in fields.
 * getModel loads on first use and swallows I/O failures, so callers test for null, as canLoadModel
 * does.
 */
package com.ibm.etools.msg.msgmodel.utilities.corba.resource;

import com.ibm.broker.iiop.idl.parser.IDLFile;
import com.ibm.broker.iiop.idl.parser.IDLParser;
import com.ibm.broker.iiop.idl.parser.InvalidIDLFileException;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImplBase;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;

/**
 * EMF resource holding the parsed model of an IDL file.
 */
public class IDLResourceImpl extends ResourceImpl {

    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MXSDResourceImplBase.class, "WBIMessageModel"); //$NON-NLS-1$

    protected URI fOriginalURI = null;
    protected IDLFile fModel;
    protected List<String> fIncludedFiles = null;
    protected GenericIDLParseException fExc = null;



    public IDLResourceImpl() {
        super();
        tc.entry("IDLResourceImpl"); //$NON-NLS-1$
        this.setTrackingModification(true);
        tc.exit("IDLResourceImpl"); //$NON-NLS-1$
    }
    
    
    public IDLResourceImpl(URI uri){
        super(uri);
        tc.entry("IDLResourceImpl", new Object[] {uri}); //$NON-NLS-1$
        this.setTrackingModification(true);
        // doLoad relies on this URI; a resource made with the no-argument constructor parses
        // nothing and keeps a null model.
        fOriginalURI = uri;
        tc.exit("IDLResourceImpl"); //$NON-NLS-1$
    }
    
    protected void doLoad(InputStream inputStream, Map options) throws IOException {

        tc.entry("doLoad", new Object[] {inputStream, options}); //$NON-NLS-1$
        
        if(fOriginalURI != null){
            File idlFile = new File(fOriginalURI.toFileString());
            // The parent directory goes to the parser along with the bare file name, while the
            // stream supplies the text itself.
            String parentDir = idlFile.getParentFile().getAbsolutePath();
            IDLParser parser = new IDLParser(inputStream, idlFile.getName(),parentDir );
            try{
                parser.initialize();
                parser.parse();
                fModel =  parser.getIDLFile();
                fIncludedFiles = parser.getIncludedFiles();
            } catch(InvalidIDLFileException exc){
                // An IDL syntax error is kept in fExc so getException can report it later, and the
                // same object is thrown to the caller of load.
                fExc = new GenericIDLParseException(exc);
                tc.exit("doLoad", exc); //$NON-NLS-1$
                throw fExc;
            } catch(Exception e){
                tc.exit("doLoad", e); //$NON-NLS-1$
                // Any other failure is wrapped so the caller sees a plain IOException.
                throw new IOException(e);
            }
        }
        tc.exit("doLoad"); //$NON-NLS-1$
    }




    public IDLFile getModel(){
        if(fModel == null){
            try {
                // Null means no load options; a failed load leaves fModel null instead of
                // throwing.
                load(null);
            } catch (IOException exc) {
                // the model stays null when loading fails
            }
        }
        return fModel;
    }
    
    public List<String> getIncludedFiles(){
        // An empty list is reported as null, so callers need only check for null.
        return (fIncludedFiles == null || fIncludedFiles.size() == 0) ? null : fIncludedFiles;
    }
    
    public GenericIDLParseException getException(){
        return fExc;
    }
    
    public boolean canLoadModel()
    {
        // Goes through getModel, so this check may load and parse the file.
        if(getModel() != null)
        {
            return true;
        }
        return false;
    }





}
