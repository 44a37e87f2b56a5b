package com.ibm.etools.jsf.internal.support.dialogs;

import com.ibm.etools.jsf.events.api.EventsUtil;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.icu.util.StringTokenizer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IImportDeclaration;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IOpenable;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.layout.LayoutConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A dialog that adds a new method to a Java type
 */
public class AddMethodDialog extends StatusDialog {

	private Text methodName;   //Method name
	private Text contents;     //Method contents to be previewed
	private final IType type;  //Java type to be modified
	private final IFile jspContext;  // Optional jsp context for outcome navigation, null if not available
	private Combo outcomes;    // Method outcomes to be selected from, null if not generating a faces action
	private String methodNameString;   //Method name entered when OK was pressed
	private boolean isFacesAction = true; //Type of method to generate, true = Faces action method
	// else false is another method described by the fields below:
	private String returnType = null; //Return type of the method or null if isFacesAction is true
	private String params = null;     //Params of the method or null if isFacesAction is true
	private String exceptions = null; //Exceptions of the method or null if isFacesAction is true
	private String initialContent = null; //Method body of the method or null if isFacesAction is true

	/**
	 * Constructor to construct either a faces action dialog (isFacesAction is true) or
	 * a dialog to construct a method with the given signature and body
	 * @param parentShell
	 * @param jspContext -    Specify optionally a JSP context, null if no context
	 * @param type - 		  Java type to modify
	 * @param isFacesAction - boolean flag to create a faces action method(true), or another method(false)
	 * @param returnType -   Return type of the method or null if isFacesAction is true
	 * @param params - 	     Params of the method or null if isFacesAction is true
	 * @param exceptions -	 Exceptions of the method or null if isFacesAction is true
	 * @param initialContent Method body of the method or null if isFacesAction is true
	 */
	public AddMethodDialog(Shell parentShell, IFile jspContext, final IType type,
							boolean isFacesAction, String returnType, String params, String exceptions, String initialContent) {
		super(parentShell);
		this.jspContext = jspContext;
		this.type = type;
		this.isFacesAction = isFacesAction;
		this.returnType = returnType;
		this.params = params;
		this.exceptions = exceptions;
		this.initialContent = initialContent;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#configureShell(Shell)
	 */
	protected void configureShell(Shell shell) {
		// The title depends on whether a faces action or a general method is being created.
		if(isFacesAction){
			shell.setText(Messages.AddMethodDialog_Title2);
		}else{
			shell.setText(Messages.AddMethodDialog_Title);
		}
		super.configureShell(shell);
	}

	/** (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayoutFactory.swtDefaults().spacing(LayoutConstants.getSpacing()).margins(LayoutConstants.getMargins()).applyTo(composite);
		// The hint sets the dialog area's starting size to 400 by 300.
		GridDataFactory.fillDefaults().grab(true, true).hint(400, 300).applyTo(composite);
		
		Composite col2 = new Composite(composite, SWT.NONE);
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(col2);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(col2);
		
		//Resource Type to modify
		Label typeName = new Label(col2, SWT.NONE);
		typeName.setText(Messages.AddMethodDialog_Class);
		Text typeValue = new Text(col2, SWT.BORDER);
		typeValue.setText(type.getFullyQualifiedName());
		// This field only shows which class will be modified; it cannot be edited.
		typeValue.setEnabled(false);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(typeValue);
		
		//Method name
		Label text = new Label(col2, SWT.NONE);
		if(isFacesAction){
			text.setText(Messages.AddMethodDialog_MethodName2);
		}else{
			text.setText(Messages.AddMethodDialog_MethodName);
		}
		methodName = new Text(col2, SWT.BORDER);
		methodName.addKeyListener(new KeyAdapter() {
			// Validation runs on every key release so that the status and preview follow the
			// typing.
			public void keyReleased(KeyEvent e) {
				validate();
			}
		});
		GridDataFactory.fillDefaults().grab(true, false).applyTo(methodName);
		
		//Method Outcome, only if generating a faces action
		if (isFacesAction) {
			Label defaultOutcome = new Label(col2, SWT.NONE);
			defaultOutcome.setText(Messages.AddMethodDialog_Outcome);
			outcomes = new Combo(col2, SWT.READ_ONLY);
			// For no outcomes, just use a blank string
			// Users do not need to be forced to link the two together
			outcomes.add(""); //$NON-NLS-1$
			outcomes.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					validate();
				}
				public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);
				}});
			String [] allOutcomes = FindNodeUtil.getOutcomeList(
					type.getResource().getProject(), jspContext);
			String [] globalOutcomes = FindNodeUtil.getGlobalOutcomeList(type.getResource().getProject());
			// The set merges local and global outcomes and drops duplicates. Its order is not
			// fixed, but the blank entry added earlier always stays first.
			Set<String> localOutcomes = new HashSet<String>(Arrays.asList(allOutcomes));
			localOutcomes.addAll(Arrays.asList(globalOutcomes));
			for(String string:localOutcomes){
				outcomes.add(string);
			}
			GridDataFactory.fillDefaults().grab(true, false).applyTo(outcomes);
		}
		
		//Contents
		Label preview = new Label(col2, SWT.NONE);
		preview.setText(Messages.AddMethodDialog_Preview);
		GridDataFactory.fillDefaults().span(2, 1).applyTo(preview);
		contents = new Text(col2, SWT.BORDER | SWT.MULTI);
		contents.setEditable(false);
		GridDataFactory.fillDefaults().span(2, 1).grab(true, true).applyTo(contents);
	
		return composite;
	}

	/**
	 * Format and set the preview text
	 */
	protected void updatePreview(){
		// While the name is invalid the preview stays empty, so no invalid method is generated or
		// formatted.
		if (getStatus().getSeverity() == IStatus.ERROR) {
			contents.setText(""); //$NON-NLS-1$
		}else {
			String preview = null;
			if(isFacesAction){
				preview = generateMethod(type.getFullyQualifiedName(),
						methodName.getText(), "java.lang.String", "", "", type, type.getJavaProject(), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						EventsUtil.getMethodContents(type.getResource().getProject(), 
								jspContext, outcomes != null? '"' + outcomes.getText() + '"' : null));
				preview = JavaCodeUtil.formatString(preview);
				contents.setText(preview);
			}else{
				preview = generateMethod(type.getFullyQualifiedName(),
						methodName.getText(), returnType, params, exceptions, type, type.getJavaProject(), 
						initialContent);
				preview = JavaCodeUtil.formatString(preview);
				contents.setText(preview);
				
			}
		}
	}
	
	/** 
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 * This is where the method is added to the class
	 */
	protected void okPressed() {
		// The name is saved before super.okPressed closes the dialog, so getMethodName still works
		// after the widgets are gone.
		methodNameString = methodName.getText();
		if(isFacesAction){
			// The faces action returns String, takes no parameters and throws nothing, matching
			// the preview.
			addMethod(type.getResource().getProject(),
					type.getFullyQualifiedName(), methodName.getText(), "java.lang.String", "", "", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					EventsUtil.getMethodContents(type.getResource().getProject(), 
							jspContext, outcomes.getText()));
		}else{
			addMethod(type.getResource().getProject(),
					type.getFullyQualifiedName(), methodName.getText(), returnType, params, exceptions, initialContent);
		}
		super.okPressed();
	}

	/**
	 * Returns the method name entered when OK was pressed.
	 * 
	 * @return Name of the method, or null if OK was not pressed.
	 */
	public String getMethodName(){
		return methodNameString;
	}

	private void validate() {
		// The project's source and compliance levels are used so that the name is checked against
		// the keywords of the Java level that project uses.
		String source = type.getJavaProject().getOption(JavaCore.COMPILER_SOURCE,true);
		String compliance = type.getJavaProject().getOption(JavaCore.COMPILER_COMPLIANCE,true);
		IStatus status = JavaConventions.validateMethodName(methodName.getText(), source, compliance);
		//If the name is valid, report an error if it conflicts with an existing method name
		if(status.getSeverity() != IStatus.ERROR){
			try {
				IMethod [] method = type.getMethods();
				for (IMethod iMethod : method) {
					if(methodName.getText().equals(iMethod.getElementName())){
						status = new Status(IStatus.ERROR, "com.ibm.etools.jsf", Messages.AddMethodDialog_Warning); //$NON-NLS-1$
						break;
					}
				}
			} catch (JavaModelException e) {
				//Skip the conflict check if the methods cannot be read
			}
		}
		updateStatus(status);
		// The preview is refreshed after the status is set, because updatePreview clears the
		// preview whenever the status is an error.
		updatePreview();
	}

	private void addMethod(IProject project, String className,
			String actionMethod, String returnType, String params, String exceptions, String methodBody) {
		IJavaProject jp = JavaCore.create(project);
		try {
			IType t = jp.findType(className);
			if (t == null || t.equals("")) //$NON-NLS-1$
				return;
			// If the class already has a no-argument method with this name, the class is left
			// unchanged.
			IMethod method = t.getMethod(actionMethod, new String[] {});			
			if (!method.exists()) {
				IJavaElement e = t;
				t.createMethod(generateMethod(className, actionMethod, returnType, params, exceptions, e, jp, methodBody), null, true, null);
			}
		} catch (JavaModelException e) {
			//DO Nothing
		}
	}

	private String generateMethod(String className, String methodName,
			String returnType, String params, String exceptions, IJavaElement element, IJavaProject jp, String methodBody) {
		String lineDelimiter = "\n"; //$NON-NLS-1$;
		// The prefix is built while lineDelimiter is still "\n". Only the parts added after the
		// lookup use the file's recommended separator.
		String retStr = lineDelimiter + "\t" + "public "; //$NON-NLS-1$ //$NON-NLS-2$
		IOpenable openable = element.getOpenable();
		if (openable != null) {
			try {
				lineDelimiter = openable.findRecommendedLineSeparator();
			} catch (JavaModelException e) {
				//DO nothing as default recommendation set
			}
		}
		// A null return type, like "void", produces a void method.
		if (returnType != null && !returnType.equals("void")){ //$NON-NLS-1$
			retStr += toSimpleType(returnType, className, jp) + " "; //$NON-NLS-1$
		} else
			retStr += "void "; //$NON-NLS-1$
		retStr += methodName + "("; //$NON-NLS-1$
		if (params != null) {
			StringTokenizer t = new StringTokenizer(params, ","); //$NON-NLS-1$
			boolean first = true;
			while (t.hasMoreTokens()) {
				String token = t.nextToken().trim();
				if (!first)
					retStr += ","; //$NON-NLS-1$
				else
					first = false;
				// Each parameter is read as "type name". The part before the first space is
				// simplified and the rest, space included, is kept, so "java.util.List items"
				// becomes "List items" once the import is added.
				retStr += toSimpleType(token.substring(0, token.indexOf(0x20)), className, jp)
						+ token.substring(token.indexOf(0x20));
			}
		}
		retStr += ") "; //$NON-NLS-1$
		if (exceptions != null && !exceptions.equals("")){ //$NON-NLS-1$
			retStr += "throws "; //$NON-NLS-1$
			StringTokenizer t = new StringTokenizer(exceptions, ","); //$NON-NLS-1$
			boolean first = true;
			while (t.hasMoreTokens()) {
				String token = t.nextToken().trim();
				if (!first)
					retStr += ","; //$NON-NLS-1$
				else
					first = false;
				retStr += toSimpleType(token, className, jp);
			}
			retStr += " "; //$NON-NLS-1$
		}
		if (methodBody != null) {
			// The body sits after an empty line and before the closing brace. A null body gives an
			// empty block.
			retStr += "{" + lineDelimiter + lineDelimiter + methodBody + lineDelimiter + '}' + lineDelimiter; //$NON-NLS-1$
		} else
			retStr += "{" + lineDelimiter + lineDelimiter + lineDelimiter + '}' + lineDelimiter; //$NON-NLS-1$
		return retStr;
	}

	//Handles array types as well
	private String toSimpleType(String fullyQualifiedReturnType, String typeName, IJavaProject jp) {
		boolean isArray = false;
		// A name with no dot, such as "int" or "String", is returned as is, with no import and no
		// array handling.
		if (fullyQualifiedReturnType.indexOf('.') == -1){
			return fullyQualifiedReturnType;
		}else{
			if (fullyQualifiedReturnType.endsWith("[]")){ //$NON-NLS-1$
				isArray = true;
				// The array suffix is removed before the lookup and added back afterwards, so
				// "java.util.Date[]" becomes "Date[]".
				fullyQualifiedReturnType = fullyQualifiedReturnType.substring(0, (fullyQualifiedReturnType.length() - ("[]").length()));		 //$NON-NLS-1$
			}
			String retType = fullyQualifiedReturnType;
			if(!JavaCodeUtil.isPrimitive(fullyQualifiedReturnType)){
				try {
					// The type being edited is looked up by name. If it is not found or the Java
					// model fails, the fully qualified name is written unchanged.
					IType itype = jp.findType(typeName);
					if (itype != null) {
						IImportDeclaration importDeclaration = itype.getCompilationUnit().getImport(fullyQualifiedReturnType);
						// An import is added only when the class has none for this name and the
						// name does not start with "java.lang". The simple name is then used in
						// the signature.
						if ((!importDeclaration.exists() && !fullyQualifiedReturnType.startsWith("java.lang"))) //$NON-NLS-1$
							itype.getCompilationUnit().createImport(fullyQualifiedReturnType, null, null);
						retType = Signature.getSimpleName(fullyQualifiedReturnType);
					}
				} catch (JavaModelException e1) {
					//just return fully qualified class names, no problem
				}
			}
			if (isArray){
				retType+="[]"; //$NON-NLS-1$
			}
			return retType;
		}
	}

	

}
