/*
 * Builds the Java source text of a filter class that acts as a Swing PlainDocument and tests
 * objects against the text typed into it. The static factory places a line separator in the shared
 * nl slot, constructs an instance whose field initializers copy it into NL, then clears the slot.
 * Every TEXT_ block is built from NL when the instance is constructed, so all emitted text from
 * one instance uses the same line ending. generateClassContent joins an optional header comment,
 * an optional package statement and the fixed class body into one string.
 */
package com.ibm.etools.jve.internal.codegen.jjet.util;

import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo;
import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate;

/**
 * Template that generates the source of a SwingPropertyFilter class.
 */
public class SwingPropertyFilterTemplate implements IClassTemplate {

	/**
	 * Shared handoff slot that only NL's initializer reads; it is null outside create, so a plain
	 * constructor call falls back to the system line separator.
	 */
	protected static String nl;
	/**
	 * The lock matters because nl is static: without it, two threads could overwrite each other's
	 * separator between the assignment and the constructor call. Clearing nl afterwards stops
	 * later direct constructions from picking up a stale separator.
	 */
	public static synchronized SwingPropertyFilterTemplate create(String lineSeparator)
	{
		nl = lineSeparator;
		SwingPropertyFilterTemplate result = new SwingPropertyFilterTemplate();
		nl = null;
		return result;
	}
	/**
	 * Fields are initialized in the order they are declared, so NL is set before the TEXT_
	 * initializers below concatenate it. For example, create("\n") gives NL "\n", while new
	 * SwingPropertyFilterTemplate() uses the line.separator system property.
	 */
	protected final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; //$NON-NLS-1$
	protected final String TEXT_1 = " ";
	protected final String TEXT_2 = NL + "/**";
	protected final String TEXT_3 = NL + " * ";
	protected final String TEXT_4 = "\t";
	protected final String TEXT_5 = NL + " *" + NL + " */    " + NL;
	/**
	 * Starts the package statement on a new line, so it follows the header or the leading space.
	 */
	protected final String TEXT_6 = NL + "package ";
	protected final String TEXT_7 = ";";
	/**
	 * First half of the emitted class: imports, fields, a document listener that routes every edit
	 * to contentChanged, the constructor, accept, listener registration and the filteredProperty
	 * getter. IFilterBinder, PropertyHelper, FilterChangeListener and FilterChangeEvent get no
	 * import, so they must resolve without one in the target package. In accept, a missing value
	 * or property rejects the object, an unreadable property accepts it, and otherwise a substring
	 * test runs on lowercased text unless caseSensitive is set. For example, value "kim" and
	 * property value "Ray Kimball" give "ray kimball".indexOf("kim") >= 0, which is true.
	 */
	protected final String TEXT_8 = NL + NL + "import java.util.ArrayList;" + NL + "import java.util.List;" + NL + NL + "import javax.swing.event.DocumentEvent;" + NL + "import javax.swing.event.DocumentListener;" + NL + "import javax.swing.text.BadLocationException;" + NL + "import javax.swing.text.JTextComponent;" + NL + "import javax.swing.text.PlainDocument;" + NL + NL + NL + "/**" + NL + " * This filter acts as a Document for a JTextComponent.  The value of the text field will be" + NL + " * used to filter an object based on a given property.  The filter is a simple string contains" + NL + " * test.<p>" + NL + " * For example entering \"Kim\" would accept both \"Kimberly Stone\" and \"Ray Kimball.\"<p>" + NL + " * " + NL + " * Override the accept() method to change the filtering behavior.  The case sensitivity of the" + NL + " * filter can be changed via the caseSensitive property.  The default behavior ignores case.<p>" + NL + " * " + NL + " * To setup this filter, set the input text field as the filter's visualTextComponent, set the" + NL + " * filter as the document of the text field, and set the filteredProperty that will be filtered." + NL + " */" + NL + "public class SwingPropertyFilter extends PlainDocument implements IFilterBinder {" + NL + NL + "    protected String filteredProperty;" + NL + NL + "    protected JTextComponent visualTextComponent;" + NL + NL + "    protected String value = null;" + NL + NL + "    protected String lcValue = null;" + NL + NL + "    protected boolean caseSensitive = false;" + NL + NL + "    protected List filterListeners = new ArrayList();" + NL + NL + "    DocumentListener documentListener = new DocumentListener() {" + NL + "        public void changedUpdate(DocumentEvent e) {" + NL + "            contentChanged();" + NL + "        }" + NL + NL + "        public void insertUpdate(DocumentEvent e) {" + NL + "            contentChanged();" + NL + "        }" + NL + NL + "        public void removeUpdate(DocumentEvent e) {" + NL + "            contentChanged();" + NL + "        }" + NL + "    };" + NL + NL + "    private String fdebugMsg = null;" + NL + NL + "    /**" + NL + "     * Construct a SwingPropertyFilter.  The filter will reject all canidate objects" + NL + "     * until the filteredProperty is set. " + NL + "     *" + NL + "     */" + NL + "    public SwingPropertyFilter() {" + NL + "        super();" + NL + "        addDocumentListener(documentListener);" + NL + "    }" + NL + NL + "    /**" + NL + "     * This is the default filter that is a simple Object's string contains " + NL + "     * the filtered string." + NL + "     * <p> " + NL + "     * If the filteredProperty does not exist on the given object, the object" + NL + "     * will be accepted by default." + NL + "     * " + NL + "     * @param o The object to filter upon" + NL + "     * @return true if the object is accepted by the filter, false otherwise." + NL + "     */" + NL + "    public boolean accept(Object o) {" + NL + "        if (value == null || filteredProperty == null) {" + NL + "            fdebugMsg = \"No value/property to filter on\";" + NL + "            return false;" + NL + "        }" + NL + "        // Find out the value of this object's \"filteredProperty\"" + NL + "        PropertyHelper h = new PropertyHelper(o, filteredProperty);" + NL + "        if (h.getValue() == null) {" + NL + "            fdebugMsg = \"can not match property\";" + NL + "            // Do not filter" + NL + "            return true;" + NL + "        }" + NL + "        String oProperty = h.getValue().toString();" + NL + "        if (!caseSensitive) {" + NL + "            String p = oProperty.toLowerCase();" + NL + "            return p.indexOf(lcValue) >= 0;" + NL + "        }         " + NL + "        return oProperty.indexOf(value) >= 0;" + NL + "    }" + NL + NL + "    public void addFilterChangeListener(FilterChangeListener l) {" + NL + "        if (!filterListeners.contains(l))" + NL + "            filterListeners.add(l);" + NL + "    }" + NL + NL + "    public void removeFilterChangeListener(FilterChangeListener l) {" + NL + "        filterListeners.remove(l);" + NL + "    }" + NL + NL + "    /**" + NL + "     * Get the property on the canidate objects that will be filtered based on" + NL + "     * the user text input." + NL + "     * @return the filter property" + NL + "     */" + NL + "    public String getFilteredProperty() {" + NL + "        return filteredProperty;" + NL + "    }" + NL;
	/**
	 * Second half of the emitted class, starting with a blank line after the getter.
	 * contentChanged re-reads the whole document into value and lcValue on every edit and fires
	 * one event per edit. For example, typing "Ki" and then "m" leaves value "Kim" after the third
	 * event. The addDocumentListener override refreshes value each time a listener is added,
	 * including the one the constructor adds, so value is never left null once the constructor
	 * finishes. setVisualTextComponent installs the filter as that component's document.
	 */
	protected final String TEXT_9 = NL + "    /**" + NL + "     * Set the property that the canidate objects will be based on.  If the given" + NL + "     * property isn't valid on the canidate object, the object will be accepted by default." + NL + "     *  " + NL + "     * @param filteredProperty the property to set" + NL + "     */" + NL + "    public void setFilteredProperty(String filteredProperty) {" + NL + "        String old = getValue();" + NL + "        this.filteredProperty = filteredProperty;" + NL + "        fireFilterChanged(this, old, getValue());" + NL + "    }" + NL + NL + "    /**" + NL + "     * Get the current text value that will be the used to filter the object." + NL + "     * @return the filter value" + NL + "     */" + NL + "    protected String getValue() {" + NL + "        return value;" + NL + "    }" + NL + NL + "    /**" + NL + "     * Notify all the registered {@link jve.generated.IFilterBinder.FilterChangeListener FilterChangeListeners} " + NL + "     * that the value of the filter has changed. In most cases, the listeners should " + NL + "     * respond by calling accept on their list of objects." + NL + "     * " + NL + "     * @param src the source filter" + NL + "     * @param oldO the old value of the filter" + NL + "     * @param newO the new value of the filter" + NL + "     */" + NL + "    protected void fireFilterChanged(Object src, Object oldO, Object newO) {" + NL + "        FilterChangeEvent evt = new FilterChangeEvent(src, oldO, newO);" + NL + "        for (int i = 0; i < filterListeners.size(); i++) {" + NL + "            ((FilterChangeListener) filterListeners.get(i)).filterChange(evt);" + NL + "        }" + NL + "    }" + NL + NL + "    /**" + NL + "     * Respond to a change of the text field's contents.  This will fire a filter changed event on" + NL + "     * the registered {@link jve.generated.IFilterBinder.FilterChangeListener FilterChangeListeners}." + NL + "     *" + NL + "     */" + NL + "    protected void contentChanged() {" + NL + "        try {" + NL + "            Object old = getValue();" + NL + "            value = getContent().getString(0, getLength());" + NL + "            lcValue = value.toLowerCase();" + NL + "            fireFilterChanged(this, old, getValue());" + NL + "            fdebugMsg = null;" + NL + "        } catch (BadLocationException e) {" + NL + "            fdebugMsg = e.getMessage();" + NL + "        }" + NL + "    }" + NL + NL + "    public String toString() {" + NL + "        StringBuffer sb = new StringBuffer();" + NL + "        if (fdebugMsg != null) {" + NL + "            sb.append(\"***Error**: \");" + NL + "            sb.append(fdebugMsg);" + NL + "            sb.append(\"\\n\");" + NL + "        }" + NL + NL + "        sb.append(\"SwingPropertyFilter\\n\\tValue:\");" + NL + "        sb.append(value);" + NL + "        sb.append(\"\\n\");" + NL + "        return sb.toString();" + NL + "    }" + NL + NL + "    /* (non-Javadoc)" + NL + "     * @see javax.swing.text.Document#addDocumentListener(javax.swing.event.DocumentListener)" + NL + "     */" + NL + "    public void addDocumentListener(DocumentListener listener) {" + NL + "        super.addDocumentListener(listener);" + NL + "        try {" + NL + "            value = getContent().getString(0, getLength());" + NL + "            lcValue = value.toLowerCase();" + NL + "        } catch (BadLocationException e) {" + NL + "            fdebugMsg = e.getMessage();" + NL + "        }" + NL + "    }" + NL + NL + "    /**" + NL + "     * Get whether the filter accept mechanism is sensitive to String case." + NL + "     * @return true if the filter is case sensitive, false otherwise." + NL + "     */" + NL + "    public boolean isCaseSensitive() {" + NL + "        return caseSensitive;" + NL + "    }" + NL + NL + "    /**" + NL + "     * Sets whether the filter should be sensitive to case while filtering." + NL + "     * @param cs true to enable caseSensitivity, false otherwise." + NL + "     */" + NL + "    public void setCaseSensitive(boolean cs) {" + NL + "        this.caseSensitive = cs;" + NL + "    }" + NL + NL + "    /**" + NL + "     * @return Returns the visual text component used by this filter." + NL + "     */" + NL + "    public JTextComponent getVisualTextComponent() {" + NL + "        return visualTextComponent;" + NL + "    }" + NL + NL + "    /**" + NL + "     * Set the visual text component that will be used as input for the filter." + NL + "     * " + NL + "     * @param srcTextComponent The srcTextComponent to set." + NL + "     */" + NL + "    public void setVisualTextComponent(JTextComponent srcTextComponent) {" + NL + "        this.visualTextComponent = srcTextComponent;" + NL + "        if (srcTextComponent != null)" + NL + "            srcTextComponent.setDocument(this);" + NL + "    }" + NL + "}";
	
	/**
	 * Appends the pieces to one buffer in a fixed order: leading space, header, package, body. The
	 * output depends only on info's comments and package name.
	 */
	public String generateClassContent(ClassInfo info)
	{
		StringBuffer stringBuffer = new StringBuffer();
		// The output always starts with a single space, even when there is no header or package.
		stringBuffer.append(TEXT_1);
		
		// The whole header is skipped when fComments is null. An empty array still emits the
		// opening and closing lines with no comment lines between them.
		if (info.fComments != null) {
			
		stringBuffer.append(TEXT_2);
		
	// Each array entry becomes its own header line, kept in array order.
	for (int i = 0; i < info.fComments.length; i++) {
		stringBuffer.append(TEXT_3);
		stringBuffer.append(info.fComments[i]);
		stringBuffer.append(TEXT_4);
	}
		stringBuffer.append(TEXT_5);
		}
		
		// Without a package name, no package statement is emitted and the class text is for the
		// default package.
		if (info.fPackageName != null) {
		stringBuffer.append(TEXT_6);
		stringBuffer.append(info.fPackageName);
		stringBuffer.append(TEXT_7);
		}
		// The two body halves are appended with nothing between them, so the emitted class is
		// complete only when both are present.
		stringBuffer.append(TEXT_8);
		stringBuffer.append(TEXT_9);
		return stringBuffer.toString();
	}


}
