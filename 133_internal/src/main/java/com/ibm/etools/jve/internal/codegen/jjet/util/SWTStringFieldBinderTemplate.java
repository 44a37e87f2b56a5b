/*
 * Generates Java source text for a fixed class named SWTStringFieldBinder, which keeps an SWT Text
 * field and one named property of an IDataObject in step in both directions. The static create
 * factory passes a line separator to the field initializers through the shared static nl, and
 * generateClassContent prefixes the fixed body with an optional Javadoc header and package line
 * from the ClassInfo. Each instance keeps the separator it was built with.
 */
package com.ibm.etools.jve.internal.codegen.jjet.util;

import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo;
import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate;

public class SWTStringFieldBinderTemplate implements IClassTemplate{

  /**
   * Set only for the duration of create; the NL initializer reads it while the constructor runs.
   */
  protected static String nl;
  /**
   * Synchronized so that concurrent calls cannot overwrite nl before their own instance has
   * captured it.
   */
  public static synchronized SWTStringFieldBinderTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    SWTStringFieldBinderTemplate result = new SWTStringFieldBinderTemplate();
    // Reset so that an instance made with a plain new uses the system separator rather than a
    // leftover value.
    nl = null;
    return result;
  }

  /**
   * Must precede the TEXT fields, which are initialized in source order and embed NL; null nl
   * selects the line.separator system property.
   */
  protected final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = " ";
  protected final String TEXT_2 = NL + "/**";
  protected final String TEXT_3 = NL + " * ";
  /**
   * Tab placed after each comment line within the generated Javadoc.
   */
  protected final String TEXT_4 = "	";
  protected final String TEXT_5 = NL + " *" + NL + " */    " + NL;
  protected final String TEXT_6 = NL + "package ";
  protected final String TEXT_7 = ";";
  /**
   * Fixed body of the generated class. Typing calls contentChanged, which converts the text and
   * writes it to the data object while this binder is detached as a listener, so the write does
   * not echo back into the field; in reverse, updateContent sets the text while the modify
   * listener is detached. A null property value shows as empty text and makes the field read-only.
   * propertyChange reloads on ALL_PROPERTIES but uses the event's new value directly when only the
   * bound property changed.
   */
  protected final String TEXT_8 = NL + NL + NL + "import java.beans.PropertyChangeEvent;" + NL + "import java.beans.PropertyChangeListener;" + NL + NL + "import org.eclipse.swt.events.ModifyEvent;" + NL + "import org.eclipse.swt.events.ModifyListener;" + NL + "import org.eclipse.swt.widgets.Text;" + NL + NL + "public class SWTStringFieldBinder implements IFieldBinder, PropertyChangeListener {" + NL + "	" + NL + "	protected Text fvisualTextField = null;" + NL + "	protected IDataObject fobjectBinder = null;" + NL + "	protected String fproperty = null;" + NL + "	" + NL + "	protected ModifyListener fcontentListener = new ModifyListener() {" + NL + "		public void modifyText(ModifyEvent e) {" + NL + "			contentChanged();" + NL + "		}" + NL + "	};" + NL + "	" + NL + "	/**" + NL + "	 * Drive the text field change back into the Object we are " + NL + "	 * bounded to." + NL + "	 */" + NL + "	protected void contentChanged() {" + NL + "		try {" + NL + "			if (fproperty != null && fobjectBinder != null) {" + NL + "				Object o = textToObject(fvisualTextField.getText());" + NL + "				// Eliminate feedback" + NL + "				fobjectBinder.removePropertyChangeListener(this);" + NL + "				fobjectBinder.setValue(fproperty, o);" + NL + "				fobjectBinder.addPropertyChangeListener(this);" + NL + "			}" + NL + "		} catch (Exception e) {" + NL + "			e.printStackTrace();" + NL + "		}" + NL + "	}" + NL + "	" + NL + "	protected void updateContent(Object o) {" + NL + "		String val;" + NL + "		if (o == null) {" + NL + "			val = \"\";" + NL + "			if (fvisualTextField != null)" + NL + "				fvisualTextField.setEditable(false);" + NL + "		} else {" + NL + "			val = objectToText(o);" + NL + "			if (fvisualTextField != null)" + NL + "				fvisualTextField.setEditable(true);" + NL + "		}" + NL + "		// Eliminate Feedback" + NL + "		if (fvisualTextField != null) {" + NL + "			fvisualTextField.removeModifyListener(fcontentListener);" + NL + "			fvisualTextField.setText(val);" + NL + "			fvisualTextField.addModifyListener(fcontentListener);" + NL + "		}" + NL + "	}" + NL + "	protected void updateContent() {" + NL + "		if (fproperty != null && fobjectBinder != null) {" + NL + "			Object o = fobjectBinder.getValue(fproperty);" + NL + "			updateContent(o);" + NL + "		}" + NL + "	}" + NL + "	" + NL + "	/* (non-Javadoc)" + NL + "	 * @see jve.generated.IFieldBinder#setObjectBinder(jve.generated.IDataObject)" + NL + "	 */" + NL + "	public void setObjectBinder(IDataObject binder) {" + NL + "		if (fobjectBinder != null)" + NL + "			fobjectBinder.removePropertyChangeListener(this);" + NL + "		fobjectBinder = binder;" + NL + "		if (fobjectBinder != null)" + NL + "			fobjectBinder.addPropertyChangeListener(this);" + NL + "		updateContent();" + NL + "	}" + NL + "	/* (non-Javadoc)" + NL + "	 * @see jve.generated.IFieldBinder#getObjectBinder()" + NL + "	 */" + NL + "	public IDataObject getObjectBinder() {" + NL + "		return fobjectBinder;" + NL + "	}" + NL + "	/* (non-Javadoc)" + NL + "	 * @see jve.generated.IFieldBinder#setProperty(java.lang.String)" + NL + "	 */" + NL + "	public void setProperty(String string) {" + NL + "		fproperty = string;" + NL + "		updateContent();" + NL + "	}" + NL + "	/* (non-Javadoc)" + NL + "	 * @see jve.generated.IFieldBinder#getProperty()" + NL + "	 */" + NL + "	public String getProperty() {" + NL + "		return fproperty;" + NL + "	}" + NL + "	/** " + NL + "	 * Default conversion ... no validation" + NL + "	 * Overide for special semantics " + NL + "	 */" + NL + "	public String objectToText(Object o) {" + NL + "		return o.toString();" + NL + "	}" + NL + "	/**" + NL + "	 * Default conversion ... no validation" + NL + "	 * Overide for special semantics" + NL + "	 */" + NL + "	public Object textToObject(String txt) {" + NL + "		//TODO: can be smarter here and try to convert" + NL + "		//      into known types (Integer, Float, etc.)" + NL + "		return txt;" + NL + "	}" + NL + "	/* (non-Javadoc)" + NL + "	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)" + NL + "	 */" + NL + "	public void propertyChange(PropertyChangeEvent evt) {" + NL + "		String p = evt.getPropertyName();" + NL + "		if (p.equals(IDataObject.ALL_PROPERTIES)) {" + NL + "			// Object had changed" + NL + "			updateContent();" + NL + "		} else if (p.equals(fproperty)) {" + NL + "			// Skip the reflection, and use the value" + NL + "			updateContent(evt.getNewValue());" + NL + "		}" + NL + "	}" + NL + "	/**" + NL + "	 * @return Returns the visual TextField." + NL + "	 */" + NL + "	public Text getVisual() {" + NL + "		return fvisualTextField;" + NL + "	}" + NL + "	/**" + NL + "	 * @param visualTextField The visualTextField to set." + NL + "	 */" + NL + "	public void setVisual(Text text) {" + NL + "		if (fvisualTextField != null) {" + NL + "			fvisualTextField.removeModifyListener(fcontentListener);" + NL + "		}" + NL + "		fvisualTextField = text;" + NL + "		if (fvisualTextField != null) {" + NL + "			fvisualTextField.addModifyListener(fcontentListener);" + NL + "		}" + NL + "	}" + NL + "	" + NL + "}";

  public String generateClassContent(ClassInfo info)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
  // Null comments skip the header; an empty array still produces an empty Javadoc block with only
  // its opening and closing lines.
  if (info.fComments != null) {
    stringBuffer.append(TEXT_2);
    for(int i=0;i<info.fComments.length;i++) {
    stringBuffer.append(TEXT_3);
    stringBuffer.append(info.fComments[i]);
    stringBuffer.append(TEXT_4);
    }
    stringBuffer.append(TEXT_5);
    }
  // A null package name leaves the generated class in the default package.
  if (info.fPackageName != null) {
    stringBuffer.append(TEXT_6);
    stringBuffer.append(info.fPackageName);
    stringBuffer.append(TEXT_7);
    }
    // Appended unconditionally, so the class body is identical across calls and only the header
    // changes.
    stringBuffer.append(TEXT_8);
    return stringBuffer.toString();
  }
}
