/*
 * Builds the source text of an IFilterBinder interface, whose emitted body declares
 * accept(Object), a nested FilterChangeEvent carrying old and new values, a FilterChangeListener
 * with filterChange, and add and remove listener methods. create fixes the line separator through
 * the static nl before the instance fields are initialized, and generateClassContent then joins
 * the optional header comment, the optional package statement and that fixed body in that order.
 */
package com.ibm.etools.jve.internal.codegen.jjet.util;

public class IFilterBinderTemplate implements
        org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate {

    /**
     * Set only for the duration of create so the NL initializer can read it; null at all other
     * times.
     */
    protected static String nl;

    /**
     * The lock keeps the set, construct and reset sequence on nl atomic across threads, so each
     * instance gets the separator passed to its own call.
     */
    public static synchronized IFilterBinderTemplate create(String lineSeparator) {
        nl = lineSeparator;
        IFilterBinderTemplate result = new IFilterBinderTemplate();
        // Resetting keeps a direct constructor call on the system separator rather than whatever
        // the last create passed.
        nl = null;
        return result;
    }

    /**
     * Must stay declared before the TEXT_ fields, because they read NL during the same initializer
     * pass and would not see the separator if it came later.
     */
    protected final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; //$NON-NLS-1$
    protected final String TEXT_1 = " "; //$NON-NLS-1$
    protected final String TEXT_2 = NL + "/**"; //$NON-NLS-1$
    protected final String TEXT_3 = NL + " * "; //$NON-NLS-1$
    protected final String TEXT_4 = "	"; //$NON-NLS-1$
    protected final String TEXT_5 = NL + " *" + NL + " */    " + NL; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    protected final String TEXT_6 = NL + "package "; //$NON-NLS-1$
    protected final String TEXT_7 = ";"; //$NON-NLS-1$
    /**
     * Appended unchanged on every call; it starts with two separators, so the interface Javadoc
     * sits one blank line below the package statement or header.
     */
    protected final String TEXT_8 = NL + NL
            + "/**"
            + NL
            + " * A filter binder provides a simple filter mechanism to filter objects."
            + NL
            + " */"
            + NL
            + "public interface IFilterBinder {"
            + NL
            + NL
            + "	/**"
            + NL
            + "	 * Filter on the given object."
            + NL
            + "	 * @return true if the object is accepted by the filter (to be included), false otherwise."
            + NL
            + "	 */"
            + NL
            + "	public boolean accept(Object o);"
            + NL
            + NL
            + "	/**"
            + NL
            + "	 * A filter change event is fired when a user needs to reaccept."
            + NL
            + "	 * For instance, if the filter is bound to a text field, as the text changes"
            + NL
            + "	 * in the text field, FilterChangeEvents will be fired. "
            + NL
            + "	 */"
            + NL
            + "	public class FilterChangeEvent extends java.util.EventObject {"
            + NL
            + NL
            + "		Object newValue, oldValue;"
            + NL
            + NL
            + "		public FilterChangeEvent(Object source, Object oldValue, Object newValue) {"
            + NL
            + "			super(source);"
            + NL
            + NL
            + "			this.newValue = newValue;"
            + NL
            + "			this.oldValue = oldValue;"
            + NL
            + "		}"
            + NL
            + NL
            + "		public Object getNewValue() {"
            + NL
            + "			return newValue;"
            + NL
            + "		}"
            + NL
            + NL
            + "		public Object getOldValue() {"
            + NL
            + "			return oldValue;"
            + NL
            + "		}"
            + NL
            + "	}"
            + NL
            + NL
            + "	/**"
            + NL
            + "	 * Interface used to register for filter change notification."
            + NL
            + "	 */"
            + NL
            + "	public interface FilterChangeListener extends java.util.EventListener {"
            + NL
            + NL
            + "		/**"
            + NL
            + "		 * filterChange is called when the value of the filter is changed."
            + NL
            + "		 * The registered listener should most likely reevaluate its filtered"
            + NL
            + "		 * values based on the new filter."
            + NL
            + "		 * "
            + NL
            + "		 * @param evt the FilterChangeEvent"
            + NL
            + "		 */"
            + NL
            + "		void filterChange(FilterChangeEvent evt);"
            + NL
            + "	}"
            + NL
            + NL
            + "	/**"
            + NL
            + "	 * Add a new filter change listener to the listener list."
            + NL
            + "	 * @param l the new listener."
            + NL
            + "	 */"
            + NL
            + "	public void addFilterChangeListener(FilterChangeListener l);"
            + NL
            + NL
            + "	/**"
            + NL
            + "	 * Remove an existing filter change listener from the listener list. "
            + NL + "	 * @param l the listener to be removed." + NL + "	 */" + NL
            + "	public void removeFilterChangeListener(FilterChangeListener l);" + NL + "}"; //$NON-NLS-1$

    public String generateClassContent(org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo info) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(TEXT_1);
        if (info.fComments != null) {
            stringBuffer.append(TEXT_2);
            for (int i = 0; i < info.fComments.length; i++) {
                stringBuffer.append(TEXT_3);
                stringBuffer.append(info.fComments[i]);
                stringBuffer.append(TEXT_4);
            }
            stringBuffer.append(TEXT_5);
        }
        // Without a package name the body follows the header directly, still preceded by the two
        // separators at the start of TEXT_8.
        if (info.fPackageName != null) {
            stringBuffer.append(TEXT_6);
            stringBuffer.append(info.fPackageName);
            stringBuffer.append(TEXT_7);
        }

        stringBuffer.append(TEXT_8);
        return stringBuffer.toString();
    }
}
