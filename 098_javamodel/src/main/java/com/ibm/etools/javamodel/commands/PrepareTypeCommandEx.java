/*
 * Generates a brand-new class made of one public field for each configured argument, plus a public
 * getter and setter for it, and adds the configured imports. The caller sets the class name, the
 * argument names and types, the imports and the project before running it. The CU template is
 * built by expanding each argument into a field, a getter whose body creates the value on first
 * use when its type allows it, and a setter. The base class's createType then writes and saves
 * this source.
 */
package com.ibm.etools.javamodel.commands;

import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IImportDeclaration;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jst.j2ee.internal.common.operations.JavaModelUtil;

public class PrepareTypeCommandEx extends PrepareTypeCommand {
	/**
	 * Only the getPackageName() method below reads this field; the package of the created unit
	 * comes from the base class's path-based lookup.
	 */
	protected String packageName = ""; //$NON-NLS-1$

	/**
	 * Used as the new type's name, so it must be set through setTypeName before execute runs.
	 */
	protected String className = ""; //$NON-NLS-1$

	protected String[] argTypes;

	protected String[] argNames;

	/**
	 * Access modifier used for every generated field and method.
	 */
	private final String MODIFIER = "public"; //$NON-NLS-1$

	protected String[] importList;

	protected IProject project;

	public void execute(JavaModel context, IProgressMonitor progressMonitor) throws JavaModelException {
		// Always creates the unit, without first looking for an existing type, and does not store
		// the result on the model.
		type = createType(context, progressMonitor);
	}
	/**
	 * The accessor text is inserted inside the class braces before the base class replaces
	 * ${TypeName}.
	 */
	protected String getCUTemplate(){
		StringBuffer buffer = new StringBuffer();
		String typeTemplate = "public class ${TypeName} {"; //$NON-NLS-1$
		buffer.append(typeTemplate);
		buffer.append("\n "); //$NON-NLS-1$
		buffer.append(addDefaultPropertyAndGetterAndSetters());
		buffer.append("\n "); //$NON-NLS-1$
		buffer.append("}"); //$NON-NLS-1$
		return buffer.toString();
	}	

	protected String getTypeName(JavaModel context) {
		return className;
	}
	public void setTypeName(String typeName) {
		this.className = typeName;
	}
	/**
	 * Primitive names and imports that are already present are skipped; a failure is printed and
	 * the remaining imports are still tried.
	 */
	protected void addImportsToNewType(ICompilationUnit cu, IProgressMonitor progressMonitor){
		String[] iList = getImportList();
		for (int i = 0; i < iList.length; i++) {
			if(!JavaCodeUtil.isPrimitive(iList[i])){
				try{
					IImportDeclaration id = cu.getImport(iList[i]);
					if(!id.exists()){
						cu.createImport(iList[i], null, progressMonitor);
					}
				}
				catch(JavaModelException ex){
					ex.printStackTrace();
				}
			}
		}
	}		
	protected String getPackageName() {
		String rPackageName = packageName;
		if (!packageName.equals("")) { //$NON-NLS-1$
			int dotPos = packageName.lastIndexOf("."); //$NON-NLS-1$
				// Drops the last dot-separated segment, for example "a.b.Proxy" gives "a.b".
				rPackageName = packageName.substring(0, dotPos);
		}
		return rPackageName;
	}

	public void setPackageName(String proxyPackage) {
		this.packageName = proxyPackage;
	}

	public String[] getArgNames() {
		return argNames;
	}
	public String[] getArgTypes() {
		return argTypes;
	}
	
	public void setArgNames(String[] strings) {
		argNames = strings;
	}

	public void setArgTypes(String[] strings) {
		argTypes = strings;
	}

	public String addDefaultPropertyAndGetterAndSetters(){
		StringBuffer sb = new StringBuffer();
		// argNames and argTypes must both be set and of the same length, because they are read at
		// the same index.
		for (int i = 0; i < argNames.length; i++) {
			sb.append(buildField(argNames[i], Signature.getSimpleName(argTypes[i])));
			sb.append("\n"); //$NON-NLS-1$
		}
		StringBuffer gsb = new StringBuffer();
		for (int i = 0; i < argNames.length; i++) {
			String getterName = "get" + getMethodNameSuffix(argNames[i]); //$NON-NLS-1$
			String contents = ""; //$NON-NLS-1$
			StringBuffer buf = new StringBuffer();
			// Primitive fields get a plain return; other types are created when null, but only
			// when their class allows it.
			if(!JavaCodeUtil.isPrimitive(argTypes[i])){
				if (hasValidDefaultConstructor(argTypes[i])){
					String shortName = Signature.getSimpleName(argTypes[i]);
					// For "String[][]", index is 6, className is "String", and the loop below
					// raises dim to 2, which gives "new String[10][10]".
					int index = shortName.indexOf('[');
					int dim = 0;
					String className = shortName;
					if(index != -1) {
						className = shortName.substring(0, index);
						dim = dim+1;
					}
					buf.append("if (");	 //$NON-NLS-1$
					buf.append(argNames[i]);
					buf.append(" == null)"); //$NON-NLS-1$
					buf.append("{\n"); //$NON-NLS-1$
					buf.append(argNames[i]);
					buf.append(" = new "); //$NON-NLS-1$
					buf.append(className);
					if(dim!=0){
						while((index = shortName.indexOf('[',index+1)) != -1) {
							dim = dim+1;
						}
						for (int j = 0; j < dim; j++) {
							buf.append("[10]"); //$NON-NLS-1$
						}
					} else{
						buf.append("()"); //$NON-NLS-1$
					}
					buf.append("; "); //$NON-NLS-1$
					buf.append("}"); //$NON-NLS-1$
				}
				else{
					buf.append("//TODO This variable has no default constructor. Add initialization code here.\n"); //$NON-NLS-1$
				}
			}
			buf.append("return "); //$NON-NLS-1$
			buf.append(argNames[i]);
			buf.append(";\n"); //$NON-NLS-1$
			contents = buf.toString();			
			// Getters take no parameters and return the simple type name.
			gsb.append(buildMethod(Signature.getSimpleName(argTypes[i]), getterName, contents, new String[] {}, new String[] {}));
			String setterName = "set" + getMethodNameSuffix(argNames[i]); //$NON-NLS-1$
			buf = new StringBuffer();
			buf.append("this."); //$NON-NLS-1$
			buf.append(argNames[i]);
			buf.append(" = "); //$NON-NLS-1$
			buf.append(argNames[i]);
			buf.append(";"); //$NON-NLS-1$
			contents = buf.toString();
			// The type is passed as a signature because buildMethod turns parameter signatures
			// back into simple names.
			gsb.append(buildMethod("void", setterName, contents, new String[] {Signature.createTypeSignature(argTypes[i], false)}, new String[] {argNames[i]})); //$NON-NLS-1$
		}
		sb.append(gsb.toString());
		return sb.toString();
	}
	protected String buildField(String identifier, String fullyQualifiedType) {
		StringBuffer rawFieldContents = new StringBuffer();
		rawFieldContents.append(MODIFIER);
		rawFieldContents.append(" "); //$NON-NLS-1$
		rawFieldContents.append(fullyQualifiedType);
		rawFieldContents.append(" "); //$NON-NLS-1$
		rawFieldContents.append(identifier);
		rawFieldContents.append(";"); //$NON-NLS-1$
		return rawFieldContents.toString();
	}
	
	protected String buildMethod(String returnType, String identifier, String contents, String[] parameters, String[] parameterNames) {
		// This local always enables formatting, so every generated method is formatted.
		boolean formatCode = true;
		StringBuffer rawMethodContents = new StringBuffer();
		rawMethodContents.append("\t"); //$NON-NLS-1$
		rawMethodContents.append("\t"); //$NON-NLS-1$
		rawMethodContents.append(MODIFIER);
		rawMethodContents.append(" "); //$NON-NLS-1$
		rawMethodContents.append(returnType);
		rawMethodContents.append(" "); //$NON-NLS-1$
		rawMethodContents.append(identifier);
		rawMethodContents.append("("); //$NON-NLS-1$
		if (parameters != null && parameterNames != null) {
			for (int i = 0; i < parameters.length; i++) {
				rawMethodContents.append(Signature.getSimpleName(Signature.toString(parameters[i])));
				rawMethodContents.append(" "); //$NON-NLS-1$
				rawMethodContents.append(parameterNames[i]);
				if (i < parameters.length - 1) {
					rawMethodContents.append(", "); //$NON-NLS-1$
				}
			}
		}
		rawMethodContents.append(") {"); //$NON-NLS-1$
		rawMethodContents.append("\n"); //$NON-NLS-1$
		rawMethodContents.append(JavaCodeUtil.indentString(contents));
		
		rawMethodContents.append("\n"); //$NON-NLS-1$
		rawMethodContents.append("\t}"); //$NON-NLS-1$
		if (formatCode) {
			// Unlike the base command's buildMethod, this adds a trailing newline but no leading
			// one.
			rawMethodContents = new StringBuffer(JavaCodeUtil.formatString(rawMethodContents.toString()));
			rawMethodContents.append("\n"); //$NON-NLS-1$
		}
		return rawMethodContents.toString();
	}	
	public String getMethodNameSuffix(String name) {
		String s = null;
		// Returns null for a name that is not a valid Java identifier.
		IStatus valid = JavaConventions.validateIdentifier(name);
		if (valid.isOK()) {
			s = new StringBuffer(String.valueOf(Character.toUpperCase(name.charAt(0)))).toString();
			// "name" gives "Name", "x" gives "X", and "URLPath" is kept unchanged because its
			// first two letters are both upper case.
			if (name.length() >= 2) {
				//Need to accomodate the common permutation - initial word compond where the second word starts with an
				// upper case letter. Therefore, if there are adjacent upper case leading letters, start with the leading letter.
				if (Character.isUpperCase(name.charAt(0)) && Character.isUpperCase(name.charAt(1)))
					s = name;
				else
					s = new StringBuffer(String.valueOf(Character.toUpperCase(name.charAt(0)))).append(name.substring(1)).toString();
			}
		}
		return s;
	}
	
	public String[] getImportList() {
		// Returns an empty array when no imports were set, so callers can loop over it without a
		// null check.
		return importList != null ? importList : new String[]{};
	}	
	public void setImportList(String[] strings) {
		importList = strings;
	}	
	private boolean hasValidDefaultConstructor(String sClassName){
		boolean valid = true;
		boolean hasConstructor = false;
		boolean hasValidDefaultConstructor = false;
		// Strips each trailing "[]", so "Foo[][]" is checked as "Foo".
		while(sClassName.endsWith("[]")){ //$NON-NLS-1$
			sClassName = sClassName.substring(0,sClassName.length()-2);
		}
		// Primitive element types count as valid, since the array itself is created with new.
		if(JavaCodeUtil.isPrimitive(sClassName)){
			return true;
		}
		try{
				// The type is resolved in the project set through setProject.
				IType type = JavaModelUtil.findType(JavaCore.create(project).getJavaProject(), sClassName);
				// Interfaces and abstract classes cannot be created, so they are rejected.
				if(type.isInterface() || Flags.isAbstract(type.getFlags())){
					return false;
				}
				IMethod[] methods = type.getMethods();
				if(methods != null && methods.length > 0){
					for (int i = 0; i < methods.length; i++) {
						IMethod method = methods[i];
						if(method.isConstructor()){
							hasConstructor = true;
							if(method.getNumberOfParameters()==0 && Flags.isPublic(method.getFlags())){
								hasValidDefaultConstructor = true;
								break;
							}
						}					
					}
				}
				
				// A class that declares no constructors counts as valid, since it gets the
				// implicit default constructor.
				if(hasConstructor && !hasValidDefaultConstructor){
					valid = false;
				}
		}catch (JavaModelException e) {
				// After a lookup failure, valid is still true, so lazy creation code is generated.
				e.printStackTrace();
		}
		return valid;
	}
	public IProject getProject() {
		return project;
	}
	public void setProject(IProject prj) {
		this.project = prj;
	}
}
