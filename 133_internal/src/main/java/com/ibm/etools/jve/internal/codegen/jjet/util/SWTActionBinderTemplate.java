/*
 * Builds the Java source text of an SWTActionBinder class as one string, for the class generator's
 * IClassTemplate contract. Each instance fixes its line separator when it is constructed and
 * precomputes every text fragment with that separator. generateClassContent joins the fragments in
 * a fixed order: a leading space, an optional comment header taken from ClassInfo, an optional
 * package statement, then the unchanging imports and class body. The static create method and the
 * NL field work together, so create is the way to pick a separator other than the system one.
 */
package com.ibm.etools.jve.internal.codegen.jjet.util;

import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo;
import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate;

/**
 * Holds no state beyond the final text fragments, so after construction one instance gives the
 * same output for the same ClassInfo each time.
 */
public class SWTActionBinderTemplate implements IClassTemplate{

  
  /**
   * Non-null only while create is running; the NL initializer reads it during construction, and it
   * is cleared again before create returns.
   */
  protected static String nl;
  /**
   * Synchronized because the separator is passed through the shared static field; without the
   * lock, two concurrent calls could build instances with each other's separator.
   */
  public static synchronized SWTActionBinderTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    SWTActionBinderTemplate result = new SWTActionBinderTemplate();
    // Resetting to null makes a later plain constructor call fall back to the system line
    // separator instead of reusing the last one passed here.
    nl = null;
    return result;
  }
  
  /**
   * Instance initializers run in textual order, so NL must stay above every fragment that uses it,
   * or those fragments would hold "null". For example, create("\r\n") gives NL "\r\n", while new
   * SWTActionBinderTemplate() uses the line.separator system property.
   */
  protected final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Emitted first on every call, before any header or package line.
   */
  protected final String TEXT_1 = " ";
  /**
   * The four fragments from here to TEXT_5 frame the comment header: TEXT_2 opens it on a new
   * line, and TEXT_3 and TEXT_4 wrap each comment entry.
   */
  protected final String TEXT_2 = NL + "/**";
  protected final String TEXT_3 = NL + " * ";
  protected final String TEXT_4 = "	";
  /**
   * Closes the header with an empty " *" line, the end marker and a trailing line break.
   */
  protected final String TEXT_5 = NL + " *" + NL + " */    " + NL + "";
  /**
   * Wraps the package name; TEXT_7 supplies the terminating semicolon.
   */
  protected final String TEXT_6 = NL + "package ";
  protected final String TEXT_7 = ";";
  /**
   * Imports plus the emitted class through its run method. The class extends a JFace Action and
   * mirrors its enabled, checked, text, tooltip and image properties onto an SWT Button. When an
   * argument's data object reports ALL_PROPERTIES, apply, revert and add become disabled and
   * delete is enabled only for a non-null new value; any other property change enables the first
   * three and disables delete. run refreshes data-object arguments for a revert. Otherwise it
   * looks up the service method by reflection from the arguments' runtime classes on the first
   * call, so a String argument means getMethod(service, String.class), and then reuses the cached
   * method.
   */
  protected final String TEXT_8 = NL + NL + "import java.beans.PropertyChangeEvent;" + NL + "import java.beans.PropertyChangeListener;" + NL + "import java.lang.reflect.Method;" + NL + "import java.security.InvalidParameterException;" + NL + NL + "import org.eclipse.jface.action.Action;" + NL + "import org.eclipse.jface.resource.ImageDescriptor;" + NL + "import org.eclipse.jface.util.IPropertyChangeListener;" + NL + "import org.eclipse.swt.events.DisposeEvent;" + NL + "import org.eclipse.swt.events.DisposeListener;" + NL + "import org.eclipse.swt.events.SelectionEvent;" + NL + "import org.eclipse.swt.events.SelectionListener;" + NL + "import org.eclipse.swt.graphics.Image;" + NL + "import org.eclipse.swt.widgets.Button;" + NL + "" + NL + "public class SWTActionBinder extends Action implements IActionBinder {" + NL + "	" + NL + "	protected Button fvisualButton = null;" + NL + "	" + NL + "	protected IDataSource fsrvProvider = null;" + NL + "	protected String fService = null;" + NL + "	protected int factionType = -1;" + NL + "	protected ServiceArg[] fsrvArgs = new ServiceArg[0];" + NL + "	protected Method fserviceMethod = null;" + NL + "	PropertyHelper fArgPropHelpers[] = new PropertyHelper[0]; // Arguments property helpers" + NL + "	PropertyChangeListener fPropertyListener = new PropertyChangeListener() {" + NL + "		public void propertyChange(PropertyChangeEvent evt) {" + NL + "			// Arg have changed... remove our cache" + NL + "			//TODO: no point removing all args...." + NL + "			for (int i = 0; i < fsrvArgs.length; i++) {" + NL + "				fArgPropHelpers[i] = new PropertyHelper(fsrvArgs[i]);" + NL + "			}" + NL + "			if (evt.getPropertyName().equals(IDataObject.ALL_PROPERTIES)) {" + NL + "				// Object Changed" + NL + "				switch (getActionType()) {" + NL + "					case APPLY_ACTION :" + NL + "					case REVERT_ACTION :" + NL + "					case ADD_ACTION :" + NL + "						setEnabled(false);" + NL + "						return;" + NL + "					case DELETE_ACTION :" + NL + "						setEnabled(evt.getNewValue() != null);" + NL + "						return;" + NL + "					default :" + NL + "						return;" + NL + "				}" + NL + "			} else {" + NL + "				// Property Changed" + NL + "				switch (getActionType()) {" + NL + "					case APPLY_ACTION :" + NL + "					case REVERT_ACTION :" + NL + "					case ADD_ACTION :" + NL + "						setEnabled(true);" + NL + "						break;" + NL + "					case DELETE_ACTION :" + NL + "						setEnabled(false);" + NL + "						break;" + NL + "					default :" + NL + "						return;" + NL + "				}" + NL + "			}" + NL + "		}" + NL + "	};" + NL + "	" + NL + "	IPropertyChangeListener fButtonPropertyListener = new IPropertyChangeListener() {" + NL + "		public void propertyChange(org.eclipse.jface.util.PropertyChangeEvent event) {" + NL + "			if (fvisualButton != null) {" + NL + "				String property = event.getProperty();" + NL + "				if (property.equals(ENABLED)) {" + NL + "					fvisualButton.setEnabled(((Boolean)event.getNewValue()).booleanValue());" + NL + "				} else if (property.equals(CHECKED)) {" + NL + "					fvisualButton.setSelection(((Boolean)event.getNewValue()).booleanValue());" + NL + "				} else if (property.equals(TEXT)) {" + NL + "					if (event.getNewValue() != null) {" + NL + "						fvisualButton.setText((String)event.getNewValue());" + NL + "					} else {" + NL + "						fvisualButton.setText(\"\");" + NL + "					}" + NL + "				} else if (property.equals(TOOL_TIP_TEXT)) {" + NL + "					if (event.getNewValue() != null) {" + NL + "						fvisualButton.setToolTipText((String)event.getNewValue());" + NL + "					} else {" + NL + "						fvisualButton.setText(\"\");" + NL + "					}" + NL + "				} else if (property.equals(IMAGE)) {" + NL + "					Image img = fvisualButton.getImage();" + NL + "					if (img != null && !img.isDisposed()) {" + NL + "						img.dispose();" + NL + "					}" + NL + "					if (event.getNewValue() != null) {" + NL + "						fvisualButton.setImage(((ImageDescriptor)event.getNewValue()).createImage());" + NL + "						fvisualButton.addDisposeListener(fButtonImageListener);" + NL + "					} else {" + NL + "						fvisualButton.setImage(null);" + NL + "					} " + NL + "				}" + NL + "			}" + NL + "		}" + NL + "	};" + NL + "	" + NL + "	SelectionListener fButtonPushListener = new SelectionListener() {" + NL + "		public void widgetSelected(SelectionEvent e) {" + NL + "			run();" + NL + "		}" + NL + "" + NL + "		public void widgetDefaultSelected(SelectionEvent e) {" + NL + "			run();" + NL + "		}" + NL + "	};" + NL + "	" + NL + "	DisposeListener fButtonImageListener = new DisposeListener() {" + NL + "		public void widgetDisposed(DisposeEvent e) {" + NL + "			Image img = ((Button)e.widget).getImage();" + NL + "			if (img != null && !img.isDisposed()) {" + NL + "				img.dispose();" + NL + "			}" + NL + "		}" + NL + "	};" + NL + "	" + NL + "	/**" + NL + "	 * If the argument points to a binder, it will have to use the binder's" + NL + "	 * object, and potentiall a property from it" + NL + "	 * @param index" + NL + "	 * @return" + NL + "	 */" + NL + "	protected Object getArg(int index) {" + NL + "		if (index >= fsrvArgs.length)" + NL + "			return null;" + NL + "		return fArgPropHelpers[index].getValue();" + NL + "	}" + NL + "	" + NL + "	public void run() {" + NL + "		if (getActionType() == REVERT_ACTION) {" + NL + "			for (int i = 0; i < fsrvArgs.length; i++) {" + NL + "				if (fsrvArgs[i].getRefObject() instanceof IDataObject) {" + NL + "					((IDataObject) fsrvArgs[i].getRefObject()).refresh();" + NL + "				}" + NL + "			}" + NL + "		} else {" + NL + "			if (fsrvProvider == null || fService == null)" + NL + "				return;" + NL + "			Object[] args = new Object[fsrvArgs.length];" + NL + "			if (fserviceMethod == null) {" + NL + "				Class[] argClazzs = new Class[fsrvArgs.length];" + NL + "				// resolve actual arguments" + NL + "				for (int i = 0; i < argClazzs.length; i++) {" + NL + "					args[i] = getArg(i);" + NL + "					if (args[i] == null)" + NL + "						return;" + NL + "					argClazzs[i] = args[i].getClass();" + NL + "				}" + NL + "				try {" + NL + "					fserviceMethod = fsrvProvider.getDataSource().getClass()" + NL + "							.getMethod(fService, argClazzs);" + NL + "				} catch (Exception e1) {" + NL + "					e1.printStackTrace();" + NL + "				}" + NL + "				if (fserviceMethod == null)" + NL + "					throw new InvalidParameterException();" + NL + "			} else {" + NL + "				for (int i = 0; i < args.length; i++) {" + NL + "					args[i] = getArg(i);" + NL + "				}" + NL + "			}" + NL + "			try {" + NL + "				fserviceMethod.invoke(fsrvProvider.getDataSource(), args);" + NL + "				// Let Binder's listeners (like the revert action) refresh" + NL + "				fireActionPerformed();" + NL + "			} catch (Exception e2) {" + NL + "				e2.printStackTrace();" + NL + "			}" + NL + "		}" + NL + "		setEnabled(false);" + NL + "	}";
  /**
   * Remainder of the emitted class, closing it with the final brace. setService keeps the text
   * before the first '(' and trims it, so " save(Order) " becomes "save". setActionType names the
   * action Apply, Delete, Revert or Add, and any other value gives "NotSupported" and disables it.
   * setServiceArg replaces all arguments with the single given one and moves the data-object
   * listeners to it. setVisual detaches the listeners from the previous button, copies the
   * action's state onto the new button and listens for later property changes.
   */
  protected final String TEXT_9 = NL + "	protected void fireActionPerformed() {" + NL + "		for (int i = 0; i < fsrvArgs.length; i++) {" + NL + "			if (fsrvArgs[i].getRefObject() instanceof IDataObject) {" + NL + "				((IDataObject) fsrvArgs[i].getRefObject())" + NL + "						.actionPerformed(getActionType());" + NL + "			}" + NL + "		}" + NL + "	}" + NL + "	/**" + NL + "	 * @return" + NL + "	 */" + NL + "	public String getService() {" + NL + "		return fService;" + NL + "	}" + NL + "	/**" + NL + "	 * @param string" + NL + "	 */" + NL + "	public void setService(String string) {" + NL + "		//TODO: foo foo from the PropertySheet needs to be cleaned up" + NL + "		int idx = string.indexOf('(');" + NL + "		if (idx >= 0)" + NL + "			fService = string.substring(0, idx).trim();" + NL + "		else" + NL + "			fService = string.trim();" + NL + "	}" + NL + "	/**" + NL + "	 * @return" + NL + "	 */" + NL + "	public IDataSource getDataSource() {" + NL + "		return fsrvProvider;" + NL + "	}" + NL + "	/**" + NL + "	 * @param provider" + NL + "	 */" + NL + "	public void setDataSource(IDataSource provider) {" + NL + "		fsrvProvider = provider;" + NL + "	}" + NL + "	/**" + NL + "	 * @return" + NL + "	 */" + NL + "	public String getName() {" + NL + "		return getText();" + NL + "	}" + NL + "	/**" + NL + "	 * @param string" + NL + "	 */" + NL + "	public void setName(String string) {" + NL + "		setText(string);" + NL + "	}" + NL + "	/**" + NL + "	 * @return" + NL + "	 */" + NL + "	public int getActionType() {" + NL + "		return factionType;" + NL + "	}" + NL + "	/**" + NL + "	 * @param i" + NL + "	 */" + NL + "	public void setActionType(int i) {" + NL + "		switch (i) {" + NL + "			case APPLY_ACTION :" + NL + "				setName(\"Apply\");" + NL + "				break;" + NL + "			case DELETE_ACTION :" + NL + "				setName(\"Delete\");" + NL + "				break;" + NL + "			case REVERT_ACTION :" + NL + "				setName(\"Revert\");" + NL + "				break;" + NL + "			case ADD_ACTION :" + NL + "				setName(\"Add\");" + NL + "				break;" + NL + "			default :" + NL + "				setName(\"NotSupported\");" + NL + "				setEnabled(false);" + NL + "				break;" + NL + "		}" + NL + "		factionType = i;" + NL + "	}" + NL + "	" + NL + "	protected void clearArgListeners() {" + NL + "		for (int i = 0; i < fsrvArgs.length; i++) {" + NL + "			if (fsrvArgs[i].getRefObject() instanceof IDataObject) {" + NL + "				((IDataObject) fsrvArgs[i].getRefObject())" + NL + "						.removePropertyChangeListener(fPropertyListener);" + NL + "			}" + NL + "		}		" + NL + "	}" + NL + "	protected void setArgListeners () {" + NL + "		for (int i = 0; i < fsrvArgs.length; i++) {" + NL + "			if (fsrvArgs[i].getRefObject() instanceof IDataObject) {" + NL + "				((IDataObject) fsrvArgs[i].getRefObject())" + NL + "						.addPropertyChangeListener(fPropertyListener);" + NL + "			}" + NL + "		}		" + NL + "	}	" + NL + "	/* (non-Javadoc)" + NL + "	 * @see ve.generated.IActionBinder#setSrvArg(java.lang.Object)" + NL + "	 */" + NL + "	public void setServiceArg(ServiceArg arg) {" + NL + "		clearArgListeners();" + NL + "		// temporary until we provide index property" + NL + "		fsrvArgs = new ServiceArg[]{arg};" + NL + "		//	need to know if argument setting has changed" + NL + "		arg.addPropertyChangeListener(new PropertyChangeListener() {" + NL + "			public void propertyChange(PropertyChangeEvent evt) {" + NL + "				//TODO: may only do this on refObject property" + NL + "				clearArgListeners();  // with new RefObject ... need to reRegister" + NL + "				setArgListeners();			" + NL + "			}" + NL + "		}); " + NL + "		fArgPropHelpers = new PropertyHelper[]{new PropertyHelper(arg)};" + NL + "		setArgListeners();" + NL + "	}" + NL + "	public ServiceArg getServiceArg() {" + NL + "		if (fsrvArgs.length == 0)" + NL + "			return new ServiceArg();" + NL + "		else" + NL + "			return fsrvArgs[0];" + NL + "	}" + NL + "	public String toString() {" + NL + "		return \"Action[\" + getName() + \"]\";" + NL + "	}" + NL + "	" + NL + "	/**" + NL + "	 * @return Returns the visual." + NL + "	 */" + NL + "	public Button getVisual() {" + NL + "		return fvisualButton;" + NL + "	}" + NL + "	/**" + NL + "	 * @param visual The visual to set." + NL + "	 */" + NL + "	public void setVisual(Button button) {" + NL + "		if (fvisualButton != null) {" + NL + "			fvisualButton.removeSelectionListener(fButtonPushListener);" + NL + "			fvisualButton.removeDisposeListener(fButtonImageListener);" + NL + "			Image img = fvisualButton.getImage();" + NL + "			if (img != null && !img.isDisposed() && getImageDescriptor() != null) {" + NL + "				img.dispose();" + NL + "			}" + NL + "		}" + NL + "		" + NL + "		fvisualButton = button;" + NL + "		if (fvisualButton != null) {" + NL + "			fvisualButton.addSelectionListener(fButtonPushListener);" + NL + "			fvisualButton.setEnabled(isEnabled());" + NL + "			if (getText() != null) {" + NL + "				fvisualButton.setText(getText());" + NL + "			}" + NL + "			if (getToolTipText() != null) {" + NL + "				fvisualButton.setToolTipText(getToolTipText());" + NL + "			}" + NL + "			fvisualButton.setSelection(isChecked());" + NL + "			if (getImageDescriptor() != null) {" + NL + "				fvisualButton.setImage(getImageDescriptor().createImage());" + NL + "				fvisualButton.addDisposeListener(fButtonImageListener);" + NL + "			}" + NL + "			this.addPropertyChangeListener(fButtonPropertyListener);" + NL + "		}" + NL + "		" + NL + "	}" + NL + "}";
  
  /**
   * Reads only fComments and fPackageName from the ClassInfo. A null value for either skips that
   * section, while both fixed body fragments are always appended. With both values null, the
   * result is one space followed by the imports and the class.
   */
  public String generateClassContent(ClassInfo info)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    
	if (info.fComments != null)
	{
		stringBuffer.append(TEXT_2);
		for (int i = 0; i < info.fComments.length; i++)
		{
			stringBuffer.append(TEXT_3);
			stringBuffer.append(info.fComments[i]);
			stringBuffer.append(TEXT_4);
		}
		stringBuffer.append(TEXT_5);
	}
	// Without a package name the emitted class declares none, so its text begins with the imports.
	if (info.fPackageName != null)
	{
		stringBuffer.append(TEXT_6);
		stringBuffer.append(info.fPackageName);
		stringBuffer.append(TEXT_7);
	}
    // TEXT_8 stops at the closing brace of run, and TEXT_9 starts with a line break, so the two
    // must be appended together and in this order to form a complete class.
    stringBuffer.append(TEXT_8);
    stringBuffer.append(TEXT_9);
	
    return stringBuffer.toString();
  }
}
