package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;

public class ModuleDefinition extends Expression {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    protected ModuleContents moduleContents;

    protected Identifier moduleName;

    private static Method[] properties = null;

    /** 
     * List of special identifiers referencing state of DB operations
     */
    static String[] dbStateIndicators = {
            "SQLCODE", "SQLERRORTEXT", "SQLNATIVEERROR", "SQLSTATE" }; //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$

    /**
     * Returns <code>true</code> if the specified variable identifier refers
     * to a special variable representing the state of DB operations, viz:
     *    SQLCODE
     *    SQLERRORTEXT
     *    SQLNATIVEERROR
     *    SQLSTATE
     * 
     * @param varId variable identifier
     * @return <code>true</code> if if the specified variable identifier
     *         refers to a special variable representing the state of DB
     *         operations, viz:
     *            SQLCODE
     *            SQLERRORTEXT
     *            SQLNATIVEERROR
     *            SQLSTATE
     */
    public static boolean isDbStateIndicator(String varId) {
        for (int i = 0; i < dbStateIndicators.length; i++) {
            // Matching is case-sensitive and exact, so "sqlcode" is not recognised; a null varId
            // throws NullPointerException.
            if (varId.equals(dbStateIndicators[i])) {
                return true;
            }
        }

        return false;
    }

    /**
     * Creates a new module definition expression node.
     * 
     * @param xmiid XMI id
     * @param moduleName module name node
     * @param moduleContents module contents node
     * @param start token start position
     * @param end token end position
     */
    protected ModuleDefinition(String xmiid, SyntaxNode moduleName,
            SyntaxNode moduleContents, int start, int end) {
        super(xmiid, start, end);

        // An argument of the wrong type leaves the field null instead of failing, so callers must
        // allow for a null contents or name.
        if (moduleContents instanceof ModuleContents) {
            this.moduleContents = (ModuleContents) moduleContents;
        }

        if (moduleName instanceof Identifier) {
            this.moduleName = (Identifier) moduleName;
        }
    }

    /** 
     * Returns the declared name (id) of the module 
     * 
     * @return module name
     */
    public String getName() {
        String name = ""; //$NON-NLS-1$
        // This throws NullPointerException when the name node passed to the constructor was not an
        // Identifier.
        name = moduleName.getId();
        return name;
    }

    /**
     * Returns the module contents
     * 
     * @return module contents
     */
    public ModuleContents getModuleContents() {
        return moduleContents;
    }

    /** 
     * Returns the names of the module's routines, or an empty collection
     * if the module has no contents.
     * 
     * @return collection of routine names
     */
    public Collection getModuleRoutineNames() {
        Collection moduleRoutines = new HashSet();
        // With no contents an empty set is returned rather than null; otherwise the contents' own
        // collection is returned as is.
        if (moduleContents != null) {
            moduleRoutines = moduleContents.getModuleRoutineNames();
        }
        return moduleRoutines;
    }

    /**
     * Returns an array containing the start and end positions designating
     * the module's definition within an ESQL file.
     * 
     * @return an array of two integers
     */
    public int[] getModulePosition() {
        // A new two-element array is built on each call, holding the start position at index 0 and
        // the end position at index 1.
        int[] position = {
                this.tokenStart, this.tokenEnd };

        return position;
    }

    /**
     * Returns a collection of module procedures and functions.
     * 
     * @return collection of module procedures and functions
     */
    public Collection getModuleRoutines() {
        Collection moduleRoutines = new HashSet();
        if (moduleContents != null) {
            moduleRoutines = moduleContents.getModuleRoutines();
        }
        return moduleRoutines;
    }
    
    /**
     * Returns the module name characteristics
     * @return module name identifier
     */
    public Identifier getModuleName() {
        return moduleName;
    }
    
    /**
     * Returns list of ModuleDefinition's property getters
     * @see Expression#getPropertyGetters()
     */
    @Override
    public Method[] getPropertyGetters() {
        // The getter array is shared by all instances and filled on first use, without
        // synchronisation.
        if (properties == null)
            try {
                // The order here fixes the property order: contents at index 0, name at index 1.
                properties = new Method[2];
                properties[0] = ModuleDefinition.class.getMethod("getModuleContents", null); //$NON-NLS-1$
                properties[1] = ModuleDefinition.class.getMethod("getModuleName", null); //$NON-NLS-1$
            } catch (Exception exc) {
                // If a lookup fails, the error is logged and a partly filled array is kept;
                // because properties is no longer null, the lookup is not tried again.
                EsqlMigrationUtil.logError(exc);
            }
        return properties;
    }
}
