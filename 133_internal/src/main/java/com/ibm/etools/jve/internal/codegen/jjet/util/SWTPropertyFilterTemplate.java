/*
 * Generates Java source text for a fixed class named SWTPropertyFilter, a filter bound to an SWT
 * Text field whose typed text decides which objects pass. The static create factory hands a line
 * separator to the instance field initializers through the shared static nl, so every text
 * fragment uses that separator. generateClassContent then prefixes the fixed class body with an
 * optional Javadoc header and package line taken from the ClassInfo.
 */
package com.ibm.etools.jve.internal.codegen.jjet.util;

import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo;
import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate;

public class SWTPropertyFilterTemplate implements IClassTemplate{

  /**
   * Holds a separator only while create is building an instance, because the field initializers
   * read it during construction.
   */
  protected static String nl;
  /**
   * Synchronized because nl is shared by all callers: without it, two threads could swap
   * separators between setting nl and constructing.
   */
  public static synchronized SWTPropertyFilterTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    SWTPropertyFilterTemplate result = new SWTPropertyFilterTemplate();
    // Clearing nl makes a later direct construction fall back to the system separator instead of
    // reusing the last one passed in.
    nl = null;
    return result;
  }

  /**
   * Fixed per instance at construction, and declared before the TEXT fields because they are
   * initialized in source order and concatenate NL; a null nl, as with a plain new, yields the
   * line.separator system property.
   */
  protected final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = " ";
  protected final String TEXT_2 = NL + "/**";
  protected final String TEXT_3 = NL + " * ";
  protected final String TEXT_4 = "	";
  protected final String TEXT_5 = NL + " *" + NL + " */    " + NL;
  protected final String TEXT_6 = NL + "package ";
  protected final String TEXT_7 = ";";
  /**
   * Fixed body of the generated class. Its accept passes every object while no text or no property
   * is set; otherwise it checks whether the property's string value contains the typed text,
   * lowercasing both unless case sensitivity is on. Its getValue joins property name and text, for
   * example name:abc, so a change to either one fires an event carrying old and new pairs.
   */
  protected final String TEXT_8 = NL + NL + "import java.util.ArrayList;" + NL + "import java.util.List;" + NL + NL + "import org.eclipse.swt.events.ModifyEvent;" + NL + "import org.eclipse.swt.events.ModifyListener;" + NL + "import org.eclipse.swt.widgets.Text;" + NL + NL + "public class SWTPropertyFilter implements IFilterBinder {" + NL + "	" + NL + "	protected Text fvisualTextField = null;" + NL + "	protected String fFilteredProperty = null;" + NL + "	protected String fvalue = null;" + NL + "	protected boolean fcaseSensetive=false;" + NL + "	" + NL + "	protected List fListeners = new ArrayList();" + NL + "	" + NL + "	protected ModifyListener fcontentListener = new ModifyListener() {" + NL + "		public void modifyText(ModifyEvent e) {" + NL + "			contentChanged();" + NL + "		}" + NL + "	};" + NL + "	" + NL + "	protected void contentChanged() {" + NL + "		Object old = getValue();" + NL + "		fvalue = fvisualTextField.getText();" + NL + "		fireFilterChanged(this, old, getValue());" + NL + "	}" + NL + "	" + NL + "	protected void fireFilterChanged (Object src, Object oldO, Object newO) {" + NL + "		FilterChangeEvent evt = new FilterChangeEvent(src, oldO, newO) ;" + NL + "		for (int i = 0; i < fListeners.size(); i++) {" + NL + "			((FilterChangeListener)fListeners.get(i)).filterChange(evt);			" + NL + "		}	" + NL + "	}" + NL + NL + "	public boolean accept(Object o) {" + NL + "		if (fvalue==null || fFilteredProperty==null) {" + NL + "			return true;			" + NL + "		}" + NL + "		// Find out the value of this object's \"fFilteredProperty\"" + NL + "		PropertyHelper h = new PropertyHelper(o, fFilteredProperty);" + NL + "		String oProperty = h.getValue().toString();" + NL + "		if (!fcaseSensetive) {" + NL + "			String val = fvalue.toLowerCase();" + NL + "			String p = oProperty.toLowerCase();" + NL + "			return p.indexOf(val) >=0;" + NL + "		}" + NL + "		else		" + NL + "		   return oProperty.indexOf(fvalue) >= 0;" + NL + "	}" + NL + "	" + NL + "	public void addFilterChangeListener(FilterChangeListener l) {" + NL + "		if (!fListeners.contains(l))" + NL + "			fListeners.add(l);" + NL + "	}" + NL + "	public void removeFilterChangeListener(FilterChangeListener l) {" + NL + "		fListeners.remove(l);" + NL + "	}" + NL + "	/**" + NL + "	 * @return Returns the fcaseSensetive." + NL + "	 */" + NL + "	public boolean isCaseSensetive() {" + NL + "		return fcaseSensetive;" + NL + "	}" + NL + "	/**" + NL + "	 * @param caseSensetive The caseSensetive to set." + NL + "	 */" + NL + "	public void setCaseSensetive(boolean caseSensetive) {" + NL + "		fcaseSensetive = caseSensetive;" + NL + "	}" + NL + "	/**" + NL + "	 * @return Returns the filteredProperty." + NL + "	 */" + NL + "	public String getFilteredProperty() {" + NL + "		return fFilteredProperty;" + NL + "	}" + NL + "	/**" + NL + "	 * @param filteredProperty The filteredProperty to set." + NL + "	 */" + NL + "	public void setFilteredProperty(String filteredProperty) {" + NL + "		String old = getValue();" + NL + "		fFilteredProperty = filteredProperty;" + NL + "		fireFilterChanged(this, old, getValue());" + NL + "	}" + NL + "	/**" + NL + "	 * @return Returns the value." + NL + "	 */" + NL + "	protected String getValue() {" + NL + "		return fFilteredProperty+\":\"+fvalue;" + NL + "	}" + NL + "	/**" + NL + "	 * @return Returns the visual." + NL + "	 */" + NL + "	public Text getVisual() {" + NL + "		return fvisualTextField;" + NL + "	}" + NL + "	/**" + NL + "	 * @param text The text field to set." + NL + "	 */" + NL + "	public void setVisual(Text text) {" + NL + "		if (fvisualTextField != null) {" + NL + "			fvisualTextField.removeModifyListener(fcontentListener);" + NL + "		}" + NL + "		fvisualTextField = (Text)text;" + NL + "		if (fvisualTextField != null) {" + NL + "			fvisualTextField.addModifyListener(fcontentListener);" + NL + "		}" + NL + "	}" + NL + "}";

  public String generateClassContent(ClassInfo info)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
  // A null array skips the header, but an empty array still writes the opening and closing lines
  // of an empty Javadoc block.
  if (info.fComments != null) {
    stringBuffer.append(TEXT_2);
    for(int i=0;i<info.fComments.length;i++) {
    stringBuffer.append(TEXT_3);
    stringBuffer.append(info.fComments[i]);
    stringBuffer.append(TEXT_4);
    }
    stringBuffer.append(TEXT_5);
    }
  // Without a package name the generated class lands in the default package.
  if (info.fPackageName != null) {
    stringBuffer.append(TEXT_6);
    stringBuffer.append(info.fPackageName);
    stringBuffer.append(TEXT_7);
    }
    // Appended in every case, so only the header varies between outputs.
    stringBuffer.append(TEXT_8);
    return stringBuffer.toString();
  }
}
