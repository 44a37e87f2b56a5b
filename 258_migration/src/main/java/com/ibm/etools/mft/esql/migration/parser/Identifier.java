package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * A simple identifier.
 *
 */

public class Identifier extends Expression {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    /**
     * Identifier text; it may be null when built from the string constructor.
     */
    private String id;

    /**
     * Constructs an ESQL identifier from a given string.
     * @param id String to use in identifier.
     */
    public Identifier(String xmiid, String id, int s, int e) {
        // Position bounds go to Expression; only the text is kept here.
        super(xmiid, s, e);
        this.id = id;
    }

    /**
     * Constructs an ESQL identifier from a DataInputStream.
     * @param istr DataInputStream for the NodeFactory
     * @throws IOException If an I/O error occurs
     */
    public Identifier(DataInputStream istr) throws IOException {
        // The superclass reads its own fields first, then load reads the id, which is the same
        // order save writes them.
        super(istr);
        load(istr);
    }

    /**
     * Returns the string from which this identifier is constructed.
     * @return The string from which this identifier is constructed.
     */
    public final String getId() {
        return id;
    }

    public final String getIdString() {
        return id;
    }

    private static Method[] properties = null;
    public Method[] getPropertyGetters() {
        if(properties == null) {
            try {
                properties = new Method[1];
                // Reflection table of property getters, built once on first call and shared by
                // every instance.
                properties[0] = Identifier.class.getMethod("getId", null); //$NON-NLS-1$
            } catch(Exception exc) {
            	EsqlMigrationUtil.logError(exc);
            }
        }
        return properties;
    }
  
 
    /**
     * Sets the position to the index of the argument whose text equals id. With duplicate names
     * the last match wins; a null id leaves the position unchanged.
     */
    public void setArguments(Vector argsVector) {
        if(id!=null) {
         for(int i=0; i<argsVector.size(); i++){
            // Every element must be a String, or a ClassCastException escapes.
            String arg = (String) (argsVector.elementAt(i));
            if(id.equals(arg))
                    setPosition(i);
         }
        }
   }
    
    /**
     * Returns a string representation of this object.
     *
     * @return a human-readable representation of this object.  
     */
    public String toString() {
        // A null id gives an empty string rather than "null".
        String info = ""; //$NON-NLS-1$

        if (id != null) {
            info += id;
        }

        return info;
    }

    /**
     * Reads a serialized ESQL identifier.
     * @param istr DataInputStream for the NodeFactory
     * @throws IOException If an I/O error occurs
     */
    public void load(DataInputStream istr) throws IOException {
        // Fails if id is null when saving, since writeUTF cannot write null; strings longer than
        // 65535 encoded bytes also fail to save.
        id = istr.readUTF();
    }

    public void save(DataOutputStream ostr) throws IOException {
        super.save(ostr);
        ostr.writeUTF(id);
    }
}
