package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.SubroutineRegistry;
import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.builder.ProtocolComposer;
import com.ibm.etools.mft.esql.preference.EsqlValidationOptions;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Parse node for a single name; translation resolves it against the current scopes, ESQL constants
 * and schema constants, reporting a problem when none match.
 */
public class Identifier extends Expression {

    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
            "Copyright Sample Vendor 2002, 2004 - All Rights Reserved. US Government " + //$NON-NLS-1$
            "Users Restricted Rights - Use,duplication or disclosure restricted " + //$NON-NLS-1$
            "by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    private String id;

    /**
     * Shared by all instances and filled lazily on first request; if the lookup throws, the array
     * stays allocated with a null entry and is not retried.
     */
    private static Method[] properties = null;
    static Class identifierClass;


    /**
     * Create a new identifier instance.
     * 
     * @param text
     * @param id
     * @param tokenStart
     * @param tokenEnd
     */
    public Identifier(String text, String id, int tokenStart, int tokenEnd) {
        // The stream constructor reads the superclass state first and then the id, matching the
        // write order in save.
        super(text, tokenStart, tokenEnd);
        this.id = id;
    }

    /*
     * Creates an identifier from the supplied stream.
     */
    public Identifier(DataInputStream stream) throws IOException {
        super(stream);
        // Must read exactly what save writes after super.save, or every node after this one in the
        // stream is misaligned.
        load(stream);
    }

    public final String getId() {
        return id;
    }

    public final String getIdString() {
        return id;
    }

    /**
     * Answer the property getters for this node.
     * 
     */
    public Method[] getPropertyGetters() {

        if (properties == null) {
            try {
                properties = new Method[1];
                properties[0] = (identifierClass==null?(identifierClass=classForName("com.ibm.etools.mft.esql.parser.Identifier")):identifierClass).getMethod("getId", new Class[] {}); //$NON-NLS-2$ //$NON-NLS-1$
            }

            catch (Exception e) {
                EsqlUtil.logError(e);
            }
        }
        return properties;
    }

    /**
     * Answer true if this is an lhs identifier
     */
    public boolean isLhs() {

        // Default is true
        boolean result = true;

        // A null id or an unscoped name counts as lhs; a scoped node that is not an ArgDeclare
        // also leaves the default in place.
        if (id != null) {

            SyntaxNode node = Scopes.getScopedNode(this);

            if (node != null) {
                try {
                    result = ((ArgDeclare) node).isLhs();
                } catch (ClassCastException cce) {
                    // Should never get here
                }
            }
        }

        return result;
    }

    /**
     * Answer true if this is a reference identifier
     */
    public boolean isReference() {

        // Default is false
        boolean result = false;

        SyntaxNode node = Scopes.getScopedNode(this);

        try {
            // A LeftValue node overrides the Declare result, so the later check wins when both
            // apply.
            if (node != null && node instanceof Declare) {
                // Declaration
                result = ((Declare) node).isReference();
            }
            if (node != null && node instanceof LeftValue) {
                result = true;
            }
        } catch (ClassCastException cce) {
            // Should never get here
        }
        return result;
    }

    /**
     * Answer true if this is an rhs identifier
     */
    public boolean isRhs() {

        // Default is true
        boolean result = true;

        // Same defaults as isLhs: a null id or an unresolved or non-ArgDeclare scope answers true.
        if (id != null) {

            SyntaxNode node = Scopes.getScopedNode(this);

            if (node != null) {
                try {
                    result = ((ArgDeclare) node).isRhs();
                } catch (ClassCastException cce) {
                    // Should never get here
                }
            }
        }

        return result;
    }

    
    /*
     *  (non-Javadoc)
     * @see com.ibm.etools.mft.esql.parser.SyntaxNode#setArguments(java.util.Vector)
     */
    public void setArguments(Vector args) {

        // Every match calls setPosition, so if the id appears more than once in args the last
        // index wins.
        if (id != null) {
            for (int i = 0; i < args.size(); i++) {
                if (id.equals((String) args.elementAt(i))) {
                    setPosition(i);
                }
            }
        }

    }

    /**
     * toString
     */

    public String toString() {
        String result = "";  //$NON-NLS-1$

        if (id != null) {
            result += id;
        }
        return result;
    }

    /**
     * Translate this identifier
     * 
     */
    public String translate() {

        String result = ""; //$NON-NLS-1$

        if (id != null) {

            // With lookup off the name is passed through unchanged and no problem is reported.
            if (!Scopes.isLookupON()) {
                return id;
            }

            SyntaxNode node = Scopes.getNodeByIdentifier(id);

            if (node != null) {
                // The name is replaced by the resolved node's id string, so a resolved identifier
                // may translate to a different spelling.
                result = node.getIdString();
            } else {
                // Check if the id is an ESQL constant.
                if(EsqlConstants.isEsqlConstant(id)) {
                    return id;
                }
                
                // check if the identifier is a constant defined in an
                // Esql schema and schema referenced project
                if(isSchemaConstant(id)) {
                    // flag that the resource uses 5.0 specific ESQL features, since schema constants are being used
                    Scopes.getResourceProcessor().setUses5dotOFeatures(true);
                    return id;
                }
                
                // Fire a problem.
                String option = EsqlValidationOptions.getOption("Preference.Validation.UnresolvedIdentifier"); //$NON-NLS-1$
                // A missing or empty preference falls back to the default; any value other than
                // ERROR or WARNING reports nothing.
                if (option == null || option.equals("")) { //$NON-NLS-1$
                    option = EsqlValidationOptions.getDefaultOption("Preference.Validation.UnresolvedIdentifier"); //$NON-NLS-1$
                }
                ParseProblem np = null;
                if (option.equals("ERROR")) { //$NON-NLS-1$
                    np = new ParseProblem(xmiid, this, 51, new String[] { id }, 2);
                    Scopes.addBuildError(np);
                }
                if (option.equals("WARNING")) { //$NON-NLS-1$
                    np = new ParseProblem(xmiid, this, 51, new String[] { id }, 1);
                    Scopes.addBuildError(np);
                }
                // This is a reference comparison with the literal; it holds here because result
                // still refers to the initial literal on this path, so an unresolved name
                // translates to itself.
                if (result == "") { //$NON-NLS-1$
                    result = id;
                }
            }
        }

        return result;
    }

    /**
     * Checks if the identifier is defined as an constant in the Esql schema referenced by the project.
     * <p>
     * @param identifier id to check
     * @return true if the id is a public esql schema constant, otherwise false
     */
    protected static boolean isSchemaConstant(String identifier) {
        
        // Stops at the first matching name and records that constant once as referenced by the
        // current resource.
        boolean isSchemaConstant = false;

        SubroutineRegistry subroutineRegistry = EsqlPlugin.getInstance().getSubroutineRegistry();
        
        IResource validationFile = Scopes.getValidationFile();
        String schemaPath = EsqlUtil.formSchemaString(validationFile);
        // Without a schema path there is nothing to search, so the answer is false and nothing is
        // recorded.
        if(null==schemaPath){
        	return isSchemaConstant;
        }
        IProject referencedHostProject = validationFile.getProject();

        // get all the constants in the referenced projects.
        Collection referencedConstants = subroutineRegistry.getConstantsInSchemaReferencedProjects(schemaPath, referencedHostProject);
        Iterator iterator = referencedConstants.iterator();
        
        while(iterator.hasNext() && !isSchemaConstant) {
            ConstantDefinition constantDefn = (ConstantDefinition) iterator.next();
            List idList = (List) constantDefn.getIdList();
            
            Iterator identifierIterator = idList.iterator();
            while(identifierIterator.hasNext() && !isSchemaConstant) {
                Identifier ident = (Identifier) identifierIterator.next();
                if(ident.getIdString().equals(identifier)) {
                    isSchemaConstant = true;
                    ProtocolComposer protocolComposer = new ProtocolComposer();
                    String nameString = protocolComposer.getEsqlMember(schemaPath, identifier);
                    Scopes.getResourceProcessor().addReferencedConstant(nameString);
                }
            }
          
        }
        
        return isSchemaConstant;        
    }
    
    public String translate(boolean checkForDefinition) {

        // False gives the ordinary resolving translation; true instead checks for a redeclaration
        // in the current scope only.
        if (checkForDefinition == false) {
            return translate();
        }

        String result = ""; //$NON-NLS-1$

        if (id != null) {

            if (!Scopes.isLookupON()) {
                return id;
            }

            SyntaxNode node = Scopes.getNodeByIdentifierInCurrentScope(id);

            // An unknown name is allowed here because this path checks a new declaration, so both
            // branches return the id unchanged.
            if (node == null) {
                if(EsqlConstants.isEsqlConstant(id)) {
                    return id;
                }
                // Not defined in the current scope: let it through without a problem
                return id;
            }
            {
                // Already defined in the current scope: fire an error.
                ParseProblem np = new ParseProblem(xmiid, this, 41, new String[] { id }, 2);
                Scopes.addBuildError(np);
                result = id;
            }
        }

        return result;
    }

    /**
     * load
     * 
     * @param is
     */

    public void load(DataInputStream is) throws java.io.IOException {
        id = is.readUTF();
    }

    /**
     * save
     * 
     * @param stream
     * @exception java.io.IOException
     */
    public void save(DataOutputStream stream) throws java.io.IOException {
        super.save(stream);
        // Write order must mirror the stream constructor: superclass fields first, then the id.
        stream.writeUTF(id);
    }
    
    static Class classForName(String name) {
        Class clazz;
        try {
            clazz = Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Turns a missing class into an Error so the lazy getter lookup fails loudly rather
            // than through a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return clazz;
    }
    
    
}
