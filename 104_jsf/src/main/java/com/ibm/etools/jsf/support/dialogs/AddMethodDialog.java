/*
 * Shows a dialog that adds a public no-argument action method to a Java type and returns an
 * outcome. As the user edits the name or picks an outcome, the method name is validated against
 * the project's compiler settings and the type's existing method names, and a formatted preview is
 * rebuilt. On OK, the same generateMethod text is written into the type. toSimpleType imports
 * referenced qualified types into the target compilation unit so the generated signature can use
 * simple names.
 */
package com.ibm.etools.jsf.support.dialogs;

import com.ibm.etools.jsf.events.api.EventsUtil;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.icu.util.StringTokenizer;

import java.util.Arrays;
import java.util.HashSet;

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
 * A dialog for adding an action method to a Java type
 */
public class AddMethodDialog extends StatusDialog
{
	private Text methodName;

	private Text contents;

	private final IType type;

	/**
	 * JSP file whose navigation outcomes fill the outcome combo and feed the generated method
	 * body.
	 */
	private final IFile jspContext;

	private Combo outcomes;

	/**
	 * Captured in okPressed before the dialog closes; stays null if the dialog was cancelled.
	 */
	private String methodNameString;


	/**
	 * @param parentShell
	 * @param jspContext
	 * @param type
	 */
	public AddMethodDialog(Shell parentShell,  IFile jspContext, IType type)
	{
		super(parentShell);
		this.jspContext = jspContext;
		this.type = type;
	}

	protected void configureShell(Shell shell)
	{
		shell.setText("Add Action Method");
		super.configureShell(shell);
	}

	protected Control createDialogArea(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayoutFactory.swtDefaults().spacing(LayoutConstants.getSpacing()).margins(LayoutConstants.getMargins()).applyTo(composite);
		GridDataFactory.fillDefaults().grab(true, true).hint(400, 300).applyTo(composite);

		
		Composite col2 = new Composite(composite, SWT.NONE);
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(col2);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(col2);

		Label typeName = new Label(col2, SWT.NONE);
		typeName.setText("Class: ");
		
		Text typeValue = new Text(col2, SWT.BORDER);
		typeValue.setText(type.getFullyQualifiedName());
		typeValue.setEnabled(false);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(typeValue);
		
		Label methodNameLabel = new Label(col2, SWT.NONE);
		methodNameLabel.setText("Action method name:");
		methodName = new Text(col2, SWT.BORDER);
		methodName.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent e)
			{
				validate();
			}
		});
		GridDataFactory.fillDefaults().grab(true, false).applyTo(methodName);

		Label defaultOutcome = new Label(col2, SWT.NONE);
		defaultOutcome.setText("Outcome: (optional)");
		// The first entry is empty, so by default the generated method has no chosen outcome.
		outcomes = new Combo(col2, SWT.READ_ONLY);
		outcomes.add("");
		outcomes.addSelectionListener(new SelectionListener()
		{

			public void widgetSelected(SelectionEvent e)
			{
				validate();
			}

			public void widgetDefaultSelected(SelectionEvent e)
			{
				widgetSelected(e);				
			}			
		});
		String[] allOutcomes = FindNodeUtil.getOutcomeList(type.getResource().getProject(), jspContext);
		String[] globalOutcomes = FindNodeUtil.getGlobalOutcomeList(type.getResource().getProject());
		// Outcomes for the JSP and global outcomes are merged through a set, so each name appears
		// once; HashSet gives no particular order in the combo.
		HashSet<String> localOutcomes = new HashSet<String>(Arrays.asList(allOutcomes));

		localOutcomes.addAll(Arrays.asList(globalOutcomes));

		for (String outcome : localOutcomes)
		{
			outcomes.add(outcome);
		}
		GridDataFactory.fillDefaults().grab(true, false).applyTo(outcomes);
		Label preview = new Label(col2, SWT.NONE);
		preview.setText("Preview contents:");
		GridDataFactory.fillDefaults().span(2, 1).applyTo(preview);
		contents = new Text(col2, SWT.MULTI | SWT.BORDER);
		contents.setEditable(false);
		GridDataFactory.fillDefaults().span(2, 1).grab(true, true).applyTo(contents);
		return composite;
	}
	

	protected void updatePreview()
	{
		// Status is updated by validate before this runs, so an invalid name clears the preview
		// instead of generating code for it.
		if(getStatus().getSeverity() == IStatus.ERROR)
		{
			contents.setText("");
		}
		else
		{
			// Uses the same return type and empty parameter and exception lists as okPressed, so
			// the preview matches what is written.
			String preview = generateMethod(type.getFullyQualifiedName(), methodName.getText(), "java.lang.String","", "", type, type.getJavaProject(), 
					EventsUtil.getMethodContents(type.getResource().getProject(), jspContext, outcomes.getText()));
			preview = JavaCodeUtil.formatString(preview);
			contents.setText(preview);
		}
	}

	protected void okPressed()
	{
		// Read before super.okPressed, which closes the dialog and disposes the text widget.
		methodNameString = methodName.getText();
		addMethod(type.getResource().getProject(), type.getFullyQualifiedName(), methodName.getText(), "java.lang.String","", "", 
				EventsUtil.getMethodContents(type.getResource().getProject(), jspContext, outcomes.getText()));
		super.okPressed();
	}
	
	public String getMethodName()
	{
		return methodNameString;
	}

	/**
	 * Checks the typed name against the project's source and compliance levels, then rejects any
	 * name already used by a method in the type, whatever that method's parameters.
	 */
	private void validate()
	{
		String source = type.getJavaProject().getOption(JavaCore.COMPILER_SOURCE, true);
		String compliance = type.getJavaProject().getOption(JavaCore.COMPILER_COMPLIANCE, true);
		IStatus status = JavaConventions.validateMethodName(methodName.getText(), source, compliance);
		if(status.getSeverity() != IStatus.ERROR)
		{
			try
			{
				
				for (IMethod iMethod : type.getMethods())
				{
					if(methodName.getText().equals(iMethod.getElementName()))
					{
						status = new Status(IStatus.ERROR, "com.ibm.etools.jsf", "Method already exists");
						break;
					}
				}
			}
			catch (JavaModelException e)
			{
			}
		}
		// Status must be set before updatePreview, which reads it to decide whether to clear the
		// preview.
		updateStatus(status);
		updatePreview();		
	}
	
	private void addMethod(IProject project, String className, String actionMethod, String returnType, String params, String exceptions, String methodBody)
	{
		IJavaProject jp = JavaCore.create(project);
		try
		{
			IType t = jp.findType(className);
			if (t == null || t.equals(""))
				return;
			// Looks only for a no-argument method with this name; if one exists, nothing is
			// created.
			IMethod method = t.getMethod(actionMethod, new String[]{});
			if (!method.exists())
			{

				IJavaElement e = t;
				// A null sibling with force set to true lets JDT place the new method as the
				// type's last member.
				t.createMethod(generateMethod(className, actionMethod, returnType, params, exceptions, e, jp, 
						methodBody), null, true, null);

			}
	
		} 
		catch (JavaModelException e)
		{
		
		}
	}
	
	
	/**
	 * Builds the method source as text; for a method "foo" returning java.lang.String with an
	 * empty body, the result is "\n\tpublic String foo() {" followed by two line separators, the
	 * body, a separator, "}" and a final separator.
	 */
	private String generateMethod(String className, String methodName, String returnType, String params,String exceptions, IJavaElement element, IJavaProject jp, 
			String methodBody)
	{
		String lineDelimiter = "\n";
		String retStr = new StringBuilder(lineDelimiter).append("\t").append("public ").toString();
		IOpenable openable= element.getOpenable();
		if (openable != null)
		{
			try
			{
				// The file's own line separator is used after the opening brace and around the
				// body; the leading newline was already fixed as "\n".
				lineDelimiter= openable.findRecommendedLineSeparator();
			}
			catch(JavaModelException e)
			{
				// use default
			}
		}

		String helperCode = methodBody;
		if (returnType != null &&  !returnType.equals("void"))
			retStr += new StringBuilder(toSimpleType(returnType, className, jp)).append(" ").toString(); 
		else
			retStr += "void ";
		retStr += new StringBuilder(methodName).append("(").toString();  
		// An empty params string yields no tokens, so the parentheses stay empty.
		if (params != null)
		{
			StringTokenizer tokenizer= new StringTokenizer (params, ",");
			boolean first = true;
			while (tokenizer.hasMoreTokens())
			{
				String token = tokenizer.nextToken().trim();
				if (!first)
					retStr += ",";
				else
					first = false;
				// Each parameter token must be "type name" with a space; the text before the first
				// space is the type and the rest is kept as written.
				retStr += new StringBuilder(toSimpleType(className, token.substring(0, token.indexOf(' ')), jp)).append(token.substring(token.indexOf(' '))).toString();
			}
		}
		retStr += ") ";
		// An empty exception list produces no throws clause.
		if (exceptions != null && !exceptions.equals(""))
		{
			retStr += "throws ";
			StringTokenizer tokenizer= new StringTokenizer (exceptions, ",");
			boolean first = true;
			while (tokenizer.hasMoreTokens())
			{
				String token = tokenizer.nextToken().trim();
				if (!first)
					retStr += ",";
				else
					first = false;
				retStr += toSimpleType(className, token, jp);
			}
			retStr += " ";
		}
		retStr += new StringBuilder("{").append(lineDelimiter).append(lineDelimiter).append(helperCode).append(lineDelimiter).append('}').append(lineDelimiter).toString();
		return retStr;
	}
	
	/**
	 * Imports the given type into the compilation unit of typeName when needed
	 * and returns its simple name.
	 */
	private String toSimpleType(String fullyQualifiedReturnType, String typeName, IJavaProject jp)
	{
		// Example: "java.util.List[]" loses its "[]", gets an import for java.util.List if
		// missing, and returns "List[]".
		boolean isArray = false;
		// Names without a dot, such as "int" or "String", are returned unchanged and never
		// imported.
		if (fullyQualifiedReturnType.indexOf('.') == -1)
			return fullyQualifiedReturnType;
		if (fullyQualifiedReturnType.endsWith("[]"))
		{
			isArray = true;
			fullyQualifiedReturnType = fullyQualifiedReturnType.substring(0, fullyQualifiedReturnType.length() - "[]".length());
		}
		String retType = fullyQualifiedReturnType;
		if (!JavaCodeUtil.isPrimitive(fullyQualifiedReturnType))
		{
			try
			{
				IType itype = jp.findType(typeName);
				if (itype != null)
				{
					IImportDeclaration importDeclaration = itype.getCompilationUnit().getImport(fullyQualifiedReturnType);
					// java.lang types need no import, so for "java.lang.String" only the simple
					// name "String" is returned.
					if (!importDeclaration.exists() && !fullyQualifiedReturnType.startsWith("java.lang"))
						itype.getCompilationUnit().createImport(fullyQualifiedReturnType, null, null);
					// If the target type cannot be found, this is skipped and the qualified name
					// is returned as is.
					retType = Signature.getSimpleName(fullyQualifiedReturnType);
				}
			}
			catch (JavaModelException e)
			{
			}
		}
		if (isArray)
			retType += "[]";
		return retType;
	}
	
}
