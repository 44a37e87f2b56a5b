package com.ibm.etools.team.sclm.bwb.archwiz.model.validate;

import com.ibm.etools.team.sclm.bwb.archwiz.model.Archdef;
import com.ibm.etools.team.sclm.bwb.archwiz.model.ArchdefCategory;
import com.ibm.etools.team.sclm.bwb.archwiz.model.ArchdefKeyword;
import com.ibm.etools.team.sclm.bwb.archwiz.model.ArchdefStatement;
import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Verifies the correctness of archdefs. 
 * Public methods should be a way for external objects to query an ArchdefValidator's validation.
 * ArchdefValidator must be extended by other classes for use; new categories entail
 * new Validators
 */
public abstract class ArchdefValidator {
    
    public static final String copyright =
        "Licensed Materials - Property of IBM " 
            + "5724-T07(C)" 
            + " Copyright IBM Corp. 2009"
            + " All Rights Reserved."
            + " US Government Users Restricted Rights -"
            + " Use, duplication or disclosure restricted by"
            + " GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Creates and returns the correct ArchdefValidator depending on the Category.
     * Must add a new case/class for new categories.
     */
    public static ArchdefValidator getArchdefValidator(ArchdefCategory category) {
        // Throws NullPointerException on a null category; any category without its own branch here
        // ends in IllegalArgumentException, so a new category needs a validator class and a
        // branch.
        if (category.equals(ArchdefCategory.LEC))
            return new LECArchdefValidator();
        else if (category.equals(ArchdefCategory.CC))
            return new CCArchdefValidator();
        else if (category.equals(ArchdefCategory.GENERIC))
            return new GenericArchdefValidator();
        else if (category.equals (ArchdefCategory.HL))
            return new HLArchdefValidator();
        else 
            throw new IllegalArgumentException();
    }
    
    /**
     * Keywords that may appear at most once in an archdef.
     */
    private static final List<String> disallowedDuplicates = Arrays.asList(
        new String[]{"OUT0", "OUT1", "OUT2", "OUT3", "OUT4", "OUT5", "OUT6", "OUT7", "OUT8", "OUT9",
        "LOAD", "LMAP", "LIST", "OBJ", "CREF", "SREF", "LKED"});
    
    /**
     * Holds the last error message.
     */
    private String errorMessage;
    
    /**
     * Gets the last detailed error message.
     * 
     * @return error message set by the last method called
     */
    public String getLastErrorMessage() {
        return errorMessage;
    }
    
    /**
     * Sets the error message.
     * 
     * @param msg error message
     */
    protected void setLastErrorMessage(String msg) {
        errorMessage = msg;
    }
    
    /**
     * Validates the given name to see if it is a valid member name.
     */
    private static boolean validateName(String name) {
        return InputValidator.validateMemberName(name);
    }
    
    /**
     * Validates the given type to see if it is a valid archdef type.
     */
    private static boolean validateType(String type) {
        // Allows at most 8 characters, as judged by InputValidator.validate.
        return InputValidator.validate(type, 8);
    }
    
    /**
     * Validates an Archdef by:
     * 1) Verifying archdef name is valid
     * 2) Verifying archdef type is valid
     * 3) Verifying keywords used are valid for the category
     * 4) Not allowing duplicates of certain various keywords
     * 5) Validating statements to see if they are valid
     * 6) Verifying archdef equates to other rules of archdef categories
     * 
     * @param archdef archdef to be validated
     * @return whether the archdef is valid
     */
    public boolean validateArchdef(Archdef archdef) {
        // Each failure returns at once and leaves one message; on success the message from an
        // earlier failed call is kept, so it is meaningful only after a false result.
        if (!validateName(archdef.getName())) {
            setLastErrorMessage(NLS.getString("SCLM.InvalidArchdefName"));
            return false;
        }
        if (!validateType(archdef.getType())) {
            setLastErrorMessage(NLS.getString("SCLM.InvalidArchdefType"));
            return false;
        }
        ArrayList<ArchdefKeyword> validWords = archdef.getCategory().getValidKeywords();
        
        // Seeded with false for every keyword in disallowedDuplicates, so the lookup below never
        // returns null and unboxing it cannot fail.
        HashMap<String, Boolean> frequency = new HashMap<String, Boolean>();
        for (int i = 0; i < disallowedDuplicates.size(); i ++) {
            frequency.put(disallowedDuplicates.get(i), new Boolean(false));
        }

        // Duplicate and keyword checks run in one pass, so the first offending statement in order
        // decides which message is reported.
        for (int i = 0; i < archdef.getTotalStatements(); i ++) {
            boolean found = false;
            ArchdefStatement stmt = archdef.getStatement(i);
            ArchdefKeyword keyword = stmt.getKeyword();
            String keywordName = stmt.getKeywordName();
            
            if (disallowedDuplicates.contains(keywordName)) {
                Boolean used = frequency.get(keywordName);
                // A second OBJ, for example, finds true here and fails at once; keywords outside
                // the list are never counted and may repeat.
                if (used) {
                    setLastErrorMessage(NLS.getFormattedString("ArchdefValidator.Duplicate", new String[]{keywordName}));
                    return false;
                } else
                    frequency.put(keywordName, new Boolean(true));
            }
            
            Iterator<ArchdefKeyword> iterKey = validWords.iterator();
            while (iterKey.hasNext()) {
                ArchdefKeyword validKeyword = iterKey.next();
                // Matching is by exact, case-sensitive name against the category's keyword list,
                // while the duplicate check above uses the statement's keyword name.
                if (keyword.getName().equals(validKeyword.getName())) {
                    //meaning it is a valid word
                    found = true;
                }
            }
            if (!found) {
                setLastErrorMessage(NLS.getFormattedString("ArchdefValidator.InvalidKeyword", new String[]{keyword.getName(), archdef.getCategory().getName()}));
                return false;
            }
        }

        //Statement format must be valid:
        for (int i = 0; i < archdef.getTotalStatements(); i ++) {
            if (!archdef.getStatement(i).validateStatement()) {
                setLastErrorMessage(NLS.getFormattedString("ArchdefValidator.InvalidStatement", archdef.getStatement(i).formatParameterString()));
                return false;
            }
        }
        
        
        //Other specific category rules having to do with more than one statement.
        //Subclasses therefore implement a different rules determined by category:
        if (!validateArchdefStatements(archdef))
            return false;
        
        return true;
    }
    
    /**
     * In subclasses: Enforces other various rules with the duplication and viewing of various
     * keywords within the whole set of statements. (Calling class should have already validated 
     * archdef name and validated statements not singularly but in relation to all other statements).
     * 
     * @param arch validate archdef
     * @return whether the archdef is valid against specific other rules
     */
    protected abstract boolean validateArchdefStatements(Archdef arch);

}
