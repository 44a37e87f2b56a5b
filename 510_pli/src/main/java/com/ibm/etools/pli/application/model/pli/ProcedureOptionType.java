/*
 * Closed set of procedure option keywords, implementing the EMF Enumerator contract. Each constant
 * keeps an int value, a name and a literal. The name and literal are the same uppercase text, and
 * the values run 0 to 30 in declaration order. Three static lookups (by literal, by name, by int)
 * map back to a constant and return null on no match. VALUES gives callers a read-only list of all
 * constants in the same order.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum ProcedureOptionType implements Enumerator {
    /**
     * Values start at 0 and rise by one with each constant, so a constant's value also equals its
     * index in VALUES. For example, MAIN has value 4 and VALUES.get(4) is MAIN.
     */
    ASSEMBLER(0, "ASSEMBLER", "ASSEMBLER"), COBOL(1, "COBOL", "COBOL"), FORTRAN(2, "FORTRAN", "FORTRAN"), FETCHABLE(3, "FETCHABLE", "FETCHABLE"), MAIN(4, "MAIN", "MAIN"), NOEXECOPS(5, "NOEXECOPS", "NOEXECOPS"), BYADDR(6, "BYADDR", "BYADDR"), BYVALUE(7, "BYVALUE", "BYVALUE"), NOCHARGRAPHIC(8, "NOCHARGRAPHIC", "NOCHARGRAPHIC"), CHARGRAPHIC(9, "CHARGRAPHIC", "CHARGRAPHIC"), DESCRIPTOR(10, "DESCRIPTOR", "DESCRIPTOR"), NODESCRIPTOR(11, "NODESCRIPTOR", "NODESCRIPTOR"), DLLINTERNAL(12, "DLLINTERNAL", "DLLINTERNAL"), FROMALIEN(13, "FROMALIEN", "FROMALIEN"), LINKAGE(14, "LINKAGE", "LINKAGE"), NOMAP(15, "NOMAP", "NOMAP"), NOMAPIN(16, "NOMAPIN", "NOMAPIN"), NOMAPOUT(17, "NOMAPOUT", "NOMAPOUT"), NOINLINE(18, "NOINLINE", "NOINLINE"), INLINE(19, "INLINE", "INLINE"), ORDER(20, "ORDER", "ORDER"), REORDER(21, "REORDER", "REORDER"), IRREDUCIBLE(22, "IRREDUCIBLE", "IRREDUCIBLE"), REDUCIBLE(23, "REDUCIBLE", "REDUCIBLE"), REENTRANT(24, "REENTRANT", "REENTRANT"), RETCODE(25, "RETCODE", "RETCODE"), WINMAIN(26, "WINMAIN", "WINMAIN"), NORETURN(27, "NORETURN", "NORETURN"), AMODE31(28, "AMODE31", "AMODE31"), AMODE64(29, "AMODE64", "AMODE64"), CMPAT(30, "CMPAT", "CMPAT");
    public static final String copyright =
		 "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved. " +
		 " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * Each _VALUE constant repeats the int given to its enum constant. Java case labels must be
     * compile-time constants, so the switch in get(int) uses these and not getValue(). A new
     * option needs a matching _VALUE and a matching case.
     */
    public static final int ASSEMBLER_VALUE = 0;
    public static final int COBOL_VALUE = 1;
    public static final int FORTRAN_VALUE = 2;
    public static final int FETCHABLE_VALUE = 3;
    public static final int MAIN_VALUE = 4;
    public static final int NOEXECOPS_VALUE = 5;
    public static final int BYADDR_VALUE = 6;
    public static final int BYVALUE_VALUE = 7;
    public static final int NOCHARGRAPHIC_VALUE = 8;
    public static final int CHARGRAPHIC_VALUE = 9;
    public static final int DESCRIPTOR_VALUE = 10;
    public static final int NODESCRIPTOR_VALUE = 11;
    public static final int DLLINTERNAL_VALUE = 12;
    public static final int FROMALIEN_VALUE = 13;
    public static final int LINKAGE_VALUE = 14;
    public static final int NOMAP_VALUE = 15;
    public static final int NOMAPIN_VALUE = 16;
    public static final int NOMAPOUT_VALUE = 17;
    public static final int NOINLINE_VALUE = 18;
    public static final int INLINE_VALUE = 19;
    public static final int ORDER_VALUE = 20;
    public static final int REORDER_VALUE = 21;
    public static final int IRREDUCIBLE_VALUE = 22;
    public static final int REDUCIBLE_VALUE = 23;
    public static final int REENTRANT_VALUE = 24;
    public static final int RETCODE_VALUE = 25;
    public static final int WINMAIN_VALUE = 26;
    public static final int NORETURN_VALUE = 27;
    public static final int AMODE31_VALUE = 28;
    public static final int AMODE64_VALUE = 29;
    public static final int CMPAT_VALUE = 30;
    /**
     * The array lists every constant in declaration order. Both string lookups scan it linearly,
     * so a miss checks all 31 entries before returning null.
     */
    private static final ProcedureOptionType[] VALUES_ARRAY =
        new ProcedureOptionType[] {
            ASSEMBLER,
            COBOL,
            FORTRAN,
            FETCHABLE,
            MAIN,
            NOEXECOPS,
            BYADDR,
            BYVALUE,
            NOCHARGRAPHIC,
            CHARGRAPHIC,
            DESCRIPTOR,
            NODESCRIPTOR,
            DLLINTERNAL,
            FROMALIEN,
            LINKAGE,
            NOMAP,
            NOMAPIN,
            NOMAPOUT,
            NOINLINE,
            INLINE,
            ORDER,
            REORDER,
            IRREDUCIBLE,
            REDUCIBLE,
            REENTRANT,
            RETCODE,
            WINMAIN,
            NORETURN,
            AMODE31,
            AMODE64,
            CMPAT
        };
    /**
     * The unmodifiable wrapper makes add, remove and set on VALUES throw
     * UnsupportedOperationException.
     */
    public static final List<ProcedureOptionType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
    /**
     * Matches on toString(), which returns the literal. get("MAIN") returns MAIN. The match is
     * case-sensitive, so "main" returns null, and a null argument returns null because
     * equals(null) is false.
     */
    public static ProcedureOptionType get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            ProcedureOptionType result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }
    /**
     * Matches getName() instead of the literal. Name and literal are identical for each constant
     * here, so getByName("CMPAT") and get("CMPAT") both return CMPAT.
     */
    public static ProcedureOptionType getByName(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            ProcedureOptionType result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }
    /**
     * Maps the ints 0 to 30 through the _VALUE cases, so get(28) returns AMODE31. A negative
     * number or anything above 30 returns null rather than throwing.
     */
    public static ProcedureOptionType get(int value) {
        switch (value) {
            case ASSEMBLER_VALUE: return ASSEMBLER;
            case COBOL_VALUE: return COBOL;
            case FORTRAN_VALUE: return FORTRAN;
            case FETCHABLE_VALUE: return FETCHABLE;
            case MAIN_VALUE: return MAIN;
            case NOEXECOPS_VALUE: return NOEXECOPS;
            case BYADDR_VALUE: return BYADDR;
            case BYVALUE_VALUE: return BYVALUE;
            case NOCHARGRAPHIC_VALUE: return NOCHARGRAPHIC;
            case CHARGRAPHIC_VALUE: return CHARGRAPHIC;
            case DESCRIPTOR_VALUE: return DESCRIPTOR;
            case NODESCRIPTOR_VALUE: return NODESCRIPTOR;
            case DLLINTERNAL_VALUE: return DLLINTERNAL;
            case FROMALIEN_VALUE: return FROMALIEN;
            case LINKAGE_VALUE: return LINKAGE;
            case NOMAP_VALUE: return NOMAP;
            case NOMAPIN_VALUE: return NOMAPIN;
            case NOMAPOUT_VALUE: return NOMAPOUT;
            case NOINLINE_VALUE: return NOINLINE;
            case INLINE_VALUE: return INLINE;
            case ORDER_VALUE: return ORDER;
            case REORDER_VALUE: return REORDER;
            case IRREDUCIBLE_VALUE: return IRREDUCIBLE;
            case REDUCIBLE_VALUE: return REDUCIBLE;
            case REENTRANT_VALUE: return REENTRANT;
            case RETCODE_VALUE: return RETCODE;
            case WINMAIN_VALUE: return WINMAIN;
            case NORETURN_VALUE: return NORETURN;
            case AMODE31_VALUE: return AMODE31;
            case AMODE64_VALUE: return AMODE64;
            case CMPAT_VALUE: return CMPAT;
        }
        return null;
    }
    /**
     * The three fields are final and set only by the constructor, so a constant's value, name and
     * literal never change after class loading.
     */
    private final int value;
    private final String name;
    private final String literal;
    /**
     * An enum constructor runs only for the constants declared above, so each set of three
     * arguments comes from the constant list.
     */
    ProcedureOptionType(int value, String name, String literal) {
        this.value = value;
        this.name = name;
        this.literal = literal;
    }
    /**
     * Equals the constant's _VALUE field; passing the result to get(int) gives back the same
     * constant.
     */
    public int getValue() {
        return value;
    }
    public String getName() {
        return name;
    }
    public String getLiteral() {
        return literal;
    }
    /**
     * Returns the literal, not the Java constant name. The texts are the same here, but
     * get(String) depends on this method, not on name().
     */
    public String toString() {
        return literal;
    }
}
